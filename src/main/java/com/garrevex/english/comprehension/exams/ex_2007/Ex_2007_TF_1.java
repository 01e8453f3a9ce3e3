/*
 * Shows the three true/false statements that Ex_2007_Start stored statically and runs a
 * nine-minute countdown. The answers are graded when the countdown ends or on the first tap of the
 * next button. calculate() writes a mark per statement to the CompreExams preferences, colours the
 * chosen buttons, shows the total and disables the buttons. The button then takes the label that
 * next() checks, so a second tap opens Ex_2007_Mc_1. onSaveInstanceState and
 * onRestoreInstanceState carry the end time, the marks text, the button label and the enabled and
 * colour flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class Ex_2007_TF_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private TextView ch_header;
    View header;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the countdown ends, is stopped by grading in next(), or is
     * stopped by tapping the counter; it is saved so a recreated screen knows whether to restart
     * it.
     */
    private boolean mTimerRunning;

    private TextView marks;

    /**
     * 540000 ms is 540 s, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown; a restore uses it rather than the saved remaining time, so
     * time spent recreating still counts.
     */
    private long mEndTime;

    /**
     * Enabled state of each radio button, captured only when saving and applied when restoring.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    String q1,q2,q3;

    public static Dialog diol,diol3;

    /**
     * Records which buttons calculate() coloured so the colours survive recreation; calculate sets
     * only green2, green3, green6, red1, red4 and red5, so the other flags stay false.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1=(TextView)findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        rbtn5=(RadioButton)findViewById(R.id.rbtn5);
        rbtn6=(RadioButton)findViewById(R.id.rbtn6);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);

        // Header views are looked up and styled only outside landscape, so in landscape ch_header
        // and header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2007);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2007);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Read straight from Ex_2007_Start's static fields, so they are null when no reply filled
        // them, and setText then shows empty text.
        q1=Ex_2007_Start.TF_q1;
        q2=Ex_2007_Start.TF_q2;
        q3=Ex_2007_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores by button pairs: rbtn1/rbtn2 for the first statement, rbtn3/rbtn4 for the second,
     * rbtn5/rbtn6 for the third. In each pair one choice is worth 2 and the other 0, so totals run
     * from 0 to 6. Example: rbtn2, rbtn4 and rbtn6 checked give 2 + 0 + 2 = 4.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // All three marks are reset first, so an unanswered statement scores 0 instead of keeping
        // a mark from an earlier attempt.
        editor.putInt("2007_TF_1", 0);
        editor.putInt("2007_TF_2", 0);
        editor.putInt("2007_TF_3", 0);
        editor.apply();

        // If both buttons of a pair are checked, the later block's put wins, for example rbtn2
        // over rbtn1.
        if(rbtn1.isChecked())
        {
            editor.putInt("2007_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_TF_1", 2);
            green2=true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("2007_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }

        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2007_TF_2", 0);
            editor.apply();
            red4=true;
        }

        if(rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2007_TF_3", 0);
            editor.apply();
            red5=true;
        }

        if(rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_TF_3", 2);
            editor.apply();
            green6=true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the marks just
        // written before they reach disk.
        int mark1 = sharedPreferences.getInt("2007_TF_1", 0);
        int mark2 = sharedPreferences.getInt("2007_TF_2", 0);
        int mark3 = sharedPreferences.getInt("2007_TF_3", 0);

        int total = mark1 + mark2 + mark3;

        marks.setText(Integer.toString(total) +"  درجة");

        // Freezes the answers; onSaveInstanceState reads this back as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * Compares the label with the one set after grading: on a match it opens Ex_2007_Mc_1;
     * otherwise it grades, switches the label and stops the countdown. So the first tap grades and
     * the second moves on.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2007_Mc_1.class);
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

    /**
     * Opens the passage_2007 layout in a dialog through openDialog.
     */
    public void toexams(View view) {
        openDialog();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void startTimer() {
        // Recording the end time lets a restore compute the time left from the clock; each call
        // recomputes it from mTimeLeftInMillis.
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
     * Splits the remaining milliseconds into whole minutes and seconds and drops the rest: 540000
     * gives 09:00, and 61999 gives 01:01.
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

        // millisLeft is the last onTick value, and endTime is what a running timer is restored
        // from.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the buttons rather than tracked, since calculate() only disables them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);




    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time before any restart, so a stopped timer keeps its last
        // value on screen.
        updateCountDownText();

        // Example: a saved end 30000 ms after the current time leaves 30000 ms to run. A
        // non-positive result makes CountDownTimer call onFinish at once, which grades the
        // answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here; enabled ones are left as the layout made them.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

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

        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so red wins if both flags of a button were set.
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

        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }

        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }



    }

    //dialog for passage 2007
    public void openDialog() {
        // A new Dialog is made on each call and stored in the static diol, replacing the reference
        // to any earlier one, so cancel(View) closes only the one opened last.
        diol= new Dialog(this);
        diol.setContentView(R.layout.passage_2007);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }
}
