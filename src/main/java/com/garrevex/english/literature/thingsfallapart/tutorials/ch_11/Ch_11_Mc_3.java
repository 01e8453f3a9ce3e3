/*
 * Shows one timed multiple-choice question, with its text and four answers copied from static
 * fields of Ch_11_Start, and scores it into the preferences file ThingsCh under key Ch_11_MC_AN3.
 * On a fresh start a two-minute CountDownTimer begins. The first press of Next or the timer's
 * onFinish runs calculate(), which stores 2 for option 1 and 0 otherwise, colors the options,
 * shows the mark and disables all four. The button's text then changes, and the next press opens
 * Ch_11_Mc_4. Timer values, mark, button text, enabled states and color flags go through the
 * instance-state bundle, so a recreated screen looks the same.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_Mc_3 extends AppCompatActivity {

    String Ch_11_MC_Q3, Ch_11_MC_AN31, Ch_11_MC_AN32, Ch_11_MC_AN33, Ch_11_MC_AN34;

    TextView ques, marks;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;
    View header;


    private TextView ch_header;

    /**
     * 120000 ms is two minutes, first drawn as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    /**
     * These record which options calculate() colored, so onRestoreInstanceState can repaint them;
     * all start false.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4 = false;

    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Set by startTimer and cleared by onFinish, by Next and by tapping the countdown; on restore
     * it decides whether a new timer starts.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the current countdown reaches zero, used to subtract the time spent
     * while the activity was recreated.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;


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

        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,

                WindowManager.LayoutParams.FLAG_SECURE);

        int newOrientation = getResources().getConfiguration().orientation;
        // The chapter header is only looked up and styled when not in landscape.
        if (newOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_11_MC_Q3 = Ch_11_Start.ThChMC_Q3;
        Ch_11_MC_AN31 = Ch_11_Start.ThChMC_AN31;
        Ch_11_MC_AN32 = Ch_11_Start.ThChMC_AN32;
        Ch_11_MC_AN33 = Ch_11_Start.ThChMC_AN33;
        Ch_11_MC_AN34 = Ch_11_Start.ThChMC_AN34;

        ques.setText(Ch_11_MC_Q3);
        rbtn1.setText(Ch_11_MC_AN31);
        rbtn2.setText(Ch_11_MC_AN32);
        rbtn3.setText(Ch_11_MC_AN33);
        rbtn4.setText(Ch_11_MC_AN34);


        updateCountDownText();


        // Tapping the countdown cancels the timer without scoring, so the question stays open
        // until Next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // the timer is not recreated when restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState
        // restarts it if needed, so only one timer is started.
        if (savedInstanceState == null){
            startTimer();

        }
    }


    /**
     * Scores the current choice, reveals the answer and locks the options; it runs from next() or
     * from onFinish, and works with no option checked.
     */
    public void calculate(){


        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // Writing 0 first means an empty choice stores and shows 0 rather than a mark left from an
        // earlier attempt.
        edit.putInt("Ch_11_MC_AN3", 0); // value to store
        edit.apply();

        // Only option 1 earns 2 points; the other three store 0 and turn red.
        if (rbtn1.isChecked()){
            edit.putInt("Ch_11_MC_AN3", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_11_MC_AN3", 0);
            red2 = true;
            edit.apply();

        }
        if (rbtn3.isChecked()){
            edit.putInt("Ch_11_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_11_MC_AN3", 0);
            edit.apply();
            red4 = true;

        }
        // apply() updates the in-memory preferences at once, so this read returns the value just
        // put: 2 if option 1 was checked, otherwise 0.
        int score = pref.getInt("Ch_11_MC_AN3",0);
        // Option 1 always ends green, so the correct answer is shown even after a wrong or empty
        // choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);




    }


    /**
     * Two-step Next handler: the first press scores and stops the timer, and a later press opens
     * the following question.
     */
    public void next(View view){

        // The button's text acts as the state flag; once calculate() has run, either here or in
        // onFinish, the label matches and the press navigates.
        if ("التالي".contentEquals(btnnext.getText())){
            Intent int1= new Intent(this, Ch_11_Mc_4.class);
            startActivity(int1);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view) {
        Intent int1= new Intent(this, ThingExe.class);
        startActivity(int1);

    }
    private void startTimer() {
        // Kept so that a restore can work out the real time left as the end time minus the current
        // time.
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
                // When time runs out, whatever is checked is scored and the button switches to its
                // navigation label, as a Next press would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();



    }





    /**
     * Changing the time to display in the view according to the leftover time
     */
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 85500 ms is 85 s, shown as 01:25.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    /**
     * Saving the current value to restore them later
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the navigation label itself, and the value is the button's current text.
        outState.putString("التالي", btnnext.getText().toString());
        // Read from the buttons at save time, so false means calculate() has already locked them.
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

        // Shows the saved remainder right away; if the timer had stopped, this stays as the final
        // display.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted: if the end time was 90000 ms after the
            // save and the restore comes 5000 ms later, a new timer starts with 85000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only options saved as disabled need work; the others are left as created.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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

        // Greens are applied before reds, so a button flagged both ways would end red.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks or onFinish from touching views and preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
