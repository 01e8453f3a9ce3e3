/*
 * Runs one timed multiple-choice question, the tenth of this chapter's set, using question and
 * answer text taken from static fields of FCh_2_Start. The result is stored in the private
 * preferences file "OMF_exe" under "Ch_2_MC_AN10", with rbtn2 as the only answer that scores 1.
 * The activity then moves on to FCh_2_Mc_11. A two-minute CountDownTimer and the next button both
 * funnel into calculate, which scores the answer, colours and disables the four buttons and
 * changes the button label. That label then decides whether the next press grades or navigates.
 * Timer, mark, label, enabled and colour state survive recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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

public class FCh_2_Mc_10 extends AppCompatActivity {
    private Button btnnext;
    TextView marks;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_2_MC_Q10;
    String Ch_2_MC_AN101;
    String Ch_2_MC_AN102;
    String Ch_2_MC_AN103;
    String Ch_2_MC_AN104;
    private Button btnexe;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView ch_header;

    /**
     * Two minutes in milliseconds, the starting value of mTimeLeftInMillis before any tick or
     * restore changes it.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, kept so a restored activity can work out the real time
     * left.
     */
    private long mEndTime;
    /**
     * Filled from isEnabled() when state is saved, then read back to re-lock graded buttons.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * calculate sets these flags; on restore, green is painted before red for each button, so red
     * takes precedence.
     */
    private boolean green1, green2, green3, red1, red2, red3, red4, green4;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        red4 = false;
        green4 = false;
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE stops screenshots and hides the window in the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // The header text and colour are touched only outside landscape orientation.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);
        // Values come straight from FCh_2_Start's static fields, which have to be set before this
        // screen is opened.
        Ch_2_MC_Q10 = FCh_2_Start.ThChMC_Q10;
        Ch_2_MC_AN101 = FCh_2_Start.ThChMC_AN101;
        Ch_2_MC_AN102 = FCh_2_Start.ThChMC_AN102;
        Ch_2_MC_AN103 = FCh_2_Start.ThChMC_AN103;
        Ch_2_MC_AN104 = FCh_2_Start.ThChMC_AN104;
        ques.setText(Ch_2_MC_Q10);
        rbtn1.setText(Ch_2_MC_AN101);
        rbtn2.setText(Ch_2_MC_AN102);
        rbtn3.setText(Ch_2_MC_AN103);
        rbtn4.setText(Ch_2_MC_AN104);

        // Before any tick, 120000 ms formats as "02:00" (120 s gives 2 minutes and 0 seconds).
        updateCountDownText();


        // A tap on the countdown halts the timer but leaves the answer ungraded and editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only without saved state; a recreated activity resumes it in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the key to 0, then lets every checked button overwrite it; rbtn2 alone stores 1, so
     * an unchecked group scores 0.
     */
    public void calculate() {
        SharedPreferences myP = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = myP.edit();

        editor.putInt("Ch_2_MC_AN10", 0);

        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_MC_AN10", 1);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_2_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN10", 0);
            editor.apply();
            red4 = true;
        }
        // Because apply() updates the in-memory preferences immediately, this read returns this
        // call's value; choosing rbtn2 shows "1", any other choice shows "0".
        int score = myP.getInt("Ch_2_MC_AN10", 0);
        // Always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        // Set regardless of the choice, so a restore always shows rbtn2 as the correct answer.
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة" );
        // Locking all four buttons prevents a change after grading; the edit flags persist this
        // across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label acts as the state: before grading, a press grades and relabels; once
     * relabelled, by this method or by onFinish, a press opens FCh_2_Mc_11.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(FCh_2_Mc_10.this, FCh_2_Mc_11.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer stops onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View v) {
        startActivity(new Intent(FCh_2_Mc_10.this, OMF_exe.class));

    }

    /**
     * Sets the end time before counting down from the current mTimeLeftInMillis, so a resumed
     * countdown continues from the restored remainder.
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
                // When time runs out, the current choice is graded (0 if none) and the label
                // changes so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole seconds only; for example, 59999 ms becomes 59 s and shows "00:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keys written here are read back under the same names in onRestoreInstanceState.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label text itself.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The stored remainder is shown first, then replaced by end time minus now if the timer
        // was running; an end of T+90000 restored at T+45000 resumes with 45000 ms.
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
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling happens here, and any button saved as enabled keeps the state it was
        // given when the layout was inflated.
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
        // Green repaints run before red ones, so a red flag wins on the same button.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
