/*
 * Runs a timed drill in which the user types the past and past-participle forms of three base
 * verbs into six fields. A five-minute CountDownTimer starts in onCreate. The first press of the
 * next button, or the timer's end, runs calculate(), which colours each field green or red, stores
 * 1 or 0 per item in the "LangExe" preferences and shows a mark out of six. A later press of next
 * sums eighteen stored item scores into a percentage, shows it in a dialog and saves it under
 * "IrrExe_4". verify() can then write the correct answers into wrong fields in yellow. Colour
 * flags, field enabled states, the timer, the mark text and the button label are saved and
 * restored when the activity is recreated.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_4;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_4_3 extends AppCompatActivity {

    /**
     * 300000 ms is five minutes, so updateCountDownText first shows "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView base1, base2, base3, marks;
    private Button btnnext, btnverify;
    /**
     * points holds the raw sum of the eighteen stored item scores read in next(), and total holds
     * that sum as a rounded percentage.
     */
    double total, points;
    private EditText past1, past2, past3, pp1, pp2, pp3;
    String past1_ans, past2_ans, past3_ans, pp1_ans, pp2_ans, pp3_ans;
    View header, tail;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The flag suffixes 1–3 refer to past1..past3 and 4–6 to pp1..pp3, across yellow, green, red
     * and edit alike. Yellow marks an answer that verify() replaced, green marks a correct answer
     * at grading, and red marks a wrong one.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    private boolean green1, green2, green3, green4, green5, green6 = false;
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * These flags only carry each field's enabled state through the saved Bundle, and are read
     * back in onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Each tick updates this value, and startTimer uses it as the duration, so a restarted timer
     * resumes instead of starting over at five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * The wall-clock deadline lets onRestoreInstanceState work out the remaining time, so time
     * that passes during recreation still counts.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        past1 = findViewById(R.id.past1);
        past2 = findViewById(R.id.past2);
        past3 = findViewById(R.id.past3);
        pp1 = findViewById(R.id.pp1);
        pp2 = findViewById(R.id.pp2);
        pp3 = findViewById(R.id.pp3);
        base1 = findViewById(R.id.base1);
        base2 = findViewById(R.id.base2);
        base3 = findViewById(R.id.base3);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);




        // This shows "05:00" at once, before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the countdown stops it without grading. Answers stay editable until
                // Next or the deadline.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here, because onRestoreInstanceState restarts it
        // from the saved deadline if it was running, and starting it here too would run a second
        // timer.
        if (savedInstanceState == null)
            startTimer();

        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();

        tail = findViewById(R.id.tail);



        // Each row pairs base1 with past1 and pp1, base2 with past2 and pp2, and base3 with past3
        // and pp3.
        base1.setText("put");
        base2.setText("run");
        base3.setText("say");

