/*
 * Shows one timed multiple-choice question, grades it once into the shared "GTreExams" preferences
 * and then leads on to Ex_2017_TF_1. The question and its four options are read from static fields
 * of Ex_2017_Start. A two-minute CountDownTimer starts on a fresh create, and either its finish or
 * the first press of the next button runs calculate. calculate stores the mark, colours the
 * options and disables them, after which the same button label makes the next press navigate. The
 * timer, mark, label, enabled states and colour flags go into the instance-state bundle and are
 * replayed on restore, where the timer resumes from its saved end time.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

public class Ex_2017_Mc_5 extends AppCompatActivity {
    private TextView mTextViewCountDown, ch_header;
    TextView ques, marks;
    private Button btnnext, btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time. It starts at the full limit, onTick lowers it, and it is both shown and used
     * as the length of any restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so that a restore can work out how much time really passed while
     * the activity was being recreated.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    View header;
    /**
     * Only a bridge for the enabled state of the four options between onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    String  EX2017_MC_Q5, EX2017_MC_AN51, EX2017_MC_AN52, EX2017_MC_AN53, EX2017_MC_AN54;
    /**
     * 120000 ms is two minutes, first shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Record which option backgrounds calculate painted, so that onRestoreInstanceState can
     * repaint them after recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 =findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks =findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags( WindowManager.LayoutParams. FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled in portrait, so in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }


        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question text comes from static fields of Ex_2017_Start, which must already be
        // filled before this screen opens.
        EX2017_MC_Q5 = Ex_2017_Start.ThChMC_Q5;
        EX2017_MC_AN51 = Ex_2017_Start.ThChMC_AN51;
        EX2017_MC_AN52 = Ex_2017_Start.ThChMC_AN52;
        EX2017_MC_AN53 = Ex_2017_Start.ThChMC_AN53;
        EX2017_MC_AN54 = Ex_2017_Start.ThChMC_AN54;

        ques.setText(EX2017_MC_Q5);
        rbtn1.setText(EX2017_MC_AN51);
        rbtn2.setText(EX2017_MC_AN52);
        rbtn3.setText(EX2017_MC_AN53);
        rbtn4.setText(EX2017_MC_AN54);

        // Shows 02:00 right away instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer for good, so onFinish never grades, and a later
        // restore sees timerRunning false and does not restart it. Grading then happens only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh create. After recreation, onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }



    }
    /**
     * Resets "2017_MUCH_5" to 0, and only a checked rbtn1 writes 1. The other checked options keep
     * 0 and are painted red. With nothing checked the stored value stays 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2017_MUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_5", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_5", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2017_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_5", 0);
            editor.apply();
            red4 = true;
        }


        // apply updates the in-memory preferences at once, so this read sees the value just
        // written.
        int sumSharedPref = sharedPreferences.getInt("2017_MUCH_5", 0);
        // rbtn1 is painted green whatever was chosen, which marks it as the right option. For
        // example, picking rbtn3 leaves rbtn3 red and rbtn1 green, and the mark reads "0  درجة".
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(sumSharedPref) + "  درجة");

        // Locking the options after grading keeps the answer fixed, and onSaveInstanceState
        // records this disabled state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * A two-stage button told apart by its label text. The first press grades, sets the label and
     * stops the timer. Once the label matches, a press opens Ex_2017_TF_1. If onFinish has already
     * set the label, the first press navigates straight away.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intHome = new Intent(this, Ex_2017_TF_1.class);
            this.startActivity(intHome);
        }else{
            calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }
    }
    /**
     * Opens the GTreExams screen without grading. This activity is not finished.
     */
    public void toexams(View v) {
        Intent intHome = new Intent(this, GTreExams.class);
        this.startActivity(intHome);

    }


    /**
     * Stores the deadline and starts a timer for mTimeLeftInMillis that ticks every 1000 ms. It
     * replaces the reference that onDestroy and next cancel.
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
                // When time runs out, it grades automatically and sets the label so that the next
                // press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }



        }.start();
    }



    /**
     * Turns milliseconds into mm:ss using integer division. For example, 95000 ms gives 95 s,
     * shown as 01:35, and 1999 ms shows 00:01.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int milmin = (int) (millis / 1000);
        int min = milmin / 60;
        int seconds = milmin % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", min, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label literal itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Snapshots whether each option is still enabled, which is false after calculate.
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
     * Runs after onCreate, which skipped startTimer because the bundle was not null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Resumes from the wall-clock deadline. If 60000 ms were left when the state was saved and
        // recreation took 2000 ms, the timer restarts with 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables options. Options saved as enabled keep the state that onCreate gave them.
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
        // The red checks run after the green ones, so red wins for an option flagged both ways.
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
     * Cancels the timer so that onTick and onFinish, and with it calculate, cannot run after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
