/*
 * Runs a timed drill of six answer fields, one past form and one participle form for each of three
 * base verbs, checked against fixed answers within a five-minute countdown. Scoring happens in
 * calculate, started either by the first press of the next button or by the timer finishing. It
 * colours each field, writes a 1 or 0 per field into the "LangExe" preferences, sums those six
 * values into the mark and locks the fields. The same button then opens the following drill, and
 * verify can reveal the expected answers. Timer, colour flags, lock states and labels are saved
 * and restored across recreation, because background colours and the remaining time are not kept
 * otherwise.
 */
package com.garrevex.english.language.exercises.irregular.irrexe_3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.language.exercises.irregular.IrregularVerbsExercises;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

/**
 * The next button's label doubles as the state flag: once it reads the post-scoring text, next
 * navigates instead of scoring, and verify is allowed to reveal answers.
 */
public class IrrVerbExe_3_2 extends AppCompatActivity {


    /**
     * Its label is compared against a literal in next and verify, so the text set in those places
     * must stay identical.
     */
    private Button btnnext;
    private TextView marks;

    private TextView base1;
    private TextView base2;
    private TextView base3;
    private EditText past1;
    private EditText past2;
    private EditText past3;
    private EditText pp1;
    private EditText pp2;
    private EditText pp3;

    View tail;
    View header;
    /**
     * Per-field enabled states, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState; index 1 to 3 are past1 to past3, 4 to 6 are pp1 to pp3.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;

    /**
     * Colour flags per field, same indexing as the edit flags. A field can end with both red and
     * yellow set, after scoring and then revealing.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6;
    private boolean green1, green2, green3, green4, green5, green6;
    private boolean red1, red2, red3, red4, red5, red6;

    /**
     * Expected answers, assigned in onCreate; input is lower-cased with Locale.ROOT before the
     * equals check, so "HELD" matches "held".
     */
    String past1_ans;
    String past2_ans;
    String past3_ans;
    String pp1_ans;
    String pp2_ans;
    String pp3_ans;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while a CountDownTimer is counting; it decides in onRestoreInstanceState whether the
     * countdown is resumed.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and used both for display and as the length of the
     * next timer started.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends, so a restored activity can compute how much
     * time actually passed meanwhile.
     */
    private long mEndTime;

