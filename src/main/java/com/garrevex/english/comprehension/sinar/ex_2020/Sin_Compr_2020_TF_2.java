/*
 * Runs a timed page with a single true/false statement, taken from Sin_Compr_2020_Start.MC_Q8, on
 * the same layout as the three-statement page with the other statements and buttons hidden. rbtn1
 * and rbtn2 answer it. calculate() stores 0 or 2 under "Sin_2020_TF_4" in the "CompreExams"
 * preferences, colours the choice, shows the mark and locks the buttons. Grading comes from the
 * first press of the next button or from the end of the nine-minute CountDownTimer; after the
 * label switch, the next press opens Sin_Compr_2020_Mc_1. The timer, mark, label and button states
 * are saved in the instance-state bundle and restored after recreation.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

import android.app.Dialog;
import android.content.Context;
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

public class Sin_Compr_2020_TF_2 extends AppCompatActivity {

    /**
     * All six buttons are kept even though only rbtn1 and rbtn2 are shown; the hidden ones are
     * still disabled and saved like the others.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView marks;
    TextView ques_1,ques_2,ques_3;

    private Button btnnext, btnexe;

    View header;
    private TextView ch_header;
    public static Dialog diol,diol3;
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The time still left, kept current by onTick and saved with the instance state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; // 9 minutes
    /**
     * The wall-clock deadline set by startTimer(), used after recreation to work out the real time
     * left.
     */
    private long mEndTime;

    /**
     * Copies of the buttons' enabled states, taken only when state is saved and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by calculate() for each painted button, so the same colours can be painted again after
     * recreation.
     */
    private boolean red1,red2,red3,red4,red5,red6 = false;
    private boolean green1,green2,green3,green4,green5,green6;

    String q1,q2,q3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // Only the first question is used on this page
        ques_2.setVisibility(View.INVISIBLE);
        ques_3.setVisibility(View.INVISIBLE);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The statement text is read from a static field of the start screen when the page is
        // created; q2 and q3 stay unset here.
        q1 = Sin_Compr_2020_Start.MC_Q8;

        ques_1.setText(q1);

        // Shows the starting 09:00 from mTimeLeftInMillis before the timer's first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the counter halts the countdown, and clearing the flag stops a later
                // restore from restarting it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it if the
        // saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();

        }

    }


    /**
     * Grades the single statement; it is reached from next() or from onFinish when time runs out.
     */
    public void calculate() {

        SharedPreferences mpref = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor Spref = mpref.edit();


        // The key is zeroed first, so leaving both buttons unchecked scores 0 rather than a value
        // left from an earlier run.
        Spref.putInt("Sin_2020_TF_4", 0);
        Spref.apply();


        // rbtn1 scores 0 and turns red, rbtn2 scores 2 and turns green, and each choice sets the
        // flag that restore uses to paint it again.
        if (rbtn1.isChecked()) {

            Spref.putInt("Sin_2020_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            Spref.apply();

        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            Spref.putInt("Sin_2020_TF_4", 2);
            green2 = true;
            Spref.apply();
        }



        // The mark is read back from the preferences just written; apply() makes the new value
        // visible in memory at once, so checking rbtn2 shows 2.
        int allmarks = mpref.getInt("Sin_2020_TF_4", 0);
        marks.setText(Integer.toString(allmarks)+"  " + "درجة");

        // Disables every button, hidden ones included, so no answer can change after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The first press grades and then writes the label string onto the button; once the label
     * matches, a press opens Sin_Compr_2020_Mc_1.
     */
    public void next(View v) {

        if ("التالي".equals(btnnext.getText().toString())){

            startActivity(new Intent(Sin_Compr_2020_TF_2.this, Sin_Compr_2020_Mc_1.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here means onFinish cannot grade the page a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }





    }


    /**
     * Opens the sinpassage_2020 layout in a dialog that cancel(View) closes.
     */
    public void toexams(View v){
        openDialog();
    }

    private void startTimer() {

        // The deadline comes from the time still left, so a timer restarted after recreation keeps
        // counting down instead of starting again at nine minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A one-second interval drives onTick, which saves the time still left and redraws the
        // counter.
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

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 61000 ms is 61 s and
        // shows as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The deadline is saved along with the time still left, because a running timer is resumed
        // from the deadline.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key that is itself the label string; restoring it keeps
        // next() on the same step.
        outState.putString("التالي",btnnext.getText().toString());


        // The enabled states are taken from the views at this moment.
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

        // Time and the running flag come back first, and the counter is redrawn, so a stopped
        // timer shows its frozen value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Time spent during recreation is subtracted: 50000 ms before the deadline at save,
        // restored 2000 ms later, gives 48000 ms.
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


        // Flags can only disable; a button saved as enabled keeps whatever state the new view has.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
            rbtn4.setEnabled(false);
        }
        if(edit5 == false){
            rbtn5.setEnabled(false);
        }
        if(edit6 == false){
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



        // Green flags are applied before red ones, so red wins on any button that has both set.
        if (green1 == true){

            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2 == true){

            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3 == true){

            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4 == true){

            rbtn4.setBackgroundColor(Color.GREEN);

        }
        if (green5 == true){

            rbtn5.setBackgroundColor(Color.GREEN);

        }
        if (green6 == true){

            rbtn6.setBackgroundColor(Color.GREEN);

        }



        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true){
            rbtn6.setBackgroundColor(Color.RED);
        }


    }



    /**
     * Each call builds a new dialog in the static diol, replacing any earlier one.
     */
    public void openDialog(){

        diol = new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();

    }

    /**
     * Relies on openDialog() having set diol first.
     */
    public void cancel(View v){

        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown keeps its callbacks from touching views once the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
