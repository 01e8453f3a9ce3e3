/*
 * Runs a timed page of three written-answer questions. onCreate loads the question texts from
 * static fields of Ex_2015_Start, sets the expected keywords and starts a six-minute
 * CountDownTimer. The first tap on next, or the timer finishing, calls calculate. calculate checks
 * each EditText for its keywords, stores 0 or 1 per field under three "KTreExams" preference keys,
 * shows the total out of 3 and locks the fields. After scoring, verify replaces each wrong answer
 * with the model answer on yellow, and a further tap on next opens Ex_2015_Qus_2. Colour, lock and
 * timer state pass through the instance-state bundle so a rotation keeps them.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2015_Qus extends AppCompatActivity {

    String q1, q1_1, q1_2;
    String q2, q2_1, q2_2;
    String q3, q3_1, q3_2;
    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1, ques_2_2;
    TextView ques_3, ques_3_1, ques_3_2;
    private EditText etxt1, etxt2, etxt3;
    /**
     * For each question, the _1 and _2 strings are keywords searched for in the typed answer, and
     * _4 is the full answer that verify writes in. String.contains is case-sensitive, so the
     * keywords must match case exactly.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    View tail;
    private TextView ch_header;
    private TextView marks;
    private Button btnnext, btnexe, btnverify;
    //___________________Dialog 1____________________________
    public static Dialog diol;
    //___________________________________________
    private boolean red1,
            red2,
            red3,
            green1,
            green2,
            green3,
            yellow1,
            yellow2,
            edit1,
            edit2,
            edit3,
            yellow3 = false;
    private TextView mTextViewCountDown;
    /**
     * Remaining milliseconds, refreshed on every tick and saved on rotation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Wall-clock end of the countdown, used to resume correctly after recreation.
     */
    private long mEndTime;

    /**
     * 360000 ms is six minutes, shown as 06:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 360000;//6 minutes

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        tail = findViewById(R.id.tail);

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
        btnnext = (Button) findViewById(R.id.next);//button of next
        btnexe = (Button) findViewById(R.id.exe);//button of exams
        btnverify = (Button) findViewById(R.id.verify);//button of verify
        // FLAG_SECURE keeps the questions out of screenshots and off non-secure displays.
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
        // Checks the orientation of the screen; the header exists only outside landscape
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // These header views exist only outside landscape, so in landscape the fields stay
            // null.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe.setText(R.string.exams);

        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnverify.setBackgroundResource(R.color.EX2015);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        //Get questions
        q1 = Ex_2015_Start.ThCh_q1;
        // Question texts come from static fields of Ex_2015_Start, so the screen shows whatever
        // those fields hold when this activity is created.
        q2 = Ex_2015_Start.ThCh_q2;
        q3= Ex_2015_Start.ThCh_q3;
        //get questions and answers
        q1_1 = Ex_2015_Start.ThCh_q1_1;
        q1_2 = Ex_2015_Start.ThCh_q1_2;
        q2_1 = Ex_2015_Start.ThCh_q2_1;
        q2_2 = Ex_2015_Start.ThCh_q2_2;
        q3_1 = Ex_2015_Start.ThCh_q3_1;
        q3_2 = Ex_2015_Start.ThCh_q3_2;

        //Set questions to textviews
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        //set answers of qus 1
        this.answer1_1 = "weather";
        // Question 1 counts as right only when both "weather" and "warm" appear. "The weather was
        // warm" passes, but "Weather was warm" fails because the check is case-sensitive.
        this.answer1_2 = "warm";
        this.answer1_3 = "";
        this.answer1_4 = "because the weather was warm there.";
        //set answers of qus 2
        this.answer2_1 = "abin";
        // Question 2 also needs both strings. The model answer "Cabin boy" passes because it
        // contains each of them.
        this.answer2_2 = "boy";
        this.answer2_3 = "";
        this.answer2_4 = "Cabin boy";
        //set answer of qus 3
        this.answer3_1 = "skeleton";
        this.answer3_2 = "";
        this.answer3_3 = "";
        // Question 3 needs only the single keyword "skeleton". This sentence is what verify writes
        // into the field when the typed answer lacks it.
        this.answer3_4 = "A skeleton of a man lay on the ground";

        updateCountDownText();
        // Tapping the counter stops the timer without scoring; the fields stay open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
            }
        });
        // Only a fresh start runs the timer here. After recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each field is scored on its own. The if and its else-if test opposite conditions, so exactly
     * one branch runs. It writes 1 and paints green, or writes 0 and paints red, and sets the
     * matching flag for onRestoreInstanceState.
     */
    public void calculate() {

        //save question marks
        SharedPreferences sharedpreferences = getSharedPreferences("KTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editKQ = sharedpreferences.edit();
        // The keys are crossed over: etxt1 is stored under "2015_A3", etxt2 under "2015_A2" and
        // etxt3 under "2015_A1".
        if (etxt1.getText().toString().contains(answer1_1) && (etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editKQ.putInt("2015_A3",1);
            green1 = true;
            editKQ.apply();
        }
        else if(!(etxt1.getText().toString().contains(answer1_1) && (etxt1.getText().toString().contains(answer1_2)))){
            etxt1.setBackgroundColor(Color.RED);
            editKQ.putInt("2015_A3",0);
            editKQ.apply();
            red1=true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && (etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editKQ.putInt("2015_A2",1);
            editKQ.apply();
            green2 = true;
        }
        else if(!(etxt2.getText().toString().contains(answer2_1) && (etxt2.getText().toString().contains(answer2_2)))){
            etxt2.setBackgroundColor(Color.RED);
            editKQ.putInt("2015_A2",0);
            editKQ.apply();
            red2=true;
        }
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editKQ.putInt("2015_A1",1);
            green3 = true;
            editKQ.apply();
        }
        else if(!etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            editKQ.putInt("2015_A1",0);
            red3=true;
            editKQ.apply();
        }
        // apply has already updated the in-memory values, so this sum sees the new marks. For
        // example, field 1 right, field 2 wrong and field 3 right gives 1 + 0 + 1 = 2, shown as
        // "2/3 marks".
        int mark =
                sharedpreferences.getInt("2015_A1",0)
                        + sharedpreferences.getInt("2015_A2",0)
                        + sharedpreferences.getInt("2015_A3",0);
        marks.setText(Integer.toString(mark) + "/3 " + "marks");
        // Locking the fields stops answers from changing after scoring. onSaveInstanceState reads
        // this enabled state into the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    //verify button: show the right answers after checking
    public void verify(View view) {
        // Acts only after scoring, which is signalled by the next label reading "Next" or the
        // counter reading "Time Over". Before that, a tap does nothing.
        if (btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            //compare editTexts contents with answers for verify
            if (!(etxt1.getText().toString().contains(answer1_1) && (etxt1.getText().toString().contains(answer1_2)))) {
                // The same keyword test as calculate picks out the wrong fields. Each model answer
                // contains its own keywords, so once a field is overwritten a second tap leaves it
                // alone.
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1) && (etxt2.getText().toString().contains(answer2_2)))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if (!(etxt3.getText().toString().contains(answer3_1))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }

    }

    //next button: check the answers first, then go to the next questions
    public void next(View view) {
        // The label is the state: the first tap scores and stops the timer, and once it reads
        // "Next" a tap opens Ex_2015_Qus_2.
        if (btnnext.getText().toString().equals("Next")) {
            Intent intent = new Intent(this, Ex_2015_Qus_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("Next");
            //stop the time counter
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //go to exams page
    public void toexams(View view) {
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }

    private void startTimer() {
        // Records the end time that matches the remaining time. This serves both the first start
        // and the resume after rotation.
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
                // Timing out scores the page as it stands and switches the button to "Next", which
                // also enables verify.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");

            }
        }.start();


    }

    private void updateCountDownText() {
        // For example, 200000 ms gives 200 s, which is 3 minutes and 20 seconds, shown as 03:20.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled state is read at save time because calculate disables the fields directly
        // without setting the edit flags.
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
        // The mark and label are saved as shown, which preserves whether scoring has happened.
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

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

        // Later paints win. A field with both red and yellow ends yellow, red alone ends red,
        // green ends green, and yellow alone ends yellow unless green is also set.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is restored; enabled fields keep the layout default.
        if (edit1 == false) {
            etxt1.setEnabled(false);
        }
        if (edit2 == false) {
            etxt2.setEnabled(false);
        }
        if (edit3 == false) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // A running timer resumes from the saved end time, so time spent recreating counts. For
        // example, an end 60000 ms ahead with 3000 ms spent recreating resumes at 57000 ms, shown
        // as 00:57 after the first tick.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this instance's views once it is
        // destroyed, for example during rotation.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
