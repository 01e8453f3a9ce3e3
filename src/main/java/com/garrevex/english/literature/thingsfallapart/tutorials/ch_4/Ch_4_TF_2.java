/*
 * Runs the second timed true/false page of the same chapter, with the questions taken from
 * Ch_4_Start.ThTF04 to ThTF06. A five-minute countdown starts on first creation. Pressing next or
 * letting the timer expire calls calculate(), which scores each pair of radio buttons into keys
 * Ch4_TF_4 to Ch4_TF_6 of the "ThingsCh" preferences, colours the choices, shows the total and
 * disables the buttons. Once the next label has changed, the same button opens Ch_4_Voc_1. Timer,
 * label, score text and button states survive recreation through the saved-instance Bundle.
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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_4_TF_2 extends AppCompatActivity {

    public static Dialog diol3;

    View header;
    private TextView ch_header;
    String q1,q2,q3;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private Button btnexe;

    /**
     * Saved with the state and checked on restore to decide whether a new timer is started. It is
     * cleared on finish, on grading through next, and when the countdown text is tapped.
     */
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute deadline in wall-clock ms. It lets onRestoreInstanceState subtract the time spent
     * while the activity was being rebuilt.
     */
    private long mEndTime;

    private TextView marks;
    /**
     * Enabled-state snapshots, written in onSaveInstanceState and read in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;

    /**
     * Colour flags set by calculate(), kept so the graded colours can be repainted after
     * recreation.
     */
    private boolean green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6 = false;

    /**
     * Five-minute limit: 300000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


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
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        // The chapter header is styled only outside landscape orientation.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
            ch_header.setTextColor(Color.WHITE);
        }


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);
        q1 = Ch_4_Start.ThTF04;
        q2 = Ch_4_Start.ThTF05;
        q3 = Ch_4_Start.ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the timer text cancels the countdown without grading; answers stay editable
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A restored activity gets its timer from onRestoreInstanceState instead, so it is started
        // here only on a fresh launch.
        if(savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * On this page the correct answers are rbtn1, rbtn4 and rbtn5, each worth 2. For example,
     * rbtn2, rbtn4 and rbtn5 checked gives 0 + 2 + 2 = 4.
     */
    public void calculate(){

        SharedPreferences preferences = getSharedPreferences("ThingsCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Zeroing first means an unanswered question scores 0 rather than keeping a value from an
        // earlier attempt.
        editor.putInt("Ch4_TF_4", 0);
        editor.putInt("Ch4_TF_5",0);
        editor.putInt("Ch4_TF_6",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("Ch4_TF_4",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_TF_4",0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch4_TF_5",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_TF_5",2);
            editor.apply();
            green4=true;
        }
        // For the third question the first button of the pair is the correct one, unlike the
        // second question, where it is the second button.
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_TF_6",2);
            editor.apply();
            green5=true;
        }if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_TF_6",0);
            editor.apply();
            red6=true;
        }

        // Each key holds 0 or 2, so the total ranges from 0 to 6. It is read after apply(), whose
        // in-memory update is immediate.
        int total = preferences.getInt("Ch4_TF_4",0)+preferences.getInt("Ch4_TF_5",0)+preferences.getInt("Ch4_TF_6",0);

        marks.setText(Integer.toString(total)+"  درجة");

        // Disabling all six buttons freezes the graded answers.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * While the label differs from the stored next text, a press grades and stops the timer. Once
     * the label matches, a press opens Ch_4_Voc_1.
     */
    public void next (View view){
        if(btnnext.getText().toString().equals("التالي")) {
            Intent n1 = new Intent(this, Ch_4_Voc_1.class);
            startActivity(n1);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }


    public void toexams(View view){
        Intent e1 = new Intent(this, ThingExe.class);
        startActivity(e1);
    }

    /**
     * The deadline is taken from the current remaining time, so after a restore the countdown
     * resumes rather than starting over.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;

        // Expiry grades automatically and switches the label, so a later next press navigates.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning= false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }


    private void  updateCountDownText(){
        // Seconds are truncated, not rounded: 59999 ms gives 59 s, shown as "00:59".
        int min = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String   CountDownTime = String.format(Locale.getDefault(),"%02d:%02d",min,seconds);
        mTextViewCountDown.setText(CountDownTime);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Bundle carries the time, running flag, deadline, score text and button label.
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the widgets at save time, so they reflect whether calculate() has already
        // locked the buttons.
        edit1=rbtn1.isEnabled();edit4=rbtn4.isEnabled();
        edit2=rbtn2.isEnabled();edit5=rbtn5.isEnabled();
        edit3=rbtn3.isEnabled();edit6=rbtn6.isEnabled();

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

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the timer was running, the remaining time is rebuilt as deadline minus now; a
        // deadline 30000 ms away restarts a 30-second countdown.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if(mTimerRunning){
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

        // Only locked buttons are re-disabled; the others keep their layout default.
        if(!edit1){ rbtn1.setEnabled(false);}
        if(!edit2){ rbtn2.setEnabled(false);}
        if(!edit3){ rbtn3.setEnabled(false);}
        if(!edit4){ rbtn4.setEnabled(false);}
        if(!edit5){ rbtn5.setEnabled(false);}
        if(!edit6){ rbtn6.setEnabled(false);}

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


        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5){rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6){rbtn6.setBackgroundColor(Color.GREEN);}


        // Red is painted after green, so red would win if both flags were set for one button.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
        if(red5){rbtn5.setBackgroundColor(Color.RED);}
        if(red6){rbtn6.setBackgroundColor(Color.RED);}




    }


    @Override
    protected void onDestroy() {
        // Stops the timer so onFinish cannot grade or update views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
