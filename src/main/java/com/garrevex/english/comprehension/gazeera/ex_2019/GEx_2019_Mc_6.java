/*
 * Presents one timed multiple-choice question, taking the question and four option texts from
 * static fields of GEx_2019_Start and counting down four minutes from onCreate. calculate grades
 * the choice when the next button is first pressed or when the timer finishes. It writes 2 or 0
 * under its own key in the GCompreExams preferences, paints the options and disables them. After
 * grading, the next button's label changes so that the following press opens GEx_2019_Mc_7, and
 * the timer, label, mark text and option states are carried through the saved bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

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

public class GEx_2019_Mc_6 extends AppCompatActivity {
    View header;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    TextView marks;
    String EX2019_MC_Q6,EX2019_MC_AN61,EX2019_MC_AN62,EX2019_MC_AN63,EX2019_MC_AN64;
    /**
     * Four minutes in milliseconds; the display starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Holds the remaining time; it is refreshed on each tick and saved, so a restore resumes from
     * it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Deadline on the wall clock, used on recreation to subtract the time that passed while the
     * activity was rebuilt.
     */
    private long mEndTime;

    public static Dialog diolMC1;
    /**
     * Static and shared across instances; only openDialog assigns it, and cancel uses it.
     */
    public static Dialog diol;
    private TextView ch_header;
    private Button btnnext,btnexe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);



        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);

        btnnext=findViewById(R.id.next);

        // block screenshots of the exam screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Question and options are copied from GEx_2019_Start every time onCreate runs, including
        // recreation.
        EX2019_MC_Q6 = GEx_2019_Start.MC_Q6;
        EX2019_MC_AN61 = GEx_2019_Start.MC_AN61;
        EX2019_MC_AN62 = GEx_2019_Start.MC_AN62;
        EX2019_MC_AN63 = GEx_2019_Start.MC_AN63;
        EX2019_MC_AN64 = GEx_2019_Start.MC_AN64;


        ques.setText(EX2019_MC_Q6);
        rbtn1.setText(EX2019_MC_AN61);
        rbtn2.setText(EX2019_MC_AN62);
        rbtn3.setText(EX2019_MC_AN63);
        rbtn4.setText(EX2019_MC_AN64);

        // Fills the countdown view with 04:00 before the first tick.
        updateCountDownText();
        // A tap on the countdown stops the timer for good and marks it not running, so onFinish
        // will not grade and a save will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // When the activity is recreated, the timer is restarted in onRestoreInstanceState from
        // the saved deadline instead of here.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Resets the key to 0 first, so no selection scores 0; checking option 1 writes 2 and any
     * other option writes 0. Example: option 3 checked leaves 0, paints option 3 red and shows 0
     * with the suffix.
     */
    public void calculate(){
        SharedPreferences sharedPreferences = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2019_CMUCH_6",0);
        editor.apply();
        // Each branch also sets a colour flag so the same painting can be redone after recreation.
        if (rbtn1.isChecked()){
            editor.putInt("2019_CMUCH_6",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();

        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_6",0);
            red2=true;
            editor.apply();
        }

        if(rbtn3.isChecked())
        {
            editor.putInt("2019_CMUCH_6",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2019_CMUCH_6",0);
            editor.apply();
            red4 =true;
        }
        // The value just applied is already in memory, so this read sees it without waiting for
        // the disk write.
        int score =  sharedPreferences.getInt("2019_CMUCH_6",0);// retrieve the score for question 6 of 2019
        // Option 1 is always painted green after grading, marking it as the right answer even when
        // another option was chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(score)+"  درجة");

        // Disabling all four options freezes the answer; onSaveInstanceState reads these states
        // back from the views.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The label comparison decides the step: before grading, a press grades, sets the label and
     * stops the timer; afterwards, a press starts GEx_2019_Mc_7 and this activity stays on the
     * back stack.
     */
    public void next(View view){

        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,GEx_2019_Mc_7.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }
    public void toexams(View view){
        openDialog();
    }
    /**
     * The countdown length is whatever mTimeLeftInMillis holds, so a restored timer picks up where
     * it left off.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Storing every tick keeps the saved remaining time accurate to within about one
                // second.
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
     * Truncating division: 59999 ms gives 59 s, shown as 00:59; 240000 ms gives 04:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Colour flags mirror what calculate painted; edit flags carry enabled states through the
     * bundle; all default to false.
     */
    private boolean edit1,edit2,edit3,edit4,red1,green1,red2,green2,red3,green3, red4 = false , green4 = false;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());//text in marks


        // The button label is stored under a key that is the label text itself; it tells a
        // restored activity whether grading already happened.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are captured from the views here, since calculate does not store them.
        edit1=rbtn1.isEnabled();//radio button enabled or not
        edit2=rbtn2.isEnabled();//radio button enabled or not
        edit3=rbtn3.isEnabled();//radio button enabled or not
        edit4=rbtn4.isEnabled();//radio button enabled or not

        outState.putBoolean("edit1",edit1);//radio button enabled or not
        outState.putBoolean("edit2",edit2);//radio button enabled or not
        outState.putBoolean("edit3",edit3);//radio button enabled or not
        outState.putBoolean("edit4",edit4);//radio button enabled or not

        outState.putBoolean("green1",green1);//button1 green or not
        outState.putBoolean("green2",green2);//button2 green or not
        outState.putBoolean("green3",green3);//button3 green or not
        outState.putBoolean("green4",green4);//button4 green or not

        outState.putBoolean("red1",red1);//button1 red or not
        outState.putBoolean("red2",red2);//button2 red or not
        outState.putBoolean("red3",red3);//button3 red or not
        outState.putBoolean("red4",red4);//button4 red or not
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called after onCreate on recreation; it replaces the freshly set mark text and label
        // with the saved ones.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));//for text in marks textview
        btnnext.setText((savedInstanceState.getString("التالي")));


        updateCountDownText();

        // Only a timer that was running is restarted, with deadline minus now as its new length; a
        // timer stopped by a tap or by grading stays stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");//radio button enabled or not
        edit2=savedInstanceState.getBoolean("edit2");//radio button enabled or not
        edit3=savedInstanceState.getBoolean("edit3");//radio button enabled or not
        edit4=savedInstanceState.getBoolean("edit4");//radio button enabled or not

        // This only disables options; when a flag is true the option keeps its enabled state from
        // the layout.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1=savedInstanceState.getBoolean("green1");//button1 green or not
        green2=savedInstanceState.getBoolean("green2");//button2 green or not
        green3=savedInstanceState.getBoolean("green3");//button3 green or not
        green4=savedInstanceState.getBoolean("green4");//button4 green or not

        red1=savedInstanceState.getBoolean("red1");//button1 red or not
        red2=savedInstanceState.getBoolean("red2");//button2 red or not
        red3=savedInstanceState.getBoolean("red3");//button3 red or not
        red4=savedInstanceState.getBoolean("red4");//button4 red or not

        // Red is painted after green, so red wins when one option has both flags.
        if(green1)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2) rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)  rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)  rbtn4.setBackgroundColor(Color.GREEN);
        if(red1)  rbtn1.setBackgroundColor(Color.RED);
        if(red2)  rbtn2.setBackgroundColor(Color.RED);
        if (red3)  rbtn3.setBackgroundColor(Color.RED);
        if(red4) rbtn4.setBackgroundColor(Color.RED);
    }
    /**
     * Each call creates and shows a fresh dialog with the passage layout and stores it in the
     * static field.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();
    }
    /**
     * Works only after openDialog has assigned diol.
     */
    public void cancel(View view){

        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
