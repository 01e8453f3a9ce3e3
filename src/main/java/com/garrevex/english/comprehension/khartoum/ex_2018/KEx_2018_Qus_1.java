/*
 * Runs the timed short-answer page of the 2018 exam. Three question texts and their sub-texts are
 * copied from static fields of KEx_2018_Start, the user types answers into three boxes, and a
 * six-minute countdown runs. calculate grades each box by checking that its text contains every
 * required fragment, writes 2 or 0 per box to the KCompreExams preferences, shows the total out of
 * 6, colours the boxes and locks them. It runs on the first press of next or when the timer ends.
 * After that, verify can put model answers in yellow into failed boxes, and another press of next
 * opens KEx_2018_Qus_2.
 */
package com.garrevex.english.comprehension.khartoum.ex_2018;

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

public class KEx_2018_Qus_1 extends AppCompatActivity {
    /**
     * Declaring the content view variables and widgets
     **/
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer2_5, answer3_1, answer3_2, answer3_3, answer3_4;
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;

    /**
     * Declaring the Dialog variable
     **/
        public static Dialog diol;
    /**
     * Declaring the buttons
     **/
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    /**
     * Declaring the countdown variables
     **/
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    private long mTimeLeftInMillis;
    /**
     * Set by verify when a failed box has been replaced with its model answer.
     */
    private boolean yellow1, yellow2, yellow3;
    /**
     * Set by calculate for boxes graded wrong; together with the yellow flags they decide the
     * colour replayed after recreation.
     */
    private boolean red1, red2, red3;
    private boolean green1, green2, green3;
    /**
     * Snapshot of each box's enabled state, used to keep the boxes locked after recreation.
     */
    private boolean edit1, edit2, edit3;
    /**
     * 360000 ms is six minutes, shown as "06:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    View header, tail;
    private TextView ch_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        setContentView(R.layout.ques_last);
        yellow3 = false;
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2=(TextView)findViewById(R.id.q2_2);
        ques_1_2=(TextView)findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays during the exam.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnverify.setBackgroundResource(R.color.EX2018);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        /**
         * Getting the values from the KEx_2018_Start activity
         */
                q1 = KEx_2018_Start.SH_q1;
        // These static fields of KEx_2018_Start are read once, so the questions shown are whatever
        // they hold when the activity is created.
        q2 = KEx_2018_Start.SH_q2;
        q3 = KEx_2018_Start.SH_q3;
        q1_1 = KEx_2018_Start.SH_q1_1;
        q2_1 = KEx_2018_Start.SH_q2_1;
        q3_1 = KEx_2018_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        /**
         * Assigning the values to the corresponding variables
         */
        answer1_1 = "";
        // calculate's contains checks and verify's replacement text come straight from these
        // assignments, so the grading rule for each box is set here.
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "";
        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        // Shows the starting time, "06:00", before the timer's first tick.
        updateCountDownText();
        /**
         * Enabling the on click events for the widgets
         */
                mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without grading; onFinish then never
                // runs, so grading waits for the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh creation. After recreation, onRestoreInstanceState
        // restarts it when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Verification for the questions for all the widgets
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Box 1 passes only if its text contains all three fragments. contains is case-sensitive
        // and matches anywhere in the text, so extra words around a fragment do not matter.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Q1", 2);

            green1 = true;
            editor.apply();
        }
        // This is the exact negation of the test above, so exactly one of the two branches runs:
        // the key gets 2 or 0 and the box turns green or red.
        if (!((etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q1", 0);
            editor.apply();
            red1 = true;
        }
        // Box 2 passes on a single fragment. The next block is its negation, so again exactly one
        // branch runs.
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);

            editor.putInt("2018_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // Box 3 needs both fragments. As with box 1, the block after it handles the failing case.
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Q3", 2);

            green3 = true;
            editor.apply();
        }
        if (!((etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Q3", 0);
            red3 = true;
            editor.apply();
        }
        // apply updates the in-memory preferences at once, so these reads see the marks just
        // written. Example: box 1 passes (2), box 2 fails (0) and box 3 passes (2), so the label
        // reads "4/6 marks".
        int score = sharedPreferences.getInt("2018_Q1", 0) + sharedPreferences.getInt("2018_Q2", 0) + sharedPreferences.getInt("2018_Q3", 0);
        marks.setText(Integer.toString(score) + "/6 marks");
        // Locking the boxes fixes the answers; onSaveInstanceState saves these enabled states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * verifying the answers written in the edittext box and providing the correct answer for the corresponding question
     */
    public void verify(View view) {
        // verify acts only after grading, when the label reads Next or the counter reads Time
        // Over. Before that, a press does nothing.
        if ((btnnext.getText().toString().equals("Next")) || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // These are the same pass tests as calculate; for box 1, any missing fragment means a
            // fail. A failed box gets its model answer in yellow. Because the text is replaced,
            // later checks test the model answer, not what was typed.
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }
    }

    /*Code for the next button to execute from here*/

    /**
     * Enabling the next button to complete the questions quickly
     */
    public void next(View view) {
        // The label is the page state: Next means already graded, so the press moves on to the
        // second question page.
        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, KEx_2018_Qus_2.class));
        } else {
            calculate();

            btnnext.setText("Next");
            // Cancelling stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Showing the passage which we were given for the question
     */
    public void toexams(View view) {
        openDialog();

    }

    /**
     * Code for the CountDownTimer to execute from here
     */

    private void startTimer() {
        // mEndTime is fixed here so that onRestoreInstanceState can recompute the time left from
        // the clock.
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
                // When time runs out, the answers are graded automatically and the label is
                // flipped, so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving minutes 2 and seconds 5, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the boxes at save time, so they show whether calculate has
        // run.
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
        // The marks text and the label are set in code, so they are saved as strings for
        // restoring.
        String edit_text1 = marks.getText().toString();
        String edit_text2 = btnnext.getText().toString();
        outState.putString("mark", edit_text1);
        outState.putString("next", edit_text2);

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

        // Colours are replayed in order, and each later call overwrites the earlier one. A box
        // with yellow but not red first turns yellow here, but if it is also green, the green
        // block below wins.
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
        // A box graded wrong but never replaced by verify ends red.
        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        // A box graded wrong and then replaced by verify carries both flags and ends yellow,
        // matching what verify painted.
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
        // These checks only turn boxes off; a box saved as enabled is left as it is after
        // onCreate.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);

        }

        // Restoring the label also restores the graded or not-graded state that next and verify
        // test.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        // The time left is recomputed from the wall clock. Example: endTime is save time + 90000
        // and restore happens 30000 ms later, leaving 60000 ms, shown as "01:00".
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /*Code for calling the passage relevant to the paragraph from here*/

    public void openDialog() {
        // A new Dialog is created on every call and kept in the static diol, which all instances
        // of this class share.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2018);
        diol.show();
    }

    public void cancel(View view) {
        // Closes the dialog most recently created by openDialog, so openDialog must have run
        // first.
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops its callbacks, which update views and write preferences,
        // from outliving the activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
