/*
 * A timed grammar exercise screen with three fill-in blanks; a fourth blank exists in the layout
 * but stays hidden and disabled. onCreate fills the prompts and hints from static fields of
 * Ex_2012_Start and, on a fresh launch, starts a five-minute countdown. Grading happens in
 * calculate, reached either by the first press of the next button or by the timer finishing; it
 * colors each blank, stores 1 or 0 per item in the "LangExams" preferences and shows the total.
 * The next button's label doubles as the graded state that next and verify check. Colors, locked
 * fields and the timer deadline are saved and restored when the activity is recreated.
 */
package com.garrevex.english.language.exams.ex_2012;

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

public class Ex_2012_Grammar_2 extends AppCompatActivity {

    /**
     * etxt1 to etxt3 take the three answers; etxt4 is never shown.
     */
    private EditText etxt1,etxt2,etxt3,etxt4;
    private TextView marks;
    private Button btnnext;
    View header,tail;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Used only as scratch values while saving and restoring whether each blank is still editable.
     */
    private boolean edit1,edit2,edit3,edit4;
    /**
     * Per blank, yellow means verify overwrote a wrong answer with the correct one, red means
     * wrong at grading, green means right at grading; onRestoreInstanceState repaints from these.
     */
    private boolean yellow1,yellow2,yellow3,yellow4=false;
    private boolean red1,red2,red3,red4=false;
    private boolean green1,green2,green3,green4=false;

