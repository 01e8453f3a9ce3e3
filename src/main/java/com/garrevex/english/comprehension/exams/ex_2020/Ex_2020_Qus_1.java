/*
 * Shows three short-answer questions with editable answer fields under a nine-minute countdown;
 * the question text comes from static fields of Ex_2020_Start. The Next button works in two stages
 * that depend on its label. While the label is not "التالي", a press calls calculate, which tests
 * each field by substring match, stores 2 or 0 under "2020_Q1", "2020_Q2" and "2020_Q3" in the
 * "CompreExams" preferences, colours the fields green or red, shows the total out of 6 and locks
 * the fields. After that, a press opens Ex_2020_Qus_2, and verify can replace wrong answers with
 * model answers shown in yellow. Timer state, mark, label, enabled flags and the three sets of
 * colour flags survive recreation through onSaveInstanceState and onRestoreInstanceState.
 */
package com.garrevex.english.comprehension.exams.ex_2020;

import android.annotation.SuppressLint;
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

public class Ex_2020_Qus_1 extends AppCompatActivity {


    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * 540000 ms is 540 s, which the counter shows as "09:00".
     */
    private static final long START_TIME_IN_MILLIS = 540000;//9 minutes
    private TextView mTextViewCountDown;
    private long mEndTime;
    private TextView marks;
    TextView ques_1, ques_1_1, ques_1_2, ques_2, ques_2_1, ques_2_2,
            ques_3, ques_3_1,ques_3_2;
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private EditText etxt1, etxt2, etxt3;
    /**
     * The red, green and yellow flags record what calculate and verify painted on each field, so
     * onRestoreInstanceState can repaint it.
     */
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3 = false;
    private Button btnnext, btnexe, btnverify;
    View header;
    private TextView ch_header;
    String answer1_1, answer1_2, answer2_1, answer2_2,answer2_3,
            answer2_4,answer3_1,answer3_2,answer3_3,answer3_6;
    String q1_1, q1_2, q2_1, q2_2, q3_1,q3_2;
    View tail;
    String q1, q2, q3;
    public static Dialog diol;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 = findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 = findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);

        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);


        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);

        // Asks for the soft keyboard to be visible whenever the window gains focus; together with
        // showKeyboard and requestFocus, the user can start typing in etxt1 at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        UIUtil.showKeyboard(this, etxt1); // to show keyboard.
        etxt1.requestFocus();


        btnexe.setText(R.string.passage);


        tail = findViewById(R.id.tail);


        mTextViewCountDown = findViewById(R.id.txtcounter);


        marks = findViewById(R.id.marks);

        q1 = Ex_2020_Start.SH_q1;
        q2 = Ex_2020_Start.SH_q2;
        q3 = Ex_2020_Start.SH_q3;


        q1_1 = Ex_2020_Start.SH_q1_1;
        q2_1 = Ex_2020_Start.SH_q2_1;
        q3_1 = Ex_2020_Start.SH_q3_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        // The second line of question 2 gets the fixed text "years ago" rather than a value from
        // Ex_2020_Start.
        ques_2_2.setText("years ago");
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Matching is a substring test, case-sensitive except in field 2, so these keys leave out
        // the first letter where its case may vary. "hite sugar" matches both "white sugar" and
        // "White sugar", and "ugar syrup" matches "Sugar syrups".
        answer1_1 = "Kenana";
        answer1_2 ="factories";
        answer2_1 = "45";
        // Field 2 is lower-cased before matching, so an answer like "Forty Five" matches
        // answer2_3.
        answer2_2 = "fourty five";
        answer2_3 = "forty five";
        answer2_4 = "";
        answer3_1 = "hite sugar";
        answer3_2="ugar syrup";
        answer3_3 = "";

        // Shows "09:00" before the first tick.
        updateCountDownText();

        // Tapping the counter stops the timer without grading, and a later save records it as
        // stopped.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });


        if (savedInstanceState == null)
            startTimer();

    }

    /**
     * For each field, the second if tests the exact negation of the first, so exactly one branch
     * runs and the field scores 2 or 0. Example: fields 1 and 3 right and field 2 wrong gives 2 +
     * 0 + 2 = 4, shown as "4/6 درجة".
     */
    public void calculate() {

        SharedPreferences exam_table = getSharedPreferences("CompreExams", 0);
        SharedPreferences.Editor editor_table = exam_table.edit();

        // Field 1 needs both "Kenana" and "factories", matched case-sensitively: "Kenana and other
        // factories" passes, "kenana factories" fails.
        if ((etxt1.getText().toString().contains(answer1_1)) &&
                (etxt1.getText().toString().contains(answer1_2)))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor_table.putInt("2020_Q1", 2);
            green1 = true;
            editor_table.apply();

        }
        if (!(etxt1.getText().toString().contains(answer1_1)) ||
                !(etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor_table.putInt("2020_Q1", 0);
            editor_table.apply();
            red1 = true;

        }
        // Lower-casing with Locale.ROOT keeps the match independent of the device language.
        if ((etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) ||
                (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))||
                (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor_table.putInt("2020_Q2", 2);
            editor_table.apply();
            green2 = true;

        }

        if ((!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) &&
                !(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)))&&
                !(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)))
         {
            etxt2.setBackgroundColor(Color.RED);
            editor_table.putInt("2020_Q2", 0);
            editor_table.apply();
            red2 = true;

        }

        if ((etxt3.getText().toString().contains(answer3_1)) &&
                (etxt3.getText().toString().contains(answer3_2))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor_table.putInt("2020_Q3", 2);
            green3 = true;
            editor_table.apply();
        }

        if (!(etxt3.getText().toString().contains(answer3_1)) ||
                !(etxt3.getText().toString().contains(answer3_2)))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor_table.putInt("2020_Q3", 0);
            red3 = true;
            editor_table.apply();
        }



        // apply() updates the in-memory preferences at once, so these reads see the values written
        // above; each call writes all three keys, so no score from an earlier run is mixed in.
        int marks_result = exam_table.getInt("2020_Q1", 0)
                + exam_table.getInt("2020_Q2", 0)
                + exam_table.getInt("2020_Q3", 0);
        marks.setText(Integer.toString(marks_result) + "/6 درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);


    }
    // once the answers are marked, fills in the expected answers for the wrong ones
    public void verify(View view) {

        // Acts only after marking, which means the label is "التالي" or the counter shows "Time
        // Over". It reuses calculate's tests on the current text. A second call changes nothing,
        // because each filled-in model answer passes its own test: "white sugar and sugar syrups "
        // contains both "hite sugar" and "ugar syrup".
        if (btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if (!(etxt1.getText().toString().contains(answer1_1)) ||
                    !(etxt1.getText().toString().contains(answer1_2))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("Kenana and other factories");
                yellow1 = true;

            }


            if (!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) &&
                    !(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))&&
                    !(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_3)))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                // answer2_2 is itself one of the accepted forms, so a filled field 2 passes its
                // test afterwards.
                etxt2.setText(answer2_2);
                yellow2 = true;

            }

            if (!(etxt3.getText().toString().contains(answer3_1)) ||
                    !(etxt3.getText().toString().contains(answer3_2)))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("white sugar and sugar syrups ");
                yellow3 = true;
            }




        }



    }




    /**
     * Once marked, a press opens Ex_2020_Qus_2. Otherwise it grades and cancels the timer so
     * onFinish cannot grade a second time.
     */
    public void next(View view) {

        if (btnnext.getText().toString().equals("التالي")) {
            Intent intent = new Intent(this, Ex_2020_Qus_2.class);
            startActivity(intent);

        } else {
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


    /**
     * Counts down from the current mTimeLeftInMillis in 1000 ms steps, so callers set that value
     * first; the deadline is recorded for state restore.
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
     * Integer division truncates: 61999 ms gives 61 s, which shows as "01:01".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);


        outstate.putLong("millisLeft", mTimeLeftInMillis);
        outstate.putBoolean("timerRunning", mTimerRunning);
        outstate.putLong("endTime", mEndTime);


        // The enabled flags are taken from the fields at save time; after calculate they are all
        // false.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        outstate.putBoolean("edit1", edit1);
        outstate.putBoolean("edit2", edit2);
        outstate.putBoolean("edit3", edit3);


        outstate.putBoolean("yellow1", yellow1);
        outstate.putBoolean("yellow2", yellow2);
        outstate.putBoolean("yellow3", yellow3);

        outstate.putBoolean("green1", green1);
        outstate.putBoolean("green2", green2);
        outstate.putBoolean("green3", green3);

        outstate.putBoolean("red1", red1);
        outstate.putBoolean("red2", red2);
        outstate.putBoolean("red3", red3);


        outstate.putString("mark", marks.getText().toString());
        // The button label is stored under the key "التالي"; onRestoreInstanceState reads it back
        // with the same key.
        outstate.putString("التالي", btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);

        mTimeLeftInMillis = inState.getLong("millisLeft");
        mTimerRunning = inState.getBoolean("timerRunning");

        yellow1 = inState.getBoolean("yellow1");
        yellow2 = inState.getBoolean("yellow2");
        yellow3 = inState.getBoolean("yellow3");


        green1 = inState.getBoolean("green1");
        green2 = inState.getBoolean("green2");
        green3 = inState.getBoolean("green3");


        red1 = inState.getBoolean("red1");
        red2 = inState.getBoolean("red2");
        red3 = inState.getBoolean("red3");


        // The repaint order settles each field: yellow is set only on a field calculate marked
        // red, so a wrong field filled by verify ends yellow, a wrong field not filled ends red,
        // and a right field ends green.
        if (yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);

        if (green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if (green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if (green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);

        if (red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);


        edit1 = inState.getBoolean("edit1");
        edit2 = inState.getBoolean("edit2");
        edit3 = inState.getBoolean("edit3");

        // These checks only disable; a flag that is true leaves the field in whatever state it
        // already has.
        if(!edit1){etxt1.setEnabled(false);}
        if(!edit2){etxt2.setEnabled(false);}
        if(!edit3){etxt3.setEnabled(false);}

        // The typed answers are not saved here; only the mark and the button label are restored
        // from the bundle.
        marks.setText(inState.getString("mark"));
        btnnext.setText(inState.getString("التالي"));
        updateCountDownText();


        // Resumes from the saved deadline minus the time spent recreating the activity, so the
        // countdown keeps its wall-clock end.
        if (mTimerRunning) {
            mEndTime = inState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();
        }


    }

    /**
     * Creates a new dialog showing the passage_2020 layout on each call, replacing the reference
     * that cancel closes.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2020);

        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so onTick and onFinish cannot update views or grade after the activity
        // is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
