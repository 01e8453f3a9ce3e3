/*
 * Runs one timed reading-comprehension screen with four typed answers, graded by checking each
 * answer for required substrings. onCreate fills the question labels from static fields of
 * Ex_2010_Start and starts a nine-minute CountDownTimer. Grading runs through calculate, either
 * when the timer finishes or on the first press of the next button. calculate writes each
 * question's score to the "CompreExams" preferences, sums them into the marks label and locks the
 * fields, after which verify can fill in model answers. The colour flags, field lock states, mark
 * text, button label and timer values go into the saved-state bundle and are restored in
 * onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2010;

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

/**
 * Screen for question set 1 of the 2010 exam; grading state lives in the boolean flags and the
 * next button's label rather than in a separate mode field.
 */
public class Ex_2010_Qus_1 extends AppCompatActivity {

   /**
    * The four answer fields. etxt1 to etxt3 are graded against the answer1, answer2 (first three)
    * and answer3 fragments; etxt4 is graded against answer2_4 to answer2_6.
    */
   private EditText  etxt1, etxt2, etxt3, etxt4 ;
   private Button btnnext, btnexe, btnverify;
    TextView ques_1 , ques_2 , ques_3 , ques_1_1 , ques_2_1 ,ques_3_1 , ques_3_2 ,ques_1_2 , ques_2_2 ;
    String q1_1 ,q1_2, q2, q1, q2_1, q2_2, q3, q3_1, q3_2 ;
    String answer1_1, answer1_2, answer1_3,answer2_1, answer2_2, answer2_3,answer2_4, answer2_5, answer2_6 ,answer3_1, answer3_2,answer3_3, answer3_4;
    View tail, header;
    /**
     * Per-field colour flags set by calculate (red or green) and verify (yellow); all start false
     * through Java field defaults and are only ever set to true.
     */
    private boolean red1, red2, red3, red4 , yellow1, yellow2, yellow3, yellow4 , green1, green2, green3, green4 = false ;
    /**
     * Snapshots of each field's enabled state, taken only when state is saved, so a rebuilt screen
     * can lock the fields again.
     */
    private boolean edit1 , edit2 , edit3 , edit4;


    private TextView ch_header;

