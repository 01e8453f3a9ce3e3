/*
 * Runs one timed multiple-choice question for chapter 8: it shows a question and four answers
 * taken from static fields of Ch_8_Start, then grades the chosen answer either when the next
 * button is first tapped or when the two-minute countdown ends. Grading stores 2 or 0 under
 * "Ch_8_MC_AN8" in the "ThingsCh" preferences, colours the answers, shows the score and locks the
 * radio buttons. The label of the next button doubles as state: once it reads the next-label text,
 * a tap opens Ch_8_Mc_9 instead of grading again. Timer, score text, button label, enabled flags
 * and colour flags are saved to the Bundle and rebuilt after recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_8;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

public class Ch_8_Mc_8 extends AppCompatActivity {


    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String Ch_8_MC_Q8;
    String Ch_8_MC_AN81;
    String Ch_8_MC_AN82;
    String Ch_8_MC_AN83;
    String Ch_8_MC_AN84;
    private Button btnnext, btnexe;
    private TextView ch_header;

    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Remaining time in milliseconds; it starts at 120000 (2:00), is updated on every tick and is
     * what onSaveInstanceState stores as "millisLeft".
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown ends, so a restored activity can work out the real
     * time left instead of resuming from the last tick.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 120000;
    public static Dialog diolMC1;

    /**
     * Per-answer flags saved across recreation: editN records whether answer N was still enabled,
     * greenN and redN record which highlight colour calculate gave it.
     */
    private boolean edit1,edit2, edit3,edit4, green1, green2, green3, green4=false, red1, red2, red3, red4=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and display of this window on non-secure screens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int orientation = getResources().getConfiguration().orientation;
        // In landscape the chapter header is not set up, so ch_header and header stay null there
        // and must not be used later without a check.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }else {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_8);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch8);
        }
        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);
        // The question and answer texts are read once from Ch_8_Start when the activity is
        // created.
        Ch_8_MC_Q8= Ch_8_Start.ThChMC_Q8;
        Ch_8_MC_AN81= Ch_8_Start.ThChMC_AN81;
        Ch_8_MC_AN82= Ch_8_Start.ThChMC_AN82;
        Ch_8_MC_AN83= Ch_8_Start.ThChMC_AN83;
        Ch_8_MC_AN84= Ch_8_Start.ThChMC_AN84;
        ques.setText(Ch_8_MC_Q8);
        rbtn1.setText(Ch_8_MC_AN81);
        rbtn2.setText(Ch_8_MC_AN82);
        rbtn3.setText(Ch_8_MC_AN83);
        rbtn4.setText(Ch_8_MC_AN84);



        // Shows the starting value (02:00 on a fresh start) before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown text stops the timer without grading, so onFinish never runs and
        // grading then waits for the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh start begins the timer here; after recreation onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Grades the current choice, writes the score to preferences, colours the answers and locks
     * them; called from next() and from the timer's onFinish.
     */
    public void calculate(){
        SharedPreferences thingsCh= getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = thingsCh.edit();
        // Resetting the key to 0 first means that with no answer checked the stored and shown
        // score is 0.
        editor.putInt("Ch_8_MC_AN8", 0);
        editor.apply();

        if (rbtn1.isChecked()){
            editor.putInt("Ch_8_MC_AN8", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_8_MC_AN8", 0);
            red2=true;
            editor.apply();
        }
        if (rbtn3.isChecked()){
            editor.putInt("Ch_8_MC_AN8", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        // Only the fourth answer earns marks: with it checked the key becomes 2, so the label
        // reads "2" followed by the fixed unit text.
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_8_MC_AN8", 2);
            editor.apply();
            green4=true;
        }



        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written.
        final int Ch_8_MC_GD8 = thingsCh.getInt("Ch_8_MC_AN8", 0); //get the score
        // The correct answer is turned green whatever was chosen, so a wrong pick ends up with one
        // red and one green button.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;
        marks.setText(Integer.toString(Ch_8_MC_GD8) + "  "+ "درجة");
        // Disabling every button stops the answer from changing after grading; these states are
        // what onSaveInstanceState captures.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Chooses its action from the button label: before grading it grades and relabels, after
     * grading it opens the following question.
     */
    public void next(View view) {
        if("التالي".equals(btnnext.getText().toString())) {
            Intent intent4 = new Intent(Ch_8_Mc_8.this, Ch_8_Mc_9.class);
            startActivity(intent4);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from grading a second time after a manual submit.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }
    public void toexams(View view) {
        Intent intent5 = new Intent(Ch_8_Mc_8.this, ThingExe.class);
        startActivity(intent5);
    }


    /**
     * Starts a countdown from mTimeLeftInMillis and records its end instant; for example, 45000 ms
     * left at wall time T gives mEndTime = T + 45000.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms, each time storing the remaining time and refreshing the display.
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
     * Splits whole seconds into minutes and seconds; for example, 65000 ms gives 65 s, so 1 minute
     * and 5 seconds, shown as "01:05".
     */
    private void updateCountDownText() {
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
        // The button label is stored under a key equal to the next-label text itself, and
        // restoring it brings back the graded or ungraded state.
        outState.putString("التالي" , btnnext.getText().toString());
        // Enabled states are read from the buttons at save time, because calculate disables the
        // buttons without setting these flags.
        edit1= rbtn1.isEnabled();
        edit2= rbtn2.isEnabled();
        edit3= rbtn3.isEnabled();
        edit4= rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // Remaining time is recomputed from the saved end instant, so time that passed while the
        // activity was being recreated still counts; 30 s before the end gives 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");

        // Restore only disables: recreated buttons start enabled, so just the ones that were
        // locked need changing.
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



        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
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

        // Red is applied after green, so an answer with both flags set ends up red.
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

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and a late onFinish from touching this activity's views
        // after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
