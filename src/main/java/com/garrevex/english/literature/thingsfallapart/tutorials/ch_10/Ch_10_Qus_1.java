/*
 * Runs a timed fill-in exercise with three typed answers. onCreate fills the question labels from
 * static fields of Ch_10_Start, caps each field's length, opens the keyboard on the first field
 * and starts a six-minute countdown on a fresh start. calculate runs on the first press of next or
 * from the timer's onFinish. It compares each field case-insensitively with its answer, stores 2
 * or 0 per field under Ch10_Q1 to Ch10_Q3 in the "ThingsCh" preferences, shows the total out of 6
 * and locks the fields. After grading, verify writes the expected answer in yellow into each wrong
 * field, and the instance-state bundle keeps the label, mark, timer and colour flags across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

import android.app.Dialog;
import android.content.Context;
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

public class Ch_10_Qus_1 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    String q1;
    String q1_1;
    String q1_2;
    String q2;
    String q2_1;
    String q2_2;
    String q3;
    String q3_1;
    String q3_2;
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    View header;
    private TextView ch_header;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3_1;
    TextView ques_3_2;
    View tail;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Six minutes, which updateCountDownText shows as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView marks;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private boolean mTimerRunning;
    /**
     * Wall-clock end of the countdown, used on restore to work out how much time is really left.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each field, read from the views only at save time and reapplied on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Set by calculate for each field that matched, and used on restore to repaint it green.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * Set by calculate for each field that did not match its answer.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    /**
     * Set by verify when it writes the correct answer into a wrong field; on restore a field with
     * both red and yellow flags ends up yellow.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;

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

        // maximum length for each answer field
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        // Each cap still admits its answer: the first two answers have six letters and the third
        // has eleven.
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});


        //Screen Shot Prevent
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Header Section
        int orientation = getResources().getConfiguration().orientation;
        // The header is looked up and set only outside landscape; in landscape ch_header and
        // header stay null.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                //Do nothing
                break;
            default:
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_10);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch10);
                break;
        }

        // Opens the keyboard on the first answer field so typing can start without a tap.
        UIUtil.showKeyboard(Ch_10_Qus_1.this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //Text coming from Ch_10_Start
        q1 = Ch_10_Start.ThCh_q1;
        q2 = Ch_10_Start.ThCh_q2;
        q3 = Ch_10_Start.ThCh_q3;
        q1_1 = Ch_10_Start.ThCh_q1_1;
        q1_2 = Ch_10_Start.ThCh_q1_2;
        q2_1 = Ch_10_Start.ThCh_q2_1;
        q2_2 = Ch_10_Start.ThCh_q2_2;
        q3_1 = Ch_10_Start.ThCh_q3_1;
        q3_2 = Ch_10_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        // Only answer1_1, answer2_1 and answer3_1 are compared in calculate and verify.
        answer1_1 = "Agbala";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "Chielo";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "prophesying";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        // Shows 06:00 at once instead of waiting a second for the first onTick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the fields stay editable until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved state in onRestoreInstanceState
        // instead of from the full six minutes here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores each field on its own: a case-insensitive match stores 2 and paints the field green,
     * anything else, including an empty field, stores 0 and paints it red. Example: "agbala",
     * "Okonkwo" and "PROPHESYING" give 2 + 0 + 2 = 4, shown as 4/6.
     */
    public void calculate() {

        SharedPreferences obj1 = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = obj1.edit();

        // Each pair of checks is complementary, so exactly one colour, flag and score is written
        // per field.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_Q1", 2);
            green1 = true;
            edit.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_Q1", 0);
            edit.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_Q2", 2);
            edit.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_Q2", 0);
            edit.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_Q3", 2);
            green3 = true;
            edit.apply();
        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_Q3", 0);
            red3 = true;
            edit.apply();
        }

        // apply updates the in-memory preferences at once, so these reads see the three scores
        // just written.
        int finalScore = obj1.getInt("Ch10_Q1", 0) + obj1.getInt("Ch10_Q2", 0) + obj1.getInt("Ch10_Q3", 0);
        marks.setText(Integer.toString(finalScore) + "/6 " + "درجة");

        // Locking the fields keeps answers from changing after the mark is shown.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Does nothing until grading is over, which the button label or the Time Over text shows.
     * After that, each field whose text still differs from its answer gets the answer written in
     * and a yellow background, while fields that matched stay green.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Agbala");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Chielo");
                yellow2 = true;
            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("prophesying");
                yellow3 = true;
            }
        }
    }

    public void next(View view) {

        // The first press grades and relabels the button; the next press moves on to Ch_10_Mc_1.
        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(Ch_10_Qus_1.this, Ch_10_Mc_1.class);
            startActivity(intent);

        } else {

            calculate();
            btnnext.setText("التالي");

            // Cancelling the timer keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(Ch_10_Qus_1.this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis rather than the start constant, so a restored activity
     * resumes with only the time that was left.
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
                // Time running out grades whatever was typed and relabels the button, so a later
                // press of next moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Example: 61999 ms is 61 whole seconds, which is shown as 01:01, and 360000 ms is shown as
     * 06:00.
     */
    private void updateCountDownText() {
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

        // Captured here because the fields' enabled state is restored from these flags, not from
        // the views.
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
        // The Arabic label text doubles as the bundle key.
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


        // These blocks run in order, so the last one that matches sets the colour: red plus yellow
        // ends yellow, red alone ends red and green alone ends green.
        if (yellow1 == true && red1 != true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 == true && red2 != true) {
            etxt2.setBackgroundColor(Color.YELLOW);

        }

        if (yellow3 == true && red3 != true) {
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

        if (red1 == true && yellow1 != true) {
            etxt1.setBackgroundColor(Color.RED);
        }

        if (red2 == true && yellow2 != true) {
            etxt2.setBackgroundColor(Color.RED);
        }

        if (red3 == true && yellow3 != true) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only disables; a saved true leaves the freshly created, enabled field as it is.
        if (edit1 != true) {
            etxt1.setEnabled(false);
        }

        if (edit2 != true) {
            etxt2.setEnabled(false);
        }

        if (edit3 != true) {
            etxt3.setEnabled(false);
        }

        // Restoring the label matters because next and verify both decide what to do by comparing
        // it with the Arabic next label.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // If the timer was running, the time left becomes the saved end time minus now, so seconds
        // spent on recreation are subtracted before startTimer runs.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from updating the views of this finished
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
