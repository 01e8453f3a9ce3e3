/*
 * Runs a timed three-question true/false quiz for chapter 14, with two radio buttons per question.
 * onCreate loads the question texts and starts a five-minute countdown. Scoring happens in
 * calculate, which runs on the first tap of the next button or when the timer finishes, and it
 * stores 0 or 1 per question under Ch_14_TF_1 to Ch_14_TF_3 in the "OMF_exe" preferences. The next
 * button's label records whether scoring has happened. Timer progress, marks, label, enabled state
 * and colours survive recreation through the save and restore callbacks.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_14;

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

public class FCh_14_TF_1 extends AppCompatActivity
{
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    private TextView marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;



    /**
     * 300000 ms is five minutes, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick and saved across recreation so the countdown resumes rather than
     * restarting at five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, current time plus remaining time, saved so a restored instance can
     * subtract the time spent while it was gone.
     */
    private long mEndTime;
    public  static Dialog diol3;
    String q1;
    String q2;
    String q3;


    /**
     * Snapshot of each radio button's enabled state, taken in onSaveInstanceState; a view does not
     * save its enabled state itself, so it travels in the bundle.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Colour flags set by calculate; background colours set in code are lost on recreation, so
     * onRestoreInstanceState repaints from these.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;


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

        // The header views are looked up and styled only outside landscape, so ch_header and
        // header stay null in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_14);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        // Question texts come from static fields on FCh_14_Start, read once at creation.
        q1=FCh_14_Start.ThTF01;
        q2=FCh_14_Start.ThTF02;
        q3=FCh_14_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 05:00 at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring, and clears
        // mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it only if it was running, so a finished or stopped quiz is not timed
        // again.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    public void calculate()
    {
        // The score lives in preferences, not in fields. The three keys are reset to 0 first, so a
        // question with neither button checked counts as wrong and gets no colour.
        final SharedPreferences preferences = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("Ch_14_TF_1",0);
        editor.putInt("Ch_14_TF_2",0);
        editor.putInt("Ch_14_TF_3",0);
        editor.apply();

        // rbtn1, rbtn3 and rbtn6 earn 1 for questions one, two and three; rbtn2, rbtn4 and rbtn5
        // leave 0 and turn red. Each branch also sets the flag that is later saved with the
        // instance state.
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_14_TF_1",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_TF_1",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_14_TF_2",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_TF_2",0);
            editor.apply();
            red4 = true;
        }
        if(rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ch_14_TF_3",0);
            editor.apply();
            red5 = true;
        }
        if(rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_14_TF_3",1);
            editor.apply();
            green6 = true;
        }

        // apply() updates the in-memory preferences immediately, so these reads see the values
        // just put. Example: rbtn1, rbtn4 and rbtn6 checked give 1 + 0 + 1 = 2.
        int first = preferences.getInt("Ch_14_TF_1",0);
        int second = preferences.getInt("Ch_14_TF_2",0);
        int third = preferences.getInt("Ch_14_TF_3",0);
        int sum = first + second + third;

        marks.setText(Integer.toString(sum) +"  درجة");
        // Disabling all six buttons freezes the answers once they are marked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    public void next(View v)
    {
        // The label is the state. Before scoring it differs from the label set below, so the first
        // tap scores and the second opens FCh_14_TF_2. onFinish sets the same label, so after time
        // runs out a tap goes straight to the next screen.
        if("التالي".contentEquals(btnnext.getText()))
        {
            Intent i=new Intent(this,FCh_14_TF_2.class);
            startActivity(i);

        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves without scoring or cancelling the timer; the timer is cancelled only in onDestroy.
     */
    public void toexams(View v)
    {
        startActivity(new Intent(this,OMF_exe.class));
    }


    private void startTimer()
    {
        // Fixing the deadline in wall-clock time lets it be saved and turned back into a remaining
        // duration after recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms from whatever time is left, which is the full five minutes on a
        // fresh start.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                // Running out of time scores whatever is checked and sets the label so the next
                // tap navigates instead of scoring again.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds; e.g. 125000 ms is 125 s, displayed as
        // 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Marks and label are saved as displayed, so a restored screen shows the same score and
        // the next button keeps the same behaviour.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        // These are false only after calculate has disabled the buttons.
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

        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time first; if the timer restarts below, its ticks take over.
        updateCountDownText();

        // Remaining time is recomputed from the saved deadline, so time spent during recreation
        // counts; once the deadline has passed the result is zero or negative.
        if(mTimerRunning)
        {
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
        // Only disables: a false flag means calculate had already run before recreation.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);
        if(!edit5)
            rbtn5.setEnabled(false);
        if(!edit6)
            rbtn6.setEnabled(false);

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


        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if(green6)
            rbtn6.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);
        if(red5)
            rbtn5.setBackgroundColor(Color.RED);
        if(red6)
            rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops this instance's timer callbacks from touching its views after
        // destruction, e.g. on rotation, when the new instance runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
