/*
 * Runs one timed multiple-choice question of the 2005 comprehension exam, with four radio options
 * and a four-minute countdown. onCreate fills the question from static strings on Ex_2005_Start
 * and starts the timer on a fresh launch. Grading happens either through next() or when the timer
 * finishes: calculate() stores the score in the "CompreExams" preferences, colours the options and
 * locks them. The colour flags, enabled states, timer deadline, mark text and button label go into
 * the instance-state bundle so that a recreated activity can repaint the same state.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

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

public class Ex_2005_Mc_8 extends AppCompatActivity {

    private Button btnnext, btnexe;
    private TextView ch_header;
    /**
     * The red/green flags record which option backgrounds calculate painted, so
     * onRestoreInstanceState can repaint them. The edit flags hold each option's enabled state at
     * save time.
     */
    private boolean red1,red2,red3,green1,green2,green3,edit1,edit2,edit3,edit4;
    private boolean red4=false;
    private boolean green4=false;
    /**
     * Starts at 240000 ms, which is four minutes. Each tick overwrites it, and updateCountDownText
     * and onSaveInstanceState read it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer. After recreation the remaining time is recomputed
     * from it instead of from the last tick.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    private static final long START_TIME_IN_MILLIS = 240000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    /**
     * Static, so all instances of this class share one dialog reference.
     */
    public static Dialog diol, diolMC1;
    String EX2005_MC_Q8, EX2005_MC_AN81, EX2005_MC_AN82, EX2005_MC_AN83, EX2005_MC_AN84;
    View header;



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
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);




        marks = findViewById(R.id.marks);


        // These static fields must already be filled by Ex_2005_Start before this activity opens,
        // or the views show their null text.
        EX2005_MC_Q8 = Ex_2005_Start.MC_Q8;
        EX2005_MC_AN81 = Ex_2005_Start.MC_AN81;
        EX2005_MC_AN82 = Ex_2005_Start.MC_AN82;
        EX2005_MC_AN83 = Ex_2005_Start.MC_AN83;
        EX2005_MC_AN84 = Ex_2005_Start.MC_AN84;



        ques.setText(EX2005_MC_Q8);
        rbtn1.setText(EX2005_MC_AN81);
        rbtn2.setText(EX2005_MC_AN82);
        rbtn3.setText(EX2005_MC_AN83);
        rbtn4.setText(EX2005_MC_AN84);



        // Shows 04:00 at once, before the first tick arrives about a second later.
        updateCountDownText();
        // Tapping the countdown only stops the timer without grading, so the options stay
        // selectable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }


        });
        // Starts only on a fresh launch. On recreation, onRestoreInstanceState restarts the timer
        // if it was running.
        if (savedInstanceState == null) {

            startTimer();
        }




    }




    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting to 0 first keeps an earlier attempt's score from surviving. apply updates the
        // in-memory preferences at once, so the getInt below sees the latest put.
        editor.putInt("2005_CMUCH_8", 0);
        editor.apply();
        // Only option 1 is worth 2. For example, rbtn1 checked stores 2 and shows "2"; rbtn3
        // checked stores 0 and paints it red; nothing checked stores 0 and paints nothing red.
        if (rbtn1.isChecked()) {
            editor.putInt("2005_CMUCH_8", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_8", 0);
            editor.apply();
            red2=true;


        }

        if (rbtn3.isChecked()) {


            editor.putInt("2005_CMUCH_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {


            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_8", 0);
            editor.apply();
            red4=true;
        }

        int score = sharedPreferences.getInt("2005_CMUCH_8", 0);
        // Option 1 is painted green whatever was chosen, which reveals it. A wrongly chosen option
        // keeps its red background beside it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText((Integer.toString(score) + "  درجة"));
        // Disabling all four options locks the answer. onSaveInstanceState reads these enabled
        // states back as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v)

    {

        // The button has two states. Once its label equals the text set after grading, pressing it
        // opens Ex_2005_Mc_9 without finishing this activity. Before that, it grades, relabels the
        // button and stops the timer.
        if("التالي".contentEquals(btnnext.getText()))
        {

            startActivity(new Intent(this, Ex_2005_Mc_9.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }




            }

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // The deadline is recorded before starting, so that a save during the run can later
        // recompute the remaining time.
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
        // Integer division truncates. For example, 95000 ms and 95999 ms both give 95 s, which
        // shows as 01:35.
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
        outState.putString("mark", (marks.getText().toString()));
        // The button label is stored under a key that equals the post-grading label text itself.
        outState.putString("التالي", (btnnext.getText().toString()));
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
    protected void onDestroy() {
        // Cancelling stops further ticks from touching this destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the timer was stopped, this saved value is shown frozen and no timer restarts.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: the deadline was 60000 ms ahead when saved and 5000 ms passed, so 55000
            // remains. If the deadline already passed, the value is negative and CountDownTimer
            // finishes at once, which grades the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because the recreated radio buttons come back enabled.
        if (edit1==false)
        {
            rbtn1.setEnabled(false);
        }

        if (edit2==false)
        {
            rbtn2.setEnabled(false);
        }

        if (edit3==false)
        {
            rbtn3.setEnabled(false);
        }

        if (edit4==false)
        {
            rbtn4.setEnabled(false);
        }

        // Green is applied before red, so red wins for an option flagged both ways.
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1==true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1==true)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }
    public void openDialog()
    {
        // Each call replaces the shared static dialog with a new one showing the 2005 passage.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();

    }

    public void cancel(View v)
    {
        // Needs diol to have been created by openDialog first.
        diol.cancel();

    }

}
