/*
 * Presents the third multiple-choice question of chapter 13 with four radio answers under a
 * two-minute countdown. onCreate copies the question and answers from static fields of
 * TreCh_13_Start, and startTimer refreshes the counter each second through updateCountDownText.
 * calculate runs on the first press of next or when the timer finishes: it stores the mark under
 * "Ch13_MUCH_3" in the "TreasCh" preferences, colors the answers and disables them. After that,
 * next moves on to TreCh_13_Mc_4. Timer, mark, label, enabled states and color flags go through
 * the instance-state bundle so a recreated screen looks the same.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_Mc_3 extends AppCompatActivity {
    private Button btnnext ;
    private Button  btnexe ;
    private TextView ch_header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    public static Dialog diolMC1;
    private boolean mTimerRunning;
    /**
     * End moment of the running countdown in wall-clock milliseconds, kept so a restore can
     * account for the time that passed meanwhile.
     */
    private long mEndTime;
    /**
     * Remaining time, counted down by startTimer and updated on every tick.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 120000 ms, which is two minutes per question.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4 ;
    TextView ques, marks;
    String Ch_13_MC_Q3 ;
    String Ch_13_MC_AN31 ;
    String Ch_13_MC_AN32 ;
    String Ch_13_MC_AN33 ;
    String Ch_13_MC_AN34 ;
    /**
     * Flags recorded by calculate so colors survive recreation: redN for a wrong checked answer,
     * greenN for the answer shown in green.
     */
    private boolean red4 = false;

    private boolean green4 = false;
    View header ;

    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    /**
     * Filled from the widgets when saving; a false value means the answers were already locked by
     * calculate.
     */
    private boolean edit1,edit2,edit3,edit4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and screen recording of the question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header is set up only when not in landscape, leaving ch_header and header null
        // otherwise.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
        }
        btnexe = (Button)findViewById(R.id.exe) ;
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

         // Reads shared static texts from TreCh_13_Start, which must be set before this activity
         // starts.
         Ch_13_MC_Q3 =TreCh_13_Start.ThChMC_Q3;
         Ch_13_MC_AN31 =TreCh_13_Start.ThChMC_AN31;
         Ch_13_MC_AN32 =TreCh_13_Start.ThChMC_AN32;
         Ch_13_MC_AN33 =TreCh_13_Start.ThChMC_AN33;
         Ch_13_MC_AN34 =TreCh_13_Start.ThChMC_AN34;

        ques.setText(Ch_13_MC_Q3);
        rbtn1.setText(Ch_13_MC_AN31);
        rbtn2.setText(Ch_13_MC_AN32);
        rbtn3.setText(Ch_13_MC_AN33);
        rbtn4.setText(Ch_13_MC_AN34);


        // Shows 02:00 immediately instead of waiting for the first tick.
        updateCountDownText();

        // A tap on the counter halts the timer but scores nothing; scoring waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // A recreated activity leaves the restart to onRestoreInstanceState, which uses the saved
        // end time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Writes 0 first, then each checked button overwrites the key: 2 for rbtn1 and 0 for the rest,
     * with wrong choices painted red. apply updates the in-memory preferences at once, so the read
     * below sees the new value. For example, rbtn3 checked gives a red rbtn3, a green rbtn1 and a
     * mark of 0; rbtn1 checked gives 2; with no choice, the mark is 0.
     */
    public void calculate() {
        SharedPreferences sp = getSharedPreferences("TreasCh", 0);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Ch13_MUCH_3", 0);
        editor.apply();
        if(rbtn1.isChecked()){

            editor.putInt("Ch13_MUCH_3", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true ;
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_3", 0);
            red2 = true ;
            editor.apply();
        }
        if(rbtn3.isChecked()){
            editor.putInt("Ch13_MUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true ;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch13_MUCH_3", 0);
            editor.apply();
            red4 = true ;
        }
        int score = sp.getInt("Ch13_MUCH_3", 0);

        // The correct answer is always highlighted
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText(Integer.toString(score) + "  درجة");
        // Locking the answers is the state that onSaveInstanceState saves through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The label decides the action: before scoring, a press scores and relabels; once the label
     * equals the text set here or in onFinish, a press opens the fourth question.
     */
    public void next(View view) {
        if( "التالي".contentEquals(btnnext.getText()) ) {

            Intent intent = new Intent(this, TreCh_13_Mc_4.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from calling calculate again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Goes to the exercise list screen.
     */
    public void toexams(View view){
        Intent backIntent = new Intent(this, TreaExe.class);
        startActivity(backIntent);
    }

    /**
     * Counts down from the current mTimeLeftInMillis in one-second steps and stores the matching
     * end time; a remainder of zero or less finishes at once.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saves happen between ticks, so keeping this current makes them record the true
                // remainder.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry scores the current choice and switches next to its second step.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole seconds only: 59999 ms is 59 s, shown as 00:59.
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

        // The button label is saved under a key equal to the post-scoring label text; the mark is
        // saved as displayed text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Taken from the widgets now, because calculate changes enabled state without updating
        // these fields.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called after onCreate when state exists, so the views are built and the timer has not
        // yet been started.
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is rebuilt from the saved end time, so 30000 ms left with 5000 ms spent
        // recreating restarts at 25000 ms; a stopped timer only shows the saved remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only locked buttons are changed; an enabled flag keeps the fresh default.
        if(!edit1){
            rbtn1.setEnabled(false);

        }
        if(!edit2){
            rbtn2.setEnabled(false);

        }
        if(!edit3){
            rbtn3.setEnabled(false);

        }
        if(!edit4){
            rbtn4.setEnabled(false);

        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");


        // Reds are applied after greens, so red wins on a button with both flags.
        if(green1){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if(red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish once the activity is being destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
