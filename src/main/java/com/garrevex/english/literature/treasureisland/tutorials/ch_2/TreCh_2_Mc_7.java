/*
 * Shows one timed four-choice question from chapter 2, grades it once and keeps the result across
 * recreation. onCreate loads the question and choices from static strings on TreCh_2_Start and
 * starts a two-minute CountDownTimer. Grading happens in calculate, reached either by the first
 * Next press or by the timer's onFinish; it writes 2 or 0 under Ch2_MUCH_7 in the TreasCh
 * preferences, colours the choices and disables them. Once graded the Next button reads التالي,
 * and pressing it again opens TreCh_2_Mc_8. The save and restore callbacks carry the end time,
 * mark text, label, enabled flags and colour flags so the screen comes back unchanged.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_2;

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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_2_Mc_7 extends AppCompatActivity {

    public static Dialog diolMC1;
    private Button btnexe;

    private TextView ch_header;
    View header;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Set only while a startTimer countdown runs; cleared on finish, on grading through Next or on
     * a counter tap, and saved so restore knows whether to restart.
     */
    private boolean mTimerRunning;


    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    String Ch_2_MC_Q7,Ch_2_MC_AN71,Ch_2_MC_AN72,Ch_2_MC_AN73,Ch_2_MC_AN74;
    TextView ques;
    TextView marks;

    /**
     * Two minutes per question; 120000 ms is shown as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Remaining milliseconds, refreshed on each tick; a restarted timer resumes from this value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Clock time when the countdown ends, set by startTimer; saving it lets time spent during
     * recreation count.
     */
    private long mEndTime;

    private Button btnnext;

    /**
     * Enabled-state snapshots, written only in onSaveInstanceState and read only in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Mark green choices for reapplying after recreation; only green4 is ever set true here.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;

    /**
     * Mark red choices the same way; red1 to red3 follow the checked wrong choice at grading, red4
     * is never set.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = (RadioButton)findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton)findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton)findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton)findViewById(R.id.rbtn4);
        ques = (TextView)findViewById(R.id.mc_ques1);
        marks = (TextView)findViewById(R.id.marks);

        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE blocks screenshots and non-secure displays for this window.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                android.view.WindowManager.LayoutParams.FLAG_SECURE);

        // Header views are found only outside landscape, so ch_header and header are null in
        // landscape.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_2);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch2);




        }

        btnexe = (Button)findViewById(R.id.exe);



        mTextViewCountDown = findViewById(R.id.txtcounter);



        marks = (TextView)findViewById(R.id.marks);


        // Texts are taken from static fields on TreCh_2_Start and reflect what that class last
        // stored.
        Ch_2_MC_Q7= TreCh_2_Start.ThChMC_Q7;
        Ch_2_MC_AN71=TreCh_2_Start.ThChMC_AN71;
        Ch_2_MC_AN72=TreCh_2_Start.ThChMC_AN72;
        Ch_2_MC_AN73=TreCh_2_Start.ThChMC_AN73;
        Ch_2_MC_AN74=TreCh_2_Start.ThChMC_AN74;
        ques.setText(Ch_2_MC_Q7);
        rbtn1.setText(Ch_2_MC_AN71);
        rbtn2.setText(Ch_2_MC_AN72);
        rbtn3.setText(Ch_2_MC_AN73);
        rbtn4.setText(Ch_2_MC_AN74);



        // Gives the counter text from mTimeLeftInMillis even when onCreate starts no timer, as on
        // recreation.
        updateCountDownText();

        // A tap on the counter halts the countdown but grades nothing; Next still grades on its
        // first press.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh start begins the timer here; a recreated activity restarts it from
        // onRestoreInstanceState if needed.
        if(savedInstanceState==null){
            startTimer();
        }

    }


    /**
     * Scores the checked choice: rbtn4 writes 2, any other writes 0, and the stored value is read
     * back for the mark. Example: rbtn3 checked stores 0, turns rbtn3 red and shows 0; rbtn4
     * checked stores 2 and shows 2; with none checked the reset 0 remains.
     */
    public void calculate(){
        SharedPreferences settings = getSharedPreferences("TreasCh", 0);
        SharedPreferences.Editor editor;
        editor = settings.edit();
        // Writing 0 up front makes an unanswered question score 0 instead of an older stored mark.
        editor.putInt("Ch2_MUCH_7", 0);
        editor.apply();
        if(rbtn1.isChecked()){
            editor.putInt("Ch2_MUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;


            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch2_MUCH_7", 0);

            red2= true;

            editor.apply();
        }
        if(rbtn3.isChecked()){

            editor.putInt("Ch2_MUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true;
        }
        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);

            editor.putInt("Ch2_MUCH_7", 2);
            editor.apply();

            green4 = true;

        }
        // apply changes the in-memory preferences immediately, so this read returns the value just
        // put.
        int res = settings.getInt("Ch2_MUCH_7", 0);

        // rbtn4 is painted green regardless of the pick, so a wrong answer shows red next to
        // green.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(res)+"  درجة");
        // All choices are disabled to freeze the answer; onSaveInstanceState reads this so it
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }



    /**
     * The first press grades and relabels; afterwards a press opens TreCh_2_Mc_8. Only the label
     * text is checked, so correct behaviour after recreation relies on the restored label.
     */
    public void next(View view){



        if("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this,TreCh_2_Mc_8.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the timer prevents onFinish from grading again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }
    }



    /**
     * Opens TreaExe without grading; the timer runs on until it ends or this activity is
     * destroyed.
     */
    public void toexams(View view){
        startActivity(new Intent(this,TreaExe.class));
    }



    /**
     * Saves the end instant, then counts down from mTimeLeftInMillis in one-second ticks so
     * restore can recompute what is left.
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
                // Timeout grades the current choice and switches the button to its Next label, as
                // a manual press would.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Converts remaining time to whole minutes and seconds; 61900 ms gives 61 s, shown as 01:01.
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Keeps timer values, the mark, the button label (keyed by its own text) and per-choice
     * enabled and colour flags for the rebuilt screen.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // Enabled states come from the views, because calculate disables them without touching
        // these fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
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

        // onCreate has already run, so these values go onto views it has found.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A timer running at save resumes from the saved end time; 50000 ms left with 3000 ms
        // spent rebuilding restarts at 47000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Choices can only be disabled here, never enabled again.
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

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        if(green1 ){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if(green2 ){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if(green3 ){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if(green4 ){
            rbtn4.setBackgroundColor(Color.GREEN);
        }

        // Red is applied after green, so red would show if both flags were set for one choice.
        if(red1 ){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if(red2 ){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4 ){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents further ticks and the onFinish grading from touching a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
