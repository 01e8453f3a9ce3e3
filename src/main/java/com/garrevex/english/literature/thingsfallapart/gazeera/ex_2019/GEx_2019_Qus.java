/*
 * Runs a timed, three-question short-answer section of the 2019 exam. Question texts come from
 * static fields of GEx_2019_Start, the student types answers into three fields, and a six-minute
 * countdown starts on first creation. Grading happens in calculate(), reached either by the first
 * press of the next button or by the timer finishing; it colours each field green or red, stores 1
 * or 0 per question in the "GThingsExams" preferences and shows the total. After grading, verify()
 * can swap wrong answers for model answers in yellow, and the next button then opens the
 * multiple-choice screen. Colour flags, enabled states, the mark, the button label and the timer
 * are carried across recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2019;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2019_Qus extends AppCompatActivity {
    TextView ques_1,ques_1_1,ques_1_2;
    TextView ques_2,ques_2_1,ques_2_2;
    TextView ques_3,ques_3_1,ques_3_2;
    private Button btnnext,btnexe,btnverify;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    private TextView ch_header;
    View header;
    View tail;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mEndTime;
    private long mTimeLeftInMillis;
    /**
     * Six minutes: 360000 ms / 1000 = 360 s = 6 × 60 s.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    /**
     * Per-question colour flags, set whenever a field turns yellow, green or red; they are saved
     * and read back in onRestoreInstanceState to repaint the field backgrounds after recreation.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Enabled state of each answer field, captured in onSaveInstanceState so that fields locked by
     * grading stay locked after recreation.
     */
    private boolean edit1,edit2,edit3;

    private TextView marks;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the full six minutes; onRestoreInstanceState overwrites this when the
        // activity is recreated.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        setContentView(R.layout.ques);
        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        ques_1_1 = (TextView)findViewById(R.id.q1_1);
        ques_2_1 = (TextView)findViewById(R.id.q2_1);
        ques_3_1 = (TextView)findViewById(R.id.q3_1);
        ques_3_2 = (TextView)findViewById(R.id.q3_2);
        ques_2_2 = (TextView)findViewById(R.id.q2_2);
        ques_1_2 = (TextView)findViewById(R.id.q1_2);
        etxt1=(EditText)findViewById(R.id.etxt1);
        etxt2=(EditText)findViewById(R.id.etxt2);
        etxt3=(EditText)findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = this.getResources().getConfiguration().orientation;
        // Header text and colour are applied only outside landscape; in landscape ch_header and
        // header stay unset.
        if(orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        // Opens the keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // Question and sub-line texts are read once from static fields of GEx_2019_Start, so they
        // must already hold values when this screen opens.
        q1 = GEx_2019_Start.ThingsEx_q1;
        q2 = GEx_2019_Start.ThingsEx_q2;
        q3 = GEx_2019_Start.ThingsEx_q3;
        q1_1 =GEx_2019_Start.ThingsEx_q1Ans1;
        q1_2 =GEx_2019_Start.ThingsEx_q1Ans2;
        q2_1 =GEx_2019_Start.ThingsEx_q2Ans1;
        q2_2 =GEx_2019_Start.ThingsEx_q2Ans2;
        q3_1 =GEx_2019_Start.ThingsEx_q3Ans1;
        q3_2 =GEx_2019_Start.ThingsEx_q3Ans2;



        // Question 1 shows no sub-lines, while questions 2 and 3 each display their two.
        ques_1_1.setVisibility(View.INVISIBLE);
        ques_1_2.setVisibility(View.INVISIBLE);




        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

            // Marking keys: for questions 1 and 3 the answer must contain both the _1 and _2
            // fragments as case-sensitive substrings. Question 2 must equal either _1 or _2,
            // ignoring case. Each _4 string is the model answer that verify() writes in.
            answer1_1 ="thank";
            answer1_2 ="mother";
            answer1_3 ="";
            answer1_4 = "He wanted to thank his mother for looking after him and his family.";
            answer2_1 ="six";
            answer2_2= "6";
            answer2_3 = "";
            answer2_4 = "six";
            answer3_1 ="stone";
            answer3_2 = "destr";
            answer3_3 = "";
            answer3_4 = "Ezinma's special stone had been destroyed";


        // Shows the starting time, 06:00 on a fresh start, before the timer ticks.
        updateCountDownText();

        // Tapping the countdown cancels the timer and clears the running flag. The shown time then
        // stays frozen, and because mTimerRunning is false, a recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades all three answers, writes 1 or 0 per question to preferences, shows the sum and locks
     * the fields. For each question the green and red conditions are exact opposites, so one
     * branch runs and the stored value is overwritten on every call.
     */
    public void calculate(){
        SharedPreferences gthingsPrefrences = getSharedPreferences("GThingsExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = gthingsPrefrences.edit();
            // Example: "He wanted to thank his mother" contains both "thank" and "mother", so it
            // turns green and scores 1; "Thank Mother" fails the case-sensitive check, so it turns
            // red and scores 0.
            if(etxt1.getText().toString().contains(answer1_1)&&etxt1.getText().toString().contains(answer1_2)){
                etxt1.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2019_Q1",1);
                green1=true;
                editor.apply();
            }if(!etxt1.getText().toString().contains(answer1_1)||!etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_Q1",0);
            editor.apply();
            red1=true;
        }
            // Whole-field match: "Six" or "6" scores, but "six." or " six" does not.
            if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)||etxt2.getText().toString().equalsIgnoreCase(answer2_2)){
                etxt2.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2019_Q2",1);
                editor.apply();
                green2=true;
            }if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)&&!etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(Color.RED);
                editor.putInt("EX2019_Q2",0);
                editor.apply();
                red2=true;
            }
            if(etxt3.getText().toString().contains(answer3_1)&&etxt3.getText().toString().contains(answer3_2)){
                etxt3.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2019_Q3",1);
                green3=true;
                editor.apply();
            }if(!etxt3.getText().toString().contains(answer3_1)||!etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(Color.RED);
                editor.putInt("EX2019_Q3",0);
                red3=true;
                editor.apply();
            }

            // The total is read back from preferences after apply(), which updates the in-memory
            // values at once; e.g. Q1=1, Q2=0 and Q3=1 give "2/3 درجة".
            int z = gthingsPrefrences.getInt("EX2019_Q1", 0) +
                    gthingsPrefrences.getInt("EX2019_Q2", 0) +
                    gthingsPrefrences.getInt("EX2019_Q3", 0);
            marks.setText(Integer.toString(z)+ "/3 درجة");
            // Locking the fields keeps the graded answers fixed; onSaveInstanceState records this
            // through isEnabled().
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);

    }

    /**
     * Reveals model answers, but only after grading. Grading is detected by the next button
     * carrying its post-grading label or by the countdown showing "Time Over". Each field that
     * fails its marking rule gets a yellow background, and its text is replaced with the _4 model
     * answer.
     */
    public void verify(View view){
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(0xFFFFFF00);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) && !etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
                etxt2.setBackgroundColor(0xFFFFFF00);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)) {
                etxt3.setBackgroundColor(0xFFFFFF00);
                etxt3.setText(answer3_4);
                yellow3 = true;
            }
        }
    }

    /**
     * Two-step button: the first press grades, relabels the button and stops the timer. Once the
     * button is relabelled, a press opens the multiple-choice screen GEx_2019_Mc_1.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")) {
            Intent n = new Intent(this, GEx_2019_Mc_1.class);
            startActivity(n);
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Returns to the exam list: GThingExams when ThingsFallApart.reg_TFA equals "GoToMain",
     * otherwise GThingExams_Demo.
     */
    public void toexams (View view){
        if(ThingsFallApart.reg_TFA.equals("GoToMain")) {
            Intent o = new Intent(this, GThingExams.class);
            startActivity(o);
        }else{
            Intent o = new Intent(this, GThingExams_Demo.class);
            startActivity(o);
        }
    }

    /**
     * mEndTime is the wall-clock deadline saved for restore; the timer ticks every second from the
     * current remaining time.
     */
    private void startTimer(){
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
     * Formats the remaining time as mm:ss; e.g. 125000 ms → 125 s → 2 min 5 s → "02:05".
     */
    private void updateCountDownText(){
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

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so these values override the fresh defaults
        // set there.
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

        // Colours are applied in an order where the last match wins: yellow alone, then green,
        // then red alone. Finally, red together with yellow gives yellow, since verify() replaced
        // a red answer with the model answer.
        if(yellow1 && !red1) {
            etxt1.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow2 && !red2) {
            etxt2.setBackgroundColor(0xFFFFFF00);
        }
        if(yellow3 && !red3) {
            etxt3.setBackgroundColor(0xFFFFFF00);
        }

        if(green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1) {
            etxt1.setBackgroundColor(0xFFFFFF00);
        }
        if(red2 && yellow2) {
            etxt2.setBackgroundColor(0xFFFFFF00);
        }
        if(red3 && yellow3) {
            etxt3.setBackgroundColor(0xFFFFFF00);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Only the locked state is reapplied; an enabled field needs nothing.
        if(!edit1) {
            etxt1.setEnabled(false);
        }
        if(!edit2) {
            etxt2.setEnabled(false);
        }
        if(!edit3) {
            etxt3.setEnabled(false);
        }



        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label also restores whether next() grades or advances, and whether
        // verify() acts.
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Remaining time comes from the saved deadline rather than the saved millisLeft, so time
        // spent during recreation still counts; e.g. a deadline 40000 ms ahead restarts the timer
        // at 00:40.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish call that would otherwise grade on a
        // destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
