/*
 * Runs one timed multiple-choice question with four options. The question and option texts come
 * from static fields of NKRD_TFA_2020_Start. A two-minute CountDownTimer runs while the user picks
 * an answer. Grading happens either when the user presses the next button the first time or when
 * the timer finishes: calculate() stores a 0/1 mark in the "TFAExams" preferences, colours the
 * options and locks them. After that, the button's "التالي" label makes the next press open
 * NKRD_TFA_2020_Mc_2. The timer, mark text, button label, lock state and colours are saved in the
 * instance-state Bundle so a recreated activity can restore them.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class NKRD_TFA_2020_Mc_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private Button btnnext, btnexe;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning ;

    /**
     * mTimeLeftInMillis drives the on-screen counter, while mEndTime is the wall-clock deadline
     * used to rebuild the remaining time after recreation.
     */
    private long mTimeLeftInMillis;
    private long mEndTime;

    /**
     * 120000 ms is two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS=  120000;
    private TextView ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

     String EX2020_MC_Q1;
     String EX2020_MC_AN11;
     String EX2020_MC_AN12;
     String EX2020_MC_AN13;
     String EX2020_MC_AN14;
    View header;


    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState so a graded,
     * locked question stays locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4 ;
    /**
     * The red and green flags record which options calculate() painted, so onRestoreInstanceState
     * can repaint them. Freshly created views lose their background colours.
     */
    private boolean red1, red2, red3, red4 = false ;
    private boolean green1, green2, green3, green4= false ;
    public static Dialog diolMC1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        // Reset on every creation; onRestoreInstanceState later replaces it with the saved or
        // recomputed value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);


        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

       
        int orientation = getResources().getConfiguration().orientation;

        // The header views are only looked up and styled when the orientation is not landscape
        // (value 2).
        if (orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_TFA_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // These are copied once in onCreate, so the texts shown are whatever the static fields
        // hold at that moment.
        EX2020_MC_Q1 = NKRD_TFA_2020_Start.ThingsMC_Q1;
        EX2020_MC_AN11 = NKRD_TFA_2020_Start.ThingsMC_AN11;
        EX2020_MC_AN12 = NKRD_TFA_2020_Start.ThingsMC_AN12;
        EX2020_MC_AN13 = NKRD_TFA_2020_Start.ThingsMC_AN13;
        EX2020_MC_AN14 = NKRD_TFA_2020_Start.ThingsMC_AN14;


        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);



        // Shows the full time (02:00) at once instead of waiting for the first tick.
        updateCountDownText();


        // Tapping the counter stops the countdown without grading: calculate() is not called and
        // the button label is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. On recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the current selection. Wrong options turn red, option 4 turns green, the mark is
     * stored and displayed, and all options are disabled.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Writes 0 first so the key holds 0 when no option is checked.
        editor.putInt("NKRD_TFA_2020_MC_AN1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_TFA_2020_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true ;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN1", 0);
            red2= true ;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("NKRD_TFA_2020_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true ;
        }


        // Option 4 is the only choice that stores a mark of 1.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_MC_AN1", 1);
            editor.apply();
            green4= true ;
        }

        // apply() updates the in-memory preferences at once, so this read sees the last put. For
        // example, option 2 checked gives 0, and option 4 checked gives 1.
        int mark =  sharedPreferences.getInt("NKRD_TFA_2020_MC_AN1",0);
        // Option 4 is painted green whatever was chosen, so the correct answer is shown after
        // grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText( Integer.toString(mark) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button works in two stages. Its first press grades and stops the timer; once its text
     * equals "التالي", a press opens the next question.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(this,  NKRD_TFA_2020_Mc_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent intent = new Intent(this, Mock_TFA_2020.class);
        startActivity(intent);
    }

    /**
     * The deadline is computed from the current clock plus the remaining time. For example, 120000
     * ms left means the end time is now + 120 s.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. Each tick stores the remaining milliseconds for the display and
        // for saving.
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
     * Splits milliseconds into whole minutes and seconds. For example, 75500 ms gives 75 s, which
     * displays as 01:15, and 120000 gives 02:00.
     */
    private void updateCountDownText() {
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

        // The mark text and button label are saved so a graded question keeps its result and its
        // navigation-mode button.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled state is read from the views here, since calculate() disables them without
        // setting these flags.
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

        // The saved remaining time is shown first. It is then replaced below if the timer was
        // still running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Remaining time is recomputed from the saved deadline, so time spent during recreation
        // still counts. If the deadline has already passed the value is negative, and
        // CountDownTimer finishes at once, which grades the question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables options; new views start enabled, so a flag of true needs no action.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean( "red3");
        red4 =savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so if a button had both flags, red would be the colour
        // left.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);





    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents ticks or onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
