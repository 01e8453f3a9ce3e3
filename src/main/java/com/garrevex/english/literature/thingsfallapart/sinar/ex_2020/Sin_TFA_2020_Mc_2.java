/*
 * Presents the second timed multiple-choice question in the same way: texts from static fields of
 * Sin_TFA_2020_Start fill the "multi" layout, and a two-minute countdown starts on a fresh launch.
 * calculate stores 0 or 1 under "Sin_TFA_2020_MC_AN2" in the "TFAExams" preferences, with option 4
 * as the answer scored 1, then colours and disables the options. After grading, the next button
 * opens Sin_TFA_2020_Mc_3. Instance state carries the timer, mark, button label and option flags
 * across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.sinar.ex_2020;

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
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Sin_TFA_2020_Mc_2 extends AppCompatActivity {

    String EX2020_MC_Q2, EX2020_MC_AN21, EX2020_MC_AN22, EX2020_MC_AN23, EX2020_MC_AN24;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick and saved in the bundle, so a recreated activity
     * does not restart at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, red3 = false;
    private boolean red4 = false, green4 = false;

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

//prevent screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

//header
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        //to exams
        btnexe = findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Texts are read from static fields of Sin_TFA_2020_Start; whatever they hold when this
        // activity is created is what appears.
        EX2020_MC_Q2 = Sin_TFA_2020_Start.ThingsMC_Q2;
        EX2020_MC_AN21 = Sin_TFA_2020_Start.ThingsMC_AN21;
        EX2020_MC_AN22 = Sin_TFA_2020_Start.ThingsMC_AN22;
        EX2020_MC_AN23 = Sin_TFA_2020_Start.ThingsMC_AN23;
        EX2020_MC_AN24 = Sin_TFA_2020_Start.ThingsMC_AN24;

        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);
        // Draws the starting time once so the text is filled before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown text only stops the timer; no grading happens, the options stay
        // enabled and the next button still grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Starting only when there is no saved state avoids a second timer, since
        // onRestoreInstanceState restarts one itself when the saved flag says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Resets "Sin_TFA_2020_MC_AN2" to 0, then stores 1 only if option 4 is checked; a checked
     * option 1, 2 or 3 turns red and is flagged. Choosing option 1 shows "0  درجة", choosing
     * option 4 shows "1  درجة", and no choice leaves 0.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TFAExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Sin_TFA_2020_MC_AN2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Sin_TFA_2020_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_TFA_2020_MC_AN2", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_TFA_2020_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_TFA_2020_MC_AN2", 1);
            editor.apply();
            green4 = true;
        }

        // Reading back right after apply() works because apply() updates the in-memory preferences
        // before writing to disk.
        int score = prefs.getInt("Sin_TFA_2020_MC_AN2", 0);
        // Option 4 is painted green and flagged even when not chosen, so the right answer is
        // always revealed.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking all four options ends answering; onSaveInstanceState reads these enabled states
        // to keep the lock after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press, while the label differs from the text set after grading, scores the answer
     * and stops the timer; the next press opens Sin_TFA_2020_Mc_3. Both branches depend on the
     * exact label text, which is also set in onFinish and restored from the bundle.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Sin_TFA_2020_Mc_3.class));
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
        startActivity(new Intent(this, Mock_TFA_2020.class));
    }

    /**
     * Builds a new timer that ticks every second from the current remainder, so a restore can
     * resume part-way; mEndTime becomes now plus that remainder.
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

        // Integer division floors to whole seconds first: 61,999 ms becomes 61 s, shown as
        // "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three values let onRestoreInstanceState either resume the countdown or just show
        // the frozen remainder.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        //record the radio buttons answers
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        //radiobutton's green and red color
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

        // Runs after onCreate, so the views already exist; the saved remainder is drawn first and
        // replaced below if the timer resumes.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Remaining time is worked out from the saved end time: an end time 30,000 ms after
        // saving, restored 4,000 ms later, leaves 26,000 ms for startTimer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //answers radio buttons
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only a false flag acts, so options that were still enabled keep the state onCreate left
        // them in.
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
        //radiobutton's green and red color
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green and would win on a button with both flags; calculate only
        // marks option 4 green and options 1 to 3 red, so they never meet.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot grade and write preferences after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
