/*
 * Runs one timed multiple-choice question of the 2013 set. onCreate copies the question and four
 * option texts from static fields of KEx_2013_Start and starts a two-minute CountDownTimer, unless
 * the activity is being recreated. Scoring happens in calculate, reached from the first tap on the
 * next button or from the timer finishing. It writes 0 or 2 under "2013_CMUCH_7" in the
 * "KCompreExams" preferences, colours the options and locks them. After that the "Next" label
 * sends the next tap to KEx_2013_Report, and the timer, mark text, label, lock and colour flags
 * are carried across recreation in the instance-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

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

public class KEx_2013_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2013_MC_Q7;
    String EX2013_MC_AN71;
    String EX2013_MC_AN72;
    String EX2013_MC_AN73;
    String EX2013_MC_AN74;
    private Button btnnext, btnexe;
    TextView ques;
    TextView marks;
    public static Dialog diolMC1;
    public static Dialog diol;
    private TextView ch_header;
    View header;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * These colour flags record which option calculate painted, so onRestoreInstanceState can
     * repaint it, because backgrounds set in code are not part of the saved view state.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * 120000 ms is two minutes, shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time at which the countdown ends, saved so a recreated activity can
     * subtract the time that passed while it was gone.
     */
    private long mEndTime;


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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        EX2013_MC_Q7 = KEx_2013_Start.MC_Q7;
        EX2013_MC_AN71 = KEx_2013_Start.MC_AN71;
        EX2013_MC_AN72 = KEx_2013_Start.MC_AN72;
        EX2013_MC_AN73 = KEx_2013_Start.MC_AN73;
        EX2013_MC_AN74 = KEx_2013_Start.MC_AN74;
        ques.setText(EX2013_MC_Q7);
        rbtn1.setText(EX2013_MC_AN71);
        rbtn2.setText(EX2013_MC_AN72);
        rbtn3.setText(EX2013_MC_AN73);
        rbtn4.setText(EX2013_MC_AN74);
        updateCountDownText();

        // Tapping the counter only cancels the countdown. Nothing is scored and mTimerRunning is
        // cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer instead, and only if it was
        // still running, so a finished or cancelled countdown is not started again.
        if (savedInstanceState == null) {
            startTimer();
        }


    }
    /**
     * Scores the answer: rbtn4 is worth 2 marks and the other options 0. For example, with rbtn2
     * checked it stores 0, paints rbtn2 red and rbtn4 green, and shows "0  marks"; with rbtn4
     * checked it shows "2  marks".
     */
    public void calculate() {

        final SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting the key first means that with no option checked the stored score is 0, not a
        // value left from an earlier attempt.
        editor.putInt("2013_CMUCH_7", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("2013_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2013_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_CMUCH_7", 2);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written.
        int MCH =sharedPreferences.getInt("2013_CMUCH_7", 0);
        // rbtn4 is painted green whether or not it was chosen, so a wrong pick shows red next to
        // the correct option.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(MCH) +"  marks");




        // Locking the options stops a second answer after scoring; onSaveInstanceState reads these
        // enabled states to keep the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The label holds the page state: while it is not "Next", a tap scores and stops the timer;
     * once it reads "Next", a tap opens the report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {

            Intent in = new Intent(this, KEx_2013_Report.class);
            startActivity(in);
        } else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * The countdown runs for whatever time is left and ticks once a second; mEndTime is fixed here
     * so a restore can rebuild the remaining time from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On time out the current choice is scored and the label becomes "Next", so the
                // following tap goes straight to the report.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");


            }

        }.start();
    }


    /**
     * Converts milliseconds to mm:ss; for example, 95000 ms is 95 s, which is 1 minute 35 seconds
     * and shows as "01:35".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The label is saved because next() relies on it to know that scoring has already
        // happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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

    /**
     * Runs after onCreate, which skipped the timer for a recreated activity. A running timer
     * restarts with end time minus now; for example, an end 30000 ms away gives a 30-second
     * countdown.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText( savedInstanceState.getString("mark"));
        btnnext.setText( savedInstanceState.getString("next"));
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

        if (!edit1)  rbtn1.setEnabled(false);
        if (!edit2)  rbtn2.setEnabled(false);
        if (!edit3)  rbtn3.setEnabled(false);
        if (!edit4)  rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);







    }

    /**
     * Each call creates a new passage dialog in the static diol, which cancel closes, so cancel
     * needs openDialog to have run first.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling keeps ticks and a late onFinish from running calculate on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
