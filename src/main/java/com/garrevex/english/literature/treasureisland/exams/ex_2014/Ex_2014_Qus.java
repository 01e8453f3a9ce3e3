/*
 * Presents three short-answer questions with text fields, taking the question texts from static
 * fields of Ex_2014_Start and keeping the accepted answers as literals set in onCreate. A
 * six-minute countdown runs; the first press of next, or the timer running out, calls calculate(),
 * which marks each field green or red, stores 1 or 0 per question under three keys in the
 * "TreaExams" preferences, shows the sum out of 3 and disables the fields. Once grading is done,
 * verify() replaces each wrong answer with a model answer on yellow. The colour flags, enabled
 * flags, score, button text and timer values pass through the saved-instance bundle, and
 * onRestoreInstanceState repaints them, with yellow taking precedence over red.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2014;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class  Ex_2014_Qus  extends AppCompatActivity {
    private TextView ch_header;   // function bar textview
    View header; // toolbar view
    public static Dialog diol;
    View tail; // toolbar view
    private CountDownTimer mCountDownTimer ; // countdownTimer
    private boolean mTimerRunning; // for counter
    private long mEndTime; // for counter
    String q1,q2,q3,answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2; // question an answer
    private TextView marks;  // marks textview
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_1_2,ques_2_1,ques_2_2,ques_3_1,ques_3_2;  // TextView for Question
    private EditText etxt1,etxt2,etxt3;  // editText for editable answer1,2,3
    private Button btnnext,btnexe,btnverify;  // button for next,explain and verify
    private TextView mTextViewCountDown; // countdown textview
    /**
     * 360000 ms is six minutes, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000; // time
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; // initial time
    private boolean edit1,edit2,edit3;  // edittext editable value
    /**
     * Set by calculate to record which fields were graded correct; only the last field has an
     * initializer, but all start false.
     */
    private boolean green1,green2,green3=false;  // square color green
    /**
     * Set by calculate for wrong answers; a field can be both red and yellow after verify runs.
     */
    private boolean red1,red2,red3=false;  // square color red
    /**
     * Set by verify when it fills in a model answer; on restore, yellow overrides red.
     */
    private boolean yellow1,yellow2,yellow3=false;   // square color yellow

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        //  for question
        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3= (TextView)findViewById(R.id.ques_3);
        ques_1_1=(TextView)findViewById(R.id.q1_1);
        ques_2_1=(TextView)findViewById(R.id.q2_1);
        ques_3_1=(TextView)findViewById(R.id.q3_1);
        ques_3_2=(TextView)findViewById(R.id.q3_2);
        ques_2_2=(TextView)findViewById(R.id.q2_2);
        ques_1_2=(TextView)findViewById(R.id.q1_2);

        // For answer
        etxt1 = (EditText)findViewById(R.id.etxt1);//initiallizing the etxt1
        etxt2 = (EditText)findViewById(R.id.etxt2);//initiallizing the etxt2
        etxt3 = (EditText)findViewById(R.id.etxt3);//initiallizing the etxt3

        // for button
        btnnext=(Button)findViewById(R.id.next); // Create the instance of next
        btnexe=(Button)findViewById(R.id.exe); // Create the instance of exe
        btnverify=(Button)findViewById(R.id.verify); // Create the instance of verify

        // prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // portrait case
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE){

            ch_header=(TextView)findViewById(R.id.ch_header); // find textview header
            ch_header.setText(R.string.exam_title_Treas_2014); // set  textview header

            header=findViewById(R.id.header); // find header
            header.setBackgroundResource(R.color.EX2014); // set header color

        }

        // for call showForKeyBoard
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);

        // initialize countdown text
        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);

        // initialize marks textview
        marks = (TextView) findViewById(R.id.marks) ;

        // take question from pervious stater
        q1=Ex_2014_Start.ThCh_q1;
        q2=Ex_2014_Start.ThCh_q2;
        q3=Ex_2014_Start.ThCh_q3;
        q1_1=Ex_2014_Start.ThCh_q1_1;
        q1_2=Ex_2014_Start.ThCh_q1_2;
        q2_1=Ex_2014_Start.ThCh_q2_1;
        q2_2=Ex_2014_Start.ThCh_q2_2;
        q3_1=Ex_2014_Start.ThCh_q3_1;
        q3_2=Ex_2014_Start.ThCh_q3_2;

        // set question
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        //set answer
        answer1_1 = "nineteen";
        answer1_2 = "19";
        answer1_3 = "";
        answer1_4 = "nineteen pirates";
        answer2_1 = "Ben";
        answer2_2 = "Gunn";
        answer2_3 = " ";
        answer2_4 = "Ben Gunn";
        answer3_1 = "three thousand";
        answer3_2 = "3000";
        answer3_3 = "";
        answer3_4 = "three thousand";


        updateCountDownText();

        // method for stop counter
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        if(savedInstanceState==null) {
            startTimer();
        }
    }

    // for verify functionality
    public void verify(View view){
        // Hints are given only after grading, when the label has changed or the counter reads
        // "Time Over"; before that the button does nothing, so answers cannot be seen early.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            //for hint1
            if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("nineteen");

                yellow1=true;
            }
            //for hint2
            if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Ben Gunn");
                yellow2=true;
            }
            //for hint3

            if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)){

                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("three thousands");
                yellow3=true;

            }

        }

    }

    // functionality for calculate
    public void calculate(){
        // prefererneces use
        SharedPreferences mPrefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        // For each field, the pass test and the fail test are exact negations, so exactly one
        // branch runs and every key gets a fresh 0 or 1 on each grading.
        SharedPreferences.Editor ed1= mPrefs.edit();



        // for calculate answer1
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            ed1.putInt("2014_A3", 1);
            green1=true;
            ed1.apply();
        }
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            ed1.putInt("2014_A3", 0);
            ed1.apply();
            red1=true;
        }

        // for calculate answer2
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            ed1.putInt("2014_A2", 1);
            ed1.apply();
            green2=true;
        }

        if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            ed1.putInt("2014_A2", 0);
            ed1.apply();
            red2=true;
        }


        //  for calculate answer3
        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            ed1.putInt("2014_A1", 1);
            green3=true;
            ed1.apply();
        }

        if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.RED);
            ed1.putInt("2014_A1", 0);
            red3=true;
            ed1.apply();
        }


        // sum of marks

        int s1= mPrefs.getInt("2014_A1",0);
        int s2= mPrefs.getInt("2014_A2",0);
        int s3= mPrefs.getInt("2014_A3",0);

        int sum = s1+s2+s3;
        marks.setText(Integer.toString(sum)+"/3 درجة");

        // lock the answers
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    // function for button next
    public void next(View v){
        // The label works as the graded flag, as in onFinish: the first press grades and relabels,
        // and later presses move on.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2014_Mc_1.class)); // move to multiple choice questions
        }else {
            calculate(); // check the answers
            btnnext.setText("التالي"); // change textview of button
            // Cancelling prevents onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    // functionality for move exam activity
    public void toexams(View view){
        startActivity(new Intent(this,TreaExams.class)); // move exam Activity
    }

    // functionality for  counter
    private void startTimer()
    {
        // The end time is fixed now so a restore can subtract the current clock from it to get the
        // time left.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks every 1000 ms, storing the remaining time so onSaveInstanceState has the latest
        // value.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                // On time-out, the answers are graded and the label is set, which also enables
                // verify's hints through the "Time Over" text.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    // function for set time to timerview
    private void updateCountDownText()
    {
        // For example, 61999 ms gives 61 s after truncation, which shows as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60; //minute
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60; //seconds

        String timeformat = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds); //set the format of timer
        mTextViewCountDown.setText(timeformat);  // set TimerCount
    }

    // saveInstanceState
    @Override
    protected void onSaveInstanceState (Bundle outState )
    {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis); // save current time
        outState.putBoolean("timerRunning", mTimerRunning);  // save timer state
        outState.putLong("endTime", mEndTime);  // save end time

        //for Edit Text Editable
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);



        // for edittext square color
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        //For Marks
        outState.putString("mark",marks.getText().toString()); // save mark value
        outState.putString("التالي",btnnext.getText().toString()); // save button text

    }

    // restore activity
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");  // restore time value
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");  // restore timerRunninng

        // for  edittext square color
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");



        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");


        // Yellow is drawn here only when not red; green follows, and red is drawn only when not
        // yellow.
        if(yellow1 == true) {
            if(red1==false) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }

        }
        if(yellow2 == true) {
            if( red2 ==false ) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }

        }
        if(yellow3 == true){
            if( red3 ==false) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
        }



        if(green1 == true)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3 == true)
            etxt3.setBackgroundColor(Color.GREEN);

        // A field that is red but not yellow was graded wrong and got no hint.
        if(red1 == true) {
            if( yellow1 ==false ) {
                etxt1.setBackgroundColor(Color.RED);
            }

        }
        if(red2 == true) {
            if(yellow2 ==false) {
                etxt2.setBackgroundColor(Color.RED);
            }

        }
        if(red3 == true) {
            if(yellow3 ==false) {
                etxt3.setBackgroundColor(Color.RED);
            }

        }


        // A field that is both red and yellow was wrong and then filled by verify; it ends up
        // yellow. For example, field 2 with red2 and yellow2 both set skips both earlier branches
        // and is painted yellow here.
        if(red1 == true && yellow1 == true) {

            etxt1.setBackgroundColor(Color.YELLOW);

        }
        if(red2 == true && yellow2 == true) {

            etxt2.setBackgroundColor(Color.YELLOW);

        }
        if(red3 == true && yellow3 == true) {

            etxt3.setBackgroundColor(Color.YELLOW);

        }

        //for edit text editable
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only disabling is needed, because onCreate builds the fields enabled.
        if (edit1 == false)
            etxt1.setEnabled(false);
        if (edit2 == false)
            etxt2.setEnabled(false);
        if (edit3 == false)
            etxt3.setEnabled(false);

        // for marks and updateCountDown
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText((savedInstanceState.getString("التالي")));
        updateCountDownText();

        if(mTimerRunning) // restore end time
        {
            // The time left is recomputed from the saved end; if the end has passed, the restarted
            // timer finishes almost at once and grades the answers.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops timer callbacks from grading or updating views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
