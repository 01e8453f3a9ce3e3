/*
 * Runs the second timed true/false exam page, which scores two more statements read from static
 * fields of Ex_2015_Start. It uses the same layout and timer as the first page but different
 * answer keys. When the timer ends, or when the next button is pressed before grading, calculate
 * writes scores under Ex_2015_TF_3 and Ex_2015_TF_4 in the "KTreExams" preferences, colours the
 * choices, shows the total and locks the buttons. The button then reads "Next", and the following
 * press opens Ex_2015_Report. The timer, marks, button text and colour flags are saved and
 * restored across recreation.
 */
package com.garrevex.english.literature.treasureisland.khartoum.ex_2015;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;
import com.garrevex.english.literature.treasureisland.khartoum.KTreExams;

import java.util.Locale;

public class Ex_2015_TF_2 extends AppCompatActivity {

    /**
     * rbtn1/rbtn2 answer ques_1 and rbtn5/rbtn6 answer ques_3, while the middle pair is hidden in
     * onCreate.
     */
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4,rbtn5,rbtn6;
    TextView ques_1, ques_2 , ques_3;
    private TextView ch_header;
    View header;
    String q1, q2, q3; //question variables
    private Button btnexe,btnnext;

    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private TextView marks;

    /**
     * Five minutes, the same limit as the first page.
     */
    private static final long START_TIME_IN_MILLIS = 300000;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Deadline in wall-clock time, used to subtract the time spent during recreation.
     */
    private long mEndTime;


