/*
 * Runs the second timed true/false page of the chapter: three questions taken from
 * Ch_20_Start.ThTF04 to ThTF06, each answered by a pair of radio buttons. A five-minute countdown
 * starts on a fresh launch, and either the first press of next or the countdown finishing calls
 * calculate. calculate stores two points per correct answer under keys Ch20_TF_4 to Ch20_TF_6 in
 * "ThingsCh", colours the chosen buttons and locks all six. Once the next button reads "التالي", a
 * press opens Ch_20_Voc_1. Timer, mark, label and per-button flags pass through the save and
 * restore callbacks so rotation keeps the page as it was.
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

public class Ch_20_TF_2 extends AppCompatActivity {

    String q1,q2,q3;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header;

    /**
     * Set only by calculate, these flags say which button was painted green or red, so the colour
     * can be put back after recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Each enabled state is captured at save time; false means calculate has locked that button.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean red1, red2, red3, red4, red5, red6 = false;


    public static Dialog diol3;

    /**
     * Five minutes, in milliseconds, for answering the page.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    /**
     * Decides during restore whether a new timer must be started with the remaining time.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock end of the countdown, kept so a restore can measure the real time that
     * has passed.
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

        // The header is styled only when orientation is not 2, that is not
        // Configuration.ORIENTATION_LANDSCAPE.
        if(getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_20); //ينفذ إذا كان الجوال واقف
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch20);
            ch_header.setTextColor(Color.WHITE);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        q1 = Ch_20_Start.ThTF04;
        q2 = Ch_20_Start.ThTF05;
        q3 = Ch_20_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        updateCountDownText();

        // A tap on the countdown stops it without grading, leaving the answers open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its timer from onRestoreInstanceState with the remaining time,
        // so starting here only on a fresh launch prevents a duplicate timer and a reset to 05:00.
        if(savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * The correct choices are rbtn2, rbtn3 and rbtn5, worth 2 each, for a total of 0 to 6. For
     * example, picking rbtn1, rbtn3 and rbtn6 stores 0, 2 and 0 and shows 2. The chosen buttons
     * are coloured and flagged, and all six are then disabled.
     */
    public void calculate() {
        SharedPreferences prefs = this.getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        /*======================================== التحقق ======================================*/
        editor.putInt("Ch20_TF_4", 0);
        // With the line above, zeroing all three keys first lets an unanswered question count as 0
        // and not keep a score from an earlier try.
        editor.putInt("Ch20_TF_5", 0);
        editor.putInt("Ch20_TF_6", 0);
        editor.apply();
        /*=========================================== 1 ========================================*/

        if (rbtn1.isChecked()) {
            editor.putInt("Ch20_TF_4", 0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(GREEN);
            editor.putInt("Ch20_TF_4", 2);
            green2 = true;
            editor.apply();
        }
        /*=========================================== 2 ========================================*/
        if (rbtn3.isChecked()) {
            editor.putInt("Ch20_TF_5", 2);
            rbtn3.setBackgroundColor(GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            editor.putInt("Ch20_TF_5", 0);
            editor.apply();
            red4 = true;
        }
        /*=========================================== 3 ========================================*/
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(GREEN);
            editor.putInt("Ch20_TF_6", 2);
            editor.apply();
            green5 = true;
        }

        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(RED);
            editor.putInt("Ch20_TF_6", 0);
            editor.apply();
            red6 = true;
        }
        /*================================= التحقق من الاجابات ================================*/
        int value = prefs.getInt("Ch20_TF_4",0) + prefs.getInt("Ch20_TF_5",0) + prefs.getInt("Ch20_TF_6",0);
        // The reads on the line above see this call's writes because apply() updates the in-memory
        // preferences at once.
        marks.setText(Integer.toString(value) + "  درجة");
        // Locking every button fixes the answers; the save callback records these states so the
        // lock survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /*================================ دالة السؤال التالي =============================*/

    public void next(View view){
        // Before grading, a press grades and sets this label; after grading by press or by
        // timeout, a press opens Ch_20_Voc_1.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent NextQ = new Intent(this,Ch_20_Voc_1.class);
            startActivity(NextQ);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time after the user already
            // has.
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
        // The end time is fixed now so later restores can subtract time spent away.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One tick per second, and each tick records the remaining time for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out grades the current selections and relabels next so that the
                // following press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // For example, 59999 ms gives 59 whole seconds and shows 00:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) { // فنكشن الحفظ في حالة الدخول الى تطبيق اخر مؤقتا
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved because next() reads it to tell whether the page is already graded.
        outState.putString("التالي",btnnext.getText().toString());


        // A button found disabled here was locked by calculate.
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


        // Background colours set in code are not in the saved view state, so the flags are stored
        // to repaint them.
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

        // For example, if 20000 ms remained at save and the activity returns 5000 ms later, the
        // new timer runs for 15000 ms. When stopped, the saved value is only shown.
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


        // Only disabling is needed to restore the lock that calculate applied.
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


        // Red is applied after green, so red would win for a button with both flags; calculate
        // sets at most one per button.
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
        // Prevents onTick and onFinish from touching this activity's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
