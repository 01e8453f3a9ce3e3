/*
 * Runs a timed three-question written exercise: onCreate fills the question labels from static
 * strings on Ch_1_Start, sets the accepted answers and starts a six-minute CountDownTimer. Grading
 * happens in calculate, reached either from the first press of next or from the timer's onFinish.
 * It colours each EditText green or red, stores 2 or 0 points per question under Ch1_Q7 to Ch1_Q9
 * in the ThingsCh preferences, shows the total and locks the fields. Both grading paths then set
 * btnnext to one fixed label string, and next and verify test for that exact string to know
 * grading is done. The timer end time, colour flags, lock state, marks text and button label are
 * carried across recreation through the saved-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_1_Qus_3 extends AppCompatActivity {
     TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
     String q1,q2,q3,q1_1,q2_1,q2_2,q3_1,q3_2,q1_2;
    String answer1_1,answer1_2,answer1_3;
     String answer2_1,answer2_2,answer2_3;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    private TextView ch_header;
    View header;
    View tail;
    private TextView mTextViewCountDown,marks;
    private Button btnnext,btnexe,btnverify;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining countdown time, updated on every tick and saved across recreation; it starts at
     * the full 360000 ms, which updateCountDownText shows as 06:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, kept so a restored activity can subtract the
     * time it spent being recreated.
     */
    private long mEndTime;
    private EditText etxt1, etxt2, etxt3;
    /**
     * Whether each answer field was still enabled when state was saved; calculate disables all
     * three, so false here means the exercise was already graded.
     */
    private boolean edit1,edit2,edit3;
    /**
     * Set by verify when a field's wrong answer has been replaced by the model answer.
     */
    private boolean yellow1,yellow2,yellow3 =false;
    /**
     * Per-question grading outcome from calculate; each call to calculate sets exactly one of
     * greenN or redN for question N, and onRestoreInstanceState replays both sets as colours.
     */
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private static final long START_TIME_IN_MILLIS = 360000;

    public static Dialog diol;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        ques_1_1 = (TextView)findViewById(R.id.q1_1);
        ques_2_1 = (TextView)findViewById(R.id.q2_1);
        ques_3_1 = (TextView)findViewById(R.id.q3_1);
        ques_3_2 = (TextView)findViewById(R.id.q3_2);
        ques_2_2 = (TextView)findViewById(R.id.q2_2);
        ques_1_2=(TextView)findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);


        btnnext = findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);


        // FLAG_SECURE keeps the window out of screenshots and screen recordings and shows it blank
        // in the recent-apps list.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header views are looked up and styled only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question texts are read from static fields of Ch_1_Start, so they show whatever
        // Ch_1_Start holds when this screen is created; the numbers 7 to 9 there line up with the
        // Ch1_Q7 to Ch1_Q9 keys written by calculate.
        q1=Ch_1_Start.ThCh_q7;
        q2=Ch_1_Start.ThCh_q8;
        q3=Ch_1_Start.ThCh_q9;
        q1_1=Ch_1_Start.ThCh_q7_1;
        q1_2=Ch_1_Start.ThCh_q7_2;

        q2_1=Ch_1_Start.ThCh_q8_1;
        q2_2=Ch_1_Start.ThCh_q8_2;
        q3_1=Ch_1_Start.ThCh_q9_1;
        q3_2=Ch_1_Start.ThCh_q9_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Question 1 is compared ignoring case against either form, so both "Eighteen" and "18"
        // pass.
        answer1_1="eighteen";
        answer1_2="18";
        answer1_3="";

        // Question 2 must match this name apart from letter case; an extra or missing space fails.
        answer2_1="Chinua Achebe";
        answer2_2="";
        answer2_3="";

        // Question 3 is a keyword check. The answer needs all three phrases, in any case, so
        // "People who live with the same customs" passes.
        answer3_1="people";
        answer3_2="live";
        answer3_3="same customs";
        answer3_4="" ;

        // Shows the starting value before the first tick arrives.
        updateCountDownText();



        // Tapping the countdown stops it without grading; the fields stay editable, and grading
        // then waits for a press of next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                     mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time
        // instead, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Grades the three fields, writing each question's points into ThingsCh before summing. The
     * green and red tests for each question are exact complements, so every call sets one colour
     * and one flag per field. The sum reads the values back from the same SharedPreferences
     * object, which apply has already updated in memory. For example, a correct 18, a correct name
     * and a wrong third answer give 2 + 2 + 0 = 4, shown as 4/6 followed by a fixed suffix.
     */
    public void calculate() {
        SharedPreferences Ch_1_mc = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editChmc = Ch_1_mc.edit();


        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)||etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editChmc.putInt("Ch1_Q7", 2);
            green1 = true;
            editChmc.apply();
        }

        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editChmc.putInt("Ch1_Q7", 0);
            editChmc.apply();
            red1=true;
        }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editChmc.putInt("Ch1_Q8", 2);
            editChmc.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
            etxt2.setBackgroundColor(Color.RED);
            editChmc.putInt("Ch1_Q8", 0);
            editChmc.apply();
            red2=true;
        }



        // Each keyword is searched in the text lowercased with Locale.ROOT, so the device language
        // cannot change how letters are folded; keyword order and extra words do not matter.
        if ((etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)&&etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)&&etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editChmc.putInt("Ch1_Q9", 2);
            green3=true;
            editChmc.apply();
        }
        if (!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)&&etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)&&etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3))) {
            etxt3.setBackgroundColor(Color.RED);
            editChmc.putInt("Ch1_Q9", 0);
            red3 = true;
            editChmc.apply();
        }

        int sum = Ch_1_mc.getInt("Ch1_Q7",0) + Ch_1_mc.getInt("Ch1_Q8", 0)+Ch_1_mc.getInt("Ch1_Q9", 0);
        marks.setText(Integer.toString(sum) + "/6 \u062f\u0631\u062c\u0629");

        // Locking the fields is how the graded state is recorded; onSaveInstanceState reads these
        // enabled states back.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Replaces each still-wrong answer with its model answer on a yellow background. It re-tests
     * the current text rather than the red flags, so a field graded right keeps its green and its
     * own text. Before grading, the guard makes a press do nothing.
     */
    public void verify(View view) {

        // Show the correct answers only once the exercise has been graded
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")||mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1 = true;
            }

            if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }

            if(!(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_1)&&etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_2)&&etxt3.getText().toString().toLowerCase(Locale.ROOT).contains(answer3_3))){
                etxt3.setBackgroundColor(Color.YELLOW);
                // Any text containing the three keywords would pass; this sentence is only the one
                // shown as the model answer.
                etxt3.setText("A group of people who live together and share the same customs");
                yellow3 = true;
            }
        }



    }

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer; once the
     * label equals that string, a press opens Ch_1_Mc_1. The label is saved and restored, so the
     * step survives recreation.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")){
            startActivity(new Intent(this, Ch_1_Mc_1.class));
        }
        else {
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Cancelling keeps onFinish from grading a second time after this manual grading.
            if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens ThingExe when the static ThingsFallApart.reg_TFA equals GoToMain, and ThingExe_Demo
     * otherwise.
     */
    public void toexams(View view) {
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(this, ThingExe.class));
        }
        else{
            startActivity(new Intent(this, ThingExe_Demo.class));
        }
    }


    /**
     * Starts a countdown for whatever mTimeLeftInMillis holds, ticking every 1000 ms; the end time
     * is stamped first so a later restore can recompute the remainder from the clock.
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
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            }
        }.start();


    }

    /**
     * Formats the remaining time as mm:ss using whole seconds; for example, 125900 ms gives 125 s,
     * shown as 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis/1000) / 60;
        int seconds = (int) (mTimeLeftInMillis/1000) % 60;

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
        // The edit flags are refreshed from the fields here, because calculate disables the fields
        // without setting these flags.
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

        outState.putString ("mark",marks.getText().toString());
        outState.putString ("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds field colours from the flags in a fixed order so later checks win: yellow only,
        // then green, then red only, then red with yellow. A field graded red and then revealed by
        // verify ends yellow; with red1 and yellow1 both set, the first and third checks are
        // skipped and the last one paints it yellow.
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

        if(yellow1&&!red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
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

        if(red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3){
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


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only disabled here, never enabled, since they start enabled in a freshly
        // inflated layout.
        if(!edit1) {etxt1.setEnabled(false);}
        if(!edit2) {etxt2.setEnabled(false);}
        if(!edit3) {etxt3.setEnabled(false);}



        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps next and verify in the graded or ungraded step they were in.
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        updateCountDownText();

        // A running timer is restarted with the time left on the clock, not the last tick value:
        // with 200000 ms saved and 5000 ms spent recreating, it resumes at about 195000 ms. A
        // stopped timer just keeps the saved remainder on screen.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

     @Override
     protected void onDestroy() {
          // Cancelling stops further ticks and onFinish, which would otherwise update views and
          // grade on this destroyed instance.
          if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
          }
          super.onDestroy();
     }
}
