/*
 * Shows the three true/false statements stored by Ex_2012_Start, grades them against fixed
 * expected buttons and leads on to Ex_2012_Mc_1. A nine-minute countdown starts in onCreate; its
 * end or the first press of the next button calls calculate(), which writes per-question marks to
 * the CompreExams preferences, colours the chosen buttons and disables all six. The next button's
 * label doubles as state, so after grading the next press opens the multiple-choice screen. Across
 * recreation, onSaveInstanceState and onRestoreInstanceState carry the timer, the mark text, the
 * label and each button's enabled and colour flags.
 */
package com.garrevex.english.comprehension.exams.ex_2012;

import android.app.Dialog;
import android.content.Context;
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

public class Ex_2012_TF_1 extends AppCompatActivity {


    TextView ques_1, ques_2 , ques_3 ;
    RadioButton rbtn1, rbtn2, rbtn3 , rbtn4 , rbtn5 , rbtn6 ;
    /**
     * Copies of the static TF_q fields taken once in onCreate; null if Ex_2012_Start never stored
     * a reply row.
     */
    String q1,q2,q3 ;
    private Button btnnext, btnexe ;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Nine minutes is 540000 ms, shown as 09:00 before the first tick.
     */
    private static final long START_TIME_IN_MILLIS = 9 * 60000;
    /**
     * True from startTimer until the countdown ends, the counter is tapped or grading runs; saved
     * so a recreated screen knows whether to restart it.
     */
    private boolean mTimerRunning;
    /**
     * Wall-clock time at which the countdown ends, saved so a restore can subtract the time spent
     * away.
     */
    private long mEndTime;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    View header ;

    private TextView ch_header , marks ;
    /**
     * Static handle to the passage dialog, so cancel() can reach the one openDialog() last built.
     */
    public static Dialog diol , diol3 ;   //الاختبارات

    /**
     * Enabled state of each radio button, captured only in onSaveInstanceState; after grading all
     * six are false.
     */
    private boolean edit1,edit2,edit3, edit4, edit5; // لتعطيل القيادو الثلاث التي تم الاجابة عليها
    private boolean edit6 = false; // لتعطيل القيادو الثلاث التي تم الاجابة عليها
    /**
     * Set in calculate() for the chosen buttons and replayed in onRestoreInstanceState, because a
     * view's background colour is not kept in its saved state.
     */
    private boolean red1,red2,red3, red4, red5,red6; // لتكوين لون احمر في القيادو الثلاث الخاطئة
    private boolean green1,green2,green3, green4, green5,green6; // لتكوين لون اخضر في القيادو الثلاث الصحيحة


