/*
 * Runs the timed, last multiple-choice question of the 2015 comprehension exam, filling a question
 * and four choices from static fields of Ex_2015_Start. A four-minute CountDownTimer starts in
 * onCreate. Either its finish or the first press of the next button calls calculate, which scores
 * the choice into the "CompreExams" preferences, colours it, shows the mark and locks the choices.
 * The next button's label doubles as state: once it reads "التالي", a further press opens
 * Ex_2015_Report. Timer, mark, label, enabled flags and colour flags are kept in the
 * instance-state Bundle, so recreation keeps the marked view.
 */
package com.garrevex.english.comprehension.exams.ex_2015;

import android.app.Dialog;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2015_Mc_7 extends AppCompatActivity {
    View header;
    private TextView ch_header;
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4;
    String EX2015_MC_Q7,EX2015_MC_AN71,EX2015_MC_AN72,EX2015_MC_AN73,EX2015_MC_AN74;

    TextView marks,ques;
    private CountDownTimer mCountDownTimer;
    private Button btnexe,btnnext;
    public static Dialog diol,diolMC1;

    /**
     * True while the countdown is live; onRestoreInstanceState restarts the timer only when this
     * was saved as true.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time in milliseconds, refreshed on every tick and saved across recreation; it
     * starts at the full four minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private TextView mTextViewCountDown;
    /**
     * Wall-clock time at which the countdown ends, so a restored activity can subtract the current
     * time instead of reusing a stale tick value.
     */
    private long mEndTime;
    /**
     * Colour flags record which choice calculate painted red or green, so onRestoreInstanceState
     * can repaint them.
     */
    private boolean red1 ,red2,red3,red4= false;
    private boolean green1,green2,green3,green4=false;
    /**
     * Snapshots of each choice's enabled state, taken only when the state is saved.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * 240000 ms is 240 seconds, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id. next);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the question
        // is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=(Button)findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // The question and answer texts are copied from static fields of Ex_2015_Start.
        EX2015_MC_Q7= Ex_2015_Start.MC_Q7;
        EX2015_MC_AN71=Ex_2015_Start.MC_AN71;
        EX2015_MC_AN72=Ex_2015_Start.MC_AN72;
        EX2015_MC_AN73=Ex_2015_Start.MC_AN73;
        EX2015_MC_AN74=Ex_2015_Start.MC_AN74;

        ques.setText(EX2015_MC_Q7);
        rbtn1.setText(EX2015_MC_AN71);
        rbtn2.setText(EX2015_MC_AN72);
        rbtn3.setText(EX2015_MC_AN73);
        rbtn4.setText(EX2015_MC_AN74);

        // Shows the starting value, 04:00, before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown only cancels the timer. mTimerRunning is cleared.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState runs after onCreate
        // and restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores the question into the "2015_CMUCH_7" key. It first resets the key to 0, then each
     * checked button overwrites it, and only the fourth choice writes 2. The mark is then read
     * back from the same preferences; apply() updates the in-memory values at once, so the read
     * sees the last write. Example: the fourth choice alone gives "2  درجة", while a different
     * choice alone, or none, gives 0.
     */
    public void calculate() {
    SharedPreferences exam_result = this.getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
    SharedPreferences.Editor editquestion = exam_result.edit();
        // Resetting first makes an unanswered question score 0 instead of keeping a value from an
        // earlier attempt.
        editquestion.putInt("2015_CMUCH_7", 0);
        editquestion.apply();

        if (rbtn1.isChecked()){

            editquestion.putInt("2015_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editquestion.apply();

        }
        if (rbtn2.isChecked()){

            rbtn2.setBackgroundColor(Color.RED);
            editquestion.putInt("2015_CMUCH_7", 0);
            red2 = true;
            editquestion.apply();
        }
        if (rbtn3.isChecked()){

            editquestion.putInt("2015_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editquestion.apply();
            red3 = true;
        }
        // The fourth choice is the only branch that earns marks.
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editquestion.putInt("2015_CMUCH_7",2);
            editquestion.apply();
            green4 = true;
        }


        int mark = exam_result.getInt("2015_CMUCH_7",0);

        // Always highlight the correct answer
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(mark) + "  " + "درجة");
        // Locking the choices stops the answer from being changed after it has been marked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * Two-step button keyed on its own label: the first press marks the answer and stops the
     * clock, and the next press, with the label now "التالي", goes on to the report screen.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2015_Report.class));}
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public  void toexams(View view){
        openDialog();
    }
    /**
     * Counts down from mTimeLeftInMillis in one-second ticks; mEndTime is fixed first so a later
     * restore can work out how much time really remains.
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
                // When time runs out the answer is marked exactly as a manual press would, and the
                // label change makes the next press open the report.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Splits the remaining milliseconds into whole minutes and seconds, e.g. 95000 ms gives 95 s,
     * shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under the key "التالي", so the two-step next button resumes at the
        // same step.
        outState.putString("التالي", btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

    /**
     * While the timer was running, the remaining time is the saved end time minus now, e.g. an end
     * 30000 ms ahead resumes at 00:30; otherwise the saved tick value is only displayed. Choices
     * are only disabled here, never enabled, and red flags are applied after green ones, so red
     * wins if both are set.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle SavedInstanceState){
        super.onRestoreInstanceState(SavedInstanceState);
        mTimeLeftInMillis = SavedInstanceState.getLong("millisLeft");
        mTimerRunning = SavedInstanceState.getBoolean("timerRunning");
        marks.setText(SavedInstanceState.getString("mark"));
        btnnext.setText(SavedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = SavedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=SavedInstanceState.getBoolean("edit1");
        edit2=SavedInstanceState.getBoolean("edit2");
        edit3=SavedInstanceState.getBoolean("edit3");
        edit4=SavedInstanceState.getBoolean("edit4");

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

        green1=SavedInstanceState.getBoolean("green1");
        green2=SavedInstanceState.getBoolean("green2");
        green3=SavedInstanceState.getBoolean("green3");
        green4=SavedInstanceState.getBoolean("green4");


        red1=SavedInstanceState.getBoolean("red1");
        red2=SavedInstanceState.getBoolean("red2");
        red3=SavedInstanceState.getBoolean("red3");
        red4=SavedInstanceState.getBoolean("red4");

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
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }


    }
    /**
     * Shows the 2015 reading passage in a dialog held in the static field diol, which cancel
     * closes.
     */
    public void openDialog() {

        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2015);
        diol.show();
    }
    /**
     * Closes the passage dialog that openDialog opened.
     */
    public void cancel( View view  ){
        diol.cancel();
    }

    /**
     * Cancelling the timer stops further ticks and stops onFinish from marking the question after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
