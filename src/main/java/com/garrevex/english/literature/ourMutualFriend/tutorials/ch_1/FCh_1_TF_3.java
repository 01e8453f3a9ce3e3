/*
 * A five-minute timed true/false quiz screen that shows three statements, each answered with a
 * pair of radio buttons (rbtn1/rbtn2, rbtn3/rbtn4, rbtn5/rbtn6). The statements are read from
 * static fields of FCh_1_Start. Grading happens either on the first press of the next button or
 * when the timer runs out. Grading stores a 0 or 1 per question in the "OMF_exe" preferences,
 * shows the total and locks the buttons. The timer deadline, the marks text, the button label and
 * the enabled and colour flags are saved in the instance state bundle so a recreated activity (for
 * example after rotation) looks and behaves the same.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_1;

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
import com.garrevex.english.literature.ourMutualFriend.OurMutualFriend;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_EXE_Demo;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_1_TF_3 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    Button btnnext,btnexe;
    public static Dialog diol3;
    private TextView mTextViewCountDown;
    private TextView marks; String q1,q2,q3;
    private TextView ch_header; View header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 300000 ms is 5 minutes, so the counter starts at "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is a wall-clock deadline. It lets the remaining time be recomputed after recreation
     * instead of trusting a stale tick value.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * The green and red flags record which buttons calculate() coloured, because background
     * colours are not kept when the activity is recreated.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // The chapter header is filled in only outside landscape; in landscape ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header =  findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(-1);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // These static fields must have been set by FCh_1_Start before this screen opens.
        q1=FCh_1_Start.ThChp13_ans;
        q2=FCh_1_Start.ThChp14_ans;
        q3=FCh_1_Start.ThChp15_ans;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // This draws "05:00" at once, before the timer's first tick about a second later.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, so mTimeLeftInMillis freezes and
        // the quiz stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if needed, so two timers never run together.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Every key is reset to 0 first, so an unanswered question scores 0 and no score from an
        // earlier attempt carries over.
        editor.putInt("Ch_1_TF_7", 0);
        editor.putInt("Ch_1_TF_8", 0);
        editor.putInt("Ch_1_TF_9", 0);
        editor.apply();
        // In each pair the first button is the wrong answer (red, 0) and the second the right one
        // (green, 1), except the last pair, where rbtn5 is right and rbtn6 wrong.
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_1_TF_7", 0);
            rbtn1.setBackgroundColor(Color.RED);   red1=true;   editor.apply();

        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_7", 1);
            green2=true; editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_1_TF_8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_8", 1);
            editor.apply();
            green4=true;
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_9", 1);
            editor.apply();
            green5=true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_9", 0);
            editor.apply();
            red6=true;
        }

        // The scores are read back right after apply(), which updates the in-memory preferences
        // straight away. For example, choosing rbtn2, rbtn3 and rbtn5 gives 1 + 0 + 1 = 2.
        int marksfor_TF8 = prefs.getInt("Ch_1_TF_7", 0);
        int marksfor_TF9 = prefs.getInt("Ch_1_TF_8", 0);
        int marksfor_TF10 = prefs.getInt("Ch_1_TF_9", 0);


        int total = marksfor_TF8 + marksfor_TF9 + marksfor_TF10;
        marks.setText(Integer.toString(total) +"  درجة");

        // Disabling locks the answers after grading; onSaveInstanceState records this so it
        // survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }
    /**
     * The button label acts as a two-state switch. The first press grades, relabels the button and
     * stops the timer; once the label matches the string, a press opens FCh_1_Report. Because
     * onFinish also relabels, after a timeout a single press opens the report.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())){Intent i=new Intent(FCh_1_TF_3.this,FCh_1_Report.class);startActivity(i);}
        else {
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;}
    }
    public void toexams(View view){
        // The full exercise list opens only when reg_OMF equals "GoToMain"; any other value opens
        // the demo list.
        if ( OurMutualFriend.reg_OMF.equals("GoToMain")) startActivity(new Intent(this,OMF_exe.class));
        else  startActivity(new Intent(this,OMF_EXE_Demo.class)) ;
    }
    /**counter**/
    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restart after restore keeps
        // the original end point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks once a second; storing millisUntilFinished keeps mTimeLeftInMillis
        // current for onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                // When time runs out, grading runs automatically, just like the first press of
                // next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    private void updateCountDownText() {
        // For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05".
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
        outState.putString("mark", marks.getText().toString());
        // The label is saved so next() keeps its two-state behaviour after recreation.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled state is read from the buttons at save time, so it reflects whether
        // calculate() has already run.
        edit1=rbtn1.isEnabled();edit2=rbtn2.isEnabled(); edit3=rbtn3.isEnabled(); edit4=rbtn4.isEnabled(); edit5=rbtn5.isEnabled(); edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);outState.putBoolean("edit2", edit2);outState.putBoolean("edit3", edit3);outState.putBoolean("edit4",edit4 );outState.putBoolean("edit5", edit5);outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1",green1);outState.putBoolean("green2",green2);outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);outState.putBoolean("green5",green5);outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);outState.putBoolean("red2",red2);outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);outState.putBoolean("red5",red5);outState.putBoolean("red6",red6);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // When the timer was running, the remaining time is recomputed from the saved deadline so
        // time spent during recreation still counts. For example, a deadline 10 s ahead with 3 s
        // spent restarts at 7000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");edit2=savedInstanceState.getBoolean("edit2");edit3=savedInstanceState.getBoolean("edit3");edit4=savedInstanceState.getBoolean("edit4");edit5=savedInstanceState.getBoolean("edit5");edit6=savedInstanceState.getBoolean("edit6");
        // These lines only disable buttons and never enable them, so an ungraded quiz keeps the
        // enabled buttons from its layout.
        if(!edit1) rbtn1.setEnabled(false);if(!edit2) rbtn2.setEnabled(false);if(!edit3) rbtn3.setEnabled(false);if(!edit4) rbtn4.setEnabled(false);if(!edit5) rbtn5.setEnabled(false);if(!edit6) rbtn6.setEnabled(false);


        green1=savedInstanceState.getBoolean("green1");green2=savedInstanceState.getBoolean("green2");green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");green5=savedInstanceState.getBoolean("green5");green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");red2=savedInstanceState.getBoolean("red2");red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");red5=savedInstanceState.getBoolean("red5");red6=savedInstanceState.getBoolean("red6");

        if(green1) rbtn1.setBackgroundColor(Color.GREEN);if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3) rbtn3.setBackgroundColor(Color.GREEN);if(green4) rbtn4.setBackgroundColor(Color.GREEN);
        if(green5) rbtn5.setBackgroundColor(Color.GREEN);if(green6) rbtn6.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so a button with both flags set would end up red.
        // calculate() sets only one flag per button, so this does not happen there.
        if(red1) rbtn1.setBackgroundColor(Color.RED);if(red2) rbtn2.setBackgroundColor(Color.RED);if(red3) rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);if(red5) rbtn5.setBackgroundColor(Color.RED);if(red6) rbtn6.setBackgroundColor(Color.RED);



    }



    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick or onFinish calls, including the one that would run
        // calculate() on this destroyed activity's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
