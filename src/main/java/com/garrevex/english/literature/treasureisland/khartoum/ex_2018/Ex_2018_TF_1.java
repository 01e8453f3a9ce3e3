/*
 * Runs the first timed true/false screen of the 2018 exam, showing two statements read from static
 * fields of Ex_2018_Start while a five-minute CountDownTimer runs. Grading happens when the timer
 * finishes, or when the next button is pressed while its text is anything other than "Next".
 * calculate() stores one point per correct choice under the keys Ex_2018_TF_1 and Ex_2018_TF_2 in
 * the "KTreExams" preferences, colours the chosen buttons, shows the total and disables every
 * choice. After grading the button reads "Next" and opens Ex_2018_TF_2. The timer fields and the
 * per-button edit, green and red flags carry the screen across recreation through
 * onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2018;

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
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2018_TF_1 extends AppCompatActivity {

    private TextView ch_header;
    View header;
    private Button btnnext, btnexe;
    public static Dialog diol3;

    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private TextView mTextViewCountDown;
    TextView ques_1, ques_2, ques_3;
    private TextView marks;
    String q1, q2, q3;

    /**
     * Five minutes in milliseconds; updateCountDownText shows this starting value as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Overwritten on every tick and recomputed from mEndTime on restore, so startTimer counts down
     * from whatever is left rather than from the full five minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown ends, set in startTimer; saving it lets a restore subtract
     * the time spent while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Enabled state of each radio button, captured only at save time; after grading all six are
     * false, which is how a restore keeps the answers locked.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6;
    /**
     * Set by calculate when a chosen button is the right answer; it is only saved and replayed to
     * repaint backgrounds after recreation.
     */
    private boolean green1, green2, green3, green4, green5, green6;
    /**
     * Set by calculate when a chosen button is the wrong answer. Every green and red flag starts
     * false because boolean fields default to false; the initializer on red6 adds nothing.
     */
    private boolean red1, red2, red3, red4, red5, red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        // The layout has three question views and six radio buttons; this screen uses ques_1 with
        // rbtn1 and rbtn2, and ques_3 with rbtn5 and rbtn6.
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);


        btnnext = (Button) findViewById(R.id.next);

        //make rbtn3, rbtn4 Disabled so they can't be pressed
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        //make rbtn3, rbtn4 Invisible so they aren't shown
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        //Empty rbtn3, rbtn4
        rbtn3.setText("");
        rbtn4.setText("");

        btnexe = (Button) findViewById(R.id.exe);

        //determine oriention of app
        final int orientation = getResources().getConfiguration().orientation;

        // Header views are looked up only in portrait, so in landscape ch_header and header stay
        // null; no other method here touches them.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

            //Custom action bar
            ch_header = (TextView) findViewById(R.id.ch_header);
            //change header text
            ch_header.setText(R.string.KTre_EX2018);
            header = findViewById(R.id.header);
            //Chang header Color
            header.setBackgroundResource(R.color.EX2018);
            //change text Color
            ch_header.setTextColor(Color.WHITE);
        }
        btnnext.setBackgroundResource(R.color.EX2018);
        btnexe.setBackgroundResource(R.color.EX2018);
        btnexe.setText("Exams");
        btnnext.setTextColor((Color.WHITE));
        btnexe.setTextColor((Color.WHITE));

        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        //Get Questions
        q1 = Ex_2018_Start.ThTF01;
        q2 = Ex_2018_Start.ThTF02;

        // The second statement goes into ques_3, and calculate grades it from rbtn5 and rbtn6.
        ques_1.setText(q1);
        ques_3.setText(q2);
        // Shows 05:00 at once, before the first tick arrives a second later.
        updateCountDownText();


        //Stop count down on click
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter freezes it: the timer is cancelled and mTimerRunning
                // cleared, so onFinish never grades, and a later restore does not restart it. The
                // answers can still be graded with the next button.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here; after recreation it is left to
        // onRestoreInstanceState, which restarts it only if it was running when saved.
        if (savedInstanceState != null) {
        } else {
            startTimer();

        }
    }

    //Function to compare answers with right answers and save marks
    public void calculate() {


        // The marks share the "KTreExams" file with the Ex_2018_TF_3 and Ex_2018_TF_4 keys written
        // by Ex_2018_TF_2.
        SharedPreferences save_mark = getSharedPreferences("KTreExams", MODE_PRIVATE);
        SharedPreferences.Editor save_mark_e = save_mark.edit();

        // set 0 to marks
        save_mark_e.putInt("Ex_2018_TF_1", 0);
        save_mark_e.putInt("Ex_2018_TF_2", 0);
        save_mark_e.apply();

        //معلومات 1
        if (rbtn1.isChecked()) {
            // For the first statement rbtn1 is the right answer and rbtn2 the wrong one; the rbtn2
            // branch runs after this one, so it writes 0 last if both are checked.
            save_mark_e.putInt("Ex_2018_TF_1", 1);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            save_mark_e.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            save_mark_e.putInt("Ex_2018_TF_1", 0);
            red2 = true;
            save_mark_e.apply();
        }
        //معلومات 2
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            save_mark_e.putInt("Ex_2018_TF_2", 0);
            save_mark_e.apply();
            red5 = true;
        }
        // rbtn6 is right and rbtn5 wrong for the second statement. apply updates the in-memory
        // preferences at once, so the total read back below is the sum of both keys: rbtn1 and
        // rbtn6 give 1 + 1 = 2 marks, rbtn2 and rbtn6 give 0 + 1 = 1.
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            save_mark_e.putInt("Ex_2018_TF_2", 1);
            save_mark_e.apply();
            green6 = true;
        }
        //total marks
        int tot_marks = save_mark.getInt("Ex_2018_TF_1", 0) + save_mark.getInt("Ex_2018_TF_2", 0);


        //Display Marks
        marks.setText(Integer.toString(tot_marks) + "  marks");

        //Close edits
        rbtn1.setEnabled(false);
        // Disabling all six buttons, including the hidden rbtn3 and rbtn4, ends answering;
        // onSaveInstanceState later reads these states as the edit flags.
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    //Next Button to next question
    public void next(View view) {

        // A label of "Next" means grading has already happened, so the press moves on; any other
        // label grades first and relabels the button, so the second press navigates.
        if ("Next".equals(btnnext.getText().toString())) {

            //Goto to question 2
            Intent intent = new Intent(this, Ex_2018_TF_2.class);
            startActivity(intent);

        } else {
            //Call Caculate Function
            calculate();

            //Next click after exams
            btnnext.setText("Next");
            // Stopping the timer after grading keeps onFinish from running calculate again and
            // from overwriting the counter with "Time Over".
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    //Back to main Exam Buttons
    public void toexams(View view) {
        // The View parameter gives this method the signature a layout onClick handler needs.
        Intent intent = new Intent(this, KTreExams.class);
        startActivity(intent);
    }


    private void startTimer() {
        // Recording the end time before starting lets a restore compute the remaining time as
        // mEndTime minus the current time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remainder, which is the value
        // onSaveInstanceState saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the answers are graded automatically and the button becomes "Next", so
                // the next press navigates without grading a second time.
                mTimerRunning = false;
                //change time to time Over
                mTextViewCountDown.setText("Time Over");
                //CAll caculate function to caculate answers
                calculate();
                //change next button to next
                btnnext.setText("Next");

            }
        }.start();

    }

    //Update count Down
    private void updateCountDownText() {
        // Integer division drops partial seconds: 61500 ms gives 61 s, which is 1 minute and 1
        // second, shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }


    //Save values to restore state after screen rotation
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The mark text and button label are saved as displayed, so a restore shows whether
        // grading already happened.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("next", btnnext.getText().toString());

        // Enabled states are read from the widgets now rather than tracked as they change, so they
        // reflect calculate having disabled the buttons.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        //rbtn is green?
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        //rbtn is red?
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, which did not start a timer for a recreated activity.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        // Only a timer that was running is resumed, using the saved end time. For example, 120000
        // ms left at save time and 3000 ms spent recreating leave 117000 ms. A timer stopped by
        // tapping or by grading stays stopped and shows the saved remainder.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only the disabled case is replayed; an enabled flag leaves the button as onCreate set it
        // up.
        if (edit1 == false) {
            rbtn1.setEnabled(false);
        }
        if (edit2 == false) {
            rbtn2.setEnabled(false);
        }
        if (edit3 == false) {
            rbtn3.setEnabled(false);
        }
        if (edit4 == false) {
            rbtn4.setEnabled(false);
        }
        if (edit5 == false) {
            rbtn5.setEnabled(false);
        }
        if (edit6 == false) {
            rbtn6.setEnabled(false);
        }
        //rbtn is green?
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        //rbtn is red?
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Colours are replayed green first and then red, so a button with both flags would end up
        // red.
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
        if (green5) {
            rbtn5.setBackgroundColor(Color.GREEN);
        }

        if (green6) {
            rbtn6.setBackgroundColor(Color.GREEN);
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
        if (red5) {
            rbtn5.setBackgroundColor(Color.RED);
        }

        if (red6) {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the ticks and keeps onFinish from grading after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
