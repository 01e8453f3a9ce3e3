/*
 * Runs a timed three-question true/false quiz. Each question's text comes from static strings on
 * FCh_11_Start and is answered with a pair of radio buttons; the credited choices are rbtn2, rbtn3
 * and rbtn5. A five-minute CountDownTimer refreshes the counter every second, and when it runs out
 * it grades the answers the same way a first press of the next button does. calculate stores one 0
 * or 1 per question in the "OMF_exe" preferences, shows the sum and locks all six buttons, and the
 * next button's label then changes so that a later press opens FCh_11_Report. The timer values,
 * mark text, button label and the enabled and colour flags are saved to the instance bundle and
 * reapplied on restore, so recreating the activity keeps the quiz state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_11;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_11_TF_1 extends AppCompatActivity {
    private TextView ch_header;
    private Button btnnext,btnexe;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    String q1,q2,q3;
    /**
     * Five minutes, so the counter first reads "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    /**
     * The "= false" applies only to red6, but every boolean field starts false anyway. green and
     * red flags record which buttons calculate painted, so restore can repaint them. edit flags
     * copy each button's enabled state at save time.
     */
    private boolean mTimerRunning,green1,green2,green3,green4,green5,green6,edit1,edit2,edit3,edit4,edit5,edit6,red1,red2,red3,red4,red5,red6 = false;

    /**
     * onTick overwrites this, and onRestoreInstanceState recomputes it, so it always holds the
     * length startTimer gives the next timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running timer should end, set by startTimer. Restore uses it to
     * count time that passed while the activity was being recreated.
     */
    private long mEndTime;

    View header;
    public static Dialog diol3;
    private CountDownTimer mCountDownTimer;
    private TextView marks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1  =(TextView)findViewById(R.id.ques_1);
        ques_2  =(TextView)findViewById(R.id.ques_2);
        ques_3  =(TextView)findViewById(R.id.ques_3);

        rbtn1  =(RadioButton)findViewById(R.id.rbtn1);
        rbtn2  =(RadioButton)findViewById(R.id.rbtn2);
        rbtn3  =(RadioButton)findViewById(R.id.rbtn3);
        rbtn4  =(RadioButton)findViewById(R.id.rbtn4);
        rbtn5  =(RadioButton)findViewById(R.id.rbtn5);
        rbtn6  =(RadioButton)findViewById(R.id.rbtn6);

        btnnext =(Button) findViewById(R.id.next);
        btnexe =(Button) findViewById(R.id.exe);

        // The chapter header is styled only when the device is not in landscape orientation.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header  =(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks  =(TextView)findViewById(R.id.marks);




        // Question texts are read from static fields of FCh_11_Start, so those fields must be
        // filled before this activity starts.
        q1=FCh_11_Start.ThTF01;
        q2=FCh_11_Start.ThTF02;
        q3=FCh_11_Start.ThTF03;



        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning turns
        // false, a later restore will not restart the timer, and the answers stay open until next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time.
        // Starting it here as well would leave two timers running.
        if(savedInstanceState==null){
            startTimer();

        }
    }



    /**
     * Grades and locks the answers. Each question's key is first reset to 0. A checked credited
     * button then writes 1 and turns green, and a checked other button writes 0 and turns red. The
     * three keys are read back and summed, so the mark ranges from 0 to 3.
     */
    public void calculate(){


        final SharedPreferences sharedpref = getSharedPreferences("OMF_exe",0);
        SharedPreferences.Editor editor = sharedpref.edit();
        editor.putInt("Ch_11_TF_1",0);
        editor.putInt("Ch_11_TF_2",0);
        editor.putInt("Ch_11_TF_3",0);
        // Resetting first makes an unanswered question count as 0 instead of keeping a value from
        // an earlier attempt.
        editor.apply();

        // Each pair of buttons shares one key, so only the checked button of a pair decides that
        // question's value.
        if(rbtn1.isChecked()) {

            editor.putInt("Ch_11_TF_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_TF_1",1);
            green2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()) {
            editor.putInt("Ch_11_TF_2",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_TF_2",0);
            editor.apply();
            red4 = true;
        }

        if(rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_TF_3",1);
            editor.apply();
            green5 = true;
        }

        if(rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_TF_3",0);
            editor.apply();
            red6 = true;
        }
        // apply updates the in-memory preferences at once, so these reads see the values written
        // above. For example, checking rbtn2, rbtn4 and rbtn5 gives 1 + 0 + 1 = 2.
        int Ch_11_TF_1 = sharedpref.getInt("Ch_11_TF_1",0);
        int Ch_11_TF_2 = sharedpref.getInt("Ch_11_TF_2",0);
        int Ch_11_TF_3 = sharedpref.getInt("Ch_11_TF_3",0);

       int  score = Ch_11_TF_1 + Ch_11_TF_2 + Ch_11_TF_3;
        marks.setText(Integer.toString (score) + "  درجة");
        // Locking stops answers from changing after grading. onSaveInstanceState reads these
        // enabled states to carry the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }
    /**
     * The button's label serves as the state. Until it shows the literal below, a press grades,
     * relabels the button and stops the timer; after that, a press opens FCh_11_Report.
     */
    public void next(View v){

        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(FCh_11_TF_1.this, FCh_11_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }


    public void toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));

    }


    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and records when it should
     * end. Each tick stores the time left and redraws the counter. At the end the counter reads
     * "Time Over", and the quiz is graded and the button relabelled.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis()+ mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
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
     * Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05". Integer
     * division drops partial seconds, so 999 ms shows "00:00".
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;

        int minutes = (int) ((millisUntilFinished/ 1000) / 60);
        int seconds = (int) ((millisUntilFinished / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button's label literal also serves as its bundle key.
        outState.putString("التالي",btnnext.getText().toString());



        // Enabled states are read from the buttons at save time, while the colour flags are the
        // ones calculate set.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // First shows the saved time left. If the timer was running, that time is then replaced
        // below.
        updateCountDownText();
        // The time left is recomputed from the end time, so time spent during recreation still
        // counts. For example, a timer started with 300000 ms and restored 60000 ms later resumes
        // with 240000 ms.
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
        // Only disabling is needed, because onCreate leaves fresh buttons enabled.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if (edit2==false) {
            rbtn2.setEnabled(false);
        }
        if (edit3==false) {
            rbtn3.setEnabled(false);
        }
        if (edit4==false) {
            rbtn4.setEnabled(false);
        }
        if (edit5==false) {
            rbtn5.setEnabled(false);
        }
        if (edit6==false) {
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


        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6==true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so a button with both flags ends up red.
        if (red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5==true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6==true) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling stops a pending onFinish from grading and writing to views after the activity is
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
