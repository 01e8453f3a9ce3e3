/*
 * Shows one multiple-choice question, with its text and four options read from static fields of
 * Ex_2011_Start, under a four-minute countdown. The answer is graded once, on the first tap of
 * next or when the timer runs out. calculate stores 2 marks under "2011_CMUCH_7" in the
 * "CompreExams" preferences when the fourth option is checked and 0 otherwise, then colours the
 * options and disables them. After grading, the next button's label is replaced, and that label
 * makes the next tap open Ex_2011_Report. Timer, label, mark text, enabled states and colour flags
 * go into the saved-state Bundle so that recreation repaints the screen instead of resetting it.
 */
package com.garrevex.english.comprehension.exams.ex_2011;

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

public class Ex_2011_Mc_7 extends AppCompatActivity {


    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    String EX2011_MC_Q7,EX2011_MC_AN71,EX2011_MC_AN72,EX2011_MC_AN73,EX2011_MC_AN74;
    TextView ques,marks;
    private Button btnnext;;
    public static Dialog diolMC1;

    /**
     * 240000 ms is four minutes, which updateCountDownText first shows as "04:00".
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Time left on the clock; it is refreshed on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, used on restore to subtract the time that passed
     * while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshots of each option's enabled state, taken only in onSaveInstanceState so that graded
     * options stay locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The red and green flags record which options calculate coloured, so onRestoreInstanceState
     * can repaint them.
     */
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 ;
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    private boolean green4 ;
    View header;
    private Button btnexe;
    private TextView ch_header;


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
        btnnext = findViewById(R.id.next);




        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        EX2011_MC_Q7 = Ex_2011_Start.MC_Q7;
        EX2011_MC_AN71=Ex_2011_Start.MC_AN71;
        EX2011_MC_AN72=Ex_2011_Start.MC_AN72;
        EX2011_MC_AN73=Ex_2011_Start.MC_AN73;
        EX2011_MC_AN74=Ex_2011_Start.MC_AN74;

        ques.setText(EX2011_MC_Q7);

        rbtn1.setText(EX2011_MC_AN71);
        rbtn2.setText(EX2011_MC_AN72);
        rbtn3.setText(EX2011_MC_AN73);
        rbtn4.setText(EX2011_MC_AN74);


        updateCountDownText();
        // Tapping the counter stops the clock without grading; clearing mTimerRunning keeps a
        // later recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The timer starts fresh only on first creation; after recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead.
        if (savedInstanceState==null) {
            startTimer();
        }
    }

    public void calculate() {
        // The key is reset to 0 first, so an unanswered question scores 0; each checked option
        // then overwrites it, and only option four writes 2.
        SharedPreferences settings = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("2011_CMUCH_7", 0);
        editor.apply();
        if(rbtn1.isChecked()) {
            editor.putInt("2011_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2011_CMUCH_7", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("2011_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;


        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_CMUCH_7", 2);
            editor.apply();
            green4=true;
        }

        // apply updates the in-memory preferences at once, so this read already sees the value
        // written above, e.g. 2 when option four was checked.
        int  totalMarks = settings.getInt("2011_CMUCH_7", 0);
        // the fourth option is the correct one, so it is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(totalMarks) + "  درجة");
        // Disabling all four options freezes the graded answer, and onSaveInstanceState carries
        // this locked state through recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * The button label doubles as the grading state: the first tap grades and relabels, and any
     * later tap with that label navigates to the report.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, Ex_2011_Report.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time after the user has already
            // graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        openDialog();
    }



    private void startTimer() {
        // The deadline is derived from the current remaining time, so a restart after restore
        // keeps counting toward the same end.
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
                // Running out of time does the same as a first tap of next: it grades and swaps
                // the label so the next tap navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                Ex_2011_Mc_7.this.calculate();
                Ex_2011_Mc_7.this.btnnext.setText("التالي");
            }
        }.start();
    }


    private void updateCountDownText() {

        // Whole seconds split into minutes and seconds: 125000 ms gives 125 s, 125/60 = 2 and
        // 125%60 = 5, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and the button label are saved as shown, and the label key reuses the
        // label text that next() compares against.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read only at save time, because calculate disables the options
        // without setting these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // This first shows the saved remaining time; when the timer was running, the value is then
        // recomputed from the deadline before restarting.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline 30000 ms after now gives 30000 ms left, so the time spent
            // during recreation is not given back.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here and never re-enabled, so any option that was still active
        // keeps its default enabled state.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }
        if(!edit2) {
            rbtn2.setEnabled(false);
        }
        if(!edit3) {
            rbtn3.setEnabled(false);
        }
        if(!edit4) {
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
        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so it wins if both flags are set for the same option.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so no later tick or onFinish touches this
        // activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each call makes a new Dialog showing the passage layout and stores it in the static diol,
     * which cancel closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2011);
        diol.show();
    }
    public static Dialog diol;
    public void cancel(View view) {
        diol.cancel();
    }
}
