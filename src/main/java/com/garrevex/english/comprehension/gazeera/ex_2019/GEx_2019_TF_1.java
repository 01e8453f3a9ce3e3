/*
 * Runs a timed true/false section with two visible statements and scores it once. The statement
 * text comes from static fields filled by GEx_2019_Start. A nine-minute countdown starts on first
 * creation. Pressing the next button or the timer running out calls calculate(), which stores a
 * mark per item in shared preferences, shows the total, colours the chosen buttons and disables
 * all of them. After scoring, the button reads "التالي" and the next press opens GEx_2019_TF_2.
 * Remaining time, marks, label, enabled states and colours survive recreation through the
 * saved-instance bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2019;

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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2019_TF_1 extends AppCompatActivity {

    TextView ques_1,ques_2,ques_3;
    /**
     * rbtn1/rbtn2 set key 2019_TF_1 and rbtn5/rbtn6 set 2019_TF_2; rbtn3/rbtn4 are hidden in
     * onCreate and never scored.
     */
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    String q1,q2,q3;
    private Button btnexe,btnnext;
    View header;
    private TextView ch_header,marks;


    /**
     * Countdown Triger
     */

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Updated on every tick and saved across recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero, so time spent while the activity is
     * recreated is still counted.
     */
    private long mEndTime;
    /**
     * The edit flags copy each button's enabled state into the bundle. The green and red flags
     * record which buttons calculate() coloured, so onRestoreInstanceState can paint them again.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6 ;
    private boolean green1,green2,green3,green4,green5,green6 ;
    private boolean red1,red2,red3,red4,red5,red6 = false;

    /**
     * 9 × 60 × 1000 = 540,000 ms.
     */
    private static final long START_TIME_IN_MILLIS = 9 * 60 * 1000;

    /**
     * Static, so cancel(View) can close the dialog that openDialog last showed.
     */
    public static Dialog diol;

    public static Dialog diol3;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.compre_tf_last);


        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2= (RadioButton)  findViewById(R.id.rbtn2);
        rbtn3= (RadioButton)  findViewById(R.id.rbtn3);
        rbtn4= (RadioButton)  findViewById(R.id.rbtn4);
        rbtn5= (RadioButton)  findViewById(R.id.rbtn5);
        rbtn6= (RadioButton)  findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);

        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // TF_q2 goes to the third slot because the middle slot is hidden. Either value is null if
        // the start screen got no body.
        q1 = GEx_2019_Start.TF_q1;
        q3 = GEx_2019_Start.TF_q2;

        ques_1.setText(q1);
        ques_3.setText(q3);

        ques_2.setVisibility(View.INVISIBLE);

        // Shows 09:00 before the first tick; after recreation onRestoreInstanceState replaces
        // this.
        updateCountDownText();

        // Tapping the countdown stops it without scoring, and the answers stay editable until next
        // is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only on first creation; after recreation, onRestoreInstanceState decides whether to
        // restart the timer.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Resets both keys to 0. It then stores 2 for rbtn1 or rbtn5 and 0 for rbtn2 or rbtn6, and
     * sums the stored values. apply() updates the in-memory preferences at once, so the getInt
     * reads below see the new values. Example: rbtn1 and rbtn6 checked gives 2 + 0 = 2, shown as
     * "2  درجة". Both correct gives 4, and nothing checked gives 0.
     */
    public void calculate(){

        SharedPreferences sharedPreferences = this.getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("2019_TF_1",0);
        editor.putInt("2019_TF_2",0);

        editor.apply();

        // The colour and its flag are set together so a recreated screen can repaint them.
        if(rbtn1.isChecked()) {
            editor.putInt("2019_TF_1", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            editor.apply();
            green1 = true;
        }
        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2019_TF_1",0);
            editor.apply();
            red2 = true;
        }

        if(rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_TF_2",2);
            editor.apply();
            green5 = true;
        }

        if(rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2019_TF_2",0);
            editor.apply();
            red6 = true;
        }

        int sha = 0;

        int sh2 = sharedPreferences.getInt("2019_TF_1",0);
        sha+=sh2;
        int sh3 = sharedPreferences.getInt("2019_TF_2",0);
        sha+=sh3;

        marks.setText(Integer.toString(sha)+"  درجة");

        // Disabling every button freezes the answers. These enabled states are what
        // onSaveInstanceState stores as the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }

    /**
     * The button's label acts as the state. Any label other than "التالي" means the section is not
     * yet scored, so this press scores it and changes the label. Once the label is "التالي", a
     * press opens TF_2 without scoring again.
     */
    public void next(View view) {

        if("التالي".equals(btnnext.getText().toString())) {

            Intent intent =new Intent(GEx_2019_TF_1.this,GEx_2019_TF_2.class);
            startActivity(intent);

        }else {

            calculate();

            btnnext.setText("التالي");
            // Stopped so onFinish cannot score a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;

        }
    }

    public void toexams(View view) {
        openDialog();
    }

    /**
     * Counts down from whatever time is left, ticking every second. It records the end time first
     * so a restore can work out the remaining time.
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
                // Running out of time scores the current answers the same way a press does, but
                // leaves moving on to the user.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    /**
     * Example: 125,000 ms is 125 s, so 125 / 60 = 2 minutes and 125 % 60 = 5 seconds, shown as
     * 02:05. The start value 540,000 ms shows 09:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d",minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Save and reset the timer
     * after change the orientation
     */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key "التالي" holds the next button's label, so a recreated screen keeps its scored
        // or unscored state.
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Read from the views at save time; the flags are not kept up to date while answering.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        //Colors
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

        // Runs after onCreate, so these values replace the fresh 09:00 display and the label set
        // there.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // A running timer resumes from the saved end time. For example, with 300,000 ms left and
        // 2,000 ms spent recreating, it restarts at 298,000 ms. A stopped timer keeps the saved
        // time and does not restart.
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

        // Only disabled states are applied; buttons that were enabled keep the state of the newly
        // created views.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }

        if (!edit2) {
            rbtn2.setEnabled(false);
        }

        if (!edit3) {
            rbtn3.setEnabled(false);
        }

        if (!edit4) {
            rbtn4.setEnabled(false);
        }

        if (!edit5) {
            rbtn5.setEnabled(false);
        }

        if (!edit6) {
            rbtn6.setEnabled(false);
        }


        //Colors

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

        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
        }



        // Red is applied after green, so a button with both flags set ends up red.
        if (red1) {
            rbtn1.setBackgroundColor(Color.RED);
        }

        if (red2) {
            rbtn2.setBackgroundColor(Color.RED);
        }

        if (red3) {
            rbtn3.setBackgroundColor(Color.RED);
        }

        if (red4) {
            rbtn4.setBackgroundColor(Color.RED);
        }

        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }

        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }

    }


    /**
     * Shows a dialog built from the gpassage_2019 layout and stores it in the static diol for
     * cancel(View).
     */
    public void openDialog(){

        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2019);
        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so onTick and onFinish cannot update the views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
