/*
 * Presents the sixth multiple-choice question of chapter 9 with four options and a two-minute
 * countdown. It saves the mark into the private "TreasCh" preferences under "Ch9_MUCH_6" and then
 * leads on to TreCh_9_Mc_7. onCreate loads the texts from static fields of TreCh_9_Start and
 * starts the timer on a fresh launch. calculate is reached either from the first press of next or
 * from the timer's onFinish; it scores, colours and disables the options and relabels the button
 * so that a later press navigates. Timer values, mark, label, enabled states and colour flags
 * survive recreation through the instance-state bundle, and the countdown resumes from the saved
 * deadline.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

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

public class TreCh_9_Mc_6 extends AppCompatActivity {
    String Ch_9_MC_Q6;
    String Ch_9_MC_AN61;
    String Ch_9_MC_AN62;
    String Ch_9_MC_AN63;
    String Ch_9_MC_AN64;
    /**
     * 120000 ms is two minutes, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView ch_header;
    TextView marks;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown;
    View header;
    TextView ques;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    /**
     * Hold the options' enabled state only between saving and restoring; calculate disables the
     * views directly and leaves these fields alone.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate and written to the bundle, so that onRestoreInstanceState can
     * repaint option backgrounds that a recreated layout would lose.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
    private boolean mTimerRunning;
    /**
     * Epoch-millisecond deadline from startTimer; onRestoreInstanceState subtracts the current
     * time from it to resume the countdown.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques =(TextView) findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header text and colour are set only when not in landscape; otherwise ch_header and
        // header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);

        // The texts come from static fields of TreCh_9_Start, so that class must have filled them
        // before this screen opens.
        Ch_9_MC_Q6 = TreCh_9_Start.ThChMC_Q6;
        Ch_9_MC_AN61 = TreCh_9_Start.ThChMC_AN61;
        Ch_9_MC_AN62 = TreCh_9_Start.ThChMC_AN62;
        Ch_9_MC_AN63 = TreCh_9_Start.ThChMC_AN63;
        Ch_9_MC_AN64 = TreCh_9_Start.ThChMC_AN64;

        ques.setText(Ch_9_MC_Q6);
        rbtn1.setText(Ch_9_MC_AN61);
        rbtn2.setText(Ch_9_MC_AN62);
        rbtn3.setText(Ch_9_MC_AN63);
        rbtn4.setText(Ch_9_MC_AN64);

        // Displays the initial 02:00 before any tick arrives.
        updateCountDownText();

        // A tap on the countdown cancels it without grading; the question is then graded only
        // through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity skips this, because onRestoreInstanceState restarts the timer with
        // the remaining time rather than two fresh minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the choice. A baseline of 0 is stored so that no answer scores 0; a checked option
     * then overwrites it with 2 for option 3 or 0 for any other, and its background turns green or
     * red.
     */
    public void calculate() {
        SharedPreferences score = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = score.edit();

        int Ch9_MUCH_6 = 0;
        edit.putInt("Ch9_MUCH_6", Ch9_MUCH_6);
        // apply updates the in-memory map immediately and persists asynchronously, so the read
        // further down returns the value just put.
        edit.apply();
        if (rbtn1.isChecked()) {
            edit.putInt("Ch9_MUCH_6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch9_MUCH_6", 0);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch9_MUCH_6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch9_MUCH_6", 0);
            edit.apply();
            red4 = true;
        }

        // For example, option 2 checked gives 0 and the label shows "0  درجة"; option 3 checked
        // gives 2.
        int Ch9_MUCH_6_Score = score.getInt("Ch9_MUCH_6", 0);
        // the third option is the correct answer, always shown in green
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(Ch9_MUCH_6_Score) + "  درجة");
        // All options are disabled so the graded answer cannot change; onSaveInstanceState carries
        // this lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button has two roles: a label other than "التالي" means not yet graded, so a press
     * grades and relabels it; with that label, a press starts TreCh_9_Mc_7. Because the label
     * encodes the state, it is put into the bundle.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            Intent intent = new Intent(TreCh_9_Mc_6.this , TreCh_9_Mc_7.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here prevents onFinish from calling calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts TreaExe while leaving this activity on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(TreCh_9_Mc_6.this , TreaExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline is recorded for onRestoreInstanceState to compute the time left after
        // recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current mTimeLeftInMillis in 1000 ms steps, so a restart continues
        // where the previous timer stopped.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Time-out grades the current selection, scoring 0 when nothing is checked, and turns
            // the button into navigation.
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
        // For example, 119400 ms becomes 119 s, giving "01:59"; fractions of a second are dropped
        // by integer division.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // millisLeft is the last ticked value; endTime takes over on restore while the timer is
        // running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key whose text matches the navigation label.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled state is read from the views here, since the fields are not updated anywhere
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from its deadline. With endTime 900000 and now 870000, 30000 ms
        // (00:30) remain and a new timer starts from there. A deadline already passed yields zero
        // or less, and CountDownTimer then finishes immediately and grades. A stopped timer just
        // shows the saved millisLeft.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options locked before recreation are disabled again; the rest keep their inflated state.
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

        // Green is painted before red, so an option carrying both flags shows red.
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
        // Cancels the timer so no tick or onFinish runs calculate on views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
