/*
 * Shows one multiple-choice question with four options, taking the question and answer texts from
 * static fields of FCh_13_Start, and runs a two-minute countdown. The answer is graded by
 * calculate, either on the first press of the next button or when the timer finishes. calculate
 * stores 1 or 0 under "Ch_13_MC_AN7" in the "OMF_exe" preferences, colours the options, shows the
 * mark and locks the options. After grading, the button reads "التالي" and the next press opens
 * FCh_13_Drag_1. The timer, mark, button text, enabled states and colour flags go through the
 * saved-state bundle, so a recreated activity such as after rotation shows the same screen.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_13;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_13_Mc_7 extends AppCompatActivity {


    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_13_MC_Q7, Ch_13_MC_AN71, Ch_13_MC_AN72, Ch_13_MC_AN73, Ch_13_MC_AN74;
    private Button btnnext, btnexe;
    /**
     * These flags record which options were painted, so onRestoreInstanceState can repaint them.
     * calculate only ever sets green1, red2, red3 and red4.
     */
    private boolean green1 , green2, green3, red1, red2, red3;
    /**
     * Snapshots of each option's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    private boolean red4 = false;
    private boolean green4 = false;




    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    View header;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms is two minutes. mTimeLeftInMillis starts here and is overwritten on every tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock deadline of the running timer, used on restore to subtract the time spent
     * while the activity was being recreated.
     */
    private long mEndTime;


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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header views are never looked up, so ch_header and header stay null
        // there.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);

            ch_header.setText(R.string.FChap_13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }


        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        Ch_13_MC_Q7 = FCh_13_Start.ThChMC_Q7;
        Ch_13_MC_AN71 = FCh_13_Start.ThChMC_AN71;
        Ch_13_MC_AN72 = FCh_13_Start.ThChMC_AN72;
        Ch_13_MC_AN73 = FCh_13_Start.ThChMC_AN73;
        Ch_13_MC_AN74 = FCh_13_Start.ThChMC_AN74;


        ques.setText(Ch_13_MC_Q7);
        rbtn1.setText(Ch_13_MC_AN71);
        rbtn2.setText(Ch_13_MC_AN72);
        rbtn3.setText(Ch_13_MC_AN73);
        rbtn4.setText(Ch_13_MC_AN74);


        // Shows "02:00" straight away, before the first tick arrives a second later.
        updateCountDownText();

        // Tapping the countdown cancels the timer without grading, so onFinish never runs and the
        // question waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh timer starts only on first creation. On recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null){
            startTimer();
        }




    }

    public void calculate() {
        // The key is reset to 0 first, so an unanswered question still scores 0. Because apply
        // updates the in-memory preferences at once, the getInt below sees the value just written.
        // For example, with rbtn1 checked the mark shows "1  درجة"; with rbtn3 checked it shows "0
        // درجة".
        SharedPreferences sp = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("Ch_13_MC_AN7", 0);
        edit.apply();


        if (rbtn1.isChecked()) {
            edit.putInt("Ch_13_MC_AN7", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_13_MC_AN7", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_13_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_13_MC_AN7", 0);
            edit.apply();
            red4 = true;
        }

        int a = sp.getInt("Ch_13_MC_AN7", 0);
        // rbtn1 is painted green whatever was chosen, so a wrong pick shows red next to the green
        // option.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(a) + "  درجة");
        // Disabling all four options stops the answer from being changed after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * Handles the next button in two steps: the first press grades and relabels the button, and
     * the second opens the following screen.
     */
    public void next(View v) {

        // The button label doubles as the graded state. It only reads "التالي" after calculate has
        // run.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent n = new Intent(this, FCh_13_Drag_1.class);
            startActivity(n);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    /**
     * Opens the OMF_exe screen without grading or stopping the countdown.
     */
    public void toexams(View view) {
        Intent in = new Intent(this, OMF_exe.class);
        startActivity(in);
    }

    private void startTimer() {
        // The deadline is fixed before the timer starts so that it can be saved and used to
        // rebuild the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, starting from whatever time is left, so a restored timer resumes
        // instead of restarting at two minutes.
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
                // When time runs out the current selection is graded exactly as a press of next
                // would grade it.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 75400 ms gives 75 s, so
        // minutes 1 and seconds 15, shown as "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

//Start Storing here

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime",mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The bundle key is the Arabic label itself, and it holds whatever text the button shows,
        // so the graded state survives recreation.
        outstate.putString("التالي",btnnext.getText().toString());
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();

        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);

        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The stored mark and button text are put back before the timer decision, so a graded
        // screen stays graded.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // The remaining time is recomputed from the saved deadline. For example, with 90000 ms
        // left at save time and 2000 ms spent recreating, the timer resumes with 88000 ms.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");


        // Options are only ever disabled here; a true flag leaves the option as the layout created
        // it.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");

        green3=savedInstanceState.getBoolean("green3");

        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");

        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Red flags are applied after green ones, so a button with both flags would end up red.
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
        // Cancelling stops further ticks, and stops onFinish from grading and touching views after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
