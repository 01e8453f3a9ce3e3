/*
 * Runs the last timed true/false quiz screen of chapter 4: three statements, each answered by a
 * pair of radio buttons (1–2, 3–4, 5–6). onCreate binds the views, loads the statements from
 * static strings on TreCh_4_Start and starts a five-minute countdown. calculate writes each
 * question's score to the "TreasCh" preferences, shows the sum and locks the answers. It is
 * reached either from the first press of the next button or from the timer's finish, and after
 * that the relabelled button opens TreCh_4_Report. Timer, mark text, label, lock and colour flags
 * go through the instance-state bundle when the screen is recreated.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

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

public class TreCh_4_TF_6 extends AppCompatActivity
{
    private Button btnnext,btnexe;
    private TextView ch_header;

    private TextView marks;
    /**
     * Snapshot of each radio button's enabled state, taken only in onSaveInstanceState and read
     * back in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by calculate to record which checked buttons were painted green (counted right) or red
     * (counted wrong), so the colours can be repainted after recreation.
     */
    private boolean green1, red1,green2, red2,green3, red3,green4, red4,green5, red5,green6, red6=false;

    RadioButton rbtn1 ,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    String q1, q2, q3;
    TextView ques_1,ques_2,ques_3;

    //timer start
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;


    /**
     * Begins at 300000 ms, which is 5 minutes. It is then updated by every tick and, on
     * recreation, by the restored value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Absolute clock time in ms when the countdown ends. Keeping it lets a restored screen deduct
     * the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    View header;
    public static Dialog diol3;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);



        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);


        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        // Only portrait gets the chapter title and header colour. In landscape ch_header and
        // header remain null.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            // In landscape
        } else
        {
            // In portrait
            // Get the view
            ch_header = (TextView) findViewById(R.id.ch_header);

            //set the title
            ch_header.setText(R.string.Tre_Ch_4);

            // Get the view
            header = findViewById(R.id.header);

            //set the color
            header.setBackgroundResource(R.color.ch4);

            ch_header.setTextColor(Color.WHITE);

        }

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);



        q1=TreCh_4_Start.ThTF016;
        q2=TreCh_4_Start.ThTF017;
        q3=TreCh_4_Start.ThTF018;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Paints 05:00 before the timer's first tick arrives.
        updateCountDownText();
        // A tap on the counter cancels the countdown and clears mTimerRunning. No code here starts
        // it again, and restore will not resume a timer saved as not running.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer is started only on a fresh launch. After recreation, onRestoreInstanceState
        // runs later and resumes it if it was running.
        if(savedInstanceState==null)
            startTimer();



    }

    /**
     * Scores the answers. For this set rbtn2, rbtn3 and rbtn5 are the buttons worth 2, and their
     * partners are worth 0, so the total lies between 0 and 6. For example, rbtn2, rbtn3 and rbtn6
     * checked gives 2 + 2 + 0 = 4.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Zeroes all three scores first, so a question left unanswered counts 0 instead of keeping
        // an older value.
        editor.putInt("Ch_4_TF_16",0);
        editor.putInt("Ch_4_TF_17",0);
        editor.putInt("Ch_4_TF_18",0);
        editor.apply();

        if (rbtn1.isChecked())
        {
            editor.putInt("Ch_4_TF_16",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        // Checks run in button order, so when both buttons of a pair are checked, the later
        // block's write decides that question's score.
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_16",2);
            green2=true;
            editor.apply();
        }
         if (rbtn3.isChecked())
        {
            editor.putInt("Ch_4_TF_17",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_17",0);
            editor.apply();
            red4=true;
        }
        if (rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_18",2);
            editor.apply();
            green5=true;
        }
        if (rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_18",0);
            editor.apply();
            red6=true;
        }

        // Sums through the same preferences object. apply makes the in-memory values visible
        // immediately, so the freshly written scores are the ones added.
        int mark = sharedPreferences.getInt("Ch_4_TF_16",0)

                +sharedPreferences.getInt("Ch_4_TF_17",0)

                +sharedPreferences.getInt("Ch_4_TF_18",0)

                ;

        marks.setText(Integer.toString(mark) + "  درجة");
        // Locks every answer once it is graded. The lock is recorded in onSaveInstanceState.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }



    /**
     * The button label decides the step. Before grading, a press grades, sets the label and stops
     * the timer. Once the label matches, a press opens the chapter report screen.
     */
    public void next(View view)
    {

        if ( "التالي".equals(btnnext.getText().toString())  )
        {
            Intent intent =new Intent(this, TreCh_4_Report.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from calling calculate again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view)
    {
        Intent intent =new Intent(this,TreaExe.class);
        startActivity(intent);
    }


    private void startTimer()
    {
        // The end time is taken before the timer starts, so a restore can derive the time left
        // from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in one-second steps, storing each remaining value for display and saving.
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
                // On timeout the current answers are graded and the label is set, so one more
                // press leaves the screen.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Converts milliseconds into whole minutes and seconds. For example, 61999 ms is 61 s, giving
     * 1 and 1, displayed as 01:01. Any leftover milliseconds are discarded.
     */
    private void updateCountDownText()
    {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);

        outState.putBoolean("timerRunning",mTimerRunning);

        outState.putLong("endTime",mEndTime);

        outState.putString("mark",marks.getText().toString());

        // The label is stored under its own text as the key. Restoring it puts next() back at the
        // same step.
        outState.putString("التالي",btnnext.getText().toString());

        // The lock is read from the buttons directly, because calculate disables them without
        // setting the edit fields.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Resumes from the saved end time, not the saved remainder, so time lost during recreation
        // is deducted. For example, an end of 500,000 and a clock reading of 470,000 leave 30,000
        // ms.
        if (mTimerRunning)
        {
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

        // Only disabling is restored. Buttons that were enabled keep what the new layout gives
        // them.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);

        // Red runs after green, so a button with both flags set is shown red.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3)rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);
    }




    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks cannot touch the views after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
