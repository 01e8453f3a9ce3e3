/*
 * Shows three short written-answer questions, with prompt texts copied from static fields on
 * Ex_2017_Start, under a six-minute countdown. Submitting, or the timer ending, runs calculate:
 * each field is checked for set substrings, scored 0 or 1 into the "TreaExams" preferences,
 * coloured green or red and locked. After grading, verify replaces each unmatched answer with a
 * model answer shown in yellow. The next button label switches to التالي, and the next press opens
 * Ex_2017_Mc_1. Timer, mark, label, enabled and colour flags are saved and restored across
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2017;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2017_Qus extends AppCompatActivity {
    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1, ques_2_2;
    TextView  ques_3, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    String answer1_1, answer1_2,answer1_3;
    String answer1_4;
    String answer2_1, answer2_2,answer2_3;
    String answer2_4;
    String answer3_1, answer3_2,answer3_3;
    String answer3_4;
    private TextView mTextViewCountDown;
    /**
     * Six minutes: 360000 ms is 360 s, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline used to recompute the remaining time after recreation.
     */
    private long mEndTime;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private boolean edit1, edit2, edit3;
    /**
     * Colour flags, one per field: green and red are set by calculate, yellow by verify, and all
     * are saved across recreation.
     */
    private boolean yellow1,yellow2,yellow3 = false ;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    String q1;
    String q2;
    String q3;
    String q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    View tail;
    public static Dialog diol;
    private TextView ch_header;
    View header;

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
        btnnext = findViewById (R.id.next);
        btnexe = findViewById (R.id.exe);
        btnverify = findViewById (R.id.verify);
        // FLAG_SECURE keeps the questions out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        // Opens the soft keyboard on the first answer field and focuses it, so typing can start at
        // once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById (R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Prompt texts are read from static fields on Ex_2017_Start, which must have been filled
        // before this screen starts.
        q1 = Ex_2017_Start.ThCh_q1;
        q2 = Ex_2017_Start.ThCh_q2;
        q3 = Ex_2017_Start.ThCh_q3;
        q1_1 = Ex_2017_Start.ThCh_q1_1;
        q1_2 = Ex_2017_Start.ThCh_q1_2;
        q2_1 = Ex_2017_Start.ThCh_q2_1;
        q2_2 = Ex_2017_Start.ThCh_q2_2;
        q3_1 = Ex_2017_Start.ThCh_q3_1;
        q3_2 = Ex_2017_Start.ThCh_q3_2;
        ques_1.setText (q1);
        ques_1_1.setText (q1_1);
        ques_1_2.setText (q1_2);
        ques_2.setText (q2);
        ques_2_1.setText (q2_1);
        ques_2_2.setText (q2_2);
        ques_3.setText (q3);
        ques_3_1.setText (q3_1);
        ques_3_2.setText (q3_2);
        answer1_1 = " ";
        answer1_2 = " ";
        answer1_3 = "";
        answer1_4 = " ";
        answer2_1 = " ";
        answer2_2 = " ";
        answer2_3 = " ";
        answer2_4 = " ";
        answer3_1 = " ";
        answer3_2 = " ";
        answer3_3 = "";
        answer3_4 = " ";
        updateCountDownText ();
        // Tapping the counter stops the countdown, so onFinish never runs and the answers are
        // graded only through the next button.
        mTextViewCountDown.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is restarted by onRestoreInstanceState with the remaining
        // time instead.
        if (savedInstanceState == null) {
            startTimer ();
        }
    }
    public void calculate(){
        SharedPreferences mPrefs = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // Matching is case-sensitive substring search, so both capitalisations are listed. Field 1
        // scores under key "2017_A3", field 2 under "2017_A2" and field 3 under "2017_A1".
        if (etxt1.getText().toString().contains("Ben") || etxt1.getText().toString().contains("gun")||etxt1.getText().toString().contains("ben") || etxt1.getText().toString().contains("Gun")){
            etxt1.setBackgroundColor(Color.GREEN);mEditor.putInt("2017_A3", 1).apply();green1=true;
        }
        // The exact negation of the test above, so each field gets exactly one of green or red per
        // call; empty text matches nothing and scores 0.
        if(!etxt1.getText().toString().contains("Ben") && !etxt1.getText().toString().contains("gun")&& !etxt1.getText().toString().contains("ben") && !etxt1.getText().toString().contains("Gun")){
            etxt1.setBackgroundColor(Color.RED);mEditor.putInt("2017_A3", 0).apply();red1=true;
        }
        // "aptain" matches both "Captain" and "captain", so either capitalisation scores.
        if (etxt2.getText().toString().contains("aptain")){
            etxt2.setBackgroundColor(Color.GREEN);mEditor.putInt("2017_A2", 1).apply();green2=true;
        }
        if(!etxt2.getText().toString().contains("aptain")){
            etxt2.setBackgroundColor(Color.RED);mEditor.putInt("2017_A2", 0).apply();red2=true;
        }
        if (etxt3.getText().toString().contains("en cave") || etxt3.getText().toString().contains("unn cave")|| etxt3.getText().toString().contains("unn's cave")|| etxt3.getText().toString().contains("en's cave")){
            etxt3.setBackgroundColor(Color.GREEN);mEditor.putInt("2017_A1", 1).apply();green3=true;
        }
        if(!etxt3.getText().toString().contains("en cave") && !etxt3.getText().toString().contains("unn cave") && !etxt3.getText().toString().contains("unn's cave") && !etxt3.getText().toString().contains("en's cave")){
            etxt3.setBackgroundColor(Color.RED);mEditor.putInt("2017_A1", 0).apply();red3=true;
        }
        // apply() updates the in-memory map at once, so these reads see this call's writes.
        // Example: green, green, red gives 1+1+0, shown as "2/3" plus the suffix word.
        int points_marks = mPrefs.getInt("2017_A1", 0);
        int points_marks2 = mPrefs.getInt("2017_A2", 0);
        int points_marks3 = mPrefs.getInt("2017_A3", 0);
        int points_marks_Total = (points_marks + points_marks2 + points_marks3);
        marks.setText(Integer.toString(points_marks_Total) + "/3 " + "درجة");
        // Locking the fields freezes the graded text; the enabled state is what
        // onSaveInstanceState saves.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {
        // Answers are revealed only after grading, shown by the next label or the "Time Over"
        // counter text.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Uses the same match tests as calculate, so only fields that scored 0 get a model
            // answer. The text is set in code even though the fields are disabled.
            if (etxt1.getText().toString().contains("Ben") || etxt1.getText().toString().contains("gun") || etxt1.getText().toString().contains("ben") || etxt1.getText().toString().contains("Gun")) {
            } else {
                etxt1.setBackgroundColor(Color.YELLOW);
                // The replaced text would now pass the match test, but the stored score is not
                // recomputed, because calculate is not run again.
                etxt1.setText("Ben Gunn");
                yellow1 = true;
            }
            if (etxt2.getText().toString().contains("aptain")) {
            } else {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("the captain");
                yellow2 = true;
            }
            if (etxt3.getText().toString().contains("en cave") || etxt3.getText().toString().contains("unn cave") || etxt3.getText().toString().contains("unn's cave") || etxt3.getText().toString().contains("en's cave")) {
            } else {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("in Ben Gunn's cave");
                yellow3 = true;
            }
        }
    }

    public void next(View view){
        // The button label records the phase: the first press grades, the next press moves on.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity (new Intent (this, Ex_2017_Mc_1.class));
        }else {

            // Grades, flips the label and cancels the countdown so onFinish cannot grade a second
            // time.
            calculate (); btnnext.setText ("التالي");if (mCountDownTimer != null) mCountDownTimer.cancel();
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Ticks once a second, storing the remaining milliseconds so they can be saved and
        // displayed.
        mCountDownTimer = new CountDownTimer (mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText ();
            }

            @Override
            public void onFinish() {
                // When time runs out the current answers are graded and the button moves to its
                // navigation state, as with a manual submit.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();btnnext.setText("التالي");
            }
        }.start ();
        mTimerRunning = true;
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; e.g. 200000 ms gives 200 s, so 3 and 20,
        // shown as 03:20.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format (Locale.getDefault (), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText (timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the views because only calculate disables them.
        edit1 = etxt1.isEnabled();edit2 = etxt2.isEnabled();edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);outState.putBoolean("edit2", edit2);outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1", yellow1);outState.putBoolean("yellow2", yellow2);outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);outState.putBoolean("green2", green2);outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);outState.putBoolean("red2", red2);outState.putBoolean("red3", red3);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label literal, and the same key is read
        // back on restore.
        outState.putString("التالي", btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        // Colours are resolved in sequence: a correct field ends green, a wrong field ends red,
        // and a wrong field whose answer was revealed ends yellow.
        if (yellow1 && !red1){etxt1.setBackgroundColor(Color.YELLOW); }
        if (yellow2 && !red2){etxt2.setBackgroundColor(Color.YELLOW); }
        if (yellow3 && !red3){etxt3.setBackgroundColor(Color.YELLOW); }
        if (green1){etxt1.setBackgroundColor(Color.GREEN);}
        if (green2){etxt2.setBackgroundColor(Color.GREEN); }
        if (green3){etxt3.setBackgroundColor(Color.GREEN);}
        if (red1 && !yellow1){etxt1.setBackgroundColor(Color.RED); }
        if (red2 && !yellow2){etxt2.setBackgroundColor(Color.RED); }
        if (red3 && !yellow3){etxt3.setBackgroundColor(Color.RED); }
        // Re-applies yellow for revealed wrong answers, undoing the red a graded field would
        // otherwise get.
        if (red1 && yellow1){etxt1.setBackgroundColor(Color.YELLOW); }
        if (red2 && yellow2){etxt2.setBackgroundColor(Color.YELLOW); }
        if (red3 && yellow3){etxt3.setBackgroundColor(Color.YELLOW); }
        edit1 = savedInstanceState.getBoolean("edit1");edit2 = savedInstanceState.getBoolean("edit2");edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is restored; fields that were still enabled keep their default state.
        if (!edit1){etxt1.setEnabled(false);} if (!edit2){etxt2.setEnabled(false);}if (!edit3){etxt3.setEnabled(false);}
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Counts the real time that passed during recreation; a deadline already passed gives
            // zero or a negative duration.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents timer callbacks from updating views or grading after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
