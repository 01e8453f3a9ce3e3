/*
 * Presents a single timed multiple-choice question for chapter 10 with four radio options filled
 * from static strings on FCh_10_Start. A two-minute CountDownTimer starts on a fresh launch. The
 * first tap on the next button, or the timer running out, calls calculate, which stores a 0 or 1
 * score in the "OMF_exe" SharedPreferences, paints the options and disables them. After that the
 * button's label changes, and its next tap opens FCh_10_Mc_11. Timer state, mark, label, enabled
 * states and colour flags survive recreation through the Bundle, and the remaining time is
 * recomputed from a saved wall-clock deadline.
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

public class FCh_10_Mc_10 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView marks;
    String Ch_10_MC_Q10;
    String Ch_10_MC_AN101;
    String Ch_10_MC_AN102;
    String Ch_10_MC_AN103;
    String Ch_10_MC_AN104;

    TextView ques;
    private Button btnnext, btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining milliseconds, updated each tick; updateCountDownText formats it, and
     * onSaveInstanceState stores it.
     */
    private long mTimeLeftInMillis;
    /**
     * Absolute deadline in wall-clock milliseconds, e.g. started at T with 120000 left gives
     * T+120000; a restore at T+50000 then resumes with 70000.
     */
    private long mEndTime;

    View header;
    private TextView ch_header;

    /**
     * The edit flags capture each option's enabled state when saving; the green and red flags
     * remember which backgrounds calculate set, so they can be reapplied after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, green1, green2, green3, red1, red2, green4, red3, red4;
    /**
     * 120000 ms, displayed as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;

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

        // Fresh instances get the full two minutes; onRestoreInstanceState replaces this value
        // when recreating.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //to prevent screenshots
        // The header text and colour are applied only outside landscape orientation.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Texts come from static fields on FCh_10_Start; answer 1 to 4 land on rbtn1 to rbtn4 in
        // that order.
        Ch_10_MC_Q10 = FCh_10_Start.ThChMC_Q10;

        Ch_10_MC_AN101 = FCh_10_Start.ThChMC_AN101;
        Ch_10_MC_AN102 = FCh_10_Start.ThChMC_AN102;
        Ch_10_MC_AN103 = FCh_10_Start.ThChMC_AN103;
        Ch_10_MC_AN104 = FCh_10_Start.ThChMC_AN104;

        ques.setText(Ch_10_MC_Q10);
        rbtn1.setText(Ch_10_MC_AN101);
        rbtn2.setText(Ch_10_MC_AN102);
        rbtn3.setText(Ch_10_MC_AN103);
        rbtn4.setText(Ch_10_MC_AN104);

        // Draws 02:00 immediately rather than after the first one-second tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {             //to stop the countdown
            @Override
            public void onClick(View view) {
                // This cancels the ticking only. mTimerRunning is cleared.
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                mTimerRunning = false;
            }
        });

        // The timer starts here only without saved state; when recreating, onRestoreInstanceState
        // restarts it if it was running, so only one timer is created.
        if(savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate()
    {
        // Score key Ch_10_MC_AN10 in the "OMF_exe" file is first reset to 0, so leaving every
        // option unchecked scores 0.
        SharedPreferences getShared = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = getShared.edit();

        editor.putInt("Ch_10_MC_AN10", 0);
        editor.apply();

        // Each checked option gets its colour and a flag for later repainting; only rbtn2 writes
        // 1, rbtn1, rbtn3 and rbtn4 write 0.
        if(rbtn1.isChecked()){
            editor.putInt("Ch_10_MC_AN10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_10_MC_AN10",1);
            green2=true;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_10_MC_AN10",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_10_MC_AN10",0);
            editor.apply();
            red4=true;
        }

        // Reading back right after apply sees the new value because apply updates the in-memory
        // preferences immediately, e.g. a checked rbtn2 gives 1.
        int question1 = getShared.getInt("Ch_10_MC_AN10",0);
        // rbtn2 turns green regardless of the choice, so the correct option is revealed whether
        // the pick was wrong, right or missing.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;

        // The score is shown with a fixed suffix appended, e.g. 1 appears as "1" followed by that
        // suffix.
        marks.setText(Integer.toString(question1)+"  درجة");
        // Disabling all four locks the answer once scored; onSaveInstanceState reads these enabled
        // states into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Handler for the next button; its label decides the action: before scoring it scores and
     * stops the timer, after scoring it opens FCh_10_Mc_11.
     */
    public void  next(View view)
    {
        if("التالي".contentEquals(btnnext.getText()))                          //if btnnext is on the "next" button then switch to the next activity
        {
            startActivity(new Intent(FCh_10_Mc_10.this, FCh_10_Mc_11.class));
        }

        else
        {
            calculate();                                     //else calculate the marks
            btnnext.setText("التالي");                         // and switch the button onto the next button
            // Without this cancel, onFinish would later run calculate again and reset the label.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the OMF_exe activity.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, OMF_exe.class));
    }
    /**
     * Builds a countdown from the current mTimeLeftInMillis with one-second ticks, so the same
     * method starts the full two minutes or resumes a remainder.
     */
    private void startTimer()
    {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;           //for the time new start or restored instance

        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

                // Storing each tick's value keeps the saved state accurate if recreation happens
                // mid-count.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {

                // When time runs out the answer is scored as it stands and the button switches to
                // its next label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText()                          //for update of text with the flow of time
    {
        // Integer division splits whole seconds, e.g. 61999 ms gives 61 s, shown as 01:01, with
        // the partial second dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Stores the timer values, the mark text, the button label (which encodes whether scoring has
     * happened), the enabled states and the colour flags for rebuilding after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)             //for the saving of the instance of app
    {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are taken from the views at save time rather than maintained as fields.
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
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    /**
     * Called after onCreate on recreation, so the views are bound and the timer was deliberately
     * not started in onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        // Bringing back the label brings back the mode of next, so a scored question is not scored
        // again.
        marks.setText((savedInstanceState.getString("mark")));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; when no timer was running, this value stays frozen on
        // screen.
        updateCountDownText();

        // A running timer picks up from the saved deadline, so time spent during recreation is
        // subtracted: deadline minus now.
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

        // Options are only ever disabled here; any saved as enabled keep the state onCreate gave
        // them.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so red wins for any button flagged both ways.
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);


    }

    /**
     * Cancels the countdown so no tick or finish callback runs against views of a destroyed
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
