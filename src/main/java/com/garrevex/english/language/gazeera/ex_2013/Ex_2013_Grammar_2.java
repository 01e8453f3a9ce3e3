/*
 * Runs one timed grammar exercise: three sentences with verb hints, graded against answers held as
 * static fields of Ex_2013_Start, under a five-minute countdown. Grading happens in calculate,
 * reached either from next or from the timer's onFinish. Grading writes a 1 or 0 per question into
 * the "GazeeraExams" preferences and totals them. verify can then overwrite wrong entries with the
 * correct answers. The colour, enabled and timer state is kept in plain fields so that
 * onSaveInstanceState and onRestoreInstanceState can rebuild the screen after the activity is
 * recreated.
 */
package com.garrevex.english.language.gazeera.ex_2013;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Grammar_2 extends AppCompatActivity {
private EditText etxt1 ,etxt2 ,etxt3 ,etxt4;
private Button btnnext;
private TextView mTextViewCountDown , marks ;
/**
 * Snapshot of each field's enabled state, taken only while saving; restore uses it to disable
 * fields again, since graded or verified fields must stay read-only.
 */
private boolean edit1 , edit2 , edit3 , edit4;
/**
 * 300000 ms is five minutes, so the counter starts at 05:00.
 */
private static final long START_TIME_IN_MILLIS = 300000;
private CountDownTimer mCountDownTimer;
private boolean mTimerRunning;
/**
 * Remaining time, refreshed on every tick; it is what the counter text and the saved state are
 * built from.
 */
private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
/**
 * Wall-clock deadline, so remaining time can be recomputed after recreation instead of resuming
 * from the last tick.
 */
private long mEndTime;
/**
 * Per-field record of which colours were applied (yellow by verify, red or green by calculate);
 * these flags are never cleared, and restore combines them to repaint the backgrounds.
 */
private boolean yellow1 = false ,yellow2= false,yellow3= false,yellow4= false, red1,red2,red3,red4,green1,green2,green3,green4;
View tail , header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1  = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 =  findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView gram5Text = findViewById(R.id.txt1_1),
        gram6Text = findViewById(R.id.txt2_1),
        gram7Text = findViewById(R.id.txt3_1),
        gram8Text = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button executeButton = findViewById(R.id.exe) ,
        verifyButton = findViewById(R.id.verify);

        // Shows the starting value before the first tick arrives a second later.
        updateCountDownText();
        // Tapping the counter cancels the timer without grading, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved deadline; starting here too would create a second, full-length countdown.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this , etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

//Show the questions and verb hints; the fourth question is hidden
        gram5Text.setText(Ex_2013_Start.gram_5);
        gram6Text.setText(Ex_2013_Start.gram_6);
        gram7Text.setText(Ex_2013_Start.gram_7);
        // The fourth question and its field are only hidden, not removed, so calculate and verify
        // still read etxt4 and its answer.
        gram8Text.setVisibility(View.INVISIBLE);
        etxt1.setHint(Ex_2013_Start.verb_5);
        etxt2 .setHint(Ex_2013_Start.verb_6);
        etxt3.setHint(Ex_2013_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);
    }
    public void next(View v){
        // The button label doubles as state: it is set to this text once grading has happened, so
        // the same button first grades and then navigates.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this , Ex_2013_Prefix.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled so onFinish cannot grade a second time after a manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v){
        startActivity(new Intent(this , GazeeraExams.class));
    }

    //Method to verify answers
    public void verify (View v){

        // Correct answers are filled in only after grading or when time has run out. Before that,
        // this call does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Only mismatching fields are changed: they turn yellow and receive the correct
            // answer, while matching fields keep the colour calculate gave them.
            if (!etxt1.getText().toString().equals(Ex_2013_Start.v5_ans)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2013_Start.v5_ans);
                yellow1 =true;
            }

            if (!etxt2.getText().toString().equals(Ex_2013_Start.v6_ans)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2013_Start.v6_ans);
                yellow2 =true;
            }
            if (!etxt3.getText().toString().equals(Ex_2013_Start.v7_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2013_Start.v7_ans);
                yellow3 =true;
            }

            if (!etxt4.getText().toString().equals(Ex_2013_Start.v8_ans)){
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2013_Start.v8_ans);
                yellow4 =true;
            }
            //Prevent user from editing text (After verify the answers)
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    //Method to grade the answers
    public void calculate(){
        // Results are stored under per-question keys, so a later attempt overwrites the earlier
        // score instead of adding to it.
        SharedPreferences preferences = getSharedPreferences("GazeeraExams" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Each question uses a pair of complementary checks, so on every call exactly one of green
        // or red is applied and exactly one of 1 or 0 is stored. The comparison is exact and
        // case-sensitive, so extra spaces count as wrong.
        if(etxt1.getText().toString().equals(Ex_2013_Start.v5_ans)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram5",1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2013_Start.v5_ans)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram5" , 0);
            red1 = true;
            editor.apply();
        }

        if(etxt2.getText().toString().equals(Ex_2013_Start.v6_ans)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram6" , 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2013_Start.v6_ans)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram6" , 0);
            editor.apply();
            red2 = true;
        }

        if(etxt3.getText().toString().equals(Ex_2013_Start.v7_ans)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram7" , 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2013_Start.v7_ans)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram7" , 0);
            editor.apply();
            red3 = true;
        }

        if(etxt4.getText().toString().equals(Ex_2013_Start.v8_ans)){
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram8" , 1);
            green4 = true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equals(Ex_2013_Start.v8_ans)){
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram8" , 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. Example: if questions 5 and 7 match and 6 does not, the sum is 1+0+1 plus
        // whatever question 8 stored.
        int exam = preferences.getInt("2013_Gram5" , 0)+preferences.getInt("2013_Gram6",0)+preferences.getInt("2013_Gram7",0)+preferences.getInt("2013_Gram8",0);
        marks.setText(Integer.toString(exam)+"/3 درجة");

        //Prevent user from editing text (After verify the answers)
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);


    }

    //Countdown timer function
    private void startTimer() {
//CountDownTimer (long)number of milliseconds in the future from the call to start() until the countdown is done and onFinish() is called.
//Interval - The interval along the way to receive onTick(long) callbacks.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever is left, not from the five-minute constant, so a restarted
        // timer resumes where the old one stopped.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Clearing the flag before grading means a save after expiry does not restart the
                // timer on restore.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();
    }
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Integer division drops the milliseconds. Example: 125000 ms gives 125 s, shown as 02:05.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormattedText = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormattedText);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read from the views themselves, so it reflects both calculate and
        // verify.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark" ,marks.getText().toString());
        // The button label is saved under this key and restored verbatim, which keeps next and
        // verify in their graded or ungraded mode.
        outState.putString("التالي" , btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The system calls this only when a saved Bundle exists, after onStart, so all views from
        // onCreate are available.
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        green1  = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The order of these checks decides the final colour. Yellow without red is painted first
        // and then replaced if green is set. Red alone stays red. Red together with yellow ends
        // yellow, because the corrected answer replaced a wrong one.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // Shows the remaining time at the moment of saving; the running case then recomputes it
        // from the deadline.
        updateCountDownText();
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with the deadline 120000 ms after saving and recreation taking 5000 ms, the
            // timer restarts with 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Fields are only ever disabled here, so a field saved as enabled keeps the state it got
        // on creation.
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        if (!edit4){
            etxt4.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the views of a destroyed activity and
        // from grading after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
