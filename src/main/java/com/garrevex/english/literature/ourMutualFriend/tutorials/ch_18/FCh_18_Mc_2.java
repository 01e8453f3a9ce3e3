/*
 * Shows the second timed multiple-choice question of the chapter, with the same flow as the first.
 * onCreate loads the question and options from static strings on FCh_18_Start and starts a
 * two-minute countdown. calculate() grades when the timer expires or when the next button is first
 * pressed; it writes 0 or 1 under its own preferences key, colours the options and locks them.
 * After grading, a second press on next opens FCh_18_Mc_3. Timer, score text, button label, lock
 * state and colours are saved and restored across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_18;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_18_Mc_2 extends AppCompatActivity {

    public static Dialog diolMC1;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_18_MC_Q2, Ch_18_MC_AN21, Ch_18_MC_AN22, Ch_18_MC_AN23, Ch_18_MC_AN24;
    View header;
    /**
     * Two minutes in milliseconds, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private Button btnnext, btnexe;
    private TextView ch_header, mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Time still left in milliseconds. The timer's ticks keep it current, and it is carried
     * through the saved bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Absolute end time of the countdown. After recreation it is used to compute how much time
     * actually remains.
     */
    private long mEndTime;
    /**
     * Flags recording which options calculate() painted, so the colours can be put back after
     * recreation.
     */
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Per-option enabled state written during save. It stays false once grading has locked the
     * options.
     */
    private boolean edit1, edit2, edit3, edit4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are styled only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_18);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);

        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Texts come from static fields on FCh_18_Start, which must already hold values when this
        // screen opens.
        Ch_18_MC_Q2 = FCh_18_Start.ThChMC_Q2;

        Ch_18_MC_AN21 = FCh_18_Start.ThChMC_AN21;
        Ch_18_MC_AN22 = FCh_18_Start.ThChMC_AN22;
        Ch_18_MC_AN23 = FCh_18_Start.ThChMC_AN23;
        Ch_18_MC_AN24 = FCh_18_Start.ThChMC_AN24;

        ques.setText(Ch_18_MC_Q2);
        rbtn1.setText(Ch_18_MC_AN21);
        rbtn2.setText(Ch_18_MC_AN22);
        rbtn3.setText(Ch_18_MC_AN23);
        rbtn4.setText(Ch_18_MC_AN24);

        updateCountDownText();

        // A tap on the countdown text cancels the timer but does not grade. With mTimerRunning
        // false, onFinish never fires and recreation will not restart the timer, so only next()
        // can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Scores the answer. Ch_18_MC_AN2 is first reset to 0 and becomes 1 only if rbtn2 is checked.
     * Other checked options turn red, rbtn2 is always painted green, and every option is then
     * disabled.
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The reset ensures a score saved by a previous attempt is replaced, so an unanswered
        // question scores 0.
        editor.putInt("Ch_18_MC_AN2", 0);
        editor.apply();

        // A checked wrong option is painted red and flagged so the colour survives recreation.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_18_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        // rbtn2 is the only option that earns a score of 1.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_18_MC_AN2", 1);
            green2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_18_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_18_MC_AN2", 0);
            editor.apply();
            red4=true;
        }
        // apply() updates the in-memory values immediately, so this read returns the score written
        // above.
        int result = preferences.getInt("Ch_18_MC_AN2", 0);
        // The correct option is revealed even when it was not the one chosen.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(result) + "  " + "درجة");

        //تأكيد ثاني لمنع المستخدم من زيادة درجاته عن طريق تغيير اجاباته بعد انتهاء الوقت المحدد
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * First press grades, relabels the button and stops the timer. When the label already equals
     * the literal, set here or in onFinish, the press opens FCh_18_Mc_3 instead.
     */
    public void next(View v) {
        // contentEquals works on the button's CharSequence text, whatever its concrete type.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent i = new Intent(this, FCh_18_Mc_3.class);
            startActivity(i);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Marked not running so a save after grading does not restart the countdown.
            mTimerRunning=false;

        }
    }

    /**
     * Opens the OMF_exe screen on top of this one.
     */
    public void toexams(View v) {
        Intent i = new Intent(FCh_18_Mc_2.this, OMF_exe.class);
        startActivity(i);
    }


    /**
     * Records the end time and starts a one-second-tick countdown from mTimeLeftInMillis.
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
                // When time runs out, grading happens automatically and the button switches to
                // navigation mode.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Converts milliseconds to mm:ss with integer division. For example, 119500 ms gives 119 s,
     * which is 1 minute and 59 seconds, shown as 01:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Writes every piece of screen state that onRestoreInstanceState reads back under matching
     * keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved so that restore keeps next() in the same grade-or-navigate mode.
        outState.putString("التالي",btnnext.getText().toString());
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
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
     * Called after onCreate during recreation; the saved values override the defaults set there.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the remaining time from the saved end time. For example, an end of 500000
            // ms at a current time of 440000 ms leaves 60000 ms for the new timer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Options locked before the save are locked again; the others keep the state they were
        // inflated with.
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
        // Red flags are applied after green ones, so red wins when both are set for one button.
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
     * Stops the countdown so onTick and onFinish cannot run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
