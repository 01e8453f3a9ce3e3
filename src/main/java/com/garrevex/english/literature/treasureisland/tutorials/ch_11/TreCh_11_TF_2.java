package com.garrevex.english.literature.treasureisland.tutorials.ch_11;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

//Timed true/false question. The timer, the mark and the state of the answer
//buttons are saved in onSaveInstanceState() and restored in onRestoreInstanceState()
//so they survive a screen rotation.
public class TreCh_11_TF_2 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    public static Dialog diol3;
    
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; //remaining time, kept in a field so it can be saved and restored on rotation

     TextView ques_1,ques_2, ques_3,marks;
     RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
     String q1,q2,q3;

    private Button btnnext;
    private Button btnexe;
    private long mEndTime;


    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6 ;

    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6=false;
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


        // The true/false question uses only the first two buttons. The other four are hidden, but
        // calculate() and onSaveInstanceState() still disable and save them like the rest.
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        // Header views are looked up and styled only outside landscape, so ch_header and header
        // stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = TreCh_11_Start.ThTF04;


        ques_1.setText(q1);

        updateCountDownText();//update the TextView until the stopwatch runs out

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        //if activity is recreated the bundhl will be not empty which means the timer is runner already don't start new one
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Scores the answer and locks the question. Only the first button earns a mark: 2 if it is
     * checked, 0 in every other case, including no choice at all when time runs out. The stored
     * value is reset to 0 first so a mark from an earlier attempt is not kept.
     */
    public void calculate(){

        SharedPreferences prefs = this.getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = prefs.edit();
        mEditor.putInt("Ch_11_TF_4", 0);
        mEditor.apply();

        if (rbtn1.isChecked()) {
            mEditor.putInt("Ch_11_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            mEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            mEditor.putInt("Ch_11_TF_4", 0);
            red2 = true;
            mEditor.apply();
        }
        // Read back through the same preferences object. apply() updates the in-memory values at
        // once, so the mark just written is the one shown, e.g. "2  درجة".
        int result5 = prefs.getInt("Ch_11_TF_4", 0);
        marks.setText(Integer.toString(result5) + "  " + "درجة");
        //تعطيل الأزرار
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

//the button that check the answers and go to the next question
    public void next(View view) {

        // The button label doubles as the state. Once it reads this text, the answer has been
        // scored, by a tap or by the timer, and a tap moves on to the report instead of scoring
        // again.
        if("التالي".contentEquals(btnnext.getText())){
            Intent newact = new Intent(this, TreCh_11_Report.class);
            startActivity(newact);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {

        Intent newact = new Intent(this, TreaExe.class);
        startActivity(newact);
    }
    /**
     * Records the wall-clock end time before starting, so onRestoreInstanceState can tell how much
     * time really passed while the activity was recreated. The countdown starts from whatever
     * mTimeLeftInMillis holds, not always from START_TIME_IN_MILLIS.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            //every n milisc0nd (1000 ms=1sec) make the following set of action
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;//count down by 1 sec
                updateCountDownText();//update the TextView until the stopwatch runs out

            }
            //when the stopwatch finish do the following
            @Override
            public void onFinish() {
                // When time runs out, the current choice is scored just as if the button had been
                // tapped. The label is switched so the next tap leaves the question.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();//begin the stopwatch

    }

    //update the TestView with the new text (the current time)
    private void updateCountDownText() {

        //calculate the minutes of the TimeLeftInMillis
        //divide with 1000 to convert the mili sec into sec
        //divide by 60 to get the min
        //calculate the sec of the TimeLeftInMillis
        // %60 to get the rest of the division (the sec of the min)
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seccond = (int) (mTimeLeftInMillis / 1000) % 60;
        //concatenate the new time and substitute the "%02d" with the values of minutes and seccond and convert it into string
        //Locale.getDefault(); for showing contents according to user locale specification which is in Android phone
        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seccond);
        mTextViewCountDown.setText(timeLeftFormated);//substitue the current number with the new time

}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());

        // The label is saved under a key equal to that same text, so next() still knows after a
        // rotation whether the answer was scored.
        outState.putString("التالي", btnnext.getText().toString());

        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);


        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Set before updateCountDownText() so the saved time is displayed even when the timer is
        // not restarted.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText(); // return the timer to its normal UI

        // Remaining time is recomputed from the saved end time rather than taken from millisLeft,
        // so time spent during the rotation still counts. Example: end time 1,000,030,000 ms and
        // now 1,000,020,000 ms leaves 10,000 ms, shown as 00:10.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        //Check if editable
         edit1=savedInstanceState.getBoolean("edit1");
         edit2=savedInstanceState.getBoolean("edit2");
         edit3=savedInstanceState.getBoolean("edit3");
         edit4=savedInstanceState.getBoolean("edit4");
         edit5=savedInstanceState.getBoolean("edit5");
         edit6=savedInstanceState.getBoolean("edit6");

        // Restoring only disables; a button saved as enabled keeps the state the new layout gives
        // it.
        if (edit1==false) {rbtn1.setEnabled(false);}
        if (edit2==false) {rbtn2.setEnabled(false);}
        if (edit3==false) {rbtn3.setEnabled(false);}
        if (edit4==false) {rbtn4.setEnabled(false);}
        if (edit5==false) {rbtn5.setEnabled(false);}
        if (edit6==false) {rbtn6.setEnabled(false);}
        //Check if green
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        //Check if red
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");

        if (green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        if (green5) {rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6) {rbtn6.setBackgroundColor(Color.GREEN);}

        // Red is applied after green, so if both flags were set for one button, red wins.
        if (red1) {rbtn1.setBackgroundColor(Color.RED);}
        if (red2) {rbtn2.setBackgroundColor(Color.RED);}
        if (red3) {rbtn3.setBackgroundColor(Color.RED);}
        if (red4) {rbtn4.setBackgroundColor(Color.RED);}
        if (red5) {rbtn5.setBackgroundColor(Color.RED);}
        if (red6) {rbtn6.setBackgroundColor(Color.RED);}

    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
