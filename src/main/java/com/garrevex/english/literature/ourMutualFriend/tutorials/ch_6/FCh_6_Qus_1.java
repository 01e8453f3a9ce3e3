/*
 * Runs a timed three-question fill-in exercise. The question text is copied from static fields of
 * FCh_6_Start, and a six-minute CountDownTimer runs while the user types. Grading in calculate
 * runs on the first press of the next button or when the timer finishes. It checks each answer by
 * substring match, colours the field green or red, stores a 0 or 1 per question in the OMF_exe
 * preferences and shows the total. After grading, verify writes the model answer in yellow into
 * each wrong field, and the next button then opens FCh_6_Mc_1. Colour flags, enabled states, the
 * marks text, the button label and the timer end time are saved and restored when the activity is
 * recreated.
 */
package com.garrevex.english.literature.ourMutualFriend.tutorials.ch_6;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.ourMutualFriend.tutorials.OMF_exe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class FCh_6_Qus_1 extends AppCompatActivity {
    public static Dialog diol;
    /**
     * Six minutes (360000 ms), the full length of the exercise timer.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    String q1_1,q1_2,q1,q2,q2_1,q2_2,q3,q3_1,q3_2;
    String answer1_1,answer1_2,answer1_3,answer1_4;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    TextView ques_1,ques_1_1,ques_1_2;
    TextView ques_2,ques_2_1,ques_2_2;
    TextView ques_3,ques_3_1,ques_3_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe,btnverify;
    private TextView ch_header, marks;
    View header,tail;
    //Screen rotation purpose
    private boolean yellow1,yellow2,yellow3=false;
    /**
     * Per-field flags set by calculate (green or red) and verify (yellow). They are saved in
     * onSaveInstanceState so onRestoreInstanceState can repaint each field's background after
     * recreation.
     */
    private boolean red1,red2,red3;
    private boolean green1,green2,green3;
    /**
     * Each field's enabled state, captured at save time. A false value disables the field again on
     * restore, so a graded field stays locked.
     */
    private boolean edit1,edit2,edit3;
    //Screen rotation purpose

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time. It starts at the full length, is updated on each tick and is recomputed from
     * mEndTime on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the timer should end, kept so that time spent during recreation
     * still counts.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1=(TextView)findViewById(R.id.ques_1);
        ques_2=(TextView)findViewById(R.id.ques_2);
        ques_3=(TextView)findViewById(R.id.ques_3);
        ques_1_1=(TextView)findViewById(R.id.q1_1);
        ques_2_1=(TextView)findViewById(R.id.q2_1);
        ques_3_1=(TextView)findViewById(R.id.q3_1);
        ques_3_2=(TextView)findViewById(R.id.q3_2);
        ques_2_2=(TextView)findViewById(R.id.q2_2);
        ques_1_2=(TextView)findViewById(R.id.q1_2);
        etxt1=(EditText)findViewById(R.id.etxt1);
        etxt2=(EditText)findViewById(R.id.etxt2);
        etxt3=(EditText)findViewById(R.id.etxt3);
        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);
        btnverify=(Button)findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colour are set only in portrait; in landscape these views
        // are never looked up.
        if (!(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            // The code you want to do when portrait
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.FChap_6);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch6);
        }
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail=findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);
        // These static fields must be filled before this activity is created, because the views
        // show whatever they hold at this point.
        q1= FCh_6_Start.ThCh_q1;
        q2= FCh_6_Start.ThCh_q2;
        q3= FCh_6_Start.ThCh_q3;
        q1_1= FCh_6_Start.ThCh_q1_1;
        q1_2= FCh_6_Start.ThCh_q1_2;
        q2_1= FCh_6_Start.ThCh_q2_1;
        q2_2= FCh_6_Start.ThCh_q2_2;
        q3_1= FCh_6_Start.ThCh_q3_1;
        q3_2= FCh_6_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


        //Answers from Chapter
        answer1_1="radley";
        // Fragments leave out the first letter, so "bradley" and "Bradley" both contain "radley";
        // the match is otherwise case-sensitive. The *_4 strings are full model answers that only
        // verify uses, writing them into wrong fields.
        answer1_2="eadstone";
        answer1_3="";
        answer1_4="Bradley Headstone";

        // Q2 accepts the spaced, hyphenated or numeric form. answer2_4 is never matched against
        // the input.
        answer2_1="wenty six";
        answer2_2="wenty-six";
        answer2_3="26";
        answer2_4="twenty six";

        // Q3 is matched on "ressmaker" alone.
        answer3_1="ressmaker";
        answer3_2="";
        answer3_3="";
        answer3_4="Doll's Dressmaker";
        //Answers from Chapter

        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The answers stay editable and the
        // shown time stays frozen.
        mTextViewCountDown.setOnClickListener(v -> {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        });
        // Only a fresh start launches the timer here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if(savedInstanceState==null) {
            startTimer();
        }
    }
    //////////////////// Method for calculating marks.//////////////////////
    public void calculate(){
        // Per-question results go into the OMF_exe preferences, where FCh_6_Report reads the Ch6_Q
        // keys.
        SharedPreferences sharedPref = getSharedPreferences("OMF_exe",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPref.edit();
        //Validation of user's answer against the original answer.

        if((etxt1.getText().toString().contains(answer1_1))||(etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Q1",1);
            green1=true;
            editor.apply();
        }
        // This is the exact complement of the previous test, so each field gets exactly one colour
        // and one stored 0 or 1.
        if(!(etxt1.getText().toString().contains(answer1_1))&&!(etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Q1",0);
            editor.apply();
            red1=true;
        }
        // Example: "26 years" contains "26" and scores 1, while "twentysix" matches none of the
        // three fragments and scores 0.
        if((etxt2.getText().toString().contains(answer2_1))||(etxt2.getText().toString().contains(answer2_2))||(etxt2.getText().toString().contains(answer2_3))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Q2",1);
            editor.apply();
            green2=true;
        }
        if(!(etxt2.getText().toString().contains(answer2_1))&&!(etxt2.getText().toString().contains(answer2_2))&&!(etxt2.getText().toString().contains(answer2_3))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Q2",0);
            editor.apply();
            red2=true;
        }
        if((etxt3.getText().toString().contains(answer3_1))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch6_Q3",1);
            green3=true;
            editor.apply();
        }
        if(!(etxt3.getText().toString().contains(answer3_1))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch6_Q3",0);
            red3=true;
            editor.apply();
        }
        //Total Marks
        int total=sharedPref.getInt("Ch6_Q1",0)+sharedPref.getInt("Ch6_Q2",0)+sharedPref.getInt("Ch6_Q3",0);
        // The total is read back from preferences. apply() updates the in-memory values at once,
        // so the scores just put are counted. Example: Q1 and Q3 correct shows "2/3" followed by
        // the mark label.
        marks.setText(Integer.toString(total)+"/3 "+"درجة");
        // Fields are locked after grading. onSaveInstanceState reads this through isEnabled to
        // know a field was graded.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /////////////////////Method for verifying the exact answer to user./////////////////////////////////
    public void verify(View view) {
        // Acts only after grading, which it detects from the button's post-grading label or from
        // the countdown showing "Time Over". The checks repeat calculate's tests, so only fields
        // graded wrong are overwritten with the model answer and flagged yellow. The stored scores
        // are not changed.
        if((btnnext.getText().toString().equals("التالي"))||(mTextViewCountDown.getText().toString().equals("Time Over"))) {
            if (!(etxt1.getText().toString().contains(answer1_1)) && !(etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1))&&!(etxt2.getText().toString().contains(answer2_2))&&!(etxt2.getText().toString().contains(answer2_3))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
            if (!(etxt3.getText().toString().contains(answer3_1))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;
            }
        }
    }

    //////////////////////////Method for grading the answers, then moving to the next exercise ///////////////////
    public void next(View view){
        // The button label doubles as state. Before grading, a press grades the answers and stops
        // the timer; once the button carries the post-grading label, a press opens FCh_6_Mc_1.
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, FCh_6_Mc_1.class));
        }
        else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }


    ////Method for opening other exercises.
    public void toexams(View view) {
        // Opens OMF_exe; nothing is graded or stored on this path.
        startActivity(new Intent(this,OMF_exe.class));
    }

    //Count Down Timer strats here.
    private void startTimer() {
        // The end time is fixed as the current clock plus the time left, so a restore can work out
        // how much time truly remains.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms starting from mTimeLeftInMillis. On restore this value is the
        // recomputed remainder, not the full six minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answers are graded automatically and the button is
                // relabelled so the next press moves on. This is the same end state as pressing
                // next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, giving 2 minutes and 5 seconds, shown as "02:05". The full
        // 360000 ms shows "06:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time lets the remaining time be recomputed after recreation. millisLeft is the
        // value used when the timer was stopped.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        //screen rotation condition.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        // Enabled states are captured at this point because a disabled field is what marks it as
        // graded.
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        // The marks text and button label are saved so the next button keeps its graded or
        // ungraded meaning after rotation.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        //screen rotation condition.
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //screen rotation condition.
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 =  savedInstanceState.getBoolean("green1");
        green2 =  savedInstanceState.getBoolean("green2");
        green3 =  savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Later checks override earlier ones. A field flagged both red and yellow ends yellow, a
        // field flagged red alone ends red, and a green field ends green.
        if((yellow1)&&(!red1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if((yellow2)&&(!red2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if((yellow3)&&(!red3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if(green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if(green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if((red1)&&(!yellow1)) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if((red2)&&(!yellow2)) {
            etxt2.setBackgroundColor(Color.RED);
        }

        if((red3)&&(!yellow3)) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if((red1)&&(yellow1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if((red2)&&(yellow2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if((red3)&&(yellow3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disabling is restored; fields saved as enabled are left as they are.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        // Restoring the label restores the next button's mode, which decides whether a press
        // grades or navigates.
        btnnext.setText(savedInstanceState.getString("التالي"));

        //screen rotation condition.
        updateCountDownText();

        // A running timer resumes from the saved end time, so time spent during rotation is
        // counted. Example: if 200000 ms were left at save time and recreation took 3000 ms, about
        // 197000 ms remain.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks and onFinish from touching this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
