/*
 * Presents three short written-answer questions of the 2014 comprehension exam under a nine-minute
 * countdown, with their texts taken from static fields of Ex_2014_Start. Grading runs on the first
 * press of next or when the timer finishes. It checks each answer field for keywords with
 * String.contains, stores 1 or 0 under keys 2014_Q1 to 2014_Q3 in the CompreExams preferences,
 * colours each field green or red, locks the fields and shows the total out of 3. After grading,
 * verify replaces each wrong answer with a model answer on a yellow background. Colour and enabled
 * flags are saved and replayed across recreation, and the relabelled next button leads on to
 * Ex_2014_Qus_2.
 */
package com.garrevex.english.comprehension.exams.ex_2014;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2014_Qus_1 extends AppCompatActivity {
    TextView ques_1, ques_2,
            ques_3, ques_1_1, ques_2_1,
            ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    private EditText etxt1, etxt2, etxt3;
    private Button btnexe, btnnext, btnverify;
    private TextView ch_header;
    public static Dialog diol;
    String q1, q2, q3, q1_1, q2_1, q3_1;
    View header, tail;
    String answer1_1, answer1_2, answer1_3, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3, answer3_4;
    private TextView marks;

    /**
     * Green and red are set by calculate and yellow by verify; onRestoreInstanceState combines
     * them to pick each field's colour.
     */
    private boolean red1, green1, yellow1, edit1;
    private boolean red2, green2, yellow2, edit2;
    private boolean red3, green3, yellow3 = false, edit3;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;


    private TextView mTextViewCountDown;
    /**
     * 540000 ms is nine minutes, so the counter first reads 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock deadline set in startTimer and used to recompute the remaining time after
     * recreation.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        ques_1_1 = (TextView) findViewById(R.id.q1_1);
        ques_2_1 = (TextView) findViewById(R.id.q2_1);
        ques_3_1 = (TextView) findViewById(R.id.q3_1);
        ques_3_2 = (TextView) findViewById(R.id.q3_2);
        ques_2_2 = (TextView) findViewById(R.id.q2_2);
        ques_1_2 = (TextView) findViewById(R.id.q1_2);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exams);
        btnverify = (Button) findViewById(R.id.verify);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        btnexe.setText(R.string.Passage);
        tail = findViewById(R.id.tail);


        // Opens the soft keyboard on the first answer field as the screen appears.
        UIUtil.showKeyboard(Ex_2014_Qus_1.this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);



        q1= Ex_2014_Start.SH_q1;

        q2= Ex_2014_Start.SH_q2;

        q3= Ex_2014_Start.SH_q3;

        q1_1= Ex_2014_Start.SH_q1_1;

        q2_1= Ex_2014_Start.SH_q2_1;

        q3_1= Ex_2014_Start.SH_q3_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);




        // Keywords are matched by case-sensitive String.contains. The first answer needs both lot
        // and energy anywhere in it, and the second passes for Germs or germs through the shared
        // erms. answer3_4 is used only by verify as a model answer.
        answer1_1 = "lot";
        answer1_2 = "energy";
        answer1_3 = "";

        answer2_1 = "erms";
        answer2_2 = "";
        answer2_3 = "";


        answer3_1 = "white blood cells";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "special white blood cells";

        // Shows the full time before the first tick.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, so onFinish never runs.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation, onRestoreInstanceState restarts the timer instead, and only if it was
        // running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * For each field the two if blocks test opposite conditions, so exactly one of them runs: the
     * key gets 1 or 0, and exactly one of the matching green or red flags is set.
     */
    public void calculate() {
        SharedPreferences prefQ = this.getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editQ = prefQ.edit();


        if ((etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editQ.putInt("2014_Q"+ 1,1);
            green1 = true;

            editQ.apply();

        }
        // Negation of the previous test, true when either keyword is absent.
        if ((!etxt1.getText().toString().contains(answer1_1) || !etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);


            editQ.putInt("2014_Q"+ 1, 0);
            editQ.apply();
            red1 = true;

        }
        if (etxt2.getText().toString().contains(answer2_1)) {
            etxt2.setBackgroundColor(Color.GREEN);

            editQ.putInt("2014_Q"+ 2, 1);

            editQ.apply();
            green2 = true;

        }
        if ((!etxt2.getText().toString().contains(answer2_1))) {
            etxt2.setBackgroundColor(Color.RED);

            editQ.putInt("2014_Q"+ 2, 0);

            editQ.apply();
            red2 = true;

        }
        if (etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editQ.putInt("2014_Q"+ 3, 1);
            green3 = true;


            editQ.apply();

        }
        if ((!etxt3.getText().toString().contains(answer3_1))) {
            etxt3.setBackgroundColor(Color.RED);
            editQ.putInt("2014_Q"+ 3, 0);
            red3 = true;

            editQ.apply();

        }
        // apply updates the in-memory preferences at once, so the sum sees this call's values; for
        // example, a lot of energy, germs and red cells score 1 + 1 + 0, shown as 2/3.
        int a = prefQ.getInt("2014_Q"+ 1, 0) + prefQ.getInt("2014_Q"+ 2, 0) + prefQ.getInt("2014_Q"+ 3, 0);


        Integer b = Integer.valueOf(a);
        marks.setText(b.toString()  + "/3" + " " + "درجة");



        // Locked fields show the answers were graded; onSaveInstanceState saves isEnabled to keep
        // them locked.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }


    // after grading, fills in the model answers for the wrong ones
    public void verify(View view) {
        // Model answers; the first contains both keywords, the second contains erms and the third
        // contains white blood cells, so each passes calculate's test.
        String etxt_1 = "a lot of energy";
        String etxt_2 = "Germs";
        String etxt_3 = answer3_4;

        // Acts only after grading, when the button was relabelled or the counter reads Time Over;
        // a field already replaced by its model answer passes the check, so a repeat call changes
        // nothing.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!((etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(etxt_1);

                yellow1 = true;

            }

            if (!etxt2.getText().toString().contains(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(etxt_2);

                yellow2 = true;

            }

            if (!etxt3.getText().toString().contains(answer3_1)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(etxt_3);

                yellow3 = true;

            }


        }

    }

    /**
     * Uses the button label as a graded flag: the first press grades, relabels and stops the
     * timer, and the next press opens Ex_2014_Qus_2.
     */
    public void next(View view) {


        if (btnnext.getText().toString().equals("التالي"))
            startActivity(new Intent(this, Ex_2014_Qus_2.class));
        else {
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


    private void startTimer() {
        // The deadline is recorded first so onSaveInstanceState can store it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Counts down from the current remaining time with one tick per second, so a restored
        // timer continues where it left off.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // Sets the Time Over text, which verify also accepts as proof of grading, then
                // grades and relabels as next would.
                mTextViewCountDown.setText("Time Over");
                Ex_2014_Qus_1.this.calculate();
                Ex_2014_Qus_1.this.btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {

        // Whole seconds are split into minutes and seconds; for example, 61999 ms gives 61 s,
        // shown as 01:01.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);


        // Enabled state read from the fields tells whether calculate has run.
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


        outState.putString("mark", marks.getText().toString());


        // The button text is stored under a key equal to the relabelled text, and the same key is
        // read back on restore.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so all views are bound before the flags are applied.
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


        // The colour blocks run in order, and each later one overrides the earlier: yellow without
        // red, then green, then red without yellow, then red with yellow. A field graded correct
        // ends green, one graded wrong ends red, and one graded wrong and then filled by verify
        // ends yellow.
        if (yellow1 == true && red1 == false) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }



        if (green1 == true) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true) {
            etxt3.setBackgroundColor(Color.GREEN);
        }




        if (red1 == true && yellow1 == false) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false) {
            etxt3.setBackgroundColor(Color.RED);
        }


        if (red1 == true && yellow1 == true) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");



        // Only the locked case needs handling here.
        if (edit1 == false) {
            etxt1.setEnabled(false);

        }

        if (edit2 == false) {
            etxt2.setEnabled(false);

        }

        if (edit3 == false) {
            etxt3.setEnabled(false);

        }

        // Restores the mark text and the button label, so next keeps its graded or ungraded
        // behaviour.
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));






        // Shows the saved time even when the timer stays stopped.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Recomputed from the deadline so time spent during recreation is counted; a deadline
            // 30 s ahead leaves 30000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    public void openDialog() {
        // A new dialog is created on each call and kept in the static field that cancel closes, so
        // cancel depends on openDialog having run.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2014);
        diol.show();

    }

    public void cancel(View view){
        diol.cancel();
    }

    /**
     * Cancelling prevents ticks or onFinish from touching this activity's views after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
