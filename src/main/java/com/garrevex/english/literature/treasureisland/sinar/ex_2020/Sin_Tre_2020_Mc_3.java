/*
 * Shows one timed multiple-choice question with four radio answers, grades it, and hands off to
 * the next question screen. onCreate copies the question and answer text from static fields of
 * Sin_Tre_2020_Start into the layout and starts a two-minute CountDownTimer. Grading happens in
 * calculate, either from the next button or when the timer runs out. calculate stores 0 or 1 under
 * "Sin_Tre_2020_MUCH_3" in the "TreaExams" preferences, colours the answers and locks them. The
 * timer fields, the answer enabled states and the green/red colour flags are saved in
 * onSaveInstanceState and replayed in onRestoreInstanceState, so a rotation keeps the screen as it
 * was.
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

public class Sin_Tre_2020_Mc_3 extends AppCompatActivity {
    /**
     * Question and answer text copied once in onCreate and then written into the views.
     */
    java.lang.String EX2020_MC_Q3, EX2020_MC_AN31, EX2020_MC_AN32, EX2020_MC_AN33, EX2020_MC_AN34;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    View header;
    private Button btnexe, btnnext;
    private TextView ch_header;

    /**
     * Time limit per question: 120000 ms is 2 minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time. Each tick updates it, it sets the duration when startTimer runs, and it is
     * saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, used to work out the remaining time after a
     * restore.
     */
    private long mEndTime;
    /**
     * Enabled state of each answer, captured only when state is saved, so a restore can relock
     * answers that calculate disabled.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Colour flags set by calculate and replayed by onRestoreInstanceState, because background
     * colours set in code are not restored with the views.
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
        // The header views are looked up and styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already hold the question before this screen opens, because
        // they are read here with no fallback.
        EX2020_MC_Q3 = Sin_Tre_2020_Start.ThChMC_Q3;
        EX2020_MC_AN31 = Sin_Tre_2020_Start.ThChMC_AN31;
        EX2020_MC_AN32 = Sin_Tre_2020_Start.ThChMC_AN32;
        EX2020_MC_AN33 = Sin_Tre_2020_Start.ThChMC_AN33;
        EX2020_MC_AN34 = Sin_Tre_2020_Start.ThChMC_AN34;

        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        // Paints the full time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown only stops the timer. Nothing is graded, the answers stay
        // selectable and the next button stays in submit mode.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On a first launch a new timer starts here. On recreation, onRestoreInstanceState
        // restarts it from the saved end time instead.
        if (savedInstanceState == null) {

            startTimer();
        }

    }

    /**
     * Grades the current selection. The stored mark is first reset to 0, so an unanswered question
     * scores 0. Each checked branch then overwrites it, and only rbtn3 writes 1.
     */
    public void calculate() {
        SharedPreferences TreaExams = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = TreaExams.edit();

        int mcmarks = 0;
        editor.putInt("Sin_Tre_2020_MUCH_3", mcmarks);
        editor.apply();

        if (rbtn1.isChecked()) {

            mcmarks = 0;
            editor.putInt("Sin_Tre_2020_MUCH_3", mcmarks);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            mcmarks = 0;
            editor.putInt("Sin_Tre_2020_MUCH_3", mcmarks);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            mcmarks = 1;
            editor.putInt("Sin_Tre_2020_MUCH_3", mcmarks);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            mcmarks = 0;
            editor.putInt("Sin_Tre_2020_MUCH_3", mcmarks);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read returns the value just
        // written (0 or 1) even before the disk write ends.
        int mcmarks1 = TreaExams.getInt("Sin_Tre_2020_MUCH_3", 0);


        // Always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        // Marked green even when rbtn3 was not chosen, so a restore also shows the right answer.
        green3 = true;

        // Shows the mark followed by a label, then disables all four answers so the graded choice
        // cannot change.
        marks.setText(Integer.toString(mcmarks1) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button works in two states. Its label matches the string set after grading only once the
     * question is graded, and then it moves to Sin_Tre_2020_Mc_4. Before that, a press grades the
     * question.
     */
    public void next(View V) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(this, Sin_Tre_2020_Mc_4.class);
            startActivity(next);
        } else {


            // Cancelling the timer after grading stops onFinish from running calculate a second
            // time.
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

        // The end time is fixed from the current remaining time, so a restart after rotation keeps
        // counting toward the same deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms for mTimeLeftInMillis and redraws the countdown on each tick.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current selection is graded just as if the button were
                // pressed, and the button switches to its next-question label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();




    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 95500 ms gives 95 s, so 1 minute 35
        // seconds, formatted as 01:35.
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
        // The mark text and the button label are saved as shown, so the button keeps its graded or
        // ungraded mode after recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the widgets at save time rather than tracked when they
        // change.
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

        // The remaining time is recomputed from the saved deadline. For example, a deadline 90000
        // ms after saving, restored 5000 ms later, leaves 85000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables. Answers saved as enabled keep the enabled default from the new layout.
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

        // Red is applied after green, so a button flagged both ends up red.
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
        // Cancelling the timer keeps onTick and onFinish from running against this screen after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
