/*
 * Shows question four of the 2009 comprehension exam as four radio choices under a four-minute
 * CountDownTimer. Grading happens in calculate(), which is reached either from next() on the first
 * tap or from the timer's onFinish. It stores 2 marks or 0 under the key 2009_CMUCH_4 in the
 * CompreExams preferences, colours the choices and locks them. The next button has two states:
 * before grading its label differs from the literal that next() compares against, and after
 * grading a tap opens Ex_2009_Mc_5. Timer, mark, button label, enabled and colour flags are saved
 * and restored so a recreated screen keeps its graded state.
 */
package com.garrevex.english.comprehension.exams.ex_2009;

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

public class Ex_2009_Mc_4 extends AppCompatActivity {
    View header;
    public static Dialog diol;
    public static Dialog diolMC1;
    private TextView ch_header;
    TextView marks;
    private Button btnnext, btnexe;
    TextView ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2009_MC_Q4, EX2009_MC_AN41, EX2009_MC_AN42, EX2009_MC_AN43, EX2009_MC_AN44;
    /**
     * 240000 ms is four minutes, shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten by every tick and saved on recreation, so a restart resumes rather than starting
     * from four minutes again.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline; the restore code uses it to subtract the time that passed while the
     * activity was being recreated.
     */
    private long mEndTime;
    /**
     * Filled from the views only at save time, so these are meaningful only between
     * onSaveInstanceState and onRestoreInstanceState.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Green and red flags record the colours calculate() painted, because background colours are
     * not restored with the views.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4=false;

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
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question and answer texts come from static fields of Ex_2009_Start, so that screen has
        // to fill them before this one opens.
        EX2009_MC_Q4 = Ex_2009_Start.MC_Q4;
        EX2009_MC_AN41 = Ex_2009_Start.MC_AN41;
        EX2009_MC_AN42 = Ex_2009_Start.MC_AN42;
        EX2009_MC_AN43 = Ex_2009_Start.MC_AN43;
        EX2009_MC_AN44 = Ex_2009_Start.MC_AN44;
        ques.setText(EX2009_MC_Q4);
        rbtn1.setText(EX2009_MC_AN41);
        rbtn2.setText(EX2009_MC_AN42);
        rbtn3.setText(EX2009_MC_AN43);
        rbtn4.setText(EX2009_MC_AN44);
        // Draws 04:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown only stops the timer; it neither grades nor locks the choices, so
        // onFinish will not run later.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted instead by onRestoreInstanceState, and only if it
        // was running when the state was saved.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Resets the stored mark first, so an unanswered question is recorded as 0.
        editor.putInt("2009_CMUCH_4", 0);
        editor.apply();
        // The checks run in order and each one overwrites the key, so if several buttons were
        // checked the last one decides the mark. Only rbtn4 scores 2.
        if (rbtn1.isChecked()) {

            editor.putInt("2009_CMUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2009_CMUCH_4", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2009_CMUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2009_CMUCH_4", 2);
            editor.apply();
            green4=true;
        }


        // apply() updates the in-memory preferences at once, so this read sees the value just put
        // even before the disk write ends.
        int total = prefs.getInt("2009_CMUCH_4", 0);
        // The correct choice is always highlighted, even when another one was picked; that one
        // stays red beside it.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(total) + "  درجة");

        // Locking the choices stops a second attempt; onSaveInstanceState reads these enabled
        // flags back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    public void next(View v) {
        String next = "التالي";

        // The label equals the literal only after grading, so the first tap grades and the second
        // tap navigates.
        if (next.equals(btnnext.getText().toString())) {

            startActivity(new Intent(this, Ex_2009_Mc_5.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time and from overwriting the
            // label.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {

        openDialog();
    }


    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms from the remaining time, not from START_TIME_IN_MILLIS, so a
        // restored timer continues where it stopped.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the question is graded automatically and the button switches to
                // navigation.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }


    private void updateCountDownText() {
        // For example 95500 ms gives 95 whole seconds, which is 1 minute and 35 seconds and shows
        // as 01:35.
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
        // The button label is stored under a key that is the label text itself; restore reads the
        // same key.
        outState.putString("التالي", btnnext.getText().toString());
        // Calling calculate() disables all four buttons, so after grading every edit flag is saved
        // as false.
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
            // Remaining time is taken from the saved deadline. For example, a deadline 100000 ms
            // ahead that is restored 30000 ms later leaves 70000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is replayed; buttons that were enabled keep the default state of the new
        // layout.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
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

        if (green1==true){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2==true){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3==true){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4==true){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red is applied after green, so a flag pair set on the same button shows red.
        if (red1==true){rbtn1.setBackgroundColor(Color.RED);}
        if (red2==true){rbtn2.setBackgroundColor(Color.RED);}
        if (red3==true){rbtn3.setBackgroundColor(Color.RED);}
        if (red4==true){rbtn4.setBackgroundColor(Color.RED);}

    }

    public void openDialog() {
        // The dialog is kept in a static field so that cancel(), bound from the passage layout,
        // can close it.
        diol = new Dialog(this);

        diol.setContentView(R.layout.passage_2009);
        diol.show();


    }

    public void cancel(View v) {
        // Requires openDialog() to have run first; it closes the dialog most recently stored in
        // diol.
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that onFinish cannot grade or touch views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
