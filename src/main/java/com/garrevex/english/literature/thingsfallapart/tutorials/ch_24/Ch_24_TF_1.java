/*
 * Runs a timed two-question true/false quiz screen. onCreate binds the shared true_false layout,
 * hides the fifth and sixth radio buttons, shows two question strings from Ch_24_Start and starts
 * a five-minute countdown. Grading happens in calculate, which is reached either from the first
 * press of the next button or from the timer's onFinish. It writes per-question scores into the
 * "ThingsCh" preferences, colours the chosen answers and locks every radio button. The button's
 * label doubles as state: once it shows the post-grading text, the next press opens Ch_24_Report,
 * and timer, mark, label and per-button flags are carried across recreation through the
 * saved-instance Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_24_TF_1 extends AppCompatActivity {
    private TextView ch_header;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    View header;
    String q1;
    String q2;
    String q3;

    /**
     * Enabled state of rbtn1 to rbtn6, captured only in onSaveInstanceState and reapplied in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Flags for a wrongly chosen answer, kept so its red background can be repainted after
     * recreation; calculate sets only red2 and red3.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;
    /**
     * Flags for a correctly chosen answer, kept for repainting after recreation; calculate sets
     * only green1 and green4.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    //Timer
    private TextView marks;
    private Button btnnext;
    private Button btnexe;

    /**
     * Five minutes, 300000 ms, allowed for the quiz.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick; it seeds each new CountDownTimer and feeds the mm:ss
     * text.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown reaches zero, so a restored activity can work
     * out how much time is still left.
     */
    private long mEndTime;
    //Dialog
    public static Dialog diol3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext=findViewById(R.id.next);
        // Only two questions are asked, so the third answer pair is disabled and hidden. That
        // leaves rbtn1/rbtn2 for the first question and rbtn3/rbtn4 for the second, as calculate
        // expects.
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        btnexe=findViewById(R.id.exe);

        int orientation = getResources().getConfiguration().orientation;

        // Header text and colours are set only outside landscape; the landscape branch does
        // nothing.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){

        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_24);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch24);
            ch_header.setTextColor(Color.WHITE);
        }
        //Initialize Var


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        //Questions
        q1= Ch_24_Start.ThTF01;
        q2= Ch_24_Start.ThTF02;
        q3= Ch_24_Start.ThTF03;

        // ques_3 gets no text here, in step with the hidden third answer pair.
        ques_1.setText(q1);
        ques_2.setText(q2);



        // Shows the starting mm:ss value, 05:00 on a fresh launch, before any tick has run.
        updateCountDownText();

        // Tapping the countdown stops it without grading. onFinish will then never fire, so
        // grading happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh launch the timer starts here; after recreation onRestoreInstanceState
        // restarts it only if it was running when saved.
        if (savedInstanceState == null) {
            startTimer();
        }}
        /**
         * Resets the three score keys to 0, then writes 2 for a correct pick (rbtn1 for the first
         * question, rbtn4 for the second) and 0 for a wrong one, colouring the pick green or red.
         * An unanswered question keeps the reset 0, so an earlier attempt's score does not carry
         * over. Every radio button is disabled at the end, so answers cannot change once graded.
         */
        public void calculate (){
            SharedPreferences sharedPrefs = getSharedPreferences("ThingsCh", MODE_PRIVATE);//open shared preference
            SharedPreferences.Editor editor=sharedPrefs.edit();
            editor.putInt("Ch24_TF_1", 0);
            editor.putInt("Ch24_TF_2", 0);
            editor.putInt("Ch24_TF_3", 0);
            editor.apply();
            if (rbtn1.isChecked()){
                //Successful
                editor.putInt("Ch24_TF_1",2);
                rbtn1.setBackgroundColor(Color.GREEN);
                green1=true;
                editor.apply();
            }
            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                //Wrong
                editor.putInt("Ch24_TF_1",0);
                red2=true;
                editor.apply();
            }
            if (rbtn3.isChecked()){
                editor.putInt("Ch24_TF_2",0);
                rbtn3.setBackgroundColor(Color.RED);
                 //Wrong
                editor.apply();
                red3=true;
            }
            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.GREEN);
                //successful
                editor.putInt("Ch24_TF_2",2);
                editor.apply();
                green4=true;
            }
            // apply updates the in-memory preferences at once, so these reads see the scores just
            // written. Only the first two keys are summed, giving 0 to 4; for example, rbtn1 and
            // rbtn3 checked gives 2 + 0 = 2.
            int result=sharedPrefs.getInt("Ch24_TF_1", 0)+sharedPrefs.getInt("Ch24_TF_2", 0);
            marks.setText(Integer.toString(result)+"  درجة");
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
            rbtn5.setEnabled(false);
            rbtn6.setEnabled(false);
        }
        /**
         * Two-stage button: the first press grades, relabels the button and stops the timer. Once
         * the label matches the post-grading text, a press opens Ch_24_Report instead. The label
         * is the only thing that tells the stages apart, which is why it is saved with the
         * instance state.
         */
        public void next(View view) {
            if (btnnext.getText().toString().equals("التالي")){
                Intent nextq = new Intent(this, Ch_24_Report.class);
                startActivity(nextq);
            }else {
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning=false;
            }}
        /**
         * Opens ThingExe without grading or cancelling the countdown.
         */
        public void toexams(View view) {
            Intent toexam = new Intent(this, ThingExe.class);
            startActivity(toexam);
        }
        /**
         * Sets the end time to the current clock plus mTimeLeftInMillis, then starts a countdown
         * with one-second ticks over that remaining time. The new timer replaces the reference
         * held in mCountDownTimer.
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

                // On expiry the quiz is graded and the button relabelled, so the next press goes
                // straight to the report.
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
         * Turns the remaining milliseconds into whole seconds, then splits them into minutes and
         * seconds; for example, 125400 ms gives 125 s, shown as 02:05.
         */
        private void updateCountDownText() {
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

            String timeLeftFormatted = String.format(Locale.getDefault(),
                    "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);
        }
        /**
         * Saves the timer values, the mark text, the button label and the per-button enabled,
         * green and red flags. The label is stored under a key equal to the post-grading label
         * text.
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);
            outState.putString("mark", marks.getText().toString());
            outState.putString("التالي", btnnext.getText().toString());
            edit1=rbtn1.isEnabled();
            edit2=rbtn2.isEnabled();
            edit3=rbtn3.isEnabled();
            edit4=rbtn4.isEnabled();
            edit5=rbtn5.isEnabled();
            edit6=rbtn6.isEnabled();

            outState.putBoolean("edit1", edit1);
            outState.putBoolean("edit2", edit2);
            outState.putBoolean("edit3", edit3);
            outState.putBoolean("edit4", edit4);
            outState.putBoolean("edit5", edit5);
            outState.putBoolean("edit6", edit6);

            outState.putBoolean("green1", green1);
            outState.putBoolean("green2", green2);
            outState.putBoolean("green3", green3);
            outState.putBoolean("green4", green4);
            outState.putBoolean("green5", green5);
            outState.putBoolean("green6", green6);

            outState.putBoolean("red1", red1);
            outState.putBoolean("red2", red2);
            outState.putBoolean("red3", red3);
            outState.putBoolean("red4", red4);
            outState.putBoolean("red5", red5);
            outState.putBoolean("red6", red6);


        }

        @Override
        protected void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);

            mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");
            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));
            updateCountDownText();

            // While the timer was running, the time left is recomputed from the saved end time, so
            // time spent during recreation still counts. For example, an end time 90000 ms ahead
            // of now restarts the countdown at 01:30.
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

            edit1=savedInstanceState.getBoolean("edit1");
            edit2=savedInstanceState.getBoolean("edit2");
            edit3=savedInstanceState.getBoolean("edit3");
            edit4=savedInstanceState.getBoolean("edit4");
            edit5=savedInstanceState.getBoolean("edit5");
            edit6=savedInstanceState.getBoolean("edit6");
            // Only disabling is reapplied. Buttons saved as enabled keep whatever state onCreate
            // gave them.
            if (!edit1){
                rbtn1.setEnabled(false);}
            if (!edit2){
                rbtn2.setEnabled(false);}
            if (!edit3){
                rbtn3.setEnabled(false);}
            if (!edit4){
                rbtn4.setEnabled(false);}
            if (!edit5){
                rbtn5.setEnabled(false);}
            if (!edit6){
                rbtn6.setEnabled(false);}

            green1=savedInstanceState.getBoolean("green1");
            green2=savedInstanceState.getBoolean("green2");
            green3=savedInstanceState.getBoolean("green3");
            green4=savedInstanceState.getBoolean("green4");
            green5=savedInstanceState.getBoolean("green5");
            green6=savedInstanceState.getBoolean("green6");

            red1=savedInstanceState.getBoolean("red1");
            red2=savedInstanceState.getBoolean("red2");
            red3=savedInstanceState.getBoolean("red3");
            red4=savedInstanceState.getBoolean("red4");
            red5=savedInstanceState.getBoolean("red5");
            red6=savedInstanceState.getBoolean("red6");


            // Green is painted before red, so a button flagged both ways ends up red.
            if (green1){
                rbtn1.setBackgroundColor(Color.GREEN);}
            if (green2){
                rbtn2.setBackgroundColor(Color.GREEN);}
            if (green3){
                rbtn3.setBackgroundColor(Color.GREEN);}
            if (green4){
                rbtn4.setBackgroundColor(Color.GREEN);}
            if (green5){
                rbtn5.setBackgroundColor(Color.GREEN);}
            if (green6){
                rbtn6.setBackgroundColor(Color.GREEN);}
            if (red1){
                rbtn1.setBackgroundColor(Color.RED);}
            if (red2){
                rbtn2.setBackgroundColor(Color.RED);}
            if (red3){
                rbtn3.setBackgroundColor(Color.RED);}
            if (red4){
                rbtn4.setBackgroundColor(Color.RED);}
            if (red5){
                rbtn5.setBackgroundColor(Color.RED);}
            if (red6){
                rbtn6.setBackgroundColor(Color.RED);}

        }

    /**
     * Cancels the countdown so its callbacks stop once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
