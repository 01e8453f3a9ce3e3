/*
 * A timed grammar exercise: it shows four sentences and verb hints read from static fields of
 * Ex_2017_Start, takes four typed answers and scores them against that class's answer fields. A
 * five-minute CountDownTimer starts when the screen is first created. Scoring happens either when
 * the timer finishes or on the first press of the next button. calculate paints each field green
 * or red, stores 1 or 0 per item in the "LangExams" preferences and shows the total out of four.
 * The button's label then changes to the Arabic "next" text, and both next and verify read that
 * label as the "already scored" state.
 */
package com.garrevex.english.language.exams.ex_2017;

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

public class Ex_2017_Grammar_1 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3, etxt4;
    private Button btnnext;
    private TextView mTextViewCountDown, marks;
    private CountDownTimer mCountDownTimer;
    /**
     * The yellow, green and red flags record which colour each field was painted, so
     * onRestoreInstanceState can repaint it; the edit flags hold each field's enabled state only
     * while saving and restoring.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, yellow1, yellow2, yellow3, yellow4, green1, green2, green3, green4, red1, red2, red3, red4;
    View header, tail;
    /**
     * 300000 ms is five minutes, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * mEndTime is the wall-clock deadline (current time plus time left), kept so the remaining
     * time can be recomputed after the activity is recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS, mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView txtGram1 = findViewById(R.id.txt1_1);
        TextView txtGram2 = findViewById(R.id.txt2_1);
        TextView txtGram3 = findViewById(R.id.txt3_1);
        TextView txtGram4 = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button execute = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Shows the starting value before the first tick; after recreation onRestoreInstanceState
        // calls this again with the restored time.
        updateCountDownText();
        // Tapping the counter stops the countdown without scoring, and clearing mTimerRunning
        // keeps a recreation from restarting it.
        mTextViewCountDown.setOnClickListener(view -> { if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false; });
        // On recreation the timer is restarted from onRestoreInstanceState instead, and only if it
        // was running when state was saved.
        if (savedInstanceState == null) startTimer();//** Start the timer when you open the activity for the first time *//

        // FLAG_SECURE blocks screenshots and screen recording of this screen while the exercise is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        //***** Show keyboard automatically *****//
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();    //****** This is for auto show keyboard *******//

        tail = findViewById(R.id.tail);

        //****************************** Display sentences and verbs from Ex_2017_Start.java ******************************//
        txtGram1.setText(Ex_2017_Start.gram_1);
        txtGram2.setText(Ex_2017_Start.gram_2);
        txtGram3.setText(Ex_2017_Start.gram_3);
        txtGram4.setText(Ex_2017_Start.gram_4);

        // The verb for each blank is shown as the field's hint, so it disappears once the user
        // starts typing.
        etxt1.setHint(Ex_2017_Start.verb_1);
        etxt2.setHint(Ex_2017_Start.verb_2);
        etxt3.setHint(Ex_2017_Start.verb_3);
        etxt4.setHint(Ex_2017_Start.verb_4);
        //******************************************************************************************//
    }


    public void next(View view) {
        // The button label doubles as state: once it reads this text, answers have been scored and
        // a press moves on to the next grammar screen.
        if (btnnext.getText().toString().equals("التالي")) {
            Intent n = new Intent(this, Ex_2017_Grammar_2.class);
            startActivity(n);
        } else {
            // First press: score, relabel, then cancel the timer so onFinish cannot run calculate
            // a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent main = new Intent(this, LangExams.class);
        startActivity(main);
    }

    public void verify(View view) {

        //**************************************** Get answers from Ex_2017_Start.java ****************************************//
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is exact and case-sensitive; a wrong field has its text replaced by
            // the expected answer and turns yellow, covering the red from calculate, while correct
            // fields stay green.
            if (!etxt1.getText().toString().equals(Ex_2017_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2017_Start.v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2017_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2017_Start.v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2017_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2017_Start.v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2017_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2017_Start.v4_ans);
                yellow4 = true;
            }
            // Fields are locked once the answers are revealed.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
            //**************************************************************************************************************************//
        }
    }

    public void calculate() {
        // Scores persist in private preferences under one key per item, so they outlive this
        // screen.
        SharedPreferences sp = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //************ Check the answers ***************//
        if (etxt1.getText().toString().equals(Ex_2017_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Gram1", 1);//** Storing in Shared Preference **//
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2017_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Gram1", 0);//** Storing in Shared Preference **//
            red1 = true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2017_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Gram2", 1);//** Storing in Shared Preference **//
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2017_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Gram2", 0);//** Storing in Shared Preference **//
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2017_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Gram3", 1);//** Storing in Shared Preference **//
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2017_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2017_Gram3", 0);//** Storing in Shared Preference **//
            editor.apply();
            red3 = true;
        }
        // The last item uses commit, which writes synchronously, before the totals are read back.
        if (etxt4.getText().toString().equals(Ex_2017_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Gram4", 1);//** Storing in Shared Preference **//
            editor.commit();
            green4 = true;
        }
        if (!etxt4.getText().toString().equals(Ex_2017_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2017_Gram4", 0);//** Storing in Shared Preference **//
            editor.commit();
            red4 = true;
        }
        //*************************************************//
        int g1 = sp.getInt("2017_Gram1", 0);
        int g2 = sp.getInt("2017_Gram2", 0);
        int g3 = sp.getInt("2017_Gram3", 0);
        int g4 = sp.getInt("2017_Gram4", 0);

        int rezult = g1 + g2 + g3 + g4;

        marks.setText(Integer.toString(rezult) + "/4 " + "درجة");

        // After scoring the answers can no longer be edited.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    //**************** Start timer Method **************** //
    private void startTimer() {
        // The deadline is recorded before the timer starts so a later restore can work out how
        // much time is really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks every 1000 ms; each tick stores the remaining time so it can be saved,
        // and refreshes the display.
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

    //**************** Update count down Method **************** //
    private void updateCountDownText() {
        long remaining_time = mTimeLeftInMillis;

        // Whole seconds are split into minutes and seconds, e.g. 125000 ms gives 125 s, shown as
        // 02:05.
        int minutes = (int) (remaining_time / 1000) / 60;
        int seconds = (int) (remaining_time / 1000) % 60;
        String time_format = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(time_format);
    }

    //**************** Save Instance method **************** //
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //***************** is edit text enable or not? ***************//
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
        // The key happens to be the same Arabic text; it stores the current label, which next and
        // verify depend on.
        outState.putString("التالي", btnnext.getText().toString());

    }

    //**************** Restore Instance method **************** //
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label matters because it tells next and verify whether scoring has already
        // happened.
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

        // Repaint order decides the final colour. Yellow alone, then green, then red alone, and
        // last red with yellow becomes yellow again, so a revealed answer shows yellow even though
        // it was first scored red.
        if (yellow1 && !red1) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);
        if (yellow4 && !red4) etxt4.setBackgroundColor(Color.YELLOW);

        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);
        if (green4) etxt4.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);
        if (red4 && !yellow4) etxt4.setBackgroundColor(Color.RED);

        if (red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);
        if (red4 && yellow4) etxt4.setBackgroundColor(Color.YELLOW);

        updateCountDownText();

        // Remaining time is taken from the saved deadline, so time spent during recreation still
        // counts; e.g. a deadline 10 s ahead restarts the timer with 10000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //********* Restoring enable edit text ***********//
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Fields are only ever disabled here; one that was enabled keeps the state it was given
        // when the layout was created.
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
        // Cancelling stops later ticks or onFinish from updating views and running calculate after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
