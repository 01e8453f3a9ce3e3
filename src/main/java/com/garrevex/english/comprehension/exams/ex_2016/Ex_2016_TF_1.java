/*
 * Shows the three true/false statements of the 2016 exam, taken from Ex_2016_Start's statics,
 * under a nine-minute countdown and grades them. Grading runs either from next() or when the timer
 * ends. calculate() writes two points per right answer into SharedPreferences, reads the sum back,
 * colours the chosen buttons and locks all six. The next button's label marks the phase, so a tap
 * after grading moves on to Ex_2016_Mc_1. The timer, label, mark text, locked buttons and colours
 * are saved in onSaveInstanceState and rebuilt in onRestoreInstanceState, so they survive
 * recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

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

public class Ex_2016_TF_1 extends AppCompatActivity {
    /**
     * Copied from Ex_2016_Start's static fields in onCreate.
     */
    String q1, q2, q3;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    private Button btnnext;
    private Button btnexe;
    /**
     * The buttons pair up per statement, matching the preference key each one writes: rbtn1/rbtn2
     * for the first, rbtn3/rbtn4 for the second, rbtn5/rbtn6 for the third.
     */
    RadioButton rbtn1;
    RadioButton rbtn2 ;
    RadioButton rbtn3 ;
    RadioButton rbtn4 ;
    RadioButton rbtn5 ;
    RadioButton rbtn6 ;

    private CountDownTimer mCountDownTimer;

    private TextView mTextViewCountDown;
    private TextView marks;
    private TextView ch_header;

    /**
     * 540000 ms is 540 s, or 9 minutes, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    /**
     * True from startTimer until the timer ends or is cancelled by next() or a tap on the
     * countdown. It is saved so a recreation knows whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Saved per button: an edit flag records whether the button was still enabled, and the green
     * and red flags whether calculate painted it. onRestoreInstanceState uses them to rebuild the
     * graded look.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Wall-clock time at which the countdown reaches zero. Restoring from it counts the time that
     * passed during recreation.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;

    public static Dialog diol;
    public static Dialog diol3;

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

        q1 = Ex_2016_Start.TF_q1 ;
        q2 = Ex_2016_Start.TF_q2 ;
        q3 = Ex_2016_Start.TF_q3 ;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        updateCountDownText();


        // Tapping the countdown only cancels the timer. It does not grade the answers but clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only on a fresh start. On recreation, onRestoreInstanceState restarts the timer from the
        // saved end time if it was running; starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate(){
        // The three keys are zeroed first, so a statement with neither button checked scores 0
        // instead of keeping an older result.
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();

        editor.putInt("2016_TF_1", 0);
        editor.putInt("2016_TF_2", 0);
        editor.putInt("2016_TF_3", 0);
        editor.apply();

        // rbtn1, rbtn3 and rbtn6 score 2 and turn green; rbtn2, rbtn4 and rbtn5 score 0 and turn
        // red. Example: checking rbtn1, rbtn4 and rbtn6 gives 2 + 0 + 2 = 4, out of a maximum of
        // 6.
        if (rbtn1.isChecked()) {
            editor.putInt("2016_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_TF_1", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2016_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2016_TF_2", 0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2016_TF_3", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_TF_3", 2);
            editor.apply();
            green6 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads already see the writes
        // above even while the disk write may still be pending.
        int total = sharedPreferences.getInt("2016_TF_1", 0) + sharedPreferences.getInt("2016_TF_2", 0) +
                     sharedPreferences.getInt("2016_TF_3", 0);
        marks.setText(Integer.toString(total) + "  درجة");
        // All six are disabled after grading, so the answers cannot change once marked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }
    public void next(View view) {
        // Both callers of calculate() set the label to this text, so once the screen is graded a
        // tap navigates instead of grading again.
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(Ex_2016_TF_1.this, Ex_2016_Mc_1.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopped so its onFinish does not grade a second time.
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
        // The end time is taken from the remaining time, so a timer restarted after recreation
        // still ends at the original moment.
        mEndTime = System.currentTimeMillis()+ mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // A timeout grades whatever is checked; unanswered statements score 0.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }



    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault()
                , "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks .getText().toString());
        // The label is saved under a key equal to its graded text. Restoring it keeps the phase,
        // so a graded screen still navigates after rotation.
        outState.putString("التالي",btnnext.getText().toString());
        // Read from the views here because calculate disables the buttons without updating these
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
        // The saved remaining time is restored first for the text; if the timer was running, the
        // remaining time is recomputed from the saved end. Example: if the end was 120000 ms away
        // at save time and the restore comes 5 s later, the timer restarts with 115000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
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
        // Only disabling is applied; a button saved as enabled is left as onCreate made it.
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

        // Red is applied after green, so if both flags were set, red shows.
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
     * Shows the passage layout in a dialog so it can be reread during the test. The static diol is
     * what cancel(View) closes.
     */
    public void openDialog() {
        diol = new Dialog(Ex_2016_TF_1.this);
        diol.setContentView(R.layout.passage_2016);
        diol.show();
    }

    /**
     * Works only after openDialog has set diol.
     */
    public  void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onFinish cannot call calculate on the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
