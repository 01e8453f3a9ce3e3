/*
 * Shows one multiple-choice question with four radio options, taking the question and option texts
 * from static fields of KEx_2019_Start, under a two-minute countdown. Grading runs once, in
 * calculate(), either on the first press of the next button or when the timer finishes. Both paths
 * then set the button label to "Next", and the next press opens KEx_2019_Report. The score goes to
 * the "KCompreExams" preferences under "2019_CMUCH_7". The timer, button label, enabled flags and
 * colour flags are saved in the instance state and reapplied after recreation, so the label "Next"
 * is what marks the question as graded.
 */
package com.garrevex.english.comprehension.khartoum.ex_2019;

import android.annotation.SuppressLint;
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

public class KEx_2019_Mc_7 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diol,diolMC1;
    private Button btnnext,btnexe;
    View header;
    private TextView ch_header;
    String EX2019_MC_AN71,EX2019_MC_AN72,EX2019_MC_AN73,EX2019_MC_AN74,
            EX2019_MC_Q7;
    /**
     * Colour flags record which option backgrounds were painted, so onRestoreInstanceState can
     * repaint them after recreation.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;
    /**
     * Enabled state of each option, captured only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * 120000 ms is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full duration and is overwritten on every tick, so it always holds the
     * remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so time that passes while the activity is being recreated still counts
     * against the user.
     */
    private long mEndTime;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        EX2019_MC_Q7=KEx_2019_Start.MC_Q7;
        EX2019_MC_AN71=KEx_2019_Start.MC_AN71;
        EX2019_MC_AN72=KEx_2019_Start.MC_AN72;
        EX2019_MC_AN73=KEx_2019_Start.MC_AN73;
        EX2019_MC_AN74=KEx_2019_Start.MC_AN74;

        ques.setText(EX2019_MC_Q7);
        rbtn1.setText(EX2019_MC_AN71);
        rbtn2.setText(EX2019_MC_AN72);
        rbtn3.setText(EX2019_MC_AN73);
        rbtn4.setText(EX2019_MC_AN74);
        // Shows "02:00" before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading and leaves the last time shown;
        // onFinish then never runs, so grading can only happen through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts only on first creation; after recreation onRestoreInstanceState restarts the
        // timer from the saved deadline.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    public void calculate(){
        // The key is reset to 0 first, so the stored score is 0 when no option is checked. A wrong
        // option writes 0 and turns red, while option 4 writes 2. The mark is read back right
        // away, which works because apply() updates the in-memory preferences at once. Example:
        // option 3 checked stores 0 and shows "0  marks"; option 4 checked shows "2  marks".
        SharedPreferences mPrefs = this.getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("2019_CMUCH_7", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("2019_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_7", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("2019_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_CMUCH_7", 2);
            editor.apply();
            green4=true;
        }
        int mark=mPrefs.getInt("2019_CMUCH_7",0);
        // Option 4 is the correct answer and is always highlighted
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(mark)+"  marks");
        // The options are locked after grading; onSaveInstanceState reads isEnabled so they stay
        // locked across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view){
        // The button label is the state. The first press grades and stops the timer; a later press
        // moves to the report. After a timeout, onFinish has already set the label, so one press
        // navigates.
        if(btnnext.getText().toString().equals("Next")){
            Intent intent=new Intent(this, KEx_2019_Report.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // Uses the current remaining time as the duration, so a restart after restore continues
        // from where it left off, with ticks every 1000 ms.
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
                // On timeout the question is graded and relabelled exactly as a first press of the
                // next button would.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates. Example: 95999 ms gives 95 s, which is 1 minute and 35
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
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and button label are saved as strings and written back verbatim in
        // onRestoreInstanceState.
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

        // The remaining time is recomputed from the deadline. Example: if the deadline was 60000
        // ms away at save time and recreation took 5000 ms, the timer restarts with 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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
        // Green is applied before red, so red wins when both flags are set for the same option.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }
    public void openDialog() {
        // The dialog is held in a static field so that cancel() can close it; cancel() depends on
        // openDialog having run first.
        diol=new Dialog(this);
        diol.setContentView(R.layout.kpassage_2019);
        diol.show();
    }
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks and onFinish don't touch the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
