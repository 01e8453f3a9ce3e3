/*
 * Runs a timed four-blank grammar exercise. onCreate fills the prompts and hints from static
 * fields of Ex_2021_Start and starts a five-minute countdown. Grading happens in calculate, which
 * is reached either from the first press of the next button or from the timer's onFinish. It
 * colors each field green or red, stores a 0/1 score per blank in the "LangExams" preferences and
 * shows the sum. After grading, the button label works as a state flag that lets next open
 * Ex_2021_Grammar_2 and lets verify reveal answers. The color flags, enabled states, label, marks
 * and timer end time are carried through onSaveInstanceState and onRestoreInstanceState so a
 * recreated screen looks the same.
 */
package com.garrevex.english.language.exams.ex_2021;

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

public class Ex_2021_Grammar_1 extends AppCompatActivity {
    View header, tail;

    private EditText etxt1, etxt2, etxt3, etxt4;

    private TextView mTextViewCountDown, marks;

    private CountDownTimer mCountDownTimer;

    private Button btnnext;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown should end; it is saved so a restore can subtract the
     * time that passed while the activity was gone.
     */
    private long mEndTime;

    /**
     * Snapshot of each field's enabled state, refreshed only in onSaveInstanceState; false means
     * grading or verify locked the field.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * Countdown length: 300000 ms is 5 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Remaining time; onTick keeps it current so it can be saved and used to restart the timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Per-field color flags: yellow means verify replaced a wrong answer, while green and red
     * record calculate's verdict. Only the last variable in each declaration gets an explicit
     * false; the rest rely on Java's default of false.
     */
    private boolean yellow1, yellow2, yellow3, yellow4 = false;
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);


        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);

        // Keeps the soft keyboard shown whenever the window gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        updateCountDownText();
        // Tapping the countdown stops the timer without grading, and mTimerRunning set to false
        // means a later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps the window content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);


        txt1_1.setText(Ex_2021_Start.gram_1);
        txt2_1.setText(Ex_2021_Start.gram_2);
        txt3_1.setText(Ex_2021_Start.gram_3);
        txt4_1.setText(Ex_2021_Start.gram_4);

        etxt1.setHint(Ex_2021_Start.verb_1);
        etxt2.setHint(Ex_2021_Start.verb_2);
        etxt3.setHint(Ex_2021_Start.verb_3);
        etxt4.setHint(Ex_2021_Start.verb_4);


        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

    }

    // First press grades the answers, the next press moves on to the following page
    public void next(View view) {
        // The label reads the next-page text only after calculate has run, either from an earlier
        // press or from the timer finishing.
        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Ex_2021_Grammar_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer after a manual grade stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // Users with reg_main set to "ok" in the "Register" preferences go to the full exam list;
        // any other value, including the "0.0" default when the key is absent, opens the demo
        // list.
        SharedPreferences prefs = getSharedPreferences("Register", MODE_PRIVATE);
        String restoredText = prefs.getString("reg_main", "0.0");
        if (restoredText.equals("ok")) {
            Intent intent = new Intent(this, LangExams.class);
            startActivity(intent);
        } else {
            Intent i = new Intent(this, LangExams_Demo.class);
            startActivity(i);
        }
    }

    // Shows the correct answers (in yellow) once the exercise has been graded or time is over
    public void verify(View view) {
        // The answers are only filled in after grading or after "Time Over". The fields are
        // then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equals(Ex_2021_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);

                etxt1.setText(Ex_2021_Start.v1_ans);

                yellow1 = true;
            }

            // Blank 2 accepts either v2_ans or v9_ans, so only an answer that matches neither is
            // replaced, and it is always replaced with v2_ans.
            if ((!etxt2.getText().toString().equals(Ex_2021_Start.v2_ans)) && (!etxt2.getText().toString().equals(Ex_2021_Start.v9_ans))) {
                etxt2.setBackgroundColor(Color.YELLOW);

                etxt2.setText(Ex_2021_Start.v2_ans);

                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2021_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);

                etxt3.setText(Ex_2021_Start.v3_ans);

                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2021_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);

                etxt4.setText(Ex_2021_Start.v4_ans);

                yellow4 = true;
            }


            // Locking the fields keeps revealed answers from being edited; onSaveInstanceState
            // later reads this enabled state.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    public void calculate() {

        // Scores go to the "LangExams" preferences under keys 2021_Gram1 to 2021_Gram4, each 1 for
        // a match and 0 otherwise, overwriting any earlier attempt.
        final SharedPreferences prefs = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // Each blank is tested twice with opposite conditions on unchanged text, so exactly one of
        // the green and red branches runs per field.
        if (etxt1.getText().toString().equals(Ex_2021_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);

            editor.putInt("2021_Gram1", 1);
            green1 = true;
            // apply updates the in-memory preferences at once, which is why the getInt reads below
            // already see the new values.
            editor.apply();

        }
        if (!etxt1.getText().toString().equals(Ex_2021_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);

            editor.putInt("2021_Gram1", 0);
            red1 = true;
            editor.apply();

        }

        if ((etxt2.getText().toString().equals(Ex_2021_Start.v2_ans)) || (etxt2.getText().toString().equals(Ex_2021_Start.v9_ans))) {
            etxt2.setBackgroundColor(Color.GREEN);

            editor.putInt("2021_Gram2", 1);
            editor.apply();
            green2 = true;
        }

        if ((!etxt2.getText().toString().equals(Ex_2021_Start.v2_ans)) && (!etxt2.getText().toString().equals(Ex_2021_Start.v9_ans))) {

            etxt2.setBackgroundColor(Color.RED);

            editor.putInt("2021_Gram2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2021_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);

            editor.putInt("2021_Gram3", 1);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equals(Ex_2021_Start.v3_ans)) {

            etxt3.setBackgroundColor(Color.RED);

            editor.putInt("2021_Gram3", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2021_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);

            editor.putInt("2021_Gram4", 1);
            // commit writes the pending changes to disk synchronously before returning.
            editor.commit();
            green4 = true;
        }

        if (!etxt4.getText().toString().equals(Ex_2021_Start.v4_ans)) {

            etxt4.setBackgroundColor(Color.RED);

            editor.putInt("2021_Gram4", 0);
            editor.commit();
            red4 = true;
        }
        // total marks
        int firstResult = prefs.getInt("2021_Gram1", 0);
        int fifthResult = prefs.getInt("2021_Gram2", 0);
        int ninthResult = prefs.getInt("2021_Gram3", 0);
        int tenthResult = prefs.getInt("2021_Gram4", 0);

        // The scores are read back from preferences rather than from the flags; for example,
        // blanks scored 1, 0, 1, 1 sum to 3, and the label shows "3/4" followed by the unit
        // suffix.
        int finalResult = firstResult + fifthResult + ninthResult + tenthResult;

        marks.setText(Integer.toString(finalResult) + "/4 درجة");


        // All fields are locked after grading so the shown score and colors stay in step with the
        // answers.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }

    private void startTimer() {
        // The end time comes from the current remaining time, so after a restore it reflects the
        // shortened remainder.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text before it reveals answers.
                mTextViewCountDown.setText("Time Over");

                // Grading on timeout sets the same next-page label as a manual press, so next then
                // navigates instead of grading again.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division drops the milliseconds: 125400 ms is 125 s, which gives 2 minutes and 5
        // seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read here because grading and verify change only the views, not these
        // fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        // editable states and colors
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

        String str = marks.getText().toString();
        outState.putString("mark", str);

        String next = btnnext.getText().toString();
        // The button label is stored under a key equal to the next-page label itself, and restore
        // reads the same key.
        outState.putString("التالي", next);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String str1 = savedInstanceState.getString("mark");
        marks.setText(str1);

        String next1 = savedInstanceState.getString("التالي");
        btnnext.setText(next1);
        
        // When the timer is no longer running, this saved remainder is what updateCountDownText
        // shows after the restore.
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


        // The four color passes run in order, and later passes overwrite earlier colors: green
        // wins for a correct field, and a field graded red and then revealed by verify ends
        // yellow.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }


        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            etxt4.setBackgroundColor(Color.GREEN);
        }



        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }


        // A wrong answer that verify replaced has both flags set; this pass runs last so yellow
        // replaces the red set just above.
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }


        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so time spent during
        // recreation still counts; for example, an end time 90000 ms ahead of now restarts a
        // 90-second timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is needed here; a saved true leaves the field as the layout created it.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        if (!edit4) {
            etxt4.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from grading and relabeling a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
