/*
 * Runs a timed two-question grammar exercise. The user fills two text fields, and when the
 * five-minute countdown ends or the next button is pressed, the answers are compared with the
 * expected strings held in Ex_2005_Start. Each field is colored green or red, its result is stored
 * as 1 or 0 in the "LangExams" preferences, and the two results are summed into a mark out of 2.
 * The next button's own label acts as the graded flag: after calculate runs, the label makes a
 * second press navigate onward and unlocks verify, which reveals correct answers in yellow. The
 * color flags, enabled states, mark text, button label and timer deadline go into the
 * instance-state Bundle so a recreated activity repaints and resumes the same state.
 */
package com.garrevex.english.language.exams.ex_2005;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * Six of the eight fields are hidden and disabled in onCreate, so only the first and third carry
 * answers; the numbered flags below follow the field numbers.
 */
public class Ex_2005_Grammar_2 extends AppCompatActivity {
    View tail, header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting. It is cleared when the timer finishes, when next
     * cancels it, or when the countdown label is tapped, and it is saved so restore knows whether
     * to restart the countdown.
     */
    private boolean mTimerRunning;
    private EditText etxt1, etxt2,etxt3,etxt4, etxt5,etxt6,etxt7,etxt8;
    private Button btnnext;
    /**
     * Remaining time in ms. It starts at five minutes, is rewritten on each tick, and is what
     * updateCountDownText formats.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set when the timer starts. After recreation the remaining time is
     * recomputed from it, so time passed during recreation still counts.
     */
    private long mEndTime;
    /**
     * Enabled state of each field, captured at save time; restore uses these only to disable
     * fields.
     */
    private boolean edit1, edit2,edit3,edit4,edit5,edit6,edit7,edit8;
    /**
     * Set by calculate for a field whose answer was wrong at grading.
     */
    private boolean red1, red2,red3,red4,red5,red6,red7 , red8= false;
    /**
     * Set by verify when a field's text is replaced with the correct answer.
     */
    private boolean yellow1, yellow2,yellow3,yellow4,yellow5,yellow6,yellow7 ,yellow8= false;
    /**
     * Set by calculate for a field whose answer was correct at grading.
     */
    private boolean green1, green2,green3,green4,green5,green6,green7 ,green8= false;
    /**
     * Shows the score as "n/2 درجة" after grading; its text is saved and restored as is.
     */
    private TextView marks;

