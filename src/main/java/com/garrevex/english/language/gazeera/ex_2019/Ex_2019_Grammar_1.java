/*
 * Runs a timed four-question grammar exercise. Each question's text and hint come from static
 * strings on Ex_2019_Start, and a five-minute CountDownTimer runs while the learner types. Marking
 * happens through calculate(), called from next() or from the timer's onFinish: it colours each
 * field green or red, stores 1 or 0 per question in the "GazeeraExams" preferences and shows the
 * summed score. After marking, the next button's label becomes "التالي", and next() and verify()
 * read that label to decide whether to move on or reveal answers. Colour flags, enabled states,
 * timer state and labels are saved and reapplied when the activity is recreated.
 */
package com.garrevex.english.language.gazeera.ex_2019;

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
import com.garrevex.english.language.gazeera.GazeeraExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2019_Grammar_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Overwritten on every tick, so it holds the remaining time that is saved and restarted from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private EditText etxt1, etxt2, etxt3, etxt4;
    private Button btnnext;
    private TextView marks;

    /**
     * Colour flags per field: yellow marks an answer revealed by verify(), and green and red
     * record calculate()'s result. onRestoreInstanceState rebuilds the backgrounds from all three.
     */
    private boolean yellow1 = false , yellow2 = false , yellow3 = false, yellow4 = false;
    private boolean green1 , green2 , green3 , green4;
    private boolean red1 = false, red2 = false , red3 = false , red4 = false;
    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState so that locked fields
     * stay locked after recreation.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Wall-clock deadline in ms, used after a restore to subtract the time that passed during
     * recreation.
     */
    private long mEndTime;
    /**
     * Null until startTimer() runs, so every cancel is guarded by a null check.
     */
    private CountDownTimer mCountDownTimer;
    View header, tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);


        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnshowans = findViewById(R.id.verify);


        // Fills the counter with the starting time before the timer reports any tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is not recreated when the state was restored after it stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState instead, and only if it
        // was running when saved.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(Ex_2019_Grammar_1.this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);


        // Question text and hints are read from static fields of Ex_2019_Start, not from the
        // Intent.
        txt1.setText(Ex_2019_Start.gram_1);
        txt2.setText(Ex_2019_Start.gram_2);
        txt3.setText(Ex_2019_Start.gram_3);
        txt4.setText(Ex_2019_Start.gram_4);

        etxt1.setHint(Ex_2019_Start.verb_1);
        etxt2.setHint(Ex_2019_Start.verb_2);
        etxt3.setHint(Ex_2019_Start.verb_3);
        etxt4.setHint(Ex_2019_Start.verb_4);

    }


    /**
     * The button label acts as the state. Before marking, a press scores the answers and relabels
     * the button. After marking, a press opens Ex_2019_Grammar_2.
     */
    public void next(View v) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(Ex_2019_Grammar_1.this, Ex_2019_Grammar_2.class);
            startActivity(intent);
        } else {

            calculate();
            btnnext.setText("التالي");
            // Stopping the countdown here keeps onFinish from running calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;

        }
    }

    /**
     * Opens the full exam list when "reg_main" in the "Register" preferences equals "ok", and the
     * demo list otherwise. That includes the case where the key is absent and the "0.0" default is
     * returned.
     */
    public void toexams(View v) {

        SharedPreferences reg = getSharedPreferences("Register",0);
        String registered = reg.getString("reg_main" , "0.0");

        if (registered.equals("ok")) {
            Intent i = new Intent(this , GazeeraExams.class);
            startActivity(i);
        } else {
            Intent i = new Intent(this , GazeeraExams_Demo.class);
            startActivity(i);
        }
    }

    public void verify(View v) {

        // Answers are revealed only after marking, which is when the button label has become
        // "التالي" (by next() or onFinish()) or the counter shows "Time Over". Otherwise this
        // method does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Only wrong fields are overwritten with the answer and turned yellow, so correct ones
            // keep the green set by calculate().
            if (!etxt1.getText().toString().equals(Ex_2019_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2019_Start.v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2019_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2019_Start.v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2019_Start.v3_ans) ) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2019_Start.v3_ans);
                yellow3 = true;
            }

            if (!etxt4.getText().toString().equals(Ex_2019_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2019_Start.v4_ans);
                yellow4 = true;
            }

            // This runs only when answers are revealed. Pressing verify before marking leaves
            // the fields open without scoring them.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
        }


    /**
     * Each field is marked by an exact, case-sensitive string comparison with Ex_2019_Start's
     * answer, so any extra space or different letter case counts as wrong.
     */
    public void calculate() {

        SharedPreferences tot_marks = getSharedPreferences("GazeeraExams",0);
        SharedPreferences.Editor prefsEditor = tot_marks.edit();

        // The two ifs for each field test opposite conditions, so exactly one runs and each key
        // receives either 1 or 0.
        if (etxt1.getText().toString().equals(Ex_2019_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);

            prefsEditor.putInt("2019_Gram1" , 1);

            green1 =true;
            prefsEditor.apply();
        }if (!etxt1.getText().toString().equals(Ex_2019_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);

            prefsEditor.putInt("2019_Gram1" , 0);

            red1 = true;
            prefsEditor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2019_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);

            prefsEditor.putInt("2019_Gram2" , 1);

            prefsEditor.apply();
            green2 =true;
        }if (!etxt2.getText().toString().equals(Ex_2019_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);

            prefsEditor.putInt("2019_Gram2" , 0);

            prefsEditor.apply();
            red2 =true;
        }
        if (etxt3.getText().toString().equals(Ex_2019_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);

            prefsEditor.putInt("2019_Gram3" , 1);
            green3 =true;
            prefsEditor.apply();
        }if (!etxt3.getText().toString().equals(Ex_2019_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);

            prefsEditor.putInt("2019_Gram3" , 0);

            prefsEditor.apply();
            red3 =true;
        }
        if (etxt4.getText().toString().equals(Ex_2019_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);

            prefsEditor.putInt("2019_Gram4" , 1);
            // The fourth write uses commit(), which writes synchronously. The earlier apply()
            // calls have already updated the in-memory values.
            prefsEditor.commit();
            green4 =true;
        }if (!etxt4.getText().toString().equals(Ex_2019_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);

            prefsEditor.putInt("2019_Gram4" , 0);

            prefsEditor.commit();
            red4 =true;
        }


        int gram1 , gram2, gram3 , gram4, total_gram;

        // Reads back the values just put. apply() and commit() update the in-memory copy at once,
        // so these are this run's marks: for example 1+0+1+1 shows "3/4 marks".
        gram1 = tot_marks.getInt("2019_Gram1",0);
        gram2 = tot_marks.getInt("2019_Gram2",0);
        gram3 = tot_marks.getInt("2019_Gram3",0);
        gram4 = tot_marks.getInt("2019_Gram4",0);


        total_gram = gram1+gram2+gram3+gram4;

        String tot_gram = Integer.toString(total_gram);

        marks.setText(tot_gram+"/4 marks");

        // Locks the fields so the marked answers cannot be edited afterwards.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);


    }
    /**
     * Records the deadline before starting so a later restore can work out how much time passed.
     * Ticks come every 1000 ms from the current mTimeLeftInMillis.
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
                // verify() checks for this exact text before it allows answers to be revealed.
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();



    }


    private void updateCountDownText() {
        // Integer division truncates: 125999 ms becomes 125 s, which is 2 minutes and 5 seconds,
        // shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle save) {
        super.onSaveInstanceState(save);
        // Enabled state is read here at save time, since calculate() or verify() may have locked
        // the fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        save.putLong("millisLeft", mTimeLeftInMillis);
        save.putBoolean("timerRunning", mTimerRunning);

        save.putBoolean("edit1" , edit1);
        save.putBoolean("edit2" , edit2);
        save.putBoolean("edit3" , edit3);
        save.putBoolean("edit4" , edit4);

        save.putBoolean("yellow1" , yellow1);
        save.putBoolean("yellow2" , yellow2);
        save.putBoolean("yellow3" , yellow3);
        save.putBoolean("yellow4" , yellow4);

        save.putBoolean("green1" , green1);
        save.putBoolean("green2" , green2);
        save.putBoolean("green3" , green3);
        save.putBoolean("green4" , green4);

        save.putBoolean("red1" , red1);
        save.putBoolean("red2" , red2);
        save.putBoolean("red3" , red3);
        save.putBoolean("red4" , red4);

        save.putLong("endTime", mEndTime);

        // Score text and button label are saved exactly as displayed. The label, stored under the
        // key "التالي", decides which branch next() takes after a restore.
        save.putString("mark" , marks.getText().toString());
        save.putString("التالي" , btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(Bundle restore) {
        super.onRestoreInstanceState(restore);
        marks.setText(restore.getString("mark"));
        btnnext.setText(restore.getString("التالي"));

        mTimeLeftInMillis = restore.getLong("millisLeft");
        mTimerRunning = restore.getBoolean("timerRunning");

        yellow1 = restore.getBoolean("yellow1");
        yellow2 = restore.getBoolean("yellow2");
        yellow3 = restore.getBoolean("yellow3");
        yellow4 = restore.getBoolean("yellow4");

        green1 = restore.getBoolean("green1");
        green2 = restore.getBoolean("green2");
        green3 = restore.getBoolean("green3");
        green4 = restore.getBoolean("green4");

        red1 = restore.getBoolean("red1");
        red2 = restore.getBoolean("red2");
        red3 = restore.getBoolean("red3");
        red4 = restore.getBoolean("red4");

        // Later assignments override earlier ones, giving this precedence: red plus yellow shows
        // yellow, green shows green, red alone shows red, and yellow alone shows yellow.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            etxt4.setBackgroundColor(Color.YELLOW);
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
        if (green4 == true) {
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time. If the timer was running, the next block replaces it
        // with a figure based on the deadline.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = restore.getLong("endTime");
            // Subtracts the time spent recreating: a deadline 120000 ms away that is restored 2000
            // ms later restarts with 118000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
            edit1 = restore.getBoolean("edit1");
            edit2 = restore.getBoolean("edit2");
            edit3 = restore.getBoolean("edit3");
            edit4 = restore.getBoolean("edit4");

            // This only disables fields. A field saved as enabled keeps the state the new layout
            // gives it.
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
        // Cancelling stops onTick and onFinish from updating views of an activity that is being
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
