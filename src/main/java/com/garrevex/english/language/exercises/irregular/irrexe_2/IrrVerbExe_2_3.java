/*
 * Runs one timed irregular-verb drill in which three base verbs are shown and the learner types
 * each past tense and past participle into six fields. A five-minute countdown starts on first
 * creation. When it ends, or when the next button is first pressed, calculate grades the six
 * fields, colours them, stores a 0 or 1 per field in the LangExe preferences and disables input. A
 * second press of the relabelled button sums eighteen stored results, six of them written here,
 * and shows a percentage dialog, while verify can then fill wrong fields with the expected form.
 * Colour flags, enabled states and the timer deadline are saved and reapplied when the activity is
 * recreated.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_2_3 extends AppCompatActivity {
    /**
     * Kept as a double so the division by 18 in next is floating point rather than integer
     * division.
     */
    double pointsSum;
    double percentage;
    View header;
    View tail;
    String past1_ans, past2_ans, past3_ans, pp1_ans, pp2_ans, pp3_ans;
    private Button btnverify;
    private TextView base1, base2, base3;
    private EditText past1, past2, past3, pp1, pp2, pp3;
    private TextView marks;
    private Button btnnext;
    /**
     * Five minutes, which updateCountDownText shows as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used after recreation to work out how much time is really left rather
     * than reusing the last tick value.
     */
    private long mEndTime;

    /**
     * Enabled state of the six answer fields, copied from the views only at save time and read
     * back at restore time.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Set by verify when a field was wrong and its expected form was written in.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6 = false;
    /**
     * Set by calculate when a field's answer did not match.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;
    /**
     * Set by calculate when a field's answer matched; green wins over yellow when colours are
     * restored.
     */
    private boolean green1, green2, green3, green4, green5, green6 = false;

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
        Button btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        updateCountDownText();

        // Tapping the counter cancels the countdown and clears the running flag, so
        // onRestoreInstanceState will not restart it after a rotation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //Start Timer
        if (savedInstanceState == null) startTimer();

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        //To Show Keyboard Immediately
        UIUtil.showKeyboard(this,past1);
        // Focus goes to the first past-tense field so typing starts there with the keyboard
        // already shown.
        past1.requestFocus();

        tail = findViewById(R.id.tail);

        // Each row i pairs base i with past i and participle i; the expected answers below must
        // stay lowercase because input is lowercased before comparison.
        base1.setText("find");
        base2.setText("get");
        base3.setText("give");

        past1_ans = "found";
        past2_ans = "got";
        past3_ans = "gave";

        pp1_ans = "found";
        pp2_ans = "got";
        pp3_ans = "given";
    }


    /**
     * Two-stage handler keyed on the button text: the first press grades and relabels the button,
     * and the second press shows the overall result dialog.
     */
    public void next(View view)
    {
        // The button only carries this label after calculate has run, either from the branch below
        // or from the timer's onFinish.
        if (btnnext.getText().toString().equals("التالي")) {
            SharedPreferences pref = this.getSharedPreferences("LangExe", Context.MODE_PRIVATE);
            // Missing keys count as 0, so an exercise in the group that was never graded lowers
            // the percentage rather than being skipped.
            pointsSum = pref.getInt("pastexe_2_1", 0) + pref.getInt("pastexe_2_2", 0) +
                    pref.getInt("pastexe_2_3", 0) + pref.getInt("pastexe_2_4", 0)+
                    pref.getInt("pastexe_2_5", 0) + pref.getInt("pastexe_2_6", 0) +
                    pref.getInt("pastexe_2_7", 0) + pref.getInt("pastexe_2_8", 0) +
                    pref.getInt("pastexe_2_9", 0) + pref.getInt("PPexe_2_1", 0)+
                    pref.getInt("PPexe_2_2", 0) + pref.getInt("PPexe_2_3", 0) +
                    pref.getInt("PPexe_2_4", 0) + pref.getInt("PPexe_2_5", 0)+
                    pref.getInt("PPexe_2_6", 0) + pref.getInt("PPexe_2_7", 0) +
                    pref.getInt("PPexe_2_8", 0) + pref.getInt("PPexe_2_9", 0);

            // For example, 12 of 18 gives 0.6667 times 100, which is 66.67; Math.round then makes
            // it 67 and the dialog shows 67.0%.
            percentage = (double) (pointsSum / 18) * 100;
            percentage = Math.round(percentage);

            AlertDialog.Builder dBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_result, null);
            Button btnback = dialogView.findViewById(R.id.btnback);
            TextView res = dialogView.findViewById(R.id.res);
            dBuilder.setView(dialogView);
            AlertDialog alertDialog = dBuilder.create();
            alertDialog.show();
            res.setText(Double.toString(percentage) + "%");

            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SharedPreferences.Editor editor = getSharedPreferences("LangExe", Context.MODE_PRIVATE).edit();
                    // Stores the percentage as text such as 67.0 under IrrExe_2, then opens the
                    // irregular-verb exercise list.
                    editor.putString("IrrExe_2", String.valueOf(percentage));
                    editor.apply();
                    Intent intent = new Intent(IrrVerbExe_2_3.this,IrregularVerbsExercises.class);
                    startActivity(intent);
                }
            });
        }
        else
            {
            // Grading runs before the relabel, so the check in verify only passes once colours and
            // stored marks exist.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exercise list without grading or saving anything.
     */
    public void toexams(View view)
    {
        startActivity(new Intent(IrrVerbExe_2_3.this,IrregularVerbsExercises.class));

    }

    /**
     * Only fields whose lowercased text differs from the expected form are changed: the form is
     * written in, the field turns yellow and its yellow flag is set for restore, while correct
     * fields keep their green.
     */
    public void verify(View v)
    {

        // Answers are only revealed after grading or after time runs out. Otherwise this method
        // leaves the fields open without marking them.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Matching is on lowercased text with no trimming, so Found counts as right but found
            // with a trailing space does not.
            if (!(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans))) {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1 = true;
            }
            if (!(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans))) {
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2 = true;
            }
            if (!(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans))) {
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3 = true;
            }

            if (!(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans))) {
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4 = true;
            }
            if (!(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans))) {
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5 = true;
            }
            if (!(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans))) {
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6 = true;
            }


            // Fields are locked so revealed answers cannot be edited and regraded.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }

    /**
     * Grades all six fields at once, writing each result to its own preference key and reading the
     * keys back to show the mark; it is reached from next or from the timer's onFinish.
     */
    public void calculate()
    {
        //Set Preferences Instances
        SharedPreferences sharedPreferences = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //Check If The Question Is True or False
        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            // This screen owns slots 7 to 9 of the pastexe_2 and PPexe_2 keys that next sums.
            editor.putInt("pastexe_2_7", 1);
            green1 = true;
            editor.apply();
        }
        if(!(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)))
        {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_2_7", 0);
            editor.apply();
            red1 = true;
        }

        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_2_8", 1);
            editor.apply();
            green2 =true;
        }
        if(!(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)))
        {
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_2_8", 0);
            editor.apply();
            red2=true;
        }
        if(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_2_9", 1);
            green3=true;
            editor.apply();
        }
        if(!(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)))
        {
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_2_9", 0);
            editor.apply();
            red3=true;

        }
        // The participle results are written with commit, which writes synchronously, whereas the
        // past-tense results above use apply.
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_2_7", 1);
            editor.commit();
            green4=true;
        }
        if(!(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)))
        {
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_2_7", 0);
            editor.commit();
            red4=true;
        }

        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_2_8", 1);
            editor.commit();
            green5=true;
        }
        if(!(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)))
        {
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_2_8", 0);
            editor.commit();
            red5=true;
        }
        if(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_2_9", 1);
            editor.commit();
            green6=true;
        }
        if(!(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)))
        {
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_2_9", 0);
            editor.commit();
            red6=true;
        }

        // The keys read here have just been written through the editor, so the in-memory
        // preferences already hold these values; for example, four matches show 4 out of 6.
        int mark = sharedPreferences.getInt("pastexe_2_7", 0) + sharedPreferences.getInt("pastexe_2_8", 0)
                +sharedPreferences.getInt("pastexe_2_9", 0) + sharedPreferences.getInt("PPexe_2_7", 0)
                +sharedPreferences.getInt("PPexe_2_8", 0) +sharedPreferences.getInt("PPexe_2_9", 0);
        marks.setText(Integer.toString(mark)+"/6 درجة");


        // Disabling the fields marks the exercise as graded, and onSaveInstanceState records this
        // so a rotation keeps them locked.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is fixed before the timer starts so that a later restore can recompute the
        // remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second, and each tick stores the remaining time so it can be saved if the
        // activity is recreated.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter text becomes Time Over, which verify also accepts as
                // permission to reveal answers, and the drill is graded automatically.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example, 61500 ms gives 61 s,
        // shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, the three colour flags and the enabled flag for each of the six fields,
     * plus the mark text and the button label, so a recreated activity shows the same graded
     * state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The fields' enabled states are sampled now, since they are held only in the views.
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

        // Saved even after the timer has stopped, but read back only when the running flag is set.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The key is the button's graded label, and restoring the text brings back which stage
        // next is at.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * Restores the flags and then repaints each field; the order of the colour blocks decides
     * which colour a field ends with.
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


        // Yellow without red, where verify filled a field that calculate never marked red.
        if(yellow1 && !red1) past1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2) past2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3) past3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4) pp1.setBackgroundColor(Color.YELLOW);
        if(yellow5 && !red5) pp2.setBackgroundColor(Color.YELLOW);
        if(yellow6 && !red6) pp3.setBackgroundColor(Color.YELLOW);

        // Green is applied over the yellow from the block above.
        if(green1 ) past1.setBackgroundColor(Color.GREEN);
        if(green2 ) past2.setBackgroundColor(Color.GREEN);
        if(green3) past3.setBackgroundColor(Color.GREEN);
        if(green4 ) pp1.setBackgroundColor(Color.GREEN);
        if(green5 ) pp2.setBackgroundColor(Color.GREEN);
        if(green6 ) pp3.setBackgroundColor(Color.GREEN);

        // Red applies only to fields that were wrong and not revealed.
        if(red1 && !yellow1) past1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) past2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3) past3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4) pp1.setBackgroundColor(Color.RED);
        if(red5 && !yellow5) pp2.setBackgroundColor(Color.RED);
        if(red6 && !yellow6) pp3.setBackgroundColor(Color.RED);

        // A field that was graded wrong and then revealed by verify ends yellow, the colour verify
        // gave it last.
        if(red1 && yellow1) past1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2) past2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3) past3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4) pp1.setBackgroundColor(Color.YELLOW);
        if(red5 && yellow5) pp2.setBackgroundColor(Color.YELLOW);
        if(red6 && yellow6) pp3.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time; if the timer is running, startTimer replaces it on the
        // next tick.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time comes from the saved deadline, so time spent during recreation still
            // counts; for example, a deadline 200000 ms away leaves 200000 ms even if the last
            // tick saved more.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is applied, because fields start enabled from the layout.
        if(!edit1) past1.setEnabled(false);
        if(!edit2) past2.setEnabled(false);
        if(!edit3) past3.setEnabled(false);
        if(!edit4) pp1.setEnabled(false);
        if(!edit5) pp2.setEnabled(false);
        if(!edit6) pp3.setEnabled(false);


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking, and later calling calculate on this destroyed
        // activity, after the user has left.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
