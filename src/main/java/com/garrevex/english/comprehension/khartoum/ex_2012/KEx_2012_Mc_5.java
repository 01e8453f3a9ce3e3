/*
 * Shows one timed multiple-choice question whose text and four options come from static fields of
 * KEx_2012_Start, and grades it when the user presses the next button or when a two-minute
 * countdown ends. Grading stores a score of 2 for the second option, or 0 otherwise, in shared
 * preferences. It then shows the score, colours the options and locks them. The next button's
 * label doubles as state: until it reads "Next" a press grades, and afterwards it opens
 * KEx_2012_Mc_6. Timer values, labels, lock state and colour flags go into the instance state
 * bundle and are reapplied after the activity is recreated.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

public class KEx_2012_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnnext, btnexe;
    public static Dialog diol, diolMC1;
    View header;
    String EX2012_MC_Q5, EX2012_MC_AN51, EX2012_MC_AN52,
            EX2012_MC_AN53, EX2012_MC_AN54;

    /**
     * Enabled state of each option, captured only in onSaveInstanceState so that a recreated
     * activity keeps graded options locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set by calculate to record which options were painted green or red, so
     * onRestoreInstanceState can repaint them; backgrounds set in code are not restored by the
     * views themselves.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * 120000 ms is the two-minute limit that every fresh start of this question counts down from.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so the remaining time
     * can be recomputed after recreation, including the time spent while the activity was gone.
     */
    private long mEndTime;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean mTimerRunning;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext= (Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and keeps the window's content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe= (Button)findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2012_MC_Q5 = KEx_2012_Start.MC_Q5;
        EX2012_MC_AN51 = KEx_2012_Start.MC_AN51;
        EX2012_MC_AN52 = KEx_2012_Start.MC_AN52;
        EX2012_MC_AN53 = KEx_2012_Start.MC_AN53;
        EX2012_MC_AN54 = KEx_2012_Start.MC_AN54;

        ques.setText(EX2012_MC_Q5);
        rbtn1.setText(EX2012_MC_AN51);
        rbtn2.setText(EX2012_MC_AN52);
        rbtn3.setText(EX2012_MC_AN53);
        rbtn4.setText(EX2012_MC_AN54);
        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter only stops the countdown and does not grade, so the question stays
        // open with no limit until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        //timer
        if (savedInstanceState == null) {
            startTimer();

        }
    }
    /**
     * Scores through the preference key: it first resets the key to 0, then each checked option
     * overwrites it, with 2 for the second option and 0 for the rest. apply updates the in-memory
     * preferences at once, so the getInt below sees the value just written; with nothing checked
     * it reads the reset 0.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("2012_CMUCH_5",0);
        editor.apply();

        if (rbtn1.isChecked())
        {
            editor.putInt("2012_CMUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_CMUCH_5", 2);
            green2=true;
            editor.apply();

        }
        if (rbtn3.isChecked())
        {
            editor.putInt("2012_CMUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_5",0);
            editor.apply();
            red4=true;
        }

        int mark = pref.getInt("2012_CMUCH_5", 0);

        // The correct second option is painted green whatever was picked, so a wrong pick shows
        // red beside the green answer. Disabling all four stops the answer from changing after
        // grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(mark) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Before grading the label is not "Next", so a press grades, relabels the button and stops the
     * timer; the following press opens question 6.
     */
    public void next(View v) {
        if ("Next".contentEquals(btnnext.getText()))
        {
            Intent intent1 = new Intent(KEx_2012_Mc_5.this, KEx_2012_Mc_6.class);
            startActivity(intent1);
        }else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }

    public void toexams(View v){
        openDialog();
    }
    //Timer
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the time left rather than always from two minutes, so a restart after
        // recreation resumes. onTick stores the remainder so it can be saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Running out of time grades just as a press would and relabels the button, so the
            // next press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }
    private void updateCountDownText() {
        // For example, 95400 ms gives 95 whole seconds, shown as 01:35; fractions of a second are
        // dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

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
        // The score and button label are saved as view text because no field holds them.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // Enabled states are read from the views here, since calculate disables the buttons
        // without updating these fields.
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

        // For example, with a saved end time 50 s ahead and 20 s spent recreating, 30000 ms
        // remain, and startTimer then sets a fresh end time from that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
            rbtn4.setEnabled(false);
        }

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so red would win if both flags were ever set for one option.
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    //passage
    public void openDialog() {
        // Creates a new passage dialog on each call and keeps it in a static field so cancel can
        // close it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2012);
        diol.show();
    }
    /**
     * Closes the passage dialog most recently opened by openDialog.
     */
    public void cancel(View v) {

        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or running calculate after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
