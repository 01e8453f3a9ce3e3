/*
 * Runs a timed written step of the 2017 comprehension exam with two questions, read from static
 * fields of Ex_2017_Start, and a nine-minute countdown. Pressing next, or the timer ending, calls
 * calculate to mark both typed answers and switch the next button's label to التالي. That label
 * then acts as the state flag: it lets verify fill in model answers and makes next open
 * Ex_2017_TF_1. Timer state, box colours, box locks, the mark text and the label are saved in
 * onSaveInstanceState and reapplied in onRestoreInstanceState, so a recreated screen resumes where
 * it stopped. The passage is shown in a dialog kept in a static field.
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

public class Ex_2017_Qus_2 extends AppCompatActivity {

    private TextView ch_header;
    private Button btnexe,btnnext,btnverify;
    TextView ques_3;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2;
    TextView ques_2_2;
    TextView ques_2_1;
    TextView ques_1_2;
    TextView ques_1_1;
    TextView ques_1;
    String answer1_1, answer1_2, answer1_3,answer2_1,answer2_2,answer2_3, answer3_1,answer3_2,answer3_3,answer3_4;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    private TextView marks;
    private EditText etxt1,etxt2,etxt3;
    /**
     * Colour flags record each box's final background: calculate sets green or red, and verify
     * sets yellow on a box it overwrites. The third set is only saved and restored, because the
     * third box stays hidden.
     */
    private boolean yellow1,yellow2,yellow3 = false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean edit1,edit2,edit3;
    View tail, header;
    /**
     * Static so that cancel can close the dialog that openDialog created; cancel relies on
     * openDialog having run first.
     */
    public static android.app.Dialog diol;


    //CountDownTimer Declarations
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 540000 ms is 9 minutes, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS; // Gets the origin 1st value of time in milliseconds
    private long mEndTime; // Time at which the running countdown ends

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
        // Only two questions are answered here, so the third box is hidden and disabled, though
        // its state is still saved and restored.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);
        // FLAG_SECURE stops screenshots and blanks the screen in recent-apps previews while the
        // exam is open.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // Only the first two question slots are filled; q3, q1_2, q2_2, q3_1 and q3_2 are never
        // assigned here, so those views keep their layout text.
        q1 = Ex_2017_Start.SH_q4;
        q2 = Ex_2017_Start.SH_q5;
        q1_1 = Ex_2017_Start.SH_q4_1;
        q2_1 = Ex_2017_Start.SH_q5_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);


        // Draws the full time at once so the counter does not sit empty until the first tick a
        // second later.
        updateCountDownText();
        // Tapping the counter stops the timer without marking. The display freezes and onFinish
        // never runs, so marking then waits for next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it if it was running, so two timers never run at once.
        if (savedInstanceState == null) {
            startTimer();


        }
    }
    /**
     * Marks by case-insensitive substring, so any answer containing the key phrase scores 1 and
     * anything else 0. Writes 2017_Q4 and 2017_Q5, overwriting earlier runs, then locks both
     * boxes.
     */
    public void calculate() {
        // Mode 0 is MODE_PRIVATE. The same preference file is read by Ex_2017_Report.
        final SharedPreferences settings = getSharedPreferences("CompreExams", 0);
        final SharedPreferences.Editor editor = settings.edit();
        //verify both answers

        if (etxt1.getText().toString().toLowerCase(Locale.ROOT).contains("last century")) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Q4", 1);
            green1 = true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().toLowerCase(Locale.ROOT).contains("last century"))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2017_Q4", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains("seventy or eighty")) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_Q5", 1);
            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains("seventy or eighty"))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2017_Q5", 0);
            editor.apply();
            red2 = true;
        }

        // The total is read back from the preferences. apply updates the in-memory values at once,
        // so this run's scores are counted: Q4 right and Q5 wrong shows "1/2 درجة".
        int v = settings.getInt("2017_Q4",0) + settings.getInt("2017_Q5",0);
        String values = Integer.toString(v);
        marks.setText(values+"/2 درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    //verify Answers
    public void verify(View v) {


        // Only once the answers are marked or the time is over
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            // Runs only after marking or "Time Over". A wrong answer is replaced by the key phrase
            // and turned yellow, and a correct answer is left as typed.
            if (!etxt1.getText().toString().toLowerCase(Locale.ROOT).contains("last century")) {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("last century");
                yellow1 = true;

            }
            if (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains("seventy or eighty")) {
                etxt2.setBackgroundColor(Color.YELLOW);
                String fy = "seventy or eighty years ago";
                etxt2.setText(fy);
                yellow2 = true;

            }

        }
    }


    //next part
    public void next(View v) {
        // The button label doubles as the step state. Once marking has run, a second press moves
        // on to the true/false part instead of marking again.
        if (btnnext.getText().toString().equals("التالي")) {
                Intent gtf = new Intent(this, Ex_2017_TF_1.class);
                startActivity(gtf);


        } else {
            // Marks first and then changes the label, so only the following press navigates.
            calculate(); // calculate the user mark
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel(); // stop the timer
            }
            mTimerRunning = false;
        }

    }
    public void toexams(View v){
        openDialog();

    }

    private void startTimer() {
        // The wall-clock end time is saved so that onRestoreInstanceState can work out the time
        // left after the activity is recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, and each tick stores the remaining time used by updateCountDownText
        // and onSaveInstanceState.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Does the same work as the marking branch of next, so when time runs out the user
                // only has to press next once to go forward. The "Time Over" text also opens the
                // gate in verify.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over"); //Finish the Countdown
                calculate();
                btnnext.setText("التالي");

            }
        }.start(); // After we define a CountDown object, we shall call the function.


    }

    private void updateCountDownText() {
        // Integer division truncates: 540000 gives 540 s, which is "09:00", and 61500 gives 61 s,
        // which is "01:01".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60; // 1000 milliseconds = 1 second
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds); //Gets the integer values and convert them as strings

        mTextViewCountDown.setText(timeLeftFormatted); //Set them as a full string time
    }


    //Saving Data About Counter
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each key here must match the key read back in onRestoreInstanceState.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Locks are read from the boxes at save time, so boxes disabled by calculate stay locked
        // after recreation.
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

        outState.putString("mark",marks.getText().toString());
        // The label is saved under a key equal to the Arabic word itself, and restoring it keeps
        // next and verify in the marked state.
        outState.putString("التالي",btnnext.getText().toString());
    }

    //Opening Old Counter Data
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

        // After these reads, colours are applied in four passes (yellow alone, green, red alone,
        // then red with yellow), and the later passes win. A box marked red and then filled in by
        // verify has both flags set, so it skips the first and third passes and ends yellow.
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");

        /* Yellow Boolean*/
        if(yellow1 && red1 == false)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && red2 == false )
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && red3 == false )
            etxt3.setBackgroundColor(Color.YELLOW);

        /*Green Boolean*/
        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);

        /*Red Boolean*/
        if(red1 && yellow1 == false )
            etxt1.setBackgroundColor(Color.RED);
        if(red2 && yellow2 == false )
            etxt2.setBackgroundColor(Color.RED);
        if(red3 && yellow3 == false )
            etxt3.setBackgroundColor(Color.RED);

        /* Double Boolean*/
        if(red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        // These flags only disable boxes. A box that was editable keeps its layout default, and
        // etxt3 was already disabled in onCreate.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Redraws the counter from the saved time, which replaces any "Time Over" text. verify
        // still opens because the restored label is already التالي.
        updateCountDownText();

        if (mTimerRunning) {
            // Time spent while the activity was recreated still counts: with an end at T+120000
            // and a restore at T+30000, 90000 ms remain. An end already passed gives a
            // non-positive value, which CountDownTimer finishes at once, so onFinish runs the
            // marking.
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


    }

    /**
     * Each call makes a new dialog and replaces the static reference.
     */
    public void openDialog(){
        diol = new android.app.Dialog(this);
        diol.setContentView(R.layout.passage_2017);
        diol.show();
    }
    /**
     * Closes the dialog most recently opened by openDialog.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, so neither updates views or runs calculate
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
