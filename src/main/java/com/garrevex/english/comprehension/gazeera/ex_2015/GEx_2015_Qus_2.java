/*
 * Runs a timed two-question written-answer screen for the 2015 comprehension exam. onCreate fills
 * the question views from static strings on GEx_2015_Start, shows the keyboard and starts a
 * nine-minute countdown. Grading happens in calculate, which is reached either from the first
 * press of the next button or from the timer's onFinish. It colours each answer box, writes 2 or 0
 * points per question to the "GCompreExams" preferences and shows the total out of 4. After
 * grading, verify can put model answers into wrong boxes, and a second press of next moves on to
 * GEx_2015_TF_1. The timer, colour flags, enabled states, mark text and button label are kept
 * across recreation through the saved-instance Bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2015_Qus_2 extends AppCompatActivity {

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;
    String q1;
    String q2;
    String q3;
    String q1_1;
    String q2_1;
    String q3_1;
    String q3_2;
    String q1_2;
    String q2_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;
    String answer2_5;
    String answer2_6;
    private Button btnnext;
    private Button btnverify;
    private Button btnexe;
    private TextView marks;
    private  CountDownTimer mCountDownTimer;
    private TextView ch_header;
    /**
     * Static so that cancel can reach the dialog that openDialog creates; it stays null until
     * openDialog runs.
     */
    public static Dialog diol;
    /**
     * Tells whether the countdown should be live; it is saved and restored, so a recreated
     * activity resumes counting only if the old one was still counting.
     */
    private boolean mTimerRunning = false;
    /**
     * Remaining time, updated on each tick; it starts at the full 540000 ms, which
     * updateCountDownText shows as 09:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant, on the System.currentTimeMillis scale, at which the countdown ends; it
     * lets the remaining time be recomputed after recreation instead of relying on the last tick.
     */
    private long mEndTime;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 540000L;
    /**
     * Per-box colour flags: yellow marks a revealed model answer, red a wrong graded answer and
     * green a right one; onRestoreInstanceState rebuilds the backgrounds from them.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * Snapshots of each box's enabled state; they are filled only in onSaveInstanceState and read
     * back in onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    View tail;
    View header;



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

        // The layout's third answer box is hidden and disabled because this screen asks only two
        // questions, but its enabled state is still saved and restored with the others.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        UIUtil.showKeyboard(GEx_2015_Qus_2.this, etxt1);

        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts come from static fields of GEx_2015_Start, so that activity must set them
        // before this one starts; only the first two question slots are filled.
        q1 = GEx_2015_Start.SH_q4;
        q2 = GEx_2015_Start.SH_q5;

        q1_1 = GEx_2015_Start.SH_q4_1;
        q2_1 = GEx_2015_Start.SH_q5_1;



        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);




        // Lets the second answer wrap across several lines.
        etxt2.setSingleLine(false);

        // Each question is graded by three substrings that must all appear in the typed answer;
        // the check is a case-sensitive contains, so order and extra words don't matter. The
        // fourth string is the model answer that verify writes into a wrong box.
        answer1_1 = "elp";
        answer1_2 = "conomy";
        answer1_3 = "";
        answer1_4 = "to help its economy";
        answer2_1 = "land";
        answer2_2 = "greener";
        answer2_3 = "productive";
        answer2_4 = "by making the lands greener and more productive";

        // Shows the full time before the timer's first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, the
        // timer is not restarted after recreation either, and the answers stay open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });




        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Grades both answers, stores the points and locks the boxes. For each question the two
     * if-conditions are exact negations, so only one of them runs: all three substrings present
     * gives green, 2 points and the green flag, and any one missing gives red, 0 points and the
     * red flag. Example: "by making the lands greener and more productive" contains land, greener
     * and productive, so 2015_Q5 becomes 2.
     */
    public void calculate(){

        SharedPreferences appSharedPrefs =getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();

        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)){
            etxt1.setBackgroundColor(0xFF00FF00);
            prefsEditor.putInt("2015_Q4",2);
            green1=true;
            prefsEditor.apply();
        }
        // The 0 write is needed because it overwrites points left under the same key by an earlier
        // attempt, which GEx_2015_Report would otherwise count.
        if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)){
            etxt1.setBackgroundColor(0xFFFF0000);
            prefsEditor.putInt("2015_Q4", 0);
            prefsEditor.apply();
            red1=true;

        }
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)){
            etxt2.setBackgroundColor(0xFF00FF00);
            prefsEditor.putInt("2015_Q5",2);
            prefsEditor.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)){
            etxt2.setBackgroundColor(0xFFFF0000);
            prefsEditor.putInt("2015_Q5", 0);
            prefsEditor.apply();
            red2=true;

        }

        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written; for example, one right and one wrong answer gives 2 + 0 = 2, shown as 2/4.
        int sum = appSharedPrefs.getInt("2015_Q4", 0) + appSharedPrefs.getInt("2015_Q5", 0) ;

        String sSum = Integer.toString(sum);

        marks.setText(sSum + "/4" + " درجة");


        // Disabling the boxes ends editing; onSaveInstanceState records this so the boxes stay
        // locked after rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);

    }

    /**
     * Reveals model answers only after grading, which it detects from the next button's label or
     * the timer text reading Time Over; before that a press does nothing. Each box that fails the
     * same substring test is overwritten with its model answer and turned yellow, while right
     * answers keep their green.
     */
    public void verify(View v){

        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2) || !etxt1.getText().toString().contains(answer1_3)){
                etxt1.setBackgroundColor(0xFFFFFF00);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3)){
                etxt2.setBackgroundColor(0xFFFFFF00);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }
    }

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer, and once
     * the label matches, the next press opens GEx_2015_TF_1. The label itself holds this state,
     * which is why it is saved and restored.
     */
    public void next(View v) {

        if(btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(this,GEx_2015_TF_1.class));
        }

        else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        openDialog();
    }


    /**
     * Counts down from mTimeLeftInMillis rather than the full time, so the same method serves the
     * first start and a resume after recreation. mEndTime is fixed here so that a later restore
     * can work out how much time really remains.
     */
    private void startTimer(){

        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {

                // Takes the remaining time from the timer itself so that saving state records the
                // current value.
                mTimeLeftInMillis=l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // When time runs out the answers are graded as if next had been pressed; the label
                // change lets the next press move on and lets verify reveal answers.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss in whole seconds; for example, 125400 ms gives 125 s,
     * which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText(){
        long temp = mTimeLeftInMillis;
        int minutes = (int)(temp/1000)/60;
        int seconds = (int)(temp/1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves everything onRestoreInstanceState needs; the next button's label is stored under a key
     * equal to the relabelled text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);

        // Enabled states are read from the views at save time because calculate disables the boxes
        // without updating these fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());



    }

    /**
     * Rebuilds the screen after recreation; it runs after onCreate, which skipped starting the
     * timer because a Bundle was present.
     */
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

        // Colours are applied in sequence and later blocks win: yellow first, then green, then red
        // without yellow, then yellow again for red plus yellow. So a wrong answer that was
        // revealed ends yellow, a wrong one not revealed ends red, and a right one ends green.
        if((yellow1 && !red1)){

            etxt1.setBackgroundColor(0xFFFFFF00);
        }

        if(yellow2 && !red2){

            etxt2.setBackgroundColor(0xFFFFFF00);
        }

        if(yellow3 && !red3){

            etxt3.setBackgroundColor(0xFFFFFF00);
        }

        if(green1){

            etxt1.setBackgroundColor(0xFF00FF00);
        }

        if(green2){

            etxt2.setBackgroundColor(0xFF00FF00);
        }

        if(green3){

            etxt3.setBackgroundColor(0xFF00FF00);
        }

        if(red1 && !yellow1){

            etxt1.setBackgroundColor(0xFFFF0000);
        }

        if(red2 && !yellow2){

            etxt2.setBackgroundColor(0xFFFF0000);
        }

        if(red3 && !yellow3){

            etxt3.setBackgroundColor(0xFFFF0000);
        }

        if(red1 && yellow1){

            etxt1.setBackgroundColor(0xFFFFFF00);
        }

        if(red2 && yellow2){

            etxt2.setBackgroundColor(0xFFFFFF00);
        }

        if(red3 && yellow3){

            etxt3.setBackgroundColor(0xFFFFFF00);
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Boxes are only ever disabled here, never re-enabled, since fresh views start enabled;
        // the exception is the third box, which onCreate already disabled.
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }





        // Restores the next label, which decides whether next grades or moves on and whether
        // verify does anything.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time first. If the timer was running, the remaining time is
        // then recomputed from the saved end time so that time spent during recreation still
        // counts; for example, an end 60000 ms away at save and a 2000 ms rebuild leaves 58000 ms.
        updateCountDownText();
        if(mTimerRunning){

           mEndTime=savedInstanceState.getLong("endTime");
           mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
    }


    /**
     * Opens the reading passage in a new dialog and keeps it in the static diol for cancel.
     */
    public void openDialog(){


        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2015);
        diol.show();

    }

    /**
     * Closes the dialog opened by openDialog; it relies on diol having been set, because diol is
     * null before the first openDialog call.
     */
    public void cancel(View v){

        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks don't update views or grade after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
