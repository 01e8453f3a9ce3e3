/*
 * Runs the second timed true/false page of three questions, each answered with one of two radio
 * buttons. onCreate shows question texts read from FCh_6_Start and starts a five-minute
 * CountDownTimer. calculate runs from next or from the timer's onFinish: it stores 0 or 1 per
 * question under the "OMF_exe" shared preferences, colours each checked button, shows the mark and
 * locks the buttons. Once the next button shows its fixed label, it opens FCh_6_Report. The save
 * and restore callbacks carry the timer, mark, label, lock and colours through recreation of the
 * activity.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_6_TF_2 extends AppCompatActivity {

    private Button btnnext, btnexe;
    private boolean mTimerRunning;
    /**
     * The red and green flags remember calculate's colour for each button so a restore can repaint
     * it, and the edit flags carry each button's enabled state across recreation.
     */
    private boolean red1,red2,red3,red4,red5,green1,green2,green3,green4,green5,edit1,edit2,edit3,edit4,edit5;

    private TextView ch_header;
    View header;
    private boolean red6 = false;
    private boolean green6,edit6;

    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    public static Dialog diol3;
    /**
     * Remaining time; onTick refreshes it, onSaveInstanceState stores it, and a restore recomputes
     * it from mEndTime if the timer was running.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time from startTimer, which lets a restore count the time that passed during
     * recreation.
     */
    private long mEndTime;
    /**
     * Null until startTimer runs, so every cancel call checks it first.
     */
    private CountDownTimer mCountDownTimer;
    private TextView marks,mTextViewCountDown;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    String q1;
    String q2;
    String q3;

    /**
     * Going by calculate's keys, rbtn1 and rbtn2 answer question 1, rbtn3 and rbtn4 question 2,
     * rbtn5 and rbtn6 question 3.
     */
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.true_false);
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

        // The header is styled only when the screen is not in landscape.
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The question texts are read once from static fields of FCh_6_Start.
        q1 = FCh_6_Start.ThTF04;
        q2 = FCh_6_Start.ThTF05;
        q3 = FCh_6_Start.ThTF06;



        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();

        // Tapping the counter halts the clock without scoring; the quiz then ends only through
        // next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no timer exists after a restore once the quiz is done
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if needed, so this check keeps two timers from running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    /**
     * Scores this page, colours the chosen buttons and locks them; it is called from next and from
     * onFinish.
     */
    public void calculate(){
        SharedPreferences prefe = getSharedPreferences("OMF_exe",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefe.edit();
        // These keys differ from the first page's keys, so both pages' scores sit side by side in
        // the same preferences file; zeroing them first makes a skipped question score 0.
        editor.putInt("Ch_6_TF_4", 0);
        editor.putInt("Ch_6_TF_5", 0);
        editor.putInt("Ch_6_TF_6", 0);
        // apply updates the in-memory values at once, so the getInt calls below see them without
        // waiting for the disk write.
        editor.apply();

        // Question 1: rbtn1 scores 1 and turns green, and rbtn2 scores 0 and turns red.
        if (rbtn1.isChecked()){
            editor.putInt("Ch_6_TF_4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_TF_4", 0);
            red2 =  true;
            editor.apply();
        }
        // Question 2: rbtn3 scores 0 and turns red, and rbtn4 scores 1 and turns green.
        if (rbtn3.isChecked()){
            editor.putInt("Ch_6_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_TF_5",1);
            editor.apply();
            green4 = true;
        }
        // Question 3: unlike the first page, rbtn5 is the scoring button and turns green, while
        // rbtn6 scores 0 and turns red.
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_TF_6",1);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_TF_6",0);
            editor.apply();
            red6 = true;
        }

        // For example, with rbtn2, rbtn4 and rbtn5 checked, the total is 0 + 1 + 1 = 2; the total
        // is always from 0 to 3.
        int total = (prefe.getInt("Ch_6_TF_4",0))+(prefe.getInt("Ch_6_TF_5",0))+(prefe.getInt("Ch_6_TF_6",0));

        // The mark is the number, two spaces and a fixed suffix, saved verbatim by
        // onSaveInstanceState.
        marks.setText(Integer.toString(total)+"  "+"درجة");

        // Locking the buttons ends the answering; their enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



    }
    /**
     * With the fixed label the tap opens FCh_6_Report; with any other text it scores the page,
     * sets that label and stops the timer so onFinish cannot score again.
     */
    public void next(View t){

        if ("التالي".contentEquals(btnnext.getText())){

            Intent page = new Intent(this, FCh_6_Report.class);
            startActivity(page);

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

    /**
     * Opens OMF_exe while this activity stays on the back stack.
     */
    public void toexams (View a){
        Intent page = new Intent(FCh_6_TF_2.this, OMF_exe.class);startActivity(page);
    }

    private void startTimer() {
        // Set before the timer is built, so the saved end time matches the remaining time the
        // countdown starts from.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Starts from five minutes on a fresh launch or from the recomputed remainder after a
        // restore, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // A time-out scores and locks the page and sets the label just as a first tap on
                // next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * For example, 59999 ms gives 59 whole seconds, so 0 minutes and 59 seconds, shown as "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time is stored each time, but it is read back only when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled states are captured at save time to show whether the page was already
        // scored.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);






        // The colour flags let the restore repaint what calculate coloured.
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the view fields are already bound.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();



        // For example, an end time saved as T + 300000 and a restore at T + 120000 restart the
        // countdown with 180000 ms, shown as 03:00.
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


        // Buttons are only disabled here; those enabled at save time keep the layout's state.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }
        if (!edit5){
            rbtn5.setEnabled(false);
        }
        if (!edit6){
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


        // The colour flags repaint the buttons, since the framework does not bring the colours
        // back.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops an orphaned timer from ticking or running calculate after this instance
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
