/*
 * An Android screen that runs a timed exercise with two typed answers. onCreate shows two prompts
 * read from static fields of Gaz_Compr_2020_Start, sets the keywords each answer must contain, and
 * starts a nine-minute countdown. Pressing the next button or letting the timer run out calls
 * calculate(), which marks each field green or red, saves 2 or 0 marks per question in the
 * "CompreExams" preferences, shows the total out of 4 and locks both fields. The next button's
 * label then changes: verify() can now fill wrong fields with the model answer, and a further
 * press on next opens Gaz_Compr_2020_TF_1. Timer, colour flags, field states, mark text and button
 * label are saved and restored when the activity is recreated.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Gaz_Compr_2020_Qus_2 extends AppCompatActivity {

    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * 540000 ms is nine minutes, which updateCountDownText shows as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    /**
     * Updated on every tick and saved with the instance state, so a recreated screen resumes the
     * countdown instead of restarting it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end time. On restore the remaining time is worked out again from it, so time that
     * passes while the activity is being recreated still counts.
     */
    private long mEndTime;
    /**
     * Static field set by openDialog and closed by cancel(View).
     */
    public static Dialog diol;

    TextView ques_1, ques_2, ques_3, ques_1_1, ques_2_1, ques_3_1, ques_3_2, ques_2_2, ques_1_2;
    String q1, q2, q3, q1_1, q2_1, q3_1, q3_2, q2_2, q1_2;
    int x,y;
    View tail, header;
    /**
     * For each question, _1 and _2 are substrings that must both appear in the answer, and _4 is
     * the full model answer that verify writes in. The _3 entries and the whole answer3 set are
     * empty strings.
     */
    String answer1_1, answer1_2, answer1_3,answer1_4,
            answer2_1,answer2_2,answer2_3,answer2_4,
            answer3_1,answer3_2,answer3_3,answer3_4;
    private TextView mTextViewCountDown, ch_header;
    private TextView marks;
    private EditText etxt1, etxt2, etxt3;
    private Button btnnext, btnexe, btnverify;
    /**
     * Per-field flags: yellow means verify replaced the text with the model answer, and green or
     * red is calculate's result. They are saved so the backgrounds can be painted again on
     * restore.
     */
    private boolean yellow1, yellow2, yellow3 = false;
    private boolean green1, green2, green3;
    private boolean red1, red2, red3;
    /**
     * Enabled state of each field, captured when the instance state is saved.
     */
    private boolean edit1, edit2, edit3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ques_last);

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


        // The third answer field is disabled and hidden, which leaves two blanks to answer.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);

        // block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // Whatever these static fields of Gaz_Compr_2020_Start hold at this moment is shown.
        q1 = Gaz_Compr_2020_Start.SH_q4;
        q2 = Gaz_Compr_2020_Start.SH_q5;
        q1_1 = Gaz_Compr_2020_Start.SH_q4_1;
        q2_1 = Gaz_Compr_2020_Start.SH_q5_1;


        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText("in");

        // The check in calculate is a case-sensitive contains test on each word separately. Both
        // words must appear, in any order, so "ago a decade" also passes.
        answer1_1 = "decade";
        answer1_2 = "ago";
        answer1_3 = "";
        answer1_4 = "one was killed a decade ago";

        // Because matching is case-sensitive, "sudan natural history museum" fails, which is why
        // calculate shows a capital-letter toast.
        answer2_1 = "Sudan Natural";
        answer2_2 = "History Museum";
        answer2_3 = "";
        answer2_4 = "the Sudan Natural History Museum";


        answer3_1 = "";
        answer3_2 = "";
        answer3_3 = "";
        answer3_4 = "";

        // Shows 09:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without grading. The shown time freezes, and grading
        // then happens only through the next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer. On recreation onRestoreInstanceState restarts it
        // from the saved end time.
        if (savedInstanceState == null) {
            startTimer();
        }
    }

    /**
     * For each field the two if conditions are exact opposites, so exactly one branch runs: both
     * keywords present gives green and 2 marks, anything else gives red and 0.
     */
    public void calculate() {

        SharedPreferences sharedPreferences = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        if(etxt1.getText().toString().contains(answer1_1)
                && etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Q4",2);
            green1 = true;
            editor.apply();

        }
        if(!etxt1.getText().toString().contains(answer1_1)
                || !etxt1.getText().toString().contains(answer1_2)){
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Q4",0);
            editor.apply();
            red1=true;
        }

        if(etxt2.getText().toString().contains(answer2_1)
                && etxt2.getText().toString().contains(answer2_2)){
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Gaz_2020_Q5",2);

            editor.apply();
            green2=true;
        }
        if(!etxt2.getText().toString().contains(answer2_1)
                || !etxt2.getText().toString().contains(answer2_2)){
            Toast.makeText(this, "names must start in Capital letter", Toast.LENGTH_LONG).show();
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Gaz_2020_Q5",0);
            editor.apply();
            red2=true;
        }
        // apply() updates the in-memory preferences immediately, so these reads see the marks just
        // written. For example, right then wrong gives 2 + 0 = 2, shown as 2 out of 4.
        int curr_mark1 = sharedPreferences.getInt("Gaz_2020_Q4",0);
        int curr_mark2 = sharedPreferences.getInt("Gaz_2020_Q5",0);

        int Tot_curr_mark = curr_mark1 + curr_mark2;
        marks.setText(Integer.toString(Tot_curr_mark) + "/4 درجة");
        // Disabling stops graded answers from being changed. onSaveInstanceState stores this
        // enabled state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }

    /**
     * Acts only after grading, which it detects by the switched next-button label or by the
     * counter reading "Time Over". Before that a press does nothing. After the model answer is
     * written, the field contains its keywords, so pressing again changes nothing.
     */
    public void verify(View view){

        if(btnnext.getText().toString().equals("التالي") ||
                mTextViewCountDown.getText().toString().equals("Time Over")){
            if(!etxt1.getText().toString().contains(answer1_1)
                    || !etxt1.getText().toString().contains(answer1_2)){
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(answer1_4);
                yellow1=true;
            }
            if(!etxt2.getText().toString().contains(answer2_1)
                    || !etxt2.getText().toString().contains(answer2_2)){
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(answer2_4);
                yellow2=true;
            }
        }
    }

    /**
     * Two-stage button. The first press grades, relabels the button and stops the timer. A press
     * when the button carries that label opens the true/false screen.
     */
    public void next(View view) {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Gaz_Compr_2020_TF_1.class));
        }
        else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate a second time later.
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
     * Counts down from the current mTimeLeftInMillis, so callers set that first. The end time is
     * now plus that remaining time.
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
     * Example: 125000 ms is 125 s, which gives minute 2 and second 5, shown as "02:05".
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
        // Enabled states are read at save time because calculate may have disabled the fields
        // since onCreate.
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
        // The button label is stored under a key that is the label text itself.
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
        // Later checks override earlier ones. Yellow-only comes first, then green, then red-only,
        // and red-with-yellow comes last, so a wrong answer replaced by verify shows yellow.
        if(yellow1 && !red1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 &&! red2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && !red3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(green1) {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2) {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3) {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(red1 && !yellow1) {
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && !yellow2) {
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && !yellow3) {
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red1 && yellow1) {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2) {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3) {
            etxt3.setBackgroundColor(Color.YELLOW);
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");

        // Fields are only ever disabled here. The new layout's default state covers the enabled
        // case, and etxt3 is already disabled by onCreate.
        if(edit1==false){
            etxt1.setEnabled(false);
        }
        if(edit2==false){
            etxt2.setEnabled(false);
        }
        if(edit3==false){
            etxt3.setEnabled(false);
        }

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time. If the timer was running, it is recomputed below.
        updateCountDownText();

        // Example: if the end time was 60000 ms ahead at save and 5000 ms pass before restore, the
        // timer restarts with 55000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Shows the passage layout in a new dialog each time, replacing the static reference.
     */
    public void openDialog(){
        diol = new Dialog(com.garrevex.english.comprehension.gazeera.ex_2020.Gaz_Compr_2020_Qus_2.this);
        diol.setContentView(R.layout.gpassage_2020);
        diol.show();

    }
    public void cancel(View view) {
        diol.cancel();
    }

    /**
     * Cancelling stops the timer from ticking or grading after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
