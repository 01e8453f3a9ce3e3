/*
 * Runs a timed three-question written exercise. onCreate shows question texts taken from static
 * fields of Gaz_Tre_2020_Start and starts a six-minute countdown. Either the first press of next()
 * or the end of the timer calls calculate(). calculate() grades each field green or red, stores 1
 * or 0 per question in the "TreaExams" preferences, shows the total and locks the fields. After
 * grading, the next button's label changes, so a second press opens Gaz_Tre_2020_Mc_1, and
 * verify() can fill wrong fields with model answers in yellow. The colour flags, enabled states,
 * mark text, button label and timer survive activity recreation through the saved instance state.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2020;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Gaz_Tre_2020_Qus extends AppCompatActivity {


    String q1;
    String q2;
    String q3;
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;
    String answer1_1, answer1_2,answer1_3,answer1_4;
    String answer2_1, answer2_2, answer2_3,answer2_4;
    String answer3_1, answer3_2, answer3_3 ,answer3_4;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView  ques_2_2;
    TextView  ques_1_2;
    private TextView ch_header;
    View header;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext;
    private Button btnexe,btnverify;
    View tail;
    public static Dialog diol;

    /**
     * Per-field colour flags: yellow is set by verify(), green or red by calculate(). They are
     * saved so onRestoreInstanceState can repaint the fields after recreation.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and used on restore to
     * re-lock graded fields.
     */
    private boolean edit1,edit2,edit3;
    private TextView marks;

    /**
     * 360000 ms is six minutes, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end. It lets a restore subtract the time that
     * passed while the activity was being recreated.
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
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape and must not be used unguarded elsewhere.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts come from static fields of Gaz_Tre_2020_Start, so that class must
        // have filled them before this activity opens.
        q1 = Gaz_Tre_2020_Start.ThCh_q1;
        q2 = Gaz_Tre_2020_Start.ThCh_q2;
        q3 = Gaz_Tre_2020_Start.ThCh_q3;
        q1_1 = Gaz_Tre_2020_Start.ThCh_q1_1;
        q1_2 = Gaz_Tre_2020_Start.ThCh_q1_2;
        q2_1 = Gaz_Tre_2020_Start.ThCh_q2_1;
        q2_2 = Gaz_Tre_2020_Start.ThCh_q2_2;
        q3_1 = Gaz_Tre_2020_Start.ThCh_q3_1;
        q3_2 = Gaz_Tre_2020_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Question 1 accepts either answer1_1 or answer1_2, ignoring case. Question 2 is accepted
        // when the input contains answer2_1. The answer?_4 strings are the model answers that
        // verify() writes into wrong fields.
        answer1_1 = "twenty";
        answer1_2 = "20";
        answer1_3 = "";
        answer1_4 = "twenty";
        answer2_1 = "hang";
        answer2_2 = "" ;
        answer2_3 = " ";
        answer2_4 = "were often hanged";
        answer3_1 = "";
        answer3_2 = "" ;
        answer3_3 = "";
        answer3_4 = "Dr Livesey, Squire Trelawney and Ben Gunn";



        // Fills the counter with the full time, 06:00, before the timer's first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown and freezes the display. It does not grade, so
        // calculate() still waits for next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the three fields independently. For each field the green and red conditions are
     * complements, so exactly one branch runs. Example: "Twenty" matches answer1_1 ignoring case
     * and scores 1. Question 2 uses a case-sensitive contains, so "Hanged" fails because it lacks
     * the lowercase "hang". Question 3 needs "Livesey", plus "Squire" or "Trelawney", plus "Ben"
     * or "Gunn", also case-sensitive. For example, "Livesey, Trelawney, Gunn" passes.
     */
    public void calculate(){

        SharedPreferences preferences = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor1 = preferences.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor1.putInt("Gaz_Tre_2020_A1",1);
            green1 = true;
            editor1.apply();
        }
        if ((!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2))){
            etxt1.setBackgroundColor(Color.RED);
            editor1.putInt("Gaz_Tre_2020_A1",0);
            red1 = true;
            editor1.apply();
        }



            if (etxt2.getText().toString().contains(answer2_1)){
                etxt2.setBackgroundColor(Color.GREEN);
                editor1.putInt("Gaz_Tre_2020_A2",1);
                editor1.apply();
                green2 = true;

            }

        if (!etxt2.getText().toString().contains(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            editor1.putInt("Gaz_Tre_2020_A2",0);
            editor1.apply();
            red2 = true;
        }


        if (etxt3.getText().toString().contains("Livesey") && (etxt3.getText().toString().contains("Squire")||etxt3.getText().toString().contains("Trelawney")) && (etxt3.getText().toString().contains("Ben")||etxt3.getText().toString().contains("Gunn"))){
            etxt3.setBackgroundColor(Color.GREEN);
            editor1.putInt("Gaz_Tre_2020_A3",1);
            green3 = true;
            editor1.apply();
        }

        // The red branch tests the green3 flag set just above instead of repeating the long
        // condition. A green3 left true from a restored state therefore also counts as correct.
        if (!green3){
            etxt3.setBackgroundColor(Color.RED);
            editor1.putInt("Gaz_Tre_2020_A3",0);
            editor1.apply();
            red3 = true;
        }

        // apply() updates the in-memory preferences at once, so the values just put are the ones
        // read back here.
        int total1_1 = preferences.getInt("Gaz_Tre_2020_A1",0);
        int total1_2 = preferences.getInt("Gaz_Tre_2020_A2", 0);
        int total1_3 = preferences.getInt("Gaz_Tre_2020_A3", 0);

        int total1 = total1_1+total1_2+total1_3;
        // For example, 1 + 0 + 1 gives "2/3 " followed by the unit word.
        marks.setText(Integer.toString(total1) + "/3 " +"درجة");
        // Locking the fields stops answers from changing after grading. onSaveInstanceState
        // records these enabled states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only after grading, when the button shows the post-grading label or the counter shows
     * "Time Over". It then replaces each wrong answer with its model answer on a yellow
     * background. Field 3 is judged by the green3 flag, not by re-testing its text.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!green3) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }
