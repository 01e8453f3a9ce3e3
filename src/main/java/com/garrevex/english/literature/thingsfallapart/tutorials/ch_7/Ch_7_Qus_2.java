/*
 * Runs a timed three-question fill-in exercise. onCreate shows question text read from static
 * fields of Ch_7_Start and starts a six-minute countdown. Grading happens through calculate,
 * called either by the first press of next or by the countdown finishing: it checks each field
 * against fixed answers, colours it green or red, stores 2 or 0 points per question in the
 * ThingsCh preferences and locks the fields. verify then fills wrong fields with the expected
 * answer in yellow, and a second press of next opens Ch_7_Mc_1. The next button's label serves as
 * the graded-or-not state, and it is carried across recreation in the saved bundle with the colour
 * flags, the enabled states and the timer.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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

public class Ch_7_Qus_2 extends AppCompatActivity {

    public static Dialog diol;
    String q1, q1_1, q1_2, answer1_1, answer1_2, answer1_3;
    String q2, q2_1, q2_2, answer2_1, answer2_2, answer2_3;
    String q3, q3_1, q3_2, answer3_1, answer3_2, answer3_3, answer3_4;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    /**
     * Enabled state of each field, captured only when saving state so that restore can lock fields
     * that were already graded.
     */
    private boolean edit1, edit2, edit3;
    View header, tail;
    /**
     * yellow flags mark fields that verify overwrote with the expected answer; green and red flags
     * record calculate's verdict per field. onRestoreInstanceState rebuilds the background colours
     * from these nine flags.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private TextView marks;
    private TextView ch_header;
    private Button btnnext, btnexe, btnverify;
    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick, so that the display and the saved bundle both see the current
     * remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to subtract the time that passed while the
     * activity was being rebuilt.
     */
    private long mEndTime;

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
        // Caps of 6, 8 and 8 characters. The accepted answers "Mbaino" (6), "Okonkwo" (7),
        // "sixteen" (7) and "16" all fit.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Configuration config = getResources().getConfiguration();
        // The chapter title and header colour are only set outside landscape orientation.
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        UIUtil.showKeyboard(Ch_7_Qus_2.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        q1 = Ch_7_Start.ThCh_q4;
        q2 = Ch_7_Start.ThCh_q5;
        q3 = Ch_7_Start.ThCh_q6;
        q1_1 = Ch_7_Start.ThCh_q4_1;
        q1_2 = Ch_7_Start.ThCh_q4_2;
        q2_1 = Ch_7_Start.ThCh_q5_1;
        q2_2 = Ch_7_Start.ThCh_q5_2;
        q3_1 = Ch_7_Start.ThCh_q6_1;
        q3_2 = Ch_7_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Answers are compared case-insensitively in calculate and verify. Question 3 accepts
        // either the word or the digits, while the empty strings are never compared.
        answer1_1 = "Mbaino";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "Okonkwo";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "sixteen";
        answer3_2 = "16";
        answer3_3 = "";
        answer3_4 = "";

        // Shows the starting value, 06:00 on a fresh start, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown cancels it without grading. onFinish then never runs, so only the
        // next button can grade the answers.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState instead, so a second
        // timer with the full six minutes is not started.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        SharedPreferences sp = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = sp.edit();

        // Each field is tested twice, once for a match and once for a mismatch, so exactly one of
        // the green or red branches runs per field.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Q4", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Q4", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Q5", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Q5", 0);
            editor.apply();
            red2 = true;
        }
        if ((etxt3.getText().toString().equalsIgnoreCase(answer3_1)) || (etxt3.getText().toString().equalsIgnoreCase(answer3_2))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Q6", 2);
            green3 = true;
            editor.apply();
        }
        if ((!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) && (!etxt3.getText().toString().equalsIgnoreCase(answer3_2))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Q6", 0);
            red3 = true;
            editor.apply();
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, answers correct, wrong and "16" give 2+0+2=4, shown as "4/6"
        // followed by the suffix.
        int a1 = sp.getInt("Ch7_Q4", 0);
        int a2 = sp.getInt("Ch7_Q5", 0);
        int a3 = sp.getInt("Ch7_Q6", 0);
        int mark = a1 + a2 + a3;
        marks.setText(Integer.toString(mark) + "/6 درجة");
        // Locking the fields stops edits after grading. Their state survives rotation through the
        // edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View View) {

        // This only acts once grading has happened, which it detects from the post-grading next
        // label or the "Time Over" text. Before that, pressing verify does nothing.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

            // A correct field keeps its green colour. A wrong one gets the expected spelling on a
            // yellow background, and for question 3 "sixteen" is written even though "16" is also
            // accepted.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Mbaino");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Okonkwo");
                yellow2 = true;
            }
            if ((!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) && (!etxt3.getText().toString().equalsIgnoreCase(answer3_2))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("sixteen");
                yellow3 = true;
            }
        }
    }

    /**
     * This button has two states keyed on its label. The first press grades the answers and
     * relabels the button, and a later press moves on to Ch_7_Mc_1.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ch_7_Qus_2.this, Ch_7_Mc_1.class);
            startActivity(intent);

        } else {

            // Grading runs before the relabel, and the label it sets is the one verify checks.
            // Cancelling the timer keeps onFinish from grading a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);

    }

    private void startTimer() {
        // The deadline comes from the current remaining time, so a restart after restore continues
        // rather than resetting to six minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time and redraws the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the answers and relabels next, the same as its first press. The
                // "Time Over" text also unlocks verify.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 seconds, which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The enabled states are read from the widgets here rather than tracked, so the saved
        // values reflect whether calculate has run.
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

        // The next label is saved under a key equal to the post-grading label text itself, and is
        // read back with the same key on restore.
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

        // The colour writes run in order yellow, green, red, then red-with-yellow, and the last
        // matching one wins. A wrong answer that verify corrected (red and yellow) ends yellow,
        // and green alone ends green.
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
        // Only disables. Fields that were still editable keep the enabled state they got when the
        // view was recreated.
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

        // Draws the saved remaining time first. If the timer was running, the value is then
        // corrected for elapsed time below.
        updateCountDownText();

        // Example: 200000 ms left at save and 3000 ms spent recreating restarts the timer with
        // 197000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
