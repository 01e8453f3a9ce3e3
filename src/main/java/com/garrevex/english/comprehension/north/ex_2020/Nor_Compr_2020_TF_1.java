/*
 * Runs a timed page of three true/false questions, each with a pair of radio buttons, and a
 * nine-minute countdown that starts when the page is first created. The answers are graded by
 * calculate(), either when the learner presses the next button or when the timer runs out. Grading
 * writes one score per question to the "CompreExams" preferences, colours the chosen answers,
 * shows the total and locks every button. The next button's label also records the page state:
 * before grading a press grades, and after grading a press opens Nor_Compr_2020_TF_2. Timer
 * progress, the label, the mark text, and each button's colour and enabled flags are carried
 * across recreation through the instance-state bundle.
 */
package com.garrevex.english.comprehension.north.ex_2020;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrevex.english.R;

import java.util.Locale;

public class Nor_Compr_2020_TF_1 extends AppCompatActivity {
    RadioButton rbtn1, rbtn2,rbtn3,rbtn4,rbtn5,rbtn6;
    private Button btnnext,btnexe;
    private TextView marks;
    String q1,q2,q3;
    TextView ques_1,ques_2,ques_3;
    public static Dialog diol , diol3;
    private TextView ch_header;
    View header;
    /**
     * Nine minutes: 540000 / 1000 = 540 s, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time at which the running countdown should end; after recreation it is used to
     * work out how much time is left.
     */
    private long mEndTime;
    /**
     * Flags mirrored into the saved bundle: editN records whether button N was still enabled, and
     * greenN or redN whether calculate() coloured it as right or wrong; all of them start false.
     */
    private boolean edit1,edit2,edit3,edit4,edit5,edit6,green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = findViewById(R.id.ques_1);
        ques_2 = findViewById(R.id.ques_2);
        ques_3 = findViewById(R.id.ques_3);

        rbtn1 = findViewById(R.id.rbtn1);
        rbtn2 = findViewById(R.id.rbtn2);
        rbtn3 = findViewById(R.id.rbtn3);
        rbtn4 = findViewById(R.id.rbtn4);
        rbtn5 = findViewById(R.id.rbtn5);
        rbtn6 = findViewById(R.id.rbtn6);

        btnnext = (Button) findViewById(R.id.next);
        btnexe = (Button) findViewById(R.id.exe);

        mTextViewCountDown = findViewById(R.id.txtcounter);

        marks = (TextView) findViewById(R.id.marks);

        // The question texts come from static fields of Nor_Compr_2020_Start, so that class must
        // fill them before this screen opens.
        q1 = Nor_Compr_2020_Start.TF_q1;
        q2 = Nor_Compr_2020_Start.TF_q2;
        q3 = Nor_Compr_2020_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the starting time before any tick; on recreation onRestoreInstanceState overwrites
        // it with the saved value.
        updateCountDownText();

