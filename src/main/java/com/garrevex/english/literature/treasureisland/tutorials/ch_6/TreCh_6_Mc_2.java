/*
 * Presents one timed multiple-choice question for chapter 6. The question and four answer texts
 * come from static fields of TreCh_6_Start and are shown on four radio buttons. A 120-second
 * CountDownTimer starts in onCreate. Grading happens in calculate, which runs either on the first
 * press of the next button or from the timer's onFinish, and stores 2 or 0 under "Ch6_MUCH_2" in
 * the "TreasCh" preferences. Grading also relabels the button, so the next press opens
 * TreCh_6_Mc_3. Timer, mark text, label, enabled states and colour flags survive activity
 * recreation through the saved Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_6_Mc_2 extends AppCompatActivity {

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    View header;
    private Button btnnext,btnexe;
    private TextView ch_header;

    String
            Ch_6_MC_Q2,
            Ch_6_MC_AN21,
            Ch_6_MC_AN22,
            Ch_6_MC_AN23,
            Ch_6_MC_AN24;

    /**
     * Time allowed for the question, 120000 ms, which the counter shows as 02:00 before the first
     * tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer finishes or is cancelled; it is saved so a recreated
     * activity knows whether to resume counting.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and saved in the Bundle; startTimer uses it as the
     * length of each new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; on restore it lets the time that passed during
     * recreation be subtracted from the remaining time.
     */
    private long mEndTime;
    /**
     * Record which buttons calculate painted red or green so onRestoreInstanceState can repaint
     * them; only the last name in each list has an initializer, but boolean fields default to
     * false anyway.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * Enabled states captured in onSaveInstanceState; all four are false once calculate has run,
     * so the buttons stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;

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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        ///////header

        if ( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ) {

            // Header text and colour are set only when the device is not in landscape orientation.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch6);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts are read from static fields of TreCh_6_Start, so they hold whatever that class
        // last assigned before this screen opened.
        Ch_6_MC_Q2 = TreCh_6_Start.ThChMC_Q2;
        Ch_6_MC_AN21 = TreCh_6_Start.ThChMC_AN21;
        Ch_6_MC_AN22 = TreCh_6_Start.ThChMC_AN22;
        Ch_6_MC_AN23 = TreCh_6_Start.ThChMC_AN23;
        Ch_6_MC_AN24 = TreCh_6_Start.ThChMC_AN24;

        ques.setText(Ch_6_MC_Q2);
        rbtn1.setText(Ch_6_MC_AN21);
        rbtn2.setText(Ch_6_MC_AN22);
        rbtn3.setText(Ch_6_MC_AN23);
        rbtn4.setText(Ch_6_MC_AN24);

        // Draws the starting value, 02:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so the answer stays open until the
        // next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On first creation the timer starts here; after recreation onRestoreInstanceState
        // restarts it only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer. Only the second option scores 2, and any other choice, or none, gives 0.
     * Chosen wrong options turn red, the second option always turns green, the score read back
     * from preferences appears in marks, and all four buttons are disabled so the choice can't
     * change.
     */
    public void calculate(){



        SharedPreferences sc = this.getSharedPreferences(
                "TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sc.edit();

        // Resets the entry to 0 first, so an unanswered question stores and shows 0.
        ed.putInt("Ch6_MUCH_2", 0);
        ed.apply();

        // Each checked branch writes the same key, so if more than one branch ran, the last one
        // would decide the stored value.
        if(rbtn1.isChecked()){

            ed.putInt("Ch6_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();
        }

        if(rbtn2.isChecked()){


            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch6_MUCH_2", 2);
            green2 = true;
            ed.apply();
        }

        if(rbtn3.isChecked()){

            ed.putInt("Ch6_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()){

            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch6_MUCH_2", 0);
            ed.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read returns the value just
        // written: 2 when option two was checked, otherwise 0.
        int	nm =sc.getInt("Ch6_MUCH_2", 0);

        // The second option is painted green whether or not it was chosen, which shows the correct
        // answer after grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(nm) +"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label serves as the state. Before grading, a press grades and relabels the
     * button; once the label matches, the same press opens TreCh_6_Mc_3.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, TreCh_6_Mc_3.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from running calculate again after the answer
            // has already been graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v)
    {
        startActivity(new Intent(this, TreaExe.class));
    }
    /**
     * Records the absolute end time, then counts mTimeLeftInMillis down in one-second ticks. Each
     * tick stores the time left and redraws the counter.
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
                // When time runs out, the question is graded as it stands and the button is
                // relabelled, so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Shows whole seconds as mm:ss; e.g. 95400 ms gives 95 s, that is 1 minute and 35 seconds,
     * shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);



        // Saves the timer values, texts, enabled states and colour flags so the screen can be
        // rebuilt after recreation such as a rotation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label text itself; onRestoreInstanceState
        // reads that same key.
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

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The restored time is drawn first, so a stopped timer still shows where it stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A running timer resumes from the saved deadline; e.g. a deadline 70000 ms after the
        // current time restarts the timer with 70000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; buttons saved as enabled keep the state the layout gives
        // them.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // The red checks run after the green ones, so a button flagged both ways ends up red.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }



    @Override
    protected void onDestroy() {
        // Cancels the timer so its tick and finish callbacks don't run after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
