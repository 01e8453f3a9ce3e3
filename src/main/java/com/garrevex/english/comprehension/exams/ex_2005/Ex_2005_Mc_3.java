/*
 * Runs the third timed multiple-choice question of the same exam, stores its score under
 * "2005_CMUCH_3" in the "CompreExams" preferences, and then opens Ex_2005_Mc_4. Its text and
 * options are copied from static fields of Ex_2005_Start. A four-minute countdown starts on first
 * launch. Grading happens once, either when the timer finishes or on the first press of the next
 * button, and afterwards the relabelled button navigates. The remaining time, end time, score
 * text, label and per-option enabled and colour flags survive rotation through the instance-state
 * bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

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

@SuppressWarnings("deprecation")
public class Ex_2005_Mc_3 extends AppCompatActivity {

    //Views
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    TextView ques,marks;
    public static Dialog diolMC1;
    public static Dialog diol;
    View header;

    //answer buttons status
    private boolean edit1,edit2,edit3,edit4;
    /**
     * The red and green flags mirror the backgrounds calculate set, so that onRestoreInstanceState
     * can redraw them on the recreated views.
     */
    private boolean red1,red2,red3,red4 = false,green1,green2,green3,green4 = false;


    //question and answer strings
    String EX2005_MC_Q3,EX2005_MC_AN31,EX2005_MC_AN32,EX2005_MC_AN33,EX2005_MC_AN34;


    // Countdown Timer
    //Long because we need millis
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * Four minutes in millis. onTick keeps it current, and a restore replaces it with the time
     * left until mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    //check timer status
    private boolean mTimerRunning;
    /**
     * Set in startTimer as now plus the time left. After rotation it is used to subtract the time
     * the recreation took.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set our layout file as the content of the class
        setContentView(R.layout.compre_multi_last);

        //init views
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //block screenshots and screen recording during the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        //init timer values
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Copies the question and the four option strings from static fields of Ex_2005_Start.
        EX2005_MC_Q3 = Ex_2005_Start.MC_Q3;
        EX2005_MC_AN31 = Ex_2005_Start.MC_AN31;
        EX2005_MC_AN32 = Ex_2005_Start.MC_AN32;
        EX2005_MC_AN33 = Ex_2005_Start.MC_AN33;
        EX2005_MC_AN34 = Ex_2005_Start.MC_AN34;

        //set questions data
        ques.setText(EX2005_MC_Q3);
        rbtn1.setText(EX2005_MC_AN31);
        rbtn2.setText(EX2005_MC_AN32);
        rbtn3.setText(EX2005_MC_AN33);
        rbtn4.setText(EX2005_MC_AN34);

        updateCountDownText();

        //to stop the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener stops the countdown without grading. The options stay selectable
                // and the label is unchanged until next is pressed.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });


        // A saved state means onRestoreInstanceState will resume the timer if needed, so it is
        // only started here on a fresh launch.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * rbtn2 is the only option worth 2 marks, and every other choice, or none, scores 0. The
     * stored value is reset to 0 before the checks. For example, picking rbtn4 stores 0, paints
     * rbtn4 red and shows "0  درجة", while picking rbtn2 shows "2  درجة".
     */
    public void calculate(){
        SharedPreferences sharedPref = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt("2005_CMUCH_3", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("2005_CMUCH_3",  0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_CMUCH_3", 2);
            green2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("2005_CMUCH_3",  0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2005_CMUCH_3",  0);
            editor.apply();
            red4 = true;
        }


        // The score is read back after the apply calls, which update the in-memory values at once.
        // rbtn2 is painted green whatever was chosen, so the right answer is shown even after a
        // wrong choice.
        int b = sharedPref.getInt("2005_CMUCH_3", 0);
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(b)+ "  درجة");


        //disable the answers after chose ans
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label decides the state. The first press grades, cancels the timer and sets the
     * move-on label, and any press with that label opens Ex_2005_Mc_4. calculate must run before
     * the label changes, or the question would be skipped without a score.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())){
            startActivity(new Intent(this, Ex_2005_Mc_4.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    //-------------------------------------------------------------------------
    public void toexams(View view){
        openDialog();
    }

    //-------------------------------------------------------------------------
    private void startTimer() {
        // expected end time of the countdown
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, saving the time left and refreshing the display. When time runs
        // out, the checked option is graded and the button is relabelled, so the student can only
        // move on.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            //set time of down and interval of updating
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
        // Integer division gives whole minutes and seconds. For example, 59999 ms gives 59 s and
        // shows 00:59, and 240000 ms shows 04:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //-------------------------------------------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the last tick value and the end time are saved. The tick value is shown first, and
        // the end time is used when the timer was still running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // Saving the label keeps next() in the move-on state after rotation, so the question is
        // not graded again.
        outState.putString("التالي", btnnext.getText().toString());

        // These are taken from the views now, because only the views were disabled by calculate.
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

        //resume the timer with the time left until the saved end time
        if (mTimerRunning) {
            // The time left is recomputed from the saved end. For example, an end 50000 ms away
            // when saved, restored 2000 ms later, resumes with about 48000 ms. It can reach zero
            // or below if the end has passed.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        //for recheck Input data during screen switch
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only disabling is restored. An option saved as enabled keeps its layout default.
        if (!edit1){
            rbtn1.setEnabled(false);
        }if (!edit2){
            rbtn2.setEnabled(false);
        }if (!edit3){
            rbtn3.setEnabled(false);
        }if (!edit4){
            rbtn4.setEnabled(false);
        }


        //for Bg-color edit Status after screen roate
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");


        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Red is applied after green, so red would win if one option had both flags.
        if (green1){ rbtn1.setBackgroundColor(Color.GREEN); }
        if (green2){ rbtn2.setBackgroundColor(Color.GREEN); }
        if (green3){ rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4){ rbtn4.setBackgroundColor(Color.GREEN); }
        if (red1){ rbtn1.setBackgroundColor(Color.RED); }
        if (red2){ rbtn2.setBackgroundColor(Color.RED); }
        if (red3){ rbtn3.setBackgroundColor(Color.RED); }
        if (red4){ rbtn4.setBackgroundColor(Color.RED); }


    }

    //------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer from calling back into this finished activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void openDialog(){
        // The dialog is stored in the static diol field, which cancel uses, so openDialog has to
        // run before cancel.
        diol = new Dialog(Ex_2005_Mc_3.this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }
    public void cancel(View view) {
        diol.cancel();
    }
}
