/*
 * Presents one chapter 12 multiple-choice question whose question and four answer texts come from
 * static fields of Ch_12_Start, under a two-minute countdown. A press on the next button before
 * grading, or the end of the countdown, runs calculate. calculate writes 2 or 0 to the "ThingsCh"
 * preferences, colours and locks the options, and shows the mark. Once graded, the button label
 * changes and the next press opens Ch_12_Mc_17. Across recreation, the timer deadline, mark,
 * label, lock states and colour flags travel through the saved-state bundle.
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

public class Ch_12_Mc_16 extends AppCompatActivity {

    public static Dialog diolMC1;

    private TextView mTextViewCountDown;
    private Button btnexe;

    /**
     * 120000 ms, which updateCountDownText first displays as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private CountDownTimer mCountDownTimer;
    /**
     * Tells onRestoreInstanceState whether a countdown must be resumed.
     */
    private boolean mTimerRunning;

    /**
     * Holds the remaining time. Every tick overwrites it, and the counter is drawn from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock milliseconds, so time that passes while the activity is
     * rebuilt is still deducted.
     */
    private long mEndTime;

    View header;
    private TextView ch_header;

    //questions and answers
    String Ch_12_MC_Q16;
    String Ch_12_MC_AN161;
    String Ch_12_MC_AN162;
    String Ch_12_MC_AN163;
    String Ch_12_MC_AN164;

   private Button btnnext;
    TextView marks;
    TextView ques;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    /**
     * Snapshot of each option's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Record which options calculate coloured. Recreated views lose their backgrounds, so these
     * flags drive the repaint.
     */
    private boolean green1,green2,green3;
    private boolean green4 = false;
    private boolean red1,red2,red3;
    private boolean red4 = false;

    /**
     * A fresh launch starts the timer here. A recreated one leaves the timer, mark and locks to
     * onRestoreInstanceState.
     */
    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView(R.layout.multi );
        rbtn1 = findViewById ( R.id.rbtn1 );
        rbtn2 = findViewById ( R.id.rbtn2 );
        rbtn3 = findViewById ( R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        //disable screenshot
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        //Landscape mood check
        if ( getResources().
                getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
        {
            // Only non-landscape layouts get the chapter title and header colour. In landscape
            // these fields remain null.
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_12);
            header = findViewById( R.id.header );
            header.setBackgroundResource( R.color.ch12 );
        }
        btnexe = findViewById(R.id.exe);



        mTextViewCountDown = findViewById(R.id.txtcounter);



        marks = findViewById ( R.id.marks );


        //getting questions from previous
        Ch_12_MC_Q16 = Ch_12_Start.ThChMC_Q16;
        // Copied once at creation from Ch_12_Start, so later changes to those fields do not reach
        // this screen.
        Ch_12_MC_AN161 = Ch_12_Start.ThChMC_AN161;
        Ch_12_MC_AN162 = Ch_12_Start.ThChMC_AN162;
        Ch_12_MC_AN163 = Ch_12_Start.ThChMC_AN163;
        Ch_12_MC_AN164 = Ch_12_Start.ThChMC_AN164;


        //setting questions and every thing
        ques.setText(Ch_12_MC_Q16);
        rbtn1.setText(Ch_12_MC_AN161);
        rbtn2.setText(Ch_12_MC_AN162);
        rbtn3.setText(Ch_12_MC_AN163);
        rbtn4.setText(Ch_12_MC_AN164);

        // Draws the starting value immediately instead of waiting for the first tick.
        updateCountDownText();
        // A tap on the counter halts the countdown but does not grade. The next button remains the
        // only way to grade afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v ) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        } );
        // Restored instances skip this because onRestoreInstanceState resumes the timer itself.
        if ( savedInstanceState == null ) {
            startTimer();
        }
    }


    //Calculation of Marks function
    public void calculate () {

        // Grading writes 0 first, then each checked option replaces it. Only the first option
        // stores 2, so the first option gives 2 and any other choice, or none, gives 0.
        SharedPreferences sharedPreferences = getSharedPreferences ( "ThingsCh", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = sharedPreferences.edit ();

        editor.putInt( "Ch_12_MC_AN16", 0 );
        editor.apply ();
        // For example, option 3 checked stores 0, paints option 3 red and sets red3.
        if ( rbtn1.isChecked() )
        {
            editor.putInt( "Ch_12_MC_AN16", 2 );
            rbtn1.setBackgroundColor( Color.GREEN );
            green1=true;
            editor.apply ();
        }
        if ( rbtn2.isChecked() )
        {
            rbtn2.setBackgroundColor( Color.RED );
            editor.putInt( "Ch_12_MC_AN16", 0 );
            red2=true;
            editor.apply ();
        }
        if ( rbtn3.isChecked() )
        {
            editor.putInt( "Ch_12_MC_AN16", 0 );
            rbtn3.setBackgroundColor( Color.RED );
            editor.apply ();
            red3=true;
        }
        if ( rbtn4.isChecked() )
        {
            rbtn4.setBackgroundColor( Color.RED );
            editor.putInt( "Ch_12_MC_AN16", 0 );
            editor.apply ();
            red4=true;
        }
        // The value just applied is visible at once because apply changes the in-memory map before
        // its background disk write.
        int count = sharedPreferences.getInt( "Ch_12_MC_AN16",0 );
        // The first option is always painted green after grading, showing the scoring answer
        // beside a red wrong choice.
        rbtn1.setBackgroundColor( Color.GREEN );
        marks.setText( Integer.toString(count)+"  درجة" );
        // Locking every option blocks re-answering. The locks are saved and restored with the
        // instance state.
        rbtn1.setEnabled( false );
        rbtn2.setEnabled( false );
        rbtn3.setEnabled( false );
        rbtn4.setEnabled( false );
    }


    //To next question
    public void next ( View view ) {

        // The exact post-grading label decides the action: a match opens Ch_12_Mc_17, anything
        // else grades first. Both places that set the label must use this same text.
        if ( "التالي".equals ( btnnext.getText().toString () ) ) {
            startActivity ( new Intent ( this , Ch_12_Mc_17.class ) );
        }
        else {
            calculate ();
            btnnext.setText( "التالي" );
            // Without this cancel, onFinish could later run calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    //To exercises or exe or solutions
    public void toexams ( View view ) {
        startActivity ( new Intent ( Ch_12_Mc_16.this , ThingExe.class ) );
    }

    //CountDownTimer
    private void startTimer () {
        // Deadline first, so mEndTime always matches the timer that is about to run.
        mEndTime = System.currentTimeMillis () + mTimeLeftInMillis;

        // One-second interval. Each tick refreshes mTimeLeftInMillis and the display.
        mCountDownTimer = new CountDownTimer ( mTimeLeftInMillis, 1000 ) {
            @Override
            public void onTick ( long millisUntilFinished ) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText ();
            }

            @Override
            public void onFinish () {
                // At expiry the current selection is graded, which gives 0 with nothing checked.
                // The label switch lets the next press advance.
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
        // Whole seconds only. For example, 9999 ms becomes 9 s, shown as 00:09.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // Two-digit minutes and seconds, formatted with the device's default locale.
        String timeLeftFormatted = String.format ( Locale.getDefault (), "%02d:%02d", minutes, seconds );

        mTextViewCountDown.setText ( timeLeftFormatted );
    }

    //CountDownTimer
    @Override
    protected void onSaveInstanceState ( Bundle outState ) {
        // The button text is stored under a key equal to the post-grading label, and the mark as
        // its shown text.
        super.onSaveInstanceState ( outState );
        outState.putLong ( "millisLeft", mTimeLeftInMillis );
        outState.putBoolean ( "timerRunning", mTimerRunning );
        outState.putLong ( "endTime", mEndTime );
        outState.putString ( "mark", marks.getText ().toString () );
        outState.putString ( "التالي", btnnext.getText ().toString () );
        // Enabled states are taken from the views because calculate locks the views, not these
        // fields.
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
        // The saved remaining time is shown first, which is all that is needed when the timer had
        // been stopped.
        mTimeLeftInMillis = savedInstanceState.getLong ( "millisLeft" );
        mTimerRunning = savedInstanceState.getBoolean ( "timerRunning" );
        marks.setText ( savedInstanceState.getString ( "mark" ) );
        btnnext.setText ( savedInstanceState.getString ( "التالي" ) );
        updateCountDownText ();

        // A running timer resumes from the deadline. For example, a deadline 30000 ms ahead at
        // save and 1500 ms spent rebuilding give 28500 ms, shown as 00:28.
        if ( mTimerRunning ) {
            mEndTime = savedInstanceState.getLong ( "endTime" );
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis ();
            startTimer ();
        }
        edit1 = savedInstanceState.getBoolean ( "edit1" );
        edit2 = savedInstanceState.getBoolean ( "edit2" );
        edit3 = savedInstanceState.getBoolean ( "edit3" );
        edit4 = savedInstanceState.getBoolean ( "edit4" );
        // Only disabled options need action, since fresh views are enabled.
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



        // Green is applied before red, so an option flagged both ways ends up red.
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

    @Override
    protected void onDestroy() {
        // Cancelling prevents ticks and a late onFinish from touching this destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
