/*
 * Timed true/false page for three questions whose texts come from the static fields filled by
 * GEx_2018_Start. A nine-minute countdown runs until the user presses next or time runs out.
 * Either way, calculate() scores the radio buttons, colors and disables them, and shows the mark.
 * The button's label then changes, so a second press moves on to GEx_2018_Mc_1. Timer state, mark,
 * label, enabled states and color flags are saved across recreation, and the remaining time is
 * recomputed from the saved end time.
 */
package com.garrevex.english.comprehension.gazeera.ex_2018;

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

public class GEx_2018_TF_1 extends AppCompatActivity {


    String q1,q2,q3;
    /**
     * The buttons pair up per question, as the preference keys in calculate() show: rbtn1/rbtn2
     * for the first, rbtn3/rbtn4 for the second, rbtn5/rbtn6 for the third.
     */
    RadioButton rbtn1, rbtn2, rbtn3,rbtn4,rbtn5,rbtn6;
    TextView ques_1, ques_2, ques_3;
    private Button btnnext, btnexe;
    /**
     * 540000 ms is 540 s, shown as 09:00.
     */
    private static final long START_TIME_IN_MILLIS = 540000;
    private TextView mTextViewCountDown;
    private TextView marks;
    private TextView ch_header;
    View header;
    /**
     * Holds each button's enabled state only while saving and restoring.
     */
    private  boolean edit1,edit2,edit3,edit4,edit5,edit6;
    /**
     * Record which buttons calculate() painted, so a recreated activity can paint them again;
     * calculate() only sets green2, green3, green6, red1, red4 and red5.
     */
    private boolean green1,green2,green3,green4,green5,green6,red1,red2,red3,red4,red5,red6=false;

    private CountDownTimer mCountDownTimer;

    public static Dialog diol;
    public static Dialog diol3;

