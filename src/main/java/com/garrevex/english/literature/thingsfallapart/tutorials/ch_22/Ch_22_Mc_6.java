/*
 * Shows one timed multiple-choice question for chapter 22, taking the question and four option
 * texts from static fields of Ch_22_Start. A two-minute CountDownTimer starts on first creation.
 * Grading runs on the first tap of the next button or when the timer finishes, and writes 2 or 0
 * into the "ThingsCh" preferences under "Ch_22_MC_AN6". Grading colours the options, shows the
 * score and disables the answers, and the next button's label then changes so that a second tap
 * opens Ch_22_Mc_7. The timer, score text, button label, enabled flags and colour flags are
 * carried across recreation through the instance-state Bundle.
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

public class Ch_22_Mc_6 extends AppCompatActivity {
      private Button btnnext, btnexe;

    private TextView ch_header;
    View header; public static Dialog diolMC1;

    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;               // RADIO BUTTON OBJECT
    TextView ques,marks;   // TEXTVIEW OBJECT
    // ABOUT COUNTDOWN
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Starts at the full 120000 ms, shown as 02:00, and onTick overwrites it every second. It is
     * saved so a recreated screen resumes from the time that was left. The forward use of
     * START_TIME_IN_MILLIS compiles because it is a compile-time constant.
     */
    private long mTimeLeftInMillis =START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline set by startTimer. On restore the remaining time is worked out from it
     * rather than from the last tick, so time that passes during recreation still counts.
     */
    private long mEndTime;

    //---------------------------------- TO SAVE STATE VALUE-----------------------------------------
    String Ch_22_MC_Q6,Ch_22_MC_AN61,Ch_22_MC_AN62, Ch_22_MC_AN63,Ch_22_MC_AN64;
    /**
     * Snapshots of the radio buttons' enabled state. They are filled only in onSaveInstanceState
     * and read back in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * The red and green flags record which backgrounds calculate painted, because
     * onRestoreInstanceState repaints the options from these flags alone.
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
        // FLAG_SECURE keeps the question out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are looked up and styled only when the screen is not in landscape.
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

        // The texts are read from Ch_22_Start on every creation, so those static fields must be
        // filled before this screen opens.
        Ch_22_MC_Q6= Ch_22_Start.ThChMC_Q6;
        Ch_22_MC_AN61= Ch_22_Start.ThChMC_AN61;
        Ch_22_MC_AN62= Ch_22_Start.ThChMC_AN62;
        Ch_22_MC_AN63= Ch_22_Start.ThChMC_AN63;
        Ch_22_MC_AN64= Ch_22_Start.ThChMC_AN64;

        ques.setText(Ch_22_MC_Q6);
        rbtn1.setText(Ch_22_MC_AN61);
        rbtn2.setText(Ch_22_MC_AN62);
        rbtn3.setText(Ch_22_MC_AN63);
        rbtn4.setText(Ch_22_MC_AN64);

        // Shows the starting value, 02:00, at once, before the first tick arrives about a second
        // later.
        updateCountDownText();

        //-----------------------------------to stop the timer when we click on the countdown
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only cancels the timer. Nothing is graded and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                      mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here. onRestoreInstanceState restarts it only if
        // it was running, so a stopped or finished timer stays stopped.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    public void calculate(){
        SharedPreferences scorep = getSharedPreferences("ThingsCh", 0);             // NAME OF THE SharedPreferences
        SharedPreferences.Editor editor = scorep.edit();
        // The key is reset to 0 first. A run with no option checked, such as a timeout before any
        // choice, therefore stores and shows 0 and paints nothing red.
        editor.putInt("Ch_22_MC_AN6",0);
        editor.apply();
        {
            // Each option is tested separately. Only the first option earns 2 and the others write
            // 0. Each branch also sets its colour flag so the colour survives recreation.
            if(rbtn1.isChecked()){
                // IF CORRECT OR TRUE
                editor.putInt("Ch_22_MC_AN6", 2 );                                 // IF CORRECT OR TRUE, SCORE 2 MARKS
                rbtn1.setBackgroundColor(Color.GREEN);
                green1=true;
                editor.apply();
            }if(rbtn2.isChecked()){                                         // FOR WRONG ANSWER
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch_22_MC_AN6", 0);                         // RED ANSWER
                red2=true;
                editor.apply();
            }
            // IF WRONG OR FALSE
            if(rbtn3.isChecked()){
                editor.putInt("Ch_22_MC_AN6", 0);                         // RED ANSWER
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3=true;
            }
            if(rbtn4.isChecked()){
                // IF WRONG OR FALSE
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("Ch_22_MC_AN6", 0);                         // RED ANSWER
                editor.apply();
                red4=true;
            }
        }

        // To Reflect Changes----------------------------------------------
        int myscore = scorep.getInt("Ch_22_MC_AN6", 0);
        // The first option is painted green whatever was chosen, which reveals the right answer; a
        // wrong pick stays red beside it. green1 is set only when the first option was the one
        // chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        // For example, a correct answer shows "2  درجة" and any other outcome shows "0  درجة".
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
     * The button works in two steps, keyed on its label. The first tap grades, relabels the button
     * and cancels the timer so onFinish cannot grade a second time. Once the label equals
     * "التالي", a tap opens Ch_22_Mc_7. The label is saved and restored, so the current step
     * survives rotation.
     */
    public void next(View view){
        if("التالي".equals(btnnext.getText().toString()))
            startActivity(new Intent(this, Ch_22_Mc_7.class));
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
     * Opens ThingExe on top of this screen without finishing it.
     */
    public void toexams(View view){
        startActivity(new Intent(this, ThingExe.class));
    }
    //---------------------- ABOUT COUNTERTIMER METHODS---------
    private void startTimer(){
        // Records the deadline before starting. For example, 120000 ms left at clock time T gives
        // an end time of T + 120000.
        mEndTime=System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning=true;
        // Ticks every 1000 ms. Each tick stores the remaining milliseconds and refreshes the
        // label.
        mCountDownTimer =new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis=l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    private void updateCountDownText(){
        // Whole seconds are split into minutes and seconds. For example, 95500 ms gives 95 s,
        // shown as "01:35".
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
        // The button label is stored under a key that is the label text itself, and
        // onRestoreInstanceState reads that same key.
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
        // The last ticked value is shown first. If the timer was running, the remaining time is
        // worked out from the saved deadline: a deadline 40000 ms after now gives 40000 ms, and
        // startTimer then sets a fresh deadline from that.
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
        // Only disabling is restored. Buttons saved as enabled are left as the layout makes them.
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

        // Backgrounds are repainted only from the saved flags, not from the buttons' checked
        // state.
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
            // Cancelling here stops the old timer from ticking or grading against a destroyed
            // screen. After rotation, onRestoreInstanceState starts a new one.
            if (mCountDownTimer != null) {
                  mCountDownTimer.cancel();
            }
            super.onDestroy();
      }
}
