/*
 * Runs one timed multiple-choice question, the fourth of chapter 13. It shows a question and four
 * answers, starts a two-minute countdown, and grades the choice either when Next is pressed or
 * when time runs out. Grading saves the score under "Ch13_MUCH_4" in the "TreasCh" preferences.
 * The Next button's text is also its state: the first press grades, and once the text reads
 * "التالي" the next press opens TreCh_13_Mc_5. Timer, score text, button text, disabled answers
 * and colours are saved in the Bundle and restored after a rotation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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

public class TreCh_13_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    /**
     * 60 * 2000 = 120000 ms, so the countdown starts at two minutes and first shows "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 60 * 2000;
    public static Dialog diolMC1 ;
    /**
     * Wall-clock time when the countdown ends. After a rotation it is used to work out how much
     * time is left, so the time spent recreating the screen still counts.
     */
    private long mEndTime;
    View header;

    /**
     * Enabled state of each answer, captured at save time so that answers locked by grading stay
     * locked after a rotation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Answers coloured green or red by grading, kept as flags because view backgrounds are not
     * restored on their own.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4;
    String Ch_13_MC_Q4,Ch_13_MC_AN41,Ch_13_MC_AN42,Ch_13_MC_AN43,Ch_13_MC_AN44;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // Fresh starts begin at the full time; onRestoreInstanceState overwrites this after a
        // rotation.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;//mTimeLeftInMillis is the counter


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques =  (TextView) findViewById(R.id.mc_ques1);
        marks =  (TextView) findViewById(R.id.marks);

        btnnext=(Button) findViewById(R.id.next);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // set up the header unless the screen is in landscape mode
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =  (TextView) findViewById(R.id.marks);



        // The question and its answers come from static fields on TreCh_13_Start; this activity
        // only displays them.
        Ch_13_MC_Q4 = TreCh_13_Start.ThChMC_Q4;
        Ch_13_MC_AN41 = TreCh_13_Start.ThChMC_AN41;
        Ch_13_MC_AN42 = TreCh_13_Start.ThChMC_AN42;
        Ch_13_MC_AN43 = TreCh_13_Start.ThChMC_AN43;
        Ch_13_MC_AN44 = TreCh_13_Start.ThChMC_AN44;
        ques.setText(Ch_13_MC_Q4);
        rbtn1.setText(Ch_13_MC_AN41);
        rbtn2.setText(Ch_13_MC_AN42);
        rbtn3.setText(Ch_13_MC_AN43);
        rbtn4.setText(Ch_13_MC_AN44);

        // Shows "02:00" at once instead of waiting one second for the first tick.
        updateCountDownText();
        // Tapping the countdown stops it without grading. Because mTimerRunning becomes false, a
        // later rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh create. After a rotation, onRestoreInstanceState
        // restarts it only if it was running.
        if (savedInstanceState == null) {

            startTimer();
        }

    }

    /**
     * Grades the chosen answer. Only the third answer scores 2; any other answer, or none, scores
     * 0. It then shows the score, marks the correct answer green and disables all four answers. It
     * is reached from next() and from the timer's onFinish.
     */
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stores 0 first so that, when no answer is checked, the score read back below is 0 rather
        // than an earlier attempt's value.
        editor.putInt("Ch13_MUCH_4", 0);
        editor.apply();


        // Each checked answer overwrites the stored score and gets its colour plus the matching
        // flag. The flag lets onRestoreInstanceState repaint the colour after a rotation.
        if(rbtn1.isChecked()) {
            editor.putInt("Ch13_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_4", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Ch13_MUCH_4", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_4", 0);
            editor.apply();
            red4 = true;
        }
        // Reading back through sharedPref works straight after apply(), because apply() updates
        // the in-memory preferences at once; for example, picking the third answer reads back 2.
        int Ch13_MUCH_4 = sharedPref.getInt("Ch13_MUCH_4",0);
        // The correct answer is shown green whatever was picked, so a wrong pick ends with one red
        // and one green answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // The label reads, for example, "2  درجة".
        marks.setText( Integer.toString(Ch13_MUCH_4)+"  " +"درجة" );
        // Disabling the answers blocks a change after grading; the disabled state is what
        // onSaveInstanceState records in edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Handles Next in two stages. If the button does not yet read "التالي", it grades, relabels
     * the button and stops the timer, so onFinish cannot grade again. Once relabelled, the next
     * press opens question 5.
     */
    public void  next( View v){

        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity( new Intent(this, TreCh_13_Mc_5.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }


    public  void toexams (View v){
        startActivity(new Intent(this, TreaExe.class));
    }


    /**
     * Restarts the countdown from mTimeLeftInMillis and records its end time. For example, with
     * 45000 ms left, mEndTime becomes now + 45000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remaining time so it can be saved on
        // rotation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On timeout the answer is graded as it stands, and the button is relabelled so a
                // single press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }


    /**
     * Integer division turns milliseconds into whole seconds, which are then split into minutes
     * and seconds: 75400 ms gives 75 s, which shows as "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    // keep the count down and the answer state when the phone is rotated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The end time is saved along with the remaining time; restore uses it when the timer was
        // running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button text is saved because next() uses it to choose between grading and moving on.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled flags are read from the views here, since calculate() disables the views
        // without setting these fields.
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
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){

        super.onRestoreInstanceState(savedInstanceState);


        // This runs after onCreate, which did not start the timer because the Bundle was not null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Restoring the score text and the button text puts next() back into the same stage it was
        // in before the rotation.
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // A running timer is restarted with the time left until the saved end; for example, an end
        // 50000 ms from now restarts at 50000.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime -System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only the disabling is restored; answers saved as enabled keep the state onCreate gave
        // them.
        if (! edit1){
            rbtn1.setEnabled(false);
        }
        if (! edit2){
            rbtn2.setEnabled(false);
        }
        if (! edit3){
            rbtn3.setEnabled(false);
        }
        if (! edit4){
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

        // Green is applied before red, so if a button had both flags, red would show.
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
        // Cancels the countdown so its callbacks stop grading and updating views once the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
