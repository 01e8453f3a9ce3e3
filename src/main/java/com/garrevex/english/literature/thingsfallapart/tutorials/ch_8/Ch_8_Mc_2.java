/*
 * Shows one timed multiple-choice question, grades it once, then moves on to the next question
 * screen. The question and its four answers come from static fields on Ch_8_Start. A two-minute
 * CountDownTimer drives the clock text. Grading runs either when the user taps the next button or
 * when the timer finishes, and both paths call calculate(), which stores the score in shared
 * preferences, colours the options and disables them. The next button's label doubles as state:
 * before grading a tap grades, and after grading a tap starts the following activity. Timer
 * values, score text, label and the enabled and colour flags are saved in the instance-state
 * bundle and reapplied on restore.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_Mc_2 extends AppCompatActivity {

    //**********************************************//
    //          General Declarations                //
    //**********************************************//
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;
    /**
     * 120000 ms is two minutes, so a fresh clock reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Milliseconds still to count; onTick overwrites it each second and it is saved across
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; restore subtracts the current time from
     * it to account for time spent while the activity was rebuilt.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, copied from the buttons just before saving so restore can
     * disable the same ones.
     */
    private boolean edit1,edit2,edit3,edit4;

    //**********************************************//
    //          Questions Declarations              //
    //**********************************************//
    String Ch_8_MC_Q2;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String Ch_8_MC_AN21, Ch_8_MC_AN22, Ch_8_MC_AN23, Ch_8_MC_AN24;
    /**
     * Mark the options calculate() painted red; Java fields default to false, so only a checked
     * wrong option becomes true.
     */
    private boolean red1, red2, red3,red4 = false;
    /**
     * Mark the options painted green; calculate() sets green2 every time it grades, whatever was
     * picked.
     */
    private boolean green1, green2, green3,green4 = false;
    View header;

    //**********************************************//
    //          Create Function                     //
    //**********************************************//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        //**********************************************//
        //          Questions Variables                 //
        //**********************************************//
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //**********************************************//
        //          Header                              //
        //**********************************************//
        if(!(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)) {

            // These header views are only looked up and styled outside landscape, so in landscape
            // ch_header and header stay null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        //**********************************************//
        //          General Variables                   //
        //**********************************************//
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //**********************************************//
        //          Questions Texts                     //
        //**********************************************//

        Ch_8_MC_Q2 = Ch_8_Start.ThChMC_Q2;
        // Texts are read from static fields on Ch_8_Start, so that class must have filled them
        // before this screen is created.
        Ch_8_MC_AN21 = Ch_8_Start.ThChMC_AN21;
        Ch_8_MC_AN22 = Ch_8_Start.ThChMC_AN22;
        Ch_8_MC_AN23 = Ch_8_Start.ThChMC_AN23;
        Ch_8_MC_AN24 = Ch_8_Start.ThChMC_AN24;

        ques.setText(Ch_8_MC_Q2);
        rbtn1.setText(Ch_8_MC_AN21);
        rbtn2.setText(Ch_8_MC_AN22);
        rbtn3.setText(Ch_8_MC_AN23);
        rbtn4.setText(Ch_8_MC_AN24);

        //**********************************************//
        //          Timer                               //
        //**********************************************//

        updateCountDownText();
        // Tapping the clock cancels the countdown and clears mTimerRunning; because restore only
        // restarts a running timer, the clock then stays stopped even after rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    //**********************************************//
    //          calculate Function                  //
    //**********************************************//
    public void calculate() {
        SharedPreferences th_pref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = th_pref.edit();
        // 0 is written first, so with nothing checked the stored score is 0 and not a leftover
        // value; each checked option below then overwrites the key, with option two writing 2 and
        // the others 0.
        editor.putInt("Ch_8_MC_AN2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_8_MC_AN2", 2);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_8_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN2", 0);
            editor.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just put;
        // example: option two checked gives 2, option three checked gives 0.
        int a = th_pref.getInt("Ch_8_MC_AN2", 0);
        // Option two is painted green whatever was chosen, so the correct answer is always shown
        // after grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(a) + "  " + "درجة");

        // Disabling all four options stops the answer from changing after the score is stored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    //**********************************************//
    //          next Function                  //
    //**********************************************//
    public void next(View view) {
        // The label string is the only record of whether grading has happened; both grading paths
        // set it, and restore copies it back.
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, Ch_8_Mc_3.class));
        }
        else
        {
            // This branch grades, switches the label so the next tap navigates, then cancels the
            // clock so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Has the public View-argument signature of a layout onClick handler, like next().
     */
    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // The end time is recorded before starting so a later restore can work out how much time
        // is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, keeping mTimeLeftInMillis current for the display and for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the question is graded and the label switched, the same as
                // tapping next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 75400 ms gives 75 whole seconds, which is 1 minute and 15 seconds, shown as
        // 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //**********************************************//
    //          Save Instance                       //
    //**********************************************//
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Timer fields are saved so restore can either resume the clock or leave it frozen.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The label is saved because it tells the restored screen whether grading already
        // happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the buttons now, since calculate() disables them without touching these
        // fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        // Colour flags are saved because background colours set in code are not kept by the views
        // on recreation.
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

        // The saved remaining time is shown first; for a stopped timer this frozen value stays on
        // screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer restarts from the saved end time; example: end 100000 and now 40000
        // leave 60000 ms, shown as 01:00, while a passed end time gives zero or less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // A false flag disables the option; a true flag leaves it as the newly inflated layout
        // made it.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so if both flags were set for one option the red would
        // show.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running, and so from grading, after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
