/*
 * Shows one timed multiple-choice question with four radio options, grades the chosen option into
 * shared preferences and then leads on to the next question screen. onCreate fills the texts from
 * static fields of Nor_TFA_2020_Start and starts a two-minute CountDownTimer. Either the timer's
 * onFinish or the first press of next calls calculate, which stores 0 or 1 under
 * Nor_TFA_2020_MC_AN3, shows the mark, colours the options and disables them. The button label
 * doubles as state, and onSaveInstanceState and onRestoreInstanceState carry the timer, label,
 * mark, enabled states and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.north.ex_2020;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.Mock_TFA_2020;

import java.util.Locale;

public class Nor_TFA_2020_Mc_3 extends AppCompatActivity {
    TextView ques,marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String EX2020_MC_Q3,EX2020_MC_AN31,EX2020_MC_AN32,EX2020_MC_AN33,EX2020_MC_AN34;
    private Button btnexe,btnnext;
    private TextView mTextViewCountDown,ch_header;
    public static Dialog diolMC1;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Two minutes per question; 120000 ms is drawn as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    /**
     * Remaining time, updated every tick and saved on recreation so the countdown resumes instead
     * of starting again from two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, the current time plus the time left, kept so a restore can subtract the
     * time spent while the activity was rebuilt.
     */
    private long mEndTime;
    View header;
    /**
     * These flags record which options calculate painted red or green, because
     * onRestoreInstanceState repaints backgrounds only from them.
     */
    private boolean red1, red2,red3, red4 = false;
    private boolean green1, green2, green3,green4 = false;
    /**
     * Used only while saving and restoring; calculate disables all four options, so a false value
     * means the question was already graded.
     */
    private boolean edit1, edit2,edit3, edit4;
    @SuppressLint("SetTextI18n")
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

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        int orientation = getResources().getConfiguration().orientation;
        // In landscape ch_header and header are never assigned and stay null.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header =findViewById(R.id.ch_header);
            ch_header.setText(R.string.Nor_TFA_EX2020);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe=findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks=findViewById(R.id.marks);

        // The question and option texts are read from static fields of Nor_TFA_2020_Start, so the
        // screen shows whatever that class holds at creation time.
        EX2020_MC_Q3= Nor_TFA_2020_Start.ThingsMC_Q3;
        EX2020_MC_AN31= Nor_TFA_2020_Start.ThingsMC_AN31;
        EX2020_MC_AN32= Nor_TFA_2020_Start.ThingsMC_AN32;
        EX2020_MC_AN33= Nor_TFA_2020_Start.ThingsMC_AN33;
        EX2020_MC_AN34= Nor_TFA_2020_Start.ThingsMC_AN34;

        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);
        // Draws the initial 02:00 at once, since the first tick arrives only after the timer
        // starts.
        updateCountDownText();
        // Tapping the countdown only cancels the timer. It does not grade but clears mTimerRunning.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved deadline, and starting it here as well would leave two timers running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    @SuppressLint("SetTextI18n")
    public void calculate(){
        //نموذج ثالث
        //الأختيار الأول
        SharedPreferences prefs = getSharedPreferences("TFAExams", MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor3=prefs.edit();
        // The stored mark is reset to 0 and applied first, so when no option is checked the score
        // stays 0.
        editor3.putInt("Nor_TFA_2020_MC_AN3",0).apply();

        // Options one to three write 0 and turn red; only option four writes 1.
        if (rbtn1.isChecked()) {
            editor3.putInt("Nor_TFA_2020_MC_AN3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor3.apply();
        }
        //الأختيار الثاني
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor3.putInt("Nor_TFA_2020_MC_AN3", 0);
            red2=true;
            editor3.apply();
        }
        //الأختيار الثالث
        if (rbtn3.isChecked()) {
            editor3.putInt("Nor_TFA_2020_MC_AN3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor3.apply();
            red3=true;
        }
        //الأختيار الرابع
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor3.putInt("Nor_TFA_2020_MC_AN3", 1);
            editor3.apply();
            green4=true;
        }
        // apply updates the in-memory preferences at once, so this read returns the value just
        // put: 1 if option four was checked, otherwise 0.
        @SuppressLint("CommitPrefEdits")
        int mc3=prefs.getInt("Nor_TFA_2020_MC_AN3",0);
        // Option four is painted green and flagged whatever was chosen, so after grading the
        // correct option is always shown, with a wrong choice left red beside it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;

        // A score of 1 shows as the digit, two spaces and the unit word.
        marks.setText(mc3+"  "+"درجة");
        // Disabling every option locks the answer, and onSaveInstanceState reads these enabled
        // states to keep the lock after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press grades, switches the label and stops the timer; a later press, once the
     * label matches, opens Nor_TFA_2020_Mc_4. The choice rests only on the button text, which is
     * why that text is saved and restored.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent=new Intent(this,Nor_TFA_2020_Mc_4.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
        }

    /**
     * Opens Mock_TFA_2020; it neither grades nor cancels the timer.
     */
    public void toexams(View view) {
        Intent intent=new Intent(Nor_TFA_2020_Mc_3.this,Mock_TFA_2020.class);
        startActivity(intent);
    }
    private void startTimer() {
        // The deadline comes from the current time left, so a restart after restore keeps the same
        // end moment.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks once a second; each tick stores the remainder and redraws the counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            // At zero the question is graded automatically and the label switched, so the next
            // press navigates instead of grading.
            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    private void updateCountDownText() {
        // Whole seconds are split into minutes and seconds: 75500 ms gives 75 s, shown as 01:15.
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The saved deadline lets the restore work out how much time passed; the label is stored
        // under its own text as the key.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the views at save time, because the fields are not updated
        // when calculate disables the options.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);


        // Background colours are rebuilt from these flags on restore.
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);


    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remainder is drawn at once, so a stopped or finished timer still shows the
        // right value.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved deadline: if 30000 ms were left and 5000 ms
        // passed during recreation, it restarts with 25000 ms. If the deadline has already passed,
        // the value is zero or below and CountDownTimer calls onFinish at once, grading the
        // question.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Only the disabled state needs restoring; options that were still enabled need no step.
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



        // Green is applied before red, so red wins for a button that has both flags set.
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
        // Cancelling stops this instance's timer from ticking or grading against a destroyed
        // screen after a rotation, where the new instance runs its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
