/*
 * Shows the ninth multiple-choice question of a chapter quiz and gives the user two minutes to
 * answer. The question and its four answer texts come from static fields of FCh_18_Start. The
 * answer is graded the first time next is tapped or when the countdown ends. Grading writes 1 or 0
 * under "Ch_18_MC_AN9" in the "OMF_exe" shared preferences, colours the options and locks them.
 * The next button's label acts as stage state: once it shows the after-grading text, another tap
 * opens FCh_18_Drag_1. Timer, mark text, label, enabled flags and colour flags are saved and
 * restored when the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

import android.app.Dialog;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_18_Mc_9 extends AppCompatActivity {
    private TextView ch_header;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    String Ch_18_MC_AN91,Ch_18_MC_AN92,Ch_18_MC_AN93,Ch_18_MC_AN94,Ch_18_MC_Q9;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active; it is saved so a recreated screen knows whether to restart
     * the countdown.
     */
    private boolean mTimerRunning;
    private Button btnexe;
    /**
     * Remaining time, refreshed on every tick, and also the length used by the next startTimer
     * call.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    public static Dialog diolMC1;
    /**
     * Wall-clock time when the countdown should end, kept so that time passing during recreation
     * is still subtracted.
     */
    private long mEndTime;
    /**
     * Two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Enabled state of each option captured at save time; false means grading had already locked
     * that option.
     */
    private  boolean edit1,edit2,edit3,edit4;
    /**
     * Record which options grading painted green or red, so the colours can be repainted after
     * recreation.
     */
    private boolean green1,green2,green3,green4;
    private  boolean red1,red2,red3,red4;
    {
        red4=false;
        green4=false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext= (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ///////// change header según orientation///////////////
        if (getResources().getConfiguration().orientation != 2){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_18);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }
        ////////////////////////
//intializar variables
        btnexe=(Button)findViewById(R.id.exe);
       mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
 // These are static fields, so the screen shows whatever FCh_18_Start last stored in them.
 Ch_18_MC_Q9 =FCh_18_Start.ThChMC_Q9;
 Ch_18_MC_AN91 =FCh_18_Start.ThChMC_AN91;
 Ch_18_MC_AN92 =FCh_18_Start.ThChMC_AN92;
 Ch_18_MC_AN93 =FCh_18_Start.ThChMC_AN93;
 Ch_18_MC_AN94 =FCh_18_Start.ThChMC_AN94;
        ques.setText(Ch_18_MC_Q9);
        rbtn1.setText(Ch_18_MC_AN91);
        rbtn2.setText(Ch_18_MC_AN92);
        rbtn3.setText(Ch_18_MC_AN93);
        rbtn4.setText(Ch_18_MC_AN94);
        //timmer
        updateCountDownText();
        // Tapping the countdown stops it without grading; the question then stays open until next
        // is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; after recreation, onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the answer: the stored score is set to 1 only if the first option is checked, and a
     * checked wrong option is painted red. For example, choosing option 3 leaves 0 and paints
     * rbtn3 red, and choosing nothing also leaves 0.
     */
    public void calculate(){
        SharedPreferences.Editor editor;
        SharedPreferences prefs = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        editor=prefs.edit();
        // Writing 0 first makes an unanswered or timed-out question count as 0 and replaces any
        // earlier score under this key.
        editor.putInt("Ch_18_MC_AN9", 0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_18_MC_AN9", 1);
            rbtn1.setBackgroundColor(0xff00ff00);
            green1=true;
            editor.apply();

        }
        // إذا لم تكن الإجابة صحيحة
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(0xffff0000);
            editor.putInt("Ch_18_MC_AN9", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_18_MC_AN9", 0);
            rbtn3.setBackgroundColor(0xffff0000);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(0xffff0000);
            editor.putInt("Ch_18_MC_AN9", 0);
            editor.apply();
            red4=true;
        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int score1 = prefs.getInt("Ch_18_MC_AN9", 0);
        // The first option is painted green after every grading, so it is marked even when another
        // option was picked.
        rbtn1.setBackgroundColor(0xff00ff00);
        green1=true;
        marks.setText(Integer.toString(score1)+"  درجة");
        // Locking all four options stops the answer from being changed after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button label records the stage: the first tap grades and switches the label, and the
     * second tap opens FCh_18_Drag_1.
     */
    public void next(View view)
    {
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent=new Intent(this,FCh_18_Drag_1.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the OMF_exe screen.
     */
    public void toexams(View v)
    {
        Intent intent=new Intent(this,OMF_exe.class);
        startActivity(intent);
    }
    private void startTimer() {
        // The end time is recorded before the timer starts, so a later restore can work out how
        // much time is really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms over the remaining time; for example, 120000 ms gives about 120
        // ticks.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // When time runs out, the answer is graded as it stands and the label is switched,
                // so the next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as 01:35.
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
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to its after-grading text, so the grade-or-advance
        // stage survives recreation.
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views here, because only the views record that grading
        // locked them.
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // For a running timer, the remaining time is recomputed from the saved end time. For
        // example, 90000 ms left with 5000 ms spent recreating resumes at 85000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locked options need action here; the others keep their state from the layout.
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

        // Green is applied before red, so an option with both flags set would end up red.
        if (green1) {
            rbtn1.setBackgroundColor(0xff00ff00);
        }

        if (green2) {
            rbtn2.setBackgroundColor(0xff00ff00);
        }

        if (green3) {
            rbtn3.setBackgroundColor(0xff00ff00);
        }

        if (green4) {
            rbtn4.setBackgroundColor(0xff00ff00);
        }
        if (red1) {
            rbtn1.setBackgroundColor(0xffff0000);
        }

        if (red2) {
            rbtn2.setBackgroundColor(0xffff0000);
        }

        if (red3) {
            rbtn3.setBackgroundColor(0xffff0000);
        }

        if (red4) {
            rbtn4.setBackgroundColor(0xffff0000);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from updating or grading this screen after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
