/*
 * Runs the timed true/false part of the 2015 comprehension exam: three statements taken from
 * Ex_2015_Start's static TF fields, each answered with a pair of radio buttons. Either the
 * countdown ending or a tap on the next button calls calculate, which scores the answers against a
 * fixed key, stores the per-question marks in the CompreExams preferences, colours the chosen
 * buttons and disables all six. After scoring, the button's label changes and the next tap opens
 * Ex_2015_Mc_1. The timer state, label, mark text, enabled states and colour flags go into the
 * instance-state bundle, so a rotation restores them.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

@SuppressWarnings("ALL")
public class Ex_2015_TF_1 extends AppCompatActivity {

    //Timer
    private static final long START_TIME_IN_MILLIS = 540000;

    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private TextView marks;

    private CountDownTimer mCountDownTimer;

    /**
     * True only while the countdown is live; it is saved so a rotation knows whether to restart
     * the timer.
     */
    private boolean mTimerRunning;

    /**
     * Starts full, is updated on each tick, and is recomputed from mEndTime after a rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown should reach zero, so time spent on recreation
     * still counts.
     */
    private long mEndTime;

    //radio states
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * calculate sets only green1, red2, green3, red4, red5 and green6; the edit flags copy each
     * button's enabled state at save time.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    TextView ques_1, ques_2, ques_3;
    private TextView ch_header;
    /**
     * Buttons pair by question, going by the preference key each one writes in calculate:
     * rbtn1/rbtn2 for the first, rbtn3/rbtn4 for the second, rbtn5/rbtn6 for the third.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    //note dialog
    public static Dialog diol, diol3;

    //questions
    String q1, q2, q3;

    View header;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Read from Ex_2015_Start's static fields, which its network reply fills; if that reply
        // set nothing, these hold whatever those fields held, possibly null.
        q1=Ex_2015_Start.TF_q1;
        q2=Ex_2015_Start.TF_q2;
        q3=Ex_2015_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        //Show the initial time
        updateCountDownText();

        //Tapping the counter stops the timer

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stopping the timer here leaves scoring to the next button; because mTimerRunning
                // is false, a rotation keeps the shown time frozen.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //Start the timer only on a fresh start
        if (savedInstanceState == null) {
            // On recreation, onRestoreInstanceState restarts the timer instead; it runs after
            // onCreate, so starting the timer here as well would run two countdowns.
            startTimer();
        }
    }

    //1_calculate the user's results
    @SuppressLint("ResourceAsColor")
    public void calculate() {
//In order to save the results
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        // All three marks are reset to 0 first, so an unanswered question scores 0 instead of a
        // value left from an earlier attempt.
        SharedPreferences.Editor edi = sharedPreferences.edit();
        edi.putInt("2015_TF_1", 0);
        edi.putInt("2015_TF_2", 0);
        edi.putInt("2015_TF_3", 0);
        edi.apply();
//radio button
        if (rbtn1.isChecked()) {
            // Answer key: rbtn1, rbtn3 and rbtn6 are worth 2 marks each, while rbtn2, rbtn4 and
            // rbtn5 write 0.
            edi.putInt("2015_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            edi.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edi.putInt("2015_TF_1", 0);
            red2=true;
            edi.apply();
        }

        if (rbtn3.isChecked()) {
            edi.putInt("2015_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edi.apply();
            green3=true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edi.putInt("2015_TF_2", 0);
            edi.apply();
            red4=true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            edi.putInt("2015_TF_3", 0);
            edi.apply();
            red5=true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            edi.putInt("2015_TF_3", 2);
            edi.apply();
            green6=true;
        }

        // Reads back the marks just stored; apply updates the in-memory preferences at once, so
        // these reads see the new values. Example: with rbtn1, rbtn4 and rbtn6 checked the total
        // is 2 + 0 + 2 = 4, out of a maximum of 6.
        int Total = (sharedPreferences.getInt("2015_TF_1", 0) + sharedPreferences.getInt("2015_TF_2", 0) + sharedPreferences.getInt("2015_TF_3", 0));
        marks.setText(Integer.toString(Total) + "  " + "درجة");
        // Disabling all six buttons locks the answers after scoring; onSaveInstanceState records
        // this so it survives a rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //2_next the next page
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void next(View v) {
        // The label itself holds the state: calculate is always followed by setting this text, so
        // the first tap scores and the second moves on. The label is restored from the bundle
        // after a rotation.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ex_2015_TF_1.this, Ex_2015_Mc_1.class);
            startActivity(i);

        } else {//in order to show the results and change the text of button to the next word.

            calculate();

            btnnext.setText("التالي");
//To stop the timer when the user click next.
            if (mCountDownTimer != null) {
                // Scoring ends the timer, so onFinish cannot score a second time.
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //3_to_open the notes
    public void toexams(View v) {
        openDialog();
    }

    //4_To start the time
    private void startTimer() {

        // Built from the current mTimeLeftInMillis, so after a rotation it equals the recomputed
        // remainder plus now, which is the same end moment as before.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            //Refreshing
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                // Stored so onSaveInstanceState saves the latest remaining time.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // On timeout, the answers are scored as they stand and the label is set so the
                // next tap opens the next screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    //5_function that let time go to text view
    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which is 2 minutes and 5 seconds, shown as 02:05; leftover
        // milliseconds are dropped.
        long mills = mTimeLeftInMillis;
        int minutes = (int) (mills / 1000) / 60;

        int seconds = (int) (mills / 1000) % 60;

        String num_format = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(num_format);
    }


    //6_To save the state of the time and the radios when the phone orientation change
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Both the remaining time and the end moment are saved: restore uses the end moment while
        // the timer runs and the remaining time when it has stopped.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is saved under a key that is itself the label text.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        //radio buttons
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);
        savedInstanceState.putBoolean("edit6", edit6);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);
        savedInstanceState.putBoolean("green6", green6);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);
        savedInstanceState.putBoolean("red6", red6);
    }

    //7_To restore the state of the time and the radios when the phone orientation change
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is rebuilt from the saved end moment, so time spent rotating is not
        // given back: if 30000 ms were left at save time and recreation took 2000 ms, the new
        // countdown starts from 28000.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
//enabled state and changing the color again after orientation
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here, never re-enabled, to match calculate, which
        // disables all six together.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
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

        // Background colours are reapplied from the saved flags; the red checks come after the
        // green ones, but calculate never sets both flags for the same button.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    //8_open the notes dialog when the user clicks the note button.
    public void openDialog() {

        // Each tap builds a new dialog showing the passage_2015 layout; cancel closes the most
        // recent one through the static diol.
        diol = new Dialog(Ex_2015_TF_1.this);
        diol.setContentView(R.layout.passage_2015);
        diol.show();
    }


    //9_this function cancels the note dialog and returns to the exam
    public void cancel(View v) {
        // diol is set only by openDialog, so this expects that dialog to have been opened first.
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from running calculate on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
