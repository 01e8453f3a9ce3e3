/*
 * Runs one four-option question of the 2013 exam under a four-minute countdown, reading the
 * question and option texts from static fields of GEx_2013_Start. The answer is scored by
 * calculate(), which runs on the first press of the next button or when the timer runs out.
 * calculate() writes the mark to shared preferences, colours the options and locks them. Once the
 * button label has been switched, a second press opens GEx_2013_Mc_4. The timer, mark, label, lock
 * and colour state are kept across recreation in the instance-state bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2013;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class GEx_2013_Mc_3 extends AppCompatActivity {

    TextView ques, marks;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext;
    String EX2013_MC_Q3, EX2013_MC_AN31, EX2013_MC_AN32, EX2013_MC_AN33, EX2013_MC_AN34;
    private TextView mTextViewCountDown;
    private TextView ch_header;
    private Button btnexe;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * The edit flags hold whether each option is still enabled, and the green and red flags record
     * which options calculate() coloured, so that onRestoreInstanceState can repaint them.
     */
    private boolean edit1, edit2, edit3, edit4, green1, red1, green2, red2, green3, red3;
    private boolean green4, red4;


    /**
     * Holds the remaining time and starts at the full 240000 ms, which is 4 minutes. Every tick
     * updates it so that onSaveInstanceState stores the current value.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the current countdown reaches zero. It is used after recreation
     * to subtract the time that passed while the activity was gone.
     */
    private long mEndTime;
    private static final long START_TIME_IN_MILLIS = 240000;
    View header;
    /**
     * Because the field is static it outlives the instance that set it, and cancel() acts on
     * whichever dialog openDialog() stored last.
     */
    public static Dialog diol;
    public static Dialog diolMC1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = (Button) findViewById(R.id.next);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the question is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        //get values from the start activity
        EX2013_MC_Q3 = GEx_2013_Start.MC_Q3;
        EX2013_MC_AN31 = GEx_2013_Start.MC_AN31;
        EX2013_MC_AN32 = GEx_2013_Start.MC_AN32;
        EX2013_MC_AN33 = GEx_2013_Start.MC_AN33;
        EX2013_MC_AN34 = GEx_2013_Start.MC_AN34;

        //set the values to the fields
        ques.setText(EX2013_MC_Q3);
        rbtn1.setText(EX2013_MC_AN31);
        rbtn2.setText(EX2013_MC_AN32);
        rbtn3.setText(EX2013_MC_AN33);
        rbtn4.setText(EX2013_MC_AN34);

        updateCountDownText();


        // Tapping the countdown text stops the timer without scoring, so the answer can then be
        // scored only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch. On recreation, onRestoreInstanceState
        // decides whether to restart it, and starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }
    }


    // Method for calculating the score
    public void calculate() {
        // The mark lives under key 2013_CMUCH_3 in the private GCompreExams preferences. It is
        // reset to 0 first, so an earlier mark never survives a new attempt.
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("2013_CMUCH_3", 0);
        editor.apply();

        //According to the selected radiobutton you will get a score
        if (rbtn1.isChecked()) {
            // Only the first option earns marks. A checked rbtn1 gives 2, while any other checked
            // option, or no selection at all, leaves 0.
            editor.putInt("2013_CMUCH_3", 2);

            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;


            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2013_CMUCH_3", 0);
            red2 = true;


            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2013_CMUCH_3", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);

            editor.putInt("2013_CMUCH_3", 0);


            editor.apply();
            red4 = true;
        }

        // The score is read back from the preferences rather than kept in a local variable.
        // apply() updates the in-memory copy at once, so this returns the value just put; for
        // example, a checked rbtn3 yields 0.
        int finalScore = prefs.getInt("2013_CMUCH_3", 0);
        // rbtn1 is painted green and flagged whatever was picked, so the first option is always
        // shown highlighted beside any red choice.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1 = true;

        marks.setText(Integer.toString(finalScore) + "  درجة");

        // Disabling all four options makes the scored answer final, and onSaveInstanceState later
        // reads these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);

    }


    public void next(View view) {
        // The button label doubles as state: the first press scores and relabels the button, and
        // the second press, matching the new label, navigates.
        if ("التالي".contentEquals(btnnext.getText())) {
            //move to the next question
            Intent gex_2013=new Intent(GEx_2013_Mc_3.this,GEx_2013_Mc_4 .class);
            startActivity(gex_2013);

        } else {
            // Scoring, relabelling and stopping the timer happen together, so the timer's onFinish
            // cannot score a second time.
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

    //this method is for the countdown timer
    private void startTimer() {
        // The end time is fixed when the timer starts so that a save can record it; for example,
        // with 95000 ms left at wall time T it becomes T + 95000.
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

                // The mm:ss text is replaced with a fixed message, and the answer is then scored
                // and relabelled just as on the first press of next.
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();
    }

    //the method which will update the countdown timer
    private void updateCountDownText() {
        // The first field shows whole minutes and the second the leftover
        // seconds. For example, 240000 ms is 240 s, shown as 04:00, and 95000 ms is 95 s, shown as
        // 01:35.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //save and restore the timer, the mark and the answer state when the activity is recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are saved. The remaining time drives the display straight away, and the end
        // time lets a running timer skip the time lost during recreation.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The current button label is stored so that the score-or-navigate state survives; the key
        // is the label string itself.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are sampled from the buttons here, because calculate() only disables them
        // and never writes these flags.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();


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

        // The display is refreshed from the saved remaining time before any restart.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running timer gets its remaining time recomputed from the end time; an end of T+200000
        // restored at T+30000 leaves 170000 ms. A stopped timer keeps its saved value and is not
        // restarted.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; any button saved as enabled keeps the state set when the
        // activity was created.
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

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // The red checks run after the green ones, so an option carrying both flags ends up red.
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


    }

    //some methods for the dialog
    public void openDialog() {
        // Each call builds a new dialog with layout gpassage_2013 and replaces the stored
        // reference.
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2013);
        diol.show();
    }

    /**
     * openDialog() must have run first; until then diol is null.
     */
    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later ticks, and stops onFinish from calling calculate() on views
        // of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
