/*
 * Shows one multiple-choice question with four radio options on a timed screen, grades it once,
 * and then links onward. onCreate copies the question and option texts from static fields of
 * Sin_Tre_2020_Start. It starts a two-minute CountDownTimer unless the activity is being
 * recreated. Grading happens in calculate, reached either from the first press of next or from the
 * timer's onFinish: it stores 0 or 1 under a per-question key in the TreaExams preferences, colors
 * the options and disables them. After grading, the next button's label also serves as state, so
 * the following press opens Sin_Tre_2020_TF_1; the save and restore callbacks carry the timer,
 * mark, label, enabled flags and colors across recreation.
 */
package com.garrevex.english.literature.treasureisland.sinar.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Sin_Tre_2020_Mc_5 extends AppCompatActivity {

    /**
     * Two minutes; this is also the starting value of mTimeLeftInMillis, which onTick lowers as
     * the countdown runs.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2020_MC_Q5, EX2020_MC_AN51, EX2020_MC_AN52, EX2020_MC_AN53, EX2020_MC_AN54;

    private TextView mTextViewCountDown;
    private Button btnnext, btnexe;
    private CountDownTimer mCountDownTimer;
    /**
     * mEndTime is the wall-clock deadline set in startTimer; restoring from it instead of from
     * millisLeft means time that passes during recreation still counts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;
    /**
     * The redN/greenN flags record which option calculate colored and how, so
     * onRestoreInstanceState can repaint them; editN mirror each radio button's enabled state only
     * while saving and restoring.
     */
    private boolean mTimerRunning, red4 = false, green4 = false, edit1, edit2, edit3, edit4,
            red1, red2, red3, green1, green2, green3;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;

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
        // FLAG_SECURE stops screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header gets its title and color only outside landscape; in landscape these lookups
        // are skipped, so ch_header and header stay null there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The texts are read from Sin_Tre_2020_Start's static fields as they stand when this
        // activity is created.
        EX2020_MC_Q5 = Sin_Tre_2020_Start.ThChMC_Q5;
        EX2020_MC_AN51 = Sin_Tre_2020_Start.ThChMC_AN51;
        EX2020_MC_AN52 = Sin_Tre_2020_Start.ThChMC_AN52;
        EX2020_MC_AN53 = Sin_Tre_2020_Start.ThChMC_AN53;
        EX2020_MC_AN54 = Sin_Tre_2020_Start.ThChMC_AN54;

        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);

        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the counter stops the countdown without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running when the state was saved.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the choice. The key is first reset to 0, then set to 1 only if rbtn2 is checked and
     * to 0 for any other checked option, so with nothing selected the mark stays 0.
     */
    public void calculate() {
        SharedPreferences mypre = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        Editor editor = mypre.edit();
        editor.putInt("Sin_Tre_2020_MUCH_5", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Sin_Tre_2020_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_Tre_2020_MUCH_5", 1);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_Tre_2020_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Sin_Tre_2020_MUCH_5", 0);
            editor.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written; for example, rbtn3 checked gives 0, shown as 0 followed by the unit text.
        int mc2 = mypre.getInt("Sin_Tre_2020_MUCH_5", 0);
        // rbtn2 is painted green whatever was chosen, so a wrong pick shows red beside the green
        // option.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        int mark = mc2;
        marks.setText(Integer.toString(mark) + "  درجة");
        // Disabling every option locks the answer; onSaveInstanceState reads these enabled states
        // to keep the lock after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Two-stage button: the first press grades and relabels, and a press with the new label opens
     * the next question. onFinish sets the same label, so after time runs out a single press moves
     * on.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Sin_Tre_2020_TF_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        Intent intent = new Intent(this, Mock_Tre_2020.class);
        startActivity(intent);

    }

    /**
     * Builds a fresh one-second-tick countdown from mTimeLeftInMillis; setting mEndTime to now
     * plus the remaining time lets a later restore subtract the elapsed time.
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
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the post-grading label text; together with the
        // mark it lets a recreated screen stay in its graded stage.
        outState.putString("التالي", btnnext.getText().toString());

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

        // Only a running timer is restarted, with its time recomputed from the saved deadline: a
        // deadline 60000 ms ahead at save time and a restore 5000 ms later leave 55000 ms. A
        // stopped timer keeps millisLeft only for the display.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Colors are reapplied from the flags; because calculate sets green2 on every run, a
        // graded restore shows rbtn2 green and a wrongly chosen option red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views of the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
