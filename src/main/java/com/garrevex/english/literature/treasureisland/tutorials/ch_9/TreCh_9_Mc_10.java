/*
 * Runs one timed multiple-choice question. onCreate loads the question and four option texts from
 * static fields of TreCh_9_Start and starts a two-minute CountDownTimer. Grading happens in
 * calculate, which is reached either from the first press of the next button or from the timer's
 * onFinish. It stores 2 or 0 under key Ch9_MUCH_10 in the TreasCh preferences, colours the
 * options, shows the mark and locks all four buttons. After grading, the button label changes so
 * that the next press opens TreCh_9_TF_1. Timer progress, mark, label and colour/enabled flags
 * survive recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_9;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_9_Mc_10 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext;
    String Ch_9_MC_Q10,Ch_9_MC_AN101,Ch_9_MC_AN102,Ch_9_MC_AN103,Ch_9_MC_AN104;
    public static Dialog diolMC1;
    private Button btnexe;
    private TextView mTextViewCountDown;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Snapshots of each option's isEnabled, taken at save time so a graded, locked question stays
     * locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These flags record which backgrounds calculate painted, because recreated views come back
     * from the layout without those colours.
     */
    private boolean green1,red1,green2,red2,green3,red3,red4,green4;

    /**
     * mTimeLeftInMillis follows each tick. mEndTime is the wall-clock deadline set in startTimer
     * and is used to work out the remaining time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header is looked up and styled only outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch9);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // The texts are read from TreCh_9_Start's static fields, so those fields must already be
        // filled when this screen opens.
        Ch_9_MC_Q10 = TreCh_9_Start.ThChMC_Q10;
        Ch_9_MC_AN101=TreCh_9_Start.ThChMC_AN101;
        Ch_9_MC_AN102=TreCh_9_Start.ThChMC_AN102 ;
        Ch_9_MC_AN103=TreCh_9_Start.ThChMC_AN103;
        Ch_9_MC_AN104=TreCh_9_Start.ThChMC_AN104;

        ques.setText(Ch_9_MC_Q10);
        rbtn1.setText(Ch_9_MC_AN101);
        rbtn2.setText(Ch_9_MC_AN102);
        rbtn3.setText(Ch_9_MC_AN103);
        rbtn4.setText(Ch_9_MC_AN104);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the clock without grading. Because mTimerRunning becomes
        // false, a later restore will not restart it, and onFinish never fires, so grading then
        // depends on next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running, which avoids two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor tmp = prefs.edit();
        // The stored score is reset to 0 first, so choosing nothing also scores 0 and overwrites
        // any earlier score under this key.
        tmp.putInt("Ch9_MUCH_10",0);
        tmp.apply();
        // Only this branch writes 2, which makes rbtn1 the option graded as correct.
        if (rbtn1.isChecked()) {// First option is correct
            tmp.putInt("Ch9_MUCH_10",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            tmp.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            tmp.putInt("Ch9_MUCH_10",0);
            red2=true;
            tmp.apply();
        }

        if (rbtn3.isChecked()) {
            tmp.putInt("Ch9_MUCH_10",0);
            rbtn3.setBackgroundColor(Color.RED);
            tmp.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            tmp.putInt("Ch9_MUCH_10",0);
            tmp.apply();
            red4=true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even though the disk write is asynchronous. For example, checking rbtn3 stores 0, paints
        // rbtn3 red and rbtn1 green, and shows "0  درجة".
        int val = prefs.getInt("Ch9_MUCH_10", 0);
        // The correct option is painted green whatever was chosen, which reveals the answer after
        // a wrong pick or a timeout.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(val) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    public void next(View view){
        // The label itself records whether grading has happened; contentEquals is used because
        // getText returns a CharSequence.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(TreCh_9_Mc_10.this, TreCh_9_TF_1.class);
            startActivity(i);
        }
        else{
            // The first press grades and relabels the button. Cancelling the timer stops onFinish
            // from grading a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View view){
        Intent i = new Intent(TreCh_9_Mc_10.this, TreaExe.class);
        startActivity(i);
    }
    private void startTimer() {
        // The deadline is recorded before counting starts so a restore can recompute the remaining
        // time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks arrive every 1000 ms, and each tick refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded as it stands, and the button is relabelled so
                // the next press moves on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    /**
     * Whole seconds are split into minutes and seconds; for example, 75500 ms gives 75 s, shown as
     * 01:15. Digits follow the default locale.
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
        // Saving the label preserves whether the question was already graded, which next depends
        // on.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the views at this moment rather than kept up to date
        // elsewhere.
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

    /**
     * This runs after onCreate, so it overrides the fresh layout's defaults with the saved state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline, which counts the time spent
            // recreating. For example, if 30000 ms passed since a 120000 ms start, 90000 ms is
            // left and the timer restarts with that.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restore only ever disables options; it never re-enables them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red4=savedInstanceState.getBoolean("red4");
        red3=savedInstanceState.getBoolean("red3");
        // Green is applied before red, so a button flagged with both would end up red.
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

    /**
     * Cancelling stops the timer from calling calculate on views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
