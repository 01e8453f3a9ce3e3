/*
 * Presents a single timed multiple-choice question with texts taken from Ch_2_Start's static
 * fields, and records a score under "Ch_2_MC_AN5" in the "ThingsCh" preferences. Grading runs
 * once, either from the first press of the next button or when the two-minute countdown ends. It
 * colours the options, shows the mark and locks the choices, and the button then leads on to
 * Ch_2_Mc_6. Timer values, the mark, the button label and the per-option flags are saved and
 * restored across recreation, so the screen comes back in the same graded or counting state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_2_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_2_MC_Q5, Ch_2_MC_AN51, Ch_2_MC_AN52, Ch_2_MC_AN53, Ch_2_MC_AN54;
    TextView ques, marks;
    private TextView ch_header;
    private Button btnexe, btnnext;
    public static Dialog diolMC1;
    /**
     * 120000 ms, the countdown length used on a fresh start.
     */
    private static final long START_TIME_IN_MILLIS =2*60*1000;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick, so it always holds the most recent remaining time for saving and
     * display.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown; a restore subtracts the current time from it.
     */
    private long mEndTime;
    //Booleans

    private boolean edit1,edit2,edit3,edit4, red1, red2, red3, red4=false, green1, green2, green3, green4 = false;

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
        // Marks the window secure, so screenshots and screen recording of the question are
        // blocked.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // chapter header is only present in the portrait layout
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //Inflate text
        Ch_2_MC_Q5 = Ch_2_Start.ThChMC_Q5;
        // Texts come from static fields of Ch_2_Start, so they reflect whatever that class holds
        // at this moment.
        Ch_2_MC_AN51 = Ch_2_Start.ThChMC_AN51;
        Ch_2_MC_AN52 = Ch_2_Start.ThChMC_AN52;
        Ch_2_MC_AN53 = Ch_2_Start.ThChMC_AN53;
        Ch_2_MC_AN54 = Ch_2_Start.ThChMC_AN54;
        ques.setText(Ch_2_MC_Q5);
        rbtn1.setText(Ch_2_MC_AN51);
        rbtn2.setText(Ch_2_MC_AN52);
        rbtn3.setText(Ch_2_MC_AN53);
        rbtn4.setText(Ch_2_MC_AN54);
        // Fills the counter with 02:00 before the timer's first tick.
        updateCountDownText();
        // A tap on the counter halts the countdown but grades nothing, and the cleared running
        // flag keeps a restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // With saved state present, onRestoreInstanceState starts the timer instead, which avoids
        // starting two.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer: only the third option scores 2, and anything else, including no choice,
     * leaves 0. Checked wrong options turn red, option 3 turns green in every case, the stored
     * score is shown with "درجة", and all four options are disabled. For example, with option 1
     * checked the score stays 0, option 1 turns red and option 3 turns green.
     */
    public void calculate() {
        SharedPreferences getSetup = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editsetup = getSetup.edit();
        // The score starts at 0, so an empty answer at timeout is graded as 0 rather than keeping
        // a stale value.
        editsetup.putInt("Ch_2_MC_AN5", 0);
        editsetup.apply();
        if (rbtn1.isChecked()) {
            editsetup.putInt("Ch_2_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editsetup.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editsetup.putInt("Ch_2_MC_AN5", 0);
            red2 = true;
            editsetup.apply();
        }
        // The third option is the one that earns marks in this question.
        if (rbtn3.isChecked()) {
            editsetup.putInt("Ch_2_MC_AN5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editsetup.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editsetup.putInt("Ch_2_MC_AN5", 0);
            editsetup.apply();
            red4 = true;
        }
        // The value applied just above is already visible here, because apply() updates the
        // in-memory preferences before any disk write.
        int ch2_5 = getSetup.getInt("Ch_2_MC_AN5", 0);
        // Shows the correct answer whether or not it was chosen, and sets green3 so a restore
        // paints it again.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(ch2_5) + "  " + "درجة");
        // Locking all options is what onSaveInstanceState later detects through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The label decides the action. "التالي" means the answer is already graded, so the press
     * opens the next question. Any other label means this press grades, relabels the button and
     * stops the countdown.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ch_2_Mc_6.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would run calculate again when the time ran out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * Starts a one-second-tick countdown from mTimeLeftInMillis, and stores its end time so a
     * later recreation can resume it.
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
                // Time ran out: the current choice is graded as is, and the button now moves to
                // the next question.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }//onFinish
        }.start();

    }//startTimer

    /**
     * Splits whole seconds into minutes and seconds: 61000 ms becomes 61 s, shown as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }//updateCountDownText

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String con= marks.getText().toString();
        outState.putString("mark",con);
        String next= btnnext.getText().toString();
        // Saving the label also saves whether the next press grades or advances.
        outState.putString("التالي",next);

        // calculate records locking only on the views, so it is read from them here.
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
        // Runs after onCreate, which left the timer stopped because saved state was present.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recalculated from the saved end time. For example, an end
            // 30000 ms away at save, with a 2000 ms pause, resumes at 28000 ms (00:28).
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Freshly created options are not disabled from these flags unless the saved value is
        // false.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        //Buttons
        if(!edit1) {
            rbtn1.setEnabled(false);}
        if(!edit2) {
            rbtn2.setEnabled(false);}
        if(!edit3) {
            rbtn3.setEnabled(false);}
        if(!edit4) {
            rbtn4.setEnabled(false);}
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // Red is applied after green, so red wins if both flags are set for one option.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from updating views or grading after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}//Class
