/*
 * Shows one timed multiple-choice question from chapter 24 and scores it once. onCreate copies the
 * question and four option strings from static fields of Ch_24_Start into the views and starts a
 * two-minute CountDownTimer. The first press of the next button, or the timer running out, calls
 * calculate. That call stores 2 or 0 under "Ch_24_MC_AN5" in the "ThingsCh" preferences, colours
 * the options, shows the mark, disables the options and relabels the button. The next press then
 * opens Ch_24_Mc_6. The timer, mark, label and per-option flags go into the instance-state bundle
 * and are reapplied after recreation.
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

public class Ch_24_Mc_5 extends AppCompatActivity{

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;


    public static Dialog diolMC1;

    /**
     * Filled in onCreate from Ch_24_Start; the question goes to ques and the four answers to rbtn1
     * to rbtn4 in order.
     */
    String Ch_24_MC_Q5;
    String Ch_24_MC_AN51;
    String Ch_24_MC_AN52;
    String Ch_24_MC_AN53;
    String Ch_24_MC_AN54;
    TextView ques;
    TextView marks;
    private TextView ch_header;
    View header;


    private Button btnexe, btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until the countdown is tapped, next scores the question, or the timer
     * finishes; it decides whether a recreated activity restarts the countdown.
     */
    private boolean mTimerRunning;

    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Overwritten on every tick, so it holds the remaining time that onSaveInstanceState stores
     * and that startTimer uses as the new countdown length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer, so restore can subtract the time spent while the
     * activity was being recreated.
     */
    private long mEndTime;

    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which option backgrounds calculate painted green or red, so onRestoreInstanceState
     * can repaint them.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1 = false, red2, red3, red4 = false;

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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null, and nothing else in this class reads them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_24);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch24);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);


        Ch_24_MC_Q5 = Ch_24_Start.ThChMC_Q5;
        Ch_24_MC_AN51 = Ch_24_Start.ThChMC_AN51;
        Ch_24_MC_AN52 = Ch_24_Start.ThChMC_AN52;
        Ch_24_MC_AN53 = Ch_24_Start.ThChMC_AN53;
        Ch_24_MC_AN54 = Ch_24_Start.ThChMC_AN54;

        ques.setText(Ch_24_MC_Q5);

        rbtn1.setText(Ch_24_MC_AN51);
        rbtn2.setText(Ch_24_MC_AN52);
        rbtn3.setText(Ch_24_MC_AN53);
        rbtn4.setText(Ch_24_MC_AN54);
        // Shows the full time as 02:00 before the timer starts.
        updateCountDownText();

        // Tapping the countdown only stops the timer; nothing is scored until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Derives the mark through the preferences. The key is first reset to 0; then each checked
     * option writes its own score, where only rbtn2 writes 2, and the value is read back. Reading
     * back right after apply returns the new value because apply updates the in-memory preferences
     * at once and writes to disk later.
     */
    public void calculate() {
        SharedPreferences exe = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor exe_editor = exe.edit();

        // The reset means an unanswered question, with no option checked, scores 0 instead of
        // keeping a value from an earlier attempt.
        exe_editor.putInt("Ch_24_MC_AN5",0);

        exe_editor.apply();

        if (rbtn1.isChecked()) {

            exe_editor.putInt("Ch_24_MC_AN5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            exe_editor.apply();
        }

        // Example: with rbtn2 checked the key becomes 2 and marks reads "2  درجة"; with rbtn3
        // checked it stays 0 and rbtn3 turns red.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            exe_editor.putInt("Ch_24_MC_AN5",2);
            green2=true;
            exe_editor.apply();

        }


        if (rbtn3.isChecked()) {

            exe_editor.putInt("Ch_24_MC_AN5",0);
            rbtn3.setBackgroundColor(Color.RED);
            exe_editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            exe_editor.putInt("Ch_24_MC_AN5",0);
            exe_editor.apply();
            red4 = true;
        }

        int value=exe.getInt("Ch_24_MC_AN5",0);
        //anser
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(value) + "  درجة");


        // Disabling all four locks the answer in; onSaveInstanceState reads these enabled states
        // back as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button label acts as the answered flag. Before scoring, a press scores, relabels the
     * button and stops the timer; once relabelled, a press opens Ch_24_Mc_6. If the timer has
     * already expired, onFinish has relabelled the button, so the first press moves on directly.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_24_Mc_6.class));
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
     * Opens ThingExe without scoring or stopping the timer.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Starts a countdown of mTimeLeftInMillis, ticking every 1000 ms, and records the deadline.
     * Example: with 45000 ms left at 10:00:00.000 the deadline is 10:00:45.000.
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
                // Expiry scores the question automatically, the same way a first press of next
                // does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 75000 ms gives 75 s, so 1 minute and 15 seconds, shown as 01:15; digits follow the
     * device locale.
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
        // The label is stored under a key equal to the label text, and restore reads the same key
        // back.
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
        // A saved deadline lets the countdown continue in real time. Example: 30000 ms left at
        // save and recreation 5000 ms later gives 25000 ms. If the deadline has already passed,
        // the negative length makes CountDownTimer call onFinish at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Options are only ever disabled here, never re-enabled, because recreated views start
        // enabled from the layout.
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


        // Greens are applied before reds, so an option carrying both flags would end up red.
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
     * Cancelling stops onFinish from later running calculate on this destroyed instance.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
