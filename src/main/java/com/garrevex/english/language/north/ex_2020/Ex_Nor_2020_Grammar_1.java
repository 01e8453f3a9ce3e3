/*
 * A five-minute, four-question grammar exercise where the user types verb forms, is graded, and
 * can then see the correct answers. onCreate fills the prompts and hints from static fields of
 * Ex_Nor_2020_Start and starts the countdown only on a fresh launch. The first press of the next
 * button, or the timer running out, calls calculate(), which stores a 1 or 0 per question in the
 * "LangExams" preferences, shows the sum and locks the fields. A later press opens
 * Ex_Nor_2020_Grammar_2. verify() then overwrites wrong fields with the answers. The colour flags,
 * the enabled states, the button label and an absolute deadline are saved across recreation so the
 * screen and the timer can be rebuilt.
 */
package com.garrevex.english.language.north.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_Nor_2020_Grammar_1 extends AppCompatActivity {
    /**
     * 300000 ms is 5 minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView marks;
    private Button btnnext;
    View header, tail;
    private EditText etxt1, etxt2, etxt3, etxt4;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock deadline (now plus remaining time). onRestoreInstanceState subtracts the current
     * time from it, so time spent while the activity was being recreated still counts.
     */
    private long mEndTime;

    private boolean edit1, edit2, edit3, edit4;          //for edittext on/off
    private boolean yellow1, yellow2, yellow3;           //correct answer shown
    private boolean green1, green2, green3;              //correct answer
    private boolean red1, red2, red3;                    //wrong answer

    /**
     * Refreshed on every tick, so both the display and the saved state hold the latest remaining
     * time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean yellow4 = false, red4 = false, green4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView gram1Text = findViewById(R.id.txt1_1);
        TextView gram2Text = findViewById(R.id.txt2_1);
        TextView gram3Text = findViewById(R.id.txt3_1);
        TextView gram4Text = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // Fills the counter at once instead of leaving it blank until the timer's first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer without grading, and mTimerRunning is
                // cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on first creation. After recreation, onRestoreInstanceState restarts the timer if
        // it was running, so starting it here as well would run two timers.
        if (savedInstanceState == null)
            startTimer();

        // FLAG_SECURE blocks screenshots and hides the screen in recent-app previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        // The texts come from static fields of Ex_Nor_2020_Start, which must already hold values
        // when this activity opens.
        gram1Text.setText(Ex_Nor_2020_Start.gram_1);
        gram2Text.setText(Ex_Nor_2020_Start.gram_2);
        gram3Text.setText(Ex_Nor_2020_Start.gram_3);
        gram4Text.setText(Ex_Nor_2020_Start.gram_4);

        etxt1.setHint(Ex_Nor_2020_Start.verb_1);
        etxt2.setHint(Ex_Nor_2020_Start.verb_2);
        etxt3.setHint(Ex_Nor_2020_Start.verb_3);
        etxt4.setHint(Ex_Nor_2020_Start.verb_4);
    }

    /**
     * The button label doubles as the graded/ungraded state. Any label other than the marker
     * string means ungraded, so the press grades, relabels the button and stops the timer. Once
     * the button carries the marker, the press navigates instead. onFinish also relabels the
     * button, so after a timeout the first press goes straight on.
     */
    public void next(View view) {
        if (!btnnext.getText().toString().equals("التالي")) {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        } else
            startActivity(new Intent(this, Ex_Nor_2020_Grammar_2.class));
    }

    /**
     * Mock2020 opens only when "reg_main" in the "Register" preferences equals "ok". The default
     * "0.0", or any other value, leads to Mock2020_Demo.
     */
    public void toexams(View view) {
        boolean IsRegValid;
        SharedPreferences sharedPreferences = getSharedPreferences("Register", 0);
        String IsReg = sharedPreferences.getString("reg_main", "0.0");
        IsRegValid = IsReg.equals("ok");

        if (IsRegValid) {
            startActivity(new Intent(this, Mock2020.class));
        } else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }

    /**
     * Each field that does not match its answer is replaced with the answer, painted yellow and
     * flagged in yellowN so that onRestoreInstanceState can repaint it. Field 2 also accepts
     * "wasn't", the same alternative that calculate() grades as correct. Before grading and before
     * "Time Over", the method does nothing.
     */
    public void verify(View view) {
        String str = btnnext.getText().toString();
        // Answers are revealed only after grading or when time has run out. The fields are then
        // locked.
        if (str.equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equals(Ex_Nor_2020_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_Nor_2020_Start.v1_ans);
                yellow1 = true;
            }

            if (!(etxt2.getText().toString().equals(Ex_Nor_2020_Start.v2_ans)
                    || etxt2.getText().toString().equals("wasn't"))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_Nor_2020_Start.v2_ans);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().equals(Ex_Nor_2020_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_Nor_2020_Start.v3_ans);
                yellow3 = true;
            }

            if (!etxt4.getText().toString().equals(Ex_Nor_2020_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_Nor_2020_Start.v4_ans);
                yellow4 = true;
            }

            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    /**
     * For each field, the correct and wrong checks are complements, so one call sets exactly one
     * of greenN or redN and writes 1 or 0 under Nor_2020_GramN. For example, if fields 1, 2 and 4
     * are right, the stored values are 1, 1, 0, 1 and the label shows 3/4.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (etxt1.getText().toString().equals(Ex_Nor_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Gram1", 1);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().equals(Ex_Nor_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Gram1", 0);
            red1 = true;
            editor.apply();
        }

        if (etxt2.getText().toString().equals(Ex_Nor_2020_Start.v2_ans) || etxt2.getText().toString().equals("wasn't")) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Gram2", 1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equals(Ex_Nor_2020_Start.v2_ans) && !(etxt2.getText().toString().equals("wasn't"))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Gram2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equals(Ex_Nor_2020_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Gram3", 1);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equals(Ex_Nor_2020_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Gram3", 0);
            editor.apply();
            red3 = true;
        }

        // commit writes synchronously, while the earlier apply calls update memory at once and
        // write in the background. Either way, the reads below see all four values.
        if (etxt4.getText().toString().equals(Ex_Nor_2020_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Gram4", 1);
            editor.commit();
            green4 = true;
        }

        if (!etxt4.getText().toString().equals(Ex_Nor_2020_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Gram4", 0);
            editor.commit();
            red4 = true;
        }

        // Each key was written just above, so the sum counts the correct fields and lies between 0
        // and 4.
        int total_marks = sharedPreferences.getInt("Nor_2020_Gram1", 0) +
                sharedPreferences.getInt("Nor_2020_Gram2", 0) +
                sharedPreferences.getInt("Nor_2020_Gram3", 0) +
                sharedPreferences.getInt("Nor_2020_Gram4", 0);

        marks.setText(Integer.toString(total_marks) + "/4 " + "درجة");

        // Locking the fields keeps answers from being edited after they are graded.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * The duration is mTimeLeftInMillis rather than the constant, so a restart after restore
     * continues from the remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {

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
        // Example: 125000 ms becomes 125 s, giving 2 minutes and 5 seconds and the display
        // "02:05". Integer division truncates, so 59999 ms shows 00:59.
        int minutes = (int)(mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read at save time, so fields locked by grading or verify stay locked
        // after recreation.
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
        // The button label is saved under a key equal to the marker string. onRestoreInstanceState
        // reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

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

        // Colours are applied in groups, and later groups override earlier ones. A field flagged
        // both red (by calculate) and yellow (by verify) ends yellow, a field flagged only red
        // ends red, and a green field never also carries red or yellow.
        if (yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            etxt4.setBackgroundColor(Color.YELLOW);

        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if (green4)
            etxt4.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            etxt4.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            etxt4.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time before any restarted timer ticks.
        updateCountDownText();
        // The remaining time is recomputed from the saved deadline. If the deadline passed during
        // recreation, the duration is zero or negative, and CountDownTimer then finishes at once,
        // grading through onFinish.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only fields that were disabled when saved are disabled here. The others keep the enabled
        // state they have after recreation.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);
        if (!edit4) etxt4.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking or finishing after the activity is destroyed,
        // which would update and grade views that are gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
