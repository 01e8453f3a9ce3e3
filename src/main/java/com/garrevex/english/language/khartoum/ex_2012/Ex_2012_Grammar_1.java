/*
 * A timed five-minute exercise with four fill-in fields. The prompts, hints and expected answers
 * are read from static fields of Ex_2012_Start. Typed text is graded against those answers either
 * when the countdown ends or on the first press of the next button, and each field's 1/0 result is
 * stored in the "KhartoumExams" preferences. After grading, verify shows the expected text in each
 * wrong field. The timer deadline, field colours, field lock states, marks text and next button
 * label are saved across activity recreation and restored from there.
 */
package com.garrevex.english.language.khartoum.ex_2012;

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
import com.garrevex.english.language.khartoum.KhartoumExams;

import java.util.Locale;

/**
 * The text of the next button doubles as the grading state: any label other than "Next" means not
 * yet graded. verify and next() both test that text.
 */
public class Ex_2012_Grammar_1 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    private boolean mTimerRunning;
    /**
     * These flags record which colour each field was given, so onRestoreInstanceState can repaint
     * it. red plus yellow on one field means it was graded wrong and its expected answer was then
     * revealed.
     */
    private boolean red1,red2,red3,red4,yellow1,yellow2,yellow3,yellow4,green1,green2,green3,green4;
    /**
     * Filled from each field's isEnabled() only in onSaveInstanceState, so a field locked by
     * grading or verify stays locked after recreation.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * 300000 ms is 5 minutes, shown as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The wall-clock deadline set in startTimer, used to work out the time left after recreation.
     */
    private long mEndTime;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private Button btnnext;

    View tail;
    View header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);
         marks=findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btnexe=findViewById(R.id.exe);
        Button btnverify=findViewById(R.id.verify);
