/*
 * Shows the third multiple-choice question of the set with its own four-minute countdown, reading
 * the question and options from Ex_2008_Start, and grades it when next is first pressed or the
 * time runs out. Grading writes the mark under 2008_CMUCH_3 in the CompreExams preferences,
 * colours and locks the options, and relabels the next button so that its following press opens
 * Ex_2008_Mc_4. The countdown, the mark text, the label, the enabled options and the colour flags
 * travel through the saved instance state, so rotation keeps the graded view and a running
 * countdown continues from its original deadline.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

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

public class Ex_2008_Mc_3 extends AppCompatActivity {

    /**
     * Four minutes, the length of a fresh countdown.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext;

    String EX2008_MC_Q3,EX2008_MC_AN31,EX2008_MC_AN32,EX2008_MC_AN33,EX2008_MC_AN34;

    private Button btnexe;
    private TextView ch_header;
    View header;

    public static Dialog diolMC1;
    public static Dialog diol;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Kept current by each tick; saving and pausing rely on its latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline, so a restored timer resumes with the time actually left instead of the
     * time at save.
     */
    private long mEndTime;

    /**
     * Filled from the views only on save, and from the bundle only on restore.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Set by calculate and saved, because painted backgrounds are not stored in the bundle;
     * onRestoreInstanceState repaints from them.
     */
    private boolean green1,green2,green3,green4=false;

    private boolean red1,red2,red3,red4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2008_MC_Q3 = Ex_2008_Start.MC_Q3;
        EX2008_MC_AN31 = Ex_2008_Start.MC_AN31;
        EX2008_MC_AN32 = Ex_2008_Start.MC_AN32;
        EX2008_MC_AN33 = Ex_2008_Start.MC_AN33;
        EX2008_MC_AN34 = Ex_2008_Start.MC_AN34;

        ques.setText(EX2008_MC_Q3);
        rbtn1.setText(EX2008_MC_AN31);
        rbtn2.setText(EX2008_MC_AN32);
        rbtn3.setText(EX2008_MC_AN33);
        rbtn4.setText(EX2008_MC_AN34);

        // Puts the remaining time on screen before the timer reports any tick.
        updateCountDownText();

        // A tap on the countdown halts the timer but does not grade; nothing here resumes it, so
        // the time stays frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is started only by onRestoreInstanceState, and only if it was
        // running when saved.
        if (savedInstanceState == null) {

            startTimer();
        }
    }

    /**
     * Resets 2008_CMUCH_3 to 0, then overwrites it from the checked option: only option four
     * stores 2, while options one to three store 0 and turn red. apply updates the in-memory
     * preferences immediately, so the read below returns what was just put.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor sedt = sp.edit();

        sedt.putInt("2008_CMUCH_3", 0);
        sedt.apply();

        if (rbtn1.isChecked()) {
            sedt.putInt("2008_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            sedt.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sedt.putInt("2008_CMUCH_3", 0);
            red2=true;
            sedt.apply();
        }

        if (rbtn3.isChecked()) {
            sedt.putInt("2008_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            sedt.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            sedt.putInt("2008_CMUCH_3", 2);
            sedt.apply();
            green4=true;
        }

        // E.g. option two checked reads 0; option four checked reads 2; nothing checked keeps the
        // reset 0.
        int Mark = sp.getInt("2008_CMUCH_3", 0);

        // Option four is shown green whatever was chosen.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;

        marks.setText(Integer.toString(Mark) + "  " + "درجة");

        // The options stay locked after grading; the saved enabled states carry this across
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press grades, stops the timer and relabels the button; a press after the relabel opens
     * Ex_2008_Mc_4. contentEquals compares the button's CharSequence directly.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())){
            Intent btn2 = new Intent(this, Ex_2008_Mc_4.class);
            startActivity(btn2);
        }
        else{
            this.calculate();
            btnnext.setText("التالي");
            // mCountDownTimer is null only when startTimer never ran in this instance.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Sets the deadline from now plus mTimeLeftInMillis, then counts that span down with
     * one-second ticks; mTimeLeftInMillis must be set before the call.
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
                Ex_2008_Mc_3.this.calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * E.g. 240000 ms is 240 s, formatted as 04:00; 59999 ms is 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Remaining time is shown immediately on restore, while the deadline sets how long a
        // resumed timer runs.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);

        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to that label string.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        // Enabled states come from the views at save time, not from tracked changes.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        savedInstanceState.putBoolean("edit1",edit1);
        savedInstanceState.putBoolean("edit2",edit2);
        savedInstanceState.putBoolean("edit3",edit3);
        savedInstanceState.putBoolean("edit4",edit4);

        savedInstanceState.putBoolean("green1",green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);
        savedInstanceState.putBoolean("green4",green4);

        savedInstanceState.putBoolean("red1",red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);
        savedInstanceState.putBoolean("red4",red4);

    }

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
            // E.g. a deadline 90000 ms after the save and 30000 ms spent recreating leaves 60000
            // ms to count.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; a saved true leaves the layout's own state.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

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
        // Red is applied after green, so red would override green on the same option.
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
        super.onDestroy();
        // Cancelling stops remaining ticks and onFinish from reaching this activity's views after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The dialog is held in a static field so cancel can close it; cancel needs openDialog to have
     * been called first.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2008);
        diol.show();
    }

    public void cancel(View view){
        diol.cancel();
    }

}
