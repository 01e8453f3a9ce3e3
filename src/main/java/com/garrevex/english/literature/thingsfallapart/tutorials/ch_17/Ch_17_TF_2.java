/*
 * Presents questions four to six of the chapter 17 true/false quiz on the same true_false layout,
 * with a five-minute countdown and the same grade-then-advance flow. Marks of two per correct
 * answer are stored under Ch17_TF_4 to Ch17_TF_6 in "ThingsCh". calculate() is reached by the
 * first press of the next button or by the timer running out; it colours the picked buttons,
 * prints the total and disables all six buttons. The press after grading opens Ch_17_Voc_1.
 * Countdown, mark text, button label and the per-button lock and colour flags go into the saved
 * state and are reapplied on restore.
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_17_TF_2 extends AppCompatActivity {
    private Button btnnext,btnexe;
     static public Dialog diol3;
     TextView ques_1,ques_2,ques_3;
     String q1,q2,q3;
     RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
     private TextView marks,ch_header;
     private TextView mTextViewCountDown;
     private  CountDownTimer mCountDownTimer;
     /**
      * Flags carried through recreation: editN is whether button N was enabled when state was
      * saved, and greenN or redN is the colour calculate() painted on it. All default to false.
      */
     private boolean mTimerRunning,edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;
     private static final long START_TIME_IN_MILLIS=300000;
     /**
      * Starts at the full five minutes, then follows each tick so a restart or save sees the
      * current remainder.
      */
     private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
     /**
      * Absolute clock time when the countdown should end, kept so the restored timer continues
      * from real elapsed time.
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
            // The chapter header views are only present in this branch; in landscape, ch_header
            // and header remain null.
            if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE) {
                ch_header=findViewById(R.id.ch_header);
                ch_header.setText(R.string.Chap_17);
                header=findViewById(R.id.header);
                header.setBackgroundResource(R.color.ch17);
                ch_header.setTextColor(Color.WHITE);
            }
            mTextViewCountDown=findViewById(R.id.txtcounter);
            marks = findViewById(R.id.marks);

        // Texts for questions four to six, taken from static fields of Ch_17_Start. In
        // calculate(), rbtn1/rbtn2 score Ch17_TF_4, rbtn3/rbtn4 score Ch17_TF_5 and rbtn5/rbtn6
        // score Ch17_TF_6.
        q1=Ch_17_Start.ThTF04;
            q2=Ch_17_Start.ThTF05;
            q3=Ch_17_Start.ThTF06;
            ques_1.setText(q1);
            ques_2.setText(q2);
            ques_3.setText(q3);

            // Sets the counter text to 05:00 straight away instead of waiting for the first tick.
            updateCountDownText();
            // A tap on the counter halts the countdown and leaves the quiz ungraded until next is
            // pressed.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });

            // A restored instance gets its timer from onRestoreInstanceState instead, and only if
            // it was still running.
            if (savedInstanceState == null) {
                startTimer();
            }
        }

        /**
         * Marks each question 0 or 2: the correct buttons here are rbtn1, rbtn4 and rbtn5. For
         * instance, rbtn2, rbtn4 and rbtn5 checked scores 0 + 2 + 2 = 4 of a possible 6.
         */
        public void calculate(){
            SharedPreferences SP=getSharedPreferences("ThingsCh",MODE_PRIVATE);
            SharedPreferences.Editor editor = SP.edit();
            editor.putInt("Ch17_TF_4", 0);
            editor.putInt("Ch17_TF_5", 0);
            editor.putInt("Ch17_TF_6", 0);
            // Zeroing all three keys first means an unanswered question scores 0 rather than a
            // value left from an earlier attempt.
            editor.apply();
            if(rbtn1.isChecked()) {
                editor.putInt("Ch17_TF_4", 2);
                rbtn1.setBackgroundColor(Color.GREEN);
                green1 = true;
                editor.apply();
            }

            if(rbtn2.isChecked())
            {
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch17_TF_4", 0); red2 = true;
                editor.apply();
            }

            if(rbtn3.isChecked())
            {
                editor.putInt("Ch17_TF_5", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }
            if(rbtn4.isChecked())
            {
                rbtn4.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch17_TF_5", 2);
                editor.apply();
                green4 = true;
            }
            // For the third question the first button of the pair is the correct one, the reverse
            // of Ch_17_TF_1.
            if(
                    rbtn5.isChecked())
            {
                rbtn5.setBackgroundColor(Color.GREEN);
                editor.putInt("Ch17_TF_6", 2);
                editor.apply();
                green5 = true;
            }
            if(
                    rbtn6.isChecked())
            {
                rbtn6.setBackgroundColor(Color.RED);
                editor.putInt("Ch17_TF_6", 0);
                editor.apply();
                red6 = true;
            }

            // Summed from the preferences, whose in-memory values already reflect the apply()
            // calls above.
            int m=SP.getInt("Ch17_TF_4",0)+SP.getInt("Ch17_TF_5",0)+SP.getInt("Ch17_TF_6",0);
            marks.setText(Integer.toString(m) + "  درجة");

            // All six buttons are locked after grading; their enabled states are what
            // onSaveInstanceState stores.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
            rbtn5.setEnabled(false);
            rbtn6.setEnabled(false);

        }


    /**
     * The first press grades, relabels the button and stops the timer; a press once the label
     * matches the fixed Arabic text opens Ch_17_Voc_1. A timeout sets that label too, so the next
     * press advances.
     */
    public void next(View view)
    {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(Ch_17_TF_2.this,Ch_17_Voc_1.class));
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
        startActivity(new Intent(Ch_17_TF_2.this, ThingExe.class));
    }

    /**
     * mEndTime must be computed from mTimeLeftInMillis before the timer starts, because a later
     * save stores it for restore. The timer ticks every 1000 ms and grades itself on finish.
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
     * Integer division truncates: 299999 ms is 299 s, shown as 04:59.
     */
    private void updateCountDownText() {
        int minute = (int) (mTimeLeftInMillis / 1000)/ 60;
        int seconds = (int) (mTimeLeftInMillis / 1000)% 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minute, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Captures enabled states at save time, and stores the label under a key spelled like the
     * label itself.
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
         * Called after onCreate. A running timer is rebuilt from the saved end time minus the
         * current clock, so the countdown loses the seconds spent while the activity was
         * recreated.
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

            // Reapplies only locks; buttons saved as enabled are not touched.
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


            // Red is applied after green, so red wins if both flags were set; calculate() sets
            // only one per checked button.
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
     * Stops the countdown so its ticks and onFinish do not reach this activity after it is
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
