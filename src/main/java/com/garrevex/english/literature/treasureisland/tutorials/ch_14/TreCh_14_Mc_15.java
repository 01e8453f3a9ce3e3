/*
 * Shows one chapter 14 multiple-choice question, with its question and four answers taken from
 * static fields of TreCh_14_Start, and runs a two-minute countdown. The answer is graded the first
 * time next is pressed, or when the countdown ends. Grading saves the score in the TreasCh
 * preferences file, colours the options, locks them and changes the button label, so a second
 * press opens TreCh_14_Mc_16. Timer, score text, label, enabled states and colour flags go into
 * the instance-state Bundle, so a rotation keeps the page as it was.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_14_Mc_15 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView  ques,marks;
    String Ch_14_MC_Q15, Ch_14_MC_AN151, Ch_14_MC_AN152, Ch_14_MC_AN153, Ch_14_MC_AN154;
    /**
     * Per-option flags. The edit flags record whether each radio button was still enabled when
     * state was saved. The green and red flags record which backgrounds calculate painted, so
     * onRestoreInstanceState can paint them again.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4;

    private TextView ch_header;
    private Button btnexe ;
    private Button btnnext;

    public static Dialog diolMC1;
    View header;

    private TextView mTextViewCountDown;
    /**
     * Length of the countdown for each question; updateCountDownText shows 120000 ms as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; //2 minutes

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock time in ms at which the countdown should end. startTimer sets it, and after
     * recreation it is used to work out how much time is left.
     */
    private long mEndTime;
    /**
     * Starts at the full two minutes and each tick overwrites it, so it holds the remaining time
     * for display and saving.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE

        );

        // The header views are looked up and styled only when the screen is not in landscape; in
        // landscape they are left untouched.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch14);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // These static fields on TreCh_14_Start must be filled before this activity is created.
        Ch_14_MC_Q15=TreCh_14_Start.ThChMC_Q15;
        Ch_14_MC_AN151 =TreCh_14_Start.ThChMC_AN151;
        Ch_14_MC_AN152 =TreCh_14_Start.ThChMC_AN152;
        Ch_14_MC_AN153 =TreCh_14_Start.ThChMC_AN153;
        Ch_14_MC_AN154 =TreCh_14_Start.ThChMC_AN154;




        ques.setText(Ch_14_MC_Q15);
        rbtn1.setText(Ch_14_MC_AN151);
        rbtn2.setText(Ch_14_MC_AN152);
        rbtn3.setText(Ch_14_MC_AN153);
        rbtn4.setText(Ch_14_MC_AN154);

        // Fills the counter with the starting value before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so the answer is then graded
        // only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState==null) {
            startTimer();

        }
    }

    /**
     * Grades the answer. It first resets Ch14_MUCH_15 to 0, then each checked option writes its
     * score (2 for rbtn3, 0 for the others), paints its background and sets its flag. It then
     * reads the score back, paints rbtn3 green whatever was picked, shows the score with a fixed
     * suffix and disables all four options. Example: with rbtn1 checked the score is 0, rbtn1 is
     * red and rbtn3 green; with nothing checked the score is also 0.
     */
    public void calculate (){

        SharedPreferences sharedpreferences;
        SharedPreferences.Editor editor;
        sharedpreferences= getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        editor=sharedpreferences.edit();
        editor.putInt("Ch14_MUCH_15",0);
        editor.apply();




        if (rbtn1.isChecked()) {
            editor.putInt("Ch14_MUCH_15",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_15",0);
            red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch14_MUCH_15",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_MUCH_15",0);
            editor.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this read already sees the value put above.
        int newScore1 = sharedpreferences.getInt("Ch14_MUCH_15", 0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText((Integer.toString(newScore1))+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button's own label serves as the state. Before grading, a press grades and stops the
     * timer. Once the label is the fixed text set below, the same press opens TreCh_14_Mc_16.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())) {

            startActivity(new Intent(this, TreCh_14_Mc_16.class));
        }
        else {

            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the TreaExe screen.
     */
    public void toexams (View view) {
        startActivity(new Intent(this, TreaExe.class));

    }

    /**
     * Stores the absolute end time from the current remaining time, then starts a timer that ticks
     * every 1000 ms. When it finishes it grades and switches the label, so the next press moves
     * on. Example: with 90000 ms left at time T, mEndTime is T + 90000.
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

    /**
     * Splits the remaining ms into whole minutes and seconds and drops partial seconds: 95400 ms
     * is 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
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
        // The end time is saved alongside the remaining time so the restore can count the time
        // spent while the activity was being recreated.
        outState.putLong("endTime", mEndTime);
        String newScore  = marks.getText().toString();
        outState.putString("mark", newScore);
        String  next= btnnext.getText().toString();
        // The label is saved under a key equal to the label text itself; onRestoreInstanceState
        // reads the same key.
        outState.putString("التالي", next);
        // Enabled states are read from the views at this point, because calculate disables the
        // views without updating these fields.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        String newScore  = savedInstanceState.getString("mark");
        marks.setText(newScore);
        String next  = savedInstanceState.getString("التالي");
        btnnext.setText(next);
        updateCountDownText();

        // The remaining time is recomputed from the saved end time. Example: with 60000 ms left
        // and 3000 ms spent recreating, the timer resumes at about 57000 ms. If the deadline has
        // already passed, the value is zero or below, and the new timer finishes at once, which
        // grades the answer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");


        // Options are only disabled here and never re-enabled.
        if (edit1==false) {
            rbtn1.setEnabled(false);
        }
        if (edit2==false) {
            rbtn2.setEnabled(false);
        }
        if (edit3==false) {
            rbtn3.setEnabled(false);
        }
        if (edit4==false) {
            rbtn4.setEnabled(false);
        }



        green1= savedInstanceState.getBoolean ("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean ("green4");
        red1= savedInstanceState.getBoolean ("red1");
        red2= savedInstanceState.getBoolean ("red2");
        red3= savedInstanceState.getBoolean ("red3");
        red4= savedInstanceState.getBoolean ("red4");

        // Green is painted before red, so an option that has both flags ends up red.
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
        // Cancelling stops timer callbacks from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
