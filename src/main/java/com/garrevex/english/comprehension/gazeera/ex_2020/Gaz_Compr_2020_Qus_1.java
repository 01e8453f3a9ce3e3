/*
 * A timed screen for three comprehension questions. onCreate copies the question texts from static
 * fields of Gaz_Compr_2020_Start, sets keyword answers and starts a nine-minute countdown. The
 * first press of next, or the timer running out, calls calculate. calculate colours each answer
 * field green or red, stores 2 or 0 marks per question in the "CompreExams" SharedPreferences and
 * shows the total out of 6. After grading, the next button reads "التالي" and opens
 * Gaz_Compr_2020_Qus_2, and verify replaces wrong answers with model answers in yellow. Colour
 * flags, enabled states, the marks text, the button label and the timer are saved and restored
 * when the activity is recreated.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Gaz_Compr_2020_Qus_1 extends AppCompatActivity {

    /**
     * Question texts and sub-question texts, filled from Gaz_Compr_2020_Start in onCreate and
     * shown in the matching TextViews.
     */
    String q1,q1_1,q1_2,
            q2,q2_1,q2_2,
            q3,q3_1,q3_2;
    /**
     * For each question, answerN_4 is the full text that verify writes into the field; the other
     * non-empty values are the keywords that calculate and verify search for.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4,answer1_5,answer1_6,answer1_7;
    String answer2_1,answer2_2,answer2_3,answer2_4;
    String answer3_1,answer3_2,answer3_3,answer3_4;

    TextView ques_1,ques_2,ques_3,
            ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;

    View header,tail;
    private TextView ch_header,
            marks,
            mTextViewCountDown;

    /**
     * Static so that cancel(View) can close whichever dialog openDialog created last.
     */
    public static Dialog diol;

    private EditText etxt1,
            etxt2,
            etxt3;

    /**
     * Colour history of each answer field: calculate sets green or red and verify sets yellow.
     * They are saved in onSaveInstanceState so that onRestoreInstanceState can repaint the fields.
     */
    private boolean edit1,
            edit2,
            edit3,
            green1,
            red1,
            yellow1,
            green2,
            red2,
            yellow2,
            green3,
            red3,
            yellow3=false;

    private Button btnnext,
            btnexe,
            btnverify;

    /**
     * 540000 ms is nine minutes, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * mTimeLeftInMillis follows each tick. mEndTime is the wall-clock deadline, used after
     * recreation to work out how much time really remains.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);

        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);


        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);

        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);

        btnnext=findViewById(R.id.next);
        btnexe=findViewById(R.id.exe);
        btnverify=findViewById(R.id.verify);

        // Opens the keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown =findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        q1= Gaz_Compr_2020_Start.SH_q1;
        q2=Gaz_Compr_2020_Start.SH_q2;
        q3=Gaz_Compr_2020_Start.SH_q3;

        q1_1=Gaz_Compr_2020_Start.SH_q1_1;
        q2_1=Gaz_Compr_2020_Start.SH_q2_1;
        q3_1=Gaz_Compr_2020_Start.SH_q3_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        answer1_1="wild";
        answer1_2="animals";
        answer1_3="birds";
        answer1_4="the wild animals,birds and fish whose number have become so small";
        answer1_5="fish";
        answer1_6="number";
        answer1_7="small";


        answer2_1="disappear";
        answer2_2="";
        answer2_3="";
        answer2_4="disappear";


        answer3_1="completely";
        answer3_2="died";
        answer3_3="";
        answer3_4="have completely died out";


        // Shows the starting value (09:00) straight away, because the first onTick only fires
        // after the timer starts.
        updateCountDownText();
        // Tapping the countdown stops the timer without grading. The label keeps its last value,
        // so it never reads "Time Over" this way, and verify stays inactive until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
            }
        });

        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved deadline if it was running.
        if (savedInstanceState == null) {

                startTimer();

        }
    }

    public void calculate(){

        // Marks are written under Gaz_2020_Q1 to Q3 in "CompreExams", and the total below is read
        // back from these keys rather than from local variables.
        SharedPreferences compre_prefs=getSharedPreferences("CompreExams",MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor =compre_prefs.edit();


        // A question earns 2 marks only if the text contains every keyword, as substrings in any
        // order (case-sensitive except in question 2). Otherwise the next block stores 0.
        // answer1_4 is not a keyword; verify shows it as the model answer.
        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)
                && etxt1.getText().toString().contains(answer1_3) && etxt1.getText().toString().contains(answer1_5)
                && etxt1.getText().toString().contains(answer1_6) && etxt1.getText().toString().contains(answer1_7)){
             etxt1.setBackgroundColor(Color.GREEN);
             prefsEditor.putInt("Gaz_2020_Q1",2);
             green1=true;
            prefsEditor.apply();
        }
        // This is the exact negation of the test above, so each call takes exactly one of the two
        // branches for question 1.
        if(!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)
                 && etxt1.getText().toString().contains(answer1_3) && etxt1.getText().toString().contains(answer1_5)
                 && etxt1.getText().toString().contains(answer1_6) && etxt1.getText().toString().contains(answer1_7))){
             etxt1.setBackgroundColor(Color.RED);
             prefsEditor.putInt("Gaz_2020_Q1",0);
            prefsEditor.apply();
             red1=true;

        }
        // Only this question lower-cases the input with Locale.ROOT, so "They DISAPPEAR" still
        // contains "disappear" and scores 2.
        if(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
            etxt2.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Gaz_2020_Q2",2);
            prefsEditor.apply();
            green2=true;

            }
        if(!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
            etxt2.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Gaz_2020_Q2",0);
            prefsEditor.apply();
            red2=true;
        }

        if(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)){
            etxt3.setBackgroundColor(Color.GREEN);
            prefsEditor.putInt("Gaz_2020_Q3",2);
            green3=true;
            prefsEditor.apply();
        }
        if(!(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))){
            etxt3.setBackgroundColor(Color.RED);
            prefsEditor.putInt("Gaz_2020_Q3",0);
            red3=true;
            prefsEditor.apply();
        }


        // apply() updates the in-memory preferences at once, so the values just put are the ones
        // read here. For example, Q1 and Q3 correct gives 2+0+2=4, shown as "4/6 درجة".
        int marks_total=compre_prefs.getInt("Gaz_2020_Q1",0)+
                compre_prefs.getInt("Gaz_2020_Q2",0)+
                compre_prefs.getInt("Gaz_2020_Q3",0);


        marks.setText(Integer.toString(marks_total)+"/6 "+"درجة");

        // Locks the answers after grading. onSaveInstanceState reads these enabled states so the
        // lock survives rotation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);







    }

    /**
     * Acts only after grading, which it detects from the next button's label or from the countdown
     * text "Time Over". It repeats calculate's tests and overwrites each failing field with its
     * model answer. Each model answer contains all of its own keywords, so a second press changes
     * nothing.
     */
    public void verify(View v){

        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){

            if(!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)
                    && etxt1.getText().toString().contains(answer1_3) && etxt1.getText().toString().contains(answer1_5)
                    && etxt1.getText().toString().contains(answer1_6) && etxt1.getText().toString().contains(answer1_7))){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;

            }


            if(!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;

            }



            if(!(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_4);
                yellow3=true;

            }




        }
    }

    /**
     * Two-phase button. Before grading it grades and relabels itself; after grading, the same
     * press opens the next question screen.
     */
    public void next(View v){

        if(btnnext.getText().toString().equals("التالي")){
            Intent i=new Intent(this, Gaz_Compr_2020_Qus_2.class);
            startActivity(i);
        }
        else {
            // Cancelling the timer here stops onFinish from calling calculate a second time later.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View v){

        openDialog();
    }

    /**
     * The deadline is taken from the current remaining time, so a restart after restore continues
     * instead of starting again from nine minutes. Ticks come every 1000 ms.
     */
    private void startTimer() {

        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer( mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // On expiry the answers are graded automatically. The button label is changed so
                // that next navigates and verify becomes active.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division splits the remaining time. For example, 125000 ms is 125 s, which is 2
     * minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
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

        // Enabled states are read from the views at save time, so they show whether calculate has
        // already locked the fields.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();

        outState.putBoolean("edit1",edit1);

        outState.putBoolean("edit2",edit2);

        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        outState.putString("mark",marks.getText().toString());
        // The key is the label word itself. Restoring this value decides which branch next and
        // verify take after recreation.
        outState.putString("التالي",btnnext.getText().toString());
    }

    /**
     * The colour checks below run in order and the last matching one wins. A green field stays
     * green, a red-only field turns red, and a field that was red and then verified turns yellow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        if(yellow1 != false && red1 == false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 != false && red2 == false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 != false && red3 == false){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if(green1 != false ){
            etxt1.setBackgroundColor(Color.GREEN);
        }

        if(green2 != false ){
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if(green3 != false ){
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if(red1 != false && yellow1 == false){
            etxt1.setBackgroundColor(Color.RED);
        }

        if(red2 != false && yellow2 == false){
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3 != false && yellow3 == false){
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red1 != false && yellow1 != false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 != false && yellow2 != false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 != false && yellow3 != false){
            etxt3.setBackgroundColor(Color.YELLOW);
        }


        edit1=savedInstanceState.getBoolean("edit1");

        edit2=savedInstanceState.getBoolean("edit2");

        edit3=savedInstanceState.getBoolean("edit3");


        // This only ever disables a field. A field that was enabled at save time keeps the state
        // it was given in onCreate.
        if(edit1==false){
            etxt1.setEnabled(false);
        }


        if(edit2==false){
            etxt2.setEnabled(false);
        }


        if(edit3==false){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));

        // Restoring the label keeps next and verify in the phase they were in before recreation.
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time. It is recalculated below if the timer was running.
        updateCountDownText();

        // The remaining time is recalculated from the saved wall-clock deadline. For example, if
        // the deadline is 10 s after the current time, the timer resumes with 10000 ms left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }
    /**
     * Shows the reading passage layout in a dialog over the questions.
     */
    public void openDialog(){
        diol=new Dialog(this);
        diol.setContentView(R.layout.gpassage_2020);
        diol.show();
    }

    /**
     * Expects openDialog to have run first, since diol is only assigned there.
     */
    public void cancel(View v){
        diol.cancel();
    }

    /**
     * Cancelling the timer stops a later onFinish from grading and updating the views of a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
