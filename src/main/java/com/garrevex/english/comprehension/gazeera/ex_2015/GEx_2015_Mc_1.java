/*
 * Runs one timed multiple-choice question. onCreate fills the question and four radio buttons from
 * static strings held by GEx_2015_Start, then starts a four-minute countdown. The first press of
 * the next button calls calculate, as does the countdown running out. calculate stores 2 or 0
 * under "2015_CMUCH_1" in the "GCompreExams" preferences, colours the options, locks them and
 * switches the button label to التالي, so the next press opens GEx_2015_Mc_2. The label, the mark
 * text, the lock and colour flags and the timer's end time go through the saved-instance Bundle,
 * so a recreated activity shows the same state.
 */
package com.garrevex.english.comprehension.gazeera.ex_2015;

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

public class GEx_2015_Mc_1 extends AppCompatActivity {

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;

    String EX2015_MC_Q1;
    String EX2015_MC_AN11;
    String EX2015_MC_AN12;
    String EX2015_MC_AN13;
    String  EX2015_MC_AN14;

    /**
     * Static, so the Dialog reference outlives this instance; openDialog replaces diol on each
     * call, and cancel closes only the latest one.
     */
    public static Dialog diolMC1;
    public static Dialog diol;

    /**
     * Copies of each option's enabled state, taken in onSaveInstanceState and read back on restore
     * so graded options stay locked.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Set by calculate when it paints an option green or red, and saved in the Bundle so the
     * restore step can repaint the same backgrounds. The "= false" on the next line covers only
     * red4, but boolean fields default to false anyway.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    //countdown variables
    private static  final long START_TIME_IN_MILLIS = 240000 ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Starts at 240000 ms, shown as 04:00; onTick overwrites it each second.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; keeping an absolute end lets a restored
     * activity subtract the time spent during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);
        marks=(TextView)findViewById(R.id.marks);


        btnnext =(Button)findViewById(R.id.next);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // These static fields must hold the question text before this activity starts; their
        // contents are shown as they are.
        EX2015_MC_Q1 =GEx_2015_Start.MC_Q1;
        EX2015_MC_AN11 =GEx_2015_Start.MC_AN11;
        EX2015_MC_AN12 =GEx_2015_Start.MC_AN12;
        EX2015_MC_AN13 =GEx_2015_Start.MC_AN13;
        EX2015_MC_AN14 = GEx_2015_Start.MC_AN14;



        ques.setText(EX2015_MC_Q1);
        rbtn1.setText(EX2015_MC_AN11);
        rbtn2.setText(EX2015_MC_AN12);
        rbtn3.setText(EX2015_MC_AN13);
        rbtn4.setText(EX2015_MC_AN14);





        updateCountDownText();
        // Tapping the counter stops the countdown without grading, so onFinish never runs and only
        // the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here; after recreation, onRestoreInstanceState
        // restarts it if the Bundle says it was running.
        if(savedInstanceState == null ) {
            startTimer();
        }


    }

    /**
     * Grades the chosen option: rbtn2 scores 2, and any other choice or none scores 0. For
     * example, if rbtn3 is checked, 0 is stored, rbtn3 turns red, rbtn2 still turns green and the
     * mark reads "0  درجة".
     */
    public void calculate(){


        SharedPreferences settings = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // Resetting to 0 first means a run with nothing checked, such as a timeout, stores 0
        // rather than an earlier score.
        editor.putInt("2015_CMUCH_1", 0);
        editor.apply();

        if(rbtn1.isChecked()){

            editor.putInt("2015_CMUCH_1",0);

            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2015_CMUCH_1", 2);
            green2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("2015_CMUCH_1",0);

            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();

            red3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("2015_CMUCH_1",0);

            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just put.
        int score = settings.getInt("2015_CMUCH_1",0);
        // The correct option is painted green whatever was chosen, after the checked option's
        // colour.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText(Integer.toString(score)+"  درجة");

        // Locking all four options keeps the graded answer fixed; onSaveInstanceState records this
        // through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * The button label decides the step. Any label other than التالي grades and stops the timer,
     * and once the label is التالي the next press moves on.
     */
    public void next(View view){


        if("التالي".contentEquals(btnnext.getText())){
            Intent intent =new Intent(GEx_2015_Mc_1.this,GEx_2015_Mc_2.class);
            startActivity(intent);
        }

        else{
            // Cancelling after grading keeps onFinish from calling calculate a second time.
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
                // When time runs out, whatever is checked is graded and the label is switched, so
                // the next press opens the next question.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division splits the milliseconds: 95000 ms gives 95 s, so 1 minute and 35
        // seconds, shown as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    // saving data when activity is destroyed

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is stored under a key equal to the label text; onRestoreInstanceState reads
        // the same key.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled state is read from the views here, since calculate disables them without
        // touching these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);





        outState.putBoolean("green1", green1);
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


        mTimeLeftInMillis  = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label keeps a graded question's next press navigating instead of grading
        // again.
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputes the time left from the saved end: an end 60000 ms after now restarts the
            // timer with 60000 ms. An end already passed gives zero or less, and CountDownTimer
            // then calls onFinish at once, which grades.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis( );
            startTimer();
        }

        //disiable

       edit1 =savedInstanceState.getBoolean("edit1");
       edit2 =savedInstanceState.getBoolean("edit2");
       edit3 =savedInstanceState.getBoolean("edit3");
       edit4 =savedInstanceState.getBoolean("edit4");
        // Only false flags act; a true flag leaves the view as the layout made it.
        if(edit1 == false ){

            rbtn1.setEnabled(false);
        }

        if(edit2 == false ){

            rbtn2.setEnabled(false);
        }

        if(edit3 == false){

            rbtn3.setEnabled(false);
        }

        if(edit4 == false){

            rbtn4.setEnabled(false);
        }


       green1=savedInstanceState.getBoolean("green1");
       green2 =savedInstanceState.getBoolean("green2");
       green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if( green1 == true){

            rbtn1.setBackgroundColor(Color.GREEN);
        }

        if( green2 == true){

            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if( green3 == true){

            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if( green4 == true){

            rbtn4.setBackgroundColor(Color.GREEN);
        }



        // The red checks run after the green ones, so a button carrying both flags ends up red.
        if( red1 == true){

            rbtn1.setBackgroundColor(Color.RED)    ;
        }

        if( red2 == true){

            rbtn2.setBackgroundColor(Color.RED)    ;
        }
        if( red3 == true){

            rbtn3.setBackgroundColor(Color.RED)    ;
        }
        if( red4 == true){

            rbtn4.setBackgroundColor(Color.RED)    ;
        }

    }

    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2015);
        diol.show();
    }

    /**
     * Closes the Dialog last opened by openDialog; diol is null until openDialog has run.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps its callbacks from updating the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
