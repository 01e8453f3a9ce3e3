/*
 * Shows the first multiple-choice question of an exam with a two-minute countdown, grades it once,
 * then leads on to the second question. onCreate copies the question and its four option texts
 * from static fields of Sin_Tre_2020_Start into the views, and it starts the timer only on a fresh
 * launch. Grading happens in calculate, which runs on the first press of the next button or from
 * the timer's onFinish. It stores 1 or 0 under a per-question key in the "TreaExams" preferences,
 * colours the options, shows the score and locks the choices. The button's label works as state:
 * once it holds the literal set after grading, the next press opens Sin_Tre_2020_Mc_2.
 */
package com.garrevex.english.literature.treasureisland.sinar.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Sin_Tre_2020_Mc_1 extends AppCompatActivity {
    private TextView ch_header;
    public static Dialog diolMC1;
    View header;

    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private TextView mTextViewCountDown;
    private Button btnnext,btnexe;


    /**
     * Filled once in onCreate from the static fields of Sin_Tre_2020_Start and used only to set
     * the question and option texts.
     */
    String EX2020_MC_Q1,EX2020_MC_AN11,EX2020_MC_AN12,EX2020_MC_AN13,EX2020_MC_AN14;


    /**
     * 120000 ms is two minutes, the full time for the question and the starting value of
     * mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 120000;


    /**
     * True from startTimer until onFinish, next or a tap on the countdown stops it;
     * onRestoreInstanceState restarts the timer only when the saved value is true.
     */
    private boolean mTimerRunning;


    private CountDownTimer mCountDownTimer;

    /**
     * Overwritten on every tick, so after a pause or recreation startTimer carries on from what is
     * left and not from two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; saving it lets a recreated screen also count
     * the time spent while it was gone.
     */
    private long mEndTime;
    /**
     * Snapshot of whether each option was still enabled, read from the views in
     * onSaveInstanceState and replayed after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * Mark which options calculate painted green or red, because the newly inflated views after
     * recreation start with the layout's background and must be repainted from these flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);


        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list while the question is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colour are set only in portrait; in landscape those views
        // are not touched.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Sin_Tre_EX2020);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }


        btnexe=findViewById(R.id.exe);
        // Countdown timer
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);


        // MC Questions 1
        EX2020_MC_Q1 =Sin_Tre_2020_Start.ThChMC_Q1;
        EX2020_MC_AN11=Sin_Tre_2020_Start.ThChMC_AN11;
        EX2020_MC_AN12=Sin_Tre_2020_Start.ThChMC_AN12;
        EX2020_MC_AN13=Sin_Tre_2020_Start.ThChMC_AN13;
        EX2020_MC_AN14=Sin_Tre_2020_Start.ThChMC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);


        // Shows 02:00 at once, because the first onTick only arrives after the timer starts.
        updateCountDownText();

        // cancel() stops the ticks and onFinish, so no automatic marking follows. mTimerRunning is
        // cleared; the shown time is left as it was.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

                                                  @Override
                                                  public void onClick(View v) {
                                                      if (mCountDownTimer != null) {
                                                          mCountDownTimer.cancel();
                                                      }
                                                      mTimerRunning = false;
                                                  }
                                              });


            // Only a fresh launch starts the timer; on recreation onRestoreInstanceState decides
            // from the saved flag, so a finished or stopped countdown does not restart at two
            // minutes.
            if(savedInstanceState == null) {
                startTimer();
            }

    }



    /**
     * Grades the current choice: option 3 scores 1 and any other choice, or no choice, scores 0.
     * The stored value is read back, shown in marks and the options are locked.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Writing 0 first means an unanswered question still leaves a defined score of 0 under
        // this key.
        editor.putInt("Sin_Tre_2020_MUCH_1",0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Sin_Tre_2020_MUCH_1", 0);
            rbtn1.setBackgroundColor(0xffff0000);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xffff0000);
            editor.putInt("Sin_Tre_2020_MUCH_1", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Sin_Tre_2020_MUCH_1", 1);
            rbtn3.setBackgroundColor(0xff00ff00);
            editor.apply();
            green3= true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(0xffff0000);
            editor.putInt("Sin_Tre_2020_MUCH_1", 0);
            editor.apply();   red4 = true;
        }

        // apply updates the in-memory preferences at once, so this reads the value just put. For
        // example, with option 3 checked the label becomes "1" followed by the unit word.
        int score = prefs.getInt("Sin_Tre_2020_MUCH_1", 0);
        // Painted after the checks, so the right answer shows green even when another option was
        // picked and is red.
        rbtn3.setBackgroundColor(0xff00ff00);
        green3 = true;
        marks.setText(Integer.toString(score)+"  "+"درجة");

        // Locking the options stops the answer from changing after grading; onSaveInstanceState
        // records this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Two-stage button: the first press grades and relabels, and the second press opens the next
     * question.
     */
    public void next(View view) {

        // The label is the only record that grading already ran; a restored label from the Bundle
        // keeps this working after rotation.
        if ("التالي".contentEquals(btnnext.getText())){

            Intent intent = new Intent(this,Sin_Tre_2020_Mc_2.class);
            startActivity(intent);

        }else {

            // calculate runs before the timer is cancelled here, and the cancel keeps onFinish
            // from grading a second time.
            calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Opens Mock_Tre_2020 on top of this screen without finishing it.
     */
    public void toexams(View view) {
        Intent intent = new Intent(this,Mock_Tre_2020.class);
        startActivity(intent);
    }


    /**
     * Counts down from the current mTimeLeftInMillis, so after a restore it resumes from the time
     * that remains. mEndTime is recomputed from that value.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // A 1000 ms interval makes the mm:ss display change roughly once per second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out the same grading as a first press of next happens, and the
                // button is relabelled so the following press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }



    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds; for example 95000 ms gives 95 s, shown
        // as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }






    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The remaining time, running flag, end time, score text and button label are all kept so
        // that a rotation during or after the question keeps its state.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled state is read from the views at save time, since calculate disables them without
        // touching these fields.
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time first; a running timer then overwrites it on its next
        // tick.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // For example, an end time saved 60000 ms ahead and restored 5000 ms later leaves
            // 55000 ms. A moment already past gives zero or less, and CountDownTimer then finishes
            // at once and grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");

        // Only disables; options that were enabled keep the enabled state they get from the
        // layout.
        if (edit1 == false){
            rbtn1.setEnabled(false);


        }
        if (edit2 == false){
            rbtn2.setEnabled(false);

        }
        if (edit3 == false){
            rbtn3.setEnabled(false);

        }
        if (edit4 == false){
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


        // Green is applied before red, so red would win if both flags were set for the same
        // option.
        if (green1 == true){
            rbtn1.setBackgroundColor(0xff00ff00);

        }
        if (green2 == true){
            rbtn2.setBackgroundColor(0xff00ff00);

        }
        if (green3 == true){
            rbtn3.setBackgroundColor(0xff00ff00);

        }
        if (green4 == true){
            rbtn4.setBackgroundColor(0xff00ff00);

        }


        if (red1 == true){
            rbtn1.setBackgroundColor(0xffff0000);

        }
        if (red2 == true){
            rbtn2.setBackgroundColor(0xffff0000);

        }
        if (red3 == true){
            rbtn3.setBackgroundColor(0xffff0000);

        }
        if (red4 == true){
            rbtn4.setBackgroundColor(0xffff0000);

        }
    }







    @Override
    protected void onDestroy() {
        // Cancelling here keeps onFinish from calling calculate and touching views after the
        // screen is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
