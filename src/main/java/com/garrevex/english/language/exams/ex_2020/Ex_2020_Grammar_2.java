/*
 * Runs a timed three-question fill-in grammar screen: the prompts, hints and answers come from
 * static fields of Ex_2020_Start, and a five-minute countdown marks the answers when it runs out.
 * Marking happens in calculate, either from next or from onFinish. It colours each field, stores a
 * 0 or 1 per question in the "LangExams" preferences and shows the total. The Next button's label
 * doubles as the "already marked" state: next and verify test it, and it is saved and restored
 * with the rest of the screen. The colour flags, enabled states and the timer deadline are kept in
 * the instance-state Bundle so a recreated activity repaints the same result.
 */
package com.garrevex.english.language.exams.ex_2020;

import android.annotation.SuppressLint;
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
import com.garrevex.english.language.exams.LangExams;
import com.garrevex.english.language.exams.LangExams_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import static com.garrevex.english.language.exams.ex_2020.Ex_2020_Start.v6_ans;
import static com.garrevex.english.language.exams.ex_2020.Ex_2020_Start.v7_ans;
import static com.garrevex.english.language.exams.ex_2020.Ex_2020_Start.v8_ans;

public class Ex_2020_Grammar_2 extends AppCompatActivity {
    private static final long START_TIME_IN_MILLIS = 300000; // 5 دقائق
    private TextView marks;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time, refreshed on every tick and saved in the Bundle; it starts at the full five
     * minutes.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, set in startTimer, so a restored timer can deduct the time the activity
     * was away.
     */
    private long mEndTime;

    private EditText etxt1;
    private EditText etxt2;
    private EditText etxt3;
    private EditText etxt4;
    View tail;
    View header;

    /**
     * Each field's enabled state, captured only when state is saved and reapplied on restore.
     */
    private boolean edit1;
    private boolean edit2;
    private boolean edit3;
    private boolean edit4;
    /**
     * The colour flags record what each field showed: yellow when verify revealed an answer, green
     * or red from calculate. They are only ever set to true here, and onRestoreInstanceState
     * replays them to repaint the fields.
     */
    private boolean yellow1;
    private boolean yellow2;
    private boolean yellow3;
    private boolean yellow4=false;
    private boolean green1;
    private boolean green2;
    private boolean green3;
    private boolean green4=false;
    private boolean red1;
    private boolean red2;
    private boolean red3;
    private boolean red4=false;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown =findViewById(R.id.txtcounter);
        etxt1 =findViewById(R.id.etxt1);
        etxt2 =findViewById(R.id.etxt2);
        etxt3 =findViewById(R.id.etxt3);
        etxt4 =findViewById(R.id.etxt4);

        TextView txt1 = findViewById(R.id.txt1_1);
        TextView txt2 = findViewById(R.id.txt2_1);
        TextView txt3 = findViewById(R.id.txt3_1);
        TextView txt4 = findViewById(R.id.txt4_1);

        marks =findViewById(R.id.marks);
        btnnext =findViewById(R.id.next);
        Button btn4 =findViewById(R.id.exe);
        Button btnverify =findViewById(R.id.verify);


        //show keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        updateCountDownText();
        // Tapping the clock stops the countdown for good, because mTimerRunning is saved as false
        // and the timer is then not restarted on recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        //بداية الوقت والعودة اليه يبقى الوقت المتبقي
        if (savedInstanceState == null) {
            // Only a fresh start begins a new countdown; a recreated activity resumes its timer in
            // onRestoreInstanceState from the saved deadline.
            startTimer();
        }

