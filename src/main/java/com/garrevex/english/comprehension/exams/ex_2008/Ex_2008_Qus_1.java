/*
 * Runs a timed, three-answer comprehension quiz screen: question texts come from static fields of
 * Ex_2008_Start, the learner types answers into three fields, and a nine-minute CountDownTimer
 * runs alongside. Grading happens in calculate, reached either from the first tap of next or from
 * the timer's onFinish; it colours each field green or red, stores 2 or 0 per question in the
 * "CompreExams" preferences and shows the sum out of 6. After grading, the next button's label
 * switches to a fixed escaped string, which verify and next test to tell that grading is done, so
 * verify can fill in expected answers and a second tap of next opens Ex_2008_Qus_2. Colour flags,
 * field enabled states, marks, button label and timer state go through the instance-state Bundle
 * so recreation keeps the screen as it was.
 */
package com.garrevex.english.comprehension.exams.ex_2008;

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

public class Ex_2008_Qus_1 extends AppCompatActivity{
    /**
     * Labels that show the question texts copied from Ex_2008_Start in onCreate.
     */
    TextView ques_1,ques_1_1,ques_1_2;
    TextView ques_2,ques_2_1,ques_2_2;
    TextView ques_3,ques_3_1,ques_3_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe,btnverify;
    /**
     * Expected fragments; grading checks whether the typed text contains them, so "ear Rabak"
     * matches any answer with that substring, such as "near Rabak". Question 2 needs both
     * answer2_1 and answer2_2, questions 1 and 3 need only the first fragment.
     */
    String answer1_1,answer1_2,answer1_3;
    String answer2_1,answer2_2,answer2_3;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    String q1,q1_1,q1_2;
    String q2,q2_1,q2_2;
    String q3,q3_1,q3_2;

