/*
 * Presents one timed multiple-choice question whose text and four options are copied from static
 * fields of FCh_1_Start, with a two-minute countdown running beside it. The first tap on the next
 * button, or the countdown reaching zero, runs calculate(), which stores 1 or 0 under
 * "Ch_1_MC_AN8" in the "OMF_exe" preferences, colours the options, shows the mark and locks every
 * option. The button's label is the only state telling next() whether scoring has happened: once
 * relabelled, the next tap opens FCh_1_Mc_9. Timer position, mark text, label, enabled states and
 * colour flags pass through the instance-state bundle so a configuration change keeps them.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_Mc_8 extends AppCompatActivity {

    TextView ques , marks ;
    RadioButton rbtn1,rbtn2, rbtn3, rbtn4 ;
    private Button btnexe, btnnext;
    View header;
    public static Dialog diolMC1;
    private TextView ch_header;
    String  Ch_1_MC_Q8, Ch_1_MC_AN81, Ch_1_MC_AN82,Ch_1_MC_AN83, Ch_1_MC_AN84;
    /**
     * Copies of each option's enabled state, filled only while saving and read back while
     * restoring.
     */
    private boolean edit1, edit2 ,edit3, edit4 ;
    /**
     * Record which option got which background in calculate(), so onRestoreInstanceState can
     * repaint the same colours on the recreated views.
     */
    private boolean green1, green2 , green3 ;
    private boolean red1, red2, red3  ;
    private  boolean red4 = false;
    private  boolean green4 = false;

    /**
     * 120000 ms is two minutes, which updateCountDownText renders as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    private TextView mTextViewCountDown ;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, lowered by each onTick and saved with the instance state; it starts at the
     * full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, set by startTimer; after recreation it
     * gives the time still left, including time spent while the activity was being rebuilt.
     */
    private long mEndTime;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = findViewById(R.id.rbtn1) ;
        rbtn2 = findViewById(R.id.rbtn2) ;
        rbtn3 = findViewById(R.id.rbtn3) ;
        rbtn4 = findViewById(R.id.rbtn4) ;

        ques =(TextView) findViewById(R.id.mc_ques1);

        marks = (TextView)findViewById(R.id.marks) ;




        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the question screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE) ;

        // The header views are looked up only outside landscape, so in landscape ch_header and
        // header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header) ;
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The question comes from static fields of FCh_1_Start, so those must be filled before
        // this activity opens.
        Ch_1_MC_Q8  = FCh_1_Start.ThChMC_Q8 ;
        Ch_1_MC_AN81= FCh_1_Start.ThChMC_AN81 ;
        Ch_1_MC_AN82= FCh_1_Start.ThChMC_AN82 ;
        Ch_1_MC_AN83= FCh_1_Start.ThChMC_AN83 ;
        Ch_1_MC_AN84= FCh_1_Start.ThChMC_AN84 ;



        ques.setText(Ch_1_MC_Q8);
        rbtn1.setText(Ch_1_MC_AN81);
        rbtn2.setText(Ch_1_MC_AN82);
        rbtn3.setText(Ch_1_MC_AN83);
        rbtn4.setText(Ch_1_MC_AN84);


        // Draws the starting value (02:00 on a fresh start) before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the timer is not recreated after a restore once the question was answered
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
                return;
            }
        });

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // decides from the saved flag whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Writes 0 first, then each checked option overwrites it: 1 for the third option, 0 for the
     * others; with nothing checked the stored 0 stays. apply() updates the in-memory preferences
     * at once, so the read-back below sees the value just put, e.g. third option checked gives 1
     * and the mark reads "1  درجة".
     */
    public void calculate()
    {



        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putInt("Ch_1_MC_AN8", 0);
        edit.apply();

        if (rbtn1.isChecked())
        {
            edit.putInt("Ch_1_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true ;
            edit.apply();


        }


        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_MC_AN8", 0);
            red2 = true ;
            edit.apply();
        }

        if (rbtn3.isChecked())
        {
            edit.putInt("Ch_1_MC_AN8", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true ;

        }

        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_MC_AN8", 0);
            edit.apply();
            red4 = true ;
        }

        int Ch_1_MC_AN81 = prefs.getInt("Ch_1_MC_AN8", 0);

        // The third option is painted green whatever was chosen, so the correct answer always
        // shows; a wrong pick keeps red on its own button only, and green3 lets a restore repaint
        // it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(Ch_1_MC_AN81)+"  " + "درجة");

        // Locking all four options freezes the answer; onSaveInstanceState samples these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
    /**
     * Two-phase handler: if the label already equals the literal set below, it moves on to
     * question 9; otherwise it scores, relabels and cancels the timer so onFinish cannot score a
     * second time.
     */
    public void next (View view)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, FCh_1_Mc_9.class));
        }
        else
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
     * A reg_OMF of "GoToMain" opens OMF_exe; any other value opens OMF_EXE_Demo.
     */
    public void toexams (View view) {

        if(OurMutualFriend.reg_OMF.equals("GoToMain"))
            startActivity( new Intent (this, OMF_exe.class));
        else startActivity( new Intent (this, OMF_EXE_Demo.class));

    }

    /**
     * Builds a fresh timer from the current remaining time with one-second ticks; e.g. 120000 ms
     * left at time T gives mEndTime = T + 120000.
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
                // Reaching zero scores and relabels just as next() does, so the following tap
                // navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Whole seconds split into minutes and seconds, e.g. 75500 ms becomes 75 s and shows 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to that same literal.
        outState.putString("التالي" , btnnext.getText().toString());

        // Enabled states are sampled at save time, so they reflect whether calculate() has run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4",red4 );


    }

    @Override
    protected void onRestoreInstanceState( Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // When the timer was running, the remaining time is recomputed from the saved end time;
        // e.g. end 1120000 restored at 1030000 leaves 90000 ms (01:30), and startTimer then sets
        // the same end time again.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; enabled ones keep their freshly inflated state.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4") ;
        // Green is applied before red, so an option with both flags set ends up red.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish, and so calculate(), from running against a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
