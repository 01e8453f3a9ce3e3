/*
 * The second chapter-11 true/false page, reusing the same layout and timer logic as the first, but
 * showing only one statement. The buttons for the second and third statements are disabled,
 * blanked and hidden at creation, so only rbtn1 and rbtn2 can be chosen. Grading still writes the
 * three keys Ch11_TF_4 to Ch11_TF_6 to "ThingsCh", but the displayed mark counts only Ch11_TF_4.
 * Once the page is graded, the next button leads to Ch_11_Voc_1.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_TF_2 extends AppCompatActivity {

    /**
     * As on the first page, buttons pair up by statement (1/2, 3/4, 5/6), but here only the first
     * pair is ever visible.
     */
    RadioButton rbtn1, rbtn2,rbtn3, rbtn4,rbtn5, rbtn6;
    String q1, q2, q3;
    TextView ques_1,ques_2,ques_3;
    public static Dialog diol3;
    TextView ch_header;
    View header;
    private TextView marks;
    private Button btnnext, btnexe;
    private boolean edit1,edit2,edit3,edit4, edit5,edit6;
    private boolean green1,green2,green3,green4, green5,green6;
    private boolean red1,red2,red3,red4,red5;

    /**
     * The red and green flags are set by calculate and replayed by onRestoreInstanceState to
     * repaint graded buttons.
     */
    private boolean red6 = false;
    /** timer variables */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Deadline in wall-clock milliseconds, saved so a recreated screen resumes with the real time
     * left.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Five minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 =  findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        rbtn5 =  findViewById(R.id.rbtn5);
        rbtn6 =  findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // These lines hide the second and third statements. Their texts are still loaded into q2
        // and q3 below but never set on a view. Disabling the buttons also means they cannot be
        // checked, so calculate never scores them.
        ques_2.setEnabled(false);
        ques_3.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

        rbtn3.setText("");
        rbtn4.setText("");
        rbtn5.setText("");
        rbtn6.setText("");

        // INVISIBLE keeps the hidden buttons' layout space, so the visible pair stays where the
        // shared layout places it.
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        int orientation = getResources().getConfiguration().orientation;
        // The header is styled only outside landscape orientation.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11); {
                ch_header.setTextColor(Color.WHITE);
            }
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ch_11_Start.ThTF04;
        q2 = Ch_11_Start.ThTF05;
        q3 = Ch_11_Start.ThTF06;

        ques_1.setText(q1);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, and the cleared running flag
        // keeps restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A fresh launch starts the timer; a recreated screen resumes it in
        // onRestoreInstanceState.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each of the three keys is reset to 0, so an unanswered statement scores 0. Here rbtn2 is the
     * answer that scores 2, and rbtn1 scores 0. Example: rbtn2 checked stores 2 under Ch11_TF_4
     * and the mark shows 2; nothing checked shows 0. The writes for rbtn3 to rbtn6 can only happen
     * if those buttons are checked, which the setup above prevents.
     */
    public void calculate (){

        SharedPreferences Ch11_TF = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor2 = Ch11_TF.edit();
        editor2.putInt("Ch11_TF_4", 0);
        editor2.putInt("Ch11_TF_5",0);
        editor2.putInt("Ch11_TF_6",0);
        editor2.apply();

        if(rbtn1.isChecked()){
            editor2.putInt("Ch11_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED); red1 = true;
            editor2.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN); editor2.putInt("Ch11_TF_4", 2);
            green2 = true;
            editor2.apply();
        }
        if(rbtn3.isChecked()){
            editor2.putInt("Ch11_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED); editor2.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN); editor2.putInt("Ch11_TF_5", 2);
            editor2.apply();
            green4 = true;
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN); editor2.putInt("Ch11_TF_6", 2);
            editor2.apply();
            green5 = true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED); editor2.putInt("Ch11_TF_6", 0);
            editor2.apply();
            red6 = true;
        }

        // only the first question is shown on this page
        int sum =  Ch11_TF.getInt("Ch11_TF_4", 0);

        // The mark text is saved and restored as a string, so the label suffix survives rotation
        // unchanged.
        marks.setText(Integer.toString(sum) + "  درجة");

        // Disabling all six buttons locks the answer. Since rbtn3 to rbtn6 are already disabled,
        // this mainly affects the visible pair.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /**
     * The label works as the state switch, as on the first page. Here, a press when graded opens
     * Ch_11_Voc_1.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_11_Voc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText( "التالي");
            // Cancelling prevents onFinish from grading again after a manual submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * The countdown runs from the current remaining time, and mEndTime is set first so any save
     * carries the deadline.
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
                // Time running out grades the page and switches the label, so the next press
                // navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 61000 ms is 61 s, which gives 1 minute and 1 second and is shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text, and restore reads the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are sampled here, so buttons disabled in onCreate are saved as disabled
        // too.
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

        updateCountDownText();
        // The remaining time is recomputed from the saved deadline, so time passed during
        // recreation is subtracted before the timer restarts.
        if (mTimerRunning) {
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

        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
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

        // Only rbtn1 and rbtn2 can be checked, so in practice only red1 or green2 is ever set
        // here.
        if (green1) { rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN);}
        if (green5) { rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6) { rbtn6.setBackgroundColor(Color.GREEN);}

        // Red flags are applied after green ones, so red shows if a button has both.
        if (red1) { rbtn1.setBackgroundColor(Color.RED);}
        if (red2) { rbtn2.setBackgroundColor(Color.RED);}
        if (red3) { rbtn3.setBackgroundColor(Color.RED);}
        if (red4) { rbtn4.setBackgroundColor(Color.RED);}
        if (red5) { rbtn5.setBackgroundColor(Color.RED);}
        if (red6) { rbtn6.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops timer callbacks from touching views after the screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
