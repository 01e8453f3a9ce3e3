/*
 * Shows one timed multiple-choice question: onCreate fills the question and four answers from
 * static fields of Ch_20_Start and starts a two-minute countdown. The first press of the next
 * button, or the countdown running out, grades the answer through calculate(). Grading stores 2 or
 * 0 under one key in the "ThingsCh" preferences, colours the answers, locks them and relabels the
 * button, so the next press opens Ch_20_Mc_3. The timer, mark text, button label, enabled states
 * and colour flags go through the saved-state bundle, so a recreated activity looks the same.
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

public class Ch_20_Mc_2 extends AppCompatActivity {

    /**
     * The green and red flags record which highlight each answer got, so onRestoreInstanceState
     * can repaint them; the edit flags carry each answer's enabled state through the bundle.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4, edit1, edit2, edit3, edit4;
    private Button btnexe;
    private Button btnnext;
    View header;
    private TextView ch_header;
    TextView ques;
    TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * 120000 ms gives the two minutes a fresh question starts with.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, the current time plus the time left. After recreation it is used to
     * work out how much time really remains.
     */
    private long mEndTime;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * True only while a countdown is live. It is saved so that restore knows whether to restart
     * the timer.
     */
    private boolean mTimerRunning;
    public static Dialog diolMC1;
    String Ch_20_MC_AN21, Ch_20_MC_AN22, Ch_20_MC_AN23, Ch_20_MC_AN24, Ch_20_MC_Q2;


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

        // FLAG_SECURE makes the window secure content, so screenshots and non-secure displays are
        // blocked.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is filled only outside landscape; in landscape ch_header and header stay
        // null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_20);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);



        // The texts are read once here, so Ch_20_Start's static fields must already hold this
        // question before the activity opens.
        Ch_20_MC_Q2 = Ch_20_Start.ThChMC_Q2;
        Ch_20_MC_AN21 = Ch_20_Start.ThChMC_AN21;
        Ch_20_MC_AN22 = Ch_20_Start.ThChMC_AN22;
        Ch_20_MC_AN23 = Ch_20_Start.ThChMC_AN23;
        Ch_20_MC_AN24 = Ch_20_Start.ThChMC_AN24;
        ques.setText(Ch_20_MC_Q2);
        rbtn1.setText(Ch_20_MC_AN21);
        rbtn2.setText(Ch_20_MC_AN22);
        rbtn3.setText(Ch_20_MC_AN23);
        rbtn4.setText(Ch_20_MC_AN24);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the ticking. It does not grade or relabel the button, and it
        // clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved deadline if it was running.
        if(savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Only rbtn1 scores. The preference is reset to 0, each checked answer rewrites it (2 for
     * rbtn1, 0 for the rest), and the value is read back as the mark. If nothing is checked, the 0
     * stands.
     */
    public void calculate()
    {
        SharedPreferences pref = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("Ch_20_MC_AN2", 0);
        editor.apply();

        // The checks run in order 1 to 4, so if several answers were checked, the last one decides
        // the stored value.
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_20_MC_AN2", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN2", 0);
            red2=true;
            editor.apply();
        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_20_MC_AN2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_20_MC_AN2", 0);
            editor.apply();
            red4 = true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written, even before the disk write ends.
        int mark = pref.getInt("Ch_20_MC_AN2", 0);
        // always highlight the correct answer
        rbtn1.setBackgroundColor(Color.GREEN);
        // green1 is set even when a wrong answer was picked, so a restore repaints the correct
        // answer too.
        green1 = true;
        // For example, a correct pick shows 2 followed by the suffix.
        marks.setText(Integer.toString(mark) + "  درجة");

        // Locking all four answers stops a second grading with a different choice.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * Two-step button: while its label differs from the one set here, a press grades and relabels
     * it. Once it matches, the press opens the next question.
     */
    public void next(View v1)
    {
        if("التالي".contentEquals(btnnext.getText()))
        {

            Intent i = new Intent(this, Ch_20_Mc_3.class);
            startActivity(i);

        }
        else
        {
            // Grading comes first, then the timer is stopped, so onFinish cannot grade a second
            // time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without closing this activity.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Starts counting from mTimeLeftInMillis, not the constant, so a restart after rotation
     * resumes where it left off.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remainder so that save and redraw see current
        // time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades whatever is checked and relabels the button, the same
                // as a press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }



    /**
     * For example, 95000 ms gives 95 s, so 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Saves state that only lives in the views or in fields: the timer, the texts and the
     * per-answer flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());

        // The label is keyed by the label string itself; restore reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at save time, since calculate() disables them
        // without touching these fields.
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
     * The framework runs this after onCreate, so the views already exist and the fresh timer start
     * was skipped.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString( "التالي"));


        updateCountDownText();

        // The remainder is recomputed from the deadline. For example, an end time 30000 ms ahead
        // of now resumes at 00:30. A deadline passed while recreating gives zero or less.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is needed; an answer saved as enabled keeps the state the new view was
        // created with.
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

        // Red is applied after green, so red would win if both were set for one answer.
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
     * Cancelling stops the countdown from ticking or grading against views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
