/*
 * Runs a timed four-question grammar section. onCreate fills each question and each answer-field
 * hint from static fields of Ex_2019_Start, then starts a five-minute CountDownTimer. Grading
 * happens in calculate(), reached either from the first press of the next button or from the
 * timer's onFinish. It colours each field green or red, stores 1 or 0 per question in the
 * "LangExams" preferences and shows their sum. The next button's label doubles as the section
 * state: once it carries the post-grading label, next() moves on to Ex_2019_Grammar_2 and verify()
 * may reveal answers. Timer progress, colours, enabled flags, score text and button label survive
 * recreation through the instance-state Bundle.
 */
package com.garrevex.english.language.exams.ex_2019;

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
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2019_Grammar_1 extends AppCompatActivity {
    View header, tail;
    /**
     * 300000 ms is five minutes; it is both the timer length and the remaining time shown before
     * the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning; // whether the countdown is currently running
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime; // wall-clock time at which the countdown ends

    private EditText etxt1, etxt2, etxt3, etxt4;
    // whether each answer field is still editable
    private boolean edit1, edit2, edit3, edit4;

    private TextView marks;
    private Button btnnext;
    /**
     * Per-field colour flags, set by verify() for yellow and by calculate() for green and red, so
     * that onRestoreInstanceState can repaint the fields. A wrong answer that was graded and then
     * revealed has both red and yellow set.
     */
    private boolean yellow1, yellow2, yellow3, yellow4 = false;
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);

        TextView gram_1, gram_2, gram_3, gram_4;
        gram_1 = (TextView) findViewById(R.id.txt1_1);
        gram_2 = (TextView) findViewById(R.id.txt2_1);
        gram_3 = (TextView) findViewById(R.id.txt3_1);
        gram_4 = (TextView) findViewById(R.id.txt4_1);

        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button mbtnexe = findViewById(R.id.exe);
        Button mbtnverify = findViewById(R.id.verify);

        //countdown
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading, so the fields stay editable
        // and no score is written.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the timer only on a fresh start. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running, because startTimer always creates
        // a new timer.
        if (savedInstanceState == null) {
            startTimer();
        }

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);

        // Question text, hints and, later, the expected answers are read from Ex_2019_Start's
        // static fields, so whatever those fields hold at this moment is what the user sees and is
        // graded against.
        gram_1.setText(Ex_2019_Start.gram_1);
        gram_2.setText(Ex_2019_Start.gram_2);
        gram_3.setText(Ex_2019_Start.gram_3);
        gram_4.setText(Ex_2019_Start.gram_4);

        etxt1.setHint(Ex_2019_Start.verb_1);
        etxt2.setHint(Ex_2019_Start.verb_2);
        etxt3.setHint(Ex_2019_Start.verb_3);
        etxt4.setHint(Ex_2019_Start.verb_4);

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

    }

    /**
     * The button label acts as a two-state switch. The first press grades, stops the timer and
     * relabels the button. Any press after that, or after the timer finished, opens the next
     * section.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2019_Grammar_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Chooses the full or demo exam list by whether "reg_main" in the "Register" preferences
     * equals "ok". A missing key falls back to "0.0" and so leads to the demo.
     */
    public void toexams(View view) {
        SharedPreferences register = getSharedPreferences("Register", MODE_PRIVATE);
        String j = register.getString("reg_main", "0.0");
        if (j.equals("ok")) {
            startActivity(new Intent(this, LangExams.class));
        } else {
            startActivity(new Intent(this, LangExams_Demo.class));
        }
    }


    /**
     * Answers are revealed only once the section is graded or the time is up. Before that, this
     * does nothing.
     */
    public void verify(View view) {
        // Acts only after grading, which is detected by the label that next() and onFinish set, or
        // after the countdown shows exactly "Time Over"; otherwise it is a no-op.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Matching uses String.equals, so it is exact and case-sensitive, and a stray space
            // counts as wrong. A wrong field is overwritten with the expected answer and marked
            // yellow.
            if (!etxt1.getText().toString().equals(Ex_2019_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2019_Start.v1_ans);
                yellow1 = true;
            }
            // The second question accepts either v2_ans or v9_ans, so a match on either leaves the
            // field untouched. Only v2_ans is shown when revealing.
            if (!etxt2.getText().toString().equals(Ex_2019_Start.v2_ans) && !etxt2.getText().toString().equals(Ex_2019_Start.v9_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2019_Start.v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2019_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2019_Start.v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2019_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2019_Start.v4_ans);
                yellow4 = true;
            }


            // Disables the fields so that revealed answers cannot be edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }


    public void calculate() {
        SharedPreferences myPrefs=getSharedPreferences("LangExams",MODE_PRIVATE);
        SharedPreferences.Editor myEdit=myPrefs.edit();
        // For each field a check and its exact negation follow each other, so exactly one of green
        // or red is applied. The field's preference key is written on every call.
        if (etxt1.getText().toString().equals(Ex_2019_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2019_Gram1",1);
            green1 = true;
            myEdit.apply();

        }
        if (!etxt1.getText().toString().equals(Ex_2019_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            myEdit.putInt("2019_Gram1",0);
            red1 = true;
            myEdit.apply();

        }


        if (etxt2.getText().toString().equals(Ex_2019_Start.v2_ans) || etxt2.getText().toString().equals(Ex_2019_Start.v9_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2019_Gram2",1);
            myEdit.apply();

            green2 = true;
        }

        if (!etxt2.getText().toString().equals(Ex_2019_Start.v2_ans) && !etxt2.getText().toString().equals(Ex_2019_Start.v9_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            myEdit.putInt("2019_Gram2",0);
            myEdit.apply();

            red2 = true;

        }

        if (etxt3.getText().toString().equals(Ex_2019_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2019_Gram3",1);
            green3 = true;
            myEdit.apply();

        }


        if (!etxt3.getText().toString().equals(Ex_2019_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            myEdit.putInt("2019_Gram3",0);
            myEdit.apply();

            red3 = true;

        }

        if (etxt4.getText().toString().equals(Ex_2019_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            myEdit.putInt("2019_Gram4",1);
            // The fourth question's writes use commit, which writes synchronously, while the
            // others use apply.
            myEdit.commit();

            green4 = true;

        }


        if (!etxt4.getText().toString().equals(Ex_2019_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            myEdit.putInt("2019_Gram4",0);
            myEdit.commit();

            red4 = true;

        }


        // Sums the score from the preferences just written; apply and commit both update the
        // in-memory store at once, so these reads see the new values. Example: correct answers to
        // questions 1, 3 and 4 give 1+0+1+1 = 3, shown as "3/4" with the unit text.
        int data = myPrefs.getInt("2019_Gram1", 0)+myPrefs.getInt("2019_Gram2", 0)+myPrefs.getInt("2019_Gram3", 0)+myPrefs.getInt("2019_Gram4", 0);
        marks.setText(Integer.toString(data)+"/4 درجة");

        // Graded answers stay fixed; onSaveInstanceState records these disabled states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis; // remembered so the remaining time can be recomputed after a restore

        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) { // ticks once per second

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps mTimeLeftInMillis current so that onSaveInstanceState saves an up-to-date
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override// time is up: grade the answers
            public void onFinish() {
                 mTimerRunning = false;
                 // Sets the text before grading; verify() compares against this exact string to
                 // allow revealing answers.
                 mTextViewCountDown.setText("Time Over");
                calculate();
                // Relabels the button just as next() does after grading, so the next press opens
                // Ex_2019_Grammar_2.
                btnnext.setText("التالي");            }


        }.start();
    }

    private void updateCountDownText() {
        // Truncates to whole seconds before splitting into minutes and seconds. Example: 61500 ms
        // gives 61 s, then 1 minute and 1 second, shown as "01:01"; 300000 ms shows "05:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the enabled states from the views at save time, since they may have been disabled
        // by calculate() or verify().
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
        // The button label is saved under a key equal to the post-grading label text itself.
        outState.putString("التالي", btnnext.getText().toString());
    }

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

        // Later calls override earlier ones. The net result per field is yellow if both red and
        // yellow are set, otherwise red if red is set, otherwise green if green is set, otherwise
        // yellow if yellow is set.
        if (yellow1 && !red1) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4) etxt4.setBackgroundColor(Color.YELLOW);
        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);
        if (green4) etxt4.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) etxt4.setBackgroundColor(Color.RED);
        if (red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) etxt4.setBackgroundColor(Color.YELLOW);
        // Redraws from the restored mTimeLeftInMillis. After a finished countdown, this replaces
        // "Time Over" with the last ticked time, so verify() then relies on the restored button
        // label.
        updateCountDownText();
        if (mTimerRunning) {// resume the countdown from the saved end time
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the remaining time from the wall clock so that time spent during
            // recreation still counts. Example: if the saved end is 120000 ms after the save and
            // the restore happens 5000 ms after the save, 115000 ms remain.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //enable_disable Edittext
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only ever disables fields, so a field saved as enabled keeps its current state.
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        if (edit4 == false) {
            etxt4.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so it stops ticking and cannot call calculate() after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
