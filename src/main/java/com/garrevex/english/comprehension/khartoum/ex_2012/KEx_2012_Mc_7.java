/*
 * Shows the seventh multiple-choice question of the 2012 exam set and gives the reader two minutes
 * to answer it. The question and its four options are read from static fields of KEx_2012_Start.
 * Scoring runs once, either on the first Next press or when the countdown ends. It writes the mark
 * to the "KCompreExams" preferences, colours the chosen option, paints the third option green and
 * locks all options. The Next button's label then reads "Next", and a further press opens
 * KEx_2012_Report. Timer, labels, enabled states and colour flags go into the instance-state
 * bundle so a recreated screen looks the same.
 */
package com.garrevex.english.comprehension.khartoum.ex_2012;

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

public class KEx_2012_Mc_7 extends AppCompatActivity {
    String EX2012_MC_AN71, EX2012_MC_AN72, EX2012_MC_AN73, EX2012_MC_AN74, EX2012_MC_Q7;
    TextView marks, ques;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    View header;
    /**
     * Two minutes in milliseconds. It also seeds mTimeLeftInMillis, so a fresh screen shows 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private boolean mTimerRunning;
    private TextView ch_header;
    private Button btnnext, btnexe;
    /**
     * Enabled states of the four options, sampled just before saving and read back on restore;
     * false means scoring has locked the option.
     */
    private boolean edit1, edit2, edit3, edit4;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * Records which option got a green or red background during scoring so the colours can be
     * repainted after recreation; as boolean fields all start false.
     */
    private boolean green1, green2, green3, green4, red1, red2, red3, red4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        ques = findViewById(R.id.mc_ques1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        btnexe = findViewById(R.id.exe);
        btnnext.setBackgroundResource(R.color.EX2012);
        btnexe.setBackgroundResource(R.color.EX2012);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);
        // KEx_2012_Start must have filled these static fields before this screen opens, because
        // the views simply show whatever the fields hold.
        EX2012_MC_Q7 = KEx_2012_Start.MC_Q7;
        EX2012_MC_AN71 = KEx_2012_Start.MC_AN71;
        EX2012_MC_AN72 = KEx_2012_Start.MC_AN72;
        EX2012_MC_AN73 = KEx_2012_Start.MC_AN73;
        EX2012_MC_AN74 = KEx_2012_Start.MC_AN74;
        //set text
        ques.setText(EX2012_MC_Q7);
        rbtn1.setText(EX2012_MC_AN71);
        rbtn2.setText(EX2012_MC_AN72);
        rbtn3.setText(EX2012_MC_AN73);
        rbtn4.setText(EX2012_MC_AN74);

        // Paints the current time at once. On a recreated screen onRestoreInstanceState later
        // repaints it with the saved value.
        updateCountDownText();
        // Tapping the countdown stops it without scoring. With mTimerRunning false, a later save
        // and restore will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //start timer
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the single answer and freezes the question. The key is first reset to 0 so an
     * unanswered question scores 0; a checked option then overwrites it, and only rbtn3 writes 2.
     * Example: with rbtn2 checked, rbtn2 turns red, the key stays 0, rbtn3 turns green and the
     * label reads "0  marks".
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("KCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int c;
        editor.putInt("2012_CMUCH_7", 0);
        editor.apply();
        //calculating user's marks for this question
        if (rbtn1.isChecked()) {
            // With no option checked none of these four blocks runs, and the reset value 0 stands.
            editor.putInt("2012_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_7", 0);
            red2 = true;
            editor.apply();
        }
        if (rbtn3.isChecked()) {
            editor.putInt("2012_CMUCH_7", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2012_CMUCH_7", 0);
            editor.apply();
            red4 = true;
        }

        //showing overall result
        c = sharedPreferences.getInt("2012_CMUCH_7", 0);
        // Paints the third option green whatever was chosen, showing the keyed answer; green3 lets
        // that colour survive recreation.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        // apply() updates the in-memory preferences immediately, so c already holds the value
        // written above. Example: with rbtn3 checked c is 2 and the label reads "2  marks".
        marks.setText(Integer.toString(c) + "  marks");
        // onSaveInstanceState records these disabled states, and that is how a restored screen
        // stays locked after scoring.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The button label is the phase flag. Before scoring, a press runs calculate and relabels the
     * button "Next". Once the label reads "Next", set here or by the timer's onFinish, a press
     * opens the report screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("Next")) {
            startActivity(new Intent(this, KEx_2012_Report.class));
        } else {
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    //start timer from 00:02:00
    private void startTimer() {
        // The absolute end time lets a restore work out how much time passed while the activity
        // was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. The timer is kept in mCountDownTimer so the countdown tap, next and
        // onDestroy can cancel it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, whatever is checked is scored, and the relabel sends the
                // next press to the report.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("Next");
            }
        }.start();

    }

    //update timer
    private void updateCountDownText() {
        // Integer division drops partial seconds. Example: 95500 ms gives 95 s, which is 1 minute
        // and 35 seconds, shown as "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //store the state so it survives the activity being recreated
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both the remaining time and the absolute end time are stored; on restore the end time is
        // used only if the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());


        // Enabled states are sampled at save time, since calculate changes them only by disabling
        // the options.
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
        // Restoring the "Next" label keeps next() in its navigate phase after recreation.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // A running timer resumes from the wall-clock end time. Example: an end saved as now+60000
        // and restored 10000 ms later leaves 50000 ms. A stopped timer stays stopped, and only its
        // saved time is shown.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        // Only disabling is reapplied; options that were enabled keep the state the layout gives
        // them.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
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

        // Red is applied after green, so an option with both flags set shows red.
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


    public static Dialog diolMC1;

    public static Dialog diol;

    public void openDialog() {
        // Shows the 2012 passage layout in a dialog so the reader can consult the text. The dialog
        // is kept in the static field diol so that cancel can close it.
        diol = new Dialog(this);
        diol.setContentView(R.layout.kpassage_2012);
        diol.show();

    }

    /**
     * Called from the passage layout; diol must already hold the dialog created by openDialog.
     */
    public void cancel(View v) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and prevents an onFinish that would call calculate on a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
