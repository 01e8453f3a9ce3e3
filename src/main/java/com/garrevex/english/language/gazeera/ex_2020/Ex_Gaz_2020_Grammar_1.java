/*
 * Runs a timed four-item grammar exercise. onCreate fills four prompts and answer hints from
 * static fields of Ex_Gaz_2020_Start and starts a five-minute countdown while the learner types
 * into four fields. Grading happens when next is first pressed or when the timer finishes:
 * calculate colours each field green or red, stores a 0 or 1 per item in the "LangExams"
 * preferences and shows the total out of four. After grading, or once the countdown text reads
 * "Time Over", verify overwrites each wrong field with the expected answer in yellow. Colour
 * flags, enabled states, the mark, the button label and the timer's end time are carried across
 * recreation through the instance-state bundle.
 */
package com.garrevex.english.language.gazeera.ex_2020;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_Gaz_2020_Grammar_1 extends AppCompatActivity {

    private TextView marks;
    private Button btnnext;
    private EditText etxt1,etxt2,etxt3,etxt4;
    /**
     * Set by verify when a field's text was replaced with the expected answer; saved and restored
     * so the yellow shading survives recreation.
     */
    private boolean yellow1 ,yellow2 ,yellow3,yellow4=false;
    /**
     * Set by calculate for each field whose text did not match; onRestoreInstanceState combines
     * these with the yellow flags to choose a background colour.
     */
    private boolean red1 ,red2 ,red3,red4=false;
    /**
     * Set by calculate for each field whose text matched the expected answer exactly.
     */
    private boolean green1 ,green2 ,green3,green4=false;
    /**
     * Snapshots of whether each field was still enabled, taken in onSaveInstanceState and used on
     * restore to keep graded or revealed fields locked.
     */
    private boolean edit1, edit2,edit3,edit4;
    View tail,header;
    /**
     * Five minutes (300000 ms) for the whole exercise; updateCountDownText shows it as 05:00
     * before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should end, so a restored activity can subtract the
     * current time and count the time spent while it was being recreated.
     */
    private long mEndTime;

    /**
     * Updated on each tick so onSaveInstanceState stores the latest remaining time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView txtgram1 = findViewById(R.id.txt1_1);
        TextView txtgram2 = findViewById(R.id.txt2_1);
        TextView txtgram3 = findViewById(R.id.txt3_1);
        TextView txtgram4 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);

        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Shows the full starting time before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading; the text keeps its last value, so it
        // never reaches "Time Over" and verify stays locked until next grades the answers.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved end time when it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        // Prompts and hints come from static fields of Ex_Gaz_2020_Start, so they must have been
        // set before this screen opens.
        txtgram1.setText(Ex_Gaz_2020_Start.gram_1);
        txtgram2.setText(Ex_Gaz_2020_Start.gram_2);
        txtgram3.setText(Ex_Gaz_2020_Start.gram_3);
        txtgram4.setText(Ex_Gaz_2020_Start.gram_4);

        etxt1.setHint(Ex_Gaz_2020_Start.verb_1);
        etxt2.setHint(Ex_Gaz_2020_Start.verb_2);
        etxt3.setHint(Ex_Gaz_2020_Start.verb_3);
        etxt4.setHint(Ex_Gaz_2020_Start.verb_4);
    }
    /**
     * The button label doubles as state: before grading, a press grades and stops the timer; once
     * it holds the label set after grading, a press opens the second grammar screen.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_Gaz_2020_Grammar_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time and writing the
            // scores again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Only the exact stored value "ok" under "reg_main" opens the full mock list; a missing key
     * yields "0.0", which, like any other value, opens the demo list.
     */
    public void toexams(View v) {
        SharedPreferences shp = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = shp.getString("reg_main", "0.0");
        if (reg.equals("ok")) {
            startActivity(new Intent(this, Mock2020.class));

        } else {
            startActivity(new Intent(this, Mock2020_Demo.class));
        }
    }
        public void verify(View view) {

            // Answers are revealed only after grading (label changed) or after the timer has shown
            // "Time Over". Otherwise verify does nothing.
            if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {

                // The comparison is an exact, case-sensitive string match, so extra spaces count
                // as wrong; a matching field keeps its own text and colour.
                if (!etxt1.getText().toString().equals(Ex_Gaz_2020_Start.v1_ans)) {
                    etxt1.setBackgroundColor(Color.YELLOW);
                    etxt1.setText(Ex_Gaz_2020_Start.v1_ans);
                    yellow1 = true;
                }

                if (!etxt2.getText().toString().equals(Ex_Gaz_2020_Start.v2_ans)) {
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText(Ex_Gaz_2020_Start.v2_ans);
                    yellow2 = true;
                }

                if (!etxt3.getText().toString().equals(Ex_Gaz_2020_Start.v3_ans)) {
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText(Ex_Gaz_2020_Start.v3_ans);
                    yellow3 = true;
                }

                if (!etxt4.getText().toString().equals(Ex_Gaz_2020_Start.v4_ans)) {
                    etxt4.setBackgroundColor(Color.YELLOW);
                    etxt4.setText(Ex_Gaz_2020_Start.v4_ans);
                    yellow4 = true;
                }
                // This runs only when answers are revealed, so pressing verify early does not end
                // editing.
                etxt1.setEnabled(false);
                etxt2.setEnabled(false);
                etxt3.setEnabled(false);
                etxt4.setEnabled(false);
            }

        }

    /**
     * Grades each field against its expected answer, paints it green or red, records 1 or 0 under
     * a per-item key, shows the sum and locks all four fields. Called both from next and from the
     * timer's onFinish.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (etxt1.getText().toString().equals(Ex_Gaz_2020_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram1",1);
            green1=true;
            editor.apply();
        }

        // The two checks per field are complementary, so each call sets exactly one of that
        // field's green or red flags and writes exactly one score.
        if (!(etxt1.getText().toString().equals(Ex_Gaz_2020_Start.v1_ans))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram1",0);
            red1=true;
            editor.apply();
        }

        if (etxt2.getText().toString().equals(Ex_Gaz_2020_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram2",1);
            editor.apply();
            green2=true;
        }
        if (!(etxt2.getText().toString().equals(Ex_Gaz_2020_Start.v2_ans))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram2",0);
            editor.apply();
            red2=true;
        }
        if (etxt3.getText().toString().equals(Ex_Gaz_2020_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram3",1);
            green3=true;
            editor.apply();
        }
        if (!(etxt3.getText().toString().equals(Ex_Gaz_2020_Start.v3_ans))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram3",0);
            editor.apply();
            red3=true;
        }
        if (etxt4.getText().toString().equals(Ex_Gaz_2020_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Gram4",1);
            editor.commit();
            green4=true;
        }
        if (!(etxt4.getText().toString().equals(Ex_Gaz_2020_Start.v4_ans))) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Gram4",0);
            editor.commit();
            red4=true;
        }
        // Preferences return values just put through the editor, so the sum covers the four keys
        // written above; for example right, wrong, right, right gives 1+0+1+1 = 3.
        int total = sharedPreferences.getInt("Gaz_2020_Gram1", 0) + sharedPreferences.getInt("Gaz_2020_Gram2", 0) + sharedPreferences.getInt("Gaz_2020_Gram3", 0) + sharedPreferences.getInt("Gaz_2020_Gram4", 0);

        // For example, total 3 shows "3/4" followed by the word that follows it in the string.
        marks.setText(Integer.toString(total) + "/" + 4 + " درجة");

            // Locking the fields after grading stops answers from changing once the score is
            // stored; this enabled state is what onSaveInstanceState records.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    private void startTimer() {
        // The end time is fixed from the current remaining time, so calling this after a restore
        // resumes rather than restarts the countdown.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive about once a second; the remaining time is stored before the
                // display is refreshed.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the text becomes "Time Over", which unlocks verify, and the
                // answers are graded as if next had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // For example, 125400 ms is 125 whole seconds, giving 2 minutes and 5 seconds, shown as
        // 02:05; the leftover 400 ms are dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormat = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);


        mTextViewCountDown.setText(timeLeftFormat);
    }

    @Override
    protected void onSaveInstanceState(Bundle outStat) {
        super.onSaveInstanceState(outStat);
        // Enabled states are read at save time rather than tracked as they change.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        outStat.putLong("millisLeft", mTimeLeftInMillis);
        outStat.putBoolean("timerRunning", mTimerRunning);
        outStat.putBoolean("edit1", edit1);
        outStat.putBoolean("edit2", edit2);
        outStat.putBoolean("edit3", edit3);
        outStat.putBoolean("edit4", edit4);

        outStat.putBoolean("yellow1", yellow1);
        outStat.putBoolean("yellow2", yellow2);
        outStat.putBoolean("yellow3", yellow3);
        outStat.putBoolean("yellow4", yellow4);

        outStat.putBoolean("green1", green1);
        outStat.putBoolean("green2", green2);
        outStat.putBoolean("green3", green3);
        outStat.putBoolean("green4", green4);

        outStat.putBoolean("red1", red1);
        outStat.putBoolean("red2", red2);
        outStat.putBoolean("red3", red3);
        outStat.putBoolean("red4", red4);

        outStat.putLong("endTime", mEndTime);

        outStat.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label text, and
        // onRestoreInstanceState reads it back with that same key.
        outStat.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The mark is restored as the exact text that was shown, not recomputed from preferences.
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

        // Colours are reapplied in sequence and later checks override earlier ones: a field both
        // marked red and revealed ends yellow, a field marked only red ends red, and a green field
        // stays green unless a later check repaints it.
        if (yellow1 == true && red1 == false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true && yellow1 == false){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false){
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 == true && yellow1 == true){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the timer text from the restored remaining time; if the timer was stopped, this
        // value stays on screen.
        updateCountDownText();
        if (mTimerRunning) {
            // Using the saved end time subtracts the time spent during recreation; for example, an
            // end time 90000 ms ahead of now resumes the count at 01:30.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; fields that were enabled are left as the layout created
        // them.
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
        // Cancelling stops ticks and onFinish from touching views and preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
