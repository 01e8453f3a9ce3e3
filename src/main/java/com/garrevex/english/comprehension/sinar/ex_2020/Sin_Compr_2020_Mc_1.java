/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings of Sin_Compr_2020_Start and starts a four-minute countdown. The next button works
 * in two steps: a first press, or the timer running out, calls calculate, which grades the choice
 * into the "CompreExams" preferences, colors and locks the answers and relabels the button; a
 * later press opens Sin_Compr_2020_Mc_2. Timer, mark text, label, enabled states and color flags
 * survive recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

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

import java.util.Locale;

public class Sin_Compr_2020_Mc_1 extends AppCompatActivity {
    /**
     * Copied from Sin_Compr_2020_Start in onCreate, so those static fields must be filled before
     * this activity starts.
     */
    String EX2020_MC_Q1, EX2020_MC_AN11, EX2020_MC_AN12, EX2020_MC_AN13, EX2020_MC_AN14;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;


    /**
     * 240000 ms is four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline from System.currentTimeMillis, saved so a recreated activity can tell
     * how much time is really left.
     */
    private long mEndTime;

    /**
     * Snapshots of each radio button's enabled state, taken just before saving; false means the
     * question was already graded.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set when calculate paints a button, and saved so onRestoreInstanceState can repaint the same
     * colors on the new views.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    private boolean red4=false;
    private boolean green4=false;

    /**
     * Static, so it holds only the dialog made by the latest openDialog call; cancel closes that
     * one.
     */
    public static Dialog diol,diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2020_MC_Q1 = Sin_Compr_2020_Start.MC_Q1;
        EX2020_MC_AN11 = Sin_Compr_2020_Start.MC_AN11;
        EX2020_MC_AN12 = Sin_Compr_2020_Start.MC_AN12;
        EX2020_MC_AN13 = Sin_Compr_2020_Start.MC_AN13;
        EX2020_MC_AN14 = Sin_Compr_2020_Start.MC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);


        updateCountDownText();

        // Tapping the countdown stops it without grading; with mTimerRunning false, a save and
        // restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; on recreation onRestoreInstanceState restarts it
        // if it was running.
        if(savedInstanceState==null){
            startTimer();
        }


    }


    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        // Resetting to 0 first means no selection scores 0 instead of keeping an earlier attempt's
        // value.
        editor.putInt("Sin_2020_CMUCH_1", 0);
        editor.apply();

        // Only the fourth option writes 1; each other option writes 0, turns red and sets its red
        // flag. apply updates the in-memory preferences at once, so the getInt below reads the
        // value just written.
        if (rbtn1.isChecked())
        {
            editor.putInt("Sin_2020_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if(rbtn2.isChecked())
        {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_CMUCH_1", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Sin_2020_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_CMUCH_1", 1);
            editor.apply();
            green4=true;
        }
        int score = prefs.getInt("Sin_2020_CMUCH_1", 0);
        // The fourth option is painted green whether or not it was picked; e.g. choosing option 2
        // leaves it red, option 4 green and the mark at 0.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score)+"  "+"درجة");
        // Disabling all four locks the answer; onSaveInstanceState records this through the edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button's label decides the step, so onRestoreInstanceState must restore it or a graded
     * question would be graded again.
     */
    public void next(View v)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        {

            Intent i=new Intent(Sin_Compr_2020_Mc_1.this,Sin_Compr_2020_Mc_2.class);
            startActivity(i);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }


    /**
     * Opens the passage dialog; the countdown keeps running while it is shown.
     */
    public void toexams(View v){
        openDialog();
    }
    private void startTimer() {
        // The deadline comes from the current remaining time, so a restart after restore continues
        // instead of resetting to four minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Each one-second tick stores the remaining time so onSaveInstanceState saves the latest
        // value.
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
        // Integer division truncates: 75500 ms gives 75 s, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under the key "التالي"; every key here must match the one read back
        // in onRestoreInstanceState.
        outState.putString("التالي",btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is counted; e.g. a deadline 90000 ms after now restarts
            // the timer at 01:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // These only disable: new views start from their layout state, so a graded question stays
        // locked.
        if(edit1==false)
        {
            rbtn1.setEnabled(false);
        }
        if(edit2==false)
        {
            rbtn2.setEnabled(false);
        }
        if(edit3==false)
        {
            rbtn3.setEnabled(false);
        }
        if(edit4==false)
        {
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

        // Green is painted before red, so a button with both flags set ends up red.
        if(green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if(red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }
    public void openDialog(){
        // Each call builds a new dialog and overwrites the static reference.
        diol=new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();
    }

    public  void cancel(View v){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer's callbacks from updating views or grading after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
