/*
 * Runs a timed page of three written-answer questions. onCreate loads the question texts from
 * static fields of GEx_2016_Start, shows the keyboard on the first input and starts a nine-minute
 * countdown. The first press of next, or the countdown ending, runs calculate: it checks each
 * input against fixed key fragments, stores 0 or 2 per question in the GCompreExams preferences,
 * colours and locks the inputs and shows the total out of 6. After scoring, verify swaps wrong
 * answers for model answers shown in yellow, and the next press of next opens GEx_2016_Qus_2.
 * Colour, lock, mark and timer state go into the instance-state bundle and are replayed after
 * recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2016_Qus_1 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;
    private EditText etxt1, etxt2, etxt3;
    private TextView ch_header;
    /**
     * openDialog assigns this static dialog and cancel closes it, so cancel depends on openDialog
     * having run first.
     */
    public static Dialog diol;
    private Button btnnext, btnexe, btnverify;
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 540000 ms is nine minutes, shown as 09:00 before the countdown moves.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time at which the countdown reaches zero. It is saved so a restore
     * can compute the real time left.
     */
    private long mEndTime;
    View header;
    View tail;
    /**
     * Enabled states are snapshotted at save time; false means calculate had already locked that
     * input.
     */
    private boolean edit1, edit2, edit3;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * verify sets these flags for the inputs it replaced with the model answer. On restore they
     * take priority over red for those inputs.
     */
    private boolean yellow1, yellow2;
    private boolean yellow3 = false;
    /**
     * The fragments are matched with contains on the raw input. answer1_1 to answer1_3 and
     * answer3_1 to answer3_2 leave out the first letter, so either case of that letter is
     * accepted. answer2_1 is compared as a whole string, ignoring case. answer1_4, answer2_4 and
     * answer3_4 are the model answers that verify writes in.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4, answer3_5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques_last);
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
        // Caps the second answer at 6 characters, the length of the one string it is compared with
        // in full.
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The keyboard opens with the first input focused, so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = GEx_2016_Start.SH_q1;
        q2 = GEx_2016_Start.SH_q2;
        q3 = GEx_2016_Start.SH_q5;
        q1_1 = GEx_2016_Start.SH_q1_1;
        q2_1 = GEx_2016_Start.SH_q2_1;
        q3_1 = GEx_2016_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        etxt1.setPadding(4, 0, 20, 0);
        etxt3.setPadding(4, 0, 20, 0);
        // Multi-line inputs let the longer sentence answers for questions one and three wrap.
        etxt1.setSingleLine(false);
        etxt3.setSingleLine(false);
        ques_2.setText(q2);
        ques_2_1.setText("It's name is");
        ques_3.setText(q3);
        answer1_1 = "roduced";
        answer1_2 = "reserved";
        answer1_3 = "acteria";
        answer1_4 = "produced or preserved by the action of the useful bacteria";
        answer2_1 = "aseeda";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "aseeda";
        answer3_1 = "atural";
        answer3_2 = "utritious";
        answer3_3 = "food";
        answer3_5 = "";
        answer3_4 = "enjoy eating natural, nutritious and delicious fermented foods.";
        updateCountDownText();
        // Tapping the countdown stops it without scoring; the inputs stay editable until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start runs the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    //if user decides to go to next activity this function is called it check the entered answer and calculate its mark

    public void calculate() {
        SharedPreferences ps = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = ps.edit();
        // Question one earns 2 only if all three fragments appear anywhere in the input. For
        // example, "Produced and preserved by bacteria" scores, while "made by bacteria" stores 0.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q1", 2);
            green1 = true;
            editor.apply();
        }
        // This test is the exact negation of the one above, so each call writes exactly one of 2
        // or 0 for the question and sets either the green or the red flag.
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q1", 0);
            editor.apply();
            red1 = true;

        }
        // The match ignores case but must cover the whole string: "ASEEDA" scores, while "aseeda."
        // with a full stop does not.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // For example, "natural and nutritious food" scores. contains is case-sensitive, so "FOOD"
        // would not match "food".
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2) && etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) || !etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q3", 0);
            red3 = true;
            editor.apply();
        }
        // Each key holds 0 or 2, so the total runs from 0 to 6. For example, right, wrong, right
        // gives 4, shown as 4/6.
        int m = ps.getInt("2016_Q1", 0) + ps.getInt("2016_Q2", 0) + ps.getInt("2016_Q3", 0);
        marks.setText(Integer.toString(m) + "/6 " + "درجة");
        // Locking the inputs keeps the scored text from being edited afterwards.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    //this function show the right answer in yellow

    public void verify(View view) {
        // verify acts only after scoring, which it detects from the relabelled next button or the
        // Time Over text. Before that, a press does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // verify uses the same tests as calculate, so only inputs that scored 0 are
            // overwritten with the model answer, and correct answers keep their green.
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // The model answer contains every key fragment, so pressing verify again leaves
                // this input alone.
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) || !etxt3.getText().toString().contains(answer3_3)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * The button works in two steps. The first press scores the answers and stops the timer; once
     * calculate has relabelled it, a press opens GEx_2016_Qus_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2016_Qus_2.class);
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

    public void toexams(View view) {
        openDialog();
    }

    //timer logic
    private void startTimer() {
        // Records the absolute end time; for example, 540000 ms left at the start gives an end
        // nine minutes from now.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Keeping the remaining time current lets onSaveInstanceState store the latest
                // tick.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out scores the inputs as they stand, in the same way as the first
                // press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    //Update Timer Text
    private void updateCountDownText() {
        // Example: 540000 ms is 540 s, so 9 minutes and 0 seconds, shown as 09:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    //when activity is destroyed timer save the value of timer so that when user returns it will open from that position.

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read now, at save time, to record which inputs calculate locked.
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
        // The button label is saved so that after recreation both next and verify can tell whether
        // scoring already happened.
        outState.putString("التالي", btnnext.getText().toString());
    }

    //whenever user returns it retrieves the value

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
        // Colours are replayed in an order that settles each input: green for a correct answer,
        // red for a wrong one that verify has not touched, and yellow for one that was wrong and
        // then replaced. The final red-and-yellow checks make sure yellow wins in that last case.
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
        // Only locks are restored here. An input that was enabled keeps its default enabled state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        // The shown mark text is restored as saved rather than recomputed from the preferences.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Only a countdown that was running is resumed. Its remaining time is the saved end time
        // minus now, so time spent away still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2016);
        diol.show();
    }

    /**
     * This closes the dialog created by openDialog, which must have run first.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from firing after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
