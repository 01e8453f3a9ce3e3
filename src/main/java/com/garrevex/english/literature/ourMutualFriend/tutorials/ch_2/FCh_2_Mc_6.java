/*
 * Runs the sixth multiple-choice question of chapter 2. It shows four radio options and a
 * two-minute countdown, with the question and answer text read from static fields of FCh_2_Start.
 * Grading happens in calculate(), which is triggered either by the next button (while its label is
 * not yet the "next" label) or by the timer finishing. It stores 1 or 0 under "Ch_2_MC_AN6" in the
 * "OMF_exe" shared preferences, colours the options, shows the score and disables the options. The
 * switched button label then makes the next press open FCh_2_Mc_7, and the timer, label, colour
 * and enabled flags pass through the saved-state bundle so a recreated activity shows the same
 * graded state and remaining time.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_2;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_2_Mc_6 extends AppCompatActivity {

    /**
     * Two minutes, 120000 ms; a fresh launch counts down from this value.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    String Ch_2_MC_Q6,Ch_2_MC_AN61,Ch_2_MC_AN62,Ch_2_MC_AN63,Ch_2_MC_AN64;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    View header;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    public static Dialog diolMC1;
    private TextView ch_header ;
    /**
     * The red and green flags record which option backgrounds calculate() painted, so
     * onRestoreInstanceState can repaint them after recreation.
     */
    private boolean red1 = false;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    /**
     * A snapshot of each option's enabled state, taken only in onSaveInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The wall-clock time at which the countdown reaches zero, kept so a restore can subtract the
     * time spent while the activity was being recreated.
     */
    private long mEndTime;
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi );
        rbtn1 =findViewById(R.id.rbtn1);
        rbtn2 =findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager
                .LayoutParams.FLAG_SECURE);
        // The header text and colour are set only outside landscape; in landscape ch_header and
        // header are never looked up and stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById (R.id.ch_header);
            ch_header.setText(R.string.FChap_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);
        }
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question and answers are copied from FCh_2_Start's static fields once, at creation.
        Ch_2_MC_Q6 = FCh_2_Start.ThChMC_Q6 ;
        Ch_2_MC_AN61= FCh_2_Start.ThChMC_AN61;
        Ch_2_MC_AN62= FCh_2_Start.ThChMC_AN62;
        Ch_2_MC_AN63= FCh_2_Start.ThChMC_AN63;
        Ch_2_MC_AN64= FCh_2_Start.ThChMC_AN64;

        ques.setText(Ch_2_MC_Q6);
        rbtn1.setText(Ch_2_MC_AN61);
        rbtn2.setText(Ch_2_MC_AN62);
        rbtn3.setText(Ch_2_MC_AN63);
        rbtn4.setText(Ch_2_MC_AN64 );

        // Shows 02:00 at first; on recreation onRestoreInstanceState runs after onCreate and
        // redraws the saved time.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not restarted after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer here; after recreation the restored timerRunning
        // flag decides.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    /**
     * The key is reset to 0 first, so an unanswered question scores 0. Each checked option then
     * overwrites it, and only option 2 writes 1. For example, with option 3 checked the stored
     * value is 0, option 3 turns red, option 2 turns green and marks shows "0" plus the suffix.
     */
    public void calculate(){
        SharedPreferences sharedPref = getSharedPreferences("OMF_exe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("Ch_2_MC_AN6", 0);
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // getInt below already sees every put made here.
        editor.apply();
        if(rbtn1.isChecked()) {
            editor.putInt("Ch_2_MC_AN6", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
       }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_2_MC_AN6", 1);
            green2 = true;
            editor.apply();

        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch_2_MC_AN6", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;

        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_2_MC_AN6", 0);
            editor.apply();
            red4 = true;

          }
        int Rvalue6 = sharedPref.getInt("Ch_2_MC_AN6", 0);
        // Option 2 is painted green whatever was chosen, so the scoring option is always revealed;
        // if it was the choice, this repeats the earlier green.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        marks.setText( Integer.toString(Rvalue6) + "  درجة");
        // Disabling all four options locks the answer; onSaveInstanceState reads these enabled
        // states to carry the lock across recreation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * The button label acts as the screen's state. Before grading, a press grades, relabels the
     * button and stops the timer. After grading, a press opens question 7, and this activity stays
     * on the back stack.
     */
    public void next(View v){

            // contentEquals compares character content, so this works whatever CharSequence type
            // getText returns.
            if ("التالي".contentEquals(btnnext.getText())){
                startActivity(new Intent(this,FCh_2_Mc_7.class));
            }else {
                calculate();
                btnnext.setText("التالي");
                // Cancelling keeps onFinish from running calculate() a second time.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
                      }
    }
    public void toexams(View v){
        Intent intent = new Intent(this, OMF_exe.class);
        startActivity(intent);

    }

    /**
     * mEndTime is recorded before the timer is built, so a save at any moment has an end time to
     * restore from; ticks arrive every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished ;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the current selection, or none, is graded exactly as a button press
                // would be.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }
    /**
     * Integer division truncates. For example, 95999 ms gives 95 s, then 1 minute and 35 seconds,
     * which shows as "01:35".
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
        outState.putLong("endTime",mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text; restoring it keeps
        // next() in the same mode.
        outState.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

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

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the wall clock. For example, an end time 60000
            // ms ahead at save, with recreation taking 2000 ms, leaves 58000 ms for the new timer.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Options are only ever disabled here, never re-enabled.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4){rbtn4.setBackgroundColor(Color.GREEN);}

        // The red flags are applied after the green ones, so an option with both flags set ends up
        // red.
        if (red1){rbtn1.setBackgroundColor(Color.RED);}
        if (red2){rbtn2.setBackgroundColor(Color.RED);}
        if (red3){rbtn3.setBackgroundColor(Color.RED);}
        if (red4){rbtn4.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
