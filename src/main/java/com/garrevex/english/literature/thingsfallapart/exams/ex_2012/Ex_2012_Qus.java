/*
 * Runs the timed written part of the 2012 exam. It shows three questions whose text is copied from
 * static fields of Ex_2012_Start and lets the user type three answers. It grades them when the
 * next button is first pressed or when the six-minute CountDownTimer finishes: calculate colours
 * each field, stores 1 or 0 per question in the "ThingsExams" preferences and shows the total.
 * verify can then replace wrong answers with model answers in yellow. The next button's label
 * records whether grading has happened, and the label, colour flags, enabled states, marks text
 * and timer are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2012;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2012_Qus extends AppCompatActivity {
    public static Dialog diol;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_1_2,ques_2_2,ques_3_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext , btnexe,btnverify;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Result flags for each field: calculate sets green or red, and verify sets yellow. Nothing
     * clears them, so onRestoreInstanceState uses their combination to choose each field's colour.
     */
    private boolean yellow1,yellow2 = false,yellow3=false,green1,green2,green3,red1,red2,red3;
    private TextView mTextViewCountDown;
    private TextView marks;
    /**
     * Time left on the countdown. It starts at the full allowance, is updated on every tick and is
     * recomputed from mEndTime on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header,tail;
    private TextView ch_header;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4,answer3_5,answer3_6,answer3_7;
    /**
     * Wall-clock deadline, so a recreated activity can work out how much time is left even if time
     * passed while it was gone.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3;

    /**
     * 360000 ms is 6 minutes, so the counter first reads 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000L;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        ques_1_1= findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 =findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe =findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Block screenshots and screen recording of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // ch_header and header are looked up only here, so in landscape both fields stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){


            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be assigned by Ex_2012_Start before this activity is
        // created, because they are read only once, here.
        q1=Ex_2012_Start.ThingsEx_q1;
        q2=Ex_2012_Start.ThingsEx_q2;
        q3=Ex_2012_Start.ThingsEx_q3;
        q1_1=Ex_2012_Start.ThingsEx_q1Ans1;
        q1_2=Ex_2012_Start.ThingsEx_q1Ans2;
        q2_1=Ex_2012_Start.ThingsEx_q2Ans1;
        q2_2=Ex_2012_Start.ThingsEx_q2Ans2;
        q3_1=Ex_2012_Start.ThingsEx_q3Ans1;
        q3_2=Ex_2012_Start.ThingsEx_q3Ans2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        answer1_1 = "Chinua Achebe";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "Ekwefi";
        answer2_2 = "";
        answer2_3 = "";
        // Question 3 is checked by key word fragments rather than an exact sentence
        answer3_1 = "racle";
        answer3_2 = "kemefuna ";
        answer3_3 = "he";
        answer3_4 = "ordered";
        answer3_5 = "must";
        answer3_6 = "should";
        answer3_7 = "had";

        // Shows the starting time (06:00 on a fresh start) before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown and clears mTimerRunning, so a later restore
        // does not restart it. After that, grading happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });





        // Starts the timer only on a fresh creation. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead.
        if (savedInstanceState==null){
            startTimer();
        }

    }




    /**
     * Grades all three answers, records a 1 or 0 for each in preferences, shows the total and
     * locks the fields. It is called from next and from the timer's onFinish. Each question has a
     * passing branch and failing branches whose conditions are exact complements, so each field
     * ends green or red.
     */
    public void calculate(){




        SharedPreferences prfs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prfs.edit();
        // Questions 1 and 2 need the whole text to match ignoring case, so leading or trailing
        // spaces make the answer wrong.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_Q1", 1);
            green1 = true;
            editor.apply();

        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q1", 0);
            editor.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_Q2",1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q2", 0);
            editor.apply();

            red2 = true;
        }

        // Case-sensitive fragment test: the text must contain answer3_1, plus answer3_2 or
        // answer3_3, plus one of answer3_4 to answer3_7. For example, "The oracle ordered
        // Ikemefuna killed" passes through "racle", "he" inside "The", and "ordered".
        if (etxt3.getText().toString().contains(answer3_1) && (etxt3.getText().toString().contains(answer3_2) || etxt3.getText().toString().contains(answer3_3)) && (etxt3.getText().toString().contains(answer3_4) || etxt3.getText().toString().contains(answer3_5) ||etxt3.getText().toString().contains(answer3_6) ||etxt3.getText().toString().contains(answer3_7))){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2012_Q3", 1);
            green3 = true;
            editor.apply();

        }
        // Each of the three failing checks below covers one missing fragment group, and any of
        // them alone marks the answer wrong.
        if (!etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q3", 0);
            red3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_2) && !etxt3.getText().toString().contains(answer3_3))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q3", 0);
            red3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_4) && !etxt3.getText().toString().contains(answer3_5) &&!etxt3.getText().toString().contains(answer3_6) &&!etxt3.getText().toString().contains(answer3_7)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("EX2012_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // apply updates the in-memory preference values immediately, so these reads see the grades
        // just written. Example: 1 + 0 + 1 gives a total of 2 out of 3.
        int score1 = prfs.getInt("EX2012_Q1", 0);
        int score2 = prfs.getInt("EX2012_Q2", 0);
        int score3 = prfs.getInt("EX2012_Q3", 0);

        int total = score1 + score2 + score3;
        marks.setText(Integer.toString(total)+"/3 درجة");

        // Locking the fields is what onSaveInstanceState later records through isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);



    }

    /**
     * Click handler that reveals model answers. It acts only once grading has happened (the next
     * button shows its post-grading label) or the counter shows "Time Over". For question 3, the
     * first failing check replaces the text with the model sentence, which contains every
     * fragment, so the later checks do not fire.
     */
    public void verify(View view) {


        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Chinua Achebe");
                yellow1 = true;
            }


            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Ekwefi");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("The Oracle said Ikemefuna must die");
                yellow3 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_2) && !etxt3.getText().toString().contains(answer3_3))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("The Oracle said Ikemefuna must die");
                yellow3 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_4) && !etxt3.getText().toString().contains(answer3_5) &&!etxt3.getText().toString().contains(answer3_6) &&!etxt3.getText().toString().contains(answer3_7)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("The Oracle said Ikemefuna must die");
                yellow3 = true;
            }
        }

    }

    /**
     * The button's label decides what a press does. Before grading, a press grades, relabels the
     * button and stops the timer. After grading, it opens Ex_2012_Mc_1.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this,Ex_2012_Mc_1.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

}
/**
 * Click handler that returns to the ThingExams screen.
 */
