/*
 * A timed true/false quiz screen for chapter 11 that shows three statements, each answered with a
 * pair of radio buttons. A five-minute countdown starts on first creation, and either the first
 * press of the next button or the timer's end grades the answers. Grading writes a score per
 * statement to the shared preferences file "ThingsCh", colours each chosen button green or red,
 * locks every button, and shows the total. The next button's own label tells whether the page is
 * graded; once it reads "التالي", a press opens Ch_11_TF_2. Across recreation, the saved state
 * carries the timer, the mark, the label, the enabled flags and the colour flags.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_11;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_11_TF_1 extends AppCompatActivity {
    /**
     * Wall-clock time in milliseconds when the countdown will reach zero. It is saved so a
     * recreated screen can work out how much time really remains.
     */
    private long mEndTime;
    /**
     * Buttons pair up by statement: rbtn1/rbtn2 for the first, rbtn3/rbtn4 for the second and
     * rbtn5/rbtn6 for the third, as the preference keys in calculate show.
     */
    RadioButton rbtn1, rbtn2,rbtn3, rbtn4,rbtn5, rbtn6;
    String q1, q2, q3;
    TextView ques_1,ques_2,ques_3;
    public static Dialog diol3;
    TextView ch_header;
    View header;
    private TextView marks;
    private Button btnnext, btnexe;
    /**
     * The edit flags are copied from each button's enabled state only at save time. The green and
     * red flags record the colours calculate painted, so they can be repainted after restore.
     */
    private boolean edit1,edit2,edit3,edit4, edit5,edit6;
    private boolean green1,green2,green3,green4, green5,green6;
    private boolean red1,red2,red3,red4, red5;
    private boolean red6 = false;

    /** timer variables */
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 300000 ms is five minutes, which the counter shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 =  findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        rbtn5 =  findViewById(R.id.rbtn5);
        rbtn6 =  findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        int orientation = getResources().getConfiguration().orientation;
        // The header views are looked up and styled only outside landscape orientation.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_11);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch11); {
                ch_header.setTextColor(Color.WHITE);
            }
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The statement texts come from static fields of Ch_11_Start.
        q1 = Ch_11_Start.ThTF01;
        q2 = Ch_11_Start.ThTF02;
        q3 = Ch_11_Start.ThTF03;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full time before the first tick, because CountDownTimer's first onTick comes
        // only after start.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later save and restore will not restart the timer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

            }
        });
        // The timer starts here only on a fresh launch; on recreation, onRestoreInstanceState
        // resumes it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * All three keys are first reset to 0, so an unanswered statement scores 0 and not an old
     * value. Each checked button then writes 2 or 0 for its statement. apply updates the in-memory
     * preferences at once, so the getInt reads below see the new values. Example: rbtn1, rbtn3 and
     * rbtn6 checked gives 2 + 0 + 2 = 4 out of a possible 6.
     */
    public void calculate (){

        SharedPreferences Ch11_TF = getSharedPreferences("ThingsCh",0);
        SharedPreferences.Editor editor1 = Ch11_TF.edit();

        editor1.putInt("Ch11_TF_1", 0);
        editor1.putInt("Ch11_TF_2",0);
        editor1.putInt("Ch11_TF_3",0);
        editor1.apply();
        if(rbtn1.isChecked()){
            editor1.putInt("Ch11_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN); green1 = true;
            editor1.apply();
           }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED); editor1.putInt("Ch11_TF_1", 0);
            red2 = true;
            editor1.apply();
           }
        if(rbtn3.isChecked()){
            editor1.putInt("Ch11_TF_2", 0);
            rbtn3.setBackgroundColor(Color.RED); editor1.apply();
            red3 = true;
          }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN); editor1.putInt("Ch11_TF_2", 2); editor1.apply();
            green4 = true;
          }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED); editor1.putInt("Ch11_TF_3", 0);editor1.apply();
            red5 = true;
          }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN); editor1.putInt("Ch11_TF_3", 2);editor1.apply();
            green6 = true;
          }

        // The total is read back from the preferences rather than kept in a local variable, so it
        // equals exactly what was stored.
        int sum =  Ch11_TF.getInt("Ch11_TF_1", 0) + Ch11_TF.getInt("Ch11_TF_2", 0) + Ch11_TF.getInt("Ch11_TF_3", 0);

        marks.setText(Integer.toString(sum) + "  درجة");

        // Locking every button prevents the answers from changing after grading.
        // onSaveInstanceState records these disabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }


    /**
     * The button label doubles as the page state. The first press grades and relabels the button,
     * and only a press when it already reads "التالي" moves on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Ch_11_TF_2.class);
            startActivity(intent);
        } else {
           calculate();
            btnnext.setText( "التالي");
            // Cancelling the timer stops onFinish from grading a second time and overwriting the
            // counter text.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams (View view){

        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }

    /**
     * The countdown runs from the current mTimeLeftInMillis, not always from five minutes, so a
     * restored screen continues where it left off. mEndTime is set first so that a save during the
     * countdown carries a correct deadline.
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
                // When time runs out, the screen grades exactly as a first press of next would,
                // and the label switch lets the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds and is shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key for the button label is the label string itself, and onRestoreInstanceState
        // reads back the same key.
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();
        // When the timer was not running, the saved millisLeft is only displayed and no countdown
        // restarts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Restore only ever disables buttons, so a graded page stays locked after rotation.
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

        if (green1) { rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) { rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) { rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) { rbtn4.setBackgroundColor(Color.GREEN);}
        if (green5) { rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6) { rbtn6.setBackgroundColor(Color.GREEN);}

        // Red is applied after green, so if both flags were set for one button, red is what shows.
        if (red1) { rbtn1.setBackgroundColor(Color.RED);}
        if (red2) { rbtn2.setBackgroundColor(Color.RED);}
        if (red3) { rbtn3.setBackgroundColor(Color.RED);}
        if (red4) { rbtn4.setBackgroundColor(Color.RED);}
        if (red5) { rbtn5.setBackgroundColor(Color.RED);}
        if (red6) { rbtn6.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from running against a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
