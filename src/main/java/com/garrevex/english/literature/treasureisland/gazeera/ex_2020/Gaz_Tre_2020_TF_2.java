/*
 * Runs the second timed true/false page of the same exam, showing two questions from static
 * strings on Gaz_Tre_2020_Start, answered through the radio pairs rbtn1/rbtn2 and rbtn5/rbtn6. A
 * five-minute CountDownTimer runs on screen. The first press of next, or the timer's finish, calls
 * calculate, which stores a 0 or 1 score per question in the "TreaExams" preferences, colours the
 * chosen buttons, shows the total and locks the answers. After that, next opens
 * Gaz_Tre_2020_Report. Timer, mark, label, lock and colour state survive recreation through
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020_Demo;

import java.util.Locale;

public class Gaz_Tre_2020_TF_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    private TextView marks;
    String q1, q2, q3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    public static Dialog diol3;

    /**
     * The green and red flags remember which buttons calculate coloured, and the edit flags
     * snapshot enabled state, so a recreated activity can repaint and relock; all of them start
     * false as instance fields.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false, edit1, edit2, edit3, edit4, edit5, edit6;

    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;

    /**
     * 300000 ms is 300 s, or 5 minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Each tick updates this value, and startTimer counts down from it, so a restore must
     * recompute it before restarting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Epoch-millisecond deadline written by startTimer and saved so elapsed time during recreation
     * can be measured.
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
        btnnext =  findViewById(R.id.next);

        // The middle radio pair of the shared layout is disabled, hidden and emptied, since this
        // page asks only two questions.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);

        rbtn3.setText("");
        rbtn4.setText("");

        btnexe = findViewById(R.id.exe);

        // The header is styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The second question is put into ques_3, next to rbtn5/rbtn6; both strings must be set on
        // Gaz_Tre_2020_Start before this page starts.
        q1 = Gaz_Tre_2020_Start.ThTF03;
        q2 = Gaz_Tre_2020_Start.ThTF04;

        ques_1.setText(q1);
        ques_3.setText(q2);

        // Shows 05:00 at once; a restore later overwrites it with the saved remainder.
        updateCountDownText();

        // A tap on the countdown cancels it without grading, so onFinish never fires and the
        // answers stay open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if needed, so two timers never run together.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * The keys are reset to 0 first, so a question left blank scores 0 rather than a value from an
     * earlier attempt. Then rbtn1 or rbtn5 being checked writes 1 and paints green, while rbtn2 or
     * rbtn6 writes 0 and paints red. apply() updates the in-memory preferences at once, so the
     * total read below sees these values. Example: rbtn1 and rbtn6 checked gives 1 + 0 = 1.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        final SharedPreferences.Editor editorTF = prefs.edit();

        editorTF.putInt("Gaz_Tre_2020_TF_3", 0);
        editorTF.putInt("Gaz_Tre_2020_TF_4", 0);
        editorTF.apply();


        if (rbtn1.isChecked()) {
            editorTF.putInt("Gaz_Tre_2020_TF_3", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editorTF.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editorTF.putInt("Gaz_Tre_2020_TF_3", 0);
            editorTF.apply();
            red2 = true;
        }

        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.GREEN);
            editorTF.putInt("Gaz_Tre_2020_TF_4", 1);
            editorTF.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.RED);
            editorTF.putInt("Gaz_Tre_2020_TF_4", 0);
            editorTF.apply();
            red6 = true;

        }


        // The sum of the two keys lies between 0 and 2.
        int total = prefs.getInt("Gaz_Tre_2020_TF_3", 0) + prefs.getInt("Gaz_Tre_2020_TF_4", 0);

        marks.setText(Integer.toString(total) + "  درجة");

        // All buttons are locked after grading; this enabled state is what onSaveInstanceState
        // snapshots.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * While the label is not التالي, a press grades, relabels and stops the timer; once the label
     * matches, including after the timer ran out, a press opens Gaz_Tre_2020_Report. Only the
     * label separates the two steps, which is why it is saved for recreation.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Gaz_Tre_2020_TF_2.this, Gaz_Tre_2020_Report.class));
        } else {
            calculate();

            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Only the value "ok" under "reg_main" in the "Register" preferences opens Mock_Tre_2020;
     * anything else, including the "0.0" default when the key is missing, opens
     * Mock_Tre_2020_Demo.
     */
    public void toexams(View view) {

        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);
        String Reg = prefs.getString("reg_main", "0.0");

        if (Reg.equals("ok")) {
            startActivity(new Intent(Gaz_Tre_2020_TF_2.this, Mock_Tre_2020.class));
        } else {
            startActivity(new Intent(Gaz_Tre_2020_TF_2.this, Mock_Tre_2020_Demo.class));
        }
    }


    /**
     * Starts a one-second countdown from mTimeLeftInMillis and sets mEndTime to match. When it
     * ends, it grades and relabels just like a first press of next, so the button then leads to
     * the report.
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
     * Whole seconds only: 299400 ms becomes 299 s, that is 4 minutes 59 seconds, shown as 04:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The label is saved under a key equal to the label text, and enabled states are read from the
     * buttons right now.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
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

    /**
     * A running timer restarts from the saved deadline minus the current time rather than from
     * millisLeft, so a deadline 90000 ms away restarts the countdown at 90000. A timer that was
     * stopped or finished stays stopped and shows its saved remainder.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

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

        // These checks can only disable buttons, so a button that was still open before recreation
        // stays as the layout created it.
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


        // Red is applied after green, so red wins if both flags were ever set for one button.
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
     * The timer is cancelled so no tick or onFinish grading runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
