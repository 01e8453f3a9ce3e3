/*
 * Runs one timed multiple-choice question. onCreate fills the question and four options from
 * static strings in FCh_12_Start and starts a two-minute countdown unless the activity is being
 * recreated. calculate() grades the answer, reached either from the first press of next or from
 * the timer's onFinish. It stores 1 or 0 under "Ch_12_MC_AN6" in the "OMF_exe" shared preferences,
 * colors the options and locks them. Once graded, the button's label changes so the next press
 * opens FCh_12_Mc_7. Timer state, shown mark, button label and option colors go through the
 * instance-state bundle so a rotation keeps them.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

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

public class FCh_12_Mc_6 extends AppCompatActivity {

    private Button btnnext;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    private TextView ch_header, mTextViewCountDown;

    String Ch_12_MC_Q6, Ch_12_MC_AN61, Ch_12_MC_AN62, Ch_12_MC_AN63, Ch_12_MC_AN64;
    View header;
    private Button btnexe;

    public static Dialog diolMC1 ;
    private boolean edit1, edit2, edit3, edit4 ;
    /**
     * Set by calculate() when an option is painted red or green, then saved and restored so the
     * colors come back after recreation.
     */
    private boolean red1 , red2 ,red3 , red4 =false ;
    private boolean green1,green2,green3,green4=false;
    private CountDownTimer mCountDownTimer;


    /**
     * Two minutes: 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero. After recreation it is used to work out
     * the time really left, including the time the activity was gone.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);



        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header views are looked up only in portrait, so in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape
        } else {
            // In portrait
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question and options come from static fields of FCh_12_Start, which must already
        // hold them when this activity opens.
        Ch_12_MC_Q6 = FCh_12_Start.ThChMC_Q6;
        Ch_12_MC_AN61 = FCh_12_Start.ThChMC_AN61;
        Ch_12_MC_AN62 = FCh_12_Start.ThChMC_AN62;
        Ch_12_MC_AN63 = FCh_12_Start.ThChMC_AN63;
        Ch_12_MC_AN64 = FCh_12_Start.ThChMC_AN64;
        ques.setText(Ch_12_MC_Q6);
        rbtn1.setText(Ch_12_MC_AN61);
        rbtn2.setText(Ch_12_MC_AN62);
        rbtn3.setText(Ch_12_MC_AN63);
        rbtn4.setText(Ch_12_MC_AN64);

        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading. With mTimerRunning false, a later
        // recreation does not restart it, so the question stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {
        SharedPreferences mPrefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        // The stored score is reset to 0 first, so an unanswered question is recorded as 0 instead
        // of keeping an older value.
        editor.putInt("Ch_12_MC_AN6", 0);
        editor.apply();
        // rbtn1 is the only option that scores 1. Any other checked option is painted red and
        // scores 0.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN6", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN6", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {

            editor.putInt("Ch_12_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN6", 0);
            editor.apply();
            red4 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the value just put.
        // Example: with rbtn3 checked it reads 0 and rbtn3 is red.
        int marks1 =mPrefs.getInt("Ch_12_MC_AN6", 0);
        // The scoring option is marked green in every case, even when another option or none was
        // picked, so the right answer is always shown.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(marks1) + "  درجة");
        // Locking the options keeps the answer from being changed after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label serves as the state. Before grading, a press grades and relabels. Once the
     * label equals the string set here or in onFinish, a press opens FCh_12_Mc_7.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent i = new Intent(this, FCh_12_Mc_7.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent i = new Intent(this, OMF_exe.class);
        startActivity(i);
    }

    private void startTimer() {
        // The deadline is recorded before starting so onSaveInstanceState can store it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, and each tick stores the remaining time so it can be shown and
        // saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked and relabels the button, just
                // like pressing next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }




    private void updateCountDownText() {
        // Example: 75500 ms gives 75 whole seconds, so 1 minute and 15 seconds, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    //Handle Activity Life Cycle

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The mark text and the button label are saved so a graded question stays graded. The
        // label's key is the same string that next() compares against.
        outState.putString("mark" , marks.getText().toString());
        outState.putString("التالي" , btnnext.getText().toString());

        // Enabled states are read from the views at save time, because calculate() does not record
        // them in fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);

        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);

        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved values are read back, and the timer restarts only if it was running when
        // saved.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: saved with 90000 ms left and restored 5000 ms later gives 85000 ms. If the
            // deadline has passed, the value is zero or negative, so the new timer finishes right
            // away and grades the answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here, and ones saved as enabled are left as the new
        // layout has them.
        if(edit1==false) rbtn1.setEnabled(false);
        if(edit2==false) rbtn2.setEnabled(false);
        if(edit3==false) rbtn3.setEnabled(false);
        if(edit4==false) rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is applied before red, so an option with both flags ends up red.
        if(green1)  rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)  rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)  rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)  rbtn4.setBackgroundColor(Color.GREEN);

        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from running against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