    /**
     * 300000 ms is five minutes, displayed as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        etxt5 = findViewById(R.id.etxt5);
        etxt6 = findViewById(R.id.etxt6);
        etxt7 = findViewById(R.id.etxt7);
        etxt8 = findViewById(R.id.etxt8);

        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);



        marks =findViewById(R.id.marks);

        btnnext =  findViewById(R.id.next);
        Button exe =  findViewById(R.id.exe);
        Button verify =  findViewById(R.id.verify);

        // These fields are disabled and hidden on every creation, so restore never needs to
        // re-enable them.
        etxt2.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

        etxt2.setVisibility(View.INVISIBLE);
        etxt4.setVisibility(View.INVISIBLE);
        etxt5.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);
        etxt7.setVisibility(View.INVISIBLE);
        etxt8.setVisibility(View.INVISIBLE);

        // Shows the current remaining time, which is 05:00 on first creation.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The label keeps its last mm:ss value, so
        // verify stays inactive until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Runs only on first creation. After recreation, onRestoreInstanceState restarts the
        // countdown if the saved flag says it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        tail =  findViewById(R.id.tail);
        // Question texts and answer hints come from static fields of Ex_2005_Start, which also
        // holds the expected answers used by calculate and verify.
        txt1_1.setText(Ex_2005_Start.gram_4);
        txt2_1.setText(Ex_2005_Start.gram_5);

        etxt1.setHint(Ex_2005_Start.verb_9);
        etxt3.setHint(Ex_2005_Start.verb_10);
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();


    }

    /**
     * Two-stage button. The first press grades, relabels the button and stops the timer; a press
     * while it already carries that label opens the next exercise. Once the timer's onFinish has
     * relabeled it, the first press navigates directly.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2005_Prefix.class));
        } else
        {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from running calculate a second time and rewriting
            // the mark.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        // Returns to the exam list activity without grading.
        startActivity(new Intent(this, LangExams.class));
    }

    /**
     * Acts only after grading has changed the label or the countdown shows Time Over. Each field
     * whose text differs from its answer gets the answer filled in and a yellow background, and
     * yellow1 or yellow3 is recorded for restore. Example: a wrong etxt3 turns yellow and shows
     * v10_ans, while a correct etxt1 keeps its green.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equals(Ex_2005_Start.v9_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2005_Start.v9_ans);
                yellow1 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2005_Start.v10_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2005_Start.v10_ans);
                yellow3 = true;
            }


                // This runs only when the condition above held, so pressing verify before grading
                // leaves every field open.
                etxt1.setEnabled(false);
                etxt2.setEnabled(false);
                etxt3.setEnabled(false);
                etxt4.setEnabled(false);
                etxt5.setEnabled(false);
                etxt6.setEnabled(false);
                etxt7.setEnabled(false);
                etxt8.setEnabled(false);
            }
    }

    /**
     * Grades both fields independently. Each pair of ifs tests complementary conditions, so
     * exactly one color, one flag and one preference value are written per field.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        if (etxt1.getText().toString().equals(Ex_2005_Start.v9_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram9", 1);
            green1 = true;
            editor.apply();

        }
        if (!etxt1.getText().toString().equals(Ex_2005_Start.v9_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram9", 0);
            red1 = true;
            editor.apply();
        }

            // The second answer is scored under "2005_Gram11", with the same green-or-red split as
            // the first.
            if (etxt3.getText().toString().equals(Ex_2005_Start.v10_ans)) {
                etxt3.setBackgroundColor(Color.GREEN);
                editor.putInt("2005_Gram11", 1);
                green3 = true;
                editor.apply();

            }
            if (!etxt3.getText().toString().equals(Ex_2005_Start.v10_ans)) {
                etxt3.setBackgroundColor(Color.RED);
                editor.putInt("2005_Gram11", 0);
                editor.apply();
                red3 = true;
            }



        // Reading the values back right after apply works because apply updates the in-memory
        // preferences at once, before the disk write. Example: first right and third wrong give 1
        // + 0, shown as "1/2 درجة".
        int total = prefs.getInt("2005_Gram9", 0) + prefs.getInt("2005_Gram11", 0);
        marks.setText(Integer.toString(total) + "/2 درجة");

        // Locks every field so graded answers cannot change; these disabled states are what
        // onSaveInstanceState records.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

    }
    /**
     * Counts down from mTimeLeftInMillis, which is five minutes on first creation or the
     * recomputed remainder after restore, ticking every 1000 ms.
     */
    private void startTimer() {

        // The deadline is stored so a later restore can measure elapsed time against the wall
        // clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, the answers are graded automatically and the button is
            // relabeled, so its next press navigates and verify becomes available.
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
     * Converts the remaining milliseconds to whole minutes and seconds, dropping any partial
     * second. Example: 61500 ms is 61 s, giving minutes 1 and seconds 1, displayed as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the enabled states, all 24 color flags, the timer flag, remaining time and deadline,
     * the mark text and the button label. The label is stored under a key equal to that label
     * string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views at save time, because the edit fields are not
        // kept current anywhere else.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        edit5 = etxt5.isEnabled();
        edit6 = etxt6.isEnabled();
        edit7 = etxt7.isEnabled();
        edit8 = etxt8.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("edit7", edit7);
        outState.putBoolean("edit8", edit8);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("yellow7", yellow7);
        outState.putBoolean("yellow8", yellow8);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("green7", green7);
        outState.putBoolean("green8", green8);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
        outState.putBoolean("red7", red7);
        outState.putBoolean("red8", red8);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());



    }

    /**
     * Reapplies saved state onto the views that onCreate has just rebuilt.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label restores the graded state that next and verify test.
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
        yellow7 = savedInstanceState.getBoolean("yellow7");
        yellow8 = savedInstanceState.getBoolean("yellow8");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        green7 = savedInstanceState.getBoolean("green7");
        green8 = savedInstanceState.getBoolean("green8");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        red7 = savedInstanceState.getBoolean("red7");
        red8 = savedInstanceState.getBoolean("red8");


        // Colors are applied in passes where later writes override earlier ones: yellow without
        // red, then green, then red without yellow, then yellow for red-and-yellow.
        if(yellow1&&!red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(yellow4&&!red4)
            etxt4.setBackgroundColor(Color.YELLOW);
        if(yellow5&&!red5)
            etxt5.setBackgroundColor(Color.YELLOW);
        if(yellow6&&!red6)
            etxt6.setBackgroundColor(Color.YELLOW);
        if(yellow7&&!red7)
            etxt7.setBackgroundColor(Color.YELLOW);
        if(yellow8&&!red8)
            etxt8.setBackgroundColor(Color.YELLOW);


        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if(green4)
            etxt4.setBackgroundColor(Color.GREEN);
        if(green5)
            etxt5.setBackgroundColor(Color.GREEN);
        if(green6)
            etxt6.setBackgroundColor(Color.GREEN);
       if(green7)
            etxt7.setBackgroundColor(Color.GREEN);
            if(green8)
            etxt8.setBackgroundColor(Color.GREEN);


        if(red1&&!yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if(red4&&!yellow4)
            etxt4.setBackgroundColor(Color.RED);
        if(red5&&!yellow5)
            etxt5.setBackgroundColor(Color.RED);
        if(red6&&!yellow6)
            etxt6.setBackgroundColor(Color.RED);
        if(red7&&!yellow7)
            etxt7.setBackgroundColor(Color.RED);
        if(red8&&!yellow8)
            etxt8.setBackgroundColor(Color.RED);

        // a wrong answer that was later revealed stays yellow
        if(red1&&yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4)
            etxt4.setBackgroundColor(Color.YELLOW);
        if(red5&&yellow5)
            etxt5.setBackgroundColor(Color.YELLOW);
        if(red6&&yellow6)
            etxt6.setBackgroundColor(Color.YELLOW);
        if(red7&&yellow7)
            etxt7.setBackgroundColor(Color.YELLOW);
        if(red8&&yellow8)
            etxt8.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time, which is the final value when the timer had already
        // stopped.
        updateCountDownText();

        // onCreate did not start a timer because the Bundle was non-null, so a running one is
        // restarted here using the saved deadline. Example: 40000 ms after a five-minute start,
        // the remaining time becomes 300000 − 40000 = 260000.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is needed here: onCreate leaves fields 1 and 3 enabled and the others
        // disabled, so a false flag is the only change to apply.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        edit7 = savedInstanceState.getBoolean("edit7");
        edit8 = savedInstanceState.getBoolean("edit8");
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
        if (!edit5) {
            etxt5.setEnabled(false);
        }
        if (!edit6) {
            etxt6.setEnabled(false);
        }
        if (!edit7) {
            etxt7.setEnabled(false);
        }
        if (!edit8) {
            etxt8.setEnabled(false);
        }
    }

    /**
     * Cancelling stops pending ticks and onFinish, which would otherwise grade and write
     * preferences for an activity that is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
