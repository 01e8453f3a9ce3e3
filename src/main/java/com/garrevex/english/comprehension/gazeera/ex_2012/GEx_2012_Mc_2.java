/*
 * Runs the second timed multiple-choice question, built the same way as the first. onCreate fills
 * the question and four options from static fields of GEx_2012_Start and starts a four-minute
 * countdown when there is no saved state. calculate grades once, either from the next button or on
 * timer expiry, and stores the score under "2012_CMUCH_2". Here option 3 is the correct one. After
 * grading, the relabelled button opens GEx_2012_Mc_3. Timer, marks, label, enabled flags and
 * colour flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

public class GEx_2012_Mc_2 extends AppCompatActivity {
     TextView ques, marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext,btnexe;
    public static Dialog diol, diolMC1;
    private TextView ch_header;
    View header;
    String EX2012_MC_Q2, EX2012_MC_AN21, EX2012_MC_AN22, EX2012_MC_AN23, EX2012_MC_AN24;

     private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis;
    private long mEndTime;
    /**
     * Record which options calculate painted, so the colours can be put back after recreation.
     */
    private boolean red1, red2, red3, red4;
    private boolean green1, green2, green3, green4;
    /**
     * Enabled states captured at save time, so a graded question comes back locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * 240000 ms, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS =  4 * 60000 ;
    /**
     * Full time and no colours by default; a restore overwrites them.
     */
    public GEx_2012_Mc_2(){
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        red1 = red2 = red3 = red4 = false;
        green1 = green2 = green3 =  green4 = false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // Secure window flag: the content is kept out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =  findViewById(R.id.marks);

            // Depends on GEx_2012_Start having set its static question fields before this screen
            // is launched.
            EX2012_MC_Q2 = GEx_2012_Start.MC_Q2;
            EX2012_MC_AN21 = GEx_2012_Start.MC_AN21;
            EX2012_MC_AN22 = GEx_2012_Start.MC_AN22;
            EX2012_MC_AN23 = GEx_2012_Start.MC_AN23;
            EX2012_MC_AN24 = GEx_2012_Start.MC_AN24;
            ques.setText(EX2012_MC_Q2);
            rbtn1.setText(EX2012_MC_AN21);
            rbtn2.setText(EX2012_MC_AN22);
            rbtn3.setText(EX2012_MC_AN23);
            rbtn4.setText(EX2012_MC_AN24);
        // Shows the starting time before the first tick.
        updateCountDownText();
        // A tap on the countdown freezes the timer without grading; with mTimerRunning false, a
        // later restore leaves it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                     mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Restoration restarts the timer itself, so this start is skipped to avoid running two
        // timers.
        if(savedInstanceState == null){

            startTimer();
        }

    }
    /**
     * Scores the checked option: option 3 writes 2, the others write 0, and an unchecked question
     * keeps the reset value 0. Each checked option is coloured, then option 3 is painted green
     * regardless of the choice, so the correct answer is revealed. Disabling all four options
     * prevents any change after grading.
     */
    public void calculate(){
        SharedPreferences sharedPrefs = getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // The reset makes sure a score stored from a previous attempt is replaced.
        editor.putInt("2012_CMUCH_2", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("2012_CMUCH_2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
           editor.putInt("2012_CMUCH_2", 0);
                red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("2012_CMUCH_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_2", 0);
            editor.apply();
            red4 = true;
        }

        // Reads back the in-memory value that apply has just updated; choosing option 3 gives 2,
        // choosing option 1 gives 0.
        int x1 = sharedPrefs.getInt("2012_CMUCH_2",0);
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(x1)+"  "+"درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The first press grades and stops the timer; once the label equals the literal, a press opens
     * GEx_2012_Mc_3 instead.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, GEx_2012_Mc_3.class));

        }
        else
        {
            // calculate runs before the relabel, so the score is visible before the button becomes
            // the forward link.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        openDialog();
    }

    /**
     * The end time lets a restore subtract the current clock; for example, 240000 ms left at save
     * and 30000 ms spent recreating resumes at 210000 ms.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    /**
     * Splits milliseconds into minutes and seconds with integer division: 61999 ms gives 61 s,
     * which is 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormated = String.format(Locale.getDefault()
                ,"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both the frozen remaining time and the absolute end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label preserves which step the two-step button is on.
        outState.putString("التالي", btnnext.getText().toString());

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
        // The stored remaining time is displayed first, then recomputed from the end time only
        // when the timer was still running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Restoration only disables; enabled options are not touched.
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

        // Reds are applied after greens, so a red flag wins if both are set.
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
     * Opens the gpassage_2012 layout in a dialog held in the static diol.
     */
    public void openDialog(){
        diol = new Dialog(GEx_2012_Mc_2 .this);
        diol.setContentView(R.layout.gpassage_2012);
        diol.show();
    }
    /**
     * Requires an earlier openDialog, because diol is set only there.
     */
    public void cancel(View v){
        diol.cancel();
    }

     @Override
     protected void onDestroy() {
          if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
          }
          super.onDestroy();
     }
}
