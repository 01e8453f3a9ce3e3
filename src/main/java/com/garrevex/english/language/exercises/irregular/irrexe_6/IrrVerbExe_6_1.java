/*
 * An Android screen for one irregular-verb drill: it shows three base verbs, and the user types
 * their past and past-participle forms into six fields before a five-minute countdown ends.
 * Grading happens once, either from the first press of the next button or when the timer finishes;
 * calculate colours each field green or red, stores a 0 or 1 per field in shared preferences,
 * shows the total and disables input. After grading, the button label changes to the Arabic label,
 * next opens the following exercise, and verify may reveal the correct answers. Colour flags,
 * enabled states, timer values and labels are saved on recreation and replayed in
 * onRestoreInstanceState.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_6;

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

public class IrrVerbExe_6_1 extends AppCompatActivity {

    private EditText past1,past2,past3,pp1,pp2,pp3;
    private TextView base1, base2, base3;
    private Button btnnext;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds; it starts at 300000 ms (5 minutes) and is overwritten on
     * every tick, so the display and the saved state follow it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end; on restore it is used to work out how
     * much time passed while the activity was being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000;
    View header, tail;
    /**
     * Each group of flags uses index 1 to 3 for the past fields and 4 to 6 for the participle
     * fields; the flags exist only so onRestoreInstanceState can repaint the field backgrounds.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6 = false;
    private boolean red1,red2,red3,red4,red5,red6 = false;
    private boolean green1,green2,green3,green4,green5,green6 = false;
    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and reapplied on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Expected answers, compared with the input after it has been lowercased with Locale.ROOT, so
     * they must be stored in lowercase.
     */
    String past1_ans,past2_ans,past3_ans, pp1_ans,pp2_ans,pp3_ans;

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

        Button exe = findViewById(R.id.exe);
        Button verifybt = findViewById(R.id.verify);
        // Shows the starting value before the first tick: 300000 / 1000 = 300 s, which is 5 min 0
        // s, so "05:00".
        updateCountDownText();


        // Tapping the counter stops the countdown without grading; with mTimerRunning false, a
        // later save and restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE blocks screenshots and hides the screen's content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();

        tail = findViewById(R.id.tail);
        // For all three verbs the past and past-participle answers are the same word, so each pair
        // of fields expects the same text.
        String ansb1 = "teach";
        String ansb2 = "tell";
        String ansb3 = "think";
        String anss1 = "taught";
        String anss2 = "told";
        String anss3 = "thought";
        String ansp1 = "taught";
        String ansp2 = "told";
        String ansp3 = "thought";

        base1.setText(ansb1);
        base2.setText(ansb2);
        base3.setText(ansb3);
        past1_ans = anss1;
        past2_ans = anss2;
        past3_ans = anss3;

        pp1_ans = ansp1;
        pp2_ans = ansp2;
        pp3_ans = ansp3;

    }

    /**
     * Two-stage button that uses its own label as the "already graded" state: the first press
     * grades and changes the label, and a later press moves on to the next exercise.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {

            Intent intent2 = new Intent(this, IrrVerbExe_6_2.class);
            startActivity(intent2);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling the timer after grading keeps onFinish from calling calculate a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the exercise list; this activity is not finished here, so it stays on the back stack.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this, IrregularVerbsExercises.class);
        startActivity(intent);
    }

    /**
     * Overwrites each wrong field with its answer and marks it yellow. The fields are disabled
     * only when the exercise is over.
     */
    public void verify(View view) {
        // Correct answers are only revealed once the exercise has ended
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // A field that matches keeps the colour calculate gave it; only wrong fields are
            // overwritten and flagged yellow so a restore can repaint them.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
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

            // These are disabled even when every answer matched, because the guard above means
            // grading or the time-out has already happened.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);

            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }

    }

    /**
     * Grades all six fields, stores 1 or 0 per field in the "LangExe" preferences, and shows the
     * total out of 6. Comparison ignores case only: "taught " scores 0.
     */
    public void calculate() {

        // All six scores go to the "LangExe" preferences file under pastexe_6_n and PPexe_6_n
        // keys, where n is the field number within this exercise.
        SharedPreferences sp1 = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp1.edit();

        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_1", 1);
            green1 = true;
            editor.apply();
        }
        // Because this test is the exact negation of the one above, each field gets exactly one of
        // green or red, with its flag and its stored score, on each call.
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_1", 0);
            red1 = true;
            editor.apply();
        }

        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_2", 1);
            editor.apply();
            green2 = true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_2", 0);
            editor.apply();
            red2 = true;
        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_3", 1);
            green3 = true;
            editor.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_3", 0);
            editor.apply();
            red3 = true;
        }

        // The participle scores are written with commit, which saves synchronously, while the past
        // scores above use apply, which saves in the background; both update the in-memory values
        // at once.
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_1", 1);
            editor.commit();
            green4 = true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_1", 0);
            editor.commit();
            red4 = true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_2", 1);
            editor.commit();
            green5 = true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_2", 0);
            editor.commit();
            red5 = true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_3", 1);
            editor.commit();
            green6 = true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_3", 0);
            editor.commit();
            red6 = true;
        }

        // The total is read back from preferences rather than counted locally, and the reads see
        // the values just written by apply and commit. Example: "Taught", "told" and "thinked"
        // with all participles right gives 1+1+0+1+1+1 = 5.
        int firstMarks = sp1.getInt("pastexe_6_1", 0);
        int secondMarks = sp1.getInt("pastexe_6_2", 0);
        int thirdMarks = sp1.getInt("pastexe_6_3", 0);
        int fourthMarks = sp1.getInt("PPexe_6_1", 0);
        int fifthMarks = sp1.getInt("PPexe_6_2", 0);
        int sixthMarks = sp1.getInt("PPexe_6_3", 0);

        int totalMarks = firstMarks + secondMarks + thirdMarks + fourthMarks + fifthMarks + sixthMarks;

        // Shows the total followed by "/6 " and an Arabic word, for example "5/6 " for the case
        // above.
        marks.setText(Integer.toString(totalMarks) + "/6 " + "درجة");

        // Disabling the fields ends input, and onSaveInstanceState records this through isEnabled.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);

        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);
    }

    private void startTimer() {
        // The absolute end time is recorded so a restore can subtract the current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time rather than the five-minute constant, so a
        // restarted timer resumes where it stopped, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division truncates: 125000 ms becomes 125 s, which is 2 min 5 s and shows as
        // "02:05", while 999 ms shows as "00:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled state is read at save time, so fields disabled by grading stay disabled
        // after recreation.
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

        outState.putString("mark", marks.getText().toString());
        // The key is the Arabic label string itself, and the value saved is whatever label the
        // button has now.
        outState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label brings back the graded state that next and verify test through the
        // label text.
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

        // The four passes run in a fixed order, each overwriting the last: yellow without red,
        // then green, then red without yellow, and finally red with yellow. For example, a field
        // graded red and then revealed ends yellow.
        if ((yellow1 == true) && (red1 != true)) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2 == true) && (red2 != true)) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3 == true) && (red3 != true)) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow4 == true) && (red4 != true)) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow5 == true) && (red5 != true)) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow6 == true) && (red6 != true)) {
            pp3.setBackgroundColor(Color.YELLOW);
        }

        if ((green1 == true)) {
            past1.setBackgroundColor(Color.GREEN);
        }
        if ((green2 == true)) {
            past2.setBackgroundColor(Color.GREEN);
        }
        if ((green3 == true)) {
            past3.setBackgroundColor(Color.GREEN);
        }
        if ((green4 == true)) {
            pp1.setBackgroundColor(Color.GREEN);
        }
        if ((green5 == true)) {
            pp2.setBackgroundColor(Color.GREEN);
        }
        if ((green6 == true)) {
            pp3.setBackgroundColor(Color.GREEN);
        }

        if ((red1 == true) && (yellow1 != true)) {
            past1.setBackgroundColor(Color.RED);
        }
        if ((red2 == true) && (yellow2 != true)) {
            past2.setBackgroundColor(Color.RED);
        }
        if ((red3 == true) && (yellow3 != true)) {
            past3.setBackgroundColor(Color.RED);
        }
        if ((red4 == true) && (yellow4 != true)) {
            pp1.setBackgroundColor(Color.RED);
        }
        if ((red5 == true) && (yellow5 != true)) {
            pp2.setBackgroundColor(Color.RED);
        }
        if ((red6 == true) && (yellow6 != true)) {
            pp3.setBackgroundColor(Color.RED);
        }

        if ((red1 == true) && (yellow1 == true)) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if ((red2 == true) && (yellow2 == true)) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if ((red3 == true) && (yellow3 == true)) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if ((red4 == true) && (yellow4 == true)) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if ((red5 == true) && (yellow5 == true)) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if ((red6 == true) && (yellow6 == true)) {
            pp3.setBackgroundColor(Color.YELLOW);
        }


        // Shows the saved remaining time first; if the timer was running, the value is recomputed
        // and a new timer is started below.
        updateCountDownText();

        // The remaining time comes from the saved end time, so time spent during recreation still
        // counts: an end time of 1,000,000 with a current time of 940,000 leaves 60,000 ms, shown
        // as "01:00".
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


        // This only ever disables fields; a field saved as enabled keeps the enabled state it has
        // after recreation.
        if (edit1 != true) {
            past1.setEnabled(false);
        }
        if (edit2 != true) {
            past2.setEnabled(false);
        }
        if (edit3 != true) {
            past3.setEnabled(false);
        }
        if (edit4 != true) {
            pp1.setEnabled(false);
        }
        if (edit5 != true) {
            pp2.setEnabled(false);
        }
        if (edit6 != true) {
            pp3.setEnabled(false);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer's callbacks from updating views or running calculate
        // after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
