/*
 * Presents one timed multiple-choice question whose text and four options come from static fields
 * of Gaz_Compr_2020_Start, then grades the answer. A four-minute CountDownTimer starts in
 * onCreate, and calculate runs either from its onFinish or from the first press of the next
 * button. calculate stores 1 or 0 in the "CompreExams" preferences, shows the answer in colour and
 * disables the options. After grading, the button label changes and the following press opens
 * Gaz_Compr_2020_Mc_7. Timer, mark, label and per-option flags are saved and restored so
 * recreation keeps the current stage.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Gaz_Compr_2020_Mc_6 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown;
    /**
     * Static field shared by every instance of this class. openDialog sets it and cancel(View)
     * closes it.
     */
    public static Dialog diol, diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView ch_header;
    View header;

    /**
     * Four minutes, shown as 04:00 until the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    /**
     * Updated on every tick and used to size the timer rebuilt on recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set for each option calculate paints red, and repainted from the bundle on recreation.
     */
    private boolean red1,red2,red3,red4 = false;;
    /**
     * Only green3 is ever set in this class.
     */
    private boolean green1,green2,green3,green4= false;

    String EX2020_MC_Q6, EX2020_MC_AN61, EX2020_MC_AN62,
            EX2020_MC_AN63, EX2020_MC_AN64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        // Set on each onCreate, because onSaveInstanceState keeps no question text.
        EX2020_MC_Q6 = Gaz_Compr_2020_Start.MC_Q6;
        EX2020_MC_AN61 = Gaz_Compr_2020_Start.MC_AN61;
        EX2020_MC_AN62 = Gaz_Compr_2020_Start.MC_AN62;
        EX2020_MC_AN63 = Gaz_Compr_2020_Start.MC_AN63;
        EX2020_MC_AN64 = Gaz_Compr_2020_Start.MC_AN64;


        ques.setText(EX2020_MC_Q6);
        rbtn1.setText(EX2020_MC_AN61);
        rbtn2.setText(EX2020_MC_AN62);
        rbtn3.setText(EX2020_MC_AN63);
        rbtn4.setText(EX2020_MC_AN64);

        updateCountDownText();

        // A tap on the countdown cancels it without grading and clears mTimerRunning, so no timer
        // is rebuilt on recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // When recreated, onRestoreInstanceState rebuilds the timer from the saved deadline, and a
        // second start here would make two.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Grades the checked option and locks the question. It is called by next and by the timer's
     * onFinish.
     */
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor sEditor = sp.edit();

        // A first write of 0 keeps the stored score at 0 when no option is checked, rather than a
        // value from a previous attempt.
        sEditor.putInt("Gaz_2020_CMUCH_6",0);
        sEditor.apply();
        if (rbtn1.isChecked()) {
            sEditor.putInt("Gaz_2020_CMUCH_6",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            sEditor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            sEditor.putInt("Gaz_2020_CMUCH_6", 0);
            red2 = true;
            sEditor.apply();

        }
        // Only the third option earns 1. The first, second or fourth option stores 0 and turns
        // red.
        if (rbtn3.isChecked()) {
            sEditor.putInt("Gaz_2020_CMUCH_6",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            sEditor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            sEditor.putInt("Gaz_2020_CMUCH_6", 0);
            sEditor.apply();
            red4 = true;

        }

        // Because apply changes the in-memory preferences immediately, this returns the last value
        // put: 1 when rbtn3 is checked, otherwise 0.
        int score = sp.getInt("Gaz_2020_CMUCH_6",0);
        // The third option turns green in every case so the answer is visible after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        marks.setText(Integer.toString(score) + "  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The label decides the action. Before grading, a press grades and stops the timer.
     * Afterwards, a press opens Gaz_Compr_2020_Mc_7.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent next = new Intent(this, Gaz_Compr_2020_Mc_7.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading again later.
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
     * Replaces mCountDownTimer with a new timer lasting mTimeLeftInMillis, ticking each 1000 ms,
     * and stores the matching deadline.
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
                // When time runs out, whatever option is checked is graded and the label switches
                // to let the user move on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Shows whole minutes and seconds, for example 240000 ms becomes 240 s, which is 4 minutes 0
     * seconds, shown as 04:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Writes the values that onRestoreInstanceState reads under matching keys, with the label
     * stored under a key equal to the label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Records whether calculate has already locked the options.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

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
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();

        // The remaining time is the saved deadline minus now, so 45000 ms left restarts a
        // 45-second timer. A passed deadline gives zero or less, and CountDownTimer then calls
        // onFinish at once and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Options are never re-enabled here, only disabled when saved as disabled.
        if(!edit1) {
            rbtn1.setEnabled(false);
        }if(!edit2) {
            rbtn2.setEnabled(false);
        }if(!edit3) {
            rbtn3.setEnabled(false);
        }if(!edit4) {
            rbtn4.setEnabled(false);
        }

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");

        if(green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }if(green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }if(green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }if(green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Applied after the green pass, so red takes precedence for any option with both flags.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }if(red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }if(red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }if(red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    /**
     * Opens the passage layout in a new dialog kept in the static diol field.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2020);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks and onFinish from touching views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
