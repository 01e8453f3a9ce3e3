/*
 * Shows one timed multiple-choice question whose text and four options are read from static fields
 * of Ex_2016_Start. It grades the answer into the shared preferences file GTreExams under key
 * 2016_MUCH_1, then moves on to Ex_2016_Mc_2. A two-minute CountDownTimer starts on creation.
 * Either its onFinish or the first press of the next button calls calculate, which colours the
 * options, shows the mark, disables the choices and switches the button label so the next press
 * navigates instead. Timer state, mark text, button label and the disabled and coloured options
 * are saved in the instance-state Bundle, so recreation restores the graded screen and resumes the
 * countdown.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2016;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2016_Mc_1 extends AppCompatActivity {

    View header;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private TextView ch_header;
    String EX2016_MC_Q1;
    private Button btnnext;
    private Button btnexe;
    String EX2016_MC_AN11,EX2016_MC_AN12,EX2016_MC_AN13,EX2016_MC_AN14;
    public static Dialog diolMC1;


    /**
     * Two minutes: 60000 * 2 = 120000 ms, the starting value of mTimeLeftInMillis for a fresh
     * screen.
     */
    private static final long START_TIME_IN_MILLIS = 60000*2;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time. Each tick and each restore overwrites it, startTimer uses it as the timer
     * length, and updateCountDownText draws the mm:ss text from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant, based on System.currentTimeMillis, when the countdown should end. It is
     * saved so a restored screen subtracts the time spent away instead of resuming from the last
     * tick.
     */
    private long mEndTime;

    /**
     * Enabled state of each option captured at save time. These are false once calculate has run,
     * so restoring keeps a graded question locked.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which options calculate painted green or red, so onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean green1,green2,green3,green4 = false;
    private boolean red1,red2,red3,red4 = false;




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


        // The button to bring back the next question
        btnnext = (Button) findViewById(R.id.next);


        /* Blocking screenshots and screen recording of the exam */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //if screen orientation is in portrait
        if(getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {

            // Referring to the header text view
            ch_header = (TextView) findViewById(R.id.ch_header);

            // Setting the title of the header according to the chosen chapter
            ch_header.setText(R.string.GTre_EX2016);

            // Refers to the header background
            header = findViewById(R.id.header);

            // Changing the header background according to the chosen chapter
            header.setBackgroundResource(R.color.EX2016);
        }


        btnexe = (Button) findViewById(R.id.exe);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);


        marks = (TextView) findViewById(R.id.marks);



        // The question and answers are read once here; later changes to these static fields do not
        // reach this screen.
        EX2016_MC_Q1 = Ex_2016_Start.ThChMC_Q1;
        EX2016_MC_AN11 = Ex_2016_Start.ThChMC_AN11;
        EX2016_MC_AN12 = Ex_2016_Start.ThChMC_AN12;
        EX2016_MC_AN13 = Ex_2016_Start.ThChMC_AN13;
        EX2016_MC_AN14 = Ex_2016_Start.ThChMC_AN14;


        ques.setText(EX2016_MC_Q1);
        rbtn1.setText(EX2016_MC_AN11);
        rbtn2.setText(EX2016_MC_AN12);
        rbtn3.setText(EX2016_MC_AN13);
        rbtn4.setText(EX2016_MC_AN14);


        // Shows 02:00 before the first tick. On recreation it briefly shows that default until
        // onRestoreInstanceState replaces mTimeLeftInMillis and redraws.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. onFinish then never fires, and
        // the answer is checked only when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time, so there are never two timers and the time is not
        // reset to two minutes.
        if(savedInstanceState == null) {
            startTimer();
        }


    }





    /**
     * Grades the selected option. The key starts at 0, and only a checked fourth option writes 1.
     * apply() updates the in-memory preferences at once, so the getInt below sees the last value
     * written even though the disk write happens later. Example: with the fourth option checked
     * the stored value is 1 and the mark reads 1 followed by the suffix; with none checked it
     * stays 0.
     */
    public void calculate() {



        SharedPreferences sharedPref = getSharedPreferences("GTreExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("2016_MUCH_1",0);           //By default mark is 0
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2016_MUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_MUCH_1",0);
            red2 = true;
            editor.apply();


        }

        if (rbtn3.isChecked()) {

            editor.putInt("2016_MUCH_1",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_MUCH_1",1);
            editor.apply();
            green4 = true;

        }

        // The fourth option is painted green after the checks whatever was picked, so the correct
        // answer is always shown. green4 records this so it can be restored.
        int y = sharedPref.getInt("2016_MUCH_1",0);
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(y) + "  درجة");


        // Disabling all four options locks the answer. onSaveInstanceState reads these enabled
        // flags to keep the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button label doubles as the graded state. Before grading, a press calls calculate and
     * relabels the button. Once the label matches, whether set here or by onFinish, a press opens
     * the second question.
     */
    public void next(View view) {


        //If the answer has already been checked
        if ("التالي".contentEquals(btnnext.getText())){

            startActivity(new Intent(this, Ex_2016_Mc_2.class));


            //If the answer has not been checked yet


        } else {


            calculate();



                btnnext.setText("التالي");
                // Stopping the timer here keeps onFinish from calling calculate a second time on
                // an already graded question.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;



        }





    }





    public void toexams(View view) {

        startActivity(new Intent(this, GTreExams.class));


    }




    private void startTimer() {
        // The end time is fixed before the timer starts, so a later restore can work out the true
        // remaining time even if ticks were missed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms. Each tick stores the remaining time, so onSaveInstanceState always
        // saves a current value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000 ) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked, giving 0 if nothing is, and
                // relabels the button so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    private void updateCountDownText() {
        // Converts milliseconds to mm:ss with integer division. Example: 95000 ms is 95 s, which
        // gives 1 minute and 35 seconds, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;


        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime" , mEndTime);

        outState.putString("mark",marks.getText().toString());

        // The button label is saved under a key equal to the label text. Restoring it is what
        // tells next() whether the question was already graded.
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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

        // Runs after onCreate, so the views found there are ready to update.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved end time. If the end was due 30000 ms after the
        // save and recreation took 2000 ms, the new timer gets 28000 ms. A stopped timer is not
        // restarted, and the display keeps the saved remaining time.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; enabled ones keep the state the layout gives them.
        if(!edit1) {
            rbtn1.setEnabled(false);

        }

        if(!edit2){
            rbtn2.setEnabled(false);

        }

        if(!edit3) {
            rbtn3.setEnabled(false);

        }

        if(!edit4) {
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


        // Red is applied after green, so an option flagged both ways ends up red.
        if(red1) {
            rbtn1.setBackgroundColor(Color.RED);

        }

        if(red2){
            rbtn2.setBackgroundColor(Color.RED);

        }

        if(red3){
            rbtn3.setBackgroundColor(Color.RED);

        }

        if(red4) {
            rbtn4.setBackgroundColor(Color.RED);

        }




    }


    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views or calling calculate after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
