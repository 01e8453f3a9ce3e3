/*
 * Runs a five-minute timed grammar exercise. onCreate fills three prompts and hints from static
 * fields of Ex_Gaz_2020_Start, hides the fourth prompt and field, and starts a countdown. Grading
 * runs through next or when the countdown ends: calculate colors each field, stores 1 or 0 per
 * item in the LangExams preferences and shows their sum. Once graded, or once the counter reads
 * Time Over, verify writes the expected answer into each wrong field in yellow.
 * onSaveInstanceState and onRestoreInstanceState carry the timer, the color flags, the enabled
 * states and the button label across recreation.
 */
package com.garrevex.english.language.gazeera.ex_2020;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_Gaz_2020_Grammar_2 extends AppCompatActivity {
    /**
     * 300000 ms is 300 s, which the counter first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //5 min
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Updated on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshot of which fields are still enabled, taken when state is saved, so fields locked by
     * grading stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private EditText etxt4;
    private TextView marks;
    private Button btnnext;
    private boolean mTimerRunning;
    /**
     * Wall-clock moment the countdown ends, so a restore can work out the remaining time from real
     * elapsed time rather than from the last tick.
     */
    private long mEndTime;
    /**
     * Per-field color flags: calculate sets green or red, and verify sets yellow when it fills in
     * the expected answer. Java fields default to false, so all twelve flags start false.
     */
    private boolean yellow1,yellow2,yellow3,yellow4 = false;
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    View header,tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = this.findViewById(R.id.etxt1);
        etxt2 = this.findViewById(R.id.etxt2);
        etxt3 = this.findViewById(R.id.etxt3);
        etxt4 = this.findViewById(R.id.etxt4);
        final TextView prompt1 = this.findViewById(R.id.txt1_1);
        final TextView prompt2 = this.findViewById(R.id.txt2_1);
        final TextView prompt3 = this.findViewById(R.id.txt3_1);
        final TextView prompt4 = this.findViewById(R.id.txt4_1);
        marks = this.findViewById(R.id.marks);
        btnnext = this.findViewById(R.id.next);
        Button btnexe = this.findViewById(R.id.exe);
        Button btnverify = this.findViewById(R.id.verify);
        // Shows the starting value at once, 05:00 on a fresh start, before the timer ticks.
        updateCountDownText();

        // Tapping the counter cancels the countdown, so onFinish never grades. Because
        // mTimerRunning is false, a recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starts only on a fresh launch; after recreation onRestoreInstanceState restarts the
        // timer from the saved end time if it was running, so only one timer exists.
        if (savedInstanceState == null) {
            startTimer();
        }
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        prompt1.setText(Ex_Gaz_2020_Start.gram_5);
        prompt2.setText(Ex_Gaz_2020_Start.gram_6);
        prompt3.setText(Ex_Gaz_2020_Start.gram_7);
        // The fourth prompt and field are hidden but still checked by calculate and verify.
        prompt4.setVisibility(View.INVISIBLE);
        etxt1.setHint(Ex_Gaz_2020_Start.verb_5);
        etxt2.setHint(Ex_Gaz_2020_Start.verb_6);
        etxt3.setHint(Ex_Gaz_2020_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);
    }

    /**
     * The button label doubles as state. Once it equals the literal below, grading is done and a
     * press opens Ex_Gaz_2020_Prefix. Before that, a press grades, switches the label and cancels
     * the countdown, so onFinish cannot grade a second time.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this,Ex_Gaz_2020_Prefix.class));
        }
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
     * Chooses the exam screen from the Register preferences: only the value "ok" under reg_main
     * opens Mock2020. Any other value, including the default when the key is missing, opens
     * Mock2020_Demo.
     */
    public void toexams(View view) {
        SharedPreferences sharedPref = getSharedPreferences("Register",MODE_PRIVATE);
        String xs = sharedPref.getString("reg_main","0.0");
        if (xs.equals("ok")) {
            startActivity(new Intent(this, Mock2020.class));
        }
        else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }

    /**
     * Does nothing until grading has happened, either through the switched label or the Time Over
     * counter text. Matching fields keep their color, while each other field gets the expected
     * answer on a yellow background.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The first field also accepts "doesn't", matching calculate, so that answer is not
            // replaced.
            if (!etxt1.getText().toString().equals(Ex_Gaz_2020_Start.v5_ans) && !etxt1.getText().toString().equals("doesn't")) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_Gaz_2020_Start.v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_Gaz_2020_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_Gaz_2020_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_Gaz_2020_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_Gaz_2020_Start.v7_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_Gaz_2020_Start.v8_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_Gaz_2020_Start.v8_ans);
                yellow4 = true;
            }
            // Fields stay disabled so the filled-in answers cannot be edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each field has a matching pair of opposite checks, so every call sets exactly one of
        // green or red for it and writes exactly one value to its key.
        if (etxt1.getText().toString().equals(Ex_Gaz_2020_Start.v5_ans) || etxt1.getText().toString().equals("doesn't"))  {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram5", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_Gaz_2020_Start.v5_ans) && !etxt1.getText().toString().equals("doesn't"))  {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram5", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_Gaz_2020_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_Gaz_2020_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram6", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_Gaz_2020_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_Gaz_2020_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram7", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_Gaz_2020_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram8", 1);
            green4 = true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equals(Ex_Gaz_2020_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram8", 0);
            editor.apply();
            red4 = true;
        }
        // The total is read back from preferences. apply updates the in-memory values at once, so
        // the values just written are counted. Example: fields one and three right, two and four
        // wrong gives 1+0+1+0 = 2, shown as "2/3".
        int MyTotal = sharedPref.getInt("Gaz_2020_Gram5", 0) + sharedPref.getInt("Gaz_2020_Gram6", 0) + sharedPref.getInt("Gaz_2020_Gram7", 0) + sharedPref.getInt("Gaz_2020_Gram8", 0) ;
        marks.setText(Integer.toString(MyTotal) + "/3 درجة");
        // Locking the fields keeps the graded answers fixed; onSaveInstanceState records this so
        // it survives recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks. That value is the full five minutes
     * on a fresh start and the recomputed remainder after a restore.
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
                // Time running out grades automatically and switches the label, so the next press
                // of the button navigates and verify becomes available.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Integer division drops the milliseconds: 65400 ms becomes 65 s, which is 1 minute and 5
     * seconds, shown as 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views here, because calculate, verify and the restore
        // path change them directly without updating these flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under the same literal it is compared with. Restoring it is what lets
        // next and verify still see that grading happened.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After recreation the counter is rebuilt from mTimeLeftInMillis, so it shows a formatted
        // time rather than "Time Over". verify then depends on this restored label.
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
        // The order of these blocks decides the final color. A green field stays green, a red
        // field stays red, and a field that was red and then corrected by verify (both flags set)
        // ends yellow because the last block wins.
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
        // Shows the saved remaining time first; if the timer was running it is recomputed and
        // restarted just below.
        updateCountDownText();
        // Remaining time comes from the saved end time, not the last tick, so time spent during
        // recreation counts. Example: if 120000 ms were left at save time and recreation took 2000
        // ms, the timer restarts at 118000 ms, shown as 01:58.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables: a field saved as disabled is locked again, and the others keep whatever
        // state the layout gives them.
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
        // Cancelling stops ticks and onFinish from running after the activity is destroyed, where
        // they would call calculate and write preferences for a dead screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
