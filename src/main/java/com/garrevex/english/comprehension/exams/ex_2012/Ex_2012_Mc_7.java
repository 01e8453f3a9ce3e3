/*
 * Runs one timed multiple-choice question of the 2012 comprehension exam. The question and its
 * four options come from static fields of Ex_2012_Start, and a four-minute CountDownTimer runs
 * while the user chooses. Grading happens on the first tap of the next button or when the timer
 * finishes: it stores the score under "2012_CMUCH_7" in the "CompreExams" preferences, colours the
 * options and locks them. The next button's label doubles as state, so a tap before grading
 * grades, and a tap after grading opens Ex_2012_Report. Timer, label, mark text, enabled states
 * and colour flags pass through the saved-instance Bundle, so a recreated activity shows the same
 * graded state.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2012_Mc_7 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2012_MC_Q7;
    String EX2012_MC_AN71;
    String EX2012_MC_AN72;
    String EX2012_MC_AN73;
    String EX2012_MC_AN74;
    View header;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    /**
     * 240000 ms is four minutes, which updateCountDownText first shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    public static Dialog diolMC1;
    /**
     * Set by openDialog and read by cancel(View), so cancel only has a dialog to close after
     * openDialog has run.
     */
    public static Dialog diol;
    /**
     * Updated on every tick, so this is both the value saved on recreation and the length of any
     * restarted countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the running countdown ends; onRestoreInstanceState derives the
     * remaining time from it, so time spent during recreation still counts.
     */
    private long mEndTime;
    /**
     * Colour flags record which option backgrounds calculate painted, because
     * onRestoreInstanceState repaints the options only from these flags; red4 is only read there.
     */
    private boolean red4=false;
    private boolean green4=false;
    /**
     * Copies of each option's enabled state, taken from the views at save time.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the question is shown.
        this.getWindow().setFlags(LayoutParams.FLAG_SECURE,
                LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);
        // The texts are whatever the static fields of Ex_2012_Start hold at the moment this
        // activity is created.
        EX2012_MC_Q7 = Ex_2012_Start.MC_Q7;
        EX2012_MC_AN71 = Ex_2012_Start.MC_AN71;
        EX2012_MC_AN72 = Ex_2012_Start.MC_AN72;
        EX2012_MC_AN73 = Ex_2012_Start.MC_AN73;
        EX2012_MC_AN74 = Ex_2012_Start.MC_AN74;

        ques.setText(EX2012_MC_Q7);
        rbtn1.setText(EX2012_MC_AN71);
        rbtn2.setText(EX2012_MC_AN72);
        rbtn3.setText(EX2012_MC_AN73);
        rbtn4.setText(EX2012_MC_AN74);


        // Fills the counter before the timer starts; on recreation, onRestoreInstanceState does
        // the same with the saved time.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later recreation does not restart the countdown, and the question stays open
        // until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start begins the countdown here; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * The key is first reset to 0, so an empty selection scores 0; only option 4 writes 2. apply()
     * updates the in-memory preferences at once, so the getInt below already sees the value just
     * written. Example: with option 2 checked, option 2 turns red, option 4 turns green and the
     * mark reads "0  درجة"; with option 4 checked, the mark reads "2  درجة".
     */
    public void calculate() {
        SharedPreferences examoptions = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor editor = examoptions.edit();
        editor.putInt("2012_CMUCH_7",0);
        editor.apply();
        if(rbtn1.isChecked()) {
            editor.putInt("2012_CMUCH_7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_7",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_CMUCH_7",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_CMUCH_7",2);
            editor.apply();
            green4=true;
        }
        String obtain = "2012_CMUCH_7";
        int points = examoptions.getInt(obtain,0);
        // Option 4 is painted green whatever was chosen, so a wrong pick shows red beside the
        // green one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        String mf = "  درجة";
        marks.setText(Integer.toString(points)+mf);
        // Locking the options keeps the shown mark matching the stored one, and these enabled
        // states are what onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label التالي is set only after grading, so the first tap grades and stops the timer and
     * the second tap opens Ex_2012_Report.
     */
    public void next(View v)
    {
        if(btnnext.getText().toString().equals("التالي")){
            Intent n1=new Intent(this, Ex_2012_Report.class);
            startActivity(n1);
        }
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
    /**
     * Runs a countdown of whatever mTimeLeftInMillis holds, ticking every second, and records the
     * end time for restoration. When it finishes, it shows "Time Over", grades and relabels next,
     * so the next tap goes straight to the report.
     */
    private void startTimer() {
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

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division drops partial seconds: 125999 ms becomes 125 s, which is shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Cancelling stops a pending onFinish from grading after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    /**
     * The next label is saved under the key التالي, and restoring it is how a recreated activity
     * knows whether grading already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views at save time, so these show whether calculate has already locked the
        // options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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

        // Remaining time is recomputed from the end time. If 90000 ms were left at save and
        // recreation took 5000 ms, the new timer runs for 85000 ms and shows 01:25.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Restoring only ever disables; a true flag leaves the option as the layout created it.
        if(edit1==false)
        {
            rbtn1.setEnabled(false);
        }

        if(edit2==false)
        {
            rbtn2.setEnabled(false);
        }
        if(edit3==false)
        {
            rbtn3.setEnabled(false);
        }
        if(edit4==false)
        {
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

        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if(green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an option with both flags ends up red.
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }

        if(red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if(red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

        /**
         * Shows the reading passage in a new dialog and keeps it in diol, so cancel(View) can
         * close it.
         */
        public void openDialog() {
            diol = new Dialog(this);
            diol.setContentView(R.layout.passage_2012);
            diol.show();
        }

        public void cancel(View view)
        {
            diol.cancel();
        }

}
