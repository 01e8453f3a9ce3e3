/*
 * Runs the next timed multiple-choice question of the chapter quiz, filling the question and four
 * answers from FCh_8_Start statics and writing the result to preferences file "OMF_exe" under
 * "Ch_8_MC_AN7". On first creation a two-minute countdown begins. When it runs out, or on the
 * first press of next, calculate records 1 or 0, shows the mark with colours, locks the answers
 * and renames the button "التالي". A second press, seeing that label, starts FCh_8_Mc_8. Saved
 * instance state restores the timer deadline, mark, button label, locked options and option
 * colours after recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_8;

import android.annotation.SuppressLint;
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

public class FCh_8_Mc_7 extends AppCompatActivity {

    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String Ch_8_MC_Q7,Ch_8_MC_AN71,Ch_8_MC_AN72,Ch_8_MC_AN73,Ch_8_MC_AN74;
    private TextView ch_header;
    View header;

    private Button btnexe, btnnext;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * This is two minutes in milliseconds, counted down in steps of one second.
     */
    private static final long START_TIME_IN_MILLIS = 1 * 120000; // 2 minutes
    /**
     * This is updated on every tick and saved, so recreation continues the countdown rather than
     * resetting it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the absolute end time. Restore uses it to subtract any time that elapsed during
     * recreation.
     */
    private long mEndTime;
    /**
     * These copy each option's enabled state at save time and are false after calculate ran.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These note which options were painted red or green so that the colours can be reapplied on
     * restore. Unset booleans default to false.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;


    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4) ;
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE prevents screenshots and display of this screen on non-secure outputs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is set up only in portrait and other non-landscape orientations.
        if (getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }

        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);


        // These static fields of FCh_8_Start must hold the question texts before this screen
        // opens.
        Ch_8_MC_Q7 = FCh_8_Start.ThChMC_Q7;
        Ch_8_MC_AN71 = FCh_8_Start.ThChMC_AN71;
        Ch_8_MC_AN72 = FCh_8_Start.ThChMC_AN72;
        Ch_8_MC_AN73 = FCh_8_Start.ThChMC_AN73;
        Ch_8_MC_AN74 = FCh_8_Start.ThChMC_AN74;

        ques.setText(Ch_8_MC_Q7);

        rbtn1.setText(Ch_8_MC_AN71);
        rbtn2.setText(Ch_8_MC_AN72);
        rbtn3.setText(Ch_8_MC_AN73);
        rbtn4.setText(Ch_8_MC_AN74);

        // This displays "02:00" immediately, before any tick.
        updateCountDownText();
        // A tap on the countdown halts it without scoring. Scoring then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A new timer starts only without saved state. On recreation, onRestoreInstanceState
        // resumes it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * The key is cleared to 0, then each checked option overwrites it in order 1 to 4. Option 1
     * gives 1 and the others give 0, so the last checked option decides. Because apply updates
     * memory immediately, getInt reads the value just written. For example, option 3 checked
     * stores 0 and shows "0  درجة".
     */
    public void calculate() {

        SharedPreferences priv = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = priv.edit();
        editor.putInt("Ch_8_MC_AN7", 0 );
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_8_MC_AN7", 1 );
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN7", 0 );
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked() ) {
            editor.putInt("Ch_8_MC_AN7", 0 );
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN7", 0 );
            editor.apply();
            red4=true;
        }

        // After the score is read, option 1 is coloured green and flagged regardless of the
        // choice, marking it as the correct answer.
        int stored = priv.getInt("Ch_8_MC_AN7", 0);;
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        marks.setText(Integer.toString(stored)+"  درجة");
        // Locking all options stops further changes. The saved edit flags capture this lock.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label text tells the two presses apart: "التالي" opens FCh_8_Mc_8, and any other label
     * scores, relabels and cancels the timer so that expiry cannot score twice.
     */
    public void next(View v){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, FCh_8_Mc_8.class));
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View v){
        startActivity(new Intent(this,OMF_exe.class));
    }
    private void startTimer() {
        // The end time is set from the current remaining time, so this also resumes a restored
        // countdown.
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
                // When time runs out the answer is scored and the button relabelled, so next only
                // moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // For example, 61999 ms becomes 61 s, which shows as "01:01". The fraction of a second is
        // truncated.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label is saved under the key "التالي" so that restore puts back the scored or
        // unscored state.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled flags are taken from the views at save time.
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

        // A running timer is resumed with the deadline minus the current time. A deadline already
        // passed leaves zero or less, which makes CountDownTimer finish at once and score the
        // question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Restore only disables options. Options saved as enabled are left as the layout made
        // them.
        if(edit1 == false){
            rbtn1.setEnabled(false);
        }
        if(edit2 == false){
            rbtn2.setEnabled(false);
        }
        if(edit3 == false){
            rbtn3.setEnabled(false);
        }
        if(edit4 == false){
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
        // Green is reapplied first and red second, so red would show if both were set.
        if(green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1 == true)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2 == true)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3 == true)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4 == true)
            rbtn4.setBackgroundColor(Color.RED);


    }



    @Override
    protected void onDestroy() {
        // Cancelling prevents further ticks and onFinish from running after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
