/*
 * Shows chapter 11's third multiple-choice question with a two-minute countdown, marks the answer
 * and then moves on to the fourth question. The question and its options 31 to 34 are read from
 * static strings on TreCh_11_Start, and the timer starts only when there is no saved state.
 * Scoring in calculate happens on the first press of next or when time runs out: it writes 0 or 2
 * to Ch11_MUCH_3 in the TreasCh preferences, colours the options and disables them. After that,
 * the changed button label makes next() open TreCh_11_Mc_4. The countdown, mark, label, lock
 * states and colour flags are saved and restored, so recreation keeps the page unchanged.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_11_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks, ques;
    private Button btnnext, btnexe;
    public static Dialog diolMC1 ;
    String Ch_11_MC_Q3, Ch_11_MC_AN31, Ch_11_MC_AN32, Ch_11_MC_AN33, Ch_11_MC_AN34;
    View header;
    private TextView ch_header;

    /**
     * Two-minute limit and the starting value of the time left, so the first display is 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick, so it can be shown and saved; replaced on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time when the countdown ends, kept so a restore can subtract the current time from it.
     */
    private long mEndTime;

    /**
     * Copied from the views when state is saved and read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * The bundle keeps these flags rather than the painted backgrounds; in each line only the last
     * variable is explicitly false, and the others are false by field default.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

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
        btnnext = (Button) findViewById(R.id.next);


        // block screenshots
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // chapter header only in portrait
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
         } else {
            // These views are used only in portrait, so ch_header and header stay null in
            // landscape.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }


        btnexe = (Button) findViewById(R.id. exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        // TreCh_11_Start must already hold these texts before this screen opens; options 31 to 34
        // fill rbtn1 to rbtn4 in order.
        Ch_11_MC_Q3 = TreCh_11_Start.ThChMC_Q3;
        Ch_11_MC_AN31 = TreCh_11_Start.ThChMC_AN31;
        Ch_11_MC_AN32 = TreCh_11_Start.ThChMC_AN32;
        Ch_11_MC_AN33 = TreCh_11_Start.ThChMC_AN33;
        Ch_11_MC_AN34 = TreCh_11_Start.ThChMC_AN34;


        ques.setText(Ch_11_MC_Q3);
        rbtn1.setText(Ch_11_MC_AN31);
        rbtn2.setText(Ch_11_MC_AN32);
        rbtn3.setText(Ch_11_MC_AN33);
        rbtn4.setText(Ch_11_MC_AN34);

        // Shows the start time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown halts it but scores nothing, so the choice stays open and next
        // still scores first.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no timer exists after a restore with the timer stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated screen leaves the restart to onRestoreInstanceState, so the timer is not
        // started twice.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Called from next() or onFinish; it writes the score, shows it as the mark, colours the
     * options and disables them all.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Starts from 0, so no selection or a wrong selection stores 0.
        editor.putInt("Ch11_MUCH_3",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch11_MUCH_3",0);
            rbtn1.setBackgroundColor(Color.RED); //لونها احمر
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED); //لونها احمر
            editor.putInt("Ch11_MUCH_3",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch11_MUCH_3",0);
            rbtn3.setBackgroundColor(Color.RED); //لونها احمر
            editor.apply();
            red3 = true;
        }
        // Only option 4 is worth points, 2 marks.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN); //لونها اخضر

            editor.putInt("Ch11_MUCH_3",2);
            editor.apply();
            green4 = true;
        }

        // The value put just above is readable at once, because apply() changes the in-memory
        // preferences before writing to disk: option 4 gives 2, anything else 0.
        int score = sharedPreferences.getInt("Ch11_MUCH_3",0);
        // Option 4 turns green in every case, so the scoring option is revealed even after a
        // timeout with no choice.
        rbtn4.setBackgroundColor(Color.GREEN); //لونها اخضر
        green4 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Disabling the options freezes the answer; the saved lock states keep it frozen after
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label decides the action: the first press scores and stops the timer, and once the label
     * has changed a press opens TreCh_11_Mc_4. Any change to the literal must match in all three
     * places.
     */
    public void next(View v) {

        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent iii = new Intent(this, TreCh_11_Mc_4.class);
            startActivity(iii);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Null when the screen was restored with the timer stopped.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    /**
     * Opens TreaExe without scoring or saving anything.
     */
    public void toexams(View v){

        Intent i=new Intent(this, TreaExe.class);
        startActivity(i);
    }


    /**
     * Saves the end instant first, then counts mTimeLeftInMillis down in one-second steps. It is
     * called only on a fresh create or on a restore with the timer running, which keeps a single
     * timer per instance.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping this current means a mid-countdown save stores the latest time left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the current selection is scored and the label changed, the
                // same as a first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 119999 ms is 119 s, shown as 01:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores the page state for recreation, with the button label saved under a key equal to the
     * label literal.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Read from the views because calculate disables the options without updating these
        // fields.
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
     * onCreate has already built the views; the saved values replace the texts and timer it set.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is rebuilt from the saved end instant: an end 30000 ms ahead at save,
        // restored 1000 ms later, leaves 29000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here; one saved as enabled stays as onCreate left it.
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

        // Red is applied after green, so red shows for an option that has both flags set.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);

        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);

        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);

        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);

        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending onFinish from scoring after destruction; the field is null if no timer
        // was ever started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
