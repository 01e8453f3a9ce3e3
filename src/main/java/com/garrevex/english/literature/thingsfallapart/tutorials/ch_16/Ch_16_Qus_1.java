/*
 * Runs a timed three-question fill-in quiz: onCreate shows question texts read from static fields
 * of Ch_16_Start and starts a six-minute countdown. Answers are graded by calculate, either on the
 * first press of the next button or when the timer finishes. Grading colors each field, stores 2
 * or 0 points per question in the "ThingsCh" preferences and shows the total out of 6. verify then
 * fills wrong fields with an expected answer. Color flags, field enabled states, mark text, button
 * label and timer end time are saved and restored, so recreating the activity keeps the graded
 * view and the remaining time.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_16_Qus_1  extends AppCompatActivity {
    public static Dialog diol;
    View tail, header;

    private TextView ch_header;

    private Button btnexe,btnnext,btnverify;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    private EditText etxt1,etxt2,etxt3;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private TextView marks;

    private boolean mTimerRunning;

    private long mEndTime;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 600000*3/5 = 360000 ms, which is six minutes. This is the full quiz time used when no saved
     * state exists.
     */
    private static final long START_TIME_IN_MILLIS =600000*3/5;

    /**
     * Per-field display flags: green means the answer was graded correct, red means graded wrong,
     * and yellow means verify replaced the text with the expected answer. The edit flags hold each
     * field's enabled state at save time.
     */
    private boolean yellow1,yellow2,yellow3=false,edit1,edit2,edit3,red1,red2,red3,green1,green2,green3;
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
    btnverify = (Button) findViewById(R.id.verify);


        // Caps the third answer at 17 characters; both accepted forms ("a piece of land" is 15
        // characters) fit.
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
// FLAG_SECURE keeps the window content out of screenshots and screen recordings while the quiz is
// shown.
getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // The chapter title and header color are only applied outside landscape orientation.
        if(getResources().getConfiguration().orientation !=Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);

        }

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

// These static strings must already be set by Ch_16_Start before this activity is launched, or the
// question views get whatever those fields hold.
q1 = Ch_16_Start.ThCh_q1;
q2 = Ch_16_Start.ThCh_q2;
q3 = Ch_16_Start.ThCh_q3;
q1_1 = Ch_16_Start.ThCh_q1_1;
q1_2 = Ch_16_Start.ThCh_q1_2;
q2_1 = Ch_16_Start.ThCh_q2_1;
q2_2 = Ch_16_Start.ThCh_q2_2;
q3_1 = Ch_16_Start.ThCh_q3_1;
q3_2 = Ch_16_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

answer1_1="four or five";
answer1_2="five or four";
answer1_3="";
answer2_1="Mr Kiaga";
answer2_2="Kiaga";
answer2_3="";
answer3_1="a piece of land";
answer3_2="a land";
answer3_3="";
answer3_4="";


        // Shows the starting value, 06:00 on a fresh start, before the first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Tapping the countdown stops the timer and clears the running flag. A later save
                // then records it as stopped, so it is not restarted on recreation.
                if (mCountDownTimer != null) mCountDownTimer.cancel(); mTimerRunning = false;}
        });

        // Only a fresh launch starts the timer here; after recreation onRestoreInstanceState
        // restarts it from the saved end time instead.
        if (savedInstanceState==null)
            startTimer();
    }


/**
 * Grades all three fields. Each answer must equal one of two accepted forms, ignoring case only. A
 * match writes 2 to that question's key and colors the field green; anything else writes 0 and
 * colors it red. Both branches of each pair are mutually exclusive, so exactly one runs per field.
 */
