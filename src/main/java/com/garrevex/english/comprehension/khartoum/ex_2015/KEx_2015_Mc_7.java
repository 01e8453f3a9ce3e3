/*
 * Shows one multiple-choice question with a two-minute countdown; the question and its four
 * options come from static fields of KEx_2015_Start. Marking happens in calculate(), which runs
 * when the Next button is pressed while its label is not yet "Next", or when the timer finishes.
 * calculate() stores 2 under "2015_CMUCH_7" in the "KCompreExams" preferences if the fourth option
 * is checked and 0 otherwise, then colours the options, shows the mark and locks the options. Once
 * the label reads "Next", next() opens KEx_2015_Report instead. The timer, colour flags, enabled
 * states, mark text and button label go into the instance state, so a recreated screen resumes
 * against the same deadline.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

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

public class KEx_2015_Mc_7 extends AppCompatActivity {
    String EX2015_MC_Q7,EX2015_MC_AN71,EX2015_MC_AN72,EX2015_MC_AN73,EX2015_MC_AN74;
    /**
     * 120000 ms is two minutes, which the counter shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private boolean mTimerRunning;
    /**
     * Holds the full time until the first tick, then each tick's remaining time;
     * updateCountDownText() formats this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    /**
     * Wall-clock deadline set by startTimer(); after recreation it is used to work out how much
     * time really remains.
     */
    private long mEndTime;
    /**
     * Assigned only by openDialog() and closed by cancel(); diolMC1 is not used in this class.
     */
    public static Dialog diol,diolMC1;
    private boolean edit1,edit2,edit3,edit4;
    private Button btnnext,btnexe;
    /**
     * Record which options calculate() coloured, so onRestoreInstanceState() can paint them again;
     * all of them start false, as boolean fields do by default.
     */
    private boolean red1,red2,red3,red4,green1,green2,green3,green4=false;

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
        // FLAG_SECURE stops screenshots and keeps the window from showing on non-secure displays
        // while the question is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are read from static fields, so they are whatever KEx_2015_Start holds when
        // this screen is created.
        EX2015_MC_Q7 = KEx_2015_Start.MC_Q7;
        EX2015_MC_AN71 = KEx_2015_Start.MC_AN71;
        EX2015_MC_AN72 = KEx_2015_Start.MC_AN72;
        EX2015_MC_AN73 = KEx_2015_Start.MC_AN73;
        EX2015_MC_AN74 = KEx_2015_Start.MC_AN74;

        ques.setText(EX2015_MC_Q7);
        rbtn1.setText(EX2015_MC_AN71);
        rbtn2.setText(EX2015_MC_AN72);
        rbtn3.setText(EX2015_MC_AN73);
        rbtn4.setText(EX2015_MC_AN74);

        // Shows the starting time before the first tick, e.g. 120000 ms gives 120 s, 2 minutes and
        // 0 seconds, so "02:00".
        updateCountDownText();

        // Tapping the counter stops the clock without marking, so the time freezes and onFinish()
        // never runs; marking then comes only from next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The timer starts here only on a fresh launch; on recreation onRestoreInstanceState()
        // restarts it from the saved deadline instead of the full two minutes.
        if (savedInstanceState == null)
        {
            startTimer();
        }
    }

    public void calculate(){
        final SharedPreferences sharedpreferences=getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor=sharedpreferences.edit();

        // Writing 0 first means that if no option is checked, the score is 0 rather than any value
        // left from an earlier attempt.
        editor.putInt("2015_CMUCH_7",0);
        editor.apply();
        if (rbtn1.isChecked())
        {
            editor.putInt("2015_CMUCH_7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED); red2=true;
            editor.putInt("2015_CMUCH_7",0);
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("2015_CMUCH_7",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // Only the fourth option earns marks; the three branches above write 0 and flag their
        // button red.
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN); green4=true;
            editor.putInt("2015_CMUCH_7",2); editor.apply();
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // written: 2 for option four, otherwise 0.
        int resultSum0=sharedpreferences.getInt("2015_CMUCH_7",0);
        // The correct answer is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(resultSum0)+"  marks");
        // Disabling the options locks the answer, and onSaveInstanceState() records them as
        // disabled so they stay locked after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button label acts as the state: any label other than "Next" means the answer has not
     * been marked yet.
     */
    public void next(View view) {
        if (  btnnext.getText().toString().equals("Next")){
            Intent intent2 = new Intent(KEx_2015_Mc_7.this,KEx_2015_Report.class);
            startActivity(intent2);
        }
        else{
            calculate();
            btnnext.setText("Next");
            // Only the cancel is guarded by the null check; mTimerRunning is cleared in every
            // case, so a later restore does not restart the timer.
            if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        openDialog();

    }
    private void startTimer() {
        // The deadline is worked out from whatever time is left, so a restarted timer keeps the
        // original end rather than a fresh two minutes.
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
                btnnext.setText("Next");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division splits the milliseconds, e.g. 95000 gives 95 s, so 1 minute and 35
        // seconds, shown as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis); outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // calculate() disables the options, so these values show whether marking has already
        // happened.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();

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
        btnnext.setText(savedInstanceState.getString("next"));

        // This first shows the saved time; if the timer was running, the restart below replaces it
        // with the remaining wall-clock time.
        updateCountDownText();
        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a saved end of 1,000,000 and a current time of 970,000 leave 30,000 ms,
            // so time that passed during recreation still counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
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

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is painted after green, so a button flagged with both colours ends up red.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }

    /**
     * Each call builds a new dialog showing the passage layout and replaces the static reference
     * that cancel() uses.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2015);
        diol.show();

    }
    /**
     * openDialog() must have run first, because diol is only assigned there.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish() from touching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
