/*
 * Runs the timed single true/false question that follows NKRD_Compr_2020_TF_1, using the same
 * three-question layout. It hides the second and third questions and their four buttons, and shows
 * NKRD_Compr_2020_Start.MC_Q8 as the only question. The same 9-minute timer, two-step next button
 * and save/restore of timer, label, enabled and colour flags apply. Grading writes one key,
 * NKRD_2020_TF_4, to the "CompreExams" preferences. After grading, next() opens
 * NKRD_Compr_2020_Mc_1.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class NKRD_Compr_2020_TF_2 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private TextView marks;
    String q1, q2, q3;
    private TextView ch_header;
    private Button btnnext, btnexe;


    /**
     * Enabled-state snapshot taken when the state is saved. A false value disables that button
     * again after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags for reapplying backgrounds after recreation. Here calculate() only sets green1
     * and red2, so the others remain false.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5;
    private boolean red6 = false;


    /**
     * A static dialog reference that lets cancel(View) close the dialog opened by openDialog().
     */
    public static Dialog diol;
    public static Dialog diol3;

    View header;


    // 9 minutes counter
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Begins at the full 540000 ms and tracks each tick, so saving and restarting resume from the
     * current value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // INVISIBLE keeps the hidden views' layout space, so the shared layout does not shift. The
        // hidden buttons still exist and are disabled by calculate().
        ques_2.setVisibility(View.INVISIBLE);
        ques_3.setVisibility(View.INVISIBLE);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = NKRD_Compr_2020_Start.MC_Q8;


        ques_1.setText(q1);

        // Displays "09:00" for the initial 540000 ms before the first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh launch starts the timer here; recreation leaves restarting to
        // onRestoreInstanceState.
        if (savedInstanceState == null)
            startTimer();
    }

    /**
     * Scores the single question at 2 marks (rbtn1) or 0 (rbtn2), shows the mark and locks all six
     * buttons.
     */
    public void calculate(){


        SharedPreferences preferences=getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();

        // Zeroes the key first so an unanswered question scores 0 instead of an earlier attempt's
        // value.
        editor.putInt("NKRD_2020_TF_4",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_2020_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_TF_4",0);
            red2=true;
            editor.apply();
        }




        // Reads the score straight back; apply() has already updated the in-memory preferences, so
        // the total is 2 when rbtn1 was chosen and 0 otherwise.
        int total=preferences.getInt("NKRD_2020_TF_4",0) ;

        marks.setText(Integer.toString(total)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    /**
     * The first tap grades, cancels the timer and sets the Arabic label. Once the button carries
     * that label, a tap starts NKRD_Compr_2020_Mc_1. onFinish sets the same label, so after a
     * timeout one tap navigates.
     */
    public void next(View view){
        if ("التالي".equals(btnnext.getText().toString())){
            Intent i=new Intent(NKRD_Compr_2020_TF_2.this,NKRD_Compr_2020_Mc_1.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }



    public void toexams(View view){
        openDialog();
    }


    /**
     * Stores the wall-clock end time before starting so a restore can recompute the time left.
     * Counting starts from the current mTimeLeftInMillis.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the answer is graded and the label switched, as a manual submit would
                // do.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division gives whole minutes and the leftover seconds. For example, 59999 ms is 59
     * s, which displays as "00:59".
     */
    private void updateCountDownText() {
        int minutes=(int) (mTimeLeftInMillis/1000)/60;
        int seconds=(int) (mTimeLeftInMillis/1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        //marks
        outState.putString("mark",marks.getText().toString());
        // Saving the label preserves which step next() is in across recreation.
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the live views, so it reflects whether calculate() has already locked the
        // buttons.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);


        //background colors
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Resumes from the saved end time. For example, 60000 ms of remaining time and a 5000 ms
        // gap before restoring give 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Restoring can only disable a button, never enable one.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");


        // Greens are painted before reds, so red wins where both flags are true.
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
        if(green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if(green6){
            rbtn6.setBackgroundColor(Color.GREEN);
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
        if(red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if(red6){
            rbtn6.setBackgroundColor(Color.RED);
        }


    }



    /**
     * Replaces the static reference with a new dialog that shows the passage layout.
     */
    public void openDialog()
    {

        diol = new Dialog(this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();

    }


    /**
     * Closes the dialog most recently created by openDialog() through the static field.
     */
    public void cancel(View view){

        diol.cancel();
    }



    /**
     * Stops the countdown so its callbacks no longer update the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
