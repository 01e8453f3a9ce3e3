/*
 * Shows one timed multiple-choice question from chapter 13 and scores it under the preferences key
 * Ch_13_MC_AN3. onCreate fills the question and four options from static strings on FCh_13_Start,
 * then starts a two-minute CountDownTimer. The first press of the next button, or the timer
 * running out, calls calculate, which stores 0 or 1, colors the options and locks them. After that
 * the button label holds the next-label text, and a further press opens FCh_13_Mc_4. Timer, mark,
 * label, enabled state and color flags go through onSaveInstanceState and onRestoreInstanceState,
 * so recreating the activity keeps the question as it was.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_13_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String Ch_13_MC_Q3;
    String Ch_13_MC_AN31;
    String Ch_13_MC_AN32;
    String Ch_13_MC_AN33;
    String Ch_13_MC_AN34;
    private Button btnnext,btnexe;
    private TextView ch_header;
    public static Dialog diolMC1;
    View header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Starts at the full two minutes. onTick and onRestoreInstanceState overwrite it, and
     * updateCountDownText formats it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, set to System.currentTimeMillis plus the time left. It is saved so the
     * remaining time after recreation also counts the time spent rebuilding.
     */
    private long mEndTime;
    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Set by calculate when an option is painted red or green. Backgrounds are set only in code
     * here, so these flags are saved and used to repaint them on restore.
     */
    private boolean red1,red2,red3;
    private boolean green1,green2,green3;
    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState so the locked state
     * after scoring survives recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //-------------IDs--------------------------------------------------------------------CH3

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        //-----------for hide the cell screen--------------------------------------------

        Window window = getWindow();
        // FLAG_SECURE makes the system treat the window as secure, blocking screenshots and
        // display on non-secure screens.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //-----------header for portrait mode only-------------

        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);

            ch_header.setText(R.string.FChap_13);

            header = findViewById(R.id.header);

            //----------------for change color header to specific for every chapter----------
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe =(Button) findViewById(R.id.exe);


        //------------timer------------

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Tapping the countdown only stops the timer. The question stays answerable and is scored
        // only by the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //---------------------

        //-------------------get all the values from start page--------------------------------------------------------------------------

        Ch_13_MC_Q3 = FCh_13_Start.ThChMC_Q3;
        Ch_13_MC_AN31 = FCh_13_Start.ThChMC_AN31;
        Ch_13_MC_AN32 = FCh_13_Start.ThChMC_AN32;
        Ch_13_MC_AN33 = FCh_13_Start.ThChMC_AN33;
        Ch_13_MC_AN34 = FCh_13_Start.ThChMC_AN34;

        // The texts come from static fields on FCh_13_Start, so that activity must have set them
        // before this one opens. The order matters because calculate treats the third option as
        // the correct one.
        ques.setText(Ch_13_MC_Q3);
        rbtn1.setText(Ch_13_MC_AN31);
        rbtn2.setText(Ch_13_MC_AN32);
        rbtn3.setText(Ch_13_MC_AN33);
        rbtn4.setText(Ch_13_MC_AN34);


        //---------timer----------------------

        updateCountDownText();

        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState runs
        // after onCreate and restarts the timer from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Scores the answer and locks the question. The key is first reset to 0, then each checked
     * option overwrites it, and only the third writes 1. Because apply updates the in-memory
     * preferences at once, the getInt below reads the value just put. Example: with the third
     * option checked the mark is 1; with the second checked it is 0, the second turns red and the
     * third turns green; with nothing checked it stays 0.
     */
    public void calculate() {

        SharedPreferences rr = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorTemp = rr.edit();
        //reset the mark before checking the answers
        editorTemp.putInt("Ch_13_MC_AN3", 0);
        editorTemp.apply();

        if (rbtn1.isChecked()) {
            editorTemp.putInt("Ch_13_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editorTemp.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editorTemp.putInt("Ch_13_MC_AN3", 0);
            red2 = true;
            editorTemp.apply();

        }
        if (rbtn3.isChecked()) {
            editorTemp.putInt("Ch_13_MC_AN3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editorTemp.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editorTemp.putInt("Ch_13_MC_AN3", 0);
            editorTemp.apply();
            red4 = true;
        }
        //change color of the true answer
        int Ch_13_MC_AN3 = rr.getInt("Ch_13_MC_AN3", 0);
        // The correct option is painted green whatever was chosen, and the mark is shown with a
        // fixed suffix.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(Ch_13_MC_AN3) + "  درجة");
        // Disabling all four options stops the answer from changing after scoring.
        // onSaveInstanceState records this state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        //----------------------------------------------------

    }

    /**
     * The button label acts as state. The first press scores, relabels the button and stops the
     * timer; a press while the label equals the next-label text opens FCh_13_Mc_4. The match is
     * exact, so the label set below and the one restored after rotation must equal this literal.
     */
    public void next(View view)
    {

        //to go to next page
        if("التالي".equals(btnnext.getText().toString())) {
            Intent e = new Intent(FCh_13_Mc_3.this, FCh_13_Mc_4.class);
            startActivity(e);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view)
    {
        //to go to the exams page
        Intent a = new Intent(FCh_13_Mc_3.this, OMF_exe.class);
        startActivity(a);
    }
    //-------------timer-------------------------

    private void startTimer() {
        // The deadline is fixed before the countdown starts so a later save can store it. The
        // countdown runs from whatever time is left, which after a restore is less than two
        // minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time for onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On expiry the question is scored as it stands and the label is switched, so the
                // next press navigates instead of scoring again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, truncating. For example,
     * 95400 ms gives 95 s, which shows as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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
        // The mark and the button label are saved as text. After restore, the label decides
        // whether the next press scores or navigates.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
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
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // If the timer was running, the time left is recomputed from the saved deadline. For
        // example, a deadline 45000 ms ahead at save time, with 5000 ms spent rebuilding, leaves
        // 40000 ms, shown as 00:40, and the timer restarts from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only options saved as disabled are touched, which locks a question that was already
        // scored.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags ends up red.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);



    }

    @Override
    protected void onDestroy() {
        // Cancelling on destroy stops ticks and onFinish from reaching the views and preferences
        // of this destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
