/*
 * Runs a timed fill-in question for chapter 24. onCreate binds the layout, shows question text
 * read from static fields of Ch_24_Start, and starts a six-minute CountDownTimer. Either the first
 * press of the next button or the timer finishing calls calculate. calculate colours the first
 * answer box green or red, stores 2 or 0 under "Ch24_Q1" in the "ThingsCh" preferences, and locks
 * the inputs, after which the button label switches to "التالي" and the next and verify handlers
 * test for it. Colour flags, enabled states, marks text, button label and the timer deadline are
 * saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_24;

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

public class Ch_24_Qus_1 extends AppCompatActivity {

    public static  Dialog diol;
    View header,tail;
    String answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Colour flags record which background each box was given so onRestoreInstanceState can
     * repaint it, and the edit flags hold each box's enabled state at save time; all of them start
     * false, since boolean fields default to false.
     */
    private boolean edit1,edit2,edit3,yellow1, yellow2, yellow3 = false,
            green1, green2, green3,
            red1, red2, red3;
    private   TextView ch_header,mTextViewCountDown,ques_1,ques_2,ques_3,ques_1_1,ques_1_2,ques_2_1,ques_2_2,ques_3_1,ques_3_2,marks;
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    /**
     * 360000 ms is six minutes, the full time allowed.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private Button btnverify,btnexe,btnnext;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime is a wall-clock deadline in epoch milliseconds, while mTimeLeftInMillis is the
     * remaining duration that each tick overwrites.
     */
    private long mEndTime,mTimeLeftInMillis = START_TIME_IN_MILLIS;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1=(TextView) findViewById(R.id.ques_1);
        ques_2=(TextView) findViewById(R.id.ques_2);
        ques_3=(TextView) findViewById(R.id.ques_3);
        ques_1_1=(TextView) findViewById(R.id.q1_1);
        ques_2_1=(TextView) findViewById(R.id.q2_1);
        ques_3_1=(TextView) findViewById(R.id.q3_1);
        ques_3_2=(TextView) findViewById(R.id.q3_2);
        ques_2_2=(TextView) findViewById(R.id.q2_2);
        ques_1_2=(TextView) findViewById(R.id.q1_2);
        etxt1=(EditText) findViewById(R.id.etxt1);
        etxt2=(EditText) findViewById(R.id.etxt2);
        etxt3=(EditText) findViewById(R.id.etxt3);
        btnnext=(Button) findViewById(R.id.next);
        btnexe=(Button) findViewById(R.id.exe);
        btnverify=(Button) findViewById(R.id.verify);
        // Only the first box is used here; the second and third are disabled and hidden.
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt2.setVisibility(View.INVISIBLE);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_24);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch24);
        }
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        q1=Ch_24_Start.ThCh_q1;
        q2=Ch_24_Start.ThCh_q2;
        q3=Ch_24_Start.ThCh_q3;
        q1_1=Ch_24_Start.ThCh_q1_1;
        q1_2=Ch_24_Start.ThCh_q1_2;
        q2_1=Ch_24_Start.ThCh_q2_1;
        q2_2=Ch_24_Start.ThCh_q2_2;
        q3_1=Ch_24_Start.ThCh_q3_1;
        q3_2=Ch_24_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        // Grading is a substring test on the lowercased input, so "He Hanged himself" becomes "he
        // hanged himself", which contains "hang" and scores.
        answer1_1 = "hang";
        answer1_2 = "";
        answer1_3 = "";
        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        // Shows 06:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading, so time never runs out and only
        // the next button can submit.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the timer instead, so the timer is not
        // started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate(){
        SharedPreferences pref;
        SharedPreferences.Editor editor;
        pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        editor = pref.edit();
        // The two ifs are exact opposites, so each call sets exactly one of green1 or red1 and
        // writes one score.
        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch24_Q1", 2);
            green1=true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch24_Q1", 0);
            editor.apply();
            red1=true;
        }
        // apply updates the in-memory preferences at once, so this reads back the score just
        // written; the label then reads "2/2" or "0/2".
        int x = pref.getInt("Ch24_Q1", 0);
        marks.setText(Integer.toString(x)+ "/" +"2"+" درجة");
        // Locking the boxes after grading stops the answer from being edited once it has been
        // scored.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    // Shows the expected answer once the question has been submitted or time ran out
    public void verify(View view){
        // Acts only after grading, when the button label has switched or the countdown reads "Time
        // Over". A wrong answer is replaced by the model answer on yellow, and yellow1 records
        // this for restoring.
        if ((btnnext.getText().toString().equals("التالي")) || (mTextViewCountDown.getText().toString().equals("Time Over"))){
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains(answer1_1)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("hanged him self");
                yellow1=true;
            }
        }
    }

    public void next (View view){
        // The first tap, while the label is not yet "التالي", grades and stops the timer. The
        // second tap opens Ch_24_Mc_1.
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(Ch_24_Qus_1.this, Ch_24_Mc_1.class));}
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams (View view){
        startActivity(new Intent(Ch_24_Qus_1.this, ThingExe.class));
    }

    private void startTimer() {
        // The deadline is kept so that a restore can recompute the remaining time from the wall
        // clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, starting from whatever time remains, which is six minutes on a
        // fresh start.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answer is graded automatically, and the button switches so its
                // next tap moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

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
        // Enabled states are not tracked anywhere else, so they are sampled from the views here.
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
        outState.putString("mark",marks.getText().toString());
        // The button label is saved under the key "التالي" itself.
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
        // Order matters because later ifs overwrite earlier ones. Green wins over an earlier
        // yellow. A box that is both red and yellow (wrong, then given the model answer) ends
        // yellow.
        if ((yellow1)&&(!red1)){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2)&&(!red2)){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3)&&(!red3)){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1){etxt1.setBackgroundColor(Color.GREEN);}
        if (green2){etxt2.setBackgroundColor(Color.GREEN);}
        if (green3){etxt3.setBackgroundColor(Color.GREEN);}
        if ((red1)&&(!yellow1)){
            etxt1.setBackgroundColor(Color.RED);}
        if ((red2)&&(!yellow2)){
            etxt2.setBackgroundColor(Color.RED);
        }
        if ((red3)&&(!yellow3)){
            etxt3.setBackgroundColor(Color.RED);
        }
        if ((red1)&&(yellow1)){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if ((red2)&&(yellow2)){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if ((red3)&&(yellow3)){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        // Only disabling needs restoring, because onCreate leaves etxt1 enabled and the other two
        // disabled.
        if (!edit1){etxt1.setEnabled(false);}
        if (!edit2){etxt2.setEnabled(false);}
        if (!edit3){etxt3.setEnabled(false);}
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The remaining time is recomputed from the saved deadline, so time spent during
        // recreation still counts. For example, a deadline 100000 ms ahead restored 3000 ms later
        // resumes with 97000 ms. A stopped timer just shows its saved remaining time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onTick and onFinish from running after destruction, where they
        // would still update views and call calculate.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
