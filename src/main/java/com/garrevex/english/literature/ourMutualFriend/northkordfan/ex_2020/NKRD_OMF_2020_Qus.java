/*
 * Runs a timed three-question short-answer section. The question texts come from static fields of
 * NKRD_OMF_2020_Start, and a six-minute countdown starts. The typed answers are graded when the
 * user presses next or when the timer ends. calculate() colors each field, stores a 0 or 1 mark
 * per question in the "OMFExams" preferences and locks the fields. Only after that can verify()
 * reveal model answers, and a second press of next opens NKRD_OMF_2020_Mc_1. Color flags, button
 * label, field states and remaining time survive activity recreation, and the timer resumes from a
 * stored wall-clock end time.
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NKRD_OMF_2020_Qus extends AppCompatActivity {
    /**
     * The text of this button also records whether grading has happened. Once it reads "التالي",
     * next() navigates instead of grading, and verify() starts working.
     */
    private Button btnnext;
    private Button btnverify;
    private Button btnexe;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    TextView ques_1_1;
    TextView ques_1_2;

    TextView ques_2_1;
    TextView ques_2_2;

    TextView ques_3_1;
    TextView ques_3_2;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;


    /**
     * Shows the remaining time as mm:ss, or "Time Over" after the timer finishes; verify() also
     * checks for that string.
     */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;

    String q1;
    String q2;
    String q3;

    String q1_1;
    String q1_2;


    String q2_1;
    String q2_2;

    String q3_1;
    String q3_2;

    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;

    String answer2_1;
    String answer2_2;
    String answer2_3;

    String answer2_4;

    String answer3_1;
    String answer3_2;
    String answer3_3;

    String answer3_4;

    View header;
    View tail;

    private boolean mTimerRunning;

    /**
     * 360000 ms is six minutes, which updateCountDownText() shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView ch_header;

    /**
     * Each onTick updates this, so onSaveInstanceState always saves the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    public static Dialog diol;

    /**
     * True once verify() has overwritten the field with its model answer; onRestoreInstanceState
     * uses it to repaint the field yellow.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;

    /**
     * True once calculate() graded the field as correct.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;

    /**
     * True once calculate() graded the field as wrong.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;

    /**
     * Wall-clock time at which the countdown reaches zero, set by startTimer(); after recreation
     * it is used to work out how much time is left.
     */
    private long mEndTime;

    /**
     * Enabled state of each field, captured on save; false means the field was already graded and
     * locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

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

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are looked up and styled only outside landscape, so in landscape ch_header
        // and header stay null.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Question and part texts are read from static fields of NKRD_OMF_2020_Start, using
        // whatever they hold when this activity is created.
        q1 = NKRD_OMF_2020_Start.ThingsEx_q1;
        q2 = NKRD_OMF_2020_Start.ThingsEx_q2;
        q3 = NKRD_OMF_2020_Start.ThingsEx_q3;

        q1_1 = NKRD_OMF_2020_Start.ThingsEx_q1Ans1;
        q1_2 = NKRD_OMF_2020_Start.ThingsEx_q1Ans2;

        q2_1 = NKRD_OMF_2020_Start.ThingsEx_q2Ans1;
        q2_2 = NKRD_OMF_2020_Start.ThingsEx_q2Ans2;

        q3_1 = NKRD_OMF_2020_Start.ThingsEx_q3Ans1;
        q3_2 = NKRD_OMF_2020_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);


        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Answers are graded by substring checks, case-sensitive except question 1. There "14
        // years", "it was fourteen years" and "Fourteen years" pass. The *_4 strings are the model
        // answers that verify() writes into wrong fields.
        answer1_1 = "fourteen";
        answer1_2 = "14";
        answer1_3 = "years";
        answer1_4 = "fourteen years";


        answer2_1 = "sleep";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "he wanted him to sleep";

        answer3_1 = "drowned";
        answer3_2 = "bodies";
        answer3_3 = "river";
        answer3_4= "he takes drowned bodies from the river";

        // Shows the starting time (06:00) before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the three fields, giving each exactly one color (green or red), and writes each mark
     * to preferences. The total is then read back from preferences instead of the local variables;
     * apply() updates the in-memory copy at once, so the sum includes this call. Example:
     * questions 1 and 3 right and question 2 wrong gives "2/3 درجة".
     */
    public void calculate() {

       SharedPreferences preferences = getSharedPreferences("OMFExams", MODE_PRIVATE);
       SharedPreferences.Editor editor = preferences.edit();

        int q1_mark = 0;
        int q2_mark = 0;
        int q3_mark = 0;

        // Question 1 lowercases the input and needs "years" plus either "fourteen" or "14", so
        // "Fourteen" on its own fails for lack of "years".
        if ((etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1) || etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_2)) &&
                etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            q1_mark = 1;
            editor.putInt("NKRD_OMF_EX2020_Q1", q1_mark);
            green1 = true;
            editor.apply();

        }
        // The red branch tests the green1 flag rather than re-running the text check above.
        if (!green1) {
            etxt1.setBackgroundColor(Color.RED);
            q1_mark = 0;
            editor.putInt("NKRD_OMF_EX2020_Q1", q1_mark);
            editor.apply();
            red1 = true;
        }
        // Question 2 is case-sensitive: "to sleep" passes, but "Sleep" fails.
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            q2_mark = 1;
            editor.putInt("NKRD_OMF_EX2020_Q2", q2_mark);
            editor.apply();
            green2 = true;
        }
        // This is the exact negation of the check above, so exactly one of the two branches runs.
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            q2_mark = 0;
            editor.putInt("NKRD_OMF_EX2020_Q2", q2_mark);
            editor.apply();
            red2 = true;
        }
        // Question 3 needs all three substrings, case-sensitive, so "Drowned bodies in the river"
        // fails because of the capital D.
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2) &&
                etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.GREEN);
            q3_mark = 1;
            editor.putInt("NKRD_OMF_EX2020_Q3", q3_mark);
            green3 = true;
            editor.apply();

        }
        // This is the negated form of the green condition, so the field turns red exactly when the
        // green branch was skipped.
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) ||
                !etxt3.getText().toString().contains(answer3_3)) {
            etxt3.setBackgroundColor(Color.RED);
            q3_mark = 0;
            editor.putInt("NKRD_OMF_EX2020_Q3", q3_mark);
            red3 = true;
            editor.apply();
        }

        int overall_1 = preferences.getInt("NKRD_OMF_EX2020_Q1", 0) + preferences.getInt("NKRD_OMF_EX2020_Q2", 0) +
                preferences.getInt("NKRD_OMF_EX2020_Q3", 0);

        marks.setText(Integer.toString(overall_1) + "/3 درجة");
        // Disabling the fields marks the section as graded; onSaveInstanceState records this
        // through isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Does nothing until grading is done, meaning the button has been relabelled or the time is
     * over. After that, it replaces each wrong answer with its model answer and marks it yellow.
     * Question 1 relies on green1, while questions 2 and 3 re-test the current text. Every model
     * answer passes its own test, so a second tap leaves fields 2 and 3 unchanged.
     */
    public void verify (View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!green1) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;

            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) ||
                    !etxt3.getText().toString().contains(answer3_3)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * The first press, while the label is not yet "التالي", grades, relabels the button and stops
     * the timer. The second press opens NKRD_OMF_2020_Mc_1. If time ran out, onFinish has already
     * relabelled the button, so the first press navigates.
     */
    public void next (View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(NKRD_OMF_2020_Qus.this, NKRD_OMF_2020_Mc_1.class);
            startActivity(intent);
        }
    else {
        calculate();

        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
    }
}

    /**
     * Opens Mock_OMF_2020.
     */
    public void toexams(View view) {
        Intent intent = new Intent(NKRD_OMF_2020_Qus.this, Mock_OMF_2020.class);
        startActivity(intent);
    }

    /**
     * Counts down from the current mTimeLeftInMillis rather than from six minutes, so after a
     * restore it continues from the recomputed remainder. mEndTime is set first so that a save
     * made at any point afterwards captures it.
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
                // When time runs out, the answers are graded and the button is relabelled, so the
                // next press navigates and verify() starts working.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Example: 65000 ms is 65 s, shown as 01:05. Integer division drops partial seconds, so 59999
     * ms shows as 00:59.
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
        // Later setBackgroundColor calls override earlier ones, so a field flagged both red and
        // yellow ends up yellow, and a field that is only red ends up red.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // A field is only ever disabled here, never re-enabled, so a field saved as enabled keeps
        // the state it was created with.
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
        // Restoring the label lets next() and verify() still tell whether grading has happened.
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time even when the timer stays stopped.
        updateCountDownText();
        // The remaining time is recomputed from the wall-clock end, so time spent during
        // recreation counts. For example, if the end was 90 s away at save time and recreation
        // took 5 s, the timer resumes with about 85 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }



    @Override
    protected void onDestroy() {
        // Cancelling here stops any later tick or onFinish, which would grade and write
        // preferences, from running after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
