/*
 * Shows the tenth and final multiple-choice question of the 2007 exam, with text read from
 * Ex_2007_Start, under a four-minute countdown. The first press of the Next button, or the timer
 * running out, calls calculate, which stores 2 or 0 under 2007_CMUCH_10 in the CompreExams
 * preferences, colours and locks the options, and relabels the button; the second press opens
 * Ex_2007_Report. Timer, mark, label, enabled states and colour flags are saved and restored
 * across recreation, and toexams shows the passage dialog.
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
public class Ex_2007_Mc_10 extends AppCompatActivity  {
    /**
     * This is static and shared by every instance of this class, so cancel acts on the dialog
     * opened most recently.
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
     * The enabled flags are sampled from the radio buttons when state is saved and used on restore
     * to disable them again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The colour flags remember which options calculate painted, so the colours can be repainted
     * after recreation.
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
     * 240000 ms is four minutes, displayed as 04:00 at start.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The absolute deadline lets a restore recompute the time left from the current clock.
     */
    private long mEndTime;
    String EX2007_MC_Q10;
    String EX2007_MC_AN101;
    String EX2007_MC_AN102;
    String EX2007_MC_AN103;
    String EX2007_MC_AN104;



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


        // These values are copied from Ex_2007_Start only once, during onCreate.
        EX2007_MC_Q10=Ex_2007_Start.MC_Q10;
        EX2007_MC_AN101=Ex_2007_Start.MC_AN101;
        EX2007_MC_AN102=Ex_2007_Start.MC_AN102;
        EX2007_MC_AN103=Ex_2007_Start.MC_AN103;
        EX2007_MC_AN104=Ex_2007_Start.MC_AN104;



        ques.setText(EX2007_MC_Q10);
        rbtn1.setText(EX2007_MC_AN101);
        rbtn2.setText(EX2007_MC_AN102);
        rbtn3.setText(EX2007_MC_AN103);
        rbtn4.setText(EX2007_MC_AN104);

        updateCountDownText();


        // A tap on the counter halts the countdown without grading, and a restore will not restart
        // it because mTimerRunning is false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // With a saved bundle the timer is not started here; onRestoreInstanceState restarts it
        // only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }



    }
    /**
     * Scores the choice into 2007_CMUCH_10, colours the options, writes the score with its label
     * into marks and locks all four radio buttons.
     */
    public void calculate(){
        SharedPreferences sharedPreferences=getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is first reset to 0, so skipping the question overwrites any earlier score with
        // 0.
        editor.putInt("2007_CMUCH_10",0);
        editor.apply();
        // Option 1 is the only branch that writes 2; options 2 to 4 write 0 and turn red.
        if(rbtn1.isChecked()){
            editor.putInt("2007_CMUCH_10",2);
            rbtn1.setBackgroundColor(Color.GREEN );
            green1=true;
            editor.apply();

        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_10",0);
            red2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()){
            editor.putInt("2007_CMUCH_10",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;

        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_10",0);
            editor.apply();
            red4=true;
        }
        // apply makes the value visible to this read immediately. For example, with option 1
        // checked the score read back is 2.
        int score=sharedPreferences.getInt("2007_CMUCH_10",0);
        // Option 1 is painted green and flagged regardless of the choice, so the correct answer
        // always shows after grading.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  "+"درجة");
        // Locking the options prevents changes after scoring, and the saved enabled states keep
        // them locked on restore.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View view) {
        // The label decides the action: once calculate has run and the label is set, a press opens
        // the report instead of grading again.
        if("التالي".equals(btnnext.getText().toString()))
        {
            // This is the last question, so the next step is the report activity rather than
            // another question.
            Intent intent =new Intent(this, Ex_2007_Report.class);
            startActivity(intent);
        }
        else {
            // The timer is cancelled after grading so it cannot grade again when it finishes.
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
        // Example: with 240000 ms left at time t, the deadline is t + 240000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each one-second tick stores the remaining time for saving and updates the counter.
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
        // Example: 59000 ms gives 59 s, which is 0 minutes and 59 seconds, shown as 00:59.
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
        // The button's current text is stored under the label string as the key, and read back
        // from it on restore.
        outState.putString("التالي", btnnext.getText().toString());

        // The current enabled states are captured here, just before they are written to the
        // bundle.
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
        // Only a timer that was running at save time is restarted, using the saved deadline.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if 50000 ms remained at save and the restore happens 2000 ms later, 48000
            // ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // change the button state if saved in disabled state
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Disabling is the only change needed, because the options start enabled from the layout.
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
        // The red flags are applied after the green ones, so red wins on an option that has both.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);




    }
    /**
     * The timer is cancelled so its callbacks do not run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    /**
     * The passage_2007 layout is shown in a new dialog, which replaces the static reference.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2007);
        diol.show();
    }
    /**
     * This closes the dialog held in diol, so openDialog must have run first.
     */
    public  void cancel(View view){
        diol.cancel();
    }
}
