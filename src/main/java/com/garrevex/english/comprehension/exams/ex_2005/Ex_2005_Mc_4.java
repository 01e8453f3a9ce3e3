/*
 * Runs one timed multiple-choice question of the 2005 comprehension exam. onCreate copies the
 * question and four answer texts from static fields of Ex_2005_Start into the views, then starts a
 * four-minute countdown. Grading happens once, either when the next button is pressed while its
 * label still differs from the navigation label or when the countdown finishes. calculate stores 2
 * or 0 under a preferences key, colours the options, shows the mark and disables every choice,
 * after which a second press opens Ex_2005_Mc_5. Timer state, mark, button label, enabled states
 * and colour flags pass through the instance-state bundle, so a recreated activity shows the same
 * running or graded screen.
 */
package com.garrevex.english.comprehension.exams.ex_2005;

import android.app.Activity;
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

public class Ex_2005_Mc_4 extends AppCompatActivity {
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques;
    private Button btnexe;
    View header;
    private TextView ch_header;

    private Button btnnext;
    TextView marks;
    public static Dialog diol;
    public static Dialog diolMC1;
    String EX2005_MC_Q4;
    String EX2005_MC_AN41;
    String EX2005_MC_AN42;
    String EX2005_MC_AN43;
    String EX2005_MC_AN44;

    /**
     * Length of the countdown: 240000 ms is 240 seconds, first shown as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    /**
     * The red and green flags record which option calculate painted, so onRestoreInstanceState can
     * repaint the backgrounds after recreation.
     */
    private boolean red4 = false;
    private boolean green4 = false;
    private boolean green1;
    private boolean green2;
    private boolean green3;

    private boolean red1;
    private boolean red2;
    private boolean red3;

    /**
     * Snapshot of each option's enabled state, filled just before saving and read back on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown is active; it is cleared when the countdown finishes, when the
     * button grades the answer, or when the countdown text is tapped.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick and used both for the display and to restart the
     * timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown should end, so a restored activity can subtract the
     * time that passed while it was gone.
     */
    private long mEndTime;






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

            //Next Button
            btnnext = findViewById(R.id.next);

            //// Screen Shot Protection
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            //// Screen Shot Protection

            //Timer Start
            mTextViewCountDown = findViewById(R.id.txtcounter);


            marks = findViewById(R.id.marks);


            //import Question from Ex_2005_Start
            EX2005_MC_Q4 = Ex_2005_Start.MC_Q4;
            // These are read from Ex_2005_Start's static fields at creation time, so the screen
            // shows whatever those fields hold at that moment.
            EX2005_MC_AN41 = Ex_2005_Start.MC_AN41;
            EX2005_MC_AN42 = Ex_2005_Start.MC_AN42;
            EX2005_MC_AN43 = Ex_2005_Start.MC_AN43;
            EX2005_MC_AN44 = Ex_2005_Start.MC_AN44;
            //Set Question in text view

            ques.setText(EX2005_MC_Q4);
            rbtn1.setText(EX2005_MC_AN41);
            rbtn2.setText(EX2005_MC_AN42);
            rbtn3.setText(EX2005_MC_AN43);
            rbtn4.setText(EX2005_MC_AN44);


            // Shows the starting time straight away; it also covers a restored activity whose
            // timer is no longer running.
            updateCountDownText();

