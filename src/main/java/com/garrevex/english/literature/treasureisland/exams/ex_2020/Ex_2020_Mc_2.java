/*
 * Handles the second multiple-choice question of the 2020 exam. Its texts come from the second set
 * of Ex_2020_Start static fields, and a two-minute countdown runs alongside. The first press of
 * next, or the countdown ending, grades the answer: 2 points if the first choice is checked,
 * otherwise 0, stored as "2020_MUCH_2" in the "TreaExams" preferences. Grading also colours the
 * buttons, shows the mark and disables the choices. After that the relabelled button opens
 * Ex_2020_Mc_3. The remaining time, deadline, mark, label, enabled flags and colour flags travel
 * through the instance Bundle, so recreation keeps the screen as it was.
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

public class Ex_2020_Mc_2 extends AppCompatActivity {
    /**
     * This 120000 ms gives each fresh launch two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Each tick overwrites this value. It is what updateCountDownText displays and what gets
     * saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * An absolute time, used after recreation to work out how much of the two minutes is really
     * left.
     */
    private long mEndTime;
    TextView marks;
    TextView ques;
    String  EX2020_MC_Q2,EX2020_MC_AN21,EX2020_MC_AN22,EX2020_MC_AN23,EX2020_MC_AN24;

    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    /**
     * Colour flags mirror the backgrounds painted in calculate(). The edit flags capture enabled
     * states only at save time.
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
        // Outside landscape the title and header colour are set. In landscape ch_header and header
        // remain null.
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

        // Read once from Ex_2020_Start, which has to have set them beforehand.
        EX2020_MC_Q2 = Ex_2020_Start.ThChMC_Q2;
        EX2020_MC_AN21 = Ex_2020_Start.ThChMC_AN21;
        EX2020_MC_AN22 = Ex_2020_Start.ThChMC_AN22;
        EX2020_MC_AN23 = Ex_2020_Start.ThChMC_AN23;
        EX2020_MC_AN24 = Ex_2020_Start.ThChMC_AN24;
        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);
        updateCountDownText();
        // This listener halts the countdown without grading or relabelling, so answering is still
        // possible afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });
        // A fresh launch starts timing here. A recreated one relies on onRestoreInstanceState to
        // resume.
        if (savedInstanceState == null) startTimer();
    }



    @SuppressLint("ResourceAsColor")
    public void calculate() {


        SharedPreferences pref = getSharedPreferences("TreaExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("2020_MUCH_2", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2020_MUCH_2", 2);
            rbtn1.setBackgroundColor(GREEN);
            green1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("2020_MUCH_2",0);
            red2 =true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2020_MUCH_2", 0);
            rbtn3.setBackgroundColor(RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            editor.putInt("2020_MUCH_2", 0 );
            editor.apply();
            red4 =true;
        }

        // The mark text is built from the value read back from preferences.
        int MUCH2 = pref.getInt("2020_MUCH_2", 0); // getting Integer
        // the correct answer is always highlighted
        rbtn1.setBackgroundColor(GREEN);
        // Kept true even on a wrong answer, so the correct answer is repainted after restore.
        green1 = true;
        marks.setText(Integer.toString(MUCH2) + "  درجة");
        // Locks the answer once graded. The disabled states are later captured into edit1 to
        // edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * Two-step button: the first press grades and stops the timer, and once the label is "التالي"
     * a press opens question 3. A timeout has already relabelled it, so one press then navigates.
     */
    public void next(View view) {

        if("التالي".contentEquals(btnnext.getText())) {
            Intent myIntent = new Intent(this, Ex_2020_Mc_3.class);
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
     * The "GoToMain" value of TreasureIsland.reg_TI leads to TreaExams; anything else opens
     * TreaExams_Demo.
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
     * Fixes the deadline from the time still left, then creates a one-second-interval timer over
     * that remainder.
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
        // Integer division drops milliseconds. For example, 59999 ms becomes 59 s and displays as
        // 00:59.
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
        // The key is the label string itself, and onRestoreInstanceState reads it back with that
        // same key.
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
        // Only false is applied. Buttons that were enabled stay as freshly created.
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
        // Red is applied after green and so would override it. calculate() here never marks one
        // button with both.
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
        // Stops the countdown so no tick or onFinish reaches views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
