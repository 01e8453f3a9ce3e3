/*
 * Runs a timed, three-question written test. It shows question and option texts copied from static
 * fields of Ex_2017_Start and counts down six minutes. When the user presses next or the timer
 * ends, it grades the typed answers. Grading colours each field green or red, stores 0 or 1 per
 * question in the "ThingsExams" preferences, and shows the total out of 3. verify then writes the
 * expected answer into each wrong field in yellow. The next button's label acts as the phase flag:
 * before grading a tap grades, and after grading a tap opens Ex_2017_Mc_1. Colour flags, enabled
 * states, marks, the label and the timer are carried across recreation in the saved-instance
 * bundle.
 */
package com.garrevex.english.literature.thingsfallapart.exams.ex_2017;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.thingsfallapart.exams.ThingExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2017_Qus extends AppCompatActivity {

    String q1,q2,q3;
    String q1_1,q1_2,q2_1,q2_2,q3_1,q3_2;
    TextView ques_1,ques_2,ques_3;
    TextView ques_1_1,ques_2_1,ques_3_1,ques_3_2,ques_2_2,ques_1_2;
    String answer1_1,answer1_2,answer1_3;
    String answer2_1,answer2_2,answer2_3;
    String answer3_1,answer3_2,answer3_3,answer3_4;
    private EditText etxt1,etxt2,etxt3;
    private Button btnnext,btnexe,btnverify;
    /**
     * Per-field colour flags, numbered by question. yellow is set by verify, green or red by
     * calculate. onRestoreInstanceState uses them to repaint the fields, because background
     * colours are not restored on their own.
     */
    private boolean yellow1,yellow2,yellow3;
    private boolean green1,green2,green3;
    private boolean red1,red2,red3;
    /**
     * Enabled state of each answer field, captured when state is saved. A false value means the
     * field was already graded and must stay locked after recreation.
     */
    private boolean edit1,edit2,edit3;
    private TextView mTextViewCountDown;
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so a recreated
     * activity can work out how much time really remains.
     */
    private long mEndTime;
    private TextView marks,ch_header;
    private CountDownTimer mCountDownTimer;
    public static Dialog diol;
    /**
     * 360000 ms is 6 minutes, shown as "06:00" before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 360000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header,tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques);
        ques_1 =(TextView) findViewById(R.id.ques_1);
        ques_2 =(TextView) findViewById(R.id.ques_2);
        ques_3 =(TextView) findViewById(R.id.ques_3);
        ques_1_1 =(TextView) findViewById(R.id.q1_1);
        ques_2_1 =(TextView) findViewById(R.id.q2_1);
        ques_3_1 =(TextView) findViewById(R.id.q3_1);
        ques_3_2 =(TextView) findViewById(R.id.q3_2);
        ques_2_2 =(TextView) findViewById(R.id.q2_2);
        ques_1_2 =(TextView) findViewById(R.id.q1_2);
        etxt1 =(EditText) findViewById(R.id.etxt1);
        etxt2 =(EditText) findViewById(R.id.etxt2);
        etxt3 =(EditText) findViewById(R.id.etxt3);
        btnnext =(Button) findViewById(R.id.next);
        btnexe =(Button) findViewById(R.id.exe);
        btnverify = (Button) findViewById(R.id.verify);
        // FLAG_SECURE blocks screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // The header views are only looked up in portrait, so ch_header and header stay null in
        // landscape and must not be used there without this check.
        if (getResources().getConfiguration().orientation!= Configuration.ORIENTATION_LANDSCAPE){
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.EX2017);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2017);
        }
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
        tail = findViewById(R.id.tail);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        // Question and option texts come from static fields of Ex_2017_Start, so that activity
        // must have set them before this one starts.
        q1 = Ex_2017_Start.ThingsEx_q1;
        q2 = Ex_2017_Start.ThingsEx_q2;
        q3 = Ex_2017_Start.ThingsEx_q3;
        q1_1 = Ex_2017_Start.ThingsEx_q1Ans1;
        q1_2 = Ex_2017_Start.ThingsEx_q1Ans2;
        q2_1 = Ex_2017_Start.ThingsEx_q2Ans1;
        q2_2 = Ex_2017_Start.ThingsEx_q2Ans2;
        q3_1 = Ex_2017_Start.ThingsEx_q3Ans1;
        q3_2 = Ex_2017_Start.ThingsEx_q3Ans2;
        ques_1.setText(q1);
        ques_1_1.setText(q1_1);
        ques_1_2.setText(q1_2);
        ques_2.setText(q2);
        ques_2_1.setText(q2_1);
        ques_2_2.setText(q2_2);
        ques_3.setText(q3);
        ques_3_1.setText(q3_1);
        ques_3_2.setText(q3_2);

        // Question 1 is matched whole and ignoring case, so "Female" passes but "a female" does
        // not. answer1_2, answer1_3, answer2_3, answer3_3 and answer3_4 are not read by any check
        // in this class.
        answer1_1 ="female";
        answer1_2 ="";
        answer1_3="";

        // Question 2 uses case-sensitive substring checks, so an answer must contain both
        // fragments. For example, "To be one of clan's leaders" contains "eader" and "lan" and
        // passes.
        answer2_1= "eader";
        answer2_2= "lan";
        answer2_3="";

        // Question 3 accepts either of these two strings as a whole answer, ignoring case.
        answer3_1= "Uchendu";
        answer3_2= "Okonkwo's uncle";
        answer3_3="";
        answer3_4="";

        updateCountDownText();
        // Tapping the countdown text cancels the timer and leaves the last shown time frozen.
        // onFinish then never runs, so grading only happens through next.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On a fresh start the timer begins here. After recreation, onRestoreInstanceState
        // restarts it from the saved end time instead.
        if (savedInstanceState==null) {
            startTimer();
        }
    }

    /**
     * Grades all three fields. Each question has a pair of opposite conditions, so exactly one of
     * green or red is set per field. The result is also written as 1 or 0 under EX2017_Q1..Q3,
     * which Ex_2017_Report reads later.
     */
    public void calculate(){

        SharedPreferences myprefs = getSharedPreferences("ThingsExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = myprefs.edit();

        if (etxt1.getText().toString().equalsIgnoreCase(answer1_1)){
            etxt1.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2017_Q1",1);
                green1 = true;
                editor.apply();
        }
        if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
            etxt1.setBackgroundColor(Color.RED);
                editor.putInt("EX2017_Q1",0);
                editor.apply();
                red1 = true;
        }
        if ((etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
            etxt2.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2017_Q2",1);
                editor.apply();
                green2 = true;
        }
        if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.RED);
                editor.putInt("EX2017_Q2",0);
                editor.apply();
                red2 = true;
        }
        // This check does not affect the grade. It only hints when the first fragment is present
        // but the second is missing, for example "a leader".
        if (etxt2.getText().toString().contains(answer2_1) && !etxt2.getText().toString().contains(answer2_2)){
            Toast.makeText(this,"2- Leader of what?" ,Toast.LENGTH_LONG).show();
        }
        if ((etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
            etxt3.setBackgroundColor(Color.GREEN);
                editor.putInt("EX2017_Q3",1);
                green3 = true;
                editor.apply();
        }
        if (!(etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2))){
                etxt3.setBackgroundColor(Color.RED);
                editor.putInt("EX2017_Q3",0);
                red3 = true;
                editor.apply();
        }

            // The total is read back from preferences rather than from the flags. apply() updates
            // the in-memory preferences at once, so these reads see the values just written. For
            // example, right, wrong, right gives 1+0+1, shown as 2/3.
            int grade = myprefs.getInt("EX2017_Q1", 0) + myprefs.getInt("EX2017_Q2", 0) + myprefs.getInt("EX2017_Q3", 0);
            marks.setText(Integer.toString(grade) +"/3 درجة");

        // Locking the fields marks them as graded. onSaveInstanceState records this through
        // isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
    }

    /**
     * Does nothing until grading has happened, judged by the next label or by the "Time Over"
     * text. After that, each wrong field gets the expected answer and a yellow background, and the
     * green fields are left as they are.
     */
    public void verify(View view){
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equalsIgnoreCase(answer1_1)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText("female");
                    yellow1 = true;
            }
            if (!(etxt2.getText().toString().contains(answer2_1) && etxt2.getText().toString().contains(answer2_2))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText("To be one of clan's leaders");
                    yellow2 = true;
            }
            if (!(etxt3.getText().toString().equalsIgnoreCase(answer3_1) || etxt3.getText().toString().equalsIgnoreCase(answer3_2))) {
                    etxt3.setBackgroundColor(Color.YELLOW);
                    etxt3.setText("Uchendu");
                    yellow3 = true;
            }
        }
    }

    /**
     * First tap: grade, switch the label and stop the timer. Any later tap, once the label
     * matches, opens the multiple-choice part.
     */
    public void next(View view){

        if (btnnext.getText().toString().equals("التالي")) {
            startActivity(new Intent(Ex_2017_Qus.this,Ex_2017_Mc_1.class));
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
     * Opens ThingExams, the exams screen.
     */
    public void toexams(View view){
        startActivity(new Intent(Ex_2017_Qus.this,ThingExams.class));
    }

    /**
     * The end time is stamped before the timer is built, so a later restore can subtract the
     * current time from it.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms and writes the remaining time back to mTimeLeftInMillis, which
        // onSaveInstanceState saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                // When time runs out, the screen shows "Time Over", grades, and sets the same
                // label next() sets. The next tap on next therefore moves on, and verify becomes
                // active.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Integer division drops the milliseconds. For example, 125900 ms becomes 125 s, which is 2
     * minutes and 5 seconds, shown as "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    /**
     * The colour flags and enabled states are saved because the background colours and disabled
     * states of the fields are not restored automatically.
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
        // The button label is stored under a key equal to the label text itself, and it is read
        // back with the same key.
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

        // The repaint order decides the colour. Green overrides yellow-only, then red-only paints
        // red, and the final red-and-yellow checks make yellow win over red. For example, red1 and
        // yellow1 both true gives yellow.
        if (yellow1 && !red1) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 && !red2) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 && !red3) { etxt3.setBackgroundColor(Color.YELLOW);}
        if (green1 ) { etxt1.setBackgroundColor(Color.GREEN);}
        if (green2) { etxt2.setBackgroundColor(Color.GREEN);}
        if (green3) { etxt3.setBackgroundColor(Color.GREEN);}
        if (red1 && !yellow1) { etxt1.setBackgroundColor(Color.RED);}
        if (red2 && !yellow2) { etxt2.setBackgroundColor(Color.RED);}
        if (red3 && !yellow3) { etxt3.setBackgroundColor(Color.RED);}
        if (red1  && yellow1) { etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2 && yellow2) { etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3  && yellow3) { etxt3.setBackgroundColor(Color.YELLOW);}

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        // Fields are only disabled here, never re-enabled. A field that was still editable keeps
        // its default enabled state.
        if (!edit1) etxt1.setEnabled(false);
        if (!edit2) etxt2.setEnabled(false);
        if (!edit3) etxt3.setEnabled(false);
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        // The remaining time is recomputed from the saved end time, so time spent while the
        // activity was being recreated still counts. For example, an end time 90000 ms ahead that
        // is restored 2000 ms later resumes at 88000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

    }

    /**
     * Cancelling here stops the old timer from ticking and calling calculate on views from a
     * destroyed instance.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
