/*
 * Runs one timed page of three true/false questions for the first chapter of a reading course,
 * with the question text read from static fields of TreCh_1_Start. A five-minute countdown starts
 * on a fresh launch, and grading runs either when the countdown ends or on the first press of the
 * next button. Grading stores a per-question score in the "TreasCh" preferences, colours the
 * chosen answers, locks them and shows the total. A second press of the next button, once its
 * label has been switched, opens the following question page. Timer state, the score text, the
 * button label, the lock states and the colour flags all pass through the instance-state bundle,
 * so a recreated page resumes where it left off.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_6 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnexe,btnnext;
    String q1,q2,q3;
    public static Dialog diol3;
    View header;
    private TextView ch_header,mTextViewCountDown,marks;
    /**
     * Lock state of each answer button, captured only while saving state and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags record which buttons grading painted, so the colours can be repainted after
     * recreation; calculate sets green only for buttons 1, 4 and 5, and red only for 2, 3 and 6.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; restore uses it to subtract the
     * time spent while the page was being recreated.
     */
    private long mEndTime;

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


        // The chapter header only exists in the portrait layout
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            header = findViewById(R.id.header);

            ch_header.setText(R.string.Tre_Ch_1);
            header.setBackgroundResource(R.color.ch1);
            int textColor = Color.WHITE;
            ch_header.setTextColor(textColor);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = TreCh_1_Start.ThTF016;
        q2 = TreCh_1_Start.ThTF017;
        q3 = TreCh_1_Start.ThTF018;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the countdown stops it without grading, leaving the last shown time frozen and
        // the next button unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState with the remaining time
        // instead, so it is never started twice.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the answers: each question has one preference key, worth 2 for the button counted
     * correct (1, 4 or 5) and 0 otherwise, so the total ranges from 0 to 6.
     */
    public void calculate(){

        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // All three scores are reset to 0 first, so an unanswered question scores 0 and no score
        // from an earlier attempt survives.
        editor.putInt("Ch_1_TF_16", 0);
        editor.putInt("Ch_1_TF_17", 0);
        editor.putInt("Ch_1_TF_18", 0);

        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_1_TF_16", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_16", 0);
            red2 = true;

            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_1_TF_17", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_17", 2);

            editor.apply();
            green4 = true;

        }

        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_18", 2);
            editor.apply();
            green5 = true;

        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_18", 0);

            editor.apply();
            red6 = true;


        }


        // apply() updates the in-memory preferences at once, so these reads already see the values
        // just written; for example, buttons 1, 3 and 5 checked give 2 + 0 + 2 = 4.
        int a = sharedPreferences.getInt("Ch_1_TF_16",0);
        int b = sharedPreferences.getInt("Ch_1_TF_17",0);
        int c = sharedPreferences.getInt("Ch_1_TF_18",0);
        int total = a+b+c;

        // This message appears whenever question two was answered at all, whichever of its two
        // buttons was chosen.
        if (rbtn3.isChecked() ||
                rbtn4.isChecked() )
        {
            Toast.makeText(this,"Dr Livesey not Trelawney",Toast.LENGTH_LONG).show();
        }

        marks.setText(Integer.toString(total)+"  درجة");

        // Locking every button keeps the shown score matching the colours; these disabled states
        // are what onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    /**
     * The button label acts as the page's state: before grading, a press grades and switches the
     * label; after that, a press opens TreCh_1_TF_7. The timer's onFinish switches the label the
     * same way.
     */
    public void next(View v){

        if ("التالي".contentEquals(btnnext.getText())){
            Intent nextQuestion = new Intent(this,TreCh_1_TF_7.class);
            startActivity(nextQuestion);
        }
        else {
            calculate();

            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate a second time after a manual
            // grading.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }


    }

    public void toexams(View view) {
        // The registration flag chooses between the full exercise list and the demo list.
        if (TreasureIsland.reg_TI.equals("GoToMain")){
            Intent toexams = new Intent(this, TreaExe.class);
            startActivity(toexams);
        }else {
            Intent toexams = new Intent(this, TreaExe_Demo.class);
            startActivity(toexams);
        }
    }

    private void startTimer() {
        // The end time is recorded before the countdown starts, so a later save can recompute the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second and stores the remaining time in mTimeLeftInMillis, which is the
        // value saved when the page is recreated.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the page is graded with whatever answers are selected, and
                // the next button is switched to navigation.
                mTimerRunning = false;


                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division splits the remaining time; for example, 125000 ms is 125 s, which gives
        // 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The score text and button label are saved as shown, so a page that was already graded
        // comes back graded without calling calculate again.
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key spelled the same as the navigation label itself, and
        // onRestoreInstanceState reads it back under that same key.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than kept up to date during
        // grading.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // This restore runs after onCreate, so it overwrites the empty score and default label
        // that onCreate set up.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time first; if the timer was running, the countdown is then
        // recomputed and restarted with a fresh display.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, if the saved end time is 40 s in the future when restore runs, the
            // restarted timer counts down from 40 s rather than the value saved at the last tick.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is applied, since recreated buttons start out enabled from the layout.
        if (!edit1){
            rbtn1.setEnabled(false);
        } if (!edit2){
            rbtn2.setEnabled(false);
        } if (!edit3){
            rbtn3.setEnabled(false);
        } if (!edit4){
            rbtn4.setEnabled(false);
        } if (!edit5){
            rbtn5.setEnabled(false);
        } if (!edit6){
            rbtn6.setEnabled(false);
        }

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


        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        } if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        } if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        } if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        } if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        } if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }


        // Red is applied after green, so a button carrying both flags ends up red.
        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        } if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        } if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        } if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        } if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        } if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a later onFinish from calling calculate on a
        // destroyed page.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
