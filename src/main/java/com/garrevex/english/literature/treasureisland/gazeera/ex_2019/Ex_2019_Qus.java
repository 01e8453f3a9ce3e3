/*
 * Runs one timed section of a three-question written exam: the question texts come from static
 * fields on GEx_2019_Start, the answers are typed into three fields, and a six-minute countdown
 * runs alongside. Either the first press of the next button or the timer running out calls
 * calculate(), which colours each field, stores a 0 or 1 per question in the "GTreExams"
 * preferences (later summed by Ex_2019_Report) and locks the fields. After grading, verify() can
 * fill in model answers for wrong ones, and the next button then moves on to Ex_2019_Mc_1. The
 * countdown, field colours, lock state, mark text and button label are saved and restored across
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2019;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2019_Qus extends AppCompatActivity {
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView ch_header;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    View header;
    /**
     * Colour flags per answer field: yellow means verify() replaced the text with the model
     * answer, green and red record calculate()'s verdict; onRestoreInstanceState uses them to
     * repaint the fields.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Whether each field was still enabled when state was saved; false means grading had already
     * locked it.
     */
    private boolean edit1, edit2, edit3;
    View tail;
    private CountDownTimer mCountDownTimer;
    /**
     * 360000 ms is six minutes, shown as "06:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restored activity can work out
     * how much time really remains.
     */
    private long mEndTime;
    private TextView marks;
    public static Dialog diol;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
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
        // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are only set when not in landscape.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question text is read from static fields on GEx_2019_Start, so those must be set before
        // this activity opens.
        q1 = GEx_2019_Start.ThCh_q1;
        q2 = GEx_2019_Start.ThCh_q2;
        q3 = GEx_2019_Start.ThCh_q3;
        q1_1 = GEx_2019_Start.ThCh_q1_1;
        q1_2 = GEx_2019_Start.ThCh_q1_2;
        q2_1 = GEx_2019_Start.ThCh_q2_1;
        q2_2 = GEx_2019_Start.ThCh_q2_2;
        q3_1 = GEx_2019_Start.ThCh_q3_1;
        q3_2 = GEx_2019_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Questions 1 and 2 are graded by case-sensitive substring checks on the _1 and _2 parts,
        // and question 3 by a whole-text match ignoring case; the _4 strings are the model answers
        // verify() writes in.
        answer1_1 = "ld";
        answer1_2 = "nchor";
        answer1_3 = "";
        answer1_4 = "Old Anchor";
        answer2_1 = "hip";
        answer2_2 = "itchen";
        answer2_3 = "";
        answer2_4 = "The ship's kitchen";
        answer3_1 = "seven hundred thousand";
        answer3_2 = "700000";
        answer3_3 = "";
        answer3_4 = "seven hundred thousand";

        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so onFinish never runs and the
        // answers stay editable until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState instead, from the saved
        // end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The two checks per question are exact opposites, so each field ends either green or red,
     * never both. For example "Old Anchor" contains both "ld" and "nchor" and scores 1, while
     * "old" alone scores 0; for question 3, "700000" or "Seven Hundred Thousand" score 1, but any
     * extra space or comma scores 0.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor editor = pref.edit();
        // Q1
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A1",1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2019_A1",0);
            red1 = true;
            editor.apply();
        }
        // Q2
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A2",1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2019_A2",0);
            editor.apply();
            red2 = true;
        }
        // Q3
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A3",1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2019_A3",0);
            editor.apply();
            red3 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; e.g. 1 + 0 + 1 gives "2/3" followed by the Arabic word for marks.
        int a1 = pref.getInt("2019_A1",0);
        int a2 = pref.getInt("2019_A2",0);
        int a3 = pref.getInt("2019_A3",0);
        int total = a1 + a2 + a3;
        marks.setText(Integer.toString(total) + "/" + "3" + " درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Only acts after grading, that is once btnnext carries the label set by next() or onFinish(),
     * or once the counter shows "Time Over". Each field that fails the same test calculate() uses
     * is turned yellow and overwritten with its model answer; the stored score is not changed.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * Two-step button: while its label differs from the one set here, a press grades and stops the
     * timer; once grading has relabelled it, a press opens the multiple-choice part.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2019_Mc_1.class);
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

    /**
     * Chooses which exam list to return to by comparing TreasureIsland.reg_TI with "GoToMain".
     */
    public void toexams(View view) {
            if (TreasureIsland.reg_TI.equals("GoToMain")) {
                Intent intent = new Intent(this, GTreExams.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, GTreExams_Demo.class);
                startActivity(intent);
            }
    }


    private void startTimer() {
        // mEndTime is recorded before starting so onSaveInstanceState can store it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second; each tick stores the remaining milliseconds so a saved state and
        // the display stay in step.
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
        // Whole seconds split into minutes and seconds; e.g. 125000 ms is 125 s, shown as "02:05".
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
        // The enabled state is read from the views here, so it reflects whether calculate() has
        // already locked them.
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
        // The button label is stored so that, after recreation, next() still knows whether grading
        // has happened.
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
        // Each later check overwrites the colour set by an earlier one, so the order matters: a
        // field that was graded red and then filled by verify() ends yellow, a green one stays
        // green, and a red-only one stays red.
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
        // Fields are only ever disabled here, never re-enabled, matching calculate() which only
        // locks them.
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

        // The remaining time is recomputed from the saved end time; e.g. if 50000 ms were left
        // when saved and recreation took 8000 ms, the timer restarts with 42000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
