/*
 * Runs a timed six-minute exercise with two written-answer questions, whose texts come from static
 * fields of KEx_2015_Start. The first press of the next button, or the timer running out, scores
 * both answers by checking that each holds two key words, colours the fields, stores 2 or 0 per
 * question in the KCompreExams preferences and shows the total out of 4. After that the button
 * reads "Next", and a second press opens KEx_2015_TF_1, while verify swaps each wrong answer for
 * the model answer. The timer, colour flags, enabled states, marks and button text are carried
 * across recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.khartoum.ex_2015;

import android.app.Dialog;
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

public class KEx_2015_Qus_2 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    private TextView mTextViewCountDown, marks;
    TextView ques_1, ques_1_1, ques_1_2;
    TextView ques_2, ques_2_1, ques_2_2;
    TextView ques_3, ques_3_1, ques_3_2;
    String q1, q1_1, q1_2;
    String q2, q2_1, q2_2;
    String q3, q3_1, q3_2;

    String answer1_1, answer1_2, answer1_3, answer1_4;
    String answer2_1, answer2_2, answer2_3, answer2_4, answer2_5, answer2_6;

    /**
     * Six minutes: 360000 ms is 360 seconds, shown as 06:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown reaches zero. It is saved so a recreated
     * activity can work out how much time passed while it was gone.
     */
    private long mEndTime;
    /**
     * Colour flags per answer field: calculate sets green and red, verify sets yellow, and
     * onRestoreInstanceState replays them. The index-3 flags belong to the hidden third field.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Enabled state of each field, captured in onSaveInstanceState. A disabled field means the
     * answers were already scored.
     */
    private boolean edit1, edit2, edit3;
    /**
     * Static so the cancel handler can reach the passage dialog opened by openDialog.
     */
    public static Dialog diol;
    View header, tail;
    private TextView ch_header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

        ques_1           = (TextView) findViewById(R.id.ques_1);
        ques_2           = (TextView) findViewById(R.id.ques_2);
        ques_3           = (TextView) findViewById(R.id.ques_3);

        ques_1_1         = (TextView) findViewById(R.id.q1_1);
        ques_2_1         = (TextView) findViewById(R.id.q2_1);
        ques_3_1         = (TextView) findViewById(R.id.q3_1);

        ques_3_2         = (TextView) findViewById(R.id.q3_2);
        ques_2_2         = (TextView) findViewById(R.id.q2_2);
        ques_1_2         = (TextView) findViewById(R.id.q1_2);

        etxt1            = (EditText)findViewById(R.id.etxt1);
        etxt2            = (EditText)findViewById(R.id.etxt2);
        etxt3            = (EditText)findViewById(R.id.etxt3);


        btnnext     = (Button)findViewById(R.id.next);
        btnexe      = (Button)findViewById(R.id.exe);
        btnverify   = (Button)findViewById(R.id.verify);

        // Only two answers are used here, so the third input is hidden and disabled.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the screen out of screenshots, screen recordings and the recent-apps
        // preview while the exam is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe.setText(R.string.Passage);

        tail = findViewById(R.id.tail);

        btnnext.setBackgroundResource(R.color.EX2015);
        btnexe.setBackgroundResource(R.color.EX2015);
        btnverify.setBackgroundResource(R.color.EX2015);

        btnverify.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        btnnext.setTextColor(Color.WHITE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks    = (TextView)findViewById(R.id.marks);


        // Question texts are read from static fields of KEx_2015_Start at creation time.
        q1   = KEx_2015_Start.SH_q4;
        q2   = KEx_2015_Start.SH_q5;
        q1_1 = KEx_2015_Start.SH_q4_1;
        q2_1 = KEx_2015_Start.SH_q5_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Marking needs both key words of a pair as case-sensitive substrings, so "He paid the
        // doctor" passes question 1 while "He paid the Doctor" fails. The ..._4 strings are the
        // model answers that verify writes in.
        answer1_1 = "paid";
        answer1_2 = "doctor";
        answer1_3 = "";
        answer1_4 = "Tito's brother paid the doctor to save his child";

        answer2_1 = "Tana";
        answer2_2 = "mother";
        answer2_3 = "";
        answer2_4 = "Tana's mother";



        updateCountDownText();
        // Tapping the countdown stops it without scoring. With mTimerRunning false, a recreated
        // activity does not restart it and onFinish never runs, so scoring then happens only
        // through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time
        // instead.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

  /**
   * Each result is written with apply(), which updates the in-memory preferences at once, so the
   * getInt calls below already see the new values. For example, one right and one wrong answer
   * reads back 2 + 0 and shows "2/4 marks". The fields are then disabled so the scored text cannot
   * be edited.
   */
  public void calculate(){

      SharedPreferences preferences = getSharedPreferences("KCompreExams", MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();

      if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)){
          etxt1.setBackgroundColor(Color.GREEN);
          editor.putInt("2015_Q4",2);
          green1 = true;
          editor.apply();

      }

      // Exact negation of the check above, so each call gives each field exactly one of green or
      // red and one score.
      if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2))
      {
          etxt1.setBackgroundColor(Color.RED);
          editor.putInt("2015_Q4",0);
          editor.apply();
          red1 = true;
      }

      if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)){

          etxt2.setBackgroundColor(Color.GREEN);
          editor.putInt("2015_Q5",2);
          editor.apply();
          green2 = true;
      }

      if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)){

          etxt2.setBackgroundColor(Color.RED);
          editor.putInt("2015_Q5",0);
          editor.apply();
          red2 = true;
      }

      int ex1 = preferences.getInt("2015_Q4",0);
      int ex2 = preferences.getInt("2015_Q5",0);
      int total = ex1 + ex2 ;

      marks.setText(Integer.toString(total) + "/4 marks");

      etxt1.setEnabled(false);
      etxt2.setEnabled(false);

  }

    /**
     * Acts only after scoring, which it detects by the button text "Next" or the countdown reading
     * "Time Over"; before that it does nothing, so answers cannot be revealed while the timer
     * runs. Each still-wrong answer is replaced by its model answer on yellow and flagged so the
     * colour survives recreation.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("Next") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if(!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }

        }
    }

    /**
     * Two-step button: the first press scores, relabels the button "Next" and stops the timer, and
     * a press after that moves on to KEx_2015_TF_1. The label text itself is the state, so both
     * this check and verify depend on the exact string "Next".
     */
    public void next(View view)
    {

        if(btnnext.getText().toString().equals("Next")) {

            startActivity(new Intent(KEx_2015_Qus_2.this,KEx_2015_TF_1.class));
        }

        else {

            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }

    }

    /**
     * Opens the reading passage in a dialog; the timer keeps running meanwhile.
     */
    public void toexams(View view){

        openDialog();
    }

    private void startTimer() {
        // The end time is recorded before starting so onSaveInstanceState can save it for the
        // restart calculation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time so a save captures it.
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
                btnnext.setText("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds, so 95000 ms is 95 s, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);
        savedInstanceState.putLong("endTime", mEndTime);

        // Enabled states are read from the views at save time because calculate changes the views
        // directly without updating these fields.
        edit1= etxt1.isEnabled();
        edit2= etxt2.isEnabled();
        edit3= etxt3.isEnabled();

        savedInstanceState.putBoolean("edit1", edit1);
        savedInstanceState.putBoolean("edit2", edit2);
        savedInstanceState.putBoolean("edit3", edit3);

        savedInstanceState.putBoolean("yellow1",yellow1);
        savedInstanceState.putBoolean("yellow2",yellow2);
        savedInstanceState.putBoolean("yellow3",yellow3);

        savedInstanceState.putBoolean("green1",green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);

        savedInstanceState.putBoolean("red1",red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);

        // Marks text and button label are saved as text; the label is what tells next and verify
        // whether scoring has happened.
        String mark = marks.getText().toString();

        savedInstanceState.putString("mark",mark);
        savedInstanceState.putString("next",btnnext.getText().toString());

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

        // Later checks override earlier ones. A correct answer ends green, a wrong unrevealed one
        // ends red, and a wrong one revealed by verify has red and yellow both set, so it ends
        // yellow through the last group.
        if(yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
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
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Fields are only ever disabled here; those saved as enabled keep the state they got in
        // onCreate.
        if(!edit1) {
            etxt1.setEnabled(false); }

        if(!edit2) {
            etxt2.setEnabled(false); }

        if(!edit3) {
            etxt3.setEnabled(false); }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));

        updateCountDownText();

        // Remaining time is recomputed from the saved end time so time spent during recreation
        // still counts. If the timer started with 360000 ms and the restore happens 100000 ms
        // later, the end time minus now gives 260000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Each call makes a new dialog and stores it in the static diol, replacing any earlier
     * reference.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2015);
        diol.show();
    }

    /**
     * Closes the dialog last stored by openDialog.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks and onFinish no longer run against this activity's
        // views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
