/*
 * Presents three short-answer questions about a passage, reading the prompts from static fields of
 * GEx_2018_Start, under a nine-minute countdown. calculate checks each EditText against hard-coded
 * answers and stores 2 or 0 per question under three SharedPreferences keys. It then adds these
 * into a mark out of 6 and locks the fields. It runs on the first press of next or when the timer
 * finishes. After that, verify can replace wrong answers with the model answer in yellow, and the
 * following press of next opens GEx_2018_TF_1. Timer state, mark, button label, enabled flags and
 * colour flags are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

import android.app.Dialog;
import android.content.Context;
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

public class GEx_2018_Qus_1 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3;
    TextView ques_1, ques_2, ques_3, ques_1_2, ques_2_2, ques_3_2, ques_1_1, ques_2_1, ques_3_1;

    private Button btnnext, btnexe, btnverify;
    View tail, header;
    private TextView marks;

    String answer1_1, answer1_2, answer1_3, answer1_4;

    String answer2_1, answer2_2, answer2_3, answer2_4;

    String answer3_1, answer3_2, answer3_3, answer3_4;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis;
    private long mEndTime;

    /**
     * 540000 ms is nine minutes, first shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    public static Dialog diol;

    /**
     * The colour flags record what calculate and verify painted so onRestoreInstanceState can
     * repaint. Yellow means the model answer was written into the field.
     */
    private boolean edit1, edit2, edit3, green1, green2, green3, red1, red2, red3,
            yellow1, yellow2, yellow3;

    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        // Fields not listed here still start false as Java field defaults.
        red1 = red2 = red3 = yellow3 = green1 = false;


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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The keyboard is opened on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Only the main prompt and first sub-prompt of each question are read from GEx_2018_Start.
        q1 = GEx_2018_Start.SH_q1;
        q2 = GEx_2018_Start.SH_q2;
        q3 = GEx_2018_Start.SH_q3;
        q1_1 = GEx_2018_Start.SH_q1_1;
        q2_1 = GEx_2018_Start.SH_q2_1;
        q3_1 = GEx_2018_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);


        // Question 1 is checked with case-sensitive substring tests on these three fragments.
        // Because each fragment leaves out its word's first letter, "torquay, south of england"
        // passes but "TORQUAY IN THE SOUTH OF ENGLAND" fails. answer1_4 is the full sentence that
        // verify writes in.
        answer1_1 = "orquay";
        answer1_2 = "outh";
        answer1_3 = "ngland";
        answer1_4 = "Torquay in the South of England";

        // Question 2 must equal 1976 ignoring case; the text is not trimmed, so surrounding spaces
        // make it wrong.
        answer2_1 = "1976";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "1976";

        // Question 3 accepts British or English in any letter case; answer3_4 is what verify
        // writes in when neither matches.
        answer3_1 = "British";
        answer3_2 = "English";
        answer3_3 = "";
        answer3_4 = "British";

        updateCountDownText();
        // Tapping the countdown stops it without scoring, so scoring is left to next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState, which runs after
        // onCreate and has the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * For each question the two if blocks test exact opposites, so exactly one of them runs. It
     * writes either 2 with a green field or 0 with a red one to that question's key.
     */
    public void calculate() {


        SharedPreferences settings = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();


        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)
                && etxt1.getText().toString().contains(answer1_3)) {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Q1", 2);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)
                || !etxt1.getText().toString().contains(answer1_3)) {

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q1", 0);
            editor.apply();

            red1 = true;
        }


        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Q2", 2);
            editor.apply();
            green2 = true;
        }

        if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1))) {

            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if ((etxt3.getText().toString().equalsIgnoreCase(answer3_1)) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Q3", 2);
            green3 = true;
            editor.apply();
        }

        if (!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) && !(etxt3.getText().toString().equalsIgnoreCase(answer3_2))) {

            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // apply() updates the in-memory values immediately, so these reads see the scores just
        // written. For example, right on questions 1 and 3 and wrong on 2 gives 2 + 0 + 2 = 4,
        // shown as 4/6 with the unit literal.
        int val1 = settings.getInt("2018_Q1", 0);
        int val2 = settings.getInt("2018_Q2", 0);
        int val3 = settings.getInt("2018_Q3", 0);

        int val = val1 + val2 + val3;

        marks.setText(Integer.toString(val) + "/6 درجة");
        // Disabling locks the scored answers against typing; verify can still set their text from
        // code.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only once scoring has happened, detected by the relabelled next button or the Time Over
     * text. Each field that still fails its test gets the model answer and a yellow background,
     * and correct fields stay green. The model answers pass their own tests, so a second call
     * changes nothing further.
     */
    public void verify(View v) {
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)
                    || !etxt1.getText().toString().contains(answer1_3)) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);

                yellow1 = true;

            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);

                yellow2 = true;

            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);

                yellow3 = true;

            }
        }
    }

    /**
     * Before scoring, a press scores, relabels and stops the timer; afterwards it opens
     * GEx_2018_TF_1. The label is saved and restored, so this holds after rotation.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {


            startActivity(new Intent(GEx_2018_Qus_1.this, GEx_2018_TF_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    /**
     * mEndTime stores the wall-clock deadline used by onRestoreInstanceState; each one-second tick
     * stores the remaining time and refreshes the display.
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

            // Expiry scores the answers as if next had been pressed, and the Time Over text also
            // lets verify run.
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
     * Integer division truncates: 539999 ms gives 539 s, shown as 08:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Enabled flags are read from the fields at save time, while the colour flags hold whatever
     * calculate and verify set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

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

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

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

        // The order sets precedence. A correct field ends green, and a field marked only wrong
        // ends red. A field marked wrong and then filled in by verify ends yellow through the
        // red-and-yellow case below.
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
        if (red1&&!yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1&&yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Restored flags only ever disable; a saved true leaves the fresh, enabled field
        // unchanged.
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

        updateCountDownText();

        // If the timer was running, the remaining time becomes the saved deadline minus the
        // current time. For example, with 90000 ms left and 3000 ms spent in recreation, it
        // restarts with about 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /**
     * Each call builds a new dialog with the passage layout and replaces the reference in the
     * static field.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2018);
        diol.show();

    }

    /**
     * Closes the dialog most recently created by openDialog, so openDialog must have run first.
     */
    public void cancel(View v) {

        diol.cancel();
    }

    /**
     * Cancelling the timer here stops onTick and onFinish from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