public void calculate(){ SharedPreferences sharemark = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
    SharedPreferences.Editor saveedit=sharemark.edit();

    if(etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
        etxt1.setBackgroundColor(0xff00ff00);
        saveedit.putInt("Ch16_Q1",2);
        green1=true;
        saveedit.apply();}

    if((!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2))){
        etxt1.setBackgroundColor(0xffFF0000);
        saveedit.putInt("Ch16_Q1",0);
        saveedit.apply();
red1=true;}

    if(etxt2.getText().toString().equalsIgnoreCase(answer2_1) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
        etxt2.setBackgroundColor(0xff00ff00);
        saveedit.putInt("Ch16_Q2",2);
        saveedit.apply();
        green2=true;
    }
    if((!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2))){
        etxt2.setBackgroundColor(0xffFF0000);
        saveedit.putInt("Ch16_Q2",0);
        saveedit.apply();
        red2=true;}

    if(etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
        etxt3.setBackgroundColor(0xff00ff00);
        saveedit.putInt("Ch16_Q3",2);
        green3=true;
        saveedit.apply();}

    if((!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&& !etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
        etxt3.setBackgroundColor(0xffFF0000);
        saveedit.putInt("Ch16_Q3",0);
        red3=true;
        saveedit.apply();}



    // Reads back the values just written. apply updates the in-memory preferences at once, so the
    // sum already reflects this grading. For example, correct, wrong, correct gives 2+0+2 = 4.
    int mark = sharemark.getInt("Ch16_Q1",0)+sharemark.getInt("Ch16_Q2",0)+sharemark.getInt("Ch16_Q3",0);

    marks.setText(Integer.toString(mark)+"/6 درجة");

    // Disabling the fields is what onSaveInstanceState later records as the graded state.
    etxt1.setEnabled(false);
    etxt2.setEnabled(false);
    etxt3.setEnabled(false);
}
    public void verify(View view) {
        // Reveals answers only after grading: when the next button already carries the label set
        // after calculate, or when the timer has shown "Time Over". Each field that still fails
        // both accepted forms gets the first form and a yellow background.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if ((!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2))) {
                etxt1.setBackgroundColor(0xffFFFF00);
                etxt1.setText(answer1_1);
yellow1=true;
            }
            if((!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
                etxt2.setBackgroundColor(0xffFFFF00);
                etxt2.setText(answer2_1);
                yellow2=true;
            }
            if((!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&& !etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
                etxt3.setBackgroundColor(0xffFFFF00);
                etxt3.setText(answer3_1);
              yellow3=true;
            }
        }


    }
    /**
     * The first press grades, relabels the button and stops the timer. Once the button carries
     * that label, a later press opens Ch_16_Mc_1 instead. onFinish sets the same label, so after a
     * timeout the next press navigates directly.
     */
    public void next(View view){
if(btnnext.getText().toString().equals("التالي")){
        Intent goqus = new Intent(Ch_16_Qus_1.this, Ch_16_Mc_1.class);
        startActivity(goqus);}
else{calculate();
btnnext.setText("التالي");
if (mCountDownTimer != null) {
    mCountDownTimer.cancel();
}
mTimerRunning=false;
        }
}
    public void toexams(View view) {

            Intent goqus = new Intent(Ch_16_Qus_1.this, ThingExe.class);
            startActivity(goqus);}

    private void startTimer() {
        // Records the wall-clock end so a restore can compute the real time left, not the last
        // ticked value.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks come every second. Storing the remainder keeps the saved state and the
                // displayed text in step.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On timeout the answers are graded automatically and the button is switched to
                // its navigate label, just as a first press of next would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }
    /**
     * Splits the remaining time into whole minutes and seconds, truncating milliseconds. For
     * example, 83500 ms gives 83 s, then 01:23.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int)(millis / 1000) / 60;
        int seconds = (int)(millis / 1000) % 60;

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
        // A disabled field means calculate has already run, so restoring these keeps graded
        // answers locked.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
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

        outState.putString("mark", marks.getText().toString());
        // The button label is stored because next and verify choose their behaviour by comparing
        // against it.
        outState.putString("التالي", btnnext.getText().toString());


    }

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


        // A field revealed by verify was also marked red by calculate. The red-and-yellow checks
        // below come after the plain red ones, so a revealed field ends up yellow, while a correct
        // field stays green.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(0xffFFFF00);
        }
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(0xffFFFF00);
        if (yellow3 && !red3) etxt3.setBackgroundColor(0xffFFFF00);

        if (green1) etxt1.setBackgroundColor(0xff00ff00);
        if (green2) etxt2.setBackgroundColor(0xff00ff00);
        if (green3) {
            etxt3.setBackgroundColor(0xff00ff00);
        }

        if (red1 && !yellow1) etxt1.setBackgroundColor(0xffFF0000);

        if (red2 && !yellow2) etxt2.setBackgroundColor(0xffFF0000);
        if (red3 && !yellow3) etxt3.setBackgroundColor(0xffFF0000);
        if (red1 && yellow1) etxt1.setBackgroundColor(0xFFFFFF00);
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(0xFFFFFF00);
        }
        if (red3 && yellow3) etxt3.setBackgroundColor(0xFFFFFF00);



        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) {etxt2.setEnabled(false);}
        if (!edit3){etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label brings back the navigate-versus-grade choice in next and the reveal
        // gate in verify.
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();
        // The remaining time is recomputed from the saved end time. For example, an end time of
        // T+200000 restored at T+50000 resumes with 150000 ms. A stopped timer just shows its
        // saved value.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish calls from updating views or grading after
        // the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
