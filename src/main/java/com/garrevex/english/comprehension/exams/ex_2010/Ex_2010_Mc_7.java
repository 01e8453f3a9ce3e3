/*
 * Presents the 2010 exam's seventh multiple-choice question, reading its question and four answers
 * from static fields on Ex_2010_Start, under a four-minute countdown. The first press of next, or
 * the end of the countdown, grades through calculate. It writes 2 for the third option or 0
 * otherwise under "2010_CMUCH_7" in the "CompreExams" preferences, shows the mark and locks the
 * options. A second press opens Ex_2010_Mc_8. Timer state, mark text, button label and per-option
 * enabled and colour flags go into the instance Bundle and are reapplied on recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

public class Ex_2010_Mc_7 extends AppCompatActivity {

    /**
     * The passage dialog last created by openDialog; cancel acts on this one.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    String EX2010_MC_Q7;
    String EX2010_MC_AN71;
    String EX2010_MC_AN72;
    String EX2010_MC_AN73;
    String EX2010_MC_AN74;


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    TextView ques;
    private TextView ch_header;
    private Button btnnext, btnexe;

    /**
     * Four minutes in milliseconds, the full time for this question.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock moment the countdown should end, used to resume correctly after
     * recreation.
     */
    private long mEndTime, mTimeLeftInMillis=START_TIME_IN_MILLIS;
    View header;
    /**
     * Colour and enabled flags that mirror what calculate did to each option, kept so they survive
     * recreation.
     */
    private boolean red1, green1, red2, red3, red4=false, green4=false, green2, green3,
            edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);

        ques =(TextView) findViewById(R.id.mc_ques1);
        marks =(TextView) findViewById(R.id.marks);

        btnnext=(Button) findViewById(R.id.next);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The texts are copied once at creation and not re-read later.
        EX2010_MC_Q7=Ex_2010_Start.MC_Q7;
        EX2010_MC_AN71=Ex_2010_Start.MC_AN71;
        EX2010_MC_AN72=Ex_2010_Start.MC_AN72;
        EX2010_MC_AN73=Ex_2010_Start.MC_AN73;
        EX2010_MC_AN74=Ex_2010_Start.MC_AN74;

        ques.setText(EX2010_MC_Q7);
        rbtn1.setText(EX2010_MC_AN71);
        rbtn2.setText(EX2010_MC_AN72);
        rbtn3.setText(EX2010_MC_AN73);
        rbtn4.setText(EX2010_MC_AN74);

        // Shows the time left before the first tick arrives.
        updateCountDownText();

        // A tap on the countdown halts it but does not grade; grading still waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored screen gets its timer back through onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Only option 3 earns 2; any other choice or no choice leaves 0. Example: option 2 checked
     * gives 0, paints option 2 red and option 3 green, and marks reads "0  درجة".
     */
    public void calculate(){
        SharedPreferences prefssd = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edt = prefssd.edit();

        // Clearing the key first means an unanswered question is scored 0.
        edt.putInt("2010_CMUCH_7", 0);
        edt.apply();
        if (rbtn1.isChecked()) {
            edt.putInt("2010_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            edt.apply();
        }

        if ((rbtn2.isChecked())) {
            rbtn2.setBackgroundColor(Color.RED);
            edt.putInt("2010_CMUCH_7", 0);
            red2 =true;
            edt.apply();
        }
        if (rbtn3.isChecked()) {
            edt.putInt("2010_CMUCH_7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edt.apply();
            green3 =true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edt.putInt("2010_CMUCH_7", 0);
            edt.apply();
            red4 =true;
        }

        // The value just applied is already in the in-memory preferences, so it is read back here.
        int marksdel = prefssd.getInt("2010_CMUCH_7", 0);
        // Option 3 is always shown green to reveal the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText((Integer.toString(marksdel) + "  " + "درجة"));
        // Disabled options are what onSaveInstanceState records as locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A two-step handler: it grades first, then navigates on the next press.
     */
    public void next(View view) {
        // The label is "التالي" only after grading has happened.
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ex_2010_Mc_8.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from grading again after a manual grade.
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
     * Runs from whatever time is left, which is the full four minutes on a fresh launch.
     */
    private void startTimer() {
        // The deadline lets onRestoreInstanceState compute how much time really remains after
        // recreation.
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
                // Timing out grades the question and switches the button to navigation, as a
                // manual press would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    /**
     * Integer division drops partial seconds. Example: 240000 ms is 240 s, giving "04:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps the grade-or-navigate phase after recreation.
        outState.putString("التالي", btnnext.getText().toString());
        // The enabled state is sampled from the views here.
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the saved deadline so time spent recreating is not
        // given back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only options saved as disabled are changed; the others keep their creation state.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so red wins if a button carries both flags.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps the timer from calling calculate once the screen is torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the passage in a fresh dialog and stores it in the static field.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();
    }
    /**
     * Dismisses the dialog stored by openDialog.
     */
    public void cancel(View view) {
        diol.cancel();
    }

}
