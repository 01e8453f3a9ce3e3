/*
 * Shows one timed multiple-choice question whose text and four options are copied from static
 * fields of Ch_4_Start, scores the answer into the "ThingsCh" preferences, and then moves on to
 * Ch_4_Mc_14. A two-minute CountDownTimer starts in onCreate, and either its onFinish or the first
 * press of the next button calls calculate. calculate stores 0 or 2 under "Ch_4_MC_AN13", colours
 * the options, shows the mark and locks the options. The next button's own text acts as the state
 * flag, and the save and restore callbacks carry the timer, mark, label, enabled states and colour
 * flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Mc_13 extends AppCompatActivity {
    /**
     * The four option buttons; calculate scores only rbtn2 as correct.
     */
    RadioButton rbtn1 , rbtn2  , rbtn3 , rbtn4 ;
    TextView ques , marks ;
    private TextView ch_header;
    private Button btnnext , btnexe;
    View header;
    public static Dialog diolMC1;
    /**
     * Snapshot of each option's enabled state, taken just before saving so that a restore can lock
     * again the options that were already answered.
     */
    private boolean edit1 , edit2 , edit3 , edit4;
    /**
     * Per-option flags for a chosen wrong answer, used after recreation to repaint red
     * backgrounds. The initializer names only red4, but all four start false because they are
     * boolean fields.
     */
    private boolean red1 , red2 , red3 , red4 = false;
    /**
     * Per-option flags for a chosen correct answer; calculate only ever sets green2.
     */
    private boolean green1 , green2 , green3 , green4 = false;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active; it is saved so that recreation knows whether to restart
     * the timer.
     */
    private boolean mTimerRunning;

    /**
     * Two minutes: 2 * 60 * 1000 = 120000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 2 * 60 * 1000;
    /**
     * Remaining time, updated on every tick and formatted by updateCountDownText.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in ms at which the running countdown ends; it is saved so that time that
     * passes during recreation is still deducted.
     */
    private long mEndTime;

    String Ch_4_MC_Q13, Ch_4_MC_AN131 , Ch_4_MC_AN132,Ch_4_MC_AN133 , Ch_4_MC_AN134;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // now assing id to all the variable;
        setContentView (R.layout.multi);
        rbtn1 =  findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 =  findViewById (R.id.rbtn3 );
        rbtn4 =  findViewById (R.id.rbtn4 );
        ques = findViewById (R.id.mc_ques1 );
        marks = findViewById (R.id.marks );
        btnnext = findViewById (R.id.next);
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE ); // screeenshot disable;

        // The header views are looked up and styled only when the device is not in landscape.
        if (getResources ().getConfiguration ().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById (R.id.ch_header);
            ch_header.setText (R.string.Chap_4 );
            header = findViewById (R.id.header );
            header.setBackgroundResource (R.color.ch4);

        }

        btnexe = findViewById (R.id.exe );
        mTextViewCountDown = findViewById (R.id.txtcounter);
        marks = findViewById (R.id.marks );

        // now getting question from Ch_4_Start ;
        Ch_4_MC_Q13 = Ch_4_Start.ThChMC_Q13;
        Ch_4_MC_AN131 = Ch_4_Start.ThChMC_AN131;
        Ch_4_MC_AN132 = Ch_4_Start.ThChMC_AN132;
        Ch_4_MC_AN133 = Ch_4_Start.ThChMC_AN133;
        Ch_4_MC_AN134 = Ch_4_Start.ThChMC_AN134;

        // now placing question to question string;
        ques.setText(Ch_4_MC_Q13);
        rbtn1.setText (Ch_4_MC_AN131);
        rbtn2.setText (Ch_4_MC_AN132);
        rbtn3.setText (Ch_4_MC_AN133);
        rbtn4.setText (Ch_4_MC_AN134);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, and clearing mTimerRunning also keeps a
        // later restore from restarting it.
        mTextViewCountDown.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is resumed from onRestoreInstanceState using the saved end time,
        // so starting here as well would begin a fresh two-minute count.
        if (savedInstanceState == null) {
            startTimer();
        }




    }
    /**
     * Scores the current choice: the key is reset to 0, and each checked option writes 0 or 2 and
     * paints itself red or green. The stored value is then read back for display. Example: rbtn2
     * checked gives 2, shown as "2  درجة", while rbtn3 checked or nothing checked leaves 0.
     * Afterwards rbtn2 is painted green whatever was chosen, and all four options are disabled.
     */
    public void calculate () {
        SharedPreferences mySharedPreferences;
        mySharedPreferences = getSharedPreferences ("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit ();

        // The reset comes before the checks, so an unanswered question (possible when the timer
        // runs out) still stores 0 rather than an older value.
        editor.putInt ("Ch_4_MC_AN13" , 0 );
        editor.apply ();
        if (rbtn1.isChecked() ) {
            editor.putInt ("Ch_4_MC_AN13" , 0  );
            rbtn1.setBackgroundColor (Color.RED);
            red1 = true;
            editor.apply ();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor (Color.GREEN);
            editor.putInt ("Ch_4_MC_AN13" , 2  );
            green2= true;
            editor.apply ();

        }
        if (rbtn3.isChecked ()){
            editor.putInt ("Ch_4_MC_AN13" , 0  );
            rbtn3.setBackgroundColor (Color.RED);
            editor.apply ();
            red3 = true;
        }
        if (rbtn4.isChecked ()){
            rbtn4.setBackgroundColor (Color.RED);
            editor.putInt ("Ch_4_MC_AN13" , 0  );
            editor.apply ();
            red4 = true;
        }


        // apply updates the in-memory preferences immediately, so this read sees the value just
        // written even though the disk write is asynchronous.
        int score = mySharedPreferences.getInt ("Ch_4_MC_AN13" , 0);
        // Reveals the correct option in green whatever was picked; green2 records this only when
        // rbtn2 itself was checked.
        rbtn2.setBackgroundColor (Color.GREEN);
        marks.setText (Integer.toString (score) + "  درجة");
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }
    /**
     * Two-step handler driven by the button's text. While the text differs from the Arabic label,
     * a press scores, sets the label and stops the timer. Once it matches, a press opens
     * Ch_4_Mc_14. onFinish sets the same label, so after a timeout the first press navigates.
     */
    public void next(View view) {
        if ("التالي".equals (btnnext.getText ().toString ())) {
            Intent intent = new Intent (this, Ch_4_Mc_14.class);
            startActivity (intent);

        }
        else {


            calculate ();
            btnnext.setText ("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cleared so that a later save records the timer as stopped.
            mTimerRunning = false;

        }
    }
    public void toexams (View view){

        Intent intent = new Intent(this, ThingExe.class);
        startActivity(intent);
    }
    /**
     * Counts down from mTimeLeftInMillis with one-second ticks, and records the absolute end time
     * first so that onSaveInstanceState can store it.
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
                // Timeout path: scores whatever is selected (possibly nothing, giving 0) and sets
                // the label so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over") ;
                calculate ();
                btnnext.setText ("التالي"  );

            }
        }.start();


    }

    /**
     * Builds mm:ss with integer division; for example 95000 ms is 95 s, which gives 1 minute and
     * 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves the remaining and end times, the mark text and the button label (stored under the
     * label text itself as the key), then the enabled state and the colour flags of each option.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString ("mark" , marks.getText ().toString ());
        outState.putString ("التالي" , btnnext.getText ().toString ());
        // Read from the views now because calculate disables the options without touching the edit
        // fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean ("edit1" , edit1);
        outState.putBoolean ("edit2" , edit2);
        outState.putBoolean ("edit3" , edit3);
        outState.putBoolean ("edit4" , edit4);


        outState.putBoolean ("green1" , green1);
        outState.putBoolean ("green2" , green2);
        outState.putBoolean ("green3" , green3);
        outState.putBoolean ("green4" , green4);



        outState.putBoolean ("red1" , red1);
        outState.putBoolean ("red2" , red2);
        outState.putBoolean ("red3" , red3);
        outState.putBoolean ("red4" , red4);

    }

    /**
     * Restores the saved display and restarts the timer if it was running. Options disabled before
     * recreation are disabled again, and the colour flags repaint the backgrounds.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);



        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText (savedInstanceState.getString ("mark"));
        btnnext.setText (savedInstanceState.getString ("التالي") );
        // Shows the saved time even when the timer is not restarted, as after a tap on the
        // countdown.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Deducts the time that passed during recreation; an end time 80000 ms after now
            // resumes at 01:20.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean ("edit1");
        edit2 = savedInstanceState.getBoolean ("edit2");
        edit3 = savedInstanceState.getBoolean ("edit3");
        edit4 = savedInstanceState.getBoolean ("edit4");

            // Only false values act here, locking again the options answered before recreation.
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

            green1 = savedInstanceState.getBoolean ("green1" );
            green2 = savedInstanceState.getBoolean ("green2" );
            green3 = savedInstanceState.getBoolean ("green3");
            green4 = savedInstanceState.getBoolean ("green4" );


            red1 = savedInstanceState.getBoolean ("red1");
            red2 = savedInstanceState.getBoolean ("red2");
            red3 = savedInstanceState.getBoolean ("red3");
            red4 = savedInstanceState.getBoolean ("red4");

        if (green1) {
            rbtn1.setBackgroundColor (Color.GREEN);
        } if (green2) {
            rbtn2.setBackgroundColor (Color.GREEN);
        } if (green3) {
            rbtn3.setBackgroundColor (Color.GREEN);
        } if (green4) {
            rbtn4.setBackgroundColor (Color.GREEN);
        }

        // Red is applied after green, so an option with both flags set keeps the red background.
        if (red1) {
            rbtn1.setBackgroundColor (Color.RED);
        } if (red2) {
            rbtn2.setBackgroundColor (Color.RED);
        } if (red3) {
            rbtn3.setBackgroundColor (Color.RED);
        } if (red4) {
            rbtn4.setBackgroundColor (Color.RED);
        }


    }

    /**
     * Cancelling stops further ticks and keeps onFinish from scoring and touching views after the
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
