/*
 * Runs a timed true/false quiz with three questions, each answered by one of a pair of radio
 * buttons, with a five-minute countdown that starts on a fresh launch. The first press of the next
 * button, or the timer running out, calls calculate. calculate scores each question 0 or 2 in the
 * "TreasCh" preferences, colours the chosen buttons, shows a toast per answered question and locks
 * the answers. Once the button's label has changed, the next press opens TreCh_3_TF_3. Timer,
 * marks, label, lock and colour state are carried across recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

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

public class TreCh_3_TF_2 extends AppCompatActivity {
    /**
     * The buttons form three pairs, one per question: rbtn1/rbtn2, rbtn3/rbtn4 and rbtn5/rbtn6; in
     * each pair the odd-numbered button scores 0 and the even-numbered one scores 2.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    private TextView ch_header;
    View header;
    private Button btnnext,btnexe;
    public static Dialog diol3;
    String q1, q2, q3;
    /**
     * Set by calculate for the chosen buttons and reapplied as backgrounds after recreation;
     * calculate only ever sets green2, green4, green6 and red1, red3, red5.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6;
    /**
     * Snapshot of each button's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private TextView marks;

    private static final long START_TIME_IN_MILLIS = 300000; //5min
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick; it seeds the timer and the displayed text.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, kept so a recreated activity can subtract the time that
     * passed during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext= findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // The header views are looked up and styled only outside landscape orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts come from static fields of TreCh_3_Start, not from the launching Intent.
        q1=TreCh_3_Start.ThTF04;
        q2=TreCh_3_Start.ThTF05;
        q3=TreCh_3_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full time, "05:00", before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without scoring, so only the next button can then
        // trigger calculate.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted instead by onRestoreInstanceState, from the saved
        // end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the current choices, marks them in colour, shows the correct statements and disables
     * all six buttons. Called from next and from the timer's onFinish.
     */
    public void calculate() {
        SharedPreferences pref3 = getSharedPreferences("TreasCh", MODE_PRIVATE);
        // This local editor named edit3 shadows the boolean field of the same name inside this
        // method.
        SharedPreferences.Editor edit3 = pref3.edit();
        // Resets all three scores first, so an unanswered question counts 0 instead of keeping a
        // score from an earlier run.
        edit3.putInt("Ch_3_TF_4",0);
        edit3.putInt("Ch_3_TF_5",0);
        edit3.putInt("Ch_3_TF_6",0);
        edit3.apply();
        // An odd-numbered button is the wrong answer: it stores 0 and turns red; the even-numbered
        // branches store 2 and turn green.
        if(rbtn1.isChecked()){
            edit3.putInt("Ch_3_TF_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit3.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            edit3.putInt("Ch_3_TF_4",2);
            green2 = true;
            edit3.apply();
        }

        if(rbtn3.isChecked()){
            edit3.putInt("Ch_3_TF_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            edit3.apply();
            red3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            edit3.putInt("Ch_3_TF_5",2);
            edit3.apply();
            green4 = true;
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            edit3.putInt("Ch_3_TF_6",0);
            edit3.apply();
            red5 = true;
        }

        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            edit3.putInt("Ch_3_TF_6",2);
            edit3.apply();
            green6 = true;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. Example: rbtn2, rbtn3 and rbtn6 checked gives 2+0+2 = 4, out of a maximum of 6.
        int x = pref3.getInt("Ch_3_TF_4",0);
        int y = pref3.getInt("Ch_3_TF_5",0);
        int z = pref3.getInt("Ch_3_TF_6",0);
        int total = x+y+z;

        // A toast appears only for questions where one of the pair was chosen.
        if(rbtn1.isChecked()||rbtn2.isChecked()){
            Toast.makeText(this,"Mr Trelawney told Jim that he will be the cabin boy",Toast.LENGTH_LONG).show();
        }
        if(rbtn3.isChecked()||rbtn4.isChecked()){
            Toast.makeText(this,"Squire Trelawney went to Bristol to rent a ship",Toast.LENGTH_LONG).show();
        }
        if(rbtn5.isChecked()||rbtn6.isChecked()){
            Toast.makeText(this,"Ship will be ready in three weeks",Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(total)+"  درجة");
        // Disabling the buttons locks the answers; onSaveInstanceState records this so it survives
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /**
     * The button's label selects the phase: until calculate has run, a press scores; afterwards it
     * navigates. onFinish sets the same label, so after a timeout the next press navigates.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")) {
            Intent myIntent = new Intent(TreCh_3_TF_2.this,TreCh_3_TF_3.class);
            startActivity(myIntent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens TreaExe without scoring or stopping the timer.
     */
    public void toexams (View v){
        Intent myIntent = new Intent(TreCh_3_TF_2.this, TreaExe.class);
        startActivity(myIntent);
    }

    private void startTimer() {
        // The absolute end time lets onRestoreInstanceState work out the remaining time after
        // recreation.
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
                // On timeout the test is scored and the label is switched, exactly as a first
                // press of next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 61500 ms gives 61 s, which shows as "01:01"; 300000 ms shows as "05:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The marks text and the button label are saved so that the scored state and the
        // next-button phase survive recreation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked as they change.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();


        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);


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
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);

        mTimeLeftInMillis = savedState.getLong("millisLeft");
        mTimerRunning = savedState.getBoolean("timerRunning");
        marks.setText(savedState.getString("mark"));
        btnnext.setText(savedState.getString("التالي"));
        updateCountDownText();

        // The timer is restarted only if it was running; if it had been stopped or had finished,
        // the saved remaining time is only displayed.
        if (mTimerRunning) {
            mEndTime = savedState.getLong("endTime");
            // Example: saved with 120000 ms left and recreated 5000 ms later, the timer resumes
            // with 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedState.getBoolean("edit1");
        edit2 = savedState.getBoolean("edit2");
        edit3 = savedState.getBoolean("edit3");
        edit4 = savedState.getBoolean("edit4");
        edit5 = savedState.getBoolean("edit5");
        edit6 = savedState.getBoolean("edit6");

        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}
        if(!edit5){rbtn5.setEnabled(false);}
        if(!edit6){rbtn6.setEnabled(false);}


        green1 = savedState.getBoolean("green1");
        green2 = savedState.getBoolean("green2");
        green3 = savedState.getBoolean("green3");
        green4 = savedState.getBoolean("green4");
        green5 = savedState.getBoolean("green5");
        green6 = savedState.getBoolean("green6");


        red1 = savedState.getBoolean("red1");
        red2 = savedState.getBoolean("red2");
        red3 = savedState.getBoolean("red3");
        red4 = savedState.getBoolean("red4");
        red5 = savedState.getBoolean("red5");
        red6 = savedState.getBoolean("red6");

        // The colour flags redraw the backgrounds that calculate had set before recreation.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5){rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6){rbtn6.setBackgroundColor(Color.GREEN);}

        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
        if(red5){rbtn5.setBackgroundColor(Color.RED);}
        if(red6){rbtn6.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks, so onTick and onFinish do not keep updating views or scoring
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
