/*
 * Presents one multiple-choice question whose text and four option labels are copied from static
 * fields of Ex_2016_Start, with a two-minute countdown. Pressing next or running out of time calls
 * calculate(), which stores a 0 or 1 mark under "EX2016_MC_AN2" in the "ThingsExams" preferences,
 * colors the options, locks them, and relabels the next button. A second press then opens
 * Ex_2016_Mc_3. Timer values, mark text, button label, enabled states and color flags go into the
 * instance Bundle, so a recreated screen shows the graded state and resumes the countdown.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

public class Ex_2016_Mc_2 extends AppCompatActivity
{

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    public static Dialog diolMC1;
    TextView ques,marks;
    private TextView ch_header;

    View header;



    /**
     * Question and option texts are copied once in onCreate and used only to fill the views.
     */
    String EX2016_MC_Q2;
    String EX2016_MC_AN21;
    String EX2016_MC_AN22;
    String EX2016_MC_AN23;
    String EX2016_MC_AN24;


    private Button btnnext,btnexe;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting. It is saved and restored so that recreation knows
     * whether to restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time shown on screen. It starts at the full limit and is updated on every tick and
     * on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time in milliseconds at which the countdown ends. After recreation the current
     * time is subtracted from it, so time spent while the screen is rebuilt still counts.
     */
    private long mEndTime;

    /**
     * 120000 ms is two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;




    /**
     * Enabled state of each option, captured from the views just before saving. It is false once
     * calculate() has locked them.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Color flags set by calculate(). Restore repaints green flags first and red flags second, so
     * a button with both flags ends up red.
     */
    private boolean green1;
    private boolean red1;
    private boolean green2;
    private boolean red2;
    private boolean green3;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;









    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // block screenshots of the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Header views are looked up only outside landscape, so ch_header and header stay null in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {

            ch_header = findViewById(R.id.ch_header);

            ch_header.setText(R.string.EX2016);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        EX2016_MC_Q2 = Ex_2016_Start.ThingsMC_Q2;
        EX2016_MC_AN21 = Ex_2016_Start.ThingsMC_AN21;
        EX2016_MC_AN22 = Ex_2016_Start.ThingsMC_AN22;
        EX2016_MC_AN23 = Ex_2016_Start.ThingsMC_AN23;
        EX2016_MC_AN24 = Ex_2016_Start.ThingsMC_AN24;


        ques.setText(EX2016_MC_Q2);
        rbtn1.setText(EX2016_MC_AN21);
        rbtn2.setText(EX2016_MC_AN22);
        rbtn3.setText(EX2016_MC_AN23);
        rbtn4.setText(EX2016_MC_AN24);



        // Shows 02:00 straight away, because the first tick arrives only after the timer has
        // started.
        updateCountDownText();


        // Tapping the countdown cancels it and clears the running flag without grading. The
        // options stay selectable, and the answer is then graded only through next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here. After recreation onRestoreInstanceState restarts
        // it instead, so it never runs twice.
        if (savedInstanceState == null)
        {

            startTimer();
        }

    }

    public void calculate()
    {
        SharedPreferences settings = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Writing 0 first means that no selection, or a wrong one, leaves a 0 stored.
        editor.putInt("EX2016_MC_AN2",  0);
        editor.apply();


        // Wrong choices are painted red and flagged, so the color can be repainted after
        // recreation.
        if(rbtn1.isChecked())
        {
            editor.putInt("EX2016_MC_AN2",  0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }


        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2016_MC_AN2",  0);
            red2 = true;
            editor.apply();
        }


        if(rbtn3.isChecked())
        {
            editor.putInt("EX2016_MC_AN2",  0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        // rbtn4 is the only option that stores a mark of 1.
        if(rbtn4.isChecked())
        {

            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2016_MC_AN2",  1);
            editor.apply();
            green4 = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this read already sees the value just put. For example, checking rbtn4 gives 1 and
        // checking rbtn2 gives 0.
        int mark = settings.getInt("EX2016_MC_AN2", 0);
        // always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // Locking all four options keeps the answer fixed after grading. onSaveInstanceState reads
        // these enabled states back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label doubles as state. Before grading, a press grades and stops the timer; once
     * the label has changed, a press opens the next question. This activity is not finished here,
     * so back navigation returns to it.
     */
    public void next(View view)
    {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this, Ex_2016_Mc_3.class);
            startActivity(intent);

        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer stops a later onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens ThingExams on top of this screen. Nothing here cancels the countdown, so it keeps
     * running.
     */
    public void toexams(View view)
    {
        Intent intent = new Intent(this, ThingExams.class);
        startActivity(intent);
    }

    private void startTimer()
    {
        // The end time is fixed from the current remaining time, which is the full limit at first
        // and the recomputed remainder after restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;


        // Ticks every second, starting from mTimeLeftInMillis. Because that field is reused, a
        // restart after restore continues the count rather than resetting it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Running out of time grades whatever is selected, the same way the first press of
            // next does.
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


    /**
     * Example: 95000 ms is 95 s, which gives 1 minute and 35 seconds, shown as "01:35". Integer
     * division drops spare milliseconds, so 999 ms shows 00:00.
     */
    private void updateCountDownText()
    {

        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are kept. The remaining time serves the display of a stopped timer, and the
        // end time lets a running one recompute what is left.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The mark text and button label are saved as displayed, which preserves the grade and
        // whether next() will advance.
        outState.putString("mark", marks.getText().toString());
        // The label text is also used as its own Bundle key.
        outState.putString("التالي", btnnext.getText().toString());

        // These are read from the views now, because calculate() disables the views without
        // touching these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);




        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");



        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Only a running timer is restarted. For example, an end time 60000 ms ahead, saved 500 ms
        // before this point, restarts the timer with 59500 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // An option is only ever disabled here, never re-enabled.
        if (!edit1)
        {
            rbtn1.setEnabled(false);

        }

        if (!edit2)
        {
            rbtn2.setEnabled(false);

        }

        if (!edit3)
        {
            rbtn3.setEnabled(false);

        }

        if (!edit4)
        {
            rbtn4.setEnabled(false);

        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");



        if (green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if (green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }


        if (green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }

        if (green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        // Red is applied after green, so red wins if a button carries both flags.
        if (red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }


        if (red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4)
        {

            rbtn4.setBackgroundColor(Color.RED);
        }


    }





    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its callbacks from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
