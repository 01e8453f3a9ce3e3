/*
 * Presents one four-option question with a two-minute countdown, grades the checked option into
 * the "CompreExams" shared preferences, and then leads on to Ex_2001_Mc_3. onCreate fills the
 * question and option texts from static fields of Ex_2001_Start and starts the timer only on a
 * fresh launch. Grading happens through calculate, reached either from the first tap of the Next
 * button or from the timer finishing. The countdown state, the marks text, the button label and
 * each option's enabled and colour flags are saved and restored, so a running or already graded
 * question survives recreation such as rotation.
 */
package com.garrevex.english.comprehension.exams.ex_2001;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2001_Mc_2 extends AppCompatActivity {
    /**
     * Copies of Ex_2001_Start's static texts taken once in onCreate, so whatever those fields hold
     * at that moment is what gets shown.
     */
    String EX2001_MC_Q2,EX2001_MC_AN21, EX2001_MC_AN22, EX2001_MC_AN23,  EX2001_MC_AN24;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques, marks;
    private Button btnnext,btnexe;
    /**
     * 2 * 60 * 1000 = 120000 ms, the full time allowed for the question.
     */
    private static final long START_TIME_IN_MILLIS = 2*60*1000;
    private CountDownTimer mCountDownTimer;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    /**
     * The edit flags mirror each option's enabled state for saving; the green and red flags record
     * which option backgrounds calculate painted, so onRestoreInstanceState can repaint them.
     */
    private boolean mTimerRunning, edit1, edit2, edit3, edit4, green1, green2, green3,red1, red2, red3;
    /**
     * Wall-clock instant at which the countdown reaches zero; it lets a restored instance count
     * the time spent while the activity was being rebuilt.
     */
    private long mEndTime;
    View header;
    /**
     * Static, so the dialog is shared by every instance and cancel closes whichever one openDialog
     * assigned last.
     */
    public static  Dialog diol,diolMC1;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean red4 = false;
    private boolean green4 = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header title and colour are set only when the orientation is not landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2001);
            header =findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2001);
        }
        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2001);
        btnexe.setBackgroundResource(R.color.EX2001);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);
        EX2001_MC_Q2 = Ex_2001_Start.MC_Q2;
        EX2001_MC_AN21 = Ex_2001_Start.MC_AN21;
        EX2001_MC_AN22 = Ex_2001_Start.MC_AN22;
        EX2001_MC_AN23 = Ex_2001_Start.MC_AN23;
        EX2001_MC_AN24 = Ex_2001_Start.MC_AN24;
        ques.setText(EX2001_MC_Q2);
        rbtn1.setText(EX2001_MC_AN21);
        rbtn2.setText(EX2001_MC_AN22);
        rbtn3.setText(EX2001_MC_AN23);
        rbtn4.setText(EX2001_MC_AN24);
        // Shows "02:00" before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops it without grading; because mTimerRunning becomes false, a
        // later recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });
        // On recreation the timer is not started here; onRestoreInstanceState, which runs after
        // onCreate, restarts it from the saved end time if it was running.
        if(savedInstanceState==null) {
            startTimer();
        }
    }

    /**
     * Resets the stored score to 0, writes 2 if the first option is checked, and reads the value
     * back to show it as "<n>  marks". It paints the checked wrong option red, always paints the
     * first option green, and disables all four options so the answer is locked. With nothing
     * checked the score stays 0. apply updates the in-memory preferences at once, so getInt sees
     * the value just put even though the disk write is asynchronous.
     */
    public void calculate() {

        SharedPreferences shpref = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = shpref.edit();
        // Resetting first keeps an earlier attempt's score from carrying over when a wrong option
        // or none is checked.
        editor.putInt("2001_CMUCH_2", 0);
        editor.apply();

        // Only the first option earns marks; the other three store 0 and are flagged red.
        if (rbtn1.isChecked()) {
            editor.putInt("2001_CMUCH_2", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1= true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2001_CMUCH_2", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2001_CMUCH_2", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2001_CMUCH_2", 0);
            editor.apply();
            red4= true;
        }


        int score = shpref.getInt("2001_CMUCH_2",0);
        // The first option turns green whatever was chosen, showing the scoring answer; if it was
        // the choice, this repeats the earlier paint.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score)+"  marks");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button works in two modes keyed on its label: any label other than "Next" grades, stops
     * the timer and relabels the button, and "Next" opens the following question. The first tap
     * grades and the second moves on.
     */
    public void next(View view){
        if ("Next".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, Ex_2001_Mc_3.class));
        }
        else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view){
        openDialog();
    }

    private void startTimer() {
        // The absolute end time is stored so a restored instance can work out how much time is
        // left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms, and each tick refreshes mTimeLeftInMillis so onSaveInstanceState
        // stores a current value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded and relabelled just as a manual tap would do.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }


    /**
     * For example, 95000 ms gives 95 s, which is 1 minute and 35 seconds, shown as "01:35";
     * integer division drops the leftover milliseconds, so 999 ms shows "00:00".
     */
    private void updateCountDownText() {
        int minutes = (int)((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int)((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // Saving the label keeps next() in the same mode after recreation.
        outState.putString("next", btnnext.getText().toString());

        // Read from the views at save time because calculate disables them without touching these
        // fields.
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
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();
        // The remaining time is recomputed from the end time; if 50000 ms were left at save and
        // 10000 ms pass before restore, the timer restarts with 40000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed, so enabled options keep the state onCreate gave them.
        if(edit1 == false)
            rbtn1.setEnabled(false);
        if(edit2 == false)
            rbtn2.setEnabled(false);
        if(edit3 == false)
            rbtn3.setEnabled(false);
        if(edit4 == false)
            rbtn4.setEnabled(false);
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // The red checks come after the green ones, so an option carrying both flags ends up red.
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
     * Cancelling stops the timer's callbacks from touching this activity's views after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Each call builds a new dialog holding the passage layout and stores it in the static diol.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2001);
        diol.show();
    }

    /**
     * diol is assigned only in openDialog, so the dialog must have been opened before this runs.
     */
    public void cancel(View view){
        diol.cancel();
    }

}
