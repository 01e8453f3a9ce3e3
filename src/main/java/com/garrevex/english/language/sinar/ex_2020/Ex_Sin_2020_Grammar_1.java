/*
 * Runs a timed grammar exercise in which the student types five answers into inputs whose hints
 * and expected answers are static strings on Ex_Sin_2020_Start, while a five-minute countdown
 * runs. Scoring runs either when the next button is pressed before its label has become the Arabic
 * next text or when the clock runs out. It colours each input green or red, stores 1 or 0 per
 * question in the LangExams preferences and shows the sum out of 5. After scoring, verify writes
 * the expected answer into each wrong input in yellow, and the changed label makes the next press
 * open Ex_Sin_2020_Grammar_2. Colour flags, enabled states, the timer deadline, the mark and the
 * label are carried across recreation in the saved instance bundle.
 */
package com.garrevex.english.language.sinar.ex_2020;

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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_Sin_2020_Grammar_1 extends AppCompatActivity {

    View header,tail;
    /**
     * Slots 2, 6 and 8 exist in the shared layout but are disabled and hidden in onCreate; only 1,
     * 3, 4, 5 and 7 take answers.
     */
    private EditText etxt1, etxt2, etxt3, etxt4, etxt5, etxt6, etxt7, etxt8;
    private TextView marks, mTextViewCountDown;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    /**
     * The yellow, red and green flags are indexed by input slot and record which background each
     * input was given, so onRestoreInstanceState can repaint it. The edit flags hold a snapshot of
     * each input's enabled state taken while saving.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, edit5, edit6, edit7, edit8, yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, yellow7,
            yellow8, red1, red2, red3, red4, red5, red6, red7, red8, green1, green2, green3, green4, green5, green6, green7, green8;
    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 × 60 s.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * mTimeLeftInMillis is what each new CountDownTimer starts from and what the clock shows.
     * mEndTime is the wall-clock deadline, kept so the remaining time can be recomputed after
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);
        etxt5 = (EditText) findViewById(R.id.etxt5);
        etxt6 = (EditText) findViewById(R.id.etxt6);
        etxt7 = (EditText) findViewById(R.id.etxt7);
        etxt8 = (EditText) findViewById(R.id.etxt8);
        TextView Txt1 = (TextView) findViewById(R.id.txt1_1);
        TextView Txt2 = (TextView) findViewById(R.id.txt2_1);
        TextView Txt3 = (TextView) findViewById(R.id.txt3_1);
        TextView Txt4 = (TextView) findViewById(R.id.txt4_1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button exe = (Button) findViewById(R.id.exe);
        Button verify = (Button) findViewById(R.id.verify);

        // The three unused slots are switched off and hidden; calculate, verify's reveal and the
        // restore passes never give them a colour flag.
        etxt2.setEnabled(false);
        etxt6.setEnabled(false);
        etxt8.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);
        etxt8.setVisibility(View.INVISIBLE);

        // Opens the keyboard on the first answer so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        // Fills the clock text from the starting time before the timer's first tick.
        updateCountDownText();
        // Tapping the clock stops the countdown without scoring, and the shown time stays at its
        // last value. The button label is unchanged, so verify still does nothing until next is
        // pressed to score.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState with time recomputed
        // from the saved deadline, so starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        /** to prevent screenshot capture*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);

        Txt1.setText(Ex_Sin_2020_Start.gram_1);
        Txt2.setText(Ex_Sin_2020_Start.gram_2);
        Txt3.setText(Ex_Sin_2020_Start.gram_3);
        Txt4.setText(Ex_Sin_2020_Start.gram_4);

        // The hints verb_1 to verb_5 line up with the answers v1_ans to v5_ans that calculate and
        // verify compare against, slot by slot (1, 3, 4, 5, 7).
        etxt1.setHint(Ex_Sin_2020_Start.verb_1);
        etxt3.setHint(Ex_Sin_2020_Start.verb_2);
        etxt4.setHint(Ex_Sin_2020_Start.verb_3);
        etxt5.setHint(Ex_Sin_2020_Start.verb_4);
        etxt7.setHint(Ex_Sin_2020_Start.verb_5);

    }

    /**
     * The button label is the screen's only record of whether scoring has happened. The first
     * press scores, relabels the button and cancels the timer so onFinish cannot score a second
     * time. Any press after that opens the next exercise.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_Sin_2020_Grammar_2.class));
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
     * Leaves the exercise for the Mock2020 screen without scoring.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, Mock2020.class));
    }

    /**
     * Runs only after scoring, which is shown either by the next label or by the Time Over clock
     * text. Each input whose text differs from its answer under exact, case-sensitive
     * String.equals gets the answer written in and a yellow background, and its yellow flag is set
     * so the colour survives recreation.
     */
    public void verify (View v){
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {

            if (!etxt1.getText().toString().equals(Ex_Sin_2020_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_Sin_2020_Start.v1_ans);
                yellow1 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_Sin_2020_Start.v2_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_Sin_2020_Start.v2_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_Sin_2020_Start.v3_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_Sin_2020_Start.v3_ans);
                yellow4 = true;
            }
            if (!etxt5.getText().toString().equals(Ex_Sin_2020_Start.v4_ans)) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(Ex_Sin_2020_Start.v4_ans);
                yellow5 = true;
            }
            if (!etxt7.getText().toString().equals(Ex_Sin_2020_Start.v5_ans)) {
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(Ex_Sin_2020_Start.v5_ans);
                yellow7 = true;
            }
            // Inputs are locked only when the reveal branch runs, so pressing this before
            // scoring does not end editing.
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
     * Each input is tested once for a match and once for a mismatch, so exactly one branch runs
     * and writes 1 or 0 under that question's key, replacing any earlier value. The total is then
     * read back from preferences; this works right after apply because apply updates the in-memory
     * values at once.
     */
    public void calculate() {
        SharedPreferences mySp = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor myedit = mySp.edit();
        if (etxt1.getText().toString().equals(Ex_Sin_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            myedit.putInt("Sin_2020_Gram1", 1);
            green1 = true;
            myedit.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_Sin_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            myedit.putInt("Sin_2020_Gram1", 0);
            red1 = true;
            myedit.apply();
        }
        if (etxt3.getText().toString().equals(Ex_Sin_2020_Start.v2_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            myedit.putInt("Sin_2020_Gram2", 1);
            green3 = true;
            myedit.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_Sin_2020_Start.v2_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            myedit.putInt("Sin_2020_Gram2", 0);
            myedit.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_Sin_2020_Start.v3_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            myedit.putInt("Sin_2020_Gram3", 1);
            myedit.commit();
            green4 = true;
        }
        if (!etxt4.getText().toString().equals(Ex_Sin_2020_Start.v3_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            myedit.putInt("Sin_2020_Gram3", 0);
            myedit.commit();
            red4 = true;
        }
        if (etxt5.getText().toString().equals(Ex_Sin_2020_Start.v4_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);
            myedit.putInt("Sin_2020_Gram4", 1);
            myedit.commit();
            green5 = true;
        }
        if (!etxt5.getText().toString().equals(Ex_Sin_2020_Start.v4_ans)) {
            etxt5.setBackgroundColor(Color.RED);
            myedit.putInt("Sin_2020_Gram4", 0);
            myedit.commit();
            red5 = true;
        }
        if (etxt7.getText().toString().equals(Ex_Sin_2020_Start.v5_ans)) {
            etxt7.setBackgroundColor(Color.GREEN);
            myedit.putInt("Sin_2020_Gram5", 1);
            myedit.commit();
            green7 = true;
        }
        if (!etxt7.getText().toString().equals(Ex_Sin_2020_Start.v5_ans)) {
            etxt7.setBackgroundColor(Color.RED);
            myedit.putInt("Sin_2020_Gram5", 0);
            myedit.commit();
            red7 = true;
        }

        // The default of 0 only matters for a key that was never written, which cannot happen here
        // because every key is set above.
        int s1 = mySp.getInt("Sin_2020_Gram1", 0);
        int s2 = mySp.getInt("Sin_2020_Gram2", 0);
        int s3 = mySp.getInt("Sin_2020_Gram3", 0);
        int s4 = mySp.getInt("Sin_2020_Gram4", 0);
        int s5 = mySp.getInt("Sin_2020_Gram5", 0);

        // Example: slots 1, 4 and 7 right gives 1 + 0 + 1 + 0 + 1 = 3, shown as 3/5 followed by
        // the Arabic word for marks.
        int result = s1 + s2 + s3 + s4 + s5;
        marks.setText((Integer.toString(result)) + "/5 درجة");

        // Locks the scored answers so the displayed mark cannot drift from the text. Slots 2, 6
        // and 8 are already disabled from onCreate.
        etxt1.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt7.setEnabled(false);
    }

    /**
     * The deadline is fixed from the remaining time when the timer starts so onSaveInstanceState
     * can store it. Ticks every 1000 ms store the remaining milliseconds and redraw the clock.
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
     * Whole seconds are split into minutes and seconds. For example 61999 ms gives 61 s, which is
     * shown as 01:01, and 300000 ms is shown as 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is snapshotted here because the restore step re-disables inputs from
        // these flags.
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

        // The deadline is read back only if the timer was running when the state was saved.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself; restoring it
        // keeps next() on the right branch.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Colours are rebuilt in four passes, and each later pass overrides the earlier ones: yellow
     * without red, then green, then red without yellow, then red with yellow. A right answer ends
     * green, a wrong one ends red, and a wrong one that verify revealed has both flags set and
     * ends yellow.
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
        if (yellow5 && !red5) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (yellow7 && !red7) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (yellow8 && !red8) {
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
        if (red5 && !yellow5) {
            etxt5.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            etxt6.setBackgroundColor(Color.RED);
        }
        if (red7 && !yellow7) {
            etxt7.setBackgroundColor(Color.RED);
        }
        if (red8 && !yellow8) {
            etxt8.setBackgroundColor(Color.RED);
        }

        // This pass must come last so that a revealed wrong answer shows yellow rather than the
        // red from scoring.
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

        // The clock first shows the saved remaining time. If the timer was running, the remaining
        // time is recomputed from the deadline, so time spent recreating counts against the
        // student. For example, 120000 ms left at save and 3000 ms taken to rebuild leaves 117000
        // ms for the new timer.
        updateCountDownText();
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

        // Only disabling is applied. An input saved as enabled keeps the state onCreate gave it,
        // which still leaves slots 2, 6 and 8 off.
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
     * Cancelling stops later ticks or onFinish from running calculate and touching the views of a
     * screen that is being destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
