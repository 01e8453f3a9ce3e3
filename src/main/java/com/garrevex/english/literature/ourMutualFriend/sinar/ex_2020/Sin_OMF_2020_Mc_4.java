/*
 * Shows the fourth multiple-choice question of the same two-minute timed quiz, with its text and
 * four answers read from static fields of Sin_OMF_2020_Start. Pressing next before answering, or
 * the timer running out, calls calculate(). That method stores 1 or 0 under its own "OMFExams"
 * key, marks the choices, disables them and shows the mark. The button is then relabelled so that
 * the next press opens Sin_OMF_2020_Mc_5. Saved instance state carries the countdown, the mark,
 * the label and the per-choice enabled and colour flags across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.sinar.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class Sin_OMF_2020_Mc_4 extends AppCompatActivity {
    public static Dialog diolMC1;
    String EX2020_MC_Q4, EX2020_MC_AN41, EX2020_MC_AN42,EX2020_MC_AN43, EX2020_MC_AN44;

    TextView marks;
    TextView ques;

    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    /**
     * Two minutes, shown as 02:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The end time on the wall clock, kept so that time spent during recreation is subtracted from
     * the restored countdown.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * Per choice, edit captures the enabled state at save time, and green and red record the
     * colour calculate applied, for repainting after recreation.
     */
    private boolean edit1,green1,red1;
    private boolean edit2,green2,red2;
    private boolean edit3,green3,red3;
    private boolean edit4, red4 = false,green4 = false;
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

        // Keeps this window out of screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape only; in landscape ch_header and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe  = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Depends on Sin_OMF_2020_Start having set these static fields before this screen opens.
        EX2020_MC_Q4 = Sin_OMF_2020_Start.ThingsMC_Q4;
        EX2020_MC_AN41 = Sin_OMF_2020_Start.ThingsMC_AN41;
        EX2020_MC_AN42 = Sin_OMF_2020_Start.ThingsMC_AN42;
        EX2020_MC_AN43 =Sin_OMF_2020_Start.ThingsMC_AN43;
        EX2020_MC_AN44 = Sin_OMF_2020_Start.ThingsMC_AN44;

        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);
        updateCountDownText();

        // Stops the countdown without scoring; the answer can then be scored only through next(),
        // and recreation will not restart the clock.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState instead, so this start
        // runs only on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Choice 3 is the answer that scores 1; choices 1, 2 and 4, or no choice, leave 0. For
     * example, picking choice 2 paints it red, stores 0 and still paints choice 3 green.
     */
    public  void calculate(){
        SharedPreferences mockpref = getSharedPreferences("OMFExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mockpref.edit();
        // Clears any earlier value so that an unanswered question reads back as 0.
        editor.putInt("Sin_OMF_EX2020_MC_AN4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Sin_OMF_EX2020_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_OMF_EX2020_MC_AN4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_OMF_EX2020_MC_AN4", 0);
            editor.apply();
            red4 = true;
        }
        // The in-memory preferences already hold the value passed to apply(), so this read sees
        // it.
        int score1 = mockpref.getInt("Sin_OMF_EX2020_MC_AN4", 0);

        // Reveals the correct choice whatever the user picked.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText (Integer.toString(score1) + "  درجة");
        // Prevents changing the answer after scoring; the saved edit flags come from these calls.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The label decides the action: before scoring, a press scores, stops the timer and relabels
     * the button to التالي; after that, a press starts question 5.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent in = new Intent(Sin_OMF_2020_Mc_4.this, Sin_OMF_2020_Mc_5.class);
            startActivity(in);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Leaves the countdown running; it is cancelled only in onDestroy.
     */
    public void toexams(View v) {

        Intent in = new Intent(Sin_OMF_2020_Mc_4.this,Mock_OMF_2020.class);
        startActivity(in);

    }


    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second from the current remaining time, which is 120000 ms on a fresh
        // launch or the recomputed value after restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout scores the current selection and puts the button into forward mode.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * 61000 ms gives 61 s, shown as 01:01; partial seconds are dropped.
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
        outState.putString("mark", marks.getText().toString());
        // Saving the label lets next() come back in the same mode.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views because calculate changes only the views, not these fields.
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
            // Example: 60000 ms left at save, restored 3000 ms later, resumes at 57000 ms;
            // startTimer then records a fresh end time.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Re-disables only the locked choices; enabled ones keep the layout default.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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


        // Green is applied first and red second, so red would win if a choice carried both flags.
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

    }

    @Override
    protected void onDestroy() {
        // Stops a pending onFinish from calling calculate on a destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
