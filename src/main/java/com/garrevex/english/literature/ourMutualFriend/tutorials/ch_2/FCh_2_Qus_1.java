/*
 * Runs a timed three-question fill-in quiz. onCreate copies question text from static fields of
 * FCh_2_Start into the views, sets the accepted answers, and starts a six-minute CountDownTimer.
 * The quiz ends either when next() is tapped first or when the timer finishes. Both paths call
 * calculate(), which colours each field green or red, stores a 0 or 1 per question in the
 * "OMF_exe" preferences and locks the fields, and both then relabel btnnext so that its next tap
 * opens FCh_2_Mc_1. After that, verify() can overwrite wrong fields with the expected answer in
 * yellow. Colour flags, field states, the mark text, the button label and the timer all survive
 * recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_2_Qus_1 extends AppCompatActivity {

    private TextView ch_header;
    private TextView mTextViewCountDown;
    private TextView marks;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    public static Dialog diol;

    /**
     * Accepted answers per question: suffixes _1 and _2 are what calculate() and verify() match
     * against, and suffix _4 is the text verify() writes into a field judged wrong.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;

    String q1,q2,q3;

    String q1_1,q1_2;

    String q2_1,q2_2;

    String q3_1,q3_2;

    View header;
    View tail;

    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe,btnverify;

    /**
     * Per-field colour flags: calculate() sets green or red, and verify() sets yellow. They are
     * saved and replayed on restore so the marking survives a configuration change.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState so that a field locked
     * by calculate() stays locked after recreation.
     */
    private boolean edit1,edit2,edit3;

    /**
     * 360000 ms is six minutes, so the counter first reads 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    /**
     * Wall-clock time at which the timer should reach zero. It lets a restored activity subtract
     * the time that passed while it was being recreated.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1,ques_2_2;
    TextView ques_3, ques_3_1,ques_3_2;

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

        // FLAG_SECURE stops the window content from being captured in screenshots or shown in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);

        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        //getttings question and answer
        q1 = FCh_2_Start.ThCh_q1;
        q2 = FCh_2_Start.ThCh_q2;
        q3 = FCh_2_Start.ThCh_q3;

        q1_1 = FCh_2_Start.ThCh_q1_1;
        q1_2 = FCh_2_Start.ThCh_q1_2;

        q2_1 = FCh_2_Start.ThCh_q2_1;
        q2_2 = FCh_2_Start.ThCh_q2_2;

        q3_1 = FCh_2_Start.ThCh_q3_1;
        q3_2 = FCh_2_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        //setting the setAnswer
        answer1_1 = "Charley";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "Charley";

        // Question 2 accepts either the word or the digits, and both checks use equalsIgnoreCase,
        // so "FIFTEEN" also counts as right.
        answer2_1 = "fifteen";
        answer2_2 = "15";
        answer2_3 = "";
        answer2_4 = "fifteen";

        // Question 3 is checked with contains(), which is case-sensitive: "It was Charley" passes,
        // but "charley" alone does not.
        answer3_1 = "Charley";
        answer3_2 = "izzie's brother";
        answer3_3 = "";
        answer3_4 = "Charley";



        // Draws the full time before the first tick arrives about a second later.
        updateCountDownText();

        // Tapping the countdown stops the ticking. It does not mark the answers, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, and starting it here as well would leave two timers
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Marks all three fields, records 1 or 0 per question under "Ch2_Q1".."Ch2_Q3", shows the
     * total and disables the fields. The pair of opposite conditions per question means exactly
     * one of green or red applies to each field.
     */
    public void calculate(){
        SharedPreferences sh = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sh.edit();
        // Question 1 needs an exact match ignoring case, so leading or trailing spaces make the
        // answer wrong.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch2_Q1", 1);
            green1 = true;
            myEdit.apply();
        }

        //to mark it as wrong if it not right
        if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1))){
            etxt1.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch2_Q1", 0);
            myEdit.apply();
            red1 = true;
        }



        //2
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch2_Q2", 1);
            myEdit.apply();
            green2 = true;
        }
        //to mark it as wrong if it not right
        if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1))&& !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))){
            etxt2.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch2_Q2", 0);
            myEdit.apply();
            red2 = true;
        }


        //3
        if (etxt3.getText().toString().contains(answer3_1)|| etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch2_Q3", 1);
            green3 = true;
            myEdit.apply();
        }
        //to mark it as wrong if it not right
        if (!(etxt3.getText().toString().contains(answer3_1))&&!(etxt3.getText().toString().contains(answer3_2))){
            etxt3.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch2_Q3", 0);
            red3 = true;
            myEdit.apply();
        }




        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put. A missing key reads as 0, which keeps the total between 0 and 3.
        int i11 = sh.getInt("Ch2_Q1", 0);
        int i2 = sh.getInt("Ch2_Q2", 0);
        int i3 = sh.getInt("Ch2_Q3", 0);
        int totalMarks = i11 + i2 + i3;

        marks.setText(Integer.toString(totalMarks) + "/3 درجة");



        // Locking the fields stops answers from changing after marking. onSaveInstanceState reads
        // these states back to preserve the lock.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }


    /**
     * Reveals the expected answer in yellow for each wrong field, but only once marking has
     * happened. The same per-question tests as in calculate() decide what is wrong.
     */
    public void verify(View view){

        // Marking is detected through UI text: either next() or onFinish has relabelled btnnext,
        // or the timer has shown "Time Over". Before that, tapping verify does nothing.
        if ((btnnext.getText().toString().equals("التالي"))||(mTextViewCountDown.getText().toString().equals("Time Over"))){
            if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1))){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }

            if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1))&&!(etxt2.getText().toString().equalsIgnoreCase(answer2_2))){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

            if (!(etxt3.getText().toString().contains(answer3_1))&&!(etxt3.getText().toString().contains(answer3_2))){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }

        } }



    /**
     * Acts in two stages keyed on btnnext's label: the first tap marks the quiz and stops the
     * timer, and a later tap opens the multiple-choice screen.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent ob  = new Intent(FCh_2_Qus_1.this, FCh_2_Mc_1.class);
            startActivity(ob);
        }
        else {

            calculate();

            // This label is what switches both this method and verify() into their after-marking
            // behaviour.
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }


                mTimerRunning = false;

        }
    }

    public void toexams(View view){
        Intent ob  = new Intent(FCh_2_Qus_1.this, OMF_exe.class);
        startActivity(ob);
    }


    /**
     * Records the absolute end time before starting, so a later restore can compute how much time
     * remains. The timer ticks once per second and stores each remaining value for display and
     * saving.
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

            // On timeout this does the same marking and relabelling as next(), and also sets the
            // "Time Over" text that verify() checks.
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
     * Shows remaining time as mm:ss. For example, 95000 ms gives 95 s, which is 1 minute and 35
     * seconds, so the counter reads "01:35".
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

        // Yellow alone shows first; green then overrides it, and red shows only when no yellow
        // flag is set.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3&& !red3) {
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

        if (red1&& !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }

        if (red2&& !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }

        if (red3&& !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        // Applied last, so a field that was marked red and then filled in by verify() ends up
        // yellow.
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
        // Only disabling is replayed; fields saved as enabled keep their layout state.
        if (edit1 == false){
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

        updateCountDownText();

        // The remaining time is recomputed from the saved end time. For example, if the end was
        // 60000 ms away at save and 2000 ms passed before restore, the timer resumes with 58000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or running calculate() after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
