/*
 * Presents the fourth timed multiple-choice question. onCreate loads the question and four option
 * texts from static strings in GEx_2012_Start and starts a four-minute countdown. The answer is
 * graded once, on the first press of the next button or when the countdown runs out. calculate
 * writes 2 or 0 to the "GCompreExams" preferences, colours the options, shows the score and
 * disables the choices. Pressing the button again, once it shows the label string, opens
 * GEx_2012_Mc_5. Timer, score text, button text, enabled states and colour flags are saved in the
 * Bundle and restored on recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class GEx_2012_Mc_4 extends AppCompatActivity {
    String EX2012_MC_Q4, EX2012_MC_AN41, EX2012_MC_AN42, EX2012_MC_AN43, EX2012_MC_AN44;
    /**
     * Enabled states of the options, used only to carry the lock through the instance Bundle.
     */
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Colour flags set while grading so that the backgrounds can be repainted after recreation.
     */
    private boolean green1, red1, green2, red2, green3, red3, green4, red4;
    private Button btnexe,btnnext;
    private TextView ch_header;
    /**
     * Static, so it is shared by all instances of this class; cancel closes the dialog from the
     * latest openDialog call.
     */
    public static Dialog diol;
    public static Dialog diolMC1;
    View header;

    /**
     * 240000 ms equals 4 minutes, displayed as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;
    TextView ques,marks;

    private CountDownTimer mCountDownTimer;

    /**
     * Kept in the saved state so that the countdown is restarted only if it was running.
     */
    private boolean mTimerRunning;

    /**
     * Updated on each tick; it begins at the full 4 minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time set in startTimer, used on restore to account for time spent away.
     */
    private long mEndTime;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
             btnnext=findViewById(R.id.next);

        // FLAG_SECURE prevents screenshots and blanks the recent-apps thumbnail.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        EX2012_MC_Q4=GEx_2012_Start.MC_Q4;
        EX2012_MC_AN41=GEx_2012_Start.MC_AN41;
        EX2012_MC_AN42=GEx_2012_Start.MC_AN42;
        EX2012_MC_AN43=GEx_2012_Start.MC_AN43;
        EX2012_MC_AN44=GEx_2012_Start.MC_AN44;


        ques.setText(EX2012_MC_Q4 );

        rbtn1.setText(EX2012_MC_AN41 );
        rbtn2.setText(EX2012_MC_AN42 );
        rbtn3.setText(EX2012_MC_AN43 );
        rbtn4.setText(EX2012_MC_AN44 );
        // Displays 04:00 before the timer's first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; onFinish then never fires, so
        // grading waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A recreated activity gets its timer from onRestoreInstanceState with the saved deadline,
        // so none is started here.
        if (savedInstanceState == null) {
            startTimer();

        }

    }



    /**
     * Only option 4 earns 2 points; options 1 to 3, or no choice, give 0. Example: with option 2
     * checked the key ends at 0, option 2 turns red, option 4 green, and marks shows "0" plus the
     * suffix.
     */
    public void calculate(){

        SharedPreferences pref = getSharedPreferences("GCompreExams", 0); // 0 - for private mode
        SharedPreferences.Editor editor = pref.edit();
        // Clears the key first so that an earlier run's score cannot remain when the answer is
        // wrong or missing.
        editor.putInt("2012_CMUCH_4",0);

        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("2012_CMUCH_4",0);
            rbtn1.setBackgroundColor(0xFFFF0000);
            red1=true;
            editor.apply();

        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(0xFFFF0000);
            editor.putInt("2012_CMUCH_4",0);
            red2=true;
            editor.apply();

        }

        if (rbtn3.isChecked()) {
            editor.putInt("2012_CMUCH_4",0);
            rbtn3.setBackgroundColor(0xFFFF0000);
            editor.apply();
            red3=true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(0xFF00FF00);
            editor.putInt("2012_CMUCH_4",2);
            editor.apply();
            green4=true;

        }



        // apply changes the in-memory preferences immediately, so this read returns the value just
        // put.
        int score = pref.getInt("2012_CMUCH_4",0);
        // Option 4 is painted green after the checks regardless of the choice, so the right answer
        // is always shown.
        rbtn4.setBackgroundColor(0xFF00FF00);
        green4=true;

        marks.setText( Integer.toString(score) + "  \u062f\u0631\u062c\u0629");


        // Disables the choices; their enabled states are saved in onSaveInstanceState, so the lock
        // survives recreation.
        rbtn1.setEnabled( false ) ;
        rbtn2.setEnabled( false ) ;
        rbtn3.setEnabled( false ) ;
        rbtn4.setEnabled( false ) ;


    }


    /**
     * If the button text is not the label, this press grades, stops the timer and sets the label.
     * If it already matches, GEx_2012_Mc_5 is opened. contentEquals compares against the
     * CharSequence that getText returns.
     */
    public void next(View v){
        if("\u0627\u0644\u062A\u0627\u0644\u064A".contentEquals(btnnext.getText())){
            Intent intent=new Intent(GEx_2012_Mc_4.this,GEx_2012_Mc_5.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");
            // The timer is null when a restore did not restart it.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    public void toexams(View view){
        GEx_2012_Mc_4.this.openDialog();
    }


    /**
     * mTimeLeftInMillis must already hold the remaining time. The deadline becomes now plus that
     * value, and the timer ticks every 1000 ms.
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
                // Same grading as a first button press, but the button is only relabelled; the
                // user still presses it to advance.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("\u0627\u0644\u062A\u0627\u0644\u064A");

            }
        }.start();


    }





    /**
     * Integer division truncates. Example: 61500 ms gives 61 s, which is 1 minute and 1 second,
     * shown as "01:01". Anything under 1000 ms shows "00:00".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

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
        outState.putString( "mark", marks.getText().toString() );

        // The key under which the button text is stored is the label string itself.
        outState.putString("\u0627\u0644\u062A\u0627\u0644\u064A", btnnext.getText().toString() );



        // Enabled states are taken from the views at save time.
        edit1 = rbtn1.isEnabled() ;
        edit2 = rbtn2.isEnabled() ;
        edit3 = rbtn3.isEnabled() ;
        edit4 = rbtn4.isEnabled() ;
        outState.putBoolean( "edit1" , edit1 );
        outState.putBoolean( "edit2" , edit2 );
        outState.putBoolean( "edit3" , edit3 );
        outState.putBoolean( "edit4" , edit4 );

        outState.putBoolean( "green1" , green1 );
        outState.putBoolean( "green2" , green2 );
        outState.putBoolean( "green3" , green3 );
        outState.putBoolean( "green4" , green4 );

        outState.putBoolean( "red1" , red1 );
        outState.putBoolean( "red2" , red2 );
        outState.putBoolean( "red3" , red3 );
        outState.putBoolean( "red4" , red4 );


    }

    /**
     * Called after onCreate, so the views and question texts are already in place.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText( savedInstanceState.getString( "mark" ) );
        btnnext.setText( savedInstanceState.getString( "\u0627\u0644\u062A\u0627\u0644\u064A" ) );

        // Displays the saved time; if the timer restarts, its next tick replaces this.
        updateCountDownText();

        // Example: 60000 ms remained at save time and 10 s elapsed before restore, so the timer
        // restarts with about 50000 ms. A timer that was stopped keeps the saved value and stays
        // stopped.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean( "edit1" ) ;
        edit2 = savedInstanceState.getBoolean( "edit2" ) ;
        edit3 = savedInstanceState.getBoolean( "edit3" ) ;
        edit4 = savedInstanceState.getBoolean( "edit4" ) ;

        // Only saved false values are applied; options saved as enabled keep their inflated state.
        if (!edit1) {
            rbtn1.setEnabled( false ) ;
        }
        if (!edit2) {
            rbtn2.setEnabled( false ) ;
        }
        if (!edit3) {
            rbtn3.setEnabled( false ) ;
        }
        if (!edit4) {
            rbtn4.setEnabled( false ) ;
        }

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        if (green1) {
            rbtn1.setBackgroundColor(0xFF00FF00);
        }

        if (green2) {
            rbtn2.setBackgroundColor(0xFF00FF00);
        }

        if (green3) {
            rbtn3.setBackgroundColor(0xFF00FF00);
        }

        if (green4) {
            rbtn4.setBackgroundColor(0xFF00FF00);
        }


        // Red runs after green, so red wins where both flags are set for the same option.
        if (red1) {
            rbtn1.setBackgroundColor(0xFFFF0000);
        }

        if (red2) {
            rbtn2.setBackgroundColor(0xFFFF0000);
        }

        if (red3) {
            rbtn3.setBackgroundColor(0xFFFF0000);
        }

        if (red4) {
            rbtn4.setBackgroundColor(0xFFFF0000);
        }

    }


    /**
     * Stores the dialog in the static field so that cancel can dismiss it; toexams calls this.
     */
    public void openDialog() {

        diol=new Dialog(GEx_2012_Mc_4.this);
        diol.setContentView(R.layout.gpassage_2012);
        diol.show();

    }

    /**
     * Requires openDialog to have been called first.
     */
    public void cancel(View view) {

        diol.cancel();

    }


    /**
     * Cancelling here keeps onFinish from running calculate after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
