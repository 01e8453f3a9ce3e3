/*
 * An Android quiz screen that shows three true/false statements read from static fields of
 * FCh_19_Start, runs a five-minute countdown, and grades the choices into the "OMF_exe"
 * SharedPreferences file. Grading happens in calculate(), which runs on the first press of the
 * next button or when the timer finishes; both paths relabel that button so the following press
 * opens FCh_19_Report. The six radio buttons map in pairs to three score keys, and calculate()
 * colors each checked choice green or red. Timer values, the mark text, the button label and
 * per-button enabled and color flags are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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

public class FCh_19_TF_2 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    String q1,q2,q3;
    private TextView ch_header,marks;
    private Button btnnext,btnexe;
    View header;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false );

        //reference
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

        // The header views are only looked up outside landscape, so ch_header and header stay null
        // in landscape and must not be used there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
            ch_header.setTextColor(Color.WHITE);
        }
        // Must be assigned before updateCountDownText() runs a few lines below, since that method
        // writes into this view.
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //Get Data
        q1=FCh_19_Start.ThTF04;
        q2=FCh_19_Start.ThTF05;
        q3=FCh_19_Start.ThTF06;



        //fill in data
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting value 05:00 from START_TIME_IN_MILLIS before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the timer for good. With mTimerRunning false, the
                // timer is not restarted after a rotation and onFinish never grades the answers.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // start timer
        if(savedInstanceState== null) {
            startTimer();
        }
    }
    //method to calculate the marks of answers

    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * The explicit false only applies to red6; every one of these flags already defaults to false.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("OMF_exe",0 );
        SharedPreferences.Editor editor = preferences.edit();

        // Resets all three scores to 0 first, so an unanswered question counts 0 instead of
        // keeping a score from an earlier attempt.
        editor.putInt("Ch_19_TF_4",0);
        editor.putInt("Ch_19_TF_5",0);
        editor.putInt("Ch_19_TF_6",0);
        editor.apply();

        // Each pair maps to one key: rbtn1/rbtn2 to Ch_19_TF_4, rbtn3/rbtn4 to Ch_19_TF_5,
        // rbtn5/rbtn6 to Ch_19_TF_6. In each pair one choice scores 1 and turns green, and the
        // other scores 0 and turns red.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_19_TF_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_19_TF_4",1);
            green2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_19_TF_5",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_TF_5",0);
            editor.apply();
            red4=true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_19_TF_6",1);
            editor.apply();
            green5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_TF_6",0);
            editor.apply();
            red6=true;
        }



        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, with rbtn2, rbtn4 and rbtn5 checked, the reads give 1, 0 and
        // 1, and the label shows 2.
        int answer4 =preferences.getInt("Ch_19_TF_4",0);
        int answere5 =preferences.getInt("Ch_19_TF_5",0);
        int answer6 =preferences.getInt("Ch_19_TF_6",0);

        marks.setText(Integer.toString(answer4+answere5+answer6)+"  درجة");

        // Locks every choice after grading. These enabled states are what onSaveInstanceState
        // records as edit1..edit6.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View view) {

        // The button label doubles as the state flag: the first press grades and stops the timer,
        // and once the label reads التالي the next press opens the report.
        if("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, FCh_19_Report.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }


    }

    /**
     * Opens the OMF_exe screen without grading or stopping the timer.
     */
    public void toexams(View view) {

            startActivity(new Intent(FCh_19_TF_2.this, OMF_exe.class));

    }

    //CountDown

    private static final long START_TIME_IN_MILLIS = 300000; //5 minutes in milliseconds

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Counts down from 300000 ms. onTick overwrites this value, and onRestoreInstanceState
     * recomputes it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so that the remaining time can be rebuilt from the real clock
     * after recreation instead of from the last tick.
     */
    private long mEndTime;

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

        // Ticks every 1000 ms. Each tick stores the remaining milliseconds and redraws the
        // counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answers are graded automatically and the button is
                // relabeled, the same as a first press of next.
                mTimerRunning =false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

        mTimerRunning =true;
    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125000 ms gives 125 s, which is 2 minutes and 5
        // seconds, shown as 02:05.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormated = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    //save timer data
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The Arabic key holds the current button label, so a recreated screen knows whether
        // grading has already happened.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time. They are false only after
        // calculate() has run.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Timer state is restored before deciding whether to resume the countdown.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is taken from the saved deadline, not the last tick. For example, an
            // end time 90000 ms after now resumes the countdown at 01:30.
            mTimeLeftInMillis = mEndTime -System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Only disables buttons; they are enabled by default when the layout is inflated, so a
        // true flag needs no action.
        if(edit1==false)
            rbtn1.setEnabled(false);
        if(edit2==false)
            rbtn2.setEnabled(false);
        if(edit3==false)
            rbtn3.setEnabled(false);
        if(edit4==false)
            rbtn4.setEnabled(false);
        if(edit5==false)
            rbtn5.setEnabled(false);
        if(edit6==false)
            rbtn6.setEnabled(false);

        // Color flags restore the highlights set by calculate(), which the recreated views would
        // otherwise lose.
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

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)
            rbtn6.setBackgroundColor(Color.GREEN);


        // Red is applied after green, so if both flags were set for one button, red would show.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
        if (red5)
            rbtn5.setBackgroundColor(Color.RED);
        if (red6)
            rbtn6.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that onTick and onFinish do not keep running, or grade into
        // views of this finished activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
