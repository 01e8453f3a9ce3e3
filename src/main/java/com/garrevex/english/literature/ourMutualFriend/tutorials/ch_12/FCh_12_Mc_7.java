/*
 * Shows a single timed multiple-choice question. Its text and four options come from static
 * strings in FCh_12_Start, and a two-minute countdown starts unless the activity is being
 * recreated. Pressing next the first time, or letting the countdown run out, calls calculate().
 * That method writes 1 or 0 under "Ch_12_MC_AN7" in the "OMF_exe" shared preferences, paints the
 * options red or green and disables them. The relabelled button then leads to FCh_12_Mc_8.
 * Countdown deadline, mark, label, enabled states and color flags are kept across recreation
 * through the saved-instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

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

public class FCh_12_Mc_7 extends AppCompatActivity {

    private Button btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    private TextView ch_header, mTextViewCountDown;

    String Ch_12_MC_Q7, Ch_12_MC_AN71, Ch_12_MC_AN72, Ch_12_MC_AN73, Ch_12_MC_AN74;
    View header;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;


    /**
     * 120000 ms, a two-minute limit displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private boolean mTimerRunning;


    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Remember which options calculate() painted, because the colors are reapplied from these
     * after recreation.
     */
    private boolean red1 , red2 ,red3 , red4 =false ;
    private boolean green1,green2,green3,green4=false;
    /**
     * Deadline in wall-clock milliseconds, kept so the remaining time can be rebuilt after the
     * activity is recreated.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4 ;
    public static Dialog diolMC1 ;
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
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are only found and filled in portrait. In landscape the fields stay null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape

        } else {
            // In portrait
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts must already be set in FCh_12_Start's static fields before this screen starts.
        Ch_12_MC_Q7 = FCh_12_Start.ThChMC_Q7;
        Ch_12_MC_AN71 = FCh_12_Start.ThChMC_AN71;
        Ch_12_MC_AN72 = FCh_12_Start.ThChMC_AN72;
        Ch_12_MC_AN73 = FCh_12_Start.ThChMC_AN73;
        Ch_12_MC_AN74 = FCh_12_Start.ThChMC_AN74;
        ques.setText(Ch_12_MC_Q7);
        rbtn1.setText(Ch_12_MC_AN71);
        rbtn2.setText(Ch_12_MC_AN72);
        rbtn3.setText(Ch_12_MC_AN73);
        rbtn4.setText(Ch_12_MC_AN74);

        updateCountDownText();
        // A tap on the countdown cancels it without grading, and because mTimerRunning becomes
        // false it is not restarted after rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity restarts its timer in onRestoreInstanceState from the saved
        // deadline, not from two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {
        SharedPreferences mPrefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        // Writing 0 first means no selection is stored as 0, not as a leftover earlier score.
        editor.putInt("Ch_12_MC_AN7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_12_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // rbtn4 is the scoring option here. Checking rbtn1, rbtn2 or rbtn3 paints it red and keeps
        // 0.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_12_MC_AN7", 1);
            editor.apply();
            green4 = true;
        }
        // Because apply() changes the in-memory copy immediately, this read returns the value just
        // written. Example: rbtn4 checked gives 1, shown with the unit word appended.
        int marks1 =mPrefs.getInt("Ch_12_MC_AN7", 0);
        // rbtn4 turns green whatever was chosen, so the correct answer is shown beside a wrong
        // pick.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(marks1) + "  درجة");
        // Disabled options can no longer be changed once the mark is shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and sets the label. After that the label matches the compared string,
     * and the press opens FCh_12_Mc_8.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, FCh_12_Mc_8.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here prevents onFinish from calling calculate() again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent i = new Intent(this, OMF_exe.class);
        startActivity(i);
    }

    private void startTimer() {
        // The deadline is stored before the timer starts, ready for onSaveInstanceState.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Each one-second tick updates mTimeLeftInMillis, which is the value saved and displayed.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out grades the current choice and relabels next, the same as pressing it.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }




    private void updateCountDownText() {
        // Example: 119999 ms becomes 119 seconds, that is 1 minute 59 seconds, shown as 01:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    //Handle Activity Life Cycle

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The saved mark and label keep the question graded after rotation. The label uses the
        // same string as its key.
        outState.putString("mark" , marks.getText().toString());
        outState.putString("التالي" , btnnext.getText().toString());

        // The views' enabled states are sampled here, since nothing else tracks them.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If the timer was stopped or had finished, only the saved remaining time is shown and no
        // timer is started.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: 60000 ms left at save and 2000 ms until restore gives 58000 ms. A passed
            // deadline gives zero or less, so the timer ends at once and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is restored. Options saved as enabled keep the state from the fresh
        // layout.
        if(edit1==false) rbtn1.setEnabled(false);
        if(edit2==false) rbtn2.setEnabled(false);
        if(edit3==false) rbtn3.setEnabled(false);
        if(edit4==false) rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins where both flags are set for one option.
        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);

        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking or finishing after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