    /**
     * 9 minutes, which is 540000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 9 * 60 * 1000;

    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so a restart after recreation can
     * subtract the time spent while the activity was gone.
     */
    private long mEndTime;
    /**
     * Static so the cancel handler can reach the passage dialog that openDialog created.
     */
    public static Dialog diol;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_4);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first answer field so typing can start at once.
        UIUtil.showKeyboard(Ex_2010_Qus_1.this, etxt1);
        etxt1.requestFocus();
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // Question texts come from static fields of Ex_2010_Start, which must be filled before
        // this screen opens.
        q1 = Ex_2010_Start.SH_q1 ;
        q2 = Ex_2010_Start.SH_q2 ;
        q3 = Ex_2010_Start.SH_q3 ;

        q1_1 = Ex_2010_Start.SH_q1_1 ;
        q2_1 = Ex_2010_Start.SH_q2_1 ;
        q3_1 = Ex_2010_Start.SH_q3_1 ;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Answers are checked with String.contains, so these are fragments: "All Sudanese people"
        // contains both "udanese" and "eople" and passes, and the check is case-sensitive.
        answer1_1 = "udanese";
        answer1_2 = "eople";
        answer1_3 = "" ;

        answer2_1 = "nimal" ;
        answer2_2 = "kill" ;
        answer2_3 = "great";
       answer2_4 = "pecies";
       answer2_5 = "threatened" ;
       answer2_6 = "extinction" ;

        answer3_1 = "protect";
        answer3_2 = "animal";
        answer3_3 = "";
        answer3_4 = "" ;

        // Shows 09:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; the answers stay editable until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                 mTimerRunning = false;
            }
        });


        // On recreation the timer is restarted from onRestoreInstanceState with the saved end time
        // instead of from a fresh nine minutes.
        if (savedInstanceState == null) {
           startTimer();
        }



    }

    //method to calculate marks based on correct or incorrect answers
    public void calculate() {
        // Scores are kept under keys 2010_Q1 to 2010_Q4, each worth 2 when correct and 0
        // otherwise.
        SharedPreferences pref = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor = pref.edit();


        // This pass check and its negation below mean exactly one of green1 and red1 is set on
        // each call.
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) ) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2 ))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2010_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Q2", 2);
            editor.apply();
            green2= true;
        }

        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2010_Q2", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2) ) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!(etxt3.getText().toString().contains(answer3_1) &&  etxt3.getText().toString().contains(answer3_2 )  )) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2010_Q3", 0);
            red3 = true;
            editor.apply();
        }
        // The fourth field reuses answer2_4 to answer2_6 as its required fragments.
        if (etxt4.getText().toString().contains(answer2_4) && etxt4.getText().toString().contains(answer2_5) && etxt4.getText().toString().contains(answer2_6) ) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2010_Q4", 2);
            green4 = true;
            editor.apply();
        }
        if (!(etxt4.getText().toString().contains(answer2_4) &&  etxt4.getText().toString().contains(answer2_5 ) && etxt4.getText().toString().contains(answer2_6 ))) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2010_Q4", 0);
            red4 = true;
            editor.apply();
        }

        // apply updates the in-memory preferences at once, so these reads see the values just
        // written. Example: Q1 and Q3 correct gives 2 + 0 + 2 + 0 = 4 out of 8.
        int mark = pref.getInt("2010_Q1", 0) + pref.getInt("2010_Q2", 0) + pref.getInt("2010_Q3", 0) + pref.getInt("2010_Q4", 0) ;
        marks.setText(Integer.toString(mark) + "/8 درجة");

        // Locking the fields marks the question as graded; the saved edit flags come from these
        // states.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }


    // method to show correct answer after verify button is clicked
    public void verify(View v){

        // Model answers are shown only after grading, which is detected by the next button's new
        // label or the counter reading "Time Over".
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over") ) {
           // Only fields that failed are overwritten with the model answer and flagged yellow; a
           // correct answer keeps its green background.
           if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
               etxt1.setBackgroundColor(Color.YELLOW);
               etxt1.setText("all Sudanese people");
               yellow1 = true;
           }

           if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2) && etxt2.getText().toString().contains(answer2_3)) ) {
               etxt2.setBackgroundColor(Color.YELLOW);
               etxt2.setText("animals were killed in great numbers");
               yellow2 = true;
           }
           if (!(etxt3.getText().toString().contains(answer3_1) &&  etxt3.getText().toString().contains(answer3_2 ) )) {
               etxt3.setBackgroundColor(Color.YELLOW);
               etxt3.setText("to protect animals");
               yellow3 = true;
           }

            if (!(etxt4.getText().toString().contains(answer2_4) && etxt4.getText().toString().contains(answer2_5) && etxt4.getText().toString().contains(answer2_6) )) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText("some species became threatened with extinction");
                yellow4 = true;
            }

        }


    }




    // method to open next activity
    public void next(View v){
        // The button has two roles: before grading it grades and stops the timer, after grading
        // its label has changed and it opens Ex_2010_Qus_2.
        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(this , Ex_2010_Qus_2.class));
        } else {
            //calculate the marks when the next button is clicked before the time runs out
            calculate();
            btnnext.setText("التالي");
            // Cancelling here stops onFinish from grading a second time later.
            if (mCountDownTimer != null) {
               mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams (View v){
        openDialog();
    }



    //method to start timer untill finish
    private void startTimer() {
        // The end time is derived from the current remaining time, so a restart after restore
        // keeps counting down from where it was.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms; each tick stores the remaining time so it can be saved and redrawn.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the answers are graded and the button label switched, so the next press
            // moves on instead of grading again.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("التالي");


            }
        }.start();


    }


    // method to update timer text and minutes and seconds
    private void updateCountDownText() {
        // Example: 125500 ms becomes 125 s, giving 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    // method used to save the current state of actiity
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enabled states are read now because calculate may have disabled the fields since the
        // last save.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("yellow1" , yellow1);
        outState.putBoolean("yellow2" , yellow2);
        outState.putBoolean("yellow3" , yellow3);
        outState.putBoolean("yellow4" , yellow4);
        outState.putBoolean("green1" , green1);
        outState.putBoolean("green2" , green2);
        outState.putBoolean("green3" , green3);
        outState.putBoolean("green4" , green4);
        outState.putBoolean("red1" , red1);
        outState.putBoolean("red2" , red2);
        outState.putBoolean("red3" , red3);
        outState.putBoolean("red4" , red4);


        // The mark text and button label are saved as shown; the label also decides how next and
        // verify behave after restore.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }

    // method used to restore the actiity to his previous state
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate skips startTimer when a bundle exists, so this method is what resumes the
        // timer.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1  = savedInstanceState.getBoolean("yellow1");
        yellow2  = savedInstanceState.getBoolean("yellow2");
        yellow3  = savedInstanceState.getBoolean("yellow3");
        yellow4  = savedInstanceState.getBoolean("yellow4");
        green1  = savedInstanceState.getBoolean("green1");
        green2  = savedInstanceState.getBoolean("green2");
        green3  = savedInstanceState.getBoolean("green3");
        green4  = savedInstanceState.getBoolean("green4");
        red1  = savedInstanceState.getBoolean("red1");
        red2  = savedInstanceState.getBoolean("red2");
        red3  = savedInstanceState.getBoolean("red3");
        red4  = savedInstanceState.getBoolean("red4");


        // Colours are applied in order and later checks override earlier ones: a field that failed
        // and then received its model answer (red and yellow) ends yellow, a failed field without
        // a model answer ends red, and a passed field ends green.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (green1 ) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1 ) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3 ) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4) {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1 ) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3 ) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 && yellow4) {
            etxt4.setBackgroundColor(Color.YELLOW);
        }




        // Fields stay enabled by default; they are only disabled here when they were disabled at
        // save time.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4  = savedInstanceState.getBoolean("edit4");

        if (!edit1 ) {
             etxt1.setEnabled(false);
        }
        if (!edit2) {
           etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        if (!edit4) {
            etxt4.setEnabled(false);
        }



        // Restores the grading result and the button label, which must be back before verify or
        // next is used.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // If the end time has already passed, the computed remaining time is zero or negative.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }




    @Override
    protected void onDestroy() {
        // Stops the timer so it cannot tick or grade after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //method to open dialog
    public void openDialog() {
        // Each call creates a new dialog showing the passage layout and replaces the static
        // reference.
        diol =  new Dialog(this);
        diol.setContentView(R.layout.passage_2010);
        diol.show();

    }

    //method to cancel dialog
    public void cancel(View v)
    {
        // Relies on openDialog having already created the dialog.
        diol.cancel();
    }








}
