/*
 * Presents the third multiple-choice question of the 2009 comprehension exam under a four-minute
 * countdown, scores the picked option into shared preferences and then opens Ex_2009_Mc_4.
 * Question and option texts come from static strings on Ex_2009_Start when the activity is
 * created. Grading is triggered either by the next button or by the timer finishing; it colours
 * and disables the options, stores the mark and changes the button label so the next tap
 * navigates. The countdown, mark, label and per-option enabled and colour flags are saved to and
 * restored from the instance-state bundle, so recreation keeps the question where it was.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2009_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks;
    View header;
    /**
     * Milliseconds still left; each tick overwrites it, and startTimer() uses it as the new
     * timer's length, so a rebuilt timer resumes from here.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * System.currentTimeMillis value at which the countdown should end; used after recreation to
     * measure how much real time went by.
     */
    private long mEndTime;
    private Button btnnext;

    String EX2009_MC_Q3;
    String EX2009_MC_AN31;
    String EX2009_MC_AN32;
    String EX2009_MC_AN33;
    String EX2009_MC_AN34;
    /**
     * 240000 ms, i.e. four minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Enabled states of the four options as read at save time; false after calculate() has
     * disabled them.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate(), kept so onRestoreInstanceState can repaint the options.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;

    /**
     * Shared by every instance; holds the last passage dialog opened, which cancel(View) closes.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        ques=(TextView) findViewById(R.id.mc_ques1);
        marks=(TextView) findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE prevents screenshots and display on non-secure screens while the question is
        // visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        // Ex_2009_Start must have filled these static texts before this activity is launched.
        EX2009_MC_Q3 = Ex_2009_Start.MC_Q3;
        EX2009_MC_AN31 = Ex_2009_Start.MC_AN31;
        EX2009_MC_AN32 = Ex_2009_Start.MC_AN32;
        EX2009_MC_AN33 = Ex_2009_Start.MC_AN33;
        EX2009_MC_AN34 = Ex_2009_Start.MC_AN34;

        ques.setText(EX2009_MC_Q3);
        rbtn1.setText(EX2009_MC_AN31);
        rbtn2.setText(EX2009_MC_AN32);
        rbtn3.setText(EX2009_MC_AN33);
        rbtn4.setText(EX2009_MC_AN34);

        // Puts 04:00 on screen before any tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the countdown text halts the timer without grading, leaving the options
                // usable and the time frozen.
                if (mCountDownTimer != null) mCountDownTimer.cancel();
                mTimerRunning = false;
                
            }
        });
        // A timer is started here only on a fresh launch; onRestoreInstanceState handles the
        // recreated case.
        if(savedInstanceState==null)startTimer();
    }

    public void calculate()
    {
        // The key is reset to 0 first and only a checked second option stores 2; because apply()
        // updates the in-memory copy immediately, getInt below returns it. E.g. picking option 2
        // shows 2, picking option 3 or none shows 0.
        SharedPreferences pref = getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor ed=pref.edit();
        ed.putInt("2009_CMUCH_3", 0);
        ed.apply();
        // Any wrong option that was checked turns red and is flagged for restoration.
        if (rbtn1.isChecked())
        {
            ed.putInt("2009_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            ed.apply();
        }

        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            ed.putInt("2009_CMUCH_3",2);
            green2=true;
            ed.apply();
        }

        if(rbtn3.isChecked())
        {
            ed.putInt("2009_CMUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED);
            ed.apply();
            red3=true;

        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            ed.putInt("2009_CMUCH_3",0);
            ed.apply();
            red4=true;
        }
        int marks1=pref.getInt("2009_CMUCH_3", 0);
        // Option 2 is always painted green after grading, revealing the correct answer even when
        // nothing was selected.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(marks1)+"  درجة");
        // All options are disabled so the graded answer cannot change; onSaveInstanceState later
        // reads these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    public void next(View view)
    {

        // Before grading, a tap scores the answer, stops the timer and relabels the button; after
        // relabelling, a tap starts Ex_2009_Mc_4.
        if("التالي".contentEquals(btnnext.getText()))
            startActivity(new Intent(this,Ex_2009_Mc_4.class));
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        openDialog();
        
    }

    private void startTimer(){
        // The end time is stored before starting so a recreated activity can compute the true
        // remaining time.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis=l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Expiry grades the question automatically and relabels the button, so the
                // following tap moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText(){
        // Milliseconds become mm:ss by integer division, e.g. 61000 ms gives 61 s, displayed as
        // "01:01".
        int minutes= (int)(mTimeLeftInMillis/1000)/60;
        int seconds= (int)(mTimeLeftInMillis/1000)%60;

        String timeLeftFormatted= String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Saving the label lets next() tell, after recreation, whether this question was already
        // graded.
        outState.putString("التالي",btnnext.getText().toString());
        // Taken from the views at save time, so locking done by calculate() is captured.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer is rebuilt from the saved end time, e.g. an end time 45000 ms ahead of
        // now gives a 45-second timer.
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options saved as disabled are disabled again; the others are left as recreated.
        if(edit1==false)
            rbtn1.setEnabled(false);
        if(edit2==false)
            rbtn2.setEnabled(false);
        if(edit3==false)
            rbtn3.setEnabled(false);
        if(edit4==false)
            rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if(green1==true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so a button with both flags shows red.
        if(red1==true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)
            rbtn4.setBackgroundColor(Color.RED);

    }
    public void openDialog()
    {
        // Each call builds a fresh dialog with the passage layout and overwrites the static
        // reference.
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2009);

        diol.show();


    }
    public void cancel(View view)
    {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the onFinish grading from running against a destroyed
        // activity.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
    }

}
