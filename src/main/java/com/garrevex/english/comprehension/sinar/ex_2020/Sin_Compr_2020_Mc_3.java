/*
 * Shows one timed multiple-choice question and records a 0 or 1 score under "Sin_2020_CMUCH_3" in
 * the "CompreExams" preferences. The question and its four answers are read from static fields of
 * Sin_Compr_2020_Start. A four-minute CountDownTimer runs while the learner answers. Grading goes
 * through calculate(), which runs on the first tap of the next button or when the timer finishes;
 * it colors the choices, shows the mark and disables the buttons. Once the button reads "التالي",
 * the next tap opens Sin_Compr_2020_Mc_4. The timer, button label, mark and color flags are kept
 * in the saved-instance Bundle across recreation.
 */
package com.garrevex.english.comprehension.sinar.ex_2020;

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

public class Sin_Compr_2020_Mc_3 extends AppCompatActivity {
    String EX2020_MC_Q3,EX2020_MC_AN31,EX2020_MC_AN32,EX2020_MC_AN33,EX2020_MC_AN34;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    private Button btnnext;
    private Button btnexe;
    TextView marks;
    TextView ques;

    /**
     * These flags record which choices calculate() painted, so onRestoreInstanceState can repaint
     * them after recreation; red4 and green4 are declared further down.
     */
    private boolean red1, red2, red3,  green1,green2,green3;

    private TextView ch_header;
    View header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;

    private static final long START_TIME_IN_MILLIS = 240000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time at which the countdown reaches zero, kept so that a restore can
     * subtract the time spent recreating.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);


        rbtn1=(RadioButton)findViewById (R.id.rbtn1);
        rbtn2=(RadioButton)findViewById (R.id.rbtn2);
        rbtn3=(RadioButton)findViewById (R.id.rbtn3);
        rbtn4=(RadioButton)findViewById (R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks =(TextView)findViewById(R.id.marks);
        btnnext=(Button) findViewById(R.id.next);

        //FLAG_SECURE to disable screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks =(TextView)findViewById(R.id.marks);

        //retrieve questions from the start screen
        EX2020_MC_Q3 = Sin_Compr_2020_Start.MC_Q3;
        EX2020_MC_AN31 = Sin_Compr_2020_Start.MC_AN31;
        EX2020_MC_AN32 = Sin_Compr_2020_Start.MC_AN32;
        EX2020_MC_AN33 = Sin_Compr_2020_Start.MC_AN33;
        EX2020_MC_AN34 = Sin_Compr_2020_Start.MC_AN34;

        //set questions to TextViews and RadioButtons
        ques.setText(EX2020_MC_Q3);
        rbtn1.setText(EX2020_MC_AN31);
        rbtn2.setText(EX2020_MC_AN32);
        rbtn3.setText(EX2020_MC_AN33);
        rbtn4.setText(EX2020_MC_AN34);

        // This shows 04:00, or the restored time, at once, before the timer's first tick.
        updateCountDownText();

        // Tapping the countdown stops it without grading; because mTimerRunning becomes false, a
        // later restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time,
        // so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

    }




    /**
     * The key is reset to 0 first so an unanswered question scores 0; only a checked rbtn3 writes
     * 1. apply() updates the in-memory preferences at once, so the getInt below reads back the
     * value just written.
     */
    public void calculate() {

        SharedPreferences EX2020_CompreExams = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor e1 = EX2020_CompreExams.edit();
        e1.putInt("Sin_2020_CMUCH_3",0);
        e1.apply();
        //Determine the correct answer ==> put Sin_2020_CMUCH_3 = 1 else = 0
        if (rbtn1.isChecked()) {
            e1.putInt("Sin_2020_CMUCH_3",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            e1.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            e1.putInt("Sin_2020_CMUCH_3",0);
            red2=true;
            e1.apply();
        }
        if (rbtn3.isChecked()) {
            e1.putInt("Sin_2020_CMUCH_3",1);
            rbtn3.setBackgroundColor(Color.GREEN);
            e1.apply();
            green3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            e1.putInt("Sin_2020_CMUCH_3",0);
            e1.apply();
            red4=true;

        }


        //Show correct answers
        int score = EX2020_CompreExams.getInt("Sin_2020_CMUCH_3",0);
        // The correct choice is painted green whatever was picked, so a wrong pick shows red
        // beside it.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;

        //Show the degree
        marks.setText(Integer.toString(score)+ "  درجة");
        // The disabled states are saved as edit1 to edit4 so the answer stays locked after
        // rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * The button label serves as the state. For example, if the learner picks rbtn1 and taps,
     * rbtn1 turns red, rbtn3 turns green, the mark reads "0  درجة", the timer stops and the label
     * changes; the next tap starts Mc_4.
     */
    public void next(View view) {

        if ("التالي".equals(btnnext.getText().toString()))
        {Intent intent = new Intent(this,Sin_Compr_2020_Mc_4.class);
            startActivity(intent);}

        else{calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false; }

    }
    public void toexams(View view) {
        openDialog();
    }

    /**
     * The end time is fixed before starting so that a restore can work out how much time passed;
     * the timer ticks once per second.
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


    /**
     * Integer division gives minutes and seconds; for example, 75500 ms becomes 75 s, which is
     * shown as 01:15.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * The enabled states of the choices are filled only when saving and read back when restoring.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    private boolean red4;
    private boolean green4;




    /**
     * The button label is stored under the key "التالي", so after recreation next() still knows
     * whether grading has happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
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

        // The remaining time is recomputed from the saved end time. If 10000 ms were left at save
        // and the restore comes 3000 ms later, the timer restarts with 7000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is applied here; enabled choices keep the state the layout gave them.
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

        // The red checks run after the green ones, so a choice flagged both ends up red.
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

    /**
     * diol is static, so it is shared by every instance, and cancel() closes whichever dialog was
     * opened last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.sinpassage_2020);
        diol.show();

    }

    /**
     * This click handler needs openDialog() to have run first, because that is the only place diol
     * is assigned.
     */
    public void cancel(View view) {
        diol.cancel();

    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
