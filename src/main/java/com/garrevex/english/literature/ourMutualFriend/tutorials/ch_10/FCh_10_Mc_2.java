/*
 * Shows the second multiple-choice question of this chapter: the question text and four answers
 * are copied from static fields of FCh_10_Start, and a two-minute countdown runs. Grading happens
 * when the user submits through next or when the countdown ends. It records 1 for the third option
 * and 0 otherwise under "Ch_10_MC_AN2" in the "OMF_exe" preferences, colours the options and locks
 * them. After grading, the next press of the same button opens FCh_10_Mc_3. Instance-state save
 * and restore keep the countdown deadline, the mark label, the button label, the locked options
 * and the colour flags across recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class FCh_10_Mc_2 extends AppCompatActivity {

    String Ch_10_MC_Q2, Ch_10_MC_AN21, Ch_10_MC_AN22, Ch_10_MC_AN23, Ch_10_MC_AN24;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    TextView ques, marks;
    public static Dialog diolMC1;

    private TextView ch_header;
    View header;

    /**
     * Two minutes, in milliseconds. This is the only source of the initial remaining time.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * This is the absolute deadline, in currentTimeMillis terms, used to work out the remaining
     * time after recreation.
     */
    private long mEndTime;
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

        // FLAG_SECURE keeps this question screen out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int currentOrientation = getResources().getConfiguration().orientation;
        // The header is configured only in non-landscape orientation. Otherwise ch_header and
        // header remain null.
        if (currentOrientation != ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The question and answers come from static fields, so FCh_10_Start must have set them
        // before this screen opens.
        Ch_10_MC_Q2 = FCh_10_Start.ThChMC_Q2;
        Ch_10_MC_AN21 = FCh_10_Start.ThChMC_AN21;
        Ch_10_MC_AN22 = FCh_10_Start.ThChMC_AN22;
        Ch_10_MC_AN23 = FCh_10_Start.ThChMC_AN23;
        Ch_10_MC_AN24 = FCh_10_Start.ThChMC_AN24;

        ques.setText(Ch_10_MC_Q2);
        rbtn1.setText(Ch_10_MC_AN21);
        rbtn2.setText(Ch_10_MC_AN22);
        rbtn3.setText(Ch_10_MC_AN23);
        rbtn4.setText(Ch_10_MC_AN24);

        // The counter starts out showing "02:00": 120000 / 1000 is 120 s, 120 / 60 is 2 minutes,
        // and 120 % 60 is 0 seconds.
        updateCountDownText();

        // A tap on the counter halts the countdown but leaves the question ungraded and the
        // options enabled.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // With a saved state the timer is not started here. onRestoreInstanceState restarts it
        // only if it was running when the state was saved.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Each field mirrors one option's enabled state, and they are used only inside save and
     * restore.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * These colour flags are set during grading and let restore repaint the options.
     */
    private boolean green1, green2, green3 ;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;


    /**
     * The stored score starts at 0. Of the four checked-option branches, only rbtn3 writes 1, so
     * the mark is 1 only when the third option was selected. The third option is then painted
     * green in every case, and any other checked option is painted red.
     */
    public void calculate() {

        SharedPreferences pref = this.getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Zeroing the key up front makes an unanswered timeout store 0 instead of an older result.
        editor.putInt("Ch_10_MC_AN2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_10_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN2", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_10_MC_AN2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN2", 0);
            editor.apply();
            red4 = true;
        }
        // The score is read back from the preferences rather than kept in a local variable.
        // apply() has already updated the in-memory copy, so the latest write is returned.
        int s = pref.getInt("Ch_10_MC_AN2", 0);
        // The correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(s) + "  " + "درجة");

        // Locking all four options after grading stops the answer from being changed once the mark
        // is shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * While the label is not "التالي", this grades the question, switches the label and stops the
     * countdown. Once the label is "التالي", the same button moves on to FCh_10_Mc_3.
     */
    public void next(View view) {

        CharSequence btntext = btnnext.getText();

        if ("التالي".contentEquals(btntext)) {
            Intent intent = new Intent(FCh_10_Mc_2.this, FCh_10_Mc_3.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Clearing the flag means a save after grading records a stopped timer, so restore
            // does not restart it.
            mTimerRunning = false;
        }
    }
    /**
     * This opens OMF_exe. The view parameter is not used.
     */
    public void toexams(View view) {
        Intent f = new Intent(FCh_10_Mc_2.this, OMF_exe.class);
        startActivity(f);
    }

    /**
     * The deadline is set from now plus the remaining time, and then a one-second-tick countdown
     * over that remaining time begins. mCountDownTimer is overwritten with the new instance.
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
     * Remaining milliseconds are truncated to whole seconds. For example, 59500 ms gives 59 s,
     * shown as "00:59".
     */
    private void updateCountDownText(){

        long millis = mTimeLeftInMillis;

        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000  ) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d" , minutes , seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft" , mTimeLeftInMillis);
        outState.putBoolean("timerRunning" , mTimerRunning);
        outState.putLong("endTime" , mEndTime);

        String mark = marks.getText().toString();
        outState.putString("mark" , mark);
        String text1 = btnnext.getText().toString();
        // The button text is stored under its own Arabic label as the key. Restore reads it back
        // with the same key.
        outState.putString("التالي" ,text1);

        // The enabled states are captured from the views at save time, so options locked by
        // grading stay locked after recreation.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);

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
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Saved false values disable an option. True values leave the option as onCreate made it.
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

        // The red pass runs after the green pass, so a red flag overrides green for the same
        // option.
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
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
