/*
 * Runs a timed three-item grammar exercise. The prompts and hints come from static fields of
 * Ex_2015_Start, and a five-minute countdown grades the answers automatically when it runs out.
 * Grading in calculate stores a 1 or 0 per item in the "LangExams" preferences, colors each field
 * green or red, shows the sum out of 3, and relabels the next button "التالي" so a second press
 * opens Ex_2015_Prefix. After grading, verify can reveal the correct answers in yellow. The
 * boolean flags, enabled states, label, mark text and timer progress go into the instance-state
 * Bundle so the screen looks the same after recreation.
 */
package com.garrevex.english.language.exams.ex_2015;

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

public class Ex_2015_Grammar_2 extends AppCompatActivity {

    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    private Button btnnext;
    View tail,header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full five minutes and is overwritten on every tick, so updateCountDownText and
     * onSaveInstanceState always see the latest remaining time.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a restore can subtract the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * 300000 ms is 5 minutes, so the counter first reads "05:00".
     */
    private static final long START_TIME_IN_MILLIS=300000;
    /**
     * Per-field flags indexed like etxt1..etxt4: yellow means the answer was revealed, green means
     * graded correct, red means graded wrong, and edit holds the enabled state captured at save
     * time.
     */
    private boolean yellow1=false,yellow2=false,yellow3=false,yellow4=false,green1,green2,green3,green4,red1,red2,red3,red4,edit1,edit2,edit3,edit4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        TextView txt1,txt2,txt3,txt4;

        mTextViewCountDown=findViewById(R.id.txtcounter);

        etxt1=(EditText)findViewById(R.id.etxt1);
        etxt2=(EditText)findViewById(R.id.etxt2);
        etxt3=(EditText)findViewById(R.id.etxt3);
        etxt4=(EditText)findViewById(R.id.etxt4);

        txt1=(TextView)findViewById(R.id.txt1_1);
        txt2=(TextView)findViewById(R.id.txt2_1);
        txt3=(TextView)findViewById(R.id.txt3_1);
        txt4=(TextView)findViewById(R.id.txt4_1);


        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        Button btnexe=(Button)findViewById(R.id.exe);
        Button verify=(Button)findViewById(R.id.verify);

        // Only three items are used on this screen, so the fourth field is disabled and hidden.
        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);

        // Draws "05:00" right away instead of leaving the counter blank until the first tick.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, so onFinish never runs and grading
        // then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it if it was running, so starting here as well would run two timers at once.
        if (savedInstanceState==null){
            startTimer();
        }


        // Block screenshots while the exam is shown
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail=findViewById(R.id.tail);


        // Items 5 to 7 of the exam are shown, and each field's hint carries the verb to use.
        txt1.setText(Ex_2015_Start.gram_5);
        txt2.setText(Ex_2015_Start.gram_6);
        txt3.setText(Ex_2015_Start.gram_7);

        etxt1.setHint(Ex_2015_Start.verb_5);
        etxt2.setHint(Ex_2015_Start.verb_6);
        etxt3.setHint(Ex_2015_Start.verb_7);
    }


    /**
     * Two-stage button. The first press grades, relabels the button and cancels the timer so
     * onFinish cannot grade a second time. Once the label reads "التالي", a press moves on to
     * Ex_2015_Prefix.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2015_Prefix.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }

    public void toexams(View view)
    {
        Intent intent=new Intent(this, LangExams.class);
        startActivity(intent);
    }

    public void verify(View view){
        // Answers are revealed only after grading. Either the button already reads "التالي", or
        // the counter shows the exact "Time Over" text set in onFinish, so the two literals must
        // stay in step. The fields are then disabled.
        if (btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")){
            // The comparison is exact and case-sensitive. For example, "went " with a trailing
            // space does not match "went", so the field turns yellow and its text is replaced.
            // Fields that match keep their green.
            if (!etxt1.getText().toString().equals(Ex_2015_Start.v5_ans)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2015_Start.v5_ans);
                yellow1=true;
            }
            if (!etxt2.getText().toString().equals(Ex_2015_Start.v6_ans)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2015_Start.v6_ans);
                yellow2=true;
            }
            if (!etxt3.getText().toString().equals(Ex_2015_Start.v7_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2015_Start.v7_ans);
                yellow3=true;
            }

            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }
    /**
     * Each item writes exactly one of 1 or 0, because its two checks test the same unchanged text
     * with equals and !equals. The total is then read back from the preferences. For example,
     * items 5 and 7 right and item 6 wrong give 1+0+1 and show "2/3 درجة".
     */
    public void calculate()
    {
        // Mode 0 is MODE_PRIVATE. Scores go to the shared "LangExams" file under per-item keys
        // such as "2015_Gram5".
        SharedPreferences shared = getSharedPreferences("LangExams",0);
        SharedPreferences.Editor edit = shared.edit();

        if (etxt1.getText().toString().equals(Ex_2015_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Gram5", 1);
            green1=true;
            edit.apply();
        }

        // This is a separate test rather than an else, and it still picks exactly one branch,
        // because the field text does not change between the two checks.
        if (!etxt1.getText().toString().equals(Ex_2015_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("2015_Gram5", 0);
            red1=true;
            edit.apply();

        }


        if (etxt2.getText().toString().equals(Ex_2015_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Gram6", 1);
            edit.apply();
            green2=true;
        }

        if (!etxt2.getText().toString().equals(Ex_2015_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2015_Gram6", 0);
            edit.apply();
            red2=true;

        }

        if (etxt3.getText().toString().equals(Ex_2015_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Gram7", 1);
            green3=true;
            edit.apply();
        }

        if (!etxt3.getText().toString().equals(Ex_2015_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("2015_Gram7", 0);
            edit.apply();
            red3=true;
        }


        // apply updates the in-memory preference values at once, so these reads see the scores
        // just written. A key that was never written counts as 0.
        int mark=shared.getInt("2015_Gram5",0)+shared.getInt("2015_Gram6",0)+shared.getInt("2015_Gram7",0);

        marks.setText(Integer.toString(mark) + "/" + 3 + " درجة");
        // Grading locks every field so the shown score cannot drift from the text.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);


    }

    /**
     * The end time is fixed before the timer is created, so onSaveInstanceState can store an
     * absolute deadline. Ticks arrive once per second starting from mTimeLeftInMillis.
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

    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, which splits into 2 minutes and 5 seconds and shows
        // "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are captured here, just before saving, because grading and verify
        // disable the fields at different times.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();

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
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under the key "التالي" whatever its current text is, and
        // onRestoreInstanceState reads it back under the same key.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mark text and the label come back first, so verify and next behave as they did
        // before recreation.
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

        // The colors are reapplied in four passes: yellow-only, then green, then red-only, then
        // red-with-yellow. A field both graded wrong and revealed carries red and yellow and ends
        // up yellow.
        if (yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            etxt4.setBackgroundColor(Color.YELLOW);

        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if (green4)
            etxt4.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            etxt4.setBackgroundColor(Color.RED);

        // A revealed answer keeps its yellow over the red mark
        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            etxt4.setBackgroundColor(Color.YELLOW);

        // Redraws the counter from the restored remaining time before any restart.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline. For example, with an end time of
        // 50000 and a current time of 30000, the timer restarts with 20000 ms, so time spent
        // during recreation still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Fields are only ever disabled here, never re-enabled, because recreated views start
        // enabled except etxt4, which onCreate disables.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);
        if (!edit4)
            etxt4.setEnabled(false);


    }

    /**
     * Cancelling stops any further ticks or an onFinish grading pass from reaching views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
