/*
 * Shows the sixth timed multiple-choice question of the 2016 exam, with texts taken from
 * Ex_2016_Start and a four-minute countdown. The first press of the next button, or the end of the
 * countdown, calls calculate. calculate writes 2 points for the first option and 0 for any other
 * choice or no choice under "2016_CMUCH_6" in the "CompreExams" preferences, shows the mark,
 * colours the options and disables them. A later press opens Ex_2016_Mc_7. Timer position, mark,
 * button label and per-option colour and enabled flags are saved to and restored from the
 * instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2016_Mc_6 extends AppCompatActivity {
    /**
     * Static passage dialog; each openDialog call overwrites it, and cancel acts on the latest
     * one.
     */
    public static Dialog diol;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    View header;
    String EX2016_MC_Q6,EX2016_MC_AN61,EX2016_MC_AN62,EX2016_MC_AN63,EX2016_MC_AN64;
    /**
     * Colour flags mirror the backgrounds set in calculate, so a recreated screen can paint the
     * same colours.
     */
    private boolean red1,red2,red3;
    private boolean green1,green2,green3,green4,edit1,edit2,edit3,edit4;
    public static Dialog diolMC1;
    private TextView ch_header;
    private Button btnnext,btnexe;

    /**
     * Four minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private boolean red4 = false;

    /**
     * Counts down from 240000 through onTick; it also feeds updateCountDownText and the saved
     * bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute deadline from System.currentTimeMillis, used to resume the countdown accurately
     * after recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks= (TextView) findViewById(R.id.marks);
        btnnext= (Button) findViewById(R.id.next);
        // The secure flag blocks screenshots and screen recording of this question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        btnexe= (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= (TextView) findViewById(R.id.marks);
        // These static texts are read, not computed, so Ex_2016_Start must have filled them before
        // this activity starts.
        EX2016_MC_Q6 = Ex_2016_Start.MC_Q6;
        EX2016_MC_AN61 = Ex_2016_Start.MC_AN61;
        EX2016_MC_AN62 = Ex_2016_Start.MC_AN62;
        EX2016_MC_AN63 = Ex_2016_Start.MC_AN63;
        EX2016_MC_AN64 = Ex_2016_Start.MC_AN64;
        ques.setText(EX2016_MC_Q6);
        rbtn1.setText(EX2016_MC_AN61);
        rbtn2.setText(EX2016_MC_AN62);
        rbtn3.setText(EX2016_MC_AN63);
        rbtn4.setText(EX2016_MC_AN64);

        updateCountDownText();
        // A tap on the timer text only halts the countdown; scoring still waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored activity gets its timer from onRestoreInstanceState, which resumes from the
        // saved deadline.
        if (savedInstanceState == null) {
            startTimer();

        }

    }
    /**
     * Marks the question. Writing 0 first means no selection scores 0; a checked first option
     * overwrites it with 2 and turns green, and any other checked option writes 0 and turns red.
     * The stored value becomes the mark text, and every option is disabled so the answer cannot
     * change.
     */
    public void calculate() {
        SharedPreferences com = Ex_2016_Mc_6.this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = com.edit();
        int count = 0;
        editor.putInt("2016_CMUCH_6", count);
        editor.apply();
        if (rbtn1.isChecked()) {
            count = 2;
            editor.putInt("2016_CMUCH_6", count);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
                count = 0;
                editor.putInt("2016_CMUCH_6", count);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            count = 0;
            editor.putInt("2016_CMUCH_6", count);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
                count = 0;
                editor.putInt("2016_CMUCH_6", count);
                editor.apply();
                red4 = true;
        }
        // The stored value is read back through the preferences, which apply has already updated
        // in memory.
        int cou = com.getInt("2016_CMUCH_6", 0);
        // Option one is always painted green, revealing the correct answer even after a wrong
        // pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(cou) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Acts by label: the first press, while the label is not yet the next label, scores and stops
     * the timer; a press after relabelling, including one after a time-out, starts Ex_2016_Mc_7.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent= new Intent(this,Ex_2016_Mc_7.class);
            startActivity(intent);
        }

        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from scoring the same question again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View view)
    {
        openDialog();
    }

    /**
     * Stores the deadline, then starts a fresh one-second CountDownTimer from the current
     * remaining time.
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

            // Time-out scores the question and relabels the button, so the next press advances.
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
     * Integer division drops milliseconds; 59999 ms becomes 59 s, shown as "00:59".
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button text is stored under a key equal to the next label so next knows, after
        // recreation, whether scoring already happened.
        outState.putString("التالي",btnnext.getText().toString());
        // The options' current enabled states are copied into the edit fields just before saving.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // When the timer was running, the remaining time is the saved deadline minus now; a
        // deadline 45000 ms ahead resumes at "00:45".
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is needed because a recreated layout starts with every option enabled.
        if (edit1==false)
            rbtn1.setEnabled(false);
        if (edit2==false)
            rbtn2.setEnabled(false);
        if (edit3==false)
            rbtn3.setEnabled(false);
        if (edit4==false)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied last, so an option marked both red and green shows red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Creates and shows a new dialog with the 2016 passage layout every time it is called.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2016);
        diol.show();
    }
    /**
     * Dismisses the dialog held in the static field by openDialog.
     */
    public void cancel(View view)
    {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops ticks and onFinish from running against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
