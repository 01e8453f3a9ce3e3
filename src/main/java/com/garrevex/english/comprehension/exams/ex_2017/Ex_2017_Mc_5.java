/*
 * Runs one timed multiple-choice question from the 2017 comprehension exam. The question and its
 * four answers are copied from static fields of Ex_2017_Start. A four-minute CountDownTimer runs
 * until the user presses the next button or time runs out. Either way, calculate grades the
 * choice, stores 2 or 0 under "2017_CMUCH_5" in the "CompreExams" preferences, colours the answers
 * and locks them. The next button's label tells next whether grading has already happened. The
 * timer fields, colour flags and label are saved and restored so a recreated activity resumes
 * where it left off.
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

public class Ex_2017_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private boolean mTimerRunning;
    View header;
    private TextView ch_header;
    String EX2017_MC_Q5, EX2017_MC_AN51, EX2017_MC_AN52, EX2017_MC_AN53, EX2017_MC_AN54;
    /**
     * 240000 ms is four minutes, so the counter first shows 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    /**
     * Wall-clock deadline; onRestoreInstanceState uses it to recompute the time left after
     * recreation.
     */
    private long mEndTime;
    /**
     * Holds the passage dialog most recently created by openDialog, so that cancel can close it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    TextView ques, marks;
    /**
     * Snapshot of each radio button's enabled state, written and read only during save and
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which buttons calculate painted green or red, so onRestoreInstanceState can repaint
     * them.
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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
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
        // Question text and answer choices come from static fields filled elsewhere.
        EX2017_MC_Q5 =Ex_2017_Start.MC_Q5;
        EX2017_MC_AN51 =Ex_2017_Start.MC_AN51;
        EX2017_MC_AN52 =Ex_2017_Start.MC_AN52;
        EX2017_MC_AN53 =Ex_2017_Start.MC_AN53;
        EX2017_MC_AN54 =Ex_2017_Start.MC_AN54;
        ques.setText(EX2017_MC_Q5);
        rbtn1.setText(EX2017_MC_AN51);
        rbtn2.setText(EX2017_MC_AN52);
        rbtn3.setText(EX2017_MC_AN53);
        rbtn4.setText(EX2017_MC_AN54);

        // Shows 04:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the clock without grading. Clearing mTimerRunning keeps a
        // later recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved deadline.
        if (savedInstanceState == null){
            startTimer();
        }

    }


    /**
     * Grades the selection. The stored score is reset to 0, and each checked button then writes 2
     * (button 2) or 0 (any other) and paints itself. For example, choosing button 3 paints it red,
     * stores 0, and the marks view shows 0.
     */
    public void calculate() {
        SharedPreferences myCompreExam;
        myCompreExam = getSharedPreferences("CompreExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myCompreExam.edit();
        // Writing 0 first means that with no button checked, the score is 0 and does not carry
        // over from an earlier attempt.
        editor.putInt("2017_CMUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2017_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_CMUCH_5", 2);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("2017_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_CMUCH_5", 0);
            editor.apply();
            red4 = true;

        }

        // apply updates the in-memory preferences at once, so this read returns the value just
        // written.
        int score = myCompreExam.getInt("2017_CMUCH_5", 0);
        // The correct answer, button 2, is highlighted green whatever the user chose. Disabling
        // all four buttons then prevents a second answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(score) +"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label acts as state. Once the label has been switched after grading, a press
     * opens question 6. Before that, a press grades the answer, switches the label and stops the
     * clock.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
        {Intent intent = new Intent(this, Ex_2017_Mc_6.class);
            startActivity(intent);
        }else {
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
     * Records the deadline and counts down from mTimeLeftInMillis in one-second ticks. onTick
     * keeps mTimeLeftInMillis current for saving. onFinish grades automatically and switches the
     * label, so the next press moves on.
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
        // For example, 125400 ms gives 125 s, which displays as 02:05.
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
        // The button label is stored under a key equal to the label text itself.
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
        // The saved remaining time is shown first. If the clock was running, the time left is
        // recomputed from the deadline, so time spent during recreation still counts. A deadline
        // 90000 ms ahead restarts the timer at 01:30.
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
        // Buttons are enabled by default in a freshly inflated layout, so only the disabled ones
        // need updating.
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

        // Red flags are applied after green ones, so red wins on any button that has both.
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
     * Each call creates a new dialog showing the 2017 passage and replaces the static reference.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2017);
        diol.show();

    }
    /**
     * Closes the passage dialog that openDialog stored in diol.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from running calculate after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
