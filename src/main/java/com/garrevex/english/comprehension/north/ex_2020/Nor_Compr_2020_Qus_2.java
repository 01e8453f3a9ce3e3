/*
 * Runs one timed comprehension screen with two typed answers. onCreate shows the two questions
 * taken from Nor_Compr_2020_Start and starts a nine-minute countdown. The first press of next(),
 * or the timer running out, calls calculate(). calculate() grades both fields, stores 2 or 0 per
 * question in the "CompreExams" preferences, shows the total out of 4 and locks the fields. After
 * that, verify() can replace wrong answers with model answers, and a second press of next() opens
 * Nor_Compr_2020_TF_1. Colour flags, enabled states, the mark text, the button label and the timer
 * are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.north.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Nor_Compr_2020_Qus_2 extends AppCompatActivity {

    /**
     * Only q1, q1_1, q2 and q2_1 are assigned. They hold question text copied from static fields
     * of Nor_Compr_2020_Start.
     */
    String q1 , q1_1 , q1_2 , q2 , q2_1 , q2_2, q3 , q3_1 , q3_2;
    private EditText etxt1 , etxt2 , etxt3;
    TextView ques_1 , ques_2 , ques_3 , ques_1_1 , ques_1_2 , ques_2_1 , ques_2_2 , ques_3_1 , ques_3_2;
    private TextView marks;
    /**
     * answerN_1 to answerN_3 are substrings that a correct reply must contain. answerN_4 is the
     * model answer that verify() writes into the field.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;
    private TextView mTextViewCountDown;
    private Button btnverify , btnnext , btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private  TextView ch_header;
    View tail,header;
    /**
     * Records which background colour each answer field was given, so onRestoreInstanceState can
     * repaint it. The edit flags mirror whether each field was still editable at save time.
     */
    private boolean yellow1 , yellow2 , yellow3 =false,green1,green2,green3,red1,red2,red3,edit1,edit2,edit3;
    int x,y;

    /**
     * 540000 ms / 1000 / 60 = 9 minutes for the whole screen.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Holds the remaining time. onTick updates it and onSaveInstanceState saves it, so a restart
     * resumes rather than resetting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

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
        // The layout has a third answer field, but this screen grades only two, so the third is
        // hidden and locked.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        UIUtil.showKeyboard(Nor_Compr_2020_Qus_2.this, etxt1);
        etxt1.requestFocus();
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = Nor_Compr_2020_Start.SH_q4;
        q2 = Nor_Compr_2020_Start.SH_q5;
        q1_1 = Nor_Compr_2020_Start.SH_q4_1;
        q2_1 = Nor_Compr_2020_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        answer1_1 = "trong";
        answer1_2 = "will";
        answer1_3 = "power";
        answer1_4 = "A strong will power";

        answer2_1 = "before";
        answer2_2 = "seven";
        answer2_3 = "";
        answer2_4 = "before he was seven";

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the answers stay editable until
        // next() is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it from the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each field takes exactly one of the green/2 or red/0 branches, because each second condition
     * is the negation of the first. The total is then read back from the same preferences, which
     * apply() updates in memory at once.
     */
    public void calculate()
    {

        SharedPreferences save = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor scor = save.edit();
        // Case-sensitive check: all three substrings must appear, so "A strong will power" scores
        // 2, but "A Strong Will Power" scores 0.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            scor.putInt("Nor_2020_Q4", 2);
            green1 =true;
            scor.apply();

        }
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3))
        {
            etxt1.setBackgroundColor(Color.RED);

            scor.putInt("Nor_2020_Q4", 0);
            scor.apply();
            red1 =true;

        }

        // The second field is lower-cased first, so "Before he was Seven" still matches "before"
        // and "seven".
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) && etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))
        {

            etxt2.setBackgroundColor(Color.GREEN);
            scor.putInt("Nor_2020_Q5",2);
            scor.apply();
            green2 =true;
        }

        if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))
        {
            etxt2.setBackgroundColor(Color.RED);
            scor.putInt("Nor_2020_Q5", 0);
            scor.apply();
            red2 =true;

        }

        // Two questions at 2 marks each give the fixed maximum of 4 in the label.
        int fulldegree = save.getInt("Nor_2020_Q4", 0) + save.getInt("Nor_2020_Q5",0) ;
        marks.setText(Integer.toString(fulldegree) + "/4 درجة");
        // The fields are locked so answers cannot change after grading; the lock is saved through
        // edit1 and edit2.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Acts only after grading, detected by the button label set in next() or by the "Time Over"
     * text set in onFinish. Each wrong field has its text replaced by the model answer and is
     * marked yellow; correct fields are left alone.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }


            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) || !etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

        }
    }

    /**
     * The button has two roles, chosen by its label. The first press grades and stops the timer,
     * and the second opens the true/false screen.
     */
    public void next(View view)
    {
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(Nor_Compr_2020_Qus_2.this,Nor_Compr_2020_TF_1.class);
            startActivity(intent);

        }else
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
     * The absolute end time is kept alongside the remaining time so a restore can subtract the
     * wall-clock time that passed during recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second. onFinish shows "Time Over" and grades, and it sets the same label as
        // next(), so the next press navigates instead of grading again.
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
     * Splits the remaining milliseconds into whole minutes and seconds: 540000 gives 09:00 and
     * 61500 gives 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is saved under a key spelled the same as the label text. The restore must
     * read that same key to keep next() and verify() in the graded state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled state is read at save time, so it is true before grading and false after
        // calculate() runs.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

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
        green1  = savedInstanceState.getBoolean("green1");
        green2  = savedInstanceState.getBoolean("green2");
        green3  = savedInstanceState.getBoolean("green3");
        red1  = savedInstanceState.getBoolean("red1");
        red2  = savedInstanceState.getBoolean("red2");
        red3  = savedInstanceState.getBoolean("red3");

        if (yellow1 && !red1) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3) { etxt3.setBackgroundColor(Color.YELLOW);}
        if (green1) { etxt1.setBackgroundColor(Color.GREEN);}
        if (green2) { etxt2.setBackgroundColor(Color.GREEN);}
        if (green3) { etxt3.setBackgroundColor(Color.GREEN);}
        if (red1 && !yellow1 ) { etxt1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2 ) { etxt2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3 ) { etxt3.setBackgroundColor(Color.RED);}
        if (red1&& yellow1 ) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2&& yellow2 ) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3&& yellow3 ) { etxt3.setBackgroundColor(Color.YELLOW);}

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here; a restored field that was editable keeps the enabled
        // state the layout gives it.
        if (!edit1) { etxt1.setEnabled(false); }
        if (!edit2) { etxt2.setEnabled(false); }
        if (!edit3) { etxt3.setEnabled(false); }

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // When the timer was running, the remaining time is recomputed from the saved end time. If
        // that deadline passed during recreation, the value is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    /**
     * The passage dialog is kept in a static field so that cancel() can close it from the layout's
     * button handler.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.norpassage_2020);
        diol.show();

    }

    public void cancel(View view) {

        diol.cancel();
    }



    /**
     * The timer is cancelled so that onFinish cannot grade against views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
