/*
 * Runs one timed multiple-choice question and stores its score under 2017_CMUCH_4 in the
 * KCompreExams preferences. Its text comes from the static MC_Q4 and MC_AN4x fields of
 * KEx_2017_Start. A two-minute countdown starts on a fresh launch. Running out of time or the
 * first press of the next button calls calculate, which records the mark, colours and locks the
 * options and relabels the button. A further press opens KEx_2017_Mc_5. Timer state, the button
 * label, the marks text and per-option enabled and colour flags are saved and restored, so the
 * question survives recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class KEx_2017_Mc_4 extends AppCompatActivity {
    TextView ques;
    TextView marks;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private TextView ch_header;
    private Button btnexe;
    View header;
    /**
     * Two-minute limit. mTimeLeftInMillis starts at this value and then tracks the remaining time
     * tick by tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Absolute deadline in wall-clock milliseconds, set when the timer starts. It is used on
     * restore to work out how much time is left.
     */
    private long mEndTime;
    private long mTimeLeftInMillis =START_TIME_IN_MILLIS;

    String EX2017_MC_Q4, EX2017_MC_AN41, EX2017_MC_AN42, EX2017_MC_AN43, EX2017_MC_AN44;

    public static Dialog diol,diolMC1;

    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState, because a view's
     * background colour is not restored by itself.
     */
    private boolean red1, red2, red3, red4=false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Snapshot of each option's enabled state, used only around saving and restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext =(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and blanks this screen in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=(Button)findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        EX2017_MC_Q4 = KEx_2017_Start.MC_Q4;
        EX2017_MC_AN41 =KEx_2017_Start.MC_AN41;
        EX2017_MC_AN42 =KEx_2017_Start.MC_AN42;
        EX2017_MC_AN43 =KEx_2017_Start.MC_AN43;
        EX2017_MC_AN44 =KEx_2017_Start.MC_AN44;
        ques.setText(EX2017_MC_Q4);
        rbtn1.setText(EX2017_MC_AN41);
        rbtn2.setText(EX2017_MC_AN42);
        rbtn3.setText(EX2017_MC_AN43);
        rbtn4.setText(EX2017_MC_AN44);
        // Paints 02:00 before any tick, so the countdown label starts filled in.
        updateCountDownText();
        // A tap on the countdown only stops the timer. Nothing is scored or disabled, so the next
        // button still scores the question later.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was running.
        if(savedInstanceState==null){
            startTimer();
        }
    }
    /**
     * Resets the stored mark to 0, then overwrites it for whichever option is checked: the first
     * is worth 2, the rest 0. apply() changes the in-memory preferences immediately, so getInt
     * returns the value just put. For example, checking the first option gives "2  marks", while
     * checking the fourth or none gives "0  marks". All options are then disabled, so the answer
     * cannot change.
     */
    public void calculate(){
        SharedPreferences score1 = getSharedPreferences("KCompreExams", 0);
        SharedPreferences.Editor edit = score1.edit();
        edit.putInt("2017_CMUCH_4", 0);
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("2017_CMUCH_4",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2017_CMUCH_4", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2017_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2017_CMUCH_4", 0);
            edit.apply();
            red4=true;
        }
        int score = score1.getInt("2017_CMUCH_4", 0);
        // The first option is always painted green after scoring, so any red choice is shown next
        // to the one worth the marks.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) +"  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label tells the two phases apart. Until it reads Next, a press scores the question,
     * relabels the button and stops the timer; afterwards, each press opens KEx_2017_Mc_5. The
     * label is kept in the saved Bundle, so rotation does not reset the phase.
     */
    public void next(View view)
    {
        if ("Next".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(KEx_2017_Mc_4.this, KEx_2017_Mc_5.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("Next");
            // Stops the timer so onFinish will not run calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        openDialog();
    }
    /**
     * Computes the deadline from now and the remaining time, then counts down from
     * mTimeLeftInMillis in one-second steps. After a restore it continues from the time that was
     * left.
     */
    private void startTimer(){
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }

    /**
     * Integer division turns the remaining milliseconds into whole minutes and seconds. For
     * example, 119999 ms is 119 s, shown as 01:59.
     */
    private void updateCountDownText() {
        long actualMillis = mTimeLeftInMillis;
        int minutes = (int) (actualMillis / 1000) / 60;
        int seconds = (int) (actualMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves the remaining time, the deadline and whether the timer was running; the restore path
     * uses the flag to pick between the first two.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

        // Reads the enabled states from the views at save time, as no field tracks them in
        // between.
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
        // Restores and shows the remaining time. If the timer had been stopped, this is the value
        // that stays on screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        // Recomputes the remaining time from the saved deadline, so time spent recreating the
        // activity is subtracted. For example, a deadline 45000 ms ahead restarts a 45-second
        // countdown. A deadline already past gives zero or less, and CountDownTimer then finishes
        // at once, which scores the question.
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime- System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is reapplied; options that were enabled keep the state from the layout.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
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

        // Greens are painted before reds, so a button carrying both flags would show red.
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }
    /**
     * Opens the passage in a new dialog stored in the static diol field, which cancel(View)
     * closes.
     */
    public void openDialog() {
        diol = new Dialog(KEx_2017_Mc_4.this);
        diol.setContentView(R.layout.kpassage_2017);
        diol.show();
    }public void cancel(View v) {
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here keeps its callbacks from reaching views or calculate once the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
