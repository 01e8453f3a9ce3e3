/*
 * Shows question five of the 2009 comprehension exam as four radio choices with a four-minute
 * countdown. Grading in calculate() runs from the first tap of next() or from the timer's
 * onFinish. It writes 2 or 0 under 2009_CMUCH_5 in the CompreExams preferences, paints the choices
 * and disables them. Once graded, the button label matches the literal next() checks, so the
 * following tap opens Ex_2009_Mc_6. The saved instance state carries the countdown, mark text,
 * button label, enabled flags and colour flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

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

public class Ex_2009_Mc_5 extends AppCompatActivity {

    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView ch_header;
    TextView marks;
    private Button btnnext, btnexe;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2009_MC_Q5, EX2009_MC_AN51, EX2009_MC_AN52, EX2009_MC_AN53, EX2009_MC_AN54;
    /**
     * Four minutes in milliseconds; the display starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Kept current by onTick, so saving it lets a recreated activity resume the countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time used on restore to account for time spent during recreation.
     */
    private long mEndTime;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate(); they are saved because background colours are otherwise
     * lost when the activity is rebuilt.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts are read from static fields that Ex_2009_Start sets, so they must be filled before
        // this activity is launched.
        EX2009_MC_Q5 = Ex_2009_Start.MC_Q5;
        EX2009_MC_AN51 = Ex_2009_Start.MC_AN51;
        EX2009_MC_AN52 = Ex_2009_Start.MC_AN52;
        EX2009_MC_AN53 = Ex_2009_Start.MC_AN53;
        EX2009_MC_AN54 = Ex_2009_Start.MC_AN54;
        ques.setText(EX2009_MC_Q5);
        rbtn1.setText(EX2009_MC_AN51);
        rbtn2.setText(EX2009_MC_AN52);
        rbtn3.setText(EX2009_MC_AN53);
        rbtn4.setText(EX2009_MC_AN54);
        // Shows 04:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // A tap on the countdown halts the timer without grading, leaving the choices editable and
        // skipping onFinish.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation the timer is not started here; onRestoreInstanceState restarts it if
        // the saved state says it was running.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Starts from 0 so that a question with nothing checked stores 0 marks.
        editor.putInt("2009_CMUCH_5", 0);
        editor.apply();
        // Each checked button overwrites the key in order, so the last checked button wins. Only
        // rbtn3 gives 2 marks.
        if (rbtn1.isChecked()) {
            editor.putInt("2009_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2009_CMUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2009_CMUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2009_CMUCH_5", 0);
            editor.apply();
            red4 = true;
        }

        // The value put just before is visible here because apply() changes the in-memory map
        // immediately.
        int total = prefs.getInt("2009_CMUCH_5", 0);

        // The correct choice, rbtn3, is always shown green whatever was picked, next to a red
        // wrong pick.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(total) + "  درجة");

        // Disabling prevents answering again; the enabled flags are what onSaveInstanceState
        // records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    public void next(View v) {
        String next = "التالي";

        // The first tap grades and relabels the button; after that the label matches and the tap
        // navigates.
        if (next.equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2009_Mc_6.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Prevents onFinish from grading again once the user has already graded.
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
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The countdown runs from the remaining time with 1000 ms ticks, so a restarted timer
        // resumes instead of resetting.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the question is graded automatically and the button switches
                // to navigation.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // Integer division drops partial seconds; for example 240000 ms gives 240 s, which is 4
        // minutes and 0 seconds and shows as 04:00.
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
        // The button label is saved under a key equal to the label literal and read back with the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());

        // After calculate() all four are disabled, so a graded question saves every flag as false.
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
            // The remaining time comes from the deadline. For example, with 50000 ms left and a
            // restore 20000 ms later, 30000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is re-applied; enabled buttons keep the layout's default state.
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

        if (green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4==true){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red is painted after green, so if both flags are set on one button it ends up red.
        if (red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if (red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if (red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if (red4==true){rbtn4.setBackgroundColor(Color.RED);}


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here the timer is cancelled after super.onDestroy(); either way onFinish cannot fire on
        // the destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public void openDialog() {
        // The dialog is stored statically so that cancel(), wired from the passage layout, can
        // dismiss it.
        diol = new Dialog(this);


        diol.setContentView(R.layout.passage_2009);
        diol.show();


    }

    public void cancel(View v) {
        // Depends on openDialog() having stored a dialog in diol before this is called.
        diol.cancel();
    }

}
