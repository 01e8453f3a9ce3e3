/*
 * Runs the second timed true/false page, using the same layout and flow as the first. Questions
 * ThTF03 and ThTF04 go into ques_1 and ques_3 and are answered by rbtn1/rbtn2 and rbtn5/rbtn6.
 * calculate, reached from the first next tap or from the five-minute timer's onFinish, writes one
 * point per correct answer under the TF_3 and TF_4 keys of the shared "TreaExams" preferences. It
 * then shows the sum and locks and colours the chosen buttons. A later next tap opens
 * Nor_Tre_2020_Report. Clock, score text, button label and button flags are saved to the Bundle
 * and restored after recreation.
 */
package com.garrevex.english.literature.treasureisland.north.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;

import java.util.Locale;

public class Nor_Tre_2020_TF_2 extends AppCompatActivity {

    private TextView ch_header ;
    View header ;
    /**
     * 300000 ms, shown as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private Button btnnext , btnexe;
    private TextView marks ;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Read by onRestoreInstanceState to decide whether a new timer must be started after
     * recreation.
     */
    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, so time spent while the activity is recreated still counts against the
     * countdown.
     */
    private long mEndTime;

    private boolean edit1 , edit2 , edit3 , edit4 , edit5 , edit6 ;
    /**
     * Remember which buttons calculate painted, because onRestoreInstanceState repaints them from
     * these flags.
     */
    private boolean green1 , green2 , green3 , green4 , green5, green6 ;
    private boolean red1 , red2 , red3 , red4 , red5 ;
    private boolean red6 = false ;
    RadioButton rbtn1 , rbtn2 , rbtn3 , rbtn4 , rbtn5 , rbtn6 ;
    String q1 , q2 , q3 ;
    TextView ques_1 , ques_2 , ques_3 ;
    public static Dialog diol3 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false );

        ques_1 = findViewById( R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById( R.id.rbtn1);
        rbtn2 = findViewById( R.id.rbtn2);
        rbtn3 = findViewById( R.id.rbtn3);
        rbtn4 = findViewById( R.id.rbtn4);
        rbtn5 = findViewById( R.id.rbtn5);
        rbtn6 = findViewById( R.id.rbtn6);
        btnnext = findViewById( R.id.next);
        // Only the rbtn1/rbtn2 and rbtn5/rbtn6 pairs are used; the middle pair is disabled,
        // blanked and made invisible but keeps its space.
        rbtn3.setEnabled( false );
        rbtn4.setEnabled( false );

        rbtn3.setVisibility( View.INVISIBLE );
        rbtn4.setVisibility( View.INVISIBLE );

        rbtn3.setText( "" );
        rbtn4.setText( "" );



        btnexe = (Button) findViewById( R.id.exe);

        int orientation = this.getResources().getConfiguration().orientation;
        // Header text and colour are applied only in portrait; the landscape branch leaves
        // ch_header and header null.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
        }
        else
        {
            ch_header = findViewById( R.id.ch_header );
            ch_header.setText( R.string.Nor_Tre_EX2020 );

            header = findViewById( R.id.header);
            header.setBackgroundResource( R.color.EX2020 );

            ch_header.setTextColor( Color.WHITE );
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById( R.id.marks );

        q1 = Nor_Tre_2020_Start.ThTF03 ;
        q2 = Nor_Tre_2020_Start.ThTF04 ;

        ques_1.setText( q1 );
        // ques_3 carries the second question and ques_2 is not filled.
        ques_3.setText( q2 );

        // Displays the full 05:00 straight away rather than after the first one-second tick.
        updateCountDownText();

        // Tapping the clock stops the timer for good in this class. mTimerRunning becomes false,
        // so a later restore does not restart it.
        mTextViewCountDown.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        } );

        // With a saved state the timer is left to onRestoreInstanceState, which avoids two timers
        // writing mTimeLeftInMillis.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate () {

        // Both keys start at 0, so a question left unanswered counts nothing instead of an older
        // stored score.
        SharedPreferences pref = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt( "Nor_Tre_2020_TF_3" , 0);
        editor.putInt( "Nor_Tre_2020_TF_4" , 0);

        editor.apply();

        // First question on this page: rbtn1 scores 1 (green), rbtn2 scores 0 (red). Should both
        // be checked, the later write decides the key.
        if( rbtn1.isChecked() ) {

            editor.putInt( "Nor_Tre_2020_TF_3" , 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true ;
            editor.apply();
        }
        if( rbtn2.isChecked() ) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt( "Nor_Tre_2020_TF_3" , 0);
            red2 = true ;
            editor.apply();

        }
        // Second question: rbtn5 scores 1 (green), rbtn6 scores 0 (red).
        if( rbtn5.isChecked() ) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt( "Nor_Tre_2020_TF_4" , 1);
            editor.apply();
            green5 = true ;
        }
        if( rbtn6.isChecked() ) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt( "Nor_Tre_2020_TF_4" , 0);
            editor.apply();
            red6 = true ;
        }
        int test1 ;
        // apply() makes the values visible to these reads immediately. For example, rbtn1 and
        // rbtn5 checked gives 1 + 1 = 2.
        test1 = pref.getInt( "Nor_Tre_2020_TF_3" , 0 ) + pref.getInt( "Nor_Tre_2020_TF_4" , 0 );
        marks.setText( Integer.toString( test1 ) + "  درجة" );

        // Disabling all six buttons freezes the answers, and the save step records this.
        rbtn1.setEnabled( false );
        rbtn2.setEnabled( false );
        rbtn3.setEnabled( false );
        rbtn4.setEnabled( false );
        rbtn5.setEnabled( false );
        rbtn6.setEnabled( false );

    }

    public void next (View view) {
        // The first tap finds a different label, so it grades, stops the timer and sets this
        // label. Any tap after that moves on to the report.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent intent = new Intent(this, Nor_Tre_2020_Report.class);
            startActivity(intent);

        }
        else {
            // Stopping the timer right after grading prevents onFinish from grading again.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens Mock_Tre_2020; this activity is not finished.
     */
    public  void toexams (View view) {
        Intent intent = new Intent(this, Mock_Tre_2020.class);
        startActivity(intent);
    }

    private void startTimer() {
        // The deadline comes from whatever time remains, so a resumed timer keeps the original end
        // point.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks keep mTimeLeftInMillis and the clock text current for saving.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On time-out the page is graded as it stands and the label is switched, so the
                // next tap goes to the report.
                mTimerRunning = false;
                mTextViewCountDown .setText ("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }



    private void updateCountDownText() {
        // For 59999 ms, integer division gives 59 s, that is 0 minutes and 59 seconds, shown as
        // 00:59.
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
        // millisLeft may be up to a tick stale, so the exact deadline is saved too for a running
        // timer.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The key is the label literal itself and restore reads the same key; changing one without
        // the other breaks the restore.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken straight from the views at save time, since calculate changes
        // the views only.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1 );
        outState.putBoolean("edit2", edit2 );
        outState.putBoolean("edit3", edit3 );
        outState.putBoolean("edit4", edit4 );
        outState.putBoolean("edit5", edit5 );
        outState.putBoolean("edit6", edit6 );

        outState.putBoolean("green1", green1 );
        outState.putBoolean("green2", green2 );
        outState.putBoolean("green3", green3 );
        outState.putBoolean("green4", green4 );
        outState.putBoolean("green5", green5 );
        outState.putBoolean("green6", green6 );

        outState.putBoolean("red1", red1 );
        outState.putBoolean("red2", red2 );
        outState.putBoolean("red3", red3 );
        outState.putBoolean("red4", red4 );
        outState.putBoolean("red5", red5 );
        outState.putBoolean("red6", red6 );

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The last saved remaining time is shown even if the timer stays stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString( "mark" ) );
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the deadline. With 45000 ms left at save and 15000 ms
        // spent recreating, 30000 ms remain. A non-positive result finishes the new timer straight
        // away, which grades the page.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is restored. Enabled buttons keep their layout default, and rbtn3/rbtn4
        // are already disabled by onCreate.
        if (edit1 == false) rbtn1.setEnabled( false );
        if (edit2 == false) rbtn2.setEnabled( false );
        if (edit3 == false) rbtn3.setEnabled( false );
        if (edit4 == false) rbtn4.setEnabled( false );
        if (edit5 == false) rbtn5.setEnabled( false );
        if (edit6 == false) rbtn6.setEnabled( false );

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        if (green1 == true) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5 == true) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6 == true) rbtn6.setBackgroundColor(Color.GREEN);

        // These run after the green lines, so red wins for a button carrying both flags.
        if (red1 == true) rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true) rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true) rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true) rbtn4.setBackgroundColor(Color.RED);
        if (red5 == true) rbtn5.setBackgroundColor(Color.RED);
        if (red6 == true) rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps callbacks from reaching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
