/*
 * Shows the fifth 2019 multiple-choice question under a two-minute countdown, scores the choice
 * into shared preferences, and then opens the drag exercise. onCreate fills the question and
 * options from static fields of GEx_2019_Start and starts the timer on first creation. A first
 * Next press, or the timer ending, runs calculate. calculate records 1 or 0, colours the options,
 * shows the mark, disables the options and changes the Next label, so the following press
 * navigates. The saved-state bundle carries the timer deadline, label, mark, enabled states and
 * colour flags through recreation.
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

public class GEx_2019_Mc_5 extends AppCompatActivity {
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
     * Absolute end time of the countdown; restore subtracts the current time from it to get what
     * is really left.
     */
    private long mEndTime;
    /**
     * Two minutes; the countdown text starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    String EX2019_MC_Q5,EX2019_MC_AN51,EX2019_MC_AN52,EX2019_MC_AN53,EX2019_MC_AN54;
    public static Dialog diolMC1;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState. Only the last name in
     * each list has an initializer, but boolean fields default to false.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * Used only as temporaries when saving and restoring the options' enabled states.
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

        // A secure window keeps the question out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the header gets the 2019 title and colour; in landscape these fields
        // stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // Depends on GEx_2019_Start having set these statics before this screen is launched.
        EX2019_MC_Q5 = GEx_2019_Start.ThingsMC_Q5;

        EX2019_MC_AN51 = GEx_2019_Start.ThingsMC_AN51;
        EX2019_MC_AN52 = GEx_2019_Start.ThingsMC_AN52;
        EX2019_MC_AN53 = GEx_2019_Start.ThingsMC_AN53;
        EX2019_MC_AN54 = GEx_2019_Start.ThingsMC_AN54;


        ques.setText(EX2019_MC_Q5);

        rbtn1.setText(EX2019_MC_AN51);
        rbtn2.setText(EX2019_MC_AN52);
        rbtn3.setText(EX2019_MC_AN53);
        rbtn4.setText(EX2019_MC_AN54);

        updateCountDownText();
        // A tap on the countdown halts the timer without grading; the question stays answerable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, the timer is restarted by onRestoreInstanceState instead, from the saved
        // deadline.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    /**
     * Scores the pick into key EX2019_MC_AN5 of the GThingsExams preferences: 1 only for option
     * two, otherwise 0. A wrong choice turns red, option two always turns green, and all options
     * are disabled. Example: choosing option three stores 0, shows option three red and option two
     * green.
     */
    public void calculate(){

        SharedPreferences sharedPref = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Writing 0 before the checks gives a blank answer a score of 0 and clears a 1 left by an
        // earlier try.
        editor.putInt("EX2019_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("EX2019_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // Option two is the answer worth 1.
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_MC_AN5", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2019_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN5", 0);
            editor.apply();

            red4 = true;
        }

        // The read reflects the value just put, since apply changes the in-memory preferences
        // immediately.
        int chkMc = sharedPref.getInt("EX2019_MC_AN5", 0);
        // Painted green regardless of the pick, so the right answer is always revealed.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(chkMc) +"  \u062F\u0631\u062C\u0629" );

        // Locks the choice; these enabled states are saved, so the lock persists after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The Next label decides the action: grade while it shows its initial text, then go to the
     * drag exercise once it shows the next-question text.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {

            Intent i = new Intent(this,GEx_2019_Drag.class);
            startActivity(i);

        } else {
            // Grade before relabelling. Stopping the timer keeps onFinish from grading again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    /**
     * Goes to the full exam list when reg_TFA equals "GoToMain", otherwise to the demo list.
     */
    public void toexams(View view){
        if(ThingsFallApart.reg_TFA.equals("GoToMain")){
            startActivity(new Intent(this, GThingExams.class));
        }else{
            startActivity(new Intent(this, GThingExams_Demo.class));
        }

    }

    private void startTimer() {
        // Deadline = now + remaining; with 120000 ms left it lands two minutes ahead.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The one-second ticks update mTimeLeftInMillis, which both the display and the save use.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out grades, locks and relabels exactly as the first Next press
                // does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    private void updateCountDownText() {
        // Example: 119999 ms is 119 whole seconds, shown as 01:59.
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
        // The label is stored under a key equal to its own text; restoring it restores the
        // grade-or-navigate state.
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views, since calculate disables them without touching these fields.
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

        // A running timer resumes from the deadline. Example: 50000 ms after start, 70000 of the
        // 120000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Restore only disables options; a false flag is the only case that changes the view.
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

        // Red is applied after green, so red prevails if both flags are set for one option.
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
        // Stops the countdown before teardown so onFinish cannot run calculate on this destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
