/*
 * Shows one true/false page of chapter 6, with three questions whose text comes from static fields
 * of TreCh_6_Start. Questions 1 to 3 are answered with rbtn1/rbtn2, rbtn3/rbtn4 and rbtn5/rbtn6. A
 * five-minute countdown starts with the page. Pressing next the first time, or the timer running
 * out, calls calculate. calculate writes 0 or 2 per question into keys Ch_6_TF_1..3 of "TreasCh",
 * which the report screen sums. It also colours the chosen buttons, shows the total and locks the
 * buttons. A later press of next moves to TreCh_6_TF_2. Timer, label texts, enabled states and
 * colours are saved and restored across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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

public class TreCh_6_TF_1 extends AppCompatActivity  {

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    /**
     * The edit flags copy each button's enabled state at save time. The green and red flags record
     * which buttons calculate coloured, so the colours can be repainted after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,
            green3,green4,green5,green6,red1,red2,red3,red4,red5,red6
            = false;
    String q1,q2,q3;


    private TextView marks;

    /**
     * 300000 ms is 5 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    public static Dialog diol3;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    View header;
    private boolean mTimerRunning;
    /**
     * mEndTime is a wall-clock deadline, used on restore to work out how much time really passed.
     */
    private long mEndTime;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById (R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById (R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById (R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById (R.id.next);
        btnexe = findViewById (R.id.exe);

        // The header is restyled only outside landscape; in landscape ch_header and header stay
        // null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=  findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch6);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById (R.id.marks);


        q1 = TreCh_6_Start.ThTF01;
        q2 = TreCh_6_Start.ThTF02;
        q3 = TreCh_6_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        /////timer////////////
        updateCountDownText();
        // Tapping the counter stops the timer. onFinish then never runs, so grading waits for the
        // next button. mTimeLeftInMillis keeps its last ticked value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState instead, so two timers
        // never run at once.
        if (savedInstanceState == null) {
            startTimer();

        }
    }


    public void calculate(){

        SharedPreferences pref = this.getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = pref.edit();


        // All three keys are reset to 0 first, so a question with neither button checked scores 0
        // rather than keeping an earlier attempt.
        editor.putInt("Ch_6_TF_1", 0);
        editor.putInt("Ch_6_TF_2", 0);
        editor.putInt("Ch_6_TF_3", 0);

        // apply updates the in-memory preferences at once, which is why the getInt calls below
        // already see the values written here.
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_6_TF_1", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;


            editor.apply();



        }
        // rbtn2, rbtn3 and rbtn6 are the buttons worth 2 points; the other button of each pair
        // writes 0 and turns red.
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_TF_1", 2);
            green2 = true;


            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_6_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;


        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_TF_2", 0);
            editor.apply();
            red4 = true;



        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_TF_3", 0);
            editor.apply();
            red5 = true;



        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_TF_3", 2);
            editor.apply();
            green6 = true;



        }


        // Example: with rbtn2, rbtn4 and rbtn6 checked, the total is 2 + 0 + 2 = 4 out of 6.
        int Total = pref.getInt("Ch_6_TF_1", 0)
                + pref.getInt("Ch_6_TF_2", 0)
                + pref.getInt("Ch_6_TF_3", 0);


        // The hint appears whenever question 1 was answered at all, right or wrong; question 2 has
        // no hint.
        if (rbtn1.isChecked() || rbtn2.isChecked()) {

            Toast.makeText(TreCh_6_TF_1.this,
                    "Sailors did" , Toast.LENGTH_LONG).show();

        }
        if (rbtn5.isChecked() || rbtn6.isChecked()) {

            Toast.makeText(TreCh_6_TF_1.this,
                    "Jim didn't tell his friends" , Toast.LENGTH_LONG).show();

        }



        // The total is shown followed by a fixed unit label.
        marks.setText(Integer.toString(Total)+ "  " + "درجة");

        // Disabling every button locks the answers. onSaveInstanceState reads these enabled states
        // to keep the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }




    public void next(View view) {

        // The button label doubles as state: it becomes "التالي" only after grading, so only a
        // press after grading navigates, and the exact string must match the one set below.
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_6_TF_2.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled so that onFinish cannot call calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);

    }

    private void startTimer() {
        // The deadline is recorded before the timer starts so that a saved state can rebuild the
        // remaining time.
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


    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds and is shown as
        // "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under the same text as its key; the restore step reads it back
        // from that key.
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5= rbtn5.isEnabled();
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





    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // mTimeLeftInMillis is first set from the saved value, so a stopped timer still shows the
        // frozen time.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is restarted from the wall-clock deadline, so time spent during
        // recreation is counted. Example: with endTime 60000 ms after now, it resumes at 01:00.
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


        // Buttons are only ever disabled here; ones still enabled keep the state the fresh layout
        // gives them.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }if(!edit3) {
            rbtn3.setEnabled(false);

        }if(!edit4) {
            rbtn4.setEnabled(false);
        }
        if(!edit5) {
            rbtn5.setEnabled(false);

        }if(!edit6) {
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




        // The colours are repainted from the flags because the fresh views lose the backgrounds
        // calculate set.
        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);

        }if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(green5) {
            rbtn5.setBackgroundColor(Color.GREEN);

        }if(green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }


        // Red is applied after green, so a button carrying both flags would end up red.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }if(red3) {
            rbtn3.setBackgroundColor(Color.RED);

        }if(red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if(red5) {
            rbtn5.setBackgroundColor(Color.RED);

        }if(red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views and preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
