/*
 * Runs a timed four-question grammar page: the user types into four fields whose prompts and hints
 * come from static fields of Ex_2012_Start, while a five-minute CountDownTimer counts down on
 * screen. Grading is triggered either by next() while the button still has its first label or by
 * the timer's onFinish. calculate stores a 0 or 1 per question in the "LangExams" preferences,
 * colours each field green or red and shows the total out of 4. After grading, the button label
 * switches so the next press opens Ex_2012_Grammar_2, and verify can then fill in the correct
 * answers in yellow. Colour flags, enabled states, timer values and the label are saved and
 * reapplied when the activity is recreated.
 */
package com.garrevex.english.language.exams.ex_2012;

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

public class Ex_2012_Grammar_1 extends AppCompatActivity {

    private TextView mTextViewCountDown,marks;
    private Button btnnext;

    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown is live. It is saved so a recreated activity knows whether to
     * restart the timer, and it is cleared by a tap on the countdown, by grading in next() and by
     * onFinish.
     */
    private boolean mTimerRunning;

    /**
     * Wall-clock deadline in milliseconds since the epoch, set in startTimer. On restore the
     * remaining time is recomputed from it, so time that passes while the activity is recreated
     * still counts.
     */
    private long mEndTime;
    private EditText etxt1,etxt2,etxt3,etxt4;

    View header,tail;

    /**
     * The yellow flags mark fields whose correct answer verify filled in. The edit flags are
     * snapshots of each field's enabled state, taken just before saving.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,edit1,edit2,edit3,edit4;
    /**
     * Per-question grading outcome set by calculate. Each time grading runs, exactly one of greenN
     * or redN becomes true for each field; the flags are only read to recolour fields after
     * recreation.
     */
    private boolean green1=false,green2=false,green3=false,green4=false,red1=false,red2=false,red3=false,red4=false;

