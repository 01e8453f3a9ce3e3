/*
 * Shows the three true/false statements that Ex_2006_Start loaded into its static fields, under a
 * nine-minute countdown. calculate() scores the answers either on the first tap of the next button
 * or when the countdown ends: it writes each question's score to the CompreExams preferences,
 * colours the chosen buttons, locks all six and shows the total. After scoring, the button's label
 * changes, and the next tap opens Ex_2006_Mc_1. When the activity is recreated,
 * onSaveInstanceState and onRestoreInstanceState carry over the countdown's end time, the mark
 * text, the label and each button's enabled and colour state.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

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

import java.util.Locale;

@SuppressWarnings("ALL")
public class Ex_2006_TF_1 extends AppCompatActivity  {

    /**
     * 540000 ms is 540 s, or 9 minutes, first shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Static handle to the passage dialog so cancel() can close what openDialog() opened.
     */
    public static Dialog diol;
    public static Dialog diol3;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Set true in startTimer and false when the countdown ends, is stopped by a tap or by scoring;
     * it is saved so a recreated activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    private Button btnnext;
    private Button btnexe;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * A wall-clock deadline in ms, saved in addition to the remaining time so that time spent
     * while the activity is recreated still counts.
     */
    private long mEndTime;

    TextView ques_1 , ques_2, ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    String q1, q2, q3;

    View header;
    private TextView ch_header;

    /**
     * The edit flags hold each radio button's enabled state at save time; the green and red flags
     * record which buttons calculate() coloured, so the colours can be put back after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean green1, green2 , green3, green4, green5, green6;
    private boolean red1, red2 , red3, red4, red5 , red6 =false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // The header views are looked up only outside landscape; in landscape ch_header and header
        // stay null.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2006);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2006);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

          // These are the values the last successful load in Ex_2006_Start stored.
          q1= Ex_2006_Start.TF_q1;
          q2= Ex_2006_Start.TF_q2;
          q3= Ex_2006_Start.TF_q3;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full time before the first tick; onTick replaces it every second.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown text stops the timer without scoring; the answers stay
                // editable, and only the next button can score them afterwards.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the countdown is restarted by onRestoreInstanceState from the saved
        // deadline, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    public void calculate() {


        // Per-question scores are kept under the keys 2006_TF_1 to 2006_TF_3 in the private
        // CompreExams file, so they last beyond this activity.
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();


        // All three are reset to 0 first, so an unanswered question scores 0 instead of keeping a
        // score from an earlier attempt.
        editor.putInt("2006_TF_1", 0);
        editor.putInt("2006_TF_2", 0);
        editor.putInt("2006_TF_3", 0);
        editor.apply();


        // Each button writes 0 or 2 for its question: rbtn2, rbtn3 and rbtn6 score 2 and turn
        // green, while rbtn1, rbtn4 and rbtn5 score 0 and turn red; the flags set here are saved
        // for restoring the colours.
        if(rbtn1.isChecked()){
            editor.putInt("2006_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
            }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_TF_1", 2);
            green2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("2006_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2006_TF_2", 0);
            editor.apply();
            red4=true;


        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2006_TF_3", 0);
            editor.apply();

            red5=true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_TF_3", 2);
            editor.apply();
            green6=true;

        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, rbtn2, rbtn4 and rbtn6 checked give 2 + 0 + 2 = 4; the total runs
        // from 0 to 6.
        int marksOutOf3 = sharedPreferences.getInt("2006_TF_1", 0) + sharedPreferences.getInt("2006_TF_2", 0) + sharedPreferences.getInt("2006_TF_3", 0);
        marks.setText(Integer.toString(marksOutOf3) + "  درجة");

        // Disabling all six makes the scored answers final, and onSaveInstanceState records this
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    public void next (View v) {
        // The label doubles as state: it is set only after scoring, here or in onFinish, so
        // finding it means the answers are already scored and this tap moves on.
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(Ex_2006_TF_1.this, Ex_2006_Mc_1.class);
            startActivity(intent);
        } else {
            // On the first tap this scores, switches the label and stops the countdown so onFinish
            // cannot score a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish, which calls calculate() and touches views, from running after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void toexams(View v){
        openDialog();
    }

    private void startTimer() {
        // The deadline is now plus what remains, so after a restore it stays the same: started at
        // time t with 540000 ms and restored 100000 ms later with 440000 left, the new end is
        // again t + 540000.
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
                // When time runs out, whatever is checked is scored and the label is set, so the
                // next tap opens the next screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();





    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which is 2 minutes and 5 seconds, formatted as 02:05; %02d
        // pads each part to two digits.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The button label is stored under a key that is the same string next() compares it
        // against.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the buttons at save time, so they show whether calculate()
        // has already run.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate has bound the views; putting back the mark text and label keeps
        // a scored screen scored.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Only a running countdown is restarted, using the time left to the saved deadline; a
        // stopped one only shows its saved remaining time.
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

        // Buttons are only disabled here, and one saved as enabled keeps the state the layout
        // gives it.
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
        if(!edit5){
            rbtn5.setEnabled(false);
        }

        if(!edit6){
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


        // The colours come from the saved flags, matching what calculate() painted before
        // recreation.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }


        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }

        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }



    }

    /**
     * Shows the passage_2006 layout in a dialog so the passage can be read during the questions;
     * each call builds a new dialog.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);
        diol.show();
    }


    /**
     * Click handler that closes the dialog last opened by openDialog().
     */
    public void cancel(View v) {
        diol.cancel();
    }

}
