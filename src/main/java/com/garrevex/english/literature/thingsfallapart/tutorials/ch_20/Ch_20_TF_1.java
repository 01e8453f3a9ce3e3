/*
 * Runs a timed true/false quiz page with three questions, each answered by a pair of radio
 * buttons, and the question texts come from static fields of Ch_20_Start. A five-minute countdown
 * starts on a fresh launch. Grading happens on the first press of the next button or when the
 * countdown finishes, and both paths call calculate. calculate scores the answers into the
 * "ThingsCh" preferences, colours the chosen buttons and locks all six. The next button's text
 * doubles as state: once it reads "التالي", a press opens Ch_20_TF_2. The save and restore
 * callbacks carry the timer, mark, button label and lock and colour flags through recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_20_TF_1 extends AppCompatActivity {

    String q1,q2,q3;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;

    /**
     * greenN and redN record which buttons calculate painted, so onRestoreInstanceState can
     * repaint them after recreation; calculate only ever sets them to true.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * editN hold each button's enabled state, captured just before saving; false means calculate
     * has already locked that button.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean red1, red2, red3, red4, red5, red6 = false;


    public static Dialog diol3;

    /**
     * 300000 ms is five minutes, the full time allowed for the page.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer finishes, next grades, or the countdown text is tapped;
     * restore uses it to decide whether to start a new timer.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the countdown reaches zero, saved so a restore can work out
     * the remaining time from the real clock and not from the last tick.
     */
    private long mEndTime;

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

        // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter header is
        // looked up and styled only in other orientations.
        if(getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_20); //ينفذ إذا كان الجوال واقف
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        q1 = Ch_20_Start.ThTF01;
        q2 = Ch_20_Start.ThTF02;
        q3 = Ch_20_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows the starting time before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading: the display freezes at its last
        // value and the answers stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After recreation, onRestoreInstanceState starts the timer with the remaining time
        // instead. Starting it here only on a fresh launch avoids running two timers and avoids
        // resetting to five minutes.
        if(savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores each question at two points, for a total of 0 to 6; the correct choices are rbtn1,
     * rbtn4 and rbtn5. For example, picking rbtn1, rbtn3 and rbtn5 stores 2, 0 and 2 and shows 4.
     * Each chosen button is painted green or red and flagged for restoring, and then all six are
     * disabled so the answers cannot change.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        /*======================================== التحقق ======================================*/
        editor.putInt("Ch20_TF_1", 0);
        // Together with the line above, resetting all three keys to 0 makes an unanswered question
        // score 0 and not keep a value from an earlier attempt.
        editor.putInt("Ch20_TF_2", 0);
        editor.putInt("Ch20_TF_3", 0);
        editor.apply();
        /*=========================================== 1 ========================================*/

        if (rbtn1.isChecked()) {
            editor.putInt("Ch20_TF_1", 2);
            rbtn1.setBackgroundColor(GREEN);
            green1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("Ch20_TF_1", 0);
            red2 = true;
            editor.apply();
        }
        /*=========================================== 2 ========================================*/
        if (rbtn3.isChecked()) {
            editor.putInt("Ch20_TF_2", 0);
            rbtn3.setBackgroundColor(RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(GREEN);
            editor.putInt("Ch20_TF_2", 2);
            editor.apply();
            green4 = true;
        }
        /*=========================================== 3 ========================================*/
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(GREEN);
            editor.putInt("Ch20_TF_3", 2);
            editor.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(RED);
            editor.putInt("Ch20_TF_3", 0);
            editor.apply();
            red6 = true;
        }
        /*================================= التحقق من الاجابات ================================*/
        int value = prefs.getInt("Ch20_TF_1",0) + prefs.getInt("Ch20_TF_2",0) + prefs.getInt("Ch20_TF_3",0);
        // apply() updates the in-memory preferences at once, so the reads on the line above
        // already see the values written in this call.
        marks.setText(Integer.toString(value) + "  درجة");
        // The disabled states are what onSaveInstanceState reads to keep the answers locked after
        // rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /*================================ دالة السؤال التالي =============================*/

    public void next(View view){
        // The label acts as a two-step state. Before grading, a press grades and relabels the
        // button; after grading, whether by press or by timeout, a press moves to Ch_20_TF_2.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent NextQ = new Intent(this,Ch_20_TF_2.class);
            startActivity(NextQ);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /*================================= دالة زر الاختبار ============================*/

    public void toexams(View view){
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }


    private void startTimer() {
        // Records the absolute finish time so that a restore can subtract the real time that has
        // passed.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time so a save captures where
        // the count stood.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the page grades whatever is selected, as the first press of next
                // does, and relabels the button so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds; for example, 125400 ms gives 125 s, shown
        // as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) { // فنكشن الحفظ في حالة الدخول الى تطبيق اخر مؤقتا
        super.onSaveInstanceState(outState);

            // The mark text and the next button label are saved as strings, and the label is what
            // tells next() whether grading already happened.
            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);
            outState.putString("mark", marks.getText().toString());
            outState.putString("التالي",btnnext.getText().toString());


            // A button that is disabled now has already been graded by calculate.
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


            // The colour flags are saved so the red and green feedback survives recreation,
            // because the saved view state does not include background colours set in code.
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

        //استعادة حالة الواجهة السابقة

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end time so time spent during recreation
        // still counts. For example, with 10000 ms left at save and recreation 3000 ms later, 7000
        // ms remain. A stopped timer only has its saved value displayed.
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


        // Disabling alone is enough to bring back the lock that calculate applied.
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


        // Green is applied before red, so a button flagged both ways would end red; calculate
        // never sets both flags for one button.
        if (green1) rbtn1.setBackgroundColor(GREEN);
        if (green2) rbtn2.setBackgroundColor(GREEN);
        if (green3) rbtn3.setBackgroundColor(GREEN);
        if (green4) rbtn4.setBackgroundColor(GREEN);
        if (green5) rbtn5.setBackgroundColor(GREEN);
        if (green6) rbtn6.setBackgroundColor(GREEN);

        if (red1) rbtn1.setBackgroundColor(RED);
        if (red2) rbtn2.setBackgroundColor(RED);
        if (red3) rbtn3.setBackgroundColor(RED);
        if (red4) rbtn4.setBackgroundColor(RED);
        if (red5) rbtn5.setBackgroundColor(RED);
        if (red6) rbtn6.setBackgroundColor(RED);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running against this destroyed instance's
        // views and preferences.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
