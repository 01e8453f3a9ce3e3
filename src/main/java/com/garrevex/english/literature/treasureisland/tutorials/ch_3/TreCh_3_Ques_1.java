/*
 * Shows chapter 3's timed written questions and checks the typed answers by substring match.
 * Prompt texts come from static fields of TreCh_3_Start, and a six-minute CountDownTimer runs from
 * the first creation. The Next button's label serves as state: the first press, or the timer's
 * end, calls calculate, which stores 2 or 0 per question under "Ch_3_Q1" and "Ch_3_Q2" in the
 * "TreasCh" preferences, colours the fields and locks them, and a later press opens TreCh_3_Mc_1.
 * After grading, verify replaces each wrong answer with its model answer on a yellow background.
 * The instance-state methods save and replay the timer, mark, label, locks and colour flags.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_3_Ques_1 extends AppCompatActivity {
    /**
     * 360000 ms is 6 minutes, first shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    View header;
    View tail;
    private Button btnnext, btnexe;
    private Button btnverify;
    private TextView ch_header;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    /**
     * These are read from TreCh_3_Start, but onCreate sets only the q1 and q2 texts on views.
     */
    String q1, q2, q3, q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;
    /**
     * Only answer1_1, answer2_1 and answer2_2 are tested in calculate and verify; answer1_4 and
     * answer2_4 are the texts verify writes into wrong fields.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer3_2, answer3_3, answer3_4;
    public static Dialog diol;

    private boolean edit1, edit2, edit3;
    /**
     * Yellow marks a field whose text verify replaced; together with green and red, these flags
     * let onRestoreInstanceState repaint the fields.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;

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
        // The third answer field is hidden, yet it is still disabled on grading and its enabled
        // state is saved.
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE makes the system block screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // Only in portrait do the header views get the chapter title and colour.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //draw chapter heading static
        } else {
            // draw chapter heading dynamic
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        // show keyborad on activity start
        UIUtil.showKeyboard(TreCh_3_Ques_1.this, etxt1);
        // Focus goes to the first answer field, for which the keyboard was just opened.
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = TreCh_3_Start.ThCh_q1;
        q2 = TreCh_3_Start.ThCh_q2;
        q3 = TreCh_3_Start.ThCh_q3;
        q1_1 = TreCh_3_Start.ThCh_q1_1;
        q1_2 = TreCh_3_Start.ThCh_q1_2;
        q2_1 = TreCh_3_Start.ThCh_q2_1;
        q2_2 = TreCh_3_Start.ThCh_q2_2;
        q3_1 = TreCh_3_Start.ThCh_q3_1;
        q3_2 = TreCh_3_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        // Matching is a case-sensitive substring search, so "treasure" and "Treasure" both contain
        // "reasure" and pass, while "TREASURE" fails.
        answer1_1 = "reasure";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "where Flint buried his treasure";

        // Both pieces must appear: "South America" or "south america" passes, while "South Africa"
        // lacks "merica" and fails.
        answer2_1 = "outh";
        answer2_2 = "merica";
        answer2_3 = "";
        answer2_4 = "South America";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Grades the two visible answers into the preferences, paints each field green or red, shows
     * the total out of 4 and locks every field.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        int sc1, sc2;
        // The two checks for each question are exact opposites, so in one run each field ends
        // either green with 2 or red with 0, never both.
        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_Q2", 2);
            editor.apply();
            green2 = true;
        }
        // This negates the check above: it is true when either piece is missing.
        if ((!etxt2.getText().toString().contains(answer2_1)) || (!etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads return the scores just
        // written.
        sc1 = pref.getInt("Ch_3_Q1", 0);
        sc2 = pref.getInt("Ch_3_Q2", 0);

        int sc;//combine marks of all questions in this chapter
        // For example, a correct first answer and "South Africa" as the second give 2 + 0, shown
        // as 2/4.
        sc = sc1 + sc2;
        marks.setText(Integer.toString(sc) + "/4 درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        // All fields, the hidden third one included, are locked so answers cannot change after
        // grading.
        etxt3.setEnabled(false);
    }

    /**
     * Reveals model answers only after grading, that is when the button label equals "التالي" or
     * the countdown reads "Time Over"; before that a press does nothing.
     */
    public void verify(View view) {

        if ((btnnext.getText().toString()).equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field gets its model answer, and since that answer contains the matching
            // pieces, a second press changes nothing more.
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if ((!etxt2.getText().toString().contains(answer2_1)) || (!etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }


        }
    }

    public void next(View view) {

        // The first press grades and relabels the button; a press once the label is "التالي" opens
        // TreCh_3_Mc_1.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_3_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end is now plus the remaining time, which is saved so a restore can subtract the
        // time the activity was away.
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
                // The "Time Over" text set here is also a condition verify accepts, so answers can
                // be revealed once time runs out.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 61000 ms is 61 s, which gives 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60; //strip minutes from timer left if total left value is in minuts it display the left seconds
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read from the views at save time; nothing else keeps these fields up
        // to date.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        // Colour flags are saved exactly as set; the restore method decides which colour wins.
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

        // The replay order sets each field's final colour: yellow without red, then green, then
        // red without yellow, then yellow over red, so a wrong answer that verify revealed stays
        // yellow rather than red.
        if (yellow1 && (!red1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && (!red2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && (!red3)) {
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
        if (red1 && (!yellow1)) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && (!yellow2)) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && (!yellow3)) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && (yellow1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && (yellow2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && (yellow3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is replayed, since fields that were still enabled need nothing.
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

        // Restoring the label keeps a graded screen graded, so next and verify keep working after
        // rotation.
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A running timer is rebuilt from its end time: a saved end 200 s ahead and a 50 s gap
        // leave 150000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis(); //reset the timer min and sec if activity killed
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further tick and finish callbacks from updating or grading this
        // activity after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
