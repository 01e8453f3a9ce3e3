/*
 * Shows one timed multiple-choice question whose text and four options are copied from static
 * fields of GEx_2015_Start, under a two-minute countdown. Grading happens once, either on the
 * first press of the next button or when the countdown finishes. Grading runs through calculate,
 * which stores a 0 or 1 score in the "GThingsExams" preferences, colours the options, shows the
 * score and disables the options. The next button's label doubles as state: once grading has set
 * it, a further press opens GEx_2015_Mc_3. Timer, score text, label, enabled states and colour
 * flags go into the instance Bundle and are reapplied on restore.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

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

public class GEx_2015_Mc_2 extends AppCompatActivity {
    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * The red/green flags record which option backgrounds calculate painted, and the edit flags
     * carry each option's enabled state through the saved Bundle.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4,green4,edit1,edit2,edit3,edit4;
    String EX2015_MC_AN21,EX2015_MC_AN22,EX2015_MC_AN23,EX2015_MC_AN24,EX2015_MC_Q2;
    private Button btnnext, btnexe;
    TextView marks;
    //CountDownTimer
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at two minutes; onTick overwrites it with the time left, and a restore may replace it
     * with a value recomputed from the clock.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should reach zero, set in startTimer so a restore can
     * subtract the time spent recreating the activity.
     */
    private long mEndTime;
    private TextView ch_header;
    View header;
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
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE marks the window secure, so its content is kept out of screenshots and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up and styled when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2015);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // GEx_2015_Start must have filled these static fields before this activity starts.
        EX2015_MC_Q2= GEx_2015_Start.ThingsMC_Q2;
        EX2015_MC_AN21= GEx_2015_Start.ThingsMC_AN21;
        EX2015_MC_AN22= GEx_2015_Start.ThingsMC_AN22;
        EX2015_MC_AN23= GEx_2015_Start.ThingsMC_AN23;
        EX2015_MC_AN24= GEx_2015_Start.ThingsMC_AN24;
        ques.setText(EX2015_MC_Q2);
        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);
        // Shows the starting time before the first tick: 120000 ms is 120 s, displayed as "02:00".
        updateCountDownText();
        // Tapping the counter only cancels the countdown; it does not grade the question but clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


            // Only a fresh start begins the countdown here; after recreation
            // onRestoreInstanceState decides whether to restart it, so two timers are not started.
            if (savedInstanceState == null) {
                startTimer();
        }

    }
    /**
     * Grades the question: the key "EX2015_MC_AN2" is reset to 0, then set to 1 only if the third
     * option is checked, while any other checked option is painted red. The score is read back
     * from the same preferences, whose in-memory values apply() updates at once. The third option
     * is painted green whatever was chosen, and all options are disabled so the answer cannot
     * change afterwards.
     */
    public void calculate(){

        SharedPreferences sharedPreferences= getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("EX2015_MC_AN2",  0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("EX2015_MC_AN2",  0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN2",  0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("EX2015_MC_AN2",  1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN2",  0);
            editor.apply();
            red4=true;
        }
        // Example: third option checked gives 1; any other option, or none, gives 0.
        int final_score=sharedPreferences.getInt("EX2015_MC_AN2",0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(final_score)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * First press grades, relabels the button and cancels the timer so onFinish cannot grade
     * again; a later press sees the new label and moves on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(this, GEx_2015_Mc_3.class);
            startActivity(in);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens GThingExams without finishing this activity, so it stays on the back stack.
     */
    public void toexams(View view) {
        Intent in=new Intent(this, (GThingExams.class));
        startActivity(in);
    }
    /**
     * The end time is recorded before starting so a restore can work out the remaining time; ticks
     * arrive every 1000 ms.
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
     * Whole minutes and seconds are taken from the remaining milliseconds, dropping any fraction;
     * e.g. 95500 ms is 95 s, shown as "01:35".
     */
    private void updateCountDownText() {
        int seconds, minutes;
        minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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
        // The score text and button label are saved as shown; the label is what tells next() that
        // grading already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time, so options disabled by grading stay
        // disabled after recreation.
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
        // A running countdown is rebuilt from the saved end time: if 60000 ms remained at save and
        // recreation took 5000 ms, it restarts with 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is reapplied; options that were enabled keep the state the new views
        // started with.
        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
            rbtn4.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Green is applied before red, so an option with both flags set would end up red.
        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
