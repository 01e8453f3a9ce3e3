/*
 * Shows one timed multiple-choice question whose text and four options are copied from static
 * fields on Ch_20_Start. A two-minute CountDownTimer runs alongside. The first press of the next
 * button, or the timer running out, calls calculate(). calculate() stores a score under
 * "Ch_20_MC_AN1" in the "ThingsCh" preferences, colors the options, shows the mark and locks the
 * options. After that the button reads "التالي", and the next press opens Ch_20_Mc_2. Timer, mark,
 * button label, enabled and color flags go into the saved-state Bundle and are reapplied on
 * recreation, so a rotation keeps the result.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_20;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_20_Mc_1 extends AppCompatActivity {
  public static Dialog diolMC1;
  RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
  private TextView ch_header;
  private Button btnexe;
  String Ch_20_MC_Q1, Ch_20_MC_AN11, Ch_20_MC_AN12, Ch_20_MC_AN13, Ch_20_MC_AN14;
  TextView ques, marks;
  View header;
  private Button btnnext;
  /**
   * 120000 ms is two minutes, so the counter starts at "02:00".
   */
  private static final long START_TIME_IN_MILLIS = 120000;
  private TextView mTextViewCountDown;
  private CountDownTimer mCountDownTimer;
  private boolean mTimerRunning;
  /**
   * Copies of each option's enabled state, taken from the views when state is saved.
   */
  private boolean edit1, edit2, edit3, edit4;
  /**
   * Record which backgrounds calculate() painted, so onRestoreInstanceState can repaint them on
   * the new views.
   */
  private boolean green1, green2, green3, green4, red1, red2, red3;

  /**
   * Overwritten on every tick, so it holds the remaining time that a restart resumes from.
   */
  private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
  /**
   * Wall-clock deadline, used to work out the remaining time after recreation.
   */
  private long mEndTime;
  private boolean red4=false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.multi);

    rbtn1 = findViewById(R.id.rbtn1);
    rbtn2 = findViewById(R.id.rbtn2);
    rbtn3 = findViewById(R.id.rbtn3);
    rbtn4 = findViewById(R.id.rbtn4);
    ques = findViewById(R.id.mc_ques1);
    marks = findViewById(R.id.marks);
    btnnext = findViewById(R.id.next);
    getWindow()
            .setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

    // 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter header is filled in only in other
    // orientations.
    if (getResources().getConfiguration().orientation !=2) {
      ch_header = (TextView) findViewById(R.id.ch_header);
      ch_header.setText(R.string.Chap_20);
      header = findViewById(R.id.header);
      header.setBackgroundResource(R.color.ch20);
    }

    btnexe = findViewById(R.id.exe);
    mTextViewCountDown = findViewById(R.id.txtcounter);
    marks = findViewById(R.id.marks);
    // Ch_20_Start must have filled these statics before this screen opens.
    Ch_20_MC_Q1 = Ch_20_Start.ThChMC_Q1;
    Ch_20_MC_AN11 = Ch_20_Start.ThChMC_AN11;
    Ch_20_MC_AN12 = Ch_20_Start.ThChMC_AN12;
    Ch_20_MC_AN13 = Ch_20_Start.ThChMC_AN13;
    Ch_20_MC_AN14 = Ch_20_Start.ThChMC_AN14;

    ques.setText(Ch_20_MC_Q1);
    rbtn1.setText(Ch_20_MC_AN11);
    rbtn2.setText(Ch_20_MC_AN12);
    rbtn3.setText(Ch_20_MC_AN13);
    rbtn4.setText(Ch_20_MC_AN14);

    updateCountDownText();
    // Tapping the counter only stops the timer; nothing is scored and the options stay enabled.
    mTextViewCountDown.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                if (mCountDownTimer != null) {
                  mCountDownTimer.cancel();
                }
                mTimerRunning = false;
              }
            });
    // On recreation the timer is restarted from onRestoreInstanceState instead, so only one timer
    // runs.
    if (savedInstanceState == null) {
      startTimer();
    }
  }

  public void calculate() {
    SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    // Writing 0 first means an unanswered question is stored as 0; a checked option then
    // overwrites it, and only option 3 writes 2.
    editor.putInt("Ch_20_MC_AN1", 0);
    editor.apply();

    if (rbtn1.isChecked()) {
      editor.putInt("Ch_20_MC_AN1", 0);
      rbtn1.setBackgroundColor(Color.RED);
      red1=true;
      editor.apply();
    }
    if (rbtn2.isChecked()) {
      rbtn2.setBackgroundColor(Color.RED);
      editor.putInt("Ch_20_MC_AN1", 0);
      red2=true;
      editor.apply();
    }
    if (rbtn3.isChecked()) {
      editor.putInt("Ch_20_MC_AN1", 2);
      rbtn3.setBackgroundColor(Color.GREEN);
      editor.apply();
      green3=true;
    }
    if (rbtn4.isChecked()) {
      rbtn4.setBackgroundColor(Color.RED);
      editor.putInt("Ch_20_MC_AN1", 0);
      editor.apply();
      red4=true;
    }

    // apply() updates the in-memory preferences at once, so this reads back the value just put.
    // With option 3 checked it is 2 and the mark reads "2  درجة"; otherwise 0.
    int value = sp.getInt("Ch_20_MC_AN1", 0);
    // Always reveal the correct answer
    rbtn3.setBackgroundColor(Color.GREEN);
    // Set even when another option was picked, so a restore shows both the red choice and green
    // option 3.
    green3=true;
    marks.setText(Integer.toString(value)+ "  درجة");

    // Locking the options after scoring keeps the answer fixed; onSaveInstanceState records this
    // through the edit flags.
    rbtn1.setEnabled(false);
    rbtn2.setEnabled(false);
    rbtn3.setEnabled(false);
    rbtn4.setEnabled(false);
  }

  public void next(View v) {
    // The button label serves as the state. Before scoring, a press scores; once it says "التالي",
    // a press moves on. The label must match this string exactly.
    if ("التالي".equals(btnnext.getText().toString())) {
      Intent intent = new Intent(this, Ch_20_Mc_2.class);
      startActivity(intent);
    } else {
      calculate();
      btnnext.setText("التالي");
      // Cancelling stops onFinish from calling calculate() a second time.
      if (mCountDownTimer != null) {
        mCountDownTimer.cancel();
      }
      mTimerRunning = false;
    }
  }

  public void toexams(View v) {
    Intent intent = new Intent(this, ThingExe.class);
    startActivity(intent);
  }

  private void startTimer() {
    // Saving the absolute end time lets a recreated activity subtract the time that passed while
    // it was gone.
    mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
    mTimerRunning = true;

    mCountDownTimer =
            new CountDownTimer(mTimeLeftInMillis, 1000) {
              @Override
              public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
              }

              @Override
              public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out, whatever option is checked is scored, just as a button press
                // would do.
                calculate();
                btnnext.setText("التالي");
              }
            }.start();

  }

  private void updateCountDownText() {
    // Example: 95000 ms is 95 s, giving 1 minute and 35 seconds, shown as "01:35".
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
    outState.putString("mark",marks.getText().toString());
    outState.putString("التالي",btnnext.getText().toString());

    // The enabled state is read from the views here, so it reflects whether calculate() has run.
    edit1 = rbtn1.isEnabled();
    edit2 = rbtn2.isEnabled();
    edit3 = rbtn3.isEnabled();
    edit4 = rbtn4.isEnabled();
    outState.putBoolean("edit1", edit1);
    outState.putBoolean("edit2", edit2);
    outState.putBoolean("edit3", edit3);
    outState.putBoolean("edit4", edit4);

    outState.putBoolean("green1", green1);
    outState.putBoolean("green2", green2);
    outState.putBoolean("green3", green3);
    outState.putBoolean("green4", green4);

    outState.putBoolean("red1", red1);
    outState.putBoolean("red2", red2);
    outState.putBoolean("red3", red3);
    outState.putBoolean("red4", red4);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
    mTimerRunning = savedInstanceState.getBoolean("timerRunning");
    marks.setText(savedInstanceState.getString("mark"));
    btnnext.setText(savedInstanceState.getString("التالي"));
    updateCountDownText();

    // Example: a deadline 60 s ahead, recreated 5 s later, leaves 55000 ms. If the deadline has
    // passed the value is not positive, and CountDownTimer.start() then calls onFinish at once,
    // which scores the question.
    if (mTimerRunning) {
      mEndTime = savedInstanceState.getLong("endTime");
      mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
      startTimer();
    }

    edit1 = savedInstanceState.getBoolean("edit1");
    edit2 = savedInstanceState.getBoolean("edit2");
    edit3 = savedInstanceState.getBoolean("edit3");
    edit4 = savedInstanceState.getBoolean("edit4");

    // Options are only ever disabled here; the freshly inflated layout supplies the enabled
    // default.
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

    green1 = savedInstanceState.getBoolean("green1");
    green2 = savedInstanceState.getBoolean("green2");
    green3 = savedInstanceState.getBoolean("green3");
    green4 = savedInstanceState.getBoolean("green4");
    red1 = savedInstanceState.getBoolean("red1");
    red2 = savedInstanceState.getBoolean("red2");
    red3 = savedInstanceState.getBoolean("red3");
    red4 = savedInstanceState.getBoolean("red4");
    // Greens are applied before reds, so a button with both flags ends up red.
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
  }

  @Override
  protected void onDestroy() {
    // Cancelling keeps ticks and onFinish from touching the views or scoring after the activity is
    // gone.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }
}
