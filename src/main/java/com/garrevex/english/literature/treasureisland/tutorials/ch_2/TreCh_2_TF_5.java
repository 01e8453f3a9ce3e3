/*
 * Runs a five-minute true/false quiz screen with three questions, each answered by a pair of radio
 * buttons, and grades it into the shared "TreasCh" preferences. The question texts come from
 * static strings on TreCh_2_Start. The countdown starts on a fresh launch, and either its finish
 * or the first press of the next button calls calculate. calculate stores 2 or 0 per question,
 * colors the chosen buttons, shows the summed mark and locks all six buttons. Once the next button
 * shows its next label, pressing it opens TreCh_2_TF_6; the timer, mark, label, enabled states and
 * color flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

import android.annotation.SuppressLint;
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

public class TreCh_2_TF_5 extends AppCompatActivity {
    /**
     * Five minutes in milliseconds; it is also the starting value of mTimeLeftInMillis, so a fresh
     * screen first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    String q1,q2,q3;
    TextView ques_1,ques_2,ques_3;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left, refreshed on every tick and saved across recreation; updateCountDownText reads
     * only this field.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock moment the countdown ends, so a recreated screen can work out the time
     * left from the current clock instead of from the last tick.
     */
    private long mEndTime;
    private TextView mTextViewCountDown,marks ,ch_header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    View  header;
    private Button btnnext, btnexe;
    /**
     * greenN and redN record which buttons calculate painted, because the painted backgrounds are
     * not kept through recreation, so onRestoreInstanceState repaints from them; editN only carry
     * enabled states through save and restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,
            red6 = false;
    public static Dialog diol3;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1= findViewById(R.id.ques_1);
        ques_2= findViewById(R.id.ques_2);
        ques_3= findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // Chapter header styling, skipped in landscape
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already hold the questions when this activity is created, since
        // they are read once here.
        q1=  TreCh_2_Start.ThTF013;
        q2=  TreCh_2_Start.ThTF014;
        q3=  TreCh_2_Start.ThTF015;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; because mTimerRunning becomes false, a
        // later recreation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // decides whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * rbtn1, rbtn3 and rbtn6 are the scoring choices, worth 2 each, and their partners score 0.
     * For example, rbtn1, rbtn4 and rbtn6 checked gives 2 + 0 + 2 = 4 out of 6.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = settings.edit();

        // Zero every key first so an unanswered question scores 0 instead of keeping the value
        // from an earlier attempt.
        editor.putInt("Ch_2_TF_13", 0);
        editor.putInt("Ch_2_TF_14", 0);
        editor.putInt("Ch_2_TF_15", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_TF_13",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_13", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_TF_14", 2);

            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_14", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_15", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_15",2);
            editor.apply();
            green6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the scores
        // written above.
        int total = settings.getInt("Ch_2_TF_13", 0)+ settings.getInt("Ch_2_TF_14", 0)+ settings.getInt("Ch_2_TF_15", 0);

        // The hint appears only when one of the third pair was picked, whichever one it was.
        if (rbtn5.isChecked() || rbtn6.isChecked()  ){
            Toast.makeText(this, "Captain died after the  Jim's father had died", Toast.LENGTH_LONG).show();
        }
        marks.setText( Integer.toString(total) + "  درجة");


        // Locks every answer after grading so the colors and mark cannot drift from the stored
        // scores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



    }

    /**
     * The button label acts as the state. While it differs from the literal, a press grades and
     * switches the label; once it matches, including after a timeout, a press moves on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(TreCh_2_TF_5.this, TreCh_2_TF_6.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;



        }
    }

    public void toexams(View view) {
        startActivity(new Intent(TreCh_2_TF_5.this, TreaExe.class));
    }
    /**
     * Builds the end time from whatever is left, so the same method serves a full five minutes and
     * a resumed remainder; it ticks once a second.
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
     * The time is cut to whole seconds and split; 61500 ms becomes 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        // The mark text and button label are saved as shown; the label is stored under a key equal
        // to the next-label literal.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the views now, because calculate disables the buttons without touching these
        // flags.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remainder is shown first. If the timer was running, the remainder is then
        // recomputed from the end time so that time spent during recreation counts: an end time of
        // 400000 with the clock at 370000 leaves 30000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // If the end passed during recreation this is zero or negative, and CountDownTimer
            // then finishes at once, which grades the quiz.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disabling is replayed; buttons that were enabled keep the state the fresh layout
        // gave them.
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
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");
        red5 =savedInstanceState.getBoolean("red5");
        red6 =savedInstanceState.getBoolean("red6");
        // Greens are applied before reds, so a button with both flags set ends up red.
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



    @Override
    protected void onDestroy() {
        // Stops the timer so it cannot tick or grade after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
