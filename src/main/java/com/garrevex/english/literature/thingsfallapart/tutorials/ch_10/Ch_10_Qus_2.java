/*
 * Runs a timed three-question fill-in quiz. onCreate takes the question texts from static fields
 * of Ch_10_Start, shows them and starts a six-minute countdown. The first press of next, or the
 * timer running out, calls calculate. calculate colours each answer field green or red, stores 2
 * or 0 points per question in the "ThingsCh" preferences and shows the total out of 6. Once the
 * next button carries the label التالي, verify shows the expected answers in yellow and a further
 * press of next opens Ch_10_Mc_1. Field colours, enabled states, marks, the button label and the
 * timer are saved in the instance bundle and reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_10;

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

public class Ch_10_Qus_2 extends AppCompatActivity {
    /**
     * Expected answers, compared case-insensitively with the trimmed-free field text; question 2
     * accepts either answer2_1 or answer2_2.
     */
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    String q1, q2, q3,q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    private TextView mTextViewCountDown,marks,ch_header;
    private CountDownTimer mCountDownTimer;
    private Button btnnext,btnexe,btnverify;
    private EditText etxt1,etxt2,etxt3;
    /**
     * edit1 to edit3 copy each field's enabled state at save time, so a graded (disabled) field
     * stays locked after recreation.
     */
    private boolean mTimerRunning,edit1,edit2,edit3 ;
    /**
     * 360000 ms is 360 s, which the counter shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; onRestoreInstanceState uses it to
     * subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    public static Dialog diol;
    /**
     * These flags record which background each field received, so it can be repainted after
     * recreation; when both yellow and red are set, yellow wins.
     */
    private boolean yellow1,yellow2,yellow3=false, green1, green2, green3, red1,red2,red3;
    View tail,header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);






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

        // FLAG_SECURE keeps the quiz window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // ch_header and header are only looked up and styled outside landscape, so in landscape
        // these fields stay null.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_10);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // This screen shows questions 4 to 6 of the chapter, read from static fields held by
        // Ch_10_Start; its scores are stored under Ch10_Q4 to Ch10_Q6.
        q1=Ch_10_Start.ThCh_q4;
        q2=Ch_10_Start.ThCh_q5;
        q3=Ch_10_Start.ThCh_q6;

        q1_1=Ch_10_Start.ThCh_q4_1;
        q1_2=Ch_10_Start.ThCh_q4_2;

        q2_1=Ch_10_Start.ThCh_q5_1;
        q2_2=Ch_10_Start.ThCh_q5_2;

        q3_1=Ch_10_Start.ThCh_q6_1;
        q3_2=Ch_10_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        answer1_1="Okonkwo";
        answer1_2="";
        answer1_3="";

        answer2_1="two";
        answer2_2="2";
        answer2_3="";

        answer3_1="Okonkwo";
        answer3_2="";
        answer3_3="";
        answer3_4="";


        // Shows the full 06:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the counter only stops the timer; it does not grade, so grading still waits for
        // next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the timer here; on recreation onRestoreInstanceState restarts it
        // instead, so only one timer runs.
        if (savedInstanceState==null)
            startTimer();

    }



    /**
     * Each field is tested by a pair of complementary ifs, so exactly one of green or red applies
     * per call. The points (2 or 0) are written under Ch10_Q4 to Ch10_Q6 and then read back to
     * form the total. The fields are disabled at the end, so answers cannot change after grading.
     */
    public void calculate(){

        SharedPreferences prf=getSharedPreferences("ThingsCh",MODE_PRIVATE);
        final SharedPreferences.Editor edit=prf.edit();

        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_Q4",2);
            green1=true;
            edit.apply();

        }


        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_Q4",0);
            edit.apply();
            red1=true;



        }


        // For example, "TWO" and "2" both count as correct here.
        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_Q5",2);
            edit.apply();
            green2=true;



        }


        if (  !etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_Q5",0);
            edit.apply();
            red2=true;



        }





        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch10_Q6", 2);
            green3 = true;
            edit.apply();

        }

        if ( !etxt3.getText().toString().equalsIgnoreCase(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("Ch10_Q6",0);
            red3=true;
            edit.apply();

        }


        // Reading back straight after apply() works because apply() updates the in-memory
        // preferences at once. For example, right, wrong and right answers give 2+0+2 = 4, shown
        // as "4/6 " followed by the Arabic word.
        int ques4=prf.getInt("Ch10_Q4",0);
        int ques5=prf.getInt("Ch10_Q5",0);
        int ques6=prf.getInt("Ch10_Q6",0);


        int total=ques4+ques5+ques6;

        marks.setText(Integer.toString(total)+ "/6 " + "درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }




    /**
     * Acts only after grading, that is when the button reads التالي or the counter reads "Time
     * Over". Each wrong field is overwritten with the expected answer and painted yellow, and its
     * yellow flag is set for restoration.
     */
    public void verify(View view) {

        // Both strings must match exactly the texts that next and onFinish set.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2 = true;

            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3 = true;

            }

        }

    }



    /**
     * The first press grades, relabels the button and stops the timer; the next press, with the
     * label now التالي, opens Ch_10_Mc_1. After time runs out, onFinish has already relabelled the
     * button, so a single press moves on.
     */
    public void next(View view ) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intnext=new Intent(this,Ch_10_Mc_1.class);
            startActivity(intnext);
        }
        else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;




        }
    }


    /**
     * Opens the ThingExe screen.
     */
    public void toexams(View view) {
        Intent exe=new Intent(this, ThingExe.class);
        startActivity(exe);
    }

    /**
     * mEndTime is recomputed from the current time plus the remaining millis, so a restart after
     * restoration continues from the corrected remainder. The timer ticks once per second.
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

            // On expiry the counter reads "Time Over", the answers are graded and the button is
            // relabelled, which enables verify and lets next advance.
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
     * For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String TimeLeftFormatter = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(TimeLeftFormatter);
    }
    /**
     * The button label is stored under the key "التالي", and onRestoreInstanceState reads it back
     * under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);



        // Reads the live enabled states now, because calculate may have disabled the fields since
        // the last save.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);


        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);


        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());




    }

    /**
     * Repainting order matters. The yellow-without-red and green passes come first, then
     * red-without-yellow, then red-with-yellow, which is forced back to yellow. For example, a
     * field graded wrong and then revealed has red1 and yellow1 set, so it ends yellow; a field
     * graded right has only green1 set, so it ends green.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");


        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");


        if (yellow1&&!red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2&&!red2 )
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 &&!red3)
            etxt3.setBackgroundColor(Color.YELLOW);


        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);



        if(red1&&!yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3&&!yellow3)
            etxt3.setBackgroundColor(Color.RED);


        if(red1&&yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // This only disables fields; a field saved as enabled keeps the state of the freshly
        // inflated view.
        if (!edit1)
            etxt1.setEnabled(false);

        if (!edit2)
            etxt2.setEnabled(false);

        if (!edit3)
            etxt3.setEnabled(false);



        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));






        // Shows the restored remaining time immediately, before any tick.
        updateCountDownText();

        // Remaining time is derived from the saved end time. For example, if the end time is 10 s
        // ahead, the new timer starts with about 10000 ms, so time spent during recreation is not
        // handed back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }


    /**
     * Cancelling stops further ticks and onFinish, so they cannot grade or update views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
