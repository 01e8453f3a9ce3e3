/*
 * Runs one timed multiple-choice question of the 2018 comprehension exam. onCreate copies the
 * question and four answer texts from static fields of Ex_2018_Start into the views and starts a
 * four-minute countdown. calculate() grades the question either on the first press of the next
 * button or when time runs out: it stores 2 or 0 in SharedPreferences, shows that mark, colours
 * the answers and locks them. After grading, the button is relabelled so its next press opens
 * Ex_2018_Mc_4. The clock, the label, the mark and the answer states are kept in the
 * instance-state Bundle so they survive recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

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

public class Ex_2018_Mc_3 extends AppCompatActivity  {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    public static Dialog diol, diolMC1;
    private TextView mTextViewCountDown;
    View header;

    /**
     * Milliseconds left on the clock. It starts at the full limit and is overwritten on each tick
     * and on restore, so both the display and a restarted timer read it.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; it is saved so a recreated activity can tell
     * how much time really passed.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 240000 ms is 4 minutes, shown as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Remember which answers calculate() painted, so onRestoreInstanceState can repaint them.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    private boolean edit1, edit2, edit3, edit4;

    String EX2018_MC_Q3, EX2018_MC_AN31, EX2018_MC_AN32, EX2018_MC_AN33, EX2018_MC_AN34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These static fields must be set before this activity is created, since they are read
        // only once here.
        EX2018_MC_Q3 = Ex_2018_Start.MC_Q3;
        EX2018_MC_AN31 = Ex_2018_Start.MC_AN31;
        EX2018_MC_AN32= Ex_2018_Start.MC_AN32;
        EX2018_MC_AN33= Ex_2018_Start.MC_AN33;
        EX2018_MC_AN34= Ex_2018_Start.MC_AN34;

        ques.setText(EX2018_MC_Q3);

        rbtn1.setText(EX2018_MC_AN31);
        rbtn2.setText(EX2018_MC_AN32);
        rbtn3.setText(EX2018_MC_AN33);
        rbtn4.setText(EX2018_MC_AN34);

        // Shows the starting time at once instead of waiting a second for the first tick.
        updateCountDownText();
        // Tapping the clock stops the countdown without grading; the question stays open until the
        // next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start runs the full countdown; on recreation onRestoreInstanceState decides
        // whether to resume from the saved end time.
        if(savedInstanceState==null) {
            startTimer();
        }
    }

    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The mark is reset to 0 first, so if no answer is checked the stored mark is 0 and no
        // earlier score carries over.
        editor.putInt("2018_CMUCH_3", 0);
        editor.apply();

        if (rbtn1.isChecked())
        {
            editor.putInt("2018_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked())
        {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_3", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("2018_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // The fourth answer is the scored one: choosing it stores 2, and any other checked answer
        // stores 0 and turns red. Each checked answer overwrites the value, so the last checked in
        // order 1 to 4 decides it.
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_CMUCH_3", 2);
            editor.apply();
            green4=true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written. With answer 4 checked, the label shows 2 followed by the unit word.
        int result = prefs.getInt("2018_CMUCH_3", 0);
        // The scored answer turns green whatever was chosen, so a wrong pick shows red beside the
        // correct green one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(result)+ "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next (View view) {

        // The button label is the only record of the step. Until it equals this string, a press
        // grades the question and stops the clock; after that, a press starts Ex_2018_Mc_4.
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this, Ex_2018_Mc_4.class);
            startActivity(intent);
        }
        else
        {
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


    private void startTimer() {
        // The end time comes from the remaining time, so a restart after restore carries on from
        // where the clock was instead of from four minutes.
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
        // Integer division drops partial seconds. For 95500 ms, 95 seconds gives 1 minute and 35
        // seconds, shown as 01:35.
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

        // The label is saved under the label string itself as key, which onRestoreInstanceState
        // reads back to return to the graded or ungraded step.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views now, because calculate() changes only the views
        // and not these flags.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
            // Time left is recomputed from the saved end time, so time spent while the activity
            // was gone still counts. An end time 60000 ms after now restarts the clock at 01:00.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restoring only disables; answers still enabled keep the state the new views were created
        // with.
        if(!edit1) {rbtn1.setEnabled(false);}
        if(!edit2) {rbtn2.setEnabled(false);}
        if(!edit3) {rbtn3.setEnabled(false);}
        if(!edit4) {rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red, so red shows if a slot has both flags.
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
     * Shows the 2018 reading passage in a dialog stored in the static diol field, replacing any
     * earlier reference.
     */
    public void openDialog()
    {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);
        diol.show();
    }

    /**
     * Relies on openDialog() having set diol.
     */
    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling here stops onFinish from grading after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
