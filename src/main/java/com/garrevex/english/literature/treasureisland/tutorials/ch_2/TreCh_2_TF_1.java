/*
 * Runs a timed, three-question true/false quiz screen. onCreate shows question texts read from
 * static fields of TreCh_2_Start and starts a five-minute CountDownTimer. The quiz is graded once,
 * either on the first press of the next button or when the timer finishes. calculate stores a
 * 0-or-2 mark per question in the "TreasCh" shared preferences, colours the chosen radio buttons,
 * shows the total and locks all six buttons. After grading, the next button's text is a fixed
 * label, and a later press opens TreCh_2_TF_2. Timer values, score text, button text, enabled
 * flags and colour flags pass through the instance-state bundle so that recreation keeps the quiz
 * as it was.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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

public class    TreCh_2_TF_1 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is live; it is saved and read back on recreation to decide whether
     * startTimer must run again.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds, refreshed on each tick; it starts at START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock instant at which the countdown reaches zero, set by startTimer so the remaining
     * time can be recomputed after recreation.
     */
    private long mEndTime;

    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    String q1;
    String q2;
    String q3;
    View header;

    /**
     * Snapshot of each radio button's enabled state, taken only in onSaveInstanceState and used in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * 300000 ms is five minutes, first shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000L;

    /**
     * Record which buttons calculate coloured green or red, because the colours are set in code
     * and are painted again from these flags after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;


    public static Dialog diol3 ;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1  = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2  = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3  = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4  = (RadioButton)findViewById(R.id.rbtn4);
        rbtn5  = (RadioButton)findViewById(R.id.rbtn5);
        rbtn6  = (RadioButton)findViewById(R.id.rbtn6);
        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);

        // Set before updateCountDownText below so the counter first shows 05:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        int orientation = getResources().getConfiguration().orientation;

        // The header views are looked up and styled only outside landscape; in landscape they are
        // not touched.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        q1= TreCh_2_Start.ThTF01;
        q2= TreCh_2_Start.ThTF02;
        q3= TreCh_2_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows the initial time even when no timer is started below, as on recreation.
        updateCountDownText();

        // Tapping the counter cancels the countdown and marks it stopped, so onFinish will not
        // grade the quiz; grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null bundle means the activity is being recreated; onRestoreInstanceState then
        // restarts the timer, if it was running, with the time left instead of a fresh five
        // minutes.
        if (savedInstanceState == null) //في حالة انشاء الشاشة للتوجيه ورجوعها لم يكن بالف بدون تعطلم
        {
            startTimer();//نشغل العداد عند انشاء هذا الكلاس
        }

    }

    /**
     * Scores three questions at two marks each, with radio buttons paired per question as
     * rbtn1/rbtn2, rbtn3/rbtn4 and rbtn5/rbtn6, where rbtn1, rbtn4 and rbtn6 earn 2. With rbtn1,
     * rbtn3 and rbtn6 checked, the keys become 2, 0 and 2 and the total shown is 4; with nothing
     * checked it is 0.
     */
    public void calculate(){
        SharedPreferences mPrefs = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor= mPrefs.edit();
        int m1,m2,m3,total;
        // Resets all three keys first, so a question left unanswered, or a mark from an earlier
        // attempt, counts as 0.
        editor.putInt("Ch_2_TF_1", 0);
        editor.putInt("Ch_2_TF_2", 0);
        editor.putInt("Ch_2_TF_3", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_2_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_2", 2);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_3", 0);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_3", 2);
            editor.apply();
            green6 = true;
        }
        // Reads back through mPrefs; apply() updates the in-memory preferences at once, so these
        // reads see the values just put.
        m1 = mPrefs.getInt("Ch_2_TF_1", 0);
        m2 = mPrefs.getInt("Ch_2_TF_2", 0);
        m3 = mPrefs.getInt("Ch_2_TF_3", 0);
        total = m1 + m2 + m3;

        // A hint toast appears for the second and third questions only when one of their options
        // was chosen.
        if ( rbtn3.isChecked() || rbtn4.isChecked()){
            Toast.makeText(this, "he found the key on a chain round Captain Billy's neck", Toast.LENGTH_LONG).show();
        }
        if ( rbtn5.isChecked() || rbtn6.isChecked()){
            Toast.makeText(this, "She took few coins that the captain owes to her", Toast.LENGTH_LONG).show();
        }

        // The total, from 0 to 6, followed by a fixed suffix.
        marks.setText(Integer.toString(total) + "  درجة");
        // Disabling every option locks the answers after grading; onSaveInstanceState records this
        // so it survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }
    /**
     * Two-step button: while the label differs, a press grades, sets the label and stops the
     * timer; once it matches, a press opens TreCh_2_TF_2. onFinish sets the same label, so after
     * time runs out a single press navigates.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, TreCh_2_TF_2.class));
        }else{
            TreCh_2_TF_1.this.calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this,TreaExe.class));
    }

    /**
     * Counts down from mTimeLeftInMillis, ticking every second; callers set that field first,
     * either to the full five minutes or to the time left after recreation.
     */
    private void startTimer() {
        // Stores the end instant so onSaveInstanceState can pass it on and the restored activity
        // can subtract the current time from it.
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
                // Running out of time grades whatever is checked at that moment and sets the
                // label, so the next press leaves the screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                TreCh_2_TF_1.this.calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Splits the remaining time into whole minutes and seconds: 125000 ms is 125 s, giving 2 and 5
     * and the text 02:05. Partial seconds are dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves what the new instance would otherwise lose: timer values, score text, button label,
     * and per-button enabled and colour flags. The button label is stored under a key equal to
     * that same label string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time, since calculate disables buttons without updating
        // these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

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
    /**
     * Runs after onCreate has rebuilt the views, so it overwrites the counter, score and label
     * with the saved values.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a running timer is restarted, from end time minus now, so time spent recreating
        // still counts: an end 10000 ms ahead at save time, with 3000 ms spent recreating,
        // restarts from 7000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here, never re-enabled.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }
        if (!edit5){
            rbtn5.setEnabled(false);
        }
        if (!edit6){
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

        // Green flags are applied before red ones, so a button carrying both flags ends up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
