/*
 * Shows one timed multiple-choice question and scores it into shared preferences. The question and
 * its four option texts are copied from static fields of Ex_2013_Start. A two-minute countdown
 * starts in onCreate. When it expires, or when next is pressed for the first time, calculate()
 * stores 0 or 1 under a fixed key, colours the options and locks them. After that, the next
 * button's label makes the following press open Ex_2013_TF_1. Timer values, the label, the mark
 * text, and the colour and enabled flags are carried through the instance-state bundle, so a
 * rotation keeps the screen as it was.
 */
package com.garrevex.english.literature.treasureisland.gazeera.ex_2013;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import com.garrevex.english.literature.treasureisland.gazeera.GTreExams;

import java.util.Locale;

public class Ex_2013_Mc_5 extends AppCompatActivity {
    String EX2013_MC_Q5;
    String EX2013_MC_AN51;
    String EX2013_MC_AN52;
    String EX2013_MC_AN53;
    String EX2013_MC_AN54;
    RadioButton rbtn1,rbtn2,rbtn3,rbtn4;
    TextView ques,marks;
    private Button btnnext,btnexe;
    public static Dialog diolMC1;
    private TextView ch_header;
    View header;
    private TextView mTextViewCountDown;
    private CountDownTimer mCountDownTimer;
    /**
     * Two minutes for this question. mTimeLeftInMillis starts from this value and is then
     * overwritten by every tick and by a restore.
     */
    private static final long START_TIME_IN_MILLIS =120000;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Tells onRestoreInstanceState whether to restart the countdown after recreation. It becomes
     * false after grading, after expiry, or after a tap on the counter.
     */
    private boolean mTimerRunning ;
    /**
     * Wall-clock time at which the countdown should reach zero. It is saved so a recreated
     * activity can subtract the time spent while it was being rebuilt.
     */
    private long mEndTime;
    /**
     * These flags mirror the backgrounds set in calculate(), so the colours can be saved and
     * painted again after recreation. Java fields start false, so each flag is false until set.
     */
    private boolean red1,red2, red3, red4 = false;
    private boolean green1, green2, green3, green4 = false;
    /**
     * Holds each option's enabled state only long enough to pass it through the bundle.
     */
    private boolean edit1, edit2, edit3, edit4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi);
        rbtn1 = (RadioButton) findViewById(R.id.rbtn1);
        rbtn2 = (RadioButton) findViewById(R.id.rbtn2);
        rbtn3 = (RadioButton) findViewById(R.id.rbtn3);
        rbtn4 = (RadioButton) findViewById(R.id.rbtn4);
        ques = (TextView) findViewById(R.id.mc_ques1);
        marks = (TextView) findViewById(R.id.marks);
        btnnext=(Button)findViewById(R.id.next);
        //Prevent screen capture
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The header views are only looked up outside landscape, so the landscape layout does not
        // need to contain them.
        if(getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE)
        { ch_header = (TextView) findViewById(R.id.ch_header);
            ch_header.setText(R.string.GTre_EX2013);
            header=findViewById(R.id.header);
            header.setBackgroundResource(R.color.EX2013);}
        btnexe=(Button)findViewById(R.id.exe);
        mTextViewCountDown = findViewById(R.id.txtcounter);
        marks = (TextView) findViewById(R.id.marks);

        // These static fields of Ex_2013_Start must be filled before this activity opens, because
        // they are read only once, here.
        EX2013_MC_Q5=Ex_2013_Start.ThChMC_Q5;
        EX2013_MC_AN51=Ex_2013_Start.ThChMC_AN51;
        EX2013_MC_AN52=Ex_2013_Start.ThChMC_AN52;
        EX2013_MC_AN53=Ex_2013_Start.ThChMC_AN53;
        EX2013_MC_AN54=Ex_2013_Start.ThChMC_AN54;

        ques.setText(EX2013_MC_Q5);
        rbtn1.setText(EX2013_MC_AN51);
        rbtn2.setText(EX2013_MC_AN52);
        rbtn3.setText(EX2013_MC_AN53);
        rbtn4.setText(EX2013_MC_AN54);
        // Shows the full 02:00 before the first tick arrives.
        updateCountDownText();
        // Tapping the counter stops the countdown without grading. Because mTimerRunning becomes
        // false, a later rotation will not restart it either.
        mTextViewCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                mTimerRunning = false;
            }
        });
        // On recreation the timer is restarted from onRestoreInstanceState using the saved end
        // time instead, so it is not started twice.
        if (savedInstanceState == null) {
            startTimer();
        }
    }
    public void calculate()
    {
        // create a store like excel (container like)
        SharedPreferences prefs = getSharedPreferences("GTreExams", 0);
        // create editor to edit your score (to write in excel)
        SharedPreferences.Editor edit = prefs.edit();
        // Resetting the key to 0 first means that a submission with no option checked still
        // records 0 rather than an earlier mark. Only rbtn2 earns 1.
        edit.putInt("2013_MUCH_5", 0);
        edit.apply();
        if(rbtn1.isChecked())
        {
            edit.putInt("2013_MUCH_5",0);
            rbtn1.setBackgroundColor(Color.RED);
            red1=true;
            edit.apply();
        }
//rbtn2 is the correct answer: green and mark is 1
        if (rbtn2.isChecked())
        {
            rbtn2.setBackgroundColor(Color.GREEN);
            edit.putInt("2013_MUCH_5", 1);
            green2=true;
            edit.apply();
        }
//if rbtn3 is checked we put it red and mark is 0
        if (rbtn3.isChecked())
        {
            edit.putInt("2013_MUCH_5", 0);
            rbtn3.setBackgroundColor(Color.RED);
            edit.apply();
            red3 = true;
        }
//if rbtn4 is checked we put it red and mark is 0
        if(rbtn4.isChecked())
        { rbtn4.setBackgroundColor(Color.RED);
            edit.putInt("2013_MUCH_5",0);
            edit.apply();
            red4 = true;}
        // The mark is read back from preferences. apply updates the in-memory values at once, so
        // this reads what was just written, for example 1 after choosing rbtn2.
        int s1= prefs.getInt("2013_MUCH_5",0);
        // always show the correct answer
        rbtn2.setBackgroundColor(Color.GREEN);
        green2=true;
        marks.setText(Integer.toString(s1)+"  درجة");
        // Locking all four options prevents the answer from being changed after grading.
        // onSaveInstanceState reads these enabled states back.
        rbtn1.setEnabled(false);
        rbtn2.setEnabled(false);
        rbtn3.setEnabled(false);
        rbtn4.setEnabled(false);
    }
    /**
     * The button label serves as the state. Before grading, a press grades, relabels the button
     * and stops the timer. Once the label matches, a press opens Ex_2013_TF_1. The comparison is
     * exact, so this literal must stay identical to the ones set below and in onFinish.
     */
    public void next(View view)
    {
        if(btnnext.getText().toString().equals("التالي")){
            startActivity(new Intent(this, Ex_2013_TF_1.class));}
        else {
            calculate();
            btnnext.setText("التالي");
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mTimerRunning = false;
        }
    }

    public void toexams(View view) {
        startActivity(new Intent(this, GTreExams.class));
    }
    private void startTimer() {
        // The end time is derived from whatever is left: 120000 ms remaining at wall time T gives
        // an end of T+120000. The one-second ticks keep mTimeLeftInMillis current for saving.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        mTimerRunning = true;
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                // On expiry the screen grades itself and switches next to its navigation label,
                // the same as a first manual press.
                mTimerRunning = false;
                mTextViewCountDown.setText("Time Over");
                calculate();
                btnnext.setText("التالي");
            }
        }.start();
    }
    /**
     * Example: 95000 ms left is 95 s, which is 1 minute and 35 seconds, shown as 01:35.
     */
    private void updateCountDownText() {   // to show Time in format min:sec
        int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
        int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);
        mTextViewCountDown.setText(timeLeftFormatted);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Everything needed to rebuild the screen goes into the bundle. The next button's label is
        // saved under a key that is spelled the same as the label text.
        outState.putLong("millisLeft", mTimeLeftInMillis);
        outState.putBoolean("timerRunning", mTimerRunning);
        outState.putLong("endTime", mEndTime);
        outState.putString("mark", marks.getText().toString());
        outState.putString("التالي", btnnext.getText().toString());
        edit1 = rbtn1.isEnabled();
        edit2 = rbtn2.isEnabled();
        edit3 = rbtn3.isEnabled();
        edit4 = rbtn4.isEnabled();
        outState.putBoolean("edit1", edit1);
        outState.putBoolean("edit2", edit2);
        outState.putBoolean("edit3", edit3);
        outState.putBoolean("edit4", edit4);
        outState.putBoolean("green1", green1);
        outState.putBoolean("green2", green2);
        outState.putBoolean("green3", green3);
        outState.putBoolean("green4", green4);
        outState.putBoolean("red1", red1);
        outState.putBoolean("red2", red2);
        outState.putBoolean("red3", red3);
        outState.putBoolean("red4", red4);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so it replaces the freshly set mark and label, and restarts
        // the timer that onCreate skipped.
        mTimeLeftInMillis = savedInstanceState.getLong("millisLeft");
        mTimerRunning = savedInstanceState.getBoolean("timerRunning");
        marks.setText(savedInstanceState.getString("mark"));
        btnnext.setText(savedInstanceState.getString("التالي"));
        updateCountDownText();
        if (mTimerRunning) {
            mEndTime = savedInstanceState.getLong("endTime");
            // The remaining time is recomputed from the saved end so that time spent during
            // recreation is counted. For example, an end 50000 ms away when saved, with 3000 ms
            // spent recreating, gives 47000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            startTimer();
        }
        edit1 = savedInstanceState.getBoolean("edit1");
        edit2 = savedInstanceState.getBoolean("edit2");
        edit3 = savedInstanceState.getBoolean("edit3");
        edit4 = savedInstanceState.getBoolean("edit4");
        // Only the disabled state is restored. Options that were still enabled keep the layout's
        // default.
        if (!edit1) rbtn1.setEnabled(false);
        if (!edit2) rbtn2.setEnabled(false);
        if (!edit3) rbtn3.setEnabled(false);
        if (!edit4) rbtn4.setEnabled(false);
        green1 = savedInstanceState.getBoolean("green1");
        green2 = savedInstanceState.getBoolean("green2");
        green3 = savedInstanceState.getBoolean("green3");
        green4 = savedInstanceState.getBoolean("green4");
        red1 = savedInstanceState.getBoolean("red1");
        red2 = savedInstanceState.getBoolean("red2");
        red3 = savedInstanceState.getBoolean("red3");
        red4 = savedInstanceState.getBoolean("red4");
        // Green is painted before red, so an option carrying both flags would end up red. If the
        // user picked rbtn3, rbtn3 ends red and rbtn2 green.
        if (green1)  rbtn1.setBackgroundColor(Color.GREEN);
        if (green2)  rbtn2.setBackgroundColor(Color.GREEN);
        if (green3)  rbtn3.setBackgroundColor(Color.GREEN);
        if (green4)  rbtn4.setBackgroundColor(Color.GREEN);
        if (red1)    rbtn1.setBackgroundColor(Color.RED);
        if (red2)    rbtn2.setBackgroundColor(Color.RED);
        if (red3)    rbtn3.setBackgroundColor(Color.RED);
        if (red4)    rbtn4.setBackgroundColor(Color.RED);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks and onFinish from updating or grading this destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
