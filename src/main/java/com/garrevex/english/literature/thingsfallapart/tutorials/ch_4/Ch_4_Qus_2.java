/*
 * Runs a timed two-question fill-in exercise. onCreate shows question text read from static fields
 * of Ch_4_Start and starts a six-minute CountDownTimer. The timer's onFinish, or the first press
 * of next, calls calculate, which colours each answer field, stores 0 or 2 per question in the
 * "ThingsCh" preferences and locks the fields. After that the next button's label acts as the
 * finished flag: verify may then reveal model answers, and a second press of next opens Ch_4_Mc_1.
 * Colour flags, enabled states, the marks text, the button label and the timer end time are saved
 * on recreation and re-applied in onRestoreInstanceState, which resumes the countdown from
 * wall-clock time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

@SuppressLint("ClickableViewAccessibility")
public class Ch_4_Qus_2 extends AppCompatActivity {
    View header, tail;
    private Button btnnext, btnexe, btnverify;
    private EditText etxt1, etxt2, etxt3;
    private TextView ch_header, marks;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    public static Dialog diol;
    private CountDownTimer mCountDownTimer;
    /**
     * Per-field colour flags: yellow means verify put the model answer in, and green and red
     * record calculate's verdict. The edit flags hold each field's enabled state only while state
     * is saved and restored. Only yellow3 has an explicit initializer; the others start false as
     * field defaults.
     */
    private boolean mTimerRunning, yellow1, yellow2, yellow3 = false, red1, red2, red3, green1, green2, green3, edit1, edit2, edit3;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 360000;// 1 min= 60000 & 6min=360000
    /**
     * mEndTime is the wall-clock instant at which the countdown should reach zero, which lets a
     * recreated activity subtract the time spent during recreation. mTimeLeftInMillis is updated
     * on every tick and is what updateCountDownText draws.
     */
    private long mEndTime, mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Answers are expected fragments that are matched with String.contains, a case-sensitive
     * substring test on the typed text, not an equality check.
     */
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2, answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3,
            answer3_1, answer3_2, answer3_3, answer3_4;

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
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
        // Only two answer fields are used on this screen; etxt3 starts disabled and invisible,
        // though calculate and the save/restore path still read or disable it.
        etxt3.setEnabled(false);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // ch_header and header are looked up only outside landscape, so in landscape both stay
        // null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question text comes from static fields of Ch_4_Start, so those fields must already
        // hold their values when this activity is created.
        q1 = Ch_4_Start.ThCh_q4;
        q2 = Ch_4_Start.ThCh_q5;
        q3 = Ch_4_Start.ThCh_q6;
        q1_1 = Ch_4_Start.ThCh_q4_1;
        q1_2 = Ch_4_Start.ThCh_q4_2;
        q2_1 = Ch_4_Start.ThCh_q5_1;
        q2_2 = Ch_4_Start.ThCh_q5_2;
        q3_1 = Ch_4_Start.ThCh_q6_1;
        q3_2 = Ch_4_Start.ThCh_q6_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        answer1_1 = "zeani";
        answer1_2 = "riest";
        answer1_3 = "";
        answer2_1 = "arth";
        answer2_2 = "oddess";
        answer2_3 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        // Draws the starting time before the first tick: 360000 ms is 360 s, which shows as
        // "06:00".
        updateCountDownText();
        // Tapping the countdown cancels the timer. Nothing is marked and mTimerRunning is
        // cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the timer here. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time, so starting it here as well would run two
        // timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades both fields, writes 0 or 2 under Ch4_Q4 and Ch4_Q5, reads them back and shows the sum
     * out of 4. Question 4 passes if the text contains either fragment; question 5 passes only if
     * it contains both. Each pair of if blocks is complementary, so every call sets exactly one of
     * green or red per field. Example: a correct first field and a second field with one fragment
     * give 2 + 0, shown as "2/4 درجة". The fields are then disabled so answers cannot change after
     * grading.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        if (etxt1.getText().toString().contains(answer1_1) || (etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch4_Q4", 2);
            green1 = true;
            prefsEditor.apply();
        }
        if (!(etxt1.getText().toString().contains(answer1_1)) && !(etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch4_Q4", 0);
            prefsEditor.apply();
            red1 = true;
        }
        if ((etxt2.getText().toString().contains(answer2_1)) && (etxt2.getText().toString().contains(answer2_2))){
            etxt2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Ch4_Q5", 2);
            prefsEditor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1)) || !(etxt2.getText().toString().contains(answer2_2))){
            etxt2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Ch4_Q5", 0);
            prefsEditor.apply();
            red2 = true;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so these reads already see the values put just above.
        int cal1 = prefs.getInt("Ch4_Q4", 0);
        int cal2 = prefs.getInt("Ch4_Q5", 0);
        int total = cal1 + cal2;
        String tot = Integer.toString(total);
        marks.setText(tot + "/4 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading, which it detects from the next button's label or the countdown
     * reading "Time Over". Each field that calculate would mark wrong gets the model answer and a
     * yellow background; stored scores and the marks text stay as they were. The yellow flags let
     * onRestoreInstanceState show yellow instead of the red that calculate set.
     */
    public void verify(View view) {
        if(btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!(etxt1.getText().toString().contains(answer1_1)) && !(etxt1.getText().toString().contains(answer1_2))){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Ezeani ,the priest");
                yellow1 = true;
            }
            if ((!etxt2.getText().toString().contains(answer2_1)) || (!etxt2.getText().toString().contains(answer2_2))){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Earth Goddess");
                yellow2 = true;
            }
        }
    }

    /**
     * A two-step button. Before grading, the label differs from the Arabic next label, so the
     * first press grades, relabels the button and cancels the timer so onFinish cannot grade a
     * second time. Once relabelled, a press opens Ch_4_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent mcq1 = new Intent(this, Ch_4_Mc_1.class);
            startActivity(mcq1);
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
     * Opens ThingExe without changing scores; the timer is cancelled only when this activity is
     * destroyed.
     */
    public void toexams(View view) {
        Intent to = new Intent(this, ThingExe.class);
        startActivity(to);
    }

    /**
     * Counts down from whatever mTimeLeftInMillis currently holds, in one-second ticks, and
     * records the matching wall-clock end time first so that a saved state can resume from it.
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
     * Example: 125000 ms is 125 s, which is 2 minutes and 5 seconds, shown as "02:05"; integer
     * division drops any partial second.
     */
    private void updateCountDownText() {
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
        // The enabled state is read from the views at save time, so fields locked by calculate are
        // recorded as not editable.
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
     * Runs after onCreate, so everything applied here overrides the fresh view state that onCreate
     * built.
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
        // Colours are applied in the order yellow-only, green, red-only, then red-and-yellow, so
        // the last matching rule wins. A field graded red and then revealed by verify ends yellow,
        // as it looked before recreation.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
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
        if (red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Restore only ever disables fields; a field saved as enabled keeps the state that
        // onCreate gave it.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The timer restarts only if it was running when state was saved; after grading it stays
        // stopped. Example: if the saved end time is 90000 ms after now, 90000 ms remain and the
        // countdown resumes at "01:30".
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Cancels the countdown so its callbacks cannot grade against a destroyed activity's views. On
     * rotation, the new instance restarts it from the saved end time.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
