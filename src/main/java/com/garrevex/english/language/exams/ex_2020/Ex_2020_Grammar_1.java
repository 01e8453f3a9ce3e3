/*
 * A timed grammar exercise screen with five graded answer fields. onCreate fills the prompts and
 * hints from static fields of Ex_2020_Start and starts a five-minute countdown, unless the screen
 * is being recreated. Scoring happens in calculate, either on the first press of next or when the
 * countdown finishes. It colours each graded field green or red, writes a 0 or 1 per question into
 * the "LangExams" preferences and sums those five entries into the mark. The next button's label
 * serves as the state flag: once it holds the post-scoring label, next opens the second grammar
 * screen and verify may reveal the expected answers in yellow. Colour flags, enabled states, mark,
 * label and timer data pass through the saved-instance bundle so a recreated screen shows the same
 * result.
 */
package com.garrevex.english.language.exams.ex_2020;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2020_Grammar_1 extends AppCompatActivity {

    private Button btnnext;
    private TextView mTextViewCountDown;
    /**
     * Eight answer fields exist in the layout, but only fields 1, 3, 5, 6 and 7 are graded. Fields
     * 2, 4 and 8 are hidden and disabled in onCreate.
     */
    private EditText etxt1, etxt2, etxt3, etxt4, etxt5, etxt6, etxt7, etxt8;
    private TextView marks;
    View tail, header;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the countdown finishes or is cancelled. It is saved so
     * onRestoreInstanceState knows whether to start a new countdown.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock time in milliseconds at which the countdown reaches zero. It lets a recreated
     * screen recompute the remaining time, including the time spent while it was being rebuilt.
     */
    private long mEndTime;

    /**
     * 300000 ms is five minutes, so the counter first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Replaced by the timer's value on each tick and restored from the bundle. It feeds both the
     * displayed text and the length of any restarted countdown.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Snapshots of each field's enabled state, taken only in onSaveInstanceState so disabled
     * fields stay disabled after recreation.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, edit7, edit8;

    /**
     * Set by calculate when a graded field matches its expected answer.
     */
    private boolean green1, green2, green3, green4, green5, green6, green7, green8;

    /**
     * Set by verify when a wrong field is overwritten with its expected answer. Such a field
     * already has its red flag set, and on restore yellow takes precedence over red.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, yellow7, yellow8 = false;

    /**
     * Set by calculate when a graded field does not match its expected answer.
     */
    private boolean red1, red2, red3, red4, red5, red6, red7, red8 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        etxt5 = findViewById(R.id.etxt5);
        etxt6 = findViewById(R.id.etxt6);
        etxt7 = findViewById(R.id.etxt7);
        etxt8 = findViewById(R.id.etxt8);

        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        Button exebtn = findViewById(R.id.exe);
        Button verifybtn = findViewById(R.id.verify);
        // Keeps the soft keyboard shown while this screen has focus, since every answer is typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The three unused fields are both disabled and made invisible, so they can never receive
        // input or be scored.
        etxt2.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);
        etxt8.setEnabled(false);
        etxt8.setVisibility(View.INVISIBLE);
        etxt1.requestFocus();

        // Shows 05:00 right away instead of leaving the counter empty until the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. The counter keeps its last
        // shown time rather than "Time Over", so verify stays blocked until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated screen does not start a fresh five-minute countdown here.
        // onRestoreInstanceState restarts it from the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);

        // The four prompt texts come from static fields of Ex_2020_Start, so their values depend
        // on what that class holds when this screen opens.
        txt1.setText(Ex_2020_Start.gram_1);
        txt2.setText(Ex_2020_Start.gram_2);
        txt3.setText(Ex_2020_Start.gram_3);
        txt4.setText(Ex_2020_Start.gram_4);

        etxt1.setHint(Ex_2020_Start.verb_1);
        etxt3.setHint(Ex_2020_Start.verb_2);
        // Question 3 uses the fixed hint "do", and calculate and verify compare it against "do"
        // rather than against an Ex_2020_Start field.
        etxt5.setHint("do");
        etxt6.setHint(Ex_2020_Start.verb_3);
        etxt7.setHint(Ex_2020_Start.verb_4);

        UIUtil.showKeyboard(this, etxt1);

        etxt1.requestFocus();

    }

    /**
     * The first press scores the attempt and relabels the button; any later press moves on to
     * Ex_2020_Grammar_2. The check relies on the exact label text, which is also restored after
     * recreation.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent o = new Intent(this, Ex_2020_Grammar_2.class);
            startActivity(o);
        } else {
            // Scoring runs before the relabel, so the disabled fields and the mark are in place
            // when the label change unlocks verify.
            calculate();
            btnnext.setText("التالي");
            // Cancelling here means onFinish cannot fire later and score the attempt a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the exam list on top of this screen; this activity is not finished.
     */
    public void toexams(View view) {
        Intent o = new Intent(this, LangExams.class);
        startActivity(o);
    }

    /**
     * Example: after scoring, if field 1 held "goes" while the expected text differs, it was red.
     * It now turns yellow, shows the expected text and gets yellow1, so a restore paints it
     * yellow, not red.
     */
    public void verify(View view) {

        // Answers are revealed only after scoring or when time is over. A wrong field turns yellow
        // and gets the expected text. The fields are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equals(Ex_2020_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2020_Start.v1_ans);
                yellow1 = true;
            }

            if (!etxt3.getText().toString().equals(Ex_2020_Start.v2_ans)) if (!etxt3.getText().toString().equals(Ex_2020_Start.v2_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2020_Start.v2_ans);
                yellow3 = true;
            }


            // Field 5 is lower-cased with the root locale before comparing, so "Do" and "DO" count
            // as correct.
            if (!etxt5.getText().toString().toLowerCase(Locale.ROOT).equals("do")) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText("do");
                yellow5 = true;
            }

            if (!etxt6.getText().toString().equals(Ex_2020_Start.v4_ans)) {
                etxt6.setBackgroundColor(Color.YELLOW);
                etxt6.setText(Ex_2020_Start.v4_ans);
                yellow6 = true;
            }

            if (!etxt7.getText().toString().equals(Ex_2020_Start.v5_ans)) {
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(Ex_2020_Start.v5_ans);
                yellow7 = true;
            }
            // Disabling all eight fields keeps the revealed answers from being edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
            etxt5.setEnabled(false);
            etxt6.setEnabled(false);
            etxt7.setEnabled(false);
            etxt8.setEnabled(false);
        }
    }

    /**
     * Each graded field passes exactly one of its two complementary tests, so it ends with one
     * colour and one stored 0 or 1. Fields 1, 3, 5, 6 and 7 map to keys "2020_Gram1" to
     * "2020_Gram5" in that order.
     */
    public void calculate() {

        // All five results go through one editor on the "LangExams" preferences file, which is
        // read back below to form the mark.
        final SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Answers are compared with String.equals, so case (except in field 5) and surrounding
        // spaces count: "do " against "do" scores 0.
        if (etxt1.getText().toString().equals(Ex_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Gram1", 1);
            green1 = true;
            // apply writes to disk in the background but updates the in-memory preferences
            // immediately, so the getInt calls below already see this value.
            editor.apply();


        }

        if (!etxt1.getText().toString().equals(Ex_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2020_Gram1", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt3.getText().toString().equals(Ex_2020_Start.v2_ans)||(etxt3.getText().toString().equals(Ex_2020_Start.v2_ans))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Gram2", 1);
            green3 = true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equals(Ex_2020_Start.v2_ans))
            if (!etxt3.getText().toString().equals(Ex_2020_Start.v2_ans)) {
                etxt3.setBackgroundColor(Color.RED);
                editor.putInt("2020_Gram2", 0);
                editor.apply();
                red3 = true;
            }
        if (etxt5.getText().toString().toLowerCase(Locale.ROOT).equals("do")) {
            etxt5.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Gram3", 1);
            // commit writes synchronously and also flushes any earlier puts still pending on this
            // same editor.
            editor.commit();
            green5 = true;
        }
        if (!etxt5.getText().toString().toLowerCase(Locale.ROOT).equals("do")) {
            etxt5.setBackgroundColor(Color.RED);
            editor.putInt("2020_Gram3", 0);
            editor.commit();
            red5 = true;
        }
        if (etxt6.getText().toString().equals(Ex_2020_Start.v4_ans)) {
            etxt6.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Gram4", 1);
            editor.commit();
            green6 = true;
        }
        if (!etxt6.getText().toString().equals(Ex_2020_Start.v4_ans)) {
            etxt6.setBackgroundColor(Color.RED);
            editor.putInt("2020_Gram4", 0);
            editor.commit();
            red6 = true;
        }

        if (etxt7.getText().toString().equals(Ex_2020_Start.v5_ans)) {
            etxt7.setBackgroundColor(Color.GREEN);
            editor.putInt("2020_Gram5", 1);
            editor.commit();
            green7 = true;
        }
        if (!etxt7.getText().toString().equals(Ex_2020_Start.v5_ans)) {
            etxt7.setBackgroundColor(Color.RED);
            editor.putInt("2020_Gram5", 0);
            editor.commit();
            red7 = true;
        }

        // Every key is rewritten earlier in this call, so the sum reflects only this attempt and
        // lies between 0 and 5. For example, correct answers in fields 1 and 5 only give 1+0+1+0+0
        // = 2.
        int m = prefs.getInt("2020_Gram1", 0) +
                prefs.getInt("2020_Gram2", 0) +
                prefs.getInt("2020_Gram3", 0) +
                prefs.getInt("2020_Gram4", 0) +
                prefs.getInt("2020_Gram5", 0);

        // With m = 2 the mark reads "2/5" followed by the fixed suffix text.
        marks.setText(Integer.toString(m) + "/" + 5 + " درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

    }

    /**
     * mEndTime is computed from the current remaining time, so a restarted countdown ends at the
     * same wall-clock moment as before. The timer ticks once per second.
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
                // verify checks for this exact text to allow revealing answers after time runs
                // out.
                mTextViewCountDown.setText("Time Over");
                // Scoring when time runs out has the same effect as the first press of next:
                // colours, stored results, mark and disabled fields.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Converts the remaining milliseconds to whole minutes and seconds. For example, 125400 ms
     * gives 125 s, which shows as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states are read at save time because calculate and verify may have disabled
        // fields since onCreate.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        edit5 = etxt5.isEnabled();
        edit6 = etxt6.isEnabled();
        edit7 = etxt7.isEnabled();
        edit8 = etxt8.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("edit7", edit7);
        outState.putBoolean("edit8", edit8);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("yellow7", yellow7);
        outState.putBoolean("yellow8", yellow8);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("green7", green7);
        outState.putBoolean("green8", green8);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putBoolean("red7", red7);
        outState.putBoolean("red8", red8);

        outState.putLong("endTime", mEndTime);
        // The mark text itself is saved, so a restore shows it without recalculating.
        outState.putString("mark", marks.getText().toString());

        // The button label is stored under a key equal to the post-scoring label text, and next
        // and verify depend on it.
        outState.putString("التالي", btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي" ));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");
        yellow7 = savedInstanceState.getBoolean("yellow7");
        yellow8 = savedInstanceState.getBoolean("yellow8");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        green7 = savedInstanceState.getBoolean("green7");
        green8 = savedInstanceState.getBoolean("green8");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        red7 = savedInstanceState.getBoolean("red7");
        red8 = savedInstanceState.getBoolean("red8");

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
        if (yellow5 && !red5) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (yellow7 && !red7) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (yellow8 && !red8) {
            etxt8.setBackgroundColor(Color.YELLOW);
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
        if (green5) {
            etxt5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            etxt6.setBackgroundColor(Color.GREEN);
        }
        if (green7) {
            etxt7.setBackgroundColor(Color.GREEN);
        }
        if (green8) {
            etxt8.setBackgroundColor(Color.GREEN);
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
        if (red5 && !yellow5) {
            etxt5.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            etxt6.setBackgroundColor(Color.RED);
        }
        if (red7 && !yellow7) {
            etxt7.setBackgroundColor(Color.RED);
        }
        if (red8 && !yellow8) {
            etxt8.setBackgroundColor(Color.RED);
        }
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
        if (red5 && yellow5) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (red7 && yellow7) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (red8 && yellow8) {
            etxt8.setBackgroundColor(Color.YELLOW);
        }
        // Refreshes the counter from the restored remaining time, so a stopped countdown still
        // shows its last value.
        updateCountDownText();
        // Remaining time is recomputed from the saved end time rather than the saved remaining
        // time. For example, if the end time is 40000 ms away when restoring, the new countdown
        // runs 40 seconds.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only disabling is applied here. Fields that were enabled keep their state from onCreate,
        // where fields 2, 4 and 8 are always disabled.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        edit7 = savedInstanceState.getBoolean("edit7");
        edit8 = savedInstanceState.getBoolean("edit8");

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
        if (!edit5) {
            etxt5.setEnabled(false);
        }
        if (!edit6) {
            etxt6.setEnabled(false);
        }
        if (!edit7) {
            etxt7.setEnabled(false);
        }
        if (!edit8) {
            etxt8.setEnabled(false);
        }
    }

    /**
     * Cancelling the countdown stops ticks and onFinish from reaching this destroyed instance's
     * views. A recreated screen builds its own timer.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
