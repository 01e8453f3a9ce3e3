/*
 * Runs one timed multiple-choice question. onCreate copies the question and four option texts from
 * static fields of FCh_10_Start into the views and starts a two-minute CountDownTimer. Pressing
 * next, or the timer finishing, calls calculate, which stores 1 or 0 under "Ch_10_MC_AN9" in the
 * "OMF_exe" preferences, colours the options, shows the mark and disables the options. The next
 * button's label doubles as the answered flag, so a second press opens FCh_10_Mc_10. Timer, mark,
 * label, enabled and colour flags go into the saved-instance Bundle and are reapplied after
 * recreation, with the countdown resumed from its wall-clock end time.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_10;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_10_Mc_9 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_10_MC_Q9, Ch_10_MC_AN91, Ch_10_MC_AN92, Ch_10_MC_AN93, Ch_10_MC_AN94;
    TextView ques, marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    /**
     * The colour flags record which options were painted green or red, so onRestoreInstanceState
     * can repaint them. The edit flags carry each option's enabled state across recreation.
     */
    private boolean green1, green2, green3, edit1, edit2, edit3, red1, red2, red3, green4, edit4;

    /**
     * Full answer time is 120000 ms, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time still to run; it is updated on every tick and saved, so a recreated activity continues
     * the countdown instead of restarting at two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown reaches zero, set in startTimer; it is used on
     * restore to subtract the time spent recreating.
     */
    private long mEndTime;
    private boolean red4 = false;
    public static Dialog diolMC1;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = this.getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape; in landscape ch_header
        // and header remain null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // In portrait
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // The texts come from static fields of FCh_10_Start, which must already hold them when
        // this screen opens.
        Ch_10_MC_Q9 = FCh_10_Start.ThChMC_Q9;
        Ch_10_MC_AN91 = FCh_10_Start.ThChMC_AN91;
        Ch_10_MC_AN92= FCh_10_Start.ThChMC_AN92;
        Ch_10_MC_AN93 = FCh_10_Start.ThChMC_AN93;
        Ch_10_MC_AN94 = FCh_10_Start.ThChMC_AN94;



        ques.setText(Ch_10_MC_Q9);
        rbtn1.setText(Ch_10_MC_AN91);
        rbtn2.setText(Ch_10_MC_AN92);
        rbtn3.setText(Ch_10_MC_AN93);
        rbtn4.setText(Ch_10_MC_AN94);


        // Shows 02:00 at once instead of waiting a second for the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown and clears mTimerRunning. A timeout then never
        // scores the question, and a rotation does not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Runs only on first creation; after recreation, onRestoreInstanceState decides whether to
        // restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Scores the current selection, paints it, shows the mark and locks the options. It is called
     * from next and from the timer's onFinish.
     */
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor editor = prefs.edit();


        // Writing 0 first makes the result 0 when no option is checked, instead of leaving a value
        // from an earlier attempt.
        editor.putInt("Ch_10_MC_AN9", 0);
        editor.apply();

        // A checked wrong option turns red and sets its red flag so the colour survives rotation;
        // options 1, 3 and 4 all store 0.
        if (rbtn1.isChecked() == true) {
            editor.putInt("Ch_10_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        // Only the second option stores 1.
        if (rbtn2.isChecked() == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_10_MC_AN9", 1);

            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked() == true) {
            editor.putInt("Ch_10_MC_AN9", 0);


            rbtn3.setBackgroundColor(Color.RED);


            editor.apply();

            red3 = true;
        }

        if (rbtn4.isChecked() == true) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN9", 0);


        editor.apply();
             red4 = true;

            
        }
        

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. For example, option 3 checked leaves 0, while option 2 checked gives 1.
        int score =  prefs.getInt("Ch_10_MC_AN9",0);


        // The second option is the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        // The flag is set whatever was chosen, so a rotation repaints the second option green as
        // well as any red choice.
        green2 = true;


        marks.setText(Integer.toString(score) + "  درجة");

        // Disabling locks the answer; onSaveInstanceState reads these enabled states to keep the
        // options locked after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
         rbtn4.setEnabled(false);

    }

    /**
     * The button label tells the two presses apart. Before scoring, a press runs calculate, sets
     * the label and stops the timer; once the label has been set, a press starts FCh_10_Mc_10.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent intent = new Intent(this, FCh_10_Mc_10.class);
            startActivity(intent);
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
    public void toexams(View view)
    {
        Intent intent1 = new Intent(this, OMF_exe.class);
        startActivity(intent1);
    }
    private void startTimer() {
        // mEndTime is recorded so a restored activity can work out how much time really remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, counting down from whatever time is left rather than from the full
        // two minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // A timeout submits just as next does: it scores the current selection and sets
                // the label, so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 75400 ms is 75 s, shown
        // as 01:15.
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
        // The label is saved under a key spelt the same as the label itself; restoring it keeps
        // the answered state that next relies on.
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states are read from the views at save time rather than tracked when calculate
        // disables them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));


        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Only a running timer is restarted, with the remaining time recomputed from the saved end
        // time. For example, 90000 ms left and 2000 ms spent recreating resumes at 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only disabled here; those saved as enabled keep their default enabled state.
        if (edit1 == false)
            rbtn1.setEnabled(false);
        if (edit2 == false)
            rbtn2.setEnabled(false);
        if (edit3 == false)
            rbtn3.setEnabled(false);
        if (edit4==false)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");



        // Greens are applied before reds. Only the second option ever gets a green flag, and it
        // never gets a red one, so each option ends with at most one colour.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);

        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
