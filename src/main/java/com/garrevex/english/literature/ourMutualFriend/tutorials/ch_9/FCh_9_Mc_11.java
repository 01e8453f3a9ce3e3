/*
 * Shows one timed multiple-choice question, grades the chosen radio button and then moves on to
 * FCh_9_Mc_12. The question text and its four answer texts come from static fields of FCh_9_Start.
 * A two-minute CountDownTimer starts in onCreate. Either the next button or the timer running out
 * calls calculate, which writes a 0 or 1 mark into the OMF_exe shared preferences, colours the
 * buttons and disables them. The next button's text doubles as state, so once it shows the next
 * label a further press navigates instead of grading. Timer, mark text, enabled states and colour
 * flags pass through the saved-state bundle, so a configuration change keeps the graded view.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_9;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_9_Mc_11 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    /**
     * Full answering time is 120000 ms, which is 2 minutes, shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_9_MC_Q11;
    String Ch_9_MC_AN111;
    String Ch_9_MC_AN112;
    String Ch_9_MC_AN113;
    String Ch_9_MC_AN114;

    private Button btnexe;
    private Button btnnext;

    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten by every tick and recomputed on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant from System.currentTimeMillis at which the countdown should end, saved so
     * a recreated activity can work out what is left.
     */
    private long mEndTime;
    View header;
private TextView ch_header;
    /**
     * The red and green flags record which colour calculate gave each button. The edit flags
     * record whether each button was still enabled. Both sets survive recreation through the
     * bundle.
     */
    private boolean red1,red2,green1,red3,edit1,edit2,edit3,edit4,green2,green3;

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
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);


        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape, so in landscape
        // ch_header and header stay null.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);

        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView)findViewById(R.id.marks);

        // Question and answers are whatever FCh_9_Start last stored in its static fields.
        Ch_9_MC_Q11 = FCh_9_Start.ThChMC_Q11 ;
        Ch_9_MC_AN111= FCh_9_Start.ThChMC_AN111 ;
        Ch_9_MC_AN112= FCh_9_Start.ThChMC_AN112 ;
        Ch_9_MC_AN113= FCh_9_Start.ThChMC_AN113 ;
        Ch_9_MC_AN114= FCh_9_Start.ThChMC_AN114 ;

        ques.setText(Ch_9_MC_Q11);
        rbtn1.setText(Ch_9_MC_AN111);
        rbtn2.setText(Ch_9_MC_AN112);
        rbtn3.setText(Ch_9_MC_AN113);
        rbtn4.setText(Ch_9_MC_AN114);


        // Shows 02:00 at once, before the timer's first tick arrives a second later.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The answer stays open until the
        // next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the answer. Only rbtn2 stores 1 under Ch_9_MC_AN11, and any other choice, or none,
     * leaves 0. The key is reset to 0 first, so a mark from an earlier attempt is not reused when
     * nothing is checked. Since apply updates the in-memory preferences immediately, the getInt
     * below reads the value just written. All four buttons are then disabled so the choice cannot
     * change.
     */
    public void calculate ()
    {
        SharedPreferences mypref1;
        mypref1 = getSharedPreferences("OMF_exe",
                Context.MODE_PRIVATE);


        SharedPreferences.Editor editor = mypref1.edit();
        editor.putInt("Ch_9_MC_AN11", 0);
        editor.apply();
        if(rbtn1.isChecked())
        {
            editor.putInt("Ch_9_MC_AN11", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }

        if(rbtn2.isChecked())
        {

            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_9_MC_AN11", 1);
            green2 = true;
            editor.apply();

        }
        if(rbtn3.isChecked())
        {
            editor.putInt("Ch_9_MC_AN11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if(rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_9_MC_AN11", 0);
            editor.apply();
            red4 = true;
        }

        // For example, rbtn3 checked reads back 0 and the label shows 0 followed by the mark word,
        // while rbtn2 checked shows 1.
        int ChMc = mypref1.getInt("Ch_9_MC_AN11", 0);
        // always highlight the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        marks.setText(Integer.toString(ChMc) +"  درجة" );
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades and relabels the button, and the second press opens FCh_9_Mc_12.
     * Cancelling the timer after grading stops onFinish from grading a second time.
     */
    public void next(View v) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, FCh_9_Mc_12.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the OMF_exe screen without grading the current answer.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }
    /**
     * Counts down mTimeLeftInMillis in one-second ticks and records the end instant for later
     * restores. It gets 120000 ms on first creation and the recomputed remainder after recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override

            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Time running out grades whatever is checked, which gives 0 if nothing is, and sets
            // the next label so the following press navigates.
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
     * Integer division splits the milliseconds into mm:ss. For example, 95400 ms gives 95 s, shown
     * as 01:35, and the partial second is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * Saves the timer, mark text, next-button text and per-button flags. The enabled states are
     * read from the views at save time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the same label string that the next button shows after grading.
        outState.putString("التالي",btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }
    /**
     * Runs after onCreate, which started no timer for this case. The saved end instant, not the
     * saved remainder, decides the new length: if 30 s remained and recreation took 2 s, the timer
     * restarts with about 28 s.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only disabled here, matching the state calculate left them in.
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
        red3  = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is applied before red, so red is what shows if both flags are set for one button.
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

    /**
     * Cancelling prevents pending ticks or onFinish from touching views or grading after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
