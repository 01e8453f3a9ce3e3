/*
 * A timed true/false quiz screen for chapter 12. onCreate shows three question texts taken from
 * static fields of FCh_12_Start, binds six radio buttons, and starts a five-minute countdown only
 * on a fresh launch. Grading happens in calculate, which runs when next is first pressed or when
 * the countdown finishes: it stores a 0 or 1 score per question in the "OMF_exe" preferences,
 * colours the chosen buttons, shows the total and disables all six buttons. After grading, next
 * relabels itself so that a second press opens FCh_12_Report. Timer, mark text, button label,
 * enabled states and colour flags are saved to the Bundle and reapplied when the activity is
 * recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_12;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_12_TF_1 extends AppCompatActivity {
    private Button btnnext,btnexe;
    private TextView ch_header ;
    /**
     * These flags mirror each button's enabled state and result colour so they can be written to
     * the Bundle. Only red6 has an explicit initializer; the others are false by field default.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;
    View header;
    private TextView marks,mTextViewCountDown;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6 ;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer. On restore, time spent during recreation is
     * subtracted using this value.
     */
    private long mEndTime;
    public static Dialog diol3;
    TextView ques_1,ques_2,ques_3;
    String  q1,q2,q3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        rbtn5=(RadioButton) findViewById(R.id.rbtn5);
        rbtn6=(RadioButton) findViewById(R.id.rbtn6);
        btnnext=(Button) findViewById(R.id.next);
        btnexe=(Button) findViewById(R.id.exe);

        // Header views are looked up only outside landscape, so ch_header and header stay null in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_12);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch12);
            ch_header.setTextColor(Color.WHITE);
        }

        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);







        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =(TextView) findViewById(R.id.marks);

        // Whatever the static fields of FCh_12_Start hold at this moment is what gets displayed.
        q1 = FCh_12_Start.ThTF01;
        q2 = FCh_12_Start.ThTF02;
        q3 = FCh_12_Start.ThTF03;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);



        updateCountDownText();
        // A tap on the countdown stops it for good. After that, grading happens only through next,
        // and the text keeps the last remaining time.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer itself, so starting one here as
        // well would run two timers.
        if (savedInstanceState == null){
            startTimer();}
    }

    /**
     * Grades the three answers into keys Ch_12_TF_1 to Ch_12_TF_3 and sums them. Each key is
     * scored by two buttons: rbtn1/rbtn2, rbtn3/rbtn4 and rbtn5/rbtn6.
     */
    public  void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor edite = prefs.edit();

        // All three scores are zeroed first, so an unanswered question counts 0 instead of a value
        // left from an earlier attempt.
        edite.putInt("Ch_12_TF_1",0);
        edite.putInt("Ch_12_TF_2",0);
        edite.putInt("Ch_12_TF_3",0);
        edite.apply();

        // rbtn1, rbtn4 and rbtn6 score 1 and turn green. rbtn2, rbtn3 and rbtn5 score 0 and turn
        // red.
        if (rbtn1.isChecked())
        {
            edite.putInt("Ch_12_TF_1",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            edite.apply();

        }

        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            edite.putInt("Ch_12_TF_1",0);
            red2 = true;
            edite.apply();
        }
        if (rbtn3.isChecked())
        {
            edite.putInt("Ch_12_TF_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            edite.apply();
            red3 = true;

        }

        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            edite.putInt("Ch_12_TF_2",1);
            edite.apply();

            green4 = true;

        }

        if (rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.RED);
            edite.putInt("Ch_12_TF_3",0);
            edite.apply();
            red5 = true;

        }
        if (rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.GREEN);
            edite.putInt("Ch_12_TF_3",1);
            edite.apply();

            green6 = true;

        }
        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Example: with rbtn1, rbtn3 and rbtn6 checked, the sum is 1 + 0 + 1 = 2.
        int result_ch_12_tf = prefs.getInt( "Ch_12_TF_1",0)+
                prefs.getInt( "Ch_12_TF_2",0)+
                prefs.getInt( "Ch_12_TF_3",0);


        marks.setText(Integer.toString(result_ch_12_tf)+"  درجة");
        // Disabling locks the answers. onSaveInstanceState records this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * next acts as a two-state button. The first press grades and stops the timer, and a later
     * press opens the report.
     */
    public void next(View v)
    {

        // The label is compared with the Arabic text that this method and onFinish set after
        // grading, so changing one copy of that text means changing all of them.
        if(  "التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, FCh_12_Report.class);
            startActivity(intent);}
        else {calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;}
    }

    /**
     * Opens OMF_exe without grading or cancelling the countdown.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline is taken from the current remaining time. A restart after restore therefore
        // keeps the original finish moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks come once per second. Each tick stores the remaining milliseconds so a save
        // captures the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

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
        long millisUntilFinished=mTimeLeftInMillis;
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The deadline is saved together with the remaining time, so a running timer can be
        // corrected for time that passed during recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the post-grading label text. Restoring it
        // also restores which branch next takes.
        outState.putString("التالي",btnnext.getText().toString());

        // The enabled state is read from the views here, because calculate disables them without
        // setting the edit flags.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Example: a timer started with 300000 ms at time T has mEndTime T+300000. Restoring at
        // T+120000 restarts it with 180000 ms left.
        if(mTimerRunning) {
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

        // Buttons are only ever disabled here. A true flag leaves the view in the state the layout
        // created.
        if(!edit1) {rbtn1.setEnabled(false);}
        if(!edit2) {rbtn2.setEnabled(false);}
        if(!edit3) {rbtn3.setEnabled(false);}
        if(!edit4) {rbtn4.setEnabled(false);}
        if(!edit5) {rbtn5.setEnabled(false);}
        if(!edit6) {rbtn6.setEnabled(false);}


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

        // Red is applied after green, so red would win if both flags were set. calculate gives
        // each button at most one colour.
        if(green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5) {rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6) {rbtn6.setBackgroundColor(Color.GREEN);}

        if(red1) {rbtn1.setBackgroundColor(Color.RED);}
        if(red2) {rbtn2.setBackgroundColor(Color.RED);}
        if(red3) {rbtn3.setBackgroundColor(Color.RED);}
        if(red4) {rbtn4.setBackgroundColor(Color.RED);}
        if(red5) {rbtn5.setBackgroundColor(Color.RED);}
        if(red6) {rbtn6.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or a late onFinish from updating the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
