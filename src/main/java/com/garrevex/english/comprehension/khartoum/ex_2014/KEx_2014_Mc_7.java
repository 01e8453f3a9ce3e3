/*
 * Shows the seventh multiple-choice question of the 2014 exam, taking the question and its four
 * options from static strings on KEx_2014_Start, and runs a two-minute countdown beside it.
 * Grading happens once, either on the first press of the next button or when the countdown runs
 * out. At that point calculate stores the score in preferences, colours the options and locks
 * them, and the button text becomes "Next" so the following press opens the report screen. Colour
 * flags, enabled states, mark text, button text and timer values go into the saved-instance
 * Bundle, so a recreated activity shows the same graded state and resumes the clock.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

public class KEx_2014_Mc_7 extends AppCompatActivity {
    View header;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks;
    String EX2014_MC_AN71,EX2014_MC_AN72,EX2014_MC_AN73,EX2014_MC_AN74,EX2014_MC_Q7;

    /**
     * Enabled state of each option, captured only while saving state and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set true when grading paints an option, so the colours can be repainted after recreation;
     * nothing in this class sets them back to false.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;

    private Button btnnext,btnexe;

    /**
     * Two minutes: updateCountDownText turns 120000 ms into 120 s and shows it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown,ch_header;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick and saved in the Bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time the countdown is due to end, used after recreation to work out how much time
     * is left.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);


        btnnext = findViewById(R.id.next);

        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);


        btnexe.setText(R.string.Passage);

        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and options come from static fields of the start activity, so those fields
        // must be filled before this screen opens.
        EX2014_MC_Q7 = KEx_2014_Start.MC_Q7;
        EX2014_MC_AN71 = KEx_2014_Start.MC_AN71;
        EX2014_MC_AN72 = KEx_2014_Start.MC_AN72;
        EX2014_MC_AN73 = KEx_2014_Start.MC_AN73;
        EX2014_MC_AN74 = KEx_2014_Start.MC_AN74;

        ques.setText(EX2014_MC_Q7);

        rbtn1.setText(EX2014_MC_AN71);
        rbtn2.setText(EX2014_MC_AN72);
        rbtn3.setText(EX2014_MC_AN73);
        rbtn4.setText(EX2014_MC_AN74);

        // Shows the full starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the clock without grading, and because mTimerRunning becomes
        // false the timer is not restarted after recreation and onFinish never grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; on recreation, onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }

    }
    //calculate for multiple choices
    @SuppressLint("SetTextI18n")
    public void calculate() {
        int cmuch7;
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets the stored score to 0 first, so a score from an earlier attempt does not carry
        // over when no option is checked.
        editor.putInt("2014_CMUCH_7", 0);
        editor.apply();

        // Options one to three each store 0 and turn red when checked; only a checked fourth
        // option stores 2.
        if(rbtn1.isChecked()){
            editor.putInt("2014_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
            }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2014_CMUCH_7", 0);
            red2=true;
            editor.apply();
            }
        if(rbtn3.isChecked()){
            editor.putInt("2014_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_CMUCH_7", 2);
            editor.apply();
            green4=true;
            }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written: with the fourth option checked the text is "2  marks", and otherwise it is "0
        // marks".
        cmuch7 = sharedPreferences.getInt("2014_CMUCH_7",0);
        // Whatever was picked, the fourth option is painted green to show the right answer, so a
        // wrong pick shows red beside it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(cmuch7) + "  marks");
        // Locks the choices so the answer cannot be changed after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    //next button: grade the answer and stop the counter, then go on to the report

    public void next(View v) {
        // The button text serves as the graded flag: it reads "Next" only after grading, and
        // because it is saved and restored with the Bundle, the flag survives recreation.
        if (btnnext.getText().toString().equals("Next")) {
            Intent q1 = new Intent(KEx_2014_Mc_7.this, KEx_2014_Report.class);
            startActivity(q1);
        } else {
            // Grades first and then cancels the timer, so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    //reading passage button
    public void toexams(View v) {
        openDialog();
    }
    //counter function
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from the current remaining time and ticks once every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                // Running out of time grades the current selection exactly as a press of the next
                // button would.
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }
    //counter updation text
    private void updateCountDownText() {
        // For example, 95000 ms gives 95 s, which is 1 minute and 35 seconds, shown as "01:35".
        int minutes = (int)(mTimeLeftInMillis/1000)/60;
        int seconds = (int)(mTimeLeftInMillis/1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //state kept for onRestoreInstanceState

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // Enabled states are read from the views at save time, because grading changes the views
        // directly.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        // Shows the saved remaining time even when the clock is not running, such as after a stop
        // or once time is over.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recounts from the saved end time, so time that passed while the activity was being
            // recreated still counts against the answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // The restore only ever disables options; the others keep the state the new views were
        // created with.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so an option flagged both ways ends up red.
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Static references shared by openDialog and cancel.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    //opening the new dialog box
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2014);

        diol.show();
    }
    /**
     * Closes the dialog last opened by openDialog, so openDialog must have run before this.
     */
    public void cancel(View view) {
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot call calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
