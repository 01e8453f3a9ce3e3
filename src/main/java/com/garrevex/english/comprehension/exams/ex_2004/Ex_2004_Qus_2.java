/*
 * Runs a timed comprehension screen that grades two typed answers and keeps a running total of
 * marks in the "CompreExams" shared preferences. onCreate fills the question views from static
 * strings on Ex_2004_Start and starts a nine-minute countdown. The first press of next, or the
 * timer running out, calls calculate: it colours each field, stores 2 or 0 marks under 2004_Q4 and
 * 2004_Q5, shows Q1–Q5 summed out of 10 and locks the fields. Once the button carries the escaped
 * label, next opens Ex_2004_TF_1 and verify can fill in model answers. Colour flags, enabled
 * states, marks text, button label and timer end are saved and restored across recreation.
 */
package com.garrevex.english.comprehension.exams.ex_2004;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2004_Qus_2 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    private TextView marks;
    private TextView ch_header;
    private Button btnverify;
    private Button btnnext;
    private EditText etxt1,etxt2,etxt3;
    private CountDownTimer mCountDownTimer;
    public static Dialog diol;

    private boolean mTimerRunning;
    /**
     * 540000 ms is nine minutes, which updateCountDownText shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000L;
    private long mTimeLeftInMillis= START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should reach zero; the restore path subtracts the
     * current time from it, so time spent away still counts.
     */
    private long mEndTime;

    private Button btnexe;
    /**
     * Colour flags for each field: calculate sets green or red, and verify sets yellow.
     * onRestoreInstanceState combines them to repaint the backgrounds, because those backgrounds
     * are not restored from the views.
     */
    private boolean yellow1,green1,red1,yellow2,green2,red2,yellow3=false,green3,red3;
    /**
     * Snapshot of each field's enabled state, taken in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1,edit2,edit3;


    View header,tail;
    TextView ques_1;
    TextView ques_1_1,ques_2_1,ques_3_1;
    TextView ques_3_2,ques_2_2;
    TextView ques_2;
    TextView ques_3;

    TextView ques_1_2;

    String q1;
    String q2;

    String q1_1,q1_2;

    String q2_1,q2_2;





    String q3;

    String q3_1;

    String q3_2;


    String answer1_1;
    String answer1_2;
    String answer1_3;

    String answer2_1;
    String answer2_2;
    String answer2_3;

    String answer3_1;
    String answer3_2;
    String answer3_3;
    String answer3_4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);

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
        btnexe=(Button)findViewById(R.id.exams);
        btnverify=(Button)findViewById(R.id.verify);
        // Only two answers are graded on this screen, so the third field stays disabled and
        // hidden.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);




        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this,etxt1);

        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        // These static strings must already have been set by Ex_2004_Start; the views only copy
        // them once, here.
        q1=Ex_2004_Start.SH_q4;
        q2=Ex_2004_Start.SH_q5;

        q1_1=Ex_2004_Start.SH_q4_1;
        q2_1=Ex_2004_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);



        // Field 1 matching is a case-sensitive substring test. Leaving off the first letter lets
        // both "passenger" and "Passengers" match.
        answer1_1="assenger";
        // Field 1 passes only if it contains both substrings, in any order, for example "heavy
        // loads of passengers".
        answer1_2="loads";
        answer1_3="";

        // Field 2 is lowercased with Locale.ROOT before the test, so "Midday" and "MIDDAY" also
        // match.
        answer2_1="midday";
        answer2_2="";
        answer2_3="";

        answer3_1="";
        answer3_2="";
        answer3_3="";
        answer3_4="";


        // Paints 09:00 at once instead of waiting for the first tick.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading, so the display freezes at the
        // last tick shown.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // When the activity is recreated, onRestoreInstanceState restarts the timer from the saved
        // end time instead.
        if(savedInstanceState==null){

            startTimer();
        }




    }

    /**
     * Grades both fields and writes each mark to preferences as it goes, then reads back all five
     * question keys. Those keys include the ones written by earlier screens, which gives the
     * total.
     */
    public void calculate(){

        SharedPreferences share6 = getSharedPreferences("CompreExams", 0);// Create SharedPreferences
        SharedPreferences.Editor edit6 = share6.edit();// Create editor for SharedPreferences

        // The test and its negation each run, so exactly one of the two branches sets a colour, a
        // mark and a flag for the field.
        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            edit6.putInt("2004_Q4",2);
            green1=true;
            edit6.apply();
        }
        if( !(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))){
            etxt1.setBackgroundColor(Color.RED);
            edit6.putInt("2004_Q4",0);
            edit6.apply();
            red1=true;
        }

        if(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            edit6.putInt("2004_Q5",2);
            edit6.apply();
            green2=true;

        }
        if( !(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1))){
            etxt2.setBackgroundColor(Color.RED);
            edit6.putInt("2004_Q5",0);
            edit6.apply();
            red2=true;
        }


        // A key that was never written reads as 0. For example, 2 + 0 + 2 from earlier screens
        // plus 2 and 0 here gives 6.
        int res1 = share6.getInt("2004_Q1", 0);
        int res2 = share6.getInt("2004_Q2", 0);
        int res3 = share6.getInt("2004_Q3", 0);
        int res4 = share6.getInt("2004_Q4", 0);
        int res5 = share6.getInt("2004_Q5", 0);
        int totalmarks=res1+res2+res3+res4+res5;

        marks.setText(Integer.toString(totalmarks)+"/"+10+" \u062f\u0631\u062c\u0629");


        // Locking the fields keeps answers from changing after grading; onSaveInstanceState
        // records this state.
        etxt1.setEnabled(false);

        etxt2.setEnabled(false);



    }


    /**
     * Does nothing until grading has happened, shown by the button carrying the escaped label or
     * the counter reading "Time Over". A failed field is then repainted yellow and replaced with
     * the expected answer.
     */
    public void verify(View view) {

        if( btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a") || mTextViewCountDown.getText().toString().equals("Time Over") ){

            if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {

                etxt1.setBackgroundColor(Color.YELLOW);
                // The inserted text contains both substrings, so a second tap leaves the field
                // alone.
                etxt1.setText("passengers and heavy loads");
                yellow1 = true;

            }



            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("midday");
                yellow2 = true;

            }
        }}


    /**
     * Two-stage button: the first press grades, and later presses move to the next screen.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")){
            Intent intent =new Intent(this, Ex_2004_TF_1.class);
            startActivity(intent);
        }
        else{
            calculate();
            // The label set here is also the flag that verify checks and that the next press
            // tests.
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");


            // Cancelling stops a later onFinish from calling calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;



        }
    }

    public void toexams(View view) {
        openDialog();
    }

        /**
         * Records the absolute end time before starting, then counts down in one-second ticks.
         * Each tick stores the remaining time so it can be saved.
         */
        private void startTimer(){
        mEndTime = System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;

            mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTimeLeftInMillis=millisUntilFinished;
                    updateCountDownText();
                }

                @Override
                public void onFinish() {
                    mTimerRunning=false;

                    // "Time Over" doubles as the signal verify checks; calculate and the relabel
                    // then do what a first press of next would.
                    mTextViewCountDown.setText("Time Over");
                    calculate();
                    btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

                }
            }.start();

    }


        // change time format//
        private void updateCountDownText() {
        // Integer division truncates, for example 125000 ms gives 2 min and 5 s, shown as "02:05",
        // and 999 ms shows "00:00".
        long milli=this.mTimeLeftInMillis;
       int minutes = (int) ((milli / 1000 ) / 60);
        int seconds = (int) ((milli / 1000 ) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //Save state Function
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime",mEndTime);

         // The enabled states are read from the views here, so they reflect any locking done by
         // calculate.
         edit1 = etxt1.isEnabled();
         edit2 = etxt2.isEnabled();
         edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

         outState.putBoolean("green1",green1);
         outState.putBoolean("green2",green2);
         outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        // The marks text and button label are saved so the restored screen shows the same grade
        // and stage; the label is stored under the same escaped string as its key.
        outState.putString("mark",marks.getText().toString());
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());


    }





