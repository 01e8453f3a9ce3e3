/*
 * Shows one chapter-13 multiple-choice question with four radio answers and a two-minute
 * countdown, grades it once, then moves on to Ch_13_Mc_6. The question and answer texts are copied
 * from static fields of Ch_13_Start when the activity is created. Grading runs in calculate(),
 * reached either from the first press of the next button or from the timer's onFinish. It stores
 * the score under "Ch_13_MC_AN5" in the "ThingsCh" preferences, colours the choices and disables
 * them. The button's label also serves as state, and the timer, label, mark text and per-choice
 * flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_13;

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

public class Ch_13_Mc_5 extends AppCompatActivity {

    public static Dialog diolMC1;
    private Button btnnext;
    TextView marks;
    private TextView ch_header;
    private Button btnexe;
    TextView ques;
    /**
     * Two minutes: updateCountDownText turns 120000 ms into 120 s, that is 2 min 0 s, so the
     * counter starts at 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Colour flags set by calculate() and saved in the bundle, so onRestoreInstanceState can
     * repaint the choices after recreation.
     */
    private boolean red1,red2,red3;
    private boolean green1,green2,green3;
    View header;
    /**
     * Wall-clock deadline fixed when the timer starts; after recreation the remaining time is
     * worked out from it, so time spent rebuilding the activity still counts.
     */
    private long mEndTime;
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4;
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Remaining time, refreshed on every one-second tick and used both to draw the counter and to
     * size the next CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean red4=false;
    private boolean green4=false;

    String Ch_13_MC_Q5;
    String Ch_13_MC_AN51,Ch_13_MC_AN52,Ch_13_MC_AN53,Ch_13_MC_AN54;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.multi);

        rbtn1 = (RadioButton) findViewById (R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById (R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById (R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById (R.id.rbtn4);

        ques = (TextView) findViewById (R.id.mc_ques1);
        marks = (TextView) findViewById (R.id.marks);

        btnnext = (Button) findViewById (R.id.next);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow ().setFlags (WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are looked up and styled only when the device is not in landscape.
        if (getResources ().getConfiguration ().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_13);

            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }

        btnexe = (Button) findViewById (R.id.exe);

        mTextViewCountDown = (TextView) findViewById (R.id.txtcounter);
        marks = (TextView) findViewById (R.id.marks);


        // The texts are copied once here, so later changes to the Ch_13_Start fields do not reach
        // this screen.
        Ch_13_MC_Q5= Ch_13_Start.ThChMC_Q5;
        Ch_13_MC_AN51= Ch_13_Start.ThChMC_AN51;
        Ch_13_MC_AN52= Ch_13_Start.ThChMC_AN52;
        Ch_13_MC_AN53= Ch_13_Start.ThChMC_AN53;
        Ch_13_MC_AN54= Ch_13_Start.ThChMC_AN54;

        ques.setText (Ch_13_MC_Q5);
        rbtn1.setText (Ch_13_MC_AN51);
        rbtn2.setText (Ch_13_MC_AN52);
        rbtn3.setText (Ch_13_MC_AN53);
        rbtn4.setText (Ch_13_MC_AN54);

        updateCountDownText ();

        // Tapping the counter halts the countdown without grading; the button label stays as it
        // is, so the next press of the button still grades.
        mTextViewCountDown.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // No timer exists after a restore with the timer already stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel ();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start begins the countdown; on recreation onRestoreInstanceState decides
        // whether to restart it from the saved deadline.
        if ( savedInstanceState == null ) {
            startTimer();
        }

    }




    /**
     * Grades the answer: the stored score is 2 only when rbtn2 is checked and 0 otherwise; for
     * example, rbtn3 checked stores 0 and paints rbtn3 red. The key is first reset to 0, so with
     * no selection at all, as when time runs out untouched, 0 is also stored. The score is read
     * back through sp right after apply(), which updates the in-memory preferences at once, and is
     * shown in marks. All four choices are then disabled so the answer cannot change.
     */
    public void calculate(){

        SharedPreferences sp= getSharedPreferences ("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor ed=sp.edit ();
        ed.putInt ("Ch_13_MC_AN5",0);
        ed.apply ();
        if(rbtn1.isChecked ()){
            ed.putInt ("Ch_13_MC_AN5",0);
            rbtn1.setBackgroundColor (Color.RED);
            red1=true;
            ed.apply ();
        }
        if (rbtn2.isChecked ()){
            rbtn2.setBackgroundColor (Color.GREEN);
            ed.putInt ("Ch_13_MC_AN5",2);
            green2=true;
            ed.apply ();
        }
        if(rbtn3.isChecked ()) {
            ed.putInt ("Ch_13_MC_AN5",0);
            rbtn3.setBackgroundColor (Color.RED);
            ed.apply ();
            red3=true;
        }
        if(rbtn4.isChecked ()){
            rbtn4.setBackgroundColor (Color.RED);
            ed.putInt ("Ch_13_MC_AN5",0);
            ed.apply ();
            red4=true;
        }

        int count=sp.getInt ("Ch_13_MC_AN5",0);

        // The correct answer is always highlighted
        rbtn2.setBackgroundColor (Color.GREEN);
        marks.setText (Integer.toString (count)+ "  درجة");

        rbtn1.setEnabled (false);
        rbtn2.setEnabled (false);
        rbtn3.setEnabled (false);
        rbtn4.setEnabled (false);



    }


    /**
     * The button's own text picks the action: before grading, a press grades, relabels the button
     * and stops the timer; once relabelled, a press opens Ch_13_Mc_6. contentEquals is used
     * because getText() returns a CharSequence.
     */
    public void next(View view) {
        if("التالي".contentEquals (btnnext.getText ())){
            startActivity (new Intent (this, Ch_13_Mc_6.class));
        }else {
            calculate ();
            btnnext.setText ("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Leaves the quiz for the ThingExe screen without grading.
     */
    public void toexams(View view) {
        startActivity (new Intent (this, ThingExe.class));
    }


    /**
     * Counts down from mTimeLeftInMillis in one-second ticks and records the deadline; callers set
     * mTimeLeftInMillis first, either to the full two minutes or to the time left after
     * recreation.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis () + mTimeLeftInMillis;
        mCountDownTimer = new CountDownTimer (mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText ();
            }

            // When time runs out, the answer is graded as it stands and the button is relabelled,
            // so the next press only moves on.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText ("Time Over");
                calculate ();
                btnnext.setText ("التالي");

            }
        }.start ();

        mTimerRunning = true;

    }

    private void updateCountDownText() {
        // Splits whole seconds into minutes and seconds; for example, 95500 ms gives 95 s, shown
        // as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format (Locale.getDefault (), "%02d:%02d",
                minutes, seconds);

        mTextViewCountDown.setText (timeLeftFormatted);

    }

    /**
     * The button label is saved along with the timer and mark, because next() reads the label to
     * tell whether grading already happened.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState (outState);
        outState.putLong ("millisLeft", mTimeLeftInMillis);
        outState.putBoolean ("timerRunning", mTimerRunning);
        outState.putLong ("endTime", mEndTime);
        outState.putString ("mark", marks.getText ().toString ());
        outState.putString ("التالي", btnnext.getText ().toString ());

        // The enabled flags are read from the views here, because calculate() disables the views
        // without touching edit1 to edit4.
        edit1 = rbtn1.isEnabled ();
        edit2 = rbtn2.isEnabled ();
        edit3 = rbtn3.isEnabled ();
        edit4 = rbtn4.isEnabled ();

        outState.putBoolean ("edit1", edit1);
        outState.putBoolean ("edit2", edit2);
        outState.putBoolean ("edit3", edit3);
        outState.putBoolean ("edit4", edit4);

        outState.putBoolean ("green1", green1);
        outState.putBoolean ("green2", green2);
        outState.putBoolean ("green3", green3);
        outState.putBoolean ("green4", green4);

        outState.putBoolean ("red1", red1);
        outState.putBoolean ("red2", red2);
        outState.putBoolean ("red3", red3);
        outState.putBoolean ("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState (savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong ("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean ("timerRunning");
        marks.setText (savedInstanceState.getString ("mark"));
        btnnext.setText (savedInstanceState.getString ("التالي"));

        updateCountDownText ();

        // A running timer restarts from the saved deadline, not the saved remainder: with a
        // deadline 60000 ms ahead at save time and 5000 ms spent recreating, it resumes with 55000
        // ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong ("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis ();
            startTimer ();
        }

        edit1 = savedInstanceState.getBoolean ("edit1");
        edit2 = savedInstanceState.getBoolean ("edit2");
        edit3 = savedInstanceState.getBoolean ("edit3");
        edit4 = savedInstanceState.getBoolean ("edit4");


        // Choices that grading disabled stay disabled after recreation.
        if (!edit1) {
            rbtn1.setEnabled (false);
        }
        if (!edit2) {
            rbtn2.setEnabled (false);
        }
        if (!edit3) {
            rbtn3.setEnabled (false);
        }
        if (!edit4) {
            rbtn4.setEnabled (false);
        }

        green1 = savedInstanceState.getBoolean ("green1");
        green2 = savedInstanceState.getBoolean ("green2");
        green3 = savedInstanceState.getBoolean ("green3");
        green4 = savedInstanceState.getBoolean ("green4");

        red1 = savedInstanceState.getBoolean ("red1");
        red2 = savedInstanceState.getBoolean ("red2");
        red3 = savedInstanceState.getBoolean ("red3");
        red4 = savedInstanceState.getBoolean ("red4");

        if(green1){
            rbtn1.setBackgroundColor (Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor (Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor (Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor (Color.GREEN);
        }

        // Red is painted after green, so a choice carrying both flags ends up red.
        if(red1){
            rbtn1.setBackgroundColor (Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor (Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor (Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor (Color.RED);
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a later onFinish from updating or grading a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
