/*
 * Runs a timed single true/false question. onCreate hides the second and third question rows and
 * their four radio buttons, takes the one question text from the static MC_Q8 field on
 * Gaz_Compr_2020_Start and starts a nine-minute countdown. calculate scores only rbtn1 and rbtn2,
 * stores 0 or 2 under "Gaz_2020_TF_4" in the "CompreExams" preferences, shows it and disables the
 * answers. Grading happens on the first press of next or when the timer ends, and either way the
 * label switches so the following press opens Gaz_Compr_2020_Mc_1. The timer, mark, label and
 * button flags survive recreation through the saved-instance Bundle.
 */
package com.garrevex.english.comprehension.gazeera.ex_2020;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Gaz_Compr_2020_TF_2 extends AppCompatActivity {
  View header;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    String q1,q2,q3;
    /**
     * Static, so openDialog replaces it on each call and cancel closes whichever dialog was opened
     * last.
     */
    public static Dialog diol,diol3;
    private TextView ch_header, marks;
    /**
     * 540000 ms, so the counter starts at 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Only green2 is ever set true, by calculate; the rest are saved and restored but stay false.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Only red1 is ever set true, by calculate; the other red flags keep the field default of
     * false.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;


    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Updated on every tick and saved; it is the length given to each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock end of the running countdown, saved so a recreated screen can work out how much
     * time is still left.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the three-question layout and then hides the parts this single-question screen
        // does not use.
        setContentView(R.layout.compre_tf_last);


        ques_1= (TextView) findViewById(R.id.ques_1);
        ques_2= (TextView) findViewById(R.id.ques_2);
        ques_3= (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);
        // INVISIBLE rather than GONE, so the hidden rows keep their space and the rest of the
        // layout does not shift.
        ques_2.setVisibility(View.INVISIBLE);
        ques_3.setVisibility(View.INVISIBLE);
        rbtn3.setVisibility(View.INVISIBLE);
        rbtn4.setVisibility(View.INVISIBLE);
        rbtn5.setVisibility(View.INVISIBLE);
        rbtn6.setVisibility(View.INVISIBLE);

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The single question text is whatever MC_Q8 on Gaz_Compr_2020_Start holds when the screen
        // is created.
        q1=Gaz_Compr_2020_Start.MC_Q8;


        ques_1.setText(q1);
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; saving mTimerRunning as false
        // keeps it stopped after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                  mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });


        // A countdown starts here only on a fresh launch; on recreation onRestoreInstanceState
        // decides whether to resume one.
        if (savedInstanceState == null) {
            startTimer();
        }



    }

    /**
     * The key is first reset to 0, so no answer scores 0. Then rbtn2 checked writes 2 and paints
     * green, while rbtn1 checked writes 0 and paints red. The score shown is read back from the
     * preferences, so it is either 0 or 2.
     */
    public void calculate() {


        final SharedPreferences compreExams = getSharedPreferences("CompreExams",MODE_PRIVATE);
        final SharedPreferences.Editor compeditor = compreExams.edit();



        compeditor.putInt("Gaz_2020_TF_4",0);
        // apply updates the in-memory map immediately, so the later getInt reads the value just
        // put.
        compeditor.apply();



            if (rbtn1.isChecked()) {
                compeditor.putInt("Gaz_2020_TF_4", 0);
                rbtn1.setBackgroundColor(Color.RED);
                red1 = true;
                compeditor.apply();

            }
            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.GREEN);
                compeditor.putInt("Gaz_2020_TF_4", 2);
                green2 = true;
                compeditor.apply();

            }

            int result = compreExams.getInt("Gaz_2020_TF_4",0);
            marks.setText(Integer.toString(result)+"  درجة");
            // All six buttons are disabled, including the four hidden ones, and
            // onSaveInstanceState records these states.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
            rbtn5.setEnabled(false);
            rbtn6.setEnabled(false);


    }

    /**
     * First press, while the label is not the next label, grades, sets that label and stops the
     * timer; later presses, or the first press after the timer's onFinish has set the label, open
     * Gaz_Compr_2020_Mc_1.
     */
    public void next(View view) {

            if ("التالي".contentEquals(btnnext.getText())) {
                Intent i = new Intent(this, Gaz_Compr_2020_Mc_1.class);
                startActivity(i);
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
        openDialog();
    }


    public void openDialog() {

        diol = new Dialog(Gaz_Compr_2020_TF_2.this);
        diol.setContentView(R.layout.gpassage_2020);

        diol.show();
    }


    /**
     * Closes the dialog most recently shown by openDialog; openDialog must have run first for diol
     * to be set.
     */
    public void cancel(View view) {
        diol.cancel();
    }





/////////////////count down timer///////////////////////////

    private void startTimer() {
        // The end time comes from the wall clock so the restore step can subtract the current time
        // from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // One-second ticks; each stores the remaining time and refreshes the counter text.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Expiry grades the answer and switches the label, so the following press of next
                // navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }


    /**
     * Integer division drops milliseconds: 61999 ms is 61 s, shown as 01:01.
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

        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // The label is saved under a key equal to the next label string; restoring it keeps next
        // in the same branch.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());


        // Read from the widgets at save time, so after grading all six flags are false.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();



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

        // A running countdown resumes with its end time minus the current time; otherwise only the
        // saved remaining time is displayed.
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1= savedInstanceState.getBoolean("edit1");
        edit2= savedInstanceState.getBoolean("edit2");
        edit3= savedInstanceState.getBoolean("edit3");
        edit4= savedInstanceState.getBoolean("edit4");
        edit5= savedInstanceState.getBoolean("edit5");
        edit6= savedInstanceState.getBoolean("edit6");
        // Only false is applied, so a button saved as enabled keeps whatever state the layout
        // gives it.
        if(edit1==false){rbtn1.setEnabled(false);}
        if(edit2==false){rbtn2.setEnabled(false);}
        if(edit3==false){rbtn3.setEnabled(false);}
        if(edit4==false){rbtn4.setEnabled(false);}
        if(edit5==false){rbtn5.setEnabled(false);}
        if(edit6==false){rbtn6.setEnabled(false);}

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

        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5){rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6){rbtn6.setBackgroundColor(Color.GREEN);}

        // Red is applied after green, so red would win on a button with both flags set.
        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
        if(red5){rbtn5.setBackgroundColor(Color.RED);}
        if(red6){rbtn6.setBackgroundColor(Color.RED);}


    }

  @Override
  protected void onDestroy() {
    // Stops ticks and onFinish so they cannot grade or update views after the activity is gone.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }
}
