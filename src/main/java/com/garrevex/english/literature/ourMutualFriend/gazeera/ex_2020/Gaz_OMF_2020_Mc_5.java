/*
 * Runs one timed multiple-choice question in an exam sequence. The question and four option texts
 * come from static fields of Gaz_OMF_2020_Start, and a two-minute CountDownTimer counts down on
 * screen. Either the next button or the timer's end calls calculate, which stores a 0/1 mark in
 * the OMFExams preferences, colours the options, and locks them; the button's label then switches
 * so the following tap opens Gaz_OMF_2020_Drag. Deadline, button label, mark text and per-option
 * colour and enabled flags go into the saved instance state so a recreated activity resumes in the
 * same phase.
 */
package com.garrevex.english.literature.ourMutualFriend.gazeera.ex_2020;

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
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020;
import com.garrevex.english.literature.ourMutualFriend.Mock_OMF_2020_Demo;

import java.util.Locale;

public class Gaz_OMF_2020_Mc_5 extends AppCompatActivity {

    TextView marks, ques;
    RadioButton
            rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2020_MC_Q5, EX2020_MC_AN51, EX2020_MC_AN52, EX2020_MC_AN53, EX2020_MC_AN54;
    private Button btnnext, btnexe;

    /**
     * Shown as "02:00" on first display.
     */
    private static final long START_TIME_IN_MILLIS = 120000; // 2mins

    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    public static Dialog diolMC1;


    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full duration; each tick overwrites it, and onRestoreInstanceState replaces it
     * with the time really left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set in startTimer, used after recreation to account for time that passed
     * while no ticks ran.
     */
    private long mEndTime;

    /**
     * Record which backgrounds calculate painted so onRestoreInstanceState can repaint them on a
     * recreated activity.
     */
    private boolean red1,red2,red3,red4= false;
    private boolean green1,green2,green3,green4= false;
    /**
     * Enabled states captured at save time; they are false once calculate has locked the options.
     */
    private boolean edit1,edit2,edit3,edit4;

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
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
        ch_header = (TextView)findViewById(R.id.ch_header);
        ch_header.setText(R.string.Gaz_OMF_EX2020);
         header = findViewById(R.id.header);
        header.setBackgroundResource(R.color.EX2020);}
          btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Read from static fields of the start screen, so those must be filled before this
        // activity opens; nothing here loads them.
        EX2020_MC_Q5 = Gaz_OMF_2020_Start.ThingsMC_Q5;
        EX2020_MC_AN51 = Gaz_OMF_2020_Start.ThingsMC_AN51;
        EX2020_MC_AN52 = Gaz_OMF_2020_Start.ThingsMC_AN52;
        EX2020_MC_AN53 = Gaz_OMF_2020_Start.ThingsMC_AN53;
        EX2020_MC_AN54 = Gaz_OMF_2020_Start.ThingsMC_AN54;

        ques.setText(EX2020_MC_Q5);
        rbtn1.setText(EX2020_MC_AN51);
        rbtn2.setText(EX2020_MC_AN52);
        rbtn3.setText(EX2020_MC_AN53);
        rbtn4.setText(EX2020_MC_AN54);

        // Shows the starting time before the first tick arrives, for example "02:00".
        updateCountDownText();

        // Tapping the countdown stops the timer without scoring, so onFinish will not call
        // calculate; the answer is then scored only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState using the saved
        // deadline instead, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the current choice, writes the mark to preferences, paints chosen and correct
     * options, shows the mark and disables all four options; called by next or by the timer's end.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("OMFExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resetting to 0 first means that with nothing checked the stored mark is still 0, not a
        // value left from an earlier attempt.
        editor.putInt("Gaz_OMF_EX2020_MC_AN5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Gaz_OMF_EX2020_MC_AN5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_MC_AN5", 0);
            red2 = true;
            editor.apply();
        }
        // The third option is the one scored as correct.
        if (rbtn3.isChecked()) {
            editor.putInt("Gaz_OMF_EX2020_MC_AN5", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_OMF_EX2020_MC_AN5", 0);
            editor.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written; only the third option checked gives 1, the first gives 0.
        int mark = sharedPreferences.getInt("Gaz_OMF_EX2020_MC_AN5", 0);
        // the correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button's label is the phase marker: before scoring a tap runs calculate and switches the
     * label, after it the tap opens the next question screen.
     */
    public void next (View view){
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Gaz_OMF_2020_Drag.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Chooses which exam list to return to from the registration flag in the Register preferences.
     */
    public void toexams(View view) {
        SharedPreferences registerPrefs = getSharedPreferences("Register", MODE_PRIVATE);
        // A missing entry yields "0.0", which is not "ok", so it leads to the demo list.
        String reg_main = registerPrefs.getString("reg_main", "0.0");
        if (reg_main.equals("ok")) {
            startActivity(new Intent(this, Mock_OMF_2020.class));

        } else {
            startActivity(new Intent(this, Mock_OMF_2020_Demo.class));

        }

    }

    /**
     * Runs for whatever mMillis is left: the full two minutes from onCreate, or the remainder
     * computed in onRestoreInstanceState.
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

                // Scores whatever is checked when time runs out and switches the button to its
                // navigation label, as a manual tap would.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops leftover milliseconds: 95,400 ms becomes 95 s, shown as 1 minute
        // 35 seconds, "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Stores timer, mark, button phase and option states so onRestoreInstanceState can rebuild the
     * same screen.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // Keeping the label means next still knows after recreation whether to score or to
        // navigate.
        outState.putString("التالي", btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 30,000 ms after now leaves 30,000 ms, and startTimer then sets a
            // new matching deadline.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Green is applied before red, so if both flags were set for one option, red shows.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running after the activity is gone, where
        // onFinish would call calculate on its views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
