/*
 * Presents a single timed multiple-choice question, scores it once, and then opens the next
 * question screen. The question and its four options are copied from static fields on Ch_8_Start
 * into the layout. A two-minute CountDownTimer updates the clock label. Either a tap on the next
 * button or the timer's finish triggers calculate(), which records the score in shared
 * preferences, paints the options and disables them. The next button's label acts as a flag: while
 * unchanged a tap grades, and once replaced a tap launches the following screen. The clock, score,
 * label and per-option flags go into the saved-state bundle so a recreated screen shows the same
 * graded state.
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

public class Ch_8_Mc_3 extends AppCompatActivity {

    //**********************************************//
    //          General Declarations                //
    //**********************************************//
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;
    /**
     * Two minutes in milliseconds; the first display is 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining countdown time, refreshed by every tick and carried through recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time the countdown should end; used on restore so time spent during recreation is
     * deducted.
     */
    private long mEndTime;
    /**
     * Per-option enabled state, captured just before saving and applied when restoring.
     */
    private boolean edit1,edit2,edit3,edit4;

    //**********************************************//
    //          Questions Declarations              //
    //**********************************************//
    String Ch_8_MC_Q3;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String Ch_8_MC_AN31, Ch_8_MC_AN32, Ch_8_MC_AN33, Ch_8_MC_AN34;
    /**
     * True for an option calculate() coloured red; only the checked option can get this, and only
     * when it is wrong.
     */
    private boolean red1, red2, red3,red4 = false;
    /**
     * True for an option coloured green; calculate() always sets green4, since option four is
     * shown as correct.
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
        // Secure flag blocks screenshots and display on non-secure outputs for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //**********************************************//
        //          Header                              //
        //**********************************************//
        if(!(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)) {

            // Only in portrait and other non-landscape orientations are the header views found and
            // styled; in landscape these fields remain null.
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

        Ch_8_MC_Q3 = Ch_8_Start.ThChMC_Q3;
        // Values come from static fields on Ch_8_Start and must already be set there when this
        // screen is created.
        Ch_8_MC_AN31 = Ch_8_Start.ThChMC_AN31;
        Ch_8_MC_AN32 = Ch_8_Start.ThChMC_AN32;
        Ch_8_MC_AN33 = Ch_8_Start.ThChMC_AN33;
        Ch_8_MC_AN34 = Ch_8_Start.ThChMC_AN34;

        ques.setText(Ch_8_MC_Q3);
        rbtn1.setText(Ch_8_MC_AN31);
        rbtn2.setText(Ch_8_MC_AN32);
        rbtn3.setText(Ch_8_MC_AN33);
        rbtn4.setText(Ch_8_MC_AN34);

        //**********************************************//
        //          Timer                               //
        //**********************************************//

        updateCountDownText();
        // A tap on the clock stops the countdown and marks it not running, so no later restore
        // restarts it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a new launch starts the clock here; a recreated screen relies on
        // onRestoreInstanceState.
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
        // Resets the stored score to 0 first, covering the case where no option is checked; below,
        // the checked option overwrites it, with option four writing 2 and any other 0.
        editor.putInt("Ch_8_MC_AN3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_8_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN3", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_8_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_8_MC_AN3", 2);
            editor.apply();
            green4=true;
        }

        // The value just put is visible here because apply() updates the in-memory map
        // immediately; example: option four checked reads 2, option one checked reads 0.
        int a = th_pref.getInt("Ch_8_MC_AN3", 0);
        // Option four is painted green no matter which option was chosen, revealing the correct
        // answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;

        marks.setText(Integer.toString(a) + "  " + "درجة");

        // All options are disabled so the stored answer cannot be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    //**********************************************//
    //          next Function                  //
    //**********************************************//
    public void next(View view) {
        // Whether grading has happened is known only from this label text, which both grading
        // paths set and restore reapplies.
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, Ch_8_Mc_4.class));
        }
        else
        {
            // Grades, swaps the label so a second tap navigates, and cancels the timer so onFinish
            // does not grade again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Public View-argument method shaped like a layout onClick handler, like next().
     */
    public void toexams(View v) {
        startActivity(new Intent(this,ThingExe.class));
    }

    private void startTimer() {
        // Saving the end time here lets restore compute the real time left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires once per second with the time remaining, which feeds both the display and the
        // saved state.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades automatically and switches the label, matching the effect of
                // tapping next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 9000 ms is 9 whole seconds, so 0 minutes and 9 seconds, shown as 00:09.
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

        // Remaining time, running flag and end time together let restore resume or freeze the
        // clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The label is saved so the recreated screen knows whether grading is done.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the buttons at save time, because calculate() disables them without updating
        // these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        // Saving the colour flags lets restore repaint backgrounds that were set in code.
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

        // The saved remaining time is drawn first; if the timer was stopped, this value stays.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // If the timer was running it restarts from the saved end time; example: end 130000 and
        // now 10000 leave 120000 ms, shown as 02:00, while a past end time gives zero or less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Each option is only ever disabled here; options with a true flag keep their freshly
        // inflated state.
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

        // Red is painted after green, so red would win for an option with both flags set.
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
        // Stops the countdown so its callbacks cannot update or grade a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
