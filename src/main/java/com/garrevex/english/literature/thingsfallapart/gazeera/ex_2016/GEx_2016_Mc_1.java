/*
 * Shows one multiple-choice question from the 2016 exam with four options and a two-minute
 * countdown, grades the choice once and then leads to the next question screen. The question and
 * options are copied from static fields of GEx_2016_Start at creation. Grading runs when the timer
 * ends or when next is pressed before grading. It stores 1 or 0 in shared preferences, colours and
 * disables the options, and relabels the button so its next press opens GEx_2016_Mc_2. The save
 * and restore methods carry the timer, mark, button label, colours and enabled state across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2016;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2016_Mc_1 extends AppCompatActivity {

    public static Dialog diolMC1 ;

    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    TextView marks;
    private Button btnnext;
    private Button btnexe ;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * True while a countdown runs; it is saved and restored so a recreated screen resumes the
     * countdown.
     */
    private boolean mTimerRunning;

    private TextView ch_header;
    View header;

    String EX2016_MC_Q1;
    String EX2016_MC_AN11;
    String EX2016_MC_AN12;
    String EX2016_MC_AN13;
    String EX2016_MC_AN14;

    /**
     * Wall-clock end of the countdown, kept so a restore can work out what is left after time
     * passed while the activity was gone.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    /**
     * Enabled state of each option, filled only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which options grading coloured green or red so the colours survive recreation; unset
     * fields default to false.
     */
    private boolean green1,green2,green3,green4=false;
    private boolean red1,red2,red3,red4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

        ques=(TextView)findViewById(R.id.mc_ques1);

        marks=(TextView)findViewById(R.id.marks);

        btnnext=(Button)findViewById(R.id.next);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are set only outside landscape; in landscape ch_header and header stay
        // null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2016);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }


        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);




        // Copied once at creation, so later changes to GEx_2016_Start's fields don't affect this
        // screen.
        EX2016_MC_Q1 = GEx_2016_Start.ThingsMC_Q1;
        EX2016_MC_AN11 = GEx_2016_Start.ThingsMC_AN11;
        EX2016_MC_AN12 = GEx_2016_Start.ThingsMC_AN12;
        EX2016_MC_AN13 = GEx_2016_Start.ThingsMC_AN13;
        EX2016_MC_AN14 = GEx_2016_Start.ThingsMC_AN14;


        ques.setText(EX2016_MC_Q1);
        rbtn1.setText(EX2016_MC_AN11);
        rbtn2.setText(EX2016_MC_AN12);
        rbtn3.setText(EX2016_MC_AN13);
        rbtn4.setText(EX2016_MC_AN14);


        // Shows the full time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown text stops the timer without grading; the question stays
        // answerable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is instead restarted from onRestoreInstanceState using the saved
        // end time.
        if (savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Grades the choice: a checked fourth option stores 1, while any other checked option is
     * coloured red and stores 0, and the stored value is read back as the mark. rbtn4 is then
     * coloured green and green4 set whatever was chosen, so the option graded as correct is always
     * shown. Example: checking option 2 sets red2, stores 0 and shows 0 with the suffix; no choice
     * also shows 0.
     */
    public void calculate()
    {
        SharedPreferences mPrefs= getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);



        SharedPreferences.Editor editor=mPrefs.edit();
        // Reset to 0 first so an unanswered question scores 0 rather than a value left from an
        // earlier attempt.
        editor.putInt("EX2016_MC_AN1", 0);
        editor.apply();

        if(rbtn1.isChecked())
        {
            editor.putInt("EX2016_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_MC_AN1", 0);
            red2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()) {
            editor.putInt("EX2016_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_MC_AN1", 1);
            editor.apply();
            green4=true;
        }
        // apply updates the in-memory values at once, so this read returns the value written just
        // above.
        int result =mPrefs.getInt("EX2016_MC_AN1", 0) ;
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(result)+"  درجة");

        // All four are disabled so the answer can't change after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v) {

        // The button's label acts as the state: once it shows the label set after grading, a press
        // opens GEx_2016_Mc_2; before that, a press grades, relabels and stops the timer.
        if("التالي".equals(btnnext.getText().toString()))

            startActivity(new Intent(this,GEx_2016_Mc_2.class));
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View v)
    {
       // Opens the exam list screen without finishing this activity.
       startActivity(new Intent(this,GThingExams.class));

    }

    private void startTimer() {
        // The end time is recorded with the remaining millis so a restore can subtract the time
        // spent away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current on each tick so the remaining time can be displayed and saved.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At time-out the current choice is graded as a press of next would grade it, and
                // the relabelled button then moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 75000 ms left gives 75 s, which is 1 minute and 15 seconds, shown as 01:15.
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

        String mark = marks.getText().toString();
        outState.putString("mark",mark);

        String button = btnnext.getText().toString();
        // The label is saved under a key equal to the label text itself, and
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي", button);


        // Read from the views at save time, since only calculate changes the enabled state.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);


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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();



        // For a running timer the remaining time is recomputed from the saved end. Example: with
        // 90000 ms left at save and 5000 ms spent recreating, 85000 ms remain. If the result is
        // zero or less, CountDownTimer finishes at once and onFinish grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is restored; options are enabled by default after recreation.
        if(!edit1) rbtn1.setEnabled(false);
        if(!edit2) rbtn2.setEnabled(false);
        if(!edit3) rbtn3.setEnabled(false);
        if(!edit4) rbtn4.setEnabled(false);

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");

        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so an option flagged with both colours ends up red.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish can't grade or touch the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
