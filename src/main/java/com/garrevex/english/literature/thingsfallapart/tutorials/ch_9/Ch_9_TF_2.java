/*
 * Runs the second timed true/false screen of the chapter, showing three statements read from
 * static strings on Ch_9_Start. A five-minute CountDownTimer starts on a fresh launch. The next
 * button or the timer's finish calls calculate, which writes two points or zero per statement to
 * keys Ch9_TF_4 to Ch9_TF_6 in the ThingsCh preferences, colours the chosen buttons, shows the
 * total and disables all answers. After scoring, the button's label switches, and pressing it
 * again opens Ch_9_Voc_1. Timer, score, label, locks and colours are written in
 * onSaveInstanceState and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_9_TF_2 extends AppCompatActivity {
    /**
     * Five minutes: 300000 ms / 1000 = 300 s, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left, refreshed on every tick and saved across recreation; it begins at the full
     * length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline from startTimer, used after recreation to work out how much time really
     * remains.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5,rbtn6;
    private Button btnexe,btnnext;
    private TextView marks;
    TextView ques_1,ques_2,ques_3;
    private TextView ch_header;
    public static  Dialog diol3;
    String q1,q2,q3;
    /**
     * Per-button colour flags set by calculate and replayed by onRestoreInstanceState; calculate
     * gives each button at most one of them.
     */
    private boolean green1, green2,green3,green4,green5,green6,
            red1, red2, red3, red4, red5, red6 = false;
    /**
     * Snapshot of each button's enabled state taken while saving; false means the answer was
     * already locked.
     */
    private boolean   edit1, edit2,edit3,edit4,edit5,edit6;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        rbtn5 =  findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);

        // Header text and colour are set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_9);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        q1= Ch_9_Start.ThTF04;

        q2= Ch_9_Start.ThTF05;
        q3= Ch_9_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Puts 05:00 on screen before the timer's first tick.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });


        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState,
        // which runs after onCreate, decides whether to restart it.
        if(savedInstanceState==null)
            startTimer();
    }

    /**
     * Scores the three answers: buttons 1 and 2 write Ch9_TF_4, 3 and 4 write Ch9_TF_5, 5 and 6
     * write Ch9_TF_6, and buttons 2, 4 and 5 earn 2 points each, so the total is 0 to 6. For
     * example, with buttons 2, 3 and 5 checked the keys hold 2, 0 and 2, giving 4. The total is
     * read back from the preferences, and every button is disabled so the answers stay fixed.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Zeroing the keys first means a statement left unanswered scores 0 instead of keeping an
        // earlier attempt's value.
        editor.putInt("Ch9_TF_4", 0);
        editor.putInt("Ch9_TF_5", 0);
        editor.putInt("Ch9_TF_6", 0);
        editor.apply();

        // Each block writes its key through the shared editor and applies it; when both buttons of
        // a pair are checked, the later block wins.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch9_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_TF_4", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch9_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_TF_5", 2);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_TF_6", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_TF_6", 0);
            editor.apply();
            red6 = true;
        }

        // apply updates the in-memory preferences immediately, so these reads see the values just
        // written.
        int Total = sharedPreferences.getInt("Ch9_TF_4", 0)
                + sharedPreferences.getInt("Ch9_TF_5", 0)
                + sharedPreferences.getInt("Ch9_TF_6", 0);

        // Each feedback toast appears only when its statement was answered, right or wrong; the
        // third statement has none.
        if(rbtn1.isChecked() || rbtn2.isChecked()){
            Toast.makeText(this, "nine years", Toast.LENGTH_LONG).show();
        }
        if(rbtn3.isChecked() || rbtn4.isChecked()){
            Toast.makeText(this, "Well known in all Umuofia", Toast.LENGTH_LONG).show();
        }
        // The displayed score is the total plus a fixed suffix, and this text is what gets saved.
        marks.setText(Integer.toString(Total)+"  درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Two-stage button: the first press scores, stops the timer and relabels the button; a later
     * press, seeing the advance label, opens Ch_9_Voc_1. The label is the only record of which
     * stage the screen is in, so it is saved and restored.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, Ch_9_Voc_1.class);
            startActivity(intent);
        }else {
            // Scoring happens before the relabel, so the advance label never appears without a
            // score.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the ThingExe screen without scoring this quiz.
     */
    public void toexams(View view) {
        Intent intent=new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Counts down from the current remaining time, so a restored timer continues rather than
     * starting over, and records a fresh deadline from the current clock.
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
     * Splits the remaining milliseconds into minutes and seconds by integer division; 59999 ms
     * gives 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        outstate.putString("التالي", btnnext.getText().toString());
        // Enabled flags come from the buttons themselves here, because calculate disables buttons
        // without touching these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);
        outstate.putBoolean("edit5", edit5);
        outstate.putBoolean("edit6", edit6);
        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);
        outstate.putBoolean("green5", green5);
        outstate.putBoolean("green6", green6);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);
        outstate.putBoolean("red5", red5);
        outstate.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle instate) {
        super.onRestoreInstanceState(instate);

        mTimeLeftInMillis = instate.getLong("millisLeft");
        mTimerRunning = instate.getBoolean("timerRunning");
        marks.setText(instate.getString("mark"));
        btnnext.setText(instate.getString("التالي"));
        updateCountDownText();

        // If the timer was running, the time left is the saved deadline minus now; for example
        // 1,000,000 minus 970,000 leaves 30,000 ms, and the next tick shows 00:30.
        if (mTimerRunning) {
            mEndTime = instate.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = instate.getBoolean("edit1");
        edit2 = instate.getBoolean("edit2");
        edit3 = instate.getBoolean("edit3");
        edit4 = instate.getBoolean("edit4");
        edit5 = instate.getBoolean("edit5");
        edit6 = instate.getBoolean("edit6");

        // Only locked buttons are changed here; enabled ones keep their layout state.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        if (!edit5)
            rbtn5.setEnabled(false);
        if (!edit6)
            rbtn6.setEnabled(false);

        green1 = instate.getBoolean("green1");
        green2 = instate.getBoolean("green2");
        green3 = instate.getBoolean("green3");
        green4 = instate.getBoolean("green4");
        green5 = instate.getBoolean("green5");
        green6 = instate.getBoolean("green6");

        red1 = instate.getBoolean("red1");
        red2 = instate.getBoolean("red2");
        red3 = instate.getBoolean("red3");
        red4 = instate.getBoolean("red4");
        red5 = instate.getBoolean("red5");
        red6 = instate.getBoolean("red6");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)
            rbtn6.setBackgroundColor(Color.GREEN);


        // Red is applied after green, so a button with both flags would end up red.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
        if (red5)
            rbtn5.setBackgroundColor(Color.RED);
        if (red6)
            rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from ticking, or scoring on finish, against this destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