//Restore state Function
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
        mTimerRunning=savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");


        // Later checks overwrite earlier ones: yellow-only, then green, then red-only, then red
        // with yellow. A wrong answer that was later verified ends up yellow, not red.
        if (yellow1 && !(red1)){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !(red2)){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !(red3)){
            etxt3.setBackgroundColor(Color.YELLOW);
        }




        if (green1 ){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ){
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !(yellow1)){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !(yellow2)){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !(yellow3)){
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        // Only false flags are applied, and a true flag leaves the field as onCreate set it. This
        // means the third field stays disabled either way.
        edit1 =savedInstanceState.getBoolean("edit1");
         edit2 =savedInstanceState.getBoolean("edit2");
         edit3 =savedInstanceState.getBoolean("edit3");
        if (edit1==false){
            etxt1.setEnabled(false);
        }
        if (edit2==false){
            etxt2.setEnabled(false);
        }

        if (edit3==false){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));
        // Redraws the saved time first; if the timer was running, the time left is recomputed from
        // the end time. For example, an end 60000 ms ahead at save, restored 20000 ms later,
        // leaves 40000 ms.
        updateCountDownText();
        if (mTimerRunning){
            mEndTime=savedInstanceState.getLong("endTime");
            mTimeLeftInMillis=mEndTime-System.currentTimeMillis();
            startTimer();
        }
    }
    /**
     * Shows the reading passage in a dialog held in a static field, so cancel closes whichever
     * dialog was opened last.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.passage_2004);
        diol.show();
    }

    /**
     * diol is only assigned in openDialog, so this needs a dialog to have been opened first.
     */
    public void cancel(View view) { diol.cancel(); }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
