/*
 * Runs the second timed multiple-choice question of the set, with its text and four choices read
 * from static fields of Ex_2018_Start. A 120-second countdown starts only on first creation.
 * Grading in calculate() happens on the next button's first press or when the timer ends: it
 * writes 1 or 0 under 2018_MUCH_2 in the TreaExams preferences, colours the choices and disables
 * them. The relabelled button then opens Ex_2018_Mc_3. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, mark, label and choice states through recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2018_Mc_2 extends AppCompatActivity {
    TextView ques,marks; RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    /**
     * Per-question limit of two minutes; also the initial remaining time shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End time on the wall clock, kept so a restored screen can work out how much time is really
     * left.
     */
    private long mEndTime;
    private boolean edit1 ,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate() and replayed by onRestoreInstanceState onto the recreated
     * buttons.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;

    View header;
    String  EX2018_MC_Q2,EX2018_MC_AN21,EX2018_MC_AN22,EX2018_MC_AN23,EX2018_MC_AN24;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);  rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);  rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView) findViewById(R.id.mc_ques1);
        marks=(TextView) findViewById(R.id.marks); btnnext=(Button) findViewById(R.id.next);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Header views are touched only when not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);
        }
        btnexe=(Button) findViewById(R.id.exe); mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);
        // Texts are taken from Ex_2018_Start's static fields rather than from the intent.
        marks=(TextView)findViewById(R.id.marks); EX2018_MC_Q2 = Ex_2018_Start.ThChMC_Q2;
        EX2018_MC_AN21 =Ex_2018_Start.ThChMC_AN21; EX2018_MC_AN22 = Ex_2018_Start.ThChMC_AN22;
        EX2018_MC_AN23 = Ex_2018_Start.ThChMC_AN23; EX2018_MC_AN24 = Ex_2018_Start.ThChMC_AN24;
        ques.setText(EX2018_MC_Q2); rbtn1.setText(EX2018_MC_AN21); rbtn2.setText(EX2018_MC_AN22);
        rbtn3.setText(EX2018_MC_AN23);  rbtn4.setText(EX2018_MC_AN24);
        updateCountDownText();
        // Tapping the counter halts the countdown but does not grade; the answer is locked only by
        // calculate().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Restart after recreation is left to onRestoreInstanceState, which resumes from the saved
        // end time.
        if(savedInstanceState==null){ startTimer();}
    }
    /**
     * Scores this question under 2018_MUCH_2: only the first choice earns 1, any other choice or
     * no choice gives 0. A wrong pick turns red, the first choice turns green, and every choice is
     * disabled afterwards.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Zero is written first so a blank answer still overwrites a previous mark.
        editor.putInt("2018_MUCH_2", 0);
        editor.apply();
        // Branches run in order; with several choices checked the last one's value would be kept.
        if (rbtn1.isChecked())//A
        {
            editor.putInt("2018_MUCH_2", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()){//B
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_2", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("2018_MUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_MUCH_2", 0);
            editor.apply();
            red4=true;
        }
        // Reads back at once because apply() changes the in-memory preferences before writing to
        // disk; picking the first choice shows 1 followed by the unit text.
        int markValue = preferences.getInt("2018_MUCH_2", 0);
        // Done after the branches so the right answer is always highlighted, whatever was chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(markValue) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label decides the action: before grading, a press grades, relabels and stops the timer;
     * afterwards, a press opens Ex_2018_Mc_3.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, Ex_2018_Mc_3.class);
            startActivity(i);
        } else {
            calculate();
            // Relabelling here makes the next press navigate instead of grading again.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent i = new Intent(this, TreaExams.class);
        startActivity(i);
    }
    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis and records when it will end; a
     * new timer object replaces mCountDownTimer on each call.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate(); btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Whole seconds are split into minutes and seconds; 61000 ms gives 61 s, shown as 01:01.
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
        // The button label is saved so a recreated screen knows whether the next press grades or
        // advances.
        outState.putString("التالي", btnnext.getText().toString());
        // Current enabled states are captured from the views, since calculate() disables the views
        // directly.
        edit1 = rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        // The saved remaining time is displayed before any restart; if the timer had stopped, it
        // stays as shown.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Remaining time is recomputed from the end time, so a 3000 ms rebuild with 60000 ms saved
        // leaves 57000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabled choices are changed; the others keep the state the new layout gave them.
        if(!edit1 ){ rbtn1.setEnabled(false); }
        if(!edit2){  rbtn2.setEnabled(false); }
        if(!edit3){ rbtn3.setEnabled(false); }
        if(!edit4){ rbtn4.setEnabled(false); }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4"); 
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Greens are painted before reds, so a choice carrying both flags ends up red.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or timeout grading runs after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
