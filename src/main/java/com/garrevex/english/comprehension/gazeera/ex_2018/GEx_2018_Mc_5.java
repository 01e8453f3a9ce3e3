/*
 * Shows multiple-choice question 5, taking its text and four options from static fields of
 * GEx_2018_Start, and grades it under a four-minute countdown. Grading runs in calculate, reached
 * either from the first press of next or from the timer's onFinish. It stores the score in the
 * "GCompreExams" preferences under "2018_CMUCH_5", colours the options, shows the mark and
 * disables every option. After grading, the next button's label changes so that the following
 * press opens GEx_2018_Mc_6. The countdown, mark, button label, enabled states and colour flags
 * are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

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

import java.util.Locale;

public class GEx_2018_Mc_5 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;
    public static Dialog diol;
    private TextView ch_header;
    View header;

    /**
     * 240000 ms is four minutes, shown as "04:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, used after recreation to subtract the time that
     * passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * Hold the options' enabled states only at save and restore time; they are read from the views
     * in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags record which backgrounds calculate painted, so onRestoreInstanceState can
     * repaint them; those without an initializer still default to false.
     */
    private boolean green1,green2,green3,green4=false;
    private boolean red1, red2, red3, red4=false;

    public static Dialog diolMC1;

    /**
     * Question and option texts copied from GEx_2018_Start in onCreate.
     */
    String EX2018_MC_Q5;
    String EX2018_MC_AN51;
    String EX2018_MC_AN52;
    String EX2018_MC_AN53;
    String EX2018_MC_AN54;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2018_MC_Q5 = GEx_2018_Start.MC_Q5;
        EX2018_MC_AN51 = GEx_2018_Start.MC_AN51;
        EX2018_MC_AN52 = GEx_2018_Start.MC_AN52;
        EX2018_MC_AN53 = GEx_2018_Start.MC_AN53;
        EX2018_MC_AN54 = GEx_2018_Start.MC_AN54;

        ques.setText(EX2018_MC_Q5);
        rbtn1.setText(EX2018_MC_AN51);
        rbtn2.setText(EX2018_MC_AN52);
        rbtn3.setText(EX2018_MC_AN53);
        rbtn4.setText(EX2018_MC_AN54);
        // Shows the full time before the timer's first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the countdown only on a fresh launch; on recreation onRestoreInstanceState
        // restarts it if the saved state says it was running.
        if (savedInstanceState == null) {

            startTimer();

        }

    }

    public void calculate() {
        SharedPreferences shared = this.getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // The score is reset to 0 first, so if no option is checked the stored result is 0.
        editor.putInt("2018_CMUCH_5", 0);

        editor.apply();

        // Options 1 to 3 write 0 and are marked red when checked; only option 4 writes 2.
        if (rbtn1.isChecked()) {
            editor.putInt("2018_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_CMUCH_5", 2);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read already sees the value
        // just written.
        int s = shared.getInt("2018_CMUCH_5", 0);
        // Option 4 is painted green whatever was chosen, so a wrong pick shows red beside the
        // green option 4.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // For example, a correct answer displays "2" followed by two spaces and the mark label.
        marks.setText( Integer.toString(s) + "  " + "درجة");
        // Disabling all options locks the answer; onSaveInstanceState reads these states to keep
        // them locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View view) {

        // The button label acts as the state: before grading, a press grades; after the label
        // changes, a press moves to the next question.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, GEx_2018_Mc_6.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time after a manual
            // submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the dialog from a view click; the dialog is kept in the static diol field.
     */
    public void toexams(View v){
        openDialog();
    }

    private void startTimer() { // to start timer
        // The deadline is computed from whatever time remains, so a restarted timer continues from
        // the restored value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so it can be saved and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() { //when the timer ends, run the following code


                // On timeout the current selection is graded automatically and the button switches
                // to navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over"); // run message on the textview for this part

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key that is the same text as the post-grading label.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views here, since calculate only disables them and
        // never sets these fields.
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
        // Shows the saved remaining time first, which is the final display if the timer was not
        // running.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with a deadline of T+100000 and recreation at T+30000, 70000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never enabled, so an ungraded question keeps the enabled
        // state it already has.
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

        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after green ones, so red would show if both were set for the same
        // option.
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2018);
        diol.show();
    }

    /**
     * Closes the dialog most recently opened through openDialog.
     */
    public void cancel (View view){
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from grading after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
