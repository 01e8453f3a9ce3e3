/*
 * Runs a timed irregular-verb drill: three base verbs are shown, and the learner types the past
 * and past participle of each into six fields. The exercise is scored either by the next button or
 * when the five-minute countdown ends. Scoring colours each field, stores a 0 or 1 per field in
 * shared preferences and shows the total out of six. After scoring, the same button changes its
 * label and then opens the next exercise, and the verify button can reveal the right answers.
 * Colour flags, field locks, button label, mark and timer deadline are saved across recreation,
 * and the timer is resumed from its wall-clock end time.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_4;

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

public class IrrVerbExe_4_2 extends AppCompatActivity {
    View header,tail;
    /**
     * Full countdown length: 300000 ms is 300 s, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000; // 5min

    /**
     * Per-field state kept for recreation, in the order past1, past2, past3, pp1, pp2, pp3. editN
     * mirrors whether field N is still enabled. yellowN is set when verify replaced a wrong entry
     * with the answer. greenN and redN are set by calculate for a right or a wrong entry. Nothing
     * in this class sets these back to false except restoring from a bundle.
     */
    private boolean edit1,edit2,edit3, edit4,edit5,edit6,yellow1,yellow2,yellow3,yellow4,yellow5,
            green1,green2,green3,green4,green5,red1,red2,red3,red4,red5;

    private TextView marks;
    private TextView mTextViewCountDown;
    private TextView base1,base2,base3;

    private EditText past1,past2,past3,pp1,pp2,pp3;
    private Button btnnext;
    /**
     * Expected answers, assigned in onCreate and compared with the lowercased input in calculate
     * and verify.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;

    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active. It is saved so that a recreated activity knows whether to
     * restart the timer.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick. It is the duration that the next startTimer call
     * counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline based on System.currentTimeMillis. After recreation it is used to work
     * out how much time really passed.
     */
    private long mEndTime;

    /**
     * Flags for the sixth field, pp3, with the same meaning as the other colour flags above.
     */
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        past1 = (EditText) findViewById(R.id.past1);
        past2 = (EditText) findViewById(R.id.past2);
        past3 = (EditText) findViewById(R.id.past3);
        pp1 = (EditText) findViewById(R.id.pp1);
        pp2 = (EditText) findViewById(R.id.pp2);
        pp3 = (EditText) findViewById(R.id.pp3);

        base1 = findViewById(R.id.base1);
        base2 = findViewById(R.id.base2);
        base3 = findViewById(R.id.base3);

        btnnext = findViewById(R.id.next);
        final Button exe_button = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        // Fills the counter from the current remaining time before any tick arrives; on a fresh
        // start this shows 05:00.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the counter stops the countdown. It does not score the exercise or
                // change the button, and it clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Clearing the flag also means that a recreated activity will not restart the
                // timer.
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here. On recreation, onRestoreInstanceState decides
        // whether to restart it from the saved deadline, so starting here as well would leave a
        // second timer running.
        if (savedInstanceState == null){
            startTimer();
        }

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Opens the soft keyboard with the cursor in the first past-tense field.
        UIUtil.showKeyboard(IrrVerbExe_4_2.this,past1);
        past1.requestFocus();

        tail = findViewById(R.id.tail);
        // The three verbs for this screen; each answer pair below is the past and past participle
        // of the base on the same row.
        base1.setText("mean");
        base2.setText("meet");
        base3.setText("pay");
        past1_ans = "meant";
        past2_ans = "met";
        past3_ans = "paid";
        pp1_ans = "meant";
        pp2_ans = "met";
        pp3_ans = "paid";



    }
    //Normal click the (NEXT) Button
    public void next (View view){
        // The button label doubles as state: once it reads the next label, scoring has already
        // happened, so a tap only opens IrrVerbExe_4_3. The first tap scores, switches the label
        // and stops the timer, so onFinish cannot score a second time.
        if(btnnext.getText().toString().equals("التالي")) {
            Intent newintent = new Intent(IrrVerbExe_4_2.this, IrrVerbExe_4_3.class);
            startActivity(newintent);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //to exercises
    public void toexams(View v){
        // Opens the irregular-verb exercise list without finishing this activity, so this one
        // stays on the back stack.
        Intent newintent = new Intent(IrrVerbExe_4_2.this, IrregularVerbsExercises.class);
        startActivity(newintent);
    }

    //verify button
    public void verify(View v){
        // Correct answers are revealed only after scoring, whether by the button or by the timer
        // running out. Before that, this leaves the fields open without showing anything.
        if ( (btnnext.getText().toString().equals("التالي")) ||
                (mTextViewCountDown.getText().toString().equals("Time Over")) ){
            // Comparison ignores case only, so "met " with a trailing space
            // counts as wrong.
            if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
                // Each wrong entry is overwritten with its answer and marked yellow. The yellow
                // flag lets onRestoreInstanceState show yellow instead of the red that calculate
                // gave the field.
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1 = true;
            }
            if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2 = true;
            }
            if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3 = true;
            }
            if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4 = true;
            }
            if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5 = true;
            }
            if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6 = true;
            }
            // The fields are locked only when answers are revealed.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }

    //Data Part
    public void calculate() {
        // Scores the six fields against the answers. Each field writes its key as 1 (green) or 0
        // (red) in exactly one of its two branches, so all six keys hold this attempt's result
        // before they are summed. An empty field never matches and scores 0.
        SharedPreferences settings = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_4_4",1);
            green1 = true;
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // getInt sum below already sees the new values.
            editor.apply();

        }
        if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_4_4",0);
            red1 =  true;
            editor.apply();
        }
        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_4_5",1);
            editor.apply();
            green2 = true;
        }
        if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_4_5",0);
            editor.apply();
            red2 = true;
        }
        if(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_4_6",1);
            green3 = true;
            editor.apply();
        }
        if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_4_6",0);
            editor.apply();
            red3 = true;
        }
        //PP part
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_4_4",1);
            // commit writes synchronously; with either call, the value is visible to the reads
            // below.
            editor.commit();
            green4 = true;
        }
        if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_4_4",0);
            editor.commit();
            red4 = true;
        }
        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_4_5",1);
            editor.commit();
            green5 = true;
        }
        if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_4_5",0);
            editor.commit();
            red5 = true;
        }
        if(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_4_6",1);
            editor.commit();
            green6 = true;
        }
        if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_4_6",0);
            editor.commit();
            red6 = true;
        }
        // The score is read back from the preferences rather than counted from the flags. For
        // example, right answers in past1, past3 and pp2 give 1+0+1+0+1+0 = 3, shown as 3/6.
        int x = settings.getInt("pastexe_4_4",0)+settings.getInt("pastexe_4_5",0)+settings.getInt("pastexe_4_6",0)+
                settings.getInt("PPexe_4_4",0)+settings.getInt("PPexe_4_5",0)+settings.getInt("PPexe_4_6",0);
        marks.setText(Integer.toString(x)+"/6 درجة");
        // Locks every field so scored answers cannot be edited; onRestoreInstanceState rebuilds
        // this lock from the editN flags.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }


    //TIMER Part
    private void startTimer() {
        // Records the deadline before starting, so that a later recreation can subtract the
        // current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from the remaining time with one tick per second. Each call creates a new
        // timer and replaces the reference held in mCountDownTimer.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the counter text is set first, because verify checks for it.
                // The exercise is then scored, and the next label makes the following button tap
                // navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 125400 ms is 125 s, which
        // gives 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int)(mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes , seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Rotatation Part
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures whether each field is still enabled; after scoring or verifying, all six are
        // false.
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
        // Both the deadline and the remaining time are saved. The deadline is used when the timer
        // was running, and the remaining time otherwise.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key that is the label string itself, and the restore
        // code reads it back with the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label also restores the scored or unscored state that next and verify read
        // from it.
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

        // Colours are applied in passes, and later passes overwrite earlier ones. A field that was
        // only revealed ends yellow, a correct one green, and a wrong, unrevealed one red. A wrong
        // field that verify then revealed ends yellow again in the last pass.
        if (yellow1 && !red1){
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5){
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6){
            pp3.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            past1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            past2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            past3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            pp1.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            pp2.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            pp3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            past1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            past2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            past3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5){
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6){
            pp3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4){
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5){
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6){
            pp3.setBackgroundColor(Color.YELLOW);
        }
        // Shows the saved remaining time first; a running timer then replaces it on its ticks.
        updateCountDownText();

        // If the timer was running, the time left is recomputed from the saved deadline, so time
        // spent during recreation counts. For example, a deadline 90000 ms after now leaves 90000
        // ms, shown as 01:30.
        if (mTimerRunning) {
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

        // Fields are only ever disabled here; a field whose saved flag is true is left as the new
        // view hierarchy created it.
        if (!edit1){
            past1.setEnabled(false);
        }
        if (!edit2){
            past2.setEnabled(false);
        }
        if (!edit3){
            past3.setEnabled(false);
        }
        if (!edit4){
            pp1.setEnabled(false);
        }
        if (!edit5){
            pp2.setEnabled(false);
        }
        if (!edit6){
            pp3.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps onFinish from scoring and writing preferences after the
        // activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
