/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings held by GEx_2017_Start and starts a two-minute countdown. calculate() grades the
 * answer, either on the first press of the next button or when the countdown finishes: it stores 1
 * or 0 in shared preferences, colours the choices and locks them. The next button's label doubles
 * as state, so once it reads التالي a further press moves on to GEx_2017_Mc_5. The timer, score
 * text, label, enabled flags and colour flags are carried across recreation in the instance-state
 * bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2017_Mc_4 extends AppCompatActivity{
    private Button btnnext, btnexe;;
    TextView marks, ques;
    private TextView ch_header;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2017_MC_AN41, EX2017_MC_AN42, EX2017_MC_AN43, EX2017_MC_AN44, EX2017_MC_Q4;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds. It starts at the two-minute limit, is updated on every tick,
     * and is recomputed from mEndTime after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. startTimer sets it, and it is saved so
     * that time passing during recreation still counts.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Per-choice flags mirrored into saved state: edit records whether the button was still
     * enabled, and green or red whether calculate() coloured it.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3=false,red4=false;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answer texts are read from static fields of GEx_2017_Start, so those
        // must be filled before this screen opens.
        EX2017_MC_Q4 = GEx_2017_Start.ThingsMC_Q4;
        EX2017_MC_AN41 = GEx_2017_Start.ThingsMC_AN41;
        EX2017_MC_AN42 = GEx_2017_Start.ThingsMC_AN42;
        EX2017_MC_AN43 = GEx_2017_Start.ThingsMC_AN43;
        EX2017_MC_AN44 = GEx_2017_Start.ThingsMC_AN44;

        ques.setText(EX2017_MC_Q4);
        rbtn1.setText(EX2017_MC_AN41);
        rbtn2.setText(EX2017_MC_AN42);
        rbtn3.setText(EX2017_MC_AN43);
        rbtn4.setText(EX2017_MC_AN44);

        // Shows 02:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so the answer is then graded only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel(); // stop the timer
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; after recreation, onRestoreInstanceState decides
        // whether to restart it.
        if(savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the current choice. It resets the stored score to 0 and raises it to 1 only when
     * rbtn1 is checked. Any other checked choice turns red. It then shows the score and disables
     * all four buttons so the answer cannot change.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();

        //to start score as 0 for each calculate()
        editor.putInt("EX2017_MC_AN4", 0);
        // Because the zero is applied first, the stored score stays 0 when no choice is checked.
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("EX2017_MC_AN4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2017_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_MC_AN4", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written.
        int score=pref.getInt("EX2017_MC_AN4",0);
        // always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        // Recording green1 lets the correct choice be redrawn green after recreation, even when a
        // wrong choice was picked.
        green1 = true;
        // A correct pick shows "1  درجة"; a wrong or missing pick shows "0  درجة".
        marks.setText(Integer.toString(score)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label is the state. The first press grades the answer, stops the timer and switches the
     * label to التالي; a press while it already reads التالي opens the next question.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(GEx_2017_Mc_4.this, GEx_2017_Mc_5.class));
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
    public void toexams(View view) {
        startActivity(new Intent(this, GThingExams.class));
    }

    /**
     * Counts down from whatever time is left, ticking once per second. mEndTime records the moment
     * it runs out so a restore can subtract the time that has elapsed.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded automatically, and the label switches so the
                // next press only moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate(); // calculate after time over
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as minutes and seconds. For example, 95500 ms gives 95 whole
     * seconds, which is 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int miliseconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, miliseconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what recreation would lose, including the button label that next() relies on.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        //to restore score marks
        outState.putString("mark", marks.getText().toString());
        // The label is stored under the key التالي so next() resumes at the same step.
        outState.putString("التالي", btnnext.getText().toString());

        // to restore answers after rotation
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        // These flags come from the views, so after grading all four are saved as false.
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Timer values are restored first. If the timer was running, the remaining time is
        // recomputed from the saved end time; for example, an end time 30000 ms ahead of now
        // leaves 30000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // These checks only ever disable; buttons saved as enabled keep the state the new layout
        // gives them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so a button with both flags set shows red.
        if(green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1) {rbtn1.setBackgroundColor(Color.RED);}
        if(red2) {rbtn2.setBackgroundColor(Color.RED);}
        if(red3) {rbtn3.setBackgroundColor(Color.RED);}
        if(red4) {rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and a late onFinish from grading or updating a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
