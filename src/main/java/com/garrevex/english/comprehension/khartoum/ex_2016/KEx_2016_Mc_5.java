/*
 * Shows one timed multiple-choice comprehension question. The question and its four options are
 * read from static fields of KEx_2016_Start. The answer is graded by calculate, either on the
 * first press of the next button or when the two-minute countdown runs out. Grading stores the
 * mark in shared preferences, colours the options and locks all four. The next button's label
 * doubles as state: once it reads "Next", a press opens KEx_2016_Mc_6. Timer, mark, label, lock
 * and colour state survive activity recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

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

public class KEx_2016_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    TextView ques; private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;;
    private boolean mTimerRunning;
    View header;
    /**
     * mTimeLeftInMillis is refreshed on every tick. mEndTime is the wall-clock deadline, used to
     * recompute the time left after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;private long mEndTime;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    String EX2016_MC_Q5,EX2016_MC_AN51,EX2016_MC_AN52,EX2016_MC_AN53,EX2016_MC_AN54;
    /**
     * These flags record which options were painted green or red, so onRestoreInstanceState can
     * repaint them. Java boolean fields default to false, so all eight start false, not only red4.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4 = false;
    /**
     * The edit flags carry each option's enabled state from onSaveInstanceState to
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;public static Dialog diol,diolMC1;
    /**
     * 120000 ms gives two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);rbtn2 = findViewById(R.id.rbtn2);rbtn3 = findViewById(R.id.rbtn3);rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1); marks = findViewById(R.id.marks);btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);marks = findViewById(R.id.marks);
        EX2016_MC_Q5 = KEx_2016_Start.MC_Q5;
        EX2016_MC_AN51 = KEx_2016_Start.MC_AN51;
        EX2016_MC_AN52 = KEx_2016_Start.MC_AN52;
        EX2016_MC_AN53 = KEx_2016_Start.MC_AN53;
        EX2016_MC_AN54 = KEx_2016_Start.MC_AN54;
        ques.setText(EX2016_MC_Q5);
        rbtn1.setText(EX2016_MC_AN51); rbtn2.setText(EX2016_MC_AN52);
        rbtn3.setText(EX2016_MC_AN53);
        rbtn4.setText(EX2016_MC_AN54);
        // Shows the starting "02:00" before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer and clears mTimerRunning, so a later save does not
        // restart it. Grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(v -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });
        // After recreation, onRestoreInstanceState restarts the timer itself and runs after
        // onCreate. Starting here only on a fresh launch keeps the restarted timer from being
        // paired with a second one.
        if(savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate(){
        // The mark is kept in "KCompreExams" under this question's key: 2 when option 4 is
        // checked, 0 otherwise.
        SharedPreferences settings = getSharedPreferences("KCompreExams",0);
        SharedPreferences.Editor editor = settings.edit();
        // Resetting to 0 first means an unanswered question records 0 instead of keeping an
        // earlier attempt's mark.
        editor.putInt("2016_CMUCH_5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2016_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_CMUCH_5", 2);
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just put
        // even though the disk write is asynchronous. Example: option 4 checked gives 2, shown as
        // "2  marks".
        int score = settings.getInt("2016_CMUCH_5", 0);
        // Always reveal the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  marks");
        // Disabling locks the answer, and onSaveInstanceState later reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view) {
        // The label acts as the state. The first press grades and relabels, and later presses
        // navigate. After a timeout, onFinish has already set "Next", so the press goes straight
        // on.
        if("Next".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, KEx_2016_Mc_6.class));
        }
        else{
            calculate();
            btnnext.setText("Next");
            // Cancelling here stops onFinish from grading a second time.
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
        // The deadline is stored so a restore can subtract the current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counting from the remaining time, not the start value, lets a restarted timer continue
        // where it left off.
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
    private void updateCountDownText() {
        // Example: 75000 ms is 75 s, giving 1 minute and 15 seconds, shown as "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the tick-based remaining time and the deadline are saved. Only the deadline is used
        // if the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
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
        outState.putBoolean("red4", red4);;
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is used as-is when the timer had stopped, so the frozen display
        // stays unchanged.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 10000 ms after now leaves 10000 ms, so time spent during
            // recreation still counts against the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here. Ones saved as enabled keep the state the layout
        // gives them.
        if (edit1 == false) { rbtn1.setEnabled(false);
        }if (edit2 == false) {  rbtn2.setEnabled(false);
        }if (edit3 == false) {  rbtn3.setEnabled(false);
        }if (edit4 == false) {  rbtn4.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN); }
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN);  }
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN);  }
        // Red is applied after green, so a button with both flags ends up red.
        if(red1==true){rbtn1.setBackgroundColor(Color.RED); }
        if(red2==true){rbtn2.setBackgroundColor(Color.RED); }
        if(red3==true){rbtn3.setBackgroundColor(Color.RED);  }
        if(red4==true){rbtn4.setBackgroundColor(Color.RED);  }
    }
    /**
     * The passage dialog is held in the static diol so cancel, wired to a view in that layout, can
     * close it.
     */
    public void openDialog() {diol = new Dialog(this);diol.setContentView(R.layout.kpassage_2016); diol.show();}
    public void cancel(View view) { diol.cancel(); }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
