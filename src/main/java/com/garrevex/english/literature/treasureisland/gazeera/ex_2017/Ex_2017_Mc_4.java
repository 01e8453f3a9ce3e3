/*
 * Presents the fourth timed multiple-choice question, filled from static fields of Ex_2017_Start
 * and counted down from two minutes on first creation. calculate() grades it when time runs out or
 * on the first next-button press: it writes 1 under "2017_MUCH_4" in the "GTreExams" preferences
 * only if the third option is checked, otherwise 0, paints the options, disables them and shows
 * the mark. Once the next button carries its next-step label, pressing it opens Ex_2017_Mc_5.
 * Timer, mark, label, lock and color flags are written to the instance-state bundle and read back
 * after recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2017_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;


    String EX2017_MC_Q4;
    String EX2017_MC_AN41;
    String EX2017_MC_AN42;
    String EX2017_MC_AN43;
    String EX2017_MC_AN44;


    TextView ques;
    private TextView ch_header;
    TextView marks;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;

    /**
     * 120000 ms, that is two minutes, the starting time for this question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the time left; each tick refreshes it and startTimer uses it as the new duration.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end moment of the countdown, used after recreation to subtract the time that has
     * passed.
     */
    private long mEndTime;
    View header;


    /**
     * Color flags let onRestoreInstanceState repaint the graded options; the edit flags carry each
     * button's enabled state through the bundle.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3,red4=false,green4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // Secure flag: the question cannot be captured in screenshots or the recent-apps
        // thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header views are not looked up, so ch_header and header remain null
        // there.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }


        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // This screen shows the values these static fields hold when it is created.
        EX2017_MC_Q4= Ex_2017_Start.ThChMC_Q4;
        EX2017_MC_AN41 = Ex_2017_Start.ThChMC_AN41;
        EX2017_MC_AN42 = Ex_2017_Start.ThChMC_AN42;
        EX2017_MC_AN43 = Ex_2017_Start.ThChMC_AN43;
        EX2017_MC_AN44 = Ex_2017_Start.ThChMC_AN44;





        ques.setText(EX2017_MC_Q4);
        rbtn1.setText(EX2017_MC_AN41);
        rbtn2.setText(EX2017_MC_AN42);
        rbtn3.setText(EX2017_MC_AN43);
        rbtn4.setText(EX2017_MC_AN44);

        // Draws 02:00 before the countdown's first tick.
        updateCountDownText();
        // A tap on the countdown halts the timer but does not grade; grading then waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState resumes it from the
        // stored end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Resets the key to 0, then lets each checked option overwrite it; only the third option
     * writes 1, and a checked fourth option, tested last, writes 0 again. Example: third checked
     * gives 1; fourth checked gives 0, with the fourth red and the third green.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2017_MUCH_4", 0);
        editor.apply();



        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_4", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2017_MUCH_4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_4", 0);
            editor.apply();
            red4=true;
        }
        // The value written by apply() is already visible in memory, so this read returns it.
        int score=prefs.getInt("2017_MUCH_4",0);
        // The third option is always shown green as the right answer, whatever was chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // With all options disabled the choice is final; onSaveInstanceState reads these states so
        // the lock survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Grades on the first press and relabels the button; once labelled, a press opens the next
     * question.
     */
    public void next(View view) {


        // Grading status lives only in the button text, compared with this exact literal.
        if (btnnext.getText().toString().equals("التالي"))
        {
            // The fifth question opens above this one, which stays in the back stack.
            Intent intent5= new Intent(Ex_2017_Mc_4.this,Ex_2017_Mc_5.class);
            startActivity(intent5);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from running calculate() again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        startActivity(new Intent(this, GTreExams.class));

    }

    private void startTimer() {

        // The end time is taken from the current remaining time, so after restore the countdown
        // carries on instead of starting over.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks; each saves the remaining time and updates the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long miliisUtilFinished) {
                mTimeLeftInMillis = miliisUtilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {
                // Time out grades whatever is selected and puts the button into its next-step
                // state.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Integer division gives whole minutes and leftover seconds: 61999 ms gives 61 s, shown as
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys must match those read back in onRestoreInstanceState; the label's key is the label
        // text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Sampled from the buttons at save time, so they show whether grading has locked them.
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

        // Restarted only if it was running, from end time minus now; a saved end 30000 ms ahead of
        // the current time becomes a fresh 30 s countdown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling happens here; nothing is enabled again.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);



        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red checks run after green ones, so red would win on an option that had both flags.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);



    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no late tick or onFinish works on views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
