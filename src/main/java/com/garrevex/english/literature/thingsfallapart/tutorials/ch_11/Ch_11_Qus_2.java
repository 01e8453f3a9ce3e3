/*
 * Runs a timed three-question fill-in quiz. onCreate shows question texts taken from static fields
 * of Ch_11_Start and starts a six-minute countdown. calculate grades each EditText against fixed
 * answers, colours it, stores 2 or 0 points per question in the "ThingsCh" preferences and shows
 * the total. Grading happens either when the timer finishes or on the first press of the next
 * button, which also relabels that button; a later press moves on to Ch_11_Mc_1, and verify can
 * then overwrite wrong answers with the expected ones in yellow. Colour flags, enabled states,
 * marks text, button label and timer end time are saved across recreation and used to rebuild the
 * same screen.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_11_Qus_2 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1;
    TextView ques_3_2, ques_2_2, ques_1_2;

    private EditText etxt1, etxt2, etxt3;
    String q1, q2, q3;
    String q1_1, q1_2;
    String q2_1, q2_2;
    String q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3;
    String answer2_1, answer2_2, answer2_3;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;
    private Button btnverify;


    /**
     * 360000 ms is 6 minutes. It is also the starting value of mTimeLeftInMillis, so the first
     * updateCountDownText shows 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown, marks;
    private boolean mTimerRunning;
    /**
     * Remaining time, overwritten on every tick and restored after recreation; startTimer always
     * counts down from its current value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a recreated activity can work out how
     * much time really passed while it was gone.
     */
    private long mEndTime;
    View header;
    View tail;

    /**
     * Enabled state of each EditText at save time; false means that answer was already graded and
     * must stay locked after restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Per-field colour flags: calculate sets green or red and verify sets yellow. They live only
     * in memory, so they are saved in onSaveInstanceState and read back in onRestoreInstanceState
     * to repaint the backgrounds.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    public static Dialog diol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up and styled outside landscape; in landscape ch_header
        // and header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11);
        }
        // Opens the soft keyboard on the first answer field so typing can start right away.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1 = Ch_11_Start.ThCh_q4;
        q2 = Ch_11_Start.ThCh_q5;
        q3 = Ch_11_Start.ThCh_q6;
        q1_1 = Ch_11_Start.ThCh_q4_1;
        q1_2 = Ch_11_Start.ThCh_q4_2;
        q2_1 = Ch_11_Start.ThCh_q5_1;
        q2_2 = Ch_11_Start.ThCh_q5_2;
        q3_1 = Ch_11_Start.ThCh_q6_1;
        q3_2 = Ch_11_Start.ThCh_q6_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Answers are compared case-insensitively, so "okonkwo" also matches; question 2 accepts
        // either the word or the digit.
        answer1_1 = "Okonkwo";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "two";
        answer2_2 = "2";
        answer2_3 = "";
        answer3_1 = "Okonkwo";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows the starting time before the first timer tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels the timer without grading. Nothing in this class restarts
        // it, so the answers stay open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState with the saved end time
        // instead. Starting it here only on a fresh launch avoids two timers running at once.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Each field has a matching branch and a complementary non-matching branch, so each call sets
     * exactly one of green or red true per field. editor.apply updates the in-memory preferences
     * at once, so the getInt reads below already see the new points. Example: "okonkwo", "2" and
     * "x" give 2 + 2 + 0 = 4, shown as "4/6" plus the unit suffix.
     */
    public void calculate() {
        SharedPreferences ch = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = ch.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Q4", 2);
            green1 = true;
            editor.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Q4", 0);
            editor.apply();
            red1 = true;

        }

        // Question 2 counts as correct if the text matches either accepted form, word or digit.
        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)) || (etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Q5", 2);
            editor.apply();
            green2 = true;

        }
        // This is the exact negation of the condition above, so one call paints a field either
        // green or red, never both.
        if ((!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && (!etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Q5", 0);
            editor.apply();
            red2 = true;

        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch11_Q6", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch11_Q6", 0);
            red3 = true;
            editor.apply();

        }

        // Points are read back from the preferences rather than from the flags; a missing key
        // counts as 0.
        int mark1 = ch.getInt("Ch11_Q4", 0);
        int mark3 = ch.getInt("Ch11_Q5", 0);
        int mark4 = ch.getInt("Ch11_Q6", 0);

        int m = mark1 + mark3 + mark4;
        // The maximum of 6 is three questions at 2 points each.
        marks.setText(Integer.toString(m) + "/6 درجة");
        // Locking the fields keeps the graded answers from being edited; the saved enabled states
        // carry this across recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only once grading is over. That is detected by the button label that next and onFinish
     * set, or by the "Time Over" text; before then a press does nothing. Each wrong field is
     * replaced by its expected answer and marked yellow while its red flag stays true, and
     * onRestoreInstanceState relies on that pair to keep it yellow.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && (!etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                // The literal "two" is the same value as answer2_1.
                etxt2.setText("two");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3 = true;
            }

        }
    }

    /**
     * The button label doubles as state. The first press grades, stops the timer and sets the
     * label; any later press finds that label and opens Ch_11_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ch_11_Mc_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }

    private void startTimer() {
        // mEndTime is computed from the same remaining time that is passed to CountDownTimer, so
        // the two agree; ticks arrive every 1000 ms.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps mTimeLeftInMillis current so it can be shown and saved.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the same grading as next() runs and the button gets its
                // final label. The next press then leaves the screen, and verify becomes active.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Splits whole seconds into minutes and seconds: 125000 ms is 125 s, shown as "02:05".
     * Leftover milliseconds are truncated, not rounded.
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

        // The end time is saved along with the remaining time because the CountDownTimer itself
        // does not survive recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the views at save time. Marks and button label are saved as
        // displayed strings, so the graded state comes back exactly as shown.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so it overrides the default texts and timer display set there.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // The checks run in order and later ones win. Green overwrites an earlier yellow, red
        // applies only without yellow, and red plus yellow (a graded wrong answer that verify
        // replaced) ends up yellow.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here, never enabled; a field saved as enabled keeps its enabled
        // state from the layout.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Resumes only if the timer was running. The remaining time is recomputed from the saved
        // end time, so time spent during recreation still counts: an end time 90000 ms ahead gives
        // 90000 ms left, shown as 01:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
