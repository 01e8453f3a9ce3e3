/*
 * Runs one timed multiple-choice question of the 2010 comprehension exam. onCreate copies the
 * question and four answer texts from static fields of Ex_2010_Start into the views and starts a
 * four-minute countdown. Grading happens once, when the user presses next or when the timer
 * finishes: calculate stores the score under a SharedPreferences key, colours the choices and
 * locks them, and btnnext is relabelled so its next press opens Ex_2010_Mc_2. Timer progress, the
 * score text, the button label and the enabled and colour flags are saved in onSaveInstanceState
 * and reapplied in onRestoreInstanceState, so a recreated screen keeps its running or graded
 * state.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

public class Ex_2010_Mc_1 extends AppCompatActivity
{
    private TextView ch_header;
    View header;
    String EX2010_MC_Q1,EX2010_MC_AN11,EX2010_MC_AN12,EX2010_MC_AN13,EX2010_MC_AN14;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnexe,btnnext;
    // for count down timer
    private static final long START_TIME_IN_MILLIS= 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, starting at 240000 ms (04:00); onTick and restore update it, and it is the
     * length given to each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; it is saved so a recreated screen can subtract
     * the current time rather than reuse a stale remaining value.
     */
    private long mEndTime;
    /**
     * The edit flags mirror whether each radio button is still enabled; they are captured only in
     * onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The green and red flags record which choices calculate coloured, so the colours can be
     * repainted after recreation; all start false.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    private boolean green4=false;
    /**
     * Set by openDialog; it is static, so all instances of this class share one reference.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques =findViewById(R.id.mc_ques1);
         marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);


        // for count down timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These texts are read from Ex_2010_Start's static fields, so that screen must have filled
        // them before this one is created.
        EX2010_MC_Q1=Ex_2010_Start.MC_Q1;
        EX2010_MC_AN11=Ex_2010_Start.MC_AN11;
        EX2010_MC_AN12=Ex_2010_Start.MC_AN12;
        EX2010_MC_AN13=Ex_2010_Start.MC_AN13;
        EX2010_MC_AN14=Ex_2010_Start.MC_AN14;

        ques.setText(EX2010_MC_Q1);
        rbtn1.setText(EX2010_MC_AN11);
        rbtn2.setText(EX2010_MC_AN12);
        rbtn3.setText(EX2010_MC_AN13);
        rbtn4.setText(EX2010_MC_AN14);
        // for count down timer
        updateCountDownText();
        // Tapping the countdown stops it without grading; the question stays open and can still be
        // submitted through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it if it was running, so no second timer starts from the full four minutes.
        if (savedInstanceState == null) {
            startTimer();
        }





    }
    // to calculate marks on submit
    public void calculate()
    {
        // The CompreExams preferences file holds the scores that the exam screens write.
        SharedPreferences pref = getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // save pref for 2010 multiple choice question 1
        editor.putInt("2010_CMUCH_1",00);
        // The key is reset to 0 first, so a submit with no choice checked records 0 rather than a
        // score left from an earlier attempt.
        editor.apply();


        // Each checked choice overwrites the key: only rbtn2 scores 2, and the others score 0 and
        // are marked red; for example, checking rbtn3 stores 0 and sets red3.
        if (rbtn1.isChecked()) {

            editor.putInt("2010_CMUCH_1",00);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_CMUCH_1",02);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2010_CMUCH_1",00);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2010_CMUCH_1",00);
            editor.apply();
            red4=true;

        }


        int mymark;
        // apply() updates the in-memory preferences at once, so this read sees the value just put,
        // such as 2 when rbtn2 was checked.
        mymark=pref.getInt("2010_CMUCH_1",0);

        // The correct choice is shown green whether or not it was picked. All four choices are
        // then disabled so the answer cannot change after grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(mymark) + "  "  +"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label decides the action. Before grading, a press calls calculate, stops the
     * timer and relabels the button. Once the label matches (set here or in onFinish), a press
     * opens Ex_2010_Mc_2.
     */
    public void next(View view)
    {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent=new Intent(this,Ex_2010_Mc_2.class);
            startActivity(intent);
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

    /**
     * Shows the 2010 passage layout in a dialog over the question instead of leaving the screen.
     */
    public void toexams(View view){
        openDialog();
    }
    // for count down timer

    private void startTimer() {
        // The end time is recomputed from the clock on every start, so it stays consistent with
        // mTimeLeftInMillis.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. On finish it grades and relabels the button as a manual submit
        // does, and the counter text reads Time Over.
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
        // Integer division splits the time, e.g. 240000 ms gives 240 s and 04:00, and 65000 ms
        // gives 01:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The next-button label is saved under a key equal to that label's text; restoring it
        // keeps next in its graded state after rotation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked during grading.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is shown first. If the timer was running, the remaining time is
        // recomputed from the saved end time, e.g. end 100000 and now 70000 leaves 30000 ms, so
        // time passed during recreation still counts.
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
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; buttons saved as enabled keep the layout's default.
        if(edit1!=true){
            rbtn1.setEnabled(false);
        }
        if(edit2!=true){
            rbtn2.setEnabled(false);
        }
        if(edit3!=true){
            rbtn3.setEnabled(false);
        }
        if(edit4!=true){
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
        // Green is applied before red, so a button with both flags would end up red.
        if(green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if(green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if(green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if(green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);

        }
        if(red1==true){
            rbtn1.setBackgroundColor(Color.RED);

        }
        if(red2==true){
            rbtn2.setBackgroundColor(Color.RED);

        }
        if(red3==true){
            rbtn3.setBackgroundColor(Color.RED);

        }
        if(red4==true){
            rbtn4.setBackgroundColor(Color.RED);

        }

    }
    /**
     * Each call creates a new Dialog and replaces the static reference, so cancel closes only the
     * most recent one.
     */
    public void openDialog(){

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();
    }

    /**
     * Requires openDialog to have run first, since diol is assigned only there.
     */
    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Stops the timer so its callbacks no longer touch this destroyed screen's views or
     * preferences.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

}
