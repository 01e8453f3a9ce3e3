/*
 * A timed fill-in grammar exercise with six visible answer fields and two hidden ones, which
 * grades typed answers against strings held in Ex_2004_Start. A five-minute CountDownTimer runs
 * from launch. Either the next button or the timer's onFinish calls calculate, which colours each
 * field, stores a 0 or 1 per question in SharedPreferences and shows the total out of six. After
 * grading, the next button's label doubles as the "graded" flag, read by both next and verify.
 * Colour flags, enabled states, score text, label and the timer deadline go through the
 * instance-state Bundle so a recreated activity looks the same.
 */
package com.garrevex.english.language.exams.ex_2004;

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

/**
 * Fields 1 to 8 map to the layout's etxt views; only fields 1, 2, 3, 5, 7 and 8 take answers,
 * scored under preference keys 2004_Gram9 to 2004_Gram14 in that order.
 */
public class Ex_2004_Grammar_2 extends AppCompatActivity {

    /**
     * Shows mm:ss while counting and the literal "Time Over" once finished; verify tests that
     * exact text.
     */
    private TextView mTextViewCountDown;
    /**
     * Null until startTimer first runs, hence the null checks before every cancel.
     */
    private CountDownTimer mCountDownTimer;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private EditText etxt4;
    private EditText etxt5;
    private EditText etxt6;
    private EditText etxt7;
    private EditText etxt8;

    private TextView marks;

    private Button btnnext;

    /**
     * Set by calculate when field 1 was graded wrong; saved and read back so
     * onRestoreInstanceState can repaint the field red.
     */
    private boolean red1;
    /**
     * Holds the enabled state of field 1 captured at save time; only consulted on restore.
     */
    private boolean edit1;
    /**
     * Set by verify when field 1's answer was replaced by the correct one; on restore it outranks
     * red.
     */
    private boolean yellow1;
    /**
     * Set by calculate when field 1 matched its answer exactly.
     */
    private boolean green1;

    private boolean red2;
    private boolean edit2;
    private boolean yellow2;
    private boolean green2;

    private boolean red3;
    private boolean edit3;
    private boolean yellow3;
    private boolean green3;

    private boolean red4;
    private boolean edit4;
    private boolean yellow4;
    private boolean green4;

    private boolean red5;
    private boolean edit5;
    private boolean yellow5;
    private boolean green5;

    private boolean red6;
    private boolean edit6;
    private boolean yellow6;
    private boolean green6;

    private boolean red7;
    private boolean edit7;
    private boolean yellow7;
    private boolean green7;

    private boolean red8;
    private boolean edit8;
    private boolean yellow8 = false;
    private boolean green8;

    View header, tail;

    /**
     * 300000 ms is five minutes, the full time allowed for the exercise.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Remaining time; onTick updates it and it is saved so a recreated activity continues rather
     * than restarting at five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so time that passes while the activity is being recreated still counts
     * against the student.
     */
    private long mEndTime;

    /**
     * Saved and restored so onRestoreInstanceState knows whether to start a new timer.
     */
    private boolean mTimerRunning;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById call below depends on this layout defining the ids used.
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

        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Fields 4 and 6 are disabled and hidden, leaving six graded blanks, which matches the
        // "/6" in calculate.
        etxt4.setEnabled(false);
        etxt6.setEnabled(false);

