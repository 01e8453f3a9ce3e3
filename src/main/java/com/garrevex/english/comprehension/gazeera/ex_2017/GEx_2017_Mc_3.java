/*
 * Shows the third multiple-choice question of an exam set and runs a four-minute countdown. The
 * question and four answer texts come from static fields of GEx_2017_Start. The answer is graded
 * once, on the first tap of the next button or when the countdown ends. Grading stores 2 or 0 in
 * shared preferences, colours the buttons and locks them. After grading, the next button carries
 * the label string, and a second tap opens GEx_2017_Mc_4. The timer, label, mark text, lock state
 * and colours are saved to the instance bundle and rebuilt after recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2017;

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

public class GEx_2017_Mc_3 extends AppCompatActivity {
    View header;

    RadioButton rbtn1;

    RadioButton rbtn2;

    RadioButton rbtn3;
    RadioButton rbtn4;

    TextView ques;
    TextView marks;
    public static Dialog diol;
    private TextView ch_header;
    public static Dialog diolMC1;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Wall-clock moment at which the countdown reaches zero, kept so a restored screen can
     * subtract the time spent recreating.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 240000 ms is four minutes, first shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private boolean edit1,  edit2,  edit3,  edit4;
    /**
     * Set when calculate paints a button; these flags, not the view backgrounds, carry the colours
     * across recreation.
     */
    private boolean green1,  green2,  green3;
    private boolean red1,  red2, red3;
    private boolean red4 = false;
    private boolean green4 = false;

    String EX2017_MC_Q3;
    String EX2017_MC_AN31;
    String EX2017_MC_AN32;
    String EX2017_MC_AN33;
    String EX2017_MC_AN34;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) this.findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) this.findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) this.findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) this.findViewById(R.id.rbtn4);
        ques = (TextView) this.findViewById(R.id.mc_ques1);
        marks = (TextView) this.findViewById(R.id.marks);
        btnnext = (Button) this.findViewById(R.id.next);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) this.findViewById(R.id.marks);


        EX2017_MC_Q3 = GEx_2017_Start.MC_Q3;
        EX2017_MC_AN31 = GEx_2017_Start.MC_AN31;
        EX2017_MC_AN32 = GEx_2017_Start.MC_AN32;
        EX2017_MC_AN33 = GEx_2017_Start.MC_AN33;
        EX2017_MC_AN34 = GEx_2017_Start.MC_AN34;

        ques.setText(EX2017_MC_Q3);
        rbtn1.setText(EX2017_MC_AN31);
        rbtn2.setText(EX2017_MC_AN32);
        rbtn3.setText(EX2017_MC_AN33);
        rbtn4.setText(EX2017_MC_AN34);

        updateCountDownText();
        // Tapping the counter stops the countdown without grading, and because mTimerRunning
        // becomes false a recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // After recreation this is skipped, and onRestoreInstanceState restarts the timer from the
        // saved end time instead.
        if (savedInstanceState == null) {

            startTimer();
        }
    }

    /**
     * Resets the key 2017_CMUCH_3 to 0 so an old score never survives, then lets each checked
     * button write 2 (first button) or 0. If several are checked, the last branch wins. The first
     * button is then painted green whatever was chosen, the score goes to marks, and all buttons
     * are disabled.
     */
    public void calculate() {
        // Retrieve the SharedPreferences object
        SharedPreferences settings = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putInt("2017_CMUCH_3", 0);
        edit.apply();

        if (rbtn1.isChecked()) {
            edit.putInt("2017_CMUCH_3", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            edit.apply();
        }


        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            edit.putInt("2017_CMUCH_3", 0);
            red2=true;
            edit.apply();

        }
        if (rbtn3.isChecked()) {
            edit.putInt("2017_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);

            edit.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2017_CMUCH_3", 0);
            edit.apply();
            red4=true;
        }

        // apply updates the in-memory preferences at once, so this read sees the value just
        // written; with the first button checked it returns 2.
        int num = settings.getInt("2017_CMUCH_3", 0);

        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(num) + "  " + "درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }








    /**
     * The label decides the role: while it differs from the given string a tap grades and
     * relabels; once it matches, a tap opens the next question.
     */
    public void next(View v) {

        if ("التالي".contentEquals(btnnext.getText()))
        {
            startActivity(new Intent(GEx_2017_Mc_3.this,
                    GEx_2017_Mc_4.class));
        }
        else
        {
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot grade a second time.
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

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {

                // Grades whatever is checked when time runs out and relabels the button, so the
                // next tap moves on as after a manual grade.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();




    }

    private void updateCountDownText() {

        // 125000 ms gives 125 s, shown as 02:05; milliseconds below a whole second are dropped.
        long millis = mTimeLeftInMillis;
        int minutes = (int) (millis / 1000) / 60;
        int seconds = (int) (millis / 1000) % 60;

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
        outState.putString("التالي", btnnext.getText().toString());
        // Read from the views here because calculate disables buttons without updating edit1 to
        // edit4.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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
        // Shows the saved remaining time first; a running timer is then recomputed from the saved
        // end time.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // With the end 100000 ms ahead at save time and 3000 ms spent recreating, the timer
            // restarts at 97000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        if (!edit1) {

            rbtn1.setEnabled(false);
        }
        if (!edit2) {

            rbtn2.setEnabled(false);
        }
        if (!edit3) {

            rbtn3.setEnabled(false);
        }
        if (!edit4) {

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
        // Green is applied before red, so a button flagged both ways ends up red.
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
    public void openDialog() {
        diol = new Dialog(GEx_2017_Mc_3.this);
        diol.setContentView(R.layout.gpassage_2017);
        diol.show();
    }

    /**
     * Expects openDialog to have run first, since diol is only assigned there.
     */
    public void cancel(View v) {
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or onFinish from touching this screen's views after
        // destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
