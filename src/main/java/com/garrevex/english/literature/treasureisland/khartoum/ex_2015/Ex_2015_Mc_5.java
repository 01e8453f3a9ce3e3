/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings on Ex_2015_Start and starts a two-minute CountDownTimer. The answer is scored in
 * calculate, which runs on the first tap of the next button or when the timer finishes. It writes
 * 0 or 1 under the "2015_MUCH_5" key of the "KTreExams" preferences, colours the buttons, shows
 * the mark and locks the choices. The next button's label doubles as state: once it reads "Next",
 * a tap opens Ex_2015_TF_1. The colour flags, lock flags and timer fields go through the
 * instance-state bundle, so a rotation keeps the colours, locks, mark and remaining time.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2015_Mc_5 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2015_MC_Q5, EX2015_MC_AN51, EX2015_MC_AN52,
            EX2015_MC_AN53, EX2015_MC_AN54;//MC Questions & Answers
    private TextView ch_header;
    TextView ques;
    TextView marks;
    private Button btnnext, btnexe;
    //___________________Dialog____________________________
    public static Dialog diolMC1;//Dialog MC
    //___________________________________________
    private boolean red1,
            red2,
            red3,
            red4, green1,
            green2,
            green3,
            green4,
            edit1,
            edit2,
            edit3,
            edit4;
    View header;
    private TextView mTextViewCountDown;
    /**
     * Milliseconds still to run. This is updated on every tick and saved on rotation, so a
     * restarted timer resumes from the current value rather than from the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends. It is kept so that time passing while the
     * activity is being recreated still counts against the player.
     */
    private long mEndTime;
    /**
     * 120000 ms is shown as 02:00 when the screen first appears.
     */
    private static final long START_TIME_IN_MILLIS = 120000;//2 minutes

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        //_____________RadioButton_______________
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        //_____________________________________
        ques = (TextView) findViewById(R.id.mc_ques1);//MCQuestion TextView
        marks = (TextView) findViewById(R.id.marks);//Marks TextView
        btnnext = (Button) findViewById(R.id.next);//button of next
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
        // Checks the orientation of the screen; the header exists only outside landscape
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // ch_header and header are only looked up outside landscape, so in landscape they stay
            // null and any later use must be guarded the same way.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = (Button) findViewById(R.id.exe);        // Button of exams

        btnnext.setBackgroundResource(R.color.EX2015);

        btnexe.setBackgroundResource(R.color.EX2015);

        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);//time counter TextView
        marks = findViewById(R.id.marks);//Marks TextView
        //Get MCQuestions & Answers
        EX2015_MC_Q5 = Ex_2015_Start.ThChMC_Q5;
        // These answer texts, like the question, are read from static fields of Ex_2015_Start, so
        // the screen shows whatever those fields hold when this activity is created.
        EX2015_MC_AN51 = Ex_2015_Start.ThChMC_AN51;
        EX2015_MC_AN52 = Ex_2015_Start.ThChMC_AN52;
        EX2015_MC_AN53 = Ex_2015_Start.ThChMC_AN53;
        EX2015_MC_AN54 = Ex_2015_Start.ThChMC_AN54;

        //add text of MCQuestions & Answers to TextView of questions & RadioButton of answers
        ques.setText(EX2015_MC_Q5);
        rbtn1.setText(EX2015_MC_AN51);
        rbtn2.setText(EX2015_MC_AN52);
        rbtn3.setText(EX2015_MC_AN53);
        rbtn4.setText(EX2015_MC_AN54);
        // Draws the starting value before the first tick arrives. On recreation,
        // onRestoreInstanceState redraws it with the saved value.
        updateCountDownText();
        // Tapping the countdown text stops the timer without scoring. The answer is then checked
        // only when the next button is pressed, and because mTimerRunning is false a rotation will
        // not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the single choice. The key is first reset to 0, and then each checked button, tested
     * in order 1 to 4, overwrites it; only rbtn2 writes 1. Afterwards option 2 is painted green in
     * every case to show the right answer, and a wrong pick is painted red. The colour flags
     * record this for restoring, and all four buttons are disabled.
     */
    public void calculate() {
    //save MCQuestions marks (MC answers)
        SharedPreferences sharedpreferences = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editMC = sharedpreferences.edit();
        // Resetting to 0 first means that when no button is checked, for example when time runs
        // out, the key still holds 0 and not an older mark.
        editMC.putInt("2015_MUCH_5",0);
        editMC.apply();

        if (rbtn1.isChecked()) {
            editMC.putInt("2015_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editMC.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editMC.putInt("2015_MUCH_5",1);
            green2=true;
            editMC.apply();
        }
        if (rbtn3.isChecked()) {
            editMC.putInt("2015_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editMC.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editMC.putInt("2015_MUCH_5",0);
            editMC.apply();
            red4=true;
        }
        // apply updates the in-memory preferences at once, so this read already sees the value
        // written above.
        int mark = sharedpreferences.getInt("2015_MUCH_5", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        // Shows "1  marks" when option 2 was picked and "0  marks" for any other pick or none.
        marks.setText(Integer.toString(mark) + "  marks");
        // Disabling is what onSaveInstanceState later reads back into the edit flags, so the lock
        // survives a rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    //next button: check the answer first, then go to the next question
    public void next(View view) {
        // The label is the state. Before scoring it is whatever the layout gives it, and
        // calculate's caller sets it to "Next". So the first tap scores and stops the timer, and
        // the second tap opens Ex_2015_TF_1.
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2015_TF_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            //stop the time counter
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //go to exams page
    public void toexams(View view) {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    /**
     * Starts a countdown with one-second ticks from mTimeLeftInMillis and records the matching end
     * time. The same method serves the first start and the resume after rotation, where
     * mTimeLeftInMillis has already been recomputed from the saved end time.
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
                // Running out of time scores the question as it stands and switches the button to
                // "Next", just like a first manual tap.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 95000 ms gives 95 s, which is 1 minute and 35 seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both remaining time and end time are saved. Which one is used on restore depends on
        // whether the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and the button label are saved exactly as shown, which also carries
        // whether the question has already been scored.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());
        // Enabled state is captured here at save time, because calculate disables the buttons
        // directly without setting the edit flags.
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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer resumes from the saved end time, not the saved remaining time, so
        // seconds spent recreating still count. For example, an end time 30000 ms ahead at save
        // with 2000 ms spent recreating leaves 28000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; an enabled button keeps the layout default.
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
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is only ever set for option 2 and red only for the other options, so these checks
        // never paint the same button twice.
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
        // Cancelling here stops ticks and onFinish from running against a destroyed activity, for
        // example on rotation before the new instance sets up its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
