/*
 * Runs a timed four-item grammar exercise. It fills four sentences and input hints from static
 * fields of Ex_2016_Start, gives the user five minutes, then scores each typed answer against
 * v1_ans to v4_ans. Scoring happens either on the first press of next() or when the timer
 * finishes. Both paths call calculate(), which colors each field green or red, stores a 1 or 0 per
 * item in the LangExams preferences and shows the total. The button label then serves as the
 * "already scored" state that next() and verify() both test, and colors, enabled states, the label
 * and the timer deadline survive recreation through the instance-state bundle.
 */
package com.garrevex.english.language.exams.ex_2016;

import android.content.Context;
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

import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.gram_1;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.gram_2;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.gram_3;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.gram_4;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.v1_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.v2_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.v3_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.v4_ans;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.verb_1;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.verb_2;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.verb_3;
import static com.garrevex.english.language.exams.ex_2016.Ex_2016_Start.verb_4;

public class Ex_2016_Grammar_1 extends AppCompatActivity {
    View tail, header;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private EditText etxt1, etxt2, etxt3, etxt4;
    /**
     * Five minutes: 300000 ms divided by 1000 gives 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;
    /**
     * Per-field state kept for recreation. The edit flags hold each field's enabled state at save
     * time. The yellow, green and red flags record which colors calculate() and verify() applied,
     * so onRestoreInstanceState can repaint them. A field can hold both red and yellow after it
     * was scored wrong and then revealed.
     */
    private boolean edit1, edit2, edit3, edit4, yellow1, yellow2, yellow3, yellow4, green1, green2, green3, green4, red1, red2, red3, red4;
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick; it feeds the display and the saved state, and becomes
     * the duration of the next CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer(); restoring uses it to subtract the time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView
                gramText1 = findViewById(R.id.txt1_1),
                gramText2 = findViewById(R.id.txt2_1),
                gramText3 = findViewById(R.id.txt3_1),
                gramText4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe), verify = findViewById(R.id.verify);
        // Fills the label with the full time, 05:00, so it is set even when no timer is started
        // here.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops it without scoring, and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown; on recreation onRestoreInstanceState restarts
        // it, and only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
        // block screenshots and screen recording
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);
        gramText1.setText(gram_1);
        gramText2.setText(gram_2);
        gramText3.setText(gram_3);
        gramText4.setText(gram_4);
        etxt1.setHint(verb_1);
        etxt2.setHint(verb_2);
        etxt3.setHint(verb_3);
        etxt4.setHint(verb_4);
        // Opens the soft keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(Ex_2016_Grammar_1.this, etxt1);
        etxt1.requestFocus();
    }

    /**
     * Two-step button: the first press scores, stops the timer and relabels the button, and once
     * the label matches, a press moves on to Ex_2016_Grammar_2. If the timer's onFinish has
     * already scored and relabeled, the first press goes straight to the next screen.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i1 = new Intent(Ex_2016_Grammar_1.this, Ex_2016_Grammar_2.class);
            startActivity(i1);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Clearing the flag keeps onRestoreInstanceState from restarting a timer that was
            // stopped here.
            mTimerRunning = false;
        }
    }

    /**
     * Opens the LangExams screen; this activity is not finished here.
     */
    public void toexams(View v) {
        Intent i1 = new Intent(this, LangExams.class);
        startActivity(i1);

    }

    public void verify(View v) {
        // Correct answers are revealed only after scoring, either by the button label or by the
        // timer's "Time Over" text. Otherwise this does nothing. A revealed field is
        // marked yellow, and the user's wrong text is replaced by the answer.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equals(v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(v4_ans);
                yellow4 = true;
            }
            // Disabling keeps revealed answers from being edited; onSaveInstanceState reads these
            // enabled states back into edit1 to edit4.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    /**
     * Scores all four fields. For each field exactly one of the paired equal and not-equal tests
     * runs, so every item gets its key written and one color flag set. Comparison is exact
     * String.equals, so a difference in case or an extra space makes an answer wrong.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram1", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram1", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram2", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram3", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram4", 1);
            // commit() writes synchronously, and the earlier apply() calls already update the
            // in-memory preferences, so the reads below see all four new values.
            editor.commit();
            green4 = true;
        }

        if (!etxt4.getText().toString().equals(v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram4", 0);
            editor.commit();
            red4 = true;
        }

        // The default 0 applies only to an absent key, and each key was written just above.
        int name_val1 = prefs.getInt("2016_Gram1", 0);
        int name_val2 = prefs.getInt("2016_Gram2", 0);
        int name_val3 = prefs.getInt("2016_Gram3", 0);
        int name_val4 = prefs.getInt("2016_Gram4", 0);

        // Example: answers 1 and 3 correct gives 1 + 0 + 1 + 0 = 2, displayed as "2/4 " followed
        // by the suffix text.
        int total = name_val1 + name_val2 + name_val3 + name_val4;
        marks.setText(Integer.toString(total) + "/4 " + "درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * Fixes the deadline before starting a countdown from mTimeLeftInMillis with one-second ticks,
     * so a later restore can compute what is left.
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
     * Converts milliseconds to whole seconds, then to minutes and seconds. For example, 61500 ms
     * gives 61 s, which is 1 minute and 1 second, shown as 01:01. The leftover milliseconds are
     * truncated, not rounded.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;

        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the activity would otherwise lose on recreation: remaining time, running flag,
     * deadline, per-field enabled and color flags, the marks text and the button label. The label
     * is stored under a key equal to the label text itself, and onRestoreInstanceState reads it
     * back with the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        outState.putString("التالي", btnnext.getText().toString());

    }

    /**
     * Runs after onCreate when the activity is recreated. It restores the marks and button texts,
     * repaints colors, restarts a running timer and re-disables fields that were disabled.
     */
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
        // Color precedence follows the order of the checks: yellow only without red, then green,
        // then red only without yellow, and last yellow over red. A field scored wrong and then
        // revealed therefore ends up yellow, as verify() left it.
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
        if (mTimerRunning) {
            // Recomputes time left from the deadline so recreation does not pause the countdown.
            // For example, a deadline 120000 ms away at save time, restored 5000 ms later, leaves
            // 115000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables; fields saved as enabled keep the enabled state onCreate gave them.
        if (!edit1) {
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

    /**
     * Cancels the countdown so its callbacks stop once the activity is destroyed, including during
     * recreation, where onRestoreInstanceState starts a fresh one if the timer was running.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
