/*
 * Runs one timed grammar question set of four fill-in fields: the sentences, hints and answer keys
 * come from static fields of Ex_2015_Start, and a five-minute countdown starts on a fresh launch.
 * Scoring happens either when the next button is first pressed or when the timer finishes; both
 * paths go through calculate, which colours each field, stores 0 or 1 per field in the "LangExams"
 * preferences and shows the summed mark. verify can only reveal answers after scoring or time-out.
 * The colour flags, enabled states, mark text, button label and timer deadline are saved and
 * rebuilt across activity recreation.
 */
package com.garrevex.english.language.exams.ex_2015;

import android.annotation.SuppressLint;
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

public class Ex_2015_Grammar_1 extends AppCompatActivity {
    /**
     * Snapshot of each field's enabled state, filled only when state is saved so restore can
     * disable fields again.
     */
    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    private Button btnnext;
    View tail,header;
    private boolean edit1, edit2, edit3, edit4;
    /**
     * 300000 ms is five minutes, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Holds the remaining time, updated every tick; restore replaces it with a value derived from
     * mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Per-field flags for the colours set by verify (yellow) and calculate (green, red). They
     * exist so onRestoreInstanceState can repaint the backgrounds; Java defaults all of them to
     * false.
     */
    private boolean yellow1 , yellow2 , yellow3, yellow4 = false;
    private boolean red1 , red2 , red3 , red4 = false;
    private boolean green1 , green2 , green3 , green4 = false;
    /**
     * Wall-clock deadline in ms, so time passing while the activity is recreated still counts
     * against the user.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        etxt1 =  findViewById(R.id.etxt1);
        etxt2 =  findViewById(R.id.etxt2);
        etxt3 =  findViewById(R.id.etxt3);
        etxt4 =  findViewById(R.id.etxt4);
        TextView gram1Text =  findViewById(R.id.txt1_1);
        TextView gram2Text =  findViewById(R.id.txt2_1);
        TextView gram3Text =  findViewById(R.id.txt3_1);
        TextView gram4Text =  findViewById(R.id.txt4_1);
        marks =  findViewById(R.id.marks);
        btnnext =  findViewById(R.id.next);
        Button btnExe =  findViewById(R.id.exe);
        Button btnVerify =  findViewById(R.id.verify);

        // Shows the full time before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without scoring. The text keeps its last value, so
        // verify stays blocked until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState instead, which avoids a
        // second timer.
        if(savedInstanceState ==null)
            startTimer();
        // FLAG_SECURE blocks screenshots and screen recording of the exam.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        tail=findViewById(R.id.tail);
        gram1Text.setText(Ex_2015_Start.gram_1);
        gram2Text.setText(Ex_2015_Start.gram_2);
        gram3Text.setText(Ex_2015_Start.gram_3);
        gram4Text.setText(Ex_2015_Start.gram_4);

        etxt1.setHint(Ex_2015_Start.verb_1);
        etxt2.setHint(Ex_2015_Start.verb_2);
        etxt3.setHint(Ex_2015_Start.verb_3);
        etxt4.setHint(Ex_2015_Start.verb_4);
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
    }
    /**
     * Two-stage button: the first press scores, stops the timer and relabels the button; once it
     * carries the Arabic label, a press opens the next question set. The timer's onFinish sets the
     * same label, so after a time-out one press moves on.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(this,Ex_2015_Grammar_2.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        Intent i = new Intent(this, LangExams.class);
        startActivity(i);
    }
    /**
     * The gate accepts either the relabelled next button or the "Time Over" text set by onFinish.
     * Each field whose text differs from its key is turned yellow and overwritten with the key;
     * fields already correct keep their colour.
     */
    public void verify(View view) {
        // Correct answers are revealed only after scoring or when time is over. The fields are
        // then disabled.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
                if (!etxt1.getText().toString().equals(Ex_2015_Start.v1_ans)) {
                    etxt1.setBackgroundColor(Color.YELLOW);
                    etxt1.setText(Ex_2015_Start.v1_ans);
                    yellow1 = true;
                }
                if (!etxt2.getText().toString().equals(Ex_2015_Start.v2_ans)) {
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText(Ex_2015_Start.v2_ans);
                    yellow2 = true;
                }
                if (!etxt3.getText().toString().equals(Ex_2015_Start.v3_ans)) {
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText(Ex_2015_Start.v3_ans);
                    yellow3 = true;
                }
                if (!etxt4.getText().toString().equals(Ex_2015_Start.v4_ans)) {
                    etxt4.setBackgroundColor(Color.YELLOW);
                    etxt4.setText(Ex_2015_Start.v4_ans);
                    yellow4 = true;
                }
                etxt1.setEnabled(false);
                etxt2.setEnabled(false);
                etxt3.setEnabled(false);
                etxt4.setEnabled(false);
            }
    }

    /**
     * Each field gets exactly one of green or red, because each pair of checks is complementary.
     * Comparison is exact String.equals, so case, spaces and punctuation must match the key.
     */
    public void calculate() {
        SharedPreferences sharedPref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        if (etxt1.getText().toString().equals(Ex_2015_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // reads for the total below already see these values.
            editor.putInt("2015_Gram1", 1);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2015_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram1", 0);
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2015_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Gram2", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2015_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2015_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Gram3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2015_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram3", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2015_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_Gram4", 1);
            // commit writes synchronously; the stored value is visible to the total either way.
            editor.commit();
            green4 = true;
        }
        if (!etxt4.getText().toString().equals(Ex_2015_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2015_Gram4", 0);
            editor.commit();
            red4 = true;
        }
        // Total is the sum of the four stored 0/1 values; for example correct, wrong, correct,
        // correct gives 1+0+1+1 = 3, shown as "3/4 " followed by the Arabic word.
        int totalMarks = sharedPref.getInt("2015_Gram1", 0) + sharedPref.getInt("2015_Gram2", 0) + sharedPref.getInt("2015_Gram3", 0) + sharedPref.getInt("2015_Gram4", 0);
        marks.setText(Integer.toString(totalMarks) + "/4 "+"درجة");
        // Disabling all fields prevents edits after scoring; onSaveInstanceState captures this
        // through isEnabled.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }
    private void startTimer() {
        // The deadline is taken from the current remaining time, so a restarted timer keeps the
        // original end.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, counting down from the remaining time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This exact text is what verify checks, so it must stay identical in both places.
                mTextViewCountDown.setText("Time Over");
                // Time-out scores whatever the user has typed so far, the same as pressing next.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Integer division truncates; for example 125000 ms gives 125 s, which is 2 minutes and 5
        // seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live enabled state here rather than tracking it at each disable call.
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
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the Arabic next label itself.
        outState.putString("التالي",btnnext.getText().toString() );
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring the label also restores which stage next is in and whether verify is allowed.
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

        // Repainting goes in order yellow, green, red, then red combined with yellow, so the last
        // matching rule decides. A field that was scored red and then revealed ends yellow. A
        // green field is never yellow, because verify skips fields that already match the key.
        if(yellow1 == true && red1 != true)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 == true && red2 != true)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 == true && red3 != true)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(yellow4 == true && red4 != true)
            etxt4.setBackgroundColor(Color.YELLOW);

        if(green1 == true)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2 == true)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3 == true)
            etxt3.setBackgroundColor(Color.GREEN);
        if(green4 == true)
            etxt4.setBackgroundColor(Color.GREEN);

        if(red1 == true && yellow1 != true)
            etxt1.setBackgroundColor(Color.RED);
        if(red2 == true && yellow2 != true)
            etxt2.setBackgroundColor(Color.RED);
        if(red3 == true && yellow3 != true)
            etxt3.setBackgroundColor(Color.RED);
        if(red4 == true && yellow4 != true)
            etxt4.setBackgroundColor(Color.RED);

        if(red1 == true && yellow1 == true)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 == true && yellow2 == true)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 == true && yellow3 == true)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(red4 == true && yellow4 == true)
            etxt4.setBackgroundColor(Color.YELLOW);

        // Shows the saved remaining time immediately, before any restarted timer ticks.
        updateCountDownText();
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved deadline; for example a deadline 40000
            // ms ahead of now restarts the timer at 00:40.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; fields saved as enabled are left as the layout creates them.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);
        if (!edit4)
            etxt4.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and the onFinish scoring from touching views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
