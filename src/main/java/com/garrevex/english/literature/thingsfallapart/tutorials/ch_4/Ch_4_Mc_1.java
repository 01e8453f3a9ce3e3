/*
 * Shows one timed multiple-choice question with four radio options, grades it once, and then lets
 * the user move on to the next question screen. onCreate copies the question and option texts from
 * static fields of Ch_4_Start and starts a two-minute CountDownTimer on a fresh launch. Grading
 * happens in calculate, which is reached either from the first press of the next button or from
 * the timer running out. It stores the score in the ThingsCh preferences, colours the options and
 * locks them. The button label doubles as state, and the save/restore pair carries the timer,
 * score text, label, lock state and colour flags across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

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

public class Ch_4_Mc_1 extends AppCompatActivity {
    private TextView ch_header;
    TextView ques;
    TextView marks;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    private Button btnnext,btnexe;
    String Ch_4_MC_Q1,Ch_4_MC_AN11,Ch_4_MC_AN12,Ch_4_MC_AN13,Ch_4_MC_AN14;
    public  static Dialog diolMC1;
    View header;
    /**
     * Enabled state of each option, captured in onSaveInstanceState. On restore only a false value
     * has an effect: it disables the matching option.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Set when calculate paints an option red, and saved so the colour can be repainted after the
     * activity is recreated.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;

    /**
     * Set when calculate paints an option green, and replayed on restore the same way as the red
     * flags.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;

    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown runs. It is cleared on finish, on grading through next, and when
     * the countdown text is tapped. Its saved value decides whether onRestoreInstanceState
     * restarts the timer.
     */
    private boolean mTimerRunning;

    private static final long START_TIME_IN_MILLIS = 120000; // 2 minutes
    private TextView mTextViewCountDown;

    /**
     * Remaining time, starting at two minutes. Each tick updates it, and startTimer uses it as the
     * duration of a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds at which the countdown ends, so a restored activity can work
     * out how much time passed during recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);

        ques  = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);
        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header is filled in only outside landscape; in landscape, ch_header and
        // header stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = (Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        Ch_4_MC_Q1 = Ch_4_Start.ThChMC_Q1;
        Ch_4_MC_AN11 = Ch_4_Start.ThChMC_AN11;
        Ch_4_MC_AN12 = Ch_4_Start.ThChMC_AN12;
        Ch_4_MC_AN13 = Ch_4_Start.ThChMC_AN13;
        Ch_4_MC_AN14 = Ch_4_Start.ThChMC_AN14;

        ques.setText(Ch_4_MC_Q1);
        rbtn1.setText(Ch_4_MC_AN11);
        rbtn2.setText(Ch_4_MC_AN12);
        rbtn3.setText(Ch_4_MC_AN13);
        rbtn4.setText(Ch_4_MC_AN14);

        // Shows 02:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown cancels the timer and marks it stopped. Because the stopped state
        // is what gets saved, the timer is not resumed after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (mCountDownTimer != null) {
                   mCountDownTimer.cancel();
               }
               mTimerRunning = false;
            }
        });

        // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState runs
        // later and restarts it from the saved end time instead.
        if (savedInstanceState == null)
        {
            startTimer();
        }
    }
    /**
     * Grades the selection: the score is 2 when the third option is checked and 0 otherwise. It
     * writes the score under Ch_4_MC_AN1, reads it back, paints a checked wrong option red and the
     * third option green, and disables all four options.
     */
    public void calculate(){

        SharedPreferences myPrefCh = this.getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefCh.edit();
        // The key is reset to 0 first, so having no option checked still yields a stored score of
        // 0.
        editor.putInt  ("Ch_4_MC_AN1",0 );
        editor.apply();
        if(rbtn1.isChecked()) {
            editor.putInt  ("Ch_4_MC_AN1",0 );
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt  ("Ch_4_MC_AN1", 0);
            red2 = true;
            editor.apply();
        }
        if(rbtn3.isChecked()) {
            editor.putInt  ("Ch_4_MC_AN1",2 );
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt  ("Ch_4_MC_AN1",0 );
            editor.apply();
            red4 = true;
        }
        // apply updates the in-memory preferences immediately, so this read sees the value just
        // written. For example, the third option checked reads 2; any other option, or none, reads
        // 0.
        int read1 = myPrefCh.getInt("Ch_4_MC_AN1",0);

        // The third option is painted green whether or not it was chosen, so the correct answer is
        // shown after every grading.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;

        // Shows the score, two spaces, then a fixed label, for example "2  " followed by the
        // label.
        marks.setText(Integer.toString(read1)+"  "+"درجة");

        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }

    /**
     * Click handler for the next button. When the label does not yet equal the fixed text, it
     * grades and stops the timer; once the label holds that text, it opens Ch_4_Mc_2.
     */
    public void next(View v){
        if(btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(Ch_4_Mc_1.this,Ch_4_Mc_2.class);
            startActivity(i);
        }
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v) {
        Intent i = new Intent(this, ThingExe.class);
        startActivity(i);
    }

    /**
     * Records the absolute end time, then starts a countdown of mTimeLeftInMillis with one-second
     * ticks, so a save and restore can resume with the correct remainder.
     */
    private void startTimer()
    {
        mEndTime = (System.currentTimeMillis() + mTimeLeftInMillis);
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long mTimeLeftInMillis) {
                // The tick parameter shadows the field, so the qualified name is needed to store
                // the remaining time on the activity.
                Ch_4_Mc_1.this.mTimeLeftInMillis = mTimeLeftInMillis;
                updateCountDownText();
            }
            // When time runs out, the answer is graded automatically and the label is set so the
            // next press navigates.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss by integer division. For example, 65000 ms is 65 s,
     * giving 1 minute 5 seconds and "01:05"; 120000 ms shows "02:00".
     */
    private void updateCountDownText() {
        long millisLeft = mTimeLeftInMillis;
        int minutes = (int) ((millisLeft/1000)/60);
        int seconds = (int) ((millisLeft/1000)%60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The label is stored under a key equal to the label text, and onRestoreInstanceState
        // reads back the same key.
        outState.putString("التالي", btnnext.getText().toString());

        edit1  = rbtn1.isEnabled();
        edit2  = rbtn2.isEnabled();
        edit3  = rbtn3.isEnabled();
        edit4  = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    /**
     * Runs after onCreate on recreation. If the timer was running, the remainder is recomputed
     * from the saved end time; for example, an end time 90000 ms after the current time starts a
     * new 90-second timer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remainder first; if the timer restarts below, its ticks replace this
        // text.
        updateCountDownText();

        if (mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is applied; options saved as enabled keep the state the layout gives
        // them.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}


        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}

        // Red flags are applied after green ones, so red shows if both flags are set for the same
        // option.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
    }

    /**
     * Cancelling the timer stops tick and finish callbacks from running after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
