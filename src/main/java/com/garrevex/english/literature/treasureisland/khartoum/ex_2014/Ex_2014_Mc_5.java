/*
 * Shows one timed multiple-choice question whose text and four options come from static fields of
 * Ex_2014_Start. It grades the chosen option into the KTreExams shared preferences and then leads
 * on to Ex_2014_TF_1. A two-minute CountDownTimer starts in onCreate, and either its onFinish or
 * the first press of the next button calls calculate, which stores a score of 0 or 1, colors the
 * options and disables them. The next button's label doubles as state: until it reads "Next" a
 * press grades, and after that a press moves on. onSaveInstanceState and onRestoreInstanceState
 * carry the timer, mark text, label, enabled flags and color flags across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2014;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

@SuppressWarnings("ALL")
public class Ex_2014_Mc_5 extends AppCompatActivity{

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;

    TextView marks;

    public static Dialog diolMC1;
    String EX2014_MC_Q5,EX2014_MC_AN51,EX2014_MC_AN52,EX2014_MC_AN53,EX2014_MC_AN54;


    /**
     * Two minutes, which updateCountDownText shows as 02:00.
     */
    private final static long START_TIME_IN_MILLIS = 120000;

    private TextView ch_header;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexe;


    /**
     * Enabled state of each option, read in onSaveInstanceState so that options disabled by
     * calculate stay locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Color flags set by calculate and replayed in onRestoreInstanceState to repaint the options
     * after recreation.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;


    View header;

    private CountDownTimer mCountDownTimer;

    /**
     * True only between startTimer and the timer finishing or being cancelled;
     * onRestoreInstanceState restarts the countdown only when this was saved as true.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick; it starts at the full two minutes and is the duration
     * given to each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a restored activity can subtract the
     * time that passed while it was gone.
     */
    private long mEndTime;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView) findViewById(R.id.mc_ques1);
        marks=(TextView) findViewById(R.id.marks);
        btnnext=(Button) findViewById(R.id.next);
        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header is only set up outside landscape orientation
        if (this.getResources().getConfiguration().orientation != 2){
            ch_header =  (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2014);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }



        btnexe =(Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnexe.setText(R.string.exams);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=(TextView)findViewById(R.id.marks);





        // The question and options are whatever the static fields of Ex_2014_Start hold when this
        // activity is created.
        EX2014_MC_Q5 = Ex_2014_Start.ThChMC_Q5;

        EX2014_MC_AN51 = Ex_2014_Start.ThChMC_AN51;
        EX2014_MC_AN52 = Ex_2014_Start.ThChMC_AN52;
        EX2014_MC_AN53 = Ex_2014_Start.ThChMC_AN53;
        EX2014_MC_AN54 = Ex_2014_Start.ThChMC_AN54;



        ques.setText(EX2014_MC_Q5);

        rbtn1.setText(EX2014_MC_AN51);
        rbtn2.setText(EX2014_MC_AN52);
        rbtn3.setText(EX2014_MC_AN53);
        rbtn4.setText(EX2014_MC_AN54);

        // Shows 02:00 at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown, so onFinish will not grade; grading then waits
        // for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the single answer. The stored score is first set to 0, and only a checked rbtn4
     * writes 1, so no choice or a wrong choice scores 0. apply() updates the in-memory preferences
     * at once, which is why the getInt below sees the value just written.
     */
    public void calculate(){
        // READ VALUE FROM SHARED PREFERENCE //
        SharedPreferences prefs = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // RESET THE SCORE BEFORE GRADING //
        editor.putInt("2014_MUCH_5",0);
        editor.apply();
        // A checked wrong option is painted red and flagged so its color can be replayed after
        // recreation.
        if(rbtn1.isChecked()){
            editor.putInt("2014_MUCH_5",0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2014_MUCH_5",0);
            red2 = true;
            editor.apply();

        }
        if(rbtn3.isChecked()){

            editor.putInt("2014_MUCH_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        // rbtn4 is the only option that earns the mark.
        if(rbtn4.isChecked()){

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_MUCH_5",1);
            editor.apply();
            green4 = true;
        }

        int value = prefs.getInt("2014_MUCH_5",0); // score read back from the preferences
        // rbtn4 is painted green whether or not it was chosen, so the right answer is revealed
        // after grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(value)+"  marks");

        // Locking the options keeps the graded answer from changing.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The first press, while the label is not yet "Next", grades, relabels and stops the timer; a
     * later press opens Ex_2014_TF_1. onFinish also relabels the button, so after time runs out
     * the first press already moves on.
     */
    public void next(View view){

        if(btnnext.getText().toString().equals("Next")) {
            Intent n= new Intent(this,Ex_2014_TF_1.class);

            startActivity(n);
        }
        else {

            calculate();
            btnnext.setText("Next");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    public void toexams(View view){

        Intent n= new Intent(this,KTreExams.class);

        startActivity(n);
    }

    /**
     * Records the end time before starting so a later restore can work out the remaining time from
     * the clock; counts down from mTimeLeftInMillis with one tick per second.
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
                // When time runs out the answer is graded as it stands, and the button is
                // relabeled so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    /**
     * Example: 95000 ms is 95 s, which is 1 minute and 35 seconds, shown as 01:35.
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

        // Counter state, mark text and button label are saved so the activity resumes at the same
        // step after rotation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

        // Read from the views at save time, so options disabled by calculate stay disabled.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Remaining time is rebuilt from the saved end time rather than the last tick. For
        // example, an end time 90000 ms after the start, restored 30000 ms after the start, leaves
        // 60000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();;
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is replayed; options saved as enabled are left as the layout creates
        // them.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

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

        // Red checks come after green ones, so an option with both flags set ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running calculate against a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
