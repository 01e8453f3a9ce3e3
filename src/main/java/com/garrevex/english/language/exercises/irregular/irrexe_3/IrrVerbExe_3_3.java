/*
 * Runs a timed quiz for three irregular verbs, where the learner types the past and past
 * participle of each base form shown. onCreate fills in the base words and expected answers and
 * starts a five-minute CountDownTimer. Grading happens in calculate, which is reached either from
 * the first press of the next button or from the timer's onFinish; both paths then switch the
 * button to its post-grading label. That label controls the whole screen: verify reveals answers
 * only once it is set or the clock reads "Time Over", and a second next press turns eighteen
 * stored scores into a percentage dialog. Per-field scores go to the "LangExe" SharedPreferences
 * file, while colours, enabled states, labels and the timer deadline pass through the
 * instance-state Bundle so that a recreated activity looks the same.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_3;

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

public class IrrVerbExe_3_3 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown in milliseconds. It is set to the full time in onCreate, updated on each
     * tick, and overwritten from the Bundle on restore.
     */
    private long mTimeLeftInMillis;

    /**
     * 300000 ms is five minutes, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000L;

    private TextView base1;
    private TextView base2;
    private TextView base3;

    private EditText past1,past2,past3;
    private EditText pp1,pp2,pp3;
    /**
     * Expected answers are compared with lower-cased input, so they must stay lower-case or no
     * input could ever match them.
     */
    String past1_ans,past2_ans,past3_ans;
    String pp1_ans,pp2_ans,pp3_ans;

    private TextView marks;

    private Button btnnext;
    private Button btnverify;

    /**
     * Snapshots of each field's isEnabled, taken only in onSaveInstanceState, in the order past1,
     * past2, past3, pp1, pp2, pp3.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * Java starts every boolean field as false, so all six flags in each row start false, not only
     * the last one with an initialiser. Yellow marks a field whose text verify replaced; red and
     * green record calculate's verdict.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    private boolean red1,red2,red3,red4,red5,red6 = false;
    private boolean green1,green2,green3,green4,green5,green6 = false;
    /**
     * Wall-clock deadline based on System.currentTimeMillis. After recreation the remaining time
     * is taken from it, so time spent while the activity was gone still counts.
     */
    private long mEndTime;

    View header,tail;

    /**
     * T is the raw sum of the 18 stored scores and total is its rounded percentage. They are
     * fields because the dialog's click listener reads total after next returns.
     */
    double T,total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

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
        btnverify = findViewById(R.id.verify);
        Button exebtn = findViewById(R.id.exe);

        // Shows the starting time before the timer has produced any tick.
        updateCountDownText();

        // Tapping the clock cancels the countdown and clears mTimerRunning. Nothing here restarts
        // it, and because the flag is saved as false, a recreated activity leaves the timer
        // stopped too.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer from the saved deadline;
        // starting it here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }

        //disable screen shot
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // Opens the keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(this, past1);
        past1.requestFocus();

        tail = findViewById(R.id.tail);

        // The fixed content of this screen: three base verbs, each with matching past and
        // past-participle answers below.
        base1.setText("leave");
        base2.setText("lead");
        base3.setText("let");

        past1_ans = "left";
        past2_ans = "led";
        past3_ans = "let";
        pp1_ans = "left";
        pp2_ans = "led";
        pp3_ans = "let";

    }

    /**
     * Two-stage handler, chosen by the button's current label. Before grading, it grades, sets the
     * label and stops the timer. Once the label is set, it shows the final percentage dialog.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")){
            SharedPreferences sharedPreferences = getSharedPreferences("LangExe",MODE_PRIVATE);

            // Adds 18 per-field scores. This screen writes only the _7, _8 and _9 keys of each
            // set, and any key absent from the file counts as 0.
            T = sharedPreferences.getInt("pastexe_3_1",0) +
                    sharedPreferences.getInt("pastexe_3_2",0) +
                    sharedPreferences.getInt("pastexe_3_3",0) +
                    sharedPreferences.getInt("pastexe_3_4",0) +
                    sharedPreferences.getInt("pastexe_3_5",0) +
                    sharedPreferences.getInt("pastexe_3_6",0) +
                    sharedPreferences.getInt("pastexe_3_7",0) +
                    sharedPreferences.getInt("pastexe_3_8",0) +
                    sharedPreferences.getInt("pastexe_3_9",0) +

                    sharedPreferences.getInt("PPexe_3_1",0) +
                    sharedPreferences.getInt("PPexe_3_2",0) +
                    sharedPreferences.getInt("PPexe_3_3",0) +
                    sharedPreferences.getInt("PPexe_3_4",0) +
                    sharedPreferences.getInt("PPexe_3_5",0) +
                    sharedPreferences.getInt("PPexe_3_6",0) +
                    sharedPreferences.getInt("PPexe_3_7",0) +
                    sharedPreferences.getInt("PPexe_3_8",0) +
                    sharedPreferences.getInt("PPexe_3_9",0);

            // Example: T = 13 gives 13/18*100 = 72.22, which rounds to 72 and is held as the
            // double 72.0, so the dialog shows "72.0%".
            total = Math.round((T/18)*100);

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_result,null);
            Button btnback = dialogView.findViewById(R.id.btnback);
            TextView res = dialogView.findViewById(R.id.res);

            dialogBuilder.setView(dialogView);
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

            res.setText(Double.toString(total) + '%');

            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPreferences = getSharedPreferences("LangExe",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stored as the string form of the double, for example "72.0", under one key
                    // for the whole exercise set.
                    editor.putString("IrrExe_3",String.valueOf(total));
                    editor.apply();

                    Intent i = new Intent(IrrVerbExe_3_3.this,IrregularVerbsExercises.class);
                    startActivity(i);
                }
            });
        }else{
            // Grading comes first; setting the label afterwards makes the next press open the
            // result dialog instead.
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Leaves for the exercise list without grading or saving anything.
     */
    public void toexams(View view) {
        Intent i = new Intent(IrrVerbExe_3_3.this, IrregularVerbsExercises.class);
        startActivity(i);
    }

    /**
     * Replaces each wrong answer with the expected one, marks that field yellow, and then locks
     * all six fields.
     */
    public void verify(View view) {

        // Correct answers are revealed only after grading or once time is over. Before that,
        // pressing verify does nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Uses the same test as calculate, lower-casing with no trimming, so the same fields
            // count as wrong in both. Locale.ROOT keeps the lower-casing independent of the device
            // language.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                // The yellow flag lets a restore show this field as yellow rather than red.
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

            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }

    /**
     * Grades each field by case-insensitive string equality with no trimming. " left" or an empty
     * field both score 0. Each result overwrites its key with 1 or 0, so grading again
     * replaces earlier scores instead of adding to them.
     */
    public void calculate() {
        // Preferences are read back below, so every put must happen before the sum is taken.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExe",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Each field is tested once for a match and once for its negation, so exactly one branch
        // runs and the key ends at 1 or 0.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            // past1 is scored under pastexe_3_7, and past2 and past3 use _8 and _9. The participle
            // fields use PPexe_3 keys with the same numbers.
            editor.putInt("pastexe_3_7",1);
            green1 = true;
            editor.apply();
        }
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_3_7",0);
            red1 = true;
            editor.apply();
        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_3_8",1);
            editor.apply();
            green2 = true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_3_8",0);
            editor.apply();
            red2 = true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_3_9",1);
            green3 = true;
            editor.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_3_9",0);
            editor.apply();
            red3 = true;
        }
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_3_7",1);
            // commit writes synchronously, whereas the past-tense keys use apply. Either way, the
            // in-memory values read below are already updated.
            editor.commit();
            green4 = true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_3_7",0);
            editor.commit();
            red4 = true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_3_8",1);
            editor.commit();
            green5 = true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_3_8",0);
            editor.commit();
            red5 = true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_3_9",1);
            editor.commit();
            green6 = true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_3_9",0);
            editor.commit();
            red6 = true;
        }

        // Reads the six keys back instead of counting locally. Example: left and led correct, let
        // wrong in both columns gives 1+1+0+1+1+0 = 4, shown as "4/6" followed by the fixed
        // suffix.
        int mark = sharedPreferences.getInt("pastexe_3_7",0) +
                sharedPreferences.getInt("pastexe_3_8",0) +
                sharedPreferences.getInt("pastexe_3_9",0)+
                sharedPreferences.getInt("PPexe_3_7",0)+
                sharedPreferences.getInt("PPexe_3_8",0)+
                sharedPreferences.getInt("PPexe_3_9",0);

        marks.setText(Integer.toString(mark) + "/6 درجة");

        // Locking keeps the answers from changing after grading; onSaveInstanceState records this
        // through isEnabled.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }

    /**
     * Starts a one-second-interval countdown of mTimeLeftInMillis and records the matching
     * wall-clock deadline. Callers must set mTimeLeftInMillis first: onCreate uses five minutes,
     * and restore uses the time left before the saved deadline.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field current so that a save mid-countdown stores the latest remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // "Time Over" is also the text verify checks before it reveals answers.
                mTextViewCountDown.setText("Time Over");

                // Grades whatever has been typed when time runs out, then sets the label so next
                // goes straight to the result dialog.
                calculate();

                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Background colours and enabled states are not part of a view's saved state, so the colour
     * flags and enabled snapshots go into the Bundle along with the timer values and labels.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        edit1 = past1.isEnabled();
        edit2 = past2.isEnabled();
        edit3 = past3.isEnabled();
        edit4 = pp1.isEnabled();
        edit5 = pp2.isEnabled();
        edit6 = pp3.isEnabled();

        // Both the remaining time and the deadline are saved; restore uses the deadline only when
        // the timer was running.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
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

        // The button label is stored under a key equal to the post-grading label itself, and
        // onRestoreInstanceState reads that same key.
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the mark text and button label keeps next at the same stage after recreation.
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

        // Four passes set each field's final colour, and later passes win. A field flagged both
        // red and yellow ends yellow, red alone ends red, and green holds unless red is also set.
        if (yellow1 && !red1) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 && !red5) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 && !red6) {
            pp3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            past1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            past2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            past3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            pp1.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            pp2.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            pp3.setBackgroundColor(Color.GREEN);
        }


        if (red1 && !yellow1) {
            past1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            past2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            past3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5 && !yellow5) {
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6 && !yellow6) {
            pp3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5 && yellow5) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6 && yellow6) {
            pp3.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time; if the timer restarts below, its ticks replace this.
        updateCountDownText();

        // Remaining time is recomputed from the deadline. Example: with 120000 ms left at save and
        // 5000 ms passing before restore, the timer restarts with 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // These flags only disable fields: a field saved as enabled keeps whatever enabled state
        // the new layout gives it.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        if (!edit1) {
            past1.setEnabled(false);
        }
        if (!edit2) {
            past2.setEnabled(false);
        }
        if (!edit3) {
            past3.setEnabled(false);
        }
        if (!edit4) {
            pp1.setEnabled(false);
        }
        if (!edit5) {
            pp2.setEnabled(false);
        }
        if (!edit6) {
            pp3.setEnabled(false);
        }
    }

    /**
     * Whole seconds are truncated: 61500 ms becomes 61 s and shows "01:01", while 300000 ms shows
     * "05:00".
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Cancelling stops pending ticks and onFinish from updating views or grading after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
