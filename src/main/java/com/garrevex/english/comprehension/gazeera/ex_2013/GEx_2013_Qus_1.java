/*
 * Runs a timed page of three short-answer questions. onCreate shows three question texts from
 * GEx_2013_Start with fixed answer prefixes, opens the keyboard on the first field and starts a
 * nine-minute countdown. Grading happens once, on the first next press or when time runs out.
 * calculate checks each typed answer against fixed fragments, stores 2 or 0 per question in
 * preferences, shows the total out of 6 and locks the fields. After grading, verify replaces wrong
 * answers with model answers shown in yellow. The button label marks the graded state, and colour,
 * lock, timer and label state survive recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2013_Qus_1 extends AppCompatActivity {
    String q1,q2,q3,q1_1,q2_1,q3_1,q2_2,q3_2,q1_2,answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;
    TextView  ques_1, ques_2, ques_3, ques_1_1,ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    private TextView marks;
    private Button btnnext,btnexe,btnverify;
    private TextView ch_header;
    /**
     * Colour flags per field (green for right, red for wrong, yellow for replaced by a model
     * answer) plus enabled states, used to repaint and re-lock the fields after recreation.
     */
    private boolean edit1,edit2,edit3,yellow1,yellow2,red1,red2,red3,green1,green2,green3;

    private EditText etxt1,etxt2,etxt3;

    /**
     * 540000 ms is nine minutes, so the counter starts at 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick and used as the length of every new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End instant set by startTimer, used on restore to subtract the time that passed during
     * recreation.
     */
    private long mEndTime;




    View header,tail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques_last);


        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // FLAG_SECURE blocks screenshots and screen recording of the questions.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(GEx_2013_Qus_1.this, etxt1);
        etxt1.requestFocus();


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = GEx_2013_Start.SH_q1;
        q2 = GEx_2013_Start.SH_q2;
        q3 = GEx_2013_Start.SH_q3;
        q1_1 = GEx_2013_Start.SH_q1_1;
        q2_1 = GEx_2013_Start.SH_q2_1;
        q3_1 = GEx_2013_Start.SH_q3_1;

        // The first answer can be long, so its field accepts more than one line.
        etxt1.setSingleLine(false);


        ques_1.setText(q1);
        ques_1_1.setText("It is");
        ques_2.setText(q2);
        ques_2_1.setText("First satellite was");
        ques_3.setText(q3);
        ques_3_1.setText("It was launched on");

        // Question 1 passes only if the text contains both fragments, case-sensitively; e.g. Space
        // Station passes because it holds pace and tation. answer1_4 is the model answer that
        // verify shows.
        answer1_1 = "pace";
        answer1_2 = "tation";
        answer1_3 = "";
        answer1_4 = "space stations sent into orbit round the earth and other planets";

        // Question 2 is compared whole with equalsIgnoreCase, so sputnik1 passes but Sputnik 1
        // with a space does not; answer2_4 is its model answer.
        answer2_1 = "Sputnik1";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "Sputnik1";

        // Question 3 needs all three fragments. Leaving off the capital N lets both November and
        // november match, so november 3, 1957 passes.
        answer3_1 = "ovember";
        answer3_2 = "3";
        answer3_3 = "1957";
        answer3_4 = "November 3 1957";


        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the countdown here; after recreation, onRestoreInstanceState
        // restarts it only if it was still running.
        if(savedInstanceState == null)
        {
            startTimer();

        }



    }

    /**
     * Grades the three fields and writes 2 or 0 per question under 2013_Q1 to 2013_Q3 in the
     * GCompreExams preferences. The three scores are read back and summed for the marks text, e.g.
     * right, wrong, right gives 2+0+2 = 4, then all fields are disabled.
     */
    public void calculate()
    {
        SharedPreferences settings = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        //للسؤال الأول
        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q1", 2);
            editor.apply();
            green1 = true;

        }

        // This is the exact negation of the test above, so each field ends either green or red and
        // sets exactly one of its two flags.
        if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2))
        {

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q1",0);
            editor.apply();
            red1 = true;


        }
        //للسؤال التاني
        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q2",2);
            editor.apply();
            green2 = true;

        }
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q2",0);
            editor.apply();
            red2 = true;

        }
        //للسؤال التالت
        if(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)&& etxt3.getText().toString().contains(answer3_3))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q3",2);
            editor.apply();
            green3 = true;
        }
        if(!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)|| !etxt3.getText().toString().contains(answer3_3))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q3",0);
            red3 = true;
            editor.apply();
        }


        //عشان يطبع في الاخر النتيجة
        int result_1 =  settings.getInt("2013_Q1",0);
        // apply has already updated the in-memory preferences, so these reads return the scores
        // just written.
        int result_2 =  settings.getInt("2013_Q2",0);
        int result_3 =  settings.getInt("2013_Q3",0);

        // Three questions worth 2 each give the fixed maximum of 6 shown after the slash.
        marks.setText(Integer.toString(result_1+result_2+result_3)+"/" +"6" + " درجة");

        // Disabling the fields fixes the graded answers; onSaveInstanceState reads these enabled
        // states back from the views.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Set by verify for question 3, alongside yellow1 and yellow2.
     */
    private boolean yellow3 = false;
    /**
     * Acts only after grading (label is التالي) or once the counter reads Time Over; before that a
     * press does nothing. Each answer that fails the same test calculate uses is overwritten with
     * its model answer and painted yellow, while correct answers keep their green background.
     */
    public void verify (View view)
    {

        if(btnnext.getText().toString().equals( "التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            //للسؤال الاول

            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;


            }
            //للسؤال التاني
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;

            }
            //للسؤال التالت
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) || !etxt3.getText().toString().contains(answer3_3)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;

            }
        }


        }

        /**
         * A first press grades, relabels the button and stops the timer so onFinish cannot grade a
         * second time; after that a press opens GEx_2013_Qus_2.
         */
        public void next(View view) {
            if(btnnext.getText().toString().equals("التالي")) {
                Intent intent = new Intent(GEx_2013_Qus_1.this, GEx_2013_Qus_2.class);
                startActivity(intent);
            }else {
                calculate();
                btnnext.setText("التالي");

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }
    //    open dialog
    public static Dialog diol;
    public void toexams(View v){
        openDialog();

    }

    /**
     * Shows the reading passage in a dialog kept in the static diol field, which cancel(View)
     * later dismisses.
     */
    public void openDialog() {
        diol = new Dialog(GEx_2013_Qus_1.this);
        diol.setContentView(R.layout.gpassage_2013);
        diol.show();
    }
    /**
     * Closes the passage dialog; diol is only assigned in openDialog, so this expects that dialog
     * to have been opened.
     */
    public void cancel(View v)
    {
        diol.cancel();

    }
    /**
     * Records the end instant, then counts down from mTimeLeftInMillis in one-second ticks,
     * building a new timer from the current remaining time on each call.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter shows Time Over, which also unlocks verify, and the same
                // grading as a first next press runs.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();



    }
    /**
     * Formats the remaining time as mm:ss using integer division, e.g. 540000 ms gives 540 s,
     * which is 9 minutes and 0 seconds, shown as 09:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) %60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);



        // Enabled states are read from the views at save time, since calculate disables the fields
        // without updating these flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);



        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");





        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");


        // Repaint order matters: a field flagged both red and yellow (graded wrong, then replaced
        // by verify) ends yellow because the last blocks repaint it, a red-only field ends red,
        // and a green field ends green.
        if(yellow1 && !red1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3)
        {
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");

        // Only false flags are acted on, re-locking the fields of an already graded page.
        if(!edit1)
        {
            etxt1.setEnabled(false);
        }
        if(!edit2)
        {
            etxt2.setEnabled(false);
        }
        if(!edit3)
        {
            etxt3.setEnabled(false);
        }



        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps the next press and verify in the same graded or ungraded state
        // as before recreation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end instant minus now, e.g. 300000 ms left with
        // 4000 ms spent recreating resumes at 296000 ms. A stopped timer keeps its saved remaining
        // time and is only redrawn.
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks or onFinish from touching this activity's views and
        // preferences once it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
