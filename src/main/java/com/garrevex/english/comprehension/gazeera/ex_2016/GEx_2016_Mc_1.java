/*
 * Runs one timed multiple-choice question of the 2016 comprehension exam. onCreate fills the
 * question and its four options from static strings on GEx_2016_Start and starts a four-minute
 * countdown. Grading happens in calculate, either on the first press of the next button or when
 * the timer runs out. It stores the score in SharedPreferences, colours the options, shows the
 * mark and locks the options. The next button's label serves as its state, so a second press moves
 * on to GEx_2016_Mc_2. The timer, mark, label and colour flags are carried across recreation in
 * the saved-instance Bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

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

public class GEx_2016_Mc_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    /**
     * Copied from GEx_2016_Start's static fields in onCreate, so those must hold the question text
     * before this activity starts.
     */
    String EX2016_MC_Q1, EX2016_MC_AN11, EX2016_MC_AN12, EX2016_MC_AN13, EX2016_MC_AN14;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diol, diolMC1;
    View header;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * mEndTime is the wall-clock time in milliseconds at which the countdown reaches zero.
     * onRestoreInstanceState uses it to work out how much time is left after the activity is
     * recreated.
     */
    private boolean mTimerRunning;
    private long mEndTime;

    /**
     * 240000 ms is four minutes, which updateCountDownText shows as 04:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Each editN mirrors whether option N is still enabled. The fields are filled only in
     * onSaveInstanceState and read back only in onRestoreInstanceState.
     */
    private boolean edit1 ;
    private boolean edit2 ;
    private boolean edit3 ;
    private boolean edit4 ;
    /**
     * The greenN and redN flags record which option backgrounds calculate coloured, so that
     * onRestoreInstanceState can repaint them.
     */
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean red4 = false;
    private boolean green4 = false;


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
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        EX2016_MC_Q1 = GEx_2016_Start.MC_Q1;
        EX2016_MC_AN11 = GEx_2016_Start.MC_AN11;
        EX2016_MC_AN12 = GEx_2016_Start.MC_AN12;
        EX2016_MC_AN13 = GEx_2016_Start.MC_AN13;
        EX2016_MC_AN14 = GEx_2016_Start.MC_AN14;


        ques.setText(EX2016_MC_Q1);
        rbtn1.setText(EX2016_MC_AN11);
        rbtn2.setText(EX2016_MC_AN12);
        rbtn3.setText(EX2016_MC_AN13);
        rbtn4.setText(EX2016_MC_AN14);


        // Draws the starting 04:00 straight away instead of waiting a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading, so onFinish never runs and only the next
        // button can grade the answer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When the activity is recreated, the timer is not started here. onRestoreInstanceState
        // runs after onCreate and restarts the timer from the saved end time if it was still
        // running.
        if (savedInstanceState == null) {

            startTimer();
        }


    }

    /**
     * Resets the stored score to 0, and then each checked option writes its own value, so the last
     * checked option in the order 1 to 4 decides the score. Only option 2 writes 2. apply updates
     * the in-memory preferences at once, so getInt reads back the value just written. For example,
     * rbtn2 checked alone gives 2, and nothing checked gives 0.
     */
    public void calculate() {

        SharedPreferences prf = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putInt("2016_CMUCH_1", 0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2016_CMUCH_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_CMUCH_1", 2);
            green2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_1", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;


        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2016_CMUCH_1", 0);
            editor.apply();
            red4 = true;


        }
        int i = prf.getInt("2016_CMUCH_1", 0);
        // Option 2 is painted green whatever was chosen, so the correct answer is shown after
        // grading, and the flag keeps it green on restore.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(i) + "  " + "درجة");
        // Disabling every option locks the answer in; onSaveInstanceState later records this
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label holds the state. Before grading, a press grades the answer, switches the
     * label and cancels the timer so onFinish cannot grade a second time. Once the label matches,
     * a press opens the next question.
     */
    public void next(View view) {

        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, GEx_2016_Mc_2.class);
            startActivity(intent);
        } else {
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
     * Records the absolute end time before creating the timer. Each tick, every 1000 ms, updates
     * mTimeLeftInMillis, so onSaveInstanceState always stores the latest remaining time.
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
                // When time runs out, grades whatever is checked and switches the label, so the
                // next press navigates on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Integer division drops the milliseconds: 95000 ms becomes 95 s, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);


    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The button label is saved under the label string itself as the key, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled state is read fresh from each option at save time, not taken from the
        // fields.
        edit1 =rbtn1.isEnabled();
                edit2=rbtn2.isEnabled();
                edit3 =rbtn3.isEnabled();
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


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remaining time is recomputed from the wall clock, so time spent during recreation
        // still counts. An end time 70000 ms from now restarts the countdown at 01:10.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; a saved true leaves the newly inflated option
        // enabled.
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
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // Red flags are applied after the green ones, so a button carrying both flags ends up red.
        if (red1){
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
     * Each call creates and shows a new dialog in the static diol, replacing any earlier
     * reference. cancel closes only the dialog that diol holds at that moment.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2016);
        diol.show();
    }

    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling the timer stops further ticks and keeps onFinish from running calculate after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
