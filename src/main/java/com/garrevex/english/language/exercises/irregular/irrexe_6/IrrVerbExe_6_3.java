/*
 * Runs one timed irregular-verb drill: three base verbs are shown, and the learner types each past
 * tense and past participle within five minutes. Grading in calculate colours each field green or
 * red. It saves 1 or 0 per answer in the "LangExe" preferences under slots 7 to 9 of set 6 and
 * shows a score out of 6. Once graded, verify puts the correct text, in yellow, in fields that
 * hold a wrong answer. The next button acts in two presses: the first grades and stops the clock,
 * and the second totals all 18 stored slots of set 6 into a percentage dialog. Timer state, field
 * colours, locks and labels are carried across recreation through the saved-instance bundle.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_6;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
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

public class IrrVerbExe_6_3 extends AppCompatActivity
{

    private TextView mTextViewCountDown;
    /**
     * Saved with the instance state and read on restore to decide whether the countdown is started
     * again. It is set false by tapping the counter, by the first press of next, and when the time
     * runs out.
     */
    private boolean mTimerRunning;

    /**
     * 300000 ms is five minutes, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;


    private TextView marks;
    private EditText past1;
    private EditText past2;
    private EditText past3;
    private EditText pp1;
    private EditText pp2;
    private EditText pp3;

    /**
     * Copies of each field's enabled state, filled only in onSaveInstanceState and used on restore
     * to lock fields again. The order is past1, past2, past3, pp1, pp2, pp3.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    private TextView base1;
    private TextView base2;
    private TextView base3;

    private Button btnverify;
    private Button btnnext;

    /**
     * Set when verify replaced a field's text with the correct answer. Indexes 1 to 3 are the past
     * fields and 4 to 6 the participle fields.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4;
    private boolean yellow5;
    private boolean yellow6 = false;

    /**
     * Set by calculate when a field matched its answer, and used only to repaint the field green
     * after recreation.
     */
    private  boolean green1;
    private  boolean green2;
    private  boolean green3;
    private  boolean green4;
    private  boolean green5;
    private  boolean green6 = false;

    /**
     * Set by calculate when a field did not match, and used only to repaint the field after
     * recreation.
     */
    private  boolean red1;
    private  boolean red2;
    private  boolean red3;
    private  boolean red4;
    private  boolean red5;
    private  boolean red6 = false;


    /**
     * Expected answers, kept in lowercase because the typed text is lowercased before every
     * comparison.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;
    /**
     * T is the raw sum of the 18 stored 0/1 slots, and total is that sum as a rounded percentage.
     */
    double total,T;


    /**
     * mTimeLeftInMillis is refreshed on every tick. mEndTime is the wall-clock deadline used to
     * recompute the remaining time after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    View tail , header;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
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
        base2= findViewById(R.id.base2);
        base3= findViewById(R.id.base3);

        btnnext = findViewById(R.id.next);
        Button btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Paints the full time before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)

            {
                // A tap on the counter stops the clock without grading, and the fields stay
                // editable. Because mTimerRunning becomes false, a later recreation will not
                // restart the countdown.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the countdown is restarted from onRestoreInstanceState instead, based on
        // the saved deadline, so it is not reset to five minutes.
        if (savedInstanceState == null)
        {
            startTimer();
        }

        // Block screenshots and screen recording while the exercise is shown
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, past1);
        past1.requestFocus();

        tail = findViewById(R.id.tail);

        // The verbs shown here pair by position with the answer strings below: base1 goes with
        // past1_ans and pp1_ans, and so on.
        base1.setText("write");
        base2.setText("throw");
        base3.setText("steal");

        past1_ans = "wrote";
        past2_ans = "threw";
        past3_ans = "stole";

        pp1_ans = "written";
        pp2_ans = "thrown";
        pp3_ans = "stolen";


    }

    /**
     * The button's label decides what a press does. While the label is not the Arabic marker
     * string, a press grades the answers. Once the label is the marker, a press shows the
     * percentage for the whole set.
     */
    public void next(View v)
    {

        // The same marker string is set by the grading branch and by the timer's onFinish. It is
        // also saved and restored, so the button keeps its phase across recreation.
        if ("التالي".equals(btnnext.getText().toString()))
        {
            SharedPreferences preferences = getSharedPreferences("LangExe", MODE_PRIVATE);
            // Each slot is 1 or 0 as written by grading, and getInt returns 0 for a key that was
            // never written, so a missing slot counts as a wrong answer.
            double pastScore1 = preferences.getInt("pastexe_6_1", 0);
            double pastScore2 = preferences.getInt("pastexe_6_2", 0);
            double pastScore3 = preferences.getInt("pastexe_6_3", 0);
            double pastScore4 = preferences.getInt("pastexe_6_4", 0);
            double pastScore5 = preferences.getInt("pastexe_6_5", 0);
            double pastScore6 = preferences.getInt("pastexe_6_6", 0);
            double pastScore7 = preferences.getInt("pastexe_6_7", 0);
            double pastScore8 = preferences.getInt("pastexe_6_8", 0);
            double pastScore9 = preferences.getInt("pastexe_6_9", 0);
            double ppScore1 = preferences.getInt("PPexe_6_1", 0);
            double ppScore2 = preferences.getInt("PPexe_6_2", 0);
            double ppScore3 = preferences.getInt("PPexe_6_3", 0);
            double ppScore4 = preferences.getInt("PPexe_6_4", 0);
            double ppScore5 = preferences.getInt("PPexe_6_5", 0);
            double ppScore6 = preferences.getInt("PPexe_6_6", 0);
            double ppScore7 = preferences.getInt("PPexe_6_7", 0);
            double ppScore8 = preferences.getInt("PPexe_6_8", 0);
            double ppScore9 = preferences.getInt("PPexe_6_9", 0);
            T = pastScore1 + pastScore2 + pastScore3 + pastScore4 + pastScore5 + pastScore6 + pastScore7 + pastScore8 + pastScore9 +
                ppScore1 + ppScore2 + ppScore3 + ppScore4 + ppScore5 + ppScore6 + ppScore7 + ppScore8 + ppScore9;
            // Percentage of the 18 answers of this exercise set
            double t = T / 18;
            // With 15 of the 18 slots set to 1, t is 15 / 18 = 0.8333. Then t * 100 = 83.33, which
            // rounds to 83, and the dialog shows "83.0%" because total is a double.
            total = Math.round(t * 100);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_result,null);
            final Button btnback = (Button)view.findViewById(R.id.btnback);
            final TextView res = (TextView)view.findViewById(R.id.res) ;

            builder.setView(view);
            final AlertDialog dialog = builder.create();
            dialog.show();
            res.setText(Double.toString(total) + "%");
            btnback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences sharedPreferences = getSharedPreferences("LangExe", MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The percentage is stored as a string such as "83.0", not as a number.
                    editor.putString("IrrExe_6", String.valueOf(total));
                    editor.apply();
                    Intent intent = new Intent(IrrVerbExe_6_3.this, IrregularVerbsExercises.class);
                    startActivity(intent);

                }
            });
        } else
            {
                // Grading runs before the label changes, so the next press reads the slots that
                // this call has just written.
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
    }

    /**
     * Returns to the exercises list without grading or saving anything.
     */
    public void toexams(View v)
    {
        Intent intent2 = new Intent(this, IrregularVerbsExercises.class);
        startActivity(intent2);
    }

    public void verify(View view)
    {
        // Correct answers are revealed only after grading or once time is over. Otherwise this
        // method does nothing, and a later calculate grades whatever text they hold.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // The match ignores case, with no trimming. "wrote " counts
            // as wrong.
            if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans))
            {
                past1.setBackgroundColor(Color.YELLOW);
                past1.setText(past1_ans);
                yellow1 = true;
            }
            if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans))
            {
                past2.setBackgroundColor(Color.YELLOW);
                past2.setText(past2_ans);
                yellow2 = true;
            }
            if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans))
            {
                past3.setBackgroundColor(Color.YELLOW);
                past3.setText(past3_ans);
                yellow3 = true;
            }

            if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans))
            {
                pp1.setBackgroundColor(Color.YELLOW);
                pp1.setText(pp1_ans);
                yellow4 = true;
            }
            if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans))
            {
                pp2.setBackgroundColor(Color.YELLOW);
                pp2.setText(pp2_ans);
                yellow5 = true;
            }
            if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans))
            {
                pp3.setBackgroundColor(Color.YELLOW);
                pp3.setText(pp3_ans);
                yellow6 = true;
            }

            // Fields are locked only when this branch runs, so revealed answers can no longer be
            // changed.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }


    }

    /**
     * Compares each field's lowercased text with its answer and writes 1 or 0 to that field's
     * slot. It then reads all six slots back to build the "n/6" mark and locks every field. It
     * runs from the first press of next and from the timer's onFinish.
     */
    public void calculate()
    {

        SharedPreferences sharedPreferences = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The else-if test is just the negation of the if test, so exactly one branch runs for
        // each field.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            // This screen owns slots 7, 8 and 9 of set 6, for both the past keys and the PP keys;
            // the totals in next also read slots 1 to 6.
            editor.putInt("pastexe_6_7", 1);
            green1 = true;
            editor.apply();
        }else if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans))
        {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_7", 0);
            red1 = true;
            editor.apply();

        }

        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_8", 1);
            editor.apply();
            green2 = true;


        }else if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans))
        {
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_8", 0);
            editor.apply();
            red2 = true;

        }

        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_6_9", 1);
            green3 = true;
            editor.apply();
        }else if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans))
        {
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_6_9", 0);
            editor.apply();
            red3 = true;

        }

        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_7", 1);
            // The participle slots use commit and the past slots use apply. Both update the
            // in-memory preferences before returning, so the read-back below sees all six new
            // values.
            editor.commit();
            green4 = true;

        }else if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans))
        {
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_7", 0);
            editor.commit();
            red4 = true;
        }

        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_8", 1);
            editor.commit();
            green5 = true;

        }else if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans))
        {
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_8", 0);
            editor.commit();
            red5 = true;
        }

        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_6_9", 1);
            editor.commit();
            green6 = true;

        }else if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans))
        {
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_6_9", 0);
            editor.commit();
            red6 = true;

        }

        // The score comes from the stored slots, not from the colour flags. For example, two
        // correct past forms and three correct participles give 2 + 3 = 5, shown as "5/6".
        int x = sharedPreferences.getInt("pastexe_6_7", 0);
        int y = sharedPreferences.getInt("pastexe_6_8", 0);
        int z = sharedPreferences.getInt("pastexe_6_9", 0);
        int l = sharedPreferences.getInt("PPexe_6_7", 0);
        int m = sharedPreferences.getInt("PPexe_6_8", 0);
        int n = sharedPreferences.getInt("PPexe_6_9", 0);
        int score = x + y + z  + l + m + n;
        marks.setText( Integer.toString(score) + "/6 " + "درجة");
        // Locking here stops the graded text from being edited before verify or the final press.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);


    }

    /**
     * Records the deadline first so a restore can work out how much time is left. Each call builds
     * a new timer from the current mTimeLeftInMillis.
     */
    private void startTimer()
    {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, and each tick stores the remaining time and repaints the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished)
            {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish()
            {
                mTimerRunning = false;
                // This exact text is what verify checks to allow revealing answers after time runs
                // out. The grading and label change that follow match the first press of next.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Shows whole minutes and seconds, truncating the milliseconds. For example, 125000 ms becomes
     * 125 s, which is 2 min 5 s, shown as "02:05". A value of 59999 ms shows "00:59".
     */
    private void updateCountDownText()
    {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }



    /**
     * Saves everything this screen derives at run time, because a recreated layout starts with
     * blank colours, enabled fields and default labels.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The enabled state is read from the views at save time, because calculate and verify lock
        // the fields without updating the edit fields.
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
        // The key is the same marker string the label is compared with. The value is whatever the
        // label currently holds.
        outState.putString("التالي",btnnext.getText().toString());


    }

    /**
     * Restores labels, timer state and colour flags, repaints each field, and restarts the
     * countdown if it was running.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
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

        // The four groups of colour rules run in order, and a later match overrides an earlier
        // one. A red-and-yellow field ends up yellow, a field with only green set ends green, and
        // a field with only red set ends red.
        if (yellow1&&!red1)
        past1.setBackgroundColor(Color.YELLOW);
        if (yellow2&&!red2)
        past2.setBackgroundColor(Color.YELLOW);
        if (yellow3&&!red3)
        past3.setBackgroundColor(Color.YELLOW);
        if (yellow4&&!red4)
        pp1.setBackgroundColor(Color.YELLOW);
        if (yellow5&&!red5)
        pp2.setBackgroundColor(Color.YELLOW);
        if (yellow6&&!red6)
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

        if (red1&&!yellow1)
        past1.setBackgroundColor(Color.RED);
        if (red2&&!yellow2)
        past2.setBackgroundColor(Color.RED);
        if (red3&&!yellow3)
        past3.setBackgroundColor(Color.RED);
        if (red4&&!yellow4)
        pp1.setBackgroundColor(Color.RED);
        if (red5&&!yellow5)
        pp2.setBackgroundColor(Color.RED);
        if (red6&&!yellow6)
        pp3.setBackgroundColor(Color.RED);

        // This runs last so a wrong answer that verify replaced shows as yellow, not red.
        if (red1&&yellow1)
        past1.setBackgroundColor(Color.YELLOW);
        if (red2&&yellow2)
        past2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3)
        past3.setBackgroundColor(Color.YELLOW);
        if (red4&&yellow4)
        pp1.setBackgroundColor(Color.YELLOW);
        if (red5&&yellow5)
        pp2.setBackgroundColor(Color.YELLOW);
        if (red6&&yellow6)
        pp3.setBackgroundColor(Color.YELLOW);



        // Paints the saved remaining time before any restarted timer ticks.
        updateCountDownText();


        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is measured against the wall clock, so time spent while the
            // activity was being recreated still counts. If the deadline has already passed, the
            // value is zero or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Fields are only ever disabled here, because a freshly created layout already has them
        // enabled.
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

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending onFinish from grading and writing scores after the
        // activity has been destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
