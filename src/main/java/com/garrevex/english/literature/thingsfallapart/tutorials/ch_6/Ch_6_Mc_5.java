package com.garrevex.english.literature.thingsfallapart.tutorials.ch_6;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

/**
 * One timed multiple-choice page. The question and its four options are read from static fields of
 * Ch_6_Start, which must be filled before this page opens. Only the second option scores; it is
 * worth 2. The score is kept in the "ThingsCh" preferences under "Ch_6_MC_AN5".
 */
public class Ch_6_Mc_5 extends AppCompatActivity {
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;
    String Ch_6_MC_Q5;//Question
    String Ch_6_MC_AN51, Ch_6_MC_AN52, Ch_6_MC_AN53, Ch_6_MC_AN54;//Answers
    public static Dialog diolMC1;
    private Button btnnext;
    View header;//header
    private TextView ch_header;
    private Button btnexe;
    /**
     * Two minutes; updateCountDownText shows this as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // constant for the timer
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time, kept so a recreated page can count the time that passed while it was
     * gone.
     */
    private long mEndTime;//to save the end time of the timer

    //to do color and edit the questionPage
    private boolean edit1, edit2, edit3, edit4;
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);//طباعة الدرجة
        btnnext = (Button) findViewById(R.id.next);
        // screen shut to avoid screen_shot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        //To identify the portrait mode, to show the header
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            // The header views are only looked up and styled outside landscape.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);//show counter
        marks = (TextView) findViewById(R.id.marks);//print mark's

        //to get the value of the question and its answers from Ch_6_Start
        Ch_6_MC_Q5 = Ch_6_Start.ThChMC_Q5;
        Ch_6_MC_AN51 = Ch_6_Start.ThChMC_AN51;
        Ch_6_MC_AN52 = Ch_6_Start.ThChMC_AN52;
        Ch_6_MC_AN53 = Ch_6_Start.ThChMC_AN53;
        Ch_6_MC_AN54 = Ch_6_Start.ThChMC_AN54;

        //show the question and its answers
        ques.setText(Ch_6_MC_Q5);
        rbtn1.setText(Ch_6_MC_AN51);
        rbtn2.setText(Ch_6_MC_AN52);
        rbtn3.setText(Ch_6_MC_AN53);
        rbtn4.setText(Ch_6_MC_AN54);

        //counters settings
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running.
        if (savedInstanceState == null) {
            startTimer();//start counting
        }

    }

    /////////calculate the students grads
    public void calculate() {
        //student grade
        SharedPreferences sharedpreferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        // The score is set to 0 first, so grading with nothing checked, as when time runs out,
        // stores 0 and not a score from an earlier attempt.
        final SharedPreferences.Editor editor = sharedpreferences.edit();
        //reset the grade first
        editor.putInt("Ch_6_MC_AN5", 0);
        editor.apply();


        //update the grade according to the chosen answer
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_6_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED); //Wrong Answer
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN); //correct Answer
            editor.putInt("Ch_6_MC_AN5", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_6_MC_AN5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_6_MC_AN5", 0);//Wrong Answer
            editor.apply();
            red4 = true;


        }///////end of update the student grades

        ///////////print the grads
        int showMark = sharedpreferences.getInt("Ch_6_MC_AN5", 0);
        // apply updates the in-memory preferences at once, so the read above sees the value just
        // written. The second option is painted green whatever was chosen, so the right answer is
        // always shown.
        rbtn2.setBackgroundColor(Color.GREEN); //correct answer
        green2 = true;
        // After the mark is shown, all four options are locked to end the attempt.
        // onSaveInstanceState reads these enabled states to keep the lock across recreation.
        marks.setText(Integer.toString(showMark) + "  درجة");

        //disable the radio button questions after selecting the answers
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    //////// to go to the next page
    public void next(View v) {
        //next page
        if ("التالي".contentEquals(btnnext.getText())) {
            // The button label doubles as page state: once grading has switched it, a press opens
            // Ch_6_Mc_6.
            Intent intent = new Intent(this, Ch_6_Mc_6.class);
            startActivity(intent);
        } else {
            // Before grading, a press grades, switches the label and stops the timer. The label is
            // saved in the bundle, so the switch survives rotation.
            calculate();//////calculate the question that's answered
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel(); //STOPE THE COUNTER IF THE STUDENT CHOOSE
            }
            mTimerRunning = false;


        }


    }

    //to go back to the Exe
    public void toexams(View v) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    //// count down function
    private void startTimer() {
        // Remaining time is counted from here. onTick updates mTimeLeftInMillis every second, so
        // the saved value is at most about a second stale.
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
                // When time runs out, the current selection is graded as if the button had been
                // pressed, and the button switches to moving on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 95000 ms gives 95 seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    ///////////sving the state of the question while doing it
    /////// and if the student escpe from the question
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //save the count down and the points
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark is saved as the displayed text, not read back from preferences.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        //save the question after answered
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        //save the color of the answers after answered
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);


    }

    ///////////for restoring the saved instance state
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ////// restore timer and points
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        // A stopped timer keeps its saved remaining time on screen and is not restarted.
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent away still counts. Example: with an end time 120000 ms after the start
            // and a restore 30000 ms later, 90000 ms are left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //restoring the answers after answered
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; options are enabled again by default after recreation.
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

        //resting the colors of the answers
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red is applied after green, so a button with both flags ends up red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
