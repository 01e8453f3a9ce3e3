/*
 * Runs one timed multiple-choice question. onCreate takes the question and its four options from
 * static strings on Ch_16_Start, shows them, marks the window secure, and starts a two-minute
 * countdown unless the activity is being recreated. calculate grades the answer on the first tap
 * of next or when time runs out. It writes 0 or 2 points under a key in the "ThingsCh"
 * preferences, paints the options, shows the mark and disables every option. next switches to
 * opening Ch_16_Mc_4 once the button shows the label set after grading. Timer values, mark, label,
 * enabled states and colour flags survive rotation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_16_Mc_3 extends AppCompatActivity  {
    String Ch_16_MC_Q3, Ch_16_MC_AN31, Ch_16_MC_AN32, Ch_16_MC_AN33, Ch_16_MC_AN34;
    private TextView ch_header;
    android.view.View header;
    RadioButton rbtn1,rbtn2,rbtn3, rbtn4;
    TextView ques,marks, mTextViewCountDown;
    private Button btnexe, btnnext;
    /**
     * Two minutes in milliseconds, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved across rotation; its initial full value gives the 02:00
     * shown before the first tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Planned wall-clock end of the countdown, written by startTimer and used after recreation to
     * subtract the time that passed in between.
     */
    private long mEndTime;
    /**
     * The edit flags copy each option's enabled state at save time, and the red and green flags
     * remember how calculate coloured each option, so a graded screen can be repainted after
     * rotation.
     */
    private boolean edit1,edit2, edit3,edit4,red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is set only outside landscape; in landscape ch_header and header remain null,
        // so anything that touches them must check orientation first.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);}
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);

        Ch_16_MC_Q3 = Ch_16_Start.ThChMC_Q3;

        Ch_16_MC_AN31 = Ch_16_Start.ThChMC_AN31;
        Ch_16_MC_AN32 = Ch_16_Start.ThChMC_AN32;
        Ch_16_MC_AN33 = Ch_16_Start.ThChMC_AN33;
        Ch_16_MC_AN34 = Ch_16_Start.ThChMC_AN34;


        ques.setText(Ch_16_MC_Q3);

        rbtn1.setText(Ch_16_MC_AN31);
        rbtn2.setText(Ch_16_MC_AN32);
        rbtn3.setText(Ch_16_MC_AN33);
        rbtn4.setText(Ch_16_MC_AN34);
        // Fills the counter with its starting value before the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {

                // This stops the countdown without grading, and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The countdown starts here only on a fresh launch; on recreation onRestoreInstanceState
        // resumes it, and starting it in both places would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();

        } }
    /**
     * Grades the answer. The key is reset to 0 first, so no selection scores 0; then each checked
     * option stores 0, except option 2, which stores 2. Because apply() changes the in-memory
     * preferences immediately, the getInt below returns what was just written. Example: option 2
     * checked shows 2, option 3 checked shows 0. If several options were checked, the last checked
     * in the order 1 to 4 would set the stored value.
     */
    public void calculate() {

        SharedPreferences prefScore = this.getSharedPreferences("ThingsCh",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefScore.edit();
        editor.putInt("Ch_16_MC_AN3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Ch_16_MC_AN3", 0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            editor.apply();}

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(GREEN);
            editor.putInt("Ch_16_MC_AN3", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN3", 0);
            rbtn3.setBackgroundColor(RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            editor.putInt("Ch_16_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }
        int s1 = prefScore.getInt("Ch_16_MC_AN3", 0);

        // Option 2 is always painted green here, so the correct answer stays visible beside a red
        // wrong choice.
        rbtn2.setBackgroundColor(GREEN);
        green2 = true;
        marks.setText( Integer.toString(s1)+ "  درجة");

        // All options are disabled so the answer cannot change after grading; these enabled states
        // are what onSaveInstanceState saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first tap grades, stops the timer and sets the fixed label; a tap while that label is
     * shown opens Ch_16_Mc_4. The label is restored after rotation, so the second stage survives
     * it.
     */
    public void next(android.view.View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent k = new Intent(this, Ch_16_Mc_4.class);
            startActivity(k);

        } else{

            calculate();
            btnnext.setText("التالي");

            // Stopping the timer keeps onFinish from running calculate again, and clearing
            // mTimerRunning keeps a later restore from restarting it.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens ThingExe without grading; the running countdown is not stopped by this call.
     */
    public void toexams(android.view.View view) {
        Intent k = new Intent(this, ThingExe.class);
        startActivity(k);


    }

    private void startTimer() {
        // The saved end time lets a restore recompute what is left: an end of now plus 60000,
        // restored 2000 ms later, leaves 58000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per second from the current remaining time, which is the full 120000 on a first
        // start or the recomputed amount after a restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();}

            @Override
            public void onFinish() {
                // Running out of time grades the question and sets the label, so the following tap
                // navigates instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }}.start();


    }

    /**
     * Whole seconds only: 59999 ms gives 59 s, shown as 00:59.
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

        // Keys must match those read back in onRestoreInstanceState; the label is saved under a
        // key equal to its own text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views here, since they are not tracked as they change.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a timer that was running resumes, with its time recomputed from the saved end time;
        // otherwise the saved remaining value is shown and stays fixed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();}

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // A false flag disables the option; a true flag leaves it as the recreated layout made it.
        if (!edit1) {rbtn1.setEnabled(false);}
        if (!edit2) {rbtn2.setEnabled(false);}
        if (!edit3) {rbtn3.setEnabled(false);}
        if (!edit4) {rbtn4.setEnabled(false);}


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1 ) {
            rbtn1.setBackgroundColor(GREEN);}
        if (green2 ) {
            rbtn2.setBackgroundColor(GREEN);}
        if (green3 ) {
            rbtn3.setBackgroundColor(GREEN);}
        if (green4 ) {
            rbtn4.setBackgroundColor(GREEN);}

        // Red flags are applied after green ones, so red wins if both are set for one option.
        if (red1 ) {
            rbtn1.setBackgroundColor(RED);}
        if (red2 ) {
            rbtn2.setBackgroundColor(RED);}
        if (red3 ) {
            rbtn3.setBackgroundColor(RED);}
        if (red4 ) {
            rbtn4.setBackgroundColor(RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps timer callbacks from touching views or grading after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
