/*
 * Runs one timed multiple-choice question. The question and four answers are copied from static
 * fields of Ex_2017_Start into the views, and a two-minute CountDownTimer starts on first
 * creation. Grading happens in calculate(), reached when the timer finishes or on the first press
 * of the next button. It stores 1 or 0 under "2017_MUCH_3" in the "GTreExams" preferences, colors
 * and locks the options, and shows the mark. The next button's label doubles as the state flag, so
 * a second press opens Ex_2017_Mc_4; timer, mark, label, lock and color flags survive recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2017_Mc_3 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;


    String EX2017_MC_Q3;
    String EX2017_MC_AN31;
    String EX2017_MC_AN32;
    String EX2017_MC_AN33;
    String EX2017_MC_AN34;


    TextView ques;
    private TextView ch_header;
    TextView marks;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diolMC1;

    /**
     * Full time for the question: 120000 ms is 2 minutes, shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick; a restarted timer runs for this long.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, kept so a recreated activity can work out how much
     * time really passed.
     */
    private long mEndTime;
    View header;



    /**
     * Records which background color calculate() painted on each option, so onRestoreInstanceState
     * can repaint it; red4 and green4 start false explicitly and the rest by default. The edit
     * flags only carry each button's enabled state through save and restore.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,red1,red2,red3,red4=false,green4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of the question and blanks the
        // recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are only looked up outside landscape, so in landscape ch_header and header
        // stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // Whatever those static fields hold at creation time is what this screen displays.
        EX2017_MC_Q3= Ex_2017_Start.ThChMC_Q3;
        EX2017_MC_AN31 = Ex_2017_Start.ThChMC_AN31;
        EX2017_MC_AN32 = Ex_2017_Start.ThChMC_AN32;
        EX2017_MC_AN33 = Ex_2017_Start.ThChMC_AN33;
        EX2017_MC_AN34 = Ex_2017_Start.ThChMC_AN34;






        ques.setText(EX2017_MC_Q3);
        rbtn1.setText(EX2017_MC_AN31);
        rbtn2.setText(EX2017_MC_AN32);
        rbtn3.setText(EX2017_MC_AN33);
        rbtn4.setText(EX2017_MC_AN34);

        // Shows 02:00 at once, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading; after that only the next button
        // leads to calculate().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity skips this, because onRestoreInstanceState restarts the timer from
        // the saved end time instead of resetting to two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Grades the answer: the key is first reset to 0, then each checked option overwrites it, and
     * only the fourth option writes 1. The branches run in order, so the last checked one decides
     * the value. Example: fourth option checked stores 1 and the label shows 1 and the mark word;
     * nothing checked leaves 0.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("GTreExams", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2017_MUCH_3", 0);
        editor.apply();



        if (rbtn1.isChecked()) {
            editor.putInt("2017_MUCH_3", 0);
            rbtn1.setBackgroundColor(Color.RED);

            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2017_MUCH_3", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2017_MUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_MUCH_3", 1);
            editor.apply();
            green4=true;
        }
        // apply() updates the in-memory preferences immediately, so this read sees the value just
        // written even though the disk write is asynchronous.
        int score=prefs.getInt("2017_MUCH_3",0);
        // The fourth option is painted green whatever was chosen, so a wrong pick shows red beside
        // the right one.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(score)+"  درجة");
        // Locking all four options keeps the answer fixed; onSaveInstanceState samples these
        // enabled states to keep the lock after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step handler: the first press grades and relabels the button, a later press moves on.
     */
    public void next(View view) {


        // The label is the only record that grading happened, and it is matched against this exact
        // literal.
        if (btnnext.getText().toString().equals("التالي"))
        {
            // The following question is started on top, leaving this activity in the back stack.
            Intent intent4 = new Intent(Ex_2017_Mc_3.this,Ex_2017_Mc_4.class);
            startActivity(intent4);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View view) {
        startActivity(new Intent(this, GTreExams.class));

    }

    private void startTimer() {

        // The end time is derived from the current remaining time, so a restart after restore
        // continues rather than resets.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time and redraws the label.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long miliisUtilFinished) {
                mTimeLeftInMillis = miliisUtilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {
                // On expiry the answer is graded with whatever is checked, and the button switches
                // to its next-step label.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Splits remaining milliseconds into whole minutes and seconds, truncating: 95500 ms gives 95
     * s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState; the button label is
        // stored under a key equal to the label text itself.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read now rather than tracked, so they show whether calculate() has
        // already locked the options.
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

        // Only a still-running timer is restarted, with remaining time recomputed from the saved
        // end time so time spent during recreation counts. Example: an end time 40000 ms after now
        // gives a fresh 40 s timer.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never re-enabled.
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

        // Green is applied before red, so if both flags were set for one option the red would end
        // up showing.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);





    }

    @Override
    protected void onDestroy() {
        // Cancelling first keeps pending ticks or onFinish from touching this activity's views or
        // grading after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
