/*
 * Runs a timed eight-blank grammar exercise. onCreate fills four prompt views and eight
 * answer-field hints from static values held by Ex_2005_Start, then starts a five-minute
 * countdown. The exercise is graded when next() is first pressed or when the timer finishes:
 * calculate() colours each field green or red, stores a 0 or 1 per blank in the "LangExams"
 * preferences and shows the sum. The next button's text also records whether grading has happened:
 * once it holds the relabelled string, next() navigates and verify() is unlocked. The colour
 * flags, enabled states, timer and labels pass through the saved-instance Bundle so a recreated
 * activity shows the same state.
 */
package com.garrevex.english.language.exams.ex_2005;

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

public class Ex_2005_Grammar_1 extends AppCompatActivity {

    private TextView mTextViewCountDown;

    /**
     * Enabled state of each answer field. These are copied from the views just before saving and
     * read back on restore; false means the field was locked after grading.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, edit7, edit8;
    /**
     * Set by verify() for a field whose answer was wrong and has been replaced with the expected
     * text.
     */
    private boolean yellow1, yellow2, yellow3, yellow4, yellow5, yellow6, yellow7, yellow8;
    /**
     * Set by calculate(): each grading pass sets one of red or green for every field. Together
     * with the yellow flags they decide the colour restored after recreation.
     */
    private boolean red1, red2, red3, red4, red5, red6, red7, red8;
    private boolean green1, green2, green3, green4, green5, green6, green7, green8;


    private CountDownTimer mCountDownTimer;

    /**
     * True while the countdown is ticking. It is cleared on finish, on grading through next(), and
     * when the countdown text is tapped; restore restarts the timer only when it is true.
     */
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick; it starts at the full five minutes.
     */
    private long mTimeLeftInMillis=START_TIME_IN_MILLIS;
    /**
     * Wall-clock time in milliseconds when the countdown should end. A restored activity subtracts
     * the current time from it instead of relying on the last tick.
     */
    private long mEndTime;
    private EditText etxt1,etxt2,etxt3,etxt4,etxt5,etxt6,etxt7,etxt8;
    private TextView marks;
    private Button btnnext;

