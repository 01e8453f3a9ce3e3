/*
 * Shows the first multiple-choice question of an exam under a two-minute countdown, taking the
 * texts from GEx_2019_Start's static fields. Tapping next, or letting the countdown run out,
 * scores the choice through calculate(). calculate() stores 1 or 0 in shared preferences, colours
 * the options, shows the mark and disables the buttons. A second tap on next opens GEx_2019_Mc_2.
 * Timer state, mark, button label and each option's enabled and colour flags are saved across
 * recreation. The remaining time is then recomputed from a wall-clock end time.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

public class GEx_2019_Mc_1 extends AppCompatActivity {

        RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
        TextView ques, marks, ch_header;
        Button btnnext, btnexe;
        View header;

        /**
         * Copied from GEx_2019_Start in onCreate. A recreated instance reads them again.
         */
        String EX2019_MC_Q1, EX2019_MC_AN11, EX2019_MC_AN12, EX2019_MC_AN13, EX2019_MC_AN14;

    public static Dialog diolMC1;

    //timer
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 120000 ms is two minutes, so updateCountDownText first shows "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * The wall-clock time in milliseconds at which the countdown should end. startTimer sets it,
     * and it is saved so a restore can measure time that passed.
     */
    private long mEndTime;

    /**
     * These flags hold the options' enabled states only between onSaveInstanceState and
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * calculate sets these, and onRestoreInstanceState repaints from them. Only green1 is ever set
     * to true here.
     */
    private boolean green1, green2, green3, green4;

    /**
     * Only red4 has an initializer, but all four fields start false, as Java's default for boolean
     * fields. red1 is never set to true.
     */
    private boolean red1, red2, red3, red4 = false;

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

        btnnext = (Button) findViewById(R.id.next);

        //Screen Flag Secure
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //Header
        Configuration configuration = getResources().getConfiguration();
        // In landscape the header is left as the layout has it. Only in portrait are its text and
        // colour set.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }else {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        //Header

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        EX2019_MC_Q1 = GEx_2019_Start.ThingsMC_Q1;
        EX2019_MC_AN11 = GEx_2019_Start.ThingsMC_AN11;
        EX2019_MC_AN12 = GEx_2019_Start.ThingsMC_AN12;
        EX2019_MC_AN13 = GEx_2019_Start.ThingsMC_AN13;
        EX2019_MC_AN14 = GEx_2019_Start.ThingsMC_AN14;

        ques.setText(EX2019_MC_Q1);
        rbtn1.setText(EX2019_MC_AN11);
        rbtn2.setText(EX2019_MC_AN12);
        rbtn3.setText(EX2019_MC_AN13);
        rbtn4.setText(EX2019_MC_AN14);

        //timer
        updateCountDownText();

        // Tapping the countdown stops the clock without scoring. Because mTimerRunning becomes
        // false, a later recreation does not restart it, and the question can still be answered
        // with next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh creation. After recreation, onRestoreInstanceState
        // restarts it only if it was saved as running, so it does not start over at two minutes.
        if (savedInstanceState == null) {

            startTimer();

        }

    }

        public void calculate() {

            // Mode 0 is private mode. 0 is written first so that a mark from an earlier attempt is
            // not kept when no option is checked.
            SharedPreferences prefs = getSharedPreferences("GThingsExams",0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("EX2019_MC_AN1",0);
            editor.apply();


            // Only the first option earns 1. Each other option that is checked writes 0 and turns
            // red.
            if (rbtn1.isChecked()) {

                editor.putInt("EX2019_MC_AN1",1);
                rbtn1.setBackgroundColor(Color.GREEN);
                green1 = true;
                editor.apply();
            }

            if (rbtn2.isChecked()) {

                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("EX2019_MC_AN1",0);
                red2 = true;
                editor.apply();
            }

            if (rbtn3.isChecked()) {

                editor.putInt("EX2019_MC_AN1",0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;

            }

            if (rbtn4.isChecked()) {

                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("EX2019_MC_AN1",0);
                editor.apply();
                red4 = true;

            }

            // apply() updates the in-memory preferences at once and writes to disk later, so this
            // read sees the value set above. For example, with the first option checked it shows
            // 1. With the third checked it shows 0 and that option is red.
            int marktest = prefs.getInt("EX2019_MC_AN1",0);

            // After the checks, the first option is turned green whatever was chosen.
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;

            marks.setText(Integer.toString(marktest) + "  درجة");

            // Disabling all four options stops the choice from changing after scoring. The
            // disabled state is saved and restored through the edit flags.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);

        }

        /**
         * The button works in two phases, keyed on its label. Before scoring, the label differs,
         * so a tap scores, sets the label and stops the timer, which keeps onFinish from scoring a
         * second time. Once the label matches, a tap opens the next question.
         */
        public void next(View view) {

            if ("التالي".equals(btnnext.getText().toString())) {

                Intent intent = new Intent(this, GEx_2019_Mc_2.class);
                startActivity(intent);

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

        // The static flag decides which of the two exam list screens opens.
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent toExams = new Intent(this, GThingExams.class);
            startActivity(toExams);
        } else {
            Intent toExams = new Intent(this, GThingExams_Demo.class);
            startActivity(toExams);
        }

    }

    //Timer
    private void startTimer() {

        // The end time is recorded on the wall clock so a restore can subtract time spent while
        // the screen was recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current, so a save captures it to the second.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // Running out of time scores whatever is checked, the same as tapping next, and
                // sets the same label.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division drops the partial second. For example, 75500 ms becomes 75 s, which is
        // 1 minute and 15 seconds, shown as "01:15".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    //Timer

    //SAVE INSTANCE STATE
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The end time is saved in every case but is read back only when the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The current label is saved under a key that is the label text itself. Restoring it tells
        // next() whether scoring has already happened.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled states are read at save time, just before they are stored.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is shown first. If the timer was running, that value is
        // replaced by the end time minus now. For example, with an end time of T+120000 and a
        // restore at T+30000, 90000 ms remain, shown as "01:30".
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is reapplied. Options saved as enabled keep the state their new views
        // have.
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
        // Green is painted before red. The two never apply to the same option, because calculate
        // sets green only on the first option and red only on the others.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }
    //SAVE INSTANCE STATE

        @Override
        protected void onDestroy() {
                // During a rotation, this cancels the old instance's timer so its onFinish cannot
                // score on views that are gone. The new instance restarts its own timer.
                if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                }
                super.onDestroy();
        }
}
