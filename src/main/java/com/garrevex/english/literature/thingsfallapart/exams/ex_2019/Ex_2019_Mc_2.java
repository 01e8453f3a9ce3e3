/*
 * Runs one timed multiple-choice question of the 2019 exam: onCreate fills the question and four
 * answers from static strings of Ex_2019_Start and starts a two-minute countdown. calculate()
 * grades the checked answer, stores 1 or 0 under "EX2019_MC_AN2" in the "ThingsExams" preferences,
 * colours the answers and locks them. The next button works in two steps, keyed on its label: the
 * first press grades, and the second opens Ex_2019_Mc_3. The timer, mark, label, enabled states
 * and colour flags go into the Bundle so a recreated activity looks the same.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2019;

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
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;
import com.garrevex.english.literature.thingsfallapart.exams.ThingsExamDemo;

import java.util.Locale;

public class Ex_2019_Mc_2 extends AppCompatActivity {




    private Button btnexe, btnnext;
    private TextView ch_header;
    /**
     * Full answering time, 120000 ms, which updateCountDownText shows as "02:00".
     */
    private static final long START_TIME_IN_MILLIS = 120000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Counts down from the full time, and onTick lowers it; after recreation it is recomputed from
     * mEndTime so time spent while the activity was rebuilt still counts.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment at which the countdown reaches zero, set each time startTimer runs and
     * saved so a restore can tell how much time really remains.
     */
    private long mEndTime;
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    TextView ques;
    TextView marks;
    View header;

    // Colors
    private boolean green1;
    /**
     * The green and red flags record which backgrounds calculate() painted; onRestoreInstanceState
     * reads them back to repaint, because a recreated view shows its layout background again.
     */
    private boolean green2;
    private boolean green3;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4 = false;
    private boolean green4 = false;
    /**
     * Copies of each answer's enabled state, filled only in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;

    /**
     * Question and answer texts for this screen, copied from static fields of Ex_2019_Start in
     * onCreate.
     */
    String EX2019_MC_Q2;
    String EX2019_MC_AN21;
    String EX2019_MC_AN22;
    String EX2019_MC_AN23;
    String EX2019_MC_AN24;


    public static Dialog diolMC1;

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
        btnnext = (Button)findViewById(R.id.next);

        // FLAG_SECURE keeps the screen out of screenshots and the recent-apps preview while the
        // question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        int orientation = getResources().getConfiguration().orientation;
        // The chapter title and header colour are set only when not in landscape, so ch_header and
        // header stay null in landscape.
        if( orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2019);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
        }



        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);







        EX2019_MC_Q2 = Ex_2019_Start.ThingsMC_Q2;
        EX2019_MC_AN21 = Ex_2019_Start.ThingsMC_AN21;
        EX2019_MC_AN22 = Ex_2019_Start.ThingsMC_AN22;
        EX2019_MC_AN23 = Ex_2019_Start.ThingsMC_AN23;
        EX2019_MC_AN24 = Ex_2019_Start.ThingsMC_AN24;



        ques.setText(EX2019_MC_Q2);
        rbtn1.setText(EX2019_MC_AN21);
        rbtn2.setText(EX2019_MC_AN22);
        rbtn3.setText(EX2019_MC_AN23);
        rbtn4.setText(EX2019_MC_AN24);


        // Shows "02:00" right away rather than waiting up to a second for the first tick.
        updateCountDownText();

        // Tapping the countdown stops it for good: with mTimerRunning false, a later recreation
        // does not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click on the Timer to Stop
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // On a fresh start the timer begins here; after recreation onRestoreInstanceState restarts
        // it only if it was still running.
        if (savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Grades the answer, writes the mark, shows it and freezes the choices; both a press on next
     * and the timer running out call it.
     */
    public void calculate() {


        SharedPreferences sharedPrefs = getSharedPreferences("ThingsExams", 0);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Writes 0 first, so the key holds 0 when no answer is checked and any earlier mark for
        // this question is replaced.
        editor.putInt("EX2019_MC_AN2", 0);
        editor.apply();

        // Only the third answer writes 1 and turns green; the other three write 0 and turn red
        // when checked.
        if (rbtn1.isChecked()){
            editor.putInt("EX2019_MC_AN2", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN2", 0);
            red2 = true;
            editor.apply();
        }

        if (rbtn3.isChecked()){
            editor.putInt("EX2019_MC_AN2", 1);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()){
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("EX2019_MC_AN2", 0);
            editor.apply();
            red4 = true;
        }

        // apply() updates the in-memory preferences at once, so this read sees the value just
        // written; for example, with rbtn3 checked mc is 1 and the label reads "1  درجة".
        int mc = sharedPrefs.getInt("EX2019_MC_AN2", 0);
        // The third answer is painted green whatever was picked, so the user always sees the right
        // choice next to a red wrong one.
        rbtn3.setBackgroundColor(Color.GREEN);
        green3 = true;
        marks.setText(Integer.toString(mc) + "  درجة");
        // Disabling all four answers stops the choice from changing after grading.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);



    }

    /**
     * Click handler for the next button; its label carries the state, so no extra field is needed.
     */
    public void next(View view){

        // The label equals "التالي" only after grading, whether set below or by onFinish, so a
        // second press opens the next question.
        if ("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(Ex_2019_Mc_2.this, Ex_2019_Mc_3.class));
            return;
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
     * Opens ThingExams when ThingsFallApart.reg_TFA equals "GoToMain" and ThingsExamDemo
     * otherwise.
     */
    public void toexams(View view) {
        if ((ThingsFallApart.reg_TFA).equals("GoToMain")) {
            startActivity(new Intent(Ex_2019_Mc_2.this, ThingExams.class));
        }else{
            startActivity(new Intent(Ex_2019_Mc_2.this, ThingsExamDemo.class));
        }
    }




        /*
    ================================================================
                       Functions for CountDown Timer to Save Its State
    ================================================================
     */

    private void startTimer() {
        // Records the end time before starting, so a save taken at any later moment can store the
        // real deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks every 1000 ms and stores what is left so onSaveInstanceState can save an
        // up-to-date value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            // When time runs out the answer is graded as it stands and the button is relabelled,
            // so the next press moves on.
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
     * Splits the remaining milliseconds into whole minutes and seconds; for example 65500 ms gives
     * 65 seconds, shown as "01:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000 / 60);
        int seconds = (int) (mTimeLeftInMillis / 1000 % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * Saves everything views do not keep by themselves: timer values, the mark text, the next
     * label, each answer's enabled state and the colour flags.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under a key equal to the label text itself, and
        // onRestoreInstanceState reads it back with the same key.
        outState.putString("التالي",btnnext.getText().toString()); // Saving the Text of Button


        //  Read State of buttons
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();

        // Saving  Status of the Buttons Either Enabled or Disabled
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        // Saving the color of Buttons
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);


    }

    /**
     * Rebuilds the saved screen state; it runs after onCreate, which has already refilled the
     * texts but skipped startTimer.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        marks.setText(savedInstanceState.getString("mark"));  // Retrieving the Mark Attribute
        btnnext.setText(savedInstanceState.getString("التالي"));  // Retrieving the text of the Button

        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time comes from the saved deadline; for example, a deadline 90000 ms
            // away that is restored 2000 ms later leaves 88000 ms, and startTimer then sets a new
            // deadline.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }

        /*
    ================================================================
                       Functions for Buttons
    ================================================================
         */
        // Retrieving Value of Buttons if Disable or Enable
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // These checks only ever disable, so an answer that was enabled keeps its state from the
        // fresh layout.
        if (edit1 == false)
            rbtn1.setEnabled(false);

        if (edit2 == false)
            rbtn2.setEnabled(false);

        if (edit3 == false)
            rbtn3.setEnabled(false);

        if (edit4 == false)
            rbtn4.setEnabled(false);



        //Retrieving value of colors of buttons


        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Greens are applied before reds, so if both flags were set for one answer, red is the
        // colour that shows.
        if (green1 == true)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2 == true)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3 == true)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4 == true)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1 == true)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2 == true)
            rbtn2.setBackgroundColor(Color.RED);

        if (red3 == true)
            rbtn3.setBackgroundColor(Color.RED);

        if (red4 == true)
            rbtn4.setBackgroundColor(Color.RED);
    }

    /**
     * Cancelling the timer stops its callbacks from reaching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
