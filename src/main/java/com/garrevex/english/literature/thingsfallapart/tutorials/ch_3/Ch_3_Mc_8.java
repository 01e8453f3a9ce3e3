/*
 * Shows one timed multiple-choice question for chapter 3 and scores it once. The question and its
 * four options come from static fields of Ch_3_Start. Scoring runs in calculate() on the first
 * press of the next button or when the two-minute countdown ends. It writes the mark to the
 * "ThingsCh" preferences, displays it, colours and locks the options, and relabels the button. A
 * second press then opens Ch_3_Mc_9. Timer, label, mark, lock and colour flags survive recreation
 * through the saved-state bundle, so rotating keeps both the remaining time and the answered
 * state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_3;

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

public class Ch_3_Mc_8 extends AppCompatActivity {


    /**
     * The question and option texts copied from Ch_3_Start in onCreate.
     */
    String Ch_3_MC_Q8, Ch_3_MC_AN81, Ch_3_MC_AN82, Ch_3_MC_AN83, Ch_3_MC_AN84;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds; starts at the two-minute limit, follows every tick, and is reloaded
     * from the bundle on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown in milliseconds; lets a restored activity subtract the time
     * spent recreating it.
     */
    private long mEndTime;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView mTextViewCountDown;
    /**
     * 2 * 60 * 1000 = 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 2*60*1000;
    /**
     * Enabled state of each option, captured only when saving and used only when restoring.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * Colour flags recorded by calculate() so the backgrounds can be repainted after recreation.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    private Button btnnext, btnexe;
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
        btnnext=findViewById(R.id.next);
        /** block screenshots and screen recording */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Only outside landscape are the header views looked up and styled; in landscape both
        // fields remain null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_3_MC_Q8 = Ch_3_Start.ThChMC_Q8;

        Ch_3_MC_AN81 = Ch_3_Start.ThChMC_AN81;
        Ch_3_MC_AN82 = Ch_3_Start.ThChMC_AN82;
        Ch_3_MC_AN83 = Ch_3_Start.ThChMC_AN83;
        Ch_3_MC_AN84 = Ch_3_Start.ThChMC_AN84;

        ques.setText(Ch_3_MC_Q8);

        rbtn1.setText(Ch_3_MC_AN81);
        rbtn2.setText(Ch_3_MC_AN82);
        rbtn3.setText(Ch_3_MC_AN83);
        rbtn4.setText(Ch_3_MC_AN84);
        // Displays 02:00 before the first tick arrives.
        updateCountDownText();
        // A tap on the counter halts the clock without scoring. mTimerRunning is cleared so a
        // saved state records the timer as stopped and a restore leaves it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the full countdown; after recreation onRestoreInstanceState,
        // which runs after onCreate, restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Computes the mark for the checked option. The key is reset to 0 first, so an unanswered
     * question scores 0. Then each checked option overwrites it, and only rbtn1 is worth 2.
     * Because apply() updates the in-memory preferences immediately, the getInt below sees the new
     * value. Example: checking rbtn4 stores 0, turns rbtn4 red and shows 0.
     */
    public  void  calculate(){


        SharedPreferences sharedPreferences= getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putInt("Ch_3_MC_AN8",0);
        editor.apply();


        if(rbtn1.isChecked()){

            editor.putInt("Ch_3_MC_AN8",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN8", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){

            editor.putInt("Ch_3_MC_AN8",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch_3_MC_AN8",0);
            editor.apply();
            red4 = true;
        }

        int total= sharedPreferences.getInt("Ch_3_MC_AN8",0);
        // rbtn1 is turned green in every case, even when nothing was checked, and green1 records
        // this for restoring.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        marks.setText(Integer.toString(total)+"  درجة");
        // Locks all four options after scoring; onSaveInstanceState saves these disabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press scores, relabels the button and stops the clock. Once the label equals the
     * literal, set here or by onFinish, a press opens Ch_3_Mc_9 instead.
     */
    public void next(View view){

        if("التالي".contentEquals(btnnext.getText())){

            startActivity(new Intent(Ch_3_Mc_8.this, Ch_3_Mc_9.class));

        }else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){ startActivity(new Intent(Ch_3_Mc_8.this, ThingExe.class));}

    /**
     * Starts a countdown of whatever time is left, with one-second ticks, and records the end
     * time; used for both the initial start and a resume after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stores each tick's remaining time so that a save captures the latest value.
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
     * Integer division truncates to whole seconds before splitting: 61999 ms is 61 s, shown as
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;

        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);


    }

    /**
     * The label goes into the bundle under the same literal next() checks, which preserves whether
     * the question was already scored. The enabled flags are taken from the buttons at save time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved time even when the clock is not restarted.
        updateCountDownText();

        // Resumes from the saved end time instead of the saved remainder. Example: an end at
        // T+90000 restored at T+30000 continues with 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; options saved as enabled keep the layout's default state.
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


        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is painted after green, so red wins when both flags are set.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Cancelling keeps the timer from reaching onFinish and calling calculate() after the activity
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
