/*
 * Runs one timed multiple-choice question for chapter 22. onCreate copies the question and its
 * four answers from static fields of Ch_22_Start into the layout, then starts a two-minute
 * countdown unless the activity is being recreated. Grading happens once: either on the first
 * press of the next button or when the countdown finishes. calculate stores 2 or 0 in the ThingsCh
 * preferences, colours the choices and disables them, and the relabelled button then opens
 * Ch_22_Mc_5. The timer, mark, button label, enabled flags and colour flags pass through the
 * saved-instance Bundle, so a rotation keeps a running or graded question as it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_22_Mc_4 extends AppCompatActivity {




    TextView ques,marks;



    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    String Ch_22_MC_Q4;
    String Ch_22_MC_AN41;
    String Ch_22_MC_AN42;
    String Ch_22_MC_AN43;
    String Ch_22_MC_AN44;



    public  static Dialog diolMC1 ;
    View header;


    private TextView ch_header;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is active; it is saved so a recreated activity knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;


    /**
     * Enabled state of each choice, copied from the buttons only when state is saved and read back
     * on restore.
     */
    private  boolean edit1,edit2,edit3,edit4;

    /**
     * Remaining time shown by the counter; it is updated on every tick and recomputed from
     * mEndTime on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the countdown should end, so time that passes while the activity is
     * recreated still counts.
     */
    private long mEndTime;

    /**
     * 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Records which choices calculate painted green or red, so onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4;

    {
        red4 = false;
        green4 = false;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation=this.getResources().getConfiguration().orientation;

        // Header views are looked up and styled only when the device is not in landscape
        // orientation.
        if (orientation!=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_22);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch22);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answers come from static fields of Ch_22_Start, so they must be set
        // there before this activity opens.
        Ch_22_MC_Q4 = Ch_22_Start.ThChMC_Q4;
        Ch_22_MC_AN41 = Ch_22_Start.ThChMC_AN41;
        Ch_22_MC_AN42 = Ch_22_Start.ThChMC_AN42;
        Ch_22_MC_AN43 = Ch_22_Start.ThChMC_AN43;
        Ch_22_MC_AN44 = Ch_22_Start.ThChMC_AN44;


        //set data
        ques.setText(Ch_22_MC_Q4); rbtn1.setText(Ch_22_MC_AN41); rbtn2.setText(Ch_22_MC_AN42); rbtn3.setText(Ch_22_MC_AN43); rbtn4.setText(Ch_22_MC_AN44);


        // Shows 02:00 at once, before the first tick arrives.
        updateCountDownText();


        // Tapping the counter stops the countdown without grading, so onFinish will not run and
        // only the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved end time.
        if (savedInstanceState == null) {

            startTimer();

        }







    }

    //the second option is the correct answer and is always shown in green
    public void calculate()
    {
        // The key is first reset to 0, so a wrong or missing choice leaves 0 stored even if an
        // earlier attempt stored 2.
        SharedPreferences thCh = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = thCh.edit();

        editor.putInt("Ch_22_MC_AN4",0);
        editor.apply();

        // A checked wrong choice is painted red and keeps 0; with no choice checked nothing is
        // painted here and the stored mark stays 0.
        if(rbtn1.isChecked())
        {

            editor.putInt("Ch_22_MC_AN4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // Choosing the second option stores the full mark of 2.
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_22_MC_AN4",2);
            green2=true;

            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_22_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_22_MC_AN4",0);
            editor.apply();
            red4 = true;

        }



        // apply updates the in-memory preferences at once, so this read sees the value just
        // written, for example 2 when the second option was checked.
        int i =thCh.getInt("Ch_22_MC_AN4",0);

        // The correct option is painted green whatever was chosen, and every choice is disabled so
        // the answer cannot change after grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(i) +"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);






    }
    /**
     * The button works in two steps: the first press grades and relabels it, and once it shows the
     * new label a press opens the next question.
     */
    public void next(View view){

        if ("التالي".equals(btnnext.getText().toString()))
        {
            Intent intent = new Intent(this, Ch_22_Mc_5.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }
    /**
     * Opens the ThingExe activity without grading this question.
     */
    public void toexams(View view)
    {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }


    /**
     * mEndTime is fixed before the timer starts, so a later restore can work out how much real
     * time is left.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so it can be both displayed and
        // saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the question is graded automatically and the button
                // relabelled, so the next press goes straight on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    /**
     * Converts milliseconds to mm:ss, dropping partial seconds; for example 75500 ms gives 75 s,
     * shown as 01:15.
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis /1000)/60;
        int seconds = (int) (mTimeLeftInMillis /1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Everything needed to rebuild the running or graded screen is saved here; the button
        // label is stored under its own text as key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
// The enabled flags are read from the buttons here, because calculate disables them without
// updating these fields.
edit1 = rbtn1.isEnabled();
edit2 = rbtn2.isEnabled();
edit3 = rbtn3.isEnabled();
edit4 = rbtn4.isEnabled();

outState.putBoolean("edit1",edit1);
outState.putBoolean("edit2",edit2);
outState.putBoolean("edit3",edit3);
outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);




    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The stored remaining time is displayed first and is replaced below only if the timer was
        // running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is rebuilt from the saved end time; for example, an end time 90000 ms
            // from now restarts the timer at 90000 ms (01:30).
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Choices are only ever disabled here, never re-enabled, matching the one-way grading in
        // calculate.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");



        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button with both flags set ends up red.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}


        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from calling calculate or touching views after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
