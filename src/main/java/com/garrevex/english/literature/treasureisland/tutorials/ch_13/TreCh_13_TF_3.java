/*
 * Runs a timed page of three true/false questions. onCreate fills the question texts from static
 * strings on TreCh_13_Start and starts a five-minute CountDownTimer. Grading happens in calculate,
 * which is reached either by the first tap on the next button or by the timer's onFinish.
 * calculate stores 2 or 0 per question in the "TreasCh" preferences under Ch_13_TF_7 to
 * Ch_13_TF_9, colors the checked radio buttons, shows the summed score and locks the buttons. The
 * next button's label doubles as page state: once it holds the label the grading paths set, the
 * next tap opens TreCh_13_TF_4. Timer values, score text, label, enabled states and color flags
 * pass through the instance-state Bundle, so a recreated activity keeps the graded view and the
 * remaining time.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_13;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.tutorials.TreaExe;

import java.util.Locale;

public class TreCh_13_TF_3  extends AppCompatActivity {
    //#region  Widgets
    TextView ques_1, ques_2, ques_3 ;
    /**
     * Two buttons per question: rbtn1/rbtn2 feed Ch_13_TF_7, rbtn3/rbtn4 feed Ch_13_TF_8,
     * rbtn5/rbtn6 feed Ch_13_TF_9; calculate awards 2 for rbtn1, rbtn4 and rbtn5 and 0 for the
     * others.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4, rbtn5, rbtn6;
    private Button btnnext;
    private Button btnexe;
    private TextView ch_header;
    View header;
    //#endregion
    
    //#region Countdown Variables
    private static final long START_TIME_IN_MILLIS = 300000;
    
    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;
    
    /**
     * Cleared by a tap on the counter, by grading in next and by onFinish; saved so a recreated
     * activity knows whether to restart the countdown.
     */
    private boolean mTimerRunning;
    /**
     * Remaining milliseconds, starting at 300000 (five minutes); each tick updates it, and it is
     * the duration every new CountDownTimer is built with.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock instant the countdown should reach zero; it lets a restore count the time that
     * passed while the activity was being recreated.
     */
    private long mEndTime;
    //#endregion
    
    //region Save Instance State Booleans
    private boolean green1,green2,green3,green4,green5,green6 ;
    /**
     * Color flags let onRestoreInstanceState repaint graded buttons; calculate only ever sets
     * green1, green4, green5, red2, red3 and red6, so the other six stay false.
     */
    private boolean red1,red2,red3,red4,red5;
    /**
     * Enabled state of each radio button, read from the widgets at save time; all are false once
     * calculate has run.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6 ;
    //endregion
    private boolean red6 = false;
    String q1, q2, q3;
    
    public static Dialog diol3;



    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);
        
        //#region Initialization Widges
        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        
        rbtn1= (RadioButton) findViewById(R.id.rbtn1);
        rbtn2= (RadioButton) findViewById(R.id.rbtn2);
        rbtn3= (RadioButton) findViewById(R.id.rbtn3);
        rbtn4= (RadioButton) findViewById(R.id.rbtn4);
        rbtn5= (RadioButton) findViewById(R.id.rbtn5);
        rbtn6= (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        
        int orientation = getResources().getConfiguration().orientation;
        // The header text and color are only set outside landscape; in landscape those views are
        // not looked up at all.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Header_Ch13);
            header = findViewById(R.id.header);
            header.setBackgroundResource(R.color.ch13);
            ch_header.setTextColor(Color.WHITE);
        }
        
        mTextViewCountDown =(TextView) findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);
        //#endregion
        
        q1= TreCh_13_Start.ThTF07;
        q2= TreCh_13_Start.ThTF08;
        q3= TreCh_13_Start.ThTF09;
        
        // The three question strings come from the static fields ThTF07 to ThTF09 of
        // TreCh_13_Start, read once at creation.
        ques_1.setText( q1);
        ques_2.setText( q2);
        ques_3.setText( q3);

        // Shows 05:00 before the first tick; after recreation onRestoreInstanceState replaces it
        // with the saved time.
        updateCountDownText();

        //#region   زر ايقاف الوقت للانمائي
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the counter only stops the clock: nothing is graded, the answers stay
                // editable and the next button still grades on its first tap.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        //#endregion
        
        if (savedInstanceState == null) {
            // Only a fresh start launches the timer here; on recreation onRestoreInstanceState
            // restarts it when it was running, so two timers are never started.
            startTimer();
        }
    }

    /**
     * Grades the page: resets this page's three preference keys, rewrites them from the checked
     * buttons, sums them into the marks text and disables every button.
     */
    public void calculate(){
        // Chapter scores share the private "TreasCh" preferences file; this page writes only the
        // keys Ch_13_TF_7 to Ch_13_TF_9.
        SharedPreferences Mark = getSharedPreferences("TreasCh", MODE_PRIVATE);
        SharedPreferences.Editor markEditor = Mark.edit();
        
          
        //#region الحساب

        markEditor.putInt("Ch_13_TF_7", 0);
        // Zeroing first means an unanswered question counts 0 instead of keeping a score from an
        // earlier attempt.
        markEditor.putInt("Ch_13_TF_8", 0);
        markEditor.putInt("Ch_13_TF_9", 0);
        markEditor.apply();
        
        
           // Each checked button overwrites its question's key with 2 or 0, paints itself green or
           // red and sets the matching color flag.
           if (rbtn1.isChecked()) {
            markEditor.putInt("Ch_13_TF_7", 2);
            rbtn1.setBackgroundColor((Color.GREEN));
            green1 = true;
            markEditor.apply();
        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor((Color.RED));
            markEditor.putInt("Ch_13_TF_7", 0);
            red2 = true;
            markEditor.apply();
        }
        if (rbtn3.isChecked()) {
            markEditor.putInt("Ch_13_TF_8", 0);
            rbtn3.setBackgroundColor((Color.RED));
            markEditor.apply();
            red3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor((Color.GREEN));
            markEditor.putInt("Ch_13_TF_8", 2);
            markEditor.apply();
            green4 = true;
        }
        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor((Color.GREEN));
            markEditor.putInt("Ch_13_TF_9", 2);
            markEditor.apply();
            green5 = true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor((Color.RED));
            markEditor.putInt("Ch_13_TF_9", 0);
            markEditor.apply();
            red6 = true;
        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written; e.g. rbtn1, rbtn3 and rbtn5 checked gives 2 + 0 + 2 = 4, out of at most 6.
        int sum = Mark.getInt("Ch_13_TF_7",0) + Mark.getInt("Ch_13_TF_8",0) + Mark.getInt("Ch_13_TF_9",0);

    // The toast appears whenever the second question is answered, right or wrong, and never when
    // it is left blank.
    if ((rbtn3.isChecked() || rbtn4.isChecked())     )
    {
        Toast.makeText(this, "10 feet", Toast.LENGTH_LONG).show();
    }

       int num = sum;
       // This text is what onSaveInstanceState keeps, so a restored page shows the stored score
       // without grading again.
       marks.setText(Integer.toString(num)+"  درجة");
            // Locking all six stops answers from changing after grading; these states are saved as
            // edit1 to edit6.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
            rbtn5.setEnabled(false);
            rbtn6.setEnabled(false);

        //#endregion
    }
    /**
     * Two-step button: a tap grades, stops the timer and relabels the button; a tap when the label
     * already matches that text opens TreCh_13_TF_4. onFinish relabels too, so after time runs out
     * one tap moves on.
     */
    public void next(View view) {
        if ("التالي".equals(btnnext.getText().toString())) {
            Intent next = new Intent(this, TreCh_13_TF_4.class);
            startActivity(next);
        }
       else {
            calculate();
            btnnext.setText("التالي");
            // Cancelling here keeps onFinish from later calling calculate a second time on the
            // graded page.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }
    /**
     * Opens the TreaExe screen; no score or timer state is touched.
     */
    public void toexams(View view){
        Intent exe = new Intent(this, TreaExe.class);
        startActivity(exe);
    }



    //#region Countdown Timer Methods
    private void startTimer() {
        // The end time is taken from the current remaining time: 115000 ms left at instant T gives
        // mEndTime = T + 115000; the timer then ticks every 1000 ms.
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
                // When time runs out the page is graded with whatever is checked, blank questions
                // scoring 0, and the label switch makes the next tap navigate.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Whole seconds split into minutes and seconds: 61500 ms gives 61 s, shown as 01:01;
        // 300000 ms shows as 05:00.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        // The next button's label is kept so a restored page still knows whether its next tap
        // grades or navigates.
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the widgets here rather than tracked during grading.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("edit5", edit5);
        outState.putBoolean("edit6", edit6);

        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("green5", green5);
        outState.putBoolean("green6", green6);

        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
        outState.putBoolean("red5", red5);
        outState.putBoolean("red6", red6);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Counts the time spent during recreation: an end at T + 120000 restored at T + 5000
            // leaves 115000 ms, and startTimer then sets a fresh end time.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Only disabling is applied; a button saved as enabled keeps the state the layout gives
        // it.
        if (!edit1)
            rbtn1.setEnabled(false);
        if (!edit2)
            rbtn2.setEnabled(false);
        if (!edit3)
            rbtn3.setEnabled(false);
        if (!edit4)
            rbtn4.setEnabled(false);
        if (!edit5)
            rbtn5.setEnabled(false);
        if (!edit6)
            rbtn6.setEnabled(false);

        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        green5 = savedInstanceState.getBoolean("green5");
        green6 = savedInstanceState.getBoolean("green6");

        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        red5 = savedInstanceState.getBoolean("red5");
        red6 = savedInstanceState.getBoolean("red6");
        
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);
        if (green5)
            rbtn5.setBackgroundColor(Color.GREEN);
        if (green6)
            rbtn6.setBackgroundColor(Color.GREEN);

        // The red pass runs after the green pass, so red would win if a button had both flags.
        if (red1)
            rbtn1.setBackgroundColor(Color.RED);
        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);
        if (red5)
            rbtn5.setBackgroundColor(Color.RED);
        if (red6)
            rbtn6.setBackgroundColor(Color.RED);

    }
    //#endregion

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks from reaching this destroyed
        // instance's views.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
