/*
 * Runs a timed four-question grammar exercise: onCreate fills four prompts and input hints from
 * static fields of Ex_2015_Start and starts a five-minute countdown. Grading happens in
 * calculate(), which is reached either from next() or from the timer's onFinish. It colors each
 * field green or red, stores 1 or 0 per question in the GazeeraExams preferences and shows the
 * sum. The Next button's label also serves as the graded flag: after grading it is switched to the
 * label that next() checks, so the following tap opens Ex_2015_Grammar_2 and verify() becomes
 * allowed. Timer, colors, field locks and the label survive recreation through the instance-state
 * bundle.
 */
package com.garrevex.english.language.gazeera.ex_2015;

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

public class Ex_2015_Grammar_1 extends AppCompatActivity {


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;

    /**
     * 300000 ms is five minutes, so the counter first shows 05:00.
     */
    private final static long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the countdown ends; onRestoreInstanceState subtracts the current
     * time from it, so time that passes while the activity is being recreated still counts.
     */
    private long mEndTime;
    private EditText etxt1 , etxt2 ,etxt3,etxt4;
    private TextView marks;
    private Button btnnext;
    /**
     * Per-field color flags set by verify() and calculate() and never cleared; they let
     * onRestoreInstanceState repaint the backgrounds after recreation. Flags without an
     * initializer are false by Java's field defaults.
     */
    private boolean yellow1, yellow2, yellow3,yellow4=false ;
    private boolean red1, red2, red3 , red4 =false;
    private boolean green1, green2, green3,green4 =false ;
    /**
     * Enabled state of each field, captured only in onSaveInstanceState so that fields locked
     * after grading stay locked after recreation.
     */
    private boolean edit1, edit2,edit3,edit4 ;
    View header, tail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1= findViewById(R.id.etxt1);
        etxt2 = findViewById(R.id.etxt2);
        etxt3 = findViewById(R.id.etxt3);
        etxt4 = findViewById(R.id.etxt4);
        final TextView gram1 = findViewById(R.id.txt1_1);
        final TextView gram2 = findViewById(R.id.txt2_1);
        final TextView gram3 = findViewById(R.id.txt3_1);
        final TextView gram4 = findViewById(R.id.txt4_1);
        marks = findViewById(R.id.marks);
        btnnext =findViewById(R.id.next);

        final Button verify = findViewById(R.id.exe);
        final Button exe2 = findViewById(R.id.verify);

        updateCountDownText();

        // Tapping the counter stops the countdown without grading; the fields stay editable until
        // next() grades them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is not started here; onRestoreInstanceState restarts it from the
        // saved end time if it was running, instead of beginning a fresh five-minute run.
        if (savedInstanceState == null) {
            startTimer();
        }


        // Block screenshots of the exam screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        UIUtil.showKeyboard(Ex_2015_Grammar_1.this,etxt1 );
        etxt1.requestFocus();

        tail=findViewById(R.id.tail);
        gram1.setText(Ex_2015_Start.gram_1);
        gram2.setText(Ex_2015_Start.gram_2);
        gram3.setText(Ex_2015_Start.gram_3);
        gram4.setText(Ex_2015_Start.gram_4);

