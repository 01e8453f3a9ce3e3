/*
 * Shows three short-answer questions with a six-minute countdown and grades the typed answers by
 * text matching. Question texts come from static fields of Ex_2018_Start. Fixed answer strings are
 * set in onCreate. Grading runs on the first press of next or when time runs out. It writes 0 or 1
 * per question to SharedPreferences, sums them into the mark, colours each field green or red and
 * locks it. After grading, verify replaces each wrong answer with a model answer in yellow. The
 * next press then opens Ex_2018_Mc_1. Timer, label, mark, enabled states and colour flags are kept
 * across rotation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2018_Qus extends AppCompatActivity {
    TextView ques_1, ques_1_1, ques_1_2, ques_2_1,ques_2_2,
            ques_2, ques_3, ques_3_1,ques_3_2;
    private TextView marks;
    String answer1_1,answer1_2, answer2_1,answer2_2, answer3_1,answer3_2,answer1_3,answer1_4, answer2_3,
            answer2_4, answer3_3,answer3_4;
    private EditText etxt1, etxt2, etxt3;
    String q1, q2, q3, q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    private Button btnverify;
    private Button btnexe;
    private Button btnnext;
    public static Dialog diol;
    private TextView ch_header;
    View header;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Six minutes (360 s), shown as 06:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    View tail;

    /**
     * yellow flags mark fields filled in by verify. green and red flags mark the grading result.
     * All are saved so restore can repaint them.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean edit1, edit2, edit3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);

        etxt1 =  findViewById(R.id.etxt1);
        etxt2 =  findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext =  findViewById(R.id.next);
        btnexe =  findViewById(R.id.exe);
        btnverify =  findViewById(R.id.verify);

        // The second answer is capped at 10 characters, which still fits both accepted answers for
        // that question.
        etxt2.setFilters( new InputFilter[] { new InputFilter.LengthFilter( 10 ) } );
        // FLAG_SECURE blocks screenshots and hides the window content on non-secure displays.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE );


        // The header views are looked up and styled only outside landscape. In landscape they stay
        // null.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {

            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2018);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2018);

        }

        // Opens the soft keyboard on the first answer field and focuses it, so typing can start at
        // once.
        UIUtil.showKeyboard(Ex_2018_Qus.this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        mTextViewCountDown =  findViewById(R.id.txtcounter);
        marks =  findViewById(R.id.marks);


        // These static fields are only read here, so Ex_2018_Start must set them before this
        // activity opens.
        q1 = Ex_2018_Start.ThCh_q1;
        q2 = Ex_2018_Start.ThCh_q2;
        q3 = Ex_2018_Start.ThCh_q3;

        q1_1 = Ex_2018_Start.ThCh_q1_1;

        q1_2 = Ex_2018_Start.ThCh_q1_2;

        q2_1 = Ex_2018_Start.ThCh_q2_1;
        q2_2 = Ex_2018_Start.ThCh_q2_2;
        q3_1 = Ex_2018_Start.ThCh_q3_1;
        q3_2 = Ex_2018_Start.ThCh_q3_2;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);


         // Question 1 passes when the text contains both of the first two strings
         // (case-sensitive). answer1_4 is the model answer verify writes in.
         answer1_1 = "dinburgh";
         answer1_2 = "Scotland";
         answer1_3 = "";
         answer1_4 = "Edinburgh, Scotland";

         // Question 2 passes on an exact match, ignoring case, with either of the first two
         // strings. Example: "One Month" passes, "one month " with a trailing space does not.
         answer2_1 = "one month";
         answer2_2 = "a month";
         answer2_3 = " " ;
         answer2_4 = "one month ";


        // Question 3 passes when the text contains either the first or the second string,
        // case-sensitive. Example: "Gunn" passes, "ben gunn" does not.
        answer3_1 = "Ben";
        answer3_2 = "Gunn";
        answer3_3 = "";
        answer3_4 = "Ben Gunn did ";





        updateCountDownText();


        // Tapping the counter stops the clock without grading. Next still grades when pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // On recreation onRestoreInstanceState restarts the timer from the saved deadline, so it
        // is not started here.
        if (savedInstanceState ==null) {
            startTimer();
        }

    }

        /**
         * Each question has a pair of complementary tests, so exactly one colour and one stored
         * value is written per field on every call. Example: "Edinburgh, Scotland", "a month" and
         * "Ben" score 1+1+1, shown as 3/3.
         */
        public void calculate () {
        SharedPreferences sharedpref = getSharedPreferences("TreaExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpref.edit();
        if ((etxt1.getText().toString().contains( answer1_1))&& (etxt1.getText().toString().contains( answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_A1", 1);
            green1 = true;
            editor.apply();
        }
        // Case-sensitive check: "edinburgh scotland" fails because "Scotland" is capitalised in
        // the expected text, and it is stored as 0.
        if ((!etxt1.getText().toString().contains( answer1_1 ))||(!etxt1.getText().toString().contains( answer1_2 ))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2018_A1", 0);
            red1 = true;
            editor.apply();
        }
        if ((etxt2.getText().toString().equalsIgnoreCase(answer2_1)) || etxt2.getText().toString().equalsIgnoreCase(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_A2", 1);
            editor.apply();
            green2 = true;
        }
        if (!(etxt2.getText().toString().equalsIgnoreCase(answer2_1)) && !(etxt2.getText().toString().equalsIgnoreCase(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2018_A2", 0);
            editor.apply();
            red2 = true;
        }

        if ((etxt3.getText().toString().contains( answer3_1 )) || etxt3.getText().toString().contains( answer3_2 )) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_A3", 1);
            green3 = true;
            editor.apply();
        }
        if ((!etxt3.getText().toString().contains( answer3_1 )) && !(etxt3.getText().toString().contains( answer3_2 ))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2018_A3", 0);
            editor.apply();
            red3 = true;
        }


        // All three keys were written in this call, and apply() updates the in-memory preferences
        // at once, so the sum covers only this attempt and ranges from 0 to 3.
        int scoreEx2018 =
                sharedpref.getInt("2018_A1", 0)
                        + sharedpref.getInt("2018_A2", 0)
                        + sharedpref.getInt("2018_A3", 0);

        marks.setText(Integer.toString(scoreEx2018) + "/3" + " " + "درجة");
        // Locks the fields after grading. The enabled states are saved on rotation and re-applied
        // on restore.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }




    // Once the answers are graded, fills in the model answer for each wrong one
    public void verify (View view){
            // Runs only after grading, when the button holds the navigation label or the timer
            // text shows expiry. Before that a press does nothing.
            if (btnnext.getText().toString().equals( "التالي" ) || mTextViewCountDown.getText().toString().equals( "Time Over" )) {

                // The same tests as calculate pick out the wrong answers. The model answers for
                // questions 1 and 3 pass their own tests, so a repeat press leaves those fields
                // untouched.
                if ((!etxt1.getText().toString().contains( answer1_1 )) || (!etxt1.getText().toString().contains( answer1_2 ))) {
                    etxt1.setBackgroundColor(Color.YELLOW);
                    etxt1.setText( answer1_4 );
                    yellow1 = true;
                }
                if ((!(etxt2.getText().toString().equalsIgnoreCase( answer2_1 ))) && !(etxt2.getText().toString().equalsIgnoreCase( answer2_2 ))) {
                    etxt2.setBackgroundColor(Color.YELLOW);
                    etxt2.setText( answer2_4 );
                    yellow2 = true;
                }

                if ((!etxt3.getText().toString().contains( answer3_1 )) && !(etxt3.getText().toString().contains( answer3_2 ))) {
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText( answer3_4 );
                    yellow3 = true;
                }

            }
    }


    /**
     * Two-phase button. The first press grades, relabels and stops the timer. A press with the
     * navigation label opens Ex_2018_Mc_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this,Ex_2018_Mc_1.class));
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
     * Leaves for the exams list without grading.
     */
    public void toexams(View view) {
        startActivity(new Intent(this, TreaExams.class));

    }

    /**
     * Counts down from the current remainder in one-second ticks. mEndTime is set first so a save
     * during the run can recompute the remaining time.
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

                // On expiry the answers are graded automatically. The timer text set here also
                // enables verify.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();
    }


    /**
     * Example: 360000 ms is 360 whole seconds, giving 6 minutes and 0 seconds, shown as 06:00.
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the fields now because calculate disables them without
        // updating these flags.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Field text returns through each EditText's own saved view state. This bundle carries
        // only the flags, mark, label and timer values.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");


        // Colours are repainted in an order that gives this result: green for a correct field, red
        // for a wrong one, and yellow for a wrong one that verify filled in.
        if (yellow1&&(!red1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&(!red2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if (yellow3&&(!red3)) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);;
        }

        if (red1&&(!yellow1)) {
            etxt1.setBackgroundColor( Color.RED);
        }
        if (red2&&(!yellow2)) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3&&(!yellow3)) {
            etxt3.setBackgroundColor(Color.RED);;
        }
        // A field that is both red and yellow ends up yellow because this check runs after the red
        // one.
        if (red1&&(yellow1)) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&& (yellow2)) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&(yellow3)) {
            etxt3.setBackgroundColor(Color.YELLOW);;
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is applied, since freshly inflated fields start enabled.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();



        // The remainder is recomputed from the wall-clock deadline. Example: a deadline 100 s
        // after the save, restored 3 s later, restarts the timer with 97000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();


        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks or onFinish from grading and updating views after the
        // activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
