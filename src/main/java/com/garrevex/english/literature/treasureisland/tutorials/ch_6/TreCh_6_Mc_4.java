/*
 * Shows one timed multiple-choice question with four radio-button answers, taking the question and
 * answer texts from static fields of TreCh_6_Start. A two-minute CountDownTimer starts in
 * onCreate. The first tap on Next, or the timer running out, calls calculate. calculate stores the
 * score under "Ch6_MUCH_4" in the "TreasCh" preferences, colours the chosen and correct answers,
 * and locks all choices. The Next button's label doubles as state: after grading, a further tap
 * opens TreCh_6_Mc_5. Timer values, score text, button label, enabled states and colour flags go
 * through the instance-state Bundle so the question survives a rotation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_6_Mc_4 extends AppCompatActivity {

    /**
     * Two minutes per question; also the remaining time until a restored value replaces it.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    private TextView ch_header;
    public  static Dialog diolMC1;
    String Ch_6_MC_Q4,Ch_6_MC_AN41,Ch_6_MC_AN42,Ch_6_MC_AN43,Ch_6_MC_AN44;
    TextView ques,marks;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Milliseconds still to run; updated on each tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the countdown should end, so a restore can subtract the time lost while
     * the activity was recreated.
     */
    private long mEndTime;
    View header;
    /**
     * The edit flags mirror whether each radio button is still enabled; the red and green flags
     * record which backgrounds calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4 = false,green1,green2,green3,green4 = false;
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


        // Block screenshots and screen recording of the quiz
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header is only shown outside landscape orientation
       int orientation = getResources().getConfiguration().orientation;

        // In landscape these views are not looked up, so ch_header and header stay null.
        if(orientation!=Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Values from TreCh_6_Start activity
        Ch_6_MC_Q4 = TreCh_6_Start.ThChMC_Q4;
        Ch_6_MC_AN41 = TreCh_6_Start.ThChMC_AN41;
        Ch_6_MC_AN42 = TreCh_6_Start.ThChMC_AN42;
        Ch_6_MC_AN43 = TreCh_6_Start.ThChMC_AN43;
        Ch_6_MC_AN44 = TreCh_6_Start.ThChMC_AN44;

        // Fill the question and its answers

        ques.setText(Ch_6_MC_Q4);
        rbtn1.setText(Ch_6_MC_AN41);
        rbtn2.setText(Ch_6_MC_AN42);
        rbtn3.setText(Ch_6_MC_AN43);
        rbtn4.setText(Ch_6_MC_AN44);

        // Shows the starting time, 02:00, as soon as the screen is filled.
        updateCountDownText();

        // Stop Timer on Clock button
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the clock only stops the countdown; it does not grade, so an answer can
                // still be picked and Next still grades it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // After recreation, onRestoreInstanceState restarts the timer if it was running, so
        // starting one here too would run two timers.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /*
    Calculate Function...
     */

    public void calculate(){
        //Call the saved data in the local storage

        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets the stored score first, so an unanswered question stores 0 and replaces any
        // earlier score.
        editor.putInt("Ch6_MUCH_4",0);
        editor.apply();


        // Each checked answer overwrites the same key; only the third answer stores 2, so the
        // score is either 2 or 0.
        if(rbtn1.isChecked()){
            editor.putInt("Ch6_MUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_MUCH_4",0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("Ch6_MUCH_4",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_MUCH_4",0);
            editor.apply();
            red4 = true;
        }



        // apply writes to disk later but updates the in-memory values at once, so this read sees
        // the value just put, e.g. 2 when the third answer was checked.
        int sum = sharedPreferences.getInt("Ch6_MUCH_4",0);

        // Initiate green color for right choices


            rbtn3.setBackgroundColor(Color.GREEN);
            // The correct answer is painted green whether or not it was chosen, and its flag is
            // set so a rotation repaints it.
            green3 = true;


        marks.setText(Integer.toString(sum)+"  درجة");

        // Locks the choice once graded; onSaveInstanceState reads these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    // Onclick Listener of the Next button

    public void next(View v){
        // The label is the only record that grading happened: the first tap grades and relabels,
        // and the next tap moves on.
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,TreCh_6_Mc_5.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    // Onclick Listener of the Exe button

    public void toexams(View v){
        // Opens TreaExe without grading or stopping the timer.
        startActivity(new Intent(this,TreaExe.class));
    }

    /*
   Start Timer
     */

    private void startTimer() {
        // The end time lets a restore work out the remaining time from the clock rather than from
        // the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time rather than a fixed two minutes, so a
        // restarted timer continues where it stopped; ticks come once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is graded as it stands and Next is relabelled,
                // so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }

        }.start();


    }

    // Update Timer

    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // E.g. 75000 ms gives 75 s, so minutes is 1 and sec is 15, shown as 01:15.
        int minutes = (int) (millis / 1000) / 60;

        millis = mTimeLeftInMillis;
        int sec = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, sec);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // Saved data based on rotate screen

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under the same text that next compares against.
        outState.putString("التالي",btnnext.getText().toString());


        // Read fresh here, since calculate disables the buttons without updating these flags.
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

    // Restore The instance

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState .getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // E.g. an end time 90000 ms after saving, with 2000 ms spent recreating, leaves 88000
            // ms for startTimer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here; a saved enabled state leaves the button as the
        // layout made it.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button with both flags set ends up red.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);


    }



    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from calling calculate after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
