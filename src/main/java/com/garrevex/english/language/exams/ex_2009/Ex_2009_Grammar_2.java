/*
 * Runs a timed fill-in grammar exercise with five answer fields, whose prompts, hints and expected
 * answers are static fields of Ex_2009_Start. onCreate hides three unused inputs and starts a
 * five-minute countdown. The first press of the next button, or the timer running out, calls
 * calculate, which colours each answer green or red, stores a 0 or 1 per question in the
 * "LangExams" preferences and shows the total. After grading, the button label changes so the next
 * press moves on, and verify can reveal correct answers. Colour flags, enabled states, marks, the
 * button label and the timer end time survive activity recreation through the saved-state bundle.
 */
package com.garrevex.english.language.exams.ex_2009;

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

public class Ex_2009_Grammar_2 extends AppCompatActivity {

    /**
     * Eight inputs come from the shared layout, but only fields 1, 2, 3, 5 and 7 hold questions;
     * 4, 6 and 8 are disabled and hidden in onCreate.
     */
    private EditText etxt1, etxt2, etxt3, etxt4, etxt5, etxt6, etxt7, etxt8;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;

    /**
     * 300000 ms is 5 × 60 × 1000 and is also the starting value of mTimeLeftInMillis, so a fresh
     * screen shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5 mins
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero; it is saved so a recreated activity can
     * work out how much time is really left.
     */
    private long mEndTime;
    /**
     * Snapshot of each field's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, edit7, edit8;
    /**
     * Per-field colour flags, with yellow set by verify and green or red by calculate; every one
     * of them starts false as a field default, and they let the restore step repaint backgrounds.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, yellow7, yellow8 = false;
    private boolean green1, green2, green3, green4, green5, green6, green7, green8 = false;
    private boolean red1, red2, red3, red4, red5, red6, red7, red8 = false;
    View header;
    View tail;

    public Ex_2009_Grammar_2() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);
        etxt5 = (EditText) findViewById(R.id.etxt5);
        etxt6 = (EditText) findViewById(R.id.etxt6);
        etxt7 = (EditText) findViewById(R.id.etxt7);
        etxt8 = (EditText) findViewById(R.id.etxt8);
        TextView txtCompleted1 = (TextView) findViewById(R.id.txt1_1);
        TextView txtCompleted2 = (TextView) findViewById(R.id.txt2_1);
        TextView txtCompleted3 = (TextView) findViewById(R.id.txt3_1);
        TextView txtCompleted4 = (TextView) findViewById(R.id.txt4_1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button ver = (Button) findViewById(R.id.exe);
        Button bverify = (Button) findViewById(R.id.verify);
        // These three inputs have no question, so they are switched off and hidden while still
        // keeping their layout space.
        etxt4.setEnabled(false);
        etxt6.setEnabled(false);
        etxt8.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);
        etxt8.setVisibility(View.INVISIBLE);

        // Draws the initial 05:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the clock stops the countdown for good, freezing the shown time; grading then
        // happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer; after recreation onRestoreInstanceState restarts it
        // from the saved end time, so starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE blocks screenshots and screen recording of the exercise.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        tail = findViewById(R.id.tail);

        txtCompleted1.setText(Ex_2009_Start.gram_5);
        txtCompleted3.setText(Ex_2009_Start.gram_6);
        txtCompleted4.setText(Ex_2009_Start.gram_7);

        etxt1.setHint(Ex_2009_Start.verb_6);
        etxt2.setHint(Ex_2009_Start.verb_7);
        etxt3.setHint(Ex_2009_Start.verb_8);
        etxt5.setHint(Ex_2009_Start.verb_9);
        etxt7.setHint(Ex_2009_Start.verb_10);

        // Opens the soft keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(Ex_2009_Grammar_2.this, etxt1);
        etxt1.requestFocus();
    }

    /**
     * The button's label doubles as the grading state: before grading, a press grades, relabels
     * and stops the timer; once relabelled, a press opens Ex_2009_Prefix. For example, the first
     * press shows "3/5" style marks and the second press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ex_2009_Prefix.class));
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves the exercise for the LangExams screen without grading.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }


    /**
     * Reveals the correct answer in yellow for each wrong field, but only after grading or
     * timeout; before that it does nothing. The "Time Over" check depends on the exact
     * text set in onFinish.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparison is exact and case-sensitive, so an extra space or different capital
            // counts as wrong and the typed text is overwritten with the answer; fields already
            // green are left untouched.
            if (!etxt1.getText().toString().equals(Ex_2009_Start.v6_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2009_Start.v6_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2009_Start.v7_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2009_Start.v7_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2009_Start.v8_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2009_Start.v8_ans);
                yellow3 = true;
            }
            if (!etxt5.getText().toString().equals(Ex_2009_Start.v9_ans)) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(Ex_2009_Start.v9_ans);
                yellow5 = true;
            }

            if (!etxt7.getText().toString().equals(Ex_2009_Start.v10_ans)) {
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(Ex_2009_Start.v10_ans);
                yellow7 = true;
            }

            // Locks all eight fields so revealed answers cannot be edited.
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
     * The paired if blocks per field are complementary, so each graded field gets exactly one of
     * green or red and one stored 0/1 value. Fields map to keys with an offset: field 1 to
     * 2009_Gram9, 2 to Gram10, 3 to Gram11, 5 to Gram12, 7 to Gram13. Each grading overwrites the
     * earlier values.
     */
    public void calculate() {
        SharedPreferences mypref = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = mypref.edit();
        if (etxt1.getText().toString().equals(Ex_2009_Start.v6_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            // apply writes to the in-memory preferences at once and to disk later, so the getInt
            // reads below already see this value; the commit calls further down write
            // synchronously with the same visible effect.
            editor.putInt("2009_Gram9", 1).apply();
            green1 = true;
        }
        if (!etxt1.getText().toString().equals(Ex_2009_Start.v6_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2009_Gram9", 0).apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equals(Ex_2009_Start.v7_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Gram10", 1).apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2009_Start.v7_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2009_Gram10", 0).apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2009_Start.v8_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Gram11", 1).apply();
            green3 = true;
        }
        if (!etxt3.getText().toString().equals(Ex_2009_Start.v8_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2009_Gram11", 0).apply();
            red3 = true;
        }
        if (etxt5.getText().toString().equals(Ex_2009_Start.v9_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Gram12", 1).commit();
            green5 = true;
        }
        if (!etxt5.getText().toString().equals(Ex_2009_Start.v9_ans)) {
            etxt5.setBackgroundColor(Color.RED);
            editor.putInt("2009_Gram12", 0).commit();
            red5 = true;
        }
        if (etxt7.getText().toString().equals(Ex_2009_Start.v10_ans)) {
            etxt7.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_Gram13", 1).commit();
            green7 = true;
        }
        if (!etxt7.getText().toString().equals(Ex_2009_Start.v10_ans)) {
            etxt7.setBackgroundColor(Color.RED);
            editor.putInt("2009_Gram13", 0).commit();
            red7 = true;
        }

        // Sums the five stored scores, giving 0 to 5; with fields 1 and 5 correct this is
        // 1+0+0+1+0 = 2, displayed as "2/5" followed by the label text.
        int total = mypref.getInt("2009_Gram9", 0) + mypref.getInt("2009_Gram10", 0) + mypref.getInt("2009_Gram11", 0) +
                mypref.getInt("2009_Gram12", 0) + mypref.getInt("2009_Gram13", 0);
        marks.setText(Integer.toString(total) + "/5 درجة");
        // Grading ends input in every field, including the three hidden ones.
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
     * Counts down from whatever mTimeLeftInMillis holds, so a restore must set it before calling;
     * the end time is fixed first so it can be saved.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store an up-to-date
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify compares the clock text against this exact string to allow revealing
                // answers after a timeout.
                mTextViewCountDown.setText("Time Over");
                // On timeout the answers are graded and the button is relabelled, so the next
                // press navigates instead of grading again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division drops partial seconds: 125900 ms becomes 125 s, which is 2 minutes and 5
     * seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Enabled state is captured here because onCreate leaves fields 1, 2, 3, 5 and 7 enabled again
     * after recreation; the flags let the restore step lock them again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        edit5 = etxt5.isEnabled();
        edit6 = etxt6.isEnabled();
        edit7 = etxt7.isEnabled();
        edit8 = etxt8.isEnabled();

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
        // Saved even when the timer is stopped; the restore step reads it only when timerRunning
        // is true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The bundle key is the same Arabic word used as the button label after grading; the value
        // is the current label, so grading state carries over.
        outState.putString("التالي", btnnext.getText().toString());
    }


    /**
     * Runs after onCreate, which has already reset colours and enablement. Backgrounds are painted
     * in four passes where later passes win: yellow alone, then green, then red without yellow,
     * then red with yellow as yellow. For example, a field graded wrong and then revealed has red1
     * and yellow1 true and ends up yellow.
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

        if (yellow1 && (!red1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && (!red2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && (!red3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && (!red4)) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && (!red5)) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && (!red6)) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (yellow7 && (!red7)) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (yellow8 && (!red8)) {
            etxt8.setBackgroundColor(Color.YELLOW);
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
        if (green5) {
            etxt5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            etxt6.setBackgroundColor(Color.GREEN);
        }
        if (green7) {
            etxt7.setBackgroundColor(Color.GREEN);
        }
        if (green8) {
            etxt8.setBackgroundColor(Color.GREEN);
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
        if (red4 && (!yellow4)) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red5 && (!yellow5)) {
            etxt5.setBackgroundColor(Color.RED);
        }
        if (red6 && (!yellow6)) {
            etxt6.setBackgroundColor(Color.RED);
        }
        if (red7 && (!yellow7)) {
            etxt7.setBackgroundColor(Color.RED);
        }
        if (red8 && (!yellow8)) {
            etxt8.setBackgroundColor(Color.RED);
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
        if (red5 && yellow5) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (red7 && yellow7) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (red8 && yellow8) {
            etxt8.setBackgroundColor(Color.YELLOW);
        }


        // Shows the saved remaining time right away, before any restarted timer ticks.
        updateCountDownText();
        // If the timer was running, the remaining time comes from the saved end time rather than
        // the saved millis, so time spent during recreation still counts: an end time 20000 ms
        // after now leaves 20 seconds.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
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

        // Restore only disables; a field that was enabled keeps the state onCreate gave it.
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

    /**
     * Cancelling here stops the old timer from ticking or grading against a destroyed activity; a
     * recreated activity starts its own.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
