/*
 * Shows the three true/false statements loaded by GEx_2013_Start, with two radio buttons each,
 * under a 9-minute countdown. The first press of the next button, or the countdown's end, runs
 * calculate(). calculate() scores into SharedPreferences "GCompreExams" (keys 2013_TF_1 to
 * 2013_TF_3, 2 points each), colours the chosen buttons, disables them and relabels the button.
 * The next press then opens GEx_2013_Mc_1. The timer deadline, mark text, button label, enabled
 * states and colour flags are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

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

public class GEx_2013_TF_1 extends AppCompatActivity {

    View header;
    private TextView ch_header;
    /**
     * Snapshot of each radio button's enabled state, filled from the views only in
     * onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags set by calculate so onRestoreInstanceState can repaint. The only ones ever set
     * true are green1, green3, green6, red2, red4 and red5.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private Button btnnext, btnexe;
    private TextView marks, mTextViewCountDown;
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline, so a restored timer can subtract the time spent while the activity was
     * being recreated.
     */
    private long mEndTime;
    /**
     * 540000 ms is 9 minutes, so the counter first reads "09:00".
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Counts down on each tick and is what gets saved, so it always holds the latest remaining
     * time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diol, diol3;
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

        // questions loaded by GEx_2013_Start
        q1 = GEx_2013_Start.TF_q1;
        q2 = GEx_2013_Start.TF_q2;
        q3 = GEx_2013_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        updateCountDownText();
        // Tapping the counter stops the timer without scoring. The display freezes, and only the
        // next button can then run calculate().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted by onRestoreInstanceState instead, and only if it
        // was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The three keys are zeroed first, then each checked button writes 2 or 0 under its question's
     * key, and the stored values are summed. For example, rbtn1, rbtn4 and rbtn6 checked gives 2 +
     * 0 + 2 = 4. A question left unanswered keeps its zero.
     */
    public void calculate() {
        SharedPreferences score = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = score.edit();
        int point1 = 0, point2 = 0, point3 = 0;

        // The reset keeps points from an earlier attempt out of this sum.
        editor.putInt("2013_TF_1", point1);
        editor.putInt("2013_TF_2", point2);
        editor.putInt("2013_TF_3", point3);
        editor.apply();

        // rbtn1/rbtn2 score key 1, rbtn3/rbtn4 key 2, and rbtn5/rbtn6 key 3. rbtn1, rbtn3 and
        // rbtn6 earn the 2 points.
        if (rbtn1.isChecked()) {
            point1 = 2;
            editor.putInt("2013_TF_1", point1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            point1 = 0;
            editor.putInt("2013_TF_1", point1);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            point2 = 2;
            editor.putInt("2013_TF_2", point2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            point2 = 0;
            editor.putInt("2013_TF_2", point2);
            editor.apply();
            red4 = true;

        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            point3 = 0;
            editor.putInt("2013_TF_3", point3);
            editor.apply();
            red5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            point3 = 2;
            editor.putInt("2013_TF_3", point3);
            editor.apply();
            green6 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written.
        int marks1 = score.getInt("2013_TF_1", 0);
        int marks2 = score.getInt("2013_TF_2", 0);
        int marks3 = score.getInt("2013_TF_3", 0);
        int mark = marks1 + marks2 + marks3;
        marks.setText(Integer.toString(mark) + "  " + "درجة");

        // Disabling locks the answers after scoring; these states are what onSaveInstanceState
        // records as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View view) {
        // The label decides the action. Before scoring, a press runs calculate and sets the label
        // compared here, so the second press navigates.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, GEx_2013_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stops the timer so its onFinish cannot score a second time.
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
        // The deadline is recorded before the timer starts, for use by onRestoreInstanceState.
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
                // A timeout scores and relabels the button just as the first press of next does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, which gives minutes 2 and seconds 5 and the text
        // "02:05".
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
        // The label is stored under a key equal to the label text itself.
        outState.putString("التالي", btnnext.getText().toString());

        // The edit flags are refreshed from the live views here, since nothing else updates them.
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

        // Runs after onCreate, which skipped startTimer because saved state existed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // For example, a saved deadline of now + 300000 ms, restored 10000 ms later, restarts the
        // timer with 290000 ms left.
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
        // Buttons are only ever disabled here; the enabled state comes from the layout.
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

        // Green is applied before red, but calculate never flags one button with both colours, so
        // the order does not change the result.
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

    /**
     * Shows the gpassage_2013 layout in a dialog. diol is static and is set only here.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2013);
        diol.show();
    }

    public void cancel(View view) {
        // diol is non-null only after openDialog has run.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from scoring after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
