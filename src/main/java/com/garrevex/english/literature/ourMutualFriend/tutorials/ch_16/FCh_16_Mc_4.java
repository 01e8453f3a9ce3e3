/*
 * Presents the fourth timed multiple-choice question of chapter 16, records whether option 2 was
 * picked in shared preferences, and then forwards the user to FCh_16_Mc_5. Question and answer
 * texts come from static fields on FCh_16_Start, and a 120-second CountDownTimer starts only on a
 * fresh launch. Scoring runs through calculate, triggered either by next or by the timer
 * finishing. The btnnext label marks the answered state, and the save and restore callbacks carry
 * the clock, mark, label and per-option enabled and colour flags through recreation.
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

public class FCh_16_Mc_4 extends AppCompatActivity {

    TextView ques;
    TextView marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown,ch_header;
    View header;
    /**
     * Two minutes in milliseconds, shown as 02:00 before the countdown starts ticking.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    /**
     * Overwritten each tick, and recomputed from the saved deadline after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diolMC1;
    /**
     * Flags recording which buttons were painted red or green and which were still enabled, so a
     * recreated activity can show the same state; they default to false.
     */
    private boolean red1,red2,red3,edit1,edit2,edit3,edit4,red4 = false;
    private boolean green1,green2,green3,green4;

    String Ch_16_MC_Q4,Ch_16_MC_AN41,Ch_16_MC_AN42,Ch_16_MC_AN43,Ch_16_MC_AN44;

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
            // Portrait-only lookup: in landscape ch_header and header remain null.
            ch_header =findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        btnexe =findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);

        // FCh_16_Start must have set these static texts before this screen opens.
        Ch_16_MC_Q4 = FCh_16_Start.ThChMC_Q4;
        Ch_16_MC_AN41 = FCh_16_Start.ThChMC_AN41;
        Ch_16_MC_AN42 = FCh_16_Start.ThChMC_AN42;
        Ch_16_MC_AN43 = FCh_16_Start.ThChMC_AN43;
        Ch_16_MC_AN44 = FCh_16_Start.ThChMC_AN44;

        ques.setText(Ch_16_MC_Q4);
        rbtn1.setText(Ch_16_MC_AN41 );
        rbtn2.setText(Ch_16_MC_AN42);
        rbtn3.setText(Ch_16_MC_AN43);
        rbtn4.setText(Ch_16_MC_AN44);
        // Shows the full starting time right away instead of waiting a second for onTick.
        updateCountDownText();

        // A tap on the counter freezes the clock but does not score; the answer can still be
        // changed until next is pressed.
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
        // A recreated activity skips this because onRestoreInstanceState, which runs later,
        // restarts a running timer from its deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Stores 1 under Ch_16_MC_AN4 in preferences "OMF_exe" if option 2 is checked and 0 otherwise,
     * then displays the mark, colours the options and locks all four buttons.
     */
    public void calculate() {

        //SCORE
        SharedPreferences scores = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = scores.edit();
        // The preliminary 0 makes a timeout with no option checked score 0.
        editor.putInt("Ch_16_MC_AN4", 0);
        editor.apply();

        // Option 2 is the one scored as correct, and the other checked options are painted red
        // with their red flags set.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_MC_AN4",1);
            green2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_16_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN4",0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory values immediately, so this read returns the last value put;
        // picking option 2 yields "1  درجة".
        final int score = scores.getInt("Ch_16_MC_AN4",0);
        // Option 2 is always shown green after scoring, revealing the correct answer even when
        // another was chosen.
        rbtn2.setBackgroundColor(Color.GREEN);
        marks.setText(Integer.toString(score)+ "  درجة");
        // Locking all four prevents re-answering; these enabled states are what
        // onSaveInstanceState stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label string on btnnext decides the branch: once present, the tap opens FCh_16_Mc_5.
     * Before that, the tap scores the question, sets the label and cancels the clock so onFinish
     * does not call calculate again.
     */
    public void next (View v){
        if("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this,FCh_16_Mc_5.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // The timer can be null after a restore with the clock already stopped.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View v){
        // Starts OMF_exe while leaving this activity on the back stack.
        Intent main = new Intent(this, OMF_exe.class);
        startActivity(main);
    }

    private void startTimer() {
        // The absolute deadline is kept for restore; 30000 ms left at time T gives T+30000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks keep mTimeLeftInMillis current for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores whatever is checked and flips the button to
                // navigation, the same result as pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division drops partial seconds: 61999 ms is 61 s, shown as 01:01.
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
        // The saved label lets a restored screen keep the answered state, since next branches on
        // that text.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are sampled from the views here rather than tracked as they change.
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
        // The saved remainder is applied before updateCountDownText so the display matches
        // immediately.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time is rebuilt from the wall-clock deadline, so time spent during
        // recreation is lost from the clock: a deadline of T+40000 seen at T+10000 leaves 30000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean  ("edit1");
        edit2 = savedInstanceState.getBoolean  ("edit2");
        edit3 = savedInstanceState.getBoolean  ("edit3");
        edit4 = savedInstanceState.getBoolean  ("edit4");
        // Only disabled states are reapplied; enabled buttons already come enabled from the
        // layout.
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

        // The red pass runs after the green pass, so red wins for any button that has both flags.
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
