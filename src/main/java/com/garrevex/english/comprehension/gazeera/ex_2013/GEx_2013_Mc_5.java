/*
 * Shows one multiple-choice reading question with four radio options and a four-minute countdown,
 * grades the choice, and then leads on to the next question screen. The question and option texts
 * come from static fields of GEx_2013_Start. Grading runs on the first tap of the next button or
 * when the countdown ends. It colours the options, stores 2 or 0 points in shared preferences and
 * locks the options. The next button's own label serves as the state flag: once it carries the
 * post-grading label, a tap opens GEx_2013_Mc_6. The timer, mark text, button label and colour
 * flags are saved and restored when the activity is recreated.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class GEx_2013_Mc_5 extends AppCompatActivity{

    String EX2013_MC_Q5;
    String EX2013_MC_AN51;
    String EX2013_MC_AN52;
    String EX2013_MC_AN53;
    String EX2013_MC_AN54;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private TextView ch_header;
    View header;
    private Button btnnext;
    private Button btnexe;

    /**
     * Colour flags set by calculate: greenN means option N was painted green and redN means it was
     * painted red. They are saved and restored so the colours survive recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * editN records whether option N was still enabled when state was saved; false means grading
     * had already locked it.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

    /**
     * Each question gets 240000 ms, which updateCountDownText shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    /**
     * Static, so one reference is shared by every instance of this class; cancel(View) closes
     * whichever dialog openDialog created last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, rewritten on each tick. It starts at the full four minutes and is replaced
     * from the saved bundle on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, kept so a restored screen can subtract
     * the time spent away.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next) ;
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // These static fields of GEx_2013_Start must already hold the question texts when this
        // screen opens.
        EX2013_MC_Q5 = GEx_2013_Start.MC_Q5;
        EX2013_MC_AN51 = GEx_2013_Start.MC_AN51;
        EX2013_MC_AN52 = GEx_2013_Start.MC_AN52;
        EX2013_MC_AN53 = GEx_2013_Start.MC_AN53;
        EX2013_MC_AN54 = GEx_2013_Start.MC_AN54;

        ques.setText(EX2013_MC_Q5);
        rbtn1.setText(EX2013_MC_AN51);
        rbtn2.setText(EX2013_MC_AN52);
        rbtn3.setText(EX2013_MC_AN53);
        rbtn4.setText(EX2013_MC_AN54);

        // Shows 04:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Option 1 is the one scored as correct: if rbtn1 is checked the key becomes 2, so score is 2
     * and marks shows "2" followed by the suffix label. Any other choice, or no choice, leaves 0.
     */
    public void calculate() {
        SharedPreferences G_exams = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = G_exams.edit();
        // Resetting the key to 0 first means an unanswered question stores 0 rather than a value
        // from an earlier run.
        editor.putInt("2013_CMUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2013_CMUCH_5", 2);
            rbtn1.setBackgroundColor(0xff00ff00);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xffff0000);
            editor.putInt("2013_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2013_CMUCH_5", 0);
            rbtn3.setBackgroundColor(0xffff0000);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xffff0000);
            editor.putInt("2013_CMUCH_5", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just put.
        int score = G_exams.getInt("2013_CMUCH_5", 0);

        // Painted green unconditionally, so after grading the correct option is always marked,
        // even when another was chosen.
        rbtn1.setBackgroundColor(0xff00ff00);
        green1 = true;

        marks.setText(Integer.toString(score) + "  " + "\u062f\u0631\u062c\u0629");
        // Disabling all four options freezes the answer; onSaveInstanceState reads this enabled
        // state back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-stage button. The first tap grades, relabels the button and stops the timer; a tap once
     * the label matches the literal opens GEx_2013_Mc_6.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")) {
            Intent intent = new Intent(this, GEx_2013_Mc_6.class);
            startActivity(intent);}
        else {
            calculate();
            // The new label is what turns the next tap into navigation. Cancelling the timer keeps
            // onFinish from grading again.
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false; }
    }

    public void toexams(View view){
        openDialog();
    }

    private void startTimer() {
        // The end time is fixed before the countdown starts so a save can record the absolute
        // deadline.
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
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();

    }

    /**
     * Whole seconds only, e.g. 95500 ms gives 95 s, shown as 01:35.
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

        // The mark text and the button label are saved as shown, so a restored screen keeps its
        // graded or ungraded stage.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the post-grading label literal itself; restore reads the same key.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());

        // Taken from the live buttons, since grading disables them without touching these fields.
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
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        updateCountDownText();

        // The time left is recomputed from the saved deadline. For example, a deadline 100000 ms
        // after saving, restored 30000 ms later, leaves 70000 ms, and startTimer sets a new end
        // time from that.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because freshly inflated buttons start enabled.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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

        if (green1 == true) {
            rbtn1.setBackgroundColor(0xff00ff00);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(0xff00ff00);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(0xff00ff00);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(0xff00ff00);
        }
        // The red checks run after the green ones, so a red flag overrides a green one on the same
        // option.
        if (red1 == true) {
            rbtn1.setBackgroundColor(0xffff0000);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(0xffff0000);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(0xffff0000);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(0xffff0000);
        }
    }

    /**
     * Shows the reading passage layout in a dialog over the question; the instance is kept in the
     * static diol.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2013);
        diol.show();
    }

    /**
     * Relies on openDialog having set diol first.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from grading and touching views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
