/*
 * Shows three timed short-answer questions and grades the typed answers into the shared
 * "TreaExams" preferences under "2013_A3", "2013_A2" and "2013_A1". The question texts are read
 * from static fields of Ex_2013_Start, and the learner has six minutes. The next button's label
 * tracks progress: the first tap or a timeout runs calculate(), which colors each field, shows a
 * mark out of 3 and disables input, and the following tap opens Ex_2013_Mc_1. After grading,
 * verify() writes the expected answer into each wrong field in yellow. Colors, enabled states,
 * mark, label and timer are saved in the instance-state bundle and reapplied on recreation.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2013;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Qus extends AppCompatActivity {
    String  q1,q2,q3;
    String q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private EditText etxt1,etxt2,etxt3;
    View header,tail;
    private TextView ch_header;
    public static Dialog diol;
    private TextView mTextViewCountDown;
    /**
     * Six minutes; 360000 ms is shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private boolean edit1,edit2,edit3;
    /**
     * Per-field color flags, saved across recreation because backgrounds set in code are not
     * restored by the views; yellow marks a field that verify filled with the expected answer.
     */
    private boolean green1,green2,green3= false;
    private boolean red1,red2,red3= false;
    private boolean yellow1,yellow2,yellow3= false;
    private TextView marks;
    TextView ques_1,ques_2,ques_3,ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3= (TextView)findViewById(R.id.ques_3);
        ques_1_1= (TextView)findViewById(R.id.q1_1);
        ques_2_1 = (TextView)findViewById(R.id.q2_1);
        ques_3_1 = (TextView)findViewById(R.id.q3_1);
        ques_3_2 = (TextView)findViewById(R.id.q3_2);
        ques_2_2 = (TextView)findViewById(R.id.q2_2);
        ques_1_2 = (TextView)findViewById(R.id.q1_2);
        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);

        btnnext = (Button)findViewById(R.id.next);
        btnexe= (Button)findViewById(R.id.exe);
        btnverify  =(Button)findViewById(R.id.verify);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2013);
            header =findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);
        }

        // Opens the soft keyboard on the first field through the keyboard-visibility library, so
        // typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail= findViewById(R.id.tail);
        mTextViewCountDown = (TextView)findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        q1= Ex_2013_Start.ThCh_q1;
        q2= Ex_2013_Start.ThCh_q2;
        q3= Ex_2013_Start.ThCh_q3;
        q1_1= Ex_2013_Start.ThCh_q1_1;
        q1_2= Ex_2013_Start.ThCh_q1_2;
        q2_1= Ex_2013_Start.ThCh_q2_1;
        q2_2= Ex_2013_Start.ThCh_q2_2;
        q3_1= Ex_2013_Start.ThCh_q3_1;
        q3_2= Ex_2013_Start.ThCh_q3_2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // etxt1 accepts either of the first two values in any letter case; e.g. "Twelve" and "12"
        // match, but "12 " does not, since the input is not trimmed.
        answer1_1="twelve";
        answer1_2="12";
        answer1_3="";
        answer1_4="twelve";
        answer2_1="Livesey";
        answer2_2=" ";
        answer2_3=" ";
        answer2_4="Dr Livesey";
        // etxt3 passes only if it contains both fragments, compared case-sensitively, so "south
        // america" passes and "SOUTH AMERICA" fails.
        answer3_1="outh";
        answer3_2="merica";
        answer3_3="";
        answer3_4="South America";


        updateCountDownText();
        // Tapping the countdown stops it without grading; clearing mTimerRunning keeps a
        // recreation from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; on recreation onRestoreInstanceState restarts it
        // from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }

    /**
     * Each field is tested with a condition and then its exact negation, so it ends either green
     * with 1 stored or red with 0. etxt1 writes "2013_A3" and etxt3 writes "2013_A1". apply()
     * updates the in-memory preferences at once, so the sum read afterwards includes these writes.
     */
    public void calculate (){
        SharedPreferences prefs = this.getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor m= prefs.edit();
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) || etxt1.getText().toString().equalsIgnoreCase(answer1_2) ){
            etxt1.setBackgroundColor(Color.GREEN);
            m.putInt("2013_A3",1);
            green1 = true;
            m.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            m.putInt("2013_A3",0);
            m.apply();
            red1 = true;
        }
        // A case-sensitive substring test, so any text containing answer2_1 passes, whatever
        // surrounds it.
        if (etxt2.getText().toString().contains(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            m.putInt("2013_A2",1);
            m.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            m.putInt("2013_A2",0);
            m.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            m.putInt("2013_A1",1);
            green3 = true;
            m.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2)){
            etxt3.setBackgroundColor(Color.RED);
            m.putInt("2013_A1",0);
            red3 = true;
            m.apply();
        }
        // Sum of the three 0/1 scores, from 0 to 3; e.g. right, wrong, right gives 2, shown as 2/3
        // with a fixed Arabic suffix.
        int total =prefs.getInt("2013_A1",0) + prefs.getInt("2013_A2",0) + prefs.getInt("2013_A3",0) ;
        String count = Integer.toString(total);
        marks.setText((count) + "/3 درجة");
        // Disabling the fields locks the answers; onSaveInstanceState later reads these enabled
        // states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    // once answers are graded, fills wrong fields with the correct answer in yellow
    public void verify(View view) {
        // Acts only after grading, when the label has been switched or the countdown shows Time
        // Over; before that a tap does nothing.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            // The same tests as calculate decide which fields to overwrite, so correct answers
            // keep the learner's text. Running it again changes nothing, because each inserted
            // answer passes its own test.
            if (! etxt1.getText().toString().equalsIgnoreCase(answer1_1) && !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){
                etxt1.setBackgroundColor(0xFFFFFF00);
                etxt1.setText("twelve");
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)){
                etxt2.setBackgroundColor(0xFFFFFF00);
                etxt2.setText("Dr Livesey");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().contains(answer3_1) || !etxt3.getText().toString().contains(answer3_2) ){
                etxt3.setBackgroundColor(0xFFFFFF00);
                etxt3.setText(answer3_4);
                yellow3 = true;

            }

        }

    }


    /**
     * First tap grades, relabels the button and stops the timer; once the label matches, a tap
     * opens Ex_2013_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent i = new Intent(this,Ex_2013_Mc_1.class);
            startActivity(i);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    public  void toexams (View view){
        Intent i = new Intent(this,TreaExams.class);
        startActivity(i);
    }

    /**
     * Starts a countdown that ticks each second from mTimeLeftInMillis, and records mEndTime so a
     * restore can recompute the remainder.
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // A timeout grades whatever has been typed, then relabels the button so the next
                // tap advances.
                calculate();
                btnnext.setText("التالي");


            }
        }.start();


    }

    /**
     * Whole minutes and seconds with the fraction dropped; e.g. 59999 ms is 59 s, shown as 00:59.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are captured now so a graded screen stays locked after recreation.
        edit1 =etxt1.isEnabled();
        edit2 =etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        String x = marks.getText().toString();
        String z = btnnext.getText().toString();
        outState.putString("mark",x);
        // The label is stored under a key equal to the label string itself.
        outState.putString("التالي", z);

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning= savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 =savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        // Paint order decides each field's final color. Red with yellow shows yellow, and red
        // alone shows red. Without red, green wins over yellow. Example: a wrong etxt2 that verify
        // filled has red2 and yellow2, so the last line leaves it yellow.
        if(yellow1 && !red1 ) etxt1.setBackgroundColor(0xFFFFFF00);
        if(yellow2  && !red2) etxt2.setBackgroundColor(0xFFFFFF00);
        if(yellow3 && !red3) etxt3.setBackgroundColor(0xFFFFFF00);
        if(green1) etxt1.setBackgroundColor(Color.GREEN);
        if(green2) etxt2.setBackgroundColor(Color.GREEN);
        if(green3) etxt3.setBackgroundColor(Color.GREEN);
        if(red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);
        if(red1 && yellow1) etxt1.setBackgroundColor(0xFFFFFF00);
        if(red2&& yellow2) etxt2.setBackgroundColor(0xFFFFFF00);
        if(red3 && yellow3) etxt3.setBackgroundColor(0xFFFFFF00);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 =savedInstanceState.getBoolean("edit3");

        // Fields are only disabled here; those saved as enabled keep their layout state.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);


        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time first; when the timer was running, the remainder is then
        // recomputed from the end time.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime= savedInstanceState.getLong("endTime");
            // E.g. an end time 200000 ms after the restore moment gives 200000 ms, about 03:20.
            mTimeLeftInMillis=mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
