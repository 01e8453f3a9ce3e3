/*
 * Shows the second 2019 multiple-choice question, with four answers copied from static strings on
 * GEx_2019_Start, under a two-minute countdown. Grading runs from the bottom button or when the
 * timer finishes. calculate stores a 0 or 1 score under EX2019_MC_AN2 in the GThingsExams
 * preferences, colours the answers and locks the radio buttons. After grading, the button label
 * becomes "التالي", so the next tap opens GEx_2019_Mc_3. Timer, mark, label, enabled states and
 * colour flags are saved on recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

public class GEx_2019_Mc_2 extends AppCompatActivity {

    TextView marks;
    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3 ,rbtn4;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    String EX2019_MC_Q2, EX2019_MC_AN21,EX2019_MC_AN22, EX2019_MC_AN23, EX2019_MC_AN24;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, so a recreated screen can subtract the time
     * that passed while it was gone.
     */
    private long mEndTime;
    /**
     * 120000 ms is two minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time; each tick overwrites it, and it is saved and restored so the countdown
     * resumes instead of restarting.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    /**
     * edit flags hold each button's enabled state at save time, and green/red flags record colours
     * painted by calculate so onRestoreInstanceState can repaint them; as boolean fields, all
     * start false.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header and its colour are only set when the device is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // Question and answer texts are whatever the GEx_2019_Start static fields hold when this
        // screen is created.
        EX2019_MC_Q2=GEx_2019_Start.ThingsMC_Q2;
        EX2019_MC_AN21=GEx_2019_Start.ThingsMC_AN21;
        EX2019_MC_AN22=GEx_2019_Start.ThingsMC_AN22;
        EX2019_MC_AN23=GEx_2019_Start.ThingsMC_AN23;
        EX2019_MC_AN24=GEx_2019_Start.ThingsMC_AN24;

        ques.setText(EX2019_MC_Q2);
        rbtn1.setText(EX2019_MC_AN21);
        rbtn2.setText(EX2019_MC_AN22);
        rbtn3.setText(EX2019_MC_AN23);
        rbtn4.setText(EX2019_MC_AN24);
        // Shows the full time, 02:00, before the timer's first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so the answer is then graded
        // only from the button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; on recreation onRestoreInstanceState restarts
        // it if it was still running.
        if (savedInstanceState == null) {
            startTimer();}



    }

    public void calculate(){

        // The score is first reset to 0, so grading with no answer checked leaves 0.
        SharedPreferences settings = getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("EX2019_MC_AN2", 0);
        editor.apply();

        // Only rbtn4 writes 1, so option four is the correct answer; a wrong choice is painted red
        // and its flag set for restore.
        if (rbtn1.isChecked()) {
            editor.putInt("EX2019_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN2", 0);
            red2=true;

            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("EX2019_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);

            editor.putInt("EX2019_MC_AN2", 1);
            editor.apply();
            green4=true;

        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written: checking rbtn4 gives 1 and shows "1  درجة", and checking rbtn2 gives 0.
        int result = settings.getInt("EX2019_MC_AN2", 0);


        // The correct answer is always highlighted after grading
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(result)+"  درجة") ;
        // Locking all four choices stops the answer being changed after grading;
        // onSaveInstanceState reads these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        // The button shows "next" once the answer has been graded
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(GEx_2019_Mc_2.this, GEx_2019_Mc_3.class);
            startActivity(intent);


        }else{

            // Grades, relabels the button so the following tap navigates, then cancels the timer
            // so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;


        }

    }


    /**
     * Returns to the exam list: GThingExams when ThingsFallApart.reg_TFA equals "GoToMain",
     * otherwise GThingExams_Demo.
     */
    public void toexams(View view) {
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent myIntent = new Intent(GEx_2019_Mc_2.this, GThingExams.class);
            startActivity(myIntent);
        }else{
            Intent myIntent = new Intent(GEx_2019_Mc_2.this, GThingExams_Demo.class);
            startActivity(myIntent);
        }
    }

    private void startTimer() {
        // The end time is now plus what is left, e.g. now + 120000 on a fresh start.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so a save between ticks keeps
        // the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades automatically and relabels the button, so the next
                // tap moves on to the next question.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }
    private void updateCountDownText() {
        // Example: 75000 ms is 75 s, giving 1 minute and 15 seconds, formatted as "01:15".
        int minutes = (int)  (mTimeLeftInMillis / 1000) / 60;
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
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under the key "التالي", and onRestoreInstanceState reads it
        // with the same key.
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views at save time, so they show whether calculate has
        // already locked the answers.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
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


        // First shows the saved remaining time; if the timer was running, that time is then
        // recomputed from the end time.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the end time was saved 90000 ms ahead and the screen returns 10000 ms
            // later, 80000 ms remain and the counter restarts at 01:20.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here; those saved as enabled keep the state the layout gave
        // them.
        if ( edit1==false)
            rbtn1.setEnabled(false);
        if ( edit2==false)
            rbtn2.setEnabled(false);
        if ( edit3==false)
            rbtn3.setEnabled(false);
        if ( edit4==false)
            rbtn4.setEnabled(false);


        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");

        // Green is painted before red, so red shows on a button whose two flags are both set.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish call to calculate after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
