/*
 * Runs a timed comprehension question screen with two free-text answers, scored when the learner
 * presses the next button or when a six-minute countdown ends. startTimer drives a CountDownTimer
 * whose ticks refresh the clock text and whose finish calls calculate, which colours each answer,
 * stores 2 or 0 points per question in the "KCompreExams" preferences and shows the total out of
 * 4. The next button's label doubles as state: before scoring a press runs calculate, and once it
 * reads "Next" a press opens the true/false screen, while verify only reveals model answers after
 * that point. Colour flags, enabled states, marks, button text and timer values pass through the
 * saved-instance bundle so a recreated screen looks the same.
 */
package com.garrevex.english.comprehension.khartoum.ex_2016;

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

public class KEx_2016_Qus_2 extends AppCompatActivity {
    TextView ques_1,ques_1_1,ques_1_2;
    TextView ques_2,ques_2_1,ques_2_2;
    TextView ques_3,ques_3_1,ques_3_2;
    private EditText etxt1,etxt2,etxt3;
    private Button btnexe;
    private Button btnverify;
    private Button btnnext;
    View header;
    View tail;
    private TextView ch_header;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    String answer1_1,answer2_1,answer1_2,answer2_2,answer1_3,answer2_3
    ,answer1_4,answer2_4,answer2_5,answer2_6;
    /**
     * Per-field outcome flags kept across recreation: yellow marks a field that verify replaced
     * with the model answer, green a correct answer and red a wrong one from calculate; the third
     * of each set belongs to the hidden etxt3.
     */
    private boolean yellow1,yellow2,yellow3=false;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean edit1, edit2, edit3;
    private TextView marks;


    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time; onTick overwrites it on every tick and onRestoreInstanceState recomputes it
     * from mEndTime.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, kept so a restored screen can work out
     * how much time is really left instead of reusing the last tick value.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);
        ques_1=(TextView)findViewById(R.id.ques_1);
        ques_2=(TextView) findViewById(R.id.ques_2);
        ques_3=(TextView) findViewById(R.id.ques_3);
        ques_1_1=(TextView)findViewById(R.id.q1_1);
        ques_2_1=(TextView) findViewById(R.id.q2_1);
        ques_3_1=(TextView) findViewById(R.id.q3_1);
        ques_3_2=(TextView)findViewById(R.id.q3_2);
        ques_2_2=(TextView) findViewById(R.id.q2_2);
        ques_1_2=(TextView) findViewById(R.id.q1_2);
        etxt1=(EditText)findViewById(R.id.etxt1);
        etxt2=(EditText)findViewById(R.id.etxt2);
        etxt3=(EditText)findViewById(R.id.etxt3);
        btnnext=(Button)findViewById(R.id.next);
        btnexe=(Button)findViewById(R.id.exe);
        btnverify=(Button)findViewById(R.id.verify);
        // Only two questions are shown here, so the third answer field is disabled and hidden,
        // though its flags and enabled state still go through the bundle.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // Block screenshots and screen recording during the exam
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);



        btnexe.setText(R.string.Passage);


        tail=findViewById(R.id.tail);
        btnnext.setBackgroundResource(R.color.EX2016);
        btnexe.setBackgroundResource(R.color.EX2016);
        btnverify.setBackgroundResource(R.color.EX2016);

        btnverify.setTextColor(0xFFFFFFFF);
        btnexe.setTextColor(0xFFFFFFFF);
        btnnext.setTextColor(0xFFFFFFFF);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);




        // Question texts are read once from static fields on KEx_2016_Start, so this screen shows
        // whatever those fields hold when it is created.
        q1=KEx_2016_Start.SH_q4;
        q2=KEx_2016_Start.SH_q5;

        q1_1=KEx_2016_Start.SH_q4_1;
        q2_1=KEx_2016_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // The _1 and _2 strings are the phrases calculate requires in each answer, and the _4
        // strings are the text verify writes into a field it marks yellow.
        answer1_1= "";

        answer1_2="";

        answer1_3="";

        answer1_4="";

        answer2_1= "";

        answer2_2= "";

        answer2_3= "";

        answer2_4= "";

        // Fills the clock from mTimeLeftInMillis before any tick arrives.
        updateCountDownText();

        // Tapping the clock stops the countdown without scoring, and with mTimerRunning false a
        // later recreation will not resume it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted by onRestoreInstanceState from the saved end time,
        // so starting it here as well would run two timers.
        if(savedInstanceState==null) {

            startTimer();
        }

    }
    /**
     * An answer earns 2 points only if its text contains both key phrases, otherwise 0, and its
     * field turns green or red; the second test in each pair is the exact negation of the first,
     * so exactly one branch runs per field. The total is read back from preferences, e.g. a
     * correct first answer and a wrong second give 2 + 0, shown as "2/4 marks", and both fields
     * are then locked. Called from next and from the timer's onFinish.
     */
    public void calculate(){

        SharedPreferences sh = getSharedPreferences("KCompreExams", 0);
        SharedPreferences.Editor editor = sh.edit();

        if((etxt1.getText().toString()).contains(answer1_1)&&(etxt1.getText().toString()).contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
                 editor.putInt("2016_Q4", 2);

                green1=true;
                        editor.apply();
        }

        if(!(etxt1.getText().toString()).contains(answer1_1)||!(etxt1.getText().toString()).contains(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q4", 0);
            editor.apply();

            red1=true;
        }

        if((etxt2.getText().toString()).contains(answer2_1)&&(etxt2.getText().toString()).contains(answer2_2)){

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_Q5", 2);
                    editor.apply();

                    green2=true;
        }

        if(!(etxt2.getText().toString()).contains(answer2_1)||!(etxt2.getText().toString()).contains(answer2_2)){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2016_Q5", 0);
            editor.apply();


            red2=true;
        }


        // Reading back straight after apply sees the new values, because apply updates the
        // in-memory preferences at once and writes to disk later.
        int total= sh.getInt("2016_Q4", 0);

        int total1=sh.getInt("2016_Q5", 0);

        int sum=total+total1;

        marks.setText(Integer.toString(sum)+"/4"+" marks");

        // Locking the fields also makes onSaveInstanceState record them as disabled, so scored
        // answers stay read-only after recreation.
        etxt1.setEnabled(false);

        etxt2.setEnabled(false);

    }

    /**
     * Acts only after scoring, detected by the button reading "Next" or the clock reading "Time
     * Over"; any field failing the same two-phrase test as calculate gets its model answer and a
     * yellow background. Stored points are not changed.
     */
    public void verify(View view){

        if(btnnext.getText().toString().equals("Next")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!(etxt1.getText().toString()).contains(answer1_1) || !(etxt1.getText().toString()).contains(answer1_2)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);

                 yellow1 = true;
            }

            if (!(etxt2.getText().toString()).contains(answer2_1) || !(etxt2.getText().toString()).contains(answer2_2)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);

                yellow2 = true;
            }

        }
    }

    /**
     * First press scores, relabels the button and stops the timer; a press once the label is
     * "Next" opens KEx_2016_TF_1. The label is compared as a literal string, so it must match the
     * text set here and in onFinish.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("Next")){
            Intent next= new Intent(KEx_2016_Qus_2.this, KEx_2016_TF_1.class);
            startActivity(next);

        }

        else {

            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }

    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Records the absolute end time before counting down from mTimeLeftInMillis in 1000 ms steps;
     * on a resumed screen mTimeLeftInMillis is already the recomputed remainder.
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
                // Time-out scores the answers exactly as a button press would and sets the label
                // to "Next", so the next press navigates and verify becomes active.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                calculate();

                btnnext.setText("Next");

            }
        }.start();


    }
    private void updateCountDownText() {
        // Integer division splits the remaining time, e.g. 125999 ms is 125 s, shown as 02:05.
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

        // Enabled states are read from the views at save time, so after calculate both answer
        // fields are saved as false.
        edit1 = (etxt1.isEnabled());
        edit2 = (etxt2.isEnabled());
        edit3 = (etxt3.isEnabled());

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

        // The marks text and the button label are saved as displayed; after restore the label
        // again decides whether next scores or navigates.
        outState.putString("mark", marks.getText().toString());

        outState.putString("next",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {

        super.onRestoreInstanceState(state);

        // Keys missing from the bundle read as 0 or false.
        mTimeLeftInMillis = state.getLong("millisLeft");
        mTimerRunning = state.getBoolean("timerRunning");


        yellow1 = (state.getBoolean("yellow1"));
        yellow2 = (state.getBoolean("yellow2"));
        yellow3 = (state.getBoolean("yellow3"));

        green1 = (state.getBoolean("green1"));
        green2 = (state.getBoolean("green2"));
        green3 = (state.getBoolean("green3"));

        red1= (state.getBoolean("red1"));
        red2 = (state.getBoolean("red2"));
        red3 = (state.getBoolean("red3"));


        // Colours are applied in a fixed order and later calls win: yellow, then green, then red
        // without yellow, and last yellow when red and yellow are both set, so a field whose model
        // answer was revealed stays yellow.
        if(yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && !red3) {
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


        if(red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }

        if(red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }

        if(red2 && yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = (state.getBoolean("edit1"));
        edit2 = (state.getBoolean("edit2"));
        edit3 = (state.getBoolean("edit3"));

        // Only disabling is restored; a field saved as enabled keeps the state onCreate gave it.
        if(edit1 == false){

            etxt1.setEnabled(false);

        }

        if(edit2 == false){

            etxt2.setEnabled(false);

        }

        if(edit3 == false){

            etxt3.setEnabled(false);

        }


        marks.setText(state.getString("mark"));

        btnnext.setText(state.getString("next"));

        updateCountDownText();

        // Resume the countdown from the saved end time
        if (mTimerRunning) {
            // Remaining time is recomputed from the saved end time, so time spent while the screen
            // was recreated still counts, e.g. an end time 90000 ms ahead leaves 01:30.
            mEndTime = state.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }
    }

    /**
     * Static so that cancel can close the dialog most recently opened by openDialog.
     */
    public static Dialog diol;
    public void openDialog(){

        // Each call builds a new dialog showing the passage layout and replaces the reference in
        // diol.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2016);
        diol.show();

    }

    /**
     * Acts on diol, so openDialog must have run first.
     */
    public void cancel(View view){
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish, which would otherwise update this screen's
        // views and preferences after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
