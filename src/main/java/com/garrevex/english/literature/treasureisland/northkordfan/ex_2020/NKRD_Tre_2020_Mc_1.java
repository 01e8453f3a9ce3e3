/*
 * Shows one timed multiple-choice question with four options, scores the chosen option and saves
 * that score under a per-question key in the "TreaExams" preferences. A two-minute CountDownTimer
 * starts with the activity; pressing next before it ends, or the timer running out, calls
 * calculate, which colours the options, shows the mark and locks the options. The next button's
 * label doubles as state: before scoring a press submits, and after scoring it opens the second
 * question. Timer, mark, label, enabled flags and colour flags go into the Bundle on save and are
 * reapplied on restore, so a rotation keeps both the countdown and the marked answer.
 */
package com.garrevex.english.literature.treasureisland.northkordfan.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class NKRD_Tre_2020_Mc_1 extends AppCompatActivity {
    private TextView ch_header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;

    /**
     * Two minutes per question; also the starting value of mTimeLeftInMillis, which onTick and
     * restore later overwrite.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; it lets restore work out how much time really passed
     * while the activity was recreated.
     */
    private long mEndTime;

    public static Dialog diolMC1;

    TextView ques,marks;
    String EX2020_MC_Q1,EX2020_MC_AN11,EX2020_MC_AN12,EX2020_MC_AN13,EX2020_MC_AN14;
    /**
     * Snapshot of each option's enabled state, filled only in onSaveInstanceState and read back in
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags per option, set by calculate so the green and red backgrounds can be reapplied
     * after recreation.
     */
    private boolean green1,green2,green3,green4=false,red1,red2,red3,red4=false;

    View header;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques= (TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape; in landscape they are
        // left untouched.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header=(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_Tre_EX2020);
            header=this.findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // Question and option texts come from static fields on NKRD_Tre_2020_Start, not from the
        // Intent, so they hold whatever that class last assigned.
        EX2020_MC_Q1=NKRD_Tre_2020_Start.ThChMC_Q1;
        EX2020_MC_AN11=NKRD_Tre_2020_Start.ThChMC_AN11;
        EX2020_MC_AN12=NKRD_Tre_2020_Start.ThChMC_AN12;
        EX2020_MC_AN13=NKRD_Tre_2020_Start.ThChMC_AN13;
        EX2020_MC_AN14=NKRD_Tre_2020_Start.ThChMC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);
        // Draws the initial 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without scoring; with mTimerRunning false a later save
        // and restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved deadline instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the answer: the key is reset to 0, then a checked option writes 1 if it is the second
     * option and 0 otherwise. apply updates the in-memory preferences at once, so the getInt below
     * sees the value just written. The second option is then painted green as the correct answer,
     * a chosen wrong option stays red, the mark is shown and all options are disabled. With
     * nothing checked the stored and shown mark is 0.
     */
    public void calculate() {
        SharedPreferences sp;
        int marks;
        sp = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Resetting first makes an unanswered question record 0 rather than a mark left from an
        // earlier attempt.
        editor.putInt("NKRD_Tre_2020_MUCH_1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("NKRD_Tre_2020_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_Tre_2020_MUCH_1", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("NKRD_Tre_2020_MUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_Tre_2020_MUCH_1", 0);
            editor.apply();
            red4 = true;
        }

        marks = sp.getInt("NKRD_Tre_2020_MUCH_1", 0);
        // Marks the correct option whether the user picked it, another one, or none.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // Example: choosing the second option shows "1" followed by the mark word; choosing the
        // fourth shows "0", with the fourth red and the second green.
        this.marks.setText(Integer.toString(marks) + "  "+"درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: if it already reads the next label the second question opens;
     * otherwise the answer is scored, the label switched and the timer cancelled so onFinish
     * cannot score a second time.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent =new Intent(NKRD_Tre_2020_Mc_1.this,NKRD_Tre_2020_Mc_2.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens Mock_Tre_2020; takes a View so it can serve as a click handler.
     */
    public void toexams(View view) {
        Intent intent = new Intent(NKRD_Tre_2020_Mc_1.this, Mock_Tre_2020.class);
        startActivity(intent);
    }



    /**
     * Records the deadline before starting so restore can measure elapsed time; the timer ticks
     * once a second and counts down from whatever mTimeLeftInMillis holds now.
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
     * Example: 95000 ms gives 95 s, that is 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState( Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label text itself serves as the Bundle key for the saved button label.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views at save time, so they show whether calculate has already locked the
        // options.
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
    protected void onRestoreInstanceState( Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The countdown text is refreshed at once from the saved remaining time, before any timer
        // restarts.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline, so time spent recreating is deducted: a
        // deadline 60000 ms ahead at save time with 2000 ms passing leaves 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; options saved as enabled keep the state the new views start
        // with.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // calculate flags green only on the correct option and red only on the others, so each
        // option gets at most one colour here.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancels the timer so onFinish cannot call calculate on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
