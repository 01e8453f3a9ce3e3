/*
 * Shows three timed free-text questions, each a main line plus two sub-lines copied from static
 * fields of Ex_2019_Start, under a six-minute countdown. calculate runs on the first press of the
 * next button or when time runs out. It checks each typed answer by substring matching against the
 * answer fields, paints each box green or red, stores 1 or 0 per question in the "KTreExams"
 * preferences and shows the total out of 3. After grading, verify fills every failed box with
 * reference text in yellow. The next button's label tracks the screen's state, and progress,
 * colours and locks survive rotation through the saved bundle.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2019;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2019_Qus extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    TextView ques_1_1, ques_2_1, ques_3_1, ques_1_2, ques_2_2, ques_3_2;
    String q1, q2, q3;
    String q1_1, q2_1, q3_1, q1_2, q2_2, q3_2;  //questions
    private EditText etxt1, etxt2, etxt3;
    /**
     * For each question, the first one or two strings are the substrings a typed answer is checked
     * for, and the fourth is the text verify writes into a failed box.
     */
    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4;
    String answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView mTextViewCountDown,marks, ch_header;
    private Button btnnext, btnverify, btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Six minutes, so the counter starts at 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    View tail, header;
    public static Dialog diol;

    //for handling rotation save data problem
    private boolean edit1, edit2, edit3;
    /**
     * Per-box colour flags set by calculate (green, red) and verify (yellow);
     * onRestoreInstanceState combines them to repaint each box.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;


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
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        /**
         * This statement represent the titles in seperate Activities
         * */

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Header text and colour are set only outside landscape; in landscape these views are
            // never looked up.
            ch_header=(TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.KTre_EX2019);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }

        btnexe.setText(R.string.exams);
        tail=findViewById(R.id.tail);

        btnnext.setBackgroundResource(R.color.EX2019);
        btnexe.setBackgroundResource(R.color.EX2019);
        btnverify.setBackgroundResource(R.color.EX2019);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        q1 = Ex_2019_Start.ThCh_q1;
        q2 = Ex_2019_Start.ThCh_q2;
        q3 = Ex_2019_Start.ThCh_q3;
        q1_1 = Ex_2019_Start.ThCh_q1_1;
        q1_2 = Ex_2019_Start.ThCh_q1_2;
        q2_1 = Ex_2019_Start.ThCh_q2_1;
        q2_2 = Ex_2019_Start.ThCh_q2_2;

        q3_1 = Ex_2019_Start.ThCh_q3_1;
        q3_2 = Ex_2019_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);//displaying questions
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        //answers
        answer1_1 = "";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = ""; //question 1

        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = ""; //question2

        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = ""; //question3

        // Displays 06:00 before the first tick.
        updateCountDownText();

        // Tapping the counter cancels the timer without grading, and with mTimerRunning false a
        // rotation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; after recreation onRestoreInstanceState restarts
        // it from the saved end time instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades all three boxes. Each question has a pass check followed by its exact negation, so
     * every run writes a colour and a 0 or 1 for every question, overwriting earlier scores.
     */
    public void calculate() {
        SharedPreferences sp=this.getSharedPreferences("KTreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();

        // Question 1 passes if its text contains either accepted substring; its score is stored
        // under "2019_A3", not "2019_A1".
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A3",1);
            green1 = true;
            editor.apply();
        }
        if(!((etxt1.getText().toString().contains(answer1_1)) || (etxt1.getText().toString().contains(answer1_2))))
       {
           etxt1.setBackgroundColor(Color.RED);
           editor.putInt("2019_A3",0);
           editor.apply();
           red1 = true;
       }if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A2",1);
           editor.apply();
           green2 = true;
        }
        if(!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2019_A2",0);
            editor.apply();
            red2 = true;
        }if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_A1",1);
            green3 = true;
            editor.apply();
        }
        if(!etxt3.getText().toString().contains(answer3_1))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2019_A1",0);
            red3 = true;
            editor.apply();
        }

        // Reading back works because apply() updates the in-memory preferences at once; for
        // example, passes on boxes 1 and 3 and a fail on box 2 give 1+0+1 and display "2/3 marks".
        int i=sp.getInt("2019_A1",0);
        int j=sp.getInt("2019_A2",0);
        int k=sp.getInt("2019_A3",0);
        int total=i+j+k;
        marks.setText(Integer.toString(total) + "/3 " + "marks");

        // Boxes are locked after grading so answers cannot change, and the text verify writes
        // later cannot be edited either.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);



    }

    /**
     * Reveals reference answers only once grading has happened, detected by the button reading
     * "Next" or the counter reading "Time Over"; before that, a press does nothing.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("Next") || (mTextViewCountDown.getText().toString().equals("Time Over")))  //for verifying undoubted answer
        {
            // Each box that fails the same test calculate uses turns yellow and gets the
            // question's fourth answer string as its text; passing boxes keep their green.
            if (!(etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }


            if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

            if(!(etxt3.getText().toString().contains(answer3_1)))
            {
            etxt3.setBackgroundColor(Color.YELLOW);
            etxt3.setText(answer3_4);
            yellow3 = true;

            }

        }

    }
        /**
         * The first press grades, relabels the button and stops the timer; once the label reads
         * "Next", a press opens Ex_2019_Mc_1.
         */
        public void next(View v)
        {
            if (btnnext.getText().toString().equals("Next")) {

                startActivity(new Intent(this, Ex_2019_Mc_1.class));
            }


            else {
                calculate();
                btnnext.setText("Next");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }

    public void toexams(View v){
        startActivity(new Intent(this, KTreExams.class));
    }

    /**
     * Counts down from the current mTimeLeftInMillis, ticking each second, and records the
     * wall-clock end so a restore can measure the time lost during recreation.
     */
    private void startTimer() {                        // method for initiating timer

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {     //(miiliInFuture,countDown Interval)
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }


            @Override
            public void onFinish() {
                // On expiry the counter reads "Time Over" before grading, which also lets verify
                // act.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }

        }.start();


    }

    private void updateCountDownText() {

        // Whole minutes and seconds of the remainder, with partial seconds dropped; for example,
        // 359500 ms gives 359 s, shown as 05:59.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted;
        timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are sampled from the boxes at save time; after grading, all three are
        // false.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);

        outState.putBoolean("yellow1", yellow1);            //saving color states of edit texts
        outState.putBoolean("yellow2", yellow2);            //yellow1 is state of edit text 1
        outState.putBoolean("yellow3", yellow3);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark", marks.getText().toString());     //saving marks and button's state when rotation
        outState.putString("next", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");                //retrieving color states of edit texts
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");


        // Repaint order matters. Yellow is applied only without red, then green, then red only
        // without yellow, then yellow wherever red and yellow are both set. So a box with red and
        // yellow ends yellow, red alone ends red, and green alone ends green.
        if ((yellow1 == true) && !red1 )                                     //edit texts color
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow2 == true) && !red2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if ((yellow3 == true) &&  !red3 )
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }



        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);


        if ( red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3 )
            etxt3.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);





        // Lock states are restored after the colours; restoring only ever disables, since the
        // recreated boxes start from the layout.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        if (!edit1)                                     //enabled state of edit texts
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));        //setting marks and button's state when rotated
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // A running timer resumes from the saved end time; for example, an end time 90000 ms after
        // the save, restored 3000 ms later, leaves 87000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks and onFinish from grading or touching views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
