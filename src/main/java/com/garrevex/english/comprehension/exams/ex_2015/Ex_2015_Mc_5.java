/*
 * Shows the fifth multiple-choice question of the 2015 comprehension exam with four options and a
 * four-minute countdown, then grades the answer and leads on to Ex_2015_Mc_6. Question and option
 * texts come from static fields of Ex_2015_Start. calculate() does the grading and is reached
 * either from the first tap in next() or from the timer's onFinish. Both paths set the next
 * button's label so that a later tap navigates instead. The score goes to the "CompreExams"
 * preferences, and the timer, mark, label, enabled states and colour flags survive recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2015_Mc_5 extends AppCompatActivity {

    TextView ques, marks;
    String EX2015_MC_Q5, EX2015_MC_AN51, EX2015_MC_AN52, EX2015_MC_AN53, EX2015_MC_AN54;
    /**
     * The colour flags record which options calculate() painted, so onRestoreInstanceState can
     * repaint them. The edit flags only carry each option's enabled state through save and
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4, green1,green2,green3,red1,red2,red3, red4 = false,green4=false;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown, ch_header;
    /**
     * Reset to START_TIME_IN_MILLIS in onCreate and lowered on every tick; saved so the countdown
     * text can be redrawn after recreation.
     */
    private long mTimeLeftInMillis;
    public static Dialog diol, diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private long mEndTime;
    /**
     * 240000 ms is four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Ex_2015_Start must have filled these static fields before this screen opens.
        EX2015_MC_Q5 = Ex_2015_Start.MC_Q5;
        EX2015_MC_AN51 = Ex_2015_Start.MC_AN51;
        EX2015_MC_AN52 = Ex_2015_Start.MC_AN52;
        EX2015_MC_AN53 = Ex_2015_Start.MC_AN53;
        EX2015_MC_AN54 = Ex_2015_Start.MC_AN54;


        ques.setText(EX2015_MC_Q5);
        rbtn1.setText(EX2015_MC_AN51);
        rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53);
        rbtn4.setText(EX2015_MC_AN54);


        updateCountDownText();

        // Tapping the countdown stops the timer. It does not grade the question or change the
        // button label, and it clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState decides whether to restart the timer from the
        // saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades against the first option, worth 2 marks. Any other checked option scores 0 and turns
     * red, and every option is locked afterwards.
     */
    public void calculate() {


        SharedPreferences Sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = Sh.edit();
        // Writing 0 first means an unanswered question is stored as 0 instead of keeping an
        // earlier score.
        editor.putInt("2015_CMUCH_5", 0);
        editor.apply();

       if (rbtn1.isChecked()) {

            editor.putInt("2015_CMUCH_5", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {


            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_5", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("2015_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_5", 0);
            editor.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written: 2 if the first option was checked, 0 otherwise.
        int ss = Sh.getInt("2015_CMUCH_5", 0);
        // The correct option is painted green whatever was chosen, so a wrong pick still reveals
        // the answer.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(ss) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label acts as the state. Before grading, a tap grades and stops the timer; after
     * the label is set, the next tap opens Ex_2015_Mc_6.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2015_Mc_6.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {


        openDialog();


    }

    /**
     * Records the wall-clock end time before starting, so a restore can work out how much time is
     * left. Ticks arrive once a second.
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

            // When time runs out the question is graded automatically and the label is switched,
            // so the only remaining action is moving on.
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
     * Whole seconds are split into minutes and seconds; for example 65500 ms gives 65 s, printed
     * as 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The label is stored under a key equal to the same string next() compares against. Restoring
     * it keeps next() in the same grade-or-navigate state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);




    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // A running countdown resumes from the saved end time. For example, an end time of 100000
        // with now at 70000 leaves 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        if(!edit1){

            rbtn1.setEnabled(false);
        }
        if(!edit2){

            rbtn2.setEnabled(false);
        }
        if(!edit3){

            rbtn3.setEnabled(false);
        }
        if(!edit4){

            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");



        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red flags are applied after green ones, so a button carrying both flags ends up red.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }


        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }



    }


    /**
     * Each call builds a new dialog and stores it in the static diol, which cancel() closes.
     * cancel() therefore needs openDialog() to have run first.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2015);
        diol.show();

    }

    public void cancel(View v) {

        diol.cancel();

    }

    /**
     * Cancelling here stops onTick and onFinish from touching views after the activity is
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
