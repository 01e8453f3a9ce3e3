/*
 * Shows chapter 3's three short-answer questions with a six-minute countdown and grades the typed
 * answers by substring match. Grading runs once, from next() or when the timer finishes. It stores
 * 0 or 1 per question in SharedPreferences, sums them into the marks text, colours each field
 * green or red and disables the fields. After grading, or once the counter reads Time Over,
 * verify() swaps each wrong answer for a model answer on a yellow background. The next button's
 * label records whether grading has happened; the press after grading opens FCh_3_Mc_1, and colour
 * flags, enabled states, label, marks and timer end time survive recreation through the bundle.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_3;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_3_Qus_1 extends AppCompatActivity {

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_1_2;
    TextView ques_2_2;
    TextView ques_3_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private Button btnnext;
    private Button btnverify;
    private Button btnexe;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private TextView marks;

    /**
     * Six minutes: 360000 ms shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    public  static Dialog diol;
    /**
     * Enabled state of each answer field, read in onSaveInstanceState and reapplied on restore so
     * graded fields stay locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;

    /**
     * Red flags mark fields graded wrong, green flags fields graded right, and yellow flags fields
     * whose text verify() replaced; onRestoreInstanceState combines them to repaint the
     * backgrounds.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;

    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3=false;

    private boolean green1;
    private boolean green2;
    private boolean green3;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time of the countdown, used to deduct time that passed while the activity was
     * recreated.
     */
    private long mEndTime;

    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    View header,tail;
    /**
     * answerN_1 and, for questions 2 and 3, answerN_2 are the substrings accepted as correct;
     * answerN_4 is the model answer that verify() writes in.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1, answer3_2,answer3_3,answer3_4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int Orientation;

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

        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        Orientation = getResources().getConfiguration().orientation;
        // The header is set up only outside landscape; in landscape ch_header and header stay
        // null.
        if (Orientation != ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }
        // Opens the soft keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(FCh_3_Qus_1.this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The question texts are read from static fields of FCh_3_Start; each question has a main
        // line and two further lines.
        q1 = FCh_3_Start.ThCh_q1;
        q2 = FCh_3_Start.ThCh_q2;
        q3 = FCh_3_Start.ThCh_q3;
        q1_1 = FCh_3_Start.ThCh_q1_1;
        q1_2 = FCh_3_Start.ThCh_q1_2;
        q2_1 = FCh_3_Start.ThCh_q2_1;
        q2_2 = FCh_3_Start.ThCh_q2_2;
        q3_1 = FCh_3_Start.ThCh_q3_1;
        q3_2 = FCh_3_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matching is a case-sensitive substring search, so a stem without its first letter
        // accepts both capitalisations: "Boffin" and "boffin" both contain "offin", and so does
        // any longer text around it.
        answer1_1="offin";
        answer1_2="";
        answer1_3="";
        answer1_4="Noddy Boffin";

        answer2_1="ne hundred thousand";
        // The digit form is also accepted: "100000" matches, while "100,000" contains neither
        // accepted string and is graded wrong.
        answer2_2="100000";
        answer2_3="";
        answer2_4="hundred thousand";

        answer3_1="en thousand";
        answer3_2="10000";
        answer3_3="";
        answer3_4="ten thousand";

        updateCountDownText();
        // Tapping the counter stops the timer without grading.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer; on recreation, onRestoreInstanceState restarts it
        // if it was running.
        if (savedInstanceState == null){
            startTimer();
        }

    }
    /**
     * Grades all three fields. Each question has two complementary checks, so exactly one of green
     * or red is set per field and a 0 or 1 is written under its key. The scores are read back from
     * preferences, which apply() has already updated in memory, and summed out of three. Example:
     * right first and third answers give 1+0+1, shown as 2/3. The fields are then disabled.
     */
    public void calculate() {
        SharedPreferences Ch_3_Q = getSharedPreferences("OMF_exe", 0);
        SharedPreferences.Editor Editor_Ch_3_Q =Ch_3_Q.edit();
            if (etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.GREEN);
                Editor_Ch_3_Q.putInt("Ch3_Q1", 1);
                green1 = true;
                Editor_Ch_3_Q.apply();

            }
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.RED);
                Editor_Ch_3_Q.putInt("Ch3_Q1", 0);
                Editor_Ch_3_Q.apply();

                red1 = true;
            }
            if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.GREEN);
                Editor_Ch_3_Q.putInt("Ch3_Q2",1);
                Editor_Ch_3_Q.apply();

                green2  =true;
            }
            // This is the exact negation of the test above, so a field never gets both colours.
            if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.RED);
                Editor_Ch_3_Q.putInt("Ch3_Q2",0);
                Editor_Ch_3_Q.apply();

                red2  =true;
            }
            if (etxt3.getText().toString().contains(answer3_1) || etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.GREEN);
                Editor_Ch_3_Q.putInt("Ch3_Q3", 1);
                green3=true;
                Editor_Ch_3_Q.apply();

            }
            if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.RED);
                Editor_Ch_3_Q.putInt("Ch3_Q3", 0);
                red3=true;
                Editor_Ch_3_Q.apply();

            }

            int finalSum = 0;
            int ch3_Q1, ch3_Q2, ch3_Q3;
            ch3_Q1 = Ch_3_Q.getInt("Ch3_Q1", 0);
            ch3_Q2 = Ch_3_Q.getInt("Ch3_Q2", 0);
            ch3_Q3 = Ch_3_Q.getInt("Ch3_Q3", 0);

            finalSum = ch3_Q1 + ch3_Q2 + ch3_Q3;

            marks.setText(Integer.toString(finalSum) + "/3 درجة");
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
        }
    /**
     * Acts only once grading is over, meaning the button already carries the post-grading label or
     * the counter reads Time Over. Each field that fails the same test calculate() uses turns
     * yellow and gets the model answer; correct fields keep their own text. Example: "Boffin" is
     * left alone, while "Smith" becomes "Noddy Boffin".
     */
    public  void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if (!etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 =true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) && !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }


    }

    /**
     * The label decides the action. Before grading, a press runs calculate(), relabels the button
     * and cancels the timer so onFinish cannot grade again; after grading, the press opens
     * FCh_3_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, FCh_3_Mc_1.class);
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
    public void toexams(View view) {
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);
    }


    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the end time. On finish
     * it grades and relabels the button as next() does.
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
        // Example: 359000 ms is 359 seconds, shown as 05:59.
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
        // The enabled state is read from the views at save time, so it shows whether calculate()
        // has run.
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
        // The label is stored under a key spelled the same as the post-grading label text.
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Colour precedence on restore: green when graded right; a wrong answer stays red unless
        // verify() revealed the model answer, in which case it shows yellow. Example: red1 and
        // yellow1 both true skip this block and the red block and end yellow in the last block.
        if(yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2) {
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // A running timer resumes from the saved end time minus now, so time spent during
        // recreation counts against the student.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching this activity after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
