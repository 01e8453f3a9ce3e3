/*
 * Shows one multiple-choice question under a two-minute countdown; the question and its four
 * answers are read from static fields of TreCh_6_Start. Grading is started either by the first tap
 * on the next button or by the timer running out. calculate writes 2 or 0 to a shared-preferences
 * key, colors the options and locks them, and the button label then switches so that the next tap
 * opens TreCh_6_Mc_9. The instance-state bundle saves the timer, mark text, button label and
 * per-option enabled and color flags, and reapplies them on recreation; the deadline is kept as a
 * wall-clock end time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_6;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_6_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    View header;

    String Ch_6_MC_Q8 ;
    String Ch_6_MC_AN81 ;
    String Ch_6_MC_AN82 ;
    String Ch_6_MC_AN83 ;
    String Ch_6_MC_AN84 ;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Full countdown length: 120000 ms, which updateCountDownText shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown ends. It is saved so that a recreated activity
     * can work out how much time really remains.
     */
    private long mEndTime;
    /**
     * editN records whether option N was still enabled when state was saved. redN and greenN
     * record whether calculate colored it. onRestoreInstanceState uses them to redraw a graded
     * question after rotation.
     */
    private boolean edit1, edit2, edit3, edit4, red1, red2, red3, red4 = false, green1, green2,green3,green4 = false;
    private TextView ch_header;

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

        // FLAG_SECURE marks the window content as secure, which keeps it out of screenshots and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // The chapter header views are looked up and styled only outside landscape. In landscape,
        // ch_header and header stay null.
        if (orientation !=Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The texts come from static fields of TreCh_6_Start, so those fields must be set before
        // this activity starts. They fill the options in button order 1 to 4.
        Ch_6_MC_Q8 = TreCh_6_Start.ThChMC_Q8;
        Ch_6_MC_AN81 = TreCh_6_Start.ThChMC_AN81;
        Ch_6_MC_AN82 = TreCh_6_Start.ThChMC_AN82;
        Ch_6_MC_AN83 = TreCh_6_Start.ThChMC_AN83;
        Ch_6_MC_AN84 = TreCh_6_Start.ThChMC_AN84;

        ques.setText(Ch_6_MC_Q8);
        rbtn1.setText(Ch_6_MC_AN81);
        rbtn2.setText(Ch_6_MC_AN82);
        rbtn3.setText(Ch_6_MC_AN83);
        rbtn4.setText(Ch_6_MC_AN84);

        // Shows the starting time, "02:00" on a fresh launch, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
        // restarts it if it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Grades the chosen option. The key is reset to 0, the checked option sets it to 2 for the
     * second button or to 0 otherwise and is painted green or red, and then the score is read back
     * and shown. Example: with option 3 checked, the key is 0, option 3 is red, option 2 is green
     * and the mark is 0. With option 2 checked, the mark is 2. With nothing checked, the mark is
     * 0.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = preferences.edit();
        // Writing 0 first makes an unanswered question score 0 and clears any value left by an
        // earlier attempt.
        editor.putInt("Ch6_MUCH_8", 0);
        editor.apply();

        if (rbtn1.isChecked()) {

            editor.putInt("Ch6_MUCH_8", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_MUCH_8", 2);
            green2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {

            editor.putInt("Ch6_MUCH_8", 0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch6_MUCH_8", 0);
            editor.apply();
            red4=true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written before it reaches disk.
        int score_count = preferences.getInt("Ch6_MUCH_8", 0);
        // The second option is always painted green, so the correct answer shows even when another
        // was chosen.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(score_count) + "  درجة");

        // Disabling every option locks the answer. onSaveInstanceState picks this up through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step handler. While the label differs from the fixed next label, a tap grades, switches
     * the label and stops the timer. Once the label matches, a tap opens TreCh_6_Mc_9.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, TreCh_6_Mc_9.class);
            startActivity(intent);
        } else {

            calculate();

            btnnext.setText("التالي");

            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;
        }
    }
        public void toexams(View view) {
            Intent intent = new Intent(this, TreaExe.class);
            startActivity(intent);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis that ticks every second, and records the matching
     * wall-clock deadline in mEndTime.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){

            @Override
            public void onTick(long millisUntilFinished ) {
                // Storing the remaining time lets onSaveInstanceState save it and
                // updateCountDownText display it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            // When time runs out, the question is graded automatically and the label is switched,
            // so the next tap on the button advances.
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
     * Formats mTimeLeftInMillis as two-digit minutes and seconds, dropping partial seconds. For
     * example, 75500 ms gives 75 s, shown as "01:15".
     */
    private void updateCountDownText() {
        long milliseconds = mTimeLeftInMillis;
        int minutes = (int) (milliseconds / 1000) / 60;
        int seconds = (int) (milliseconds / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        // Saving the mark text and button label lets a graded question keep its score and its
        // advance step. The label is stored under a key equal to the next label itself.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time, so they reflect the disabling done
        // by calculate.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline, so time spent during
        // recreation counts. Example: with 30000 ms left when saved and a restore 2000 ms later,
        // the timer restarts at about 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is reapplied; options saved as enabled are left as they are.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so red wins if both flags are set for one option.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }

    /**
     * Cancelling stops further ticks and keeps onFinish from grading after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
