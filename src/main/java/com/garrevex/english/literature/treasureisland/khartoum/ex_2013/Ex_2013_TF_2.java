/*
 * Runs the second timed true/false page of the same exam, with two questions taken from further
 * static fields of Ex_2013_Start and the same six-button layout in which rbtn3 and rbtn4 are
 * hidden. A five-minute countdown starts on a fresh launch. The first press of the next button, or
 * the countdown reaching zero, calls calculate, which writes 0 or 1 for each question to the keys
 * Ex_2013_TF_3 and Ex_2013_TF_4 in "KTreExams", shows the sum and colours and locks the answers.
 * After that the button reads "Next" and a further press opens Ex_2013_Report. Instance-state save
 * and restore keep the timer, marks, label, locks and colours across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2013_TF_2 extends AppCompatActivity {
    /**
     * Buttons 1 and 2 answer the first question and 5 and 6 the second; 3 and 4 exist in the
     * layout but are not scored.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private TextView mTextViewCountDown;
    /**
     * 300000 ms gives a countdown of five minutes, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End of the countdown in wall-clock milliseconds; the restore path subtracts the current time
     * from it to find how long is left.
     */
    private long mEndTime;
    private TextView marks;
    String q1, q2 ,q3;
    TextView ques_1, ques_2 , ques_3;
    private Button btnexe,   btnnext;
    private TextView ch_header;
    View header;

    public static Dialog diol3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton)findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton)findViewById(R.id.rbtn6);
        btnnext = (Button)findViewById(R.id.next);
        // Options three and four are switched off, made invisible and emptied, because only two
        // answers per question are used here.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = (Button)findViewById(R.id.exe);
        // In landscape, ch_header and header are never looked up and stay null.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {// the header is only set up outside landscape mode
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
            ch_header.setTextColor(Color.WHITE);
        }
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText("Exams");
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        q1 = Ex_2013_Start.ThTF03 ; // get the questions from the static fields of Ex_2013_Start
        q2 = Ex_2013_Start.ThTF04;
        ques_1.setText(q1);
        ques_3.setText(q2);

        // Shows the full 05:00 before the timer's first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() { // clicking the counter stops the timer
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the bundle is not null, and onRestoreInstanceState restarts the timer only
        // if it was still running, so a finished or stopped countdown is not started again.
        if(savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Writes a 0/1 score per question, sums them into the marks view and disables every option so
     * the answers can no longer change.
     */
    public  void calculate(){
        SharedPreferences sharedPref=getSharedPreferences("KTreExams", 0);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Resetting both keys first means an unanswered question counts 0 and no earlier run of
        // this page leaks into the total.
        editor.putInt("Ex_2013_TF_3",0);
        editor.putInt("Ex_2013_TF_4",0);
        editor.apply();

        // rbtn1 is the correct choice for the first question, so its key becomes 1 and the button
        // turns green; rbtn2 turns red and keeps 0.
        if(rbtn1.isChecked()){
            editor.putInt("Ex_2013_TF_3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2013_TF_3",0);
            red2 = true;
            editor.apply();
        }


        // Here the second question's correct choice is rbtn5, and rbtn6 is the wrong one.
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2013_TF_4",1);
            editor.apply();
            green5 = true;
        }

        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2013_TF_4",0);
            editor.apply();
            red6 = true;
        }


        // The reads see the values just applied, since apply() updates the in-memory preferences
        // at once. Example: rbtn2 and rbtn5 checked gives 0 + 1 = 1, shown as "1  marks".
        int val1 = sharedPref.getInt("Ex_2013_TF_3",0);
        int val2 = sharedPref.getInt("Ex_2013_TF_4",0);
        int sum = val1 + val2 ;
        marks.setText(Integer.toString(sum) + "  marks");
        // All six options are disabled; these states are what onSaveInstanceState stores, so the
        // lock also holds after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View view){ // go to the next page
        // The label decides the action: before scoring it is not "Next", so the press scores and
        // relabels; a press on "Next" opens the report screen.
        if("Next".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2013_TF_2.this, Ex_2013_Report.class));
        }else{ //showing correct answers
            calculate();
            btnnext.setText("Next");
            // Cancelling stops the countdown so onFinish cannot score again or replace the label
            // and counter text later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view){
        startActivity(new Intent(Ex_2013_TF_2.this, KTreExams.class));
    }

    /**
     * Records the end time as now plus the time left, then counts down in one-second steps,
     * storing each remaining value so saving and restoring see the latest figure.
     */
    private void startTimer() { // Timer settings, it starts when this activity called, and stop when next button is clicked
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) { //duration and interval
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
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds to whole seconds, then to minutes and leftover seconds.
     * Example: 125400 ms gives 125 s, which is 2 min 5 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {  // save the timer, marks and answer state of the screen
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // The enabled state is taken straight from the views, so after calculate every flag saved
        // is false.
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

        // The colour flags are saved because button backgrounds are redrawn from them after
        // recreation.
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

        // The saved remaining time is shown first; if the countdown was running, it is recomputed
        // from the saved end time and the timer restarts.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted. Example: 40000 ms left at save and a
            // 2000 ms rebuild gives 38000 ms, which shows as 00:38.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // A saved true needs no action, because onCreate already set the starting states, and
        // rbtn3 and rbtn4 are disabled there in any case.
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

        // Reading the flags back into the fields lets a later save store them again.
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

        // Red is painted after green, so red would win for a button holding both flags; calculate
        // gives any button at most one of them.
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

    @Override
    protected void onDestroy() {
        // The timer is cancelled before destruction, so no tick or onFinish runs against views of
        // an activity that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
