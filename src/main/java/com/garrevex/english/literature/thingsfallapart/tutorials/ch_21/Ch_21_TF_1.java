/*
 * Runs a timed true/false quiz page with three questions, taken from static strings on
 * Ch_21_Start, each answered by a pair of radio buttons. A five-minute CountDownTimer starts on
 * first creation. When it finishes, or when the next button is pressed while it still has its
 * first label, calculate() scores the choices, stores one mark per question in the ThingsCh
 * preferences, shows the total, and colours and locks the buttons. A second press of the
 * relabelled button opens Ch_21_TF_2. The timer, mark, label, enabled states and colour flags
 * survive activity recreation through the Bundle save and restore methods.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_21;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_21_TF_1 extends AppCompatActivity {
    private TextView ch_header;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    /**
     * Snapshot of each radio button's enabled state. It is filled only while saving instance state
     * and read back on restore.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Colour flags set by calculate() for the picked buttons. onSaveInstanceState stores these
     * flags rather than reading colours back from the views, and onRestoreInstanceState repaints
     * from them.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    private TextView marks;
    private Button btnnext, btnexe;
    public static Dialog diol3;
    View header;

    String q1, q2,q3;

    /**
     * Length of the countdown: 300000 ms is 5 minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick. It is the value onSaveInstanceState stores and the one
     * a new timer is built from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so a restored activity can subtract the
     * current time and count the time spent during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);
        // The header title and colour are set only when the screen is not in landscape
        // orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_21);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch21);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);



        // Tapping the countdown text stops the timer without grading. Because mTimerRunning
        // becomes false, a later restore does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The page shows whatever the Ch_21_Start static fields hold at the moment this activity
        // is created.
        q1 = Ch_21_Start.ThTF01;
        q2 = Ch_21_Start.ThTF02;
        q3 = Ch_21_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 before the first tick. On recreation, onRestoreInstanceState runs after
        // onCreate and overwrites this with the saved time.
        updateCountDownText();
        // A fresh timer starts only on first creation. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, so starting here as well would run two timers.
        if ( savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the three questions, writes each mark under Ch21_TF_1 to Ch21_TF_3, shows the sum and
     * locks the choices. Only rbtn2, rbtn3 and rbtn6 earn 2 marks; the others record 0 and are
     * painted red. Example: rbtn2, rbtn4 and rbtn6 checked give 2 + 0 + 2 = 4.
     */
    public void calculate() {

        //get reference of our prefs
        SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // All three marks are reset to 0 first, so an unanswered question scores 0 instead of
        // keeping a mark from an earlier attempt.
        editor.putInt("Ch21_TF_1", 0);
        editor.putInt("Ch21_TF_2", 0);
        editor.putInt("Ch21_TF_3", 0);
        editor.apply();
        //check all answers and get corresponding marks

        if (rbtn1.isChecked()) { //if selected
            editor.putInt("Ch21_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_TF_1", 2);
            green2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("Ch21_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_TF_2", 0);
            editor.apply();
            red4 = true;
        }

        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch21_TF_3", 0);
            editor.apply();
            red5 = true;
        }

        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch21_TF_3", 2);
            editor.apply();
            green6 = true;
        }


        // These reads see the values just put, because apply() updates the in-memory preferences
        // at once and defers only the disk write.
        int q1 = sp.getInt("Ch21_TF_1", 0);
        int q2 = sp.getInt("Ch21_TF_2", 0);
        int q3 = sp.getInt("Ch21_TF_3", 0);

        int total = q1+q2+q3;

        // The toast appears when either button of the first pair is checked, whichever one is
        // correct.
        if(rbtn1.isChecked() || rbtn2.isChecked() ){
            Toast.makeText(this, "white man's religion was mad",Toast.LENGTH_LONG).show();
        }

        marks.setText(Integer.toString(total)+"  درجة" );
        // Disabling the buttons freezes the answers after grading, and onSaveInstanceState records
        // this so it survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The first press grades: it calls calculate(), switches the label to the value compared here
     * and stops the timer. Any press made while the label already matches opens Ch_21_TF_2
     * instead. onFinish sets the same label, so after a timeout the button navigates straight
     * away.
     */
    @SuppressLint("ResourceAsColor")
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ch_21_TF_2.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Opens ThingExe; the countdown is not cancelled here.
     */
    public void toexams(View view) {
        Intent myToExamsIntent = new Intent(Ch_21_TF_1.this, ThingExe.class);
        Ch_21_TF_1.this.startActivity(myToExamsIntent);

    }

    /**
     * Builds a new one-second CountDownTimer from whatever mTimeLeftInMillis holds, so callers
     * must set the remaining time first. The end time is recorded for onRestoreInstanceState.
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
                // On timeout the page is graded automatically and the button relabelled, matching
                // a first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Formats the remaining time as mm:ss; for example, 125000 ms is 125 s, giving 02:05.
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

        // The timer fields are saved so a recreated activity can resume the countdown toward the
        // same end time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is kept because next() uses it to decide whether to grade or to move
        // on.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time; after grading they are all false.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored mark and label replace the fresh values set in onCreate.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // If the timer was running, the remaining time is the saved end time minus now. For
        // example, with 120000 ms left and 10000 ms spent rotating, the new timer starts at 110000
        // ms.
        if ( mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Buttons are only ever disabled here, since a newly created activity already has them
        // enabled.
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
        // Colours are repainted from the flags. calculate() gives each button at most one colour,
        // so the order of the green and red passes does not change the result.
        if (green1==true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6==true) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if (red1==true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5==true) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6==true) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from grading on a destroyed activity; a recreated
        // copy starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
