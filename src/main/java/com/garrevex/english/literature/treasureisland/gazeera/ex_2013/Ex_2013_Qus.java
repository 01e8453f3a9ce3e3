/*
 * Shows a timed page of three written-answer questions and grades what is typed into three fields
 * by substring matching. The question texts are copied from static fields of Ex_2013_Start. A
 * six-minute countdown starts in onCreate. Its expiry, or the first press of next, runs
 * calculate(), which stores 0 or 1 per question in shared preferences, shows the total out of 3
 * and locks the fields. After grading, verify() replaces each wrong answer with a model answer
 * shown in yellow, and the next press of next opens Ex_2013_Mc_1. Colour flags, enabled states,
 * timer values and texts are carried through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2013;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Qus extends AppCompatActivity {
    /**
     * For each question, answerN_1 and answerN_2 are the fragments that calculate() and verify()
     * search for. answerN_3 is the full model answer that verify() writes into a failing field.
     */
    String answer1_1,answer1_2,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer1_3,answer2_4,answer3_3,
            q1_1, q1_2,q2_1, q2_2, q3_1, q3_2;
    String q1,q2,q3;
    View tail;
    private TextView mTextViewCountDown;
    TextView ques_1,q1_1_ques, q1_2_ques,
            ques_2,q2_1_ques, q2_2_ques,
            ques_3,q3_1_ques,q3_2_ques;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnverify,btnexe;
    private TextView marks;
    private TextView ch_header;
    View header;
    public static Dialog diol;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * In calculate() the green and red tests for a field are exact opposites, so one grading sets
     * exactly one of the two. Yellow is added by verify() only to fields that fail the test.
     */
    private boolean  green1=false;
    private boolean  red1=false;
    private boolean  yellow1=false;
    private boolean  green2=false;
    private boolean  red2=false;
    private boolean  yellow2=false;
    private boolean  green3=false;
    private boolean  red3=false;
    private boolean  yellow3=false;
    /**
     * Holds each field's enabled state only long enough to pass it through the bundle.
     */
    private boolean edit1, edit2, edit3;
    /**
     * Six minutes for the whole page of three questions.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
//--------------------------------------------------------------------------
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        q1_1_ques = findViewById(R.id.q1_1);
        q2_1_ques = findViewById(R.id.q2_1);
        q3_1_ques = findViewById(R.id.q3_1);
        q3_2_ques = findViewById(R.id.q3_2);
        q2_2_ques = findViewById(R.id.q2_2);
        q1_2_ques = findViewById(R.id.q1_2);
        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);

//Prevent screen capture
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up outside landscape, so the landscape layout does not
        // need them.
        if(getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE)
        { ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2013);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);}
//--------------------------------------------------------------------------
        UIUtil.showKeyboard(this, etxt1);   //to show keyboard once activity loads;
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
// --------------    ---------------------------------------------
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        //-----------------
        q1 = Ex_2013_Start.ThCh_q1;
        q2 = Ex_2013_Start.ThCh_q2;
        q3 = Ex_2013_Start.ThCh_q3;
        q1_1 = Ex_2013_Start.ThCh_q1_1;
        q1_2 = Ex_2013_Start.ThCh_q1_2;
        q2_1 = Ex_2013_Start.ThCh_q2_1;
        q2_2 = Ex_2013_Start.ThCh_q2_2;
        q3_1 = Ex_2013_Start.ThCh_q3_1;
        q3_2 = Ex_2013_Start.ThCh_q3_2;
        //-----------------------------------------------
        ques_1.setText(q1);
        q1_1_ques.setText(q1_1);
        q1_2_ques.setText(q1_2);
        ques_2.setText(q2);
        q2_1_ques.setText(q2_1);
        q2_2_ques.setText(q2_2);
        ques_3.setText(q3);
        q3_1_ques.setText(q3_1);
        q3_2_ques.setText(q3_2);
        //----------------------
        answer1_1="Jim";
        answer1_2="Hawkins";
        answer1_3="Jim Hawkins";
        // Question 2 passes if the text contains either spelling of the one word, for example "at
        // the inn" or "The Inn".
        answer2_1="inn";
        answer2_2="Inn";
        answer2_3="The Admiral Benbow inn";
        // Question 3 needs both fragments, so both "the cabin boy" and "Cabin boy" score, since
        // each contains "abin" and "oy".
        answer3_1="abin";
        answer3_2="oy";
        answer3_3="the cabin boy";
        //---------------------------
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved end time, so it
        // is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
//----------------------------------------------------------------------------------------------
    public void calculate()
    {
        // create a store like excel (container like)
        SharedPreferences prefs = getSharedPreferences("GTreExams", 0);
        // create editor to edit your score (to write in excel)
        SharedPreferences.Editor edit = prefs.edit();
        // For each field the green test and the red test are logical opposites, so exactly one
        // runs. It writes 1 or 0 under that question's key and applies at once.
        if ((etxt1.getText().toString().contains(answer1_1)) && (etxt1.getText().toString().contains(answer1_2)))
        { etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_A1",1);
            green1=true;
            edit.apply();}
        if ((!etxt1.getText().toString().contains(answer1_1))||(!etxt1.getText().toString().contains(answer1_2)))
        {  etxt1.setBackgroundColor(Color.RED);
            edit.putInt("2013_A1",0);
            red1=true;
            edit.apply();}
//--------------
        if ((etxt2.getText().toString().contains(answer2_1))||(etxt2.getText().toString().contains(answer2_2)))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_A2",1);
            edit.apply();
            green2 = true;
        }
        if ((!etxt2.getText().toString().contains(answer2_1))&&(!etxt2.getText().toString().contains(answer2_2)))
        {  etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2013_A2",0);
            edit.apply();
            red2 = true;
        }
//-------------------------------------
        if ((etxt3.getText().toString().contains(answer3_1))&&(etxt3.getText().toString().contains(answer3_2)))
        { etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_A3",1);
            green3=true;
            edit.apply();
        }
        if ((!etxt3.getText().toString().contains(answer3_1))||(!etxt3.getText().toString().contains(answer3_2)))
        {  etxt3.setBackgroundColor(Color.RED);
            edit.putInt("2013_A3",0);
            edit.apply();
            red3=true;
        }
//---------------------------------
        int s1= prefs.getInt("2013_A1",0);
        int s2=prefs.getInt("2013_A2",0);
        int s3=prefs.getInt("2013_A3",0);
        int s= s1+s2+s3;
        marks.setText(Integer.toString(s)+"/3 درجة");
        // Locking the fields stops answers from changing after grading. onSaveInstanceState reads
        // these enabled states back.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
//-------------------------------------------------------------------------------------------
public void verify(View view){
        // Acts only after grading has set the next label, or after the counter shows Time Over.
        // Otherwise it does nothing.
        if((btnnext.getText().toString().equals("التالي"))||(mTextViewCountDown.getText().toString().equals("Time Over")))
        {
            //1
            if (
                (!etxt1.getText().toString().contains(answer1_1))||(!etxt1.getText().toString().contains(answer1_2)))
            {
                // Each test repeats calculate()'s red condition on the current text. The model
                // answer written in passes that test, for example "Jim Hawkins" contains both
                // fragments, so a second press changes nothing.
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_3);
                yellow1 = true;
            }
            //2
            if  ((!etxt2.getText().toString().contains(answer2_1))&&(!etxt2.getText().toString().contains(answer2_2)))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_3);
                yellow2=true;
            }
            //3
            if (
                (!etxt3.getText().toString().contains(answer3_1))||(!etxt3.getText().toString().contains(answer3_2)))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_3);
                yellow3=true;
            }
        }
    }
//----------------------------------------------------------------------------------------------
        public void next(View view)
        {
        // The button label serves as the state. Before grading, a press grades, relabels and stops
        // the timer. Once the label matches, a press opens Ex_2013_Mc_1. The literal must match
        // the ones set below and in onFinish.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2013_Mc_1.class));}
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
//----------------------------------------------------------------------------------------------
   public void toexams(View view) {
        startActivity(new Intent(this, GTreExams.class));
    }

//------------------------------------------------------------------------------------------------
    private void startTimer() {
        // The end time is derived from whatever is left: 360000 ms remaining at wall time T gives
        // an end of T+360000. The one-second ticks keep mTimeLeftInMillis current for saving.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the page grades itself and switches next to its navigation label,
                // which also lets verify() act because the counter now reads Time Over.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    //------------------------------------------------------------------------------------------------
    private void updateCountDownText() {   // to show Time in format min:sec
        // Example: 125000 ms left is 125 s, which is 2 minutes and 5 seconds, shown as 02:05. The
        // starting 360000 ms shows 06:00.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the timer, the lock state, all nine colour flags, the mark text and the next
        // label. The label is stored under a key spelled the same as the label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        //--------------
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        //----------------------
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
//----------------------------------------
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }
    //---------------------------------------------------------------------------------------------------------
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so it replaces the fresh colours, mark and label, and restarts
        // the timer that onCreate skipped.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        //--------------------------------------------
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
//------------------------------------------------------------------------------------------------------------
        if (yellow1&&!red1) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2&&!red2) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3&&!red3) { etxt3.setBackgroundColor(Color.YELLOW);}

        if (green1) { etxt1.setBackgroundColor(Color.GREEN);}
        if (green2) { etxt2.setBackgroundColor(Color.GREEN);}
        if (green3) { etxt3.setBackgroundColor(Color.GREEN);}

        if (red1&&!yellow1) { etxt1.setBackgroundColor(Color.RED);}
        if (red2&&!yellow2) { etxt2.setBackgroundColor(Color.RED);}
        if (red3&&!yellow3) { etxt3.setBackgroundColor(Color.RED);}

        if (red1&&yellow1) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2&&yellow2) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3&&yellow3) { etxt3.setBackgroundColor(Color.YELLOW);}
//------------------------------------------------------------------------------------------
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only the disabled state is restored. Fields still enabled keep the layout's default.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);
 //---------------------------------------
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
//------------------------------
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end so that time spent recreating
            // counts. For example, an end 200000 ms away when saved, with 4000 ms spent, gives
            // 196000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from updating or grading this destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
