/*
 * Shows one timed multiple-choice question for chapter 16 with four options, scores the chosen
 * option into shared preferences, then lets the user move on to FCh_16_Mc_4. onCreate fills the
 * views from static strings on FCh_16_Start and, on a fresh launch, starts a 120-second
 * CountDownTimer. The question is answered either through next or when the timer runs out, and
 * both paths call calculate. The text on btnnext doubles as state: once it holds the label string,
 * the question is answered and the next tap navigates. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, mark text, button label, enabled flags and colour flags
 * across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_16;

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

public class FCh_16_Mc_3 extends AppCompatActivity {

    TextView ques;
    TextView marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown,ch_header;
    View header;
    /**
     * Two minutes, drawn as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * Remaining time: onTick overwrites it each second, and a restore recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diolMC1;
    /**
     * Colour flags record which options calculate painted so a recreated activity can repaint
     * them, and the edit flags mirror each button's enabled state. All of them default to false.
     */
    private boolean red1,red2,red3,edit1,edit2,edit3,edit4,red4 = false;
    private boolean green1,green2,green3,green4;

    String Ch_16_MC_Q3,Ch_16_MC_AN31,Ch_16_MC_AN32,Ch_16_MC_AN33,Ch_16_MC_AN34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // تخصيص عرض الأسئلة والإجابات

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // chapter header is only shown in portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            // These views are only looked up in portrait, so ch_header and header stay null in
            // landscape.
            ch_header =findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        btnexe =findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);

        // The question and answer texts must already be set on FCh_16_Start before this activity
        // starts.
        Ch_16_MC_Q3 = FCh_16_Start.ThChMC_Q3;
        Ch_16_MC_AN31 = FCh_16_Start.ThChMC_AN31;
        Ch_16_MC_AN32 = FCh_16_Start.ThChMC_AN32;
        Ch_16_MC_AN33 = FCh_16_Start.ThChMC_AN33;
        Ch_16_MC_AN34 = FCh_16_Start.ThChMC_AN34;

        ques.setText(Ch_16_MC_Q3);
        rbtn1.setText(Ch_16_MC_AN31);
        rbtn2.setText(Ch_16_MC_AN32);
        rbtn3.setText(Ch_16_MC_AN33);
        rbtn4.setText(Ch_16_MC_AN34);
        // Draws the starting 02:00 at once instead of waiting for the timer's first tick a second
        // later.
        updateCountDownText();

        // Tapping the countdown stops the clock without scoring, so the question stays open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // timer is not created when the activity was restored after answering
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here, because onRestoreInstanceState runs after
        // onCreate and restarts it only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Stores 1 under key Ch_16_MC_AN3 in preferences "OMF_exe" when option 1 is checked and 0
     * otherwise, then shows the score, paints the options and disables all four. It is called from
     * next and from the timer's onFinish.
     */
    public void calculate() {

        //SCORE
        SharedPreferences scores = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = scores.edit();
        // Writing 0 first means nothing checked, such as after a timeout, scores 0.
        editor.putInt("Ch_16_MC_AN3", 0);
        editor.apply();

        // Option 1 is the one scored as correct; each other checked option is painted red and its
        // red flag is set.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN3",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_16_MC_AN3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN3",0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the last value put;
        // with option 1 checked the mark reads "1  درجة".
        final int score = scores.getInt("Ch_16_MC_AN3",0);
        // The scored option is painted green whatever was chosen, so the right answer shows even
        // after a wrong pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        marks.setText(Integer.toString(score)+ "  درجة");
        // Disabled buttons lock the answer, and onSaveInstanceState saves these states as edit
        // flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * If the button already shows the label string, the question was scored and this opens
     * FCh_16_Mc_4. Otherwise it scores now, switches the label and cancels the timer so onFinish
     * cannot score a second time.
     */
    public void next (View v){
        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this,FCh_16_Mc_4.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // The timer is null when the activity was restored with the clock stopped.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View v){
        // Opens OMF_exe without finishing this activity, so it stays on the back stack.
        Intent main = new Intent(this, OMF_exe.class);
        startActivity(main);
    }

    private void startTimer() {
        // The wall-clock deadline is saved for restore; for example, 90000 ms left at time T gives
        // T+90000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and onTick keeps mTimeLeftInMillis current so a save during the
        // countdown keeps the remainder.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is scored as it stands and the button switched to
                // navigation, just as a press on next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Whole seconds are truncated, so 119500 ms becomes 119 s and shows as 01:59.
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
        outState.putString("mark", marks.getText().toString());
        // The label string itself is used as the key, and onRestoreInstanceState reads the same
        // key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time and are not kept current anywhere
        // else.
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
        // The remainder is set before updateCountDownText so the saved value shows right away.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline, so time spent during recreation counts:
        // a deadline of T+60000 restored at T+5000 leaves 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean  ("edit1");
        edit2 = savedInstanceState.getBoolean  ("edit2");
        edit3 = savedInstanceState.getBoolean  ("edit3");
        edit4 = savedInstanceState.getBoolean  ("edit4");
        // This only disables buttons; enabled ones keep their layout default.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        //restore last answer
        green1 = savedInstanceState.getBoolean  ("green1");
        green2 = savedInstanceState.getBoolean  ("green2");
        green3 = savedInstanceState.getBoolean  ("green3");
        green4 = savedInstanceState.getBoolean  ("green4");

        red1 = savedInstanceState.getBoolean  ("red1");
        red2 = savedInstanceState.getBoolean  ("red2");
        red3 = savedInstanceState.getBoolean  ("red3");
        red4 = savedInstanceState.getBoolean  ("red4");

        if (green1) { rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN); }

        // Red is applied after green, so an option carrying both flags ends up red.
        if (red1) { rbtn1.setBackgroundColor(Color.RED); }
        if (red2) { rbtn2.setBackgroundColor(Color.RED); }
        if (red3) { rbtn3.setBackgroundColor(Color.RED); }
        if (red4) { rbtn4.setBackgroundColor(Color.RED); }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
