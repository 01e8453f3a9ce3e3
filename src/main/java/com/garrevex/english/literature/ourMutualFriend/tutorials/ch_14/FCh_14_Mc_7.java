/*
 * Runs one timed multiple-choice question for chapter 14. onCreate fills the question and four
 * radio buttons from static strings on FCh_14_Start and starts a two-minute CountDownTimer.
 * calculate does the grading, reached from the first tap on the next button or from the timer's
 * onFinish. It stores a 0 or 1 score under "Ch_14_MC_AN7" in the "OMF_exe" preferences, colours
 * the choices and locks them. Once the button label has been switched, the next tap opens
 * FCh_14_Mc_8, and timer state, score text, label, enabled states and colour flags survive
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_14_Mc_7 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks;


    private Button btnnext,btnexe;

    public static Dialog diolMC1;
    /**
     * Snapshot of each radio button's enabled state, filled only in onSaveInstanceState and read
     * back in onRestoreInstanceState to re-disable locked choices.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and saved in the bundle so green and red backgrounds can be
     * repainted after recreation; green4 and red4 are declared further down with the same role.
     */
    private boolean green1,green2, green3;
    private boolean red1,red2,red3;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown time, starting at the full limit and overwritten on every tick and on
     * restore, so startTimer resumes from the latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time the countdown should end, kept so a restore can work out how much time
     * really passed during recreation.
     */
    private long mEndTime;

    String Ch_14_MC_Q7,Ch_14_MC_AN71,Ch_14_MC_AN72,Ch_14_MC_AN73,Ch_14_MC_AN74;






    /**
     * 120000 ms is the two-minute limit, displayed as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);




        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById (R.id.mc_ques1) ;
        marks = findViewById (R.id.marks) ;
        btnnext =findViewById(R.id.next);

        //block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //top bar visibility
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            // Header views are looked up and styled only outside landscape; in landscape ch_header
            // and header stay null.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        btnexe =findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
         marks = findViewById(R.id.marks);

        // FCh_14_Start must have filled these static fields before this activity starts; rbtn1
        // shows the AN71 text, rbtn2 AN72, and so on.
        Ch_14_MC_Q7 = FCh_14_Start.ThChMC_Q7;
      Ch_14_MC_AN71 = FCh_14_Start.ThChMC_AN71;
      Ch_14_MC_AN72 = FCh_14_Start.ThChMC_AN72;
      Ch_14_MC_AN73 = FCh_14_Start.ThChMC_AN73;
      Ch_14_MC_AN74 = FCh_14_Start.ThChMC_AN74;
        ques.setText(Ch_14_MC_Q7);
        rbtn1.setText(Ch_14_MC_AN71);
        rbtn2.setText(Ch_14_MC_AN72);
        rbtn3.setText(Ch_14_MC_AN73);
        rbtn4.setText(Ch_14_MC_AN74);



        // Shows 02:00 immediately, since the timer's first tick has not arrived yet.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; with mTimerRunning false, a later
        // save records it as stopped and a restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer(); // only start timer if it's not already saved
        }



    }


    /**
     * Grades the answer, with radio button 1 scored as correct: rbtn1 checked stores 1, rbtn3
     * checked stores 0, and nothing checked leaves the reset value 0.
     */
    public void calculate() {
        SharedPreferences prefss = getSharedPreferences("OMF_exe",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefss.edit();

        // Resets the stored score first so an earlier attempt's value cannot remain when no choice
        // is checked.
        editor.putInt("Ch_14_MC_AN7", 0);
        editor.apply();
        // apply updates the in-memory preferences at once, so the getInt below reads the value
        // just put even before the disk write completes.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_14_MC_AN7", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        // A checked wrong choice is painted red and its red flag set, which onRestoreInstanceState
        // uses to repaint it.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN7", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_14_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_MC_AN7", 0);
            editor.apply();
            red4 = true;
        }


        // Whatever was chosen, rbtn1 is then painted green to reveal the answer. The score text is
        // the stored digit plus a fixed suffix. Disabling all four buttons stops the answer from
        // changing after grading.
        int mark = prefss.getInt("Ch_14_MC_AN7", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(mark)+"  درجة" );
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Two-step button: while its label differs from the fixed next label it grades, relabels
     * itself and stops the timer. Once relabelled, here or in onFinish, a tap opens FCh_14_Mc_8.
     * The check is a text comparison, so every label string must match exactly.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent= new Intent(this, FCh_14_Mc_8.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the OMF_exe screen; this question is not graded by this path.
     */
    public void toexams(View view) {
        Intent exe = new Intent(this, OMF_exe.class);
        startActivity(exe);
    }

    /**
     * Records end time as now plus remaining time so a restore can subtract the current clock from
     * it; ticks every 1000 ms from the current mTimeLeftInMillis.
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
                // Running out of time grades the question just as the first tap on next would and
                // sets the same label, so the following tap navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }



    /**
     * Integer division drops milliseconds: 75500 ms gives 75 s, so minutes 1 and seconds 15, shown
     * as 01:15.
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

        // The saved button label is what next later checks to know whether the question was
        // already graded.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time because calculate disables the views
        // directly rather than tracking flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);





    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // If the timer was running, the remaining time is the saved end minus now: an end 30000 ms
        // ahead of the current clock resumes at 30000 ms, shown as 00:30 from the next tick.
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

        // Restore only disables; a button saved as enabled keeps the enabled state the fresh
        // layout gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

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
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are painted before reds, so a button with both flags would end up red.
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
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
