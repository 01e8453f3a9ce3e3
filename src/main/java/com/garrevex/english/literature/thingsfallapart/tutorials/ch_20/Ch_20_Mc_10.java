/*
 * Presents one timed multiple-choice question, with text and options taken from static fields on
 * Ch_20_Start and a two-minute countdown. Pressing next the first time, or letting the timer
 * expire, runs calculate(). calculate() records a score under "Ch_20_MC_AN10" in the "ThingsCh"
 * preferences, marks the chosen option red or green, always greens option 4, displays the mark and
 * disables all options. The button label then changes to "التالي", and the following press opens
 * Ch_20_Mc_11. Saved state carries the timer, mark, label and flags across recreation.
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

public class Ch_20_Mc_10 extends AppCompatActivity {
  public static Dialog diolMC1;
  RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
  private TextView ch_header;
  private Button btnexe;
  String Ch_20_MC_Q10, Ch_20_MC_AN101, Ch_20_MC_AN102, Ch_20_MC_AN103, Ch_20_MC_AN104;
  TextView ques, marks;
  private Button btnnext;
  View header;
  /**
   * Two minutes in milliseconds, so the display starts at "02:00".
   */
  private static final long START_TIME_IN_MILLIS = 120000;
  private TextView mTextViewCountDown;
  private CountDownTimer mCountDownTimer;
  private boolean mTimerRunning;
  /**
   * Snapshot of each option's enabled state, taken in onSaveInstanceState.
   */
  private boolean edit1, edit2, edit3, edit4;
  /**
   * Track the backgrounds set by calculate() so they can be repainted after recreation.
   */
  private boolean green1, green2, green3, green4, red1, red2, red3;

  /**
   * Updated on each tick and used as the duration when the timer restarts.
   */
  private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
  /**
   * Absolute time at which the countdown ends.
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

    // 2 is Configuration.ORIENTATION_LANDSCAPE; the header is set up only when not in landscape.
    if (getResources().getConfiguration().orientation !=2) {
      ch_header = (TextView) findViewById(R.id.ch_header);
      ch_header.setText(R.string.Chap_20);
      header = findViewById(R.id.header);
      header.setBackgroundResource(R.color.ch20);
    }

    btnexe = findViewById(R.id.exe);
    mTextViewCountDown = findViewById(R.id.txtcounter);
    marks = findViewById(R.id.marks);
    // These statics must already be set by Ch_20_Start, or the question shows no text.
    Ch_20_MC_Q10 = Ch_20_Start.ThChMC_Q10;
    Ch_20_MC_AN101 = Ch_20_Start.ThChMC_AN101;
    Ch_20_MC_AN102 = Ch_20_Start.ThChMC_AN102;
    Ch_20_MC_AN103 = Ch_20_Start.ThChMC_AN103;
    Ch_20_MC_AN104 = Ch_20_Start.ThChMC_AN104;


    ques.setText(Ch_20_MC_Q10);
    rbtn1.setText(Ch_20_MC_AN101);
    rbtn2.setText(Ch_20_MC_AN102);
    rbtn3.setText(Ch_20_MC_AN103);
    rbtn4.setText(Ch_20_MC_AN104);

    updateCountDownText();
    // Tapping the counter halts the timer without scoring or locking the options.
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
    // After recreation onRestoreInstanceState starts the timer, so starting it here too would run
    // two.
    if (savedInstanceState == null) {
      startTimer();
    }
  }

  public void calculate() {
    SharedPreferences sp = getSharedPreferences("ThingsCh", MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    // The default 0 covers an unanswered question. Each checked option overwrites it, and option 4
    // is the only one worth 2.
    editor.putInt("Ch_20_MC_AN10", 0);
    editor.apply();

    if (rbtn1.isChecked()) {
      editor.putInt("Ch_20_MC_AN10", 0);
      rbtn1.setBackgroundColor(Color.RED);
      red1=true;
      editor.apply();
    }
    if (rbtn2.isChecked()) {
      rbtn2.setBackgroundColor(Color.RED);
      editor.putInt("Ch_20_MC_AN10", 0);
      red2=true;
      editor.apply();
    }
    if (rbtn3.isChecked()) {
      editor.putInt("Ch_20_MC_AN10", 0);
      rbtn3.setBackgroundColor(Color.RED);
      editor.apply();
      red3=true;
    }
    if (rbtn4.isChecked()) {
      rbtn4.setBackgroundColor(Color.GREEN);
      editor.putInt("Ch_20_MC_AN10", 2);
      editor.apply();
      green4=true;
    }

    // apply() updates memory immediately, so the value just written is read back. Option 4 checked
    // gives "2  درجة"; any other choice or none gives 0.
    int value = sp.getInt("Ch_20_MC_AN10", 0);
    // Always reveal the correct answer
    rbtn4.setBackgroundColor(Color.GREEN);
    // Set regardless of the choice, so restore repaints option 4 green next to a red pick.
    green4=true;

    marks.setText(Integer.toString(value)+  "  درجة");

    // Disabling all options fixes the answer; the save step detects this through isEnabled().
    rbtn1.setEnabled(false);
    rbtn2.setEnabled(false);
    rbtn3.setEnabled(false);
    rbtn4.setEnabled(false);
  }

  public void next(View v) {
    // The label decides the action. Without "التالي" the press scores and relabels; with it the
    // press opens the next question. The comparison is exact.
    if ("التالي".equals(btnnext.getText().toString())) {
      Intent intent = new Intent(this, Ch_20_Mc_11.class);
      startActivity(intent);
    } else {
      calculate();
      btnnext.setText("التالي");
      // Stops the timer so onFinish cannot score again.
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
    // Storing the end time lets a recreated activity compute how much time is left.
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
                // Expiry scores the current selection the same way a button press does.
                calculate();
                btnnext.setText("التالي");
              }
            }.start();

  }

  private void updateCountDownText() {
    // Example: 61000 ms is 61 s, giving 1 minute and 1 second, shown as "01:01".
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

    // Reading isEnabled() here captures whether calculate() has already locked the options.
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

    // The remaining time is the saved deadline minus now. Example: 30 s left, recreated 2 s later,
    // gives 28000 ms. A passed deadline gives a value that is not positive, so
    // CountDownTimer.start() calls onFinish immediately.
    if (mTimerRunning) {
      mEndTime = savedInstanceState.getLong("endTime");
      mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
      startTimer();
    }

    edit1 = savedInstanceState.getBoolean("edit1");
    edit2 = savedInstanceState.getBoolean("edit2");
    edit3 = savedInstanceState.getBoolean("edit3");
    edit4 = savedInstanceState.getBoolean("edit4");

    // Options start enabled from the layout and only need disabling when they were locked.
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
    // Red is applied after green, so red wins if both flags are set for one button.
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
    // Cancelling here stops later callbacks from updating views or scoring after destruction.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }
}