    /**
     * 5 * 60000 = 300000 ms, shown as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 5 * 60000;

    View tail ;
    View header ;


    /**
     * Binds the views, fills prompts and hints, and starts the timer only on a fresh launch; a
     * recreated activity restarts it in onRestoreInstanceState instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grammar8in_last);

        mTextViewCountDown=(TextView)findViewById(R.id.txtcounter);
        etxt1 = (EditText)findViewById(R.id.etxt1);
        etxt2 = (EditText)findViewById(R.id.etxt2);
        etxt3 = (EditText)findViewById(R.id.etxt3);
        etxt4 = (EditText)findViewById(R.id.etxt4);
        etxt5 = (EditText)findViewById(R.id.etxt5);
        etxt6 = (EditText)findViewById(R.id.etxt6);
        etxt7 = (EditText)findViewById(R.id.etxt7);
        etxt8 = (EditText)findViewById(R.id.etxt8);

        TextView txt1 = (TextView) findViewById(R.id.txt1_1);
        TextView txt2 = (TextView) findViewById(R.id.txt2_1);
        TextView txt3 = (TextView) findViewById(R.id.txt3_1);
        TextView txt4 = (TextView) findViewById(R.id.txt4_1);

        marks=(TextView)findViewById(R.id.marks);


        btnnext= (Button) findViewById(R.id.next);
        Button btnexe= (Button) findViewById(R.id.exe);
        Button btnverify= (Button) findViewById(R.id.verify);




        // Opens the soft keyboard on the first answer field so typing can begin at once.
        UIUtil.showKeyboard(this,etxt1);
        etxt1.requestFocus();
        // Shows the initial remaining time, 05:00 on a fresh launch, before the first tick
        // arrives.
        updateCountDownText();

        // Tapping the countdown stops the timer without grading. The answers stay editable, and
        // next() still grades them.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // Only on a fresh launch; otherwise onRestoreInstanceState starts the timer, and starting
        // it here too would run two timers.
        if(savedInstanceState == null){startTimer();}


        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        tail = findViewById(R.id.tail);


        // Prompt views are filled in the order gram_1, gram_6, gram_2, gram_3 from Ex_2005_Start.
        txt1.setText(Ex_2005_Start.gram_1);
        txt2.setText(Ex_2005_Start.gram_6);
        txt3.setText(Ex_2005_Start.gram_2);
        txt4.setText(Ex_2005_Start.gram_3);

        // Each field's hint shows the matching verb value from Ex_2005_Start.
        etxt1.setHint(Ex_2005_Start.verb_1);
        etxt2.setHint(Ex_2005_Start.verb_2);
        etxt3.setHint(Ex_2005_Start.verb_3);
        etxt4.setHint(Ex_2005_Start.verb_4);
        etxt5.setHint(Ex_2005_Start.verb_5);
        etxt6.setHint(Ex_2005_Start.verb_6);
        etxt7.setHint(Ex_2005_Start.verb_7);
        etxt8.setHint(Ex_2005_Start.verb_8);

    }



    /**
     * Button handler whose mode depends on the button's own text. Before grading it grades,
     * relabels itself and stops the timer; after the relabel, a press opens Ex_2005_Grammar_2.
     * Relabelling after calculate() makes the next press navigate instead of grading again.
     */
    public void next(View v)
    {

            if(btnnext.getText().toString().equals("التالي")) {
                Intent intent = new Intent(Ex_2005_Grammar_1.this, Ex_2005_Grammar_2.class );
                startActivity(intent);
            }else {
                calculate();
                btnnext.setText("التالي");
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning=false;

            }
    }
    /**
     * Opens LangExams on top of this activity.
     */
    public void toexams(View v)
    {
        Intent intent = new Intent(Ex_2005_Grammar_1.this, LangExams.class );
        startActivity(intent);
    }



