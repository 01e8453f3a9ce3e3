/*
 * Runs a timed, three-question short-answer quiz screen. onCreate shows question text taken from
 * static fields of Sin_OMF_2020_Start, sets the model answers and starts a six-minute countdown.
 * Grading happens once, either on the first press of the next button or when the timer runs out.
 * calculate tests each answer for key substrings, colours each field green or red, stores 0 or 1
 * per question in the "OMFExams" preferences for the report screen, shows the total out of 3 and
 * locks the fields. Once the button carries the next label, a further press opens
 * Sin_OMF_2020_Mc_1, and verify can fill in model answers. Grading flags, marks, button text and
 * timer state are saved and restored across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.sinar.ex_2020;

import android.app.Dialog;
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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Sin_OMF_2020_Qus extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView ch_header, marks;
    public static Dialog diol;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View tail, header;
    private TextView mTextViewCountDown;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;
    /**
     * Six minutes, in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; after recreation it lets the remaining time be
     * recomputed so time spent away still counts.
     */
    private long mEndTime;

    /**
     * Per question: green means graded correct, red means graded wrong, yellow means verify filled
     * in the model answer, and edit captures whether the field was still enabled at save time.
     */
    private boolean green1, yellow1, red1, edit1;
    private boolean green2, yellow2, red2, edit2;
    private boolean green3, yellow3 = false, red3, edit3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);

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

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
        // while the quiz is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;


        // The header views are only looked up outside landscape, so ch_header and header stay null
        // in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_OMF_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }



        // Show keyboard by default
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);



        marks = findViewById(R.id.marks);

        //...................................Set Questions......................................//

        q1 = Sin_OMF_2020_Start.ThingsEx_q1;
        q2 = Sin_OMF_2020_Start.ThingsEx_q2;
        q3 = Sin_OMF_2020_Start.ThingsEx_q3;
        q1_1 = Sin_OMF_2020_Start.ThingsEx_q1Ans1;
        q1_2 = Sin_OMF_2020_Start.ThingsEx_q1Ans2;
        q2_1 = Sin_OMF_2020_Start.ThingsEx_q2Ans1;
        q2_2 = Sin_OMF_2020_Start.ThingsEx_q2Ans2;
        q3_1 = Sin_OMF_2020_Start.ThingsEx_q3Ans1;
        q3_2 = Sin_OMF_2020_Start.ThingsEx_q3Ans2;



        // The static fields must already be filled by the start screen before this activity opens,
        // because the text is copied once here.
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        //...................................Set Answers......................................//

        answer1_1 = "Wilfers";
        // The short fragments are what calculate tests for, and each answerN_4 is the full model
        // answer that verify writes into a field it reveals.
        answer1_2 = "Boffins";
        answer1_3 = "";
        answer1_4 = "he was known by both the Wilfers and the Boffins";

        answer2_1 = "rise";
        answer2_2 = "father";
        answer2_3 = "";
        answer2_4 = "He would never be able to rise in the world while he lived with his father";

        answer3_1 = "drown";
        answer3_2 = "bod";
        answer3_3 = "river";
        answer3_4 = "He says he takes drowned bodies from the river";


        //..........................................................//

        updateCountDownText();

        // Tapping the counter stops the clock without grading, and clearing mTimerRunning keeps
        // onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer is started only on a fresh launch; after recreation, onRestoreInstanceState
        // (which runs after onCreate) resumes it if it was running.
        if (savedInstanceState == null) {

            startTimer();
        }


    }


    /**
     * Grades all three fields and persists one 0/1 score per question. The tests are
     * case-sensitive substring checks. For example, "known by the Wilfers and Boffins" passes Q1,
     * but "Drowned bodies from the river" fails Q3 because of the capital D.
     */
    public void calculate(){

        SharedPreferences shared = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        //.................................. calculate q1....................................//
        String answer1 = etxt1.getText().toString();
        // Q1 needs one of four linking words plus both name fragments, so "lived with the Wilfers
        // and Boffins" passes because "lived" contains "live".
        if ((answer1.contains("known") || answer1.contains("friend")
                        || answer1.contains("work") || answer1.contains("live"))
                && answer1.contains("ilfer") && answer1.contains("offin")){

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_OMF_EX2020_Q1", 1);
            green1 = true;

            editor.apply();



        }


        // Runs after the green branch, so a field is marked red only when the correct test did not
        // set green1.
        if(!green1){
            etxt1.setBackgroundColor(Color.RED);

            editor.putInt("Sin_OMF_EX2020_Q1", 0);
            editor.apply();
            red1 = true;
        }


        //.................................. calculate q2....................................//

        String answer2 = etxt2.getText().toString();
        if (answer2.contains("rise")
                && answer2.contains("father")) {

            etxt2.setBackgroundColor(Color.GREEN);

            editor.putInt("Sin_OMF_EX2020_Q2", 1);
            editor.apply();
            green2 = true;

        }

        if(!green2){
            etxt2.setBackgroundColor(Color.RED);

            editor.putInt("Sin_OMF_EX2020_Q2", 0);
            editor.apply();
            red2 = true;
        }


        //.................................. calculate q3....................................//

        String answer3 = etxt3.getText().toString();
        if (answer3.contains(answer3_1)
                && answer3.contains(answer3_2) && answer3.contains(answer3_3)) {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_OMF_EX2020_Q3", 1);
            green3 = true;
            editor.apply();

        }


        // This is the exact negation of the Q3 test above, so exactly one of the two Q3 branches
        // runs.
        if (!answer3.contains(answer3_1)
                || !answer3.contains(answer3_2) || !answer3.contains(answer3_3)){

            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_Q3", 0);
            red3 = true;
            editor.apply();
        }



        // apply() updates the in-memory preferences at once, so these reads already see the scores
        // just written. For example, 1 + 0 + 1 gives "2/3".
        int sum1 = shared.getInt("Sin_OMF_EX2020_Q1", 0);
        int sum2 = shared.getInt("Sin_OMF_EX2020_Q2", 0);
        int sum3 = shared.getInt("Sin_OMF_EX2020_Q3", 0);
        int sum = sum1 + sum2 + sum3;

        marks.setText(Integer.toString(sum) + "/3" + " درجة");

        // Locking the fields ends answering; onSaveInstanceState reads isEnabled to restore this
        // lock.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }


    /**
     * Only acts after grading, shown by the next label or the "Time Over" text. It overwrites each
     * ungraded-correct field with its model answer in yellow.
     */
    public void verify(View v) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            if (!green1){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;

            }

            if (!green2){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;

            }

            // Q3 re-tests the current field text rather than reading green3.
            String answer3 = etxt3.getText().toString();
            if (!answer3.contains(answer3_1)
                    || !answer3.contains(answer3_2) || !answer3.contains(answer3_3)) {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }




    }

    /**
     * The button works in two phases. While it lacks the next label, a press grades the quiz,
     * relabels the button and stops the clock. After that, a press moves on to the multiple-choice
     * screen.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Sin_OMF_2020_Mc_1.class);
            startActivity(intent);

        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View v) {

        Intent intent = new Intent(this, Mock_OMF_2020.class);
        startActivity(intent);

    }

    /**
     * Each run counts down from mTimeLeftInMillis, so a resumed timer continues rather than
     * restarting at six minutes.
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


            // Expiry grades the quiz just like the first press of next, and relabels the button so
            // the next press navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();


    }


    /**
     * For example, 359500 ms gives 359 s, which is 5 minutes and 59 seconds, shown as "05:59".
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Field enabled state is read live here because calculate changes it directly, not through
        // the edit flags.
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

        // The marks text and button label are saved as displayed, so a restore shows the same
        // grading stage. The label is stored under a key spelled the same as the next label.
        String mark = marks.getText().toString();
        outState.putString("mark", mark);


        String next = btnnext.getText().toString();
        outState.putString("التالي", next);
    }

    /**
     * The colour rules run in order, and later matches win. A wrong answer that was then revealed
     * has both red and yellow set, so it skips the first and third groups and ends yellow. The
     * field text itself is not saved by this class.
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

        if (yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);

        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);


        // Only disabling is restored; fields saved as enabled keep the state set up in onCreate.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        if (!edit1)
        etxt1.setEnabled(false);

        if (!edit2)
        etxt2.setEnabled(false);

        if (!edit3)
        etxt3.setEnabled(false);

        //.................. set marks..................//
        String current_mark = savedInstanceState.getString("mark");
        marks.setText(current_mark);

        //.................................................//

        String next_txt = savedInstanceState.getString("التالي");
        btnnext.setText(next_txt);


        updateCountDownText();

        // The remaining time is recomputed from the saved end time. For example, with an end time
        // of T+100000 and a restore at T+3000, 97000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /**
     * Cancelling stops ticks and the expiry grading from running against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
