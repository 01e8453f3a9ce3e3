/*
 * Shows question seven, the last multiple-choice question of the 2003 comprehension exam, with a
 * two-minute countdown. onCreate fills the texts from static fields of Ex_2003_Start and starts
 * the timer on a fresh launch. calculate grades once, on timeout or on the first press of the next
 * button. That press relabels the button "Next", so a second press opens Ex_2003_Report. The score
 * is stored under "2003_CMUCH_7" in the "CompreExams" preferences, and the screen state survives
 * recreation through the saved-instance bundle, the same way as on the previous question.
 */
package com.garrevex.english.comprehension.exams.ex_2003;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2003_Mc_7 extends AppCompatActivity {
    TextView marks, ques;
    String EX2003_MC_Q7,EX2003_MC_AN71, EX2003_MC_AN72, EX2003_MC_AN73, EX2003_MC_AN74;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    public static Dialog diol;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds, kept current by onTick and saved in onSaveInstanceState.
     */
    private long mTimeLeftInMillis;
    /**
     * Absolute wall-clock end of the countdown, used to resume correctly after recreation.
     */
    private long mEndTime;
    /**
     * Enabled state of each option at save time; false means the answer was already graded, and
     * restore locks that option again.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and saved across recreation so onRestoreInstanceState can
     * repaint the option backgrounds.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Two minutes per question: 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    View header;

    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape the header is styled; in landscape ch_header and header stay null and
        // are not used again.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            header = findViewById(R.id.header);

            ch_header.setText(R.string.Compre_EX2003);
            header.setBackgroundResource(R.color.EX2003);

        }

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2003);
        btnexe.setBackgroundResource(R.color.EX2003);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        mTimeLeftInMillis = START_TIME_IN_MILLIS;


        // Question and option texts are read from static fields of Ex_2003_Start, so they reflect
        // whatever that class set before this screen opened.
        EX2003_MC_Q7 = Ex_2003_Start.MC_Q7;
        EX2003_MC_AN71 = Ex_2003_Start.MC_AN71;
        EX2003_MC_AN72 = Ex_2003_Start.MC_AN72;
        EX2003_MC_AN73 = Ex_2003_Start.MC_AN73;
        EX2003_MC_AN74 = Ex_2003_Start.MC_AN74;


        //QUESTIONS

        ques.setText(EX2003_MC_Q7);
        rbtn1.setText(EX2003_MC_AN71);
        rbtn2.setText(EX2003_MC_AN72);
        rbtn3.setText(EX2003_MC_AN73);
        rbtn4.setText(EX2003_MC_AN74);

        // Shows 02:00 straight away instead of waiting for the first tick.
        updateCountDownText();

        // A tap cancels the timer without grading or changing the button text, and clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // A fresh launch starts the timer here; after recreation onRestoreInstanceState decides
        // whether to restart it, so the timer is never started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the checked option, stores the score, paints the backgrounds and disables every
     * option.
     */
    @SuppressLint("SetTextI18n")
    public void calculate(){

        SharedPreferences prefs;
        SharedPreferences.Editor editor;
        prefs=getSharedPreferences("CompreExams",0);
        editor = prefs.edit();

        // Resetting to 0 makes an unanswered question score 0 rather than keep a value from an
        // earlier attempt.
        editor.putInt("2003_CMUCH_7", 0);
        editor.apply();

        // Options 1 to 3 each store 0 and turn red when checked.
        if(rbtn1.isChecked()){
            editor.putInt("2003_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2003_CMUCH_7", 0);
            red2  = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("2003_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // Option 4 is the correct answer here and is the only choice that stores 2 marks.
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2003_CMUCH_7", 2);
            editor.apply();
            green4 = true;
        }


        // apply has already updated the in-memory preferences, so this reads back 2 if option 4
        // was checked and 0 otherwise.
        int score = prefs.getInt("2003_CMUCH_7", 0);

        // Always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        // For example, a wrong answer shows "0  marks".
        marks.setText(Integer.toString(score)+"  marks");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * While the label isn't "Next", a press grades and relabels the button; once it reads "Next",
     * a press opens the report screen.
     */
    public void next(View v) {

        if("Next".contentEquals(btnnext.getText())){
            Intent intent=new Intent(Ex_2003_Mc_7.this,Ex_2003_Report.class);
            startActivity(intent);
        }
        else{

            calculate();
            btnnext.setText("Next");
            // Cancelling keeps onFinish from grading a second time once the answer has been graded
            // by hand.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View v){
        openDialog();
    }

    private void startTimer() {

        // The absolute end time lets the countdown resume after recreation without counting the
        // paused time again.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time in one-second ticks.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {


                // Timeout grades whatever is checked, including nothing, which scores 0, and
                // relabels the button so the next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();


    }


    /**
     * Integer division drops the fraction. For example, 59999 ms is 59 s, which shows as 00:59.
     */
    private void updateCountDownText() {

        long duration  = mTimeLeftInMillis;

        int minutes = (int)(((duration/1000)/60));
        int seconds = (int)((duration/1000) % 60);


        // mm:ss
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match those read in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        // The live enabled state records whether calculate has locked the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //Color Button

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
        btnnext.setText(savedInstanceState.getString("next"));
        // Shows the saved time first, so a stopped timer still displays the right value.
        updateCountDownText();

        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            // The time left is recomputed from the wall clock. For example, 30000 ms spent in
            // recreation turns a saved end time 100000 ms away into 70000 ms at restart.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();


            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; options saved as enabled keep the layout's default.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Reds are applied after greens, so red wins when both flags are set for one option.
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

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick or onFinish grading runs after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new passage dialog and keeps it in a static field shared by all
     * instances.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2003);
        diol.show();
    }

    /**
     * Closes the dialog most recently opened by openDialog.
     */
    public void cancel(View v){
        diol.cancel();
    }



}
