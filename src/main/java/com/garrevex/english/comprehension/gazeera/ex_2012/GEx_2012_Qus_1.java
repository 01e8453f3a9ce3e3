/*
 * Runs a timed page of three short written answers. onCreate shows three question strings from
 * GEx_2012_Start, opens the keyboard on the first field and starts a nine-minute timer. Pressing
 * next, or time running out, calls calculate: it checks each field for key phrases, stores 2 or 0
 * per question in "GCompreExams", colours and locks the fields and shows the total out of 6.
 * Afterwards verify writes a model answer into each failed field, and a second press of next opens
 * GEx_2012_TF_1. The instance-state bundle carries colours, locks, mark, label and timer across
 * recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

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

public class GEx_2012_Qus_1 extends AppCompatActivity {
    /**
     * Nine minutes is 9 × 60 × 1000 = 540000 ms, which is first shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 9 * 60 * 1000;
    public static Dialog diol;
    /**
     * answerN_1 to answerN_3 are the substrings that earn question N its marks. answerN_4 is the
     * full answer that verify writes into a failed field.
     */
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2, answer1_1, answer2_1, answer3_1, answer1_4, answer2_4, answer3_4, answer1_2, answer1_3, answer2_2, answer2_3, answer3_2, answer3_3;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    View header, tail;
    private CountDownTimer mCountDownTimer;
    private Button btnexe, btnnext, btnverify;
    private TextView mTextViewCountDown, ch_header, marks;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private boolean mTimerRunning;
    private boolean edit1, edit2, edit3;
    /**
     * Yellow marks fields that verify filled with a model answer. Red and green hold calculate's
     * verdict for each field. All three are replayed as backgrounds after recreation.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean red1, red2, red3;
    private boolean green1, green2, green3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        //question_1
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Focus and the keyboard go to the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Read from static fields of GEx_2012_Start, which must be set before this activity
        // starts.
        q1 = GEx_2012_Start.SH_q2;
        q2 = GEx_2012_Start.SH_q3;
        q3 = GEx_2012_Start.SH_q4;
        q1_1 = GEx_2012_Start.SH_q1_1;
        q2_1 = GEx_2012_Start.SH_q2_1;
        q3_1 = GEx_2012_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Matching uses String.contains, so it is case-sensitive and ignores position. "It delays
        // growing" passes question 1, but "Delays growing" does not.
        answer1_1 = "under weight";
        answer1_2 = "delays growing";
        answer1_3 = "weakening the ability of learning";
        answer1_4 = "under weight,delays growing,weakening the ability of learning";
        answer2_1 = "protein";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "need more protein than adults.";
        answer3_1 = "poverty";
        answer3_2 = "unhealthy eating";
        answer3_3 = "";
        answer3_4 = "poverty and unhealthy eating habits";

        updateCountDownText();
        // Tapping the countdown stops the clock without grading; the page is then graded only when
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is restarted in onRestoreInstanceState from the saved end
        // time, not here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each pair of ifs tests a condition and then its negation, so each field gets exactly one
     * outcome: green and 2 points, or red and 0. Question 1 passes on any of three phrases,
     * question 2 on "protein", and question 3 on either of two phrases. Example: "delays growing",
     * "vitamins" and "poverty" score 2 + 0 + 2 = 4, shown as 4/6.
     */
    public void calculate() {
        SharedPreferences preferences = GEx_2012_Qus_1.this.getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2) || etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1) && (!etxt1.getText().toString().contains(answer1_2)) && (!etxt1.getText().toString().contains(answer1_3))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q1", 0);
            editor.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) && (!etxt3.getText().toString().contains(answer3_2))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // apply has already updated the in-memory values, so this sum reads back the three scores
        // just written for this attempt.
        int Marks = preferences.getInt("2012_Q1", 0) + preferences.getInt("2012_Q2", 0) + preferences.getInt("2012_Q3", 0);
        marks.setText(Integer.toString(Marks) + "/" + 6 + " " + "درجة");
        // Locking the fields here is what the edit flags later record.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading, which is shown either by the post-grading label or by the "Time
     * Over" text. Each field that still fails is overwritten with its model answer and turned
     * yellow. Every model answer contains its own key phrase, so a second press finds nothing
     * failing and changes nothing.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) && (!etxt1.getText().toString().contains(answer1_2)) && (!etxt1.getText().toString().contains(answer1_3))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().contains(answer3_1) && (!etxt3.getText().toString().contains(answer3_2))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * The button label doubles as the graded-or-not state. The first press grades and relabels the
     * button; once it carries the post-grading label, a press opens GEx_2012_TF_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(GEx_2012_Qus_1.this, GEx_2012_TF_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from grading the page a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Stores the absolute end time before starting, so a restore can recompute the remainder
     * against the clock. Ticks come once a second from the current mTimeLeftInMillis.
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

    private void updateCountDownText() {
        // For example, 61999 ms truncates to 61 s, which is 1 min 1 s and shows as "01:01".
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

        // Read from the fields at save time, so false means calculate has already locked them.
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

        // Colours are restored in four passes: yellow where not red, then green, then red where
        // not yellow, then yellow where both are set. With the flags as calculate and verify set
        // them, a field that failed and was filled shows yellow, one that failed and was not
        // filled shows red, and one that passed shows green.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        ;

        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        ;
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        ;


        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        ;
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        ;
        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        ;
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        ;
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        ;
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        ;
        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        ;
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        ;
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        ;
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disables fields; those saved as enabled keep the default state of the fresh layout.
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        ;
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        ;
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        ;
        // Restoring the label is what makes next and verify behave as already graded after
        // recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // If the clock was running, the time left is the saved end time minus now. For example, an
        // end at T+300000 ms restored at T+120000 ms leaves 180000 ms, shown as 03:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    /**
     * Shows the gpassage_2012 layout in a new dialog, kept in the static diol for cancel.
     */
    public void openDialog() {
        diol = new Dialog(GEx_2012_Qus_1.this);
        diol.setContentView(R.layout.gpassage_2012);
        diol.show();
    }

    /**
     * Closes the dialog stored by openDialog, so openDialog must have run before this.
     */
    public void cancel(View view) {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching views or grading after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
