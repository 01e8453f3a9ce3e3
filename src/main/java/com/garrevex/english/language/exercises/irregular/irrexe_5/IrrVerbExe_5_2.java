/*
 * Runs one timed irregular-verb drill: three base forms are shown, and the learner types the past
 * and past participle of each into six fields within five minutes. Grading happens in calculate,
 * reached either from next (before the button label switches) or from the timer's onFinish. It
 * colors each field, writes a 0 or 1 per field to the LangExe preferences, and shows the total.
 * After that, verify can reveal the right answers, and next opens IrrVerbExe_5_3 once the label
 * has switched. The color flags, enabled flags, remaining time and end time are saved and replayed
 * when the activity is recreated, so a graded screen looks the same after rotation.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_5;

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

public class IrrVerbExe_5_2 extends AppCompatActivity {
    View header , tail;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private TextView base1, base2 , base3 , marks;
    private EditText past1,past2,past3,pp1,pp2 ,pp3;
    /**
     * Snapshot of each field's enabled state, taken only in onSaveInstanceState; false means
     * grading or reveal had already locked that field.
     */
    private boolean edit1 , edit2 , edit3 , edit4 , edit5 ,edit6;
    /**
     * Set by verify when a field's entry was replaced with the correct answer; read on restore to
     * repaint that field yellow.
     */
    private boolean yellow1, yellow2 , yellow3 , yellow4 , yellow5 ,yellow6 = false;
    /**
     * Each input is lowercased with Locale.ROOT before it is compared, so these expected values
     * must stay lowercase or they can never match.
     */
    String past1_ans ,past2_ans ,past3_ans ,pp1_ans ,pp2_ans ,pp3_ans;          //answer

    /**
     * Five minutes; with one-second ticks, the display starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; it is saved so a restored activity can subtract
     * the time spent while it was being recreated.
     */
    private long mEndTime;
    private boolean mTimerRunning;
    /**
     * Per-field grading outcome from calculate: green for a match, red otherwise. Neither
     * calculate nor verify ever sets these back to false.
     */
    private boolean red1, green1, red2, green2, red3, green3, red4, green4, red5, green5, red6, green6
            = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        past1= findViewById(R.id.past1);
        past2= findViewById(R.id.past2);
        past3= findViewById(R.id.past3);
        pp1= findViewById(R.id.pp1);
        pp2= findViewById(R.id.pp2);
        pp3= findViewById(R.id.pp3);
        base1 = (TextView) findViewById(R.id.base1);
        base2 = (TextView) findViewById(R.id.base2);
        base3 = (TextView) findViewById(R.id.base3);
        btnnext = (Button) findViewById(R.id.next);
        Button backbtn = (Button) findViewById(R.id.exe);
        Button enter = (Button) findViewById(R.id.verify);
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown without grading, and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On first launch the timer starts here; after recreation, onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Focus and keyboard go to the first past-tense field so the learner can type at once.
        UIUtil.showKeyboard(this, past1);
        past1.requestFocus();
        tail = findViewById(R.id.tail);
        // Row n pairs base n with past n and pp n, so the six answers below must follow the three
        // bases in the same order.
        base1.setText("set");
        base2.setText("sit");
        base3.setText("speak");
        past1_ans = "set";
        past2_ans = "sat";
        past3_ans = "spoke";
        pp1_ans = "set";
        pp2_ans = "sat";
        pp3_ans = "spoken";
    }
    public void next(View view) {
        // The label doubles as state: once grading has set it, a press navigates instead of
        // grading again.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this, IrrVerbExe_5_3.class);
            startActivity(i);
        } else {
            // Grading runs before the timer is cancelled; cancelling also keeps onFinish from
            // grading a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Leaves for the exercise list without grading or cancelling the countdown; the timer is
     * cancelled only when this activity is destroyed.
     */
    public void toexams(View view) {
        Intent i = new Intent(this, IrregularVerbsExercises.class);
        startActivity(i);
    }

    /**
     * Answers are revealed only after grading or after the countdown has shown "Time Over"; before
     * that, this call does nothing.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparison ignores case, but spaces or an empty entry count as wrong.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
                // Only mismatched fields are overwritten and turned yellow; a correct entry keeps
                // its text and its green from grading.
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
            // Fields are locked only on this path so a revealed answer cannot be edited back.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }
    /**
     * Each field gets two opposite checks on the same text, so exactly one of its green/red
     * branches runs per call. Past fields are saved with apply and participle fields with commit.
     * Both update the in-memory preferences at once, which is why the getInt reads below see the
     * values just written. Example: with past1 and pp3 wrong, the six keys hold 0,1,1,1,1,0 and
     * the mark reads 4/6 followed by the suffix.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_5_4", 1);
            green1 = true;
            editor.apply();
        }
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_5_4", 0);
            red1 = true;
            editor.apply();
        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_5_5", 1);
            editor.apply();
            green2 = true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_5_5", 0);
            editor.apply();
            red2 = true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_5_6", 1);
            green3 = true;
            editor.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_5_6", 0);
            editor.apply();
            red3 = true;
        }
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_5_4", 1);
            editor.commit();
            green4 = true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_5_4", 0);
            editor.commit();
            red4 = true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_5_5", 1);
            editor.commit();
            green5 = true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_5_5", 0);
            editor.commit();
            red5 = true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_5_6", 1);
            editor.commit();
            green6 = true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_5_6", 0);
            editor.commit();
            red6 = true;
        }
        int mark1 = 0, mark2 = 0, mark3 = 0, mark4 = 0, mark5 = 0, mark6 = 0; // Total six marks[0,1]
        // The total is read back from the six stored keys rather than counted from the green
        // flags, so it reflects what was just persisted.
        mark1 = pref.getInt("pastexe_5_4", 0);
        mark2 = pref.getInt("pastexe_5_5", 0);
        mark3 = pref.getInt("pastexe_5_6", 0);
        mark4 = pref.getInt("PPexe_5_4", 0);
        mark5 = pref.getInt("PPexe_5_5", 0);
        mark6 = pref.getInt("PPexe_5_6", 0);
        // Each key holds 0 or 1, so the sum ranges from 0 to 6.
        int all = mark1 + mark2 + mark3+ mark4+ mark5+ mark6;
        String total = Integer.toString(all);
        marks.setText(total+"/6 درجة");
        // Locking every field after grading means later edits cannot change the colors or the
        // stored marks.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }
    private void startTimer() {
        // The end time is computed before starting so onSaveInstanceState can store an absolute
        // deadline, for example now plus 300000 ms on first launch.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so a save during the countdown records it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On expiry the same grading as next runs, and the label switch then lets next
                // navigate and lets verify reveal answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division on whole seconds: 61500 ms gives 61 s, shown as 01:01, and 300000 ms
        // gives 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",
                minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Enabled states are read at save time because grading or reveal may have locked fields
        // since creation.
        edit1=  past1.isEnabled();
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
        // The button label is stored under a key equal to the post-grading label text; restore
        // reads the same key, so the two must change together.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label brings back next's choice between navigating and grading, along with
        // the mark text.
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
        // Paint order matters because later blocks overwrite earlier ones. A field graded wrong
        // and then revealed ends yellow, and a wrong unrevealed field ends red. A correct field
        // ends green, and a revealed field with no red flag stays yellow unless green is also set.
        if (yellow1 && !red1)
            past1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            past2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            past3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4)
            pp1.setBackgroundColor(Color.YELLOW);
        if (yellow5 && !red5)
            pp2.setBackgroundColor(Color.YELLOW);
        if (yellow6 && !red6)
            pp3.setBackgroundColor(Color.YELLOW);
        if (green1)
            past1.setBackgroundColor(Color.GREEN);
        if (green2)
            past2.setBackgroundColor(Color.GREEN);
        if (green3)
            past3.setBackgroundColor(Color.GREEN);
        if (green4)
            pp1.setBackgroundColor(Color.GREEN);
        if (green5)
            pp2.setBackgroundColor(Color.GREEN);
        if (green6)
            pp3.setBackgroundColor(Color.GREEN);
        if (red1 && !yellow1)
            past1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            past2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            past3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4)
            pp1.setBackgroundColor(Color.RED);
        if (red5 && !yellow5)
            pp2.setBackgroundColor(Color.RED);
        if (red6 && !yellow6)
            pp3.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            past1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            past2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            past3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4)
            pp1.setBackgroundColor(Color.YELLOW);
        if (red5 && yellow5)
            pp2.setBackgroundColor(Color.YELLOW);
        if (red6 && yellow6)
            pp3.setBackgroundColor(Color.YELLOW);
        // Shows the saved remaining time first; if the timer was running, this value is
        // recalculated below.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time that passed during recreation is subtracted: an end time 120000 ms ahead,
            // restored 5000 ms later, restarts the countdown at 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only disabling is applied; fields saved as enabled keep whatever state the freshly
        // created view has.
        if (!edit1)
        {   past1.setEnabled(false);  }
        if (!edit2)
        { past2.setEnabled(false); }
        if (!edit3)
        { past3.setEnabled(false); }
        if (!edit4)
        { pp1.setEnabled(false); }
        if (!edit5)
        { pp2.setEnabled(false); }
        if (!edit6)
        { pp3.setEnabled(false); }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running calculate and writing marks after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
