/*
 * Shows multiple-choice question 14 of chapter 2 with question and answer texts read from
 * Ch_2_Start's static fields, under a two-minute countdown. Either the first press of next() or
 * the timer's onFinish calls calculate(), which writes 2 or 0 to Ch_2_MC_AN14 in the ThingsCh
 * preferences, displays the mark, colors the options and disables them. The next button's label
 * acts as the screen's state: when it reads التالي, a press opens Ch_2_Drag_1 instead of grading.
 * Timer, mark, label, enabled flags and colors survive recreation through the saved Bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_2;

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

public class Ch_2_Mc_14 extends AppCompatActivity {
    private TextView ch_header;
    View header;
    public static Dialog diolMC1;


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;


    // btns
    private Button btnnext;
    private Button btnexe;

    // timer
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The 120000 ms start value is shown as 02:00 before the first tick, then replaced by the
     * remaining time on every onTick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time from startTimer; saving it lets a restored screen count time that passed
     * while it was being recreated.
     */
    private long mEndTime;


    //colors

    private boolean edit1,
            edit2,
            edit3,
            edit4;
    /**
     * Record the colors calculate() applied, so they can be painted again in
     * onRestoreInstanceState.
     */
    private boolean green1,
            green2,
            green3, red1,
            red2,
            red3,
            red4 = false,
            green4 = false;


    String Ch_2_MC_Q14;
    String Ch_2_MC_AN141;
    String Ch_2_MC_AN142;
    String Ch_2_MC_AN143;
    String Ch_2_MC_AN144;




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

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Configuration.ORIENTATION_LANDSCAPE is 2, so in landscape the header views are not
        // touched and ch_header and header remain null.
        if (getResources().getConfiguration().orientation != 2) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);

        }
        // btns
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        // txtviews
        marks = findViewById(R.id.marks);


        Ch_2_MC_Q14 = Ch_2_Start.ThChMC_Q14;
        Ch_2_MC_AN141 = Ch_2_Start.ThChMC_AN141;
        Ch_2_MC_AN142 = Ch_2_Start.ThChMC_AN142;
        Ch_2_MC_AN143 = Ch_2_Start.ThChMC_AN143;
        Ch_2_MC_AN144 = Ch_2_Start.ThChMC_AN144;

        ques.setText(Ch_2_MC_Q14);
        rbtn1.setText(Ch_2_MC_AN141);
        rbtn2.setText(Ch_2_MC_AN142);
        rbtn3.setText(Ch_2_MC_AN143);
        rbtn4.setText(Ch_2_MC_AN144);


        // TIMER
        updateCountDownText();

        //cansel timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the counter cancels the countdown without scoring, and clears
                // mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The countdown starts here only on a first launch; after recreation
        // onRestoreInstanceState restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }


    /**
     * Scores 2 only when the third option is checked; any other option, or no selection, leaves
     * the 0 written at the start. For example, checking rbtn4 leaves 0, paints rbtn4 red and sets
     * red4.
     */
    public void calculate(){
        String prefsName ="ThingsCh";
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor pref_edit = preferences.edit();

        // The initial 0 ensures a blank answer, or a repeat grading, cannot keep a previous 2.
        pref_edit.putInt("Ch_2_MC_AN14", 0);
        pref_edit.apply();



        if (rbtn1.isChecked()){
            pref_edit.putInt("Ch_2_MC_AN14", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            pref_edit.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            pref_edit.putInt("Ch_2_MC_AN14", 0);
            red2 = true;
            pref_edit.apply();
        }
        if (rbtn3.isChecked()){
            pref_edit.putInt("Ch_2_MC_AN14", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            pref_edit.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            pref_edit.putInt("Ch_2_MC_AN14", 0);
            pref_edit.apply();

            red4 = true;
        }

        // Because apply() changes the in-memory preferences immediately, this read returns the
        // value just put, although the disk write is asynchronous.
        int ThChMC_AN14 = preferences.getInt("Ch_2_MC_AN14", 0);

        // The third option is always shown green here, revealing the correct answer next to any
        // wrong pick shown in red.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;


        marks.setText(Integer.toString(ThChMC_AN14) +"  درجة");


        // Once the options are disabled, no answer can be changed; these enabled states are what
        // onSaveInstanceState saves as edit1 to edit4.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }
    //next btn
    public void next(View view) {

        // The first press grades, swaps the label to التالي and stops the timer; once the label
        // reads التالي, a press moves on to Ch_2_Drag_1.
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, Ch_2_Drag_1.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later call calculate() again on an already
            // graded screen.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }
    //back to exes
    public void toexams(View view) {
        // This screen stays on the back stack beneath ThingExe, as it is not finished here.
        startActivity(new Intent(this, ThingExe.class));
    }


    //timer
    private void startTimer() {
        // The deadline is fixed before the timer starts, ready to be saved for a later restore.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms from mTimeLeftInMillis down, storing what is left and redrawing the
        // counter each time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the current selection is graded and the label becomes التالي,
                // the same end state as a manual first press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // The remaining time becomes whole seconds before splitting, e.g. 119999 ms gives 119 s,
        // shown as 01:59.
        int minute = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minute, second);
        mTextViewCountDown.setText(timeFormatted);
    }


    // save info on pause

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key identical to the label text;
        // onRestoreInstanceState reads that same key.
        outState.putString("التالي",btnnext.getText().toString());

        // These flags come from the views at save time, so they tell whether calculate() has
        // already disabled the options.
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

        // If the timer was running, it resumes from the saved deadline so time spent in recreation
        // is deducted, e.g. a deadline 30000 ms away resumes at 00:30; otherwise only the saved
        // time is shown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Options are only ever disabled here; those saved as enabled are left as the newly
        // inflated layout sets them.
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

        // Reds come after greens, so if both flags were set for a button the red would show.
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
        // Cancelling here stops ticks or onFinish from updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
