/*
 * Shows one multiple-choice question, with its text and four answers copied from static fields on
 * Ch_16_Start, under a two-minute countdown. The answer is graded either when the next button is
 * first pressed or when the countdown runs out. Grading writes the score to the "ThingsCh"
 * preferences under "Ch_16_MC_AN8", shows it in marks, colours the buttons and locks them. It also
 * relabels the button so that a second press opens Ch_16_Mc_9. Timer, score, label, enabled states
 * and colour flags are saved and restored so that a rotation keeps the graded or running state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_16_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_16_MC_Q8, Ch_16_MC_AN81, Ch_16_MC_AN82, Ch_16_MC_AN83, Ch_16_MC_AN84;
    TextView ques, marks;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    View header;
    private TextView mTextViewCountDown;
    private TextView ch_header;

    /**
     * Full countdown length: 120000 ms shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, kept current by onTick so it can be saved and shown; it starts at the full
     * two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (System.currentTimeMillis based), saved so a restored screen can
     * subtract the time that passed while it was being recreated.
     */
    private long mEndTime;
    /**
     * Per-button flags recording the enabled state and the colour that calculate gave each answer,
     * so onRestoreInstanceState can repaint them; as fields all start false.
     */
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4 = false,green1,green2,green3,green4 = false;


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

        Window window = this.getWindow();
        // FLAG_SECURE stops screenshots and screen recording of the question screen.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        Resources resources = this.getResources();
        // Only non-landscape layouts get the chapter
        // header set, so ch_header and header stay null in landscape.
        int orientation = resources.getConfiguration().orientation;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_16);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch16);
                break;
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_16_MC_Q8 = Ch_16_Start.ThChMC_Q8;
        Ch_16_MC_AN81 = Ch_16_Start.ThChMC_AN81;
        Ch_16_MC_AN82 = Ch_16_Start.ThChMC_AN82;
        Ch_16_MC_AN83 = Ch_16_Start.ThChMC_AN83;
        Ch_16_MC_AN84 = Ch_16_Start.ThChMC_AN84;

        ques.setText(Ch_16_MC_Q8);
        rbtn1.setText(Ch_16_MC_AN81);
        rbtn2.setText(Ch_16_MC_AN82);
        rbtn3.setText(Ch_16_MC_AN83);
        rbtn4.setText(Ch_16_MC_AN84);

        updateCountDownText();

        // Tapping the countdown text stops the countdown without grading; the text keeps its last
        // value and the answers stay selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated when restoring a stopped state
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is started from onRestoreInstanceState instead, and only if it
        // was running, so the countdown never starts twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the checked answer: the key is first reset to 0, then only a checked rbtn2 writes 2,
     * and any other checked button writes 0 and is painted red. If nothing is checked the score
     * stays 0. The final rbtn2 highlight is applied in every case. Example: rbtn3 checked gives
     * rbtn3 red, rbtn2 green and "0  درجة"; rbtn2 checked gives "2  درجة".
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ch_16_MC_AN8", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_MC_AN8", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN8",0);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even before it reaches disk.
        int ans1 = preferences.getInt("Ch_16_MC_AN8", 0);
        // Reveals rbtn2 as the right answer whatever was chosen; green2 is set so the highlight
        // survives a rotation.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(ans1) +"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as the state: before grading the first press grades and stops the
     * timer, and once the label reads "التالي" a press moves on to question 9.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ch_16_Mc_9.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        Intent i = new Intent(this,ThingExe.class);
        startActivity(i);
    }

    private void startTimer() {
        // Deadline for restore: if 30000 ms remain now, the end time is now + 30000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per second; each tick stores the remaining time so a save captures it.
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
     * Converts milliseconds to mm:ss by whole seconds: 75400 ms gives 75 s, so 1 minute and 15
     * seconds, shown as "01:15".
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

        // The displayed score text and the button label are saved as shown, so a graded screen
        // stays graded and the next press still navigates.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the widgets here, because calculate changes the widgets and
        // not these fields.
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

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent recreating: a deadline 90000 ms ahead at save time,
            // restored 500 ms later, leaves 89500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only ever disabled here; ones saved as enabled keep the state onCreate gave
        // them.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green; calculate never sets both flags for the same button, so the
        // order does not change the outcome.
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

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
