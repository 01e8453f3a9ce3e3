/*
 * Runs a three-statement true/false quiz with one pair of radio buttons per statement and a
 * five-minute countdown. The countdown starts on a fresh launch. When the time runs out, or on the
 * first press of next, calculate stores 1 or 0 per statement under the keys that FCh_3_Report
 * later sums. It then colours the chosen buttons and locks them. After scoring, the next button's
 * label becomes "التالي", and that label is what sends a second press on to the report. The timer,
 * the mark text, the button label and the lock and colour flags are saved and restored, so a
 * screen rotation keeps the quiz state.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_3_TF_1 extends AppCompatActivity {

    /**
     * The buttons come in pairs per statement: rbtn1/rbtn2 answer the first, rbtn3/rbtn4 the
     * second and rbtn5/rbtn6 the third; rbtn1, rbtn4 and rbtn5 are the ones scored as correct.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private TextView marks;
    private Button btnnext, btnexe;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, updated on every tick and saved on recreation; it starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline, so that the time spent while the activity is being recreated is still
     * counted.
     */
    private long mEndTime;

    /**
     * 300000 ms is 300 s, which shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    TextView ques_1,ques_2,ques_3;
    /**
     * The statement texts come from static fields of FCh_3_Start, so they are whatever those
     * fields hold when this activity is created.
     */
    String q1,q2,q3;

    public static Dialog diol3;
    /**
     * Snapshots of each button's enabled state, taken only so they can go into the saved state.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * These record which buttons calculate painted, so that onRestoreInstanceState can repaint
     * them after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;

    View header;
    private TextView ch_header,mTextViewCountDown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1=FCh_3_Start.ThTF01;
        q2=FCh_3_Start.ThTF02;
        q3=FCh_3_Start.ThTF03;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, and only if it
        // was running; starting it here as well would give two timers that both call calculate.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    public void calculate(){
        SharedPreferences exe=getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=exe.edit();

                  // All three keys are reset first, so a statement with neither button checked
                  // scores 0 instead of keeping an earlier attempt's value.
                  editor.putInt("Ch_3_TF_1",0);
                  editor.putInt("Ch_3_TF_2",0);
                  editor.putInt("Ch_3_TF_3",0);
                  editor.apply();
                  if (rbtn1.isChecked()) {
                      editor.putInt("Ch_3_TF_1",1);
                      rbtn1.setBackgroundColor(Color.GREEN);
                      green1=true;
                      editor.apply();
                  }
                  if (rbtn2.isChecked()) {
                      rbtn2.setBackgroundColor(Color.RED);
                      editor.putInt("Ch_3_TF_1",0);
                      red2=true;
                      editor.apply();
                  }
                  if (rbtn3.isChecked()) {
                      editor.putInt("Ch_3_TF_2",0);
                      rbtn3.setBackgroundColor(Color.RED);
                      editor.apply();
                      red3 = true;
                  }
                  if (rbtn4.isChecked()) {
                      rbtn4.setBackgroundColor(Color.GREEN);
                      editor.putInt("Ch_3_TF_2",1);
                      editor.apply();
                      green4 = true;
                  }
                  if (rbtn5.isChecked()) {
                      rbtn5.setBackgroundColor(Color.GREEN);
                      editor.putInt("Ch_3_TF_3",1);
                      editor.apply();
                      green5 = true;
                  }
                  if (rbtn6.isChecked()) {
                      rbtn6.setBackgroundColor(Color.RED);
                      editor.putInt("Ch_3_TF_3",0);
                      editor.apply();
                      red6 = true;
                  }

                  // apply updates the preferences' in-memory values at once, so these reads
                  // already see the writes above. The sum ranges from 0 to 3; for example, rbtn1,
                  // rbtn3 and rbtn5 checked gives 1 + 0 + 1 = 2.
                  int mark=exe.getInt("Ch_3_TF_1",0)+exe.getInt("Ch_3_TF_2",0)
                          +exe.getInt("Ch_3_TF_3",0);
            marks.setText(Integer.toString(mark)+"  درجة");
                  // Locking the buttons freezes the answers once they are scored; this locked
                  // state is what onSaveInstanceState records as editN.
                  rbtn1.setEnabled(false);

                  rbtn2.setEnabled(false);

                  rbtn3.setEnabled(false);

                  rbtn4.setEnabled(false);

                  rbtn5.setEnabled(false);

                  rbtn6.setEnabled(false);

    }


    /**
     * The button's label is the state switch. The first press scores and cancels the timer, so
     * onFinish cannot score a second time. Any press after the label has become "التالي", whether
     * set here or by onFinish, opens the report.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            Intent n1=new Intent(this,FCh_3_Report.class);
            startActivity(n1);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this,OMF_exe.class));
    }
    /**
     * The deadline is fixed from the current remaining time, so a restart after rotation continues
     * the countdown instead of resetting it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks arrive about once a second; each one stores the remaining time and redraws the
        // counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timeout scores whatever is checked at that moment and switches the button to its
                // report-opening label, just like a first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds are split into minutes and seconds; for example, 185000 ms is 185 s, which
     * gives 3 and 5 and shows as "03:05".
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

        // The button's label is saved under the key "التالي", and onRestoreInstanceState reads it
        // back under the same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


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
        // The mark and the button label are restored first, so a quiz that was already scored
        // still shows its result and next still opens the report.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time is recomputed from the saved deadline, so time spent during rotation
        // is deducted. If the counter was tapped or scoring had already happened, timerRunning was
        // saved as false and no timer restarts.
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

        // The restored flags are only used to disable buttons; the freshly inflated buttons
        // otherwise keep their layout state.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }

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

        // Repainting uses the flags calculate set, so the colours shown before rotation come back
        // without calling calculate again.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }


        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the old instance's timer from ticking on, or from calling
        // calculate on its views, after the activity is destroyed or recreated.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
