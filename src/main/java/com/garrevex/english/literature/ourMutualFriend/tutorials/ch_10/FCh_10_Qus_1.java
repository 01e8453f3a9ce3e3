/*
 * Runs a timed short-answer exercise. Three questions, each a heading with two extra lines taken
 * from static fields of FCh_10_Start, are answered in three text boxes within six minutes.
 * calculate checks each box for fixed fragments, paints it green or red, stores 1 or 0 under
 * "Ch10_Q1" to "Ch10_Q3" in the "OMF_exe" preferences and shows the sum out of 3; it runs from
 * next or when the timer ends. Afterwards, verify fills each failed box with the model answer in
 * yellow, and a second press of next opens FCh_10_Mc_1. Timer, label, mark, enabled and colour
 * flags survive recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_10_Qus_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private Button btnnext, btnexe, btnverify;
    private TextView ch_header, marks;
    private EditText etxt1, etxt2, etxt3;
    String q1, q2, q3, q1_1, q2_1, q3_1, q2_2, q3_2, q1_2;
    String answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer2_4, answer3_1, answer3_2, answer3_3, answer3_4;
    /**
     * green and red record calculate's verdict for each box, and yellow records that verify
     * replaced the text. All three, plus the edit flags, are saved so the colours and locks come
     * back after rotation.
     */
    private boolean green1, green2, green3, edit1, edit2, edit3, yellow1, yellow2, yellow3, red1, red2, red3;

    /**
     * Six minutes is 360000 ms, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and saved so that recreation continues the countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, used on restore to subtract the time spent recreating.
     */
    private long mEndTime;
    View header, tail;
    public static Dialog diol;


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


        // FLAG_SECURE keeps the exercise out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // Header views are touched only outside landscape; in landscape, ch_header and header
        // remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // In portrait
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);

        }
        // Opens the keyboard on the first answer box so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts must already be in FCh_10_Start's static fields when this screen
        // opens.
        q1 = FCh_10_Start.ThCh_q1;
        q2 = FCh_10_Start.ThCh_q2;
        q3 = FCh_10_Start.ThCh_q3;

        q1_1 = FCh_10_Start.ThCh_q1_1;
        q1_2 = FCh_10_Start.ThCh_q1_2;

        q2_1 = FCh_10_Start.ThCh_q2_1;
        q2_2 = FCh_10_Start.ThCh_q2_2;
        q3_1 = FCh_10_Start.ThCh_q3_1;
        q3_2 = FCh_10_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Key fragments the typed answer must contain, and the full answer shown by verify
        answer1_1 = "nimal";
        // Matching is a case-sensitive substring search. Fragments that omit a first letter match
        // that letter in either case: "nimal" accepts both "Animal" and "animal". "hole" and
        // "house" must be typed in lower case.
        answer1_2 = "hole";
        answer1_3 = "";
        answer1_4 = "An animal's hole";

        answer2_1 = "adfoot";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "George Radfoot's";

        answer3_1 = "iderhood";
        answer3_2 = "house";
        answer3_3 = "";
        answer3_4 = "Rogue Riderhood's house";


        // Shows 06:00 immediately rather than after the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown, so no timeout scoring happens and a rotation
        // will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Runs only on first creation; onRestoreInstanceState restarts a timer that was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * The paired green and red tests for each box are exact opposites, so every call gives each
     * box one colour and one stored value.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // Box 1 needs both fragments: "an animal's hole" stores 1, while "an animal" stores 0.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Q1", 1);
            green1 = true;
            editor.apply();

        }
        if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Q1", 0);
            editor.apply();
            red1 = true;
        }

        // Box 2 is judged on one fragment only.
        if ((etxt2.getText().toString().contains(answer2_1))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Q2", 1);

            editor.apply();
            green2 = true;
        }
        if ((!etxt2.getText().toString().contains(answer2_1))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Q2", 0);


            editor.apply();

            red2 = true;
        }

        // Box 3 needs both fragments, as box 1 does.
        if ((etxt3.getText().toString().contains(answer3_1)) && (etxt3.getText().toString().contains(answer3_2))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch10_Q3", 1);
            green3 = true;
            editor.apply();

        }
        if (!(etxt3.getText().toString().contains(answer3_1)) || !(etxt3.getText().toString().contains(answer3_2))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch10_Q3", 0);

            red3 = true;

            editor.apply();

        }
        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, right, wrong, right gives 1 + 0 + 1 = 2, shown as 2/3.
        int score = prefs.getInt("Ch10_Q1", 0)
                + prefs.getInt("Ch10_Q2", 0)
                + prefs.getInt("Ch10_Q3", 0);

        marks.setText(Integer.toString(score) + "/3 درجة");

        // Locking the boxes keeps the scored answers fixed; onSaveInstanceState carries this state
        // across rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

           }

    /**
     * Reveals model answers only after scoring, which it recognises by the next button's label or
     * by the timeout text.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each box whose text still fails the check gets the full answer and a yellow
            // background. Every full answer contains its own fragments, so a second call leaves
            // the boxes unchanged.
            if (!etxt1.getText().toString().contains(answer1_1)||!etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;

            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;

            }
            if (!etxt3.getText().toString().contains(answer3_1)||!etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;

            }
        }


    }

    /**
     * Before scoring, a press runs calculate, sets the label and stops the timer; once the label
     * is set, a press opens FCh_10_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_10_Mc_1.class);
            startActivity(intent);
        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from scoring a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent1 = new Intent(this, OMF_exe.class);
        startActivity(intent1);
    }

    private void startTimer() {
        // mEndTime lets a restored activity compute how much time really remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, starting from the time left rather than the full six minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout scores what was typed and sets both the "Time Over" text and the
                // label, either of which lets verify run.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 359600 ms is 359 s, shown as 05:59.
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
        // Enabled states are read from the boxes at save time.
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
        // The label is saved under a key spelt the same as the label, restoring the scored state
        // that next and verify test.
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
        // Colour precedence on restore: a box with yellow but no red is painted yellow, then green
        // is applied, and finally red-without-yellow and red-with-yellow paint over any green. A
        // box that verify replaced therefore comes back yellow, and a wrong box left untouched
        // comes back red.
        if (yellow1 == true && red1 == false)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 == true && red2 == false)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 == true && red3 == false)
            etxt3.setBackgroundColor(Color.YELLOW);


        if (green1 == true)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2 == true)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3 == true)
            etxt3.setBackgroundColor(Color.GREEN);


        if (red1 == true && yellow1 == false)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 == true && yellow2 == false)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 == true && yellow3 == false)
            etxt3.setBackgroundColor(Color.RED);
        if (red1 == true && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 == true && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 == true && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Boxes are only disabled here; those saved as enabled keep their default state.
        if (edit1 == false)
            etxt1.setEnabled(false);
        if (edit2 == false)
            etxt2.setEnabled(false);
        if (edit3 == false)
            etxt3.setEnabled(false);


        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time. For example, 200000 ms left and 3000 ms
        // spent recreating resumes at 197000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks or onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
