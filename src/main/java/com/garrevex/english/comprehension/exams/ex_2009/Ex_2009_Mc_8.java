/*
 * Presents multiple-choice question 8 of the 2009 exam on a screenshot-blocked screen with a
 * four-minute countdown, then grades the chosen answer. The question and option texts come from
 * static fields of Ex_2009_Start. Either the timer finishing or the first tap on the next button
 * calls calculate, which stores the mark in shared preferences, colours the options and locks
 * them. Once the next button carries its label string, a further tap opens Ex_2009_Mc_9. The
 * timer, mark text, button label, enabled flags and colour flags survive recreation through the
 * saved-instance bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

import android.annotation.SuppressLint;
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

public class Ex_2009_Mc_8 extends AppCompatActivity {
    String EX2009_MC_AN81;
    String EX2009_MC_AN82;
    String EX2009_MC_AN83;
    String EX2009_MC_AN84;
    String EX2009_MC_Q8;
    public static Dialog diolMC1;
    public static Dialog diol;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    /**
     * Enabled state of each option, copied from the views only when state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags set by calculate so onRestoreInstanceState can repaint the options after
     * recreation; green marks the keyed answer and red a wrong pick.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 240000 ms is four minutes, so the counter starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Updated on every tick and saved, so a recreated activity resumes from the remaining time
     * rather than from the start.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the countdown reaches zero; used on restore to subtract the time
     * that passed while the activity was gone.
     */
    private long mEndTime;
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
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        EX2009_MC_Q8= Ex_2009_Start.MC_Q8;
        EX2009_MC_AN81= Ex_2009_Start.MC_AN81;
        EX2009_MC_AN82= Ex_2009_Start.MC_AN82;
        EX2009_MC_AN83= Ex_2009_Start.MC_AN83;
        EX2009_MC_AN84= Ex_2009_Start.MC_AN84;
        ques.setText(EX2009_MC_Q8);
        rbtn1.setText(EX2009_MC_AN81);
        rbtn2.setText(EX2009_MC_AN82);
        rbtn3.setText(EX2009_MC_AN83);
        rbtn4.setText(EX2009_MC_AN84);
        // Shows 04:00 at once instead of waiting for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; in this class the timer is
        // started again only by a restore while timerRunning is still true.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState starts the timer with the remaining time, so
        // starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    @SuppressLint("ResourceAsColor")
    public void calculate() {
        // The key is first set to 0, so an unanswered question scores 0 rather than keeping an
        // older value.
        SharedPreferences pref = getSharedPreferences("CompreExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("2009_CMUCH_8",0);
        editor.apply();

        // Each check writes the score for its option; only option 2 is worth 2, the others 0, and
        // if none is checked the 0 above stays.
        if (rbtn1.isChecked()) {
            editor.putInt("2009_CMUCH_8",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_CMUCH_8",2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2009_CMUCH_8",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2009_CMUCH_8",0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just put
        // even before it reaches disk.
        int j=pref.getInt("2009_CMUCH_8",0);
        // Option 2 is painted green whatever was chosen, so the keyed answer is always revealed,
        // while a wrong pick keeps its red background.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // Example: choosing option 2 shows 2 followed by the suffix; any other choice, or none,
        // shows 0.
        marks.setText(Integer.toString(j)+"  درجة");
        // Locking the options stops the answer from being changed after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label doubles as the state. Before grading, a tap runs calculate; after grading
     * (the label is set below or by onFinish), a tap opens question 9.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent intent = new Intent(this, Ex_2009_Mc_9.class);
            startActivity(intent);                }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here means onFinish cannot grade the question a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;

        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {// for counter
        // mEndTime is recorded so a restore can work out how much real time is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick stores the remaining time so it can be saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override

            public void onFinish() {
                // When time runs out, the question is graded as it stands and the button switches
                // to moving on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark",marks.getText().toString());
        // The button text is saved under a key equal to the label string itself, and restore reads
        // the same key.
        outstate.putString("التالي",btnnext.getText().toString());
        // Enabled flags are read from the views now, because calculate only disables the buttons
        // and never sets these fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);

    }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText(); //in case timer is paused
        // A running timer resumes from the saved end time: if it was due at T+90000 and the
        // restore happens at T+30000, 60000 ms remain. A stopped timer keeps the saved millisLeft
        // and stays stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only disabling is applied here; buttons not disabled keep the enabled state they were
        // created with.
        if (!edit1) {rbtn1.setEnabled(false);}
        if (!edit2) {rbtn2.setEnabled(false);}
        if (!edit3) {rbtn3.setEnabled(false);}
        if (!edit4) {rbtn4.setEnabled(false);}
        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        if (green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        // Red is applied after green, so red wins if both flags are set for one option.
        if (red1) {rbtn1.setBackgroundColor(Color.RED);}
        if (red2) {rbtn2.setBackgroundColor(Color.RED);}
        if (red3) {rbtn3.setBackgroundColor(Color.RED);}
        if (red4) {rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog(){
        // The dialog is held in a static field shared by all instances of this class, and cancel
        // closes whichever was opened last.
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2009);
        diol.show();
    }
    public void cancel(View ev){
        diol.cancel();
    }
}
