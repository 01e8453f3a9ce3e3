/*
 * Runs one timed multiple-choice question of the 2010 exam, whose question and four answer texts
 * are copied from static fields on Ex_2010_Start. A four-minute CountDownTimer starts on a fresh
 * launch, and the next button works in two phases. The first press, or the timer running out,
 * calls calculate: it stores 2 or 0 under "2010_CMUCH_6" in the "CompreExams" preferences, colours
 * the options and locks them. The second press opens Ex_2010_Mc_7. The timer, button label, mark
 * text, enabled flags and colour flags are saved to and restored from the instance Bundle so a
 * recreated screen resumes where it left off.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

public class Ex_2010_Mc_6 extends AppCompatActivity {

    /**
     * Holds the passage dialog built by openDialog; cancel closes whichever dialog was stored here
     * last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    String EX2010_MC_Q6;
    String EX2010_MC_AN61;
    String EX2010_MC_AN62;
    String EX2010_MC_AN63;
    String EX2010_MC_AN64;


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    TextView ques;
    private TextView ch_header;
    private Button btnnext, btnexe;

    /**
     * 240000 ms is four minutes, which updateCountDownText shows as "04:00".
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock deadline set by startTimer, and mTimeLeftInMillis is what the
     * timer still has to run.
     */
    private long mEndTime, mTimeLeftInMillis=START_TIME_IN_MILLIS;
    View header;
    /**
     * The green and red flags record which option backgrounds calculate painted, and the edit
     * flags record which options were enabled, so onRestoreInstanceState can repaint and relock
     * them.
     */
    private boolean red1, green1, red2, red3, red4=false, green4=false, green2, green3,
            edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);

        ques =(TextView) findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);

        btnnext=(Button) findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        int nightModeFlags =
                getResources().getConfiguration().orientation;

        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These fields are read once here, so later changes to Ex_2010_Start do not reach an open
        // screen.
        EX2010_MC_Q6=Ex_2010_Start.MC_Q6;
        EX2010_MC_AN61=Ex_2010_Start.MC_AN61;
        EX2010_MC_AN62=Ex_2010_Start.MC_AN62;
        EX2010_MC_AN63=Ex_2010_Start.MC_AN63;
        EX2010_MC_AN64=Ex_2010_Start.MC_AN64;

        ques.setText(EX2010_MC_Q6);
        rbtn1.setText(EX2010_MC_AN61);
        rbtn2.setText(EX2010_MC_AN62);
        rbtn3.setText(EX2010_MC_AN63);
        rbtn4.setText(EX2010_MC_AN64);



        // Shows the starting time before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown text stops the timer without grading; the button keeps its label,
        // so the next press still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; on recreation, onRestoreInstanceState restarts
        // it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the answer: the key is reset to 0, and only a checked first option writes 2. The mark
     * is then read back, option 1 is painted green and the red flags mark wrong picks. Example:
     * with option 3 checked, the key stays 0, option 3 turns red, option 1 green, and marks shows
     * "0  درجة".
     */
    public void calculate(){
        SharedPreferences prefssd = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edt = prefssd.edit();
        // Writing 0 first makes an unanswered question store 0 rather than an older value.
        edt.putInt("2010_CMUCH_6", 0);
        edt.apply();
        if ((rbtn1.isChecked())) {
            edt.putInt("2010_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 =true;
            edt.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edt.putInt("2010_CMUCH_6", 0);
            red2 =true;
            edt.apply();
        }
        if (rbtn3.isChecked()) {
            edt.putInt("2010_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edt.apply();
            red3 =true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edt.putInt("2010_CMUCH_6", 0);
            edt.apply();
            red4 =true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put.
        int marksdel = prefssd.getInt("2010_CMUCH_6", 0);
        // The correct option is highlighted whatever was chosen, including when nothing was.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText((Integer.toString(marksdel)+"  " + "درجة"));
        // Locking every option stops the answer from changing after grading; onSaveInstanceState
        // later reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Called from the next button; the button's label decides whether this press grades or
     * navigates.
     */
    public void next(View view) {
        // The label becomes "التالي" only after calculate has run, in this method or in onFinish.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2010_Mc_7.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time and overwriting the label.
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
     * Starts counting from mTimeLeftInMillis, so a restored screen continues with its remaining
     * time instead of the full four minutes.
     */
    private void startTimer() {
        // The absolute deadline is saved so the time passed while the screen was being recreated
        // can be subtracted later.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick, about once per second, stores the remaining time so a save captures
                // the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            // When time runs out, the same grading as a button press happens, and the label flips
            // so the next press navigates.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping any fraction.
     * Example: 95400 ms is 95 s, shown as "01:35".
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
        outState.putString("mark", marks.getText().toString());
        // The button label is saved because it encodes which phase next is in.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled flags are read from the views at save time rather than tracked as they
        // change.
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

        // Only a running timer is restarted, with its remaining time recomputed as the deadline
        // minus now. A stopped timer just shows the saved remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only ever disable; an option saved as enabled keeps the state it was
        // created with.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // The red checks run after the green ones, so a button flagged both ways would end up red.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancelling stops a pending onFinish from grading after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Shows the exam passage in a new dialog and keeps it in the static field for cancel.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();
    }
    /**
     * Closes the dialog most recently opened by openDialog.
     */
    public void cancel(View view) {
        diol.cancel();
    }

}
