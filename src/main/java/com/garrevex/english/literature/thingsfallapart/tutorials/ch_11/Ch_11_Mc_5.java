/*
 * Shows one timed multiple-choice question whose text and four answers come from static fields of
 * Ch_11_Start, with a two-minute countdown. Grading happens in calculate, reached either from next
 * on its first press or from the timer's onFinish. It stores the score under this question's key
 * in the "ThingsCh" preferences, colours the choices and locks them. The next button's label
 * doubles as the phase flag: once it shows the "next" label, a press opens the following activity
 * instead of grading again. Timer, score text, label, enabled states and colour flags are saved in
 * onSaveInstanceState and replayed in onRestoreInstanceState, so a rotation keeps the quiz where
 * it was.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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

public class Ch_11_Mc_5 extends AppCompatActivity {

    public static Dialog diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques , marks;
    private Button btnnext , btnexe ;
    String Ch_11_MC_Q5,Ch_11_MC_AN51,Ch_11_MC_AN52,Ch_11_MC_AN53,Ch_11_MC_AN54;

    /**
     * True while a CountDownTimer is live; it is saved so a recreated activity knows whether to
     * start a new one.
     */
    private boolean mTimerRunning;
    /**
     * Two minutes per question; updateCountDownText shows this as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time, updated on each tick and used both for display and as the length of any
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero, set in startTimer; after recreation the
     * remaining time is recomputed from it, so time spent while the activity was gone still
     * counts.
     */
    private long mEndTime;

    /**
     * Snapshot of each choice's enabled state, taken only when saving; false after a restore means
     * the question was already graded.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Record which choices were painted green or red, so the colours can be repainted in
     * onRestoreInstanceState.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;

    private TextView ch_header;
    View header;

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
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // header is only set up when the screen is not in landscape
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and answers are read from static fields on Ch_11_Start, so those must be
        // filled before this activity opens.
        Ch_11_MC_Q5 = Ch_11_Start.ThChMC_Q5;
        Ch_11_MC_AN51= Ch_11_Start.ThChMC_AN51;
        Ch_11_MC_AN52 = Ch_11_Start.ThChMC_AN52;
        Ch_11_MC_AN53= Ch_11_Start.ThChMC_AN53;
        Ch_11_MC_AN54 = Ch_11_Start.ThChMC_AN54;

        ques.setText(Ch_11_MC_Q5);
        rbtn1.setText(Ch_11_MC_AN51);
        rbtn2.setText(Ch_11_MC_AN52);
        rbtn3.setText(Ch_11_MC_AN53);
        rbtn4.setText(Ch_11_MC_AN54);
        // Fills the counter with the starting value so it is not blank before the timer's first
        // tick.
        updateCountDownText();
        // Tapping the countdown stops the clock without grading; the choices stay answerable, and
        // with mTimerRunning false a rotation will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; after recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null)
        {
            startTimer();
        }
    }

    /**
     * Grades the current selection. The key is reset to 0, and only a checked second choice writes
     * 2, so the stored value is 2 for that choice and 0 otherwise, including when nothing is
     * checked. The score is then shown and all four choices are disabled so the answer cannot
     * change.
     */
    public void calculate() {

        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Clears any score from an earlier attempt before the checks below.
        editor.putInt("Ch_11_MC_AN5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch_11_MC_AN5", 2);
                green2 = true;
                editor.apply();
            }


        if (rbtn3.isChecked()) {
            editor.putInt("Ch_11_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write is asynchronous.
        int result = pref.getInt("Ch_11_MC_AN5", 0);

        // The second choice is painted green whatever was picked, so the right answer is visible;
        // green2 lets a restore repaint it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        // marks text box
        marks.setText(Integer.toString(result)+ "  " + "درجة");
        // Locking the choices also records, through isEnabled in onSaveInstanceState, that grading
        // has happened.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Two-phase button. While its label differs from the "next" label, a press grades and stops
     * the timer; once the label matches, a press opens Ch_11_TF_1. The match is on exact text, so
     * the string here, in onFinish and in the restored label must stay identical.
     */
    public void next(View button) {
        if("التالي".contentEquals(btnnext.getText())){
            Intent i1 = new Intent(this, Ch_11_TF_1.class);
            startActivity(i1);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens ThingExe on top of this screen.
     */
    public void toexams(View v){
        Intent i1 = new Intent(this, ThingExe.class);
        startActivity(i1);
    }

    /**
     * Starts a countdown of whatever time remains, ticking once a second, and stores the absolute
     * end time that recreation relies on. When time runs out it grades automatically and switches
     * the button to its "next" label, so the following press moves on.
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
     * Converts milliseconds to mm:ss, truncating to whole seconds: 120000 gives 120 s, shown as
     * 02:00; 61500 gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves timer, score text, button label, choice enabled states and colour flags; the label is
     * stored under a key equal to the "next" label text, and onRestoreInstanceState must read the
     * same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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
            // Remaining time is recomputed from the saved wall-clock end. If that moment has
            // passed, the value is zero or negative and the new timer finishes at once, which
            // grades the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; choices that were enabled stay as the freshly created views
        // have them.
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
        // Reds are applied after greens, so a choice with both flags set ends up red.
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

    /**
     * Cancelling here stops further onTick and onFinish calls from touching views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
