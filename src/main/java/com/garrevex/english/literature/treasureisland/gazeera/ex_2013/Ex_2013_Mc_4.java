/*
 * Shows multiple-choice question 4 of the 2013 exam with a two-minute countdown, taking the
 * question and four option texts from static fields of Ex_2013_Start. calculate() stores 1 under
 * "2013_MUCH_4" only when the third option is checked, paints it green, paints a wrong checked
 * option red and disables every option. It runs once, either on the first press of the next button
 * or when the countdown ends. After that, the button carries the label string, and pressing it
 * again opens Ex_2013_Mc_5. The timer, mark, label, enabled flags and colour flags survive
 * recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2013;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2013_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at 120000 ms and tracks the last tick, so it is the value shown, saved and used to
     * restart the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, kept so a restore can work out how much time
     * really remains.
     */
    private long mEndTime;
    private Button btnexe,btnnext;



    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate() and replayed in onRestoreInstanceState; red3 and green1,
     * green2 and green4 are never set here.
     */
    private boolean red1,red2,red3;
    private boolean red4 = false ;
    private boolean green1,green2,green3;
    private boolean green4 = false ;



    /**
     * Question 4 and its four options, read from Ex_2013_Start in onCreate.
     */
    String EX2013_MC_Q4,EX2013_MC_AN41,EX2013_MC_AN42,EX2013_MC_AN43,EX2013_MC_AN44;


    public static Dialog diolMC1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // Marks the window secure, so the question cannot be captured in screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // header
        int orientation=getResources().getConfiguration().orientation;
        // The header text and colour are set only outside landscape; in landscape, both header
        // fields stay null.
        if(orientation !=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2013);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013); }


        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        EX2013_MC_Q4=Ex_2013_Start.ThChMC_Q4;
        EX2013_MC_AN41=Ex_2013_Start.ThChMC_AN41;
        EX2013_MC_AN42=Ex_2013_Start.ThChMC_AN42;
        EX2013_MC_AN43=Ex_2013_Start.ThChMC_AN43;
        EX2013_MC_AN44=Ex_2013_Start.ThChMC_AN44;

        ques.setText(EX2013_MC_Q4);
        rbtn1.setText(EX2013_MC_AN41);
        rbtn2.setText(EX2013_MC_AN42);
        rbtn3.setText(EX2013_MC_AN43);
        rbtn4.setText(EX2013_MC_AN44);



        // Displays 02:00 before the timer's first tick.
        updateCountDownText();
        // Tapping the countdown cancels the timer without grading, leaving next() as the only way
        // to grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the bundle is non-null, and the timer is restarted by
        // onRestoreInstanceState rather than here.
        if (savedInstanceState == null){
            startTimer(); //To start timer
        }

    }


    /**
     * Works out the mark for question 4, shows it with its suffix and freezes the options.
     */
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor editor = prefs.edit();



        // Writing 0 first clears any 1 left from an earlier attempt when the chosen option is
        // wrong or none is chosen.
        editor.putInt("2013_MUCH_4",0);
        editor.apply();

        if (rbtn1.isChecked()){editor.putInt("2013_MUCH_4",0);
            rbtn1.setBackgroundColor(RED);
            red1=true;
            editor.apply();}
        if (rbtn2.isChecked()){rbtn2.setBackgroundColor(RED);
            editor.putInt("2013_MUCH_4",0);
            red2=true;  editor.apply();}
        // rbtn3 is the only option that stores 1; checking any other stores 0 and paints it red.
        if (rbtn3.isChecked()){editor.putInt("2013_MUCH_4",1);
            rbtn3.setBackgroundColor(GREEN);
            editor.apply();
            green3=true;}
        if (rbtn4.isChecked()){rbtn4.setBackgroundColor(RED);
            editor.putInt("2013_MUCH_4",0);
            editor.apply();
            red4=true;}
        // apply() makes the value visible in memory immediately, so with rbtn3 checked this
        // returns 1 and the mark shows "1" plus the suffix.
        int score = prefs.getInt("2013_MUCH_4",0);
        // The right option is painted green even when another was chosen, and all four are
        // disabled so the answer is final.
        rbtn3.setBackgroundColor(GREEN);
        green3=true;
        marks.setText( Integer.toString(score) +"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }



    //next Questoin
    public void next(View view) {
        // The label equals this string only after grading, so the first press grades and the
        // second moves to question 5.
        if ("التالي".equals(btnnext.getText().toString())){
            Intent a = new Intent(this, Ex_2013_Mc_5.class);
            startActivity(a);
        }
        else {
            // The timer is cancelled after grading so onFinish cannot call calculate() again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view) {
        Intent a = new Intent(this, GTreExams.class);
        startActivity(a);

    }

    /**
     * Sets the end time from the time left, then counts down in 1000 ms steps.
     */
    private void startTimer(){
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
                // An expired timer grades whatever is checked, so with nothing checked the score
                // is 0.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText(){
        // For example, 61000 ms gives 61 s, which is 1 minute and 1 second, shown as "01:01".
        int minutes = (int)(mTimeLeftInMillis/1000)/60;
        int seconds = (int) (mTimeLeftInMillis/1000) % 60;

        String timeleftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeleftFormatted);


    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        // The end time is saved even when the timer is stopped, but it is read back only when
        // timerRunning is true.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The Arabic label string itself serves as the bundle key for the button text.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled flags are taken from the views at this moment, since calculate() only changes
        // the views.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();

        // Remaining time is end time minus now; for example, 30000 ms ahead restarts a 30-second
        // countdown, while a past end time gives zero or less so the timer finishes at once and
        // grades the answer.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restored flags can only disable options; they never enable one.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied first and red second, so red would win on any option with both flags
        // set.
        if(green1){rbtn1.setBackgroundColor(GREEN);}
        if(green2){rbtn2.setBackgroundColor(GREEN);}
        if(green3){rbtn3.setBackgroundColor(GREEN);}
        if(green4){rbtn4.setBackgroundColor(GREEN);}

        if(red1){rbtn1.setBackgroundColor(RED);}
        if(red2){rbtn2.setBackgroundColor(RED);}
        if(red3){rbtn3.setBackgroundColor(RED);}
        if(red4){rbtn4.setBackgroundColor(RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling here prevents ticks or onFinish from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
