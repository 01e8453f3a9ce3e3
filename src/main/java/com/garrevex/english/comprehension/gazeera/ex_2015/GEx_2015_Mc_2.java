/*
 * Runs the second timed multiple-choice question in the same way as the first. onCreate shows
 * strings from GEx_2015_Start and starts a four-minute countdown. The first press of next, or the
 * countdown running out, grades through calculate, which stores 2 or 0 under "2015_CMUCH_2" in
 * "GCompreExams", paints and locks the options and sets the label to التالي. The following press
 * opens GEx_2015_Mc_3. Timer, label, mark and flags are carried through the saved-instance Bundle
 * across recreation.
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

public class GEx_2015_Mc_2 extends AppCompatActivity {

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

    String EX2015_MC_Q2;
    String EX2015_MC_AN21;
    String EX2015_MC_AN22;
    String EX2015_MC_AN23;
    String  EX2015_MC_AN24;

    public static Dialog diolMC1;
    /**
     * Holds the latest Dialog from openDialog; it is static, so it is shared by every instance of
     * this class.
     */
    public static Dialog diol;

    private boolean edit1, edit2, edit3, edit4;
    /**
     * Record the colours calculate applied, so onRestoreInstanceState can repaint them after
     * recreation.
     */
    private boolean green1, green2, green3, green4;
    private boolean red1, red2, red3, red4 = false;

    //countdown variables
    private static final long START_TIME_IN_MILLIS = 240000 ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Time left in milliseconds; 240000 is four minutes, and onTick updates it every second.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end of the countdown, used on restore to subtract time that passed while the
     * activity was rebuilt.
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
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // The question and answer texts come from static fields and must be set before this
        // activity opens.
        EX2015_MC_Q2 =GEx_2015_Start.MC_Q2;
        EX2015_MC_AN21 =GEx_2015_Start.MC_AN21;
        EX2015_MC_AN22 =GEx_2015_Start.MC_AN22;
        EX2015_MC_AN23 =GEx_2015_Start.MC_AN23;
        EX2015_MC_AN24 = GEx_2015_Start.MC_AN24;



        ques.setText(EX2015_MC_Q2);
        rbtn1.setText(EX2015_MC_AN21);
        rbtn2.setText(EX2015_MC_AN22);
        rbtn3.setText(EX2015_MC_AN23);
        rbtn4.setText(EX2015_MC_AN24);



        // Shows the time left at once, so the counter reads 04:00 from the start.
        updateCountDownText();
        // A tap on the counter only cancels the timer; it grades nothing and leaves the options
        // open.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Skipped on recreation, where onRestoreInstanceState decides whether to restart the timer
        // from the saved end time.
        if(savedInstanceState == null) {
            startTimer();
        }


    }
    /**
     * Here rbtn1 is the option worth 2 points. If rbtn4 is chosen, 0 is stored, rbtn4 turns red,
     * rbtn1 turns green and the mark shows "0  درجة".
     */
    public void calculate(){


        SharedPreferences settings = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = settings.edit();

        // Clearing the key first makes an unanswered question score 0.
        editor.putInt("2015_CMUCH_2", 0);
        editor.apply();

        if(rbtn1.isChecked()){


            editor.putInt("2015_CMUCH_2",2);
            rbtn1.setBackgroundColor(Color.GREEN);

            green1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2015_CMUCH_2", 0);
            red2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){

            editor.putInt("2015_CMUCH_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();

            red3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("2015_CMUCH_2",0);

            editor.apply();
            red4 = true;
        }

        // The score is read back from preferences, which apply() has already updated in memory.
        int score = settings.getInt("2015_CMUCH_2",0);
        // Always marks rbtn1 as the right answer, even when it was not chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score)+"  درجة");

        // After grading no option can be changed; the saved enabled state keeps this across
        // recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Grades on the first press and navigates once the label reads التالي.
     */
    public void next(View view){


        if("التالي".contentEquals(btnnext.getText())){
            Intent intent =new Intent(GEx_2015_Mc_2.this,GEx_2015_Mc_3.class);
            startActivity(intent);
        }

        else{
            // calculate runs before the timer is cancelled; cancelling keeps onFinish from grading
            // again.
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
     * Starts a countdown for the current time left with one-second ticks and sets mEndTime to now
     * plus that time.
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
                // Timeout grades with whatever is checked, possibly nothing, and enables
                // navigation by changing the label.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For 240000 ms: 240 s gives 4 minutes and 0 seconds, shown as "04:00".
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
        // The end time is saved even when the timer is stopped, but it is read back only if
        // timerRunning is true.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the views, because calculate disables the options without updating these
        // flags.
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
        // The label brings back the grading step: التالي means the question was already graded.
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time left equals the saved end minus the current time, so time spent during
            // recreation still counts down.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis( );
            startTimer();
        }

        //disiable

        edit1 =savedInstanceState.getBoolean("edit1");
        edit2 =savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");
        edit4 =savedInstanceState.getBoolean("edit4");
        // A fresh view keeps its layout state, so only the locked options need disabling here.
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

        // Greens are painted first and reds after, so red wins on a button carrying both flags.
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
    /**
     * Opens the gpassage_2015 layout in a new Dialog and keeps it in diol for cancel.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2015);
        diol.show();
    }

    /**
     * Needs openDialog to have run first, since diol starts null.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from reaching views after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
