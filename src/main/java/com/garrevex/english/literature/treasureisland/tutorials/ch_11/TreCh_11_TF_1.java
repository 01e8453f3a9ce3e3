/*
 * Runs the first page of chapter 11's true/false quiz: three statements, each with a wrong-answer
 * button (odd numbered) and a right-answer button (even numbered), under a five-minute countdown.
 * Grading happens through calculate, either on the first press of next or when the timer finishes.
 * It writes 0 or 2 per question into the "TreasCh" preferences that the chapter report totals,
 * colours the chosen buttons and locks them. The next button's label serves as the page state, so
 * a second press opens TreCh_11_TF_2. Timer, mark, label, locks and colours are saved and restored
 * across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_11_TF_1 extends AppCompatActivity {

    //Universal Variables
    View header;
    private TextView marks;
    TextView ques_1, ques_2, ques_3;
    String q1, q2, q3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext,btnexe;
    /**
     * Record which buttons calculate painted green or red, so onRestoreInstanceState can repaint
     * them after recreation; all start false.
     */
    private boolean green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;
    /**
     * Snapshot of each button's enabled state taken in onSaveInstanceState; false means the
     * answers were already graded and locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private TextView ch_header;
    public static Dialog diol3;
    //Timer Variables
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; after recreation it is used to subtract the
     * time that passed while the activity was rebuilt.
     */
    private long mEndTime;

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


        //Set TActionBar_Text
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Question texts are read from static fields of TreCh_11_Start, so they are whatever that
        // class holds when this screen is created.
        q1 = TreCh_11_Start.ThTF01;
        q2 = TreCh_11_Start.ThTF02;
        q3 = TreCh_11_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; mTimerRunning is cleared so a restore
        // does not restart it, and the answers stay open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it if it was running, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // All three keys are reset to 0 first, so a question left unanswered scores 0 instead of
        // keeping a result from an earlier attempt.
        editor.putInt("Ch_11_TF_1", 0);
        editor.putInt("Ch_11_TF_2", 0);
        editor.putInt("Ch_11_TF_3", 0);

        editor.apply();

        // Within each pair the odd button is the wrong answer (0 marks, red) and the even button
        // the right one (2 marks, green); the flag records the colour for restore.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_11_TF_1", 0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_TF_1", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_11_TF_2", 0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_TF_2", 2);
            editor.apply();

            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_11_TF_3", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_11_TF_3", 2);

            editor.apply();
            green6 = true;

        }



        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written. Example: buttons 2, 3 and 6 checked give 2 + 0 + 2 = 4, out of at most 6.
        int T1 = prefs.getInt("Ch_11_TF_1", 0);
        int T2 = prefs.getInt("Ch_11_TF_2", 0);
        int T3 = prefs.getInt("Ch_11_TF_3", 0);

        int sum = T1 + T2 + T3;


        // Each answered question shows its explanation as a toast; an unanswered pair shows
        // nothing.
        if(rbtn1.isChecked()||rbtn2.isChecked()){
            Toast.makeText(this, "The wind was blowing to the north", Toast.LENGTH_LONG).show();
        }

        if(rbtn3.isChecked()||rbtn4.isChecked()){
            Toast.makeText(this, "Jim pulled the Jolly Roger", Toast.LENGTH_LONG).show();
        }

        if(rbtn5.isChecked()||rbtn6.isChecked()){
            Toast.makeText(this, "Jim killed the wounded pirate from the second shot.", Toast.LENGTH_LONG).show();
        }



        // This text, with its label appended, is what onSaveInstanceState saves and restores as
        // the mark.
        marks.setText(Integer.toString(sum) + "  درجة");
        // Buttons are disabled after grading so answers cannot change; onSaveInstanceState saves
        // this locked state.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button label is the page state: the first press grades, stops the timer and switches the
     * label, and a press when the label already matches opens the second true/false page.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, TreCh_11_TF_2.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    public void toexams(View view) {
        Intent intent = new Intent(this, TreaExe.class);
        startActivity(intent);
    }
    private void startTimer() {
        // The end time is fixed from the current remaining time so a restore can work out how much
        // is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second; each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the page is graded as if next had been pressed, and the
                // label switches so the following press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");


                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    //Update CountDown Text

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 300000 ms is 300 s, shown 05:00; 61500
        // ms is 61 s, shown 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //******************************Save Data Layout***************************************************//

    @Override
    protected void onSaveInstanceState(Bundle SaveBundle) {
        super.onSaveInstanceState(SaveBundle);

        // Timer fields, the mark text and the button label are saved so grading state survives
        // recreation; the label is stored under a key equal to the label text.
        SaveBundle.putLong("millisLeft", mTimeLeftInMillis);
        SaveBundle.putBoolean("timerRunning", mTimerRunning);
        SaveBundle.putLong("endTime", mEndTime);


        SaveBundle.putString("mark", marks.getText().toString());
        SaveBundle.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views at save time, so after grading all six are false.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();


        SaveBundle.putBoolean("edit1", edit1);
        SaveBundle.putBoolean("edit2", edit2);
        SaveBundle.putBoolean("edit3", edit3);
        SaveBundle.putBoolean("edit4", edit4);
        SaveBundle.putBoolean("edit5", edit5);
        SaveBundle.putBoolean("edit6", edit6);


        SaveBundle.putBoolean("green1", green1);
        SaveBundle.putBoolean("green2", green2);
        SaveBundle.putBoolean("green3", green3);
        SaveBundle.putBoolean("green4", green4);
        SaveBundle.putBoolean("green5", green5);
        SaveBundle.putBoolean("green6", green6);


        SaveBundle.putBoolean("red1", red1);
        SaveBundle.putBoolean("red2", red2);
        SaveBundle.putBoolean("red3", red3);
        SaveBundle.putBoolean("red4", red4);
        SaveBundle.putBoolean("red5", red5);
        SaveBundle.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle SavedBundle) {
        super.onRestoreInstanceState(SavedBundle);

        mTimeLeftInMillis = SavedBundle.getLong("millisLeft");
        mTimerRunning = SavedBundle.getBoolean("timerRunning");
        marks.setText(SavedBundle.getString("mark"));
        btnnext.setText(SavedBundle.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time: if it was due 10 s from now, 10000 ms
        // remain and a new timer starts; a stopped timer keeps the saved remaining time and only
        // redraws.
        if (mTimerRunning) {
            mEndTime = SavedBundle.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = SavedBundle.getBoolean("edit1");
        edit2 = SavedBundle.getBoolean("edit2");
        edit3 = SavedBundle.getBoolean("edit3");
        edit4 = SavedBundle.getBoolean("edit4");
        edit5 = SavedBundle.getBoolean("edit5");
        edit6 = SavedBundle.getBoolean("edit6");

        // Buttons are only ever disabled here; an enabled saved state needs no action.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);


        green1 = SavedBundle.getBoolean("green1");
        green2 = SavedBundle.getBoolean("green2");
        green3 = SavedBundle.getBoolean("green3");
        green4 = SavedBundle.getBoolean("green4");
        green5 = SavedBundle.getBoolean("green5");
        green6 = SavedBundle.getBoolean("green6");


        red1 = SavedBundle.getBoolean("red1");
        red2 = SavedBundle.getBoolean("red2");
        red3 = SavedBundle.getBoolean("red3");
        red4 = SavedBundle.getBoolean("red4");
        red5 = SavedBundle.getBoolean("red5");
        red6 = SavedBundle.getBoolean("red6");


        // calculate sets at most one of green and red for each button, so the order of these two
        // passes does not change the result.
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
        // Stops the countdown so no tick or finish callback runs after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