        etxt1.setHint(Ex_2015_Start.verb_1);
        etxt2.setHint(Ex_2015_Start.verb_2);
        etxt3.setHint(Ex_2015_Start.verb_3);
        etxt4.setHint(Ex_2015_Start.verb_4);




    }

    /**
     * The button label decides the action: before grading, a tap grades the answers, stops the
     * timer and relabels the button; once it is relabeled, the next tap opens the second grammar
     * screen.
     */
    public void next(View view){
        if (btnnext.getText().toString().equals("التالي"))
        {
            startActivity(new Intent(this,Ex_2015_Grammar_2.class));
        }


        else
        {calculate();
            btnnext.setText("التالي");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mTimerRunning = false;}

    }
    public void toexams(View view){
        startActivity(new Intent(this, GazeeraExams.class));
    }
    /**
     * Answers are revealed only after grading or after time runs out. Any field that does not
     * match is overwritten with the correct answer and marked yellow. All fields are then
     * locked.
     */
    public void verify(View view){
        // Allowed only after grading, shown either by the relabeled button or by the Time Over
        // text set in onFinish; otherwise the tap does nothing. Fields that match keep the color
        // calculate() gave them.
        if (btnnext.getText().toString().equals("التالي") ||mTextViewCountDown.getText().toString().equals("Time Over")  )
        {  if (etxt1.getText().toString().equals(Ex_2015_Start.v1_ans))
        {}
        else
        {etxt1.setBackgroundColor(Color.YELLOW);
            etxt1.setText(Ex_2015_Start.v1_ans);
            yellow1 = true;}

            if (etxt2.getText().toString().equals(Ex_2015_Start.v2_ans))
            {}
            else
            {etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2015_Start.v2_ans);
                yellow2=true;}
            if (etxt3.getText().toString().equals(Ex_2015_Start.v3_ans))
            {}
            else
            {etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2015_Start.v3_ans);
                yellow3=true;}

            if (etxt4.getText().toString().equals(Ex_2015_Start.v4_ans))
            {}
            else
            {etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2015_Start.v4_ans);
                yellow4=true;}


            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }


    }
    /**
     * Compares each field with the exact answer string from Ex_2015_Start, so case and spacing
     * matter. It paints the field green or red, writes 1 or 0 under its 2015_GramN key, then sums
     * all four keys read back from the preferences. Example: if only questions 1 and 3 are
     * correct, the sum is 1+0+1+0 = 2 and the screen shows 2/4 followed by the unit word. Each
     * field takes exactly one of its two branches, because the second test negates the first.
     */
    public void calculate(){
        SharedPreferences prefs = getSharedPreferences("GazeeraExams", 0);

        SharedPreferences.Editor edit = prefs.edit();
        if (etxt1.getText().toString().equals(Ex_2015_Start.v1_ans))
        {etxt1.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Gram1",1) ;
            green1= true;
            edit.apply();}
        if (!etxt1.getText().toString().equals(Ex_2015_Start.v1_ans))
        {etxt1.setBackgroundColor(Color.RED);
            edit.putInt("2015_Gram1",0) ;
            red1 = true;
            edit.apply();}

        if (etxt2.getText().toString().equals(Ex_2015_Start.v2_ans))
        {etxt2.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Gram2",1) ;
            edit.apply();
            green2= true;
        }
        if (!etxt2.getText().toString().equals(Ex_2015_Start.v2_ans))
        {etxt2.setBackgroundColor(Color.RED);
            edit.putInt("2015_Gram2",0) ;
            edit.apply();
            red2 = true;}

        if (etxt3.getText().toString().equals(Ex_2015_Start.v3_ans))
        {etxt3.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Gram3",1) ;
            green3= true;
            edit.apply();}
        if (!etxt3.getText().toString().equals(Ex_2015_Start.v3_ans))
        {etxt3.setBackgroundColor(Color.RED);
            edit.putInt("2015_Gram3",0) ;
            edit.apply();
            red3 = true;}

        if (etxt4.getText().toString().equals(Ex_2015_Start.v4_ans))
        {etxt4.setBackgroundColor(Color.GREEN);
            edit.putInt("2015_Gram4",1) ;
            // The first three questions use apply() and this one uses commit(); both update the
            // in-memory preferences immediately, so the getInt reads below see all four new
            // values.
            edit.commit();
            green4= true;
        }
        if (!etxt4.getText().toString().equals(Ex_2015_Start.v4_ans))
        {etxt4.setBackgroundColor(Color.RED);
            edit.putInt("2015_Gram4",0) ;
            edit.commit();
            red4 = true;}

        int total = prefs.getInt("2015_Gram1", 0) + prefs.getInt("2015_Gram2", 0) +
                prefs.getInt("2015_Gram3", 0) + prefs.getInt("2015_Gram4", 0);
        marks.setText((Integer.toString(total))+"/4 درجة");
        // Locking after grading keeps a scored answer from being edited; onSaveInstanceState
        // records this locked state.
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }

    private void startTimer() {
        // The end time is fixed before the timer starts so that a later restore can recompute the
        // remainder from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remainder so that it is saved with the
        // instance state.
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
     * Splits the remaining time into whole minutes and seconds and drops the milliseconds: 125400
     * ms is 125 s, which gives 2 and 5 and the text 02:05.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Saves everything the screen needs to look the same after recreation: remaining and end
        // times, the running flag, field locks, color flags, the score text and the button label,
        // which is stored under a key equal to that label.
        super.onSaveInstanceState(outState);
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4=  etxt4.isEnabled();

        outState.putLong("millisLeft", mTimeLeftInMillis) ;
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


        outState.putString("التالي", btnnext.getText().toString());

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);

        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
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
        // Repaints the backgrounds in an order where later rules win: yellow without red, then
        // green, then red without yellow, then red with yellow back to yellow. As a result, a
        // field graded wrong whose answer verify() revealed ends up yellow, as verify() left it.
        if (yellow1 == true && red1 != true)
        {etxt1.setBackgroundColor(Color.YELLOW);}
        if (yellow2 == true && red2 != true)
        {etxt2.setBackgroundColor(Color.YELLOW);}
        if (yellow3 == true && red3 != true)
        {etxt3.setBackgroundColor(Color.YELLOW);}
        if (yellow4 == true && red4 != true)
        {etxt4.setBackgroundColor(Color.YELLOW);}
        if (green1 == true )
        {etxt1.setBackgroundColor(Color.GREEN);}
        if (green2 == true )
        {etxt2.setBackgroundColor(Color.GREEN);}
        if (green3 == true )
        {etxt3.setBackgroundColor(Color.GREEN);}
        if (green4 == true )
        {etxt4.setBackgroundColor(Color.GREEN);}
        if (red1 == true && yellow1 != true)
        {etxt1.setBackgroundColor(Color.RED);}
        if (red2 == true && yellow2 != true)
        {etxt2.setBackgroundColor(Color.RED);}
        if (red3 == true && yellow3 != true)
        {etxt3.setBackgroundColor(Color.RED);}
        if (red4 == true && yellow4 != true)
        {etxt4.setBackgroundColor(Color.RED);}
        if (red1 == true && yellow1 == true)
        {etxt1.setBackgroundColor(Color.YELLOW);}
        if (red2 == true && yellow2 == true)
        {etxt2.setBackgroundColor(Color.YELLOW);}
        if (red3 == true && yellow3 == true)
        {etxt3.setBackgroundColor(Color.YELLOW);}
        if (red4 == true && yellow4 == true)
        {etxt4.setBackgroundColor(Color.YELLOW);}


        // Shows the saved remainder; if the timer was running, it is restarted below with the
        // remainder recomputed from the end time.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // If the end time was 60000 ms ahead when the state was saved and recreation takes
            // 2000 ms, the timer restarts with 58000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // These checks only disable fields; fields saved as enabled are left as they are.
        if (!edit1){etxt1.setEnabled(false);
        }
        if (!edit2){etxt2.setEnabled(false);

        }
        if (!edit3){etxt3.setEnabled(false);

        }
        if (!edit4){etxt4.setEnabled(false);

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks and the onFinish grading from running against a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
