/*
 * Runs a timed four-blank grammar exercise. Prompts and hints come from values statically imported
 * from Ex_2013_Start, the user types into four fields, and a five-minute CountDownTimer limits the
 * attempt. Scoring happens in calculate, reached either from the first press of the next button or
 * when the timer finishes; it stores 1 or 0 per blank in the GazeeraExams preferences, shows the
 * summed mark and locks the fields. The next button's label doubles as state: once it holds the
 * post-scoring label, a further press opens Ex_2013_Grammar_2, and verify starts revealing correct
 * answers in yellow. Colour flags, field enabled states, the mark, the label and the timer
 * deadline go into the instance state bundle and are repainted after recreation.
 */
package com.garrevex.english.language.gazeera.ex_2013;

import static com.garrevex.english.language.gazeera.ex_2013.Ex_2013_Start.*;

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
import com.garrevex.english.language.gazeera.GazeeraExams;

import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class Ex_2013_Grammar_1 extends AppCompatActivity {
    private EditText etxt1, etxt2, etxt3, etxt4;
    private TextView marks;
    // Time
    private TextView mTextViewCountDown;
    /**
     * Five minutes; also the value the counter shows before the timer has run.
     */
    private static final long START_TIME_IN_MILLIS =300000L; // 300000L ms = 5 min
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * Wall-clock deadline set in startTimer; it is saved so a recreated activity subtracts the
     * time that passed while it was gone.
     */
    private long mEndTime;
    /**
     * Remaining time, updated on every tick and read by updateCountDownText and startTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private Button btnnext;
    View header, tail;

    // Save data
    private boolean edit1, edit2, edit3, edit4;
    /**
     * Per-field colour flags, set by calculate (green or red) and verify (yellow), so
     * onRestoreInstanceState can repaint the backgrounds; edit1 to edit4 above only carry enabled
     * states through the bundle.
     */
    private boolean yellow1, yellow2, yellow3, yellow4 = false;
    private boolean red1, red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        TextView txt1, txt2, txt3, txt4;
        Button exe, vrf;
        mTextViewCountDown =  findViewById(R.id.txtcounter);
        etxt1 =  findViewById(R.id.etxt1);
        etxt2 =  findViewById(R.id.etxt2);
        etxt3 =  findViewById(R.id.etxt3);
        etxt4 =  findViewById(R.id.etxt4);
        txt1 =  findViewById(R.id.txt1_1);
        txt2 =  findViewById(R.id.txt2_1);
        txt3 =  findViewById(R.id.txt3_1);
        txt4 =  findViewById(R.id.txt4_1);
        marks =  findViewById(R.id.marks);
        btnnext =  findViewById(R.id.next);
        exe =  findViewById(R.id.exe);
        vrf =  findViewById(R.id.verify);

        // Fills the counter from mTimeLeftInMillis, which here still equals START_TIME_IN_MILLIS,
        // so it shows 05:00.
        updateCountDownText();

        // Tapping the counter stops the timer; clearing mTimerRunning keeps onRestoreInstanceState
        // from restarting it after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // Only a fresh start launches the timer; on recreation, onRestoreInstanceState restarts it
        // from the saved deadline if it was running.
        if(savedInstanceState == null) {
            startTimer();

        }
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
         tail =  findViewById(R.id.tail);



        // Prompt texts and the hints below come from the statically imported Ex_2013_Start values.
        txt1.setText(gram_1);
        txt2.setText(gram_2);
        txt3.setText(gram_3);
        txt4.setText(gram_4);

        etxt1.setHint(verb_1);
        etxt2.setHint(verb_2);
        etxt3.setHint(verb_3);
        etxt4.setHint(verb_4);



    }

    /**
     * The button label works as the scored flag: before scoring, a press scores and relabels;
     * after scoring, a press moves to Ex_2013_Grammar_2.
     */
    public void next(View view) {
        // Next button click start new activity
        if (btnnext.getText().toString().equals("التالي")){

            Intent next = new Intent(Ex_2013_Grammar_1.this, Ex_2013_Grammar_2.class);
            startActivity(next);
        }
        else{
            // Calculate marks
            Ex_2013_Grammar_1.this.calculate();
            // set next button name
            btnnext.setText("التالي");
            //Pause timer
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view){
        Intent exams = new Intent(Ex_2013_Grammar_1.this,GazeeraExams.class);
        startActivity(exams);
    }

    /**
     * Does nothing until scoring has happened (label changed) or the counter shows Time Over. Each
     * field whose text differs from its answer gets the answer written in and a yellow background,
     * while correct fields keep the green from calculate. Example: a wrong second entry, already
     * red, turns yellow with red2 and yellow2 both true, which onRestoreInstanceState paints
     * yellow.
     */
    public void verify(View view) {
        if (btnnext.getText().toString().equals("التالي") || mTextViewCountDown.getText().toString().equals("Time Over")){
            if (!etxt1.getText().toString().equals(v1_ans))
            {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(v1_ans);
                yellow1=true;

            }
            if (!etxt2.getText().toString().equals(v2_ans))
            {

                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(v2_ans);
                yellow2=true;
            }
            if (!etxt3.getText().toString().equals(v3_ans))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(v3_ans);
                yellow3=true;
            }
            if (!etxt4.getText().toString().equals(v4_ans))
            {

                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(v4_ans);
                yellow4=true;
            }

            // disable all edit text
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }
    /**
     * Compares each field with its answer, paints it green or red, and writes 1 or 0 under its own
     * key. The paired checks are complementary, so every field gets exactly one of the two
     * outcomes and one flag.
     */
    public void calculate(){
        SharedPreferences exams = this.getSharedPreferences("GazeeraExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = exams.edit();
        if (etxt1.getText().toString().equals(v1_ans))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram1",1);
            green1=true;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getInt sum below already sees the new values.
            editor.apply();
        }
        if (!etxt1.getText().toString().equals(v1_ans))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram1",0);
            red1=true;
            editor.apply();
        }
        if (etxt2.getText().toString().equals(v2_ans))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram2",1);
            editor.apply();
            green2=true;
        }
        if (!etxt2.getText().toString().equals(v2_ans))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram2",0);
            editor.apply();
            red2=true;
        }
        if (etxt3.getText().toString().equals(v3_ans))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram3",1);
            green3=true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(v3_ans))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram3",0);
            editor.apply();
            red3=true;
        }
        if (etxt4.getText().toString().equals(v4_ans))
        {
            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2013_Gram4",1);
            // The last field uses commit, which writes to disk before returning.
            editor.commit();
            green4=true;
        }
        if (!etxt4.getText().toString().equals(v4_ans))
        {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2013_Gram4",0);
            editor.commit();
            red4=true;
        }
        // Sums the four stored scores; e.g. with the first and third correct this gives 1+0+1+0 =
        // 2, shown as 2/4 followed by the unit text.
        int resultMark =exams.getInt("2013_Gram1",0)
                + exams.getInt("2013_Gram2",0)
                + exams.getInt("2013_Gram3",0)
                + exams.getInt("2013_Gram4",0);

        this.marks.setText(Integer.toString(resultMark)+"/4 درجة");

        // Locks input so answers cannot change after scoring; onSaveInstanceState carries these
        // enabled states across recreation.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
    }
    private void startTimer() {

        // The deadline is fixed before starting so a restore can work out the remaining time from
        // the wall clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second; each tick stores the remaining time, which onSaveInstanceState
        // saves.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the counter text becomes Time Over, which verify also accepts; then
                // scoring runs and the label changes, as in next.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                Ex_2013_Grammar_1.this.calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }

    private void updateCountDownText() {

        long tmpTimeLeftInMillis = mTimeLeftInMillis;
        // Converts to whole seconds first: e.g. 125400 ms gives 125 s, so 2 minutes and 5 seconds,
        // formatted as 02:05.
        int minutes = (int) (tmpTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (tmpTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Is EditText enable or disable
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3= etxt3.isEnabled();
        edit4 = etxt4.isEnabled();

        // Time Save
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);

        // Put EditText enabled state

        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);

        // ColorsSave
        outState.putBoolean("yellow1",yellow1);
        outState.putBoolean("yellow2",yellow2);
        outState.putBoolean("yellow3",yellow3);
        outState.putBoolean("yellow4",yellow4);

        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);

        // Saves the deadline, the mark text and the button label; the label goes under a key equal
        // to the post-scoring label.
        outState.putLong("endTime", mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");

        yellow1= savedInstanceState.getBoolean("yellow1");
        yellow2= savedInstanceState.getBoolean("yellow2");
        yellow3= savedInstanceState.getBoolean("yellow3");
        yellow4= savedInstanceState.getBoolean("yellow4");

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // The repaint order decides the final colour: yellow alone, then green, then red alone,
        // then red with yellow. A field that was red and later filled in by verify therefore ends
        // yellow, and green covers an earlier yellow only when no red flag is set.
        if (yellow1 == true && red1 ==false)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (yellow2 == true && red2 == false)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (yellow3 == true && red3 == false)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (yellow4 == true && red4 == false)
        {
            etxt4.setBackgroundColor(Color.YELLOW);
        }
        if (green1 == true)
        {
            etxt1.setBackgroundColor(Color.GREEN);
        }
        if (green2 == true)
        {
            etxt2.setBackgroundColor(Color.GREEN);
        }
        if (green3 == true)
        {
            etxt3.setBackgroundColor(Color.GREEN);
        }
        if (green4 == true)
        {
            etxt4.setBackgroundColor(Color.GREEN);
        }
        if (red1==true && yellow1==false)
        {
            etxt1.setBackgroundColor(Color.RED);
        }
        if (red2 == true && yellow2 == false)
        {
            etxt2.setBackgroundColor(Color.RED);
        }
        if (red3 == true && yellow3 == false)
        {
            etxt3.setBackgroundColor(Color.RED);
        }
        if (red4 == true && yellow4 == false)
        {
            etxt4.setBackgroundColor(Color.RED);
        }
        if (red1==true && yellow1==true)
        {
            etxt1.setBackgroundColor(Color.YELLOW);
        }
        if (red2 == true && yellow2 == true)
        {
            etxt2.setBackgroundColor(Color.YELLOW);
        }
        if (red3 == true && yellow3 == true)
        {
            etxt3.setBackgroundColor(Color.YELLOW);
        }
        if (red4 == true && yellow4 == true)
        {
            etxt4.setBackgroundColor(Color.YELLOW);
        }

        // Replaces the counter text with the saved remaining time, which a paused or finished
        // timer keeps.
        updateCountDownText();

        // A running timer restarts from the saved deadline; e.g. 100 s left at save time and 30 s
        // spent away leaves 70 s.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        // Only disabling is restored; fields saved as enabled keep the state the layout gives
        // them.
        if (edit1 == false)
            etxt1.setEnabled(false);
        if (edit2 == false)
            etxt2.setEnabled(false);
        if (edit3 == false)
            etxt3.setEnabled(false);
        if (edit4 == false)
            etxt4.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching this activity's views after it is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
