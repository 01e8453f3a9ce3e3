/*
 * Runs a timed four-question grammar exercise. onCreate fills four prompts and answer hints from
 * static fields of Ex_2013_Start and starts a five-minute countdown, and the learner types verb
 * forms into four fields. Grading happens in calculate, reached from the first press of the next
 * button or from the timer's onFinish: it colours each field green or red, stores 0 or 1 per
 * question in the "LangExams" preferences and shows the summed mark. The next button's label
 * doubles as the graded flag, which next and verify both test, and colours, enabled states, label,
 * mark and timer deadline are saved and replayed across recreation.
 */
package com.garrevex.english.language.exams.ex_2013;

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

public class Ex_2013_Grammar_1 extends AppCompatActivity {
    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    View header,tail;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining countdown time in milliseconds; it starts at the full limit, is updated on every
     * tick and is recomputed from mEndTime on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (current time plus remaining time), kept so a recreated screen can
     * subtract the time that passed while it was being rebuilt.
     */
    private long mEndTime;
    /**
     * Records which colour each field received, yellow from verify and red or green from
     * calculate, so onRestoreInstanceState can repaint backgrounds; all start false, and the
     * initializer on yellow4 changes nothing.
     */
    private boolean yellow1,yellow2,yellow3,yellow4 =false, red1,red2,red3,red4, green1,green2,green3,green4;
    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1= (EditText) findViewById(R.id.etxt1);
        etxt2= (EditText) findViewById(R.id.etxt2);
        etxt3= (EditText) findViewById(R.id.etxt3);
        etxt4= (EditText) findViewById(R.id.etxt4);

        TextView txt1= (TextView) findViewById(R.id.txt1_1);
        TextView txt2= (TextView) findViewById(R.id.txt2_1);
        TextView txt3= (TextView) findViewById(R.id.txt3_1);
        TextView txt4= (TextView) findViewById(R.id.txt4_1);

        marks=(TextView) findViewById(R.id.marks);
        btnnext= (Button) findViewById(R.id.next);
        Button but_finish= (Button)findViewById(R.id.exe);
        Button but_verify= (Button)findViewById(R.id.verify);

        // Paints the counter from mTimeLeftInMillis, which here is still the full limit; on
        // recreation onRestoreInstanceState repaints it with the saved value.
        updateCountDownText();
        //أضغط على عداد الوقت لإيقافه
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling and clears mTimerRunning, so a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //ابدأ العداد عند فتح الصفحة لأول مرة فقط
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE marks the window content as secure, which blocks screenshots and display on
        // non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail=findViewById(R.id.tail);

        txt1.setText(Ex_2013_Start.gram_1);
        txt2.setText(Ex_2013_Start.gram_2);
        txt3.setText(Ex_2013_Start.gram_3);
        txt4.setText(Ex_2013_Start.gram_4);

