/*
 * Runs a timed, four-item grammar quiz screen, where each item shows a prompt and a verb hint
 * taken from static fields of Ex_2018_Start and takes a typed answer. A CountDownTimer updates the
 * clock every second. When it runs out, or when the next button is pressed before that, calculate
 * grades each answer by exact string match, stores 1 or 0 per item in the "LangExams" shared
 * preferences, and shows the sum. The next button's label doubles as the screen's state: once it
 * holds the post-grading text, next opens Ex_2018_Grammar_2 and verify can reveal the expected
 * answers. Color flags, field lock state, timer end time and labels are saved to the instance
 * state and reapplied when the activity is recreated.
 */
package com.garrevex.english.language.exams.ex_2018;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2018_Grammar_1 extends AppCompatActivity {
    /**
     * Full quiz duration in milliseconds. It seeds mTimeLeftInMillis, so a fresh screen shows
     * 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5 minutes
    private TextView marks, mTextViewCountDown;
    private EditText etxt1, etxt2, etxt3, etxt4;
    private Button btnnext;
    View tail, header;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick. It is used both to format the clock and to size a
     * restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock deadline. It is saved so that the time spent while the activity is being
     * recreated is still deducted.
     */
    private long mEndTime;
    /**
     * Per-field flags: edit holds a snapshot of whether the field was enabled, green means graded
     * correct, red means graded wrong, and yellow means verify replaced the text with the expected
     * answer.
     */
    private boolean edit1, edit2, edit3, edit4, yellow1, yellow2, yellow3, red1, red2, red3, green1, green2, green3, yellow4 = false, red4 = false, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView gram1Text = findViewById(R.id.txt1_1);
        TextView gram2Text = findViewById(R.id.txt2_1);
        TextView gram3Text = findViewById(R.id.txt3_1);
        TextView gram4Text = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        Button exe=findViewById(R.id.exe);
        Button vfy=findViewById(R.id.verify);

        updateCountDownText();

        // Tapping the clock stops the countdown without grading. The answers stay editable and the
        // clock freezes at its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //To start countdown timer
        if (savedInstanceState == null) {
            startTimer();
        }

        // Opens the soft keyboard on the first answer field so typing can begin right away.
        UIUtil.showKeyboard(Ex_2018_Grammar_1.this,etxt1);

        etxt1.requestFocus();

        tail=findViewById(R.id.tail);

        // Prompts and hints come from shared static state in Ex_2018_Start, which must be filled
        // before this screen opens.
        gram1Text.setText(Ex_2018_Start.gram_1);
        gram2Text.setText(Ex_2018_Start.gram_2);
        gram3Text.setText(Ex_2018_Start.gram_3);
        gram4Text.setText(Ex_2018_Start.gram_4);
        etxt1.setHint(Ex_2018_Start.verb_1);
        etxt2.setHint(Ex_2018_Start.verb_2);
        etxt3.setHint(Ex_2018_Start.verb_3);
        etxt4.setHint(Ex_2018_Start.verb_4);

    }

    public void next(View view) {

        // The button label is the only record of whether grading has happened. Any change to that
        // label text elsewhere must match this comparison exactly.
        if(btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, Ex_2018_Grammar_2.class);
            startActivity(i);
        }
        else{
            // The first press grades the answers, switches the label, and stops the timer, so
            // onFinish will not grade a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }


    public void toexams(View view) {
        Intent i=new Intent(this, LangExams.class);
        startActivity(i);
    }

    public void verify(View view) {

        // Revealing is allowed only after grading, detected either by the changed next label or by
        // the clock's time-out text. Before that, the button does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // A wrong answer is overwritten with the expected one and flagged yellow, while
            // correct fields keep their grading color.
            if (!etxt1.getText().toString().equals(Ex_2018_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2018_Start.v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2018_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2018_Start.v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2018_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2018_Start.v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2018_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2018_Start.v4_ans);
                yellow4 = true;
            }

            // Fields are locked only when answers are revealed, so pressing verify early leaves
            // editing open.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    public void calculate(){
        // Each item's score is stored under its own key, so a later attempt overwrites the earlier
        // result rather than adding to it.
        SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The equal and not-equal checks are complementary, so exactly one runs per field. The
        // match is exact, so extra spaces or different letter case count as wrong, and an empty
        // field scores 0.
        if(etxt1.getText().toString().equals(Ex_2018_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            int F = 1;
            editor.putInt("2018_Gram1", F);
            green1 = true;
            editor.apply();
        }
        if(!etxt1.getText().toString().equals(Ex_2018_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            int F = 0;
            editor.putInt("2018_Gram1", F);
            red1 = true;
            editor.apply();
        }
        if(etxt2.getText().toString().equals(Ex_2018_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            int F = 1;
            editor.putInt("2018_Gram2", F);
            editor.apply();
            green2 = true;

        }
        if(!etxt2.getText().toString().equals(Ex_2018_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            int F = 0;
            editor.putInt("2018_Gram2", F);
            editor.apply();
            red2=true;
        }
        if(etxt3.getText().toString().equals(Ex_2018_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            int F = 1;
            editor.putInt("2018_Gram3", F);
            green3 = true;
            editor.apply();
        }
        if(!etxt3.getText().toString().equals(Ex_2018_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            int F = 0;
            editor.putInt("2018_Gram3", F);
            editor.apply();
            red3=true;
        }
        if(etxt4.getText().toString().equals(Ex_2018_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            int F = 1;
            editor.putInt("2018_Gram4", F);
            // The last item uses commit, which writes synchronously, while the others use apply.
            // In every case the in-memory values are already updated before the reads below.
            editor.commit();
            green4 = true;
        }
        if(!etxt4.getText().toString().equals(Ex_2018_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            int F = 0;
            editor.putInt("2018_Gram4", F);
            editor.commit();
            red4 = true;
        }

        // The total is read back from preferences rather than counted locally. For example,
        // correct answers on items 1, 2 and 4 give 1+1+0+1 = 3, shown as "3/4" followed by the
        // unit text.
        int total_marks=prefs.getInt("2018_Gram1", 0)+prefs.getInt("2018_Gram2", 0)+prefs.getInt("2018_Gram3", 0)+prefs.getInt("2018_Gram4", 0);
        marks.setText(Integer.toString(total_marks)+"/4 درجة");

        // Grading locks every field, so the answers shown match the score that was stored.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is fixed from the current remaining time, so a timer restarted on restore
        // keeps counting toward the same moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, not from the full duration, which lets restore
        // resume a partial countdown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Converts milliseconds to whole minutes and seconds. For example, 125400 ms gives 125 s,
        // which shows as 02:05, with the fraction dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is captured here because it is reapplied from these flags on restore.
        edit1= etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3= etxt3.isEnabled();
        edit4= etxt4.isEnabled();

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
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the label text itself. The restore step
        // must read the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also restores the grading state that next and verify depend on.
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

        // These blocks run in order and later ones overwrite earlier ones. A field graded wrong
        // and then revealed has both red and yellow set and ends yellow. A field only graded wrong
        // ends red. A correct field ends green.
        if(yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if(yellow4 && !red4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }

        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if(green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }

        if(red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red4 && !yellow4){
            etxt4.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if(red4 && yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time immediately, even when the timer is not restarted, such
        // as when it was stopped or has finished.
        updateCountDownText();

        // onCreate skips startTimer when there is saved state, so the countdown resumes only here,
        // with the time spent away deducted from the saved deadline. For example, with a saved
        // deadline 90000 ms ahead and 4000 ms spent recreating, 86000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Fields are only ever disabled here, never re-enabled, so a field that was locked before
        // recreation stays locked.
        if(!edit1){
            etxt1.setEnabled(false);
        }

        if(!edit2){
            etxt2.setEnabled(false);
        }

        if(!edit3){
            etxt3.setEnabled(false);
        }

        if(!edit4){
            etxt4.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops tick and finish callbacks from touching this screen's views after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
