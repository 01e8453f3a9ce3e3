/*
 * Runs a timed, three-question grammar drill from the 2006 exam. Three inputs take hinted answers,
 * which are checked by exact string match against answers held in Ex_2006_Start, while five more
 * inputs from the shared layout stay hidden and disabled. A five-minute CountDownTimer starts on
 * launch, and either the next button or the timer's finish calls calculate. calculate colours each
 * input green or red, writes a 1 or 0 per question to shared preferences and shows the sum. After
 * grading, the next button's label switches, so a second press moves on and verify may reveal
 * answers. Grading flags, enabled states, the label and the timer's end time survive recreation
 * through the saved state bundle.
 */
package com.garrevex.english.language.exams.ex_2006;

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

public class Ex_2006_Grammar_2 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Eight inputs come from the layout, but only the first three are answered here; onCreate
     * locks and hides the rest.
     */
    private EditText etxt1, etxt2, etxt3, etxt4, etxt5, etxt6, etxt7, etxt8;
    private TextView marks;
    private Button btnnext;
    View tail, header;
    /**
     * True while the CountDownTimer is counting; it is saved so onRestoreInstanceState knows
     * whether to restart it.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero; restoring from it
     * counts time spent away from the screen.
     */
    private long mEndTime;
    /**
     * Per-input enabled state, captured only in onSaveInstanceState and used on restore to relock
     * inputs.
     */
    private boolean edit1;
    /**
     * Per-input colour flags: yellow means verify revealed the answer, red a wrong answer, green a
     * right one. calculate and verify set them, and restore replays them as background colours.
     */
    private boolean yellow1;
    private boolean red1;
    private boolean green1;
    private boolean edit2;
    private boolean yellow2;
    private boolean red2;
    private boolean green2;
    private boolean edit3;
    private boolean yellow3;
    private boolean red3;
    private boolean green3;
    private boolean edit4;
    private boolean yellow4;
    private boolean red4;
    private boolean green4;
    private boolean edit5;
    private boolean yellow5;
    private boolean red5;
    private boolean green5;
    private boolean edit6;
    private boolean yellow6;
    private boolean red6;
    private boolean green6;
    private boolean edit7;
    private boolean yellow7;
    private boolean red7;
    private boolean green7;
    private boolean edit8;
    private boolean yellow8;
    private boolean red8;
    private boolean green8;

    /**
     * 300000 ms is five minutes, shown as 05:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Remaining time, updated on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grammar8in_last);

        red8 = false; yellow8 = false; green8 = false;

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        etxt5 = findViewById(R.id.etxt5);
        etxt6 = findViewById(R.id.etxt6);
        etxt7 = findViewById(R.id.etxt7);
        etxt8 = findViewById(R.id.etxt8);
        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // The layout has eight inputs but this drill has three questions, so the extras are locked
        // and hidden; INVISIBLE still keeps their space in the layout.
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

        etxt4.setVisibility(View.INVISIBLE);
        etxt5.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);
        etxt7.setVisibility(View.INVISIBLE);
        etxt8.setVisibility(View.INVISIBLE);


        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The cancelled timer never reaches
        // onFinish, so calculate then runs only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead; starting here as well would run two timers.
        if (savedInstanceState == null)
            startTimer();

        // Marks the window secure, which blocks screenshots and hides its contents in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);

        txt1.setText(Ex_2006_Start.gram_4);
        txt2.setText(Ex_2006_Start.gram_5);

        etxt1.setHint(Ex_2006_Start.verb_7);
        etxt2.setHint(Ex_2006_Start.verb_8);
        etxt3.setHint(Ex_2006_Start.verb_6);

        // Opens the soft keyboard on the first answer so typing can start at once.
        UIUtil.showKeyboard(this, etxt1); etxt1.requestFocus();
    }

    /**
     * The button label doubles as the graded flag. Until it carries the label set after grading, a
     * press grades and stops the timer; after that, a press opens Ex_2006_Prefix.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ex_2006_Prefix.class));
        else {
            // Grades first, then switches the label so the following press navigates; the timer is
            // cancelled so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list without finishing this activity.
     */
    public void toexams(View view) {
        startActivity(new Intent(Ex_2006_Grammar_2.this, LangExams.class));
    }

    /**
     * Correct answers are revealed in yellow only after grading or once the time is over. The
     * inputs are then locked.
     */
    public void verify(View v) {
        // Both conditions come only from grading: a press of next runs calculate and then sets the
        // label, and onFinish writes Time Over before calling calculate.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // Right inputs are left alone and keep the green from calculate; a wrong one gets the
            // correct text.
            if (!etxt1.getText().toString().equals(Ex_2006_Start.v8_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2006_Start.v8_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2006_Start.v9_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2006_Start.v9_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2006_Start.v10_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2006_Start.v10_ans);
                yellow3 = true;
            }
            // Locks every input so the revealed answers cannot be edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
            etxt5.setEnabled(false);
            etxt6.setEnabled(false);
            etxt7.setEnabled(false);
            etxt8.setEnabled(false);
        }
    }
    /**
     * Grades the three inputs with String.equals against the answers in Ex_2006_Start, which is
     * exact and case- and space-sensitive, so a trailing space counts as wrong. For each input
     * exactly one of the paired if blocks runs, storing 1 or 0 under its own key in the LangExams
     * preferences.
     */
    public void calculate() {
        int mark = 0;
        SharedPreferences sharedPref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        if (etxt1.getText().toString().equals(Ex_2006_Start.v8_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram9", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2006_Start.v8_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram9", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2006_Start.v9_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram10", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2006_Start.v9_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram10", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2006_Start.v10_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram11", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2006_Start.v10_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram11", 0);
            editor.apply();
            red3 = true;
        }


        // The score is read back from preferences rather than counted locally; apply updates the
        // in-memory values at once, so these reads see the values just written. Example: inputs 1
        // and 3 right and 2 wrong gives 1 + 0 + 1 = 2, shown as 2/3.
        mark += sharedPref.getInt("2006_Gram9", 0) + sharedPref.getInt("2006_Gram10", 0) + sharedPref.getInt("2006_Gram11", 0);

        marks.setText(Integer.toString(mark) + "/3 درجة");

        // Locks all inputs so graded answers cannot change; onSaveInstanceState captures this so
        // they stay locked after recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);


    }

    /**
     * Counts down from whatever remains, not from five minutes, so a restart after recreation
     * resumes. mEndTime is set first so a save at any moment can rebuild the remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Ticks arrive about once a second with the remaining milliseconds.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this text to allow revealing answers after time runs out.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Same label as a graded press of next, so the following press moves on.
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division: 61500 ms gives 61 s, which is 1 minute and 1 second, shown as 01:01.
        long minutes = (int) (mTimeLeftInMillis / 1000 / 60);
        long seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views here, since only this method captures them.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        edit5 = etxt5.isEnabled();
        edit6 = etxt6.isEnabled();
        edit7 = etxt7.isEnabled();
        edit8 = etxt8.isEnabled();
        // millisLeft alone would go stale while the app is away, so endTime is saved too and
        // restore subtracts the current time from it.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("edit7", edit7);
        outState.putBoolean("edit8", edit8);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("yellow7", yellow7);
        outState.putBoolean("yellow8", yellow8);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("green7", green7);
        outState.putBoolean("green8", green8);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putBoolean("red7", red7);
        outState.putBoolean("red8", red8);

        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The key is the same string as the label it holds; restoring it keeps next in the graded
        // state after rotation.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, which skipped startTimer for a non-null bundle, so the timer is
        // restarted here if it was running.
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        yellow7 = savedInstanceState.getBoolean("yellow7");
        yellow8 = savedInstanceState.getBoolean("yellow8");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        green7 = savedInstanceState.getBoolean("green7");
        green8 = savedInstanceState.getBoolean("green8");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        red7 = savedInstanceState.getBoolean("red7");
        red8 = savedInstanceState.getBoolean("red8");

        // Colours are applied in four passes, with later passes overriding earlier ones: yellow
        // without red, then green, then red without yellow, then the combined case. For example,
        // red1 and yellow1 both true ends yellow, and green1 alone ends green.
        if ((yellow1) && (!red1)) etxt1.setBackgroundColor(Color.YELLOW);
        if ((yellow2) && (!red2)) etxt2.setBackgroundColor(Color.YELLOW);
        if ((yellow3) && (!red3)) etxt3.setBackgroundColor(Color.YELLOW);
        if ((yellow4) && (!red4)) etxt4.setBackgroundColor(Color.YELLOW);
        if ((yellow5) && (!red5)) etxt5.setBackgroundColor(Color.YELLOW);
        if ((yellow6) && (!red6)) etxt6.setBackgroundColor(Color.YELLOW);
        if ((yellow7) && (!red7)) etxt7.setBackgroundColor(Color.YELLOW);
        if ((yellow8) && (!red8)) etxt8.setBackgroundColor(Color.YELLOW);

        if ((green1)) etxt1.setBackgroundColor(Color.GREEN);
        if ((green2)) etxt2.setBackgroundColor(Color.GREEN);
        if ((green3)) etxt3.setBackgroundColor(Color.GREEN);
        if ((green4)) etxt4.setBackgroundColor(Color.GREEN);
        if ((green5)) etxt5.setBackgroundColor(Color.GREEN);
        if ((green6)) etxt6.setBackgroundColor(Color.GREEN);
        if ((green7)) etxt7.setBackgroundColor(Color.GREEN);
        if ((green8)) etxt8.setBackgroundColor(Color.GREEN);


        if ((red1) && (!yellow1)) etxt1.setBackgroundColor(Color.RED);
        if ((red2) && (!yellow2)) etxt2.setBackgroundColor(Color.RED);
        if ((red3) && (!yellow3)) etxt3.setBackgroundColor(Color.RED);
        if ((red4) && (!yellow4)) etxt4.setBackgroundColor(Color.RED);
        if ((red5) && (!yellow5)) etxt5.setBackgroundColor(Color.RED);
        if ((red6) && (!yellow6)) etxt6.setBackgroundColor(Color.RED);
        if ((red7) && (!yellow7)) etxt7.setBackgroundColor(Color.RED);
        if ((red8) && (!yellow8)) etxt8.setBackgroundColor(Color.RED);

        // A revealed (yellow) answer wins over a wrong (red) one
        if ((red1) && (yellow1)) etxt1.setBackgroundColor(Color.YELLOW);
        if ((red2) && (yellow2)) etxt2.setBackgroundColor(Color.YELLOW);
        if ((red3) && (yellow3)) etxt3.setBackgroundColor(Color.YELLOW);
        if ((red4) && (yellow4)) etxt4.setBackgroundColor(Color.YELLOW);
        if ((red5) && (yellow5)) etxt5.setBackgroundColor(Color.YELLOW);
        if ((red6) && (yellow6)) etxt6.setBackgroundColor(Color.YELLOW);
        if ((red7) && (yellow7)) etxt7.setBackgroundColor(Color.YELLOW);
        if ((red8) && (yellow8)) etxt8.setBackgroundColor(Color.YELLOW);


        // Shows the saved remaining time at once, before a restarted timer's first tick.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Wall-clock difference: an end time 90000 ms after now resumes at 01:30, so time
            // spent away still counts down.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        edit7 = savedInstanceState.getBoolean("edit7");
        edit8 = savedInstanceState.getBoolean("edit8");

        // Only disables: onCreate has already enabled the first three and disabled the rest, so a
        // saved true needs no action.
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
        if (!edit5) {
            etxt5.setEnabled(false);
        }
        if (!edit6) {
            etxt6.setEnabled(false);
        }
        if (!edit7) {
            etxt7.setEnabled(false);
        }
        if (!edit8) {
            etxt8.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish touches views or preferences after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
