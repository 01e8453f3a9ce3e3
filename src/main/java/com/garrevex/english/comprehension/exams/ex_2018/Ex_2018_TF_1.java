/*
 * Runs the timed true/false part of the 2018 comprehension exam: three statements from
 * Ex_2018_Start's static fields, each answered by a pair of radio buttons, under a nine-minute
 * countdown. Grading happens on the first tap of the next button or when the timer ends. calculate
 * scores each pair, colours the chosen buttons, stores the marks in shared preferences and
 * disables the buttons. A later tap opens Ex_2018_Mc_1. Remaining time, mark, button label,
 * disabled buttons and colours are saved and restored when the activity is recreated, for example
 * on rotation.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2018_TF_1 extends AppCompatActivity  {
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn4, rbtn3, rbtn2, rbtn5, rbtn6;
    String  q1, q2, q3;
    View header;
    private TextView ch_header;
    /**
     * 540000 ms is nine minutes, shown as 09:00 at start.
     */
    private static final long START_TIME_IN_MILLIS = 540000;


    private Button btnexe, btnnext;
    private TextView mTextViewCountDown, marks;
    /**
     * diol holds the passage popup so cancel() can close it.
     */
    public static Dialog diol,diol3;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero, used to resume correctly after
     * recreation.
     */
    private long mEndTime;
    private long mTimeLeftInMillis =  START_TIME_IN_MILLIS;
    /**
     * Enabled state of each radio button, captured when state is saved.
     */
    private boolean edit1,edit5, edit2, edit3, edit4, edit6;
    /**
     * Colour flags set by calculate and saved so the colours can be repainted after recreation; a
     * button with neither flag keeps its default background.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6=false;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_tf_last);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);


        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Read from the static fields that Ex_2018_Start filled from the server reply.
        q1 = Ex_2018_Start.TF_q1;
        q2 = Ex_2018_Start.TF_q2;
        q3 = Ex_2018_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting time before the first tick: 540000 ms is 540 s, which is 9 min 0 s,
        // shown as 09:00.
        updateCountDownText();
        // Tapping the countdown cancels the timer without grading the answers. mTimerRunning is
        // cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {

            startTimer();
        }


    }

    /**
     * Scoring per statement: in the pairs (1,2), (3,4) and (5,6), the first button gives 2 marks
     * and turns green, and the second gives 0 and turns red. All three keys are zeroed first, so
     * an unanswered statement scores 0. apply() updates the in-memory preferences at once, so the
     * reads below see the new values. Example: rbtn1 and rbtn4 checked with statement 3 unanswered
     * gives 2 + 0 + 0 = 2; the maximum is 6.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", getApplicationContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2018_TF_1", 0);
        editor.putInt("2018_TF_2", 0);
        editor.putInt("2018_TF_3", 0);

        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2018_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_TF_1", 0);
            red2= true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2018_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_TF_3", 2);
            editor.apply();
            green5 = true;
        } if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2018_TF_3", 0);
            editor.apply();
            red6 = true;
        }


        int TF1M = sharedPreferences.getInt("2018_TF_1", 0);
        int TF2M = sharedPreferences.getInt("2018_TF_2", 0);
        int TF3M = sharedPreferences.getInt("2018_TF_3", 0);


        int total = TF1M + TF2M + TF3M;
        marks.setText(Integer.toString(total)+"  "+"درجة");

        // Disabling all six buttons fixes the answers after grading, and onSaveInstanceState
        // records this so it survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The button label holds the state. Before grading, a tap grades the answers and stops the
     * timer. Once the button carries the label set here, the next tap moves on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2018_Mc_1.class);
            startActivity(intent);
        } else {


            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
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
        // mEndTime comes from the current clock so a restore can work out how much time passed.
        // Each tick stores the remaining time for display and saving.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current answers are graded and the button switches to
                // its move-on label, just as on a first tap.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    private void updateCountDownText() {
        // Example: 75500 ms left is 75 whole seconds, 1 minute and 15 seconds, shown as 01:15; the
        // fraction of a second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
//saves some info during changing the orientation
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the button label lets the restore show whether grading already happened, which
        // next() decides from the label text.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the buttons at this point, since calculate disables them
        // without updating these fields.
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
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);


    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first; if the timer was running, it is recomputed
        // below.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
       btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time, so time spent during
            // recreation counts. Example: with the end 300000 ms after the save and the restore
            // 10000 ms after it, 290000 ms are left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is restored; buttons saved as enabled keep the state the new views start
        // with.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);
        if(!edit5) rbtn5.setEnabled(false);
        if(!edit6) rbtn6.setEnabled(false);

        green1= savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6= savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4  = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        if (green1)  rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)  rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)  rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)  rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)  rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)  rbtn6.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button with both flags ends up red.
        if (red1)  rbtn1.setBackgroundColor(Color.RED);
        if (red2)  rbtn2.setBackgroundColor(Color.RED);
        if (red3)  rbtn3.setBackgroundColor(Color.RED);
        if (red4)  rbtn4.setBackgroundColor(Color.RED);
        if (red5)  rbtn5.setBackgroundColor(Color.RED);
        if (red6)  rbtn6.setBackgroundColor(Color.RED);



    }

    /**
     * Shows the passage layout in a dialog over the statements; the countdown keeps running
     * meanwhile.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching views after this screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
