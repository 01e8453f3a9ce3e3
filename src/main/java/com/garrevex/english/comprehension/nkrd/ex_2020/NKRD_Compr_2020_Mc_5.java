/*
 * Shows the fifth multiple-choice question of the 2020 comprehension set and gives the user a
 * four-minute countdown to answer it. The question and option texts come from static fields of
 * NKRD_Compr_2020_Start. Grading runs through calculate when the user presses the next button or
 * when the timer runs out. It stores 1 or 0 under NKRD_2020_CMUCH_5 in the CompreExams
 * preferences, colours the options and locks them. The next button's label decides whether a press
 * grades or opens NKRD_Compr_2020_Mc_6. Timer, mark, label, lock and colour state survive
 * recreation through the save and restore callbacks.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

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

public class NKRD_Compr_2020_Mc_5 extends AppCompatActivity  {

    /**
     * The red and green flags record which options calculate coloured, so onRestoreInstanceState
     * can repaint them after recreation.
     */
    private boolean red1;
    String EX2020_MC_Q5,EX2020_MC_AN51,EX2020_MC_AN52,EX2020_MC_AN53,EX2020_MC_AN54;
    private Button btnnext;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean green1;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Remaining time in milliseconds; starts at 240000 (four minutes), is updated on every tick,
     * and is what gets saved and drawn.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 240000;
    private boolean red2;
    private boolean red3;
    private boolean green2;
    private boolean green3;
    /**
     * Wall-clock time at which the running countdown should end, kept so a restored activity can
     * work out how much time is really left.
     */
    private long mEndTime;
    /**
     * The edit flags are only scratch copies of each option's enabled state, filled while saving
     * and read while restoring.
     */
    private boolean edit3;
    private boolean edit2;
    private boolean edit1;
    private boolean edit4;
    View header;
    private TextView ch_header;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;


    /**
     * Static, so the dialog reference is shared by every instance of this class; cancel closes
     * whichever dialog openDialog created last.
     */
    public static Dialog diol,diolMC1;
    private boolean red4= false;
    private boolean green4= false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and screen recording of the question and hides it in the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        EX2020_MC_Q5 =NKRD_Compr_2020_Start.MC_Q5;

        EX2020_MC_AN51 =NKRD_Compr_2020_Start.MC_AN51;
        EX2020_MC_AN52 =NKRD_Compr_2020_Start.MC_AN52;
        EX2020_MC_AN53 =NKRD_Compr_2020_Start.MC_AN53;
        EX2020_MC_AN54 =NKRD_Compr_2020_Start.MC_AN54;
        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);


        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish never fires and
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here, because onRestoreInstanceState restarts it
        // from the saved end time; starting both would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The stored mark becomes 1 only when the first option is checked; any other checked option
     * turns red and leaves 0, and with nothing checked the mark is 0 with no red shown.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resetting first overwrites a value left from an earlier attempt even when no option is
        // checked.
        editor.putInt("NKRD_2020_CMUCH_5",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_2020_CMUCH_5",1);
           rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_CMUCH_5", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("NKRD_2020_CMUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_CMUCH_5",0);
            editor.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the 1 or 0 written
        // just above.
        int score = prefs.getInt("NKRD_2020_CMUCH_5", 0);
        // Always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  درجة");


        // Locking every option keeps the graded answer from being changed once the colours are
        // shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label acts as the state: before grading, a press calls calculate and relabels the
     * button, and once it carries that label a press opens the next question.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(NKRD_Compr_2020_Mc_5.this, NKRD_Compr_2020_Mc_6.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");

            // Cancelling keeps onFinish from grading again and overwriting the counter with Time
            // Over.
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
        // Fixing the end time lets a restore recover the remaining time from the clock rather than
        // from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out the question is graded as if next had been pressed, and the
            // counter reads Time Over instead of 00:00.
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
        // Integer division drops partial seconds: 59999 ms gives 59 s, shown as 00:59, and 240000
        // ms gives 04:00.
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
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the label text; restoring it brings back
        // the grade-or-advance state of the button.
        outState.putString("التالي",btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // With the timer running, remaining time is recomputed from the saved end time; an end
        // time 90000 ms in the future starts a fresh 90-second countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Restoring only ever disables; options saved as enabled are left untouched.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);

        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");


        // Green is applied before red, so if both flags were set for one option the red colour
        // would be the one left showing.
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


    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();
    }
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps posting callbacks after the activity is gone, so cancelling here
        // stops onTick and onFinish from reaching destroyed views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
