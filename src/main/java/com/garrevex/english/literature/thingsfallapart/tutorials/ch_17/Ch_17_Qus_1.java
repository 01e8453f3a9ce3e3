/*
 * Runs a timed set of three short-answer questions. onCreate reads the question texts from static
 * fields of Ch_17_Start, fills the views, focuses the first input with the keyboard shown and
 * starts a six-minute countdown. Scoring runs on the first press of the next button or when the
 * timer expires. It compares each typed answer case-insensitively with its accepted forms, stores
 * 2 or 0 points per question in SharedPreferences, colors each field green or red, shows the total
 * out of 6 and disables the fields. After scoring, verify writes the expected answer in yellow
 * into each wrong field, and the next button, whose label now acts as the scored flag, opens
 * Ch_17_Qus_2. Timer, colors, enabled states, mark and label all pass through the instance-state
 * bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.graphics.Color.YELLOW;

public class Ch_17_Qus_1 extends AppCompatActivity {
    /**
     * Per-field flags: verify sets yellow when it reveals the expected answer, and calculate sets
     * green or red; the edit flags hold the enabled states at save time.
     */
    private boolean mTimerRunning,yellow1, yellow2, yellow3 = false, green1, green2, green3, edit1, edit2, edit3;
    private boolean red1, red2, red3;
    TextView ques_1,ques_1_1,ques_1_2;
    TextView ques_2 ;
    TextView ques_2_1;
    TextView ques_2_2;
    TextView ques_3;
    TextView ques_3_1;
    TextView ques_3_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView marks;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Six minutes (360000 ms) shared by all three questions.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer, so a restore can subtract the time that passed while
     * the activity was being recreated.
     */
    private long mEndTime;
    private Button btnnext;
    private Button btnexe;
    public static Dialog diol;
    private Button btnverify;
    private TextView ch_header;
    View header;
    View tail;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3;
    String answer3_1,answer3_2,answer3_3,answer3_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);

        ques_1 =  this.<TextView>findViewById(R.id.ques_1);
        ques_2 =  this.<TextView>findViewById(R.id.ques_2);
        ques_3 =  this.<TextView>findViewById(R.id.ques_3);
        ques_1_1 =  this.<TextView>findViewById(R.id.q1_1);
        ques_2_1 =  this.<TextView>findViewById(R.id.q2_1);
        ques_3_1 =  this.<TextView>findViewById(R.id.q3_1);
        ques_3_2 =  this.<TextView>findViewById(R.id.q3_2);
        ques_2_2=  this.<TextView>findViewById(R.id.q2_2);
        ques_1_2=  this.<TextView>findViewById(R.id.q1_2);

        etxt1 =  this.<EditText>findViewById(R.id.etxt1);
        etxt2 =  this.<EditText>findViewById(R.id.etxt2);
        etxt3 =  this.<EditText>findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);
        btnverify=(Button)findViewById(R.id.verify);
        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_17);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch17);
        }
        // Shows the soft keyboard for the first field and gives that field focus, so typing can
        // start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
        // timer
         mTextViewCountDown = this.<TextView>findViewById(R.id.txtcounter);
        marks =  this.<TextView>findViewById(R.id.marks);
        // get chosen questions and answers
        q1 = Ch_17_Start.ThCh_q1 ;
        q2 = Ch_17_Start.ThCh_q2;
        q3 = Ch_17_Start.ThCh_q3;
        q1_1 = Ch_17_Start.ThCh_q1_1;
        q1_2 = Ch_17_Start.ThCh_q1_2;
        q2_1 = Ch_17_Start.ThCh_q2_1;
        q2_2 = Ch_17_Start.ThCh_q2_2;
        q3_1 = Ch_17_Start.ThCh_q3_1;
        q3_2 = Ch_17_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);
        // Of these, calculate and verify compare only against answer1_1 to answer1_3, answer2_1,
        // and answer3_1 and answer3_2.
        answer1_1= "Iguedo";
        answer1_2="Iquedo";
        answer1_3="iguedu";
        answer2_1="Umuofia";
        answer2_2="";
        answer2_3="";
        answer3_1="nine";
        answer3_2="9";
        answer3_3="";
        answer3_4="";
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // start the timer only on a fresh start, restored state restarts it itself
        if (savedInstanceState == null) {

            startTimer();
        }
    }


    public void calculate() {

        // Each question's points go under its own key, and every call rewrites all three keys, so
        // a new attempt replaces earlier values.
        SharedPreferences preferences = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Case is ignored, so "IGUEDO" is accepted; a match with any of the three spellings scores
        // 2.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)||etxt1.getText().toString().
                equalsIgnoreCase(answer1_2)||etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {
            etxt1.setBackgroundColor(GREEN);
            editor.putInt("Ch17_Q1", 2);
            green1 =true;
            editor.apply();
        }
        // This test is the exact negation of the one above on the same text, so exactly one of the
        // two branches runs for each field.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().
                equalsIgnoreCase(answer1_2)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {
            etxt1.setBackgroundColor(RED);
            editor.putInt("Ch17_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(GREEN);
            editor.putInt("Ch17_Q2", 2);
            editor.apply();
            green2 =true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(RED);
            editor.putInt("Ch17_Q2", 0);
            editor.apply();
            red2 = true;
        }

        // Either the word form or the digit form is accepted for the third question.
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)|| etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(GREEN);
            editor.putInt("Ch17_Q3", 2);
            green3 =true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().
                equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(RED);
            editor.putInt("Ch17_Q3", 0);
            red3 = true;
            editor.apply();
        }

        // calculate
        int score1 = preferences.getInt("Ch17_Q1", 0);
        int score2 = preferences.getInt("Ch17_Q2", 0);
        int score3 = preferences.getInt("Ch17_Q3", 0);
        int score = score1 + score2 + score3;
        marks.setText(Integer.toString(score)+"/6 درجة");

        // The fields are locked after scoring; their disabled state is what gets saved and
        // restored.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    public void verify(View view) {

        // Revealing works only after scoring, which is detected either by the next label or by the
        // "Time Over" text that the timer leaves behind.
        if( btnnext.getText().toString().equals("التالي")||mTextViewCountDown.
                getText().toString().equals("Time Over")) {
            // Each field that fails the same test calculate uses gets the expected answer written
            // in and a yellow background; correct fields keep their green.
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().
                    equalsIgnoreCase(answer1_2)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_3)) {
                etxt1.setBackgroundColor(YELLOW);
                etxt1.setText("Iguedo");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(YELLOW);
                etxt2.setText("Umuofia");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().
                    equalsIgnoreCase(answer3_2))
            {
                etxt3.setBackgroundColor(YELLOW);
                etxt3.setText("nine");
                yellow3 = true;
            }
        }
    }

    public void next(View view) {
         // The button label acts as state. Before scoring, a press scores the answers, relabels
         // the button and stops the timer; afterwards, a press opens Ch_17_Qus_2.
         if( btnnext.getText().toString().equals("التالي")) {
        Intent intent = new Intent(this, Ch_17_Qus_2.class);
        startActivity(intent);}
        else {
            calculate();
            btnnext.setText("التالي");

            // to stop timer when clicking
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning =false;
        }
    }
    public void toexams(View view) {
        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    private void startTimer() {
        // The deadline is recorded before the timer starts, and the timer ticks once per second
        // from the current remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // The countdown text is set before calculate runs, so verify's "Time Over" check
                // also passes; the label change lets the next press navigate.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds: 359999 ms becomes 359 s, giving 5 minutes and
        // 59 seconds, shown as "05:59".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // edit text conditions
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under a key equal to that label text, and it is restored from
        // the same key.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        // edit colors
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Painting order sets the priority. A field flagged both red and yellow ends yellow,
        // showing the revealed answer; red without yellow ends red; green is applied wherever it
        // was flagged.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(YELLOW);
        }
        if (green1) {
            etxt1.setBackgroundColor(GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(GREEN);
        }

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(RED);
        }
        if (red1&& yellow1) {
            etxt1.setBackgroundColor(YELLOW);
        }
        if (red2&& yellow2) {
            etxt2.setBackgroundColor(YELLOW);
        }
        if (red3&& yellow3) {
            etxt3.setBackgroundColor(YELLOW);
        }
        // enable state for edit text
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only a saved disabled state is applied; enabled fields are left as they were created.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }

        if (!edit3) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // If the timer was running, the remaining time is recomputed from the saved deadline. For
        // example, 200000 ms left at save and 3000 ms spent recreating gives a new 197000 ms
        // timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking on, and from calling calculate on this activity
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
