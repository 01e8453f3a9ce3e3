/*
 * Runs the second timed true/false quiz of the chapter, with three questions taken from static
 * fields of Ch_16_Start and a five-minute countdown. Scoring happens once, on the first press of
 * the next button or when time runs out. calculate writes 0 or 2 per question to shared
 * preferences, adds them into the mark, colours the chosen buttons, shows a hint for every
 * answered question and locks all six buttons. After scoring, the next button's label switches to
 * التالي and a press opens Ch_16_Voc_1. Timer, mark, label and button states survive recreation
 * through the instance state bundle.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_16;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_16_TF_2 extends AppCompatActivity {
    View header;
    String q1,q2,q3;


    TextView ques_1, ques_2, ques_3;
    private TextView ch_header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5,rbtn6;
    private Button btnnext, btnexe;
    public static Dialog diol3;
    private TextView marks;


    /**
     * Five minutes in milliseconds; the first display reads 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * Tells a recreated activity whether to restart the countdown; cleared by a tap on the clock,
     * by scoring through next(), or by the timer finishing.
     */
    private boolean mTimerRunning;


    /**
     * Last remaining time from onTick; saved and shown again on restore.
     */
    private long mTimeLeftInMillis;
    /**
     * The countdown's end as a System.currentTimeMillis value, renewed whenever startTimer runs.
     */
    private long mEndTime;


    /**
     * Enabled states captured only at save time and read back on restore.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Remember which buttons calculate painted, because background colours are not restored with
     * the views here. Only one flag per button is ever set by calculate.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        // Outside landscape the chapter header is styled; in landscape these views are never
        // looked up and stay null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_16);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch16);
            ch_header.setTextColor(Color.WHITE);
        }
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        q1 = Ch_16_Start.ThTF04;
        q2 = Ch_16_Start.ThTF05;
        q3 = Ch_16_Start.ThTF06;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Draws 05:00 up front, which is also what shows before a restore puts in the saved time.
        updateCountDownText();


        // A tap on the clock cancels the countdown for good. With the running flag false, neither
        // onFinish nor a restore will score or restart.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Skipped on recreation, where onRestoreInstanceState restarts the timer only if it was
        // running at save time.
        if (savedInstanceState == null) {
            startTimer();
        }


    }




    // Scores the answers, colours the chosen buttons, shows hints and locks the choices
    public void calculate(){
        final String ThTFCH16 = "ThingsCh";
        final SharedPreferences sharedPreferencesTF16;
        final SharedPreferences.Editor mEditorTF16;

        // Shares the "ThingsCh" preferences file with the other quiz, using its own keys Ch16_TF_4
        // to Ch16_TF_6.
        sharedPreferencesTF16 = getSharedPreferences(ThTFCH16, Context.MODE_PRIVATE );
        mEditorTF16 = sharedPreferencesTF16.edit();

        // Zeroing all three keys first means an unanswered question adds 0 and scores from an
        // earlier run are dropped.
        mEditorTF16.putInt("Ch16_TF_4", 0);
        mEditorTF16.putInt("Ch16_TF_5", 0);
        mEditorTF16.putInt("Ch16_TF_6", 0);

        mEditorTF16.apply();

        // Each question writes one key from a pair of buttons. Here the correct buttons are rbtn2,
        // rbtn4 and rbtn6, worth 2 and painted green; rbtn1, rbtn3 and rbtn5 are worth 0 and
        // painted red.
        if (rbtn1.isChecked()){
            mEditorTF16.putInt("Ch16_TF_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            mEditorTF16.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.GREEN);
            mEditorTF16.putInt("Ch16_TF_4", 2);
            green2 = true;
            mEditorTF16.apply();
        }
        if (rbtn3.isChecked()){
            mEditorTF16.putInt("Ch16_TF_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            mEditorTF16.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            mEditorTF16.putInt("Ch16_TF_5", 2);
            mEditorTF16.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.RED);
            mEditorTF16.putInt("Ch16_TF_6", 0);
            mEditorTF16.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.GREEN);
            mEditorTF16.putInt("Ch16_TF_6", 2);
            mEditorTF16.apply();
            green6 = true;
        }

        // The reads see the values just put because apply updates the in-memory map at once. For
        // example, rbtn1, rbtn4 and rbtn6 checked gives 0 + 2 + 2 = 4, out of a possible 6.
        final int mar = (sharedPreferencesTF16.getInt("Ch16_TF_4", 0)
                + sharedPreferencesTF16.getInt("Ch16_TF_5", 0)
                +sharedPreferencesTF16.getInt("Ch16_TF_6", 0));

        // Every answered question shows its hint, whether the answer was right or wrong; an
        // unanswered question shows none. With all three answered, three long toasts are queued.
        if(rbtn1.isChecked() || rbtn2.isChecked()){
            Toast.makeText(this, "White man had one to Umuofia." , Toast.LENGTH_LONG).show();
        }
        if(rbtn3.isChecked() || rbtn4.isChecked()){
            Toast.makeText(this, "seven weeks" , Toast.LENGTH_LONG).show();
        }
        if(rbtn5.isChecked() || rbtn6.isChecked()){
            Toast.makeText(this, "Mr Kiaga not Mr Brown" , Toast.LENGTH_LONG).show();
        }

        // The number is followed by two spaces and the unit text; this text is what
        // onSaveInstanceState stores as "mark".
        marks.setText(Integer.toString(mar)+"  "+"درجة");

        // Locking all six buttons fixes the answers after scoring, and the locked state is carried
        // over recreation through isEnabled.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }



    /**
     * The label is the only state checked: before scoring it holds anything but التالي, so the
     * first press scores and the next one navigates to Ch_16_Voc_1.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())){
            startActivity(new Intent(this, Ch_16_Voc_1.class));

        }else {
            calculate();
            btnnext.setText("التالي");
            // The countdown is stopped after scoring so that onFinish cannot score again.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens ThingExe without changing any of this quiz's state.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, ThingExe.class));
    }


    private void startTimer() {
        // Records when the countdown will end, measured from now, so a restore can subtract the
        // current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Starts from the current remaining time and ticks once a second.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick stores the remaining time so a save in mid-count keeps it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Time out scores whatever is checked and switches the label, the same as the
                // first press of next apart from the "Time Over" text.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }

        }.start();

    }


    private void updateCountDownText() {
        // 300000 ms gives 300 s, that is 5 minutes and 0 seconds, shown as 05:00; 59999 ms gives
        // 59 s, shown as 00:59, because integer division drops the leftover milliseconds.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The end time is saved along with the remaining time, because a restore of a running
        // timer uses the end time rather than the remaining time.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The button label is stored so that, after recreation, next() still knows whether scoring
        // has happened.
        outState.putString("التالي",btnnext.getText().toString() );

        // The enabled state is read from the buttons at the moment of saving, so the saved state
        // shows whether calculate has run.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 =rbtn4.isEnabled();
        edit5 =rbtn5.isEnabled();
        edit6 =rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Remaining time and running flag come back first; the display shows the saved time until
        // a running timer is recomputed.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");

        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // The time left is the saved end minus the current time, so time spent away still counts:
        // an end 30000 ms away at restore gives a 30-second countdown.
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


        // A button saved as disabled is disabled again; nothing here enables a button.
        if (edit1==false){
            rbtn1.setEnabled(false);
        }
        if (edit2==false){
            rbtn2.setEnabled(false);
        }
        if (edit3==false){
            rbtn3.setEnabled(false);
        }
        if (edit4==false){
            rbtn4.setEnabled(false);
        }
        if (edit5==false){
            rbtn5.setEnabled(false);
        }
        if (edit6==false){
            rbtn6.setEnabled(false);
        }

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

        // Green is painted first and red after; calculate sets only one of the two flags for each
        // button, so each button gets a single colour.
        if (green1==true){
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2==true){
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3==true){
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4==true){
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5==true){
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6==true){
            rbtn6.setBackgroundColor(Color.GREEN);
        }



        if (red1==true){
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2==true){
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3==true){
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4==true){
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5==true){
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6==true){
            rbtn6.setBackgroundColor(Color.RED);
        }

    }


    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that its callbacks do not run against a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
