/*
 * Runs a timed five-minute quiz in which the user types the past and past-participle forms of
 * three irregular verbs into six fields. A CountDownTimer updates the counter every second. When
 * it ends, or on the first press of the next button, calculate() colours each field green or red,
 * stores a 1 or 0 per field in the LangExe preferences and shows the summed mark. The button label
 * then changes, so a second press opens the next exercise, and verify() starts revealing correct
 * answers in yellow. Colour flags, enabled states, the label, the mark and the timer's end time
 * are carried across recreation through the saved-instance bundle.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_3;

import android.content.Context;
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
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class IrrVerbExe_3_1 extends AppCompatActivity {

    private TextView mTextViewCountDown,marks,base1,base2,base3;
    private Button btnnext;
    private EditText past1,past2,past3,pp1,pp2,pp3;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Wall-clock time in milliseconds at which the countdown ends; saved so a recreated activity
     * can work out how much time passed while it was gone.
     */
    private long mEndTime;

    /**
     * Remaining time: onTick overwrites it each second, and onRestoreInstanceState recomputes it
     * from the saved end time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Snapshots of whether each field was enabled, in the order past1, past2, past3, then pp1,
     * pp2, pp3; filled only in onSaveInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by verify() when a field was wrong and its text was replaced with the correct answer;
     * numbered in the same order as the edit flags.
     */
    private boolean yellow1,yellow2,yellow3,yellow4,yellow5,yellow6=false;
    /**
     * Set by calculate() for a wrong answer; a field can carry both red and yellow, and the
     * restore step then shows yellow.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;
    /**
     * Set by calculate() for a correct answer.
     */
    private boolean green1,green2,green3,green4,green5,green6=false;

    /**
     * 300000 ms is five minutes, which updateCountDownText() shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    View header,tail;
    /**
     * Expected answers, set in onCreate and compared against the lowercased input.
     */
    String past1_ans,past2_ans,past3_ans,pp1_ans,pp2_ans,pp3_ans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTextViewCountDown=findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);
        past1=findViewById(R.id.past1);
        past2=findViewById(R.id.past2);
        past3=findViewById(R.id.past3);
        pp1=findViewById(R.id.pp1);
        pp2=findViewById(R.id.pp2);
        pp3=findViewById(R.id.pp3);
        base1=findViewById(R.id.base1);
        base2=findViewById(R.id.base2);
        base3=findViewById(R.id.base3);
        btnnext=findViewById(R.id.next);
        Button btnexe=findViewById(R.id.exe);
        Button btnverify =findViewById(R.id.verify);

        // Fills the counter from mTimeLeftInMillis so it is not blank before the timer runs.
        updateCountDownText();

        // Tapping the counter stops the countdown for good. mTimerRunning false means recreation
        // will not restart it, and onFinish never fires, so grading then waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer from the saved end time
        // instead, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();}

        getWindow().setFlags(8192,8192);
        // Opens the keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(this,past1);
        past1.requestFocus();

        tail=findViewById(R.id.tail);
        base1.setText("go");
        base2.setText("have");
        base3.setText("hear");

        // past2 and pp2 share the answer had, and past3 and pp3 share heard.
        past1_ans="went";
        past2_ans="had";
        past3_ans="heard";

        pp1_ans="gone";
        pp2_ans="had";
        pp3_ans="heard";
    }
    /**
     * The button label doubles as state. Before grading, a press calls calculate() and stops the
     * timer. Once the label has been changed, the next press opens IrrVerbExe_3_2.
     */
    public void next(View view) {

        // Compares against the exact text set below and in onFinish, so both places must use the
        // same string for the switch to work.
        if (btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(IrrVerbExe_3_1.this, IrrVerbExe_3_2.class));

        }else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }
    /**
     * Opens IrregularVerbsExercises without grading or stopping the timer; onDestroy cancels the
     * timer only if this activity is destroyed.
     */
    public void toexams (View view){

        startActivity(new Intent(IrrVerbExe_3_1.this, IrregularVerbsExercises.class));


    }

    /**
     * Correct answers are revealed only once grading has happened, either by the label change or
     * by the "Time Over" text set in onFinish(). The fields are then disabled.
     */
    public void verify(View view) {

        // onFinish sets both conditions together, but next() changes only the label, so the label
        // check is what enables verify on that path.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {

           // The comparison ignores case but has no trimming, so "went "
           // does not match.
           if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
               // Yellow replaces the red set by calculate(), and the flag lets
               // onRestoreInstanceState repaint it yellow rather than red.
               past1.setBackgroundColor(Color.YELLOW);
               past1.setText(past1_ans);
               yellow1=true;
           }
           if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
               past2.setBackgroundColor(Color.YELLOW);
               past2.setText(past2_ans);
               yellow2=true;
           }
           if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
               past3.setBackgroundColor(Color.YELLOW);
               past3.setText(past3_ans);
               yellow3=true;
           }
           if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
               pp1.setBackgroundColor(Color.YELLOW);
               pp1.setText(pp1_ans);
               yellow4=true;
           }
           if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
               pp2.setBackgroundColor(Color.YELLOW);
               pp2.setText(pp2_ans);
               yellow5=true;
           }
           if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
               pp3.setBackgroundColor(Color.YELLOW);
               pp3.setText(pp3_ans);
               yellow6=true;
           }
           // The fields are locked only when answers are revealed, so the user cannot edit them
           // after the answers are shown.
           past1.setEnabled(false);
           past2.setEnabled(false);
           past3.setEnabled(false);
           pp1.setEnabled(false);
           pp2.setEnabled(false);
           pp3.setEnabled(false);
        }
    }
    public void calculate(){

        // Each field's result is stored under its own key in LangExe and then read back and
        // summed, so the mark comes from the preferences, not from the colour flags.
        SharedPreferences sprefs = getSharedPreferences("LangExe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sprefs.edit();



        // The same case-insensitive match as verify() applies here.
        if (past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_3_1", 1);
            green1=true;
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the reads at the end already see this value.
            editor.apply();
        }
        // Each field is tested twice with the same expression, once for each outcome, so exactly
        // one of the two branches runs.
        if (!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)) {
            past1.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_3_1", 0);
            red1=true;
            editor.apply();
        }

        if (past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.GREEN);

            editor.putInt("pastexe_3_2", 1);
            editor.apply();
            green2=true;
        }
        if (!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)) {
            past2.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_3_2", 0);
            editor.apply();
            red2=true;
        }

        if (past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.GREEN);
            editor.putInt("pastexe_3_3", 1);
            green3=true;
            editor.apply();
        }
        if (!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)) {
            past3.setBackgroundColor(Color.RED);
            editor.putInt("pastexe_3_3", 0);
            editor.apply();
            red3=true;
        }

        if (pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_3_1", 1);
            // commit() writes synchronously; with either call, the summed read below sees the
            // value.
            editor.commit();
            green4=true;
        }
        if (!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)) {
            pp1.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_3_1", 0);
            editor.commit();
            red4=true;
        }
        if (pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_3_2", 1);
            editor.commit();
            green5=true;
        }
        if (!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)) {
            pp2.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_3_2", 0);
            editor.commit();
            red5=true;
        }
        if (pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.GREEN);
            editor.putInt("PPexe_3_3", 1);
            editor.commit();
            green6=true;
        }
        if (!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)) {
            pp3.setBackgroundColor(Color.RED);
            editor.putInt("PPexe_3_3", 0);
            editor.commit();
           red6=true;
        }



        // Example: if past1 is typed as Went, past2 as had and the rest are wrong, the keys hold
        // 1, 1, 0, 0, 0, 0 and the label shows 2/6 followed by the suffix. Every key is written
        // above, so the default 0 is never what gets read here.
        int mark =sprefs.getInt("pastexe_3_1",0)+sprefs.getInt("pastexe_3_2",0)+
                sprefs.getInt("pastexe_3_3",0)+sprefs.getInt("PPexe_3_1",0)+
                sprefs.getInt("PPexe_3_2",0)+ sprefs.getInt("PPexe_3_3",0);
        marks.setText(Integer.toString(mark)+"/6 درجة");

        // Disabling marks the fields as graded; onSaveInstanceState records this so that
        // recreation keeps them locked.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);




    }


    /**
     * Counts down from whatever mTimeLeftInMillis holds, so it serves both a fresh start at five
     * minutes and a restart with the remaining time after recreation.
     */
    private void startTimer() {


        // Records the end on the wall clock so that onSaveInstanceState can save it.
        mEndTime= System.currentTimeMillis() + mTimeLeftInMillis;
        mCountDownTimer= new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the field current lets a save at any moment store the true remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }
            @Override
            public void onFinish() {
                mTimerRunning =false;
                // Set before calculate() so that verify() sees Time Over; calculate() then grades
                // whatever was typed.
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");


            }

        }.start();

        mTimerRunning =true;
    }
    private void updateCountDownText() {

        // Example: 61500 ms gives 61 whole seconds, so minutes is 1 and seconds is 1, shown as
        // 01:01; 300000 ms shows as 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Enabled state is read from the views, because calculate() and verify() disable them
        // without setting any other flag.
        edit1 =past1.isEnabled();
        edit2 =past2.isEnabled();
        edit3 =past3.isEnabled();
        edit4 =pp1.isEnabled();
        edit5 =pp2.isEnabled();
        edit6 =pp3.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("yellow5", yellow5);
        outState.putBoolean("yellow6", yellow6);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);

        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the same text as the label. The value is whichever label the button shows, so
        // a graded screen keeps its second-press behaviour.
        outState.putString("التالي",btnnext.getText().toString());



    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4= savedInstanceState.getBoolean("yellow4");
        yellow5= savedInstanceState.getBoolean("yellow5");
        yellow6= savedInstanceState.getBoolean("yellow6");

        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");
        green6= savedInstanceState.getBoolean("green6");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");
        red6= savedInstanceState.getBoolean("red6");

        // Paint order decides the final colour: yellow alone, then green, then red alone, then red
        // with yellow turned back to yellow. A field graded wrong and then revealed therefore ends
        // yellow, as it was before recreation.
        if (yellow1&&!red1){
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2){
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3){
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4&&!red4){
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow5&&!red5){
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow6&&!red6){
            pp3.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            past1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            past2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            past3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            pp1.setBackgroundColor(Color.GREEN);
        }
        if (green5){
            pp2.setBackgroundColor(Color.GREEN);
        }
        if (green6){
            pp3.setBackgroundColor(Color.GREEN);
        }

        if (red1&&!yellow1){
            past1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2){
            past2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3){
            past3.setBackgroundColor(Color.RED);
        }
        if (red4&&!yellow4){
            pp1.setBackgroundColor(Color.RED);
        }
        if (red5&&!yellow5){
            pp2.setBackgroundColor(Color.RED);
        }
        if (red6&&!yellow6){
            pp3.setBackgroundColor(Color.RED);
        }

        if (red1&&yellow1){
            past1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2){
            past2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3){
            past3.setBackgroundColor(Color.YELLOW);
        }
        if (red4&&yellow4){
            pp1.setBackgroundColor(Color.YELLOW);
        }
        if (red5&&yellow5){
            pp2.setBackgroundColor(Color.YELLOW);
        }
        if (red6&&yellow6){
            pp3.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved remaining time; if the timer was running, the value is recomputed just
        // below.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if the end time was 120000 ms ahead when saved and recreation took 2000 ms,
            // 118000 ms remain and the counter resumes at 01:58.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        edit6= savedInstanceState.getBoolean("edit6");
        // Only disabling is applied; a field saved as enabled keeps whatever state the freshly
        // inflated layout gives it.
        if (!edit1) past1.setEnabled(false);
        if (!edit2) past2.setEnabled(false);
        if (!edit3) past3.setEnabled(false);

        if (!edit4) pp1.setEnabled(false);
        if (!edit5) pp2.setEnabled(false);
        if (!edit6) pp3.setEnabled(false);


    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that its onFinish cannot call calculate() on the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
