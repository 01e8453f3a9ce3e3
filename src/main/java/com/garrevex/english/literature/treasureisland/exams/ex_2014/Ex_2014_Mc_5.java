/*
 * Shows one multiple-choice question whose text and four options are read from static fields of
 * Ex_2014_Start, and runs a two-minute countdown while the user answers. The question is graded
 * once, either when next() is first pressed or when the timer runs out; calculate() stores 1 or 0
 * under "2014_MUCH_5" in the "TreaExams" preferences, colours the options, shows the score and
 * disables the options. The next button's label doubles as the graded flag, so a second press
 * moves on instead of grading again. Timer values, score text, enabled flags and colour flags go
 * into the saved-instance bundle, and onRestoreInstanceState reapplies them and restarts a timer
 * that was still running.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class  Ex_2014_Mc_5  extends AppCompatActivity {
    private TextView ch_header;  // function bar textview
    View header;  // toolbar view
    /**
     * Wall-clock millis at which the countdown reaches zero, set in startTimer; it is saved so a
     * restore can work out how much time is left, even if time passed while the activity was gone.
     */
    private long mEndTime;  // counter timer
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4; // radio buttons for mcq
    /**
     * True from startTimer until the timer finishes, next() grades, or the counter is tapped;
     * onRestoreInstanceState restarts the timer only when this was saved as true.
     */
    private boolean mTimerRunning; // for counter
    String EX2014_MC_Q5,EX2014_MC_AN51,EX2014_MC_AN52,EX2014_MC_AN53,EX2014_MC_AN54; // mcq
    TextView ques;  // ques1 textview
    TextView marks;  // marks textview
    private Button btnnext,btnexe;  // find next,exe button
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;  // countdown textview
    private CountDownTimer mCountDownTimer;  // coundownTimer
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;  // time
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; // initial time
    /**
     * Copies of the options' enabled state taken at save time; false means calculate had already
     * locked that option.
     */
    private boolean edit1,edit2,edit3,edit4;  // radio button enabled value
    /**
     * Record which background colour calculate gave each option so a restore can repaint it; only
     * the last field has an initializer, but all boolean fields start false anyway.
     */
    private boolean green1,green2,green3,green4=false;  // radio button green color
    private boolean red1,red2,red3,red4=false;  // radio button red color

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // initialize button
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);

        // initialize ques TextView
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);

        // initialize next button
        btnnext=(Button)findViewById(R.id.next);

        // prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is styled only outside landscape; in landscape these views are never looked
        // up, so ch_header and header stay null.
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE){
            ch_header=(TextView)findViewById(R.id.ch_header); // find textview header
            ch_header.setText(R.string.exam_title_Treas_2014); // set textview
            header=findViewById(R.id.header); // find header
            header.setBackgroundResource(R.color.EX2014); // set header color
        }



        // create button object
        btnexe=(Button)findViewById(R.id.exe);

        // initialize countdown text
        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);

        // initialize marks textview
        marks = (TextView) findViewById(R.id.marks) ;

        // take question from pervious stater
        EX2014_MC_Q5 = Ex_2014_Start.ThChMC_Q5;
        // These static fields must already be filled before this activity starts, because they are
        // read only once, here.
        EX2014_MC_AN51=Ex_2014_Start.ThChMC_AN51;
        EX2014_MC_AN52=Ex_2014_Start.ThChMC_AN52;
        EX2014_MC_AN53=Ex_2014_Start.ThChMC_AN53;
        EX2014_MC_AN54=Ex_2014_Start.ThChMC_AN54;


        // set question and ans
        ques.setText(EX2014_MC_Q5);
        rbtn1.setText(EX2014_MC_AN51);
        rbtn2.setText(EX2014_MC_AN52);
        rbtn3.setText(EX2014_MC_AN53);
        rbtn4.setText(EX2014_MC_AN54);

        // Shows the full time at once; on a recreation, onRestoreInstanceState repaints it later
        // with the saved value.
        updateCountDownText();

        // method for stop counter
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the timer for good, so onFinish never runs; grading
                // then happens only through next().
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; after recreation, onRestoreInstanceState decides
        // whether to restart it, so two timers never run.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    // check the answer and show the marks
    public void calculate(){
        // prefererneces use
        SharedPreferences mPrefs = getSharedPreferences("TreaExams", MODE_PRIVATE);
        // A 0 is written first so an earlier attempt's score is replaced even when no option is
        // checked; each checked branch then overwrites it, and only the second option scores 1.
        // For example, picking option 2 stores 1, and picking none stores 0.
        SharedPreferences.Editor ed1= mPrefs.edit();
        ed1.putInt("2014_MUCH_5", 0);
        ed1.apply();

        if(rbtn1.isChecked()){
            ed1.putInt("2014_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ed1.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            ed1.putInt("2014_MUCH_5", 1);
            green2 = true;
            ed1.apply();
        }
        if(rbtn3.isChecked()){
            ed1.putInt("2014_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ed1.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            ed1.putInt("2014_MUCH_5", 0);
            ed1.apply();
            red4 =true;
        }

        // sum of marks
        int sum = mPrefs.getInt("2014_MUCH_5",0);
        // The second option is painted green whatever was picked, to show the right answer; a
        // wrong pick stays red beside it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(sum)+"  درجة");

        // lock the answers
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    // functionality for move next activity
    public void next(View v){
        // After the first press, the label holds the text set just below and in onFinish, and that
        // text makes this branch navigate; the literal must match in all three places.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2014_TF_1.class)); // move to true/false questions
        }else {
            calculate(); // check the answer
            btnnext.setText("التالي"); // change textview of button
            // Cancelling here stops onFinish from grading the question a second time.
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

    // function for counter
    private void startTimer()
    {
        // Example: with 90000 ms left at a clock value of 1,000,000, the end becomes 1,090,000.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks every 1000 ms; each tick records the remaining time so a save captures the latest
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
                // Time-out grades just as next() does, then sets the label so the next press
                // navigates.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText()
    {
        // Integer division truncates; for example, 95500 ms gives 95 s, which is 1 min 35 s and
        // shows as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60; //minute
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60; //seconds

        String timeformat = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds); //set the format of timer
        mTextViewCountDown.setText(timeformat);  // set TimerCount
    }

    // saveInstanaceState
    @Override
    protected void onSaveInstanceState (Bundle outState )
    {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis); // save current time
        outState.putBoolean("timerRunning", mTimerRunning);  // save timer state
        outState.putLong("endTime", mEndTime);  // save end time


        // for marks matain
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // for radio button enabled state
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        // for radio button green color
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        // for radio button red color
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);


    }

    // restore activity
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // getLong and getBoolean return 0 or false when a key is missing.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft"); // restore time
        mTimerRunning=savedInstanceState.getBoolean("timerRunning"); // restore timerRunning

        // For Marks
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText((savedInstanceState.getString("التالي")));
        updateCountDownText(); // restore updateCountDownText

        if(mTimerRunning) // restore endTime
        {
            // The remaining time is recomputed from the saved end; for example, end 1,090,000 and
            // now 1,060,000 leaves 30000 ms. If the end has already passed, the value is zero or
            // negative and the new timer finishes almost at once, grading the question.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // for restore enabled value
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed, because views built fresh by onCreate start enabled.
        if (edit1 == false)
            rbtn1.setEnabled(false);
        if (edit2 == false)
            rbtn2.setEnabled(false);
        if (edit3 == false)
            rbtn3.setEnabled(false);
        if (edit4 == false)
            rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so if both flags were set for one option, red would show.
        if(green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);

        if(red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4 == true)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps timer callbacks from touching views or grading after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
