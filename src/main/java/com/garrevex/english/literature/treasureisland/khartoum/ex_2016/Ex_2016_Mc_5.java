/*
 * Runs one timed multiple-choice question with four options and a two-minute countdown, then
 * stores the score in the "KTreExams" SharedPreferences under "2016_MUCH_5". The question and
 * option texts are read from static fields of Ex_2016_Start when the activity is created. Grading
 * happens through calculate(), either when the user presses the next button for the first time or
 * when the countdown runs out. After grading, the next button's text becomes "Next", and a second
 * press moves on to Ex_2016_TF_1. Timer state, option colours, enabled flags, the score text and
 * the button text are written to the instance Bundle and repainted when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2016;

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

public class Ex_2016_Mc_5 extends AppCompatActivity {


    String EX2016_MC_Q5;
    String EX2016_MC_AN51;
    String EX2016_MC_AN52;
    String EX2016_MC_AN53;
    String EX2016_MC_AN54;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;



    private Button btnnext;
    private Button btnexe;

    private TextView ch_header;

    View header;

    /**
     * The red/green flags record which option backgrounds were coloured during grading, so
     * onRestoreInstanceState can paint them again after recreation.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * The edit flags hold each option's enabled state as it was captured at save time or read back
     * at restore time.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    TextView marks;
    /**
     * 120000 ms gives a two-minute limit. mTimeLeftInMillis starts at this value and is
     * overwritten on every tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in epoch milliseconds, set by startTimer. It lets the remaining time be
     * recomputed after recreation.
     */
    private long mEndTime;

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
        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // The header views are only looked up outside landscape, so in landscape ch_header and
        // header stay null.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE){

            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2016);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // These static fields must already be filled by Ex_2016_Start, or the question and options
        // are shown with no text.
        EX2016_MC_Q5 = Ex_2016_Start.ThChMC_Q5;
        EX2016_MC_AN51 = Ex_2016_Start.ThChMC_AN51;
        EX2016_MC_AN52 = Ex_2016_Start.ThChMC_AN52;
        EX2016_MC_AN53 = Ex_2016_Start.ThChMC_AN53;
        EX2016_MC_AN54 = Ex_2016_Start.ThChMC_AN54;

        ques.setText(EX2016_MC_Q5);
        rbtn1.setText(EX2016_MC_AN51);
        rbtn2.setText(EX2016_MC_AN52);
        rbtn3.setText(EX2016_MC_AN53);
        rbtn4.setText(EX2016_MC_AN54);

        // Shows the starting value (02:00) before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so the answer is only scored
        // when the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // A fresh timer starts only on first creation. On recreation onRestoreInstanceState
        // restarts it from the saved deadline.
        if(savedInstanceState==null) {
            startTimer();
        }


    }

    /**
     * Scores the chosen option into "2016_MUCH_5": option 2 writes 1 and options 1, 3 and 4 write
     * 0. It colours the choice, reads the stored value back into the marks label and then locks
     * all four options.
     */
    public void calculate(){
        SharedPreferences prefs=getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The key is reset to 0 first, so if no option is checked the score shown is 0.
        editor.putInt("2016_MUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2016_MUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_MUCH_5", 1);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2016_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2016_MUCH_5", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read returns the value just
        // put even before it is written to disk.
        int mark = prefs.getInt("2016_MUCH_5", 0);

        // Option 2 is painted green whatever was chosen, so after grading the user always sees the
        // correct option.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(mark) + "  marks");
        // Disabling the options freezes the answer. onSaveInstanceState reads these enabled states
        // back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button text acts as the grading state. Before grading, a press scores the answer and
     * stops the timer; once the text is "Next", a press opens Ex_2016_TF_1.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("Next")){
            Intent intent = new Intent(this, Ex_2016_TF_1.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view){
        Intent exam = new Intent(this, KTreExams.class);
        startActivity(exam);
    }

    /**
     * Starts a countdown from mTimeLeftInMillis that ticks every second. It records the deadline
     * first so the remaining time can be rebuilt after recreation.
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

            // On timeout the answer is graded automatically, and the button switches to "Next" so
            // the next press navigates instead of grading again.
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
     * Converts milliseconds to mm:ss, with the seconds truncated. For example, 90500 ms gives 90
     * s, which is 1 minute and 30 seconds, so the counter shows 01:30.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the timer values, the score and button texts, and every option's enabled and colour
     * flags. Without them, rotation would restart the question unanswered.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());

        outState.putString("next", btnnext.getText().toString());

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

        // This value is shown at once, and if the timer was running it is replaced below by the
        // time left to the saved deadline.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // If the deadline was 120000 ms after start and the screen rotated 30 s later, the time
        // left becomes about 90000 ms and the countdown resumes from there.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never enabled, so ones that were not locked keep the
        // state the layout gives them.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        // Red is applied after green, so an option with both flags ends up red.
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    /**
     * Cancelling the timer stops onFinish from running calculate() after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
