/*
 * Shows the third multiple-choice question of the same exam with four options and a two-minute
 * countdown, then grades it. The question and answers are copied from static fields of
 * Ex_2003a_Start. Pressing the next button the first time, or letting the timer expire, calls
 * calculate(). calculate() stores 2 or 0 marks under "2003a_CMUCH_3", colours and disables the
 * options and relabels the button "Next". A further press opens Ex_2003a_Mc_4. Timer, score text,
 * label, enabled states and colour flags are carried across recreation through the saved-state
 * bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2003a;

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

import java.util.Locale;

public class Ex_2003a_Mc_3 extends AppCompatActivity {

    /**
     * Set when calculate() paints option N red or green; re-applied from the bundle in
     * onRestoreInstanceState.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * Enabled states captured only in onSaveInstanceState and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    View header;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    private Button btnexe;
    private Button btnnext;
    String EX2003a_MC_Q3;
    String EX2003a_MC_AN31;
    String EX2003a_MC_AN32;
    String EX2003a_MC_AN33;
    String EX2003a_MC_AN34;
    /**
     * Saved with the bundle; decides in onRestoreInstanceState whether the countdown starts again.
     */
    private boolean mTimerRunning;
    private TextView ch_header;
    public static Dialog diolMC1;
    public static Dialog diol;

    /**
     * Two minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time the countdown ends, used to work out the remaining time after recreation.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and screen capture of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){

        }else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2003a);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2003a);
        }

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2003a);
        btnexe.setBackgroundResource(R.color.EX2003a);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2003a_MC_Q3 = Ex_2003a_Start.MC_Q3;
        EX2003a_MC_AN31 = Ex_2003a_Start.MC_AN31;
        EX2003a_MC_AN32 = Ex_2003a_Start.MC_AN32;
        EX2003a_MC_AN33 = Ex_2003a_Start.MC_AN33;
        EX2003a_MC_AN34 = Ex_2003a_Start.MC_AN34;

        ques.setText(EX2003a_MC_Q3);
        rbtn1.setText(EX2003a_MC_AN31);
        rbtn2.setText(EX2003a_MC_AN32);
        rbtn3.setText(EX2003a_MC_AN33);
        rbtn4.setText(EX2003a_MC_AN34);

        updateCountDownText();

        // Tapping the counter only stops the countdown; nothing is graded and the options remain
        // active.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A restored activity gets its timer from onRestoreInstanceState instead, which avoids two
        // timers running at once.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The key is reset to 0 before checking, so no selection yields 0 marks.
        editor.putInt("2003a_CMUCH_3", 0);
        editor.apply();
         if (rbtn1.isChecked()) {
             editor.putInt("2003a_CMUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2003a_CMUCH_3", 0);
            red2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2003a_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // rbtn4 is the option that scores 2 marks here; options 1 to 3 write 0 and turn red.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2003a_CMUCH_3", 2);
            editor.apply();
            green4=true;
        }


        // Read straight back after apply(), which updates the in-memory values immediately; for
        // example, choosing rbtn4 shows "2  marks".
        int score = sharedPreferences.getInt("2003a_CMUCH_3", 0);
        // Option 4 is marked green even when another option was picked, revealing the scoring
        // answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score) + "  marks");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press (label not "Next") grades and stops the timer; once the label is "Next", a press
     * opens the fourth question.
     */
    public void next(View view) {

        if ("Next".contentEquals(btnnext.getText())) {
            Intent next = new Intent(this, Ex_2003a_Mc_4.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling stops onFinish from grading again when time would have run out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        openDialog();
    }
    /**
     * Starts from the current remaining time, so after a restore it continues instead of resetting
     * to two minutes; mEndTime is fixed from it.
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
                // On expiry the counter shows "Time Over" and the answer is graded as if the
                // button had been pressed.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }

    /**
     * Minutes and seconds from whole seconds; for example, 61999 ms gives 61 s, shown as "01:01".
     */
    private void updateCountDownText() {
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minute, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Score text and button label go into the bundle so a graded screen stays graded after
        // recreation.
        String string = marks.getText().toString();
        outState.putString("mark", string);
        String string3 = btnnext.getText().toString();
        outState.putString("next", string3);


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

        String string2 = savedInstanceState.getString("mark");
        marks.setText(string2);
        String string3 = savedInstanceState.getString("next");
        btnnext.setText(string3);
        updateCountDownText();

        // Remaining time is rebuilt from the saved end time, so the seconds that passed while the
        // activity was recreated are lost from the clock.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options disabled before saving are disabled again; enabled ones keep the layout's
        // default state.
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
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so red shows if both flags were set for one option.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }
    public void openDialog(){
        // Each call makes a fresh dialog showing the passage layout and stores it in the static
        // diol.
        diol = new Dialog(Ex_2003a_Mc_3.this);
        diol.setContentView(R.layout.passage_2003a);
        diol.show();
    }

    public void cancel(View view){
        // Works only after openDialog(), the one place diol is assigned.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy() so no tick or onFinish reaches views of
        // a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
