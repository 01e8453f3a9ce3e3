/*
 * Shows one timed multiple-choice question, fills its text and four options from static fields of
 * Ch_1_Start, and scores the answer into the "ThingsCh" preferences. A two-minute CountDownTimer
 * starts on a fresh launch. The question is scored by calculate when the timer finishes or on the
 * first press of the next button: 2 if the fourth option is checked, otherwise 0. Scoring also
 * colours and locks the options. The next button's label then serves as state, so a second press
 * opens Ch_1_Mc_18. Timer values, mark text, label, enabled states and colour flags are carried
 * through recreation in the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_17 extends AppCompatActivity {
    String Ch_1_MC_Q17;
    String Ch_1_MC_AN171;
    String Ch_1_MC_AN172;
    String Ch_1_MC_AN173;
    String Ch_1_MC_AN174;

    TextView ques, marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    private Button btnnext,btnexe;

    public static Dialog diolMC1;

    View header;
    private TextView ch_header;

    /**
     * Full countdown length; updateCountDownText shows 120000 ms as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;



    /**
     * True while a countdown is active; the next button, a tap on the counter and onFinish clear
     * it, and onRestoreInstanceState restarts the timer only when it is true.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on each tick; it seeds startTimer and is what the counter shows.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in ms, kept so the remaining time can be recomputed after recreation.
     */
    private long mEndTime;
    /**
     * Records which options calculate painted red (a checked wrong option) or green (the correct
     * one), so onRestoreInstanceState can repaint them.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
    /**
     * Enabled state of each option, captured in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;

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

        // Prevention of the apps screenshort
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are looked up and styled only outside landscape; in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        Ch_1_MC_Q17 = Ch_1_Start.ThChMC_Q17;
        Ch_1_MC_AN171 = Ch_1_Start.ThChMC_AN171;
        Ch_1_MC_AN172 = Ch_1_Start.ThChMC_AN172;
        Ch_1_MC_AN173 = Ch_1_Start.ThChMC_AN173;
        Ch_1_MC_AN174 = Ch_1_Start.ThChMC_AN174;

        ques.setText(Ch_1_MC_Q17);
        rbtn1.setText(Ch_1_MC_AN171);
        rbtn2.setText(Ch_1_MC_AN172);
        rbtn3.setText(Ch_1_MC_AN173);
        rbtn4.setText(Ch_1_MC_AN174);
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap stops the countdown. It does not score, and it clears
                // mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation no timer is started here; onRestoreInstanceState decides from the saved
        // flag whether to resume it.
        if (savedInstanceState == null) {
            startTimer();

        }
    }



    /**
     * Resets key "Ch_1_MC_AN17" to 0 first, so that an empty choice also scores 0; only a checked
     * fourth option writes 2. apply() updates the in-memory preferences at once, so the getInt
     * below reads what was just written. For example, rbtn2 checked gives 0 and a red rbtn2, while
     * rbtn4 checked gives 2. All options are then disabled so the answer cannot change.
     */
    public void calculate() {
        SharedPreferences getScore = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = getScore.edit();
        editor.putInt("Ch_1_MC_AN17", 0);
        editor.apply();
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_1_MC_AN17", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN17", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_1_MC_AN17", 0);
            rbtn3.setBackgroundColor(Color.RED);
                 editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_MC_AN17", 2);
            editor.apply();
            green4 = true;

        }
        int myscore = getScore.getInt("Ch_1_MC_AN17", 0);
        // Reveals the correct option whatever was chosen; a wrong pick therefore ends with one red
        // and one green button.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText( (Integer.toString(myscore) + "  " + "درجة"));
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Two-step press: before scoring, it calls calculate and switches the label. Once the button
     * carries that label (set here, by onFinish, or restored from the bundle), a press opens the
     * next question. Cancelling the timer here keeps onFinish from scoring a second time.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {

            startActivity(new Intent(this, Ch_1_Mc_18.class));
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
     * ThingExe opens only when ThingsFallApart.reg_TFA equals "GoToMain"; any other value opens
     * ThingExe_Demo.
     */
    public  void toexams(View view) {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(this, ThingExe.class));
        } else {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }

    }


    /**
     * Stores the absolute deadline before starting so a restore can subtract the current time from
     * it. Ticks come every 1000 ms; on finish the question is scored just as a press of the next
     * button would score it, and "Time Over" replaces the clock.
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
     * Whole seconds are split into minutes and seconds: 75500 ms gives 75 s, shown as 01:15; the
     * leftover 500 ms is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The next label is stored under a key equal to the label text itself. The enabled flags are
     * read from the buttons at this moment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark" , marks.getText().toString());
        outState.putString(("التالي") , btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);



    }

    /**
     * Runs after onCreate, which did not start a timer on this path. If a timer was running, the
     * remaining time comes from the saved deadline: a deadline 90000 ms ahead, restored 2000 ms
     * later, resumes with 88000 ms. Options are only ever disabled here, so the others keep the
     * layout default, and red is painted after green.
     */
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
            // If the deadline passed during recreation, this is zero or negative and
            // CountDownTimer finishes at once, which scores the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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
        // Stops pending ticks and onFinish from touching this activity's views once it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
