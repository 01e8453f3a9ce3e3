/*
 * Runs a timed fill-in grammar exercise. Three visible input fields take their hints from static
 * values on Ex_2015_Start while a five-minute CountDownTimer counts down. Grading happens either
 * on the first press of the next button or when the timer finishes. Grading colours each field,
 * stores a 0/1 flag per question in the GazeeraExams preferences and shows their sum. The next
 * button's Arabic label then marks the exercise as graded, and next and verify both test it. The
 * deadline, the field colours and which fields are enabled are saved and rebuilt when the activity
 * is recreated.
 */
package com.garrevex.english.language.gazeera.ex_2015;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2015_Grammar_2 extends AppCompatActivity {


    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, overwritten on every tick; it drives both the display and the length of any
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, saved so that a restarted timer can subtract the time spent while the
     * activity was being recreated.
     */
    private long mEndTime;

    View header, tail;
    private TextView marks;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private boolean edit1,edit2,edit3,edit4;
    /**
     * These flags record the colour each field was given (yellow after verify, red when wrong at
     * grading, green when right) so onRestoreInstanceState can repaint it; fields without an
     * initializer still default to false.
     */
    private boolean yellow1,yellow2,yellow3,
            yellow4=false;
    private boolean red1,red2,red3,
            red4=false;
    private boolean green1,green2,green3,
            green4=false;
    private Button btnnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView t1 = findViewById(R.id.txt1_1);
        TextView t2 = findViewById(R.id.txt2_1);
        TextView t3 = findViewById(R.id.txt3_1);
        TextView t4 = findViewById(R.id.txt4_1);


        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Shows 05:00 before the first tick arrives about a second later.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer without grading and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved deadline in onRestoreInstanceState
        // instead of from the full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The keyboard opens with the first answer field already focused.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        // The fourth question row and its field are hidden, but etxt4 is still compared against
        // v8_ans in calculate and verify.
        t1.setText(Ex_2015_Start.gram_5);
        t2.setText(Ex_2015_Start.gram_6);
        t3.setText(Ex_2015_Start.gram_7);
        t4.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_2015_Start.verb_5);
        etxt2.setHint(Ex_2015_Start.verb_6);
        etxt3.setHint(Ex_2015_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);

    }

    /**
     * The first press grades, stops the timer and relabels the button; any later press opens the
     * next exercise. Because onFinish also sets this label, a press after time runs out navigates
     * straight away.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent= new Intent(this, Ex_2015_Prefix.class);
            startActivity(intent);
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

    public void toexams(View view){
        Intent intent= new Intent(this, GazeeraExams.class);
        startActivity(intent);
    }

    /**
     * Does nothing until the exercise is graded, judged by the button label or by the countdown
     * text that onFinish writes.
     */
    public void verify(View view){
        // Correct answers are written in only after grading or after time runs out. In that case
        // the fields end up disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // Comparisons are exact string matches, so a trailing space or a different letter case
            // counts as wrong and is replaced by the stored answer.
            if (!etxt1.getText().toString().equals(Ex_2015_Start.v5_ans)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2015_Start.v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2015_Start.v6_ans)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2015_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2015_Start.v7_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2015_Start.v7_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2015_Start.v8_ans)){
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2015_Start.v8_ans);
                yellow4 = true;
            }
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    /**
     * Grades all four fields, persists the per-question results and locks the fields; it is
     * reached from next or from onFinish.
     */
    public void calculate(){

        int counter;
        SharedPreferences prefs = getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // For each field exactly one of the paired branches runs, so every key is rewritten with 0
        // or 1 on each grading. apply updates the in-memory values at once, so the getInt calls
        // below already see these writes.
        if (etxt1.getText().toString().equals(Ex_2015_Start.v5_ans)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Gram5",1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2015_Start.v5_ans)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram5",0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2015_Start.v6_ans)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Gram6",1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2015_Start.v6_ans)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram6",0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2015_Start.v7_ans)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Gram7",1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2015_Start.v7_ans)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram7",0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2015_Start.v8_ans)){
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Gram8",1);
            green4 = true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equals(Ex_2015_Start.v8_ans)){
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram8",0);
            editor.apply();
            red4 = true;
        }
        // Sums the four stored flags. For example, with fields one and three right and two and
        // four wrong, 1+0+1+0 gives 2, shown as "2/3 درجة".
        counter = prefs.getInt("2015_Gram5",0) +
                prefs.getInt("2015_Gram6",0) +
                prefs.getInt("2015_Gram7",0) +
                prefs.getInt("2015_Gram8",0)
                ;

        marks.setText(Integer.toString(counter)+"/3 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * Starts counting from the current mTimeLeftInMillis, either the full five minutes or what is
     * left after a restore, ticking once per second.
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
                // When time runs out the answers are graded automatically, and the label change
                // lets the next press navigate. The "Time Over" text is what verify looks for.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Integer division truncates. For example, 125000 ms is 125 s, giving minutes 2 and seconds 5,
     * so "02:05"; 59999 ms shows "00:59".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) ((millis / 1000) / 60);
        int seconds = (int) ((millis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled state is read from the live fields, so it reflects whether grading or verify
        // has already locked them.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the Arabic label string itself, and onRestoreInstanceState reads it back with
        // the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    /**
     * Restores in order: mark text and button label, colours, timer, then enabled state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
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

        // Together with the later blocks, a field that verify corrected ends up yellow even though
        // grading marked it red. Otherwise it shows green or red from grading.
        if (yellow1 && !red1) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4) etxt4.setBackgroundColor(Color.YELLOW);

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);
        if (green4) etxt4.setBackgroundColor(Color.GREEN);


        // Red is applied only when verify has not overwritten the field; the block after this
        // repaints yellow for fields that were both wrong and corrected.
        if (red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) etxt4.setBackgroundColor(Color.RED);

        if (red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) etxt4.setBackgroundColor(Color.YELLOW);

        updateCountDownText();


        // The remaining time is recomputed from the saved deadline rather than taken from
        // millisLeft. For example, if 90000 ms were left at save time and recreation took 20000
        // ms, the timer restarts with 70000 ms.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Fields are only ever disabled here and never re-enabled, so a graded or revealed
        // exercise stays locked after recreation.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);
        if (!edit4) etxt4.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from grading and writing preferences after this
        // activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
