/*
 * Runs a timed chapter-3 true/false quiz screen with three questions, each answered by a pair of
 * radio buttons. onCreate binds the views, fills the questions from static strings on Ch_3_Start
 * and starts a five-minute countdown. Grading happens in calculate(), reached either from the
 * first press of the next button or from the timer's onFinish. It stores 2 or 0 points per
 * question in the "ThingsCh" preferences, colours the chosen buttons, shows the summed mark and
 * disables every choice. After grading, the next button's label switches to a fixed literal, and a
 * later press with that label opens Ch_3_TF_2. The time, mark, label, enabled states and colour
 * flags survive recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_3_TF_1 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    String q1,q2,q3;
    public static Dialog diol3;
    /**
     * The quiz length: 300000 ms is 300 s, which shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown,marks,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The remaining time. onTick refreshes it each second, and it seeds each new CountDownTimer,
     * so a restarted timer continues rather than resetting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock deadline (currentTimeMillis plus the remaining time). After recreation it is
     * used to work out how much time passed while the activity was gone.
     */
    private long mEndTime;
    /**
     * The edit flags snapshot each button's enabled state at save time. The green and red flags
     * record which buttons calculate() coloured, so the colours can be repainted after recreation.
     * Java fields default to false, so every flag here starts false.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1 ,green2, green3, green4, green5, green6,red1,red2,red3,red4,red5,red6=false;
    View header;
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
        ques_2= findViewById(R.id.ques_2);
        ques_3= findViewById(R.id.ques_3);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape and must not be touched there.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question text comes from static fields on Ch_3_Start, so it is only as current as
        // whatever last set those fields.
        q1 = Ch_3_Start.ThTF01;q2 = Ch_3_Start.ThTF02;q3 = Ch_3_Start.ThTF03;
        ques_1.setText(q1);ques_2.setText(q2);ques_3.setText(q3);
        // Shows 05:00 straight away, before the first tick arrives about a second later.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. The quiz then waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
/**
 * The buttons pair up per question: rbtn1/rbtn2 write key Ch_3_TF_1, rbtn3/rbtn4 write Ch_3_TF_2,
 * and rbtn5/rbtn6 write Ch_3_TF_3. The right choices, rbtn1, rbtn4 and rbtn6, score 2 and turn
 * green. The others score 0 and turn red. An unanswered question keeps the 0 written by the reset
 * below.
 */
public void calculate(){
        SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Zeroing all three keys first means a previous attempt's score can't leak into this
        // total.
        editor.putInt("Ch_3_TF_1",0);
        editor.putInt("Ch_3_TF_2",0);
        editor.putInt("Ch_3_TF_3",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_1", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_TF_2", 2);
            editor.apply();
            green4=true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_TF_3", 0);
            editor.apply();
            red5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_TF_3", 2);
            editor.apply();
            green6=true;
        }
        // apply() updates the in-memory preferences immediately, so these reads see the values
        // just written. Example: rbtn1, rbtn3 and rbtn6 checked gives 2 + 0 + 2 = 4, out of a
        // maximum of 6.
        int TrueFalse=sp.getInt("Ch_3_TF_1",0) + sp.getInt("Ch_3_TF_2",0)+sp.getInt("Ch_3_TF_3",0);
        // The explanation toast for question 2 appears whenever either of its buttons is checked,
        // whether the answer was right or wrong. The same holds for question 3 below.
        if (rbtn3.isChecked()||rbtn4.isChecked()){
            Toast.makeText(this, "Men from Mbaino did", Toast.LENGTH_LONG).show();
        }
        if (rbtn5.isChecked()||rbtn6.isChecked()){
            Toast.makeText(this, "Okonkwo's first wife did", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(TrueFalse)+"  درجة");
        // Disabling all six buttons locks the answers once graded. onSaveInstanceState records
        // this so it survives rotation.
        rbtn1.setEnabled(false);rbtn2.setEnabled(false);rbtn3.setEnabled(false);rbtn4.setEnabled(false);rbtn5.setEnabled(false);rbtn6.setEnabled(false);
    }

    /**
     * A two-state button. The first press grades and relabels it. A press while it shows the
     * literal label moves on to Ch_3_TF_2. The label itself is the only record of which state the
     * screen is in.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_3_TF_1.this, Ch_3_TF_2.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from calling calculate() a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(Ch_3_TF_1.this, ThingExe.class));
    }

    private void startTimer() {
        // The deadline is recorded before starting, so a save taken mid-countdown can restore
        // against real elapsed time.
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

    private void updateCountDownText() {
        // Example: 65000 ms is 65 s, which shows as 01:05. Integer division drops the leftover
        // milliseconds, so 999 ms displays as 00:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to the literal label string. It is read back
        // with the same key in onRestoreInstanceState.
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();edit2=rbtn2.isEnabled();edit3=rbtn3.isEnabled()  ;  edit4=rbtn4.isEnabled();edit5=rbtn5.isEnabled();edit6=rbtn6.isEnabled() ;
        outState.putBoolean("edit1",edit1);outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);outState.putBoolean("edit4",edit4);outState.putBoolean("edit5",edit5);outState.putBoolean("edit6",edit6);
        outState.putBoolean("green1", green1);  outState.putBoolean("green2", green2);outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);outState.putBoolean("green5", green5);outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1); outState.putBoolean("red2", red2);outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);outState.putBoolean("red5", red5);outState.putBoolean("red6", red6);
    }
    /**
     * This runs after onCreate, so it overrides the freshly inflated defaults with the saved
     * label, mark and button states.
     */
    @Override    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // If the timer had stopped, this shows the frozen remaining time, and no timer is
        // restarted.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 120000 ms ahead at save, with 20 s spent recreating, leaves
            // 100000 ms, so the countdown resumes at 01:40.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");edit2=savedInstanceState.getBoolean("edit2");edit3=savedInstanceState.getBoolean("edit3");  edit4=savedInstanceState.getBoolean("edit4");edit5=savedInstanceState.getBoolean("edit5");edit6=savedInstanceState.getBoolean("edit6");
        // Only disabling is replayed. Buttons that were enabled keep the layout's default state.
        if (!edit1){    rbtn1.setEnabled(false);}
        if (!edit2){    rbtn2.setEnabled(false);}
        if (!edit3){    rbtn3.setEnabled(false);}
        if (!edit4){    rbtn4.setEnabled(false);}
        if (!edit5){    rbtn5.setEnabled(false);}
        if (!edit6){    rbtn6.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2");green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");green5 = savedInstanceState.getBoolean("green5");green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2");red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");red5 = savedInstanceState.getBoolean("red5");red6 = savedInstanceState.getBoolean("red6");
        // Colours are reapplied from the flags because background colours set in code are not
        // restored with the view hierarchy.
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
        // Cancelling here stops onTick and onFinish from running against the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
