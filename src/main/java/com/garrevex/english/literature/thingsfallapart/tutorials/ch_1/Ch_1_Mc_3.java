/*
 * Presents the next chapter-one multiple-choice item with four radio options under a two-minute
 * countdown, in the same way as the previous screen but with option three as the right answer. The
 * answer is graded when the next button is first tapped or when time runs out. calculate() stores
 * 2 or 0 under Ch_1_MC_AN3 in the ThingsCh preferences, paints option three green and a wrong pick
 * red, then disables every option. Once the button reads التالي, the next tap opens Ch_1_Mc_4.
 * Timer, mark, label, enabled and color state are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_1_MC_Q3, Ch_1_MC_AN31, Ch_1_MC_AN32, Ch_1_MC_AN33, Ch_1_MC_AN34;
    private TextView ch_header;
    View header;
    private Button btnnext, btnexe;

    /**
     * 120000 ms equals 120 s, displayed as 02:00 at start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Deadline on the system clock, used after recreation to work out how much time really
     * remains.
     */
    private long mEndTime;

    /**
     * Updated by every tick and saved, so a restore can resume from it; begins at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diolMC1;

    /**
     * These flags remember the colors calculate() applied, so onRestoreInstanceState can paint the
     * same options again after recreation.
     */
    private boolean red4 = false, green4 = false;
    /**
     * Captured from the views when state is saved; a false value means that option was already
     * locked by grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    private boolean green1;
    private boolean green2;
    private boolean green3;


    private boolean red1;
    private boolean red2;
    private boolean red3;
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

        // FLAG_SECURE blocks screenshots and screen recording of this quiz window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Header lookup and styling happen only when not in landscape; otherwise ch_header and
        // header remain unset.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header =  findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        btnexe =  findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Texts for the question and its four options are copied from static fields of Ch_1_Start
        // at creation.
        Ch_1_MC_Q3=Ch_1_Start.ThChMC_Q3;
        Ch_1_MC_AN31 = Ch_1_Start.ThChMC_AN31;
        Ch_1_MC_AN32 = Ch_1_Start.ThChMC_AN32;
        Ch_1_MC_AN33 = Ch_1_Start.ThChMC_AN33;
        Ch_1_MC_AN34 = Ch_1_Start.ThChMC_AN34;
        ques.setText(Ch_1_MC_Q3);
        rbtn1.setText(Ch_1_MC_AN31);
        rbtn2.setText(Ch_1_MC_AN32);
        rbtn3.setText(Ch_1_MC_AN33);
        rbtn4.setText(Ch_1_MC_AN34);
        // Draws the initial time before the first tick; after recreation onRestoreInstanceState
        // redraws it with the saved value.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without scoring and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it only if it was running.
        if (savedInstanceState == null){
            startTimer();
        }

    }
     /**
      * Grades the checked option, shows the mark and locks the choices; called from next() on the
      * first tap or from onFinish.
      */
     @SuppressLint("ResourceAsColor")
     public void calculate() {

        SharedPreferences shp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = shp.edit();

        // Writing 0 up front ensures an unanswered question stores 0 instead of keeping a 2 from
        // an earlier attempt.
        edit.putInt("Ch_1_MC_AN3", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("Ch_1_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_MC_AN3", 0);
            red2=true;
            edit.apply();
        }

        // Only option three stores 2. Example: picking it stores 2 and shows "2  درجة"; picking
        // option four stores 0 and turns option four red.
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_1_MC_AN3", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            edit.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_MC_AN3", 0);
            edit.apply();
            red4 = true;
        }

        // Because apply() commits to memory immediately, this read returns the value just set
        // while the disk write happens later.
        int score = shp.getInt("Ch_1_MC_AN3", 0);
        // Option three turns green regardless of the pick, so a wrong choice shows both the red
        // selection and the correct answer.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText( Integer.toString(score) + "  درجة");

        // Disabling every option freezes the answer after grading; these enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * First tap grades, switches the label to التالي and cancels the timer so onFinish cannot
     * grade twice; once the label is التالي, a tap opens Ch_1_Mc_4.
     */
    public void next(View v) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ch_1_Mc_4.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Goes to ThingExe if ThingsFallApart.reg_TFA equals "GoToMain", otherwise to ThingExe_Demo;
     * reg_TFA must be non-null since equals is called on it.
     */
    public void toexams(View v) {
        if(ThingsFallApart.reg_TFA.equals("GoToMain"))
            startActivity(new Intent(this, ThingExe.class));
        else
            startActivity(new Intent(this, ThingExe_Demo.class));
    }


    /**
     * Sets the wall-clock deadline from the time left and runs a countdown ticking each second. On
     * expiry it shows Time Over, grades the current choice and switches the button label, leaving
     * the same end state as tapping next.
     */
    private void startTimer() {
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    /**
     * Whole seconds split into minutes and seconds: 61999 ms is 61 s, shown as 01:01.
     */
    private void updateCountDownText() {

        long millis=mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d" ,minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Stores the timer, mark text, button label, enabled states and color flags; enabled states
     * are read from the views right now.
     */
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Keeping the label under the key التالي lets a restored screen go straight to navigation
        // instead of grading again.
        outState.putString("التالي",btnnext.getText().toString());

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
    /**
     * Called after onCreate, so every view field is bound before the saved values are applied.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved deadline: 30000 ms left at save and 5000 ms spent
        // recreating gives 25000 ms.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabled options are changed here; enabled ones keep the layout's default state.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is set after green, so red wins if one option has both flags.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);

    }

    /**
     * Cancelling the countdown stops late ticks or onFinish from touching views or grading after
     * the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
