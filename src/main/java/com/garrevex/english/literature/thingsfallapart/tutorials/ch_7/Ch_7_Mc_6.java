/*
 * Shows one timed multiple-choice question for chapter 7, with its question and four answer texts
 * read from static fields of Ch_7_Start into four radio buttons. A 120-second CountDownTimer
 * starts on a fresh launch. Either a first press of next or the timer expiring calls calculate,
 * which stores the score (2 for the third option, else 0) in the "ThingsCh" shared preferences,
 * colours the options and disables them. The next button's label then changes, and a further press
 * opens Ch_7_Mc_7. Timer, mark text, button label, enabled flags and colour flags are saved to the
 * instance-state bundle and reapplied on restore, where a running countdown continues from its
 * wall-clock end time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_7;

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

public class Ch_7_Mc_6 extends AppCompatActivity {
    TextView ques,marks;
    String Ch_7_MC_Q6, Ch_7_MC_AN61, Ch_7_MC_AN62, Ch_7_MC_AN63, Ch_7_MC_AN64;
    private Button btnnext,btnexe;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    View header;

    public static Dialog diolMC1;

    private boolean mTimerRunning;
    /**
     * Two minutes per question, and the length of the first countdown.
     */
    private static final long START_TIME_IN_MILLIS=120000;
    /**
     * Updated on each tick and on restore; startTimer uses it as the length of the new countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown hits zero, kept so that a recreated activity can
     * compute the time still left.
     */
    private long mEndTime;
    /**
     * Enabled state of each option, taken when saving state and used on restore to lock options
     * again.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Red and green flags remember how calculate coloured each option, since background colours
     * are not restored by the views; unset boolean fields default to false.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3 ,green4= false;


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
        // FLAG_SECURE blocks screenshots and shows the window blank on non-secure displays and in
        // the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // Header text and colour are applied only when not in landscape; in landscape they stay as
        // the layout defines them.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText((R.string.Chap_7));
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);

        }


        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);


        Ch_7_MC_Q6 =Ch_7_Start.ThChMC_Q6;
        Ch_7_MC_AN61 = Ch_7_Start.ThChMC_AN61;
        Ch_7_MC_AN62=Ch_7_Start.ThChMC_AN62;
        Ch_7_MC_AN63=Ch_7_Start.ThChMC_AN63;
        Ch_7_MC_AN64=Ch_7_Start.ThChMC_AN64;
        ques.setText(Ch_7_MC_Q6);
        rbtn1.setText( Ch_7_MC_AN61);
        rbtn2.setText(Ch_7_MC_AN62);
        rbtn3.setText(Ch_7_MC_AN63);
        rbtn4.setText(Ch_7_MC_AN64);

        // Shows "02:00" straight away so the counter is filled before the first tick.
        updateCountDownText();

        // A tap on the counter cancels the countdown and clears the running flag, so no automatic
        // scoring happens and a rotation will not restart it; the answer stays open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it only if it was running, which avoids two timers.
        if(savedInstanceState == null){
            startTimer();}
    }

    /**
     * Stores the score under "Ch_7_MC_AN6" and shows it in marks; for example, choosing the second
     * option stores 0 and turns it red while the third turns green, and choosing the third stores
     * 2.
     */
    public void calculate(){

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences pref = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor = pref.edit();
        // Starting from 0 means a question left unanswered, such as at timeout, records 0 rather
        // than an older value.
        editor.putInt("Ch_7_MC_AN6", 0);
        editor.apply();



        if (rbtn1.isChecked()) {
            editor.putInt("Ch_7_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN6", 0);
            red2=true;
            editor.apply();

        }if (rbtn3.isChecked()) {
            editor.putInt("Ch_7_MC_AN6", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_MC_AN6", 0);
            editor.apply();
            red4 =true;
        }

        // apply() changes the in-memory preferences immediately, so this read returns the value
        // just put.
        int total = pref.getInt("Ch_7_MC_AN6", 0);

        // the correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(total) + "  درجة" );



        // With every option disabled the choice can no longer change; onSaveInstanceState saves
        // these states as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The label is the state: before it shows the label string, a press scores the question, and
     * afterwards a press opens Ch_7_Mc_7.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, Ch_7_Mc_7.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }



    /**
     * Opens ThingExe; it does not score the question or stop this timer.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // For example, 120000 ms remaining at time T sets the end time to T + 120000, which is
        // saved with the instance state.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current for the display and for onSaveInstanceState.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out the current selection is scored, and the label changes so
                // that the next press navigates.
                calculate();

                btnnext.setText("التالي");



            }
        }.start();


    }

    private void updateCountDownText(){
        // For example, 61999 ms gives 61 whole seconds, which is 1 minute and 1 second, shown as
        // "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label string doubles as the bundle key for the button text.
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    /**
     * Called after onCreate, so the values restored here override the texts set there.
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
            // resume from the saved end time so time spent away still counts
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time of T + 120000 restored at T + 90000 leaves 30000 ms for the
            // restarted timer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Options are only disabled here; those saved as enabled keep the new layout's state.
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
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is set before red, so any option with both flags ends up red.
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
        // Cancelling prevents ticks and onFinish from reaching this activity's views after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
