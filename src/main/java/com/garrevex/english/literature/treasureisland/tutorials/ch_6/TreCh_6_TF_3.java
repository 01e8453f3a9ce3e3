/*
 * Shows the last timed page of three chapter-six true/false questions, each answered by a pair of
 * radio buttons, and grades it once. onCreate loads the texts and starts a five-minute countdown;
 * a tap on next, or the countdown ending, runs calculate. calculate writes a 0 or 2 score per
 * question to the "TreasCh" preferences, colours the chosen buttons, shows the total and locks the
 * buttons. After grading, the next button's label switches so a further tap opens TreCh_6_Report.
 * Timer, label, marks, enabled states and colour flags pass through the saved-instance Bundle
 * across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.graphics.Color.WHITE;

public class TreCh_6_TF_3 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    /**
     * Each question uses a pair of buttons: rbtn1/rbtn2 score key Ch_6_TF_7, rbtn3/rbtn4 Ch_6_TF_8
     * and rbtn5/rbtn6 Ch_6_TF_9.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;

    private TextView ch_header;

    String q1, q2, q3;

    private Button btnnext,btnexe;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    public static Dialog diol3;
    /**
     * Set by startTimer and cleared when the countdown ends, is stopped from the counter, or
     * grading happens in next; onRestoreInstanceState restarts the timer only when this was saved
     * as true.
     */
    private boolean mTimerRunning;
    /**
     * Absolute time in milliseconds when the countdown ends, kept so a restore can work out how
     * much time really remains.
     */
    private long mEndTime;
    /**
     * Five minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View header;
    /**
     * edit flags mirror each button's enabled state at save time, while green and red flags mark
     * the colour calculate gave it; every one of the eighteen is false until set.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,
            green1,green2,green3,green4,green5,green6,
            red1,red2,red3,red4,red5,red6 = false;



    /**
     * Overwritten on every tick, and recomputed from mEndTime when the activity is restored with
     * the timer running.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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


        // Header views are looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
            ch_header.setTextColor(WHITE);

        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // This page takes questions seven to nine from static fields of TreCh_6_Start.
        q1 = TreCh_6_Start.ThTF07;
        q2 = TreCh_6_Start.ThTF08;
        q3 = TreCh_6_Start.ThTF09;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Fills the counter with 05:00 right away, before the timer's first one-second tick.
        updateCountDownText();
        // A tap on the counter halts the countdown but does not grade; next still grades, and the
        // cleared flag means a recreated activity won't restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on first creation; when state was saved,
        // onRestoreInstanceState decides whether to restart it, and starting here as well would
        // leave two timers running.
        if (savedInstanceState == null) {
            startTimer();}
    }

    /**
     * Scores 2 per question when its correct button (rbtn2, rbtn4, rbtn5) is checked and 0
     * otherwise, so the total ranges from 0 to 6. For example, rbtn1, rbtn4 and rbtn5 give 0 + 2 +
     * 2 = 4.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor send_marks = sp.edit();
        // Zeroing the three keys first means an unanswered question scores 0 rather than a value
        // left from an earlier attempt.
        send_marks.putInt("Ch_6_TF_7", 0);
        send_marks.putInt("Ch_6_TF_8", 0);
        send_marks.putInt("Ch_6_TF_9", 0);
        send_marks.apply();

        // Each checked button is painted, green when correct and red when wrong, and its flag is
        // set so the colour survives recreation.
        if (rbtn1.isChecked()) {
            send_marks.putInt("Ch_6_TF_7", 0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            send_marks.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(GREEN);
            send_marks.putInt("Ch_6_TF_7", 2);
            green2 = true;
            send_marks.apply();
        }


        if (rbtn3.isChecked()) {
            send_marks.putInt("Ch_6_TF_8", 0);
            rbtn3.setBackgroundColor(RED);
            send_marks.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(GREEN);
            send_marks.putInt("Ch_6_TF_8", 2);
            send_marks.apply();
            green4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(GREEN);
            send_marks.putInt("Ch_6_TF_9", 2);
            send_marks.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(RED);
            send_marks.putInt("Ch_6_TF_9", 0);
            send_marks.apply();
            red6 = true;
        }


        // The editor's apply has already updated the in-memory values, so these reads return the
        // scores just written.
        int mark1 = sp.getInt("Ch_6_TF_7", 0);
        int mark2 = sp.getInt("Ch_6_TF_8", 0);
        int mark3 = sp.getInt("Ch_6_TF_9", 0);

        int total_marks = mark1 + mark2 + mark3;

        // Only the second question has an explanation toast, shown once either of its buttons is
        // checked.
        if (rbtn3.isChecked() ||rbtn4.isChecked() )       {

            Toast.makeText(this, "Tom said", Toast.LENGTH_LONG).show();

        }


        String totalmarks = Integer.toString(total_marks);
        marks.setText(totalmarks + "  درجة");
        // Locks every answer once graded, so the displayed score matches the checked buttons.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }


    /**
     * The label decides the action: before grading, a tap grades and relabels the button;
     * afterwards, the same tap opens TreCh_6_Report. onFinish applies the same label, so a
     * timed-out page moves on with one tap.
     */
    public void next(View v){

        if ("التالي".equals(btnnext.getText().toString())){
            Intent intent = new Intent(this,TreCh_6_Report.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View v){Intent intent = new Intent(this, TreaExe.class);startActivity(intent);}

    private void startTimer() {
        // For example, with 300000 ms left, mEndTime is now + 300000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remainder in one-second steps, pushing each remaining value
        // into mTimeLeftInMillis and the counter text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out grades whatever is checked and flips the button to its navigation
                // label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division gives whole minutes and leftover seconds; for example, 59999 ms becomes
        // 59 s and shows 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Stores what onRestoreInstanceState needs, including the next-button label, since that label
     * decides what next does.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are taken from the views themselves, because calculate disables the
        // buttons without touching the edit fields.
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

        // Remaining time is rebuilt from the saved end time, so time spent during recreation still
        // counts against the five minutes.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();}

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only buttons saved as disabled are changed; the others keep the state onCreate left them
        // in.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}
        if (!edit5){rbtn5.setEnabled(false);}
        if (!edit6){rbtn6.setEnabled(false);}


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

        // The flags repaint each button's colour; calculate gives each button only green or only
        // red, so no flag pair conflicts.
        if (green1) {rbtn1.setBackgroundColor(GREEN);}
        if (green2) {rbtn2.setBackgroundColor(GREEN);}
        if (green3) {rbtn3.setBackgroundColor(GREEN);}
        if (green4) {rbtn4.setBackgroundColor(GREEN);}
        if (green5) {rbtn5.setBackgroundColor(GREEN);}
        if (green6) {rbtn6.setBackgroundColor(GREEN);}

        if (red1) {rbtn1.setBackgroundColor(RED);}
        if (red2) {rbtn2.setBackgroundColor(RED);}
        if (red3) {rbtn3.setBackgroundColor(RED);}
        if (red4) {rbtn4.setBackgroundColor(RED);}
        if (red5) {rbtn5.setBackgroundColor(RED);}
        if (red6) {rbtn6.setBackgroundColor(RED);}


    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops pending ticks and a late onFinish from grading after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
