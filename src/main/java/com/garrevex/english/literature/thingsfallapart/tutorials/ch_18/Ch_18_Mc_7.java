/*
 * Shows one multiple-choice question, taken from static strings on Ch_18_Start, behind a
 * two-minute countdown. The answer is graded on the first press of the next button or when the
 * countdown ends. Grading stores 2 marks under key Ch_18_MC_AN7 in the "ThingsCh" preferences only
 * if the first option is checked, otherwise 0, then colors and locks the options. The next
 * button's label doubles as page state: once calculate runs it holds the word compared in next,
 * and the following press opens Ch_18_Mc_8. Timer, label, mark text and option flags pass through
 * the instance-state bundle so a recreated activity matches.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_18;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_18_Mc_7 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    public static Dialog diolMC1;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;

    /**
     * Two minutes (120,000 ms) per question; only used to seed mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time, refreshed on every tick and saved on recreation; it is also the duration the
     * next startTimer call counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (current time plus remaining time), so a restore can subtract the new
     * current time and account for time spent during recreation.
     */
    private long mEndTime;
    /**
     * Snapshots of each option's enabled state, taken only when instance state is saved.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which options were painted green or red so onRestoreInstanceState can repaint them;
     * all start false, and the explicit initializers on red4 and green4 change nothing.
     */
    private boolean green1, green2, green3
            , red1, red2, red3, red4 = false, green4 = false;

    String Ch_18_MC_Q7;
    String Ch_18_MC_AN71;
    String Ch_18_MC_AN72;
    String Ch_18_MC_AN73;
    String Ch_18_MC_AN74;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks= (TextView)findViewById(R.id.marks);
        btnnext= findViewById(R.id.next);


        Window window = this.getWindow();
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The landscape branch is empty, so the chapter header text and color are set only in
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_18);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch18);
        }

        btnexe =(Button)findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        Ch_18_MC_Q7 = Ch_18_Start. ThChMC_Q7;
        Ch_18_MC_AN71 = Ch_18_Start.ThChMC_AN71;
        Ch_18_MC_AN72 =  Ch_18_Start.ThChMC_AN72;
        Ch_18_MC_AN73 =  Ch_18_Start.ThChMC_AN73;
        Ch_18_MC_AN74 =  Ch_18_Start.ThChMC_AN74;

        ques.setText(Ch_18_MC_Q7);
        rbtn1.setText(Ch_18_MC_AN71);
        rbtn2.setText(Ch_18_MC_AN72);
        rbtn3.setText(Ch_18_MC_AN73);
        rbtn4.setText(Ch_18_MC_AN74);



        updateCountDownText();
        // Tapping the countdown cancels the timer without grading; clearing mTimerRunning keeps a
        // later restore from restarting it, so the question then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted by onRestoreInstanceState, which runs after
        // onCreate; starting here as well would create a second timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the current selection, shows the result and locks the options; called from next and
     * from the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences sp = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor edit = sp.edit();
        // Resetting to 0 first means an unanswered question stores 0 rather than a score left from
        // an earlier attempt. The octal literals 00 and 02 equal 0 and 2.
        edit.putInt("Ch_18_MC_AN7", 00);
        edit.apply();
        // Only option 1 stores 2; options 2 to 4 store 0 and are painted red.
        if (rbtn1.isChecked()) {
            edit.putInt("Ch_18_MC_AN7", 02);
            rbtn1.setBackgroundColor(GREEN);
            green1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            edit.putInt("Ch_18_MC_AN7", 00);
            red2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("Ch_18_MC_AN7", 00);
            rbtn3.setBackgroundColor(RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(RED);
            edit.putInt("Ch_18_MC_AN7", 00);
            edit.apply();
            red4 = true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written. Example: option 1 checked gives x = 2 and the mark text "2  درجة".
        int x = sp.getInt("Ch_18_MC_AN7", 00);
        // Option 1 is painted green whatever was chosen, which reveals the correct answer; green1
        // is set so the color survives recreation.
        rbtn1.setBackgroundColor(GREEN);
        green1 = true;
        marks.setText(Integer.toString(x)+"  درجة");
        // Disabling all four options ends answering; the enabled states are saved and reapplied on
        // restore.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-step handler: the first press grades and relabels the button, and the second press sees
     * the new label and moves to Ch_18_Mc_8.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent intent = new Intent(this,Ch_18_Mc_8.class);
            startActivity(intent);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer after grading keeps onFinish from calling calculate a second
            // time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts ThingExe without finishing this activity or cancelling its timer.
     */
    public  void  toexams(View view){
        Intent go = new Intent(this, ThingExe.class);
        startActivity(go);
    }

    /**
     * Counts down from mTimeLeftInMillis rather than always the full two minutes, so a restore can
     * resume partway.
     */
    private void startTimer(){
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
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    /**
     * Renders whole seconds as mm:ss; e.g. 95,500 ms becomes 95 s, which is 1 minute 35 seconds,
     * shown as "01:35".
     */
    private void updateCountDownText() {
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
        // The mark text and the button label are saved as displayed, so the restored label still
        // decides whether next grades or navigates.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",   edit1);
        outState.putBoolean("edit2",   edit2);
        outState.putBoolean("edit3",   edit3);
        outState.putBoolean("edit4",   edit4);
        outState.putBoolean("green1",   green1);
        outState.putBoolean("green2",   green2);
        outState.putBoolean("green3",   green3);
        outState.putBoolean("green4",   green4);
        outState.putBoolean("red1",   red1);
        outState.putBoolean("red2",   red2);
        outState.putBoolean("red3",   red3);
        outState.putBoolean("red4",   red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // millisLeft is used as stored only when the timer was stopped; a running timer is
        // recalculated from its deadline.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: saved with endTime 90,000 ms ahead and restored 5,000 ms later, this gives
            // 85,000 ms, so the countdown continues near where it left off.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only disabled here; those saved as enabled keep whatever state the new
        // layout gives them.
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

        // Red is applied after green, so an option with both flags ends red.
        if (green1) {
            rbtn1.setBackgroundColor(GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish for this instance, which would otherwise
        // still update views and call calculate.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
