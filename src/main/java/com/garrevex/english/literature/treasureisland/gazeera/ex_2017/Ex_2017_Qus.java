/*
 * Shows three timed written-answer questions, grades each by substring matching into the
 * "GTreExams" preferences, and then leads on to Ex_2017_Mc_1. The prompts are read from static
 * fields of Ex_2017_Start. A six-minute timer starts on a fresh create, and its finish or the
 * first press of next runs calculate. calculate stores one point per answer under "2017_A1" to
 * "2017_A3", colours each field green or red, shows the total out of 3 and disables the fields.
 * After grading, verify replaces each failed answer with a model answer on yellow. The timer,
 * mark, label, enabled states and the yellow, green and red flags are saved in the bundle and
 * replayed on restore.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2017;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

public class Ex_2017_Qus extends AppCompatActivity {
    private TextView mTextViewCountDown, marks, ch_header;
    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_1_2, ques_2_2;
    /**
     * Set by verify for fields whose text it replaced with the model answer.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private Button  btnnext, btnexe, btnverify;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    public static Dialog diol;
    View tail, header;
    private boolean edit1, edit2, edit3;
    /**
     * The answer1_ to answer3_ strings hold fragments that grading looks for, plus the full model
     * answers that verify writes in.
     */
    String  q1_1, q1_2,q2_1, q2_2, q3_1, q3_2, q1, q2, q3, answer1_1, answer1_2, answer1_3, answer1_4, answer2_1, answer2_2, answer2_3, answer3_1, answer3_2, answer3_3;
    /**
     * 360000 ms is six minutes, first shown as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private EditText etxt1, etxt2, etxt3;
    /**
     * Record which grading colour each field got, for replay in onRestoreInstanceState.
     */
    private boolean green1, green2, green3 = false;
    private boolean red1, red2, red3 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);
        ques_2= findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1 =findViewById(R.id.q1_1);
        ques_2_1 = findViewById(R.id.q2_1);
        ques_3_1 = findViewById(R.id.q3_1);
        ques_3_2 = findViewById(R.id.q3_2);
        ques_2_2 =findViewById(R.id.q2_2);
        ques_1_2 = findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        btnverify = findViewById(R.id.verify);
        getWindow().setFlags( WindowManager.LayoutParams. FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        if (getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }

        // Opens the soft keyboard on the first answer field and focuses it.
        UIUtil.showKeyboard(Ex_2017_Qus.this, etxt1);
        etxt1.requestFocus();

        tail =findViewById(R.id.tail);


        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // The prompts come from static fields of Ex_2017_Start, which must already be filled
        // before this screen opens.
        q1 = Ex_2017_Start.ThCh_q1;
        q2 = Ex_2017_Start.ThCh_q2;
        q3 = Ex_2017_Start.ThCh_q3;

        q1_1 = Ex_2017_Start.ThCh_q1_1;
        q1_2 = Ex_2017_Start.ThCh_q1_2;

        q2_1 = Ex_2017_Start.ThCh_q2_1;
        q2_2 = Ex_2017_Start.ThCh_q2_2;

        q3_1 = Ex_2017_Start.ThCh_q3_1;
        q3_2 = Ex_2017_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);


        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Matching uses case-sensitive String.contains, and most fragments drop their first
        // letter, so "Middle" and "middle" both contain "iddle". answer1_4 is the full text that
        // verify writes.
        answer1_1= "iddle";
        answer1_2= "ighteen";
        answer1_3= "entury";
        answer1_4= "the middle of eighteenth century";

        // Question 2 passes on either fragment. answer2_3 is the model text, including its leading
        // space.
        answer2_1= "oney";
        answer2_2= "eather packet";
        answer2_3= " a bag of money and a leather packet.";

        // Question 3 needs both fragments. For example, "they robbed ships" contains "robb" and
        // "ships" and passes.
        answer3_1= "robb";
        answer3_2= "ships";
        answer3_3= "were robbing ships";



        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh create. After recreation, onRestoreInstanceState
        // decides whether to resume it.
        if (savedInstanceState == null) {
            startTimer();
        }

    }

    /**
     * Each question has a test and its exact negation, so exactly one branch runs per field: green
     * with 1 or red with 0. An empty field matches no fragment and scores 0.
     */
    public void calculate() {
        SharedPreferences sharedPreferences = getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        // question 1
        if (etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2) && etxt1.getText().toString().contains(answer1_3)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_A1", 1);
            green1 = true;
            editor.apply();
        }
        if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)&& etxt1.getText().toString().contains(answer1_3))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2017_A1", 0);
            red1 = true;
            editor.apply();
        }
        // question 2

        if (etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_A2", 1);
            editor.apply();
            green2 = true;
        }

        if (!(etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2017_A2", 0);
            editor.apply();
            red2 = true;
        }

        // question 3

        if (etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2017_A3", 1);
            green3 = true;
            editor.apply();
        }
        if (!(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2017_A3", 0);
            editor.apply();
            red3 = true;
        }

        // apply updates the in-memory preferences at once, so these reads see this round's values.
        // For example, passing questions 1 and 3 but not 2 gives 1+0+1, shown as "2/3 درجة".
        int sumSharedPref = (sharedPreferences.getInt("2017_A1", 0)) + (sharedPreferences.getInt("2017_A2", 0)) + (sharedPreferences.getInt("2017_A3", 0));
        marks.setText(Integer.toString(sumSharedPref) + "/3 درجة");

        // Locks the answers after grading, and onSaveInstanceState records this disabled state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);



    }

    /**
     * Acts only after grading, which it detects from the next-button label or the "Time Over"
     * countdown text. It reruns calculate's tests without touching the stored marks. Each replaced
     * model answer passes its own test, so a second call changes nothing more.
     */
    public void verify(View v) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {

            if (!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)&& etxt1.getText().toString().contains(answer1_3))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }

            if (!(etxt2.getText().toString().contains(answer2_1) || etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_3);
                yellow2 = true;
            }


            if (!(etxt3.getText().toString().contains(answer3_1) && etxt3.getText().toString().contains(answer3_2))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_3);
                yellow3 = true;
            }

        }

    }



    /**
     * A two-stage button told apart by its label text. The first press grades and stops the timer.
     * Once the label matches, a press opens Ex_2017_Mc_1.
     */
    public void next(View v) {
        if (btnnext.getText().toString().equals("التالي")) {
            Intent intHome = new Intent(this, Ex_2017_Mc_1.class);
            this.startActivity(intHome);
        }else{
        calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;
        }
    }


    /**
     * Opens the GTreExams screen without grading. This activity is not finished.
     */
    public void toexams(View v) {
        Intent intHome = new Intent(this, GTreExams.class);
        this.startActivity(intHome);

    }


    /**
     * Stores the deadline and starts a timer for mTimeLeftInMillis that ticks every 1000 ms. It
     * replaces the reference that next and onDestroy cancel.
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
     * Turns milliseconds into mm:ss. For example, 360000 ms gives 360 s, which is 6 minutes and 0
     * seconds, shown as 06:00.
     */
    private void updateCountDownText() {
        long millis = mTimeLeftInMillis;
        int milmin = (int) (millis / 1000);
        int min = milmin / 60;

        int seconds = milmin % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", min, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }


    /**
     * The mark and button label are saved as text, with the label under a key equal to the label
     * literal itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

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
        outState.putString("التالي", btnnext.getText().toString());



    }
    /**
     * Runs after onCreate, which skipped startTimer because the bundle was not null.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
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

        // The branches below give each field its final colour. Yellow without red, or red with
        // yellow, paints yellow, and red alone paints red. For example, with red2 and yellow2 set,
        // the red branch for field 2 is skipped and the last branch paints it yellow, as verify
        // showed it.
        if (yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 && !red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        if (green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }

        if (red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disables fields. Fields saved as enabled keep the state that onCreate gave them.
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
        // Resumes from the wall-clock deadline. If 300000 ms were left at save time and recreation
        // took 1000 ms, the timer restarts with 299000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }


    }

    /**
     * Cancels the timer so that onFinish, and with it calculate, cannot run after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
