/*
 * Runs a timed fill-in exercise: the learner types the past and past-participle forms of three
 * verbs, and each typed form is checked against a fixed answer key. startTimer drives a
 * five-minute countdown. Grading happens either when next is pressed the first time or when
 * onFinish fires; both paths call calculate, which colours each field, stores a 0/1 per field in
 * shared preferences and shows the total. After grading, verify can reveal the correct forms.
 * onSaveInstanceState and onRestoreInstanceState carry the colours, enabled states, label, mark
 * and timer across recreation.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_1;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class IrrVerbExe_1_1 extends AppCompatActivity {


    /**
     * Per-field flags: green marks a field graded correct and red one graded wrong (both set by
     * calculate), and yellow marks a field whose answer verify replaced; indexes 1 to 3 are past1
     * to past3 and 4 to 6 are pp1 to pp3.
     */
    private boolean green1, green2, green3, green4, green5;
    private boolean red1, red2, red3, red4, red5;
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5;
    /**
     * Snapshot of each field's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    private boolean yellow6 = false;
    private boolean red6 = false;
    private boolean green6 = false;

    String past1_ans, past2_ans, past3_ans, pp1_ans, pp2_ans, pp3_ans ;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting; tapping the countdown text, next and onFinish all
     * clear it, so a recreated activity does not restart a stopped timer.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis ;
    /**
     * Wall-clock instant (System.currentTimeMillis based) at which the countdown ends, kept so the
     * remaining time can be recomputed after recreation instead of trusting the last tick.
     */
    private long mEndTime;

    private TextView marks,base1,base2,base3;
    private EditText past1,past2,past3,pp1,pp2,pp3;


    private Button btnnext;


    View header;//This the header
    View tail;//This the footer
    /**
     * Countdown length: 300000 ms is 300 seconds, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        // Must be set before updateCountDownText below, which formats this value into the counter
        // text.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        //this is my section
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
        Button toexams = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        updateCountDownText();

        // Tapping the counter only stops the countdown; it does not grade, so the fields stay
        // editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; on recreation onRestoreInstanceState restarts it
        // only if it was running, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        UIUtil.showKeyboard(IrrVerbExe_1_1.this, past1);
        past1.requestFocus();


        tail = findViewById(R.id.tail);


        // The answer key for this set. Typed answers are lower-cased and compared with String.equals,
        // so surrounding spaces must match exactly.
        base1.setText("be");
        base2.setText("begin");
        base3.setText("break");
        past1_ans = "was";
        past2_ans = "began";
        past3_ans = "broke";
        pp1_ans = "been";
        pp2_ans = "begun";
        pp3_ans = "broken";
    }//End of the main


    //begin to go to the next button
    public void next(View view) {
        // The label doubles as the grading state: calculate's callers set it after grading, so the
        // first press grades and the second press moves on to IrrVerbExe_1_2.
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(IrrVerbExe_1_1.this, IrrVerbExe_1_2.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from firing later and grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        } }//End of the next button

    //Begin to show exams button
    public void toexams(View view) {

        // Picks the exercise list from the "reg_main" value in the "Register" preferences: only
        // the exact string "ok" opens IrregularVerbsExercises, and anything else, including the
        // "0.0" default for a missing key, opens the demo list.
        SharedPreferences sp1 = getSharedPreferences("Register", 0);
        String reg = sp1.getString("reg_main", "0.0");
        if(reg.equals("ok")) {
            startActivity(new Intent(IrrVerbExe_1_1.this, IrregularVerbsExercises.class)); }else {
            startActivity(new Intent(IrrVerbExe_1_1.this, IrregularVerbsExercises_Demo.class));
        }}//End of the toexams button

    //Begin to  show verify button
    public void verify(View view) {
        // Answers are revealed only after grading or after the countdown text has switched to
        // "Time Over". The fields are then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
        // past1 accepts either "was" or "were", so the revealed text shows both forms. An empty
        // field never matches and is always revealed.
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans) && !past1.getText().toString().toLowerCase(Locale.ROOT).equals("were") ) {
            past1.setBackgroundColor(0xffffff00);
            past1.setText(past1_ans  +"/ were");
            yellow1 = true;
        }
        // Each wrong field gets the answer written in and its yellow flag set, so
        // onRestoreInstanceState can repaint it yellow over the red that calculate gave it.
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(0xffffff00);
            past2.setText(past2_ans);
            yellow2 = true;
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(0xffffff00);
            past3.setText(past3_ans);
            yellow3 = true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(0xffffff00);
            pp1.setText(pp1_ans);
            yellow4 = true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(0xffffff00);
            pp2.setText(pp2_ans);
            yellow5 = true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(0xffffff00);
            pp3.setText(pp3_ans);
            yellow6 = true;
        }
        // Disabling keeps the revealed answers from being edited.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false); }

    }

    //end to show verify button

    //begin calc

    public void calculate() {

        // Scores persist in the "LangExe" preferences under one key per field; each write stores 1
        // for correct and 0 for wrong, so a retry overwrites the earlier result.
        SharedPreferences prefs = getSharedPreferences("LangExe", 0);
        SharedPreferences.Editor p = prefs.edit();

        // Each field is tested with a pair of complementary conditions, so exactly one of its
        // green or red flags and exactly one of the two puts happens on each call. Typed text is
        // lower-cased first, so "WAS" scores as correct.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans) || past1.getText().toString().toLowerCase(Locale.ROOT).equals("were")) {
            past1.setBackgroundColor(0xff00ff00);
            p.putInt("pastexe_1_1", 1);
            green1 = true;
            // The same editor p is reused for all six puts; each apply or commit writes every
            // pending change, so the values are in prefs before the read-back below.
            p.apply();
        }
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans) && !past1.getText().toString().toLowerCase(Locale.ROOT).equals("were")) {
            past1.setBackgroundColor(0xffff0000);
            p.putInt("pastexe_1_1", 0);
            red1 = true;
            p.apply();
        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(0xff00ff00);
            p.putInt("pastexe_1_2", 1);
            p.apply();
            green2 = true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(0xffff0000);
            p.putInt("pastexe_1_2", 0);
            p.apply();
            red2 = true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(0xff00ff00);
            p.putInt("pastexe_1_3", 1);
            green3 = true;
            p.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(0xffff0000);
            p.putInt("pastexe_1_3", 0);
            p.apply();
            red3 = true;
        }


        // The participle fields use commit, which writes synchronously, while the past fields use
        // apply; both update the in-memory preferences at once, which the read-back relies on.
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(0xff00ff00);
            p.putInt("PPexe_1_1", 1);
            p.commit();
            green4 = true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(0xffff0000);
            p.putInt("PPexe_1_1", 0);
            p.commit();
            red4 = true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(0xff00ff00);
            p.putInt("PPexe_1_2", 1);
            p.commit();
            green5 = true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(0xffff0000);
            p.putInt("PPexe_1_2", 0);
            p.commit();
            red5 = true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(0xff00ff00);
            p.putInt("PPexe_1_3", 1);
            p.commit();
            green6 = true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(0xffff0000);
            p.putInt("PPexe_1_3", 0);
            p.commit();
            red6 = true;
        }

        // The total is read back from prefs rather than counted from the flags; it reflects this
        // call's writes because every key was just written above.
        int past_1_1 = prefs.getInt("pastexe_1_1", 0);
        int past_1_2 = prefs.getInt("pastexe_1_2", 0);
        int past_1_3 = prefs.getInt("pastexe_1_3", 0);
        int pp_1_1 = prefs.getInt("PPexe_1_1", 0);
        int pp_1_2 = prefs.getInt("PPexe_1_2", 0);
        int pp_1_3 = prefs.getInt("PPexe_1_3", 0);

        // Example: correct past1 and past2 plus correct pp3, with the rest wrong, give 1+1+0+0+0+1
        // = 3, shown as "3/6" followed by the suffix.
        int k = past_1_1 + past_1_2 + past_1_3 + pp_1_1 + pp_1_2 + pp_1_3;

        marks.setText(Integer.toString(k) + "/6" + " درجة");

        // Fields are locked after grading, and onSaveInstanceState records that through isEnabled.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);

    }//End of the calc

    //start the CountDown
    private void startTimer() {
        // The end time is fixed from the current remaining time, so a restart after recreation
        // continues from the saved end rather than resetting to five minutes.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The timer ticks every 1000 ms; each tick stores the remainder so that
        // onSaveInstanceState saves an up-to-date value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Timing out grades the current answers and sets the next label, so the next press
                // navigates instead of grading again. The "Time Over" text also opens the verify
                // gate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate(); btnnext.setText("التالي");


            }//End onFinish
        }.start();


    }//End of the startTimer

    private void updateCountDownText() {
        // Integer division truncates: 61500 ms gives 61 s, which is 1 minute and 1 second and is
        // shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }//End of the updateCountDownText


    //save my boolean
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views here because calculate and verify change it
        // directly on the views without updating the edit flags.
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
        // The mark text and the next label are saved so that, after recreation, next still knows
        // grading is done and verify's gate stays open. Field text is not saved here.
        outState.putString("mark", marks.getText().toString());
        // The key is the same string as the graded label.
        outState.putString("التالي", btnnext.getText().toString());


    }

    @Override

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next's two-press behaviour: a graded exercise navigates
        // instead of being graded again.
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

        // The colour rules are applied in order, and for a field that matches more than one rule
        // the last match wins. Yellow with red also ends yellow, because the red-and-yellow block
        // comes last.
        if (yellow1 == true && red1 == false) {
            past1.setBackgroundColor(0xffffff00);
        }
        if (yellow2 == true && red2 == false) {
            past2.setBackgroundColor(0xffffff00);
        }
        if (yellow3 == true && red3 == false) {
            past3.setBackgroundColor(0xffffff00);
        }
        if (yellow4 == true && red4 == false) {
            pp1.setBackgroundColor(0xffffff00);
        }
        if (yellow5 == true && red5 == false) {
            pp2.setBackgroundColor(0xffffff00);
        }
        if (yellow6 == true && red6 == false) {
            pp3.setBackgroundColor(0xffffff00);
        }

        // Green is painted after the yellow-only case, so for a field with both flags green shows
        // unless a later red rule applies.
        if (green1 == true) {
            past1.setBackgroundColor(0xff00ff00);
        }
        if (green2 == true) {
            past2.setBackgroundColor(0xff00ff00);
        }
        if (green3 == true) {
            past3.setBackgroundColor(0xff00ff00);
        }
        if (green4 == true) {
            pp1.setBackgroundColor(0xff00ff00);
        }
        if (green5 == true) {
            pp2.setBackgroundColor(0xff00ff00);
        }
        if (green6 == true) {
            pp3.setBackgroundColor(0xff00ff00);
        }

        // Red shows only when the answer was not revealed; a field that is both red and yellow is
        // painted yellow by the block that follows.
        if (red1 == true && yellow1 == false) {
            past1.setBackgroundColor(0xffff0000);
        }
        if (red2 == true && yellow2 == false) {
            past2.setBackgroundColor(0xffff0000);
        }
        if (red3 == true && yellow3 == false) {
            past3.setBackgroundColor(0xffff0000);
        }
        if (red4 == true && yellow4 == false) {
            pp1.setBackgroundColor(0xffff0000);
        }
        if (red5 == true && yellow5 == false) {
            pp2.setBackgroundColor(0xffff0000);
        }
        if (red6 == true && yellow6 == false) {
            pp3.setBackgroundColor(0xffff0000);
        }

        if (red1 == true && yellow1 == true) {
            past1.setBackgroundColor(0xffffff00);
        }
        if (red2 == true && yellow2 == true) {
            past2.setBackgroundColor(0xffffff00);
        }
        if (red3 == true && yellow3 == true) {
            past3.setBackgroundColor(0xffffff00);
        }
        if (red4 == true && yellow4 == true) {
            pp1.setBackgroundColor(0xffffff00);
        }
        if (red5 == true && yellow5 == true) {
            pp2.setBackgroundColor(0xffffff00);
        }
        if (red6 == true && yellow6 == true) {
            pp3.setBackgroundColor(0xffffff00);
        }

        // This shows the saved remainder at once; if the timer is restarted just below, its ticks
        // then replace this value. When the timer had stopped, the counter shows digits rather
        // than "Time Over", so verify then depends on the restored label.
        updateCountDownText();
        if (mTimerRunning) {

            // The remainder is recomputed from the saved end time. Example: an end time 40000 ms
            // after the current time resumes the countdown at 00:40.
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

        // Fields are only disabled here and never re-enabled, so a field locked by grading stays
        // locked after recreation.
        if (edit1 == false) {
            past1.setEnabled(false);
        }
        if (edit2 == false) {
            past2.setEnabled(false);
        }
        if (edit3 == false) {
            past3.setEnabled(false);
        }
        if (edit4 == false) {
            pp1.setEnabled(false);
        }
        if (edit5 == false) {
            pp2.setEnabled(false);
        }
        if (edit6 == false) {
            pp3.setEnabled(false);
        }


    }//onRestore

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from calling calculate and touching the views
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}//end IrrVerbExe_1_1
