/*
 * Shows one multiple-choice question of the chapter quiz with four options, grades the checked
 * option against a fixed correct one, and then moves on to the next question screen. onCreate
 * copies the question and options from static fields of Ch_16_Start and, on a fresh start, begins
 * a two-minute CountDownTimer. Grading in calculate runs from the first press of the button (next)
 * or from the timer finishing. It writes the score under a per-question key in the "ThingsCh"
 * preferences, colours the options and disables them. It also sets the button label, so a second
 * press opens Ch_16_Mc_6. Timer, score text, label, enabled flags and colour flags survive
 * recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

@SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
public class Ch_16_Mc_5 extends AppCompatActivity {

    String Ch_16_MC_Q5;

    String Ch_16_MC_AN51, Ch_16_MC_AN52,Ch_16_MC_AN53,Ch_16_MC_AN54;

    // Set while a countdown is active and cleared on cancel or finish; restoring uses it to decide
    // whether to start a new timer.
    private boolean mTimerRunning;

    // Remaining countdown time; every tick overwrites it, and updateCountDownText formats it.
    private long mTimeLeftInMillis;

    // Clock time at which the running countdown ends, set in startTimer and read back on restore.
    private long mEndTime;

    RadioButton rbtn1,rbtn2, rbtn3,rbtn4;

    TextView ques, marks;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;

    private TextView ch_header;
    View header;
    private Button btnnext,btnexe;

    // 120000 ms is two minutes, first displayed as 02:00.
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;

    // Enabled state of each option at save time; all four are false after grading.
    private boolean edit1,edit2,edit3,edit4;

    // Colour markers written by calculate and read on restore to repaint the backgrounds.
    private boolean red1,red2,red3,red4=false,green1,green2,green3,green4=false;

    // Sets the full duration before onCreate, so the counter first reads 02:00.
    public Ch_16_Mc_5() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is styled only outside landscape; in landscape ch_header and header stay
        // null.
        if (this.getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
        }

        btnexe=(Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById( R.id.txtcounter  );
        marks = (TextView) findViewById(R.id.marks);

        // These take the texts Ch_16_Start holds in its static fields when this screen opens.
        Ch_16_MC_Q5=Ch_16_Start.ThChMC_Q5;
        Ch_16_MC_AN51=Ch_16_Start.ThChMC_AN51;
        Ch_16_MC_AN52=Ch_16_Start.ThChMC_AN52;
        Ch_16_MC_AN53=Ch_16_Start.ThChMC_AN53;
        Ch_16_MC_AN54=Ch_16_Start.ThChMC_AN54;

        ques.setText(Ch_16_MC_Q5);
        rbtn1.setText(Ch_16_MC_AN51);
        rbtn2.setText(Ch_16_MC_AN52);
        rbtn3.setText(Ch_16_MC_AN53);
        rbtn4.setText(Ch_16_MC_AN54);

        // Displays the remaining time before the timer delivers a tick.
        updateCountDownText();
        // A tap on the counter stops the countdown without grading; the options remain selectable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; recreation relies on
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            startTimer();

        }

    }

    // rbtn2 is the only option worth marks (2); any other choice, or none, scores 0. Example: with
    // rbtn4 checked the key is 0, rbtn4 turns red, rbtn2 turns green and the marks view shows 0.
    public void calculate(){

        SharedPreferences ch16 = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =  ch16.edit();
        // The key is reset to 0 first, so with no option checked the score is 0 rather than a
        // stale value.
        editor.putInt("Ch_16_MC_AN5", 0);
        editor.apply();

        // The checks run in order, and each checked option overwrites the key, so the last checked
        // one would decide the score.
        if(rbtn1.isChecked()) {
            editor.putInt("Ch_16_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_16_MC_AN5", 2);
            green2=true;
            editor.apply();
        }

        if(rbtn3.isChecked()) {
            editor.putInt("Ch_16_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_16_MC_AN5", 0);
            editor.apply();
            red4=true;
        }

        // apply updates the in-memory preferences immediately, so this read returns the value just
        // put.
        int i=ch16.getInt("Ch_16_MC_AN5", 0);

        // The correct option always ends green, whatever was picked.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        // For example, i = 2 shows 2 followed by the unit suffix.
        marks.setText(Integer.toString(i) + "  درجة");

        // All options are disabled so the answer cannot change; the saved enabled flags come from
        // here.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    // The button label selects the action. Before grading, a press grades, sets the label and
    // cancels the countdown. Once the label matches the literal, a press opens Ch_16_Mc_6.
    // contentEquals is used because getText returns a CharSequence.
    public void next(View v) {

        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ch_16_Mc_6.class));
        }
        else{
            this.calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // The end time is stored so a restore can derive the remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick records the time left and redraws the counter.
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



    // Whole seconds only. For example, 59999 ms gives 59 s, which is 0 minutes and 59 seconds,
    // shown as 00:59.
    private void updateCountDownText() {

        final long timeUntilFinished = mTimeLeftInMillis;
        final int minutes     = (int) (timeUntilFinished / 1000) / 60;
        final int seconds     = (int) (timeUntilFinished / 1000) % 60;
        final String TimeLeft = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(TimeLeft);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key identical to the label literal.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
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

        // This runs after onCreate, so the saved mark and label override what onCreate displayed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running countdown is rebuilt from the saved end time. For example, an end time of
        // T+60000 restored at T+2000 restarts with 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only options saved as disabled are disabled again; the rest keep their state from
        // onCreate.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Backgrounds are redrawn from the flags calculate set, green first and red after.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and prevents onFinish from grading once the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
