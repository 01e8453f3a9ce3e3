/*
 * Shows one multiple-choice question for chapter 23 with a two-minute countdown, taking the
 * question and the four option texts from static fields of Ch_23_Start. Grading happens once, in
 * calculate(), when next() is first pressed or when the timer finishes. It stores the score in the
 * "ThingsCh" SharedPreferences under "Ch_23_MC_AN7", colours and locks the options, and relabels
 * the button so the next press opens Ch_23_Drag_1. onSaveInstanceState and onRestoreInstanceState
 * carry the timer, the mark text, the button label, the enabled states and the colour flags across
 * recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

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

public class Ch_23_Mc_7 extends AppCompatActivity {
public static Dialog diolMC1;
    private Button btnnext,btnexe;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks,ques;
    String Ch_23_MC_Q7,Ch_23_MC_AN71,Ch_23_MC_AN72,Ch_23_MC_AN73,Ch_23_MC_AN74;

    View header;
    private TextView ch_header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Snapshot of each radio button's enabled state, taken only in onSaveInstanceState and read
     * back in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags record which options were painted, because background colours are reapplied
     * from these flags after recreation.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false;
    private boolean green4 = false;

    /**
     * Wall-clock time at which the countdown reaches zero, so a restored activity can count the
     * time that passed while it was being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; // 2 mins

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //radiobuttons defines
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);

        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE stops screenshots and screen capture of this question screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape and need a null check before any other use.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_23);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);

        // These static strings must already be set by Ch_23_Start before this activity starts, or
        // the question and options show nothing useful.
        Ch_23_MC_Q7=Ch_23_Start.ThChMC_Q7;
        Ch_23_MC_AN71=Ch_23_Start.ThChMC_AN71;
        Ch_23_MC_AN72=Ch_23_Start.ThChMC_AN72;
        Ch_23_MC_AN73=Ch_23_Start.ThChMC_AN73;
        Ch_23_MC_AN74=Ch_23_Start.ThChMC_AN74;

        ques.setText(Ch_23_MC_Q7);
        rbtn1.setText(Ch_23_MC_AN71);
        rbtn2.setText(Ch_23_MC_AN72);
        rbtn3.setText(Ch_23_MC_AN73);
        rbtn4.setText(Ch_23_MC_AN74);

        // Draws the full budget (02:00) before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops the timer for good; grading then waits for next(), since
        // onFinish will no longer run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer; on recreation onRestoreInstanceState restarts it
        // if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the chosen option: options 1–3 score 0 and turn red, option 4 scores 2. The key is
     * first reset to 0 so that a score from an earlier attempt does not remain when no option is
     * checked. Example: with rbtn2 checked, 0 is stored, rbtn2 turns red, rbtn4 turns green and
     * marks shows 0.
     */
    public void calculate(){

        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("Ch_23_MC_AN7",0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_23_MC_AN7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_23_MC_AN7",0);
            red2=true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("Ch_23_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_23_MC_AN7",2);
            editor.apply();
            green4=true;
        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written.
        int ee=sharedPref.getInt("Ch_23_MC_AN7", 0);
        // rbtn4 is painted green whichever option was checked, so the correct choice is always
        // shown after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(ee)+"  درجة");

        // Locks the answer; the disabled state survives recreation through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-state button. The first press grades, stops the timer and relabels the button, and the
     * second press opens Ch_23_Drag_1. The check depends on the label exactly matching the literal
     * that this method and onFinish set.
     */
    public void next(View v){

        if(btnnext.getText().toString().equals("التالي")){
            Intent intent=new Intent(this, Ch_23_Drag_1.class);
            startActivity(intent);
        }else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        Intent intent=new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Records mEndTime and then starts a fresh timer for whatever is left in mTimeLeftInMillis.
     * Each tick stores the remaining time so that onSaveInstanceState can save it.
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

                // Time running out grades the answer just like the first press of next() and
                // relabels the button, so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Example: 75500 ms gives 75 s, so 1 minute and 15 seconds, shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark and the button label are saved as text because calculate() is not run again on
        // restore.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remaining time is shown first. If the timer was running, it is recomputed from
        // endTime. Example: if endTime is 50000 ms after now, the timer restarts with 50000 ms and
        // mEndTime is set again.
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

        // Flags only disable widgets; any button not disabled here keeps its layout state.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button with both flags set ends up red.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);


    }

    /**
     * The timer is cancelled so that onFinish cannot call calculate() on the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
