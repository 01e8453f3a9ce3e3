/*
 * Runs a timed three-question true/false quiz for chapter one. onCreate shows the question texts
 * taken from Ch_1_Start and starts a five-minute countdown. Either the next button or the end of
 * the countdown marks the answers through calculate, which stores a score per question in the
 * "ThingsCh" preferences, colours the chosen options, shows the total and locks the options. The
 * next button's label doubles as quiz state: once the answers are marked, a second press opens
 * Ch_1_Voc_1. The timer, label, mark and option states are saved and restored across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;
import static android.graphics.Color.WHITE;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_1.Ch_1_Start.ThTF04;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_1.Ch_1_Start.ThTF05;
import static com.garrevex.english.literature.thingsfallapart.tutorials.ch_1.Ch_1_Start.ThTF06;

public class Ch_1_TF_2 extends AppCompatActivity {
    private Button btnnext,btnexe;
    private TextView marks,mTextViewCountDown,ch_header;
    /**
     * 300000 ms is five minutes, the full time allowed before onFinish marks the quiz.
     */
    final private static long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, updated on each tick; used both for the display and as the length of
     * a restarted timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends, saved so a recreated activity can subtract the
     * current time and resume without losing the time spent recreating.
     */
    private long mEndTime;
    /**
     * The edit flags hold each option's enabled state only while saving and restoring. The green
     * and red flags record which background calculate gave an option, so it can be repainted after
     * recreation.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6=false;
    public static Dialog diol3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1,ques_2,ques_3;
    String q1,q2,q3;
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
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        // Header views are looked up only outside landscape, so ch_header and header stay null in
        // landscape.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
            ch_header.setTextColor(WHITE);}
        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        q1=ThTF04;
        q2=ThTF05;
        q3=ThTF06;
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        updateCountDownText();
        // Tapping the countdown stops the timer without marking, so the quiz then waits for the
        // next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null){
            startTimer();}
    }

    public void calculate(){
        SharedPreferences prefs=getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        // All three scores are zeroed first, so an unanswered question counts 0 rather than a
        // value left in preferences from an earlier attempt.
        editor.putInt("Ch_1_TF_4",0);
        editor.putInt("Ch_1_TF_5",0);
        editor.putInt("Ch_1_TF_6",0);
        editor.apply();
            // rbtn1 and rbtn2 both write Ch_1_TF_4, rbtn3 and rbtn4 write Ch_1_TF_5, and rbtn5 and
            // rbtn6 write Ch_1_TF_6. A checked rbtn2, rbtn3 or rbtn6 scores 2 and turns green,
            // while a checked rbtn1, rbtn4 or rbtn5 scores 0 and turns red.
            if (rbtn1.isChecked()){editor.putInt("Ch_1_TF_4",0);
                    rbtn1.setBackgroundColor(RED);red1=true;
                    editor.apply();}
            if (rbtn2.isChecked()){rbtn2.setBackgroundColor(GREEN);green2=true;editor.putInt("Ch_1_TF_4",2);
                    editor.apply();}
            if (rbtn3.isChecked()){editor.putInt("Ch_1_TF_5",2);
                    rbtn3.setBackgroundColor(GREEN);editor.apply();green3=true;}
            if (rbtn4.isChecked()){rbtn4.setBackgroundColor(RED);;editor.putInt("Ch_1_TF_5",0);
                    editor.apply();red4=true;}
            if (rbtn5.isChecked()){rbtn5.setBackgroundColor(RED);editor.putInt("Ch_1_TF_6",0);
                    editor.apply();red5=true;}
            if (rbtn6.isChecked()){rbtn6.setBackgroundColor(GREEN);editor.putInt("Ch_1_TF_6",2);
                    editor.apply();green6=true;}
            // apply() updates the in-memory preferences at once, so these reads see the values
            // just written. Example: with rbtn2, rbtn4 and rbtn6 checked, the total is 2 + 0 + 2 =
            // 4.
            int total = prefs.getInt("Ch_1_TF_4", 0) + prefs.getInt("Ch_1_TF_5", 0) +
                    prefs.getInt("Ch_1_TF_6", 0);
            // The explanatory toast appears only when the first question was answered, whichever
            // option was picked.
            if (rbtn1.isChecked()||rbtn2.isChecked()){
                Toast.makeText(this,"People of Umuofia worshipped figures of wood and stones",Toast.LENGTH_LONG).show();}
            marks.setText(Integer.toString(total)+"  درجة");
        // Locking every option stops answers from changing after marking; onSaveInstanceState
        // reads these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * Marks on the first press and navigates on the next one. The label is the only state checked,
     * so it must be set wherever marking happens, here and in onFinish.
     */
    public void next(View view){
        // once the answers are marked the button label switches to "next"
        if("التالي".contentEquals(btnnext.getText())){Intent i4=new Intent(this,Ch_1_Voc_1.class);
        startActivity(i4);}
        else{calculate();btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        // Picks the full or the demo exercise screen from ThingsFallApart.reg_TFA; any value other
        // than "GoToMain" opens ThingExe_Demo.
        if(ThingsFallApart.reg_TFA.equals("GoToMain")){
        Intent intent=new Intent(this, ThingExe.class);
        startActivity(intent);}
        else{Intent intent=new Intent(this, ThingExe_Demo.class);
            startActivity(intent);
        }
    }

    private void startTimer() {
        // The end time is fixed before starting, so a save during the countdown stores when it
        // should finish.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Counts down from whatever time is left, ticking once per second; after a restore this is
        // the shortened remainder, not the full five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // Reaching zero marks the quiz and switches the label exactly as next() does, so a
                // later press of next navigates instead of marking again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 65400 ms gives 65 s, shown as 01:05; leftover milliseconds below a second are
        // dropped.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);
        outstate.putString("mark",marks.getText().toString());
        // The button text is saved because next() relies on it to tell a marked quiz from an
        // unmarked one.
        outstate.putString("التالي",btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outstate.putBoolean("edit1",edit1);
        outstate.putBoolean("edit2",edit2);
        outstate.putBoolean("edit3",edit3);
        outstate.putBoolean("edit4",edit4);
        outstate.putBoolean("edit5",edit5);
        outstate.putBoolean("edit6",edit6);
        outstate.putBoolean("green1",green1);
        outstate.putBoolean("green2",green2);
        outstate.putBoolean("green3",green3);
        outstate.putBoolean("green4",green4);
        outstate.putBoolean("green5",green5);
        outstate.putBoolean("green6",green6);
        outstate.putBoolean("red1",red1);
        outstate.putBoolean("red2",red2);
        outstate.putBoolean("red3",red3);
        outstate.putBoolean("red4",red4);
        outstate.putBoolean("red5",red5);
        outstate.putBoolean("red6",red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The saved remaining time is shown first. If the timer was running, that value is
        // replaced by the saved end time minus now, so time that passed during recreation is still
        // counted.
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
        // Options are only ever disabled here; one saved as enabled keeps the state the new layout
        // gives it.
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
        // Green is applied before red, so an option carrying both flags ends up red.
        if (green1){rbtn1.setBackgroundColor(GREEN);}
        if (green2){rbtn2.setBackgroundColor(GREEN);}
        if (green3){rbtn3.setBackgroundColor(GREEN);}
        if (green4){rbtn4.setBackgroundColor(GREEN);}
        if (green5){rbtn5.setBackgroundColor(GREEN);}
        if (green6){rbtn6.setBackgroundColor(GREEN);}
        if (red1){rbtn1.setBackgroundColor(RED);}
        if (red2){rbtn2.setBackgroundColor(RED);}
        if (red3){rbtn3.setBackgroundColor(RED);}
        if (red4){rbtn4.setBackgroundColor(RED);}
        if (red5){rbtn5.setBackgroundColor(RED);}
        if (red6){rbtn6.setBackgroundColor(RED);}

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the views of a destroyed activity or
        // running calculate after it is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
