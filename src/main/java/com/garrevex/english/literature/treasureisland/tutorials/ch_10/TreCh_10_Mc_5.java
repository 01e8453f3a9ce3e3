/*
 * Shows one timed multiple-choice question and grades it once. The question and its four options
 * come from static fields of TreCh_10_Start. A two-minute CountDownTimer starts in onCreate.
 * Either the first press of the next button or the timer running out calls calculate, which stores
 * 2 in the TreasCh preferences if the second option is checked and 0 otherwise, colours the
 * options and locks them. After grading, the next button's text is set to the marker string, and a
 * press when it holds that string opens TreCh_10_Mc_6. The save and restore callbacks carry the
 * clock, score text, button text and option flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_10;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_10_Mc_5 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    public static  Dialog  diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnnext ;
    String Ch_10_MC_Q5;
    String Ch_10_MC_AN51,Ch_10_MC_AN52,Ch_10_MC_AN53,Ch_10_MC_AN54;
    /**
     * Enabled state of each option, read from the views only when saving, so that restore can
     * disable again any options that grading had locked.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Which options calculate painted green or red; restore repaints from these flags because the
     * background colours are not kept by the views themselves.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;

    /**
     * Two minutes per question: 120000 ms is displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time. It starts at the full budget, is updated on every tick and is saved across
     * recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should end, set in startTimer; restore uses it to
     * subtract the time that passed during recreation.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so header and ch_header stay null
        // in landscape.
        if(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
                ch_header = (TextView) findViewById(R.id.ch_header);
                ch_header.setText(R.string.Header_Ch10);
                header = findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch10);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // The question and answer texts are copied from static fields of TreCh_10_Start, so they
        // are whatever values that class last assigned.
        Ch_10_MC_Q5=TreCh_10_Start.ThChMC_Q5;
        Ch_10_MC_AN51=TreCh_10_Start.ThChMC_AN51;
        Ch_10_MC_AN52=TreCh_10_Start.ThChMC_AN52;
        Ch_10_MC_AN53=TreCh_10_Start.ThChMC_AN53;
        Ch_10_MC_AN54=TreCh_10_Start.ThChMC_AN54;
        ques.setText(Ch_10_MC_Q5);
        rbtn1.setText(Ch_10_MC_AN51);
        rbtn2.setText(Ch_10_MC_AN52);
        rbtn3.setText(Ch_10_MC_AN53);
        rbtn4.setText(Ch_10_MC_AN54);
        // Shows 02:00 straight away, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the clock without grading; the answer can still be graded
        // later with the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState using the saved end
        // time, so starting one here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Only the second option scores 2; any other choice, or no choice at all, leaves 0 stored
     * under Ch10_MUCH_5.
     */
    public void calculate(){
        SharedPreferences sh = getSharedPreferences("TreasCh", MODE_PRIVATE );
        SharedPreferences.Editor myEdit = sh.edit();
        // Writing 0 first means an unanswered question is recorded as 0 rather than keeping a
        // value from an earlier attempt.
        myEdit.putInt("Ch10_MUCH_5",0);
        myEdit.apply();
        if(rbtn1.isChecked()){
            myEdit.putInt("Ch10_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            myEdit.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("Ch10_MUCH_5", 2);
            green2=true;
            myEdit.apply();
        }
        if (rbtn3.isChecked()){
            myEdit.putInt("Ch10_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            myEdit.apply();
            red3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            myEdit.putInt("Ch10_MUCH_5",0);
            myEdit.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // written even though the disk write is asynchronous.
        int i = sh.getInt("Ch10_MUCH_5", 0);
        // The second option is painted green whatever was chosen, so a wrong pick shows red next
        // to the green option.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(i)+"  درجة");
        // Disabling all four options locks the answer, and onSaveInstanceState records this
        // through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    View header;
    /**
     * Two-step handler. If the button text is not yet the marker string, a press grades, relabels
     * the button and stops the clock. Once it holds the marker string, either from that press or
     * from onFinish, the next press opens the following question.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(TreCh_10_Mc_5.this, TreCh_10_Mc_6.class));

        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    private Button btnexe;
    /**
     * Opens TreaExe; no flags are set, so this activity stays behind it.
     */
    public void toexams(View v){
        startActivity(new Intent(this, TreaExe.class));

    }
    /**
     * Runs a new countdown from the current remaining time, ticking every 1000 ms, and records the
     * matching wall-clock end time.
     */
    private void startTimer(){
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
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }
    /**
     * Converts milliseconds to mm:ss with integer division; for example, 75500 ms becomes 75 s,
     * which is 1 minute and 15 seconds, shown as 01:15.
     */
    private void updateCountDownText(){
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int sec = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeleft;
        timeleft = String.format(Locale.getDefault(), "%02d:%02d", minute, sec);
        mTextViewCountDown.setText(timeleft);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button text is stored under a key equal to the marker string itself.
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time first; if the timer was running, that time is recomputed
        // from the end time below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: the save happened 90000 ms before the end time and recreation took 5000 ms,
            // which leaves 85000 ms; startTimer then sets a fresh end time from that value.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Restore only disables, because the buttons of a newly inflated layout are enabled by
        // default.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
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
        // Green is applied before red. calculate sets only green2 and red1, red3 and red4, so no
        // button receives both colours.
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
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish, which would otherwise grade and change the
        // views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
