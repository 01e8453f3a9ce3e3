/*
 * Presents a single timed multiple-choice question. onCreate loads the question and four options
 * from static strings of GEx_2017_Start and starts a two-minute countdown. The first tap on the
 * next button, or the timer expiring, calls calculate, which stores 0 or 1 in shared preferences,
 * colours the options and disables them. The next button's text is then changed, so the following
 * tap opens GEx_2017_Mc_4. The countdown, mark text, button label and the per-option enabled and
 * colour flags are kept in the instance state bundle across recreation.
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

public class GEx_2017_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    String EX2017_MC_Q3,EX2017_MC_AN31,EX2017_MC_AN32,EX2017_MC_AN33,EX2017_MC_AN34;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Tells onRestoreInstanceState whether a countdown must be restarted.
     */
    private boolean mTimerRunning;
    private boolean edit1,edit2,edit3,edit4;
    View header;
    /**
     * Colour flags set by calculate; they are the only record used to repaint option backgrounds
     * after recreation.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4;
    private TextView ch_header;
    /**
     * Time remaining, refreshed on every tick, beginning at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline from System.currentTimeMillis, so a restored timer accounts for time
     * elapsed while away.
     */
    private long mEndTime;
    /**
     * Two minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        red4 = false;
        green4 = false;
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // Marks the window secure, which blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header is looked up and styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts come from static fields of GEx_2017_Start as they stand when this screen is
        // created.
        EX2017_MC_Q3 = GEx_2017_Start.ThingsMC_Q3;
        EX2017_MC_AN31 = GEx_2017_Start.ThingsMC_AN31;
        EX2017_MC_AN32 = GEx_2017_Start.ThingsMC_AN32;
        EX2017_MC_AN33 = GEx_2017_Start.ThingsMC_AN33;
        EX2017_MC_AN34 = GEx_2017_Start.ThingsMC_AN34;
        ques.setText(EX2017_MC_Q3);
        rbtn1.setText(EX2017_MC_AN31);
        rbtn2.setText(EX2017_MC_AN32);
        rbtn3.setText(EX2017_MC_AN33);
        rbtn4.setText(EX2017_MC_AN34);
        // Displays 02:00 immediately instead of waiting for the first tick.
        updateCountDownText();
        // A tap on the countdown cancels it and clears the running flag; nothing is scored, and
        // the options remain usable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if it was saved as running.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Resets the key to 0, then lets each checked option overwrite it, with only the third writing
     * 1. For example, choosing the fourth option stores 0 and paints it red, while choosing the
     * third stores 1. The immediate getInt sees the value because apply updates the in-memory
     * preferences synchronously.
     */
    public void calculate(){
        SharedPreferences stexam = getSharedPreferences("GThingsExams",0);
        SharedPreferences.Editor answ2 = stexam.edit();
        answ2.putInt("EX2017_MC_AN3",0);
        answ2.apply();
        if (rbtn1.isChecked()){
            answ2.putInt("EX2017_MC_AN3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            answ2.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            answ2.putInt("EX2017_MC_AN3",0);
            red2 = true;
            answ2.apply();
        }
        if (rbtn3.isChecked()){
            answ2.putInt("EX2017_MC_AN3",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            answ2.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            answ2.putInt("EX2017_MC_AN3",0);
            answ2.apply();
            red4 = true;
        }
        int marks = stexam.getInt("EX2017_MC_AN3",0);
        // The third option is painted green regardless of the choice, revealing the scoring
        // option; green3 records this for recreation.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // Shows the stored mark followed by a suffix, such as 0 for a wrong choice.
        GEx_2017_Mc_3.this.marks.setText(Integer.toString(marks)+"  درجة");
        // Disabling all options freezes the answer; onSaveInstanceState saves these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label decides the action: after scoring, the label written below makes the next
     * tap open GEx_2017_Mc_4 rather than score again.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(GEx_2017_Mc_3.this, GEx_2017_Mc_4.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(GEx_2017_Mc_3.this, GThingExams.class));
    }

    /**
     * The deadline is taken from the current remaining time, so a restart continues where it left
     * off, ticking each second.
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
    /**
     * Integer division turns milliseconds into minutes and seconds; for example, 9900 ms gives 9
     * s, shown as 00:09.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }
    /**
     * Stores timer values, mark text, button label, and for each option its enabled state and
     * colour flags. The label key matches the text compared in next.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is displayed first. If the timer was running, the remaining
        // time is recomputed from the saved deadline and the countdown restarts.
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
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks can only disable; a saved true leaves the option as created in onCreate.
        if (edit1 == true){
        }else{
            rbtn1.setEnabled(false);
        }
        if (edit2 == true){
        }else{
            rbtn2.setEnabled(false);
        }
        if (edit3 == true){
        }else{
            rbtn3.setEnabled(false);
        }
        if (edit4 == true){
        }else{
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
        // Red is applied after green, so red wins when both flags are set for one option.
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
        // Stops the timer so its callbacks do not reach this activity's views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
