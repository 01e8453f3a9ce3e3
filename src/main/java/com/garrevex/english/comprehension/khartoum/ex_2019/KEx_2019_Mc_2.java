/*
 * Shows the next timed multiple-choice question and scores it the same way, then leads on to
 * KEx_2019_Mc_3. onCreate loads the question and options from KEx_2019_Start and starts a
 * two-minute countdown. A timeout, or a tap on the next button while its text is not "Next", calls
 * calculate. calculate writes 2 marks for option two or 0 otherwise under "2019_CMUCH_2", colours
 * the options and locks them. Saved instance state carries the remaining time, deadline, mark and
 * button text, enabled states and colour flags across recreation.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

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

import java.util.Locale;

public class KEx_2019_Mc_2 extends AppCompatActivity {

    View header;
    private TextView ch_header, mTextViewCountDown;
    private Button btnnext, btnexe;
    TextView marks;
    public static Dialog diolMC1;
    public static Dialog diol;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    String EX2019_MC_Q2, EX2019_MC_AN21, EX2019_MC_AN22, EX2019_MC_AN23, EX2019_MC_AN24;
    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms gives a two-minute countdown that starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    /**
     * mEndTime holds the absolute deadline in wall-clock milliseconds, used to correct the
     * remaining time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;
    /**
     * The green and red flags mirror the option backgrounds painted by calculate. View backgrounds
     * are not restored automatically, so these flags are saved instead.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3;
    private boolean red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and capture of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The content comes from static fields of KEx_2019_Start, which must be set before this
        // screen opens.
        EX2019_MC_Q2 = KEx_2019_Start.MC_Q2;
        EX2019_MC_AN21 = KEx_2019_Start.MC_AN21;
        EX2019_MC_AN22 = KEx_2019_Start.MC_AN22;
        EX2019_MC_AN23 = KEx_2019_Start.MC_AN23;
        EX2019_MC_AN24 = KEx_2019_Start.MC_AN24;
        ques.setText(EX2019_MC_Q2);
        rbtn1.setText(EX2019_MC_AN21);
        rbtn2.setText(EX2019_MC_AN22);
        rbtn3.setText(EX2019_MC_AN23);
        rbtn4.setText(EX2019_MC_AN24);
        updateCountDownText();

        // A tap on the counter cancels the countdown, so the question is then scored only through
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
        // With saved state present, onRestoreInstanceState decides whether to restart the timer,
        // so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        int i;
        SharedPreferences preferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing 0 up front means an unanswered question scores 0.
        editor.putInt("2019_CMUCH_2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2019_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        // Option two is the one scored 2; every other checked option writes 0 and is painted red.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_CMUCH_2", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2019_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_2", 0);
            editor.apply();
            red4 = true;
        }
        // The value is read back from the in-memory preferences that apply has already updated. A
        // checked rbtn2 gives "2  marks", and any other choice gives "0  marks".
        i = preferences.getInt("2019_CMUCH_2", 0);
        // Option two is always marked green after scoring, which reveals the expected answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(i) + "  marks");
        // Disabling the options freezes the answer. Their enabled state is saved so the lock
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View v) {
        // When the text already reads "Next", the tap opens KEx_2019_Mc_3; otherwise this tap
        // scores the question, cancels the timer and relabels the button.
        if ("Next".contentEquals(btnnext.getText())) {
            Intent i = new Intent(KEx_2019_Mc_2.this, KEx_2019_Mc_3.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        openDialog();
    }

    private void startTimer() {
        // The start time plus the remaining time gives the deadline that onRestoreInstanceState
        // uses.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mMillisUntilFinished) {
                // Each tick, about every 1000 ms, keeps mTimeLeftInMillis current for display and
                // saving.
                mTimeLeftInMillis = mMillisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the question is scored as it stands and the button switches
                // to "Next".
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates: 61999 ms becomes 61 s, shown as 01:01.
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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // Enabled states are sampled here from the views themselves.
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
        // The remaining time and running flag come back first; the mark and button text are
        // restored as plain strings.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline. With 30000 ms left at save and
            // 5000 ms spent recreating, the new timer runs for 25000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options saved as disabled are locked again; enabled ones are left as created.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        // Colours are repainted from the flags, reds last, so red overrides green on the same
        // option.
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

    public void openDialog() {
        // A fresh dialog with the passage layout is created on every call and stored in the static
        // field.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }

    public void cancel(View v) {
        // This dismisses the dialog from the latest openDialog call. Before any such call, diol is
        // null.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before destruction so its callbacks do not run against a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