    /**
     * 300000 ms is five minutes, so the countdown starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView txt1_1 =findViewById(R.id.txt1_1);
        TextView txt2_1 =findViewById(R.id.txt2_1);
        TextView txt3_1 =findViewById(R.id.txt3_1);
        TextView txt4_1 =findViewById(R.id.txt4_1);
        // score label
        marks = findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        Button verify= findViewById(R.id.verify);
        Button exe =findViewById(R.id.exe);

        // Shows 05:00 straight away, before the first tick arrives about a second later.
        updateCountDownText();


        // Tapping the countdown only cancels the timer. It does not grade but clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the countdown. After recreation, onRestoreInstanceState decides
        // whether to restart it from the saved deadline, so starting here as well would leave two
        // timers running.
        if (savedInstanceState == null) {

            startTimer();

        }

        // FLAG_SECURE stops screenshots and screen recording of the exam window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail=findViewById(R.id.tail);



        // اسئلة
        txt1_1.setText(Ex_2012_Start.gram_1);
        txt2_1.setText(Ex_2012_Start.gram_2);
        txt3_1.setText(Ex_2012_Start.gram_3);
        txt4_1.setText(Ex_2012_Start.gram_4);

        // The verb prompts are set as hints, so they disappear as soon as the user types.
        etxt1.setHint(Ex_2012_Start.verb_1);
        etxt2.setHint(Ex_2012_Start.verb_2);
        etxt3.setHint(Ex_2012_Start.verb_3);
        etxt4.setHint(Ex_2012_Start.verb_4);


        // Opens the soft keyboard on the first field so typing can begin at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

    }

    public void next(View v){

        // The button label doubles as the graded state. Once it reads the label set after grading,
        // a press moves on. Before that, a press grades, relabels and cancels the timer so
        // onFinish cannot grade a second time.
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent= new Intent(this, Ex_2012_Grammar_2.class);
            startActivity(intent);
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

    public void toexams(View v)
    {
        Intent intent = new Intent(this, LangExams.class);
        startActivity(intent);
    }

    public void verify(View v){

        // Correct answers are shown only once grading has happened, either through the button
        // label or a timeout. Before that, a press does nothing. Because calculate runs
        // first, the answers written here are never scored.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
            // Each wrong field gets the correct answer and a yellow background, and its yellow
            // flag lets that colour survive recreation. Correct fields keep their green.
            if (!etxt1.getText().toString().equals(Ex_2012_Start.v1_ans)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2012_Start.v1_ans);
                yellow1=true;
            }

            if (!etxt2.getText().toString().equals(Ex_2012_Start.v2_ans)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2012_Start.v2_ans);
                yellow2=true;
            }

            if (!etxt3.getText().toString().equals(Ex_2012_Start.v3_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2012_Start.v3_ans);
                yellow3=true;
            }

            if (!etxt4.getText().toString().equals(Ex_2012_Start.v4_ans)){
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2012_Start.v4_ans);
                yellow4=true;
            }
            // The fields stay disabled so the revealed answers cannot be edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }
    /**
     * Grades the four fields against v1_ans to v4_ans by exact, case-sensitive string match with
     * no trimming, so a trailing space counts as wrong. Scores go into shared preferences first,
     * and the total is then read back from them rather than added up locally.
     */
    public void calculate(){
        // This local name shadows the marks TextView, which is why the score label is reached
        // through this.marks further down.
        SharedPreferences marks = getSharedPreferences("LangExams", MODE_PRIVATE);
        SharedPreferences.Editor editor= marks.edit();

        if(etxt1.getText().toString().equals(Ex_2012_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram1", 1);
            green1=true;
            editor.apply();
        }
        // Using a negated test instead of else still gives each key exactly one write, 1 when the
        // answer matches and 0 otherwise, so a score left by an earlier attempt is always
        // overwritten.
        if(!etxt1.getText().toString().equals(Ex_2012_Start.v1_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram1", 0);
            red1=true;
            editor.apply();
        }
        if(etxt2.getText().toString().equals(Ex_2012_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram2", 1);
            editor.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().equals(Ex_2012_Start.v2_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram2", 0);
            editor.apply();
            red2=true;
        }
        if(etxt3.getText().toString().equals(Ex_2012_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram3", 1);
            green3=true;
            editor.apply();
        }
        if(!etxt3.getText().toString().equals(Ex_2012_Start.v3_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram3", 0);
            editor.apply();
            red3=true;
        }
        if(etxt4.getText().toString().equals(Ex_2012_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Gram4", 1);
            // commit writes synchronously, while the earlier apply calls queue their disk writes.
            editor.commit();
            green4=true;
        }

        if(!etxt4.getText().toString().equals(Ex_2012_Start.v4_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2012_Gram4", 0);
            editor.commit();
            red4=true;
        }
        // apply updates the in-memory preference map at once, so these reads see the values just
        // put, even before the disk write finishes. Example: with answers 1, 2 and 4 right, the
        // sum is 1+0+1+1 = 3, shown as 3/4 followed by the unit word.
        int mark1 = marks.getInt("2012_Gram1",0);
        int mark2 = marks.getInt("2012_Gram2",0);
        int mark3 = marks.getInt("2012_Gram3",0);
        int mark4 = marks.getInt("2012_Gram4",0);


        int total=mark1+mark2+mark3+mark4;
        String sum =Integer.toString(total);
        this.marks.setText(sum+"/"+4+" "+"درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms from the current remaining time. Each tick stores the remaining
        // milliseconds so they can be both displayed and saved.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the same grading as in next() runs and the label flips. The next
                // button press then opens the following page, and verify's Time Over check passes.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Integer division drops partial seconds: 61999 ms gives 61 s, shown as 01:01, and 300000 ms
     * gives 05:00.
     */
    private void updateCountDownText() {
        int minutes = (int)(mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The enabled states are read from the views here because nothing else tracks them.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();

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


        // The deadline is saved alongside millisLeft so a running timer can be resumed by
        // wall-clock time.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label text. Restoring
        // it lets next() and verify know that grading has already happened.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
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

        // Colours are reapplied in a fixed order, so the last matching rule wins. A field graded
        // red and then revealed by verify ends yellow, a plain wrong field ends red, and a correct
        // field ends green.
        if(yellow1&&!red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&&!red4) {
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

        if(red1&&!yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red4&&!yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }

        if(red1&&yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(red4&&yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        // This shows the saved remaining time. A finished timer's Time Over text is not restored,
        // so after recreation verify's gate rests on the restored button label.
        updateCountDownText();
        // Example: if the deadline was 120000 ms away when state was saved and the restore happens
        // 20000 ms later, the timer restarts with 100000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only disabling is applied here. Fields that were enabled keep their default enabled
        // state from the layout.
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
        // Cancelling stops further ticks and keeps onFinish from grading on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
