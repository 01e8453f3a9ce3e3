/*
 * Shows three short-answer questions of the 2014 exam with a six-minute countdown, and checks each
 * typed answer by looking for fixed key words inside it. Grading runs once, on the first press of
 * the next button or when time runs out. calculate colours each field green or red, stores 2 or 0
 * per question in preferences, shows the total out of 6 and locks the fields, and the button text
 * becomes "Next" so the following press opens KEx_2014_Qus_2. After grading, verify can replace
 * each wrong field with a model answer shown in yellow. Timer values, colour flags, enabled states
 * and texts go into the Bundle so recreation restores the same screen.
 */
package com.garrevex.english.comprehension.khartoum.ex_2014;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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

import java.util.Locale;

public class KEx_2014_Qus_1 extends AppCompatActivity {
    View tail,header;

    private EditText etxt1, etxt2,etxt3;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_1_2,ques_2_2,ques_3_2;

    /**
     * The _4 strings are the model answers that verify writes into wrong fields; the others are
     * key words checked with contains.
     */
    String q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2,answer1_1,answer1_2,answer1_3,answer1_4,
            answer2_1,answer2_2,answer2_3,answer2_4,answer3_1,answer3_2,answer3_3,answer3_4;

    private TextView marks;

    private boolean edit1,edit2,edit3;
    /**
     * Set true when verify fills in a model answer, and used on restore to decide which colour a
     * field shows.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;

    private Button btnnext,btnexe,btnverify;

    /**
     * Six minutes: 360000 ms is 360 s, shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private TextView mTextViewCountDown,ch_header;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3= (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1= (TextView) findViewById(R.id.q2_1);
        ques_3_1= (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2= (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);

        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        //no display shot because of secure screen (screen shot)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        btnexe.setText(R.string.Passage);
        tail=findViewById(R.id.tail);

        btnnext.setBackgroundResource(R.color.EX2014);
        btnexe.setBackgroundResource(R.color.EX2014);
        btnverify.setBackgroundResource(R.color.EX2014);

        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The question texts are read from static fields of the start activity, which must already
        // be set.
        q1 = KEx_2014_Start.SH_q1;
        q2 = KEx_2014_Start.SH_q2;
        q3 = KEx_2014_Start.SH_q3;
        q1_1 = KEx_2014_Start.SH_q1_1;
        q2_1 = KEx_2014_Start.SH_q2_1;
        q3_1 = KEx_2014_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // contains is case-sensitive, so "Clean water" does not match "clean water" and is marked
        // wrong.
        answer1_1 = "clean water";
        answer1_2 = "safe water";
        answer1_3 = "";
        answer1_4 ="must use clean and safe water";

        answer2_1 = "hemical";
        answer2_2 = "esticide";
        answer2_3 = "";
        answer2_4 ="throw chemicals and pesticides";

        answer3_1 = "die";
        answer3_2 = "kill";
        answer3_3 = "dead";
        answer3_4 ="will be killed";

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

        if (savedInstanceState == null) {
            startTimer();
        }

    }
    //calculate for the question one
    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Question one is right if either key appears; for example, "they need safe water" matches
        // the second key.
        if(etxt1.getText().toString().contains(answer1_1)||(etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Q1", 2);
            green1=true;
            editor.apply();
        }
        // This condition is the exact negation of the one above, so each field takes exactly one
        // of its two branches; the same pattern holds for questions two and three.
        if(!etxt1.getText().toString().contains(answer1_1)&&!(etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2014_Q1", 0);
            editor.apply();
            red1=true;
        }
        // Question two needs both keys in the answer; a text with only one of them goes red.
        if(etxt2.getText().toString().contains(answer2_1)&&(etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Q2", 2);
            editor.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().contains(answer2_1)||!(etxt2.getText().toString().contains(answer2_2))){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2014_Q2", 0);
            editor.apply();
            red2=true;
        }
        // Question three accepts any one of its three keys.
        if(etxt3.getText().toString().contains(answer3_1)||(etxt3.getText().toString().contains(answer3_2))||(etxt3.getText().toString().contains(answer3_3))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2014_Q3", 2);
            green3=true;
            editor.apply();
        }
        if(!etxt3.getText().toString().contains(answer3_1)&&!(etxt3.getText().toString().contains(answer3_2))&&!(etxt3.getText().toString().contains(answer3_3))){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2014_Q3", 0);
            red3=true;
            editor.apply();
        }

        // Each key is rewritten on every grading, so the total reflects this attempt: for example,
        // Q1 and Q3 right with Q2 wrong gives 2+0+2=4, shown as "4/6 marks".
        int total = sharedPreferences.getInt("2014_Q1", 0)+sharedPreferences.getInt("2014_Q2",0)+sharedPreferences.getInt("2014_Q3",0);
        marks.setText(Integer.toString(total)+"/6 marks");

        // Locks the fields so the answers cannot change after grading.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    @SuppressLint("SetTextI18n")
    public void verify(View v) {
        // Does nothing until grading has happened or time is over, so model answers never appear
        // while the user can still type.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")){
        // The same tests as in calculate are run on the current text, so only fields that failed
        // are replaced by the model answer.
        if(!etxt1.getText().toString().contains(answer1_1)&&!(etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText(answer1_4);
            yellow1=true;
        }
        if(!etxt2.getText().toString().contains(answer2_1)||!(etxt2.getText().toString().contains(answer2_2))){
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText(answer2_4);
            yellow2=true;
        }
        if(!etxt3.getText().toString().contains(answer3_1)&&!(etxt3.getText().toString().contains(answer3_2))&&!(etxt3.getText().toString().contains(answer3_3))){
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText(answer3_4);
            yellow3=true;
        }
    }
    }

    //next button: grade the answers and stop the counter, then go on to the next questions
    public void next(View v) {
        if (btnnext.getText().toString().equals("Next")) {
            Intent q1 = new Intent(KEx_2014_Qus_1.this, KEx_2014_Qus_2.class);
            startActivity(q1);
        } else {
            // Grades before cancelling, so onFinish cannot grade a second time.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

//showing of the passage(new dialog)
    public void toexams(View v) {
        openDialog();
    }

    //counter function
    private void startTimer() {
        // Stores the absolute end time so a restore can recount the remaining time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                // The "Time Over" text also unlocks verify, even though the button text is changed
                // after calculate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("Next");

            }
        }.start();

    }
    //counter updation text
    private void updateCountDownText() {
        // For example, 200000 ms is 200 s, which shows as "03:20".
        int minutes = (int)(mTimeLeftInMillis/1000)/60;
        int seconds = (int)(mTimeLeftInMillis/1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //state kept for onRestoreInstanceState
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read from the fields at save time, because grading disables them
        // directly.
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
        outState.putString("next",btnnext.getText().toString());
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
        // Order of precedence: a corrected field, flagged both red and yellow, ends yellow; a
        // wrong field not yet corrected ends red; a right field ends green.
        if(yellow1&&!(red1))
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!(red2))
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!(red3))
            etxt3.setBackgroundColor(Color.YELLOW);
        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if(red1&&!(yellow1))
            etxt1.setBackgroundColor(Color.RED);
        if(red2&&!(yellow2))
            etxt2.setBackgroundColor(Color.RED);
        if(red3&&!(yellow3))
            etxt3.setBackgroundColor(Color.RED);
        if (red1&&yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);

        if (red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        // Fields are only ever disabled here; the rest keep the state the new views were created
        // with.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);
        // Restoring the button text keeps next and verify in their graded state after recreation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recounts from the saved end time, so time spent during recreation is not given back.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    // opening of the additional dialog

    public static Dialog diol;
    /**
     * Opens the reading passage in a new dialog and keeps it in the static field that cancel uses.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2014);

        diol.show();
    }

    /**
     * Closes the dialog last opened by openDialog, so openDialog must have run before this.
     */
    public void cancel(View view) {
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onFinish cannot call calculate after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