        etxt4.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);

        // Draws 05:00 straight away; the first onTick can come a little later.
        updateCountDownText();

        // Tapping the counter stops the clock; with mTimerRunning false, a later save and restore
        // does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the timer only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it from the saved deadline, so there is never a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }


        // FLAG_SECURE keeps the window out of screenshots and non-secure screen recording.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        tail = findViewById(R.id.tail);
        // txt2_1 is looked up but gets no text here, so it keeps whatever the layout gives it.
        txt1_1.setText(Ex_2004_Start.gram_5);
        txt3_1.setText(Ex_2004_Start.gram_6);
        txt4_1.setText(Ex_2004_Start.gram_7);



        // The hints hold the prompt for each blank, so the prompt shows only while the field is
        // empty.
        etxt1.setHint(Ex_2004_Start.verb_7);
        etxt2.setHint(Ex_2004_Start.verb_8);
        etxt3.setHint(Ex_2004_Start.verb_9);
        etxt5.setHint(Ex_2004_Start.verb_10);
        etxt7.setHint(Ex_2004_Start.verb_11);
        etxt8.setHint(Ex_2004_Start.verb_12);

        // Opens the soft keyboard on the first blank so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
    }

    public void next(View v) {
        // The label is the only record that grading has happened; after the first press it reads
        // this text, so the second press moves on instead of grading again.
        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Ex_2004_Suffix.class);
            startActivity(intent);
        } else {
            // Grade first, then relabel, then cancel the timer so onFinish cannot run calculate a
            // second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Starts LangExams without calling finish, so this activity stays on the back stack.
     */
    public void toexams(View v) {
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);

    }

    /**
     * Correct answers are revealed only once grading has happened, shown by the relabelled button
     * or by the "Time Over" text from onFinish. All fields then end up read-only.
     */
    public void verify(View v) {
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))) {
            // The check is an exact, case-sensitive String.equals with no trimming, so "went "
            // does not match "went". Only mismatches are overwritten and marked yellow; correct
            // fields keep calculate's green.
            if (!(etxt1.getText().toString().equals(Ex_2004_Start.v7_ans))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2004_Start.v7_ans);
                yellow1 = true;

            }
            if (!(etxt2.getText().toString().equals(Ex_2004_Start.v8_ans))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2004_Start.v8_ans);
                yellow2 = true;

            }
            if (!(etxt3.getText().toString().equals(Ex_2004_Start.v9_ans))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2004_Start.v9_ans);
                yellow3 = true;

            }
            if (!(etxt5.getText().toString().equals(Ex_2004_Start.v10_ans))) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(Ex_2004_Start.v10_ans);
                yellow5 = true;

            }
            if (!(etxt7.getText().toString().equals(Ex_2004_Start.v11_ans))) {
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(Ex_2004_Start.v11_ans);
                yellow7 = true;

            }
            if (!(etxt8.getText().toString().equals(Ex_2004_Start.v12_ans))) {
                etxt8.setBackgroundColor(Color.YELLOW);
                etxt8.setText(Ex_2004_Start.v12_ans);
                yellow8 = true;

            }
            // Fields locked by calculate stay locked; this also covers the case where verify is
            // reached through "Time Over".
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

    public void calculate() {
        // One editor is reused for all six questions, so each apply or commit also writes every
        // put made before it.
        SharedPreferences preferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();


        // Each field gets two complementary checks, so exactly one of green or red is set per
        // field on each call, and its key is always written as 1 or 0.
        if (etxt1.getText().toString().equals(Ex_2004_Start.v7_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2004_Gram9", 1);
            green1 = true;
            prefsEditor.apply();

        }
        if (!(etxt1.getText().toString().equals(Ex_2004_Start.v7_ans))) {
            etxt1.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2004_Gram9", 0);
            red1 = true;
            prefsEditor.apply();


        }
        if (etxt2.getText().toString().equals(Ex_2004_Start.v8_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2004_Gram10", 1);
            prefsEditor.apply();
            green2 = true;

        }
        if (!(etxt2.getText().toString().equals(Ex_2004_Start.v8_ans))) {
            etxt2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2004_Gram10", 0);
            prefsEditor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2004_Start.v9_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2004_Gram11", 1);
            green3 = true;
            prefsEditor.apply();


        }
        if (!(etxt3.getText().toString().equals(Ex_2004_Start.v9_ans))) {
            etxt3.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2004_Gram11", 0);
            prefsEditor.apply();
            red3 = true;

        }
        // commit writes synchronously while apply is asynchronous, but both update the in-memory
        // preferences at once, so the getInt reads below see every value stored here.
        if (etxt5.getText().toString().equals(Ex_2004_Start.v10_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2004_Gram12", 1);
            prefsEditor.commit();
            green5 = true;

        }
        if (!(etxt5.getText().toString().equals(Ex_2004_Start.v10_ans))) {
            etxt5.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2004_Gram12", 0);
            prefsEditor.commit();
            red5 = true;


        }
        if (etxt7.getText().toString().equals(Ex_2004_Start.v11_ans)) {
            etxt7.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2004_Gram13", 1);
            prefsEditor.commit();
            green7 = true;

        }
        if (!(etxt7.getText().toString().equals(Ex_2004_Start.v11_ans))) {
            etxt7.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2004_Gram13", 0);
            prefsEditor.commit();
            red7 = true;

        }
        if (etxt8.getText().toString().equals(Ex_2004_Start.v12_ans)) {
            etxt8.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2004_Gram14", 1);
            prefsEditor.commit();
            green8 = true;

        }
        if (!(etxt8.getText().toString().equals(Ex_2004_Start.v12_ans))) {
            etxt8.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2004_Gram14", 0);
            prefsEditor.commit();
            red8 = true;

        }

        // The score is read back from preferences rather than counted directly; with every key
        // written just above, it equals the number of matching fields. Example: fields 1, 3 and 8
        // correct gives 1+0+1+0+0+1 = 3, shown as "3/6 درجة".
        int _getScore = preferences.getInt("2004_Gram9", 0) + preferences.getInt("2004_Gram10", 0) +
                preferences.getInt("2004_Gram11", 0) + preferences.getInt("2004_Gram12", 0) +
                preferences.getInt("2004_Gram13", 0) + preferences.getInt("2004_Gram14", 0);
        String all = Integer.toString(_getScore) + "/6 درجة";
        marks.setText(all);

        // Locks every field after grading so answers cannot be changed once scored;
        // onSaveInstanceState records this through the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

    }

    private void startTimer() {
        // The deadline is taken from whatever time is left, so a restarted timer keeps the same
        // end point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second, which is the resolution of the mm:ss display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest value means the display, the save and the restore all use the
                // same remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This exact text is what verify checks to allow answers to be revealed after a
                // timeout.
                mTextViewCountDown.setText("Time Over");
                // Same grading and relabel as next's first press; no cancel is needed because the
                // timer has already ended.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Integer division truncates, so 125000 ms gives 125 s, that is 2 minutes and 5 seconds,
        // shown as "02:05", and 59999 ms shows as "00:59".
        int minutes = (int)(millisUntilFinished / 1000) / 60;
        int seconds = (int)(millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views at save time, so fields locked by calculate or
        // verify stay locked after recreation.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();
        edit5=etxt5.isEnabled();
        edit6=etxt6.isEnabled();
        edit7=etxt7.isEnabled();
        edit8=etxt8.isEnabled();
        // Keys here must match the getLong and getBoolean keys in onRestoreInstanceState exactly,
        // or the read silently falls back to 0 or false.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);
        outState.putBoolean("edit7",edit7);
        outState.putBoolean("edit8",edit8);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);
        outState.putBoolean("yellow7",yellow7);
        outState.putBoolean("yellow8",yellow8);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("green7",green7);
        outState.putBoolean("green8",green8);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
        outState.putBoolean("red7",red7);
        outState.putBoolean("red8",red8);
        // Saved whether or not the timer runs; on restore it is read only when timerRunning is
        // true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Stores the button's current label under a key that happens to equal the graded label, so
        // next and verify still see the right state after rotation.
        outState.putString("التالي",btnnext.getText().toString());




    }
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the score text and the label that next and verify use as the graded flag.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        yellow6=savedInstanceState.getBoolean("yellow6");
        yellow7=savedInstanceState.getBoolean("yellow7");
        yellow8=savedInstanceState.getBoolean("yellow8");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        green7=savedInstanceState.getBoolean("green7");
        green8=savedInstanceState.getBoolean("green8");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        red7=savedInstanceState.getBoolean("red7");
        red8=savedInstanceState.getBoolean("red8");

        // The four blocks run in order: yellow-only, green, red-only, then red-and-yellow, so
        // yellow wins whenever both are set. Example: field 2 graded wrong and then revealed has
        // red2 and yellow2 true; it is skipped here and in the red-only block, then painted yellow
        // in the last block.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6&& !red6) {
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if (yellow7 && !red7) {
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if (yellow8 && !red8) {
            etxt8.setBackgroundColor(Color.YELLOW);
        }
        // Green never shares a field with yellow, because verify only marks fields whose text
        // differs from the answer, and a green field matched and was then locked.
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if( green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if(green5){
            etxt5.setBackgroundColor(Color.GREEN);
        }
        if(green6){
            etxt6.setBackgroundColor(Color.GREEN);
        }
        if(green7){
            etxt7.setBackgroundColor(Color.GREEN);
        }
        if(green8){
            etxt8.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red4  && !yellow4){
            etxt4.setBackgroundColor(Color.RED);
        }
        if(red5  && !yellow5){
            etxt5.setBackgroundColor(Color.RED);
        }
        if(red6 && !yellow6){
            etxt6.setBackgroundColor(Color.RED);
        }
        if(red7  && !yellow7){
            etxt7.setBackgroundColor(Color.RED);
        }
        if(red8  && !yellow8){
            etxt8.setBackgroundColor(Color.RED);
        }
        if (red1  && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2  && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(red4  && yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if(red5  && yellow5){
            etxt5.setBackgroundColor(Color.YELLOW);
        }
        if(red6 && yellow6){
            etxt6.setBackgroundColor(Color.YELLOW);
        }
        if(red7  && yellow7){
            etxt7.setBackgroundColor(Color.YELLOW);
        }
        if(red8  && yellow8){
            etxt8.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time; if the timer is running, the next line recomputes it
        // from the deadline.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Counts the time the activity spent being recreated: with the deadline 10000 ms ahead
            // at save time and 3000 ms passing before restore, the new timer starts from 7000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // Only disabling is needed, because a recreated activity's fields start enabled except 4
        // and 6, which onCreate has already disabled.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        edit7=savedInstanceState.getBoolean("edit7");
        edit8=savedInstanceState.getBoolean("edit8");
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        if (!edit4){
            etxt4.setEnabled(false);
        }
        if (!edit5){
            etxt5.setEnabled(false);
        }
        if (!edit6){
            etxt6.setEnabled(false);
        }
        if (!edit7){
            etxt7.setEnabled(false);
        }
        if (!edit8){
            etxt8.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from updating views or running calculate after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
