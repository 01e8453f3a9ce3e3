/*
 * Runs the fourth timed multiple-choice question of chapter 3 on the shared multi layout, with
 * texts copied from static fields on Ch_3_Start. A two-minute CountDownTimer runs alongside.
 * Either the first tap on the next button or the timer's end calls calculate(), which stores a
 * mark of 2 or 0 in the "ThingsCh" preferences, shows it, colours the options and disables them. A
 * later tap opens Ch_3_Mc_5. The countdown, mark text, button label and per-option colour and lock
 * flags survive recreation through the instance-state Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

public class Ch_3_Mc_4 extends AppCompatActivity {

    String Ch_3_MC_Q4,Ch_3_MC_AN41,Ch_3_MC_AN42,Ch_3_MC_AN43,Ch_3_MC_AN44;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    public static Dialog diolMC1;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds milliseconds left, 120000 at start; onTick keeps it current, startTimer uses it as the
     * countdown length, and it is saved in the Bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock milliseconds, used after recreation to recompute the true
     * remaining time.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    View header;
    /**
     * Flags mirroring each option's enabled state and red or green colour, written out on save and
     * replayed on restore so the graded screen survives rotation.
     */
    private boolean  edit1,edit2,edit3,edit4,red1=false,red2=false,red3=false,
            red4=false,
            green4=false,green1=false,green2=false,green3=false;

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
        // FLAG_SECURE prevents screenshots and screen capture of this question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

//put chapter name in header---------------------------------
        Configuration configuration = getResources().getConfiguration();
        //portrait mode
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question and answer texts are read from Ch_3_Start's static fields, which must be
        // populated before navigation reaches here.
        Ch_3_MC_Q4 = Ch_3_Start.ThChMC_Q4;
        Ch_3_MC_AN41 = Ch_3_Start.ThChMC_AN41;
        Ch_3_MC_AN42 = Ch_3_Start.ThChMC_AN42;
        Ch_3_MC_AN43 = Ch_3_Start.ThChMC_AN43;
        Ch_3_MC_AN44 = Ch_3_Start.ThChMC_AN44;

        ques.setText(Ch_3_MC_Q4);
        rbtn1.setText(Ch_3_MC_AN41);
        rbtn2.setText(Ch_3_MC_AN42);
        rbtn3.setText(Ch_3_MC_AN43);
        rbtn4.setText(Ch_3_MC_AN44);


        // Draws the starting 02:00 before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown text halts the timer without grading; the button label is
        // unchanged, so the next tap still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; on recreation the restore step restarts it if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the choice: option 4 gives 2 marks and options 1 to 3 give 0. The result is written
     * to preferences and then read back to fill the mark label.
     */
    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        // Writing 0 first makes "nothing checked" (such as a timeout with no selection) score 0
        // instead of keeping an older mark.
        editor.putInt("Ch_3_MC_AN4",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN4",0);

            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN4",0);

            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){

            editor.putInt("Ch_3_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN4",2);

            editor.apply();
            green4=true;
        }
        // Because apply() changes the in-memory copy immediately, this read returns the mark just
        // set; choosing option 2 leaves 0, shown as "0" plus the suffix.
        int mark = prefs.getInt("Ch_3_MC_AN4", 0);
        // Option 4 is painted green in every case, so the correct answer is revealed even when
        // another option was chosen and turned red.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // All options are disabled so the answer can no longer change; saved state captures this
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Tap handler for the button: it grades on the first tap and navigates once the button carries
     * the relabelled text.
     */
    public void next(View view) {

        // The label set by both grading paths is the signal that grading already happened.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_3_Mc_5.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * Starts a countdown of whatever time remains, ticking each 1000 ms, and records the matching
     * deadline for later restores.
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
                // On expiry the question is graded exactly as on a manual tap, and the button
                // switches to the navigate label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    /**
     * Converts milliseconds into a zero-padded minutes:seconds string; for example 7000 ms gives 0
     * min 7 s, shown as "00:07".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key used for the button text is the label string itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Each option's current enabled state is captured from the view itself, showing whether
        // grading has locked it.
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
    protected void onRestoreInstanceState (Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // If the countdown was running, the remaining time comes from the saved deadline minus
        // now, so time spent away is deducted before restarting.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restore only disables options; it never re-enables one.
        if (!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if (!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if (!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if (!edit4)
        {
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

        // Red flags are applied after green ones, so red wins when an option has both.
        if (green1)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)rbtn1.setBackgroundColor(Color.RED);
        if (red2)rbtn2.setBackgroundColor(Color.RED);
        if (red3)rbtn3.setBackgroundColor(Color.RED);
        if (red4)rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so it no longer updates views or grades after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
