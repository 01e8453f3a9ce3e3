/*
 * Presents the fourth timed multiple-choice question of the 2012 comprehension exam, records its
 * mark under "2012_CMUCH_4" in the "CompreExams" preferences and then leads on to Ex_2012_Mc_5.
 * onCreate loads the question and options from static strings on Ex_2012_Start and starts a
 * four-minute countdown. Pressing the next button the first time, or the timer finishing, runs
 * calculate, which gives 2 marks for the third option and 0 for any other, colours and locks the
 * options and relabels the button. A later press navigates, and timer, label, marks text and
 * colour and enabled flags survive recreation through the saved state.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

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

public class Ex_2012_Mc_4 extends AppCompatActivity {

    private Button btnnext;
    private Button btnexe;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    private TextView ch_header;
    TextView marks;
    View header;
    public static Dialog diolMC1;
    public static Dialog diol;

    /**
     * Four minutes in milliseconds; updateCountDownText renders it as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000L;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time, refreshed by each tick and written out on save.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Absolute end of the countdown, used on restore to measure time that passed while the
     * activity was being recreated.
     */
    private long mEndTime;

    /*This is About Saving Instance*/

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Green flags here and red flags below mark which options calculate coloured, letting
     * onRestoreInstanceState recolour them.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Question and option texts copied from Ex_2012_Start in onCreate.
     */
    String EX2012_MC_Q4;
    String EX2012_MC_AN41;
    String EX2012_MC_AN42;
    String EX2012_MC_AN43;
    String EX2012_MC_AN44;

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

        /*Blocking screenshots and screen recording*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        /*This is Timer Work*/

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2012_MC_Q4 = Ex_2012_Start.MC_Q4;
        EX2012_MC_AN41 = Ex_2012_Start.MC_AN41;
        EX2012_MC_AN42 = Ex_2012_Start.MC_AN42;
        EX2012_MC_AN43 = Ex_2012_Start.MC_AN43;
        EX2012_MC_AN44 = Ex_2012_Start.MC_AN44;

        ques.setText(EX2012_MC_Q4);
        rbtn1.setText(EX2012_MC_AN41);
        rbtn2.setText(EX2012_MC_AN42);
        rbtn3.setText(EX2012_MC_AN43);
        rbtn4.setText(EX2012_MC_AN44);

        // Fills the counter label before any timer exists, which matters on recreation where the
        // timer is started later.
        updateCountDownText();

        // A tap on the counter cancels the timer and clears the running flag, so a save afterwards
        // keeps it stopped; the choices remain selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch; after recreation the restore step starts
        // it from the saved end time, avoiding two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scoring resets the key to 0, then the checked button writes 2 for rbtn3 or 0 otherwise;
     * because apply updates the in-memory preferences immediately, the getInt below returns that
     * value. Example: rbtn3 checked gives 2 and the marks view shows 2 with the label; rbtn1
     * checked gives 0 and paints rbtn1 red.
     */
    public void calculate(){
        SharedPreferences prefrence  = getSharedPreferences("CompreExams" , MODE_PRIVATE);
        SharedPreferences.Editor editor = prefrence.edit();
        editor.putInt("2012_CMUCH_4" , 0);
        editor.apply();

        /*Only rbtn3 is the correct ans; the others are wrong*/
        if(rbtn1.isChecked())
        {
            editor.putInt("2012_CMUCH_4" , 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        /*To check the wrong ans*/
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_4" , 0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("2012_CMUCH_4" , 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }


        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_4" , 0);
            editor.apply();
            red4 = true;
        }


        // Reads the mark just stored; the default 0 covers an absent key.
        int savemarks_ = prefrence.getInt("2012_CMUCH_4" , 0);

        // The correct third option is painted green last, so it always shows, alongside a red
        // wrong choice if one was made.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(savemarks_) +"  "  +  "درجة");

        // All options are locked after scoring so the answer cannot change; the save step captures
        // this through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }



    /**
     * First press scores and halts the timer; once the label holds the next text, from here or
     * from onFinish, a press opens Ex_2012_Mc_5. The label is compared as an exact string, so any
     * change to one copy of the text must be made to the others.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ex_2012_Mc_5.class);
            startActivity(i);
        }else
        {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the passage_2012 layout in a dialog via openDialog.
     */
    public void toexams(View view){
        openDialog();
    }

    /*Timer Methods*/

    private void startTimer() {
        // The end time is set before the timer starts so any save can record it; example: 240000
        // ms left at time T ends at T plus 240000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the stored remaining time in step with the timer for a save mid-run.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time is up the checked answer is scored as on a first press, and the button
                // is relabelled so it now navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();


                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds: 125500 ms gives 125 s, displayed as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted =String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /*These Methods are for the State Saves*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves timer values, marks text, button label and per-option enabled, green and red
        // flags; the label is stored under a key equal to the next text.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime" , mEndTime);


        CharSequence marksText = marks.getText();
        String marksString = marksText.toString();
        outState.putString("mark" , marksString);


        CharSequence nxt5 = btnnext.getText();
        String nextText = nxt5.toString();
        outState.putString("التالي" , nextText);



        // Enabled states come from the views now, reflecting whether calculate has already locked
        // them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);

    }

    /**
     * Restores the display first and restarts the countdown only if it was running when saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        String savedMarks = savedInstanceState.getString("mark");
        marks.setText(savedMarks);

        String savenext5 = savedInstanceState.getString("التالي");
        btnnext.setText(savenext5);



        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is taken from the saved end time so the recreation gap counts;
            // example: end at T plus 240000 and restore at T plus 60000 leaves 180000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Restore only ever disables; Bundle.getBoolean gives false for a missing key, which would
        // lock that option.
        if(! edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(! edit3){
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

        // Red flags are applied after green ones, so red wins on a button that has both.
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

    /**
     * Cancelling the timer stops ticks and the onFinish scoring after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * A fresh dialog is created on every call and stored in the static field used by cancel.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2012);

        diol.show();


    }



    /**
     * Closes whichever dialog openDialog last created, so it depends on openDialog having been
     * called.
     */
    public void cancel(View view){
        diol.cancel();
    }
}
