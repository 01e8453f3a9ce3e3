/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings held by Ex_2015_Start, then starts a two-minute CountDownTimer unless the
 * activity is being recreated. Scoring happens in calculate, which is reached either from the next
 * button or from the timer's onFinish; it writes 1 or 0 under "2015_MUCH_3" in the "GTreExams"
 * preferences, colours the options and locks them. The next button's label serves as the state
 * flag: before scoring, a tap scores; after scoring, a tap opens Ex_2015_Mc_4. The timer, label,
 * mark text and per-option colour and enabled flags survive recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2015;

import android.app.Activity;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2015_Mc_3 extends AppCompatActivity {

    TextView marks, ques;
    private Button btnnext, btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    View header;
    public static Dialog diolMC1;

    TextView ch_header;
    /**
     * 120000 ms is two minutes; mTimeLeftInMillis starts at this value, so the counter shows 02:00
     * before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True only between startTimer and a cancel or finish; it is saved so that
     * onRestoreInstanceState knows whether to start a fresh timer.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, set in startTimer; after recreation it
     * gives the real time left, including the time the activity was gone.
     */
    private long mEndTime;

    /**
     * Snapshot of each radio button's enabled state, taken in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    /**
     * Set by calculate for a checked option that scored 0, so onRestoreInstanceState can paint
     * that button red again.
     */
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 = false ;
    /**
     * Set by calculate for the option painted green; in this class only green3 is ever set.
     */
    private boolean green1 ;
    private  boolean green2 ;
    private  boolean green3 ;
    private  boolean green4 = false ;

    String EX2015_MC_Q3;
    String EX2015_MC_AN31 ;
    String EX2015_MC_AN32 ;
    String EX2015_MC_AN33 ;
    String EX2015_MC_AN34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //Hooks
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);// block screenshots

        int i = getResources().getConfiguration().orientation;// to hide ch_header
        if (i != Configuration.ORIENTATION_LANDSCAPE) {

            // These views are looked up only outside landscape, so in landscape ch_header and
            // header stay null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);

        }
        btnexe = findViewById(R.id.exe);

        //Hook Counter
        mTextViewCountDown = findViewById(R.id.txtcounter);
        //hook marks final
        marks = findViewById(R.id.marks);


        //get_data
        EX2015_MC_Q3 = Ex_2015_Start.ThChMC_Q3;
        EX2015_MC_AN31 = Ex_2015_Start.ThChMC_AN31;
        EX2015_MC_AN32 = Ex_2015_Start.ThChMC_AN32;
        EX2015_MC_AN33 = Ex_2015_Start.ThChMC_AN33;
        EX2015_MC_AN34 = Ex_2015_Start.ThChMC_AN34;

        //set_data
        ques.setText(EX2015_MC_Q3);
        rbtn1.setText(EX2015_MC_AN31);
        rbtn2.setText(EX2015_MC_AN32);
        rbtn3.setText(EX2015_MC_AN33);
        rbtn4.setText(EX2015_MC_AN34);

        // Shows the starting time at once, before the timer's first tick arrives a second later.
        updateCountDownText();

        // Tapping the counter cancels the countdown without scoring and clears mTimerRunning. The
        // button text keeps its value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // stop countDown

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh start. On recreation the bundle is non-null and
        // onRestoreInstanceState restarts the timer from the saved end time, so starting it here
        // as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Scores the current choice and locks the question. It is called from next and from onFinish,
     * so it can run with no option checked; in that case the stored value stays 0.
     */
    public void calculate() {

        //get and edit score in sharepreferennces
        SharedPreferences Score = getSharedPreferences("GTreExams", Activity.MODE_PRIVATE);

        SharedPreferences.Editor mescore = Score.edit();
        // Resets the stored score before checking the options, so a timeout or wrong choice leaves
        // 0 rather than a value from an earlier attempt.
        mescore.putInt("2015_MUCH_3", 0);
        mescore.apply();
        if (rbtn1.isChecked()) {

            mescore.putInt("2015_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            mescore.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            mescore.putInt("2015_MUCH_3", 0);
            red2 = true;

            mescore.apply();
        }
        if (rbtn3.isChecked()) {

            // rbtn3 is the only option that stores 1; each other checked option stores 0 and is
            // painted red.
            mescore.putInt("2015_MUCH_3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);

            mescore.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            mescore.putInt("2015_MUCH_3", 0);
            mescore.apply();
            red4 = true;
        }


        // apply updates the in-memory preferences at once, so this read already sees the value
        // written above. Example: with rbtn2 checked, the value is 0 and the mark shows "0"
        // followed by the suffix.
        int score = Score.getInt("2015_MUCH_3", 0);

        // rbtn3 turns green whatever was picked, so a wrong pick shows red beside the green
        // option.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        //set score
        marks.setText(Integer.toString(score) + "  درجة");

        //disable all buttons
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Any label other than the fixed next string means the question is still unscored, so the tap
     * scores it, relabels the button and stops the timer. A tap on the relabelled button opens
     * Ex_2015_Mc_4.
     */
    public void next(View x) {

        if ("التالي".contentEquals(btnnext.getText())) {

            Intent t = new Intent(this, Ex_2015_Mc_4.class);

            startActivity(t);

        } else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling after scoring keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens GTreExams without cancelling the timer; the timer is cancelled only when this activity
     * is destroyed.
     */
    public void toexams(View x) {

        Intent etoexams = new Intent(Ex_2015_Mc_3.this, GTreExams.class);

        startActivity(etoexams);

    }

    /**
     * Counts down from mTimeLeftInMillis, not from START_TIME_IN_MILLIS, so a restored timer
     * resumes with the time that remains. Example: an end time saved 60000 ms ahead and restored
     * 5000 ms later gives a 55000 ms timer.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {


            public void onTick(long millisUntilFinished) {


                // Keeps the field current so that a save during the countdown stores the latest
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }


            public void onFinish() {

                mTimerRunning = false;
                // No more ticks follow, so this text stays until the next recreation redraws the
                // counter from mTimeLeftInMillis.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Relabelling after calculate makes the next tap navigate instead of scoring
                // again.
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 95400 ms gives 95 s, which is 1 minute and 35 seconds, shown as "01:35"; the part
     * below a second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The button text is stored under the label string itself as the key, and
        // onRestoreInstanceState reads the same key.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

        // Takes the enabled states from the views at save time, not from earlier field values.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);

        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer restarts with its time taken from the saved end time. If that moment has
        // passed, the value is zero or negative and CountDownTimer finishes at once, which scores
        // the question. A stopped timer only redisplays its saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only disabled here, never enabled, because recreated views already start
        // from the layout's state.
        if (!edit1){ rbtn1.setEnabled(false); }
        if (!edit2){ rbtn2.setEnabled(false); }
        if (!edit3){ rbtn3.setEnabled(false); }
        if (!edit4){ rbtn4.setEnabled(false); }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1){ rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2){ rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3){ rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4){ rbtn4.setBackgroundColor(Color.GREEN); }
        // Red is applied after green, so red wins for a button that has both flags.
        if (red1){ rbtn1.setBackgroundColor(Color.RED); }
        if (red2){ rbtn2.setBackgroundColor(Color.RED); }
        if (red3){ rbtn3.setBackgroundColor(Color.RED); }
        if (red4){ rbtn4.setBackgroundColor(Color.RED); }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from updating views or writing a score for
        // this destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
