/*
 * Shows three short-answer questions with text fields under a nine-minute countdown, grades each
 * field by substring matching, and stores 1 or 0 per question under "2017_Q1" to "2017_Q3" in the
 * "CompreExams" preferences. onCreate reads the question texts from static fields of
 * Ex_2017_Start. The first press of next, or the timer finishing, runs calculate and relabels the
 * button. Once graded, verify can overwrite each wrong answer with a model answer shown in yellow.
 * The next press after grading opens Ex_2017_Qus_2. Field enabled states, green/red/yellow flags,
 * score text, label and timer end time survive recreation through the instance-state Bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2017;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2017_Qus_1 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    TextView ques_1_1 ,ques_2_1 ;
    TextView ques_3_1 ,ques_3_2 ,ques_2_2, ques_1_2;
    private Button btnnext , btnexe , btnverify;
    private EditText etxt1 ,etxt2,etxt3;
    private TextView marks;
    View tail;
    String q1,q2,q3,q1_1,q2_1,q3_1;
    String q1_2, q2_2 ;
    View header ;
    private TextView ch_header;
    String answer1_1 , answer1_2 , answer1_3;
    String answer2_1 , answer2_2 , answer2_3;
    String answer3_1 , answer3_2 , answer3_3 , answer3_4;

    public static Dialog diol ;

    // Timer Property
    private static final long START_TIME_IN_MILLIS = 540000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, starting at 540000 ms ("09:00"). Ticks overwrite it and the saved state
     * carries it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock due time, used on restore to subtract the time spent recreating.
     */
    private long mEndTime;
    // edit text color
    private boolean green1 ;
    private boolean green2 ;
    private boolean green3 ;
    private boolean red1 ;
    private boolean red2 ;
    private boolean red3 ;
    private boolean yellow1;
    private boolean yellow2;
    /**
     * calculate sets green or red for each field, and verify sets yellow. Restore repaints from
     * these flags, with yellow taking precedence.
     */
    private boolean yellow3 = false;
    // edit text condition
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    /**
     * edit flags are filled only at save time, from the fields' enabled states.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2 =findViewById(R.id.q1_2);
        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exams);
        btnverify=findViewById(R.id.verify);
        // FLAG_SECURE keeps the window out of screenshots and hides it in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        // Opens the soft keyboard on the first answer field so typing can start immediately.
        UIUtil.showKeyboard(Ex_2017_Qus_1.this, etxt1);
        etxt1.requestFocus();
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        // Question texts come from whatever the Ex_2017_Start static fields hold when this
        // activity is created.
        q1= Ex_2017_Start.SH_q1;
        q2= Ex_2017_Start.SH_q2;
        q3= Ex_2017_Start.SH_q3;
        q1_1= Ex_2017_Start.SH_q1_1;
        q2_1= Ex_2017_Start.SH_q2_1;
        q3_1= Ex_2017_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // answer of question 1
        answer1_1= "argest cit";
        answer1_2= "apital";
        answer1_3= "fast";

        // Draws "09:00" before the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, leaving grading to next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // Only a fresh launch starts the timer. After recreation, onRestoreInstanceState restarts
        // it from the saved end time.
        if(savedInstanceState==null){
            startTimer();
        }

    }
    /**
     * Each field is judged by a pass test and its exact negation, so exactly one of green with 1
     * or red with 0 is written per question. The three stored values are then summed. For example,
     * correct answers for questions 1 and 3 only give 1+0+1, shown as "2/3". apply updates the
     * in-memory preferences immediately, so the reads below see this grading.
     */
    public void calculate(){
        SharedPreferences sp=getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor sp_edit=sp.edit();


        // Field one passes if it contains any of the three accepted fragments. This check is
        // case-sensitive, unlike the one for field three.
        if(etxt1.getText().toString().contains(answer1_1)|| etxt1.getText().toString().contains(answer1_2)|| etxt1.getText().toString().contains(answer1_3))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            sp_edit.putInt("2017_Q1" , 1);
            green1 = true;
            sp_edit.apply();
        }
        if(etxt1.getText().toString().contains(answer1_1)) {}
        else if(etxt1.getText().toString().contains(answer1_2)){}
        else if(etxt1.getText().toString().contains(answer1_3)){}
        else {
            etxt1.setBackgroundColor(Color.RED);
            sp_edit.putInt("2017_Q1", 0);
            sp_edit.apply();
            red1= true;
        }
        // Field two is matched case-sensitively, but the fragment omits the first letter, so
        // either case of that letter passes.
        if(etxt2.getText().toString().contains("osmopolitan"))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            sp_edit.putInt("2017_Q2", 1);
            sp_edit.apply();
            green2 = true;
        }
        if(etxt2.getText().toString().contains("osmopolitan")) {}
        else {
            etxt2.setBackgroundColor(Color.RED);
            sp_edit.putInt("2017_Q2", 0);
            sp_edit.apply();
            red2= true ;
        }
        // Lower-casing with Locale.ROOT makes the match ignore case regardless of the device
        // language. For example, "More Than Six Million" passes.
        if(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains("more than six million"))
        {
            etxt3.setBackgroundColor(Color.GREEN);

            sp_edit.putInt("2017_Q3" , 1);
            green3 = true ;
            sp_edit.apply();
        }
        if(etxt3.getText().toString().toLowerCase(Locale.ROOT).contains("more than six million")) {}
        else {
            etxt3.setBackgroundColor(Color.RED);
            sp_edit.putInt("2017_Q3", 0);
            red3 = true ;
            sp_edit.apply();
        }
        int add= sp.getInt("2017_Q1",0)+sp.getInt("2017_Q2",0)+sp.getInt("2017_Q3",0);
        marks.setText(Integer.toString(add)+"/3 "+"درجة");
        // Disabling locks the answers. onSaveInstanceState records these enabled states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }
    /**
     * Acts only after grading, which the changed button label or the "Time Over" text shows. Each
     * field that still fails its test gets a model answer text and a yellow background, and fields
     * that passed are left unchanged. Re-running the same tests means a correct answer is never
     * overwritten.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (etxt1.getText().toString().contains(answer1_1) || etxt1.getText().toString().contains(answer1_2) || etxt1.getText().toString().contains(answer1_3)) {
            }
            else {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("a largest city and fast growing city");
               yellow1=true;
            }
            if (etxt2.getText().toString().contains("osmopolitan")) {

            } else {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("a cosmopolitan city");
                yellow2 = true;
            }
            if (etxt3.getText().toString().toLowerCase(Locale.ROOT).contains("more than six million")) {

            } else {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("more than six million");
               yellow3 = true;
            }

        }
    }
    /**
     * The button label records whether grading has happened. The first press grades and stops the
     * timer, and a later press moves to the second question screen.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2017_Qus_2.class));
        }
        else {
            // shift to the calculation for set the result
            calculate();

            //every time the operation pressed change the next action
            btnnext.setText("التالي");
            //finish timer
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view){
        openDialog();
    }
    /**
     * Records the end time, then counts down in one-second ticks from the remaining time. On
     * finish it shows "Time Over", grades as next does, and relabels the button so verify and next
     * behave as after a manual grade.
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
                //if time over collect result
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Integer division drops partial seconds. For example, 540000 ms is 540 s, shown as
        // "09:00", and 61500 ms is 61 s, shown as "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the fields when saving rather than tracked as the user
        // types.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("yellow1" ,yellow1);
        outState.putBoolean("yellow2" ,yellow2);
        outState.putBoolean("yellow3" ,yellow3);
        outState.putBoolean("green1" ,green1);
        outState.putBoolean("green2" ,green2);
        outState.putBoolean("green3" ,green3);
        outState.putBoolean("red1" ,red1);
        outState.putBoolean("red2" ,red2);
        outState.putBoolean("red3" ,red3);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2 =savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        // Repainting order gives yellow the last word. A field with yellow set ends yellow whether
        // or not it was also red, otherwise red or green shows. For example, red1 and yellow1 both
        // true end yellow through the final checks.
        if(yellow1 & !red1)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 & !red2)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 & !red3)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 & !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 & !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 & ! yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 & yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 & yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 & yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        // Only disabling is reapplied, so graded fields stay locked after rotation.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer resumes from the saved end time, so if it was due 30 s from now it
        // restarts with 30000 ms and the recreation time still counts.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    /**
     * Shows the passage in a dialog kept in the static field diol, which cancel dismisses.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2017);
        diol.show();
    }

    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling here stops onFinish from calling calculate on views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
