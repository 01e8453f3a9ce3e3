/*
 * Shows one timed multiple-choice question for chapter 6, taking the question and its four option
 * texts from static fields of FCh_6_Start, and grades it either on the first press of the next
 * button or when the two-minute countdown ends. Grading writes 1 or 0 to the "Ch_6_MC_AN7" key of
 * the "OMF_exe" shared preferences, paints wrongly picked options red and the first option green,
 * shows the mark and locks all options. The button label acts as state: once it reads the
 * next-label text, a press opens FCh_6_Mc_8. Timer, mark, label, enabled state and colour flags
 * pass through the instance-state Bundle, so a rotation keeps them.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

public class FCh_6_Mc_7 extends AppCompatActivity {

    public static Dialog diolMC1;

    private TextView ch_header;
    private Button btnexe,btnnext;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (now plus remaining millis) set by startTimer; after recreation the
     * remaining time is recomputed from it, so time spent while the activity was rebuilt still
     * counts.
     */
    private long mEndTime;



    String Ch_6_MC_Q7,Ch_6_MC_AN71,Ch_6_MC_AN72,Ch_6_MC_AN73,Ch_6_MC_AN74;

    /**
     * Enabled state of each option and which backgrounds were painted green or red, kept so
     * onRestoreInstanceState can lock and repaint the options after recreation.
     */
    private boolean edit1,edit2,edit3,edit4,
            green1,green2,green3,green4=false,
            red1,red2,red3,red4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);

        btnnext=(Button)findViewById(R.id.next);

        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header text and colour are set only outside landscape orientation.
        if(getResources().getConfiguration().orientation!= ORIENTATION_LANDSCAPE){
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_6);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);

        }

        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=(TextView) findViewById(R.id.marks);

        Ch_6_MC_Q7= FCh_6_Start.ThChMC_Q7;
        Ch_6_MC_AN71= FCh_6_Start.ThChMC_AN71;
        Ch_6_MC_AN72= FCh_6_Start.ThChMC_AN72;
        Ch_6_MC_AN73= FCh_6_Start.ThChMC_AN73;
        Ch_6_MC_AN74= FCh_6_Start.ThChMC_AN74;


        ques.setText(Ch_6_MC_Q7);
        rbtn1.setText(Ch_6_MC_AN71);
        rbtn2.setText(Ch_6_MC_AN72);
        rbtn3.setText(Ch_6_MC_AN73);
        rbtn4.setText(Ch_6_MC_AN74);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so the question is then graded only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }});
        // A fresh start begins the countdown; on recreation onRestoreInstanceState restarts it
        // instead, and only if it was running, so the two paths never both start a timer.
        if (savedInstanceState == null) {

            startTimer();

        }





    }

    /**
     * The key is first reset to 0, so with no option checked the score is 0; only a checked first
     * option writes 1, and each branch colours its own option. The score is read back from prefs,
     * which apply updates in memory at once. The first option is then painted green whatever was
     * picked, and all four options are disabled so the answer cannot change. Example: second
     * option checked gives 0, second option red, first green, mark 0.
     */
    public void calculate(){

        SharedPreferences prefs = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_6_MC_AN7", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_6_MC_AN7", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN7", 0);
            red2 = true;

            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_6_MC_AN7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN7", 0);
            editor.apply();
            red4 = true;
        }

        int score = prefs.getInt("Ch_6_MC_AN7", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score)+"  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Two-step handler: the first press grades, relabels the button and stops the countdown; once
     * the label equals the next-label text, a press opens FCh_6_Mc_8. Because it compares
     * displayed text, the label restored from the Bundle decides which step runs after a rotation.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي")){
            Intent next = new Intent(FCh_6_Mc_7.this, FCh_6_Mc_8.class);
            startActivity(next);
        }
        else {

            calculate();

            // From here on the label marks the question as graded.
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view) {
        Intent exe= new Intent(this, OMF_exe.class);
        startActivity(exe);
    }

    /**
     * Counts down in one-second ticks from mTimeLeftInMillis, which is 120000 on a fresh start or
     * the recomputed remainder after a restore; mEndTime is set first so a later save records the
     * deadline.
     */
    private void startTimer() {


        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time current lets onSaveInstanceState store it and the
                // display show it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked, as the first button press does,
                // and moves the button to its next-label state.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Integer division truncates: 65500 ms gives 65 s, shown as 01:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read in onRestoreInstanceState; the button label is stored under a
        // key equal to the next-label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views here, since the edit fields are not updated
        // anywhere else before saving.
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

        // If the timer was running, remaining time is recomputed from the saved deadline: a
        // deadline 90000 ms ahead, restored 4000 ms later, leaves 86000 ms.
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

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is done here; an option saved as enabled is left as the new views have
        // it.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so an option flagged both ways ends up red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would grade and touch the views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
