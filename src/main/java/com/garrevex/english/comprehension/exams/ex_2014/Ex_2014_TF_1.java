/*
 * Shows the three true/false statements that Ex_2014_Start downloaded, under a 540000 ms
 * countdown, and grades the choices when the user presses next or when time runs out. Grading
 * stores 2 or 0 marks per statement in the CompreExams preferences, colours the chosen buttons
 * green or red, shows the sum and disables the buttons. The next button's label then changes to
 * the one that moves on to Ex_2014_Mc_1. The timer, mark text, label and each button's enabled and
 * colour flags are saved and restored across recreation, and the timer is rebuilt from a saved end
 * time.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Ex_2014_TF_1 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown,marks,ch_header;
    private CountDownTimer mCountDownTimer;
    /**
     * These flags exist only to survive recreation: editN mirrors isEnabled, and greenN and redN
     * record the colour calculate gave button N. Only red6 has an explicit initializer; the rest
     * default to false.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6
            ,green1,green2,green3,green4,green5,green6
            ,red1,red2,red3,red4,red5,red6=false;
    /**
     * Remaining time, updated on every tick and saved with the instance state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 540000 ms is 540 seconds, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * The wall-clock time at which the countdown should end, so a restore can work out the true
     * remaining time after time spent away.
     */
    private long mEndTime;
    String q1,q2,q3;
    View header;

    /**
     * Static dialog that shows the passage layout; cancel closes the one opened most recently.
     */
    public static Dialog diol,diol3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);
        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton)findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton)findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // Read from the statics that Ex_2014_Start filled from the server reply.
        q1 = Ex_2014_Start.TF_q1;
        q2 = Ex_2014_Start.TF_q2;
        q3 = Ex_2014_Start.TF_q3;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so time can no longer run out
        // on this screen; mTimeLeftInMillis keeps its value at the tap.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead, so it is not started twice.
        if (savedInstanceState == null)
            startTimer();
    }
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // All three scores are reset to 0 first, so an unanswered statement counts 0 and no old
        // mark is carried into this sum.
        editor.putInt("2014_TF_1", 0);editor.putInt("2014_TF_2", 0);
        editor.putInt("2014_TF_3", 0);editor.apply();

        // The buttons form one pair per statement: 1/2, 3/4 and 5/6 write the first, second and
        // third score. The chosen scoring button turns green and the other red. For example,
        // choosing rbtn1, rbtn3 and rbtn5 gives 2 + 0 + 2 = 4.
        if(rbtn1.isChecked()) {
            editor.putInt("2014_TF_1", 2);rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);editor.putInt("2014_TF_1", 0);
            red2 = true;editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("2014_TF_2", 0);rbtn3.setBackgroundColor(Color.RED);
            editor.apply();red3 = true;
        }
        if (rbtn4.isChecked()) {rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_TF_2", 2);editor.apply();green4 = true;
        }
        if (rbtn5.isChecked()){rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_TF_3", 2);editor.apply();green5 = true;
        }
        if(rbtn6.isChecked()){ rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2014_TF_3", 0);editor.apply();
            red6 = true;
        }

        // Read back through preferences; apply updates the in-memory values at once, so the values
        // just put are seen here.
        int result = preferences.getInt("2014_TF_1",0) +
                preferences.getInt("2014_TF_2", 0) +
                preferences.getInt("2014_TF_3", 0);

        marks.setText(Integer.toString(result)+"  "+"درجة");

        // Disabled so choices cannot change after grading; onSaveInstanceState reads these states
        // to carry them over.
        rbtn1.setEnabled(false);rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);rbtn6.setEnabled(false);


    }

    //-------------- To go To Next Page------------//
    public void next(View view){

        // The button label acts as the page state: before grading it grades, and afterwards it
        // moves on. The label is saved and restored, so this state survives rotation.
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2014_TF_1.this, Ex_2014_Mc_1.class));}

        else{
            // Grades, switches the label and stops the countdown so that onFinish does not grade a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;}

    } //Next question function

    public void toexams(View view){
        // Reopens the passage as a dialog over the questions.
        openDialog();

    }

    private void startTimer() {
        // The end time is fixed now so that saved state can rebuild the remaining time from the
        // clock.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is chosen and switches the label, just as
                // the first next press would.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    private void updateCountDownText() {
        // For example, 540000 ms is 540 s, giving 9 minutes and 0 seconds, shown as 09:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        //The time should appear with zero here initials
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the moving-on label text itself.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the buttons at save time rather than tracked as they
        // change.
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

    }// Override the original saving state


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time. If that time has passed, the remaining
        // value is zero or negative and the new CountDownTimer finishes at once, which grades the
        // page.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disables; buttons saved as enabled stay as the layout creates them.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);
        if(!edit5) rbtn5.setEnabled(false);
        if(!edit6) rbtn6.setEnabled(false);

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

        // Colours are repainted from the flags that calculate set, with red applied after green.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);

    } // Override the original restoring state

    public void openDialog(){
        // A new dialog is made on each call; the static field keeps only the latest one for
        // cancel.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();

    }
    public void cancel(View view){
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so that onFinish does not grade a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
