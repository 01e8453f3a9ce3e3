/*
 * Shows multiple-choice question 4 of the 2006 comprehension exam: the question and four options
 * come from static fields on Ex_2006_Start, and a four-minute countdown runs alongside. Pressing
 * the next button the first time, or letting the timer run out, calls calculate(). calculate()
 * stores 2 or 0 under a per-question key in the CompreExams preferences, colours the options,
 * shows the mark and locks every option. After grading, the button label changes, and the next
 * press opens Ex_2006_Mc_5. Timer, mark, label, enabled states and colour flags are saved and
 * restored across recreation, and a passage dialog can be opened and closed.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

import android.annotation.SuppressLint;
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

public class Ex_2006_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String EX2006_MC_Q4,EX2006_MC_AN41,EX2006_MC_AN42,EX2006_MC_AN43,EX2006_MC_AN44;
    View header;

    /**
     * Set when calculate paints an option green, so onRestoreInstanceState can repaint it after
     * recreation.
     */
    private boolean green1,green2,green3,green4;

    /**
     * Snapshot of each option's enabled state, taken in onSaveInstanceState and applied again on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Set when calculate paints an option red; restored and repainted like the green flags.
     */
    private boolean red1,red2,red3,red4;

    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;

    /**
     * 240000 ms is four minutes, which updateCountDownText shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private android.os.CountDownTimer mCountDownTimer;


    private TextView mTextViewCountDown;
    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick and on restore; it is the duration passed to each
     * new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown in System.currentTimeMillis terms, saved so a restore can
     * subtract the time spent while the activity was being recreated.
     */
    private long mEndTime;

    @SuppressLint("SetTextI18n")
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

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the question
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Ex_2006_Start must already hold question 4 and its options when this activity is
        // created, because they are copied once here.
        EX2006_MC_Q4=Ex_2006_Start.MC_Q4;
        EX2006_MC_AN41=Ex_2006_Start.MC_AN41;
        EX2006_MC_AN42=Ex_2006_Start.MC_AN42;
        EX2006_MC_AN43=Ex_2006_Start.MC_AN43;
        EX2006_MC_AN44=Ex_2006_Start.MC_AN44;

        ques.setText(EX2006_MC_Q4);
        rbtn1.setText(EX2006_MC_AN41);
        rbtn2.setText(EX2006_MC_AN42);
        rbtn3.setText(EX2006_MC_AN43);
        rbtn4.setText(EX2006_MC_AN44);


        // Draws the starting time before the first tick; after recreation, onRestoreInstanceState
        // redraws it from the saved value.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never runs and the
        // answer is graded only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mCountDownTimer != null) {
                   mCountDownTimer.cancel();
               }
               mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it when needed, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Grades the answer. Each checked option overwrites the stored mark: 2 for the first option, 0
     * for any other. The stored value is then read back, which works because apply() updates the
     * in-memory preferences at once even though the disk write is asynchronous.
     */
    public void calculate(){

        SharedPreferences pref = getSharedPreferences("CompreExams",MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = pref.edit();
        // Resetting to 0 first means an unanswered question stores 0 and not an earlier attempt's
        // mark.
        editor.putInt("2006_CMUCH_4", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("2006_CMUCH_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2006_CMUCH_4", 0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("2006_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2006_CMUCH_4", 0);
            editor.apply();
            red4 = true;
        }

        // Example: first option checked gives i = 2; nothing checked gives 0. The mark view then
        // shows the number, two spaces and the label word.
        int i =pref.getInt("2006_CMUCH_4", 0);

        // The first option is painted green whatever was chosen, revealing the correct answer; a
        // wrongly checked option keeps its red background.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(i)+"  "+ "درجة");
        // Disabling every option freezes the answer, and onSaveInstanceState records these states
        // so the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Two-stage button, driven by its label. Before grading, a press grades and relabels; once the
     * label matches, a press starts Ex_2006_Mc_5.
     */
    public void next(View view){

        if("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this,Ex_2006_Mc_5.class));
        }
        else{

            calculate();

             btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time after the answer
            // is already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * The View parameter matches the signature Android uses for layout onClick handlers.
     */
    public void toexams(View view){
        openDialog();
    }
    /**
     * Runs a countdown for whatever time remains, ticking once a second. Before starting, it
     * records the wall-clock end so a save at any moment can store it.
     */
    @SuppressLint("SetTextI18n")
    private void startTimer() {
        // The countdown time will run for the certain mills in the future
        // interval of countdown tick is mills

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
                // On expiry, the answer is graded as if next() had been pressed, and the label
                // switch means the following press advances.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Example: 65000 ms is 65 s, shown as 01:05. Integer division drops partial seconds, so 64999
     * ms shows 01:04.
     */
    @SuppressLint("SetTextI18n")
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }
    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        // Both the remaining time and the end time are saved. On restore, the end time is used
        // while the timer was running; otherwise the frozen remaining time is used.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the label text, so next() still knows
        // after recreation whether grading has happened.
        outState.putString("التالي",btnnext.getText().toString());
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

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        // Remaining time is restored first; when the timer had stopped, this frozen value is what
        // the counter keeps showing.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: a countdown due to end 90000 ms after the save, restored 5000 ms later, resumes
        // with 85000 ms left. startTimer then recomputes the same end time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; an option saved as enabled keeps the layout's
        // default.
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
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // The red checks run after the green ones, so an option carrying both flags ends up red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4){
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
     * Static, so it is shared by every instance of this class; cancel() closes whichever dialog
     * openDialog created last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);
        diol.show();
    }
    /**
     * openDialog must have run first, because diol stays null until then.
     */
    public void cancel(View view){
        diol.cancel();
    }



}
