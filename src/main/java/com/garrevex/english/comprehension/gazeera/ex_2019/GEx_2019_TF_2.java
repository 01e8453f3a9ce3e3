/*
 * Runs one timed true/false page of a comprehension exam. onCreate fills two statements, hides the
 * unused middle pair and starts a nine-minute countdown. calculate scores the answers and is
 * reached either from the first press of next or from the timer's onFinish. It colours the chosen
 * buttons, writes a mark per question to the GCompreExams preferences and locks every radio
 * button. After scoring, next's label makes the same button open GEx_2019_Mc_1. The timer, label,
 * mark text and per-button enabled and colour flags are saved in the instance Bundle so they
 * survive recreation.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

import android.app.Dialog;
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

public class GEx_2019_TF_2 extends AppCompatActivity {
    private Button btnnext;
    private Button btnexe;
    View header;
    private boolean mTimerRunning;

    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    private TextView mTextViewCountDown;
    private TextView marks;
    private TextView ch_header;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining time, seeded with the full duration and updated on each tick; startTimer restarts
     * from this value, not from the constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 540000 ms is 540 s, which updateCountDownText shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Wall-clock instant at which the countdown should reach zero, saved so a recreated activity
     * can subtract the time spent while it was gone.
     */
    private long mEndTime;
    String q1;
    String q2;
    String q3;

    /**
     * Enabled state of each radio button, captured at save time; after calculate all are false, so
     * restoring them keeps the answers locked.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private boolean edit5;
    private boolean edit6;

    /**
     * Set by calculate for a correct pick and replayed on restore to repaint that button's
     * background.
     */
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4;
    private boolean green5;
    private boolean green6;

    /**
     * Set for a wrong pick; restore checks these after the green flags, so red would win if both
     * were set.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4;
    private boolean red5;
    private boolean red6=false;
    public static Dialog diol;
    public static Dialog diol3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.compre_tf_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        // Only the first and third statements are used; the second statement and its pair of radio
        // buttons stay hidden and calculate never scores them.
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        ques_2.setVisibility(View.INVISIBLE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The first statement comes from a static field on GEx_2019_Start, so that field must
        // already hold text when this page opens; the other statement is a fixed literal.
        q1 = GEx_2019_Start.TF_q3;
        q3 = "4- You need to pay some money if you call 800-228-8813.";

        ques_1.setText(q1);
        ques_3.setText(q3);


        // Shows 09:00 right away, since the first tick arrives only about a second after start.
        updateCountDownText();
        // Tapping the counter stops the clock without scoring; the answers stay open until next is
        // pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation onRestoreInstanceState restarts the timer instead, so starting it here too
        // would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    /**
     * Scores both visible statements: rbtn2 and rbtn6 are the correct choices worth 2 each, while
     * rbtn1 and rbtn5 earn 0, so the total is 0, 2 or 4.
     */
    public void calculate() {

        SharedPreferences preferences3 = getSharedPreferences("GCompreExams", 0);
        SharedPreferences.Editor editor = preferences3.edit();
        // Both keys are reset first so an unanswered statement counts 0 rather than a value left
        // from an earlier attempt.
        editor.putInt("2019_TF_3", 0);
        editor.putInt("2019_TF_4", 0);
        editor.apply();

        if (rbtn1.isChecked()) {


            editor.putInt("2019_TF_3", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
                editor.apply();



        }
        if (rbtn2.isChecked()) {


            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_TF_3", 2);
            green2=true;

            editor.apply();
        }

        if (rbtn5.isChecked()) {


            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2019_TF_4", 0);
            editor.apply();
            red5=true;
        }
        if (rbtn6.isChecked()) {


            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_TF_4", 2);
            editor.apply();
            green6=true;
        }


        // apply updates the in-memory preferences at once, so these reads see the values just put;
        // for example rbtn2 and rbtn5 checked gives 2 + 0 = 2.
        int mark_pass = preferences3.getInt("2019_TF_3", 0) + preferences3.getInt("2019_TF_4", 0);

        marks.setText(Integer.toString(mark_pass) + "  درجة");
        // Every button is locked after scoring so no answer can change; onSaveInstanceState
        // records this through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);

        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



        }


    /**
     * The button's text acts as the state: before scoring a press runs calculate and relabels the
     * button, and after that the same press moves on.
     */
    public void next(View view) {
        if("التالي".contentEquals(btnnext.getText())) {
            Intent s = new Intent(this, GEx_2019_Mc_1.class);
            startActivity(s);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Stopping the clock keeps onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The end time is recomputed from now so it matches whatever remaining time the timer
        // restarts with.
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

    private void updateCountDownText() {
        // Integer division truncates: 61500 ms becomes 61 s, shown as 01:01.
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
        outState.putString("mark", marks.getText().toString());
        // The next button's label is stored so its score-or-navigate state survives recreation.
        outState.putString("التالي", btnnext.getText().toString());
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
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

        // The label and mark text are restored before the timer is handled, so a finished exam
        // reappears with its score and a stopped clock.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The saved end time takes off the time spent during recreation: if 400000 ms were left
        // and 5000 ms passed, the timer resumes at 395000.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // A flag is only ever used to disable; a true flag leaves the button as the layout created
        // it.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}
        if(!edit5){rbtn5.setEnabled(false);}
        if(!edit6){rbtn6.setEnabled(false);}

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5){rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6){rbtn6.setBackgroundColor(Color.GREEN);}
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
        if(red5){rbtn5.setBackgroundColor(Color.RED);}
        if(red6){rbtn6.setBackgroundColor(Color.RED);}
    }
    /**
     * Shows the passage in a dialog, holding it in a static field so cancel can close it later.
     */
    public void openDialog() {
        diol = new Dialog(GEx_2019_TF_2.this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();

    }

    public void cancel(View view) {
        diol.cancel();


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from touching the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