    /**
     * 1000 ms × 60 × 5 = 300000 ms, which updateCountDownText shows as "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 1000*60*5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irregular);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        past1= (EditText) findViewById(R.id.past1);
        past2= (EditText) findViewById(R.id.past2);
        past3= (EditText) findViewById(R.id.past3);
        pp1= (EditText) findViewById(R.id.pp1);
        pp2= (EditText) findViewById(R.id.pp2);
        pp3= (EditText) findViewById(R.id.pp3);

        base1=(TextView)findViewById(R.id.base1);
        base2=(TextView)findViewById(R.id.base2);
        base3=(TextView)findViewById(R.id.base3);

        btnnext=(Button)findViewById(R.id.next);
        Button exeButton=(Button) findViewById(R.id.exe);
        Button verifyButton=(Button) findViewById(R.id.verify);
            
        // Shows the full time before the first tick arrives, since the timer's first onTick is not
        // immediate.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, so the text never becomes "Time Over"
        // and answers can then only be revealed after next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });

        // On recreation the timer is instead resumed in onRestoreInstanceState, and only if it was
        // running; starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        //focus and keyboard onstart
        UIUtil.showKeyboard(this, past1);
        past1.requestFocus();

        tail=findViewById(R.id.tail);

        // Answers are compared by string match, ignoring case but with no trimming, so "held " is
        // marked wrong.
        base1.setText("hold");
        base2.setText("keep");
        base3.setText("know");

        // Past and participle answers can coincide, as with "held" and "kept", so each field is
        // checked only against its own string.
        past1_ans="held";
        past2_ans="kept";
        past3_ans="knew";


        pp1_ans="held";
        pp2_ans="kept";
        pp3_ans="known";

    }


    /**
     * Bound from the layout; the first press scores and stops the timer, and the second opens the
     * next drill.
     */
    public void next(View view){
        if( btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(IrrVerbExe_3_2.this, IrrVerbExe_3_3.class));

        }

        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }

    }

    /**
     * Bound from the layout; opens the irregular-verb exercise list without scoring.
     */
    public void toexams(View v){

        startActivity(new Intent(IrrVerbExe_3_2.this, IrregularVerbsExercises.class));

    }


    /**
     * Bound from the layout; replaces each non-matching field's text with the expected answer and
     * marks it yellow.
     */
    public void verify(View view){


        // Answers are only revealed after scoring, or once the countdown text is exactly "Time
        // Over". Otherwise the fields are left open with what was typed.
        if(btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // A field already green stays untouched because its text matches; only mismatches are
            // overwritten, so after this the field text no longer shows what was typed.
            if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
                past1.setBackgroundColor(0xFFFFFF00);  //yellow
                past1.setText(past1_ans);
                yellow1=true;
            }

            if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
                past2.setBackgroundColor(0xFFFFFF00);  //yellow
                past2.setText(past2_ans);
                yellow2=true;
            }

            if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
                past3.setBackgroundColor(0xFFFFFF00);  //yellow
                past3.setText(past3_ans);
                yellow3=true;
            }
            if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
                pp1.setBackgroundColor(0xFFFFFF00);  //yellow
                pp1.setText(pp1_ans);
                yellow4=true;
            }
            if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
                pp2.setBackgroundColor(0xFFFFFF00);  //yellow
                pp2.setText(pp2_ans);
                yellow5=true;
            }
            if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
                pp3.setBackgroundColor(0xFFFFFF00);  //yellow
                pp3.setText(pp3_ans);
                yellow6=true;
            }

            // The fields are locked once the answers are revealed.
            past1.setEnabled(false);
            past2.setEnabled(false);
            past3.setEnabled(false);
            pp1.setEnabled(false);
            pp2.setEnabled(false);
            pp3.setEnabled(false);
        }

    }


    // marks each answer, stores the result per answer and shows the total
    public void calculate() {
        

        // Each field's score is stored under its own key, and the total is read back from these
        // keys rather than counted locally.
        SharedPreferences sharedPreferences= getSharedPreferences("LangExe",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();

        // The two ifs per field are complementary, so every call sets exactly one of green or red
        // and writes either 1 or 0 for that key.
        if(past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(0xFF00FF00); //green
            editor.putInt("pastexe_3_4", 1);
            green1=true;
            editor.apply();
        }if(!past1.getText().toString().toLowerCase(Locale.ROOT).equals(past1_ans)){
            past1.setBackgroundColor(0xFFFF0000); //red
            editor.putInt("pastexe_3_4", 0);
            red1=true;
            editor.apply();

        }

        if(past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(0xFF00FF00); //green
            editor.putInt("pastexe_3_5", 1);
            editor.apply();
            green2=true;
        }if(!past2.getText().toString().toLowerCase(Locale.ROOT).equals(past2_ans)){
            past2.setBackgroundColor(0xFFFF0000); //red
            editor.putInt("pastexe_3_5", 0);
            editor.apply();
            red2=true;
        }



        if(past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(0xFF00FF00); //green
            editor.putInt("pastexe_3_6", 1);
            green3=true;
            editor.apply();

        }if(!past3.getText().toString().toLowerCase(Locale.ROOT).equals(past3_ans)){
            past3.setBackgroundColor(0xFFFF0000); //red
            editor.putInt("pastexe_3_6", 0);
            editor.apply();
            red3=true;
        }



        // commit writes to disk synchronously while apply does so in the background; both update
        // the in-memory values at once, so the reads below see every score just written.
        if(pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(0xFF00FF00); //green
            editor.putInt("PPexe_3_4", 1);
            editor.commit();
            green4=true;

        }if(!pp1.getText().toString().toLowerCase(Locale.ROOT).equals(pp1_ans)){
            pp1.setBackgroundColor(0xFFFF0000); //red
            editor.putInt("PPexe_3_4", 0);
            editor.commit();
            red4=true;
        }

        if(pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(0xFF00FF00); //green
            editor.putInt("PPexe_3_5", 1);
            editor.commit();
            green5=true;
        }if(!pp2.getText().toString().toLowerCase(Locale.ROOT).equals(pp2_ans)){
            pp2.setBackgroundColor(0xFFFF0000); //red
            editor.putInt("PPexe_3_5", 0);
            editor.commit();
            red5=true;
        }



        if(pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(0xFF00FF00); //green
            editor.putInt("PPexe_3_6", 1);
            editor.commit();
            green6=true;

        }if(!pp3.getText().toString().toLowerCase(Locale.ROOT).equals(pp3_ans)){
            pp3.setBackgroundColor(0xFFFF0000); //red
            editor.putInt("PPexe_3_6", 0);
            editor.commit();
            red6=true;
        }

        // retrieve with default values in the first time
        int pastexe4=sharedPreferences.getInt("pastexe_3_4",0);
        int pastexe5=sharedPreferences.getInt("pastexe_3_5",0);
        int pastexe6=sharedPreferences.getInt("pastexe_3_6",0);
        int PPexe4=sharedPreferences.getInt("PPexe_3_4",0);
        int PPexe5=sharedPreferences.getInt("PPexe_3_5",0);
        int PPexe6=sharedPreferences.getInt("PPexe_3_6",0);


        // Ranges from 0 to 6; for example correct past forms and "held", "keep", "known" for the
        // participles give 1+1+1+1+0+1 = 5.
        int total= pastexe4+pastexe5+pastexe6+ PPexe4+ PPexe5+PPexe6;

        marks.setText(Integer.toString(total)+"/6 درجة");
        
        
        // Locks input so the score shown cannot drift from the field contents; verify later relies
        // on these fields staying as scored.
        past1.setEnabled(false);
        past2.setEnabled(false);
        past3.setEnabled(false);
        pp1.setEnabled(false);
        pp2.setEnabled(false);
        pp3.setEnabled(false);

    }



    // starts counting down from the remaining time
    private void startTimer() {

        // Recorded before the timer starts so onSaveInstanceState can save an absolute deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and counts down from whatever time is left, so a resumed timer
        // continues rather than restarting at five minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // "Time Over" must be set before calculate and matches the literal verify checks,
                // which then permits revealing answers.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                // Scores automatically on timeout and flips the button so the next press
                // navigates.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }


    /**
     * Turns the remaining milliseconds into mm:ss; for example 125400 ms is 125 s, giving 2
     * minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText(){
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;  //.1000 the number of miliseconds in 1 seconds .60 to get minutes
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;  // remaining seconds within the minute

        String timeLeftFormated = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormated);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves everything the views will not restore by themselves: remaining time, deadline,
        // colour flags, lock states, mark and button label.
        super.onSaveInstanceState(outState);

        // Enabled states are read from the views at save time, because the edit fields are not
        // kept up to date elsewhere.
        edit1= past1.isEnabled();
        edit2= past2.isEnabled();
        edit3= past3.isEnabled();
        edit4= pp1.isEnabled();
        edit5= pp2.isEnabled();
        edit6= pp3.isEnabled();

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

        // The button label is saved under its own post-scoring text as key, and the same key is
        // read in onRestoreInstanceState.
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the label also restores the next/verify mode, since both methods test this
        // text.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Overwritten below with a value from the saved deadline when the timer was running;
        // otherwise it stays the frozen remaining time.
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
        red6 = savedInstanceState.getBoolean("red6");


        // restore the answer colors: yellow, then green, then red, then yellow where both red and yellow were set
        if(yellow1) {
            if(!red1) {
                past1.setBackgroundColor(0xFFFFFF00);  //yellow
            }
        }
        if(yellow2){
            if(!red2) {
                past2.setBackgroundColor(0xFFFFFF00);  //yellow
            }
        }

        if(yellow3){
            if(!red3) {
                past3.setBackgroundColor(0xFFFFFF00);  //yellow
            }
        }

        if(yellow4){
            if(!red4) {
                pp1.setBackgroundColor(0xFFFFFF00);  //yellow
            }
        }

        if(yellow5){
            if(!red5) {
                pp2.setBackgroundColor(0xFFFFFF00);  //yellow
            }
        }

        if(yellow6){
            if(!red6) {
                pp3.setBackgroundColor(0xFFFFFF00);  //yellow
            }
        }


        // Green is applied after yellow, so a correct field always ends green.
        if(green1){
            past1.setBackgroundColor(0xFF00FF00); //green
        }

        if(green2){
            past2.setBackgroundColor(0xFF00FF00); //green
        }

        if(green3){
            past3.setBackgroundColor(0xFF00FF00); //green
        }

        if(green4){
            pp1.setBackgroundColor(0xFF00FF00); //green
        }

        if(green5){
            pp2.setBackgroundColor(0xFF00FF00); //green
        }
        if(green6){
            pp3.setBackgroundColor(0xFF00FF00); //green
        }


        // Red alone is only drawn when the field was never revealed; a red field later revealed in
        // verify is set yellow by the block after this.
        if(red1){
            if(!yellow1){
                past1.setBackgroundColor(0xFFFF0000); //red
            }
        }
        if(red2){
            if(!yellow2){
                past2.setBackgroundColor(0xFFFF0000); //red
            }
        }

        if(red3){
            if(!yellow3){
                past3.setBackgroundColor(0xFFFF0000); //red
            }
        }
        if(red4){
            if(!yellow4){
                pp1.setBackgroundColor(0xFFFF0000); //red
            }
        }
        if(red5){
            if(!yellow5){
                pp2.setBackgroundColor(0xFFFF0000); //red
            }
        }

        if(red6){
            if(!yellow6){
                pp3.setBackgroundColor(0xFFFF0000); //red
            }
        }

        if(red1 && yellow1){
            past1.setBackgroundColor(0xFFFFFF00);  //yellow
        }
        if(red2  && yellow2){
            past2.setBackgroundColor(0xFFFFFF00);  //yellow
        }

        if(red3  && yellow3){
            past3.setBackgroundColor(0xFFFFFF00);  //yellow
        }
        if(red4  && yellow4){
            pp1.setBackgroundColor(0xFFFFFF00);  //yellow
        }
        if(red5  && yellow5){
            pp2.setBackgroundColor(0xFFFFFF00);  //yellow
        }

        if(red6  && yellow6){
            pp3.setBackgroundColor(0xFFFFFF00);  //yellow
        }
        // Shows the saved time first, so a stopped timer still displays where it stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Subtracts the time spent while the activity was gone; for example a deadline 90000
            // ms after now leaves 90000 ms, shown as "01:30".
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        
        
        // Lock states are applied last; fields are only disabled here, never re-enabled, because a
        // fresh layout starts with them enabled.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");


        if(!edit1) {
            past1.setEnabled(false);
        }

        if(!edit2) {
            past2.setEnabled(false);
        }

        if(!edit3) {
            past3.setEnabled(false);
        }
        if(!edit4) {
            pp1.setEnabled(false);
        }
        if(!edit5) {
            pp2.setEnabled(false);
        }
        if(!edit6) {
            pp3.setEnabled(false);
        }

    }


    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish do not touch this activity's views after it
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
