/*
 * Runs a timed three-question fill-in quiz. onCreate shows question text taken from static fields
 * of Ch_3_Start, opens the keyboard on the first field and starts a six-minute countdown. Grading
 * happens in calculate, reached either from the first tap on next() or from the timer finishing.
 * It colors each field, writes 2 or 0 points per question into the "ThingsCh" preferences under
 * Ch3_Q4 to Ch3_Q6, and locks the fields. After grading, verify fills wrong fields with the
 * expected answer, and a second tap on next opens Ch_3_Mc_1. Colors, locks, the mark text, the
 * button label and the timer deadline go into the instance-state Bundle so a recreated screen
 * looks the same.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class Ch_3_Qus_2 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_1_2,ques_2_1,ques_2_2,ques_3_1,ques_3_2;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    View tail;
    private EditText  etxt1,etxt2,etxt3;
    private TextView mTextViewCountDown,marks;
    private CountDownTimer mCountDownTimer;
    private Button btnnext,btnexe,btnverify;
    String answer1_1, answer1_2,answer1_3,answer2_1, answer2_2,answer2_3
            , answer3_1 , answer3_2 , answer3_3 , answer3_4;
    private boolean mTimerRunning;
    /**
     * A wall-clock deadline based on System.currentTimeMillis, so a recreated activity can work
     * out how much time really passed while it was being rebuilt.
     */
    private long mEndTime;
    public static Dialog diol;
    private boolean edit1,edit2,edit3,yellow1,yellow2,yellow3 = false,green1,green2,green3,red1,red2,red3;


    /**
     * 360000 ms is 6 minutes, which updateCountDownText renders as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 =  (TextView) findViewById(R.id.q1_1);
        ques_2_1 =  (TextView) findViewById(R.id.q2_1);
        ques_3_1 =  (TextView) findViewById(R.id.q3_1);
        ques_3_2 =  (TextView) findViewById(R.id.q3_2);
        ques_2_2 =  (TextView) findViewById(R.id.q2_2);
        ques_1_2 =  (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify  = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the window content out of screenshots and screen recordings while the
        // quiz is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The header views are looked up and styled only when the device is not in landscape.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);

        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();



        tail = findViewById(R.id.tail);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question groups ThCh_q4 to ThCh_q6 held by Ch_3_Start appear here as the local
        // questions 1 to 3. This is why their points are stored under Ch3_Q4 to Ch3_Q6.
        q1 =Ch_3_Start.ThCh_q4;
        q2 =Ch_3_Start.ThCh_q5;
        q3 =Ch_3_Start.ThCh_q6;
        q1_1=Ch_3_Start.ThCh_q4_1;
        q1_2=Ch_3_Start.ThCh_q4_2;
        q2_1=Ch_3_Start.ThCh_q5_1;
        q2_2=Ch_3_Start.ThCh_q5_2;
        q3_1=Ch_3_Start.ThCh_q6_1;
        q3_2=Ch_3_Start.ThCh_q6_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);




        // Matching is case-insensitive but otherwise exact. For the second field "two", "TWO" and
        // "2" all pass, while "Okonkwo " with a trailing space fails the first field.
        answer1_1="Okonkwo" ;answer1_2="";answer1_3="";

        answer2_1="two" ;answer2_2="2";answer2_3="";

        answer3_1="Okonkwo" ; answer3_2="";answer3_3="";answer3_4="";



        // Shows 06:00 at once instead of leaving the counter blank until the first tick.
        updateCountDownText();


        // Tapping the counter stops the clock without grading. onFinish then never runs, so the
        // fields stay editable until next() grades them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Starts a timer only on a fresh launch. On recreation onRestoreInstanceState restarts it
        // from the saved deadline instead of a full six minutes.
        if (savedInstanceState == null){
            startTimer();}
    }


    /**
     * Grades all three fields, stores the points, shows the total out of 6 and locks the fields.
     * Each field passes through a matched pair of opposite conditions, so it gets exactly one of
     * green or red on each call.
     */
    public void calculate(){
        SharedPreferences total1prefs1 = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = total1prefs1.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Q4",2);
            green1=true;
            editor.apply();
        }


        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Q4",0);
            editor.apply();
            red1=true;

        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Q5",2);
            editor.apply();
            green2=true;

        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Q5",0);
            editor.apply();
            red2=true;

        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch3_Q6",2);
            editor.apply();
            green3=true;

        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_Q6",0);
            red3=true;
            editor.apply();

        }



        // The values are read back right after apply(), which updates the in-memory preferences at
        // once. Example: first and third right and second wrong gives 2+0+2 = 4, shown as "4/6"
        // plus the label.
        int  g1 = total1prefs1.getInt("Ch3_Q4",0);
        int  g2 = total1prefs1.getInt("Ch3_Q5",0);
        int  g3 = total1prefs1.getInt("Ch3_Q6",0);

        int totalResult = g1+g2+g3 ;

        marks.setText(Integer.toString(totalResult) + "/6" + " " +"درجة");
        // Disabling the fields freezes the graded answers. onSaveInstanceState reads this back
        // through isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Reveals the expected answer in every wrong field and marks it yellow. Right answers are left
     * green.
     */
    public void verify (View view){


        // Acts only after grading, when the Next button already carries its post-grading label or
        // the counter reads "Time Over".
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1=true;
            }


            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2=true;
            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3=true;
            }

        }
    }

    /**
     * A two-state button. The first tap grades and stops the clock; once the label has changed, a
     * tap opens Ch_3_Mc_1.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ch_3_Mc_1.class);
            startActivity(intent);
        } else {

            // Grading comes before the label change, so the next tap on the button, and verify,
            // see the post-grading state.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent intent =new Intent(this,ThingExe.class);
        startActivity(intent);

    }

    // timer
    private void startTimer() {
        // mEndTime must be set before the timer starts so that onSaveInstanceState always has a
        // current deadline to store.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining time so a save at any moment
        // captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At timeout the counter text is replaced before grading. verify checks for this
                // exact "Time Over" string.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");



            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. Example: 125000 ms gives 125 s, which
        // is 2 min 5 s, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);




    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // Both the remaining time and the deadline are saved. Only the deadline is used when a
        // running timer is restarted.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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
        outState.putString("mark" ,marks.getText().toString());
        // The button label is saved because next() and verify decide their behavior from its text.
        outState.putString("التالي" ,btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1") ;
        yellow2 = savedInstanceState.getBoolean("yellow2") ;
        yellow3 = savedInstanceState.getBoolean("yellow3") ;
        green1 =  savedInstanceState.getBoolean("green1") ;
        green2 =  savedInstanceState.getBoolean("green2") ;
        green3 =  savedInstanceState.getBoolean("green3") ;
        red1 =  savedInstanceState.getBoolean("red1") ;
        red2 =  savedInstanceState.getBoolean("red2") ;
        red3 =  savedInstanceState.getBoolean("red3") ;

        // Later setBackgroundColor calls win. A field flagged both red and yellow (wrong, then
        // revealed) ends yellow, a green field ends green, and a red-only field ends red.
        if (yellow1 && !red1 ) {etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2) {etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3 ) {etxt3.setBackgroundColor(Color.YELLOW);}
        if (green1) {etxt1.setBackgroundColor(Color.GREEN);}
        if (green2) {etxt2.setBackgroundColor(Color.GREEN);}
        if (green3) {etxt3.setBackgroundColor(Color.GREEN);}
        if (red1 && !yellow1  ) {etxt1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2) {etxt2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3 ) {etxt3.setBackgroundColor(Color.RED);}
        if (red1 && yellow1  ) {etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2) {etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3 && yellow3 ) {etxt3.setBackgroundColor(Color.YELLOW);}
        edit1 = savedInstanceState.getBoolean("edit1") ;
        edit2 = savedInstanceState.getBoolean("edit2") ;
        edit3 = savedInstanceState.getBoolean("edit3") ;

        // Fields are only ever disabled here, never enabled, so a field saved as editable keeps
        // the layout's default state.
        if (!edit1) {etxt1.setEnabled(false);}
        if (!edit2) {etxt2.setEnabled(false);}
        if (!edit3) {etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();


        // The remaining time is recomputed from the deadline. Example: a deadline 10 s ahead at
        // save time and a 1 s recreation restart the timer with about 9000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not touch the views or grade through this
        // destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
