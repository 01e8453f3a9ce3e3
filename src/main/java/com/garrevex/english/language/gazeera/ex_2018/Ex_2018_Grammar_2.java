/*
 * Runs a timed fill-in grammar exercise. Three prompts and hint words come from static fields of
 * Ex_2018_Start, and the learner types answers while a five-minute countdown runs. Grading happens
 * on the first press of the next button or when the timer finishes. It colors each field green or
 * red, stores 1 or 0 per question in shared preferences and shows the summed mark. After grading
 * or timeout, verify fills in the expected answers in yellow and locks the fields, and a second
 * press of next opens Ex_2018_Prefix. The timer deadline, color flags, field locks, mark and
 * button label are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.language.gazeera.ex_2018;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2018_Grammar_2 extends AppCompatActivity {
    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    View tail,header;
    private Button btnnext;

    /**
     * Five minutes in milliseconds, also shown on the counter before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Updated on every tick, and rebuilt from mEndTime when a running timer is restored.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline, so the remaining time can be recomputed after recreation even if time
     * passed while the activity was gone.
     */
    private long mEndTime;


    /**
     * Yellow marks an answer revealed by verify, red a wrong graded answer and green a right one.
     * All start false, and they exist so onRestoreInstanceState can repaint the backgrounds.
     */
    private boolean yellow1,yellow2,yellow3,yellow4 = false,
                    red1,red2,red3,red4 = false,
                    green1,green2,green3,green4 = false;
    /**
     * Snapshot of each field's enabled state taken in onSaveInstanceState, so locks set by grading
     * or verify survive recreation.
     */
    private boolean edit1,edit2,edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        final TextView txt1 = findViewById(R.id.txt1_1);
        final TextView txt2 = findViewById(R.id.txt2_1);
        final TextView txt3 = findViewById(R.id.txt3_1);
        final TextView txt4 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        final Button exe = findViewById(R.id.exe);
        final Button verify = findViewById(R.id.verify);

        // Shows 05:00 at once, since the first tick only arrives after the timer starts.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later restore won't restart it and onFinish never runs, so grading then waits
        // for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved deadline in onRestoreInstanceState.
        // Starting here as well would launch a second, fresh five-minute timer.
        if(savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        txt1.setText(Ex_2018_Start.gram_5);
        txt2.setText(Ex_2018_Start.gram_6);
        txt3.setText(Ex_2018_Start.gram_7);
        // The fourth prompt and field are hidden, yet the fourth field still takes part in grading
        // and verify.
        txt4.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_2018_Start.verb_5);
        etxt2.setHint(Ex_2018_Start.verb_6);
        etxt3.setHint(Ex_2018_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);

    }

    /**
     * A second press starts Ex_2018_Prefix without finishing this activity.
     */
    public void next(View view) {
        // The button label doubles as the "answers already graded" state
        if (!btnnext.getText().toString().equals("التالي")) {

            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        } else {
            Intent intent = new Intent(this,Ex_2018_Prefix.class);
            startActivity(intent);
        }
    }
    public void toexams(View v){
        Intent intent = new Intent(this, GazeeraExams.class);
        startActivity(intent);
    }
    public void verify(View view) {

        // Answers are revealed only after grading or timeout. Once revealed, the fields are
        // locked below.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Each mismatching field is overwritten with the expected answer and flagged yellow,
            // so restore can repaint it yellow over its red.
            if (!etxt1.getText().toString().equals(Ex_2018_Start.v5_ans)){
                etxt1.setBackgroundColor(0xffffff00);
                etxt1.setText(Ex_2018_Start.v5_ans);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equals(Ex_2018_Start.v6_ans)){
                etxt2.setBackgroundColor(0xffffff00);
                etxt2.setText(Ex_2018_Start.v6_ans);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().equals(Ex_2018_Start.v7_ans)){
                etxt3.setBackgroundColor(0xffffff00);
                etxt3.setText(Ex_2018_Start.v7_ans);
                yellow3 = true;
            }

            if (!etxt4.getText().toString().equals(Ex_2018_Start.v8_ans)){
                etxt4.setBackgroundColor(0xffffff00);
                etxt4.setText(Ex_2018_Start.v8_ans);
                yellow4 = true;
            }

            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }



    }

    /**
     * Compares each field with its expected answer using exact, case-sensitive String.equals. Each
     * result overwrites any earlier value under keys 2018_Gram5 to 2018_Gram8 in the GazeeraExams
     * preferences.
     */
    public void calculate() {

        SharedPreferences preferencesModel = getSharedPreferences("GazeeraExams",MODE_PRIVATE);
        SharedPreferences.Editor mypref = preferencesModel.edit();

        // The match and mismatch tests for a field are complements, so each field lands in exactly
        // one branch: green with 1, or red with 0.
        if(etxt1.getText().toString().equals(Ex_2018_Start.v5_ans)) {
            etxt1.setBackgroundColor(0xff00ff00);

            mypref.putInt("2018_Gram5",1);

            green1 = true;
            mypref.apply();
        }
        if(!etxt1.getText().toString().equals(Ex_2018_Start.v5_ans)) {
            etxt1.setBackgroundColor(0xffff0000);

            mypref.putInt("2018_Gram5",0);

            red1 = true;
            mypref.apply();
        }
        if(etxt2.getText().toString().equals(Ex_2018_Start.v6_ans)) {
            etxt2.setBackgroundColor(0xff00ff00);

            mypref.putInt("2018_Gram6",1);
            mypref.apply();

            green2 = true;
        }
        if(!etxt2.getText().toString().equals(Ex_2018_Start.v6_ans)) {
            etxt2.setBackgroundColor(0xffff0000);

            mypref.putInt("2018_Gram6",0);
            mypref.apply();

            red2 = true;
        }

        if(etxt3.getText().toString().equals(Ex_2018_Start.v7_ans)) {
            etxt3.setBackgroundColor(0xff00ff00);

            mypref.putInt("2018_Gram7",1);
            green3 = true;
            mypref.apply();
        }
        if(!etxt3.getText().toString().equals(Ex_2018_Start.v7_ans)) {
            etxt3.setBackgroundColor(0xffff0000);

            mypref.putInt("2018_Gram7",0);
            mypref.apply();

            red3 = true;
        }
        if(etxt4.getText().toString().equals(Ex_2018_Start.v8_ans)) {
            etxt4.setBackgroundColor(0xff00ff00);

            mypref.putInt("2018_Gram8",1);
            green4 = true;
            mypref.apply();
        }
        if(!etxt4.getText().toString().equals(Ex_2018_Start.v8_ans)) {
            etxt4.setBackgroundColor(0xffff0000);

            mypref.putInt("2018_Gram8",0);
            mypref.apply();

            red4 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so these
        // reads already see the values just put. For example, right on 5 and 7 and wrong on 6 and
        // 8 gives 1+0+1+0 = 2.
        int c5 = preferencesModel.getInt("2018_Gram5",0);
        int c6 = preferencesModel.getInt("2018_Gram6",0);
        int c7 = preferencesModel.getInt("2018_Gram7",0);
        int c8 = preferencesModel.getInt("2018_Gram8",0);

        int count = c5 + c6 + c7 + c8;

        // The mark string is saved and restored verbatim by the instance-state methods.
        marks.setText(Integer.toString(count) + "/3 " + "درجة");

        // Locking every field after grading keeps the graded answers from being edited.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * The deadline is derived from the current remaining time, so this serves both a fresh
     * five-minute start and a restart after restore. Ticks arrive every 1000 ms.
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
                // verify checks for this "Time Over" text to allow revealing answers. The new
                // button label makes the next press navigate instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds come from integer division: 300000 ms gives 300 s, shown as 05:00, and 61500
     * ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        // Read just before saving, so locks applied by calculate or verify are captured.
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

        // The deadline is saved alongside the remaining time and is used on restore only when the
        // timer was running.
        outState.putLong("endTime",mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to its graded text, and restoring it keeps
        // next()'s grade-or-navigate state.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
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

        // The repaint order is yellow-only, then green, then red-only, then red-and-yellow. A
        // field graded wrong and then revealed has both red1 and yellow1 true, so it skips the
        // first and third blocks and the last block paints it yellow.
        if(yellow1 && !red1)
            etxt1.setBackgroundColor(0xffffff00);
        if(yellow2 && !red2)
            etxt2.setBackgroundColor(0xffffff00);
        if(yellow3 && !red3)
            etxt3.setBackgroundColor(0xffffff00);
        if(yellow4 && !red4)
            etxt4.setBackgroundColor(0xffffff00);

        if(green1)
            etxt1.setBackgroundColor(0xff00ff00);
        if(green2)
            etxt2.setBackgroundColor(0xff00ff00);
        if(green3)
            etxt3.setBackgroundColor(0xff00ff00);
        if(green4)
            etxt4.setBackgroundColor(0xff00ff00);

        if(red1 && !yellow1)
            etxt1.setBackgroundColor(0xffff0000);
        if(red2 && !yellow2)
            etxt2.setBackgroundColor(0xffff0000);
        if(red3 && !yellow3)
            etxt3.setBackgroundColor(0xffff0000);
        if(red4 && !yellow4)
            etxt4.setBackgroundColor(0xffff0000);

        if(red1 && yellow1)
            etxt1.setBackgroundColor(0xffffff00);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(0xffffff00);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(0xffffff00);
        if(red4 && yellow4)
            etxt4.setBackgroundColor(0xffffff00);

        // When the timer is not running, this leaves the saved remaining time on the counter.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline. For example, a deadline 90000 ms
        // after now gives 90000 ms, shown as 01:30 on the next update.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is restored, and fields saved as enabled keep their default state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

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
        // Cancelling keeps any tick or onFinish, which grades and writes preferences, from running
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
