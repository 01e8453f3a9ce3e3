/*
 * Runs one timed page of the 2013 grammar exam with three fill-in answers, whose prompts, hints
 * and correct answers come from static fields of Ex_2013_Start. A five-minute countdown starts on
 * a fresh launch. Grading happens on the first press of the next button or when the countdown
 * ends; it colors each field, stores a 1 or 0 per question in the "LangExams" preferences and
 * locks the fields. The next button's label doubles as page state: once it is changed, next()
 * navigates and verify() may reveal the answers. Colors, lock states, timer and labels are saved
 * and replayed across activity recreation.
 */
package com.garrevex.english.language.exams.ex_2013;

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

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Grammar_2 extends AppCompatActivity {

    private CountDownTimer mCountDownTimer;

    /**
     * Saved with the state; onRestoreInstanceState restarts the countdown only when this is true.
     */
    private boolean mTimerRunning;

    /**
     * 60000 * 5 = 300000 ms, so the countdown first shows 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 60000*5;

    private TextView mTextViewCountDown;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Absolute wall-clock deadline, kept so a restored page can work out how much time really
     * remains.
     */
    private long mEndTime;

    private TextView marks;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private Button btnnext;
    /**
     * Snapshot of each field's enabled state, used only to carry locks through save and restore.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Java fields default to false, so all twelve color flags start false; the fourth of each set
     * is only saved and restored.
     */
    private boolean yellow1,yellow2,yellow3,yellow4 = false;
    private boolean red1,red2,red3,red4 = false;
    private boolean green1,green2,green3,green4 = false;
    View tail,header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1= findViewById(R.id.etxt1);
        etxt2= findViewById(R.id.etxt2);
        etxt3= findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        TextView gram1 = findViewById(R.id.txt1_1);
        TextView gram2 = findViewById(R.id.txt2_1);
        TextView gram3 = findViewById(R.id.txt3_1);
        TextView gram4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext = findViewById(R.id.next);
        Button btncalc = findViewById(R.id.exe);
        Button btnreset = findViewById(R.id.verify);

        //4th element not used for this page
        etxt4.setEnabled(false);
        // Shows 05:00 before the first tick arrives.
        etxt4.setVisibility(View.INVISIBLE);

        updateCountDownText();

        // Tapping the countdown stops it without grading, and the cleared flag keeps a restore
        // from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from the saved deadline in onRestoreInstanceState
        // instead.
        if(savedInstanceState == null) {
            startTimer();
        }

        //disable screenshots
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail = findViewById(R.id.tail);
        // This page shows questions 5 to 7 of the shared exam data, with the verb to use as each
        // field's hint.
        gram1.setText(Ex_2013_Start.gram_5);
        gram2.setText(Ex_2013_Start.gram_6);
        gram3.setText(Ex_2013_Start.gram_7);
        etxt1.setHint(Ex_2013_Start.verb_5);
        etxt2.setHint(Ex_2013_Start.verb_6);
        etxt3.setHint(Ex_2013_Start.verb_7);

        //pop up keyboard
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();
    }

    /**
     * The label decides the action: the first press grades, relabels and stops the timer; any
     * press after that, or after onFinish relabels, opens Ex_2013_Prefix.
     */
    public void next(View view){
        String str = btnnext.getText().toString();
        if (str.equals("التالي")) {
            Intent cont = new Intent(this, Ex_2013_Prefix.class);
            startActivity(cont);
        }
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){

        Intent continueLoad = new Intent(this, LangExams.class);
        startActivity(continueLoad);
    }

    public void verify(View view){
        // Correct answers are revealed only after grading or after the countdown shows "Time
        // Over". The fields are locked afterwards.
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")) {
            // Matching is exact, so a trailing space or different case counts as wrong; correct
            // fields keep their green color and text.
            if (!etxt1.getText().toString().equals(Ex_2013_Start.v5_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2013_Start.v5_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2013_Start.v6_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2013_Start.v6_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2013_Start.v7_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2013_Start.v7_ans);
                yellow3 = true;
            }

            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }
    }

    //calculate marks
    public void calculate(){

        // Each question's result is written under its own key (2013_Gram5 to 2013_Gram7),
        // replacing any earlier value.
        SharedPreferences sharedPref = getSharedPreferences("LangExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPref.edit();

        // This check and the negated one below are complementary, so each field gets exactly one
        // of green or red.
        if(etxt1.getText().toString().equals(Ex_2013_Start.v5_ans)){

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram5", 1);
            green1 = true;
            editor.apply();
        }
        if(!etxt1.getText().toString().equals(Ex_2013_Start.v5_ans)){

            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram5",0);
            red1 = true;
            editor.apply();
        }


        if(etxt2.getText().toString().equals(Ex_2013_Start.v6_ans)){

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram6", 1);
            editor.apply();
            green2 = true;
        }
        if(!etxt2.getText().toString().equals(Ex_2013_Start.v6_ans)){

            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram6",0);
            editor.apply();
            red2 = true;
        }

        if(etxt3.getText().toString().equals(Ex_2013_Start.v7_ans)){

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram7", 1);
            green3 = true;
            editor.apply();
        }
        if(!etxt3.getText().toString().equals(Ex_2013_Start.v7_ans)){

            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram7",0);
            editor.apply();
            red3 = true;
        }

        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written.
        int mark1 = sharedPref.getInt("2013_Gram5", 0);
        int mark2 = sharedPref.getInt("2013_Gram6", 0);
        int mark3 = sharedPref.getInt("2013_Gram7", 0);


        // For example, questions 5 and 7 right and 6 wrong gives 1 + 0 + 1 = 2, shown as 2/3.
        int markvar = mark1 + mark2 + mark3;

        marks.setText(Integer.toString(markvar) + "/" + "3"  + " درجة");

        // Locking the fields stops answers from changing after grading.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }

    //countdown clock
    private void startTimer() {
        // Recorded before starting so a save during the countdown can store the deadline.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once per second, copying the remaining time into mTimeLeftInMillis for display and
        // saving.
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

    //update timer
    private void updateCountDownText() {
        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    //save & restore the page when the orientation changed
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read here because grading and verify() lock fields, and restore must lock them again.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);

        outState.putBoolean("yellow1", yellow1);
        outState.putBoolean("yellow2", yellow2);
        outState.putBoolean("yellow3", yellow3);
        outState.putBoolean("yellow4", yellow4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

        // Only used on restore when the timer was running.
        outState.putLong("endTime", mEndTime);

        outState.putString("mark", marks.getText().toString());
        // The saved button label is what restores the next() and verify() behavior.
        outState.putString("التالي", btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        // Restores the label first so a graded page still navigates on the next press.
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Remaining time as of the save; used as is when the timer was stopped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1 = savedInstanceState.getBoolean("yellow1");
        yellow2 = savedInstanceState.getBoolean("yellow2");
        yellow3 = savedInstanceState.getBoolean("yellow3");
        yellow4 = savedInstanceState.getBoolean("yellow4");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");

        // Paint order matters: yellow-only, then green, then red-only, then red with yellow, so a
        // graded-wrong field that was later revealed ends yellow; e.g. red1 and yellow1 both true
        // skips the red step and paints yellow.
        if(yellow1 && red1 == false){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(yellow2 && red2 == false){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(yellow3 && red3 == false){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(yellow4 && red4 == false){
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // verify() never sets yellow for a correct answer, so green fields have no competing flag.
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

        if(red1 && yellow1 == false){
            etxt1.setBackgroundColor(Color.RED);
        }
        if(red2 && yellow2 == false){
            etxt2.setBackgroundColor(Color.RED);
        }
        if(red3 && yellow3 == false){
            etxt3.setBackgroundColor(Color.RED);
        }
        if(red4 && yellow4 == false){
            etxt4.setBackgroundColor(Color.RED);
        }

        if(red1 && yellow1 == true){
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if(red2 && yellow2 == true){
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if(red3 && yellow3 == true){
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if(red4 && yellow4 == true){
            etxt4.setBackgroundColor(Color.YELLOW);
        }


        // Shows the saved remaining time; when the timer restarts, the first tick overwrites it.
        updateCountDownText();

        // Time spent during recreation is counted: a deadline 10000 ms away at save, restored 2000
        // ms later, leaves 8000 ms. If the deadline already passed, the value is not positive and
        // CountDownTimer calls onFinish at once, which grades the page.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; fields that were enabled stay as the layout created them.
        if(edit1 == false)
        {
            etxt1.setEnabled(false);
        }
        if(edit2 == false)
        {
            etxt2.setEnabled(false);
        }
        if(edit3 == false)
        {
            etxt3.setEnabled(false);
        }
        if(edit4 == false)
        {
            etxt4.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and a late grading from running against a destroyed page; a
        // recreated page starts its own timer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
