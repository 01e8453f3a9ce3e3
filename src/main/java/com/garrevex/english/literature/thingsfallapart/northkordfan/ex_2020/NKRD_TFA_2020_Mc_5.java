/*
 * Runs one timed multiple-choice question with four options, taking the question and option texts
 * from static fields on NKRD_TFA_2020_Start and showing them under a two-minute countdown. The
 * first press of the next button grades the choice in calculate: it stores 1 or 0 in the
 * "TFAExams" preferences, colours the options, locks them and relabels the button, so a second
 * press opens NKRD_TFA_2020_Drag. The timer running out grades the same way. Timer deadline, mark
 * text, button label, enabled flags and colour flags are saved to the instance-state bundle and
 * reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class NKRD_TFA_2020_Mc_5 extends AppCompatActivity {

    /**
     * Filled in onCreate by copying static fields from NKRD_TFA_2020_Start, so that screen must
     * set them before this activity opens.
     */
    String EX2020_MC_Q5, EX2020_MC_AN51,EX2020_MC_AN52,EX2020_MC_AN53,EX2020_MC_AN54;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;

    /**
     * 120000 ms is two minutes, which updateCountDownText shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    private TextView mTextViewCountDown;
    private boolean mTimerRunning;

    /**
     * Remaining time is updated on every tick and saved across recreation, while mEndTime holds
     * the wall-clock deadline used to recompute the remaining time after a restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    private TextView ch_header;
    View header;

    public static Dialog diolMC1;

    /**
     * Snapshots of each option's enabled state, taken in onSaveInstanceState and reapplied in
     * onRestoreInstanceState.
     */
    private boolean edit1;private boolean edit2;private boolean edit3;private boolean edit4;

    /**
     * Record which backgrounds calculate painted, since the colours are not kept on recreation and
     * must be repainted from these flags.
     */
    private boolean green1;private boolean green2;private boolean green3;private boolean green4 = false;
    private boolean red1;private boolean red2;private boolean red3;private boolean red4 = false;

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

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape and must not be used there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_TFA_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }


        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q5 = NKRD_TFA_2020_Start.ThingsMC_Q5;
        EX2020_MC_AN51 = NKRD_TFA_2020_Start.ThingsMC_AN51;
        EX2020_MC_AN52 = NKRD_TFA_2020_Start.ThingsMC_AN52;
        EX2020_MC_AN53 = NKRD_TFA_2020_Start.ThingsMC_AN53;
        EX2020_MC_AN54 = NKRD_TFA_2020_Start.ThingsMC_AN54;

        ques.setText(EX2020_MC_Q5);

        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);


        // Shows "02:00" before the first tick; on recreation the restored value replaces it.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, and clearing mTimerRunning keeps
        // a later rotation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts only on a fresh launch, because on recreation onRestoreInstanceState restarts the
        // timer from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades the current choice. Example: picking option 3 stores 0, paints option 3 red and
     * option 2 green, and shows "0  درجة". Picking option 2 stores 1 and shows "1  درجة". With
     * nothing checked, the score stays 0.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TFAExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The key is reset first, so an unanswered question stores 0 instead of keeping a value
        // from an earlier attempt.
        editor.putInt("NKRD_TFA_2020_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_TFA_2020_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        // The second option is the correct answer
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_TFA_2020_MC_AN5", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("NKRD_TFA_2020_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }

        // Reading the score back works right after apply, because apply updates the in-memory
        // preferences at once.
        int score = prefs.getInt("NKRD_TFA_2020_MC_AN5", 0);

        // The correct option is highlighted whatever was chosen.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling every option locks the answer, and onSaveInstanceState records this as the
        // edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label works as the state. Until it reads "التالي", a press grades. Once it does,
     * a press moves to NKRD_TFA_2020_Drag.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(NKRD_TFA_2020_Mc_5.this, NKRD_TFA_2020_Drag.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) mCountDownTimer.cancel();mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(NKRD_TFA_2020_Mc_5.this, Mock_TFA_2020.class);
        startActivity(intent);
    }

    /**
     * The deadline is computed from the remaining time, so a restart after restore continues from
     * where it stopped, ticking every 1000 ms.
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
                // When time runs out, whatever is checked is graded and the button is relabelled,
                // so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, giving 1 minute and 35 seconds, shown as "01:35".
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
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the label text itself and is restored onto the
        // button as-is.
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();edit2 = rbtn2.isEnabled();edit3 = rbtn3.isEnabled();edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1); outState.putBoolean("edit2", edit2);outState.putBoolean("edit3", edit3);outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1",green1); outState.putBoolean("green2",green2); outState.putBoolean("green3",green3); outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1); outState.putBoolean("red2",red2); outState.putBoolean("red3",red3); outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time even when the timer was already stopped.
        updateCountDownText();

        // When the timer was running, the remaining time is recomputed from the saved deadline, so
        // time spent during recreation still counts. Example: a deadline 60000 ms after saving,
        // restored 15000 ms later, leaves 45000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");edit2 = savedInstanceState.getBoolean("edit2");edit3 = savedInstanceState.getBoolean("edit3");edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here, because enabled is their state when the layout is first
        // inflated.
        if (edit1 == false) {rbtn1.setEnabled(false);}if (edit2 == false) {rbtn2.setEnabled(false);}if (edit3 == false) {rbtn3.setEnabled(false);}if (edit4 == false) {rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");green2 = savedInstanceState.getBoolean("green2");green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        if (green1 == true) {rbtn1.setBackgroundColor(Color.GREEN);}if (green2 == true) {rbtn2.setBackgroundColor(Color.GREEN);}if (green3 == true) {rbtn3.setBackgroundColor(Color.GREEN);}if (green4 == true) {rbtn4.setBackgroundColor(Color.GREEN);}
        // Red is applied after green, so if both flags were set for one option, red would show.
        if (red1 == true) {rbtn1.setBackgroundColor(Color.RED);}if (red2 == true) {rbtn2.setBackgroundColor(Color.RED);}if (red3 == true) {rbtn3.setBackgroundColor(Color.RED);}if (red4 == true) {rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps timer callbacks from touching views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
