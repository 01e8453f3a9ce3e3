/*
 * Runs a timed three-question fill-in quiz for chapter 13. onCreate fills the question text from
 * static fields on FCh_13_Start and starts a six-minute CountDownTimer. Grading happens in
 * calculate(), on the first press of the next button or when the timer finishes. calculate()
 * colours each field, stores a 1 or 0 per question in the "OMF_exe" preferences (FCh_13_Report
 * later reads them) and shows the total. verify() then fills wrong fields with the expected
 * answer. Timer, colour flags, enabled state, mark text and button label are saved and restored
 * across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_13_Qus_1 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    String q1, q2, q3;
    String q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;
    String answer1_1, answer2_1, answer3_1, answer1_2, answer2_2, answer3_2, answer2_3, answer2_4, answer1_3, answer1_4,
            answer3_3, answer3_4;
    private EditText etxt1, etxt2, etxt3;
    private TextView marks, ch_header;
    /**
     * Per-field result flags: calculate() sets green and red, and verify() sets yellow. They are
     * saved so onRestoreInstanceState can repaint the backgrounds. The editN flags record whether
     * each field was still enabled when state was saved.
     */
    private boolean edit1, edit2, edit3, green1, green2, green3, yellow1, yellow2, yellow3 = false, red1, red2, red3;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private Button btnnext, btnexe, btnverify;
    private boolean mTimerRunning;
    /**
     * 360000 ms is six minutes, which updateCountDownText renders as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. It is saved so a recreated activity can
     * work out how much time is left.
     */
    private long mEndTime;
    View header, tail;
    public static Dialog diol;


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ques);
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

            // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            //Header
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                ch_header = (TextView) findViewById(R.id.ch_header);
                ch_header.setText(R.string.FChap_13);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch13);
            }
            UIUtil.showKeyboard(this, etxt1);
            etxt1.requestFocus();
            tail = findViewById(R.id.tail);
            mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
            marks = (TextView) findViewById(R.id.marks);

            // The question strings are read from static fields of FCh_13_Start, so they must be
            // set there before this activity opens.
            q1 = FCh_13_Start.ThCh_q1;
            q2 = FCh_13_Start.ThCh_q2;
            q3 = FCh_13_Start.ThCh_q3;
            q1_1 = FCh_13_Start.ThCh_q1_1;
            q1_2 = FCh_13_Start.ThCh_q1_2;
            q2_1 = FCh_13_Start.ThCh_q2_1;
            q2_2 = FCh_13_Start.ThCh_q2_2;
            q3_1 = FCh_13_Start.ThCh_q3_1;
            q3_2 = FCh_13_Start.ThCh_q3_2;
            ques_1.setText(q1);
            ques_1_1.setText(q1_1);
            ques_1_2.setText(q1_2);
            ques_2.setText(q2);
            ques_2_1.setText(q2_1);
            ques_2_2.setText(q2_2);
            ques_3.setText(q3);
            ques_3_1.setText(q3_1);
            ques_3_2.setText(q3_2);

            // Reference answers, compared case-insensitively by calculate() and verify(). The
            // answerN_4 values are the full forms that verify() writes into a wrong field.
            answer1_1="Lizzie";
            answer1_2="Lizzie Hexam";
            answer1_3="";
            answer1_4="Lizzie Hexam";
            answer2_1="Headstone";
            answer2_2="Mr Headstone";
            answer2_3="schoolmaster";
            answer2_4="Mr Bradley Headstone";
            answer3_1="Charley";
            answer3_2="";
            answer3_3="";
            answer3_4="Charley Hexam";

            // Paints the starting time before the first tick arrives.
            updateCountDownText();
            // Tapping the countdown cancels the timer and clears mTimerRunning. The remaining time
            // stays frozen and a later recreation does not restart it.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });
            // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
            // resumes it, so starting it here as well would run two timers.
            if (savedInstanceState == null) {
                startTimer();
            }

        }

        /**
         * Grades all three fields. Each question has a match branch and its exact negation, so
         * exactly one of green/1 or red/0 applies per field. The score is then summed from the
         * stored preference values and all fields are locked.
         */
        public void calculate() {
            SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Question 1 accepts either of two answers, regardless of case.
            if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch13_Q1", 1);
                green1 = true;
                editor.apply();
            }
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.RED);
                editor.putInt("Ch13_Q1", 0);
                editor.apply();
                red1 = true;
            }
            // Question 2 accepts any of four answers.
            if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                    || etxt2.getText().toString().equalsIgnoreCase(answer2_3) || etxt2.getText().toString().equalsIgnoreCase(answer2_4)) {
                etxt2.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch13_Q2", 1);
                editor.apply();
                green2 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                    && !etxt2.getText().toString().equalsIgnoreCase(answer2_3) && !etxt2.getText().toString().equalsIgnoreCase(answer2_4)) {
                etxt2.setBackgroundColor(Color.RED);
                editor.putInt("Ch13_Q2", 0);
                editor.apply();
                red2 = true;
            }
            // Question 3 accepts two answers: answer3_1 or answer3_4.
            if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_4)) {
                etxt3.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch13_Q3", 1);
                green3 = true;
                editor.apply();
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_4)) {
                etxt3.setBackgroundColor(Color.RED);
                editor.putInt("Ch13_Q3", 0);
                red3 = true;
                editor.apply();
            }
            // apply() updates the in-memory preferences immediately, so the values just written
            // are read back here. For example, right, wrong, right gives 1+0+1 = 2, shown as "2/3"
            // plus the suffix.
            int score = sharedPreferences.getInt("Ch13_Q1", 0) + sharedPreferences.getInt("Ch13_Q2", 0)
                    + sharedPreferences.getInt("Ch13_Q3", 0);

            marks.setText(Integer.toString(score)+ "/3 درجة");
            // Disabling the fields stops answers being changed after grading. onSaveInstanceState
            // reads this enabled state.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
        }

        /**
         * Reveals expected answers. It acts only once grading has happened, meaning either next()
         * has switched the button label or the timer has shown "Time Over". A field that is not
         * accepted turns yellow and gets the full answer.
         */
        public void verify(View view) {
            if(btnnext.getText().toString().equals("التالي")||
                    mTextViewCountDown.getText().toString().equals("Time Over") ) {
                if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&
                        !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
                    etxt1.setBackgroundColor(Color.YELLOW);
                    // The full form replaces the user's text. The field already had its red flag
                    // set by calculate().
                    etxt1.setText(answer1_4);
                    yellow1=true;
                }
                if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&
                        !etxt2.getText().toString().equalsIgnoreCase(answer2_2)&&
                        !etxt2.getText().toString().equalsIgnoreCase(answer2_3)&&
                        !etxt2.getText().toString().equalsIgnoreCase(answer2_4)){
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText(answer2_4);
                    yellow2=true;
                }if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&
                        !etxt3.getText().toString().equalsIgnoreCase(answer3_4)){
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText(answer3_4);
                    yellow3=true;
                }
            }
        }
        /**
         * Two-state button. The first press grades, relabels the button and stops the timer. Once
         * the label matches, a press opens FCh_13_Mc_1.
         */
        public void next(View view) {
            if(btnnext.getText().toString().equals("التالي")) {
                startActivity(new Intent(FCh_13_Qus_1.this, FCh_13_Mc_1.class));
            }else {
                calculate();
                btnnext.setText("التالي");
                // Cancelling here prevents onFinish from running calculate() a second time.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                 mTimerRunning = false;
            }
        }
    /**
     * Returns to the OMF_exe exercise list.
     */
    public void toexams(View view) {
        startActivity(new Intent(FCh_13_Qus_1.this, OMF_exe.class));
    }
    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis. The same method is used both for
     * a fresh start and for resuming after recreation.
     */
    private void startTimer() {
        // The absolute end time is taken before the timer starts, so a restore can subtract the
        // current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping mTimeLeftInMillis current means onSaveInstanceState saves the latest
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Time running out grades the quiz just as the first press of next does, and
                // relabels the button so verify() and next() switch mode.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds. For example, 125000 ms is
     * 125 s, giving 2 minutes and 5 seconds, shown as "02:05". Leftover milliseconds are dropped.
     */
    private void updateCountDownText() {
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
        // Enabled state is captured at save time because calculate() disables the fields once
        // grading is done.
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
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label string, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores timer values and flags, repaints each field and relocks graded fields. It restarts
     * the timer only if it was running.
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
        // Later setBackgroundColor calls override earlier ones. Red alone ends red, green ends
        // green, and red with yellow ends yellow, the last check winning.
        if (yellow1 && !red1 )
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2 )
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3 )
            etxt3.setBackgroundColor(Color.YELLOW);
        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1 )
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2 )
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3 )
            etxt3.setBackgroundColor(Color.RED);
        // Red plus yellow means verify() replaced a wrong answer, so yellow is shown. For example,
        // red1 and yellow1 skip the checks at 291 and 303 and land here.
        if (red1 && yellow1 )
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2 )
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3 )
            etxt3.setBackgroundColor(Color.YELLOW);
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields disabled by calculate() stay locked after recreation.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);
        marks.setText(savedInstanceState.getString("mark"));
        // The restored label keeps next() and verify() in the same mode as before recreation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time comes from the saved end time rather than the saved millis, so time
        // spent during recreation still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the saved end time lies 300000 ms after the current time, the timer
            // restarts with 300000 ms (05:00).
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
