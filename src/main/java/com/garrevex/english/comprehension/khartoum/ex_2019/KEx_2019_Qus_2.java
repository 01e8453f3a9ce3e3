/*
 * Runs a timed two-question written comprehension step. The question texts come from static fields
 * of KEx_2019_Start, the learner types answers into two boxes, and a six-minute countdown starts
 * on first creation. Grading happens when Next is pressed while its label is not yet "Next", or
 * when the timer finishes. calculate colours each box, writes 2 or 0 marks per question to the
 * "KCompreExams" preferences and shows the total. The "Next" label then marks the step as over for
 * verify and next, and the timer, colours and enabled states survive activity recreation through
 * the saved-instance bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class KEx_2019_Qus_2 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_1_2,ques_2_1,ques_2_2,ques_3_1,ques_3_2;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer2_5,answer2_6;
    View header,tail;
    /**
     * Per-box flags kept for recreation: yellow marks a box whose text verify replaced, green and
     * red mark the result from calculate, and edit holds whether the box was enabled when state
     * was saved.
     */
    private boolean yellow1,yellow2,yellow3=false,green1,green2,green3,red1,red2,red3,edit1,edit2,edit3;
    private Button btnnext,btnexe,btnverify;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Static so that the cancel handler can close whichever passage dialog openDialog most
     * recently created; cancel relies on openDialog having run first.
     */
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView ch_header,marks;
    /**
     * 360000 ms gives a six-minute limit: 360000 / 1000 = 360 s, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * Remaining time, updated on every tick; it is the value that gets saved and the value a
     * restarted timer counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, so a restore can subtract the current
     * time and count the time spent while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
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
        // Only two questions are loaded here, so the third answer box stays disabled and hidden;
        // its flags still travel through the bundle.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE blocks screenshots and screen recording of the exam window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnverify.setBackgroundResource(R.color.EX2019);
        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts are read from static fields set by KEx_2019_Start, so that screen
        // must fill them before this one opens.
        q1 = KEx_2019_Start.SH_q4;
        q2 = KEx_2019_Start.SH_q5;
        q1_1 = KEx_2019_Start.SH_q4_1;
        q2_1 = KEx_2019_Start.SH_q5_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        // These hold the expected answer fragments and the replacement texts; calculate and verify
        // test each box with contains against the first two strings of its group.
        answer1_1="";
        answer1_2="";
        answer1_3="";
        answer1_4="";
        answer2_1="";
        answer2_2="";
        answer2_3="";
        answer2_4="";

        // Shows the starting time before the first tick arrives, for example 06:00 on a fresh
        // start.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; onFinish then never runs, so
        // grading is left to the Next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if(savedInstanceState==null) {
            startTimer();
        }
    }

    /**
     * A box whose text contains both of its answer fragments turns green and scores 2; otherwise
     * it turns red and scores 0. The scores go under "2019_Q4" and "2019_Q5", which the report
     * screen sums, so Q4 right and Q5 wrong shows "2/4 marks". Both boxes are then disabled so the
     * answers cannot change after grading.
     */
    public void calculate() {
        SharedPreferences sp1 = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor mo = sp1.edit();
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            mo.putInt("2019_Q4", 2);
            green1=true;
            mo.apply();
        }
        // The negated test covers exactly the opposite case, so each box gets one colour and one
        // score per call.
        if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            mo.putInt("2019_Q4",0);
            mo.apply();
            red1=true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            mo.putInt("2019_Q5", 2);
            mo.apply();
            green2=true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            mo.putInt("2019_Q5", 0);
            mo.apply();
            red2=true;
        }
        // apply() updates the in-memory preference map at once, so these reads already see the
        // scores just stored.
        int marks_main = sp1.getInt("2019_Q4", 0) + sp1.getInt("2019_Q5", 0);
        marks.setText(Integer.toString(marks_main)+ "/4 marks");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Reveals answers only after the step is over, shown by the "Next" label or "Time Over" in the
     * counter. Each box that fails the same test calculate uses turns yellow and has its text
     * replaced by the stored answer, and the yellow flag is kept for restore.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }

        }
    }


    /**
     * Two-phase button: the first press grades, relabels the button and stops the timer so
     * onFinish cannot grade again; any later press opens KEx_2019_TF_1.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent i = new Intent(this, KEx_2019_TF_1.class);
            startActivity(i);

        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View v){
        openDialog();
    }


    private void startTimer() {
        // The end time is recorded before starting so onSaveInstanceState can save it; the timer
        // ticks every 1000 ms from the current mTimeLeftInMillis, which after a restore is already
        // shortened.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out the counter shows "Time Over", which verify checks, and grading
            // and relabelling happen as they do for the Next button.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

               calculate();
                btnnext.setText("Next");
            }
        }.start();

    }


    /**
     * Splits the remaining milliseconds into whole minutes and seconds and drops leftover
     * milliseconds; for example 125000 ms is 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted;
        timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * A recreated activity starts from the layout defaults, so this saves the timer values, each
     * box's enabled state, the colour flags, the marks text and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        savedInstanceState.putBoolean("edit1",edit1);
        savedInstanceState.putBoolean("edit2",edit2);
        savedInstanceState.putBoolean("edit3",edit3);

        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2",yellow2);
        savedInstanceState.putBoolean("yellow3",yellow3);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);

        savedInstanceState.putString("mark",marks.getText().toString());
        savedInstanceState.putString("next",btnnext.getText().toString());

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
        // Colours are reapplied in sequence, and later checks overwrite earlier ones. Green
        // overrides a plain yellow, a red-only box shows red, and a box flagged both red and
        // yellow ends yellow, since verify revealed its answer after grading.
        if(yellow1&&!red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }


        if(yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3&&!red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if(red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }



        if(red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        // Only a false flag changes anything; a box saved as enabled keeps whatever state onCreate
        // gave it.
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        if(edit1==false){
            etxt1.setEnabled(false);
        }
        if(edit2==false){
            etxt2.setEnabled(false);
        }
        if(edit3==false){
            etxt3.setEnabled(false);
        }


      marks.setText(savedInstanceState.getString("mark"));
       // Restoring the label restores the phase: a saved "Next" makes next navigate instead of
       // grading again.
       btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // A running timer restarts with the time left until the saved end; for example, 200000 ms
        // left at save and 5000 ms spent recreating gives 195000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Each call builds and shows a new passage dialog and stores it in the static field so cancel
     * can close it.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }


    public void cancel(View v){
        diol.cancel();
    }

    /**
     * Cancelling the timer stops onFinish from grading and writing scores after the activity has
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
