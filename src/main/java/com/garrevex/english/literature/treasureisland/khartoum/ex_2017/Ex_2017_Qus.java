/*
 * Shows three written-answer questions, each with two sub-lines copied from Ex_2017_Start, under a
 * six-minute countdown. calculate checks each text field with substring tests against the answer
 * strings and stores 0 or 1 per field in the "KTreExams" preferences. Field 1 goes to "2017_A3",
 * field 2 to "2017_A2" and field 3 to "2017_A1". It then shows the sum out of 3 and disables the
 * fields. verify acts only once grading is done or time is over: it replaces each failed field's
 * text with a model answer and paints it yellow. As in the other exam screens, the next button's
 * label marks whether grading happened, and timer, colour, enabled and label state are saved and
 * replayed when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2017;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Calendar;
import java.util.Locale;

public class Ex_2017_Qus extends AppCompatActivity {

    /**
     * Labels for the three questions and their two sub-lines each, filled from Ex_2017_Start.
     */
    TextView  ques_1, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_2, ques_3, ques_3_1, ques_3_2;
    private TextView marks;

    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnexe,btnverify;
    public static Dialog diol;
    View header, tail;
    private EditText etxt1, etxt2, etxt3;


    private boolean mTimerRunning;

    /**
     * 360000 ms is six minutes, the full time allowed for the three questions.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used on restore to recompute the time left.
     */
    private long mEndTime;

    /**
     * Snapshots of each field's enabled state, filled only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3;
    /**
     * Set by verify when it replaces a field's text, so a restore can keep that field yellow; the
     * other two default to false in Java.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    /**
     * Set by calculate for fields that passed (green) or failed (red); both are saved so the
     * colours survive recreation.
     */
    private boolean green1, green2, green3;

    private boolean red1, red2, red3;

    /**
     * For each question, answers _1 and _2 are the phrases searched for in the typed text, and _4
     * is the text verify writes into a failed field.
     */
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2, answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);



        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        ques_1_1= findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);

        etxt1 =  findViewById(R.id.etxt1);
        etxt2 =  findViewById(R.id.etxt2);
        etxt3 =  findViewById(R.id.etxt3);

        btnnext =  findViewById(R.id.next);

        btnexe =  findViewById(R.id.exe);

        btnverify = findViewById(R.id.verify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header is touched only when not in landscape; in landscape ch_header and header stay
        // null.
        if (!(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2017);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe.setText(R.string.exams);

        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);

        btnverify.setBackgroundResource(R.color.EX2017);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        q1=Ex_2017_Start.ThCh_q1;
        q2=Ex_2017_Start.ThCh_q2;
        q3=Ex_2017_Start.ThCh_q3;

        q1_1=Ex_2017_Start.ThCh_q1_1;
        q1_2=Ex_2017_Start.ThCh_q1_2;
        q2_1=Ex_2017_Start.ThCh_q2_1;
        q2_2=Ex_2017_Start.ThCh_q2_2;
        q3_1=Ex_2017_Start.ThCh_q3_1;
        q3_2=Ex_2017_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        // The answer strings are assigned here and are not in the saved bundle, so every
        // recreation gets them again from onCreate.
        answer1_1="";
        answer1_2="";
        answer1_3="";
        answer1_4="";
        answer2_1="";
        answer2_2="";
        answer2_3="";
        answer2_4="";
        answer3_1="";
        answer3_2="";
        answer3_3="";
        answer3_4="";


        // Shows the full time before the first tick: 360000 ms is 360 s, which gives 6 minutes and
        // 0 seconds, so "06:00".
        updateCountDownText();


        //which stops the timer;
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }

        });

        // Starts only on a fresh launch; after recreation onRestoreInstanceState restarts a timer
        // that was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void  calculate(){

        SharedPreferences prefs = this.getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Question 1 passes if the text contains either phrase (OR); its score goes under
        // "2017_A3".
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_A3", 1);

            green1 = true;
            editor.apply();

        }
        // This is the exact negation of the test above, so each field gets exactly one colour and
        // one score.
        if (!(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2017_A3", 0);

            editor.apply();

            red1 = true;

        }

        // Question 2 passes only if the text contains both phrases (AND); its score goes under
        // "2017_A2".
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_A2", 1);

            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2017_A2", 0);

            editor.apply();

            red2 = true;
        }


        // Question 3 checks a single phrase; its score goes under "2017_A1".
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_A1", 1);

            green3 = true;

            editor.apply();
        }
        if (!(etxt3.getText().toString().contains(answer3_1))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2017_A1", 0);

            red3 = true;
            editor.apply();
        }


        // apply updates the in-memory preferences at once, so these reads see this round's scores.
        // For example 1 + 0 + 1 gives "2/3 marks".
        int a = prefs.getInt("2017_A1", 0) + prefs.getInt("2017_A2", 0) + prefs.getInt("2017_A3", 0);
        marks.setText(Integer.toString(a) + "/3 marks");

        // The fields are locked after grading; onSaveInstanceState reads these enabled states to
        // keep them locked.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }


    public void verify(View view) {

            // Does nothing until the label reads "Next" or time has run out, so model answers
            // cannot be revealed while the test is still open. After the countdown has only been
            // tapped to stop it, neither condition holds.
            if (btnnext.getText().toString().equals("Next")||mTextViewCountDown.getText().toString().equals("Time Over")) {

                // Uses the same test as calculate, so only fields that failed there are
                // overwritten with the model answer and painted yellow.
                if (!(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2))) {
                    etxt1.setBackgroundColor(Color.YELLOW);
                    etxt1.setText(answer1_4);
                    yellow1 = true;
                }
                if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText(answer2_4);
                    yellow2 = true;

                }
                if (!(etxt3.getText().toString().contains(answer3_1))) {
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText(answer3_4);
                    yellow3 = true;
                }
            }

    }

    /**
     * The label decides the action: "Next" moves on, and any other label grades first.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("Next")) {
                // After grading, the flow continues to Ex_2017_Mc_1.
                Intent intent = new Intent(this, Ex_2017_Mc_1.class);
                startActivity(intent);

        } else {
            // Grades, flips the label and stops the timer, so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }//else

    }//next

    public void toexams(View view) {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    /*
         method for start of timer
       calculate the leftover time for the text view
*/


    private void startTimer() {

        // The end time is now plus what remains, e.g. now + 360000 on a fresh start.
        mEndTime = Calendar.getInstance().getTimeInMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the milliseconds left and redraws the countdown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, e.g. 200999 ms gives 200 s, which is 3
        // minutes 20 seconds, shown as "03:20".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /*
          onSaveInstanceState method to Save StateTimer
       when Orientation is performed
    */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        // Snapshots whether calculate has already locked the fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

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

        // The mark text and button label are saved as shown, so the restored screen stays graded.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());


    }

    /*
          onRestoreInstanceState method to restore the bundle
        saved in onSaveInstanceState
     */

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

        // The colour steps run in a fixed order whose final result wins. For a field with red and
        // yellow both set, the yellow-only and red-only steps are skipped and the last step paints
        // it yellow, so a revealed answer stays yellow.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);

        }

        // A field that passed is green; it is never also red, because calculate sets only one of
        // the two per field.
        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }

        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {

            etxt1.setBackgroundColor(Color.RED);

        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if (red2 && yellow2) {

            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if (red3 && yellow3) {

            etxt3.setBackgroundColor(Color.YELLOW);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only fields that were locked before recreation are disabled again.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {

            etxt3.setEnabled(false);

        }


        // Restoring the label also restores which action next performs, and whether verify does
        // anything.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // A running timer resumes from the saved end time. For example, with an end of T+300000
        // and now at T+100000, 200000 ms remain; startTimer then sets a fresh end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - Calendar.getInstance().getTimeInMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks cannot update views or grade after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
