/*
 * Runs the second timed three-question true/false quiz. The flow matches the first quiz, except
 * that the questions come from ThTF04 to ThTF06 and the points go under the keys Ch22_TF_4 to
 * Ch22_TF_6 in the "ThingsCh" preferences. The answers are marked by the next button or by the
 * five-minute timer finishing. calculate colours the checked choices, shows the summed mark and
 * disables every choice, and the next press opens Ch_22_Voc_1. The timer, mark, button label and
 * per-button enabled and colour flags are saved across recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_22_TF_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6 ;
    private  Button btnnext, btnexe;
    View header;
    public static Dialog diol3;
    String q1, q2, q3;
    private TextView ch_header;


    /**
     * Five minutes in milliseconds, shown as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;


    /**
     * mTimerRunning is true from startTimer until a cancel or onFinish. mEndTime is the wall-clock
     * time at which the countdown hits zero, saved so a recreated screen can derive the time still
     * left.
     */
    private boolean mTimerRunning;
    private long mEndTime;


    /**
     * The edit flags copy each radio button's enabled state at save time. The green and red flags
     * record which buttons calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean green1, green2, green3, green4, green5 ,green6;
    private boolean red1, red2, red3, red4, red5, red6=false;
    private TextView marks;
    /**
     * Begins at the full five minutes, then ticks or a restored value replace it.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;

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




        // The header views are styled only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_22);
            header = findViewById(R.id.header);

            header.setBackgroundResource(R.color.ch22);
            ch_header.setTextColor(Color.WHITE);

        }


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These questions are the fourth to sixth static strings on Ch_22_Start.
        q1= Ch_22_Start.ThTF04;
        q2= Ch_22_Start.ThTF05;
        q3= Ch_22_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows "05:00" right away instead of after the first one-second tick.
        updateCountDownText();

        // Tapping the counter halts the countdown without marking. onFinish will no longer run, so
        // only the next button can mark after that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;



            }
        });

       // Starts only on a fresh start. After recreation, onRestoreInstanceState restarts the timer
       // from the saved end time.
       if(savedInstanceState == null){
           startTimer();
       }



    }


    /**
     * Marks the three answers. Buttons 1-2, 3-4 and 5-6 answer questions one to three; choices 2,
     * 3 and 5 earn 2 points, while 1, 4 and 6 earn 0. It then shows the total and disables every
     * choice.
     */
    public void calculate (){


        // Resetting the three keys to 0 first means an unanswered question, or points left by an
        // earlier attempt, count as zero.
        SharedPreferences pref= this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("Ch22_TF_4", 0);
        editor.putInt("Ch22_TF_5", 0);
        editor.putInt("Ch22_TF_6", 0);
        editor.apply();



        // The same editor keeps its pending puts between apply calls. apply updates the in-memory
        // preferences at once, so the getInt reads below see them.
        if (rbtn1.isChecked()) {

            editor.putInt("Ch22_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;


            editor.apply();


        }

        // Choice 2 is right for question one.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_TF_4", 2);
            green2 = true;
            editor.apply();
        }

        // Choice 3 is right for question two, which differs from the first quiz, where the right
        // answer was choice 4.
        if (rbtn3.isChecked()) {
            editor.putInt("Ch22_TF_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_TF_5", 0);
            editor.apply();
            red4 =true;
        }

        // Choice 5 is right for question three.
        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch22_TF_6", 2);
            editor.apply();
            green5 = true;
        }


        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch22_TF_6", 0);
            editor.apply();
            red6= true;

        }

        // For example, with choices 2, 4 and 5 checked: 2 + 0 + 2 = 4. With none checked the
        // result is 0, and at most it is 6.
        int score = pref.getInt("Ch22_TF_4",0) + pref.getInt("Ch22_TF_5",0)+ pref.getInt("Ch22_TF_6",0);

        // The only toast here is for question one, shown for either choice.
        if (rbtn1.isChecked()|| rbtn2.isChecked()){
            Toast.makeText(this,"The messenger asked the six leaders to go to commissioner office",Toast.LENGTH_LONG).show();
        }

        // Shows the score with a fixed suffix.
        marks.setText(Integer.toString(score) + "  درجة");


        // Locks the answers after marking. onSaveInstanceState later records these states in the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * The first press marks the answers and changes the label. A later press, or a press after
     * onFinish has changed the label, opens Ch_22_Voc_1.
     */
    public void next(View view) {

        // once the answers are marked the button reads "next" and moves on
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ch_22_Voc_1.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens ThingExe without marking. The timer here is cancelled only in onDestroy.
     */
    public void toexams(View view) {
        Intent i  = new Intent(this, ThingExe.class );
        startActivity(i);

    }

    /**
     * Restarts from whatever mTimeLeftInMillis holds, which lets a restore resume mid-countdown.
     * It ticks every 1000 ms.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time, so a save captures the latest value.
                mTimeLeftInMillis = millisUntilFinished;


                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // On time-out the answers are marked automatically and the label is switched, so
                // the next press navigates.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

        mTimerRunning =true;
    }

    private void updateCountDownText() {
        // For example, 299,400 ms is 299 whole seconds, so mins = 4, secs = 59 and the text is
        // "04:59".
        int mins =(int) (mTimeLeftInMillis/1000) /60;
        int secs =(int) (mTimeLeftInMillis/1000) %60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", mins ,secs);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time is always saved; it is read back only when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);
       outState.putString("mark",marks.getText().toString());
       // The label is kept under a unicode-escaped key that onRestoreInstanceState must match
       // exactly.
       outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a", btnnext.getText().toString());
       // The edit flags are filled from the widgets here; nothing else in this class writes them.
       edit1= rbtn1.isEnabled();
       edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
        edit5= rbtn5.isEnabled();
       edit6= rbtn6.isEnabled();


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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The views already exist because this runs after onCreate. The saved time is displayed
        // first, in case the timer is not restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        updateCountDownText();

        // The remaining time is recomputed as saved end time minus now. For example, 50 s left at
        // save time plus a 2 s recreation restarts the countdown at 48 s.
        if(mTimerRunning){

            mEndTime= savedInstanceState.getLong("endTime");
            mTimeLeftInMillis= mEndTime- System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disables. Choices saved as enabled are left as onCreate made them.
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




        // The green flags are applied first and the red ones after, so red would prevail if a
        // button had both.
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

    /**
     * Cancels the countdown so that its callbacks stop updating this activity's views after it is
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
