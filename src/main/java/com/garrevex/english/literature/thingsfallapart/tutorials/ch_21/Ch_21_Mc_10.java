/*
 * Presents the tenth multiple-choice question, reading its text and four answers from static
 * fields on Ch_21_Start, and scores it either on a press of the next button or when a two-minute
 * countdown expires. calculate stores 2 or 0 under "Ch_21_MC_AN10" in the "ThingsCh" preferences,
 * paints the choices and disables them. After scoring, the next button is relabelled, so its
 * following press opens Ch_21_Mc_11. Countdown, score, label, lock state and colours are written
 * to the saved-state bundle and read back on recreation, so a rotation does not reset the
 * question.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_Mc_10 extends AppCompatActivity {

    String Ch_21_MC_Q10;
    String Ch_21_MC_AN101;
    String Ch_21_MC_AN102;
    String Ch_21_MC_AN103;
    String Ch_21_MC_AN104;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    /**
     * Wall-clock moment the countdown should end; restoring uses it to subtract time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;
    private Button btnnext, btnexe;
    TextView ques, marks;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    View header;
    public static Dialog diolMC1;


    /**
     * Values kept across recreation: the edit flags record which choices were still enabled, and
     * the green and red flags record which ones calculate coloured.
     */
    private boolean edit1, edit2, edit3, edit4,
            green1, green2, green3, green4,
            red1, red2, red3, red4;

    /**
     * Each question gets 120000 ms, two minutes, shown first as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Refreshed on each tick, so the amount still left is what gets saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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

        // Prevent screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // In landscape nothing is done to the header; in portrait it gets the chapter title and
        // colour.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and answers are taken from Ch_21_Start's static fields at this moment;
        // AN101 to AN104 fill rbtn1 to rbtn4 in order, so which button is scored as right depends
        // on that order.
        Ch_21_MC_Q10 = Ch_21_Start.ThChMC_Q10;
        Ch_21_MC_AN101 = Ch_21_Start.ThChMC_AN101;
        Ch_21_MC_AN102 = Ch_21_Start.ThChMC_AN102;
        Ch_21_MC_AN103 = Ch_21_Start.ThChMC_AN103;
        Ch_21_MC_AN104 = Ch_21_Start.ThChMC_AN104;


        ques.setText(Ch_21_MC_Q10);
        rbtn1.setText(Ch_21_MC_AN101);
        rbtn2.setText(Ch_21_MC_AN102);
        rbtn3.setText(Ch_21_MC_AN103);
        rbtn4.setText(Ch_21_MC_AN104);

        // The starting time is drawn immediately instead of after the first tick.
        updateCountDownText();

        // A tap on the countdown stops it but scores nothing; the answer can still be picked and
        // is scored only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; on recreation the restore step restarts it if
        // it was running, which avoids a second timer.
        if (savedInstanceState == null){
            startTimer();
        }
    }


    /**
     * rbtn2 is the only choice that scores, giving 2; any other pick or no pick gives 0.
     */
    public void calculate() {
        // Writing 0 up front means a question left blank still has a stored score.
        SharedPreferences scoreCards = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor scoreCard = scoreCards.edit();
        scoreCard.putInt("Ch_21_MC_AN10", 0);
        scoreCard.apply();

        // Each checked choice overwrites the score and gets its colour; the colour flags are what
        // lets onRestoreInstanceState redraw it after rotation.
        if (rbtn1.isChecked()) {
            scoreCard.putInt("Ch_21_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            scoreCard.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            scoreCard.putInt("Ch_21_MC_AN10", 2);
            green2=true;
            scoreCard.apply();
        }
        if (rbtn3.isChecked()) {
            scoreCard.putInt("Ch_21_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            scoreCard.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            scoreCard.putInt("Ch_21_MC_AN10", 0);
            scoreCard.apply();
            red4=true;
        }

        // Because apply updates the in-memory preferences straight away, this read returns the
        // value just written; for example, rbtn1 checked gives 0 and rbtn2 checked gives 2.
        int scoreCardTh = scoreCards.getInt("Ch_21_MC_AN10", 0);

        // rbtn2 is painted green whatever was chosen, so the right answer is always revealed.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(scoreCardTh) + "  درجة");

        // All four choices are disabled, fixing the answer once scored; their enabled state is
        // what onSaveInstanceState stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action: until scoring, a press runs calculate and relabels; when it
     * reads "التالي", a press starts the next question's activity.
     */
    public void next(View v) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ch_21_Mc_11.class));
        }else
        {
            calculate();
            btnnext.setText("التالي");
            // The countdown is cancelled so its onFinish cannot run calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts ThingExe; the View passed in is ignored.
     */
    public void toexams(View v) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // The end time is stored before starting, so a restore can compute what remains from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The new timer begins from whatever time remains and ticks each second, so a restart
        // resumes instead of resetting.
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

    private void updateCountDownText() {
        // The remainder is truncated to whole seconds, then split; for example, 61500 ms is 61 s,
        // shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // pause time
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // score and button state
        outState.putString("mark", marks.getText().toString());
        // The key is the label text itself, and the value is the current label, so after restore
        // the button still either scores or moves on.
        outState.putString("التالي", btnnext.getText().toString());


        // A choice reads as disabled here only once calculate has run.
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
        //Time Remember
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString
                ("التالي"));

        // The saved remainder is shown first; a running timer then replaces it below.
        updateCountDownText();

        // For a running timer the remaining time comes from the saved end time, so the pause
        // during recreation is counted; for example, an end 50000 ms away restored 5000 ms later
        // leaves 45000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // answer remember
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables buttons; a saved true keeps the layout's default, so a question not
        // yet scored can still be answered.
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


        // answer color remember

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red is applied after green, so if both flags were set for one button it would show red.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}


        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or finish runs after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
