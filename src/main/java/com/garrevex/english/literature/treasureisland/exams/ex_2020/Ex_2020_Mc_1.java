/*
 * Runs the first multiple-choice question of the 2020 exam. The question and its four answers come
 * from static fields on Ex_2020_Start, and a two-minute countdown runs alongside. The question is
 * graded either by the first press of the next button or when the countdown ends. Grading stores 2
 * or 0 points under "2020_MUCH_1" in the "TreaExams" preferences, colours the choices, shows the
 * mark and locks the answers. The next button's label doubles as state: once it holds "التالي",
 * the next press opens Ex_2020_Mc_2. The timer, mark, label, enabled flags and colour flags go
 * into the instance Bundle, so a recreated activity such as after rotation shows the same state.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2020;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

public class Ex_2020_Mc_1 extends AppCompatActivity {
    /**
     * Two minutes, because 120000 ms / 1000 / 60 = 2. Each fresh launch starts with this budget.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick. It feeds both the on-screen text and the saved state.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is a wall-clock deadline, not a duration. After recreation it is used to recompute the
     * remaining time, so time that passed while the activity was being rebuilt still counts.
     */
    private long mEndTime;
    TextView marks;
    TextView ques;
    String  EX2020_MC_Q1,EX2020_MC_AN11,EX2020_MC_AN12,EX2020_MC_AN13,EX2020_MC_AN14;

    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    /**
     * The edit flags are only filled from the views when state is saved. The green and red flags
     * record which background calculate() gave each button, so onRestoreInstanceState can repaint
     * them.
     */
    private boolean edit1, edit2, edit3,edit4,green1,red2,red3,red4,green2,green3,red1,green4;
    public static Dialog diolMC1;
    private Button btnnext;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // The header views are only looked up and styled outside landscape, so in landscape
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must be filled before this activity starts, because they are read
        // once here and never refreshed.
        EX2020_MC_Q1 = Ex_2020_Start.ThChMC_Q1;
        EX2020_MC_AN11 = Ex_2020_Start.ThChMC_AN11;
        EX2020_MC_AN12 = Ex_2020_Start.ThChMC_AN12;
        EX2020_MC_AN13 = Ex_2020_Start.ThChMC_AN13;
        EX2020_MC_AN14 = Ex_2020_Start.ThChMC_AN14;
        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);
        // Shows 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown only stops the timer. It does not grade, so the question stays
        // open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it if the saved state says it was running.
        if (savedInstanceState == null) startTimer();
    }



    @SuppressLint("ResourceAsColor")
    public void calculate() {


        SharedPreferences pref = getSharedPreferences("TreaExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("2020_MUCH_1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2020_MUCH_1", 0);
            rbtn1.setBackgroundColor(RED);
            red1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(GREEN);
            editor.putInt("2020_MUCH_1", 2);
            green2 =true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2020_MUCH_1", 0);
            rbtn3.setBackgroundColor(RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            editor.putInt("2020_MUCH_1", 0 );
            editor.apply();
            red4 =true;
        }

        // The mark shown is read back from preferences rather than computed locally.
        int MUCH1 = pref.getInt("2020_MUCH_1", 0); // getting Integer
        // the correct answer is always highlighted
        rbtn2.setBackgroundColor(GREEN);
        // The flag is set even when rbtn2 was not chosen, so a restored screen also shows the
        // right answer in green.
        green2 = true;
        marks.setText(Integer.toString(MUCH1) + "  درجة");
        // Disabling the answers stops the choice changing after grading. onSaveInstanceState
        // records these enabled states as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * The first press, while the label is something else, grades, relabels and stops the timer.
     * The second press moves to question 2. If the countdown already ran out, onFinish has
     * relabelled the button, so the first press navigates straight away.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent myIntent = new Intent(this, Ex_2020_Mc_2.class);
            startActivity(myIntent);

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }

    }
    /**
     * TreasureIsland.reg_TI selects the destination: "GoToMain" leads to TreaExams, and any other
     * value leads to TreaExams_Demo.
     */
    public void toexams(View view) {
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent myIntent = new Intent(this, TreaExams.class);
            startActivity(myIntent);
        }
        else {
            Intent myIntent = new Intent(this, TreaExams_Demo.class);
            startActivity(myIntent);
        }
    }
    /**
     * The deadline is derived from the current remaining time, so a restored run resumes rather
     * than starting again from two minutes. The timer ticks once per second.
     */
    private void startTimer(){
      mEndTime = System.currentTimeMillis()+
          mTimeLeftInMillis;

      mTimerRunning = true;
      mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
          @Override
          public void onTick(long millisUntilFinished) {
              mTimeLeftInMillis = millisUntilFinished;
              updateCountDownText();

          }

          @Override
          public void onFinish() {
              mTimerRunning=false;
              mTextViewCountDown.setText("Time Over");
              calculate();
              btnnext.setText("التالي");
          }
      }.start();


    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 83500 ms becomes 83 s,
        // which shows as 01:23.
        int minutes = (int) (mTimeLeftInMillis/1000) /60;
        int second = (int) (mTimeLeftInMillis/1000) %60;

        String timeformated = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,second);
        mTextViewCountDown.setText(timeformated);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label text itself. The same key reads it
        // back in onRestoreInstanceState.
        outState.putString("التالي" , btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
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
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only a false flag is acted on. True leaves the button as onCreate built it.
        if (edit1 == false)  rbtn1.setEnabled(false);
        if (edit2 == false)  rbtn2.setEnabled(false);
        if (edit3 == false)  rbtn3.setEnabled(false);
        if (edit4 == false)  rbtn4.setEnabled(false);
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        // Green is applied before red, so red would win on a button with both flags. calculate()
        // never sets both on one button here.
        if (green1) rbtn1.setBackgroundColor(GREEN);
        if (green2) rbtn2.setBackgroundColor(GREEN);
        if (green3) rbtn3.setBackgroundColor(GREEN);
        if (green4) rbtn4.setBackgroundColor(GREEN);
        if (red1) rbtn1.setBackgroundColor(RED);
        if (red2) rbtn2.setBackgroundColor(RED);
        if (red3) rbtn3.setBackgroundColor(RED);
        if (red4) rbtn4.setBackgroundColor(RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
