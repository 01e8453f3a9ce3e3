/*
 * Runs a timed, three-question fill-in quiz. Question texts come from static fields of
 * Ch_23_Start, and answers are compared case-insensitively with fixed strings. calculate() stores
 * 2 or 0 points per question in the "ThingsCh" preferences and shows their sum out of 6. Grading
 * happens when the six-minute CountDownTimer finishes, or on the first next() press; after that
 * the button reads "التالي", next() opens Ch_23_Mc_1 and verify() reveals correct answers in
 * yellow. Timer, colours, enabled fields, marks and button text are saved on recreation and
 * reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_23_Qus_2 extends AppCompatActivity
{
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS=360000;
    private TextView mTextViewCountDown;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2,marks;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    /**
     * Records which background each answer field received, so onRestoreInstanceState can repaint
     * it after recreation.
     */
    private boolean yellow1,yellow2,yellow3=false,green1,green2,green3,red1,red2,red3;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and used as the duration whenever startTimer builds a new timer.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends; after recreation the remaining time is
     * derived from it.
     */
    private long mEndTime;
    private boolean edit1,edit2,edit3;
    private  TextView ch_header;
    View header,tail;
    public static Dialog diol;
    /**
     * calculate() and verify() compare only against answer1_1, answer2_1, answer2_2 and answer3_1.
     */
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and hides the screen content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // the chapter header exists only in the non-landscape layout
        if (getResources().getConfiguration().orientation != 2)
        {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_23);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch23);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields must already hold the question texts before this activity starts.
        q1 = Ch_23_Start.ThCh_q4;
        q2 = Ch_23_Start.ThCh_q5;
        q3 = Ch_23_Start.ThCh_q6;
        q1_1 =  Ch_23_Start.ThCh_q4_1;
        q1_2 =  Ch_23_Start.ThCh_q4_2;
        q2_1 =  Ch_23_Start.ThCh_q5_1;
        q2_2 =  Ch_23_Start.ThCh_q5_2;
        q3_1 =  Ch_23_Start.ThCh_q6_1;
        q3_2 =  Ch_23_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        answer1_1= "Okonkwo";
        answer1_2="";
        answer1_3="";
        // Question two accepts either the word or the digit.
        answer2_1="two";
        answer2_2="2";
        answer2_3="";
        answer3_1="Okonkwo";
        answer3_2="";
        answer3_3="";
        answer3_4="";
        // Shows 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels the timer without grading, so the display freezes at the
        // remaining time.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation the timer is restarted from onRestoreInstanceState instead, and only if
        // it was running.
        if (savedInstanceState==null) {
            startTimer();
        }
    }
    /**
     * Each field is tested twice with complementary conditions, so it gets exactly one of green or
     * red and one stored value of 2 or 0. apply() updates the in-memory preferences at once, so
     * the getInt calls below see the new values. Example: "okonkwo", "2", "x" gives 2 + 2 + 0 = 4,
     * shown as "4/6 درجة".
     */
    public void calculate()
    {
        SharedPreferences mPref = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mPref.edit();
        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch23_Q4",2);
            green1=true;
            edit.apply();
        }
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
        {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Ch23_Q4",0);
            edit.apply();
            red1=true;
        }
        // Case-insensitive, so "TWO" or "2" both score.
        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString()
                .equalsIgnoreCase(answer2_2))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch23_Q5",2);
            edit.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString()
                .equalsIgnoreCase(answer2_2))
        {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Ch23_Q5",0);
            edit.apply();
            red2=true;
        }
        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1)
        )
        {
            etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch23_Q6",2);
            green3=true;
            edit.apply();
        }
        if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            edit.putInt("Ch23_Q6",0);
            red3=true;
            edit.apply();
        }
        int sum1 = mPref.getInt("Ch23_Q4",0);
        int sum2 = mPref.getInt("Ch23_Q5",0);
        int sum3 = mPref.getInt("Ch23_Q6",0);
        int result = sum1 + sum2 + sum3;
        marks.setText(Integer.toString(result) + "/6 درجة");
        // Fields are locked after grading; onSaveInstanceState reads this enabled state back.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Does nothing until grading has happened (button relabelled) or time has run out. Each
     * still-wrong field is replaced by its correct answer and painted yellow; because the text
     * then matches, a second call changes nothing.
     */
    public void verify(View v)
    {
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Okonkwo");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString()
                    .equalsIgnoreCase(answer2_2))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("two");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)
                    )
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("Okonkwo");
                yellow3 = true;
            }
        }
    }
    /**
     * Two-stage button: the first press grades, stops the timer and relabels itself to "التالي";
     * the next press leaves for Ch_23_Mc_1.
     */
    public void next(View v) {

        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent y=new Intent(Ch_23_Qus_2.this,Ch_23_Mc_1.class);
            startActivity(y);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens the ThingExe screen.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(Ch_23_Qus_2.this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second ticks. mEndTime is set first so a restore
     * can subtract the time that passed while the activity was being recreated.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText()
    {

        // Example: 125500 ms gives 125 s, that is 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int)(mTimeLeftInMillis /1000 ) / 60;
        int seconds = (int)(mTimeLeftInMillis /1000) % 60;
        String timeformat = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeformat);
    }
    /**
     * Edit flags are taken from the fields' current enabled state at save time. The button label
     * is stored under the key "التالي".
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        edit1 =etxt1.isEnabled();
        edit2 =etxt2.isEnabled();
        edit3 =etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * The colour rules run in a fixed order: yellow, then green, then red without yellow, then red
     * with yellow. A field graded red and later revealed therefore ends yellow. Example: red1 and
     * yellow1 both true skips the third rule and the last rule paints it yellow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        if(yellow1&&!red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if(red1&&!yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if(red1&&yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        // Only disables fields; enabled is already the default for freshly inflated views.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // First shows the saved remaining time; if the timer was running it is replaced below by
        // the wall-clock figure.
        updateCountDownText();
        // Example: the saved end time was 200000 ms after save, and restore happens 3000 ms later,
        // so 197000 ms remain and the display shows 03:17.
        if (mTimerRunning)
        {
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Stops ticks reaching a destroyed activity's views; after recreation startTimer builds a new
     * timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
