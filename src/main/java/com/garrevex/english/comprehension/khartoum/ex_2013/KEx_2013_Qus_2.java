/*
 * Runs a timed six-minute short-answer page with two questions whose text comes from static fields
 * of KEx_2013_Start. It grades the typed answers by substring match and stores 2 or 0 points per
 * question in the "KCompreExams" preferences under "2013_Q4" and "2013_Q5". Grading happens when
 * the user first presses the next button or when the countdown finishes; both paths run calculate
 * and set the button text to "Next", and that text then marks the page as graded. After grading,
 * verify can fill wrong fields with model answers in yellow, and a second press on next opens the
 * true/false screen. Colours, enabled state, marks text, button text and remaining time are
 * carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

import android.app.Dialog;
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

public class KEx_2013_Qus_2 extends AppCompatActivity {

    private TextView marks;
    private Button btnnext,btnverify,btnexe;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The edit flags hold each answer field's enabled state, taken in onSaveInstanceState so that
     * a recreated screen keeps already graded fields locked.
     */
    private boolean edit1,edit2,edit3;
    private long mEndTime;

    View header,tail;

    /**
     * These are per-field colour flags: verify sets yellow, calculate sets green or red, and
     * onRestoreInstanceState reads them to repaint the backgrounds.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1,ques_2_1,ques_3_1;
    TextView ques_3_2,ques_2_2,ques_1_2;

    private EditText etxt1,etxt2,etxt3;


    String answer1_1, answer1_2, answer1_3,answer1_4;
    String answer2_1, answer2_2, answer2_3,answer2_4,answer2_5,answer2_6;
    String q1,q2,q3;
    String q1_1,q2_1,q3_1;
    String q1_2,q2_2,q3_2;

    /**
     * diol is static so that cancel can reach the passage dialog opened by openDialog; cancel
     * relies on openDialog having run first.
     */
    public static Dialog diol;

    /**
     * 360000 ms is six minutes, which updateCountDownText shows as "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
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

        etxt1= findViewById(R.id.etxt1);
        etxt2= findViewById(R.id.etxt2);
        etxt3= findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe  = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // This page uses only two questions, so the third answer field is disabled and hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE blocks screenshots of the window and keeps it off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        btnexe.setText(R.string.Passage);


        tail = findViewById(R.id.tail);

        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnverify.setBackgroundResource(R.color.EX2013);

        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = KEx_2013_Start.SH_q4;
        q2 = KEx_2013_Start.SH_q5;

        q1_1 = KEx_2013_Start.SH_q4_1;
        q2_1 = KEx_2013_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Answers are checked with contains and the fragments leave off the first letter, so
        // "Arabic" and "arabic" both match. The full strings in answer1_4 and answer2_4 are what
        // verify writes into a wrong field.
        answer1_1 = "rabic";
        answer1_2 = "nglish";
        answer1_3 = "";
        answer1_4 = "Arabic and English";

        answer2_1 = "ranslator";
        answer2_2 = "ournalist";
        answer2_3 = "";
        answer2_4 = "translator and journalist";



       // Fills the counter with the full time, for example "06:00", before the timer starts.
       updateCountDownText();

        // Tapping the counter cancels the countdown, which freezes the shown time and leaves the
        // page ungraded until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; on recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if(savedInstanceState == null ){
            startTimer();
        }
    }

    /**
     * For each question, a field containing both fragments turns green and scores 2, otherwise it
     * turns red and scores 0. The two conditions are exact opposites, so only one branch runs per
     * question. The total is read back from preferences, so a correct "2013_Q4" and a wrong
     * "2013_Q5" show "2/4 marks". Both fields are then disabled to stop further edits.
     */
    public void calculate(){
        //-16711936 greeNumber
        SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);                             //String name, int mode :  0 is our sharedPref (private).
        SharedPreferences.Editor editor = prefs.edit();

        //QUESTION1
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q4", 2);
            green1=true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().contains(answer1_1)) || !(etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q4", 0);
            editor.apply();
            red1=true;
        }

        //QUESTION2
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q5", 2);
            editor.apply();
            green2 =true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1)) || !(etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q5", 0);
            editor.apply();
            red2=true;
        }

        // A key that has never been written defaults to 0.
        int Qscores = prefs.getInt("2013_Q4", 0) +prefs.getInt("2013_Q5", 0);
        marks.setText( Integer.toString(Qscores) + "/" + 4 +" marks");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    public void verify (View v){
        // Answers are revealed only after grading, which shows as the button reading "Next" or the
        // counter reading "Time Over"; before that, a press does nothing.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            //QUESTION1
            if (!(etxt1.getText().toString().contains(answer1_1)) || !(etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // Writing the model answer into the field does not change the stored score, which
                // calculate has already saved.
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            //QUESTION2
            if (!(etxt2.getText().toString().contains(answer2_1)) || !(etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
        }
    }

    /**
     * The first press grades the page and stops the timer; once the button reads "Next", a press
     * opens KEx_2013_TF_1 instead.
     */
    public void next(View View) {
        if(btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, KEx_2013_TF_1.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View View) {

        openDialog();
    }





    /**
     * Records the wall-clock end time so a recreated activity can work out how much time passed,
     * then ticks once a second, saving the remaining time and refreshing the counter.
     */
    private void startTimer() {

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
                // On expiry the page is graded automatically and the button switches to "Next",
                // the same state a manual press on next leaves.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Whole seconds are split into minutes and seconds, so 95500 ms gives 95 s, shown as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time, running flag and end time let onRestoreInstanceState resume the
        // countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putLong("endTime", mEndTime);

        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        // The marks text and button text are saved as shown, so a graded page stays graded after
        // recreation.
        outState.putString("mark",marks.getText().toString());

        outState.putString("next",btnnext.getText().toString());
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

        // These checks run in order and a later match paints over an earlier one. A field flagged
        // both red and yellow ends yellow, which matches the model answer that verify wrote into
        // it.
        if (yellow1&&!red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1&&!yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1&&yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here; the others keep the enabled state they got in onCreate.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The remaining time is recomputed from the saved end time. For example, with 120000 ms
        // left at save time and recreation 5000 ms later, the timer restarts at 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    public void openDialog(){
        diol = new Dialog(KEx_2013_Qus_2.this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling stops the timer callbacks from updating views or grading after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