        //block screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        //فتح الكيبورد
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);


        // Only three questions are shown; the fourth field is hidden below but is still disabled
        // and saved along with the others.
        txt1.setText(Ex_2020_Start.gram_5);
        txt2.setText(Ex_2020_Start.gram_6);
        txt3.setText(Ex_2020_Start.gram_7);

        etxt1.setHint(Ex_2020_Start.verb_5);
        etxt2.setHint(Ex_2020_Start.verb_6);
        etxt3.setHint(Ex_2020_Start.verb_7);

        etxt4.setVisibility(View.INVISIBLE);



    }

    public void next(View view) {
        CharSequence txt = btnnext.getText();
        // Once the button reads "التالي" the answers are already marked, so a second press only
        // moves on. The first press marks, relabels the button and stops the clock.
        if (txt.toString().equals("التالي")) {
            startActivity(new Intent(Ex_2020_Grammar_2.this, Ex_2020_Prefix.class));
        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        // The screen opened depends on the "reg_main" preference: only the exact value "ok" opens
        // LangExams, and anything else, including the "0.0" default when the key is missing, opens
        // LangExams_Demo.
        SharedPreferences pref = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String register = pref.getString("reg_main", "0.0");
        if (register.equals("ok")) {
            startActivity(new Intent(Ex_2020_Grammar_2.this,
                    LangExams.class));
        } else {
            startActivity(new Intent(Ex_2020_Grammar_2.this,
                    LangExams_Demo.class));
        }
    }

    public void verify(View view) {

        String x = btnnext.getText().toString();
        // Correct answers are only revealed once marking is done or the time is over. Only then
        // are the fields locked below.
        if (x.equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Each wrong field is overwritten with its correct answer and flagged yellow, while a
            // field that already matches keeps its colour. After marking, a wrong answer therefore
            // turns from red to yellow.
            if (!etxt1.getText().toString().equals(v6_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v6_ans);
                yellow1=true;
            }

            if (!etxt2.getText().toString().equals(v7_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v7_ans);
                yellow2=true;
            }

            if (!etxt3.getText().toString().equals(v8_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v8_ans);
                yellow3=true;
            }


            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }
    public  void calculate(){

        // Edits are applied one key at a time, and the sum below reads them back from the same
        // preferences object. apply updates its in-memory values at once, so the reads see this
        // round's results.
        SharedPreferences pref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // The two tests for a field are complements, so exactly one runs. Field 1 is scored
        // against v6_ans and stored under "2020_Gram6", with matching pairs for fields 2 and 3.
        // Matching is exact and case-sensitive, so an extra space counts as wrong.
        if (etxt1.getText().toString().equals(v6_ans))
        { etxt1.setBackgroundColor(Color.GREEN);  editor.putInt("2020_Gram6",1); green1=true;editor.apply(); }

        if (!etxt1.getText().toString().equals(v6_ans)) {
            etxt1.setBackgroundColor(Color.RED);editor.putInt("2020_Gram6",0); red1=true;editor.apply(); }

        if (etxt2.getText().toString().equals(v7_ans))
        {etxt2.setBackgroundColor(Color.GREEN); editor.putInt("2020_Gram7",1);editor.apply();  green2=true;}

        if (!etxt2.getText().toString().equals(v7_ans))
        {etxt2.setBackgroundColor(Color.RED); editor.putInt("2020_Gram7",0);editor.apply(); red2=true; }

        if (etxt3.getText().toString().equals(v8_ans))
        {etxt3.setBackgroundColor(Color.GREEN); editor.putInt("2020_Gram8",1); green3=true;editor.apply(); }

        if (!etxt3.getText().toString().equals(v8_ans))
        {etxt3.setBackgroundColor(Color.RED); editor.putInt("2020_Gram8",0);editor.apply(); red3=true; }


        //جمع المارك
        int q1 = pref.getInt("2020_Gram6", 0);
        int q2 = pref.getInt("2020_Gram7", 0);
        int q3 = pref.getInt("2020_Gram8", 0);

        // Example: first and third correct gives 1 + 0 + 1 = 2, shown as "2/3 درجة".
        int mark = q1+q2+q3;
        String markString = Integer.toString(mark);
        marks.setText(markString + "/3 " + "درجة");

        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }

    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        // Ticks come every second with the milliseconds still left, which are stored and shown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify checks for the "Time Over" text to decide whether answers may be
                // revealed. Marking and relabelling the button here gives the same end state as
                // pressing Next.
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    @SuppressLint("DefaultLocale")
    private void updateCountDownText() {
        // Integer division drops partial seconds; for example 125,400 ms gives 125 s, which is 2
        // minutes and 5 seconds, shown as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int second = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, second);
        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Fields are disabled once marking or revealing has happened, so their enabled state
        // records whether the screen was already finished.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The button label is stored under the key "التالي"; onRestoreInstanceState reads the same
        // key back.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);

        marks.setText(outState.getString("mark"));
        btnnext.setText(outState.getString("التالي"));
        mTimeLeftInMillis = outState.getLong("millisLeft");
        mTimerRunning = outState.getBoolean("timerRunning");

        yellow1=outState.getBoolean("yellow1");
        yellow2=outState.getBoolean("yellow2");
        yellow3=outState.getBoolean("yellow3");
        yellow4=outState.getBoolean("yellow4");

        green1=outState.getBoolean("green1");
        green2=outState.getBoolean("green2");
        green3=outState.getBoolean("green3");
        green4=outState.getBoolean("green4");

        red1=outState.getBoolean("red1");
        red2=outState.getBoolean("red2");
        red3=outState.getBoolean("red3");
        red4=outState.getBoolean("red4");

        // The order of these four groups sets which colour wins. Yellow alone paints yellow, green
        // then overrides, red alone paints red, and red together with yellow ends yellow. For
        // example, an answer marked wrong and then revealed has red1 and yellow1 set and finishes
        // yellow.
        if (yellow1 && red1==false ) {  etxt1.setBackgroundColor(Color.YELLOW);    }
        if (yellow2 && red2==false ) {   etxt2.setBackgroundColor(Color.YELLOW);   }
        if (yellow3 && red3==false  ) {   etxt3.setBackgroundColor(Color.YELLOW); }
        if (yellow4 && red4==false  ) {   etxt4.setBackgroundColor(Color.YELLOW); }

        if (green1 ) { etxt1.setBackgroundColor(Color.GREEN);}
        if (green2 ) { etxt2.setBackgroundColor(Color.GREEN);}
        if (green3 ) { etxt3.setBackgroundColor(Color.GREEN);}
        if (green4 ) { etxt4.setBackgroundColor(Color.GREEN);}

        if (red1 && yellow1==false) { etxt1.setBackgroundColor(Color.RED); }
        if (red2 && yellow2==false ) { etxt2.setBackgroundColor(Color.RED); }
        if (red3 && yellow3==false) { etxt3.setBackgroundColor(Color.RED); }
        if (red4 && yellow4==false) { etxt4.setBackgroundColor(Color.RED); }

        if (red1 && yellow1) { etxt1.setBackgroundColor(Color.YELLOW); }
        if (red2 && yellow2) { etxt2.setBackgroundColor(Color.YELLOW); }
        if (red3 && yellow3) { etxt3.setBackgroundColor(Color.YELLOW); }
        if (red4 && yellow4) { etxt4.setBackgroundColor(Color.YELLOW); }

        // The clock is redrawn from the saved remainder; when the timer was stopped, this frozen
        // value stays on screen.
        updateCountDownText();
        if (mTimerRunning) {
            // The remainder is recomputed from the deadline, so time spent away still counts. If
            // the deadline has already passed, the value is zero or negative, and CountDownTimer
            // finishes at once and runs onFinish, which marks the answers.
            mEndTime = outState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = outState.getBoolean("edit1");
        edit2 = outState.getBoolean("edit2");
        edit3 = outState.getBoolean("edit3");
        edit4 = outState.getBoolean("edit4");
        // Fields start enabled from the layout, so only the disabled ones need to be reapplied.
        if (edit1 == false) {etxt1.setEnabled(false);}
        if (edit2 == false) { etxt2.setEnabled(false); }
        if (edit3 == false) { etxt3.setEnabled(false); }
        if (edit4 == false) { etxt4.setEnabled(false); }

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that no later tick or onFinish touches the views or
        // preferences of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
