/*
 * Shows one timed multiple-choice question of the 2015 exam, grades it and then leads on to
 * Ex_2015_Mc_5. onCreate fills the question and four options from static fields of Ex_2015_Start
 * and starts a two-minute countdown. Grading happens in calculate(), either on the first tap of
 * the button handled by next() or when the timer runs out. calculate() stores a score of 1 or 0
 * under "EX2015_MC_AN4" in the "ThingsExams" preferences and colours the options.
 * onSaveInstanceState and onRestoreInstanceState carry the timer, the mark, the button label, the
 * option lock state and the colour flags across activity recreation.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2015_Mc_4 extends AppCompatActivity {
    /**
     * The countdown starts at 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    View header;
    private TextView ch_header;
    String EX2015_MC_Q4, EX2015_MC_AN41, EX2015_MC_AN42, EX2015_MC_AN43, EX2015_MC_AN44;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time in ms; each tick updates it, and it is saved so a recreated screen resumes
     * from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; restore uses it to work out the time
     * that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, captured only when state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate(); restore repaints the matching option backgrounds from them.
     */
    private boolean green1, green2, green3, red1, red2;
    private boolean red3 = false, red4 = false, green4 = false;
    private TextView mTextViewCountDown;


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
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header title and colour are set only when the screen is not in landscape, so in
        // landscape ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and its answers come from static fields of Ex_2015_Start, so those fields
        // must already hold them before this screen opens.
        EX2015_MC_Q4 = Ex_2015_Start.ThingsMC_Q4;
        EX2015_MC_AN41 = Ex_2015_Start.ThingsMC_AN41;
        EX2015_MC_AN42 = Ex_2015_Start.ThingsMC_AN42;
        EX2015_MC_AN43 = Ex_2015_Start.ThingsMC_AN43;
        EX2015_MC_AN44 = Ex_2015_Start.ThingsMC_AN44;


        ques.setText(EX2015_MC_Q4);
        rbtn1.setText(EX2015_MC_AN41);
        rbtn2.setText(EX2015_MC_AN42);
        rbtn3.setText(EX2015_MC_AN43);
        rbtn4.setText(EX2015_MC_AN44);

        // Shows the starting time of 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, and because mTimerRunning turns
        // false, a rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here, because onRestoreInstanceState restarts it
        // from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the chosen option: only the third option scores 1, and any other choice, or no choice
     * at all, scores 0. For example, if rbtn3 is checked, the key becomes 1 and marks shows "1  "
     * followed by the unit; if rbtn2 is checked, the key becomes 0 and rbtn2 turns red.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsExams", 0);
        SharedPreferences.Editor gsettingsEditor = settings.edit();
        // Zero is written first so the key exists with 0 even when no option is checked.
        gsettingsEditor.putInt("EX2015_MC_AN4", 0);
        gsettingsEditor.apply();

        if (rbtn1.isChecked()) {
            gsettingsEditor.putInt("EX2015_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            gsettingsEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            gsettingsEditor.putInt("EX2015_MC_AN4", 0);
            red2 = true;
            gsettingsEditor.apply();

        }

        if (rbtn3.isChecked()) {
            gsettingsEditor.putInt("EX2015_MC_AN4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            gsettingsEditor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            gsettingsEditor.putInt("EX2015_MC_AN4", 0);
            gsettingsEditor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written.
        int saved = settings.getInt("EX2015_MC_AN4", 0);

        // the third option is the correct answer, always shown in green
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(saved) + "  " + "درجة");
        // All options are locked after grading; onSaveInstanceState records this lock so it
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button works in two steps. While its label differs from the next label, a tap grades,
     * relabels and stops the timer. Once the label matches, a tap opens the next question.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2015_Mc_5.class);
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

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    /**
     * Records the end time before starting, so a restore can subtract the current time from it;
     * ticks come every 1000 ms.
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
     * Turns the remaining ms into mm:ss. For example, 75400 ms gives 75 s, which shows as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The button label is stored so a restored screen knows whether grading has already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        String mark1 = marks.getText().toString();
        outState.putString("mark", mark1);
        String text1 = btnnext.getText().toString();
        outState.putString("التالي", text1);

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
        // onRestoreInstanceState runs after onCreate, so the views found there are ready to be
        // updated.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Restarts with the time actually left: the saved end time minus the current time.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; they are already enabled from the layout.
        if (!edit1) rbtn1.setEnabled(edit1);
        if (!edit2) rbtn2.setEnabled(edit2);
        if (!edit3) rbtn3.setEnabled(edit3);
        if (!edit4) rbtn4.setEnabled(edit4);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is painted before red, so if both flags were set for one option, red would show.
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
        // Cancels the countdown so its callbacks do not run against a destroyed activity or
        // alongside the timer of a recreated one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
