/*
 * Runs a timed true/false quiz page with three questions, each answered by a pair of radio buttons
 * (rbtn1/rbtn2, rbtn3/rbtn4, rbtn5/rbtn6). onCreate binds the views, fills the question texts from
 * static fields of TreCh_2_Start and starts a five-minute CountDownTimer. Grading is done in
 * calculate. It runs either on the first press of the next button or when the timer runs out. It
 * stores each question's score in the "TreasCh" SharedPreferences, colors the chosen buttons,
 * shows the total and locks the answers. onSaveInstanceState and onRestoreInstanceState carry the
 * timer, score text, button label, lock state and color state across activity recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_2_TF_3 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    private Button btnexe,btnnext;
  RadioButton rbtn1, rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView marks ;
    public static Dialog diol3;
    TextView ques_1,ques_2,ques_3;
    String q1, q2, q3 ;



    //timer
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds. It starts at START_TIME_IN_MILLIS, 300000 ms, which is shown
     * as 05:00, and is overwritten on each tick and on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time, based on System.currentTimeMillis, at which the countdown should end. It is
     * saved so a recreated activity can subtract the time spent away.
     */
    private long mEndTime;
    /**
     * Enabled state of each radio button, captured when state is saved; it becomes false once
     * calculate has locked the answers.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by calculate when the matching button was painted green, so the color can be reapplied
     * after recreation. In this screen calculate sets only green1, green3 and green6.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Red counterpart of the green flags; the trailing initializer applies only to red6, though
     * boolean fields default to false anyway.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = findViewById(R.id.ques_1);
       ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
          rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // In landscape the header views are neither looked up nor styled, so ch_header and header
        // stay null in that orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)  {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);

            //for Header
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
            ch_header.setTextColor(Color.WHITE);
        }



        //timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
       marks = findViewById(R.id.marks);



        // The question strings are read once here from static fields of TreCh_2_Start; a later
        // change to those fields does not reach the TextViews.
        q1=TreCh_2_Start.ThTF07;
        q2=TreCh_2_Start.ThTF08;
        q3=TreCh_2_Start.ThTF09;

                ques_1.setText(q1);
               ques_2.setText(q2);
              ques_3.setText(q3);


     //timer

        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The display keeps its last value
        // and the answers stay open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

if (mCountDownTimer != null) mCountDownTimer.cancel();
mTimerRunning = false;
            }
        });
        // Only a fresh start begins the countdown here. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline instead, so only that path starts it.
        if (savedInstanceState == null) {
            startTimer();
            }

    } // end onCreate



    /**
     * Scores each question at 2 for the correct choice and 0 otherwise, for a total from 0 to 6;
     * here the correct choices are rbtn1, rbtn3 and rbtn6. For example, checking rbtn1, rbtn4 and
     * rbtn6 stores 2, 0 and 2 and shows 4. Each checked button is painted and its color flag is
     * set for restore.
     */
    public void calculate() {


        SharedPreferences sharedPreferences= getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

// Resetting first means a question left unanswered scores 0 instead of keeping a value stored by
// an earlier attempt.
editor.putInt("Ch_2_TF_7",0);
editor.putInt("Ch_2_TF_8",0);
editor.putInt("Ch_2_TF_9",0);
editor.apply();




if(rbtn1.isChecked()){

            editor.putInt("Ch_2_TF_7",2);
            rbtn1.setBackgroundColor( Color.GREEN);
            green1=true;
            editor.apply();
}
if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_7",0);
            red2=true;
            editor.apply();
    }


   if(rbtn3.isChecked()) {

            editor.putInt("Ch_2_TF_8",2);
            rbtn3.setBackgroundColor( Color.GREEN);
            editor.apply();
            green3=true;
   }
if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_TF_8",0);
            editor.apply();

            red4=true;
   }

   if(rbtn5.isChecked()){
       rbtn5.setBackgroundColor( Color.RED);


       editor.putInt("Ch_2_TF_9",0);
       editor.apply();

red5=true;
   }
