/*
 * Runs the second page of the timed true/false quiz, with two questions in the same layout used by
 * TreCh_7_TF_1; the third pair of options is hidden and disabled. onCreate fills two question
 * texts from TreCh_7_Start and starts a five-minute CountDownTimer. The first press of the next
 * button, or the timer running out, calls calculate. calculate scores each question as 2 or 0 in
 * the "TreasCh" SharedPreferences under Ch_7_TF_4 and Ch_7_TF_5, colors the chosen options and
 * shows the total. Once the button carries the next-page label, a press opens TreCh_7_Report.
 * Timer, label, mark text, enabled states and color flags are kept across recreation through the
 * instance-state Bundle.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

/**
 * The options form pairs: rbtn1/rbtn2 answer the first question and rbtn3/rbtn4 answer the second.
 * rbtn5/rbtn6 belong to the shared layout and take no part here.
 */
public class TreCh_7_TF_2 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    String q1, q2, q3;
    View header;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;


    //Count
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    /**
     * True only while a CountDownTimer is counting. It decides whether onRestoreInstanceState
     * starts a new timer.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock end time of the countdown, in milliseconds, used to recompute the remaining time
     * after recreation.
     */
    private long mEndTime;

    //dialog
    public static Dialog diol3;

    /**
     * Five minutes, which the counter shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The edit flags hold each button's enabled state at save time. The green and red flags record
     * the colors calculate painted. All of them start false.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4, red5, red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        //Find View By Id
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

        // This page has only two questions, so the third pair of options is hidden and cannot be
        // picked. It also stays unscored, and is saved and restored as disabled.
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);



        //ui
        final int orientation = getResources().getConfiguration().orientation;
        // The chapter header is styled only when the device is not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch7);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch7);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // set data
        q1 = TreCh_7_Start.ThTF04;
        q2 = TreCh_7_Start.ThTF05;


        // Only the first two question views get text on this page.
        ques_1.setText(q1);
        ques_2.setText(q2);

        // Shows the full time before the first tick.
        updateCountDownText();

        //onClick Timer

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the counter halts the countdown for good. With mTimerRunning false,
                // neither onFinish nor a restore will restart it.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A fresh launch starts the timer. After recreation, onRestoreInstanceState restarts it
        // from the saved end time instead.
        if (savedInstanceState == null) {


            startTimer();
        }

    }

    //function to sentresult

    public void calculate() {
        // Grades both questions, stores the scores under Ch_7_TF_4 and Ch_7_TF_5, colors the
        // chosen options, shows the total and disables the options.
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The keys are zeroed first, so an unanswered question reads back as 0 rather than a value
        // from an earlier attempt. Ch_7_TF_6 is reset too, although nothing on this page ever sets
        // it.
        editor.putInt("Ch_7_TF_4", 0);
        editor.putInt("Ch_7_TF_5", 0);
        editor.putInt("Ch_7_TF_6", 0);
        editor.apply();

        //Question 1
        if (rbtn1.isChecked()) {
            editor.putInt("Ch_7_TF_4", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();


        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_TF_4", 0);
            red2 = true;
            editor.apply();
        }
        //Question 2
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_7_TF_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_TF_5", 0);
            editor.apply();
            red4 = true;
        }


        //create variable has the sume of result
        int result1 = sharedPreferences.getInt("Ch_7_TF_4", 0);
        int result2 = sharedPreferences.getInt("Ch_7_TF_5", 0);


        // apply updates the in-memory preferences at once, so these reads see the scores written
        // above. For example, with rbtn1 and rbtn4 checked, the total is 2 + 0 = 2. The maximum is
        // 4.
        int total = result1 + result2;


        // The mark text survives rotation only because onSaveInstanceState stores it.
        marks.setText(Integer.toString(total) + "  درجة");
        //lock the answers
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    //first press shows the result, second goes to the report
    public void next(View veiw) {


        // The label tells the two presses apart. Before grading, a press grades the quiz, relabels
        // the button and stops the timer. After grading, a press opens TreCh_7_Report.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent next = new Intent(TreCh_7_TF_2.this, TreCh_7_Report.class);
            startActivity(next);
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
        Intent to = new Intent(this, TreaExe.class);
        startActivity(to);
    }


    /**
     * Counts down from mTimeLeftInMillis and records the matching end time so a restore can resume
     * it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second. Each tick saves the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // At zero, the quiz is graded with whatever is checked, and the button switches so
                // the next press goes on to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole minutes and seconds of the remaining time. For example, 59999 ms gives 59 s and
        // shows as 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;

        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the next-page label. next() depends on it to
        // know whether grading is done.
        outState.putString("التالي", btnnext.getText().toString());
        // update bollen

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        // A false flag means the button was disabled when saved. rbtn5 and rbtn6 are always saved
        // false because onCreate disables them.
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
        // onRestoreInstanceState runs after onCreate, so the hidden third pair has already been
        // set up again.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time that passed during recreation is removed. For example, 60000 ms left at
            // save time and 1500 ms of recreation restart the timer at 58500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons saved as disabled are locked again, so a graded quiz cannot be re-answered after
        // a rotation.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        if (!edit5)
            rbtn5.setEnabled(false);
        if (!edit6)
            rbtn6.setEnabled(false);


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


        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)
            rbtn6.setBackgroundColor(Color.GREEN);


        // Red is applied after green, so red would remain on a button that had both flags set.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
        if (red5)
            rbtn5.setBackgroundColor(Color.RED);
        if (red6)
            rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks cannot reach this activity's views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
