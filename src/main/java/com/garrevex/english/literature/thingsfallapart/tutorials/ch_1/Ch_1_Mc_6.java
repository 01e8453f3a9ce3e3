/*
 * Runs one timed multiple-choice question. onCreate fills the question and four options from
 * static strings on Ch_1_Start and starts a two-minute CountDownTimer. When the user taps the next
 * button or the timer runs out, calculate() stores 2 or 0 under "Ch_1_MC_AN6" in the "ThingsCh"
 * preferences, shows that score, colours the options and disables them. The next button's label
 * decides whether a tap grades the question or opens Ch_1_Mc_7. The colour and enabled flags, the
 * score text, the label and the timer's end time are saved and reapplied, so a rotation keeps the
 * graded state and the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_6 extends AppCompatActivity
{
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    String Ch_1_MC_Q6,
            Ch_1_MC_AN61,
            Ch_1_MC_AN62,
            Ch_1_MC_AN63,
            Ch_1_MC_AN64;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes. mTimeLeftInMillis starts from this value and is overwritten on every tick, so
     * after a restore it holds the time that was left, not the full time.
     */
    private static final long START_TIME_IN_MILLIS=120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    /**
     * A snapshot of each option's enabled state, written only in onSaveInstanceState and read back
     * in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate() and carried across recreation, so the options can be
     * repainted after a rotation.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3,red4=false;
    private boolean green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots of this window and hides its content in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.
                FLAG_SECURE,WindowManager.LayoutParams.
                FLAG_SECURE);
        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question and option texts are read from static fields on Ch_1_Start, so those fields
        // must already be filled when this activity is created.
        Ch_1_MC_Q6=Ch_1_Start.ThChMC_Q6;
        Ch_1_MC_AN61=Ch_1_Start.ThChMC_AN61;
        Ch_1_MC_AN62=Ch_1_Start.ThChMC_AN62;
        Ch_1_MC_AN63=Ch_1_Start.ThChMC_AN63;
        Ch_1_MC_AN64=Ch_1_Start.ThChMC_AN64;
        ques.setText(Ch_1_MC_Q6);
        rbtn1.setText(Ch_1_MC_AN61);
        rbtn2.setText(Ch_1_MC_AN62);
        rbtn3.setText(Ch_1_MC_AN63);
        rbtn4.setText(Ch_1_MC_AN64);
        // Shows "02:00" before the first tick, computed from 120000 ms.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; the options stay open until the
        // next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved end time if it was still running.
        if (savedInstanceState == null)
        {
            startTimer();
        }
    }

    /**
     * Grades the question. Only option one is worth 2; any other choice, or no choice, leaves 0.
     */
    public void calculate() {

        // The score is reset to 0 first, so an empty answer also stores 0 and replaces any earlier
        // score for this question.
        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_1_MC_AN6", 0);
        editor.apply();

        // apply() updates the in-memory preferences at once, so the getInt below reads the value
        // just put, even before the disk write finishes. For example, checking option one gives 2.
        if (rbtn1.isChecked())
        {
            editor.putInt("Ch_1_MC_AN6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }


        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN6", 0);
            red2=true;
            editor.apply();

        }

        if (rbtn3.isChecked())
        {
            editor.putInt("Ch_1_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN6", 0);
            editor.apply();
            red4=true;
        }
        int score = prefs.getInt("Ch_1_MC_AN6",0);
        // Option one is painted green whatever was chosen, so a wrong pick shows red beside the
        // right answer in green.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        // For example, a score of 2 is shown as "2  درجة".
        String text = score + "  درجة";
        marks.setText(text);
        // Disabling all four options stops the answer from changing after grading.
        // onSaveInstanceState later reads this state as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Handler for the next button, whose label doubles as state. Before grading, a tap grades the
     * question and sets the label to "التالي". After that, the next tap opens Ch_1_Mc_7.
     */
    public void next(View v)
    {
        if ("التالي".equals(btnnext.getText().toString()))
        {
            Intent intent = new Intent(Ch_1_Mc_6.this,Ch_1_Mc_7.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer here stops onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens ThingExe when ThingsFallApart.reg_TFA equals "GoToMain", and ThingExe_Demo otherwise.
     */
    public void toexams(View v)
    {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent intent = new Intent(Ch_1_Mc_6.this, ThingExe.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(Ch_1_Mc_6.this, ThingExe_Demo.class);
            startActivity(intent);
        }
    }
    /**
     * Counts down from whatever mTimeLeftInMillis holds, so the same method serves the first start
     * and a restart after recreation. mEndTime records the wall-clock finish for
     * onSaveInstanceState.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in the field lets onSaveInstanceState store it and
                // updateCountDownText format it.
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
     * For example, 75500 ms is 75 whole seconds and is shown as "01:15"; integer division drops
     * the partial second.
     */
    private void updateCountDownText() {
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under the label text itself as the key, and
        // onRestoreInstanceState reads it back under that same key.
        outState.putString("التالي", btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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
    /**
     * Runs after onCreate, which skipped startTimer because a saved state was present.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time first. If the timer was running, that time is then
        // replaced by the time left until the saved end.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputing from the end time counts the time spent recreating. For example, an end
            // saved 60000 ms ahead and restored 1000 ms later leaves 59000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only a false flag changes anything here; a true flag leaves the option as onCreate set
        // it.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}


        // Red is applied after green, so red wins for any option that has both flags set.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from running after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
