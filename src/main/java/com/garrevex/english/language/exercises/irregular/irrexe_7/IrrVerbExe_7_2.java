/*
 * Runs one timed irregular-verb drill. Three base verbs are shown, and the learner types the past
 * and past-participle forms into six fields within five minutes. Grading happens when the next
 * button is first pressed or when the countdown ends; both routes call calculate, which colors
 * each field, stores 0 or 1 per field in the "LangExe" preferences, sums these into a mark and
 * locks the fields. After grading, the next button's label changes, so another press opens
 * IrrVerbExe_7_3 and verify may reveal the answers. Colors, editability, mark, label and timer end
 * time survive activity recreation through the saved-state bundle.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_7;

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

public class IrrVerbExe_7_2 extends AppCompatActivity {
    private EditText past1, past2 , past3 ,pp1, pp2, pp3;
    private Button btnnext;
    private TextView mTextViewCountDown,base1,base2,base3 , marks;
    /**
     * Remaining countdown in milliseconds. Each tick rewrites it, and updateCountDownText and
     * startTimer read it.
     */
    private long mTimeLeftInMillis ;
    private boolean mTimerRunning;
    /**
     * Per-field flags. Suffixes 1 to 3 are the past fields and 4 to 6 the participle fields.
     * Yellow means the answer was revealed, green and red are the graded result, and edit is the
     * enabled state captured at save time; all exist so onRestoreInstanceState can repaint and
     * relock the fields.
     */
    private boolean yellow1 ,yellow2 ,yellow3 ,yellow4 ,yellow5 ,yellow6,green1,green2,green3,green4,green5,green6, red1 ,red2 ,red3 ,red4 ,red5 ,red6,edit1 , edit2, edit3, edit4, edit5, edit6;
    /**
     * Wall-clock moment the countdown should reach zero. It is saved so a restored timer resumes
     * from the real time left rather than from the last tick.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    View tail;
    /**
     * Expected answers. Input is lowercased before comparing, so these must stay lowercase.
     */
    String past1_ans , past2_ans ,past3_ans , pp1_ans ,pp2_ans ,pp3_ans;
    private CountDownTimer mCountDownTimer;

    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        // Starts from the full five minutes. On recreation, onRestoreInstanceState runs after
        // onCreate and replaces this with the saved value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        yellow1=yellow2=yellow3=yellow4=yellow5=false;
        green1=green2=green3=green4=green5=green6=false;
        red1=red2=red3=red4=red5=red6=false;
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        past1 = findViewById(R.id.past1);
        past2 = findViewById(R.id.past2);
        past3 = findViewById(R.id.past3);
        pp1 = findViewById(R.id.pp1);
        pp2 = findViewById(R.id.pp2);
        pp3 = findViewById(R.id.pp3);

        base1=findViewById(R.id.base1);
        base2=findViewById(R.id.base2);
        base3=findViewById(R.id.base3);

        btnnext=findViewById(R.id.next);

        Button go=findViewById(R.id.exe);
        Button btnver=findViewById(R.id.verify);

        // Fills the counter before any tick arrives, including on recreation where no timer is
        // started here.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later save and restore will not restart it, and onFinish never grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer. On recreation, onRestoreInstanceState decides from
        // the saved flag whether to resume.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE blocks screenshots and hides the screen in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the keyboard on the first past field so typing can begin at once.
        UIUtil.showKeyboard(IrrVerbExe_7_2.this, past1);
        past1.requestFocus();

        tail = findViewById(R.id.tail);

        // Verb set for this exercise. The answer strings below must match these base verbs field
        // by field.
        base1.setText("shake");
        base2.setText("bite");
        base3.setText("blow");
        past1_ans="shook";
        past2_ans="bit";
        past3_ans="blew";
        pp1_ans="shaken";
        pp2_ans="bitten";
        pp3_ans="blown";

    }

    /**
     * The button label acts as the state. Before grading, a press grades, switches the label and
     * stops the timer; once the label is التالي, a press moves on to IrrVerbExe_7_3. Because
     * onFinish also switches the label, after a time-out the first press navigates straight away.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent next = new Intent(this, IrrVerbExe_7_3.class);
            startActivity(next);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time after the
            // learner has already graded.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;
        }
    }

    /**
     * Leaves the drill for the exercise list; nothing is graded or saved on this route.
     */
    public void toexams(View v) {
        Intent main = new Intent(this, IrregularVerbsExercises.class);

        startActivity(main);
    }


    public void verify(View v) {
        // Answers are revealed only once the attempt is closed: after grading, the next button
        // reads "التالي", and after the countdown ends, the counter reads "Time Over". Otherwise
        // this does nothing.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // Comparison ignores case, but extra spaces count as wrong.
            // A wrong field turns yellow and is overwritten with the correct form.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                // Setting yellow1 matters on restore. calculate has already set red1 for this same
                // wrong field, and the red-plus-yellow pass there repaints it yellow instead of
                // red.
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
            // All six fields are locked only when answers are revealed, so pressing verify early
            // leaves editing open.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }
    }
    /**
     * Every field is tested twice with opposite conditions, so exactly one of its green or red
     * flags is set and its key gets 1 or 0. The mark is then read back from preferences rather
     * than counted locally.
     */
    public void calculate(){
        // Private preferences file. The six per-field keys persist after the activity closes, and
        // each grading run overwrites them.
        SharedPreferences mSharedPreferences = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();

        // apply writes to disk in the background but updates the in-memory values at once. The
        // reads that build the mark therefore see these values just as they see the committed
        // participle values.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            mEditor.putInt("pastexe_7_4", 1);
            green1=true;
            mEditor.apply();
        }
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            mEditor.putInt("pastexe_7_4", 0);
            red1=true;
            mEditor.apply();

        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            mEditor.putInt("pastexe_7_5", 1);
            mEditor.apply();
            green2=true;

        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            mEditor.putInt("pastexe_7_5", 0);
            mEditor.apply();
            red2=true;

        }
        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            mEditor.putInt("pastexe_7_6", 1);
            green3=true;
            mEditor.apply();

        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            mEditor.putInt("pastexe_7_6", 0);
            mEditor.apply();
            red3=true;

        }

        // Participle keys use commit, which writes synchronously before returning; the stored 0 or
        // 1 is the same either way.
        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            mEditor.putInt("PPexe_7_4", 1);
            mEditor.commit();
            green4=true;

        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            mEditor.putInt("PPexe_7_4", 0);
            mEditor.commit();
            red4=true;

        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            mEditor.putInt("PPexe_7_5", 1);
            mEditor.commit();
            green5=true;

        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            mEditor.putInt("PPexe_7_5", 0);
            mEditor.commit();
            red5=true;

        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            mEditor.putInt("PPexe_7_6", 1);
            mEditor.commit();
            green6=true;

        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            mEditor.putInt("PPexe_7_6", 0);
            mEditor.commit();
            red6=true;

        }

        // Sums the six 0-or-1 keys. For example, with past fields right, wrong, right and all
        // participles right, the sum is 1+0+1+1+1+1 = 5, shown as "5/6 درجة".
        int result = mSharedPreferences.getInt("pastexe_7_4", 0) + mSharedPreferences.getInt("pastexe_7_5", 0)
                + mSharedPreferences.getInt("pastexe_7_6", 0)  + mSharedPreferences.getInt("PPexe_7_4", 0)
                + mSharedPreferences.getInt("PPexe_7_5", 0)+ mSharedPreferences.getInt("PPexe_7_6", 0);
        marks.setText(Integer.toString(result) + "/6 درجة");

        // Locks the answers after grading. onSaveInstanceState records this through isEnabled, not
        // through any flag.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);

    }

    /**
     * The end time comes from the current remaining time. Restore recomputes that remaining time
     * before calling here, so the countdown resumes where wall-clock time says it should.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, and each tick stores the remainder and redraws the counter.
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

    /**
     * Converts whole seconds to mm:ss, with integer division dropping the leftover milliseconds.
     * For example, 125400 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;

        int minutes1 = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes1, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }

    /**
     * Captures everything a rebuilt activity cannot get from the layout: the timer, per-field
     * colors and locks, the mark text and the button label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Editability is read from the widgets here because calculate and verify disable fields
        // without touching the edit flags.
        edit1 =past1.isEnabled();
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

        // The end time is saved alongside millisLeft so restore can count time that passed while
        // the activity was being rebuilt.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key that is itself the label text. onRestoreInstanceState
        // reads it back with that same key, so the two must stay identical.
        outState.putString("التالي",btnnext.getText().toString());


    }

    /**
     * Rebuilds the screen from the bundle. The color passes run in a fixed order and later passes
     * overwrite earlier ones. A field that was both red and yellow therefore ends yellow, a
     * red-only field red, and a green field green.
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



        // Yellow without red: a revealed answer that grading did not mark red.
        if (yellow1 == true && red1 == false) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5 == true && red5 == false) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6 == true && red6 == false) {
            pp3.setBackgroundColor(Color.YELLOW);
        }


        // Green and red are never both set for one field, because calculate uses complementary
        // tests.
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


        // Red without yellow: graded wrong and not yet revealed.
        if (red1 == true && yellow1 == false) {
            past1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            past2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            past3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false) {
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5 == true && yellow5 == false) {
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6 == true && yellow6 == false) {
            pp3.setBackgroundColor(Color.RED);
        }

        // Graded wrong, then revealed by verify. This final pass makes yellow win over the red
        // painted by grading.
        if (red1 == true && yellow1 == true) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5 == true && yellow5 == true) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6 == true && yellow6 == true) {
            pp3.setBackgroundColor(Color.YELLOW);
        }

        // Redraws the counter from the saved millisLeft before any resumed timer ticks.
        updateCountDownText();

        // Resumes only if the timer was running when saved. For example, a saved end time of
        // 1000000 and a current time of 980000 leave 20000 ms, shown as 00:20.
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

        // Only disables. Fields saved as editable keep the enabled state the layout gives them.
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

        if (edit6== false) {
            pp3.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
