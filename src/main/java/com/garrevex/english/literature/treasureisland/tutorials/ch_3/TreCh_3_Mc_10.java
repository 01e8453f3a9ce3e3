/*
 * Presents the tenth timed multiple-choice question of the set. It reads the question and four
 * answers from static strings on TreCh_3_Start and runs a two-minute countdown. Grading happens on
 * the first press of the next button or when the countdown runs out; it writes the mark under
 * "Ch3_MUCH_10" in the "TreasCh" preferences, colours the options and disables them. The button's
 * label then switches, so the next press opens TreCh_3_Mc_11. The remaining time, the end time,
 * the label, the mark text and the option flags are saved and restored across recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_3;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_3_Mc_10 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    private Button btnnext, btnexe;
    TextView marks, ques;
    private TextView ch_header;
    View header;
    String Ch_3_MC_Q10, Ch_3_MC_AN101, Ch_3_MC_AN102, Ch_3_MC_AN103, Ch_3_MC_AN104;
    public static Dialog diolMC1;

    /**
     * Countdown length: 120000 ms, which updateCountDownText formats as 02:00.
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Tells onRestoreInstanceState whether to rebuild the countdown; cleared on expiry, on a tap
     * on the counter, and after grading in next().
     */
    private boolean mTimerRunning;
    /**
     * Absolute clock time when the countdown will finish; a restore uses it to account for time
     * spent while the activity was recreated.
     */
    private long mEndTime;
    /**
     * Remaining milliseconds, updated each tick and saved; it begins at the full two minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * The green and red flags mirror the backgrounds painted by calculate(), and the edit flags
     * capture each option's enabled state when saving, so both can be restored on a new instance.
     */
    private  boolean  green1,green2,green3,red1,red2,red3,red4= false,green4= false, edit1,edit2,edit3,edit4;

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

        // FLAG_SECURE hides the window content from screenshots and the recent-apps thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // In landscape the header is left untouched; only the portrait branch looks up and styles
        // the header views.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_3);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch3);
        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);


        // The texts come from static fields of TreCh_3_Start rather than from intent extras or
        // resources.
        Ch_3_MC_Q10 = TreCh_3_Start.ThChMC_Q10;
        Ch_3_MC_AN101 = TreCh_3_Start.ThChMC_AN101;
        Ch_3_MC_AN102 = TreCh_3_Start.ThChMC_AN102;
        Ch_3_MC_AN103 = TreCh_3_Start.ThChMC_AN103;
        Ch_3_MC_AN104 = TreCh_3_Start.ThChMC_AN104;


        ques.setText(Ch_3_MC_Q10);
        rbtn1.setText(Ch_3_MC_AN101);
        rbtn2.setText(Ch_3_MC_AN102);
        rbtn3.setText(Ch_3_MC_AN103);
        rbtn4.setText(Ch_3_MC_AN104);

        // Displays the starting time before the timer ticks; a restore later replaces it with the
        // saved value.
        updateCountDownText();
        // Tapping the counter halts the countdown but does not grade: the options remain
        // selectable and the label is unchanged.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the timer is not recreated after a restore once it has stopped
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a first launch starts the countdown here; after recreation, onRestoreInstanceState
        // restarts it if it was still running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Grades the selected option. The key is reset to 0 and becomes 2 only when the first option
     * is checked. Because apply() updates the in-memory map immediately, the following getInt sees
     * that value. Example: second option checked gives 0 and a red second option; first option
     * checked gives 2 and green; no selection at timeout gives 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("Ch3_MUCH_10", 0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ch3_MUCH_10", 2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1=true;
            editor.apply();
        }
        // Each wrong option writes 0 and paints itself red, setting its red flag so the colour can
        // be reapplied after recreation.
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_10", 0);
            red2=true;
            editor.apply();

        }
        if (rbtn3.isChecked()) {
            editor.putInt("Ch3_MUCH_10", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch3_MUCH_10", 0);
            editor.apply();
            red4=true;
        }
        int mark = sharedPreferences.getInt("Ch3_MUCH_10", 0);
        // The first option is painted green in every case, revealing the correct answer even when
        // another option was chosen.
        rbtn1.setBackgroundColor(Color.GREEN);
        green1=true;
        marks.setText(Integer.toString(mark) + "  درجة");
        // All options are locked so the answer cannot change after grading; save and restore carry
        // this locked state over.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }


    /**
     * A two-state button: before grading, its label differs from the literal, so a press grades
     * and halts the timer; afterwards, a press opens TreCh_3_Mc_11. The labels set here and in
     * onFinish must equal this literal for navigation to happen.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(TreCh_3_Mc_10.this, TreCh_3_Mc_11.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel, onFinish would later call calculate() again on an already
            // graded question.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }



    /**
     * Opens TreaExe without grading; this activity's countdown is only cancelled in onDestroy.
     */
    public void toexams(View view) {
        startActivity(new Intent(TreCh_3_Mc_10.this, TreaExe.class));
    }


    /**
     * Builds a one-second-tick countdown from mTimeLeftInMillis, first recording the end time; for
     * example, 80000 ms left at time T stores T + 80000, which a later restore compares with the
     * clock.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updating the field on every tick lets a save capture the true remaining time.
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the current choice is graded, and the label switch means the
                // next press moves on to the following question.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    /**
     * Whole minutes and seconds by integer division; for example, 61999 ms becomes 61 s, shown as
     * 01:01.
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

        // The button label is stored under a key equal to the label literal, and the mark is
        // stored as its displayed text with the suffix.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // The enabled state is read from the views at save time because calculate() disables the
        // views directly rather than updating these fields.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1 );
        outState.putBoolean("edit2",edit2 );
        outState.putBoolean("edit3",edit3 );
        outState.putBoolean("edit4",edit4 );
        outState.putBoolean("green1",green1 );
        outState.putBoolean("green2",green2 );
        outState.putBoolean("green3",green3 );
        outState.putBoolean("green4",green4 );
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running countdown restarts from the saved end time minus the current clock, so with
        // 50000 ms left and 5 s spent on recreation it resumes at 45000 ms. A stopped countdown is
        // not restarted, and the counter shows the saved time.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Options are only disabled here, never re-enabled; one saved as enabled keeps the state
        // the new view starts with.
        if(edit1!=true){   rbtn1.setEnabled(false);}
        if(edit2!=true) {  rbtn2.setEnabled(false);}
        if(edit3!=true) {  rbtn3.setEnabled(false);}
        if(edit4!=true) {  rbtn4.setEnabled(false);}


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");

        // Green is painted before red, so an option carrying both flags finishes red.
        if (green1){   rbtn1.setBackgroundColor(Color.GREEN);  }
        if (green2){     rbtn2.setBackgroundColor(Color.GREEN);}
        if (green3){     rbtn3.setBackgroundColor(Color.GREEN); }
        if (green4){     rbtn4.setBackgroundColor(Color.GREEN);}


        if (red1){ rbtn1.setBackgroundColor(Color.RED);}
        if (red2){ rbtn2.setBackgroundColor(Color.RED); }
        if (red3){ rbtn3.setBackgroundColor(Color.RED); }
        if (red4){rbtn4.setBackgroundColor(Color.RED);}

    }




    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish, which would otherwise grade and touch views after
        // the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
