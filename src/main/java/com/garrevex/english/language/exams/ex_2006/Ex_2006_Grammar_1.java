/*
 * Runs a timed grammar exercise with seven graded blanks. onCreate fills the prompt texts and
 * field hints from static strings on Ex_2006_Start and starts a five-minute countdown. Grading
 * happens on the first press of the next button or when the countdown ends. calculate colors each
 * field green or red, stores 1 or 0 per blank in the LangExams preferences and shows the sum out
 * of seven, and verify can then fill in the expected answers in yellow. The button label and the
 * counter text also act as state, and the colors, locks, label, mark and timer values go through
 * the saved-instance Bundle so a recreated screen looks the same.
 */
package com.garrevex.english.language.exams.ex_2006;

import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.gram_1;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.gram_2;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.gram_3;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v11_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v1_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v2_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v3_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v4_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v5_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v6_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.v7_ans;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.verb_1;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.verb_10;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.verb_2;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.verb_3;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.verb_4;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.verb_5;
import static com.garrevex.english.language.exams.ex_2006.Ex_2006_Start.verb_9;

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

public class Ex_2006_Grammar_1 extends AppCompatActivity {

    /**
     * There are eight input fields, but etxt4 is hidden and disabled in onCreate and never graded,
     * so only etxt1-3 and etxt5-8 count toward the seven marks.
     */
    private EditText etxt1, etxt2, etxt3, etxt4, etxt5, etxt6, etxt7, etxt8;
    /**
     * Enabled state of each field, filled only when state is saved and read back on restore; these
     * flags are not kept in sync at other times.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8;

    private Button btnnext;
    /**
     * calculate sets either the green or the red flag for each graded field, depending on the
     * result, and verify sets the yellow flags when it overwrites a field with its answer; the
     * index 4 flags are never set and stay false.
     */
    private boolean green1,green2,green3,green4,green5,green6,green7;
    private boolean   red1,red2,red3,red4,red5,red6,red7;
    private boolean   yellow1,yellow2,yellow3,yellow4,yellow5,yellow6,yellow7;
    private TextView marks;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True from startTimer until the timer is cancelled or finishes; it is saved so a recreated
     * activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick and shown by updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock deadline, set to the current time plus the remaining time at start; on restore
     * the remaining time is recomputed from it.
     */
    private long mEndTime;
    /**
     * 300000 ms is five minutes, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000L;
    View tail;
    View header ;
    /**
     * Flags for the eighth field, declared apart from the others but used in the same way.
     */
    private boolean yellow8 =false, red8 =false, green8 =false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);
        etxt5 = (EditText) findViewById(R.id.etxt5);
        etxt6 = (EditText) findViewById(R.id.etxt6);
        etxt7 = (EditText) findViewById(R.id.etxt7);
        etxt8 = (EditText) findViewById(R.id.etxt8);
        TextView txtGram1 = (TextView) findViewById(R.id.txt1_1);
        TextView txtGram2 = (TextView) findViewById(R.id.txt2_1);
        TextView txtGram3 = (TextView) findViewById(R.id.txt3_1);
        TextView txtGram4 = (TextView) findViewById(R.id.txt4_1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        Button exeButton = (Button) findViewById(R.id.exe);
        Button verifyButton = (Button) findViewById(R.id.verify);


        // The fourth field is not part of this exercise: it is hidden and locked, and it gets no
        // hint and no answer.
        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);
        // Shows 05:00 at once so the counter is not blank before the first tick.
        updateCountDownText();
        // Tapping the counter stops the timer without grading. Because onFinish then never runs,
        // the counter keeps its last shown time and only the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start launches the timer here. On recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was running, so starting it here as well would
        // leave two timers running.
        if (savedInstanceState == null) {
            startTimer();

        }
        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);

        // txtGram2 gets no text; the three prompt strings go to the first, third and fourth prompt
        // views.
        txtGram1.setText(gram_1);
        txtGram3.setText(gram_2);
        txtGram4.setText(gram_3);
        // Hints come from verb_1-5, verb_9 and verb_10, skipping the hidden fourth field, in the
        // same field order as the answers v1_ans-v7_ans used by calculate and verify.
        etxt1.setHint(verb_1);
        etxt2.setHint(verb_2);
        etxt3.setHint(verb_3);
        etxt5.setHint(verb_4);
        etxt6.setHint(verb_5);
        etxt7.setHint(verb_9);
        etxt8.setHint(verb_10);

        // Opens the soft keyboard on the first field so typing can start right away.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
    }







    /**
     * The button has two states, chosen by its label. The first press grades, relabels the button
     * and cancels the timer so onFinish cannot grade a second time. A later press, or any press
     * after time ran out, opens the second grammar part; the label is saved in the Bundle, so this
     * state survives recreation.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2006_Grammar_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }




    /**
     * Returns to the exams list by starting LangExams on top; this screen itself is not finished.
     */
    public void  toexams(View v){
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);

    }






    /**
     * Answers are revealed only after grading: either the button already shows the next label, or
     * the counter shows the exact text set in onFinish. The fields are disabled only then,
     * so a press before grading leaves them open.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field is overwritten with its expected answer and turned yellow. Stored
            // marks are left unchanged because calculate has already run, and correct fields keep
            // their green background.
            if (!etxt1.getText().toString().equals(v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v1_ans);
                yellow1=true;
            }

            if (!etxt2.getText().toString().equals(v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v2_ans);
                yellow2=true;
            }
            // The third blank accepts either v3_ans or v11_ans, the same rule calculate uses;
            // v3_ans is the one shown.
            if (!etxt3.getText().toString().equals(v3_ans) && !etxt3.getText().toString().equals(v11_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v3_ans);
                yellow3=true;
            }
            if (!etxt5.getText().toString().equals(v4_ans)) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(v4_ans);
                yellow5=true;

            }
            if (!etxt6.getText().toString().equals(v5_ans)) {
                etxt6.setBackgroundColor(Color.YELLOW);
                etxt6.setText(v5_ans);
                yellow6=true;

            }
            if (!etxt7.getText().toString().equals(v6_ans)) {
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(v6_ans);
                yellow7=true;

            }
            if (!etxt8.getText().toString().equals(v7_ans)) {
                etxt8.setBackgroundColor(Color.YELLOW);
                etxt8.setText(v7_ans);
                yellow8=true;

            }




            // Locks the fields so the revealed answers cannot be edited; the enabled flags saved
            // in onSaveInstanceState keep them locked after recreation.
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
     * Grades the seven graded blanks with exact, case-sensitive String.equals, so an extra space
     * or a different letter case counts as wrong. Each field has two complementary checks, so
     * exactly one of them runs. A match writes 1 to the field's key and turns it green; a mismatch
     * writes 0 and turns it red.
     */
    public void calculate() {
        // Results go to the LangExams preferences file under 2006_Gram keys, with no 2006_Gram4,
        // and overwrite any earlier attempt.
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
         if (etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram1", 1);
             green1=true;
            // The same editor is reused throughout, and every apply or commit writes all changes
            // queued on it so far.
            editor.apply();
        }


        if (!etxt1.getText().toString().equals(v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram1", 0);
            red1=true;
            editor.apply();
        }

        if (etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram2", 1);
            editor.apply();
            green2=true;
        }

        if (!etxt2.getText().toString().equals(v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram2", 0);
            editor.apply();
            red2=true;
        }

        // Either of the two accepted answers scores the third blank.
        if (etxt3.getText().toString().equals(v3_ans) ||etxt3.getText().toString().equals(v11_ans) ) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram3", 1);
            green3=true;
            editor.apply();
        }

        if (!etxt3.getText().toString().equals(v3_ans)&&   !etxt3.getText().toString().equals(v11_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram3", 0);
            editor.apply();
            red3=true;
        }


        if (etxt5.getText().toString().equals(v4_ans)) {
            etxt5.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram5", 1);
            // From here on the editor is flushed with commit, which writes to disk synchronously,
            // instead of apply; both update the in-memory values that the total below reads.
            editor.commit();
            green5=true;
        }

        if (!etxt5.getText().toString().equals(v4_ans)) {
            etxt5.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram5", 0);
            editor.commit();
            red5=true;
        }

        if (etxt6.getText().toString().equals(v5_ans)) {
            etxt6.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram6", 1);
            editor.commit();
            green6=true;
        }

        if (!etxt6.getText().toString().equals(v5_ans)) {
            etxt6.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram6", 0);
            editor.commit();
            red6=true;
        }

        if (etxt7.getText().toString().equals(v6_ans)) {
            etxt7.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram7", 1);
            editor.commit();
            green7=true;
        }

        if (!etxt7.getText().toString().equals(v6_ans)) {
            etxt7.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram7", 0);
            editor.commit();
            red7=true;
        }

        if (etxt8.getText().toString().equals(v7_ans)) {
            etxt8.setBackgroundColor(Color.GREEN);
            editor.putInt("2006_Gram8", 1);
            editor.commit();
            green8=true;
        }

        if (!etxt8.getText().toString().equals(v7_ans)) {
            etxt8.setBackgroundColor(Color.RED);
            editor.putInt("2006_Gram8", 0);
            editor.commit();
            red8=true;
        }


        // The total is read back from preferences rather than counted from the flags. Each key has
        // just been written with 0 or 1, so the sum lies in 0..7; for example, five matches and
        // two mismatches give 5 and the text 5/7 followed by the Arabic suffix.
        int totalMarks = sharedPreferences.getInt("2006_Gram1", 0)+
                sharedPreferences.getInt("2006_Gram2", 0)+
                sharedPreferences.getInt("2006_Gram3", 0)+
                sharedPreferences.getInt("2006_Gram5", 0)+
                sharedPreferences.getInt("2006_Gram6", 0)+
                sharedPreferences.getInt("2006_Gram7", 0)+
                sharedPreferences.getInt("2006_Gram8", 0)    ;

        marks.setText(Integer.toString(totalMarks) + "/7 درجة");

        // After this every field stays locked, so the mark shown matches the text in the fields
        // until verify replaces the wrong answers.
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
     * Builds a new timer from the current remaining time, so the same method serves both the first
     * start and a restart after recreation; the deadline is set first so a save that comes right
     * after still has it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once per second; each tick stores the time left and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }


            @Override
            public void onFinish() {
                // Running out of time grades automatically. verify checks for the exact text Time
                // Over, and setting the button label makes the next press navigate instead of
                // grading a second time.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 125000 ms is 125 s, which gives 2 and
        // 5 and the text 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormat = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormat);
    }

    @Override

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Enabled state is read from the views at save time so that restore can relock any field
        // that grading or verify had locked.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();
        edit5=etxt5.isEnabled();
        edit6=etxt6.isEnabled();
        edit7=etxt7.isEnabled();
        edit8=etxt8.isEnabled();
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
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);
        outState.putBoolean("yellow5",yellow5);
        outState.putBoolean("yellow6",yellow6);
        outState.putBoolean("yellow7",yellow7);
        outState.putBoolean("yellow8",yellow8);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("green7",green7);
        outState.putBoolean("green8",green8);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
        outState.putBoolean("red7",red7);
        outState.putBoolean("red8",red8);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The Arabic label text is also used as the Bundle key for the button label.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override

    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);


        // Restoring the label matters because next and verify both compare against it to tell
        // whether grading has already happened.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        yellow5=savedInstanceState.getBoolean("yellow5");
        yellow6=savedInstanceState.getBoolean("yellow6");
        yellow7=savedInstanceState.getBoolean("yellow7");
        yellow8=savedInstanceState.getBoolean("yellow8");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");
        green7=savedInstanceState.getBoolean("green7");
        green8=savedInstanceState.getBoolean("green8");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");
        red7=savedInstanceState.getBoolean("red7");
        red8=savedInstanceState.getBoolean("red8");

        // Colors are reapplied in passes, and later passes win: yellow-only, then green, then
        // red-only, then red together with yellow. A field graded red and later revealed by verify
        // has both flags, so it ends yellow, as it looked before recreation.
        if (yellow1 && !red1) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3) { etxt3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 && !red4) { etxt4.setBackgroundColor(Color.YELLOW);}
        if (yellow5 && !red5) { etxt5.setBackgroundColor(Color.YELLOW);}
        if (yellow6 && !red6) { etxt6.setBackgroundColor(Color.YELLOW);}
        if (yellow7 && !red7) { etxt7.setBackgroundColor(Color.YELLOW);}
        if (yellow8 && !red8) { etxt8.setBackgroundColor(Color.YELLOW);}

        if(green1){ etxt1.setBackgroundColor(Color.GREEN);}
        if(green2){ etxt2.setBackgroundColor(Color.GREEN);}
        if(green3){ etxt3.setBackgroundColor(Color.GREEN);}
        if(green4){ etxt4.setBackgroundColor(Color.GREEN);}
        if(green5){ etxt5.setBackgroundColor(Color.GREEN);}
        if(green6){ etxt6.setBackgroundColor(Color.GREEN);}
        if(green7){ etxt7.setBackgroundColor(Color.GREEN);}
        if(green8){ etxt8.setBackgroundColor(Color.GREEN);}

        if (red1 && !yellow1) { etxt1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2) { etxt2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3) { etxt3.setBackgroundColor(Color.RED);}
        if (red4 && !yellow4) { etxt4.setBackgroundColor(Color.RED);}
        if (red5 && !yellow5) { etxt5.setBackgroundColor(Color.RED);}
        if (red6 && !yellow6) { etxt6.setBackgroundColor(Color.RED);}
        if (red7 && !yellow7) { etxt7.setBackgroundColor(Color.RED);}
        if (red8 && !yellow8) { etxt8.setBackgroundColor(Color.RED);}

        if (red1 && yellow1) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3 && yellow3) { etxt3.setBackgroundColor(Color.YELLOW);}
        if (red4 && yellow4) { etxt4.setBackgroundColor(Color.YELLOW);}
        if (red5 && yellow5) { etxt5.setBackgroundColor(Color.YELLOW);}
        if (red6 && yellow6) { etxt6.setBackgroundColor(Color.YELLOW);}
        if (red7 && yellow7) { etxt7.setBackgroundColor(Color.YELLOW);}
        if (red8 && yellow8) { etxt8.setBackgroundColor(Color.YELLOW);}




        // Redraws the counter from the saved time left, which replaces any Time Over text. After
        // recreation, verify therefore relies on the restored button label, which onFinish had
        // also set.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");

            // Remaining time is rebuilt from the wall-clock deadline so time spent during
            // recreation still counts: a deadline 60000 ms after the current time gives 01:00 on
            // the next tick.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");
        edit7=savedInstanceState.getBoolean("edit7");
        edit8=savedInstanceState.getBoolean("edit8");

        // These checks only disable fields; a field saved as enabled keeps whatever state it has
        // after recreation.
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



    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from reaching this destroyed instance. After a
        // rotation the new instance runs its own timer, so without this the exercise could be
        // graded twice.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
