/*
 * Shows the first multiple-choice question of an exam, timed at two minutes, and records whether
 * it was answered right. The question and four options are copied from static fields on
 * GEx_2018_Start when the screen is created. Either the countdown running out or the first tap on
 * the next button calls calculate, which stores 1 or 0 under a preference key, colours the options
 * and disables them. The button label then changes so the next tap opens GEx_2018_Mc_2, and the
 * save and restore methods carry timer, mark, label and option states across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2018;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2018_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView mTextViewCountDown;
    TextView ques,marks;
    private Button btnexe;
    String EX2018_MC_Q1;
    String EX2018_MC_AN11,EX2018_MC_AN12,EX2018_MC_AN13,EX2018_MC_AN14;
    public static Dialog diolMC1;
    View header;
    private TextView ch_header;
    private Button btnnext;
    /**
     * Two minutes; updateCountDownText shows it as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;
    /**
     * The edit flags mirror which options are enabled, and the green and red flags which were
     * coloured; they exist to be saved and reapplied after recreation.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;
    /**
     * Wall-clock time at which the countdown should end; it is saved so a recreated screen can
     * subtract the time spent away.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean red4 = false;
    private boolean green4 = false;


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
        //block screenshots-----------------
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        //----------------------------
        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape the header views are neither looked up nor changed; in other orientations
        // they get this exam's title and colour.
        if(orientation!=Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2018);
            //header
            header = findViewById(R.id.header);//لتغيير لون الهيدر
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe  = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Read at creation, so these hold whatever GEx_2018_Start has then; a null leaves the view
        // showing no text.
        EX2018_MC_Q1 =  GEx_2018_Start.ThingsMC_Q1 ;
        EX2018_MC_AN11 =GEx_2018_Start.ThingsMC_AN11 ;
        EX2018_MC_AN12 =GEx_2018_Start.ThingsMC_AN12 ;
        EX2018_MC_AN13 =GEx_2018_Start.ThingsMC_AN13 ;
        EX2018_MC_AN14 =GEx_2018_Start.ThingsMC_AN14 ;

        ques.setText(EX2018_MC_Q1);
        rbtn1.setText(EX2018_MC_AN11);
        rbtn2.setText(EX2018_MC_AN12);
        rbtn3.setText(EX2018_MC_AN13);
        rbtn4.setText(EX2018_MC_AN14);
        // Fills the counter before the timer starts; on recreation onRestoreInstanceState
        // overwrites it afterwards.
        updateCountDownText();
        // Tapping the countdown cancels the timer, so onFinish never scores the answer.
        // mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only start a fresh timer when no state is being restored
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the question. The key starts at 0 and only a checked first option raises it to 1, so
     * no selection scores 0. A checked wrong option turns red, then the first option is painted
     * green in every case. Example: with the third option checked, the key stays 0, the third
     * option turns red, red3 is set, the first turns green and marks shows 0. Reading the value
     * back at once works because apply updates the in-memory preferences before writing to disk.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("EX2018_MC_AN1", 0);
        editor.apply();
        if ((rbtn1.isChecked())) {
            editor.putInt("EX2018_MC_AN1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }
        if ((rbtn2.isChecked())) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if ((rbtn3.isChecked())) {
            editor.putInt("EX2018_MC_AN1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        if ((rbtn4.isChecked())) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2018_MC_AN1", 0);
            editor.apply();
            red4 = true;
        }


        int result= sharedPreferences.getInt("EX2018_MC_AN1", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(result) +"  "+"درجة");
        // The options are disabled so the answer can't change after scoring; onSaveInstanceState
        // records this through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // The label doubles as state: both this method and onFinish set it to this word after
        // scoring. The first tap therefore scores and stops the timer, and a later tap moves on,
        // so the texts must match exactly.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent myIntent = new Intent(GEx_2018_Mc_1.this, GEx_2018_Mc_2.class);
            GEx_2018_Mc_1.this.startActivity(myIntent);
        }else{
        calculate();
        btnnext.setText("التالي");
        // Cancelling here keeps onFinish from calling calculate a second time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;

        }

    }


    public void toexams(View view) {
        Intent myIntent = new Intent(GEx_2018_Mc_1.this, GThingExams.class);
        GEx_2018_Mc_1.this.startActivity(myIntent);
    }


    private void startTimer() {
        // The end time is fixed now from the remaining millis, so a restore can work out what is
        // left from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current gives onSaveInstanceState the value it saves.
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

    private void updateCountDownText() {
        // Example: 89500 ms is 89 whole seconds, which is 1 minute and 29 seconds, shown as 01:29.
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

        // The mark text and button label are saved as shown, so next() keeps its branch after
        // recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read at save time rather than tracked, so they reflect calculate
        // having disabled the options.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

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

        updateCountDownText();


        // Example: endTime was saved 90000 ms ahead and the screen returns 2000 ms later, so the
        // timer restarts with 88000 ms. A timer that was stopped, or cancelled by tapping the
        // counter, stays stopped and keeps its saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restore only ever disables; options saved as enabled keep the state the freshly inflated
        // layout gave them.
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
        //لون الاحمر والاخضر
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Reds are applied after greens, so a button with both flags set ends up red.
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}


    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from scoring and touching the views of a destroyed screen; a
        // recreated instance restores its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
