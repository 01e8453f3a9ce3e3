/*
 * Runs a five-minute fill-in exercise: onCreate shows three prompts with hint texts taken from
 * static fields of Ex_2017_Start, hides the fourth prompt and field, and starts a countdown.
 * Scoring happens in calculate, which is reached from the first tap on the next button or when the
 * timer finishes. It colours each field, stores a 0 or 1 per item in the GazeeraExams shared
 * preferences and shows the sum. After scoring, verify can write the expected answers into wrong
 * fields. Colour flags, enabled states, the marks text, the button label and the timer end time
 * are saved across recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.language.gazeera.ex_2017;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2017_Grammar_2 extends AppCompatActivity {
    /**
     * Five minutes in milliseconds, so the counter first reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Enabled state of each field, captured only in onSaveInstanceState so that disabled fields
     * stay locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Colour flags per field, set by verify and calculate. View backgrounds are not saved here, so
     * these flags are what onRestoreInstanceState uses to repaint the fields.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header,tail;

    /**
     * mEndTime is a wall-clock deadline in milliseconds. It lets a restored timer subtract the
     * time that passed while the activity was being recreated.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS,mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1= findViewById(R.id.etxt1);
        etxt2= findViewById(R.id.etxt2);
        etxt3= findViewById(R.id.etxt3);
        etxt4= findViewById(R.id.etxt4);

        TextView txt1_1 = findViewById(R.id.txt1_1);
        TextView txt2_1 = findViewById(R.id.txt2_1);
        TextView txt3_1 = findViewById(R.id.txt3_1);
        TextView txt4_1 = findViewById(R.id.txt4_1);


        marks = findViewById(R.id.marks);
        btnnext =findViewById(R.id.next);

        Button exe=findViewById(R.id.exe);
        Button verify=findViewById(R.id.verify);

        updateCountDownText();

        // Tapping the counter stops the countdown without scoring. The display stays at its last
        // value and onFinish never runs.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time instead, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
        // Marks the window secure, which blocks screenshots and display on non-secure screens
        // while the exercise is open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail=findViewById(R.id.tail);

        txt1_1.setText(Ex_2017_Start.gram_5);
        txt2_1.setText(Ex_2017_Start.gram_6);
        txt3_1.setText(Ex_2017_Start.gram_7);
        txt4_1.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_2017_Start.verb_5);
        etxt2.setHint(Ex_2017_Start.verb_6);
        etxt3.setHint(Ex_2017_Start.verb_7);
        etxt4.setVisibility(View.INVISIBLE);
    }



    /**
     * A two-step button: the first tap scores, stops the timer and swaps the label, and the next
     * tap, which now sees that label, opens Ex_2017_Prefix.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2017_Prefix.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view){startActivity(new Intent(this,GazeeraExams.class));}

    public void verify(View view) {
        // Answers are only revealed after scoring or after time runs out; before that this leaves
        // the fields open. Each wrong field gets the expected answer and a yellow background.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!etxt1.getText().toString().equals(Ex_2017_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2017_Start.v5_ans); yellow1=true;
            }
            if (!etxt2.getText().toString().equals(Ex_2017_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2017_Start.v6_ans);yellow2=true;
            }
            if (!etxt3.getText().toString().equals(Ex_2017_Start.v7_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2017_Start.v7_ans);yellow3=true;
            }
            if (!etxt4.getText().toString().equals(Ex_2017_Start.v8_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2017_Start.v8_ans);yellow4=true;
            }
            etxt1.setEnabled(false); etxt2.setEnabled(false);
            etxt3.setEnabled(false); etxt4.setEnabled(false);
        }
    }

    public void calculate(){
        // Each item is checked once for equality and once for inequality, so exactly one branch
        // runs per field and its key is always rewritten to 1 or 0.
        SharedPreferences sp=getSharedPreferences("GazeeraExams",0);
        SharedPreferences.Editor spe=sp.edit();


        if (etxt1.getText().toString().equals(Ex_2017_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            spe.putInt("2017_Gram5", 1);
            green1=true;
            spe.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2017_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            spe.putInt("2017_Gram5", 0);
            red1=true;
            spe.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2017_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            spe.putInt("2017_Gram6", 1);
            spe.apply();
            green2=true;}

        if (!etxt2.getText().toString().equals(Ex_2017_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            spe.putInt("2017_Gram6", 0);
            spe.apply();
            red2=true;
        }
        if (etxt3.getText().toString().equals(Ex_2017_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            spe.putInt("2017_Gram7", 1);
            green3=true;
            spe.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2017_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            spe.putInt("2017_Gram7", 0);
            spe.apply();
            red3=true;
        }
        if (etxt4.getText().toString().equals(Ex_2017_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            spe.putInt("2017_Gram8", 1);
            green4=true;
            spe.apply();
        }
        if (!etxt4.getText().toString().equals(Ex_2017_Start.v8_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            spe.putInt("2017_Gram8", 0);
            spe.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written. For example, if the first three are right and the fourth is wrong, this
        // gives 1+1+1+0 = 3.
        int result=sp.getInt("2017_Gram5",0)+sp.getInt("2017_Gram6",0)+sp.getInt("2017_Gram7",0)+sp.getInt("2017_Gram8",0);
        marks.setText(Integer.toString(result)+"/3 درجة");

        // Fields are locked after scoring. onSaveInstanceState reads this state back through
        // isEnabled.
        etxt1.setEnabled(false); etxt2.setEnabled(false);
        etxt3.setEnabled(false); etxt4.setEnabled(false);
    }

    private void startTimer() {
        // The deadline is recorded before the timer starts so that a save at any moment can store
        // it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time so that a save holds an
        // up-to-date value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time scores the answers and sets the same label as a manual
                // submit, so the next tap moves on. verify also accepts the "Time Over" text as
                // permission to reveal answers.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits the milliseconds into whole minutes and seconds. For example, 125400 ms gives 125 s,
     * which is 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are copied into fields first so that the same values are written to
        // the bundle.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

        // The end time is saved even when the timer is stopped, but restore reads it only if
        // timerRunning was true.
        outState.putLong("endTime",mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself, and restore reads
        // it back with that same key.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 =savedInstanceState.getBoolean("yellow1");
        yellow2 =savedInstanceState.getBoolean("yellow2");
        yellow3 =savedInstanceState.getBoolean("yellow3");
        yellow4 =savedInstanceState.getBoolean("yellow4");

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");


        // The four passes run in order, so later passes win. A field flagged both red and yellow
        // ends up yellow, which is the state verify leaves after a wrong scored answer. A field
        // flagged only green or only red shows that colour.
        if(yellow1&&!red1)etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2)etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)etxt3.setBackgroundColor(Color.YELLOW);
        if(yellow4&&!red4)etxt4.setBackgroundColor(Color.YELLOW);

        if(green1)etxt1.setBackgroundColor(Color.GREEN);
        if(green2)etxt2.setBackgroundColor(Color.GREEN);
        if(green3)etxt3.setBackgroundColor(Color.GREEN);
        if(green4)etxt4.setBackgroundColor(Color.GREEN);

        if(red1&&!yellow1)etxt1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)etxt2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)etxt3.setBackgroundColor(Color.RED);
        if(red4&&!yellow4)etxt4.setBackgroundColor(Color.RED);

        if(red1&&yellow1)etxt1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)etxt2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)etxt3.setBackgroundColor(Color.YELLOW);
        if(red4&&yellow4)etxt4.setBackgroundColor(Color.YELLOW);

        // Redraws the counter from the saved remaining time before any restart, so a stopped timer
        // shows its frozen value.
        updateCountDownText();

        // The remaining time is recomputed from the wall clock. For example, if the saved end is
        // 90000 ms after now, the new timer runs for 90000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is applied, since fields start enabled from the layout.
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
        // Cancelling here stops later ticks or onFinish from updating views and preferences of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
