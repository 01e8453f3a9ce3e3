/*
 * Runs the second timed true/false screen of the chapter, with three questions whose texts come
 * from static strings of TreCh_14_Start. A five-minute countdown starts on first creation. Grading
 * happens on the first press of the next button or when time runs out: it writes each question's
 * score to the "TreasCh" preferences, sums them into the marks view, colors the chosen buttons and
 * locks all six. The changed button label then makes the next press open TreCh_14_TF_3. Timer,
 * mark, label, lock and color state are carried across recreation in the saved-state bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_TF_2 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;
    View header;
    /**
     * Color flags let a recreated screen repaint the buttons calculate colored. The edit flags
     * carry enabled states through save and restore.
     */
    private  boolean red6 = false;
    private  boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private  boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5;
    private Button btnnext, btnexe;
    private TextView ch_header, marks;
    public static Dialog diol3;

    /**
     * 300000 ms is five minutes, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS= 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private long mTimeLeftInMillis =START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the running countdown, used on restore to subtract time that passed
     * during recreation.
     */
    private long mEndTime;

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

        // Header views are looked up and styled only outside landscape; otherwise those fields
        // remain null.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These are the fourth to sixth strings of TreCh_14_Start, following the three shown on
        // the first screen.
        q1 = TreCh_14_Start.ThTF04;
        q2 = TreCh_14_Start.ThTF05;
        q3 = TreCh_14_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full time at once; a restore replaces it with the saved value.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. mTimerRunning is cleared, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Recreation skips this, and onRestoreInstanceState restarts the timer from the saved end
        // time if it was running.
        if (savedInstanceState == null)
            startTimer();
    }


    /**
     * Correct answers score 2 each, so totals range from 0 to 6. The sum is read back from
     * preferences, which apply updates in memory immediately. Example: rbtn2, rbtn3 and rbtn5
     * checked gives 2 + 0 + 2 = 4.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        // Clears this screen's three keys first, so a question left unanswered counts 0 instead of
        // an older score.
        edit.putInt("Ch_14_TF_4", 0);
        edit.putInt("Ch_14_TF_5", 0);
        edit.putInt("Ch_14_TF_6", 0);
        edit.apply();

        // For the first two questions the odd button is scored 0 in red and the even one 2 in
        // green.
        if (rbtn1.isChecked()) {
            edit.putInt("Ch_14_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_14_TF_4", 2);
            green2 = true;
            edit.apply();
        }

        if (rbtn3.isChecked()) {
            edit.putInt("Ch_14_TF_5", 0);

            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_14_TF_5", 2);
            edit.apply();
            green4 = true;
        }

        // The third question is reversed: rbtn5 is the one scored 2 and painted green, and rbtn6
        // scores 0 in red.
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_14_TF_6", 2);
            edit.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            edit.putInt("Ch_14_TF_6", 0);
            edit.apply();
            red6 = true;
        }

        int sum = pref.getInt("Ch_14_TF_4", 0) + pref.getInt("Ch_14_TF_5", 0) + pref.getInt("Ch_14_TF_6", 0);

        // Only the second question has a hint toast, shown whenever either of its buttons was
        // chosen.
        if (rbtn3.isChecked() || rbtn4.isChecked()){
            Toast.makeText(this, "They didn't take any pirates with them except Silver", Toast.LENGTH_LONG).show();
        }

        String marksText =Integer.toString(sum) + "  درجة";

        marks.setText(marksText);

        // Disabling every choice freezes the graded answers; the enabled states are saved on
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Before grading, a press grades and stops the timer. Afterwards the label equals the tested
     * string and a press opens TreCh_14_TF_3. The label here and in onFinish must match the tested
     * text exactly.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, TreCh_14_TF_3.class);
            startActivity(intent);
        } else {
            calculate();

            btnnext.setText("التالي");
            // The timer is null when the screen was recreated with a stopped timer, since onCreate
            // starts none then.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    /**
     * Stores now plus the remaining time as the end time, then counts down in one-second ticks,
     * saving the remainder and updating the text on each tick.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On timeout the answers are graded as they are and the label is switched, so the next
            // press only navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

        mTimerRunning  = true;

    }

    /**
     * Whole minutes and leftover seconds: 299500 ms gives 299 s, shown as 04:59.
     */
    private  void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds );

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The next label is stored under a key equal to that label string. Enabled states are read
     * from the buttons here rather than tracked elsewhere.
     */
    @Override
    protected  void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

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
        updateCountDownText();

        // Remaining time is recomputed from the saved end time: with an end 90000 ms after the
        // save and a 3000 ms recreation, 87000 ms remain. A timer that was stopped only shows its
        // saved remainder.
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

        // Restoring only disables buttons; ones saved as enabled keep the layout's state.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        if(!edit5)
            rbtn5.setEnabled(false);
        if(!edit6)
            rbtn6.setEnabled(false);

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

        // Red is applied after green, so it wins if a button has both flags.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if(green6)
            rbtn6.setBackgroundColor(Color.GREEN);

        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
        if(red5)
            rbtn5.setBackgroundColor(Color.RED);
        if(red6)
            rbtn6.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps onFinish from grading and touching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
