/*
 * Runs a timed multiple-choice question of the 2002 comprehension exam: onCreate shows the
 * question and four answers copied from Ex_2002_Start and starts a two-minute countdown.
 * calculate() scores once, from the first press of the next button or from the timer finishing,
 * storing 2 or 0 under "2002_CMUCH_3" in the "CompreExams" preferences, then colours and disables
 * the choices. When the button reads "Next", a press opens Ex_2002_Mc_4. Timer, score label,
 * button text and colour and lock flags are saved to the instance-state bundle and reapplied after
 * recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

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

import java.util.Locale;

public class Ex_2002_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    View header;
    String EX2002_MC_Q3, EX2002_MC_AN31,EX2002_MC_AN32, EX2002_MC_AN33, EX2002_MC_AN34;
    private Button btnexe,btnnext;
    public static Dialog diolMC1;
    /**
     * Two minutes in milliseconds, used only as the first value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    public static Dialog diol;
    /**
     * Stays null until startTimer, hence the null checks before each cancel.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and handed to each new CountDownTimer, so restarting continues the
     * countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * edit flags hold each choice's enabled state when saving; green and red flags note which
     * colours calculate set so restore can repaint them. Being fields, all default to false.
     */
    private boolean edit1,edit2, edit3,edit4,green1,green2,green3,red1,red2,red3,red4 = false,green4= false;
    /**
     * End of the countdown in wall-clock milliseconds, used to recompute remaining time after
     * recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //Answer choices
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3= findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        //Question and marks
        ques = findViewById(R.id.mc_ques1);
        marks =findViewById(R.id.marks);

        btnnext =findViewById(R.id.next);


        // FLAG_SECURE blocks screenshots of this window and its display on non-secure screens.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //toolbar
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header= (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2002);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2002);
        }

        btnexe=findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2002);
        btnexe.setBackgroundResource(R.color.EX2002);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        EX2002_MC_Q3 = Ex_2002_Start.MC_Q3;
        EX2002_MC_AN31 = Ex_2002_Start.MC_AN31;
        EX2002_MC_AN32 = Ex_2002_Start.MC_AN32;
        EX2002_MC_AN33 = Ex_2002_Start.MC_AN33;
        EX2002_MC_AN34 = Ex_2002_Start.MC_AN34;

        ques.setText(EX2002_MC_Q3);
        rbtn1.setText(EX2002_MC_AN31);
        rbtn2.setText(EX2002_MC_AN32);
        rbtn3.setText(EX2002_MC_AN33);
        rbtn4.setText(EX2002_MC_AN34);

        // Fills the counter before the timer's first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown without scoring; scoring then waits for next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is left to onRestoreInstanceState, so two timers never run
        // together.
        if(savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Stores 0 up front so no selection scores 0. Only a checked rbtn4 writes 2; a checked rbtn1,
     * rbtn2 or rbtn3 writes 0 and turns red. apply() updates the in-memory values at once, so
     * getInt sees the final write. Example: rbtn2 checked gives 0 stored, rbtn2 red, rbtn4 green
     * and "0  marks".
     */
    public void calculate() {
        SharedPreferences sharedPref = this.getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("2002_CMUCH_3", 0);
        editor.apply();

        if(rbtn1.isChecked() == true) {
            editor.putInt("2002_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked() == true) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2002_CMUCH_3", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked() == true) {
            editor.putInt("2002_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked() == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2002_CMUCH_3", 2);
            editor.apply();
            green4 = true;
        }
        int defaultValue = 0;
        int highscore = sharedPref.getInt("2002_CMUCH_3", defaultValue);

        // rbtn4 turns green in every case so the correct answer is revealed; green4 preserves that
        // through a rotation.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(highscore)+"  marks");

        // Disabling fixes the answer; the edit flags carry this through recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Until the text is exactly "Next", a press scores, stops the timer and relabels; after that a
     * press opens Ex_2002_Mc_4. Time-out relabels too, so one press then advances.
     */
    public void next(View view) {
        if("Next".contentEquals(btnnext.getText()))  {
            startActivity(new Intent(Ex_2002_Mc_3.this, Ex_2002_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from running calculate again and rewriting the score.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view) {openDialog();}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * mEndTime is set before the timer starts so a save always finds a matching end time; ticks
     * arrive every 1000 ms.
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
                // Running out of time scores the current selection exactly as a button press
                // would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    /**
     * Whole minutes and seconds by integer division: 120000 ms gives "02:00", 59999 ms gives
     * "00:59".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time serves a running timer on restore; the remaining time serves a stopped one.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // Taken from the views directly, because calculate disables them without touching the edit
        // fields.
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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Remaining time is recomputed from the clock: saved end time 30000 ms ahead, 2000 ms
        // passed during recreation, the timer restarts with 28000 ms and startTimer sets the same
        // end time again.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; choices saved as enabled keep the state the new layout gave
        // them.
        if(edit1==false) {
            rbtn1.setEnabled(false);
        }
        if(edit2==false) {
            rbtn2.setEnabled(false);
        }
        if(edit3==false) {
            rbtn3.setEnabled(false);
        }
        if(edit4==false) {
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

        if(green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so it wins if both flags are set; calculate never sets red4,
        // so rbtn4 stays green.
        if(red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }
    /**
     * Creates a fresh passage dialog per call and stores it in the static diol for cancel.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2002);
        diol.show();
    }
    /**
     * Closes the dialog from the latest openDialog call; diol is only assigned there, so
     * openDialog must have run first.
     */
    public void cancel(View v){
        diol.cancel();
    }
}
