/*
 * Runs one timed page of a true/false quiz with two questions, whose texts come from the static
 * strings Ex_2016_Start.ThTF01 and ThTF02. A five-minute CountDownTimer starts on first creation,
 * and either pressing next() or the timer running out calls calculate(). calculate() stores a 0 or
 * 1 per question in the "TreaExams" preferences, colours the chosen buttons, shows the total and
 * locks every button. After that the button label reads "التالي", and the next press opens
 * Ex_2016_TF_2. Across recreation, onSaveInstanceState and onRestoreInstanceState carry the timer,
 * score text, label, enabled states and colour flags.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2016;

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

public class Ex_2016_TF_1 extends AppCompatActivity {

    /**
     * ques_1 and ques_3 show the two questions; only rbtn1/rbtn2 (first question) and rbtn5/rbtn6
     * (second question) are answer buttons, while rbtn3 and rbtn4 are hidden in onCreate.
     */
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext;
    public static Dialog diol3;
    View header;
    String q1,q2,q3;
    private TextView ch_header,marks;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero, used to find the
     * remaining time after recreation.
     */
    private long mEndTime;
    /*اقصى توقيت للكوثز*/
    private static final long START_TIME_IN_MILLIS = 300000; // which is 5 minutes
    /**
     * Remaining time, kept current by onTick so that onSaveInstanceState stores the latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshot of each button's enabled state, written only in onSaveInstanceState and read back
     * in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3,edit4,edit5,edit6;
    /**
     * Colour flags set by calculate() so the green or red backgrounds can be repainted after
     * recreation; green marks the answer that scores 1 and red the one that scores 0.
     */
    private boolean green1, green2, green3, green4,green5,green6;
    private boolean red1, red2, red3, red4,red5,red6=false;

    /**
     * Builds the screen, fills in the questions and shows 05:00 on the counter; the timer is
     * started here only when there is no saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext=findViewById(R.id.next);

        //هنا الاختيارات تفعت فاليو لفولس
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

        //هنامخفية
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);

        //هنا النص تم جعله فارغا
        rbtn3.setText("");
        rbtn4.setText("");

        // Dialog-free setup: rbtn3 and rbtn4 are disabled, hidden and blanked above, so only four
        // buttons can be chosen.
        btnexe=findViewById(R.id.exe);

        //هنا ضبطنا هيدر في حالة البرتريه
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // These header views are looked up and styled only outside landscape, so in landscape
            // ch_header and header stay null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2016);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2016);
            ch_header.setTextColor(Color.WHITE);

        }


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);

        // The question texts are read from static fields of Ex_2016_Start, so they must be set
        // before this screen opens.
        q1=Ex_2016_Start.ThTF01;
        q2=Ex_2016_Start.ThTF02;

        ques_1.setText(q1);
        ques_3.setText(q2);


        // Shows the starting value before the first tick, e.g. 300000 ms gives "05:00".
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling here clears mTimerRunning, so a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation onRestoreInstanceState decides whether to restart the timer, so starting
        // one here as well would run two timers.
        if (savedInstanceState == null) {

            startTimer();

        }
    }

    /**
     * Scores both questions into shared preferences, then shows the total and disables all six
     * buttons so the answers cannot change.
     */
    public void calculate()
    {

        // Mode 0 is private mode; the "TreaExams" file is shared with the other exam screens
        // through these keys.
        SharedPreferences sharedPreferences = getSharedPreferences("TreaExams",0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both scores are reset to 0 first, so an unanswered question counts 0 and an earlier
        // attempt's result is overwritten.
        editor.putInt("Ex_2016_TF_1", 0);
        editor.putInt("Ex_2016_TF_2", 0);
        editor.apply();

        // For the first question rbtn1 scores 1 and is painted green, and rbtn2 scores 0 and is
        // painted red.
        if (rbtn1.isChecked()) {

            editor.putInt("Ex_2016_TF_1", 1);
            //اذا العالمة امواج بترجع مخضرة في حالة الهوم بأو الريستور
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            editor.putInt("Ex_2016_TF_1", 0);
            red2 = true;
            editor.apply();

        }

        // For the second question rbtn6 scores 1 (green) and rbtn5 scores 0 (red).
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2016_TF_2", 0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);

            editor.putInt("Ex_2016_TF_2", 1);
            editor.apply();
            green6 = true;

        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; e.g. rbtn1 and rbtn6 chosen give 1 + 1 = 2, shown as "2  درجة".
        int total = sharedPreferences.getInt("Ex_2016_TF_1", 0) + sharedPreferences.getInt("Ex_2016_TF_2", 0);
        marks.setText(Integer.toString(total) + "  درجة");

        // Locking the buttons also marks the page as answered, because onSaveInstanceState records
        // these enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * The button label acts as the page state: before grading it grades and stops the timer, and
     * once it reads "التالي" it moves on to the second page.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity((new Intent(this,Ex_2016_TF_2.class)));

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Click handler that returns to the exam list screen.
     */
    public void toexams(View view)
    {
        startActivity((new Intent(this,TreaExams.class)));
    }

    /**
     * Starts a countdown from whatever time remains, so the same method serves both the first
     * start and a restart after recreation.
     */
    private void startTimer() {

        // Stores the absolute end time, e.g. starting at wall time T with 300000 ms left gives an
        // end of T + 300000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks once per second (1000 ms interval).
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            //هذه الدالة تستدعي في كل ثانية انقضت من قبل المؤقت
            public void onTick(long millisUntilFinished) {

                // Keeps the field current so that both the label and any saved state show the
                // latest remaining time.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();

            }


            //هذه الدالة تستدعي عند انتهاء وقت المؤقت
            public void onFinish() {
                // When time runs out the page is graded as it stands and switched to "التالي",
                // just as a manual press of next() does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }

        }.start();

    }

    //هنا وظيفة الدالة هي ترجع لنا لابل للمؤقت بعد تعديل دقيقة وثانية
    // في كل ثانية تمري تغيير المؤقت إلى واحدة قبلها
    // بمسح الملي ثانية وإستبدالها بدقيقة وثانية
    private void updateCountDownText() {

        // هنا يقوم بالقسمة على 1000 لكي يحول الملي ثانية إلى دقيقة وثانية
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;

        // هنا حوسبة الوقت ل عدد صحيح بدون ترديد
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // هنا تحويل الوقت المحوسب في متغيرين الدقيقة والثانية إلى لابل
        // هنا استخدام تنسيق عندما يكون الرقم أقل من عشرة من ضمنه صفر
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        // Whole minutes and seconds come from integer division, e.g. 65000 ms gives 65 s, that is
        // 1 min and 5 s, shown as "01:05".
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    /**
     * Saves everything a recreated screen needs, because the views are rebuilt from the layout and
     * lose their state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time is saved alongside the remaining time so a running timer can account for
        // the time spent during recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The score text is saved as displayed and restored verbatim, without recalculating it.
        String num=marks.getText().toString();
        outState.putString("mark",num);

        // The label is saved under the key "التالي" so that a graded page stays in its move-on
        // state.
        String nextText=btnnext.getText().toString();
        outState.putString("التالي",nextText);

        // The enabled states are read from the views now, so after calculate() all of them are
        // saved as false.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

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


    //عند رجوع للتطبيق من بعد الخروج منه  لنسترجع الرقم عند النقاط

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // Restores the timer, score text, button label and locks, then repaints the answer
        // colours.
        super.onRestoreInstanceState(savedInstanceState);

        // The label is first drawn from the saved remaining time, then replaced by a fresh
        // countdown if the timer was still running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the wall clock, e.g. with an end of T + 300000
            // and a restore at T + 120000, 180000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Missing keys read as false, which would disable the button.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // These checks only ever disable a button; a saved true leaves it as the freshly inflated
        // layout made it.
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


        // The colour flags are restored into the fields as well, so a second save keeps them.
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


        // Green is applied first and red afterwards, so a button with both flags set ends up red.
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
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);

        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);

        }

        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);

        }
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);

        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);

        }

    }

    /**
     * Cancels the countdown so that callbacks from this instance do not keep running after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
