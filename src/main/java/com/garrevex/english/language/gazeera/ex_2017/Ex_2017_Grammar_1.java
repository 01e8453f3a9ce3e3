/*
 * Runs a timed, four-question fill-in grammar exercise. onCreate fills the prompts and hints from
 * static fields of Ex_2017_Start and starts a five-minute countdown. The next button's label also
 * records progress: the first press (or the timer running out) calls calculate, which colours each
 * field green or red, stores a 0/1 mark per question in SharedPreferences, shows the total and
 * locks input, and a later press opens the next screen. verify shows the expected answers in
 * yellow, but only after grading or time-out. Colour flags, enabled states, the remaining time and
 * the wall-clock end time go into the instance Bundle and are replayed on restore, which restarts
 * the timer from the saved end time.
 */
package com.garrevex.english.language.gazeera.ex_2017;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.gram_1;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.gram_2;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.gram_3;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.gram_4;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.v1_ans;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.v2_ans;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.v3_ans;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.v4_ans;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.verb_1;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.verb_2;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.verb_3;
import static com.garrevex.english.language.gazeera.ex_2017.Ex_2017_Start.verb_4;

public class Ex_2017_Grammar_1 extends AppCompatActivity {

    /**
     * Five minutes: 300000 ms / 1000 = 300 s = 05:00 on the counter.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick, so it always holds what is left; it feeds the display, the saved
     * state and any restart.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in epoch milliseconds, kept so a recreated activity can work out how much
     * time passed while it was gone.
     */
    private long mEndTime;
    private Button btnnext;
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView marks;
    /**
     * Unassigned boolean fields default to false, so all eight start false. The edit flags mirror
     * each field's enabled state at save time, and the yellow flags mark fields whose expected
     * answer was revealed by verify.
     */
    private boolean edit1, edit2, edit3, edit4, yellow1, yellow2, yellow3, yellow4 = false;
    /**
     * Set by calculate so onRestoreInstanceState can repaint each field's grading colour after
     * recreation.
     */
    private boolean red1, red2, red3, red4, green1, green2, green3, green4 = false;
    View tail;
    View header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        Button btnverify = findViewById(R.id.verify);
        updateCountDownText();

        // Tapping the counter stops the countdown without grading. onFinish then never runs, so
        // the exercise stays open until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; on recreation onRestoreInstanceState decides
        // whether to restart it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }

        Window w = getWindow();
        // FLAG_SECURE keeps the window out of screenshots and hides its content in the recent-apps
        // preview.
        w.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        // The static values must already be set by Ex_2017_Start before this activity is launched.
        txt1.setText(gram_1);
        txt2.setText(gram_2);
        txt3.setText(gram_3);
        txt4.setText(gram_4);

