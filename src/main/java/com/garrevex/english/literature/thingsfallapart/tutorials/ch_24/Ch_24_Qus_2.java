/*
 * Runs a timed, three-question fill-in quiz for chapter 24, with question texts taken from
 * Ch_24_Start's static fields. A countdown starts at six minutes. Grading happens on the first
 * press of the next button or when the timer finishes, and calculate() writes 2 or 0 per question
 * into the "ThingsCh" preferences, shows the total out of 6 and locks the fields. verify() can
 * then fill wrong fields with the expected answers in yellow. The timer, color flags, lock state,
 * mark text and button label go into the instance bundle so the screen looks the same after
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

public class Ch_24_Qus_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    EditText etxt1, etxt2, etxt3;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2, answer1_1,answer1_2,answer1_3, answer2_1, answer2_2,answer2_3, answer3_1,answer3_2,answer3_3,answer3_4;
    private Button btnnext,btnexe,btnverify;
    private TextView marks;
    //######### Chapter Header ########
    private TextView ch_header;
    View header, tail;
    //#########
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Public and static, so it is shared by every instance and reachable from other classes.
     */
    public static Dialog diol;

    private boolean mTimerRunning;

    /**
     * Starts at 360000 ms (6 minutes). Each tick overwrites it, and the bundle restores it, so it
     * always holds the time still left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline. onRestoreInstanceState uses it to charge the time spent while the
     * activity was being recreated.
     */
    private long mEndTime;
    /**
     * calculate sets green/red per field and verify sets yellow, and none is ever cleared. They
     * are saved and restored so onRestoreInstanceState can repaint the field backgrounds. edit1..3
     * only carry the enabled state through the bundle.
     */
    private boolean edit1,edit2,edit3,yellow1,yellow2,yellow3=false,green1,green2,green3,red1,red2,red3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // to set layout with respect to orientation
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
            // to prevent oppening screen shot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
            //Landscape or portrait
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

                // #### Set chapter Header ######
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_24);
                // set header
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch24);
            }
            //set tail
            tail = findViewById(R.id.tail);
            // #############################
            UIUtil.showKeyboard(this,etxt1);
            etxt1.requestFocus();
            // timer
            mTextViewCountDown = findViewById(R.id.txtcounter);
            marks = findViewById(R.id.marks);
            // text

            q1 = Ch_24_Start.ThCh_q4;
            q2 = Ch_24_Start.ThCh_q5;
            q3 = Ch_24_Start.ThCh_q6;

            // text 1
            q1_1 = Ch_24_Start.ThCh_q4_1;
            q1_2 = Ch_24_Start.ThCh_q4_2;
            // text 2
            q2_1 = Ch_24_Start.ThCh_q5_1;
            q2_2 = Ch_24_Start.ThCh_q5_2;
            //text 3
            q3_1 = Ch_24_Start.ThCh_q6_1;
            q3_2 = Ch_24_Start.ThCh_q6_2;

            ques_1.setText(q1);

            ques_1_1.setText(q1_1);
            ques_1_2.setText(q1_2);

            ques_2.setText(q2);

            ques_2_1.setText(q2_1);
            ques_2_2.setText(q2_2);

            ques_3.setText(q3);

            ques_3_1.setText(q3_1);
            ques_3_2.setText(q3_2);

            // answers
            answer1_1 = "Okonkwo";
            answer1_2 = "";
            answer1_3 = "";

            answer2_1 = "two";
            answer2_2 = "2";
            answer2_3 = "";

            answer3_1 = "Okonkwo";
            answer3_2 = "";
            answer3_3 = "";
            answer3_4 = "";

            // Shows 06:00 right away, before the first tick arrives.
            updateCountDownText();

            // Tapping the countdown stops the timer without grading. Clearing mTimerRunning means
            // a later restore will not restart it.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;

                }
            });


            // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState
            // decides whether to resume it.
            if (savedInstanceState == null) {
                startTimer();

            }

    }

    /**
     * Scores the three fields, paints each one green (correct) or red (wrong), and stores 2 or 0
     * under Ch24_Q4, Ch24_Q5 and Ch24_Q6. Each pair of ifs covers opposite cases, so exactly one
     * branch runs per field. For example, "okonkwo", "3" and "OKONKWO" store 2, 0 and 2.
     */
    public void calculate(){

        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor textEditor24 = preferences.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(0xFF00FF00);
            textEditor24.putInt("Ch24_Q4",2);
            green1=true;
            textEditor24.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(0xFFFF0000);
            textEditor24.putInt("Ch24_Q4",0);
            textEditor24.apply();
            red1=true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2) ){
            etxt2.setBackgroundColor(0xFF00FF00);
            textEditor24.putInt("Ch24_Q5",2);
            textEditor24.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(0xFFFF0000);
            textEditor24.putInt("Ch24_Q5",0);
            textEditor24.apply();
            red2=true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
            etxt3.setBackgroundColor(0xFF00FF00);
            textEditor24.putInt("Ch24_Q6",2);
            green3=true;
            textEditor24.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
            etxt3.setBackgroundColor(0xFFFF0000);
            textEditor24.putInt("Ch24_Q6",0);
            red3=true;
            textEditor24.apply();
        }

        // The total is read back from the preferences, which already hold the new values because
        // apply() updates the in-memory copy at once. The example above gives 4, shown as "4/6"
        // plus the label text.
        int result = preferences.getInt("Ch24_Q4",0) + preferences.getInt("Ch24_Q5",0) + preferences.getInt("Ch24_Q6",0);

        marks.setText(Integer.toString(result) + "/6 " +  "درجة");

        // Disabled fields mark the quiz as graded. onSaveInstanceState records this state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading: either the next button already shows the label set after calculate,
     * or the countdown reads "Time Over". Each wrong field is replaced with the expected answer
     * (question 2 gets "two") and turned yellow. The stored score is not changed.
     */
    public void verify (View view){

        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(0xFFFFFF00);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(0xFFFFFF00);
                etxt2.setText("two");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(0xFFFFFF00);
                etxt3.setText("Okonkwo");
                yellow3=true;
            }
        }

    }

    /**
     * The button has two steps. The first press grades, stops the timer and relabels the button.
     * The next press sees that label and opens Ch_24_Mc_1. The check is an exact text match, so
     * the button's starting label must be different.
     */
    public void next (View view){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_24_Mc_1.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams (View view){
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * The deadline is measured from now using the current remaining time, so one method serves
     * both a fresh start and a resume. Ticks arrive every 1000 ms.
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
     * Whole seconds are split into minutes and seconds, and any partial second is dropped. For
     * example, 125000 ms gives 125 s, which shows as 02:05, and 59999 ms shows as 00:59.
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
        // The enabled state is read here, not tracked, because only calculate disables the fields.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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
        // The mark text and button label are saved so that after recreation, next and verify still
        // see the post-grading state. The label's key is the same string used as the label.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");

        // Later lines overwrite earlier ones. A field with both red and yellow ends yellow, red
        // alone ends red, and green stays unless a red rule applies afterward.
        if (yellow1 && !red1) etxt1.setBackgroundColor(0xFFFFFF00);
        if (yellow2 && !red2) etxt2.setBackgroundColor(0xFFFFFF00);
        if (yellow3 && !red3) etxt3.setBackgroundColor(0xFFFFFF00);

        if (green1) etxt1.setBackgroundColor(0xFF00FF00);
        if (green2) etxt2.setBackgroundColor(0xFF00FF00);
        if (green3) etxt3.setBackgroundColor(0xFF00FF00);

        if (red1 && !yellow1) etxt1.setBackgroundColor(0xFFFF0000);
        if (red2 && !yellow2) etxt2.setBackgroundColor(0xFFFF0000);
        if (red3 && !yellow3) etxt3.setBackgroundColor(0xFFFF0000);

        if (red1 && yellow1) etxt1.setBackgroundColor(0xFFFFFF00);
        if (red2 && yellow2) etxt2.setBackgroundColor(0xFFFFFF00);
        if (red3 && yellow3) etxt3.setBackgroundColor(0xFFFFFF00);

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here. A field saved as enabled keeps the state it had on
        // recreation.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));


        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time before it is recalculated from the deadline.
        updateCountDownText();

        // Remaining time is the saved deadline minus now. A deadline that has already passed gives
        // zero or less, and CountDownTimer then finishes right away, which grades the answers.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from updating views that are going away. A recreated instance starts
        // its own timer from the restored state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
