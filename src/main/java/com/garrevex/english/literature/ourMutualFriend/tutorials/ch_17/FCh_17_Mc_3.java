/*
 * Presents one chapter-17 multiple-choice question, taking its text and four options from static
 * fields of FCh_17_Start, and grades it on a next-button press or when a two-minute CountDownTimer
 * expires. Grading writes 0 or 1 into the "OMF_exe" shared preferences, colors the options and
 * disables them. It also switches the next button's label to the string that makes the following
 * press open FCh_17_Mc_4. The countdown, deadline, score text, label and per-option enabled and
 * color flags go through the instance-state bundle, so recreation keeps the screen as it was.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_17_Mc_3 extends AppCompatActivity {


    private TextView ch_header;
    View header;

    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_17_MC_Q3, Ch_17_MC_AN31, Ch_17_MC_AN32, Ch_17_MC_AN33,Ch_17_MC_AN34;
    /**
     * Time left in milliseconds, starting at two minutes. Each tick overwrites it, and it is what
     * gets saved and displayed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Set by calculate for each option it paints, so onRestoreInstanceState can paint the same
     * colors again.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;
    /**
     * Captured from isEnabled() in onSaveInstanceState and used after recreation to disable the
     * same options.
     */
    private boolean edit1,edit2,edit3,edit4;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;


    /**
     * True while startTimer's countdown runs. Saved so a recreated screen knows whether to start
     * counting again.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock moment the countdown should hit zero; after recreation, the time left is derived
     * from it.
     */
    private long mEndTime;
    /**
     * Two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.multi);


    red4 = false;
    green4 = false;


    rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
    rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
    rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
    rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
    ques=(TextView)findViewById(R.id.mc_ques1);
    marks=(TextView)findViewById(R.id.marks);

    btnnext = (Button) findViewById(R.id.next);
    // FLAG_SECURE makes the window secure, so screenshots of the question are blocked by the
    // system.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header styling happens only in portrait. In landscape, ch_header and header remain null.
        if (getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
        {
        }
            else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);

        }
    btnexe = (Button) findViewById(R.id.exe);
    mTextViewCountDown = findViewById(R.id.txtcounter);
    marks = (TextView) findViewById(R.id.marks);


    // The question and options are read once from FCh_17_Start's static fields; this screen only
    // shows them.
    Ch_17_MC_Q3 =FCh_17_Start.ThChMC_Q3;
    Ch_17_MC_AN31 = FCh_17_Start.ThChMC_AN31;
    Ch_17_MC_AN32 = FCh_17_Start.ThChMC_AN32;
    Ch_17_MC_AN33 = FCh_17_Start.ThChMC_AN33;
    Ch_17_MC_AN34 = FCh_17_Start.ThChMC_AN34;

    ques.setText(Ch_17_MC_Q3);
    rbtn1.setText(Ch_17_MC_AN31);
    rbtn2.setText(Ch_17_MC_AN32);
    rbtn3.setText(Ch_17_MC_AN33);
    rbtn4.setText(Ch_17_MC_AN34);

    // Displays 02:00 before any tick.
    updateCountDownText();
    // A tap on the countdown cancels the ticking only. No grading happens, and mTimerRunning is
    // cleared.
    mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    });
    // The timer starts here only on a fresh launch. After recreation, onRestoreInstanceState
    // restarts it when it was running, which avoids two timers.
    if (savedInstanceState == null){
        startTimer();}
}
    /**
     * Resets "Ch_17_MC_AN3" to 0 and writes 1 only when rbtn1 is checked. apply() changes the
     * in-memory preferences immediately, so getInt below sees the last write. Example: with rbtn3
     * checked, rbtn3 turns red, rbtn1 turns green and marks shows 0; with rbtn1 checked, marks
     * shows 1.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("Ch_17_MC_AN3", 0);
        editor.apply();
        // The four checks don't depend on each other. With nothing checked, the score stays 0 and
        // only rbtn1's highlight is applied.
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_17_MC_AN3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_MC_AN3", 0);
            editor.apply();
            red2=true;
        }

        if (rbtn3.isChecked()) {

            editor.putInt("Ch_17_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_MC_AN3", 0);
            editor.apply();
            red4=true;
        }

        int tot = preferences.getInt("Ch_17_MC_AN3", 0);
        // always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        String total = Integer.toString(tot);
        marks.setText( total + "  درجة");

       // Disables every option so the answer can't be changed after grading; onSaveInstanceState
       // captures this state.
       rbtn1.setEnabled(false);
       rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label acts as state. The first press grades, stops the timer and sets the label;
     * a press while the label is set opens FCh_17_Mc_4. Since the label is saved and restored,
     * rotation keeps the state.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i= new Intent(this, FCh_17_Mc_4.class);
            startActivity(i);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish could later call calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens OMF_exe without grading or stopping this screen's timer.
     */
    public void toexams(View view) {
        Intent i= new Intent(this, OMF_exe.class);
        startActivity(i);

    }


    /**
     * Counts down from the present mTimeLeftInMillis in one-second ticks, so a partly used time
     * can resume after recreation. The deadline is recorded first so saved state stays consistent.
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

            // On expiry, the answer is graded as a button press would grade it, and the label is
            // set so the next press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
               mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }


    /**
     * Whole minutes and seconds, with remainders truncated. For example, 125000 ms is 125 s and
     * shows 02:05, and 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Enabled flags come from the views now, while color flags come from the fields calculate set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
    /**
     * Restores time, running flag, score and label first, then enabled and color state. A running
     * timer's time left is rebuilt from the saved deadline: a deadline 60000 ms ahead, restored
     * 3000 ms later, leaves 57000 ms for startTimer. A stopped timer only shows the saved
     * millisLeft.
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
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is painted before red, so red wins for an option with both flags set.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);}
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);}
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);}
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);}


    }

    /**
     * Stops the countdown so it can't grade after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
