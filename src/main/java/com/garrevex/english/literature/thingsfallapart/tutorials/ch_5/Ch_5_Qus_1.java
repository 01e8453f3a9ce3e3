/*
 * Runs a three-blank fill-in question set under a six-minute countdown, grades it once, can reveal
 * the expected answers, and then moves on to Ch_5_Qus_2. The question texts come from static
 * fields on Ch_5_Start, and the expected answers are fixed strings set in onCreate. Grading starts
 * from the first press of the next button or from the timer finishing. calculate stores two marks
 * per correct blank in the ThingsCh preferences, shows the total out of 6 and locks the fields.
 * verify only acts after that point, and the green, red and yellow flags plus each field's enabled
 * state let onRestoreInstanceState rebuild the coloured, locked screen after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_5_Qus_1 extends AppCompatActivity {
    private Button btnnext, btnexe;
    private TextView ch_header;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
   private TextView marks;
    String answer1_1, answer2_1, answer3_1, answer1_2, answer2_2, answer3_2,  answer1_3, answer2_3, answer3_3, answer3_4;
    View header;
    private EditText etxt1, etxt2, etxt3;
    private Button btnverify;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    public static Dialog diol;
    View tail;
    /**
     * Per-field flags: green and red are set by calculate, yellow by verify when it fills in an
     * expected answer, and edit is copied from the fields at save time.
     */
    private boolean green1, green2, green3, edit1, edit2, edit3, red1, red2, red3, yellow1, yellow2;
    private boolean yellow3 = false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds left; starts at 360000, shown as 06:00, and is overwritten on every tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);


        // Fields 1 and 3 accept at most 7 characters; field 2 has no limit, so the 10-character
        // word form of its answer fits.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // to prevent taking screen shots
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }
        // The keyboard opens on the first blank as soon as the screen appears, so typing can start
        // immediately.
        UIUtil.showKeyboard(Ch_5_Qus_1.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        q1 = Ch_5_Start.ThCh_q1;
        q2 = Ch_5_Start.ThCh_q2;
        q3 = Ch_5_Start.ThCh_q3;
        q1_1 = Ch_5_Start.ThCh_q1_1;
        q1_2 = Ch_5_Start.ThCh_q1_2;
        q2_1 = Ch_5_Start.ThCh_q2_1;
        q2_2 = Ch_5_Start.ThCh_q2_2;
        q3_1 = Ch_5_Start.ThCh_q3_1;
        q3_2 = Ch_5_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Expected answers. calculate and verify compare them case-insensitively with the field
        // text exactly as typed, without trimming, so ezinma passes but Ezinma followed by a space
        // does not.
        answer1_1 = "Ekwefi";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "forty five";
        answer2_2 = "45";
        answer2_3 = "";
        answer3_1 = "Ezinma";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved deadline, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades each blank on its own: a correct blank turns green and stores 2 under its own key,
     * otherwise it turns red and stores 0. Every key is rewritten on each call, so the total is
     * read back fresh rather than accumulated. apply() makes the new values visible to getInt
     * immediately.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Q1", 2); //setting answer1 marks

            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Q1", 0);
            editor.apply();
            red1 = true;
        }


        // Blank 2 accepts either the word form or the digit form; for example, 45 and FORTY FIVE
        // both score 2.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {


            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Q2", 2);
            editor.apply();
            green2 = true;

        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {


            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Q2", 0);
            editor.apply();
            red2 = true;
        }

        // The misspelling only triggers a hint, and the check is case-sensitive; a field reading
        // fourty five still fails both comparisons above and stays red with 0 marks.
        if (etxt2.getText().toString().contains("fourty"))
            Toast.makeText(Ch_5_Qus_1.this, "Correct spelling is forty not fourty", Toast.LENGTH_LONG).show();


        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch5_Q3", 2);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch5_Q3", 0);
            red3=true;
            editor.apply();
        }

        // Each key holds 0 or 2, so the total is 0, 2, 4 or 6; for example, blanks 1 and 3 right
        // and blank 2 wrong give 4 over 6.
        int total = preferences.getInt("Ch5_Q1", 0) + preferences.getInt("Ch5_Q2", 0) + preferences.getInt("Ch5_Q3", 0);
        marks.setText(Integer.toString(total) + "/6 درجة");

        // Locking the fields ends input, but verify can still write answers into them because
        // setText works on disabled views.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals answers only after grading, which it detects from the next label or the Time Over
     * counter text; before that a press does nothing. Each blank that still fails its check
     * receives its first expected answer and turns yellow, so blank 2 is filled with the word
     * form, not the digits.
     */
    public void verify(View v) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;

            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3=true;
            }

        }

    }

    /**
     * Two-stage button: the first press grades, relabels the button and stops the countdown; once
     * relabelled, a press opens Ch_5_Qus_2.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent _next = new Intent(Ch_5_Qus_1.this, Ch_5_Qus_2.class);
            startActivity(_next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View w) {
        Intent _toexams = new Intent(Ch_5_Qus_1.this, ThingExe.class);
        startActivity(_toexams);
    }

    private void startTimer() {
        // The deadline is fixed in wall-clock time so that a restore can work out how much of it
        // has passed.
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
                // A timeout grades the text as typed and relabels the button; the Time Over text
                // it sets is also what lets verify run after a timeout.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void updateCountDownText() {
        // For example, 360000 ms is 360 s, which is 6 min 0 s and shows as 06:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timerleftformatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText((timerleftformatted));
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("yellow1", yellow1);
        outstate.putBoolean("yellow2", yellow2);
        outstate.putBoolean("yellow3", yellow3);

        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putString("mark", marks.getText().toString()); // mark save
        outstate.putString("التالي", btnnext.getText().toString());  // button save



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
        // Colours are rebuilt in an order where yellow wins: a revealed blank was also marked red,
        // so red is applied only when yellow is absent, and the red-and-yellow case is set back to
        // yellow. For example, blank 2 answered wrong and then revealed ends yellow, while a
        // correct blank ends green.
        if (yellow1&&!red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3) {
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
        // Only fields that were locked when the state was saved are disabled again.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        // The mark and the label are restored so that a graded screen keeps the next label, which
        // both next and verify test.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is the saved deadline minus now, so time spent during recreation is
            // deducted before the timer restarts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks from touching this activity's
        // views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
