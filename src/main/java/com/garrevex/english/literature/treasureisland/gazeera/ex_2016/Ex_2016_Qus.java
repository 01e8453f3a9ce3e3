/*
 * Presents three short free-text questions from Ex_2016_Start under a six-minute countdown, grades
 * them by substring matching and stores a 0 or 1 per answer in the GTreExams preferences. A first
 * press of next, or the timer running out, calls calculate. That call colours each field green or
 * red, sums the three stored values into a mark out of three, locks the fields and relabels the
 * button to التالي so that a second press opens Ex_2016_Mc_1. After grading, verify may overwrite
 * each wrong field with the full answer in yellow. Timer, mark, label and the enabled and colour
 * flags survive recreation through the instance bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2016_Qus extends AppCompatActivity {
    public static Dialog diol;
    String q1, q2, q3;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3;
    private EditText etxt1, etxt2, etxt3;
    private Button btnexe, btnnext, btnverify;
    private TextView ch_header;
    View header, tail;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * Set by verify for each field it filled in with the model answer; onRestoreInstanceState uses
     * them to decide between yellow and red.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Enabled state of each field, captured only at save time because calculate disables the
     * fields directly.
     */
    private boolean edit1, edit2, edit3;
    /**
     * 360000 ms is six minutes, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }
        // Opens the soft keyboard on the first field, so typing can start at once.
        UIUtil.showKeyboard(Ex_2016_Qus.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // These static fields must already have been filled by Ex_2016_Start before this activity
        // opens.
        q1 = Ex_2016_Start.ThCh_q1;
        q2 = Ex_2016_Start.ThCh_q2;
        q3 = Ex_2016_Start.ThCh_q3;
        q1_1 = Ex_2016_Start.ThCh_q1_1;
        q1_2 = Ex_2016_Start.ThCh_q1_2;
        q2_1 = Ex_2016_Start.ThCh_q2_1;
        q2_2 = Ex_2016_Start.ThCh_q2_2;
        q3_1 = Ex_2016_Start.ThCh_q3_1;
        q3_2 = Ex_2016_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matching is a substring test, case-sensitive in fields 1 and 2. Leaving off the first
        // letter accepts both "Livesey" and "livesey". The *_3 strings are the full answers that
        // verify writes into failed fields.
        answer1_1 = "ivesey";
        answer1_2 = "";
        answer1_3 = "Dr Livesey";

        answer2_1 = "ilver";
        answer2_2 = "John Silver";
        answer2_3 = "Long John Silver";

        answer3_1 = "bought";
        answer3_2 = "inn";
        answer3_3 = "bought a fine, large inn";

        // Shows the full 06:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the clock stops it without grading; because mTimerRunning is false, a recreated
        // activity does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown; after recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        int correct = 0;
        SharedPreferences myExams = getSharedPreferences("GTreExams", MODE_PRIVATE);
        SharedPreferences.Editor myEdi = myExams.edit();
        // For each field the two conditions are exact opposites, so exactly one branch runs and
        // the key is always rewritten; for example, Dr. Livesey contains ivesey and scores 1,
        // while LIVESEY does not.
        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            myEdi.putInt("2016_A1", 1);
            green1 = true;
            myEdi.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            myEdi.putInt("2016_A1", 0);
            red1 = true;
            myEdi.apply();
        }
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            myEdi.putInt("2016_A2", 1);
            myEdi.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            myEdi.putInt("2016_A2", 0);
            myEdi.apply();
            red2 = true;
        }
        // Field three is lowercased with Locale.ROOT and needs both words; for example, He Bought
        // an Inn becomes he bought an inn and scores 1, while he bought a house lacks inn and
        // scores 0.
        if (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) && etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            myEdi.putInt("2016_A3", 1);
            green3 = true;
            myEdi.apply();
        }
        // This is the exact negation of the test above: failing either word turns the field red.
        if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            myEdi.putInt("2016_A3", 0);
            myEdi.apply();
            red3 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just put;
        // each is 0 or 1, giving a mark from 0 to 3.
        correct = myExams.getInt("2016_A1", 0) + myExams.getInt("2016_A2", 0) + myExams.getInt("2016_A3", 0);
        String correctans = Integer.toString(correct);
        marks.setText(correctans + "/3 " + "درجة");

        // Locking the fields stops the answers from changing after the score has been stored.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {

        // This only runs after grading, shown by the relabelled button or the Time Over text, so
        // the model answers cannot be revealed while the questions are still open.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The same tests as calculate pick out the wrong fields; the text is replaced in code,
            // so it works even though the field is disabled.
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_3);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_3);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_3);
                yellow3 = true;
            }
        }

    }

    public void next(View view) {

        // The label tells the two presses apart: the first grades and relabels, the second
        // navigates.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ex_2016_Qus.this, Ex_2016_Mc_1.class));
        } else {

            calculate();
            btnnext.setText("التالي");
            // Without cancelling, onFinish would later run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(Ex_2016_Qus.this, GTreExams.class));
    }
    private void startTimer() {
        // mEndTime is an absolute wall-clock deadline, so a restore can subtract the time that
        // passed during recreation.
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
                // Running out of time grades the answers and relabels the button, exactly as the
                // first press of next does.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Example: 360000 ms gives 360 s, so minutes is 6, seconds is 0, and the clock reads
        // 06:00.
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

        // Enabled states are read here because calculate disables the fields without setting the
        // edit flags.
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
        // The mark and the button label go into the bundle; the label key is the label text
        // itself.
        outState.putString("mark", marks.getText().toString());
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
        // The order of these checks matters: yellow beats red, green is applied next, and a field
        // that is red and not yellow ends red.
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
        // A field graded red and then filled in by verify has both flags set, and it ends yellow.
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

        // Only disabling is needed, because calculate is the only code here that changes enabled
        // state, and it only disables.
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with an end time 200000 ms ahead at saving and 4000 ms spent on recreation,
            // the timer restarts with 196000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or running calculate after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
