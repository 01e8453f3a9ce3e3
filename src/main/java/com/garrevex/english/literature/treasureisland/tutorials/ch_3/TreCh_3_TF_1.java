/*
 * Runs the first screen of three chapter 3 true/false questions under a five-minute countdown and
 * saves each question's 2-or-0 score to the "TreasCh" preferences that the chapter report sums.
 * The question texts come from static fields of TreCh_3_Start. Grading happens on the first tap of
 * the next button or when the timer finishes: it colours the chosen buttons, shows the mark, locks
 * the choices and switches the button label so the next tap opens TreCh_3_TF_2. Timer progress,
 * the mark, the label, the locked buttons and the colours survive configuration changes through
 * the saved instance state.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_3_TF_1 extends AppCompatActivity  {
    public static Dialog diol3;
    TextView ques_1, ques_2, ques_3;
    private TextView marks, ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    String q1, q2, q3;
    /**
     * Enabled state of each radio button, captured only when saving instance state so that locked
     * answers stay locked after a restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5, edit6;
    /**
     * Set when grading colours a button, so the colour can be reapplied after a restore. A flag
     * that is never set stays false and leaves that button uncoloured.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5 ;
    private boolean red6=false;
    View header;

    //1TIMER COUNRDOWN
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown runs; on restore it decides whether the timer is restarted.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and used both to label the clock and to size a new
     * timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a restore can work out how much time is
     * left.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        //1. Set up content view and assign variable with proper id's.
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // Header views are looked up and styled only outside landscape; in landscape, ch_header
        // and header stay null.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
            ch_header.setTextColor(Color.WHITE);
        }
        //1COUNTDOWN
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        //2. Get question strings from the start activity.


        q1 = TreCh_3_Start.ThTF01;
        q2 = TreCh_3_Start.ThTF02;
        q3 = TreCh_3_Start.ThTF03;


        //3. Assign question to Text views.
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows 05:00 immediately instead of waiting a second for the first tick.
        updateCountDownText();
        //1STOP COUNTDOWN
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer. After a configuration change,
        // onRestoreInstanceState decides whether to restart it from the saved end time.
        if(savedInstanceState==null){

            startTimer();
        }
    }

    /**
     * Scores the three questions into the keys Ch_3_TF_1 to Ch_3_TF_3, reads them back to total
     * the mark, and locks all six buttons. The buttons are paired per question (1/2, 3/4, 5/6),
     * and rbtn1, rbtn4 and rbtn5 earn 2 points.
     */
    public void calculate() {
        //1.  Store marks in preferences and set colours of buttons.
        String FileName="TreasCh";
        SharedPreferences get_1_score=getSharedPreferences(FileName,MODE_PRIVATE);
        SharedPreferences.Editor edit= get_1_score.edit();
        // All three keys are zeroed first, so an unanswered question counts as 0 instead of
        // keeping a 2 left over from an earlier attempt.
        edit.putInt("Ch_3_TF_1",0);
        edit.putInt("Ch_3_TF_2",0);
        edit.putInt("Ch_3_TF_3",0);
        edit.apply();

        // Each apply updates the in-memory preferences at once, so the getInt reads below already
        // see these values even though the disk write is asynchronous.
        if (rbtn1.isChecked() ) {
            edit.putInt("Ch_3_TF_1",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            edit.apply();
        }
        if (rbtn2.isChecked() ) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_3_TF_1",0);
            red2=true;
            edit.apply();

        }
        if (rbtn3.isChecked() ) {
            edit.putInt("Ch_3_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3=true;
        }
        if (rbtn4.isChecked() ) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_3_TF_2",2);
            edit.apply();
            green4=true;
        }
        if (rbtn5.isChecked() ) {
            rbtn5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_3_TF_3",2);
            edit.apply();
            green5=true;

        }
        if (rbtn6.isChecked() ) {
            rbtn6.setBackgroundColor(Color.RED);
            edit.putInt("Ch_3_TF_3",0);
            edit.apply();
            red6=true;
        }
        //3. Sum up the integer values and display data according to the option chosen by user.
        int Finalmark = get_1_score.getInt("Ch_3_TF_1",0) + get_1_score.getInt("Ch_3_TF_2",0) + get_1_score.getInt("Ch_3_TF_3",0);
        // The hint toast appears whenever the second question was answered, whether right or
        // wrong.
        if (rbtn3.isChecked() ||rbtn4.isChecked()) {
            Toast.makeText(this,"The map shows where Flint buried his treasure",Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(Finalmark) + "  درجة");

        // Disabling every button stops answers from changing after grading; onSaveInstanceState
        // reads this state back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Works as a two-step button keyed on its own label. Before grading the label differs, so a
     * tap grades, relabels and stops the timer; once the label matches, a tap opens TreCh_3_TF_2.
     * The timer's onFinish sets the same label, so after time runs out the next tap moves on
     * without grading again.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, TreCh_3_TF_2.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }


    public void toexams(View v)
    {
        startActivity(new Intent(this, TreaExe.class));
    }
//1COUNTDOWN
    private  void startTimer() {
        mEndTime=System.currentTimeMillis() +mTimeLeftInMillis;
        mTimerRunning=true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answers are graded as they stand, and the label is switched so the
                // next tap goes straight to TreCh_3_TF_2.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Formats the remaining time as mm:ss using integer division; for example, 125000 ms becomes
     * 125 s, which is 2 min 5 s, shown as 02:05.
     */
    private void updateCountDownText()
    {
        int minutes=(int) ((mTimeLeftInMillis/1000)/60);
        int seconds=(int)((mTimeLeftInMillis/1000)%60);

        String timeLeftFormatted =String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the label text compared in next(), and
        // onRestoreInstanceState reads it back with that same key.
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled state is read from the views here rather than tracked, so it reflects whether
        // calculate has already run.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();


        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time, so time that passed while the
        // activity was being recreated still counts against the user.
        if (mTimerRunning)
        {
            mEndTime =savedInstanceState.getLong("endTime");
            mTimeLeftInMillis= mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Only disabling is reapplied; a button saved as enabled is left as the new view created
        // it.
        if(!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if(!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if(!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if(!edit4)
        {
            rbtn4.setEnabled(false);
        }
        if(!edit5)
        {
            rbtn5.setEnabled(false);
        }
        if(!edit6)
        {
            rbtn6.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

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
        if(green5)
        {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if(green6)
        {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so a button with both flags set would show red.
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
        if(red5)
        {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if(red6)
        {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from running calculate and updating views after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
