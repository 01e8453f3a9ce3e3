/*
 * Shows one multiple-choice question of the 2014 comprehension exam under a four-minute countdown,
 * with the question and four option texts copied from static fields of Ex_2014_Start. Grading
 * happens once, on the first press of the next button or when the timer finishes. calculate then
 * stores 0 or 2 under key 2014_CMUCH_7 in the CompreExams preferences, colours the options,
 * disables them and shows the mark. The next button's label doubles as the graded flag, so its
 * second press opens Ex_2014_Report. The instance-state methods carry timer, mark, label, enabled
 * and colour flags across recreation, and a dialog shows the passage.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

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

public class Ex_2014_Mc_7 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2014_MC_Q7, EX2014_MC_AN71, EX2014_MC_AN72, EX2014_MC_AN73, EX2014_MC_AN74;
    View header;
    private Button btnexe, btnnext;
    private TextView ch_header;
    /**
     * Static; set by openDialog and closed by cancel, so openDialog must run before cancel.
     */
    public static Dialog diol, diolMC1;
    private CountDownTimer mCountDownTimer;

    /**
     * 240000 ms is four minutes, so the counter first reads 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private boolean mTimerRunning;

    /**
     * Wall-clock time at which the countdown ends, set in startTimer; after recreation the
     * remaining time is recomputed from it.
     */
    private long mEndTime;


    private TextView mTextViewCountDown;
    /**
     * Updated on every tick and saved, so a restart resumes from the remaining time rather than
     * from START_TIME_IN_MILLIS.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    TextView marks, ques;


    /**
     * Record which highlight colours calculate applied so onRestoreInstanceState can repaint them;
     * calculate sets only red1, red2, red4 and green3, while the rest stay false but are still
     * saved and restored.
     */
    private boolean red1, green1, edit1;
    private boolean red2, green2, edit2;
    private boolean red3, green3, edit3;
    private boolean red4 = false, green4 = false, edit4;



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
        // FLAG_SECURE keeps the window out of screenshots and recent-apps previews while the
        // question is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Ex_2014_Start must have filled these static strings before this activity is started.
        EX2014_MC_Q7 = Ex_2014_Start.MC_Q7;

        EX2014_MC_AN71 = Ex_2014_Start.MC_AN71;

        EX2014_MC_AN72 = Ex_2014_Start.MC_AN72;

        EX2014_MC_AN73 = Ex_2014_Start.MC_AN73;

        EX2014_MC_AN74 = Ex_2014_Start.MC_AN74;


        ques.setText(EX2014_MC_Q7);


        rbtn1.setText(EX2014_MC_AN71);
        rbtn2.setText(EX2014_MC_AN72);
        rbtn3.setText(EX2014_MC_AN73);
        rbtn4.setText(EX2014_MC_AN74);


        // Shows the full time before the first tick arrives.
        updateCountDownText();

        // Tapping the counter cancels the timer without grading, so onFinish never runs and the
        // display keeps its last value.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity leaves the restart to onRestoreInstanceState, which resumes the
        // timer only if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * The key is first reset to 0, so an answer with no option checked scores 0; each checked
     * option then overwrites it, with option 3 writing 2 and the others 0.
     */
    public void calculate() {
        SharedPreferences prefMC = this.getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editMC = prefMC.edit();
        editMC.putInt("2014_CMUCH_"+ 7, 0);
        editMC.apply();

        if (rbtn1.isChecked()) {
            editMC.putInt("2014_CMUCH_"+ 7, 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editMC.apply();




        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);


            editMC.putInt("2014_CMUCH_"+ 7, 0);

            red2 = true;

            editMC.apply();



        }
        if (rbtn3.isChecked()) {
            editMC.putInt("2014_CMUCH_"+ 7, 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editMC.apply();
            green3 = true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editMC.putInt("2014_CMUCH_"+ 7, 0);

            editMC.apply();
            red4 = true;




        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // written; for example, option 3 checked gives 2, and the mark reads 2 followed by the
        // unit text.
        int a = prefMC.getInt("2014_CMUCH_"+ 7, 0);

        // the third option is the correct one and is always highlighted
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        Integer b = Integer.valueOf(a);
        marks.setText(b.toString() + "  " + "درجة");



        // Disabled options mark the question as graded; onSaveInstanceState saves isEnabled so
        // recreation keeps them locked.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * The button label acts as state: before grading, a press grades, relabels and stops the
     * timer; once relabelled, here or in onFinish, a press opens the report.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ex_2014_Report.class));
        else {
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


    private void startTimer() {
        // The deadline is recorded before starting so onSaveInstanceState can store it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second from the current remaining time, which lets a restored timer
        // continue rather than restart.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // Timing out grades the current selection and relabels the button, matching the
                // first press of next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                Ex_2014_Mc_7.this.calculate();
                Ex_2014_Mc_7.this.btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {

        // Whole seconds are split into minutes and seconds; for example, 125400 ms gives 125 s,
        // shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match those read in onRestoreInstanceState; the button text is stored
        // under a key equal to the relabelled text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());



        // Enabled state is read from the views at save time, which shows whether calculate has
        // run.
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
        // Runs after onCreate, so the views are already bound; the saved time is shown even when
        // the timer stays stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the deadline so time spent during recreation is
            // counted; a deadline 20 s away gives 20000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");




        // Only the disabled case needs handling here.
        if (edit1 == false)

        {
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

        // The red checks follow the green ones, so an option with both flags set would end up red.
        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }






    }

    public void openDialog() {
        // A new dialog is created on each call and kept in the static field for cancel.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();

    }

    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling stops pending ticks and onFinish from reaching this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
