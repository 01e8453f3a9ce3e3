/*
 * Runs one timed multiple-choice question: onCreate fills a question and four radio buttons from
 * static strings held by TreCh_8_Start and starts a two-minute countdown. Grading happens in
 * calculate, reached either from the first press of the next button or from the timer finishing.
 * It stores the score in shared preferences, colours the options, shows the mark and locks the
 * choices. The next button's label is the only record that grading is done: once it reads التالي,
 * the next press opens TreCh_8_TF_1. Timer progress, the label, the mark and each option's enabled
 * state and colour are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_8_Mc_7 extends AppCompatActivity {

    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    /**
     * Saved with the state; onRestoreInstanceState restarts the countdown only when this is true.
     */
    private boolean mTimerRunning;

    String Ch_8_MC_Q7;
    String Ch_8_MC_AN71;
    String Ch_8_MC_AN72;
    String Ch_8_MC_AN73;
    String Ch_8_MC_AN74;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    TextView ques;
    TextView marks;

    private TextView mTextViewCountDown;
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    /**
     * The edit, green and red flags mirror each button's enabled state and background colour so
     * they can be put in the bundle and reapplied after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * 120000 ms gives a two-minute limit, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Wall-clock deadline set when the timer starts, so a restored activity can work out how much
     * time really remains.
     */
    private long mEndTime;
    View header;
    /**
     * Updated on every tick; it drives the display and the length of a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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

        //منع تصوير الشاشة
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the header views are set; in landscape ch_header and header stay null.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch8);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already hold the question when this activity opens; a null
        // value leaves the view with no text.
        Ch_8_MC_Q7 = TreCh_8_Start.ThChMC_Q7;
        Ch_8_MC_AN71 = TreCh_8_Start.ThChMC_AN71;
        Ch_8_MC_AN72 = TreCh_8_Start.ThChMC_AN72;
        Ch_8_MC_AN73 = TreCh_8_Start.ThChMC_AN73;
        Ch_8_MC_AN74 = TreCh_8_Start.ThChMC_AN74;

        ques.setText(Ch_8_MC_Q7);
        rbtn1.setText(Ch_8_MC_AN71);
        rbtn2.setText(Ch_8_MC_AN72);
        rbtn3.setText(Ch_8_MC_AN73);
        rbtn4.setText(Ch_8_MC_AN74);

        // Shows the full time (02:00) before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading, and clearing mTimerRunning keeps a later
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is restarted in onRestoreInstanceState instead, so only one
        // timer runs.
        if (savedInstanceState == null){
            startTimer();
        }

    }//END onCreate

    /**
     * Scores the choice under "Ch8_MUCH_7": only rbtn2 earns 2 and every other case, including no
     * choice, leaves 0.
     */
    public void calculate() {
        //shared preferge
        SharedPreferences pref = TreCh_8_Mc_7.this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

            // Resetting to 0 first makes an unanswered question score 0 and replaces any earlier
            // score for this key.
            editor.putInt("Ch8_MUCH_7", 0);
            editor.apply();

            if (rbtn1.isChecked()) {
                editor.putInt("Ch8_MUCH_7", 0);
                //اذاكان الاختيار غير صحيح
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor.apply();
            }
            if(rbtn2.isChecked()){
                //اذاكان الاختيار صحيح
                rbtn2.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch8_MUCH_7", 2);
                green2 = true;
                editor.apply();
            }

            if (rbtn3.isChecked()) {
                editor.putInt("Ch8_MUCH_7", 0);
                //اذاكان الاختيار غير صحيح
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("Ch8_MUCH_7", 0);
                editor.apply();
                red4 = true;
            }

            // apply() updates the in-memory preferences at once, so this read returns the value
            // just put, e.g. rbtn2 checked gives 2 and the mark reads "2  درجة".
            int c = pref.getInt("Ch8_MUCH_7", 0);

            //اظهار الاجابة الصحيحة
            rbtn2.setBackgroundColor(Color.GREEN);
            green2 = true;

            marks.setText(Integer.toString(c) +"  درجة");
            // Locked after grading; onSaveInstanceState records this so the lock survives
            // rotation.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
    }

    /**
     * The button label is the state: the first press grades and relabels, and the second
     * navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent newwin = new Intent(this, TreCh_8_TF_1.class);
            startActivity(newwin);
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
        Intent k = new Intent(this, TreaExe.class);
        startActivity(k);
    }

    private void startTimer() {
        // The deadline is set before the timer starts so onSaveInstanceState can store it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from whatever time is left, ticking every 1000 ms.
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
        // Whole seconds split into minutes and seconds, e.g. 75500 ms gives 75 s, shown as
        // "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //save state
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Everything needed to rebuild the screen goes into the bundle: timer values, the mark
        // text, the button label (under the key التالي) and the per-option flags.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views now rather than tracked as they change.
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
        // Restoring the label keeps the two-step behaviour of next after rotation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Until the timer restarts this shows the saved remaining time.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved deadline so the time spent recreating
            // counts, e.g. 30000 ms left at save and 2000 ms to recreate gives 28000 ms; a
            // deadline that already passed gives zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A saved true leaves the button as the new layout created it; only false is applied.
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


        green1  = savedInstanceState.getBoolean("green1");
        green2  = savedInstanceState.getBoolean("green2");
        green3  = savedInstanceState.getBoolean("green3");
        green4  = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2  = savedInstanceState.getBoolean("red2");
        red3  = savedInstanceState.getBoolean("red3");
        red4  = savedInstanceState.getBoolean("red4");

        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }



        // Red is applied after green, so an option flagged both ways ends up red.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and the onFinish grading from reaching an activity that is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
