/*
 * Runs a timed quiz with two written answers. onCreate fills the question texts from static
 * strings on Ch_13_Start and opens the keyboard, and it starts a six-minute CountDownTimer unless
 * the activity is being recreated. Grading happens in calculate(), called either by the first
 * press of the next button or when the timer finishes: it colors each field green or red, stores 2
 * or 0 points per question in the "ThingsCh" preferences and locks the fields. next() then changes
 * the button label, so a second press opens Ch_13_Mc_1, and verify() can write the expected
 * answers into wrong fields in yellow. The color flags, enabled states, score text, button label
 * and timer state go through onSaveInstanceState and onRestoreInstanceState, so a rotation keeps
 * the graded view.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_13_Qus_2 extends AppCompatActivity {

    private Button btnnext, btnexe, btnverify;
    /**
     * Expected fragments for the answers. calculate() and verify() test input against
     * answer1_1/answer1_2 and answer2_1/answer2_2 with the same conditions, so changing one here
     * changes both the grading and the yellow reveal.
     */
    String answer1_1, answer2_1, answer3_1, answer1_2, answer2_2, answer3_2, answer3_3, answer3_4;
    String answer1_3;
    private TextView marks;
    private TextView ch_header;

    TextView ques_1, ques_2, ques_3, ques_1_1,
            ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;

    String q1, q2, q3, q1_1, q1_2, q2_1,  q2_2, q3_1, q3_2, answer2_3;

    /**
     * 360000 ms is six minutes, which updateCountDownText() shows as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a restore can subtract
     * the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Per-field flags for the three fields. calculate() sets green and red, and verify() sets
     * yellow; onRestoreInstanceState replays all of them to redraw the backgrounds. The edit flags
     * hold whether each field was still enabled at save time.
     */
    private boolean edit1, edit2, edit3,
            yellow1, yellow2, yellow3 = false,red1, red2,red3,green1, green2,green3;

    View header, tail;
    public static Dialog diol;
    /**
     * Remaining time: it is updated on every tick, used as the duration of each new CountDownTimer
     * and shown in the counter.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    @SuppressLint("SourceLockedOrientationActivity")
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
        btnexe  = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Only the first two fields are graded in calculate(), so the third is disabled and hidden
        // from the start.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);}

        tail = findViewById(R.id.tail);

        // Opens the soft keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(Ch_13_Qus_2.this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks  = findViewById(R.id.marks);
        // The question texts are read from static fields on Ch_13_Start, so that activity must
        // have set them before this one starts.
        q1 = Ch_13_Start.ThCh_q4;
        q2 = Ch_13_Start.ThCh_q5;
        q3 = Ch_13_Start.ThCh_q6;
        q1_1 = Ch_13_Start.ThCh_q4_1;
        q1_2 = Ch_13_Start.ThCh_q4_2;
        q2_1 = Ch_13_Start.ThCh_q5_1;
        q2_2 = Ch_13_Start.ThCh_q5_2;
        q3_1 = Ch_13_Start.ThCh_q6_1;
        q3_2 = Ch_13_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);


        // Answers

        answer1_1 = "eader";
        answer1_2 = "lan";
        answer1_3 = "";

        answer2_1 = "four";
        answer2_2 = "4";
        answer2_3 = "";

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Draws the full starting time before the timer's first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; because onFinish then never
        // runs, grading can only happen through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();

        }
    }
// checks the answers and saves their scores to shared preferences

    public void calculate()  {
        // Scores go into the shared "ThingsCh" file, which Ch_13_Report reads back under the same
        // keys.
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int  correctAnswer_1, correctAnswer_2;
        int totalScore;

// Verify answer_1

        if (etxt1.getText().toString().contains(answer1_1) &&
                etxt1.getText().toString().contains(answer1_2))  {
            // The first answer passes when it contains both fragments anywhere, case-sensitively.
            // Because the first letters are left off, "Leader" and "Clan" match as well as
            // "leader" and "clan", so "one of the clan's leaders" scores 2.
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Q4", 2);
            green1 = true;
            editor.apply();
        }
        // This test is the exact negation of the one above, so each field ends with one color and
        // one stored score, and a wrong answer sets the red flag.
        if (!etxt1.getText().toString().contains(answer1_1) ||
                !etxt1.getText().toString().contains(answer1_2))  {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Q4", 0);
            editor.apply();
            red1 = true;

        }
        // The second answer must equal "four" or "4", ignoring case but not surrounding spaces, so
        // "Four" passes and "four " fails.
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) ||
                etxt2.getText().toString().equalsIgnoreCase(answer2_2))  {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch13_Q5", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) &&
                !etxt2.getText().toString().equalsIgnoreCase(answer2_2))  {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_Q5", 0);
            editor.apply();
            red2 = true;

        }
// calculate total score

        correctAnswer_1 = sharedPreferences.getInt("Ch13_Q4", 0);
        // apply() updates the in-memory preferences at once, so these reads see the scores just
        // written; two correct answers give 2 + 2 = 4, the maximum shown in the score text.
        correctAnswer_2 = sharedPreferences.getInt("Ch13_Q5", 0);
        totalScore = correctAnswer_1 + correctAnswer_2;
        String score = Integer.toString(totalScore) + "/4 درجة";
        marks.setText(score);

        // Locking the fields after grading preserves the input that was scored, and
        // onSaveInstanceState records this enabled state as the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

   // Show answers

    public  void verify(View view) {

        // The reveal only runs after grading: either next() has changed the button label, or
        // onFinish has written its text into the counter.
        if (btnnext.getText().toString().equals("التالي")
                ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Uses the same conditions as calculate(), so only fields graded red get the expected
            // answer written in and turn yellow, while correct answers stay green.
            if((!etxt1.getText().toString().contains(answer1_1) ||
                    !etxt1.getText().toString().contains(answer1_2)))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("one of the clan's leaders");
                yellow1 = true;


            }
            if((!etxt2.getText().toString().equalsIgnoreCase(answer2_1)
                    &&
                    !etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("four");
                yellow2 = true;
            }
             }
    }

    public void next(View view) {

        // The button label doubles as state: before grading, a press grades and swaps the label;
        // after grading, a press moves on to Ch_13_Mc_1.
        if (btnnext.getText().toString().equals("التالي"))  {
            startActivity (new Intent(Ch_13_Qus_2.this, Ch_13_Mc_1.class));
        }else   {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {

        startActivity (new Intent(Ch_13_Qus_2.this, ThingExe.class));
    }

    private void startTimer() {
        // The end time is fixed from the current remaining time, so a later restore can work out
        // how much time is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Keeping the remaining time current means a save during the countdown stores the
                // latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // Running out of time grades the answers just as a press of next does and leaves
                // the button ready to move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }





    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;

        // For 125000 ms, 125 seconds gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        @SuppressLint({"StringFormatInvalid", "LocalSuppress"})
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The enabled states are read from the fields at save time, because calculate() disables
        // the fields without touching the edit flags.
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

        String score = marks.getText().toString();
        outState.putString("mark", score);

        String bt1 = btnnext.getText().toString();
        // The button label is saved under this key and restored by onRestoreInstanceState, which
        // keeps next() and verify() in their graded branch after a rotation.
        outState.putString("التالي", bt1);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which skipped startTimer because a saved state exists.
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

        // The color checks run in order, so later ones win. A field graded red and then revealed
        // has both red and yellow set, and the last block leaves it yellow; a correct field has
        // only green set and stays green.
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



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here, never re-enabled, so a field saved as enabled keeps the
        // state onCreate gave it.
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
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; if the timer had been stopped, this value stays on
        // screen unchanged.
        updateCountDownText();

        // The remaining time is recomputed from the saved wall-clock end so that time spent during
        // recreation still counts: an end 200000 ms away at save time, followed by a 2000 ms gap,
        // leaves 198000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
