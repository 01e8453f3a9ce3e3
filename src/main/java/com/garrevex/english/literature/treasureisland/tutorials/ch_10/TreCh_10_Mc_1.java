/*
 * Shows one timed multiple-choice question, with its text and four options read from static fields
 * of TreCh_10_Start, and grades it once. Grading runs on the first tap of the next button or when
 * the two-minute CountDownTimer finishes. calculate() then stores the score under "Ch10_MUCH_1" in
 * the "TreasCh" preferences, colours the options and locks them. The next button's label doubles
 * as state: once it reads "التالي", the next tap opens TreCh_10_Mc_2 instead of grading again. The
 * timer, score text, label and the option locks and colours survive recreation through the
 * saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_10;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_10_Mc_1 extends AppCompatActivity {
    //تحديد العناصر
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;

    // الاسئلة
    String Ch_10_MC_Q1;
    String Ch_10_MC_AN11;
    String Ch_10_MC_AN12;
    String Ch_10_MC_AN13;
    String Ch_10_MC_AN14;

    public static Dialog diolMC1;// الداوله//
    private TextView mTextViewCountDown;
    /**
     * Null until startTimer() runs, and it stays null after a restore whose timer had already
     * stopped, which is why every cancel site checks for null.
     */
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    //الزمن
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time in milliseconds, starting at 120000 (2:00). onTick overwrites it every
     * second, and it is saved and restored with the instance state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, set in startTimer(). A restore subtracts
     * the current time from it to account for the time spent recreating the activity.
     */
    private long mEndTime;

    //اظهار التصحيح
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The green and red flags mirror the backgrounds calculate() paints, so onRestoreInstanceState
     * can repaint them. The edit flags above hold each option's enabled state at save time.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private Button btnexe;


    private TextView ch_header;

    View header;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //تحديد العناصر
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //ازبطاح المعلومات
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //header
        int orientation = getResources().getConfiguration().orientation;
        // The chapter title and header colour are set only in portrait; in landscape those views
        // are not looked up at all.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch10);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = findViewById(R.id.exe);

        //مؤقت

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and answers are copied from static fields of TreCh_10_Start, so those must
        // already be filled when this activity opens.
        Ch_10_MC_Q1 = TreCh_10_Start.ThChMC_Q1;
        Ch_10_MC_AN11 = TreCh_10_Start.ThChMC_AN11;
        Ch_10_MC_AN12 = TreCh_10_Start.ThChMC_AN12;
        Ch_10_MC_AN13 = TreCh_10_Start.ThChMC_AN13;
        Ch_10_MC_AN14 = TreCh_10_Start.ThChMC_AN14;

        ques.setText(Ch_10_MC_Q1);
        rbtn1.setText(Ch_10_MC_AN11);
        rbtn2.setText(Ch_10_MC_AN12);
        rbtn3.setText(Ch_10_MC_AN13);
        rbtn4.setText(Ch_10_MC_AN14);

        // Draws the starting time so the counter is filled before the timer ticks.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the question stays open until
        // the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        //الداوله
        if (savedInstanceState == null) {
            // Only a fresh start begins the countdown. After recreation, onRestoreInstanceState
            // decides whether to restart it.
            startTimer();
        }
    }

    //حساب العلامه الكليه
    public void calculate() {
        //حفظ معلومات الطالب بعد التصحيح
        SharedPreferences shareData = getSharedPreferences("TreasCh", 0);
        // One editor serves every branch. apply() updates the in-memory preferences at once, so
        // the getInt below sees the last value put.
        SharedPreferences.Editor saveData = shareData.edit();
        // Starts from 0, so a question left unanswered scores 0 rather than keeping a score from
        // an earlier attempt.
        saveData.putInt("Ch10_MUCH_1", 0);
        saveData.apply();
        // Options 1 to 3 score 0 and turn red when checked; only option 4 earns marks.
        if (rbtn1.isChecked()) {
            saveData.putInt("Ch10_MUCH_1", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            saveData.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            saveData.putInt("Ch10_MUCH_1", 0);

            red2 = true;
            saveData.apply();
        }
        if (rbtn3.isChecked()) {
            saveData.putInt("Ch10_MUCH_1", 0);

            rbtn3.setBackgroundColor(Color.RED);
            saveData.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            // The correct option is worth 2 marks.
            saveData.putInt("Ch10_MUCH_1", 2);

            saveData.apply();
            green4 = true;
        }
        // The scoring option is painted green whether or not it was chosen, so the right answer
        // shows even after a wrong pick or a timeout.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // Example: option 4 checked gives a stored 2 and shows "2  درجة"; option 1 checked or
        // nothing checked shows "0  درجة".
        int myScore = shareData.getInt("Ch10_MUCH_1", 0);
        marks.setText(java.lang.Integer.toString(myScore) + "  " + "درجة");//عرض العلامات
        // Locks every option so the answer cannot change after grading; onSaveInstanceState later
        // reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    //الزر التالي
    public void next(View view) {
        // Before grading the label is something other than "التالي", so the first tap grades and
        // relabels, and the second tap moves on.
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent=new Intent(this,TreCh_10_Mc_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Leaves for TreaExe without grading; the timer is cancelled only once this activity is
     * destroyed.
     */
    public void toexams(View view) {
        Intent intent=new Intent(this,TreaExe.class);
        startActivity(intent);
    }
    private void startTimer() {
        // Records the absolute end time before starting, so a restore can tell how much time
        // passed in between.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down whatever is left in mTimeLeftInMillis, not always 120000, ticking every 1000
        // ms.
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
                // On expiry the current selection is graded just as a tap on next would, and the
                // label is switched so the next tap navigates.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }
    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, which splits into 1 minute 35 seconds and prints "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    //الداوله
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score text and button label are saved as displayed; the label is what tells next()
        // whether grading has already happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read here rather than tracked, since calculate() changes only the
        // views.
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

        // A running timer restarts from the saved end time. For example, 60000 ms left at save
        // plus a 5000 ms recreation leaves 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; options that were enabled keep the state the new layout
        // gives them.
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

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {

            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // The red checks run after the green ones, so red would win if both flags were set for one
        // option.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from running, and onFinish from writing a score,
        // after this activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
