/*
 * Shows the next timed multiple-choice question of the 2017 exam, with text taken from static
 * fields of Ex_2017_Start. A four-minute countdown runs until the next button is pressed or time
 * expires. Then calculate stores 2 or 0 under "2017_CMUCH_6" in the "CompreExams" preferences,
 * marks the correct and chosen answers, and disables the choices. The next button's label decides
 * between grading and opening Ex_2017_Mc_7. Clock, grade, label, enabled states and colour flags
 * pass through the instance-state bundle so recreation keeps the question's progress.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2017_Mc_6 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private boolean mTimerRunning;
    View header;
    private TextView ch_header;
    String EX2017_MC_Q6, EX2017_MC_AN61, EX2017_MC_AN62, EX2017_MC_AN63, EX2017_MC_AN64;
    /**
     * Four minutes in milliseconds, displayed as 04:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    /**
     * Absolute time when the countdown should end, saved so the remaining time can be rebuilt
     * after recreation.
     */
    private long mEndTime;
    /**
     * Static reference to the latest passage dialog, shared by openDialog and cancel.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView ques, marks;
    /**
     * Enabled-state snapshot of the four choices, used only when saving and restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState, which repaints
     * backgrounds from them.
     */
    private boolean green1,green2,green3;
    private boolean  red1, red2,red3;
    private boolean red4=false, green4=false;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques =  findViewById(R.id.mc_ques1);
        marks= findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE keeps the question out of screenshots and recordings.
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);


        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);
        // Question and answer strings are read from static fields of the start activity.
        EX2017_MC_Q6 =Ex_2017_Start.MC_Q6;
        EX2017_MC_AN61 =Ex_2017_Start.MC_AN61;
        EX2017_MC_AN62 =Ex_2017_Start.MC_AN62;
        EX2017_MC_AN63 =Ex_2017_Start.MC_AN63;
        EX2017_MC_AN64 =Ex_2017_Start.MC_AN64;
        ques.setText(EX2017_MC_Q6);
        rbtn1.setText(EX2017_MC_AN61);
        rbtn2.setText(EX2017_MC_AN62);
        rbtn3.setText(EX2017_MC_AN63);
        rbtn4.setText(EX2017_MC_AN64);

        // Shows the full four minutes before the timer's first tick.
        updateCountDownText();
        // Tapping the clock halts it without grading, and clears mTimerRunning so a recreation
        // does not resume it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A null bundle means a fresh launch; otherwise the restore callback restarts the timer
        // with the time actually left.
        if (savedInstanceState == null){
            startTimer();
        }

    }


    /**
     * Grades the answer. The preference is reset to 0, then the checked button writes 2 if it is
     * button 1 and 0 otherwise, painting itself green or red. For example, choosing button 4 gives
     * red on button 4, a score of 0 and a marks text of 0.
     */
    public void calculate() {
        SharedPreferences myCompreExam;
        myCompreExam = getSharedPreferences("CompreExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myCompreExam.edit();
        // The reset makes an empty selection score 0 instead of keeping an earlier stored value.
        editor.putInt("2017_CMUCH_6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2017_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_CMUCH_6", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("2017_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_CMUCH_6", 0);
            editor.apply();
            red4 = true;

        }

        // The value just written by apply is already visible to this read.
        int score = myCompreExam.getInt("2017_CMUCH_6", 0);
        // Button 1 holds the right answer and is painted green in every case. All choices are then
        // disabled so the answer can't change.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) +"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Once the label has been switched after grading, a press opens question 7. On the first
     * press, it grades, switches the label and stops the timer.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
        {Intent intent = new Intent(this, Ex_2017_Mc_7.class);
            startActivity(intent);}else {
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
     * Stores the deadline, then ticks every 1000 ms from the current remaining time. When time
     * runs out, onFinish shows "Time Over", grades and switches the label, so the next press
     * navigates.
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

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, so 61999 ms shows as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //Save countdown clock
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        //save grade
        outState.putString("mark", marks.getText().toString());
        //save button state
        outState.putString("التالي", btnnext.getText().toString());

        //Save enabled state of the radio buttons
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        //Save the background color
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
        // The saved remaining time is displayed first. If the timer was running, the remaining
        // time is replaced by deadline minus now, so time spent during recreation is deducted
        // before the timer restarts.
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
        //Disable rbts
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A newly created layout leaves the choices enabled, so only disabled ones need restoring.
        if (!edit1) {rbtn1.setEnabled(false);}
        if (!edit2) {rbtn2.setEnabled(false);}
        if (!edit3) {rbtn3.setEnabled(false);}
        if (!edit4) {rbtn4.setEnabled(false);}
        //Change color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green flags are applied before red ones, so red is the final colour on any button
        // carrying both.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }
    /**
     * Builds a fresh dialog with the 2017 passage layout each time and stores it in the static
     * field.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2017);
        diol.show();

    }
    /**
     * Closes the passage dialog last stored in diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot grade or touch views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
