/*
 * Runs a timed three-question written-answer quiz whose question texts come from static fields of
 * Ex_2019_Start. A six-minute CountDownTimer runs while the learner types into three fields.
 * Grading happens in calculate, reached either from the first press of the next button or from the
 * timer's onFinish. It colours each field, stores a 0 or 1 score per answer in the "TreaExams"
 * preferences and disables input. The next button's label then acts as the state flag: a second
 * press opens Ex_2019_Mc_1, and verify may fill in model answers. Timer, colour flags, enabled
 * states, mark text and button label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2019_Qus extends AppCompatActivity {

    private TextView ch_header;
    View header;
    View tail;
    TextView ques_1, ques_2, ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    String q1,q2,q3,q1_1,q2_1,q3_1,q3_2,q2_2,q1_2;
    String answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    /**
     * Colour flags record which colour each field was given, so onRestoreInstanceState can repaint
     * it; the edit flags hold each field's enabled state at save time.
     */
    private boolean edit1,edit2,edit3,yellow1,yellow2,yellow3 = false ,green1,green2,green3,red1,red2,red3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView marks;
    /**
     * 360000 ms / 1000 = 360 s = 6 minutes for the whole quiz.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * Lowered on every tick; after recreation it is recomputed from mEndTime instead of being
     * taken from the bundle alone.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (now plus time left), saved so time that passes during recreation is
     * still counted against the learner.
     */
    private long mEndTime;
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
        ques_2_2 =findViewById(R.id.q2_2);
        ques_1_2 =findViewById(R.id.q1_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // The header title and colour are set only when the screen is not in landscape.
        if (!(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }

        // Opens the keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(Ex_2019_Qus.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        //*******************************Counter***************************************

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be filled by Ex_2019_Start before this screen opens, or
        // the questions show whatever they hold.
        q1 = Ex_2019_Start.ThCh_q1;
        q2 = Ex_2019_Start.ThCh_q2;
        q3 = Ex_2019_Start.ThCh_q3;

        q1_1 = Ex_2019_Start.ThCh_q1_1;
        q1_2 =Ex_2019_Start.ThCh_q1_2;
        q2_1 = Ex_2019_Start.ThCh_q2_1;
        q2_2 =Ex_2019_Start.ThCh_q2_2;
        q3_1 = Ex_2019_Start.ThCh_q3_1;
        q3_2 =Ex_2019_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // The _1 to _3 values are the accepted answer fragments used by calculate; the _4 value is
        // the model answer that verify writes into a wrong field.
        answer1_1 ="Captain Flint";
        answer1_2 ="Flint";
        answer1_3 ="";
        answer1_4 ="Captain Flint";

        answer2_1 ="beggar";
        answer2_2 ="poor";
        answer2_3 ="his money";
        answer2_4 ="became a beggar";

        answer3_1 ="middle";
        answer3_2 ="eighteenth";
        answer3_3 ="";
        answer3_4 ="middle of eighteenth";

        updateCountDownText();

        // Tapping the countdown stops the timer without grading; because mTimerRunning becomes
        // false, a later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(v -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });

        if(savedInstanceState==null) {  //to prevent changing time on setting the activity
            startTimer();
        }
    }
    /**
     * Grades the three answers, colours each field green or red, stores 1 or 0 per answer and
     * shows the total. Answer 1 must equal one of two names, ignoring case. Answers 2 and 3 are
     * substring checks; answer 2 is case-sensitive. Each red test is the exact negation of its
     * green test, so each field gets exactly one colour.
     */
    public void calculate (){

        SharedPreferences treData = this.getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = treData.edit();

        // Example: "flint" matches "Flint" ignoring case, so field 1 turns green and 2019_A1
        // becomes 1.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A1", 1);
            green1=true;
            editor.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2019_A1", 0);
            red1 = true;
            editor.apply();
        }

        // Example: "he was Poor" contains none of the three fragments because "Poor" is
        // capitalised, so field 2 is red and scores 0.
        if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) || etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A2", 1);
            editor.apply();
            green2=true;
        }

        if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2) && !etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2019_A2", 0);
            editor.apply();
            red2 = true;
        }

        // Both words must appear in the lowercased text; "Middle of the Eighteenth century"
        // passes, while "the eighteenth century" fails for lacking "middle".
        if (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) && etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A3", 1);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)||!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2019_A3", 0);
            editor.apply();
            red3 = true;
        }

        // The scores are read back from the preferences just written; apply() updates the
        // in-memory preferences at once, so these reads see the new values. For the three examples
        // above, this gives 1 + 0 + 1 = 2, shown as "2/3" followed by the suffix.
        int score1 = treData.getInt("2019_A1", 0);
        int score2 = treData.getInt("2019_A2", 0);
        int score3 = treData.getInt("2019_A3", 0);
        int finalMark = score1 + score2 + score3;
        marks.setText(Integer.toString(finalMark) + "/3 درجة");

        // Disabled fields mark the quiz as graded; onSaveInstanceState records this so it survives
        // recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {
        // Acts only after grading has set the next button's label, or once the countdown shows
        // "Time Over"; before that, pressing verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each test is the same as the red test in calculate, so only wrongly answered fields
            // are replaced with the model answer and painted yellow.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)&& !etxt2.getText().toString().contains(answer2_3)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

            if (!etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || !etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }

    public void next(View view) {
        // The label works as state: the first press grades, and once the label has been set, the
        // next press moves on to the multiple-choice screen.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2019_Mc_1.class));
        }
        else {
            // Grades, relabels the button and stops the timer, so onFinish cannot grade a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        // The reg_TI value picks which exams list screen to return to.
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(this, TreaExams.class));
        } else startActivity(new Intent(this,TreaExams_Demo.class));
    }

    private void startTimer() {
        // The deadline is computed before the timer starts, so a save during the countdown can
        // rebuild the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second and counts down from the current time left, which is less than six
        // minutes after a restore.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout grades the answers exactly as the first next press does and sets the
                // same label, so the next press proceeds.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which is 2 minutes and 5 seconds, displayed as "02:05"; the
        // starting 360000 ms shows "06:00".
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
        // The enabled states are read at save time, since calculate disables the fields rather
        // than setting these flags.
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
        // The button label is saved under a key equal to the label text; next() and verify depend
        // on it being restored.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");
        yellow1 = outState.getBoolean("yellow1");
        yellow2 = outState.getBoolean("yellow2");
        yellow3 = outState.getBoolean("yellow3");
        green1 = outState.getBoolean("green1");
        green2 = outState.getBoolean("green2");
        green3 = outState.getBoolean("green3");
        red1 = outState.getBoolean("red1");
        red2 = outState.getBoolean("red2");
        red3 = outState.getBoolean("red3");
        // The order of these checks sets the priority: a field revealed by verify ends yellow, a
        // field with only red stays red, and a field graded right stays green.
        if (yellow1&&!red1) {etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2&&!red2) {etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3&&!red3) {etxt3.setBackgroundColor(Color.YELLOW);}
        if (green1) {etxt1.setBackgroundColor(Color.GREEN);}
        if (green2) {etxt2.setBackgroundColor(Color.GREEN);}
        if (green3) {etxt3.setBackgroundColor(Color.GREEN);}
        if (red1&&!yellow1) {etxt1.setBackgroundColor(Color.RED);}
        if (red2&&!yellow2) {etxt2.setBackgroundColor(Color.RED);}
        if (red3&&!yellow3) {etxt3.setBackgroundColor(Color.RED);}
        if (red1&&yellow1) {etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2&&yellow2) {etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3&&yellow3) {etxt3.setBackgroundColor(Color.YELLOW);}
        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        // Only disabling is reapplied; fields that were still enabled are left as onCreate created
        // them.
        if (!edit1) {etxt1.setEnabled(false);}
        if (!edit2) {etxt2.setEnabled(false);}
        if (!edit3) {etxt3.setEnabled(false);}
        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));
        // Shows the saved time before any restart, so a stopped timer still displays where it
        // stopped.
        updateCountDownText();
        // Time left is recomputed from the saved deadline. For example, a deadline 10 s after now
        // leaves 10000 ms, and the timer restarts with that.
        if (mTimerRunning) {
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise update views and
        // grade after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
