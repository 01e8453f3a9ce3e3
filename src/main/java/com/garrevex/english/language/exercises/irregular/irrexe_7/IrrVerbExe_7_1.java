/*
 * Runs a five-minute drill where the learner types the past simple and past participle of three
 * base verbs into six fields. The countdown ends when the learner presses next or when time runs
 * out, and both paths call calculate. calculate colours each field green or red, stores a 0 or 1
 * per field in shared preferences and shows their sum. After that, the next button's label acts as
 * the state flag: pressing next opens the following exercise, and verify reveals the right answers
 * in yellow. Field, colour, timer and label state are saved and replayed when the activity is
 * recreated.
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

public class IrrVerbExe_7_1 extends AppCompatActivity {




    /**
     * 300000 ms is five minutes, the starting value of mTimeLeftInMillis for every new instance.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Fields with matching digits form one row: base1 pairs with past1 and pp1, and so on for rows
     * 2 and 3.
     */
    private EditText past1, past2, past3, pp1, pp2, pp3 ;
    private TextView base1, base2, base3, marks;
    View tail;
    View header ;
    /**
     * Expected answers, all lower case, because every comparison lower-cases only the learner's
     * input.
     */
    String past1_ans, past2_ans, past3_ans, pp1_ans, pp2_ans, pp3_ans;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Snapshots of each field's enabled state, filled only in onSaveInstanceState and read back on
     * restore; the digits 1 to 6 map to past1-3 and then pp1-3.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by verify when the correct answer was written into a field. This flag is kept apart from
     * red so a restore can tell a revealed answer from a plain wrong one.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6=false;
    /**
     * Set by calculate for a correct field, with red as its opposite. Each field ends a scoring
     * run with exactly one of the two set.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6 = false;

    /**
     * Holds the remaining time, updated on each tick, so updateCountDownText and a restarted timer
     * both start from the latest value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, used to work out how much time is left after recreation, so time spent
     * while the activity was being rebuilt still counts.
     */
    private long mEndTime;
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
        Button btnPause = findViewById(R.id.exe);
        Button btn_verify = findViewById(R.id.verify);
        // Draws the counter before the first tick. With the full 300000 ms this shows 05:00.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring. The label stays at its last
        // value and the fields stay editable.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the saved
        // deadline, so starting one here would run a second timer from the full five minutes.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();
        tail = findViewById(R.id.tail);
        // Fixed content for this page: base verbs shown to the learner and the forms accepted for
        // each row.
        base1.setText("sleep");
        base2.setText("sing");
        base3.setText("shut");
        past1_ans = "slept";
        past2_ans = "sang";
        past3_ans = "shut";
        pp1_ans = "slept";
        pp2_ans = "sung";
        pp3_ans= "shut";

    }


    public void next(View view)      // تنفيذ  عند ضغط زر التالي         زر التالي next
    {
        // The label is the only record that scoring has happened. Before scoring it has some other
        // text, so the first press scores and the second press navigates.
        if(btnnext.getText().toString().equals("التالي"))
        {

    startActivity(new Intent(this,IrrVerbExe_7_2.class));
        }else
        {

            calculate();
            btnnext.setText("التالي");     //عند حساب العلامات يتغير النص على الزر إلى التالي عند الضغط عليه ينتقل المستخدم للصفحة التي تليها

            // Stopping the timer here keeps onFinish from calling calculate a second time after a
            // manual scoring.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view)     //   الانتقال إلى قائمة تمارين الأفعال الشاذة
    {

        startActivity(new Intent(this,IrregularVerbsExercises.class));
    }




/**
 * Runs when the verify button is pressed. It overwrites each wrong field with its expected answer
 * and marks it yellow, leaving correct fields untouched.
 */
public void verify(View view)            // تنفيذ عند ضغط زر التحقق
{

// Answers are revealed only after scoring, when the button shows the next-step label or the
// counter reads "Time Over". Before that, pressing verify does nothing.
if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
{
    // Compares the lower-cased text, so "Slept" counts as right and keeps its green background,
    // while an empty field is replaced by "slept".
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

    // This runs only when answers are revealed, so verify before scoring leaves editing open.
    past1.setEnabled(false);
    past2.setEnabled(false);
    past3.setEnabled(false);
    pp1.setEnabled(false);
    pp2.setEnabled(false);
    pp3.setEnabled(false);
}

}















    public  void  calculate(){
        // One editor collects all six puts. Each key is overwritten on every run, so an earlier
        // attempt never adds to the new mark.
        SharedPreferences prefs = getSharedPreferences("LangExe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Matching is String.equals on the lower-cased text, so spaces count: "slept " scores 0.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) // إذا كانت إجابة الطالب صحيحة
        {past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_7_1", 1); //إعطاء الطالب علامة كاملة
            green1 = true;
            editor.apply();

        }

        // The opposite test of the previous block, so each field gets exactly one of green or red
        // and exactly one stored value.
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) // إذا كانت إجابة الطالب خاطئة
        {past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_7_1", 0); //إعطاء الطالب صفراً
            red1 = true;
            editor.apply();

        }
        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) // إذا كانت إجابة الطالب صحيحة
        {past2.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_7_2", 1); //إعطاء الطالب علامة كاملة
            editor.apply();
            green2 = true;

        }

        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) // إذا كانت إجابة الطالب خاطئة
        {past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_7_2", 0); //إعطاء الطالب صفراً
            editor.apply();
            red2 = true;
        }


        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) // إذا كانت إجابة الطالب صحيحة
        {past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_7_3", 1); //إعطاء الطالب علامة كاملة
            green3 = true;
            editor.apply();

        }

        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) // إذا كانت إجابة الطالب خاطئة
        {past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_7_3", 0); //إعطاء الطالب صفراً
            editor.apply();
            red3 = true;
        }

        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) // إذا كانت إجابة الطالب صحيحة
        {pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_7_1", 1); //إعطاء الطالب علامة كاملة
            // commit writes synchronously and also flushes the earlier apply-ed puts from the same
            // editor. Either way, the values are visible to the getInt reads below.
            editor.commit();
            green4 = true;

        }

        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) // إذا كانت إجابة الطالب خاطئة
        {pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_7_1", 0); //إعطاء الطالب صفراً
            editor.commit();
            red4 = true;
        }



        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) // إذا كانت إجابة الطالب صحيحة
        {pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_7_2", 1); //إعطاء الطالب علامة كاملة
            editor.commit();
            green5 = true;

        }

        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) // إذا كانت إجابة الطالب خاطئة
        {pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_7_2", 0); //إعطاء الطالب صفراً
            editor.commit();
            red5 = true;

        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) // إذا كانت إجابة الطالب صحيحة
        {pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_7_3", 1); //إعطاء الطالب علامة كاملة
            editor.commit();
            green6 = true;

        }

        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) // إذا كانت إجابة الطالب خاطئة
        {pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_7_3", 0); //إعطاء الطالب صفراً
            editor.commit();
            red6 = true;

        }



        // The mark is read back from preferences rather than counted locally. For example, slept,
        // sang and a wrong past3 plus slept, sung and shut give 1+1+0+1+1+1 = 5, shown as 5 out of
        // 6.
        int mark =  ( prefs.getInt("pastexe_7_1",0))   // جمع العلامات
                +( prefs.getInt("pastexe_7_2",0))
                +( prefs.getInt("pastexe_7_3",0))
                +( prefs.getInt("PPexe_7_1",0))
                +( prefs.getInt("PPexe_7_2",0))
                +( prefs.getInt("PPexe_7_3",0));
        marks.setText(Integer.toString(mark ) + "/6 درجة");

        // Disabling the fields here is what onSaveInstanceState later records as the edit flags,
        // so a rotated screen stays read-only after scoring.
        past1.setEnabled(false);  // تعطيل الكتابة في المربعات الموضحة عند حساب الدرجة
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);


    }










    /**
     * Starts a countdown from whatever mTimeLeftInMillis holds, full time on first launch or the
     * recomputed remainder on restore, and records the matching deadline first.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms; each tick stores the remainder and redraws the counter text.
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
     * Integer division drops partial seconds. For example, 61500 ms becomes 61 s, which prints as
     * 01:01, and 999 ms prints as 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }






    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The edit flags are taken from the live views at save time, since nothing else in the
        // class updates them.
        edit1 = past1.isEnabled();
        edit2 = past2.isEnabled();
        edit3 = past3.isEnabled();
        edit4 = pp1.isEnabled();
        edit5 = pp2.isEnabled();
        edit6 = pp3.isEnabled();
        // Remaining time and the running flag let onRestoreInstanceState decide whether to restart
        // the countdown.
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
        // The deadline is saved so the restore can subtract the current time from it rather than
        // trust the last tick's remainder.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under the label text as its key, so a restored screen keeps
        // the score-then-navigate behaviour of next.
        outState.putString("التالي", btnnext.getText().toString());

    }




    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // Mark text and button label come back first, so a scored page still navigates on the next
        // press.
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

        // The colour blocks run in order and the last matching one wins. A yellow field that is
        // not red gets yellow, a green field gets green, and a red field gets red unless it is
        // also yellow.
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
        //الخطا
        if (red1&& !yellow1) {
            past1.setBackgroundColor(Color.RED);
        }
        if (red2&& !yellow2) {
            past2.setBackgroundColor(Color.RED);
        }
        if (red3&& !yellow3) {
            past3.setBackgroundColor(Color.RED);
        }
        if (red4&& !yellow4) {
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5&& !yellow5) {
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6&& !yellow6) {
            pp3.setBackgroundColor(Color.RED);
        }
        // A field that was scored wrong and then revealed has both flags set. This block runs
        // last, so it shows yellow like the answer verify wrote, not red.
        if (red1&& yellow1) {
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&& yellow2) {
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&& yellow3) {
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4&& yellow4) {
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5&& yellow5) {
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6&& yellow6) {
            pp3.setBackgroundColor(Color.YELLOW);
        }


        // Redraws the counter from the saved remainder before any restart, so a stopped timer
        // shows its frozen value instead of the layout's default text.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // With the deadline 90000 ms ahead at save time and 10000 ms spent recreating, the
            // timer restarts with 80000 ms. If the deadline has already passed, this value is zero
            // or negative.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // These checks only ever disable a field and never re-enable one, so fields that were
        // editable before recreation keep the enabled state they were created with.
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
        // Cancelling here stops further ticks and keeps onFinish from calling calculate on an
        // activity that is being torn down.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
