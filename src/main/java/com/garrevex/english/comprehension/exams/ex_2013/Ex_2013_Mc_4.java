/*
 * Shows and grades the fourth question in the same way as the third: the question and options are
 * read from static fields of Ex_2013_Start, with a four-minute countdown. The first press of next,
 * or the timer ending, calls calculate, which writes "2013_CMUCH_4" to the "CompreExams"
 * preferences and shows the mark. calculate also paints option 2 green and locks the options,
 * after which the button opens Ex_2013_Mc_5. The timer, labels, enabled states and colour flags
 * pass through onSaveInstanceState and onRestoreInstanceState so they survive recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2013_Mc_4 extends AppCompatActivity {
    TextView ques, marks;
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    String EX2013_MC_Q4,EX2013_MC_AN41,EX2013_MC_AN42,EX2013_MC_AN43,EX2013_MC_AN44;
    private boolean red1,red2,red3,green1,green2,green3,edit1,edit2,edit3,edit4;
    private Button btnnext,btnexe;
    View header;
    private TextView ch_header;

    public static Dialog diol;
    public static Dialog diolMC1;
    /**
     * 240000 ms gives a four-minute limit, first shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS=240000;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    //for orientation
    private boolean mTimerRunning;

    /**
     * Holds the remaining time. onTick lowers it, and a restore recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Absolute end instant of the countdown, kept so the remaining time after recreation accounts
     * for the elapsed wall-clock time.
     */
    private long mEndTime;


    /**
     * Together with the flags above, these record the painted colours so they can be redrawn after
     * a restore.
     */
    private boolean red4=false;
    private boolean green4=false;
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
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE prevents screenshots of this screen and blanks it in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        {
            // Ex_2013_Start must set these static fields before this screen opens; they are copied
            // only once here.
            EX2013_MC_Q4=Ex_2013_Start.MC_Q4;

            EX2013_MC_AN41=Ex_2013_Start.MC_AN41;
            EX2013_MC_AN42=Ex_2013_Start.MC_AN42;
            EX2013_MC_AN43=Ex_2013_Start.MC_AN43;

            EX2013_MC_AN44=Ex_2013_Start.MC_AN44;

            ques.setText(EX2013_MC_Q4);

            rbtn1.setText(EX2013_MC_AN41);

            rbtn2.setText(EX2013_MC_AN42);
            rbtn3.setText(EX2013_MC_AN43);

            rbtn4.setText(EX2013_MC_AN44);
        }

        updateCountDownText();
        // Tapping the counter halts the countdown without grading. Because mTimerRunning becomes
        // false, the timer is not restarted after a restore.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState==null)
            startTimer();
    }


    /**
     * Writes 0 first, then lets the checked option set the final score: only option 2 writes 2,
     * and options 1, 3 and 4 write 0. With nothing checked the stored mark is 0.
     */
    public void calculate(){
        SharedPreferences Score = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = Score.edit();
        editor.putInt("2013_CMUCH_4", 0);
        editor.apply();

        if (rbtn1.isChecked())
        {
            editor.putInt("2013_CMUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1=true;

            editor.apply();

        }
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_CMUCH_4", 2);
            green2=true;

            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt("2013_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();
            red3=true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_4",0);
            editor.apply();
            red4=true;
        }


        // After apply() the in-memory preferences already hold the new value. For example,
        // checking option 2 reads back 2 and checking option 4 reads back 0.
        int x= Score.getInt("2013_CMUCH_4", 0);

        // Option 2 turns green even when another option was chosen, so the chosen wrong option
        // shows red beside it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        marks.setText(Integer.toString(x) + "  درجة");

        // Locking every option stops the answer from changing after grading, and the save captures
        // these states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * On the first press this grades the question; once the label has changed, the next press
     * opens the following question.
     */
    public void next(View view) {
        // once answered, the button reads "next" and moves on to the following question
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Ex_2013_Mc_4.this, Ex_2013_Mc_5.class);
            startActivity(intent);

        } else {
            calculate();
            // The new label acts as the graded marker, and because it is saved and restored it
            // still works after a rotation.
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

    private void startTimer(){
        // The end time is set before the timer starts, so a save in mid-countdown can resume from
        // it; the timer ticks once per second.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;


        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onFinish() {
                // When the time is over, whatever is selected is graded, the same as a first press
                // of next.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText(){
        // For example, 59999 ms becomes 59 s, which is 0 minutes and 59 seconds and shows as
        // "00:59".
        int minute=(int)(mTimeLeftInMillis/1000)/60;
        int second=(int)(mTimeLeftInMillis/1000)%60;

        String timeFormated=String.format(Locale.getDefault(),
                "%02d:%02d",minute,second);

        mTextViewCountDown.setText(timeFormated);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button text is stored under a key spelled like the "next" label, and the restore
        // reads the same key.
        outState.putString("التالي",btnnext.getText().toString());

        // These capture whether grading has already locked the options.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, which did not start a timer because a saved state was present.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            // The resumed time is the saved end instant minus now. For example, an end 60000 ms
            // after the save with 2000 ms of recreation resumes at 58000 ms.
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");


        // Only options that were locked need changing, because the layout leaves them enabled.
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
        // Reds are drawn after greens, so an option with both flags shows red.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }

        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);;
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops ticks or onFinish from touching the views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The passage dialog is stored statically so that cancel can later close the same instance.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2013);
        diol.show();
    }
    public void cancel(View view){
        diol.cancel();
    }


}
