/*
 * Runs the timed short-answer part of a three-question exam. onCreate fills the questions from
 * static fields of Ex_2015_Start and starts a six-minute countdown. The first press of the next
 * button, or the timer running out, grades through calculate(), which writes a 1 or 0 per question
 * to the "ThingsExams" preferences that Ex_2015_Report later totals, and then locks the fields. A
 * second press opens Ex_2015_Mc_1. The button label serves as the "graded" marker checked by
 * next() and verify(), and it is saved with the colour flags, field locks and timer end time so
 * the state survives recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import static android.view.WindowManager.LayoutParams.FLAG_SECURE;

public class Ex_2015_Qus extends AppCompatActivity {

    public static Dialog diol;

    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1
            ,ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe, btnverify;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    private TextView mTextViewCountDown,marks;
    /**
     * Six minutes, 360000 ms; mTimeLeftInMillis starts here and is overwritten on each tick and on
     * restore.
     */
    private static final long START_TIME_IN_MILLIS = 6*60000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView ch_header;

    /**
     * Per-field colour flags: yellow means verify() inserted the model answer, green and red
     * record calculate()'s verdict; they are kept only so onRestoreInstanceState can repaint the
     * fields.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Snapshot of each field's enabled state taken in onSaveInstanceState, which tells restore
     * whether grading had already locked it.
     */
    private boolean edit1,edit2,edit3;

    String q1,q2,q3;
    String q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;

    View header, tail;

    /**
     * Accepted answers: question 1 must equal one of the first two ignoring case, question 2 must
     * contain all three words, and question 3 must contain either of its first two words.
     */
    String answer1_1,answer1_2,answer1_3, answer2_1,answer2_2,answer2_3, answer3_1,answer3_2,answer3_3,answer3_4;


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

        Window w = getWindow();
        // FLAG_SECURE keeps the exam window out of screenshots and screen recordings.
        w.setFlags(FLAG_SECURE, FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // The header title and colour are set only outside landscape.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2015);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }

        UIUtil.showKeyboard(Ex_2015_Qus.this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and sub-question texts are static fields of Ex_2015_Start, so they must be
        // filled before this activity is launched.
        q1 = Ex_2015_Start.ThingsEx_q1;
        q2 = Ex_2015_Start.ThingsEx_q2;
        q3 = Ex_2015_Start.ThingsEx_q3;

        q1_1 = Ex_2015_Start.ThingsEx_q1Ans1;
        q1_2 = Ex_2015_Start.ThingsEx_q1Ans2;
        q2_1 = Ex_2015_Start.ThingsEx_q2Ans1;
        q2_2 = Ex_2015_Start.ThingsEx_q2Ans2;
        q3_1 = Ex_2015_Start.ThingsEx_q3Ans1;
        q3_2 = Ex_2015_Start.ThingsEx_q3Ans2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        answer1_1 =  "eighteen";
        answer1_2 = "18";
        answer1_3= "";

        answer2_1= "meal";
        answer2_2= "invite";
        answer2_3= "friend";

        answer3_1= "powerful";
        answer3_2= "strong";
        answer3_3= "";
        answer3_4= "";

        updateCountDownText();

        // Tapping the countdown stops the timer without grading; onFinish will then never fire, so
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity does not start the timer here; onRestoreInstanceState restarts it
        // from the saved end time.
        if (savedInstanceState == null) startTimer();
    }


    /**
     * Grades each field independently and records the result in shared preferences, and is reached
     * either from next() or from the timer's onFinish. Each question has a matching pair of
     * opposite tests, so exactly one of green or red applies per field. apply() updates the
     * in-memory preferences at once, so the sum read back below already sees the values just
     * written.
     */
    public void calculate(){

        SharedPreferences settings = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        ////////////1///////////////
        if( (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2))){

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_Q1",1);
            green1 = true;
            editor.apply();

        }

        // Here the same test is negated, so a field is red exactly when it was not green.
        if (!(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2))) {

                        etxt1.setBackgroundColor(Color.RED);
                        editor.putInt("EX2015_Q1",0);
                        editor.apply();
            red1 = true;
        }



        ////////////2///////////////
        if( (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) &&
                etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) &&
                etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3))){

            // The text is lower-cased with Locale.ROOT, so "Cooked a big MEAL to INVITE a FRIEND"
            // passes; the words may appear in any order or inside longer words.
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_Q2",1);
            editor.apply();
            green2 = true;

        }

        if (!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) &&
                etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) &&
                etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)))
         {

                        etxt2.setBackgroundColor(Color.RED);
                        editor.putInt("EX2015_Q2",0);
                        editor.apply();
            red2 = true;
         }

        ////////////3///////////////
        if( (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2))){

            // "Very Powerful" passes because only one of the two words is needed.
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_Q3",1);
            green3 = true;
            editor.apply();

        }
        if (!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2))) {

                        etxt3.setBackgroundColor(Color.RED);
                        editor.putInt("EX2015_Q3",0);
            red3 = true;
            editor.apply();
        }


        // The score is rebuilt from the stored values, so with question 1 right, question 2 wrong
        // and question 3 right it reads 1+0+1 = 2, shown as "2/3".
        int score= settings.getInt("EX2015_Q1",0) + settings.getInt("EX2015_Q2",0) + settings.getInt("EX2015_Q3",0);
        marks.setText(Integer.toString(score)+"/3 درجة");


        // Locking the fields stops the answers from being edited after grading;
        // onSaveInstanceState reads this enabled state to carry the lock across recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }


    /**
     * Shows model answers, but only once the button label shows that grading happened or the
     * countdown text reads "Time Over". Every wrong field is re-tested with the same rules as
     * calculate(), painted yellow and overwritten with a text that satisfies those rules, and
     * correct fields are left untouched.
     */
    public void verify(View v){
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Wrong answers are replaced with the model answer

            if ((!(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("eighteen");
                yellow1= true;

            }


            if ((!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1) &&
                    etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2) &&
                    etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("cooked large meals and invited friends");
                yellow2 = true;
            }


            if ( (!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Umuofia was very powerful and strong.");
                yellow3 = true;
            }

        }
    }

    /**
     * Two-step button: on the first press it grades, relabels itself and stops the timer, and once
     * relabelled the next press opens the multiple-choice section.
     */
    public void next(View v){

        if (btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(this, Ex_2015_Mc_1.class));


        }
        else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning= false;
        }

    }
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExams.class));
    }
    /**
     * mEndTime stores the wall-clock deadline so that a restore can count the time that passed
     * while the activity was being recreated.
     */
    private void startTimer(){
        mEndTime= System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are stored on every tick so that onSaveInstanceState
                // saves the current value.
                mTimeLeftInMillis = l;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out, the countdown shows "Time Over", which verify() accepts, and
                // the answers are graded without the user pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds: 359500 ms gives 359 s, which is shown
        // as 05:59.
        int minutes = (int) (mTimeLeftInMillis / 1000)/60;
        int seconds = (int) (mTimeLeftInMillis / 1000)%60;

        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);

        // The enabled state is read from the views at save time, so fields locked by calculate()
        // are recorded as not editable.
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


        // The score text and the button label are saved so that the graded state, which next() and
        // verify() read from the label, survives recreation.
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

        // The checks run in order and a later match overwrites an earlier colour, so green
        // replaces yellow, and a field that is both red and yellow ends up yellow, matching
        // verify() painting over the red.
        if(yellow1 && !red1)
            etxt1.setBackgroundColor(0xFFFFFF00);
        if(yellow2 && !red2)
            etxt2.setBackgroundColor(0xFFFFFF00);
        if(yellow3 && !red3)
            etxt3.setBackgroundColor(0xFFFFFF00);

        if(green1)
            etxt1.setBackgroundColor(0xFF00FF00);
        if(green2)
            etxt2.setBackgroundColor(0xFF00FF00);
        if(green3)
            etxt3.setBackgroundColor(0xFF00FF00);

        if(red1 && !yellow1)
            etxt1.setBackgroundColor(0xFFFF0000);
        if(red2 && !yellow2)
            etxt2.setBackgroundColor(0xFFFF0000);
        if(red3 && !yellow3)
            etxt3.setBackgroundColor(0xFFFF0000);

        if(red1 && yellow1)
            etxt1.setBackgroundColor(0xFFFFFF00);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(0xFFFFFF00);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(0xFFFFFF00);


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, restoring the lock set by calculate().
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);

        // After a restore the next() and verify() branches depend on this restored label.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // The saved time is shown first; if the timer was running, the recomputed time then takes
        // over on the next tick.
        updateCountDownText();

        if(mTimerRunning){
            mEndTime= savedInstanceState.getLong("endTime");
            // The remaining time is derived from the saved deadline: if 200 s were left at the
            // deadline's reckoning and 50 s passed during recreation, the restarted timer runs 150
            // s. If the deadline has already passed, the value is zero or negative and the new
            // timer finishes at once, which grades the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that no tick or onFinish touches the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
