/*
 * Runs one timed answer page of a comprehension exam: two prompts read from static fields of
 * GEx_2018_Start sit above free-text fields while a nine-minute CountDownTimer runs. Grading
 * happens on the first tap on next or when the timer finishes: calculate() colours each field
 * green or red, stores 1 or 0 per question in the "GCompreExams" preferences and shows their sum
 * out of 2. After that, verify() can reveal model answers in yellow, and a second tap on next
 * opens GEx_2018_TF_1. Colour flags, enabled states, marks, button label and timer end time pass
 * through the instance-state bundle, so a recreated activity keeps them.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class GEx_2018_Qus_2 extends AppCompatActivity {
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    TextView ques_1_1;
    TextView ques_2_1;
    TextView ques_3_1;
    TextView ques_3_2;
    TextView ques_2_2;
    TextView ques_1_2;
    TextView marks;
    String q1;
    String q2;
    String q3;
    String q1_1;
    String q2_1;
    String q3_1;
    String q3_2;
    String q2_2;
    String q1_2;
    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private TextView mTextViewCountDown;
    private Button btnnext;
    private Button btnexe;
    private Button btnverify;
    private TextView ch_header;
    private boolean edit1,edit2,edit3 ;
    /**
     * Flags with the same index are set independently and none is reset in this class, so a field
     * can carry both red and yellow; onRestoreInstanceState resolves that mix. Yellow marks a
     * field whose wrong answer verify() replaced with the model answer.
     */
    private boolean yellow1,yellow2, yellow3 = false;
    private boolean green1,green2,green3 ;
    private boolean red1,red2,red3 ;
    /**
     * Static, so cancel() closes whichever dialog openDialog() created last.
     */
    public static Dialog diol;
    /**
     * Nine minutes: 540000 ms / 1000 / 60 = 9.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Starts at the full limit and is overwritten on every tick and on restore.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Wall-clock time at which the countdown should reach zero; it is saved so a recreated
     * activity can work out the time still left.
     */
    private long mEndTime;

    /**
     * Each answer has fragments that the typed text must all contain, plus a full model answer
     * that verify() writes in when the typed text fails.
     */
    String answer1_1;
    String answer1_2;
    String answer1_3;
    String answer1_4;
    String answer2_1;
    String answer2_2;
    String answer2_3;
    String answer2_4;
    String answer2_5;
    String answer2_6;
    View header, tail;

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

        // The third field stays disabled and hidden on this page, but its flags and enabled state
        // are still saved and restored like the other two.
        etxt3.setEnabled(false);
        etxt3.setVisibility(View.INVISIBLE);


        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Opens the soft keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);

        etxt1.requestFocus();

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = findViewById(R.id.marks);


        // Read again on every onCreate, including after recreation, because the prompts are not
        // put in the saved state.
        q1 = GEx_2018_Start.SH_q4;
        q2 = GEx_2018_Start.SH_q5;
        q1_1 = GEx_2018_Start.SH_q4_1;
        q2_1 = GEx_2018_Start.SH_q5_1;

        ques_1.setText(q1);
        ques_1_1.setText(q1_1);

        ques_2.setText(q2);
        ques_2_1.setText(q2_1);

        // Matching is case-sensitive substring containment, and the fragments leave out each
        // word's first letter, so "archibald christie" and "Archibald Christie" both pass while
        // "Archibold" fails.
        answer1_1 = "rchibald";
        answer1_2 = "hristie";
        answer1_3 = "";
        answer1_4 = "Archibald Christie";

        // Same rule as the first answer: "join the Fight against illiteracy" passes because it
        // contains "ight", "gainst" and "lliteracy".
        answer2_1 = "ight";
        answer2_2 = "gainst";
        answer2_3 = "lliteracy";
        answer2_4 = "by joining the fight against illiteracy";


        // Shows 09:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the countdown cancels the timer and clears mTimerRunning, so no grading runs on
        // timeout and a later restore does not restart it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState with the saved end time
        // instead, which avoids a second timer or a reset to nine minutes.
        if (savedInstanceState==null){
            startTimer();
        }

    }
    /**
     * Grades both fields, stores the per-question scores and locks the fields. For each field
     * exactly one of the two opposite tests holds, so it ends either green with 1 stored or red
     * with 0. apply() updates the in-memory preferences at once, so the getInt reads below see the
     * values just written.
     */
    public void calculate(){

        SharedPreferences sh = getSharedPreferences("GCompreExams",MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();

        if (etxt1.getText().toString().contains(answer1_1)&&
                (etxt1.getText().toString().contains(answer1_2)) &&
                (etxt1.getText().toString().contains(answer1_3))){
            // Opaque ARGB colours: green here, red for a failed answer, yellow in verify().
            etxt1.setBackgroundColor(0xFF00FF00);
            editor.putInt("2018_Q4",1);

            green1 = true;
            editor.apply();

        }
        // Exact negation of the test above, so one call never marks a field both green and red.
        if (!etxt1.getText().toString().contains(answer1_1)||
                !(etxt1.getText().toString().contains(answer1_2))||
                !(etxt1.getText().toString().contains(answer1_3))){
            etxt1.setBackgroundColor(0xFFFF0000);
            editor.putInt("2018_Q4",0);
            editor.apply();
            red1 = true;

        }
        if (etxt2.getText().toString().contains(answer2_1)&&
                etxt2.getText().toString().contains(answer2_2) &&
                etxt2.getText().toString().contains(answer2_3)){
            etxt2.setBackgroundColor(0xFF00FF00);
            editor.putInt("2018_Q5",1);
            editor.apply();

            green2 = true;
        }
        if (!etxt2.getText().toString().contains(answer2_1)||
                !etxt2.getText().toString().contains(answer2_2)||
                !etxt2.getText().toString().contains(answer2_3)){
            etxt2.setBackgroundColor(0xFFFF0000);
            editor.putInt("2018_Q5",0);
            editor.apply();
            red2 = true;
        }
            // Sum of the stored scores; Q4 right and Q5 wrong gives 1 + 0, shown as "1/2 درجة".
            int a;
        a = sh.getInt("2018_Q4",0);
        int b = sh.getInt("2018_Q5",0);


            a+=b;


        marks.setText(Integer.toString(a) + "/2 درجة");

        // Locked so the shown answers match the mark; onSaveInstanceState records this for
        // recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
    }


    /**
     * Acts only after grading: the next button reads "التالي" once calculate() has run from next()
     * or from the timer, and the timer label reads "Time Over" after a timeout. Each field that
     * fails the same containment test is overwritten with its full model answer and turned yellow,
     * while correct fields keep the student's text.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!etxt1.getText().toString().contains(answer1_1)||
                    !(etxt1.getText().toString().contains(answer1_2))||
                    !(etxt1.getText().toString().contains(answer1_3))){
                etxt1.setBackgroundColor(0xFFFFFF00);
                etxt1.setText(answer1_4);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().contains(answer2_1)||
                    !etxt2.getText().toString().contains(answer2_2)||
                    !etxt2.getText().toString().contains(answer2_3)){
                etxt2.setBackgroundColor(0xFFFFFF00);
                etxt2.setText(answer2_4);
                yellow2 = true;
            }
        }

    }

    /**
     * The button label is the only state that separates the two taps. The first tap grades,
     * relabels to "التالي" and cancels the timer so onFinish cannot grade a second time; a tap on
     * the relabelled button opens GEx_2018_TF_1.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")){
            Intent i = new Intent(GEx_2018_Qus_2.this,GEx_2018_TF_1.class);
            startActivity(i);
        }else{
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
     * Records the wall-clock end time before starting, so onSaveInstanceState can store it; ticks
     * come once per second.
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
                // A timeout grades whatever has been typed and relabels the button, so the next
                // tap goes straight on; the "Time Over" label also lets verify() act.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }

    /**
     * Formats the remaining time as mm:ss; 125000 ms is 125 s, which gives 2 minutes and 5
     * seconds, or "02:05".
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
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
        // The button label is stored under the key "التالي", which onRestoreInstanceState reads
        // back.
        outState.putString("التالي",btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Runs after onCreate on recreation, so the values restored here override the defaults set
        // there.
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

        // Later checks win: green overrides a lone yellow, red without yellow turns red, and red
        // with yellow ends yellow. A wrong answer that was graded and then revealed has both red
        // and yellow set, so it stays yellow while showing the model answer.
        if (yellow1&&!red1){
            etxt1.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow2&&!red2){
            etxt2.setBackgroundColor(0xFFFFFF00);
        }
        if (yellow3&&!red3){
            etxt3.setBackgroundColor(0xFFFFFF00);
        }
        if (green1){
            etxt1.setBackgroundColor(0xFF00FF00);
        }
        if (green2){
            etxt2.setBackgroundColor(0xFF00FF00);
        }
        if (green3){
            etxt3.setBackgroundColor(0xFF00FF00);
        }
        if (red1&&!yellow1){
            etxt1.setBackgroundColor(0xFFFF0000);
        }
        if (red2&&!yellow2){
            etxt2.setBackgroundColor(0xFFFF0000);
        }
        if (red3&&!yellow3){
            etxt3.setBackgroundColor(0xFFFF0000);
        }
        if (red1&&yellow1) {
            etxt1.setBackgroundColor(0xFFFFFF00);
        }
        if (red2&&yellow2){
            etxt2.setBackgroundColor(0xFFFFFF00);
        }
        if (red3&&yellow3){
            etxt3.setBackgroundColor(0xFFFFFF00);
        }
        // Only disabling is applied here; a field saved as enabled keeps the state onCreate gave
        // it, which for etxt3 is disabled.
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        if (!edit1){
            etxt1.setEnabled(false);
        }
        if (!edit2){
            etxt2.setEnabled(false);
        }
        if (!edit3){
            etxt3.setEnabled(false);
        }
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time; if the timer was running, that value is recomputed from
        // the end time just below.
        updateCountDownText();

        // Remaining time comes from the saved end time, so time spent during recreation still
        // counts: an end time 300000 ms ahead, restored 2000 ms later, resumes at 298000 ms.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
    }

    /**
     * Each call builds a new Dialog showing the gpassage_2018 layout and stores it in the static
     * diol.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2018);

        diol.show();
    }

    public void cancel(View view) {
        diol.cancel();
    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from touching the views of a destroyed activity; a recreated
        // instance starts its own timer in onRestoreInstanceState.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
