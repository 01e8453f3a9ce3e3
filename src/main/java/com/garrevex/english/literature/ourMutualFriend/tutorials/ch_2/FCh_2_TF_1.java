/*
 * Runs a timed true/false quiz for the first three chapter-2 questions, whose text comes from
 * static fields on FCh_2_Start. The first press of the next button, or the timer running out,
 * calls calculate(). That method stores a 0/1 score per question in the "OMF_exe" preferences,
 * colours the chosen answers, shows the total and locks the buttons. A second press of next opens
 * FCh_2_TF_2. Timer state, the mark text, the button label and the colour and lock flags go into
 * the instance Bundle so a recreated activity looks the same.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_TF_1 extends AppCompatActivity{

    /**
     * Buttons work in pairs: rbtn1/rbtn2 answer question 1, rbtn3/rbtn4 question 2 and rbtn5/rbtn6
     * question 3, and calculate() scores by that pairing.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    private Button btnnext;
    private Button btnexe;


    String q1,q2,q3;

    private TextView ch_header;
    View header;

    /**
     * Five minutes: 5 × 60 × 1000 = 300000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 300000;



    private TextView mTextViewCountDown;
    private TextView marks;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown reaches zero, saved so a restored activity can
     * subtract the time spent while it was being recreated.
     */
    private long mEndTime;

    private boolean red6 = false;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Enabled and colour flags are what onRestoreInstanceState reads to lock and repaint the
     * buttons after recreation, so they must be set wherever a button is disabled or coloured.
     */
    private boolean edit1,edit2,edit3,edit4 ,edit5,edit6;
    private boolean green1,green2 ,green3 ,green4,green5 ,green6;
    private boolean red1,red2 ,red3 ,red4,red5 ;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 =(RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);

        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        rbtn5 =(RadioButton) findViewById(R.id.rbtn5);
        rbtn6 =(RadioButton) findViewById(R.id.rbtn6);


        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);


        Configuration configuration = getResources().getConfiguration();
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These static fields must already be filled by FCh_2_Start before this activity opens, or
        // the questions show whatever those fields hold.
        q1 = FCh_2_Start.ThTF01;
        q2 = FCh_2_Start.ThTF02;
        q3 = FCh_2_Start.ThTF03;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows the full time, 05:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so the answers stay editable until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(view -> {

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        });
        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {

            startTimer();
        }

    }





    /**
     * Grades the three answers, saves them and locks the quiz. It is reached from next() or from
     * the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // Resets every question to 0 first, so an unanswered question scores nothing and an
        // earlier attempt's score does not carry over.
        ed.putInt("Ch_2_TF_1", 0);
        ed.putInt("Ch_2_TF_2", 0);
        ed.putInt("Ch_2_TF_3", 0);
        ed.apply();

        // rbtn2, rbtn3 and rbtn5 are the answers worth 1; their partners write 0 and are painted
        // red.
        if(rbtn1.isChecked()){
            ed.putInt("Ch_2_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();

        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_2_TF_1", 1);
            green2 = true;
            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("Ch_2_TF_2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch_2_TF_2", 0);
            ed.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_2_TF_3", 1);
            ed.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("Ch_2_TF_3", 0);
            ed.apply();
            red6 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values written
        // above. Example: choosing rbtn2, rbtn4 and rbtn5 gives 1 + 0 + 1 = 2.
        int grade_0 = sp.getInt("Ch_2_TF_1", 0);
        int grade_1 = sp.getInt("Ch_2_TF_2", 0);
        int grade_2 = sp.getInt("Ch_2_TF_3", 0);
        int grade = grade_0+grade_1+grade_2;


        // The note is shown whenever question 1 was answered either way.
        if(rbtn1.isChecked() || rbtn2.isChecked()){
            Toast.makeText(this, "They had very little money", Toast.LENGTH_LONG).show();
        }
        marks.setText((Integer.toString(grade)+ "  درجة"));

        // Locking every button stops a graded answer from being changed; onSaveInstanceState
        // records this through isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }




    /**
     * Two-step handler: the first press grades, and once the label has changed the next press
     * navigates.
     */
    public void next(View view) {

        // The button label switches to "next" once the answers have been graded
        if("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, FCh_2_TF_2.class);
            startActivity(i);
        }
        else {
            // The timer is cancelled after grading so onFinish cannot grade a second time.
            calculate();

            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent w = new Intent(this, OMF_exe.class);
        startActivity(w);
    }



    /**
     * Records the end time before starting, so a save taken at any tick can rebuild the remaining
     * time. The timer counts down from mTimeLeftInMillis, which is the full five minutes on a
     * fresh start or the remainder on a restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in the field is what onSaveInstanceState saves.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                // Running out of time grades exactly as a press of next would, and the label
                // change means the next press navigates.
                calculate();

                btnnext.setText("التالي");


            }
        }.start();


    }



    /**
     * Converts milliseconds to mm:ss by whole seconds. Example: 65999 ms → 65 s → 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps a graded quiz in navigate mode after recreation, because next()
        // decides by the label text.
        outState.putString("التالي", btnnext.getText().toString());

        // Flags are read from the live buttons so that the lock set by calculate() is captured.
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



    }


    /**
     * Restores in order: time and label first, then the timer, the lock state and the colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For a running timer the remainder is end time minus now, so time that passed during
        // recreation is still counted. startTimer() then records a fresh end time.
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

        // Only disables: a button saved as enabled keeps whatever state the layout gives it.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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

        // Greens are applied before reds, so if both flags of a button were set, red shows.
        if(green1 ){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if(green2 ){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if(green3 ){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if(green4 ){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if(green5 ){
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if(green6 ){
            rbtn6.setBackgroundColor(Color.GREEN);
        }



        if(red1 ){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if(red2 ){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if(red3 ){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if(red4 ){
            rbtn4.setBackgroundColor(Color.RED);
        }

        if(red5 ){
            rbtn5.setBackgroundColor(Color.RED);
        }

        if(red6 ){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling stops a leftover timer from ticking or grading after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
