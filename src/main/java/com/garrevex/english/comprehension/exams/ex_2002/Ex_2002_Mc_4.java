/*
 * Runs one timed multiple-choice question of the 2002 comprehension exam. The question and its
 * four options come from static fields on Ex_2002_Start, and a two-minute countdown runs on
 * screen. The first press of the next button, or the timer running out, calls calculate. calculate
 * stores the score under "2002_CMUCH_4" in the "CompreExams" preferences, colours the options and
 * locks them, and the button's label becomes "Next". A second press then opens Ex_2002_Mc_5. The
 * label, the marks text, which options are enabled and which colours were painted are saved in the
 * instance-state bundle, so they survive recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2002;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2002_Mc_4 extends AppCompatActivity {
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    String EX2002_MC_Q4,EX2002_MC_AN41, EX2002_MC_AN42,EX2002_MC_AN43,
            EX2002_MC_AN44;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Copied from the radio buttons only inside onSaveInstanceState, and read back in
     * onRestoreInstanceState to lock the options again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The green and red flags record which backgrounds calculate painted, so
     * onRestoreInstanceState can paint the same colours on the recreated views.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    /**
     * Each tick lowers this value, and it is saved under "millisLeft". It goes back to the full
     * two minutes only when the activity is created fresh.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer. After recreation it gives the true remaining time,
     * counting the time spent away.
     */
    private long mEndTime;
    /**
     * Set by openDialog. cancel uses it without a null check, so cancel needs openDialog to have
     * run first.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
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
        red4 = false;
        green4 = false;



        // FLAG_SECURE keeps the question out of screenshots, screen recordings and non-secure
        // displays.
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Configuration configuration = getResources().getConfiguration();
        int orientation = configuration.orientation;

        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2002);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2002);
        }

        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2002);
        btnexe.setBackgroundResource(R.color.EX2002);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Ex_2002_Start's static fields must be filled before this activity starts, or the
        // question and option texts come out null.
        EX2002_MC_Q4 = Ex_2002_Start.MC_Q4;
        EX2002_MC_AN41 = Ex_2002_Start.MC_AN41;
        EX2002_MC_AN42 = Ex_2002_Start.MC_AN42;
        EX2002_MC_AN43 = Ex_2002_Start.MC_AN43;
        EX2002_MC_AN44 = Ex_2002_Start.MC_AN44;

        ques.setText(EX2002_MC_Q4);
        rbtn1.setText(EX2002_MC_AN41);
        rbtn2.setText(EX2002_MC_AN42);
        rbtn3.setText(EX2002_MC_AN43);
        rbtn4.setText(EX2002_MC_AN44);

        // Shows the starting time before the first tick; after recreation onRestoreInstanceState
        // calls it again with the saved time.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. Because mTimerRunning becomes
        // false, a later restore will not restart the timer either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes 0 first, then lets each checked option overwrite it; only the second option writes 2.
     * For example, with rbtn2 checked the key holds 2 and the label reads "2  marks", while with
     * nothing checked it stays 0. The second option is always painted green and every option is
     * disabled, so the answer is locked and the correct choice shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        int defaultValue = 0;
        // Writing 0 before the checks means a missing selection still stores 0 in place of any
        // older score under this key.
        editor.putInt("2002_CMUCH_4", defaultValue);
        editor.apply();

        if (rbtn1.isChecked()) {
            defaultValue = 0;
            editor.putInt("2002_CMUCH_4", defaultValue);
            rbtn1.setBackgroundColor(Color.RED);
           red1 =true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            defaultValue = 2;
            editor.putInt("2002_CMUCH_4",defaultValue);
           green2 =true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            defaultValue = 0;
            editor.putInt("2002_CMUCH_4", defaultValue);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            defaultValue = 0;
            editor.putInt("2002_CMUCH_4", defaultValue);
            editor.apply();
            red4 =true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value written
        // just above.
        int MCmark4 = sharedPref.getInt("2002_CMUCH_4", 0);
        // Painted green whatever was picked, so a wrong pick shows red next to the correct answer.
        // green2 is set so the colour comes back after recreation.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(MCmark4) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label acts as the state. Any label other than "Next" scores the question and
     * stops the timer; "Next" moves on to question 5. The label is saved in the bundle, so a
     * rotation after scoring does not score again.
     */
    public void next(View view) {

        // contentEquals compares the button's CharSequence text directly, with no need to convert
        // it to a String.
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(Ex_2002_Mc_4.this, Ex_2002_Mc_5.class));

        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * The deadline is taken from the current remaining time, so a restart after restore continues
     * the countdown rather than beginning at two minutes.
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
                btnnext.setText("Next");

            }
        }.start();


    }

    @SuppressLint("WrongViewCast")
    private void updateCountDownText() {
        // For example, 75000 ms is 75 s, giving 1 minute and 15 seconds, shown as "01:15".
        // Leftover milliseconds are dropped by the integer division.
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
        // The marks and the button label are saved as their displayed text and restored word for
        // word.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

    /**
     * This runs after onCreate, which skipped startTimer because a bundle existed, so any restart
     * of the timer happens only here.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();


        // The remaining time is worked out again from the deadline. For example, if the deadline
        // was 30 s away when saved and recreation took 2 s, the timer restarts with 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // This can only disable options, since the fresh layout has them enabled, so a question
        // that was never scored stays answerable.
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
        // The red checks come after the green ones, so if both flags were set for one option it
        // would end up red.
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

    /**
     * The timer is cancelled before the activity goes away, so onFinish cannot call calculate or
     * touch this instance's views afterwards.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new dialog showing the 2002 passage and replaces the static reference
     * that cancel closes.
     */
    public void openDialog() {
        diol = new Dialog(Ex_2002_Mc_4.this);
        diol.setContentView(R.layout.passage_2002);
        diol.show();
    }

    /**
     * This closes only the dialog most recently opened by openDialog.
     */
    public void cancel(View view){
        diol.cancel();
    }

}
