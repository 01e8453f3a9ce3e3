/*
 * Runs the second timed true/false page of chapter 4 in the same layout, taking questions four to
 * six from static strings on FCh_4_Start. A five-minute countdown starts on a fresh instance, and
 * either its end or the first tap on the next button calls calculate. calculate writes 0 or 1 to
 * keys Ch_4_TF_4 to Ch_4_TF_6 of the OMF_exe preferences, so it never overwrites the first page's
 * keys, then colours the answers, shows the sum and locks the choices. After grading, the next
 * button leads to FCh_4_Report, and the bundle carries timer, label, mark and colour state across
 * recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_4;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_4_TF_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;

    private Button btnnext, btnexe;
    private TextView marks, ch_header;
    /**
     * 300000 ms, which is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    /**
     * Tells onRestoreInstanceState whether a countdown was live and must be resumed.
     */
    private boolean mTimerRunning;
    View header;
    private CountDownTimer mCountDownTimer;
    public static Dialog diol3;
    /**
     * Snapshot of each choice's enabled state, taken in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Together with the green flags, these record which colour calculate gave each chosen answer,
     * so it can be repainted after rotation.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Updated on every tick; a fresh instance starts from the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time the countdown ends, used to measure how long recreation took.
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

        // In landscape these views are not looked up, and ch_header and header remain null.
        if (this.getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_4);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);


            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // questions //
        q1 = FCh_4_Start.ThTF04;
        q2 = FCh_4_Start.ThTF05;
        q3 = FCh_4_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Paints the initial 05:00 before any tick arrives.
        updateCountDownText();

        // A tap on the counter stops the countdown for good: the class has no resume path, and the
        // cleared flag also stops a restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is started by onRestoreInstanceState from the saved end time,
        // not here, which avoids a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Pairs are rbtn1/rbtn2 for key 4, rbtn3/rbtn4 for key 5 and rbtn5/rbtn6 for key 6; rbtn2,
     * rbtn4 and rbtn5 are the scoring choices.
     */
    public void calculate() {
        //---------------------------------Calculate result
        SharedPreferences prefs = this.getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Zeroing first means a question left blank scores 0 instead of a value from an earlier
        // attempt.
        editor.putInt("Ch_4_TF_4", 0);
        editor.putInt("Ch_4_TF_5", 0);
        editor.putInt("Ch_4_TF_6", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_4", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        // The scoring choice of the second pair turns green and writes 1; rbtn3 writes 0 and turns
        // red.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_5", 1);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_6", 1);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_6", 0);
            editor.apply();
            red6 = true;
        }


        // Values put through apply are visible in memory straight away, so this sum reflects the
        // current answers. For example, rbtn2, rbtn3 and rbtn5 checked give 1 + 0 + 1 = 2.
        int total = prefs.getInt("Ch_4_TF_4", 0) + prefs.getInt("Ch_4_TF_5", 0) + prefs.getInt("Ch_4_TF_6", 0);

        // Shown as the number plus a fixed label; this exact text is what gets saved as "mark".
        marks.setText(Integer.toString(total) + "  درجة");
        // lock the answers once they are graded
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The label decides the action. Before grading, a tap scores the page, switches the label to
     * the next label and halts the timer; after that, a tap opens FCh_4_Report. Restoring the
     * label after rotation keeps this step.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(this, FCh_4_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would call calculate again once the time ran out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * mTimeLeftInMillis must already hold the wanted duration, since the timer is built from it.
     * Ticks come once per second.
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

    /**
     * Whole seconds only: 59999 ms is 59 s and shows as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The key is the next label string itself and must match the key read in
        // onSaveInstanceState's counterpart below.
        outState.putString("التالي", btnnext.getText().toString());

        // Read fresh from the views, since nothing else keeps these flags current.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Views are already bound by onCreate when this runs.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The saved end instant minus the current time gives the real remaining time. For example,
        // 60000 ms left when saved and 2000 ms spent recreating leaves 58000 ms.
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
        // Saved-as-disabled choices are disabled again; the rest stay as the layout inflated them.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);

        // Red is painted after green, and calculate never marks one button both ways.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and the timeout grading from reaching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
