/*
 * Runs a timed quiz of three typed-answer questions. The question texts come from static fields of
 * FCh_15_Start. Answers are graded ignoring case against fixed accepted strings. Grading
 * (calculate) runs on the first press of next or when the six-minute countdown ends: it colours
 * each field green or red, stores 1 or 0 per question in the "OMF_exe" SharedPreferences, shows
 * the sum out of 3 and locks the fields. After grading, the next button's label is switched to a
 * fixed string, and next and verify both test for that label to know grading has happened. Field
 * colours, enabled states, the score text, the label and the timer are saved and restored when the
 * activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_15;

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

public class FCh_15_Qus_1 extends AppCompatActivity {
    /**
     * Record the colour each field has been given: yellow is set by verify, green and red by
     * calculate. They are saved in onSaveInstanceState so onRestoreInstanceState can repaint the
     * fields.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Whether each field was still enabled when state was saved; calculate disables all three.
     */
    private boolean edit1, edit2, edit3;
    private TextView ch_header;
    private Button btnnext, btnexe, btnverify;
    View header, tail;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    /**
     * Question texts copied from FCh_15_Start in onCreate.
     */
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    public static Dialog diol;
    private TextView marks;
    private EditText etxt1, etxt2, etxt3;
    /**
     * Accepted answers. Question 1 is graded only against answer1_1. answer1_4, answer2_4 and
     * answer3_4 are what verify writes into a field left wrong.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4, answer2_5;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView mTextViewCountDown;
    /**
     * 360000 ms is 6 minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * mTimeLeftInMillis is updated on every tick. mEndTime is the wall-clock time at which the
     * countdown ends; it is used to work out the remaining time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is only set up when the device is not in landscape orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_15);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch15);
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These static fields must already be filled by FCh_15_Start before this activity opens.
        q1 = FCh_15_Start.ThCh_q1;
        q2 = FCh_15_Start.ThCh_q2;
        q3 = FCh_15_Start.ThCh_q3;
        q1_1 = FCh_15_Start.ThCh_q1_1;
        q1_2 = FCh_15_Start.ThCh_q1_2;
        q2_1 = FCh_15_Start.ThCh_q2_1;
        q2_2 = FCh_15_Start.ThCh_q2_2;
        q3_1 = FCh_15_Start.ThCh_q3_1;
        q3_2 = FCh_15_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        answer1_1 = "Plashwater";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "Plashwater";
        answer2_1 = "Eugene";
        answer2_2 = "Wrayburn";
        answer2_3 = "Mr Wrayburn";
        answer2_4 = "Mr Eugene Wrayburn";
        answer2_5 = "Mr Eugene";
        answer3_1 = "Headstone";
        answer3_2 = "Mr Headstone";
        answer3_3 = "schoolmaster";
        answer3_4 = "Bradley Headstone";
        // Shows 06:00 straight away instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Clearing mTimerRunning means a
        // later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh creation. On recreation, onRestoreInstanceState
        // restarts it if it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each field gets exactly one of green or red, because the two tests are complements. For
     * example, "mr wrayburn" in field 2 matches answer2_3, so it turns green and Ch15_Q2 becomes
     * 1. The score is read back from the preferences: Q1=1, Q2=1, Q3=0 gives "2/3" plus a fixed
     * suffix. The fields are then disabled so answers can't change after grading.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Q1",1);
            green1 = true;
            editor.apply();}
        // This is the exact negation of the test above, so Ch15_Q1 always ends as 1 or 0.
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Q1",0);
            editor.apply();
            red1 =true;}

        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)|| etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                || etxt2.getText().toString().equalsIgnoreCase(answer2_3)|| etxt2.getText().toString().equalsIgnoreCase(answer2_4)|| etxt2.getText().toString().equalsIgnoreCase(answer2_5)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Q2",1);
            editor.apply();
            green2 = true;}
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                && !etxt2.getText().toString().equalsIgnoreCase(answer2_3) && !etxt2.getText().toString().equalsIgnoreCase(answer2_4) && !etxt2.getText().toString().equalsIgnoreCase(answer2_5)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Q2",0);
            editor.apply();
            red2 =true;}

        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)
                || etxt3.getText().toString().equalsIgnoreCase(answer3_3) || etxt3.getText().toString().equalsIgnoreCase(answer3_4)  ){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch15_Q3",1);
            green3 = true;
            editor.apply();}
        if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)
                && !etxt3.getText().toString().equalsIgnoreCase(answer3_3) && !etxt3.getText().toString().equalsIgnoreCase(answer3_4)  ){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch15_Q3",0);
            red3 = true;
            editor.apply();}

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written.
        int q1 = sharedPreferences.getInt("Ch15_Q1",0);
        int q2 = sharedPreferences.getInt("Ch15_Q2",0);
        int q3 = sharedPreferences.getInt("Ch15_Q3",0);
        int mark = q1+q2+q3;
        marks.setText(Integer.toString(mark)+"/3 \u062f\u0631\u062c\u0629");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Acts only after grading (next label switched) or when the counter reads "Time Over". Each
     * field that matches no accepted answer is overwritten with a model answer on yellow; correct
     * fields are left alone. Stored scores are not changed.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)
                    && !etxt2.getText().toString().equalsIgnoreCase(answer2_3) && !etxt2.getText().toString().equalsIgnoreCase(answer2_4) && !etxt2.getText().toString().equalsIgnoreCase(answer2_5)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)
                    && !etxt3.getText().toString().equalsIgnoreCase(answer3_3) && !etxt3.getText().toString().equalsIgnoreCase(answer3_4)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }
    /**
     * The first press grades, switches the label and stops the timer; a later press opens
     * FCh_15_Mc_1. If the countdown already ended, onFinish has switched the label, so the first
     * press navigates.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_15_Qus_1.this, FCh_15_Mc_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the OMF_exe screen.
     */
    public void toexams(View v) {
        Intent exam = new Intent(FCh_15_Qus_1.this, OMF_exe.class);
        startActivity(exam);
    }

    /**
     * Counts down from the current mTimeLeftInMillis with one-second ticks. The end time is
     * recorded before the timer starts so saved state can recompute the remaining time.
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

    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The enabled flags are read from the fields now rather than kept up to date elsewhere. The
     * button label is stored under a key equal to the switched label text.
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
        outState.putString("التالي", btnnext.getText().toString());
    }
    /**
     * Repaint order matters: yellow-only first, then green, then red-only, and finally red plus
     * yellow goes back to yellow, because verify's model answer replaced a wrong one. A field is
     * disabled only if it was saved as disabled.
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
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (edit1 != true) {
            etxt1.setEnabled(false);
        }
        if (edit2 != true) {
            etxt2.setEnabled(false);
        }
        if (edit3 != true) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The remaining time is the saved end time minus now: an end time 90000 ms after a
        // reference moment, restored 30000 ms after it, leaves 60000 ms. startTimer then begins a
        // new countdown from that value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Cancels the countdown so its ticks and onFinish grading stop once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
