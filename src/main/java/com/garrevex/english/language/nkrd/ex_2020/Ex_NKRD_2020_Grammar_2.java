/*
 * Runs a five-minute grammar exercise screen: three prompts and hints are read from static fields
 * of Ex_NKRD_2020_Start, the learner types answers, and a countdown runs alongside. Grading
 * happens when next is first pressed or when the timer finishes; calculate colours each field
 * green or red, stores 1 or 0 per item in the LangExams preferences and shows the total, and the
 * next button's label then changes so a second press opens Ex_NKRD_2020_Prefix. verify reveals
 * expected answers, in yellow, only after that label change or once the countdown reads Time Over.
 * Colour flags, enabled states, label, mark text and the timer deadline are saved and replayed on
 * recreation, so the screen resumes at the same stage.
 */
package com.garrevex.english.language.nkrd.ex_2020;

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

public class Ex_NKRD_2020_Grammar_2 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private EditText etxt1, etxt2, etxt3, etxt4;
    /**
     * Snapshot of each field's enabled state, filled only in onSaveInstanceState so a recreated
     * screen can disable fields that were already locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags record which colour each field was given (yellow by verify, red or green by
     * calculate) so onRestoreInstanceState can repaint them; nothing resets them once set.
     */
    private boolean yellow1, yellow2, yellow3;
    private boolean red1, red2, red3;
    private boolean green1, green2, green3;
    private TextView marks;
    private Button btnnext;

    /**
     * Exercise length: 300000 ms is 5 minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock deadline of the running timer; saved so time spent while the activity is being
     * recreated still counts against the learner.
     */
    private long mEndTime;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;

    View header, tail;

    private boolean green4 = false;
    private boolean yellow4 = false;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        Button exe, Verify;
        TextView tx1_1, tx2_1, tx3_1, tx4_1;
        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        tx1_1 = findViewById(R.id.txt1_1);
        tx2_1 = findViewById(R.id.txt2_1);
        tx3_1 = findViewById(R.id.txt3_1);
        tx4_1 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        exe = findViewById(R.id.exe);
        Verify = findViewById(R.id.verify);

        updateCountDownText();

        // Tapping the countdown stops it without grading, so onFinish never runs and grading then
        // depends on pressing next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Start only on a fresh launch; on recreation onRestoreInstanceState restarts the timer
        // from the saved deadline, which avoids a second timer or a reset to five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // block screenshots and recent-apps previews of the exam

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tx1_1.setText(Ex_NKRD_2020_Start.gram_5);
        tx2_1.setText(Ex_NKRD_2020_Start.gram_6);
        tx3_1.setText(Ex_NKRD_2020_Start.gram_7);
        // The fourth prompt and its field are hidden, so the page shows three items, though
        // calculate and verify still process the fourth field.
        tx4_1.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_NKRD_2020_Start.verb_5);
        etxt2.setHint(Ex_NKRD_2020_Start.verb_6);
        etxt3.setHint(Ex_NKRD_2020_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);
    }

    /**
     * First press grades, relabels the button and stops the timer; once the label has changed, a
     * press navigates instead, so grading happens once per page from this button.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_NKRD_2020_Prefix.class));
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
     * Chooses the full or demo mock-exam list by the Register preference: only the exact value
     * "ok" opens Mock2020; a missing key falls back to "0.0" and opens the demo.
     */
    public void toexams(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("Register", MODE_PRIVATE);
        String register = sharedPreferences.getString("reg_main", "0.0");
        if (register.equals("ok")) {
            startActivity(new Intent(this, Mock2020.class));
        }else{
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }

    /**
     * Acts on the label set by grading or on the Time Over text from onFinish; after recreation
     * the countdown shows mm:ss again, so only the saved label keeps this unlocked.
     */
    public void verify(View view) {
        // Answers are revealed only after grading or after the timer has run out. Before that,
        // this method does nothing, so answers cannot be revealed and then typed in for
        // credit.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // Any field whose text differs from the expected answer is overwritten with it and
            // marked yellow; matching fields keep their green colour.
            if (!etxt1.getText().toString().equals(Ex_NKRD_2020_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_NKRD_2020_Start.v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_NKRD_2020_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_NKRD_2020_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_NKRD_2020_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_NKRD_2020_Start.v7_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_NKRD_2020_Start.v8_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_NKRD_2020_Start.v8_ans);
                yellow4 = true;
            }

            // Fields stay disabled after reveal so the shown answers cannot be edited or graded
            // again.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }


    /**
     * Each field is tested once for a match and once for a mismatch, so exactly one of the green
     * or red branches runs per field and the item's preference is always written.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();

        // Comparison is exact String.equals: case, spacing or extra characters make an answer
        // wrong.
        if (etxt1.getText().toString().equals(Ex_NKRD_2020_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("NKRD_2020_Gram5", 1);
            green1 = true;
            prefsEditor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_NKRD_2020_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            prefsEditor.putInt("NKRD_2020_Gram5", 0);
            red1 = true;
            prefsEditor.apply();
        }

        if (etxt2.getText().toString().equals(Ex_NKRD_2020_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("NKRD_2020_Gram6", 1);
            prefsEditor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equals(Ex_NKRD_2020_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("NKRD_2020_Gram6", 0);
            prefsEditor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equals(Ex_NKRD_2020_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("NKRD_2020_Gram7", 1);
            green3 = true;
            prefsEditor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_NKRD_2020_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            prefsEditor.putInt("NKRD_2020_Gram7", 0);
            prefsEditor.apply();
            red3 = true;
        }

        if (etxt4.getText().toString().equals(Ex_NKRD_2020_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("NKRD_2020_Gram8", 1);
            green4 = true;
            prefsEditor.apply();
        }

        if (!etxt4.getText().toString().equals(Ex_NKRD_2020_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            prefsEditor.putInt("NKRD_2020_Gram8", 0);
            prefsEditor.apply();
            red4 = true;
        }

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // these reads already see the values just stored; missing keys count as 0. Example: items
        // 5 and 6 right, 7 wrong gives 1 + 1 + 0 plus the item 8 value.
        int marksint = (sharedPreferences.getInt("NKRD_2020_Gram5", 0) + sharedPreferences.getInt("NKRD_2020_Gram6", 0) + sharedPreferences.getInt("NKRD_2020_Gram7", 0) + sharedPreferences.getInt("NKRD_2020_Gram8", 0));
        // The total covers four stored items while the text shows it out of 3.
        marks.setText(Integer.toString(marksint) + "/3" + " " + "درجة");


        // Locking the fields after grading keeps the displayed mark in step with the answers
        // shown.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }


    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis, so callers set that value first;
     * the deadline is fixed here from the current clock.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store the latest
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out grades the page and sets the next label, the same end state as
                // pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division drops partial seconds. Example: 61500 ms becomes 61 s, 1 min 1 s, shown as
     * 01:01; 300000 ms shows 05:00, which is why onCreate calls this before the first tick.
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
        super.onSaveInstanceState(outState);


        // Enabled state is read from the views at save time rather than tracked during use.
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

        // Mark and button texts are saved because the restored label is what lets next navigate
        // and verify reveal answers after recreation.
        outState.putString("mark", marks.getText().toString());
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

        // Repaint order decides ties: green overrides a lone yellow, and a field both graded red
        // and revealed ends yellow. Example: wrong answer, then verify, so red1 and yellow1 are
        // true and the field shows yellow.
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

        // Shows the saved remaining time first; if the timer was running it is then recomputed
        // from the deadline.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved deadline minus now; a value at or below zero
            // makes the new timer finish at once, which grades the page.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables fields; an enabled snapshot leaves the freshly inflated field in its
        // default state.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from grading and writing preferences after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
