/*
 * Runs a timed three-question fill-in quiz. onCreate copies the question text from static strings
 * on Ch_21_Start into the TextViews, opens the keyboard and starts a six-minute CountDownTimer.
 * Grading happens either on the first press of next or when the timer finishes: calculate colours
 * each field green or red, stores 2 or 0 points per question in the "ThingsCh" preferences and
 * disables the fields. After grading, the next button's label is set to a fixed string, and that
 * label is what makes next navigate on and verify reveal answers. The timer, colour flags, field
 * enablement, mark text and label survive activity recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_21_Qus_2 extends AppCompatActivity {

    View tail;
    View header;
    EditText etxt1, etxt2, etxt3;
    /**
     * Enablement of each field, captured only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3;
    /**
     * Set by verify when it overwrote a wrong answer; onRestoreInstanceState uses them to choose
     * between yellow and red.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    /**
     * Set by calculate: green when that field's answer matched, red when it did not.
     */
    private boolean green1, green2 , green3;
    private boolean red1, red2 , red3;
    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1, ques_2_2;
    TextView ques_3, ques_3_1, ques_3_2;
    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView ch_header;
    public static Dialog diol;


    String q1, q2, q3;
    String q1_1, q2_1, q3_1;
    String q1_2, q2_2, q3_2;


    /**
     * 360000 ms is six minutes, shown as "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private TextView marks;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick, so a restarted timer resumes instead of starting
     * over.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock finish time, saved so a restore can subtract the time that passed while the
     * activity was being recreated.
     */
    private long mEndTime;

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
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = this.getResources().getConfiguration().orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter title and header colour are
        // only set in portrait and undefined orientations.
        if(orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }


        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();



        tail = findViewById(R.id.tail);



        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        q1 = Ch_21_Start.ThCh_q4;
        q2 = Ch_21_Start.ThCh_q5;
        q3 = Ch_21_Start.ThCh_q6;


        q1_1 = Ch_21_Start.ThCh_q4_1;
        q1_2 = Ch_21_Start.ThCh_q4_2;

        q2_1 = Ch_21_Start.ThCh_q5_1;
        q2_2 = Ch_21_Start.ThCh_q5_2;

        q3_1 = Ch_21_Start.ThCh_q6_1;
        q3_2 = Ch_21_Start.ThCh_q6_2;



        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);



        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);


        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);



        // calculate and verify compare with equalsIgnoreCase, so "OKONKWO" is also accepted;
        // question 2 accepts either "two" or "2".
        answer1_1 = "Okonkwo";
        answer1_2 ="";
        answer1_3 ="";

        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";

        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        // Shows "06:00" at once instead of waiting one second for the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the countdown stops it without grading; clearing mTimerRunning keeps a
                // recreation from restarting it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Grades all three fields, records per-question points and the coloured state, shows the
     * total, and locks the fields against further edits.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();



        // Each question's match test and mismatch test are exact opposites, so every field gets
        // exactly one colour and one score (2 or 0) per call.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch21_Q4", 2);
            green1 = true;
            edit.apply();
        }


        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Ch21_Q4", 0);
            edit.apply();
            red1 = true;
        }



        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch21_Q5", 2);
            edit.apply();
            green2 = true;
        }


        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2) ) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Ch21_Q5", 0);
            edit.apply();
            red2 = true;
        }


        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch21_Q6", 2);
            green3 = true;
            edit.apply();

        }


        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("Ch21_Q6", 0);
            red3 = true;
            edit.apply();

        }





        // apply() updates the in-memory preferences immediately, so these reads already see the
        // values just written; for example right, wrong, right gives 2 + 0 + 2 = 4, shown as "4/6
        // " followed by a fixed suffix.
        int mark = (prefs.getInt("Ch21_Q4", 0)) + (prefs.getInt("Ch21_Q5", 0)) + (prefs.getInt("Ch21_Q6", 0));


        marks.setText(Integer.toString(mark) + "/6 " + "\u062f" + "\u0631\u062c\u0629");
        // Disabled state is what onSaveInstanceState records to keep the answers locked after
        // rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }



    /**
     * Button handler that reveals expected answers, but only once grading has happened.
     */
    public void verify(View view)
    {
        // The graded state is detected from the next button's label or from the "Time Over" text
        // set in onFinish.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {


            // Only mismatched fields are overwritten and flagged yellow, so answers that scored
            // keep their green background.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }




            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2 = true;
            }




            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) ) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3 = true;
            }


        }
    }







    /**
     * Two-step button: the first press grades and stops the timer, and the press after the label
     * change opens Ch_21_Mc_1.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent newscreen2 = new Intent(Ch_21_Qus_2.this, Ch_21_Mc_1.class);

            startActivity(newscreen2);
        }
        else
        {
            calculate();
            // Changing the label marks the quiz as graded, which the next press and verify both
            // check.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            // Clearing the flag keeps onRestoreInstanceState from restarting the countdown after
            // grading.
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {

        Intent newscreen = new Intent(Ch_21_Qus_2.this, ThingExe.class);

        startActivity(newscreen);
    }



    /**
     * Counts down from whatever mTimeLeftInMillis currently holds, ticking once per second, and
     * records the matching wall-clock end time.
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
                // Timeout grades automatically and sets the same label as a manual submit, so next
                // and verify behave as after pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                calculate();

                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Formats remaining time as mm:ss; for example 125000 ms gives 2 minutes and 5 seconds, shown
     * as "02:05".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // millis is reused to hold whole minutes, and the remainder in seconds is computed
        // separately from mTimeLeftInMillis.
        millis = (int) ((millis / 1000) / 60);


        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", millis, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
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
        // The button label is stored under a key that is the label string itself;
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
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


        // Colour precedence on restore: green is applied after plain yellow, then red overrides
        // unless the field was also revealed, in which case yellow wins.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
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

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2  && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3  && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1 ) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2  && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3  && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, since a freshly inflated layout already has them
        // enabled.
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
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // The restart subtracts elapsed time, e.g. an end time 10000 ms after the save and a
        // restore 3000 ms later leaves 7000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
