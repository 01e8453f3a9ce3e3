/*
 * Shows one timed multiple-choice question of the 2018 exam, grades the chosen option into shared
 * preferences and then moves on to Ex_2018_Mc_4. onCreate fills the question and four options from
 * static strings on Ex_2018_Start and, on a fresh start, begins a two-minute CountDownTimer. The
 * first tap on the next button, or the timer running out, calls calculate, which stores 1 or 0
 * under "2018_MUCH_3", colors the options and disables them. The next button's text doubles as
 * state: once it holds the literal set after grading, a tap navigates instead of grading. Timer
 * values, the mark, the button text and each option's enabled and color flags go through the
 * saved-instance Bundle, so a recreated screen resumes as it was.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

/**
 * This is Much Q3 for 2018 exam
 */
public class Ex_2018_Mc_3 extends AppCompatActivity {

    /**
     * Copies of the question and option texts, read from static fields of Ex_2018_Start in
     * onCreate and only used to fill the views.
     */
    String EX2018_MC_AN31, EX2018_MC_AN32, EX2018_MC_AN33, EX2018_MC_AN34, EX2018_MC_Q3;

    private TextView ch_header;
    View header;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    // Setting the timer parameters
    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes, so a fresh countdown first shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, set by startTimer; onRestoreInstanceState
     * uses it to subtract time that passed during recreation.
     */
    private long mEndTime;

    // Enabled state and coloring of the answer buttons
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    /**
     * The red and green flags are set only by calculate and carried through the Bundle so the
     * grading colors can be repainted; the edit flags are refreshed from isEnabled only when state
     * is saved.
     */
    private boolean red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        /**
         * References to the question, the answer buttons and the labels
         */

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);

        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);

        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);

        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);

        marks = (TextView) findViewById(R.id.marks);

        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // ch_header and header are looked up and styled only outside landscape, so in landscape
        // these fields stay null.
        if (orientation!=getResources().getConfiguration().ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        EX2018_MC_Q3 = Ex_2018_Start.ThChMC_Q3;

        EX2018_MC_AN31 = Ex_2018_Start.ThChMC_AN31;
        EX2018_MC_AN32 = Ex_2018_Start.ThChMC_AN32;
        EX2018_MC_AN33 = Ex_2018_Start.ThChMC_AN33;
        EX2018_MC_AN34 = Ex_2018_Start.ThChMC_AN34;


        ques.setText(EX2018_MC_Q3);

        rbtn1.setText(EX2018_MC_AN31);
        rbtn2.setText(EX2018_MC_AN32);
        rbtn3.setText(EX2018_MC_AN33);
        rbtn4.setText(EX2018_MC_AN34);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cancels the countdown and clears mTimerRunning, so a recreated screen keeps
                // it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // In case there is no save state, then start the timer from scratch
        if (savedInstanceState == null) startTimer();
    }

    /**
     * Grades the current selection: the stored value is 1 only when rbtn2 is checked, and 0
     * otherwise, including when nothing is checked. Called by next and by the timer's onFinish.
     */
    public void calculate(){

        SharedPreferences sharedPref = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // having the value 0
        editor.putInt("2018_MUCH_3", 0);
        // Writing 0 first overwrites any earlier attempt, so an empty selection is stored as 0.
        editor.apply();

        // Each check overwrites the same key, so if several options were checked the last one in
        // this order decides the value; each also records the color flag used on restore.
        if (rbtn1.isChecked()){
            editor.putInt("2018_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_MUCH_3", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("2018_MUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_3", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put,
        // e.g. 1 after choosing rbtn2.
        int mark = sharedPref.getInt("2018_MUCH_3", 0);

        // rbtn2 is painted green whatever was chosen, so the scoring option is always revealed
        // after grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(mark) + "  درجة");

        // Locks the answer; onSaveInstanceState reads these states back through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Before grading, a tap grades, stops the timer and switches the button text; once the text
     * equals the literal, a tap opens Ex_2018_Mc_4.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ex_2018_Mc_4.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // The timer is null when the screen was recreated with a stopped countdown, because
            // startTimer is then never called.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Clearing the flag keeps onRestoreInstanceState from restarting the countdown after
            // grading.
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent intent = new Intent(this, TreaExams.class);
        startActivity(intent);
    }

    /**
     * Records the end time before starting so a later restore can compute what remains from the
     * clock.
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
                // On expiry the label replaces the digits, the current selection is graded as if
                // next had been tapped, and the button text is switched so the next tap navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                // When time is over, grade whatever is selected
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats mTimeLeftInMillis as mm:ss; e.g. 95000 ms gives 95 s, shown as 01:35. Integer
     * division drops the partial second.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same literal the button shows after grading; the restored value decides
        // whether next grades or navigates.
        outState.putString("التالي",btnnext.getText().toString());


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

    /**
     * Runs after onCreate on recreation, restoring labels and flags and restarting the timer only
     * if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time spent during recreation
        // still counts: 60000 ms left and 3000 ms elapsed restart the countdown at 57000. A
        // stopped timer's saved value is only displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only disabling happens here; the other options keep the layout's enabled state.
        if (edit1 == false) rbtn1.setEnabled(false);
        if (edit2 == false) rbtn2.setEnabled(false);
        if (edit3 == false) rbtn3.setEnabled(false);
        if (edit4 == false) rbtn4.setEnabled(false);

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Green is applied before red, so red wins on an option with both flags.
        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);

    }


    /**
     * Cancelling stops further ticks and onFinish from reaching this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
