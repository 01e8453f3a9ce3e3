/*
 * Runs a timed three-question fill-in quiz. It shows question texts taken from static fields of
 * Ch_1_Start and starts a six-minute countdown. The three answer boxes are graded
 * case-insensitively on the first press of the next button or when the timer finishes. Grading
 * stores 2 or 0 per question in the "ThingsCh" preferences and shows the summed score out of 6,
 * and it switches the next button's label so that a second press opens Ch_1_Qus_2. Highlight
 * flags, enabled state, score text, button label and timer state are saved and restored when the
 * activity is recreated.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_1;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.ThingsFallApart;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_1_Qus_1 extends AppCompatActivity {

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_1_2, ques_2_1, ques_2_2, ques_3_1, ques_3_2;
    View header;
    View tail;
    private TextView ch_header;
    /**
     * Highlight flags record the color each answer box received, so onRestoreInstanceState can
     * repaint it; every flag here starts false, whether set explicitly or by field default.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Filled from each box's enabled state only at save time and read back on restore.
     */
    private boolean edit1, edit2, edit3;

    private EditText etxt1, etxt2,etxt3;
    private TextView mTextViewCountDown, marks;
    private Button btnnext, btnverify, btnexe;
    public static Dialog diol;

    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock moment the countdown reaches zero; it is saved so the remaining time can be
     * recomputed after recreation.
     */
    private long mEndTime;

    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2,answer1_1,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;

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
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = (Button) findViewById(R.id.next) ;
        btnexe = (Button) findViewById(R.id.exe) ;
        btnverify = (Button) findViewById(R.id.verify) ;


        // Block screenshots and screen recording of the questions
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        // The chapter header text and colored header bar are set up only outside landscape; in
        // landscape ch_header and header stay null.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_1);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch1);

        }
        // Opens the soft keyboard on the first answer box so typing can start at once.
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();


        tail = findViewById(R.id.tail);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The question texts are read from static fields of Ch_1_Start, so that activity must have
        // filled them before this screen opens.
        q1 = Ch_1_Start.ThCh_q1;
        q2 = Ch_1_Start.ThCh_q2;
        q3 = Ch_1_Start.ThCh_q3;
        q1_1 = Ch_1_Start.ThCh_q1_1;
        q1_2 = Ch_1_Start.ThCh_q1_2;
        q2_1 = Ch_1_Start.ThCh_q2_1;
        q2_2 = Ch_1_Start.ThCh_q2_2;
        q3_1 = Ch_1_Start.ThCh_q3_1;
        q3_2 = Ch_1_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);

        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Question 1 accepts two spellings and question 3 accepts the word or the digit; all
        // comparisons ignore case.
        answer1_1 = "Iguedo";
        answer1_2 = "Iquedo";
        answer1_3 = "";
        answer2_1 = "Umuofia";
        answer2_2 = "";
        answer2_3 = "";
        answer3_1 = "nine";
        answer3_2 = "9";
        answer3_3 = "";
        answer3_4 = "";


        // Shows 06:00 before the first tick arrives.
        updateCountDownText();

        // Tapping the countdown only stops the timer; nothing is graded, so the answers stay
        // editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Starts the timer only on a fresh launch; after recreation, onRestoreInstanceState
        // restarts it from the saved end time if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * Paints each box green or red, stores 2 or 0 under Ch1_Q1 to Ch1_Q3, then sums the stored
     * values; with Q1 and Q3 right, the score is 2+0+2 = 4, shown as "4/6" plus a fixed suffix.
     */
    public void calculate() {
        SharedPreferences pref = getSharedPreferences("ThingsCh", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();


        // Each question uses a test and its exact negation, so exactly one branch runs per box and
        // sets either the green or the red flag.
        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) ||
                etxt1.getText().toString().equalsIgnoreCase(answer1_2)){ etxt1.setBackgroundColor(Color.GREEN); editor.putInt("Ch1_Q1", 2); green1=true; editor.apply(); }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) &&
                !etxt1.getText().toString().equalsIgnoreCase(answer1_2)){ etxt1.setBackgroundColor(Color.RED); editor.putInt("Ch1_Q1", 0); editor.apply(); red1=true; }

        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1))  { etxt2.setBackgroundColor(Color.GREEN); editor.putInt("Ch1_Q2", 2); editor.apply(); green2=true; }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1)) { etxt2.setBackgroundColor(Color.RED); editor.putInt("Ch1_Q2", 0); editor.apply(); red2=true; }

        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1) ||
                etxt3.getText().toString().equalsIgnoreCase(answer3_2))   { etxt3.setBackgroundColor(Color.GREEN); editor.putInt("Ch1_Q3", 2); green3=true; editor.apply(); }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) &&
                !etxt3.getText().toString().equalsIgnoreCase(answer3_2))  { etxt3.setBackgroundColor(Color.RED); editor.putInt("Ch1_Q3", 0);          red3=true; editor.apply(); }

        // The sum is read back right after apply(), which updates the in-memory preference values
        // at once, so the new scores are seen.
        int sum = pref.getInt("Ch1_Q1", 0) + pref.getInt("Ch1_Q2", 0) + pref.getInt("Ch1_Q3", 0);
        marks.setText(Integer.toString(sum) + "/6" +" "+ "درجة");

        // Locks all answers after grading; this disabled state is what onSaveInstanceState
        // captures.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);

    }

    /**
     * Acts only once grading has happened, detected by the switched label or the "Time Over" text.
     * Each box not holding an accepted answer gets the first accepted answer and turns yellow.
     * Stored scores are not changed.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) &&
                    !etxt1.getText().toString().equalsIgnoreCase(answer1_2))  {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_1);
                yellow1=true;
        } if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1))
                { etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_1);
                yellow2=true;
                } if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1) &&
                !etxt3.getText().toString().equalsIgnoreCase(answer3_2))   {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(answer3_1);
                yellow3=true;
        } } }


    /**
     * The first press grades, switches the label and stops the timer. Once the label has switched,
     * a press opens the next question screen.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {
        startActivity(new Intent(this, Ch_1_Qus_2.class)); }
        else { calculate();
        btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning=false;} }

    /**
     * Opens the full or the demo exercise screen depending on whether the static reg_TFA equals
     * "GoToMain".
     */
    public void toexams(View view) {
        if(ThingsFallApart.reg_TFA.equals("GoToMain")){ startActivity(new Intent(this, ThingExe.class)); }
        else{ startActivity(new Intent(this, ThingExe_Demo.class)); }
    }

    /**
     * Derives the end time from the current remaining time and ticks once a second. It is used
     * both for a fresh start and, with a recomputed remaining time, for a restore.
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
                btnnext.setText("التالي"); }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted); }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // The enabled state is read live from the boxes, so it reflects whether calculate has run.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);

        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);

        // The score text and button label are saved so the two-press next flow resumes correctly;
        // the label's key is the label text itself.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }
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

        // Repaint order matters. Yellow-only goes first, green overrides it, then red-only is
        // applied. Last, red plus yellow gives yellow, because a wrong answer revealed by verify
        // has both red and yellow flags set.
        if (yellow1 && !red1) etxt1.setBackgroundColor(Color.YELLOW);
        if (yellow2 && !red2) etxt2.setBackgroundColor(Color.YELLOW);
        if (yellow3 && !red3) etxt3.setBackgroundColor(Color.YELLOW);
        
        if (green1) etxt1.setBackgroundColor(Color.GREEN);
        if (green2) etxt2.setBackgroundColor(Color.GREEN);
        if (green3) etxt3.setBackgroundColor(Color.GREEN);

        if (red1 && !yellow1) etxt1.setBackgroundColor(Color.RED);
        if (red2 && !yellow2) etxt2.setBackgroundColor(Color.RED);
        if (red3 && !yellow3) etxt3.setBackgroundColor(Color.RED);

        if (red1 && yellow1) etxt1.setBackgroundColor(Color.YELLOW);
        if (red2 && yellow2) etxt2.setBackgroundColor(Color.YELLOW);
        if (red3 && yellow3) etxt3.setBackgroundColor(Color.YELLOW);


        // Boxes are only ever disabled here; a box saved as enabled is left as the layout created
        // it.
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        // Shows the restored remaining time; if the timer was not running, the display stays
        // frozen at that value.
        updateCountDownText();

        // Recomputing from the saved end time counts the time that passed during recreation. For
        // example, an end time 30 s ahead of now leaves 30000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from touching the views of the destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
