/*
 * Runs the last timed short-answer page of the 2007 comprehension exam. Two typed answers are
 * checked against fixed strings and scored 2 or 0 each. Those scores go into the "CompreExams"
 * preferences and are added to three earlier marks read from the same store. Either the
 * nine-minute CountDownTimer finishing or the first press of the next button runs calculate. After
 * that the button is relabelled "التالي" (Next) and pressing it again opens Ex_2007_Mc_1, while
 * verify reveals correct answers only once grading is done or time is over. Colour flags, field
 * locks, the score text and the timer are saved and rebuilt when the activity is recreated.
 */
package com.garrevex.english.comprehension.exams.ex_2007;

import android.app.Dialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2007_Qus_2 extends AppCompatActivity {
    private TextView ch_header;
    View header,tail;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_2_2, ques_1_2 ,ques_3_1 ,ques_3_2;
    String q2_1, q1_2,q3_1,q3_2,q1_1, q1, q2, q3 ,answer1_1,answer1_2 ,answer1_3;
    String answer2_1,answer2_2 ,answer2_3 ,answer2_4 ,answer3_1,answer3_2,answer3_3,answer3_4,q2_2;
    private EditText etxt1, etxt2;
    private Button btnnext, btnexe;
    private Button btnverify;
    public static Dialog diol;
    /**
     * Per-field colour flags: calculate sets green or red, and verify sets yellow. Outside
     * restoring they are only ever set to true, and onRestoreInstanceState repaints the fields
     * from them.
     */
    private boolean yellow1;
    private boolean green1;
    private boolean red1;
    private boolean yellow2;
    private boolean green2;
    private boolean red2;
    private boolean edit1,edit2;
    private TextView marks;
    private EditText etxt3;
    private boolean yellow3 = false,edit3;
    private boolean red3;
    private boolean green3;
    /**
     * 540000 ms is 540 s, which the counter shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved, so a recreated activity resumes from the time that was
     * left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline. After recreation the remaining time is recomputed from it, so time that
     * passed while the activity was gone still counts.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exams);
        btnverify = (Button) findViewById(R.id.verify);
        // Only etxt1 and etxt2 are graded on this page, so the third field stays hidden and
        // locked.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // to block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // to show keyboard automaticly when on create and request focus
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // to get the question texts from Ex_2007_Start
        q1 = Ex_2007_Start.SH_q4;
        q2 = Ex_2007_Start.SH_q5;

        q1_1 = Ex_2007_Start.SH_q4_1;
        q2_1 = Ex_2007_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Checked with contains, which is case-sensitive: "Insects" and "insects" both pass, but
        // "INSECTS" fails.
        answer1_1 = "nsects";
        // Compared with equalsIgnoreCase, so the whole entry must be "a lamp" in any case. "a
        // lamp." with a trailing period fails.
        answer2_1 = "a lamp";

        // Shows 09:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the timer without grading. Because mTimerRunning becomes
        // false, a later recreation will not restart it.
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
        // it from the saved deadline instead of from the full nine minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

        }


    /**
     * Each field matches exactly one of the two complementary checks, so it ends green with 2
     * points or red with 0. Both the flag and the stored score are set either way.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
        if (etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Q4",2);
            green1 =true;
            editor.apply();
        }

        if(!etxt1.getText().toString().contains(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2007_Q4",0);
            editor.apply();
            red1=true;
        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2007_Q5",2);
            editor.apply();
            green2 =true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2007_Q5",0);
            editor.apply();
            red2=true;
        }


        // Missing keys read as 0. apply updates the in-memory values immediately, so the Q4 and Q5
        // values just put are read back here. Example: Q1 to Q3 of 2, 2 and 0 plus two correct
        // answers gives 4 + 4 = 8, shown as "8/10 درجة".
        int TF1 = sharedPreferences.getInt("2007_Q1",0);
        int TF2 = sharedPreferences.getInt("2007_Q2",0);
        int TF3 = sharedPreferences.getInt("2007_Q3",0);

        int q4 = sharedPreferences.getInt("2007_Q4",0);
        int q5 = sharedPreferences.getInt("2007_Q5",0);

        int marks = (TF1+TF2+TF3)+(q4+q5);
        String scr = Integer.toString(marks);
        this.marks.setText(scr+"/10 درجة");
        // Locking the fields freezes the graded answers. onSaveInstanceState records the lock, so
        // the fields stay locked after rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
}

    public void verify(View view) {
    // Acts only after grading (button already reads Next) or when the counter shows "Time Over".
    // Before that, answers are not revealed.
    if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
        if (!etxt1.getText().toString().contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
            // Replaces a wrong entry with the expected answer, and the yellow flag lets
            // restoration keep it yellow over red.
            etxt1.setText("Insects do");
            yellow1 = true;
        }

        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText("a lamp.");
            yellow2 = true;
        }
        Toast.makeText(Ex_2007_Qus_2.this, "سأل عن الشيء المفرد في الخيمة ولا يوجد مفرد سوى اللمبة", Toast.LENGTH_LONG).show();
    }
    }

    /**
     * The first press grades and the second navigates. The label "التالي" is what tells the two
     * states apart.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_2007_Mc_1.class));
        }
        else {
            // Grading runs before the relabel. The timer is then cancelled so onFinish cannot run
            // calculate a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    // To count Down function
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and starts from whatever time is left, not always from the full nine
        // minutes.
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
                // Running out of time grades the answers exactly as the next button does, and
                // switches the button to navigation.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 61500 ms is 61 s, giving 1 minute and 1 second, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormatted);
    }

    // To Save the status of activity
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read from the views at save time, so fields locked by calculate are
        // remembered.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text. Restoring it keeps the
        // button in navigate mode after grading.
        outState.putString("التالي",btnnext.getText().toString());
    }

    // To restore the saved activity from onSavedInstance
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // These blocks run in order and the last match wins. Yellow alone paints yellow, green
        // then overrides it, red shows only without yellow, and a field both red and yellow ends
        // yellow.
        if(yellow1) {
            if(!red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2) {
            if(!red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3){
            if(!red3)
            etxt3.setBackgroundColor(Color.YELLOW);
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

        if(red1){
            if(!yellow1)
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2){
            if(!yellow2)
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3){
            if(!yellow3)
            etxt3.setBackgroundColor(Color.RED);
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

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // This can only disable fields. The fields are enabled by default after onCreate, apart
        // from etxt3.
        if(!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if(!edit3){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Example: a deadline five minutes away at save time, with two seconds spent recreating,
        // restarts the timer with about 4:58 left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    public void openDialog(){
        // Stored in a static field so that cancel can close the same passage dialog later.
        diol =new Dialog(this);
        diol.setContentView(R.layout.passage_2007);
        diol.show();
    }

    public void cancel(View view) {
        // Requires openDialog to have run first, since diol is otherwise null.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from running calculate and touching views after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

}
