/*
 * Shows one timed multiple-choice question and grades it into the shared "TreaExams" preferences
 * under "2013_MUCH_5". The question and its four options are read from static fields of
 * Ex_2013_Start, and the learner has two minutes. Grading runs on the first tap of the next button
 * or when the countdown ends. Both paths call calculate(), which colors the options, shows the
 * mark and disables them, then relabel the button so the following tap opens Ex_2013_TF_1. Colors,
 * enabled states, label, mark and timer are kept in fields and the instance-state bundle, so a
 * rotation restores the graded look and resumes the countdown.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2013;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2013_Mc_5 extends AppCompatActivity {
    String EX2013_MC_Q5,EX2013_MC_AN51,EX2013_MC_AN52,EX2013_MC_AN53,EX2013_MC_AN54;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    private Button btnexe;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    TextView marks,ques;
    private TextView mTextViewCountDown;
    /**
     * Two minutes; updateCountDownText renders 120000 ms as 120 s, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved across recreation; it starts at the full
     * limit, so the text shown before the first tick reads 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, set in startTimer; restoring from it
     * counts the time spent while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshot of each option's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Records which options calculate painted, because backgrounds set in code are not part of the
     * saved view state; onRestoreInstanceState repaints from these flags.
     */
    private boolean green1,green2,green3,green4= false;
    private boolean red1,red2,red3,red4= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2= (RadioButton)findViewById(R.id.rbtn2);
        rbtn3= (RadioButton)findViewById(R.id.rbtn3);
        rbtn4= (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape and must not be used there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2013);
            header =findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);

        }
        btnexe= (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        EX2013_MC_Q5 = Ex_2013_Start.ThChMC_Q5;
        EX2013_MC_AN51 = Ex_2013_Start.ThChMC_AN51;
        EX2013_MC_AN52 = Ex_2013_Start.ThChMC_AN52;
        EX2013_MC_AN53 = Ex_2013_Start.ThChMC_AN53;
        EX2013_MC_AN54 = Ex_2013_Start.ThChMC_AN54;
        ques.setText(EX2013_MC_Q5);
        rbtn1.setText(EX2013_MC_AN51);
        rbtn2.setText(EX2013_MC_AN52);
        rbtn3.setText(EX2013_MC_AN53);
        rbtn4.setText(EX2013_MC_AN54);


        updateCountDownText();
        // Tapping the countdown stops it without grading; clearing mTimerRunning also keeps a
        // later recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; on recreation onRestoreInstanceState, which runs
        // after onCreate, restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }
    /**
     * Stores 1 only when rbtn4 is checked, otherwise 0, including when nothing is checked. The key
     * is set to 0 first. Each checked wrong option is painted red. apply() updates the in-memory
     * preferences at once, so the getInt below reads the value just written. Example: rbtn2
     * checked gives a red rbtn2, a green rbtn4 and a mark of 0.
     */
    public void calculate (){
        SharedPreferences prefs = this.getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor m= prefs.edit();
        m.putInt("2013_MUCH_5",0);
        m.apply();
        if (rbtn1.isChecked()){
            m.putInt("2013_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            m.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            m.putInt("2013_MUCH_5",0);
            red2 = true;
            m.apply();
        }
        if (rbtn3.isChecked()){
            m.putInt("2013_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            m.apply();
            red3 = true;
        }
        // rbtn4 is handled last, so when it is checked its 1 is the value left stored.
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            m.putInt("2013_MUCH_5",1);
            m.apply();
            green4 = true;

        }

        int total  = prefs.getInt("2013_MUCH_5",0);
        // the correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        String count = Integer.toString(total);
        // The mark is the stored integer followed by a fixed Arabic suffix.
        marks.setText((count) + "  درجة");
        // Disabling every option locks the answer after grading; onSaveInstanceState later reads
        // these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    /**
     * The button label doubles as the state. The first tap grades and relabels, and the next tap,
     * once the label matches, opens Ex_2013_TF_1. onFinish sets the same label, so after a timeout
     * a single tap advances.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this,Ex_2013_TF_1.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public  void toexams (View view){
        Intent i = new Intent(this,TreaExams.class);
        startActivity(i);
    }
    /**
     * Starts a countdown that ticks each second from mTimeLeftInMillis, and records mEndTime so a
     * restore can recompute the remainder.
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
                // A timeout grades whatever is currently checked, the same as a manual submit.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds and drops the fraction;
     * e.g. 95500 ms is 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved as shown; the label is stored under a key equal
        // to the label string itself.
        String x = marks.getText().toString();
        String z = btnnext.getText().toString();
        outState.putString("mark",x);
        outState.putString("التالي", z);

        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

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
        // This runs only when a bundle exists, so the saved values are read here rather than in
        // onCreate.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning= savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning){
            mEndTime= savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved end time; e.g. 120 s left at save and 30 s spent
            // recreating gives 90000 ms.
            mTimeLeftInMillis=mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");

        // Options are only disabled here; those saved as enabled keep their layout state.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a flag set in both would show red.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
