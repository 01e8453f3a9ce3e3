/*
 * Shows the three true/false statements that Ex_2010_Start downloaded, under a nine-minute
 * countdown. The first press of next, or the countdown running out, calls calculate. calculate
 * stores 0 or 2 marks per statement in the CompreExams preferences, colours each checked button,
 * shows the total and disables all six buttons. The next button's label then tells next() to open
 * Ex_2010_Mc_1 instead. onSaveInstanceState and onRestoreInstanceState carry the timer, marks,
 * label, enabled flags and colours across recreation, using the wall-clock end time to resume the
 * countdown.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

import java.util.Locale;

public class Ex_2010_TF_1 extends AppCompatActivity{

    /**
     * 9 × 60 × 1000 = 540000 ms, which the counter shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 9 * 60 * 1000;
    /**
     * Snapshot of each button's enabled state, taken in onSaveInstanceState and used in
     * onRestoreInstanceState to disable the buttons again.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean mTimerRunning;
    View header;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends. After recreation it gives the true remaining
     * time, including time spent while the activity was gone.
     */
    private long mEndTime;
    public static Dialog diol;
    public static Dialog diol3;
    String q1 ;
    String q2 ;
    String q3 ;
    /**
     * Going by the preference keys calculate writes, rbtn1 and rbtn2 answer the first statement,
     * rbtn3 and rbtn4 the second, and rbtn5 and rbtn6 the third.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    /**
     * Record which buttons calculate painted, so the colours can be painted again after
     * recreation, because a background set in code is not restored by the framework.
     */
    private boolean green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5;
    private boolean red6=false;
    private TextView ch_header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1=(TextView)findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);

        rbtn1 =(RadioButton)findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton)findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton)findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton)findViewById(R.id.rbtn4);
        rbtn5 =(RadioButton)findViewById(R.id.rbtn5);
        rbtn6 =(RadioButton)findViewById(R.id.rbtn6);
        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);
        // The header views are looked up and styled only when the orientation is not landscape, so
        // ch_header and header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2010);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2010);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        //call Questions

        //the variables of question and answers
        q1 = Ex_2010_Start.TF_q1;
        q2 = Ex_2010_Start.TF_q2;
        q3 = Ex_2010_Start.TF_q3;

        //set the text of question and answers//
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting value before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown. It does not score the answers, and it
                // clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the timer only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {

            startTimer();
        }

    }
    /**
     * Each statement scores 2 for its green button and 0 for its red one. Example: with rbtn2,
     * rbtn3 and rbtn5 checked, the keys become 2, 2 and 0, and the screen shows 4. The total is
     * read back from the preferences, which apply updates in memory straight away.
     */
    public void calculate(){
        SharedPreferences preff = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preff.edit();
        editor.putInt("2010_TF_1",0);
        editor.putInt("2010_TF_2",0);
        editor.putInt("2010_TF_3",0);

        // This first reset makes an unanswered statement score 0, even if an earlier attempt
        // stored 2 under its key.
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("2010_TF_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_TF_1",2);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("2010_TF_2",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2010_TF_2",0);
            editor.apply();
            red4=true;
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2010_TF_3",0);
            editor.apply();
            red5=true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_TF_3",2);
            editor.apply();
            green6=true;
        }
        // The sum of three keys of 0 or 2 each, so it ranges from 0 to 6.
        int totalMarks=preff.getInt("2010_TF_1",0)+preff.getInt("2010_TF_2",0)+preff.getInt("2010_TF_3",0);
        marks.setText(Integer.toString(totalMarks)+"  درجة");


        // Disabling all six buttons freezes the answers once they are scored, and
        // onSaveInstanceState records this.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



    }

    /**
     * The button label serves as the state. Until it reads the label set after scoring, a press
     * scores and stops the timer; after that, a press opens Ex_2010_Mc_1. The timer's onFinish
     * sets the same label, so after a timeout the next press goes straight on.
     */
    public  void next(View view){
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intenet = new Intent(Ex_2010_TF_1.this, Ex_2010_Mc_1.class);
            startActivity(intenet);
        }
        else{

        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }
    }
    /**
     * Opens the dialog built by openDialog.
     */
    public void toexams(View view){
        openDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its onFinish cannot call calculate after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Records the end time before starting, so onRestoreInstanceState can recompute what remains.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store it.
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // The counter text stays "Time Over" because no later tick overwrites it. Scoring
                // and setting the label mean the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {

        // Example: 540000 ms is 540 s, giving 9 minutes and 0 seconds, shown as "09:00"; 61000 ms
        // is shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outstance) {
        super.onSaveInstanceState(outstance);
        outstance.putLong("millisLeft",mTimeLeftInMillis);
        outstance.putBoolean("timerRunning",mTimerRunning);
        outstance.putLong("endTime",mEndTime);
        outstance.putString("mark",marks.getText().toString());
        // The label is stored under a key spelled the same as the label that calculate's callers
        // set after scoring.
        outstance.putString("التالي",btnnext.getText().toString());

        // Read at save time, so the snapshot reflects whether calculate has already run.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
        edit5 =rbtn5.isEnabled();
        edit6 =rbtn6.isEnabled();
        outstance.putBoolean("edit1",edit1);
        outstance.putBoolean("edit2",edit2);
        outstance.putBoolean("edit3",edit3);
        outstance.putBoolean("edit4",edit4);
        outstance.putBoolean("edit5",edit5);
        outstance.putBoolean("edit6",edit6);
        outstance.putBoolean("green1",green1);
        outstance.putBoolean("green2",green2);
        outstance.putBoolean("green3",green3);
        outstance.putBoolean("green4",green4);
        outstance.putBoolean("green5",green5);
        outstance.putBoolean("green6",green6);
        outstance.putBoolean("red1",red1);
        outstance.putBoolean("red2",red2);
        outstance.putBoolean("red3",red3);
        outstance.putBoolean("red4",red4);
        outstance.putBoolean("red5",red5);
        outstance.putBoolean("red6",red6);


    }
    @Override
    protected void onRestoreInstanceState(Bundle outstance) {
        super.onRestoreInstanceState(outstance);

        mTimeLeftInMillis = outstance.getLong("millisLeft");
        mTimerRunning = outstance.getBoolean("timerRunning");
        marks.setText(outstance.getString("mark"));
        btnnext.setText(outstance.getString("التالي"));

        updateCountDownText();

        // Example: the saved end is 300000 ms after the start and recreation happens at 120000 ms,
        // so 180000 ms remain and the counter resumes at 03:00. If the end has already passed, the
        // value is zero or less and the new timer finishes at once, which scores the answers.
        if (mTimerRunning) {
            mEndTime = outstance.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = outstance.getBoolean("edit1");
        edit2 = outstance.getBoolean("edit2");
        edit3 = outstance.getBoolean("edit3");
        edit4 = outstance.getBoolean("edit4");
        edit5 = outstance.getBoolean("edit5");
        edit6 = outstance.getBoolean("edit6");
        // Only disabling is needed here, because buttons start out enabled when the layout is
        // inflated.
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
        green1 = outstance.getBoolean("green1");
        green2 = outstance.getBoolean("green2");
        green3 = outstance.getBoolean("green3");
        green4 = outstance.getBoolean("green4");
        green5 = outstance.getBoolean("green5");
        green6 = outstance.getBoolean("green6");
        red1 = outstance.getBoolean("red1");
        red2 = outstance.getBoolean("red2");
        red3 = outstance.getBoolean("red3");
        red4 = outstance.getBoolean("red4");
        red5 = outstance.getBoolean("red5");
        red6 = outstance.getBoolean("red6");

        // Green is painted first and red after, so a button carrying both flags would end up red.
        // calculate sets at most one flag per button.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);

        }
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);

        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);

        }
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);

        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);

        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);

        }
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);

        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);

        }

    }

    /**
     * Builds a new dialog on every call, showing R.layout.passage_2010, and stores it in the
     * static diol that cancel(View) closes.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();

    }
    /**
     * Closes the dialog most recently opened by openDialog. diol is null until openDialog has run
     * once in the process.
     */
    public void cancel(View v){
        diol.cancel();
    }
}
