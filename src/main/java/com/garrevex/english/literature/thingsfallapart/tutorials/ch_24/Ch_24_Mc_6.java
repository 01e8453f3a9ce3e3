/*
 * Presents the sixth chapter-24 multiple-choice question under a two-minute limit and scores it
 * once. Texts come from static fields of Ch_24_Start. Pressing next the first time, or the
 * countdown expiring, runs calculate. That call writes 2 for rbtn4 or 0 otherwise under
 * "Ch_24_MC_AN6" in the "ThingsCh" preferences, paints and locks the options, shows the mark and
 * relabels the button. The next press opens Ch_24_Drag_1. Countdown state, mark, label and
 * per-option enabled and colour flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_24_Mc_6 extends AppCompatActivity{

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;


    public static Dialog diolMC1;

    /**
     * Assigned in onCreate from Ch_24_Start; the four answers fill rbtn1 to rbtn4 in order.
     */
    String Ch_24_MC_Q6;
    String Ch_24_MC_AN61;
    String Ch_24_MC_AN62;
    String Ch_24_MC_AN63;
    String Ch_24_MC_AN64;
    TextView ques;
    TextView marks;
    private TextView ch_header;
    View header;


    private Button btnexe, btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Stays true from startTimer until the countdown is tapped, the question is scored through
     * next, or time runs out; restore restarts the timer only when it is true.
     */
    private boolean mTimerRunning;

    /**
     * Two minutes in milliseconds, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Updated on each tick; it is both the value saved on rotation and the length startTimer
     * counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline set in startTimer; restore subtracts the current time from it to get the
     * remaining time.
     */
    private long mEndTime;

    /**
     * Copied from the options' enabled states only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Mark which options calculate coloured, so the colours can be put back after recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2 , red3, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE hides the question from screenshots and screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header lookup is skipped and ch_header and header remain null; they are
        // used nowhere else here.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_24);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch24);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);


        Ch_24_MC_Q6 = Ch_24_Start.ThChMC_Q6;
        Ch_24_MC_AN61 = Ch_24_Start.ThChMC_AN61;
        Ch_24_MC_AN62 = Ch_24_Start.ThChMC_AN62;
        Ch_24_MC_AN63 = Ch_24_Start.ThChMC_AN63;
        Ch_24_MC_AN64 = Ch_24_Start.ThChMC_AN64;

        ques.setText(Ch_24_MC_Q6);

        rbtn1.setText(Ch_24_MC_AN61);
        rbtn2.setText(Ch_24_MC_AN62);
        rbtn3.setText(Ch_24_MC_AN63);
        rbtn4.setText(Ch_24_MC_AN64);
        // Formats the initial two minutes before the timer starts.
        updateCountDownText();

        // A tap on the countdown freezes it without scoring; calculate still waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a first launch; a recreated activity resumes it in
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * The key is zeroed and applied, each checked option then overwrites it, and the value is read
     * back for display. Only rbtn4 stores 2. The read sees the latest write because apply changes
     * the in-memory preferences immediately.
     */
    public void calculate() {
        SharedPreferences exe = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor exe_editor = exe.edit();

        // Zeroing first makes the mark 0 when no option is checked, instead of leaving an earlier
        // attempt's score.
        exe_editor.putInt("Ch_24_MC_AN6",0);
        exe_editor.apply();

        if (rbtn1.isChecked()) {
            exe_editor.putInt("Ch_24_MC_AN6",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            exe_editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            exe_editor.putInt("Ch_24_MC_AN6",0);
            red2 = true;
            exe_editor.apply();
        }


        if (rbtn3.isChecked()) {
            exe_editor.putInt("Ch_24_MC_AN6",0);
            rbtn3.setBackgroundColor(Color.RED);
            exe_editor.apply();
            red3=true;
        }

        // Example: with rbtn4 checked the stored value is 2 and marks shows "2  درجة"; with rbtn1
        // checked rbtn1 turns red and the mark is 0.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            exe_editor.putInt("Ch_24_MC_AN6",2);
            exe_editor.apply();
            green4 = true;
        }

        int value=exe.getInt("Ch_24_MC_AN6",0);
        //anser
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(value) + "  درجة"); // Integer.toString => convert the value to a string and concatenate it

        // Locks the choice; these enabled states are what onSaveInstanceState saves as edit1 to
        // edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button's label doubles as the scored flag. An unscored press runs calculate, sets the
     * label and halts the timer; a press on the relabelled button goes on to Ch_24_Drag_1. After a
     * timeout, onFinish has set the label already, so one press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_24_Drag_1.class));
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
     * Starts ThingExe directly, leaving the score and timer untouched.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Sets the deadline to now plus the remaining time and counts down in one-second steps.
     * Example: 90000 ms left gives a deadline 90 s ahead and about 90 ticks.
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
                // Running out of time scores the question just as an unscored press of next would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 125000 ms is 125 s, which is 2 minutes and 5 seconds, displayed as 02:05 with
     * digits from the default locale.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormated = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Stored under a key equal to the label string; onRestoreInstanceState reads it with that
        // same key.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1",red1);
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
        // The remaining time is recomputed from the saved deadline, so time passed during
        // recreation counts. Example: 60000 ms left at save and 2000 ms of recreation leave 58000
        // ms. A deadline already past gives a non-positive length, and CountDownTimer then fires
        // onFinish immediately.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Saved false states are applied, but options are never re-enabled, since freshly inflated
        // options are enabled anyway.
        if (!edit1)
            rbtn1.setEnabled(edit1);
        if (!edit2)
            rbtn2.setEnabled(edit2);
        if (!edit3)
            rbtn3.setEnabled(edit3);
        if (!edit4)
            rbtn4.setEnabled(edit4);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");


        // Reds are applied after greens, so an option flagged both ways shows red.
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

        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    /**
     * Cancelling keeps a pending onFinish from calling calculate on an activity that is already
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
