/*
 * Shows the sixth multiple-choice question of the 2013 comprehension exam, filling the question
 * and four options from static fields of Ex_2013_Start, under a four-minute countdown. The first
 * press on next, or the countdown expiring, runs calculate. calculate stores the score under
 * 2013_CMUCH_6 in the CompreExams preferences, colours the options, disables them and relabels the
 * button. A later press on the relabelled button opens Ex_2013_Mc_7. All of this display state is
 * copied into the instance-state bundle and rebuilt on restore, so rotation keeps both the running
 * timer and a finished grading.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class Ex_2013_Mc_6 extends AppCompatActivity {

    /**
     * 240000 ms, four minutes, shown at start as 04:00.
     */
    private static final long START_TIME_IN_MILLIS=240000;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;

    private TextView ch_header;

    View header;

    private Button btnnext;

    private Button btnexe;

    // for screen rotation
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Colour record used to repaint the options after recreation; red4 and green4 start false like
     * the others.
     */
    private boolean green1,red1,green2,red2,red3,green3,red4 = false,green4 = false;

    TextView marks;

    String EX2013_MC_Q6,EX2013_MC_AN61,EX2013_MC_AN62,EX2013_MC_AN63,EX2013_MC_AN64;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Begins at the full allowance and is replaced by the remaining time on every tick.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown, saved so time that passes while the activity is rebuilt is
     * still deducted.
     */
    private long mEndTime;

    /**
     * Kept static so cancel can close the dialog that openDialog created.
     */
    public static  Dialog diol ;
    public static Dialog diolMC1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        final int currentOrientation = getResources().getConfiguration().orientation;
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById (R.id.txtcounter);

        marks=(TextView)findViewById(R.id.marks);

        EX2013_MC_Q6=Ex_2013_Start.MC_Q6;
        EX2013_MC_AN61=Ex_2013_Start.MC_AN61;
        EX2013_MC_AN62=Ex_2013_Start.MC_AN62;
        EX2013_MC_AN63=Ex_2013_Start.MC_AN63;
        EX2013_MC_AN64=Ex_2013_Start.MC_AN64;

        ques.setText(EX2013_MC_Q6);
        rbtn1.setText(EX2013_MC_AN61);
        rbtn2.setText(EX2013_MC_AN62);
        rbtn3.setText(EX2013_MC_AN63);
        rbtn4.setText(EX2013_MC_AN64);

        // Puts 04:00 on screen before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown halts it without grading; scoring still waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // With saved state present, the timer is restarted by onRestoreInstanceState from the
        // stored end time, not here, which avoids running two timers.
        if(savedInstanceState==null){
            startTimer();
        }


    }

    /**
     * Grades the sixth answer. Only the second option is worth 2, and every other choice, or no
     * choice, leaves 0 under 2013_CMUCH_6. The key is cleared to 0 before the checks, so an
     * unanswered question never keeps an earlier score.
     */
    public void calculate(){



        SharedPreferences x = getSharedPreferences("CompreExams", MODE_PRIVATE);//location of storing data
        final SharedPreferences.Editor y =x.edit();

        y.putInt("2013_CMUCH_6", 0);
        y.apply(); // do every time, then refresh

        // A checked wrong option turns red, and its flag is set so it can be repainted after
        // rotation.
        if (rbtn1.isChecked()) {

            y.putInt("2013_CMUCH_6", 0); // saving "int"
            //screen show colored background
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            y.apply(); // do every time, then refresh



        }

        // The scoring case: checking rbtn2 writes 2, and the mark then reads 2.
        if (rbtn2.isChecked()) {
            //screen show colored background
            rbtn2.setBackgroundColor(Color.GREEN);

            y.putInt("2013_CMUCH_6", 2); // saving "int"
            y.apply(); // do every time, then refresh

            green2 = true;


        }
        if (rbtn3.isChecked()) {



            y.putInt("2013_CMUCH_6", 0); // saving "int"
            //screen show colored background
            rbtn3.setBackgroundColor(Color.RED);
            y.apply(); // do every time, then refresh

            red3 = true;



        }
        if (rbtn4.isChecked()) {
            //screen show colored background
            rbtn4.setBackgroundColor(Color.RED);

            y.putInt("2013_CMUCH_6", 0); // saving "int"
            y.apply(); // do every time, then refresh

            red4 = true;

        }



        // Reads back the value just written; apply updates the in-memory preferences immediately,
        // before any disk write.
        int s =x.getInt("2013_CMUCH_6",0);

        // The second option is highlighted green on every grading, revealing the right answer
        // whatever was picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;


        int s1=s;

        marks.setText(Integer.toString(s1)+"  درجة");

        // Disables every option so the graded answer can't be changed.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
    /**
     * Before grading, the label is not "التالي" and a press grades the answer; after calculate
     * relabels the button, the next press starts question 7.
     */
    public void next(View view) { //on click method

        if("التالي".contentEquals(btnnext.getText())){

            startActivity(new Intent(Ex_2013_Mc_6.this, Ex_2013_Mc_7.class));



        }else {

            calculate();

            btnnext.setText("التالي");

            // Cancels the countdown after grading so onFinish can't grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


        }




    }
    /**
     * Shows the reading passage in a dialog during the question.
     */
    public void toexams(View view) {

        openDialog();


    }

    /**
     * Starts a one-second countdown from mTimeLeftInMillis, which must already hold the full time
     * or, after restore, the recomputed remainder.
     */
    private void startTimer(){
        mEndTime= System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {

                // On expiry, the current selection is graded and the button is switched so the
                // following press advances.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");



            }
        }.start();

    }
    /**
     * 240000 ms gives 240 s, which is 4 minutes and 0 seconds, shown as 04:00; 61000 ms gives
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes=(int)(mTimeLeftInMillis/1000)/60;
        int seconds=(int)(mTimeLeftInMillis/1000)%60;

        String timeLeftFormatted=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // saving the timer state in case of device rotation
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // to keep mark after rotation
        outState.putString("mark", marks.getText().toString());
        // The button label is saved so next stays in the same phase after rotation; the key equals
        // the relabelled text.
        outState.putString("التالي", btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        //green

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        //RED
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Resumes from the saved end time. An end time 45000 ms from now leaves 45000 ms, so time
        // spent recreating the activity is not given back.
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();}

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only a false flag needs action; enabled options are left as the recreated layout makes
        // them.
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

        // green
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        //red
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // green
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

        // red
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


    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or onFinish reaches views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog() {

        diol = new Dialog(Ex_2013_Mc_6.this);
        diol.setContentView(R.layout.passage_2013);

        diol.show();

    }

    /**
     * Dismisses the passage dialog; diol is only assigned in openDialog, so that call must come
     * first.
     */
    public void  cancel(View v){
        diol.cancel();
    }


}
