/*
 * Shows one multiple-choice question with four radio options, using text copied from static fields
 * on Ex_2017_Start, under a two-minute countdown. The first press of the next button, or the timer
 * running out, calls calculate. It stores a 0/1 score in the "TreaExams" preferences, colours the
 * options and locks them. The button label then switches to the literal التالي, and the next press
 * opens Ex_2017_TF_1. Timer, mark, label, enabled and colour state go through the instance-state
 * bundle so a recreated activity looks and counts the same.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2017;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2017_Mc_5 extends AppCompatActivity {

    String EX2017_MC_Q5;
    String EX2017_MC_AN51;
    String EX2017_MC_AN52;
    String EX2017_MC_AN53;
    String EX2017_MC_AN54;
    private TextView mTextViewCountDown;
    /**
     * Two minutes: 120000 ms shows as 02:00 in updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Counts down from the full duration on a fresh start; onRestoreInstanceState overwrites it
     * with the saved remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline kept so remaining time after recreation can be recomputed from real
     * elapsed time, not from the last tick.
     */
    private long mEndTime;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    /**
     * Copies of the radio buttons' enabled states, filled only when state is saved or restored.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags saved across recreation so calculate's highlighting can be repainted; the red
     * flags are painted after the green ones in onRestoreInstanceState.
     */
    private boolean green1,green2,green3,green4 = false ;
    private boolean red1,red2,red3,red4= false;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.multi);
        rbtn1 = findViewById (R.id.rbtn1);
        rbtn2 = findViewById (R.id.rbtn2);
        rbtn3 = findViewById (R.id.rbtn3);
        rbtn4 = findViewById (R.id.rbtn4);
        ques = findViewById (R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById (R.id.next);
        // FLAG_SECURE keeps the question out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        btnexe = findViewById (R.id.exe);
        mTextViewCountDown = findViewById (R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question and answer texts come from static fields on Ex_2017_Start, so that class must
        // have filled them before this screen opens.
        EX2017_MC_Q5 = Ex_2017_Start.ThChMC_Q5;
        EX2017_MC_AN51 = Ex_2017_Start.ThChMC_AN51;
        EX2017_MC_AN52 = Ex_2017_Start.ThChMC_AN52;
        EX2017_MC_AN53 = Ex_2017_Start.ThChMC_AN53;
        EX2017_MC_AN54 = Ex_2017_Start.ThChMC_AN54;
        ques.setText (EX2017_MC_Q5);
        rbtn1.setText (EX2017_MC_AN51);
        rbtn2.setText (EX2017_MC_AN52);
        rbtn3.setText (EX2017_MC_AN53);
        rbtn4.setText (EX2017_MC_AN54);
        updateCountDownText ();
        // Tapping the counter cancels the countdown and marks it stopped, so a later recreation
        // does not restart it and onFinish never grades the answer.
        mTextViewCountDown.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is started from onRestoreInstanceState instead, with the
        // remaining time, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer ();
        }
    }
    public void calculate(){
        SharedPreferences mPrefs = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // Resets the score to 0 first, so a submission with no option checked still stores 0.
        mEditor.putInt("2017_MUCH_5", 0).apply();
        // Each checked option overwrites the score; only option 3 writes 1, the other three write
        // 0 and are painted red.
        if (rbtn1.isChecked()) {
            mEditor.putInt("2017_MUCH_5", 0).apply();
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            mEditor.putInt("2017_MUCH_5", 0).apply();
            red2 = true;

        }
        if (rbtn3.isChecked()) {
            mEditor.putInt("2017_MUCH_5", 1).apply();
            rbtn3.setBackgroundColor(Color.GREEN);
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            mEditor.putInt("2017_MUCH_5", 0).apply();
            red4 = true;

        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written.
        int points_marks6 = mPrefs.getInt("2017_MUCH_5", 0);
        // Option 3 is painted green whatever was chosen. Example: choosing option 2 leaves option
        // 2 red, option 3 green and the mark at 0.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(points_marks6) + "  درجة");
        // Disabling every option freezes the graded answer; onSaveInstanceState records this
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    public void next(View view){
        // The button label is the only record of the phase: before grading a press grades, after
        // grading a press moves on.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity (new Intent (this, Ex_2017_TF_1.class));
        }else {
            // Grades, flips the label and stops the countdown so onFinish cannot grade a second
            // time.
            calculate (); btnnext.setText ("التالي");if (mCountDownTimer != null) mCountDownTimer.cancel();
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));
    }
    private void startTimer() {
        // Deadline = now + remaining time, used by onRestoreInstanceState to recompute what is
        // left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Ticks once a second; each tick stores the remaining milliseconds so they can be saved
        // and shown.
        mCountDownTimer = new CountDownTimer (mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText ();
            }

            @Override
            public void onFinish() {
                // Time running out grades whatever is checked and switches the button to its
                // navigation state, the same as a manual submit.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();btnnext.setText("التالي");
            }
        }.start ();
        mTimerRunning = true;
    }
    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; e.g. 95000 ms gives 95 s, so 1 and 35,
        // shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format (Locale.getDefault (), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText (timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label literal;
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views here because only calculate changes them.
        edit1 = rbtn1.isEnabled();edit2 = rbtn2.isEnabled();edit3 = rbtn3.isEnabled();edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);outState.putBoolean("edit2", edit2);outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1", green1);outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);outState.putBoolean("red4", red4);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time that passed while the activity was being recreated; if the
            // deadline has already passed the value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");edit2 = savedInstanceState.getBoolean("edit2");edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; options that were enabled stay in their default enabled
        // state.
        if (!edit1){rbtn1.setEnabled(false);} if (!edit2){rbtn2.setEnabled(false);}if (!edit3){rbtn3.setEnabled(false);}if (!edit4){rbtn4.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1");green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        if (green1)rbtn1.setBackgroundColor(Color.GREEN);if (green2)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)rbtn3.setBackgroundColor(Color.GREEN);if (green4)rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so if both flags were set for one option it would end up
        // red.
        if (red1)rbtn1.setBackgroundColor(Color.RED);if (red2)rbtn2.setBackgroundColor(Color.RED);
        if (red3)rbtn3.setBackgroundColor(Color.RED);if (red4)rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops tick and finish callbacks from touching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
