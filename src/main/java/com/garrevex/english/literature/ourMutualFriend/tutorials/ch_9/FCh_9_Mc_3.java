/*
 * Shows the third timed multiple-choice question of the set: the question text and four options
 * come from static fields on FCh_9_Start, and a two-minute CountDownTimer starts on the first
 * creation. Grading runs once, either from the first Next press or from onFinish, through
 * calculate(). calculate() writes 1 or 0 to "Ch_9_MC_AN3" in the "OMF_exe" preferences, paints the
 * options, shows the mark and disables the choices. A second Next press opens FCh_9_Mc_4. Timer
 * position, mark, button label and option colours and states are carried across recreation in the
 * Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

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

public class FCh_9_Mc_3 extends AppCompatActivity {

    // radio buttons
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    //  questions and options
    String Ch_9_MC_Q3;

    String Ch_9_MC_AN31;
    String Ch_9_MC_AN32;
    String Ch_9_MC_AN33;
    String Ch_9_MC_AN34;

    // Question on layout
    TextView ques;
    TextView marks;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;
    /**
     * Two minutes, first displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed by each onTick and written to the Bundle on save.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, used on restore to subtract the time spent while the activity was being
     * recreated.
     */
    private long mEndTime;


    // saving data during rotation
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Flags telling onRestoreInstanceState which options to repaint green or red; every boolean
     * field starts false in Java.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;
    private TextView ch_header;
    View header;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // Marks the window secure, so it cannot be captured in screenshots.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header text and colour are set only outside landscape, and the two header fields remain
        // null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and option strings are copied from FCh_9_Start when the activity is created
        // and are not refreshed afterwards.
        Ch_9_MC_Q3 = FCh_9_Start.ThChMC_Q3;

       Ch_9_MC_AN31 = FCh_9_Start.ThChMC_AN31;
        Ch_9_MC_AN32 = FCh_9_Start.ThChMC_AN32;
        Ch_9_MC_AN33 = FCh_9_Start.ThChMC_AN33;
        Ch_9_MC_AN34 = FCh_9_Start.ThChMC_AN34;

        ques.setText(Ch_9_MC_Q3);
        rbtn1.setText(Ch_9_MC_AN31);
        rbtn2.setText(Ch_9_MC_AN32);
        rbtn3.setText(Ch_9_MC_AN33);
        rbtn4.setText(Ch_9_MC_AN34);


        // Fills the counter with 02:00 immediately instead of waiting for the first tick.
        updateCountDownText();
        // A tap halts the countdown but does not grade, so the choices can still be changed until
        // Next is pressed.
        mTextViewCountDown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the timer is not recreated after a restore when it had already stopped
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                });

        // A null Bundle means a fresh start; on recreation the restored timerRunning flag decides
        // whether a timer is started.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Here the third option is the right one: checking it stores 1 and paints it green, while any
     * other choice is painted red and stores 0. For example, picking option 1 paints it red,
     * paints option 3 green and shows a mark of 0.
     */
    public void calculate() {
        SharedPreferences sAN = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor sAN_edit= sAN.edit();
        // Zeroed first, so an unanswered question scores 0 rather than keeping a value from an
        // earlier attempt.
        sAN_edit.putInt("Ch_9_MC_AN3", 0);
        sAN_edit.apply();
        if (rbtn1.isChecked()) {
            sAN_edit.putInt("Ch_9_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1 = true;

            sAN_edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sAN_edit.putInt("Ch_9_MC_AN3", 0);
            red2 = true;
            sAN_edit.apply();
        }
        if (rbtn3.isChecked()) {
            sAN_edit.putInt("Ch_9_MC_AN3", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            sAN_edit.apply();
            green3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sAN_edit.putInt("Ch_9_MC_AN3",0);
            sAN_edit.apply();
            red4= true;

        }

        // The value put just before is already visible here, because apply() changes the in-memory
        // copy immediately.
        int sum = sAN.getInt("Ch_9_MC_AN3",0);
        // Option 3 is highlighted in every case, which shows the correct answer after a wrong or
        // missing choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(sum)+"  درجة");
        // Disabling all four freezes the answer; these states are what onSaveInstanceState stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A two-stage press. Until the label equals the literal below, a press grades the answer,
     * relabels the button and stops the timer. After that, a press opens FCh_9_Mc_4. Because the
     * label is saved on rotation, the stage is kept.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, FCh_9_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here prevents onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, OMF_exe.class));
    }


    /**
     * The deadline is now plus the current remaining time, so after a restore the countdown
     * resumes from where it was; onTick fires about every 1000 ms.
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
     * Example: 119400 ms truncates to 119 s, which is 1 minute and 59 seconds, shown as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Keyed by the label literal; without it, a recreated activity would grade again on the
        // next press.
        outState.putString("التالي", btnnext.getText().toString());

        // saving state and color of radio buttons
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
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the deadline was the start time plus 120000 ms and the restore happens
            // 45000 ms after the start, 75000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // restoring answer radio buttons
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Saved false means the option was locked by calculate; options saved as enabled are left
        // as the layout created them.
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
        // Greens are painted before reds, so red would win if both flags were set for one option.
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
        // Cancelling stops the timer from calling updateCountDownText or calculate on views that
        // belong to a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