    /**
     * The colour flags let a graded page be repainted after recreation. The edit flags are filled
     * from the buttons only when state is saved.
     */
    private boolean green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6 = false,
            edit1,edit2,edit3,edit4,edit5,edit6;
    public static Dialog diol3;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.true_false);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);

        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);

        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);

        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);

        btnnext = (Button)findViewById(R.id.next);

        // Leaves only two answer pairs visible and usable.
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn3.setText("");
        rbtn4.setText("");



        btnexe = (Button)findViewById(R.id.exe);
        ////////////////HEADERS////////////////////////////////////////
        //Detecting orientation mode
        int orientation = getResources().getConfiguration().orientation;

        //Displays the activity name
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // Runs only when not in landscape, and the header text here is R.string.Tre_EX2015.
            ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.Tre_EX2015);
            header = ( View ) findViewById ( R.id.header );
            header.setBackgroundResource ( R.color.EX2015 );
            ch_header.setTextColor(Color.WHITE);
        }

        btnnext.setBackgroundResource ( R.color.EX2015 );
        btnexe.setBackgroundResource ( R.color.EX2015 );

        btnexe.setText ( "Exams" );
        btnnext.setTextColor(Color.WHITE);
        btnexe.setTextColor(Color.WHITE);


        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView)findViewById(R.id.marks);

        // ques_2 keeps its layout text, and the second statement goes into ques_3.
        q1 = Ex_2015_Start.ThTF03;
        q2 = Ex_2015_Start.ThTF04;

        ques_1.setText(q1) ; ques_3.setText(q2);

        updateCountDownText();

        // Tapping the clock cancels the countdown without grading, so grading then waits for the
        // Next button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // A fresh start begins the countdown; a recreated page relies on onRestoreInstanceState to
        // resume it.
        if (savedInstanceState == null) {
            startTimer();}


    }

    /**
     * The scoring key differs from the first page: rbtn1 and rbtn5 each score 1, while rbtn2 and
     * rbtn6 score 0. For example, rbtn1 with rbtn6 shows "1  marks", and rbtn1 with rbtn5 shows "2
     * marks".
     */
    public void calculate(){
        SharedPreferences Mysharedpreferences = getSharedPreferences("KTreExams",Context.MODE_PRIVATE);

        Editor editor = Mysharedpreferences.edit();
        // Resetting Ex_2015_TF_3 and Ex_2015_TF_4 first makes a skipped statement, or a stale
        // score from an earlier attempt, count as 0.
        editor.putInt("Ex_2015_TF_3",0);
        editor.putInt("Ex_2015_TF_4",0);
        editor.apply();

        if(rbtn1.isChecked()){
            editor.putInt("Ex_2015_TF_3",1);
            rbtn1.setBackgroundColor(Color.GREEN); green1 = true;
            editor.apply();
        }
        if(rbtn2.isChecked()){
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2015_TF_3",0);
            red2 = true;
            editor.apply();
        }
        if(rbtn5.isChecked()){
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("Ex_2015_TF_4",1);
            editor.apply();
            green5 = true;
        }
        if(rbtn6.isChecked()){
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("Ex_2015_TF_4",0);
            editor.apply();
            red6 = true;
        }
        // These reads see the values just written because apply updates the in-memory preferences
        // before it writes to disk.
        int MyTotal = 0;
        int TF01= Mysharedpreferences.getInt("Ex_2015_TF_3",0);
        int TF02 = Mysharedpreferences.getInt("Ex_2015_TF_4",0);
        MyTotal = TF01+TF02;

//Set the marks in TextView
        marks.setText(Integer.toString(MyTotal) + "  marks");

        // Disabling every button freezes the answers; onSaveInstanceState records this so it
        // survives rotation.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);//all buttons disabeled
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    /**
     * Before grading, a press grades the page and relabels the button. Once the label is "Next", a
     * press opens the report screen.
     */
    public void next(View view) {

        if("Next".contentEquals(btnnext.getText())) {
            Intent nextIntent = new Intent( Ex_2015_TF_2.this, Ex_2015_Report.class);
            startActivity(nextIntent);
        }
        else{
            // Grade first, then stop the timer so onFinish cannot grade the page again.
            calculate();
            btnnext.setText("Next");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        Intent nextIntent = new Intent( Ex_2015_TF_2.this, KTreExams.class);
        startActivity(nextIntent);}

    // ---------------------Timer----------------

    private void startTimer() {
        // Sets the deadline from the time remaining, so a restored timer picks up where it
        // stopped.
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
                // Running out of time grades the page just as a press of the Next button would.
                mTimerRunning = false;
                mTextViewCountDown.setText ("Time Over");
                calculate();
                btnnext.setText ("Next");
            }
        }.start();

    }

    private void updateCountDownText() {
        // For example, 59999 ms gives 0 minutes and 59 seconds, shown as "00:59", because integer
        // division drops the fraction.
        int minutes = (int) (mTimeLeftInMillis / 1000 / 60);
        int seconds = (int) (mTimeLeftInMillis / 1000 % 60);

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
        // Keeping the marks text and the button label means a graded page still shows its total
        // and "Next" after recreation.
        outState.putString("mark",marks.getText().toString());
        outState.putString("next",btnnext.getText().toString());

         edit1 = rbtn1.isEnabled();
         edit2 = rbtn2.isEnabled();
         edit3 = rbtn3.isEnabled();
         edit4 = rbtn4.isEnabled();
         edit5 = rbtn5.isEnabled();
         edit6 = rbtn6.isEnabled();


        outState.putBoolean("edit1",edit1);  outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);  outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);  outState.putBoolean("edit6",edit6);



        outState.putBoolean("green1",green1);
        outState.putBoolean("green2",green2);
        outState.putBoolean("green3",green3);
        outState.putBoolean("green4",green4);
        outState.putBoolean("green5",green5);
        outState.putBoolean("green6",green6);

        outState.putBoolean("red1",red1);
        outState.putBoolean("red2",red2);
        outState.putBoolean("red3",red3);
        outState.putBoolean("red4",red4);
        outState.putBoolean("red5",red5);
        outState.putBoolean("red6",red6);




    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved remainder is shown at once, then replaced below if the timer was still
        // running.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("next"));
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Remaining time is the saved deadline minus now. For example, a deadline 30000 ms
            // away at save, restored 1000 ms later, leaves 29000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }


        edit1=savedInstanceState.getBoolean("edit1");
        edit2=savedInstanceState.getBoolean("edit2");
        edit3=savedInstanceState.getBoolean("edit3");
        edit4=savedInstanceState.getBoolean("edit4");
        edit5=savedInstanceState.getBoolean("edit5");
        edit6=savedInstanceState.getBoolean("edit6");


        // Re-disables only those buttons that were disabled when the state was saved.
        if (edit1 == false )   rbtn1.setEnabled(false);
        if (edit2 == false )   rbtn2.setEnabled(false);
        if (edit3 == false )   rbtn3.setEnabled(false);
        if (edit4 == false )   rbtn4.setEnabled(false);
        if (edit5 == false )   rbtn5.setEnabled(false);
        if (edit6 == false )   rbtn6.setEnabled(false);


        green1=savedInstanceState.getBoolean("green1");
        green2=savedInstanceState.getBoolean("green2");
        green3=savedInstanceState.getBoolean("green3");
        green4=savedInstanceState.getBoolean("green4");
        green5=savedInstanceState.getBoolean("green5");
        green6=savedInstanceState.getBoolean("green6");

        red1=savedInstanceState.getBoolean("red1");
        red2=savedInstanceState.getBoolean("red2");
        red3=savedInstanceState.getBoolean("red3");
        red4=savedInstanceState.getBoolean("red4");
        red5=savedInstanceState.getBoolean("red5");
        red6=savedInstanceState.getBoolean("red6");


        if (green1 == true )   rbtn1.setBackgroundColor(Color.GREEN);
        if (green2 == true )   rbtn2.setBackgroundColor(Color.GREEN);
        if (green3 == true )   rbtn3.setBackgroundColor(Color.GREEN);
        if (green4 == true )   rbtn4.setBackgroundColor(Color.GREEN);
        if (green5 == true )   rbtn5.setBackgroundColor(Color.GREEN);
        if (green6 == true )   rbtn6.setBackgroundColor(Color.GREEN);


        // Red is applied last, so red wins over green if both flags were set for one button.
        if (red1 == true )   rbtn1.setBackgroundColor(Color.RED);
        if (red2 == true )   rbtn2.setBackgroundColor(Color.RED);
        if (red3 == true )   rbtn3.setBackgroundColor(Color.RED);
        if (red4 == true )   rbtn4.setBackgroundColor(Color.RED);
        if (red5 == true )   rbtn5.setBackgroundColor(Color.RED);
        if (red6 == true )   rbtn6.setBackgroundColor(Color.RED);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or onFinish touches this activity after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
