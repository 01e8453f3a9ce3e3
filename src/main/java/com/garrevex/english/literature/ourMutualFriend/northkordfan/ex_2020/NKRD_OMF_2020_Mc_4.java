/*
 * Shows the fourth timed multiple-choice question, with its text and options taken from static
 * fields of NKRD_OMF_2020_Start, and treats the first option as the right one. A two-minute
 * CountDownTimer runs while an option is picked. The first tap on next (or the timer running out)
 * calls calculate, which stores a 0 or 1 mark under "NKRD_OMF_EX2020_MC_AN4" in the "OMFExams"
 * preferences, colours and locks the options and relabels the button. The second tap opens
 * NKRD_OMF_2020_Mc_5. The timer, mark, label and option state survive activity recreation through
 * the saved instance state.
 */
package com.garrevex.english.literature.ourMutualFriend.northkordfan.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class NKRD_OMF_2020_Mc_4 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    String EX2020_MC_Q4, EX2020_MC_AN41, EX2020_MC_AN42, EX2020_MC_AN43, EX2020_MC_AN44 ;

    View header;
    private TextView ch_header;

    public static Dialog diolMC1 ;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds, starting at START_TIME_IN_MILLIS (two minutes); the tick
     * callback and state restore keep it current.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time at which the timer will end; onRestoreInstanceState uses it to work out how much
     * time is left.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These flags remember which option backgrounds were set red or green, so the colours can be
     * painted again after recreation.
     */
    private boolean red1,red2,red3,red4 = false;private boolean green4 = false;
    private boolean green1,green2,green3;

    private static final long START_TIME_IN_MILLIS = 120000;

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

        // Marks the window secure so its content does not appear in screenshots or screen
        // recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header text and background are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts come from static fields of NKRD_OMF_2020_Start, read at creation time.
        EX2020_MC_Q4 = NKRD_OMF_2020_Start.ThingsMC_Q4;
        EX2020_MC_AN41 = NKRD_OMF_2020_Start.ThingsMC_AN41;
        EX2020_MC_AN42 = NKRD_OMF_2020_Start.ThingsMC_AN42;
        EX2020_MC_AN43 = NKRD_OMF_2020_Start.ThingsMC_AN43;
        EX2020_MC_AN44 = NKRD_OMF_2020_Start.ThingsMC_AN44;

        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);

        // Shows "02:00" straight away instead of waiting a second for the first tick.
        updateCountDownText();

        // A tap on the countdown only stops the timer; nothing is scored until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it if the
        // saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }




    /**
     * Stores 1 only when the first option is checked, otherwise 0. It then shows the stored mark,
     * paints the first option green and disables every option so the answer can't change.
     */
    public void calculate() {


        SharedPreferences getNumOfMarks = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor EX2020Editor = getNumOfMarks.edit();
        // The mark is reset to 0 before the checks, so if nothing is checked the mark is 0.
        EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN4", 0);
        EX2020Editor.apply();

        // The first option is the only one that writes 1.
        if (rbtn1.isChecked()) {
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN4", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            EX2020Editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN4", 0);
            red2 = true;
            EX2020Editor.apply();

        }
        if (rbtn3.isChecked()) {
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            EX2020Editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            EX2020Editor.putInt("NKRD_OMF_EX2020_MC_AN4", 0);
            EX2020Editor.apply();
            red4 = true;
        }


        // Because apply() changes the in-memory preferences at once, this read returns what was
        // just written. For example, with rbtn2 checked, res is 0 and rbtn2 is red.
        int res = getNumOfMarks.getInt("NKRD_OMF_EX2020_MC_AN4", 0);
        // The right answer is always shown in green after scoring, even when another option was
        // chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(res) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label tells the two steps apart. Once calculate has run and set the label, a tap
     * opens question 5; before that, a tap scores the question and stops the countdown.
     */
    public void next(View view) {
        String shown = "التالي";
        if (shown.equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, NKRD_OMF_2020_Mc_5.class);
            startActivity(intent);
        } else {
            this.calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, Mock_OMF_2020.class);
        startActivity(intent);
    }


    /**
     * mEndTime is set from the current time before the timer starts, so a later recreation can
     * work out the time left. The timer ticks every 1000 ms.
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
                // Running out of time scores the question with whatever is checked, and relabels
                // next so the following tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    /**
     * Integer division gives whole minutes and seconds. For example, 120000 ms is 120 s, which is
     * 2 min 0 s, shown as "02:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled flags are read from the buttons here, so options locked by calculate are
        // saved as locked.
        edit1 = rbtn1.isEnabled();edit2 = rbtn2.isEnabled();edit3 = rbtn3.isEnabled();edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3);outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);outState.putBoolean("green3",green3);outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);outState.putBoolean("red3",red3);outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The remaining time and running flag are restored before the label and countdown text are
        // redrawn.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Uses the saved end time minus the current time. For example, if the end time was now
            // plus 30000 ms, the new timer runs for 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");edit2= savedInstanceState.getBoolean("edit2");edit3= savedInstanceState.getBoolean("edit3");edit4= savedInstanceState.getBoolean("edit4");
        // Only options saved as locked are changed; the others keep the layout's default state.
        if (!edit1){rbtn1.setEnabled(false);}if (!edit2){rbtn2.setEnabled(false);}if (!edit3){rbtn3.setEnabled(false);}if (!edit4){rbtn4.setEnabled(false);}
        green1 = savedInstanceState.getBoolean("green1");green2 = savedInstanceState.getBoolean("green2");green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}if(green2){rbtn2.setBackgroundColor(Color.GREEN);}if(green3){rbtn3.setBackgroundColor(Color.GREEN);}if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        // The green pass runs first and the red pass second, so red wins if an option has both
        // flags.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}if(red2){rbtn2.setBackgroundColor(Color.RED);}if(red3){rbtn3.setBackgroundColor(Color.RED);}if(red4){rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
