/*
 * Runs a timed three-question true/false quiz. onCreate fills the question texts from
 * TreCh_7_Start and starts a five-minute CountDownTimer. Grading happens through calculate, which
 * is called either by the first press of the next button or by the timer running out. calculate
 * scores each question as 2 or 0 in the "TreasCh" SharedPreferences under Ch_7_TF_1 to Ch_7_TF_3,
 * colors the chosen options, shows the total and disables every option. The next button's label
 * records whether grading has happened: once it shows the next-page label, a press opens
 * TreCh_7_TF_2. Timer position, label, mark text, enabled states and color flags travel through
 * the instance-state Bundle, so a rotation keeps the quiz where it was.
 */
package com.garrevex.english.literature.treasureisland.tutorials.ch_7;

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

/**
 * The six RadioButtons form three pairs, one pair per question: rbtn1/rbtn2, rbtn3/rbtn4 and
 * rbtn5/rbtn6.
 */
public class TreCh_7_TF_1 extends AppCompatActivity {
    RadioButton rbtn1;
    RadioButton rbtn2;
    RadioButton rbtn3;
    RadioButton rbtn4;
    RadioButton rbtn5;
    RadioButton rbtn6;
    TextView ques_1;
    TextView ques_2;
    TextView ques_3;
    String q1, q2 , q3;
    View header;
    private TextView ch_header;
    private Button btnexe;
    private Button btnnext;


    private TextView mTextViewCountDown;
    private TextView marks;
    private CountDownTimer mCountDownTimer;

    /**
     * True only while a CountDownTimer is counting. onRestoreInstanceState reads this flag to
     * decide whether to start a new timer after recreation.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time, in milliseconds, at which the countdown ends. It is saved so the remaining
     * time can be recomputed after the activity is recreated.
     */
    private long mEndTime;

    //dialog
    public static Dialog diol3;

