/*
 * Runs the timed true/false part of the exam. It shows the three statements that GEx_2016_Start
 * loaded into static fields, with two radio buttons for each statement, and a nine-minute
 * countdown. calculate() grades the answers, either on the first press of the next button or when
 * the countdown ends. It stores a mark for each statement in SharedPreferences, colours the chosen
 * answers and disables all six buttons. The next button's text doubles as state, so its second
 * press opens the multiple-choice screen. Timer state, button enablement and the colour flags are
 * saved and restored, so a recreated activity keeps its graded look and its remaining time.
 */
package com.garrevex.english.comprehension.gazeera.ex_2016;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2016_TF_1 extends AppCompatActivity{

    /**
     * 540000 ms is 9 minutes, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Mirror each radio button's enabled state across recreation; false means the button was
     * locked by grading.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Record which buttons calculate() coloured, so onRestoreInstanceState can paint them again.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    /**
     * Decides on restore whether the countdown is started again; it is false once the timer ends,
     * is tapped or grading runs.
     */
    private boolean mTimerRunning;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6 = false;

    private Button btnnext;
    private Button btnexe;

    private TextView marks;


    private CountDownTimer mCountDownTimer;
    View header;
    private TextView ch_header;

    private TextView mTextViewCountDown;
    public static Dialog diol;
    public static Dialog diol3;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end; it is saved so a restore can subtract the
     * time spent while the activity was recreated.
     */
    private long mEndTime;
    String q1;
    String q2;
    String q3;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);


        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        // Taken straight from the start screen's statics, so this screen depends on that load
        // having run in this process.
        q1 = GEx_2016_Start.TF_q1;
        q2 = GEx_2016_Start.TF_q2;
        q3 = GEx_2016_Start.TF_q3;


        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Counter down
        updateCountDownText();
        // Tapping the counter stops the timer
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // Only a fresh start begins the countdown here; after recreation onRestoreInstanceState
        // restarts it, and starting it here too would run two timers.
        if (savedInstanceState == null){
            startTimer();

        }


    }



    public void calculate(){

        SharedPreferences  sharedPreferences = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Zeroing all three first means an unanswered statement scores 0 instead of keeping the
        // mark from an earlier attempt.
        editor.putInt("2016_TF_1", 0);
        editor.putInt("2016_TF_2", 0);
        editor.putInt("2016_TF_3", 0);
        editor.apply();

        // rbtn1, rbtn3 and rbtn6 each earn 2 marks and turn green; rbtn2, rbtn4 and rbtn5 score 0
        // and turn red, so the total ranges from 0 to 6.
        if (rbtn1.isChecked()) {
            editor.putInt("2016_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_TF_1", 0);
            red2 = true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("2016_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;


        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2016_TF_2", 0);
            editor.apply();

            red4 = true;


        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2016_TF_3", 0);
            editor.apply();

            red5 = true;

        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_TF_3", 2);
            editor.apply();

            green6 = true;

        }
        // apply() updates the in-memory preferences at once, so these reads see the marks just
        // written. Example: rbtn1, rbtn4 and rbtn6 checked give 2 + 0 + 2 = 4.
        int mark1 = sharedPreferences.getInt("2016_TF_1", 0);
        int mark2 = sharedPreferences.getInt("2016_TF_2", 0);
        int mark3 = sharedPreferences.getInt("2016_TF_3", 0);
        int total = mark1 + mark2 + mark3;
        marks.setText(Integer.toString(total) + "  درجة");
        // Locking the buttons fixes the graded answers; onSaveInstanceState later saves these
        // enabled states.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }


    /**
     * Two-step button. The first press grades the answers, stops the timer and relabels the
     * button; once the label matches, the next press opens GEx_2016_Mc_1.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            Intent intent = new Intent(GEx_2016_TF_1.this, GEx_2016_Mc_1.class);
            startActivity(intent);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }

    /**
     * Shows the gpassage_2016 layout in a dialog over this screen; cancel() closes it.
     */
    public void toexams(View view){
        openDialog();
    }


    private void startTimer() {
        // Storing the end time lets a restore work out the remaining time from the clock rather
        // than from the last tick.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current each second so that a save records how much time is left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Running out of time grades the answers just as the next button does, and
                // relabels the button so its next press moves on.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Example: 125999 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning",mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The label is saved so the two-step next button stays in its graded state after
        // recreation.
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the buttons here because calculate() disables them directly without updating
        // these flags.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
        edit5= rbtn5.isEnabled();
        edit6= rbtn6.isEnabled();


        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));


        updateCountDownText();

        // Example: an end time saved 300000 ms ahead, with recreation taking 2000 ms, leaves
        // 298000 ms, and startTimer then sets a fresh end time from that.
        if (mTimerRunning){

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        edit6= savedInstanceState.getBoolean("edit6");

        // Only disabling is restored; buttons saved as enabled are left as the new layout set
        // them.
        if (!edit1){
            rbtn1.setEnabled(false);
        }
        if (!edit2){
            rbtn2.setEnabled(false);
        }
        if (!edit3){
            rbtn3.setEnabled(false);
        }
        if (!edit4){
            rbtn4.setEnabled(false);
        }
        if (!edit5){
            rbtn5.setEnabled(false);
        }
        if (!edit6){
            rbtn6.setEnabled(false);
        }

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

        // Green is applied before red, so a button with both flags ends up red.
        if (green1){
            rbtn1.setBackgroundColor(Color.GREEN);

        }
        if (green2){
            rbtn2.setBackgroundColor(Color.GREEN);

        }
        if (green3){
            rbtn3.setBackgroundColor(Color.GREEN);

        }
        if (green4){
            rbtn4.setBackgroundColor(Color.GREEN);

        }
        if (green5){
            rbtn5.setBackgroundColor(Color.GREEN);

        }
        if (green6){
            rbtn6.setBackgroundColor(Color.GREEN);

        }



        if (red1){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6){
            rbtn6.setBackgroundColor(Color.RED);
        }


    }

    /**
     * Each call makes a new static Dialog; cancel() acts on the latest one.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2016);
        diol.show();


    }
    public void cancel(View view){
        diol.cancel();
    }








    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and keeps onFinish from grading a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
