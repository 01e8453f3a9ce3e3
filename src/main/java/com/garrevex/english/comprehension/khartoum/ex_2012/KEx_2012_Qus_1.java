/*
 * Shows three short-answer questions from the 2012 exam with six minutes to answer. The question
 * texts come from static fields of KEx_2012_Start. Scoring checks each typed answer for fixed,
 * case-sensitive fragments, each worth 2 of 6 marks, and stores each mark under its own key in the
 * "KCompreExams" preferences. It then colours each field green or red and locks it. Scoring runs
 * on the first Next press or when time runs out; afterwards Verify swaps wrong answers for model
 * answers in yellow, and Next opens KEx_2012_TF_1. Timer, labels, enabled states and colour flags
 * survive recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

public class KEx_2012_Qus_1 extends AppCompatActivity {
    /**
     * Enabled states of the three fields, sampled when saving; false means scoring has locked the
     * field.
     */
    private boolean edit1, edit2, edit3;
    /**
     * yellow marks a field whose text verify replaced with the model answer; green and red record
     * the scoring colour. All of these flags are saved so the colours can be repainted after
     * recreation.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private long mEndTime;
    private EditText etxt1, etxt2, etxt3;
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4, answer2_5;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    String q1, q2, q3, q1_1, q2_1, q3_1;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2,ques_1_2;
    private TextView marks;
    private TextView ch_header;

    View header, tail;
    /**
     * Uses the static constant declared on the next line. Static constants are initialized before
     * any instance, so the value is 360000 ms, shown as 06:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private Button btnnext, btnverify, btnexe;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;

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
        ques_1_2=findViewById(R.id.q1_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // Blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnverify.setBackgroundResource(R.color.EX2012);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // KEx_2012_Start must have set these static fields before this screen opens.
        q1 = KEx_2012_Start.SH_q1;
        q2 = KEx_2012_Start.SH_q2;
        q3 = KEx_2012_Start.SH_q3;
        q1_1 = KEx_2012_Start.SH_q1_1;
        q2_1 = KEx_2012_Start.SH_q2_1;
        q3_1 = KEx_2012_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Scoring fragments: a field passes when its text contains the required fragments under
        // String.contains. Case therefore matters, and extra words are allowed. Each ..._4 string
        // is the model answer that verify writes into a wrong field.
        answer1_1 = "ommunicat";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "They facilitate communication";

        answer2_1 = "obile";
        answer2_2 = "emor";
        answer2_3 = "";
        answer2_4 = "in a mobile's memory";

        answer3_1 = "ude";
        answer3_2 = "eople";
        answer3_3 = "";
        answer3_4 = "rude people";

        // Paints the current time at once; on a recreated screen onRestoreInstanceState repaints
        // it with the saved value.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, and a later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer; a recreation restarts it in onRestoreInstanceState
        // from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades each field on its own. Every pass test is followed by its exact negation, so one call
     * paints each field either green or red and stores 2 or 0 under its key. Example: if etxt2
     * holds the first Q2 fragment but not the second, the AND fails, the field turns red and
     * 2012_Q2 gets 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int a, b, c;

        //cal marks for Qus-1
        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q1", 2);
            green1 = true;
            editor.apply();

        }
        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q1", 0);
            editor.apply();
            red1 = true;
        }
        //cal marks for Qus-2
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q2", 0);
            editor.apply();
            red2 = true;
        }

        //cal marks for Qus-3
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q3", 0);
            red3 = true;
            editor.apply();
        }

        //show overall marks
        a = sharedPreferences.getInt("2012_Q1", 0);
        b = sharedPreferences.getInt("2012_Q2", 0);
        c = sharedPreferences.getInt("2012_Q3", 0);
        int score = a + b + c;
        marks.setText(Integer.toString(score) + "/6 marks");
        // onSaveInstanceState records these disabled states, and that keeps a restored screen
        // locked after scoring.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Called from the Verify button, and it acts only after scoring, which it detects by the
     * "Next" label or the "Time Over" text; before that a press does nothing. The tests are the
     * same failure tests calculate uses. Any field whose text still fails is painted yellow and
     * given its model answer.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }

        }


    }

    /**
     * The button label is the phase flag. The first press scores and relabels the button "Next";
     * once it reads "Next", set here or by onFinish, a press opens KEx_2012_TF_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, KEx_2012_TF_1.class));

        } else {
            calculate();
            btnnext.setText("Next");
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
        // The absolute end time lets a restore subtract whatever time passed during recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; the timer is kept so the countdown tap, next and onDestroy can
        // cancel it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the current answers are scored, which also lets verify act
                // through the "Time Over" text.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. Example: 360000 ms gives 360 s, which is 6
        // minutes and 0 seconds, shown as "06:00".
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
        // Enabled states are sampled now, since calculate changes them only by disabling the
        // fields.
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
        outState.putString("next", btnnext.getText().toString());

    }

    //retrieve the stored values after the activity is recreated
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

        // The colour blocks run in the order yellow, green, red, then yellow again where red is
        // also set. The final colour per field is therefore yellow when yellow and red are both
        // set, red when only red is set, and green when only green is set.
        if (yellow1) {
            if (!red1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2) {
            if (!red2){
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3) {
            if (!red3){
                etxt3.setBackgroundColor(Color.YELLOW);
            }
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
        if (red1) {
            if (!yellow1) {
                etxt1.setBackgroundColor(Color.RED);
            }
        }
        if (red2) {
            if (!yellow2) {
                etxt2.setBackgroundColor(Color.RED);
            }
        }
        if (red3) {
            if (!yellow3) {
                etxt3.setBackgroundColor(Color.RED);
            }
        }
        if (red1) {
            if (yellow1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2) {
            if (yellow2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3) {
            if (yellow3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }
        // Only disabling is reapplied; fields that were enabled keep the state the layout gives
        // them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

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
        // Restoring the "Next" label keeps next() and verify in their after-scoring phase.
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer resumes from the wall-clock end time. Example: an end saved as now+60000
        // and restored 15000 ms later leaves 45000 ms. A stopped timer shows only its saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    public static Dialog diol;

    public void openDialog() {
        // Shows the 2012 passage in a dialog for reference; it is kept in the static field diol so
        // that cancel can close it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2012);
        diol.show();


    }

    public void cancel(View v) {
        // diol must already hold the dialog created by openDialog.
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and prevents an onFinish that would call calculate on a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
