/*
 * Shows the three true/false statements fetched by Ex_2009_Start, each answered with a pair of
 * radio buttons: rbtn1/rbtn2 for the first, rbtn3/rbtn4 for the second and rbtn5/rbtn6 for the
 * third. A nine-minute countdown runs. When it ends, or when the next button is first tapped,
 * calculate() stores 2 or 0 marks per statement in the CompreExams preferences, shows the total,
 * colours the chosen buttons and locks them. The button's label then changes, and the next tap
 * opens Ex_2009_Mc_1. Timer, mark, label, locks and colours are saved and restored across
 * recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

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

import java.util.Locale;

public class Ex_2009_TF_1 extends AppCompatActivity {

    View header;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown runs; saved so onRestoreInstanceState knows whether to restart it.
     */
    private boolean mTimerRunning;
    /**
     * Snapshots of each button's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Record which buttons calculate() coloured. Only green2, green3, green6, red1, red4 and red5
     * are ever set there; the rest stay false. They are saved because a view's background colour
     * is not restored on recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5;
    private boolean red6 = false;
    /**
     * Wall-clock time at which the countdown should reach zero; after recreation it is used to
     * subtract the time that passed in between.
     */
    private long mEndTime;

    String q1,q2,q3;

    TextView ques_1,ques_2,ques_3;
    private TextView marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnexe, btnnext;

    /**
     * 540000 ms is nine minutes.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Static so cancel() can close the dialog that openDialog() opened.
     */
    public static Dialog diol;
    public static Dialog diol3;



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



        // The header views are looked up and styled only outside landscape; in landscape,
        // ch_header and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2009);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2009);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Read straight from the static fields Ex_2009_Start filled; they are null if this screen
        // opens without that reply.
        q1 = Ex_2009_Start.TF_q1;
        q2 = Ex_2009_Start.TF_q2;
        q3 = Ex_2009_Start.TF_q3;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 09:00 before the first tick.
        updateCountDownText();
        // Tapping the countdown stops it. With mTimerRunning false, it is not resumed after
        // recreation, and grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On recreation, onRestoreInstanceState restarts the timer instead, and only if it was
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    // Scores the answers, marks them green or red and locks the choices
    public void calculate(){

        // All three keys are reset to 0 first, so an unanswered statement scores 0 and a score
        // from an earlier attempt does not carry over.
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2009_TF_1", 0);
        editor.putInt("2009_TF_2", 0);
        editor.putInt("2009_TF_3", 0);
        editor.apply();

        // rbtn1 is the wrong answer to the first statement and leaves 0, while rbtn2 stores 2. The
        // same pattern gives 2 for rbtn3 and rbtn6.
        if(rbtn1.isChecked()){
            editor.putInt("2009_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_TF_1",	2);
            green2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("2009_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2009_TF_2", 0);
            editor.apply();
            red4 = true;

        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2009_TF_3", 0);
            editor.apply();
            red5 = true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_TF_3", 2);
            editor.apply();
            green6 =true;
        }

        int sum;
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // put. Example: with rbtn2, rbtn4 and rbtn6 checked, the sum is 2 + 0 + 2 = 4; the maximum
        // is 6.
        sum = sharedPreferences.getInt("2009_TF_1",	0) +
                sharedPreferences.getInt("2009_TF_2", 0) +
                sharedPreferences.getInt("2009_TF_3", 0) ;
        marks.setText(Integer.toString(sum)+"  "+"درجة");
        // Locking every button keeps the shown mark and colours in step with the answers.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



    }

    public void next(View view){
        // The label doubles as state. Once it is set, grading has already happened and the tap
        // navigates; before that, the tap grades and stops the timer, so a second tap never grades
        // again.
        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ex_2009_TF_1.this, Ex_2009_Mc_1.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;}
    }

    /**
     * Opens the passage so the student can reread it during the test.
     */
    public void toexams(View view){
        openDialog();
    }

    private void startTimer() {
        // Records the wall-clock end so that a restore can work out the real remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so onSaveInstanceState saves the remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the answers and sets the label, so the next tap goes
                // straight on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 75000 ms is 75 s, which gives 1 minute and 15 seconds, shown as 01:15; 540000
        // ms shows 09:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot call calculate() on a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button text is stored under the label string itself as its key and read back with
        // the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled state is read from the views here, because the edit flags are not kept up to
        // date anywhere else.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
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
        // When the timer was stopped, this saved value is the time shown after the restore.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: the saved endTime lies 300000 ms after the save, and the activity returns 2000
        // ms later, so the timer restarts with 298000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disabling is restored; a true flag leaves the button as the recreated view has it.
        if(edit1==false){rbtn1.setEnabled(false);}
        if(edit2==false){rbtn2.setEnabled(false);}
        if(edit3==false){rbtn3.setEnabled(false);}
        if(edit4==false){rbtn4.setEnabled(false);}
        if(edit5==false){rbtn5.setEnabled(false);}
        if(edit6==false){rbtn6.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");


        // Reapplies the colours calculate() set, which the recreated views do not keep.
        if(green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4==true){rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5==true){rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6==true){rbtn6.setBackgroundColor(Color.GREEN);}
        if(red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if(red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if(red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if(red4==true){rbtn4.setBackgroundColor(Color.RED);}
        if(red5==true){rbtn5.setBackgroundColor(Color.RED);}
        if(red6==true){rbtn6.setBackgroundColor(Color.RED);}



    }

    public void openDialog(){
        // Each call builds a new Dialog and stores it in diol, replacing any earlier one.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2009);
        diol.show();

    }
    /**
     * Closes the latest passage dialog; diol is null until openDialog() has run.
     */
    public void cancel(View v){diol.cancel();}
}
