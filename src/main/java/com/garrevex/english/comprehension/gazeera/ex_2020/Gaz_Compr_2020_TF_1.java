/*
 * Runs a timed three-question true/false screen. onCreate fills the question texts from static
 * strings on Gaz_Compr_2020_Start and starts a nine-minute countdown. calculate grades the six
 * radio buttons, stores points per question in the "CompreExams" preferences, shows the total and
 * locks the answers. Grading happens on the first press of next or when the timer runs out, and
 * both leave the button label set so the following press opens Gaz_Compr_2020_TF_2. The timer,
 * mark text, button label, enabled flags and green/red flags are carried across recreation by
 * onSaveInstanceState and onRestoreInstanceState.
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

public class Gaz_Compr_2020_TF_1 extends AppCompatActivity {
  View header;
    TextView ques_1,ques_2,ques_3;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    String q1,q2,q3;
    /**
     * Static, so each openDialog call replaces it and cancel closes whichever dialog was opened
     * last.
     */
    public static Dialog diol,diol3;

    private TextView ch_header, marks;
    /**
     * Initial countdown length: 540000 ms is 9 minutes, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 540000;

    private boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Set by calculate for the buttons it paints green and saved so the colour can be repainted
     * after recreation; only green2, green3 and green5 are ever set true.
     */
    private boolean green1,green2,green3,green4,green5,green6;
    /**
     * Same role for red backgrounds; calculate sets only red1, red4 and red6. The trailing
     * initializer applies to red6 alone, and the others start false as field defaults.
     */
    private boolean red1,red2,red3,red4,red5,red6=false;



    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;

    private boolean mTimerRunning;
    /**
     * Remaining time, updated on every tick and saved on recreation; it is the length given to
     * each new CountDownTimer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the current countdown ends, used on restore to recompute the
     * remaining time from the clock instead of from the last tick.
     */
    private long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = findViewById(R.id.marks);

        // The screen shows whatever these static fields of Gaz_Compr_2020_Start hold at the moment
        // it is created.
        q1=Gaz_Compr_2020_Start.TF_q1;
        q2=Gaz_Compr_2020_Start.TF_q2;
        q3=Gaz_Compr_2020_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows 09:00 at once so the counter is not blank before the first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; mTimerRunning set to false is
        // what keeps onRestoreInstanceState from restarting it after recreation.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                  mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }

        });


        // Only a fresh start begins a countdown; on recreation onRestoreInstanceState restarts it
        // from the saved end time if it was running, so starting one here too would leave two
        // timers ticking.
        if (savedInstanceState == null) {
            startTimer();
        }


    }


    /**
     * Each question is first reset to 0 so an unanswered one scores nothing, then the checked
     * button of each pair writes 2 (rbtn2, rbtn3, rbtn5, painted green) or 0 (rbtn1, rbtn4, rbtn6,
     * painted red). The total is read back from the preferences; for example rbtn2, rbtn4 and
     * rbtn5 checked give 2 + 0 + 2 = 4, and the highest possible total is 6.
     */
    public void calculate(){



        final SharedPreferences compreExams = getSharedPreferences("CompreExams",MODE_PRIVATE);
        final SharedPreferences.Editor compeditor = compreExams.edit();

        compeditor.putInt("Gaz_2020_TF_1",0);
        compeditor.putInt("Gaz_2020_TF_2",0);
        compeditor.putInt("Gaz_2020_TF_3",0);



            // apply updates the in-memory preferences at once, so the getInt calls below already
            // see these values before the disk write finishes.
            compeditor.apply();


            if (rbtn1.isChecked()) {
                compeditor.putInt("Gaz_2020_TF_1", 0);
                rbtn1.setBackgroundColor(Color.RED);
               red1 = true;
                compeditor.apply();

            }
            if (rbtn2.isChecked()) {
                rbtn2.setBackgroundColor(Color.GREEN);
               compeditor.putInt("Gaz_2020_TF_1", 2);
                green2 = true;
                compeditor.apply();

            }

            if (rbtn3.isChecked()) {
                compeditor.putInt("Gaz_2020_TF_2", 2);

                rbtn3.setBackgroundColor(Color.GREEN);

                compeditor.apply();
                green3 = true;
            }

            if (rbtn4.isChecked()) {
                rbtn4.setBackgroundColor(Color.RED);
                compeditor.putInt("Gaz_2020_TF_2", 0);

                compeditor.apply();

               red4 = true;
            }

            if (rbtn5.isChecked()) {
                rbtn5.setBackgroundColor(Color.GREEN);
               compeditor.putInt("Gaz_2020_TF_3", 2);

                compeditor.apply();


                green5 = true;
            }

            if (rbtn6.isChecked()) {
                rbtn6.setBackgroundColor(Color.RED);
                compeditor.putInt("Gaz_2020_TF_3", 0);

                compeditor.apply();
                red6 = true;
            }


            // Sums the stored points rather than local values, so the score shown matches what is
            // kept under these three keys.
            int result = compreExams.getInt("Gaz_2020_TF_1",0)+compreExams.getInt("Gaz_2020_TF_2",0)+compreExams.getInt("Gaz_2020_TF_3",0);

            marks.setText(Integer.toString(result)+"  درجة");
            // Disabling every button after grading stops answers from changing once scored; these
            // enabled states are what onSaveInstanceState records as edit1 to edit6.
            rbtn1.setEnabled(false);
            rbtn2.setEnabled(false);
            rbtn3.setEnabled(false);
            rbtn4.setEnabled(false);
            rbtn5.setEnabled(false);
            rbtn6.setEnabled(false);


    }

    /**
     * Two-step button: while its label differs from the next label, a press grades, switches the
     * label and stops the timer. Once the label matches, whether set here or by the timer's
     * onFinish, a press opens Gaz_Compr_2020_TF_2 instead.
     */
    public void next(View view) {
            if ("التالي".contentEquals(btnnext.getText())) {
                Intent i = new Intent(this, Gaz_Compr_2020_TF_2.class);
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

        diol = new Dialog(Gaz_Compr_2020_TF_1.this);
        diol.setContentView(R.layout.gpassage_2020);

        diol.show();
    }


    /**
     * Closes the dialog shown by openDialog; openDialog must have run first for diol to be set.
     */
    public void cancel(View view) {
        diol.cancel();
    }


/////////////////count down timer///////////////////////////

    private void startTimer() {
        // Taking the end time from the wall clock lets a restored activity work out how much time
        // really passed while it was being recreated.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // Ticks once a second, and each tick stores the remaining time so onSaveInstanceState can
        // save it.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // On expiry the screen grades itself and switches the button label, so the next
                // press of next moves on without another grading step.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }


    /**
     * Integer division drops the sub-second part: 125400 ms gives 125 s, which is 2 minutes and 5
     * seconds, shown as 02:05.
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
        // The mark and label are saved as displayed; the label is stored under a key equal to the
        // next label string, and the restored label decides which branch next takes.
        outState.putString("mark",marks.getText().toString());
        outState.putString("التالي",btnnext.getText().toString());

        // Enabled states are read from the widgets at save time, so after calculate all six are
        // false.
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

        // Only a countdown that was still running is resumed, with its remaining time recomputed
        // as saved end time minus now; a stopped or finished one just keeps the saved time shown
        // by updateCountDownText above.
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
        // Only disabling is restored; a button saved as enabled is left in the state the layout
        // creates it with.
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

        // Green is painted before red, so if both flags were true for one button its red
        // background would remain.
        if(green1){rbtn1.setBackgroundColor(Color.GREEN);}
        if(green2){rbtn2.setBackgroundColor(Color.GREEN);}
        if(green3){rbtn3.setBackgroundColor(Color.GREEN);}
        if(green4){rbtn4.setBackgroundColor(Color.GREEN);}
        if(green5){rbtn5.setBackgroundColor(Color.GREEN);}
        if(green6){rbtn6.setBackgroundColor(Color.GREEN);}

        if(red1){rbtn1.setBackgroundColor(Color.RED);}
        if(red2){rbtn2.setBackgroundColor(Color.RED);}
        if(red3){rbtn3.setBackgroundColor(Color.RED);}
        if(red4){rbtn4.setBackgroundColor(Color.RED);}
        if(red5){rbtn5.setBackgroundColor(Color.RED);}
        if(red6){rbtn6.setBackgroundColor(Color.RED);}


    }

  @Override
  protected void onDestroy() {
    // Cancelling stops pending ticks and onFinish, which would otherwise grade and update the
    // views of a destroyed activity.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
    super.onDestroy();
  }
}
