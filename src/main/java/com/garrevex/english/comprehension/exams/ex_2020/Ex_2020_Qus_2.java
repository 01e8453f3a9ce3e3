/*
 * A timed exam screen with two free-text questions whose prompts come from static fields on
 * Ex_2020_Start; each answer is graded by a substring match. onCreate starts a nine-minute
 * countdown. The first press of the next button, or the timer running out, calls calculate, which
 * colours the fields, stores 2 or 0 points per question in the "CompreExams" preferences under
 * 2020_Q4 and 2020_Q5, and locks the inputs. After that, verify can reveal the expected answers
 * and a second press of next opens Ex_2020_TF_1. Timer, colour, lock and label state is saved and
 * restored so the screen survives recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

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

public class Ex_2020_Qus_2 extends AppCompatActivity {
    private Button btnnext, btnverify, btnexe;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    private TextView marks, ch_header, mTextViewCountDown;
    String q1, q2, q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,
            answer1_1, answer1_2,
            answer2_1, answer2_2,answer2_3,answer2_4,answer2_5,answer2_6,
            answer3_4;
    View header, tail;
    public static Dialog diol;

    /**
     * 540000 ms is 9 minutes, shown as "09:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    /**
     * Wall-clock time at which the countdown should reach zero, so the remaining time can be
     * worked out again after recreation.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;

    /**
     * Per-field outcome flags kept so colours can be reapplied after recreation: green means
     * correct, red means wrong, and yellow means the expected answer was revealed by verify. The
     * edit flags hold each field's enabled state, captured at save time.
     */
    private boolean mTimerRunning,yellow1,yellow2,yellow3 = false,green1,green2,green3,red1,red2,red3,edit1,edit2,edit3;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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

        // Only two questions are shown on this screen, so the third input stays disabled and
        // hidden, and its flags never become true.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
        // while the exam is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(Ex_2020_Qus_2.this, etxt1);
        etxt1.requestFocus();

        btnexe.setText(R.string.passage);

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = Ex_2020_Start.SH_q4;
        q2 = Ex_2020_Start.SH_q5;

        q1_1 = Ex_2020_Start.SH_q4_1;
        q2_1 = Ex_2020_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        answer1_1 = "village";
        answer1_2 = "";
        answer2_1 = "farm";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";
        answer2_5 = "";
        answer2_6 = "";

        updateCountDownText();
        // Tapping the counter cancels the timer and clears mTimerRunning, so onFinish will not
        // grade and a later save will not restart it.
        mTextViewCountDown.setOnClickListener(view -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });
        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades both answers, stores the points, shows the total out of 4 and disables the fields so
     * they cannot be edited afterward. It is reached from the first next press or from the timer
     * finishing.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Each field passes one of two complementary checks, so exactly one of 2 or 0 points is
        // written per question. The answer only has to contain the expected word, so "small
        // village" scores. Only the second field is lower-cased before matching.
        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Q4", 2);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2020_Q4", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Q5", 2);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2020_Q5", 0);
            editor.apply();
            red2 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, correct then wrong gives 2 + 0, shown as "2/4".
        int answers = pref.getInt("2020_Q4", 0) + pref.getInt("2020_Q5", 0);

        marks.setText(Integer.toString(answers) + "/4 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);


    }

    /**
     * Reveals the expected answers only once grading has happened, which is detected through the
     * button label or the "Time Over" text. A wrong field is overwritten and turned yellow; a
     * correct field is left green. The fields are already disabled by then, so only the code
     * changes their text.
     */
    public void verify(View view) {

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText( "small villages");
                yellow1 = true;

            }
            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }
        }

    }


    /**
     * Two-step button: the first press grades and relabels itself and stops the timer; once
     * relabelled, a press navigates to the true/false screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent in = new Intent(this, Ex_2020_TF_1.class);
            startActivity(in);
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
        // mEndTime is recomputed from the current remaining time on every start, which is why
        // restore must set mTimeLeftInMillis before calling this.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Tracking the remaining time on each one-second tick is what onSaveInstanceState
                // writes out.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades the answers just as a next press would, and relabels
                // the button so verify and navigation become available.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division, e.g. 125000 ms gives 125 s, then 2 minutes and 5 seconds, shown as
        // "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),

                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        // The enabled states are read from the views at save time, so after grading they are false
        // and restore re-locks the fields.
        edit1 = etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark",marks.getText().toString());
        // The button label is saved so the two-step next logic and the verify check still see the
        // graded state after recreation.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // The colour steps run in order, and later ones win. Yellow applies unless red. Green
        // overrides it. Red applies when not revealed. A field that was both red and revealed ends
        // yellow, matching what verify showed.
        if (yellow1&&!red1 ){etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2&&!red2 ){etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3&&!red3 ){etxt3.setBackgroundColor(Color.YELLOW);}

        if (green1){etxt1.setBackgroundColor(Color.GREEN);}
        if (green2){etxt2.setBackgroundColor(Color.GREEN);}
        if (green3){etxt3.setBackgroundColor(Color.GREEN);}

        if (red1&&!yellow1){etxt1.setBackgroundColor(Color.RED);}
        if (red2&&!yellow2){etxt2.setBackgroundColor(Color.RED);}
        if (red3&&!yellow3){etxt3.setBackgroundColor(Color.RED);}

        if (red1&&yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2&&yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3&&yellow3){etxt3.setBackgroundColor(Color.YELLOW);}

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        if (!edit1){etxt1.setEnabled(false);}
        if (!edit2){etxt2.setEnabled(false);}
        if (!edit3){etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time comes from the saved end time, so time spent while the activity was
        // gone still counts. For example, if the end was 60 s away and recreation took 5 s, the
        // timer restarts with about 55 s.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    /**
     * diol is assigned only here, so cancel must come after a dialog has been opened.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2020);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback touches the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
