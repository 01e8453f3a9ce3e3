/*
 * Presents the fourth timed multiple-choice question of the 2012 comprehension exam. Its question
 * and answer texts come from static fields on KEx_2012_Start. A two-minute countdown runs until
 * the learner scores the answer with the next button or time expires. Both paths go through
 * calculate, which saves 2 or 0 marks under its own preference key, marks the choices green or red
 * and locks them. The button then reads "Next" and leads to KEx_2012_Mc_5. Timer, score text,
 * label and per-choice flags survive recreation through the saved-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

public class KEx_2012_Mc_4 extends AppCompatActivity {

    /**
     * 120000 ms is two minutes, displayed as "02:00" until the first tick.
     */
    private  static final long START_TIME_IN_MILLIS = 120000;
    TextView ques;


    TextView marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe;
    private TextView ch_header;
    private Button btnnext;
    View header;




    public static Dialog diol;
    public static Dialog diolMC1;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds. It is saved so a restored screen can measure
     * how much time actually passed.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate and replayed in onRestoreInstanceState, because the painted
     * backgrounds are not saved by the views themselves.
     */
    private boolean green1,green2,green3,red1,red2,red3,red4, green4=false;

    String EX2012_MC_Q4, EX2012_MC_AN41,EX2012_MC_AN42,EX2012_MC_AN43,EX2012_MC_AN44;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);

        ques=(TextView) findViewById(R.id.mc_ques1);

        marks =(TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks =(TextView) findViewById(R.id.marks);


        // KEx_2012_Start must have filled these statics before this screen opens.
        EX2012_MC_Q4 =KEx_2012_Start.MC_Q4;
        EX2012_MC_AN41 =KEx_2012_Start.MC_AN41;
        EX2012_MC_AN42 =KEx_2012_Start.MC_AN42;
        EX2012_MC_AN43 =KEx_2012_Start.MC_AN43;
        EX2012_MC_AN44 =KEx_2012_Start.MC_AN44;

        ques.setText(EX2012_MC_Q4);
        rbtn1.setText(EX2012_MC_AN41);
        rbtn2.setText(EX2012_MC_AN42);
        rbtn3.setText(EX2012_MC_AN43);
        rbtn4.setText(EX2012_MC_AN44);

        updateCountDownText();

        // A tap on the countdown halts it without scoring. With mTimerRunning false, a restore
        // leaves it stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity restarts its timer in onRestoreInstanceState instead, using the
        // saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }



    }
    /**
     * Only rbtn1 scores 2 marks; rbtn2, rbtn3 and rbtn4 score 0. Writing 0 first means an
     * unanswered question is stored as 0. The stored value is read back for the marks text, and
     * every choice is disabled afterwards.
     */
    public void calculate() {


        SharedPreferences prefs = getSharedPreferences("KCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2012_CMUCH_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2012_CMUCH_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_4", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2012_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_4", 0);
            editor.apply();
            red4 = true;

        }

        // apply has already updated the in-memory preferences, so this returns the value just put.
        int score = prefs.getInt("2012_CMUCH_4", 0);

        // Always reveal the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        // The correct choice is always flagged green, so onRestoreInstanceState repaints it even
        // when another answer was picked.
        green1 = true;
        marks.setText(Integer.toString(score) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label selects the action. A press before "Next" appears scores, relabels and stops the
     * timer. A press after it moves on to KEx_2012_Mc_5.
     */
    public void next(View view) {

        if ("Next".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, KEx_2012_Mc_5.class);
            startActivity(intent);
        }

        else { calculate();
            btnnext.setText("Next");
            // Cancelling here means onFinish cannot score the question a second time.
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
     * mEndTime is taken before the timer starts. onTick keeps mTimeLeftInMillis current so
     * onSaveInstanceState can store it.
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
                // Expiry scores the current selection and sets the label to "Next", just as a
                // press of the button would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");


            }
        }.start();


    }

    /**
     * For example, 61000 ms gives 61 s, which is 1 min and 1 s, formatted "01:01".
     */
    private void updateCountDownText() {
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
        // Keeping the label keeps the button's role: a recreated, already scored screen still
        // moves on when the button is pressed.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline: with 40 s left at save and 15 s
            // away, the timer restarts at 25 s.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Enabled buttons are left as onCreate made them; only locked ones are disabled again.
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
        // Red runs last, so it wins over green for any button flagged both ways.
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

    }    public void openDialog() {
        // Opens the passage in a dialog kept in a static field so cancel can dismiss it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2012);
        diol.show();


    }
    /**
     * Requires openDialog to have run, because diol is null before that.
     */
    public void cancel(View view) {

        diol.cancel();

    }






    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from firing calculate after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
