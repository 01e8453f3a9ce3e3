/*
 * Runs one timed page of three true/false questions whose texts come from static fields on
 * TreCh_1_Start, each answered by a pair of radio buttons. A countdown starts when the page first
 * opens. The first press of the next button, or the timer running out, grades the page: it stores
 * 0 or 2 points per question in the "TreasCh" preferences, shows the total, colours the chosen
 * buttons and locks them. After grading, the button's caption is switched, so the next press opens
 * TreCh_1_TF_8. Timer, mark, caption, locks and colours are saved and restored across activity
 * recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_7 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;
    private Button btnnext, btnexe;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown is active; it is saved so a recreated activity knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;
    /**
     * Enabled state of each radio button, captured on save; false means the answers were already
     * graded and locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Record which buttons were painted green or red by grading, so the colours can be repainted
     * after recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5;
    private boolean red6 = false;
    /**
     * Remaining time, updated on every tick; it starts at the full five minutes (300000 ms).
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used to work out how much time passed while the activity was being
     * recreated.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView marks;
    public static Dialog diol3;
    private TextView ch_header;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton)findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton)findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // The chapter header only exists in the portrait layout
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);

        q1= TreCh_1_Start.ThTF019;
        q2 = TreCh_1_Start.ThTF020;
        q3 = TreCh_1_Start.ThTF021;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        updateCountDownText();


            // Tapping the countdown stops the timer without grading; the answers stay editable and
            // the next button still grades on its first press.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });

            // On recreation the timer is restarted from onRestoreInstanceState instead, with the
            // saved remaining time, so it is not started twice.
            if (savedInstanceState == null) {
                startTimer();
            }
    }


    /**
     * Grades the page. It writes one score per question to preferences, sums them back from the
     * same preferences, shows the total and disables all six buttons.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // Zeroing all three keys first makes an unanswered question score 0 and keeps scores from
        // an earlier attempt from carrying over.
        edit.putInt("Ch_1_TF_19", 0);
        edit.putInt("Ch_1_TF_20", 0);
        edit.putInt("Ch_1_TF_21", 0);
        edit.apply();


        // For each pair, only the checked button overwrites its question's key: 2 and green for
        // the buttons scored correct (2, 4, 5), 0 and red for the others.
        if(rbtn1.isChecked()){
            edit.putInt("Ch_1_TF_19", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_1_TF_19", 2);
            green2 =true;
            edit.apply();
        }

        if(rbtn3.isChecked()){
            edit.putInt("Ch_1_TF_20", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_1_TF_20", 2);
            edit.apply();
            green4 = true;
        }

        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_1_TF_21", 2);
            edit.apply();
            green5 = true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_TF_21", 0);
            edit.apply();
            red6 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. For example, with buttons 2, 3 and 5 checked, the total is 2 + 0 + 2 = 4.
        int tf_mar = prefs.getInt("Ch_1_TF_19",0) + prefs.getInt("Ch_1_TF_20",0) + prefs.getInt("Ch_1_TF_21",0);

        // The note is shown whenever the first question was answered, whichever choice was made.
        if (rbtn1.isChecked() || rbtn2.isChecked()) {
            Toast.makeText(this,"Stevenson was born in Edinburgh, Scotland",Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(tf_mar)+ "  درجة");

        // Locking the buttons stops the answers from changing after they are graded. The enabled
        // state is saved in onSaveInstanceState.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }
    /**
     * The button's caption acts as the page state: if it already equals the post-grading label,
     * the press navigates; otherwise it grades.
     */
    public void next(View v){
        String nextText = btnnext.getText().toString();

        if(nextText.equals("التالي"))
        {
            Intent intent = new Intent(this, TreCh_1_TF_8.class);
            startActivity(intent);
        }else {
            // The timer is cancelled after grading so that onFinish cannot call calculate a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain", and TreaExe_Demo in every other
     * case.
     */
    public void toexams(View view){
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent i = new Intent(TreCh_1_TF_7.this, TreaExe.class);
            startActivity(i);
        }
        else {
            Intent i = new Intent(TreCh_1_TF_7.this, TreaExe_Demo.class);
            startActivity(i);
        }
    }
    /**
     * Starts counting down from the current mTimeLeftInMillis, ticking once a second. It records
     * the matching deadline first so the remaining time can be recomputed after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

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

    /**
     * Splits the remaining time into whole minutes and seconds, e.g. 125000 ms gives 125 s and is
     * shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The remaining time, deadline and running flag together let onRestoreInstanceState resume
        // the countdown.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The caption is stored so that a recreated page stays in the graded state and its next
        // press still navigates.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled state is read from the buttons at save time and saved with the colour flags,
        // so locked, coloured answers survive recreation.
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
        // The saved remaining time is shown first. This covers a timer that was stopped, which is
        // not restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time that passed during recreation is taken off: if the deadline was 120000 ms
            // away at save time and 5000 ms passed, the timer restarts with 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disables buttons. Those saved as enabled keep the state the new layout gives them.
        if(edit1 ==false){
            rbtn1.setEnabled(false);
        }
        if(edit2 ==false){
            rbtn2.setEnabled(false);

        }
        if(edit3 ==false){
            rbtn3.setEnabled(false);

        }if(edit4 ==false){
            rbtn4.setEnabled(false);

        }if(edit5 ==false){
            rbtn5.setEnabled(false);

        }if(edit6 ==false){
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

        // The red checks run after the green ones, so for any button with both flags set, red is
        // painted last.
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
        } if (red3){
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


    /**
     * Cancelling stops ticks and the automatic grading in onFinish from running after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
