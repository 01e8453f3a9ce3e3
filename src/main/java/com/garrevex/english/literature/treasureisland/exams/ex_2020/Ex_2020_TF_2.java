/*
 * Runs the second and last timed true/false page of the same exam, with questions from
 * Ex_2020_Start.ThTF03 and ThTF04, each answered by the pair rbtn1/rbtn2 or rbtn5/rbtn6. A
 * five-minute CountDownTimer runs while the page is open. Grading happens on the first press of
 * the next button or when time runs out. It writes Ex_2020_TF_3 and Ex_2020_TF_4 into the
 * "TreaExams" preferences, colours the chosen answers and locks every button. The relabelled
 * button then opens Ex_2020_Report. Clock, label, mark text and per-button enabled and colour
 * flags survive recreation through the instance-state bundle.
 */
package com.garrevex.english.literature.treasureisland.exams.ex_2020;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.exams.TreaExams;
import com.garrevex.english.literature.treasureisland.exams.TreaExams_Demo;

import java.util.Locale;

public class Ex_2020_TF_2 extends AppCompatActivity {
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext;
    String q1,q2,q3;
    private Button btnexe;
    private TextView ch_header;
    private TextView marks;

    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView mTextViewCountDown;
    /**
     * Remaining ms, from 300000 (05:00) down; kept current by onTick so it can be saved.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private static final long START_TIME_IN_MILLIS = 300000;
    /**
     * Absolute time the countdown ends, saved so the restored clock accounts for time lost while
     * the activity was rebuilt.
     */
    private long mEndTime;
    View header;
    public static Dialog diol3;
    /**
     * Enabled and colour flags for the six buttons, set by calculate and onSaveInstanceState and
     * replayed in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5,red6 = false;
    @SuppressLint({"WrongConstant", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);
        btnnext=findViewById(R.id.next);

        // Each question has two answers here, so the middle pair is disabled, hidden and emptied
        // while still holding its layout space.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");


        btnexe=findViewById(R.id.exe);

        // Outside landscape (Configuration.ORIENTATION_LANDSCAPE is 2) the header gets the exam
        // title, its colour and white text (-1).
        if (getResources().getConfiguration().orientation != 2) {
            ch_header =  findViewById(R.id.ch_header);
            ch_header.setText(R.string.exam_title_Treas_2020);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2020);
            ch_header.setTextColor(-1);
        }

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=findViewById(R.id.marks);

        // The questions fill ques_1 and ques_3; ques_2 is not set.
        q1 = Ex_2020_Start.ThTF03;
        q2 = Ex_2020_Start.ThTF04;

        ques_1.setText(q1);
        ques_3.setText(q2);

        // Timer

        updateCountDownText();

        // Tapping the clock stops the countdown without grading; grading is then left to next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer here; after recreation onRestoreInstanceState
        // starts it from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
// End Timer

}
    public void calculate() {
        // marks here is the preferences object and hides the TextView field, reached below through
        // this.marks.
        SharedPreferences marks = getSharedPreferences("TreaExams",0);
        SharedPreferences.Editor editor = marks.edit();

        // Zeroing and applying both keys first means an unanswered question counts 0 rather than
        // an earlier attempt's value.
        editor.putInt("Ex_2020_TF_3", 0);
        editor.putInt("Ex_2020_TF_4", 0);

        editor.apply();

            // rbtn1 and rbtn5 are the scoring answers (2 marks each, green); rbtn2 and rbtn6 give
            // 0 and turn red. Only the checked button of each pair is coloured.
            if (rbtn1.isChecked()){
                editor.putInt("Ex_2020_TF_3", 2);
                rbtn1.setBackgroundColor(Color.GREEN);
                green1=true;
                editor.apply();
            }
            if (rbtn2.isChecked()){
                rbtn2.setBackgroundColor(Color.RED);
                editor.putInt("Ex_2020_TF_3", 0);
                red2=true;
                editor.apply();
        }
            if (rbtn5.isChecked()){
                rbtn5.setBackgroundColor(Color.GREEN);
                editor.putInt("Ex_2020_TF_4", 2);
                editor.apply();
                green5=true;
        }
            if (rbtn6.isChecked()){
                rbtn6.setBackgroundColor(Color.RED);
                editor.putInt("Ex_2020_TF_4", 0);
                editor.apply();
                red6=true;
        }

        // apply() has already updated memory, so these reads see the new marks; e.g. rbtn1 and
        // rbtn6 checked gives 2 + 0 = 2, and at most 4.
        int total = (marks.getInt("Ex_2020_TF_3", 0) + marks.getInt("Ex_2020_TF_4", 0));

        this.marks.setText(Integer.toString(total) + "  درجة");

        // Every button is locked after grading; these enabled states are what onSaveInstanceState
        // later snapshots.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    public void next (View view) {
        // The label carries the page state: before grading a press grades, stops the timer and
        // relabels; afterwards it opens the report. A time-out sets the same label, so the first
        // press then navigates.
        if("التالي".equals(btnnext.getText().toString())){
        startActivity(new Intent(Ex_2020_TF_2.this , Ex_2020_Report.class));}
        else{
            calculate();
            btnnext.setText("التالي");
            // Cancelling keeps onFinish from grading again after a manual grade.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    public void toexams(View view) {
        // reg_TI selects the exit target: TreaExams for "GoToMain", otherwise TreaExams_Demo.
        if (TreasureIsland.reg_TI.equals("GoToMain")) {
            startActivity(new Intent(Ex_2020_TF_2.this, TreaExams.class));
        } else {
            startActivity(new Intent(Ex_2020_TF_2.this, TreaExams_Demo.class));
        }
    }

    //Timer Methods
    private void startTimer() {
        // The end time comes from the current remaining time, so a restart continues from where
        // the clock stood.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Runs about each second, storing the remaining time and redrawing the clock.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // When time is up the current answers are graded and the label changed so the next
                // press opens the report.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    private void updateCountDownText() {
        // Whole seconds become minutes and seconds, e.g. 59000 ms is 59 s, shown as 00:59; 300000
        // ms shows 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    //End Timer Methods

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The label is saved under the key "التالي" and read back with the same key.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are taken from the views at save time, the only place the edit fields are
        // filled.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);


        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);


        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Called after onCreate, when the views exist and no timer has started because the bundle
        // was non-null.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // The saved time is shown first; if the timer was running, the remaining time is then
        // recomputed from the end time (end 500,000, now 470,000 leaves 30,000 ms, 00:30) and the
        // timer is restarted.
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
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Restoring only disables, so buttons left enabled keep their onCreate state and rbtn3 and
        // rbtn4 stay disabled.
        if(!edit1)rbtn1.setEnabled(false);
        if(!edit2)rbtn2.setEnabled(false);
        if(!edit3)rbtn3.setEnabled(false);
        if(!edit4)rbtn4.setEnabled(false);
        if(!edit5)rbtn5.setEnabled(false);
        if(!edit6)rbtn6.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Red is applied after green, so red wins if both flags were set.
        if(green1)rbtn1.setBackgroundColor(Color.GREEN);
        if(green2)rbtn2.setBackgroundColor(Color.GREEN);
        if(green3)rbtn3.setBackgroundColor(Color.GREEN);
        if(green4)rbtn4.setBackgroundColor(Color.GREEN);
        if(green5)rbtn5.setBackgroundColor(Color.GREEN);
        if(green6)rbtn6.setBackgroundColor(Color.GREEN);

        if(red1)rbtn1.setBackgroundColor(Color.RED);
        if(red2)rbtn2.setBackgroundColor(Color.RED);
        if(red3)rbtn3.setBackgroundColor(Color.RED);
        if(red4)rbtn4.setBackgroundColor(Color.RED);
        if(red5)rbtn5.setBackgroundColor(Color.RED);
        if(red6)rbtn6.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this instance after it is destroyed,
        // for example on rotation, where the new instance starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
