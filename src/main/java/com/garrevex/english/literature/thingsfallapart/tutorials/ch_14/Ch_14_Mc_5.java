/*
 * Presents a single timed multiple-choice question, taking the question and four answers from
 * static fields of Ch_14_Start, and scores 2 when rbtn2 is picked and 0 for anything else. A
 * two-minute CountDownTimer begins in onCreate. Whichever comes first, the timer's onFinish or the
 * first tap on next, runs calculate to save the score under "ThingsCh", colour the answers, show
 * the mark and disable the choices. The button is then relabelled so the following tap opens
 * Ch_14_Mc_6. Timer, mark, label and per-button flags are kept through a rotation by the save and
 * restore callbacks.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_14_Mc_5 extends AppCompatActivity {
    public static Dialog diolMC1;
    String Ch_14_MC_Q5, Ch_14_MC_AN51, Ch_14_MC_AN52, Ch_14_MC_AN53, Ch_14_MC_AN54;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques , marks;
    private Button btnnext , btnexe;
    private TextView ch_header;
    View header;
    /**
     * Two minutes, 120000 ms, displayed as 02:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Tells onRestoreInstanceState whether to start a new timer after recreation.
     */
    private boolean mTimerRunning;

    /**
     * Remaining ms, overwritten on each tick and saved on rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in ms from startTimer; used to deduct time spent while the activity was
     * recreated.
     */
    private long mEndTime;

    /**
     * Snapshot of which RadioButtons were enabled when state was saved; false means the question
     * was already graded.
     */
    private boolean edit1, edit2, edit3, edit4;


    /**
     * Flags replayed on restore to recolour the answers; green is the correct rbtn2, and all begin
     * false by Java field defaults.
     */
    private boolean green1, green2, green3, green4 = false;
    /**
     * Red flags mark a wrong answer the user had checked.
     */
    private boolean red1, red2, red3, red4 = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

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
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Configuration config = getResources().getConfiguration();
        // The chapter header is only configured when the orientation is not landscape.
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {   // Chapter header
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }
        btnexe = findViewById(R.id.exe);                              // Exe button
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Texts come from static fields of Ch_14_Start, so whatever that class last stored there
        // is what is shown.
        Ch_14_MC_Q5 = Ch_14_Start.ThChMC_Q5;
        Ch_14_MC_AN51 = Ch_14_Start.ThChMC_AN51;
        Ch_14_MC_AN52 = Ch_14_Start.ThChMC_AN52;
        Ch_14_MC_AN53 = Ch_14_Start.ThChMC_AN53;
        Ch_14_MC_AN54 = Ch_14_Start.ThChMC_AN54;
        ques.setText(Ch_14_MC_Q5);
        rbtn1.setText(Ch_14_MC_AN51);
        rbtn2.setText(Ch_14_MC_AN52);
        rbtn3.setText(Ch_14_MC_AN53);
        rbtn4.setText(Ch_14_MC_AN54);
        // Draws the full 02:00 before the first tick.
        updateCountDownText();

        // A tap on the countdown halts it without grading or locking; with mTimerRunning false, it
        // is also not restarted after a rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState, so starting one here
        // would double it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores and locks the question. The key is reset to 0 first and becomes 2 only when rbtn2 is
     * checked, so no selection or a wrong one stores 0. apply() writes the in-memory preferences
     * immediately, which lets getInt below read the fresh value; checking rbtn2 shows "2" followed
     * by the label.
     */
    public void calculate() {
        int Ch_14_MC_AN5 = 0 ;
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_14_MC_AN5", Ch_14_MC_AN5);
        editor.apply();
        // A checked wrong answer stores 0 and is flagged red so the colour can be restored.
        if (rbtn1.isChecked()) {
            Ch_14_MC_AN5 = 0 ;
            editor.putInt("Ch_14_MC_AN5", Ch_14_MC_AN5);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            Ch_14_MC_AN5 = 2;
            green2=true;
            editor.putInt("Ch_14_MC_AN5", Ch_14_MC_AN5);
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            Ch_14_MC_AN5 = 0;
            editor.putInt("Ch_14_MC_AN5", Ch_14_MC_AN5);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            Ch_14_MC_AN5 = 0 ;
            editor.putInt("Ch_14_MC_AN5", Ch_14_MC_AN5);
            editor.apply();
            red4=true ;
        }

        // Taken back from preferences; equal to the local value set above.
        int score = sharedPreferences.getInt("Ch_14_MC_AN5", 0);
        // rbtn2 is coloured green regardless of the choice, so a wrong pick appears red next to
        // it.
        rbtn2.setBackgroundColor(Color.GREEN);          // mark the correct answer green
        green2=true;
        marks.setText(Integer.toString(score) + "  " + "درجة");


        // These disabled states are what the save callback records to mark the question as graded.
        rbtn1.setEnabled(false);                // disable the RadioButtons
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label carries the state: any label other than the "next" text makes a tap
     * grade, relabel and stop the timer. After that, a tap opens Ch_14_Mc_6. Because the label is
     * saved, the step survives rotation.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {

            startActivity(new Intent(Ch_14_Mc_5.this, Ch_14_Mc_6.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Shows ThingExe above this activity; the question and its timer are left running underneath.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Starts a one-second-tick countdown over mTimeLeftInMillis and stores the corresponding end
     * time. When it finishes, it grades just like the first tap on next, so a question left
     * unanswered scores 0 and the button switches to moving on.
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
     * Integer division drops partial seconds: 125900 ms is 125 s, displayed as 02:05. Digits use
     * the default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }





    // remember the previous state of the question across screen rotation

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both remaining ms and end time are saved; only the end time is used to resume a running
        // timer.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the label text itself, and its value tells next() which step to take after a
        // restore.
        outState.putString("التالي", btnnext.getText().toString());


        edit1 = rbtn1.isEnabled() ;   // save which RadioButton is enabled
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);


        outState.putBoolean("green1", green1);      // save which RadioButton is green
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);


        outState.putBoolean("red1", red1);          // save which RadioButton is red
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);



    }

    /**
     * Called after onCreate during recreation, when startTimer was skipped.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // If the timer had stopped, this saved value stays on screen.
        updateCountDownText();
        // Remaining time is recomputed from the end time. For example, 45000 ms left at save and a
        // 3000 ms delay gives 42000 ms. A result of zero or less makes the CountDownTimer finish
        // immediately and grade the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");    // restore which RadioButton is disabled
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons saved as enabled are left as onCreate made them; only disabled ones are
        // reapplied.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2== false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4== false){
            rbtn4.setEnabled(false);
        }


        green1 = savedInstanceState.getBoolean("green1");       // restore which RadioButton is green
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");          // restore which RadioButton is red
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red is applied after green, so red would win for a button flagged both ways.
        if(green1 ==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 ==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 ==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1 ==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 ==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 ==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 ==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Stops the timer so its callbacks cannot touch views or grade after destruction.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