    /**
     * Colour flags per answer field, kept so onRestoreInstanceState can repaint the fields after
     * recreation; verify sets the yellow ones, calculate sets green and red.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    /**
     * Each field's enabled state at save time; false means the field was already graded and locked
     * by calculate.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    View header,tail;
    private TextView mTextViewCountDown;
    private TextView marks;
    private TextView ch_header;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, starting at nine minutes (540000 ms); each tick overwrites it, and a restore
     * recomputes it from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, so a recreated activity can work out
     * how much time passed while it was gone.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 9 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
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
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exams);
        btnverify = findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the quiz is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The screen shows whatever these static fields hold at the moment the activity is
        // created.
        q1 = Ex_2008_Start.SH_q1;
        q2 = Ex_2008_Start.SH_q2;
        q3 = Ex_2008_Start.SH_q3;
        q1_1 = Ex_2008_Start.SH_q1_1;
        q2_1 = Ex_2008_Start.SH_q2_1;
        q3_1 = Ex_2008_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);


        answer1_1 = "ear Rabak";
        answer1_2  = "";
        answer1_3 = "";

        answer2_1 = "enana";
        answer2_2  = "ther factories";
        answer2_3 = "";

        answer3_1 = "orkers";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";
        // On a fresh launch this shows 09:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown stops the timer: the text stays at its last value and onFinish
        // never runs, so no automatic grading follows.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //start the timer only on a fresh launch; otherwise it is restored from the saved state
        if(savedInstanceState == null){
            startTimer();
        }

    }
    /**
     * Grades all three fields, writes 2 (correct) or 0 (wrong) per question to preferences, shows
     * the total and locks the fields.
     */
    public void calculate(){
        SharedPreferences sh = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        // Each test is followed by its negation, so on a single call every field gets exactly one
        // of green or red.
        if (etxt1.getText().toString().contains(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Q1",2);
            green1 = true;
            editor.apply();
        }

        if(!etxt1.getText().toString().contains(answer1_1)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2008_Q1",0);
            editor.apply();
            red1 = true;
        }
        // Correct only when both fragments appear; "Kenana and other factories" passes, while
        // "Kenana" alone fails the second check and turns red.
        if (etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Q2",2);
            editor.apply();

            green2 = true;
        }

        if(!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2008_Q2",0);
            editor.apply();

            red2 = true;
        }

        if (etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2008_Q3",2);
            green3 = true;

            editor.apply();
        }

        if(!etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2008_Q3",0);
            red3 = true;
            editor.apply();
        }
        // apply updates the in-memory preferences at once, so these reads see the values just
        // written; for example 2 + 0 + 2 gives "4/6" followed by the unit text.
        int final_marks = sh.getInt("2008_Q1",0) + sh.getInt("2008_Q2",0) + sh.getInt("2008_Q3",0);
        marks.setText(Integer.toString(final_marks) + "/6 درجة");
        // Disabling the fields is how grading is remembered; onSaveInstanceState reads isEnabled
        // to carry it across recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Reveals the expected answer in yellow for every field that was graded wrong.
     */
    public void verify(View view){
        // Acts only after grading, detected by the next button showing its post-grading label or
        // the countdown reading "Time Over".
        if (btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")||
                mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Correct fields are left untouched and keep their green background.
            if (!etxt1.getText().toString().contains(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("near Rabak");
                yellow1 = true;
            }

            if (!etxt2.getText().toString().contains(answer2_1) || !etxt2.getText().toString().contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Kenana and other factories");
                yellow2 = true;
            }

            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("workers");
                yellow3 = true;
            }

            }
        }

    /**
     * First tap grades and stops the timer; once the label has changed, the next tap opens the
     * second question screen.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("\u0627\u0644\u062a\u0627\u0644\u064a")){
            Intent question = new Intent(this, Ex_2008_Qus_2.class);
            startActivity(question);
        }
        else{
            calculate();
            btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");
            // Cancelling here stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(View view){
        openDialog();

    }



    /**
     * Starts a fresh CountDownTimer from mTimeLeftInMillis and records the matching end time.
     */
    private void startTimer(){
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000){
            // Each tick, about once per second, stores the remaining time and refreshes the
            // display.
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out, grading runs on its own and the button gets the post-grading
            // label, so the next tap of next navigates instead of grading again.
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("\u0627\u0644\u062a\u0627\u0644\u064a");

            }
        }.start();

    }
    /**
     * Formats the remaining time as mm:ss; for example 125400 ms gives 125 s, that is 2 minutes
     * and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from running for this destroyed instance.
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves timer, colour, lock, marks and button state so onRestoreInstanceState can rebuild
        // the screen.
        super.onSaveInstanceState(outState);
        //save timer state of entire passage
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        //save colors and edittexts state of the three interactions of one passage ,
        // when app rotated or destroyed
        edit1 = etxt1.isEnabled();
        // Read from the views because calculate disables the fields without updating these flags.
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

        //save final marks and next button state
        outState.putString("mark",marks.getText().toString());
        // The button label is stored under a key equal to the post-grading label itself.
        outState.putString("\u0627\u0644\u062a\u0627\u0644\u064a",btnnext.getText().toString());

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, which skipped startTimer because a saved state exists.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        //restore colors  when app rotated or restarted
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        // Order matters: yellow is drawn first, green may repaint it, red only applies without
        // yellow, and the last block below wins.
        if (yellow1 && !red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3 && !red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3){
            etxt3.setBackgroundColor(Color.GREEN);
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

        // A field graded red and then revealed by verify ends up yellow, since this block runs
        // last.
        if (red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        //restore edit text enabled or not when app rotated or restarted
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only ever disabled here; any still enabled keep the state from the freshly
        // loaded layout.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if(!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }

        //restore final marks and next button text
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("\u0627\u0644\u062a\u0627\u0644\u064a"));

        updateCountDownText();
        // If the timer was running, the remaining time is the saved end time minus now, so an end
        // time 30000 ms ahead restarts at 00:30; a stopped timer only shows its saved millisLeft.
        if(mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Held in a static field so cancel can reach the dialog; cancel relies on openDialog having
     * run first.
     */
    public static Dialog diol;
    /**
     * Shows the passage layout in a dialog; toexams calls it.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2008);
        diol.show();
    }
    /**
     * Closes the passage dialog, wired as a view click handler.
     */
    public void cancel(View view){
        diol.cancel();
    }

}
