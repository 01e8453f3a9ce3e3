/*
 * Runs a three-question true/false quiz for chapter 8 under a five-minute countdown, taking the
 * question texts from static strings on TreCh_8_Start. Each question has a pair of radio buttons;
 * calculate scores the choice as 2 or 0 into the "TreasCh" preferences keys Ch_8_TF_1 to
 * Ch_8_TF_3, colours the chosen buttons and locks them. Grading runs either on the first press of
 * the next button or when the timer finishes. After grading, the button's label changes and a
 * second press opens TreCh_8_TF_2. Remaining time, end time, the shown mark, the button label and
 * per-button enabled and colour flags go through the instance-state bundle so a rotation keeps
 * them.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_8;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_8_TF_1 extends AppCompatActivity {

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    /**
     * Snapshots of each radio button's enabled state, taken in onSaveInstanceState so locked
     * answers stay locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Record which buttons were coloured green by grading, so the colour can be reapplied after
     * recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    /**
     * Same as the green flags, for red.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;


    private Button btnnext;

    private Button btnexe;

    String q1;
    String q2;
    String q3;

    public static Dialog diol3;

    View header;

    private TextView ch_header;
    private TextView marks;

    /**
     * 300000 ms is five minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to recompute how much time is really left.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.true_false);


        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // Header views are looked up and styled only outside landscape, so ch_header and header
        // stay null in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
            ch_header.setTextColor(Color.WHITE);
        }



        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // Static fields read once at creation, so they must be filled before this activity starts.
        q1 = TreCh_8_Start.ThTF01;
        q2 = TreCh_8_Start.ThTF02;
        q3 = TreCh_8_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown and clears mTimerRunning. onFinish then never
        // auto-grades, and after a rotation the timer is not restarted because the saved flag is
        // false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts only on a fresh launch. On recreation, onRestoreInstanceState restarts the timer
        // when it was running, so two timers never overlap.
        if (savedInstanceState == null){startTimer();}



    }

    /**
     * Scores all three questions, shows the total mark and disables every radio button. It is
     * reached from next() or from the timer's onFinish.
     */
    public void calculate(){

        SharedPreferences tre = getSharedPreferences("TreasCh",0);
        SharedPreferences.Editor edit = tre.edit();

        // Reset first so that a question with neither button checked scores 0 rather than keeping
        // a previous attempt's value.
        edit.putInt("Ch_8_TF_1",0);
        edit.putInt("Ch_8_TF_2",0);
        edit.putInt("Ch_8_TF_3",0);
        edit.apply();

        // Buttons work in pairs sharing one key (1/2, 3/4, 5/6): the odd button stores 2 and turns
        // green, the even button stores 0 and turns red.
        if(rbtn1.isChecked()){
            edit.putInt("Ch_8_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();

        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_8_TF_1",0);
            red2 = true;
            edit.apply();
        }

        if(rbtn3.isChecked()){
            edit.putInt("Ch_8_TF_2",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_8_TF_2", 0);
            edit.apply();
            red4 = true;
        }

        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_8_TF_3",2);
            edit.apply();
            green5 = true;

        }

        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            edit.putInt("Ch_8_TF_3", 0);
            edit.apply();
            red6 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put; e.g. rbtn1, rbtn4 and rbtn5 checked gives 2 + 0 + 2 = 4.
        int TF1 = tre.getInt("Ch_8_TF_1",0);
        int TF2 = tre.getInt("Ch_8_TF_2",0);
        int TF3 = tre.getInt("Ch_8_TF_3",0);

        int True_false = TF1+TF2+TF3;
        marks.setText(Integer.toString(True_false) +"  درجة");

        // Locks the answers so they cannot be changed after grading; the enabled state is saved in
        // onSaveInstanceState.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Works as a two-step button: while its label differs from the literal, a press grades,
     * relabels and stops the timer. Once the label matches, a press moves on to TreCh_8_TF_2.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, TreCh_8_TF_2.class));
        }    else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    public void toexams(View view){
        startActivity(new Intent(this, TreaExe.class));
    }


    /**
     * Derives mEndTime from the current remaining time and counts down in one-second ticks from
     * that remaining time, not from the full five minutes.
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

            // On timeout the quiz is graded as if next had been pressed, leaving the button ready
            // to move on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    /**
     * Splits remaining milliseconds into minutes and seconds; e.g. 125000 ms is 125 s, giving
     * "02:05".
     */
    private void updateCountDownText() {
        int minutes =  (int) (mTimeLeftInMillis/1000) / 60;
        int seconds =  (int) (mTimeLeftInMillis/1000) % 60 ;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the same literal that next() compares
        // against.
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5= rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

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
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time that passed during recreation is subtracted; e.g. a deadline 200000 ms ahead
            // with 3000 ms elapsed restarts the timer with 197000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is applied; buttons saved as enabled keep the layout's default state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Green flags are applied before red ones, so if both were set for one button, red would
        // show.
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

        if(green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if(green6){
            rbtn6.setBackgroundColor(Color.GREEN);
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

        if(red5){
            rbtn5.setBackgroundColor(Color.RED);
        }

        if(red6){
            rbtn6.setBackgroundColor(Color.RED);
        }





    }


    /**
     * Cancelling stops further ticks and onFinish from touching this activity's views after it is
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
