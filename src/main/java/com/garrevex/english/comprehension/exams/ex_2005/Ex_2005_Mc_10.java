/*
 * Runs the tenth and last timed multiple-choice question of the 2005 comprehension exam: onCreate
 * takes the question and four option texts from static fields of Ex_2005_Start and starts a
 * four-minute countdown. Pressing next first, or the countdown ending, calls calculate, which
 * writes this question's score to preferences, marks the options green or red, disables them and
 * relabels the button; pressing the relabelled button opens Ex_2005_Report. Timer state, mark
 * text, button label, option colours and enabled state pass through the saved-instance bundle so
 * recreation keeps the graded screen. A dialog shows the passage on request.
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

public class Ex_2005_Mc_10 extends AppCompatActivity {
   RadioButton rbtn1 ,rbtn2, rbtn3 , rbtn4;
    TextView ques  , marks;
    View header;
    String EX2005_MC_Q10 , EX2005_MC_AN101, EX2005_MC_AN102, EX2005_MC_AN103 , EX2005_MC_AN104 ;
    private Button btnnext, btnexe;

    // the followings for dialog
    public static Dialog diol;
    public static Dialog diolMC1;

    /**
     * 240000 ms gives 4 minutes per question, displayed as "04:00" before counting starts.
     */
    private static final long START_TIME_IN_MILLIS = 240000;


    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;


    /**
     * Set true by startTimer and false when the countdown is cancelled or ends; saved so
     * recreation can tell whether to resume counting.
     */
    private boolean mTimerRunning;

    /**
     * Holds the remaining time the display last showed, updated on every tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time when the countdown will end; a restore subtracts the current time from it to find
     * the real remaining time.
     */
    private long mEndTime;

    /**
     * Snapshot of each option's enabled state, taken when saving and read back when restoring.
     */
    private boolean  edit1 , edit2 ,edit3 , edit4 ;
    /**
     * Colours painted by calculate, remembered so the option backgrounds can be repainted after
     * recreation.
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
        // FLAG_SECURE keeps the question window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        // display the score
        marks = (TextView) findViewById(R.id.marks);


        //receiv the question from start page
        EX2005_MC_Q10 = Ex_2005_Start.MC_Q10;
        // Values come from public static fields of Ex_2005_Start, which must have been set before
        // this screen opens.
        EX2005_MC_AN101 = Ex_2005_Start.MC_AN101;
        EX2005_MC_AN102 = Ex_2005_Start.MC_AN102;
        EX2005_MC_AN103 = Ex_2005_Start.MC_AN103;
        EX2005_MC_AN104= Ex_2005_Start.MC_AN104;

        // set the text
        ques.setText(EX2005_MC_Q10);
        rbtn1.setText(EX2005_MC_AN101);
        rbtn2.setText(EX2005_MC_AN102);
        rbtn3.setText(EX2005_MC_AN103);
        rbtn4.setText(EX2005_MC_AN104);





        // Puts the full limit on the counter before the first tick.
        updateCountDownText();

        // cancle the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){
            // Tapping the counter only stops the countdown; no grading happens until next is
            // pressed.
            public void onClick(View v){
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                 mTimerRunning = false;
            }
        });

        // The countdown starts here only on a fresh start; on recreation onRestoreInstanceState,
        // running after onCreate, restarts it if it was still running.
        if(savedInstanceState == null){
            startTimer();

        }

    }
    // calculation
    public void calculate() {

        SharedPreferences sharpref2 = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor7 = sharpref2.edit();
        // Starting from 0 means that with no option checked the score stored under "2005_CMUCH_10"
        // is 0 rather than a value from an earlier attempt.
        editor7.putInt("2005_CMUCH_10", 0);

        editor7.apply();
        // Only the fourth option earns marks here: it stores 2, while the first three store 0 and
        // turn red.
        if (rbtn1.isChecked()) {
            editor7.putInt("2005_CMUCH_10", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor7.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor7.putInt("2005_CMUCH_10", 0);
            red2 = true;
            editor7.apply();
        }
        if (rbtn3.isChecked()) {

            editor7.putInt("2005_CMUCH_10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor7.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor7.putInt("2005_CMUCH_10", 2);
            editor7.apply();
            green4 = true;

        }


        // apply updates the in-memory preferences immediately, so this read returns the value just
        // put; example: fourth option checked gives 2, otherwise 0.
        int re7 = sharpref2.getInt("2005_CMUCH_10", 0);

        // The fourth option is painted green in every case, so the correct answer is always shown
        // after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(re7)+"  درجة");
        // Disabling all four options freezes the graded answer.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    // the next question and the botton

    public void next (View v) {
        // After grading the button carries this label, so a second press goes to the report
        // instead of grading again.
        if( "التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, Ex_2005_Report.class);
            startActivity(i);
        }
       else {
            // Grading comes before stopping the timer; cancelling afterwards keeps onFinish from
            // grading the same question again.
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
        // End time is taken from the clock so a restore can subtract it against the current time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // About one tick per second; each tick records the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out the current choice is graded as if next were pressed, and the
            // button is relabelled so the next press opens the report.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }
    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps ticks and onFinish from touching this screen after it is
        // destroyed.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void updateCountDownText(){
        // Example: 61000 ms is 61 s, giving 1 minute and 1 second, formatted as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) /60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    // save the instance after rotation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The end time is saved along with the remaining time, since restore needs it when the
        // timer was still running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key that is the relabelled text itself and read back with
        // the same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled flags are taken from the views now, so they reflect whether calculate has locked
        // the options.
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
       // Restoring mark and label keeps the screen graded, so the next press still opens the
       // report.
       marks.setText(savedInstanceState.getString("mark"));
       btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: 60000 ms left at save and 2000 ms spent recreating leaves 58000 ms, and
            // startTimer then sets a new end time from that.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        // Restoring can only disable options; enabled ones are left as they are.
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
        // Green flags are painted before red ones, so red wins for an option carrying both.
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

    // this is for the exams paragraph
    public void openDialog (){
        // A new dialog is built on each call and kept in the static field, so cancel closes the
        // one opened last.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }

    public void cancel (View v) {
        // diol is set only by openDialog, so that must have run before this is called.
        diol.cancel();
    }

}
