/*
 * Shows the third multiple-choice question of a timed exam and scores the pick once. The question
 * and four option texts come from static fields of GEx_2016_Start. A four-minute CountDownTimer
 * runs alongside it, and either its expiry or the first press of next calls calculate. calculate
 * stores 2 or 0 under a SharedPreferences key, colours the options and locks them. The next
 * button's label doubles as state: once it holds the escaped text, the following press opens
 * GEx_2016_Mc_4. Timer progress, mark text, label, locked options and colours go into the
 * instance-state Bundle, so a recreated activity resumes where it was.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class GEx_2016_Mc_3 extends AppCompatActivity {

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2016_MC_Q3,EX2016_MC_AN31,EX2016_MC_AN32,EX2016_MC_AN33,EX2016_MC_AN34;
    private Button btnnext;

    /**
     * Static, so one dialog reference is shared by every instance of this class; openDialog
     * assigns it and cancel reads it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    //Header
    private TextView ch_header;
    private Button btnexe;
    View header ;

    //Timer
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown in milliseconds; it starts at the full 240000 and is overwritten on each
     * tick and on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock instant, on the System.currentTimeMillis base, at which the countdown ends; a
     * restored activity subtracts the present time from it.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 240000;


    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState and read back on
     * restore to re-lock options.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Set by calculate so the green and red backgrounds can be reapplied after the activity is
     * recreated.
     */
    private  boolean green1,green2,green3;
    private boolean green4 = false;
    private  boolean red1,red2,red3;
    private boolean red4 = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        EX2016_MC_Q3 = GEx_2016_Start.MC_Q3;
        EX2016_MC_AN31 = GEx_2016_Start.MC_AN31;
        EX2016_MC_AN32 = GEx_2016_Start.MC_AN32;
        EX2016_MC_AN33 = GEx_2016_Start.MC_AN33;
        EX2016_MC_AN34 = GEx_2016_Start.MC_AN34;

        ques.setText(EX2016_MC_Q3);
        rbtn1.setText(EX2016_MC_AN31);
        rbtn2.setText(EX2016_MC_AN32);
        rbtn3.setText(EX2016_MC_AN33);
        rbtn4.setText(EX2016_MC_AN34);

        updateCountDownText();

        // Tapping the countdown stops the timer without scoring; the options stay answerable until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation, onRestoreInstanceState
        // decides whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    public void  calculate()
    {
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Reset to 0 first, so no selection or a wrong one leaves 0 rather than a value kept from
        // an earlier attempt.
        editor.putInt("2016_CMUCH_3",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2016_CMUCH_3",0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            editor.apply();
        }
        // This is the only branch that writes 2; with any other option checked the stored score
        // stays 0.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(GREEN);
            editor.putInt("2016_CMUCH_3",2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_3",0);
            rbtn3.setBackgroundColor(RED);editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            editor.putInt("2016_CMUCH_3",0);
            editor.apply();
            red4 = true;
        }


        // apply updates the in-memory preferences at once, so this read sees the value written
        // above. Example: second option checked gives 2, shown as "2", two spaces, then the
        // escaped suffix.
        int score = prefs.getInt("2016_CMUCH_3",0);
        // Paints the right answer green whatever was picked, so a wrong pick shows red next to the
        // green option.
        rbtn2.setBackgroundColor(GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  "+"\u062f\u0631\u062c\u0629");
        // Disabling all four options keeps the displayed mark tied to the choice that was scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Two-stage handler. While the label differs from the escaped text, a press scores, switches
     * the label and stops the timer. Once the label matches, a press opens the next question.
     */
    public void next(View view) {

        if("\u0627\u0644\u062a\u0627\u0644\u064a".equals(btnnext.getText().toString()))
        {
            Intent intent = new Intent(GEx_2016_Mc_3.this, GEx_2016_Mc_4.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Cancelled so onFinish cannot run calculate a second time after the answer was scored
            // by hand.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the passage dialog; the countdown keeps running behind it.
     */
    public void toexams(View view) {
        openDialog();
    }



    // TIMER

    private void startTimer() { // starts the countdown from the remaining time
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis; // wall-clock time at which the countdown ends

        mTimerRunning = true;
        // The first argument is the full or restored remaining time; the 1000 ms interval gives
        // one tick per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {  // ticks every second until the remaining time runs out
            @Override
            public void onTick(long l) { // called every second
                // Keeping each tick's value here is what onSaveInstanceState later stores as
                // millisLeft.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            // On expiry the current choice is scored as if next had been pressed, and the label
            // switch makes the next press move on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops the partial second: 240000 ms gives 240 s and shows 04:00, while
        // 75500 ms gives 75 s and shows 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the escaped text itself, and
        // onRestoreInstanceState reads the same key.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());
        // Enabled states are read from the views at save time, so options locked by calculate stay
        // locked after recreation.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        updateCountDownText();

        // A running timer restarts from the saved end time minus now, so time spent recreating
        // still counts. For example, 180000 ms left at save and a restore 5000 ms later give
        // 175000. A stopped timer only shows its saved remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locking is restored; options saved as enabled keep whatever state the freshly
        // inflated layout gives them.
        if(edit1 != true) {rbtn1.setEnabled(false);}
        if(edit2 != true) {rbtn2.setEnabled(false);}
        if(edit3 != true) {rbtn3.setEnabled(false);}
        if(edit4 != true) {rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1) rbtn1.setBackgroundColor(GREEN);
        if(green2) rbtn2.setBackgroundColor(GREEN);
        if(green3) rbtn3.setBackgroundColor(GREEN);
        if(green4) rbtn4.setBackgroundColor(GREEN);

        // Red is applied after green, so an option with both flags set would end up red.
        if(red1) rbtn1.setBackgroundColor(RED);
        if(red2) rbtn2.setBackgroundColor(RED);
        if(red3) rbtn3.setBackgroundColor(RED);
        if(red4) rbtn4.setBackgroundColor(RED);



    }



    //Open
    public void openDialog(){
        // Each call builds a new Dialog and replaces the static reference.
        diol=new Dialog(this);
        diol.setContentView(R.layout.gpassage_2016);
        diol.show();
    }
    /**
     * openDialog must have run first, because diol is assigned only there; this dismisses the most
     * recently opened dialog.
     */
    public void cancel(View view) {

        diol.cancel();

    }


    @Override
    protected void onDestroy() {
        // Cancelled so later ticks or onFinish do not touch views or preferences of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
