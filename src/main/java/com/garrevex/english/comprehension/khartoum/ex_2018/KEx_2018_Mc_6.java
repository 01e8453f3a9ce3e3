/*
 * Presents the sixth timed multiple-choice question of the 2018 comprehension exam, with the same
 * flow as the fifth but with a different key and correct option. Texts come from static fields of
 * KEx_2018_Start, and a 120-second countdown starts on a fresh launch. The first Next press or the
 * timer's end calls calculate. calculate stores the mark under "2018_CMUCH_6" in the
 * "KCompreExams" preferences, colours the options, and disables them. After that the button reads
 * "Next" and opens KEx_2018_Mc_7. The countdown, the labels and the per-option enabled and colour
 * flags go into the saved Bundle, so the screen comes back as it was after rotation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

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

public class KEx_2018_Mc_6 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext,btnexe;

    View header;

    /**
     * The question text and four option texts, loaded once from KEx_2018_Start.
     */
    String EX2018_MC_Q6,EX2018_MC_AN61,EX2018_MC_AN62,EX2018_MC_AN63,EX2018_MC_AN64;


    public static Dialog diol,diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Two minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown ends, set whenever the timer starts.
     */
    private long mEndTime;

    /**
     * Filled from the radio buttons only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed on restore.
     */
    private boolean green1,green2,green3,green4=false;
    private boolean red1,red2,red3,red4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // Marks the window secure, which blocks screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Read once here, so KEx_2018_Start must have set these before this screen opens.
        EX2018_MC_Q6 = KEx_2018_Start.MC_Q6;
        EX2018_MC_AN61 = KEx_2018_Start.MC_AN61;
        EX2018_MC_AN62 = KEx_2018_Start.MC_AN62;
        EX2018_MC_AN63 = KEx_2018_Start.MC_AN63;
        EX2018_MC_AN64 = KEx_2018_Start.MC_AN64;


        ques.setText(EX2018_MC_Q6);
        rbtn1.setText(EX2018_MC_AN61);
        rbtn2.setText(EX2018_MC_AN62);
        rbtn3.setText(EX2018_MC_AN63);
        rbtn4.setText(EX2018_MC_AN64);



        // Shows "02:00" right away, because the first tick only arrives after the timer starts.
        updateCountDownText();

        // A tap on the counter halts the countdown but grades nothing.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null Bundle means a recreation; onRestoreInstanceState then decides whether to
        // restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    //grades the chosen answer
    public void calculate(){


        SharedPreferences previousData = getSharedPreferences("KCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor prevdata = previousData.edit();

        // Writing 0 before checking the options means an unanswered question is stored as 0 marks.
        prevdata.putInt("2018_CMUCH_6",0);
        prevdata.apply();

        //checks which answer is chosen and stores its score
        if(rbtn1.isChecked()){
            // The first option is the one that earns 2 marks.
            prevdata.putInt("2018_CMUCH_6",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            prevdata.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            prevdata.putInt("2018_CMUCH_6",0);
            red2 = true;
            prevdata.apply();
        }
        if(rbtn3.isChecked()){
            prevdata.putInt("2018_CMUCH_6",0);
            rbtn3.setBackgroundColor(Color.RED);
            prevdata.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            prevdata.putInt("2018_CMUCH_6",0);
            prevdata.apply();
            red4 = true;
        }

        //getting the updated score
        int mainscore = previousData.getInt("2018_CMUCH_6",0);

        //highlighting the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        // The first option is turned green whatever was chosen, so the right answer is always
        // shown.
        green1 = true;

        marks.setText(Integer.toString(mainscore)+"  marks");

        // The options are disabled so the graded choice cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    //Start next question
    public  void next(View v){

        // Until grading, the label is something other than "Next", so this press grades. After
        // grading the label is "Next", so the press moves on.
        if("Next".contentEquals(btnnext.getText())) {
            Intent in = new Intent(KEx_2018_Mc_6.this, KEx_2018_Mc_7.class);
            startActivity(in);
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Stopping the timer keeps onFinish from grading the question again.
            mTimerRunning = false;
        }
    }

    /**
     * Shows the passage dialog from the exam button.
     */
    public void toexams(View v){
        openDialog();
    }


    //countdown timer

    private void startTimer() {
        // Storing the end time lets a later restore measure how much of the countdown elapsed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, starting from the remaining time, so a restart carries on from
        // where it was.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the current choice and changes the button, the same as a manual
                // submit.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();


    }


    //updating countdown
    private void updateCountDownText() {
        // Integer division drops the milliseconds. For example, 119999 ms is 119 s, shown as
        // "01:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    //saving instance state
    @Override
    protected void onSaveInstanceState(Bundle save) {
        super.onSaveInstanceState(save);
        save.putLong("millisLeft", mTimeLeftInMillis);
        save.putBoolean("timerRunning", mTimerRunning);
        save.putLong("endTime", mEndTime);
        // The marks text and the button label record whether grading already happened.
        save.putString("mark", marks.getText().toString());
        save.putString("next", btnnext.getText().toString());


        // Captures which options are still enabled, which is all of them before grading and none
        // after.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        save.putBoolean("edit1",edit1);
        save.putBoolean("edit2",edit2);
        save.putBoolean("edit3",edit3);
        save.putBoolean("edit4",edit4);

        save.putBoolean("green1",green1);
        save.putBoolean("green2",green2);
        save.putBoolean("green3",green3);
        save.putBoolean("green4",green4);

        save.putBoolean("red1",red1);
        save.putBoolean("red2",red2);
        save.putBoolean("red3",red3);
        save.putBoolean("red4",red4);
    }


    //restoring instance state
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This remaining time is what is displayed when the timer is not running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Elapsed time is taken from the deadline. If the deadline is 45000 ms ahead, the new
            // timer starts at 45 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, because the layout already enables them.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if(edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");


        // Green is painted first.
        if(green1==true)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)rbtn4.setBackgroundColor(Color.GREEN);


        // Red is painted after green, so an option carrying both flags ends up red.
        if(red1==true)rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)rbtn4.setBackgroundColor(Color.RED);
    }


    //opens the passage dialog
    public void openDialog(){
        // A new dialog is created on each call, and the static diol keeps only the most recent
        // one.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }


    //closing the dialog
    public void cancel(View v){
        // This throws if openDialog has not run yet, because diol stays null until then.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here keeps a pending onFinish from grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
