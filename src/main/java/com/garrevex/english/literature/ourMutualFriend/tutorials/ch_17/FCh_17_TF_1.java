/*
 * Runs a timed true/false quiz of three statements taken from static strings on FCh_17_Start, each
 * answered by a pair of radio buttons (rbtn1/rbtn2, rbtn3/rbtn4, rbtn5/rbtn6). A five-minute
 * CountDownTimer starts on first creation, and when it expires it calls calculate() just as a
 * first press of the next button does. calculate() stores a 0 or 1 per question in the "OMF_exe"
 * SharedPreferences, shows the sum, colours the chosen buttons and locks them. The next button's
 * text is the quiz phase: before grading a press grades, and after grading a press opens
 * FCh_17_Report. The timer, mark text, button label, enabled states and colour flags are saved so
 * a configuration change keeps the quiz where it was.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_17;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_17_TF_1 extends AppCompatActivity {


    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnexe;
    String q1, q2, q3;
    private Button btnnext;
    private TextView ch_header;

    View header;

    private TextView marks;

    //CountDownTimer
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; a restore uses it to work out how much time passed while the activity
     * was being recreated.
     */
    private long mEndTime;
    //General Onclick Dialog
    public static Dialog diol3;
    //Save instance
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Fields default to false; calculate() sets these flags when it paints a button, and
     * onRestoreInstanceState repaints from them because the colours are not kept otherwise.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;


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

        // The header views are looked up and styled only when not in landscape, so in landscape
        // ch_header and header stay null and must not be used elsewhere without a check.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_17);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
            ch_header.setTextColor(Color.WHITE);
        }

        //CountDownTimer

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = FCh_17_Start.ThTF01;
        q2 = FCh_17_Start.ThTF02;
        q3 = FCh_17_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so the time shown freezes and
        // onFinish will not run; grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //start

        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {


        // Every question is first set to 0 and applied, so an unanswered pair scores 0; a checked
        // button below then overwrites its own question's key.
        final SharedPreferences sharedPreferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        //Default to 0 mark
        editor.putInt("Ch_17_TF_1", 0);
        editor.putInt("Ch_17_TF_2", 0);
        editor.putInt("Ch_17_TF_3", 0);
        editor.apply();


        // Within each pair the first button writes 0 and paints red except in the second pair,
        // where rbtn3 scores 1 and rbtn4 scores 0; correct answers are rbtn2, rbtn3 and rbtn5.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_17_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_17_TF_1", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_17_TF_2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_TF_2", 0);
            editor.apply();
            red4 = true;

        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_17_TF_3", 1);
            editor.apply();
            green5 = true;

        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_17_TF_3", 0);
            editor.apply();
            red6 = true;

        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; for example checking rbtn2, rbtn4 and rbtn5 gives 1 + 0 + 1 = 2.
        marks.setText(Integer.toString(sharedPreferences.getInt("Ch_17_TF_1", 0) + sharedPreferences.getInt("Ch_17_TF_2", 0) + sharedPreferences.getInt("Ch_17_TF_3", 0)) + "  درجة");

        // Locking all six buttons freezes the answers, and onSaveInstanceState later reads these
        // enabled states to keep the lock after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View view) {

        // The button label acts as the state flag: it only becomes this text after grading, at the
        // end of the else branch here or in onFinish.
        if ("التالي".contentEquals(btnnext.getText())) {

            Intent intent = new Intent(FCh_17_TF_1.this, FCh_17_Report.class);
            startActivity(intent);
        } else {
            // Grading comes first, then the timer is cancelled so onFinish cannot grade and
            // relabel a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens OMF_exe on top of this activity without finishing it.
     */
    public void toexams(View view) {

        Intent intent = new Intent(FCh_17_TF_1.this, OMF_exe.class);
        startActivity(intent);


    }

    private void startTimer() {
        // The deadline is recorded before the timer starts so a later restore can compute the
        // remaining time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every second; onTick stores the remaining time so a save captures the current
        // value rather than the starting one.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the quiz is graded automatically and the button switches to its
                // post-grading label, so the next press opens the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: 125000 ms gives 125 s, so minutes = 2 and seconds = 5, shown
        // as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the timer, mark text, button label, enabled states and colour flags go into the
        // bundle; the radio selections themselves are left to the views.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked separately.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // This shows the saved remaining time right away; if the timer was running it is
        // recomputed below and the new timer's ticks replace it.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is deadline minus now, for example a deadline 60000 ms ahead gives
            // 60000 ms; startTimer then records a fresh deadline from that value.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is applied here, so a button saved as enabled is left in whatever state
        // the recreated view has.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }
        if (edit5 == false) {
            rbtn5.setEnabled(false);
        }
        if (edit6 == false) {
            rbtn6.setEnabled(false);
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Green flags are applied before red ones, so if both were set for one button red would
        // win; calculate() sets at most one flag per button.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5 == true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 == true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 == true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 == true) {
            rbtn6.setBackgroundColor(Color.RED);
        }



    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks or onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
