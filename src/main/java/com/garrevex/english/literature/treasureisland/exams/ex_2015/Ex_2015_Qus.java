/*
 * Presents three short written-answer questions, with texts from static fields of Ex_2015_Start,
 * under a six-minute countdown, and grades them by substring checks against fixed answer
 * fragments. Grading runs once, either on the first press of next() or in the timer's onFinish.
 * calculate() writes 1 or 0 per question to the "TreaExams" preferences, sums the three into the
 * mark, colours each field green or red and locks the fields. After grading, verify() replaces
 * each wrong answer with a model answer painted yellow, and a second press of next() opens
 * Ex_2015_Mc_1. Colour flags, enabled states, timer values, mark and button label are kept in the
 * instance Bundle, and onRestoreInstanceState rebuilds the colours.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2015_Qus extends AppCompatActivity {

    private TextView ch_header;
    TextView ques_1,ques_2,ques_3 , ques_1_1,ques_1_2, ques_2_1,ques_2_2 , ques_3_1 , ques_3_2;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext, btnexe , btnverify;
    private CountDownTimer mCountDownTimer;
    private EditText etxt1,etxt2,etxt3;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * Six minutes: 360000 ms shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * For each question, the _1 to _3 answers are keyword fragments used by the checks, and the _4
     * answer is the full model answer that verify() inserts.
     */
    String q1_1,q1_2 , q2_1 , q2_2 , q3_1 , q3_2 , q1, q2, q3,  answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;
    private boolean edit1, edit2, edit3 ;
    /**
     * Set by verify() for a field whose wrong answer it replaced with the model answer.
     */
    private boolean yellow1, yellow2 , yellow3 = false;
    /**
     * Set by calculate(). Each call sets exactly one of red or green per field, because the paired
     * conditions there are complements.
     */
    private boolean red1, red2,red3 ;
    private boolean green1, green2, green3 ;
    View header,tail;
    public static Dialog diol;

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

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape; no other method here uses them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(Ex_2015_Qus.this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts are read from Ex_2015_Start's static fields on each onCreate, so those
        // fields must be filled before this activity starts.
        q1 = Ex_2015_Start.ThCh_q1;
        q2 = Ex_2015_Start.ThCh_q2;
        q3 = Ex_2015_Start.ThCh_q3;

        q1_1 = Ex_2015_Start.ThCh_q1_1;
        q1_2 = Ex_2015_Start.ThCh_q1_2;

        q2_1 = Ex_2015_Start.ThCh_q2_1;
        q2_2 = Ex_2015_Start.ThCh_q2_2;

        q3_1 = Ex_2015_Start.ThCh_q3_1;
        q3_2 = Ex_2015_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Question 1 counts as correct only when all three fragments appear. Matching is a
        // case-sensitive substring search, so "horsemen rode over him" passes and "Horsemen Rode
        // over him" fails, because it lacks "rode" in lower case.
        answer1_1 = "orse";
        answer1_2 = "rode";
        answer1_3 = "over";
        answer1_4 = "horsemen rode over him";

        answer2_1 = "lie";
        answer2_2 = " ";
        answer2_3 = " ";
        answer2_4 = "he lied to them";

        // Question 3 needs only one of the two names, so "Hawkins" alone passes.
        answer3_1 = "Jim";
        answer3_2 = "Hawkins";
        answer3_3 = "";
        answer3_4 = "Jim Hawkins did";

        // Shows 06:00 before the first tick, or until onRestoreInstanceState puts back the saved
        // time.
        updateCountDownText();

        // Tapping the counter only stops the timer, leaving the answers ungraded and editable. A
        // recreated activity will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState instead, and only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores each field on its own: the first field under 2015_A3, the second under 2015_A2, the
     * third under 2015_A1. The mark is their sum; for example, correct first and third answers
     * give 1 + 0 + 1 = 2, shown over 3.
     */
    public void calculate() {

        SharedPreferences shared = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_A3", 1);
            green1 = true;

            editor.apply();

        }

        // The complement of the check above, so a field graded green is never also flagged red in
        // the same call.
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2015_A3", 0);
            editor.apply();
            red1 = true;

        }

        // Question 2 passes if the text contains "lie" anywhere, so "he lied to them" counts.
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_A2", 1);
            editor.apply();
            green2 = true;

        }

        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2015_A2", 0);
            editor.apply();
            red2 = true;

        }

        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_A1", 1);
            green3 = true;
            editor.apply();

        }

        if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2015_A1", 0);
            red3 = true;
            editor.apply();
        }

        // apply() updates the in-memory preferences immediately, so this sum reflects the values
        // written in this call.
        int s = shared.getInt("2015_A3", 0) + shared.getInt("2015_A2", 0) + shared.getInt("2015_A1", 0);

        marks.setText(Integer.toString(s) + "/3 درجة");

        // Locking the fields keeps the graded text fixed. verify() can still replace that text
        // through setText, which works on disabled views.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, which it detects from the relabelled next button or the "Time Over"
     * counter text. Each answer is rechecked with the same tests as calculate(), and any wrong
     * answer is replaced by its model answer. Every model answer passes its own test, so a second
     * press changes nothing.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;

            }

            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;

            }

            if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }

    }



        /**
         * The button label decides the action. Before grading, a press grades, relabels the button
         * and cancels the timer so that onFinish cannot grade again. After grading, a press opens
         * Ex_2015_Mc_1.
         */
        public void next(View view) {
            if (btnnext.getText().toString().equals("التالي")) {

                startActivity(new Intent(Ex_2015_Qus.this, Ex_2015_Mc_1.class));

            } else {


                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }


        }

        /**
         * Opens the TreaExams screen without grading or stopping the timer.
         */
        public void toexams(View view){
            Intent TreaExams = new Intent(this,TreaExams.class);
            startActivity(TreaExams);
        }

        /**
         * Starts a countdown from the current mTimeLeftInMillis with one-second ticks and records
         * its wall-clock end for restoring. On finishing, it grades and relabels the button the
         * same way a first press of next() does, which also enables verify().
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
                    mTimerRunning = false;
                    mTextViewCountDown.setText("Time Over");

                    calculate();

                    btnnext.setText("التالي");

                }
            }.start();

        }

        private void updateCountDownText() {
            // For example, 359500 ms gives 359 s, shown as 05:59.
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);
        }


        /**
         * Enabled states are read from the fields at save time, while the colour flags come from
         * calculate() and verify(). The label is stored under a key equal to the post-grading
         * label text.
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);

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

            outState.putString("mark", marks.getText().toString());
            outState.putString("التالي", btnnext.getText().toString());


        }

        /**
         * Colours are repainted in a fixed order: yellow unless red, then green, then red unless
         * yellow, then yellow when both red and yellow are set. So a wrong answer that verify()
         * replaced ends yellow, a wrong one not yet replaced ends red, and a correct one ends
         * green.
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

            if (yellow1 && !red1) {

                etxt1.setBackgroundColor(Color.YELLOW);

            }

            if (yellow2 && !red2) {

                etxt2.setBackgroundColor(Color.YELLOW);

            }

            if (yellow3 && !red3) {

                etxt3.setBackgroundColor(Color.YELLOW);

            }

            if (green1 == true) {

                etxt1.setBackgroundColor(Color.GREEN);
            }

            if (green2 == true) {

                etxt2.setBackgroundColor(Color.GREEN);
            }

            if (green3 == true) {

                etxt3.setBackgroundColor(Color.GREEN);
            }

            if (red1 == true && !yellow1) {

                etxt1.setBackgroundColor(Color.RED);
            }

            if (red2 == true && !yellow2) {

                etxt2.setBackgroundColor(Color.RED);
            }
            if (red3 == true && !yellow3) {

                etxt3.setBackgroundColor(Color.RED);
            }

            if (red1 == true && yellow1) {

                etxt1.setBackgroundColor(Color.YELLOW);
            }

            if (red2 == true && yellow2) {

                etxt2.setBackgroundColor(Color.YELLOW);
            }
            if (red3 == true && yellow3) {

                etxt3.setBackgroundColor(Color.YELLOW);
            }

            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");

            // Fields are only ever disabled here; a true flag leaves a field in its layout state.
            if (edit1 == false) {

                etxt1.setEnabled(false);

            }

            if (edit2 == false) {

                etxt2.setEnabled(false);

            }

            if (edit3 == false) {

                etxt3.setEnabled(false);

            }

            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));

            // The saved time is shown first. If the timer was running, the remaining time is then
            // recomputed from the saved end. For example, a restore 20 s after a save with 100000
            // ms left restarts at about 80000 ms.
            updateCountDownText();

            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

        }

    /**
     * Cancels the timer so that onTick and onFinish stop running once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
