/*
 * Runs a timed true/false page with two statements, whose texts come from static fields of
 * Ex_2013_Start, graded through radio buttons 1-2 and 5-6 while the middle pair stays hidden. A
 * five-minute CountDownTimer drives the on-screen counter; tapping the counter stops it, and
 * running out triggers grading. calculate() stores one point per statement in the "GTreExams"
 * preferences, colours the chosen buttons, shows the total and locks every button. The next button
 * works in two stages keyed on its own label: grade first, then open Ex_2013_TF_2. Timer, label,
 * mark text and button flags go through the instance-state bundle so a recreated screen looks the
 * same.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2013;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2013_TF_1 extends AppCompatActivity {

    private TextView ch_header;
    TextView ques_1,ques_2,ques_3;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    View header;
    private Button btnnext,btnexe;

    public static Dialog diol3;

    private TextView marks;
    String q1,q2,q3;

    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and saved across recreation; starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the timer ends, so a restored screen can subtract the time it spent
     * away.
     */
    private long mEndTime;

    /**
     * The red and green flags record which buttons calculate() painted, so onRestoreInstanceState
     * can paint them again on the new views.
     */
    private boolean red6 = false;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    /**
     * Snapshot of each button's enabled state, taken only while saving state and used when
     * restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1= findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3= findViewById(R.id.rbtn3);
        rbtn4= findViewById(R.id.rbtn4);
        rbtn5= findViewById(R.id.rbtn5);
        rbtn6= findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);

        // Buttons 3 and 4 are hidden, blank and disabled; calculate() never reads them, so only
        // pairs 1-2 and 5-6 count.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = findViewById(R.id.exe);

        // Header views are looked up only outside landscape, so ch_header and header stay null in
        // landscape.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation!=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The static fields must already be filled before this screen opens, or the questions show
        // no text.
        q1 = Ex_2013_Start.ThTF01;
        q2 = Ex_2013_Start.ThTF02;

        ques_1.setText(q1);
        // The second statement goes into ques_3, next to buttons 5-6; ques_2 is left as the layout
        // has it.
        ques_3.setText(q2);

        // Shows 05:00 at once instead of waiting one second for the first tick.
        updateCountDownText();

        // Tapping the counter pauses the quiz clock without grading; clearing mTimerRunning stops
        // a recreated screen from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is started by onRestoreInstanceState only if it was running, so
        // it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the page: both scores are reset to 0, then each checked button overwrites its
     * statement's score, with rbtn1 and rbtn6 taken as correct. Example: rbtn1 and rbtn5 checked
     * gives Ex_2013_TF_1 = 1, Ex_2013_TF_2 = 0, so "1" is shown, rbtn1 turns green and rbtn5 red.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The reset makes an unanswered statement score 0 rather than keep a value from an earlier
        // attempt.
        editor.putInt("Ex_2013_TF_1",0);
        editor.putInt("Ex_2013_TF_2",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2013_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2013_TF_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2013_TF_2", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2013_TF_2", 1);
            editor.apply();
            green6 = true;
        }
        // The total is read back through the same SharedPreferences object, which apply() has
        // already updated in memory, so it ranges from 0 to 2.
        int r = sharedPreferences.getInt("Ex_2013_TF_1",0) + sharedPreferences.getInt("Ex_2013_TF_2",0);
        // The hint for the second statement appears only if one of its buttons was chosen.
        if (rbtn5.isChecked()||rbtn6.isChecked())
            Toast.makeText(Ex_2013_TF_1.this, "It took place in the middle of eighteenth century", Toast.LENGTH_LONG).show();
        marks.setText(Integer.toString(r) + "  " + "درجة");
        // Locking every button after grading keeps the shown score matching the answers; the
        // locked state is carried through recreation by the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /**
     * The first press grades and sets the label; any press after that, once the label matches,
     * opens the second page.
     */
    public void next(View view)
    {
        // The label doubles as the state flag, and onRestoreInstanceState puts it back, so the
        // stage survives rotation.
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent i = new Intent(Ex_2013_TF_1.this, Ex_2013_TF_2.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    public void toexams(View view)
    {
        Intent iii = new Intent(Ex_2013_TF_1.this,GTreExams.class);
        startActivity(iii);
    }


    /**
     * Records the end time from the wall clock and starts a one-second-tick countdown for the
     * remaining time. Example: 300000 ms left at time t gives mEndTime = t + 300000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current is what onSaveInstanceState stores as the remaining
                // time.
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
     * Splits the remaining whole seconds into minutes and seconds. Example: 125000 ms is 125 s,
     * shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The saved label is stored under a key that is the label literal itself, and read back
        // with that same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled state is read from the views at save time, so it reflects whether calculate()
        // has run.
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
     * Runs after onCreate, which has already rebuilt the views with their default text and state;
     * this method puts the saved state back.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A paused or finished timer keeps its saved remaining time and is not restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from its end time so the time away still counts. Example: end
        // 1000000, now 940000, so 60000 ms remain and the counter shows 01:00.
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

        // Flags can only disable; onCreate has already left buttons 1, 2, 5 and 6 enabled.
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

        // Green is applied before red, so a button with both flags would end up red; calculate()
        // sets only one per button.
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
     * Cancelling the timer keeps it from ticking or calling calculate() once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
