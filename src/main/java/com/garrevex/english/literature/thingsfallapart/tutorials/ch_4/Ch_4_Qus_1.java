/*
 * Shows three chapter 4 fill-in-the-blank questions, whose texts come from static fields of
 * Ch_4_Start, with three length-limited input fields and a six-minute countdown. Pressing next, or
 * the timer running out, calls calculate. calculate compares each entry without regard to case
 * against fixed answers, stores 2 or 0 per question in the "ThingsCh" preferences, colours the
 * fields, shows the sum out of 6 and locks the fields; a further press opens Ch_4_Qus_2. After
 * grading, verify replaces each wrong entry with the expected answer on a yellow background.
 * Timer, texts, enabled states and colour flags go through the instance-state Bundle so the graded
 * look survives recreation.
 */
package com.garrevex.english.literature.thingsfallapart.tutorials.ch_4;

import android.app.Dialog;
import android.content.Context;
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
import com.garrevex.english.literature.thingsfallapart.tutorials.ThingExe;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ch_4_Qus_1 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3;
    TextView ques_1_1,ques_2_1,ques_3_1,ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;
    private EditText etxt1,etxt2,etxt3;

    private TextView mTextViewCountDown,marks;
    private boolean edit1,edit2,edit3,green1,green2,green3,red1,red2,red3,yellow1,yellow2,yellow3;
    String q1,q2,q3,q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    private Button btnnext,btnexe;
    private TextView ch_header;
    View header;
    View tail;

    public static Dialog diol;
    private CountDownTimer mCountDownTimer;
    /**
     * 360000 ms is six minutes, which updateCountDownText shows as 06:00.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    private Button btnverify;
    /**
     * calculate and verify compare only against answer1_1, answer2_1, answer3_1 and answer3_2.
     */
    String answer1_1 ,answer1_2,answer1_3,answer2_1,answer2_2,answer2_3,answer3_1,answer3_2,answer3_3,answer3_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);
        ques_1_1= findViewById(R.id.q1_1);
        ques_2_1= findViewById(R.id.q2_1);
        ques_3_1= findViewById(R.id.q3_1);
        ques_3_2= findViewById(R.id.q3_2);
        ques_2_2= findViewById(R.id.q2_2);
        ques_1_2= findViewById(R.id.q1_2);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
