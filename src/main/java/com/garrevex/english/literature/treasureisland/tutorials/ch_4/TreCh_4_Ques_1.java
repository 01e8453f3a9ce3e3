/*
 * Runs a timed fill-in exercise for chapter 4. Two text fields are checked against fixed answers
 * while a six-minute countdown runs. The first press of the next button, or the timer running out,
 * calls calculate, which colours each field green or red, stores 2 or 0 per question in the
 * "TreasCh" preferences and shows their sum. After that, verify can fill in the expected answers
 * in yellow, and next moves on to the multiple-choice screen. Timer state, field colours, enabled
 * flags, mark text and button label are carried across recreation in the saved-instance bundle,
 * and TreCh_4_Report later reads the same preference keys.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_4_Ques_1 extends AppCompatActivity {

    /**
     * 360000 ms is 360 s, so the counter starts at "06:00".
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View tail,header;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;
    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_2_1,ques_2_2,ques_3,ques_3_1,ques_3_2;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and saved so a restored activity resumes from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends. On restore the remaining time is recomputed
     * from it, so time spent while the activity was gone still counts.
     */
    private long mEndTime;
    private EditText etxt1,etxt2,etxt3;
    private TextView marks;
    /**
     * Per-field flags: yellowN marks an answer filled in by verify, greenN and redN hold the
     * result of calculate, and editN holds whether the field was still enabled. They are used only
     * to rebuild colours and enabled state after recreation.
     */
    private boolean yellow1,yellow2,yellow3=false, edit1,edit2,edit3,green1,red1,green2,red2,green3,red3;
    private Button btnnext,btnexe,btnverify;
    private TextView ch_header;



    public static Dialog diol;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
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
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify=(Button)findViewById(R.id.verify);
        // The third field stays disabled and hidden here, though its flags are still saved and
        // restored.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // Ten characters is exactly the length of "Hispaniola", the expected first answer, so the
        // correct answer still fits.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;

        //The chapter header is only set up when not in landscape
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header) ;
            ch_header.setText(R.string.Tre_Ch_4);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);

        }

        // Opens the soft keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Question texts are read from static fields on TreCh_4_Start, so that screen must have
        // set them before this one starts.
        q1= TreCh_4_Start.ThCh_q1;
        q2= TreCh_4_Start.ThCh_q2;
        q1_1= TreCh_4_Start.ThCh_q1_1;
        q1_2= TreCh_4_Start.ThCh_q1_2;
        q2_1= TreCh_4_Start.ThCh_q2_1;
        q2_2= TreCh_4_Start.ThCh_q2_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Answers are compared ignoring case but otherwise exactly, so leading or trailing spaces
        // make an answer wrong.
        answer1_1 = "Hispaniola";
        answer1_2 = "";
        answer1_3 = "";

        // Any of these four spellings counts as correct for the second question.
        answer2_1 = "Long John Silver";
        answer2_2 = "John Silver";
        answer2_3 = "Silver";
        answer2_4 = "Long Silver";

        answer3_1 = "twelve";
        answer3_2 = "12";
        answer3_3 = "";
        answer3_4 = "";

        // Shows the full starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the timer. Nothing in this class restarts it, so the time
        // left stays at its last tick.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running when saved.
        if (savedInstanceState == null) {
            startTimer();
        }



    }

    /**
     * Grades both fields, persists a score per question and shows the total. Each question gets 2
     * when correct and 0 otherwise, so the total is 0, 2 or 4. For example, "hispaniola" and
     * "silver" give 2 + 2 = 4. All fields are disabled afterwards.
     */
    public void calculate() {

        SharedPreferences thetre = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = thetre.edit();


        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_Q1",2);
            green1 = true;
            editor.apply();
        }


        // The two checks per field are exact complements, so each call sets exactly one of the
        // green or red flags for that field.
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_Q1",0);
            editor.apply();
            red1 = true;
        }


        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1) ||
                etxt2.getText().toString().equalsIgnoreCase(answer2_2) ||
                etxt2.getText().toString().equalsIgnoreCase(answer2_3) ||
                etxt2.getText().toString().equalsIgnoreCase(answer2_4)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_Q2",2);
            editor.apply();
            green2 = true;
        }


        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) &&
                !etxt2.getText().toString().equalsIgnoreCase(answer2_2) &&
                !etxt2.getText().toString().equalsIgnoreCase(answer2_3) &&
                !etxt2.getText().toString().equalsIgnoreCase(answer2_4)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_Q2",0);
            editor.apply();
            red2 = true;
        }

        // Scores are read back from the preferences just written. apply updates the in-memory copy
        // at once, so these reads see the new values even before the write reaches disk.
        int firstscore = thetre.getInt("Ch_4_Q1",0);
        int secondscore = thetre.getInt("Ch_4_Q2",0);

        int total = firstscore+secondscore;

        // The total is shown out of 4, followed by a fixed label.
        String str = Integer.toString(total)+"/4 درجة";
        marks.setText(str);


        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }


    /**
     * Reveals the expected answers only once grading has happened, which it detects from the next
     * button's changed label or the "Time Over" counter text. A wrong first answer becomes
     * "Hispaniola" and a wrong second one becomes "Long John Silver", both marked yellow. Correct
     * answers keep their colour.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) &&
            !etxt2.getText().toString().equalsIgnoreCase(answer2_2)&&
                !etxt2.getText().toString().equalsIgnoreCase(answer2_3)&&
            !etxt2.getText().toString().equalsIgnoreCase(answer2_4))


            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }

        }

    }


    /**
     * The same button does two jobs, chosen by its label. Before grading it grades, relabels
     * itself and stops the timer. Once relabelled, it opens the multiple-choice screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            {
                startActivity(new Intent(this, TreCh_4_Mc_1.class));
            }
        } else {
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        startActivity(new Intent(this, TreaExe.class));
    }


    /**
     * Starts a countdown from the current remaining time, ticking every second. Each tick stores
     * the remaining time and redraws the counter.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Formats the remaining time as minutes and seconds, dropping milliseconds. For example,
     * 125400 ms is 125 s, which gives "02:05".
     */
    private void updateCountDownText() {
        long millistions = mTimeLeftInMillis;
        int minutes = (int) (millistions / 1000) / 60;
        int seconds = (int) (millistions / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is read from the views at save time, so after grading all three are saved
        // as false.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        String m = marks.getText().toString();
        outState.putString("mark",m);
        // The button label is saved under a key equal to its post-grading text. Restoring it is
        // what lets next and verify tell that grading already happened.
        String t=btnnext.getText().toString();
        outState.putString("التالي",t);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate has rebuilt the views with fresh text and a fresh label, and
        // overwrites them with the saved state.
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

        // Colours are applied in a fixed order where later calls win: yellow alone, then green,
        // then red alone, then red with yellow. A field graded red and then revealed by verify has
        // both flags set, so it ends yellow.
        if(yellow1 && ! red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && ! red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && ! red3){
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

        if(red1 && ! yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }

        if(red2 && ! yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3 && ! yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only disabled here, never re-enabled.
        if(!edit1)
        {etxt1.setEnabled(false);}
        if(!edit2)
        {etxt2.setEnabled(false);}
        if(!edit3)
        {etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();


        // Restarting from the saved end time subtracts the time spent during recreation. With
        // 100000 ms left at save and 40000 ms elapsed before restore, the timer resumes at 60000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
