/*
 * Shows one timed multiple-choice question, taking its text and four answer labels from static
 * fields of FCh_6_Start, and counts two minutes down in a label. Grading happens in calculate,
 * which runs when the countdown finishes or when next is pressed before its button shows the
 * advance label. calculate stores 1 or 0 under a per-question key in the "OMF_exe" preferences,
 * colours the options, shows the mark and locks the choices. The button label also serves as
 * state: once grading has set it, the next press opens FCh_6_Mc_4. Timer, mark, label, lock and
 * colour state pass through the saved-instance Bundle, so a recreated activity shows the same
 * result.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_6_Mc_3 extends AppCompatActivity {
    TextView ques, marks;
    public static Dialog diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_6_MC_Q3,Ch_6_MC_AN31,Ch_6_MC_AN32,Ch_6_MC_AN33,Ch_6_MC_AN34 ;
    private Button btnexe,btnnext;
    /**
     * Full countdown length: 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView ch_header, mTextViewCountDown;
    /**
     * Enabled state of each option, read from the views in onSaveInstanceState and used on restore
     * to lock the options again.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate when it paints an option green or red; onRestoreInstanceState repaints the
     * backgrounds from these flags.
     */
    private boolean  green1, green2, green3;
    private boolean  red1, red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

    View header;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick and used as the length whenever the timer is
     * started again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline based on System.currentTimeMillis, saved so that a restart after
     * recreation also subtracts the time that passed while the activity was gone.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots and
        // display on non-secure screens.
        FCh_6_Mc_3.this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colour are set only when the orientation is not landscape.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_6);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        btnexe=(Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These values are whatever FCh_6_Start holds when this activity is created.
        Ch_6_MC_Q3=FCh_6_Start.ThChMC_Q3;
        Ch_6_MC_AN31=FCh_6_Start.ThChMC_AN31;
        Ch_6_MC_AN32=FCh_6_Start.ThChMC_AN32;
        Ch_6_MC_AN33=FCh_6_Start.ThChMC_AN33;
        Ch_6_MC_AN34=FCh_6_Start.ThChMC_AN34;

        ques.setText(Ch_6_MC_Q3);
        rbtn1.setText(Ch_6_MC_AN31);
        rbtn2.setText(Ch_6_MC_AN32);
        rbtn3.setText(Ch_6_MC_AN33);
        rbtn4.setText(Ch_6_MC_AN34);
        // Shows the starting 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. Because mTimerRunning becomes
        // false, a recreation will not restart it, and grading then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The timer starts only on a fresh creation; after recreation, onRestoreInstanceState
        // restarts it from the saved deadline, so it is not reset to two minutes.
        if(savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * The stored value is first reset to 0, so an unanswered question scores 0, and each checked
     * option then writes its own value, 1 only for rbtn2. apply updates the in-memory preferences
     * at once, so the getInt below reads the value just put. Example: with rbtn3 checked, 0 is
     * stored, rbtn3 turns red, rbtn2 turns green and the mark shows 0.
     */
    public void calculate() {


        SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch_6_MC_AN3", 0);
        editor.apply();
        // The four checks are separate ifs; if more than one option reported checked, the value
        // from the later branch is the one stored.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_6_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_6_MC_AN3",1);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_6_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN3",0);
            editor.apply();
            red4=true;
        }


        int Ch_6_MC_AN3= sharedPreferences.getInt("Ch_6_MC_AN3", 0);
        // rbtn2 is painted green whatever was chosen, so the correct answer is always shown after
        // grading.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        String scores = Integer.toString(Ch_6_MC_AN3);
        marks.setText(scores + "  درجة");
        // Disabling every option locks the answer, and these enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * The button works in two steps. The first press grades and stops the timer; once the label
     * matches, a press opens FCh_6_Mc_4. onFinish also sets the label, so after a time-out a
     * single press advances.
     */
    public void next(View view)
    {
        // The check compares exact label text, so this string must match the one set below, in
        // onFinish and in the restored label.
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(FCh_6_Mc_3.this, FCh_6_Mc_4.class);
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
    /**
     * Opens OMF_exe; this method neither grades nor cancels the timer.
     */
    public void toexams(View view) {
        Intent intent = new Intent(FCh_6_Mc_3.this, OMF_exe.class);
        startActivity(intent);
    }

    /**
     * The deadline is computed from the current remaining time before the timer starts, so
     * onSaveInstanceState always has a value to save. The timer ticks every 1000 ms.
     */
    private void startTimer(){
        mEndTime =System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Integer division truncates. Example: 75400 ms gives 75 s, so minutes 1 and seconds 15, shown
     * as "01:15".
     */
    private void updateCountDownText(){
        long mTM = mTimeLeftInMillis;
        int minutes = (int) (mTM / 1000) / 60;
        int seconds = (int) (mTM / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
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

        // The running flag decides below whether the timer resumes.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time first, so the label is right even when the timer is not
        // restarted.
        updateCountDownText();

        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the wall-clock deadline. Example: the deadline was
            // 90000 ms ahead at save time and the restore runs 2000 ms later, giving 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; the others keep the default state of the freshly
        // inflated layout.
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


        // Greens are applied before reds, so a button with both flags set ends up red.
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


    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling calculate and touching views after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
