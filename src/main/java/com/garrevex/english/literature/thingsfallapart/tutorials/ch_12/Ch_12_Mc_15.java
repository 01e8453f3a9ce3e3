/*
 * Shows one multiple-choice question for chapter 12 with four radio options and a two-minute
 * countdown. The question and answer texts are read from static fields of Ch_12_Start. The answer
 * is graded either when the next button is pressed while it does not yet carry its post-grading
 * label, or when the countdown ends. Both paths call calculate, which stores the mark in the
 * "ThingsCh" preferences, colours the options and disables them. After grading, the same button
 * opens the next question. The timer, mark text, button label, enabled states and colour flags go
 * into the instance-state bundle and are re-applied after recreation, such as a rotation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_12;

import android.app.Dialog;
import android.content.Context;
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

public class Ch_12_Mc_15 extends AppCompatActivity {

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private Button btnexe;

    /**
     * Two minutes. With the format in updateCountDownText this first shows as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;
    /**
     * True while a CountDownTimer is counting. It is saved so onRestoreInstanceState knows whether
     * to start a fresh timer.
     */
    private boolean mTimerRunning;

    /**
     * Starts at the full duration and is overwritten on every tick, so it holds the remaining time
     * the counter displays.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline (currentTimeMillis plus remaining time) set in startTimer. After
     * recreation it lets time spent during the restart still count.
     */
    private long mEndTime;
    View header;
    private TextView ch_header;

    //questions and answers
    String Ch_12_MC_Q15;
    String Ch_12_MC_AN151;
    String Ch_12_MC_AN152;
    String Ch_12_MC_AN153;
    String Ch_12_MC_AN154;

    private Button btnnext;
    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    /**
     * Enabled state of each option. It is captured only when saving state and is false for all
     * four once calculate has run.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Set by calculate when an option gets a green or red background. They are read back after
     * recreation to repaint backgrounds, which the new views do not keep.
     */
    private boolean green1,green2,green3;
    private boolean green4 = false;
    private boolean red1,red2,red3;
    private boolean red4 = false;

    /**
     * Builds the screen, fills the texts and starts the timer only on a fresh launch. The timer,
     * mark and locks of a recreated screen are handled by onRestoreInstanceState.
     */
    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView(R.layout.multi );
        rbtn1 = findViewById ( R.id.rbtn1 );
        rbtn2 = findViewById ( R.id.rbtn2 );
        rbtn3 = findViewById ( R.id.rbtn3 );
        rbtn4 = findViewById ( R.id.rbtn4 );

        ques = findViewById ( R.id.mc_ques1 );
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //disable screenshot
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        //Landscape mood check
        if ( getResources().
                getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
        {
            // The header views are looked up and styled only when the orientation is not
            // landscape. In landscape, ch_header and header stay null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById( R.id.header );
            header.setBackgroundResource( R.color.ch12 );
        }
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById ( R.id.marks );


        //getting questions from previous
        Ch_12_MC_Q15 = Ch_12_Start.ThChMC_Q15;
        // The texts are read once, at creation, so whatever Ch_12_Start holds at that moment is
        // what the screen shows.
        Ch_12_MC_AN151 = Ch_12_Start.ThChMC_AN151;
        Ch_12_MC_AN152 = Ch_12_Start.ThChMC_AN152;
        Ch_12_MC_AN153 = Ch_12_Start.ThChMC_AN153;
        Ch_12_MC_AN154 = Ch_12_Start.ThChMC_AN154;


        //setting questions and every thing
        ques.setText(Ch_12_MC_Q15);
        rbtn1.setText(Ch_12_MC_AN151);
        rbtn2.setText(Ch_12_MC_AN152);
        rbtn3.setText(Ch_12_MC_AN153);
        rbtn4.setText(Ch_12_MC_AN154);

        // Fills the counter label from mTimeLeftInMillis right away, before any tick.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. The options stay answerable,
        // and grading then happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v ) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        } );
        // On recreation this is skipped. onRestoreInstanceState restarts the timer with the
        // remaining time instead.
        if ( savedInstanceState == null ) {
            startTimer();
        }
    }


    //Calculation of Marks function
    public void calculate () {

        // The key is first reset to 0, then each checked option overwrites it. Only the fourth
        // option writes 2, so the mark is 2 for that choice and 0 for any other choice or none.
        // For example, option 2 checked leaves 0 and paints option 2 red.
        SharedPreferences sharedPreferences = getSharedPreferences ( "ThingsCh", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = sharedPreferences.edit ();

        editor.putInt( "Ch_12_MC_AN15", 0 );
        editor.apply ();
        if ( rbtn1.isChecked() )
        {
            editor.putInt( "Ch_12_MC_AN15", 0 );
            rbtn1.setBackgroundColor( Color.RED );
            red1 =true;
            editor.apply ();
        }
        if ( rbtn2.isChecked() )
        {
            rbtn2.setBackgroundColor( Color.RED );
            editor.putInt( "Ch_12_MC_AN15", 0 );
            red2=true;
            editor.apply ();
        }
        if ( rbtn3.isChecked() )
        {
            editor.putInt( "Ch_12_MC_AN15", 0 );
            rbtn3.setBackgroundColor( Color.RED );
            editor.apply ();
            red3=true;
        }
        if ( rbtn4.isChecked() )
        {
            rbtn4.setBackgroundColor( Color.GREEN );
            editor.putInt( "Ch_12_MC_AN15", 2 );
            editor.apply ();
            green4=true;
        }
        // Reading back straight after apply works because apply updates the in-memory preferences
        // at once and writes to disk in the background.
        int count = sharedPreferences.getInt( "Ch_12_MC_AN15",0 );
        // The fourth option is painted green whatever was chosen, so a wrong pick shows red beside
        // the green scoring option.
        rbtn4.setBackgroundColor( Color.GREEN );
        marks.setText( Integer.toString(count)+"  درجة" );
        // Locking all options prevents a second answer after grading. The instance-state methods
        // save and re-apply these locks.
        rbtn1.setEnabled( false );
        rbtn2.setEnabled( false );
        rbtn3.setEnabled( false );
        rbtn4.setEnabled( false );
    }


    //To next question
    public void next ( View view ) {

        // The button label doubles as state. Before grading, a press runs calculate. After
        // grading, when the label was set below or by onFinish, a press opens Ch_12_Mc_16. The
        // comparison uses the exact label text, so it must match both places that set it.
        if ( "التالي".equals ( btnnext.getText().toString () ) ) {
            startActivity ( new Intent ( this , Ch_12_Mc_16.class ) );
        }
        else {
            calculate ();
            btnnext.setText( "التالي" );
            // Cancelling here keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    //To exercises or exe or solutions
    public void toexams ( View view ) {
        startActivity ( new Intent (Ch_12_Mc_15.this , ThingExe.class ) );
    }

    //CountDownTimer
    private void startTimer () {
        // The deadline is recorded before starting so a later restore can compute the remaining
        // time as mEndTime minus now.
        mEndTime = System.currentTimeMillis () + mTimeLeftInMillis;

        // Ticks every 1000 ms. Each tick stores the remaining time and redraws the counter.
        mCountDownTimer = new CountDownTimer ( mTimeLeftInMillis, 1000 ) {
            @Override
            public void onTick ( long millisUntilFinished ) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText ();
            }

            @Override
            public void onFinish () {
                // When time runs out the answer is graded as it stands, giving 0 if nothing is
                // checked. The button switches label so the next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText ( "Time Over" );
                calculate ();
                btnnext.setText ( "التالي" );
            }
        }.start ();

        mTimerRunning = true;
    }


    //CountDownTimer
    private void updateCountDownText () {
        // Integer division drops partial seconds. For example, 75500 ms becomes 75 s, which is 1
        // minute and 15 seconds, shown as 01:15.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format ( Locale.getDefault (), "%02d:%02d", minutes, seconds );

        mTextViewCountDown.setText ( timeLeftFormatted );
    }

    //CountDownTimer
    @Override
    protected void onSaveInstanceState ( Bundle outState ) {
        // The button text is saved under a key equal to the post-grading label. The mark is saved
        // as its displayed text.
        super.onSaveInstanceState ( outState );
        outState.putLong ( "millisLeft", mTimeLeftInMillis );
        outState.putBoolean ( "timerRunning", mTimerRunning );
        outState.putLong ( "endTime", mEndTime );
        outState.putString ( "mark", marks.getText ().toString () );
        outState.putString ( "التالي", btnnext.getText ().toString () );
        // Enabled states are read from the views at this point because calculate disables the
        // views without updating these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean ( "edit1",edit1 );
        outState.putBoolean ( "edit2",edit2 );
        outState.putBoolean ( "edit3",edit3 );
        outState.putBoolean ( "edit4",edit4 );
        outState.putBoolean ( "green1",green1 );
        outState.putBoolean ( "green2",green2 );
        outState.putBoolean ( "green3",green3 );
        outState.putBoolean ( "green4",green4 );
        outState.putBoolean ( "red1",red1 );
        outState.putBoolean ( "red2",red2 );
        outState.putBoolean ( "red3",red3 );
        outState.putBoolean ( "red4",red4 );
    }

    //CountDownTimer
    @Override
    protected void onRestoreInstanceState ( Bundle savedInstanceState ) {
        super.onRestoreInstanceState ( savedInstanceState );
        // The saved remaining time is applied first, so the counter shows it even if the timer was
        // stopped.
        mTimeLeftInMillis = savedInstanceState.getLong ( "millisLeft" );
        mTimerRunning = savedInstanceState.getBoolean ( "timerRunning" );
        marks.setText ( savedInstanceState.getString ( "mark" ) );
        btnnext.setText ( savedInstanceState.getString ( "التالي" ) );
        updateCountDownText ();

        // For a running timer, the remaining time is recomputed from the deadline. For example,
        // 60000 ms left at save and a 2000 ms restart give 58000 ms, shown as 00:58. startTimer
        // then sets a new deadline from that value.
        if ( mTimerRunning ) {
            mEndTime = savedInstanceState.getLong ( "endTime" );
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis ();
            startTimer ();
        }
        edit1 = savedInstanceState.getBoolean ( "edit1" );
        edit2 = savedInstanceState.getBoolean ( "edit2" );
        edit3 = savedInstanceState.getBoolean ( "edit3" );
        edit4 = savedInstanceState.getBoolean ( "edit4" );
        // Recreated views start enabled, so only the locked ones need switching off.
        if ( !edit1 )
            rbtn1.setEnabled ( false );
        if ( !edit2 )
            rbtn2.setEnabled ( false );
        if ( !edit3 )
            rbtn3.setEnabled ( false );
        if ( !edit4 )
            rbtn4.setEnabled ( false );

        green1 = savedInstanceState.getBoolean ( "green1" );
        green2 = savedInstanceState.getBoolean ( "green2" );
        green3 = savedInstanceState.getBoolean ( "green3" );
        green4 = savedInstanceState.getBoolean ( "green4" );
        red1 =savedInstanceState.getBoolean ( "red1" );
        red2 =savedInstanceState.getBoolean ( "red2" );
        red3 =savedInstanceState.getBoolean ( "red3" );
        red4 =savedInstanceState.getBoolean ( "red4" );



        // The red checks run after the green ones, so if both flags were set for one option, red
        // wins.
        if ( green1 )
            rbtn1.setBackgroundColor ( Color.GREEN );
        if ( green2 )
            rbtn2.setBackgroundColor ( Color.GREEN );
        if ( green3 )
            rbtn3.setBackgroundColor ( Color.GREEN );
        if ( green4 )
            rbtn4.setBackgroundColor ( Color.GREEN );
        if ( red1 )
            rbtn1.setBackgroundColor ( Color.RED );
        if ( red2 )
            rbtn2.setBackgroundColor ( Color.RED );
        if ( red3 )
            rbtn3.setBackgroundColor ( Color.RED );
        if ( red4 )
            rbtn4.setBackgroundColor ( Color.RED );

    }

    /**
     * Cancelling stops ticks from updating views, and stops onFinish from grading, after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
