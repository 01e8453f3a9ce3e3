/*
 * Runs a timed grammar page with three fill-in fields whose question texts and hints come from
 * static values on Ex_2016_Start, while a five-minute countdown runs. The next button or the end
 * of the countdown grades the fields through calculate, colouring each green or red, storing a 0
 * or 1 per question in the "LangExams" preferences and showing the sum out of 3. The next button's
 * label is the page state: once it reads "التالي" the page counts as graded, verify may reveal
 * answers, and a further press opens Ex_2016_Prefix. Colour flags, enabled states, remaining time
 * and labels are saved on recreation and reapplied on restore.
 */
package com.garrevex.english.language.exams.ex_2016;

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

public class Ex_2016_Grammar_2 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    private Button btnnext;
    View tail;
    View header;
    /**
     * 300000 ms is five minutes, which updateCountDownText shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Lowered on every tick; it feeds both the display and the length of any restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown reaches zero, saved so a restore can subtract the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Suffixes 1 to 4 match etxt1 to etxt4; calculate sets green or red, verify sets yellow, and
     * onRestoreInstanceState turns these flags back into background colours.
     */
    private boolean edit1, edit2, edit3, edit4, yellow1, yellow2, yellow3, yellow4 = false, red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);



        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView q1 = findViewById(R.id.txt1_1);
        TextView q2 = findViewById(R.id.txt2_1);
        TextView q3 = findViewById(R.id.txt3_1);
        TextView q4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Only three questions are used on this page, so the fourth field is kept hidden and
        // disabled.
        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);
        // Draws 05:00 at once instead of waiting a full second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading; clearing mTimerRunning keeps a later
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved end time in onRestoreInstanceState;
        // starting one here as well would leave a second, unreferenced timer running.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE blocks screenshots and hides the page's content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        
        tail = this.findViewById(R.id.tail);


            // These show questions 5 to 7 from whatever Ex_2016_Start holds in its static fields
            // when this page is created.
            q1.setText(Ex_2016_Start.gram_5);
            q2.setText(Ex_2016_Start.gram_6);
            q3.setText(Ex_2016_Start.gram_7);
            etxt1.setHint(Ex_2016_Start.verb_5);
            etxt2.setHint(Ex_2016_Start.verb_6);
            etxt3.setHint(Ex_2016_Start.verb_7);





    }

    /**
     * The first press grades the answers and the second press navigates, because the label is
     * compared with the exact literal that grading sets.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2016_Prefix.class));
        } else {


                // Grading runs before the label change, so the stored scores and colours exist by
                // the time the page counts as graded.
                calculate();
                btnnext.setText("التالي");
                // Cancelling here stops onFinish from running calculate a second time later.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;



        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, LangExams.class));
    }

    /**
     * Locks every field once answers are revealed.
     */
    public void verify(View view) {
        // Answers can only be revealed after grading or time-out; before then a tap does nothing,
        // so the test cannot be bypassed while the clock runs.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {


                // Only wrong fields are overwritten and turned yellow, so correct ones keep their
                // green. The comparison is exact and case-sensitive with no trimming, so an answer
                // with a trailing space counts as wrong.
                if (!etxt1.getText().toString().equals(Ex_2016_Start.v5_ans)) {
                    etxt1.setBackgroundColor(Color.YELLOW);
                    etxt1.setText(Ex_2016_Start.v5_ans);
                    yellow1 = true;
                }
                if (!etxt2.getText().toString().equals(Ex_2016_Start.v6_ans)) {
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText(Ex_2016_Start.v6_ans);
                    yellow2 = true;
                }
                if (!etxt3.getText().toString().equals(Ex_2016_Start.v7_ans)) {
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText(Ex_2016_Start.v7_ans);
                    yellow3 = true;
                }


                etxt1.setEnabled(false);
                etxt2.setEnabled(false);
                etxt3.setEnabled(false);
                etxt4.setEnabled(false);
        }


    }

    /**
     * For each field the two tests are complementary, so exactly one branch runs and one key is
     * written as 1 or 0. SharedPreferences.apply updates the in-memory values immediately, which
     * lets the reads below see the new scores.
     */
    public void calculate() {

        SharedPreferences settings = getSharedPreferences("LangExams", 0);
        SharedPreferences.Editor editor = settings.edit();
            if (etxt1.getText().toString().equals(Ex_2016_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.GREEN);
                editor.putInt("2016_Gram5", 1);
                green1 = true;
                editor.apply();

            }
            if (!etxt1.getText().toString().equals(Ex_2016_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.RED);
                editor.putInt("2016_Gram5", 0);
                red1 = true;
                editor.apply();
            }
            if (etxt2.getText().toString().equals(Ex_2016_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.GREEN);
                editor.putInt("2016_Gram6", 1);
                editor.apply();
                green2 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2016_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.RED);
                editor.putInt("2016_Gram6", 0);
                editor.apply();
                red2 = true;
            }
            if (etxt3.getText().toString().equals(Ex_2016_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.GREEN);
                editor.putInt("2016_Gram7", 1);
                green3 = true;
                editor.apply();
            }
            if (!etxt3.getText().toString().equals(Ex_2016_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.RED);
                editor.putInt("2016_Gram7", 0);
                editor.apply();
                red3 = true;
            }

            // The total is read back from preferences rather than counted locally; for example,
            // right, right, wrong gives 1 + 1 + 0 and shows "2/3 درجة".
            int g = settings.getInt("2016_Gram5", 0);
            int g1 = settings.getInt("2016_Gram6", 0);
            int g2 = settings.getInt("2016_Gram7", 0);
            int cal = g + g1 + g2;
            marks.setText(Integer.toString(cal) + "/3 درجة");



        // Locking the fields stops edits after grading, and onSaveInstanceState records this
        // through isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);



    }


    /**
     * The end time is derived from the current remaining time, so a restart after restore
     * continues the same deadline; onTick fires about once a second.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // "Time Over" is the text that verify checks, so a time-out unlocks revealing just
                // as the next button does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();



    }

    /**
     * Whole seconds are split into minutes and seconds; for example, 125000 ms is 125 s, shown as
     * 02:05.
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;

        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is captured at save time because calculate and verify disable fields
        // without updating these flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key that equals the graded label text, and it is read
        // back with the same key on restore.
        outState.putString("التالي", btnnext.getText().toString());
    }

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
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The order of these rules decides the colour shown. For a field graded wrong and then
        // revealed, red and yellow are both true, so only the last group fires and the field shows
        // yellow; a correct field only has green set.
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

        // Shows the saved remaining time straight away, before any restarted timer ticks.
        updateCountDownText();

        // The time that passed during recreation is subtracted from the deadline; for example, if
        // the saved end time was 60 s ahead and 5 s have passed, the timer restarts with 55 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only disable fields; a field saved as enabled is left in whatever state
        // onCreate gave it.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        if (!edit4){
            etxt4.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from updating views or grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
