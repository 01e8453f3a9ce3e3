/*
 * Runs one timed, single-answer question of a six-minute exam page: the user types into the first
 * field, and the Next button or the countdown ending grades it. Grading stores 1 or 0 under
 * "2015_A4" in the "KTreExams" preferences, shows the mark and locks the fields, and the report
 * screen later adds that key to its total. Verify can then reveal the model answer. The timer's
 * deadline, the colour flags, the field lock states and the button label are saved and restored,
 * so a rotation keeps the page as it was and the countdown keeps running.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2015_Qus_2 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnverify;
    private Button btnnext;
    private Button btnexe;

    private TextView marks;
    String q1_1;
    String q2_1;
    String q3_1;
    String q1_2;
    String q2_2;
    String q3_2;

    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;
    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;
    String q1;

    /**
     * Not read or written anywhere in this class.
     */
    public static Dialog diol;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True only while a CountDownTimer started by startTimer is live; it is cleared by the counter
     * tap, by Next and by onFinish, and it is saved so a restore knows whether to restart.
     */
    private boolean mTimerRunning;

    /**
     * The yellow, green and red flags remember which colour each field got, because background
     * colours are not part of saved view state; onRestoreInstanceState repaints from them.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;

    private boolean green1;
    private boolean green2;
    private boolean green3;

    private boolean red1;
    private boolean red2;
    private boolean red3;

    /**
     * Wall-clock deadline in epoch milliseconds, so remaining time can be recomputed after a
     * restore instead of trusting a stale tick value.
     */
    private long mEndTime;

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    private TextView ch_header;
    View header;
    View tail;

    /**
     * 360000 ms is six minutes, which the counter shows as "06:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    String q2;
    String q3;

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

        // disable screenshots of the app
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only outside landscape; in landscape ch_header and
        // header stay null and must not be used.
        int orientation = getResources().getConfiguration().orientation;

        // Checks the orientation of the screen
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe.setText(R.string.exams);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnverify.setBackgroundResource(R.color.EX2015);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question text comes from a static field of Ex_2015_Start, so it is only as current
        // as that class left it.
        q1 = Ex_2015_Start.ThCh_q3_2;
        ques_1.setText(q1);

        // Hides the second and third question labels, their input fields and both q1 sub-labels,
        // so the shared layout shows one question with etxt1.
        ques_1_1.setVisibility(View.INVISIBLE);
        ques_2.setVisibility(View.INVISIBLE);
        ques_3.setVisibility(View.INVISIBLE);
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);
        ques_1_2.setVisibility(View.INVISIBLE);


        // calculate counts an answer as correct when it contains this substring, case-sensitively:
        // "Parrot" and "parrot" both pass, "PARROT" fails. answer1_4 is the text verify writes
        // into a wrong field.
        answer1_1 = "arrot";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "Silver's Parrot";

        updateCountDownText();

        // Tapping the counter stops the countdown without grading, so onFinish never fires and
        // only Next can then grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After a restore the timer is restarted from onRestoreInstanceState with the recomputed
        // time, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    /**
     * Grades etxt1, saves the result through apply and then reads it back for the mark text; apply
     * updates the in-memory preferences at once, so the read sees the new value, e.g. a correct
     * answer shows "1/1 marks". Every field is disabled afterwards, so an answer cannot change
     * after grading.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String input1 = etxt1.getText().toString();

        if (input1.contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_A4", 1);
            green1 = true;
            editor.apply();}
        if (!input1.contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2015_A4", 0);
            editor.apply();
            red1 = true;
        }
        int a4 = sharedPreferences.getInt("2015_A4", 0);
        marks.setText(Integer.toString(a4) + "/1 marks");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }

    /**
     * Acts only after grading, which is detected from the button label "Next" or the counter text
     * "Time Over". A wrong answer is overwritten with the model answer and painted yellow; a
     * correct one is left as it is.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over") == true)
        {
            String input1 = etxt1.getText().toString();
            if (!input1.contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

        }
    }

    // next question
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2015_Mc_1.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    /**
     * Counts down from mTimeLeftInMillis, which is the full six minutes on first start or the
     * remaining time after a restore. It ticks every 1000 ms, and each tick stores the remaining
     * time for saving and for the display.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();


    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Integer division drops the milliseconds: 359500 ms gives 359 s, so 5 minutes and 59
        // seconds, shown as "05:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        //noinspection DefaultLocale
        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormated);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The enabled states are read from the fields now, because calculate disables them
        // directly without updating these flags.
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
        // The mark text and the button label are saved verbatim; the label is also what next and
        // verify test to decide whether grading has happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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
        // The order of these checks sets the final colour. A field graded wrong and then revealed
        // has both red1 and yellow1, so it skips the two red-only and yellow-only cases and the
        // last block paints it yellow. A correct field has only green1 and ends green.
        if (yellow1 && red1 == false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && red2 == false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && red3 == false){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && yellow1 == false){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && yellow2 == false){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && yellow3 == false){
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here, never enabled, since grading is one-way.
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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Remaining time is rebuilt from the saved deadline, so time spent during the restart
        // still counts: if the deadline was 100000 ms away at save and the restart took 3000 ms,
        // the timer resumes at about 97000 ms. A stopped timer stays stopped and the display keeps
        // the saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views and grading after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
