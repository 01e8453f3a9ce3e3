/*
 * Runs the third timed multiple-choice question of the 2003 comprehension exam, with option 4 as
 * the answer worth 2 marks. onCreate loads the texts from Ex_2003_Start and starts a two-minute
 * countdown. The Next button grades the answer first, and the countdown's onFinish can grade it
 * instead; calculate writes 2003_CMUCH_3 to the CompreExams preferences and locks the options.
 * Once graded, the button label becomes "Next" and a further press opens Ex_2003_Mc_4. State
 * saving keeps the remaining time, label, marks and option colours across recreation, with the
 * timer restarted from its saved end time.
 */
package com.garrevex.english.comprehension.exams.ex_2003;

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

import java.util.Locale;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

public class Ex_2003_Mc_3 extends AppCompatActivity {

    /**
     * 60000 * 2 = 120000 ms, a two-minute limit shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 60000 * 2;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    View header;
    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * Static field holding the latest passage dialog opened by any instance of this class, closed
     * by cancel(View).
     */
    public static Dialog diol, diolMC1;
    TextView ques, marks;
    String EX2003_MC_Q3, EX2003_MC_AN31, EX2003_MC_AN32, EX2003_MC_AN33, EX2003_MC_AN34;


    private boolean mTimerRunning;
    /**
     * Updated on each tick and after restore; its value drives both the display and the next
     * timer's length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute finish time; restoring subtracts the current time from it, e.g. end at T+30000
     * restored at T+5000 leaves 25000 ms.
     */
    private long mEndTime;

    /**
     * Filled from the views in onSaveInstanceState and read back on restore; false marks a graded,
     * locked option.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate when it paints an option, so the colours can be repainted after recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;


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


        // Keeps the question out of screenshots and screen recordings through FLAG_SECURE.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        // Header text and colour are only set outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2003);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2003);
        }
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2003);
        btnexe.setBackgroundResource(R.color.EX2003);
        btnexe.setText(R.string.Passage);

        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Texts come from static fields on Ex_2003_Start, read every time this activity is
        // created.
        EX2003_MC_Q3 = Ex_2003_Start.MC_Q3;
        EX2003_MC_AN31 = Ex_2003_Start.MC_AN31;
        EX2003_MC_AN32 = Ex_2003_Start.MC_AN32;
        EX2003_MC_AN33 = Ex_2003_Start.MC_AN33;
        EX2003_MC_AN34 = Ex_2003_Start.MC_AN34;


        ques.setText(EX2003_MC_Q3);
        rbtn1.setText(EX2003_MC_AN31);
        rbtn2.setText(EX2003_MC_AN32);
        rbtn3.setText(EX2003_MC_AN33);
        rbtn4.setText(EX2003_MC_AN34);

        // Shows 02:00 immediately, or the field's current value, before any tick.
        updateCountDownText();

        // A tap on the countdown cancels the timer without grading and clears mTimerRunning, so no
        // restart happens on restore.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the timer only on a fresh launch; when recreated, onRestoreInstanceState starts
        // it from the saved end time.
        if (savedInstanceState == null)
            startTimer();

    }

    /**
     * Grades the answer: option 4 earns 2 marks, options 1 to 3 or no selection earn 0. It stores
     * the score, colours the options, shows the marks and disables all four options.
     */
    public void calculate() {
        SharedPreferences mPrefs = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = mPrefs.edit();

        // Writing 0 before the checks means a timeout with nothing selected still stores 0 for
        // this question.
        editor.putInt("2003_CMUCH_3", 0);
        editor.apply();

        // Each wrong option stores 0, turns red and sets its red flag.
        if (rbtn1.isChecked()) {
            editor.putInt("2003_CMUCH_3", 0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            editor.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("2003_CMUCH_3", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2003_CMUCH_3", 0);
            rbtn3.setBackgroundColor(RED);
            editor.apply();
            red3 = true;

        }

        // Option 4 stores 2 marks and turns green, e.g. a checked rbtn4 leads to "2  marks".
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(GREEN);
            editor.putInt("2003_CMUCH_3", 2);
            editor.apply();
            green4 = true;
        }
        // apply() changes the in-memory values immediately, so this read returns the score just
        // stored.
        int score = mPrefs.getInt("2003_CMUCH_3", 0);
        // The correct option 4 is always shown green, alongside any red wrong choice.
        rbtn4.setBackgroundColor(GREEN);
        green4 = true;
        marks.setText(Integer.toString(score)+"  marks");
        // Locks the answer; these enabled states are what onSaveInstanceState saves.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label on the Next button decides the action: unlabelled "Next" means grade now, "Next"
     * means move on.
     */
    public void next(View view){
        // Already graded, so this press only opens question 4.
        if ("Next".contentEquals(btnnext.getText())){

            startActivity(new Intent(this, Ex_2003_Mc_4.class));
        }else{
            // Grading here and then cancelling the timer means onFinish cannot grade again.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Handler for the Passage button; shows the passage dialog.
     */
    public void toexams(View view){
        openDialog();
    }

    private void startTimer() {
        // Saves the absolute finish time, e.g. now T with 120000 ms left gives T+120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in 1000 ms steps from the time left, which is shorter after a restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mTimeLeftInMillis) {
                // The parameter shadows the field, so the outer instance is named to store the new
                // value.
                Ex_2003_Mc_3.this.mTimeLeftInMillis = mTimeLeftInMillis;
                updateCountDownText();
            }

            // On timeout the current selection is graded and the button becomes Next.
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
     * Integer division turns milliseconds into mm:ss, e.g. 61999 ms is 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Cancelling the timer before super.onDestroy stops later ticks or onFinish from reaching this
     * activity's views.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The button label is saved because it records whether the question is already graded.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // Enabled states are taken from the views at the moment of saving.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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
     * Runs after onCreate and overwrites its texts and countdown with the saved values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Only a running timer is restarted, using end time minus now, so time spent recreating is
        // not given back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabled options are changed; enabled ones stay as onCreate set them.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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

        if(green1){
            rbtn1.setBackgroundColor(GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(GREEN);
        }
        // Red flags are applied last, so red wins over green for the same option.
        if(red1){
            rbtn1.setBackgroundColor(RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(RED);
        }



    }


    /**
     * Each call creates a new passage dialog and replaces the static diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2003);
        diol.show();
    }

    /**
     * Closes whichever dialog diol currently holds.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
