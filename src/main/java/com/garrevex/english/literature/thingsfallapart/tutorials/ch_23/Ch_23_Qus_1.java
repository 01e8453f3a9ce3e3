/*
 * Three short-answer questions for chapter 23 under a six-minute countdown, with the question
 * texts taken from static fields of Ch_23_Start. calculate() compares each typed answer with its
 * accepted spellings, ignoring case. It stores 2 or 0 per question under "Ch23_Q1" to "Ch23_Q3" in
 * the "ThingsCh" preferences and shows the total out of 6. next() works as a two-state button: it
 * grades first and then opens Ch_23_Mc_1. After grading or when time is over, verify() replaces
 * each wrong answer with an accepted one and marks it yellow. Timer, colour flags, enabled states,
 * mark and label are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_23;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_23_Qus_1 extends AppCompatActivity {
public static Dialog diol;

    TextView  ques_1_1, ques_2_1, ques_3_1, ques_1_2,ques_2_2,ques_3_2, ques_1,ques_2,ques_3;
    String q1_1,q2_1,q3_1,q1_2,q2_2,q3_2,q1,q2,q3;

    String answer1_1, answer2_1, answer3_1, answer1_2, answer2_2, answer3_2,answer1_3,answer2_3,answer3_3,answer3_4;
    private EditText etxt1, etxt2, etxt3;

    private Button btnnext,btnverify,btnexe;
    private TextView marks;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private boolean edit1, edit2, edit3;
    private boolean green1, green2, green3;
    /**
     * Red flags stay set after verify() reveals an answer, so restore logic must read them
     * together with the yellow flags.
     */
    private boolean red1, red2, red3;
    /**
     * Yellow flags mark the fields whose text verify() replaced with the accepted answer.
     */
    private boolean yellow1, yellow2;
    private boolean yellow3 = false;
    private long mEndTime;
    /**
     * Six-minute budget (360000 ms), first shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    View header,tail;
    private TextView ch_header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ques);

    ques_1=findViewById(R.id.ques_1);
    ques_2=findViewById(R.id.ques_2);
    ques_3=findViewById(R.id.ques_3);

    ques_1_1=findViewById(R.id.q1_1);
    ques_2_1=findViewById(R.id.q2_1);
    ques_3_1=findViewById(R.id.q3_1);

    ques_3_2=findViewById(R.id.q3_2);
    ques_2_2=findViewById(R.id.q2_2);
    ques_1_2=findViewById(R.id.q1_2);

    etxt1=findViewById(R.id.etxt1);
    etxt2=findViewById(R.id.etxt2);
    etxt3=findViewById(R.id.etxt3);


    btnnext=findViewById(R.id.next);
    btnexe=findViewById(R.id.exe);
    btnverify=findViewById(R.id.verify);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Outside landscape only, ch_header and header are looked up, so they stay null in
        // landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
        ch_header = findViewById(R.id.ch_header);
        ch_header.setText(R.string.Chap_23);

        header=findViewById(R.id.header);
        header.setBackgroundResource(R.color.ch23);
        }

        // Opens the soft keyboard on the first answer field when the screen starts.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail=findViewById(R.id.tail);

        mTextViewCountDown=findViewById(R.id.txtcounter);

        marks=findViewById(R.id.marks);


    // These static strings must be set by Ch_23_Start before this activity starts.
    q1=Ch_23_Start.ThCh_q1;
    q2=Ch_23_Start.ThCh_q2;
    q3=Ch_23_Start.ThCh_q3;
    q1_1=Ch_23_Start.ThCh_q1_1;
    q1_2=Ch_23_Start.ThCh_q1_2;
    q2_1=Ch_23_Start.ThCh_q2_1;
    q2_2=Ch_23_Start.ThCh_q2_2;
    q3_1=Ch_23_Start.ThCh_q3_1;
    q3_2=Ch_23_Start.ThCh_q3_2;

    ques_1.setText(q1);
    ques_1_1.setText(q1_1);
    ques_1_2.setText(q1_2);
    ques_2.setText(q2);
    ques_2_1.setText(q2_1);
    ques_2_2.setText(q2_2);
    ques_3.setText(q3);
    ques_3_1.setText(q3_1);
    ques_3_2.setText(q3_2);

    // Question 1 accepts any of three spellings. Comparison ignores case but not surrounding
    // spaces, so "court messengers " with a trailing space is marked wrong.
    answer1_1="The court messengers";
    answer1_2="messengers";
    answer1_3="court messengers";

    // Question 2 is compared against answer2_1 only.
    answer2_1="Ezinma";
    answer2_2="";
    answer2_3="";

    // Question 3 accepts the word or the digit.
    answer3_1="five";
    answer3_2="5";
    answer3_3="";
    answer3_4="";

        // Draws 06:00 before the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer for good; grading then waits for next().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });
            // The timer starts only on a fresh launch; on recreation onRestoreInstanceState
            // restarts it if needed.
            if (savedInstanceState == null) {
                startTimer();
            }
}

    /**
     * For each field, a match branch and its exact negation run in turn, so exactly one of them
     * fires and each key is always written with 2 or 0. No earlier reset is needed. Example:
     * "COURT MESSENGERS", "ezinma", "six" score 2 + 2 + 0 = 4, shown as 4/6.
     */
    public void calculate(){

        SharedPreferences sharedPref = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = sharedPref.edit();

    if(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2) || etxt1.getText().toString().equalsIgnoreCase(answer1_3)){
        etxt1.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch23_Q1",2);
        green1=true;
        editor.apply();
    }

    if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2) && !etxt1.getText().toString().equalsIgnoreCase(answer1_3)){
        etxt1.setBackgroundColor(Color.RED);
        editor.putInt("Ch23_Q1",0);
        editor.apply();
        red1=true;
    }

    if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
        etxt2.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch23_Q2",2);
        editor.apply();
        green2=true;
    }
    if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
        etxt2.setBackgroundColor(Color.RED);
        editor.putInt("Ch23_Q2",0);
        editor.apply();
        red2=true;
    }

    if(etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
        etxt3.setBackgroundColor(Color.GREEN);
        editor.putInt("Ch23_Q3",2);
        green3=true;
        editor.apply();
    }
    if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
        etxt3.setBackgroundColor(Color.RED);
        editor.putInt("Ch23_Q3",0);
        red3=true;
        editor.apply();
    }

    // apply() updates the in-memory preferences at once, so the three reads see the values just
    // stored.
    int gg=sharedPref.getInt("Ch23_Q1",0)+sharedPref.getInt("Ch23_Q2",0)+sharedPref.getInt("Ch23_Q3",0);
    marks.setText(Integer.toString(gg)+"/6 درجة");

    // Locks the answers; the disabled state survives recreation through the edit flags.
    etxt1.setEnabled(false);
    etxt2.setEnabled(false);
    etxt3.setEnabled(false);

    }

    /**
     * Does nothing until the answers are graded, which the button label shows, or the countdown
     * shows "Time Over". After that, each wrong field gets its first accepted spelling and a
     * yellow background. Example: if etxt3 holds "six", it becomes "five" and turns yellow.
     */
    public void verify(View v){
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")){
           if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)&& !etxt1.getText().toString().equalsIgnoreCase(answer1_3)){
               etxt1.setBackgroundColor(Color.YELLOW);
               etxt1.setText(answer1_1);
               yellow1=true;
           }
            if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2=true;
            }
            if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1) && !etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3=true;
            }
        }
    }

    /**
     * The first press grades and stops the timer. Once the label matches the literal set here or
     * in onFinish, a press opens Ch_23_Mc_1.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            Intent intent=new Intent(this, Ch_23_Mc_1.class);
            startActivity(intent);
        }else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){
        Intent intent=new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * Records mEndTime, then runs a timer for the remaining time. Each tick keeps
     * mTimeLeftInMillis current so it can be saved.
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

                // Time running out grades the answers and relabels the button, just as the first
                // press of next() does.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    /**
     * Example: 360000 ms gives 360 s, so 6 minutes and 0 seconds, shown as 06:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled state is read from the widgets at save time, not from earlier values of the edit
        // flags.
        edit1 =etxt1.isEnabled();
        edit2 =etxt2.isEnabled();
        edit3 =etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        // The mark and the label are saved as text because calculate() is not run again on
        // restore.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");

        // The order matters. Plain yellow goes first, then green, then red without yellow, and
        // finally red with yellow repaints yellow. A field that was graded wrong and then revealed
        // therefore ends yellow. Example: red1 and yellow1 both true skips the red step and paints
        // etxt1 yellow.
        if(yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3){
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
        if(red1&& !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 &&  !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 &&  !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1 ){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2 ){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3 ){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Flags only disable; fields not disabled here keep their layout state.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The remaining time is recomputed from the saved end time, so the time spent while the
        // activity was recreated still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * The timer is cancelled so that onFinish cannot grade on the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
