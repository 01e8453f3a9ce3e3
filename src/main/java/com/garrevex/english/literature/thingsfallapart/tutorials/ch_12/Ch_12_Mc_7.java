/*
 * Shows one multiple-choice question whose text and four answers are copied from static fields of
 * Ch_12_Start, under a two-minute countdown. The answer is scored by calculate, either on the
 * first press of the next button or when the timer runs out; the score goes into the "ThingsCh"
 * preferences under "Ch_12_MC_AN7" and is shown in marks. Scoring locks the choices and relabels
 * the button, so a second press opens Ch_12_Mc_8. Timer deadline, labels, enabled states and
 * colour flags go into the saved-state Bundle so a recreated activity resumes where it was.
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

public class Ch_12_Mc_7 extends AppCompatActivity {
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    /**
     * 120000 ms is two minutes, so the counter first reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    RadioButton rbtn1;
    RadioButton rbtn2, rbtn3, rbtn4;
    String Ch_12_MC_Q7, Ch_12_MC_AN71, Ch_12_MC_AN72, Ch_12_MC_AN73, Ch_12_MC_AN74;
    TextView ques, marks;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;
    private boolean mTimerRunning;

    private CountDownTimer mCountDownTimer;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so a restored activity can work out how much time really passed
     * while it was being recreated.
     */
    private long mEndTime;

    /**
     * Set only by calculate to record which buttons it painted, so onRestoreInstanceState can
     * repaint them; the field initialisers only apply to the last name in each list, but boolean
     * fields default to false anyway.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    /**
     * Filled from the live buttons only at save time and read back at restore time.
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
        // FLAG_SECURE blocks screenshots and screen recording of the question window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header view is neither looked up nor styled.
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
        // The question data must already be set on Ch_12_Start before this activity starts, or the
        // views get whatever those fields hold.
        Ch_12_MC_Q7 = Ch_12_Start.ThChMC_Q7;
        Ch_12_MC_AN71 = Ch_12_Start.ThChMC_AN71;
        Ch_12_MC_AN72 = Ch_12_Start.ThChMC_AN72;
        Ch_12_MC_AN73 = Ch_12_Start.ThChMC_AN73;
        Ch_12_MC_AN74 = Ch_12_Start.ThChMC_AN74;

        ques.setText(Ch_12_MC_Q7);
        rbtn1.setText(Ch_12_MC_AN71);
        rbtn2.setText(Ch_12_MC_AN72);
        rbtn3.setText(Ch_12_MC_AN73);
        rbtn4.setText(Ch_12_MC_AN74);


        // Draws 02:00 at once, before the first timer tick arrives.
        updateCountDownText();

        // Tapping the counter stops the clock without scoring; calculate then runs only when the
        // next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a fresh start begins the timer; on recreation onRestoreInstanceState restarts it
        // from the saved deadline, so two timers are never started here.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Scores the current choice, shows the mark, colours the buttons and disables all four; an
     * empty selection scores 0.
     */
    public void calculate(){
        SharedPreferences thingCh = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        final SharedPreferences.Editor editor = thingCh.edit();
        // Resets the stored score to 0 first, so no earlier value for this key survives when
        // nothing is checked.
        editor.putInt("Ch_12_MC_AN7",0);
        editor.apply();
        // Each button is tested in turn, and a later checked button overwrites the key written by
        // an earlier one.
        if(rbtn1.isChecked()){
            editor.putInt("Ch_12_MC_AN7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN7",0);
            red2 = true;
            editor.apply();
        }if(rbtn3.isChecked()){
            // The third choice is the only one worth 2; every other choice stores 0.
            editor.putInt("Ch_12_MC_AN7",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN7",0);
            editor.apply();
            red4 = true;
        }
        // apply writes to the in-memory preferences at once, so this read already sees the value
        // just put, even though the disk write may still be pending.
        int score = thingCh.getInt("Ch_12_MC_AN7",0);
        // The third button is painted green in every case, so the right answer is shown even after
        // a wrong or missing choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        // For a correct answer the marks view reads "2" followed by two spaces and the fixed word.
        marks.setText(Integer.toString(score)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step handler: the first press scores and stops the clock, and once the label has been
     * changed a press moves to question 8.
     */
    public void next(View view){

        // contentEquals compares against the CharSequence from getText without needing toString.
        if("التالي".contentEquals(btnnext.getText())){
            Intent inext = new Intent(Ch_12_Mc_7.this , Ch_12_Mc_8.class);
            startActivity ( inext );
        }
        else{
            // Scoring comes before relabelling, so the second branch can only be reached once
            // calculate has run.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs.
     */
    public void toexams(View view){
        Intent exe = new Intent(this , ThingExe.class);
        startActivity ( exe );
    }

    /**
     * Counts down from mTimeLeftInMillis, which is 120000 on a fresh start or the remaining time
     * after a restore.
     */
    private void startTimer() {

        // The deadline is recorded before the timer starts so onSaveInstanceState always has a
        // current value to store.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so a save in between captures
        // it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // Running out of time scores whatever is checked, exactly as a first button press
                // would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division turns milliseconds into whole seconds; for example 95000 ms is 95 s, giving
     * 1 minute and 35 seconds and the text 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves timer values, the marks and button texts, and the enabled and colour flags of all four
     * buttons.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString ( "mark", marks.getText ().toString ()  );
        // The button label is stored under a key equal to the label text itself.
        outState.putString ( "التالي", btnnext.getText ().toString ());
        // Enabled states are read from the buttons here, since calculate disables them without
        // setting these fields.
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

    /**
     * Runs after onCreate on recreation; it restores the texts first, then the timer, then the
     * button states and colours.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Shows the saved remaining time right away, before any restart.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText ( savedInstanceState.getString ( "mark")  );
        btnnext.setText ( savedInstanceState.getString ( "التالي") );

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the deadline; if the deadline was 60000 ms ahead
            // at save and 5000 ms passed, the new timer starts at 55000.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean ( "edit1" );
        edit2 = savedInstanceState.getBoolean ( "edit2" );
        edit3 = savedInstanceState.getBoolean ( "edit3" );
        edit4 = savedInstanceState.getBoolean ( "edit4" );
        // Only disabling is applied; a button saved as enabled keeps the state the new layout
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
        // Green flags are applied before red ones, so a button with both flags ends up red.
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
     * Cancelling stops onTick and onFinish from touching this activity's views, or calling
     * calculate, after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
