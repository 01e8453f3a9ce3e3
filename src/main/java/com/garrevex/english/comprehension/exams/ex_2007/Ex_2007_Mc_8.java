/*
 * Shows the eighth multiple-choice question of the 2007 comprehension exam under a four-minute
 * countdown, with the question and four answer texts taken from static fields of Ex_2007_Start.
 * The next button's label decides its role. Before scoring, a click runs calculate, which stores 2
 * or 0 under a per-question key in the CompreExams preferences, colours the options and locks
 * them. After the button is relabelled, a click opens Ex_2007_Mc_9, and the timer running out also
 * triggers calculate. Option enabled states, colour flags, mark text, button label and timer
 * values pass through the saved-instance bundle, so rotation keeps both the scored state and the
 * remaining time.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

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

import java.util.Locale;

public class Ex_2007_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    /**
     * Four minutes: 240000 ms is 240 s, which updateCountDownText shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on each tick and used to build a new timer after restore. mEndTime
     * is the wall-clock instant the countdown reaches zero, kept so that time passing while the
     * activity is recreated still counts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    //saving
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags kept so onRestoreInstanceState can repaint the options. calculate sets a red
     * flag for a wrongly chosen option and sets green3 for the third option.
     */
    private boolean red1, red2, red3;
    private boolean red4 = false;
    private boolean green1, green2, green3;
    private boolean green4 = false;
    String EX2007_MC_Q8, EX2007_MC_AN81, EX2007_MC_AN82, EX2007_MC_AN83, EX2007_MC_AN84;
    /**
     * Static, so the reference is shared rather than held per instance; cancel closes whichever
     * dialog openDialog created last.
     */
    public static Dialog diol, diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        //initialize views
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        //block screenshots and screen recording of the exam
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answers come from Ex_2007_Start's static fields, so the screen shows
        // whatever those fields hold when this activity is created.
        EX2007_MC_Q8 = Ex_2007_Start.MC_Q8;
        EX2007_MC_AN81 = Ex_2007_Start.MC_AN81;
        EX2007_MC_AN82 = Ex_2007_Start.MC_AN82;
        EX2007_MC_AN83 = Ex_2007_Start.MC_AN83;
        EX2007_MC_AN84 = Ex_2007_Start.MC_AN84;

        ques.setText(EX2007_MC_Q8);
        rbtn1.setText(EX2007_MC_AN81);
        rbtn2.setText(EX2007_MC_AN82);
        rbtn3.setText(EX2007_MC_AN83);
        rbtn4.setText(EX2007_MC_AN84);

        // Shows 04:00 right away, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. With mTimerRunning false, a later
        // rotation does not restart it, and the options stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        //start the timer only on a fresh start; a restored timer is restarted in onRestoreInstanceState
        if (savedInstanceState==null) {
            startTimer();
        }
    }

    //method for calculating marks and saving it to sharedpreferences
    public void calculate(){
        // Key 2007_CMUCH_8 is first reset to 0 and applied, so with no option checked the stored
        // mark is 0. Each checked branch then overwrites it, and only the third option writes 2.
        // apply updates the in-memory preferences at once, so the getInt below reads the value
        // just written; for example, checking the third option gives 2.
        SharedPreferences prefer = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefer.edit();
        ed.putInt("2007_CMUCH_8", 0);
        ed.apply();
        if (rbtn1.isChecked()) {
            ed.putInt("2007_CMUCH_8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            ed.putInt("2007_CMUCH_8", 0);
            red2 = true;
            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("2007_CMUCH_8", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("2007_CMUCH_8", 0);
            ed.apply();
            red4 = true;

        }
        // Whatever was picked, the third option is painted green afterwards, so a wrong pick shows
        // its own red next to option three's green.
        int abc = prefer.getInt("2007_CMUCH_8", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(abc) + "  درجة");

        // Locking all four options stops the answer changing after scoring, and
        // onSaveInstanceState reads these enabled states to keep the lock across rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    //method for when clicking next button
    public void next(View v){
        // The label doubles as state. After scoring it holds the next label and the click
        // navigates. Before that, the click scores, relabels the button and cancels the timer, so
        // onFinish cannot score a second time.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2007_Mc_9.class));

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
    //opening the text
    public void toexams(View v){
        openDialog();
    }

    private void startTimer() {
        // mEndTime is taken from the current clock on every start, so after rotation the restored
        // remaining time plus now equals the saved end time and the deadline is unchanged.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current answer is scored as it stands and the button is
                // relabelled, so the next click navigates; 'Time Over' replaces the mm:ss text.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Whole seconds first, then minutes and remainder: 95000 ms gives 95 s, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis/1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //when the screen is rotated it stores the data in bundle
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both remaining time and end time are saved. Restore uses the end time when the timer was
        // running and the remaining time otherwise.
        outState.putLong("millisLeft",mTimeLeftInMillis );
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the next-label text, so after restore next()
        // can still tell whether scoring has already happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states show whether calculate has run and locked the options.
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

    //when the screen restarted it retrieves the data from the bundle and restart
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The display first shows the saved remaining time. If the timer was running, the time is
        // then recomputed from the saved end time (an end at now+60000 gives 60000 ms) and a new
        // timer is started.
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
        // Only the disabled state is restored; enabled buttons stay as the freshly inflated layout
        // makes them.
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
        // Reds are applied after greens, so a button with both flags set ends up red.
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
        // Cancelling stops pending ticks and keeps onFinish from calling calculate and touching
        // views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //method for dialog
    public void openDialog() {
        // Each call builds a new dialog showing the 2007 passage layout, and diol holds the most
        // recent one.
        diol = new Dialog(this);

        diol.setContentView(R.layout.passage_2007);

        diol.show();

    }
    //method for cancel in dialog
    public void cancel(View v){
        // diol is assigned only in openDialog, so a dialog must have been opened before this runs.
        diol.cancel();
    }
}
