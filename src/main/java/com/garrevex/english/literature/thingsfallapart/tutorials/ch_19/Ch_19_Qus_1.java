/*
 * Shows three timed short-answer questions whose texts come from static fields of Ch_19_Start, and
 * grades the typed answers case-insensitively against fixed accepted spellings, at 2 marks each
 * out of 6. Grading runs once: on the first press of the next button or when the six-minute
 * CountDownTimer ends. It colors each field green or red, saves per-question scores under Ch19_Q1
 * to Ch19_Q3 in the "ThingsCh" preferences, shows the total and locks the fields. After grading,
 * verify writes the expected answer into each wrong field in yellow, and a second press of next
 * opens Ch_19_Qus_2. The timer, labels, score and per-field color and enabled flags survive
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_19;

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

public class Ch_19_Qus_1 extends AppCompatActivity {

    /**
     * Each question has a main line and two sub-lines, all filled from Ch_19_Start in onCreate.
     */
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2, ques_3, ques_3_1, ques_3_2;
    private Button btnnext, btnverify;
    private Button btnexe;
    private EditText etxt1, etxt2, etxt3;
    private TextView marks;
    private TextView ch_header;
    View header,tail;

    /**
     * Six minutes (360000 ms) for all three questions together.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    public static Dialog diol;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    private long mEndTime;
    String q1, q2, q3, q1_1, q1_2, q2_1, q2_2, q3_1, q3_2;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;

    /**
     * Per-field flags. Green and red record the graded result, yellow records that verify filled
     * in the expected answer, and edit records whether the field was still enabled.
     * onRestoreInstanceState repaints and re-locks the fields from them.
     */
    private boolean red1, green1, yellow1, edit1, red2, green2, yellow2, edit2, red3, green3, yellow3 = false, edit3;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // FLAG_SECURE keeps the questions out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The chapter header is looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_19);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }

        tail=findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = Ch_19_Start.ThCh_q1;
        q2 = Ch_19_Start.ThCh_q2;
        q3 = Ch_19_Start.ThCh_q3;

        q1_1 = Ch_19_Start.ThCh_q1_1;
        q1_2 = Ch_19_Start.ThCh_q1_2;
        q2_1 = Ch_19_Start.ThCh_q2_1;
        q2_2 = Ch_19_Start.ThCh_q2_2;
        q3_1 = Ch_19_Start.ThCh_q3_1;
        q3_2 = Ch_19_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matching uses equalsIgnoreCase, so question 1 also accepts inputs such as "IGUEDO" or
        // "iquedo".
        answer1_1 = "Iguedo";
        answer1_2 = "Iquedo";
        answer1_3 = "iguedu";

        answer2_1 = "Umuofia";
        answer2_2 = "";
        answer2_3 = "";

        // Question 3 accepts the number as a word or as digits, for example "Nine" or "9".
        answer3_1 = "nine";
        answer3_2 = "9";
        answer3_3 = "";
        answer3_4 = "";

        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; after recreation, onRestoreInstanceState restarts
        // it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Each field goes through two complementary checks and matches exactly one of them. So every
     * call overwrites each of Ch19_Q1 to Ch19_Q3 with 2 or 0, and no score from an earlier attempt
     * survives. An empty field matches none of the non-empty accepted answers and scores 0.
     */
    public void calculate() {
        final SharedPreferences pref = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = pref.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)||
                etxt1.getText().toString().equalsIgnoreCase(answer1_2)||
                etxt1.getText().toString().equalsIgnoreCase(answer1_3)){
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch19_Q1", 2);
            green1=true;
            edit.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) &&
                !etxt1.getText().toString().equalsIgnoreCase(answer1_2) &&
                !etxt1.getText().toString().equalsIgnoreCase(answer1_3)){
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Ch19_Q1", 0);
            edit.apply();
            red1=true;
        }

        if  (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.GREEN);
                edit.putInt("Ch19_Q2", 2);
                edit.apply();
                green2 = true;
            }

        if  (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            edit.putInt("Ch19_Q2", 0);
            edit.apply();
            red2 = true;
        }


            if   (etxt3.getText().toString().equalsIgnoreCase(answer3_1)||
                    etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
                etxt3.setBackgroundColor(Color.GREEN);
                edit.putInt("Ch19_Q3", 2);
                green3=true;
                edit.apply();
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) &&
                    !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.RED);
                edit.putInt("Ch19_Q3", 0);
                red3 = true;
                edit.apply();
            }
 
        // Example: correct answers to questions 1 and 3 and a wrong one to question 2 give 2 + 0 +
        // 2 = 4, shown as 4/6. apply() has already updated the in-memory values read here.
        int totalMarks =  pref.getInt("Ch19_Q1", 0) + pref.getInt("Ch19_Q2", 0) + pref.getInt("Ch19_Q3", 0);
        marks.setText(Integer.toString(totalMarks) + "/6 " + "درجة");

        // Locking the fields keeps the graded answers unchanged; onSaveInstanceState records this
        // through isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Reveals the expected answers only after grading, which it recognizes by the relabeled next
     * button or the Time Over text. Each field that fails the same tests as in calculate gets the
     * expected answer written in on a yellow background, and correct fields keep their green.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) &&
                    !etxt1.getText().toString().equalsIgnoreCase(answer1_2) &&
                    !etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // Once replaced, the text matches, so calling verify again leaves this field
                // alone.
                etxt1.setText("Iguedo");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Umuofia");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) &&
                    !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("nine");
                yellow3 = true;
            }
        }

    }
    /**
     * The button label acts as the state. Before grading, a press grades, relabels and stops the
     * timer; once the label matches, a press opens the next screen.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(this, Ch_19_Qus_2.class);
            startActivity(next);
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
    public void toexams(View view) {
        Intent intent = new Intent(Ch_19_Qus_1.this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second. onFinish shows Time Over, which also enables verify, then grades
        // and relabels the button as a manual submit does.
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
        // Example: the full 360000 ms gives 360 seconds, so minutes 6 and seconds 0, shown as
        // 06:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Only enabled state, colors, score and label are stored here; the typed text is kept by
        // the EditText's own saved state.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark",marks.getText().toString());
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

        // Yellow from verify takes priority over red. A field with both flags skips the red pass
        // below and is repainted yellow by the last pass, while a field with only green ends
        // green.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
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

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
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

        // Fields disabled by grading are disabled again, so a restored screen still refuses edits.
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
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time that passed during recreation is subtracted: a saved end of 900000 with a
            // current time of 840000 restarts the timer with 60000 ms, shown as 01:00.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from grading and writing preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
