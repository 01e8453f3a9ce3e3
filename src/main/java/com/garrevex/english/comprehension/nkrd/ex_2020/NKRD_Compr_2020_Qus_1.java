/*
 * Shows three short-answer questions under a nine-minute countdown and grades the typed answers by
 * keywords; the question texts come from static fields on NKRD_Compr_2020_Start. calculate is
 * called from next or from the timer's onFinish. It gives each field 2 marks when the text
 * contains every required keyword and 0 otherwise, stores each score in the CompreExams
 * preferences, colours the fields, shows the total out of 6 and disables input. After grading,
 * verify replaces each failing answer with its model answer in yellow. A further press of the
 * button opens NKRD_Compr_2020_Qus_2. Timer, colour, enabled, mark and label state survive
 * recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.nkrd.ex_2020;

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

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class NKRD_Compr_2020_Qus_1 extends AppCompatActivity {




    // ChronoMetter
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown, ch_header;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * 540000 ms is nine minutes and displays as 09:00.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    // Export Quesions

    private TextView marks;
    String q1, q2, q3,q1_1,q2_1,q3_1,q1_2,q2_2,q3_2;
    TextView ques_1, ques_2, ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    View header, tail;

    private EditText etxt1,etxt2,etxt3;
    public static Dialog diol;



    // Answers
    String answer1_1,answer2_1,answer3_1,answer1_2,answer2_2,answer3_2,answer1_3,answer2_3,answer3_3,answer1_4,answer2_4,answer3_4;

    // Save properties

    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * Yellow flags mark fields whose text verify replaced with a model answer.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3=false;
    /**
     * Green and red flags mirror calculate's verdict per field so onRestoreInstanceState can
     * repaint the fields.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;


    private Button btnnext,btnexe,btnverify;
    /**
     * Loads the views and the question texts and sets the answer keywords. Focus and the soft
     * keyboard go to the first field. The timer starts only on a fresh start; after recreation,
     * onRestoreInstanceState restarts it if it was running.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2= findViewById(R.id.q2_2);
        ques_1_2= findViewById(R.id.q1_2);




        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3= findViewById(R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);

        // Block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Keyboard
        UIUtil.showKeyboard(NKRD_Compr_2020_Qus_1.this,etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // Questions
        q1 = NKRD_Compr_2020_Start.SH_q1;
        q2 = NKRD_Compr_2020_Start.SH_q2;
        q3 = NKRD_Compr_2020_Start.SH_q3;

        q1_1 = NKRD_Compr_2020_Start.SH_q1_1;
        q2_1 = NKRD_Compr_2020_Start.SH_q2_1;
        q3_1 = NKRD_Compr_2020_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Expected keywords and full model answers
        answer1_1 = "energy";
        answer1_2 = "growth";
        answer1_3 = "repairing";
        // The *_4 strings are full model answers that verify writes into failing fields.
        answer1_4 = "for energy, growth, repairing the body and keeping it healthy";

        // The fragments "ack" and "ubstances" leave out the first letter, so both the capitalised
        // and the lowercase start of "lack" and "substances" match.
        answer2_1 = "ack";
        answer2_2 = "ubstances";
        answer2_3 = "";
        answer2_4 = "Lack of substances does";

        // Question 3 passes only when the text contains both "overweight" and "tooth decay".
        answer3_1 = "overweight";
        answer3_2 = "tooth decay";
        answer3_3 = "";
        answer3_4 = "causes overweight and tooth decay";

        updateCountDownText();
        // Tapping the countdown stops it without grading.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        if (savedInstanceState== null)
        {
            startTimer();
        }
    }

    /**
     * Example: "energy and growth" lacks "repairing" and scores 0; "lack of substances" scores 2;
     * "overweight, tooth decay" scores 2. The total shows as 4/6.
     */
    public void calculate() {
        SharedPreferences prefs =  getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // String.contains is case-sensitive, so "Energy" does not satisfy answer1_1.
        if ((etxt1.getText().toString().contains(answer1_1) &&
                (etxt1.getText().toString().contains(answer1_2) &&
                        (etxt1.getText().toString().contains(answer1_3)
                        )))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Q1", 2);
            green1 = true;
            editor.apply();
        }

        // This test is the exact negation of the one above, so for each field exactly one branch
        // runs and each key is always written.
        if ((etxt1.getText().toString().contains(answer1_1) &&
                (etxt1.getText().toString().contains(answer1_2) &&
                        (etxt1.getText().toString().contains(answer1_3)
                        )))==false) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Q1", 0);
            editor.apply();
            red1 = true;
        }

        if ((etxt2.getText().toString().contains(answer2_1) &&
                (etxt2.getText().toString().contains(answer2_2)))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Q2", 2);
            editor.apply();
            green2 = true;
        }

        if (  (etxt2.getText().toString().contains(answer2_1) &&
                (etxt2.getText().toString().contains(answer2_2)))==false){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Q2", 0);
            editor.apply();
            red2 = true;
        }


        if ((etxt3.getText().toString().contains(answer3_1) &&
                (etxt3.getText().toString().contains(answer3_2)))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("NKRD_2020_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if ((etxt3.getText().toString().contains(answer3_1) &&
                (etxt3.getText().toString().contains(answer3_2)))==false) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("NKRD_2020_Q3",0);
            red3 = true;
            editor.apply();
        }

    // apply updates the in-memory preferences at once, so these reads see the three scores just
    // written.
    int finalMark = prefs.getInt("NKRD_2020_Q1",0)+prefs.getInt("NKRD_2020_Q2",0)+prefs.getInt("NKRD_2020_Q3",0);

    marks.setText(Integer.toString(finalMark)+"/6 "+"درجة");
    // Disabling locks the answers; onSaveInstanceState reads these enabled states when saving.
    etxt1.setEnabled(false);
    etxt2.setEnabled(false);
    etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, detected by the post-grading button label or by the "Time Over"
     * countdown text. Fields that passed keep the user's text.
     */
    @SuppressLint("SetTextI18n")
    public void verify(View v)
    {if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
        if ((etxt1.getText().toString().contains(answer1_1) &&
                (etxt1.getText().toString().contains(answer1_2) &&
                        (etxt1.getText().toString().contains(answer1_3)
                        )))==false) {
            etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText(answer1_4);
            yellow1 = true;
        }

        if ((etxt2.getText().toString().contains(answer2_1) &&
                (etxt2.getText().toString().contains(answer2_2)))==false) {
            etxt2.setBackgroundColor(Color.YELLOW);
            etxt2.setText(answer2_4);
            yellow2 = true;
        }
        if ((etxt3.getText().toString().contains(answer3_1) &&
                (etxt3.getText().toString().contains(answer3_2)))==false ) {
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText(answer3_4);
            yellow3 = true;
        }

    }


    }

    /**
     * Before grading, a press grades, relabels the button and stops the timer; after grading, a
     * press opens the next question screen.
     */
    public void next(View v) {

        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent int22 = new Intent(NKRD_Compr_2020_Qus_1.this , NKRD_Compr_2020_Qus_2.class);
            startActivity(int22);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public  void toexams(View view) {
        openDialog();
    }

    // Start ChronoMetter
    private void startTimer() {
        // Stores the end time before starting, for use by onSaveInstanceState.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the current text and switches the button to its
                // post-grading label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 540000 ms gives 540 s, which is 9 minutes and 0 seconds and displays as 09:00.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    // End COuntTimer

    // SaveInstance

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the views at save time, so a graded screen stays locked
        // after recreation.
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

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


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

        // A field flagged both red and yellow ends up yellow, because the last three checks run
        // after the red ones. A field flagged red only stays red, and green applies only to passed
        // fields.
        if(yellow1 && red1 == false){etxt1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && red2 == false){etxt2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && red3 == false){etxt3.setBackgroundColor(Color.YELLOW);}
        if(green1){etxt1.setBackgroundColor(Color.GREEN);}
        if(green2){etxt2.setBackgroundColor(Color.GREEN);}
        if(green3){etxt3.setBackgroundColor(Color.GREEN);}
        if(red1&&yellow1==false){etxt1.setBackgroundColor(Color.RED);}
        if(red2&&yellow2==false){etxt2.setBackgroundColor(Color.RED);}
        if(red3&&yellow3==false){etxt3.setBackgroundColor(Color.RED);}
        if(red1&&yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if(red2&&yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(red3&&yellow3){etxt3.setBackgroundColor(Color.YELLOW);}

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");

        // A true flag leaves the field as inflated; these checks only ever disable.
        if(!edit1){etxt1.setEnabled(false);}
        if(!edit2){etxt2.setEnabled(false);}
        if(!edit3){etxt3.setEnabled(false);}

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: with 90000 ms left at save time, a restore 2000 ms later resumes with 88000
            // ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    // Dialog Exam
    public void openDialog() {
        // Builds a new passage dialog on each call and replaces the static reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.nkrdpassage_2020);
        diol.show();
    }

    // Cancel dialog
    public void cancel(View view) {
        // Requires openDialog to have run first, since diol is only assigned there.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and prevents onFinish from grading for a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
