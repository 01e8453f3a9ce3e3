/*
 * Runs one timed multiple-choice question of the 2006 comprehension exam, with the question and
 * four options read from static fields of Ex_2006_Start. A four-minute CountDownTimer runs until
 * the next button or the end of the timer calls calculate, which stores 0 or 2 points under the
 * CompreExams preferences, colors the options and locks them. The next button then changes its
 * label, and a second tap opens Ex_2006_Mc_2. The timer, label, score text, enabled states and
 * color flags are written to the saved-state Bundle, so a recreated activity shows the same result
 * and resumes the countdown.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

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

public class Ex_2006_Mc_1 extends AppCompatActivity
{


    /**
     * Four minutes per question; updateCountDownText shows 240000 ms as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    public static Dialog diol, diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    TextView ques, marks;

    String EX2006_MC_Q1, EX2006_MC_AN11, EX2006_MC_AN12, EX2006_MC_AN13, EX2006_MC_AN14;

    private TextView ch_header;
    View header;
    private Button btnexe;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * edit1 to edit4 mirror whether each option is still enabled; they are filled in only just
     * before state is saved.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    /**
     * Set by calculate for the options it paints, then saved and reapplied so
     * onRestoreInstanceState can repaint the same colors.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE blocks screenshots and keeps the window off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = (TextView) findViewById(R.id.marks);

        // The question and options are whatever Ex_2006_Start holds when this activity is created;
        // they are read once and not refreshed.
        EX2006_MC_Q1 = Ex_2006_Start.MC_Q1;
        EX2006_MC_AN11 = Ex_2006_Start.MC_AN11;
        EX2006_MC_AN12 = Ex_2006_Start.MC_AN12;
        EX2006_MC_AN13 = Ex_2006_Start.MC_AN13;
        EX2006_MC_AN14 = Ex_2006_Start.MC_AN14;


        ques.setText(EX2006_MC_Q1);

        rbtn1.setText(EX2006_MC_AN11);
        rbtn2.setText(EX2006_MC_AN12);
        rbtn3.setText(EX2006_MC_AN13);
        rbtn4.setText(EX2006_MC_AN14);


        // Shows the full time, 04:00, before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops it without scoring; the options stay open until next is
        // tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start launches the timer here; on recreation onRestoreInstanceState, which
        // runs after onCreate, restarts it from the saved end time, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * The key is reset to 0 first, so an empty selection scores 0. Each checked button then writes
     * its points and is painted. Only rbtn3 writes 2, so checking it scores 2 and any other choice
     * scores 0.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor speditor = sp.edit();

        speditor.putInt("2006_CMUCH_1", 0);
        speditor.apply();


        if (rbtn1.isChecked()) {
            speditor.putInt("2006_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            speditor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            speditor.putInt("2006_CMUCH_1", 0);

            red2 = true;
            speditor.apply();

        }
        if (rbtn3.isChecked()) {
            speditor.putInt("2006_CMUCH_1", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            speditor.apply();

            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            speditor.putInt("2006_CMUCH_1", 0);
            speditor.apply();

            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int score = sp.getInt("2006_CMUCH_1", 0);


        // rbtn3 is painted green whatever was chosen, so the right answer shows beside a red wrong
        // choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling the options ends the attempt; onSaveInstanceState records these enabled states
        // as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Two-step button. While its label is not the next label, a tap scores the answer, stops the
     * timer and switches the label. Once the label shows that text, a tap opens question 2.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent QUS_2 = new Intent(Ex_2006_Mc_1.this, Ex_2006_Mc_2.class);
            startActivity(QUS_2);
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
        openDialog();
    }


    /**
     * The absolute end time is kept beside the remaining time so a restore can subtract the
     * current clock and count the time spent during recreation. Ticks come once a second; when
     * time runs out, the answer is scored as if next had been tapped.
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
                btnnext.setText("التالي");
            }
        }.start();



    }

    /**
     * Cancelling stops further ticks from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Integer division splits whole seconds into minutes and seconds; for example, 125400 ms gives
     * 125 s, shown as 02:05.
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

        // The score text and button label are saved as strings, so the answered state, and with it
        // the two-step next behavior, survives recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here because calculate only disables the buttons
        // and does not set these flags.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);


        // A running timer is rebuilt from the saved end time: an end time 90000 ms ahead gives a
        // fresh 90-second countdown. A stopped timer only has its saved remaining time displayed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; buttons that were enabled are left as the layout creates
        // them.
        if (!edit1) {
            rbtn1.setEnabled(false);

        }
        if (!edit2) {
            rbtn2.setEnabled(false);

        }
        if (!edit3) {
            rbtn3.setEnabled(false);

        }
        if (!edit4) {
            rbtn4.setEnabled(false);

        }

        //color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Greens are applied before reds, so a button flagged both ways ends up red.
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


    /**
     * Shows the passage in a dialog so it can be reread during the question; the Dialog is kept in
     * a static field where cancel can reach it.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);

        diol.show();

    }

    /**
     * Relies on openDialog having run first, since diol is assigned only there in this class.
     */
    public void cancel(View view) {

        diol.cancel();
    }

}
