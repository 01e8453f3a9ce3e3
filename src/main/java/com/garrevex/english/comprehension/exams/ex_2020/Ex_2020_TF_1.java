/*
 * Runs a timed screen of three statements taken from Ex_2020_Start's static TF_ fields, each
 * answered by a pair of radio buttons. A nine-minute CountDownTimer and the next button both lead
 * to calculate(), which stores 2 marks per correct pick in the CompreExams preferences, colours
 * the picks, shows the total and locks the buttons. State that lives only in views and fields
 * (timer, button label, marks, enabled and colour flags) is written to the Bundle in
 * onSaveInstanceState. onRestoreInstanceState reapplies it and rebuilds the timer from a
 * wall-clock end time. toexams shows the passage in a dialog.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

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

public class Ex_2020_TF_1 extends AppCompatActivity {
    private TextView ch_header, marks;
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    View header;

    /**
     * Snapshot of each radio button's enabled state, taken only when state is saved. After
     * scoring, all six are false.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags that let a restore repaint the buttons. calculate sets only green1, green4,
     * green5, red2, red3 and red6, so the others stay false.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * 540000 ms is 9 minutes (9 × 60 × 1000).
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * mEndTime is the wall-clock moment the timer reaches zero. A recreated activity uses it to
     * work out how much time is left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;

    /**
     * True from startTimer until the timer ends or is stopped. A restore restarts the timer only
     * when this was saved as true.
     */
    private boolean mTimerRunning;
    /**
     * Static, so cancel(View) can reach the dialog that openDialog created last.
     */
    public static Dialog diol;
    public static Dialog diol3;
    String q1, q2, q3;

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

        // These stay null until Ex_2020_Start has loaded content in this process.
        q1 = Ex_2020_Start.TF_q1;
        q2 = Ex_2020_Start.TF_q2;
        q3 = Ex_2020_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the countdown stops the timer without scoring. mTimerRunning is then false, so a
        // restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved end time.
        // Starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    public void calculate() {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences mPrefs = this.getSharedPreferences("CompreExams", 0);
        final SharedPreferences.Editor mEditor = mPrefs.edit();
        int mark1 = 0, mark2 = 0, mark3 = 0, mMarks;
        // All three keys are reset to 0 first, so a statement left unanswered scores 0 and keeps
        // no mark from an earlier run.
        mEditor.putInt("2020_TF_1", mark1);
        mEditor.putInt("2020_TF_2", mark2);
        mEditor.putInt("2020_TF_3", mark3);
        mEditor.apply();


        // Buttons pair up per statement: rbtn1/rbtn2, rbtn3/rbtn4 and rbtn5/rbtn6. The picks
        // rbtn1, rbtn4 and rbtn5 store 2 and turn green, while rbtn2, rbtn3 and rbtn6 store 0 and
        // turn red. Unchecked buttons keep their colour.
        if (rbtn1.isChecked()) {
            mEditor.putInt("2020_TF_1", mark1 + 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            mEditor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            mEditor.putInt("2020_TF_1", mark1 + 0);
            red2 = true;
            mEditor.apply();
        }

        if (rbtn3.isChecked()) {
            mEditor.putInt("2020_TF_2", mark2 + 0);
            rbtn3.setBackgroundColor(Color.RED);
            mEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            mEditor.putInt("2020_TF_2", mark2 + 2);
            mEditor.apply();
            green4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            mEditor.putInt("2020_TF_3", mark3 + 2);
            mEditor.apply();

            green5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            mEditor.putInt("2020_TF_3", mark3 + 0);
            mEditor.apply();
            red6 = true;
        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put. Example: rbtn1, rbtn3 and rbtn5 checked gives 2 + 0 + 2 = 4.
        mMarks = mPrefs.getInt("2020_TF_1", 0) + mPrefs.getInt("2020_TF_2", 0) + mPrefs.getInt("2020_TF_3", 0);
        marks.setText((Integer.toString(mMarks)) + "  " + "درجة");


        // Disabled so answers cannot change after scoring. onSaveInstanceState reads this state to
        // keep them locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View view) {
        // The button text is the state. The first press scores and relabels the button, and the
        // second opens Ex_2020_TF_2. The label is saved and restored, so every place
        // that sets or compares this text must match.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ex_2020_TF_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the timer so its onFinish does not run calculate a second time.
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
        // After a restore, mTimeLeftInMillis is end minus now, so this gives back the same
        // deadline the first run had.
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
                // When time runs out, the answers are scored as they stand and the label is set,
                // so the next press opens the following screen.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Counts whole seconds only. For example, 61500 ms is 61 s and shows as 01:01, and the start
     * value 540000 shows 09:00.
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
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text itself.
        // onRestoreInstanceState reads the same key, so both must change together.
        outState.putString("التالي", btnnext.getText().toString());


        // The enabled flags are read from the buttons here, so they show whether calculate has
        // run.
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

    /**
     * Runs after onCreate has bound the views, so it can write to them directly.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved time, which is all the display gets when the timer had been stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a saved end of 1,000,000 ms with now at 940,000 ms leaves 60,000 ms, so the
            // timer resumes at 01:00. Time spent during recreation still counts against the limit.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only buttons saved as disabled are changed. The rest keep the state they were created
        // with.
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


        // Colours come from the saved flags, not from the checked state, so each button is
        // repainted as calculate left it.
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
     * Shows the passage_2020 layout in a dialog over the exam. The timer keeps running meanwhile.
     */
    public void openDialog() {
        diol = new Dialog(Ex_2020_TF_1.this);
        diol.setContentView(R.layout.passage_2020);
        diol.show();

    }

    /**
     * Takes a View, the form an android:onClick handler needs. It closes the dialog from the last
     * openDialog call.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Without this, after a rotation the old instance's timer would keep ticking beside the
     * restored one and could score on the old views when it ends.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
