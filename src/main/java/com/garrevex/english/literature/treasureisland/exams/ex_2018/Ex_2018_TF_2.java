/*
 * Runs the second timed true/false page of the 2018 exam, showing the third and fourth question
 * texts from Ex_2018_Start. A fresh launch starts a five-minute CountDownTimer. Either a first
 * press of the next button or the timer's expiry calls calculate. That stores a 0 or 1 for each
 * question under its own keys in the "TreaExams" preferences, colours the picks, shows the page
 * total and locks the buttons. The next press then opens Ex_2018_Report. Scored colours, locks,
 * label and timer state survive recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2018_TF_2 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;

    String q1, q2,q3;

    View header;
    private TextView ch_header;
    private TextView marks;
    private Button btnexe;
    private Button btnnext;
    private TextView mTextViewCountDown;
    public static Dialog diol3;

    /**
     * Records which buttons calculate painted green, so onRestoreInstanceState can repaint them.
     */
    private boolean green1,green2,green3,green4,green5,green6=false;
    private boolean red1,red2,red3,red4,red5,red6=false;

    /**
     * Enabled-state snapshot taken in onSaveInstanceState and applied again in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    private CountDownTimer mCountDownTimer;

    /**
     * Five minutes in milliseconds, displayed as "05:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private boolean mTimerRunning;
    /**
     * Remaining time, replaced on every tick and on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Planned end as wall-clock time, so time spent during recreation can be subtracted.
     */
    private long mEndTime;

    /**
     * The timer starts here only on a fresh launch; on recreation, onRestoreInstanceState decides
     * whether to restart it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1=(TextView)findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        rbtn5=(RadioButton)findViewById(R.id.rbtn5);
        rbtn6=(RadioButton)findViewById(R.id.rbtn6);
        btnnext=(Button) findViewById(R.id.next);

        // rbtn3 and rbtn4 are removed from play, so each question has one two-button pair:
        // rbtn1/rbtn2 and rbtn5/rbtn6.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");

        btnexe=(Button)findViewById(R.id.exe);

        // Header text and colour are applied only in portrait; in landscape ch_header and header
        // remain null.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
        }else {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2018);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        q1= Ex_2018_Start.ThTF03;
        q2= Ex_2018_Start.ThTF04;

        // The two questions go to ques_1 and ques_3; ques_2 is not set.
        ques_1.setText(q1);
        ques_3.setText(q2);

        // Shows the starting time immediately; on recreation, onRestoreInstanceState overwrites
        // it.
        updateCountDownText();

        // A tap on the countdown halts the timer without scoring; onFinish then never fires, so
        // only the next button scores the page.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    //logic for calculating marks
    public void calculate(){
        // Keys TF_3 and TF_4 are zeroed before any 1 is written, so a skipped question scores 0.
        // Because apply updates the in-memory preferences at once, the getInt calls below read
        // these values. Example: with rbtn1 and rbtn6 chosen, TF_3 = 1, TF_4 = 1 and the total is
        // 2.
        SharedPreferences prefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ex_2018_TF_3",0);
        editor.putInt("Ex_2018_TF_4",0);
        editor.apply();

        // For the first question, rbtn1 scores 1 and turns green; rbtn2 stays at 0 and turns red.
        if(rbtn1.isChecked()==true){
            editor.putInt("Ex_2018_TF_3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;

            editor.apply();
        }

        if(rbtn2.isChecked()==true){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2018_TF_3",0);
            red2=true;

            editor.apply();
        }


        // For the second question the scoring side is reversed: rbtn5 stays at 0 in red, while
        // rbtn6 below scores 1 in green.
        if(rbtn5.isChecked()==true){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2018_TF_4",0);

            editor.apply();
            red5=true;
        }

        if(rbtn6.isChecked()==true){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2018_TF_4",1);

            editor.apply();
            green6=true;
        }



        // This page's total is 0, 1 or 2.
        int total= prefs.getInt("Ex_2018_TF_3",0)+prefs.getInt("Ex_2018_TF_4",0);


        marks.setText(Integer.toString(total)+"  درجة");

        // All six buttons are locked so the answers cannot change after scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //the button the next question
    public void next(View view){
        // The first press scores the page and stops the timer; once the label has switched, a
        // press opens Ex_2018_Report. The label is saved with the instance state, so this choice
        // survives rotation.
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ex_2018_Report.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Returns to the TreaExams screen without scoring.
     */
    public void toexams(View view){
        startActivity(new Intent(this, TreaExams.class));
    }


    /**
     * Runs for whatever mTimeLeftInMillis holds: five minutes on a fresh start, or the recomputed
     * remainder after recreation.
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
                // Expiry scores the page and switches the label, so the next press goes to the
                // report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Integer division drops partial seconds; for example, 59999 ms gives 59 s, shown as "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }



    /**
     * Keys saved here are read back in onRestoreInstanceState, and the button label uses a key
     * equal to its own text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are taken from the widgets themselves, so a scored page saves every
        // button as locked.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();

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

    /**
     * Overrides what onCreate set up. A running timer restarts with its saved end time minus the
     * current time, so the wall-clock time spent during recreation still counts against the five
     * minutes.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here, never enabled; rbtn3 and rbtn4 are already disabled
        // by onCreate.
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

        // Colours come back from the flags because calculate is not rerun; red is applied after
        // green.
        if(green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(green5==true){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if(green6==true){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if(red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if(red5==true){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if(red6==true){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Stops the timer so no tick or onFinish runs against this instance after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
