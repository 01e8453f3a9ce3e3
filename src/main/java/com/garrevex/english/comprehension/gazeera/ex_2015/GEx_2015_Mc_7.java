/*
 * Runs one timed multiple-choice question with four options. The question and option texts are
 * read from static fields of GEx_2015_Start, and a 4-minute countdown runs alongside. Scoring
 * happens in calculate, which is reached either from the first press of next or from the timer
 * finishing. It writes 2 or 0 under "2015_CMUCH_7" in the "GCompreExams" preferences, colours the
 * options, locks them and relabels the button, so the next press opens GEx_2015_Report. The button
 * label therefore doubles as the scored/unscored state, and it is saved and restored together with
 * the timer, the marks text and the per-option flags.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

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

import java.util.Locale;

public class GEx_2015_Mc_7 extends AppCompatActivity {

    RadioButton rbtn1 , rbtn2, rbtn3, rbtn4;
    View header;
    private Button btnnext , btnexe;
    String EX2015_MC_Q7, EX2015_MC_AN71,
            EX2015_MC_AN72, EX2015_MC_AN73,
            EX2015_MC_AN74;
    private TextView ch_header;
    TextView ques;
    TextView  marks;
    /**
     * 240000 ms is 4 minutes, shown by updateCountDownText as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Updated on every tick and used as the duration whenever startTimer builds a new
     * CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private TextView mTextViewCountDown ;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline set by startTimer; after recreation the remaining time is recomputed
     * from it, so time keeps passing while the activity is gone.
     */
    private long mEndTime;
    /**
     * Snapshots of each option's enabled state, filled only in onSaveInstanceState.
     */
    private boolean edit1 , edit2 , edit3, edit4;
    /**
     * Record which background calculate gave each option, so onRestoreInstanceState can repaint
     * colours that were set in code.
     */
    private boolean  green1 = false , green2= false, green3 = false, green4 = false;
    private boolean red1 , red2= false, red3 = false, red4 = false;
    /**
     * Static, so cancel closes whichever passage dialog openDialog created last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);

        marks = (TextView)findViewById(R.id.marks);



            // GEx_2015_Start must have filled these static fields before this activity starts.
            EX2015_MC_Q7 = GEx_2015_Start.MC_Q7;
            EX2015_MC_AN71 = GEx_2015_Start.MC_AN71;
            EX2015_MC_AN72 = GEx_2015_Start.MC_AN72;
            EX2015_MC_AN73 = GEx_2015_Start.MC_AN73;
            EX2015_MC_AN74 = GEx_2015_Start.MC_AN74;


            ques.setText(EX2015_MC_Q7);
            rbtn1.setText(EX2015_MC_AN71);
            rbtn2.setText(EX2015_MC_AN72);
            rbtn3.setText(EX2015_MC_AN73);
            rbtn4.setText(EX2015_MC_AN74);


            // Shows 04:00 straight away, before the first tick arrives a second later.
            updateCountDownText();
            // Tapping the countdown only stops the timer; nothing is scored until next is pressed.
            mTextViewCountDown.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            }));
        // Starts a fresh timer only on first creation; on recreation onRestoreInstanceState
        // restarts it from the saved deadline if it was still running.
        if(savedInstanceState == null ){
            startTimer();
    }
    }
    /**
     * Treats option 2 as correct: the key is reset to 0, then each checked option overwrites it,
     * with 2 for option 2 and 0 for the others. Example: option 3 checked gives 0, option 3 turns
     * red, option 2 turns green and the marks show 0. With nothing checked the key stays 0.
     */
    public void calculate(){
        SharedPreferences exams = getSharedPreferences(
                "GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = exams.edit();
        // The reset keeps an earlier attempt's score from surviving when no option is checked.
        edit.putInt("2015_CMUCH_7", 0);
        edit.apply();


        if (rbtn1.isChecked()) {
            edit.putInt("2015_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            edit.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_CMUCH_7", 2);
            green2 = true;
            edit.apply();
        }
        if (rbtn3.isChecked()) {
            edit.putInt("2015_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2015_CMUCH_7", 0);
            edit.apply();
            red4 = true;
        }
        // Reads the value back right after apply; apply updates the in-memory preferences at once,
        // so the new score is returned.
        int sum = exams.getInt("2015_CMUCH_7", 0);
        // the second option is the correct answer, always shown in green
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(sum) + "  " + "درجة");

        // Locks every option so the answer cannot change once it is scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * If the label already shows the post-scoring text, this press moves on to the report.
     * Otherwise it scores, relabels the button and stops the timer, so the timer's onFinish cannot
     * score a second time.
     */
    public void next(View view) {
        String btntext = btnnext.getText().toString();
        if (btntext.equals("التالي")) {
            startActivity(new Intent(this, GEx_2015_Report.class));

        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Counts down from the current remaining time in 1000 ms steps. onFinish repeats what a first
     * press of next does and also writes "Time Over" into the countdown.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 95000 ms is 95 s, which gives minutes 1 and seconds 35, shown as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate){
        // The button label is stored under the same Arabic string it is compared against, and is
        // restored from that key.
        super.onSaveInstanceState(outstate);

        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark",marks.getText().toString());
        outstate.putString("التالي",btnnext.getText().toString());


        // Read from the views at save time, so after calculate all four are false.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();

        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);



        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);


        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the timer was running, the remaining time becomes the deadline minus now. If the
        // deadline passed while the activity was away, this is zero or less, and
        // CountDownTimer.start then calls onFinish at once, which scores the answer.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Only disables; options not disabled keep the layout's enabled state.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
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



            // Red is applied after green, so an option carrying both flags ends up red.
            if (green1 ) rbtn1.setBackgroundColor(Color.GREEN) ;
            if (green2 ) rbtn2.setBackgroundColor(Color.GREEN) ;
            if (green3 ) rbtn3.setBackgroundColor(Color.GREEN) ;
            if (green4 ) rbtn4.setBackgroundColor(Color.GREEN) ;

            if (red1) rbtn1.setBackgroundColor(Color.RED);
            if (red2) rbtn2.setBackgroundColor(Color.RED) ;
            if (red3) rbtn3.setBackgroundColor(Color.RED) ;
            if (red4) rbtn4.setBackgroundColor(Color.RED) ;


        }

    /**
     * Builds a new dialog on every call and replaces the static reference.
     */
    public  void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2015);
        diol.show();
    }

    /**
     * openDialog must have run first; otherwise diol is null.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
