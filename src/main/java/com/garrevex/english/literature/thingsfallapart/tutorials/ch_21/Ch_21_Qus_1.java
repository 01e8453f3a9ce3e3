/*
 * Runs a timed fill-in section of three short answers under a six-minute CountDownTimer, showing
 * question texts read from static fields of Ch_21_Start. onCreate caps input length and opens the
 * keyboard on the first field. calculate compares each field case-insensitively with the accepted
 * answers, stores 2 or 0 per question in the ThingsCh preferences, shows the total out of 6 and
 * disables the fields. After grading, verify can replace wrong entries with the expected answer in
 * yellow, and next moves on to Ch_21_Mc_1. Colour, enabled and timer state are saved and restored
 * across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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

public class Ch_21_Qus_1 extends AppCompatActivity {
    /**
     * Enabled state of each field, captured at save time; it is false once calculate has run.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    TextView ques_1;
    TextView ques_1_1;
    TextView ques_1_2;
    TextView ques_2;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3;
    TextView ques_3_1;
    TextView ques_3_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    /**
     * Set by verify for each field whose wrong entry it replaced with the expected answer.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean mTimerRunning;
    /**
     * calculate sets red for a field graded wrong and green for one graded right;
     * onRestoreInstanceState repaints the fields from these flags.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    public static Dialog diol;
    private Button btnexe;
    private Button btnverify;
    private boolean green1 ;
    private boolean green2;
    private boolean green3;
    /**
     * Remaining time: it starts at 360000 ms (06:00) and each tick updates it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 6 * 60000;
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    String q1;
    String q2;
    String q3;


    String q1_1;
    String q1_2;
    String q2_1;
    String q2_2;
    String q3_1;
    String q3_2;
    private Button btnnext;
    /**
     * calculate and verify compare field 1 with answer1_1 only, and fields 2 and 3 with their _1
     * and _2 entries.
     */
    String answer1_1;
    String answer1_2 ;
    String answer1_3 ;

    String answer2_1 ;
    String answer2_2 ;
    String answer2_3 ;

    String answer3_1 ;
    String answer3_2 ;
    String answer3_3;
    String answer3_4 ;

    /**
     * Wall-clock end of the countdown, used on restore to subtract the time spent during
     * recreation.
     */
    private long mEndTime;
    View header;
    View tail;
    private TextView ch_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);

        ques_1_1 = (TextView)findViewById(R.id.q1_1) ;
        ques_2_1 = (TextView)findViewById(R.id.q2_1);
        ques_3_1 = (TextView)findViewById(R.id.q3_1);
        ques_3_2 = (TextView)findViewById(R.id.q3_2);
        ques_2_2 = (TextView)findViewById(R.id.q2_2);
        ques_1_2 = (TextView)findViewById(R.id.q1_2);

        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe= findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // The length caps fit the longest accepted answers: 5 for trade, and 8 for Mr Brown and Mr
        // Smith. Longer text cannot be typed at all.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // The chapter header is only looked up and styled when the orientation is not landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {}
        else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }

        // Opens the soft keyboard on the first answer field and focuses it, so typing can start at
        // once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);




        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ch_21_Start.ThCh_q1;
        q2 = Ch_21_Start.ThCh_q2;
        q3 = Ch_21_Start.ThCh_q3;

        q1_1 = Ch_21_Start.ThCh_q1_1;
        q1_2 = Ch_21_Start.ThCh_q1_2;
        q2_1 = Ch_21_Start.ThCh_q2_1;
        q2_2 = Ch_21_Start.ThCh_q2_2;
        q3_1 = Ch_21_Start.ThCh_q3_1;
        q3_2 = Ch_21_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);



        // The expected answers are set in code, while the question texts come from Ch_21_Start.
        answer1_1 = "trade";
        answer1_2 = "";
        answer1_3 = "";

        answer2_1 = "Mr Brown";
        answer2_2 = "Brown";
        answer2_3 = "";

        answer3_1 = "Mr Smith" ;
        answer3_2 = "Smith";
        answer3_3 = "";
        answer3_4 = "";


        updateCountDownText();
        // Tapping the counter stops the timer without grading, so grading then only happens
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation, onRestoreInstanceState
        // restarts it only if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }

    }


    public void calculate(){
        SharedPreferences sf =getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sf.edit();

        // Each field is tested by a condition and its exact negation, so exactly one branch runs
        // per field. For example, BROWN in field 2 matches Brown ignoring case and scores 2, while
        // Brwn matches neither and scores 0.
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch21_Q1", 2);
            green1=true;

            editor.apply();
        }
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Q1", 0);
            editor.apply();

            red1=true;
        }
        if((etxt2.getText().toString().equalsIgnoreCase(answer2_1))
                || etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_Q2", 2);
            editor.apply();

            green2=true;

        }if(!(etxt2.getText().toString().equalsIgnoreCase(answer2_1))
                && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Q2", 0);
            editor.apply();
            red2=true;

        }

        if((etxt3.getText().toString().equalsIgnoreCase(answer3_1))
                || etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_Q3", 2);
            green3 =true;
            editor.apply();

        }if((!(etxt3.getText().toString().equalsIgnoreCase(answer3_1))
                && !etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_Q3", 0);
            red3=true;
            editor.apply();
        }

        // The scores are read back from preferences, which apply has already updated in memory,
        // and summed. For example, 2 + 0 + 2 gives 4, shown as 4/6 followed by the mark word.
        int mark1 = sf.getInt("Ch21_Q1", 0);
        int mark2 = sf.getInt("Ch21_Q2", 0);
        int mark3 = sf.getInt("Ch21_Q3", 0);

        int t = mark1+mark2+mark3;
        marks.setText(Integer.toString(t)+ "/" + "6"+ " " + "درجة");

        // Disabling the fields locks the answers, and onSaveInstanceState records that locked
        // state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, recognised by the next label on the button or the Time Over counter
     * text. Each field that is still wrong gets its first accepted answer written in on a yellow
     * background. A second call changes nothing, because the fields then match.
     */
    public void verify(View view){
        if( btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3 = true;
            }
        }
    }

    /**
     * The button label doubles as state: before grading, a press grades and stops the timer; once
     * the label is the next text, a press opens Ch_21_Mc_1.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_21_Mc_1.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }public void toexams(View v){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    private void startTimer() {

        // The end time is recorded together with the start so a later restore can work out the
        // real time left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time and refreshes the counter
        // text.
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
        // Whole seconds are split into minutes and seconds, e.g. 359000 ms gives 359 s, shown as
        // 05:59.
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
        // The enabled flags are read at save time, so they show whether calculate has already
        // disabled the fields.
        edit1= etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3= etxt3.isEnabled();
        outState.putBoolean("edit1",edit1 );
        outState.putBoolean("edit2",edit2 );
        outState.putBoolean("edit3",edit3 );
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2",red2 );
        outState.putBoolean("red3", red3);
        // The mark text and button label are saved so the graded state and the behaviour of next
        // survive recreation; the key for the label is the next text itself.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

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


        // Revealed answers stay yellow, otherwise show the graded colour
        if (yellow1==true && red1==false){etxt1.setBackgroundColor(Color.YELLOW);}
        if(yellow2==true  && red2==false){etxt2.setBackgroundColor(Color.YELLOW);}
        if(yellow3==true && red3==false){etxt3.setBackgroundColor(Color.YELLOW);}

        if (green1==true ){etxt1.setBackgroundColor(Color.GREEN);}
        if(green2==true){etxt2.setBackgroundColor(Color.GREEN);}
        if(green3==true){etxt3.setBackgroundColor(Color.GREEN);}

        // Later checks override earlier ones: red applies only without yellow, then red together
        // with yellow forces yellow. A verified wrong answer therefore shows yellow, and an
        // unverified one shows red.
        if (red1==true && yellow1==false ){etxt1.setBackgroundColor(Color.RED);}
        if(red2==true  && yellow2==false){etxt2.setBackgroundColor(Color.RED);}
        if(red3==true && yellow3==false){etxt3.setBackgroundColor(Color.RED);}

        if (red1==true && yellow1==true ){etxt1.setBackgroundColor(Color.YELLOW);}
        if(red2==true  && yellow2==true){etxt2.setBackgroundColor(Color.YELLOW);}
        if(red3==true && yellow3==true){etxt3.setBackgroundColor(Color.YELLOW);}
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // A false flag disables the field; a true flag leaves the freshly created, enabled field
        // as it is.
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // If the timer was running, the remainder is recomputed from the saved end time. For
        // example, an end 90000 ms ahead restarts at 01:30, while an end already passed makes the
        // timer finish at once and grade.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled so it cannot tick or grade against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