// To keep on next quiz
    public void next (View view) {
 // On the first press the label differs, so the else branch grades, changes the label and stops
 // the timer. A second press matches the new label and moves on to Gaz_Tre_2020_Mc_1.
 if (btnnext.getText().toString().equals("التالي")){
     startActivity(new Intent(this, Gaz_Tre_2020_Mc_1.class));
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





    /**
     * Opens the full Mock_Tre_2020 only when "reg_main" in the "Register" preferences is exactly
     * "ok". A missing key falls back to "0.0" and leads to the demo.
     */
    public void toexams(View view) {
        SharedPreferences register = getSharedPreferences("Register",MODE_PRIVATE);
        String verified = register.getString("reg_main","0.0");
        if (verified.equals("ok")){
            startActivity(new Intent(this, Mock_Tre_2020.class));
        }
        else {
            startActivity(new Intent(this, Mock_Tre_2020_Demo.class));
        }
    }

    /**
     * Counts down from mTimeLeftInMillis, not START_TIME_IN_MILLIS, so a restore resumes with the
     * remaining time. It ticks once per 1000 ms.
     */
    private  void startTimer(){
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Timing out grades exactly like a first press of next(). The label change and the
                // "Time Over" text both let verify() act, and the label change sends the next
                // press forward.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }



    private  void  updateCountDownText(){
        // Example: 359400 ms gives 359 s, which is 5 minutes and 59 seconds, shown as 05:59.
        int minutes = (int) (mTimeLeftInMillis/1000)/60;
        int seconds = (int) (mTimeLeftInMillis/1000)%60;
        String timeleftformater = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeleftformater);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The enabled states are read from the views here because calculate() changes them without
        // updating edit1 to edit3.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the label text itself. The restore reads
        // back that same key.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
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

        // The repaint runs in stages: yellow where not red, then green, then red where not yellow,
        // then yellow over red. A field graded red and then given the model answer therefore ends
        // yellow, and a plain wrong field ends red.
        if (yellow1) {
            if (!red1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow2) {
            if (!red2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (yellow3) {
            if (!red3) {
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
        if (red1) {
            if (!yellow1) {
                etxt1.setBackgroundColor(Color.RED);
            }
        }
        if (red2) {
            if (!yellow2) {
                etxt2.setBackgroundColor(Color.RED);
            }
        }
        if (red3) {
            if (!yellow3) {
                etxt3.setBackgroundColor(Color.RED);
            }
        }
        if (red1) {
            if (yellow1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red2) {
            if (yellow2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
        }
        if (red3) {
            if (yellow3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }


        // The saved states only disable fields. They never re-enable one, so ungraded fields keep
        // their layout state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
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

        // The remaining time comes from the saved end time. For example, an end time 100000 ms
        // ahead saved and restored 30000 ms later leaves 70000 ms.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime-System.currentTimeMillis();
            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish, including the call to calculate(), from running
        // against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
