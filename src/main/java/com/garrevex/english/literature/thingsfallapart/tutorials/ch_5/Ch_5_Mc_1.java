/*
 * Shows the first chapter 5 multiple-choice question with four radio-button answers and a
 * two-minute countdown, grades the pick, then opens Ch_5_Mc_2. onCreate binds the views, fills the
 * question and answers from static fields of Ch_5_Start and starts the timer on a fresh launch.
 * calculate does the grading and is reached from next or from the timer's onFinish. The next
 * button's label doubles as state: until it reads the Arabic word for next, a press grades; after
 * that a press moves on. onSaveInstanceState and onRestoreInstanceState carry the timer, score
 * text, lock and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_5;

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

public class Ch_5_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    String Ch_5_MC_Q1;
    String Ch_5_MC_AN11;
    String Ch_5_MC_AN12;
    String Ch_5_MC_AN13;
    String Ch_5_MC_AN14;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mEndTime;

    /**
     * Remaining time in milliseconds; each tick updates it and it is saved on recreation, so the
     * countdown resumes rather than restarting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * 120000 ms is two minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    View header;
    private TextView ch_header;

    /**
     * Record which options calculate painted red or green, so onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    /**
     * Snapshots of each option's enabled state, taken in onSaveInstanceState, so a graded question
     * stays locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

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
        // FLAG_SECURE blocks screenshots and screen recording of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question and answer texts come from static fields of Ch_5_Start, so that class must
        // set them before this screen opens.
        Ch_5_MC_Q1 = Ch_5_Start.ThChMC_Q1;
        Ch_5_MC_AN11 = Ch_5_Start.ThChMC_AN11;
        Ch_5_MC_AN12 = Ch_5_Start.ThChMC_AN12;
        Ch_5_MC_AN13 = Ch_5_Start.ThChMC_AN13;
        Ch_5_MC_AN14 = Ch_5_Start.ThChMC_AN14;

        ques.setText(Ch_5_MC_Q1);
        rbtn1.setText(Ch_5_MC_AN11);
        rbtn2.setText(Ch_5_MC_AN12);
        rbtn3.setText(Ch_5_MC_AN13);
        rbtn4.setText(Ch_5_MC_AN14);
        // Paints 02:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the countdown and clears mTimerRunning, so a later save and
        // restore will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // decides whether to resume.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the answer: stores 2 under Ch_5_MC_AN1 in the ThingsCh preferences for option 2 and 0
     * otherwise, colours the chosen option, shows the score and disables all four options.
     */
    public void calculate() {
        SharedPreferences mark = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = mark.edit();
        // Resetting to 0 first means a question with nothing checked, as when time runs out,
        // scores 0 rather than keeping a value from an earlier attempt.
        edit.putInt("Ch_5_MC_AN1", 0);
        edit.apply();
        // Each checked branch writes the same key, so the stored score is set by whichever option
        // is checked.
        if (rbtn1.isChecked()) {
            edit.putInt("Ch_5_MC_AN1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_5_MC_AN1", 2);
            green2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_5_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_5_MC_AN1", 0);
            edit.apply();
            red4 = true;

        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just written, even though the disk write is asynchronous.
        int mark_no = mark.getInt("Ch_5_MC_AN1", 0);
        // Option 2 is painted green whatever was picked, so a wrong pick shows red beside the
        // correct green one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // Example: picking option 2 shows "2" followed by the Arabic word for mark; any other
        // pick, or none, shows "0".
        marks.setText(Integer.toString(mark_no) + "  " + "درجة");
        // Locking the options prevents a second answer after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    public void next(View v) {
        // The first press, while the label is not yet next, grades and relabels; the second opens
        // Ch_5_Mc_2. onFinish also relabels, so after a timeout one press moves on.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent Ch_5_Mc_2 = new Intent(this, Ch_5_Mc_2.class);
            startActivity(Ch_5_Mc_2);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading again and overwriting the counter with Time
            // Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent exams = new Intent(this, ThingExe.class);
        startActivity(exams);

    }

    private void startTimer() {
        // mEndTime is the wall-clock deadline, saved so a restore can tell how much time really
        // passed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, starting from the current remaining time, so a restored timer
        // continues where it was.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the current choice is graded as it stands and the button is
                // relabelled, so the next press opens the next question.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Example: 95000 ms gives 95 s, so 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the Arabic word itself; the stored label tells whether the question was
        // already graded.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled state is read straight from the views, since calculate disables them directly.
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
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved deadline. Example: with the deadline 60000 ms
        // ahead at save and the restore 5000 ms later, 55000 ms remain. A stopped timer only shows
        // the saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; enabled ones stay as the freshly created views are.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if (edit2==false) {
            rbtn2.setEnabled(false);
        }
        if (edit3==false) {
            rbtn3.setEnabled(false);
        }
        if (edit4==false) {
            rbtn4.setEnabled(false);
        }

        green1=savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");




        // Red is applied after green, so an option with both flags ends up red.
        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Cancelling stops further ticks and onFinish from touching this destroyed activity's views
     * and preferences.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