        etxt1.setHint(Ex_2013_Start.verb_1);
        etxt2.setHint(Ex_2013_Start.verb_2);
        etxt3.setHint(Ex_2013_Start.verb_3);
        etxt4.setHint(Ex_2013_Start.verb_4);

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();


    }


    /**
     * Two-step button: while the label is not yet التالي, a press grades, stops the timer and
     * changes the label; the next press opens Ex_2013_Grammar_2. The label is saved and restored,
     * so the step survives recreation.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent = new Intent(Ex_2013_Grammar_1.this, Ex_2013_Grammar_2.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer keeps onFinish from running calculate a second time after
            // grading.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so a recreated screen does not restart the countdown.
            mTimerRunning=false;
        }
    }

    /**
     * Opens the exam list without finishing this activity, so it stays on the back stack.
     */
    public void toexams(View v){
        Intent intent = new Intent(Ex_2013_Grammar_1.this, LangExams.class);
        startActivity(intent);
    }

    /**
     * Each field whose text differs from its answer is painted yellow and overwritten with the
     * correct answer; matching fields keep the colour calculate gave them.
     */
    public void verify(View v){
        // Answers are revealed only after grading or once the counter shows "Time Over"; before
        // that this does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // The comparison is exact String.equals, so a different letter case or a trailing
            // space counts as wrong.
            if (!etxt1.getText().toString().equals(Ex_2013_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2013_Start.v1_ans);
                // Recorded so onRestoreInstanceState can repaint the field; when red and yellow
                // are both set, yellow wins there.
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equals(Ex_2013_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2013_Start.v2_ans);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().equals(Ex_2013_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2013_Start.v3_ans);
                yellow3 = true;
            }

            if (!etxt4.getText().toString().equals(Ex_2013_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2013_Start.v4_ans);
                yellow4 = true;
            }

            // Fields are locked only when answers are revealed, so verify before submitting leaves
            // the input open.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }


    /**
     * Grades each field by exact match and stores 1 or 0 under "2013_Gram1" to "2013_Gram4". The
     * mark is then read back from those keys, so each call overwrites all four results of any
     * earlier attempt.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // The match and mismatch tests are separate ifs, but they are complementary, so exactly
        // one of them runs for each field.
        if(etxt1.getText().toString().equals(Ex_2013_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram1", 1);
            green1 = true;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt calls below already see the new value.
            editor.apply();
        }

        if(!etxt1.getText().toString().equals(Ex_2013_Start.v1_ans)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram1", 0);
            red1 = true;
            editor.apply();
        }

        if(etxt2.getText().toString().equals(Ex_2013_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram2", 1);
            editor.apply();
            green2 = true;
        }else if(!etxt2.getText().toString().equals(Ex_2013_Start.v2_ans)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram2", 0);
            editor.apply();
            red2 = true;
        }


        if(etxt3.getText().toString().equals(Ex_2013_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram3", 1);
            green3 = true;
            editor.apply();
        }

        if(!etxt3.getText().toString().equals(Ex_2013_Start.v3_ans)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram3", 0);
            editor.apply();
            red3 = true;
        }


        if(etxt4.getText().toString().equals(Ex_2013_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram4", 1);
            // commit writes synchronously; either way the in-memory values are already current for
            // the sum below.
            editor.commit();
            green4 = true;
        }

        if(!etxt4.getText().toString().equals(Ex_2013_Start.v4_ans)){
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram4", 0);
            editor.commit();
            red4 = true;
        }



        // Each key holds 0 or 1, so the total ranges from 0 to 4; for example, three correct
        // fields give "3/4 درجة".
        int total = sharedPreferences.getInt("2013_Gram1", 0)+sharedPreferences.getInt("2013_Gram2", 0)+
                sharedPreferences.getInt("2013_Gram3", 0)+sharedPreferences.getInt("2013_Gram4", 0);
        marks.setText(Integer.toString(total)+"/4 درجة");

        // Disabling freezes the graded answers, and onSaveInstanceState reads this enabled state
        // back out.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the deadline in mEndTime.
     * The new timer replaces mCountDownTimer, so an earlier instance must already be cancelled or
     * it keeps ticking.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the remaining time on each tick lets onSaveInstanceState store it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // This text also lets verify reveal the answers.
                mTextViewCountDown.setText("Time Over");
                // Grades whatever is typed at expiry; the label change after it makes the next
                // press navigate.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Splits whole seconds into minutes and seconds: 125000 ms is 125 s, which is 2 minutes and 5
     * seconds, shown as "02:05". Fractions of a second are dropped.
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

        // Enabled states are read from the fields now, not tracked elsewhere, so they reflect
        // grading or revealing done up to this point.
        edit1= this.etxt1.isEnabled();
        edit2= this.etxt2.isEnabled();
        edit3= this.etxt3.isEnabled();
        edit4= this.etxt4.isEnabled();


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        //put the edittext enabling to save
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);


        //put the background color of edittext (yellow) to save
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);


        //put the background color of edittext( green) to save
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        //put the background color of edittext( red) to save
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

        // Saved so a restored running timer can compute its remaining time from the clock instead
        // of the last tick.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key equal to the label text, and onRestoreInstanceState
        // reads the same key.
        outState.putString("التالي",btnnext.getText().toString());


    }

    /**
     * Runs after onCreate has reset the views to their defaults, and replays the saved state onto
     * them.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label also restores whether next grades or navigates and whether verify
        // responds.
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


        // Colour blocks run in order, and later ones override earlier ones: yellow only, then
        // green, then red only, then red with yellow. With red1 and yellow1 both true, the first
        // and third blocks skip and the fourth paints yellow.
        if(yellow1==true && red1==false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2==true && red2==false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3==true && red3==false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        if(yellow4==true && red4==false) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }



        if(green1==true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }


        if(green2==true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }


        if(green3==true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }


        if(green4==true) {
            etxt4.setBackgroundColor(Color.GREEN);
        }


        if(red1==true && yellow1==false) {
            etxt1.setBackgroundColor(Color.RED);
        }


        if(red2==true && yellow2==false) {
            etxt2.setBackgroundColor(Color.RED);
        }


        if(red3==true && yellow3==false) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red4==true && yellow4==false) {
            etxt4.setBackgroundColor(Color.RED);
        }

        if(red1==true && yellow1==true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }


        if(red2==true && yellow2==true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(red3==true && yellow3==true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        if(red4==true && yellow4==true) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }


        // Repaints with the restored time, so a stopped timer keeps showing the value it had when
        // it stopped.
        updateCountDownText();
        // Only a running timer restarts, from the saved deadline minus now; for example, 60000 ms
        // left at save and 2000 ms of recreation leave 58000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Fields are only disabled here and never re-enabled, because onCreate already leaves them
        // enabled.
        if(edit1==false){
            etxt1.setEnabled(false);
        }


        if(edit2==false){
            etxt2.setEnabled(false);
        }


        if(edit3==false){
            etxt3.setEnabled(false);
        }


        if(edit4==false){
            etxt4.setEnabled(false);
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps later ticks and onFinish from running calculate and touching views
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
