/*
 * Runs a five-minute timed grammar exercise with four fill-in fields, of which three are shown,
 * taking prompts, hints and expected answers from static values on Ex_2016_Start. Grading happens
 * either on the first press of the next button or when the countdown finishes. Grading colours
 * each field, writes a 1 or 0 per item to the "GazeeraExams" SharedPreferences and shows the
 * total. The next button's label doubles as state: once it holds the post-grading label, next()
 * navigates and verify() may reveal answers. Colour flags, field enabled states, the label and the
 * timer deadline are saved in onSaveInstanceState and replayed in onRestoreInstanceState.
 */
package com.garrevex.english.language.gazeera.ex_2016;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2016_Grammar_2 extends AppCompatActivity {
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private EditText etxt4;
    /**
     * Set by verify when a field's text differed from the expected answer and was overwritten with
     * it; read back only to rebuild colours after recreation.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4 = false;
    /**
     * Set by calculate for a wrong answer, while the green flags mark a right one; each grading
     * run sets exactly one of the pair per field.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Snapshot of each field's enabled state, taken only while saving instance state.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    View header,tail;

    private CountDownTimer mCountDownTimer;

    /**
     * 300000 ms is 300 s, which shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so a restore can subtract the time that passed while the activity
     * was being recreated.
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
        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        final Button exe = findViewById(R.id.exe);
        final Button verify = findViewById(R.id.verify);

        // Shows the full starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never runs and
        // grading then happens only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts only on a fresh launch; after recreation, onRestoreInstanceState restarts the
        // timer when one was running, so two timers never run at once.
        if (savedInstanceState == null) startTimer();

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);


        // Items 5 to 7 fill the three visible rows; the fourth row is hidden but is still graded
        // by calculate and verify.
        txt1_1.setText((Ex_2016_Start.gram_5));
        txt2_1.setText((Ex_2016_Start.gram_6));
        txt3_1.setText((Ex_2016_Start.gram_7));
        txt4_1.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_2016_Start.verb_5);
        etxt2.setHint(Ex_2016_Start.verb_6);
        etxt3.setHint(Ex_2016_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);

    }

    public void next(View view) {
        // The first press grades the answers, relabels the button and stops the timer; any press
        // after that opens Ex_2016_Prefix.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent nextScreen = new Intent(Ex_2016_Grammar_2.this, Ex_2016_Prefix.class);
            startActivity(nextScreen);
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
        Intent nextScreen = new Intent(Ex_2016_Grammar_2.this, GazeeraExams.class);
        startActivity(nextScreen);

    }

    public void verify(View view) {
        // Correct answers are revealed only after grading or after time runs out. Otherwise the
        // fields are left open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparisons use String.equals, so case, spacing and punctuation must match exactly;
            // a matching field keeps the colour it got from calculate.
            if (!etxt1.getText().toString().equals(Ex_2016_Start.v5_ans))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2016_Start.v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2016_Start.v6_ans))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2016_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2016_Start.v7_ans))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2016_Start.v7_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2016_Start.v8_ans))
            {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2016_Start.v8_ans);
                yellow4 = true;
            }

            // Locks the fields so the revealed answers cannot be edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    public void calculate() {

        SharedPreferences pref = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Each field has two complementary checks, so exactly one colour, one stored score and one
        // flag are written per field.
        if (etxt1.getText().toString().equals(Ex_2016_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram5", 1);
            green1 = true;
            // apply() updates the in-memory preferences at once, which lets the getInt reads below
            // see these scores before they reach disk.
            editor.apply();

        }
        if (!etxt1.getText().toString().equals(Ex_2016_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram5", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2016_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram6", 1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equals(Ex_2016_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram6", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2016_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2016_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram7", 0);
            editor.apply();
            red3 = true;
        }

        if (etxt4.getText().toString().equals(Ex_2016_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Gram8", 1);
            green4 = true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equals(Ex_2016_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2016_Gram8", 0);
            editor.apply();
            red4 = true;
        }

        // Sums from the stored scores, not the flags. For example, if items 5 and 7 are right and
        // 6 and 8 are wrong, this gives 1+0+1+0 = 2, shown as "2/3" followed by the label.
        int sum = pref.getInt("2016_Gram5", 0) + pref.getInt("2016_Gram6", 0) + pref.getInt("2016_Gram7", 0)+ pref.getInt("2016_Gram8", 0);
        marks.setText(Integer.toString(sum) + "/3 درجة");
        // Disabling the fields keeps the graded answers fixed.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private  void startTimer() {
        // Computed from whatever time remains, so a restart after a restore keeps the original
        // deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on every tick so that saving state captures the current remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This text is set before grading, and verify tests for it, so answers can be
                // revealed after a timeout even if the label check were skipped.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 187500 ms gives 187 s, which is 3 minutes and 7
        // seconds, shown as "03:07".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read from the views here because nothing else updates the edit flags.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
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


        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saves the button label under a key equal to that label, so the grading state that next()
        // and verify() depend on survives recreation.
        outState.putString("التالي", btnnext.getText().toString());
    }


    @Override
    protected void onRestoreInstanceState(@NonNull Bundle outState) {
        // Despite its name, the parameter is the bundle saved by onSaveInstanceState.
        super.onRestoreInstanceState(outState);


        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));


        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        yellow1 = outState.getBoolean("yellow1");
        yellow2 = outState.getBoolean("yellow2");
        yellow3 = outState.getBoolean("yellow3");
        yellow4 = outState.getBoolean("yellow4");

        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        green4 = outState.getBoolean("green4");

        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        red4 = outState.getBoolean("red4");

        // Colours are replayed in order, and the last write wins: yellow-only, then green, then
        // red-only, then red together with yellow. A field that was graded wrong and then revealed
        // therefore ends yellow.
        if (yellow1==true && red1==false) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2==true && red2==false) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3==true && red3==false) etxt3.setBackgroundColor(Color.YELLOW);
        if (yellow4==true && red4==false) etxt4.setBackgroundColor(Color.YELLOW);

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);
        if (green4) etxt4.setBackgroundColor(Color.GREEN);

        if (red1==true && yellow1==false) etxt1.setBackgroundColor(Color.RED);
        if (red2==true && yellow2==false) etxt2.setBackgroundColor(Color.RED);
        if (red3==true && yellow3==false) etxt3.setBackgroundColor(Color.RED);
        if (red4==true && yellow4==false) etxt4.setBackgroundColor(Color.RED);

        if (red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) etxt4.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time right away; if the timer is restarted below, its ticks
        // take over.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline. For example, if 90000 ms were left
        // at save time and 5000 ms passed during recreation, the timer restarts with 85000 ms.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");

        // Fields are only disabled here, never enabled; a field saved as enabled keeps the state
        // it has after recreation.
        if (edit1 == false) etxt1.setEnabled(false);
        if (edit2 == false) etxt2.setEnabled(false);
        if (edit3 == false) etxt3.setEnabled(false);
        if (edit4 == false) etxt4.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from this instance; otherwise its
        // onFinish could still grade and write preferences after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
