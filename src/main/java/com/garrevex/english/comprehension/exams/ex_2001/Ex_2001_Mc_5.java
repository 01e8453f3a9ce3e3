/*
 * Drives the timed screen for question five: it shows the question and four options read from
 * Ex_2001_Start, runs a two-minute countdown, and scores the selection on a submit press or at
 * time-out. A correct answer, option 3, stores 2 marks under its own key in the CompreExams
 * preferences; any other choice stores 0 and turns red. Option 3 is always shown green, and all
 * options lock. The next button first submits and relabels itself Next, then opens Ex_2001_Mc_6
 * when pressed again. Timer values, marks text, button label, enabled states and colour flags go
 * into the saved state and are reapplied when the activity is recreated.
 */
package com.garrevex.english.comprehension.exams.ex_2001;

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

import java.util.Locale;

public class Ex_2001_Mc_5 extends AppCompatActivity {

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    String EX2001_MC_Q5, EX2001_MC_AN51, EX2001_MC_AN52, EX2001_MC_AN53, EX2001_MC_AN54;
    private Button btnnext,btnexe;

    private TextView ch_header;
    View header;

    //Timer
    private static final long START_TIME_IN_MILLIS = 120000;

    /**
     * Keys under which the countdown state is saved and read back; both lifecycle methods depend
     * on their matching.
     */
    private static final String KEY_MILLIS_LEFT = "millisLeft";
    private static final String KEY_TIMER_RUNNING = "timerRunning";
    private static final String KEY_END_TIME = "endTime";

    private TextView mTextViewCountDown;

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining countdown time, 120000 ms at start; every tick overwrites it and restarts count
     * from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute end time set when the timer starts, used on restore to subtract the time recreation
     * took.
     */
    private long mEndTime;

    //Next

    private static final String KEY_MARK = "mark";
    private static final String KEY_NEXT = "next";

    //Styles
    private static final String BUTTON_EDITABILITY1 = "edit1";
    private static final String BUTTON_EDITABILITY2 = "edit2";
    private static final String BUTTON_EDITABILITY3 = "edit3";
    private static final String BUTTON_EDITABILITY4 = "edit4";

    /**
     * Filled only when saving, from each option's enabled state.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * Set by calculate and saved, so the option colours can be repainted after rotation; all start
     * false.
     */
    private boolean green1, green2, green3, green4 = false;

    private boolean red1, red2, red3, red4 = false;

    private static final String GREEN1 = "green1";
    private static final String GREEN2 = "green2";
    private static final String GREEN3 = "green3";
    private static final String GREEN4 = "green4";
    private static final String RED1 = "red1";
    private static final String RED2 = "red2";
    private static final String RED3 = "red3";
    private static final String RED4 = "red4";

    //Dialog
    public static Dialog diol;
    public static Dialog diolMC1;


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

