/*
 * Runs one timed irregular-verb drill. Three base verbs are shown, and the learner types each past
 * tense and past participle into six fields within a five-minute countdown. Grading happens once,
 * either from next or when the timer finishes, through calculate. It colors each field green or
 * red, stores a 1 or 0 per field in the "LangExe" preferences and shows the sum out of six. After
 * grading, verify can fill in the correct forms in yellow. The color flags, enabled states,
 * remaining time, deadline, score text and button label are saved in the instance bundle and
 * re-applied on recreation, with the timer resumed from the saved deadline.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_2;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_2_1 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a countdown is live. A click on the countdown, next and onFinish clear it. It is
     * saved so that a recreated screen restarts the timer only if it was still counting.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline in milliseconds, set in startTimer as now plus the time left. After
     * recreation the remaining time is recomputed from it, so time spent away still counts.
     */
    private long mEndTime;

    /**
     * Remaining time, updated on every tick and shown as mm:ss. It starts at the full allowance.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView base1,base2,base3,marks;

    private Button btnnext;

    private EditText past1,past2,past3,pp1,pp2,pp3;

    View tail,header;

    /**
     * Expected forms, set in onCreate and compared against the lowercased input.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;

    /**
     * Enabled state of past1, past2, past3, pp1, pp2 and pp3, in that order, captured just before
     * saving.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * Set by verify for each field that was wrong and had its correct form written in.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;

    /**
     * Set by calculate to record a right result per field. Together with the red and yellow flags,
     * these rebuild the colors after recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6;

    /**
     * Set by calculate to record a wrong result per field.
     */
    private boolean red1,red2,red3,red4,red5,red6 ;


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
        base3= findViewById(R.id.base3);
        btnnext = findViewById(R.id.next);

        Button btncalc = findViewById(R.id.exe);
        Button btncalc1 = findViewById(R.id.verify);
        // Shows 05:00 before the first tick arrives.
        updateCountDownText();

        // A click on the countdown stops it for good. With the flag cleared, the timer is not
        // restarted after recreation either, so grading is left to next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is resumed from onRestoreInstanceState with the saved deadline
        // instead, so only a fresh start begins the full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Opens the keyboard on the first past-tense field so typing can start at once.
        UIUtil.showKeyboard(this, past1);
        past1.requestFocus();

        tail = findViewById(R.id.tail);

        // Base forms shown to the learner. Each row lines up with the past and participle answers
        // below by number.
        base1.setText("cut");
        base2.setText("do");
        base3.setText("draw");

        past1_ans = "cut";
        past2_ans = "did";
        past3_ans = "drew";
        pp1_ans = "cut";
        pp2_ans = "done";
        pp3_ans = "drawn";
    }

    /**
     * Works in two stages keyed on the button's own text. The first press grades, swaps the label
     * and stops the timer. Once the label is swapped, a press opens the next drill. onFinish also
     * swaps the label, so after a timeout a single press moves on.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this, IrrVerbExe_2_2.class));
        }
        else {
            // Grading comes before the cancel. The cancel then keeps onFinish from grading a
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
     * Returns to the list of irregular-verb exercises.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(this, IrregularVerbsExercises.class));
    }


    /**
     * Reveals answers. Each field whose lowercased text differs from its expected form gets that
     * form written in and turns yellow, and its yellow flag is set for restoring. Right answers
     * keep their green. Calling it again changes nothing, since the filled-in text now matches.
     */
    public void verify(View view) {

        // Answers are revealed only after grading, when the label has been switched or the time
        // has run out. Before that, this leaves the fields open, with no color and no score.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1=true;
            }

            // For example, "Did" lowercases to "did" and is left alone, while "done" is replaced
            // by "did" in yellow.
            if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2=true;
            }

            if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3=true;
            }

            if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4=true;
            }

            if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5=true;
            }

            if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6=true;
            }

            // Locked even when every answer was right, so the shown solution cannot be edited.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }

    }

    /**
     * Grades all six fields, writes each result under its own key, then builds the score by
     * reading those six keys back. Example: past1 "Cut", past2 "did", past3 "draw" and blank
     * participles give 1+1+0+0+0+0, shown as 2/6 with the suffix. Fields are locked afterwards, so
     * editing cannot change the score.
     */
    public void calculate() {

        // One editor collects all six writes. Each apply or commit also updates the in-memory
        // values that the sum below reads.
        SharedPreferences sharedPref = this.getSharedPreferences("LangExe",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Each field has a matching pair of checks, and exactly one of them fires. The field ends
        // green or red, and its key ends 1 or 0. The comparison ignores case only, so "cut "
        // counts as wrong.
        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_2_1",1);
            green1=true;
            editor.apply();
        }
        if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_2_1",0);
            red1=true;
            editor.apply();
        }

        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_2_2",1);
            editor.apply();
            green2=true;
        }
        if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_2_2",0);
            editor.apply();
            red2=true;
        }

        if(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_2_3",1);
            green3=true;
            editor.apply();
        }

        if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_2_3",0);
            editor.apply();
            red3=true;
        }

        // The participle keys use commit, which writes synchronously, while the past keys use
        // apply. Either way getInt sees the new value at once.
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_2_1",1);
            editor.commit();
            green4=true;
        }
        if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_2_1",0);
            editor.commit();
            red4=true;
        }

        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_2_2",1);
            editor.commit();
            green5=true;
        }
        if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_2_2",0);
            editor.commit();
            red5=true;
        }


        if(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_2_3",1);
            editor.commit();
            green6=true;
        }
        if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_2_3",0);
            editor.commit();
            red6=true;
        }

        // The sum is read back from preferences rather than from the green flags. A key never
        // written reads as 0.
        int x = sharedPref.getInt("pastexe_2_1",0)+sharedPref.getInt("pastexe_2_2",0)+sharedPref.getInt("pastexe_2_3",0)+
                sharedPref.getInt("PPexe_2_1",0)+sharedPref.getInt("PPexe_2_2",0)+sharedPref.getInt("PPexe_2_3",0);

        marks.setText(Integer.toString(x)+"/6 درجة");

        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);

    }

    /**
     * Starts a countdown from the current time left, ticking every second, and records the
     * deadline first so a later save can store it. On finish the screen shows "Time Over", grades,
     * and swaps the label so next moves straight on. That text is also what lets verify run after
     * a timeout.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remaining time lets a save store it even if the timer is
                // later cancelled.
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

    /**
     * Splits the remaining time into whole minutes and seconds, dropping milliseconds. For
     * example, 61500 ms gives 61 s, shown as 01:01, and 300000 gives 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    /**
     * Saves the timer state and deadline, the enabled flags, the three color flag sets, the score
     * text and the button label. The label's bundle key is the label string itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read live here because the fields are the only record of it. The flags
        // just carry it into the bundle.
        edit1 = past1.isEnabled();
        edit2 = past2.isEnabled();
        edit3 = past3.isEnabled();
        edit4 = pp1.isEnabled();
        edit5 = pp2.isEnabled();
        edit6 = pp3.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);



        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Rebuilds the graded look after recreation. Colors are applied in four passes, and each later
     * pass overrides an earlier one: yellow without red, then green, then red without yellow, then
     * yellow with red. So a field graded wrong and then revealed ends yellow, a field only graded
     * wrong ends red, and a right one ends green.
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

        // Covers a field revealed in yellow without having been recorded as wrong.
        if(yellow1 && !red1){
            past1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && !red2){
            past2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && !red3){
            past3.setBackgroundColor(Color.YELLOW);
        }

        if(yellow4 && !red4){
            pp1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow5 && !red5){
            pp2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow6 && !red6){
            pp3.setBackgroundColor(Color.YELLOW);
        }

        if(green1) {
            past1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            past2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            past3.setBackgroundColor(Color.GREEN);
        }
        if(green4) {
            pp1.setBackgroundColor(Color.GREEN);
        }
        if(green5) {
            pp2.setBackgroundColor(Color.GREEN);
        }
        if(green6) {
            pp3.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1){
            past1.setBackgroundColor(Color.RED);
        }

        if(red2 && !yellow2){
            past2.setBackgroundColor(Color.RED);
        }

        if(red3 && !yellow3){
            past3.setBackgroundColor(Color.RED);
        }

        if(red4 && !yellow4){
            pp1.setBackgroundColor(Color.RED);
        }

        if(red5 && !yellow5){
            pp2.setBackgroundColor(Color.RED);
        }

        if(red6 && !yellow6){
            pp3.setBackgroundColor(Color.RED);
        }

        // Last pass, so a wrong answer that verify later replaced shows yellow rather than red.
        if(red1 && yellow1){
            past1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2){
            past2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3){
            past3.setBackgroundColor(Color.YELLOW);
        }

        if(red4 && yellow4){
            pp1.setBackgroundColor(Color.YELLOW);
        }

        if(red5 && yellow5){
            pp2.setBackgroundColor(Color.YELLOW);
        }

        if(red6 && yellow6){
            pp3.setBackgroundColor(Color.YELLOW);
        }

        // Redraws mm:ss from the saved remaining time before any timer restarts.
        updateCountDownText();

        // Only a timer that was still running is resumed, and its time left is the saved deadline
        // minus now. With 90000 ms left and 5000 ms spent during recreation, it resumes at 85000.
        // If the deadline has passed, the difference is zero or negative and CountDownTimer
        // finishes at once, so grading still happens.
        if(mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Fields are only ever disabled here, never re-enabled, so a field locked before
        // recreation stays locked.
        if(!edit1){
            past1.setEnabled(false);
        }
        if(!edit2){
            past2.setEnabled(false);
        }
        if(!edit3){
            past3.setEnabled(false);
        }
        if(!edit4){
            pp1.setEnabled(false);
        }
        if(!edit5){
            pp2.setEnabled(false);
        }
        if(!edit6){
            pp3.setEnabled(false);
        }
    }

    /**
     * Cancels the countdown so its callbacks cannot update views or grade after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
