/*
 * Runs one timed fill-in question for chapter 14: it shows the question text taken from static
 * fields of TreCh_14_Start, takes a single answer in etxt1, grades it and stores the mark in the
 * "TreasCh" preferences under "Ch_14_Q4", which TreCh_14_Report later adds up. Grading happens
 * once, either on the first tap of the next button or when the six-minute countdown ends. Both
 * paths call calculate, set the next button's label to the Arabic string n, and stop the timer.
 * After that, verify can show the model answer, and another tap on next opens TreCh_14_Mc_1. The
 * grading colours, the field lock, the mark text, the button label and the timer deadline are
 * saved across recreation and put back in onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_14;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class TreCh_14_Ques_2 extends AppCompatActivity {
 private Button btnverify, btnnext, btnexe;
  private EditText etxt1, etxt2, etxt3;
  TextView ques_1;
  /**
   * Any answer containing answer1_1 or answer1_2 earns the mark, and answer1_4 is the model text
   * shown by verify; the other strings are not read here.
   */
  String answer1_1, answer1_2, answer1_3, answer1_4, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
  TextView ques_2;
  TextView ques_3;
  TextView marks;
  String q1,q2,q3;
  String q1_1,q2_1,q3_1;
  String q1_2,q2_2,q3_2;
  TextView ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
  /**
   * Time still left, in milliseconds, updated on every tick and saved so a recreated screen
   * resumes from it.
   */
  private long  mTimeLeftInMillis;
  /**
   * 360000 ms is a six-minute limit.
   */
  private static final long START_TIME_IN_MILLIS = 360000;
  private TextView mTextViewCountDown;
  private CountDownTimer mCountDownTimer;
  /**
   * The edit flags are copied from each field's enabled state when saving, so a graded, locked
   * field stays locked after recreation.
   */
  private boolean mTimerRunning,edit1,edit2,edit3;
  /**
   * The colour flags record how each field was marked (yellow for the shown model answer, green
   * for correct, red for wrong), so the colour can be redrawn after recreation.
   */
  private boolean yellow1,yellow2,yellow3=false;
  private boolean green1,green2,green3;
  private boolean red1,red2,red3;
  /**
   * Wall-clock deadline, so the time spent while the screen is being recreated still counts.
   */
  private long mEndTime;
   View header,tail;
   private TextView ch_header;
   public static Dialog diol;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mTimeLeftInMillis=START_TIME_IN_MILLIS;
    setContentView(R.layout.ques);
    ques_1=findViewById(R.id.ques_1);
    ques_2=findViewById(R.id.ques_2);
    ques_3=findViewById(R.id.ques_3);
    ques_1_1=findViewById(R.id.q1_1);
    ques_2_1=findViewById(R.id.q2_1);
    ques_3_1=findViewById(R.id.q3_1);
    ques_3_2=findViewById(R.id.q3_2);
    ques_2_2=findViewById(R.id.q2_2);
    ques_1_2=findViewById(R.id.q1_2);
    etxt1=findViewById(R.id.etxt1);
    etxt2=findViewById(R.id.etxt2);
    etxt3=findViewById(R.id.etxt3);
    btnnext=findViewById(R.id.next);
      btnexe=findViewById(R.id.exe);
      btnverify=findViewById(R.id.verify);
      etxt2.setEnabled(false);
      etxt3.setEnabled(false);
      etxt2.setVisibility(View.INVISIBLE);
      etxt3.setVisibility(View.INVISIBLE);
      // FLAG_SECURE keeps the question window out of screenshots and recent-apps previews.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
              WindowManager.LayoutParams.FLAG_SECURE);
      int orientation = getResources().getConfiguration().orientation;
      // The header views are looked up and styled only outside landscape; in landscape header and
      // ch_header stay null.
      if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
          ch_header = findViewById(R.id.ch_header);
          ch_header.setText(R.string.Header_Ch14);
          header = findViewById(R.id.header);
          header.setBackgroundResource(R.color.ch14);
      }
      UIUtil.showKeyboard(this,etxt1);
      etxt1.requestFocus();
      tail=findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        q1=TreCh_14_Start.ThCh_q4;
        q2=TreCh_14_Start.ThCh_q5;
        q3=TreCh_14_Start.ThCh_q6;
        q1_1=TreCh_14_Start.ThCh_q4_1;
        q1_2=TreCh_14_Start.ThCh_q4_2;
        q2_1=TreCh_14_Start.ThCh_q5_1;
        q2_2=TreCh_14_Start.ThCh_q5_2;
        q3_1=TreCh_14_Start.ThCh_q6_1;
        q3_2=TreCh_14_Start.ThCh_q6_2;
      ques_1.setText(q1);
      ques_1_1.setText(q1_1);
      ques_1_2.setText(q1_2);
      answer1_1="wealthy";
      answer1_2="rich";
      answer1_3="";
      answer1_4="a wealthy doctor in London";
      updateCountDownText();
      // Tapping the counter stops the countdown without grading and clears mTimerRunning, so a
      // recreated screen keeps it stopped.
      mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
              }
              mTimerRunning = false;
          }
      });
      // With saved state present, the timer is not started here; onRestoreInstanceState restarts
      // it only if it was running.
      if (savedInstanceState == null) {
          startTimer();
      }
  }

  /**
   * The matching is case-sensitive and accepts a match anywhere in the text, so "a rich man"
   * passes but "Rich" fails. The two conditions are exact opposites, so exactly one branch runs
   * and the stored mark is always 2 or 0. Reading the mark back right after apply works because
   * apply updates the in-memory preferences at once. All three fields are then disabled, which
   * ends editing.
   */
  public void calculate(){
      SharedPreferences prefs=getSharedPreferences("TreasCh", 0);
      SharedPreferences.Editor edit= prefs.edit();
        if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("Ch_14_Q4", 2);
            green1=true;
            edit.apply();
        }
        if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2))
        {
            etxt1.setBackgroundColor(Color.RED);
            edit.putInt("Ch_14_Q4",0);
            edit.apply();
            red1=true;
        }
      int a=prefs.getInt("Ch_14_Q4",0);
      marks.setText(Integer.toString(a)+"/2 "+"درجة");
      etxt1.setEnabled(false);
      etxt2.setEnabled(false);
      etxt3.setEnabled(false);
  }
   /**
    * Acts only after grading, known from the button label or the "Time Over" text. A wrong answer
    * is replaced by answer1_4 and marked yellow; a correct answer is left as it is.
    */
   public void verify(View view){
      String b="التالي";
      if (btnnext.getText().toString().equals(b) || mTextViewCountDown.getText().toString().equals("Time Over")) {
          if (!etxt1.getText().toString().contains(answer1_1) && !etxt1.getText().toString().contains(answer1_2)) {
              etxt1.setBackgroundColor(Color.YELLOW);
              etxt1.setText(answer1_4);
              yellow1=true;
          }
      }
   }

   /**
    * The button label is the state flag. Before grading, a tap grades and relabels the button;
    * once it carries n, a tap moves on to the next exercise.
    */
   public void next(View view){
        String n="التالي";
        if (btnnext.getText().toString().equals(n)) {
            Intent intent = new Intent(this, TreCh_14_Mc_1.class);
            startActivity(intent);
        }else {
            calculate();
                btnnext.setText(n);
                // The timer must be cancelled, or onFinish would run calculate a second time when
                // the time ran out.
                if (mCountDownTimer != null) {
                 mCountDownTimer.cancel();
                }
                mTimerRunning=false;
        }
   }
   public void toexams(View view) {
       Intent intent = new Intent(this, TreaExe.class);
       startActivity(intent);
   }
    /**
     * The deadline is recorded before the timer starts, so onSaveInstanceState can save it and a
     * restore can work out the real time left.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
       mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
           @Override
           public void onTick(long l) {
            mTimeLeftInMillis=l;
            updateCountDownText();
           }

           @Override
           public void onFinish() {
               mTimerRunning=false;
               mTextViewCountDown.setText("Time Over");
               calculate();
               String n="التالي";
               btnnext.setText(n);
           }
       }.start();

    }

    /**
     * Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes =(int)(mTimeLeftInMillis/1000)/60;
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
        // The next button's label is saved under the Arabic string itself and read back under the
        // same key.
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
        // The colour checks run in order, so a later match overwrites an earlier one. Yellow beats
        // red: a wrong answer that was replaced by the model answer comes back yellow, not red.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is resumed from the saved deadline minus the current time, not from the
        // last ticked value, so time spent away still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
    }

 @Override
 protected void onDestroy() {
  // Cancelling stops tick and finish callbacks from reaching the views of a destroyed screen.
  if (mCountDownTimer != null) {
   mCountDownTimer.cancel();
  }
  super.onDestroy();
 }
}
