/*
 * Runs the timed true/false section of the exam: three statements read from GEx_2017_Start's
 * static fields, each answered with a pair of radio buttons. A nine-minute countdown starts on
 * first creation. Tapping next before it ends, or the countdown running out, grades the answers,
 * colours and locks the checked buttons, and relabels next so the following tap opens the
 * multiple-choice screen. Scores pass through SharedPreferences. The timer, score text, label,
 * enabled states and colour flags are saved and restored when the activity is recreated.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

import android.app.Dialog;
import android.content.Context;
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

public class GEx_2017_TF_1 extends AppCompatActivity  {



    String q1;
    String q2;
    String q3;
    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState, because backgrounds
     * set in code are not part of a view's saved state.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6;

    /**
     * Snapshots of each button's enabled state, taken just before saving.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    View header;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    /**
     * 540000 ms is 9 minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. A restore uses it to subtract the time
     * that passed while the activity was being recreated.
     */
    private long mEndTime;

    public static Dialog diol;
    public static Dialog diol3;
    private TextView ch_header;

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
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Read directly from the static fields that the start screen's reply filled.
        q1 = GEx_2017_Start.TF_q1;
        q2 = GEx_2017_Start.TF_q2;
        q3 = GEx_2017_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Fills the counter text before the timer's first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the counter stops the countdown without grading. Because mTimerRunning
                // becomes false, a later restore does not restart the timer.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState,
        // so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }




    public void calculate(){

        SharedPreferences pref = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // All three scores are reset to 0 first, so an unanswered statement counts 0 rather than a
        // score left from an earlier attempt.
        editor.putInt("2017_TF_1", 0);
        editor.putInt("2017_TF_2", 0);
        editor.putInt("2017_TF_3", 0);
        editor.apply();

        // In each pair, the odd-numbered button scores 0 and is marked red, and the even-numbered
        // one scores 2 and is marked green.
        if (rbtn1.isChecked()) {

            editor.putInt("2017_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_TF_1", 2);
            green2 = true;
            editor.apply();


        }


        if (rbtn3.isChecked()) {

            editor.putInt("2017_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {


            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_TF_2", 2);
            editor.apply();
            green4 = true;

        }


        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2017_TF_3", 0);
            editor.apply();
            red5 = true;


        }


        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_TF_3", 2);
            editor.apply();
            green6 = true;
        }


        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Example: buttons 2, 3 and 6 checked gives 2 + 0 + 2 = 4; the maximum is 6.
        int tot = (pref.getInt("2017_TF_1", 0)) +
                (pref.getInt("2017_TF_2", 0)) +
                (pref.getInt("2017_TF_3", 0));
        marks.setText(Integer.toString(tot) + "  درجة");

        // Locking all six buttons makes grading final, and onSaveInstanceState records this in the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    public void next(View view) {
        // The label doubles as state because grading sets it. The first tap grades, and the second
        // opens the multiple-choice screen.
        if ("التالي".equals(btnnext.getText().toString())) {

            Intent intent1 = new Intent(GEx_2017_TF_1.this, GEx_2017_Mc_1.class);
            startActivity(intent1);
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
     * Records the end time before starting so a later save can store it. The timer counts from
     * mTimeLeftInMillis, which a restore may have shortened.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so a save stores the remaining time and the text can be redrawn.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked and relabels next, so the
                // following tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }


    private void updateCountDownText() {
        // Example: 61500 ms is 61 whole seconds, giving 1 minute and 1 second, shown as 01:01.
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
        // The key is the same string as the label, and the restore reads it back under that key.
        outState.putString("التالي", btnnext.getText().toString());



        // Enabled states are read from the views at save time, so after grading all six flags are
        // false.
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

        // Restores the score text and label, so a graded screen keeps its next-tap behaviour.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent during recreation. If the end has already passed, the value
            // is zero or negative and CountDownTimer finishes at once, which grades on the spot.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }





        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling happens here; a false flag means grading had already locked that button.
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

        // Green is applied before red. calculate sets at most one flag per button, so the order
        // never decides the colour.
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


    /**
     * Shows a dialog with the passage layout; diol is static and replaced on each open.
     */
    public void openDialog() {

        diol = new Dialog(GEx_2017_TF_1.this);
        diol.setContentView(R.layout.gpassage_2017);
        diol.show();



    }

    /**
     * Closes the dialog shown by openDialog, so openDialog must have run first.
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
