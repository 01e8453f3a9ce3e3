/*
 * Runs the second timed true/false page of the exam, with two more questions, and then opens
 * Ex_2015_Report. Its points go to keys Ex_2015_TF_3 and Ex_2015_TF_4 in the same TreaExams
 * preferences file that Ex_2015_TF_1 writes its keys to. The page grades once, through next or
 * when the five-minute countdown ends. Grading colors the chosen answers, shows the mark and locks
 * every button. A fixed label on next then switches it from grading to navigating. Saved instance
 * state carries timer, label, mark, lock and color state through recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2015;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2015_TF_2 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext, btnexe;
    TextView ques_1, ques_2, ques_3;
    View header;
    private TextView ch_header, mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Color flags recorded by calculate so a restore can repaint the answers; here only green1,
     * red2, red5 and green6 are ever set.
     */
    private boolean green1, green2, green3, green4, green5, green6,red1, red2, red3, red4, red5, red6 = false;
    private boolean mTimerRunning;
    /**
     * Snapshot of each radio button's enabled state, taken in onSaveInstanceState and used on
     * restore to keep graded answers locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    String q1, q2, q3;

    /**
     * Remaining time in milliseconds, refreshed on every tick; startTimer uses it as the countdown
     * length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Five minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Wall-clock end of the countdown, used on restore to subtract the time that passed while the
     * activity was recreated.
     */
    private long mEndTime;

    private TextView marks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext=findViewById(R.id.next);

        // Only rbtn1/rbtn2 and rbtn5/rbtn6 are used, so the middle pair is disabled, made
        // invisible and cleared; INVISIBLE still reserves their space.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);

        rbtn3.setText("");
        rbtn4.setText("");
        btnexe=findViewById(R.id.exe);


        // The header is configured only when the orientation is not landscape.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2015);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);

        // The third and fourth question texts come from static strings on Ex_2015_Start and fill
        // ques_1 and ques_3; calculate scores rbtn1/rbtn2 under the first key and rbtn5/rbtn6
        // under the second.
        q1 = Ex_2015_Start.ThTF03;
        q2 = Ex_2015_Start.ThTF04;
        ques_1.setText(q1);
        ques_3.setText(q2);


        updateCountDownText();
        // Tapping the timer text cancels the countdown without grading; after that only next
        // grades the page.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // When state is being restored the timer is restarted in onRestoreInstanceState, so it is
        // skipped here to avoid a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Both keys are zeroed and applied first, so an unanswered question scores 0. rbtn1 and rbtn6
     * then write 1 and turn green, while rbtn2 and rbtn5 write 0 and turn red. Because apply
     * updates the in-memory values immediately, the sum below sees them: rbtn2 and rbtn6 checked
     * gives 0 + 1 = 1.
     */
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("TreaExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ex_2015_TF_3", 0);
        editor.putInt("Ex_2015_TF_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2015_TF_3", 1);
            rbtn1.setBackgroundColor(GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("Ex_2015_TF_3", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(RED);
            editor.putInt("Ex_2015_TF_4", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(GREEN);
            editor.putInt("Ex_2015_TF_4", 1);
            editor.apply();
            green6 = true;
        }

        // The mark ranges from 0 to 2 and is shown with a fixed text suffix.
        int Mark= prefs.getInt("Ex_2015_TF_3", 0)+prefs.getInt("Ex_2015_TF_4", 0);
        marks.setText(Integer.toString(Mark)+"  درجة");
        // Locking all buttons prevents answers from changing after grading; this state is saved
        // and reapplied on restore.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next(View view){
        // This label is set only after grading, so matching it means the page is scored and the
        // tap opens Ex_2015_Report.
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2015_Report.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading again once next has already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Goes back to the TreaExams activity and leaves this page ungraded.
     */
    public void toexams(View view){
        startActivity(new Intent(this, TreaExams.class));
    }
    private void startTimer() {
        // The end time and the timer both start from the current mTimeLeftInMillis, and the timer
        // ticks once a second.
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
                // When the time ends, grading runs automatically and next gets its label so the
                // next tap navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    private void updateCountDownText() {
        // Remaining milliseconds become whole minutes and seconds; for example 59999 ms gives 59
        // s, shown as 00:59.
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
        outState.putString ("mark", marks.getText().toString());
        // The label is stored under a key written the same as the label text next compares with.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled flags are taken from the views at save time, since nothing else updates
        // these fields.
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
        // Called after onCreate, so the views exist and rbtn3/rbtn4 are already disabled; saved
        // flags only ever disable buttons here.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved end time minus now. For example, 30000 ms left at
        // save and 1500 ms spent recreating resumes at 28500 ms. A stopped timer shows the saved
        // value and does not restart.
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
        if (!edit5) {
            rbtn5.setEnabled(false);
        }
        if (!edit6) {
            rbtn6.setEnabled(false);
        }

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

        // Backgrounds set by calculate are not kept by the views themselves, so they are repainted
        // from the saved flags.
        if (green1)
            rbtn1.setBackgroundColor(GREEN);
        if (green2)
            rbtn2.setBackgroundColor(GREEN);
        if (green3)
            rbtn3.setBackgroundColor(GREEN);
        if (green4)
            rbtn4.setBackgroundColor(GREEN);
        if (green5)
            rbtn5.setBackgroundColor(GREEN);
        if (green6)
            rbtn6.setBackgroundColor(GREEN);

        if (red1)
            rbtn1.setBackgroundColor(RED);
        if (red2)
            rbtn2.setBackgroundColor(RED);
        if (red3)
            rbtn3.setBackgroundColor(RED);
        if (red4)
            rbtn4.setBackgroundColor(RED);
        if (red5)
            rbtn5.setBackgroundColor(RED);
        if (red6)
            rbtn6.setBackgroundColor(RED);
    }
    public static Dialog diol3;

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or finish callback updates views or calls calculate after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
