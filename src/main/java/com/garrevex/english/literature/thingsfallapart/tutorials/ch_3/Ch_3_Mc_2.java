/*
 * Presents the second multiple-choice question of chapter 3, taking the question and four answers
 * from static fields of Ch_3_Start, with a 120-second countdown. Either the first press of next or
 * the timer's expiry calls calculate, which saves the score under a preferences key, colours the
 * picked option, always marks the second option green, shows the score and locks the options.
 * After that the next button's label changes, and pressing it again opens Ch_3_Mc_3. Recreation is
 * handled by saving the timer, score text, label, enabled states and colour flags into the Bundle
 * and resuming the countdown from its stored end time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

public class Ch_3_Mc_2 extends AppCompatActivity {

    
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;


    String Ch_3_MC_AN21, Ch_3_MC_AN22, Ch_3_MC_AN23, Ch_3_MC_AN24, Ch_3_MC_Q2;

    private TextView ch_header;
    View header;
    private Button btnnext, btnexe; //Button to goto Next Question


    /**
     * Answer time of 120000 ms, displayed as 02:00; the remaining time starts here and is only
     * reset by creating a new instance.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean    mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, kept so a restore can compute the real time left instead of
     * trusting the last tick.
     */
    private long mEndTime;

    /**
     * Colour flags set by calculate and saved so the red and green backgrounds can be repainted
     * after recreation; without an initialiser a boolean field starts false.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * Filled from the buttons only when saving, and from the Bundle only when restoring.
     */
    private boolean edit1,edit2,edit3,edit4;

    TextView ques,marks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // Marks the window secure so its content is excluded from screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Only looked up outside landscape, so in landscape both header fields remain null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These static texts must be set by Ch_3_Start beforehand; a null leaves the view empty.
        Ch_3_MC_Q2=Ch_3_Start.ThChMC_Q2;
        Ch_3_MC_AN21 =Ch_3_Start.ThChMC_AN21;
        Ch_3_MC_AN22=Ch_3_Start.ThChMC_AN22;
        Ch_3_MC_AN23=Ch_3_Start.ThChMC_AN23;
        Ch_3_MC_AN24=Ch_3_Start.ThChMC_AN24;

        ques.setText(Ch_3_MC_Q2);
        rbtn1.setText(Ch_3_MC_AN21);
        rbtn2.setText(Ch_3_MC_AN22);
        rbtn3.setText(Ch_3_MC_AN23);
        rbtn4.setText(Ch_3_MC_AN24);

        // Displays the initial time before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown cancels it and clears the running flag; nothing here restarts it,
        // and a save then records it as stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only when there is no saved state; otherwise onRestoreInstanceState,
        // called after onCreate, resumes it if it was running.
        if (savedInstanceState==null)
            startTimer();
    }
    /**
     * Scores the selection: the key is first set to 0, then a checked second option writes 2 and
     * any other checked option writes 0. If nothing is checked the stored score stays 0.
     */
    public void calculate() {

        //initializing interface for shared preferences
        SharedPreferences sh =getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        //default editor value is Zero
        editor.putInt("Ch_3_MC_AN2",0);
        // apply changes the in-memory values immediately and persists later, so the read further
        // down returns what was just put.
        editor.apply();

        //checks the value of RadioButton1 and starts execution if RadioButton1 is true
        if(rbtn1.isChecked()) {

            //changes the editor value to Zero
            editor.putInt("Ch_3_MC_AN2", 0);
            //changes the background color of the RadioButton to Red since it is wrong
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }


        //checks the value of RadioButton2 and starts execution if RadioButton2 is true
        if(rbtn2.isChecked())
        {
            //changes the background color of the RadioButton to Green if it is correct
            rbtn2.setBackgroundColor(Color.GREEN);
            //changes the editor value to 2 since it is correct
            editor.putInt("Ch_3_MC_AN2", 2);
            green2=true;
            editor.apply();
        }

        //checks the value of RadioButton3 and starts execution if RadioButton3 is true
        if(rbtn3.isChecked())
        {
            //changes the editor value to Zero
            editor.putInt("Ch_3_MC_AN2", 0);
            //changes the background color of the RadioButton to Red since it is wrong
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        //checks the value of RadioButton4 and starts execution if RadioButton4 is true
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            //changes the editor value to zero
            editor.putInt("Ch_3_MC_AN2", 0);
            editor.apply();
            red4=true;
        }
        // Gets the stored score back, 2 for the second option, 0 for anything else or no choice.
        int marks1 = sh.getInt("Ch_3_MC_AN2", 0);
        //changes the correct answers Background,if the selected answer was false
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        //Present marks
        marks.setText(Integer.toString(marks1) + "  درجة");
        // Locks all four options so the graded answer cannot change; the saved enabled states keep
        // them locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * A press before grading grades the answer, sets the next-screen label and stops the timer;
     * once the button text equals that label, a press opens Ch_3_Mc_3.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this,Ch_3_Mc_3.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading the same answer again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Begins a countdown of the remaining milliseconds with a 1000 ms interval, first recording
     * the end instant: 45000 ms left at time t gives mEndTime t+45000.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The latest remaining time is what onSaveInstanceState stores.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time is up the current selection is graded and the button switches to its
                // next-screen label, as if next had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    //Update Timer
    private void updateCountDownText() {
        // Whole seconds only: 61999 ms gives 61 s, so 1 minute and 1 second, displayed 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark",marks.getText().toString());
        // The button's label text is itself used as the key for saving that label.
        savedInstanceState.putString("التالي",btnnext.getText().toString());

        // Taken from the views at save time because calculate disables them without updating these
        // fields.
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

        // Restored before the running check so a stopped timer still shows its saved time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Resumes from the saved end instant so time passed during recreation is deducted, e.g.
        // end t+30000 restored at t+5000 leaves 25000 ms. A passed end gives zero or less, and
        // CountDownTimer then calls onFinish immediately, grading the screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; an option saved as enabled keeps the state the fresh layout
        // gives it.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags is left red.
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}

        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}


    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents ticks or onFinish from running against the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
