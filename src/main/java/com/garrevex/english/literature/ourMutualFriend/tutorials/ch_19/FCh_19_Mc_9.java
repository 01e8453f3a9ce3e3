/*
 * Shows one four-option multiple-choice question and runs a two-minute countdown while the user
 * answers. The question text and options come from static fields of FCh_19_Start. The question is
 * graded by calculate() on the first press of the next button or when the timer finishes. Grading
 * writes a 0 or 1 score to the OMF_exe shared preferences, shows the mark, colours the options and
 * disables them. After grading, the next button's label changes, and next() reads that label to
 * decide between grading and moving on. The timer, the enabled flags and the colour flags are
 * saved and rebuilt when the activity is recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_19;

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
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

public class FCh_19_Mc_9 extends AppCompatActivity {

   RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext;
    public static Dialog diolMC1;

    String Ch_19_MC_Q9;
    String Ch_19_MC_AN91;
    String Ch_19_MC_AN92;
    String Ch_19_MC_AN93;
    String Ch_19_MC_AN94;

    private TextView ch_header;
    View header;

    private Button btnexe;
    /**
     * 120000 ms is two minutes; mTimeLeftInMillis starts here, and onTick lowers it every second.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;

    private boolean edit1,edit2,edit3, edit4;
    /**
     * These flags record which option backgrounds calculate() painted, so onRestoreInstanceState
     * can repaint them; unset boolean fields are false in any case.
     */
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * mEndTime is the wall-clock deadline; a restore uses it to work out the real time left.
     */
    private long mEndTime;

    private CountDownTimer mCountDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1= (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext =(Button) findViewById(R.id.next);
        // FLAG_SECURE stops screenshots of this window and hides its content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // The header views are looked up only outside landscape, so ch_header and header stay null
        // in landscape.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_19);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch19);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // FCh_19_Start must have filled these static fields before this activity opens.
        Ch_19_MC_Q9 = FCh_19_Start.ThChMC_Q9;
        Ch_19_MC_AN91 =FCh_19_Start.ThChMC_AN91;
        Ch_19_MC_AN92 =FCh_19_Start.ThChMC_AN92;
        Ch_19_MC_AN93 =FCh_19_Start.ThChMC_AN93;
        Ch_19_MC_AN94 =FCh_19_Start.ThChMC_AN94;

        ques.setText(Ch_19_MC_Q9);
        rbtn1.setText(Ch_19_MC_AN91);
        rbtn2.setText(Ch_19_MC_AN92);
        rbtn3.setText(Ch_19_MC_AN93);
        rbtn4.setText(Ch_19_MC_AN94);


        // This shows 02:00 at once, before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading; after that only the next button
        // grades.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                   mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // After a recreation the timer is not started here; onRestoreInstanceState restarts it
        // from the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * calculate() first resets the score key to 0. Each checked option then paints itself, red for
     * options 1 to 3 or green for option 4. Only a checked rbtn4 stores 1, so choosing nothing
     * also scores 0.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("OMF_exe", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("Ch_19_MC_AN9",0);
        editor.apply();
        if (rbtn1.isChecked()){
            editor.putInt("Ch_19_MC_AN9", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 =true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_19_MC_AN9",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_19_MC_AN9",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3= true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_19_MC_AN9", 1);
            editor.apply();
            green4= true;
        }

        // apply() updates the in-memory preferences at once, so getInt reads back the value just
        // put.
        int x = prefs.getInt("Ch_19_MC_AN9", 0);
        // Option 4 is painted green and green4 is set whether or not it was chosen, so the right
        // option is always shown. For example, choosing option 2 leaves rbtn2 red, rbtn4 green and
        // the mark 0.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;
        marks.setText(Integer.toString(x)+"  درجة");
        // DISABLE ANSWER OPTIONS
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button has two states: before grading a press grades the question, and after the label
     * change a press opens the next question.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")){
            Intent intent= new Intent(this,FCh_19_Mc_10.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // The timer is cancelled here so that onFinish cannot run calculate() a second time.
            if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
            }
            mTimerRunning= false;
        }
    }
    public void toexams(View view){
        Intent intent= new Intent(this,OMF_exe.class);
        startActivity(intent);
    }

    /**
     * The deadline is saved in mEndTime before the timer starts, so a restore can measure the time
     * left from the clock rather than from the last tick.
     */
    private void startTimer(){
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
                // When time runs out the question is graded, and the button is relabelled so the
                // next press moves on.
                mTimerRunning= false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText(){
        // Integer division turns milliseconds into whole seconds; 95400 ms gives 95 s, which shows
        // as 01:35.
        int minutes = (int)(mTimeLeftInMillis / 1000)/60;
        int seconds = (int)(mTimeLeftInMillis / 1000)%60;

        String timeLeftFormatted= String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is saved under a key equal to the label text; restoring it also
        // restores next()'s state.
        outState.putString("التالي", btnnext.getText().toString());

        // The enabled states are read from the views at save time, which tells whether grading has
        // already locked the options.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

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
        // This runs after onCreate, which skipped startTimer because a saved state exists, so the
        // timer restarts only here.
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The time left is the saved deadline minus now. For example, if the deadline was
            // 30000 ms away at save and recreation took 500 ms, the timer resumes with 29500 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        if (!edit1){
            rbtn1.setEnabled(false);
        }if (!edit2){
            rbtn2.setEnabled(false);
        }if (!edit3){
            rbtn3.setEnabled(false);
        }if (!edit4){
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

        // Green is painted before red. calculate() never sets red4 or green1 to green3, so the two
        // passes never clash on one option.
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
    }

   @Override
   protected void onDestroy() {
      // Cancelling here stops ticks and onFinish from touching this activity's views after it is
      // destroyed.
      if (mCountDownTimer != null) {
         mCountDownTimer.cancel();
      }
      super.onDestroy();
   }
}
