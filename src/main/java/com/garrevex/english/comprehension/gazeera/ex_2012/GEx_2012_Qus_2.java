/*
 * Runs one timed step of a reading-comprehension exam: two free-text answers sit under question
 * texts copied from static fields of GEx_2012_Start, with a nine-minute countdown. Grading runs
 * when the next button is first pressed or when the countdown ends. calculate colours each field
 * green or red, writes 1 or 0 per question to the "GCompreExams" preferences and shows the total
 * out of 2. After grading the button's label changes, verify can write reference text into failed
 * fields, and a second press opens GEx_2012_TF_1. Colour flags, field enablement, the mark text,
 * the button label and the timer survive recreation through the saved-instance bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2012;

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

public class GEx_2012_Qus_2 extends AppCompatActivity{

    /**
     * A field passes grading when its text contains each of its first three fragments. answer1_4
     * and answer2_4 are the reference texts that verify writes into a field that failed.
     */
    String answer1_1,answer1_2,answer1_3,answer1_4,answer2_1,answer2_2,
            answer2_3,answer2_4,answer2_5,answer2_6,q1,q1_1,q1_2,q2,q2_1,q2_2,q3,q3_1,q3_2;
    TextView marks, ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2,ques_1,ques_2,ques_3;
    EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnverify,btnexe;
    View header,tail;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    public static Dialog diol;
    private TextView ch_header;

    /**
     * Wall-clock time at which the countdown reaches zero; after recreation the remaining time is
     * recomputed from it rather than from the saved remaining milliseconds.
     */
    private long mEndTime;
    /**
     * Starts at 9 * 60000 = 540,000 ms and is overwritten on every tick, so it always holds the
     * latest remaining time for display and saving.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 9*60000;

    /**
     * Per-field state, where index n means etxtn: yellow means reference text was written in,
     * green means graded correct, red means graded wrong, edit means the field was enabled when
     * state was saved.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    private boolean edit1, edit2, edit3;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ques_last);

        ques_1 = (TextView)findViewById(R.id.ques_1);
        ques_2 = (TextView)findViewById(R.id.ques_2);
        ques_3 = (TextView)findViewById(R.id.ques_3);
        ques_1_1 = (TextView)findViewById(R.id.q1_1);
        ques_2_1 = (TextView)findViewById(R.id.q2_1);
        ques_3_1 = (TextView)findViewById(R.id.q3_1);
        ques_3_2 = (TextView)findViewById(R.id.q3_2);
        ques_2_2 = (TextView)findViewById(R.id.q2_2);
        ques_1_2 = (TextView)findViewById(R.id.q1_2);

        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);


        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button)findViewById(R.id.exe);
        btnverify = (Button)findViewById(R.id.verify);

        // Only two answers are used here, so the third field stays disabled and hidden; its flags
        // are still saved and restored with the others.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(GEx_2012_Qus_2.this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        q1 = GEx_2012_Start.SH_q4;
        q2 = GEx_2012_Start.SH_q5;
        q1_1 = GEx_2012_Start.SH_q4_1;
        q2_1 = GEx_2012_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        answer1_1 = "";
        answer1_2 = "";
        answer1_3 = "";
        answer1_4 = ".";
        answer2_1 = "";
        answer2_2 = "";
        answer2_3 = "";
        answer2_4 = "";

        // Shows "09:00" immediately instead of waiting for the first tick.
        updateCountDownText();


        // Tapping the countdown stops it without grading; because mTimerRunning becomes false, a
        // later recreation does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation onRestoreInstanceState decides whether to restart the timer, so starting
        // here too would reset it to the full nine minutes.
        if(savedInstanceState == null){
            startTimer();
        }

    }

    /**
     * Grades both fields, stores 1 or 0 per question, shows the total and locks the fields against
     * further editing. For each field exactly one of the paired checks matches, so it gets one
     * colour and one stored value.
     */
    public void calculate()
    {
        SharedPreferences prefs = getSharedPreferences("GCompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)
                && etxt1.getText().toString().contains(answer1_3))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q4", 1);
            green1 = true;
            // apply() updates the in-memory preferences at once, so the getInt calls below see the
            // values just written even before they reach disk.
            editor.apply();

        }
        if(!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)
                && etxt1.getText().toString().contains(answer1_3)))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q4", 0);
            editor.apply();

            red1 = true;
        }
        if(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)
                && etxt2.getText().toString().contains(answer2_3))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_Q5", 1);
            editor.apply();

            green2 = true;
        }

        if(!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)
                && etxt2.getText().toString().contains(answer2_3)))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2012_Q5", 0);
            editor.apply();

            red2 = true;
        }

        // Example: first field correct and second wrong gives 1 + 0 = 1, displayed as "1/2"
        // followed by a unit word.
        int q1_number = prefs.getInt("2012_Q4", 0);
        int q2_number = prefs.getInt("2012_Q5", 0);
        int allnumbers = q1_number + q2_number;

        String allnumbersStr = Integer.toString(allnumbers);

        marks.setText(allnumbersStr+ "/"+ 2 + " درجة");

        // Disabled fields are recorded as edit flags on save, which keeps them locked after
        // recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }


    /**
     * Has an effect only once the next button shows its post-grading label or the countdown reads
     * "Time Over". It replaces the text of each field that fails the fragment check and marks it
     * yellow. The stored marks are not changed, because calculate is not rerun.
     */
    public void verify(View view)
    {
        if(btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            if(!(etxt1.getText().toString().contains(answer1_1) && etxt1.getText().toString().contains(answer1_2)
                    && etxt1.getText().toString().contains(answer1_3)))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);

                yellow1 = true;
            }

            if(!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2)
                    && etxt2.getText().toString().contains(answer2_3)))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);

                yellow2 = true;
            }



        }
    }

    /**
     * The button label acts as the state: before grading a press grades and stops the timer, and
     * after grading a press opens the next exam screen.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي")){
            Intent t = new Intent(GEx_2012_Qus_2.this,GEx_2012_TF_1.class);
            startActivity(t);
        }else{
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view)
    {
        openDialog();
    }

    /**
     * Counts down from whatever time remains, so the same method serves both the first start and a
     * resume after recreation; it ticks every 1000 ms.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // Running out of time grades the answers and relabels the button, so the next
                // press navigates instead of grading again.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Example: 65,400 ms gives 65 s, so 1 minute and 5 seconds, shown as "01:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        // Enablement is read from the views at save time because calculate changes it directly,
        // without a separate field.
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

        // The button label is stored under a key that equals the post-grading label text.
        outState.putString("التالي", btnnext.getText().toString());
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

        // The four colour passes run in order, and a later pass overrides an earlier one. Example:
        // red1 and yellow1 both true skips the first and third passes and ends yellow; green1
        // alone ends green.
        if(yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);

        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);

        if(red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Only disabling is replayed; a field enabled at save time keeps the new view's default
        // state.
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);



        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));



        // When the timer was stopped, this shows the saved remaining time and the countdown stays
        // frozen.
        updateCountDownText();

        // Example: an end time 30,000 ms after now resumes the countdown with 30 seconds left.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }
    /**
     * The dialog is held in a static field so cancel can close it, which means cancel relies on
     * openDialog having run first.
     */
    public void openDialog(){
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2012);
        diol.show();
    }

    public void cancel(View view)
    {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks and the time-out grading from touching views of a
        // destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
