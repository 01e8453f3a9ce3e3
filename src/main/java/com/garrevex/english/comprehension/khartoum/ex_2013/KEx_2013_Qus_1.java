/*
 * Runs the timed short-answer page of the 2013 set. onCreate shows three questions taken from
 * static fields of KEx_2013_Start and starts a six-minute countdown, unless the activity is being
 * recreated. calculate, reached by the first next tap or by the timer finishing, marks each typed
 * answer with case-sensitive substring checks and stores 2 or 0 per question under "2013_Q1" to
 * "2013_Q3" in "KCompreExams". It then shows the total out of 6 and locks the fields. After
 * scoring, verify puts the model answer on a yellow background in each wrong field, and the second
 * next tap opens KEx_2013_Qus_2; timer, label, marks, lock and colour flags survive recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2013;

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

public class KEx_2013_Qus_1 extends AppCompatActivity {
    private Button btnnext, btnexe;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    public static Dialog diol;
    private TextView ch_header;
    View header;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    View tail;
    /**
     * These flags record how each field was painted, red or green by calculate and yellow by
     * verify, and onRestoreInstanceState combines them to repaint the fields after recreation.
     */
    private boolean red1;
    private boolean red3;
    private boolean red2;
    private boolean yellow3 = false;
    private boolean yellow2;
    private boolean yellow1;
    private boolean green3;
    private boolean green1;
    private boolean green2;

    //Quizzes
    String q1;
    String q1_1;
    String q1_2;
    String q2;
    String q2_1;
    String q2_2;
    String q3;
    String q3_1;
    String q3_2;

    //Answers
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;
    String answer2_5;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    private Button btnverify;
    private TextView marks;

    /**
     * 360000 ms is six minutes, shown as "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnverify.setBackgroundResource(R.color.EX2013);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = KEx_2013_Start.SH_q1;
        q2 = KEx_2013_Start.SH_q2;
        q3 = KEx_2013_Start.SH_q3;
        q1_1 = KEx_2013_Start.SH_q1_1;
        q2_1 = KEx_2013_Start.SH_q2_1;
        q3_1 = KEx_2013_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Fragments are matched with contains(); the *_4 strings are the full answers shown by verify()
        answer1_1 = "Organization";
        answer1_2 = "African";
        answer1_3 = "Unity";
        answer1_4 = "Organization of African Unity";

        // Dropping the first letter accepts either case of it; for example, "Sudanese" and
        // "sudanese" both contain "udanese".
        answer2_1 = "udanese";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "Sudanese";

        // Both fragments must appear, in any order, so "Specialist Skills" passes too.
        answer3_1 = "pecialist";
        answer3_2 = "kills";
        answer3_3 = "";
        answer3_4 = "we need people with specialist skills";

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer, and only when it was still
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each question has a pair of complementary conditions, so every field gets exactly one
     * result: green with 2 marks or red with 0. Q1 needs all three words; for example, "the
     * Organization of African Unity" scores 2, but "organization of african unity" scores 0
     * because contains() is case-sensitive.
     */
    public void calculate() {
        final SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        if (etxt1.getText().toString().contains(answer1_1)
                && etxt1.getText().toString().contains(answer1_2)
                && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q1", 2);
            green1=true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1)
                || !etxt1.getText().toString().contains(answer1_2)
                || !etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q1", 0);
            editor.apply();
            red1 = true;
        }


        // Q2 needs only one fragment anywhere in the text.
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q2", 2);
            editor.apply();
            green2 =true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1)
                &&etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Q3", 2);
            green3 =true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)
                || !etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Q3", 0);
            red3 = true;
            editor.apply();

        }


        // apply() updates the in-memory preferences at once, so these reads return the values just
        // written. With each key at 2 or 0, H5H is 0, 2, 4 or 6; for example, Q1 and Q3 right
        // gives "4/6 marks".
        int H1H = sharedPreferences.getInt("2013_Q1", 0);
        int H2H = sharedPreferences.getInt("2013_Q2", 0);
        int H3H = sharedPreferences.getInt("2013_Q3", 0);

        int H5H = H1H + H2H + H3H ;
        marks.setText(Integer.toString(H5H) +"/6 marks");
        // Fields are locked after scoring; their enabled states are saved and restored so the lock
        // survives recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Model answers are shown only after scoring, which is detected by the "Next" label or the
     * "Time Over" counter text. Each field is rechecked with the same conditions as calculate, so
     * only wrong answers are replaced. Each replacement text itself passes those checks, so repeat
     * taps change nothing more.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1)
                    || !etxt1.getText().toString().contains(answer1_2)
                    || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 =true;
            }

            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 =true;
            }

            if (!etxt3.getText().toString().contains(answer3_1)
                    || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 =true;
            }
        }
    }


    /**
     * The label holds the page state: the first tap scores and stops the timer, and a tap once it
     * reads "Next" moves on to KEx_2013_Qus_2.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {

            Intent in = new Intent(this, KEx_2013_Qus_2.class);
            startActivity(in);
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

    /**
     * mEndTime is fixed at start so a restore can rebuild the remaining time from the clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time out scores whatever has been typed and sets the label, so verify becomes
                // usable and the next tap moves on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("Next");


            }

        }.start();
    }


    /**
     * For example, 360000 ms is 360 s, giving 6 minutes 0 seconds, "06:00"; 61000 ms gives
     * "01:01".
     */
    private void updateCountDownText() {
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
        // The label is saved because next() and verify() read it to tell that scoring has
        // happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

    }

    /**
     * Repaints in stages: yellow where not red, then green, then red where not yellow, then yellow
     * where also red. The net result is that a right answer shows green, a wrong one red, and a
     * wrong one revealed by verify yellow.
     */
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
        if (yellow1) {
            if (!red1) etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2) {
            if (!red2) etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3) {
            if (!red3) etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);


        if (red1) {
            if (!yellow1) etxt1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            if (!yellow2) etxt2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            if (!yellow3) etxt3.setBackgroundColor(Color.RED);

        }


        if (red1) {
            if (yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2) {
            if (yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3) {

            if (yellow3) etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, since onCreate has just created them enabled.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // onCreate did not start the timer for a recreated activity, so a running timer restarts
        // here with end time minus now; for example, an end 45 s away leaves 45000 ms. An end time
        // already passed gives a non-positive duration, which CountDownTimer finishes at once, so
        // onFinish scores the page.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /**
     * Each call creates a new passage dialog in the static diol; cancel closes the one opened last
     * and needs openDialog to have run first.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2013);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling keeps ticks and a late onFinish from touching this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
