/*
 * Presents multiple-choice question 6 from the texts that GEx_2018_Start holds statically, and
 * grades it under a four-minute countdown. A first press of next or expiry of the timer calls
 * calculate. calculate writes the score under "2018_CMUCH_6" in the "GCompreExams" preferences,
 * colours the options, shows the mark and disables all four options. The button label then
 * changes, and a later press opens GEx_2018_Mc_7. Remaining time, mark, label, enabled states and
 * colour flags survive recreation through the saved-state bundle.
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

public class GEx_2018_Mc_6 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;
    public static Dialog diol;
    private TextView ch_header;
    View header;

    /**
     * Four minutes in milliseconds, which updateCountDownText renders as "04:00".
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, kept so that a restored timer accounts for the time that
     * passed during recreation.
     */
    private long mEndTime;

    /**
     * Copies of the options' enabled states, filled from the views when saving and from the bundle
     * when restoring.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and saved, so the coloured backgrounds can be painted again
     * after recreation.
     */
    private boolean green1,green2,green3 = false;
    private boolean green4=false;
    private boolean red1, red2, red3 =false;
    private boolean red4=false;

    public static Dialog diolMC1;

    /**
     * Texts copied in onCreate from static fields of GEx_2018_Start.
     */
    String EX2018_MC_Q6;

    String EX2018_MC_AN61;
    String EX2018_MC_AN62;
    String EX2018_MC_AN63;
    String EX2018_MC_AN64;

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

        // Marks the window secure, so its content is kept out of screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2018_MC_Q6 = GEx_2018_Start.MC_Q6;
        EX2018_MC_AN61 = GEx_2018_Start.MC_AN61;
        EX2018_MC_AN62 = GEx_2018_Start.MC_AN62;
        EX2018_MC_AN63 = GEx_2018_Start.MC_AN63;
        EX2018_MC_AN64 = GEx_2018_Start.MC_AN64;

        ques.setText(EX2018_MC_Q6);
        rbtn1.setText(EX2018_MC_AN61);
        rbtn2.setText(EX2018_MC_AN62);
        rbtn3.setText(EX2018_MC_AN63);
        rbtn4.setText(EX2018_MC_AN64);
        // Displays the starting time before the timer begins ticking.
        updateCountDownText();

        // Tapping the counter cancels the countdown without grading, and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null bundle means recreation, where onRestoreInstanceState decides whether to
        // restart the timer.
        if (savedInstanceState == null) {

            startTimer();

        }
    }

    public void calculate() {
        SharedPreferences shared = this.getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Starts the score at 0, which stays the result when nothing is checked.
        editor.putInt("2018_CMUCH_6", 0);

        editor.apply();

        // Option 1 is the only choice that scores 2; any other checked option writes 0 and turns
        // red.
        if (rbtn1.isChecked()) {
            editor.putInt("2018_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_6", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2018_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_6", 0);
            editor.apply();
            red4 = true;
        }

        // The value just applied is visible here because apply updates the in-memory map
        // immediately.
        int s = shared.getInt("2018_CMUCH_6", 0);
        // Option 1 is always turned green after grading, revealing it even when another option was
        // picked.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        // The shown mark is the stored score, 0 or 2, followed by the mark label.
        marks.setText( Integer.toString(s) + "  " + "درجة");
        // Locking all options prevents changes after grading and is recorded as edit flags when
        // state is saved.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View view) {

        // Compares the label with the post-grading text: a match navigates, and otherwise the
        // question is graded and the label switched.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, GEx_2018_Mc_7.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so its onFinish cannot grade the question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Click handler that shows the dialog through openDialog.
     */
    public void toexams(View v){
        openDialog();
    }

    private void startTimer() { // to start timer
        // Recomputes the deadline from the current remaining time, covering both a fresh start and
        // a restart after restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the remaining time in one-second steps.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() { //when the timer ends, run the following code


                // Timeout grades whatever is checked, then enables navigation through the label
                // change.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over"); // run message on the textview for this part

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 59999 ms gives 59 s after integer division, shown as "00:59".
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
        // Saving the label keeps the graded or ungraded mode across recreation, since next
        // branches on it.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views, because calculate disables options directly and leaves these fields
        // unset.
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
        // Shows the saved time, which stays on screen when the timer had stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent during recreation; for instance, a deadline 50000 ms away
            // with 20000 ms elapsed restarts with 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables, so options of an ungraded question keep the enabled state they already
        // have.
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
        // Red is applied after green, so it would win if both flags were true for one option.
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
     * Cancels the dialog stored in the static diol by openDialog.
     */
    public void cancel (View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it neither ticks nor calls calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
