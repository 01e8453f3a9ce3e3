/*
 * Presents the fourth multiple-choice question of chapter 1 under a two-minute countdown, taking
 * the question and four answer texts from static fields of Ch_1_Start. Grading runs in calculate,
 * triggered either by the first press of the next button or by the timer finishing. It stores 2
 * for the second option and 0 otherwise under key Ch_1_MC_AN4 in the "ThingsCh" preferences,
 * colours the options and disables them. The next button's label acts as the screen's state: once
 * it reads "التالي", a press opens Ch_1_Mc_5. Timer, mark, label, enabled and colour flags go into
 * the saved-state bundle so a recreated activity resumes where it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_4 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    public static Dialog diolMC1;

    String Ch_1_MC_Q4;
    String Ch_1_MC_AN41;
    String Ch_1_MC_AN42;
    String Ch_1_MC_AN43;
    String Ch_1_MC_AN44;

    /**
     * Remaining time in milliseconds; starts at the full 120000, is overwritten on every tick and
     * is what startTimer counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;

    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    /**
     * Wall-clock time, from System.currentTimeMillis, at which the countdown reaches zero; kept so
     * a recreated activity can work out how much time really passed.
     */
    private long mEndTime;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnexe, btnnext;
    View header;
    private TextView ch_header;

    /**
     * Snapshot of each option's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted red or green so the colours can be repainted after
     * recreation; every boolean field starts false in Java whether or not it has an initializer.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;




    /**
     * Binds the views, fills in the question and answers, and starts the timer only on a fresh
     * launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        //Blocking Screenshots and Screen Recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //Getting Current Screen Orientation
        int orientation = (getResources().getConfiguration().orientation);

        //Putting Header Text
        if (orientation != Configuration.ORIENTATION_LANDSCAPE){
            // In landscape these header views are never looked up, so ch_header and header stay
            // null there.
            ch_header = (TextView)findViewById(R.id.ch_header);

            ch_header.setText(R.string.Chap_1);


            //Putting header color
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }



        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These static fields must already hold the texts when this activity starts; nothing here
        // loads them.
        Ch_1_MC_Q4 = Ch_1_Start.ThChMC_Q4;
        Ch_1_MC_AN41 = Ch_1_Start.ThChMC_AN41;
        Ch_1_MC_AN42 = Ch_1_Start.ThChMC_AN42;
        Ch_1_MC_AN43 = Ch_1_Start.ThChMC_AN43;
        Ch_1_MC_AN44 = Ch_1_Start.ThChMC_AN44;


        ques.setText(Ch_1_MC_Q4);

        rbtn1.setText(Ch_1_MC_AN41);
        rbtn2.setText(Ch_1_MC_AN42);
        rbtn3.setText(Ch_1_MC_AN43);
        rbtn4.setText(Ch_1_MC_AN44);

        // Shows "02:00" straight away instead of waiting a second for the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without grading, so onFinish no longer
                // fires and only the next button can grade.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts a running timer itself; starting here as
        // well would leave two timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Resets the stored score, lets whichever option is checked overwrite it, reads it back for
     * the mark, then reveals the correct option and locks all four. Example: with option 2 checked
     * the key holds 2 and the mark reads "2  درجة"; with option 3 checked it holds 0, option 3
     * turns red and option 2 green.
     */
    public void calculate() {
        SharedPreferences ThChMC = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor ThChMCE = ThChMC.edit();

        // Without this reset, a score saved by an earlier attempt would survive when no option is
        // checked.
        ThChMCE.putInt("Ch_1_MC_AN4", 0);
        ThChMCE.apply();


        if (rbtn1.isChecked()) {
            ThChMCE.putInt("Ch_1_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            ThChMCE.apply();
            red1 = true;
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            ThChMCE.putInt("Ch_1_MC_AN4", 2);
            ThChMCE.apply();
            green2 = true;
        }

        if (rbtn3.isChecked()) {
            ThChMCE.putInt("Ch_1_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ThChMCE.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ThChMCE.putInt("Ch_1_MC_AN4", 0);
            ThChMCE.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int m = ThChMC.getInt("Ch_1_MC_AN4", 0);

        // The correct option is highlighted whatever the user picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText("" + Integer.toString(m) + "  درجة");
        // Disabling freezes the choice; onSaveInstanceState reads these enabled states back from
        // the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A press while the label is anything other than "التالي" grades and relabels the button; a
     * press after that opens the next question.
     */
    public void next(View view) {    //نقل إلى المرحلة التالية من المحور
        if (btnnext.getText().toString().equals("التالي")) {
    startActivity(new Intent (Ch_1_Mc_4.this, Ch_1_Mc_5.class));
    }
    else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time and overwriting the result.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){  //نقل إلى واجهة دروس المادة
        // reg_TFA must be non-null here, as equals is called on it.
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(Ch_1_Mc_4.this, ThingExe.class));
        }
        else{
            startActivity(new Intent(Ch_1_Mc_4.this, ThingExe_Demo.class));
        }
    }


    private void startTimer() {
        // The end time is fixed from whatever remaining time is current, which after a restore has
        // already been reduced.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and refreshes the display.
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
                // When time runs out the answer is graded as it stands and the label changes so
                // the next press navigates.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example 95400 ms gives 95 s, shown
        // as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Everything needed to rebuild the screen is stored, since the timer and the colours
        // painted in code are not kept by the views themselves.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under the Arabic word itself as the key.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);


        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, which skipped startTimer because saved state existed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time first; a resumed timer refreshes it on its next tick.
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the stored end time so time spent during
            // recreation counts; an end time 57000 ms from now gives 57000 even if 60000 were left
            // when saved. If the end has passed, the value is zero or negative and CountDownTimer
            // finishes at once, which grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options only ever get disabled here; freshly created views are enabled already.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");



        // Background colours set in code are not part of view state, so they are repainted from
        // the flags.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);


        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking or grading against views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
