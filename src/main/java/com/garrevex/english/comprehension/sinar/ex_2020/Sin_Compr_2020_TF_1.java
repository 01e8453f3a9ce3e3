/*
 * Runs a timed true/false page of three statements, each answered with one of a pair of radio
 * buttons, and takes the statement text from static fields of Sin_Compr_2020_Start. A nine-minute
 * CountDownTimer and the next button both lead to calculate(). calculate() writes a score of 0 or
 * 2 for each statement to the "CompreExams" preferences, colours the chosen buttons, shows the
 * total and locks the buttons. The next button works in two steps: the first press grades, and
 * once its label has been switched the next press opens Sin_Compr_2020_TF_2. The timer, score
 * text, button label, enabled flags and colour flags survive recreation through the instance-state
 * bundle.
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

public class Sin_Compr_2020_TF_1 extends AppCompatActivity {

    /**
     * The buttons pair up by statement, as calculate() scores them: rbtn1 and rbtn2 for the first,
     * rbtn3 and rbtn4 for the second, rbtn5 and rbtn6 for the third.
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
     * Holds the time still left; onTick keeps it current and onSaveInstanceState stores it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; // 9 minutes
    /**
     * The wall-clock deadline, set whenever the timer starts; after recreation it gives how much
     * time really remains.
     */
    private long mEndTime;

    /**
     * Snapshots of each button's enabled state, filled only while saving state and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * calculate() sets these for each button it paints, so the same colours can be painted again
     * after recreation.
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
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = Sin_Compr_2020_Start.TF_q1;
        q2 = Sin_Compr_2020_Start.TF_q2;
        q3 = Sin_Compr_2020_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Fills the counter from mTimeLeftInMillis before any tick arrives; at first that is
        // 540000 ms, shown as 09:00.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the counter stops the countdown for good, and clearing mTimerRunning
                // keeps a saved state from restarting it on restore.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start launches the timer here; after recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was still running.
        if (savedInstanceState == null) {
        startTimer();

        }

            }


    /**
     * Grades the page; it is called from next() on the first press or from the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences mpref = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor Spref = mpref.edit();

        // Each score key is first reset to 0, so an unanswered statement counts as zero instead of
        // keeping a value from an earlier attempt.
        Spref.putInt("Sin_2020_TF_1", 0);
        Spref.putInt("Sin_2020_TF_2", 0);
        Spref.putInt("Sin_2020_TF_3", 0);
        Spref.apply();


        // In each pair, one button scores 0 and is painted red and the other scores 2 and is
        // painted green; the red and green flags record which was painted.
        if (rbtn1.isChecked()) {

            Spref.putInt("Sin_2020_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            Spref.apply();

        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            Spref.putInt("Sin_2020_TF_1", 2);
            green2 = true;
            Spref.apply();
        }

        if (rbtn3.isChecked()) {

            Spref.putInt("Sin_2020_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            Spref.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            Spref.putInt("Sin_2020_TF_2", 2);
            Spref.apply();
            green4 = true;
        }

        if (rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(Color.GREEN);
            Spref.putInt("Sin_2020_TF_3", 2);
            Spref.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.RED);
            Spref.putInt("Sin_2020_TF_3", 0);
            Spref.apply();
            red6 = true;

        }



        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put. For example, with rbtn2, rbtn4 and rbtn6 checked the total is 2 + 2 + 0 = 4.
        int allmarks = mpref.getInt("Sin_2020_TF_1", 0)+mpref.getInt("Sin_2020_TF_2", 0)+mpref.getInt("Sin_2020_TF_3", 0);
        marks.setText(Integer.toString(allmarks)+"  " + "درجة");

        // Locking every button stops answers changing after grading; onSaveInstanceState later
        // reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Acts on the button's current label: if it already equals the label string the page moves on,
     * and otherwise this press grades and then sets that label.
     */
    public void next(View v) {

        if ("التالي".equals(btnnext.getText().toString())){

            startActivity(new Intent(Sin_Compr_2020_TF_1.this, Sin_Compr_2020_TF_2.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown after grading, so onFinish cannot run calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
            }





        }


    /**
     * Opens a dialog with the sinpassage_2020 layout; cancel(View) closes it.
     */
    public void toexams(View v){
        openDialog();
    }

    private void startTimer() {

        // The deadline is built from the time still left, not the full nine minutes, so a
        // restarted timer goes on where it stopped.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the time still left and redraws the counter.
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
        // Integer division splits the time into whole minutes and seconds; for example, 125000 ms
        // is 125 s and shows as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the time still left and the deadline are saved; restore uses the deadline when the
        // timer was running and the time still left otherwise.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label string itself, so next()
        // behaves the same way after recreation.
        outState.putString("التالي",btnnext.getText().toString());


        // Enabled states are read from the views at save time, since nothing else keeps the edit
        // flags current.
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

        // Restoring the time and redrawing the counter first means a stopped timer still shows
        // where it stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the deadline, so time spent during recreation counts. For
        // example, a deadline 100000 ms away when saved and restored 3000 ms later resumes with
        // 97000 ms.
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


        // These flags can only disable buttons; a button saved as enabled is left as the new view
        // has it.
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



        // Green is painted before red, so a button with both flags set ends up red.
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
     * Replaces the static diol with a new dialog on each call, so cancel(View) closes whichever
     * was opened last.
     */
    public void openDialog(){

        diol = new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();

    }

    /**
     * Expects openDialog() to have run first, so that diol is set.
     */
    public void cancel(View v){

        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so that onTick and onFinish do not keep touching the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
