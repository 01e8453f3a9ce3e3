/*
 * Shows the first multiple-choice question of the 2017 exam, taking its text and four choices from
 * the static fields of GEx_2017_Start, under a two-minute countdown. The answer is graded by
 * calculate, which runs either on the first press of the next button or when the countdown runs
 * out. calculate stores 0 or 1 in shared preferences, shows the mark, colours the choices and
 * disables them. After grading, the next button's label changes, and the next press opens
 * GEx_2017_Mc_2. The timer, mark, label, enabled states and colour flags are saved and restored so
 * a recreated activity shows the same state.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2017;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2017_Mc_1  extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView ch_header,mTextViewCountDown;
    private Button btnexe,btnnext;
    private boolean mTimerRunning;
    String EX2017_MC_Q1,EX2017_MC_AN11,EX2017_MC_AN12,EX2017_MC_AN13, EX2017_MC_AN14;

    TextView ques;
    TextView marks;
    View header;
    /**
     * mEndTime is a wall-clock deadline; mTimeLeftInMillis holds the remaining time that the
     * counter shows.
     */
    private long mEndTime,mTimeLeftInMillis = GEx_2017_Mc_1.START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000L;//2 min

    public static Dialog diolMC1;

    /**
     * The colour flags record which buttons calculate painted, because onRestoreInstanceState
     * repaints from them rather than from the views.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean red4 = false;
    private boolean green4 = false;
    private CountDownTimer mCountDownTimer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks= (TextView) findViewById(R.id.marks);

        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = this.getResources().getConfiguration().orientation;

        // The chapter header is only set up outside landscape
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            // In landscape, ch_header and header stay null.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);

        }


        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        EX2017_MC_Q1=GEx_2017_Start.ThingsMC_Q1;
        EX2017_MC_AN11=GEx_2017_Start.ThingsMC_AN11;
        EX2017_MC_AN12=GEx_2017_Start.ThingsMC_AN12;
        EX2017_MC_AN13=GEx_2017_Start.ThingsMC_AN13;
        EX2017_MC_AN14=GEx_2017_Start.ThingsMC_AN14;

        ques.setText(EX2017_MC_Q1);
            rbtn1.setText(EX2017_MC_AN11);
            rbtn2.setText(EX2017_MC_AN12);
            rbtn3.setText(EX2017_MC_AN13);
            rbtn4.setText(EX2017_MC_AN14);







        // Shows the starting value before the first tick: 120000 ms is 120 s, which displays as
        // 02:00.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Clearing mTimerRunning keeps a
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState restarts
        // it if it was running.
        if (savedInstanceState == null) {
            startTimer();

        }


    }

    // The fourth choice is the correct answer
    public void calculate() {
        // Mode 0 is MODE_PRIVATE. Writing 0 first means that no selection stores a mark of 0.
        SharedPreferences Exams = getSharedPreferences("GThingsExams", 0);

        SharedPreferences.Editor editor1 = Exams.edit();
        int al;
        editor1.putInt("EX2017_MC_AN1", 0);
        editor1.apply();


        if(rbtn1.isChecked()==true){
            editor1.putInt("EX2017_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor1.apply();

        }

        if(rbtn2.isChecked()==true) {
            rbtn2.setBackgroundColor(Color.RED);
            editor1.putInt("EX2017_MC_AN1", 0);
            red2=true;
            editor1.apply();
        }
        if(rbtn3.isChecked()==true) {
            editor1.putInt("EX2017_MC_AN1", 0);


            rbtn3.setBackgroundColor(Color.RED);
            editor1.apply();
            red3=true;
        }

        // Checked last, so a selected fourth choice leaves 1 as the stored value.
        if(rbtn4.isChecked()==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor1.putInt("EX2017_MC_AN1", 1);
            editor1.apply();
            green4=true;


        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. Example: with rbtn4 checked it reads 1, and the mark text shows 1 followed by
        // the label.
        al= Exams.getInt("EX2017_MC_AN1",0);
        // The fourth choice is painted green whatever was picked, so a wrong pick shows red beside
        // the green answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        String mark = Integer.toString(al);



        marks.setText(mark + "  " + "درجة");
        // Disabling the choices stops any change after grading; these states are saved through the
        // edit flags.
        rbtn1.setEnabled(false);

        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }
    public void next(View view){
        // The button's own label decides the action: the first press grades, relabels and stops
        // the timer so that onFinish cannot grade again.
        if ("التالي".equals(btnnext.getText().toString())){
            Intent intent = new Intent(GEx_2017_Mc_1.this , GEx_2017_Mc_2.class);
            startActivity(intent);

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }



    public void toexams(View view){
        Intent intent = new Intent(this , GThingExams.class);
        startActivity(intent);

    }
    private void startTimer() {
        // The deadline lets a restore work out the true remaining time. Example: 90000 ms left at
        // save and a restore 5 s later gives 85000.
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
                // Running out of time grades the current choice exactly as a press of next would.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");



            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 75000 ms is 75 s, which gives 1 minute and 15 seconds, shown as 01:15.
        int minutes = (int) ((mTimeLeftInMillis/1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis/1000) % 60);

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
        outState.putString("mark",marks.getText().toString());
        // The key is the same text that next compares the label against.
        outState.putString("التالي",btnnext.getText().toString());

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

        // The saved value is shown first. If the timer was running, it is then recomputed from the
        // deadline.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // If the deadline has passed, the value is zero or less, so the restarted
            // CountDownTimer finishes at once and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=savedInstanceState.getBoolean("edit1");

        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disables; a true flag leaves the button in its default enabled state.
        if(edit1==false)
            rbtn1.setEnabled(false);
         if (edit2==false)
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
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so a button with both flags ends red.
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
        // Cancelling keeps onFinish from grading after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
