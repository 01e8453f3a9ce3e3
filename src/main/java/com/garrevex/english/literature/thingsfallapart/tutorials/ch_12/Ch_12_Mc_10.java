/*
 * Presents the tenth timed multiple-choice question from the Ch_12_Start static fields, grades it,
 * and then opens Ch_12_Mc_11. A two-minute countdown runs; when it ends, or on the first next
 * press, calculate stores the score under this question's key in "ThingsCh", marks the options and
 * locks them. After grading, the next button's label is switched, and the next press navigates
 * instead of grading. The timer deadline, score text, label, enabled states and colour flags are
 * saved and restored so recreation keeps the graded or running state.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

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

public class Ch_12_Mc_10 extends AppCompatActivity {
    /**
     * Countdown length per question, 120000 ms; mTimeLeftInMillis starts here on a fresh launch.
     */
    private static final long START_TIME_IN_MILLIS = 120000; //milliseconds
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_12_MC_Q10;
    String Ch_12_MC_AN101,Ch_12_MC_AN102,Ch_12_MC_AN103,Ch_12_MC_AN104;
    private Button btnnext;
    private TextView mTextViewCountDown, ch_header;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick so the display and a later save both use the current remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time from startTimer; restore uses it so time spent during recreation still
     * counts down.
     */
    private long mEndTime;
    public static Dialog diolMC1;
    /**
     * The edit values copy the options' enabled states when saving. The green and red values
     * remember which option backgrounds were coloured, so a restore can paint them again.
     */
    private boolean edit1,edit2,edit3,edit4, green1,green2,green3,red1,red2,red3;
    private boolean red4 = false;
    private boolean green4 = false;
    View header;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and non-secure displays of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The header text and colour are set only when not in landscape; landscape skips these
        // views.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        // Depends on Ch_12_Start having set its static question-ten fields before this activity is
        // opened.
        Ch_12_MC_Q10 = Ch_12_Start.ThChMC_Q10;
        Ch_12_MC_AN101 = Ch_12_Start.ThChMC_AN101;
        Ch_12_MC_AN102 = Ch_12_Start.ThChMC_AN102;
        Ch_12_MC_AN103 = Ch_12_Start.ThChMC_AN103;
        Ch_12_MC_AN104 = Ch_12_Start.ThChMC_AN104;
        ques.setText(Ch_12_MC_Q10);
        rbtn1.setText(Ch_12_MC_AN101);
        rbtn2.setText(Ch_12_MC_AN102);
        rbtn3.setText(Ch_12_MC_AN103);
        rbtn4.setText(Ch_12_MC_AN104);

        // Shows the full 02:00 before the timer's first tick.
        updateCountDownText();

        // A tap on the countdown stops it without grading, and nothing here restarts it, so
        // grading then needs the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it if needed, which prevents a second timer.
        if(b == null){
            startTimer();
        }

    }

    /**
     * Scores the answer under key "Ch_12_MC_AN10": it resets to 0, writes 2 only if option 3 is
     * checked, then reads the value back for the marks text. apply() changes the in-memory
     * preferences immediately, so the read sees the value just put. Example: option 3 gives 2; any
     * other choice or none gives 0.
     */
    public void calculate() {
        SharedPreferences settings = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The reset makes an unanswered or repeated attempt start from 0 rather than keep an older
        // value.
        editor.putInt("Ch_12_MC_AN10", 0);
        editor.apply();
        if(rbtn1.isChecked()) {
            editor.putInt("Ch_12_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN10", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt("Ch_12_MC_AN10",  2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_12_MC_AN10", 0);
            editor.apply();
            red4 = true;
        }

        int cal = settings.getInt("Ch_12_MC_AN10",0);
        // Option 3 turns green regardless of the choice, so the correct answer is always revealed
        // once graded.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(cal) + "  درجة");
        // All options are disabled after grading; onSaveInstanceState reads this back, and restore
        // reapplies it.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Grades and relabels on the first press; once the button text equals the advance literal, a
     * press starts Ch_12_Mc_11. The check compares the shown text, so any change to that literal
     * must be made in all three places.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_12_Mc_10.this, Ch_12_Mc_11.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stops the running timer so its onFinish cannot grade again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Launches ThingExe; taking a View lets a layout onClick attribute call it.
     */
    public void toexams(View view){
        startActivity(new Intent(this, ThingExe.class));
    }
    /**
     * Stores the deadline first so it can be saved, then ticks once per second from
     * mTimeLeftInMillis.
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
     * Converts the remaining milliseconds to mm:ss. For example, 61999 ms gives 61 s, shown as
     * 01:01, because the fractional second is cut off.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Captures the timer fields, the score and button texts, and every option flag; the enabled
     * states are read from the buttons at save time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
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

    /**
     * A running timer resumes from the saved deadline minus the current time. For example, saving
     * 45 s in and restoring at once leaves about 75000 ms.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time first; a restarted timer's next tick corrects it.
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
        // Only the false flags act here, disabling those options; true flags leave each option as
        // the layout created it.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1) rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);
        if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        // These come after the green calls, so red wins if one option has both flags set.
        if(red1) rbtn1.setBackgroundColor(Color.RED);
        if(red2) rbtn2.setBackgroundColor(Color.RED);
        if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancels the timer so it cannot call calculate or update views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
