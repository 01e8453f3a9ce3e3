/*
 * Shows one multiple-choice question of chapter 3 with four options, whose texts come from static
 * fields of Ch_3_Start, and gives the user a 120-second countdown to answer. Grading happens in
 * calculate, reached either by the first press of the next button or by the timer's onFinish. It
 * stores a score under a preferences key, paints the chosen option red or green, always paints the
 * third option green, shows the score and disables all options. The next button's label doubles as
 * state: once it shows the label calculate's callers set, a further press opens Ch_3_Drag_1. Timer
 * values, score text, label, enabled states and colour flags go into the instance-state Bundle so
 * a recreated screen looks the same and the countdown resumes from its wall-clock end time.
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

public class Ch_3_Mc_13 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;


    String Ch_3_MC_AN131, Ch_3_MC_AN132, Ch_3_MC_AN133, Ch_3_MC_AN134, Ch_3_MC_Q13;
    private TextView ch_header;
    View header;
    private Button btnnext, btnexe; //Button to goto Next Question
    /**
     * Full answer time, 120000 ms, which updateCountDownText shows as 02:00; mTimeLeftInMillis
     * starts from it and is reset to it only when a new instance is created.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    /**
     * mTimerRunning and mEndTime are saved so a recreated activity knows whether to resume;
     * mEndTime is the wall-clock instant, in ms since the epoch, when the countdown reaches zero.
     */
    private boolean   mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Record which options calculate painted so onRestoreInstanceState can repaint them; only red4
     * and green4 have initialisers, the rest take Java's default false.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * Used only while saving or restoring; they are read from the buttons at save time, not kept
     * in step otherwise.
     */
    private boolean edit1,edit2,edit3,edit4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks= findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //inserting Things Fall Apart Chapter Title
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape these header views are never looked up, so ch_header and header stay
            // null there; later code touching them must check orientation too.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Ch_3_Start must have filled these static fields before this screen opens; a null text
        // shows as empty.
        Ch_3_MC_Q13 = Ch_3_Start.ThChMC_Q13;
        Ch_3_MC_AN131 = Ch_3_Start.ThChMC_AN131;
        Ch_3_MC_AN132 = Ch_3_Start.ThChMC_AN132;
        Ch_3_MC_AN133 = Ch_3_Start.ThChMC_AN133;
        Ch_3_MC_AN134 = Ch_3_Start.ThChMC_AN134;

        ques.setText(Ch_3_MC_Q13);
        rbtn1.setText(Ch_3_MC_AN131);
        rbtn2.setText(Ch_3_MC_AN132);
        rbtn3.setText(Ch_3_MC_AN133);
        rbtn4.setText(Ch_3_MC_AN134);
        // Shows the starting value, 02:00 on a fresh launch, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it for good: the timer is cancelled and mTimerRunning
        // cleared, so a later save records it as stopped and a restore will not restart it, while
        // the options stay answerable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState,
        // which runs after onCreate, decides whether to resume.
        if(savedInstanceState==null)
            startTimer();
    }
    /**
     * Grades the current selection. The key is reset to 0, then each checked option writes its
     * score: 2 for the third option, 0 for the others. With nothing checked, as when time runs out
     * untouched, the score stays 0.
     */
    public void calculate() {

        //initializing interface for shared preferences
        SharedPreferences sh =getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        //default editor value is Zero
        editor.putInt("Ch_3_MC_AN13",0);
        // apply updates the in-memory preferences at once and writes to disk later, which is why
        // the getInt below already sees the values put here.
        editor.apply();

        //checks the value of RadioButton1 and starts execution if RadioButton1 is true
        if(rbtn1.isChecked()) {

            //changes the editor value to Zero
            editor.putInt("Ch_3_MC_AN13", 0);
            //changes the background color of the RadioButton to Red since it is wrong
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }


        //checks the value of RadioButton2 and starts execution if RadioButton2 is true
        if(rbtn2.isChecked())
        {
            //changes the background color of the RadioButton to Red since it is wrong
            rbtn2.setBackgroundColor(Color.RED);
            //changes the editor value to Zero
            editor.putInt("Ch_3_MC_AN13", 0);
            red2=true;
            editor.apply();
        }

        //checks the value of RadioButton3 and starts execution if RadioButton3 is true
        if(rbtn3.isChecked())
        {
            //changes the editor value to 2 if it is correct
            editor.putInt("Ch_3_MC_AN13", 2);
            //changes the background color of the correct options
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        //checks the value of RadioButton4 and starts execution if RadioButton4 is true
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            //changes the editor value to zero
            editor.putInt("Ch_3_MC_AN13", 0);
            editor.apply();
            red4=true;
        }

        // Reads back the score just stored, for example 2 when the third option was checked and 0
        // otherwise.
        int marks1 = sh.getInt("Ch_3_MC_AN13", 0);
        //changes the correct answers Background,if the selected answer was false
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        //Present marks
        marks.setText(Integer.toString(marks1) + "  درجة");
        // Disabling ends answering; onSaveInstanceState stores these states so they survive
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button text is the state: before grading a press grades, stops the timer and swaps in
     * the fixed label; once the text equals that label a press opens Ch_3_Drag_1. contentEquals
     * compares the CharSequence from getText by content.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this,Ch_3_Drag_1.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelled after grading so onFinish cannot run calculate a second time.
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
     * Starts a countdown for the time still left, ticking every 1000 ms. mEndTime is taken from
     * the clock first: 90000 ms left at time t gives t+90000, which a restore uses to find the
     * real time remaining.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this current is what lets onSaveInstanceState store the remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the screen is graded with whatever is checked and the button gets its
                // next-screen label, the same end state a press of next produces.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    //Update Timer
    private void updateCountDownText() {
        // Integer division drops partial seconds: 95500 ms gives 95 s, so minutes 1 and seconds
        // 35, shown as 01:35.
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
        // The label string itself serves as the Bundle key for the button text.
        savedInstanceState.putString("التالي",btnnext.getText().toString());

        // Read from the buttons now, since calculate disables them without touching these fields.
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

        // Restored first so the display shows the saved time even when the timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end instant, not from millisLeft, so time spent
        // recreating counts: end t+60000 restored at t+2000 gives 58000. If the end has passed the
        // value is zero or negative and CountDownTimer calls onFinish at once, grading the screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Restoring only disables; buttons saved as enabled keep the state the new layout gives
        // them.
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

        // Greens are painted before reds, so an option carrying both flags ends up red.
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
        // Cancelling stops further ticks or a late onFinish from touching this destroyed
        // activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
