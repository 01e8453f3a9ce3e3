/*
 * Runs question seven of the 2006 comprehension exam with the same layout and flow as question
 * six. The texts are copied from Ex_2006_Start, a four-minute CountDownTimer runs, and grading
 * happens when time runs out or on the first press of next, with a passage Dialog available. Here
 * the third option is worth 2 points, stored under 2006_CMUCH_7 in CompreExams, and the press
 * after grading opens Ex_2006_Mc_8. The next button's label, the remaining time, the mark text and
 * each option's enabled and colour flags go into the saved Bundle and are put back in
 * onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2006;

import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2006_Mc_7 extends AppCompatActivity {
    /**
     * Question and option strings copied from Ex_2006_Start in onCreate.
     */
    String EX2006_MC_Q7,EX2006_MC_AN71,EX2006_MC_AN72,EX2006_MC_AN73,EX2006_MC_AN74;
    private CountDownTimer mCountDownTimer;
    /**
     * The edit flags carry each option's enabled state across recreation; mTimerRunning decides
     * whether restore restarts the clock.
     */
    private boolean mTimerRunning, edit1, edit2,edit3,edit4;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * End time on the wall clock, used to work out the time left after recreation.
     */
    private long mEndTime;
    /**
     * 240000 ms, four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 4*60000;
    /**
     * Colour flags written by calculate so that onRestoreInstanceState can repaint the graded
     * options.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown,ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques;
    TextView marks;
    View header;
    /**
     * Static and shared by all instances; cancel expects openDialog to have assigned it.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE stops screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


            mTextViewCountDown = findViewById(R.id.txtcounter);
            marks = findViewById(R.id.marks);
            // These strings must be set on Ex_2006_Start before this screen opens.
            EX2006_MC_Q7=Ex_2006_Start.MC_Q7;
            EX2006_MC_AN71=Ex_2006_Start.MC_AN71;
            EX2006_MC_AN72=Ex_2006_Start.MC_AN72;
            EX2006_MC_AN73=Ex_2006_Start.MC_AN73;
            EX2006_MC_AN74=Ex_2006_Start.MC_AN74;
            ques.setText(EX2006_MC_Q7);
            rbtn1.setText(EX2006_MC_AN71);
            rbtn2.setText(EX2006_MC_AN72);
            rbtn3.setText(EX2006_MC_AN73);
            rbtn4.setText(EX2006_MC_AN74);

        // Shows the starting time, 04:00, before any tick.
        updateCountDownText();
        // A tap on the clock halts the countdown without grading the answer.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, onRestoreInstanceState restarts the clock from the saved end time
        // instead.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public void calculate (){
        SharedPreferences prefs = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Clears any earlier score to 0 so that an unanswered question records 0.
        editor.putInt("2006_CMUCH_7", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("2006_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2006_CMUCH_7", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2006_CMUCH_7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2006_CMUCH_7", 0);
            editor.apply();
            red4=true;
        }
        // Example: with the third option checked this reads 2, so the mark shows "2  درجة"; with
        // the first checked it reads 0.
        int score = prefs.getInt("2006_CMUCH_7", 0);
        // Marks the scoring option green even when another was chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The first press grades and stops the clock; once the label reads التالي, a press opens
     * question 8. The label text is the only grading state this method checks.
     */
    public void next(View view){
        if ("التالي".contentEquals(btnnext.getText())){
            Intent i = new Intent(this, Ex_2006_Mc_8.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    @SuppressLint("SetTextI18n")
    public void toexams(View view){
        openDialog();
    }
    /**
     * Starts a one-second countdown from mTimeLeftInMillis and sets mEndTime to match; restore
     * adjusts mTimeLeftInMillis before calling it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis           , 1000) {
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored so that a save during the countdown keeps the latest value.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Time running out grades the current choice, and the label change lets the next
                // press move on.
                calculate();

                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Integer division turns milliseconds into mm:ss; for example, 61999 ms gives 61 s, shown as
     * 01:01.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d"
                , minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key equals the label text; restoring it keeps next() in grade or advance mode.
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the views, so after calculate all four are false.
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
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The time left is rebuilt as end time minus now, so time spent during recreation is not
        // given back.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling happens here; enabled options keep the state of the new views.
        if(!edit1){
            rbtn1.setEnabled(false);
        }
        if(!edit2){
            rbtn2.setEnabled(false);
        }
        if(!edit3){
            rbtn3.setEnabled(false);
        }
        if(!edit4){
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

        // Red flags are applied after green, so red wins on an option with both; calculate sets at
        // most one per option.
        if(green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)
            rbtn1.setBackgroundColor(Color.RED);
        if(red2)
            rbtn2.setBackgroundColor(Color.RED);
        if(red3)
            rbtn3.setBackgroundColor(Color.RED);
        if(red4)
            rbtn4.setBackgroundColor(Color.RED);

    }
    /**
     * Each call creates a fresh passage Dialog and overwrites the static reference.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2006);

        diol.show();
    }
    /**
     * Cancels the dialog last stored in diol.
     */
    public void cancel(View view){
        diol.cancel();
    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick or finish runs against the
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
