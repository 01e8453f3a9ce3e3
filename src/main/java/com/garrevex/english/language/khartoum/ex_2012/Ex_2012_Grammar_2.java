/*
 * Runs a timed five-minute grammar exercise: three visible questions and their verb hints come
 * from static fields of Ex_2012_Start, and the learner types answers into edit fields. Grading
 * happens when the bottom button is pressed while it does not yet read "Next", or when the
 * countdown finishes. In both cases calculate colours each field green or red, stores a 0 or 1
 * score per question in the "KhartoumExams" preferences and shows the sum. The button's text
 * doubles as the state flag: once it reads "Next", verify may reveal correct answers and a further
 * press moves on to Ex_2012_Prefix. Colour flags, enabled states, timer and labels are saved
 * across recreation and repainted on restore.
 */
package com.garrevex.english.language.khartoum.ex_2012;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

public class Ex_2012_Grammar_2 extends AppCompatActivity {
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private TextView marks;
    View header, tail;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private EditText etxt1, etxt2, etxt3, etxt4;
    /**
     * One flag per answer field records the colour last given to it, so onSaveInstanceState can
     * store it and onRestoreInstanceState can repaint the field from it.
     */
    private boolean yellow1,yellow2,yellow3,yellow4 = false;
    private boolean red1,red2,red3,red4,green1,green2,green3,green4;
    /**
     * Hold the fields' enabled state only while saving and restoring.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a restored activity can
     * work out how much time really remains.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        btnnext = findViewById(R.id.next);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);
        updateCountDownText();
        // Tapping the counter stops the countdown and leaves the shown time frozen; mTimerRunning
        // is cleared.
        mTextViewCountDown.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead, so starting here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        Window w = this.getWindow();
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        exe.setText(R.string.exams);
        tail = findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2012);
        exe.setBackgroundResource(R.color.EX2012);
        verify.setBackgroundResource(R.color.EX2012);
        txt1.setText(Ex_2012_Start.gram_5);
        txt2.setText(Ex_2012_Start.gram_6);
        txt3.setText(Ex_2012_Start.gram_7);
        // Only three questions are shown; calculate and verify still compare the hidden etxt4 with
        // v8_ans.
        txt4.setVisibility(View.INVISIBLE);
        etxt1.setHint(Ex_2012_Start.verb_5);
        etxt2.setHint(Ex_2012_Start.verb_6);
        etxt3.setHint(Ex_2012_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);
    }
    /**
     * The first press grades and sets the text to "Next"; the second press opens Ex_2012_Prefix.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2012_Prefix.class);
            startActivity(intent);
        }
        else
        {
            calculate();
            btnnext.setText("Next");
            // Cancelling stops onFinish from later running calculate a second time and overwriting
            // the stored scores.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View v) {
        Intent intent = new Intent(this, KhartoumExams.class);
        startActivity(intent);
    }
    /**
     * Correct answers are revealed in yellow only after grading or once time is over; before that,
     * pressing this does nothing.
     */
    public void verify(View v)
    {
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Each field whose text differs from its answer is overwritten with the correct answer
            // and flagged yellow; fields that match keep their current colour. All four fields are
            // then disabled so revealed answers cannot be edited.
            if (!etxt1.getText().toString().equals(Ex_2012_Start.v5_ans))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2012_Start.v5_ans);
                yellow1=true;
            }
            if (!etxt2.getText().toString().equals(Ex_2012_Start.v6_ans))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2012_Start.v6_ans);
                yellow2=true;
            }
            if (!etxt3.getText().toString().equals(Ex_2012_Start.v7_ans))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2012_Start.v7_ans);
                yellow3=true;
            }
            if (!etxt4.getText().toString().equals(Ex_2012_Start.v8_ans))
            {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2012_Start.v8_ans);
                yellow4=true;
            }
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }
    /**
     * For each field the equal and not-equal tests are complementary, so exactly one branch runs:
     * it writes 1 or 0 under that question's key and sets the green or red flag. Flags are only
     * ever set here, never cleared.
     */
    public void calculate() {
        SharedPreferences shared = getSharedPreferences("KhartoumExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        int no;
        if (etxt1.getText().toString().equals(Ex_2012_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram5", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2012_Start.v5_ans))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram5",0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2012_Start.v6_ans))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram6",1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2012_Start.v6_ans))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram6",0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2012_Start.v7_ans))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram7",1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2012_Start.v7_ans))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram7", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2012_Start.v8_ans))
        {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram8", 1);
            green4 = true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equals(Ex_2012_Start.v8_ans))
        {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram8", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so the values read back here are the
        // ones just written. For example, fields 1 and 3 right and 2 and 4 wrong give 1+0+1+0 = 2,
        // shown as "2/3 marks".
        no = shared.getInt("2012_Gram5", 0) + shared.getInt("2012_Gram6", 0)
                + shared.getInt("2012_Gram7", 0) + shared.getInt("2012_Gram8", 0);
        marks.setText(Integer.toString(no) + "/3 marks");
        // Disabling the fields after grading also makes onSaveInstanceState record them as not
        // editable.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }
    /**
     * Counts down from the current mTimeLeftInMillis, not the constant, so a restore can resume
     * partway. For example, 120000 ms left sets the end time to now plus 120000, with a tick about
     * every second.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // "Time Over" is set before grading so verify's gate opens. The button is then
                // switched to "Next" so the next press navigates instead of grading again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division truncates: 65000 ms gives 65 s, so 1 minute and 5 seconds, shown as
        // "01:05"; 64999 ms gives 64 s, shown as "01:04".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read at save time because calculate and verify disable the fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4", red4);
        outState.putLong("endTime", mEndTime);
        // The button text must survive recreation because next and verify use it to tell graded
        // from ungraded.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Repaint order matters: yellow-only first, then green, then red-only, and finally red
        // with yellow, which ends yellow. A field graded wrong and then revealed therefore shows
        // yellow, matching what verify painted.
        if (yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            etxt4.setBackgroundColor(Color.YELLOW);
        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if (green4)
            etxt4.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            etxt4.setBackgroundColor(Color.RED);
        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            etxt4.setBackgroundColor(Color.YELLOW);
        updateCountDownText();
        // Only a running timer is restarted, so one stopped by tapping, grading or expiry stays
        // stopped. Remaining time is recomputed from the saved end time, so time spent recreating
        // still counts. For example, an end time 90000 ms ahead at save with a 3000 ms restore
        // leaves 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Fields are only ever disabled by this code, so only a saved false needs reapplying; a
        // saved true leaves the field as inflated.
        if (edit1 == false)
            etxt1.setEnabled(false);
        if (edit2 == false)
            etxt2.setEnabled(false);
        if (edit3 == false)
            etxt3.setEnabled(false);
        if (edit4 == false)
            etxt4.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from updating views or running calculate after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
