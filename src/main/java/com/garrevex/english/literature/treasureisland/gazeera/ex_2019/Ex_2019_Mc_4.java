/*
 * Shows one multiple-choice question with four radio-button answers and a two-minute countdown.
 * Grading happens in calculate, which runs on the first press of the next button or when the timer
 * runs out. It stores 1 or 0 under a per-question key in the GTreExams shared preferences, colours
 * the options and locks them. The next button's label doubles as the graded/ungraded state: once
 * it reads التالي, the following press opens Ex_2019_Mc_5. Timer state, label, mark text and the
 * per-option colour and lock flags are saved and reapplied when the activity is recreated.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2019;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams_Demo;

import java.util.Locale;

public class Ex_2019_Mc_4 extends AppCompatActivity {

    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    String EX2019_MC_Q4;
    String EX2019_MC_AN41;
    String EX2019_MC_AN42;
    String EX2019_MC_AN43;
    String EX2019_MC_AN44;
    TextView ques;
    public static Dialog diolMC1;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView marks;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 120000 ms is two minutes. It is the countdown length on a fresh start and the value
     * displayed before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining time, overwritten on every tick and carried through instance state, so a rotated
     * screen continues the countdown instead of resetting it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline in milliseconds, set whenever the timer starts. On restore it lets the
     * time spent recreating the activity be subtracted.
     */
    private long mEndTime;
    /**
     * The edit flags hold each option's enabled state at save time. The green and red flags record
     * which options calculate coloured, so onRestoreInstanceState can repaint them. All of these
     * fields start false by Java default; the initializer only names red4.
     */
    private boolean
            edit1,  edit2, edit3, edit4,
            green1 , green2, green3, green4,
            red1, red2, red3, red4 = false;
    View header;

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
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header is titled and coloured only outside landscape; in landscape these views are
        // never looked up.
        if (getResources().getConfiguration().orientation
                != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);

        }

        btnexe =  findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Question and answer texts come from static fields of GEx_2019_Start. Answer N goes to
        // radio button N, which calculate depends on when it treats the second button as correct.
        EX2019_MC_Q4 = GEx_2019_Start.ThChMC_Q4;
        EX2019_MC_AN41 = GEx_2019_Start.ThChMC_AN41;
        EX2019_MC_AN42 = GEx_2019_Start.ThChMC_AN42;
        EX2019_MC_AN43 = GEx_2019_Start.ThChMC_AN43;
        EX2019_MC_AN44 = GEx_2019_Start.ThChMC_AN44;

        ques.setText(EX2019_MC_Q4);
        rbtn1.setText(EX2019_MC_AN41);
        rbtn2.setText(EX2019_MC_AN42);
        rbtn3.setText(EX2019_MC_AN43);
        rbtn4.setText(EX2019_MC_AN44);

        // Shows the starting time, 02:00 on a fresh start, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without grading. The options stay open, and next still
        // grades on its first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState decides whether to
        // restart it from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the selection by resetting the key to 0, letting each checked option write 0 (or 1
     * for the second option), and then reading the stored value back as the mark. apply updates
     * the in-memory preferences at once, so the getInt below sees the value just written. For
     * example, a checked second option gives 1, while the first, third, fourth or no option gives
     * 0. The correct option is then painted green and all four are disabled.
     */
    public void calculate() {

        int mark_count = 0;
        String key = "2019_MUCH_4";
        SharedPreferences sp;
        SharedPreferences.Editor edit;
        sp = this.getSharedPreferences("GTreExams",
                Context.MODE_PRIVATE);
        edit = sp.edit();
        // Resetting first means an unanswered question, such as on timeout, scores 0 rather than
        // keeping an earlier attempt's value.
        edit.putInt(key, 0);
        edit.apply();


        // The checks are independent ifs, so if several buttons were checked, the last one in this
        // order decides the stored value.
        if(rbtn1.isChecked()){
            edit.putInt(key, 0);
            rbtn1.setBackgroundColor(Color.RED);
            // These colour flags are what onSaveInstanceState stores, so the highlighting survives
            // recreation.
            red1 =true;
            edit.apply();

        }  if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt(key, 1);
            green2 =true;
            edit.apply();

        } if(rbtn3.isChecked()){
            edit.putInt(key, 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 =true;

        }  if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt(key, 0);
            edit.apply();
            red4 =true;
        }

        mark_count = sp.getInt(key, 0);

        // The correct answer is always highlighted
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // The mark is shown as the number followed by a fixed label, and this exact text is saved
        // and restored as-is.
        marks.setText(Integer.toString(mark_count) + "  درجة");
        // Disabling locks the answer, and this disabled state is what gets captured into the edit
        // flags on save.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * A label other than التالي means the question is not yet graded: the press grades it,
     * relabels the button and stops the timer. Once the label is التالي, a press opens
     * Ex_2019_Mc_5. onFinish sets the same label, so after a timeout the first press moves on.
     */
    public void next (View view){
        if(btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this, Ex_2019_Mc_5.class));

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    /**
     * Returns to the exam list: GTreExams when TreasureIsland.reg_TI equals GoToMain,
     * GTreExams_Demo otherwise.
     */
    public void toexams (View view){
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(this, GTreExams.class));
        }else{
            startActivity(new Intent(this, GTreExams_Demo.class));
        }
    }

    /**
     * Counts down from the current mTimeLeftInMillis, which is not always the full two minutes,
     * and records the deadline that a later restore uses.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time, so the display and
        // save/restore share one value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // Timeout grades whatever is selected (nothing scores 0) and sets the label so the
            // next press moves on.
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
     * Worked example: 95000 ms becomes 95 s, which is 1 min 35 s, shown as 01:35. Integer division
     * drops the partial second, so 95999 ms also shows 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The enabled flags are read from the widgets here because calculate disables the options
     * without touching the edit fields.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String mark = marks.getText().toString();
        outState.putString("mark", mark);
        String buttonText = btnnext.getText().toString();
        // The label is stored under the key التالي, the same key onRestoreInstanceState reads
        // back.
        outState.putString("التالي", buttonText);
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

    /**
     * Runs after onCreate has built fresh views and skipped starting the timer, then reapplies the
     * saved state onto those views.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer is resumed from the saved deadline. For example, a deadline 120000 ms
        // after start, restored 30000 ms later, leaves 90000 ms. If nothing is left,
        // CountDownTimer calls onFinish at once and the question is graded.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Options are only ever disabled here; those saved as enabled keep the new views' state.
        if (!edit1) {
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
        // Red is applied after green, so a button carrying both flags ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise keep updating and
        // grading views of an activity that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
