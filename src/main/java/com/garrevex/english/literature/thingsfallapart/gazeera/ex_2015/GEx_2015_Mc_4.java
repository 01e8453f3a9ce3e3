/*
 * Shows the fourth multiple-choice question of the 2015 exam and gives a two-minute countdown to
 * answer it. The question and four answer texts come from static fields of GEx_2015_Start. Scoring
 * runs in calculate, which is reached from the first press of next or from the timer's onFinish;
 * it stores 0 or 1 under "EX2015_MC_AN4" in the "GThingsExams" preferences, colours the choices
 * and locks them. The next button's label also acts as state: once it reads "التالي", the next
 * press opens GEx_2015_Mc_5. The save and restore callbacks carry the timer, mark, label, enabled
 * flags and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2015;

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
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;

import java.util.Locale;

public class GEx_2015_Mc_4 extends AppCompatActivity {
    /**
     * Local copies of the question and answer texts, filled from GEx_2015_Start in onCreate.
     */
    String EX2015_MC_AN41, EX2015_MC_AN42, EX2015_MC_AN43, EX2015_MC_AN44, EX2015_MC_Q4;
    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True from startTimer until a cancel or onFinish; it is saved so restore knows whether to
     * resume counting.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time in ms at which the countdown reaches zero, so restore can compute the time
     * left from the clock instead of from the last tick.
     */
    private long mEndTime;

    /**
     * Two minutes, shown as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshot of each radio button's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record which buttons calculate coloured, so onRestoreInstanceState can repaint them; all of
     * these start false, since boolean fields default to false.
     */
    private boolean green1, green2, green3, green4 = false;
    private boolean red1, red2, red3, red4 = false;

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only in portrait; in landscape they are left
        // alone.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GThings_EX2015);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2015);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // These static fields must be filled before this activity opens.
        EX2015_MC_Q4 = GEx_2015_Start.ThingsMC_Q4;
        EX2015_MC_AN41 = GEx_2015_Start.ThingsMC_AN41;
        EX2015_MC_AN42 = GEx_2015_Start.ThingsMC_AN42;
        EX2015_MC_AN43 = GEx_2015_Start.ThingsMC_AN43;
        EX2015_MC_AN44 = GEx_2015_Start.ThingsMC_AN44;

        ques.setText(EX2015_MC_Q4);
        rbtn1.setText(EX2015_MC_AN41);
        rbtn2.setText(EX2015_MC_AN42);
        rbtn3.setText(EX2015_MC_AN43);
        rbtn4.setText(EX2015_MC_AN44);





        // Shows the starting value, "02:00" on a fresh launch, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, so the answer stays open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No timer exists when the state was restored after the timer had stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }



        });
        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // decides whether to restart it.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the answer: the key is reset to 0 and becomes 1 only if the third button is checked;
     * each checked wrong button turns red, and the stored value is read back as the mark.
     */
    public void calculate() {
        SharedPreferences prefs = getSharedPreferences("GThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resetting first stops a score from an earlier attempt being read back when nothing is
        // checked.
        editor.putInt("EX2015_MC_AN4", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("EX2015_MC_AN4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN4", 0);
            red2 = true;
            editor.apply();
        }
        // The third choice is the only one scored 1.
        if (rbtn3.isChecked()) {
            editor.putInt("EX2015_MC_AN4", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2015_MC_AN4", 0);
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the value just put.
        int mc1 = prefs.getInt("EX2015_MC_AN4", 0);
        // The correct answer is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        // For example, with the third button checked the text is "1  درجة"; with any other choice,
        // or none, it is "0  درجة".
        marks.setText(Integer.toString(mc1) + "  " + "درجة");
        // Locking the choices keeps the shown mark matching the answer; the locked state is saved
        // later as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press scores and relabels the button, and the second press opens GEx_2015_Mc_5;
     * the timer is cancelled so onFinish cannot run calculate a second time.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent2 = new Intent(this, GEx_2015_Mc_5.class);
            startActivity(intent2);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Null after a restore in which the timer was not restarted.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    /**
     * Opens GThingExams without scoring or stopping the timer.
     */
    public void toexams(View v) {
        Intent gexam = new Intent(this, GThingExams.class);
        startActivity(gexam);

    }
    private void startTimer() {
        // Counts from mTimeLeftInMillis rather than START_TIME_IN_MILLIS, so a restored activity
        // resumes where it was.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                // For example, l = 95000 shows "01:35".
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is scored (0 if nothing), and the button
                // is relabelled so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText() {
        // Integer division truncates: 95500 ms gives 95 s, which is 1 minute and 35 seconds, shown
        // as "01:35".
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeFormat = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeFormat);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the label text itself, and onRestoreInstanceState reads back the same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Read at save time, so any buttons calculate has disabled are stored as false.
        edit1 = rbtn1.isEnabled();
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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time left is recomputed from the end time, so time spent during recreation
            // counts; for example, an end time 10 s after now resumes with 10000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Buttons are only ever disabled here; an enabled button keeps the layout's state.
        if(edit1==false){
            rbtn1.setEnabled(false);
        }
        if(edit2==false){
            rbtn2.setEnabled(false);
        }
        if(edit3==false){
            rbtn3.setEnabled(false);
        }
        if(edit4==false){
            rbtn4.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is painted before red, so a button with both flags ends up red.
        if(green1)
        {rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2)
        {rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3)
        {rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4)
        {rbtn4.setBackgroundColor(Color.GREEN);}
        if(red1)
        {rbtn1.setBackgroundColor(Color.RED);}
        if(red2)
        {rbtn2.setBackgroundColor(Color.RED);}
        if(red3)
        {rbtn3.setBackgroundColor(Color.RED);}
        if(red4)
        {rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
