/*
 * Runs one timed multiple-choice question, with its texts taken from static strings on
 * GEx_2017_Start and a two-minute countdown started in onCreate. Grading happens in calculate(),
 * triggered either by the first press of the next button or by the countdown finishing. It stores
 * 1 or 0 in shared preferences, colours the choices and disables them. The next button's label
 * acts as state: once it reads التالي, another press opens GEx_2017_Drag. The timer, score text,
 * label and per-choice flags survive recreation through the instance-state bundle.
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

public class GEx_2017_Mc_5 extends AppCompatActivity{
    private Button btnnext, btnexe;;
    TextView marks, ques;
    private TextView ch_header;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2017_MC_AN51, EX2017_MC_AN52, EX2017_MC_AN53, EX2017_MC_AN54, EX2017_MC_Q5;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds still left, beginning at two minutes. Each tick overwrites it, and after
     * recreation it is derived again from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time the countdown should end. It is kept across recreation so the time spent
     * during it is not lost.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Flags saved per choice: edit is whether the button stayed enabled, and green or red is the
     * colour calculate() gave it.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3=false,red4=false;

    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are only styled when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts come from static fields on GEx_2017_Start, which must already hold them when
        // this screen opens.
        EX2017_MC_Q5 = GEx_2017_Start.ThingsMC_Q5;
        EX2017_MC_AN51 = GEx_2017_Start.ThingsMC_AN51;
        EX2017_MC_AN52 = GEx_2017_Start.ThingsMC_AN52;
        EX2017_MC_AN53 = GEx_2017_Start.ThingsMC_AN53;
        EX2017_MC_AN54 = GEx_2017_Start.ThingsMC_AN54;

        ques.setText(EX2017_MC_Q5);
        rbtn1.setText(EX2017_MC_AN51);
        rbtn2.setText(EX2017_MC_AN52);
        rbtn3.setText(EX2017_MC_AN53);
        rbtn4.setText(EX2017_MC_AN54);

        // Displays 02:00 right away, before the first tick.
        updateCountDownText();

        // A tap on the countdown halts it without grading; grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel(); // stop the timer
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; on recreation, onRestoreInstanceState
        // restarts it if it was running.
        if(savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the choice. The stored score is reset to 0 and set to 1 only if rbtn2 is checked, and
     * a checked wrong choice is coloured red. The score is then displayed and every button is
     * disabled.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();

        //to start score as 0 for each calculate()
        editor.putInt("EX2017_MC_AN5", 0);
        // With the reset applied first, no checked choice leaves the stored score at 0.
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("EX2017_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2017_MC_AN5", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2017_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2017_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }

        // apply() changes the in-memory preferences immediately, so this read returns the value
        // just put.
        int score=pref.getInt("EX2017_MC_AN5",0);
        // always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        // Setting green2 lets the right answer be recoloured green after recreation, whatever was
        // picked.
        green2 = true;
        // The score shows as "1  درجة" for a correct pick, or "0  درجة" otherwise.
        marks.setText(Integer.toString(score)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades the answer, stops the timer and sets the label to التالي. A press
     * when the label already reads التالي moves on instead.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(GEx_2017_Mc_5.this, GEx_2017_Drag.class));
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
    public void toexams(View view) {
        startActivity(new Intent(this, GThingExams.class));
    }

    /**
     * Starts a one-second-tick countdown from the time left, and stores its end moment so a
     * restore can account for elapsed time.
     */
    private void startTimer() {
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
                // When time runs out, the question is graded automatically and the label is
                // switched so the next press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate(); // calculate after time over
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining time into minutes and leftover seconds. For example, 61000 ms gives 61
     * seconds, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int miliseconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, miliseconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Keeps the timer, score text, label and colour/enabled flags for the recreated screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        //to restore score marks
        outState.putString("mark", marks.getText().toString());
        // The label is saved under the key التالي so next() continues at the same step.
        outState.putString("التالي", btnnext.getText().toString());

        // to restore answers after rotation
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        // These values are read from the views, so once grading has run all four are false.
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
        // If the timer was running, the time left becomes the saved end time minus now; for
        // example, an end 45000 ms away resumes with 45000 ms.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Buttons are only disabled here; enabled ones keep the new layout's default.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins on a button with both flags set.
        if(green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1) {rbtn1.setBackgroundColor(Color.RED);}
        if(red2) {rbtn2.setBackgroundColor(Color.RED);}
        if(red3) {rbtn3.setBackgroundColor(Color.RED);}
        if(red4) {rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents further ticks, or a pending onFinish, from touching a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