            // Tapping the countdown stops it without grading, and because mTimerRunning becomes
            // false a later recreation will not restart it.
            mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    mTimerRunning = false;
                }
            });

            // On a fresh start the timer begins here; after recreation it is restarted, if it was
            // running, in onRestoreInstanceState, which runs after onCreate.
            if (savedInstanceState == null) {
                startTimer();
            }

        }

        /**
         * Grades the answer: the key is first reset to 0, then each checked option overwrites it,
         * so with nothing checked the stored mark stays 0. Option 2 stores 2; the other options
         * store 0 and paint their own button red.
         */
        public void calculate()
        {
            SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt("2005_CMUCH_4", 0);
            editor.apply();


            if (rbtn1.isChecked()) {

                editor.putInt("2005_CMUCH_4", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                editor.apply();
            }
            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.GREEN);
                editor.putInt("2005_CMUCH_4", 2);
                green2 = true;
                editor.apply();
            }
            if (rbtn3.isChecked()) {
                editor.putInt("2005_CMUCH_4", 0);
                rbtn3.setBackgroundColor(Color.RED);
                editor.apply();
                red3 = true;
            }
            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                editor.putInt("2005_CMUCH_4", 0);
                editor.apply();
                red4 = true;
            }

            // Reading back right after apply gives the value just written, because apply updates
            // the in-memory preferences at once. Option 2 is then painted green whatever was
            // picked, so the right answer is always shown: picking option 3 leaves option 3 red,
            // option 2 green and the mark 0.
            int s1 = sharedPreferences.getInt("2005_CMUCH_4", 0);
            rbtn2.setBackgroundColor(Color.GREEN);
            green2 = true;
            marks.setText(Integer.toString(s1) + "  درجة");

            // Disabling every option blocks changes after grading; these enabled states are what
            // onSaveInstanceState records.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
        }
        /**
         * The button label acts as a two-step state: before grading the label differs, so a tap
         * grades and switches the label; once it equals the navigation label, a tap opens the next
         * question.
         */
        public void next(View view)
        {

            if ("التالي".contentEquals(btnnext.getText())) {

                Intent int4;
                int4 = new Intent(this, Ex_2005_Mc_5.class);
                startActivity(int4);

            } else {

                calculate();
                btnnext.setText("التالي");
                // Cancelling here stops onFinish from later calling calculate a second time.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        }

        /**
         * Opens the reading passage in a dialog from a view click.
         */
        public void toexams(View view) {
            openDialog();
        }
        /**
         * Records the end time before starting, then counts down from mTimeLeftInMillis with
         * one-second ticks.
         */
        private void startTimer() {
            mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
            mTimerRunning = true;

            mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
                @Override
                public void onTick(long l) {
                    mTimeLeftInMillis = l;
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
         * Formats the remaining time as mm:ss in whole seconds, dropping the fraction: 125500 ms
         * is 125 s, shown as 02:05.
         */
        private void updateCountDownText() {
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);

        }

        /**
         * Cancelling stops ticks and onFinish from touching views or grading after the activity is
         * gone.
         */
        @Override
        protected void onDestroy() {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            super.onDestroy();
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The mark and the button label are saved as text; the label's key is the label string
            // itself.
            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);
            outState.putString("mark", marks.getText().toString());

            outState.putString("التالي", btnnext.getText().toString());

            // Enabled states are read from the views at save time rather than tracked as the user
            // acts.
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

        /**
         * Runs after onCreate when a saved bundle exists, putting back the timer, mark, label,
         * enabled states and colours.
         */
        @Override
        protected void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);
            mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");

            marks.setText(savedInstanceState.getString("mark"));

            btnnext.setText(savedInstanceState.getString("التالي"));

            // The saved remaining time is displayed first; if the timer was running, it is
            // recomputed from the stored end time. For example, saved with 90000 ms left and
            // recreated 5000 ms later, 85000 ms remain and the countdown resumes from there.
            updateCountDownText();
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");

            // Only options saved as disabled are changed; the rest keep the state the layout gave
            // them.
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

            green1 = savedInstanceState.getBoolean("green1");
            green2 = savedInstanceState.getBoolean("green2");
            green3 = savedInstanceState.getBoolean("green3");
            green4 = savedInstanceState.getBoolean("green4");


            red1 = savedInstanceState.getBoolean("red1");
            red2 = savedInstanceState.getBoolean("red2");
            red3 = savedInstanceState.getBoolean("red3");
            red4 = savedInstanceState.getBoolean("red4");


            // Green flags are applied before red ones, so an option flagged both ways ends up red.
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

    /**
     * Builds a new dialog on each call and stores it in the static diol, which every instance of
     * this class shares and cancel later closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2005);
        diol.show();
    }

    /**
     * Closes the dialog last stored by openDialog.
     */
    public void cancel(View view) {

        diol.cancel();
    }

    }
