/*
 * Runs the second timed true/false page for chapter 4, covering questions 4 to 6, whose texts come
 * from TreCh_4_Start. A five-minute CountDownTimer runs from onCreate until Next is pressed, the
 * countdown text is tapped or time runs out. The Next button and onFinish both grade through
 * calculate(). That method writes 2 or 0 points per question under Ch_4_TF_4 to Ch_4_TF_6 in the
 * "TreasCh" preferences, colors the checked buttons, shows the total and locks the answers. After
 * grading, the relabelled Next button opens TreCh_4_TF_3. Timer, label, mark and button flags are
 * carried through recreation by the save and restore callbacks.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_TF_2 extends AppCompatActivity {
    /**
     * Paired answers: rbtn1/rbtn2 belong to question 4, rbtn3/rbtn4 to question 5 and rbtn5/rbtn6
     * to question 6.
     */
    RadioButton rbtn1 ,rbtn2 , rbtn3 , rbtn4 ,rbtn5 ,rbtn6;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;
    TextView ques_1,ques_2,ques_3;
    String q1,q2,q3;
    /**
     * 300000 ms equals five minutes, displayed as 05:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    public static  Dialog diol3;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time in wall-clock milliseconds; onRestoreInstanceState subtracts the current
     * time from it to get the time still left.
     */
    private long mEndTime;
    /**
     * Enabled states captured in onSaveInstanceState so that locked buttons stay locked after
     * recreation.
     */
    private boolean edit1 , edit2 , edit3 , edit4, edit5, edit6;
    /**
     * Color flags set by calculate(); the restore callback uses them to repaint backgrounds, which
     * the framework does not keep across recreation.
     */
    private boolean green1 , green2 , green3 , green4, green5 , green6;
    private boolean red1 , red2 , red3 , red4, red5 , red6 = false;
    private TextView marks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        int orientation = this.getResources().getConfiguration().orientation;
        // Header views are looked up and styled only outside landscape, leaving ch_header and
        // header null in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            //Ch header
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);

            //color background
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);


            //text color
            ch_header.setTextColor(Color.WHITE);
        }

        //counter
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = TreCh_4_Start.ThTF04;
        q2 = TreCh_4_Start.ThTF05;
        q3 = TreCh_4_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);
        // counter
        updateCountDownText();

        // A tap on the countdown text stops the timer without grading; answers remain changeable
        // until Next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was still running.
        if(savedInstanceState == null){
            startTimer();
        }
    }

    /**
     * Scores questions 4 to 6 at 2 points each for the scoring button and 0 otherwise; checking
     * rbtn2, rbtn3 and rbtn6, for example, gives 2 + 2 + 0 = 4 out of 6.
     */
    public void calculate(){
        SharedPreferences pref = getSharedPreferences("TreasCh",Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // The zero reset comes first so a question left blank scores 0 instead of a value stored
        // by a previous attempt.
        editor.putInt("Ch_4_TF_4",0);
        editor.putInt("Ch_4_TF_5",0);
        editor.putInt("Ch_4_TF_6",0);
        editor.apply();
        // The scoring buttons on this page are rbtn2, rbtn3 and rbtn5; their partners put 0 and
        // turn red.
        if(rbtn1.isChecked()){
            editor.putInt("Ch_4_TF_4",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_4",2);
            green2 = true;
            editor.apply();
        }

        if(rbtn3.isChecked()){
            editor.putInt("Ch_4_TF_5",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }

        if(rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_5",0);
            editor.apply();
            red4 = true;
        }

        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_4_TF_6",2);
            editor.apply();
            green5 = true;
        }

        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch_4_TF_6",0);
            editor.apply();
            red6 = true;
        }



        // The reads see the values just put, because apply() updates the in-memory preferences
        // immediately and only defers the disk write.
        int g = pref.getInt("Ch_4_TF_4",0) + pref.getInt("Ch_4_TF_5",0) + pref.getInt("Ch_4_TF_6",0);

        // Only the first question has a hint toast on this page, shown whichever of its two
        // buttons was checked.
        if(rbtn1.isChecked() || rbtn2.isChecked()){
            Toast.makeText(this,"two months",Toast.LENGTH_LONG).show();
        }

        marks.setText(Integer.toString(g)+"  درجة");
        // Locking every button stops further changes after grading; the enabled flags saved later
        // keep it that way after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * While the label differs from the fixed literal, a press grades, relabels and stops the
     * timer. Once it matches, a press opens TreCh_4_TF_3 instead. Time running out also relabels
     * the button.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {
            startActivity(new Intent(this, TreCh_4_TF_3.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this,TreaExe.class));
    }

    //Countdown timer
    private void startTimer() {
        // The end time is computed from the same remaining time the new timer receives, keeping
        // the saved deadline consistent with the countdown.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stored on every 1000 ms tick so that a save at any moment records the current
                // remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;

                // On expiry the current answers are graded as they stand and the button is
                // relabelled so that its next press navigates.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    private void updateCountDownText() {
        //parsing minute & second "we want two-digit number"
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        // Integer division gives whole units: 59999 ms is 59 s, so minutes 0 and seconds 59,
        // displayed as "00:59".
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        //set format
        //  00 : 00
        String timeFormat = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormat);
    }

    //when lifecycle of the activity changed

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark" , marks.getText().toString());
        // The same literal that next() compares against is used as the bundle key for the button
        // label.
        outState.putString("التالي" , btnnext.getText().toString());

        // Enabled flags are taken from the live views, reflecting whether calculate() has already
        // run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //retrieve the instance state that we save
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // Example: saved 120000 ms before the deadline, recreated 5000 ms later, so the restarted
        // timer gets 115000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is done here; buttons saved as enabled keep the layout's default state.
        if (!edit1){rbtn1.setEnabled(false);}
        if (!edit2){rbtn2.setEnabled(false);}
        if (!edit3){rbtn3.setEnabled(false);}
        if (!edit4){rbtn4.setEnabled(false);}
        if (!edit5){rbtn5.setEnabled(false);}
        if (!edit6){rbtn6.setEnabled(false);}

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

        // calculate() sets at most one color flag for any given button, so the green and red
        // passes never compete.
        if (green1) {rbtn1.setBackgroundColor(Color.GREEN);}
        if (green2) {rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3) {rbtn3.setBackgroundColor(Color.GREEN);}
        if (green4) {rbtn4.setBackgroundColor(Color.GREEN);}
        if (green5) {rbtn5.setBackgroundColor(Color.GREEN);}
        if (green6) {rbtn6.setBackgroundColor(Color.GREEN);}

        if (red1) {rbtn1.setBackgroundColor(Color.RED);}
        if (red2) {rbtn2.setBackgroundColor(Color.RED);}
        if (red3) {rbtn3.setBackgroundColor(Color.RED);}
        if (red4) {rbtn4.setBackgroundColor(Color.RED);}
        if (red5) {rbtn5.setBackgroundColor(Color.RED);}
        if (red6) {rbtn6.setBackgroundColor(Color.RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the finish callback from updating views and
        // preferences after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
