/*
 * Shows one timed multiple-choice question, with its text and four options copied from static
 * fields of Ex_2019_Start, and a two-minute countdown that starts on first creation. Grading
 * happens in calculate, which runs on the first press of the next button or when the countdown
 * ends. It colours the options, disables them, stores 1 or 0 under "2019_MUCH_5" in the
 * "KTreExams" preferences and shows the mark. The next button's label doubles as the screen's
 * state, so once it reads "Next" a second press opens Ex_2019_TF_1. Timer progress, mark text,
 * button label, enabled states and colour flags are saved and restored across configuration
 * changes such as rotation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2019;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2019_Mc_5 extends AppCompatActivity {
    private static final long START_TIME_IN_MILLIS = 120000; //2min
    String EX2019_MC_Q5; // question and 4 options to display
    String EX2019_MC_AN51, EX2019_MC_AN52, EX2019_MC_AN53, EX2019_MC_AN54;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in epoch milliseconds at which the countdown should reach zero; kept so a
     * recreated activity can work out how much time really passed while it was being rebuilt.
     */
    private long mEndTime;

    public static Dialog diolMC1;

    //for handling data loss when rotation of mobile
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags record which option calculate painted green or red, so onRestoreInstanceState
     * can repaint them after recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;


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
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only when the device is not in landscape; in
        // landscape the header views are never looked up.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2019);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }


        btnexe=(Button)findViewById(R.id.exe);


        btnnext.setBackgroundResource(R.color.EX2019);


        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText(R.string.exams);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //display question and options

        EX2019_MC_Q5 = Ex_2019_Start.ThChMC_Q5;
        EX2019_MC_AN51 = Ex_2019_Start.ThChMC_AN51;
        EX2019_MC_AN52 = Ex_2019_Start.ThChMC_AN52;
        EX2019_MC_AN53 = Ex_2019_Start.ThChMC_AN53;
        EX2019_MC_AN54 = Ex_2019_Start.ThChMC_AN54;


        ques.setText(EX2019_MC_Q5);
        rbtn1.setText(EX2019_MC_AN51);
        rbtn2.setText(EX2019_MC_AN52);
        rbtn3.setText(EX2019_MC_AN53);
        rbtn4.setText(EX2019_MC_AN54);

        // Shows the starting value before the first tick; with 120000 ms left this prints 02:00.
        updateCountDownText();


        // Tapping the countdown text cancels the timer without grading, and because mTimerRunning
        // becomes false a later rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the chosen option: the second option is the only one that stores 1, and any other
     * choice or no choice leaves 0. Afterwards the second option is painted green in every case,
     * so the correct answer is always revealed.
     */
    public void calculate() {
        SharedPreferences sp=this.getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        // Resets the stored score to 0 first, so an unanswered question still overwrites any
        // earlier score with 0.
        editor.putInt("2019_MUCH_5",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2019_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_MUCH_5",1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2019_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_MUCH_5",0);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // written above; for example, choosing the second option gives 1 and displays "1  marks".
        int mark1=sp.getInt("2019_MUCH_5",0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(mark1) + "  marks");
        // Disabling all four options locks the answer after grading; onSaveInstanceState reads
        // these enabled states to keep the lock across rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label is the state flag. Any label other than "Next" means the question is still
     * open, so the first press grades, relabels and stops the timer, and the following press opens
     * Ex_2019_TF_1.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, Ex_2019_TF_1.class));
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        startActivity(new Intent(this, KTreExams.class));
    }

    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds: the full two minutes on first
     * creation, or the recomputed remainder after a restore.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remainder current lets onSaveInstanceState store an up-to-date
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }


        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, dropping any partial
     * second; for example, 95400 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted;
        timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The mark text and button label are saved as displayed strings, which carries the graded
        // or ungraded state across recreation.
        outState.putString("mark", marks.getText().toString());     //saving marks and button's state when rotation
        outState.putString("next", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked during grading.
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

        marks.setText(savedInstanceState.getString("mark"));        //setting marks and button's state when rotated
        btnnext.setText(savedInstanceState.getString("next"));


        updateCountDownText();

        // When the timer was running, the remainder is recomputed from the saved end time rather
        // than the last tick; for example, an end time 50000 ms after the save, restored 2000 ms
        // later, leaves 48000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring only ever disables, since the recreated options start in their layout state.
        if (!edit1)                                     //enabled state of radio buttons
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

        // Green is applied before red, so a button with both flags set would end up red.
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
        // Cancelling stops pending ticks and onFinish from touching views or grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
