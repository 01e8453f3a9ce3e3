/*
 * Runs the second timed true/false page, which works like Ex_2015_TF_1. It shows
 * Ex_2015_Start.ThTF03 and ThTF04, runs a five-minute countdown, and grades through calculate from
 * either the next button or the timer's onFinish. Scores go to keys Ex_2015_TF_3 and Ex_2015_TF_4
 * in the same "GTreExams" preferences file where Ex_2015_TF_1 writes its two keys. After grading,
 * the next tap opens Ex_2015_Report. The timer, mark, button label and per-button enabled and
 * colour flags survive recreation through the saved-instance Bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2015;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2015_TF_2 extends AppCompatActivity {
  TextView ques_1,ques_2,ques_3;
  RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
  String q1,q2,q3;
  private Button btnnext;
  private Button btnexe;
  private TextView ch_header;
  private TextView marks;
  private TextView mTextViewCountDown;
  private CountDownTimer mCountDownTimer;
  private static final long START_TIME_IN_MILLIS = 300000;
  View header;
  private boolean mTimerRunning;
  private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
  private long mEndTime;
  public static Dialog diol3;
  private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1, green2, green3, green4,green5,green6;
  private boolean red1, red2, red3, red4,red5,red6 =false;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.true_false);

    ques_1 = (TextView) findViewById(R.id.ques_1);
    ques_2 = (TextView) findViewById(R.id.ques_2);
    ques_3 = (TextView) findViewById(R.id.ques_3);
    rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
    rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
    rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
    rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
    rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
    rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
    btnnext = (Button) findViewById(R.id.next);
    // rbtn3 and rbtn4 are unused and never scored on this page, and ques_2 gets no text.
    rbtn3.setEnabled(false);
    rbtn4.setEnabled(false);
    rbtn3.setVisibility(View.INVISIBLE);
    rbtn4.setVisibility(View.INVISIBLE);
    rbtn3.setText("");
    rbtn4.setText("");
    btnexe = (Button) findViewById(R.id.exe);
    // Outside landscape only; in landscape ch_header and header stay null.
    if (getResources().getConfiguration().orientation!=
          Configuration.ORIENTATION_LANDSCAPE) {
      ch_header =(TextView) findViewById(R.id.ch_header);
      ch_header.setText(R.string.GTre_EX2015);
      header = findViewById(R.id.header);
      header.setBackgroundResource(R.color.EX2015);
      ch_header.setTextColor(Color.WHITE);

    }

    mTextViewCountDown = findViewById(R.id.txtcounter);
    marks= (TextView) findViewById(R.id.marks);
    q1 = Ex_2015_Start.ThTF03;
    q2 = Ex_2015_Start.ThTF04;
    ques_1.setText(q1);
    ques_3.setText(q2);
    updateCountDownText();

    // Tapping the countdown stops it without grading, and clears mTimerRunning.
    mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (mCountDownTimer != null) {
          mCountDownTimer.cancel();
        }
        mTimerRunning = false;

      }
    });
    // Only a fresh launch starts the countdown here; a recreated activity resumes it in
    // onRestoreInstanceState, and only if it was running when saved.
    if(savedInstanceState == null ) {
      startTimer();
    }
  }


  /**
   * rbtn1 and rbtn6 are the right answers (1, green) and rbtn2 and rbtn5 the wrong ones (0, red).
   * Example: with rbtn1 and rbtn5 checked, Ex_2015_TF_3 = 1 and Ex_2015_TF_4 = 0, so the mark is
   * 1.
   */
  public void calculate() {


    SharedPreferences mPrefs= getSharedPreferences("GTreExams", 0);
    SharedPreferences.Editor editor = mPrefs.edit();
    // The reset to 0 makes an unanswered question score 0 and discards a previous attempt's value.
    editor.putInt("Ex_2015_TF_3",0);
    editor.putInt("Ex_2015_TF_4",0);
    editor.apply();
    if (rbtn1.isChecked() == true) {
      editor.putInt("Ex_2015_TF_3",1);
      rbtn1.setBackgroundColor(Color.GREEN);
      green1 = true;
      editor.apply();
    }
    if (rbtn2.isChecked() == true) {
      rbtn2.setBackgroundColor(Color.RED);
      editor.putInt("Ex_2015_TF_3",0);
      red2 = true;
      editor.apply();
    }
    if (rbtn5.isChecked() == true) {
      rbtn5.setBackgroundColor(Color.RED);
      editor.putInt("Ex_2015_TF_4",0);
      editor.apply();
      red5 = true;
    }
    if (rbtn6.isChecked() == true) {
      rbtn6.setBackgroundColor(Color.GREEN);
      editor.putInt("Ex_2015_TF_4",1);
      editor.apply();
      green6 = true;
    }
    // The in-memory preferences already hold the values put above, so the sum ranges from 0 to 2.
    int mark = mPrefs.getInt("Ex_2015_TF_3",0) + mPrefs.getInt("Ex_2015_TF_4",0);
    // On this page only the second question has an explanation toast, shown whenever it was
    // answered.
    if ( rbtn5.isChecked() == true | rbtn6.isChecked() == true) {
      Toast toast1 = Toast.makeText(this, "Dr Livesey did", Toast.LENGTH_LONG);
      toast1.show();
    }
    marks.setText(Integer.toString(mark) + "  درجة");
    // Locks every button after grading; onSaveInstanceState records this through the edit flags.
    rbtn1.setEnabled(false);
    rbtn2.setEnabled(false);
    rbtn3.setEnabled(false);
    rbtn4.setEnabled(false);
    rbtn5.setEnabled(false);
    rbtn6.setEnabled(false);
  }


  /**
   * The first tap grades, sets the post-grading label and stops the timer; once the label matches,
   * a tap opens Ex_2015_Report instead.
   */
  public void next(View view) {

    if ("التالي".equals(btnnext.getText().toString())) {

      startActivity(new Intent(Ex_2015_TF_2.this, Ex_2015_Report.class));
      return;
    } else {
      calculate();
      btnnext.setText("التالي");
      // Stopping the timer keeps onFinish from grading a second time.
      if (mCountDownTimer != null) {
        mCountDownTimer.cancel();
      }
      mTimerRunning = false;
      return;
    }

  }
  public void toexams(View view) {
    startActivity(new Intent(Ex_2015_TF_2.this, GTreExams.class));
  }
  /**
   * mTimerRunning becomes true only after the timer has started, and onFinish clears it when the
   * countdown ends.
   */
  private void startTimer() {
    mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

    mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        mTimeLeftInMillis = millisUntilFinished;
        updateCountDownText();
      }

      @Override
      public void onFinish() {
        // On time-out it grades the current choices and sets the label, so the next tap navigates.
        mTimerRunning = false;

        mTextViewCountDown.setText("Time Over");
        calculate();
        btnnext.setText("التالي");
      }
    }.start();

    mTimerRunning = true;
  }

  /**
   * Whole seconds split into minutes and seconds; for example, 300000 ms gives 300 s, shown as
   * 05:00.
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

    // The saved label restores which step next performs after recreation.
    outState.putString("mark",marks.getText().toString());
    outState.putString("التالي",btnnext.getText().toString());
    // Read from the buttons now, so after grading all six are saved as false.
    edit1 = rbtn1.isEnabled();
    edit2 = rbtn2.isEnabled();
    edit3 = rbtn3.isEnabled();
    edit4 = rbtn4.isEnabled();
    edit5 = rbtn5.isEnabled();
    edit6 = rbtn6.isEnabled();
    outState.putBoolean("edit1",edit1);
    outState.putBoolean("edit2",edit2);
    outState.putBoolean("edit3",edit3);
    outState.putBoolean("edit4",edit4);
    outState.putBoolean("edit5",edit5);
    outState.putBoolean("edit6",edit6);
    outState.putBoolean("green1", green1);
    outState.putBoolean("green2", green2);
    outState.putBoolean("green3", green3);
    outState.putBoolean("green4", green4);
    outState.putBoolean("green5", green5);
    outState.putBoolean("green6", green6);

    outState.putBoolean("red1", red1);
    outState.putBoolean("red2", red2);
    outState.putBoolean("red3", red3);
    outState.putBoolean("red4", red4);
    outState.putBoolean("red5", red5);
    outState.putBoolean("red6", red6);



  }
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
    mTimerRunning = savedInstanceState.getBoolean("timerRunning");
    marks.setText(savedInstanceState.getString("mark"));
    btnnext.setText(savedInstanceState.getString("التالي"));

    updateCountDownText();

    if (mTimerRunning) {
      mEndTime = savedInstanceState.getLong("endTime");
      // Remaining time is the saved end minus the current time, so time spent during recreation is
      // deducted before the timer restarts.
      mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
      startTimer();
    }
    edit1 = savedInstanceState.getBoolean("edit1");
    edit2 = savedInstanceState.getBoolean("edit2");
    edit3 = savedInstanceState.getBoolean("edit3");
    edit4 = savedInstanceState.getBoolean("edit4");
    edit5 = savedInstanceState.getBoolean("edit5");
    edit6 = savedInstanceState.getBoolean("edit6");

    // A false flag disables the button; a true flag leaves it as onCreate set it.
    if (!edit1) {
      rbtn1.setEnabled(false);
    }
    if (!edit2) {
      rbtn2.setEnabled(false);
    }
    if (!edit3) {
      rbtn3.setEnabled(false);
    }
    if (!edit4) {
      rbtn4.setEnabled(false);
    }
    if (!edit5) {
      rbtn5.setEnabled(false);
    }
    if (!edit6) {
      rbtn6.setEnabled(false);
    }

    green1 = savedInstanceState.getBoolean("green1");
    green2 = savedInstanceState.getBoolean("green2");
    green3 = savedInstanceState.getBoolean("green3");
    green4 = savedInstanceState.getBoolean("green4");
    green5 = savedInstanceState.getBoolean("green5");
    green6 = savedInstanceState.getBoolean("green6");

    red1 = savedInstanceState.getBoolean("red1");
    red2 = savedInstanceState.getBoolean("red2");
    red3 = savedInstanceState.getBoolean("red3");
    red4 = savedInstanceState.getBoolean("red4");
    red5 = savedInstanceState.getBoolean("red5");
    red6 = savedInstanceState.getBoolean("red6");

    if (green1) {
      rbtn1.setBackgroundColor(Color.GREEN);
    }
    if (green2) {
      rbtn2.setBackgroundColor(Color.GREEN);
    }
    if (green3) {
      rbtn3.setBackgroundColor(Color.GREEN);
    }
    if (green4) {
      rbtn4.setBackgroundColor(Color.GREEN);
    }
    if (green5) {
      rbtn5.setBackgroundColor(Color.GREEN);
    }
    if (green6) {
      rbtn6.setBackgroundColor(Color.GREEN);
    }

    // Red is applied after green, so red wins if both flags are set.
    if (red1) {
      rbtn1.setBackgroundColor(Color.RED);
    }
    if (red2) {
      rbtn2.setBackgroundColor(Color.RED);
    }
    if (red3) {
      rbtn3.setBackgroundColor(Color.RED);
    }
    if (red4) {
      rbtn4.setBackgroundColor(Color.RED);
    }
    if (red5) {
      rbtn5.setBackgroundColor(Color.RED);
    }
    if (red6) {
      rbtn6.setBackgroundColor(Color.RED);
    }



  }

  @Override
  protected void onDestroy() {
    // Cancelling stops further onTick and onFinish calls against this destroyed activity.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }
}
