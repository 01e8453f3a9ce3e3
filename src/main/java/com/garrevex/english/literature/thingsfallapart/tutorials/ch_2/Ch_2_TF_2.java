/*
 * Shows the second set of three true/false questions, read from ThTF04 to ThTF06 on Ch_2_Start,
 * under a five-minute countdown. calculate() is the one scoring step, reached from the first next
 * press or from the timer running out. It writes 0 or 2 per question under Ch_2_TF_4 to Ch_2_TF_6
 * in the "ThingsCh" preferences, colors the chosen buttons green or red, shows the total and
 * disables all six radio buttons. After that the next button's label switches, so a later press
 * opens Ch_2_Voc_1. Timer position, mark text, label, enabled states and color flags survive
 * recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_TF_2 extends AppCompatActivity {
    String q1;
    String q2;
    String q3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    /**
     * Recorded by calculate() when a button turns red, which here means only red2, red3 and red5,
     * and saved so the color can be reapplied after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    /**
     * Green flags with the same role; calculate() sets green1, green4 and green6.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    /**
     * Enabled state of each radio button captured at save time, so a restore can re-disable the
     * buttons calculate() locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Tells onRestoreInstanceState whether to restart the countdown; cleared by onFinish, by
     * tapping the counter and by scoring in next().
     */
    private boolean mTimerRunning;
    /**
     * Clock time in ms when the countdown will hit zero, fixed in startTimer() and used on restore
     * to work out how much time is left.
     */
    private long mEndTime;
    /**
     * Remaining ms, updated each tick and formatted by updateCountDownText().
     */
    private long mTimeLeftInMillis;

    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    private TextView marks;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    View header;


    public static Dialog diol3;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Five minutes; the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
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
        // Has to precede updateCountDownText() and startTimer(), both of which read it.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        // Only outside landscape are the header views fetched and styled; in landscape ch_header
        // and header remain null.
        int ORIENTATION = getResources().getConfiguration().orientation;
        if (ORIENTATION == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question texts are taken from static fields on Ch_2_Start at creation time.
        q1 = Ch_2_Start.ThTF04;
        q2 = Ch_2_Start.ThTF05;
        q3 = Ch_2_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Fills the counter right away rather than waiting for the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore when it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted, if it was running, by onRestoreInstanceState;
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each question scores 0 or 2. Ch_2_TF_4 to Ch_2_TF_6 are zeroed first so unanswered questions
     * count 0 and earlier results are dropped. rbtn1/rbtn2 set Ch_2_TF_4, rbtn3/rbtn4 set
     * Ch_2_TF_5 and rbtn5/rbtn6 set Ch_2_TF_6. rbtn1, rbtn4 and rbtn6 earn 2 and turn green, and
     * the others earn 0 and turn red. Example: rbtn1, rbtn3 and rbtn6 checked give 2 + 0 + 2 = 4.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_2_TF_4", 0);
        editor.putInt("Ch_2_TF_5", 0);
        editor.putInt("Ch_2_TF_6", 0);
        // apply() changes the in-memory preferences at once, which is why the total below already
        // sees these writes.
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_4", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_5", 2);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_6", 0);
            editor.apply();
            red5 = true;

        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_6", 2);
            editor.apply();
            green6 = true;

        }
        // Sum of the three stored scores, between 0 and 6.
        int total=(sharedPreferences.getInt("Ch_2_TF_4",0)+sharedPreferences.getInt("Ch_2_TF_5",0)+sharedPreferences.getInt("Ch_2_TF_6",0));
        // Toast shows only when the third question has an answer, either way.
        if(rbtn5.isChecked()||rbtn6.isChecked()){
            Toast.makeText(this, "Ogbuefi did", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(total) + "  درجة" );
        // All six buttons are disabled so answers cannot change after scoring; their enabled state
        // is what onSaveInstanceState stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The label decides the action. Before it matches, a press runs calculate(), switches the
     * label and halts the timer. After it matches, a press opens Ch_2_Voc_1. When time has already
     * run out, onFinish switched the label, so the first press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_2_Voc_1.class));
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
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Starts a one-second-step countdown from mTimeLeftInMillis after fixing mEndTime for later
     * restores. When it finishes, it scores the quiz and switches the next label directly instead
     * of going through next().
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

    private void updateCountDownText() {
        // Whole seconds only: 59999 ms gives 59 s, shown as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what a recreated screen needs; the button label is stored under a key equal to the
        // switched label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // Stored unconditionally but read back only when the timer was running.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Taken from the views, so after scoring all six are saved as disabled.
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
        // Called after onCreate, which did not start the timer on recreation, so a running
        // countdown resumes from here.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved time first, which remains visible if the timer had stopped.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time follows the clock: 30000 ms left at save plus 4500 ms of recreation
            // restart the timer at 25500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Buttons are only ever disabled here; one saved as enabled is left as the new layout
        // creates it.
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
        // Red is applied after green, so red would win if a button had both flags.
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
        if (green5 == true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so neither its ticks nor onFinish, which runs calculate() on the
        // views, fire after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
