/*
 * Shows one four-option multiple-choice question for chapter 3 under a two-minute countdown,
 * grades it into shared preferences, then leads to the next screen. The next button works in two
 * steps keyed on its label. The first press, or the timer running out, calls calculate, which
 * stores the score and colours and locks the options; a later press opens the next screen. Timer,
 * score text, label, enabled states and colour flags pass through the Bundle when the activity is
 * recreated.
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

public class TreCh_3_Mc_13 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    public static Dialog diolMC1;
    String Ch_3_MC_Q13, Ch_3_MC_AN131, Ch_3_MC_AN132, Ch_3_MC_AN133,
            Ch_3_MC_AN134;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the running countdown, set in startTimer as now plus time left, so a
     * restore can work out how much remains.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These flags record which options calculate painted, because the background colour itself is
     * not saved; restore repaints from them.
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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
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
        marks = findViewById(R.id.marks);


        Ch_3_MC_Q13 = TreCh_3_Start.ThChMC_Q13;
        Ch_3_MC_AN131 = TreCh_3_Start.ThChMC_AN131;
        Ch_3_MC_AN132 = TreCh_3_Start.ThChMC_AN132;
        Ch_3_MC_AN133 = TreCh_3_Start.ThChMC_AN133;
        Ch_3_MC_AN134 = TreCh_3_Start.ThChMC_AN134;

        ques.setText(Ch_3_MC_Q13);
        rbtn1.setText(Ch_3_MC_AN131);
        rbtn2.setText(Ch_3_MC_AN132);
        rbtn3.setText(Ch_3_MC_AN133);
        rbtn4.setText(Ch_3_MC_AN134);


        //count
        updateCountDownText();

        // Tapping the countdown stops it without grading, so onFinish never calls calculate and
        // only the next button grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState restarts the timer from the saved end time;
        // starting it here too would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Only rbtn3 earns 2; any other choice, or none, leaves 0 stored under Ch3_MUCH_13 in the
     * TreasCh preferences.
     */
    public void calculate() {


        //save the mark
        String name = "TreasCh";
        SharedPreferences reader = getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = reader.edit();

        // Resetting to 0 first means an unanswered question or a repeat call never keeps an older
        // score.
        editor.putInt("Ch3_MUCH_13",0);
        editor.apply();

        // apply updates the in-memory preferences at once, so the getInt below already sees the
        // value just put.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch3_MUCH_13",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_13",0);
            red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch3_MUCH_13",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_13",0);
            editor.apply();
            red4=true;

        }

        // Example: with rbtn3 checked this reads 2 and marks shows 2 plus the unit suffix; with
        // rbtn1 checked it reads 0.
        int score = reader.getInt("Ch3_MUCH_13", 0);


        //show correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score)+"  درجة");

        //make the answers not select-able
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Before grading the label differs, so a press grades. Afterwards the label equals the literal
     * set below and in onFinish, and a press opens TreCh_3_TF_1.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_3_TF_1.class);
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
     * Example: with 120000 ms left at wall time T, mEndTime becomes T + 120000 and ticks arrive
     * about every 1000 ms.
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
                // Running out of time grades whatever is checked and switches the button to
                // navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 95000 ms is 95 s, giving minutes 1 and seconds 35, shown as 01:35; parts of a
     * second are dropped.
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
        // The label text is saved under a key equal to the post-grading label literal, and restore
        // reads that same key.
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
        // Shows the saved remaining time; with the timer stopped this value stays frozen on
        // screen.
        updateCountDownText();

        // Resuming from the end time counts the time spent during recreation. Example: an end of T
        // + 60000 restored at T + 10000 leaves 50000 ms; an end time already passed gives zero or
        // less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, since recreated views start enabled.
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


        // Greens go first, so an option flagged both green and red ends red.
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
        // Cancelling stops tick and finish callbacks after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
