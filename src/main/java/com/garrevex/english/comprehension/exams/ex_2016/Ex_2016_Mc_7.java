/*
 * Shows the seventh multiple-choice question of the 2016 comprehension exam as four radio buttons,
 * with a four-minute countdown. The question and option texts come from static fields on
 * Ex_2016_Start. Grading happens once, either from the first press of the next button or when the
 * timer runs out. Grading stores the score in the "CompreExams" preferences, colours the options,
 * shows the mark and locks the buttons. A second press opens Ex_2016_Report. Timer, label, mark,
 * lock and colour state go into the instance-state Bundle and are rebuilt after the activity is
 * recreated.
 */
package com.garrevex.english.comprehension.exams.ex_2016;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Ex_2016_Mc_7 extends AppCompatActivity {
    private TextView mTextViewCountDown;
    TextView marks;
 private Button btnnext,btnexe;
    RadioButton rbtn1, rbtn2, rbtn3, rbtn4;

    TextView ques;
   /**
    * The edit flags copy each radio button's enabled state at save time. The green and red flags
    * record which background colour calculate painted, so onRestoreInstanceState can repaint it.
    */
   private boolean edit1,edit2,edit3,edit4,mTimerRunning;
   private boolean green1,green2,green3,green4;
   private boolean red1,red2,red3,red4=false;

    /**
     * 240000 ms is four minutes, which updateCountDownText shows as 04:00.
     */
    private static final long START_TIME_IN_MILLIS = 240000;
    private TextView ch_header;

    private CountDownTimer mCountDownTimer;

    /**
     * Each tick overwrites the time left. mEndTime is the wall-clock deadline, which
     * onRestoreInstanceState uses to work out how much time is left after recreation.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private long mEndTime;
    String EX2016_MC_Q7,EX2016_MC_AN71,EX2016_MC_AN72,EX2016_MC_AN73,EX2016_MC_AN74;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_multi_last);
        rbtn1 =findViewById(R.id.rbtn1);
        rbtn2 =findViewById(R.id.rbtn2);
        rbtn3 =findViewById(R.id.rbtn3);
        rbtn4 =findViewById(R.id.rbtn4);
        ques=findViewById(R.id.mc_ques1);
        marks=findViewById(R.id.marks);
        btnnext=findViewById(R.id.next);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the question is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        btnexe=findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks=(TextView)findViewById(R.id.marks);






        // The question and answer texts are read from Ex_2016_Start's static fields each time the
        // screen is created.
        EX2016_MC_Q7 = Ex_2016_Start.MC_Q7;
        EX2016_MC_AN71=Ex_2016_Start.MC_AN71;
        EX2016_MC_AN72=Ex_2016_Start.MC_AN72;
        EX2016_MC_AN73=Ex_2016_Start.MC_AN73;
        EX2016_MC_AN74=Ex_2016_Start.MC_AN74;







        ques.setText(EX2016_MC_Q7);
        rbtn1.setText(EX2016_MC_AN71);

        rbtn2.setText(EX2016_MC_AN72);

        rbtn3.setText(EX2016_MC_AN73);

        rbtn4.setText(EX2016_MC_AN74);

        // Draws the starting time before the timer's first tick, so the counter reads 04:00 at
        // once.
        updateCountDownText();



        // Tapping the counter stops the countdown without grading. The question then stays open
        // until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;



            }
        });
        // Only a fresh launch starts the timer. After recreation, onRestoreInstanceState restarts
        // it from the saved deadline.
        if (savedInstanceState==null)
            startTimer();

    }




    /**
     * Resets the key to 0 first, so an unanswered question scores 0. Only rbtn4 writes 2. apply
     * updates the in-memory preferences at once, so the getInt below already sees the new value.
     * Example: rbtn2 checked gives mark 0, with rbtn2 red and rbtn4 green.
     */
    public void calculate(){

        SharedPreferences sp = getSharedPreferences("CompreExams", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("2016_CMUCH_7",0);
        editor.apply();
        if(rbtn1.isChecked()) {
            editor.putInt("2016_CMUCH_7", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();

        }


        if(rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2016_CMUCH_7", 0);
            red2=true;
            editor.apply();

        }

        if(rbtn3.isChecked()) {
            editor.putInt("2016_CMUCH_7", 0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3=true;
        }
        if(rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2016_CMUCH_7", 2);
            editor.apply();
            green4=true;
        }
         int mark = sp.getInt("2016_CMUCH_7", 0);


        // Paints rbtn4 green whatever was chosen, so the right option is revealed after every
        // grading.
        rbtn4.setBackgroundColor(Color.GREEN);
        green4=true;

        marks.setText(Integer.toString(mark)+"  "+"درجة");
        // disable the radio buttons
       rbtn1.setEnabled(false);
       rbtn2.setEnabled(false);
       rbtn3.setEnabled(false);
       rbtn4.setEnabled(false);



    }
    /**
     * Works in two stages. The first press grades, stops the timer so onFinish cannot grade again,
     * and changes the label. The next press sees the label that is compared here and moves to the
     * report.
     */
    public void next(View view) {
        if (btnnext.getText().toString().equals("التالي")) {

            Intent intent = new Intent(this, Ex_2016_Report.class);
            startActivity(intent);

        } else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }

            mTimerRunning = false;


        }
    }

    public void toexams(View view) {


        // Shows the reading passage in a dialog so it can be re-read during the question.
        openDialog();

    }
    /**
     * Sets the deadline from now plus the time left, then ticks once a second. onFinish grades and
     * relabels the button just as a manual press would, so the next press moves on.
     */
    private void startTimer() {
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
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");


            }
        }.start();

    }

    /**
     * Integer division drops the remainder. Example: 95000 ms gives 95 s, so 1 minute and 35
     * seconds, shown as "01:35"; 999 ms shows 00:00.
     */
    private void updateCountDownText() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the timer, the mark text, the button label (stored under a key equal to the label
        // text) and the lock and colour flags.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());


        // Enabled states are read from the views here, not tracked as grading runs.
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3  = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1",edit1 );
        outState.putBoolean("edit2",edit2 );
        outState.putBoolean("edit3",edit3 );
        outState.putBoolean("edit4",edit4 );

        outState.putBoolean("green1",green1 );
        outState.putBoolean("green2",green2 );
        outState.putBoolean("green3",green3 );
        outState.putBoolean("green4",green4 );

        outState.putBoolean("red1",red1 );
        outState.putBoolean("red2",red2 );
        outState.putBoolean("red3",red3 );
        outState.putBoolean("red4",red4 );

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        updateCountDownText();

        // When the timer was running, the time left is recomputed from the deadline, so time spent
        // during recreation still counts. Example: a deadline of T+100000 restored at T+30000
        // leaves 70000 ms.
        if (mTimerRunning) {

            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();

        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");

        // Only disables; a true flag leaves the button as the layout created it.
        if(!edit1)
            rbtn1.setEnabled(false);
        if(!edit2)
            rbtn2.setEnabled(false);
        if(!edit3)
            rbtn3.setEnabled(false);
        if(!edit4)
            rbtn4.setEnabled(false);


        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");


        // Background colours are repainted from the saved flags, with the red checks after the
        // green ones.
        if (green1)
            rbtn1.setBackgroundColor(Color.GREEN);

        if (green2)
            rbtn2.setBackgroundColor(Color.GREEN);

        if (green3)
            rbtn3.setBackgroundColor(Color.GREEN);

        if (green4)
            rbtn4.setBackgroundColor(Color.GREEN);

        if (red1)
            rbtn1.setBackgroundColor(Color.RED);

        if (red2)
            rbtn2.setBackgroundColor(Color.RED);
        if (red3)
            rbtn3.setBackgroundColor(Color.RED);
        if (red4)
            rbtn4.setBackgroundColor(Color.RED);


    }
    public static Dialog diolMC1;
    /**
     * Holds the dialog last opened by openDialog so cancel can close it.
     */
    public static Dialog diol;




    public void openDialog()  {

        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2016);

        diol.show();
    }
    /**
     * Closes the passage dialog. openDialog must have run first, or diol is still null.
     */
    public  void cancel(View v){
        diol.cancel();
    }




    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or onFinish touches the views after the activity is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
