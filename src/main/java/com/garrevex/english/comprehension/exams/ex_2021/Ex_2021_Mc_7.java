/*
 * Shows the last timed multiple-choice question of the 2021 comprehension exam, with option 2 as
 * the correct one, and grades it into 2021_CMUCH_7 in the CompreExams preferences. The question
 * and answers come from static strings on Ex_2021_Start. A four-minute countdown runs alongside.
 * Either the first press of next or the end of the countdown calls calculate, which scores,
 * colours and locks the options. The relabelled next button then leads to Ex_2021_Report. The
 * countdown, mark, label and option states are written to the Bundle and replayed when the
 * activity is recreated.
 */
package com.garrevex.english.comprehension.exams.ex_2021;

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

public class Ex_2021_Mc_7 extends AppCompatActivity {
    View header;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView marks;
    TextView ques;

    public static Dialog diolMC1;
    public static Dialog diol;
    String EX2021_MC_Q7;
    String EX2021_MC_AN71;
    String EX2021_MC_AN72;
    String EX2021_MC_AN73;
    String EX2021_MC_AN74;



    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;

    /**
     * 240000 ms is four minutes, displayed as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time still on the clock; each tick overwrites it, and it is stored in the Bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, from which the remaining time is rebuilt after
     * recreation.
     */
    private long mEndTime;
    /**
     * Hold whether each option was still enabled when state was saved.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Record the colours calculate gave each option, since the Bundle round trip relies on them to
     * repaint the options.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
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
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        EX2021_MC_Q7 = Ex_2021_Start.MC_Q7;
        EX2021_MC_AN71 = Ex_2021_Start.MC_AN71;
        EX2021_MC_AN72 = Ex_2021_Start.MC_AN72;
        EX2021_MC_AN73 = Ex_2021_Start.MC_AN73;
        EX2021_MC_AN74 = Ex_2021_Start.MC_AN74;

        ques.setText(EX2021_MC_Q7);
        rbtn1.setText(EX2021_MC_AN71);
        rbtn2.setText(EX2021_MC_AN72);
        rbtn3.setText(EX2021_MC_AN73);
        rbtn4.setText(EX2021_MC_AN74);

        // Puts 04:00 on the counter before the timer's first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown but grades nothing; the answer can still be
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

        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it from the stored deadline, and starting it here too would run a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate() {

        // The key is first set to 0, so no selection means a score of 0. Option 2 writes 1 and
        // every other option writes 0. Because apply() changes the in-memory preferences
        // immediately, getInt afterwards returns this score.
        SharedPreferences sharedPref = getSharedPreferences(
                "CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("2021_CMUCH_7", 0);
        editor.apply();

        if (rbtn1.isChecked() ) {
            editor.putInt("2021_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked() ) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2021_CMUCH_7", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked() ){
            editor.putInt("2021_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2021_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }
        // For instance, checking option 2 gives dis 1; checking option 4 gives 0, with option 4
        // red and option 2 green.
        int dis = sharedPref.getInt("2021_CMUCH_7", 0);
        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(dis) + "  درجة");
        // Locking the options marks the question as answered; this is the state saved as edit1 to
        // edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two presses. While the label is not yet التالي, a press grades, stops the timer and changes
     * the label. Once it reads التالي, a press opens Ex_2021_Report. Saving the label keeps this
     * order after rotation.
     */
    public void next(View v)
    {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2021_Report.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Without cancelling, the timer would later call calculate again from onFinish and
            // replace the counter text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Brings up the exam passage via openDialog.
     */
    public void toexams(View v) {

        openDialog();

    }


    private void startTimer() {
        // The end point is fixed from the time left, so a timer restarted after recreation ends
        // when the first one would have.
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
                // When the clock runs out the current choice is graded and next is switched to its
                // forward step.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Remaining time is floored to whole seconds, e.g. 61500 ms becomes 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);


    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Remaining time and the deadline are both kept; a timer still running on restore uses the
        // deadline.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        outState.putString("mark", marks.getText().toString());

        // Stored under the label text itself, the label tells next() whether grading already
        // happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Taken from the views because calculate disables the options without touching these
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
        btnnext.setText(savedInstanceState.getString("التالي"));


        // The stored remaining time is shown first and stays there if the countdown had stopped.
        updateCountDownText();
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // A deadline 90000 ms from now gives a new timer starting at 01:30, covering the time
            // the activity spent recreated.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoring can only disable; options that were enabled keep the enabled state they have
        // on creation.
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

        // Green is applied before red. Only option 2 is ever green and only options 1, 3 and 4 are
        // ever red, so the order never hides a colour.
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
        if(red1 == true)
        {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if(red2 == true)
        {
            rbtn2.setBackgroundColor(Color.RED);

        }
        if(red3 == true)
        {
            rbtn3.setBackgroundColor(Color.RED);

        }
        if(red4 == true)
        {
            rbtn4.setBackgroundColor(Color.RED);

        }


    }
    public void openDialog() {
        // Each call creates a fresh dialog with the passage layout and stores it in the static
        // diol.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2021);
        diol.show();
    }

    public void cancel(View view){
        // Dismisses the dialog held in diol.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so onTick and onFinish no longer run against this destroyed
        // activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
