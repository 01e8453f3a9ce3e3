/*
 * Runs a timed three-question quiz for the first chapter: it shows question texts taken from
 * static fields of TreCh_1_Start, starts a six-minute countdown, and grades typed answers when the
 * user presses next or the timer ends. Grading colours each field green or red, stores 2 or 0
 * points per question in shared preferences and shows the total out of 6. The next button's label
 * works as a mode flag: before grading it triggers calculate, afterwards it opens TreCh_1_Ques_2,
 * and verify only reveals correct answers once grading has happened. Colour flags, field
 * enablement, marks, label and timer state are saved and replayed across activity recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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

public class TreCh_1_Ques_1 extends AppCompatActivity {
    public static Dialog diol;
    /**
     * 360000 ms is six minutes, so the counter first reads 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    TextView ques_1,ques_1_1,ques_1_2,ques_2,ques_3,ques_3_1,ques_2_1,ques_2_2,ques_3_2,marks;

    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe,btnverify;
    private TextView mTextViewCountDown;
    View header;
    View tail;

    private TextView ch_header;

    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,
            answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,
            answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;
	/**
	 * These flags record which background colour each answer field was given, so
	 * onRestoreInstanceState can repaint the fields after recreation.
	 */
	private  boolean yellow1,yellow2,yellow3 = false,green1,green2,green3,red1,red2,red3,edit1,edit2,edit3;

    private CountDownTimer mCountDownTimer;

    /**
     * Stays false after a pause or finish so a recreated activity does not restart the countdown.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end; it lets a restore compute the real time
     * left even though time passed while the activity was being recreated.
     */
    private long mEndTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = (TextView) findViewById(R.id.ques_1) ;
        ques_2 = (TextView) findViewById(R.id.ques_2) ;
        ques_3 = (TextView) findViewById(R.id.ques_3) ;

        ques_1_1 = (TextView) findViewById(R.id.q1_1) ;
        ques_2_1 = (TextView) findViewById(R.id.q2_1) ;
        ques_3_1 = (TextView) findViewById(R.id.q3_1) ;

        ques_3_2 = (TextView) findViewById(R.id.q3_2) ;
        ques_2_2 = (TextView) findViewById(R.id.q2_2) ;
        ques_1_2 = (TextView) findViewById(R.id.q1_2) ;

        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2) ;
        etxt3 = (EditText) findViewById(R.id.etxt3) ;

        btnnext = (Button)findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);
        btnverify=(Button)findViewById(R.id.verify);

        // The chapter title and header colour are set only when the device is not in landscape.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);


        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);



        // These static fields must already hold the question texts when this activity starts.
        q1=TreCh_1_Start.ThCh_q1;
        q2=TreCh_1_Start.ThCh_q2;
        q3=TreCh_1_Start.ThCh_q3;

        q1_1=TreCh_1_Start.ThCh_q1_1;
        q1_2=TreCh_1_Start.ThCh_q1_2;

        q2_1=TreCh_1_Start.ThCh_q2_1;
        q2_2=TreCh_1_Start.ThCh_q2_2;

        q3_1=TreCh_1_Start.ThCh_q3_1;
        q3_2=TreCh_1_Start.ThCh_q3_2;
		
		ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matching is whole-string and case-insensitive, so "stevenson" counts for the first
        // question, but a trailing space does not.
        answer1_1="Robert Louis Stevenson";
        answer1_2="Stevenson";
        answer1_3="Robert Stevenson";
        answer1_4="Louis Stevenson";
        answer2_1="Jim Hawkins";
        answer2_2="";
        answer2_3="";
        answer3_1="twelve";
        answer3_2="12";
        answer3_3 = "";
        answer3_4 = "";


        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the countdown, which works as a pause that a rotation does
        // not undo.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;


            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, using the
        // saved end time.
        if (savedInstanceState==null)
            startTimer();

    }

    /**
     * Grades all three fields. For each question exactly one of the paired if-blocks runs, because
     * the second condition is the negation of the first. Each question gets 2 or 0 points in the
     * preferences, and the fields are then locked.
     */
    public void calculate(){

        // Scores live in the "TreasCh" preferences under one key per question, so they outlast
        // this screen.
        SharedPreferences prefs = getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        if(etxt1.getText().toString().equalsIgnoreCase(answer1_1)||etxt1.getText().toString().equalsIgnoreCase(answer1_2)||etxt1.getText().toString().equalsIgnoreCase(answer1_3)||etxt1.getText().toString().equalsIgnoreCase(answer1_4)) {
            etxt1.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch_1_Q1", 2);

            green1 = true;
            editor.apply();
        }

        // Any answer that matches none of the four accepted names, including an empty field,
        // scores 0.
        if(!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_3)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_4)) {
            etxt1.setBackgroundColor(Color.RED);

            editor.putInt("Ch_1_Q1", 0);
            editor.apply();
            red1 = true;
        }

        if(etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);


            editor.putInt("Ch_1_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if(!etxt2.getText().toString().equalsIgnoreCase(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);

            editor.putInt("Ch_1_Q2", 0);
            editor.apply();
            red2 = true;
        }
        // Accepts the number written as a word or as digits, so "Twelve" and "12" both score.
        if(etxt3.getText().toString().equalsIgnoreCase(answer3_1)||etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch_1_Q3", 2);
            green3 = true;
            editor.apply();
        }

        if(!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().equalsIgnoreCase(answer3_2)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_Q3", 0);
            red3 = true;
            editor.apply();

        }

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written; e.g. right, wrong, right gives 2+0+2 = 4, shown as 4/6.
        int l = prefs.getInt("Ch_1_Q1",0) + prefs.getInt("Ch_1_Q2",0) + prefs.getInt("Ch_1_Q3",0);
        marks.setText(Integer.toString(l)+ "/6 درجة");


       // Disabling the fields stops answers from being changed after grading; the enabled state is
       // saved and restored for that reason.
       etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);



    }
    public  void verify(View view) {
        // Works only after grading has flipped the next button's label or the timer has shown
        // "Time Over"; before that, pressing verify does nothing.
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_2)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_3)&&!etxt1.getText().toString().equalsIgnoreCase(answer1_4)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                // The field's text is replaced with the first accepted answer, so later checks on
                // this field find a matching text.
                etxt1.setText(answer1_1);
                yellow1 = true;
            }

            if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2 = true;
            }

            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3 = true;
            }
        }
    }

    /**
     * A two-step button: the first press grades and stops the timer, and the second press, once
     * the label has changed, opens the second question screen.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){


            Intent intent=new Intent(TreCh_1_Ques_1.this,TreCh_1_Ques_2.class);
            startActivity(intent);

        }
        else{
            // Grades before relabelling, so the label only changes once scores are written.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }



    }

    /**
     * Opens the full exercises screen when TreasureIsland.reg_TI equals "GoToMain", and the demo
     * exercises screen otherwise.
     */
    public void toexams(View view) {
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent intent = new Intent(TreCh_1_Ques_1.this, TreaExe.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(TreCh_1_Ques_1.this, TreaExe_Demo.class);
            startActivity(intent);

        }



    }





    private void startTimer() {
        // Recorded before the timer starts so that onSaveInstanceState can store the expected end
        // time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every second from the current remaining time, so a restored timer continues
        // instead of starting again from six minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out the quiz is graded automatically and the button is switched
                // to its second step, as if next had been pressed.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();




    }

    private void updateCountDownText() {
        // Converts milliseconds to mm:ss; e.g. 125000 ms is 125 s, giving 2 minutes and 5 seconds,
        // shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        // The timer values are saved so a rotation does not lose the remaining time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enablement is read from the views at save time, so it reflects whether calculate has
        // locked the fields.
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
        // The button label is saved under a key equal to the label text; restoring it keeps next
        // in the same step.
        outState.putString("التالي",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // If the timer was paused or finished, this saved remainder is what the counter shows
        // after recreation.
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

        // The colour blocks run in order and a later one overrides an earlier one, so the last
        // matching rule decides each field's final colour.
        if(yellow1&&!red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2&&!red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3&&!red3)
            etxt3.setBackgroundColor(Color.YELLOW);


        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if(red1&&!yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2&&!yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3&&!yellow3)
            etxt3.setBackgroundColor(Color.RED);

        // a wrong answer that was then revealed stays yellow
        if(red1&&yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2&&yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3&&yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here, never re-enabled, since a new activity starts with
        // them enabled.
        if(!edit1)
        etxt1.setEnabled(false);
        if(!edit2)
        etxt2.setEnabled(false);
        if(!edit3)
        etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));

        // Restores the label that next and verify use to decide which step they are in.
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Redraws the saved remainder first, so a paused or finished timer shows its frozen value.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the wall clock; e.g. if 90 seconds were left to
            // the saved end time, the new timer runs for 90000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or a late onFinish from touching this activity's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
