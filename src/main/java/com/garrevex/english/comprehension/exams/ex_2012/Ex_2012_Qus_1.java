/*
 * Runs the timed short-answer part of the 2012 comprehension exam. Three question texts come from
 * static fields of Ex_2012_Start, the user types answers into three fields, and a nine-minute
 * countdown runs. Grading is triggered by the first tap on next or by the timer ending. It checks
 * each field for keywords, stores 2 or 0 per field under "2012_Q1" to "2012_Q3" in the
 * "CompreExams" preferences, shows the total out of 6 and locks the fields. After grading, verify
 * replaces failed answers with model answers on yellow, and a second tap on next opens
 * Ex_2012_Qus_2; timer, labels, enabled states and colour flags survive recreation through the
 * saved-instance Bundle.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2012_Qus_1 extends AppCompatActivity {

    /**
     * Keywords are filled in onCreate. calculate and verify test the answers against these same
     * fields, so the grade and the model-answer display stay consistent.
     */
    String answer1_1, answer1_2,answer1_3;
    String answer2_1, answer2_2,answer2_3;
    String answer3_1, answer3_2,answer3_3,answer3_4;
    View header;
    View tail;
    TextView ques_1_1,ques_2_1,ques_3_1,ques_1_2,ques_2_2,ques_3_2,ques_1,ques_2,ques_3;
    private TextView marks;
    private EditText etxt1,etxt2,etxt3;
    private TextView ch_header;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView mTextViewCountDown;
    /**
     * 540000 ms is nine minutes, first shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    public static Dialog diol;
    private boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    /**
     * calculate sets the green and red flags and verify sets the yellow ones;
     * onRestoreInstanceState combines them when it repaints the fields.
     */
    private boolean yellow3=false;
    /**
     * Copies of each field's enabled state, taken from the views at save time.
     */
    private boolean edit1,edit2,edit3;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    private boolean yellow1,yellow2;
    String q1;
    String q1_1;
    String q1_2;
    String q2;
    String q2_1;
    String q2_2;
    String q3;
    String q3_1;
    String q3_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_ques_last);
        ques_1=findViewById(R.id.ques_1);
        ques_2=findViewById(R.id.ques_2);
        ques_3=findViewById(R.id.ques_3);
        ques_1_1=findViewById(R.id.q1_1);
        ques_2_1=findViewById(R.id.q2_1);
        ques_3_1=findViewById(R.id.q3_1);
        ques_3_2=findViewById(R.id.q3_2);
        ques_2_2=findViewById(R.id.q2_2);
        ques_1_2=findViewById(R.id.q1_2);

        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        btnnext =findViewById(R.id.next);
        btnexe=findViewById(R.id.exams);
        btnverify=findViewById(R.id.verify);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the questions are shown.
        this.getWindow().setFlags(LayoutParams.FLAG_SECURE,
                LayoutParams.FLAG_SECURE);
        // Opens the soft keyboard on the first answer field, so typing can start at once.
        UIUtil.showKeyboard(Ex_2012_Qus_1.this, etxt1);
        etxt1.requestFocus();
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView) findViewById(R.id.marks);
        // The texts are whatever the static fields of Ex_2012_Start hold at the moment this
        // activity is created.
        q1 = Ex_2012_Start.SH_q1;
        q2= Ex_2012_Start.SH_q2;
        q3= Ex_2012_Start.SH_q3;
        q1_1= Ex_2012_Start.SH_q1_1;
        q2_1= Ex_2012_Start.SH_q2_1;
        q3_1=Ex_2012_Start.SH_q3_1;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);

        // Grading keywords. Matching is a substring test, case-sensitive except in field 2, so
        // "Thin" does not match "thin", but "thinner" does.
        answer1_1="thin";
        answer1_2="milk";
        answer1_3="";
        answer2_1="cotton";
        answer2_2="wheat";
        answer2_3="";
        answer3_1="insects";
        answer3_2="";
        answer3_3="";
        answer3_4="";
        // Fills the counter before the timer starts; onRestoreInstanceState repeats this with the
        // saved time.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading, and with mTimerRunning false a
        // recreation will not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });
        // Only a fresh start begins the countdown here; after recreation, onRestoreInstanceState
        // restarts it if it was running.
        if (savedInstanceState == null) {
            startTimer();
        }

    }
    /**
     * Each field's red test is the exact negation of its green test, so exactly one branch runs
     * per field and every key gets 2 or 0. apply() updates the in-memory preferences at once, so
     * the reads below see the new values. Example: "it grew thin, less milk", "Cotton and Wheat"
     * and "Insects" score 2, 2 and 0, shown as "4/6 درجة".
     */
    public void calculate() {
        SharedPreferences examoptions = getSharedPreferences("CompreExams",0);
        SharedPreferences.Editor editor = examoptions.edit();
        if((etxt1.getText().toString().contains(answer1_1)) && (etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q1",2);
            green1=true;
            editor.apply();
        }

        if((!etxt1.getText().toString().contains(answer1_1)) || (!etxt1.getText().toString().contains(answer1_2))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q1",0);
            editor.apply();
            red1=true;
        }
        if ((etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) && (etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q2",2);
            green2=true;
            editor.apply();
        }

        if ((!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1)) || (!etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2))){
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q2",0);
            editor.apply();
            red2=true;
        }


        if(etxt3.getText().toString().contains(answer3_1)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q3",2);
            green3=true;
            editor.apply();
        }
        if (!etxt3.getText().toString().contains(answer3_1)){
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q3",0);
            red3=true;
            editor.apply();
        }


        // The total is read back from the preferences, so it sums exactly the three values just
        // written.
        String x="2012_Q1",y="2012_Q2",z="2012_Q3";
        int n=examoptions.getInt(x,0);
        int m= examoptions.getInt(y,0);
        int l = examoptions.getInt(z,0);
        int points = n + m + l ;
        String ma="/6 درجة";
        marks.setText(Integer.toString(points)+ma);
        // Disabling the fields keeps the shown mark tied to the graded text, and these enabled
        // states are what onSaveInstanceState saves.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Does nothing until grading has happened, which it detects from the next label or the "Time
     * Over" counter text. It then overwrites each field that fails calculate's test with a model
     * answer and paints it yellow, while the stored score stays as calculate left it. Each model
     * answer passes its own test, so a second tap changes nothing.
     */
    public void verify(View v) {

        if((btnnext.getText().toString().equals("التالي"))||(mTextViewCountDown.getText().toString().equals("Time Over")))
        {


            if(!etxt1.getText().toString().contains(answer1_1) || !(etxt1.getText().toString().contains(answer1_2)))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("grow thin and did not produce much milk");
                yellow1=true;
            }
            if(!(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_1))  || !(etxt2.getText().toString().toLowerCase(Locale.ROOT).contains(answer2_2)))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("cotton and wheat");
                yellow2=true;
            }
            if(!(etxt3.getText().toString().contains(answer3_1)))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText("attacked by lots of hungry insects");
                yellow3=true;
            }

        }
    }

    /**
     * The label التالي is set only after grading, so the first tap grades and stops the timer and
     * the second tap opens Ex_2012_Qus_2.
     */
    public void next(View v) {
        if(btnnext.getText().toString().equals("التالي")){
            Intent n1=new Intent(this, Ex_2012_Qus_2.class);
            startActivity(n1);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    /**
     * Shows the reading passage so the user can look back at it during the question.
     */
    public void toexams(View view) {
        openDialog();
    }

    /**
     * Runs a countdown of whatever mTimeLeftInMillis holds and records its end time. When it
     * finishes, it shows "Time Over" (which also enables verify), grades and relabels next.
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
     * Integer division drops partial seconds: 61500 ms becomes 61 s, which is shown as 01:01.
     */
    private void updateCountDownText() {
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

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
        // Read from the views at save time, so these show whether calculate has already locked the
        // fields.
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


        // The mark text and the next label are saved, and the label under the key التالي tells a
        // recreated activity that grading already happened.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

    }

    /**
     * Repainting runs in sequence and the last setBackgroundColor call wins. A field with red and
     * yellow flags ends yellow, because the red-and-yellow block runs last; red alone gives red,
     * and green alone gives green.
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

        if (yellow1 && red1==false)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && red2==false)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(yellow3 && red3==false)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (green1)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }

        if(green3)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (red1 && yellow1==false)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && yellow2==false)
        {
            etxt2.setBackgroundColor(Color.RED);
        }

        if(red3 && yellow3==false) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red1 && yellow1==true)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2==true)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }

        if(red3 && yellow3==true) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");


        // Restoring only ever disables; a true flag leaves the field as the layout created it.
        if(edit1==false)
        {
            etxt1.setEnabled(false);
        }
        if(edit2==false)
        {
            etxt2.setEnabled(false);
        }
        if(edit3==false)
        {
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // Remaining time is recomputed from the saved end time. If 60000 ms were left at save and
        // recreation took 3000 ms, the new timer runs for 57000 ms and shows 00:57.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }
    /**
     * Cancelling before super.onDestroy stops a pending onFinish from calling calculate after the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the reading passage in a new dialog and keeps it in diol, so cancel(View) can close
     * it.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2012);
        diol.show();
    }

    /**
     * Closes the dialog kept by openDialog, so openDialog must have run first.
     */
    public void cancel(View view)
    {
        diol.cancel();
    }
}
