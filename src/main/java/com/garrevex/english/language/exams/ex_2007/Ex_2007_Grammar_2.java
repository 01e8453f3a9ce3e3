/*
 * Runs a timed four-question verb exercise. onCreate fills the prompts and hints from static
 * strings on Ex_2007_Start, hides four of the eight input fields and starts a five-minute
 * countdown. Submitting through next, or the timer running out, calls calculate. calculate colours
 * each shown field green or red, writes a 0 or 1 per question into the "LangExams" preferences and
 * shows the sum out of 4. verify can then overwrite wrong answers with the expected ones in
 * yellow. Colour flags, enabled states, remaining time, the mark and the button label go into the
 * instance state bundle and are reapplied after recreation, where a running timer resumes from its
 * stored end time.
 */
package com.garrevex.english.language.exams.ex_2007;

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

public class Ex_2007_Grammar_2 extends AppCompatActivity {

    View header;
    View tail;
    private TextView marks;
    private EditText etxt1,etxt2,etxt3,etxt4,etxt5,etxt6,etxt7,etxt8;
    private Button btnnext;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Remaining countdown time. onTick updates it, and it is saved and restored with the instance
     * state. startTimer always counts down from this value, not from the constant.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant at which the countdown should reach zero, set by startTimer. A restore
     * uses it to count the time that passed while the activity was being recreated.
     */
    private long mEndTime;
    /**
     * Snapshot of each field's enabled state, filled only in onSaveInstanceState and read back on
     * restore; mTimerRunning is false once the timer is cancelled or finished.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,mTimerRunning;
    /**
     * Per-field colour flags, where index n refers to etxtn: green and red are set by calculate
     * and yellow by verify. Only fields 1, 3, 4 and 5 ever get a flag set here, so the flags for
     * 2, 6, 7 and 8 stay false.
     */
    private boolean red1,yellow1,green1,red2,yellow2,green2;
    private boolean red3,yellow3,green3,red4,yellow4,green4;
    private boolean red5,yellow5,green5,red6,yellow6,green6;
    private boolean red7,yellow7,green7,red8,yellow8,green8;
    /**
     * 300000 ms is five minutes, shown as 05:00 by updateCountDownText.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown=findViewById(R.id.txtcounter);

        etxt1=findViewById(R.id.etxt1);
        etxt2=findViewById(R.id.etxt2);
        etxt3=findViewById(R.id.etxt3);
        etxt4=findViewById(R.id.etxt4);
        etxt5=findViewById(R.id.etxt5);
        etxt6=findViewById(R.id.etxt6);
        etxt7=findViewById(R.id.etxt7);
        etxt8=findViewById(R.id.etxt8);

        TextView txt1=findViewById(R.id.txt1_1);
        TextView txt2=findViewById(R.id.txt2_1);
        TextView txt3=findViewById(R.id.txt3_1);
        TextView txt4=findViewById(R.id.txt4_1);

        marks=findViewById(R.id.marks);


        btnnext=findViewById(R.id.next);

        Button exe=findViewById(R.id.exe);
        Button verify=findViewById(R.id.verify);

        // Fields 2, 6, 7 and 8 are disabled and hidden because only etxt1, etxt3, etxt4 and etxt5
        // are graded in this exercise.
        etxt2.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

        etxt2.setVisibility(View.INVISIBLE);
        etxt6.setVisibility(View.INVISIBLE);
        etxt7.setVisibility(View.INVISIBLE);
        etxt8.setVisibility(View.INVISIBLE);


        // Shows the starting time, 05:00, before the first tick arrives.
        updateCountDownText();
        // Tapping the counter cancels the countdown and clears the running flag. The display then
        // freezes at its last value, and a later recreation will not resume it because
        // mTimerRunning is false.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });



        // The timer starts only on a fresh launch. After recreation, onRestoreInstanceState
        // restarts it from the saved end time instead of starting a new full five minutes.
        if(savedInstanceState==null){
            startTimer();}

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail=findViewById(R.id.tail);

        // Prompt texts come from static fields on Ex_2007_Start; txt3 and txt4 are looked up above
        // but not given text here.
        txt2.setText(Ex_2007_Start.gram_3);
        txt1.setText(Ex_2007_Start.gram_4);
        //Verb

        etxt1.setHint(Ex_2007_Start.verb_7);
        // Hints use verb_7 to verb_10 for fields 1, 3, 4 and 5, while calculate compares those
        // same fields against v9_ans, v6_ans, v7_ans and v8_ans respectively.
        etxt3.setHint(Ex_2007_Start.verb_8);
        etxt4.setHint(Ex_2007_Start.verb_9);
        etxt5.setHint(Ex_2007_Start.verb_10);

        // Opens the keyboard on the first field so typing can start at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

    }

    public void next(View view){

        // The button label doubles as the screen's state: once it reads "التالي" the answers have
        // been graded, so a click moves on to Ex_2007_Prefix; before that a click grades them.
        if (btnnext.getText().toString().equals("التالي")){
            Intent q6 =new Intent(this, Ex_2007_Prefix.class);
            startActivity(q6);
        }else{
            //submit Test
            calculate();

            // Relabelling means a second click navigates instead of grading again.
            btnnext.setText("التالي");

            // Cancelling here stops onFinish from running calculate a second time and from
            // overwriting the counter with "Time Over".
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning=false;

        }


    }

    public void toexams(View view){
        // Opens the exam list without calling finish, so this screen stays on the back stack.
        Intent exams=new Intent(this,LangExams.class);
        startActivity(exams);
    }

    /**
     * Reveals correct answers only after submission or timeout. Outside those states it leaves
     * the fields as they are.
     */
    public void verify(View view) {

        String txtnext = btnnext.getText().toString();
        // "Time Over" is written only by the timer's onFinish; both conditions mean calculate has
        // already run and the red or green flags are set.
        if (txtnext.equals("التالي")||mTextViewCountDown.getText().toString().equals("Time Over") ){


            // String.equals is exact, so case or extra spaces make an answer wrong. A wrong field
            // gets the expected answer written in and turns yellow, while its red flag from
            // calculate stays set. Restore uses that red-plus-yellow pair to repaint it yellow.
            if (!etxt1.getText().toString().equals(Ex_2007_Start.v9_ans)){

                etxt1.setBackgroundColor(Color.YELLOW);

                etxt1.setText(Ex_2007_Start.v9_ans);

                yellow1=true;
            }


            if (!etxt3.getText().toString().equals(Ex_2007_Start.v6_ans)){

                etxt3.setBackgroundColor(Color.YELLOW);

                etxt3.setText(Ex_2007_Start.v6_ans);

                yellow3=true;
            }



            if (!etxt4.getText().toString().equals(Ex_2007_Start.v7_ans)){

                etxt4.setBackgroundColor(Color.YELLOW);

                etxt4.setText(Ex_2007_Start.v7_ans);

                yellow4=true;
            }



            if (!etxt5.getText().toString().equals(Ex_2007_Start.v8_ans)){

                etxt5.setBackgroundColor(Color.YELLOW);

                etxt5.setText(Ex_2007_Start.v8_ans);

                yellow5=true;
            }


            // All eight fields are disabled, hidden ones included, so the filled-in answers cannot
            // be edited.
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
            etxt5.setEnabled(false);
            etxt6.setEnabled(false);
            etxt7.setEnabled(false);
            etxt8.setEnabled(false);
        }
    }

