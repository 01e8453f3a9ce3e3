/*
 * Presents the fourth timed question of the 2018 exam. It takes its texts from Ex_2018_Start,
 * counts down four minutes and grades once, from the next button or on timeout. calculate() writes
 * 2 or 0 under the key 2018_CMUCH_4, shows the mark, colours the answers and disables them. After
 * that, the relabelled button opens Ex_2018_Mc_5. Instance-state save and restore carry the clock,
 * the label, the mark and the per-answer colour and enabled flags across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2018;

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

public class Ex_2018_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    public static Dialog diol, diolMC1;
    private TextView mTextViewCountDown;
    View header;

    /**
     * Remaining milliseconds. It is shared by the tick callback, the display and the restore
     * logic, and starts at the 240000 ms limit.
     */
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;
    /**
     * Absolute finish time, used to compute the real remaining time after recreation.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Colour flags that let a recreated screen repaint what calculate() marked.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * false here means the answer was already locked by grading when state was saved.
     */
    private boolean edit1, edit2, edit3, edit4;

    String EX2018_MC_Q4, EX2018_MC_AN41, EX2018_MC_AN42, EX2018_MC_AN43, EX2018_MC_AN44;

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
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Read once from Ex_2018_Start, which must have filled these fields before this screen
        // opens.
        EX2018_MC_Q4 = Ex_2018_Start.MC_Q4;
        EX2018_MC_AN41 = Ex_2018_Start.MC_AN41;
        EX2018_MC_AN42= Ex_2018_Start.MC_AN42;
        EX2018_MC_AN43= Ex_2018_Start.MC_AN43;
        EX2018_MC_AN44= Ex_2018_Start.MC_AN44;

        ques.setText(EX2018_MC_Q4);

        rbtn1.setText(EX2018_MC_AN41);
        rbtn2.setText(EX2018_MC_AN42);
        rbtn3.setText(EX2018_MC_AN43);
        rbtn4.setText(EX2018_MC_AN44);

        updateCountDownText();

        // A tap on the clock halts the timer but leaves the answers open and ungraded.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity skips this and relies on onRestoreInstanceState to restart the
        // timer when needed.
        if(savedInstanceState==null) {
            startTimer();
        }

    }

    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Starting from 0 means no selection scores 0.
        editor.putInt("2018_CMUCH_4", 0);
        editor.apply();

        if (rbtn1.isChecked())
        {
            editor.putInt("2018_CMUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        // The second answer is the scored one: choosing it stores 2, and every other checked
        // answer stores 0 and is painted red. Later checks overwrite earlier ones.
        if (rbtn2.isChecked())
        {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_CMUCH_4", 2);
            green2=true;
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("2018_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_CMUCH_4", 0);
            editor.apply();
            red4=true;
        }

        // The read returns the value just written because apply() updates memory before the disk
        // write. With answer 2 checked, the label shows 2 and the unit word.
        int result = prefs.getInt("2018_CMUCH_4", 0);
        // The correct answer is revealed in green whatever was selected.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(result)+ "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    public void next (View view) {
        // The first press grades and stops the clock; once the label matches, the next press
        // launches Ex_2018_Mc_5.
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this, Ex_2018_Mc_5.class);
            startActivity(intent);
        }
        else
        {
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
    private void startTimer() {
        // Computed from the remaining time, so a resumed timer keeps the original deadline.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // For 240000 ms, 240 seconds gives 4 minutes and 0 seconds, shown as 04:00.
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
        outState.putString("mark", marks.getText().toString());
        // The label string doubles as the key, so restore can put back the graded or ungraded
        // step.
        outState.putString("التالي", btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        // Shows the saved time first; if the timer was running, it is replaced by the end time
        // minus now and restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only locked answers are changed; enabled ones keep their fresh state.
        if(!edit1) {rbtn1.setEnabled(false);}
        if(!edit2) {rbtn2.setEnabled(false);}
        if(!edit3) {rbtn3.setEnabled(false);}
        if(!edit4) {rbtn4.setEnabled(false);}
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Red is applied after green, so red wins if an answer has both flags.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}


    }

    public void openDialog()
    {
        // The dialog is kept in a static field that cancel() reads.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2018);
        diol.show();
    }

    public void cancel(View view){
        // Works only after openDialog() has assigned diol.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Prevents a pending onFinish from grading after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
