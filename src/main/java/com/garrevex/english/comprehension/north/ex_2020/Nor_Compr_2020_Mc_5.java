/*
 * Shows one multiple-choice question of a timed comprehension exercise, taking the question and
 * four answer texts from static fields of Nor_Compr_2020_Start, with a four-minute countdown. A
 * first tap on the next button, or the countdown reaching zero, calls calculate. It stores a 0 or
 * 1 mark under "Nor_2020_CMUCH_5" in the "CompreExams" preferences, colors the chosen and correct
 * answers, shows the mark and locks the choices. The button's label doubles as the graded flag, so
 * the following tap opens Nor_Compr_2020_Mc_6. Timer, mark, label, enabled states and color flags
 * go into the saved-instance Bundle so a recreated screen resumes as it was.
 */
package com.garrevex.english.comprehension.north.ex_2020;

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

public class Nor_Compr_2020_Mc_5 extends AppCompatActivity {

    /**
     * Copies of the question and answer texts read in onCreate; they are used only to fill the
     * views.
     */
    String EX2020_MC_Q5, EX2020_MC_AN51, EX2020_MC_AN52, EX2020_MC_AN53, EX2020_MC_AN54;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Null until startTimer runs, which is why every cancel call is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Holds the dialog most recently built by openDialog; being static, it is shared by all
     * instances of this class.
     */
    public static Dialog diol;


    public static Dialog diolMC1;
    View header;
    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    /**
     * Color flags set by calculate and replayed by onRestoreInstanceState, because background
     * colors set in code are lost when the activity is recreated.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    private static final long START_TIME_IN_MILLIS = 240000; //4 min
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; it starts at the full four minutes, so the first
     * updateCountDownText shows 04:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock deadline in milliseconds, saved so a recreated activity can tell how
     * much time really passed.
     */
    private long mEndTime;
    private boolean red4 = false;
    private boolean green4 = false;

    /**
     * Binds the views and fills in the texts, but starts the countdown only on a fresh launch; on
     * recreation onRestoreInstanceState, which Android calls after onCreate, restarts it instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2020_MC_Q5 = Nor_Compr_2020_Start.MC_Q5;
        EX2020_MC_AN51 =Nor_Compr_2020_Start.MC_AN51;
        EX2020_MC_AN52 = Nor_Compr_2020_Start.MC_AN52;
        EX2020_MC_AN53 = Nor_Compr_2020_Start.MC_AN53;
        EX2020_MC_AN54 = Nor_Compr_2020_Start.MC_AN54;

        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);



        // Draws the time from the current field value before any tick has run.
        updateCountDownText();

        // Tapping the countdown cancels the timer. It does not grade, and it clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A non-null Bundle means recreation; starting here as well would leave two timers running
        // once onRestoreInstanceState starts its own.
        if (savedInstanceState == null) {
            startTimer();
        }
    }



    /**
     * Only rbtn2 earns 1; any other checked answer, or none checked, leaves 0. apply updates the
     * in-memory preferences at once and writes to disk in the background, so the getInt below
     * already sees the value just put.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Resetting first keeps a 1 from an earlier attempt from surviving when no answer is
        // checked.
        editor.putInt("Nor_2020_CMUCH_5", 0);
        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Nor_2020_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Nor_2020_CMUCH_5", 1);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Nor_2020_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_5", 0);
            editor.apply();
            red4 = true;

        }

        // Example: with rbtn2 checked the key holds 1 and the mark reads 1 plus the unit text;
        // with rbtn4 checked it holds 0 and rbtn4 turns red.
        int score = sharedPreferences.getInt("Nor_2020_CMUCH_5", 0);
        // The correct answer turns green whatever was picked, so a wrong pick leaves one red and
        // one green button.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score) + "  " + "درجة");

        // Locking all four keeps the choice from changing after grading; onSaveInstanceState
        // records this through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Click handler in the View-argument form used by layout onClick bindings. Before grading it
     * grades, relabels and stops the timer; once the label has been set, by this method or by
     * onFinish, it opens Nor_Compr_2020_Mc_6.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(Nor_Compr_2020_Mc_5.this, Nor_Compr_2020_Mc_6.class);
            startActivity(i);

        } else {
            calculate();

            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    /**
     * Layout click handler that shows the passage dialog.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Counts down from mTimeLeftInMillis rather than the full four minutes, so a restored activity
     * continues with what is left; mEndTime is set to match the timer being started.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second interval; each tick stores the remaining time and redraws it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Running out of time grades whatever is checked and relabels the button, so the next
            // tap only navigates.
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
     * Integer division truncates to whole seconds: 61500 ms gives 61 s, shown as 01:01; 240000 ms
     * gives 04:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves what the screen needs to look the same after recreation, including grading state that
     * lives only in the views.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same string as the post-grading label; the value is whatever the button
        // showed, graded or not.
        outState.putString("التالي", btnnext.getText().toString());


        // Read at save time; false means calculate has already locked that choice.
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
     * Runs after onCreate, so the views exist and show the layout defaults.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Shown as saved first; if the timer was running it is replaced below with the time
        // actually left.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: deadline saved 90000 ms ahead, restore 5000 ms later, so the timer resumes
            // with 85000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabled states are applied, since freshly inflated buttons start in the layout's
        // default state.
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
        // Red is applied after green, so a button with both flags ends up red.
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


    /**
     * Each call builds a new dialog with the passage layout and replaces the static diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.norpassage_2020);
        diol.show();
    }

    /**
     * Needs openDialog to have run first, since diol is assigned only there; it closes the dialog
     * opened last.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling stops ticks and a late onFinish from grading against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
