/*
 * Shows one multiple-choice question with four radio-button answers and a two-minute countdown,
 * then grades it. onCreate fills the views from static strings on Ex_2017_Start and starts the
 * timer only on a fresh launch. The first press of the next button, or the timer running out,
 * calls calculate. calculate stores 0 or 1 in SharedPreferences, colours the answers and disables
 * them. The button's label then acts as state, so the next press opens Ex_2017_Mc_2. Timer, mark,
 * label, enabled flags and colour flags pass through the instance-state bundle, so a rotation
 * keeps the question running or graded.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

import android.app.Dialog;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2017_Mc_1 extends AppCompatActivity {
    /**
     * Two minutes per question: 120000 ms shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String EX2017_MC_Q1;
    String EX2017_MC_AN11;
    String EX2017_MC_AN12;
    String EX2017_MC_AN13;
    String EX2017_MC_AN14;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;

    /**
     * Saved with the instance state so a recreated activity knows whether to restart the
     * countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant the countdown reaches zero; after recreation it gives how much time
     * passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * Enabled state of each answer, copied from the views in onSaveInstanceState; false once
     * graded.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate for a checked wrong answer so its red background can be restored after
     * recreation.
     */
    private boolean red1,red2,red3,red4=false;
    /**
     * Set by calculate for the correct answer so its green background survives recreation.
     */
    private boolean green1,green2,green3,green4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // Header views are looked up and styled only outside landscape; in landscape ch_header and
        // header stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2017);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }


        btnexe=findViewById(R.id.exe);


        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // The question and answers are static fields on Ex_2017_Start, so they must be filled
        // before this screen opens.
        EX2017_MC_Q1= Ex_2017_Start.ThChMC_Q1;
        EX2017_MC_AN11 =Ex_2017_Start.ThChMC_AN11;
        EX2017_MC_AN12 =Ex_2017_Start.ThChMC_AN12;
        EX2017_MC_AN13 =Ex_2017_Start.ThChMC_AN13;
        EX2017_MC_AN14 =Ex_2017_Start.ThChMC_AN14;

        ques.setText(EX2017_MC_Q1);
        rbtn1.setText(EX2017_MC_AN11);
        rbtn2.setText(EX2017_MC_AN12);
        rbtn3.setText(EX2017_MC_AN13);
        rbtn4.setText(EX2017_MC_AN14);

        updateCountDownText();

        // Tapping the countdown stops it without grading; the answers stay open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting here too would run two timers.
        if (savedInstanceState==null)
            startTimer();


    }
    /**
     * Resets the score to 0, then lets each checked button overwrite it; only the third answer
     * writes 1. With nothing checked the score stays 0. The checked wrong answer turns red, the
     * third answer turns green, and all four are disabled.
     */
    public void calculate(){
        SharedPreferences sp =getSharedPreferences("GTreExams",0);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putInt("2017_MUCH_1", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_1", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("2017_MUCH_1", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_1", 0);
            editor.apply();
            red4=true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written.
        int score=sp.getInt("2017_MUCH_1",0);
        // The correct answer turns green whatever was picked.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(score)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    /**
     * Click handler whose action depends on the button label. Before grading it grades, relabels
     * itself and stops the timer; after grading it opens the second question.
     */
    public void next (View v){


        if(btnnext.getText().toString().equals("التالي")){
            Intent mainintent = new Intent(this,Ex_2017_Mc_2.class);
            startActivity(mainintent);
        }

        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;

        }




    }
    public void toexams(View view){
        Intent mainintent = new Intent(this,GTreExams.class);
        startActivity(mainintent);
    }
    /**
     * The end time is recorded before building the timer so a restore can measure elapsed time:
     * 90000 ms left at time t gives mEndTime = t + 90000.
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
                // Running out grades whatever is checked, just as pressing next does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // 65000 ms is 65 whole seconds, so 1 minute and 5 seconds, shown as 01:05.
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
        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps next grading or navigating the same way after recreation.
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views, since calculate disables them without touching edit1 to edit4.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);




    }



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
            // Recomputed from the wall clock: 90000 ms left and a 5 s rotation leave 85000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here; the enabled case is left to the freshly inflated layout.
        if (edit1==false)rbtn1.setEnabled(false);
        if (edit2==false)rbtn2.setEnabled(false);
        if (edit3==false)rbtn3.setEnabled(false);
        if (edit4==false)rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Greens go first, so a button flagged both red and green ends up red.
        if (green1==true)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2==true)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3==true)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4==true)rbtn4.setBackgroundColor(Color.GREEN);
        if (red1==true)rbtn1.setBackgroundColor(Color.RED);
        if (red2==true)rbtn2.setBackgroundColor(Color.RED);
        if (red3==true)rbtn3.setBackgroundColor(Color.RED);
        if (red4==true)rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Stops a pending onFinish from grading after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
