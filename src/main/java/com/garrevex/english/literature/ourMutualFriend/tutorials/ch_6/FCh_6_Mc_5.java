/*
 * Runs one timed multiple-choice question of a chapter quiz. onCreate copies the question and four
 * answer texts from static fields of FCh_6_Start into the layout and starts a two-minute
 * countdown. The answer is scored when the learner presses the next button or when the countdown
 * ends: calculate stores 1 or 0 under this question's key in the "OMF_exe" preferences, colours
 * the choices and locks them. The same button then opens FCh_6_Mc_6. The timer values, the score
 * text, the button label and each choice's colour and enabled state are saved and replayed when
 * the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

@SuppressWarnings("ALL")
public class FCh_6_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_6_MC_Q5, Ch_6_MC_AN51, Ch_6_MC_AN52, Ch_6_MC_AN53, Ch_6_MC_AN54;


    /**
     * Two minutes per question; 120000 ms shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, and read by the display and by onSaveInstanceState.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used to work out the remaining time again after recreation.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    private boolean red4=false;
    private boolean green4=false;
    private Button btnexe,btnnext;
    private TextView  ch_header;
    View header;


    /**
     * One enabled flag and one green/red flag per choice (green4 and red4 are declared above).
     * They mirror what calculate painted, so onRestoreInstanceState can repaint the choices.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only outside landscape; in landscape the header
        // views are not looked up at all.
        if (getResources().getConfiguration().orientation !=Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);//for setting header title
            ch_header.setText(R.string.FChap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);



        // The question texts come from static fields that FCh_6_Start fills; this activity only
        // reads them.
        Ch_6_MC_Q5= FCh_6_Start.ThChMC_Q5;
        Ch_6_MC_AN51= FCh_6_Start.ThChMC_AN51;
        Ch_6_MC_AN52= FCh_6_Start.ThChMC_AN52;
        Ch_6_MC_AN53=FCh_6_Start.ThChMC_AN53;
        Ch_6_MC_AN54=FCh_6_Start.ThChMC_AN54;



        ques.setText(Ch_6_MC_Q5);
        rbtn1.setText(Ch_6_MC_AN51);
        rbtn2.setText(Ch_6_MC_AN52);
        rbtn3.setText(Ch_6_MC_AN53);
        rbtn4.setText(Ch_6_MC_AN54);

        // Shows 02:00 at once, so the counter is not blank before the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so onFinish never runs and only
        // the next button can score this answer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState runs after onCreate
        // and restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Scores the selected choice: the key starts at 0 and becomes 1 only if rbtn2 is checked, then
     * it is read back for the marks text. Example: the learner picked rbtn3, so the key stays 0,
     * rbtn3 turns red, rbtn2 turns green and marks shows 0. If nothing is checked, the score is 0
     * and only rbtn2 is painted.
     */
    public void calculate(){


        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // Resetting first means a score from an earlier attempt never survives a wrong or empty
        // answer.
        editor.putInt("Ch_6_MC_AN5",0);
        editor.apply();


        if (rbtn1.isChecked()){


            editor.putInt("Ch_6_MC_AN5", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1=true;



            editor.apply();
        }


        if (rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_MC_AN5", 1);
            green2=true;


            editor.apply();
        }

        if (rbtn3.isChecked()){

            editor.putInt("Ch_6_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);




            editor.apply();
            red3=true;

        }



        if (rbtn4.isChecked()) {



            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch_6_MC_AN5", 0);



            editor.apply();
            red4=true;


        }


        int i=0;
        // apply updates the in-memory preferences at once, so this read sees the value just put,
        // even before it reaches disk.
        i = prefs.getInt("Ch_6_MC_AN5", 0);
        // The correct choice is always shown green, whatever was picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        // The score, followed by an Arabic unit word.
        marks.setText(Integer.toString(i)+"  " + "درجة");

        //disable the select of tha answers after calculating the result
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }




    /**
     * The button has two states, told apart only by its label text. Before scoring, a press scores
     * the answer and changes the label; after that, a press opens FCh_6_Mc_6. onFinish also
     * changes the label, so once time runs out the next press moves on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            Intent in=new Intent(this, FCh_6_Mc_6.class);
            startActivity(in);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from scoring a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }



    }

    /**
     * Leaves for the OMF_exe activity; the score already stored for this question stays as it is.
     */
    public void toexams(View view) {
        Intent in=new Intent(this, OMF_exe.class);
        startActivity(in);
    }





    /**
     * Builds a fresh CountDownTimer from the current mTimeLeftInMillis, ticking once a second, and
     * records the deadline. Example: 120000 ms left at time T gives mEndTime = T + 120000.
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
                // On expiry the answer is scored as it stands, as if next had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts the remaining milliseconds to mm:ss. Example: 95000 ms is 95 s, which shows as
     * 01:35.
     */
    private void updateCountDownText() {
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
        // The marks text and the button label are saved as shown, so a scored question keeps its
        // score and its move-on state after rotation. The label is saved under a key spelled like
        // the label itself.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled state is read from the views, since calculate disables them without setting the
        // edit flags.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);




    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText((savedInstanceState.getString("التالي")));
        updateCountDownText();

        // A running timer resumes from the saved deadline, not from the saved milliseconds, so
        // time spent during recreation still counts. Example: a deadline 50 s after the restore
        // gives 50000 ms. If the deadline has passed, the value is zero or negative and
        // CountDownTimer finishes at once, which scores the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed here.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so a choice with both flags ends up red.
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from scoring and writing preferences after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
