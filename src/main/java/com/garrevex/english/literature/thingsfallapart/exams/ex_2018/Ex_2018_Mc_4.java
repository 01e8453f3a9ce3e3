/*
 * Shows the fourth multiple-choice question of an exam set under a two-minute countdown, grades
 * the chosen option into shared preferences and then moves on to the fifth question screen. The
 * question and option texts are read at creation from static fields of Ex_2018_Start. The next
 * button does two jobs: its label decides whether a press grades the answer or leaves the screen,
 * and when the timer runs out the answer is graded the same way. Timer, score text, button label,
 * enabled options and colour flags go into the instance-state bundle so a rotation keeps the
 * screen as it was.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2018;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2018_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    String EX2018_MC_Q4,EX2018_MC_AN41,EX2018_MC_AN42,EX2018_MC_AN43,EX2018_MC_AN44;
    private Button btnnext,btnexe;
    /**
     * Full time allowed for the question: 120000 ms, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, refreshed on every tick and saved on rotation; it starts at the full two
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown ends, used after recreation to subtract the time
     * that passed while the activity was rebuilt.
     */
    private long mEndTime;
    /**
     * The greenN and redN flags record which option was coloured after grading, and editN whether
     * an option was still enabled, so onRestoreInstanceState can repaint and lock them.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up and styled when the device is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        EX2018_MC_Q4  = Ex_2018_Start.ThingsMC_Q4;
        EX2018_MC_AN41 = Ex_2018_Start.ThingsMC_AN41;
        EX2018_MC_AN42 = Ex_2018_Start.ThingsMC_AN42;
        EX2018_MC_AN43 = Ex_2018_Start.ThingsMC_AN43;
        EX2018_MC_AN44 = Ex_2018_Start.ThingsMC_AN44;

        ques.setText(EX2018_MC_Q4);
        rbtn1.setText(EX2018_MC_AN41);
        rbtn2.setText(EX2018_MC_AN42);
        rbtn3.setText(EX2018_MC_AN43);
        rbtn4.setText(EX2018_MC_AN44);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading; the answer is still graded only through
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from saved state in onRestoreInstanceState instead,
        // so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Grades the question: the score under EX2018_MC_AN4 is first reset to 0, then each checked
     * option overwrites it, the second option with 1 and the others with 0. If several were
     * checked, the last in order wins; if none, 0 stays. The score is read back and shown, and all
     * four options are locked.
     */
    public void calculate() {
        SharedPreferences sharedPrefs = Ex_2018_Mc_4.this.getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("EX2018_MC_AN4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("EX2018_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2018_MC_AN4", 1);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("EX2018_MC_AN4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN4", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so the score written above is what is
        // read here.
        int lastMarks = sharedPrefs.getInt("EX2018_MC_AN4", 0);
        // The second option is painted green whether or not it was chosen, so a wrong pick shows
        // red beside the green one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // Example: choosing the second option gives lastMarks 1 and the text "1  درجة"; any other
        // choice gives "0  درجة".
        marks.setText(Integer.toString(lastMarks) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press grades, relabels the button and stops the timer; a press after that opens
     * Ex_2018_Mc_5.
     */
    public void next(View v){
        // The same literal is set by the grading branch and by onFinish, so all three must stay
        // equal.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2018_Mc_5.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exam list screen.
     */
    public void toexams(View v){
        Intent ex = new Intent(this, ThingExams.class);
        startActivity(ex);
    }

    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and records the matching end
     * time.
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
            // When time runs out the answer is graded as if the next button had been pressed, and
            // the button is relabelled so the next press navigates.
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
     * Turns the remaining milliseconds into mm:ss; for example 75500 ms gives 75 s, that is 1
     * minute 15 seconds, shown as "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves time, running flag, end time, score text, button label and per-option enabled and
     * colour flags; the button label is stored under the same literal it may hold as its value.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark = marks.getText().toString();
        outState.putString("mark", mark);
        String next = btnnext.getText().toString();
        outState.putString("التالي", next);
        // Enabled state is read from the views at save time rather than tracked in the fields as
        // it changes.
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
        // Restores the saved remaining time so the display is right even when the timer is not
        // restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent during recreation; if the deadline has already passed the
            // value is zero or negative and CountDownTimer finishes at once, which grades the
            // answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options saved as disabled are touched; they are locked again so a graded answer
        // cannot be changed after rotation.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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
        if(green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so a button with both flags ends up red.
        if(red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancelling keeps onTick and onFinish from running against the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
