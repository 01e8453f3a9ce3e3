/*
 * Runs the second chapter 3 multiple-choice question with a two-minute countdown and stores its
 * grade in shared preferences. onCreate fills the question and its four options from static fields
 * of TreCh_3_Start and starts the timer only on a fresh launch. Grading happens once, from the
 * next button or from the timer's finish, and then locks and colours the options. The same button,
 * now relabelled, moves on to TreCh_3_Mc_3. Save and restore carry the timer, the score text, the
 * label and the option states through recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_3_Mc_2 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    String Ch_3_MC_Q2, Ch_3_MC_AN21, Ch_3_MC_AN22, Ch_3_MC_AN23,
           Ch_3_MC_AN24;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End time on the wall clock for the current countdown; restore subtracts the current time
     * from it to get what remains.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Painted colours are not part of the saved view state, so these flags remember them for
     * onRestoreInstanceState to reapply.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean red4 = false;
    private boolean green4 = false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);



        //hooks
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // The secure flag blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        //ch_header
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        Ch_3_MC_Q2 = TreCh_3_Start.ThChMC_Q2;
        Ch_3_MC_AN21 = TreCh_3_Start.ThChMC_AN21;
        Ch_3_MC_AN22 = TreCh_3_Start.ThChMC_AN22;
        Ch_3_MC_AN23 = TreCh_3_Start.ThChMC_AN23;
        Ch_3_MC_AN24 = TreCh_3_Start.ThChMC_AN24;


        ques.setText(Ch_3_MC_Q2);
        rbtn1.setText(Ch_3_MC_AN21);
        rbtn2.setText(Ch_3_MC_AN22);
        rbtn3.setText(Ch_3_MC_AN23);
        rbtn4.setText(Ch_3_MC_AN24);


        //count
        updateCountDownText();

        // A tap on the counter cancels the countdown without grading, so grading then waits for
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its timer back from onRestoreInstanceState, so starting one
        // here as well would leave two running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * rbtn1 is the scoring option, worth 2; every other choice, or no choice, gives 0 under
     * Ch3_MUCH_2 in the TreasCh preferences.
     */
    public void calculate() {


        //save the mark
        String name = "TreasCh";
        SharedPreferences reader = getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = reader.edit();

        // Writing 0 first covers the case where nothing is checked and clears any earlier score.
        editor.putInt("Ch3_MUCH_2",0);
        editor.apply();

        // Each apply updates the in-memory values immediately, which is why the later getInt
        // returns the fresh score.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch3_MUCH_2",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_2",0);
            red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch3_MUCH_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;


        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_2",0);
            editor.apply();
            red4=true;


        }

        // Example: rbtn1 checked reads back 2, rbtn3 checked reads back 0, and marks shows that
        // number with the unit suffix.
        int score = reader.getInt("Ch3_MUCH_2", 0);


        //show correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  درجة");

        //make the answers not select-able
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * An unchanged label means the question is ungraded, so a press grades it; once the label
     * matches the literal, a press opens TreCh_3_Mc_3.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_3_Mc_3.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Example: starting with 120000 ms left at wall time T sets mEndTime to T + 120000, with a
     * tick roughly each second.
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
                // When time expires the current choice is graded and the button is set to its
                // navigate label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 61500 ms is 61 whole seconds, so minutes 1 and seconds 1 give 01:01.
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
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key equal to the post-grading literal and read back with
        // that key.
        outState.putString("التالي",btnnext.getText().toString());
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        // This shows the saved remaining time; if the timer was stopped, the text keeps this
        // value.
        updateCountDownText();

        // The remaining time is rebuilt from the saved end time, so the time spent in recreation
        // still counts. Example: an end of T + 30000 restored at T + 5000 gives 25000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // This step only disables options, because the new views are enabled by default.
        if(edit1 ==false){rbtn1.setEnabled(false);}
        if(edit2 ==false){rbtn2.setEnabled(false);}
        if(edit3 ==false){rbtn3.setEnabled(false);}
        if(edit4 ==false){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Reds come after greens, so red wins if both flags are set for one option.
        if(green1 == true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2 == true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3 == true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4 == true){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1 == true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2 == true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3 == true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4 == true){rbtn4.setBackgroundColor(Color.RED);}

    }







    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer from calling back once the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
