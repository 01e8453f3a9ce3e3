/*
 * Runs a second timed true/false page with one question, answered by rbtn1 or rbtn2, and scores it
 * into the "ThingsCh" shared preferences under keys Ch23_TF_4 to Ch23_TF_6. The remaining four
 * radio buttons are blanked, disabled and hidden as soon as the layout loads. A five-minute
 * countdown runs; when it ends, or on the first press of the next button, calculate colors the
 * choice, stores the score and locks the buttons. A further press opens Ch_23_Voc_1. Timer state
 * and per-button flags are saved and restored across recreation the same way as on the first page.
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

public class Ch_23_TF_2 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    String q1,q2,q3;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;

    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;


    /**
     * Null until startTimer runs; each cancel checks for null first.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick, so the saved state holds the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline in wall-clock milliseconds, used on restore to subtract time spent while the
     * activity was recreated.
     */
    private long mEndTime;

    public static Dialog diol3;

    /**
     * editN holds rbtnN's enabled state at save time; greenN and redN record which buttons
     * calculate painted so the colors can be reapplied after restore.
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

        // This page has a single question, so the other answer buttons are hidden
        rbtn3.setText("");
        rbtn4.setText("");
        rbtn6.setText("");
        rbtn5.setText("");

        // Disabled as well as hidden, so onSaveInstanceState saves them as not enabled and restore
        // keeps them that way.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);


        // Header views are styled only outside landscape; otherwise ch_header and header stay
        // null.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);

            ch_header.setText(R.string.Chap_23);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        q1 = Ch_23_Start.ThTF04;
        q2 = Ch_23_Start.ThTF05;
        q3 = Ch_23_Start.ThTF06;

        ques_1.setText(q1);

        // Puts the starting time on screen before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels the timer. It does not mark the answer or relabel the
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

        // Only a fresh start begins the countdown; a recreated activity restarts it from
        // onRestoreInstanceState when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Here the second button is correct: rbtn2 scores 2 and turns green, while rbtn1 scores 0 and
     * turns red. Because the other two keys were just reset to 0, the total is always 0 or 2, for
     * example 2 shown as "2  درجة" when rbtn2 is chosen. With no choice the page scores 0 and no
     * color is applied.
     */
    public void calculate(){


        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Clears this page's keys so neither an earlier attempt nor the unused keys can add to the
        // total.
        editor.putInt("Ch23_TF_4", 0);
        editor.putInt("Ch23_TF_5", 0);
        editor.putInt("Ch23_TF_6", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch23_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch23_TF_4", 2);
            green2 = true;
            editor.apply();
        }

        // apply has already updated the in-memory values, so these reads return what was just
        // written.
        int mark1 = pref.getInt("Ch23_TF_4", 0);
        int mark2 = pref.getInt("Ch23_TF_5", 0);
        int mark3 = pref.getInt("Ch23_TF_6", 0);


        int total = mark1+mark2+mark3;

        marks.setText(Integer.toString(total)+"  درجة");

        // Locks all six buttons; the four hidden ones were already disabled in onCreate.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The label decides the action: before marking, a press scores and stops the countdown; once
     * it reads "التالي", a press moves on to Ch_23_Voc_1.
     */
    public void next(View v){
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_23_Voc_1.class));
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
     * Uses mTimeLeftInMillis as the duration, so a restored page resumes from its remaining time
     * instead of five minutes, ticking every 1000 ms.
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
                // When time runs out the page is marked automatically and the button is relabeled,
                // so the next press only navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Converts to whole minutes and seconds; 299000 ms is 299 s, giving 4 and 59 and the text
     * "04:59".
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
        // The label is saved under the key "التالي"; restoring it tells next whether the page was
        // already marked.
        outState.putString("التالي", btnnext.getText().toString());

        // Captured now, since calculate disables buttons after these flags were last set.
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
        // Displays the saved remaining time, which stays frozen if the countdown had stopped.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline; for example, a deadline 60000 ms
        // away at save time with 1500 ms of recreation restarts the timer at 58500 ms.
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

        // A button is only disabled when its saved flag is false; nothing here re-enables one.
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

        // On this page calculate can only set green2 or red1; red is applied after green, so red
        // would win if both flags were set.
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
        // Cancels the countdown so ticks and onFinish stop once this activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
