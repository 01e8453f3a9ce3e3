/*
 * Runs a timed three-item fill-in exercise. It shows sentences and hint words taken from static
 * fields of Ex_2017_Start, and grades what the user types into three EditTexts against the
 * matching answer fields. Grading happens either on the first press of next() or when the
 * five-minute CountDownTimer finishes, and both paths switch the button to the Arabic label that
 * next() later tests before moving on to Ex_2017_Prefix. calculate() stores 1 or 0 per item in the
 * "LangExams" preferences and sums them, and verify() then overwrites wrong entries with the
 * answers. Colour flags, enabled states, timer values and labels are saved in onSaveInstanceState
 * and replayed in onRestoreInstanceState, so a recreated screen looks the same.
 */
package com.garrevex.english.language.exams.ex_2017;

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

import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.gram_5;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.gram_6;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.gram_7;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.v5_ans;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.v6_ans;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.v7_ans;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.verb_5;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.verb_6;
import static com.garrevex.english.language.exams.ex_2017.Ex_2017_Start.verb_7;

public class Ex_2017_Grammar_2 extends AppCompatActivity {

    /**
     * The fourth field is hidden and disabled in onCreate, so only the first three are graded.
     */
    private EditText etxt1, etxt2, etxt3,etxt4;
    private Button btnnext;
    private TextView marks, mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    private long mEndTime;
    /**
     * 300000 ms is five minutes, so the label first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * The yellow flags are set by verify when an entry is replaced with the answer, and green and
     * red are set by calculate. They are kept so that the restore step can repaint each field's
     * background.
     */
    private boolean yellow1 = false, yellow2 = false, yellow3 = false, yellow4 = false;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;
    /**
     * These hold each field's enabled state, captured at save time.
     */
    private boolean edit1, edit2, edit3, edit4;
    View tail, header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        // This is set before updateCountDownText so that the first label shown is 05:00 rather
        // than 00:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView sen1 = findViewById(R.id.txt1_1);
        TextView sen2 = findViewById(R.id.txt2_1);
        TextView sen3 = findViewById(R.id.txt3_1);
        TextView sen4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        etxt4.setEnabled(false);

        etxt4.setVisibility(View.INVISIBLE);

        updateCountDownText();
        // Tapping the countdown label stops the timer without grading. Clearing mTimerRunning also
        // keeps a recreated activity from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh start. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //show software keyboard
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        sen1.setText(gram_5);
        sen2.setText(gram_6);
        sen3.setText(gram_7);
        etxt1.setHint(verb_5);
        etxt2.setHint(verb_6);
        etxt3.setHint(verb_7);
    }

    /**
     * This is a two-stage button whose own label is the state. The first press grades, stops the
     * timer and relabels the button. Any later press, when the label matches, opens
     * Ex_2017_Prefix. The label is saved across recreation, so the stage survives rotation.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ex_2017_Prefix.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from later running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent k = new Intent(this, LangExams.class);
        startActivity(k);
    }

    public void verify(View view) {
        // Correct answers are revealed only after grading or when time ran out; otherwise this
        // does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is exact String.equals, so a trailing space or different letter case
            // counts as a mismatch. Painting yellow replaces calculate's red, while red1 stays
            // true; the restore step relies on that pair.
            if (!etxt1.getText().toString().equals(v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);

                etxt1.setText(v5_ans);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equals(v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v6_ans);
                yellow2 = true;
            }

             if (!etxt3.getText().toString().equals(v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v7_ans);
                yellow3 = true;

            }
            // Disabling the fields keeps the revealed answers from being edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    /**
     * Exactly one of each pair of opposite if-blocks runs per field, writing 1 or 0 under keys
     * 2017_Gram5 to 2017_Gram7 and setting the green or red flag.
     */
    public void calculate() {
        int mark1 = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (etxt1.getText().toString().equals(v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);

            editor.putInt("2017_Gram5", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Gram5", 0);
            red1 = true;
            editor.apply();
        }

        if (etxt2.getText().toString().equals(v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Gram6", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equals(v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Gram7", 1);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equals(v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2017_Gram7", 0);
            editor.apply();
            red3 = true;

        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written even though the disk write is asynchronous. For example, if items one and three
        // are correct, the total is 1 + 0 + 1 = 2.
        mark1 = sharedPreferences.getInt("2017_Gram5", 0) + sharedPreferences.getInt("2017_Gram6", 0) +
                sharedPreferences.getInt("2017_Gram7",0);

        marks.setText(Integer.toString(mark1) + "/3 درجة");

        // Locking the fields after grading keeps the shown score consistent with the entries.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private void startTimer() {
        // The wall-clock end time is kept so a restore can tell how much time passed while the
        // activity was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks every 1000 ms, and each tick stores the remaining time so it can be
        // saved in onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text, so answers can be revealed after a timeout
                // even if next was never pressed.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125000 ms becomes 125 s, which gives 2 minutes
        // and 5 seconds, shown as 02:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are read here rather than tracked elsewhere, so they reflect the
        // moment of saving.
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

        // The restore step only uses this end time when the timer was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same Arabic label; the value is whatever the button shows now, either its
        // original text or the graded label.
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



        // The order of these four groups matters, because each later setBackgroundColor overwrites
        // earlier ones. A correct field ends green. A wrong field ends red, or yellow if verify
        // revealed the answer. For example, red1 and yellow1 both true skip the first and third
        // groups and end yellow in the last.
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


        // The label is first drawn from the saved remaining time. A running timer is then rebuilt
        // from the end time.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, with 120000 ms left at save and a recreation that takes 3000 ms, this
            // gives 117000. If the end has already passed, the value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Fields are only ever disabled here and never re-enabled.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);
        if (!edit4)
            etxt4.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops tick and finish callbacks from reaching this instance's views
        // after it is destroyed. A recreated instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
