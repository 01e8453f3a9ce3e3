/*
 * Shows the next timed multiple-choice question in the same way: onCreate loads question 3 and its
 * four answers from Ch_20_Start and starts a two-minute countdown. Pressing next, or letting time
 * run out, calls calculate(). It stores 2 or 0 under its own preference key, colours and locks the
 * answers and relabels the button, so the following press opens Ch_20_Mc_4. The bundle saves the
 * timer, the texts and the per-answer flags, and a recreated activity repaints from them.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_20_Mc_3 extends AppCompatActivity {

    /**
     * Colour flags say which answers were painted green or red; edit flags hold the enabled states
     * that are saved and restored.
     */
    private boolean green1, green2, green3, red1, red2, red3, edit1, edit2, edit3, edit4;
    private Button btnexe;
    private Button btnnext;
    private TextView ch_header;
    View header;
    TextView ques;
    TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Each question gets 120000 ms, two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds, kept so that restore can recompute the
     * remaining time.
     */
    private long mEndTime;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * Saved with the bundle; restore restarts the countdown only when this was true.
     */
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    String Ch_20_MC_AN31, Ch_20_MC_AN32, Ch_20_MC_AN33, Ch_20_MC_AN34, Ch_20_MC_Q3;
    /**
     * These two have explicit false initial values; like the other flags, they are then set only
     * by grading or restore.
     */
    private boolean red4 = false;
    private boolean green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // Marks the window secure, so its content cannot be captured in screenshots or shown on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape this block is skipped and the header fields remain null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_20);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);


        // Question 3's texts come from static fields of Ch_20_Start and must be set before this
        // screen opens.
        Ch_20_MC_Q3 = Ch_20_Start.ThChMC_Q3;
        Ch_20_MC_AN31 = Ch_20_Start.ThChMC_AN31;
        Ch_20_MC_AN32 = Ch_20_Start.ThChMC_AN32;
        Ch_20_MC_AN33 = Ch_20_Start.ThChMC_AN33;
        Ch_20_MC_AN34 = Ch_20_Start.ThChMC_AN34;
        ques.setText(Ch_20_MC_Q3);
        rbtn1.setText(Ch_20_MC_AN31);
        rbtn2.setText(Ch_20_MC_AN32);
        rbtn3.setText(Ch_20_MC_AN33);
        rbtn4.setText(Ch_20_MC_AN34);

        // Draws the starting 02:00 before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown cancels the ticking only. The answer stays ungraded, the label is
        // unchanged and mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity skips this start; onRestoreInstanceState decides whether to
        // restart.
        if(savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Here rbtn2 is the scoring answer. The key "Ch_20_MC_AN3" is zeroed, rewritten by each
     * checked answer (2 for rbtn2, 0 otherwise) and read back as the mark.
     */
    public void calculate()
    {
        SharedPreferences pref = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor = pref.edit();
        // The reset makes an unanswered question store 0 rather than a score left from an earlier
        // attempt.
        editor.putInt("Ch_20_MC_AN3", 0);
        editor.apply();

        // The checks go from rbtn1 to rbtn4, so the last checked answer sets the final value.
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_20_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_20_MC_AN3", 2);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_20_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN3", 0);
            editor.apply();
            red4 = true;
        }



        // Because apply() changes the in-memory preferences immediately, this read returns the
        // value just put.
        int mark = pref.getInt("Ch_20_MC_AN3", 0);
        // always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        // Setting green2 even after a wrong pick lets restore show the correct answer again.
        green2=true;
        // The mark is shown as 2 or 0 plus the suffix.
        marks.setText(Integer.toString(mark) + "  درجة");

        // Disabling all answers prevents a different choice after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The label decides the action: before grading a press grades and relabels; after grading, it
     * starts Ch_20_Mc_4.
     */
    public void next(View v1)
    {
        // getText() returns a CharSequence, so contentEquals compares it by content.
        if("التالي".contentEquals(btnnext.getText()))
        {

            Intent i = new Intent(this, Ch_20_Mc_4.class);
            startActivity(i);

        }
        else
        {
            // The countdown is cancelled after grading, so onFinish cannot run calculate() again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts ThingExe; this activity stays on the back stack.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }
    /**
     * Uses the current mTimeLeftInMillis, which makes a restart after recreation resume rather
     * than reset.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A 1000 ms interval updates the remainder and the display once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the answer is graded as if next had been pressed, and the button is
                // relabelled.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }



    /**
     * Whole seconds are split into minutes and seconds; for example, 61000 ms gives 61 s, shown as
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Writes out the timer, the displayed mark, the button label, the enabled states and all eight
     * colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());

        // Uses the label string as its own key, matching the read in restore.
        outState.putString("التالي", btnnext.getText().toString());

        // Read from the views, because calculate() disables them without updating the edit fields.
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

    /**
     * Called after onCreate, with the views already found and the initial timer start skipped.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString( "التالي"));


        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, a deadline 45000 ms away resumes at 00:45. A deadline that passed
            // during recreation leaves zero or less.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Answers are only disabled here; enabled ones keep the state the new view was created
        // with.
        if(!edit1)
        {
            rbtn1.setEnabled(false);
        }
        if(!edit2)
        {
            rbtn2.setEnabled(false);
        }
        if(!edit3)
        {
            rbtn3.setEnabled(false);
        }
        if(!edit4)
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

        if(green1)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red comes after green, so it takes precedence if one answer had both flags.
        if(red1)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }



    /**
     * Stops the countdown so that neither onTick nor onFinish runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
