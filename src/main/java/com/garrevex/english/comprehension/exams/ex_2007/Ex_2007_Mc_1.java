/*
 * Shows one multiple-choice question of the 2007 exam, with text read from static fields of
 * Ex_2007_Start, under a four-minute countdown. The Next button works in two steps: the first
 * press, or the timer running out, calls calculate, which stores 2 or 0 in the CompreExams
 * preferences, colours the options, locks them and relabels the button; the second press opens
 * Ex_2007_Mc_2. Timer, mark, label, enabled states and colour flags go into the instance-state
 * bundle so the graded view survives recreation, and toexams shows the passage in a dialog.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class Ex_2007_Mc_1 extends AppCompatActivity  {
    /**
     * This is static, so cancel closes whichever dialog any instance of this class opened last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    TextView ques;
    TextView marks;
    RadioButton rbtn4 ;
    RadioButton rbtn3;
    RadioButton rbtn2 ;
    RadioButton rbtn1 ;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    View header;
    /**
     * These hold the radio buttons' enabled states, sampled only when state is saved and reapplied
     * on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The green and red flags record which options calculate painted, because background colours
     * are not restored by the views themselves.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;

    /**
     * 240000 ms is four minutes, so the counter starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock deadline, kept so restored state can recompute the time left from
     * real time rather than from the last tick.
     */
    private long mEndTime;
    String EX2007_MC_Q1;
    String EX2007_MC_AN11;
    String EX2007_MC_AN12;
    String EX2007_MC_AN13;
    String EX2007_MC_AN14;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // to prevent screenshot taken
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // The question and answer texts are read once here, so they must already be set in
        // Ex_2007_Start when this activity starts.
        EX2007_MC_Q1=Ex_2007_Start.MC_Q1;
        EX2007_MC_AN11=Ex_2007_Start.MC_AN11;
        EX2007_MC_AN12=Ex_2007_Start.MC_AN12;
        EX2007_MC_AN13=Ex_2007_Start.MC_AN13;
        EX2007_MC_AN14=Ex_2007_Start.MC_AN14;



        ques.setText(EX2007_MC_Q1);
        rbtn1.setText(EX2007_MC_AN11);
        rbtn2.setText(EX2007_MC_AN12);
        rbtn3.setText(EX2007_MC_AN13);
        rbtn4.setText(EX2007_MC_AN14);

        updateCountDownText();


        // Tapping the counter stops the timer without grading. Because mTimerRunning becomes
        // false, a later restore will not restart it, and the time shown stays frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch; on recreation onRestoreInstanceState decides
        // whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }



    }
    /**
     * Grades the current choice into the preference key 2007_CMUCH_1, paints the chosen option red
     * or green, shows the score in marks and disables all options.
     */
    public void calculate(){
        SharedPreferences sharedPreferences=getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is reset to 0 and applied first, so an unanswered question stores 0 instead of a
        // score left from an earlier attempt.
        editor.putInt("2007_CMUCH_1",0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("2007_CMUCH_1",0);
            rbtn1.setBackgroundColor(Color.RED );
            red1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_1",0);
            red2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()){
            editor.putInt("2007_CMUCH_1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        // Option 4 is the one scoring branch and writes 2; the other three write 0.
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_CMUCH_1",2);
            editor.apply();
            green4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just put.
        // For example, with option 4 checked the score is 2 and marks shows 2 followed by the
        // label.
        int score=sharedPreferences.getInt("2007_CMUCH_1",0);
        // The correct option is painted green and flagged whatever was chosen, so a wrong answer
        // shows red next to the green one, and the highlight is saved too.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score)+"  "+"درجة");
        // Disabling all options freezes the answer after grading; onSaveInstanceState later
        // samples these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View view) {
        // The button's own label acts as the state. Before grading it holds other text and a press
        // grades; after grading it shows this label and a press moves on. The label is restored
        // from the bundle, so the state survives rotation.
        if("التالي".equals(btnnext.getText().toString()))
        {
            Intent intent =new Intent(this, Ex_2007_Mc_2.class);
            startActivity(intent);
        }
        else {
            // The timer is cancelled after grading so onFinish cannot call calculate a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }



    }

    public void toexams(View view) {

        openDialog();
    }

    private void startTimer() {
        // Example: with 240000 ms left at time t, mEndTime becomes t + 240000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come every 1000 ms; each one stores the time left so it can be saved and redraws
        // the counter.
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

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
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
        outState.putString("mark", marks.getText().toString());
        // The label string itself is used as the bundle key for the button text.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time, so after grading all four are saved
        // as false.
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
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText ( savedInstanceState.getString("mark"));
        btnnext.setText ( savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Only a timer that was running is restarted; a timer stopped by grading or by a tap stays
        // stopped, showing the saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the deadline was 100000 ms after the save and the restore happens 3000
            // ms after the save, 97000 ms remain, and startTimer sets a new deadline from that.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // change the button state if saved in disabled state
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // The options can only be disabled here; they come enabled from the freshly inflated
        // layout.
        if (edit1!=true)rbtn1.setEnabled(false);
        if (edit2!=true)rbtn2.setEnabled(false);
        if (edit3!=true)rbtn3.setEnabled(false);
        if (edit4!=true)rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        // Red is applied after green, so an option with both flags ends up red.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);




    }
    /**
     * Cancelling stops a pending timer from calling calculate or updating views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * Each call makes a new dialog with the passage_2007 layout and replaces the static diol.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2007);
        diol.show();
    }
    /**
     * This needs openDialog to have run first, or diol is null.
     */
    public  void cancel(View view){
        diol.cancel();
    }
}
