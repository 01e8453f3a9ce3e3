/*
 * Shows one multiple-choice question whose text and four answers are copied from static fields of
 * Ex_2010_Start, and runs a 240-second countdown that onCreate starts only on a fresh launch. The
 * next button has two states told apart by its label. While the label differs from the fixed label
 * text, a press (or the timer reaching zero) calls calculate(). calculate() stores 2 or 0 under
 * "2010_CMUCH_4" in the "CompreExams" preferences, colours the options, shows the score and
 * disables every choice, and the label is then switched so the next press opens Ex_2010_Mc_5. The
 * timer, score text, label, enabled states and colour flags are saved and restored across activity
 * recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2010_Mc_4 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    View header;
    public static Dialog diol,diolMC1;
    private TextView ch_header;
    private Button btnexe;

    String EX2010_MC_Q4,EX2010_MC_AN41,EX2010_MC_AN42,EX2010_MC_AN43,EX2010_MC_AN44;

    private TextView mTextViewCountDown;

    /**
     * The edit flags copy each option's enabled state when state is saved. The red and green flags
     * record which background calculate() painted, so onRestoreInstanceState can repaint it.
     */
    private boolean edit1,edit2,edit3,edit4,
            red1,red2,red3,red4,
            green1,green2,green3,green4;
    /**
     * 240000 ms is four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time: each tick overwrites it, and onRestoreInstanceState recomputes it from
     * mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used to subtract the time that passed while the activity was being
     * recreated.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks =(TextView)findViewById(R.id.marks);
        btnnext =(Button)findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window's contents in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=(TextView)findViewById(R.id.marks);

        EX2010_MC_Q4=Ex_2010_Start.MC_Q4;

        EX2010_MC_AN41=Ex_2010_Start.MC_AN41;
        EX2010_MC_AN42=Ex_2010_Start.MC_AN42;
        EX2010_MC_AN43=Ex_2010_Start.MC_AN43;
        EX2010_MC_AN44=Ex_2010_Start.MC_AN44;

        ques.setText(EX2010_MC_Q4);
        rbtn1.setText(EX2010_MC_AN41);
        rbtn2.setText(EX2010_MC_AN42);
        rbtn3.setText(EX2010_MC_AN43);
        rbtn4.setText(EX2010_MC_AN44);

        // Gives the counter a value at once, including on recreation, where no timer is started
        // here.
        updateCountDownText();

        // Tapping the counter stops the timer without scoring. onFinish then never runs, so
        // scoring waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // On recreation the timer is restarted by onRestoreInstanceState instead, so two timers
        // never run together.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Writes 0 first so a score left from an earlier attempt is cleared, then lets whichever
     * option is checked overwrite it. Only option 1 writes 2. For example, with option 3 checked
     * the key holds 0 and the label reads 0 followed by the unit text; with nothing checked it
     * stays 0.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("2010_CMUCH_4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2010_CMUCH_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {



            rbtn2.setBackgroundColor(Color.RED);editor.putInt("2010_CMUCH_4", 0);red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2010_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);editor.apply();red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);editor.putInt("2010_CMUCH_4", 0);editor.apply();red4=true;
        }
        // apply() updates the in-memory preferences immediately, so this read sees the value just
        // written even though the disk write is asynchronous.
        int total = settings.getInt("2010_CMUCH_4",0);
        // Option 1 is painted green whatever was chosen, so a red pick is shown next to it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(total)+ "  " + "درجة");
        // Disabling the options locks the answer; onSaveInstanceState later reads these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View V){


        // The label decides the action. Once scoring has set it to this text, presses only move on
        // to the next question.
        if("التالي".contentEquals(btnnext.getText())){


            startActivity(new Intent(Ex_2010_Mc_4.this,Ex_2010_Mc_5.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }



    public void toexams(View V){
        openDialog();
    }


    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restarted timer keeps
        // counting from where the old one stopped.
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
                mTextViewCountDown.setText("Time Over");calculate();btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String marksText = marks.getText().toString();
        outState.putString("mark", marksText);
        // The label is stored under a key equal to the label text itself; onRestoreInstanceState
        // reads the same key.
        outState.putString("التالي" , btnnext.getText().toString());


        // The edit flags are only set here, from the views' current enabled states.
        if( rbtn1.isEnabled()){
        edit1 = true;

        } else { edit1 = false; }
        if( rbtn2.isEnabled()){
        edit2 = true;

        } else { edit2 = false; }
        if( rbtn3.isEnabled()){
        edit3 = true;

        } else { edit3 = false; }
        if( rbtn4.isEnabled()){
        edit4 = true;

        } else { edit4 = false; }

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Example: if the saved deadline is 20000 ms after the current wall-clock time, a new
        // 20000 ms timer starts. A deadline already passed gives a negative value, and the timer
        // then finishes at once.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restoring only ever disables options; it never re-enables one.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1 )rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red flags are applied after green ones, so red shows if both are set for the same
        // option.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and stops onFinish from running calculate() against a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * The dialog is kept in the static field that cancel() closes, so cancel() relies on
     * openDialog() having run first.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();

    }



    public void cancel(View V){
        diol.cancel();
    }

}
