/*
 * Runs a timed three-question, fill-in-the-blank quiz for chapter 9. The question texts come from
 * static fields of Ch_9_Start, and a six-minute CountDownTimer shows the time left. Grading
 * happens in calculate, which runs either on the first press of the next button or when the timer
 * finishes. It colours each field green or red, stores 2 or 0 points per question in the
 * "ThingsCh" preferences and shows the total out of 6. After grading, the next button's label
 * changes, so a second press opens Ch_9_Mc_1 and verify can reveal the expected answers. Colour
 * flags, enabled states, marks, label and remaining time survive recreation through the
 * saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_9;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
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

public class Ch_9_Qus_1 extends AppCompatActivity {

    private TextView mTextViewCountDown, marks;
    private Button btnnext, btnexe, btnverify;
    private EditText etxt1, etxt2, etxt3;
    private CountDownTimer mCountDownTimer;
    /**
     * Snapshot of whether each answer field was still editable, taken in onSaveInstanceState and
     * reapplied on restore.
     */
    private boolean edit1, edit2, edit3;
    /**
     * verify sets the yellow flags when it replaces an answer, and calculate sets green or red; a
     * field can carry both red and yellow at once.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, used to recompute the time left after
     * recreation.
     */
    private long mEndTime;

    public static Dialog diol;
    private TextView ch_header;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    String q1, q1_1, q1_2, q2, q2_1, q2_2, q3, q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    View tail;
    View header;
    /**
     * 360000 ms is 6 minutes, so the counter first reads 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;//6min
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // Both expected short answers fit within 8 characters ("Ekwefi" has 6, "Okonkwo" has 7);
        // etxt3 has no limit because its expected answer is longer.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // FLAG_SECURE keeps the quiz out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
			ch_header.setText(R.string.Chap_9);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch9);
        }


        //show keyboard
        UIUtil.showKeyboard(this,etxt1);

        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Ch_9_Start must have filled these static question strings before this activity starts.
        q1 = Ch_9_Start.ThCh_q1;
        q2 = Ch_9_Start.ThCh_q2;
        q3 = Ch_9_Start.ThCh_q3;
        q1_1 = Ch_9_Start.ThCh_q1_1;
        q1_2 = Ch_9_Start.ThCh_q1_2;
        q2_1 = Ch_9_Start.ThCh_q2_1;
        q2_2 = Ch_9_Start.ThCh_q2_2;
        q3_1 = Ch_9_Start.ThCh_q3_1;
        q3_2 = Ch_9_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Q1 and Q2 match the whole input case-insensitively, while Q3 passes if the text contains
        // both "edicine" and "man" case-sensitively. For example, "the medicine man" passes, but
        // "Medicine Man" fails because it lacks lowercase "man".
        answer1_1 = "Ekwefi";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "Okonkwo";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "edicine";
        answer3_2 = "man";
        answer3_3 = "";
        answer3_4 = "";


        // Shows 06:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so onFinish never runs and grading
        // then happens only through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the timer only on first creation; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Each question's score is written with apply and then read back with getInt. apply updates
     * the in-memory preferences immediately, so the reads below see this run's values.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Q1", 2);
            green1 = true;
            editor.apply();
        }
        // This test is the exact negation of the one above, so each field ends either green or
        // red, never both.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Q1", 0);
            editor.apply();
            red1 = true;
        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1))

        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Q2", 2);
            editor.apply();
            green2 = true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))

        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch9_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch9_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // The keys are shared across activities through the "ThingsCh" file, so other screens can
        // read these scores.
        int value1 = prefs.getInt("Ch9_Q1", 0);
        int value4 = prefs.getInt("Ch9_Q2", 0);
        int value6 = prefs.getInt("Ch9_Q3", 0);

        // For example, correct Q1 and Q3 with a wrong Q2 gives 2 + 0 + 2 = 4, shown as "4/6"
        // followed by the Arabic unit word.
        int total = (value1 + value4 + value6  );
        marks.setText(Integer.toString(total) + "/6"+" "+"درجة");


        // Locking the fields prevents edits after grading; onSaveInstanceState records this state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Acts only once grading has happened (the next label has switched) or the counter reads "Time
     * Over". Each wrong answer is overwritten with the expected one and marked yellow, while
     * correct fields are left unchanged.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Ekwefi");
                yellow1= true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Okonkwo");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) ||!etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("The Medicine man");
                yellow3 = true;
            }
        }
    }

    /**
     * The button label is the state switch: the first press grades, stops the timer and relabels
     * the button, and a press with the new label opens the next quiz activity.
     */
    public void next(View view) {

        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this, Ch_9_Mc_1.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }


    /**
     * The end time is computed from whatever time is left, so this works both for a fresh start
     * and for a restart after restore.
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
                // Finishing does the same grading and relabelling as the first press of next,
                // which enables verify's "Time Over" path.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        long millisToSeconds = mTimeLeftInMillis;
        // For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds, displayed as
        // "02:05".
        int minutes = (int) (millisToSeconds / 1000) / 60;
        int seconds = (int) (millisToSeconds / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Reads the live enabled state, because calculate disables the fields directly without
        // setting these flags.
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
        // The bundle key is the same Arabic label text that next compares against.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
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


        // The order of these blocks decides the final colour. Yellow wins over red when both flags
        // are set, and green applies only when calculate found the answer correct. For a wrong
        // answer later revealed, red1 and yellow1 are both true, so the last block paints the
        // field yellow.
        if (yellow1 && red1 != true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if (yellow2 && red2 != true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3 != true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && yellow1 != true) {
            etxt1.setBackgroundColor(Color.RED);
        }

        if (red2 && yellow2 != true) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3 != true) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // The layout is rebuilt on recreation, so fields that were graded must be disabled again
        // here.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved remaining time first; a running timer then recomputes and redraws it
        // below.
        updateCountDownText();

        // The remaining time comes from the saved end time, so time spent while the activity was
        // being recreated still counts down. For example, if the end time is 90000 ms after the
        // restore moment, the timer resumes at 01:30.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from calling calculate on views that are being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
