/*
 * Runs the next question in the same quiz, laid out like the previous screen, with texts from
 * FCh_12_Start and a two-minute timer. Here the second option is the one scored 1, under the
 * preference key "Ch_12_MC_AN5". The second press of next opens FCh_12_Mc_6. calculate runs from
 * either the first next press or the timer's onFinish, then locks the options. The timer, labels
 * and colour and enabled flags go into the saved-instance bundle and are reapplied on restore.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_12_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1 , rbtn2,rbtn3,rbtn4;
    TextView ques , marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    /**
     * Null whenever startTimer has not run in this instance, for example after restoring a stopped
     * timer, hence the null guards.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private TextView mTextViewCountDown;

    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in milliseconds since the epoch; onRestoreInstanceState subtracts the
     * current time from it to find what is left.
     */
    private long mEndTime;
    private boolean red4 = false, green4 = false;
    public static Dialog diolMC1;

    /**
     * The colour flags let a recreated activity repaint results that calculate drew; the edit
     * flags are copied from the views only inside onSaveInstanceState.
     */
    private boolean edit1 , edit2 , edit3 ,edit4 ,green1,green2 , green3 ,red1 , red2 , red3;
    String Ch_12_MC_Q5 , Ch_12_MC_AN51 , Ch_12_MC_AN52 , Ch_12_MC_AN53,  Ch_12_MC_AN54;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is filled in only outside landscape; in landscape ch_header and
        // header remain null.
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = (Button) findViewById(R.id.exe);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        Ch_12_MC_Q5 = FCh_12_Start.ThChMC_Q5;
        Ch_12_MC_AN51 = FCh_12_Start.ThChMC_AN51;
        Ch_12_MC_AN52 = FCh_12_Start.ThChMC_AN52;
        Ch_12_MC_AN53 = FCh_12_Start.ThChMC_AN53;
        Ch_12_MC_AN54 = FCh_12_Start.ThChMC_AN54;

        ques.setText(Ch_12_MC_Q5);
        rbtn1.setText(Ch_12_MC_AN51);
        rbtn2.setText(Ch_12_MC_AN52);
        rbtn3.setText(Ch_12_MC_AN53);
        rbtn4.setText(Ch_12_MC_AN54);

        updateCountDownText();
        // The counter acts as a stop control: it cancels the countdown without scoring or
        // disabling anything.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no timer exists after a restore where it had already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored activity gets its timer from onRestoreInstanceState, which runs later, so
        // starting one here would duplicate it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The score key is reset to 0, then each checked option in order writes 0 or 1, and the last
     * write wins. Because apply changes the in-memory map immediately, getInt sees the newest
     * value. Example: with option two checked, only its block runs and the score becomes 1.
     */
    public void calculate() {

        SharedPreferences all = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor marks = all.edit();
        marks.putInt("Ch_12_MC_AN5", 0);
        marks.apply();

        if(rbtn1.isChecked()){
            marks.putInt("Ch_12_MC_AN5" , 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            marks.apply();

        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            marks.putInt("Ch_12_MC_AN5" , 1);
            green2 = true;
            marks.apply();

        }
        if(rbtn3.isChecked()){
            marks.putInt("Ch_12_MC_AN5" , 0);
            rbtn3.setBackgroundColor(Color.RED);
            marks.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            marks.putInt("Ch_12_MC_AN5" , 0);
            marks.apply();
            red4=true;
        }

        int fmark = all.getInt("Ch_12_MC_AN5", 0);
        // The second option is painted green on every call, so the correct choice is revealed even
        // after a wrong pick or a timeout.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        this.marks.setText(Integer.toString(fmark) + "  " + "\u062f\u0631\u062c\u0629");
        // Locking all four options makes the answer final, and their disabled state is what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next(View v) {

        // The label decides the step: while it differs from the fixed string the press scores and
        // relabels, and once it matches, each press starts FCh_12_Mc_6.
        if ("\u0627\u0644\u062A\u0627\u0644\u064A".contentEquals(btnnext.getText())){

            startActivity(new Intent(this, FCh_12_Mc_6.class));
        }else {
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public  void  toexams(View view){
        startActivity(new Intent(this, OMF_exe.class));
    }



    private void startTimer() {
        // The end instant is recomputed from the current remaining time each time the timer
        // starts.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing each tick's remaining time gives onSaveInstanceState and the display the
                // latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // A timeout scores the current selection, or 0 if none, then sets the label so a
                // single next press advances.
                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            }
        }.start();


    }
    private void updateCountDownText() {
        // Example: 61,900 ms gives 61 whole seconds, so 1 minute and 1 second, displayed "01:01".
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

        // Saving the visible score and the button label keeps a scored question showing its result
        // and skipping rescoring after recreation.
        outState.putString("mark" ,marks.getText().toString());
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);


        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);


        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);


    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062A\u0627\u0644\u064A"));



        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 30,000 ms after a save, restored 1,500 ms later, resumes with
            // 28,500 ms. A restore after the deadline yields zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options saved as enabled are left untouched; only saved false values are reapplied.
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
        // Red is applied after green, so red wins for any option flagged both ways.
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

    @Override
    protected void onDestroy() {
        // Cancelling prevents later ticks or onFinish from touching this destroyed activity's
        // views and preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
