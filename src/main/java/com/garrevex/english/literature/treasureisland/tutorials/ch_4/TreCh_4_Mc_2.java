/*
 * Runs one four-option multiple-choice question with a two-minute countdown; the question and
 * option texts come from static fields of TreCh_4_Start. calculate grades the answer when the
 * timer finishes or on the first press of the next button. It stores 2 in the "TreasCh"
 * preferences under "Ch4_MUCH_2" when the fourth option is checked and 0 otherwise, then colours
 * and locks the options. The next button's label doubles as a state flag: once it holds the
 * advance label, a further press opens TreCh_4_Mc_3. Timer values, the mark text, the label, the
 * enabled flags and the colour flags go into the instance bundle and are replayed on restore.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_Mc_2 extends AppCompatActivity {

    String  Ch_4_MC_Q2, Ch_4_MC_AN21, Ch_4_MC_AN22, Ch_4_MC_AN23, Ch_4_MC_AN24;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;
    
    /**
     * Also the starting value of mTimeLeftInMillis on a fresh screen, which updateCountDownText
     * shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;  // 2 minutes

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Rewritten on every tick so that onSaveInstanceState always saves the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used on restore to work out how much time is left after recreation.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options calculate painted so that onRestoreInstanceState can repaint them.
     */
    private boolean green1, green2, green3, red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

    private void startTimer() {
        // The deadline is the current time plus whatever remains, so a resumed timer keeps the
        // original deadline instead of restarting at two minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time, not from START_TIME_IN_MILLIS, and ticks
        // once per 1000 ms.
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
                // On timeout the answer is graded with whatever is checked; if nothing is checked
                // the stored mark stays 0.
                calculate();
                // After this label change, the next press of the button navigates instead of
                // grading again.
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // Integer division truncates. For example, 95999 ms gives 95 s, which is 1 minute and 35
        // seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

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
        // FLAG_SECURE keeps the window contents out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // ch_header and header are only looked up and styled when not in landscape; in landscape
        // those fields stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        // The question and option texts are read from TreCh_4_Start's static fields, so those
        // fields must be filled before this screen opens.
        Ch_4_MC_Q2 = TreCh_4_Start.ThChMC_Q2;
        Ch_4_MC_AN21 = TreCh_4_Start.ThChMC_AN21;
        Ch_4_MC_AN22 = TreCh_4_Start.ThChMC_AN22;
        Ch_4_MC_AN23 = TreCh_4_Start.ThChMC_AN23;
        Ch_4_MC_AN24 = TreCh_4_Start.ThChMC_AN24;
        ques.setText(Ch_4_MC_Q2);
        rbtn1.setText(Ch_4_MC_AN21);
        rbtn2.setText(Ch_4_MC_AN22);
        rbtn3.setText(Ch_4_MC_AN23);
        rbtn4.setText(Ch_4_MC_AN24);
        // Shows the starting time before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; grading then happens only through
        // the next button. Because mTimerRunning becomes false, a later recreation does not resume
        // the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; on recreation, onRestoreInstanceState decides
        // whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {
        SharedPreferences sharedpref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        // Resetting to 0 first means an earlier mark for this question is overwritten even when no
        // option is checked.
        editor.putInt("Ch4_MUCH_2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch4_MUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_MUCH_2", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch4_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();

            red3 = true;
        }
        // The fourth option is the only one that scores 2 marks.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_MUCH_2", 2);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written.
        int score = sharedpref.getInt("Ch4_MUCH_2", 0);
        // The fourth option is painted green whatever was chosen, so the learner always sees it
        // marked.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // For example, choosing option four shows 2 followed by the suffix text, and any other
        // choice shows 0.
        marks.setText(Integer.toString(score) + "  درجة");

        // Locks the answer so it cannot change after grading; onSaveInstanceState reads these
        // enabled states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View view) {
        // Compares against the exact label string set in onFinish and below; any difference sends
        // the press to the grading branch.
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(TreCh_4_Mc_2.this, TreCh_4_Mc_3.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancels the timer so that onFinish cannot run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(TreCh_4_Mc_2.this, TreaExe.class);
        startActivity(i);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // All keys written here must match the ones read in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label string itself is used as the bundle key for the button text.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are taken from the views at save time, after calculate may have
        // disabled them.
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
        // Runs after onCreate, which skipped startTimer because the bundle was non-null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        if (mTimerRunning) {
            // The remaining time is recomputed from the saved deadline. For example, with 60000 ms
            // left at save and 5000 ms spent recreating, this gives 55000 ms.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only the disabled states need action; the restored views are otherwise left as they are.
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

        // Green flags are applied before red ones, so if both were set for one option, red would
        // show.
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
        // Cancelling here stops onFinish from calling calculate and setText after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