    public void calculate() {

        // Each graded field has its own key in the "LangExams" preferences: fields 1, 3, 4 and 5
        // map to 2007_Gram9, 2007_Gram11, 2007_Gram12 and 2007_Gram13. A new grading overwrites
        // the previous value.
        SharedPreferences sharedPreferences=getSharedPreferences("LangExams", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor =sharedPreferences.edit();

        // Each field is tested twice with opposite conditions, so exactly one branch runs. A match
        // paints it green and stores 1; anything else, including an empty field, paints it red and
        // stores 0.
        if (etxt1.getText().toString().equals(Ex_2007_Start.v9_ans)){

            etxt1.setBackgroundColor(Color.GREEN);

            editor.putInt("2007_Gram9",1);

            green1=true;

            editor.apply();
        }

        if (!etxt1.getText().toString().equals(Ex_2007_Start.v9_ans)) {

            etxt1.setBackgroundColor(Color.RED);

            editor.putInt("2007_Gram9", 0);

            red1 = true;

            editor.apply();

        }

            if (etxt3.getText().toString().equals(Ex_2007_Start.v6_ans)) {

                etxt3.setBackgroundColor(Color.GREEN);

                editor.putInt("2007_Gram11", 1);

                green3 = true;

                editor.apply();
            }


                if (!etxt3.getText().toString().equals(Ex_2007_Start.v6_ans)) {

                    etxt3.setBackgroundColor(Color.RED);

                    editor.putInt("2007_Gram11", 0);

                    editor.apply();

                    red3 = true;

                }

        // Fields 4 and 5 use commit, which writes to disk synchronously, while fields 1 and 3 use
        // apply. Both update the in-memory preferences before returning.
        if (etxt4.getText().toString().equals(Ex_2007_Start.v7_ans)) {

            etxt4.setBackgroundColor(Color.GREEN);

            editor.putInt("2007_Gram12", 1);

            editor.commit();

            green4 = true;

        }


        if (!etxt4.getText().toString().equals(Ex_2007_Start.v7_ans)) {

            etxt4.setBackgroundColor(Color.RED);

            editor.putInt("2007_Gram12", 0);

            editor.commit();

            red4 = true;

        }



        if (etxt5.getText().toString().equals(Ex_2007_Start.v8_ans)){

            etxt5.setBackgroundColor(Color.GREEN);

            editor.putInt("2007_Gram13",1);

            editor.commit();

            green5=true;

        }


        if (!etxt5.getText().toString().equals(Ex_2007_Start.v8_ans)){

            etxt5.setBackgroundColor(Color.RED);

            editor.putInt("2007_Gram13",0);

            editor.commit();

            red5=true;

        }


        // Scores are read back from the preferences rather than kept in locals. Because apply and
        // commit both update the in-memory copy immediately, these reads see the values written
        // above.
        int gram9=sharedPreferences.getInt("2007_Gram9",0);
        int gram11=sharedPreferences.getInt("2007_Gram11",0);
        int gram12=sharedPreferences.getInt("2007_Gram12",0);
        int gram13=sharedPreferences.getInt("2007_Gram13",0);


        // Example: if only fields 1 and 4 match, Gram9 and Gram12 hold 1 and the others 0, so the
        // mark shows "2/4 درجة".
        int gram_tot=gram9+gram11+gram12+gram13;
        marks.setText(Integer.toString(gram_tot) + "/4 درجة");

        // Grading locks every field; onSaveInstanceState records this so the lock survives
        // recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);
    }

    private void startTimer()
    {
        // The end time is derived from the current remaining time. When restarting after a
        // restore, mTimeLeftInMillis has already been recomputed from the saved end time.
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;

        // Ticks every 1000 ms; each tick stores the remaining time so a save captures it.
        mCountDownTimer=new CountDownTimer(mTimeLeftInMillis,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis=millisUntilFinished;
                updateCountDownText();
            }

            // On expiry the "Time Over" label lets verify run, calculate grades whatever has been
            // typed, and the relabelled button then navigates on the next click.
            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText()
    {
        // Integer division truncates. For example, 185000 ms gives 185 s, which is 3 minutes and 5
        // seconds and shows as "03:05"; 999 ms shows "00:00".
        int minutes= (int) ((int) (mTimeLeftInMillis/1000)/60);
        int seconds= (int) ((int) (mTimeLeftInMillis/1000)%60);
        String timeLeftFormatted= String.format(Locale.getDefault(),
                "%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

            // Captures which fields are still editable at save time, so a graded or verified
            // screen stays locked after recreation.
            edit1=etxt1.isEnabled();
            edit2=etxt2.isEnabled();
            edit3=etxt3.isEnabled();
            edit4=etxt4.isEnabled();
            edit5=etxt5.isEnabled();
            edit6=etxt6.isEnabled();
            edit7=etxt7.isEnabled();
            edit8=etxt8.isEnabled();

            // The remaining time is saved even when the timer is stopped, so a frozen or finished
            // counter shows the same value after restore.
            outState.putLong("millisLeft", mTimeLeftInMillis);
            outState.putBoolean("timerRunning", mTimerRunning);
            outState.putBoolean("edit1", edit1);
            outState.putBoolean("edit2", edit2);
            outState.putBoolean("edit3", edit3);
            outState.putBoolean("edit4", edit4);
            outState.putBoolean("edit5", edit5);
            outState.putBoolean("edit6", edit6);
            outState.putBoolean("edit7", edit7);
            outState.putBoolean("edit8", edit8);

            outState.putBoolean("yellow1", yellow1);
            outState.putBoolean("yellow2", yellow2);
            outState.putBoolean("yellow3", yellow3);
            outState.putBoolean("yellow4", yellow4);
            outState.putBoolean("yellow5", yellow5);
            outState.putBoolean("yellow6", yellow6);
            outState.putBoolean("yellow7", yellow7);
            outState.putBoolean("yellow8", yellow8);

            outState.putBoolean("green1", green1);
            outState.putBoolean("green2", green2);
            outState.putBoolean("green3", green3);
            outState.putBoolean("green4", green4);
            outState.putBoolean("green5", green5);
            outState.putBoolean("green6", green6);
            outState.putBoolean("green7", green7);
            outState.putBoolean("green8", green8);

            outState.putBoolean("red1", red1);
            outState.putBoolean("red2", red2);
            outState.putBoolean("red3", red3);
            outState.putBoolean("red4", red4);
            outState.putBoolean("red5", red5);
            outState.putBoolean("red6", red6);
            outState.putBoolean("red7", red7);
            outState.putBoolean("red8", red8);

            // The absolute end time lets the restore subtract the time spent while the activity
            // was being recreated.
            outState.putLong("endTime", mEndTime);

            outState.putString("mark",marks.getText().toString());

            // The button label is stored under the key "التالي" itself and restored from that same
            // key.
            outState.putString("التالي",btnnext.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

            // Restoring the label restores the graded or ungraded state that next and verify
            // check.
            marks.setText(savedInstanceState.getString("mark"));

            btnnext.setText(savedInstanceState.getString("التالي"));

            mTimeLeftInMillis=savedInstanceState.getLong("millisLeft");
            mTimerRunning = savedInstanceState.getBoolean("timerRunning");

            yellow1 = savedInstanceState.getBoolean("yellow1");
            yellow2 = savedInstanceState.getBoolean("yellow2");
            yellow3 = savedInstanceState.getBoolean("yellow3");
            yellow4 = savedInstanceState.getBoolean("yellow4");
            yellow5 = savedInstanceState.getBoolean("yellow5");
            yellow6 = savedInstanceState.getBoolean("yellow6");
            yellow7 = savedInstanceState.getBoolean("yellow7");
            yellow8 = savedInstanceState.getBoolean("yellow8");

            green1 = savedInstanceState.getBoolean("green1");
            green2 = savedInstanceState.getBoolean("green2");
            green3 = savedInstanceState.getBoolean("green3");
            green4 = savedInstanceState.getBoolean("green4");
            green5 = savedInstanceState.getBoolean("green5");
            green6 = savedInstanceState.getBoolean("green6");
            green7 = savedInstanceState.getBoolean("green7");
            green8 = savedInstanceState.getBoolean("green8");

            red1 = savedInstanceState.getBoolean("red1");
            red2 = savedInstanceState.getBoolean("red2");
            red3 = savedInstanceState.getBoolean("red3");
            red4 = savedInstanceState.getBoolean("red4");
            red5 = savedInstanceState.getBoolean("red5");
            red6 = savedInstanceState.getBoolean("red6");
            red7 = savedInstanceState.getBoolean("red7");
            red8 = savedInstanceState.getBoolean("red8");


            // The colour passes run in order and the last matching one wins: yellow-only, then
            // green, then red-only, then red and yellow together, which is yellow. A field
            // corrected by verify has both red and yellow set, so it ends yellow. Green fields
            // never get yellow, because verify only touches fields that do not match.
            if (yellow1 && !red1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
            if (yellow2 && !red2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
            if (yellow3 && !red3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
            if (yellow4 && !red4) {
                etxt4.setBackgroundColor(Color.YELLOW);
            }
            if (yellow5 && !red5) {
                etxt5.setBackgroundColor(Color.YELLOW);
            }
            if (yellow6 && !red6) {
                etxt6.setBackgroundColor(Color.YELLOW);
            }
            if (yellow7 && !red7) {
                etxt7.setBackgroundColor(Color.YELLOW);
            }
            if (yellow8 && !red8) {
                etxt8.setBackgroundColor(Color.YELLOW);
            }

            if (green1) {
                etxt1.setBackgroundColor(Color.GREEN);
            }
            if (green2) {
                etxt2.setBackgroundColor(Color.GREEN);
            }
            if (green3) {
                etxt3.setBackgroundColor(Color.GREEN);
            }
            if (green4) {
                etxt4.setBackgroundColor(Color.GREEN);
            }
            if (green5) {
                etxt5.setBackgroundColor(Color.GREEN);
            }
            if (green6) {
                etxt6.setBackgroundColor(Color.GREEN);
            }
            if (green7) {
                etxt7.setBackgroundColor(Color.GREEN);
            }
            if (green8) {
                etxt8.setBackgroundColor(Color.GREEN);
            }

            if (red1 && !yellow1) {
                etxt1.setBackgroundColor(Color.RED);
            }
            if (red2 && !yellow2) {
                etxt2.setBackgroundColor(Color.RED);
            }
            if (red3 && !yellow3) {
                etxt3.setBackgroundColor(Color.RED);
            }
            if (red4 && !yellow4) {
                etxt4.setBackgroundColor(Color.RED);
            }
            if (red5 && !yellow5) {
                etxt5.setBackgroundColor(Color.RED);
            }
            if (red6 && !yellow6) {
                etxt6.setBackgroundColor(Color.RED);
            }
            if (red7 && !yellow7) {
                etxt7.setBackgroundColor(Color.RED);
            }
            if (red8 && !yellow8) {
                etxt8.setBackgroundColor(Color.RED);
            }

            if (red1 && yellow1) {
                etxt1.setBackgroundColor(Color.YELLOW);
            }
            if (red2 && yellow2) {
                etxt2.setBackgroundColor(Color.YELLOW);
            }
            if (red3 && yellow3) {
                etxt3.setBackgroundColor(Color.YELLOW);
            }
            if (red4 && yellow4) {
                etxt4.setBackgroundColor(Color.YELLOW);
            }
            if (red5 && yellow5) {
                etxt5.setBackgroundColor(Color.YELLOW);
            }
            if (red6 && yellow6) {
                etxt6.setBackgroundColor(Color.YELLOW);
            }
            if (red7 && yellow7) {
                etxt7.setBackgroundColor(Color.YELLOW);
            }
            if (red8 && yellow8) {
                etxt8.setBackgroundColor(Color.YELLOW);
            }
            // Shows the saved remaining time; if the timer was running, it is recomputed below and
            // the first tick updates the display.
            updateCountDownText();

            // Example: if the saved end time is 90000 ms after the moment of restore, the timer
            // restarts at 01:30. If the end time has already passed, the remaining time is zero or
            // negative and the CountDownTimer finishes at once, running onFinish.
            if (mTimerRunning) {
                mEndTime = savedInstanceState.getLong("endTime");
                mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
                startTimer();
            }

            // These flags only ever disable fields. A field saved as enabled keeps the state
            // onCreate gave it, so hidden fields 2, 6, 7 and 8 stay disabled either way.
            edit1 = savedInstanceState.getBoolean("edit1");
            edit2 = savedInstanceState.getBoolean("edit2");
            edit3 = savedInstanceState.getBoolean("edit3");
            edit4 = savedInstanceState.getBoolean("edit4");
            edit5 = savedInstanceState.getBoolean("edit5");
            edit6 = savedInstanceState.getBoolean("edit6");
            edit7 = savedInstanceState.getBoolean("edit7");
            edit8 = savedInstanceState.getBoolean("edit8");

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
            if (!edit5) {
                etxt5.setEnabled(false);
            }
            if (!edit6) {
                etxt6.setEnabled(false);
            }
            if (!edit7) {
                etxt7.setEnabled(false);
            }
            if (!edit8) {
                etxt8.setEnabled(false);
            }

        }



    @Override
    protected void onDestroy() {
        // Cancelling stops a stale timer from later running calculate and updating the views of a
        // destroyed instance alongside a recreated one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
