/*
 * Shows the fifth multiple-choice question of chapter 1 with a two-minute countdown. The question
 * and options come from static strings of FCh_1_Start, and grading runs once, in calculate,
 * triggered by the button handler next or by the timer's onFinish. The 0-or-1 result goes under
 * "Ch_1_MC_AN5" in the "OMF_exe" preferences, the options are coloured and disabled, and the
 * button is relabelled so that its next press opens FCh_1_Mc_6. onSaveInstanceState and
 * onRestoreInstanceState carry the timer, mark, label, enabled state and colour flags across
 * recreation.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_Mc_5 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4;
    private Button btnnext,btnexe;
    View header;
    private TextView ch_header;
    String Ch_1_MC_Q5 , Ch_1_MC_AN51 , Ch_1_MC_AN52 ,Ch_1_MC_AN53 ,Ch_1_MC_AN54;

    /**
     * 120000 ms gives a two-minute limit, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Records whether the countdown is active; onRestoreInstanceState uses it to decide whether to
     * rebuild the timer.
     */
    private boolean mTimerRunning;

    /**
     * Holds the time left, refreshed on every tick; it also serves as the length of each new
     * CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown; it lets a restored screen work out how much time really
     * remains.
     */
    private long mEndTime;

    /**
     * The edit flags hold each option's enabled state when the screen is saved; the green and red
     * flags remember which backgrounds calculate coloured.
     */
    private boolean edit1 ,edit2 , edit3 ,edit4 , green1 , green2 , green3 ,
            red1 , red2 , red3 , red4 =false , green4 =false;

    public static Dialog diolMC1;

    @SuppressLint("SetTextI18n")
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

        // FLAG_SECURE blocks screenshots and display on non-secure outputs.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is styled only in portrait; the landscape branch leaves ch_header and header
        // unset.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);


        // These texts depend on FCh_1_Start having filled its static fields first.
        Ch_1_MC_Q5  = FCh_1_Start.ThChMC_Q5 ;
        Ch_1_MC_AN51  = FCh_1_Start.ThChMC_AN51;
        Ch_1_MC_AN52  = FCh_1_Start.ThChMC_AN52;
        Ch_1_MC_AN53  = FCh_1_Start.ThChMC_AN53;
        Ch_1_MC_AN54  = FCh_1_Start.ThChMC_AN54;



        ques.setText(Ch_1_MC_Q5);
        rbtn1.setText(Ch_1_MC_AN51);
        rbtn2.setText(Ch_1_MC_AN52);
        rbtn3.setText(Ch_1_MC_AN53);
        rbtn4.setText(Ch_1_MC_AN54);


        // Displays 02:00 before the first tick arrives.
        updateCountDownText();

        // A tap on the counter halts the countdown only: nothing is graded and the options remain
        // selectable.
        mTextViewCountDown.setOnClickListener(v -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });
        // The timer starts here only on a first launch; a recreated screen relies on
        // onRestoreInstanceState to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * The score is first stored as 0, which is also the result when nothing is checked; only
     * option 1 increments it to 1. The read-back value is current because apply updates the
     * in-memory preferences immediately.
     */
    public void calculate(){
        int a = 0;
        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ch_1_MC_AN5", a);
        editor.apply();
        if(rbtn1.isChecked()){
            a++;
            editor.putInt("Ch_1_MC_AN5", a);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN5", a);
            red2=true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("Ch_1_MC_AN5", a);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN5", a);
            editor.apply();
            red4=true;
        }
        int gg = preferences.getInt("Ch_1_MC_AN5" , 0);

        // Option 1 is painted green after the checks regardless of the choice, so a wrong answer
        // shows red beside a green option 1.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;

        // Example: option 1 checked gives a = 1 and the mark "1" plus the fixed suffix; options 2,
        // 3 or 4 give "0".
        marks.setText(Integer.toString(gg)+"  درجة");
        // Disabling the options prevents a second answer, and the disabled state is captured by
        // the edit flags on save.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * One button, two roles chosen by its text: the first press grades, cancels the timer and
     * swaps the label; a press with that label opens FCh_1_Mc_6. The strings compared must match
     * exactly.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this , FCh_1_Mc_6.class));
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Goes to the full exercise list when OurMutualFriend.reg_OMF is "GoToMain" and to the demo
     * list otherwise; a null reg_OMF would throw here.
     */
    public void toexams(View view) {
        if(OurMutualFriend.reg_OMF.equals("GoToMain"))
            startActivity(new Intent(this , OMF_exe.class));
        else
            startActivity(new Intent(this , OMF_EXE_Demo.class));
    }



    private void startTimer() {
        // The end is computed from the current time plus the time left, so a timer restarted after
        // a restore ends at the original moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Each one-second tick saves the remaining time and redraws the counter.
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


    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Example: 61999 ms is 61 s, so minutes is 1 and seconds is 1, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());

        // The button label is stored under a key equal to the label text itself.
        outState.putString("التالي",btnnext.getText().toString());

        // These values come from the live views, so after grading all four are false.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1" , edit1);
        outState.putBoolean("edit2" , edit2);
        outState.putBoolean("edit3" , edit3);
        outState.putBoolean("edit4" , edit4);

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
        // This is called after onCreate, so all views are bound; the mark and label are restored
        // before the timer is handled.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a saved end of T+100000 restored at T+40000 leaves 60000 ms, so time spent
            // away is not refunded.
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; options saved as enabled are left as the new layout created
        // them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
            rbtn4.setEnabled(false);
        }


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins for an option that has both flags.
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
        // Cancelling stops pending ticks and onFinish from acting on this activity once it is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
