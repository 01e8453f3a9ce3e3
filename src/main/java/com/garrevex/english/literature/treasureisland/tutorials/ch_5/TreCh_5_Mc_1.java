/*
 * Shows one chapter 5 multiple-choice question with four radio options under a two-minute
 * countdown, with the texts taken from static fields of TreCh_5_Start. Scoring happens on the
 * first tap of the next button or when the countdown ends. At that point calculate stores 2 or 0
 * under "Ch5_MUCH_1" in the "TreasCh" preferences, colours the options, shows the mark and locks
 * all choices. The next button's label works as the phase flag, so a tap after scoring opens
 * TreCh_5_Mc_2. Timer, mark, label and per-option enabled and colour flags go into the instance
 * bundle and are reapplied on recreation, and the countdown resumes from the stored deadline.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_5;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_5_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    TextView  ques,marks;
    View header;
    String Ch_5_MC_Q1,Ch_5_MC_AN11,Ch_5_MC_AN12,Ch_5_MC_AN13,Ch_5_MC_AN14;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes; mTimeLeftInMillis starts here and is lowered on every tick, so a saved value
     * carries the remaining time across recreation.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, set in startTimer as the current time plus the time left; restore
     * subtracts the current time from it so time spent while the activity was gone still counts.
     */
    private long mEndTime;
    /**
     * greenN and redN record which background calculate painted on each option so
     * onRestoreInstanceState can repaint it; editN mirror each option's enabled state at save
     * time.
     */
    private boolean red4= false, green4= false;
    private boolean edit1;
    private boolean green1;
    private boolean red1;
    private boolean edit2;
    private boolean green2;
    private boolean red2;
    private boolean edit3;
    private boolean green3;
    private boolean red3;
    private boolean edit4;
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


        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // In landscape the chapter header views are not looked up, so ch_header and header stay
        // null there.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch5);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch5);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question and option texts hold whatever TreCh_5_Start assigned to its static fields
        // before this activity opened.
        Ch_5_MC_Q1=TreCh_5_Start.ThChMC_Q1;
        Ch_5_MC_AN11=TreCh_5_Start.ThChMC_AN11;
        Ch_5_MC_AN12=TreCh_5_Start.ThChMC_AN12;
        Ch_5_MC_AN13=TreCh_5_Start.ThChMC_AN13;
        Ch_5_MC_AN14=TreCh_5_Start.ThChMC_AN14;

        ques.setText(Ch_5_MC_Q1);
        rbtn1.setText(Ch_5_MC_AN11);
        rbtn2.setText(Ch_5_MC_AN12);
        rbtn3.setText(Ch_5_MC_AN13);
        rbtn4.setText(Ch_5_MC_AN14);

        // Shows 02:00 straight away, before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once the question is answered
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it with the
        // remaining time, and only if the saved state says it was running.
        if(savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {
        // The key is reset to 0 first, so an earlier score never survives when no option is
        // checked. apply() updates the in-memory preferences at once, so the getInt below sees the
        // last put.
        SharedPreferences preferences = this.getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Ch5_MUCH_1", 0);// value to store
        editor.apply();
        if (this.rbtn1.isChecked()) {
            editor.putInt("Ch5_MUCH_1", 0);// value to store
            this.rbtn1.setBackgroundColor(RED);
            red1=true;
            editor.apply();

        }
        // The second option is the one that earns 2 marks; any other checked option stores 0 and
        // is painted red.
        if (this.rbtn2.isChecked()) {
            this.rbtn2.setBackgroundColor(GREEN);
            editor.putInt("Ch5_MUCH_1", 2);// value to store
            green2=true;

            editor.apply();
        }
        if (this.rbtn3.isChecked()) { editor.putInt("Ch5_MUCH_1", 0);// value to store
            this.rbtn3.setBackgroundColor(RED);
            editor.apply();
            red3=true;
        }
        if (this.rbtn4.isChecked()) {
            this.rbtn4.setBackgroundColor(RED);
            editor.putInt("Ch5_MUCH_1", 0);// value to store
            editor.apply();
            red4=true;
        }
        // Score is 2 only when rbtn2 was checked, otherwise 0, which includes time running out
        // with nothing selected.
        int score = preferences.getInt("Ch5_MUCH_1", 0);
        // The second option is painted green whether or not it was chosen, which reveals the
        // correct answer after a wrong pick.
        this.rbtn2.setBackgroundColor(GREEN);
        green2=true;

        marks.setText(Integer.toString(score) + "  " + "درجة");
        // Disabling all four options locks the answer; onSaveInstanceState reads these enabled
        // states back as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {

        // Before scoring, the button shows its layout text and a tap scores. After scoring, by tap
        // or by timeout, it shows this text and the next tap opens TreCh_5_Mc_2.
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_5_Mc_2.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from running calculate a second time after a
            // manual answer.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view) {

        startActivity(new Intent(this, TreaExe.class));
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second; each tick stores the remaining time so the display and any save
        // stay current.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout scores whatever is checked and then relabels the button, so one tap
                // moves on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 65000 ms gives 65 s, that is 1 minute and 5 seconds, shown as 01:05.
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
        //نخزن الدرجة
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time; after scoring all four are false.
        edit1= rbtn1.isEnabled();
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
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        //استرديت الدرجة
        marks.setText(savedInstanceState.getString("mark"));
        // رجعت النص الاصلي لزر Next
        btnnext.setText(savedInstanceState.getString("التالي"));
        // ---------------- تحديث العداد
        updateCountDownText();
        // شغلت العداد ويكمل وقت غير اداخلي
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the deadline. With 90000 ms left at save and
            // 30000 ms spent away, this gives 60000. If the deadline has passed, the value is zero
            // or negative, and CountDownTimer finishes at once and runs calculate.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Saved flags only ever disable options; an option saved as enabled keeps the fresh
        // layout's default state.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // استرجاع حالة التفعيل للخيارات ثم الصح والخطأ
        if (!edit1){ rbtn1.setEnabled(false);}
        if (!edit2){   rbtn2.setEnabled(false); }
        if (!edit3){  rbtn3.setEnabled(false);       }
        if (!edit4){  rbtn4.setEnabled(false);    }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Green is applied before red, so an option flagged both ways ends up red.
        if (green1) {

            rbtn1.setBackgroundColor(GREEN);
        }
        if (green2) {

            rbtn2.setBackgroundColor(GREEN);
        }
        if (green3) {

            rbtn3.setBackgroundColor(GREEN);
        }
        if (green4) {

            rbtn4.setBackgroundColor(GREEN);
        }

        if (red1) {

            rbtn1.setBackgroundColor(RED);
        }
        if (red2) {

            rbtn2.setBackgroundColor(RED);
        }
        if (red3) {

            rbtn3.setBackgroundColor(RED);
        }
        if (red4) {

            rbtn4.setBackgroundColor(RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching views or running calculate
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
