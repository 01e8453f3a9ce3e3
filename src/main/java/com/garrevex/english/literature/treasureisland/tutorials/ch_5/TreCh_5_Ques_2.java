/*
 * Runs a timed fill-in-the-blank question for chapter 5. It shows one question taken from
 * TreCh_5_Start's static fields and counts down six minutes. It grades the typed answer when the
 * user presses next or when the timer ends. Grading writes 2 or 0 to the "TreasCh" preferences
 * under "Ch_5_Q4", colours the field and disables input; after that, next opens TreCh_5_Mc_1 and
 * verify can reveal the expected answer. Colour flags, field states, mark text, button label and
 * remaining time are saved across recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_5_Ques_2 extends AppCompatActivity {

    private TextView ch_header;
    TextView ques_1, ques_2, ques_3;
    private EditText etxt1, etxt2, etxt3;
    private TextView mTextViewCountDown, marks;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    String q1, q2, q3;
    String answer1_1, answer2_1, answer3_1, answer1_2, answer2_2, answer3_2, answer3_3, answer1_3, answer2_3, answer3_4;
    private Button btnverify, btnexe, btnnext;
    /**
     * Colour flags record which background each field received, so onRestoreInstanceState can
     * repaint it; only yellow3 has an explicit initializer, and the rest default to false as
     * fields.
     */
    private boolean yellow1, yellow2, yellow3 = false, green1, green2, green3, red1, red2, red3, edit1, edit2, edit3;
    public static Dialog diol;
    /**
     * 360000 ms is six minutes, which updateCountDownText renders as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis is updated on each tick, while mEndTime is the wall-clock deadline used to
     * recompute the remaining time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    View header, tail;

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
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // Only the first answer field is used here; the other two are disabled and hidden, yet
        // their flags and enabled states still go through save and restore.
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);
        // block screenshots and screen recording
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //Header color
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks  = (TextView) findViewById(R.id.marks);

        // This screen's questions are read from the chapter start screen's q4 to q6 fields. Only
        // the first question and its sub-lines are displayed.
        q1 = TreCh_5_Start.ThCh_q4;
        q2 = TreCh_5_Start.ThCh_q5;
        q3 = TreCh_5_Start.ThCh_q6;
        q1_1 = TreCh_5_Start.ThCh_q4_1;
        q1_2 = TreCh_5_Start.ThCh_q4_2;
        q2_1 = TreCh_5_Start.ThCh_q5_1;
        q2_2 = TreCh_5_Start.ThCh_q5_2;
        q3_1 = TreCh_5_Start.ThCh_q6_1;
        q3_2 = TreCh_5_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        // Either answer earns the mark and the comparison ignores case, so "flint" or "CAPTAIN
        // FLINT" match, while extra or trailing spaces do not.
        answer1_1 = "Captain Flint";
        answer1_2 = "Flint";
        answer1_3 = "";

        // Fills the counter with the current remaining time before the timer is started.
        updateCountDownText();

//time
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown; with mTimerRunning false a recreation
                // will not restart it, and onFinish never runs, so grading then waits for a press
                // of next.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //grade the answer, store the mark and lock the fields
    public void calculate() {
        // The two checks below are exact opposites, so exactly one runs: 2 marks for a match, 0
        // otherwise, overwriting any earlier score for this question.
        SharedPreferences shared = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_5_Q4", 2);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2) ) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_5_Q4", 0);
            editor.apply();
            red1 = true;
        }

        // Read back right after apply(); apply updates the in-memory preferences immediately, so
        // n1 is the value just written, e.g. 2 gives "2/2" followed by the label.
        int n1 = shared.getInt("Ch_5_Q4", 0);

        marks.setText(Integer.toString(n1) + "/2 " + "درجة");

        // Locking the fields is what onSaveInstanceState later records in edit1 to edit3, so the
        // lock survives recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    public void verify(View view) {

        // Acts only once grading has happened, detected by the button label or the counter's "Time
        // Over" text; before that the answer cannot be revealed.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            // A wrong answer is replaced with answer1_1 and painted yellow; red1 stays true as
            // well, which the restore logic treats as the yellow case.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)  ) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }
        }
    }
    public void next(View view) {

        // The button label doubles as the state: before grading a press grades and stops the
        // timer, and afterwards it moves on to the multiple-choice screen.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(TreCh_5_Ques_2.this, TreCh_5_Mc_1.class));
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
        startActivity(new Intent(TreCh_5_Ques_2.this,TreaExe.class));
    }
    private void startTimer() {
        // The deadline is stored so a restore can subtract elapsed wall-clock time rather than
        // reuse the last tick's value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time so onSaveInstanceState
        // captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the answer and sets the label the same way a press of next does,
                // so the following press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    //saving instance state of Edittexts, counter, marks and button
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the deadline are saved; onRestoreInstanceState uses the
        // deadline when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read from the widgets at save time, so they reflect whether grading
        // already locked them.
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

        String text = marks.getText().toString();
        outState.putString("mark", text);

        String text2 = btnnext.getText().toString();
        // The button label is stored under a key equal to the graded-state label itself, and the
        // same key is read back in onRestoreInstanceState.
        outState.putString("التالي", text2);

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

        // These checks run in order and later matches overwrite earlier ones. For a wrong answer
        // that was then revealed, red1 and yellow1 are both true: the first and red-only checks
        // fail and the final red-and-yellow check paints yellow.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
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

        // Fields are only disabled here, never re-enabled; a saved enabled state leaves the field
        // as onCreate set it.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }

        String txt3 = savedInstanceState.getString("mark");
        marks.setText(txt3);

        String txt4 = savedInstanceState.getString("التالي");
        btnnext.setText(txt4);

        // A stopped timer shows the saved time, frozen. A running one is recomputed from the
        // deadline, e.g. 100000 ms left and a two-second recreation gives 98000 ms.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops callbacks once the activity is gone, so onFinish cannot grade or update views
        // afterwards.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
