/*
 * Presents the second timed multiple-choice question, taken from Ex_2014_Start's static fields,
 * grades it under "2014_MUCH_2" in the "TreaExams" preferences, then leads on to Ex_2014_Mc_3. A
 * two-minute countdown starts on a fresh launch. The next button and the countdown's onFinish both
 * call calculate(), which scores 1 only for the first option, paints the options, shows the mark
 * and disables every choice. After grading, the next button's literal label makes the following
 * tap navigate instead. Timer, mark, label, enabled states and color flags are saved and restored
 * across recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2014;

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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

public class Ex_2014_Mc_2 extends AppCompatActivity {
    TextView marks,ques;
    String EX2014_MC_Q2, EX2014_MC_AN21, EX2014_MC_AN22, EX2014_MC_AN23, EX2014_MC_AN24;
    private Button btnexe,btnnext;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    /**
     * Created in startTimer and cancelled by next, a tap on the countdown or onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Tells a recreated activity whether to rebuild the countdown from the saved end time.
     */
    private boolean mTimerRunning;
    /**
     * Begins at 120000 ms; each tick overwrites it with the time still left.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Instant the countdown should reach zero, fixed whenever startTimer runs.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Snapshot of each option's enabled state at save time.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Flags of which options calculate painted red or green, replayed on restore.
     */
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    View header;
    private TextView ch_header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques =  findViewById(R.id.mc_ques1);
        marks= findViewById(R.id.marks);
        btnnext =  findViewById(R.id.next);
        // Marks the window secure so its content is kept out of screenshots and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // Header title and color are applied only when not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2014);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2014);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks= findViewById(R.id.marks);

        EX2014_MC_Q2 = Ex_2014_Start.ThChMC_Q2;
        EX2014_MC_AN21 = Ex_2014_Start.ThChMC_AN21;
        EX2014_MC_AN22 = Ex_2014_Start.ThChMC_AN22;
        EX2014_MC_AN23 = Ex_2014_Start.ThChMC_AN23;
        EX2014_MC_AN24 = Ex_2014_Start.ThChMC_AN24;

        ques.setText(EX2014_MC_Q2);
        rbtn1.setText(EX2014_MC_AN21);
        rbtn2.setText(EX2014_MC_AN22);
        rbtn3.setText(EX2014_MC_AN23);
        rbtn4.setText(EX2014_MC_AN24);

        // Draws 02:00 until the first tick.
        updateCountDownText();
        // This cancels the countdown without grading and clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A recreated activity gets its countdown back from onRestoreInstanceState instead, only
        // if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    public void calculate()
    {
        SharedPreferences pref=getSharedPreferences("TreaExams",0);
        SharedPreferences.Editor editor=pref.edit();
        // Starting from 0 gives an unanswered question a mark of 0; apply() makes each put visible
        // to getInt straight away.
        editor.putInt("2014_MUCH_2", 0);
        editor.apply();

        // rbtn1 holds the answer scoring 1; checking it stores 1 and paints it green, any other
        // choice stores 0 and turns red.
        if(rbtn1.isChecked())
        {editor.putInt("2014_MUCH_2",1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
        editor.apply();}

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2014_MUCH_2",0);
            red2=true;
        editor.apply();}

        if (rbtn3.isChecked())
       { editor.putInt("2014_MUCH_2",0);
            rbtn3.setBackgroundColor(Color.RED);
       editor.apply();
            red3=true;}

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2014_MUCH_2",0);
      editor.apply();
            red4=true;}

        int x = pref.getInt("2014_MUCH_2", 0);
        // The correct option turns green regardless of the choice, so the learner sees the answer
        // next to a red wrong pick.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(x) + "  "+"درجة");
        // All options are locked after grading; onSaveInstanceState saves this via isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // Before grading the label differs from the literal, so the first tap grades; afterwards
        // the same tap opens Ex_2014_Mc_3.
        if ("التالي".contentEquals(btnnext.getText()))
        {startActivity(new Intent(this,Ex_2014_Mc_3.class));
        }
        else
        { calculate();
          btnnext.setText("التالي");
            // Cancelling prevents onFinish from grading again later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        mTimerRunning=false;}
    }

    public void toexams(View view)
    {startActivity(new Intent(this,TreaExams.class));}

    private void startTimer() {
        // Example: 90000 ms left at instant T gives mEndTime T + 90000.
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
                // Timeout grades the current choice, scoring 0 when nothing is checked, and sets
                // the label so the next tap moves on.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 119500 ms is 119 whole seconds, shown as "01:59".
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
        // Restore reads the end time only if timerRunning was true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Saved label keeps the graded state, using a key identical to the literal label.
        outState.putString("التالي",btnnext.getText().toString());

        edit1 = rbtn1 .isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A stopped timer keeps displaying this saved value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted: saved end T + 60000 restored at T +
            // 15000 leaves 45000 ms, shown as 00:45.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2  = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options default to enabled from the layout, so only saved-disabled ones are changed.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        // Red is painted after green, so it takes precedence if both flags are set for one option.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks and onFinish from touching views of the destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