public void toexams(View view){
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
}

    /**
     * Sets the deadline from the current remaining time before starting, and ticks once per
     * second. A restored timer therefore continues from where it stopped rather than from six
     * minutes.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On timeout it grades and relabels the button, the same as a first press of next, and
            // shows "Time Over", which also unlocks verify.
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the milliseconds into whole minutes and seconds. For example, 125000 ms is 125 s,
     * which shows as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state together with everything calculate and verify changed on screen: field
     * enablement, colour flags, marks text and the next button's label.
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

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Runs after onCreate on recreation. The colour checks run in order and the last matching one
     * wins.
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

        // Precedence example: a wrong answer (red) that verify later filled (yellow) skips this
        // check and the red-only check, then lands on the red-and-yellow check, so it shows
        // yellow. A correct answer has only green set and shows green.
        if (yellow1 && red1 == false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2 == false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3 == false){
            etxt3.setBackgroundColor(Color.YELLOW);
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
        if (red1 && yellow1 == false){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2 == false){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3 == false){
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

        // Only disabling is restored. Fields that were enabled keep the state onCreate gave them.
        if (edit1 == false){
            etxt1.setEnabled(false);
        }
        if (edit2 == false){
            etxt2.setEnabled(false);
        }
        if (edit3 == false){
            etxt3.setEnabled(false);
        }

        // Restoring the button label also restores whether next grades or moves on.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time is rebuilt from the wall-clock deadline. For example, if the deadline
        // is 10 s after the current time, the timer restarts with 10000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Cancelling stops ticks and onFinish from touching the views of an activity that has been
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
