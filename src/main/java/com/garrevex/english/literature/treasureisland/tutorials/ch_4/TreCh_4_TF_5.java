/*
 * Runs a timed true/false quiz screen for chapter 4 with three statements, each answered by a pair
 * of radio buttons (1–2, 3–4, 5–6). onCreate binds the views, fills the statements from static
 * strings on TreCh_4_Start and starts a five-minute countdown. calculate grades the checked
 * buttons, stores a score per question in the "TreasCh" preferences, shows the total and locks the
 * buttons. Grading happens on the first press of the next button or when the timer runs out;
 * either way the button label is switched, so a further press opens TreCh_4_TF_6. Timer, score
 * text, button label, lock and colour state are carried across recreation in the instance-state
 * bundle.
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

public class TreCh_4_TF_5 extends AppCompatActivity
{
    private Button btnnext,btnexe;
    private TextView ch_header;

    private TextView marks;
    /**
     * Enabled state of each radio button. These are filled only while saving state and read back
     * on restore, and are not kept up to date in between.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Colour flags set by calculate: greenN means button N was checked and counted as right, redN
     * means it was checked and counted as wrong. They are saved so the colours can be repainted
     * after recreation.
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
     * Starts at the full 300000 ms, which is 5 minutes. onTick overwrites it with the remaining
     * time, and restore replaces it with the bundle's value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time in ms at which the countdown should reach zero. It is saved so a recreated
     * screen can subtract the time that passed while it was gone.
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
        // Header title and colour are set only in portrait. In landscape ch_header and header stay
        // null, so any later use of them must check the orientation first.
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



        q1=TreCh_4_Start.ThTF013;
        q2=TreCh_4_Start.ThTF014;
        q3=TreCh_4_Start.ThTF015;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows the starting value at once (300000 ms formats as 05:00) instead of leaving the
        // counter blank until the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown for good. Nothing here restarts it, and with
        // mTimerRunning false a later restore will not restart it either.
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
        // Only a fresh start launches the timer. On recreation, onRestoreInstanceState runs after
        // onCreate and decides whether to resume from the saved end time.
        if(savedInstanceState==null)
            startTimer();



    }

    /**
     * Grades the three answers. Checking rbtn1, rbtn3 or rbtn5 scores 2 for its question, and the
     * other button of each pair scores 0, so the total runs from 0 to 6. For example, rbtn1, rbtn4
     * and rbtn5 checked gives 2 + 0 + 2 = 4.
     */
    public void calculate()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Resets all three scores first, so an unanswered question counts 0 instead of keeping a
        // value from an earlier attempt.
        editor.putInt("Ch_4_TF_13",0);
        editor.putInt("Ch_4_TF_14",0);
        editor.putInt("Ch_4_TF_15",0);
        editor.apply();

        if (rbtn1.isChecked())
        {
            editor.putInt("Ch_4_TF_13",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        // The blocks run in button order. If both buttons of a pair were checked, the second
        // button's write of 0 would replace the first button's 2.
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_13",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("Ch_4_TF_14",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;

        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_14",0);
            editor.apply();
            red4=true;
        }
        if (rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_15",2);
            editor.apply();
            green5=true;
        }
        if (rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_15",0);
            editor.apply();
            red6=true;
        }

        // Reads back through the same preferences object. apply updates the in-memory copy at
        // once, so these sums see the values just written even before they reach disk.
        int mark = sharedPreferences.getInt("Ch_4_TF_13",0)

                +sharedPreferences.getInt("Ch_4_TF_14",0)

                +sharedPreferences.getInt("Ch_4_TF_15",0)

                ;

        marks.setText(Integer.toString(mark) + "  درجة");
        // Disabling all six buttons stops answers from changing after grading. onSaveInstanceState
        // records this lock so it survives recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }



    /**
     * Two-step handler that uses the button label as its state flag. Before grading the label
     * differs, so a press grades, relabels and stops the timer. Once the label matches, a press
     * opens the next quiz screen.
     */
    public void next(View view)
    {

        if ( "التالي".equals(btnnext.getText().toString())  )
        {
            Intent intent =new Intent(this,TreCh_4_TF_6.class);
            startActivity(intent);
        }
        else
            {
                calculate();
                btnnext.setText("التالي");
                // Cancelling here keeps onFinish from grading a second time later.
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
        // Records the end time before starting, so a saved state can recompute what is left from
        // the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second. Each tick stores the remaining time so it can be both shown and
        // saved.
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
                // When time runs out, the screen grades whatever is checked and sets the label, so
                // the next press moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    /**
     * Splits the remaining time into whole minutes and seconds. For example, 125400 ms is 125 s,
     * giving 2 and 5, shown as 02:05. Leftover milliseconds are dropped.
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

        // The button label is saved under the label text itself as the key. Restoring it keeps
        // next() at the same step after recreation.
        outState.putString("التالي",btnnext.getText().toString());

        // Reads the lock straight from the buttons, because calculate disables them without
        // touching the edit fields.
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

        // A running timer is resumed from the saved end time rather than the saved remainder, so
        // time spent during recreation still counts. With an end time of 1,000,000 and a clock
        // reading of 940,000, the new countdown gets 60,000 ms.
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

        // Only disabling is applied. Buttons that were enabled keep the state the freshly inflated
        // layout gives them.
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

        // Red is applied after green, so a button with both flags set ends up red.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3)rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);
    }




    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop touching the views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
