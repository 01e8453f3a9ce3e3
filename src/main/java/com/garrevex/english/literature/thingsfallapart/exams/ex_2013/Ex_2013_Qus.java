/*
 * Runs the timed, three-question written part of the exam and grades it. Question and option text
 * come from static fields of Ex_2013_Start, and a six-minute CountDownTimer runs alongside.
 * Grading is triggered either by the first press of the next button or by the timer finishing. It
 * writes a 0 or 1 per question into the "ThingsExams" preferences, where Ex_2013_Report later sums
 * them. The next button's label acts as the phase flag: once it reads the post-grading text,
 * pressing it moves to Ex_2013_Mc_1 and verify may reveal answers. Colours, enabled state, label
 * and timer are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2013;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Qus extends AppCompatActivity {

    private EditText etxt1,etxt2,etxt3;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    private Button btnnext,btnexe,btnverify;
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    private TextView marks;
    /**
     * Per-answer-box colour flags set by verify (yellow), and by calculate (green or red);
     * onRestoreInstanceState repaints from them, since the backgrounds are not rebuilt otherwise.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Snapshot of each box's enabled state taken in onSaveInstanceState, so boxes already graded
     * stay locked after recreation.
     */
    private boolean edit1,edit2,edit3;
    View header,tail;
    private TextView ch_header;
    public static Dialog diol;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 360000 ms is 360 s, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; after recreation the remaining time is recomputed from it so time keeps
     * passing while the activity is rebuilt.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);


        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);


        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the window out of screenshots and recent-apps previews while the exam
        // is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // the header only exists outside the landscape layout
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2013);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }

        UIUtil.showKeyboard(Ex_2013_Qus.this,etxt1);

        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These statics must already be filled by Ex_2013_Start before this activity opens;
        // otherwise the views get null text.
        q1 = Ex_2013_Start.ThingsEx_q1;
        q2 = Ex_2013_Start.ThingsEx_q2;
        q3 = Ex_2013_Start.ThingsEx_q3;


        q1_1 = Ex_2013_Start.ThingsEx_q1Ans1;
        q1_2 = Ex_2013_Start.ThingsEx_q1Ans2;

        q2_1 = Ex_2013_Start.ThingsEx_q2Ans1;
        q2_2 = Ex_2013_Start.ThingsEx_q2Ans2;


        q3_1 = Ex_2013_Start.ThingsEx_q3Ans1;
        q3_2 = Ex_2013_Start.ThingsEx_q3Ans2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);


        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);



        answer1_1 = "eighteen";
        answer1_2 = "18";
        answer1_3 = "";

        answer2_1 = "arth"; // Earth Goddess
        answer2_2 = "oddess";
        answer2_3 = "";

        // Question 3 is matched with a contains that ignores case, so "was murdered" and "Killed"
        // both pass.
        answer3_1 = "killed"; // had been killed
        answer3_2 = "murdered";
        answer3_3 = "";
        answer3_4 = "";



        // Shows 06:00 before the first tick arrives.
        updateCountDownText();

        // tapping the counter stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer may not exist yet if the view is tapped very early, hence the null
                // check; remaining time stays frozen and the bundle records the timer as stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }


        });


        // Only a fresh start launches the timer; on recreation onRestoreInstanceState restarts it
        // with the remaining time if it was running.
        if(savedInstanceState == null ) {
            startTimer();
        }


    }



    /**
     * Grades all three boxes, stores 1 or 0 per question, shows the total and locks the boxes.
     * Each question's pass test and fail test are exact negations, so exactly one branch runs and
     * every key is written on every call.
     */
    public void calculate()
    {
        final SharedPreferences examresult = getSharedPreferences("ThingsExams", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = examresult.edit();


            // Exact match ignoring case: "18" and "Eighteen" pass, while " 18" or "18 years" fail
            // because nothing is trimmed or searched.
            if(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2))
            {
                etxt1.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2013_Q1", 1);
                green1=true;
                editor.apply();
            }
            if(!(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)))
            {
                etxt1.setBackgroundColor(Color.RED);

                editor.putInt("EX2013_Q1", 0);
                editor.apply();
                red1=true;


            }

            // Case-sensitive substring test for both fragments. "earth goddess" passes because the
            // fragments leave out the first letters, but "EARTH GODDESS" fails.
            if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))
            {
                etxt2.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2013_Q2", 1);
                editor.apply();
                green2=true;
            }
            if(!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)))
            {
                etxt2.setBackgroundColor(Color.RED);
                editor.putInt("EX2013_Q2", 0);
                editor.apply();
                red2=true;

            }

            // Lower-casing with Locale.ROOT keeps the test independent of the device language, so
            // "He was Murdered" becomes "he was murdered" and matches.
            if(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2013_Q3", 1);
            green3=true;
            editor.apply();

        }
            if(!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)))
        {
            etxt3.setBackgroundColor(Color.RED);


            editor.putInt("EX2013_Q3", 0);
            red3=true;
            editor.apply();


        }



        // Reading back right after apply() sees the new values, because apply updates the
        // in-memory preferences at once and writes to disk later.
        final int result1 = examresult.getInt("EX2013_Q1", 0);
        final int result2 = examresult.getInt("EX2013_Q2", 0);
        final int result3 = examresult.getInt("EX2013_Q3", 0);

        final int total = result1+result2+result3;


        // Total out of 3, for example 1+0+1 gives "2/3" followed by the suffix.
        marks.setText(Integer.toString(total)+"/3 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);



    }

    /**
     * Does nothing until grading has happened, detected by the next-button label or the "Time
     * Over" counter text. Each box that fails its question's test is overwritten with a model
     * answer and painted yellow. The boxes are disabled by then, so the stored 0 score is not
     * changed.
     */
    public void verify(View view)
    {
        if ((btnnext.getText().toString()).equals("التالي") || (mTextViewCountDown.getText().toString()).equals("Time Over"))
        {


            if((!(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2))))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1=true;
            }
            if(!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Earth Goddess");
                yellow2=true;
            }
            if(!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1) || etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("had been killed");
                yellow3=true;
            }
        }
    }


    /**
     * First press grades and stops the timer; the relabelled button then navigates on the second
     * press. The label comparison must use the same literal text that is set here and in onFinish.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(Ex_2013_Qus.this,Ex_2013_Mc_1.class);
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
    }

    public void toexams(View view)
{
    Intent intent = new Intent(Ex_2013_Qus.this, ThingExams.class);
    startActivity(intent);

}


    private void startTimer() {
        // Recorded before starting so a save during the countdown can recompute the remaining
        // time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts from the current remaining time, not from the full six minutes, so a restarted
        // timer continues where it left off.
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


    /**
     * Integer division drops the milliseconds: 125999 ms gives 125 s, shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes =(int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds =(int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }





    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);


        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);


        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);


        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);

        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label text;
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي",btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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

        // A yellow flag alone means the answer was revealed; green is applied afterwards and wins
        // for a correct answer.
        if(yellow1 && !red1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        // Red shows only when the answer was not revealed; a wrong answer that verify filled in
        // stays yellow, as the next checks enforce.
        if(red1 && !yellow1)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3)
        {
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only ever disables; boxes not graded keep the enabled state they get from onCreate.
        if(!edit1)
        {
            etxt1.setEnabled(false);
        }
        if(!edit2)
        {
            etxt2.setEnabled(false);
        }
        if(!edit3)
        {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline 30 s in the future gives 30000 ms. A stopped timer skips
            // this, so the frozen value stays on screen and no timer is started.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents onTick or onFinish from touching views or grading after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
