/*
 * Shows one timed four-option multiple-choice question, grades the chosen answer as 0 or 1, stores
 * that score in shared preferences, and then leads on to NKRD_Compr_2020_Mc_4. The question and
 * option texts come from static fields on NKRD_Compr_2020_Start, and a four-minute countdown
 * starts on a fresh launch. Grading happens in calculate, which runs either on the first press of
 * the next button or when the timer finishes; both paths relabel the button so that the following
 * press opens the next screen. The timer, score text, button label, enabled states and colour
 * flags travel through the saved-instance Bundle, so a recreated screen looks the same.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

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

public class NKRD_Compr_2020_Mc_3 extends AppCompatActivity {

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    String EX2020_MC_Q3;
    String EX2020_MC_AN31;
    String EX2020_MC_AN32;
    String EX2020_MC_AN33;
    String EX2020_MC_AN34;
    /**
     * Each option's enabled state, sampled only in onSaveInstanceState; false means the option was
     * locked by grading and must be locked again on restore.
     */
    private boolean edit1,edit2,edit3,edit4;

    public static Dialog diol,diolMC1;
    View header;
    /**
     * Record which options calculate painted, green for the correct option and red for a wrong
     * pick, so onRestoreInstanceState can repaint them after recreation.
     */
    private boolean
            green1,green2,green3,green4,
            red1,red2,red3,red4;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private TextView ch_header;

    /**
     * 240000 ms is four minutes, so the first display reads 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock deadline in epoch milliseconds, saved so a restore can subtract the time
     * that passed while the screen was rebuilt.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        //Fetch string values
        EX2020_MC_Q3       = NKRD_Compr_2020_Start.MC_Q3  ;
        // These values are read once at creation, so whatever the Start class holds at that moment
        // is what this question shows.
        EX2020_MC_AN31     = NKRD_Compr_2020_Start.MC_AN31;
        EX2020_MC_AN32       = NKRD_Compr_2020_Start.MC_AN32;
        EX2020_MC_AN33       = NKRD_Compr_2020_Start.MC_AN33;
        EX2020_MC_AN34       = NKRD_Compr_2020_Start.MC_AN34;


        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);




        // Draws the starting time before the timer has delivered any tick.
        updateCountDownText();

        // Tapping the countdown stops the clock without grading, so the answer can still be
        // changed until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved deadline;
        // starting here as well would run a second, full-length countdown.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Scores the selection under NKRD_2020_CMUCH_3 in the CompreExams preferences, colours the
     * choice, shows the score and locks all four options.
     */
    public void calculate() {
        SharedPreferences getcomScore = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editorcomScore = getcomScore.edit();
        // Writing 0 first means that a question with no option checked still records 0.
        editorcomScore.putInt("NKRD_2020_CMUCH_3", 0);

        editorcomScore.apply();

        if (rbtn1.isChecked()) {
            editorcomScore.putInt("NKRD_2020_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editorcomScore.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editorcomScore.putInt("NKRD_2020_CMUCH_3", 0);
            red2=true;
            editorcomScore.apply();
        }

        // The third option is the only one worth a point on this question.
        if (rbtn3.isChecked()) {
            editorcomScore.putInt("NKRD_2020_CMUCH_3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editorcomScore.apply();
            green3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editorcomScore.putInt("NKRD_2020_CMUCH_3", 0);
            editorcomScore.apply();
            red4=true;

        }



        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        // For example, a checked third option gives 1, shown as "1" followed by the score word.
        int score = getcomScore.getInt("NKRD_2020_CMUCH_3",0);
        // The correct option is painted green whatever was picked, so a wrong answer shows red on
        // the choice and green on the right one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score) + "  "+ "درجة");

        // Locking the options stops the answer from changing after grading; onSaveInstanceState
        // reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button label alone picks the branch: the first press grades and sets the label, and the
     * second press, now matching it, opens the next question.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(NKRD_Compr_2020_Mc_3.this, NKRD_Compr_2020_Mc_4.class));
        }

        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * The View parameter gives this method the signature Android needs for a layout onClick
     * handler.
     */
    public  void toexams(View view){
        openDialog();
    }

    private void startTimer() {
        // The deadline comes from the current remaining time, so a restart after restore keeps the
        // original end point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store the latest
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the current selection just as a press of next would,
                // and leaves the button ready to advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Partial seconds are dropped: for 125900 ms, 125 s gives 2 minutes and 5 seconds, shown
        // as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are saved; restore uses the deadline when the
        // timer was running and the remaining time otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under the same text that next compares against, and restoring it
        // keeps next on the branch it was on before.
        outState.putString("التالي", btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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

        // If the timer had stopped, this saved remaining time is what stays on screen.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline of T+100000 ms restored at T+30000 leaves 70000 ms, and the new
            // timer counts down from there.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false flags act; a true flag leaves the option as onCreate built it.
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


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so if one option had both flags, red would end up visible.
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
     * Each call builds a new passage dialog and stores it in the static field diol, which
     * cancel(View) closes.
     */
    public void openDialog() {
        diol = new Dialog(NKRD_Compr_2020_Mc_3.this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();

    }
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
