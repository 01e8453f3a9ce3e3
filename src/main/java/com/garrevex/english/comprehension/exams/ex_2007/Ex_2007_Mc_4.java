/*
 * Shows the fourth multiple-choice question of the 2007 comprehension exam and runs a four-minute
 * countdown for it. The question text and its four answers are copied from static fields of
 * Ex_2007_Start. Grading happens either when the next button is pressed or when the timer runs
 * out. calculate stores the mark in the CompreExams preferences, colours the answers and locks
 * them, and a second press then opens Ex_2007_Mc_5. Colour flags, enabled states, the mark text,
 * the button label and the timer deadline go into the saved-state bundle, so a recreated activity
 * repaints the graded view and resumes the countdown.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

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

public class Ex_2007_Mc_4 extends AppCompatActivity {
    String EX2007_MC_Q4,EX2007_MC_AN41,EX2007_MC_AN42,EX2007_MC_AN43,EX2007_MC_AN44;
    TextView ques, marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe,btnnext;
    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    /**
     * Four minutes per question; updateCountDownText shows it as 240 s, which is 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so saved state holds the time actually left rather than the start
     * value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer; onRestoreInstanceState subtracts the current time
     * from it, so time that passes while the activity is recreated still counts.
     */
    private long mEndTime;

    /**
     * Enabled state of each answer, read from the buttons only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate for each answer it paints, so onRestoreInstanceState can repaint the
     * answers after recreation.
     */
    private boolean red1,red2,red3;
    private boolean red4=false;
    private boolean green1,green2,green3;
    private boolean green4=false;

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

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Ex_2007_Start must have filled these static fields before this activity starts.
        EX2007_MC_Q4 = Ex_2007_Start.MC_Q4;
        EX2007_MC_AN41 = Ex_2007_Start.MC_AN41;
        EX2007_MC_AN42 = Ex_2007_Start.MC_AN42;
        EX2007_MC_AN43 = Ex_2007_Start.MC_AN43;
        EX2007_MC_AN44 = Ex_2007_Start.MC_AN44;

        ques.setText(EX2007_MC_Q4);
        rbtn1.setText(EX2007_MC_AN41);
        rbtn2.setText(EX2007_MC_AN42);
        rbtn3.setText(EX2007_MC_AN43);
        rbtn4.setText(EX2007_MC_AN44);

        // To stop timer

        updateCountDownText();
        // Tapping the counter only stops the countdown; it neither grades nor relabels the button,
        // so the next press of the button still grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved deadline if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Resets the stored mark to 0, then each checked answer overwrites it, so the mark stays 0
     * when nothing is checked; only the fourth answer stores 2.
     */
    public void calculate() {
        SharedPreferences get = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = get.edit();
        editor.putInt("2007_CMUCH_4",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2007_CMUCH_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2007_CMUCH_4",0);
            red2 =true;

            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2007_CMUCH_4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_CMUCH_4",2);
            editor.apply();
            green4=true;

        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written: 2 when rbtn4 is checked, 0 otherwise.
        int Score =  get.getInt("2007_CMUCH_4",0);
        // The fourth answer is painted green whatever was picked, so a wrong pick shows red beside
        // it; e.g. with rbtn2 checked, rbtn2 is red, rbtn4 is green and the mark is 0.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(Score)+"  "+"درجة");
        // Locking all four answers prevents a new pick after grading; onSaveInstanceState reads
        // these states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label works as the screen's state: while it differs from the next label a press
     * grades and relabels, and once it matches, a press opens Ex_2007_Mc_5.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent3 = new Intent(this, Ex_2007_Mc_5.class);
            startActivity(intent3);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        openDialog();
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Runs for whatever time is left, so a restored timer continues instead of starting over
        // at four minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, grading uses whatever answer is checked, and setting the
                // label makes the next press move on without grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds, e.g. 125900 ms gives 125 s, shown as 02:05.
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
        // The mark text and the button label are saved so a graded screen stays graded; the label
        // is stored under the label string itself as its key.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the widgets here rather than tracked during grading.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

        // The saved remaining time is shown first; if the timer was running it is replaced by the
        // deadline minus now, e.g. a deadline 90000 ms ahead gives 01:30 and a new timer of that
        // length.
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

        // This only disables; answers saved as enabled keep the state the new layout gives them.
        if (!edit1) {rbtn1.setEnabled(false);}
        if (!edit2) {rbtn2.setEnabled(false);}
        if (!edit3) {rbtn3.setEnabled(false);}
        if (!edit4) {rbtn4.setEnabled(false);}

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is painted before red, so a button with both flags ends up red.
        if (green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        if (red1) {rbtn1.setBackgroundColor(Color.RED);}
        if (red2) {rbtn2.setBackgroundColor(Color.RED);}
        if (red3) {rbtn3.setBackgroundColor(Color.RED);}
        if (red4) {rbtn4.setBackgroundColor(Color.RED);}

    }

    /**
     * Keeps the dialog in a static field so cancel can close it later.
     */
    public void openDialog() {
        diol= new Dialog(this);
        diol.setContentView(R.layout.passage_2007);
        diol.show();

    }

    /**
     * Closes the dialog last stored by openDialog.
     */
    public void cancel(View v){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
