/*
 * Runs a timed, three-question fill-in quiz screen. onCreate binds the views, fills the question
 * texts from static fields of TreCh_7_Start, and starts a six-minute countdown. The first press of
 * the next button, or the end of the timer, calls calculate. calculate colors each answer field
 * green or red, stores 2 or 0 points per question in the "TreasCh" preferences, and shows the
 * total out of 6. The button label "التالي" then serves as the finished-scoring marker that both
 * next and verify test. The color flags, enabled states, mark text, label and timer are saved and
 * restored when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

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

public class TreCh_7_Ques_1 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;
    private EditText etxt1;
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    /**
     * The yellow flags record which fields verify overwrote with the accepted answer; they are
     * only read back in onRestoreInstanceState.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    /**
     * The green and red flags are set by calculate for a correct or wrong answer and drive the
     * colors restored after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * The edit flags hold a snapshot of each field's enabled state, taken in onSaveInstanceState
     * and applied on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean red1;
    private boolean red3;
    private boolean red2;
    String q1;
    String q2;
    String q3;
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView ch_header;
    View tail;
    View header;
    private TextView marks;
    /**
     * 360000 ms is 360 seconds, which the counter shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock deadline of the running timer, kept so the remaining time can be
     * recomputed after recreation instead of pausing during it.
     */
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
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter title and header color are applied only when the device is not in landscape
        // orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question texts come from static fields of TreCh_7_Start, so that activity must have
        // filled them before this one starts.
        q1 = TreCh_7_Start.ThCh_q1;
        q2 = TreCh_7_Start.ThCh_q2;
        q3 = TreCh_7_Start.ThCh_q3;
        q1_1 = TreCh_7_Start.ThCh_q1_1;
        q1_2 = TreCh_7_Start.ThCh_q1_2;
        q2_1 = TreCh_7_Start.ThCh_q2_1;
        q2_2 = TreCh_7_Start.ThCh_q2_2;
        q3_1 = TreCh_7_Start.ThCh_q3_1;
        q3_2 = TreCh_7_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Each question accepts the full name or either single word, and the comparisons ignore
        // case, so "gunn" counts as correct.
        answer1_1 = "Ben Gunn";
        answer1_2 = "Ben";
        answer1_3 = "Gunn";
        answer2_1 = "Ben Gunn";
        answer2_2 = "Ben";
        answer2_3 = "Gunn";
        answer3_1 = "Ben Gunn";
        answer3_2 = "Ben";
        answer3_3 = "Gunn";
        // This shows the starting value (06:00 on a fresh start) before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring: the display freezes and
        // onFinish never runs, so scoring then happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * For each field, the two conditions are exact opposites, so exactly one branch runs and each
     * key gets 2 or 0. f is reused first as the per-question score and then as the total.
     */
    public void calculate() {
        int f = 0;
        SharedPreferences sharedPref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2) || etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            f = 2;
            editor.putInt("Ch_7_Q1", f);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2) && !etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {
            etxt1.setBackgroundColor(Color.RED);
            f = 0;
            editor.putInt("Ch_7_Q1", f);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2) || etxt2.getText().toString().equalsIgnoreCase(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            f = 2;
            editor.putInt("Ch_7_Q2", f);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2) && !etxt2.getText().toString().equalsIgnoreCase(answer2_3)) {
            etxt2.setBackgroundColor(Color.RED);
            f = 0;
            editor.putInt("Ch_7_Q2", f);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2) || etxt3.getText().toString().equalsIgnoreCase(answer3_3)) {
            etxt3.setBackgroundColor(Color.GREEN);
            f = 2;
            editor.putInt("Ch_7_Q3", f);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2) && !etxt3.getText().toString().equalsIgnoreCase(answer3_3)) {
            etxt3.setBackgroundColor(Color.RED);
            f = 0;
            editor.putInt("Ch_7_Q3", f);
            red3 = true;
            editor.apply();
        }
        // The total is read back from preferences; apply updates the in-memory map at once, so the
        // new values are seen here. For example, correct, wrong and correct gives 2+0+2 = 4, shown
        // as "4/6 درجة".
        f = sharedPref.getInt("Ch_7_Q1", 0) + sharedPref.getInt("Ch_7_Q2", 0) + sharedPref.getInt("Ch_7_Q3", 0);
        marks.setText(Integer.toString(f) + "/6 درجة");
        // The fields are disabled so the answers cannot change after they are scored.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }



    /**
     * This does something only after scoring (the button carries the label) or after the timeout
     * text has appeared. Each unmatched field turns yellow and receives the first accepted answer.
     * Because the new text then matches, a second press changes nothing. The red flag stays set,
     * which onRestoreInstanceState resolves to yellow.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2) && !etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2) && !etxt2.getText().toString().equalsIgnoreCase(answer2_3)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2) && !etxt3.getText().toString().equalsIgnoreCase(answer3_3)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3 = true;
            }
        }
    }

    /**
     * The button has two states. The first press scores, switches the label and stops the timer;
     * later presses open TreCh_7_Ques_2.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent ent = new Intent(this, TreCh_7_Ques_2.class);
            startActivity(ent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here prevents onFinish from running calculate a second time once the time
            // runs out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the TreaExe screen without scoring or stopping the timer.
     */
    public void toexams(View v) {
        Intent ent = new Intent(this, TreaExe.class);
        startActivity(ent);
    }



    private void startTimer() {
        // The deadline is derived from whatever time remains, so a restored timer continues from
        // the saved remainder rather than from six minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each one-second tick stores the remainder, so a save at any moment captures it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This text is also the condition verify checks to allow revealing the answers.
                mTextViewCountDown.setText("Time Over");
                // When time runs out, the answers are scored automatically and the button is
                // switched to its second state, just like a first press of next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // The whole seconds are split into minutes and seconds; for example, 125000 ms is 125 s,
        // which becomes 2 and 5 and is shown as "02:05".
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
        // The enabled states are taken at save time: fields are false after scoring and true
        // before it.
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
        // The button label is stored under a key that is the same as the label string, and it is
        // read back under that key.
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
        // Order matters here. Yellow-only is applied, then green, then red-only. Last, red
        // together with yellow sets yellow, so a field that was scored wrong and then revealed
        // ends up yellow, not red.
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
        // Restore only ever disables fields; fields that were editable are left as the layout
        // created them.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        // Restoring the mark text and the label puts the screen back in its scored or unscored
        // state, which next and verify rely on.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // This briefly shows the saved remainder before a running timer is recomputed below.
        updateCountDownText();
        // The remaining time is the saved deadline minus now. For example, a deadline 10 s away
        // when restored restarts the timer with 10000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or onFinish from updating views of an activity that is
        // being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
