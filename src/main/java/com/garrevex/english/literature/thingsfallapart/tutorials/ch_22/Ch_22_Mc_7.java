/*
 * Presents one timed multiple-choice question for chapter 22, with the question and four options
 * copied from static fields of Ch_22_Start. A two-minute CountDownTimer runs from first creation.
 * Either the first tap on the next button or the timer's expiry grades the answer, storing 2 or 0
 * under "Ch_22_MC_AN7" in the "ThingsCh" preferences. Grading paints the options, shows the score
 * and locks the answers, and the next button's label changes so that a second tap opens
 * Ch_22_Mc_8. Remaining time, deadline, score text, label and option flags are saved to the
 * instance-state Bundle and reapplied after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_22;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_22_Mc_7 extends AppCompatActivity {
    private Button btnnext, btnexe;
    private TextView ch_header;
    View header; public static Dialog diolMC1;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;               // RADIO BUTTON OBJECT
    TextView ques,marks;   // TEXTVIEW OBJECT
    // ABOUT COUNTDOWN
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Begins at the full 120000 ms (02:00), and each tick replaces it with the time still left.
     * Using START_TIME_IN_MILLIS before its declaration compiles because it is a compile-time
     * constant.
     */
    private long mTimeLeftInMillis =START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    /**
     * Clock time at which the countdown ends. Restoring from it rather than from the last tick
     * also counts the time spent while the screen was recreated.
     */
    private long mEndTime;

    //---------------------------------- TO SAVE STATE VALUE-----------------------------------------
    String Ch_22_MC_Q7,Ch_22_MC_AN71,Ch_22_MC_AN72, Ch_22_MC_AN73,Ch_22_MC_AN74;
    /**
     * Enabled-state snapshots, written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * The colour flags mirror what calculate painted, because onRestoreInstanceState repaints the
     * backgrounds from these flags only.
     */
    private boolean red1 = false;
    private boolean red2 = false;
    private boolean red3 = false;
    private boolean red4 = false;
    private boolean green1 = false;
    private boolean green2 = false;
    private boolean green3 = false;
    private boolean green4 = false;

    //---------------------------------- TO SAVE STATE VALUE-----------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1=(RadioButton)findViewById(R.id.rbtn1);        // RADIO BUTTON OBJECT
        rbtn2=(RadioButton)findViewById(R.id.rbtn2);
        rbtn3=(RadioButton)findViewById(R.id.rbtn3);
        rbtn4=(RadioButton)findViewById(R.id.rbtn4);
        ques=(TextView)findViewById(R.id.mc_ques1);           // MCQ QUESTION
        marks=(TextView)findViewById(R.id.marks);           // MCQ MARKS
        btnnext= (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and screen recording of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The chapter header and header image are only set when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {              // PORTRAIT MODE ONLY
            ch_header= (TextView) findViewById(R.id.ch_header);     // CHAPTER HEADER
            ch_header.setText(R.string.Chap_22);                    // CHAPTER HEADER
            header=findViewById(R.id.header);                      // IMAGE HEADER
            header.setBackgroundResource(R.color.ch22);            // IMAGE HEADER
        }
        btnexe= (Button) findViewById(R.id.exe);
        mTextViewCountDown =(TextView)findViewById( R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);           // MCQ MARKS

        // Copied from Ch_22_Start on every creation, so those static fields must already hold the
        // texts when this screen opens.
        Ch_22_MC_Q7= Ch_22_Start.ThChMC_Q7;
        Ch_22_MC_AN71= Ch_22_Start.ThChMC_AN71;
        Ch_22_MC_AN72= Ch_22_Start.ThChMC_AN72;
        Ch_22_MC_AN73= Ch_22_Start.ThChMC_AN73;
        Ch_22_MC_AN74= Ch_22_Start.ThChMC_AN74;

        ques.setText(Ch_22_MC_Q7);
        rbtn1.setText(Ch_22_MC_AN71);
        rbtn2.setText(Ch_22_MC_AN72);
        rbtn3.setText(Ch_22_MC_AN73);
        rbtn4.setText(Ch_22_MC_AN74);

        // Shows 02:00 immediately instead of waiting about a second for the first tick.
        updateCountDownText();

        //-----------------------------------to stop the timer when we click on the countdown
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown and clears mTimerRunning. No grading takes place.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // After recreation, startTimer is left to onRestoreInstanceState, which calls it only if
        // the saved state says the timer was running.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    public void calculate(){
        SharedPreferences scorep = getSharedPreferences("ThingsCh", 0);             // NAME OF THE SharedPreferences
        SharedPreferences.Editor editor = scorep.edit();
        // The key starts at 0. If no option is checked, for example on a timeout with no choice,
        // the score stays 0 and no option turns red.
        editor.putInt("Ch_22_MC_AN7",0);
        editor.apply();
        {
            // IF WRONG OR FALSE
            if(rbtn1.isChecked()){
                editor.putInt("Ch_22_MC_AN7", 0 );                                 // RED ANSWER
                rbtn1.setBackgroundColor(Color.RED);
                red1=true;
                editor.apply();
            }   if(rbtn2.isChecked()){        // IF WRONG OR FALSE
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch_22_MC_AN7", 0);                         // RED ANSWER
                red2=true;
                editor.apply();
            }
            // IF CORRECT OR TRUE
            if(rbtn3.isChecked()){
                editor.putInt("Ch_22_MC_AN7", 2);                         // IF CORRECT OR TRUE, SCORE 2 MARKS
                rbtn3.setBackgroundColor(Color.GREEN);
                editor.apply();
                green3=true;
            }
            if(rbtn4.isChecked()){
                // IF WRONG OR FALSE
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("Ch_22_MC_AN7", 0);                         // RED ANSWER
                editor.apply();
                red4=true;
            }
        }

        // To Reflect Changes----------------------------------------------
        int myscore = scorep.getInt("Ch_22_MC_AN7", 0);
        // The third option is always painted green to show the correct answer; a wrong choice
        // stays red next to it. green3 is set only if the third option was chosen.
        rbtn3.setBackgroundColor(Color.GREEN);
        // For example, choosing the third option shows "2  درجة", and any other outcome shows "0
        // درجة".
        marks.setText(Integer.toString(myscore)+"  درجة");
        //-------------------------------------------------------------
        // To Disable the Radio Buttons--------------------------------------

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled( false );
        rbtn4.setEnabled(false);

        //---------------------------------------------------------------------------
    }

    /**
     * Two-step button keyed on its label. A first tap grades, changes the label and cancels the
     * timer so onFinish does not grade again. When the label already equals "التالي", a tap opens
     * Ch_22_Mc_8. Saving the label keeps the current step across rotation.
     */
    public void next(View view){
        if("التالي".equals(btnnext.getText().toString()))
            startActivity(new Intent(this, Ch_22_Mc_8.class));
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Starts ThingExe over this screen without finishing it.
     */
    public void toexams(View view){
        startActivity(new Intent(this, ThingExe.class));
    }
    //---------------------- ABOUT COUNTERTIMER METHODS---------
    private void startTimer(){
        // Sets the deadline from the current time. For example, 30000 ms left at time T gives an
        // end time of T + 30000.
        mEndTime=System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;
        // A 1000 ms interval; each tick saves the remaining milliseconds and updates the label.
        mCountDownTimer =new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis=l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answer is graded automatically and the button is set to
                // its second step.
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText(){
        // For example, 61000 ms is 61 s, that is 1 minute and 1 second, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //---------------------- METHODS FOR SAVING STATE------------------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString( "mark",marks.getText().toString() );
        // The button label is saved under a key equal to the label text; restore reads the same
        // key.
        outState.putString( "التالي",btnnext.getText().toString() );

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean( "edit1",edit1 );
        outState.putBoolean( "edit2",edit2 );
        outState.putBoolean( "edit3",edit3 );
        outState.putBoolean( "edit4",edit4 );

        outState.putBoolean( "green1",green1 );
        outState.putBoolean( "green2",green2 );
        outState.putBoolean( "green3",green3 );
        outState.putBoolean( "green4",green4 );

        outState.putBoolean( "red1",red1 );
        outState.putBoolean( "red2",red2 );
        outState.putBoolean( "red3",red3 );
        outState.putBoolean( "red4",red4 );
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The last ticked value is displayed first. If the timer was running, the remaining time
        // is recalculated from the saved deadline (a deadline 15000 ms from now gives 15000 ms),
        // and startTimer then sets a new deadline.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText( savedInstanceState.getString( "mark" ) );
        btnnext.setText( savedInstanceState.getString( "التالي" ) );
        updateCountDownText();
        if(mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis= mEndTime-System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean( "edit1" );
        edit2=savedInstanceState.getBoolean( "edit2" );
        edit3=savedInstanceState.getBoolean( "edit3" );
        edit4=savedInstanceState.getBoolean( "edit4" );
        // Only the disabled state is reapplied. Buttons saved as enabled keep whatever the layout
        // gives them.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}

        green1= savedInstanceState.getBoolean( "green1" );
        green2= savedInstanceState.getBoolean( "green2" );
        green3= savedInstanceState.getBoolean( "green3" );
        green4= savedInstanceState.getBoolean( "green4" );

        red1= savedInstanceState.getBoolean( "red1" );
        red2= savedInstanceState.getBoolean( "red2" );
        red3= savedInstanceState.getBoolean( "red3" );
        red4= savedInstanceState.getBoolean( "red4" );

        // Colours come back solely from the saved flags, not from which option is checked.
        if(green1)
            rbtn1.setBackgroundColor( Color.GREEN );
        if(green2)
            rbtn2.setBackgroundColor( Color.GREEN );
        if(green3)
            rbtn3.setBackgroundColor( Color.GREEN );
        if(green4)
            rbtn4.setBackgroundColor( Color.GREEN );
        if(red1)
            rbtn1.setBackgroundColor( Color.RED );
        if(red2)
            rbtn2.setBackgroundColor( Color.RED );
        if(red3)
            rbtn3.setBackgroundColor( Color.RED );
        if(red4)
            rbtn4.setBackgroundColor( Color.RED );
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the old timer from ticking or grading after this screen is
        // destroyed. A rotated screen gets a fresh timer from onRestoreInstanceState.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
