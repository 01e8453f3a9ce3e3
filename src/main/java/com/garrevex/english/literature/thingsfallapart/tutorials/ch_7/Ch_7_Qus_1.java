/*
 * Runs a timed page of three fill-in blanks. onCreate fills the question texts from static strings
 * on Ch_7_Start, caps input lengths, opens the keyboard on the first field and starts a six-minute
 * countdown. Grading happens once, on timeout or on the first press of next. calculate then
 * compares each field case-insensitively with its answer, stores 2 or 0 per blank in shared
 * preferences, shows the sum out of 6 and locks the fields. After grading, verify can fill wrong
 * fields with the expected answers in yellow. The button label and per-field colour flags are
 * saved and restored so a rotation keeps the graded view.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_7_Qus_1 extends AppCompatActivity {

    /**
     * Only the first answer of each group is compared, by both calculate and verify.
     */
    String  answer1_1, answer1_2, answer1_3,
            answer2_1, answer2_2, answer2_3,
            answer3_1,answer3_2,answer3_3,answer3_4;

    TextView ques_1, ques_2, ques_3,ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnexe,btnnext,btnverify;

    String q1,q2,q3,q1_1,q1_2,q2_1,
            q2_2,q3_1,q3_2;
    private TextView marks;
    private TextView ch_header;
    View header,tail;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * The static constant is initialized before any instance exists, so this initializer can use
     * it even though it is declared below. 360000 ms shows as 06:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 360000;
    private boolean edit1,edit2, edit3;
    /**
     * Yellow is set by verify and green or red by calculate. onRestoreInstanceState combines them
     * to decide each field's colour.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2, green3;
    private boolean red1,red2, red3;
    public static Dialog diol;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);
        ques_1  = findViewById(R.id.ques_1);
        ques_2  = findViewById(R.id.ques_2);
        ques_3  = findViewById(R.id.ques_3);

        ques_1_1  = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1  = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);


        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Each cap leaves room for its expected answer: 4 letters fit the 5-character field, and 8
        // and 9 letters fit the 10-character fields. Lowering a cap below its answer's length
        // would make the correct answer impossible to type.
        etxt1.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(5))});
        etxt2.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(10))});

        etxt3.setFilters(new InputFilter[]{(new InputFilter.LengthFilter(10))});

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        // Opens the soft keyboard on the first field so typing can start straight away.
        UIUtil.showKeyboard(Ch_7_Qus_1.this, etxt1);
        etxt1.requestFocus();
        tail  = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ch_7_Start.ThCh_q1;
        q2 = Ch_7_Start.ThCh_q2;
        q3 = Ch_7_Start.ThCh_q3;
        q1_1 = Ch_7_Start.ThCh_q1_1;
        q1_2 = Ch_7_Start.ThCh_q1_2;
        q2_1 = Ch_7_Start.ThCh_q2_1;
        q2_2 = Ch_7_Start.ThCh_q2_2;
        q3_1  = Ch_7_Start.ThCh_q3_1;
        q3_2  = Ch_7_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "bags";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "matchets";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "Ikemefuna";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        updateCountDownText();
        // Tapping the counter stops the timer without grading. The cleared flag keeps a later
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(v -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });
        // Only a fresh start begins a countdown. On recreation onRestoreInstanceState restarts it
        // from the saved end time, and starting here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each blank is tested once for a match and once for a mismatch, so exactly one branch runs
     * per field and its key is always rewritten. Example: typing BAGS, knives and Ikemefuna stores
     * 2, 0 and 2, so the mark reads 4/6 followed by the suffix.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if(!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)))
        {    etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Q1",0 );
            editor.apply();
            red1 = true;
        }

        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1))
        {    etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if(! etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Q2",0 );
            editor.apply();
            red2 = true;
        }

        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {  etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch7_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if(!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch7_Q3",0 );
            red3 = true;
            editor.apply();
        }

        // The keys are read back after apply, which updates the in-memory values at once, so the
        // sum reflects this grading. A key never written reads as 0.
        int score = (settings.getInt("Ch7_Q1", 0) +
                settings.getInt("Ch7_Q2", 0) +
                settings.getInt("Ch7_Q3",0) );

        marks.setText(Integer.toString( score) + "/6 درجة");
        // Locking the fields freezes the answers. onSaveInstanceState records the locked state so
        // it survives rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Does nothing until grading has happened, judged by the next label or the counter's timeout
     * text. Each field that still does not match gets the expected answer written in and a yellow
     * background. The yellow flag lets a restore show that field yellow rather than red.
     */
    public void verify(View v){

        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("bags");
                yellow1 = true;
            }

            if (! (etxt2.getText().toString().equalsIgnoreCase(answer2_1))) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("matchets");
                yellow2 =  true;
            }

            if (! (etxt3.getText().toString().equalsIgnoreCase(answer3_1))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Ikemefuna");
                yellow3 = true;
            }
        }

    }

    /**
     * Two-step button: the first press grades, relabels and stops the timer, and the second opens
     * Ch_7_Qus_2. The label is compared with an exact literal, which is also what verify checks.
     */
    public void next(View v){

        if(btnnext.getText().toString().equals("التالي"))
        {    Intent intent = new Intent(Ch_7_Qus_1.this, Ch_7_Qus_2.class);
            startActivity(intent);}
        else
        { calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v)
    {
        Intent intent = new Intent(Ch_7_Qus_1.this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Recomputes the end time from the remaining time on each start, so a resumed timer aims at
     * the same moment. onFinish sets the timeout text before calling calculate, so verify already
     * works once the relabel follows.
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

    /**
     * Integer division drops partial seconds. For example, 359999 ms gives 359 s, shown as 05:59.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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

        // Enabled states are read from the views at save time, since the fields only record
        // locking on the views themselves.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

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


    /**
     * Colours are applied in steps, with later steps overwriting earlier ones. The net effect: a
     * field graded wrong and then filled by verify shows yellow, a correct field shows green, and
     * a wrong field never revealed stays red.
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

        edit1 = savedInstanceState.getBoolean(("edit1"));
        edit2 = savedInstanceState.getBoolean(("edit2"));
        edit3 = savedInstanceState.getBoolean(("edit3"));
        // Only disables, never enables, since freshly created fields start enabled.
        if(!edit1){ etxt1.setEnabled(false);}
        if(!edit2){etxt2.setEnabled(false);}
        if(!edit3){etxt3.setEnabled(false);}


        marks.setText(savedInstanceState.getString("mark"));

        // The restored label decides whether the next press grades again or navigates, and whether
        // verify is active.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The counter first shows the last saved tick. A running timer then resumes from endTime
        // minus now, which counts the time spent recreating and turns negative once the end has
        // passed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
