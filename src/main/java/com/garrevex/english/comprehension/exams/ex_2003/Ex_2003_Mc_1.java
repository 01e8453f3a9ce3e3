/*
 * Shows question 1 of the 2003 paper, read once from Ex_2003_Start's static fields, with four
 * options and a two-minute countdown. The first press of the next button, or the timer running
 * out, calls calculate. calculate scores the choice into SharedPreferences, colours the options
 * and locks them, and the button's text changes to "Next"; a later press opens Ex_2003_Mc_2. Timer
 * progress, the marks text, the button text, the enabled states and the colour flags go through
 * the saved-instance Bundle. That lets a recreated screen rebuild the state views don't keep
 * themselves.
 */
package com.garrevex.english.comprehension.exams.ex_2003;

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

import java.util.Locale;

public class Ex_2003_Mc_1 extends AppCompatActivity   {
    public static Dialog diolMC1;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView mTextViewCountDown,ch_header;
    private Button btnnext,btnexe;
    private CountDownTimer mCountDownTimer;

    /**
     * Enabled states and colour flags copied into the Bundle. Views do not save their background
     * colours, so these flags repaint the options after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean green1,green2,green3;
    private boolean green4=false;
    private boolean red1,red2,red3;
    private boolean red4=false;
    private boolean mTimerRunning;

    /**
     * 120000 ms, which updateCountDownText first shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It lets a restored timer count the time
     * spent during recreation.
     */
    private long mEndTime;
    TextView marks;
    View header;
    TextView ques;
    public static Dialog diol;

    String EX2003_MC_Q1,
            EX2003_MC_AN11, EX2003_MC_AN12, EX2003_MC_AN13, EX2003_MC_AN14
            ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // Blocks screenshots and display on non-secure screens while this question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);



        int orientation = getResources().getConfiguration().orientation;

        // The title text and coloured header are set up only outside landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2003);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2003);
        }

        btnexe =findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2003);
        btnexe.setBackgroundResource(R.color.EX2003);


        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);



        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);

        //retrieve api data

        EX2003_MC_Q1=Ex_2003_Start.MC_Q1;
        EX2003_MC_AN11=Ex_2003_Start.MC_AN11;
        EX2003_MC_AN12=Ex_2003_Start.MC_AN12;
        EX2003_MC_AN13=Ex_2003_Start.MC_AN13;
        EX2003_MC_AN14=Ex_2003_Start.MC_AN14;


        ques.setText(EX2003_MC_Q1);

        rbtn1.setText(EX2003_MC_AN11);
        rbtn2.setText(EX2003_MC_AN12);
        rbtn3.setText(EX2003_MC_AN13);
        rbtn4.setText(EX2003_MC_AN14);
        updateCountDownText();


        // Tapping the countdown stops it without marking. Nothing happens when no timer has been
        // started.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // only start a fresh timer; after a restore the saved state decides

        if(savedInstanceState == null){

            // On recreation, onRestoreInstanceState restarts the timer from the saved end time
            // instead.
            startTimer();

        }

    }

    /**
     * Writes 0 under the key, then overwrites it with the checked option's score, where only rbtn3
     * is worth 2. apply updates the in-memory preferences at once, so the getInt below reads the
     * new value. Example: rbtn2 checked gives 0, rbtn2 red, rbtn3 green and "0  marks". With
     * nothing checked the result is 0 with only rbtn3 green. Every option is disabled afterwards.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2003_CMUCH_1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2003_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2003_CMUCH_1", 0);
            red2=true;
            editor.apply();
        }


        if (rbtn3.isChecked()) {
            editor.putInt("2003_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2003_CMUCH_1", 0);
            editor.apply();
            red4=true;
        }

        int r = prefs.getInt("2003_CMUCH_1", 0);


        // always show the correct answer in green
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;


        marks.setText(Integer.toString(r) + "  marks");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's text works as a two-step switch. While it reads anything other than "Next", a
     * press marks the answer and stops the timer. Once it reads "Next", a press opens question 2.
     */
    public void next(View view) {

        if("Next".contentEquals(btnnext.getText())){
            Intent intent1 = new Intent(this, Ex_2003_Mc_2.class);
            startActivity(intent1);

        }
        else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }




    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the end time before starting, so a recreation can compute how much time is left.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }
    /**
     * Integer division drops the milliseconds. Example: 95400 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleft = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeleft);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The marks and button texts are saved so the two-step next behaviour survives recreation.
        outState.putString("mark", marks.getText().toString());

        outState.putString("next", btnnext.getText().toString());


        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);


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
        btnnext.setText(savedInstanceState.getString("next"));


        updateCountDownText();

        // Remaining time is taken from the saved end time, not the last tick. Example: with the
        // end 60000 ms away when saved and 2000 ms spent recreating, the new timer starts at 58000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red is applied after green. Only rbtn3 is ever flagged green and it is never flagged
        // red, so the two do not clash.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}

    }


    @Override
    protected void onDestroy() {
        // Stops ticks and a late finish from calling calculate on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the passage in a dialog over the question. The timer keeps running behind it.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2003);
        diol.show();
    }

    /**
     * Expects openDialog to have run first, since it closes the dialog that method stored.
     */
    public void cancel(View view) {

        diol.cancel();

    }


}
