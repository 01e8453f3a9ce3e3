/*
 * Shows one timed multiple-choice question of the 2018 comprehension exam, grades the chosen
 * answer, and keeps that result across recreation of the screen. onCreate fills the question and
 * four options from static fields of KEx_2018_Start and starts a two-minute countdown. Grading
 * runs once, either when the Next button is first pressed or when the timer expires. The grade is
 * written to the "KCompreExams" preferences, the options are coloured and locked, and the button
 * label switches to "Next". The next press then opens KEx_2018_Mc_6. Timer, label, marks, lock and
 * colour state are saved in the Bundle and restored on recreation.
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

public class KEx_2018_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext,btnexe;

    View header;

    /**
     * Copies of the question and option texts, read from KEx_2018_Start in onCreate.
     */
    String EX2018_MC_Q5,EX2018_MC_AN51,EX2018_MC_AN52,EX2018_MC_AN53,EX2018_MC_AN54;


    public static Dialog diol,diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 120000 ms, which is two minutes and shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time, kept current by onTick so it can be saved and shown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used on restore to work out how much time passed while the activity was
     * gone.
     */
    private long mEndTime;

    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which options calculate painted, so onRestoreInstanceState can repaint them; unset
     * fields default to false.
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
        // FLAG_SECURE stops screenshots and screen capture of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // These static fields must be filled before this activity starts, because they are read
        // once here and never refreshed.
        EX2018_MC_Q5 = KEx_2018_Start.MC_Q5;
        EX2018_MC_AN51 = KEx_2018_Start.MC_AN51;
        EX2018_MC_AN52 = KEx_2018_Start.MC_AN52;
        EX2018_MC_AN53 = KEx_2018_Start.MC_AN53;
        EX2018_MC_AN54 = KEx_2018_Start.MC_AN54;


        ques.setText(EX2018_MC_Q5);
        rbtn1.setText(EX2018_MC_AN51);
        rbtn2.setText(EX2018_MC_AN52);
        rbtn3.setText(EX2018_MC_AN53);
        rbtn4.setText(EX2018_MC_AN54);



        // Shows the full time, "02:00", before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so only next() can grade after
        // that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start creates a timer; on recreation onRestoreInstanceState restarts it if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate(){


        SharedPreferences previousData = getSharedPreferences("KCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor prevdata = previousData.edit();

        // Resetting to 0 first means that with no option checked, for example at timeout, the
        // stored grade is 0.
        prevdata.putInt("2018_CMUCH_5",0);
        prevdata.apply();

        //checks which answer is chosen and stores its score
        if(rbtn1.isChecked()){
            prevdata.putInt("2018_CMUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            prevdata.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            prevdata.putInt("2018_CMUCH_5",0);
            red2 = true;
            prevdata.apply();
        }
        if(rbtn3.isChecked()){
            prevdata.putInt("2018_CMUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            prevdata.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            // The fourth option is the only one worth 2 marks.
            prevdata.putInt("2018_CMUCH_5",2);
            prevdata.apply();
            green4 = true;
        }

        //getting the updated score
        int mainscore = previousData.getInt("2018_CMUCH_5",0);

        //highlighting the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // apply updates the in-memory preferences at once, so the value read back above is the one
        // just written.
        marks.setText(Integer.toString(mainscore)+"  marks");

        // Locking every option stops the answer from being changed after it is graded.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    //Start next question
    public  void next(View v){

        // The button label serves as the state: any other label means grade now, and "Next" means
        // grading is done so the next question opens.
        if("Next".contentEquals(btnnext.getText())) {
            Intent in = new Intent(KEx_2018_Mc_5.this, KEx_2018_Mc_6.class);
            startActivity(in);
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cancelling here stops onFinish from grading a second time.
            mTimerRunning = false;
        }
    }

    /**
     * Opens the reading passage so it can be consulted during the question.
     */
    public void toexams(View v){
        openDialog();
    }


    //countdown timer

    private void startTimer() {
        // The deadline is stored with the flag so a restore can subtract the current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer counts down from the current remaining time with one tick per second, so a
        // restarted timer keeps going from where it was.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is graded, just as a press of the button
                // would grade it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();


    }

    private void updateCountDownText() {
        // For example, 75500 ms gives 75 whole seconds, so minutes 1 and seconds 15, shown as
        // "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }



    @Override
    protected void onSaveInstanceState(Bundle save) {
        super.onSaveInstanceState(save);
        save.putLong("millisLeft", mTimeLeftInMillis);
        save.putBoolean("timerRunning", mTimerRunning);
        save.putLong("endTime", mEndTime);
        // The marks text and the button label are saved so that a graded question stays graded
        // after rotation.
        save.putString("mark", marks.getText().toString());
        save.putString("next", btnnext.getText().toString());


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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If the timer was stopped, this saved remaining time is what gets displayed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // While the timer is running, remaining time is the saved deadline minus now. A deadline
        // 30000 ms away gives a restart from 30 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because the options start enabled from the layout.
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


        if(green1==true)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)rbtn4.setBackgroundColor(Color.GREEN);


        // Red flags are applied after green ones, so an option carrying both flags ends up red.
        if(red1==true)rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)rbtn4.setBackgroundColor(Color.RED);

    }

    /**
     * Each call creates a new Dialog and stores it in the static diol, which cancel() then closes.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }
    /**
     * cancel depends on openDialog having run first, since diol is only assigned there.
     */
    public void cancel(View v){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling calculate on an activity that has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
