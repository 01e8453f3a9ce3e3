/*
 * Runs a timed fill-in grammar page. onCreate loads three prompts and verb hints from static
 * fields of Ex_2014_Start, starts a five-minute countdown and focuses the first field. Grading can
 * come from next() or from the timer finishing. calculate() colours each field green or red,
 * stores 1 or 0 per item in the LangExams shared preferences and shows the sum out of three. Once
 * graded, next() opens Ex_2014_Prefix and verify() writes the expected answers into wrong fields
 * in yellow. The button label doubles as the graded flag, and colour, enabled and timer state are
 * saved and replayed when the activity is recreated.
 */
package com.garrevex.english.language.exams.ex_2014;

import android.annotation.SuppressLint;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

@SuppressWarnings("ALL")
public class Ex_2014_Grammar_2 extends AppCompatActivity {
    /**
     * The fourth field is hidden and disabled in onCreate, yet it is still disabled, saved and
     * restored alongside the three that are used.
     */
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView marks;
    private Button btnnext;
    View header, tail;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick. It drives the display and is the length used when
     * startTimer builds a new timer.
     */
    private long mTimeLeftInMillis;
    /**
     * 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock deadline. onRestoreInstanceState recomputes the remaining time from it, so time
     * spent while the activity was being recreated still counts down.
     */
    private long mEndTime;
    /**
     * Records which colour each field was given, so onRestoreInstanceState can reapply the
     * backgrounds after recreation.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, green1, green2, green3, green4, red1, red2, red3, red4;
    private boolean edit1, edit2, edit3, edit4;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        // Must be set before updateCountDownText below, so the first display reads 05:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow4 = false;
        red4 = false;
        green4 = false;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button seeAnswer = findViewById(R.id.verify);

        // Only three items are used on this page, so the fourth field is kept out of view and out
        // of input.
        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);

        updateCountDownText();
        // Tapping the countdown stops the timer without grading. The display freezes at its last
        // value and onFinish never runs, so grading can then only come from next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only on a fresh start. After recreation, onRestoreInstanceState restarts the timer from
        // the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
        /** To disable Screenshots **/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        tail = findViewById(R.id.tail);
        // Items 5 to 7 come from static fields of Ex_2014_Start, so those must already be filled
        // when this activity opens.
        txt1_1.setText(Ex_2014_Start.gram_5);
        txt2_1.setText(Ex_2014_Start.gram_6);
        txt3_1.setText(Ex_2014_Start.gram_7);
        etxt1.setHint(Ex_2014_Start.verb_5);
        etxt2.setHint(Ex_2014_Start.verb_6);
        etxt3.setHint(Ex_2014_Start.verb_7);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
    }

    public void next(View view) {
        // The button text acts as state. The first press grades and sets this exact label, and any
        // later press navigates.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2014_Prefix.class);
            startActivity(intent);
        } else {
            // Grade first, then cancel the timer so onFinish cannot run calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }

    /**
     * Comparison is exact and case-sensitive, so "Went" typed for "went" is replaced. Correct
     * fields are left alone, so a field can be yellow only after it was already red.
     */
    public void verify(View view) {
        // Correct answers are revealed only after grading or time-out, and the fields are then
        // disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equals(Ex_2014_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2014_Start.v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2014_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2014_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2014_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2014_Start.v7_ans);
                yellow3 = true;
            }
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    public void calculate() {
        // Every key is written before it is read back below. apply updates the in-memory
        // preferences at once, so the reads see this round's values.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each item is tested twice with opposite conditions, so exactly one branch runs: the
        // field ends green with a stored 1, or red with a stored 0.
        if (etxt1.getText().toString().equals(Ex_2014_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Gram5", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2014_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2014_Gram5", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2014_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2014_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2014_Gram6", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2014_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2014_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2014_Gram7", 0);
            editor.apply();
            red3 = true;
        }
        // For example, with items 5 and 7 right and item 6 wrong, the total is 1 + 0 + 1 = 2,
        // shown as "2/3" followed by the suffix.
        int mark = sharedPreferences.getInt("2014_Gram5", 0);
        int mark2 = sharedPreferences.getInt("2014_Gram6", 0);
        int mark3 = sharedPreferences.getInt("2014_Gram7", 0);
        int total = mark + mark2 + mark3;
        marks.setText(Integer.toString(total) + "/3 درجة");
        // Locks the answers after grading. onSaveInstanceState keeps this through the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private void startTimer() {
        // Deadline and running flag are set before the timer starts, so a save at any moment
        // captures both.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks arrive about every second but not on exact boundaries. The display truncates:
        // 299500 ms becomes 299 s, shown as 04:59.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() checks for this exact text to allow revealing answers after a time-out.
                mTextViewCountDown.setText("Time Over");
                // Timing out grades the same way a press of next() would, then sets the label so
                // the next press navigates.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time, so fields locked by calculate or
        // verify stay locked after recreation.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key that equals the label text itself. Restoring it restores
        // the graded state that next() and verify() test.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // The four colour groups overwrite each other in order. A field flagged green ends green.
        // One flagged red only ends red. One flagged both red and yellow (wrong, then revealed)
        // skips the red group and ends yellow from the last group.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        /** Green **/
        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            etxt4.setBackgroundColor(Color.GREEN);
        }
        /** Red **/
        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }
        /** Red & Yellow **/
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        updateCountDownText();
        // The remaining time comes from the saved deadline, not the saved millis. With the
        // deadline 40000 ms ahead, the new timer runs 40 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables fields. It never enables a field that is already disabled.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        if (!edit4) {
            etxt4.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a late onFinish from touching the views of, or
        // grading in, a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
