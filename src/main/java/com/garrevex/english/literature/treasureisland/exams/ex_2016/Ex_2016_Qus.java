/*
 * Shows three short written-answer questions of the 2016 Treasure Island exam, with texts taken
 * from static fields of Ex_2016_Start, and gives six minutes to answer them. calculate checks each
 * answer field for fixed substrings and colours it green or red. It also writes a 0 or 1 mark per
 * field to the "TreaExams" preferences, shows the total out of 3 and locks the fields. Grading
 * runs on the first tap of next or when the countdown expires; the next tap after that opens
 * Ex_2016_Mc_1. After grading, verify replaces each wrong answer with a model answer on a yellow
 * background. Timer, lock, colour, mark and label state survive recreation through the saved
 * bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2016;

import android.annotation.SuppressLint;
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

public class Ex_2016_Qus extends AppCompatActivity {
    String q1,q1_1,q1_2;
    String q2,q2_1,q2_2;
    String q3,q3_1,q3_2;
    TextView ques_1, ques_2 , ques_3 , ques_1_1 , ques_2_1 , ques_3_1 , ques_3_2 , ques_2_2 , ques_1_2;
    private EditText etxt1, etxt2 , etxt3;
    private Button btnexe,btnnext, btnverify ;
    private TextView marks;
    String answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2 , answer2_3,answer2_4,answer3_1,answer3_2 ,answer3_3 ,answer3_4;
    private TextView ch_header;
    View header ,tail;
    private TextView mTextViewCountDown;
    public static Dialog diol;
    /**
     * Six minutes, shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    //check answer
    private boolean yellow1, yellow2;
    /**
     * Enabled state of each answer field as captured at save time; false means grading had already
     * locked that field.
     */
    private boolean edit1,edit2,edit3;
    /**
     * Set by calculate; for each field, exactly one of green and red becomes true, because the two
     * tests are complements.
     */
    private boolean green1,green2,green3, red1, red2 ,red3 ;
    /**
     * Set by verify when the third answer is replaced by its model text; yellow1 and yellow2 do
     * the same for the other two fields.
     */
    private boolean yellow3 = false;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1_1= (TextView)findViewById(R.id.q1_1);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2_2 = (TextView)findViewById(R.id.q2_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_3_1 = (TextView)findViewById(R.id.q3_1);
        ques_3_2 = (TextView)findViewById(R.id.q3_2);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_1_2 = (TextView)findViewById(R.id.q1_2);
        ques_2_1 = (TextView)findViewById(R.id.q2_1);

        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);

        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);
        btnverify = (Button)findViewById(R.id.verify);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2016);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }


        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        q1 = Ex_2016_Start.ThCh_q1;
        q2 = Ex_2016_Start.ThCh_q2;
        q3 = Ex_2016_Start.ThCh_q3;

        q1_1 = Ex_2016_Start.ThCh_q1_1;
        q1_2 = Ex_2016_Start.ThCh_q1_2;
        q2_1 = Ex_2016_Start.ThCh_q2_1;
        q2_2 = Ex_2016_Start.ThCh_q2_2;
        q3_1 = Ex_2016_Start.ThCh_q3_1;
        q3_2 = Ex_2016_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Substrings that a correct answer must contain, matched case-sensitively with contains.
        // The _4 strings are the model answers that verify writes into wrong fields.
        answer1_1 = "outh";
        answer1_2 =  "oast";
        answer1_3 =  "ngland" ;
        answer1_4 =  "South Coast of England " ;
        answer2_1 = "ealthy";
        answer2_2 = "rich";
        answer2_3 = " ";
        answer2_4 = "becomes Wealthy doctor ";
        answer3_1 = "Silver";
        answer3_2 = " ";
        answer3_3 = "";
        answer3_4 = "Long John Silver does ";

        // Shows 06:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the countdown stops it without grading and clears mTimerRunning, so a recreated
        // screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the full countdown; after recreation, onRestoreInstanceState
        // resumes it instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Each field is tested twice with opposite conditions, so exactly one branch runs per field.
     * Each key therefore ends at 0 or 1 on every call before the sum is read.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // The first answer needs all three substrings. "south coast of england" passes, because
        // each substring starts after the first letter, while "the southern shore" lacks "oast"
        // and fails.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            // The first field's mark is kept under "2016_A3" and the third field's under
            // "2016_A1"; the sum adds all three keys, so this pairing does not change the total.
            editor.putInt("2016_A3",1);
            green1 = true;
            editor.apply();
        }
        if ((!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) || !etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_A3",0);
            editor.apply();
            red1 = true;
        }

        // The second answer needs either substring: "a rich man" or "Wealthy" passes, while
        // "money" fails.
        if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2) ) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_A2",1);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)  ) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_A2",0);
            editor.apply();
            red2 = true;
        }
        // The third answer must contain "Silver" with a capital S, so "long john silver" is marked
        // wrong.
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_A1",1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2016_A1",0);
            red3 = true;
            editor.apply();
        }


        // apply has already updated the in-memory preferences, so these reads see the values just
        // written. For example, right, wrong, right gives 2/3.
        int sum = pref.getInt("2016_A1",0) + pref.getInt("2016_A2",0)
                + pref.getInt("2016_A3",0);
        marks.setText(Integer.toString(sum) + "/3 " + "درجة");

        // Locked fields keep the graded text; onSaveInstanceState records this state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, recognised by the post-grading label or the Time Over text, so
     * before that a tap changes nothing. Its tests mirror calculate's red conditions. Each model
     * answer contains the required substrings, so a second tap leaves replaced fields as they are.
     */
    public void verify(View view) {

        if(btnnext.getText().toString().equals("التالي") ||mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;

            }
            if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText( answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * With the post-grading label, this opens Ex_2016_Mc_1. Otherwise it grades, switches the
     * label and stops the countdown, so onFinish cannot grade again.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(Ex_2016_Qus.this, Ex_2016_Mc_1.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExams without grading and without stopping the countdown.
     */
    public void toexams(View view) {
        Intent intent = new Intent(getApplicationContext(), TreaExams.class);
        startActivity(intent);
    }


    /**
     * Starts a countdown with one-second ticks and records the wall-clock end. On expiry it
     * grades, shows Time Over and sets the post-grading label, which also enables verify.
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
     * For example, the full 360,000 ms is 360 s, shown as 06:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        @SuppressLint("DefaultLocale") int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time and the absolute end time are both saved; a running countdown resumes
        // from the end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // These are read from the fields at save time, so they show whether calculate has locked
        // them.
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

        // The mark and label are saved as shown, so next() and verify still know after recreation
        // that grading happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
        @SuppressLint("SetTextI18n")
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

        // Colours are rebuilt in priority order: green for a correct field, yellow for a wrong
        // field that verify replaced, red for a wrong field not yet replaced. Green and red never
        // both hold for one field, so the later red-and-yellow checks only make yellow win over
        // red.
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


        // Only disabling is reapplied; a true flag leaves the field as the new layout created it.
        if( edit1 == false){
            etxt1.setEnabled(false);
        }
        if( edit2 == false){
            etxt2.setEnabled(false);
        }
        if( edit3 == false){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        // Remaining time is the saved end time minus now. For example, an end time 200,000 ms
        // ahead resumes at 03:20. If it has passed, CountDownTimer finishes at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from running after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