btnverify = findViewById(R.id.verify);
        // Entries are capped at 8 characters. Every compared answer fits, the longest being the 8
        // letters of answer3_2.
        etxt1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        etxt3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});


        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up outside landscape, so in landscape ch_header and
        // header stay null.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
            ch_header = findViewById(R.id.ch_header);
            ch_header.setText(R.string.Chap_4);
            header =  findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch4);
        }
        // Opens the soft keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // These static fields on Ch_4_Start must already be set before this activity is created,
        // because the texts are read once here.
        q1 = Ch_4_Start.ThCh_q1;
        q2 = Ch_4_Start.ThCh_q2;
        q3 = Ch_4_Start.ThCh_q3;
        q1_1 = Ch_4_Start.ThCh_q1_1;
        q1_2 = Ch_4_Start.ThCh_q1_2;
        q2_1 = Ch_4_Start.ThCh_q2_1;
        q2_2 = Ch_4_Start.ThCh_q2_2;
        q3_1 = Ch_4_Start.ThCh_q3_1;
        q3_2 = Ch_4_Start.ThCh_q3_2;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

         // Question 3 accepts either of two words, and verify fills in the first one when neither
         // was typed.
         answer1_1 = "Okonkwo";
         answer1_2 = "";
         answer1_3 = "";
         answer2_1 = "Ojiugo";
         answer2_2 = "";
         answer2_3 = "";
         answer3_1 = "killed";
         answer3_2 = "murdered";
         answer3_3 = "";
         answer3_4 = "";

        updateCountDownText();

        // Tapping the counter stops the timer without grading, and the false flag keeps a later
        // restore from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // Only a fresh launch starts the timer, because after recreation onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null){
            startTimer();}


    }

    /**
     * Each field has a pair of opposite tests, so exactly one of green or red is painted and one
     * of 2 or 0 stored per question. Matching is exact apart from case, so an extra space makes an
     * entry wrong. Example: okonkwo, Ojugo and MURDERED give 2 + 0 + 2 = 4, shown as 4/6.
     */
    public void calculate() {
        SharedPreferences mypreference = getSharedPreferences("ThingsCh", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mypreference.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1) ) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_Q1", 2);
            green1 = true;
            editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1) ) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Q1", 0);
            editor.apply();
            red1 = true;
        }
        if (etxt2.getText().toString().equalsIgnoreCase(answer2_1)  ) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_Q2", 2);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equalsIgnoreCase(answer2_1) ) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Q2", 0);
            editor.apply();
            red2 = true;
        }
        if (etxt3.getText().toString().equalsIgnoreCase(answer3_1)||etxt3.getText().toString().equalsIgnoreCase(answer3_2) ) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch4_Q3", 2);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Ch4_Q3", 0);
            red3 = true;
            editor.apply();
        }


        // apply updates the in-memory preferences at once, so these reads see the values just put,
        // and a missing key counts as 0.
        int total = (mypreference.getInt("Ch4_Q1",0)
                +mypreference.getInt("Ch4_Q2",0)
                +mypreference.getInt("Ch4_Q3",0));

        String points= Integer.toString(total);

        marks.setText( points +"/6 درجة");
        // Disabling freezes the entries, and onSaveInstanceState reads isEnabled to carry this
        // through recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }
    /**
     * Acts only after grading, detected either by the button's advance label or by the counter
     * showing Time Over; before that a press does nothing. Because the replaced text then matches,
     * a second press changes nothing.
     */
    public void verify(View v) {

        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);

            // red1 stays set alongside yellow1, and onRestoreInstanceState uses that pair to
            // choose yellow.
            etxt1.setText("Okonkwo");
            yellow1 = true;}
            if ( !etxt2.getText().toString().equalsIgnoreCase(answer2_1)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("Ojiugo");
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equalsIgnoreCase(answer3_1)&&!etxt3.getText().toString().equalsIgnoreCase(answer3_2)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("killed");
                yellow3 = true;
            }
        }

    }


    /**
     * The button label works as the state. Before grading, a press grades and relabels the button;
     * once the text equals this label, a press opens Ch_4_Qus_2. Cancelling the timer keeps
     * onFinish from grading a second time.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent in = new Intent(this, Ch_4_Qus_2.class);
            startActivity(in);
        }else {
        calculate();
            btnnext.setText("التالي");

            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent in = new Intent(this, ThingExe.class);
        startActivity(in);
    }
    /**
     * The deadline is recorded before starting so a restore can work out the remaining time from
     * the clock, and the timer ticks every 1000 ms.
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
                // The Time Over text also lets verify run after expiry, even before the label
                // changes below.
                mTextViewCountDown.setText("Time Over");

                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 360000 ms is 360 s, which gives 6 minutes 0 seconds, shown as 06:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match those read in onRestoreInstanceState, and the button label is
        // stored under a key equal to the label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Enabled states are read from the views only at save time, while the typed text itself
        // comes back through the EditText views' own saved state.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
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

        // Colours are applied in the order yellow, green, red, then yellow again, and the last
        // matching rule wins. A wrong entry that verify filled ends yellow, a wrong one it did not
        // fill ends red, and a right one ends green.
        if (yellow1&&!red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2&&!red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3&&!red3) {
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

        if (red1&&!yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2&&!yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3&&!yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }

        if (red1&&yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2&&yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3&&yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Only disabling is applied, because recreated fields start out enabled from the layout.
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }

        // Restoring the label keeps next in advance mode and lets verify still act after rotation.
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        // The remainder is recomputed from the saved deadline, so 30000 ms spent in recreation
        // removes 30000 ms from the remaining time. If the deadline has passed, the value is zero
        // or negative and CountDownTimer.start calls onFinish straight away.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            startTimer();


        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callbacks from running calculate against the views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
