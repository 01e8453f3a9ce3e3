/*
 * Shows chapter 2 multiple-choice question 8 with a two-minute countdown. The question and its
 * four options come from static fields of FCh_2_Start. The answer is graded by calculate, either
 * on the first press of the next button or when the timer runs out. Grading stores 1 or 0 under a
 * per-question key in the OMF_exe preferences, colours the options (option 4 always green) and
 * locks them. After grading, the button's label changes, and the next press opens question 9
 * instead of grading again. The timer, mark, label, enabled states and colour flags survive
 * recreation through the saved-instance bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_8 extends AppCompatActivity {
    public static Dialog diolMC1;
    View header;
    TextView marks;
    String Ch_2_MC_Q8, Ch_2_MC_AN81, Ch_2_MC_AN82, Ch_2_MC_AN83, Ch_2_MC_AN84;
    TextView ques;
    private Button btnnext, btnexe;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    private TextView ch_header;

    /**
     * Two minutes per question, so with nothing elapsed the display reads 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting. It is saved so a recreated activity knows whether
     * to start a new one.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends. A restored activity uses it to count the
     * time that passed while it was being recreated.
     */
    private long mEndTime;


    /**
     * Enabled state of each option. These are copied from the views only in onSaveInstanceState
     * and read back on restore to lock the options again.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set by calculate. They let the option backgrounds be rebuilt after recreation,
     * since the views themselves are recreated without those colours.
     */
    private boolean green1, green2, green3;
    private boolean green4 = false;
    private boolean red1, red2, red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1= findViewById(R.id.rbtn1);
        rbtn2= findViewById(R.id.rbtn2);
        rbtn3= findViewById(R.id.rbtn3);
        rbtn4= findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE keeps the question out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // 2 is Configuration.ORIENTATION_LANDSCAPE. The chapter header is only looked up and
        // filled in other orientations.
        if(getResources().getConfiguration().orientation != 2){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);

        }
        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already have been filled by FCh_2_Start before this screen
        // opens.
        Ch_2_MC_Q8=FCh_2_Start.ThChMC_Q8;
        Ch_2_MC_AN81=FCh_2_Start.ThChMC_AN81;
        Ch_2_MC_AN82=FCh_2_Start.ThChMC_AN82;
        Ch_2_MC_AN83=FCh_2_Start.ThChMC_AN83;
        Ch_2_MC_AN84=FCh_2_Start.ThChMC_AN84;

        ques.setText(Ch_2_MC_Q8);
        rbtn1.setText(Ch_2_MC_AN81);
        rbtn2.setText(Ch_2_MC_AN82);
        rbtn3.setText(Ch_2_MC_AN83);
        rbtn4.setText(Ch_2_MC_AN84);

        updateCountDownText();

        // Tapping the countdown stops it without grading. The answer is then graded only through
        // the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown here. After recreation, onRestoreInstanceState
        // decides whether to restart it.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    /**
     * Only option 4 earns a mark. The key is first reset to 0 so that no choice scores 0, and each
     * checked option then overwrites it.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_2_MC_AN8", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ch_2_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN8", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Ch_2_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_MC_AN8", 1);
            editor.apply();
            green4=true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. For example, checking option 4 gives 1, and any other choice or none gives 0.
        int ans_marks = prefs.getInt("Ch_2_MC_AN8", 0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(ans_marks) + "  درجة");
        // Locking every option keeps the graded choice fixed. onSaveInstanceState later reads
        // these disabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    public void next(View view){
        // The button label is the only record that grading has happened. Before grading, a press
        // grades; afterwards, a press opens question 9.
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent i = new Intent(FCh_2_Mc_8.this,FCh_2_Mc_9.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling after grading stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v){
        Intent i=new Intent(FCh_2_Mc_8.this,OMF_exe.class);
        startActivity(i);
    }
    private void startTimer() {
        // The end instant is recorded before counting starts. For example, 120000 ms left at time
        // T gives an end of T + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down only the time left, ticking each second and storing the remainder for the
        // display and for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000){
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // On expiry the answer is graded automatically and the label is switched, so the
                // next press only navigates.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 75400 ms gives 75 s, shown as 01:15.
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
        // The label is stored under a key whose text equals the post-grading label.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views because calculate disables the views and does not touch these
        // fields.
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
        // Restoring the label keeps a graded question graded, so the next press navigates instead
        // of grading again.
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted. An end saved as T + 90000 and a restore
            // at T + 10000 leave 80000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; options that were enabled are left as the new views start.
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

        if (green1 == true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so an option with both flags set ends up red.
        if (red1 == true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true){
            rbtn4.setBackgroundColor(Color.RED);
        }



    }

    @Override
    protected void onDestroy() {
        // Stops further ticks and the onFinish grading once the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