        // A secure window keeps this screen out of screenshots, recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        Configuration configuration = this.getResources().getConfiguration();
        // The header text and colour are applied only outside landscape; in landscape those views
        // are not looked up.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Compre_EX2001);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2001);

        }

        btnexe = (Button) findViewById(R.id.exe);

        btnnext.setBackgroundResource(R.color.EX2001);
        btnexe.setBackgroundResource(R.color.EX2001);
        btnexe.setText(R.string.Passage);
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);

        //Timer
        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // Texts come from static fields of Ex_2001_Start and must already be set when this screen
        // is created.
        EX2001_MC_Q5 = Ex_2001_Start.MC_Q5;
        EX2001_MC_AN51= Ex_2001_Start.MC_AN51;
        EX2001_MC_AN52= Ex_2001_Start.MC_AN52;
        EX2001_MC_AN53= Ex_2001_Start.MC_AN53;
        EX2001_MC_AN54= Ex_2001_Start.MC_AN54;

        ques.setText(EX2001_MC_Q5);
        rbtn1.setText(EX2001_MC_AN51);
        rbtn2.setText(EX2001_MC_AN52);
        rbtn3.setText(EX2001_MC_AN53);
        rbtn4.setText(EX2001_MC_AN54);

        // Draws 02:00 right away instead of leaving the counter blank until the first tick.
        updateCountDownText();

        // A tap on the counter halts the countdown without scoring; the answer is then scored only
        // through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // The timer starts here only on a first launch; on recreation the restore method decides
        // whether to resume it.
        if (savedInstanceState == null) {

            startTimer();

        }
    }


    public void calculate() {

        // Scores the current selection into the CompreExams preferences, colours the options and
        // locks them so the answer is final.
        SharedPreferences mPreferences = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = mPreferences.edit();

        // Starting from 0 keeps an older score from surviving when no option is checked.
        editor.putInt("2001_CMUCH_5", 0);
        editor.apply();

        if (rbtn1.isChecked()) {


            editor.putInt("2001_CMUCH_5", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();

        }
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2001_CMUCH_5", 0);
            red2 = true;
            editor.apply();

        }

        // Option 3 is the single choice worth 2 marks; options 1, 2 and 4 write 0 and turn red
        // when checked.
        if (rbtn3.isChecked()) {

            editor.putInt("2001_CMUCH_5", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;

        }

        if (rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2001_CMUCH_5", 0);
            editor.apply();
            red4 = true;

        }
        // Because apply changes the in-memory map at once, this read returns the value just put:
        // option 3 gives 2, shown as "2  marks", any other choice gives 0.
        int test = mPreferences.getInt("2001_CMUCH_5", 0);

        // Green is applied to option 3 whatever was selected, so the right answer is always
        // revealed next to a red wrong pick.
        rbtn3.setBackgroundColor(Color.GREEN);
        marks.setText(Integer.toString(test) + "  marks");
        // With all options disabled the selection can no longer change; these states are saved and
        // reapplied after rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);


    }

    /**
     * Both submitting and moving on go through this handler, chosen by the button's label.
     */
    public void next(View view) {


        // A label of Next means the question is already scored, by a press or by time-out, so the
        // next question's screen opens.
        if ("Next".contentEquals(this.btnnext.getText())) {

            Intent intent = new Intent(Ex_2001_Mc_5.this, Ex_2001_Mc_6.class);
            startActivity(intent);
        } else {
            // Scores, relabels the button so the following press navigates, and cancels the timer
            // so onFinish does not score again.
            this.calculate();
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

    private void startTimer() {
        // Recording the absolute end time lets a restore compute the time left after recreation.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down in 1000 ms steps from the time left, so a resumed timer continues from where
        // it stopped.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // At time-out the selection is scored as it stands and the button is switched to
                // Next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();

                btnnext.setText("Next");

            }
        }.start();


    }

    private void updateCountDownText() {
        // Integer division drops milliseconds: 61999 ms gives 61 s, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the countdown values together with everything calculate changed, so the score,
        // locks and colours survive rotation.
        outState.putLong(KEY_MILLIS_LEFT, mTimeLeftInMillis);
        outState.putBoolean(KEY_TIMER_RUNNING, mTimerRunning);
        outState.putLong(KEY_END_TIME, mEndTime);

        //Next Activity
        outState.putString(KEY_MARK, marks.getText().toString());
        // Saving the label keeps the submit-or-navigate decision in next correct after recreation.
        outState.putString(KEY_NEXT, btnnext.getText().toString());

        //Editability
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        // The flags written here were read from the buttons just above, so they match the screen
        // at save time.
        outState.putBoolean(BUTTON_EDITABILITY1, edit1);
        outState.putBoolean(BUTTON_EDITABILITY2, edit2);
        outState.putBoolean(BUTTON_EDITABILITY3, edit3);
        outState.putBoolean(BUTTON_EDITABILITY4, edit4);

        outState.putBoolean(GREEN1, green1);
        outState.putBoolean(GREEN2, green2);
        outState.putBoolean(GREEN3, green3);
        outState.putBoolean(GREEN4, green4);

        outState.putBoolean(RED1, red1);
        outState.putBoolean(RED2, red2);
        outState.putBoolean(RED3, red3);
        outState.putBoolean(RED4, red4);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);


        // Remaining time is restored before the counter text is redrawn, so a stopped timer shows
        // where it stopped.
        mTimeLeftInMillis = savedInstanceState.getLong(KEY_MILLIS_LEFT);
        mTimerRunning = savedInstanceState.getBoolean(KEY_TIMER_RUNNING);
        //Restoring the total marks
        marks.setText(savedInstanceState.getString(KEY_MARK));
        btnnext.setText(savedInstanceState.getString(KEY_NEXT));

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong(KEY_END_TIME);
            // Time left is taken from the saved end time rather than the saved remainder, so time
            // spent recreating is deducted; an end 30 s away resumes with about 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        //restoring the state of buttons

        edit1 = savedInstanceState.getBoolean(BUTTON_EDITABILITY1);
        edit2 = savedInstanceState.getBoolean(BUTTON_EDITABILITY2);
        edit3 = savedInstanceState.getBoolean(BUTTON_EDITABILITY3);
        edit4 = savedInstanceState.getBoolean(BUTTON_EDITABILITY4);

        // Only disabling is reapplied; options saved as enabled keep the state the layout gives
        // them.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);

        green1 = savedInstanceState.getBoolean(GREEN1);
        green2 = savedInstanceState.getBoolean(GREEN2);
        green3 = savedInstanceState.getBoolean(GREEN3);
        green4 = savedInstanceState.getBoolean(GREEN4);

        red1 = savedInstanceState.getBoolean(RED1);
        red2 = savedInstanceState.getBoolean(RED2);
        red3 = savedInstanceState.getBoolean(RED3);
        red4 = savedInstanceState.getBoolean(RED4);

        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);

        // Red is painted after green, so if both flags are set for one option it shows red.
        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and onFinish so neither updates views after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //Open passage
    public void openDialog() {
        // A new dialog is created on every call and kept in the static diol for cancel to close.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2001);
        diol.show();
    }

    //Close passage
    public void cancel(View view) {
        // Closes whichever dialog openDialog stored last.
        diol.cancel();
    }
}
