/*
 * Runs a timed five-blank grammar exercise. onCreate fills the sentence texts and verb hints from
 * static fields of Ex_2009_Start, hides three of the eight answer slots, and starts a five-minute
 * countdown. The next button works in two stages keyed on its label. The first press, or the timer
 * running out, calls calculate, which colors each visible slot, stores a 0 or 1 per slot in the
 * LangExams preferences and shows their sum. The second press opens Ex_2009_Grammar_2. Color
 * flags, enabled states, the label, the mark and the timer deadline go through the saved-instance
 * Bundle so a recreated screen shows the same result.
 */
package com.garrevex.english.language.exams.ex_2009;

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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2009_Grammar_1 extends AppCompatActivity {
    /**
     * Eight answer slots come from the layout, but only 1, 3, 4, 5 and 7 are graded; 2, 6 and 8
     * are hidden in onCreate, so their flags stay false.
     */
    EditText etxt1, etxt2, etxt3, etxt4, etxt5, etxt6, etxt7, etxt8;
    TextView gram1Text, gram2Text, gram3Text, gram4Text;
    Button btnnext;
    Button bexe, bverify;
    View header, tail;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 300000 ms is five minutes, which updateCountDownText first shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Remaining time, updated on every tick so it can be saved and the timer rebuilt at the same
     * point after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock deadline (start time plus remaining time), saved so a restore can subtract the
     * time spent while the activity was being recreated.
     */
    private long mEndTime;
    private TextView marks;

    /**
     * Snapshot of each slot's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8;
    /**
     * Set by verify for a slot whose text did not match, after which that slot shows the expected
     * answer.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,yellow7,yellow8=false;
    /**
     * Set by calculate for a slot that matched its answer exactly.
     */
    private boolean green1,green2,green3,green4,green5,green6,green7,green8=false;
    /**
     * Set by calculate for a slot that did not match; a slot can be both red and yellow once
     * verify has run.
     */
    private boolean red1,red2,red3,red4,red5,red6,red7,red8=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below; a missing one gives a null view and a
        // crash at the first use.
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);
        etxt5= (EditText) findViewById(R.id.etxt5);
        etxt6 = (EditText) findViewById(R.id.etxt6);
        etxt7 = (EditText) findViewById(R.id.etxt7);
        etxt8 = (EditText) findViewById(R.id.etxt8);
        gram1Text =(TextView) findViewById(R.id.txt1_1);
        gram2Text =(TextView) findViewById(R.id.txt2_1);
        gram3Text =(TextView) findViewById(R.id.txt3_1);
        gram4Text =(TextView) findViewById(R.id.txt4_1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        bexe = (Button) findViewById(R.id.exe);
        bverify = (Button) findViewById(R.id.verify);
        // Slots 2, 6 and 8 are both disabled and invisible, so the learner can only type into the
        // five graded slots.
        etxt2.setEnabled(false); etxt6.setEnabled(false); etxt8.setEnabled(false);etxt2.setVisibility(View.INVISIBLE); etxt6.setVisibility(View.INVISIBLE); etxt8.setVisibility(View.INVISIBLE);
        // Shows 05:00 right away; on recreation onRestoreInstanceState later overwrites it with
        // the restored time.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the clock only stops the countdown and changes neither the label nor the
                // answers, so grading still waits for the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // restarts it if it was running, so two timers are never started.
        if(savedInstanceState == null){

            startTimer();

        }

        /*-------------------------block screenshots-----------------------*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        /*---------------------------------------------------------------*/

        tail = findViewById(R.id.tail);
        // The sentence texts and hints are read from Ex_2009_Start's static fields, which must be
        // filled before this screen opens.
        gram1Text.setText(Ex_2009_Start.gram_1);gram2Text.setText(Ex_2009_Start.gram_2);gram3Text.setText(Ex_2009_Start.gram_3);gram4Text.setText(Ex_2009_Start.gram_4);
        etxt1.setHint(Ex_2009_Start.verb_1); etxt3.setHint(Ex_2009_Start.verb_2); etxt4.setHint(Ex_2009_Start.verb_3); etxt5.setHint(Ex_2009_Start.verb_4); etxt7.setHint(Ex_2009_Start.verb_5);
        // Opens the soft keyboard on the first slot so typing can begin at once.
        UIUtil.showKeyboard(this ,etxt1);
        etxt1.requestFocus();
    }

    public void next(View v){

        // The button label doubles as the grading state: once it shows the Arabic label set below,
        // the answers are graded and a press moves on.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ex_2009_Grammar_1.this, Ex_2009_Grammar_2.class));
        }else {
            // Grading comes before the relabel, so a press on an ungraded screen grades it and the
            // next press navigates.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer after grading keeps onFinish from calling calculate a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the exam list without grading or stopping the timer; onDestroy cancels the timer only
     * if this activity is destroyed.
     */
    public void toexams(View v){
        startActivity(new Intent(Ex_2009_Grammar_1.this, LangExams.class));
    }
    public void verify(View v) {
        // Answers are revealed only after grading, that is when the label has switched or the
        // clock text reads Time Over; before that the button does nothing.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // Each wrong slot is painted yellow and its text replaced with the expected answer, so
            // the red from calculate is covered but the red flag stays set.
            if(!etxt1.getText().toString().equals(Ex_2009_Start.v1_ans)){
                etxt1.setBackgroundColor(Color.YELLOW);etxt1.setText(Ex_2009_Start.v1_ans);  yellow1=true;
            }
            if(!etxt3.getText().toString().equals(Ex_2009_Start.v2_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);etxt3.setText(Ex_2009_Start.v2_ans); yellow3=true;
            }
            if(!etxt4.getText().toString().equals(Ex_2009_Start.v3_ans)){
                etxt4.setBackgroundColor(Color.YELLOW);etxt4.setText(Ex_2009_Start.v3_ans); yellow4=true;
            }
            if(!etxt5.getText().toString().equals(Ex_2009_Start.v4_ans)){
                etxt5.setBackgroundColor(Color.YELLOW);etxt5.setText(Ex_2009_Start.v4_ans);   yellow5=true;
            }
            if(!etxt7.getText().toString().equals(Ex_2009_Start.v5_ans)){
                etxt7.setBackgroundColor(Color.YELLOW);etxt7.setText(Ex_2009_Start.v5_ans);  yellow7=true;
            }

            // All slots are locked so the revealed answers can't be edited.
            etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);
            etxt4.setEnabled(false);etxt5.setEnabled(false);etxt6.setEnabled(false);
            etxt7.setEnabled(false);etxt8.setEnabled(false);
        }
    }
    /**
     * Each slot is compared with its answer by exact String.equals, so case or a trailing space
     * makes it wrong; "went " against "went" scores 0.
     */
    public void calculate() {
        // Scores go to the shared LangExams preferences file, where other screens can read them by
        // key.
        SharedPreferences sharedFile = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedFile.edit();

        // The paired if blocks below are exact complements, so every graded slot gets exactly one
        // of green or red and one stored score.
        if (etxt1.getText().toString().equals(Ex_2009_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            // Keys follow slot numbers (1, 3, 4, 5, 7), not answer numbers, so 2009_Gram3 holds
            // the score for v2_ans.
            editor.putInt("2009_Gram1", 1); green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2009_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2009_Gram1", 0); red1 = true;
            editor.apply();
        }

        if (etxt3.getText().toString().equals(Ex_2009_Start.v2_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);editor.putInt("2009_Gram3", 1);
            green3 = true;editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2009_Start.v2_ans)) {
            etxt3.setBackgroundColor(Color.RED); editor.putInt("2009_Gram3", 0); editor.apply();red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2009_Start.v3_ans)) {
            // commit writes synchronously while apply writes in the background; both update the
            // in-memory preferences at once, so the sum below sees every score.
            etxt4.setBackgroundColor(Color.GREEN);editor.putInt("2009_Gram4", 1);editor.commit();green4 = true;
        }
        if (!etxt4.getText().toString().equals(Ex_2009_Start.v3_ans)) {
            etxt4.setBackgroundColor(Color.RED);editor.putInt("2009_Gram4", 0);editor.commit();red4 = true;
        }
        if (etxt5.getText().toString().equals(Ex_2009_Start.v4_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);editor.putInt("2009_Gram5", 1);editor.commit();green5 = true;
        }
        if (!etxt5.getText().toString().equals(Ex_2009_Start.v4_ans)) {
            etxt5.setBackgroundColor(Color.RED); editor.putInt("2009_Gram5", 0);editor.commit();red5 = true;
        }
        if (etxt7.getText().toString().equals(Ex_2009_Start.v5_ans)) {
            etxt7.setBackgroundColor(Color.GREEN);editor.putInt("2009_Gram7", 1);editor.commit();green7 = true;
        }
        if (!etxt7.getText().toString().equals(Ex_2009_Start.v5_ans)) {
            etxt7.setBackgroundColor(Color.RED);editor.putInt("2009_Gram7", 0);editor.commit();red7 = true;
        }
        //sum the stored grades of this exercise
        int grades = sharedFile.getInt("2009_Gram1", 0) + sharedFile.getInt("2009_Gram3", 0)+
                sharedFile.getInt("2009_Gram4", 0) + sharedFile.getInt("2009_Gram5", 0) + sharedFile.getInt("2009_Gram7", 0);
        // The sum runs from 0 to 5; for example correct slots 1, 4 and 7 give 1+0+1+0+1 = 3, shown
        // as 3/5 followed by the Arabic unit.
        marks.setText(Integer.toString(grades)+"/5 درجة");
         /*disable editTexts so the answers can't be changed after grading*/
        etxt1.setEnabled(false); etxt2.setEnabled(false); etxt3.setEnabled(false); etxt4.setEnabled(false);
        etxt5.setEnabled(false); etxt6.setEnabled(false); etxt7.setEnabled(false); etxt8.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restarted timer keeps the
        // original end point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, each one updating the saved remaining time and the clock text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The clock text is set before grading so verify's Time Over check passes once the
                // time has run out.
                mTextViewCountDown.setText("Time Over");
                // Time running out grades the answers and switches the label, just like the first
                // press of next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;
        // Integer division truncates, so 65000 ms gives 1 minute and 5 seconds (01:05), and 59999
        // ms shows 00:59.
        int minutes = (int) ((millisUntilFinished / 1000) / 60);
        int seconds = (int) ((millisUntilFinished / 1000) % 60);
        String timeLeft = String.format(Locale.getDefault(),"%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeLeft);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states are read here rather than kept up to date, so they reflect whatever
        // calculate or verify has locked so far.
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
        outState.putBoolean("edit1",edit1); outState.putBoolean("edit2",edit2);outState.putBoolean("edit3",edit3); outState.putBoolean("edit4",edit4);outState.putBoolean("edit5",edit5); outState.putBoolean("edit6",edit6);outState.putBoolean("edit7",edit7); outState.putBoolean("edit8",edit8);
        outState.putBoolean("yellow1",yellow1); outState.putBoolean("yellow2",yellow2);outState.putBoolean("yellow3",yellow3); outState.putBoolean("yellow4",yellow4);outState.putBoolean("yellow5",yellow5); outState.putBoolean("yellow6",yellow6);outState.putBoolean("yellow7",yellow7); outState.putBoolean("yellow8",yellow8);
        outState.putBoolean("green1",green1); outState.putBoolean("green2",green2);outState.putBoolean("green3",green3); outState.putBoolean("green4",green4);outState.putBoolean("green5",green5); outState.putBoolean("green6",green6);outState.putBoolean("green7",green7); outState.putBoolean("green8",green8);
        outState.putBoolean("red1",red1); outState.putBoolean("red2",red2);outState.putBoolean("red3",red3); outState.putBoolean("red4",red4);outState.putBoolean("red5",red5); outState.putBoolean("red6",red6);outState.putBoolean("red7",red7); outState.putBoolean("red8",red8);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under a key equal to the label text itself; onRestoreInstanceState
        // must use the same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label restores the two-stage state of next and the gate in verify.
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1"); yellow2 = savedInstanceState.getBoolean("yellow2"); yellow3 = savedInstanceState.getBoolean("yellow3"); yellow4 = savedInstanceState.getBoolean("yellow4");
        yellow5 = savedInstanceState.getBoolean("yellow5"); yellow6 = savedInstanceState.getBoolean("yellow6"); yellow7 = savedInstanceState.getBoolean("yellow7"); yellow8 = savedInstanceState.getBoolean("yellow8");
        green1 = savedInstanceState.getBoolean("green1"); green2 = savedInstanceState.getBoolean("green2"); green3 = savedInstanceState.getBoolean("green3"); green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5"); green6 = savedInstanceState.getBoolean("green6"); green7 = savedInstanceState.getBoolean("green7"); green8 = savedInstanceState.getBoolean("green8");
        red1 = savedInstanceState.getBoolean("red1"); red2 = savedInstanceState.getBoolean("red2"); red3 = savedInstanceState.getBoolean("red3"); red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5"); red6 = savedInstanceState.getBoolean("red6"); red7 = savedInstanceState.getBoolean("red7"); red8 = savedInstanceState.getBoolean("red8");
        // The color rules run in order, so later lines win: yellow-only, then green, then
        // red-only, then red together with yellow as yellow, matching what the screen showed after
        // verify.
        if(yellow1 && !red1){etxt1.setBackgroundColor(Color.YELLOW);} if(yellow2 && !red2){etxt2.setBackgroundColor(Color.YELLOW);} if(yellow3 && !red3){etxt3.setBackgroundColor(Color.YELLOW);} if(yellow4 && !red4){etxt4.setBackgroundColor(Color.YELLOW);}
        if(yellow5 && !red5){etxt5.setBackgroundColor(Color.YELLOW);} if(yellow6 && !red6){etxt6.setBackgroundColor(Color.YELLOW);} if(yellow7 && !red7){etxt7.setBackgroundColor(Color.YELLOW);} if(yellow8 && !red8){etxt8.setBackgroundColor(Color.YELLOW);}
        if(green1){etxt1.setBackgroundColor(Color.GREEN);} if(green2){etxt2.setBackgroundColor(Color.GREEN);} if(green3){etxt3.setBackgroundColor(Color.GREEN);} if(green4){etxt4.setBackgroundColor(Color.GREEN);}
        if(green5){etxt5.setBackgroundColor(Color.GREEN);} if(green6){etxt6.setBackgroundColor(Color.GREEN);} if(green7){etxt7.setBackgroundColor(Color.GREEN);} if(green8){etxt8.setBackgroundColor(Color.GREEN);}
        if(red1 && !yellow1){etxt1.setBackgroundColor(Color.RED);} if(red2 && !yellow2){etxt2.setBackgroundColor(Color.RED);} if(red3 && !yellow3){etxt3.setBackgroundColor(Color.RED);} if(red4 && !yellow4){etxt4.setBackgroundColor(Color.RED);}
        if(red5 && !yellow5){etxt5.setBackgroundColor(Color.RED);} if(red6 && !yellow6){etxt6.setBackgroundColor(Color.RED);} if(red7 && !yellow7){etxt7.setBackgroundColor(Color.RED);} if(red8 && !yellow8){etxt8.setBackgroundColor(Color.RED);}
        if(red1 && yellow1){etxt1.setBackgroundColor(Color.YELLOW);} if(red2 && yellow2){etxt2.setBackgroundColor(Color.YELLOW);} if(red3 && yellow3){etxt3.setBackgroundColor(Color.YELLOW);} if(red4 && yellow4){etxt4.setBackgroundColor(Color.YELLOW);}
        if(red5 && yellow5){etxt5.setBackgroundColor(Color.YELLOW);} if(red6 && yellow6){etxt6.setBackgroundColor(Color.YELLOW);} if(red7 && yellow7){etxt7.setBackgroundColor(Color.YELLOW);} if(red8 && yellow8){etxt8.setBackgroundColor(Color.YELLOW);}
        updateCountDownText();
        // If the timer was running, the remaining time is recomputed from the saved deadline; for
        // example 120000 ms left with a 2000 ms recreation gives 118000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1"); edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3"); edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5"); edit6 = savedInstanceState.getBoolean("edit6");
        edit7 = savedInstanceState.getBoolean("edit7"); edit8 = savedInstanceState.getBoolean("edit8");
        // Slots are only ever disabled here, never enabled, so the defaults from onCreate stay in
        // place for slots that were still editable.
        if(!edit1)  etxt1.setEnabled(false); if(!edit2)  etxt2.setEnabled(false); if(!edit3)  etxt3.setEnabled(false); if(!edit4)  etxt4.setEnabled(false);
        if(!edit5)  etxt5.setEnabled(false); if(!edit6)  etxt6.setEnabled(false); if(!edit7)  etxt7.setEnabled(false); if(!edit8)  etxt8.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from ticking and its onFinish from grading and writing
        // preferences after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
