/*
 * Same timed-question flow for the third chapter 6 question, with texts taken from the Q3 and AN3x
 * static fields of Ch_6_Start. The score goes under "Ch_6_MC_AN3" in the "ThingsCh" preferences,
 * and option 3 is the one worth 2. The countdown's onFinish and the first next press both reach
 * calculate, which colors and locks the options. A later press, once the label holds the literal,
 * opens Ch_6_Mc_4. The state saved in onSaveInstanceState is the same set of timer, text, enabled
 * and color flags that onRestoreInstanceState reapplies.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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

public class Ch_6_Mc_3 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques , marks;
    private TextView mTextViewCountDown , ch_header;
    public static Dialog diolMC1;

    String Ch_6_MC_Q3 , Ch_6_MC_AN31 , Ch_6_MC_AN32 , Ch_6_MC_AN33 , Ch_6_MC_AN34;
    private Button btnnext , btnexe;
    /**
     * Full budget is 120000 ms; ticks replace it with the time left, and a restart resumes from
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * The edit flags snapshot the enabled states at save time; the green/red flags remember
     * backgrounds painted by calculate.
     */
    private boolean mTimerRunning , edit1 , edit2, edit3 , edit4 , green1 , green2, green3 , red1 , red2 , red3;
    private boolean red4 = false;
    private boolean green4 = false;

    /**
     * Absolute end time in wall-clock milliseconds, used on restore to account for elapsed time.
     */
    private long mEndTime;
    private CountDownTimer mCountDownTimer;
    View header;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);

        // Marks the window secure so its contents stay out of screenshots and recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Chapter header text and color are set only outside landscape; in landscape the header
        // fields remain null.
        if (getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }

        btnexe= (Button)findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        Ch_6_MC_Q3 = Ch_6_Start.ThChMC_Q3;
        Ch_6_MC_AN31 = Ch_6_Start.ThChMC_AN31;
        Ch_6_MC_AN32 = Ch_6_Start.ThChMC_AN32;
        Ch_6_MC_AN33 = Ch_6_Start.ThChMC_AN33;
        Ch_6_MC_AN34 = Ch_6_Start.ThChMC_AN34;

        ques.setText(Ch_6_MC_Q3);
        rbtn1.setText(Ch_6_MC_AN31);
        rbtn2.setText(Ch_6_MC_AN32);
        rbtn3.setText(Ch_6_MC_AN33);
        rbtn4.setText(Ch_6_MC_AN34);

        // Displays "02:00" before the first tick: 120000 ms is 120 s, which gives 2 minutes and 0
        // seconds.
        updateCountDownText();

        // Tapping the clock cancels the countdown without scoring; the answer can still be scored
        // with next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the countdown only on a fresh creation; a recreated activity resumes from the
        // deadline in onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * Resets the stored score to 0, then lets each checked option write its own value, so no
     * selection leaves 0. The value is read back right after apply, which updates the in-memory
     * preferences at once. Example: option 3 checked stores 2 and turns it green; option 1 checked
     * stores 0, turns it red, and option 3 still turns green.
     */
    public void calculate() {

        SharedPreferences muChapter = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = muChapter.edit();

        editor.putInt("Ch_6_MC_AN3",0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch_6_MC_AN3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN3",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_6_MC_AN3",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN3",0);
            editor.apply();
            red4 = true;
        }
        int mark3 = muChapter.getInt("Ch_6_MC_AN3",0);
        // Option 3 is always painted green after scoring to show the correct answer, and green3 is
        // set so restore repaints it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mark3) +"  درجة");
        // Disables every option so the scored answer cannot change; the save hook stores these
        // states as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label decides the action: the first press scores, and a press made once it holds the
     * literal opens the next question.
     */
    public  void  next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){

            Intent intent = new Intent(this, Ch_6_Mc_4.class);
            startActivity(intent);
        }else {
            // Scores, flips the label, then cancels the timer so onFinish cannot score again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts ThingExe over this activity without finishing it.
     */
    public void toexams (View view){
        Intent e = new Intent(this, ThingExe.class);
        startActivity(e);
    }

    /**
     * Recomputes the deadline from the remaining time, so restarts keep the original end point; it
     * ticks once per second.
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
                // On expiry, shows "Time Over", scores the current selection, and flips the label
                // so the next press moves on.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Truncating integer math: 61999 ms becomes 61 s, which gives 1 minute and 1 second, shown as
     * "01:01".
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The label is saved under the same literal key used in next, and the score is saved as
        // its displayed text.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are sampled from the views here, because calculate changes only the views
        // and not these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time before a possible recompute from the deadline.
        updateCountDownText();

        // For a running timer, the remaining time is recomputed from the saved deadline. Example:
        // a deadline 45000 ms ahead resumes at 45 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Fresh views start enabled, so only options that were disabled need work.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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
        // Reds are applied after greens, so red wins for a button with both flags set.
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
        // Stops the countdown so neither onTick nor onFinish runs against the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
