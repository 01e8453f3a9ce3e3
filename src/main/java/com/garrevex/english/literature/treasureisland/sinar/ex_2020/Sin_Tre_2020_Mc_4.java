/*
 * Presents a timed multiple-choice question with four radio answers, marks it, and leads on to the
 * following question screen. onCreate copies the question and answer text from static fields of
 * Sin_Tre_2020_Start into the layout and starts a two-minute CountDownTimer. calculate, called
 * from the next button or when the timer runs out, stores 0 or 1 under "Sin_Tre_2020_MUCH_4" in
 * the "TreaExams" preferences, colours the answers and disables them. The timer state, the answer
 * enabled states and the green/red flags go into the saved-state Bundle, so recreation restores
 * the countdown, the mark, the locked answers and the colours.
 */
package com.garrevex.english.literature.treasureisland.sinar.ex_2020;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Sin_Tre_2020_Mc_4 extends AppCompatActivity {
    /**
     * Text for this question and its answers, copied from Sin_Tre_2020_Start in onCreate.
     */
    java.lang.String EX2020_MC_Q4, EX2020_MC_AN41, EX2020_MC_AN42, EX2020_MC_AN43, EX2020_MC_AN44;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    View header;
    private Button btnexe, btnnext;
    private TextView ch_header;
    /**
     * 120000 ms gives a two-minute limit, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time. It is updated on each tick, used as the duration by startTimer and kept in
     * the saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used to get the remaining time when the screen is
     * recreated.
     */
    private long mEndTime;
    /**
     * Enabled flags, filled only in onSaveInstanceState, so a restore relocks the answers after
     * grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Colour flags set during grading and replayed on restore, because backgrounds set in code are
     * not kept by the views themselves.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green4 = false;
    private boolean red4 = false;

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

        // Block screenshots and screen recording
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header lookup and styling are skipped in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Read without a fallback, so Sin_Tre_2020_Start must have filled these fields before this
        // screen starts.
        EX2020_MC_Q4 = Sin_Tre_2020_Start.ThChMC_Q4;
        EX2020_MC_AN41 = Sin_Tre_2020_Start.ThChMC_AN41;
        EX2020_MC_AN42 = Sin_Tre_2020_Start.ThChMC_AN42;
        EX2020_MC_AN43 = Sin_Tre_2020_Start.ThChMC_AN43;
        EX2020_MC_AN44 = Sin_Tre_2020_Start.ThChMC_AN44;


        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);

        // Shows the full limit before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown stops the timer only. No grading happens, the answers stay open
        // and the button still submits.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A fresh launch starts the timer here. After recreation, onRestoreInstanceState restarts
        // it from the saved deadline.
        if (savedInstanceState == null) {

            startTimer();
        }

    }

    /**
     * Marks the selection. The key is zeroed first, so no selection scores 0. Each checked branch
     * overwrites it, and only rbtn4 stores 1.
     */
    public void calculate() {
        SharedPreferences TreaExams = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = TreaExams.edit();

        int mcmarks = 0;
        editor.putInt("Sin_Tre_2020_MUCH_4", mcmarks);
        editor.apply();

        if (rbtn1.isChecked()) {

            mcmarks = 0;
            editor.putInt("Sin_Tre_2020_MUCH_4", mcmarks);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            mcmarks = 0;
            editor.putInt("Sin_Tre_2020_MUCH_4", mcmarks);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) { // wrong

            mcmarks = 0;
            editor.putInt("Sin_Tre_2020_MUCH_4", mcmarks);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            mcmarks = 1;
            editor.putInt("Sin_Tre_2020_MUCH_4", mcmarks);
            editor.apply();
            green4 = true;
        }
        // After apply, the in-memory preferences already hold the new value, so this read returns
        // the 0 or 1 written above.
        int mcmarks1 = TreaExams.getInt("Sin_Tre_2020_MUCH_4", 0);


        // Always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        // Set whether or not rbtn4 was chosen, so the correct answer also shows after a restore.
        green4 = true;

        // Shows the mark with a label appended, then locks all four answers.
        marks.setText(Integer.toString(mcmarks1) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button has two states. After grading its label equals the string compared here, and a
     * press opens Sin_Tre_2020_Mc_5. Until then a press grades the question.
     */
    public void next(View V) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(this, Sin_Tre_2020_Mc_5.class);
            startActivity(next);
        } else {


            // The timer is cancelled after grading so that onFinish cannot grade again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View V) {
        startActivity(new Intent(this, Mock_Tre_2020.class));
    }

    private void startTimer() {

        // The deadline comes from the current remaining time, so a restarted timer keeps the
        // original end.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down mTimeLeftInMillis in 1000 ms steps and refreshes the display on each step.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the current choice is graded as if the button were pressed, and the
                // button turns into a link to the next question.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();




    }

    private void updateCountDownText() {
        // Partial seconds are truncated. For example, 61999 ms gives 61 s, so 1 minute 1 second,
        // shown as 01:01.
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


        // The shown mark and button label are saved, so the button's mode survives recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states come from the widgets at the moment of saving.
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

        // The remaining time is derived from the saved deadline. For example, a deadline 60000 ms
        // ahead at save, restored 2000 ms later, leaves 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Answers saved as enabled keep the new layout's default. Only locking is replayed.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // These run after the green ones, so red takes precedence for any button with both flags
        // set.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks never reach this screen after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
