/*
 * Shows the three true/false statements that Ex_2017_Start loaded, gives nine minutes to answer,
 * and scores the answers either on the first press of the next button or when time runs out.
 * calculate colours each chosen button and writes 0 or 2 per statement into the CompreExams
 * preferences under 2017_TF_1 to 2017_TF_3. It then shows their sum and locks the buttons. The
 * next button's label records whether scoring has happened. The timer, score text, label, enabled
 * flags and colours are saved and restored across recreation, and toexams opens the passage in a
 * dialog over the screen.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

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

public class Ex_2017_TF_1 extends AppCompatActivity {
    /**
     * Copies of the three statements Ex_2017_Start loaded; they stay null if that screen's load
     * did not fill them.
     */
    String q1, q2, q3;
    TextView ques_1, ques_2, ques_3;
    /**
     * Two buttons per statement, in order: rbtn1 and rbtn2 score question 1, rbtn3 and rbtn4
     * question 2, rbtn5 and rbtn6 question 3.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private TextView ch_header, marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so a recreated screen can work out how
     * long is left, including the time spent recreating.
     */
    private long mEndTime;
    View header;

    /**
     * The edit flags mirror whether each button was still enabled. The green and red flags record
     * which colour calculate gave each button, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, red1, red2, red3, red4, red5, red6 = false, green1, green2, green3, green4, green5, green6;
    public static Dialog diol, diol3;
    private static final long START_TIME_IN_MILLIS = 540000; // 9 minutes in milliseconds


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
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = Ex_2017_Start.TF_q1;
        q2 = Ex_2017_Start.TF_q2;
        q3 = Ex_2017_Start.TF_q3;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        updateCountDownText();
        // Tapping the countdown text stops it without scoring; with mTimerRunning false, a
        // recreated screen does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        // The three keys are reset to 0 first, so an unanswered statement scores 0 and no score
        // from an earlier attempt carries over.
        SharedPreferences SF = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = SF.edit();
        editor.putInt("2017_TF_1", 0);
        editor.putInt("2017_TF_2", 0);
        editor.putInt("2017_TF_3", 0);
        editor.apply();


        // Only the checked button is coloured. rbtn2, rbtn3 and rbtn5 score 2 and turn green;
        // rbtn1, rbtn4 and rbtn6 score 0 and turn red. Example: choosing rbtn2, rbtn4 and rbtn5
        // gives 2 + 0 + 2 = 4 of a possible 6.
        if (Ex_2017_TF_1.this.rbtn1.isChecked()) {
            editor.putInt("2017_TF_1", 0);
            Ex_2017_TF_1.this.rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
       if (Ex_2017_TF_1.this.rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_TF_1", 2);
            green2 = true;
            editor.apply();
        }

        if (Ex_2017_TF_1.this.rbtn3.isChecked()) {
            editor.putInt("2017_TF_2", 2);
            Ex_2017_TF_1.this.rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
      if (Ex_2017_TF_1.this.rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_TF_2", 0);
            editor.apply();
            red4 = true;
        }

        if (Ex_2017_TF_1.this.rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (Ex_2017_TF_1.this.rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2017_TF_3", 0);
            editor.apply();
            red6 = true;
        }



        // apply updates the in-memory preferences at once, so these reads already see the values
        // just put, before they reach disk.
        int TF = SF.getInt("2017_TF_1", 0) + SF.getInt("2017_TF_2", 0) + SF.getInt("2017_TF_3", 0);
        marks.setText(Integer.toString(TF) + "  درجة");
        // Disabling all six freezes the answers once scored; onSaveInstanceState reads this back
        // into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    public void next(View view) {
        // The button's own label is the state. It is switched to this text only after scoring, so
        // the first press scores and stops the timer, and any later press opens Ex_2017_Mc_1.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(Ex_2017_TF_1.this, Ex_2017_Mc_1.class);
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

    private void startTimer() {
        // Set from whatever time is left, so after a restore the countdown runs on from the
        // remaining time, not from nine minutes.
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
                // At zero the answers are scored as they stand and the label is switched, so the
                // next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 540000 ms gives 540 s, so 9 minutes and 0 seconds, shown as 09:00; 65500 ms
        // gives 65 s, shown as 01:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so a recreated screen shows the same time, score text and label, and so knows
        // whether scoring already happened.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views now, since calculate disables buttons without setting these flags.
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

        // Android calls this after onCreate, which skipped startTimer because there was saved
        // state, so a running countdown resumes here.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved time first; a resumed timer corrects it on its first tick.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with 300000 ms left and 20000 ms spent recreating, the restarted timer gets
            // 280000 ms. If the end has already passed, the value is zero or negative and
            // CountDownTimer finishes at once, scoring the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            this.startTimer();

        }

        this.edit1 = savedInstanceState.getBoolean("edit1");
        this.edit2 = savedInstanceState.getBoolean("edit2");
        this.edit3 = savedInstanceState.getBoolean("edit3");
        this.edit4 = savedInstanceState.getBoolean("edit4");
        this.edit5 = savedInstanceState.getBoolean("edit5");
        this.edit6 = savedInstanceState.getBoolean("edit6");


        // Only ever disables, so buttons saved as enabled keep the state the fresh layout gives
        // them.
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
        if (edit5 == false) {
            rbtn5.setEnabled(false);
        }
        if (edit6 == false) {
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

        // Colours come from the saved flags rather than the checked state, so each button keeps
        // the colour calculate gave it.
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
     * Shows the passage layout in a dialog over the questions; each call replaces diol with a new
     * dialog.
     */
    public void openDialog() {
        diol = new Dialog(Ex_2017_TF_1.this);
        diol.setContentView(R.layout.passage_2017);

        diol.show();
    }

    public void cancel(View view) {
        // Assumes openDialog ran first, since diol is null until then.
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from scoring and updating views after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
