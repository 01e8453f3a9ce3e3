/*
 * Runs one timed multiple-choice question. onCreate fills the question and its four options from
 * static strings on Ch_7_Start and starts a two-minute countdown. Grading happens once, when the
 * timer finishes or on the first press of the next button. At that point calculate stores the mark
 * in shared preferences, colours the options and disables them. The button's label carries the
 * page state: grading relabels it, and the next press matches that exact text to open Ch_7_Mc_10.
 * Timer, label, mark, enabled states and colour flags are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_7_Mc_9 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown reaches zero. It is saved so a recreated activity can
     * resume from the real remaining time, not from the last tick.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, updated on every tick. It starts at 120000 ms, which updateCountDownText
     * shows as 02:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Records which background calculate painted on each option so onRestoreInstanceState can
     * repaint it. The fields without an initializer are false by default too.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;

    /**
     * Snapshot of each option's enabled state, filled only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques,marks;
    private Button btnnext, btnexe;
    private TextView ch_header;
    String Ch_7_MC_Q9,Ch_7_MC_AN91, Ch_7_MC_AN92, Ch_7_MC_AN93,
            Ch_7_MC_AN94;
    View header;
    public static Dialog diolMC1;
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
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up when not in landscape, so ch_header and header stay
        // null in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
        }

        btnexe= findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_7_MC_Q9 = Ch_7_Start.ThChMC_Q9;
        Ch_7_MC_AN91 = Ch_7_Start.ThChMC_AN91;
        Ch_7_MC_AN92 = Ch_7_Start.ThChMC_AN92;
        Ch_7_MC_AN93 = Ch_7_Start.ThChMC_AN93;
        Ch_7_MC_AN94 = Ch_7_Start.ThChMC_AN94;

        ques.setText(Ch_7_MC_Q9);
        rbtn1.setText(Ch_7_MC_AN91);
        rbtn2.setText(Ch_7_MC_AN92);
        rbtn3.setText(Ch_7_MC_AN93);
        rbtn4.setText(Ch_7_MC_AN94);
        // Shows the full time before the first tick so the counter never starts blank.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, so the answer stays open until next
        // is pressed. Clearing mTimerRunning also keeps onRestoreInstanceState from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins a countdown. On recreation onRestoreInstanceState restarts it
        // from the saved end time, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Writes 0 under the question's key first, so an unanswered question, as on timeout, still
     * scores 0. Only option 4 overwrites it with 2. Example: choosing option 2 paints it red,
     * leaves the stored mark at 0, and option 4 is still painted green below.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("Ch_7_MC_AN9",0 );
        editor.apply();

        if(rbtn1.isChecked()) {
            editor.putInt("Ch_7_MC_AN9",0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN9", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {   editor.putInt("Ch_7_MC_AN9",0 );
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_MC_AN9",2 );
            editor.apply();
            green4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. Option 4 is then painted green whatever was chosen, so the correct option is
        // shown once grading is done.
        int score = settings.getInt("Ch_7_MC_AN9",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Disabling the options freezes the choice. onSaveInstanceState records this so it
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-step button: the first press grades, relabels and stops the timer, and the second opens
     * the next question. The check compares the label with an exact literal, so the text set here
     * and restored from saved state must match it character for character.
     */
    public void next(View v)
    {   if(btnnext.getText().toString().equals("التالي"))
        {    Intent intent = new Intent(Ch_7_Mc_9.this, Ch_7_Mc_10.class);
            startActivity(intent);}
        else
        { calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v)
    {
        Intent intent = new Intent(Ch_7_Mc_9.this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Recomputes mEndTime from the current remaining time on each start, so a resumed timer counts
     * toward the same moment. Ticks arrive every 1000 ms, and onFinish grades and relabels the
     * button just as a first press of next does.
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
     * Integer division drops partial seconds. For example, 95400 ms gives 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved as plain strings. The restored label decides
        // whether the next press grades or navigates.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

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
        // Shows the remaining time from the last tick first. If the timer was running, this value
        // is then replaced by endTime minus now, which counts the time spent recreating and turns
        // negative once the end has passed.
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

        // Only disables, never enables, since freshly created options start enabled.
        if(!edit1){ rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so a button carrying both flags ends up red.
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
        // Cancelling stops ticks and onFinish from running against a destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
