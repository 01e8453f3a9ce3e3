/*
 * Shows question five of a timed multiple-choice set, scores the answer and stores the result.
 * onCreate fills in the question and its four options and starts a two-minute countdown.
 * calculate() runs on the first press of the next button or when the countdown ends; it writes 1
 * or 0 under "Gaz_TFA_2020_MC_AN5" in the "TFAExams" preferences, colours the options and locks
 * them. The next button's label records whether the question has been scored, and after that,
 * another press opens Gaz_TFA_2020_Drag. The countdown, mark text, button label, locks and colour
 * flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020;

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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

public class Gaz_TFA_2020_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    Button btnnext;
    /**
     * These hold the question and option texts, copied from static fields of Gaz_TFA_2020_Start in
     * onCreate.
     */
    String EX2020_MC_Q5,EX2020_MC_AN51,EX2020_MC_AN52,EX2020_MC_AN53,EX2020_MC_AN54;
    private Button btnexe;
    public static Dialog diolMC1;
    /**
     * 120000 ms gives the question two minutes; mTimeLeftInMillis also starts from this value.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Each tick updates this value, and onSaveInstanceState saves it; updateCountDownText formats
     * it for display.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, used to work out the remaining time
     * after recreation.
     */
    private long mEndTime;
    /**
     * Each option's enabled state, captured only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * calculate sets these colour flags, and onRestoreInstanceState replays them so the
     * highlighting survives a rotation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;
    View header;
    private TextView ch_header;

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
        // The header views are looked up and styled only when the orientation isn't landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_TFA_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2020_MC_Q5 = Gaz_TFA_2020_Start.ThingsMC_Q5;
        EX2020_MC_AN51 = Gaz_TFA_2020_Start.ThingsMC_AN51;
        EX2020_MC_AN52 = Gaz_TFA_2020_Start.ThingsMC_AN52;
        EX2020_MC_AN53 = Gaz_TFA_2020_Start.ThingsMC_AN53;
        EX2020_MC_AN54 = Gaz_TFA_2020_Start.ThingsMC_AN54;

        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);


        // Shows the starting value, 02:00, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring. With mTimerRunning false, the timer is
        // also not restarted after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }


        });
        // On recreation onRestoreInstanceState restarts the timer, so starting it here only on a
        // fresh launch keeps two timers from running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The key is first reset to 0, then each checked option writes its own value and colour, and
     * the score is read back from the same preferences. apply() updates the in-memory preferences
     * at once, so getInt sees the value just written. For example, with the third option checked
     * the mark reads "1" plus the suffix; with another option or none checked it reads 0.
     */
    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    public void calculate() {
        // The third option is the correct answer; it is always marked green
        SharedPreferences shared = getSharedPreferences("TFAExams",0);
        SharedPreferences.Editor editor = shared.edit();
        // Resetting first means that with no selection the result is 0, not a value left from an
        // earlier run.
        editor.putInt("Gaz_TFA_2020_MC_AN5",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Gaz_TFA_2020_MC_AN5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_MC_AN5",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Gaz_TFA_2020_MC_AN5",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_TFA_2020_MC_AN5",0);
            editor.apply();
            red4=true;
        }
        int score = shared.getInt("Gaz_TFA_2020_MC_AN5",0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Locking all four options keeps the answer from being changed once it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The first press scores the question and relabels the button. A later press, recognised by
     * comparing the label text, opens Gaz_TFA_2020_Drag. The timeout sets the same label, so after
     * it one press moves on.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Gaz_TFA_2020_Drag.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }




    /**
     * Opens the full exam list when the "Register" preferences hold "ok" under "reg_main", and the
     * demo list otherwise. The demo list also opens when the key is missing, because the default
     * "0.0" is returned.
     */
    public void toexams(View view) {
        SharedPreferences sharedPreferences = getSharedPreferences("Register",Context.MODE_PRIVATE);
        String reg_main = sharedPreferences.getString("reg_main","0.0");
        if(reg_main.equals("ok")) {
            Intent intent = new Intent(this, GThingExams.class);
            startActivity(intent);
        }else
        {
            Intent intent = new Intent(this, GThingExams_Demo.class);
            startActivity(intent);
        }
    }



    private void startTimer() {
        // Stored so that onRestoreInstanceState can compute the remaining time from the clock
        // rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, not always from two minutes, ticking every 1000
        // ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the screen scores itself with whatever option is selected
                // and relabels the button, as a manual press would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Example: 30500 ms gives 30 s, which is 0 minutes and 30 seconds, shown as 00:30; integer
        // division drops the leftover 500 ms.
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
        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the label text, and onRestoreInstanceState reads
        // it back under the same key.
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled state is taken from the views here, because calculate disables them without
        // recording that in any field.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: if the end time was 40000 ms ahead when saved and recreation took 2000 ms, the
        // timer restarts with 38000 ms, so time spent recreating still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; options saved as enabled are left as the layout created
        // them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }if(!edit2){
            rbtn2.setEnabled(false);
        }if(!edit3){
            rbtn3.setEnabled(false);
        }if(!edit4){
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
        // Green is applied before red, so if both flags of one option were set, red would be the
        // colour left showing.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before destruction stops the ticks and the automatic scoring from running
        // against a screen that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
