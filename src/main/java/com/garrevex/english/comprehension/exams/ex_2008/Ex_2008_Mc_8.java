/*
 * Shows one multiple-choice question whose text and four options come from static fields of
 * Ex_2008_Start, runs a four-minute countdown, and grades the pick when the learner presses the
 * next button or when time runs out. Grading in calculate() writes 2 or 0 into the "CompreExams"
 * preferences, reads it back into the marks label, colours the options and disables them. After
 * grading, the same button opens Ex_2008_Mc_9, and its label is what tells next() which of its two
 * jobs to do. Timer, label, mark text, enabled state and colours are carried across recreation
 * through the instance-state bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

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

public class Ex_2008_Mc_8 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    String EX2008_MC_Q8,EX2008_MC_AN81,EX2008_MC_AN82,EX2008_MC_AN83,EX2008_MC_AN84;
    private Button btnnext;
    View header;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    public static Dialog diol;
    private boolean mTimerRunning;
    /**
     * 240000 ms is four minutes, so the counter starts at "04:00".
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock instant at which the countdown reaches zero, kept so a restored instance can
     * subtract the time spent away.
     */
    private long mEndTime;

    /**
     * The edit flags are only snapshots of the enabled state taken for saving; the red and green
     * flags record which backgrounds calculate painted, so onRestoreInstanceState can repaint
     * them.
     */
    private boolean edit1,edit2,edit3,edit4;
    private boolean red1,red2,red3;
    private boolean green1,green2,green3;
    private boolean green4 = false,red4 = false;
    private Button btnexe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

        ques = (TextView)findViewById((R.id.mc_ques1));
        marks = (TextView)findViewById(R.id.marks);

        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the question
        // is shown.
        Ex_2008_Mc_8.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView)findViewById(R.id.marks);

        // These static fields on Ex_2008_Start must already hold the question and answers when
        // this screen is launched.
        EX2008_MC_Q8= Ex_2008_Start.MC_Q8;
        EX2008_MC_AN81= Ex_2008_Start.MC_AN81;
        EX2008_MC_AN82= Ex_2008_Start.MC_AN82;
        EX2008_MC_AN83= Ex_2008_Start.MC_AN83;
        EX2008_MC_AN84= Ex_2008_Start.MC_AN84;




        ques.setText(EX2008_MC_Q8);
        rbtn1.setText(EX2008_MC_AN81);
        rbtn2.setText(EX2008_MC_AN82);
        rbtn3.setText(EX2008_MC_AN83);
        rbtn4.setText(EX2008_MC_AN84);

        // Draws the starting time right away, so the counter is not blank until the first tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading; the options stay answerable and
        // the next button still grades them.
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
        // saved end time, and only if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Only rbtn2 earns 2 marks; any other choice, or none, leaves 0 under key "2008_CMUCH_8".
     * apply() updates the in-memory preferences at once, so the getInt just below already sees the
     * new value before the disk write finishes.
     */
    public void calculate(){
        //  Initialize SharedPreferences
        SharedPreferences getSharedPreferences = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor e = getSharedPreferences.edit();
        // Resetting to 0 first means that with no option checked the mark shown is 0, not a score
        // left from an earlier attempt.
        e.putInt("2008_CMUCH_8",0);
        e.apply();

        if(rbtn1.isChecked()){
            e.putInt("2008_CMUCH_8",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            e.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);

            e.putInt("2008_CMUCH_8",2);
            green2 = true;
            e.apply();
        }
        if(rbtn3.isChecked()){
            e.putInt("2008_CMUCH_8",0);
            rbtn3.setBackgroundColor(Color.RED);
            e.apply();
            red3 = true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            e.putInt("2008_CMUCH_8",0);
            e.apply();
            red4 = true;
        }


        // Example: with rbtn2 checked x2 is 2 and the label reads "2" followed by the unit text;
        // with rbtn3 checked it is 0.
        int x2 = getSharedPreferences.getInt("2008_CMUCH_8", 0);


        // rbtn2 is painted green whatever was chosen, so after grading the correct option is
        // always visible, with a wrong pick shown red beside it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;

        String s4= Integer.toString(x2);

        marks.setText(s4 + "  درجة");





        // Disabling every option locks the answer once the mark is shown.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }
    /**
     * The button text serves as the state: before grading a press grades and switches the label,
     * after grading a press opens the next question.
     */
    public void next(View V){
        if (btnnext.getText().toString().equals("التالي")){
            Intent next = new Intent(this,Ex_2008_Mc_9.class);
            startActivity(next);

        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }
    public void toexams(View v){
        openDialog();
    }

    /**
     * Counts down from mTimeLeftInMillis in one-second ticks, and records mEndTime so a restored
     * instance can work out the remaining time from the clock.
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
     * Example: 125400 ms gives 125 whole seconds, so 2 minutes and 5 seconds, shown as "02:05";
     * the leftover 400 ms is dropped.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Enabled state is read from the buttons themselves, while colours go in as the red and green
     * flags because backgrounds are not saved here. The button text is stored under a key equal to
     * the advance label.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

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


        // Example: if the end time lay 90000 ms ahead at saving and 30000 ms passed during
        // recreation, the timer restarts with 60000 ms. A stopped timer only has its saved time
        // displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        // Only disabling is applied, because onCreate leaves every button enabled.
        if(!(edit1))
        {
            rbtn1.setEnabled(false);
        }
        if(!(edit2))
        {
            rbtn2.setEnabled(false);
        }
        if(!(edit3))
        {
            rbtn3.setEnabled(false);
        }
        if(!(edit4))
        {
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


        // Green flags are applied before red ones, so a button carrying both ends up red.
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);

        }

        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);

        }

        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks and onFinish from updating views and grading after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Opens the passage layout in a new dialog and keeps it in the static diol so cancel can close
     * it.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2008);
        diol.show();
    }
    /**
     * Closes the dialog last opened by openDialog; diol must already have been set by it.
     */
    public void cancel(View v){
        diol.cancel();
    }
}
