/*
 * Runs one timed multiple-choice question of the 2005 comprehension exam: onCreate fills the
 * question and four options from static fields of Ex_2005_Start and starts a four-minute
 * countdown. The next button works in two steps: the first press, or the timer running out, calls
 * calculate, which stores the score in preferences, colours the options, locks them and relabels
 * the button; a press on the relabelled button opens the second question. Option colours, lock
 * state, mark text, button label and remaining time are saved and restored, so a rotation keeps
 * the screen as it was. A dialog can show the passage at any time.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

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

public class Ex_2005_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1 ,rbtn2, rbtn3 , rbtn4;
    TextView ques  , marks;
    View header;
    String EX2005_MC_Q1 , EX2005_MC_AN11, EX2005_MC_AN12, EX2005_MC_AN13 , EX2005_MC_AN14 ;
    private Button btnnext, btnexe;

    // the followings for dialog
    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView ch_header;

    /**
     * Full time per question: 240000 ms is 240 s, or 4 minutes, shown as "04:00" at the start.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the countdown is cancelled or finishes; it is saved so a
     * recreated screen knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Starts at the full limit and is overwritten on each tick, so it holds the time the display
     * last showed.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown reaches zero, set in startTimer; restoring works
     * from it so seconds spent during recreation are not given back.
     */
    private long mEndTime;

    /**
     * Enabled state of each option, captured only when saving and read back when restoring.
     */
    private boolean  edit1 , edit2 ,edit3 , edit4 ;
    /**
     * Colour flags set by calculate, kept so onRestoreInstanceState can repaint the option
     * backgrounds after recreation.
     */
    private boolean green1 , green2 ,green3 , green4 ;
    private boolean red1 , red2 ,red3 =false, red4 =false;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1= (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);


        marks = (TextView) findViewById(R.id.marks);


        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        // display the score
        marks = (TextView) findViewById(R.id.marks);


        //receiv the question from start page
        EX2005_MC_Q1 = Ex_2005_Start.MC_Q1;
        // These come from public static fields of Ex_2005_Start, so that screen must have set them
        // before this one opens.
        EX2005_MC_AN11 = Ex_2005_Start.MC_AN11;
        EX2005_MC_AN12 = Ex_2005_Start.MC_AN12;
        EX2005_MC_AN13 = Ex_2005_Start.MC_AN13;
        EX2005_MC_AN14= Ex_2005_Start.MC_AN14;

        // set the text
        ques.setText(EX2005_MC_Q1);
        rbtn1.setText(EX2005_MC_AN11);
        rbtn2.setText(EX2005_MC_AN12);
        rbtn3.setText(EX2005_MC_AN13);
        rbtn4.setText(EX2005_MC_AN14);


        // Shows the full limit before the first tick arrives.
        updateCountDownText();

        // cancle the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            // Tapping the counter stops the countdown without grading; after cancel, onFinish does
            // not run, so grading then happens only through next.
            public void onClick(View v){
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the countdown begins here; after recreation, onRestoreInstanceState,
        // which runs after onCreate, decides whether to restart it.
        if(savedInstanceState == null){
            startTimer();

        }

    }
    // calculation
    public void calculate() {

        SharedPreferences sharpref2 = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor7 = sharpref2.edit();
        // Writing 0 first means that with no option checked the stored score is 0 rather than a
        // value left by an earlier attempt.
        editor7.putInt("2005_CMUCH_1", 0);

        editor7.apply();
        // Only the third option earns marks: checking it stores 2, checking any other stores 0.
        if (rbtn1.isChecked()) {
            editor7.putInt("2005_CMUCH_1", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor7.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor7.putInt("2005_CMUCH_1", 0);
            red2 = true;
            editor7.apply();
        }
            if (rbtn3.isChecked()) {

                editor7.putInt("2005_CMUCH_1", 2);
                rbtn3.setBackgroundColor(Color.GREEN);
                editor7.apply();
                green3 = true;
            }
            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                editor7.putInt("2005_CMUCH_1", 0);
                editor7.apply();
                red4 = true;

            }


        // apply updates the in-memory preferences at once, so this read sees the value just
        // written; example: third option checked gives 2, anything else or nothing gives 0.
        int re7 = sharpref2.getInt("2005_CMUCH_1", 0);
        // The correct option is painted green whatever was chosen, so a wrong choice shows red
        // beside the green right answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(re7)+"  درجة");
            // Locking the options keeps the answer from changing after it has been graded.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);


    }
    // the next question and the botton

    public void next (View v) {

        // The button label doubles as the grading state: once calculate has run the label is set
        // to this text, so the second press navigates instead of grading again.
        if( "التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, Ex_2005_Mc_2.class);
            startActivity(i);
        }
        else {
            // Grade first, then relabel and stop the timer so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

// the exams icon
    public void toexams(View v) {

     openDialog();
    }
    // the timer count
    private void startTimer(){
        // The end time is fixed from the current clock so a restore can work out how much time
        // really remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks arrive about once per second; each stores the remaining time and refreshes the
        // display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Time running out grades the current choice just as pressing next does, and relabels
            // the button so the following press opens the next question.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }
    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds: 125000 ms gives 125 s, so 2 minutes
        // and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) /60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // save the instance after rotation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Remaining time, running flag and end time are saved together; restore reads the end time
        // only when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the relabelled text and read back from
        // that same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled flags are read from the views at save time, so they show whether calculate has
        // already locked the options.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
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
       // Putting back mark and label keeps a graded screen graded, so the next press navigates.
       marks.setText(savedInstanceState.getString("mark"));
       btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time; example: 90000 ms left at save
            // and 3000 ms spent recreating gives 87000 ms, and startTimer then fixes a new end
            // time from that.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        // Options are only disabled here, never re-enabled.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        // Green is painted before red, so an option with both flags ends up red.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);

        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if(red1)
            rbtn1.setBackgroundColor(Color.RED);

        if(red2)
            rbtn2.setBackgroundColor(Color.RED);

        if(red3)
            rbtn3.setBackgroundColor(Color.RED);

        if(red4)
            rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating a destroyed screen and keeps onFinish from grading
        // after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    // this is for the exams paragraph

    public void openDialog (){
        // Each call builds a new dialog and stores it in the static field that cancel closes, so
        // cancel acts on the dialog opened last.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }

    public void cancel (View v) {
        // diol is assigned only in openDialog, so this needs openDialog to have run first.
        diol.cancel();
    }

}
