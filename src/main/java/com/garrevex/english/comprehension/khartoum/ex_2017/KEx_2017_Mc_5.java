/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio-button
 * choices from static fields of KEx_2017_Start, then starts a two-minute countdown. calculate
 * grades the answer, either on the first press of the next button or when the timer finishes. It
 * stores 2 or 0 under "2017_CMUCH_5" in the "KCompreExams" preferences, colours the choices and
 * locks them. The button label doubles as state: once it reads "Next", a further press opens
 * KEx_2017_Mc_6, and timer, score, label and colour state pass through the saved-instance Bundle
 * so a recreated screen resumes.
 */
package com.garrevex.english.comprehension.khartoum.ex_2017;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class KEx_2017_Mc_5 extends AppCompatActivity {
    RadioButton  rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2017_MC_Q5, EX2017_MC_AN51, EX2017_MC_AN52, EX2017_MC_AN53, EX2017_MC_AN54;
    public static Dialog diol, diolMC1;
    TextView ques, marks;
    View header;
    private Button btnnext, btnexe;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds, updated on every tick so it can be displayed and saved.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock instant at which the countdown ends, used after recreation to work out how much
     * time really passed.
     */
    private long mEndTime;
    /**
     * 1000 * 60 * 2 = 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 1000*60*2;
    /**
     * Snapshots of each choice's enabled state, taken only while saving state and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These red and green flags record which backgrounds calculate painted, so
     * onRestoreInstanceState can repaint them.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;
    public KEx_2017_Mc_5(){
        super();
        this.mTimeLeftInMillis=START_TIME_IN_MILLIS;
        this.red4=false;
        this.green4=false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = (Button) findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2017);
        btnexe.setBackgroundResource(R.color.EX2017);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question and choice texts are read from static fields of KEx_2017_Start each time
        // the activity is created.
        EX2017_MC_Q5 = KEx_2017_Start.MC_Q5;
        EX2017_MC_AN51 = KEx_2017_Start.MC_AN51;
        EX2017_MC_AN52 = KEx_2017_Start.MC_AN52;
        EX2017_MC_AN53 = KEx_2017_Start.MC_AN53;
        EX2017_MC_AN54 = KEx_2017_Start.MC_AN54;
        ques.setText(EX2017_MC_Q5);
        rbtn1.setText(EX2017_MC_AN51);
        rbtn2.setText(EX2017_MC_AN52);
        rbtn3.setText(EX2017_MC_AN53);
        rbtn4.setText(EX2017_MC_AN54);
        updateCountDownText();
        // Tapping the countdown stops it without grading; onFinish then never runs, so grading
        // happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On a fresh start the timer begins here; after recreation, onRestoreInstanceState decides
        // whether to restart it.
        if(savedInstanceState ==null) {
            startTimer();
        }
    }



    /**
     * Each checked choice writes its score to the editor and paints its background; only the
     * fourth scores 2. The score is read back right after apply, which updates the in-memory
     * values at once. Example: fourth choice checked gives "2  marks", nothing checked gives "0
     * marks".
     */
    public void calculate() {

        SharedPreferences sharedPref4 = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref4.edit();
        // Writing 0 first means an unanswered question also stores 0 and overwrites any earlier
        // result.
        editor.putInt("2017_CMUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked() ) {
            editor.putInt("2017_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            this.red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_CMUCH_5", 0);
            this.red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2017_CMUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            this.red3=true;
        }
        // The fourth choice is the one scored as correct.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_CMUCH_5", 2);
            editor.apply();
            this.green4=true;
        }

        int s = sharedPref4.getInt("2017_CMUCH_5", 0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(s) + "  marks");
        // Disabling every choice freezes the graded answer; onSaveInstanceState records these
        // states so the lock survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Before grading, a press grades, stops the timer and relabels the button "Next"; once it
     * reads "Next", a press opens KEx_2017_Mc_6. onFinish sets the same label, so after time runs
     * out one press moves on.
     */
    public void next(View v) {

        if ("Next".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, KEx_2017_Mc_6.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        openDialog();
    }


    /**
     * The absolute end time is recorded before counting starts so a restore can subtract elapsed
     * wall-clock time.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() +mTimeLeftInMillis;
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
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }
    /**
     * Example: 75500 ms is 75 whole seconds, giving 1 minute 15 seconds and the text "01:15".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftText);
    }
    /**
     * Saves what the layout does not restore by itself: timer data, the score text, the button
     * label that marks whether grading happened, the enabled states and the colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
        this.edit1=rbtn1.isEnabled();
        this.edit2=rbtn2.isEnabled();
        this.edit3=rbtn3.isEnabled();
        this.edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",this.edit1);
        outState.putBoolean("edit2",this.edit2);
        outState.putBoolean("edit3",this.edit3);
        outState.putBoolean("edit4",this.edit4);
        outState.putBoolean("green1",this.green1);
        outState.putBoolean("green2",this.green2);
        outState.putBoolean("green3",this.green3);
        outState.putBoolean("green4",this.green4);
        outState.putBoolean("red1",this.red1);
        outState.putBoolean("red2",this.red2);
        outState.putBoolean("red3",this.red3);
        outState.putBoolean("red4",this.red4);


    }
    /**
     * Runs after onCreate on recreation, restoring labels and flags and restarting the timer with
     * the time actually left.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the end time was 90000 ms away at the save and the screen returns 5000
            // ms later, 85000 ms remain and the display resumes at 01:25.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        this.edit1=savedInstanceState.getBoolean("edit1");
        this.edit2=savedInstanceState.getBoolean("edit2");
        this.edit3=savedInstanceState.getBoolean("edit3");
        this.edit4=savedInstanceState.getBoolean("edit4");

        // This only ever disables; a choice saved as enabled keeps the enabled state of the
        // freshly inflated layout.
        if(!this.edit1)
            this.rbtn1.setEnabled(false);
        if(!this.edit2)
            this.rbtn2.setEnabled(false);
        if(!this.edit3)
            this.rbtn3.setEnabled(false);
        if(!this.edit4)
            this.rbtn4.setEnabled(false);

        this.green1=savedInstanceState.getBoolean("green1");
        this.green2=savedInstanceState.getBoolean("green2");
        this.green3=savedInstanceState.getBoolean("green3");
        this.green4=savedInstanceState.getBoolean("green4");
        this.red1=savedInstanceState.getBoolean("red1");
        this.red2=savedInstanceState.getBoolean("red2");
        this.red3=savedInstanceState.getBoolean("red3");
        this.red4=savedInstanceState.getBoolean("red4");
        if(this.green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(this.green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(this.green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(this.green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a choice with both flags set ends up red.
        if(this.red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(this.red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(this.red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(this.red4)
            rbtn4.setBackgroundColor(Color.RED);
    }


    /**
     * Shows the passage layout in a new dialog kept in the static diol field, which cancel later
     * closes.
     */
    public void openDialog() {

        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2017);

        diol.show();
    }

    /**
     * Expects openDialog to have run first so that diol holds a dialog.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling stops onTick and onFinish from updating views or grading after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
