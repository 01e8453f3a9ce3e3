/*
 * Runs a timed three-item grammar exercise: onCreate fills three prompts and hints from static
 * strings on Ex_Sin_2020_Start, hides the fourth row and starts a five-minute countdown. Scoring
 * goes through calculate, called from the first tap on btnnext or from the timer's onFinish.
 * calculate colors each field green or red, writes a 1 or 0 per item to the "LangExams"
 * preferences and shows the sum out of three. After scoring, the button's label changes, so the
 * next tap opens Ex_Sin_2020_Prefix and verify may fill in the correct answers in yellow. The
 * label, colors, locked fields and remaining time are carried across recreation through the
 * instance state bundle.
 */
package com.garrevex.english.language.sinar.ex_2020;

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
import com.garrevex.english.language.Mock2020;
import com.garrevex.english.language.Mock2020_Demo;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_Sin_2020_Grammar_2 extends AppCompatActivity {

    private TextView mTextViewCountDown;
    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    private Button btnnext;

    /**
     * Kept so the counter tap, next and onDestroy can cancel it; startTimer replaces it with a new
     * timer each time it runs.
     */
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * Remaining time, updated on every tick; it drives the clock text and is the span a restarted
     * timer counts down from.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown reaches zero; it is saved so a restored timer also
     * counts the time that passed while the activity was being recreated.
     */
    private long mEndTime;

    /**
     * Five minutes in milliseconds.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    /**
     * Per-field flags: editN holds whether field N was enabled when state was saved, greenN and
     * redN record the result of calculate, and yellowN records that verify replaced the answer;
     * onRestoreInstanceState rebuilds the colors from them.
     */
    private boolean edit1,edit2,edit3,edit4,green1,green2,green3,green4,red1,red2,red3,red4;
    private boolean yellow1,yellow2,yellow3,yellow4=false;
    View tail,header;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1 = (EditText) findViewById(R.id.etxt1);
        etxt2 = (EditText) findViewById(R.id.etxt2);
        etxt3 = (EditText) findViewById(R.id.etxt3);
        etxt4 = (EditText) findViewById(R.id.etxt4);

        final TextView txt1_1 = (TextView) findViewById(R.id.txt1_1);
        final TextView txt2_1 = (TextView) findViewById(R.id.txt2_1);
        final TextView txt3_1 = (TextView) findViewById(R.id.txt3_1);
        final TextView txt4_1 = (TextView) findViewById(R.id.txt4_1);

        marks = findViewById(R.id.marks);

        btnnext = findViewById(R.id.next);
        Button exe = findViewById(R.id.exe);
        final Button verify = findViewById(R.id.verify);

        // Shows the full time before the first tick arrives: 300000 ms is 300 s, so 300/60 = 5 and
        // 300%60 = 0, which gives "05:00".
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown without scoring, and mTimerRunning is cleared.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation no timer starts here; onRestoreInstanceState restarts it from the saved
        // end time when it was running, so only one timer counts down.
        if (savedInstanceState == null) {
            startTimer();
        }

        // block screenshots, then show the keyboard
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        UIUtil.showKeyboard(this, etxt1);
        etxt1.requestFocus();

        tail = findViewById(R.id.tail);

        // Only three items are used, so the fourth prompt and field are hidden while still present
        // in the layout.
        txt1_1.setText(Ex_Sin_2020_Start.gram_5);
        txt2_1.setText(Ex_Sin_2020_Start.gram_6);
        txt3_1.setText(Ex_Sin_2020_Start.gram_7);
        txt4_1.setVisibility(View.INVISIBLE);

        etxt1.setHint(Ex_Sin_2020_Start.verb_6);
        etxt2.setHint(Ex_Sin_2020_Start.verb_7);
        etxt3.setHint(Ex_Sin_2020_Start.verb_8);
        etxt4.setVisibility(View.INVISIBLE);

    }

    /**
     * The button's label holds the state. Before scoring, a tap scores, relabels the button and
     * cancels the timer so onFinish cannot score a second time; after that, a tap starts
     * Ex_Sin_2020_Prefix.
     */
    public void next(View view){
        if(btnnext.getText().toString().equals("التالي")){Intent i =new Intent(this,Ex_Sin_2020_Prefix.class);startActivity(i);}else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }}
    /**
     * Opens Mock2020 only when the "Register" preference "reg_main" is exactly "ok"; a missing key
     * yields the default "0.0", so Mock2020_Demo opens.
     */
    public void toexams(View view){
        SharedPreferences shared_reg;
        shared_reg = getSharedPreferences("Register", Context.MODE_PRIVATE);
        String reg = (shared_reg.getString("reg_main", "0.0"));
        if(reg.equals("ok")){
            Intent i = new Intent(this,Mock2020.class);
            startActivity(i);
        }else {
            Intent i = new Intent(this,Mock2020_Demo.class);
            startActivity(i);
        }
    }
    public void verify(View view){


        // Answers are revealed only after scoring or after the time runs out. In that case, all
        // fields are locked afterwards.
        if((btnnext.getText().toString().equals("التالي"))||(mTextViewCountDown.getText().toString().equals("Time Over"))){
            // Each field whose text differs from its answer gets the answer text, a yellow
            // background and its yellowN flag; fields already correct keep their green.
            if(!(etxt1.getText().toString().equals(Ex_Sin_2020_Start.v6_ans))) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_Sin_2020_Start.v6_ans);
                yellow1=true;
            }


            if(!(etxt2.getText().toString().equals(Ex_Sin_2020_Start.v7_ans))) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_Sin_2020_Start.v7_ans);
                yellow2=true;
            }
            if(!(etxt3.getText().toString().equals(Ex_Sin_2020_Start.v8_ans))) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_Sin_2020_Start.v8_ans);
                yellow3=true;
            }

            etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);etxt4.setEnabled(false);
        }
    }

    /**
     * Each field is compared with its answer by exact string equality, so case and spaces count.
     * The item's key gets 1 or 0, and the three keys are read back and added. apply updates the
     * in-memory preferences at once, so those reads see the values just written.
     */
    public void calculate(){

        SharedPreferences shared_marks;
        shared_marks = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared_marks.edit();

        // The same test is repeated negated below, so each field ends up either green or red,
        // never both.
        if((etxt1.getText().toString().equals(Ex_Sin_2020_Start.v6_ans))) {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Gram6",1);
            green1 = true;
            editor.apply();

        }
        //if wrong Answer
        if (!((etxt1.getText().toString().equals(Ex_Sin_2020_Start.v6_ans)))) {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Gram6",0);
            red1 = true;
            editor.apply();

        }
        if((etxt2.getText().toString().equals(Ex_Sin_2020_Start.v7_ans))) {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Gram7",1);
            editor.apply();
            green2 = true;
        }
        //if wrong Answer
        if (!((etxt2.getText().toString().equals(Ex_Sin_2020_Start.v7_ans)))) {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Gram7",0);
            editor.apply();
            red2 = true;
        }
        if((etxt3.getText().toString().equals(Ex_Sin_2020_Start.v8_ans))) {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("Sin_2020_Gram8",1);
            green3 = true;
            editor.apply();
        }
        //if wrong Answer
        if (!((etxt3.getText().toString().equals(Ex_Sin_2020_Start.v8_ans)))) {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("Sin_2020_Gram8",0);
            editor.apply();
            red3 = true;
        }

        // Example: correct, wrong, correct gives 1 + 0 + 1 = 2, shown as "2/3" followed by the
        // label text.
        int getMarks =    shared_marks.getInt("Sin_2020_Gram6",0) +
                shared_marks.getInt("Sin_2020_Gram7",0) +
                shared_marks.getInt("Sin_2020_Gram8",0);

        marks.setText(Integer.toString(getMarks) + "/3 درجة");

        // Locks every field so the scored answers can't be edited afterwards.
        etxt1.setEnabled(false);etxt2.setEnabled(false);etxt3.setEnabled(false);etxt4.setEnabled(false);

    }

    private void startTimer() {
        // The end time is set before the timer starts, so a save made at any point while it runs
        // has a valid end time.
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
                // Sets the "Time Over" text that verify checks, scores, and relabels the button so
                // the next tap moves on instead of scoring again.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");



            }
        }.start();


    }


    private void updateCountDownText() {
        // Integer division drops the fraction: 299500 ms is 299 s, which gives 4 minutes and 59
        // seconds, shown as "04:59".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        // Enabled states are read from the widgets at save time, which captures the locking done
        // by calculate and verify.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();

        savedInstanceState.putLong("millisLeft", mTimeLeftInMillis);
        savedInstanceState.putBoolean("timerRunning", mTimerRunning);


        savedInstanceState.putBoolean("edit1",edit1);
        savedInstanceState.putBoolean("edit2",edit2);
        savedInstanceState.putBoolean("edit3",edit3);
        savedInstanceState.putBoolean("edit4",edit4);

        savedInstanceState.putBoolean("yellow1",yellow1);
        savedInstanceState.putBoolean("yellow2",yellow2);
        savedInstanceState.putBoolean("yellow3",yellow3);
        savedInstanceState.putBoolean("yellow4",yellow4);

        savedInstanceState.putBoolean("green1",green1);
        savedInstanceState.putBoolean("green2",green2);
        savedInstanceState.putBoolean("green3",green3);
        savedInstanceState.putBoolean("green4",green4);

        savedInstanceState.putBoolean("red1",red1);
        savedInstanceState.putBoolean("red2",red2);
        savedInstanceState.putBoolean("red3",red3);
        savedInstanceState.putBoolean("red4",red4);

        savedInstanceState.putLong("endTime", mEndTime);
        savedInstanceState.putString("mark",marks.getText().toString());
        // The button text is saved under a key equal to the label string itself, and
        // onRestoreInstanceState reads it back under that same key.
        savedInstanceState.putString("التالي",btnnext.getText().toString());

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

        // Colors are painted in order: yellow when not red, then green, then red when not yellow,
        // then yellow when both are set. A field verify revealed therefore stays yellow even
        // though calculate had marked it red.
        if(yellow1 && !red1){etxt1.setBackgroundColor(Color.YELLOW);}
        if(yellow2 && !red2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(yellow3 && !red3){etxt3.setBackgroundColor(Color.YELLOW);}
        if(yellow4 && !red4){etxt4.setBackgroundColor(Color.YELLOW);}

        if(green1){etxt1.setBackgroundColor(Color.GREEN);}
        if(green2){etxt2.setBackgroundColor(Color.GREEN);}
        if(green3){etxt3.setBackgroundColor(Color.GREEN);}
        if(green4){etxt4.setBackgroundColor(Color.GREEN);}

        if(red1 && !yellow1){etxt1.setBackgroundColor(Color.RED);}
        if(red2 && !yellow2){etxt2.setBackgroundColor(Color.RED);}
        if(red3 && !yellow3){etxt3.setBackgroundColor(Color.RED);}
        if(red4 && !yellow4){etxt4.setBackgroundColor(Color.RED);}

        if(red1 && yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if(red2 && yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(red3 && yellow3){etxt3.setBackgroundColor(Color.YELLOW);}
        if(red4 && yellow4){etxt4.setBackgroundColor(Color.YELLOW);}

        updateCountDownText();

        // While the timer was running, the remaining time is recomputed as the saved end time
        // minus now. For example, an end time 120000 ms away restarts a timer for two minutes.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Fields are only ever disabled here; a field saved as enabled keeps its default enabled
        // state.
        if(!edit1){etxt1.setEnabled(false);}
        if(!edit2){etxt2.setEnabled(false);}
        if(!edit3){etxt3.setEnabled(false);}
        if(!edit4){etxt4.setEnabled(false);}
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from ticking or scoring after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
