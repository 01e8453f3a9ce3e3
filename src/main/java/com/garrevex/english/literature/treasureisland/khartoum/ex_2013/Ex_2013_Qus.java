/*
 * Runs a timed set of three short written answers: the question texts come from static strings on
 * Ex_2013_Start, and a six-minute countdown starts on a fresh launch. Marking, triggered by the
 * first press of the next button or by the timer ending, checks each answer for fixed key
 * substrings. It stores 0 or 1 per answer in the "KTreExams" preferences, sums the three into "n/3
 * marks" and locks the fields. After marking, verify swaps each wrong answer for a full model
 * answer shown in yellow, and a second press of next opens Ex_2013_Mc_1. Timer, colour flags,
 * enabled states, marks and button label are saved and reapplied across recreation as in the other
 * question screens.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2013;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2013_Qus extends AppCompatActivity {
    public static Dialog diol;
    private boolean yellow3=false;
    private Button  btnnext,btnexe,btnverify;
    private TextView ch_header,marks;
    TextView ques_2_1,ques_2_2,ques_3_2,ques_3_1,ques_1_2,ques_1_1, ques_2,ques_1,ques_3;
    private EditText etxt1,etxt2,etxt3;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 360000 ms is six minutes, so the counter starts at "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * Yellow flags mark fields that verify overwrote. Green and red flags mark the result
     * calculate gave each field.
     */
    private boolean yellow2;
    private boolean yellow1;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    /**
     * For each question, the _1 and _2 strings are the substrings that decide the mark and _4 is
     * the full model answer verify writes in. In every case the _4 text contains the keys, so a
     * replaced answer would itself count as correct.
     */
    String answer1_1,answer1_3,answer1_2,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    View header,tail;
    private boolean edit1,edit2,edit3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1=(TextView) findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);
        ques_1_1=(TextView) findViewById(R.id.q1_1);
        ques_2_1=(TextView) findViewById(R.id.q2_1);
        ques_3_1=(TextView)findViewById(R.id.q3_1);
        ques_3_2=(TextView)findViewById(R.id.q3_2) ;
        ques_2_2=(TextView)findViewById(R.id.q2_2) ;
        ques_1_2=(TextView)findViewById(R.id.q1_2) ;
        etxt1=(EditText)findViewById(R.id.etxt1)  ;
        etxt2=(EditText) findViewById(R.id.etxt2) ;
        etxt3=(EditText)findViewById(R.id.etxt3) ;
        btnnext =(Button)findViewById(R.id.next);
        btnexe =(Button)findViewById(R.id.exe);
        btnverify=(Button)findViewById(R.id.verify);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        if(orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2013);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }
        btnexe.setText(R.string.exams);
        tail=findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2013);
        btnexe.setBackgroundResource(R.color.EX2013);
        btnverify.setBackgroundResource(R.color.EX2013);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        q1 = Ex_2013_Start.ThCh_q1;
        q2 = Ex_2013_Start.ThCh_q2;
        q3 = Ex_2013_Start.ThCh_q3;
        q1_1 = Ex_2013_Start.ThCh_q1_1;
        q1_2 = Ex_2013_Start.ThCh_q1_2;
        q2_1 = Ex_2013_Start.ThCh_q2_1;
        q2_2 = Ex_2013_Start.ThCh_q2_2;
        q3_1 = Ex_2013_Start.ThCh_q3_1;
        q3_2 = Ex_2013_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Question 1 is correct if the text contains "map" or "leather packet". The check is
        // case-sensitive, so "the treasure map" passes but "MAP" alone fails.
        answer1_1 = "map";
        answer1_2= "leather packet";
        answer1_3="";
        answer1_4="leather packet which contains treasure map";
        // Question 2 needs both "py" and "lass". "Spy-Glass Hill" and "spyglass" both pass, while
        // "the hill" fails.
        answer2_1= "py";
        answer2_2 = "lass";
        answer2_3 ="";
        answer2_4 = "Spy-Glass Hill";
        // Question 3 only needs "ivesey", so "Livesey" passes whether or not the L is a capital.
        answer3_1 ="ivesey";
        answer3_2 ="";
        answer3_3 ="";
        answer3_4 ="Dr Livesey did";

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The first field is stored under "2013_A3" and the third under "2013_A1", the reverse of the
     * field numbering. The total does not depend on which key holds which result.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (etxt1.getText().toString().contains(answer1_1)|| etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_A3", 1);
            green1 = true;
            editor.apply();

        }
        // This condition is the exact opposite of the one above, so each field gets exactly one
        // colour, one flag and one stored value.
        if (!etxt1.getText().toString().contains(answer1_1)&& !etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_A3", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1)&& etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_A2", 1);
            editor.apply();
            green2 = true;
        }
        // By De Morgan's law this is the exact opposite of the test above: the field is red if
        // either key is missing.
        if (!etxt2.getText().toString().contains(answer2_1)|| !etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_A2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_A1", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_A1", 0);
            red3 = true;
            editor.apply();
        }


        // Missing keys default to 0. For example, if answers 1 and 3 are right and answer 2 is
        // wrong, the total is 1 + 0 + 1 = 2 and the text shows "2/3 marks".
        int s = (sharedPreferences.getInt("2013_A1",0)+sharedPreferences.getInt("2013_A2",0)+sharedPreferences.getInt("2013_A3",0));
        marks.setText(Integer.toString(s)+ "/3 marks");
        // Locks the answers once they are marked, so the marked text cannot change.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    public void verify(View view) {
        // once marked, replace each wrong answer with the correct one
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // These conditions match calculate's red tests, so only fields marked wrong turn
            // yellow and correct ones stay green. Tapping the counter stops the timer without
            // marking, and verify then does nothing because neither guard holds. A second press
            // also changes nothing, because each model answer already contains its keys.
            if (!etxt1.getText().toString().contains(answer1_1)&& !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)|| !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }


    /**
     * The label decides the action: any label other than exactly "Next" triggers marking, and
     * "Next" navigates.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")){
            Intent intent1=new Intent(this,Ex_2013_Mc_1.class);
            startActivity(intent1);
        }
        else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here stops onFinish from marking a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }

    public void toexams(View view) {
        Intent intent=new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    /**
     * Records the deadline as now plus the time left, then ticks once a second.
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
                // The "Time Over" text is one of the two conditions verify checks before it
                // reveals answers.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }

    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled state is read from the fields themselves, because calculate disables them
        // without updating the edit flags.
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
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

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

        // After verify, a wrong field has both red and yellow set. The red-and-yellow lines below
        // run last, so it ends yellow, while a field with only red set ends red.
        if(yellow1 && !red1){etxt1.setBackgroundColor(Color.YELLOW);}
        if(yellow2&& !red2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(yellow3&& !red3){etxt3.setBackgroundColor(Color.YELLOW);}
        if(green1){etxt1.setBackgroundColor(Color.GREEN);}
        if(green2){etxt2.setBackgroundColor(Color.GREEN);}
        if(green3){etxt3.setBackgroundColor(Color.GREEN);}
        if(red1 && !yellow1){etxt1.setBackgroundColor(Color.RED);}
        if(red2&& !yellow2){etxt2.setBackgroundColor(Color.RED);}
        if(red3&& !yellow3){etxt3.setBackgroundColor(Color.RED);}
        if(red1 && yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if(red2 &&yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(red3&& yellow3){etxt3.setBackgroundColor(Color.YELLOW);}

        // Fields are only ever disabled here. Fields saved as enabled keep their default state.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // The time left is recomputed from the saved deadline, so time spent during recreation
        // counts against the six minutes. For example, with a deadline 50000 ms ahead and a 2000
        // ms restart, the timer resumes with 48000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from marking on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
