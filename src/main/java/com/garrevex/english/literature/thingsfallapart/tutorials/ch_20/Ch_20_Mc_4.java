/*
 * Shows question four of the chapter's multiple-choice quiz and gives the learner two minutes to
 * answer. The question and its four answer texts come from static fields of Ch_20_Start. The Next
 * button works in two stages. The first press, or the timer running out, calls calculate, which
 * scores the choice into the "ThingsCh" preferences, colours the options, locks them and relabels
 * the button. A press with the new label opens question five. Timer state, the shown mark, the
 * button label, the locked options and the colour flags are saved across recreation and put back
 * in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import android.annotation.SuppressLint;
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

public class Ch_20_Mc_4 extends AppCompatActivity {

    /**
     * Two minutes per question. updateCountDownText shows this as 02:00 before the first tick
     * arrives.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    String Ch_20_MC_Q4, Ch_20_MC_AN41, Ch_20_MC_AN42, Ch_20_MC_AN43, Ch_20_MC_AN44;
    TextView ques,marks;
    View header;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * calculate sets the colour flags so that onRestoreInstanceState can repaint the backgrounds.
     * The edit flags only carry each option's enabled state through the bundle.
     */
    private boolean green1 ,green2 , green3 ,green4 = false,red1,red2,red3,red4 = false, edit1 ,edit2 ,edit3 ,edit4 ;

    @SuppressLint("SetTextI18n")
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
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        // Only the portrait branch looks up the chapter header views, so ch_header and header stay
        // null in landscape.
        switch(orientation) {
            case Configuration.ORIENTATION_LANDSCAPE :
                // landscape
                break;

            default :
                // portrait
                ch_header = findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_20);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch20);
                break;
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        Ch_20_MC_Q4 = Ch_20_Start.ThChMC_Q4;
        Ch_20_MC_AN41 = Ch_20_Start.ThChMC_AN41;
        Ch_20_MC_AN42 = Ch_20_Start.ThChMC_AN42;
        Ch_20_MC_AN43 = Ch_20_Start.ThChMC_AN43;
        Ch_20_MC_AN44 = Ch_20_Start.ThChMC_AN44;

        ques.setText(Ch_20_MC_Q4);
        rbtn1.setText(Ch_20_MC_AN41);
        rbtn2.setText(Ch_20_MC_AN42);
        rbtn3.setText(Ch_20_MC_AN43);
        rbtn4.setText(Ch_20_MC_AN44);


        updateCountDownText();
        // Tapping the countdown stops it without scoring. With mTimerRunning false, a later
        // recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, so that it
        // uses the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the current choice. Only option four earns 2; any other choice, or none, leaves 0
     * under Ch_20_MC_AN4. apply writes to disk asynchronously, but getInt on the same
     * SharedPreferences already sees the last put, so result matches it.
     */
    public void calculate(){
        SharedPreferences sharedpreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Writing 0 first means an unanswered question overwrites any mark saved by an earlier
        // attempt.
        editor.putInt("Ch_20_MC_AN4",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_20_MC_AN4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if(rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN4",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_20_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_20_MC_AN4", 2);
            editor.apply();
            green4 = true;
        }
        // Example: with option two checked, every put is 0, so result is 0 and option two has been
        // turned red.
        int result = sharedpreferences.getInt("Ch_20_MC_AN4", 0);
        // The correct option is painted green whatever was chosen, so a wrong pick shows its own
        // red next to the right answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(result) +"  درجة");

        // Locking all four options stops the answer from changing after it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label decides the stage. Any other label scores and relabels; the next label
     * moves on to Ch_20_Mc_5.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,Ch_20_Mc_5.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    /**
     * mEndTime is a wall-clock deadline kept only for restoration. The CountDownTimer itself ticks
     * once a second from the remaining time.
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

            // When time runs out, the current choice is scored as if Next had been pressed. The
            // relabel means the next press advances.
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
     * Only whole seconds are shown: 75,400 ms gives 75 s, displayed as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60 ;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onRestoreInstanceState. The button label is stored
        // under a key equal to the next label itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        // The enabled state is read live from the views, so the locking done by calculate survives
        // recreation.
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
        // This runs after onCreate has rebuilt the views with defaults, so each saved value is
        // pushed back onto them.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        // The remaining time is recomputed from the saved deadline so time spent recreating
        // counts. A deadline 50,000 ms after saving, with a 2,000 ms gap, resumes at 48,000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here. Recreated views start enabled, so a true flag
        // leaves them enabled.
        if (edit1 == false){
            rbtn1.setEnabled(false);
        }
        if (edit2 == false ){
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

        // Red is painted after green, so an option with both flags would end up red.
        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true ){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true ){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Cancelling the timer stops its callbacks from updating views or scoring after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
