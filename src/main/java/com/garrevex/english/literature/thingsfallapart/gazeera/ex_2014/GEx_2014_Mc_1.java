/*
 * Shows the first multiple-choice question of an exam with a two-minute countdown and grades the
 * answer. The question text and the four options are read from static fields of GEx_2014_Start.
 * Grading happens in calculate, reached from the first tap on next or from timer expiry. It stores
 * the mark under EX2014_MC_AN1 in the GThingsExams preferences, colors the options and disables
 * them. The next button's label records whether grading has happened, so a second tap opens
 * GEx_2014_Mc_2. Timer, mark, label, enabled states and colors are saved and restored when the
 * activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2014;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2014_Mc_1 extends AppCompatActivity {
    TextView marks, ques;
    private TextView ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    /**
     * Local copies of question 1 and its four options, taken from GEx_2014_Start in onCreate.
     */
    String EX2014_MC_Q1, EX2014_MC_AN11,EX2014_MC_AN12, EX2014_MC_AN13, EX2014_MC_AN14;
     View header;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline for the timer, so a recreated activity can compute the time left from
     * the clock.
     */
    private long mEndTime;

    /**
     * Record which option was painted red or green, so onRestoreInstanceState can repaint them.
     * Java defaults make every flag start false.
     */
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4=false,green1,green2,green3,green4=false;

    /**
     * 120000 ms is two minutes and is the timer's starting value.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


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

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are looked up and set only outside landscape.
        if(GEx_2014_Mc_1.this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2014);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);

        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2014_MC_Q1 = GEx_2014_Start.ThingsMC_Q1;
        EX2014_MC_AN11 = GEx_2014_Start.ThingsMC_AN11;
        EX2014_MC_AN12 = GEx_2014_Start.ThingsMC_AN12;
        EX2014_MC_AN13 = GEx_2014_Start.ThingsMC_AN13;
        EX2014_MC_AN14 = GEx_2014_Start.ThingsMC_AN14;

        ques.setText(EX2014_MC_Q1);
        rbtn1.setText(EX2014_MC_AN11);
        rbtn2.setText(EX2014_MC_AN12);
        rbtn3.setText(EX2014_MC_AN13);
        rbtn4.setText(EX2014_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the answer is then graded only
        // through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it if it was running.
        if(savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * apply updates the in-memory preferences at once, so the getInt below already sees the value
     * written here. For example, choosing rbtn2 paints it red and stores 0, so the mark shows 0,
     * while choosing rbtn4 stores 1.
     */
    public void calculate() {

        SharedPreferences pre = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor e = pre.edit();
        // Resetting to 0 first means a value from an earlier attempt is not kept when nothing, or
        // a wrong option, is checked.
        e.putInt("EX2014_MC_AN1", 0);
        e.apply();

        if (rbtn1.isChecked()) {
            e.putInt("EX2014_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            e.apply();
            red1 = true;

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            e.putInt("EX2014_MC_AN1", 0);
            e.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()) {
            e.putInt("EX2014_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            e.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            e.putInt("EX2014_MC_AN1", 1);
            e.apply();
            green4 = true;

        }

        int ab = pre.getInt("EX2014_MC_AN1", 0);
        // the correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // Shows the stored mark followed by a fixed suffix.
        marks.setText(Integer.toString(ab) + "  درجة");

        // Disabling all options stops the answer from changing after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View view) {

        // Before grading, a tap grades, relabels the button and stops the timer. Once the label
        // matches the text set here and in onFinish, a tap opens question 2.
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, GEx_2014_Mc_2.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        startActivity(new Intent(this, GThingExams.class));
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every second. onTick stores the time left so that onSaveInstanceState can save it.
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
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds: 75000 ms gives 75 s, shown as 01:15, and 59999
        // ms shows 00:59.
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
        // The key is the same text as the relabeled button.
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

        updateCountDownText();

        // A running timer resumes from the saved deadline. If it was due 120000 ms after starting
        // and the rebuild happens 30000 ms in, 90000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false flags act, so options disabled by grading stay disabled after recreation.
        if(edit1 == false){rbtn1.setEnabled(false);}
        if(edit2 == false){rbtn2.setEnabled(false);}
        if(edit3 == false){rbtn3.setEnabled(false);}
        if(edit4 == false){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so a button with both flags set ends up red.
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
        // Cancelling stops ticks and onFinish from running after destruction, where onFinish would
        // grade and update views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
