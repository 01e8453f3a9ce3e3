/*
 * Shows one multiple-choice question (Ex_2019_Start.ThingsMC_Q4 and its four options) with a
 * two-minute countdown, grades the choice and then opens Ex_2019_Mc_5. Grading writes 0 or 1 under
 * the key EX2019_MC_AN4 in the "ThingsExams" preferences and displays that value. The Next
 * button's label acts as a two-step state: the first press, or the timer running out, grades the
 * answer and relabels the button, and the following press navigates. Timer values, mark text,
 * label, enabled states and the colour flags go through the instance-state bundle so a recreated
 * activity looks the same.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2019;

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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.exams.ThingsExamDemo;

import java.util.Locale;

public class Ex_2019_Mc_4 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    TextView ques, marks;
    String EX2019_MC_Q4;
    String EX2019_MC_AN41, EX2019_MC_AN42, EX2019_MC_AN43, EX2019_MC_AN44;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    /**
     * Set whenever calculate paints option N, so onRestoreInstanceState can repaint the
     * backgrounds after recreation.
     */
    private boolean green1,green2,green3,green4,red1,red2,red3,red4;
    /**
     * Copies of each option's enabled state taken in onSaveInstanceState; false means the item was
     * already graded.
     */
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Two minutes; also the starting value of mTimeLeftInMillis on a fresh launch.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline set by startTimer and saved, so a restore can compute the real remaining
     * time.
     */
    private long mEndTime;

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

        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up in portrait, so ch_header and header stay null in
        // landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }

        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Read from static fields at creation, so Ex_2019_Start must have filled them before this
        // activity starts.
        EX2019_MC_Q4 = Ex_2019_Start.ThingsMC_Q4;
        EX2019_MC_AN41 = Ex_2019_Start.ThingsMC_AN41;
        EX2019_MC_AN42 = Ex_2019_Start.ThingsMC_AN42;
        EX2019_MC_AN43 = Ex_2019_Start.ThingsMC_AN43;
        EX2019_MC_AN44 = Ex_2019_Start.ThingsMC_AN44;

        ques.setText(EX2019_MC_Q4);
        rbtn1.setText(EX2019_MC_AN41);
        rbtn2.setText(EX2019_MC_AN42);
        rbtn3.setText(EX2019_MC_AN43);
        rbtn4.setText(EX2019_MC_AN44);

        updateCountDownText();
        // Tapping the clock only stops it: nothing is graded and the Next label is unchanged.
        mTextViewCountDown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
                    }
                }
        );
        // A non-null bundle means recreation; onRestoreInstanceState restarts the timer then, so
        // starting it here too would run two.
        if(savedInstanceState == null){
            startTimer();
        }
    }

    public static Dialog diolMC1;
    /**
     * Resets the stored score to 0, writes 1 only if rbtn4 is checked, and paints the checked
     * option red or green. It then shows the stored score and locks all options. Example: rbtn2
     * checked gives rbtn2 red, score 0, rbtn4 green; nothing checked leaves the score 0.
     */
    public void calculate(){
        int mark;
        SharedPreferences prefs = getSharedPreferences("ThingsExams",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("EX2019_MC_AN4",0);
        editor.apply();
        // Each apply updates the in-memory preferences at once, so the getInt below sees the value
        // just written.
        if (rbtn1.isChecked())
        {
            editor.putInt("EX2019_MC_AN4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN4",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("EX2019_MC_AN4",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("EX2019_MC_AN4",1);
            editor.apply();
            green4 = true;
        }
        mark = prefs.getInt("EX2019_MC_AN4", 0);
        // rbtn4 is painted green whatever was chosen, showing the correct option after a wrong
        // pick.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // These disabled states are what onSaveInstanceState records to keep the options locked
        // after recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    public void next(View view) {
        // Once the label equals the text set below, the press navigates instead of grading.
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(this, Ex_2019_Mc_5.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // reg_TFA must be non-null, since equals is called on it.
        if (ThingsFallApart.reg_TFA.equals("GoToMain")){
            Intent intent = new Intent(this, ThingExams.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, ThingsExamDemo.class);
            startActivity(intent);
        }
    }

    /**
     * Callers set mTimeLeftInMillis first: 120000 on launch, or the recomputed remainder on
     * restore.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }
            // On expiry the current choice is graded and the button relabelled, so the next press
            // navigates.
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
     * Integer division drops partial seconds: 120000 gives 02:00 and 65999 gives 01:05.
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
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to that label string.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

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
            // Counts time spent during recreation: a deadline of T+90000 restored at T+30000
            // leaves 60000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored; true leaves the button as the new layout created it.
        if (edit1 == false){ rbtn1.setEnabled(false);}
        if (edit2 == false){ rbtn2.setEnabled(false);}
        if (edit3 == false){ rbtn3.setEnabled(false);}
        if (edit4 == false){ rbtn4.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so an option with both flags ends up red.
        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    @Override
    protected void onDestroy() {
        // Stops tick and finish callbacks from touching views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