    ///***Timer***///
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);

        ques_1 = (TextView) findViewById(R.id.ques_1);
        ques_2 = (TextView) findViewById(R.id.ques_2);
        ques_3 = (TextView) findViewById(R.id.ques_3);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        rbtn5 = (RadioButton) findViewById(R.id.rbtn5);
        rbtn6 = (RadioButton) findViewById(R.id.rbtn6);
        btnnext =findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = (TextView) findViewById(R.id.txtcounter);
        marks =findViewById(R.id.marks);


        // Read straight from the static fields, so the text is whatever the last load in this
        // process stored.
        q1 = Ex_2012_Start.TF_q1;
        q2 = Ex_2012_Start.TF_q2;
        q3 = Ex_2012_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);


        // Shows the full time before the countdown's first tick.
        updateCountDownText();

        // Tapping the counter stops the countdown without grading; grading then waits for the next
        // button.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });

        // On recreation the timer is restarted in onRestoreInstanceState from the saved end time,
        // so it is not started here as well.
        if (savedInstanceState == null) {

            startTimer();
        }
    }

    public void calculate() {
        // Marks go to the CompreExams preferences, one key per question, 2 for the expected button
        // and 0 otherwise.
        SharedPreferences prefs = this.getSharedPreferences("CompreExams",
                Context.MODE_PRIVATE);
        // تصفير الدرجات ليتم اضافة كل مرة سؤال صحيح
        SharedPreferences.Editor editor =  prefs.edit();
        // All three keys are zeroed first, so a question with neither button checked scores 0 and
        // a repeated call does not keep earlier marks.
        editor.putInt("2012_TF_1",0);
        editor.putInt("2012_TF_2",0);
        editor.putInt("2012_TF_3",0);
        editor.apply();
        // Buttons map in pairs to keys: rbtn1 and rbtn2 to 2012_TF_1, rbtn3 and rbtn4 to
        // 2012_TF_2, rbtn5 and rbtn6 to 2012_TF_3; rbtn1, rbtn4 and rbtn5 earn the marks. If both
        // of a pair were checked, the later check in this order sets the key.
        if (rbtn1.isChecked()==true)
        {
            editor.putInt("2012_TF_1",2);
            rbtn1.setBackgroundColor(Color.GREEN);
            green1 =true ;
            editor.apply();
        }
        if (rbtn2.isChecked()==true)
        {
            rbtn2.setBackgroundColor(Color.RED);
            editor.putInt("2012_TF_1",0);
            red2 =true ;
            editor.apply();
        }
        if (rbtn3.isChecked()==true)
        {
            editor.putInt("2012_TF_2",0);
            rbtn3.setBackgroundColor(Color.RED);
            editor.apply();
            red3 =true ;
        }
        if (rbtn4.isChecked()==true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_TF_2",2);
            editor.apply();
            green4 =true ;
        }
        if (rbtn5.isChecked()==true)
        {
            rbtn5.setBackgroundColor(Color.GREEN);
            editor.putInt("2012_TF_3",2);
            editor.apply();
            green5 =true ;
        }
        if (rbtn6.isChecked()==true)
        {
            rbtn6.setBackgroundColor(Color.RED);
            editor.putInt("2012_TF_3",0);
            editor.apply();
            red6 =true ;
        }
        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written. Example: rbtn1, rbtn3 and rbtn5 checked gives 2 + 0 + 2 = 4.
        int sum = prefs.getInt("2012_TF_1",0)+ prefs.getInt("2012_TF_2",0)+ prefs.getInt("2012_TF_3",0) ;
        marks.setText(Integer.toString(sum)+"  "+"درجة");

        // Disabled so the answers cannot change after grading; onSaveInstanceState records this
        // through the edit flags.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);


    }

    public void next(final View view) {
        // Before grading the label holds the layout's text, so the first press grades and
        // relabels, and a press after that opens Ex_2012_Mc_1. The countdown's end also relabels,
        // so after a timeout one press moves on.
        if ("التالي".equals(btnnext.getText().toString()))
        {
            Intent intent = new Intent(Ex_2012_TF_1.this, Ex_2012_Mc_1.class);
            startActivity(intent);
        }else {
            calculate();
            btnnext.setText("التالي");
            // Stopped so the countdown's end does not run calculate() again or overwrite the
            // counter with Time Over.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;

        }
    }

    public void toexams(final View view) {
            openDialog();
    }




    private void startTimer() {
        // Recorded before the countdown starts so a save at any moment can rebuild the remaining
        // time from the clock.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so onSaveInstanceState stores what is left.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {

                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                // A timeout grades whatever is checked; a question with no choice scores 0.
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }

    private void updateCountDownText() {
        // Example: 61500 ms gives 61 s, shown as 01:01; the integer division drops the extra 500
        // ms.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    ///***Timer***///

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending end from calling calculate() on the views of a destroyed
        // screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The three timer values let a restore continue a running countdown from the clock.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        // Checked states of the radio buttons are restored by the views themselves, but text,
        // enabled state and background are not, so they are saved here.
        outState.putString("mark", marks.getText().toString()) ;

        // The label is stored under a key spelled like the label set after grading; the key is
        // only a name here.
        outState.putString("التالي", btnnext.getText().toString());
        // Read from the views at save time, since these fields are not updated anywhere else.
        edit1 = rbtn1.isEnabled() ;
        edit2 = rbtn2.isEnabled() ;
        edit3 = rbtn3.isEnabled() ;
        edit4 = rbtn4.isEnabled() ;
        edit5 = rbtn5.isEnabled() ;
        edit6 = rbtn6.isEnabled() ;
        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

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
        // Runs after onCreate only when there is saved state, which is exactly when onCreate
        // skipped startTimer.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));

        btnnext.setText(savedInstanceState.getString("التالي"));
        // Shows the saved remaining time until the restarted countdown ticks.
        updateCountDownText();

        if (mTimerRunning) {
            // Remaining time is rebuilt from the clock. Example: the saved end lay 300000 ms ahead
            // at save and the screen returns 2000 ms later, so 298000 ms remain.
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
        // Buttons are only disabled here; enabled ones keep the layout's default.
        if (edit1 ==false)
        {
            rbtn1.setEnabled(false);
        }
        if (edit2 ==false)
        {
            rbtn2.setEnabled(false);
        }
        if (edit3 ==false)
        {
            rbtn3.setEnabled(false);
        }
        if (edit4 ==false)
        {
            rbtn4.setEnabled(false);
        }
        if (edit5 ==false)
        {
            rbtn5.setEnabled(false);
        }
        if (edit6 ==false)
        {
            rbtn6.setEnabled(false);
        }



        green1= savedInstanceState.getBoolean("green1");
        green2= savedInstanceState.getBoolean("green2");
        green3= savedInstanceState.getBoolean("green3");
        green4= savedInstanceState.getBoolean("green4");
        green5= savedInstanceState.getBoolean("green5");
        green6= savedInstanceState.getBoolean("green6");

        red1= savedInstanceState.getBoolean("red1");
        red2= savedInstanceState.getBoolean("red2");
        red3= savedInstanceState.getBoolean("red3");
        red4= savedInstanceState.getBoolean("red4");
        red5= savedInstanceState.getBoolean("red5");
        red6= savedInstanceState.getBoolean("red6");
        if (green1 ==true)
        {
            rbtn1.setBackgroundColor(Color.GREEN);
        }
        if (green2 ==true)
        {
            rbtn2.setBackgroundColor(Color.GREEN);
        }
        if (green3 ==true)
        {
            rbtn3.setBackgroundColor(Color.GREEN);
        }
        if (green4 ==true)
        {
            rbtn4.setBackgroundColor(Color.GREEN);
        }
        if (green5 ==true)
        {
            rbtn5.setBackgroundColor(Color.GREEN);
        }
        if (green6 ==true)
        {
            rbtn6.setBackgroundColor(Color.GREEN);
        }


        // Red is applied after green, so if both flags of one button were set, red would show.
        if (red1 ==true)
        {
            rbtn1.setBackgroundColor(Color.RED);
        }
        if (red2 ==true)
        {
            rbtn2.setBackgroundColor(Color.RED);
        }
        if (red3 ==true)
        {
            rbtn3.setBackgroundColor(Color.RED);
        }
        if (red4 ==true)
        {
            rbtn4.setBackgroundColor(Color.RED);
        }
        if (red5 ==true)
        {
            rbtn5.setBackgroundColor(Color.RED);
        }
        if (red6 ==true)
        {
            rbtn6.setBackgroundColor(Color.RED);
        }
    }


    //دالة استدعاء الاختبارات
    public void openDialog() {


        // A new dialog is built on each call and stored in the static field, replacing the
        // reference to any earlier one.
        diol = new Dialog(this);
        diol.setContentView(R.layout.passage_2012);

        diol.show();
    }
    public void cancel(View view) {
        // Closes the dialog last opened by openDialog().
        diol.cancel();
    }




}
