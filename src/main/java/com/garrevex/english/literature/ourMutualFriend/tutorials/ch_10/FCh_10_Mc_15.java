/*
 * Runs one timed multiple-choice question: the question and four options come from static fields
 * of FCh_10_Start, and a two-minute CountDownTimer runs while the user answers. Grading happens in
 * calculate, which can be reached in two ways: pressing the next button while its label is not
 * "التالي", or the timer finishing. Grading stores 1 or 0 under "Ch_10_MC_AN15" in the "OMF_exe"
 * preferences, colours the options, shows the mark and locks the options. Once the button label is
 * "التالي", the next press opens FCh_10_Drag_1. The timer, mark text, label, enabled states and
 * colour flags go into the instance-state Bundle and are reapplied after the activity is
 * recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_10_Mc_15 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    TextView ques, marks;
    String Ch_10_MC_Q15, Ch_10_MC_AN151, Ch_10_MC_AN152, Ch_10_MC_AN153, Ch_10_MC_AN154;
    public static Dialog diolMC1;

    private TextView ch_header;
    View header;

    /**
     * 120000 ms is two minutes. It is used only as the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock deadline of the running timer. Keeping it lets onRestoreInstanceState
     * subtract the time that passed while the activity was being recreated.
     */
    private long mEndTime;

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

        // FLAG_SECURE stops screenshots of this window and stops it from being shown on non-secure
        // displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int currentOrientation = getResources().getConfiguration().orientation;
        // The chapter header text and colour are only set outside landscape. In landscape,
        // ch_header and header stay null.
        if (currentOrientation != ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already be filled when this activity starts, because they are
        // read only once here.
        Ch_10_MC_Q15 = FCh_10_Start.ThChMC_Q15;
        Ch_10_MC_AN151 = FCh_10_Start.ThChMC_AN151;
        Ch_10_MC_AN152 = FCh_10_Start.ThChMC_AN152;
        Ch_10_MC_AN153 = FCh_10_Start.ThChMC_AN153;
        Ch_10_MC_AN154 = FCh_10_Start.ThChMC_AN154;

        ques.setText(Ch_10_MC_Q15);
        rbtn1.setText(Ch_10_MC_AN151);
        rbtn2.setText(Ch_10_MC_AN152);
        rbtn3.setText(Ch_10_MC_AN153);
        rbtn4.setText(Ch_10_MC_AN154);

        // This shows the full time before the first tick: 120000 ms gives 120 s, which is 2
        // minutes and 0 seconds, displayed as "02:00".
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. Clearing mTimerRunning keeps a
        // later restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState (which
        // runs after onCreate) decides whether to restart it from the saved deadline.
        if (savedInstanceState == null){
            startTimer();
        }




    }

    /**
     * This is a snapshot of each option's enabled state, filled only while saving or restoring
     * instance state.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * These flags record which options were painted green or red, so the colours can be repainted
     * after recreation.
     */
    private boolean green1, green2, green3 ;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;


    /**
     * The score is reset to 0, and each checked option then rewrites it. Only rbtn1 writes 1, so
     * choosing rbtn1 gives a mark of 1 and any other choice, or no choice, gives 0. After the
     * checks, rbtn1 is painted green no matter what was chosen.
     */
    public void calculate() {

        SharedPreferences pref = this.getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Resetting first means that grading with nothing checked stores 0 rather than a score
        // left over from an earlier attempt.
        editor.putInt("Ch_10_MC_AN15", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_10_MC_AN15", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN15", 0);
            editor.apply();
            red2 = true;
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_10_MC_AN15", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN15", 0);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value written
        // just above.
        int s = pref.getInt("Ch_10_MC_AN15", 0);
        // The correct answer is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // The mark label shows the score, two spaces and a fixed word, for example "1  درجة".
        marks.setText(Integer.toString(s) + "  " + "درجة");

        // All options are locked after grading so the answer cannot change. The saved enabled
        // flags keep them locked across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label acts as the screen's state. If it already reads "التالي" the question has
     * been graded and the press navigates. Otherwise the press grades the question, relabels the
     * button and stops the timer.
     */
    public void next(View view) {

        CharSequence btntext = btnnext.getText();

        if ("التالي".contentEquals(btntext)) {
            Intent intent = new Intent(FCh_10_Mc_15.this, FCh_10_Drag_1.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Marking the timer as stopped keeps a rotation after grading from restarting the
            // countdown.
            mTimerRunning = false;
        }
    }

    /**
     * This opens OMF_exe and ignores its view argument.
     */
    public void toexams(View view) {
        Intent f = new Intent(FCh_10_Mc_15.this, OMF_exe.class);
        startActivity(f);
    }

    /**
     * The countdown starts from whatever remains in mTimeLeftInMillis, with one tick per second,
     * and the deadline is recorded first. The field keeps only the newest timer object.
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
     * Integer division truncates the time. For example, 61999 ms gives 61 s, which becomes 1
     * minute and 1 second, shown as "01:01".
     */
    private void updateCountDownText(){
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000  ) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d" , minutes , seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft" , mTimeLeftInMillis);
        outState.putBoolean("timerRunning" , mTimerRunning);
        outState.putLong("endTime" , mEndTime);

        String mark = marks.getText().toString();
        outState.putString("mark" , mark);
        String text1 = btnnext.getText().toString();
        // The Arabic button label doubles as the Bundle key for the button text.
        outState.putString("التالي" ,text1);

        // The enabled states are read from the views at save time, so the snapshot reflects
        // whether grading has locked the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here. Options saved as enabled keep the state onCreate
        // gave them.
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

        // Red is applied after green, so if both flags were set for the same option, red would
        // show.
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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
