/*
 * Presents the tenth multiple-choice question of the first chapter on a two-minute timed screen,
 * taking its question and answer texts from static fields of FCh_1_Start. The answer is scored
 * once, either when the timer's onFinish fires or on the first press of the next button, by
 * calculate, which writes 1 or 0 under "Ch_1_MC_AN10" in the "OMF_exe" preferences, colours the
 * buttons, shows the mark and disables the choices. After scoring, the relabelled button opens
 * FCh_1_Mc_11. Timer, mark, label, enabled states and colour flags survive recreation through
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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

public class FCh_1_Mc_10 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2, rbtn3,rbtn4;
    String Ch_1_MC_Q10, Ch_1_MC_AN101, Ch_1_MC_AN102, Ch_1_MC_AN103, Ch_1_MC_AN104;
    TextView ques;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    View header;
    private TextView ch_header;
    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes in milliseconds, displayed as 02:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Holds the remaining time; each tick overwrites it and it is saved on recreation so the
     * countdown can resume from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute time at which the countdown should end, saved so a restored screen can subtract the
     * time spent during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //initialization
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE prevents screenshots and hides the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // ch_header and header are assigned only here, so they stay null in landscape and later
        // code must check before using them.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header =findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        // ability to go to the OMF main menu from here
        btnexe = findViewById(R.id.exe);

        // Find the text view that shows the countdown from timer
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);

        //get the variables from another class
        Ch_1_MC_Q10=FCh_1_Start.ThChMC_Q10;
        Ch_1_MC_AN101= FCh_1_Start.ThChMC_AN101;
        Ch_1_MC_AN102=FCh_1_Start.ThChMC_AN102;
        Ch_1_MC_AN103=FCh_1_Start.ThChMC_AN103;
        Ch_1_MC_AN104= FCh_1_Start.ThChMC_AN104;


        // set the values to  the objects
        ques.setText(Ch_1_MC_Q10);
        rbtn1.setText(Ch_1_MC_AN101);
        rbtn2.setText(Ch_1_MC_AN102);
        rbtn3.setText(Ch_1_MC_AN103);
        rbtn4.setText(Ch_1_MC_AN104);

        //Time
        updateCountDownText();
        // A tap on the countdown cancels the timer without scoring, so no timeout will call
        // calculate for this question.
        mTextViewCountDown.setOnClickListener(v -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });
        // A fresh launch starts the timer; after recreation onRestoreInstanceState restarts it
        // when needed, and starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


    }
    // a function to calculate the score
    // if the answer is correct then the result is 1 else the result is 0
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean red4=false;
    private boolean green4=false;
    /**
     * Writes 0 first, then inspects each button; only rbtn1 writes 1, so the score is 1 only when
     * the first choice is checked and 0 otherwise, including when none is checked. Because apply()
     * updates the in-memory preferences at once, the getInt below sees the last write. Example:
     * with rbtn4 checked, the key gets 0, rbtn4 turns red, rbtn1 turns green and the mark reads 0.
     */
    public void calculate(){
        SharedPreferences POINTS = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor Editor=POINTS.edit();
        Editor.putInt("Ch_1_MC_AN10", 0);
        Editor.apply();

        if(rbtn1.isChecked()) {
            Editor.putInt("Ch_1_MC_AN10", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            Editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);

            Editor.putInt("Ch_1_MC_AN10", 0);
            red2=true;
            Editor.apply();
        }
        if(rbtn3.isChecked()) {
            Editor.putInt("Ch_1_MC_AN10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            Editor.apply();
            red3=true;

        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            Editor.putInt("Ch_1_MC_AN10", 0);
            Editor.apply();
            red4=true;

        }

        // Reads back the value just written; rbtn1 is coloured green whatever was chosen, so the
        // correct answer is shown next to a red wrong pick.
        int mark = POINTS.getInt("Ch_1_MC_AN10", 0);
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(mark)+ "  " +"درجة");

        // Locks all choices after scoring; these disabled states become the edit flags saved in
        // onSaveInstanceState.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);}

    // a function to link the next question by a click on the next button
    public void next(View view){

        // The label decides what a press does: before scoring, it scores the answer, relabels the
        // button and cancels the timer so onFinish cannot score a second time; once relabelled, it
        // opens FCh_1_Mc_11. onFinish sets the same label, so after a timeout the first press
        // navigates.
        if("التالي".equals(btnnext.getText().toString())){
            Intent intent= new Intent(this,FCh_1_Mc_11.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }
    /**
     * Goes to OMF_exe when OurMutualFriend.reg_OMF equals "GoToMain", otherwise to OMF_EXE_Demo; a
     * null reg_OMF makes equals throw a NullPointerException.
     */
    public void toexams(View v) {

        if (OurMutualFriend.reg_OMF.equals("GoToMain")) {
            Intent intent = new Intent(this, OMF_exe.class);
            startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(this, OMF_EXE_Demo.class);
            startActivity(intent);
        }

    }
    // Time of the Test
    private void startTimer() {
        // Stores the absolute end time for saving; the countdown length is mTimeLeftInMillis,
        // 120000 on a fresh start or the remainder after a restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Fires once per 1000 ms, saving the remaining time and redrawing the mm:ss text each
        // time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the current choice is scored as it stands, so an unanswered
                // question gets 0, and the button is relabelled to move on.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");



            }
        }.start();



    }

    /**
     * Integer division truncates to whole seconds: 61999 ms gives 61 seconds, so 1 minute 1
     * second, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Each key saved here is read back under the same name in onRestoreInstanceState; the
        // label is stored under a key equal to the label text.
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Read at save time, so they reflect the buttons' enabled states at that moment.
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


        // Runs after onCreate, so its values replace those onCreate just set.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer's remainder is recomputed from the saved end time: an end of T+120000
        // restored at T+30000 restarts it with 90000 ms. A stopped timer only has its saved
        // remainder displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here; those saved as enabled keep the state the layout gives
        // them.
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


        // Reds are applied after greens, so a button carrying both flags would show red.
        if(green1==true) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2==true) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3==true) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4==true) rbtn4.setBackgroundColor(Color.GREEN);

        if(red1==true) rbtn1.setBackgroundColor(Color.RED);
        if(red2==true) rbtn2.setBackgroundColor(Color.RED);
        if(red3==true) rbtn3.setBackgroundColor(Color.RED);
        if(red4==true) rbtn4.setBackgroundColor(Color.RED);

    }



    @Override
    protected void onDestroy() {
        // Cancelling prevents ticks and onFinish from running after destruction, where onFinish
        // would still call calculate and write the score.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
