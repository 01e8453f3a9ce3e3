/*
 * Shows one chapter 4 multiple-choice question with four radio-button answers, whose texts are
 * copied from static fields of Ch_4_Start, and runs a two-minute countdown. The first press of the
 * button wired to next, or the timer running out, calls calculate. calculate stores 2 or 0 under
 * one key in the "ThingsCh" preferences, colours the options, shows the mark and locks the
 * options. Once the button carries the advance label, a further press opens Ch_4_Mc_10. Timer
 * state, the button label, the mark text and the per-option enabled and colour flags go through
 * the instance-state Bundle, so a rotation keeps the graded look.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Mc_9 extends AppCompatActivity {
    TextView ques,marks;
    private TextView mTextViewCountDown;
    private Button btnnext,btnexe;
    private TextView ch_header;
    public static Dialog diolMC1;
    View header;

    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    private boolean mTimerRunning;
    /**
     * mTimeLeftInMillis is overwritten on every tick, and mEndTime is the wall-clock deadline used
     * to recompute the remainder after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3;
    private boolean red4 = false;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_4_MC_Q9;
    String Ch_4_MC_AN91;
    String Ch_4_MC_AN92;
    String Ch_4_MC_AN93;
    String Ch_4_MC_AN94;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1= findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up outside landscape, so in landscape ch_header and
        // header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields on Ch_4_Start must already be filled before this activity is
        // created, because the texts are read once here.
        Ch_4_MC_Q9 = Ch_4_Start.ThChMC_Q9;
        Ch_4_MC_AN91 = Ch_4_Start.ThChMC_AN91;
        Ch_4_MC_AN92 = Ch_4_Start.ThChMC_AN92;
        Ch_4_MC_AN93 = Ch_4_Start.ThChMC_AN93;
        Ch_4_MC_AN94 = Ch_4_Start.ThChMC_AN94;

        ques.setText(Ch_4_MC_Q9);
        rbtn1.setText(Ch_4_MC_AN91);
        rbtn2.setText(Ch_4_MC_AN92);
        rbtn3.setText(Ch_4_MC_AN93);
        rbtn4.setText(Ch_4_MC_AN94);


        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, and the false flag keeps a later
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer, because after recreation onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null){
            startTimer();}

    }

    /**
     * A 0 is written first so a stale score is replaced. It is then overwritten with 2 if rbtn1 is
     * checked or 0 for any other checked option, and if nothing is checked the 0 stays. Example:
     * choosing rbtn3 stores 0 and paints rbtn3 red.
     */
    public void calculate() {

        SharedPreferences mypreference = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mypreference.edit();
        editor.putInt("Ch_4_MC_AN9", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_4_MC_AN9", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN9", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_4_MC_AN9", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_MC_AN9", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just put.
        int total =
                (mypreference.getInt("Ch_4_MC_AN9",0));





        // rbtn1 is painted green whatever was chosen, so the expected option is shown next to a
        // red wrong choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        String points= Integer.toString(total);

        marks.setText( points +"  درجة");

        // Disabling freezes the choice, and onSaveInstanceState reads isEnabled to carry this
        // through recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label works as the state. Before grading, a press grades and relabels the button;
     * once the text equals this label, a press opens Ch_4_Mc_10. Cancelling the timer keeps
     * onFinish from grading a second time.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent in = new Intent(this, Ch_4_Mc_10.class);
            startActivity(in);
        }else {
        calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent in = new Intent(this, ThingExe.class);
        startActivity(in);
    }

    /**
     * The deadline is recorded before starting so a restore can work out the remaining time from
     * the clock, and the timer ticks every 1000 ms.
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
                // On expiry the current selection is graded and the button switched to its advance
                // label, the same as pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Example: 95000 ms is 95 s, which gives 1 minute 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match those read in onRestoreInstanceState, and the button label is
        // stored under a key equal to the label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views only at save time.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remainder is recomputed from the saved deadline, so 30000 ms spent in recreation
        // removes 30000 ms from the remaining time. startTimer then sets mEndTime back to that
        // same deadline, and if the deadline has passed the value is zero or negative, so
        // CountDownTimer.start calls onFinish straight away.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();


        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied, because recreated options start out enabled from the layout.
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

        // calculate sets green only for rbtn1 and red only for rbtn2 to rbtn4, so each option is
        // repainted with at most one colour.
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
        // Cancelling stops the callbacks from running calculate against the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
