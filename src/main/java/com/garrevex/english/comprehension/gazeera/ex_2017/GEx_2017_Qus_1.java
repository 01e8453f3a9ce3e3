/*
 * Presents three short-answer questions on the 2017 passage under a nine-minute countdown, grades
 * them by substring matching, and leads on to GEx_2017_Qus_2. onCreate fills the question labels
 * from static strings on GEx_2017_Start, sets the expected answer fragments, focuses the first
 * field and starts the timer on a fresh launch. The first press of next, or the timer's onFinish,
 * runs calculate, which stores 2 or 0 per question in shared preferences, colours and locks the
 * fields, and shows the total out of 6. After grading, verify can replace wrong answers with model
 * answers in yellow, and a second press of next opens the following screen. Colour, enabled and
 * yellow flags are saved and replayed across configuration changes.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2017_Qus_1  extends AppCompatActivity {
    public static Dialog diol;
    private TextView ch_header;
    private Button btnexe;
     private Button btnnext;
    private Button btnverify;
    String q1 ;
    String q2 ;
    String q3 ;
    String q1_1 ;
    String q2_1;
    String q3_1;
    String q1_2 ;
    String q2_2;
    String q3_2;
    String answer1_1 ;
    String answer2_1 ;
    String answer3_1 ;
    String answer1_2 ;
    String answer2_2 ;
    String answer3_2 ;
    String answer1_3 ;
    String answer2_3 ;
    String answer3_3 ;
    String answer1_4 ;
    String answer2_4 ;
    String answer3_4 ;
    String answer2_5 ;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_1_2;
    TextView ques_2_2;
    TextView ques_3_2;
    private TextView marks;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * 540000 ms is nine minutes, first shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the countdown, written by startTimer and saved so a restored instance can
     * subtract the current time from it.
     */
    private long mEndTime;
    View tail;
    View header;
    /**
     * Enabled state of each answer field as saved; false means calculate has locked the field.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Set when verify overwrites a wrong answer with the model answer; on restore, a field that is
     * both red and yellow is painted yellow.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    /**
     * The green and red flags record calculate's verdict for each field so the colours can be
     * repainted after a configuration change.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        //====واجهة مستخدم الأسئلة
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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //التركيز على خانة الإدخال
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        // Question texts come from static fields on GEx_2017_Start; the trailing label of the
        // second question is fixed here instead.
        q1 = GEx_2017_Start.SH_q1;
        q2 = GEx_2017_Start.SH_q2;
        q3  = GEx_2017_Start.SH_q3;
        q1_1  = GEx_2017_Start.SH_q1_1;
        q2_1  = GEx_2017_Start.SH_q2_1;
        q3_1  = GEx_2017_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText("days");
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Fragments suffixed 1 or 2 are what calculate searches for, and those suffixed 4 are the
        // model answers verify writes in. Matching is a case-sensitive contains, so 'for life'
        // passes because it contains 'life'.
        answer1_1 = "life";
        answer1_2 = "live";
        answer1_3 = "";
        answer1_4 = "for life";

        // Question 2 needs both fragments. 'two or three' contains 'wo' and 'hree' and passes,
        // while 'two' alone fails.
        answer2_1 = "wo";
        answer2_2 = "hree";
        answer2_4 = "two or three";

        // The fragment leaves out the first letter, so 'stomach' and 'The Stomach' both match,
        // since each contains 'tomach'.
        answer3_1 = "tomach";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "The stomach";

        // Draws 09:00 at once, before the timer's first tick updates the text.
        updateCountDownText();
//========زر: واجهة مستخدم
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the countdown stops the timer without grading; a cancelled timer never
                // reaches onFinish, so grading then waits for next.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //===========لكي لا يعاد تشغيل المؤقت عند الدوران
        if (savedInstanceState == null)
        {
            startTimer();
         }

    }


    public void calculate()
    {

        // Scores go to the private GCompreExams preferences file under keys 2017_Q1 to 2017_Q3,
        // and each run overwrites all three.
        SharedPreferences sharedPreferences = getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor mEdit = sharedPreferences.edit();
        // Each field is tested twice, once with the pass condition and once with its negation, so
        // exactly one of the pair runs and writes 2 or 0.
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            mEdit.putInt("2017_Q1", 2).apply();
            green1 = true;
        }
        if (! (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)))
        {
            etxt1.setBackgroundColor(Color.RED);
            mEdit.putInt("2017_Q1", 0).apply();
            red1=true;
        }
        // Both fragments must appear. For example, 'three' contains 'hree' but not 'wo', so it
        // scores 0.
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            mEdit.putInt("2017_Q2", 2).apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)))
        {
            etxt2.setBackgroundColor(Color.RED);
            mEdit.putInt("2017_Q2", 0).apply();
            red2 = true;
        }
        if (etxt3.getText().toString().contains(answer3_1))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            mEdit.putInt("2017_Q3", 2).apply();
            green3 = true;
        }
        if (!etxt3.getText().toString().contains(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            mEdit.putInt("2017_Q3", 0).apply();
            red3 = true;
        }

       // apply() updates the in-memory preferences at once, so these reads see this run's values.
       // With questions 1 and 3 right and question 2 wrong, the total is 2 + 0 + 2 = 4, shown as
       // 4/6 followed by a unit suffix.
       int total = sharedPreferences.getInt("2017_Q1",0) + sharedPreferences.getInt("2017_Q2",0) +
                sharedPreferences.getInt("2017_Q3",0);
       marks.setText(Integer.toString(total) +  "/6" + " درجة");
       // Locked fields are what onSaveInstanceState records as edit flags, which keeps the answers
       // frozen after rotation.
       etxt1.setEnabled(false);
       etxt2.setEnabled(false);
       etxt3.setEnabled(false);


    }
    public void verify(View view) {


        // verify acts only after grading, which it detects from the relabelled next button or the
        // timeout text; before that a press does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // These conditions are the negations of calculate's pass tests, so only fields that
            // scored 0 are overwritten.
            if ((!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
               // The model answer replaces what the user typed in the locked field; the stored
               // score is left unchanged because nothing is written to preferences here.
               etxt1.setText(answer1_4);
                yellow1=true;
            }
            if ((!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if ((!etxt3.getText().toString().contains(answer3_1))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }

 //======================زر الانتقال
    public void next(View view)
    {
    // Two-phase button. The first press grades, relabels the button and stops the timer; the next
    // press, with the label now matching, opens GEx_2017_Qus_2.
    if (btnnext.getText().toString().equals("التالي")) {
        Intent intent = new Intent(this, GEx_2017_Qus_2.class);
        startActivity(intent);
     } else {
        calculate();
        btnnext.setText("التالي");
        // Cancelling keeps onFinish from running calculate a second time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
    }
}
//========================زر عرض النص
    public void toexams(View view)
    {
        openDialog();

    }

    private void startTimer() {
        // The end time is recorded so a restored instance can compute the remaining time from the
        // clock rather than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // Stored on every 1000 ms tick so the current remaining time is available to
                // onSaveInstanceState.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the answers are graded automatically and the button is relabelled, so
                // verify becomes usable and one press of next moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Example: 61000 ms is 61 s, which gives 1 minute and 1 second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is read from the views at save time, so it reflects whether calculate has
        // already run.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        // The marks text and the button label are saved because the label decides both next's
        // branch and whether verify responds after a restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");

        // Repaint order matters. Yellow is painted where there is no red verdict, then green, then
        // red for fields that were not revealed, and finally yellow for fields that were both
        // graded wrong and revealed, so those end yellow.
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
                etxt1.setBackgroundColor(Color.RED);;
            }
            if (red2 == true && yellow2 == false) {
                etxt2.setBackgroundColor(Color.RED);;
            }
            if (red3 == true && yellow3 == false) {
                etxt3.setBackgroundColor(Color.RED);;
            }
            if (red1 == true && yellow1 == true) {
                etxt1.setBackgroundColor(Color.YELLOW);;
            }
            if (red2 == true && yellow2 == true) {
                etxt2.setBackgroundColor(Color.YELLOW);;
            }
            if (red3 == true && yellow3 == true) {
                etxt3.setBackgroundColor(Color.YELLOW);;
            }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // These checks only disable; a saved true leaves the field at its default enabled state.
        if (edit1 ==false)
        {
            etxt1.setEnabled(false);
        }
        if (edit2 ==false)
        {
            etxt2.setEnabled(false);
        }
        if (edit3 ==false)
        {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time comes from the saved end time. For example, rotating 60 s after
            // the start gives 540000 - 60000 = 480000 ms, so time spent during the restart still
            // counts.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

//=========================نافذة النص
public void openDialog() {
    // A new Dialog holding the 2017 passage layout is created on each call and stored in the
    // static field.
    diol = new Dialog(this);
    diol.setContentView(R.layout.gpassage_2017);
    diol.show();

}

    public void cancel(View view)
    {
        // Relies on openDialog having assigned diol first, since that is the only place it is set.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer's callbacks from touching views of an activity being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