if(rbtn6.isChecked()) {

            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_TF_9",2);
            editor.apply();

            green6=true;
}
        // apply() updates the in-memory preferences immediately, so these reads already see the
        // scores written above.
        int totalmarks=sharedPreferences.getInt("Ch_2_TF_7",0)+
                sharedPreferences.getInt("Ch_2_TF_8",0)+
                sharedPreferences.getInt("Ch_2_TF_9",0);

        // Extra feedback for the third question, shown whichever of its two answers was chosen;
        // nothing is shown if it was left blank.
        if (rbtn5.isChecked()||rbtn6.isChecked()) {
            Toast.makeText(TreCh_2_TF_3.this, "Dr Livesey did", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(totalmarks) + "  درجة");
// Locking every choice makes grading final; onSaveInstanceState reads these enabled states so the
// lock survives recreation.
rbtn1.setEnabled(false);rbtn2.setEnabled(false);rbtn3.setEnabled(false);rbtn4.setEnabled(false);
            rbtn5.setEnabled(false);rbtn6.setEnabled(false);

    }
    /**
     * The next button works in two steps keyed on its label. While the label differs from the
     * literal below, a press grades, stops the timer and sets that label. Once it matches, a press
     * opens TreCh_2_TF_4.
     */
    public void next (View v){
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(TreCh_2_TF_3.this, TreCh_2_TF_4.class);
            startActivity(intent);
        }
        else {
            calculate();


            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    } // end next


   /**
    * Opens TreaExe without grading or touching the timer.
    */
   public void toexams (View v){
        Intent i=new Intent(TreCh_2_TF_3.this,TreaExe.class);
        startActivity(i);
    }



    //timer part

    private void startTimer() {
        // The deadline is stored before starting so that onRestoreInstanceState can recompute the
        // remaining time from the clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks about once per second, copying the remaining time into mTimeLeftInMillis and
        // refreshing the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out the answers are graded automatically and the label is switched,
            // so the next press moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 125400 ms gives 125 s,
        // shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    //When program get pause
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // These keys must match the ones read back in onRestoreInstanceState.
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the literal itself; it tells the restored
        // screen whether grading has already happened.
        savedInstanceState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than being tracked as they
        // change.
        edit1 = rbtn1.isEnabled();edit2 = rbtn2.isEnabled();edit3 = rbtn3.isEnabled();edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();edit6 = rbtn6.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("edit5", edit5);savedInstanceState.putBoolean("edit6", edit6);

        // The color flags let the restored screen repaint the graded buttons.
        savedInstanceState.putBoolean("green1", green1);savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);savedInstanceState.putBoolean("green4", green4);
        savedInstanceState.putBoolean("green5", green5);savedInstanceState.putBoolean("green6", green6);

        savedInstanceState.putBoolean("red1", red1);savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putBoolean("red5", red5);savedInstanceState.putBoolean("red6", red6);

    }

    //Go back when program resume
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the views are already bound. The saved remaining time is shown
        // first and is replaced below if the timer was running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent away is subtracted from the deadline: a saved endTime 200000 ms ahead,
            // restored 3000 ms later, gives 197000 ms. If the deadline has already passed, the
            // value is zero or negative and the new timer finishes at once, which grades the
            // answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");edit6 = savedInstanceState.getBoolean("edit6");
        // Only locked buttons are touched; a true flag leaves the button as the layout created it.
        if(!edit1)rbtn1.setEnabled(false);if(!edit2)rbtn2.setEnabled(false);if(!edit3)rbtn3.setEnabled(false);
        if(!edit4)rbtn4.setEnabled(false);if(!edit5)rbtn5.setEnabled(false);if(!edit6)rbtn6.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");red6 = savedInstanceState.getBoolean("red6");

if(green1)rbtn1.setBackgroundColor(Color.GREEN);
if(green2)rbtn2.setBackgroundColor(Color.GREEN);
if(green3)rbtn3.setBackgroundColor(Color.GREEN);
if(green4)rbtn4.setBackgroundColor(Color.GREEN);
if(green5)rbtn5.setBackgroundColor(Color.GREEN);
if(green6)rbtn6.setBackgroundColor(Color.GREEN);

// Red is applied after green, so red would win if a button had both flags; calculate sets at most
// one of them per button.
if(red1)rbtn1.setBackgroundColor(Color.RED);
if(red2)rbtn2.setBackgroundColor(Color.RED);
if(red3)rbtn3.setBackgroundColor(Color.RED);
if(red4)rbtn4.setBackgroundColor(Color.RED);
if(red5)rbtn5.setBackgroundColor(Color.RED);
if(red6)rbtn6.setBackgroundColor(Color.RED);

    }



    @Override
    protected void onDestroy() {
        // Cancelling stops further tick and finish callbacks, so onFinish cannot grade on a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
