/*
 * Shows one timed multiple-choice question with four options, scores it once, and then opens
 * NKRD_TFA_2020_Mc_4. The question and option texts come from static fields of
 * NKRD_TFA_2020_Start. A two-minute CountDownTimer runs until the next button is pressed or time
 * runs out, and both paths call calculate. calculate writes 0 or 1 under this question's key in
 * the "TFAExams" preferences, colours the options, shows the mark and locks the options. The
 * button label, mark, timer and per-option flags go into the instance state, so a rotation keeps
 * the screen as it was.
 */
package com.garrevex.english.literature.thingsfallapart.northkordfan.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class NKRD_TFA_2020_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2020_MC_Q3,EX2020_MC_AN31,EX2020_MC_AN32,EX2020_MC_AN33,EX2020_MC_AN34;
    TextView ques,marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    View header;
    private TextView ch_header;

    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in ms; it starts at the full 120000 and is overwritten by every tick and by a
     * restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, so a recreated activity can work out what is
     * left.
     */
    private long mEndTime;
    /**
     * Colour flags are set by calculate and replayed by onRestoreInstanceState, because the view
     * backgrounds themselves are not part of the saved state.
     */
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Snapshot of each option's enabled state, taken only while saving.
     */
    private boolean edit1,edit2,edit3,edit4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        Window w = getWindow();
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        Configuration config = getResources().getConfiguration();
        // The header views are only touched when the device is not in landscape.
        if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            //edit portrait here
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.NKRD_TFA_EX2020);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These static fields hold whatever NKRD_TFA_2020_Start stored last, so that class must
        // have filled them before this screen opens.
        EX2020_MC_Q3=NKRD_TFA_2020_Start.ThingsMC_Q3;
        EX2020_MC_AN31=NKRD_TFA_2020_Start.ThingsMC_AN31;
        EX2020_MC_AN32=NKRD_TFA_2020_Start.ThingsMC_AN32;
        EX2020_MC_AN33=NKRD_TFA_2020_Start.ThingsMC_AN33;
        EX2020_MC_AN34=NKRD_TFA_2020_Start.ThingsMC_AN34;


        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();


        // Tapping the countdown stops it without scoring. With mTimerRunning false, onFinish never
        // fires and a restore will not restart the timer, so only the next button can score after
        // that.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here. After recreation, onRestoreInstanceState
        // decides whether to resume, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the current choice. Option one writes 1 and the others write 0, and apply updates the
     * in-memory preferences at once, so the getInt below sees the last value written. For example,
     * with option two checked the key is 0, option two turns red, red2 is set and the mark shows
     * 0.
     */
    public void calculate(){
        SharedPreferences prefs= getSharedPreferences("TFAExams",0);
        SharedPreferences.Editor editor=prefs.edit();
        // Resetting to 0 first means that leaving every option unchecked scores 0 instead of
        // keeping an earlier attempt's value.
        editor.putInt("NKRD_TFA_2020_MC_AN3",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("NKRD_TFA_2020_MC_AN3",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN3",0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("NKRD_TFA_2020_MC_AN3",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN3",0);
            editor.apply();
            red4=true;
        }
        int r=prefs.getInt("NKRD_TFA_2020_MC_AN3",0);
        // Option one is painted green whichever option was picked, so the scored answer is always
        // shown. When option one itself was picked, r is 1.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(r)+"  درجة");
        // Locking all four options stops the answer from changing after scoring.
        // onSaveInstanceState later reads these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view){
        // The button label is the only record that scoring has happened. It is set after calculate
        // and saved and restored with the rest of the state.
        if(btnnext.getText().toString().equals("التالي")){
            Intent i2=new Intent(NKRD_TFA_2020_Mc_3.this, NKRD_TFA_2020_Mc_4.class);
            startActivity(i2);
        }else{
        // Score first, then switch the label and stop the timer, so onFinish cannot score a second
        // time.
        calculate();
        btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens Mock_TFA_2020 without scoring. The timer is only cancelled if this activity is
     * destroyed.
     */
    public void toexams(View view){
        Intent i2=new Intent(NKRD_TFA_2020_Mc_3.this, Mock_TFA_2020.class);
        startActivity(i2);
    }
    private void startTimer() {
        // For example, 45000 ms left at time T gives an end time of T+45000, which a restore uses
        // to recompute the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Each one-second tick stores the remaining ms, so a save in between keeps the
                // latest value.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answer is scored as it stands and the label is switched,
                // so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 65400 ms is 65 whole seconds, which is 1 minute and 5 seconds, shown as
        // 01:05. Any part below a second is dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /*as instance state saver*/
    @Override
    protected void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);
        instanceState.putLong("millisLeft", mTimeLeftInMillis);
        instanceState.putBoolean("timerRunning", mTimerRunning);
        instanceState.putLong("endTime", mEndTime);
        instanceState.putString("mark",marks.getText().toString());
        // The bundle key is the same literal as the label itself.
        instanceState.putString("التالي",btnnext.getText().toString());

        // The enabled states are read fresh from the views, because calculate disables the options
        // without updating edit1 to edit4.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        instanceState.putBoolean("edit1",edit1);
        instanceState.putBoolean("edit2",edit2);
        instanceState.putBoolean("edit3",edit3);
        instanceState.putBoolean("edit4",edit4);

        instanceState.putBoolean("green1",green1);
        instanceState.putBoolean("green2",green2);
        instanceState.putBoolean("green3",green3);
        instanceState.putBoolean("green4",green4);

        instanceState.putBoolean("red1",red1);
        instanceState.putBoolean("red2",red2);
        instanceState.putBoolean("red3",red3);
        instanceState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        // This runs after onCreate, which has already set the default texts and skipped the timer,
        // so the values restored here replace those defaults.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is rebuilt from the saved end time, so time spent during
            // recreation still counts. For example, an end saved 30000 ms ahead followed by a 2000
            // ms rebuild leaves 28000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // This only ever disables, since the views from onCreate start out enabled.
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

        // Reds are applied after greens, so a button with both flags would end up red.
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

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that its callbacks stop updating this screen's views once it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