        // The hints show each question's verb, which the learner types in its correct form.
        etxt1.setHint(verb_1);
        etxt2.setHint(verb_2);
        etxt3.setHint(verb_3);
        etxt4.setHint(verb_4);

    }//end onCreate

    /**
     * Once the button shows the Arabic label that calculate's callers set, a press opens
     * Ex_2017_Grammar_2. Otherwise the press grades, switches the label and stops the timer, so
     * the same button needs two presses to move on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent next = new Intent(this, Ex_2017_Grammar_2.class);
            startActivity(next);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent exams = new Intent(this, GazeeraExams.class);
        startActivity(exams);
    }

    public void verify(View view) {
        // Reveal is allowed only after grading, shown by the changed label, or after onFinish has
        // written "Time Over". Matches are exact and case-sensitive, so "Went" against "went"
        // counts as a mismatch and gets replaced.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equals(v1_ans)) {
                // Each mismatched field gets the expected answer in yellow, while correct fields
                // keep their green. The yellow flag lets a restore repaint it over the earlier
                // red.
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(v4_ans);
                yellow4 = true;
            }
            // The fields are disabled once answers are revealed.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    //method to calculate the marks
    public void calculate() {
        // Each of the keys 2017_Gram1 to 2017_Gram4 is rewritten on every call with 1 or 0, so a
        // previous attempt's marks are always overwritten.
        SharedPreferences myPrefs = this.getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        // Each field is tested twice with opposite conditions, so exactly one branch runs per
        // field: green with mark 1, or red with mark 0.
        if (etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Gram1", 1);
            green1 = true;
            prefsEditor.apply();
        }
        if (!etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Gram1", 0);
            red1 = true;
            prefsEditor.apply();
        }
        if (etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Gram2", 1);
            prefsEditor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Gram2", 0);
            prefsEditor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Gram3", 1);
            green3 = true;
            prefsEditor.apply();
        }
        if (!etxt3.getText().toString().equals(v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Gram3", 0);
            prefsEditor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("2017_Gram4", 1);
            prefsEditor.commit();
            green4 = true;
        }
        if (!etxt4.getText().toString().equals(v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            prefsEditor.putInt("2017_Gram4", 0);
            prefsEditor.commit();
            red4 = true;
        }
        int mark1, mark2, mark3, mark4, finalmark;
        // The marks are read back from the same SharedPreferences object, whose in-memory values
        // already include the edits applied or committed above.
        mark1 = myPrefs.getInt("2017_Gram1", 0);
        mark2 = myPrefs.getInt("2017_Gram2", 0);
        mark3 = myPrefs.getInt("2017_Gram3", 0);
        mark4 = myPrefs.getInt("2017_Gram4", 0);

        // For example, with answers 1, 2 and 4 correct this is 1 + 1 + 0 + 1 = 3, shown as "3/4"
        // followed by the Arabic unit.
        finalmark = mark1 + mark2 + mark3 + mark4;
        marks.setText(Integer.toString(finalmark) + "/4 درجة");
        // After grading the answers are final, and onSaveInstanceState records these disabled
        // states so they survive recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }//end calculate method

    private void startTimer() {
        // The end time is fixed before the timer starts, so a later restore can subtract the
        // current clock from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // The interval is one second, so the display moves once per second. Each tick also keeps
        // mTimeLeftInMillis current for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the screen grades itself and switches the label, so the next press
                // goes straight to the next screen. The "Time Over" text is what verify checks
                // for.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds. For example, 125400 ms gives 125 s,
        // which is 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // The enabled states are read from the views at save time, so they cover both calculate
        // and verify having locked the fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);

        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);
        outstate.putBoolean("edit4", edit4);

        outstate.putBoolean("yellow1", yellow1);
        outstate.putBoolean("yellow2", yellow2);
        outstate.putBoolean("yellow3", yellow3);
        outstate.putBoolean("yellow4", yellow4);

        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);
        outstate.putBoolean("green4", green4);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);
        outstate.putBoolean("red4", red4);

        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark", marks.getText().toString());
        // The button label is stored under a key that is itself the Arabic label text, and restore
        // reads it back under the same key.
        outstate.putString("التالي", btnnext.getText().toString());

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved mark text and label are put back, so a graded screen still shows its score and
        // a next button that navigates.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The colour rules run in order, and later ones override earlier ones. A field that was
        // graded wrong and then revealed has both red and yellow set, falls through to the last
        // group and ends yellow. A field graded right ends green, and one graded wrong but not
        // revealed ends red.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // This shows the saved remaining time straight away; if the timer is not restarted, the
        // counter stays at that value.
        updateCountDownText();

        // The remaining time is recomputed from the wall clock, so time spent during recreation
        // still counts. For example, with 120000 ms left at the end time and a restore 3000 ms
        // later, the timer restarts at 117000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only fields saved as disabled are locked again; the others keep the enabled state they
        // get from the layout.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        if (!edit4) {
            etxt4.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so its callbacks cannot update views or call calculate on an
        // activity that is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
