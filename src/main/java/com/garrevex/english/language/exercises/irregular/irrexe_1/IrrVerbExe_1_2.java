/*
 * Runs a timed irregular-verb drill: the learner types the past simple and past participle of
 * three base verbs, and the screen scores, colors and records the six answers. onCreate sets the
 * verbs and expected answers and starts a five-minute countdown. calculate marks the answers,
 * either on the first press of next or when the timer finishes; both paths change the next
 * button's label, so a second press opens IrrVerbExe_1_3, and verify can then reveal the correct
 * words. Color flags, enabled states, score text, button label and timer end time go into the
 * instance Bundle so a recreated screen looks the same.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_1;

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
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_1_2 extends AppCompatActivity {

    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown,marks,base1,base2,base3;
    private EditText past1,past2,past3,pp1,pp2,pp3;
    /**
     * Per-field flags for answers revealed by verify; indexes 1–3 are past1–past3 and 4–6 are
     * pp1–pp3, the same order used by the red and green flags.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6;
    /**
     * Set by calculate for a wrong answer, and never cleared, so a field marked red stays flagged
     * even after verify reveals it.
     */
    private boolean red1,red2,red3,red4,red5,red6;
    /**
     * Set by calculate for a correct answer; onRestoreInstanceState uses these to repaint the
     * backgrounds.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private CountDownTimer mCountDownTimer;
    private Button btnnext;
    /**
     * Expected lowercase answers; input is lowercased before comparing, so "Bought" matches but "
     * bought" with a space does not.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;
    private boolean mTimerRunning;
    View tail,header;

    /**
     * mEndTime is the wall-clock time the countdown should reach zero, so a recreated screen can
     * work out how much time is really left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;
    /**
     * Enabled state of each input captured at save time, in the same field order as the color
     * flags.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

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
        Button btn = findViewById(R.id.exe);
        Button btnv = findViewById(R.id.verify);
        // Shows the full starting time at once instead of waiting a second for the first tick.
        updateCountDownText();
        // Tapping the countdown only cancels it; nothing shown restarts it, and mTimeLeftInMillis
        // keeps the last ticked value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time,
        // so starting here as well would add a second full-length timer.
        if (savedInstanceState==null){
            startTimer();
        }
        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();
        tail = findViewById(R.id.tail);

        base1.setText("bring");
        base2.setText("buy");
        base3.setText("build");

        past1_ans = "brought";
        past2_ans = "bought";
        past3_ans = "built";
        pp1_ans = "brought";
        pp2_ans = "bought";
        pp3_ans = "built";

    }

    /**
     * First press scores, switches the label and stops the timer; once the label has been
     * switched, a press opens the next exercise instead. Stopping the timer keeps onFinish from
     * scoring a second time.
     */
    public void next(View v){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(this,IrrVerbExe_1_3.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * A missing "reg_main" value falls back to "0.0", which fails the check, so unregistered users
     * land on the demo exercise list.
     */
    public void toexams(View v){
        SharedPreferences reg = this.getSharedPreferences("Register", Context.MODE_PRIVATE);
        if (reg.getString("reg_main","0.0").equals("ok")){
            Intent intent = new Intent(this,IrregularVerbsExercises.class);
            startActivity(intent);
        }
        else{
            Intent intent = new Intent(this, IrregularVerbsExercises_Demo.class);
            startActivity(intent);
        }
    }

    /**
     * Reveals the correct answers in yellow only after scoring or time-out. Otherwise it does
     * nothing. The fields are locked only when answers are revealed.
     */
    public void verify (View v){
        // Both conditions are set only after scoring: onFinish writes "Time Over" and both next
        // and onFinish switch the label. A field already correct is left as is, so green answers
        // stay green.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1=true;
            }
            if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2=true;
            }
            if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3=true;
            }
            if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4=true;
            }
            if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5=true;
            }
            if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6=true;
            }
            // Locks the inputs so revealed answers can't be edited to look correct.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }

    /**
     * Scores each field by exact match after lowercasing with Locale.ROOT; an empty field counts
     * as wrong. The paired if blocks are complementary, so each field gets exactly one color and
     * one stored score of 1 or 0.
     */
    public void calculate(){
        // Scores persist in the "LangExe" preferences under one key per item, outliving this
        // screen.
        SharedPreferences pref6 = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref6.edit();
        // Recomputes the comparison in each branch; the second test is its negation, so only one
        // branch runs per field.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_1_4",1);
            green1=true;
            editor.apply();
        }
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_1_4",0);
            red1=true;
            editor.apply();
        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_1_5",1);
            editor.apply();
            green2=true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_1_5",0);
            editor.apply();
            red2=true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_1_6",1);
            green3 = true;
            editor.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_1_6",0);
            editor.apply();
            red3 = true;
        }
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_1_4",1);
            // commit writes synchronously while apply writes in the background, but both update
            // the in-memory preferences at once, so the reads below see every value.
            editor.commit();
            green4=true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_1_4",0);
            editor.commit();
            red4 = true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_1_5",1);
            editor.commit();
            green5 =true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_1_5",0);
            editor.commit();
            red5 = true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_1_6",1);
            editor.commit();
            green6 = true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_1_6",0);
            editor.commit();
            red6 = true;
        }
        // Sums the six stored 0/1 scores, so the total equals the number of correct answers. For
        // example, with only past1 and pp2 right the sum is 1+0+0+0+1+0 = 2 and marks shows "2/6"
        // followed by the suffix.
        int total = pref6.getInt("pastexe_1_4",0)+pref6.getInt("pastexe_1_5",0)+pref6.getInt("pastexe_1_6",0)
                +pref6.getInt("PPexe_1_4",0)+pref6.getInt("PPexe_1_5",0)+pref6.getInt("PPexe_1_6",0);
        marks.setText(Integer.toString(total)+"/6 درجة");
        // Locks the inputs after marking so the shown colors keep matching the scored text.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis rather than the full start time, so a restart after
     * recreation resumes with the remaining time.
     */
    private void startTimer(){
        // Stored before the timer starts so onSaveInstanceState can save the absolute deadline
        // instead of a value that goes stale.
        mEndTime=System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current for updateCountDownText and
                // onSaveInstanceState.
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                // This text is one of the two conditions verify checks, so it has to be set for
                // answers to be revealable after a time-out.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    /**
     * Converts milliseconds to whole minutes and seconds, truncating; for example 125400 ms gives
     * 125 s, so 2 min and 5 s, shown as "02:05".
     */
    private void updateCountDownText(){
        long left=mTimeLeftInMillis;
        int min=(int) ((left/1000)/60);
        int sec=(int) ((left/1000)%60);
        String timediplay= String.format(Locale.getDefault(),"%02d:%02d",min,sec);
        mTextViewCountDown.setText(timediplay);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Neither enabled state nor background color is part of these views' own saved state, so
        // both are carried in the bundle explicitly.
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
        // The button label is saved under a key equal to its scored-state text;
        // onRestoreInstanceState reads the same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next and verify working after recreation, since both branch on
        // this text.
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
        // The color blocks run in order and later ones win: yellow-only, then green, then
        // red-only, and last red-plus-yellow, so a wrong answer that was later revealed shows
        // yellow rather than red.
        if (yellow1==true && red1==false) past1.setBackgroundColor(Color.YELLOW);
        if (yellow2==true && red2==false) past2.setBackgroundColor(Color.YELLOW);
        if (yellow3==true && red3==false) past3.setBackgroundColor(Color.YELLOW);
        if (yellow4==true && red4==false) pp1.setBackgroundColor(Color.YELLOW);
        if (yellow5==true && red5==false) pp2.setBackgroundColor(Color.YELLOW);
        if (yellow6==true && red6==false) pp3.setBackgroundColor(Color.YELLOW);
        if (green1==true) past1.setBackgroundColor(Color.GREEN);
        if (green2==true) past2.setBackgroundColor(Color.GREEN);
        if (green3==true) past3.setBackgroundColor(Color.GREEN);
        if (green4==true) pp1.setBackgroundColor(Color.GREEN);
        if (green5==true) pp2.setBackgroundColor(Color.GREEN);
        if (green6==true) pp3.setBackgroundColor(Color.GREEN);
        if (red1==true && yellow1==false) past1.setBackgroundColor(Color.RED);
        if (red2==true && yellow2==false) past2.setBackgroundColor(Color.RED);
        if (red3==true && yellow3==false) past3.setBackgroundColor(Color.RED);
        if (red4==true && yellow4==false) pp1.setBackgroundColor(Color.RED);
        if (red5==true && yellow5==false) pp2.setBackgroundColor(Color.RED);
        if (red6==true && yellow6==false) pp3.setBackgroundColor(Color.RED);
        if (red1==true && yellow1==true) past1.setBackgroundColor(Color.YELLOW);
        if (red2==true && yellow2==true) past2.setBackgroundColor(Color.YELLOW);
        if (red3==true && yellow3==true) past3.setBackgroundColor(Color.YELLOW);
        if (red4==true && yellow4==true) pp1.setBackgroundColor(Color.YELLOW);
        if (red5==true && yellow5==true) pp2.setBackgroundColor(Color.YELLOW);
        if (red6==true && yellow6==true) pp3.setBackgroundColor(Color.YELLOW);
        updateCountDownText();
        // A running timer is rebuilt from the saved deadline. For example, with an end time of
        // 1000000 and a current time of 940000, 60000 ms remain and the label shows 01:00 on the
        // next tick.
        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
       edit6 = savedInstanceState.getBoolean("edit6");
        // Only disables fields; each field keeps its state from the new layout unless it was
        // locked before recreation.
        if (edit1==false) past1.setEnabled(false);
        if (edit2==false) past2.setEnabled(false);
        if (edit3==false) past3.setEnabled(false);
        if (edit4==false) pp1.setEnabled(false);
        if (edit5==false) pp2.setEnabled(false);
        if (edit6==false) pp3.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling on destroy stops a timer from an old instance from firing onFinish and
        // scoring after the screen is gone, for example during a rotation where the new instance
        // starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
