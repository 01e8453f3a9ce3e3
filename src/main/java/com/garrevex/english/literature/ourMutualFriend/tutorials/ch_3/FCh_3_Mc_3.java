/*
 * Shows one timed multiple-choice question for chapter 3, using question and option texts taken
 * from static fields of FCh_3_Start, then grades it and leads on to FCh_3_Mc_4. A two-minute
 * CountDownTimer keeps a mm:ss label up to date. When it runs out, or on the first press of the
 * next button, calculate runs: it stores a 0 or 1 mark in the "OMF_exe" preferences, colours the
 * options and locks them. The next button's text doubles as state, so once it carries the
 * next-step label, the next press opens the following screen. Mark text, button text, colour
 * flags, enabled states and the timer's wall-clock end time go into the instance Bundle, so a
 * rotation rebuilds the graded view and resumes the countdown.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import android.annotation.SuppressLint;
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

public class FCh_3_Mc_3 extends AppCompatActivity {

    TextView ques;
    TextView marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String Ch_3_MC_Q3;
    String Ch_3_MC_AN31;
    String Ch_3_MC_AN32;
    String Ch_3_MC_AN33;
    String Ch_3_MC_AN34;
    private Button btnnext;
    private Button btnexe;
    /**
     * The green and red flags record which option backgrounds calculate painted, so
     * onRestoreInstanceState can repaint them after the views are rebuilt.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    /**
     * The edit flags are filled from isEnabled only while saving state and read back on restore to
     * relock the options.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    public static Dialog diolMC1;

    // header
    private TextView ch_header;
    View header;

    //TIMER--------------------------------------------
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at the full two minutes. The forward reference to START_TIME_IN_MILLIS compiles
     * because it is a static compile-time constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 2 * 60000 = 120000 ms, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 2 * 60000;
    /**
     * Wall-clock time at which the countdown should reach zero. It lets a restore subtract the
     * time spent while the activity was being recreated.
     */
    private long mEndTime;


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

        // FLAG_SECURE keeps the window out of screenshots and blanks it in the recent-apps preview
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // the chapter header only exists outside landscape
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe = findViewById(R.id.exe);

// TIMER--------------------------------------------------------------------------------------------

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        // The texts are read from static fields of FCh_3_Start, so those must be filled before
        // this screen starts. Option 4's text is the one calculate scores as right.
        Ch_3_MC_Q3 = FCh_3_Start.ThChMC_Q3;
        Ch_3_MC_AN31 = FCh_3_Start.ThChMC_AN31;
        Ch_3_MC_AN32 = FCh_3_Start.ThChMC_AN32;
        Ch_3_MC_AN33 = FCh_3_Start.ThChMC_AN33;
        Ch_3_MC_AN34 = FCh_3_Start.ThChMC_AN34;

        ques.setText(Ch_3_MC_Q3);
        rbtn1.setText(Ch_3_MC_AN31);
        rbtn2.setText(Ch_3_MC_AN32);
        rbtn3.setText(Ch_3_MC_AN33);
        rbtn4.setText(Ch_3_MC_AN34);

        // Shows 02:00 at once instead of leaving the label empty until the first tick, about a
        // second later.
        updateCountDownText();

        // Tapping the countdown only stops it; nothing is graded until the next button is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    // grades the answer (option 4 is correct), stores the mark and locks the options
    public void calculate() {

        SharedPreferences sp = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Resets this question's key to 0 first, so with no option checked the stored mark is 0
        // and not a score left from an earlier attempt.
        editor.putInt("Ch_3_MC_AN3", 0);

        editor.apply();


        if (rbtn1.isChecked()) {
            editor.putInt("Ch_3_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_3_MC_AN3", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("Ch_3_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        // Option 4 is the only branch that writes 1; each other checked option writes 0 and is
        // painted red.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_3_MC_AN3", 1);
            editor.apply();
            green4 = true;
        }

        // apply updates the in-memory preferences at once, so this read returns the value just
        // put. For example, picking option 2 gives 0 and picking option 4 gives 1.
        int cnt = sp.getInt("Ch_3_MC_AN3", 0);
        // Option 4 is painted green whether or not it was chosen, so a wrong pick shows red beside
        // the right answer.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        // The mark is shown as the number followed by two spaces and a fixed suffix string.
        marks.setText(Integer.toString(cnt) + "  درجة");

        // Disabling every option locks the answer; onSaveInstanceState later reads these enabled
        // states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * A two-stage handler with the View-parameter signature Android uses for XML onClick. While
     * the button text differs from the next-step label, a press grades and sets the label. Once
     * the label is set, a press opens FCh_3_Mc_4.
     */
    public void next(View view) {


        if ("التالي".contentEquals(btnnext.getText())){
            Intent next = new Intent(FCh_3_Mc_3.this, FCh_3_Mc_4.class);
            startActivity(next);
        }
        else{

            calculate();

            btnnext.setText("التالي");
            {
                // Stopping the countdown here keeps onFinish from calling calculate and rewriting
                // the label a second time after a manual grade.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }


    }

    public void toexams(View view) {

        // Starts OMF_exe on top without finishing this screen.
        startActivity(new Intent(FCh_3_Mc_3.this, OMF_exe.class));
    }


    /**
     * Builds a new timer from whatever mTimeLeftInMillis holds, so the same method serves the
     * first two-minute run and a resumed one. mEndTime is refreshed on each start.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick keeps the remaining time current for onSaveInstanceState.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // On expiry the answer is graded as it stands, so an unanswered question scores 0,
                // and the button switches to the next-step label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    @SuppressLint("SetTextI18n")
    private void updateCountDownText() {
        // Integer division truncates: 95400 ms gives 95 s, then 1 min 35 s, shown as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button text is stored under a key that is the label string itself.
        outState.putString("التالي", btnnext.getText().toString());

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

        // Saved remaining time is shown even when the timer is not running, so a stopped countdown
        // keeps its last reading.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the wall clock. For example, if the end was 30000
            // ms after saving and the restore comes 4000 ms later, the timer restarts at 26000 ms
            // (00:26).
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // This only disables options, which relocks a graded question; it never re-enables one.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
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

        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // The red checks run after the green ones, so a button with both flags set ends up red.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);


    }


    @Override
    protected void onDestroy() {
        // Cancels a pending countdown so its onFinish cannot grade a destroyed screen. This
        // includes destruction for rotation, where the restore starts a fresh timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
