/*
 * Shows one multiple-choice question with four options on a two-minute countdown. The question and
 * option texts come from static fields of Nor_Tre_2020_Start. The answer is graded once, by
 * calculate(), either when the next button is tapped before grading or when the timer runs out,
 * and the result is stored in the "TreaExams" preferences. After grading, the button label
 * changes, so the next tap opens Nor_Tre_2020_TF_1. The timer, the label, the shown mark and each
 * option's enabled and colour flags are saved across configuration changes and replayed on
 * restore, and the countdown resumes from its wall-clock end time.
 */
package com.garrevex.english.literature.treasureisland.north.ex_2020;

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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Nor_Tre_2020_Mc_5 extends AppCompatActivity {
    /**
     * Texts copied from Nor_Tre_2020_Start in onCreate and used only to fill the question and
     * option views.
     */
    String EX2020_MC_Q5,
            EX2020_MC_AN51,EX2020_MC_AN52,EX2020_MC_AN53,EX2020_MC_AN54;
    TextView ques,marks;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    private TextView ch_header;
    private Button btnexe,btnnext;
    View header;
    /**
     * Enabled state of each option, captured in onSaveInstanceState; on restore a false value
     * disables the matching button.
     */
    private boolean edit1, edit2, edit3,edit4;
    /**
     * Colour flags set by calculate() and replayed by onRestoreInstanceState, where red is applied
     * after green, so red wins if both are set.
     */
    private boolean  green1, green2, green3,green4;
    private boolean  red1, red2, red3,red4 = false;

    private TextView mTextViewCountDown;
    /**
     * Two minutes: 120000 ms is 2 × 60 × 1000, which shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick and on restore, so a restarted timer counts down from what is
     * left, not from START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant when the countdown ends, saved so a recreated activity can subtract the
     * time that passed meanwhile.
     */
    private long mEndTime;
    public static Dialog diolMC1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the screen content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Set the Header
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // These lookups run only outside landscape, so in landscape ch_header and header stay
            // null; no other method here reads them.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe  = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Read at creation, so Nor_Tre_2020_Start must have filled these static fields before this
        // activity opens.
        EX2020_MC_Q5 = Nor_Tre_2020_Start.ThChMC_Q5;
        EX2020_MC_AN51 = Nor_Tre_2020_Start.ThChMC_AN51;
        EX2020_MC_AN52 = Nor_Tre_2020_Start.ThChMC_AN52;
        EX2020_MC_AN53 = Nor_Tre_2020_Start.ThChMC_AN53;
        EX2020_MC_AN54 = Nor_Tre_2020_Start.ThChMC_AN54;

        //set the Text from the previous page
        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);
        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false,
        // onFinish never runs and a rotation does not restart the timer, so grading then waits for
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after a configuration change,
        // onRestoreInstanceState restarts it if it was running, which avoids two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Writes 0 under "Nor_Tre_2020_MUCH_5", then lets the checked option overwrite it: 1 for the
     * first option, 0 for any other. It reads the value back for display, so option 1 shows 1 and
     * option 3 shows 0. With nothing checked the key stays 0. All four options are then disabled,
     * and onSaveInstanceState records this through isEnabled().
     */
    public void calculate() {

        SharedPreferences settings = getSharedPreferences("TreaExams", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Nor_Tre_2020_MUCH_5", 0);
        editor.apply();

        // Each branch also sets the colour flag that onRestoreInstanceState replays after a
        // rotation.
        if(rbtn1.isChecked()){editor.putInt("Nor_Tre_2020_MUCH_5", 1); rbtn1.setBackgroundColor(Color.GREEN);green1=true;editor.apply();}
        if(rbtn2.isChecked()){rbtn2.setBackgroundColor(Color.RED); editor.putInt("Nor_Tre_2020_MUCH_5", 0);red2=true;editor.apply();}
        if(rbtn3.isChecked()){editor.putInt("Nor_Tre_2020_MUCH_5", 0); rbtn3.setBackgroundColor(Color.RED);editor.apply();red3=true;}
        if(rbtn4.isChecked()){rbtn4.setBackgroundColor(Color.RED); editor.putInt("Nor_Tre_2020_MUCH_5", 0);editor.apply();red4=true;}

        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write is asynchronous.
        int ans = settings.getInt("Nor_Tre_2020_MUCH_5",0);
        // The first option is painted green, and green1 is set, whatever was picked, so a wrong
        // pick stays red beside a green first option.
        rbtn1.setBackgroundColor(Color.GREEN); marks.setText(Integer.toString(ans)+"  درجة");
        green1=true;
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label works as the state flag. Before grading, a tap grades and relabels; after
     * grading, a tap opens Nor_Tre_2020_TF_1. Cancelling the timer and clearing mTimerRunning
     * keeps onFinish from grading a second time and keeps a rotation from restarting the
     * countdown.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Nor_Tre_2020_TF_1.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens Mock_Tre_2020 without grading or cancelling this activity's timer.
     */
    public void toexams(View view){
        startActivity(new Intent(this, Mock_Tre_2020.class));
    }

    /**
     * The end time is recorded before the timer starts so onSaveInstanceState can store it; the
     * CountDownTimer then ticks every 1000 ms from mTimeLeftInMillis.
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
     * Formats whole seconds as mm:ss, for example 95400 ms → 95 s → 01:35; anything under a second
     * shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // The remaining time, running flag and end time let onRestoreInstanceState resume the
        // countdown.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);

        savedInstanceState.putString("mark",marks.getText().toString());
        // The label is stored so that restoring it keeps next() on the same branch as before the
        // rotation.
        savedInstanceState.putString("التالي",btnnext.getText().toString());

        // Read from the views, so the values reflect whether calculate() has already disabled
        // them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4",edit4);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4",green4);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first. If the timer was running, the time is
        // recomputed from the end time: an end at T+50000 restored at T+48000 leaves 2000 ms. If
        // the end has passed, the value is not positive and the restarted timer finishes at once,
        // which grades the answer.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is replayed; a true value leaves the newly inflated button in its default
        // enabled state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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

        // Green is painted before red, so a button with both flags ends red.
        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
