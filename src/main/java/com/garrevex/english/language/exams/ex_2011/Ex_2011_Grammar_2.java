/*
 * Runs a timed fill-in exercise of three grammar questions, taking prompts, hints and expected
 * answers from static fields of Ex_2011_Start. A five-minute CountDownTimer ticks in a TextView.
 * The next button or the timer's finish calls calculate, which colours each field green or red,
 * stores a 0/1 score per question in the "LangExams" SharedPreferences and shows the total. After
 * grading, the button's label changes so the next press opens Ex_2011_Prefix, and verify writes
 * the correct answers into wrong fields in yellow. Enabled states, colour flags, label, mark text
 * and the timer's end time survive activity recreation through the saved-state Bundle.
 */
package com.garrevex.english.language.exams.ex_2011;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2011_Grammar_2 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the countdown finishes, is tapped, or is cancelled by grading;
     * saved so a recreated activity knows whether to restart it.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    private TextView mTextViewCountDown;
    private Button btnnext;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock time in ms at which the countdown reaches zero; restoring recomputes time left
     * from it, so time spent during recreation still counts.
     */
    private long mEndTime;
    /**
     * Snapshots of each field's enabled state, taken only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Yellow marks a field whose answer verify replaced; green and red below record the verdict
     * from calculate for the same field.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    View tail,header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before updateCountDownText so the first display reads 05:00.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        setContentView(R.layout.grammar_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button beSubmit = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);




        // Only three questions are loaded, so the fourth field is hidden and disabled.
        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);

        yellow4 = false;
        red4 = false;
        green4 = false;
        yellow4 = false;




        updateCountDownText();
        // Tapping the countdown stops it without grading; the shown time freezes, onFinish never
        // runs, and grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on a fresh start; after recreation onRestoreInstanceState restarts from the saved
        // end time, and starting here as well would leave two timers ticking.
        if(null == savedInstanceState){
            startTimer();
        }
        // Block screenshots and screen recording of the exam
        Window w = getWindow();
        w.setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        tail = findViewById(R.id.tail);


        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        // The hint on each field, set below, shows the base word the answer is formed from.
        txt1.setText(Ex_2011_Start.gram_5);
        txt2.setText(Ex_2011_Start.gram_6);
        txt3.setText(Ex_2011_Start.gram_7);


        etxt1.setHint(Ex_2011_Start.verb_5);
        etxt2.setHint(Ex_2011_Start.verb_6);
        etxt3.setHint(Ex_2011_Start.verb_7);

    }
    /**
     * The button's label doubles as the graded flag: before grading a press grades, relabels and
     * stops the timer; afterwards it opens the next activity. The label and this comparison must
     * use the same exact string.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2011_Prefix.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        startActivity(new Intent(this, LangExams.class));
    }

    public void verify(View view){
        // Correct answers are revealed only after grading, by button or timeout. The fields are
        // then disabled.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Exact, case-sensitive match, so stray spaces count as wrong; only mismatching fields
            // are overwritten and turned yellow.
            if (!etxt1.getText().toString().equals(Ex_2011_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2011_Start.v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2011_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2011_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2011_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2011_Start.v7_ans);
                yellow3 = true;
            }
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }
    /**
     * Per field, the two opposite conditions make exactly one branch run, writing 1 or 0 under
     * that question's key. Example: first and third correct, second wrong gives 1 + 0 + 1 = 2,
     * shown as "2/3" followed by the unit text. The fields are then disabled, so a second call
     * scores the same text.
     */
    public void calculate() {


        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();



        if (etxt1.getText().toString().equals(Ex_2011_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Gram5", 1);
            green1 = true;
            // apply writes to disk in the background but updates the in-memory map at once, so the
            // getInt reads below already see these values.
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2011_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2011_Gram5", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2011_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2011_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2011_Gram6", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2011_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2011_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2011_Gram7", 0);
            editor.apply();
            red3 = true;
        }


        int marksforall = sharedPreferences.getInt("2011_Gram5",0) + sharedPreferences.getInt("2011_Gram6",0)+ sharedPreferences.getInt("2011_Gram7",0) ;
        marks.setText(Integer.toString(marksforall) + "/3 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);


    }
    /**
     * mEndTime is derived from the current mTimeLeftInMillis, so callers must set the remaining
     * time first; the timer ticks every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remaining time here is what onSaveInstanceState stores.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Set before calculate so verify can recognise the timeout even if the label is
                // not yet changed.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {

        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as 02:05; integer
        // division truncates, so 999 ms left shows 00:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state records whether grading already happened, because calculate and verify
        // disable the fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the label text itself.
        outState.putString("التالي",btnnext.getText().toString());

    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){

            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){

            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && !red4){

            etxt4.setBackgroundColor(Color.YELLOW);
        }


        if(green1){

            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){

            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){

            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(green4){

            etxt4.setBackgroundColor(Color.GREEN);
        }


        if(red1 && !yellow1){

            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){

            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){

            etxt3.setBackgroundColor(Color.RED);
        }
        if(red4 && !yellow4){

            etxt4.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1){

            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){

            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){

            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4){

            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time at once; a running timer is then rebuilt from the saved
        // end time.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");

            // Example: end time T+200000 and recreation at T+50000 leave 150000 ms, so the clock
            // resumes at 02:30.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }


        // Fields disabled before recreation are disabled again; enabled ones keep their default
        // state.
        edit1  = savedInstanceState.getBoolean("edit1");
        edit2  = savedInstanceState.getBoolean("edit2");
        edit3  = savedInstanceState.getBoolean("edit3");
        edit4  = savedInstanceState.getBoolean("edit4");

        if(!edit1){
            etxt1.setEnabled(false);
        }

        if(!edit2){
            etxt2.setEnabled(false);
        }

        if(!edit3){
            etxt3.setEnabled(false);
        }

        if(!edit4){
            etxt4.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
