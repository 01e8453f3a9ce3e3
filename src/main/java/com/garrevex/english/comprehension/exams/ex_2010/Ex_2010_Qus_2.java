/*
 * Runs one timed short-answer question of the 2010 comprehension exam and grades it. The user
 * types into the first field. The first press of next, or the end of the nine-minute countdown,
 * calls calculate(). It stores 2 or 0 under "2010_Q5" in the "CompreExams" preferences and shows
 * the sum of "2010_Q1" to "2010_Q5" out of 10. It also sets the next button's label to "التالي",
 * and that label then serves as the finished state: verify() reveals the model answer and a
 * further press of next opens Ex_2010_Mc_1. Colour flags, enabled states, the timer and the labels
 * go through the instance-state bundle so a recreated screen looks the same.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

public class Ex_2010_Qus_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1,
            ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;


    /**
     * Static so that cancel(View) can reach the dialog built by openDialog(); cancel expects
     * openDialog to have run first.
     */
    public static Dialog diol;

    // for solved answers
    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;

    //For all headers
    View header, tail;

    //Strings for headers
    String q1, q1_1;
    String q2, q2_1, q2_2;
    String q3, q3_1, q3_2;

    /**
     * Only yellow3 is given a value here, but boolean fields default to false anyway. These flags
     * record which colour each field was given, so onRestoreInstanceState can repaint after
     * recreation.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

    private TextView marks;

    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and reapplied on
     * restore.
     */
    private boolean edit1, edit2, edit3;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock finish time, so time that passes while the activity is being recreated still
     * counts against the user.
     */
    private long mEndTime;

    private TextView ch_header;

    /**
     * 540000 ms is 9 minutes, first shown as "09:00".
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);


        //OPEN THE QUESTIONS && anSWERS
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
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);

        // Only the first field is used on this screen; the other two stay hidden and disabled.
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);


        //Block screenshots and show the keyboard
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        btnexe.setText(R.string.Passage);


        //This is the end of the paper
        tail = findViewById(R.id.tail);

        //Timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question text comes from static fields of Ex_2010_Start, which must already be set
        // when this screen opens.
        q1 = Ex_2010_Start.SH_q4;
        q1_1 = Ex_2010_Start.SH_q4_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        // Matching uses a case-sensitive contains, so "the money" passes but "Money" alone does
        // not.
        answer1_1 = "money";
        answer1_2 = "hard currency";
        answer1_3 = "money in hard currency";
        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        updateCountDownText();
        // Tapping the countdown stops the timer without grading, and the display stays at its last
        // value. Because mTimerRunning becomes false, the timer is not restarted after a rotation
        // either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation onRestoreInstanceState restarts the timer if it was running, so starting
        // it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    //Checks the answer, stores its mark and shows the total
    public void calculate() {

        // Exactly one of the two opposite conditions below holds, so every call writes "2010_Q5"
        // as either 2 or 0.
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //Area 4

        if (etxt1.getText().toString().contains(answer1_1) ||
                etxt1.getText().toString().contains(answer1_2)) {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Q5", 2);
            this.green1 = true;
            // apply() writes to disk later, but the in-memory value changes at once, so the getInt
            // calls below already see the new mark.
            editor.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1) &&
                !etxt1.getText().toString().contains(answer1_2)) {


            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2010_Q5", 0);
            editor.apply();

            this.red1 = true;

        }

        //Calculating marks
        int q1 = sharedPreferences.getInt("2010_Q1", 0);
        int q2 = sharedPreferences.getInt("2010_Q2", 0);
        int q3 = sharedPreferences.getInt("2010_Q3", 0);
        int q4 = sharedPreferences.getInt("2010_Q4", 0);
        int q5 = sharedPreferences.getInt("2010_Q5", 0);
        int total_collection = q1 + q2 + q3 + q4 + q5;
        marks.setText(Integer.toString(total_collection) + "/10 درجة");


        // Grading disables the fields so the answer cannot change after its mark is stored.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }//Calculate function

    public void verify(View view) {
        //Shows the right answer once the question is finished

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            //Area 1
            if (!etxt1.getText().toString().contains(answer1_1) &&
                    !etxt1.getText().toString().contains(answer1_2)) {

                // red1 stays true alongside yellow1, and the restore logic paints a field with
                // both flags yellow.
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_3);
                this.yellow1 = true;

            }
        }

    }

    //To Next Activity
    public void next(View view) {

        // Two-state button: the first press grades and stops the timer, and a press after that
        // moves on.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent mcqs = new Intent(this, Ex_2010_Mc_1.class);
            startActivity(mcqs);
        } else {

            // The timer is cancelled right after grading so its onFinish cannot run calculate() a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    //Shows the passage
    public void toexams(View view) {
        openDialog();

    }

    //Methods for the Counter

    private void startTimer() {

        // Stored so onRestoreInstanceState can recompute the remaining time from the clock instead
        // of from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and reports the remaining milliseconds to the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Expiry grades the answer and flips the button just as a manual press would, but
                // it leaves "Time Over" in the counter, which verify() also accepts.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    private void updateCountDownText() {

        // With 125000 ms left this gives 125 s, so 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int secondes = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeleftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, secondes);

        mTextViewCountDown.setText(timeleftFormatted);


    }

    //Stay on the screen if changes occur like tilting

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled states are read from the fields at save time, so a field disabled by
        // calculate() is saved as not editable.
        this.edit1 = etxt1.isEnabled();
        this.edit2 = etxt2.isEnabled();
        this.edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", this.edit1);
        outState.putBoolean("edit2", this.edit2);
        outState.putBoolean("edit3", this.edit3);

        outState.putBoolean("yellow1", this.yellow1);
        outState.putBoolean("yellow2", this.yellow2);
        outState.putBoolean("yellow3", this.yellow3);

        outState.putBoolean("green1", this.green1);
        outState.putBoolean("green2", this.green2);
        outState.putBoolean("green3", this.green3);

        outState.putBoolean("red1", this.red1);
        outState.putBoolean("red2", this.red2);
        outState.putBoolean("red3", this.red3);

        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key that has the same text as the finished label.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        this.yellow1 = savedInstanceState.getBoolean("yellow1");
        this.yellow2 = savedInstanceState.getBoolean("yellow2");
        this.yellow3 = savedInstanceState.getBoolean("yellow3");

        this.green1 = savedInstanceState.getBoolean("green1");
        this.green2 = savedInstanceState.getBoolean("green2");
        this.green3 = savedInstanceState.getBoolean("green3");

        this.red1 = savedInstanceState.getBoolean("red1");
        this.red2 = savedInstanceState.getBoolean("red2");
        this.red3 = savedInstanceState.getBoolean("red3");


        // The blocks below run in order and later ones override earlier ones: yellow, then green,
        // then red, and finally red combined with yellow turns the field back to yellow.
        if (this.yellow1 && !this.red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (this.yellow2 && !this.red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (this.yellow3 && !this.red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (this.green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (this.green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (this.green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (this.red1 && !this.yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (this.red2 && !this.yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (this.red3 && !this.yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (this.red1 && this.yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (this.red2 && this.yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (this.red3 && this.yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        this.edit1 = savedInstanceState.getBoolean("edit1");
        this.edit2 = savedInstanceState.getBoolean("edit2");
        this.edit3 = savedInstanceState.getBoolean("edit3");

        if (!this.edit1) {
            etxt1.setEnabled(false);
        }
        if (!this.edit2) {
            etxt2.setEnabled(false);
        }
        if (!this.edit3) {
            etxt3.setEnabled(false);
        }

        // Restores the mark text and the button label, so a graded screen stays in its finished
        // state after rotation.
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));


        // First shows the saved remaining time. For a running timer the time is then recomputed:
        // with an end time 300000 ms away at save and 2000 ms spent recreating, 298000 ms remain.
        updateCountDownText();
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    public void openDialog() {


        // Each call builds a new passage dialog and replaces the one held in diol.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();

    }

    public void cancel(View V) {
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


}
