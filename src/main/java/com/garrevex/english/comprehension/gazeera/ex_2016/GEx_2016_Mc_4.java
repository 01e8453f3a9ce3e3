/*
 * Presents the fourth multiple-choice question of a timed exam, reading the question and four
 * option texts from static fields of GEx_2016_Start. A 240-second CountDownTimer runs while the
 * user picks. Pressing next, or the timer running out, calls calculate, which writes 2 or 0 to
 * SharedPreferences, marks the options and disables them. When the next button shows the escaped
 * label, its following press starts GEx_2016_Mc_5. Remaining time, end time, mark, label, disabled
 * options and colour flags are saved to and restored from the instance-state Bundle.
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

public class GEx_2016_Mc_4 extends AppCompatActivity {

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2016_MC_Q4,EX2016_MC_AN41,EX2016_MC_AN42,EX2016_MC_AN43,EX2016_MC_AN44;
    private Button btnnext;
    /**
     * Static field, so one dialog reference is shared across instances of this class; written by
     * openDialog and used by cancel.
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
     * Milliseconds still on the clock; initialised to 240000, then replaced on every tick and
     * during restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute end time in currentTimeMillis terms, used on restore to work out how much time
     * really remains.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 240000;


    //Save state
    private boolean edit1,edit2,edit3,edit4;

    /**
     * calculate raises these so the option backgrounds can be repainted after recreation.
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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        EX2016_MC_Q4 = GEx_2016_Start.MC_Q4;
        EX2016_MC_AN41 = GEx_2016_Start.MC_AN41;
        EX2016_MC_AN42 = GEx_2016_Start.MC_AN42;
        EX2016_MC_AN43 = GEx_2016_Start.MC_AN43;
        EX2016_MC_AN44 = GEx_2016_Start.MC_AN44;

        ques.setText(EX2016_MC_Q4);
        rbtn1.setText(EX2016_MC_AN41);
        rbtn2.setText(EX2016_MC_AN42);
        rbtn3.setText(EX2016_MC_AN43);
        rbtn4.setText(EX2016_MC_AN44);

        updateCountDownText();

        // A tap on the timer text halts the countdown and nothing is scored; the answer stays open
        // until next is used.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a first launch; on recreation the restore callback restarts it
        // if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    public void  calculate()
    {
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Zeroing the key first means an unanswered or wrong question stores 0, not a score left
        // from a previous run.
        editor.putInt("2016_CMUCH_4",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            // The first option is the only one that stores 2; the other three keep 0.
            editor.putInt("2016_CMUCH_4",2);
            rbtn1.setBackgroundColor(GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("2016_CMUCH_4",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_4",0);
            rbtn3.setBackgroundColor(RED);editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            editor.putInt("2016_CMUCH_4",0);
            editor.apply();
            red4 = true;
        }

        // The key was just written through apply, which updates the in-memory map immediately, so
        // this returns it. Example: first option picked gives "2", two spaces, then the escaped
        // suffix.
        int score = prefs.getInt("2016_CMUCH_4",0);
        // The correct option is always painted green, so a wrong choice appears red alongside it.
        rbtn1.setBackgroundColor(GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  "+"\u062f\u0631\u062c\u0629");
        // With all options disabled, the pick that was scored can no longer be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label decides the action: any text other than the escaped label triggers scoring, a
     * label switch and timer stop. The escaped label itself opens GEx_2016_Mc_5.
     */
    public void next(View view) {

        if("\u0627\u0644\u062a\u0627\u0644\u064a".equals(btnnext.getText().toString()))
        {
            Intent intent = new Intent(GEx_2016_Mc_4.this, GEx_2016_Mc_5.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Stopping the timer here keeps onFinish from scoring the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Shows the passage in a dialog while the timer continues.
     */
    public void toexams(View view) {
        openDialog();
    }



    // TIMER

    private void startTimer() { // starts the countdown from the remaining time
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis; // wall-clock time at which the countdown ends

        mTimerRunning = true;
        // Runs for the current remaining time with one tick per 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {  // ticks every second until the remaining time runs out
            @Override
            public void onTick(long l) { // called every second
                // This stored tick value is what gets saved as millisLeft.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            // When time runs out the current choice is scored automatically, and the label change
            // means the next press advances.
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
        // Whole seconds only: 240000 ms gives 04:00, and 59999 ms gives 59 s and shows 00:59.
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
        // The key is the escaped text itself; the restore callback uses the identical key to read
        // the label back.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());
        // Capturing isEnabled at save time carries the locks set by calculate across recreation.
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

        // A running timer restarts from the stored end time minus the present time. For example,
        // 120000 ms left at save and a restore 2000 ms later resume at 118000. Otherwise the saved
        // value is only displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; those saved as enabled keep the layout's default
        // state.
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

        // These run after the green ones, so red wins on any option flagged both ways.
        if(red1) rbtn1.setBackgroundColor(RED);
        if(red2) rbtn2.setBackgroundColor(RED);
        if(red3) rbtn3.setBackgroundColor(RED);
        if(red4) rbtn4.setBackgroundColor(RED);



    }



    //Open
    public void openDialog(){
        // Every call creates a fresh Dialog and overwrites the static field.
        diol=new Dialog(this);
        diol.setContentView(R.layout.gpassage_2016);
        diol.show();
    }
    /**
     * Depends on openDialog having assigned diol first; it dismisses the last dialog opened.
     */
    public void cancel(View view) {

        diol.cancel();

    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not reach views of an activity that is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