        // Tapping the countdown text stops the timer without grading, so the time can no longer
        // run out; the answers stay editable until next is pressed.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){

                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        mTimerRunning = false;
            }
        });

        // The timer starts here only on a fresh launch; after recreation onRestoreInstanceState
        // restarts it if it was running, so only one timer runs.
        if (savedInstanceState == null) {
            startTimer();

        }
    }

    public void calculate(){

        SharedPreferences sp = getSharedPreferences("CompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sp.edit();

        // All three scores are reset to 0 first, so an unanswered question counts as 0 instead of
        // keeping a score from an earlier attempt.
        myEdit.putInt("Nor_2020_TF_1",0);
        myEdit.putInt("Nor_2020_TF_2",0);
        myEdit.putInt("Nor_2020_TF_3",0);
        myEdit.apply();


        // rbtn1, rbtn3 and rbtn6 are the scoring answers (green, 2 points each); rbtn2, rbtn4 and
        // rbtn5 are marked red and leave their question at 0.
        if(rbtn1.isChecked()) {
            myEdit.putInt("Nor_2020_TF_1",2);
            rbtn1.setBackgroundColor(0xff00ff00);
            green1 = true;
            myEdit.apply();
        }

        if(rbtn2.isChecked()) {

            rbtn2.setBackgroundColor(0xffff0000);
            myEdit.putInt("Nor_2020_TF_1",0);
            red2 = true;
            myEdit.apply();
        }

        if(rbtn3.isChecked()) {

            myEdit.putInt("Nor_2020_TF_2",2);
            rbtn3.setBackgroundColor(0xff00ff00);
            myEdit.apply();
            green3 = true;
        }

        if(rbtn4.isChecked()) {

            rbtn4.setBackgroundColor(0xffff0000);
            myEdit.putInt("Nor_2020_TF_2",0);
            myEdit.apply();
            red4 = true;
        }

        if(rbtn5.isChecked()) {

            rbtn5.setBackgroundColor(0xffff0000);
            myEdit.putInt("Nor_2020_TF_3",0);
            myEdit.apply();
            red5 = true;

        }

        if(rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(0xff00ff00);
            myEdit.putInt("Nor_2020_TF_3",2);
            myEdit.apply();
            green6 = true;

        }


        // apply() updates the in-memory preferences at once, so these reads already see the values
        // written above even though the disk write happens in the background.
        int sp1 = sp.getInt("Nor_2020_TF_1",0 );
        int sp2 = sp.getInt("Nor_2020_TF_2",0);
        int sp3 = sp.getInt("Nor_2020_TF_3",0);




        // The total ranges from 0 to 6; for example, with rbtn1, rbtn4 and rbtn6 checked it is 2 +
        // 0 + 2 = 4.
        int z = sp1 + sp2 + sp3;

        marks.setText( Integer.toString(z) + "  " + "درجة" );

        // Locking every button makes the graded answers final, and onSaveInstanceState later reads
        // this locked state into the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);



    }

    public void next( View view) {

        // A label equal to this string means grading has already happened, so the press moves on
        // instead of grading again.
        if("التالي".equals(btnnext.getText().toString())) {
            startActivity(new Intent(this, Nor_Compr_2020_TF_2.class));

        }else {
            // Grading comes first, then the relabel, then the timer is stopped so onFinish cannot
            // grade a second time.
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;


        }

    }
    /**
     * Shows the norpassage_2020 layout in a dialog over the questions.
     */
    public void toexams( View view) {
        openDialog();
    }

    private void startTimer() {
        // The absolute end time is recorded before the timer starts, so a restore can subtract the
        // current time from it.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        // The timer ticks once a second, and each tick stores the remaining time so
        // onSaveInstanceState saves the latest value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // When time runs out, the answers are graded and the label is set just as a press
                // of next would do, so the following press only navigates.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }

    private void updateCountDownText() {
        // The remaining time is split into whole minutes and seconds; for example, 125999 ms is
        // 125 s, shown as 02:05.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        mTextViewCountDown.setText(timeLeftFormatted);
    }




    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both the remaining time and the end time are saved; the end time is used instead when
        // the timer was running.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);

        outState.putString("mark",marks.getText().toString());
       // The button label is stored under the same string that next() compares it with, so the
       // graded state survives rotation.
       outState.putString("التالي",btnnext.getText().toString());

        // The enabled states are read from the views at save time because calculate() disables
        // them without setting any flag.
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
            // The remaining time is worked out again from the saved end time, so time spent during
            // recreation still counts; startTimer then sets a new end time from this value.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1  = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");
        // Only the disabled state is reapplied here.
        if(!edit1){rbtn1.setEnabled(false);}
        if(!edit2){rbtn2.setEnabled(false);}
        if(!edit3){rbtn3.setEnabled(false);}
        if(!edit4){rbtn4.setEnabled(false);}
        if(!edit5){rbtn5.setEnabled(false);}
        if(!edit6){rbtn6.setEnabled(false);}

        green1 =savedInstanceState.getBoolean("green1");
        green2 =savedInstanceState.getBoolean("green2");
        green3 =savedInstanceState.getBoolean("green3");
        green4 =savedInstanceState.getBoolean("green4");
        green5 =savedInstanceState.getBoolean("green5");
        green6 =savedInstanceState.getBoolean("green6");
        red1 =savedInstanceState.getBoolean("red1");
        red2 =savedInstanceState.getBoolean("red2");
        red3 =savedInstanceState.getBoolean("red3");
        red4 =savedInstanceState.getBoolean("red4");
        red5 =savedInstanceState.getBoolean("red5");
        red6 =savedInstanceState.getBoolean("red6");

        // The colours are reapplied from the flags because backgrounds set in code are not kept by
        // the views' own saved state.
        if(green1){rbtn1.setBackgroundColor(0xff00ff00);}
        if(green2){rbtn2.setBackgroundColor(0xff00ff00);}
        if(green3){rbtn3.setBackgroundColor(0xff00ff00);}
        if(green4){rbtn4.setBackgroundColor(0xff00ff00);}
        if(green5){rbtn5.setBackgroundColor(0xff00ff00);}
        if(green6){rbtn6.setBackgroundColor(0xff00ff00);}
        if(red1){rbtn1.setBackgroundColor(0xffff0000);}
        if(red2){rbtn2.setBackgroundColor(0xffff0000);}
        if(red3){rbtn3.setBackgroundColor(0xffff0000);}
        if(red4){rbtn4.setBackgroundColor(0xffff0000);}
        if(red5){rbtn5.setBackgroundColor(0xffff0000);}
        if(red6){rbtn6.setBackgroundColor(0xffff0000);}

    }

    /**
     * Each call builds a new Dialog and puts it in the static field, replacing the reference to
     * any earlier one.
     */
    public void openDialog() {
        diol = new Dialog(this);
        diol.setContentView(R.layout.norpassage_2020);
        diol.show();

    }

    /**
     * Closes the dialog last stored by openDialog(), so it relies on openDialog() having run
     * first.
     */
    public void cancel(View view){

        diol.cancel();

    }



    /**
     * The timer is cancelled so its callbacks do not run calculate() on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
