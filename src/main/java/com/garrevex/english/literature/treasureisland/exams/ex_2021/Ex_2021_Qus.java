/*
 * Shows three short-answer questions, taking their texts from static fields of Ex_2021_Start, with
 * an EditText for each answer and a six-minute countdown. Scoring, whether from the next button or
 * from the timer running out, lower-cases each answer and looks for keyword substrings. It stores
 * 2 or 0 per answer under "2021_A1" to "2021_A3" in the "TreaExams" preferences and shows the
 * total out of 6. After scoring, verify replaces each wrong answer with a model answer on a yellow
 * background. A second press of next opens Ex_2021_Mc_1. Timer, label, mark, enabled and colour
 * state are saved and reapplied on recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2021;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2021_Qus extends AppCompatActivity {
    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1, ques_2_2;
    TextView ques_3, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView mTextViewCountDown, ch_header;
    private boolean mTimerRunning;
    /**
     * 360000 ms is 360 s, so updateCountDownText first shows "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    /**
     * green* and red* are set by calculate and yellow* by verify. A wrong answer that verify
     * replaced has both red and yellow set, and restore shows it yellow.
     */
    private boolean edit1, edit2, edit3, red1, red2, red3, green1, green2, green3, yellow1, yellow2, yellow3 = false;
    private TextView marks;
    View tail, header;
    /**
     * Only answer1_1, answer2_1, answer3_1 and answer3_2 take part in the checks below.
     */
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2, answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;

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

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Keeps the soft keyboard visible while this window has focus, and the next calls open it
        // on the first answer field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2021);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2021);
        }

        UIUtil.showKeyboard(Ex_2021_Qus.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ex_2021_Start.ThCh_q1;
        q2 = Ex_2021_Start.ThCh_q2;
        q3 = Ex_2021_Start.ThCh_q3;

        q1_1 = Ex_2021_Start.ThCh_q1_1;
        q1_2 = Ex_2021_Start.ThCh_q1_2;
        q2_1 = Ex_2021_Start.ThCh_q2_1;
        q2_2 = Ex_2021_Start.ThCh_q2_2;
        q3_1 = Ex_2021_Start.ThCh_q3_1;
        q3_2 = Ex_2021_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Answers are checked as substrings of the lower-cased text, not whole words. "adventur"
        // accepts "adventure", "adventurous" and "Adventure".
        answer1_1 = "adventur";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "";

        // The second answer passes if its text contains "died" anywhere.
        answer2_1 = "died";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";

        // The third answer needs both keywords: "he knows the treasure" passes, while "he knows"
        // fails because "treasure" is missing.
        answer3_1 = "kn";
        answer3_2 = "treasure";
        answer3_3 = "";
        answer3_4 = "";

        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation onRestoreInstanceState restarts the timer instead, so it is only started
        // here on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each field gets two complementary checks, so exactly one of green or red is set and its key
     * always receives 2 or 0. Locale.ROOT keeps lower-casing the same whatever the device
     * language. The total adds the three stored keys: with answers 1 and 3 right and 2 wrong, it
     * is 2 + 0 + 2 = 4, shown as "4/6" and the unit word. The fields are then disabled so answers
     * cannot change after scoring.
     */
    public void calculate() {

        SharedPreferences prefs;
        prefs = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = prefs.edit();

        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_A1", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2021_A1", 0);
            red1 = true;
            editor.apply();
        }

        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_A2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2021_A2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) && etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_A3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2021_A3", 0);
            editor.apply();
            red3 = true;
        }
        int mark = prefs.getInt("2021_A1", 0) + prefs.getInt("2021_A2", 0) + prefs.getInt("2021_A3", 0);
        marks.setText(Integer.toString(mark) + "/6" + " " + "درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after scoring, when the button label has changed or the counter reads "Time Over".
     * Any answer that fails its keyword check is replaced with model text on yellow, while its red
     * flag stays set.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("an adventure");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("died at the Admiral Benbow");
                yellow2 = true;
            }

            if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("knows where the place of treasure");
                yellow3 = true;
            }
        }
    }

    /**
     * Before scoring, a press scores the answers, stops the timer and relabels the button. A press
     * after that opens the first multiple-choice question.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(Ex_2021_Qus.this, Ex_2021_Mc_1.class);
            startActivity(next);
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
     * Goes back to the exam list: TreaExams when TreasureIsland.reg_TI equals "GoToMain",
     * TreaExams_Demo otherwise.
     */
    public void toexams(View view) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent toexams = new Intent(Ex_2021_Qus.this, TreaExams.class);
            startActivity(toexams);
        } else {
            Intent toexams = new Intent(Ex_2021_Qus.this, TreaExams_Demo.class);
            startActivity(toexams);
        }
    }

    /**
     * The end time is recorded before starting so a saved state can work out the true remaining
     * time. When the time runs out, the answers are scored and the label changed just as a first
     * press of next does, and the "Time Over" text then lets verify run.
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
     * Example: 360000 ms is 360 s, which gives 6 minutes and 0 seconds and is shown as "06:00".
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
        // Enabled states are read from the fields at save time, while the colour flags come from
        // calculate and verify. The button label is stored under a key equal to that label text.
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

        // Order matters: yellow without red, then green, then red without yellow, then red
        // together with yellow. A field marked red and yellow ends yellow, and one marked only red
        // ends red.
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
        if (red1 && (!yellow1)) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && (!yellow2)) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && (!yellow3)) {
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

        // Fields that were locked by scoring are disabled again so restored answers stay fixed.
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

        // The remaining time is recomputed from the saved end time so the time spent on recreation
        // is counted, then a new timer starts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from scoring and writing to views after this activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
