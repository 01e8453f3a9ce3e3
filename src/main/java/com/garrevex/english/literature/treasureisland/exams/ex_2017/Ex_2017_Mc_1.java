/*
 * Shows the first multiple-choice question of the 2017 exam with four options and a two-minute
 * countdown, then grades it. onCreate fills the question and options from static strings held by
 * Ex_2017_Start and starts the timer on a fresh launch. Either the timer's onFinish or a first tap
 * on the next button runs calculate, which colours the options, stores a 0 or 1 score in the
 * "TreaExams" preferences and disables the options. The next button's label doubles as state: once
 * it reads the Arabic label written after grading, a further tap opens Ex_2017_Mc_2. Timer
 * deadline, score text, button label and per-option enabled and colour flags survive rotation
 * through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2017;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2017_Mc_1 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexe;
    TextView marks,ques;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * 120000 ms is two minutes; it seeds mTimeLeftInMillis only on a fresh instance, so the
     * display starts at "02:00".
     */
    private static  final long START_TIME_IN_MILLIS=120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;



    /**
     * Remaining time, updated on each tick and saved on rotation; updateCountDownText formats it.
     */
    private  long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer; after rotation the remaining time is recomputed from
     * it, so time spent recreating the activity still counts.
     */
    private long mEndTime;
    /**
     * The edit flags mirror each option's enabled state for saving; the green and red flags record
     * which option calculate painted which colour, so onRestoreInstanceState can repaint them.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3;
    private  boolean red4=false,green4=false;
    public static Dialog diolMC1;
    private TextView ch_header;
    String EX2017_MC_Q1,EX2017_MC_AN11,EX2017_MC_AN12,EX2017_MC_AN13,EX2017_MC_AN14;
View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1) ;
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header= (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2017);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        // The question texts are copied from static fields of Ex_2017_Start, so they hold whatever
        // that class set before this activity opened.
        EX2017_MC_Q1= Ex_2017_Start.ThChMC_Q1;
        EX2017_MC_AN11= Ex_2017_Start.ThChMC_AN11;
        EX2017_MC_AN12= Ex_2017_Start.ThChMC_AN12;
        EX2017_MC_AN13= Ex_2017_Start.ThChMC_AN13;
        EX2017_MC_AN14= Ex_2017_Start.ThChMC_AN14;


        ques.setText(EX2017_MC_Q1);
        rbtn1.setText(EX2017_MC_AN11);
        rbtn2.setText(EX2017_MC_AN12);
        rbtn3.setText(EX2017_MC_AN13);
        rbtn4.setText(EX2017_MC_AN14);
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so onFinish will not run and the
        // question stays answerable until next is tapped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved deadline; starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades option 3 as the only correct answer. The key "2017_MUCH_1" is reset to 0, then each
     * checked option writes 0 and is painted red, or writes 1 and is painted green for option 3.
     * apply updates the in-memory preferences at once, so the getInt reads see these writes.
     * Option 3 is then painted green, the same checks run a second time after another reset to 0,
     * and the final read gives the score. Example: option 2 checked gives score 0 with option 2
     * red and option 3 green; option 3 checked gives score 1.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Storing data into SharedPreferences
        editor.putInt("2017_MUCH_1" , 0);
        // Save the changes in SharedPreferences
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_1" , 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_1" , 0);
            red2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt( "2017_MUCH_1" , 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }


        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt( "2017_MUCH_1" , 0);
            editor.apply();
            red4=true;
        }
        int result1 = preferences.getInt("2017_MUCH_1" , 0);

        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        // This reset to 0 means only the second round of checks decides the stored score.
        editor.putInt("2017_MUCH_1" , 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_1" , 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_1" , 0);
            red2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt( "2017_MUCH_1" , 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt( "2017_MUCH_1" , 0);
            editor.apply();
            red4=true;
        }
        // Fetch the stored data from SharedPreferences
        int result = preferences.getInt("2017_MUCH_1" , 0);
        // Setting the fetched data in the TextView
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        // The score shown is the last value written; if no option is checked every write is 0, so
        // it shows 0.
        marks.setText(Integer . toString(result)+"  "+"درجة");
        // Disabling the options after grading locks the answer; onSaveInstanceState records this
        // through the edit flags.
        rbtn1. setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Handler for the next button, dispatched on its label: before grading a tap grades and
     * relabels the button, after grading the same tap opens the second question.
     */
    public  void next(View view){
        if("التالي".contentEquals(btnnext.getText())) {
            Intent open = new Intent(this, Ex_2017_Mc_2.class);
            startActivity(open);
        }else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    /**
     * Opens the exam list; the timer keeps running here, and only onDestroy cancels it.
     */
    public void toexams(View view) {
        Intent openPage=new Intent(this,TreaExams.class);
        startActivity(openPage);
    }
    /**
     * Records the deadline before starting so onSaveInstanceState can save it; ticks come every
     * 1000 ms, and each copies the remaining time back into mTimeLeftInMillis.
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

            // When time runs out the answer is graded as it stands and the button switches to its
            // open-next label, the same end state as a manual tap on next.
            @SuppressLint("SetTextI18n")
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
     * Splits the remaining milliseconds into whole minutes and seconds, dropping the fraction:
     * 125000 ms gives 125 s, so 2 and 5, shown as "02:05".
     */
    private void updateCountDownText() {
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minute, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * The button label is saved under the same Arabic key it is compared with in next, so the
     * graded or ungraded state survives rotation along with the score text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);


        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled states are read from the views at save time rather than tracked, since
        // calculate disables the views directly.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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
    /**
     * Restores the timer and UI after recreation; onCreate has already rebuilt the views and
     * skipped startTimer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer restarts from the saved deadline: if 90000 ms remained at save time and
        // recreation took 2000 ms, it resumes with 88000 ms. A stopped timer just shows the saved
        // remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here; options saved as enabled keep the state the layout gives
        // them.
        if (!edit1)
            rbtn1.setEnabled(false);


        if (!edit2)
            rbtn2.setEnabled(false);


    if (!edit3) {
        rbtn3.setEnabled(false);
    }


        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
         red4 = savedInstanceState.getBoolean("red4");
        if (green1 )
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 )
            rbtn2.setBackgroundColor(Color.GREEN);
       if (green3)
           rbtn3.setBackgroundColor(Color.GREEN);

        if (green4 )
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red checks run after the green ones, so an option with both flags ends up red.
        if (red1 )
            rbtn1.setBackgroundColor(Color.RED);
       if (red2 )
            rbtn2.setBackgroundColor(Color.RED);
        if (red3 )
            rbtn3.setBackgroundColor(Color.RED);

        if (red4 )
            rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from grading and writing preferences after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
