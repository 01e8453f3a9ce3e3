/*
 * Runs a timed two-question true/false quiz page. onCreate fills the question views from static
 * strings held by Ex_2012_Start and starts a five-minute CountDownTimer. The quiz ends when the
 * user presses the next button or when the timer finishes, and both paths go through calculate.
 * calculate scores the checked radio buttons into the "KTreExams" preferences file, shows the
 * total, colours the chosen answers and locks every button. The next button's label doubles as
 * state: until it reads "Next" a press grades, and after that a press opens Ex_2012_TF_2.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2012;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2012_TF_1 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnexe;
    private TextView marks;
    public static Dialog diol3;

    /**
     * Remaining countdown time. It starts at the full five minutes, is updated on every tick and
     * is saved so a recreated activity resumes from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, set when the timer starts. On restore
     * the remaining time is recomputed from it, so time spent during recreation still counts.
     */
    private long mEndTime;
    private Button btnnext;
    String q1, q2, q3;
    private TextView ch_header, mTextViewCountDown;
    View header;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Enabled state of each radio button, captured in onSaveInstanceState and used on restore only
     * to disable buttons again after grading.
     */
    private boolean edit1, edit2, edit3, edit4,edit5,edit6;
    /**
     * Which buttons calculate painted green (the choice scored a mark) or red (it scored none),
     * kept so the colours can be repainted after recreation. calculate sets only green1, red2,
     * red5 and green6 to true.
     */
    private boolean red1, red2, red3, red4,red5,red6 = false, green1, green2, green3, green4,green5,green6;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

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
        btnnext = (Button) findViewById(R.id.next);
        // The middle pair of buttons is disabled, hidden and blanked, so this page uses
        // rbtn1/rbtn2 for the first question and rbtn5/rbtn6 for the second.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe = (Button) findViewById(R.id.exe);
        // Header views are looked up and styled only outside landscape. In landscape ch_header and
        // header stay null, so any later use of them must check orientation too.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) this.findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2012);
            header = this.findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2012);
            ch_header.setTextColor(Color.WHITE);
        }
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText("Exams");
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // The first question goes to ques_1 and the second to ques_3, while ques_2 is left
        // untouched.
        q1 = Ex_2012_Start.ThTF01;
        q2 = Ex_2012_Start.ThTF02;
        ques_1.setText(q1);
        ques_3.setText(q2);
        // Draws 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels the timer without grading. Nothing here restarts it, so
        // from then on the quiz ends only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer instead, so starting it here as
        // well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Scores both questions. rbtn1 gives Ex_2012_TF_1 a mark of 1 and rbtn2 gives 0; rbtn6 gives
     * Ex_2012_TF_2 a mark of 1 and rbtn5 gives 0. An unanswered question keeps the 0 written
     * first. For example, with rbtn1 and rbtn5 checked, TF_1 = 1 and TF_2 = 0, and the page shows
     * "1  marks". All six buttons are then disabled so answers can't change after grading.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        editor = sharedPreferences.edit();
        // Both keys are reset before scoring, so a retake that leaves a question unanswered does
        // not keep an earlier mark.
        editor.putInt("Ex_2012_TF_1", 0);
        editor.putInt("Ex_2012_TF_2", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2012_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2012_TF_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2012_TF_2", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2012_TF_2", 1);
            editor.apply();
            green6 = true;
        }
        // apply() updates the in-memory preferences at once, so this read sees the values just
        // written even before they reach disk. The total ranges from 0 to 2.
        int total = (sharedPreferences.getInt("Ex_2012_TF_1", 0)+sharedPreferences.getInt("Ex_2012_TF_2", 0));
        marks.setText(Integer.toString(total) + "  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /**
     * Two-step handler: the first press grades, relabels the button "Next" and stops the timer,
     * and a press on a button already reading "Next" opens Ex_2012_TF_2. The label is saved and
     * restored, so this step survives rotation.
     */
    public void next(View view) {

        if ("Next".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2012_TF_2.class));
        } else {
            calculate();
            btnnext.setText("Next");
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, KTreExams.class));
    }

    /**
     * Starts a countdown with one-second ticks from whatever time remains. It records the
     * wall-clock end time first so a restore can work out how long is left.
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
                btnnext.setText("Next");
            }
        }.start();


    }


    /**
     * Converts the remaining milliseconds to whole minutes and seconds, dropping fractions. For
     * example, 61500 ms is 61 s and shows as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer state, marks text and next-button label. It then saves the enabled flags,
     * read from the buttons themselves, and the colour flags set by calculate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

    /**
     * Rebuilds the graded state after recreation. If the timer was running, the remaining time is
     * the end time minus now: for an end time 120000 ms ahead that is restored 2000 ms later, the
     * new timer runs for 118000 ms.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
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
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // onCreate rebuilds the buttons, so only the disabling done by grading needs to be
        // replayed here.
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
        // Green is painted before red, so a button carrying both flags ends up red.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if(green6){
            rbtn6.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if(red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if(red6){
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
