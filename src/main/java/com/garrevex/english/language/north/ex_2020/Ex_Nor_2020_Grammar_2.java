/*
 * Runs a timed grammar exercise screen: onCreate fills three prompts and hints from static fields
 * of Ex_Nor_2020_Start and starts a five-minute countdown, and calculate grades each answer field
 * by exact string match. calculate runs either when the user presses the next button or when the
 * timer finishes. It colors each field green or red, stores a 0 or 1 per question in the
 * "LangExams" preferences and shows the sum in marks. The next button's label doubles as the phase
 * flag: before grading it triggers calculate, and afterwards it moves on and lets verify reveal
 * the correct answers in yellow. Timer, color flags, field locks, mark text and button label are
 * saved and restored so a recreated activity resumes in the same phase.
 */
package com.garrevex.english.language.north.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_Nor_2020_Grammar_2 extends AppCompatActivity {
    /**
     * Four answer fields; the fourth is hidden in onCreate but is still graded by calculate and
     * checked by verify.
     */
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView marks;
    /**
     * Filled from each field's enabled state only in onSaveInstanceState, then read back in
     * onRestoreInstanceState to re-lock fields.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Color flags stand in for background colors, which the bundle does not keep: verify sets
     * yellow, calculate sets green or red, and restore repaints from them.
     */
    private boolean yellow1, yellow2, yellow3;
    private boolean red1, red2, red3;
    private boolean green1, green2, green3;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Decides whether onRestoreInstanceState restarts the countdown; cleared by a tap on the
     * counter, by grading through next and by onFinish.
     */
    private boolean mTimerRunning;
    /**
     * Starts at the full duration so the first updateCountDownText call shows 05:00 before any
     * tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so a restored timer subtracts the time that passed during
     * recreation.
     */
    private long mEndTime;

    /**
     * 300000 ms is 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View header, tail;

    private boolean yellow4 = false, red4 = false, green4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);

        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        final Button verify = findViewById(R.id.verify);

        // Paints the starting time before the first onTick, which only arrives once the timer
        // runs.
        updateCountDownText();

        // Tapping the counter stops the clock without grading, so onFinish never fires and grading
        // then only happens through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; after recreation onRestoreInstanceState restarts
        // it from the saved deadline instead of the full five minutes.
        if (savedInstanceState == null)
            startTimer();


        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this, etxt1);

        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        // The prompts, hints and answers are static fields of Ex_Nor_2020_Start, so that class
        // must have set them before this screen opens.
        txt1.setText(Ex_Nor_2020_Start.gram_5);
        txt2.setText(Ex_Nor_2020_Start.gram_6);
        txt3.setText(Ex_Nor_2020_Start.gram_7);
        // Only three questions are shown; the fourth prompt and field are hidden.
        txt4.setVisibility(View.INVISIBLE);


        etxt1.setHint(Ex_Nor_2020_Start.verb_5);
        etxt2.setHint(Ex_Nor_2020_Start.verb_6);
        etxt3.setHint(Ex_Nor_2020_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);

    }

    /**
     * The label alone selects the action: with the next label it opens Ex_Nor_2020_Prefix,
     * otherwise it grades, relabels and stops the timer so onFinish cannot grade a second time.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_Nor_2020_Prefix.class));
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
     * Any stored value other than "ok", including the "0.0" default when the key is missing, opens
     * the demo mock screen.
     */
    public void toexams(View v) {

        SharedPreferences Register = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String main = Register.getString("reg_main", "0.0");


        if (main.equals("ok")) {
            startActivity(new Intent(this, Mock2020.class));
        } else {
            startActivity(new Intent(this, Mock2020_Demo.class));

        }
    }

    /**
     * Answers are only revealed once the button reads the next label or the clock shows "Time
     * Over", meaning after grading. Any wrong field is overwritten with the correct answer and
     * marked yellow. All fields are then locked.
     */
    public void verify(final View view) {

        // If neither condition holds, the method does nothing, so answers cannot be seen before
        // grading.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


            // Exact, case-sensitive comparison, so a stray space counts as wrong; the yellow
            // overrides the red set by calculate.
            if (!(etxt1.getText().toString().equals(Ex_Nor_2020_Start.v5_ans))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_Nor_2020_Start.v5_ans);
                yellow1 = true;
            }

            if (!(etxt2.getText().toString().equals(Ex_Nor_2020_Start.v6_ans))) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_Nor_2020_Start.v6_ans);

                yellow2 = true;

            }
            if (!(etxt3.getText().toString().equals(Ex_Nor_2020_Start.v7_ans))) {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_Nor_2020_Start.v7_ans);
                yellow3 = true;

            }

            if (!(etxt4.getText().toString().equals(Ex_Nor_2020_Start.v8_ans))) {

                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_Nor_2020_Start.v8_ans);
                yellow4 = true;
            }


            // calculate has already disabled the fields; this repeats the lock after the text is
            // replaced.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    public void calculate() {
        // Results go to the "LangExams" preferences under keys Nor_2020_Gram5 to Nor_2020_Gram8,
        // one key per question, with 1 for correct and 0 for wrong.
        SharedPreferences sp = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        // Each field has two complementary checks, so exactly one of green or red is set per field
        // on each call.
        if (etxt1.getText().toString().equals(Ex_Nor_2020_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_2020_Gram5", 1);
            green1 = true;
            edit.apply();
        }
        if (!(etxt1.getText().toString().equals(Ex_Nor_2020_Start.v5_ans))) {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Nor_2020_Gram5", 0);
            red1 = true;
            edit.apply();
        }


        if (etxt2.getText().toString().equals(Ex_Nor_2020_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_2020_Gram6", 1);
            edit.apply();
            green2 = true;

        }
        if (!(etxt2.getText().toString().equals(Ex_Nor_2020_Start.v6_ans))) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Nor_2020_Gram6", 0);
            edit.apply();
            red2 = true;

        }


        if (etxt3.getText().toString().equals(Ex_Nor_2020_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_2020_Gram7", 1);
            green3 = true;
            edit.apply();
        }
        if (!(etxt3.getText().toString().equals(Ex_Nor_2020_Start.v7_ans))) {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("Nor_2020_Gram7", 0);
            edit.apply();
            red3 = true;

        }
        if (etxt4.getText().toString().equals(Ex_Nor_2020_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            edit.putInt("Nor_2020_Gram8", 1);
            green4 = true;
            edit.apply();
        }

        if (!(etxt4.getText().toString().equals(Ex_Nor_2020_Start.v8_ans))) {
            etxt4.setBackgroundColor(Color.RED);
            edit.putInt("Nor_2020_Gram8", 0);
            edit.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written even though the disk write is asynchronous.
        int finalvalue = sp.getInt("Nor_2020_Gram5", 0);
        int finalvalue2 = sp.getInt("Nor_2020_Gram6", 0);
        int finalvalue3 = sp.getInt("Nor_2020_Gram7", 0);
        int finalvalue4 = sp.getInt("Nor_2020_Gram8", 0);

        // For example, if fields 1 and 3 match and 2 and 4 do not, total is 1+0+1+0 = 2 and marks
        // shows "2/3 " followed by the label.
        int total = finalvalue + finalvalue2 + finalvalue3 + finalvalue4;

        marks.setText(Integer.toString(total) + "/3 " + "درجة");

        // Locking after grading keeps the stored score and the colors consistent with the text
        // that was graded.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private void startTimer() {
        // Deriving the deadline from the current remaining time lets a restored timer continue
        // where it left off.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so onSaveInstanceState stores it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks this exact text, so a time-out also unlocks answer reveal.
                mTextViewCountDown.setText("Time Over");

                calculate();
                // Relabeling means the next press navigates instead of grading again.
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds and shows 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The enabled state is read now because fields may have been locked by calculate or
        // verify.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);


        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);

        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);

        // The deadline is stored in addition to the remaining time so a restore can count time
        // spent away.
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());


        // The button label is saved under a key equal to the next label, and restoring it brings
        // back the grading phase.
        savedInstanceState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate, so it overwrites the fresh view state with the saved mark and
        // label.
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


        // Later blocks win: a field graded red and then revealed ends yellow, a correct field ends
        // green, and a wrong field that was never revealed ends red.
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

        // Shows the saved remaining time; a frozen or finished clock stays at this value.
        updateCountDownText();

        // For example, a saved deadline of now+60000 reached 2000 ms later gives 58000 ms, and a
        // new timer starts from there.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        // Fields start enabled after onCreate, so only those saved as disabled need changing.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2)
            etxt2.setEnabled(false);

        if (!edit3)
            etxt3.setEnabled(false);

        if (!edit4)
            etxt4.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from grading and writing preferences after the
        // activity is gone; on rotation the restored instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
