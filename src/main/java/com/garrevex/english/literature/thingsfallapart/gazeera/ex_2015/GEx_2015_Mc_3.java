/*
 * Presents the next timed multiple-choice question, taking its text and four options from static
 * fields of GEx_2015_Start and counting down two minutes. The question is graded exactly once,
 * when the next button is first pressed or the countdown ends. calculate writes 0 or 1 under
 * "EX2015_MC_AN3" in the "GThingsExams" preferences, colours the options, shows the score and
 * locks the options. After grading the button label changes, and the following press opens
 * GEx_2015_Mc_4. Countdown state, score text, label, enabled states and colour flags are saved
 * with the instance state and put back on recreation.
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

public class GEx_2015_Mc_3 extends AppCompatActivity {
    TextView ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * Colour flags mark which options calculate painted, and edit flags keep each option's enabled
     * state; all are written to and read from the Bundle.
     */
    private boolean red1,green1,red2,green2,red3,green3,red4=false,green4=false,edit1,edit2,edit3,edit4;
    String EX2015_MC_AN31,EX2015_MC_AN32,EX2015_MC_AN33,EX2015_MC_AN34,EX2015_MC_Q3;
    private Button btnnext, btnexe;
    TextView marks;
    //CountDownTimer
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Begins at the full two minutes; ticks overwrite it with the remaining time, and a restore
     * can replace it with a value recomputed from the clock.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, stored so recreation can deduct the time that passed
     * meanwhile.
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
        // Marking the window secure keeps its content out of screenshots and off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are only fetched and styled outside landscape orientation.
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
        // These static fields of GEx_2015_Start need to be set before this activity opens.
        EX2015_MC_Q3= GEx_2015_Start.ThingsMC_Q3;
        EX2015_MC_AN31= GEx_2015_Start.ThingsMC_AN31;
        EX2015_MC_AN32= GEx_2015_Start.ThingsMC_AN32;
        EX2015_MC_AN33= GEx_2015_Start.ThingsMC_AN33;
        EX2015_MC_AN34= GEx_2015_Start.ThingsMC_AN34;
        ques.setText(EX2015_MC_Q3);
        rbtn1.setText(EX2015_MC_AN31);
        rbtn2.setText(EX2015_MC_AN32);
        rbtn3.setText(EX2015_MC_AN33);
        rbtn4.setText(EX2015_MC_AN34);
        // Displays the time before any tick arrives: 120000 ms gives 120 s, shown as "02:00".
        updateCountDownText();
        // Tapping the counter cancels the countdown; it does not grade, and it clears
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


        // After recreation the timer is restarted by onRestoreInstanceState instead, so starting
        // it here only on a fresh launch avoids a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the question: the stored score is reset to 0 and raised to 1 only when the fourth
     * option is checked, and every other checked option turns red. The score is read back straight
     * away, which works because apply() updates the in-memory preferences immediately. The fourth
     * option is then painted green regardless of the choice, and every option is disabled to
     * freeze the answer.
     */
    public void calculate(){

        SharedPreferences sharedPreferences= getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("EX2015_MC_AN3",  0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("EX2015_MC_AN3",  0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN3",  0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("EX2015_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2015_MC_AN3",  1);
            editor.apply();
            green4=true;
        }
        // Example: fourth option checked reads 1; any other choice, or no choice, reads 0.
        int final_score=sharedPreferences.getInt("EX2015_MC_AN3",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(final_score)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Grades on the first press and cancels the countdown so onFinish cannot grade a second time;
     * once the label has changed, a press opens GEx_2015_Mc_4.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent in = new Intent(this, GEx_2015_Mc_4.class);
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
     * Starts GThingExams and leaves this activity running on the back stack.
     */
    public void toexams(View view) {
        Intent in=new Intent(this, (GThingExams.class));
        startActivity(in);
    }
    /**
     * Saving the end time first lets a restore compute how long is left; the timer ticks once per
     * second.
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
     * Remaining milliseconds become whole minutes and seconds, fractions dropped; e.g. 61900 ms is
     * 61 s, displayed as "01:01".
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
        // Score text and button label are saved as displayed, since the label records whether
        // grading has happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Each option's enabled state is sampled at save time so the locked options stay locked
        // after recreation.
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
        // A running countdown resumes from the saved end time: with 30000 ms left at save and 2000
        // ms spent recreating, it restarts with 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restore only disables; options saved as enabled are left as the new views created them.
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
        // Red is applied after green, so red shows on any option with both flags set.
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
        // Cancelling keeps the countdown callbacks from touching this activity's views once it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
