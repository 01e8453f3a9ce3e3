/*
 * Shows the second multiple-choice question of a timed exam, with the question and four answer
 * texts read from static fields on GEx_2013_Start and two minutes to answer. Scoring happens once,
 * either when the next button is pressed while it still shows its first label or when the
 * countdown ends. calculate() stores 1 or 0 in the "GThingsExams" preferences under
 * "EX2013_MC_AN2", colours the choices and locks them. Scoring also relabels the button, so the
 * next press opens GEx_2013_Mc_3. The timer, score label, button label and choice states are saved
 * with the instance state and rebuilt when the screen is recreated, for example on rotation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2013;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2013_Mc_2  extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    String EX2013_MC_Q2, EX2013_MC_AN21, EX2013_MC_AN22, EX2013_MC_AN23, EX2013_MC_AN24;
    /**
     * Two minutes in milliseconds, the length every fresh countdown starts from.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on each tick. Together with mEndTime it is what survives
     * recreation, so the countdown resumes instead of restarting.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. startTimer() sets it so a recreated
     * screen can work out how much time is really left.
     */
    private long mEndTime;
    /**
     * The edit flags hold each choice's enabled state, captured at save time. The green and red
     * flags record which backgrounds calculate() painted, so they can be repainted after
     * recreation.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;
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
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        Configuration configuration=getResources().getConfiguration();
        int orrintation=configuration.orientation;
        // The header title and colour are set only outside landscape orientation; in landscape
        // these views are never looked up.
        if(orrintation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2013);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // The texts shown are whatever these static fields on GEx_2013_Start hold when this screen
        // is created.
        EX2013_MC_Q2 = GEx_2013_Start.ThingsMC_Q2;
        EX2013_MC_AN21 = GEx_2013_Start.ThingsMC_AN21;
        EX2013_MC_AN22 = GEx_2013_Start.ThingsMC_AN22;
        EX2013_MC_AN23 = GEx_2013_Start.ThingsMC_AN23;
        EX2013_MC_AN24 = GEx_2013_Start.ThingsMC_AN24;

        ques.setText(EX2013_MC_Q2);
        rbtn1.setText(EX2013_MC_AN21);
        rbtn2.setText(EX2013_MC_AN22);
        rbtn3.setText(EX2013_MC_AN23);
        rbtn4.setText(EX2013_MC_AN24);
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring. mTimerRunning is cleared, so a
        // recreated screen keeps it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only a first launch starts the timer here. On recreation, onRestoreInstanceState()
        // restarts it if it was still running, so two timers are not started.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Only the third choice scores 1; any other checked choice, or none, leaves 0. apply() updates
     * the in-memory preferences at once, so the getInt read below sees the value just put, even
     * before it reaches disk.
     */
    public void calculate(){
        SharedPreferences pref =getSharedPreferences("GThingsExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        // The key is reset to 0 first so that a score left from an earlier attempt never carries
        // over when nothing is checked.
        editor.putInt("EX2013_MC_AN2",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("EX2013_MC_AN2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_MC_AN2",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("EX2013_MC_AN2",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2013_MC_AN2",0);
            editor.apply();
            red4=true;
        }


        // For example, with the third choice checked the mark is 1, and the label shows 1 followed
        // by the fixed suffix.
        int mark =pref.getInt("EX2013_MC_AN2",0);
        // The correct choice is painted green whatever was picked, so the answer is always
        // revealed. Disabling all four afterwards stops the selection, and so the score, from
        // changing.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(mark)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label works as state. Before scoring, a press scores the question and relabels
     * the button. Once it carries the label set here or by onFinish(), a press moves on.
     * Cancelling the timer keeps onFinish() from scoring a second time.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, GEx_2013_Mc_3.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the exam list screen, GThingExams.
     */
    public void toexams(View view){
        startActivity(new Intent(this, GThingExams.class));

    }
    /**
     * Counts down from whatever time remains, ticking once a second. After recreation it is given
     * the recomputed remainder instead of the full two minutes.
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

            // When time runs out, the current selection is scored as if the button had been
            // pressed. The button is then relabelled so the next press advances.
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping fractions: 120000
     * gives 02:00, and 65500 gives 65 seconds, shown as 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves what the screen needs to rebuild itself after recreation. The button label is stored
     * under a key equal to that label's text. Enabled states are read from the views at this point
     * rather than tracked as they change.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1" ,green1);
        outState.putBoolean("green2" ,green2);
        outState.putBoolean("green3" ,green3);
        outState.putBoolean("green4" ,green4);
        outState.putBoolean("red1" ,red1);
        outState.putBoolean("red2" ,red2);
        outState.putBoolean("red3" ,red3);
        outState.putBoolean("red4" ,red4);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer is restarted from its saved end time, so the time spent while the screen
        // was being recreated still counts. If the end time is 45000 ms away at restore, the
        // countdown resumes at 00:45. A stopped timer just keeps showing the saved remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Choices are only ever disabled here; the others keep the enabled state they were created
        // with.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so a choice with both flags set ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish() from running for a screen that has been
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
