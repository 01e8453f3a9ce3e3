/*
 * Runs a timed, three-question fill-in quiz: onCreate shows question texts taken from static
 * fields of Ch_14_Start, starts a six-minute countdown and focuses the first answer field. The
 * first press of the next button, or the countdown running out, calls calculate, which stores a 2
 * or 0 score per question in the "ThingsCh" preferences, colours each field green or red, shows
 * the total and locks the fields. The button is then relabelled, so a second press opens
 * Ch_14_Qus_2 and verify starts filling in the expected answers. The colour flags, enabled states,
 * marks, button label and timer survive activity recreation through onSaveInstanceState and
 * onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_14;

import android.app.Dialog;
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

public class Ch_14_Qus_1 extends AppCompatActivity {
    private EditText etxt1,etxt2,etxt3;
    String q1,q2,q3;
    /**
     * Sub-texts shown under each question, copied from Ch_14_Start together with q1..q3.
     */
    String q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    /**
     * Accepted answers; calculate and verify compare each field, ignoring case, only against the
     * first two answers of its question.
     */
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
   // in Milliseconds (6 minutes)
   private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    /**
     * Colour flags per field: yellow means verify filled in the answer, green means correct at
     * grading, red means wrong at grading. They exist so onRestoreInstanceState can repaint the
     * backgrounds after recreation.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    private boolean mTimerRunning;
    private boolean edit1,edit2,edit3;

    /**
     * Remaining countdown time, updated on every tick; startTimer uses it as the duration to run.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;


    private Button btnnext;
    private Button btnverify;
    private TextView marks;
    private TextView ch_header;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2,ques_2_2,ques_1_2;
    View header;
    public static Dialog diol;
    View tail;
    /**
     * Wall-clock time at which the countdown ends, saved so a restored activity can subtract the
     * time that passed during recreation.
     */
    private long mEndTime;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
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

        etxt1=(EditText)findViewById(R.id.etxt1);
        etxt2=(EditText)findViewById(R.id.etxt2);
        etxt3=(EditText)findViewById(R.id.etxt3);
        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);

        btnverify=(Button) findViewById(R.id.verify);



        // FLAG_SECURE stops the window content from being captured in screenshots or shown on
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // code for portrait mode
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_14);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch14);
        }

        UIUtil.showKeyboard(Ch_14_Qus_1.this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);



        // Question texts are read from Ch_14_Start's static fields as they stand when this
        // activity is created.
        q1 = Ch_14_Start.ThCh_q1;
        q2 = Ch_14_Start.ThCh_q2;
        q3 = Ch_14_Start.ThCh_q3;
        q1_1 = Ch_14_Start.ThCh_q1_1;
        q1_2 = Ch_14_Start.ThCh_q1_2;
        q2_1 = Ch_14_Start.ThCh_q2_1;
        q2_2 = Ch_14_Start.ThCh_q2_2;
        q3_1 = Ch_14_Start.ThCh_q3_1;
        q3_2 = Ch_14_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        answer1_1= "two";
        answer1_2="2";
        answer1_3="";

        answer2_1= "cowrie shells";
        answer2_2= "cowrie shell";
        answer2_3="";

        answer3_1= "Uchendu";
        answer3_2= "Okonkwo's uncle";
        answer3_3="";
        answer3_4="";

        updateCountDownText();
        // Tapping the counter freezes the timer without grading, so the answers stay editable.
        // With mTimerRunning false, a later recreation does not resume it.
        mTextViewCountDown.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // The timer starts only on a fresh creation; after recreation onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores each field 2 if it equals either accepted answer ignoring case, else 0. Example:
     * "Two" matches "two" and scores 2, but "two " with a trailing space scores 0 because nothing
     * is trimmed.
     */
    public void calculate(){

        // Scores overwrite any earlier attempt under Ch14_Q1..Ch14_Q3. apply updates the in-memory
        // preferences at once, so the getInt reads below see the new values.
        final SharedPreferences mSharedPreferences = this.getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();

        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || (etxt1.getText().toString().equalsIgnoreCase(answer1_2))){
            etxt1.setBackgroundColor(0xff00ff00);//value is green
            mEditor.putInt("Ch14_Q1", 2);
            green1=true;

            mEditor.apply();
        }

        // This test is the exact complement of the one above, so each field gets exactly one of
        // green or red per grading.
        if(!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)) && !(etxt1.getText().toString().equalsIgnoreCase(answer1_2))){

            etxt1.setBackgroundColor(0xffff0000);//value is red
            mEditor.putInt("Ch14_Q1", 0);
            mEditor.apply();

            red1=true;
        }
        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1) || (etxt2.getText().toString().equalsIgnoreCase(answer2_2))){
            etxt2.setBackgroundColor(0xff00ff00);//value is green
            mEditor.putInt("Ch14_Q2", 2);
            mEditor.apply();
            green2=true;

        }

        if(!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))){

            etxt2.setBackgroundColor(0xffff0000);//value is red
            mEditor.putInt("Ch14_Q2", 0);
            mEditor.apply();

            red2=true;

        }
        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1) || (etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
            etxt3.setBackgroundColor(0xff00ff00);//value is green
            mEditor.putInt("Ch14_Q3", 2);
            green3=true;

            mEditor.apply();
        }

        if(!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) && !(etxt3.getText().toString().equalsIgnoreCase(answer3_2))){

            etxt3.setBackgroundColor(0xffff0000);//value is red
            mEditor.putInt("Ch14_Q3", 0);
            red3=true;
            mEditor.apply();

        }

        // The total is read back from preferences rather than from the flags. Example: 2 + 0 + 2
        // shows "4/6" followed by the suffix.
        int total=mSharedPreferences.getInt("Ch14_Q1", 0)+
                mSharedPreferences.getInt("Ch14_Q2", 0)+
                mSharedPreferences.getInt("Ch14_Q3", 0);

        marks.setText(Integer.toString(total)+"/6 "+"درجة");
        // Locking the fields ends the attempt; onSaveInstanceState records this disabled state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Does nothing until the next button carries its post-grading label or the counter reads "Time
     * Over". Each field that matches neither accepted answer is painted yellow and given the first
     * accepted answer. Correct fields and stored scores are left unchanged.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if(!(etxt1.getText().toString().equalsIgnoreCase(answer1_1)) && !(etxt1.getText().toString().equalsIgnoreCase(answer1_2))){
                etxt1.setBackgroundColor(0xffffff00);//value is yellow
                etxt1.setText("two");
                yellow1=true;

            }
            if(!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))){
                etxt2.setBackgroundColor(0xffffff00);//value is yellow
                etxt2.setText("cowrie shells");
                yellow2=true;
            }
            if(!(etxt3.getText().toString().equalsIgnoreCase(answer3_1)) && !(etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
                etxt3.setBackgroundColor(0xffffff00);//value is yellow
                etxt3.setText("Uchendu");
                yellow3=true;
            }

        }

    }

    /**
     * Two-stage handler: the first press grades and stops the timer, and any press after
     * relabelling moves on to the next question screen.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            final Intent intent = new Intent(this, Ch_14_Qus_2.class);
            startActivity(intent);

        }else {
            calculate();
            // This label is what both this method and verify check, so it switches the button to
            // navigation and enables revealing the answers.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view) {
        final Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The end time is fixed before the timer starts, so saving and restoring can work from
        // wall-clock time rather than tick counts.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time, with one tick per 1000 ms.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The tick value is kept so the display, saved state and any restart all use the
                // latest remaining time.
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
     * Formats the remaining time as mm:ss. Example: 125000 ms is 125 s, which shows 02:05; the
     * starting 360000 shows 06:00. Integer division truncates, so 59999 ms shows 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);

        // Enabled states are captured at save time, so after grading all three are saved as false.
        edit1=etxt1.isEnabled(); //store enabled state of editText
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);

        savedInstanceState.putBoolean("yellow1", yellow1);//restore yellow state
        savedInstanceState.putBoolean("yellow2", yellow2);
        savedInstanceState.putBoolean("yellow3", yellow3);

        savedInstanceState.putBoolean("green1", green1);//go back to green
        savedInstanceState.putBoolean("green2", green2);
        savedInstanceState.putBoolean("green3", green3);

        savedInstanceState.putBoolean("red1", red1);//back to red
        savedInstanceState.putBoolean("red2", red2);
        savedInstanceState.putBoolean("red3", red3);

        savedInstanceState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label text.
        savedInstanceState.putString("التالي", btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Fields restored here were written by onSaveInstanceState; missing keys read as 0 or
        // false.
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

        // Backgrounds are repainted in a fixed order in which later steps win: yellow-only, then
        // green, then red-only, then red-and-yellow back to yellow. A wrong answer later revealed
        // by verify therefore ends yellow.
        if(yellow1 && !red1) etxt1.setBackgroundColor(0xffffff00);
        if(yellow2 && !red2) etxt2.setBackgroundColor(0xffffff00);
        if(yellow3 && !red3) etxt3.setBackgroundColor(0xffffff00);

        if(green1) etxt1.setBackgroundColor(0xff00ff00);
        if(green2) etxt2.setBackgroundColor(0xff00ff00);
        if(green3) etxt3.setBackgroundColor(0xff00ff00);

        if(red1 && !yellow1) etxt1.setBackgroundColor(0xffff0000);
        if(red2 && !yellow2) etxt2.setBackgroundColor(0xffff0000);
        if(red3 && !yellow3) etxt3.setBackgroundColor(0xffff0000);

        if(red1 && yellow1) etxt1.setBackgroundColor(0xffffff00);
        if(red2 && yellow2) etxt2.setBackgroundColor(0xffffff00);
        if(red3 && yellow3) etxt3.setBackgroundColor(0xffffff00);



        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here; a field saved as enabled keeps the state the new
        // layout gave it.
        if(!edit1) etxt1.setEnabled(false);
        if(!edit2)etxt2.setEnabled(false);
        if(!edit3)etxt3.setEnabled(false);


        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the restored remaining time first, so a stopped timer still displays its frozen
        // value.
        updateCountDownText();

        // A running timer resumes from wall-clock time. Example: with an end time 200000 ms after
        // some start and recreation 50000 ms after that start, the timer restarts with 150000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running against this destroyed instance's
        // views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
