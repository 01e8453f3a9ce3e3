/*
 * Runs a timed screen of three fill-in questions. onCreate binds the views, copies the question
 * texts from static fields of TreCh_1_Start and, on a fresh launch only, starts a six-minute
 * CountDownTimer. Grading happens in calculate, which is reached from the first press of next or
 * from the timer's onFinish. It colors each field green or red, stores 2 or 0 points per question
 * in the "TreasCh" preferences, shows the sum and locks the fields. After grading, the next
 * button's label is switched; verify and next both test that label to decide what to do. The save
 * and restore callbacks carry the timer, colors, enabled flags, marks and label across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_1_Ques_2 extends AppCompatActivity {
    private TextView ch_header;
    View header,tail;
     /**
      * Whether each answer field was still enabled when state was saved; read back in
      * onRestoreInstanceState to re-lock graded fields.
      */
     private  boolean edit1,edit2,edit3;
    /**
     * Set by verify for each field it overwrote with the full answer, so the yellow highlight
     * survives recreation.
     */
    private  boolean yellow1,yellow2=false,yellow3=false;
    /**
     * Set by calculate for fields that passed their check; the red flags below mark fields that
     * failed. Each call to calculate sets one of the two per field.
     */
    private  boolean green1,green2,green3;
    private  boolean red1,red2,red3;
    TextView ques_1,ques_1_1,ques_1_2;
    TextView ques_2,ques_2_1,ques_2_2;
    TextView ques_3,ques_3_1,ques_3_2;
    private Button btnnext;
    private  Button btnexe;
    private  Button btnverify;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView mTextViewCountDown;
    /**
     * 360000 ms is 6 minutes, the full quiz time.
     */
    private static final long START_TIME_IN_MILLIS = 360000L;
    private CountDownTimer mCountDownTimer;
    private TextView marks;
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick; startTimer counts down from this value rather than
     * from the full time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown will reach zero, saved so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;
    public static  Dialog diol;
    String q1;
    String q2;
    String q3;
    String q1_1;
    String q2_1;
    String q3_1;
    String q1_2;
    String q2_2;
    String q3_2;

    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;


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
        ques_2_2= (TextView)findViewById(R.id.q2_2);
        ques_1_2 = (TextView)findViewById(R.id.q1_2);




        etxt1 = (EditText)findViewById(R.id.etxt1);
                etxt2 =  (EditText)findViewById(R.id.etxt2);
        etxt3 =  (EditText)findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        // Only the first field is capped, at 12 characters.
        etxt1.setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter title and header color are only set when the device is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        UIUtil.showKeyboard(this,etxt1);

        etxt1.requestFocus();
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);// txtcounter is an TextView
        marks = findViewById(R.id.marks);




        // Questions 4 to 6 of the chapter's static question set are shown here as questions 1 to
        // 3.
        q1= TreCh_1_Start.ThCh_q4;
        q2=TreCh_1_Start.ThCh_q5;
        q3=TreCh_1_Start.ThCh_q6;
        q1_1= TreCh_1_Start.ThCh_q4_1;
        q1_2= TreCh_1_Start.ThCh_q4_2;
        q2_1=TreCh_1_Start.ThCh_q5_1;
        q2_2=TreCh_1_Start.ThCh_q5_2;
        q3_1=TreCh_1_Start.ThCh_q6_1;
        q3_2=TreCh_1_Start.ThCh_q6_2;




        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);




        // For each question the _1 to _3 strings are substrings checked with case-sensitive
        // contains, and _4 is the full text that verify writes in. Question 1 checks only
        // answer1_1, question 2 checks all three, and question 3 checks _1 and _2. For example,
        // "the south coast of England" passes question 2, but "South Coast, england" fails because
        // "coast" and "England" are not found.
        answer1_1 = "ivesey";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = "Dr Livesey";
        answer2_1 = "outh";
        answer2_2 = "coast";
        answer2_3 = "England";
        answer2_4 = "south coast of England";
        answer3_1 = "dinburgh";
        answer3_2 = "cotland";
        answer3_3 = "";
        answer3_4 = "Edinburgh Scotland";

        // clicking the counter stops the timer

        updateCountDownText();
        // Tapping the counter stops the countdown without grading; clearing mTimerRunning also
        // keeps a recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // Only on a fresh start; after recreation, onRestoreInstanceState restarts the timer if it
        // was running.
        if(savedInstanceState == null){

            startTimer();
        }

    }


    /**
     * Each field's test is followed by its exact negation, so exactly one of the green or red
     * branches runs per field.
     */
    public  void calculate()
    {
        SharedPreferences sharedPref = getSharedPreferences("TreasCh",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        if(etxt1.getText().toString().contains(answer1_1))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_Q4",2);
            green1 = true;
            editor.apply();
        }
        if(!etxt1.getText().toString().contains(answer1_1))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_Q4",0);
            editor.apply();
            red1 = true;
        }
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_Q5",2);
            editor.apply();
           green2 = true;
        }
        if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2) || !etxt2.getText().toString().contains(answer2_3))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_Q5",0);
            editor.apply();
            red2= true;
        }

        if(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_Q6",2);
            green3 = true;
            editor.apply();


        }
        if(!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_Q6",0);
            red3 = true;
            editor.apply();
        }


        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. For example, if questions 1 and 3 pass and question 2 fails, the total is 2+0+2
        // = 4, shown as "4/6" followed by the label text.
        int total = sharedPref.getInt("Ch_1_Q4",0)+ sharedPref.getInt("Ch_1_Q5",0)+sharedPref.getInt("Ch_1_Q6",0);
        String marks = Integer.toString(total);

        this.marks.setText(marks+"/6 درجة");



        // The fields are locked after grading so the graded answers can no longer be changed;
        // onSaveInstanceState records this as the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only after grading, that is when the next label has been switched or the counter reads
     * "Time Over". Each field that fails its check is replaced by the full answer and turned
     * yellow. The stored points are not changed.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if(!etxt1.getText().toString().contains(answer1_1))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4 );
                yellow1 = true;
            }
            if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)|| !etxt2.getText().toString().contains(answer2_3))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4 );
                yellow2 = true ;
            }
            if(!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4 );
                yellow3 = true ;
            }
        }
    }


    /**
     * The first press grades, stops the timer and relabels the button; once relabeled, a press
     * opens TreCh_1_Ques_3.
     */
    public  void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(TreCh_1_Ques_2.this, TreCh_1_Ques_3.class));
        }
        else
        {
            calculate();
            // The label is set after calculate, and it is the marker that verify and the first
            // branch of next check.
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;




        }
    }

    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain", otherwise TreaExe_Demo.
     */
    public void toexams(View view) {
        if(TreasureIsland.reg_TI.equals("GoToMain"))
        {
            startActivity(new Intent(TreCh_1_Ques_2.this, TreaExe.class));
        }
        else {
            startActivity(new Intent(TreCh_1_Ques_2.this, TreaExe_Demo.class));
        }
    }


    /**
     * Counts down from the current mTimeLeftInMillis in one-second ticks, so a restart after
     * restore resumes instead of starting over.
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

                // On expiry grading runs automatically and the button is relabeled, leaving the
                // same state as pressing next.
                calculate();

                    btnnext.setText("التالي");




            }
        }.start();

    }

    /**
     * Integer division drops the milliseconds; for example, 125000 ms gives 125 s, which is 2
     * minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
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

        // The enabled states are read from the views at save time because calculate changes them
        // without touching the edit fields.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();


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

        // The button label is saved under a key equal to the relabeled text, and
        // onRestoreInstanceState reads it back under that same key.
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




        // Colors are applied in a fixed order and later calls win. Yellow goes first, then green,
        // then red without yellow, and finally red with yellow turns yellow again, so a failed
        // field that verify filled in ends yellow.
        if(yellow1 && !red1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2)
        {

            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1)
        {
           etxt1.setBackgroundColor(Color.GREEN);

        }
        if(green2)
        {
           etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3)
        {

           etxt3.setBackgroundColor(Color.GREEN);
        }

        if(red1 && !yellow1)
        {
            etxt1.setBackgroundColor(Color.RED);

        }
        if(red2 && !yellow2)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3)
        {

            etxt3.setBackgroundColor(Color.RED);
        }


        if(red1 && yellow1)
        {

            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3)
        {

            etxt3.setBackgroundColor(Color.YELLOW);
        }






        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only fields saved as disabled are changed; enabled ones are left as the views already
        // are.
        if(!edit1)
        {
            etxt1.setEnabled(false);
        }
        if(!edit2)
        {
            etxt2.setEnabled(false);
        }
        if(!edit3)
        {
            etxt3.setEnabled(false);
        }



        // Restores the marks text and the next label, which decides whether verify and next act as
        // graded.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        // Shows the saved remaining time right away, before any timer restart.
        updateCountDownText();

        // The remaining time is recomputed from the saved end time so time spent during recreation
        // is counted. For example, if the end time was 90000 ms ahead at saving and the restore
        // happens 5000 ms later, 85000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();





            startTimer();

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from reaching this activity's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
