/*
 * Presents a single timed multiple-choice question of the 2004 comprehension exam, taking the
 * question and four answer texts from static fields of Ex_2004_Start and counting down four
 * minutes. The first press of the next button, or the end of the countdown, calls calculate(),
 * which writes this question's mark to the "CompreExams" preferences, colours the choices and
 * disables them. The button's label then marks the question as scored, and the next press opens
 * Ex_2004_Mc_6. The save and restore callbacks carry the timer, mark, label and per-button lock
 * and colour flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2004_Mc_5 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    public static Dialog diol, diolMC1;
    private Button btnnext,btnexe;
    String EX2004_MC_Q5,EX2004_MC_AN51,EX2004_MC_AN52,EX2004_MC_AN53,EX2004_MC_AN54;
    private TextView ch_header,mTextViewCountDown;
    View header;
    /**
     * 60000 ms times 4 gives 240000 ms, displayed as 04:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 60000*4;
    private CountDownTimer mCountDownTimer;
    /**
     * Absolute time at which the countdown ends; a restored activity subtracts the current time
     * from it to get what is left.
     */
    private long mEndTime;


    private boolean mTimerRunning;

    /**
     * edit flags mirror each button's enabled state at save time; red and green flags record
     * calculate()'s colouring so it can be redrawn after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,red1,red2,red3,red4,green1,green2,green3,green4;

    /**
     * Remaining time, refreshed on each tick; it drives the display and the length of any
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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

        Window window = getWindow();

        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        EX2004_MC_Q5 = Ex_2004_Start.MC_Q5;
        EX2004_MC_AN51 = Ex_2004_Start.MC_AN51;
        EX2004_MC_AN52 = Ex_2004_Start.MC_AN52;
        EX2004_MC_AN53 = Ex_2004_Start.MC_AN53;
        EX2004_MC_AN54 = Ex_2004_Start.MC_AN54;


        ques.setText(EX2004_MC_Q5);
        rbtn1.setText(EX2004_MC_AN51);
        rbtn2.setText(EX2004_MC_AN52);
        rbtn3.setText(EX2004_MC_AN53);
        rbtn4.setText(EX2004_MC_AN54);

        // Fills in the full time before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown stops the timer without scoring the question.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores this question. The key is reset to 0, then each checked button overwrites it, only
     * the second answer giving 2. apply() changes the in-memory preferences immediately, so getInt
     * sees the new value. Example: second button checked gives a mark of 2, fourth gives 0, no
     * choice leaves 0.
     */
    public void calculate() {

        SharedPreferences sharedPref = getSharedPreferences(
                "CompreExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("2004_CMUCH_5",0);

        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2004_CMUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;

            editor.apply();
        }

        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);

            editor.putInt("2004_CMUCH_5",2);

            green2 = true;

            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2004_CMUCH_5",0);

            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();

            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2004_CMUCH_5",0);
            editor.apply();

            red4 = true;
        }

        int score = sharedPref.getInt("2004_CMUCH_5",0);

        // The second answer is always shown green, so after a wrong choice the user sees both the
        // red pick and the right one.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(score)+"  درجة");


        // Disabling all four stops a changed answer; the state is saved later through isEnabled().
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Behaviour depends on the button label: before scoring a press scores and halts the timer,
     * and once its label has been set here or by onFinish, the next press moves to the following
     * question.
     */
    public  void  next(View view) {

        if ("التالي".equals(btnnext.getText().toString())) {

            startActivity(new Intent(this, Ex_2004_Mc_6.class));

        } else {
            calculate();

            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;

        }
    }
    public  void toexams(View view)
    {
        openDialog();
    }
    private void startTimer() {
        // Saves the absolute end time for restores; the timer counts down mTimeLeftInMillis with a
        // tick each 1000 ms.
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
                // When time runs out the question is scored the same way as a press of next, and
                // the label is set so the following press moves on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("التالي");

            }
        }.start();

    }
    private void updateCountDownText() {
        // Converts to whole seconds first; 65999 ms becomes 65 seconds, so minutes 1 and seconds
        // 5, shown as 01:05.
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
        outState.putString("mark",marks.getText().toString());
        // Saving the label lets next() tell, after recreation, whether this question has been
        // scored.
        outState.putString("التالي",btnnext.getText().toString());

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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer is restarted from the saved end time, so time lost during recreation
        // counts: 60000 ms left at save and a 3000 ms gap give a 57000 ms timer. Otherwise the
        // saved remaining time is only displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locked buttons are changed; those saved as enabled keep the layout's state.
        if (!edit1) {
            rbtn1.setEnabled(false);

        }
        if (!edit2) {
            rbtn2.setEnabled(false);

        }
        if (!edit3) {
            rbtn3.setEnabled(false);

        }
        if (!edit4) {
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

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }

        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        // Red flags are replayed after green ones, so red wins when a button has both.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }
    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish runs against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog() {

        // diol is a static field, shared by every instance and replaced each time the passage is
        // opened.
        diol = new Dialog(this);

        diol.setContentView(R.layout.passage_2004);

        diol.show();

    }
    /**
     * Dismisses the passage dialog, which requires openDialog() to have assigned diol earlier.
     */
    public void  cancel(View view){

        diol.cancel();


    }
}
