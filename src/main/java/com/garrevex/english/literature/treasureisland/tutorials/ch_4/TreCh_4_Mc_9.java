/*
 * Presents a timed multiple-choice question for chapter 4 and saves its score in the "TreasCh"
 * preferences under its own key. The text for the question and four options is copied from static
 * fields of TreCh_4_Start. A two-minute CountDownTimer runs alongside the question. Grading
 * happens once, either on the first next-button press or when time runs out: it stores 2 only when
 * the first option is chosen, reveals the first option in green, tints a wrong choice red and
 * disables every option. After that the button label is switched, and the next press opens
 * TreCh_4_Mc_10. Instance-state saving carries the timer, label, score text, locks and colours
 * through recreation.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_4;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_4_Mc_9 extends
                              AppCompatActivity {

    String Ch_4_MC_Q9;
    String Ch_4_MC_AN91;
    String Ch_4_MC_AN92;
    String Ch_4_MC_AN93;
    String Ch_4_MC_AN94;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    TextView ques, marks;
    public static  Dialog diolMC1;

    private Button btnexe , btnnext;
    private TextView ch_header;
    View header;

    /**
     * Total time per question, 120000 ms, which is two minutes.
     */
    private static final long START_TIME_IN_MILLIS = 120000;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Milliseconds still left. It starts at the full two minutes, is updated on each tick and
     * serves as the starting length whenever startTimer builds a new timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute clock time when the countdown ends. It is saved so that time spent during
     * recreation still counts against the user.
     */
    private long mEndTime;

    /**
     * Red and green flags mirror the backgrounds painted by calculate, so they can be saved and
     * painted again after recreation.
     */
    private boolean red1 , red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Copies of each option's enabled state, filled just before saving.
     */
    private boolean edit1 , edit2 , edit3 , edit4;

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
        btnnext = findViewById(R.id.next);


        // Secure window flag: the system blocks screenshots and non-secure displays of this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Header text and colour are applied only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_Ch_4);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }

        btnexe = findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);

        // Relies on TreCh_4_Start having filled these static strings before this activity was
        // launched.
        Ch_4_MC_Q9 = TreCh_4_Start.ThChMC_Q9;
        Ch_4_MC_AN91 = TreCh_4_Start.ThChMC_AN91;
        Ch_4_MC_AN92 = TreCh_4_Start.ThChMC_AN92;
        Ch_4_MC_AN93 = TreCh_4_Start.ThChMC_AN93;
        Ch_4_MC_AN94 = TreCh_4_Start.ThChMC_AN94;

        ques.setText(Ch_4_MC_Q9);
        rbtn1.setText(Ch_4_MC_AN91);
        rbtn2.setText(Ch_4_MC_AN92);
        rbtn3.setText(Ch_4_MC_AN93);
        rbtn4.setText(Ch_4_MC_AN94);

        // Draws the starting time immediately rather than waiting for the timer.
        updateCountDownText();
        
        // A tap on the countdown text stops the timer and marks it as not running without grading.
        // The displayed time stays where it was, and onFinish will not fire.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                                              mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

             // Only a first launch starts the timer here. On recreation, onRestoreInstanceState
             // restarts it with the corrected remaining time, which avoids two timers running at
             // once.
             if (savedInstanceState == null) {
                 startTimer();
             }
        }

        /**
         * Grades the current choice. The stored score is reset to 0 and applied before any branch
         * runs, so no selection leaves 0 recorded. The first option writes 2 and every other
         * option writes 0; if several read as checked, the last branch wins. Because apply updates
         * memory immediately, getInt returns the just-written value. For example, picking option 1
         * shows 2, and picking option 4 shows 0.
         */
        public void calculate() {
            int mark;
            SharedPreferences sharedPreferences = getSharedPreferences("TreasCh", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("Ch4_MUCH_9", 0);
            editor.apply();

                // The first option is the one scored 2.
                if (rbtn1.isChecked()) {
                    editor.putInt("Ch4_MUCH_9", 2);
                    rbtn1.setBackgroundColor(Color.GREEN);
                    green1 = true;
                    editor.apply();

                }

                if (rbtn2.isChecked()) {
                    rbtn2.setBackgroundColor(Color.RED);
                    editor.putInt("Ch4_MUCH_9", 0);
                    red2 = true;
                    editor.apply();

                }

                if (rbtn3.isChecked()) {

                    editor.putInt("Ch4_MUCH_9", 0);
                    rbtn3.setBackgroundColor(Color.RED);
                    editor.apply();
                    red3 = true;
                }

                if (rbtn4.isChecked()) {
                    rbtn4.setBackgroundColor(Color.RED);
                    editor.putInt("Ch4_MUCH_9", 0);
                    editor.apply();
                    red4 = true;
                }

            mark = sharedPreferences.getInt("Ch4_MUCH_9", 0);

            // The first option is painted green and flagged no matter what was picked, so the
            // correct answer is shown even after a wrong or blank choice, while a wrong pick stays
            // red.
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 = true;
            // Builds the score label as the number, two spaces and a unit word.
            marks.setText(Integer.toString(mark) + "  " + "درجة");
            // Locks all options so the graded answer cannot change; the save logic records these
            // states.
            rbtn1.setEnabled(false);
			rbtn2.setEnabled(false);
			rbtn3.setEnabled(false);
			rbtn4.setEnabled(false);

           
        }

		/**
		 * The button label acts as the grading state. When it already holds the post-grading
		 * string, the press opens TreCh_4_Mc_10; otherwise it grades, sets that string and stops
		 * the timer. onFinish also sets the string, so a timed-out question moves on with one
		 * press.
		 */
		public void next(View v) {

			if ("التالي".equals(btnnext.getText().toString())) {
				Intent num10 = new Intent(this, TreCh_4_Mc_10.class);
				startActivity(num10);
			} else {

				calculate();
				btnnext.setText("التالي");
				// Cancelling the timer here prevents onFinish from grading again after a manual
				// submit.
				if (mCountDownTimer != null) {
				                              mCountDownTimer.cancel();
				}
				mTimerRunning = false;

			}

		}

        /**
         * Launches TreaExe; the View argument is ignored.
         */
        public void toexams(View V){
            Intent da = new Intent(this , TreaExe.class);
            startActivity(da);
        }

        /**
         * Sets the end instant from the current clock plus the remaining time, marks the timer
         * running and starts a countdown with a 1000 ms interval. Each tick stores the remaining
         * milliseconds and refreshes the display. When time is up, it shows Time Over, grades
         * whatever is selected and switches the next button's label.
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
                    mTextViewCountDown.setText("Time Over");
                    calculate();
                    btnnext.setText("التالي");

                }
            }.start();


        }

        /**
         * Integer division truncates partial seconds. For example, 119999 ms gives 119 s, which
         * displays as 01:59.
         */
        private void updateCountDownText() {
            int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
            int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

            mTextViewCountDown.setText(timeLeftFormatted);
        }

        /**
         * Writes everything the screen needs to look the same after recreation: timer values,
         * score and label text, per-option enabled states and colour flags.
         */
        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);


            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putLong("endTime", mEndTime);

            outState.putString("mark", marks.getText().toString());
            outState.putString("التالي", btnnext.getText().toString());

            // The enabled states are read from the views at save time, because calculate changes
            // the views and not these fields.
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
         * Called after onCreate during recreation. It restores the texts and the timer, then
         * reapplies the option locks and colours.
         */
        @Override
        protected void onRestoreInstanceState(Bundle savedInstanceState) {
            super.onRestoreInstanceState(savedInstanceState);

            mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");

            marks.setText(savedInstanceState.getString("mark"));
            btnnext.setText(savedInstanceState.getString("التالي"));

            updateCountDownText();

            // Only a timer that was running is restarted, using the saved end instant. For
            // example, saved with 30000 ms left and restored 2000 ms later, it gives 28000 ms. A
            // timer that was stopped or finished keeps the saved remaining value on screen.
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");

            // Options are only ever disabled here; one saved as enabled keeps the state the new
            // layout gives it.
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

            // Green is applied before red, so a later red flag on the same option takes effect.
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
                               * Cancelling the timer on destroy keeps its callbacks from updating
                               * views or grading after the activity is gone.
                               */
                              @Override
                              protected void onDestroy() {
                                                            if (mCountDownTimer != null) {
                                                                                          mCountDownTimer.cancel();
                                                            }
                                                            super.onDestroy();
                              }
    }
