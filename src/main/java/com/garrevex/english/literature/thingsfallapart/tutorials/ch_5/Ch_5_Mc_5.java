/*
 * Shows one four-option multiple-choice question under a two-minute countdown, grades it once and
 * then lets the user move on. The question and option texts come from static fields on Ch_5_Start.
 * Grading starts from the first press of the next button or from the timer running out; both paths
 * call calculate, which stores the score in the ThingsCh preferences and locks the options. Each
 * option's colour and enabled state is mirrored in boolean flags, which onSaveInstanceState and
 * onRestoreInstanceState use to repaint the screen after recreation. The remaining time carries
 * across recreation through a saved wall-clock end time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

import android.annotation.SuppressLint;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_5_Mc_5 extends AppCompatActivity {
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    public static Dialog diolMC1;
    String Ch_5_MC_Q5, Ch_5_MC_AN51, Ch_5_MC_AN52, Ch_5_MC_AN53, Ch_5_MC_AN54;
    /**
     * Per-option flags: green and red record which background calculate painted, and edit records
     * the enabled state at save time. A recreated activity uses them to repaint, because
     * backgrounds set in code are not kept by the views.
     */
    private boolean green1, green2, green3, edit1, edit2, edit3, edit4, red1, red2, red3, red4 = false, green4 = false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Milliseconds shown on the counter; starts at the full 120000 (02:00) and is overwritten on
     * every tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Wall-clock time in milliseconds at which the current countdown ends; restore uses it to
     * deduct the time spent while the activity was being recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // to prevent taking screen shots
        // The chapter header is only looked up and styled outside landscape, so ch_header and
        // header stay null in landscape; nothing else here reads them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts are copied from Ch_5_Start's static fields as they stand when this screen is
        // created.
        Ch_5_MC_Q5 = Ch_5_Start.ThChMC_Q5;
        Ch_5_MC_AN51 = Ch_5_Start.ThChMC_AN51;
        Ch_5_MC_AN52 = Ch_5_Start.ThChMC_AN52;
        Ch_5_MC_AN53 = Ch_5_Start.ThChMC_AN53;
        Ch_5_MC_AN54 = Ch_5_Start.ThChMC_AN54;
        ques.setText(Ch_5_MC_Q5);
        rbtn1.setText(Ch_5_MC_AN51);
        rbtn2.setText(Ch_5_MC_AN52);
        rbtn3.setText(Ch_5_MC_AN53);
        rbtn4.setText(Ch_5_MC_AN54);

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the current selection: the key is reset to 0, then each checked option overwrites it,
     * and only rbtn2 stores 2. apply() updates the in-memory preferences at once, so the getInt
     * below already sees the new value. Example: with rbtn3 checked, rbtn3 turns red, the score is
     * 0, rbtn2 is still painted green to show the expected choice, and marks shows 0 followed by
     * the unit text.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ch_5_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_5_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_5_MC_AN5", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_5_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_5_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }

        int total1 = preferences.getInt("Ch_5_MC_AN5", 0);
        // rbtn2 is painted green whatever was picked, which reveals the expected option after
        // grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(total1) + "  درجة");
        // Locking every option prevents a change after grading; onSaveInstanceState carries this
        // through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-stage button: while its label is not the next label, a press grades the answer, relabels
     * the button and stops the timer. Once it is relabelled (onFinish relabels it too), a press
     * opens Ch_5_Drag_1.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent _next = new Intent(Ch_5_Mc_5.this, Ch_5_Drag_1.class);
            startActivity(_next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }


    public void toexams(View w) {
        Intent _toexams = new Intent(Ch_5_Mc_5.this, ThingExe.class);
        startActivity(_toexams);
    }

    //count down timer
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms from whatever time is left, so a restarted timer resumes instead of
        // starting over at 02:00.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out the current selection is graded as it stands, and the button
                // switches to the next label so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 95400 ms gives 95 s,
        // shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timerleftformatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText((timerleftformatted));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The button label is stored under a key that equals the label literal, and restore has to
        // read it back with that same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString()); // mark save
        outState.putString("التالي", btnnext.getText().toString());  // button save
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
        // Runs after onCreate, which skipped startTimer because saved state was present.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left is recomputed from the saved deadline so that time spent during recreation
            // counts; for example, a deadline 30000 ms ahead at save time plus 5000 ms spent
            // recreating leaves 25000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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

        // Red is applied after green, so an option that has both flags ends up red.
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
        // Cancelling stops further onTick and onFinish callbacks from touching this activity's
        // views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
