/*
 * Runs the second timed multiple-choice question, taking its text and four options from static
 * fields of NKRD_OMF_2020_Start. It stores the score in the "OMFExams" preferences under
 * NKRD_OMF_EX2020_MC_AN2, where option 1 is the scoring choice. A two-minute CountDownTimer starts
 * on first creation. calculate() grades, colours and locks the options, and runs either from the
 * first press of the next button or from timer expiry. Once the button label reads التالي, the
 * same button opens NKRD_OMF_2020_Mc_3. Remaining time, end instant, mark text, label and
 * per-option flags survive recreation through the instance-state bundle.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;

import java.util.Locale;

public class NKRD_OMF_2020_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    String EX2020_MC_Q2,EX2020_MC_AN21,EX2020_MC_AN22,EX2020_MC_AN23,EX2020_MC_AN24;

    public static Dialog diolMC1;

    TextView ques,marks;
    private TextView ch_header;

    /**
     * Time left in milliseconds. Each tick overwrites it, and it is saved for rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    /**
     * Clock time when the countdown ends. Restoring uses it to subtract the time that passed
     * during recreation.
     */
    private long mEndTime;
    private Button btnexe, btnnext;

    /**
     * editN records whether option N was still enabled at save time. redN and greenN record the
     * colours calculate() applied, so they can be repainted after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,
            red1,red2,red3, red4 = false,
            green1,green2,green3, green4 = false;

    View header;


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

        // FLAG_SECURE keeps the question out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //region initializing header views
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Header views are touched only outside landscape, so in landscape ch_header and
            // header remain null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        //endregion


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        //region passing view data



        EX2020_MC_Q2 = NKRD_OMF_2020_Start.ThingsMC_Q2;
        // These static strings must be filled before this activity starts; otherwise the views
        // receive whatever the fields hold.
        EX2020_MC_AN21 = NKRD_OMF_2020_Start.ThingsMC_AN21;
        EX2020_MC_AN22 = NKRD_OMF_2020_Start.ThingsMC_AN22;
        EX2020_MC_AN23 = NKRD_OMF_2020_Start.ThingsMC_AN23;
        EX2020_MC_AN24 = NKRD_OMF_2020_Start.ThingsMC_AN24;

        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);

        //endregion

        //region initializing timer
        updateCountDownText();

        // A tap on the timer text stops the countdown without grading, so expiry will no longer
        // grade the answer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //endregion

        //region start timing with activity created
        if (savedInstanceState == null) {

            // The timer starts here only on a fresh launch. A recreated activity restarts it in
            // onRestoreInstanceState from the saved end instant.
            startTimer();
        }
        //endregion



    }

    //region calculating mark function
    public void calculate() {
        // The key is zeroed first, so a question answered with nothing checked scores 0 and
        // replaces any earlier score.
        SharedPreferences prefsAnswer = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefsAnswer.edit();
        editor.putInt("NKRD_OMF_EX2020_MC_AN2", 0);
        editor.apply();


        // Option 1 is the only choice that writes 1. The other three write 0, turn red and set
        // their red flag.
        if (rbtn1.isChecked()) {

            //setting answer to preferences
            editor.putInt("NKRD_OMF_EX2020_MC_AN2", 1);

            //show the right answer
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;

            editor.apply();
        }


        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);

            //setting answer to preferences
            editor.putInt("NKRD_OMF_EX2020_MC_AN2", 0);

            red2 = true;

            editor.apply();
        }

        if (rbtn3.isChecked()) {

            editor.putInt("NKRD_OMF_EX2020_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);

            //setting answer to preferences
            editor.putInt("NKRD_OMF_EX2020_MC_AN2", 0);
            editor.apply();
            red4 = true;

        }

        //show got grade
        int marksgot_PRE = prefsAnswer.getInt("NKRD_OMF_EX2020_MC_AN2", 0);
        // The read above already sees the apply() values. Option 1 is then marked green in every
        // case; for example, choosing option 2 leaves option 2 red, option 1 green and the text "0
        // درجة".
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(marksgot_PRE) + "  درجة");

        //disable models
        rbtn1.setEnabled(false);
        // All options are locked so the graded answer cannot change. Their enabled states are what
        // onSaveInstanceState records.
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);





    }

    //endregion

    //region on next button clicked
    public void next(View view) {
        //move to the next question
        if ("التالي".contentEquals(btnnext.getText())) {
            // The label was switched by an earlier grading, so this press only opens the third
            // question and keeps this activity on the back stack.
            startActivity(new Intent(this, NKRD_OMF_2020_Mc_3.class));
        } else

        { //calculate the mark and show the rightAnswer
            // Grading, relabelling and cancelling the timer together keep onFinish from grading
            // again later.
            calculate();

            //change the button name
            btnnext.setText("التالي");

            //stop the timer
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    //endregion



    //region on exit button clicked
    public void toexams(View view) {
        // Opens Mock_OMF_2020 without finishing this activity.
        startActivity(new Intent(this, Mock_OMF_2020.class));
    }
    //endregion

    //region about timer

    private void startTimer() {
        // The deadline is recomputed from the time left, so a timer restarted after rotation ends
        // at the original moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down the remaining time with one tick per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current selection is graded and the button relabelled,
                // so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 61999 ms gives 61 s, shown as
        // "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
//endregion

    //region saving value of the timer while rotation
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end instant is saved alongside the time left, because restore needs it when the
        // timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label is saved under its own text as the key. Restoring it returns next() to either
        // grading or navigating.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views now, since calculate() disables the views
        // directly.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //region restore grades, timer and button text
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // The display first shows the saved time left, which stays as the final text if the timer
        // had been stopped.
        updateCountDownText();

        if (mTimerRunning) {
            // For a running timer the time left is measured against the clock. For example, an end
            // instant of 50000 with the clock at 30000 gives 20000 ms to restart from.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //endregion

        //region restore modes enabling
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; an option saved as enabled is left as the new view
        // has it.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        //endregion


        //region restore colors
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1  = savedInstanceState.getBoolean("red1");
        red2  = savedInstanceState.getBoolean("red2");
        red3  = savedInstanceState.getBoolean("red3");
        red4  = savedInstanceState.getBoolean("red4");

        // Green is painted before red, so red would win for an option with both flags set.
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
        //endregion
    }
    //endregion

    @Override
    protected void onDestroy() {
        // Cancelling prevents later ticks or onFinish from using views and preferences of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
