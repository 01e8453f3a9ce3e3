/*
 * Shows the sixth chapter-one multiple-choice question under a two-minute countdown and scores it
 * once, either when the next button is first pressed or when the timer runs out. calculate()
 * stores the mark (2 for the third option, otherwise 0) in the "TreasCh" preferences, colours the
 * options, shows the mark and locks the radio buttons. The text of the next button records whether
 * scoring has happened: once it reads the next-step label, another press opens TreCh_1_Mc_7. The
 * timer, the label, the mark, the enabled states and the colour flags go into the instance-state
 * bundle and are reapplied after recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_1;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe_Demo;

import java.util.Locale;

public class TreCh_1_Mc_6 extends AppCompatActivity {
    public static Dialog diolMC1;
    private Button btnexe, btnnext;
    private TextView mTextViewCountDown, ch_header;
    private static final long START_TIME_IN_MILLIS = 120000; // for 2 min
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock moment (System.currentTimeMillis based) at which the countdown reaches zero;
     * saved so a restored activity can work out how much time really passed.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on every tick; starts at the full two minutes for a fresh question.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    String Ch_1_MC_Q6, Ch_1_MC_AN61, Ch_1_MC_AN62, Ch_1_MC_AN63, Ch_1_MC_AN64;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;

    /**
     * Enabled state of each option, captured only while saving state so that locked options stay
     * locked after recreation.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The red and green flags record which options calculate() coloured, because background
     * colours are not restored by the framework and are repainted from these flags in
     * onRestoreInstanceState.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4 = false;
    View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);


        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 =  findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 =  findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays
        // while the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so the chapter header is only looked up and
        // styled when the screen is not in landscape.
        if (getResources().getConfiguration().orientation != 2){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // The question and its four answers come from static fields of TreCh_1_Start, which must
        // already be set when this activity opens.
        Ch_1_MC_Q6 = TreCh_1_Start.ThChMC_Q6;
        Ch_1_MC_AN61 = TreCh_1_Start.ThChMC_AN61;
        Ch_1_MC_AN62 =  TreCh_1_Start.ThChMC_AN62;
        Ch_1_MC_AN63 = TreCh_1_Start.ThChMC_AN63;
        Ch_1_MC_AN64 = TreCh_1_Start.ThChMC_AN64;

        ques.setText(Ch_1_MC_Q6);
        rbtn1.setText(Ch_1_MC_AN61);
        rbtn2.setText(Ch_1_MC_AN62);
        rbtn3.setText(Ch_1_MC_AN63);
        rbtn4.setText(Ch_1_MC_AN64);


        // Paints "02:00" straight away so the counter does not stay blank until the first tick a
        // second later.
        updateCountDownText();

        // Tapping the counter stops the countdown without scoring; the button label is unchanged,
        // so the next press still calls calculate().
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the saved
        // deadline, so starting it here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Scores the chosen option and freezes the question; a second call writes the same result
     * again and changes nothing visible.
     */
    @SuppressLint("SetTextI18n")
    public void calculate() {
        SharedPreferences preferences = getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Resets the stored mark to 0 first, so an unanswered question, for example on timeout, is
        // recorded as 0 instead of keeping an earlier attempt's score.
        editor.putInt("Ch1_MUCH_6", 0);
        editor.apply();

        // The options are checked in order and each one overwrites the key, so if several were
        // checked, the last checked option decides the mark.
        if (rbtn1.isChecked()) {

                editor.putInt("Ch1_MUCH_6", 0);

                rbtn1.setBackgroundColor(Color.RED);
                red1=true;
                editor.apply();

        }

        if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ch1_MUCH_6", 0);
            red2=true;

            editor.apply();

        }
        if (rbtn3.isChecked()) {

                editor.putInt("Ch1_MUCH_6", 2);
                rbtn3.setBackgroundColor(Color.GREEN);
                editor.apply();
            green3=true;

        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch1_MUCH_6", 0);

            editor.apply();
            red4=true;

        }
        // apply() updates the in-memory preferences at once, so this read already sees the value
        // just written, e.g. 2 when the third option was checked.
        int m = preferences.getInt("Ch1_MUCH_6",0);
        // The third option is painted green whether or not it was chosen, so the correct answer is
        // always shown next to a red wrong pick.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3=true;
        marks.setText(Integer.toString(m)+"  "+"درجة");
        // Disabling every option stops the answer being changed after it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * Handler for the next button: the first press scores and stops the timer, and a later press
     * moves on to question seven.
     */
    public void next(View view) {
        // The button text doubles as the "already scored" marker; it is set here, in onFinish and
        // on restore from the bundle.
        if (btnnext.getText().toString().equals("التالي")){

            startActivity(new Intent(TreCh_1_Mc_6.this, TreCh_1_Mc_7.class));

        }else {

            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

    /**
     * Opens the exercises screen: TreaExe when TreasureIsland.reg_TI equals "GoToMain", otherwise
     * TreaExe_Demo.
     */
    public void toexams(View view) {
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(TreCh_1_Mc_6.this, TreaExe.class));
        } else {
            startActivity(new Intent(TreCh_1_Mc_6.this, TreaExe_Demo.class));
        }

    }



    @SuppressLint("SetTextI18n")
    private void startTimer() {
        // Records the deadline before starting so onSaveInstanceState can save it while the timer
        // runs.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from whatever time is left, ticking every 1000 ms; a restored timer
        // therefore continues rather than restarting at two minutes.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // On timeout the question is scored with whatever is checked, and the label changes so
            // the next press navigates instead of scoring again.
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
     * Formats the remaining time as mm:ss by integer division, e.g. 95500 ms gives 95 s, so 1
     * minute and 35 seconds, shown as "01:35".
     */
    private void updateCountDownText() {
        long millisUntilFinished = mTimeLeftInMillis;

        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * Saves the timer, the displayed mark, the button label, the enabled states and the colour
     * flags so a rotation does not lose an answered or half-timed question.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putLong("millisLeft", mTimeLeftInMillis);
        bundle.putBoolean("timerRunning", mTimerRunning);
        bundle.putLong("endTime", mEndTime);
        bundle.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the next-step label text itself.
        bundle.putString("التالي", btnnext.getText().toString());

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        bundle.putBoolean("edit1", edit1);
        bundle.putBoolean("edit2", edit2);
        bundle.putBoolean("edit3", edit3);
        bundle.putBoolean("edit4", edit4);



        bundle.putBoolean("green1", green1);
        bundle.putBoolean("green2", green2);
        bundle.putBoolean("green3", green3);
        bundle.putBoolean("green4", green4);

        bundle.putBoolean("red1", red1);
        bundle.putBoolean("red2", red2);
        bundle.putBoolean("red3", red3);
        bundle.putBoolean("red4", red4);

    }

    /**
     * Reapplies the saved state after onCreate has rebuilt the views with fresh text and enabled
     * options.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle bundle) {

        super.onRestoreInstanceState(bundle);
        mTimeLeftInMillis = bundle.getLong("millisLeft");
        mTimerRunning = bundle.getBoolean("timerRunning");
        marks.setText(bundle.getString("mark"));
        btnnext.setText(bundle.getString("التالي"));

        updateCountDownText();

        // Remaining time is recomputed from the saved deadline, e.g. a deadline 90000 ms ahead
        // with a 5000 ms rotation resumes at 85000 ms.
        if (mTimerRunning) {
            mEndTime = bundle.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }



        edit1 = bundle.getBoolean("edit1");
        edit2 = bundle.getBoolean("edit2");
        edit3 = bundle.getBoolean("edit3");
        edit4 = bundle.getBoolean("edit4");

        // Only options that were disabled are disabled again; the rest keep the enabled state from
        // the layout.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);




        green1 = bundle.getBoolean("green1");
        green2 = bundle.getBoolean("green2");
        green3 = bundle.getBoolean("green3");
        green4 = bundle.getBoolean("green4");


        red1 = bundle.getBoolean("red1");
        red2 = bundle.getBoolean("red2");
        red3 = bundle.getBoolean("red3");
        red4 = bundle.getBoolean("red4");

        // Greens are painted before reds, so if both flags were set for one option, red would be
        // what remains.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2)
            rbtn2.setBackgroundColor(Color.RED);

        if (red3)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancelling the timer stops later ticks or onFinish from calling calculate() and updating
     * views of an activity that is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
