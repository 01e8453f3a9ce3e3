/*
 * Runs question nine of the 2006 multiple-choice section on the same layout and with the same
 * four-minute clock as the previous question. Question and answer texts are read from
 * Ex_2006_Start when the screen is created. Pressing next, or the countdown running out, calls
 * calculate. It records 2 or 0 under its own preference key, reveals the answer, and locks the
 * options. The button is relabelled so the next press opens Ex_2006_Mc_10. Save and restore carry
 * the clock, mark, label, enabled states and highlight flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2006_Mc_9 extends AppCompatActivity {
    public static Dialog diol;
    public static Dialog diolMC1;
    String EX2006_MC_Q9;
    String EX2006_MC_AN91;
    String EX2006_MC_AN92;
    String EX2006_MC_AN93;
    String EX2006_MC_AN94;

    View   header;

    private Button btnexe, btnnext;

    private TextView ch_header;
    /**
     * These flags are the only record of the option colours and enabled states that outlives
     * recreation. calculate sets them and the save and restore methods copy them.
     */
    private       boolean red4 = false, green4 = false, edit1, edit2, edit3, edit4, red1, red2, red3, green1, green2;
    private       boolean green3;
    /**
     * Stays null until startTimer runs, which is why every cancel checks for null first.
     */
    private       CountDownTimer mCountDownTimer;

    private       boolean        mTimerRunning;

    /**
     * Wall-clock end of the countdown. Storing it lets time spent off screen still count.
     */
    private       long           mEndTime;

    /**
     * Starts at the full four minutes and then follows each tick.
     */
    private       long           mTimeLeftInMillis=START_TIME_IN_MILLIS;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView    ques, marks;
    private TextView                mTextViewCountDown;
    private static final long START_TIME_IN_MILLIS = 240000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // The window is made secure, so screenshots and the recent-apps preview do not show the
        // question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Texts for question nine are read from static fields of Ex_2006_Start at creation only.
        EX2006_MC_Q9 = Ex_2006_Start.MC_Q9;
        EX2006_MC_AN91 = Ex_2006_Start.MC_AN91;
        EX2006_MC_AN92 = Ex_2006_Start.MC_AN92;
        EX2006_MC_AN93 = Ex_2006_Start.MC_AN93;
        EX2006_MC_AN94 = Ex_2006_Start.MC_AN94;

        ques.setText(EX2006_MC_Q9);
        rbtn1.setText(EX2006_MC_AN91);
        rbtn2.setText(EX2006_MC_AN92);
        rbtn3.setText(EX2006_MC_AN93);
        rbtn4.setText(EX2006_MC_AN94);

        updateCountDownText();

        // Stops the clock on tap without grading. The answer can still be changed until next is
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
        // The timer starts here only on a fresh start. On recreation the restore method restarts
        // it, so two timers never run together.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The score under 2006_CMUCH_9 is reset to 0, then set to 2 only when the second option is
     * checked. Reading it back after apply returns the value just written, since apply updates
     * memory at once. An unanswered question therefore shows 0.
     */
    public void calculate()
    {
        SharedPreferences sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("2006_CMUCH_9", 0);
        editor.apply();

        // Wrong options go red and are flagged, so the colour can be repainted after recreation.
        if (rbtn1.isChecked()) {
            editor.putInt("2006_CMUCH_9",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_CMUCH_9",2);
            green2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2006_CMUCH_9",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2006_CMUCH_9",0);
            editor.apply();
            red4=true;

        }

        // The second option is painted green regardless of the choice. For example, picking option
        // four shows it red, option two green, and a mark of 0.
        int i = sp.getInt("2006_CMUCH_9", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(i)+"  درجة");
        // Every option is disabled so the answer is fixed. onSaveInstanceState later reads this
        // state through isEnabled.
        rbtn1.setEnabled(false);

        rbtn2.setEnabled(false);

        rbtn3.setEnabled(false);

        rbtn4.setEnabled(false);
    }


    /**
     * The label doubles as the stage marker. Once grading has relabelled the button, a press moves
     * to Ex_2006_Mc_10. Before that, the press grades and stops the timer, so onFinish cannot
     * grade again.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(Ex_2006_Mc_9.this,Ex_2006_Mc_10.class) );
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {

        openDialog();
    }
    /**
     * Sets the end instant before starting, then counts down from the current remaining time in
     * one-second steps.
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
     * 240000 ms gives 240 s, which is 4 minutes and 0 seconds, shown as 04:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The views are asked at save time, because calculate changes the enabled states without
        // touching these fields.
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

        // Mark and label come back first, so the screen looks graded if it was graded before.
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // For a running clock, the time left is end time minus now. For example, 60000 ms saved
        // with 10000 ms away restarts the countdown at 50000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Disabling is all that is needed here; options saved as enabled are left as they are.
        if(edit1 == false) {

            rbtn1.setEnabled(false);}
        if(edit2 == false) {

            rbtn2.setEnabled(false);}
        if(edit3 == false) {
            rbtn3.setEnabled(false);}
        if(edit4 == false){
            rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");



        // Greens are painted before reds, so red wins for an option flagged both ways.
        if(green1==true)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true)rbtn4.setBackgroundColor(Color.GREEN);
        if(red1==true)rbtn1.setBackgroundColor(Color.RED);
        if(red2==true)rbtn2.setBackgroundColor(Color.RED);
        if(red3==true)rbtn3.setBackgroundColor(Color.RED);
        if(red4==true)rbtn4.setBackgroundColor(Color.RED);


    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens a new passage dialog on each call and stores it in the static diol used by cancel.
     */
    public void openDialog()
    {
        diol = new Dialog(Ex_2006_Mc_9.this);

        diol.setContentView(R.layout.passage_2006);

        diol.show();
    }
    /**
     * Depends on openDialog having been called earlier, since diol starts null.
     */
    public void cancel(View view)
    {
        diol.cancel();
    }

}