    /**
     * 300000 ms is five minutes, so the counter starts at 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock deadline, kept so the remaining time can be recomputed after recreation.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar_last);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        etxt1=(EditText) findViewById(R.id.etxt1);
        etxt2=(EditText) findViewById(R.id.etxt2);
        etxt3=(EditText) findViewById(R.id.etxt3);
        etxt4=(EditText) findViewById(R.id.etxt4);
        TextView txt1=(TextView) findViewById(R.id.txt1_1);
        TextView txt2=(TextView) findViewById(R.id.txt2_1);
        TextView txt3=(TextView) findViewById(R.id.txt3_1);
        TextView txt4=(TextView) findViewById(R.id.txt4_1);
        marks=(TextView) findViewById(R.id.marks);
        btnnext=(Button) findViewById(R.id.next);
        Button exe=(Button)findViewById(R.id.exe);
        Button verify=(Button)findViewById(R.id.verify);


        etxt4.setEnabled(false);
        etxt4.setVisibility(View.INVISIBLE);

        // Shows 05:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the timer without grading, and the false flag keeps a
        // recreated activity from restarting it.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, so starting it
        // here too would run two timers.
        if (savedInstanceState == null) {
            startTimer();
        }


        // FLAG_SECURE blocks screenshots and hides the screen contents in the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        tail= findViewById(R.id.tail);

//---------------------------dynamic--------------------
        txt1.setText(Ex_2012_Start.gram_5);
        txt2.setText(Ex_2012_Start.gram_6);
        txt3.setText(Ex_2012_Start.gram_7);

        // The hints show in the blanks while they are empty.
        etxt1.setHint(Ex_2012_Start.verb_5);
        etxt2.setHint(Ex_2012_Start.verb_6);
        etxt3.setHint(Ex_2012_Start.verb_7);


        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();

}



//------------------------next--------------------
    public void next(View view)
    {
        // The button label is the state: once grading has set it to this text, a press moves on to
        // Ex_2012_Prefix; before that, a press grades.
        if(btnnext.getText().toString().equals("التالي"))
        {
            Intent j=new Intent(this,Ex_2012_Prefix.class);
            startActivity(j);

        }
        else
        {
          calculate();
          btnnext.setText("التالي");
            // Cancelling stops onFinish from running calculate a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }

    }

   //----------------------to exam----------------
    public void toexams(View view)
    {
        Intent j=new Intent(this, LangExams.class);
        startActivity(j);
    }

    //---------------------fill answer-------------
    public void verify(View view)
    {
        // Answers are revealed only after grading or after the timer ran out. The fields are
        // then locked.
        if((btnnext.getText().toString().equals("التالي"))||mTextViewCountDown.getText().toString().equals("Time Over"))
        {
            // Only blanks whose text differs from the stored answer are overwritten and flagged
            // yellow; correct blanks keep their green.
            if(!(etxt1.getText().toString().equals(Ex_2012_Start.v5_ans)))
            {

                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2012_Start.v5_ans);
                yellow1=true;
            }
            if(!(etxt2.getText().toString().equals(Ex_2012_Start.v6_ans)))
            {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2012_Start.v6_ans);
                yellow2=true;
            }
            if(!(etxt3.getText().toString().equals(Ex_2012_Start.v7_ans)))
            {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2012_Start.v7_ans);
                yellow3=true;
            }
            etxt1.setEnabled(false);
            etxt2.setEnabled(false);
            etxt3.setEnabled(false);
            etxt4.setEnabled(false);
        }

    }
    //---------------------calculate marks----------------------------

    public void calculate()
    {
        // For each blank the two ifs test opposite conditions, so exactly one runs and writes 1 or
        // 0 for that item.
        SharedPreferences sp = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        if(etxt1.getText().toString().equals(Ex_2012_Start.v5_ans))
        {
            etxt1.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Gram5", 1);
            green1=true;
            // apply updates the in-memory preferences at once, so the getInt calls below already
            // see the new values.
            ed.apply();
        }
        if(!(etxt1.getText().toString().equals(Ex_2012_Start.v5_ans)))
        {
            etxt1.setBackgroundColor(Color.RED);
            ed.putInt("2012_Gram5", 0);
            red1=true;
            ed.apply();
        }
        if(etxt2.getText().toString().equals(Ex_2012_Start.v6_ans))
        {
            etxt2.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Gram6", 1);
            ed.apply();
            green2=true;
        }
        if(!(etxt2.getText().toString().equals(Ex_2012_Start.v6_ans)))
        {
            etxt2.setBackgroundColor(Color.RED);
            ed.putInt("2012_Gram6", 0);
            ed.apply();
            red2=true;
        }
        if(etxt3.getText().toString().equals(Ex_2012_Start.v7_ans))
        {
            etxt3.setBackgroundColor(Color.GREEN);
            ed.putInt("2012_Gram7", 1);
            green3=true;
            ed.apply();
        }
        if(!(etxt3.getText().toString().equals(Ex_2012_Start.v7_ans)))
        {
            etxt3.setBackgroundColor(Color.RED);
            ed.putInt("2012_Gram7", 0);
            ed.apply();
            red3=true;
        }

        // Each value is 0 or 1, so the total runs from 0 to 3. For example, two right answers show
        // "2/3 " followed by the Arabic word.
        int value1 = sp.getInt("2012_Gram5",0);
        int value2 = sp.getInt("2012_Gram6",0);
        int value3 = sp.getInt("2012_Gram7",0);
        int total=value1+value2+value3;

        marks.setText(Integer.toString(total)+"/3 "+"درجة");
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);

    }
    //------------------------timer----------------------------
    private void startTimer() {
        // The deadline is taken before the timer starts, so a save at any later moment can rebuild
        // the remaining time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remaining time lets onSaveInstanceState store it.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // The "Time Over" text is what lets verify reveal answers without a button press.
                // Grading here and relabelling the button let the next press navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }


    private void updateCountDownText() {
        // Integer division truncates. For example, 185000 ms gives 185 s, which is 3 minutes and 5
        // seconds, shown as "03:05"; anything under 1000 ms shows 00:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


//-------------------onSave-----------------------
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Recording which blanks are still enabled lets restore lock the graded ones again.
        edit1=etxt1.isEnabled();
        edit2=etxt2.isEnabled();
        edit3=etxt3.isEnabled();
        edit4=etxt4.isEnabled();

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
        // The button label is stored under a key equal to the graded label itself.
        outState.putString("التالي", btnnext.getText().toString());

    }

//-----------------onRestore---------------------------
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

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

        // The four passes run in order, so later ones win. A blank that is red and yellow (wrong,
        // then revealed) skips the first and third passes and ends yellow. Green only ends green;
        // red only ends red.
        if(yellow1 && !red1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(yellow2 && !red2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(yellow3 && !red3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(yellow4 && !red4)
            etxt4.setBackgroundColor(Color.YELLOW);

        if(green1)
            etxt1.setBackgroundColor(Color.GREEN);
        if(green2)
            etxt2.setBackgroundColor(Color.GREEN);
        if(green3)
            etxt3.setBackgroundColor(Color.GREEN);
        if(green4)
            etxt4.setBackgroundColor(Color.GREEN);



        if(red1 && !yellow1)
            etxt1.setBackgroundColor(Color.RED);
        if(red2 && !yellow2)
            etxt2.setBackgroundColor(Color.RED);
        if(red3 && !yellow3)
            etxt3.setBackgroundColor(Color.RED);
        if(red4 && !yellow4)
            etxt4.setBackgroundColor(Color.RED);

        if(red1 && yellow1)
            etxt1.setBackgroundColor(Color.YELLOW);
        if(red2 && yellow2)
            etxt2.setBackgroundColor(Color.YELLOW);
        if(red3 && yellow3)
            etxt3.setBackgroundColor(Color.YELLOW);
        if(red4 && yellow4)
            etxt4.setBackgroundColor(Color.YELLOW);


        // Redraws the counter from the restored remaining time before any restarted timer ticks.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time comes from the saved deadline, so time spent during recreation
            // counts. For example, if 120000 ms remained at the save and 5000 ms passed, the timer
            // restarts with 115000.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");

        // Blanks that were locked at save time are locked again; the others keep their default
        // enabled state.
        if(!edit1)
            etxt1.setEnabled(false);
        if(!edit2)
            etxt2.setEnabled(false);
        if(!edit3)
            etxt3.setEnabled(false);
        if(!edit4)
            etxt4.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks or onFinish from touching views of a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
