/*
 * Shows the seventh multiple-choice question of the 2013 comprehension exam under a four-minute
 * countdown. The question and four option texts come from static fields of Ex_2013_Start. Grading
 * happens in calculate, reached either by the first tap on the next button or by the timer
 * finishing. It stores the mark under a key in the "CompreExams" preferences, colours the options
 * and locks them. The next button's label doubles as state: once it holds the text set after
 * grading, the next tap opens Ex_2013_Report instead of grading again. Timer state, colours, lock
 * state, mark text and button label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.comprehension.exams.ex_2013;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2013_Mc_7 extends AppCompatActivity {
    public static Dialog diolMC1;
    /**
     * Passage dialog; it is static, so one instance is shared by every instance of this class and
     * replaced by each openDialog call.
     */
    public static Dialog diol;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    String EX2013_MC_Q7, EX2013_MC_AN71,EX2013_MC_AN72,EX2013_MC_AN73,EX2013_MC_AN74;
    TextView ques, marks;
    private Button btnnext, btnexe;
    View header;
    private TextView ch_header;

    /**
     * Colour flags recorded by calculate so onRestoreInstanceState can repaint the options; in
     * this class only red1, red2, red3 and green4 are ever set to true.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3,red4;
    /**
     * Snapshot of each option's enabled state, filled in onSaveInstanceState and read back on
     * restore.
     */
    private boolean edit1, edit2, edit3,edit4;
    private boolean green4=false ;

    /**
     * 240000 ms is four minutes, so the display starts at 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    /**
     * Remaining time; it is updated on each tick, saved on recreation and starts at the full four
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private boolean mTimerRunning;

    /**
     * Wall-clock deadline (currentTimeMillis plus remaining time), kept so a restored activity can
     * subtract the time spent while it was being recreated.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe=(Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);




        // Question and option texts are read from static fields of Ex_2013_Start, so that activity
        // must have filled them before this one starts.
        EX2013_MC_Q7 = Ex_2013_Start.MC_Q7;
        EX2013_MC_AN71 = Ex_2013_Start.MC_AN71;
        EX2013_MC_AN72 = Ex_2013_Start.MC_AN72;
        EX2013_MC_AN73 = Ex_2013_Start.MC_AN73;
        EX2013_MC_AN74 = Ex_2013_Start.MC_AN74;
        ques.setText(EX2013_MC_Q7);
        rbtn1.setText(EX2013_MC_AN71);
        rbtn2.setText(EX2013_MC_AN72);
        rbtn3.setText(EX2013_MC_AN73);
        rbtn4.setText(EX2013_MC_AN74);



        // Shows 04:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown text stops the timer; the shown time stays frozen and no automatic
        // grading happens afterwards.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is started by onRestoreInstanceState from the saved deadline
        // instead, so it neither restarts at four minutes nor runs twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores option 4 as the only correct one: 2 marks if it is checked, otherwise 0. The key is
     * reset to 0 first, so no selection also scores 0. apply updates the in-memory preferences at
     * once, so the getInt below already sees the new value. For example, checking option 2 paints
     * it red, leaves the key at 0, and the label reads "0  marks".
     */
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("2013_CMUCH_7",0);
        editor.apply();

        if (rbtn1.isChecked()) {
            editor.putInt("2013_CMUCH_7",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_7",0);
            red2=true;
            editor.apply();

        }


        if (rbtn3.isChecked()){
            editor.putInt("2013_CMUCH_7",0);
            rbtn3.setBackgroundColor(Color.RED);            editor.apply();
            red3=true;
        }

        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_CMUCH_7",2);
            editor.apply();
            green4 = true;
        }

        int sum =preferences.getInt("2013_CMUCH_7", 0);

        // Option 4 is painted green whatever was chosen, so the correct answer is shown after
        // grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4 = true;

        marks.setText(Integer.toString(sum) + "  marks");

        // Locks every option so the answer can't be changed after scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);




    }


    /**
     * The first tap grades and relabels the button; once the label equals the post-grading text,
     * the following tap goes to the report screen. Cancelling the timer here stops onFinish from
     * grading a second time.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent i = new Intent(Ex_2013_Mc_7.this, Ex_2013_Report.class);
            startActivity(i);
        }
        else{

            calculate();
            btnnext.setText("التالي");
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
     * Counts down from mTimeLeftInMillis in one-second ticks, recording the deadline first so it
     * can be saved. When the countdown finishes, it grades exactly as the next button does and
     * switches the label.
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
                calculate();
                btnnext.setText("التالي");




            }
        }.start();

    }

    /**
     * Integer division drops the milliseconds: 65000 ms gives 65 s, that is 1 minute and 5
     * seconds, shown as "01:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    /**
     * Saves the timer state, the mark text and the button label, plus the enabled and colour flags
     * of each option. The label is stored under a key equal to the post-grading label text.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        String strJ = marks.getText().toString();
        outState.putString("mark",strJ);

        String nextText = btnnext.getText().toString();
        outState.putString("التالي",nextText);

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, which skipped starting the timer because a saved state exists.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        String strJA=savedInstanceState.getString("mark");
        marks.setText(strJA);
        String nextText=savedInstanceState.getString("التالي");
        btnnext.setText(nextText);
        updateCountDownText();


        // Remaining time is recomputed from the saved deadline, so time passed during recreation
        // counts. If the deadline has already passed, the value is zero or negative, and the
        // restarted timer finishes straight away and grades.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; options that were enabled keep the layout default.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        //GREEN
        if (green1) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        // The red checks run after the green ones, so red wins if both flags were set for one
        // option.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);

        }
        if(red2){
            rbtn2.setBackgroundColor(Color.RED);
        }

        if(red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if(red4){
            rbtn4.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    // ***** passage dialog ***** //
    public void openDialog() {
        // Shows the passage layout in a new dialog so the text can be reread during the question;
        // toexams is the handler that opens it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2013);
        diol.show();

    }

    /**
     * Closes the passage dialog; relies on openDialog having assigned diol first.
     */
    public void cancel(View view) {
        diol.cancel();
    }
}
