/*
 * Shows one timed multiple-choice question from chapter 10, scores the chosen answer into shared
 * preferences and then leads on to the next question. onCreate fills the question and four choices
 * from static strings on FCh_10_Start and starts a two-minute CountDownTimer. Either the next
 * button or the timer running out calls calculate, which stores 0 or 1, colours the choices and
 * locks them. The next button's own label records whether scoring has happened yet. The
 * saved-state methods carry the timer, the mark, the label, the lock states and the colour flags
 * across activity recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

import android.annotation.SuppressLint;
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

public class FCh_10_Mc_13 extends AppCompatActivity {
    private TextView ch_header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe, btnnext;
    View header;
    TextView marks, ques;
    public static Dialog diolMC1;
    String Ch_10_MC_Q13, Ch_10_MC_AN131, Ch_10_MC_AN132, Ch_10_MC_AN133, Ch_10_MC_AN134;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 120000 ms is two minutes per question, so the counter first reads "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline saved with the state, so that a restore can compute the time left
     * instead of reusing a stale countdown value.
     */
    private long mEndTime;
    /**
     * Per-button flags for which choices calculate disabled and coloured; they are saved in
     * onSaveInstanceState and used in onRestoreInstanceState to repaint the buttons after
     * recreation. All of them start false, as Java boolean fields do.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4=false;
    @SuppressLint("ClickableViewAccessibility")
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
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are only looked up outside landscape, so in landscape ch_header
        // and header stay null and no other code here uses them.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // In portrait

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The texts come from static fields of FCh_10_Start, so that class must have filled them
        // before this screen opens.
        Ch_10_MC_Q13 = FCh_10_Start.ThChMC_Q13;
        Ch_10_MC_AN131 = FCh_10_Start.ThChMC_AN131;
        Ch_10_MC_AN132 = FCh_10_Start.ThChMC_AN132;
        Ch_10_MC_AN133 = FCh_10_Start.ThChMC_AN133;
        Ch_10_MC_AN134 = FCh_10_Start.ThChMC_AN134;
        ques.setText(Ch_10_MC_Q13);
        rbtn1.setText(Ch_10_MC_AN131);
        rbtn2.setText(Ch_10_MC_AN132);
        rbtn3.setText(Ch_10_MC_AN133);
        rbtn4.setText(Ch_10_MC_AN134);
        // Paints "02:00" at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the clock without scoring; the choices stay enabled and the
        // next button keeps its first label until it is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it with the remaining time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Scores the selection: rbtn1 is the answer worth 1 and every other choice is worth 0. It
     * stores the result under "Ch_10_MC_AN13" in the "OMF_exe" preferences, shows it in marks and
     * disables all four choices so the answer can't change.
     */
    public void calculate() {
        SharedPreferences mPref = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPref.edit();
        // Resetting to 0 first means an unanswered question scores 0 rather than keeping a mark
        // from an earlier attempt.
        mEditor.putInt("Ch_10_MC_AN13", 0);
        mEditor.apply();
        if(rbtn1.isChecked()){
            rbtn1.setBackgroundColor(Color.GREEN);
            mEditor.putInt("Ch_10_MC_AN13",1);
            mEditor.apply();
            green1=true;
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch_10_MC_AN13",0);
            mEditor.apply();
            red2=true;
        }

        if(rbtn3.isChecked()){
            mEditor.putInt("Ch_10_MC_AN13",0);
            rbtn3.setBackgroundColor(Color.RED);
            mEditor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch_10_MC_AN13",0);
            mEditor.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written; for example, with rbtn1 checked it reads 1 and marks shows "1" followed by two
        // spaces and the unit word.
        int myVal1 = mPref.getInt ("Ch_10_MC_AN13", 0);
        // The correct choice is painted green even when it wasn't picked, so the user sees the
        // right answer next to a red wrong one.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(myVal1) + "  "+"درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The first press scores the question and relabels the button; a press on the relabelled
     * button opens question 14. Stopping the timer here keeps onFinish from scoring a second time.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(FCh_10_Mc_13.this,FCh_10_Mc_14.class));
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    public void toexams(View view) {
        startActivity(new Intent(FCh_10_Mc_13.this, OMF_exe.class));
    }
    private void startTimer() {
        // The deadline is the current time plus whatever is left; for example, 120000 ms left at
        // time t gives t+120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and copies the remaining time into mTimeLeftInMillis, so a save at
        // any moment captures it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");//مدة الاختبار قد انتهت
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; for example, 70500 ms gives 70 s, which
        // displays as "01:10".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The mark and the button label are saved as text, because the label is what next uses to
        // decide between scoring and moving on.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read from the buttons at save time; they are false only after
        // calculate has run.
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        String marksInAr = savedInstanceState.getString("mark");
        marks.setText(marksInAr);
        String BTNNEXT = savedInstanceState.getString("التالي");
        btnnext.setText(BTNNEXT);
        // This shows the saved remaining time before any restart recomputes it.
        updateCountDownText();

        // onCreate skipped startTimer on recreation, so a running timer is restarted here from the
        // saved deadline; for example, a deadline of t0+120000 restored at t0+50000 leaves 70000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Buttons are only disabled here, never enabled, so choices that were still open keep the
        // enabled state the layout gives them.
        if(edit1==false)
            rbtn1.setEnabled(false);
        if(edit2==false)
            rbtn2.setEnabled(false);
        if(edit3==false)
            rbtn3.setEnabled(false);
        if(edit4==false)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // The red checks run after the green ones, so a button with both flags set ends up red.
        if(green1==true)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)rbtn4.setBackgroundColor(Color.GREEN);
        if(red1==true)rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from calling calculate and updating views after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
