/*
 * Runs a timed four-item grammar exercise. The prompts, hints and accepted answers come from
 * static fields of Ex_2019_Start. A five-minute CountDownTimer runs, and grading happens when it
 * finishes or when the next button is first pressed. calculate() colours each field green or red,
 * stores 1 or 0 per item in the "LangExams" preferences, shows the total out of four and locks the
 * fields. The next button's label doubles as the exercise state: once it shows the next-step text,
 * verify() can reveal the correct answers in yellow, and a second press moves on to
 * Ex_2019_Prefix. Timer, colour and lock state are saved and restored across recreation.
 */
package com.garrevex.english.language.exams.ex_2019;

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

public class Ex_2019_Grammar_2 extends AppCompatActivity {

    private TextView marks, mTextViewCountDown;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private Button btnnext;
    /**
     * 300000 ms is 300 s, or 5 minutes, so the counter starts at "05:00".
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private CountDownTimer mCountDownTimer;
    /**
     * The edit flags hold each field's enabled state, captured only while saving instance state,
     * so the lock can be reapplied after recreation.
     */
    private boolean mTimerRunning,edit1,edit2,edit3,edit4;
    /**
     * Holds the remaining time. Each tick rewrites it, and it seeds the next timer when the
     * activity is restored.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * This is the wall-clock time at which the countdown ends. Keeping it lets a recreated
     * activity work out how much time is left, counting the time spent during recreation.
     */
    private long mEndTime;
    /**
     * Yellow marks a field whose wrong answer verify() replaced with the correct one. Unassigned
     * boolean fields default to false, as yellow4 does explicitly.
     */
    private boolean yellow1,yellow2,yellow3,yellow4=false;
    /**
     * Red marks a field that calculate() graded as wrong.
     */
    private boolean red1,red2,red3,red4=false;
    /**
     * Green marks a field that calculate() graded as correct.
     */
    private boolean green1,green2,green3,green4=false;


