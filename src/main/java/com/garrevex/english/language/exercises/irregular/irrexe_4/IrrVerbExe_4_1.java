/*
 * Runs one timed irregular-verb drill: three base verbs are shown and the learner types each past
 * and past-participle form before a five-minute countdown ends. Scoring happens in calculate,
 * reached either from the first press of next or from the timer's onFinish. It colours each field
 * green or red, stores a 0 or 1 per field in the LangExe preferences and shows the sum out of six.
 * Once the screen is scored, next opens the following drill and verify overwrites wrong fields
 * with the expected form in yellow. Colour flags, enabled states, the button label and the timer's
 * end time go into the instance Bundle, so a recreated screen repaints the same state and resumes
 * the countdown.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class IrrVerbExe_4_1 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    /**
     * 5*60*1000 = 300000 ms. It is also the starting value of mTimeLeftInMillis, so the first
     * display reads "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 5*60*1000; //5 minutes
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until onFinish, a tap on the counter, or the scoring press of next. It
     * is saved so that restoring the screen decides whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick with the remaining time; startTimer counts down from whatever
     * value it holds.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero. Restoring the screen derives the
     * remaining time from it, so time that passes while the activity is recreated still counts.
     */
    private long mEndTime;
    /**
     * Snapshots of the enabled state of past1, past2, past3, pp1, pp2 and pp3 in that order. They
     * are filled only in onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;
    /**
     * Set by verify for each slot it overwrote with the expected answer. Indexes 1 to 3 are the
     * past fields and 4 to 6 the participle fields.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4 = false;
    private boolean yellow5 = false;
    private boolean yellow6 = false;
    /**
     * Set by calculate when a slot matched its answer.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean green5 = false;
    private boolean green6 = false;
    /**
     * Set by calculate when a slot did not match. After one calculate run, each index has exactly
     * one of green or red set.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean red5 = false;
    private boolean red6 = false;

    private TextView marks;

    private EditText past1;
    private EditText past2;
    private EditText past3;
    private TextView base1;
    private TextView base2;
    private TextView base3;
    private EditText pp1;
    private EditText pp2;
    private EditText pp3;

    /**
     * Its label doubles as state: once it shows the text that next and onFinish assign, verify and
     * next treat the screen as scored.
     */
    private Button btnnext;

    /**
     * Expected answers are compared with lowercased input, so they must be lowercase themselves to
     * ever match.
     */
    String past1_ans;
    String past2_ans;
    String past3_ans;
    String pp1_ans;
    String pp2_ans;
    String pp3_ans;

    View header;
    View tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        past1 = (EditText) findViewById(R.id.past1);
        past2 = (EditText) findViewById(R.id.past2);
        past3 = (EditText) findViewById(R.id.past3);
        pp1= (EditText) findViewById(R.id.pp1);
        pp2= (EditText) findViewById(R.id.pp2);
        pp3= (EditText) findViewById(R.id.pp3);

        base1=(TextView) findViewById(R.id.base1);
        base2=(TextView) findViewById(R.id.base2);
        base3=(TextView) findViewById(R.id.base3);

        btnnext = (Button) findViewById(R.id.next);
        Button exebtn = (Button) findViewById(R.id.exe);
        Button btnverify = (Button) findViewById(R.id.verify);

        // Shows the starting time before the timer's first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without scoring. The null check covers a
                // recreated screen whose timer was never restarted.
                if (mCountDownTimer != null)
                    mCountDownTimer.cancel();
                // Clearing the flag keeps a later save and restore from restarting the stopped
                // timer.
                mTimerRunning = false;
            }
        });




        // Starts the timer only on a fresh start. On recreation onRestoreInstanceState restarts it
        // from the saved end time, so starting it here as well would run two timers.
        if(savedInstanceState==null)
            startTimer();


        // FLAG_SECURE keeps this window out of screenshots and recent-apps thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Opens the keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(this, past1);

        past1.requestFocus();

        tail = findViewById(R.id.tail);

        // Questions

        base1.setText("lie");
        base2.setText("lose");
        base3.setText("make");

        // Answers

        past1_ans = "lay";
        past2_ans = "lost";
        past3_ans = "made";

        pp1_ans = "lain";
        pp2_ans = "lost";
        pp3_ans = "made";

    }


    /**
     * Works in two stages. The first press scores, stops the timer and relabels the button; any
     * press after that opens IrrVerbExe_4_2.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, IrrVerbExe_4_2.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                // Cancelling prevents onFinish from running calculate a second time later.
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    /**
     * Returns to the exercise list. This screen is not finished here, so it stays on the back
     * stack.
     */
    public void toexams(View v){
        Intent i = new Intent(this, IrregularVerbsExercises.class);
        startActivity(i);
    }



    public void verify(View v) {
        // Answers are revealed only after scoring or after time runs out. Before that, pressing
        // verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || (mTextViewCountDown.getText()
                .toString()).equals("Time Over")) {


            // Matching ignores case but has no trimming, so "lay " counts as
            // wrong. The same rule applies in calculate.
            if ((!((past1.getText().toString().toLowerCase(Locale.ROOT)).equals(past1_ans)))) {
                // The replaced text reads as the correct form, so the yellow flag is what keeps
                // the record that this slot was wrong.
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1 = true;

            }
            if ((!((past2.getText().toString().toLowerCase(Locale.ROOT)).equals(past2_ans)))) {
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2 = true;
            }
            if ((!((past3.getText().toString().toLowerCase(Locale.ROOT)).equals(past3_ans)))) {
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3 = true;
            }

            if ((!((pp1.getText().toString().toLowerCase(Locale.ROOT)).equals(pp1_ans)))) {
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4 = true;
            }
            if ((!((pp2.getText().toString().toLowerCase(Locale.ROOT)).equals(pp2_ans)))) {
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5 = true;
            }
            if ((!((pp3.getText().toString().toLowerCase(Locale.ROOT)).equals(pp3_ans)))) {
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6 = true;
            }

            // Every field is locked, wrong or not, so revealed answers can't be edited. Matching
            // fields keep their green colour because only mismatches are touched above.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }

    }


    /**
     * Compares each of the six inputs with its answer, paints the field and writes 1 for a match
     * or 0 for a miss under that slot's key. It then reads the six keys back and sums them. Each
     * run overwrites all six keys, so only the latest attempt counts.
     */
    public void calculate(){

        SharedPreferences appSharedPrefs = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        Editor m_prefsEditor = appSharedPrefs.edit();

        if((past1.getText().toString().toLowerCase(Locale.ROOT)).equals(past1_ans)){
            past1.setBackgroundColor(Color.GREEN);
            m_prefsEditor.putInt("pastexe_4_1",1);
            green1 = true;
            m_prefsEditor.apply();
        }
        else if(!(past1.getText().toString().toLowerCase(Locale.ROOT)).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            m_prefsEditor.putInt("pastexe_4_1",0);
            red1 = true;
            m_prefsEditor.apply();
        }
        if((past2.getText().toString().toLowerCase(Locale.ROOT)).equals(past2_ans)){
            past2.setBackgroundColor(Color.GREEN);
            m_prefsEditor.putInt("pastexe_4_2",1);
            m_prefsEditor.apply();
            green2 = true;
        }
        else if(!(past2.getText().toString().toLowerCase(Locale.ROOT)).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            m_prefsEditor.putInt("pastexe_4_2",0);
            m_prefsEditor.apply();
            red2 = true;
        }
        if((past3.getText().toString().toLowerCase(Locale.ROOT)).equals(past3_ans)){
            past3.setBackgroundColor(Color.GREEN);
            m_prefsEditor.putInt("pastexe_4_3",1);
            green3 = true;
            m_prefsEditor.apply();
        }
        else if(!(past3.getText().toString().toLowerCase(Locale.ROOT)).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            m_prefsEditor.putInt("pastexe_4_3",0);
            m_prefsEditor.apply();
            red3 = true;
        }
        if((pp1.getText().toString().toLowerCase(Locale.ROOT)).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.GREEN);
            // The participle slots write with commit, which saves synchronously, while the past
            // slots use apply. Either way the in-memory preferences are updated before the reads
            // below.
            m_prefsEditor.putInt("PPexe_4_1",1);
            m_prefsEditor.commit();
            green4 = true;
        }
        else if(!(pp1.getText().toString().toLowerCase(Locale.ROOT)).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            m_prefsEditor.putInt("PPexe_4_1",0);
            m_prefsEditor.commit();
            red4 = true;
        }
        if((pp2.getText().toString().toLowerCase(Locale.ROOT)).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.GREEN);
            m_prefsEditor.putInt("PPexe_4_2",1);
            m_prefsEditor.commit();
            green5 = true;
        }
        else if(!(pp2.getText().toString().toLowerCase(Locale.ROOT)).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            m_prefsEditor.putInt("PPexe_4_2",0);
            m_prefsEditor.commit();
            red5 = true;
        }
        if((pp3.getText().toString().toLowerCase(Locale.ROOT)).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.GREEN);
            m_prefsEditor.putInt("PPexe_4_3",1);
            m_prefsEditor.commit();
            green6 = true;
        }
        else if(!(pp3.getText().toString().toLowerCase(Locale.ROOT)).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            m_prefsEditor.putInt("PPexe_4_3",0);
            m_prefsEditor.commit();
            red6 = true;
        }

        // Reads the values just written, defaulting to 0. For example, correct past1, past2 and
        // pp2 with the rest wrong gives 1+1+0+0+1+0 = 3.
        int Pastexe4_1 = appSharedPrefs.getInt("pastexe_4_1", 0);
        int Pastexe4_2 = appSharedPrefs.getInt("pastexe_4_2", 0);
        int Pastexe4_3 = appSharedPrefs.getInt("pastexe_4_3", 0);
        int PPexe4_1 = appSharedPrefs.getInt("PPexe_4_1", 0);
        int PPexe4_2 = appSharedPrefs.getInt("PPexe_4_2", 0);
        int PPexe4_3 = appSharedPrefs.getInt("PPexe_4_3", 0);

        int Total_marks = Pastexe4_1+Pastexe4_2+Pastexe4_3+PPexe4_1+PPexe4_2+PPexe4_3;

        String mark;
        mark = Integer.toString(Total_marks);

        // Continuing the example, this shows "3/6" followed by the suffix.
        marks.setText(mark+"/6 درجة");

        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }




    /**
     * Counts down from the current mTimeLeftInMillis, so the same code serves a fresh 300000 ms
     * start and a resumed remainder.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis; //init. finish time

        mTimerRunning = true;
        // Ticks once per second, and each tick refreshes the display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Has the same effect as the first press of next, and also sets the "Time Over"
                // text that verify checks.
                mTimerRunning =false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the remaining whole seconds into minutes and seconds. For example, 125000 ms gives
     * 125 s, which shows as "02:05".
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reads enabled states at save time rather than tracking them, since both verify and
        // calculate disable fields.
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

        // Saving the absolute end time, not only the remainder, lets restore account for the time
        // the recreation took.
        outState.putLong("endTime", mEndTime);

        String mark;
        mark = marks.getText().toString();
        outState.putString("mark", mark);

        String bn = btnnext.getText().toString();
        // The key is the label text itself, and restore reads the label back with the same key.
        outState.putString("التالي", bn);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));

        // If the timer is not running, this saved remainder is what the counter keeps showing.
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

        // Colours are painted in order: yellow only, green, red only, then red with yellow. Later
        // steps win, so a slot scored wrong and then revealed ends up yellow, as it did before
        // recreation.
        if(yellow1 && !red1)
            past1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            past2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            past3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)
            pp1.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5)
            pp2.setBackgroundColor(Color.YELLOW);
        if(yellow6 && !red6)
            pp3.setBackgroundColor(Color.YELLOW);

        if(green1)
            past1.setBackgroundColor(Color.GREEN);
        if(green2)
            past2.setBackgroundColor(Color.GREEN);
        if(green3)
            past3.setBackgroundColor(Color.GREEN);
        if(green4)
            pp1.setBackgroundColor(Color.GREEN);
        if(green5)
            pp2.setBackgroundColor(Color.GREEN);
        if(green6)
            pp3.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1)
            past1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            past2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            past3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            pp1.setBackgroundColor(Color.RED);
        if(red5 && !yellow5)
            pp2.setBackgroundColor(Color.RED);
        if(red6 && !yellow6)
            pp3.setBackgroundColor(Color.RED);



        if(red1 && yellow1)
            past1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            past2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            past3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            pp1.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5)
            pp2.setBackgroundColor(Color.YELLOW);
        if(red6 && yellow6)
            pp3.setBackgroundColor(Color.YELLOW);

        // Shows the saved remainder first. A running timer replaces it on its next tick.
        updateCountDownText();

        // Recomputes the remainder from the wall clock. For example, a saved end time of
        // now+120000 read 3000 ms later leaves 117000 ms, and the timer restarts from there.
        if(mTimerRunning){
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

        // Only disables fields. Fields that were enabled keep their state from the layout.
        if(!edit1)
            past1.setEnabled(false);
        if(!edit2)
            past2.setEnabled(false);
        if(!edit3)
            past3.setEnabled(false);
        if(!edit4)
            pp1.setEnabled(false);
        if(!edit5)
            pp2.setEnabled(false);
        if(!edit6)
            pp3.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // A CountDownTimer keeps ticking after its activity is gone. Cancelling it stops onFinish
        // from scoring and updating views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
