/*
 * Shows the fourth multiple-choice question of the 2019 exam, limited to four minutes, with the
 * question and options read from static fields of Ex_2019_Start. Either next() or the timer's
 * onFinish calls calculate(), which stores the score in the "CompreExams" preferences, colors and
 * disables the options, and sets flags recording the colors. next() reads the button label to
 * choose between grading and opening Ex_2019_Mc_5. The timer state, the marks text, the label and
 * the flags are saved and restored, so rotation keeps both the countdown and the graded view.
 */
package com.garrevex.english.comprehension.exams.ex_2019;

import android.annotation.SuppressLint;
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

public class Ex_2019_Mc_4 extends AppCompatActivity {

    /**
     * Four minutes in milliseconds; updateCountDownText shows it as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView ch_header;
    View header;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Time left on the countdown, refreshed on every tick and used as the starting length whenever
     * startTimer runs.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Clock time at which the countdown ends; after recreation the remaining time is taken from
     * it.
     */
    private long mEndTime;
    private Button btnexe;
    RadioButton rbtn1 ,rbtn2 ,rbtn3 ,rbtn4 ;
    TextView ques , marks;
    String EX2019_MC_Q4, EX2019_MC_AN41, EX2019_MC_AN42, EX2019_MC_AN43, EX2019_MC_AN44;

    private Button btnnext ; public static Dialog diolMC1;
    public static Dialog diol;
    private TextView mTextViewCountDown;

    /**
     * Remember which options calculate() colored, so the colors can be reapplied after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * Enabled state of each option taken at save time, so options disabled by grading stay
     * disabled.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques= (TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots of the question and its display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView)findViewById(R.id.marks);

        // Ex_2019_Start must have filled these static fields before this activity is started.
        EX2019_MC_Q4=Ex_2019_Start.MC_Q4;
        EX2019_MC_AN41= Ex_2019_Start.MC_AN41;
        EX2019_MC_AN42= Ex_2019_Start.MC_AN42;
        EX2019_MC_AN43= Ex_2019_Start.MC_AN43;
        EX2019_MC_AN44= Ex_2019_Start.MC_AN44;

        ques.setText(EX2019_MC_Q4);
        rbtn1.setText(EX2019_MC_AN41);
        rbtn2.setText(EX2019_MC_AN42);
        rbtn3.setText(EX2019_MC_AN43);
        rbtn4.setText(EX2019_MC_AN44);


        // Fills the countdown view with 04:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown cancels the timer but does not grade, so the student can still
        // choose and press next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // The timer starts here only on a fresh start; after recreation onRestoreInstanceState
        // starts it from the saved end instant, so it is neither doubled nor reset.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    //calculate marks
    public void calculate() {
        // Grades the answer: the score key is reset to 0 and set to 2 only when option 3 is
        // checked. Option 3 is always painted green, a checked other option is painted red, and
        // every option is disabled. Example: with option 1 checked the score is 0, option 1 turns
        // red, option 3 turns green, and the marks view shows 0.
        SharedPreferences pref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor Ecalc =pref.edit();
        Ecalc.putInt("2019_CMUCH_4",0);
        Ecalc.apply();

        if(rbtn1.isChecked()) {
            Ecalc.putInt("2019_CMUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            Ecalc.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            Ecalc.putInt("2019_CMUCH_4",0);
            red2 = true;
            Ecalc.apply() ;
        }
        if (rbtn3.isChecked()) {
            Ecalc.putInt("2019_CMUCH_4",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            Ecalc.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            Ecalc.putInt("2019_CMUCH_4",0);
            Ecalc.apply();
            red4 = true;
        }
        // Because apply() updates the in-memory preferences immediately, this returns the score
        // just written.
        int l3 = pref.getInt("2019_CMUCH_4", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(l3) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    //go next
    public void next(View view) {
        // Before grading, a press grades, stops the timer and sets the label compared here; once
        // the label matches, a press opens Ex_2019_Mc_5. A timeout sets the same label, so one
        // press then advances.
        if
        ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2019_Mc_5.class);
            startActivity(intent);

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning= false;

        }
    }

    public void toexams(View view) {


        // Shows a dialog using the passage_2019 layout on top of the question.
        openDialog();
    }
    private void startTimer() {
        // The end instant is stored first, so a restore can compute the time still left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Fires every 1000 ms, saving the remaining time and updating the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout, the current choice is graded and the button is relabeled, so the
                // following press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate() ;
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        // Example: 125000 ms is 125 seconds, giving minutes 2 and seconds 5, shown as 02:05.
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        @SuppressLint("DefaultLocale") String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The button label goes into the bundle under a key equal to the label text that next()
        // compares against.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Reads the current enabled state so that locked options remain locked after recreation.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // Restoring the label means a graded question advances on the next press rather than
        // grading again.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer is restarted from the saved end instant: if the end was 240000 ms after
        // the start and recreation happens 100000 ms in, the new timer runs for 140000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // A saved false disables an option; a saved true leaves it as the layout built it.
        if (!edit1){
            rbtn1.setEnabled(false);
        }if (!edit2){
            rbtn2.setEnabled(false);
        }if (!edit3){
            rbtn3.setEnabled(false);
        }if (!edit4){
            rbtn4.setEnabled(false);
        }
        green1= savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is set before red, so red would win if one option had both flags.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }
    public void openDialog() {
        // Builds a fresh dialog each time and keeps it in the static field that cancel() closes.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2019);
        diol.show();

    }

    public void cancel(View view) {
        // Closes the dialog most recently opened by openDialog.
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that onFinish cannot grade or update views once the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
