/*
 * Presents one timed multiple-choice question from the 2012 exam. onCreate fills the question and
 * four options from static strings held by Ex_2012_Start and starts a 2-minute countdown on a
 * fresh launch. The next button also submits: the first press, or the timer running out, calls
 * calculate, which stores a 0 or 1 mark in shared preferences, colours and disables the options
 * and shows the mark. A press after the button is relabelled opens the second question. Timer,
 * mark, label, enabled and colour state are saved across recreation and painted back onto the
 * views.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2012;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2012_Mc_1 extends AppCompatActivity {
    TextView ques,marks;
    String EX2012_MC_Q1,EX2012_MC_AN11,EX2012_MC_AN12,EX2012_MC_AN13,EX2012_MC_AN14;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * 120000 ms is two minutes; it is also the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so time that passes during recreation is still counted.
     */
    private long mEndTime;
    /**
     * The red and green flags record which options were painted, so onRestoreInstanceState can
     * repaint them; the edit flags carry the enabled states through the saved bundle.
     */
    private boolean edit1,edit2,edit3,edit4, red1 ,red2,red3,red4=false,green1,green2,green3,green4=false;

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


        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and colour are set only in portrait.
        if (this.getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE){
        }
        else{
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These statics are filled by the loading screen's reply; this screen reads them once, at
        // creation.
        EX2012_MC_Q1 = Ex_2012_Start.ThingsMC_Q1;
        EX2012_MC_AN11 = Ex_2012_Start.ThingsMC_AN11;
        EX2012_MC_AN12 = Ex_2012_Start.ThingsMC_AN12;
        EX2012_MC_AN13 = Ex_2012_Start.ThingsMC_AN13;
        EX2012_MC_AN14 =Ex_2012_Start.ThingsMC_AN14;
        ques.setText(EX2012_MC_Q1);
        rbtn1.setText(EX2012_MC_AN11);
        rbtn2.setText(EX2012_MC_AN12);
        rbtn3.setText(EX2012_MC_AN13);
        rbtn4.setText(EX2012_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring, so onFinish never calls
        // calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Runs only on a fresh launch; after recreation, onRestoreInstanceState restarts the timer
        // from the saved deadline.
        if (savedInstanceState==null){
            startTimer();
        }
    }

    /**
     * The mark is reset to 0, then only a checked fourth option writes 1, so a checked option four
     * gives 1 and any other choice, or none, gives 0.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        edit.putInt("EX2012_MC_AN1",0);
        // apply updates the in-memory preferences at once, so the getInt below reads the value
        // just written.
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("EX2012_MC_AN1",0);
            rbtn1.setBackgroundColor(Color.parseColor("#ff0000"));
            red1 =true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.parseColor("#ff0000"));
            edit.putInt("EX2012_MC_AN1",0);
            red2 = true;
            edit.apply();

        }
        if (rbtn3.isChecked()) {
            edit.putInt("EX2012_MC_AN1",0);
            rbtn3.setBackgroundColor(Color.parseColor("#ff0000"));
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.parseColor("#00FF00"));
            edit.putInt("EX2012_MC_AN1",1);
            edit.apply();
            green4 = true;
        }
        int num = pref.getInt("EX2012_MC_AN1" ,0);
        // Option four is painted green whatever was picked, so a wrong pick shows red next to a
        // green option four.
        rbtn4.setBackgroundColor(Color.parseColor("#00FF00"));
        green4 = true;
        marks.setText(Integer.toString(num) + "  درجة");
        // The options stay locked, so the mark cannot change after scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view){
        // The button's label is the state: once scoring has set this label, a press moves on
        // instead of scoring again.
        if ("التالي".equals(btnnext.getText().toString())){
            Intent intent = new Intent(Ex_2012_Mc_1.this , Ex_2012_Mc_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        Intent intent = new Intent(this,ThingExams.class);
        startActivity(intent);
    }
    private void startTimer() {
        // Recorded before the timer starts so onSaveInstanceState can store the deadline.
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
                // When time runs out, the current selection is scored the same way as a button
                // press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Example: 95000 ms gives 95 s, so minutes is 1, seconds is 35, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The saved label's key is the label text that next checks for.
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the live views so that options locked by calculate stay locked after
        // recreation.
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The remaining time comes from the saved deadline: if it was 90 s away when saved and the
        // restore happens 5 s later, the timer restarts at 85000 ms.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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
        // Green is applied before red, so if one option has both flags set, red is the colour that
        // remains.
        if (green1){
            rbtn1.setBackgroundColor(Color.parseColor("#00FF00"));
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.parseColor("#00FF00"));
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.parseColor("#00FF00"));
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.parseColor("#00FF00"));
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.parseColor("#ff0000"));
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.parseColor("#ff0000"));
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.parseColor("#ff0000"));
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.parseColor("#ff0000"));
        }

    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
