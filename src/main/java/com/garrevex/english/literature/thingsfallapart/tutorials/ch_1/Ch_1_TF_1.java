/*
 * Runs a timed true/false quiz of three questions whose texts come from static fields of
 * Ch_1_Start, each answered with one pair of the six radio buttons. A five-minute CountDownTimer
 * starts on first creation. When the timer finishes, or on the first press of the next button,
 * calculate stores a score per question in the "ThingsCh" preferences, colours each checked
 * choice, shows the total and locks the buttons. Grading also changes the next button's label, and
 * a later press then opens Ch_1_TF_2. The timer deadline, score text, button label, enabled states
 * and colour flags are saved and restored, so a recreated screen resumes where it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_TF_1 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    public static Dialog diol3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;

    private Button btnnext,btnexe;
    private TextView ch_header, marks;
    View header;

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 5 × 60 s.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown reaches zero; it is saved so a restored screen
     * can subtract the time that passed meanwhile.
     */
    private long mEndTime;
    /**
     * Enabled state of each radio button as captured at save time; false means grading had locked
     * that button.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by calculate when it colours a checked button, so the colour can be repainted after
     * recreation; the saved state holds these flags, not the colours.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;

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

        // The header is looked up and styled only outside landscape, so in landscape ch_header and
        // header stay null.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ch_1_Start.ThTF01;
        q2 = Ch_1_Start.ThTF02;
        q3 = Ch_1_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full 05:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no timer exists after a restore where it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer, and only if it was running, so
        // a finished or stopped quiz keeps its clock stopped.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Scores each question 2 for a checked rbtn2, rbtn3 or rbtn5 and 0 for a checked rbtn1, rbtn4
     * or rbtn6, giving a total from 0 to 6; for example rbtn2, rbtn3 and rbtn6 checked give 2 + 2
     * + 0 = 4.
     */
    public void calculate() {
        SharedPreferences Marks = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor ed = Marks.edit();

        // Resetting all three keys first stops an unanswered question, or a score left from an
        // earlier attempt, from counting.
        ed.putInt("Ch_1_TF_1", 0);
        ed.putInt("Ch_1_TF_2", 0);
        ed.putInt("Ch_1_TF_3", 0);
        ed.apply();

        if (rbtn1.isChecked()) {
            ed.putInt("Ch_1_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_1_TF_1", 2);
            green2 = true;
            ed.apply();
        }
        if (rbtn3.isChecked()) {
            ed.putInt("Ch_1_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            ed.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("Ch_1_TF_2", 0);
            ed.apply();
            red4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            ed.putInt("Ch_1_TF_3", 2);
            ed.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            ed.putInt("Ch_1_TF_3", 0);
            ed.apply();
            red6 = true;
        }

        // The values can be read back at once because apply updates the in-memory preferences
        // immediately and only defers the disk write.
        int m = Marks.getInt("Ch_1_TF_1", 0) + Marks.getInt("Ch_1_TF_2", 0) + Marks.getInt("Ch_1_TF_3", 0);
        // The toast appears once the first question is answered, whichever choice was picked.
        if (rbtn1.isChecked() || rbtn2.isChecked()) {
            Toast.makeText(Ch_1_TF_1.this, "District of Nigeria", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(m) + "  درجة");
        // Locking every button stops answers from changing after the score is shown;
        // onSaveInstanceState reads these enabled states to keep the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }
    /**
     * Works as a two-step button: while its label differs from the one set after grading it grades
     * and stops the timer, and once that label is shown it opens Ch_1_TF_2.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ch_1_TF_1.this, Ch_1_TF_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // No timer exists after a restore where it had stopped, hence the null check.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        // reg_TFA must be non-null here or equals throws; "GoToMain" selects ThingExe and any
        // other value ThingExe_Demo.
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(Ch_1_TF_1.this, ThingExe.class));
        } else {
            startActivity(new Intent(Ch_1_TF_1.this, ThingExe_Demo.class));
        }
    }
    private void startTimer() {
        // The deadline is fixed before starting, so a later save holds an absolute end time and
        // not only the last tick's remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks come about once per second; the remaining time is kept so
                // updateCountDownText and onSaveInstanceState both see it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                // Running out of time grades whatever is checked and switches the button label, so
                // the next press only moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds: 125400 ms gives 125 s, which is 2 minutes and 5
        // seconds and shows as 02:05.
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

        // Saving the visible texts keeps the score, and next chooses its action from the button
        // label, so a graded quiz stays graded after recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read at save time, since a disabled button is the only record
        // that grading already ran.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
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

        // The remaining time is restored first so updateCountDownText shows the saved value even
        // when the timer will not run again.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracting the current time counts the seconds spent during recreation; for example
            // a deadline 90000 ms ahead at restore restarts the clock at 01:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is applied; a button saved as enabled keeps the state the layout gives
        // it.
        if (edit1== false){
            rbtn1.setEnabled(false);
        }
        if (edit2== false){
            rbtn2.setEnabled(false);
        }
        if (edit3== false){
            rbtn3.setEnabled(false);
        }

        if (edit4== false){
            rbtn4.setEnabled(false);
        }
        if (edit5== false){
            rbtn5.setEnabled(false);
        }
        if (edit6== false){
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

        if (green1== true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2== true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3== true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4== true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5== true){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6== true){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so red wins if both flags are set for one button.
        if (red1== true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2== true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3== true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4== true){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5== true){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6== true){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish, which would otherwise still call calculate
        // and update the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
