/*
 * Presents chapter 1's next timed multiple-choice question, grades it once and then offers a route
 * onward. Question and option texts are copied from static strings on TreCh_1_Start in onCreate,
 * which also starts a 120-second CountDownTimer unless the activity is being recreated. Either
 * next or the timer's onFinish calls calculate, which saves the score in the "TreasCh" preferences
 * under "Ch1_MUCH_9", colours and disables the options and leaves btnnext labelled so the next
 * press navigates. onSaveInstanceState and onRestoreInstanceState carry timer values, mark, label,
 * enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_9 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    String Ch_1_MC_Q9;
    String Ch_1_MC_AN91;
    String Ch_1_MC_AN92;
    String Ch_1_MC_AN93;
    String Ch_1_MC_AN94;

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Each question gets 120000 ms; the field below holds the remaining time and is replaced by
     * ticks and by restored state.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Target end time on the wall clock, used after recreation to deduct time that passed while
     * the activity was gone.
     */
    private long mEndTime;

    private TextView ch_header;

    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of the question and its answers.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Only outside landscape are the header views found and given the chapter title and
        // colour.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Texts are taken from static fields of TreCh_1_Start, which must be populated before this
        // activity starts.
        Ch_1_MC_Q9 = TreCh_1_Start.ThChMC_Q9;
        Ch_1_MC_AN91 = TreCh_1_Start.ThChMC_AN91;
        Ch_1_MC_AN92 = TreCh_1_Start.ThChMC_AN92;
        Ch_1_MC_AN93 = TreCh_1_Start.ThChMC_AN93;
        Ch_1_MC_AN94 = TreCh_1_Start.ThChMC_AN94;

        ques.setText(Ch_1_MC_Q9);
        rbtn1.setText(Ch_1_MC_AN91);
        rbtn2.setText(Ch_1_MC_AN92);
        rbtn3.setText(Ch_1_MC_AN93);
        rbtn4.setText(Ch_1_MC_AN94);

        // Shows the initial value straight away, "02:00" for 120000 ms, before the timer's first
        // tick.
        updateCountDownText();

        // A tap on the countdown halts it without grading; the answer can still be changed and is
        // graded only when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity skips this start; onRestoreInstanceState decides whether to resume,
        // so only one timer runs.
        if (savedInstanceState==null){
            startTimer();
        }

    }

    /**
     * Stores 0, replaces it with the checked option's score, and reads the key back for display;
     * apply updates the in-memory map immediately, so the read sees the new value. Choosing the
     * third option yields 2, shown as "2  درجة"; any other or no choice yields 0.
     */
    public void calculate(){

        SharedPreferences mcq9 = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mcq9.edit();

        // Clearing the key first prevents a score from an earlier attempt from remaining after a
        // wrong or blank answer.
        editor.putInt("Ch1_MUCH_9", 0);
        editor.apply();

        // Wrong picks turn red and set their red flag so the colour can be reapplied after
        // recreation.
        if (rbtn1.isChecked()) {

            editor.putInt("Ch1_MUCH_9", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("Ch1_MUCH_9", 0);
            red2=true;
            editor.apply();
        }

        // the third option is the correct answer
        if (rbtn3.isChecked()) {

            editor.putInt("Ch1_MUCH_9", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();

            green3=true;
        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("Ch1_MUCH_9", 0);
            editor.apply();

            red4=true;

        }

        int x = mcq9.getInt("Ch1_MUCH_9", 0);

        // always highlight the correct answer
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        marks.setText(Integer.toString(x) + "  درجة");

        // Disabling every option ends the attempt; these enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Before grading the label is anything but "التالي", so the first press grades and stops the
     * timer; once graded, a press opens TreCh_1_Mc_10.
     */
    public void next (View v){
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, TreCh_1_Mc_10.class));
        }else {
            calculate();
            // Changing the label here is what turns the following press into navigation; onFinish
            // does the same and the Bundle restores it.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Sends the user to TreaExe when TreasureIsland.reg_TI equals "GoToMain", otherwise to
     * TreaExe_Demo.
     */
    public void toexams(View view) {

        if (TreasureIsland.reg_TI.equals("GoToMain")) {

            startActivity(new Intent(this, TreaExe.class));
            return;

        } else {

            startActivity(new Intent(this, TreaExe_Demo.class));
            return;

        }
    }

    /**
     * Starts a countdown of mTimeLeftInMillis with one-second ticks and sets mEndTime from the
     * current clock, so mTimeLeftInMillis must be set before calling.
     */
    private void startTimer(){
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState save an accurate
                // value and the label show it.
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the current selection is graded as is, blank scoring 0, and the
                // button is switched so the next press navigates.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division gives whole minutes and seconds, truncating leftovers: 119500 ms is 119 s,
     * shown "01:59".
     */
    private void updateCountDownText(){
        long x = mTimeLeftInMillis;
        int minutes=(int) (x / 1000) / 60;
        int seconds=(int) (x / 1000) % 60;

        String timeLeftFormatted=String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * For each option: edit holds whether it is still enabled, red a wrong selection, green the
     * correct answer; all are saved and restored.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key written the same as the label, and restoring it restores
        // whether next grades or moves on.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are sampled from the views at save time rather than tracked during
        // answering.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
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
        // Timer values and mark are restored before anything else so the countdown text is correct
        // even when no timer is resumed.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the stored end time: with an end 60000 ms away at save and
        // 15000 ms spent away, it restarts at 45000 ms.
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; an option saved as enabled stays as onCreate left it.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }
        if(!edit3) {
            rbtn3.setEnabled(false);
        }
        if(!edit4) {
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

        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is painted after green, so an option with both flags shows red.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents pending ticks or onFinish from grading and touching views once the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
