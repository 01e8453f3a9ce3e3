/*
 * Shows one timed multiple-choice question, grades it into the "CompreExams" preferences under
 * "2005_CMUCH_2", and then moves on to Ex_2005_Mc_3. The question and its four options are copied
 * from static fields of Ex_2005_Start. A four-minute CountDownTimer starts in onCreate. Either its
 * onFinish or the first press of the next button calls calculate, which scores, colours and locks
 * the options and relabels the button so that the following press navigates. onSaveInstanceState
 * writes the timer, score text, button label and per-option flags, and onRestoreInstanceState
 * reapplies them, so a rotation keeps the graded view and the time left.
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

@SuppressWarnings("deprecation")
public class Ex_2005_Mc_2 extends AppCompatActivity {

    //Views
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    TextView ques,marks;
    public static Dialog diolMC1;
    public static Dialog diol;
    View header;

    //answer buttons status
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These flags record which option backgrounds calculate painted, because the views are
     * recreated on rotation and the colours must be repainted from saved state.
     */
    private boolean red1,red2,red3,red4 = false,green1,green2,green3,green4 = false;


    //question and answer strings
    String EX2005_MC_Q2,EX2005_MC_AN21,EX2005_MC_AN22,EX2005_MC_AN23,EX2005_MC_AN24;


    // Countdown Timer
    //Long because we need millis
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Starts at 240000 ms, which is four minutes. onTick overwrites it every second, and
     * onRestoreInstanceState recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    //check timer status
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero, set by startTimer. It lets time
     * that passes while the activity is being recreated count against the student.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set our layout file as the content of the class

        setContentView(R.layout.compre_multi_last);

        //init views
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //block screenshots and screen recording during the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        //init timer values
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2005_MC_Q2 = Ex_2005_Start.MC_Q2;
        EX2005_MC_AN21 = Ex_2005_Start.MC_AN21;
        EX2005_MC_AN22 = Ex_2005_Start.MC_AN22;
        EX2005_MC_AN23 = Ex_2005_Start.MC_AN23;
        EX2005_MC_AN24 = Ex_2005_Start.MC_AN24;

        //set questions data
        ques.setText(EX2005_MC_Q2);
        rbtn1.setText(EX2005_MC_AN21);
        rbtn2.setText(EX2005_MC_AN22);
        rbtn3.setText(EX2005_MC_AN23);
        rbtn4.setText(EX2005_MC_AN24);

        updateCountDownText();

        //to stop the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown text only stops the timer. It neither grades nor relabels
                // the button, and with mTimerRunning false a later rotation does not restart it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // Only a fresh launch starts the timer here. After a rotation, onRestoreInstanceState
        // decides whether to resume, so starting here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Only rbtn1 earns 2 marks, and any other choice or no choice leaves the stored score at 0.
     * The key is reset to 0 first, so a score from an earlier attempt is not carried over. For
     * example, choosing rbtn3 paints it red, stores 0 and shows "0  درجة".
     */
    public void calculate(){
        SharedPreferences sharedPref = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("2005_CMUCH_2", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("2005_CMUCH_2", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_2", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("2005_CMUCH_2",  0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_2",  0);
            editor.apply();
            red4 = true;
        }

        //show scores
        int b = sharedPref.getInt("2005_CMUCH_2", 0);
        // b holds the score just put, because apply updates the in-memory preferences before it
        // returns. rbtn1 is then painted green whatever was chosen, so the correct option is
        // always revealed.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(b)+ "  درجة");

        //disable the answers after check
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * While the label differs from the move-on text, a press grades, stops the timer and changes
     * the label. Once it matches, a press opens Ex_2005_Mc_3. The label alone decides this, which
     * is why it is saved across rotations.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, Ex_2005_Mc_3.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    //-------------------------------------------------------------------------
    public void toexams(View view){
        openDialog();
    }

    //-------------------------------------------------------------------------
    private void startTimer() {
        // expected end time of the countdown
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each tick stores the remaining millis for onSaveInstanceState. onFinish grades whatever
        // is checked at that moment and relabels the button, so the next press only navigates.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            //set time of down and interval of updating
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
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125000 ms is 125 s and
        // shows 02:05, and the start value 240000 shows 04:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //-------------------------------------------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // endTime is saved beside millisLeft so that a running timer resumes by wall clock rather
        // than from the last tick.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Restoring the label is what stops next() from grading a second time after a rotation.
        outState.putString("التالي", btnnext.getText().toString());

        // The flags are read from the views at save time, because calculate disables the views but
        // does not update these fields.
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

        //resume the timer with the time left until the saved end time
        if (mTimerRunning) {
            // The time left is the saved end minus now. With 100000 ms left and a rotation that
            // takes 3000 ms, the timer resumes at about 97000 ms. The value may be zero or
            // negative if the end time has already passed.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        //for recheck Input data after screen rotate...
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Restoring can only disable options. An option saved as enabled keeps the default state
        // from the layout.
        if (!edit1){
            rbtn1.setEnabled(false);
        }if (!edit2){
            rbtn2.setEnabled(false);
        }if (!edit3){
            rbtn3.setEnabled(false);
        }if (!edit4){
            rbtn4.setEnabled(false);
        }


        //for Bg-color edit Status after screen roate
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Green is applied before red, so if both flags were set for one option its background
        // would end up red.
        if (green1){ rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2){ rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3){ rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4){ rbtn4.setBackgroundColor(Color.GREEN); }
        if (red1){ rbtn1.setBackgroundColor(Color.RED); }
        if (red2){ rbtn2.setBackgroundColor(Color.RED); }
        if (red3){ rbtn3.setBackgroundColor(Color.RED); }
        if (red4){ rbtn4.setBackgroundColor(Color.RED); }


    }
    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views of a destroyed activity. A
        // recreated instance restarts the countdown from saved state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    //------------------------------------------------------------------------
    public void openDialog(){
        // The dialog is kept in the static diol field, and cancel closes it, so cancel expects
        // openDialog to have run first.
        diol = new Dialog(Ex_2005_Mc_2.this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }
    public void cancel(View view) {
        diol.cancel();
    }
}
