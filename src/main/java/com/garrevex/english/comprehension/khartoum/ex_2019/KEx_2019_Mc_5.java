/*
 * Shows question six of the 2019 multiple-choice set with four options and a two-minute countdown,
 * then scores the chosen option. The question and option texts come from static fields on
 * KEx_2019_Start, and the mark is stored in the "KCompreExams" preferences under "2019_CMUCH_5".
 * Scoring runs through calculate, which is reached either from the first press of the next button
 * or from the timer running out. After that the button reads "Next", and pressing it again opens
 * KEx_2019_Mc_6. The timer, mark text, button label, enabled flags and color flags go through the
 * instance-state Bundle, so a rotation keeps the result.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class KEx_2019_Mc_5 extends AppCompatActivity
{
    String EX2019_MC_Q5;
    String EX2019_MC_AN51;
    String EX2019_MC_AN52;
    String EX2019_MC_AN53;
    String EX2019_MC_AN54;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;

    /**
     * Static, so the passage dialog opened by openDialog is shared by every instance of this
     * screen, and cancel dismisses whichever one was stored here last.
     */
    public static Dialog diol, diolMC1;

    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    /**
     * Two minutes per question, counted down in one-second ticks.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so a restored screen
     * can work out how much time really passed.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * These flags record which buttons were disabled or colored after scoring, because
     * onRestoreInstanceState rebuilds that look from them.
     */
    private boolean edit1, edit2, edit3, edit4, red1, red2, red3, green1, green2;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean green3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);



        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText(R.string.Passage);


        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2019_MC_Q5 = KEx_2019_Start.MC_Q5;
        EX2019_MC_AN51 = KEx_2019_Start.MC_AN51;
        EX2019_MC_AN52 = KEx_2019_Start.MC_AN52;
        EX2019_MC_AN53 = KEx_2019_Start.MC_AN53;
        EX2019_MC_AN54 = KEx_2019_Start.MC_AN54;

        ques.setText(EX2019_MC_Q5);
        rbtn1.setText(EX2019_MC_AN51);
        rbtn2.setText(EX2019_MC_AN52);
        rbtn3.setText(EX2019_MC_AN53);
        rbtn4.setText(EX2019_MC_AN54);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, so the answer is then only scored when
        // the user presses the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated screen does not start the timer here; onRestoreInstanceState restarts it
        // only if it was running, using the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the selected option. The key is reset to 0 first, then each checked button stores its
     * mark (2 for option 4, 0 for the others) and colors itself green or red. Because apply
     * updates the in-memory preferences at once, the getInt below reads the value just written.
     * Example: with option 2 checked the key holds 0, option 2 turns red and the label reads "0
     * marks"; with option 4 checked it reads "2  marks".
     */
    public void calculate(){


        SharedPreferences sp=getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putInt("2019_CMUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("2019_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            editor.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_5", 0);

            red2 =true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("2019_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_CMUCH_5", 2);
            editor.apply();
            green4 =true;
        }
        int mark=sp.getInt("2019_CMUCH_5",0);

        // Option 4 is painted green whether or not it was picked, so the right answer shows beside
        // a wrong choice.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mark) + "  marks");
        // All options are disabled so the answer cannot change once the mark is shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * The button's label decides its role. Any label other than "Next" scores the question and
     * stops the timer; after that the same button navigates to question six.
     */
    public void next(View view) {

        if ("Next".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, KEx_2019_Mc_6.class);
            startActivity(intent);

        } else {

            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }

    }

    public void toexams(View v) {
        openDialog();
    }



    /**
     * The end time is set before the timer starts so onSaveInstanceState can store it. Each tick
     * stores the remaining time and redraws the label.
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

            // When time runs out, the current selection is scored as if next had been pressed, and
            // the label switches to "Next" so the following press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }



    /**
     * Converts the remaining milliseconds to mm:ss. For example, 95000 ms is 95 s, which is 1
     * minute 35 seconds, shown as 01:35.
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
        // The end time is kept alongside the remaining time so a restore can subtract the current
        // clock from it and count time spent during recreation.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());


        // Enabled state is read from the views at save time, so a scored question stays locked
        // after restore.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // The label is restored because next reads it to decide whether to score or to navigate.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));


        updateCountDownText();

        // Remaining time is recomputed from the saved end time. If the end was 30000 ms ahead at
        // save and the restore comes 2000 ms later, the timer restarts at 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here, since the fresh layout starts them enabled.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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

        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);

        }
        // Red flags are applied after green ones, so a button with both flags ends up red.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }





    }
    /**
     * Opens the 2019 passage in a new dialog so it can be reread while answering.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show ();

    }

    /**
     * diol is only set by openDialog, so this expects the passage dialog to have been opened
     * first.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancels the countdown so onFinish cannot call calculate after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
