/*
 * Runs a timed four-question grammar quiz on one screen. Question texts, verb hints and expected
 * answers are read from static fields of Ex_2018_Start. A five-minute CountDownTimer runs
 * alongside the fields, and either the next button or the timer's end calls calculate().
 * calculate() colours each field green or red, stores a 0 or 1 per question in the "GazeeraExams"
 * preferences, shows the sum and locks the fields. verify() can then reveal the correct answers in
 * yellow. The button label doubles as the "graded" state, and the colour flags, enabled states and
 * timer values are saved so onRestoreInstanceState can rebuild the screen after recreation.
 */
package com.garrevex.english.language.gazeera.ex_2018;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2018_Grammar_1 extends AppCompatActivity {

    /**
     * The four EditTexts map one-to-one to questions 1–4 and to the v1_ans–v4_ans answers.
     */
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView mTextViewCountDown;
    private TextView marks;
    private Button btnnext;
    private CountDownTimer mCountDownTimer;
    /**
     * The edit flags hold each field's enabled state at save time.
     */
    private boolean mTimerRunning, edit1,edit2,edit3,edit4;
    /**
     * The yellow flags are set by verify() when a wrong entry was replaced by the correct answer.
     */
    private boolean yellow1,yellow2,yellow3,yellow4;
    /**
     * The red and green flags are set by calculate() for wrong and right answers. No code clears
     * them, so they only ever turn on.
     */
    private boolean red1,red2,red3,red4;
    private boolean green1,green2,green3,green4;

    /**
     * Updated on every tick. It is what the display shows and what gets saved.
     */
    private long mTimeLeftInMillis;
    /**
     * Wall-clock deadline. It lets a restored screen subtract the time that passed while the
     * activity was being recreated.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 300000; //five minutes

    View header,tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        // Starts at the full 300000 ms. On recreation, onRestoreInstanceState runs after onCreate
        // and overwrites it with the saved value.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView gram1 = findViewById(R.id.txt1_1);
        TextView gram2 = findViewById(R.id.txt2_1);
        TextView gram3 = findViewById(R.id.txt3_1);
        TextView gram4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        Button verify = findViewById(R.id.verify);

        // Shows 05:00 before the first tick: 300000 ms is 300 s, which is 5 minutes and 0 seconds.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading and clears mTimerRunning.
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
        // it with the remaining time, and starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
        // FLAG_SECURE stops screenshots and screen recording of the quiz while it is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(Ex_2018_Grammar_1.this, etxt1);
        etxt1.requestFocus();


        tail=findViewById(R.id.tail);


        // These static fields must already be filled by Ex_2018_Start before this screen opens.
        // The hints show the verb each blank expects.
        gram1.setText(Ex_2018_Start.gram_1);
        gram2.setText(Ex_2018_Start.gram_2);
        gram3.setText(Ex_2018_Start.gram_3);
        gram4.setText(Ex_2018_Start.gram_4);

        etxt1.setHint(Ex_2018_Start.verb_1);
        etxt2.setHint(Ex_2018_Start.verb_2);
        etxt3.setHint(Ex_2018_Start.verb_3);
        etxt4.setHint(Ex_2018_Start.verb_4);

    }

    /**
     * Two-step button: the first press grades, stops the timer and relabels the button; a press
     * with that label opens Ex_2018_Grammar_2. The check is an exact string match, so the label
     * must match the text set in next() and in onFinish.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(Ex_2018_Grammar_1.this, Ex_2018_Grammar_2.class  );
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
        Intent i = new Intent(Ex_2018_Grammar_1.this,GazeeraExams.class);
        startActivity(i);
    }

    public void verify(View view) {

        // Answers are revealed only after grading or when time is over. The fields are then
        // disabled.
        if (btnnext.getText().toString().equals("التالي") ||mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Comparison uses equals, so it is exact and case-sensitive, and stray spaces count as
            // wrong. A field graded green already equals its answer and is left green. A second
            // call finds every field matching and changes nothing.
            if (!etxt1.getText().toString().equals(Ex_2018_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2018_Start.v1_ans);
                yellow1= true;
            }
            if (!etxt2.getText().toString().equals(Ex_2018_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2018_Start.v2_ans);
                yellow2=true;
            }
            if (!etxt3.getText().toString().equals(Ex_2018_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2018_Start.v3_ans);
                yellow3=true;
            }
            if (!etxt4.getText().toString().equals(Ex_2018_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2018_Start.v4_ans);
                yellow4=true;
            }
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }

    /**
     * Each field is tested by two complementary conditions, so exactly one branch runs per field.
     * Every key is rewritten on each call, so the stored score reflects only this attempt.
     */
    public void calculate(){

        SharedPreferences sharedPreferences = getSharedPreferences("GazeeraExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if (etxt1.getText().toString().equals(Ex_2018_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Gram1", 1);
            green1 =true;
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // reads below already see the new values.
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2018_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2018_Gram1", 0);
            red1=true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2018_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Gram2", 1);
            editor.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().equals(Ex_2018_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2018_Gram2", 0);
            editor.apply();
            red2=true;
        }
        if (etxt3.getText().toString().equals(Ex_2018_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Gram3", 1);
            green3=true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2018_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2018_Gram3", 0);
            editor.apply();
            red3=true;
        }
        if (etxt4.getText().toString().equals(Ex_2018_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_Gram4", 1);
            // commit() writes synchronously. Either way the four keys hold 0 or 1 before they are
            // summed.
            editor.commit();
            green4=true;
        }
        if (!etxt4.getText().toString().equals(Ex_2018_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2018_Gram4", 0);
            editor.commit();
            red4 = true;
        }
        // The score is the sum of the four stored values. For example, questions 1, 3 and 4 right
        // gives 1+0+1+1 = 3, shown as "3/4".
        int result =  (sharedPreferences.getInt("2018_Gram1", 0))
                + sharedPreferences.getInt("2018_Gram2", 0) +
                sharedPreferences.getInt("2018_Gram3", 0)+
                sharedPreferences.getInt("2018_Gram4", 0);
        marks.setText(Integer.toString(result)+"/4 درجة");

        // Fields stay locked after grading. verify() may then only overwrite their text
        // programmatically.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    private void startTimer() {
        // Saves the deadline as now plus remaining time, so the countdown can resume accurately
        // after recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The "Time Over" text is one of the two conditions verify() accepts. It is set
                // before calculate() so the screen shows the timeout while grading.
                mTextViewCountDown.setText("Time Over");
                calculate();
                // Relabels the button so the next press navigates instead of grading again.
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division truncates. For example, 125000 ms is 125 s, giving 2 minutes and 5
        // seconds, shown as "02:05"; 59999 ms shows as "00:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Enabled states are read at save time rather than tracked, so they reflect calculate()
        // and verify() at the moment of saving.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);
        savedInstanceState.putBoolean("edit4", edit4);
        savedInstanceState.putBoolean("yellow1", yellow1);
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);
        savedInstanceState.putBoolean("yellow4", yellow4);
        savedInstanceState.putBoolean("green1", green1);
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);
        savedInstanceState.putBoolean("green4", green4);

        savedInstanceState.putBoolean("red1", red1);
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);
        savedInstanceState.putBoolean("red4", red4);
        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark",marks.getText().toString() );
        // The button label is stored under a key equal to the label text that next() checks.
        savedInstanceState.putString("التالي",btnnext.getText().toString() );

    }

    /**
     * Runs after onCreate on recreation, so these values replace the defaults set there.
     */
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

        // Ordered passes settle each field's colour. A field with only yellow or only green shows
        // that colour, and one with only red shows red. A field both graded wrong and revealed has
        // red and yellow, and the final block turns it yellow.
        if (yellow1 && !red1 ) {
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
        if (green1 ) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ) {
            etxt3.setBackgroundColor(Color.GREEN);

        }
        if (green4 ) {
            etxt4.setBackgroundColor(Color.GREEN);

        }
        if (red1  && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3 ) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4 ) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3 ) {
            etxt3.setBackgroundColor(Color.YELLOW);

        }
        if (red4 && yellow4 ) {
            etxt4.setBackgroundColor(Color.YELLOW);

        }
        // Redraws the counter from the saved remaining time, so after a timeout it shows that time
        // rather than "Time Over". verify() then relies on the restored button label.
        updateCountDownText();
        // The remaining time is recomputed from the saved deadline. If the deadline is 120000 ms
        // after the moment of restore, the timer resumes at 02:00.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");
        // Only disables fields. Fields that were still enabled keep whatever state the layout
        // gives them.
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }
        if(!edit4){
            etxt4.setEnabled(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps the timer from firing onFinish, and through it calculate(), against a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
