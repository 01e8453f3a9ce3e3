/*
 * Runs a timed true/false quiz screen of three questions, each answered by one of a pair of radio
 * buttons. onCreate loads the question texts from static strings on FCh_13_Start and starts a
 * five-minute countdown. Grading happens in calculate, reached from next or from the timer's
 * onFinish: it colors the chosen buttons, stores 0 or 1 per question in the "OMF_exe" preferences
 * and shows the total. The timer fields, mark text, next-button label and per-button enabled and
 * color flags are saved and restored, so a recreated screen keeps its graded state and remaining
 * time.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_13_TF_1 extends AppCompatActivity {
    /**
     * Buttons pair by question: rbtn1 and rbtn2 answer ques_1, rbtn3 and rbtn4 answer ques_2, and
     * rbtn5 and rbtn6 answer ques_3.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1,ques_2,ques_3,ch_header;
    String q1,q2,q3;
    private Button btnnext, btnexe;
    public static Dialog diol3;
    /**
     * 60000 * 5 = 300000 ms, a five-minute limit.
     */
    private static final long START_TIME_IN_MILLIS = 60000*5 ;

    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer ;
    private boolean mTimerRunning;
    /**
     * Time left for display; onTick overwrites it each second, and it is saved as "millisLeft".
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant the countdown should end; on restore it is used to subtract the time
     * spent while the activity was being recreated.
     */
    private long mEndTime ;
    /**
     * Enabled state of each radio button, captured only in onSaveInstanceState so a graded screen
     * stays locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by calculate for each button it paints green, as the red flags are for red, then saved
     * so onRestoreInstanceState can repaint backgrounds that the views do not keep themselves.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;
    View header ;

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
        btnexe = (Button)findViewById(R.id.exe);
        // The chapter header is looked up and styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
            ch_header.setTextColor(Color.WHITE);

        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The first three statements of the set; FCh_13_TF_2 shows the next three.
        q1 = FCh_13_Start.ThTF01 ;
        q2 = FCh_13_Start.ThTF02 ;
        q3 = FCh_13_Start.ThTF03 ;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; because mTimerRunning becomes false, the
        // timer is also not restarted after recreation.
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
        // saved end time.
        if(savedInstanceState ==null) {
            startTimer();
        }
    }



    /**
     * Each question's key is first reset to 0, so an unanswered question scores 0. Each checked
     * button then writes 1 for a correct choice or 0 for a wrong one and is painted green or red.
     * For example, with rbtn2, rbtn3 and rbtn5 checked, the score is 1 + 1 + 0 = 2. Finally, all
     * six buttons are disabled so the answers cannot change.
     */
    public void calculate (){
        SharedPreferences sp = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();

        spe.putInt("Ch_13_TF_1",0);
        spe.putInt("Ch_13_TF_2",0);
        spe.putInt("Ch_13_TF_3",0);
        spe.apply();

        if(rbtn1.isChecked()){
            spe.putInt("Ch_13_TF_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            spe.apply();
        }

        if(rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch_13_TF_1",1);
            green2 = true;
            spe.apply();
        }

        if(rbtn3.isChecked()){
            spe.putInt("Ch_13_TF_2",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            spe.apply();
            green3=true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            spe.putInt("Ch_13_TF_2",0);
            spe.apply();
            red4=true;
        }

        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            spe.putInt("Ch_13_TF_3",0);
            spe.apply();
            red5=true;
        }

        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            spe.putInt("Ch_13_TF_3",1);
            spe.apply();
            green6=true;
        }

        // Reads back the values just written; apply updates the in-memory preferences at once, so
        // the sum already reflects this grading and ranges from 0 to 3.
        int total=sp.getInt("Ch_13_TF_1",0)+sp.getInt("Ch_13_TF_2",0)+sp.getInt("Ch_13_TF_3",0);
        marks.setText(Integer.toString(total) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next (View v){
        // The button serves twice: the first tap grades and relabels it, and a tap on the
        // relabelled button opens the second page. If the timer's onFinish has already graded, one
        // tap navigates.
        if("التالي".equals(btnnext.getText().toString())){
            startActivity (new Intent (this , FCh_13_TF_2.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){

        startActivity(new Intent(this, OMF_exe.class));
    }


    private void startTimer(){

        // Recorded before starting so a later restore can work out how much time has really
        // elapsed.
        mEndTime= System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; onFinish sets the same label as next, so the following tap
        // navigates.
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
     * Converts milliseconds to mm:ss by integer division; for example, 125000 ms is 125 s, which
     * gives 02:05.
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


        // The label is saved under a key equal to the label literal and restored unchanged.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled state is read from the views here because calculate disables them directly
        // without recording it.
        edit1 = rbtn1.isEnabled() ;
        edit2 = rbtn2.isEnabled() ;
        edit3 = rbtn3.isEnabled() ;
        edit4 = rbtn4.isEnabled() ;
        edit5 = rbtn5.isEnabled() ;
        edit6 = rbtn6.isEnabled() ;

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

        // Display values are restored first, so the counter shows the saved time even when no
        // timer is running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time; if that end is 40000 ms away when
        // this runs, a new 40-second timer starts.
        if(mTimerRunning) {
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

        // These checks only disable; a button left enabled keeps its layout state.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }
        if(!edit3) {
            rbtn3.setEnabled(false);
        }
        if(!edit4) {
            rbtn4.setEnabled(false);
        }
        if(!edit5) {
            rbtn5.setEnabled(false);
        }
        if(!edit6) {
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

        // Backgrounds are repainted from the flags; the red block runs after the green one, so if
        // both flags were set for a button, red would show.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if(green6)
            rbtn6.setBackgroundColor(Color.GREEN);

        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
        if(red5)
            rbtn5.setBackgroundColor(Color.RED);
        if(red6)
            rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancels pending ticks so onTick and onFinish do not touch the views of a destroyed
        // activity; a recreated instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
