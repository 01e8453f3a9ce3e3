package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_24_Mc_2 extends AppCompatActivity {

    static public Dialog diolMC1;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    private TextView ch_header;
    View header;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Two minutes in milliseconds, used as the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    String Ch_24_MC_Q2, Ch_24_MC_AN21, Ch_24_MC_AN22,Ch_24_MC_AN23, Ch_24_MC_AN24;

    /**
     * Updated on each tick and written to the bundle, so recreation continues the countdown rather
     * than resetting it.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends. onRestoreInstanceState uses it to subtract the
     * time that passed while the activity was being rebuilt.
     */
    private long mEndTime;

    /**
     * Filled from the views only in onSaveInstanceState. A false value marks an option that
     * calculate has already disabled.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Per-option highlight flags, which mirror the colors calculate applies so they can be
     * repainted after recreation.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private  boolean red4=false,green4=false;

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

        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The header is styled only when not in landscape, so in landscape ch_header and header
        // remain null.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_24);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch24);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        // Copies the texts for question 2 from Ch_24_Start's static fields, which must be filled
        // before this activity is opened.
        Ch_24_MC_Q2 = Ch_24_Start.ThChMC_Q2;
        Ch_24_MC_AN21 = Ch_24_Start.ThChMC_AN21;
        Ch_24_MC_AN22 = Ch_24_Start.ThChMC_AN22;
        Ch_24_MC_AN23 = Ch_24_Start.ThChMC_AN23;
        Ch_24_MC_AN24 = Ch_24_Start.ThChMC_AN24;

        ques.setText(Ch_24_MC_Q2);
        rbtn1.setText(Ch_24_MC_AN21);
        rbtn2.setText(Ch_24_MC_AN22);
        rbtn3.setText(Ch_24_MC_AN23);
        rbtn4.setText(Ch_24_MC_AN24);

        // Formats the initial two minutes so the counter shows "02:00" before the first tick.
        updateCountDownText();

        // A tap on the counter stops time without scoring. The answer is still scored by the next
        // button, but onFinish will no longer do it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState starts the timer from the saved end time.
        // Starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Computes the mark for question 2 and finalizes the screen. Only option 4 scores: if it is
     * checked, 2 is stored under "Ch_24_MC_AN2"; otherwise 0 remains. The mark is read back and
     * shown, and all options are disabled. Callers are next and the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The 0 is written first, so that having no selection or a wrong one overwrites any mark
        // left by an earlier run.
        editor.putInt("Ch_24_MC_AN2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_24_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            this.red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_24_MC_AN2", 0);
            this.red2 = true;
            editor.apply();}
        if(rbtn3.isChecked()){
            editor.putInt("Ch_24_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            this.red3 = true;
        }
        // Example: with option 4 checked, 2 is stored and marks shows "2" plus the unit text. With
        // option 3 checked, 0 remains and option 3 is painted red.
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_24_MC_AN2", 2);
            editor.apply();
            this.green4=true;
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // put, even before the disk write finishes.
        int m = sp.getInt("Ch_24_MC_AN2", 0);

        // Option 4 is highlighted on every call, which reveals it as the scoring choice whether or
        // not it was picked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        String mark = Integer.toString(m);
        marks.setText(mark + "  درجة");

        // These disabled states are what onSaveInstanceState captures in edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Works as a two-state button keyed on its label. The first press scores, relabels the button
     * and cancels the timer. Once the label equals the compared string, a press opens Ch_24_Mc_3.
     * The label is kept in the bundle, so the state survives rotation.
     */
    public void next (View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ch_24_Mc_3.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe directly, leaving the timer running and the question unscored.
     */
    public void toexams(View view) {
        Intent exe = new Intent (this, ThingExe.class);
        startActivity(exe);
    }

    private void startTimer() {

        // The end time is fixed before the timer starts, so a save at any later moment has it.
        mEndTime= System.currentTimeMillis()+ mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time remains, ticking once per second. After a restore this is
        // less than two minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current, so that onSaveInstanceState stores the latest remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Expiry scores the question the same way the first press of next does. It also
                // sets the label, so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division, for example 61000 ms: 61 s, which is 1 minute and 1 second, shown as
        // "01:01".
        int minutes = (int)  ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis /1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Writes everything the screen needs after recreation: timer fields, the shown mark, the
     * button label (stored under a key equal to the compared label string), and each option's
     * enabled and color flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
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

    /**
     * Restores texts first, then resumes a running timer, then reapplies the lock and colors.
     * Options are only ever disabled here, never enabled.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the end time is 45 s ahead, 45000 ms remain and the new timer runs only
            // for that.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so if both flags are set for the same option, red is what
        // shows.
        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN); }
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN); }
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN); }
        if(red1==true){rbtn1.setBackgroundColor(Color.RED); }
        if(red2==true){rbtn2.setBackgroundColor(Color.RED); }
        if(red3==true){rbtn3.setBackgroundColor(Color.RED); }
        if(red4==true){rbtn4.setBackgroundColor(Color.RED); }
    }

    /**
     * Stops the countdown before destruction, so onFinish cannot call calculate on views of a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
