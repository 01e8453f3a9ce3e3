/*
 * Shows the three true/false questions loaded by GEx_2012_Start with a nine-minute countdown,
 * grades them once and then leads to the multiple-choice screen. The first press of the next
 * button, or the countdown's end, calls calculate. calculate scores each question into
 * SharedPreferences, colours the chosen buttons and disables all six; after that a press
 * navigates. The timer, mark, button label, enabled states and colour flags are saved and restored
 * across recreation. A graded screen therefore stays graded, and the countdown keeps its
 * wall-clock end.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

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

public class GEx_2012_TF_1 extends AppCompatActivity {
    /**
     * diol holds the dialog opened by openDialog and closed by cancel(View); being static, it is
     * shared by every instance.
     */
    public static Dialog diol, diol3;

    /**
     * The buttons pair up by question: 1 and 2 for the first, 3 and 4 for the second, 5 and 6 for
     * the third. calculate scores 2, 3 and 5 as correct.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1, ques_2, ques_3, marks, ch_header;
    String q1, q2, q3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    /**
     * 540000 ms is 540 s, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Wall-clock time at which the countdown ends; saved so a recreated screen can resume from it.
     */
    private long mEndTime;
    private Button btnnext, btnexe;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        // Read from the statics that GEx_2012_Start's reply filled in.
        q1 = GEx_2012_Start.TF_q1;
        q2 = GEx_2012_Start.TF_q2;
        q3 = GEx_2012_Start.TF_q3;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading. With mTimerRunning false, a
        // saved state will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer instead, so it never starts
        // twice.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The edit flags mirror whether each button was enabled at save time. The green and red flags
     * record which buttons calculate coloured, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    public void calculate() {
        // The three keys are zeroed and applied first, so an unanswered question scores 0 and does
        // not keep a value from an earlier attempt.
        SharedPreferences preferences = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("2012_TF_1", 0);
        editor.putInt("2012_TF_2", 0);
        editor.putInt("2012_TF_3", 0);
        editor.apply();

        // A checked correct button writes 2 and turns green; a checked wrong one writes 0 and
        // turns red; unchecked buttons keep their colour.
        if (rbtn1.isChecked()) {
            editor.putInt("2012_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2012_TF_3", 0);
            editor.apply();
            red6 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. Example: buttons 2, 4 and 5 checked give 2 + 0 + 2 = 4, and three correct
        // answers give 6.
        int t = preferences.getInt("2012_TF_1", 0) + preferences.getInt("2012_TF_2", 0) + preferences.getInt("2012_TF_3", 0);

        marks.setText(Integer.toString(t) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View view) {
        // The button label doubles as state. Before grading, a press grades and relabels; after
        // grading, it opens the multiple-choice screen. Cancelling the timer here keeps its end
        // from grading a second time.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(GEx_2012_TF_1.this, GEx_2012_Mc_1.class);
            startActivity(i);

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


    private void startTimer() {
        // Recorded at each start so onSaveInstanceState can store the absolute end.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so a save records the time actually remaining.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the current choices and relabels the button, just as
                // a first press does.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 61999 ms gives 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The mark and the button label are saved as displayed; the restored label decides what
        // the next press does.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views here, because calculate disables the buttons without setting these
        // flags.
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
        // Restored first so the display shows the saved time even when the timer had been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end, so time spent during recreation counts.
        // Example: an end 300000 ms ahead at save and a restore 2000 ms later leave 298000 ms.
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
        // Only disables: buttons flagged enabled keep the state they were created with.
        if (edit1 != true) {
            rbtn1.setEnabled(false);
        }
        if (edit2 != true) {
            rbtn2.setEnabled(false);
        }
        if (edit3 != true) {
            rbtn3.setEnabled(false);
        }
        if (edit4 != true) {
            rbtn4.setEnabled(false);
        }
        if (edit5 != true) {
            rbtn5.setEnabled(false);
        }
        if (edit6 != true) {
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

        // Green is painted before red, so a button carrying both flags ends up red.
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
     * Builds a new dialog with the gpassage_2012 layout on each call and keeps the latest in diol.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2012);
        diol.show();
    }

    /**
     * Closes the most recently opened dialog; openDialog must have run first, or diol is null.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its end cannot grade or update views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
