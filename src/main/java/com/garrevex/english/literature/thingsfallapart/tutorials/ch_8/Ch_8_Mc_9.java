/*
 * Presents chapter 8's ninth multiple-choice question with a two-minute countdown, reading the
 * question and four answers from Ch_8_Start. Grading runs on the first tap of the next button or
 * when the countdown ends: it saves 2 or 0 under "Ch_8_MC_AN9" in the "ThingsCh" preferences,
 * highlights answers, shows the score and disables the choices. After grading, the button carries
 * the next-label text and a further tap opens Ch_8_Mc_10. Countdown, score, label and per-answer
 * flags go into the saved-state Bundle so recreation, such as rotation, restores the screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_Mc_9 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_8_MC_Q9;
    String Ch_8_MC_AN91;
    String Ch_8_MC_AN92;
    String Ch_8_MC_AN93;
    String Ch_8_MC_AN94;
    private Button btnnext, btnexe;
    private TextView ch_header;

    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time still on the clock in ms; 120000 at start, refreshed by each tick and saved as
     * "millisLeft".
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used after recreation to subtract the time spent away.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;

    /**
     * Flags kept for recreation: editN is whether answer N was enabled when state was saved,
     * greenN and redN are the colours calculate applied.
     */
    private boolean edit1,edit2, edit3,edit4, green1, green2, green3, green4=false, red1, red2, red3, red4=false;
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
        btnnext = (Button) findViewById(R.id.next);
        // Marks the window secure, which prevents screenshots and mirroring to non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // The header views are only looked up in portrait; in landscape they remain null.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        // Texts for question nine come from static fields of Ch_8_Start.
        Ch_8_MC_Q9= Ch_8_Start.ThChMC_Q9;
        Ch_8_MC_AN91= Ch_8_Start.ThChMC_AN91;
        Ch_8_MC_AN92= Ch_8_Start.ThChMC_AN92;
        Ch_8_MC_AN93= Ch_8_Start.ThChMC_AN93;
        Ch_8_MC_AN94= Ch_8_Start.ThChMC_AN94;
        ques.setText(Ch_8_MC_Q9);
        rbtn1.setText(Ch_8_MC_AN91);
        rbtn2.setText(Ch_8_MC_AN92);
        rbtn3.setText(Ch_8_MC_AN93);
        rbtn4.setText(Ch_8_MC_AN94);



        updateCountDownText();
        // A tap on the countdown halts it; afterwards only the next button can trigger grading.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With saved state present the timer is resumed by onRestoreInstanceState instead, which
        // avoids starting it from 2:00.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Scores the selected answer, persists it, highlights and locks the choices; shared by next()
     * and the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences thingsCh= getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = thingsCh.edit();
        // The key is written as 0 up front so an empty selection is recorded and displayed as 0.
        editor.putInt("Ch_8_MC_AN9", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_8_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN9", 0);
            red2=true;
            editor.apply();
        }
        // The third answer is the scoring one: choosing it stores 2, which the score label then
        // shows followed by the fixed unit text.
        if (rbtn3.isChecked()){
            editor.putInt("Ch_8_MC_AN9", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN9", 0);
            editor.apply();
            red4=true;
        }



        // The score is read back from the preferences just written; apply() makes the new value
        // visible in memory immediately.
        final int Ch_8_MC_GD9 = thingsCh.getInt("Ch_8_MC_AN9", 0); //get the score
        // Answer three is always shown green, so the learner sees the right answer next to any red
        // wrong choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(Ch_8_MC_GD9) + "  "+ "درجة");
        // All four choices are locked after grading; onSaveInstanceState records this through
        // isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Behaviour depends on the button's text: grade and relabel first, then navigate to question
     * ten on the next tap.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent4 = new Intent(Ch_8_Mc_9.this, Ch_8_Mc_10.class);
            startActivity(intent4);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so it cannot call calculate again from onFinish after the manual
            // submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        Intent intent5 = new Intent(Ch_8_Mc_9.this, ThingExe.class);
        startActivity(intent5);
    }


    /**
     * Sets mEndTime to now plus the remaining time, then counts down from that remaining time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A 1000 ms interval gives one display refresh per second.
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
     * Integer division gives whole minutes and seconds; 119500 ms becomes 119 s, shown as "01:59".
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
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps track of whether grading already happened, since next() decides
        // by the label text.
        outState.putString("التالي" , btnnext.getText().toString());
        // Enabled states are taken from the widgets, since calculate disables them directly and
        // never updates the editN fields.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // For a running timer, the remaining time is derived from the saved end time minus the
        // current time before the countdown restarts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Buttons start enabled after recreation, so only those saved as disabled are changed.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
            rbtn4.setEnabled(false);
        }



        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is set after green, so red is the final colour for any answer carrying both flags.
        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or onFinish runs against the destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
