/*
 * Runs one timed multiple-choice question for chapter 16. The question and four answers are copied
 * from static fields of FCh_16_Start into the views, and a two-minute countdown starts. The
 * attempt is graded by calculate, reached either from the timer's onFinish or from the first press
 * of the next button. Grading stores 0 or 1 under a per-question key in the "OMF_exe" preferences,
 * colours the buttons and locks them. Once the button label reads "التالي", a press opens
 * FCh_16_TF_1 instead of grading again. Timer, label, mark and button states survive recreation
 * through the saved-instance Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_16_Mc_11 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown, ch_header;
    /**
     * Two minutes, so the display reads 02:00 before any tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    String Ch_16_MC_Q11, Ch_16_MC_AN111, Ch_16_MC_AN112, Ch_16_MC_AN113, Ch_16_MC_AN114;
    /**
     * Remaining time, updated on each tick and saved on recreation; startTimer builds a fresh
     * CountDownTimer from whatever this holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private void startTimer() {
        // The wall-clock end time is kept so a recreated activity can work out how much time
        // really passed, rather than resuming from the last tick value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remainder and redraws the mm:ss text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Expiry grades whatever is selected, even nothing, which scores 0, and sets the
                // button label so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Integer division truncates to whole seconds: 75400 ms gives 75 s, shown as 01:15; 120000 ms
     * gives 02:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * These flags are mirrored into the Bundle so a recreated activity can restore which answers
     * are locked and which are green or red.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean green4=false,red4=false;
    View header;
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
        // FLAG_SECURE blocks screenshots and showing the window on non-secure displays while the
        // question is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // Chapter title and header colour are only set when the screen is not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header= findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        Ch_16_MC_Q11 =  FCh_16_Start.ThChMC_Q11;
        Ch_16_MC_AN111 = FCh_16_Start.ThChMC_AN111;
        Ch_16_MC_AN112 = FCh_16_Start.ThChMC_AN112;
        Ch_16_MC_AN113 = FCh_16_Start.ThChMC_AN113;
        Ch_16_MC_AN114 = FCh_16_Start.ThChMC_AN114;


        ques.setText(Ch_16_MC_Q11);
        rbtn1.setText(Ch_16_MC_AN111);
        rbtn2.setText(Ch_16_MC_AN112);
        rbtn3.setText(Ch_16_MC_AN113);
        rbtn4.setText(Ch_16_MC_AN114);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops the timer without grading; clearing the running flag keeps a
        // recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a first launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The key is reset to 0 first, and only a checked third button writes 1; any other checked
     * button writes 0 and turns red. For example, choosing the second answer stores 0 and shows "0
     * درجة", but the third answer is still painted green. All four buttons are then disabled so
     * the answer cannot change.
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("OMF_exe",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Reset first, so an unanswered question scores 0 instead of keeping a value from an
        // earlier attempt.
        editor.putInt("Ch_16_MC_AN11", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN11", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN11", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN11", 0);
            editor.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int score= sharedPref.getInt("Ch_16_MC_AN11", 0);
        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades and stops the timer. onFinish sets the same label, so after expiry a
     * single press moves on.
     */
    public void next(View v) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(FCh_16_Mc_11.this, FCh_16_TF_1.class);
            startActivity(intent);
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
     * Starts OMF_exe without grading this question or stopping its timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(FCh_16_Mc_11.this, OMF_exe.class);
        startActivity(intent);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the end time are saved; restore uses the end time only when
        // the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under the key "التالي" so the graded or ungraded state of the next
        // button survives recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled flags are read from the views here, so they show whether calculate has already
        // locked the buttons.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        // Restores the shown mark; on an ungraded question this is whatever text the view held.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A stopped or expired timer is not restarted; its saved remaining time is only redrawn.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved end time. If the timer was due to end at T+90000
            // and the restore runs at T+30000, 60000 ms are left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; buttons saved as enabled keep whatever state the new views
        // start with.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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
        // Red is applied after green, so a button flagged both ways ends red.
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
        // Cancelling stops further ticks and onFinish from touching views and preferences after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
