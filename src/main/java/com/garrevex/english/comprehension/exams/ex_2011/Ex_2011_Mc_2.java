/*
 * Shows the second timed multiple-choice question of the 2011 comprehension exam, with the
 * question and options copied from static fields of Ex_2011_Start. A four-minute countdown runs
 * until the next button is pressed or time ends; either event scores the answer into the
 * CompreExams preferences under 2011_CMUCH_2, colours and locks the options, and relabels the
 * button. The following press opens Ex_2011_Mc_3. Timer, mark, label, enabled states and colour
 * flags are saved in onSaveInstanceState and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2011_Mc_2 extends AppCompatActivity {
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2011_MC_Q2, EX2011_MC_AN24, EX2011_MC_AN23, EX2011_MC_AN21, EX2011_MC_AN22;
    TextView marks;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    View header;
    private TextView mTextViewCountDown;


    //Timer Parameters
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Timer state shared by startTimer, the tick callback and save/restore; a full run of 240000
     * ms shows as 04:00, and each tick lowers mTimeLeftInMillis so a restart continues from the
     * remainder.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time, used on restore to subtract the time spent recreating the activity.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, captured when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Which options calculate coloured, kept so the colours can be repainted after recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;
    /**
     * Assigned in openDialog and closed through cancel.
     */
    public static Dialog diol;
    public static Dialog diolMC1;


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
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Ex_2011_Start must have filled these static fields before this activity is launched.
        EX2011_MC_Q2 = Ex_2011_Start.MC_Q2;
        EX2011_MC_AN21 = Ex_2011_Start.MC_AN21;
        EX2011_MC_AN22 = Ex_2011_Start.MC_AN22;
        EX2011_MC_AN23 = Ex_2011_Start.MC_AN23;
        EX2011_MC_AN24 = Ex_2011_Start.MC_AN24;


        ques.setText(EX2011_MC_Q2);
        rbtn1.setText(EX2011_MC_AN21);
        rbtn2.setText(EX2011_MC_AN22);
        rbtn3.setText(EX2011_MC_AN23);
        rbtn4.setText(EX2011_MC_AN24);

        // Displays 04:00 immediately; a restore later replaces it with the saved time.
        updateCountDownText();



        // A tap on the countdown halts it without scoring. mTimerRunning becomes false, so
        // recreation will not restart it, and the answer is then scored only through the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Writes 0 first, so an unanswered question scores 0; each checked option then overwrites the
     * key, option 1 with 2 and the rest with 0. Because apply() changes the in-memory preferences
     * at once, the getInt below returns the value just written; for example, option 1 checked
     * displays 2.
     */
    public void calculate() {
        SharedPreferences share = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putInt("2011_CMUCH_2", 0);
        edit.apply();
        // Option 1 is the one that earns 2 here; its green flag lets the colour be restored.
        if(rbtn1.isChecked())
        {
            edit.putInt("2011_CMUCH_2", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }
        // Each wrong choice turns red and sets its red flag for restoration.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2011_CMUCH_2", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2011_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }



        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2011_CMUCH_2", 0);
            edit.apply();
            red4 = true;
        }

        int marks2 = share.getInt("2011_CMUCH_2", 0);
        // Option 1 is painted green regardless of the choice, revealing the right answer once
        // scored.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(marks2) + "  " + "درجة");

        // Disabling all options locks the answer; these enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A label other than the one checked here means the question is unanswered: the press scores
     * it, stops the timer and sets that label. The press after that opens Ex_2011_Mc_3.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {

            startActivity(new Intent(this, Ex_2011_Mc_3.class));
        } else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();

    }

    /**
     * Stores the absolute end time, then counts down from mTimeLeftInMillis in 1000 ms steps,
     * saving and showing the remainder on each step. On expiry it scores the question and sets the
     * label, so the next press moves on.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {

        // For example, 61000 ms is 61 s, giving 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * The label is saved under a key equal to the label text, which lets next() tell after
     * recreation whether scoring already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putLong("millisLeft", mTimeLeftInMillis);
        out.putBoolean("timerRunning", mTimerRunning);
        out.putLong("endTime", mEndTime);
        out.putString("mark", marks.getText().toString());
        out.putString("التالي", btnnext.getText().toString());
        // Taken from the views, since calculate changes only the views' enabled state.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        out.putBoolean("edit1", edit1);
        out.putBoolean("edit2", edit2);
        out.putBoolean("edit3", edit3);
        out.putBoolean("edit4", edit4);

        out.putBoolean("green1", green1);
        out.putBoolean("green2", green2);
        out.putBoolean("green3", green3);
        out.putBoolean("green4", green4);

        out.putBoolean("red1", red1);
        out.putBoolean("red2", red2);
        out.putBoolean("red3", red3);
        out.putBoolean("red4", red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle in) {
        super.onRestoreInstanceState(in);
        mTimeLeftInMillis = in.getLong("millisLeft");
        mTimerRunning = in.getBoolean("timerRunning");

        marks.setText(in.getString("mark"));
        btnnext.setText(in.getString("التالي"));
        updateCountDownText();

        // The remaining time becomes the saved end time minus now. For example, 60000 ms left at
        // save and 1500 ms spent recreating leaves 58500 ms; startTimer then sets a fresh end
        // time. Otherwise the countdown stays stopped at the saved value.
        if (mTimerRunning) {
            mEndTime = in.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = in.getBoolean("edit1");
        edit2 = in.getBoolean("edit2");
        edit3 = in.getBoolean("edit3");
        edit4 = in.getBoolean("edit4");

        // Only disables; an option saved as enabled keeps its state from the new layout.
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

        green1 = in.getBoolean("green1");
        green2 = in.getBoolean("green2");
        green3 = in.getBoolean("green3");
        green4 = in.getBoolean("green4");

        red1 = in.getBoolean("red1");
        red2 = in.getBoolean("red2");
        red3 = in.getBoolean("red3");
        red4 = in.getBoolean("red4");

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an option with both flags ends up red; calculate here
        // sets green only on option 1 and red only on options 2 to 4.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * The timer is cancelled before the superclass teardown, so no further tick or finish callback
     * scores or redraws for this instance.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the passage_2011 layout in a dialog for rereading; the countdown is not paused
     * meanwhile.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2011);
        diol.show();
    }
    /**
     * openDialog must have run before this is called. diol is static, so it closes whichever
     * dialog was opened last by any instance.
     */
    public void cancel(View v) {

        diol.cancel();
    }
}
