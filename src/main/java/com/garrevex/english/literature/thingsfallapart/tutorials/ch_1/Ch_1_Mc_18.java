/*
 * Presents one timed multiple-choice question taken from static fields of Ch_1_Start and records
 * the result under "Ch_1_MC_AN18" in the "ThingsCh" preferences. A 120-second CountDownTimer runs
 * from a fresh launch, and either its onFinish or the first press of the next button calls
 * calculate. calculate awards 2 only for the first option, paints the options and disables them.
 * After scoring, the changed next label makes the following press open Ch_1_Drag_1. Saved-state
 * callbacks carry the timer, mark, label, enabled states and colours across recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

import android.app.Dialog;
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
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

public class Ch_1_Mc_18 extends AppCompatActivity {
    String Ch_1_MC_Q18;
    String Ch_1_MC_AN181;
    String Ch_1_MC_AN182;
    String Ch_1_MC_AN183;
    String Ch_1_MC_AN184;

    TextView ques, marks;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;

    private Button btnnext,btnexe;

    public static Dialog diolMC1;

    View header;
    private TextView ch_header;

    /**
     * Two minutes in ms; shown as 02:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;



    /**
     * Cleared by the next button, by a tap on the counter and by onFinish; onRestoreInstanceState
     * resumes the countdown only while it is set.
     */
    private boolean mTimerRunning;

    /**
     * Updated on every tick; startTimer counts down from it and updateCountDownText displays it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time, saved so a recreated activity resumes from the real remaining time.
     */
    private long mEndTime;
    /**
     * Colour flags set by calculate (green for the correct option, red for a checked wrong one)
     * and replayed after recreation.
     */
    private boolean red1, red2, red3, red4 = false, green1, green2, green3, green4 = false;
    /**
     * Per-option enabled state, written and read only by the saved-state callbacks.
     */
    private boolean edit1, edit2, edit3, edit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);

        // Prevention of the apps screenshort
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // In landscape the header lookup is skipped and ch_header and header remain null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header=findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        Ch_1_MC_Q18 = Ch_1_Start.ThChMC_Q18;
        Ch_1_MC_AN181 = Ch_1_Start.ThChMC_AN181;
        Ch_1_MC_AN182 = Ch_1_Start.ThChMC_AN182;
        Ch_1_MC_AN183 = Ch_1_Start.ThChMC_AN183;
        Ch_1_MC_AN184 = Ch_1_Start.ThChMC_AN184;

        ques.setText(Ch_1_MC_Q18);
        rbtn1.setText(Ch_1_MC_AN181);
        rbtn2.setText(Ch_1_MC_AN182);
        rbtn3.setText(Ch_1_MC_AN183);
        rbtn4.setText(Ch_1_MC_AN184);
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stops the countdown without scoring and clears mTimerRunning.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Starting the timer is left to onRestoreInstanceState when a saved state exists.
        if (savedInstanceState == null) {
            startTimer();

        }
    }



    /**
     * The key is zeroed first, so no checked option still yields 0; only rbtn1 checked stores 2.
     * apply() changes the in-memory map immediately, so getInt sees the new value. For example,
     * rbtn3 checked gives 0 with rbtn3 red, and rbtn1 checked gives 2 with rbtn1 green. All
     * options are then disabled.
     */
    public void calculate() {
        SharedPreferences getScore = getSharedPreferences("ThingsCh", 0);
        SharedPreferences.Editor editor = getScore.edit();
        editor.putInt("Ch_1_MC_AN18", 0);
        editor.apply();
        if (rbtn1.isChecked()) {

            editor.putInt("Ch_1_MC_AN18", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN18", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_1_MC_AN18", 0);
            rbtn3.setBackgroundColor(Color.RED);
                 editor.apply();
            red3 = true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_1_MC_AN18", 0);
            editor.apply();
            red4 = true;

        }
        int myscore = getScore.getInt("Ch_1_MC_AN18", 0);
        // The correct option is painted green in every case, so a wrong answer shows its red pick
        // beside it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;
        marks.setText( (Integer.toString(myscore) + "  " + "درجة"));
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    /**
     * Until the label matches, a press scores, relabels the button and cancels the timer, so
     * onFinish cannot score again. Once it matches, whether set here, by onFinish or by a restore,
     * the press moves on.
     */
    public void next(View view) {
        if ("التالي".contentEquals(btnnext.getText())) {

            startActivity(new Intent(this, Ch_1_Drag_1.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }
    /**
     * Which exercise screen opens depends only on whether ThingsFallApart.reg_TFA equals
     * "GoToMain".
     */
    public  void toexams(View view) {
        if (ThingsFallApart.reg_TFA.equals("GoToMain")) {
            startActivity(new Intent(this, ThingExe.class));
        } else {
            startActivity(new Intent(this, ThingExe_Demo.class));
        }

    }


    /**
     * The deadline is fixed before the timer starts so a restore can rebuild the remaining time.
     * Ticks arrive every 1000 ms. Expiry scores the question and switches the next label.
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
     * Remaining ms become whole seconds, then minutes and seconds: 61999 ms gives 61 s, shown as
     * 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    /**
     * The enabled flags are sampled from the buttons here. The next label's key is the label text
     * itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark" , marks.getText().toString());
        outState.putString(("التالي") , btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);



    }

    /**
     * When a timer was running, the remaining time is the saved deadline minus now: saved 30000 ms
     * ahead and restored 1000 ms later gives 29000 ms. Options are only disabled here, never
     * re-enabled. Red is painted after green.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));




        // Shows the saved time first; a restarted timer then ticks with the recomputed value.
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // A deadline already passed gives zero or less, and CountDownTimer then finishes
            // immediately, scoring the question.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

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
    }

    @Override
    protected void onDestroy() {
        // Keeps ticks and onFinish from running against the views after this activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
