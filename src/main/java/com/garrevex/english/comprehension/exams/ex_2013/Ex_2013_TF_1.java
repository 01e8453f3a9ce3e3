/*
 * Runs a timed true-or-false quiz of three questions whose text comes from static fields that
 * Ex_2013_Start filled earlier. A nine-minute countdown runs while the user picks answers; the
 * first press of the next button, or the countdown's end, grades the six radio buttons through
 * calculate. Grading stores a score per question in the "CompreExams" preferences, shows the
 * total, colors the chosen buttons and locks them, and a second press of the next button opens
 * Ex_2013_Mc_1. Timer, marks, button label, locks and colors are saved and restored across
 * recreation so a rotation keeps the quiz where it was.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2013_TF_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    View header;
    private Button btnnext,btnexe;
    /**
     * 540000 ms is 9 minutes, shown as "09:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown,marks,ch_header;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Updated on each tick and saved on recreation, so it always holds the time that was left at
     * the last tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time, taken when the timer starts, so a restore can subtract the time the
     * recreation itself took.
     */
    private long mEndTime;
    /**
     * Color flags record which buttons grading marked, and the edit flags hold each button's
     * enabled state, so both can be put back after recreation; only red6 has an explicit
     * initializer, the rest start false by default.
     */
    private boolean green1 ,green2 ,green3  ,green4  ,green5  ,green6 ,red1 , red2 , red3, red4, red5, red6=false,edit1,edit2,edit3,edit4,edit5,edit6;
    String q1,q2,q3;

    /**
     * Static, so cancel reaches whichever dialog openDialog showed last.
     */
    public static Dialog diol,diol3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1=(TextView) findViewById(R.id.ques_1);
        ques_2=(TextView) findViewById(R.id.ques_2);
        ques_3=(TextView) findViewById(R.id.ques_3);
        rbtn1=(RadioButton) findViewById(R.id.rbtn1);
        rbtn2=(RadioButton) findViewById(R.id.rbtn2);
        rbtn3=(RadioButton) findViewById(R.id.rbtn3);
        rbtn4=(RadioButton) findViewById(R.id.rbtn4);
        rbtn5=(RadioButton) findViewById(R.id.rbtn5);
        rbtn6=(RadioButton) findViewById(R.id.rbtn6);

        btnnext= (Button) findViewById(R.id.next);//نتيجة
        btnexe=(Button) findViewById(R.id.exe);//نموذج
        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks); //جزء من النموذج



        //questions fetched by Ex_2013_Start
        q1 = Ex_2013_Start.TF_q1;
        q2 = Ex_2013_Start.TF_q2;
        q3 = Ex_2013_Start.TF_q3;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();

        // Tapping the countdown stops it without grading, so the user answers with no time limit
        // and must press next to get a score.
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
        // saved end time.
        if(savedInstanceState == null)
        {
            startTimer();
        }

    }

    /**
     * Scores the three questions as buttons 1 and 2, 3 and 4, and 5 and 6, each pair sharing one
     * preference key.
     */
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();


        // Every key is reset to 0 first, so a question with neither button checked adds nothing
        // instead of keeping an old score.
        editor.putInt("2013_TF_1", 0);
        editor.putInt("2013_TF_2", 0);
        editor.putInt("2013_TF_3", 0);
        editor.apply();


        // Buttons 2, 3 and 5 put 2 in their key and turn green; buttons 1, 4 and 6 put 0 and turn
        // red.
        if (rbtn1.isChecked())
        {
            editor.putInt("2013_TF_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked())
        {
            editor.putInt("2013_TF_2",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked())
        {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2013_TF_2",0);
            editor.apply();
            red4 = true;
        }
        if (rbtn5.isChecked())
        {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_TF_3", 2);
            editor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked())
        {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2013_TF_3", 0);
            editor.apply();
            red6 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written; for example, buttons 2, 4 and 5 checked give 2 + 0 + 2 = 4 marks, and the top
        // score is 6.
        int mark = prefs.getInt("2013_TF_1",0)+prefs.getInt("2013_TF_2",0)+prefs.getInt("2013_TF_3",0);
        marks.setText(Integer.toString(mark)+"  marks");
        // Locking every button stops the answers from changing after they are scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    public  void next(View view){

        // The label doubles as state: calculate runs on the first press, which sets this label,
        // and only a later press moves on.
        if (btnnext.getText().toString().equals("التالي"))
        {
            Intent intent=new Intent(this,Ex_2013_Mc_1.class);
            startActivity(intent);
        }
        else {
            calculate();

            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time and overwriting the marks.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }


    public void toexams(View view){

        openDialog();


    }


    /**
     * Starts from whatever mTimeLeftInMillis holds, so it serves both the first start and a
     * restart after restore.
     */
    private void startTimer()
    {
        mEndTime= System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time running out grades the answers and sets the same label as a press of the
                // next button would.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");
            }
        }.start();// to start the timer
    }

    /**
     * Integer division drops partial seconds; for example, 125000 ms gives 125 s, shown as
     * "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) /60;
        int seconds = (int) (mTimeLeftInMillis/1000 )% 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The marks text and button label are saved as shown, so after recreation the grading step
        // is not run again.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // Enabled states are read from the buttons themselves, since calculate disables them
        // without setting these flags.
        edit1 =rbtn1.isEnabled();
        edit2 =rbtn2.isEnabled();
        edit3 =rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
        edit5 =rbtn5.isEnabled();
        edit6 =rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);





    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the saved tick value first so the display is right even if the timer was
        // stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // For a running timer, the remaining time comes from the saved end time; for example,
        // 300000 ms left and a recreation taking 2000 ms gives 298000 ms, and an end already
        // passed gives zero or less.
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");

        // Only disabling is applied, since buttons are enabled by default when the layout is
        // loaded.
        if(edit1==false)
        {
            rbtn1.setEnabled(false);
        }
        if(edit2==false)
        {
            rbtn2.setEnabled(false);
        }
        if(edit3==false)
        {
            rbtn3.setEnabled(false);
        }
        if(edit4==false)
        {
            rbtn4.setEnabled(false);
        }
        if(edit5==false)
        {
            rbtn5.setEnabled(false);
        }
        if(edit6==false)
        {
            rbtn6.setEnabled(false);
        }


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");



        if(green1 == true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 == true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3== true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 == true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(green5 == true)
        {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if(green6 == true)
        {
            rbtn6.setBackgroundColor(Color.GREEN);
        }


        // Red is applied after green, so red would show on a button that had both flags set.
        if(red1 == true)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 == true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3 == true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 == true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if(red5 == true)
        {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if(red6 == true)
        {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }
    /**
     * Shows the passage layout in a dialog over the quiz without leaving the screen or stopping
     * the timer.
     */
    public void openDialog()
    {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2013);
        diol.show();
    }


    /**
     * diol is null until openDialog has run once.
     */
    public void  cancel(View v){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from updating views and saving scores after the
        // screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


}
