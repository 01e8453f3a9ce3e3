/*
 * Runs a timed true/false page of three questions, each answered by a pair of radio buttons, and
 * scores it into the "ThingsCh" shared preferences. onCreate fills the questions from static
 * strings on Ch_23_Start and starts a five-minute countdown. Either the countdown finishing or the
 * first press of the next button calls calculate, which colors the chosen answers, stores two
 * points per correct answer, shows the total and locks the buttons. After that the button reads
 * "التالي" and a further press opens Ch_23_TF_2. Timer state and the per-button enabled, green and
 * red flags are saved and restored across recreation, so a marked page stays marked.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_23_TF_1 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    String q1,q2,q3;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;


    /**
     * Null until startTimer runs, which is why every cancel is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Saved in onSaveInstanceState and read on restore to decide whether the countdown must be
     * restarted.
     */
    private boolean mTimerRunning;

    /**
     * Overwritten on every tick, so a saved state carries the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer; on restore, the remaining time is recomputed from it
     * so time spent during recreation still counts.
     */
    private long mEndTime;

    public static Dialog diol3;

    /**
     * editN mirrors rbtnN's enabled state at save time, and greenN or redN records that calculate
     * painted rbtnN, so the colors can be repainted after restore; only red6 has an explicit
     * initializer, but all boolean fields start false anyway.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,
            green1,green2,green3,green4,green5,green6,
            red1,red2,red3,red4,red5,red6= false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);


        // The header views are styled only outside landscape; in landscape ch_header and header
        // stay null.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);

            ch_header.setText(R.string.Chap_23);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        q1 = Ch_23_Start.ThTF01;
        q2 = Ch_23_Start.ThTF02;
        q3 = Ch_23_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting time at once instead of waiting up to a second for the first tick.
        updateCountDownText();
        // Tapping the countdown cancels the timer. It does not mark the answers or relabel the
        // next button, and it clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown; after recreation onRestoreInstanceState
        // restarts it if it was running, so two timers are not started.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The first button of each pair (rbtn1, rbtn3, rbtn5) is the correct answer, worth 2 and
     * painted green; the second scores 0 and is painted red. For example, choosing rbtn1, rbtn4
     * and rbtn5 gives 2 + 0 + 2 = 4, shown as "4  درجة". An unanswered question scores 0 and gets
     * no color.
     */
    public void calculate(){


        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Resetting all three keys first keeps a score from an earlier attempt out of this total.
        editor.putInt("Ch23_TF_1", 0);
        editor.putInt("Ch23_TF_2", 0);
        editor.putInt("Ch23_TF_3", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch23_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_TF_1", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch23_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_TF_2", 0);
            editor.apply();
            red4 = true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_TF_3", 2);
            editor.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch23_TF_3", 0);
            editor.apply();
            red6 = true;
        }

        // apply updates the in-memory preferences immediately, so these reads see the values just
        // written.
        int mark1 = pref.getInt("Ch23_TF_1", 0);
        int mark2 = pref.getInt("Ch23_TF_2", 0);
        int mark3 = pref.getInt("Ch23_TF_3", 0);


        int total = mark1+mark2+mark3;

        marks.setText(Integer.toString(total)+"  درجة");

        // Locks the answers after marking; onSaveInstanceState records this so the lock survives
        // rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Two-phase button chosen by its label: the first press marks and stops the timer, and a later
     * press navigates. If the countdown already ran out, onFinish has relabeled it, so one press
     * navigates.
     */
    public void next(View v){
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_23_TF_2.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }


    /**
     * Counts down from mTimeLeftInMillis instead of the full five minutes, so after a restore it
     * resumes with the remaining time, ticking once per second.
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
                // Running out marks the page automatically and relabels the button, so the next
                // press only navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }


    /**
     * Whole seconds split into minutes and seconds; for example 125000 ms is 125 s, giving 2 and 5
     * and the text "02:05".
     */
    private void updateCountDownText() {

        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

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
        // The button label is stored under the key "التالي"; restoring it tells next whether
        // marking has already happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the buttons now, since calculate disables them after the flags were last set.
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
        // Shows the saved remaining time; if the countdown was stopped, this frozen value stays on
        // screen.
        updateCountDownText();

        // The remaining time comes from the saved deadline: if the deadline was 100000 ms away at
        // save and recreation took 2000 ms, the timer restarts with 98000 ms.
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

        // Buttons are only disabled here when their saved flag is false; none is enabled by this
        // code.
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

        // Green is applied before red, so a button with both flags would end up red; calculate
        // sets at most one flag per button.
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

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks and onFinish no longer run against this activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
