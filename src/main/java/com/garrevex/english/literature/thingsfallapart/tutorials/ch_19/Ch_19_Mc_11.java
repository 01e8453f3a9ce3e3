/*
 * Runs one timed multiple-choice question for chapter 19. onCreate fills the question and four
 * radio buttons from static strings on Ch_19_Start and starts a two-minute CountDownTimer. Scoring
 * happens in calculate(), which runs either on the first press of the next button or when the
 * timer finishes. It stores 2 or 0 under a key in the "ThingsCh" preferences, colours the options
 * and locks them. A second press of the next button, recognised by its changed label, opens the
 * following screen. Timer progress, the mark text, the button label and the colour and lock flags
 * go into the instance-state Bundle and are re-applied after recreation such as rotation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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

public class Ch_19_Mc_11 extends AppCompatActivity {
    /**
     * Remaining time in milliseconds. It starts at the full 120000 (two minutes), is overwritten
     * on every tick, and is the value saved and restarted from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline, set when the timer starts, so a recreated activity can work out how
     * much time really passed.
     */
    private long mEndTime;
    String Ch_19_MC_Q11,Ch_19_MC_AN111,Ch_19_MC_AN112,Ch_19_MC_AN113,Ch_19_MC_AN114;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    /**
     * The edit flags record whether each option was still enabled at save time. The green and red
     * flags record which colour calculate() gave each option so the colours can be reapplied after
     * recreation.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3 ,green4,red4;

    View header;
    private Button btnnext;
    private TextView ch_header;

    public static Dialog diolMC1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        red4=false;
        green4=false;
        setContentView(R.layout.multi);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);


        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation=getResources().getConfiguration().orientation;

        // In landscape the chapter header and its colour are left alone; only the portrait branch
        // looks them up and sets them.
        if(orientation==Configuration.ORIENTATION_LANDSCAPE){
            //land
        }else {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // The question and answer texts are read from static fields of Ch_19_Start at creation, so
        // they show whatever those fields hold at that moment.
        Ch_19_MC_Q11=Ch_19_Start.ThChMC_Q11;
        Ch_19_MC_AN111=Ch_19_Start.ThChMC_AN111;
        Ch_19_MC_AN112=Ch_19_Start.ThChMC_AN112;
        Ch_19_MC_AN113=Ch_19_Start.ThChMC_AN113;
        Ch_19_MC_AN114=Ch_19_Start.ThChMC_AN114;


        ques.setText(Ch_19_MC_Q11);
        rbtn1.setText(Ch_19_MC_AN111);
        rbtn2.setText(Ch_19_MC_AN112);
        rbtn3.setText(Ch_19_MC_AN113);
        rbtn4.setText(Ch_19_MC_AN114);

        updateCountDownText();

        // Tapping the countdown text stops the timer without scoring, so the question stays open
        // until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; on recreation onRestoreInstanceState decides
        // whether to restart it from the saved deadline.
        if (savedInstanceState==null){
            startTimer();
        }
    }
    /**
     * Scores the chosen option: the third radio button is worth 2 marks and every other choice 0.
     * The stored result is read back to build the mark text, and all four buttons are disabled so
     * the answer can't be changed.
     */
    public void calculate() {
        SharedPreferences pref1;
        SharedPreferences.Editor editor1;
        pref1 = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        editor1 = pref1.edit();
        // Writing 0 first means that when no option is checked the key still ends up 0 rather than
        // keeping a value from an earlier attempt.
        editor1.putInt("Ch_19_MC_AN11", 0);
        editor1.apply();
        if (rbtn1.isChecked()){
            editor1.putInt("Ch_19_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor1.apply();
        } if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);

            editor1.putInt("Ch_19_MC_AN11", 0);
            red2=true;
            editor1.apply();
        } if (rbtn3.isChecked()){
            editor1.putInt("Ch_19_MC_AN11", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor1.apply();
            green3=true;
        } if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editor1.putInt("Ch_19_MC_AN11", 0);
            editor1.apply();
            red4=true;
        }int a =pref1.getInt("Ch_19_MC_AN11",0);
        // The correct option is highlighted green whatever was picked, so a wrong pick shows its
        // own red next to the green answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        // For example, a correct pick reads back 2 and shows "2" followed by the mark suffix; any
        // other pick shows "0".
        marks.setText(Integer.toString(a)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button's label doubles as state. Before scoring, a press scores and relabels the button;
     * once it carries the label set here, the next press opens Ch_19_Drag_1. Cancelling the timer
     * also keeps onFinish from scoring a second time.
     */
    public void next(View v){
        if (("التالي".equals(btnnext.getText().toString()))){
            Intent in = new Intent(this, Ch_19_Drag_1.class);
            startActivity(in);
        }   else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent in = new Intent(this, ThingExe.class);
        startActivity(in);
    }
    private void startTimer(){
        // The deadline is recorded before starting; for example, 90000 ms left at clock time T
        // gives mEndTime = T + 90000.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks every 1000 ms, and each tick stores the remaining time and redraws the mm:ss
        // label.
        mCountDownTimer= new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // When time runs out the question is scored automatically and the button is
                // relabelled so the next press advances.
                mTimerRunning =false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Formats the remaining time as zero-padded minutes and seconds. For example, 95000 ms is 95
     * seconds, which gives minutes 1 and seconds 35, shown as "01:35".
     */
    private void updateCountDownText(){
        int minutes = (int)(mTimeLeftInMillis/1000) /60;
        int seconds = (int)(mTimeLeftInMillis/1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the timer state, the displayed mark and the next button's label; the label is
        // stored under a key equal to the advance label text itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the buttons at save time rather than tracked as the user
        // acts.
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
    // This method restores the time left and timer status
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored mark and label replace what onCreate set, so an already scored question
        // still shows its mark and advances on the next press.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer restarts from the saved deadline, not the saved remainder, so time spent
        // during recreation counts. If 40 s remained and 3 s passed, it restarts with about 37000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Saved lock states are only applied in the disabling direction; a button saved as enabled
        // is left as the layout created it.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);


        // Red is applied after green, so a button with both flags set ends up red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2)
            rbtn2.setBackgroundColor(Color.RED);

        if (red3)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching this destroyed activity's views
        // and preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