    /**
     * Reveals the correct answers only after grading, or after time ran out. Wrong fields turn
     * yellow and get the expected text. Every field is then disabled.
     */
    public void verify(View v)
    {


        // The label test means grading has already happened. The "Time Over" test matches the text
        // onFinish() writes just before it grades.
        if(btnnext.getText().toString().equals("التالي")|| mTextViewCountDown.getText().toString().equals("Time Over")) {


            if (!etxt1.getText().toString().equals(Ex_2005_Start.v1_ans)) {
                etxt1.setBackgroundColor(Color.YELLOW);
                etxt1.setText(Ex_2005_Start.v1_ans);
                yellow1 = true;
            }
            if (!etxt2.getText().toString().equals(Ex_2005_Start.v2_ans)) {
                etxt2.setBackgroundColor(Color.YELLOW);
                etxt2.setText(Ex_2005_Start.v2_ans);
                yellow2 = true;
            }
            if (!etxt3.getText().toString().equals(Ex_2005_Start.v3_ans)) {
                etxt3.setBackgroundColor(Color.YELLOW);
                etxt3.setText(Ex_2005_Start.v3_ans);
                yellow3 = true;
            }
            if (!etxt4.getText().toString().equals(Ex_2005_Start.v4_ans)) {
                etxt4.setBackgroundColor(Color.YELLOW);
                etxt4.setText(Ex_2005_Start.v4_ans);
                yellow4 = true;
            }
            if (!etxt5.getText().toString().equals(Ex_2005_Start.v5_ans)) {
                etxt5.setBackgroundColor(Color.YELLOW);
                etxt5.setText(Ex_2005_Start.v5_ans);
                yellow5 = true;
            }
            if (!etxt6.getText().toString().equals(Ex_2005_Start.v6_ans)) {
                etxt6.setBackgroundColor(Color.YELLOW);
                etxt6.setText(Ex_2005_Start.v6_ans);
                yellow6 = true;
            }
            // Field 7 accepts either v7_ans or v11_ans, as calculate() does; a wrong entry is
            // replaced with v7_ans.
            if (!etxt7.getText().toString().equals(Ex_2005_Start.v7_ans) && !etxt7.getText().toString().equals(Ex_2005_Start.v11_ans)) {
                etxt7.setBackgroundColor(Color.YELLOW);
                etxt7.setText(Ex_2005_Start.v7_ans);
                yellow7 = true;
            }
            if (!etxt8.getText().toString().equals(Ex_2005_Start.v8_ans)) {
                etxt8.setBackgroundColor(Color.YELLOW);
                etxt8.setText(Ex_2005_Start.v8_ans);
                yellow8 = true;
            }


            // Locks every field, whether or not its text was replaced.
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



    /**
     * Grades the eight fields by exact string equality, so any difference in case, spacing or
     * trailing blanks counts as wrong. For each field it paints the background, writes key
     * "2005_GramN" as 1 or 0 and sets the green or red flag. It then reads the eight keys back and
     * shows their sum.
     */
    public void calculate()
    {

        // One editor is reused for all eight writes; each apply or commit pushes what has been put
        // so far.
        SharedPreferences sharedpreferences = getSharedPreferences("LangExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();



        // The equal and not-equal tests together cover every value. Each field therefore ends with
        // exactly one of green or red, and its key is always overwritten with 0 or 1.
        if(etxt1.getText().toString().equals(Ex_2005_Start.v1_ans))
        {

            etxt1.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram1",1);
            green1=true;
            editor.apply();
        }

        if(!etxt1.getText().toString().equals(Ex_2005_Start.v1_ans))
        {
            etxt1.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram1",0);
            red1=true;
            editor.apply();
        }
        if(etxt2.getText().toString().equals(Ex_2005_Start.v2_ans))
        {

            etxt2.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram2",1);
            editor.apply();

            green2=true;
        }
        if (!etxt2.getText().toString().equals(Ex_2005_Start.v2_ans))
        {
            etxt2.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram2",0);
            editor.apply();
            red2=true;
        }

        if(etxt3.getText().toString().equals(Ex_2005_Start.v3_ans))
        {

            etxt3.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram3",1);
            green3=true;
            editor.apply();
        }
        if (!etxt3.getText().toString().equals(Ex_2005_Start.v3_ans))
        {
            etxt3.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram3",0);
            editor.apply();
            red3=true;
        }

        if(etxt4.getText().toString().equals(Ex_2005_Start.v4_ans))
        {

            etxt4.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram4",1);
            // From field 4 on, the writes use commit(), which persists synchronously; fields 1 to
            // 3 use apply(). Both update the in-memory values at once, so the reads below see
            // every write.
            editor.commit();
            green4=true;
        }
        if (!etxt4.getText().toString().equals(Ex_2005_Start.v4_ans))
        {
            etxt4.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram4",0);
            editor.commit();
            red4=true;
        }
        if(etxt5.getText().toString().equals(Ex_2005_Start.v5_ans))
        {

            etxt5.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram5",1);
            editor.commit();
            green5=true;
        }
        if (!etxt5.getText().toString().equals(Ex_2005_Start.v5_ans))
        {
            etxt5.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram5",0);
            editor.commit();
            red5=true;
        }
        if(etxt6.getText().toString().equals(Ex_2005_Start.v6_ans))
        {

            etxt6.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram6",1);
            editor.commit();
            green6=true;
        }
        if (!etxt6.getText().toString().equals(Ex_2005_Start.v6_ans))
        {
            etxt6.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram6",0);
            editor.commit();
            red6=true;
        }
        // Field 7 counts as correct if it equals either v7_ans or v11_ans.
        if(etxt7.getText().toString().equals(Ex_2005_Start.v7_ans)||etxt7.getText().toString().equals(Ex_2005_Start.v11_ans))
        {
            etxt7.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram7",1);
            editor.commit();
            green7=true;
        }
        if (!etxt7.getText().toString().equals(Ex_2005_Start.v7_ans)&& !etxt7.getText().toString().equals(Ex_2005_Start.v11_ans))
        {
            etxt7.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram7",0);
            editor.commit();
            red7=true;
        }
        if(etxt8.getText().toString().equals(Ex_2005_Start.v8_ans))
        {

            etxt8.setBackgroundColor(Color.GREEN);
            editor.putInt("2005_Gram8",1);
            editor.commit();
            green8=true;
        }
        if (!etxt8.getText().toString().equals(Ex_2005_Start.v8_ans))
        {
            etxt8.setBackgroundColor(Color.RED);
            editor.putInt("2005_Gram8",0);
            editor.commit();
            red8=true;
        }
        // The score is read back from the preferences rather than counted from the flags. The
        // default 0 applies only to a key that was never written, which cannot happen after the
        // block above.
        int m1 = sharedpreferences.getInt("2005_Gram1", 0);
        int m2 = sharedpreferences.getInt("2005_Gram2", 0);
        int m3 = sharedpreferences.getInt("2005_Gram3", 0);
        int m4 = sharedpreferences.getInt("2005_Gram4", 0);
        int m5 = sharedpreferences.getInt("2005_Gram5", 0);
        int m6 = sharedpreferences.getInt("2005_Gram6", 0);
        int m7 = sharedpreferences.getInt("2005_Gram7", 0);
        int m8 = sharedpreferences.getInt("2005_Gram8", 0);

        // Each term is 0 or 1, so the sum ranges from 0 to 8.
        int sum=m1+m2+m3+m4+m5+m6+m7+m8;


        // Example: a sum of 6 gives "6/8" followed by the trailing word.
        String s = Integer.toString(sum)+"/8 درجة";

        marks.setText(s);
        // Fields are locked after grading; onSaveInstanceState records this through isEnabled().
        etxt1.setEnabled(false);
        etxt2.setEnabled(false);
        etxt3.setEnabled(false);
        etxt4.setEnabled(false);
        etxt5.setEnabled(false);
        etxt6.setEnabled(false);
        etxt7.setEnabled(false);
        etxt8.setEnabled(false);

    }

    /**
     * Starts a countdown for the current value of mTimeLeftInMillis, ticking each second, and
     * records the absolute end time for restoration.
     */
    private void startTimer()
    {
        mEndTime=System.currentTimeMillis()+mTimeLeftInMillis;
        mTimerRunning=true;
        // Each tick stores the remaining time and refreshes the display. The timer object is kept
        // so that next(), the countdown tap and onDestroy can cancel it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000)
        {
            @Override
            public void onTick(long MillisUntilFinished)
            {
                mTimeLeftInMillis = MillisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning=false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();

    }
    /**
     * Formats the remaining time as zero-padded minutes and seconds. Example: 125400 ms is 125 s,
     * which is 2 minutes and 5 seconds, shown as 02:05.
     */
    private void updateCountDownText()
    {
        int minutes = (int) (mTimeLeftInMillis/1000)/60;
        int seconds = (int) (mTimeLeftInMillis/1000)%60;
        String timeLeftFormatted = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
        mTextViewCountDown.setText(timeLeftFormatted);

    }
    /**
     * Saves what a recreated activity needs to redraw itself: remaining time, end time, running
     * state, per-field enabled and colour flags, the score text, and the next button's label. The
     * label is stored under a key equal to the label string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Enabled states are read from the views here because no other code keeps the edit flags
        // current.
        edit1 = etxt1.isEnabled();
        edit2 = etxt2.isEnabled();
        edit3 = etxt3.isEnabled();
        edit4 = etxt4.isEnabled();
        edit5 = etxt5.isEnabled();
        edit6 = etxt6.isEnabled();
        edit7 = etxt7.isEnabled();
        edit8 = etxt8.isEnabled();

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

        outState.putLong("endTime",mEndTime);
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());
    }
    /**
     * Restores labels, time and flags, then rebuilds colours and locks. Field text is not set
     * here.
     */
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


        // Colours are applied in four passes, each overriding the earlier ones: yellow-only, then
        // green, then red-only, then red-and-yellow. A field graded wrong and then revealed (red
        // and yellow both set) ends yellow; a field graded wrong and not revealed ends red; a
        // correct field ends green.
        if(yellow1 && !red1){etxt1.setBackgroundColor(Color.YELLOW);}
        if(yellow2&& !red2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(yellow3&& !red3){etxt3.setBackgroundColor(Color.YELLOW);}
        if(yellow4&& !red4){etxt4.setBackgroundColor(Color.YELLOW);}
        if(yellow5&& !red5){etxt5.setBackgroundColor(Color.YELLOW);}
        if(yellow6&& !red6){etxt6.setBackgroundColor(Color.YELLOW);}
        if(yellow7&& !red7){etxt7.setBackgroundColor(Color.YELLOW);}
        if(yellow8&& !red8){etxt8.setBackgroundColor(Color.YELLOW);}

        if(green1){etxt1.setBackgroundColor(Color.GREEN);}
        if(green2){etxt2.setBackgroundColor(Color.GREEN);}
        if(green3){etxt3.setBackgroundColor(Color.GREEN);}
        if(green4){etxt4.setBackgroundColor(Color.GREEN);}
        if(green5){etxt5.setBackgroundColor(Color.GREEN);}
        if(green6){etxt6.setBackgroundColor(Color.GREEN);}
        if(green7){etxt7.setBackgroundColor(Color.GREEN);}
        if(green8){etxt8.setBackgroundColor(Color.GREEN);}

        if(red1&& !yellow1){etxt1.setBackgroundColor(Color.RED);}
        if(red2&& !yellow2){etxt2.setBackgroundColor(Color.RED);}
        if(red3&& !yellow3){etxt3.setBackgroundColor(Color.RED);}
        if(red4&& !yellow4){etxt4.setBackgroundColor(Color.RED);}
        if(red5&& !yellow5){etxt5.setBackgroundColor(Color.RED);}
        if(red6&& !yellow6){etxt6.setBackgroundColor(Color.RED);}
        if(red7&& !yellow7){etxt7.setBackgroundColor(Color.RED);}
        if(red8&& !yellow8){etxt8.setBackgroundColor(Color.RED);}

        if(red1&& yellow1){etxt1.setBackgroundColor(Color.YELLOW);}
        if(red2&& yellow2){etxt2.setBackgroundColor(Color.YELLOW);}
        if(red3&& yellow3){etxt3.setBackgroundColor(Color.YELLOW);}
        if(red4&& yellow4){etxt4.setBackgroundColor(Color.YELLOW);}
        if(red5&& yellow5){etxt5.setBackgroundColor(Color.YELLOW);}
        if(red6&& yellow6){etxt6.setBackgroundColor(Color.YELLOW);}
        if(red7&& yellow7){etxt7.setBackgroundColor(Color.YELLOW);}
        if(red8&& yellow8){etxt8.setBackgroundColor(Color.YELLOW);}


        // Redraws the timer text from the saved remaining time; if the timer was running, the
        // restarted timer replaces it.
        updateCountDownText();
        if(mTimerRunning)
        {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is recomputed from the saved end time, so time spent while the
            // activity was being recreated still counts. Example: an end time 60000 ms after now
            // resumes with one minute left.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        edit6= savedInstanceState.getBoolean("edit6");
        edit7= savedInstanceState.getBoolean("edit7");
        edit8= savedInstanceState.getBoolean("edit8");

        // These only disable. A field saved as enabled keeps the enabled state its new view starts
        // with.
        if(!edit1){etxt1.setEnabled(false);}
        if(!edit2){etxt2.setEnabled(false);}
        if(!edit3){etxt3.setEnabled(false);}
        if(!edit4){etxt4.setEnabled(false);}
        if(!edit5){etxt5.setEnabled(false);}
        if(!edit6){etxt6.setEnabled(false);}
        if(!edit7){etxt7.setEnabled(false);}
        if(!edit8){etxt8.setEnabled(false);}


    }




    /**
     * Cancels the countdown so its callbacks stop running against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
