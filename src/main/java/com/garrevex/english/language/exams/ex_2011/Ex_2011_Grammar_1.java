/*
 * A timed, four-question grammar exercise screen. It fills the prompts and hints from static
 * fields of Ex_2011_Start and runs a five-minute countdown. It grades each answer by exact match
 * against Ex_2011_Start, stores a 0 or 1 per question in the "LangExams" preferences, and shows
 * their sum. The text of btnnext doubles as the screen's state: before it reads the Arabic label,
 * pressing it grades; afterward, pressing it opens Ex_2011_Grammar_2. Timer values, field colors,
 * enabled flags and both labels go into the instance bundle and are reapplied when the activity is
 * recreated.
 */
package com.garrevex.english.language.exams.ex_2011;

import android.content.Context;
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
import com.garrevex.english.language.exams.LangExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2011_Grammar_1 extends AppCompatActivity {

    /**
     * 300000 ms is five minutes, so the counter first reads "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks,mTextViewCountDown;
    private Button btnnext;
    View header,tail;

    /**
     * Stays null until startTimer runs, and is replaced by a new timer on each call to startTimer.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Saved in the bundle; on restore, the countdown is restarted only when this was true.
     */
    private boolean mTimerRunning;



    /**
     * Rewritten on every tick with the time remaining, and recomputed from mEndTime when a running
     * timer is restored.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * The wall-clock time at which the countdown reaches zero, so a restored timer also counts the
     * time that passed while the activity was being recreated.
     */
    private long mEndTime;
    //instance state of the answer fields (enabled state and color)
    private boolean edit1,edit2,edit3,edit4;

    /**
     * Set by verify when a field's wrong answer was replaced with the expected one.
     */
    private boolean yellow1,yellow2,yellow3,yellow4=false;
    /**
     * Green flags are set by calculate for correct answers and red flags for wrong ones. A field
     * that was graded wrong and then revealed has both its red and yellow flags true.
     */
    private boolean green1,green2,green3,green4;
    private boolean red1,red2,red3,red4=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView gram1View = findViewById(R.id.txt1_1);
        TextView gram2View = findViewById(R.id.txt2_1);
        TextView gram3View = findViewById(R.id.txt3_1);
        TextView gram4View = findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button exeButton = findViewById(R.id.exe);
        Button verifyButton = findViewById(R.id.verify);


        // Shows "05:00" right away instead of waiting one second for the first tick.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown and clears mTimerRunning: nothing is graded, and the button
                // label does not change.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is not started here; onRestoreInstanceState restarts it only if
        // it was running, so a countdown that was stopped or had finished stays stopped.
        if (savedInstanceState == null){
            startTimer();
        }

        /*add flag that stop user from taking screenshot*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        /*Show keyboard when activity opened directly , user dont press over the first
        edit text to show keyboard*/
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        // These static fields of Ex_2011_Start must already hold values when this activity opens,
        // or the prompts and hints stay empty.
        gram1View.setText(Ex_2011_Start.gram_1);
        gram2View.setText(Ex_2011_Start.gram_2);
        gram3View.setText(Ex_2011_Start.gram_3);
        gram4View.setText(Ex_2011_Start.gram_4);
        etxt1.setHint(Ex_2011_Start.verb_1);
        etxt2.setHint(Ex_2011_Start.verb_2);
        etxt3.setHint(Ex_2011_Start.verb_3);
        etxt4.setHint(Ex_2011_Start.verb_4);


    }

    /**
     * On the first press this grades, switches the label and stops the timer; on a later press it
     * navigates. Because onFinish sets the same label, one press is enough to move on once time is
     * over.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2011_Grammar_2.class);
            startActivity(intent);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from calling calculate a second time later.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Starts LangExams on top of this screen without finishing it, so the countdown keeps running
     * unless the activity is destroyed.
     */
    public void toexams(View view){
        Intent intent = new Intent(this,LangExams.class);
        startActivity(intent);
    }
    /**
     * Answers are revealed only once graded or after time ran out. Otherwise the fields are left
     * open. A wrong field turns yellow and gets the expected answer written into it.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")){
            // The comparison uses String.equals, so case and spacing must match exactly; for
            // example, an answer with a trailing space is treated as wrong and overwritten.
            if (!etxt1.getText().toString().equals(Ex_2011_Start.v1_ans)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2011_Start.v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2011_Start.v2_ans)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2011_Start.v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2011_Start.v3_ans)){
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2011_Start.v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2011_Start.v4_ans)){
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2011_Start.v4_ans);
                yellow4 = true;
            }

            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    /**
     * For each field, the paired conditions are exact opposites, so exactly one branch runs: green
     * with 1 stored, or red with 0 stored under "2011_GramN". The four stored values are then read
     * back and added up.
     */
    public void calculate(){

        SharedPreferences sharedPreferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int todoMarks;

        if (etxt1.getText().toString().equals(Ex_2011_Start.v1_ans)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Gram1", 1);
            green1=true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2011_Start.v1_ans)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2011_Gram1", 0);
            red1 =true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(Ex_2011_Start.v2_ans)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Gram2", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2011_Start.v2_ans)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2011_Gram2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equals(Ex_2011_Start.v3_ans)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Gram3", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2011_Start.v3_ans)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2011_Gram3", 0);
            editor.apply();
            red3 = true;
        }
        if (etxt4.getText().toString().equals(Ex_2011_Start.v4_ans)){
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2011_Gram4", 1);
            // The editor is shared, so this commit also writes the three earlier puts; apply and
            // commit both update the in-memory values before returning, so the reads below see all
            // four results.
            editor.commit();
            green4 = true;
        }
        if (!etxt4.getText().toString().equals(Ex_2011_Start.v4_ans)){
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2011_Gram4", 0);
            editor.commit();
            red4 = true;
        }
        // Example: if only answers 1 and 3 match, the sum is 1+0+1+0 = 2 and the label reads "2/4"
        // followed by the word after it.
        todoMarks = sharedPreferences.getInt("2011_Gram1",0)
                + sharedPreferences.getInt("2011_Gram2",0)
                + sharedPreferences.getInt("2011_Gram3",0)
                + sharedPreferences.getInt("2011_Gram4",0);

        marks.setText(Integer.toString(todoMarks)+"/4 درجة");
        // Locking the fields stops edits after grading, and onSaveInstanceState records this
        // through the edit flags.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }

    /**
     * Called from onCreate with the full five minutes, or from onRestoreInstanceState with the
     * time that remains. It ticks every 1000 ms.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                // l is the number of milliseconds left, which the bundle will hold if the activity
                // is recreated.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for this exact text to allow answers to be revealed after time ran
                // out without grading by hand.
                mTextViewCountDown.setText("Time Over");

                // Time running out grades the answers and switches the label just as a press of
                // next would, so both paths end in the same state.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05". Integer
     * division drops part seconds, so 59999 ms shows "00:59".
     */
    private void updateCountDownText(){
        int minutes = (int)(mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Captures whether each field is still editable at the moment of saving; grading or
        // revealing has set them to false.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();


        outState.putLong("millisLeft",mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);



        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

        outState.putLong("endTime",mEndTime);

        outState.putString("mark",marks.getText().toString());
        // The key is the label text itself; onRestoreInstanceState reads it back with the same
        // string.
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        marks.setText(savedInstanceState.getString("mark"));
        // Restoring this label decides whether the next press of next grades the answers or
        // navigates.
        btnnext.setText(savedInstanceState.getString("التالي"));

        mTimeLeftInMillis =savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");

        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // The order of these blocks sets the final color. Yellow alone gives yellow; green comes
        // next; red applies only without yellow; red together with yellow ends as yellow. So a
        // field graded wrong and then revealed comes back yellow, and one graded wrong but not
        // revealed comes back red.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 && !red4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1 && !yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 && !yellow4){
            etxt4.setBackgroundColor(Color.RED);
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
        if (red4 && yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // Shows the saved time; if the timer was not running, this frozen value stays on screen.
        updateCountDownText();
        if (mTimerRunning){
            /*get a clean endtime value*/
            mEndTime = savedInstanceState.getLong("endTime");
            // Example: if endTime was set 300000 ms after the start and the activity is rebuilt 40
            // s in, 260000 ms remain and a new timer starts from that value.
            mTimeLeftInMillis = mEndTime -System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only false flags have an effect here; fields saved as editable keep the state they get
        // from the freshly inflated layout.
        if (!edit1)
            etxt1.setEnabled(false);
        if (!edit2)
            etxt2.setEnabled(false);
        if (!edit3)
            etxt3.setEnabled(false);
        if (!edit4)
            etxt4.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Without this cancel, ticks would keep updating the views and onFinish would grade and
        // write preferences after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
