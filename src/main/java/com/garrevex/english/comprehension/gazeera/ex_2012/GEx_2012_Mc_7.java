/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings on GEx_2012_Start and starts a four-minute CountDownTimer. The first press of
 * next, or the timer running out, calls calculate. calculate scores the choice into the
 * "GCompreExams" preferences, colours the buttons, shows the mark, locks the choices and relabels
 * the button, so a second press opens GEx_2012_Report. The red, green and edit flags record what
 * calculate did to the views, so the save and restore callbacks can rebuild the graded look and
 * the remaining time after the activity is recreated.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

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

public class GEx_2012_Mc_7 extends AppCompatActivity {
    /**
     * Four minutes is 4 × 60 × 1000 = 240000 ms, which updateCountDownText first shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 4 * 60 * 1000;
    /**
     * Holds the dialog built by openDialog so that cancel can close it later. Because it is
     * static, all instances of this class share it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2012_MC_Q7, EX2012_MC_AN71, EX2012_MC_AN72, EX2012_MC_AN73, EX2012_MC_AN74;
    View header;
    private CountDownTimer mCountDownTimer;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown, ch_header;
    /**
     * Milliseconds still left to run. onTick overwrites it every second, and onSaveInstanceState
     * stores it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. A restore uses it to work out how much
     * time is left, even if the activity was gone for a while.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * Enabled state of each radio button, copied from the views at save time. False means
     * calculate has already locked the question.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * calculate sets red for a chosen wrong option and green for the right option. Both are
     * replayed as background colours after recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        //multi
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // The question text and options come from public static fields of GEx_2012_Start, so those
        // fields must be filled before this screen opens.
        EX2012_MC_Q7 = GEx_2012_Start.MC_Q7;
        EX2012_MC_AN71 = GEx_2012_Start.MC_AN71;
        EX2012_MC_AN72 = GEx_2012_Start.MC_AN72;
        EX2012_MC_AN73 = GEx_2012_Start.MC_AN73;
        EX2012_MC_AN74 = GEx_2012_Start.MC_AN74;
        ques.setText(EX2012_MC_Q7);
        rbtn1.setText(EX2012_MC_AN71);
        rbtn2.setText(EX2012_MC_AN72);
        rbtn3.setText(EX2012_MC_AN73);
        rbtn4.setText(EX2012_MC_AN74);
        // Shows 04:00 straight away instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the countdown stops the clock without grading. The question is then graded only
        // when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time instead, so it never runs twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Option 2 scores 2 under key "2012_CMUCH_7"; any other choice, or no choice, scores 0. The
     * key is reset to 0 first, so a blank answer still overwrites an older score. Example: with
     * option 3 checked, rbtn3 turns red, the key stays 0, rbtn2 still turns green below, and the
     * mark reads 0.
     */
    public void calculate() {
        SharedPreferences preferences = GEx_2012_Mc_7.this.getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("2012_CMUCH_7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2012_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_CMUCH_7", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // just written even if the disk write is still pending.
        int Marks = preferences.getInt("2012_CMUCH_7", 0);

        // The correct option is shown green whatever the user picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(Marks) + "  " + "درجة");

        // Locking the buttons here is what onSaveInstanceState later records as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as the graded-or-not state. Before grading, a press scores and
     * relabels the button. Once the button carries the post-grading label, a press moves on to
     * GEx_2012_Report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(GEx_2012_Mc_7.this, GEx_2012_Report.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from calling calculate again on a question that is
            // already graded.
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
     * Records the absolute end time before starting, so a later save can be restored against the
     * clock. The countdown runs from the current mTimeLeftInMillis, which after a restore is the
     * recomputed remainder rather than the full four minutes.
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
        // Splits whole seconds into minutes and seconds. For example, 125400 ms is 125 s, which is
        // 2 min 5 s and shows as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the timer state, the mark text and the button label. The label is what tells next
        // whether grading has already happened.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        //MC
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        //MC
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
        // This runs after onCreate, which skipped startTimer because the bundle was not null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // If the clock was running, the time left is the saved end time minus now. For example, an
        // end at T+100000 ms restored at T+40000 ms leaves 60000 ms, shown as 01:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //MC
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disables buttons; ones saved as enabled keep the default state of the freshly
        // inflated layout.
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

        // Green is applied before red. calculate never sets both for one button, because only
        // option 2 turns green and it never turns red.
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

    /**
     * Shows the gpassage_2012 layout in a new dialog and keeps it in diol for cancel.
     */
    public void openDialog() {
        diol = new Dialog(GEx_2012_Mc_7.this);
        diol.setContentView(R.layout.gpassage_2012);
        diol.show();
    }

    /**
     * Closes the dialog that openDialog stored, so openDialog must have run before this.
     */
    public void cancel(View view) {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching views or grading after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
