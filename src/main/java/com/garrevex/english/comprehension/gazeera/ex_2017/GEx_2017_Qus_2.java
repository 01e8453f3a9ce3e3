/*
 * Runs one timed exam screen with two short written answers, grading them and saving their marks.
 * onCreate fills in the question texts from static strings in GEx_2017_Start and starts a 9-minute
 * CountDownTimer. Pressing next, or the timer running out, calls calculate. It colours each field
 * green or red, writes 2 or 0 marks per item into the "GCompreExams" preferences, and disables the
 * fields. verify then fills in the expected answer in yellow. The colour, enabled, timer and
 * button-label state goes into the instance Bundle so onRestoreInstanceState can rebuild the
 * screen.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2017_Qus_2 extends AppCompatActivity {

    private TextView ch_header;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;

    View header;
    View tail;

    private TextView marks;

    String q1, q2, q3;
    String q1_1, q2_1, q3_1, q3_2;
    String q2_2, q1_2;

    /**
     * answer1_1 and answer1_2 are the accepted forms for the first field, matched ignoring case.
     * answer2_1 only has to appear somewhere in the second field. answer1_4 and answer2_4 are what
     * verify writes into a wrong field.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer2_5, answer2_6;

    /**
     * The yellow, green and red flags record which background each field was given, so
     * onRestoreInstanceState can repaint it. The edit flags hold each field's enabled state.
     */
    private boolean yellow1, yellow2;
    private boolean yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean edit1, edit2, edit3;

    private boolean mTimerRunning;
    /**
     * Wall-clock deadline in milliseconds, saved so the remaining time can be recomputed after the
     * activity is recreated.
     */
    private long mEndTime;
    private Button btnnext;

    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;

    /**
     * 540000 ms is 9 minutes, shown as "09:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private Button btnexe;
    private Button btnverify;
    /**
     * Static so that cancel can close the dialog opened by openDialog.
     */
    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);


        // This screen uses only two answers, so the third field is hidden and disabled, but its
        // flags are still saved and restored.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Only the first two question slots are filled here.
        q1 = GEx_2017_Start.SH_q4;
        q2 = GEx_2017_Start.SH_q5;
        q1_1 = GEx_2017_Start.SH_q4_1;
        q2_1 = GEx_2017_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText("types");

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        answer1_1 = "six";
        answer1_2 = "6";
        answer1_3 = "";
        answer1_4 = "six";

        answer2_1 = "utrient";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "nutrients";


        // Draws the full time before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. mTimerRunning is cleared, so a
        // later restore does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        SharedPreferences sp1 = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor spe = sp1.edit();

        // The two if blocks test opposite conditions, so exactly one runs. For example, "SIX" or
        // "6" gives green and 2 marks, and anything else gives red and 0.
        if ((etxt1.getText().toString().equalsIgnoreCase(answer1_1))
                || (etxt1.getText().toString().equalsIgnoreCase(answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            spe.putInt("2017_Q4", 2);
            green1 = true;
            // apply writes to disk in the background but updates the in-memory values at once, so
            // the reads when summing see these marks.
            spe.apply();
        }
        if ((!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
                && (!etxt1.getText().toString().equalsIgnoreCase(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            spe.putInt("2017_Q4", 0);
            spe.apply();
            red1 = true;
        }

        // This is a case-sensitive substring test. "Nutrients" and "nutrient" both contain
        // answer2_1 and pass, but "NUTRIENTS" does not.
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            spe.putInt("2017_Q5", 2);
            spe.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            spe.putInt("2017_Q5", 0);
            spe.apply();
            red2 = true;
        }



        // Each item is worth 0 or 2, so the sum is 0, 2 or 4 out of 4.
        int sum = sp1.getInt("2017_Q4", 0) + sp1.getInt("2017_Q5", 0);


        marks.setText(Integer.toString(sum) + "/4 " + "درجة");

        // Locks the answers after grading; onSaveInstanceState reads this enabled state back from
        // the views.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }


    /**
     * Acts only once the button shows "التالي" (set after grading) or the counter shows "Time
     * Over". Each field that failed its test gets the expected answer on a yellow background. The
     * yellow flag set here, together with red, makes a restore keep yellow.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {


            // Uses the same test as calculate, so only fields graded red are replaced.
            if ((!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
                    && (!etxt1.getText().toString().equalsIgnoreCase(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if ((!etxt2.getText().toString().contains(answer2_1))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

        }


    }

    /**
     * The button label doubles as the screen's state. The first press grades, stops the timer and
     * changes the label. The next press opens GEx_2017_TF_1. After a timeout, onFinish has already
     * changed the label, so one press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, GEx_2017_TF_1.class));
        } else {
            calculate();

            btnnext.setText("التالي");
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
        // The deadline is taken from the current remaining time, so a restart after restore keeps
        // counting toward the same end.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Kept up to date every 1000 ms so that onSaveInstanceState saves the latest
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                mTimerRunning = false;

                // verify checks for this exact text.
                mTextViewCountDown.setText("Time Over");

                // Running out of time grades the answers as they stand and enables moving on.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 75500 ms gives 75 s, which is shown as "01:15".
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

        // Read from the views because calculate disables them.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);


        outState.putString("mark", marks.getText().toString());

        // The key is the label text itself, and onRestoreInstanceState reads it with the same key.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Order matters because later checks overwrite earlier colours. With red and yellow both
        // set, the last block leaves yellow. With only red set, the field is red. With only green
        // set, it is green.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only disables; a field saved as enabled keeps the state onCreate gave it.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }


        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time before any restart.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the deadline minus now, so time passed during recreation is
            // deducted. For example, a deadline 30 s ahead gives 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }

    /**
     * Shows the passage layout in a dialog and keeps it in the static field for cancel.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2017);
        diol.show();

    }

    /**
     * Relies on openDialog having run first so that diol is set.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise grade and update
        // views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
