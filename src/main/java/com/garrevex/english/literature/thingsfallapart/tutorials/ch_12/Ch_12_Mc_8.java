/*
 * Presents the eighth chapter 12 question, taking its text and four answers from static fields of
 * Ch_12_Start, under a two-minute countdown. calculate scores it when the next button is first
 * pressed or the timer finishes; it stores 2 or 0 under "Ch_12_MC_AN8" in the "ThingsCh"
 * preferences and shows the result. The choices are then locked and the button relabelled, so
 * pressing it again opens Ch_12_Mc_9. onSaveInstanceState and onRestoreInstanceState carry the
 * deadline, texts, enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.annotation.SuppressLint;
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

public class Ch_12_Mc_8 extends AppCompatActivity {
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    /**
     * Two minutes; the counter opens at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    RadioButton rbtn1;
    RadioButton rbtn2, rbtn3, rbtn4;
    String Ch_12_MC_Q8, Ch_12_MC_AN81, Ch_12_MC_AN82, Ch_12_MC_AN83, Ch_12_MC_AN84;
    TextView ques, marks;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, used after recreation to subtract the time
     * that elapsed.
     */
    private long mEndTime;

    /**
     * Only calculate sets these, noting which buttons it coloured so a restore can paint them
     * again; unset booleans default to false.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * Captured from the buttons when state is saved and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.multi );
        rbtn1 = findViewById ( R.id.rbtn1);
        rbtn2 = findViewById ( R.id.rbtn2);
        rbtn3 = findViewById ( R.id.rbtn3);
        rbtn4 = findViewById ( R.id.rbtn4);
        ques = findViewById ( R.id.mc_ques1);
        marks = findViewById ( R.id.marks);
        btnnext = findViewById ( R.id.next);
        // The secure flag prevents screenshots and screen capture of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header lookup and its chapter title and colour are applied only outside landscape.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText ( R.string.Chap_12  );
            header = findViewById ( R.id.header);
            header.setBackgroundResource ( R.color.ch12 );
        }
        btnexe = findViewById ( R.id.exe );
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById ( R.id.marks );
        // Relies on Ch_12_Start having filled these static fields before this screen opens.
        Ch_12_MC_Q8 = Ch_12_Start.ThChMC_Q8;
        Ch_12_MC_AN81 = Ch_12_Start.ThChMC_AN81;
        Ch_12_MC_AN82 = Ch_12_Start.ThChMC_AN82;
        Ch_12_MC_AN83 = Ch_12_Start.ThChMC_AN83;
        Ch_12_MC_AN84 = Ch_12_Start.ThChMC_AN84;

        ques.setText(Ch_12_MC_Q8);
        rbtn1.setText(Ch_12_MC_AN81);
        rbtn2.setText(Ch_12_MC_AN82);
        rbtn3.setText(Ch_12_MC_AN83);
        rbtn4.setText(Ch_12_MC_AN84);


        // Shows the full two minutes before the timer's first tick.
        updateCountDownText();

        // Tapping the counter halts the countdown but does not score; the answer is scored only by
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A restored instance skips this, because onRestoreInstanceState starts the timer from the
        // saved deadline instead.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Works out the mark for the checked answer, displays it and locks every choice; with nothing
     * checked the mark is 0.
     */
    public void calculate(){
        SharedPreferences thingCh = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        final SharedPreferences.Editor editor = thingCh.edit();
        // Writes 0 up front so the key never keeps an earlier score when no branch below matches.
        editor.putInt("Ch_12_MC_AN8",0);
        editor.apply();
        // The checks are independent, so if several buttons were checked the last one in order
        // decides the stored value.
        if(rbtn1.isChecked()){
            editor.putInt("Ch_12_MC_AN8",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN8",0);
            red2 = true;
            editor.apply();
        }if(rbtn3.isChecked()){
            // A correct answer is the third choice and is worth 2.
            editor.putInt("Ch_12_MC_AN8",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN8",0);
            editor.apply();
            red4 = true;
        }
        // The read sees the value just put, because apply updates the in-memory map before the
        // disk write finishes.
        int score = thingCh.getInt("Ch_12_MC_AN8",0);
        // The correct third choice is always highlighted green, whatever was picked.
        rbtn3.setBackgroundColor(Color.GREEN);
        // The mark is shown as the number, two spaces and a fixed word, for example "0  " followed
        // by that word.
        marks.setText(Integer.toString(score)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * A first press scores and stops the clock; once the label has changed, a press opens
     * Ch_12_Mc_9.
     */
    public void next(View view){

        // getText returns a CharSequence, so contentEquals is used to match it against the label.
        if("التالي".contentEquals(btnnext.getText())){
            Intent inext = new Intent(Ch_12_Mc_8.this , Ch_12_Mc_9.class);
            startActivity ( inext );
        }
        else{
            // Scoring comes before relabelling, which is what makes the other branch reachable.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    /**
     * Its View parameter matches the form a layout onClick attribute calls.
     */
    public void toexams(View view){
        Intent exe = new Intent(this , ThingExe.class);
        startActivity ( exe );
    }

    /**
     * Starts from mTimeLeftInMillis, which is the full two minutes or, after a restore, the
     * remaining time.
     */
    private void startTimer() {

        // The deadline is set before starting so a saved state always has a matching end time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second and stores the remaining milliseconds on every tick.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // On timeout the answer is scored and the button relabelled, the same as a first
                // press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Splits the time into minutes and whole seconds; 61000 ms is 61 s, so it shows 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Puts the timer values, marks text, button label and every button's enabled and colour flags
     * into the Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString ( "mark", marks.getText ().toString ()  );
        // The label string serves as its own Bundle key.
        outState.putString ( "التالي", btnnext.getText ().toString ());
        // Read from the live buttons, since calculate disables them without updating these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean ( "edit1",edit1 );
        outState.putBoolean ( "edit2",edit2 );
        outState.putBoolean ( "edit3",edit3 );
        outState.putBoolean ( "edit4",edit4 );
        outState.putBoolean ( "green1",green1 );
        outState.putBoolean ( "green2",green2 );
        outState.putBoolean ( "green3",green3 );
        outState.putBoolean ( "green4",green4 );
        outState.putBoolean ( "red1",red1 );
        outState.putBoolean ( "red2",red2 );
        outState.putBoolean ( "red3",red3 );
        outState.putBoolean ( "red4",red4 );
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Texts and the saved remaining time are shown before the timer decision is made.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText ( savedInstanceState.getString ( "mark")  );
        btnnext.setText ( savedInstanceState.getString ( "التالي") );

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline 30000 ms ahead at save time, with 2000 ms spent recreating,
            // restarts the timer at 28000.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean ( "edit1" );
        edit2 = savedInstanceState.getBoolean ( "edit2" );
        edit3 = savedInstanceState.getBoolean ( "edit3" );
        edit4 = savedInstanceState.getBoolean ( "edit4" );
        // A button is only ever disabled here; one saved as enabled keeps whatever the new layout
        // gives it.
        if(!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if(!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if(!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if(!edit4)
        {
            rbtn4.setEnabled(false);
        }
        // Green is applied before red, so red wins for a button with both flags set.
        green1 = savedInstanceState.getBoolean ( "green1" );
        green2 = savedInstanceState.getBoolean ( "green2" );
        green3 = savedInstanceState.getBoolean ( "green3" );
        green4 = savedInstanceState.getBoolean ( "green4" );
        red1 = savedInstanceState.getBoolean ( "red1" );
        red2 = savedInstanceState.getBoolean ( "red2" );
        red3 = savedInstanceState.getBoolean ( "red3" );
        red4 = savedInstanceState.getBoolean ( "red4" );
        if(green1)
        {
            rbtn1.setBackgroundColor ( Color.GREEN );
        }
        if(green2)
        {
            rbtn2.setBackgroundColor ( Color.GREEN );
        }
        if(green3)
        {
            rbtn3.setBackgroundColor ( Color.GREEN );
        }
        if(green4)
        {
            rbtn4.setBackgroundColor ( Color.GREEN );
        }
        if(red1)
        {
            rbtn1.setBackgroundColor ( Color.RED );
        }
        if(red2)
        {
            rbtn2.setBackgroundColor ( Color.RED );
        }
        if(red3)
        {
            rbtn3.setBackgroundColor ( Color.RED );
        }
        if(red4)
        {
            rbtn4.setBackgroundColor ( Color.RED );
        }
    }

    /**
     * Cancelling the timer here keeps its callbacks from updating views or scoring after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