// Draws the starting time at once (300000 ms gives "05:00"), before the first tick arrives.
updateCountDownText();

        // Tapping the countdown only stops it. It does not grade, and because the timer is
        // cancelled onFinish never runs, so grading is then left to the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh timer starts only on first creation; on recreation onRestoreInstanceState
        // restarts it with the remaining time instead.
        if(savedInstanceState==null) {
            startTimer();
        }

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks it in the
        // recent-apps view.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        );

        btnexe.setText(R.string.exams);
        tail=findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnverify.setBackgroundResource(R.color.EX2012);
        txt1.setText(Ex_2012_Start.gram_1);
        txt2.setText(Ex_2012_Start.gram_2);
        txt3.setText(Ex_2012_Start.gram_3);
        txt4.setText(Ex_2012_Start.gram_4);

        etxt1.setHint(Ex_2012_Start.verb_1);
        etxt2.setHint(Ex_2012_Start.verb_2);
        etxt3.setHint(Ex_2012_Start.verb_3);
        etxt4.setHint(Ex_2012_Start.verb_4);
    }
    /**
     * The first press (label not "Next") grades the fields, relabels the button and stops the
     * timer. The second press opens Ex_2012_Grammar_2.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("Next")){
            Intent intent=new Intent(this,Ex_2012_Grammar_2.class);
            startActivity(intent);}
        else{

            calculate();

            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        Intent intent=new Intent(this, KhartoumExams.class);
        startActivity(intent);
    }
    /**
     * Acts only once grading has happened: the button reads "Next", or the countdown shows "Time
     * Over". The comparison is exact and case-sensitive, so a field differing only by a trailing
     * space is marked yellow and overwritten. Correct fields are left untouched and keep their
     * green.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("Next")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString().equals(Ex_2012_Start.v1_ans))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2012_Start.v1_ans);
                yellow1 = true;
            }
            if (!(etxt2.getText().toString().equals(Ex_2012_Start.v2_ans))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2012_Start.v2_ans);
                yellow2 = true;;
            }
            if (!(etxt3.getText().toString().equals(Ex_2012_Start.v3_ans))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2012_Start.v3_ans);
                yellow3 = true;
            }
            if (!(etxt4.getText().toString().equals(Ex_2012_Start.v4_ans))) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2012_Start.v4_ans);
                yellow4 = true;
            }
            // Fields are locked only in this reveal step, so pressing verify before grading leaves
            // them open.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    /**
     * Each field is tested by two complementary ifs, so exactly one branch runs per field. It
     * writes 1 or 0 under its "2012_Gram" key and sets that field's green or red flag. Fields one
     * to three use apply and field four uses commit. Both update the in-memory preferences
     * straight away, so the read-back below sees all four new values. Each call overwrites
     * whatever an earlier attempt stored.
     */
    public void calculate(){
            SharedPreferences sharedPreferences = this.getSharedPreferences("KhartoumExams", this.MODE_PRIVATE);
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            if (etxt1.getText().toString().equals(Ex_2012_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.GREEN);
                editor.putInt("2012_Gram1", 1);
                green1=true;
                editor.apply();
            }
            if (!(etxt1.getText().toString().equals(Ex_2012_Start.v1_ans))) {
                etxt1.setBackgroundColor(Color.RED);
                editor.putInt("2012_Gram1", 0);
                red1=true;
                editor.apply();
            }
            if (etxt2.getText().toString().equals(Ex_2012_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.GREEN);
                editor.putInt("2012_Gram2", 1);
                editor.apply();
                green2=true;
            }
            if (!(etxt2.getText().toString().equals(Ex_2012_Start.v2_ans))) {
                etxt2.setBackgroundColor(Color.RED);
                editor.putInt("2012_Gram2", 0);
                editor.apply();
                red2=true;
            }
            if (etxt3.getText().toString().equals(Ex_2012_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.GREEN);
                editor.putInt("2012_Gram3", 1);
                green3=true;
                editor.apply();
            }
            if (!(etxt3.getText().toString().equals(Ex_2012_Start.v3_ans))) {
                etxt3.setBackgroundColor(Color.RED);
                editor.putInt("2012_Gram3", 0);
                editor.apply();
                red3=true;
            }
            if (etxt4.getText().toString().equals(Ex_2012_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.GREEN);
                editor.putInt("2012_Gram4", 1);
                editor.commit();
                green4=true;
            }
            if (!(etxt4.getText().toString().equals(Ex_2012_Start.v4_ans))) {
                etxt4.setBackgroundColor(Color.RED);
                editor.putInt("2012_Gram4", 0);
                editor.commit();
                red4=true;
            }
            // The total is read back from the four keys just written. With fields one and three
            // right it is 1+0+1+0, shown as "2/4 marks".
            int total = sharedPreferences.getInt("2012_Gram1", 0) + sharedPreferences.getInt("2012_Gram2", 0) + sharedPreferences.getInt("2012_Gram3", 0) + sharedPreferences.getInt("2012_Gram4", 0);
         marks.setText(Integer.toString(total)+"/4 marks");
        // Locking the fields after grading keeps the shown score matching the text on screen.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }

    /**
     * Records the deadline first, so a recreation mid-count can derive the time left from the
     * clock. The timer then ticks every 1000 ms from the current remaining time.
     */
    private void startTimer(){
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the remaining time current so onSaveInstanceState saves an up-to-date
                // value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
              calculate();
                btnnext.setText("Next");
            }
        }.start();
    }



    private void updateCountDownText() {
        // Integer division truncates. 125400 ms gives 125 s, which is 2 min and 5 s, shown as
        // "02:05".
        int minutes =(int) (mTimeLeftInMillis / 1000) / 60;
        int seconds =(int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures whether grading or verify has locked each field, since the lock is not carried
        // in the saved flags below.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();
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
        outState.putString("next", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
// The order of the four blocks sets which colour wins. Yellow-only comes first, then green, then
// red-only, and finally red-plus-yellow paints yellow. A field that was graded wrong and then
// revealed therefore ends up yellow, not red.
if(yellow1&&!red1){
    etxt1.setBackgroundColor(Color.YELLOW);
}
        if(yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&&!red4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if(red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red4&&!yellow4){
            etxt4.setBackgroundColor(Color.RED);
        }
        if(red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(red4&&yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }


        // This overwrites any saved "Time Over" text with the formatted remaining time. After
        // recreation, verify then depends on the restored "Next" label instead.
        updateCountDownText();

        // Remaining time is the saved deadline minus now. A deadline 90 s away at save time, with
        // a 2 s recreation, restarts the timer at 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Fields start enabled in the new layout, so only the locked ones need changing.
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
        // Cancelling here stops later ticks or onFinish from updating views, or grading and
        // writing preferences, after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
