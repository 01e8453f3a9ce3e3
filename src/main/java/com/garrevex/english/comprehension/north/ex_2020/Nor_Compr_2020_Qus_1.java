/*
 * Shows three timed short-answer questions and grades the typed answers at two marks each, out of
 * six, under a nine-minute countdown. The question texts come from static fields of
 * Nor_Compr_2020_Start; fixed lead-in words and the expected answers are set in onCreate. Grading
 * happens from the first next press or from the timer's onFinish. calculate stores 2 or 0 per
 * question in the CompreExams preferences, colours each field and locks it. After grading, verify
 * can replace each wrong answer with the expected one in yellow, and a second next press opens
 * Nor_Compr_2020_Qus_2. Timer, label, marks, enabled and colour flags survive recreation through
 * the saved-instance bundle.
 */
package com.garrevex.english.comprehension.north.ex_2020;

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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Nor_Compr_2020_Qus_1 extends AppCompatActivity
{

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mEndTime;

    /**
     * 540000 ms is nine minutes, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    /**
     * Static, so one dialog reference is shared by every instance; cancel(View) closes whichever
     * dialog openDialog created last.
     */
    public static Dialog diol;

    private Button btnexe, btnnext, btnverify;
    private EditText etxt1, etxt2, etxt3;
    private TextView marks;

    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1, ques_3,ques_3_1,ques_3_2 ,ques_2_2;

    View header, tail;
    private TextView ch_header;
    /**
     * These flags are filled only in onSaveInstanceState and read back on restore; they mirror
     * whether each answer field was still enabled.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    String q1, q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    /**
     * calculate and verify match against answer1_1, answer2_1, answer3_1 and answer3_2. The
     * answer*_4 strings are the text verify writes into a field that was wrong.
     */
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3;
    String      answer1_4 ,answer2_4, answer3_4;
    /**
     * Colour flags let onRestoreInstanceState repaint each field: green or red comes from
     * calculate, and yellow from verify.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;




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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first field and focuses it, so typing can start without a
        // tap.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        q1=Nor_Compr_2020_Start.SH_q1;
        q2=Nor_Compr_2020_Start.SH_q2;
        q3=Nor_Compr_2020_Start.SH_q3;
        q1_1=Nor_Compr_2020_Start.SH_q1_1;
        q2_1=Nor_Compr_2020_Start.SH_q2_1;
        q3_1=Nor_Compr_2020_Start.SH_q3_1;



        // Lead-in words such as "did" and "He is" are fixed text shown beside the answer fields;
        // ques_2_2 and ques_3_2 keep whatever the layout gives them.
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText("did");

        ques_2.setText(q2);
        ques_2_1.setText("He is");

        ques_3.setText(q3);
        ques_3_1.setText("He felt");

        // Q1 and Q2 are compared whole, ignoring case but not surrounding spaces, so "ali ahmed"
        // passes while " Ali Ahmed" with a leading space fails. Q3 only needs answer3_1 and
        // answer3_2 to appear somewhere in the text.
        answer1_1="Ali Ahmed";
        answer1_2="";
        answer1_3="";
        answer1_4="Ali Ahmed";
        answer2_1="Egyptian";
        answer2_2="";
        answer2_3="";
        answer2_4="Egyptian";
        answer3_1="angry";
        answer3_2="jealous";
        answer3_3="";
        answer3_4="angry and jealous";



        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish will not run and
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });



        // Only a fresh launch starts the timer; after recreation, onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();



        }

    }

    /**
     * Each pair of if blocks has opposite conditions, so every field gets exactly one colour,
     * green or red, and one stored score, 2 or 0. The later getInt calls see these values because
     * apply updates the in-memory preferences at once.
     */
    public void calculate() {

        SharedPreferences sp;
        SharedPreferences.Editor editor;
        sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        editor = sp.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)   ) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Q1", 2);
            green1=true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)  ) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)  ) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Q2", 2);
            editor.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)   ) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // Both words must appear, in any order and with other text around them. The text is
        // lower-cased first, so "angry and jealous" and "Angry and jealous" both score 2.
        if (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)  && etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2) ) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_Q3", 2);
            green3=true;
            editor.apply();
        }
        if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)  ||  !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2) ) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_Q3", 0);
            red3=true;
            editor.apply();
        }


        // Sums the three stored scores. Example: "ali ahmed", "Egyptian" and "angry" give 2 + 2 +
        // 0, shown as "4/6 درجة", since Q3 also needs "jealous".
        int mark = sp.getInt("Nor_2020_Q1", 0);
        mark += sp.getInt("Nor_2020_Q2", 0);
        mark += sp.getInt("Nor_2020_Q3", 0);

        marks.setText(Integer.toString(mark)+"/6 درجة");
        // Locking the fields freezes the graded answers; the saved enabled flags carry the lock
        // through recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }


    // Once the answers are graded, fill in the expected answer for each wrong one
    public void verify(View view) {
        // Acts only after grading, when the label reads التالي or the counter shows Time Over;
        // before that, a press changes nothing. It uses the same tests as calculate, and once a
        // wrong field is overwritten, a later press finds it correct and leaves it alone.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;

            }
            if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)  || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                // answer3_4 contains both required words, so the replacement text would itself
                // pass the Q3 test.
                etxt3.setText(answer3_4);
                yellow3=true;

            }
        }

    }

    /**
     * If the label is anything other than التالي, a press grades, relabels the button and stops
     * the timer. If it already reads التالي, the press opens Nor_Compr_2020_Qus_2.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))

        {
            startActivity(new Intent(this, Nor_Compr_2020_Qus_2.class));
        }

        else
        {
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

    /**
     * The end time is recorded before starting, so a save always has a current mEndTime. Each
     * tick, about once a second, stores the remaining milliseconds and redraws the counter.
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
                // On timeout the answers are graded just as a next press would grade them, and
                // "Time Over" replaces the counter; verify also accepts this text as proof that
                // grading happened.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");




            }
        }.start();


    }

    /**
     * Integer division drops leftover milliseconds: 61999 ms gives 61 s, split into 1 minute and 1
     * second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Enabled states are read at save time, so fields locked by calculate come back locked.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        this.edit1= etxt1.isEnabled();
        this.edit2=etxt2.isEnabled();
        this.edit3=etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());






    }
    /**
     * The painting order settles conflicts. Yellow without red is painted first, then green, then
     * red without yellow, and finally yellow where red and yellow are both set. verify only
     * yellows fields that calculate made red, so a corrected field comes back yellow, a right one
     * green and a wrong, uncorrected one red.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");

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

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        if (!edit1)
        {

            etxt1.setEnabled(false);
        }
        if (!edit2)
        {
            etxt2.setEnabled(false);

        }
        if (!edit3)
        {
            etxt3.setEnabled(false);

        }

        // The restored label decides what the next press does, and it also lets verify act again
        // after recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Counts time that passed during recreation: an end time 90000 ms ahead of now
            // restarts the countdown at 90000 ms, shown as 01:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



    }

    public void openDialog() {


        // Each call builds a new dialog from the norpassage_2020 layout and overwrites the static
        // reference.
        diol = new Dialog(this);

        diol.setContentView(R.layout.norpassage_2020);
        diol.show();
    }
    /**
     * Relies on openDialog having run first, since diol is assigned only there.
     */
    public void cancel(View view) {

        diol.cancel();
    }

    /**
     * Cancelling stops further ticks and stops onFinish from grading or touching the views after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
