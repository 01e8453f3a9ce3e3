/*
 * Runs a timed, three-question fill-in quiz for one chapter. It shows question texts taken from
 * static fields of Ch_15_Start and starts a six-minute countdown. The answers are graded either
 * when the next button is first pressed or when the timer finishes. Grading colours each field
 * green or red, stores 2 or 0 points per question in the "ThingsCh" preferences, shows the total
 * out of 6 and locks the fields. After grading, the next button's changed label acts as the state
 * flag: next then moves to Ch_15_Mc_1, and verify reveals correct answers in yellow. Colours,
 * locks, marks, label and timer survive recreation through the saved instance state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_15;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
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

public class Ch_15_Qus_1 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    private EditText etxt1, etxt2,etxt3;
    /**
     * Enabled state of each answer field, read in onSaveInstanceState and used on restore to
     * re-lock fields that were already graded.
     */
    private boolean edit1,edit2,edit3;
    /**
     * Records which background each field was given so onRestoreInstanceState can repaint it; a
     * field answered wrongly and then revealed has both red and yellow set.
     */
    private boolean yellow1,green1,red1,yellow2,green2,red2,yellow3,green3,red3;
    private Button btnexe, btnnext,btnverify;
    View tail, header;
    private TextView ch_header, mTextViewCountDown,marks;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 360000 ms is 6 minutes; mTimeLeftInMillis starts here and is overwritten on every tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline of the running timer, saved so the remaining time can be recomputed
     * after recreation.
     */
    private long mEndTime;
    public static Dialog diol;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView) findViewById (R.id.ques_1);
        ques_2 = (TextView) findViewById (R.id.ques_2);
        ques_3 = (TextView) findViewById (R.id.ques_3);

        ques_1_1 = (TextView) findViewById (R.id.q1_1);
        ques_2_1 = (TextView) findViewById (R.id.q2_1);
        ques_3_1 = (TextView) findViewById (R.id.q3_1);

        ques_3_2 = (TextView) findViewById (R.id.q3_2);

        ques_2_2 = (TextView) findViewById (R.id.q2_2);
        ques_1_2 = (TextView) findViewById (R.id.q1_2);

        etxt1 = (EditText) findViewById (R.id.etxt1);
        etxt2 = (EditText) findViewById (R.id.etxt2);
        etxt3 = (EditText) findViewById (R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // The caps of 3, 3 and 8 characters leave room for the accepted answers, for example "six"
        // (3) and "English" (7).
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // FLAG_SECURE blocks screenshots and hides the screen's contents in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        int oriention = getResources ().getConfiguration ().orientation;
        // The chapter header is set only when not in landscape; in landscape ch_header and header
        // stay null.
        if (oriention != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById (R.id.ch_header);
            ch_header.setText (R.string.Chap_15);
            header = findViewById (R.id.header);
            header.setBackgroundResource (R.color.ch15);
        }
        UIUtil.showKeyboard (this, etxt1);
        etxt1.requestFocus ();
        tail = findViewById (R.id.tail);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question texts come from static fields of Ch_15_Start rather than from the intent,
        // so they are whatever those fields hold when this screen is created.
        q1 = Ch_15_Start.ThCh_q1;
        q2 = Ch_15_Start.ThCh_q2;
        q3 = Ch_15_Start.ThCh_q3;

        q1_1 = Ch_15_Start.ThCh_q1_1;
        q1_2 = Ch_15_Start.ThCh_q1_2;
        q2_1 = Ch_15_Start.ThCh_q2_1;
        q2_2 = Ch_15_Start.ThCh_q2_2;
        q3_1 = Ch_15_Start.ThCh_q3_1;
        q3_2 = Ch_15_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        // Questions 1 and 2 each accept a word form or a digit form; question 3 accepts a single
        // word. All comparisons ignore case.
        answer1_1 = "six";
        answer1_2 = "6";
        answer1_3 = "";
        answer2_1 = "one";
        answer2_2 = "1";
        answer2_3 = "";

        answer3_1 = "English";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";


        // Shows "06:00" at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown freezes it; because onFinish then never runs, grading can only
        // happen through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh creation; on recreation onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades all three fields. Each question has a pair of complementary checks, so exactly one of
     * its green or red branches runs.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences ("ThingsCh", MODE_PRIVATE );
        SharedPreferences.Editor preferences = pref.edit ();
        // Matching ignores case but not spaces, so "SIX" passes and " six" does not.
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)||etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            preferences.putInt("Ch15_Q1",2);
            green1= true;
            preferences.apply();
        }
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            preferences.putInt("Ch15_Q1",0);
            preferences.apply();
            red1= true;
        }
        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            preferences.putInt("Ch15_Q2",2);
            preferences.apply();
            green2 = true;
        }
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            preferences.putInt("Ch15_Q2",0);
            preferences.apply();
            red2 = true;
        }
        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            preferences.putInt("Ch15_Q3",2);
            green3 = true;
            preferences.apply();
        }
        if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            preferences.putInt("Ch15_Q3",0);
            red3 = true;
            preferences.apply();
        }
        // The total is read back from the preferences. apply() updates the in-memory values
        // immediately, so the new scores are visible here. Example: "Six", "2", "english" gives 2
        // + 0 + 2 = 4, shown as "4/6" plus the suffix.
        int t= pref.getInt("Ch15_Q1",0)+pref.getInt("Ch15_Q2",0)+pref.getInt("Ch15_Q3",0);

        marks.setText(Integer.toString(t) + "/6 درجة");
        // Disabled fields mark the quiz as graded; onSaveInstanceState stores this as the edit
        // flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, either when the button carries its post-grading label or when the
     * countdown reads "Time Over". Each wrong entry is replaced by the first accepted answer and
     * turned yellow. The red flag set earlier remains, and restore resolves the pair to yellow.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString ().equalsIgnoreCase(answer1_2)){
                etxt1.setBackgroundColor (Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString ().equalsIgnoreCase(answer2_2)){
                etxt2.setBackgroundColor (Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3 = true;
            }
        }
    }

    /**
     * The first press grades, relabels the button and stops the timer; any later press opens
     * Ch_15_Mc_1 because the label now matches.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ch_15_Qus_1.this, Ch_15_Mc_1.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the ThingExe screen regardless of quiz state.
     */
    public void toexams(View view) {
        startActivity (new Intent (Ch_15_Qus_1.this, ThingExe.class));
    }

    /**
     * Counts down from the current mTimeLeftInMillis, so a restored timer resumes rather than
     * restarting at 6 minutes. mEndTime is set from the same value.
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
     * Whole seconds are split into minutes and seconds; for example, 125000 ms becomes 125 s,
     * shown as "02:05".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, the field locks, all nine colour flags, the marks text and the button
     * label. The label is stored under a key equal to the post-grading label text.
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
        outState.putBoolean ("yellow1", yellow1);
        outState.putBoolean ("yellow2", yellow2);
        outState.putBoolean ("yellow3", yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);


        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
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

        // The repaint order matters: yellow is applied only without red, then green, then red only
        // without yellow. Finally, red together with yellow resolves to yellow, so a revealed
        // wrong answer stays yellow.
        if (yellow1){
            if(!red1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2){
            if(!red2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3){
            if(!red3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1){
            if(!yellow1) {
                etxt1.setBackgroundColor(Color.RED);
            }
        }
        if (red2){
            if(!yellow2) {
                etxt2.setBackgroundColor(Color.RED);
            }
        }
        if (red3){
            if(!yellow3) {
                etxt3.setBackgroundColor(Color.RED);
            }
        }

        if (red1){
         if (yellow1){
             etxt1.setBackgroundColor(Color.YELLOW);
         }
        }
        if (red2){
            if (yellow2){
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3){
            if (yellow3){
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }

        // Fields that were disabled at save time are disabled again so a graded quiz cannot be
        // edited after rotation.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }

        // Restoring the label keeps next and verify in their post-grading behaviour after
        // recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline so that time spent during
        // recreation still counts. For example, a deadline 90 s away, restored 2 s later, resumes
        // at 88 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents further ticks or onFinish from touching this destroyed activity's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