    private boolean mTimerRunning;

    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Wall-clock time when the countdown ends; set in startTimer and used on restore to subtract
     * the time spent during recreation.
     */
    private long mEndTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compre_tf_last);


        ques_1 =  findViewById(R.id.ques_1);
        ques_2 =  findViewById(R.id.ques_2);
        ques_3 =  findViewById(R.id.ques_3);
        rbtn1   = findViewById(R.id.rbtn1);
        rbtn2   = findViewById(R.id.rbtn2);
        rbtn3   = findViewById(R.id.rbtn3);
        rbtn4   = findViewById(R.id.rbtn4);
        rbtn5   = findViewById(R.id.rbtn5);
        rbtn6   = findViewById(R.id.rbtn6);
        btnnext = findViewById(R.id.next);
        btnexe = findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks  = findViewById(R.id.marks);

        // Copied from the start screen's static fields as they stand when this page is created.
        q1 = GEx_2018_Start.TF_q1;
        q2 = GEx_2018_Start.TF_q2;
        q3 = GEx_2018_Start.TF_q3;

        ques_1.setText(q1);
        ques_2.setText(q2);
        ques_3.setText(q3);

        // Shows the full 09:00 before the first tick arrives.
        updateCountDownText();

        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the counter stops the countdown without scoring; the answers stay
                // editable until the next button scores them.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;

            }
        });

        // On recreation the timer is restarted from onRestoreInstanceState instead, with only the
        // time that is left.
        if (savedInstanceState == null) startTimer();



    }



    public void calculate() {

        // Scores are kept in the GCompreExams preferences under one key per question, 2 for a
        // correct choice and 0 otherwise, so the total runs from 0 to 6.
        SharedPreferences pref = getSharedPreferences("GCompreExams", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // All three keys are reset to 0 first, so an unanswered question counts 0 rather than a
        // score left from an earlier attempt.
        editor.putInt("2018_TF_1", 0);
        editor.putInt("2018_TF_2", 0);
        editor.putInt("2018_TF_3", 0);
        editor.apply();



        // The correct choices are rbtn2, rbtn3 and rbtn6. Example: with rbtn2, rbtn4 and rbtn6
        // checked, the sum is 2 + 0 + 2 = 4.
        if (rbtn1.isChecked()) {
            editor.putInt("2018_TF_1", 0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            editor.apply();
        }

        if (rbtn2.isChecked()) {
            rbtn2.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_TF_1", 2);
            green2=true;
            editor.apply();
        }

        if (rbtn3.isChecked()) {
            editor.putInt("2018_TF_2", 2);
            rbtn3.setBackgroundColor(Color.GREEN);
            editor.apply();
            green3=true;
        }

        if (rbtn4.isChecked()) {
            rbtn4.setBackgroundColor(Color.RED);
            editor.putInt("2018_TF_2", 0);
            editor.apply();
            red4=true;
        }

        if (rbtn5.isChecked()) {
            rbtn5.setBackgroundColor(Color.RED);
            editor.putInt("2018_TF_3", 0);
            editor.apply();
            red5=true;
        }
        if (rbtn6.isChecked()) {
            rbtn6.setBackgroundColor(Color.GREEN);
            editor.putInt("2018_TF_3", 2);
            editor.apply();
            green6=true;
        }


        // apply() updates the in-memory preferences at once, so these reads see the values just
        // written while the disk write runs in the background.
        int result = pref.getInt("2018_TF_1", 0) + pref.getInt("2018_TF_2", 0) + pref.getInt("2018_TF_3", 0);

        marks.setText(Integer.toString(result) + "  درجة");
        //DISABLE

        rbtn1.setEnabled(false);
        // The buttons are locked after scoring; onSaveInstanceState records this enabled state.
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
        rbtn5.setEnabled(false);
        rbtn6.setEnabled(false);

    }


    //اذا ماكتب الاجابة,اعلمو انو الطالب سو الاجابة الخطا
    public void next(View view) {
        // The label serves as the page's state: before scoring a press scores the answers, and
        // after scoring a press opens the multiple-choice page.
        if ("التالي".contentEquals(btnnext.getText())) {
            Intent a = new Intent(this, GEx_2018_Mc_1.class);
            startActivity(a);
        } else {
            calculate();
            btnnext.setText("التالي");
            // Cancelled so the timer's end cannot score the answers a second time.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning=false;
        }
    }

    public void toexams(View view) {
        openDialog();
    }

    private void startTimer() {
        // The end time is fixed from the current remaining time so that a restore can work out
        // what is left.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept current so that onSaveInstanceState saves the real remaining time.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");

                // Time running out scores the answers just as the button does and sets the label,
                // so the next press goes straight to the next page.
                calculate();
                btnnext.setText("التالي");

            }
        }.start();


    }



    private void updateCountDownText() {
        // Example: 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as 02:05.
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
        // The label is saved under a key equal to the label text; restoring it keeps the next
        // button's two-step behaviour.
        outState.putString("التالي", btnnext.getText().toString());

        // Enabled states are read from the views at save time rather than tracked as they change.
        edit1=rbtn1.isEnabled();
        edit2=rbtn2.isEnabled();
        edit3=rbtn3.isEnabled();
        edit4=rbtn4.isEnabled();
        edit5=rbtn5.isEnabled();
        edit6=rbtn6.isEnabled();



        outState.putBoolean("edit1",edit1);
        outState.putBoolean("edit2",edit2);
        outState.putBoolean("edit3",edit3);
        outState.putBoolean("edit4",edit4);
        outState.putBoolean("edit5",edit5);
        outState.putBoolean("edit6",edit6);

        //SETCOLOR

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
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));

        // Shows the saved remaining time first; when the timer was running, that time is then
        // recomputed from the end time.
        updateCountDownText();

        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // Time spent during recreation is subtracted: an end 60000 ms ahead at save, with
            // recreation 5000 ms later, leaves 55000. If the end has passed, the value is zero or
            // less, and CountDownTimer calls onFinish at once, which scores the answers.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }

        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        edit5 = savedInstanceState.getBoolean("edit5");
        edit6 = savedInstanceState.getBoolean("edit6");

        // Restoring only disables buttons; a button saved as enabled keeps the state the layout
        // gives it.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        if (!edit5) rbtn5.setEnabled(false);
        if (!edit6) rbtn6.setEnabled(false);

        //setcolor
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

        // Repaints the colors calculate() set; calculate() gives each button at most one color, so
        // the order of green and red does not matter.
        if (green1) rbtn1.setBackgroundColor(Color.GREEN);
        if (green2) rbtn2.setBackgroundColor(Color.GREEN);
        if (green3) rbtn3.setBackgroundColor(Color.GREEN);
        if (green4) rbtn4.setBackgroundColor(Color.GREEN);
        if (green5) rbtn5.setBackgroundColor(Color.GREEN);
        if (green6) rbtn6.setBackgroundColor(Color.GREEN);

        if (red1) rbtn1.setBackgroundColor(Color.RED);
        if (red2) rbtn2.setBackgroundColor(Color.RED);
        if (red3) rbtn3.setBackgroundColor(Color.RED);
        if (red4) rbtn4.setBackgroundColor(Color.RED);
        if (red5) rbtn5.setBackgroundColor(Color.RED);
        if (red6) rbtn6.setBackgroundColor(Color.RED);


    }
    public void openDialog(){
        // Shows the R.layout.gpassage_2018 content in a dialog over the page; the timer keeps
        // running underneath.
        diol = new Dialog(this);
        diol.setContentView(R.layout.gpassage_2018);
        diol.show();
    }

    /**
     * Expects openDialog to have run first, since diol is set only there.
     */
    public void cancel(View view){
        diol.cancel();
    }


    @Override
    protected void onDestroy() {
        // Stops the ticks so they do not update this page's views after it is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
