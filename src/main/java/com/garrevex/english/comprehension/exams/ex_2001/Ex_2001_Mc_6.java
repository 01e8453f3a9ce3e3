/*
 * Runs question six of a timed multiple-choice comprehension exam. onCreate fills in the question
 * and four options from static strings on Ex_2001_Start, then starts a two-minute countdown.
 * Scoring happens in calculate, reached either from the first press of the next button or when the
 * timer finishes. calculate stores the mark in shared preferences, colours the options and locks
 * them. The next button's label doubles as state: once it reads Next, a further press opens
 * question seven. The timer, mark, label, lock states and colour flags pass through the saved
 * instance state, so a rotation keeps them.
 */
package com.garrevex.english.comprehension.exams.ex_2001;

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

import java.util.Locale;

public class Ex_2001_Mc_6 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks,ques;
    String EX2001_MC_Q6, EX2001_MC_AN61, EX2001_MC_AN62, EX2001_MC_AN63, EX2001_MC_AN64;
    private Button btnnext,btnexe;

    private TextView mTextViewCountDown,ch_header;
    private CountDownTimer mCountDownTimer;
    View header;
    private boolean mTimerRunning;

    /**
     * Two minutes per question, which formats as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time. Each tick and each restore overwrites it, and startTimer counts down from
     * whatever value it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used to work out the remaining time after the activity is recreated.
     */
    private long mEndTime;

    private boolean edit1, edit2, edit3, edit4;  // to lock & unlock radio button
    private boolean green1, green2, green3, red1,red2,red3; // for color changes of radio button
    private boolean red4=false, green4=false;

    /**
     * Static, so cancel acts on the dialog that the most recent openDialog call in this class
     * created.
     */
    public static Dialog diol, diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up and styled when the screen is not in landscape.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2001);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2001);
        }

        btnexe =(Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2001);
        btnexe.setBackgroundResource(R.color.EX2001);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // The question and options are read from static fields held by Ex_2001_Start; whatever
        // those hold at this moment is shown.
        EX2001_MC_Q6 = Ex_2001_Start.MC_Q6;
        EX2001_MC_AN61 = Ex_2001_Start.MC_AN61;
        EX2001_MC_AN62 = Ex_2001_Start.MC_AN62;
        EX2001_MC_AN63= Ex_2001_Start.MC_AN63;
        EX2001_MC_AN64 = Ex_2001_Start.MC_AN64;

        ques.setText(EX2001_MC_Q6);
        rbtn1.setText(EX2001_MC_AN61);
        rbtn2.setText(EX2001_MC_AN62);
        rbtn3.setText(EX2001_MC_AN63);
        rbtn4.setText(EX2001_MC_AN64);



        // Puts the full time on screen at once. On recreation this shows the default until
        // onRestoreInstanceState replaces it.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so the question stays open
        // until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {//cancel button
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the timer. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the question: only option one writes 2 marks, and any other choice, or none, leaves
     * 0. For example, checking rbtn3 stores 0 and shows "0  marks".
     */
    public void calculate(){
        SharedPreferences preferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Resets the stored mark first, so an unanswered question ends with 0 rather than a mark
        // left over from an earlier attempt.
        editor.putInt("2001_CMUCH_6", 0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("2001_CMUCH_6", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2001_CMUCH_6", 0);
            red2=true;
            editor.apply();

        }
        if(rbtn3.isChecked()) {
            editor.putInt("2001_CMUCH_6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2001_CMUCH_6", 0);
            editor.apply();
            red4=true;
        }
        // Reads back through preferences. apply updates the in-memory values at once, so this sees
        // the value just put.
        int a = preferences.getInt("2001_CMUCH_6", 0);
        // Option one turns green whatever was picked, so the right answer shows next to a red
        // wrong pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(a+"" +"  marks");

        // Disabling all four buttons locks the answer. onSaveInstanceState later reads these
        // enabled states back from the widgets.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label selects the action. Any label other than Next scores, stops the timer and
     * sets the label to Next, so the following press moves on to question seven.
     */
    public void next(View view) {
        if ("Next".equals(btnnext.getText().toString())){
            Intent intent1 = new Intent(this,Ex_2001_Mc_7.class);
            startActivity(intent1);
        }
        else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens the passage dialog; the countdown keeps running behind it.
     */
    public void toexams(View view) {
        openDialog();
    }
///////////////////////////////////////////////////cound_counter///////////////////////////////////

    private void startTimer() {
        // The deadline is built from the current remaining time, so a restore can subtract the
        // clock from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. Each tick stores the remaining time so it can be saved across
        // recreation.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry, the answer is scored as it stands and the label switches to Next, the
                // same end state as the manual path in next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }
    /**
     * Formats milliseconds as minutes and seconds, truncating: 75,500 ms gives 75 s, then 1 min 15
     * s, shown as 01:15.
     */
    private void updateCountDownText() {
        long l = mTimeLeftInMillis;
        int seconds = (int) (l / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

////////////////////////////////////////Instance state/////////////////////////////////
@Override
protected void onSaveInstanceState(Bundle outState){
    // Saves the countdown, the deadline, the mark text and the button label; next uses the label
    // to tell that scoring is done.
    super.onSaveInstanceState(outState);

    outState.putLong("millisLeft", mTimeLeftInMillis);
    outState.putBoolean("timerRunning", mTimerRunning);
    outState.putLong("endTime", mEndTime);
    outState.putString("mark", marks.getText().toString());
    outState.putString("next", btnnext.getText().toString());

    // Enabled states are read from the widgets at save time, so they match whatever calculate did.
    edit1 = rbtn1.isEnabled();
    edit2 = rbtn2.isEnabled();
    edit3 = rbtn3.isEnabled();
    edit4 = rbtn4.isEnabled();

    outState.putBoolean("edit1", edit1);
    outState.putBoolean("edit2", edit2);
    outState.putBoolean("edit3", edit3);
    outState.putBoolean("edit4", edit4);

    // Colours are saved from the flags that calculate sets while painting, since the widgets are
    // not queried for them.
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
        // Runs after onCreate, which skipped startTimer because a state bundle exists.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        // Shows the saved remaining time; if the timer had been stopped, this value stays on
        // screen.
        updateCountDownText();

        if (mTimerRunning) {
            // The remaining time is recomputed from the wall-clock deadline, so time spent during
            // recreation counts: a deadline 30,000 ms ahead gives 00:30. A deadline already passed
            // gives zero or less, and CountDownTimer then finishes at once, which runs calculate.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here, because a freshly inflated layout already has them
        // enabled.
        if(edit1 == false){ rbtn1.setEnabled(false);}
        if(edit2 == false){ rbtn2.setEnabled(false);}
        if(edit3 == false){ rbtn3.setEnabled(false);}
        if(edit4 == false){ rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so a button with both flags ends up red.
        if(green1 == true){ rbtn1.setBackgroundColor(Color.GREEN); }
        if(green2 == true){ rbtn2.setBackgroundColor(Color.GREEN); }
        if(green3 == true){ rbtn3.setBackgroundColor(Color.GREEN); }
        if(green4 == true){ rbtn4.setBackgroundColor(Color.GREEN); }

        if(red1 == true){ rbtn1.setBackgroundColor(Color.RED); }
        if(red2 == true){ rbtn2.setBackgroundColor(Color.RED); }
        if(red3 == true){ rbtn3.setBackgroundColor(Color.RED); }
        if(red4 == true){ rbtn4.setBackgroundColor(Color.RED); }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and any onFinish call after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog() {
        // Each call makes a new dialog with the passage_2001 layout and replaces the static
        // reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2001);
        diol.show();
    }

    /**
     * Dismisses the dialog last stored in diol, so openDialog must have run before this.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
