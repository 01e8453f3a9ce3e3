/*
 * Shows the second timed multiple-choice question, whose text and options are read from static
 * fields of Nor_Compr_2020_Start. A four-minute CountDownTimer starts on a fresh launch. Either
 * the next button or the timer ending triggers calculate(), which stores 1 or 0 under its own
 * preferences key, paints the options and disables them. The button label decides whether a press
 * grades or moves on to Nor_Compr_2020_Mc_3. Timer, score text, label, enabled flags and colour
 * flags are saved in the instance bundle and restored on recreation.
 */
package com.garrevex.english.comprehension.north.ex_2020;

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

public class Nor_Compr_2020_Mc_2 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks;
    TextView ques;
    private Button btnnext,btnexe;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;
    /**
     * 240000 ms is 240 s, which shows as 04:00 when the screen opens.
     */
    private static final long START_TIME_IN_MILLIS = 240000;    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at the full duration; each tick and each restore overwrite it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, kept so that remaining time can be recomputed after recreation.
     */
    private long mEndTime;
    public static Dialog diol;
    /**
     * Colour and enabled flags mirror the views, so onRestoreInstanceState can repaint and lock
     * the options.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3,red4,green4=false;
    /**
     * Texts for the second question, copied from Nor_Compr_2020_Start; answers 21 to 24 fill rbtn1
     * to rbtn4.
     */
    String EX2020_MC_Q2,EX2020_MC_AN21,EX2020_MC_AN22,EX2020_MC_AN23,EX2020_MC_AN24;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 =(RadioButton) findViewById(R.id.rbtn1);
        rbtn2 =(RadioButton) findViewById(R.id.rbtn2);
        rbtn3 =(RadioButton) findViewById(R.id.rbtn3);
        rbtn4 =(RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // With FLAG_SECURE, the system blocks screenshots and screen recording of this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);


        EX2020_MC_Q2 = Nor_Compr_2020_Start.MC_Q2;
        EX2020_MC_AN21 = Nor_Compr_2020_Start.MC_AN21;
        EX2020_MC_AN22 = Nor_Compr_2020_Start.MC_AN22;
        EX2020_MC_AN23 = Nor_Compr_2020_Start.MC_AN23;
        EX2020_MC_AN24 = Nor_Compr_2020_Start.MC_AN24;


        ques.setText(EX2020_MC_Q2);
        rbtn1.setText(EX2020_MC_AN21);
        rbtn2.setText(EX2020_MC_AN22);
        rbtn3.setText(EX2020_MC_AN23);
        rbtn4.setText(EX2020_MC_AN24);


        updateCountDownText();

        // A tap on the counter halts the timer without grading and leaves the options enabled.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; a recreated activity resumes it in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }

    }



    /**
     * Grades under key Nor_2020_CMUCH_2, where only rbtn3 earns 1. For example, choosing rbtn4
     * paints it red, keeps the key at 0 and shows "0", with rbtn3 also painted green. With no
     * selection, the score is 0 and only rbtn3 turns green.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = sp.edit();
        // Clears any earlier score so that only a correct choice in this call can leave 1 behind.
        editor.putInt("Nor_2020_CMUCH_2",0).apply();

        if(rbtn1.isChecked()) {
            editor.putInt("Nor_2020_CMUCH_2",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_2",0);
            red2 = true;
            editor.apply();
        }
        // rbtn3 is the only option that stores 1 and turns green.
        if(rbtn3.isChecked()) {
            editor.putInt("Nor_2020_CMUCH_2",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Nor_2020_CMUCH_2",0);
            editor.apply();
            red4 = true;
        }

        // apply() has already updated the in-memory copy, so this read returns the value just
        // written.
        int calcu = sp.getInt("Nor_2020_CMUCH_2", 0);


        // The correct option is always revealed in green after grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        String text1 = Integer.toString(calcu);
        marks.setText(text1 +"  " + "درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The first press grades the answer and stops the timer; once the label matches the compared
     * string, the next press opens the third question.
     */
    public void next (View view) {

        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(Nor_Compr_2020_Mc_2.this, Nor_Compr_2020_Mc_3.class);
            startActivity(intent);
        } else {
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
     * Counts down from the current remaining time, so a restored timer continues rather than
     * restarting at four minutes.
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
                // A timeout grades the answer and sets the navigating label, matching the manual
                // path in next().
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts milliseconds to mm:ss. For example, 125000 ms gives 125 s, shown as 02:05.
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

        String mark = marks.getText().toString();
        outState.putString("mark", mark);

        String qnext = btnnext.getText().toString();
        // The label is stored under the same string next() tests, so a rotated screen keeps its
        // grade-or-advance state.
        outState.putString("التالي", qnext);

        // Enabled flags are read from the views, because calculate() disables the views directly.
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
     * Runs after onCreate and overwrites its fresh texts, colours and enabled states with the
     * saved ones.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved deadline minus now. For example, a 60000 ms deadline
            // reached 2000 ms later gives 58000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (! edit1) {
            rbtn1.setEnabled(false);
        }
        if (! edit2) {
            rbtn2.setEnabled(false);
        }
        if (! edit3) {
            rbtn3.setEnabled(false);
        }
        if (! edit4) {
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
        // Red is applied after green, so red wins for an option flagged as both.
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


    /**
     * Each call builds a new dialog and stores it in the static field shared across instances of
     * this class.
     */
    public void  openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.norpassage_2020);
        diol.show();
    }

    /**
     * Closes the dialog stored by the most recent openDialog call.
     */
    public void cancel (View view){
        diol.cancel();
    }





    /**
     * Stops the timer so that its callbacks do not touch views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
