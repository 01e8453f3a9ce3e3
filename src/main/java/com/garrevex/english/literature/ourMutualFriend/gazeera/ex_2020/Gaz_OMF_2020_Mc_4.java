/*
 * Presents the fourth timed multiple-choice question, grades it and then leads on to
 * Gaz_OMF_2020_Mc_5. Its text and options come from static fields of Gaz_OMF_2020_Start, and a
 * two-minute CountDownTimer runs on a fresh launch. A first press of the next button, or expiry of
 * the timer, calls calculate(). That stores 1 or 0 under "Gaz_OMF_EX2020_MC_AN4" in "OMFExams",
 * paints the options, shows the mark and disables the choices, then changes the button label so
 * the following press navigates. Timer, label, mark and per-option flags are saved to and redrawn
 * from the instance-state Bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020_Demo;

import java.util.Locale;

public class Gaz_OMF_2020_Mc_4 extends AppCompatActivity {

    private Button btnnext, btnexe;
    public static Dialog diolMC1;

    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2020_MC_Q4, EX2020_MC_AN41, EX2020_MC_AN42, EX2020_MC_AN43, EX2020_MC_AN44;
    TextView ques;
    View header;

    private TextView ch_header;

    /**
     * Two minutes; mTimeLeftInMillis begins here and is replaced on every tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown, used after recreation to work out how much time really
     * remains.
     */
    private long mEndTime;

    private boolean edit1, edit2, edit3, edit4; // save record for: enabled state of the answers
    /**
     * Recorded by calculate so the colours can be replayed after recreation.
     */
    private boolean green1, green2, green3, green4 ; // save record green for: answer
    private boolean red1, red2, red3, red4 = false; //answer

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // 2 is Configuration.ORIENTATION_LANDSCAPE; the header is configured only in other
        // orientations.
        if (this.getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_OMF_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Gaz_OMF_2020_Start must have set these statics before this screen opens.
        EX2020_MC_Q4 = Gaz_OMF_2020_Start.ThingsMC_Q4;

        EX2020_MC_AN41 = Gaz_OMF_2020_Start.ThingsMC_AN41;
        EX2020_MC_AN42 = Gaz_OMF_2020_Start.ThingsMC_AN42;
        EX2020_MC_AN43 = Gaz_OMF_2020_Start.ThingsMC_AN43;
        EX2020_MC_AN44 = Gaz_OMF_2020_Start.ThingsMC_AN44;

        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);

        // Displays "02:00" up front: 120000 / 1000 = 120 s, which is 2 minutes and 0 seconds.
        updateCountDownText();

        // Stops the countdown on tap without grading, so the answer stays open until the next
        // button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer; recreation relies on onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The key is reset to 0 first, and only a checked second option raises it to 1; each checked
     * wrong option is painted red.
     */
    public void calculate() {
        SharedPreferences mk = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor Ededit = mk.edit();
        Ededit.putInt("Gaz_OMF_EX2020_MC_AN4", 0);
        Ededit.apply();
        if (rbtn1.isChecked()) {
            Ededit.putInt("Gaz_OMF_EX2020_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            Ededit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            Ededit.putInt("Gaz_OMF_EX2020_MC_AN4", 1);
            green2 = true;
            Ededit.apply();
        }
        if (rbtn3.isChecked()) {
            Ededit.putInt("Gaz_OMF_EX2020_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            Ededit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            Ededit.putInt("Gaz_OMF_EX2020_MC_AN4", 0);
            Ededit.apply();
            red4 = true;
        }
        // apply() has already updated the in-memory preferences, so this read returns the value
        // just written.
        int result = mk.getInt("Gaz_OMF_EX2020_MC_AN4", 0);
        // The second option is always shown green after grading. For example, choosing option 3
        // gives option 3 red, option 2 green and a mark of 0.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(result) + "  " + "درجة");
        // All options are disabled so the answer cannot change; the saved enabled flags come from
        // these views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View view) {
        // Matching this label means grading already happened, so the press moves to the next
        // question instead of grading again.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Gaz_OMF_2020_Mc_4.this, Gaz_OMF_2020_Mc_5.class);
            startActivity(i);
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
        SharedPreferences lock = getSharedPreferences("Register", MODE_PRIVATE);
        String reg_main = lock.getString("reg_main", "0.0");
        if (reg_main.equals("ok")) {
            Intent i2 = new Intent(Gaz_OMF_2020_Mc_4.this, Mock_OMF_2020.class);
            startActivity(i2);
        } else {
            Intent i2 = new Intent(Gaz_OMF_2020_Mc_4.this, Mock_OMF_2020_Demo.class);
            startActivity(i2);
        }
    }

    /**
     * Starts from the current mTimeLeftInMillis, so the restore path sets it first; it ticks once
     * a second.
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

    private void updateCountDownText() {
        // For example, 61999 ms truncates to 61 s and shows "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label text doubles as its own Bundle key, matched by the restore code.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are captured from the views at the moment of saving.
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

        // Restored first so the display shows the saved time even when the timer will not restart.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText((savedInstanceState.getString("التالي")));

        updateCountDownText();

        // A running timer resumes from the saved end time: 45000 ms ahead at save time and a 3000
        // ms gap leave 42000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabled flags are applied; the views otherwise keep the layout's state.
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
        // Red is applied after green, so red would win for an option with both flags set.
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
        // Cancelling here keeps onTick and onFinish from updating views or grading once the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
