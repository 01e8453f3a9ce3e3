/*
 * Shows the second timed true/false screen of the 2019 exam, with two more questions, and stores
 * their 0/1 results under Ex_2019_TF_3 and Ex_2019_TF_4 in the shared GTreExams preferences.
 * onCreate reads the question text from GEx_2019_Start and starts a five-minute countdown. Grading
 * happens in calculate, reached from the next button or the timer's end; it colours the chosen
 * answers, shows this screen's score and locks the buttons. After grading the next button's text
 * becomes the next label, and a later press opens Ex_2019_Report. Instance-state save and restore
 * keep the timer, score, locks and colours across recreation.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2019;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.TreasureIsland;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams_Demo;

import java.util.Locale;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.graphics.Color.GREEN;
import static android.graphics.Color.RED;

public class Ex_2019_TF_2 extends AppCompatActivity {
    TextView ques_1, ques_2, ques_3;
    String q1, q2,q3;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4,rbtn5,rbtn6;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    /**
     * Milliseconds left on the countdown. It is refreshed on each tick so it can be displayed and
     * written to the bundle.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock finish time of the countdown, used on restore to account for time spent during
     * recreation.
     */
    private long mEndTime;
    public static Dialog diol3;
    private TextView mTextViewCountDown;
    private TextView marks;
    private boolean red6 = false;
    /**
     * The edit flags snapshot each button's enabled state when saving, and the colour flags mark
     * buttons that grading painted. Both are read back only in onRestoreInstanceState.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    private boolean green1,green2,green3,green4,green5,green6;
    private boolean red1,red2,red3,red4,red5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext=(Button)findViewById(R.id.next);
        // Only rbtn1/rbtn2 and rbtn5/rbtn6 form answer pairs here. rbtn3 and rbtn4 are switched
        // off, hidden and cleared, and grading ignores them.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");
        btnexe=(Button)findViewById(R.id.exe);

        // In landscape the header views are not looked up, so ch_header and header remain null
        // there.
        if(getResources().getConfiguration().orientation != ORIENTATION_LANDSCAPE){
            ch_header=(TextView)findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2019);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2019);
            ch_header.setTextColor(0xFFFFFFFF);

        }

        mTextViewCountDown=(TextView) findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);

        q1 = GEx_2019_Start.ThTF03;
        q2 = GEx_2019_Start.ThTF04;
        // The second question is placed in ques_3, leaving ques_2 untouched.
        ques_1.setText(q1);
        ques_3.setText(q2);
        updateCountDownText();
        // A tap on the countdown halts the timer without grading, so the display stops and only
        // the next button can grade.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // A recreated activity gets its timer back from onRestoreInstanceState. Starting another
        // here would leave two running.
        if(savedInstanceState==null) {
            startTimer();
        }


    }
    /**
     * rbtn1 scores the first question and rbtn6 the second. Both keys are zeroed first, so a
     * question left blank counts 0, and each checked button then sets its key. For example, with
     * rbtn2 and rbtn6 checked, TF_3 = 0, TF_4 = 1 and the shown total is 1.
     */
    public void calculate(){
        SharedPreferences gexprefs= getSharedPreferences("GTreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = gexprefs.edit();
        editor.putInt("Ex_2019_TF_3",0);
        editor.putInt("Ex_2019_TF_4",0);
        editor.apply();
        if (rbtn1.isChecked()) {
            editor.putInt("Ex_2019_TF_3",1);
            rbtn1.setBackgroundColor(GREEN);
            green1 = true;
            editor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(RED);
            editor.putInt("Ex_2019_TF_3",0);
            red2 = true;
            editor.apply();
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(RED);
            editor.putInt("Ex_2019_TF_4",0);
            editor.apply();
            red5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(GREEN);
            editor.putInt("Ex_2019_TF_4",1);
            editor.apply();
            green6 = true;
        }
        // The reads see the values just put, because apply updates the in-memory preferences
        // immediately and writes to disk later.
        int total = (gexprefs.getInt("Ex_2019_TF_3",0))+(gexprefs.getInt("Ex_2019_TF_4",0));
        // The hint toast shows only if the second question has an answer.
        if (rbtn5.isChecked() || rbtn6.isChecked()) {
            Toast.makeText(this,"The pirate's prisoner was Jim Hawkins",Toast.LENGTH_LONG).show();

        }

        marks.setText(Integer.toString(total) + "  "+"درجة");
        // Disabling all six buttons freezes the answers once graded. The edit flags carry this
        // over rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
    }

    /**
     * If the button already reads next, this opens the report screen. Otherwise it grades, sets
     * that label and stops the timer. The string compared here must equal the label set in this
     * method and in onFinish.
     */
    public void next(View view) {
        if( "التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Ex_2019_Report.class));
        }else {
            calculate();
            btnnext.setText("التالي");
            // Without this cancel the timer would later call calculate again from onFinish.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    /**
     * Opens the full exam list when TreasureIsland.reg_TI equals "GoToMain" and the demo list
     * otherwise. reg_TI must not be null, since equals is called on it.
     */
    public void toexams(View view){
        if (TreasureIsland.reg_TI.equals("GoToMain")){
            startActivity(new Intent(this, GTreExams.class));
        }else {
            startActivity(new Intent(this, GTreExams_Demo.class));
        }
    }
    /**
     * Stores the end time before the timer starts, so any save has it, then ticks once per second
     * from mTimeLeftInMillis.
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

            // When time runs out, grades the current choices and relabels the button so the next
            // press leads on.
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
     * Integer division keeps whole minutes and seconds. For example, 59999 ms gives 59 s, shown as
     * 00:59.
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
        // The button text is saved under a key equal to the post-grading label, next to the shown
        // score.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
        // These come from the live buttons, because grading disables them without updating the
        // edit flags.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // When no timer was running, this shows the frozen time from millisLeft and nothing
        // restarts.
        updateCountDownText();

        // A running timer restarts from the saved end time minus the current clock. For example,
        // if 40000 ms remain until that end time, the countdown resumes at 40000 ms, overriding
        // millisLeft.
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
        // Layout buttons start enabled, so only the locked ones need disabling. rbtn3 and rbtn4
        // are already off from onCreate.
        if (!edit1) {
            rbtn1.setEnabled(false);
        }
        if (!edit2) {
            rbtn2.setEnabled(false);
        }
        if (!edit3) {
            rbtn3.setEnabled(false);
        }
        if (!edit4) {
            rbtn4.setEnabled(false);
        }if (!edit5) {
            rbtn5.setEnabled(false);
        }if (!edit6) {
            rbtn6.setEnabled(false);
        }
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");

        // Red is applied after green, so if a button had both flags, red is what shows.
        if (green1) {
            rbtn1.setBackgroundColor(GREEN);
        }if (green2) {
            rbtn2.setBackgroundColor(GREEN);
        }if (green3) {
            rbtn3.setBackgroundColor(GREEN);
        }if (green4) {
            rbtn4.setBackgroundColor(GREEN);
        }if (green5) {
            rbtn5.setBackgroundColor(GREEN);
        }if (green6) {
            rbtn6.setBackgroundColor(GREEN);
        }
        if (red1) {
            rbtn1.setBackgroundColor(RED);
        }if (red2) {
            rbtn2.setBackgroundColor(RED);
        }if (red3) {
            rbtn3.setBackgroundColor(RED);
        }if (red4) {
            rbtn4.setBackgroundColor(RED);
        }if (red5) {
            rbtn5.setBackgroundColor(RED);
        }if (red6) {
            rbtn6.setBackgroundColor(RED);
        }
    }
    /**
     * Five minutes, 5 × 60 × 1000 ms, the starting value of mTimeLeftInMillis.
     */
    private static final long START_TIME_IN_MILLIS = 300000;


    /**
     * Stops further ticks and onFinish so they cannot act on views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
