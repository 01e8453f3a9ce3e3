/*
 * Shows one multiple-choice question with four options, read from static fields of Ex_2020_Start,
 * under a four-minute countdown. The Next button works in two stages that depend on its label.
 * While the label is anything other than "التالي", a press calls calculate, which stores 1 or 0
 * under "2020_CMUCH_7" in the "CompreExams" preferences, colours and locks the options, and
 * relabels the button. Once the label is "التالي", a press opens Ex_2020_Report. The timer, mark
 * text, button label and the enabled and colour flags are saved in onSaveInstanceState and
 * repainted in onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2020_Mc_7 extends AppCompatActivity {

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds. It starts at START_TIME_IN_MILLIS, each onTick overwrites
     * it, and a restore recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 240000; //4 minutes
    private TextView mTextViewCountDown;
    /**
     * Wall-clock deadline in milliseconds, so a recreated activity can subtract the current time
     * instead of reusing a stale remaining count.
     */
    private long mEndTime;
    TextView ques, marks;
    String EX2020_MC_Q7,EX2020_MC_AN71,EX2020_MC_AN72,EX2020_MC_AN73,EX2020_MC_AN74;
    RadioButton  rbtn1, rbtn2, rbtn3, rbtn4 ;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;
    /**
     * The edit flags are filled from the buttons' enabled state only when state is saved; the red
     * and green flags record what calculate painted so onRestoreInstanceState can paint it again.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Holds the dialog most recently created by openDialog; cancel closes that one, so openDialog
     * must have run first.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques= findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);

        // The screen shows whatever these static fields of Ex_2020_Start hold when it is created.
        EX2020_MC_Q7 = Ex_2020_Start.MC_Q7;
        EX2020_MC_AN71 = Ex_2020_Start.MC_AN71;
        EX2020_MC_AN72 = Ex_2020_Start.MC_AN72;
        EX2020_MC_AN73 = Ex_2020_Start.MC_AN73;
        EX2020_MC_AN74 = Ex_2020_Start.MC_AN74;

        ques.setText(EX2020_MC_Q7);
        rbtn1.setText(EX2020_MC_AN71);
        rbtn2.setText(EX2020_MC_AN72);
        rbtn3.setText(EX2020_MC_AN73);
        rbtn4.setText(EX2020_MC_AN74);

        // Shows the full time before the first tick: 240000 ms is 240 s, so the counter reads
        // "04:00".
        updateCountDownText();

        // Tapping the counter stops the timer without grading. Because mTimerRunning is false, a
        // later save records the timer as stopped and a restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }

        });


        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it, and only if it was running.
        if (savedInstanceState == null)
            startTimer();

    }
    /**
     * Grades the selection. Only rbtn4 stores 1; the other options store 0 and turn red. rbtn4 is
     * painted green whatever was chosen, and every option is then disabled so the answer cannot
     * change. If nothing is checked, the score stays 0 and only rbtn4 turns green.
     */
    public void calculate() {

        SharedPreferences exam_table = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor editor_table = exam_table.edit();
        // Writes 0 before looking at the options, so a score left from an earlier run cannot
        // survive when no option is checked.
        editor_table.putInt("2020_CMUCH_7",0);
        editor_table.apply();

        if (rbtn1.isChecked()) {
            editor_table.putInt("2020_CMUCH_7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor_table.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor_table.putInt("2020_CMUCH_7",0);
            red2 = true;
            editor_table.apply();
        }
        if (rbtn3.isChecked()) {
            editor_table.putInt("2020_CMUCH_7",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor_table.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor_table.putInt("2020_CMUCH_7",1);
            editor_table.apply();
            green4 =true;

        }

        // apply() updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int marks_result = exam_table.getInt("2020_CMUCH_7",0);
        // the fourth choice is the correct answer, always shown in green
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(marks_result) + "  درجة");

        // Locking the options is also what onSaveInstanceState later records as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button label acts as state. "التالي" means grading is done and the press moves on;
     * otherwise the press grades and cancels the timer, so onFinish cannot grade a second time.
     */
    public void next(View view) {
if (btnnext.getText().toString().equals("التالي")) {
    Intent intent = new Intent(this, Ex_2020_Report.class);
    startActivity(intent);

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
     * Counts down from the current mTimeLeftInMillis in 1000 ms steps, so callers set that value
     * first; the deadline is recorded for state restore.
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
     * Integer division truncates: 125500 ms gives 125 s, which shows as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The button label is stored under the key "التالي"; onRestoreInstanceState reads it back
        // with the same key.
        outstate.putString("التالي", btnnext.getText().toString());


        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);

        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);

        mTimeLeftInMillis = inState.getLong("millisLeft");
        mTimerRunning = inState.getBoolean("timerRunning");
        marks.setText(inState.getString("mark"));
        btnnext.setText(inState.getString("التالي"));

        updateCountDownText();


        // Resumes from the saved deadline. If endTime was 100000 ms ahead at save time and
        // recreation took 30000 ms, the timer restarts with 70000 ms.
        if (mTimerRunning) {
            mEndTime = inState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = inState.getBoolean("edit1");
        edit2 = inState.getBoolean("edit2");
        edit3 = inState.getBoolean("edit3");
        edit4 = inState.getBoolean("edit4");

        // These checks only disable; a flag that is true leaves the button in whatever state it
        // already has.
        if(!edit1)
            {rbtn1.setEnabled(false);}
        if(!edit2)
            {rbtn2.setEnabled(false);}
        if(!edit3)
            {rbtn3.setEnabled(false);}
        if(!edit4)
            {rbtn4.setEnabled(false);}


        green1 = inState.getBoolean("green1");
        green2 = inState.getBoolean("green2");
        green3 = inState.getBoolean("green3");
        green4 = inState.getBoolean("green4");

        red1 = inState.getBoolean("red1");
        red2 = inState.getBoolean("red2");
        red3 = inState.getBoolean("red3");
        red4 = inState.getBoolean("red4");

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so if a button has both flags it ends up red.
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
     * Creates a new dialog showing the passage_2020 layout on each call, replacing the reference
     * in diol.
     */
    public void openDialog() {
        diol = new Dialog(this);

        diol.setContentView(R.layout.passage_2020);

        diol.show();
    }



    public void cancel(View view) {
        diol.cancel();
    }


    /**
     * Cancels the timer so onTick and onFinish cannot update views or grade after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
