/*
 * Shows the next timed multiple-choice question, scores it once, and then opens
 * NKRD_TFA_2020_Mc_5. Its texts come from static fields of NKRD_TFA_2020_Start. A 120-second
 * countdown and the next button both lead to calculate, which stores 0 or 1 under this question's
 * preference key, marks option three green, shows the mark and locks the options. The next
 * button's label tells next whether to score or to move on. Timer, mark, label and colour and
 * enabled flags go through onSaveInstanceState and onRestoreInstanceState, so rotation keeps the
 * screen as it was.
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

public class NKRD_TFA_2020_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2020_MC_Q4,EX2020_MC_AN41,EX2020_MC_AN42,EX2020_MC_AN43,EX2020_MC_AN44;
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
     * Counts down from 120000 ms. Ticks and restores overwrite it, and updateCountDownText formats
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The absolute end time lets a recreated activity subtract the current time rather than reuse
     * a stale value.
     */
    private long mEndTime;
    /**
     * calculate sets these flags and onRestoreInstanceState repaints from them, since the
     * background colours are not saved automatically.
     */
    private boolean red4 = false;
    private boolean green4 = false;

    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Only filled while saving or restoring, to carry each option's enabled state.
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
        // FLAG_SECURE blocks screenshots and screen capture of this window.
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        Configuration config = getResources().getConfiguration();
        // In landscape the header text and colour are left unset.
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

        // These fields come from NKRD_TFA_2020_Start's static state and must be filled before this
        // activity starts.
        EX2020_MC_Q4=NKRD_TFA_2020_Start.ThingsMC_Q4;
        EX2020_MC_AN41=NKRD_TFA_2020_Start.ThingsMC_AN41;
        EX2020_MC_AN42=NKRD_TFA_2020_Start.ThingsMC_AN42;
        EX2020_MC_AN43=NKRD_TFA_2020_Start.ThingsMC_AN43;
        EX2020_MC_AN44=NKRD_TFA_2020_Start.ThingsMC_AN44;


        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);
        updateCountDownText();


        // Tapping the timer cancels it and clears mTimerRunning. No automatic scoring follows, and
        // a rotation will not resume the countdown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Recreation leaves resuming to onRestoreInstanceState, so the timer is never started
        // twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Option three is the one that writes 1, and every other checked option writes 0 and turns
     * red. For example, picking option one stores 0, sets red1 and shows 0 as the mark, while
     * option three still turns green.
     */
    public void calculate(){
        SharedPreferences prefs= getSharedPreferences("TFAExams",0);
        SharedPreferences.Editor editor=prefs.edit();
        // Storing 0 before the checks makes an empty selection score 0.
        editor.putInt("NKRD_TFA_2020_MC_AN4",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("NKRD_TFA_2020_MC_AN4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN4",0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("NKRD_TFA_2020_MC_AN4",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_TFA_2020_MC_AN4",0);
            editor.apply();
            red4=true;
        }
        // apply has already updated the in-memory values, so this read returns the last value
        // written.
        int r=prefs.getInt("NKRD_TFA_2020_MC_AN4",0);
        // Option three is painted green unconditionally, so the right answer is displayed even
        // after a wrong or missing choice.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(r)+"  درجة");
        // All options are disabled together. That enabled state is what onSaveInstanceState
        // stores.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view){
        // A label matching this literal means the question is already scored, so the press only
        // navigates.
        if(btnnext.getText().toString().equals("التالي")){
            Intent i2=new Intent(NKRD_TFA_2020_Mc_4.this, NKRD_TFA_2020_Mc_5.class);
            startActivity(i2);
        }else{
            // Calling calculate before changing the label and cancelling the timer means onFinish
            // cannot score again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens Mock_TFA_2020 directly and leaves the timer to onDestroy.
     */
    public void toexams(View view){
        Intent i2=new Intent(NKRD_TFA_2020_Mc_4.this, Mock_TFA_2020.class);
        startActivity(i2);
    }
    private void startTimer() {
        // For example, with 90000 ms remaining at time T, the end time becomes T+90000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining time is stored once per second.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the current selection is scored and the button is switched to
                // navigation.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 120000 ms gives 2 minutes and 0 seconds, shown as 02:00, and 59999 ms shows
        // as 00:59.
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
        // The label is stored under a key equal to the label literal.
        instanceState.putString("التالي",btnnext.getText().toString());

        // These are read from the views because calculate never updates edit1 to edit4.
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
        // onCreate ran first without starting the timer, so this restore decides the final texts,
        // the lock state and whether to resume.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Elapsed time during recreation is subtracted. For example, an end 20000 ms ahead
            // minus 1500 ms gives 18500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here. Views from onCreate are already enabled.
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

        // Red is painted after green, so it wins if a button has both flags.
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
        // Cancelling stops tick and finish callbacks from reaching views after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
