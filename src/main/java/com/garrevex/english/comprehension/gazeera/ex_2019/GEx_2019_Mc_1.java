/*
 * Runs one timed multiple-choice question of the 2019 set. onCreate copies the question and four
 * options from static fields of GEx_2019_Start and starts a four-minute countdown. The first press
 * of the next button, or the timer running out, calls calculate, which stores the score in shared
 * preferences, colours the options and locks them. A later press, once the button shows the next
 * label, opens GEx_2019_Mc_2. Timer, mark text, button label and option flags go into the
 * instance-state bundle, so a recreated screen shows the same graded state.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2019_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 240000 ms is four minutes, which updateCountDownText shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS =240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; a restored screen subtracts the current time
     * from it, so time spent during recreation still counts.
     */
    private long mEndTime;
    TextView ques;
    TextView marks;
    String  EX2019_MC_AN11,
            EX2019_MC_AN12,
            EX2019_MC_AN13,
            EX2019_MC_AN14,
            EX2019_MC_Q1 ;


    /**
     * Option enabled states, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Which option backgrounds calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private TextView ch_header;
    View header;
    public static Dialog diol;
    private Button btnexe;
    public static Dialog diolMC1;
    private boolean red4 =false;
    private boolean green4 =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);
                rbtn1 = findViewById(R.id.rbtn1);
                rbtn2 = findViewById(R.id.rbtn2);
                rbtn3 = findViewById(R.id.rbtn3);
                rbtn4 = findViewById(R.id.rbtn4);
                ques = findViewById(R.id.mc_ques1);
                marks = findViewById(R.id.marks);
                btnnext = findViewById(R.id.next);
                // FLAG_SECURE keeps the window out of screenshots and screen recordings while the
                // question is shown.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
                mTextViewCountDown = findViewById(R.id.txtcounter);
                marks = findViewById(R.id.marks);
                EX2019_MC_Q1 = GEx_2019_Start.MC_Q1;
                EX2019_MC_AN11 = GEx_2019_Start.MC_AN11;
                EX2019_MC_AN12 = GEx_2019_Start.MC_AN12;
                EX2019_MC_AN13 = GEx_2019_Start.MC_AN13;
                EX2019_MC_AN14 = GEx_2019_Start.MC_AN14;
                ques.setText(EX2019_MC_Q1);
                rbtn1.setText(EX2019_MC_AN11);
                rbtn2.setText(EX2019_MC_AN12);
                rbtn3.setText(EX2019_MC_AN13);
                rbtn4.setText(EX2019_MC_AN14);


        // Draws 04:00 at once so the counter is not blank before the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the options stay enabled and
        // the next button still grades on its next press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; on recreation onRestoreInstanceState, which
        // runs after onCreate, restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }




    }

    // Option 2 is the correct answer and is worth 2 marks
    public void calculate(){
        SharedPreferences sharedPreferences =getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored score starts at 0 and only the option 2 branch raises it. apply updates the
        // in-memory preferences immediately, which is why the getInt below already sees the value
        // written here.
        editor.putInt("2019_CMUCH_1",  0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("2019_CMUCH_1",  0);
            rbtn1.setBackgroundColor(0xFFFF0000);
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked() ){
            rbtn2.setBackgroundColor(0xFF00FF00);
            editor.putInt("2019_CMUCH_1",  2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("2019_CMUCH_1", 0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(0xFFFF0000);
            editor.putInt("2019_CMUCH_1", 0);
            editor.apply();
            red4 =true;
        }

        int score = sharedPreferences.getInt("2019_CMUCH_1",0);
        // Option 2 is painted green whatever was picked: choosing option 3 leaves it red, option 2
        // green and the mark "0  درجة"; choosing option 2 gives "2  درجة".
        rbtn2.setBackgroundColor(0xFF00FF00);
        green2 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // The lock survives recreation because onSaveInstanceState reads these enabled states from
        // the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);




    }




    /**
     * The button text doubles as state: before grading it submits, after grading it navigates. The
     * check needs the exact label also set below and in onFinish.
     */
    public void next(View v){

        if ("التالي".contentEquals(btnnext.getText())){
            startActivity((new Intent(GEx_2019_Mc_1.this, GEx_2019_Mc_2.class)));}
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }


    public void toexams(View v) {
        openDialog();
    }



    /**
     * The end time is built from whatever is left, so a restart after restore continues rather
     * than starting again at four minutes.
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
                // Running out of time grades exactly as the next button does and switches its
                // label, so the following press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Whole seconds, truncated: 95500 ms gives 95 s, which prints as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000)/60;
        int seconds = (int) (mTimeLeftInMillis / 1000)%60;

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
        // The key is the next label itself; onRestoreInstanceState reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Read from the views now, since calculate disables options without touching edit1 to
        // edit4.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from endTime instead of millisLeft: an end time 90000 ms
        // ahead at save and a recreation 2000 ms later leave 88000 ms, shown as 01:28.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied, because freshly inflated options start enabled.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so an option flagged both ways ends up red.
        if (green1){
            rbtn1.setBackgroundColor(0xFF00FF00);
        }
        if (green2){
            rbtn2.setBackgroundColor(0xFF00FF00);
        }
        if (green3){
            rbtn3.setBackgroundColor(0xFF00FF00);
        }
        if (green4){
            rbtn4.setBackgroundColor(0xFF00FF00);
        }
        if (red1){
            rbtn1.setBackgroundColor(0xFFFF0000);
        }
        if (red2){
            rbtn2.setBackgroundColor(0xFFFF0000);
        }
        if (red3){
            rbtn3.setBackgroundColor(0xFFFF0000);
        }
        if (red4){
            rbtn4.setBackgroundColor(0xFFFF0000);
        }
    }
    /**
     * diol is static and replaced on each call.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();

    }
    /**
     * diol is assigned only in openDialog, so this needs that dialog to have been opened first.
     */
    public void cancel(View v){
        diol.cancel();

    }




    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks that would otherwise update this
        // destroyed screen's views and call calculate.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
