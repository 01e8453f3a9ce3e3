/*
 * Runs a timed true/false question: onCreate shows the question text from TreCh_12_Start and
 * starts a five-minute countdown. Grading happens when the user first presses the next button or
 * when the countdown ends. calculate stores the score in the "TreasCh" preferences, colours the
 * chosen button, shows the mark and locks every button. The next button's label works as state:
 * once it carries the post-grading label, the next press opens TreCh_12_Report instead of grading
 * again. Timer, label, mark, enabled and colour flags are saved on recreation and repainted in
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_12;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_12_TF_2 extends AppCompatActivity {
    /**
     * Six answer buttons are bound, but only rbtn1 and rbtn2 are graded; rbtn3 to rbtn6 are hidden
     * and disabled in onCreate.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    TextView ques_1,ques_2,ques_3;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    String q1,q2,q3;
    private TextView marks;
    /**
     * The edit flags hold enabled state captured in onSaveInstanceState. The green and red flags
     * record which buttons calculate coloured, because colours set in code are not kept with the
     * view state.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;
    /**
     * Five minutes, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    public static Dialog diol3;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left, updated on every tick; this is the value that gets saved and that a restarted
     * timer counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero, so a restore can subtract the time
     * spent while the activity was recreated.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 =  findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext= findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // A true/false item needs two choices, so the other four buttons are disabled and made
        // INVISIBLE, which keeps their space in the layout.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);
        int orientation = getResources().getConfiguration().orientation;
        // The header is filled in only outside landscape; in landscape ch_header and header stay
        // null.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // The question is whatever this static field of TreCh_12_Start holds when the activity is
        // created.
        q1 = TreCh_12_Start.ThTF04;

        ques_1.setText(q1);
        updateCountDownText();
        // Tapping the countdown stops it without grading, so the answers stay open until the next
        // button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer: rbtn2 earns 2 and rbtn1 or no choice leaves 0. The key is reset to 0
     * first, so an unanswered attempt overwrites an earlier score. Reading it back right after
     * apply() works because apply() updates the in-memory preferences at once.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = this.getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_12_TF_4", 0);
        editor.putInt("Ch_12_TF_5", 0);
        editor.putInt("Ch_12_TF_6", 0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_12_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_TF_4", 2);
            green2=true;
            editor.apply();

        }
        // Example: with rbtn2 checked the score read back is 2, shown as "2" followed by the fixed
        // suffix.
        int score = sharedPreferences.getInt("Ch_12_TF_4",0);
        marks.setText(Integer.toString(score) + "  " + "درجة");
        // Locking every button makes the graded answer final; onSaveInstanceState reads these
        // enabled states so the lock survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Before grading, a press grades, stops the timer and switches to the post-grading label.
     * Pressed again with that label, it opens the report. onFinish sets the same label, so after a
     * timeout a single press navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, TreCh_12_Report.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }

    /**
     * Sets mEndTime from the current time plus the time left, then ticks once a second. onFinish
     * grades and relabels the button, so a timeout behaves like pressing next.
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
     * Uses whole seconds, so 61500 ms becomes 61 s, which is shown as 01:01.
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Saving the label keeps next() in the right mode after recreation; restore reads the same
        // key.
        outState.putString("التالي",btnnext.getText().toString());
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

    /**
     * Runs after onCreate on recreation and first shows the saved count. If the timer was running,
     * the time left is recomputed from the saved end time and a new timer starts. For example, 45
     * s left at save and 5 s spent recreating leave 40000 ms.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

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
        // Buttons are only disabled here, never re-enabled, matching calculate, which only ever
        // disables them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }
        if(!edit5){
            rbtn5.setEnabled(false);
        }
        if(!edit6){
            rbtn6.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        // Red checks come after the green ones, so a button flagged both would end up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }if (red1){
            rbtn1.setBackgroundColor(Color.RED); }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED); }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancelling stops pending ticks or onFinish from touching views or grading after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
