/*
 * Runs a timed fill-in quiz of three short questions whose texts are read from static fields of
 * Ch_6_Start. A six-minute CountDownTimer runs until the learner presses next or time runs out,
 * and either event calls calculate. calculate colours each answer field green or red, stores 2 or
 * 0 points per question in the "ThingsCh" preferences and shows the total out of 6. Once grading
 * has set the next button's label, verify can fill in the missing answers in yellow and a second
 * next press opens Ch_6_Mc_1. Timer, colour flags, field lock state, score text and button label
 * are saved and restored across activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_6_Qus_1 extends AppCompatActivity {
    String q1;
    String q2;
    String q3;
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;
    TextView ques_1;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2;
    TextView ques_2_1;
    TextView ques_2_2;
    private TextView ch_header;
    TextView ques_3;
    View header;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnverify;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    /**
     * 360000 ms is 6 minutes, which the countdown shows as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    public static Dialog diol;
    /**
     * Wall-clock instant at which the countdown reaches zero, so a restored timer can subtract the
     * time spent while the activity was being recreated.
     */
    private boolean mTimerRunning;
    View tail;
    private TextView marks;
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Per-field flags recording the background colour given by calculate (green, red) or verify
     * (yellow), so onRestoreInstanceState can repaint the fields. The edit flags hold whether each
     * field was still enabled.
     */
    private boolean edit1,edit2,edit3;
    private boolean yellow1,yellow2,yellow3=false;
    private boolean red1,red2,red3;
    private boolean green1,green2,green3;
    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);        setContentView(R.layout.ques);

        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);

        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);

        // Length caps fit the expected answers: "three" is 5 characters, "eighteen" is 8, and
        // "Ezeudu" (6) fits within 8.
        etxt1.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(5)
        });
        etxt2.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(8)
        });
        etxt3.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(8)
        });

        // FLAG_SECURE stops the window content from appearing in screenshots or the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
        }
        else {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
         UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail=findViewById(R.id.tail);

        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        q1= Ch_6_Start.ThCh_q1;
        q2= Ch_6_Start.ThCh_q2;
        q3= Ch_6_Start.ThCh_q3;

        q1_1= Ch_6_Start.ThCh_q1_1;
        q1_2= Ch_6_Start.ThCh_q1_2;
        q2_1= Ch_6_Start.ThCh_q2_1;
        q2_2= Ch_6_Start.ThCh_q2_2;
        q3_1= Ch_6_Start.ThCh_q3_1;
        q3_2= Ch_6_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        //Answers
        answer1_1="three";
        // Each of the first two questions accepts either the spelled-out word or the digits,
        // compared case-insensitively in calculate and verify.
        answer1_2="3";
        answer1_3="";

        answer2_1="eighteen";
        answer2_2="18";
        answer2_3="";

        answer3_1="Ezeudu";
        answer3_2="";
        answer3_3="";
        answer3_4="";

         // Shows 06:00 straight away rather than waiting for the first tick.
         updateCountDownText();
        // Tapping the counter stops the timer without grading, so the answers stay editable until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState using the saved end
        // time, so starting it here too would run two timers.
        if (saved == null) {
            startTimer();
        }

    }
    /**
     * Each question gets exactly one of green or red, because the red test is the negation of the
     * green test. Example: "3", "ten" and "ezeudu" store 2, 0 and 2 and display 4/6.
     */
    public void calculate(){
        SharedPreferences save = getSharedPreferences("ThingsCh",
                Context.MODE_PRIVATE);
       // apply writes to the in-memory preferences at once, so the getInt reads below already see
       // the values just put.
       SharedPreferences.Editor editor=save.edit();
       if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)||(etxt1.getText().toString().equalsIgnoreCase(answer1_2))){
           etxt1.setBackgroundColor(Color.GREEN);
           editor.putInt("Ch6_Q1", 2);
           green1 = true;
           editor.apply();
       }
       if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            if(!etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
                etxt1.setBackgroundColor(Color.RED);
                editor.putInt("Ch6_Q1", 0);
                editor.apply();
                red1 = true;
            }
        }

       if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||(etxt2.getText().toString().equalsIgnoreCase(answer2_2))){
           etxt2.setBackgroundColor(Color.GREEN);
           editor.putInt("Ch6_Q2", 2);
           editor.apply();
           green2 = true;
       }
      if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            if(!etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.RED);
                editor.putInt("Ch6_Q2", 0);
                editor.apply();
                red2 = true;
            }
       }
      if(etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
          etxt3.setBackgroundColor(Color.GREEN);
          editor.putInt("Ch6_Q3", 2);
          green3 = true;
          editor.apply();
       }
      if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
          etxt3.setBackgroundColor(Color.RED);
          editor.putInt("Ch6_Q3", 0);
          red3 = true;
          editor.apply();
       }

        // Reading back through the preferences gives the default 0 for any key that was never
        // written.
        int marks1=save.getInt("Ch6_Q1",0);
        int marks2=save.getInt("Ch6_Q2",0);
        int marks3=save.getInt("Ch6_Q3",0);
         marks.setText(Integer.toString(marks1+marks2+marks3)+"/6 درجة");
        // Locking the fields stops answers from being changed after they are scored.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Runs only after grading, detected by the next button's label or the "Time Over" counter
     * text. Each wrong field is overwritten with the accepted answer and marked yellow. Because
     * the fields are disabled by then, this text change is not graded again.
     */
    public void verify(View v) {
        if(btnnext.getText().toString().equals("التالي")||(mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                if (!etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
                    etxt1.setBackgroundColor(Color.YELLOW);
                    etxt1.setText("three");
                    yellow1 = true;
                }
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                if (!etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText("eighteen");
                    yellow2 = true;
                }
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Ezeudu");
                yellow3 = true;

            }
        }
    }
    /**
     * The first press grades and stops the timer. After that the button carries the label this
     * method checks, so the second press moves on to the next activity.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_6_Mc_1.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v){
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * The end instant is fixed before the timer starts. If the activity is recreated, the
     * remaining time is recomputed from it rather than from the last tick.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // mTimeLeftInMillis is kept current so onSaveInstanceState can store it and the
                // label stays in sync.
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
     * Integer division drops partial seconds. For example, 359500 ms gives 359 s, shown as 05:59.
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

        // The end time is saved together with the remaining millis, so a running timer can later
        // subtract the time the activity spent being recreated.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);
         // The enabled state is read from the views at save time, because calculate disables them
         // without updating these fields.
         edit1=etxt1.isEnabled();
         edit2=etxt2.isEnabled();
         edit3=etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        // The score text and button label are saved by hand, and the restored label is what lets
        // next and verify know grading has happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");

        // Later assignments override earlier ones. As a result, a field with both red and yellow
        // ends up yellow (a revealed answer), red alone stays red and green stays green. In the
        // normal flow calculate never sets green and red on the same field.
        if (yellow1&&(!red1))
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2&&(!red2))
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3&&(!red3))
            etxt3.setBackgroundColor(Color.YELLOW);
        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if (red1&&(!yellow1))
            etxt1.setBackgroundColor(Color.RED);
        if (red2&&(!yellow2))
            etxt2.setBackgroundColor(Color.RED);
        if (red3&&(!yellow3))
            etxt3.setBackgroundColor(Color.RED);
        if (red1&&yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);




        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here, never re-enabled, matching the one-way locking done
        // by calculate.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // The label is refreshed from the saved millis first and then recomputed below if the
        // timer was still running.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved end instant minus now. For example, an end time 120000
            // ms after the restore moment restarts the timer at 02:00.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the old instance's timer from ticking on, or grading after expiry,
        // once the activity has been destroyed or recreated.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
