/*
 * Runs a timed true/false quiz screen for three questions, whose text comes from static strings on
 * TreCh_1_Start, with six radio buttons answering them in pairs. A five-minute countdown starts on
 * a fresh launch, and scoring runs either on the first press of the next button or when the timer
 * finishes. calculate writes a 0-or-2 score per question to the "TreasCh" preferences, colours the
 * chosen buttons, totals the mark and locks the answers. The timer, mark text, button label,
 * enabled flags and colour flags are saved and restored across recreation, so the screen resumes
 * in the same phase.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_4 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    String q1, q2, q3;
    private Button btnnext;

    private Button btnexe;

    View header;

    private TextView ch_header;

    /**
     * Five minutes in milliseconds; updateCountDownText shows it as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private boolean mTimerRunning;
    /**
     * Copies of each radio button's enabled state, filled only when state is saved or restored;
     * they record whether calculate has already locked the answers.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by calculate for each chosen button it painted red. They are saved so the colour can be
     * repainted after recreation. Only the last variable in the list has an explicit initialiser,
     * but boolean fields default to false anyway.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    private boolean green1, green2, green3, green4, green5, green6;

    /**
     * Remaining time, updated on every tick; it is the value both saved to the bundle and passed
     * to a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown should end, kept so a restored timer can subtract the time
     * spent while the activity was being recreated.
     */
    private long mEndTime;

    private TextView marks;

    public static Dialog diol3;

    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // The header views are only looked up and styled outside landscape; in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        q1= TreCh_1_Start.ThTF010;
        q2= TreCh_1_Start.ThTF011;
        q3= TreCh_1_Start.ThTF012;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting 05:00 at once instead of leaving the counter blank until the first
        // tick a second later.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring, so onFinish will not run and
        // scoring then waits for the next button.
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
        // saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores each question as 2 when its even-numbered button (2, 4 or 6) is checked and 0
     * otherwise. For example, with 2, 4 and 5 checked the total is 2 + 2 + 0 = 4.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        // Resetting all three keys first means an unanswered question counts 0 rather than keeping
        // a score from an earlier attempt.
        edit.putInt("Ch_1_TF_10", 0);
        edit.putInt("Ch_1_TF_11", 0);
        edit.putInt("Ch_1_TF_12", 0);
        edit.apply();

        // Each pair of buttons belongs to one question, and each branch overwrites that question's
        // key. apply updates the in-memory preferences at once, so the reads below see these
        // values.
        if (rbtn1.isChecked()) {
            edit.putInt("Ch_1_TF_10", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_1_TF_10", 2);
            green2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_1_TF_11", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_1_TF_11", 2);
            edit.apply();
            green4 = true;
        }


        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            edit.putInt("Ch_1_TF_12", 0);
            edit.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_1_TF_12", 2);
            edit.apply();
            green6 = true;
        }

        // Summing the stored values gives 0, 2, 4 or 6, depending on how many even-numbered
        // buttons were checked.
        int mark = prefs.getInt("Ch_1_TF_10", 0)
                + prefs.getInt("Ch_1_TF_11", 0)
                + prefs.getInt("Ch_1_TF_12", 0);

        // One explanatory toast is shown per answered question, whichever of its two buttons was
        // chosen; unanswered questions get none.
        if (rbtn1.isChecked() || rbtn2.isChecked()) {
            Toast.makeText(this, "Jim Hawkins was the teller", Toast.LENGTH_LONG).show();
        }

        if (rbtn3.isChecked() || rbtn4.isChecked()) {
            Toast.makeText(this, "because the weather was warm there.", Toast.LENGTH_LONG).show();
        }

        if (rbtn5.isChecked() || rbtn6.isChecked()) {
            Toast.makeText(this, "Captain Flint is not a real pirate.", Toast.LENGTH_LONG).show();
        }

        // Disabling every button after scoring stops the answers from changing;
        // onSaveInstanceState reads these enabled flags back.
        marks.setText(Integer.toString(mark) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * Acts in two phases keyed on the button label. The first press scores and relabels, and a
     * later press with that label opens TreCh_1_TF_5.
     */
    public void next(View v) {

            // Because the label itself is the phase marker, it is saved and restored in the
            // bundle; otherwise a rotation would allow scoring twice.
            if (btnnext.getText().toString().equals("التالي")) {
                Intent intent = new Intent(this, TreCh_1_TF_5.class);
                startActivity(intent);
            } else {
                calculate();
                btnnext.setText("التالي");
                // Once scoring has happened the countdown is stopped so onFinish cannot run
                // calculate a second time.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

    }

    /**
     * Chooses between the two exercise screens by comparing TreasureIsland.reg_TI with "GoToMain".
     */
    public void toexams(View v){
        if(TreasureIsland.reg_TI.equals("GoToMain")){
            Intent i = new Intent(this, TreaExe.class);
            startActivity(i);
        }else {
            Intent i = new Intent(this, TreaExe_Demo.class);
            startActivity(i);
        }

    }

    /**
     * Starts a countdown from whatever time remains, ticking once a second, and records the
     * expected end time for use after recreation.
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

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        long currentTime = mTimeLeftInMillis;
        // Integer division truncates to whole seconds. For example, 125400 ms becomes 125 s, which
        // is shown as 02:05.
        int minutes = (int) (currentTime / 1000) / 60;
        int seconds = (int) (currentTime / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The mark text and button label are stored as strings so the scored phase survives
        // recreation without calling calculate again.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the widgets here because calculate only disables them and
        // does not set the edit flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is rebuilt from the saved end time. If 60000 ms remained at the end
        // time, the new timer gets 60000 ms minus however long recreation took.
        if (mTimerRunning) {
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

        // Buttons are only ever disabled here, never re-enabled, so the layout's default state
        // covers the unscored case.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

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

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);

        // Red is applied after green, so if both flags were set for one button, red is the colour
        // shown.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or scoring after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
