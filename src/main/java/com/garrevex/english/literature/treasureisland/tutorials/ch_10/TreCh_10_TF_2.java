/*
 * Runs a timed true/false quiz with a single question, using TreCh_10_Start.ThTF04 as its text and
 * only the first radio-button pair. The other four buttons of the shared layout are hidden.
 * calculate runs on the first press of next or when the countdown ends. It stores 2 or 0 under
 * "Ch_10_TF_4" in the "TreasCh" preferences, shows the score, colours the chosen button and locks
 * the answers. After that, next opens TreCh_10_Report. Timer, label, score, enabled states and
 * colour flags go through the instance-state bundle so that a recreated screen matches the one it
 * replaced.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_10;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_10_TF_2 extends AppCompatActivity {

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    public static Dialog diol3;

    private Button btnnext;
    private Button btnexe;

    private TextView ch_header;
    View header;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; //600000=10minutes

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, used to work out the true remaining
     * time after recreation.
     */
    private long mEndTime;

    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Among the green flags, calculate sets only green1 here, because rbtn1 is the correct answer.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Among the red flags, calculate sets only red2 here; the others stay false.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;

    String q1;
    String q2;
    String q3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // These buttons are hidden but still present, so calculate's disabling and the saved
        // enabled states still cover them.
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        int c10 = getResources().getConfiguration().orientation;
        // The header views are looked up and styled only when the orientation is not landscape.
        if (c10 != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch10);
            header= findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        q1=TreCh_10_Start.ThTF04;
        ques_1.setText(q1);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the clock without grading.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation, onRestoreInstanceState restarts the timer instead, using the saved end
        // time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the single question: 2 if rbtn1 is chosen, 0 if rbtn2 is chosen or nothing is chosen.
     */
    public void calculate() {
        SharedPreferences sp01 = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp01.edit();

        // The score is reset first so that an unanswered question reads back as 0 rather than a
        // stored earlier value.
        editor.putInt("Ch_10_TF_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch_10_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_TF_4", 0);
            red2=true;
            editor.apply();
        }

        // apply updates the in-memory preferences at once, so this read returns the value just
        // put; for example, choosing rbtn1 shows 2.
        int mark = sp01.getInt("Ch_10_TF_4", 0);
        marks.setText(Integer.toString(mark)+"  درجة");

        // Locks every button, including the hidden ones, so the grade cannot change.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The first press grades the answer and relabels the button; once the label equals the
     * compared literal, a press opens TreCh_10_Report. onFinish sets the same label.
     */
    public void next(View view){

        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,TreCh_10_Report.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stops the clock so onFinish cannot grade a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view){
        startActivity(new Intent(this, TreaExe.class));
    }

    /**
     * Records the end time, then counts down from mTimeLeftInMillis, ticking once per second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current for display and for saving.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out, the current choice is graded, just as if next had been
                // pressed.
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Converts milliseconds to mm:ss; 59000 ms is 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score text and label are saved as displayed, so a graded screen keeps its result and
        // next keeps its branch.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views at this point, because calculate changes the enabled states without
        // touching these fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Remaining time is recomputed as the saved end time minus now, so time spent during
        // recreation is subtracted before the timer restarts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        // Only disabling is reapplied, because newly inflated buttons start enabled.
        if (!edit1)rbtn1.setEnabled(false);
        if (!edit2)rbtn2.setEnabled(false);
        if (!edit3)rbtn3.setEnabled(false);
        if (!edit4)rbtn4.setEnabled(false);
        if (!edit5)rbtn5.setEnabled(false);
        if (!edit6)rbtn6.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        if (green1)rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)rbtn6.setBackgroundColor(Color.GREEN);

        // Red comes after green, so red wins for any button whose flags are both set.
        if (red1)rbtn1.setBackgroundColor(Color.RED);
        if (red2)rbtn2.setBackgroundColor(Color.RED);
        if (red3)rbtn3.setBackgroundColor(Color.RED);
        if (red4)rbtn4.setBackgroundColor(Color.RED);
        if (red5)rbtn5.setBackgroundColor(Color.RED);
        if (red6)rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and the finish callback after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
