/*
 * Shows the fourth 2019 multiple-choice question with a two-minute countdown, grades the chosen
 * option into shared preferences, and then opens the fifth question. onCreate loads the question
 * and four option texts from static fields of GEx_2019_Start and starts the timer. Grading happens
 * through calculate, either on the first Next press or when the timer runs out. calculate stores 1
 * or 0, colours the options, shows the mark, locks the options and switches the Next label, so the
 * next press navigates instead. The timer, label, mark, enabled states and colour flags are
 * carried across recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

public class GEx_2019_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    View header;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis ;
    /**
     * Wall-clock deadline set by startTimer; it is saved so a recreated screen counts down from
     * real time rather than from the last tick.
     */
    private long mEndTime;
    /**
     * Two minutes per question; updateCountDownText first shows it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    String EX2019_MC_Q4,EX2019_MC_AN41,EX2019_MC_AN42,EX2019_MC_AN43,EX2019_MC_AN44;
    public static Dialog diolMC1;
    /**
     * Remember which options calculate painted, so onRestoreInstanceState can repaint them; only
     * red4 and green4 have explicit initializers, but boolean fields all start false anyway.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * Snapshot of each option's enabled state, written only while saving and restoring.
     */
    private boolean edit1,edit2,edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 =(RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        // Marks the window secure, so its content is kept out of screenshots and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header is styled only outside landscape; in landscape ch_header and header stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // These static values must already be set by GEx_2019_Start before this screen opens.
        EX2019_MC_Q4 = GEx_2019_Start.ThingsMC_Q4;

        EX2019_MC_AN41 = GEx_2019_Start.ThingsMC_AN41;
        EX2019_MC_AN42 = GEx_2019_Start.ThingsMC_AN42;
        EX2019_MC_AN43 = GEx_2019_Start.ThingsMC_AN43;
        EX2019_MC_AN44 = GEx_2019_Start.ThingsMC_AN44;


        ques.setText(EX2019_MC_Q4);

        rbtn1.setText(EX2019_MC_AN41);
        rbtn2.setText(EX2019_MC_AN42);
        rbtn3.setText(EX2019_MC_AN43);
        rbtn4.setText(EX2019_MC_AN44);

        updateCountDownText();
        // Tapping the countdown only stops the timer; nothing is graded, and the options stay open
        // until Next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh timer starts only on first creation; after recreation, onRestoreInstanceState
        // restarts it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Scores the current pick into key EX2019_MC_AN4 of the GThingsExams preferences. It colours
     * the checked option red, or green for option four, then always paints option four green and
     * disables all four. Example: picking option two stores 0 and turns it red; picking option
     * four stores 1.
     */
    public void calculate(){

        SharedPreferences sharedPref = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Resetting to 0 first means an unanswered question scores 0, and a 1 from an earlier
        // attempt does not carry over.
        editor.putInt("EX2019_MC_AN4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("EX2019_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2019_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Option four is the only branch that writes 1.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_MC_AN4", 1);
            editor.apply();

            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put.
        int chkMc = sharedPref.getInt("EX2019_MC_AN4", 0);
        // Option four is shown green even when nothing was picked, revealing the right answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(chkMc) +"  \u062F\u0631\u062C\u0629" );

        // Disabling locks the answer; onSaveInstanceState records these states so the lock
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The Next label acts as the state: before grading, a press grades; once it shows the
     * next-question text, a press moves on.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {

            Intent i = new Intent(this,GEx_2019_Mc_5.class);
            startActivity(i);

        } else {
            // The label is changed after grading so the following press navigates. The timer is
            // cancelled so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    /**
     * Returns to the full exam list when reg_TFA is "GoToMain", otherwise to the demo list.
     */
    public void toexams(View view){
        if(ThingsFallApart.reg_TFA.equals("GoToMain")){
            startActivity(new Intent(this, GThingExams.class));
        }else{
            startActivity(new Intent(this, GThingExams_Demo.class));
        }

    }

    private void startTimer() {
        // The deadline is fixed from the current remaining time, so a restart after restore keeps
        // the same end point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, keeping mTimeLeftInMillis current for display and for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time has the same effect as the first Next press: grade, lock,
                // and switch the label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    private void updateCountDownText() {
        // Example: 65400 ms gives 65 whole seconds, shown as 01:05; leftover milliseconds are
        // dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The Next label is saved under a key equal to the label text; restoring it restores the
        // grade-or-navigate state.
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled states are read here, because calculate changes the views without updating
        // these fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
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

        // For a running timer, the remaining time comes from the deadline. Example: with a
        // deadline 120000 ms after start and recreation at 30000 ms, 90000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; an unset flag leaves the layout's default state.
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

        // The red checks run after the green ones, so red wins if both flags are set for one
        // option.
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
        // Cancel before teardown so no tick or finish callback touches this screen's views
        // afterwards.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