    /**
     * 300000 ms is five minutes, which the counter shows as 05:00.
     */
    private static final long START_TIME_IN_MILLIS = 300000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Per-option flags. The edit flags hold each button's enabled state, taken at save time. The
     * green and red flags record which color calculate painted on each button. Java boolean fields
     * start false whether or not they have an initializer.
     */
    private boolean edit1, edit2, edit3, edit4, edit5, edit6, green1, green2, green3, green4, green5, green6, red1, red2, red3, red4 , red5 , red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);


        //Find questions and RadioButtons
        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);


        rbtn1=findViewById(R.id.rbtn1);
        rbtn2=findViewById(R.id.rbtn2);
        rbtn3=findViewById(R.id.rbtn3);
        rbtn4=findViewById(R.id.rbtn4);
        rbtn5=findViewById(R.id.rbtn5);
        rbtn6=findViewById(R.id.rbtn6);


        //button
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);



        //ui
        final int orientation = getResources().getConfiguration().orientation;
        // The chapter header is styled only when the device is not in landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
        ch_header = findViewById(R.id.ch_header);
        ch_header.setText(R.string.Header_Ch7);
        header = findViewById(R.id.header);
        header.setBackgroundResource(R.color.ch7);
        ch_header.setTextColor(Color.WHITE);

        }

        //Find Id Of counter
        mTextViewCountDown = findViewById(R.id.txtcounter);

        //find id of mark
        marks = findViewById(R.id.marks);

        // set data
        q1 = TreCh_7_Start.ThTF01;
        q2 = TreCh_7_Start.ThTF02;
        q3 = TreCh_7_Start.ThTF03;

        // The question texts are read once, at creation, from static fields of TreCh_7_Start.
        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows the full time, 05:00, before the first tick arrives.
        updateCountDownText();


        //onClick Timer

        mTextViewCountDown.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Tapping the counter stops the countdown. Because mTimerRunning becomes false, a
                // later recreation will not restart it, and onFinish will never grade
                // automatically.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // The timer starts only on a fresh launch. On recreation, onRestoreInstanceState restarts
        // it from the saved end time if it was running.
        if (savedInstanceState == null){


        startTimer();
        }

    }

    //function to sentresult

    public void calculate(){
        // Grades all three questions, stores the scores, colors the chosen options, shows the
        // total and disables every option.
        SharedPreferences sharedPreferences=getSharedPreferences("TreasCh",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        // All three keys are reset first, so an unanswered question reads back as 0 rather than a
        // score left over from an earlier attempt.
        editor.putInt("Ch_7_TF_1",0);
        editor.putInt("Ch_7_TF_2",0);
        editor.putInt("Ch_7_TF_3",0);
        editor.apply();

        String toast1 = "Ben Gunn marooned for three years";
        //Question 1
        if (rbtn1.isChecked()){
            editor.putInt("Ch_7_TF_1",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1 = true;
            editor.apply();


        }
        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_TF_1", 2);
            green2 = true;
            editor.apply();
        }
        //Question 2
        if (rbtn3.isChecked()) {
            editor.putInt("Ch_7_TF_2",2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3 = true;
        }
        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("Ch_7_TF_2",0);
            editor.apply();
            red4 = true;
        }
        //Question 3
       if (rbtn5.isChecked()) {
           rbtn5.setBackgroundColor(Color.RED);
           editor.putInt("Ch_7_TF_3",0);
           editor.apply();
           red5 = true;
       }
       if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("Ch_7_TF_3", 2);
            editor.apply();
            green6 = true;
       }




        //create variable has the sume of result
        int result1 = sharedPreferences.getInt("Ch_7_TF_1",0);
        int result2 = sharedPreferences.getInt("Ch_7_TF_2",0);
        int result3 = sharedPreferences.getInt("Ch_7_TF_3",0);



        // The values read back include the edits, because apply updates the in-memory preferences
        // at once. For example, with rbtn2 and rbtn3 checked and question 3 unanswered, the total
        // is 2 + 2 + 0 = 4. The maximum is 6.
        int total = result1 + result2 + result3;

        //مكان الاجابة الخطئ
        if (rbtn1.isChecked() || rbtn2.isChecked()){
            // toast1 is shown when question 1 has either option checked, and again when question 3
            // has either option checked, whichever option was picked.
            Toast.makeText(this , toast1 , Toast.LENGTH_LONG).show();

        } if (rbtn5.isChecked() || rbtn6.isChecked()){
            Toast.makeText(this , toast1 , Toast.LENGTH_LONG).show();

        }

        // The mark text is saved in onSaveInstanceState and put back on restore, because it is not
        // recomputed.
        marks.setText(Integer.toString(total) + "  درجة");
        //lock the answers
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);
      }



    //first press shows the result, second goes to the next page
    public void next(View veiw){


        // The button label serves as the state. Before grading, a press grades the quiz, relabels
        // the button and stops the timer. After grading, a press moves on to TreCh_7_TF_2.
        if("التالي".contentEquals(btnnext.getText())){
            Intent next = new Intent(TreCh_7_TF_1.this, TreCh_7_TF_2.class);
            startActivity(next);
        }else{
        calculate();
        btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        mTimerRunning = false;

        }
    }
    public void toexams(View view){
        Intent to = new Intent(this, TreaExe.class);
        startActivity(to);
    }


    /**
     * Starts counting down from mTimeLeftInMillis, which is either the full five minutes or the
     * time that remained after a recreation.
     */
    private void startTimer() {
        // The end time is fixed now, so a restore can subtract the current time from it to find
        // the remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks every 1000 ms. Each tick stores the remaining time for saving and redraws the
        // counter.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();

            }

            @Override
            public void onFinish(){
                // When time runs out, the quiz is graded as it stands and the button switches to
                // its next-page label, so the next press navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();

    }



    private void updateCountDownText() {
        // The remaining time is split into whole minutes and seconds, dropping any partial second.
        // For example, 125400 ms gives 125 s, which becomes 2 minutes and 5 seconds and shows as
        // 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;

        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted =String.format(Locale.getDefault(),"%02d:%02d", minutes,seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The label is stored under a key equal to the next-page label, and restoring it lets
        // next() know whether grading has already happened.
        outState.putLong("millisLeft" ,mTimeLeftInMillis);
        outState.putBoolean("timerRunning" ,mTimerRunning);
        outState.putLong("endTime" , mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        // update bollen

        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        edit5 = rbtn5.isEnabled();
        edit6 = rbtn6.isEnabled();
        // A false enabled state means calculate has already locked the answers.
        outState.putBoolean("edit1" , edit1);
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
        // onRestoreInstanceState runs after onCreate, so the views found there are available to
        // refill.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();

        if (mTimerRunning){
            mEndTime = savedInstanceState.getLong("endTime");
            // The time spent during recreation is subtracted. For example, if 90000 ms were left
            // when saved and 2000 ms passed before this line, the new timer starts at 88000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Buttons saved as disabled are disabled again. The others keep their default enabled
        // state from the layout.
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


        // The red colors are applied after the green ones, so if both flags were ever set for one
        // button, red is the color that remains.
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

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks and onFinish from touching this activity's views after
        // it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
