/*
 * Runs a timed set of three written-answer questions whose texts come mostly from static fields of
 * Ex_2012_Start. A six-minute CountDownTimer runs while the user types into three fields. Scoring
 * happens once, on timeout or on the first press of the next button, through calculate. It writes
 * 0 or 1 per field under "2012_A1" to "2012_A3" in the "GTreExams" preferences, colours each field
 * green or red, shows the total out of three and locks the fields. After scoring, verify replaces
 * wrong answers with model text in yellow, and the next press opens Ex_2012_Mc_1. Timer, colour,
 * enabled and label state are kept across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2012;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2012_Qus extends AppCompatActivity {

    private TextView ch_header;
    View header, tail;
    String q1, q2, q3;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_2_2, ques_1_2, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2;
    private Button btnnext, btnexe, btnverify;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    public static Dialog diol;
    /**
     * 360000 ms is six minutes, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean edit1, edit2, edit3;
    /**
     * Colour flags for each field: green or red come from calculate, yellow from verify.
     * onRestoreInstanceState combines them to repaint.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    String answer3_3;
    String answer3_4;
    String answer2_4;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        // Opens the soft keyboard on the first field and focuses it so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ex_2012_Start.ThCh_q1;
        q2 = Ex_2012_Start.ThCh_q2;
        q3 = Ex_2012_Start.ThCh_q3;
        q1_1 = Ex_2012_Start.ThCh_q1_1;
        q1_2 = Ex_2012_Start.ThCh_q1_2;
        q2_1 = Ex_2012_Start.ThCh_q2_1;
        q2_2 = Ex_2012_Start.ThCh_q2_2;
        q3_1 = Ex_2012_Start.ThCh_q3_1;
        q3_2 = Ex_2012_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        // The second part of the third question uses fixed text instead of a value from
        // Ex_2012_Start.
        ques_3_2.setText("pounds of gold");


        // Matched with case-sensitive contains. Leaving out the first letter lets both "Pirates"
        // and "pirates" match, since each contains "irates".
        answer1_1 = "irates";
        answer1_2 = "";

        // Model answer written into the first field by verify when it was wrong.
        answer1_3 = "pirates who stole treasures";

        // All three fragments must appear, e.g. "The Middle of the Eighteenth Century" contains
        // "iddle", "ighteen" and "entury" and scores 1.
        answer2_1 = "iddle";
        answer2_2 = "ighteen";
        answer2_3 = "entury";

        answer2_4 = "the middle of eighteenth century";

        // The third field is compared whole with equalsIgnoreCase, so "Seven Hundred Thousand" and
        // "700000" score but "700,000" or text with extra spaces does not.
        answer3_1 = "seven hundred thousand";
        answer3_2 = "700000";
        answer3_3 = "";

        answer3_4 = "seven hundred thousand";

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * For each field the green and red conditions are exact opposites, so exactly one branch runs
     * and each key gets either 1 or 0.
     */
    public void calculate() {

        SharedPreferences STM = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor edit = STM.edit();


        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_A1", 1).apply();
            green1 = true;
        }

        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("2012_A1", 0).apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_A2", 1).apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2012_A2", 0).apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("2012_A3", 1).apply();
            green3 = true;
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("2012_A3", 0).apply();
            red3 = true;
        }


        // apply updates the in-memory preferences at once, so these reads return the values just
        // written.
        int a1_result = STM.getInt("2012_A1", 0);
        int a2_result = STM.getInt("2012_A2", 0);
        int a3_result = STM.getInt("2012_A3", 0);

        int m = a1_result + a2_result + a3_result;


        // Example: first and third right, second wrong gives 1 + 0 + 1 = 2, shown as "2/3"
        // followed by the suffix.
        marks.setText(Integer.toString(m) + "/3 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Shows model answers only after scoring, detected by the button label or the counter's
     * timeout text. Wrong fields are overwritten and turned yellow; their red flag from calculate
     * stays set.
     */
    public void verify(View v) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_3);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                // Fixed model text; with equalsIgnoreCase it would itself count as correct.
                etxt3.setText("Seven hundred thousand");
                yellow3 = true;
            }

        }

    }

    /**
     * Two-step button: the first press scores, stops the timer and relabels the button; a later
     * press opens Ex_2012_Mc_1.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")) {


            Intent i = new Intent(this, Ex_2012_Mc_1.class);
            startActivity(i);

        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        startActivity(new Intent(this, GTreExams.class));
    }


    /**
     * Starts from the current mTimeLeftInMillis, so it serves both a fresh six-minute run and a
     * restored shorter one.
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
     * Example: 360000 ms gives 360 s, so mins 6 and secs 0, shown as 06:00.
     */
    private void updateCountDownText() {
        int mins = (int) ((mTimeLeftInMillis / 1000) / 60);
        int secs = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", mins, secs);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read from the fields at save time; after calculate all three are
        // false.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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


        // Repaint order decides the final colour. A field flagged both red and yellow ends yellow
        // through the last group of checks. Otherwise a field ends green or red as calculate left
        // it.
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

        // Only disables; fields that were enabled keep the layout's default.
        if (!edit1) {
            etxt1.setEnabled(false);
        }

        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }

        // Restoring the label keeps the two-step next behaviour and verify's label check
        // consistent after recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();
        // Remaining time is recomputed from the saved deadline so time spent during recreation
        // still counts against the six minutes.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views or calling calculate after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