//...............these are the correct answers.........

        past1_ans = "put";
        // Typed answers are lower-cased and compared with String.equals. Spaces and an empty field
        // count as wrong, so "ran " fails.
        past2_ans = "ran";
        past3_ans = "said";
        pp1_ans = "put";
        pp2_ans = "run";
        pp3_ans = "said";


    }

    /**
     * next() works in two phases keyed on the button label. Only calculate's callers set that
     * label, so the first press grades and any later press shows the overall result.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {

            SharedPreferences preferences = getSharedPreferences("LangExe", MODE_PRIVATE);
            // The sum covers items 4_1 to 4_9 of both the pastexe and PPexe keys. This activity
            // writes only 4_7, 4_8 and 4_9, and any key not yet stored counts as 0.
            points = (preferences.getInt("pastexe_4_1", 0) + preferences.getInt("pastexe_4_2", 0) + preferences.getInt("pastexe_4_3", 0) + preferences.getInt("pastexe_4_4", 0) + preferences.getInt("pastexe_4_5", 0) + preferences.getInt("pastexe_4_6", 0) + preferences.getInt("pastexe_4_7", 0) + preferences.getInt("pastexe_4_8", 0) + preferences.getInt("pastexe_4_9", 0) + preferences.getInt("PPexe_4_1", 0) + preferences.getInt("PPexe_4_2", 0) + preferences.getInt("PPexe_4_3", 0) + preferences.getInt("PPexe_4_4", 0) + preferences.getInt("PPexe_4_5", 0) + preferences.getInt("PPexe_4_6", 0) + preferences.getInt("PPexe_4_7", 0) + preferences.getInt("PPexe_4_8", 0) + preferences.getInt("PPexe_4_9", 0));
            // points is a double, so the division is not truncated. For example, 15 of 18 gives
            // 83.33…, which Math.round turns into 83, and that is shown as "83.0%".
            total = (Math.round(points / 18 * 100));

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.dialog_result, null);
            Button btnOk = view.findViewById(R.id.btnback);
            TextView result = view.findViewById(R.id.res);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.setText(Double.toString(total) + "%");

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SharedPreferences.Editor editor = getSharedPreferences("LangExe", MODE_PRIVATE).edit();
                    // The percentage is stored as text, for example "83.0".
                    editor.putString("IrrExe_4", String.valueOf(total));
                    editor.apply();

                    // The list screen is started without dismissing the dialog or finishing this
                    // activity.
                    Intent intent = new Intent(IrrVerbExe_4_3.this, IrregularVerbsExercises.class);
                    startActivity(intent);
                }
            });

        } else {
            // Grading runs before the label changes. Cancelling the timer afterwards stops
            // onFinish from running calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * This returns to the exercise list without grading or saving anything.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, IrregularVerbsExercises.class);
        startActivity(intent);
    }

    /**
     * After grading, each field still holds what the user typed, so verify() yellows every field
     * that does not match and overwrites its text with the answer. A second call then finds
     * matches and changes nothing further.
     */
    public void verify(View v) {

        // Correct answers are revealed only after grading or after the deadline. Before that, this
        // call does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison lower-cases the input first, so "PUT" matches "put" and keeps its
            // grading colour.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1 = true;
            }
            if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2 = true;
            }
            if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3 = true;
            }
            if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4 = true;
            }
            if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5 = true;
            }
            if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6 = true;
            }
            //......................disable the EditText..............
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }

    /**
     * Each field is tested twice, once for a match and once for a mismatch, so exactly one of its
     * green or red flags is set per call and its preference key is overwritten with 1 or 0.
     * Earlier results are replaced, not added to.
     */
    public void calculate() {

        SharedPreferences preferences = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // For example, "Put" lower-cases to "put", which equals past1_ans, so past1 turns green
        // and "pastexe_4_7" becomes 1.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_4_7", 1);
            green1 = true;
            editor.apply();
        }
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_4_7", 0);
            red1 = true;
            editor.apply();

        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_4_8", 1);
            editor.apply();
            green2 = true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_4_8", 0);
            editor.apply();
            red2 = true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_4_9", 1);
            green3 = true;
            editor.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_4_9", 0);
            editor.apply();
            red3 = true;
        }
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_4_7", 1);
            // The PP keys use commit, which writes synchronously, while the past keys use apply.
            // Both update the in-memory values before returning, so the reads below see this
            // call's results.
            editor.commit();
            green4 = true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_4_7", 0);
            editor.commit();
            red4 = true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_4_8", 1);
            editor.commit();
            green5 = true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_4_8", 0);
            editor.commit();
            red5 = true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_4_9", 1);
            editor.commit();
            green6 = true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_4_9", 0);
            editor.commit();
            red6 = true;
        }
        // The mark counts only this activity's six items. For example, four correct answers show
        // "4/6" followed by the label text.
        int mark = (preferences.getInt("pastexe_4_7", 0) + preferences.getInt("pastexe_4_8", 0) + preferences.getInt("pastexe_4_9", 0) + preferences.getInt("PPexe_4_7", 0) + preferences.getInt("PPexe_4_8", 0) + preferences.getInt("PPexe_4_9", 0));
        marks.setText(Integer.toString(mark) + "/6 درجة");
        //......................disable the EditText..................
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }


    /**
     * The deadline is measured from now using the current remaining time, which is the full five
     * minutes on first start or the recomputed remainder after restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks every 1000 ms, and onTick receives the milliseconds still left.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() checks for this exact "Time Over" text, so changing it would stop
                // answers from being revealed after a timeout.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Once the label is switched, the next press of the button shows the percentage
                // dialog instead of grading again.
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates the time. For example, 125000 ms is 125 s, giving 2 minutes
        // and 5 seconds, which shows as "02:05", and 59999 ms shows as "00:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states are read from the views at save time, because grading and verify()
        // disable fields without setting these flags.
        edit1 = past1.isEnabled();
        edit2 = past2.isEnabled();
        edit3 = past3.isEnabled();
        edit4 = pp1.isEnabled();
        edit5 = pp2.isEnabled();
        edit6 = pp3.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);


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

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the same text as the label that next() tests for.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The label must come back so that next() and verify() pick the same phase as before
        // recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");


        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5");
        yellow6 = savedInstanceState.getBoolean("yellow6");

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

        // Four passes run in order, and the last match for a field sets its colour. Yellow applies
        // alone, then green overrides, then red applies unless the field was also yellowed, and
        // finally red plus yellow ends as yellow.
        if (yellow1 && !red1) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            pp3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            past1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            past2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            past3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            pp1.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            pp2.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            pp3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            past1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            past2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            past3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            pp3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            pp3.setBackgroundColor(Color.YELLOW);
        }
        // The saved remaining time is shown before any restart, which is also the final display
        // when the timer had already stopped.
        updateCountDownText();
        // The remaining time comes from the saved deadline. For example, if the deadline was
        // 120000 ms away at save time and recreation took 3000 ms, the timer restarts with 117000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        // These checks can only disable a field. A field saved as enabled is left in whatever
        // state the new view has.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        if (!edit1) {
            past1.setEnabled(false);
        }
        if (!edit2) {
            past2.setEnabled(false);
        }
        if (!edit3) {
            past3.setEnabled(false);
        }
        if (!edit4) {
            pp1.setEnabled(false);
        }
        if (!edit5) {
            pp2.setEnabled(false);
        }
        if (!edit6) {
            pp3.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks and onFinish, which would otherwise run calculate, from
        // calling into the activity after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
