/*
 * Runs a timed true/false quiz of three chapter 17 questions, each answered by a pair of radio
 * buttons, and stores two marks per correct answer in the "ThingsCh" preferences. A five-minute
 * CountDownTimer starts on a fresh launch. Grading is done by calculate(), which is called either
 * by the first press of the next button or when the timer finishes; it colours the chosen buttons,
 * shows the total and locks the answers. After grading the next button is relabelled, so the
 * following press opens Ch_17_TF_2. Remaining time, end time, mark text, button label and the lock
 * and colour flags are saved across recreation and reapplied in onRestoreInstanceState.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_17;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_17_TF_1 extends AppCompatActivity {
    private Button btnnext,btnexe;
     static public Dialog diol3;
     TextView ques_1,ques_2,ques_3;
     String q1,q2,q3;
     RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
     private TextView marks,ch_header;
     private TextView mTextViewCountDown;
     private  CountDownTimer mCountDownTimer;
     /**
      * editN records whether radio button N was still enabled at save time, and greenN and redN
      * record the colour calculate() gave it. All start false by Java default and are read back on
      * restore to redraw locked, coloured answers.
      */
     private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;
     /**
      * Five minutes in milliseconds, which updateCountDownText shows as 05:00.
      */
     private static final long START_TIME_IN_MILLIS=300000;
     /**
      * Overwritten on each tick and on restore, so it holds the time still to run for the next
      * startTimer call.
      */
     private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
     /**
      * Wall-clock end of the countdown, set by startTimer. It is saved so a restore can subtract
      * the current time and count time that passed during recreation.
      */
     private long mEndTime;
    View header;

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
            btnnext=findViewById(R.id.next);
            btnexe=findViewById(R.id.exe);
            // ch_header and header are only looked up outside landscape, so in landscape both
            // fields stay null.
            if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
                ch_header=findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_17);
                header=findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch17);
                ch_header.setTextColor(Color.WHITE);
            }
            mTextViewCountDown=findViewById(R.id.txtcounter);
            marks = findViewById(R.id.marks);

        // Question texts come from static fields of Ch_17_Start. calculate() scores rbtn1/rbtn2
        // under Ch17_TF_1, rbtn3/rbtn4 under Ch17_TF_2 and rbtn5/rbtn6 under Ch17_TF_3.
        q1=Ch_17_Start.ThTF01;
            q2=Ch_17_Start.ThTF02;
            q3=Ch_17_Start.ThTF03;
            ques_1.setText(q1);
            ques_2.setText(q2);
            ques_3.setText(q3);

            // Fills the counter before the first tick arrives, so a fresh start reads 05:00.
            updateCountDownText();
            // Tapping the counter stops the countdown without grading; clearing the flag keeps a
            // later restore from restarting it.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });

            // Only a fresh launch starts the timer here. After recreation, onRestoreInstanceState
            // restarts it if it was running, so two timers are never started for one instance.
            if (savedInstanceState == null) {
                startTimer();
            }
        }

        /**
         * Grades the answers. Each question key is reset to 0, then a checked correct button
         * (rbtn1, rbtn4, rbtn6) overwrites it with 2, and a checked wrong one leaves 0. For
         * example, rbtn1, rbtn3 and rbtn6 checked gives 2 + 0 + 2 = 4 out of 6.
         */
        public void calculate(){
            SharedPreferences SP=getSharedPreferences("ThingsCh",MODE_PRIVATE);
            SharedPreferences.Editor editor = SP.edit();
            editor.putInt("Ch17_TF_1", 0);
            editor.putInt("Ch17_TF_2", 0);
            editor.putInt("Ch17_TF_3", 0);
            // Resetting first makes an unanswered question score 0 instead of keeping a mark saved
            // by an earlier attempt.
            editor.apply();
            if(rbtn1.isChecked()) {
                editor.putInt("Ch17_TF_1", 2);
                rbtn1.setBackgroundColor(Color.GREEN);
                green1 = true;
                editor.apply();
            }

            if(rbtn2.isChecked())
            {
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch17_TF_1", 0); red2 = true;
                editor.apply();
            }

            if(rbtn3.isChecked())
            {
                editor.putInt("Ch17_TF_2", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }
            if(rbtn4.isChecked())
            {
                rbtn4.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch17_TF_2", 2);
                editor.apply();
                green4 = true;
            }
            if(
                    rbtn5.isChecked())
            {
                rbtn5.setBackgroundColor(Color.RED);
                editor.putInt("Ch17_TF_3", 0);
                editor.apply();
                red5 = true;
            }
            if(
                    rbtn6.isChecked())
            {
                rbtn6.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch17_TF_3", 2);
                editor.apply();
                green6 = true;
            }

            // The total is read back from the preferences. apply() updates their in-memory copy at
            // once, so these reads already see the marks written above.
            int m=SP.getInt("Ch17_TF_1",0)+SP.getInt("Ch17_TF_2",0)+SP.getInt("Ch17_TF_3",0);
            // The explanatory toast for the third question appears whichever of its two answers
            // was picked, but not when it was left unanswered.
            if (rbtn5.isChecked()||rbtn6.isChecked()){
                Toast.makeText(this, "They were kicked around the street until they died", Toast.LENGTH_LONG).show();

            }
            marks.setText(Integer.toString(m) + "  درجة");

            // Disabling locks the answers; onSaveInstanceState later reads these enabled states
            // into edit1 to edit6.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
            rbtn5.setEnabled(false);
            rbtn6.setEnabled(false);

        }


    /**
     * Two-step handler: while the label differs from the fixed Arabic text, a press grades,
     * relabels and stops the timer; once it matches, a press opens Ch_17_TF_2. onFinish sets the
     * same label, so after a timeout a single press moves on.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_17_TF_1.this,Ch_17_TF_2.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view)
    {
        startActivity(new Intent(Ch_17_TF_1.this, ThingExe.class));
    }

    /**
     * Derives the end time from the current remaining time and starts a countdown that ticks every
     * second. Its onFinish grades and relabels the next button just as a manual press would.
     */
    private void startTimer () {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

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
     * Splits the remaining time into whole minutes and seconds, truncating: 65400 ms becomes 65 s
     * and shows 01:05.
     */
    private void updateCountDownText() {
        int minute = (int) (mTimeLeftInMillis / 1000)/ 60;
        int seconds = (int) (mTimeLeftInMillis / 1000)% 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minute, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The button label is stored under a key equal to the label text. Enabled states are read
     * fresh from the buttons, so the locks set by calculate() survive rotation.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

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

        /**
         * Runs after onCreate, which skipped the timer because the bundle was not null. If the
         * timer was running, the remaining time is recomputed from the saved end time. For
         * example, an end time 60000 ms ahead of the current clock restarts the countdown at
         * 01:00.
         */
        protected void onRestoreInstanceState (Bundle savedInstanceState){
            super.onRestoreInstanceState(savedInstanceState);
            mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");
            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));
            updateCountDownText();

            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

            edit1=savedInstanceState.getBoolean("edit1");
            edit2=savedInstanceState.getBoolean("edit2");
            edit3=savedInstanceState.getBoolean("edit3");
            edit4=savedInstanceState.getBoolean("edit4");
            edit5=savedInstanceState.getBoolean("edit5");
            edit6=savedInstanceState.getBoolean("edit6");

            // Only the disabled state is reapplied; buttons saved as enabled are left as they are.
            if (!edit1){rbtn1.setEnabled(false);}
            if (!edit2){rbtn2.setEnabled(false);}
            if (!edit3){rbtn3.setEnabled(false);}
            if (!edit4){rbtn4.setEnabled(false);}
            if (!edit5){rbtn5.setEnabled(false);}
            if (!edit6){rbtn6.setEnabled(false);}

            green1=savedInstanceState.getBoolean("green1");
            green2=savedInstanceState.getBoolean("green2");
            green3=savedInstanceState.getBoolean("green3");
            green4=savedInstanceState.getBoolean("green4");
            green5=savedInstanceState.getBoolean("green5");
            green6=savedInstanceState.getBoolean("green6");
            red1=savedInstanceState.getBoolean("red1");
            red2=savedInstanceState.getBoolean("red2");
            red3=savedInstanceState.getBoolean("red3");
            red4=savedInstanceState.getBoolean("red4");
            red5=savedInstanceState.getBoolean("red5");
            red6=savedInstanceState.getBoolean("red6");


            // Green flags are applied before red ones, so a button with both flags would end up
            // red. calculate() gives each checked button exactly one colour.
            if (green1){rbtn1.setBackgroundColor(Color.GREEN);}
            if (green2){rbtn2.setBackgroundColor(Color.GREEN);}
            if (green3){rbtn3.setBackgroundColor(Color.GREEN);}
            if (green4){rbtn4.setBackgroundColor(Color.GREEN);}
            if (green5){rbtn5.setBackgroundColor(Color.GREEN);}
            if (green6){rbtn6.setBackgroundColor(Color.GREEN);}

            if (red1){rbtn1.setBackgroundColor(Color.RED);}
            if (red2){rbtn2.setBackgroundColor(Color.RED);}
            if (red3){rbtn3.setBackgroundColor(Color.RED);}
            if (red4){rbtn4.setBackgroundColor(Color.RED);}
            if (red5){rbtn5.setBackgroundColor(Color.RED);}
            if (red6){rbtn6.setBackgroundColor(Color.RED);}

        }

    /**
     * Cancelling drops pending ticks, so the timer of a destroyed activity cannot update the
     * counter or grade through onFinish.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
    }
