/*
 * Runs one timed multiple-choice question of the 2013 comprehension exam. onCreate fills the
 * question and four options from static strings on KEx_2013_Start and starts a two-minute
 * countdown. The first press of the next button, or the countdown running out, calls calculate to
 * score, colour and lock the options. After that the button reads "Next" and a further press opens
 * KEx_2013_Mc_7. The score is stored in the preferences file KCompreExams under 2013_CMUCH_6, and
 * the timer, labels and option flags go through the saved-state bundle so a recreated screen picks
 * up where it left off.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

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

public class KEx_2013_Mc_6 extends AppCompatActivity {
    View header;
    private TextView ch_header;

    TextView marks;
    TextView ques;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    public static Dialog diolMC1, diol;

    /**
     * Wall-clock deadline of the countdown; a restored screen measures from it so time spent away
     * still counts.
     */
    private long mEndTime;

    /**
     * Two minutes per question (120000 ms), first shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    String EX2013_MC_Q6;
    String EX2013_MC_AN61;
    String EX2013_MC_AN62;
    String EX2013_MC_AN63;
    String EX2013_MC_AN64;


    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    private Button btnnext,btnexe;

    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Enabled state of each option, captured in onSaveInstanceState because the framework does not
     * keep it across recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Flags for the colours calculate has applied, saved and replayed on restore because
     * background colours are otherwise lost.
     */
    private boolean green1,green2,green3;
    private boolean green4 = false;
    private boolean red1,red2,red3;
    private boolean red4 = false;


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

        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        EX2013_MC_Q6 = KEx_2013_Start.MC_Q6;
        EX2013_MC_AN61 = KEx_2013_Start.MC_AN61;
        EX2013_MC_AN62 = KEx_2013_Start.MC_AN62;
        EX2013_MC_AN63 = KEx_2013_Start.MC_AN63;
        EX2013_MC_AN64 = KEx_2013_Start.MC_AN64;

        ques.setText(EX2013_MC_Q6);
        rbtn1.setText(EX2013_MC_AN61);
        rbtn2.setText(EX2013_MC_AN62);
        rbtn3.setText(EX2013_MC_AN63);
        rbtn4.setText(EX2013_MC_AN64);

        updateCountDownText();

        // Tapping the countdown halts it without scoring and clears mTimerRunning, so it is not
        // resumed after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated screen restarts its timer in onRestoreInstanceState from the saved deadline,
        // so it is started here only on a fresh launch.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Scores the answer. The key is reset to 0 first, so any answer other than the first option,
     * or none at all, leaves 0, and only a checked first option writes 2. Because apply updates
     * the in-memory preferences immediately, the getInt below sees that value, e.g. 2 becomes "2
     * marks".
     */
    public void calculate() {
        SharedPreferences sharedpref = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("2013_CMUCH_6",0);
        editor.apply();

        // the first option is the correct answer
        if (rbtn1.isChecked()) {
            editor.putInt("2013_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_6", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2013_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }
        int marks1 = sharedpref.getInt("2013_CMUCH_6", 0);
        // The first option is painted green regardless of the choice, so a wrong answer shows red
        // next to the correct one; the four options are then disabled so the answer cannot change.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(marks1) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button's text selects the step: before scoring it runs calculate, relabels itself "Next"
     * and stops the clock, and afterwards it opens KEx_2013_Mc_7.
     */
    public void next(View view) {
        if("Next".equals(btnnext.getText().toString())){
            Intent intent = new Intent(this, KEx_2013_Mc_7.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is rebuilt from the remaining time, so after a restore it equals the saved
        // deadline again.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks keep mTimeLeftInMillis current for redrawing and for saving.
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
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Truncates to whole seconds before splitting: 61999 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button text is saved along with the timer and option flags, and it records whether
     * scoring has happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer resumes with the time away subtracted: a deadline 60000 ms ahead saved
        // 10000 ms ago leaves 50000 ms. A deadline already passed gives zero or less, and the new
        // CountDownTimer finishes immediately, which scores the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options saved as disabled are disabled again; the rest keep the state the layout gave
        // them.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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

        if(green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so red wins for any button with both flags set.
        if(red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Each call builds a new passage dialog and stores it in the static diol, which cancel closes.
     */
    public void openDialog() {
        diol=new Dialog(KEx_2013_Mc_6.this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Stopping the countdown here keeps onFinish from scoring a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
