/*
 * Runs a timed three-question fill-in quiz for chapter 13. onCreate shows question texts taken
 * from static fields of Ch_13_Start and starts a six-minute countdown. When the next button is
 * pressed or the timer finishes, calculate grades each field case-insensitively against two
 * accepted strings, colors it green or red, stores 2 or 0 points per question in the "ThingsCh"
 * preferences and shows the total out of 6. The button label then switches, so a second press
 * opens Ch_13_Qus_2, and verify can fill wrong fields with an accepted word in yellow. Color,
 * enabled and timer state survive activity recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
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

public class Ch_13_Qus_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    private Button btnexe, btnverify, btnnext;
    private TextView ch_header;
    /**
     * Each question accepts its _1 or _2 string, compared ignoring case; verify writes the _1 word
     * into a wrong field.
     */
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Snapshot of each field's enabled state, taken only in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3;

    /**
     * Record which colors each field has received. A field can be both red (graded wrong) and
     * yellow (answer revealed), and onRestoreInstanceState resolves that pair to yellow. All nine
     * start false.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean red1, red2, red3;
    private boolean green1, green2, green3;

    /**
     * Wall-clock time in ms at which the countdown reaches zero, kept so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;
    View tail, header;


    /**
     * 360000 ms is 6 minutes, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diol;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // Seven characters is exactly the length of the longest accepted answer, "unhappy".
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        // FLAG_SECURE blocks screenshots and screen recording of the quiz window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only in portrait, so ch_header and header stay null in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //If Portrait
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        UIUtil.showKeyboard(Ch_13_Qus_1.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields must already be assigned when this activity starts, or the question
        // views get no text.
        q1 = Ch_13_Start.ThCh_q1;
        q2 = Ch_13_Start.ThCh_q2;
        q3 = Ch_13_Start.ThCh_q3;
        q1_1 = Ch_13_Start.ThCh_q1_1;
        q1_2 = Ch_13_Start.ThCh_q1_2;
        q2_1 = Ch_13_Start.ThCh_q2_1;
        q2_2 = Ch_13_Start.ThCh_q2_2;
        q3_1 = Ch_13_Start.ThCh_q3_1;
        q3_2 = Ch_13_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "eleven";
        answer1_2 = "11";
        answer1_3 = "";
        answer2_1 = "five";
        answer2_2 = "5";
        answer2_3 = "";
        answer3_1 = "sad";
        answer3_2 = "unhappy";
        answer3_3 = "";
        answer3_4 = "";

        // Shows the starting time right away instead of waiting for the first tick a second later.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh launch starts the countdown; after recreation onRestoreInstanceState restarts it
        // only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * For each field the two conditions are complementary, so exactly one of green or red applies.
     * The total is read back right after apply(), which updates the in-memory preferences at once.
     * Example: "Eleven", "5", "happy" stores 2, 2, 0 and shows 4 out of 6.
     */
    public void calculate() {

        SharedPreferences pref5 = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref5.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Q1", 2);
            green1 = true;

            editor.apply();

        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Q2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Q3", 0);
            red3 = true;
            editor.apply();
        }
        int rslt = pref5.getInt("Ch13_Q1", 0) + pref5.getInt("Ch13_Q2", 0) + pref5.getInt("Ch13_Q3", 0);

        marks.setText(Integer.toString(rslt) + "/6 درجة");
        // Disabling the fields also makes onSaveInstanceState record them as not editable.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Acts only after grading, detected by the next button's new label or the "Time Over" text.
     * Each field not holding an accepted answer gets the first accepted word and turns yellow, so
     * a second call changes nothing.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("eleven");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("five");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("sad");
                yellow3 = true;
            }
        }
    }

    /**
     * The step is chosen by comparing the visible label. The first press grades, stops the timer
     * and relabels the button; the next press opens Ch_13_Qus_2. The label set here and in
     * onFinish must match this comparison exactly.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent j = new Intent(this, Ch_13_Qus_2.class);
            startActivity(j);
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
     * Leaves the quiz for ThingExe without grading or stopping the timer.
     */
    public void toexams(View v) {
        Intent j = new Intent(this, ThingExe.class);
        startActivity(j);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis holds, which is the full six minutes or the time
     * recomputed on restore, ticking every 1000 ms.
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

    /**
     * Whole seconds are split into minutes and seconds. Example: 125000 ms is 125 s, shown as
     * "02:05".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Every key written here is read back in onRestoreInstanceState. The enabled flags are sampled
     * from the views at save time.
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

        // The label text doubles as its own bundle key, and onRestoreInstanceState reads that same
        // key.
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

        // The order matters. Yellow applies first, then green, then red alone, and finally red
        // together with yellow overrides to yellow. Example: red1 and yellow1 both true skips the
        // red branch and ends yellow.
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
        // Only disables fields; a field saved as editable keeps its current state.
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
        // Restoring the label keeps next and verify on the correct step after rotation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the stored end time, so time spent during recreation
        // still counts. Example: end time 200000 ms after a given instant, restored 50000 ms after
        // it, leaves 150000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }



    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating or grading views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
