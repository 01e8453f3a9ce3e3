/*
 * Shows one timed multiple-choice question from the 2019 exam set. The question and its four
 * option texts are read from static fields of Ex_2019_Start. A two-minute CountDownTimer starts on
 * first creation, and calculate grades the answer either when that timer finishes or on the first
 * press of the next button: it stores 1 or 0 under "2019_MUCH_1" in the "TreaExams" preferences,
 * colours the options and locks them. Grading also gives the next button the label that next
 * checks for, so a second press opens Ex_2019_Mc_2. The timer state, button label, mark text,
 * enabled states and colour flags travel through the saved-instance Bundle, so a recreated
 * activity shows the same running or graded state.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2019;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2019_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    /**
     * These hold the enabled state of each option as captured in onSaveInstanceState. Restore uses
     * them only to disable options, never to enable them.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * These colour flags are set by calculate and replayed by onRestoreInstanceState, because
     * colours set in code are lost when the layout is inflated again.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    String EX2019_MC_AN14,
            EX2019_MC_AN13,
            EX2019_MC_AN12,
            EX2019_MC_AN11,
            EX2019_MC_Q1;
    TextView ques,marks;
    private TextView ch_header;
    private Button btnexe,btnnext;
    /**
     * 120000 ms is two minutes, which updateCountDownText shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time. Each tick and each restore overwrites it, and every new CountDownTimer is
     * built with it as its length.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline taken when the timer starts. After recreation it is used to subtract the
     * time that passed while the activity was gone.
     */
    private long mEndTime;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        red4 = false;
        green4 = false;
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // The header views are looked up and styled only when the orientation is not landscape. In
        // landscape, ch_header and header stay null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The texts are read once here. AN11 to AN14 map in order onto rbtn1 to rbtn4.
        EX2019_MC_Q1 = Ex_2019_Start.ThChMC_Q1;
        EX2019_MC_AN11 = Ex_2019_Start.ThChMC_AN11;
        EX2019_MC_AN12 = Ex_2019_Start.ThChMC_AN12;
        EX2019_MC_AN13 = Ex_2019_Start.ThChMC_AN13;
        EX2019_MC_AN14 = Ex_2019_Start.ThChMC_AN14;

        ques.setText(EX2019_MC_Q1);
        rbtn1.setText(EX2019_MC_AN11);
        rbtn2.setText(EX2019_MC_AN12);
        rbtn3.setText(EX2019_MC_AN13);
        rbtn4.setText(EX2019_MC_AN14);
        // Shows 02:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown display cancels the timer without grading. onFinish then never
        // runs, so grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it from the
        // saved deadline instead of from a fresh two minutes.
        if (savedInstanceState == null) {
            startTimer();
        }



    }



    public void calculate(){
        SharedPreferences sp = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor spe = sp.edit();
        // The stored score is reset to 0 first. If no option is checked, the value read back below
        // is then 0 rather than a score left over from an earlier attempt.
        spe.putInt("2019_MUCH_1", 0).apply();
        // A checked wrong option is painted red and flagged, and the stored value stays 0. Only a
        // checked third option stores 1.
        if (rbtn1.isChecked()){
            spe.putInt("2019_MUCH_1", 0);
            rbtn1.setBackgroundColor(RED);
            red1 = true;
            spe.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(RED);
            spe.putInt("2019_MUCH_1", 0);
            red2 = true;
            spe.apply();
        }
        if (rbtn3.isChecked()){
            spe.putInt("2019_MUCH_1", 1);
            rbtn3.setBackgroundColor(GREEN);
            spe.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(RED);
            spe.putInt("2019_MUCH_1", 0);
            spe.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences at once, so this read sees the last value put
        // above. For example, a checked rbtn3 gives 1 and a checked rbtn2 gives 0.
        int Score = sp.getInt("2019_MUCH_1",0);
        // The third option is the correct answer and is always shown in green
        rbtn3.setBackgroundColor(GREEN);
        green3 = true;
        // The mark text is the score, two spaces and a fixed word. It is saved and restored as
        // plain text.
        marks.setText(Integer.toString(Score)+"  "+"درجة");
        // Disabling all four options locks the answer. These enabled states are what
        // onSaveInstanceState records.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button's label decides what a press does. With the grading label it opens the next
     * question; otherwise it grades, relabels the button and stops the timer.
     */
    public void next (View v){
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ex_2019_Mc_2.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time when the two minutes run
            // out.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Which exam list opens depends on whether TreasureIsland.reg_TI equals "GoToMain".
     */
    public void toexams (View view){
        if (TreasureIsland.reg_TI.equals("GoToMain")){
            startActivity(new Intent(this, TreaExams.class));
        }else{
            startActivity(new Intent(this, TreaExams_Demo.class));
        }

    }

    /**
     * Each call sets the deadline first and then creates a new timer from mTimeLeftInMillis with
     * one-second ticks.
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
        // Integer division drops partial seconds. For example, 65400 ms becomes 65 s, shown as
        // 01:05.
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
        String marke = marks.getText().toString();
        outState.putString("mark", marke);
        String namebtn = btnnext.getText().toString();
        // The label is stored under a key spelled the same as the label itself, and restore reads
        // that same key.
        outState.putString("التالي",namebtn);
        // The enabled states are read from the views at save time, so options disabled by
        // calculate come back disabled.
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
        // This first shows the saved time. If the timer was running, that value is replaced just
        // below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: a deadline 30000 ms ahead at save, restored 4000 ms later, gives 26000 ms.
            // If the deadline has already passed, the value is zero or negative and the new timer
            // finishes at once, which grades the answer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        if (!edit1){
            rbtn1.setEnabled(false);
        }if (!edit2){
            rbtn2.setEnabled(false);
        }if (!edit3){
            rbtn3.setEnabled(false);
        }if (!edit4){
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
        // Green flags are applied before red ones, so a button with both flags shows red.
        if (green1){
            rbtn1.setBackgroundColor(GREEN);
        }if (green2){
            rbtn2.setBackgroundColor(GREEN);
        }
        if (green3){
            rbtn3.setBackgroundColor(GREEN);
        }
        if (green4){
            rbtn4.setBackgroundColor(GREEN);
        }
        if (red1){
            rbtn1.setBackgroundColor(RED);
        }if (red2){
            rbtn2.setBackgroundColor(RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from grading and relabelling the views of this
        // destroyed instance.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
