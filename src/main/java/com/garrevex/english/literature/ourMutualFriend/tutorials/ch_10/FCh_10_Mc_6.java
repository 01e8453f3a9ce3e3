/*
 * Presents a single multiple-choice question with a two-minute time limit. Texts are copied from
 * FCh_10_Start statics into the question view and four radio buttons. calculate runs either when
 * next is first pressed or when the countdown finishes. It stores 1 or 0 under "Ch_10_MC_AN6" in
 * the "OMF_exe" preferences, reads it back for display and locks the choices. After grading, the
 * next button carries the Arabic label that makes the following press open FCh_10_Mc_7. Save and
 * restore move the timer, label, score text, lock state and colour flags across recreation.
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

public class FCh_10_Mc_6 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at 120000 ms and counts down on each tick; this is the value saved as "millisLeft".
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The absolute deadline lets a restore recompute the remaining time, so time spent during
     * rotation is not lost.
     */
    private long mEndTime;

    public static Dialog diolMC1;

    String Ch_10_MC_Q6;
    String Ch_10_MC_AN61;
    String Ch_10_MC_AN62;
    String Ch_10_MC_AN63;
    String Ch_10_MC_AN64;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    private TextView ch_header;
    View header;
    private Button btnnext;
    private Button btnexe;
    TextView ques, marks;


    /**
     * Only used as temporaries for saving and restoring each button's enabled state.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Only the last field in each declaration is initialized explicitly, but Java defaults the
     * rest to false as well.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

    private static final long START_TIME_IN_MILLIS = 120000;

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

        // Marks the window secure, blocking screenshots and the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape the header lookups and styling are skipped entirely.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {   ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_10);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch10);
        }
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Read once at creation; FCh_10_Start must already hold these values.
        Ch_10_MC_Q6 = FCh_10_Start.ThChMC_Q6;
        Ch_10_MC_AN61 = FCh_10_Start.ThChMC_AN61;
        Ch_10_MC_AN62 = FCh_10_Start.ThChMC_AN62;
        Ch_10_MC_AN63 = FCh_10_Start.ThChMC_AN63;
        Ch_10_MC_AN64 = FCh_10_Start.ThChMC_AN64;

        ques.setText(Ch_10_MC_Q6);
        rbtn1.setText(Ch_10_MC_AN61);
        rbtn2.setText(Ch_10_MC_AN62);
        rbtn3.setText(Ch_10_MC_AN63);
        rbtn4.setText(Ch_10_MC_AN64);

        // Sets 02:00 before the first tick arrives.
        updateCountDownText();

        // A tap on the countdown halts it without grading, leaving the answer open.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is resumed by onRestoreInstanceState instead, using the saved
        // deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }//////////On Create


    /**
     * Resets the score to 0, then checks each button. Only rbtn2 writes 1 and turns green; any
     * other checked button writes 0 and turns red. Example: rbtn4 checked makes rbtn4 red, rbtn2
     * green, and the shown mark 0. With no selection, the reset leaves 0.
     */
    public void calculate() {

        SharedPreferences mySharedPreferences = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mySharedPreferences.edit();
        // Without this reset, an unanswered question would show the score left over from an
        // earlier attempt.
        preferencesEditor.putInt("Ch_10_MC_AN6", 0).apply();

        int mark;
        if (rbtn1.isChecked()) {
            preferencesEditor.putInt("Ch_10_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            preferencesEditor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            preferencesEditor.putInt("Ch_10_MC_AN6", 1);
            green2 = true;
            preferencesEditor.apply();
        }
        if (rbtn3.isChecked()) {
            preferencesEditor.putInt("Ch_10_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            preferencesEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            preferencesEditor.putInt("Ch_10_MC_AN6", 0);
            preferencesEditor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value written
        // above.
        mark = mySharedPreferences.getInt("Ch_10_MC_AN6",0);

        // rbtn2 is always shown green as the correct answer, even when another button was chosen.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // Locking all four stops the answer from being changed; the enabled states are carried
        // over by the bundle.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }



    /**
     * The exact button label selects the branch. Before grading, a press grades, relabels the
     * button and stops the timer; afterwards it opens FCh_10_Mc_7 and leaves this activity on the
     * back stack.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString()))
        {
            Intent nextIntent = new Intent(FCh_10_Mc_6.this, FCh_10_Mc_7.class);
            startActivity(nextIntent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Starts OMF_exe while keeping this activity open.
     */
    public void toexams(View view) {
        Intent nextIntent = new Intent(FCh_10_Mc_6.this, OMF_exe.class);
        startActivity(nextIntent);
    }

    /**
     * The deadline is stored first so that a save during the countdown records the correct
     * endTime.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per second; on finish it shows "Time Over", grades and relabels the button.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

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
     * Example: 61500 ms truncates to 61 s, which is 1 minute 1 second, shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The views are rebuilt on recreation, so their visible state is copied into the bundle
        // here.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
  /////////////////////////btnnext : التالي////////////////
        outState.putString("التالي", btnnext.getText().toString());

  //////////////////////// Boolean : Buttins depending ots Enablying////////////
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        // Taken from the views just before saving; false means calculate has already locked that
        // button.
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
     * Called after onCreate, which did not start a timer because the bundle existed.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // This shows the saved remaining time; if the timer was running, it is replaced by the
        // deadline-based value just below.
        updateCountDownText();

        // Example: endTime 500000 and now 455000 give 45000 ms, so the countdown resumes at 00:45.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Buttons are only ever disabled here, never re-enabled.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Red is applied after green, so red wins if a button has both flags.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);


    }

    /**
     * Cancelling the timer keeps onFinish from running calculate against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
