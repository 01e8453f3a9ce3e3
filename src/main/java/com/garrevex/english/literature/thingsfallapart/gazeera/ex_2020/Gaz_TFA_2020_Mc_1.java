/*
 * Shows one multiple-choice question under a two-minute countdown; its text and four options are
 * copied from static fields of Gaz_TFA_2020_Start. Grading happens once, either when the countdown
 * ends or on the first tap of the next button. It stores 1 or 0 in the TFAExams preferences,
 * colours and disables the options, and relabels the button so that a second tap opens
 * Gaz_TFA_2020_Mc_2. The timer's end time, the mark text, the button label, the enabled states and
 * the colour flags are saved in the instance state, so a recreated screen shows the same state and
 * keeps counting.
 */
package com.garrevex.english.literature.thingsfallapart.gazeera.ex_2020;

import android.app.Dialog;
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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams;
import com.garrevex.english.literature.thingsfallapart.gazeera.GThingExams_Demo;

import java.util.Locale;

@SuppressWarnings("ALL")
public class Gaz_TFA_2020_Mc_1 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    TextView ques,marks;
    String EX2020_MC_Q1;
    String EX2020_MC_AN11, EX2020_MC_AN12, EX2020_MC_AN13, EX2020_MC_AN14;
    public static Dialog diolMC1;

    //Time Counter
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * True while a countdown is active. It is saved so a recreated screen knows whether to restart
     * one.
     */
    private boolean mTimerRunning;
    /**
     * START_TIME_IN_MILLIS is a static constant, so using it here before its declaration is valid.
     * Each tick and each restore overwrites the value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * 120000 ms is two minutes, shown as 02:00 at the start.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Wall-clock time when the countdown should end. A restore uses it to work out the time left
     * from the real clock rather than from the last tick.
     */
    private long mEndTime;

    //Class States
    private boolean red1, red2, red3, red4,
            green1, green2, green3,green4, edit1, edit2, edit3, edit4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);

        // Buttons check

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);

        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);

        int orientation = this.getResources().getConfiguration().orientation;
        // The header view and its title are looked up and set only when the screen is not in
        // landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText( R.string.Gaz_TFA_EX2020 );
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Copied once at creation from the start screen's static fields, so a later change there
        // does not reach this screen.
        EX2020_MC_Q1 = Gaz_TFA_2020_Start.ThingsMC_Q1;
        EX2020_MC_AN11 = Gaz_TFA_2020_Start.ThingsMC_AN11;
        EX2020_MC_AN12 = Gaz_TFA_2020_Start.ThingsMC_AN12;
        EX2020_MC_AN13 = Gaz_TFA_2020_Start.ThingsMC_AN13;
        EX2020_MC_AN14 = Gaz_TFA_2020_Start.ThingsMC_AN14;

        ques.setText(EX2020_MC_Q1);
        rbtn1.setText(EX2020_MC_AN11);
        rbtn2.setText(EX2020_MC_AN12);
        rbtn3.setText(EX2020_MC_AN13);
        rbtn4.setText(EX2020_MC_AN14);

        // Shows the starting time before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown text stops it without grading, so grading then waits for the next
        // button. The shown time stays frozen.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    public void calculate() {

        //Sharedpreferences

        SharedPreferences sharedPreferences = getSharedPreferences("TFAExams", MODE_PRIVATE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();

        // Resets the score to 0 first, so a value left by an earlier attempt never counts when
        // rbtn1 is not checked.
        edit.putInt("Gaz_TFA_2020_MC_AN1", 0);

        edit.apply();

        // Only rbtn1 scores. The other three branches write 0 and mark their option red.
        if (rbtn1.isChecked()) {
            edit.putInt("Gaz_TFA_2020_MC_AN1", 1);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;

            edit.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);

            edit.putInt("Gaz_TFA_2020_MC_AN1", 0);
            red2 = true;

            edit.apply();

        }

        if (rbtn3.isChecked()) {
            edit.putInt("Gaz_TFA_2020_MC_AN1", 0);

            rbtn3.setBackgroundColor(Color.RED);

            edit.apply();

            red3 = true;

        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("Gaz_TFA_2020_MC_AN1", 0);

            edit.apply();

            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value written
        // above. rbtn1 checked gives 1; rbtn3 checked, or nothing checked, gives 0.
        int ans = sharedPreferences.getInt("Gaz_TFA_2020_MC_AN1", 0);

        // rbtn1 turns green whatever was chosen, which marks the scoring option, so a wrong pick
        // shows its own red beside it.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        // Shows the score followed by a unit text. The options are then disabled so the answer
        // cannot change, and onSaveInstanceState reads those enabled states to keep the lock after
        // recreation.
        marks.setText(Integer.toString(ans) + "  درجة");

        //Disable buttons
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    public void next(View v) {

        // The button label doubles as state. Before grading it holds other text, so the first tap
        // grades and relabels, and the next tap opens the second question. If the timer has
        // already graded, the label is already set and the tap goes straight on.
        if ("التالي".contentEquals(btnnext.getText())) {

            //Call next MC
            Intent intent = new Intent(Gaz_TFA_2020_Mc_1.this, Gaz_TFA_2020_Mc_2.class);
            startActivity(intent);
        }else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from grading a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    public void toexams(View b) {

        // The Register preference reg_main picks the target. ok opens GThingExams; any other
        // value, including the default when unset, opens GThingExams_Demo.
        SharedPreferences prefs = getSharedPreferences("Register",MODE_PRIVATE);
        String status = prefs.getString("reg_main", "0.0");

        if (status.equals("ok")){

            Intent a  = new Intent(this, GThingExams.class);
            startActivity(a);
        }else{
            Intent a  = new Intent(this, GThingExams_Demo.class);
            startActivity(a);
        }

    }

    private void startTimer() {

        // For example, 120000 ms left at time T gives an end of T + 120000.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so that both the display and a saved state show the real remaining
                // time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the screen grades automatically, using whatever option is
                // checked at that moment.
                mTimerRunning = false;

                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division truncates, so 95999 ms becomes 95 s and shows as 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Timer fields, mark text and button label are saved so the restore can resume. The label
        // is stored under a key that is the same text next() checks for.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views here, since calculate() does not record them.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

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


        // The remaining time comes from the saved end, not the last tick: an end of T + 60000
        // restored at T + 20000 leaves 40000 ms. If the end has passed, the value is zero or
        // negative, so CountDownTimer ends at once and grading happens on the spot.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disabling is restored. A saved true leaves the new view enabled, as it already is.
        if (edit1 == false ) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false ) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false ) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false ) {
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



        if (green1 == true) {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true) {
            rbtn4.setBackgroundColor(Color.GREEN);
        }


        // Red is applied after green, so if both flags were set for one option, red shows.
        if (red1 == true) {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 == true) {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 == true) {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 == true) {
            rbtn4.setBackgroundColor(Color.RED);
        }


    }


    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks and finish do not run on a destroyed screen. A
        // recreated screen starts its own countdown from the saved end.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
