/*
 * Runs a timed true/false quiz screen with three questions, each answered by one of a pair of
 * radio buttons (1/2, 3/4, 5/6). onCreate loads the question texts and starts a five-minute
 * CountDownTimer. Grading happens in calculate(), either on the first press of the next button or
 * when the timer finishes: it stores per-question scores in the "TreasCh" preferences, colors the
 * chosen buttons, shows the total and locks all six buttons. After grading the next button's label
 * changes, and a second press opens TreCh_1_TF_3. Timer progress, the mark text, the button label
 * and the enabled and color flags go through onSaveInstanceState and onRestoreInstanceState, so a
 * recreated activity shows the same state.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_TF_2 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    /**
     * Question texts copied from static fields of TreCh_1_Start and shown once in onCreate.
     */
    String q1,q2,q3;
    /**
     * Enabled state of each radio button as captured in onSaveInstanceState; on restore, false
     * locks the matching button again.
     */
    private boolean edit1=false;
    private boolean edit2=false;
    private boolean edit3=false;
    private boolean edit4=false;
    private boolean edit5=false;
    private boolean edit6=false;
    /**
     * Set by calculate() for a button it painted green, so onRestoreInstanceState can repaint it;
     * only green2, green4 and green5 are ever set true.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;
    /**
     * Same for red: only red1, red3 and red6 are set true by calculate().
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6=false;
    private Button btnexe,btnnext;

    /**
     * Five minutes in milliseconds: 300000 / 1000 = 300 s = 5 min.
     */
    private static final long START_TIME_IN_MILLIS =300000 ;

    public static Dialog diol3;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time from System.currentTimeMillis at which the timer should end; lets restore
     * subtract time that passed while the activity was being recreated.
     */
    private long mEndTime;
    private TextView ch_header;

    View header;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);


        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);

        ///////////////// setting//////////////////////
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);

            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(Color.WHITE);
        }
        ///////////////// setting//////////////////////

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        q1= TreCh_1_Start.ThTF04;
        q2= TreCh_1_Start.ThTF05;
        q3= TreCh_1_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows 05:00 right away, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; the answers stay editable and
        // onFinish will no longer run.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starts the timer only on a fresh start; after recreation onRestoreInstanceState restarts
        // it if it was running, so starting here too would run two timers.
        if(savedInstanceState==null){
            startTimer();

        }

    }

    /**
     * Scores each of the three answers: a correct choice gives 2 and a wrong or missing one gives
     * 0, so the total ranges from 0 to 6. Scores are written to SharedPreferences and read back to
     * build the total; apply() updates the in-memory values at once, so the getInt reads below see
     * them. Example: rbtn2, rbtn3 and rbtn5 checked gives 2 + 0 + 2 = 4.
     */
    public  void calculate(){
        SharedPreferences  prefs = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor  editor= prefs.edit();

        // Resets all three keys first, so an unanswered question, or a score left from an earlier
        // attempt, counts 0.
        editor.putInt("Ch_1_TF_4", 0);
        editor.putInt("Ch_1_TF_5",0);
        editor.putInt("Ch_1_TF_6", 0);
        editor.apply();

        // rbtn1, rbtn3 and rbtn6 are the wrong choices (red, 0 points); rbtn2, rbtn4 and rbtn5 are
        // the right ones (green, 2 points).
        if (rbtn1.isChecked()){
            editor.putInt("Ch_1_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;

            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_4", 2);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("Ch_1_TF_5",0);
            rbtn3.setBackgroundColor(Color.RED);

            editor.apply();
            red3=true;

        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_5",2);
            editor.apply();
            green4=true;
        }

        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_1_TF_6",2);
            editor.apply();
            green5=true;
        }

        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_TF_6",0);
            editor.apply();
            red6=true;
        }
        int marks_T=(prefs.getInt("Ch_1_TF_4",0)+prefs.getInt("Ch_1_TF_5",0)+prefs.getInt("Ch_1_TF_6",0));


        // Explanations are shown only for the first two questions, whichever answer was picked.
        if(rbtn1.isChecked()||rbtn2.isChecked()){
            Toast.makeText(this, "Cutlass is a small sword with a slightly curved blade", Toast.LENGTH_LONG).show();
        }
        if(rbtn3.isChecked()||rbtn4.isChecked()){
            Toast.makeText(this, "Caribbean not Mediterranean", Toast.LENGTH_LONG).show();
        }
        marks.setText(Integer.toString(marks_T)+"  درجة");
        // Locking the buttons marks the quiz as answered; onSaveInstanceState records this through
        // the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * The first press grades and relabels the button; once the label equals the compared text, a
     * press opens TreCh_1_TF_3 instead. The label is the only state telling the two steps apart,
     * which is why it is saved across recreation.
     */
    public void next(View view) {
        if( "التالي".equals(btnnext.getText().toString())){
            Intent to_fill_blank = new Intent(this, TreCh_1_TF_3.class);
            startActivity(to_fill_blank);

        }else{
            calculate();
            btnnext.setText("التالي");
            // Stops the countdown so onFinish cannot call calculate() a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }


    }

    /**
     * Opens TreaExe when TreasureIsland.reg_TI equals "GoToMain", otherwise TreaExe_Demo.
     */
    public void toexams(View view) {
        if(TreasureIsland.reg_TI.equals("GoToMain")) {
            Intent to_exe = new Intent(this, TreaExe.class);
            startActivity(to_exe);
        }else{
            Intent to_exe = new Intent(this, TreaExe_Demo.class);
            startActivity(to_exe);
        }
    }

    private void startTimer() {
        // Records the end time before starting, so a later restore can compute how much time is
        // really left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever mTimeLeftInMillis holds, ticking every second; after a restore
        // this is the remaining part, not the full five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time runs out, whatever is checked gets graded and the next button switches
                // to its second step.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();



    }

    private void updateCountDownText() {
        // Integer division drops the milliseconds: 61500 ms gives 61 s, which is 1 minute and 1
        // second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }



    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The mark text and the next button label are saved as they appear, so a graded screen
        // keeps its total and its second-step label.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Flags are refreshed from the views at save time rather than tracked as the user acts.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Displays the saved remaining time first; if the timer was running, the recomputed value
        // below replaces it.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts time spent during recreation: if the saved end time was 120000 ms away at
            // save and 5000 ms pass before restore, the timer restarts with 115000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");



        // Restore only disables; a button saved as enabled is left as the new layout provides it.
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
        if(!edit5){
            rbtn5.setEnabled(false);
        }
        if(!edit6){
            rbtn6.setEnabled(false);
        }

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
        // Colors are reapplied because the recreated buttons come from the layout without them;
        // the red checks run after the green ones, so red wins if both flags were set.
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }

        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks or onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
