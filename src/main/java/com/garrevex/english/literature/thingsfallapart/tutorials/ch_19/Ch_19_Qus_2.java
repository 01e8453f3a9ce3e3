/*
 * Runs a timed three-question fill-in quiz whose question texts are copied from static fields of
 * Ch_19_Start in onCreate, with a six-minute countdown started on first creation. Grading happens
 * through calculate, either on the first press of the next button or when the timer finishes. It
 * stores 2 or 0 points per question in the "ThingsCh" preferences, colours each field, shows the
 * total out of 6 and locks the fields. The next button's label is the shared phase flag: once it
 * reads the label string, next opens Ch_19_Mc_1 and verify may reveal the correct answers. Timer,
 * colour flags, field locks, marks text and the label are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_19_Qus_2 extends AppCompatActivity {

    public static Dialog diol;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mEndTime;

    /**
     * Only yellow3 has an explicit initializer, but every boolean field starts false by default;
     * the yellow, green and red flags record which colour each field was given so
     * onRestoreInstanceState can repaint it.
     */
    private boolean edit1, edit2, edit3, yellow1, yellow2, yellow3 = false;

    private long mTimeLeftInMillis;
    /**
     * 360000 ms is 6 minutes, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private boolean red1, red2, red3, green1, green2, green3;

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1
            ,ques_3_2, ques_2_2,ques_1_2;
    String q1, q2, q3, q3_1,q3_2, q2_2,q2_1,q1_2,q1_1, answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1
            ,answer3_2,answer3_3,answer3_4;


    private TextView ch_header;
    View header;
    View tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);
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

        // FLAG_SECURE stops the window content from appearing in screenshots or screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape and must not be used unguarded.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }

        tail = findViewById(R.id.tail);



        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow3 = false;

        q1 = Ch_19_Start.ThCh_q4;
        q2 = Ch_19_Start.ThCh_q5;
        q3 = Ch_19_Start.ThCh_q6;
        q1_1 = Ch_19_Start.ThCh_q4_1;
        q1_2 = Ch_19_Start.ThCh_q4_2;
        q2_1 = Ch_19_Start.ThCh_q5_1;
        q2_2 = Ch_19_Start.ThCh_q5_2;
        q3_1 = Ch_19_Start.ThCh_q6_1;
        q3_2 = Ch_19_Start.ThCh_q6_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Answers are compared case-insensitively, so "OKONKWO" scores. Question 2 accepts either
        // "two" or "2". The empty answer strings take part in no comparison.
        answer1_1 = "Okonkwo";
        answer1_2 ="";
        answer1_3 = "";
        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 ="";
        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; because mTimerRunning becomes
        // false, a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored activity skips this, because onRestoreInstanceState restarts the timer itself
        // when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each field's two checks are exact complements, so one of them runs: a match gives green and
     * 2 points, anything else gives red and 0. apply updates the in-memory preferences at once, so
     * the getInt reads below see the values just written. Example: correct, wrong, correct gives
     * 2+0+2 = 4, shown as "4/6" plus the suffix. The fields are disabled afterwards.
     */
    public void calculate () {

        SharedPreferences sh = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        final SharedPreferences.Editor  editor = sh.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Q4", 2);
            green1 = true;
            editor.apply();
        }
        if(!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)) ) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Q4", 0);
            editor.apply();
            red1 = true;
        }

        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)) || (etxt2.getText().toString().equalsIgnoreCase(answer2_2)))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Q5", 2);
            editor.apply();
            green2 = true;
        }
        if(!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2)) ) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Q5", 0);
            editor.apply();
            red2 = true;
        }

        if ((etxt3.getText().toString().equalsIgnoreCase(answer3_1))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch19_Q6", 2);
            green3 = true;
            editor.apply();
        }
        if(!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) ) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch19_Q6", 0);
            red3 = true;
            editor.apply();
        }

        int Q1 = sh.getInt("Ch19_Q4", 0);

        int Q2 = sh.getInt("Ch19_Q5", 0);

        int Q3 = sh.getInt("Ch19_Q6", 0);

        int total = Q1+Q2+Q3;

        // The total is shown with the fixed "/6" denominator, because each of the three questions
        // is worth at most 2.
        marks.setText(Integer.toString(total)+"/6 درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading, detected by the next button's label or the "Time Over" text. Each
     * field still holding a wrong answer gets the accepted answer written in and a yellow
     * background. Stored scores and the marks text are left unchanged.
     */
    public void verify (View v)
    {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if(!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)) ) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }

            if(!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2)) ) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2 = true;
            }

            if(!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) ) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3 = true;
            }

        }
    }

    /**
     * The button has two phases keyed on its label. The first press grades, relabels the button
     * and cancels the timer so onFinish cannot grade a second time. A press once the label matches
     * opens Ch_19_Mc_1.
     */
    public void next (View v)
    {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ch_19_Mc_1.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v){
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * mEndTime keeps the wall-clock deadline, so a recreated activity can work out the remaining
     * time from the current clock instead of the last tick. The timer ticks every 1000 ms, each
     * tick storing the remaining millis and redrawing the text.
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
     * Whole seconds are split into minutes and seconds, each padded to two digits. Example: 125500
     * ms becomes 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Together with the timer values, this saves whether each field is still enabled, the colour
     * flags, the marks text and the button label. The label is stored under a key equal to the
     * label string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1 );
        outState.putBoolean("edit2",edit2 );
        outState.putBoolean("edit3",edit3 );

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
     * The repaint steps run in order and the last matching one wins. Yellow without red is
     * applied, then green, then red without yellow. Red together with yellow (graded wrong, then
     * revealed) ends up yellow.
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

        if(yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);

        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2  && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3  && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        // Only locking is restored; a field saved as enabled keeps whatever state the fresh layout
        // gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if(edit1 == false)
            etxt1.setEnabled(false);
        if(edit2 == false)
            etxt2.setEnabled(false);
        if(edit3 == false)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Remaining time is rebuilt from the saved deadline. Example: 90000 ms were left and the
        // recreation took 10 s, so the timer restarts with about 80000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /**
     * Cancelling here stops ticks and onFinish from updating views or grading after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