    View header, tail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);

        TextView txt1=findViewById(R.id.txt1_1);
        TextView txt2=findViewById(R.id.txt2_1);
        TextView txt3=findViewById(R.id.txt3_1);
        TextView txt4=findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        Button exe=findViewById(R.id.exe);
        Button ans=findViewById(R.id.verify);

        // Shows the full "05:00" before the timer's first tick arrives.
        updateCountDownText();
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter stops the countdown without grading. mTimerRunning is
                // cleared, so a recreated screen keeps it stopped.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // The timer starts only on a fresh launch. On recreation onRestoreInstanceState restarts
        // it from the saved end time, so starting it here as well would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }

        // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);

        etxt1.requestFocus();
        tail = findViewById(R.id.tail);


        txt1.setText(Ex_2019_Start.gram_5);
        txt2.setText(Ex_2019_Start.gram_6);
        txt4.setText(Ex_2019_Start.gram_7);


        etxt1.setHint(Ex_2019_Start.verb_5);
        etxt2.setHint(Ex_2019_Start.verb_6);
        etxt3.setHint(Ex_2019_Start.verb_7);
        etxt4.setHint(Ex_2019_Start.verb_8);


       }

    public void next(View v) {

        // The label is the state flag. The first press grades, and any later press opens the next
        // screen.
        if(btnnext.getText().toString().equals("التالي")){
            Intent in = new Intent(Ex_2019_Grammar_2.this,Ex_2019_Prefix.class);
            startActivity(in);

        }else{
            // The timer is cancelled after grading so that onFinish cannot call calculate() a
            // second time and overwrite the stored marks.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }



    }


    public void toexams(View v) {
        // An unset "reg_main" reads as "0.0". Only the exact value "ok" opens the full exam list,
        // and every other value opens the demo list.
        SharedPreferences preferences = getSharedPreferences("Register",0);
        String reg= preferences.getString("reg_main","0.0");
        if (reg.equals("ok")){


            Intent in = new Intent(Ex_2019_Grammar_2.this,LangExams.class);
            startActivity(in);
        }else{

            Intent in = new Intent(Ex_2019_Grammar_2.this,LangExams_Demo.class);
            startActivity(in);
        }
    }



    public void verify(View view) {

        // Answers are revealed only after grading, which is shown by the next-step label or the
        // "Time Over" counter text. If the counter was merely tapped to stop it, neither condition
        // holds and nothing happens.
        if (btnnext.getText().toString().equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over")) {
            if (!etxt1.getText().toString().equals(Ex_2019_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2019_Start.v5_ans);
                yellow1 = true;

            }
            if (!etxt2.getText().toString().equals(Ex_2019_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2019_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2019_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2019_Start.v7_ans);
                yellow3=true;
            }
            // Field four accepts either v8_ans or v10_ans. When both fail, v8_ans is the one
            // written back.
            if (!etxt4.getText().toString().equals(Ex_2019_Start.v8_ans) && !etxt4.getText().toString().equals(Ex_2019_Start.v10_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2019_Start.v8_ans);
                yellow4=true;
            }

            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }




    /**
     * Each field is tested twice with complementary conditions, so exactly one of its branches
     * runs. The grading writes 1 or 0 and sets either the green or the red flag.
     */
    public void calculate(){
        SharedPreferences exams = getSharedPreferences("LangExams",0);
        SharedPreferences.Editor editor = exams.edit();


        if (etxt1.getText().toString().equals(Ex_2019_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram5", 1);
            green1 = true;
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. This is why the getInt calls below already see the new values.
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(Ex_2019_Start.v5_ans)) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram5", 0);
            red1 = true;
            editor.apply();
        }


        if (etxt2.getText().toString().equals(Ex_2019_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if (!etxt2.getText().toString().equals(Ex_2019_Start.v6_ans)) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram6", 0);
            editor.apply();
            red2 = true;
        }

        if (etxt3.getText().toString().equals(Ex_2019_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2019_Start.v7_ans)) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram7", 0);
            editor.apply();
            red3 = true;
        }
        // Matching either accepted answer gives this item its mark.
        if (etxt4.getText().toString().equals(Ex_2019_Start.v8_ans) || etxt4.getText().toString().equals(Ex_2019_Start.v10_ans)) {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2019_Gram8", 1);
            green4 = true;
            editor.apply();
        }
        if (!etxt4.getText().toString().equals(Ex_2019_Start.v8_ans) && !etxt4.getText().toString().equals(Ex_2019_Start.v10_ans)) {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2019_Gram8", 0);
            editor.apply();
            red4 = true;
        }

        // The total is read back from preferences rather than counted locally. For example, if
        // items one, two and four are correct, the total is 1+1+0+1 = 3, shown as "3/4 " followed
        // by the label word.
        int mark5 = exams.getInt("2019_Gram5", 0);
        int mark6 = exams.getInt("2019_Gram6", 0);
        int mark7 = exams.getInt("2019_Gram7", 0);
        int mark8 = exams.getInt("2019_Gram8", 0);
        int mark = mark5 + mark6 + mark7+mark8;
        String rmark = Integer.toString(mark);
        marks.setText(rmark + "/4 "+"درجة");

        // After grading, the fields are locked so their answers cannot change.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);


    }






    private void startTimer() {
        // The end time is fixed here from the current time plus the time remaining, which is the
        // value restoration relies on.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks arrive every 1000 ms with the milliseconds left, which drive the counter display.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();

            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                // verify() looks for this exact text to allow answers to be revealed after a
                // timeout.
                String finish="Time Over";
                mTextViewCountDown.setText(finish);
                calculate();
                // Switching the label here means the next press navigates away instead of grading
                // again.
                btnnext.setText("التالي");


            }
        }.start();

    }

    private void updateCountDownText() {

        // Integer division drops the milliseconds. For example, 125400 ms is 125 s, which gives 2
        // minutes and 5 seconds and displays as "02:05".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes,
                seconds);
        mTextViewCountDown.setText(timeFormatted);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The enabled states are read at save time because the fields' lock status is not held
        // anywhere else.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();



        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4", yellow4);
        outState.putBoolean("green1",green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1",red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4", red4);
        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        // The key is the label text itself, and the value is the button's current label, which is
        // restored as the exercise state.
        outState.putString("التالي",btnnext.getText().toString());

            }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        yellow1=savedInstanceState.getBoolean("yellow1");
        yellow2=savedInstanceState.getBoolean("yellow2");
        yellow3=savedInstanceState.getBoolean("yellow3");
        yellow4=savedInstanceState.getBoolean("yellow4");
        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        // These steps run in order, so later ones override earlier ones. A yellow field shows
        // yellow whether or not it is also red, a green field without yellow shows green, and a
        // field that is only red shows red.
        if(yellow1&&!red1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2&&!red2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3&&!red3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4&&!red4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        if(green1){
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if(green2){
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if(green3){
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if(green4){
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if(red1&&!yellow1){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2&&!yellow2){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3&&!yellow3){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red4&&!yellow4){
            etxt4.setBackgroundColor(Color.RED);
        }
        if(red1&&yellow1){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2&&yellow2){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3&&yellow3){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(red4&&yellow4){
            etxt4.setBackgroundColor(Color.YELLOW);
        }






        // Redraws the counter from the restored time left.
        updateCountDownText();

         // A timer that was running is resumed from the saved end time. For example, if it was due
         // to end at T+120000 and the activity is restored at T+3000, it restarts with 117000 ms
         // left.
         if (mTimerRunning) {
             mEndTime = savedInstanceState.getLong("endTime");
             mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
             startTimer();
         }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");


        // Fields that were disabled when saved are disabled again, so graded answers stay locked
        // after recreation.
        if (!edit1) {
            etxt1.setEnabled(false);
        }
        if (!edit2) {
            etxt2.setEnabled(false);
        }
        if (!edit3) {
            etxt3.setEnabled(false);
        }
        if (!edit4) {
            etxt4.setEnabled(false);
        }



    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking or grading against this activity's views after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
