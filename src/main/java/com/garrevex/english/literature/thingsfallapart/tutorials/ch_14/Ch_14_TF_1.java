/*
 * Runs a timed three-question true/false quiz. onCreate fills the question texts from static
 * strings on Ch_14_Start and starts a five-minute countdown. The quiz is scored on the first tap
 * of the next button, or when the countdown ends. Scoring in calculate writes a mark of 0 or 2 per
 * question to the ThingsCh preferences, colors each checked button, shows the total and disables
 * all six buttons. Once the next button shows its fixed label, a further tap opens Ch_14_Voc_1.
 * The timer, score text, button label, enabled states and color flags survive recreation through
 * the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_14_TF_1 extends AppCompatActivity {

    /**
     * Initial countdown length: 300000 ms is 300 s, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView ch_header;
    View header;
    public static Dialog diol3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1,q2,q3;
    TextView ques_1, ques_2, ques_3;
    private Button btnnext, btnexe;

    /**
     * True while a CountDownTimer is counting; onRestoreInstanceState reads its saved value to
     * decide whether to start a new timer.
     */
    private boolean mTimerRunning;
    private TextView mTextViewCountDown,marks;

    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, refreshed on every tick and saved in the bundle; it starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, set by startTimer to the current time plus the remaining time, so a
     * restored activity can subtract the current time instead of relying on the last tick.
     */
    private long mEndTime;

    /**
     * The green and red flags record which color calculate gave each button (green for a mark of
     * 2, red for 0); the edit flags hold each button's enabled state at save time. Colors and
     * enabled states are reapplied from these flags on restore.
     */
    private boolean green1,green2,green3,green4,green5,green6, red1, red2, red3, red4, red5,
            red6 = false, edit1, edit2,edit3, edit4, edit5, edit6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1= (TextView) findViewById(R.id.ques_1);
        ques_2= (TextView) findViewById(R.id.ques_2);
        ques_3= (TextView) findViewById(R.id.ques_3);

        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        rbtn5=(RadioButton) findViewById(R.id.rbtn5);
        rbtn6=(RadioButton) findViewById(R.id.rbtn6);

        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);

        // The chapter header is only looked up and styled when the device is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
            ch_header.setTextColor(Color.WHITE);}

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // The three question texts come from static fields on Ch_14_Start and are read once, here.
        q1= Ch_14_Start.ThTF01;
        q2= Ch_14_Start.ThTF02;
        q3= Ch_14_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring or changing the label, and clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the timer is not recreated when the state was restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; after recreation, onRestoreInstanceState
        // restarts it instead, and only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Scores the current answers. Each question's key is first reset to 0 so marks from an earlier
     * run don't count, then each checked button writes its mark and color. Buttons 2, 4 and 5
     * score 2 and turn green; buttons 1, 3 and 6 score 0 and turn red. If both buttons for one key
     * were checked, the block that comes later in this method decides the stored value.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("Ch14_TF_1", 0);
        editor.putInt("Ch14_TF_2", 0);
        editor.putInt("Ch14_TF_3", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch14_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch14_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_TF_2", 2);
            editor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch14_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch14_TF_3", 0);
            editor.apply();
            red6 = true;
        }
        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Example: with rbtn2, rbtn3 and rbtn5 checked the sum is 2 + 0 + 2 = 4. The
        // maximum is 6, and with nothing checked the sum is 0.
        int sum=prefs.getInt("Ch14_TF_1", 0)+prefs.getInt("Ch14_TF_2", 0)+prefs.getInt("Ch14_TF_3", 0);

        marks.setText(Integer.toString(sum)+"  درجة");
        // Disabling locks the answers after scoring; onSaveInstanceState later reads these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }
    /**
     * Two-step handler. While the label differs from the fixed next text, a tap scores, relabels
     * and stops the timer. Once the button is relabeled, here or by onFinish, the same button
     * opens Ch_14_Voc_1. The test compares the displayed text, so it must match the string set
     * below exactly.
     */
    public void next(View view){
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_14_Voc_1.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate again later. The timer is null when
            // the activity was restored without a running timer.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens ThingExe; no quiz state is passed along.
     */
    public void toexams(View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Counts from mTimeLeftInMillis rather than the full five minutes, so a restored timer resumes
     * where it left off. mEndTime is fixed before counting starts so that it can be saved.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            // Fires about once per second; each tick stores the remaining millis and redraws the
            // label.
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the answers are scored automatically and the button is
            // relabeled, so the next tap navigates.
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
     * Formats the remaining time as mm:ss from whole seconds. For example, 61500 ms gives 61 s,
     * shown as 01:01, and 300000 ms shows 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /*  save and restore App data*/

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves everything needed to rebuild the screen; the key for the button label is the label
        // string itself.
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read at save time, so after scoring all six are saved as false.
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

        // The stored remaining time is restored first, so the label is correct even when no timer
        // restarts.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved wall-clock deadline, so time spent while the
        // activity was gone still counts. For example, saved with 120000 ms left and recreated
        // 20000 ms later, 100000 ms remain. If the deadline has already passed, the remaining
        // value is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3  = savedInstanceState.getBoolean("edit3");
        edit4  = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons are only ever disabled here; those saved as enabled are left as they are.
        if (edit1 == false)
            rbtn1.setEnabled(false);

        if (edit2 == false)
            rbtn2.setEnabled(false);

        if (edit3 == false)
            rbtn3.setEnabled(false);

        if (edit4== false)
            rbtn4.setEnabled(false);

        if (edit5 == false)
            rbtn5.setEnabled(false);

        if (edit6 == false)
            rbtn6.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3  = savedInstanceState.getBoolean("green3");
        green4  = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Greens are applied before reds, so a button with both flags would end red; calculate
        // sets only one color flag per button.
        if (green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4== true)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (green5 == true)
            rbtn5.setBackgroundColor(Color.GREEN);

        if (green6 == true)
            rbtn6.setBackgroundColor(Color.GREEN);

        if (red1 == true)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2 == true)
            rbtn2.setBackgroundColor(Color.RED);

        if (red3 == true)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4== true)
            rbtn4.setBackgroundColor(Color.RED);

        if (red5 == true)
            rbtn5.setBackgroundColor(Color.RED);

        if (red6 == true)
            rbtn6.setBackgroundColor(Color.RED);

    }


    @Override
    protected void onDestroy() {
        // Cancels the timer so its ticks or onFinish don't keep running after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
