/*
 * Presents one timed multiple-choice question and grades it either on a press of the next button
 * or when the two-minute countdown expires. The question text and four answers come from static
 * fields of Gaz_Tre_2020_Start. Grading writes 1 or 0 under this question's key in the "TreaExams"
 * preferences, displays that score, marks the second option green and any other checked option
 * red, and disables every option. The next button's label decides what a press does: before
 * grading it grades, and after grading it opens Gaz_Tre_2020_Mc_5. The countdown, score text,
 * label, enabled states and colour flags are stored in the instance bundle so that rotation
 * rebuilds the same view.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2020;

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

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020;
import com.garrevex.english.literature.treasureisland.Mock_Tre_2020_Demo;

import java.util.Locale;

public class Gaz_Tre_2020_Mc_4 extends AppCompatActivity {

    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;

    TextView ques;
    TextView marks;

    private TextView mTextViewCountDown;

    public static Dialog diolMC1;

    private CountDownTimer mCountDownTimer;

    /**
     * Set while a countdown is active. It is saved so a recreated screen can decide whether to
     * restart the timer, and it is cleared by tapping the countdown, by grading through next and
     * when the timer finishes.
     */
    private boolean mTimerRunning;

    /**
     * Remaining milliseconds. It begins at the two-minute constant, is refreshed on every tick and
     * becomes the length of any newly started timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline of the running countdown in milliseconds, which lets restore subtract
     * the time spent while the screen was being rebuilt.
     */
    private long mEndTime;

    private static final long START_TIME_IN_MILLIS = 120000;

    View header;

    private TextView ch_header;

    private Button btnexe;
    private Button btnnext;

    /**
     * Per-option enabled flags. They are filled only while saving state, and on restore they
     * re-lock the options that grading disabled.
     */
    private boolean edit1, edit2, edit3, edit4;

    /**
     * Per-option colour flags recorded by grading. They are replayed on restore because new views
     * come up without colours set in code.
     */
    private boolean green1, green2, green3;
    private boolean red1, red2, red3, red4 = false;

    private boolean green4 = false;


    /**
     * Texts of this question and its answers, taken from Gaz_Tre_2020_Start during onCreate.
     */
    String EX2020_MC_Q4;
    String EX2020_MC_AN41;
    String EX2020_MC_AN42;
    String EX2020_MC_AN43;
    String EX2020_MC_AN44;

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

        // The header is labelled and coloured only when the device is not in landscape
        // orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Gaz_Tre_EX2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);

        }

        btnexe = (Button) findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);


        //to get the string of the question and answers from the start screen
        EX2020_MC_Q4 = Gaz_Tre_2020_Start.ThChMC_Q4;
        EX2020_MC_AN41 = Gaz_Tre_2020_Start.ThChMC_AN41;
        EX2020_MC_AN42 = Gaz_Tre_2020_Start.ThChMC_AN42;
        EX2020_MC_AN43 = Gaz_Tre_2020_Start.ThChMC_AN43;
        EX2020_MC_AN44 = Gaz_Tre_2020_Start.ThChMC_AN44;

        ques.setText(EX2020_MC_Q4);
        rbtn1.setText(EX2020_MC_AN41);
        rbtn2.setText(EX2020_MC_AN42);
        rbtn3.setText(EX2020_MC_AN43);
        rbtn4.setText(EX2020_MC_AN44);

        // Displays the initial "02:00" (120000 ms, which is 120 s, which is 2 min 0 s) before any
        // tick fires.
        updateCountDownText();


        // A tap on the countdown halts the timer but does not grade, leaving the answer open until
        // next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated screen gets its timer from onRestoreInstanceState, which runs later and uses
        // the saved deadline.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Scores the answer. The key is reset to 0, then every checked option writes its value, and
     * only the second option writes 1, so an unanswered question scores 0. Because apply() changes
     * the in-memory preferences immediately, the getInt call below reads the value just written.
     */
    public void calculate() {

        SharedPreferences ThChQUCH = getSharedPreferences("TreaExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor ThChQUCHEditor = ThChQUCH.edit();
        ThChQUCHEditor.putInt("Gaz_Tre_2020_MUCH_4", 0);
        ThChQUCHEditor.apply();

        if (rbtn1.isChecked()) {

            ThChQUCHEditor.putInt("Gaz_Tre_2020_MUCH_4", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            ThChQUCHEditor.apply();

        }
        // The second option is the one this code treats as correct: it alone stores 1 and is
        // painted green.
        if (rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(Color.GREEN);
            ThChQUCHEditor.putInt("Gaz_Tre_2020_MUCH_4", 1);
            green2 = true;
            ThChQUCHEditor.apply();
        }
        if (rbtn3.isChecked()) {
            ThChQUCHEditor.putInt("Gaz_Tre_2020_MUCH_4", 0);
            rbtn3.setBackgroundColor(Color.RED);
            ThChQUCHEditor.apply();
            red3 = true;

        }
        // Among the checked options, the last one in this order decides the stored value.
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            ThChQUCHEditor.putInt("Gaz_Tre_2020_MUCH_4", 0);
            ThChQUCHEditor.apply();
            red4 = true;
        }


        int totalMcScore = (ThChQUCH.getInt("Gaz_Tre_2020_MUCH_4", 0));


        // The second option is painted green in every case, so a wrong choice appears red beside
        // it. green2 is recorded so that restore repaints it.
        rbtn2.setBackgroundColor(Color.GREEN);
        green2 = true;
        // The score is displayed with a unit word after it, for example "0  درجة" for a wrong or
        // missing answer.
        marks.setText(Integer.toString(totalMcScore)+ "  " +"درجة");

        // Disabling the options freezes the answer once it has been scored.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }

    /**
     * The first press scores the question, switches the label and cancels the timer. Once the
     * label equals the next label, a press starts the following question instead.
     */
    public void next(View view) {


        if ("التالي".equals(btnnext.getText().toString())){

            Intent i = new Intent(Gaz_Tre_2020_Mc_4.this, Gaz_Tre_2020_Mc_5.class);
            startActivity(i);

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
     * Routes to the exams screen. It opens Mock_Tre_2020 when "reg_main" in the "Register"
     * preferences equals "ok"; otherwise it opens Mock_Tre_2020_Demo, including when the key is
     * missing, because its default is "0.0".
     */
    public void toexams(View view) {

        SharedPreferences regActivity = getSharedPreferences("Register", Context.MODE_PRIVATE);

        if (regActivity.getString("reg_main", "0.0").equals("ok")) {

            Intent i = new Intent(this, Mock_Tre_2020.class);
            startActivity(i);

        } else {


            Intent i = new Intent(this, Mock_Tre_2020_Demo.class);
            startActivity(i);


        }
    }

    /**
     * Sets the wall-clock deadline from the remaining time and launches a timer with one-second
     * ticks, so a restart resumes where the countdown left off.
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
                // When the countdown expires the answer is scored automatically and the button is
                // relabelled, so the next press navigates.
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    /**
     * Builds the mm:ss text from whole seconds. For example, 61999 ms gives 61 s, which is 1
     * minute and 1 second, shown as "01:01".
     */
    private void updateCountDownText() {

        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Writes the timer values, the score text, the button label (stored under a key that is the
     * next label text) and the current enabled state of each option into the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());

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

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // A running countdown resumes from the deadline minus the current time. For example, a
        // deadline 30000 ms ahead, saved 5000 ms earlier, leaves 25000 ms. A deadline already
        // passed gives zero or less, and CountDownTimer then fires onFinish at once, which scores
        // the question.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");


        // Only options saved as disabled are changed; the rest stay as the new views were created.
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

        // Green flags are painted first and red flags afterwards, so red wins on any option that
        // has both.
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

    /**
     * Stops the timer before destruction so that its callbacks cannot score or update views of a
     * screen that is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
