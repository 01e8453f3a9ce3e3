/*
 * Runs one timed irregular-verb drill. Three base verbs are shown, and the learner types each
 * one's past and past-participle forms into six fields within five minutes. Grading is triggered
 * either by the first press of next or by the countdown ending. calculate colours each field green
 * or red, stores a 1 or 0 per field in the LangExe preferences and shows the summed score. After
 * grading, verify reveals the expected form in each wrong field, and next then opens
 * IrrVerbExe_6_3. Colour flags, enabled states, score text, button label and timer deadline are
 * saved and replayed so the screen looks the same after recreation.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_6;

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
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_6_2 extends AppCompatActivity {
    /**
     * 300000 ms is five minutes, so the countdown first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View header,tail;
    private TextView mTextViewCountDown,marks,base1,base2,base3;
    private Button btnnext;
    private EditText past1,past3,past2,pp1,pp2,pp3;
    private CountDownTimer mCountDownTimer;
    /**
     * Per-field flags, numbered 1 to 3 for past1 to past3 and 4 to 6 for pp1 to pp3. red and green
     * record calculate's verdict, yellow records that verify replaced the text with the expected
     * form, and edit holds each field's enabled state at save time. They are kept so
     * onRestoreInstanceState can repaint and relock the fields.
     */
    private boolean mTimerRunning,yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,red1,red2,red3,red4,red5,red6,green1,green2,green3,green4,green5,green6,edit1,edit2,edit3,edit4,edit5,edit6;
    private long  mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock deadline. Saving this rather than only the remaining millis lets a
     * restored screen subtract the time that passed while it was being recreated.
     */
    private long mEndTime;
    /**
     * Expected answers are lowercase, because every comparison lowercases the typed text before
     * calling equals.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        past1=findViewById(R.id.past1);
        past2=findViewById(R.id.past2);
        past3=findViewById(R.id.past3);
        pp1=findViewById(R.id.pp1);
        pp2=findViewById(R.id.pp2);
        pp3=findViewById(R.id.pp3);
        base1=findViewById(R.id.base1);
        base2=findViewById(R.id.base2);
        base3=findViewById(R.id.base3);
        btnnext=findViewById(R.id.next);
        Button btnexo=findViewById(R.id.exe);
        Button btnverify=findViewById(R.id.verify);
        // Shows the full 05:00 before the first tick arrives about a second later.
        updateCountDownText();
        // Tapping the countdown stops it without grading. onFinish then never runs, so the score
        // appears only when next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState using the saved
        // deadline, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();
        tail=findViewById(R.id.tail);
        // The three base verbs and their expected forms are hard-coded, and fields 1 to 3 pair
        // with base1 to base3 in order.
        base1.setText("understand");
        base2.setText("wear");
        base3.setText("win");
        past1_ans="understood";
        past2_ans="wore";
        past3_ans="won";
        pp1_ans="understood";
        pp2_ans="worn";
        pp3_ans="won";

    }
    /**
     * Works as a two-step button. The first press grades, stops the clock and sets the label, and
     * that label is what makes the second press navigate. onFinish sets the same label, so after a
     * timeout one press moves on.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent toparts =new Intent(this,IrrVerbExe_6_3.class);
            startActivity(toparts);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    /**
     * Opens the exercise list without grading or cancelling the countdown.
     */
    public void toexams(View view){
        Intent toparts =new Intent(this,IrregularVerbsExercises.class);
        startActivity(toparts);
    }
    public void verify(View view) {
        // Answers are revealed only after grading: either the label set by next or onFinish is
        // present, or the counter shows the "Time Over" text written when the countdown ends.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison ignores case, but a stray space
            // counts as wrong. Wrong fields are overwritten with the expected form and marked
            // yellow.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1=true;
            }
            if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2=true;
            }
            if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3=true;
            }
            if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4=true;
            }
            if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5=true;
            }
            if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6=true;
            }

            // Every field is locked only when answers are revealed, so pressing verify early leaves
            // editing open.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);

            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }
    /**
     * Each field is tested twice, once for a match and once negated, so every call sets either its
     * green or its red flag and writes 1 or 0 under its own key. The score is then read back from
     * preferences; apply updates the in-memory preferences at once, so these reads see this call's
     * values. Example: typing "Understood", "wore", "win", "understood", "worn", "won" marks past3
     * red and the rest green, giving a total of 5, shown as "5/6 " plus the suffix.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_4", 1);
            green1=true;
            editor.apply();
        }
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_4", 0);
            red1=true;
            editor.apply();
        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_5", 1);
            editor.apply();
            green2=true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_5", 0);
            editor.apply();
            red2=true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_6", 1);
            green3=true;
            editor.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_6", 0);
            editor.apply();
            red3=true;
        }
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_4", 1);
            editor.commit();
            green4=true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_4", 0);
            editor.commit();
            red4=true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_5", 1);
            editor.commit();
            green5=true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_5", 0);
            editor.commit();
            red5=true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_6", 1);
            editor.commit();
            green6=true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_6", 0);
            editor.commit();
            red6=true;
        }
        int total = sharedPreferences.getInt("pastexe_6_4", 0)
                + sharedPreferences.getInt("pastexe_6_5", 0)
                + sharedPreferences.getInt("pastexe_6_6", 0)
                + sharedPreferences.getInt("PPexe_6_4", 0)
                + sharedPreferences.getInt("PPexe_6_5", 0)
                + sharedPreferences.getInt("PPexe_6_6", 0);
        marks.setText(Integer.toString(total)+"/6 "+"درجة");
        // Grading locks all six fields, so typing after the score is shown cannot change the
        // coloured result.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);

        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }
    private void startTimer() {
        // The deadline is fixed before the timer starts, so onSaveInstanceState has a current
        // value to store while it runs.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time in the field lets onSaveInstanceState save it and
                // lets updateCountDownText format it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Uses integer division: 299000 ms gives 299 s, so minutes is 4 and seconds is 59, shown
        // as 04:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Snapshots which fields are still editable; these become false after calculate or verify
        // has locked them.
        edit1=past1.isEnabled();
        edit2=past2.isEnabled();
        edit3=past3.isEnabled();
        edit4=pp1.isEnabled();
        edit5=pp2.isEnabled();
        edit6=pp3.isEnabled();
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
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key equal to the label string itself, and
        // onRestoreInstanceState reads that same key.
        outState.putString("التالي",btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        // Colours are replayed in an order where later calls win: yellow-only, then green, then
        // red-only, then red-and-yellow. A field graded red and then revealed by verify therefore
        // ends yellow, and a field with its green flag set ends green unless it is also red and
        // yellow.
        if (yellow1 && !red1)past1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)past2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)past3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)pp1.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)pp2.setBackgroundColor(Color.YELLOW);
        if (yellow6 && !red6)pp3.setBackgroundColor(Color.YELLOW);
        if (green1)past1.setBackgroundColor(Color.GREEN);
        if (green2)past2.setBackgroundColor(Color.GREEN);
        if (green3)past3.setBackgroundColor(Color.GREEN);
        if (green4)pp1.setBackgroundColor(Color.GREEN);
        if (green5)pp2.setBackgroundColor(Color.GREEN);
        if (green6)pp3.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1)past1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)past2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)past3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)pp1.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)pp2.setBackgroundColor(Color.RED);
        if (red6 && !yellow6)pp3.setBackgroundColor(Color.RED);
        if (red1 && yellow1)past1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)past2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)past3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)pp1.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)pp2.setBackgroundColor(Color.YELLOW);
        if (red6 && yellow6)pp3.setBackgroundColor(Color.YELLOW);
        updateCountDownText();
        // Remaining time is recomputed from the saved deadline. Example: a deadline 120000 ms
        // ahead of the current clock restarts the countdown at 02:00, so the time the screen was
        // gone still counts. If the timer was not running, only the saved millisLeft shown by
        // updateCountDownText above remains and no timer starts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        // Only disabling is replayed; fields saved as enabled keep the enabled state of the
        // freshly inflated layout.
        if (!edit1) past1.setEnabled(false);
        if (!edit2) past2.setEnabled(false);
        if (!edit3) past3.setEnabled(false);
        if (!edit4) pp1.setEnabled(false);
        if (!edit5) pp2.setEnabled(false);
        if (!edit6) pp3.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from reaching this instance's views once it is
        // destroyed, including on rotation, when the new instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
