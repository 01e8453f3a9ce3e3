/*
 * Presents one multiple-choice question with a two-minute countdown, grades the chosen answer and
 * then opens the next question screen. onCreate copies the question and four answer texts from
 * static fields of GEx_2012_Start and starts the CountDownTimer. Grading runs in calculate(),
 * triggered by the first press of the next button or by the timer's onFinish; it writes the score
 * to the GThingsExams preferences, colors and disables the choices. The next button's label
 * doubles as the graded flag that next() tests. Timer, label, mark text, enabled states and color
 * flags pass through the saved-instance Bundle so a configuration change keeps the question's
 * state.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2012;

import android.app.Dialog;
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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2012_Mc_1 extends AppCompatActivity {


    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    public static Dialog diolMC1;


    String EX2012_MC_Q1,EX2012_MC_AN11,EX2012_MC_AN12,EX2012_MC_AN13,EX2012_MC_AN14;
    /**
     * Also the starting value of mTimeLeftInMillis, which afterwards holds whatever time is left
     * rather than the full two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;  //2:00
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown ends; saved so a recreated screen can work out
     * the real remaining time instead of reusing the value frozen at save time.
     */
    private long mEndTime;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);
        btnnext=(Button)findViewById( R.id.next);
        // A secure window makes the system block screenshots and screen recording of the question.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;

        // In landscape the header views are not looked up, so ch_header and header stay null in
        // that orientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2012);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
        }


        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);



        // These are static fields of GEx_2012_Start, so that screen must have filled them before
        // this one opens; the text on rbtn2 is the one calculate() scores as right.
        EX2012_MC_Q1= GEx_2012_Start.ThingsMC_Q1;
        EX2012_MC_AN11= GEx_2012_Start.ThingsMC_AN11;
        EX2012_MC_AN12= GEx_2012_Start.ThingsMC_AN12;
        EX2012_MC_AN13= GEx_2012_Start.ThingsMC_AN13;
        EX2012_MC_AN14= GEx_2012_Start.ThingsMC_AN14;


        ques.setText(EX2012_MC_Q1);
        rbtn1.setText(EX2012_MC_AN11);
        rbtn2.setText(EX2012_MC_AN12);
        rbtn3.setText(EX2012_MC_AN13);
        rbtn4.setText(EX2012_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the choices stay enabled and the button
        // keeps its label until next() is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a recreated screen onRestoreInstanceState restarts the timer from the saved end time,
        // so starting one here too would leave two timers running.
        if(savedInstanceState==null){
            startTimer();
        }

    }


    /**
     * Resets key EX2012_MC_AN1 to 0 and sets it to 1 only when rbtn2 is checked; the checked wrong
     * choice gets the -65536 background, rbtn2 is shown green whatever was picked, and all choices
     * are disabled. Example: rbtn3 checked gives 0, rbtn3 colored -65536, rbtn2 green, mark text 0
     * plus the unit word; nothing checked also gives 0.
     */
    public void calculate(){
        SharedPreferences scores = this.getSharedPreferences("GThingsExams", 0);
        SharedPreferences.Editor Q = scores.edit();
        // Resetting first means a 1 from an earlier attempt cannot survive a wrong or empty
        // answer.
        Q.putInt("EX2012_MC_AN1",0);
        Q.apply();


        if (rbtn1.isChecked()) {
            Q.putInt("EX2012_MC_AN1",0);
            rbtn1.setBackgroundColor(-65536);
            red1 = true;
            Q.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            Q.putInt("EX2012_MC_AN1",1);
            green2 = true;
            Q.apply();

        }

        if (rbtn3.isChecked()) {
            Q.putInt("EX2012_MC_AN1",0);
            rbtn3.setBackgroundColor(-65536);
            Q.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(-65536);
            Q.putInt("EX2012_MC_AN1",0);
            Q.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written even though the disk write happens later.
        int MC = scores.getInt("EX2012_MC_AN1", 0);

        // green2 is set so that a restore repaints the right answer.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText((Integer.toString(MC)+"  " + "درجة"));

        // Disabling locks the answer in; onSaveInstanceState records these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Before grading, a press grades, relabels the button and stops the timer; once the label
     * equals the Arabic text tested here, a press opens GEx_2012_Mc_2.
     */
    public void next(View view){
        if("التالي".equals(btnnext.getText().toString())){

                startActivity(new Intent(this, GEx_2012_Mc_2.class));

        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from running calculate() again on a question already
            // graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
            }
    }

    public void toexams(View view){
        startActivity(new Intent(this, GThingExams.class));
    }

    /**
     * Counts down from mTimeLeftInMillis, not the full two minutes, so a restored screen continues
     * with what was left; the end time is recorded first so it can be saved.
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

            // When time runs out the question is graded as it stands and the button relabelled, so
            // the next press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Formats the remaining time as mm:ss with seconds truncated, e.g. 95400 ms gives 95 s, shown
     * as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Enabled states of the four choices, captured at save time and used on restore to disable
     * them again.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Per-choice color flags set when calculate() paints a background; a recreated view loses its
     * color, so restore repaints from these.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;
    private boolean green4=false;



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to its own text; restoring it is what tells next()
        // the question was already graded.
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

    /**
     * Runs after onCreate on recreation, so the views are already found and no timer has been
     * started yet.
     */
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
            // Rebuilding from the end time counts time spent during the change, e.g. end 60000 ms
            // ahead at save and restore 5000 ms later leaves 55000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // A fresh layout's choices start enabled, so only the disabled ones need changing.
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

        // Greens are applied before reds, so a choice with both flags ends with the -65536
        // background.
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

        if(red1){
            rbtn1.setBackgroundColor(-65536);
        }
        if(red2){
            rbtn2.setBackgroundColor(-65536);
        }
        if(red3){
            rbtn3.setBackgroundColor(-65536);
        }
        if(red4){
            rbtn4.setBackgroundColor(-65536);
        }




    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from touching this screen's views and
        // preferences after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
